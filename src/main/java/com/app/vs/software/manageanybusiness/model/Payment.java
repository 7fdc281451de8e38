/*
 * JPA entity for the payment table, one row per payment against a bill; AddUpdatePaymentDialog
 * creates these rows and later lists them by invoiceId and type. Besides the amount, date, method
 * and bank, it holds copies of the bill's customer and invoice number.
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
@Table(name = "payment")
public class Payment implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;
    /**
     * id and regId are plain string columns separate from the key; the dialog leaves both unset.
     */
    @Column(name = "id")
    private String id;
    @Column(name = "reg_id")
    private String regId;
    /**
     * The dialog stores the bill's generated newId here, not its invoice number.
     */
    @Column(name = "invoice_id")
    private Long invoiceId;
    /**
     * The dialog puts the bill's invoice number string here.
     */
    @Column(name = "oldInvoiceId")
    private String oldInvoiceId;
    @Column(name = "customer_id")
    private Long customerId;
    @Column(name = "customer_name")
    private String customerName;
    /**
     * The date is a string produced by DateUtil.getDateString, and the dialog shows it back
     * through DateUtil.getDisplayDateString.
     */
    @Column(name = "p_date")
    private String paymentDate;
    /**
     * A float amount: 123456.78 entered becomes 123456.78125 once held in the field.
     */
    @Column(name = "amount")
    private float amount;
    @Column(name = "method")
    private String paymentMethod;
    /**
     * The dialog writes an empty string here for cash payments.
     */
    @Column(name = "bank")
    private String bankName;
    /**
     * The dialog copies its own type here, the same value it compared with Constants.TYPE_SALE to
     * pick sale or purchase; the column cannot be null and defaults to 0.
     */
    @Column(name = "type", nullable = false, columnDefinition = "int default 0")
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

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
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

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
