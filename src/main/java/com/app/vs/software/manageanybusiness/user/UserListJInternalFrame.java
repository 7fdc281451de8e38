package com.app.vs.software.manageanybusiness.user;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.User;
import com.app.vs.software.manageanybusiness.service.UserService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.app.vs.software.manageanybusiness.util.ui.ReloadDataFromDBCallBack;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Lists the users with their type and each module's permission; Add and Edit open
 * AddUpdateUserDialog.
 */
public class UserListJInternalFrame extends javax.swing.JInternalFrame implements ReloadDataFromDBCallBack {

    static final String[] USER_TYPES = {"Admin", "User"};

    private List<User> list = new ArrayList<User>();
    private MABTableModel model;
    private final UserService userService;

    public UserListJInternalFrame() {
        initComponents();
        userService = new UserService();
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        tableList.setShowGrid(true);
        tableList.setAutoCreateRowSorter(true);
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> {
            AddUpdateUserDialog dialog = new AddUpdateUserDialog(null, true, list.get(row), this);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        }));
        reloadData();
        pack();
    }

    @Override
    public String reloadData() {
        String msg;
        try {
            list = userService.getAll();
            model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true);
            Object[][] data = new Object[list.size()][COLUMN_NAMES.length];
            int i = 0;
            for (User user : list) {
                int[] values = {user.getInvoice(), user.getPurchase(), user.getItem(), user.getStock(),
                    user.getCustomer(), user.getParty(), user.getPayment()};
                Object[] row = new Object[COLUMN_NAMES.length];
                row[0] = i + 1;
                row[1] = user.getUsername();
                row[2] = user.getUserType() < USER_TYPES.length ? USER_TYPES[user.getUserType()] : String.valueOf(user.getUserType());
                for (int j = 0; j < values.length; j++) {
                    row[3 + j] = Constants.PERMISSIONS[values[j]];
                }
                model.addRow(row);
                data[i++] = row;
            }
            model.setData(data);
            tableList.setModel(model);
            tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
            msg = Constants.REFRESH_SUCCESS_MESSAGE;
        } catch (Exception e) {
            e.printStackTrace();
            msg = Constants.REFRESH_ERROR_MESSAGE;
        }
        return msg;
    }

    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Username", "Type", "Invoice", "Purchase", "Item", "Stock", "Customer", "Party", "Payment", "Operation"};
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, javax.swing.JButton.class};

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        btnAdd = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();

        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Users");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 1));

        btnAdd.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAdd.setText("Add New User");
        btnAdd.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        jScrollPane1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnAdd))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(btnAdd))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                .addGap(31, 31, 31))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
        AddUpdateUserDialog dialog = new AddUpdateUserDialog(null, true, null, this);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }//GEN-LAST:event_btnAddActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAdd;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    // End of variables declaration//GEN-END:variables
}
