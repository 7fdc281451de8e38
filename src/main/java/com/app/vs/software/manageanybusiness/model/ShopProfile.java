/*
 * Holds a shop's invoice profile as a JPA entity in table shop_profile: name, contact, embedded
 * address, GSTIN, invoice note and series, a list of bank entries and the logo and signature
 * images. The images are kept both as file path strings and as BLOB byte arrays, and this class
 * does not keep the two in step. Banks are stored as an element collection in their own join table
 * and loaded eagerly.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "shop_profile")
public class ShopProfile implements  Serializable{
    /**
     * Generated primary key, null until the profile is persisted; the string id below is a
     * separate ordinary column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "newId")
    private Long newId;
    @Column(name = "id")
    private String id;
    @Column(name = "reg_id")
    private String regId;
    @Column(name = "shop_name")
    private String shopName;
    private String logoImgPath;
    private String signImgPath;
    @Column(name = "mobile")
    private String mobileNum;
    @Embedded
    private Address address;
    @Column(name = "note")
    @Lob
    private String invoiceNote;
    /**
     * Starts as an empty string, so getGSTIN returns a non-null value unless setGSTIN is given
     * null.
     */
    @Column(name = "GSTIN")
    private String GSTIN="";
    @Column(name = "i_series_id")
    private int invoiceSeriesId;

    /**
     * Bank values live in table shop_banks, linked by its shop_id column, and are read with the
     * profile; the list starts empty, so getBanks is non-null until setBanks(null).
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @JoinTable(name = "shop_banks",
            joinColumns = @JoinColumn(name = "shop_id"))
    private List<Bank> banks =new ArrayList<>() ;

    /**
     * The raw image bytes are stored in BLOB columns, while logoImgPath and signImgPath hold
     * separate path strings.
     */
    @Lob
    @Column(name = "logo_photo",columnDefinition="BLOB")
    private byte[] logoPhoto;

    @Lob
    @Column(name = "sign_photo",columnDefinition="BLOB")
    private byte[] signPhoto;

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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }


    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getInvoiceNote() {
        return invoiceNote;
    }

    public void setInvoiceNote(String invoiceNote) {
        this.invoiceNote = invoiceNote;
    }

    public String getGSTIN() {
        return GSTIN;
    }

    public void setGSTIN(String gSTIN) {
        GSTIN = gSTIN;
    }

    public int getInvoiceSeriesId() {
        return invoiceSeriesId;
    }

    public void setInvoiceSeriesId(int invoiceSeriesId) {
        this.invoiceSeriesId = invoiceSeriesId;
    }

    public List<Bank> getBanks() {
        return banks;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    public String getLogoImgPath() {
        return logoImgPath;
    }

    public void setLogoImgPath(String logoImgPath) {
        this.logoImgPath = logoImgPath;
    }

    public String getSignImgPath() {
        return signImgPath;
    }

    public void setSignImgPath(String signImgPath) {
        this.signImgPath = signImgPath;
    }

    public byte[] getLogoPhoto() {
        return logoPhoto;
    }

    public void setLogoPhoto(byte[] photo) {
        this.logoPhoto = photo;
    }

    public byte[] getSignPhoto() {
        return signPhoto;
    }

    public void setSignPhoto(byte[] signPhoto) {
        this.signPhoto = signPhoto;
    }

    /**
     * Leaves out logoPhoto and signPhoto, so the image byte arrays never appear in the text.
     */
    @Override
    public String toString() {
        return "ShopProfile{" +
                "newId=" + newId +
                ", id=" + id +
                ", regId=" + regId +
                ", shopName=" + shopName +
                ", logoImgPath=" + logoImgPath +
                ", signImgPath=" + signImgPath +
                ", mobileNum=" + mobileNum +
                ", address=" + address +
                ", invoiceNote=" + invoiceNote +
                ", GSTIN=" + GSTIN +
                ", invoiceSeriesId=" + invoiceSeriesId +
                ", banks=" + banks +
                '}';
    }
}
