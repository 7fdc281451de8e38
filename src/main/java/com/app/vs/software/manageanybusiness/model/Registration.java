/*
 * Holds one customer registration as a JPA entity in table customer_registration, with Gson
 * @SerializedName names so the same object maps to JSON. Most dates are kept twice, as a persisted
 * String column and a @Transient long; only the string survives a database round trip, while both
 * are written by Gson. Several counters and settings (plan, user limit, invoice, order and
 * purchase numbers) have no @Column or @SerializedName and use default names in both mappings. The
 * class only stores values; nothing here parses dates or advances counters.
 */
package com.app.vs.software.manageanybusiness.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "customer_registration")
public class Registration implements Serializable {
    /**
     * The database key is written to JSON under the key newId while regId travels as id, so JSON
     * payloads use these swapped names and never the Java field names.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id")
    @SerializedName("newId")
     private Long id;//pk
    @Column(name = "reg_id")
    @SerializedName("id")
    private String regId;
    @SerializedName("shop_name")
    @Column(name = "shop_name")
    private String shopName;
    @SerializedName("name")
    @Column(name = "name")
    private String name;
    @SerializedName("mobile_number")
    @Column(name = "mobile_number")
    private String mobileNumber;
    @SerializedName("email_id")
    @Column(name = "email_id")
    private String emailID;
    /**
     * Column and JSON names differ here: the database column is address but the JSON key is
     * addressStr; this text is separate from the embedded Address object below and is not kept in
     * sync with it.
     */
    @SerializedName("addressStr")
    @Column(name = "address")
    private String addressStr;
    @SerializedName("payment_status")
    @Column(name = "payment_status")
    private String paymentStatus;
    @SerializedName("referral_id")
    @Column(name = "referral_id")
    private String referralID;
    @SerializedName("extra1")
    @Column(name = "extra1")
    private String extra1;
    @SerializedName("extra2")
    @Column(name = "extra2")
    private String extra2;
    @SerializedName("creation_date")
    @Column(name = "creation_date")
    private String regDateStr;
    @Transient
    private long regDate;
    @SerializedName("user_name")
    @Column(name = "user_name")
    private String username;
    @SerializedName("password")
    @Column(name = "password")
    private String password;
    @SerializedName("expiry_date")
    @Column(name = "expiry_date")
    private String expDate;
    /**
     * Same pairing as regDate: the expiry_date string is stored, and this long is neither stored
     * nor loaded, yet Gson still writes it as expDateLong.
     */
    @Transient
    private long expDateLong;
    @SerializedName("last_backup_date")
    @Column(name = "last_backup_date")
    private String lastBackupDate;
    /**
     * The long form of the backup date is kept only in memory and in JSON; the string column is
     * the persisted copy.
     */
    @Transient
    private long lastBackupDateLong;
    @SerializedName("last_used_date")
    @Column(name = "last_used_date")
    private String lastUsedDate;
    /**
     * The long form of the last-used date is likewise kept only in memory and in JSON; after
     * loading from the database it reads 0 until set.
     */
    @Transient
    private long lastUsedDateLong;
    @SerializedName("app_version")
    @Column(name = "app_version")
    private String appVersion;
    /**
     * Stored and sent as text rather than a boolean, so callers compare string values.
     */
    @SerializedName("is_encrypted")
    @Column(name = "is_encrypted")
    private String isEncrypted;
    @SerializedName("message")
    @Column(name = "message")
    private String message;

    private int appType;//to mark APP type
    private int maxUser;//maximum user allowed
    private int currentPlan;//current plan pk
    private int invoiceSeriesId;//selected invoice series
    /**
     * The invoice, order and purchase counters are only stored here; callers must read, advance
     * and write back the value themselves, since no method in this class increments them.
     */
    private long currentInvoiceNum;//current invoice number
    private long currentOrderNum;//current order number
    private long currentPurchaseNum;//current Purchase number
    /**
     * The embedded Address adds its fields as columns of customer_registration.
     */
    @Embedded
    private Address address;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public long getCurrentOrderNum() {
        return currentOrderNum;
    }

