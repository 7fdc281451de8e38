package com.app.vs.software.manageanybusiness.util.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 * Reports a click on a table's button column to the callback with the model row and column,
 * so that a sorted table opens the row that was clicked.
 */
public class MABTableButtonMouseListener extends MouseAdapter {

    private final JTable table;
    private final MABTableButtonCallback callback;

    public MABTableButtonMouseListener(JTable table, MABTableButtonCallback callback) {
        this.table = table;
        this.callback = callback;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        int col = table.columnAtPoint(e.getPoint());
        if (row < 0 || col < 0 || table.getColumnClass(col) != JButton.class) {
            return;
        }
        callback.onTableButtonClick(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(col));
    }
}
