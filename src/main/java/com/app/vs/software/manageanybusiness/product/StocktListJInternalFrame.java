package com.app.vs.software.manageanybusiness.product;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.ItemStock;
import com.app.vs.software.manageanybusiness.service.ItemStockService;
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
import javax.swing.table.TableColumnModel;

public class StocktListJInternalFrame extends javax.swing.JInternalFrame implements ReloadDataFromDBCallBack {

    private List<ItemStock> list = new ArrayList<>();
    private List<ItemStock> filteredlist = new ArrayList<>();
    private MABTableModel model;
    private final ItemStockService itemStockService;

    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Item name", "Purchase Rate", "Quantity", "Operation"};
    private final int[] columnsWith = new int[]{50, 250, 120, 120, 70};
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, Float.class, Float.class, javax.swing.JButton.class};

    /**
     * Creates new form StocktListJInternalFrame
     */
    public StocktListJInternalFrame() {
        initComponents();
        itemStockService = new ItemStockService();
        btnRefesh.setOpaque(false);
        btnRefesh.setContentAreaFilled(false);
        btnRefesh.setBorderPainted(false);
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setShowGrid(true);
        tableList.setAutoCreateRowSorter(true);
        list = itemStockService.getAll();
        setTableModel();
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> {
            openUpdateDiadlog(row);
        }));

        if (!Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getStock())) {
            btnAdd.setVisible(false);
        }
        pack();
    }

    /**
     * A new model with every row of list, then the widths and the Operation renderer, which
     * setModel drops.
     */
    private void setTableModel() {
        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true);
        loadDataInTableModel(model, null);
        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
    }

    private void filter(String searchText) {
        MABTableModel currentModel = (MABTableModel) tableList.getModel();
        currentModel.setRowCount(0);
        currentModel.getDataVector().removeAllElements();
        loadDataInTableModel(currentModel, searchText);
        currentModel.fireTableDataChanged();
    }

    /**
     * Rebuilds filteredlist, index-aligned with the rows added. S.No. is the row's position in the
     * full list, as in the product list.
     */
    private void loadDataInTableModel(MABTableModel model, String searchText) {
        int i = 1;
        filteredlist.clear();
        if (list == null) {
            list = new ArrayList<>();
        }
        int rowCount = 0;
        Object[][] data = new Object[list.size()][COLUMN_NAMES.length];
        for (ItemStock stock : list) {
            String name = stock.getName() != null ? stock.getName() : "";
            if (searchText == null || searchText.isEmpty() || name.toLowerCase().contains(searchText.toLowerCase())) {
                Object[] row = new Object[]{
                    i, name,
                    NumberUtil.getValue2Digit(stock.getPurchaseRate()),
                    stock.getQuantity()
                };
                model.addRow(row);
                data[rowCount++] = row;
                filteredlist.add(stock);
            }
            i++;
        }
        model.setData(data);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        tfSearch = new javax.swing.JTextField();
        btnRefesh = new javax.swing.JButton();
        btnAdd = new javax.swing.JButton();

        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Stock List");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jScrollPane1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        jLabel2.setText("Search by Item Name");
        jLabel2.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));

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
        btnAdd.setText("Add Stock");
        btnAdd.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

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
        JOptionPane.showMessageDialog(null, reloadData());
    }//GEN-LAST:event_btnRefeshActionPerformed

    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
        AddUpdateStockDialog addDialog = new AddUpdateStockDialog(null, true, null, this);
        addDialog.setLocationRelativeTo(null);
        addDialog.setVisible(true);
    }//GEN-LAST:event_btnAddActionPerformed

    private void openUpdateDiadlog(int index) {
        if (Util.hasPermission(Constants.PERMISSION_UPDATE, Util.getCurrentUser().getStock())) {
            AddUpdateStockDialog updateDialog = new AddUpdateStockDialog(null, true, filteredlist.get(index), this);
            updateDialog.setLocationRelativeTo(null);
            updateDialog.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, Constants.PERMISSION_NOT_MESSAGE);
        }
    }

    /**
     * Reloads every stock row, whatever tfSearch holds.
     */
    @Override
    public String reloadData() {
        String msg;
        try {
            list = itemStockService.getAll();
            setTableModel();
            tableList.revalidate();
            msg = Constants.REFRESH_SUCCESS_MESSAGE;
        } catch (Exception e) {
            e.printStackTrace();
            msg = Constants.REFRESH_ERROR_MESSAGE;
        }
        return msg;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnRefesh;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    private javax.swing.JTextField tfSearch;
    // End of variables declaration//GEN-END:variables
}
