/*
 * JPA entity for the item_stock table, holding one stock entry with its item id, name, purchase
 * rate and quantity under a generated key.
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
@Table(name = "item_stock")
public class ItemStock implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;
    @Column(name = "item_id")
    private Long itemId;
    @Column(name = "name")
    private String name;
    /**
     * The Java names differ from the columns: purchaseRate maps to p_rate and quantity to qty.
     */
    @Column(name = "p_rate")
    private float purchaseRate;
    /**
     * Quantity is a float, so fractional amounts fit, but large values lose precision: 123456.78f
     * is held as 123456.78125.
     */
    @Column(name = "qty")
    private float quantity;

    public Long getNewId() {
        return newId;
    }

    public void setNewId(Long newId) {
        this.newId = newId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPurchaseRate() {
        return purchaseRate;
    }

    public void setPurchaseRate(float purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }
}
