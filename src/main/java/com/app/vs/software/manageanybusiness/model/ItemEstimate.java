/*
 * Maps one line of an estimate to the item_estimate table through JPA: the item quoted, its
 * quantity and rate, its discount, its GST split and its profit. Each line points to its owning
 * NewEstimate through mapped_invoice_id, fetched eagerly. invoiceId, itemId and customerId are
 * plain numeric columns, kept beside old string ids that are separate columns with no link to
 * other entities. Since @Id is on a field, JPA uses field access, so the duplicate accessor pairs
 * for isOrdered map to a single column and getTotalTax is never treated as a property. All money
 * values are stored exactly as set; only getTotalTax computes anything.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "item_estimate")
public class ItemEstimate implements Serializable {

    /**
     * Generated key assigned on save; id is a separate String column that the persistence layer
     * does not fill.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;
    @Column(name = "id")
    private String id;
    private Long itemId;
    private String oldItemId;
    @Column(name = "item_name")
    private String itemName;
    @Column(name = "bar_code")
    private String barCode;
    private Long customerId;
    private String oldCustomerId;
    /**
     * invoiceId is a plain numeric column and is not tied to newEstimates; the two are written
     * separately.
     */
    @Column(name = "invoice_id")
    private Long invoiceId;
    @Column(name = "oldInvoiceId")
    private String oldInvoiceId;

    /**
     * EAGER makes the owning estimate load together with this line. A many-to-one with a join
     * column puts the foreign key on this table, so setting newEstimates is what links the line
     * when it is saved.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "mapped_invoice_id")
    private NewEstimate newEstimates;
    @Column(name = "reg_id")
    private String regId;

    /**
     * Stored alongside rate and profit, but this class computes neither from it.
     */
    private float purchaseRate;
    @Column(name = "qty")
    private float qty;
    @Column(name = "per")
    private String per;

    @Column(name = "hsn")
    private String hsnCode;
    /**
     * rate, amount, discRate, discValue, taxableValue, the GST fields and total are independent
     * columns, so setting qty or rate does not update amount or total.
     */
    @Column(name = "rate")
    private float rate;
    @Column(name = "amount")
    private float amount;
    @Column(name = "d_rate")
    private float discRate;
    @Column(name = "d_value")
    private float discValue;
    @Column(name = "taxable")
    private float taxableValue;
    @Column(name = "g_rate")
    private float gstRate;
    @Column(name = "c_gst")
    private float cGST;
    @Column(name = "s_gst")
    private float sGST;
    @Column(name = "i_gst")
    private float iGST;

    @Column(name = "total")
    private float total;
    @Column(name = "profit")
    private float profit;
    /**
     * status and statusDate are a plain int and a date kept as text; nothing here checks or parses
     * them.
     */
    @Column(name = "status")
    private int status;
    @Column(name = "status_date")
    private String statusDate;

    /**
     * The field is named isOrdered, so the usual boolean accessor names collide. Both
     * isOrdered/setOrdered and isIsOrdered/setIsOrdered read and write this one field, so callers
     * expecting either naming style reach the same value.
     */
    private boolean isOrdered;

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

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getOldItemId() {
        return oldItemId;
    }

    public void setOldItemId(String oldItemId) {
        this.oldItemId = oldItemId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getOldCustomerId() {
        return oldCustomerId;
    }

    public void setOldCustomerId(String oldCustomerId) {
        this.oldCustomerId = oldCustomerId;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getOldInvoiceId() {
        return oldInvoiceId;
    }

    public void setOldInvoiceId(String oldInvoiceId) {
        this.oldInvoiceId = oldInvoiceId;
    }

    public NewEstimate getNewEstimates() {
        return newEstimates;
    }

    public void setNewEstimates(NewEstimate newEstimates) {
        this.newEstimates = newEstimates;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public float getPurchaseRate() {
        return purchaseRate;
    }

    public void setPurchaseRate(float purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public float getQty() {
        return qty;
    }

    public void setQty(float qty) {
        this.qty = qty;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getDiscRate() {
        return discRate;
    }

    public void setDiscRate(float discRate) {
        this.discRate = discRate;
    }

    public float getDiscValue() {
        return discValue;
    }

    public void setDiscValue(float discValue) {
        this.discValue = discValue;
    }

    public float getTaxableValue() {
        return taxableValue;
    }

    public void setTaxableValue(float taxableValue) {
        this.taxableValue = taxableValue;
    }

    public float getGstRate() {
        return gstRate;
    }

    public void setGstRate(float gstRate) {
        this.gstRate = gstRate;
    }

    public float getcGST() {
        return cGST;
    }

    public void setcGST(float cGST) {
        this.cGST = cGST;
    }

    public float getsGST() {
        return sGST;
    }

    public void setsGST(float sGST) {
        this.sGST = sGST;
    }

    public float getiGST() {
        return iGST;
    }

    public void setiGST(float iGST) {
        this.iGST = iGST;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getProfit() {
        return profit;
    }

    public void setProfit(float profit) {
        this.profit = profit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isOrdered() {
        return isOrdered;
    }

    public void setOrdered(boolean ordered) {
        isOrdered = ordered;
    }

    /**
     * Adds the three float parts in float arithmetic and only then widens to double, so the result
     * carries float precision: cGST 9.0, sGST 9.0 and iGST 0 give 18.0.
     */
    public double getTotalTax() {
        return getsGST() + getcGST() + getiGST();
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }


    public boolean isIsOrdered() {
        return isOrdered;
    }

    public void setIsOrdered(boolean isOrdered) {
        this.isOrdered = isOrdered;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Concatenating newEstimates calls that entity's own toString, so what this prints depends on
     * NewEstimate as well; a line with no estimate shows newEstimates=null.
     */
    @Override
    public String toString() {
        return "ItemEstimate{" +
                "newId=" + newId +
                ", id=" + id +
                ", itemId=" + itemId +
                ", oldItemId=" + oldItemId +
                ", itemName=" + itemName +
                ", barCode=" + barCode +
                ", customerId=" + customerId +
                ", oldCustomerId=" + oldCustomerId +
                ", invoiceId=" + invoiceId +
                ", oldInvoiceId=" + oldInvoiceId +
                ", newEstimates=" + newEstimates +
                ", regId=" + regId +
                ", purchaseRate=" + purchaseRate +
                ", qty=" + qty +
                ", per=" + per +
                ", hsnCode=" + hsnCode +
                ", rate=" + rate +
                ", amount=" + amount +
                ", discRate=" + discRate +
                ", discValue=" + discValue +
                ", taxableValue=" + taxableValue +
                ", gstRate=" + gstRate +
                ", cGST=" + cGST +
                ", sGST=" + sGST +
                ", iGST=" + iGST +
                ", total=" + total +
                ", profit=" + profit +
                ", status=" + status +
                ", statusDate=" + statusDate +
                ", isOrdered=" + isOrdered +
                '}';
    }
}
