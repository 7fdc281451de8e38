/*
 * Maps one purchased line to the item_purchase table through JPA, recording the item, quantity,
 * rate, discount, taxable value and GST split of a purchase. Each line joins its owning
 * NewPurchase through the newPurchaseId column, loaded eagerly. invoiceId, itemId and customerId
 * are plain numeric columns kept beside old string ids. With @Id on a field, JPA uses field
 * access, so getTotalTax is not mapped, and values are stored exactly as set, with nothing derived
 * inside the class.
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
@Table(name = "item_purchase")
public class ItemPurchase implements Serializable {

    /**
     * Generated on save; the String id column is separate and not generated.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;
    @Column(name = "id")
    private String id;

    @Column(name = "bar_code")
    private String barCode;
    private Long itemId;
    private String oldItemId;
    private String itemName;
    private Long customerId;
    private String oldCustomerId;
    /**
     * invoiceId is written on its own, and this class does not keep it in step with newPurchase.
     */
    @Column(name = "invoice_id")
    private Long invoiceId;
    private String oldInviceId;
    @Column(name = "reg_id")
    private String regId;


    /**
     * EAGER loads the purchase header with each line. The foreign key lives on this table, so
     * assigning newPurchase is what attaches the line when it is saved.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "newPurchaseId")
    private NewPurchase newPurchase;

    /**
     * Unlike the other numbers this is a Float wrapper, so it can be null, for example on a row
     * whose qty column is null or on a new object never given one. getQty then returns null, and
     * unboxing that throws NullPointerException.
     */
    @Column(name = "qty")
    private Float qty;
    @Column(name = "per")
    private String per;

    /**
     * The rate, amount, discount, taxable, GST and total columns are independent, so changing qty
     * or rate here does not update amount or total.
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

    /**
     * status and statusDate are kept as an int and as text; nothing here validates or parses them.
     */
    @Column(name = "status")
    private int status;
    @Column(name = "status_date")
    private String statusDate;

    @Column(name = "hsn")
    private String hsnCode;
    /**
     * columnDefinition only shapes schema generation, where the column gets default 0. In Java the
     * primitive int also starts at 0, so a value is always written and nullable = false holds.
     */
    @Column(name = "type",columnDefinition = "int default 0",nullable = false)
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

    public String getOldInviceId() {
        return oldInviceId;
    }

    public void setOldInviceId(String oldInviceId) {
        this.oldInviceId = oldInviceId;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public NewPurchase getNewPurchase() {
        return newPurchase;
    }

    public void setNewPurchase(NewPurchase newPurchase) {
        this.newPurchase = newPurchase;
    }

    public Float getQty() {
        return qty;
    }

    public void setQty(Float qty) {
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

    /**
     * Sums the three GST parts in float and widens the result to double afterwards, so cGST 6.0,
     * sGST 6.0 and iGST 0 return 12.0 with only float precision.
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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves out newPurchase, so printing a line never calls into the owning purchase's toString.
     */
    @Override
    public String toString() {
        return "ItemPurchase{" +
                "newId=" + newId +
                ", id=" + id +
                ", barCode=" + barCode +
                ", itemId=" + itemId +
                ", oldItemId=" + oldItemId +
                ", itemName=" + itemName +
                ", customerId=" + customerId +
                ", oldCustomerId=" + oldCustomerId +
                ", invoiceId=" + invoiceId +
                ", oldInviceId=" + oldInviceId +
                ", regId=" + regId +
                ", qty=" + qty +
                ", per=" + per +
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
                ", status=" + status +
                ", statusDate=" + statusDate +
                ", hsnCode=" + hsnCode +
                ", type=" + type +
                '}';
    }
}
