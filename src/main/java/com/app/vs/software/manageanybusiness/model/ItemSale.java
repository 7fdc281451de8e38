/*
 * Holds one line of a sale as a JPA entity in table item_sale: item references, quantity and
 * prices, discount, tax split into three parts, totals, profit and status. Because @Id sits on a
 * field, the provider reads and writes the fields directly, and the accessors serve callers only.
 * A line points to its parent NewSale through the mapped_invoice_id join column. It also keeps
 * invoiceId and oldInvoiceId as plain columns, and nothing here keeps those in step. The copy
 * constructor produces an unsaved duplicate with no key and no parent link.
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

/**
 * Java serialization of an instance needs every reachable field to be serializable, so a non-null
 * newSales also requires NewSale to be serializable; the other fields are primitives, Strings or
 * Longs.
 */
@Entity
@Table(name = "item_sale")
public class ItemSale implements Serializable {

    /**
     * newId is the database key, filled by the provider's AUTO strategy on persist; it stays null
     * on a new object until then, and that null is what marks a copy from the copy constructor as
     * a new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;

    /**
     * id is an ordinary String column, not the key, and this mapping declares no uniqueness or
     * non-null rule on it.
     */
    @Column(name = "id")
    private String id;

    @Column(name = "bar_code")
    private String barCode;

    private Long itemId;
    private String oldItemId;

    @Column(name = "item_name")
    private String itemName;

    /**
     * customerId and oldCustomerId are likewise persisted under default column names.
     */
    private Long customerId;
    private String oldCustomerId;

    @Column(name = "invoice_id")
    private Long invoiceId;

    @Column(name = "oldInvoiceId")
    private String oldInvoiceId;

    /**
     * EAGER fetch means loading a line also loads its NewSale through the mapped_invoice_id
     * foreign key; that column is separate from invoice_id, and setting one does not change the
     * other.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "mapped_invoice_id")
    private NewSale newSales;

    @Column(name = "reg_id")
    private String regId;

    private float purchaseRate;

    @Column(name = "qty")
    private float qty;

    @Column(name = "per")
    private String per;

    @Column(name = "hsn")
    private String hsnCode;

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

    @Column(name = "status")
    private int status;

    /**
     * statusDate is a plain String, so no date format is checked when it is set.
     */
    @Column(name = "status_date")
    private String statusDate;

    /**
     * Generated schemas get a NOT NULL column with a database default of 0; a new Java object also
     * starts at 0 because int fields default to zero.
     */
    @Column(name = "type", nullable = false, columnDefinition = "int default 0")
    private int type;

    /**
     * Stored under the default column name; two accessor pairs below both read and write this one
     * field.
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

    public NewSale getNewSales() {
        return newSales;
    }

    public void setNewSales(NewSale newSales) {
        this.newSales = newSales;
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

    /**
     * This pair and isIsOrdered/setIsOrdered share the isOrdered field, so a write through either
     * is seen by both getters.
     */
    public boolean isOrdered() {
        return isOrdered;
    }

    public void setOrdered(boolean ordered) {
        isOrdered = ordered;
    }

    /**
     * Adds the three tax parts in float arithmetic and only then widens to double, e.g. 4.5 + 4.5
     * + 0 gives 9.0; the result carries float rounding, not double precision.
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

    public void setIsOrdered(boolean ordered) {
        isOrdered = ordered;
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

    @Override
    public String toString() {
        // Lists every scalar field but leaves out newSales, so printing a line does not print its
        // NewSale.
        return "ItemSale{" +
                "newId=" + newId +
                ", id=" + id +
                ", barCode=" + barCode +
                ", itemId=" + itemId +
                ", oldItemId=" + oldItemId +
                ", itemName=" + itemName +
                ", customerId=" + customerId +
                ", oldCustomerId=" + oldCustomerId +
                ", invoiceId=" + invoiceId +
                ", oldInvoiceId=" + oldInvoiceId +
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
                ", type=" + type +
                ", isOrdered=" + isOrdered +
                '}';
    }

    /**
     * JPA needs a no-argument constructor to create entities when loading; it must stay because
     * declaring the copy constructor stops Java from adding one. All numeric fields start at zero
     * and references at null.
     */
    public ItemSale(){}

    /**
     * Copies every field except newId, id and newSales, so the copy has no key, no id value and no
     * parent sale; persisting it inserts a new row, and the caller must set newSales if the copy
     * should belong to a sale. item must not be null, or a NullPointerException is thrown. String
     * and Long values are shared, which is harmless since both are immutable.
     */
    public ItemSale(ItemSale item) {
        this.barCode = item.barCode;
        this.itemId = item.itemId;
        this.oldItemId = item.oldItemId;
        this.itemName = item.itemName;
        this.customerId = item.customerId;
        this.oldCustomerId = item.oldCustomerId;
        this.invoiceId = item.invoiceId;
        this.oldInvoiceId = item.oldInvoiceId;
        this.regId = item.regId;
        this.purchaseRate = item.purchaseRate;
        this.qty = item.qty;
        this.per = item.per;
        this.hsnCode = item.hsnCode;
        this.rate = item.rate;
        this.amount = item.amount;
        this.discRate = item.discRate;
        this.discValue = item.discValue;
        this.taxableValue = item.taxableValue;
        this.gstRate = item.gstRate;
        this.cGST = item.cGST;
        this.sGST = item.sGST;
        this.iGST = item.iGST;
        this.total = item.total;
        this.profit = item.profit;
        this.status = item.status;
        this.statusDate = item.statusDate;
        this.type = item.type;
        this.isOrdered = item.isOrdered;
    }
}
