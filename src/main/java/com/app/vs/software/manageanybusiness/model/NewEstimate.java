/*
 * Stores one estimate as a JPA entity in table new_estimate. It holds the customer, embedded
 * consignee and transport details, dates, and its item lines. It also holds summed discount,
 * taxable value, tax parts, profit, extra charges, round-off, the net amount and payment fields.
 * Item lines live in their own table and are saved, merged and removed with the estimate through
 * cascade ALL, while itemEstimateIds is a separate list of strings in its own collection table.
 * Every total is stored only as set, and nothing here derives it from items, so callers must
 * recompute and set totals when items change.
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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * With no constructor declared, Java supplies the public no-argument constructor that JPA needs;
 * items then starts null and itemEstimateIds starts as an empty list.
 */
@Entity
@Table(name = "new_estimate")
public class NewEstimate implements Serializable {

    /**
     * newId is the generated key and stays null until persist; id below is a separate String
     * column with no uniqueness declared here.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;

    @Column(name = "id")
    private String id;

    @Column(name = "invoice_num")
    private String invoiceNum;

    @Column(name = "reg_id")
    private String regId;

    @Column(name = "customer_id")
    private Long customerId;

    @Column(name = "oldCustomerId")
    private String oldCustomerId;

    @Column(name = "customer_name")
    private String customerName;

    /**
     * Consignee and Transport values are stored as extra columns of the new_estimate row itself,
     * not in tables of their own.
     */
    @Embedded
    private Consignee consignee;

    @Embedded
    private Transport transport;

    /**
     * billDate, dueDate and stamp are plain Strings, so no date format or ordering between them is
     * checked.
     */
    @Column(name = "b_date")
    private String billDate;

    @Column(name = "due_date")
    private String dueDate;

    @Column(name = "stamp")
    private String stamp;

    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    @JoinColumn(name = "newEstimates")
    private List<ItemEstimate> items;

    @Column(name = "t_d_value")
    private float totalDiscValue; //Total discount on all items

    @Column(name = "t_taxable")
    private float totalTaxableValue; //Total taxable value on all items

    /**
     * Tax totals are floats while total and netAmount are doubles, so any sum that mixes them is
     * carried out in double.
     */
    @Column(name = "t_c_gst")
    private float totalCGST;

    @Column(name = "t_s_gst")
    private float totalSGST;

    @Column(name = "t_i_gst")
    private float totalIGST;

    @Column(name = "total")
    private double total;//Total amount

    @Column(name = "t_profit")
    private float totalProfit;//Total profit on all items

    /**
     * extraCharges and roundOff are stored as given; netAmount is not computed from them in this
     * class.
     */
    @Column(name = "charges")
    private float extraCharges;

    @Column(name = "round_off")
    private float roundOff;

    @Column(name = "net_amount")
    private double netAmount; //Net amount to be paid by customer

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
     * Kept in a separate collection table keyed to this estimate. EAGER with FetchMode.SELECT
     * loads it by its own select after the estimate instead of joining it into the main query.
     * Being public, it can be changed without the setter, and nothing here keeps it matching
     * items.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @Fetch(FetchMode.SELECT)
    public List<String > itemEstimateIds = new ArrayList<>();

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

    public List<ItemEstimate> getItems() {
        return items;
    }

    /**
     * Replaces the list reference; with cascade ALL, lines in the new list are persisted or merged
     * with the estimate, while lines dropped from it are not deleted, since orphan removal is not
     * enabled.
     */
    public void setItems(List<ItemEstimate> items) {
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

    public List<String> getItemEstimateIds() {
        return itemEstimateIds;
    }

    /**
     * Passing null replaces the empty-list default, so getItemEstimateIds then returns null.
     */
    public void setItemEstimateIds(List<String> itemEstimateIds) {
        this.itemEstimateIds = itemEstimateIds;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Sums totalSGST, totalCGST and totalIGST in float and widens the result, e.g. 45 + 45 + 0
     * returns 90.0; it reads only these stored totals, not the taxes on the item lines.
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

    @Override
    public String toString() {
        // Includes items, consignee and transport, so it calls toString on each ItemEstimate and
        // on both embedded objects, and the output grows with the number of items.
        return "NewEstimate{" +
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
                ", itemEstimateIds=" + itemEstimateIds +
                '}';
    }
}
