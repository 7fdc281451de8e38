/*
 * Handler given the row and column index of a clicked table button.
 */
package com.app.vs.software.manageanybusiness.util.ui;

public interface MABTableButtonCallback {
    public void onTableButtonClick(int rowIndex,int colIndex);
}
