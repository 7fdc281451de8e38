/*
 * Renders a cell by returning the cell's own JButton when the value is one, so the button itself
 * is painted. Any other value falls back to one shared DefaultTableCellRenderer.
 */
package com.app.vs.software.manageanybusiness.util.ui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Draws the JButton that MABTableModel gives for the button column.
 */
public class MABTableButtonRenderer implements TableCellRenderer {

    private final DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();

    public MABTableButtonRenderer() {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value instanceof JButton) {
            return (JButton) value;
        }
        // Non-button values, null included, get ordinary label rendering with the usual selection
        // and focus colours.
        return defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