    public void setCurrentOrderNum(long currentOrderNum) {
        this.currentOrderNum = currentOrderNum;
    }

    public long getCurrentPurchaseNum() {
        return currentPurchaseNum;
    }

    public void setCurrentPurchaseNum(long currentPurchaseNum) {
        this.currentPurchaseNum = currentPurchaseNum;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getReferralID() {
        return referralID;
    }

    public void setReferralID(String referralID) {
        this.referralID = referralID;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getRegDateStr() {
        return regDateStr;
    }

    public void setRegDateStr(String regDateStr) {
        this.regDateStr = regDateStr;
    }

    public long getRegDate() {
        return regDate;
    }

    public void setRegDate(long regDate) {
        this.regDate = regDate;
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

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public long getExpDateLong() {
        return expDateLong;
    }

    public void setExpDateLong(long expDateLong) {
        this.expDateLong = expDateLong;
    }

    public String getLastBackupDate() {
        return lastBackupDate;
    }

    public void setLastBackupDate(String lastBackupDate) {
        this.lastBackupDate = lastBackupDate;
    }

    public long getLastBackupDateLong() {
        return lastBackupDateLong;
    }

    public void setLastBackupDateLong(long lastBackupDateLong) {
        this.lastBackupDateLong = lastBackupDateLong;
    }

    public String getLastUsedDate() {
        return lastUsedDate;
    }

    public void setLastUsedDate(String lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    public long getLastUsedDateLong() {
        return lastUsedDateLong;
    }

    public void setLastUsedDateLong(long lastUsedDateLong) {
        this.lastUsedDateLong = lastUsedDateLong;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getIsEncrypted() {
        return isEncrypted;
    }

    public void setIsEncrypted(String isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getMaxUser() {
        return maxUser;
    }

    public void setMaxUser(int maxUser) {
        this.maxUser = maxUser;
    }

    public int getCurrentPlan() {
        return currentPlan;
    }

    public void setCurrentPlan(int currentPlan) {
        this.currentPlan = currentPlan;
    }

    public int getInvoiceSeriesId() {
        return invoiceSeriesId;
    }

    public void setInvoiceSeriesId(int invoiceSeriesId) {
        this.invoiceSeriesId = invoiceSeriesId;
    }

    public long getCurrentInvoiceNum() {
        return currentInvoiceNum;
    }

    public void setCurrentInvoiceNum(long currentInvoiceNum) {
        this.currentInvoiceNum = currentInvoiceNum;
    }



    /**
     * Builds the string from every field, including the transient long dates, the password and the
     * embedded address.
     */
    @Override
    public String toString() {
        return "Registration{" +
                "id=" + id +
                ", regId=" + regId +
                ", shopName=" + shopName +
                ", name=" + name +
                ", mobileNumber=" + mobileNumber +
                ", emailID=" + emailID +
                ", addressStr=" + addressStr +
                ", paymentStatus=" + paymentStatus +
                ", referralID=" + referralID +
                ", extra1=" + extra1 +
                ", extra2=" + extra2 +
                ", regDateStr=" + regDateStr +
                ", regDate=" + regDate +
                ", username=" + username +
                ", password=" + password +
                ", expDate=" + expDate +
                ", expDateLong=" + expDateLong +
                ", lastBackupDate=" + lastBackupDate +
                ", lastBackupDateLong=" + lastBackupDateLong +
                ", lastUsedDate=" + lastUsedDate +
                ", lastUsedDateLong=" + lastUsedDateLong +
                ", appVersion=" + appVersion +
                ", isEncrypted=" + isEncrypted +
                ", message=" + message +
                ", appType=" + appType +
                ", maxUser=" + maxUser +
                ", currentPlan=" + currentPlan +
                ", invoiceSeriesId=" + invoiceSeriesId +
                ", currentInvoiceNum=" + currentInvoiceNum +
                ", currentOrderNum=" + currentOrderNum +
                ", currentPurchaseNum=" + currentPurchaseNum +
                ", address=" + address +
                '}';
    }
}
