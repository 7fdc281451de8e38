/*
 * Swing dialog that lists the payments already recorded for one sale or purchase and records a new
 * one. The constructor copies the bill's totals into fields, fills the summary labels, loads the
 * payment rows from PaymentService and hides the Save button when the current user lacks create
 * permission on payments. On Save, the amount, date, method and bank are checked in turn. A
 * Payment is then saved, and the same bill object passed in gets its paid amount and status
 * updated through its service before the dialog closes. The cached totals are read once and not
 * refreshed, since the dialog closes after each successful save.
 */
package com.app.vs.software.manageanybusiness.payment;

import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.service.NewPurchaseService;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.PaymentService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.Validation;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;

import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.TableColumnModel;

/**
 * The payments of one bill (a sale for type 0, a purchase for type 1) and a form to add one more.
 * A saved payment raises the bill's paid amount and sets its payment status.
 */
public class AddUpdatePaymentDialog extends javax.swing.JDialog {

    /**
     * Chooses the bill: a value equal to Constants.TYPE_SALE means the sale and any other value
     * the purchase; it is also stored on each new Payment and used to load the list.
     */
    private final int type;
    private final NewSale sale;
    private final NewPurchase purchase;
    private final PaymentService paymentService;
    private final NewSaleService saleService;
    private final NewPurchaseService purchaseService;
    /**
     * The fields from billId to settlementAmount are copied from the chosen bill once in the
     * constructor; getDue and the save handler read these copies, not the bill.
     */
    private Long billId;
    private String invoiceNum;
    private Long customerId;
    private String customerName;
    /**
     * netAmount is a double while paid and settlement are floats, so getDue mixes both precisions.
     */
    private double netAmount;
    private float paidAmount;
    private float settlementAmount;

