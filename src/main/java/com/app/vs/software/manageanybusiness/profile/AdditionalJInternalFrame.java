package com.app.vs.software.manageanybusiness.profile;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.util.Constants;

import javax.swing.JOptionPane;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * The settings the other jobs read: New Sale's starting invoice number and due-date days, whether
 * a sale may go above the stock, and the automatic database backup at start.
 */
public class AdditionalJInternalFrame extends javax.swing.JInternalFrame {

    private final KeyValueService keyValueService;

    public AdditionalJInternalFrame() {
        initComponents();
        keyValueService = new KeyValueService();
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);
        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        tfStartingInvoiceNumber.setText(keyValueService.getValule(Constants.Key.STARTING_INVOICE_NUMBER, "1"));
        tfDueDate.setText(keyValueService.getValule(Constants.Key.DUE_DATE, "0"));
        cbNoStockItemInSale.setSelected("true".equals(keyValueService.getValule(Constants.Key.NO_STOCK_ITEM_IN_SALE, "true")));
        cbAutoBackup.setSelected("true".equals(keyValueService.getValule(Constants.Key.AUTO_DB_BACK, "false")));
        pack();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        tfStartingInvoiceNumber = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        tfDueDate = new javax.swing.JTextField();
        cbNoStockItemInSale = new javax.swing.JCheckBox();
        cbAutoBackup = new javax.swing.JCheckBox();
        btnSave = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Additional Settings");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jLabel2.setText("Starting Invoice Number:");

        jLabel3.setText("Due Date (days after bill date):");

        cbNoStockItemInSale.setText("Allow sale of items above the quantity in stock");

        cbAutoBackup.setText("Automatic database backup at start (once a day)");

        btnSave.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSave.setText("Save");
        btnSave.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addComponent(jLabel3))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(tfStartingInvoiceNumber, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(tfDueDate, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addComponent(cbNoStockItemInSale)
                            .addComponent(cbAutoBackup)
                            .addComponent(btnSave))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(tfStartingInvoiceNumber, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(tfDueDate, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addComponent(cbNoStockItemInSale)
                .addGap(8, 8, 8)
                .addComponent(cbAutoBackup)
                .addGap(18, 18, 18)
                .addComponent(btnSave)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        String startingNumber = tfStartingInvoiceNumber.getText().trim();
        String dueDays = tfDueDate.getText().trim();
        if (!startingNumber.matches("\\d+") || !dueDays.matches("\\d+")) {
            JOptionPane.showMessageDialog(null, "Please enter numbers only for the starting invoice number and the due date days.");
            return;
        }
        try {
            keyValueService.saveValue(Constants.Key.STARTING_INVOICE_NUMBER, startingNumber);
            keyValueService.saveValue(Constants.Key.DUE_DATE, dueDays);
            keyValueService.saveValue(Constants.Key.NO_STOCK_ITEM_IN_SALE, String.valueOf(cbNoStockItemInSale.isSelected()));
            keyValueService.saveValue(Constants.Key.AUTO_DB_BACK, String.valueOf(cbAutoBackup.isSelected()));
            JOptionPane.showMessageDialog(null, Constants.SAVE_SUCCESS_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, Constants.SAVE_ERROR_MESSAGE);
        }
    }//GEN-LAST:event_btnSaveActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnSave;
    private javax.swing.JCheckBox cbAutoBackup;
    private javax.swing.JCheckBox cbNoStockItemInSale;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField tfDueDate;
    private javax.swing.JTextField tfStartingInvoiceNumber;
    // End of variables declaration//GEN-END:variables
}
