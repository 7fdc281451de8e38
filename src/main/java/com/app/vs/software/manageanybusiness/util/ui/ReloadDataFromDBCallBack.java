package com.app.vs.software.manageanybusiness.util.ui;

/**
 * Single callback that takes no arguments and returns a String.
 */
public interface ReloadDataFromDBCallBack {
    public String reloadData();
}