    /**
     * Headers of the payment table; the amount column is declared String because it holds the text
     * from NumberUtil.getRsString.
     */
    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Date", "Amount", "Method", "Bank"};
    /**
     * Preferred widths in pixels, one per column in the same order as COLUMN_NAMES; the width loop
     * indexes this array by table column, so both must keep the same length.
     */
    private final int[] columnsWith = new int[]{50, 100, 100, 120, 150};
    /**
     * Column classes in the same order as COLUMN_NAMES, handed to MABTableModel along with them.
     */
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class};

    /**
     * Type 0 reads the sale, type 1 the purchase; the other bill may be null.
     */
    public AddUpdatePaymentDialog(java.awt.Frame parent, boolean modal, int type, NewSale sale, NewPurchase purchase) {
        // initComponents must run first: every label, field and table used below is created there
        // and is null before it.
        super(parent, modal);
        initComponents();
        this.type = type;
        this.sale = sale;
        this.purchase = purchase;
        paymentService = new PaymentService();
        saleService = new NewSaleService();
        purchaseService = new NewPurchaseService();

        // The bill for the chosen type must be non-null, or reading its getters throws
        // NullPointerException.
        if (type == Constants.TYPE_SALE) {
            billId = sale.getNewId();
            invoiceNum = sale.getInvoiceNum();
            customerId = sale.getCustomerId();
            customerName = sale.getCustomerName();
            netAmount = sale.getNetAmount();
            paidAmount = sale.getPaidAmount();
            settlementAmount = sale.getSettlementAmount();
        } else {
            // Overrides the title that initComponents set to Sale Payment.
            jLabel1.setText("Purchase Payment");
            billId = purchase.getNewId();
            invoiceNum = purchase.getInvoiceNum();
            customerId = purchase.getCustomerId();
            customerName = purchase.getCustomerName();
            netAmount = purchase.getNetAmount();
            paidAmount = purchase.getPaidAmount();
            settlementAmount = purchase.getSettlementAmount();
        }
        lblInvoice.setText(invoiceNum);
        lblName.setText(customerName);
        lblNet.setText(NumberUtil.getRsString(netAmount));
        lblPaid.setText(NumberUtil.getRsString(paidAmount));
        // For example, a net of 1000 with 400 paid and 100 settled shows a due of 500.
        lblDue.setText(NumberUtil.getRsString(getDue(paidAmount)));
        // The date picker starts at today.
        dcDate.setDate(new Date());

        // Resizing is off while the preferred widths are set, then switched to
        // AUTO_RESIZE_LAST_COLUMN at the end so the last column absorbs any spare width.
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setShowGrid(true);
        MABTableModel model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, false);
        // Payments are looked up by the bill's generated newId and the dialog type, the same
        // invoiceId and type values written on save.
        List<Payment> list = paymentService.getAllPaymentByInvoiceId(billId, type);
        Object[][] data = new Object[list.size()][COLUMN_NAMES.length];
        for (int i = 0; i < list.size(); i++) {
            Payment p = list.get(i);
            // Each payment becomes one row, numbered from 1 in list order, with its date in
            // display form and its amount as formatted text; two payments give rows 1 and 2.
            data[i] = new Object[]{i + 1, DateUtil.getDisplayDateString(p.getPaymentDate()),
                NumberUtil.getRsString(p.getAmount()), p.getPaymentMethod(), p.getBankName()};
            // Each row is added to the model here and is also part of the array handed to setData
            // below.
            model.addRow(data[i]);
        }
        model.setData(data);
        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        // The loop runs over the table's columns and reads columnsWith by the same index.
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // Only the Save button is hidden without create permission; the table and form stay
        // visible.
        if (!Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getPayment())) {
            btnSave.setVisible(false);
        }
        // Packs again after the labels and table are filled, so the dialog sizes to their content.
        pack();
    }

    /**
     * Due = net - (paid + settlement), to two places.
     */
    private double getDue(float paid) {
        // paid plus settlement is summed as a float and then subtracted from the double net; with
        // net 1000, paid 400 and settlement 100 this gives 500.0, and once paid reaches 900 it
        // gives 0.
        return NumberUtil.getValue2Digit(netAmount - (paid + settlementAmount));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblInvoice = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        lblName = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lblNet = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblPaid = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        lblDue = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();
        jLabel7 = new javax.swing.JLabel();
        dcDate = new com.toedter.calendar.JDateChooser();
        jLabel8 = new javax.swing.JLabel();
        tfAmount = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        cbMethod = new javax.swing.JComboBox<>();
        jLabel10 = new javax.swing.JLabel();
        cbBank = new javax.swing.JComboBox<>();
        btnSave = new javax.swing.JButton();
        lblError = new javax.swing.JLabel();

        // Closing the window disposes of the dialog rather than hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        // Default title; the constructor replaces it for purchases.
        jLabel1.setText("Sale Payment");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jLabel2.setText("Invoice#");
        jLabel3.setText("Name");
        jLabel4.setText("Net Amount");
        jLabel5.setText("Paid");
        jLabel6.setText("Due");

        lblInvoice.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblName.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblNet.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblPaid.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblDue.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N

        tableList.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        jLabel7.setText("Date");
        jLabel8.setText("Amount");

        // Every typed key passes through tfAmountKeyTyped before it reaches the field's text.
        tfAmount.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfAmountKeyTyped(evt);
            }
        });

        jLabel9.setText("Method");

        cbMethod.setModel(new javax.swing.DefaultComboBoxModel<>(Constants.PAYMENT_METHODS));
        // Until this listener first fires, cbBank keeps its default enabled state, whatever method
        // is shown.
        cbMethod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbMethodActionPerformed(evt);
            }
        });

        jLabel10.setText("Bank");

        cbBank.setModel(new javax.swing.DefaultComboBoxModel<>(Constants.BANK_NAMES));

        btnSave.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSave.setText("Add Payment");
        btnSave.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        lblError.setForeground(new java.awt.Color(255, 0, 0));
        // Two spaces give the error label a text height when pack runs, so later messages fit the
        // space already laid out.
        lblError.setText("  ");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally: the title, then a caption column beside a value column, the table at a
        // fixed 520 wide, the form captions, inputs and Save button side by side, and the error
        // label last.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4)
                            .addComponent(jLabel5)
                            .addComponent(jLabel6))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblInvoice)
                            .addComponent(lblName)
                            .addComponent(lblNet)
                            .addComponent(lblPaid)
                            .addComponent(lblDue)))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 520, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel7)
                            .addComponent(jLabel8)
                            .addComponent(jLabel9)
                            .addComponent(jLabel10))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(dcDate, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .addComponent(tfAmount)
                            .addComponent(cbMethod, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(cbBank, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addComponent(btnSave))
                    .addComponent(lblError))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the table has a fixed height of 180, and the Save button shares the baseline
        // row of the method combo.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(lblInvoice))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(lblName))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(lblNet))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(lblPaid))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(lblDue))
                .addGap(12, 12, 12)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(dcDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(tfAmount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(cbMethod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSave))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(cbBank, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblError)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // This pack sizes the empty form; the constructor packs again after filling it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hands each keystroke and the amount field to Validation.acceptOnlyTwoDigitAfterDecimal;
     * Swing inserts a typed key only if the listener leaves it unconsumed.
     */
    private void tfAmountKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfAmountKeyTyped
        Validation.acceptOnlyTwoDigitAfterDecimal(evt, tfAmount);
    }//GEN-LAST:event_tfAmountKeyTyped

    /**
     * Compares the selection with the exact string CASH; any other item, or no selection, leaves
     * the bank list enabled.
     */
    private void cbMethodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbMethodActionPerformed
        // A bank is asked for every method but cash.
        cbBank.setEnabled(!"CASH".equals(cbMethod.getSelectedItem()));
    }//GEN-LAST:event_cbMethodActionPerformed

    /**
     * Checks run in a fixed order, and each failure returns without saving: amount, the limit
     * against the due, date, method, then bank for non-cash methods. Amount errors use a popup;
     * the date error goes to the red label, and the method and bank checks are handed that label.
     */
    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        float amount;
        try {
            // Blank or non-numeric text throws NumberFormatException and becomes 0, so it fails
            // the positive check with the same message as a zero or negative amount.
            amount = Float.parseFloat(tfAmount.getText().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            JOptionPane.showMessageDialog(null, "Please enter valid amount.");
            return;
        }
        // The due comes from the paid amount cached in the constructor, not re-read from the bill.
        double due = getDue(paidAmount);
        // The entered amount is rounded by getValue2Digit before the comparison; with 500.00 due,
        // 500 passes and 500.01 is refused.
        if (NumberUtil.getValue2Digit((double) amount) > due) {
            JOptionPane.showMessageDialog(null, "Amount can not be more than the due amount " + NumberUtil.getRsString(due) + ".");
            return;
        }
        // isCash is fixed here and used both to skip the bank check and to blank the bank name on
        // save.
        boolean isCash = "CASH".equals(cbMethod.getSelectedItem());
        if (dcDate.getDate() == null) {
            lblError.setText("Error: Please select date.");
            return;
        }
        // The bank check runs only for non-cash methods and only after the method check passes,
        // because || and && stop at the first deciding result.
        if (!Validation.isSelectedAnyOption(cbMethod.getSelectedIndex(), "payment method", lblError)
                || (!isCash && !Validation.isSelectedAnyOption(cbBank.getSelectedIndex(), "bank name", lblError))) {
            return;
        }
        try {
            // id and regId of the new Payment are not set here.
            Payment payment = new Payment();
            payment.setInvoiceId(billId);
            // invoiceId gets the bill's generated key, and oldInvoiceId gets its invoice number
            // text.
            payment.setOldInvoiceId(invoiceNum);
            payment.setType(type);
            payment.setCustomerId(customerId);
            payment.setCustomerName(customerName);
            payment.setPaymentDate(DateUtil.getDateString(dcDate.getDate()));
            payment.setAmount(amount);
            payment.setPaymentMethod(cbMethod.getSelectedItem().toString());
            // Cash payments store an empty bank name even if a bank is still selected.
            payment.setBankName(isCash ? "" : cbBank.getSelectedItem().toString());
            // The payment is saved before the bill is updated; if the bill update throws, the
            // catch below runs after the payment row already exists.
            paymentService.save(payment);

            // paid is the new running total; paidAmount itself is not updated, since the dialog
            // closes on success.
            float paid = paidAmount + amount;
            double newDue = getDue(paid);
            // The status comes from the new due. With net 1000 and no settlement, paying 400
            // leaves 600, which is below net and above 0, so PARTIAL; paying the whole 1000 leaves
            // 0, so PAID. UNPAID needs the due to stay at or above net, that is, paid plus
            // settlement at or below 0.
            int status = newDue >= netAmount ? Constants.PAY_STATUS_UNPAID
                    : newDue > 0 ? Constants.PAY_STATUS_PARTIAL : Constants.PAY_STATUS_PAID;
            if (type == Constants.TYPE_SALE) {
                // The bill object passed by the caller is changed in place, so the caller sees the
                // new paid amount and status.
                sale.setPaidAmount(paid);
                sale.setPaymentStatus(status);
                saleService.update(sale);
            } else {
                purchase.setPaidAmount(paid);
                purchase.setPaymentStatus(status);
                purchaseService.update(purchase);
            }
            JOptionPane.showMessageDialog(null, Constants.SAVE_SUCCESS_MESSAGE);
            // The dialog closes after every successful save; another payment needs a new dialog.
            dispose();
        } catch (Exception e) {
            // Any exception from saving or updating is printed and reported with the generic error
            // message, and the dialog stays open.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, Constants.SAVE_ERROR_MESSAGE);
        }
    }//GEN-LAST:event_btnSaveActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnSave;
    private javax.swing.JComboBox<String> cbBank;
    private javax.swing.JComboBox<String> cbMethod;
    private com.toedter.calendar.JDateChooser dcDate;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblDue;
    private javax.swing.JLabel lblError;
    private javax.swing.JLabel lblInvoice;
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblNet;
    private javax.swing.JLabel lblPaid;
    /**
     * Its model is built once in the constructor and is not rebuilt after a save.
     */
    private javax.swing.JTable tableList;
    private javax.swing.JTextField tfAmount;
    // End of variables declaration//GEN-END:variables
}
