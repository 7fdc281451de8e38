package com.app.vs.software.manageanybusiness.customer;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.util.Constants;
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

/**
 * Customer List (isCustomer true) or Party List (false), as ProductListJInternalFrame lists items.
 */
public class CustomerListJInternalFrame extends javax.swing.JInternalFrame implements ReloadDataFromDBCallBack {

    private final boolean isCustomer;
    private List<Customer> list = new ArrayList<>();
    private final List<Customer> filteredlist = new ArrayList<>();
    private final CustomerService customerService;

    public CustomerListJInternalFrame(boolean isCustomer) {
        initComponents();
        this.isCustomer = isCustomer;
        customerService = new CustomerService();
        btnRefesh.setOpaque(false);
        btnRefesh.setContentAreaFilled(false);
        btnRefesh.setBorderPainted(false);
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);
        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        if (!isCustomer) {
            jLabel1.setText("Party List");
            btnAdd.setText("Add New Party");
        }

        tableList.setShowGrid(true);
        tableList.setAutoCreateRowSorter(true);
        reloadData();
        // Added once: setModel in reloadData keeps the listener on the table.
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> openUpdateDiadlog(row)));

        if (!Util.hasPermission(Constants.PERMISSION_CREATE, permission())) {
            btnAdd.setVisible(false);
        }
        pack();
    }

    private int permission() {
        return isCustomer ? Util.getCurrentUser().getCustomer() : Util.getCurrentUser().getParty();
    }

    private void filter(String searchText) {
        MABTableModel currentModel = (MABTableModel) tableList.getModel();
        currentModel.setRowCount(0);
        loadDataInTableModel(currentModel, searchText);
        currentModel.fireTableDataChanged();
    }

    /**
     * Rebuilds filteredlist, index-aligned with the rows added; S.No. is the position in the full
     * list. A null or empty searchText matches all, else a case-insensitive substring of the name.
     */
    private void loadDataInTableModel(MABTableModel model, String searchText) {
        filteredlist.clear();
        int i = 1;
        int rowCount = 0;
        // Set first and filled before each addRow, so a sorted table reads the new rows.
        Object[][] data = new Object[list.size()][];
        model.setData(data);
        for (Customer customer : list) {
            if (searchText == null || searchText.isEmpty() || customer.getName().toLowerCase().contains(searchText.toLowerCase())) {
                Object[] row = new Object[]{
                    i, customer.getName(), customer.getMobileNum(), customer.getGSTIN(),
                    customer.getAddress() != null ? customer.getAddress().getState() : ""
                };
                data[rowCount++] = row;
                model.addRow(row);
                filteredlist.add(customer);
            }
            i++;
        }
    }

    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Name", "Mobile", "GSTIN", "State", "Operation"};
    private final int[] columnsWith = new int[]{50, 220, 120, 160, 160, 70};
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class, javax.swing.JButton.class};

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
        jLabel1.setText("Customer List");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jScrollPane1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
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
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        jLabel2.setText("Search by Name");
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
        btnAdd.setText("Add New Customer");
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
        AddUpdateCustomerDialog addDialog = new AddUpdateCustomerDialog(null, true, null, this, isCustomer);
        addDialog.setLocationRelativeTo(null);
        addDialog.setVisible(true);
    }//GEN-LAST:event_btnAddActionPerformed

    private void openUpdateDiadlog(int index) {
        if (Util.hasPermission(Constants.PERMISSION_UPDATE, permission())) {
            AddUpdateCustomerDialog updateDialog = new AddUpdateCustomerDialog(null, true, filteredlist.get(index), this, isCustomer);
            updateDialog.setLocationRelativeTo(null);
            updateDialog.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, Constants.PERMISSION_NOT_MESSAGE);
        }
    }

    /**
     * Refetches the full list with no search applied; any exception gives the failure message.
     */
    @Override
    public String reloadData() {
        try {
            list = isCustomer ? customerService.getAllCustomer() : customerService.getAllParty();
            MABTableModel model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true);
            loadDataInTableModel(model, null);
            // setModel rebuilds the columns, so widths and the Operation renderer are set again.
            tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tableList.setModel(model);
            TableColumnModel columnModel = tableList.getColumnModel();
            for (int j = 0; j < columnModel.getColumnCount(); j++) {
                columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
            }
            tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
            tableList.revalidate();
            return Constants.REFRESH_SUCCESS_MESSAGE;
        } catch (Exception e) {
            e.printStackTrace();
            return Constants.REFRESH_ERROR_MESSAGE;
        }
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
