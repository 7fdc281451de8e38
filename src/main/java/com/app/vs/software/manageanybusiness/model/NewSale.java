/*
 * Holds one sales invoice as a JPA entity in table new_sale: customer references, embedded
 * consignee and transport details, string dates, tax and amount totals, payment fields and the
 * line items. The class only stores values, and no setter computes or checks a total against the
 * items, so callers must set every total consistently. getTotalTax is the only derived value,
 * summing the three stored GST amounts. Line items are saved, merged and removed together with the
 * sale through the cascading one-to-many, and both collections are loaded eagerly with the row.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "new_sale")
public class NewSale implements Serializable {
    /**
     * Database primary key, generated by the provider under the AUTO strategy, so it stays null on
     * a new instance until the sale is persisted; the separate string id below is an ordinary
     * column with no key or uniqueness declared here.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;//pk
    @Column(name = "id")
    private String id;
    @Column(name = "invoice_num")
    private String invoiceNum;
    @Column(name = "reg_id")
    private String regId;
    /**
     * Two customer references are kept side by side, a numeric customerId and a string
     * oldCustomerId; nothing in this class links or converts one to the other.
     */
    @Column(name = "customer_id")
    private Long customerId;
    @Column(name = "oldCustomerId")
    private String oldCustomerId;
    @Column(name = "customer_name")
    private String customerName;
    /**
     * Embedded objects add their fields as extra columns of new_sale rather than a separate table;
     * with Hibernate, a row whose embedded columns are all null loads back with a null consignee
     * or transport.
     */
    @Embedded
    private Consignee consignee;
    @Embedded
    private Transport transport;
    /**
     * Dates are plain strings with no parsing or format check here, so any comparison or sort on
     * them in queries works on the text, not on calendar order.
     */
    @Column(name = "b_date")
    private String billDate;
    @Column(name = "due_date")
    private String dueDate;
    @Column(name = "stamp")
    private String stamp;
    /**
     * The join column puts a newSales foreign key on the item table, cascade ALL carries persist,
     * merge and remove through to each ItemSale, and LazyCollection FALSE loads the list with the
     * sale so it can be read after the session closes; the field has no initializer, so getItems
     * returns null on a new sale until setItems is called.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.FALSE)
    @JoinColumn(name = "newSales")
    private List<ItemSale> items;
    /**
     * Totals are stored as float, except total and netAmount, which are double; they are never
     * recalculated from items here, so changing an item without resetting these leaves the stored
     * figures stale.
     */
    @Column(name = "t_d_value")
    private float totalDiscValue;

    @Column(name = "t_taxable")
    private float totalTaxableValue;
    /**
     * CGST, SGST and IGST are the three amounts that getTotalTax adds together.
     */
    @Column(name = "t_c_gst")
    private float totalCGST;
    @Column(name = "t_s_gst")
    private float totalSGST;
    @Column(name = "t_i_gst")
    private float totalIGST;

    @Column(name = "total")
    private double total;
    @Column(name = "t_profit")
    private float totalProfit;
    @Column(name = "charges")
    private float extraCharges;
    @Column(name = "round_off")
    private float roundOff;
    @Column(name = "net_amount")
    private double netAmount;
    /**
     * Stored as a plain int; the meaning of each value is decided outside this class.
     */
    @Column(name = "pay_status")
    private int paymentStatus;
    @Column(name = "username")
    private String username;
    @Column(name = "note")
    private String note;

    private float openingBalance;
    private float totalBalance;
    @Column(name = "paid_amount")
    private float paidAmount;
    @Column(name = "settlement_amount")
    private float settlementAmount;
    /**
     * The column definition gives rows inserted without a value a database default of 0, matching
     * the Java default for an int, and nullable false rejects nulls at the schema level.
     */
    @Column(name = "type",nullable = false,columnDefinition = "int default 0")
    private int type;
    @Column(name = "orignal_invoice_id")
    private String orinalInvoiceId;

    /**
     * Kept in its own collection table and loaded eagerly; it starts as an empty list and is
     * separate from items, so this class never keeps the two in step.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    public List<String> itemSaleIds=new ArrayList<>();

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

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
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

    public Consignee getConsignee() {
        return consignee;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

    public Transport getTransport() {
        return transport;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public List<ItemSale> getItems() {
        return items;
    }

    public void setItems(List<ItemSale> items) {
        this.items = items;
    }

    public float getTotalDiscValue() {
        return totalDiscValue;
    }

    public void setTotalDiscValue(float totalDiscValue) {
        this.totalDiscValue = totalDiscValue;
    }

    public float getTotalTaxableValue() {
        return totalTaxableValue;
    }

    public void setTotalTaxableValue(float totalTaxableValue) {
        this.totalTaxableValue = totalTaxableValue;
    }

    public float getTotalCGST() {
        return totalCGST;
    }

    public void setTotalCGST(float totalCGST) {
        this.totalCGST = totalCGST;
    }

    public float getTotalSGST() {
        return totalSGST;
    }

    public void setTotalSGST(float totalSGST) {
        this.totalSGST = totalSGST;
    }

    public float getTotalIGST() {
        return totalIGST;
    }

    public void setTotalIGST(float totalIGST) {
        this.totalIGST = totalIGST;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public float getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(float totalProfit) {
        this.totalProfit = totalProfit;
    }

    public float getExtraCharges() {
        return extraCharges;
    }

    public void setExtraCharges(float extraCharges) {
        this.extraCharges = extraCharges;
    }

    public float getRoundOff() {
        return roundOff;
    }

    public void setRoundOff(float roundOff) {
        this.roundOff = roundOff;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public float getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(float openingBalance) {
        this.openingBalance = openingBalance;
    }

    public float getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(float totalBalance) {
        this.totalBalance = totalBalance;
    }

    public List<String> getItemSaleIds() {
        return itemSaleIds;
    }

    public void setItemSaleIds(List<String> itemSaleIds) {
        this.itemSaleIds = itemSaleIds;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * The three float amounts are added in float and only the result is widened to double, so the
     * sum carries float precision; for example SGST 9.0, CGST 9.0 and IGST 0.0 give 18.0.
     */
    public double getTotalTax() {
        return getTotalSGST() + getTotalCGST() + getTotalIGST();
    }

    public float getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public float getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(float settlementAmount) {
        this.settlementAmount = settlementAmount;
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrinalInvoiceId() {
        return orinalInvoiceId;
    }

    public void setOrinalInvoiceId(String orinalInvoiceId) {
        this.orinalInvoiceId = orinalInvoiceId;
    }

    /**
     * Lists every field in declaration order, with nulls printed as null; the items entry calls
     * toString on each ItemSale in the list.
     */
    @Override
    public String toString() {
        return "NewSale{" +
                "newId=" + newId +
                ", id=" + id +
                ", invoiceNum=" + invoiceNum +
                ", regId=" + regId +
                ", customerId=" + customerId +
                ", oldCustomerId=" + oldCustomerId +
                ", customerName=" + customerName +
                ", consignee=" + consignee +
                ", transport=" + transport +
                ", billDate=" + billDate +
                ", dueDate=" + dueDate +
                ", stamp=" + stamp +
                ", items=" + items +
                ", totalDiscValue=" + totalDiscValue +
                ", totalTaxableValue=" + totalTaxableValue +
                ", totalCGST=" + totalCGST +
                ", totalSGST=" + totalSGST +
                ", totalIGST=" + totalIGST +
                ", total=" + total +
                ", totalProfit=" + totalProfit +
                ", extraCharges=" + extraCharges +
                ", roundOff=" + roundOff +
                ", netAmount=" + netAmount +
                ", paymentStatus=" + paymentStatus +
                ", username=" + username +
                ", note=" + note +
                ", openingBalance=" + openingBalance +
                ", totalBalance=" + totalBalance +
                ", paidAmount=" + paidAmount +
                ", settlementAmount=" + settlementAmount +
                ", type=" + type +
                ", orinalInvoiceId=" + orinalInvoiceId +
                ", itemSaleIds=" + itemSaleIds +
                '}';
    }
}
