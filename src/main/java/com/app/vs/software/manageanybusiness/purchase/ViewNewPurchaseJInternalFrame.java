/*
 * Fills a read-only view of the one purchase given to the constructor. It has header and note
 * labels, an item table built from the purchase's own lines, a payment table loaded through
 * PaymentService by the purchase id, and a totals label. Both tables go through setTable, which
 * gives every column the String class and installs a new model. Paid and due use the same formula
 * as the purchase book, so both screens show the same figures for the same purchase. Nothing is
 * written back, and Close disposes the frame.
 */
package com.app.vs.software.manageanybusiness.purchase;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.ItemPurchase;
import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.service.PaymentService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Shows one purchase read-only: header, lines, totals, what is paid and due, and its payments.
 * It has no title bar, so it sizes itself and closes with its Close button.
 */
public class ViewNewPurchaseJInternalFrame extends javax.swing.JInternalFrame {

    /**
     * Created in the constructor after initComponents and used once there to load the payments.
     */
    private final PaymentService paymentService;

    public ViewNewPurchaseJInternalFrame(NewPurchase purchase) {
        initComponents();
        paymentService = new PaymentService();
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        // Both dates go through DateUtil display formatting, and the four fields share one label
        // separated by runs of blanks.
        lblHeader.setText("Party: " + purchase.getCustomerName()
                + "     Invoice#: " + purchase.getInvoiceNum()
                + "     Bill Date: " + DateUtil.getDisplayDateString(purchase.getBillDate())
                + "     Due Date: " + DateUtil.getDisplayDateString(purchase.getDueDate()));
        // A null note shows as "Note: " with nothing after it, rather than the text null.
        lblNote.setText("Note: " + (purchase.getNote() != null ? purchase.getNote() : ""));

        List<ItemPurchase> items = purchase.getItems();
        // One row per purchase line, with ten cells in ITEM_COLUMNS order; an empty item list
        // gives an empty table.
        Object[][] data = new Object[items.size()][ITEM_COLUMNS.length];
        for (int i = 0; i < items.size(); i++) {
            ItemPurchase line = items.get(i);
            // Quantity, money and GST rate each use their own NumberUtil formatter. S.No. is i +
            // 1, so the first line shows 1.
            data[i] = new Object[]{i + 1, line.getItemName(), NumberUtil.getQtyString(line.getQty()), line.getPer(),
                NumberUtil.getRsString(line.getRate()), NumberUtil.getRsString(line.getDiscValue()),
                NumberUtil.getRsString(line.getTaxableValue()), NumberUtil.getString2Digit(line.getGstRate()),
                NumberUtil.getRsString(line.getTotalTax()), NumberUtil.getRsString(line.getTotal())};
        }
        setTable(tableItems, ITEM_COLUMNS, data);

        // Payments are loaded when the frame is built, by purchase id and TYPE_PURCHASE, rather
        // than taken from the purchase object.
        List<Payment> payments = paymentService.getAllPaymentByInvoiceId(purchase.getNewId(), Constants.TYPE_PURCHASE);
        // Reassigning data creates a new array; the item array already handed to setTable is left
        // as it was.
        data = new Object[payments.size()][PAYMENT_COLUMNS.length];
        for (int i = 0; i < payments.size(); i++) {
            Payment p = payments.get(i);
            data[i] = new Object[]{i + 1, DateUtil.getDisplayDateString(p.getPaymentDate()),
                NumberUtil.getRsString(p.getAmount()), p.getPaymentMethod()};
        }
        setTable(tablePayments, PAYMENT_COLUMNS, data);

        // Same formula as the book: net 2000 with paid 1500 and settlement 0 shows Paid 1500 and
        // Due 500.
        double paid = purchase.getPaidAmount() + purchase.getSettlementAmount();
        lblTotals.setText("Taxable: " + NumberUtil.getRsString(purchase.getTotalTaxableValue())
                + "   CGST: " + NumberUtil.getRsString(purchase.getTotalCGST())
                + "   SGST: " + NumberUtil.getRsString(purchase.getTotalSGST())
                + "   IGST: " + NumberUtil.getRsString(purchase.getTotalIGST())
                + "   Round Off: " + NumberUtil.getRsString(purchase.getRoundOff())
                + "   Net Amount: " + NumberUtil.getRsString(purchase.getNetAmount())
                + "   Paid: " + NumberUtil.getRsString(paid)
                + "   Due: " + NumberUtil.getRsString(purchase.getNetAmount() - paid));
        // Sizes the frame after all labels and tables are filled, so it fits their content.
        pack();
    }

    /**
     * A static helper shared by both tables. Every column gets String.class, the rows are both
     * added and handed to setData, and the new model replaces whatever the table held. The grid
     * and last-column resize mode are set again on each call.
     */
    private static void setTable(JTable table, String[] names, Object[][] data) {
        Class[] classes = new Class[names.length];
        java.util.Arrays.fill(classes, String.class);
        MABTableModel model = new MABTableModel(names, classes, 0, false);
        for (Object[] row : data) {
            model.addRow(row);
        }
        model.setData(data);
        table.setModel(model);
        table.setShowGrid(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }

    /**
     * Ten headers, one for each cell the item loop builds. Instance fields are initialised before
     * the constructor body, so they exist when it runs.
     */
    private final String[] ITEM_COLUMNS = new String[]{"S.No.", "Item name", "Qty", "Per", "Rate", "Discount", "Taxable", "GST(%)", "Tax", "Total"};
    /**
     * Four headers, for S.No. and then the date, amount and method cells built for each payment.
     */
    private final String[] PAYMENT_COLUMNS = new String[]{"S.No.", "Date", "Amount", "Method"};

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        lblHeader = new javax.swing.JLabel();
        lblNote = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableItems = new javax.swing.JTable();
        lblTotals = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tablePayments = new javax.swing.JTable();
        btnClose = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Purchase Details");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 5, 1));

        lblHeader.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N

        lblNote.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N

        tableItems.setRowHeight(25);
        jScrollPane1.setViewportView(tableItems);

        lblTotals.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Payments");

        tablePayments.setRowHeight(25);
        jScrollPane2.setViewportView(tablePayments);

        btnClose.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnClose.setText("Close");
        btnClose.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // A stretchable gap pushes the Close button to the right of the title, and the item table
        // starts at 900 px wide and grows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnClose))
                    .addComponent(lblHeader)
                    .addComponent(lblNote)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
                    .addComponent(lblTotals)
                    .addComponent(jLabel2)
                    .addComponent(jScrollPane2))
                .addContainerGap())
        );
        // Both tables grow in height, the items from 250 px and the payments from 130 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(btnClose))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblHeader)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblNote)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTotals)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCloseActionPerformed
        // dispose closes and hides the frame. The purchase book behind it keeps its table as it
        // was, since the View choice does not search again.
        dispose();
    }//GEN-LAST:event_btnCloseActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnClose;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblHeader;
    private javax.swing.JLabel lblNote;
    private javax.swing.JLabel lblTotals;
    private javax.swing.JTable tableItems;
    private javax.swing.JTable tablePayments;
    // End of variables declaration//GEN-END:variables
}
