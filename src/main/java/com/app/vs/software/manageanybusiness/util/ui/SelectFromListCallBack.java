package com.app.vs.software.manageanybusiness.util.ui;

/**
 * Listener for a chosen index and value, a cancel, or a keyword to add.
 */
public interface SelectFromListCallBack {
    void onSelected(int selectedIndex, String value);
    void onCancel();
    void onAddNew(String keyword);
}
