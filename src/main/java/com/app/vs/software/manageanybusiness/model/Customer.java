/*
 * JPA entity for a row of the customer table, with a generated numeric key, string identifiers,
 * contact details and an embedded Address whose columns sit in the same row.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "customer")
public class Customer implements Serializable {

    /**
     * newId is the primary key; with AUTO the persistence provider picks the generation strategy,
     * and the field stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;
    /**
     * id is a separate string column, not the key, and nothing in this mapping makes it unique.
     */
    @Column(name = "id")
    private String id;
    @Column(name = "reg_id")
    private String regId;
    @Column(name = "name")
    private String name;
    @Column(name = "mobile")
    private String mobileNum;
    @Column(name = "GSTIN")
    private String GSTIN;
    /**
     * Address's five columns, building_area through state_code, are stored in this row, not in a
     * separate table.
     */
    @Embedded
    private Address address;
    /**
     * The column cannot be null and defaults to 0 in the generated DDL; an int field also starts
     * at 0, so a new Customer saves 0 unless set.
     */
    @Column(name = "type", nullable = false, columnDefinition = "int default 0")
    private int type;

    public Long getNewId() {
        return newId;
    }

    public void setNewId(Long newId) {
        this.newId = newId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getGSTIN() {
        return GSTIN;
    }

    public void setGSTIN(String GSTIN) {
        this.GSTIN = GSTIN;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
