package com.app.vs.software.manageanybusiness.payment;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.NewPurchaseService;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.PaymentService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Sale payments (type 0) or purchase payments (type 1) in a date range, of all customers or
 * parties or of one. Open shows the payment's bill in AddUpdatePaymentDialog.
 */
public class PaymentBooktJInternalFrame extends javax.swing.JInternalFrame {

    private final int type;
    private List<Customer> customerList;
    private List<Payment> list = new ArrayList<Payment>();
    private MABTableModel model;
    private final PaymentService paymentService;
    private final NewSaleService saleService;
    private final NewPurchaseService purchaseService;

    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Name", "Invoice#", "Date", "Amount", "Method", "Operation"};
    private final int[] columnsWith = new int[]{50, 180, 120, 100, 120, 120, 80};
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class, String.class, javax.swing.JButton.class};

    public PaymentBooktJInternalFrame(int type) {
        initComponents();
        this.type = type;
        AutoCompleteDecorator.decorate(cbCustomer);
        paymentService = new PaymentService();
        saleService = new NewSaleService();
        purchaseService = new NewPurchaseService();
        CustomerService customerService = new CustomerService();

        if (type == Constants.TYPE_PURCHASE) {
            jLabel1.setText("Purchase Payment");
            jLabel2.setText("Party");
            customerList = customerService.getAllParty();
        } else {
            customerList = customerService.getAllCustomer();
        }
        // "All" at index 0, so a selected index i is customerList.get(i - 1).
        cbCustomer.addItem("All");
        for (Customer c : customerList) {
            String name = c.getName();
            if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
                name = name + "-" + c.getMobileNum();
            }
            cbCustomer.addItem(name);
        }

        final long DAY_IN_MS = 1000 * 60 * 60 * 24;
        dcFrom.setDate(new Date(System.currentTimeMillis() - (7 * DAY_IN_MS)));// last 7 days
        dcTo.setDate(new Date());

        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);


        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        tableList.setShowGrid(true);
        tableList.setAutoCreateRowSorter(true);
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> openDetails(row)));
        search();
        pack();
    }

    private void search() {
        String from = DateUtil.getDateString(dcFrom.getDate());
        String to = DateUtil.getDateString(dcTo.getDate());
        long customerId = -1;
        int selected = cbCustomer.getSelectedIndex();
        if (selected > 0) {
            customerId = customerList.get(selected - 1).getNewId();
        }
        list = new ArrayList<Payment>();
        for (Payment p : paymentService.getAllPayment(customerId, from, to, type)) {
            // With a customer the service returns payments of both types.
            if (p.getType() == type) {
                list.add(p);
            }
        }

        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true, "Open");
        Object[][] data = new Object[list.size()][COLUMN_NAMES.length];
        for (int i = 0; i < list.size(); i++) {
            Payment p = list.get(i);
            data[i] = new Object[]{i + 1, p.getCustomerName(), p.getOldInvoiceId(),
                DateUtil.getDisplayDateString(p.getPaymentDate()), NumberUtil.getRsString(p.getAmount()),
                p.getPaymentMethod(), null};
            model.addRow(data[i]);
        }
        model.setData(data);

        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
        tableList.revalidate();
    }

    /**
     * Opens the bill of the payment at this model row, then reloads the list.
     */
    private void openDetails(int row) {
        Payment p = list.get(row);
        AddUpdatePaymentDialog dialog = null;
        if (type == Constants.TYPE_PURCHASE) {
            NewPurchase purchase = purchaseService.getById(p.getInvoiceId());
            if (purchase != null) {
                dialog = new AddUpdatePaymentDialog(null, true, type, null, purchase);
            }
        } else {
            NewSale sale = saleService.getById(p.getInvoiceId());
            if (sale != null) {
                dialog = new AddUpdatePaymentDialog(null, true, type, sale, null);
            }
        }
        if (dialog != null) {
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            search();
        } else {
            JOptionPane.showMessageDialog(null, "No more details found. The related bill with this payment is already deleted.");
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        cbCustomer = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        dcFrom = new com.toedter.calendar.JDateChooser();
        jLabel7 = new javax.swing.JLabel();
        dcTo = new com.toedter.calendar.JDateChooser();
        btnSearch = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();

        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Sale Payment");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jLabel2.setText("Customer");
        jLabel2.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));

        jLabel4.setText("From");

        jLabel7.setText("To");

        btnSearch.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSearch.setText("Search");
        btnSearch.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchActionPerformed(evt);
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
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cbCustomer, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel4)
                        .addGap(12, 12, 12)
                        .addComponent(dcFrom, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel7)
                        .addGap(12, 12, 12)
                        .addComponent(dcTo, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(btnSearch))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(cbCustomer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(dcFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(dcTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSearch))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSearchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSearchActionPerformed
        search();
    }//GEN-LAST:event_btnSearchActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnSearch;
    private javax.swing.JComboBox<String> cbCustomer;
    private com.toedter.calendar.JDateChooser dcFrom;
    private com.toedter.calendar.JDateChooser dcTo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    // End of variables declaration//GEN-END:variables
}
