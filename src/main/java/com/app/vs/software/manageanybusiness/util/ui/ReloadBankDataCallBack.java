package com.app.vs.software.manageanybusiness.util.ui;

import com.app.vs.software.manageanybusiness.model.Bank;

/**
 * Callback given a slot number and a Bank, returning a String.
 */
public interface ReloadBankDataCallBack {
    public String  reloadData(int slot, Bank bank);
}
