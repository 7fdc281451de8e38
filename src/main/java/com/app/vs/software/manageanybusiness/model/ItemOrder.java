/*
 * JPA entity for the item_order table: one ordered item with its name, quantity and rate, tied to
 * a bill through invoiceId and also holding an itemId.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One line of a NewOrder; NewOrder.items owns the join column newOrder.
 */
@Entity
@Table(name = "item_order")
public class ItemOrder implements Serializable {

    /**
     * Generated primary key; null until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;
    @Column(name = "invoice_id")
    private Long invoiceId;
    private Long itemId;
    @Column(name = "item_name")
    private String itemName;
    /**
     * qty and rate are primitive floats: never null, 0 on a new object, and held to about seven
     * significant digits.
     */
    @Column(name = "qty")
    private float qty;
    @Column(name = "rate")
    private float rate;

    public Long getNewId() {
        return newId;
    }

    public void setNewId(Long newId) {
        this.newId = newId;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public float getQty() {
        return qty;
    }

    public void setQty(float qty) {
        this.qty = qty;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
