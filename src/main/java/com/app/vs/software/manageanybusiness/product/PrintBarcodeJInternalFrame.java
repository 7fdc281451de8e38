/*
 * A Swing internal frame where the user places items into the slots of a barcode sheet, reviews
 * them in a table and prints the sheet as a PDF. Three lists share the state. list holds one slot
 * per sheet cell, with nulls for empty cells. displayList holds the non-null items of list in slot
 * order. filteredlist holds the items behind the table rows currently shown. The add/update dialog
 * receives this frame, and setList, currentSize and reloadData are the public calls for changing
 * and redrawing it. Printing passes list to GeneratePdfBarcode, so each item's slot decides its
 * cell on the page.
 */
package com.app.vs.software.manageanybusiness.product;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PrintBarcodeJInternalFrame extends javax.swing.JInternalFrame {

    /**
     * Rebuilt by setList from the non-null slots; it feeds the table and the empty check before
     * printing.
     */
    private ArrayList<Item> displayList = new ArrayList<>();
    /**
     * Holds 24 slots, matching the 8 x 3 grid that GeneratePdfBarcode draws; slot k prints in row
     * k / 3, column k % 3.
     */
    private ArrayList<Item> list = new ArrayList<>();
    /**
     * Row-aligned with the table: row r of the last load is filteredlist.get(r), which
     * openUpdateDiadlog relies on.
     */
    private List<Item> filteredlist = new ArrayList<>();
    private MABTableModel model;
    /**
     * Holds -1 while a new item is being added, otherwise the table row being edited; it is set
     * just before each dialog opens.
     */
    private int index = -1;
    private final ItemService itemService;

    /**
     * There are six columns, but each row supplies only five values; the last column, Operation,
     * is drawn by the button renderer.
     */
    private final String COLUMN_NAMES[] = {"S.No.", "Item name", "Barcode", "Sale Rate", "Print Position", "Operation"};
    /**
     * Preferred widths in pixels, indexed like COLUMN_NAMES; the width loop reads this array by
     * column index, so both arrays must keep the same length.
     */
    private final int[] columnsWith = {50, 200, 80, 100, 120, 100};
    private final Class<?>[] COLUMN_CLASSES = {Integer.class, String.class, String.class, Float.class, Integer.class, JButton.class};


    /**
     * Creates new form PrintBarcodeJInternalFrame
     */
    public PrintBarcodeJInternalFrame() {
        // This must run first, because it creates tableList, the buttons and the combo box used
        // below.
        initComponents();
        itemService = new ItemService();
        // one slot per label on the barcode sheet
        for (int i = 0; i < 24; i++) {
            list.add(null);
        }
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);
        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        // Resizing is off while the preferred widths are applied, then switched to last-column
        // mode once they are set.
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setShowGrid(true);
        tableList.setAutoCreateRowSorter(true);

        filteredlist.addAll(displayList);

        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true);

        // displayList is still empty at this point, so the first model has no rows.
        loadDataInTableModel(model, null);

        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            columnModel.getColumn(i).setPreferredWidth(columnsWith[i]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        TableCellRenderer buttonRenderer = new MABTableButtonRenderer();
        tableList.getColumn("Operation").setCellRenderer(buttonRenderer);
        // A click in a button cell opens the edit dialog for that row.
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (int row, int column) -> openUpdateDiadlog(row)));

        // Users without create permission on items cannot print, because the button is hidden.
        if (!Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getItem())) {
            btnPrintBarcode.setVisible(false);
        }
        pack();
    }


    /**
     * Clears the current model's rows and reloads only the items whose names contain searchText,
     * ignoring case; filteredlist is rebuilt to match.
     */
    private void filter(String searchText) {
        MABTableModel currentModel = (MABTableModel) tableList.getModel();
        currentModel.setRowCount(0);
        currentModel.getDataVector().removeAllElements();
        loadDataInTableModel(currentModel, searchText);
        currentModel.fireTableDataChanged();
    }

    /**
     * Fills model from displayList and rebuilds filteredlist in the same order, so row r matches
     * filteredlist.get(r). A null or empty searchText keeps every item.
     */
    private void loadDataInTableModel(MABTableModel model, String searchText) {
        // Serial numbers count every item, shown or not, so they keep their positions under a
        // search. With three items and only the third matching, its single row shows 3.
        int i = 1;
        if (filteredlist != null) {
            filteredlist.clear();
        } else {
            filteredlist = new ArrayList<>();
        }

        if (displayList == null) {
            displayList = new ArrayList<>();
        }

        // The array is sized for all items; when a search drops some, the rows past rowCount stay
        // null.
        Object[][] data = new Object[displayList.size()][COLUMN_NAMES.length];
        int rowCount = 0;
        for (Item item : displayList) {
            if (searchText == null || searchText.isEmpty()
                    || (item.getName().toLowerCase().contains(searchText.toLowerCase()))) {

                // The Print Position column takes the value of getProfitMarginType as it stands.
                int position = item.getProfitMarginType();
                Object[] row = {
                        i,
                        item.getName(),
                        (item.getBarCode() != null ? item.getBarCode() : ""),
                        NumberUtil.getValue2Digit(item.getSaleRate()),
                        position
                };
                model.addRow(row);
                data[rowCount++] = row;
                filteredlist.add(item);
            }

            i++;
        }
        model.setData(data);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();
        btnPrintBarcode = new javax.swing.JButton();
        btnAdd = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        cbPrintOption = new javax.swing.JComboBox<>();

        jButton1.setText("jButton1");

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Print Barcode");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableList.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        btnPrintBarcode.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnPrintBarcode.setText("Print Barcode");
        btnPrintBarcode.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnPrintBarcode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintBarcodeActionPerformed(evt);
            }
        });

        btnAdd.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAdd.setText("Add Item");
        btnAdd.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        jLabel3.setText("Select Print Option:");

        // Index 0 is the placeholder, 1 prints item names and 2 prints the shop name;
        // btnPrintBarcodeActionPerformed depends on this order.
        cbPrintOption.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"- Select -", "Print Item Name with barcode", "Print Shop Name with barcode"}));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel1)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                        .addComponent(jLabel3)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(cbPrintOption, javax.swing.GroupLayout.PREFERRED_SIZE, 218, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(btnAdd)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(btnPrintBarcode))
                                                .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 723, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGap(125, 264, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(12, 12, 12)
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(cbPrintOption, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnAdd)
                                        .addComponent(btnPrintBarcode))
                                .addGap(18, 18, 18)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 489, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(112, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>

    private void btnPrintBarcodeActionPerformed(java.awt.event.ActionEvent evt) {
        // Index 0 is "- Select -", meaning no option has been chosen.
        int option = cbPrintOption.getSelectedIndex();
        if (option == 0) {
            JOptionPane.showMessageDialog(null, "Please select print option.");
            return;
        }
        // An empty displayList means every slot in list is null.
        if (displayList.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Please add item to print barcodes.");
            return;
        }
        // Stays null for option 1, which makes each label show its own item name.
        String shopName = null;
        if (option == 2) {
            List<ShopProfile> shopProfiles = new ShopProfileService().getAll();
            if (shopProfiles == null || shopProfiles.isEmpty()) {
                JOptionPane.showMessageDialog(null, "Please complete shop profile.");
                return;
            }
            // Only the first profile's shop name is used.
            shopName = shopProfiles.get(0).getShopName();
        }
        try {
            // Passes list rather than displayList, so null slots become blank cells and each item
            // prints at its own slot.
            GeneratePdfBarcode pdf = new GeneratePdfBarcode(shopName, list);
            // Opens the written PDF in the system's default viewer. Failures, including a desktop
            // that cannot open files, are printed and shown.
            Desktop.getDesktop().open(pdf.createPdf());
        } catch (Exception e) {
            // Any failure, including the unchecked ones thrown by createPdf, ends here with a
            // message to the user.
            e.printStackTrace();
            System.out.println(e);
            JOptionPane.showMessageDialog(null, "Not able to print barcodes. Please try again.");
        }
    }

    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {
        // Setting -1 marks the dialog that follows as adding rather than editing.
        index = -1;
        AddUpdateItemBarcodePrintDialog updateDialog = new AddUpdateItemBarcodePrintDialog(null, true, null, this);
        updateDialog.setLocationRelativeTo(null);
        updateDialog.setVisible(true);
    }

    /**
     * Looks up the row's item in filteredlist, so the row number must come from the last table
     * load; the dialog gets that item and this frame.
     */
    private void openUpdateDiadlog(int index) {
        this.index = index;
        AddUpdateItemBarcodePrintDialog updateDialog = new AddUpdateItemBarcodePrintDialog(null, true, filteredlist.get(index), this);
        updateDialog.setLocationRelativeTo(null);
        updateDialog.setVisible(true);
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnPrintBarcode;
    private javax.swing.JComboBox<String> cbPrintOption;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    // End of variables declaration                   

    public String reloadData() {

        // Builds a fresh model from displayList, then reapplies the widths and the Operation
        // renderer, because setting a new model makes the table recreate its columns with
        // defaults. The mouse listener is attached to the table itself, so it survives. The method
        // returns a status message instead of throwing.
        String msg;
        try {
            model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true);

            loadDataInTableModel(model, null);

            tableList.setModel(model);
            TableColumnModel columnModel = tableList.getColumnModel();
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                columnModel.getColumn(i).setPreferredWidth(columnsWith[i]);
            }
            tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

            TableCellRenderer buttonRenderer = new MABTableButtonRenderer();
            tableList.getColumn("Operation").setCellRenderer(buttonRenderer);
            tableList.revalidate();
            msg = "Refreshed successfully.";
        } catch (Exception e) {
            e.printStackTrace();
            msg = "Refresh failed. Please try again. ";
        }
        return msg;
    }

    /**
     * Returns the live slot list rather than a copy, so changes to it affect the next print.
     */
    public ArrayList<Item> getList() {
        return list;
    }

    public void setList(ArrayList<Item> list) {
        // Keeps the given list by reference as the slot list, then rebuilds displayList from its
        // non-null entries in slot order. The table is not redrawn until reloadData is called.
        this.list = list;
        displayList.clear();
        for (Item item : list) {
            if (item != null) {
                displayList.add(item);
            }
        }
        System.out.println("setList size:" + displayList.size());
    }

    public int currentSize() {
        // Counts the non-null slots as of the last setList call.
        System.out.println("currentSize:" + displayList.size());
        return displayList.size();
    }
}
