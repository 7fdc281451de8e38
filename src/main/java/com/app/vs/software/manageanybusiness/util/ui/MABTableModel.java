/*
 * Table model whose cells are never editable. Cell values come from the array passed to setData
 * where it covers the row, and otherwise from the rows the base model holds. When the button flag
 * is set, the last column of every row reads as a gray button with the button text. Column types
 * come from the supplied class array, with the base model used for columns past its end.
 */
package com.app.vs.software.manageanybusiness.util.ui;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.table.DefaultTableModel;

public class MABTableModel extends DefaultTableModel {

    private boolean isButtonRequired;
    /**
     * Label used unless the five-argument constructor supplies another.
     */
    private String buttonText="Edit";
    private Class<?>[] columnClasses;
    /**
     * Rows given by setData, read before the model's own rows; they never change getRowCount.
     */
    private Object[][] data;

    public MABTableModel(){
        super();
    }
    public MABTableModel(Object[] columnNames, Class[] columnClass, int rowCount, boolean isEditButtonRequired) {
        super(columnNames, rowCount);
        this.isButtonRequired=isEditButtonRequired;
        this.columnClasses=columnClass;
    }

    public MABTableModel(Object[] columnNames, Class[] columnClass, int rowCount, boolean isButtonRequired,String buttonText) {
        super(columnNames, rowCount);
        this.isButtonRequired=isButtonRequired;
        this.buttonText=buttonText;
        this.columnClasses=columnClass;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // With four columns and the flag set, column 3 always yields a new button, whatever the
        // data holds there.
        if (isButtonRequired && columnIndex == getColumnCount() - 1) {
            // Last column will be the edit button
            JButton button = new JButton(buttonText);
            button.setBackground(Color.GRAY);
            return button;
        }
        // Rows that setData did not give (none given yet, or a shorter array) are read from the
        // rows the model holds, which are what getRowCount counts.
        if (data == null || rowIndex >= data.length || data[rowIndex] == null) {
            return super.getValueAt(rowIndex, columnIndex);
        }
        // columnIndex must fall within this row's length.
        return data[rowIndex][columnIndex];
    }


    @Override
    public Class<?> getColumnClass(int column) {

        // With two classes given, column 3 gets the base model's answer, Object.
        if(column < columnClasses.length){
                return columnClasses[column];
            }

        return super.getColumnClass(column);
    }



    public void setData(Object[][] data){
        // Stores the array reference itself, so later edits to it show through getValueAt; no
        // change event is fired.
        this.data=data;
    }

}
