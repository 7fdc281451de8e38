/*
 * Maps one catalogue item to the item table through JPA, keeping a generated numeric key in newId
 * beside a separate string id. Because @Id sits on a field, JPA reads and writes the fields
 * directly. So the getter pairs that share a field (getDescription and getDescr on descr,
 * getStatus and getDisabled on disabled) only change how callers reach the same column. Rates and
 * margins are stored as given, and no method here derives one from another. The one piece of
 * logic, getSuggestedBarCode, builds a bar code from newId when none is set, so an item without a
 * bar code gets one only after its key exists.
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
@Table(name = "item")
public class Item implements Serializable {

    /**
     * The persistence provider fills this on save, so it stays null on a new, unsaved Item;
     * getSuggestedBarCode checks for that and does nothing.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;
    @Column(name = "id")
    private String id;
    @Column(name = "bar_code")
    private String barCode;
    @Column(name = "reg_id")
    private String regId;
    @Column(name = "name")
    private String name;
    @Column(name = "descr")
    private String descr;

    @Column(name = "per")
    private String per;
    @Column(name="p_rate")
    private float purchaseRate;
    @Column(name = "margin_type")
    private int profitMarginType;
    @Column(name = "margin")
    private float profitMargin;
    @Column(name = "s_rate")
    private float saleRate;
    @Column(name="d_rate")
    private float discountRate;

    @Column(name = "hsn")
    private String hsnCode;
    @Column(name = "gst")
    private float gstRate;
    @Column(name = "disabled",nullable = true)
    private int disabled;
    private String stamp;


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

    public String getDescription() {
        return descr;
    }

    public void setDescription(String descr) {
        this.descr = descr;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public float getPurchaseRate() {
        return purchaseRate;
    }

    public void setPurchaseRate(float purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public int getProfitMarginType() {
        return profitMarginType;
    }

    public void setProfitMarginType(int profitMarginType) {
        this.profitMarginType = profitMarginType;
    }

    public float getProfitMargin() {
        return profitMargin;
    }

    public void setProfitMargin(float profitMargin) {
        this.profitMargin = profitMargin;
    }

    public float getSaleRate() {
        return saleRate;
    }

    public void setSaleRate(float saleRate) {
        this.saleRate = saleRate;
    }

    public float getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(float discountRate) {
        this.discountRate = discountRate;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public float getGstRate() {
        return gstRate;
    }

    public void setGstRate(float gstRate) {
        this.gstRate = gstRate;
    }

    public int getStatus() {
        return disabled;
    }

    public void setStatus(int status) {
        this.disabled = status;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    @Override
    public String toString() {
        return "Item{" +
                "newId=" + newId +
                ", id=" + id +
                ", barCode=" + barCode +
                ", regId=" + regId +
                ", name=" + name +
                ", descr=" + descr +
                ", per=" + per +
                ", purchaseRate=" + purchaseRate +
                ", profitMarginType=" + profitMarginType +
                ", profitMargin=" + profitMargin +
                ", saleRate=" + saleRate +
                ", discountRate=" + discountRate +
                ", hsnCode=" + hsnCode +
                ", gstRate=" + gstRate +
                ", disabled=" + disabled +
                ", stamp=" + stamp +
                '}';
    }

    /**
     * Returns barCode, first filling it from newId when it is blank and newId is positive. The
     * result is written to the field, so getBarCode sees it afterwards and it is persisted with
     * the other fields when the entity is next saved.
     */
    public String getSuggestedBarCode() {

        // Zero-pad the generated id to at least four digits after the "I" prefix
        if ((barCode == null || barCode.trim().isEmpty()) && (newId != null && newId > 0)) {


            if (newId > 999) {
                barCode = "I" + newId;

            } else if (newId > 99) {
                barCode = "I0" + newId;

            } else if (newId > 9) {
                barCode = "I00" + newId;

            } else {
                barCode = "I000" + newId;
            }

        }
        // When newId is null or zero, or barCode is already non-blank, the field comes back
        // unchanged, and that may be null or whitespace.
        return barCode;
    }
}
