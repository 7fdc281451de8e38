/*
 * JPA entity for the app_user table: a login name and password, plus a user type and one int for
 * each area (invoice, purchase, item, stock, customer, party, payment). AddUpdatePaymentDialog
 * passes the payment value, together with Constants.PERMISSION_CREATE, to Util.hasPermission to
 * decide whether to show its Save button.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "app_user")
public class User implements Serializable {

    /**
     * Generated primary key, null until the user is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;
    /**
     * No unique constraint is declared on username in this mapping.
     */
    @Column(name = "username")
    private String username;
    @Column(name = "password")
    private String password;
    /**
     * Each int column here is NOT NULL with a DDL default of 0, and each field starts at 0 in
     * Java, so a new User saves 0 in every one unless set.
     */
    @Column(name = "user_type", nullable = false, columnDefinition = "int default 0")
    private int userType;
    /**
     * These area values are not interpreted here; Util.hasPermission receives a value together
     * with a permission constant and decides whether the action is allowed.
     */
    @Column(name = "invoice", nullable = false, columnDefinition = "int default 0")
    private int invoice;
    @Column(name = "purchase", nullable = false, columnDefinition = "int default 0")
    private int purchase;
    @Column(name = "item", nullable = false, columnDefinition = "int default 0")
    private int item;
    @Column(name = "stock", nullable = false, columnDefinition = "int default 0")
    private int stock;
    @Column(name = "customer", nullable = false, columnDefinition = "int default 0")
    private int customer;
    @Column(name = "party", nullable = false, columnDefinition = "int default 0")
    private int party;
    /**
     * The payment value is the one the payment dialog checks before offering Add Payment.
     */
    @Column(name = "payment", nullable = false, columnDefinition = "int default 0")
    private int payment;

    public Long getNewId() {
        return newId;
    }

    public void setNewId(Long newId) {
        this.newId = newId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getCustomer() {
        return customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public int getParty() {
        return party;
    }

    public void setParty(int party) {
        this.party = party;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }
}
