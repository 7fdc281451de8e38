/*
 * Embeddable consignee details: a name, a one-string address, state, state code and GSTIN, each in
 * its own column of the embedding entity.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class Consignee implements Serializable {

    /**
     * Every column takes a consignee_ prefix, so none clashes with Address's state and state_code
     * columns if both are embedded in one entity.
     */
    @Column(name = "consignee_name")
    private String consigneeName;
    /**
     * Unlike Customer, the address here is free text rather than an embedded Address.
     */
    @Column(name = "consignee_address")
    private String address;
    @Column(name = "consignee_state")
    private String state;
    @Column(name = "consignee_state_code")
    private String stateCode;
    @Column(name = "consignee_gstin")
    private String GSTIN;

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getGSTIN() {
        return GSTIN;
    }

    public void setGSTIN(String GSTIN) {
        this.GSTIN = GSTIN;
    }
}
