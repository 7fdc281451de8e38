/*
 * Embeddable bank details (bank name, account number, branch name and ifsCode) stored as four
 * string columns of the entity that embeds it.
 */
package com.app.vs.software.manageanybusiness.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class Bank implements Serializable {

    @Column(name = "bank_name")
    private String bankName;
    /**
     * The account number is a String, so leading zeros are kept and no digit or length check is
     * made here.
     */
    @Column(name = "account_num")
    private String accountNum;
    @Column(name = "branch_name")
    private String branchName;
    @Column(name = "ifs_code")
    private String ifsCode;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getIfsCode() {
        return ifsCode;
    }

    public void setIfsCode(String ifsCode) {
        this.ifsCode = ifsCode;
    }
}
