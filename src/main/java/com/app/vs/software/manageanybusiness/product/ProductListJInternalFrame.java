/*
 * Shows the items fetched from ItemService in a thirteen-column table, with a live,
 * case-insensitive name search, a refresh button and an add button. `list` holds the full fetch.
 * loadDataInTableModel rebuilds `filteredlist` from the items whose rows it shows, in row order,
 * so a click in the Operation column can turn a row index back into an Item for the update dialog.
 * Typing in the search box refills the current model from `list`. reloadData instead fetches
 * again, installs a new model, and reapplies column widths and the button renderer. The frame
 * passes itself to AddUpdateItemDialog as its ReloadDataFromDBCallBack.
 */
package com.app.vs.software.manageanybusiness.product;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.app.vs.software.manageanybusiness.util.ui.ReloadDataFromDBCallBack;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class ProductListJInternalFrame extends javax.swing.JInternalFrame implements ReloadDataFromDBCallBack {

    /**
     * Every item from the last fetch. loadDataInTableModel swaps a null for an empty list before
     * reading it.
     */
    private List<Item> list = new ArrayList<Item>();
    /**
     * The items behind the rows now in the model, in the same order, rebuilt on every load.
     * openUpdateDiadlog reads it by row index.
     */
    private List<Item> filteredlist = new ArrayList<Item>();
    private MABTableModel model;
    private final ItemService itemService;

    /**
     * Creates new form ProductListJInternalFrame
     */
    public ProductListJInternalFrame() {
        // initComponents must run first, because it creates tableList, btnRefesh and the other
        // widgets the following lines configure.
        initComponents();
        itemService = new ItemService();
        // These three calls make the refresh button show only its icon, with no background, fill
        // or border.
        btnRefesh.setOpaque(false);
        btnRefesh.setContentAreaFilled(false);
        btnRefesh.setBorderPainted(false);
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);
        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);

        // Widths are applied with auto-resize off, then the table switches to last-column mode so
        // the last column takes up any leftover width.
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setShowGrid(true);

        // The row sorter reorders only the view, so the model rows and filteredlist keep their
        // load order.
        tableList.setAutoCreateRowSorter(true);
        list = itemService.getAll();
        filteredlist.addAll(list);
        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true);
        // A null search text loads every item.
        loadDataInTableModel(model, null);
        // This replaces the placeholder model from initComponents. The table builds its columns
        // from this model, so widths and the renderer must be set after this call.
        tableList.setModel(model);

        TableColumnModel columnModel = tableList.getColumnModel();
        // columnsWith is indexed by column position, so it needs an entry for every column the
        // model creates.
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }

        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        TableCellRenderer buttonRenderer = new MABTableButtonRenderer();
        // The column is looked up by the header "Operation". JTable.getColumn throws
        // IllegalArgumentException if no column carries that identifier.
        tableList.getColumn("Operation").setCellRenderer(buttonRenderer);
        // The listener hands over the clicked row and column. The lambda ignores the column and
        // opens the update dialog for that row.
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> {
            openUpdateDiadlog(row);
        }));

        // Without create permission the add button is hidden. Update permission is checked
        // separately on each click in openUpdateDiadlog.
        if (!Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getItem())) {
            btnAdd.setVisible(false);
        }
        pack();
    }

    /**
     * The search always runs over the full `list` and never over the previous result. Typing "a"
     * and then "ab" tests each text against every item.
     */
    private void filter(String searchText) {
        MABTableModel currentModel = (MABTableModel) tableList.getModel();
        // Rows are cleared before the refill, so a search never leaves stale rows behind.
        currentModel.setRowCount(0);
        currentModel.getDataVector().removeAllElements();
        loadDataInTableModel(currentModel, searchText);
        currentModel.fireTableDataChanged(); // notifies the JTable that the model has changed
    }

    /**
     * S.No. is an item's position in `list`, not in the shown rows, because i advances for every
     * item, matched or not. For example, with Apple, Banana and Apricot and the search "ap", the
     * rows get S.No. 1 and 3, and filteredlist becomes [Apple, Apricot].
     */
    private void loadDataInTableModel(MABTableModel model, String searchText) {
        int i = 1;
        if (filteredlist != null) {
            filteredlist.clear();
        } else {
            filteredlist = new ArrayList<>();
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        String marginType;
        int rowCount = 0;
        // The array is sized to the full list. When the search drops items, the trailing slots
        // stay null, and rowCount counts only the filled ones.
        Object[][] data = new Object[list.size()][COLUMN_NAMES.length];
        for (Item item : list) {
            // A null or empty search matches everything. Otherwise the match is a case-insensitive
            // substring test on the name.
            if (searchText == null || searchText.isEmpty() || item.getName().toLowerCase().contains(searchText.toLowerCase())) {
                // Any margin type other than the percentage constant is shown as "Amount".
                marginType = item.getProfitMarginType() == Constants.PROFIT_MARGIN_TYPE_PERCENTAGE ? "Percentage" : "Amount";
                // The twelve values follow COLUMN_NAMES in order. A null barcode becomes an empty
                // string, and the Operation cell gets no value here, being drawn by the renderer
                // set on that column.
                Object[] row = new Object[]{
                    i, item.getName(),
                    item.getBarCode() != null ? item.getBarCode() : "",
                    item.getDescription(), item.getPer(),
                    NumberUtil.getValue2Digit(item.getPurchaseRate()),
                    marginType,
                    NumberUtil.getValue2Digit(item.getProfitMargin()),
                    NumberUtil.getValue2Digit(item.getSaleRate()),
                    NumberUtil.getValue2Digit(item.getDiscountRate()),
                    item.getHsnCode(),
                    NumberUtil.getValue2Digit(item.getGstRate())
                };
                // Adding the model row, the data slot and the filteredlist entry together keeps
                // all three aligned by index.
                model.addRow(row);
                data[rowCount++] = row;
                filteredlist.add(item);
            }
            i++;
        }
        model.setData(data);
    }

    /**
     * These three arrays are parallel by column position, thirteen entries each, so changing one
     * means changing the others. As instance fields, they are set before the constructor body
     * runs, even though they are declared below it.
     */
    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Item name", "Barcode", "Desription", "Per", "Purchase Rate", "Profit Type", "Margin Value", "Sale Rate", "Disc(%)", "HSN", "GST(%)", "Operation"};
    /**
     * Preferred pixel widths for each column.
     */
    private final int[] columnsWith = new int[]{50, 180, 100, 90, 70, 90, 90, 90, 90, 90, 90, 90, 70};
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class, Float.class, String.class, Float.class, Float.class, Float.class, String.class, Float.class, javax.swing.JButton.class};

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        tfSearch = new javax.swing.JTextField();
        btnRefesh = new javax.swing.JButton();
        btnAdd = new javax.swing.JButton();

        jButton1.setText("jButton1");

        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Product List");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jScrollPane1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // This placeholder model is replaced in the constructor.
        tableList.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Rows are 30 pixels tall, leaving room for the button drawn in the Operation column.
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        jLabel2.setText("Search by Item Name");
        jLabel2.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));

        // The filter is triggered on every typed key, not on Enter.
        tfSearch.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfSearchKeyTyped(evt);
            }
        });

        btnRefesh.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/ic_refresh.png"))); // NOI18N
        btnRefesh.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnRefesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRefeshActionPerformed(evt);
            }
        });

        btnAdd.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAdd.setText("Add New Item");
        btnAdd.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        // The title sits above one row holding the search label, the field and the add button,
        // with refresh pushed to the right. The table below takes the remaining space.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jScrollPane1)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(tfSearch, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(btnAdd)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnRefesh)
                        .addGap(18, 18, 18))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(tfSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnAdd)))
                    .addComponent(btnRefesh))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 715, Short.MAX_VALUE)
                .addGap(31, 31, 31))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void tfSearchKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfSearchKeyTyped
        // keyTyped comes before the field's text changes, so the filter runs once the key has
        // been handled, on the field's text as it then stands (a character added or deleted).
        SwingUtilities.invokeLater(() -> filter(this.tfSearch.getText()));
    }//GEN-LAST:event_tfSearchKeyTyped

    private void btnRefeshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRefeshActionPerformed
        // reloadData's outcome, success or failure, is shown in a dialog.
        String msg = reloadData();
        JOptionPane.showMessageDialog(null, msg);
    }//GEN-LAST:event_btnRefeshActionPerformed

    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
        // A null item means the dialog adds a new item. The dialog is modal, so setVisible blocks
        // until it closes.
        AddUpdateItemDialog addDialog = new AddUpdateItemDialog(null, true, null, this);
        addDialog.setLocationRelativeTo(null);
        addDialog.setVisible(true);
    }//GEN-LAST:event_btnAddActionPerformed

    private void openUpdateDiadlog(int index) {
        if (Util.hasPermission(Constants.PERMISSION_UPDATE, Util.getCurrentUser().getItem())) {
            // index is used directly as a position in filteredlist, that is, among the rows the
            // last load put in the model.
            AddUpdateItemDialog updateDialog = new AddUpdateItemDialog(null, true, filteredlist.get(index), this);
            updateDialog.setLocationRelativeTo(null);
            updateDialog.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }

    @Override
    public String reloadData() {
        String msg;
        try {
            list = itemService.getAll();
            model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true);
            loadDataInTableModel(model, null);
            tableList.setModel(model);

            // setModel recreated the columns, which drops their widths and renderer, so both are
            // applied again.
            TableColumnModel columnModel = tableList.getColumnModel();
            for (int j = 0; j < columnModel.getColumnCount(); j++) {
                columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
            }

            tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            TableCellRenderer buttonRenderer = new MABTableButtonRenderer();
            tableList.getColumn("Operation").setCellRenderer(buttonRenderer);
            // Re-lays out the table after its columns have changed.
            tableList.revalidate();
            msg = "Refreshed successfully.";
        } catch (Exception e) {
            e.printStackTrace();
            msg = "Refresh failed. Please try again. ";
        }
        return msg;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAdd;
    /**
     * The refresh button shows only an icon and calls reloadData.
     */
    private javax.swing.JButton btnRefesh;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    /**
     * The search box, read on each typed key.
     */
    private javax.swing.JTextField tfSearch;
    // End of variables declaration//GEN-END:variables
}
