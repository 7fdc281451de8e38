/*
 * Shows purchase bills filtered by party, date range and pay status in a table, and sends a
 * clicked row either to a read-only view or to a payment dialog. The constructor builds the form,
 * fills the party combo from partyList and runs search once. Each later search, from the button or
 * after a payment, reloads list from NewPurchaseService and rebuilds the table model. The table
 * rows are built from list in the same order, so the row index the mouse listener reports picks
 * the purchase passed to openPurchase. The party and status combos map to service arguments by
 * index, so their item order must stay fixed.
 */
package com.app.vs.software.manageanybusiness.purchase;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.payment.AddUpdatePaymentDialog;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.NewPurchaseService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Lists purchase bills by party, date range and pay status; a row opens the purchase or takes a
 * payment against it.
 */
public class PurchaseBooktJInternalFrame extends javax.swing.JInternalFrame {

    /**
     * Parties in the order their names were added to cbParty after "All", so combo index n maps to
     * partyList index n - 1.
     */
    private List<Customer> partyList = new ArrayList<Customer>();
    /**
     * Purchases from the last search, where table row i was built from list.get(i); replaced on
     * every search, and the click callback reads this field at click time, so it sees the current
     * result.
     */
    private List<NewPurchase> list = new ArrayList<NewPurchase>();
    /**
     * Rebuilt by each search, and the fresh model replaces the previous one in tableList.
     */
    private MABTableModel model;
    private final NewPurchaseService purchaseService;
    private final CustomerService customerService;

    /**
     * The steps run in a fixed order. initComponents must create cbParty, dcFrom, dcTo and
     * tableList before they are decorated or set. The services and the party list must exist
     * before the first search at the end.
     */
    public PurchaseBooktJInternalFrame() {
        initComponents();
        AutoCompleteDecorator.decorate(cbParty);
        purchaseService = new NewPurchaseService();
        customerService = new CustomerService();
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        // "All" at index 0 shifts every party by one.
        partyList = customerService.getAllParty();
        cbParty.addItem("All");
        for (Customer c : partyList) {
            String name = c.getName();
            // A mobile number is appended only when it has text after trimming. For example, name
            // "Traders" with mobile "12345" shows "Traders-12345", while a null or blank mobile
            // shows just "Traders".
            if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
                name = name + "-" + c.getMobileNum();
            }
            cbParty.addItem(name);
        }
        // Declared long, so 7 * DAY_IN_MS is worked out in long arithmetic as 604,800,000 ms. The
        // start date defaults to seven days before now and the end date to the current moment.
        final long DAY_IN_MS = 1000 * 60 * 60 * 24;
        dcFrom.setDate(new Date(System.currentTimeMillis() - (7 * DAY_IN_MS)));
        dcTo.setDate(new Date());

        tableList.setShowGrid(true);
        tableList.setAutoCreateRowSorter(true);
        // When the listener accepts a click, it calls back with the table row and column; the row
        // indexes list and the column is not used.
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> openPurchase(list.get(row))));
        // Fills the table for the default filters before pack sizes the frame around it.
        search();
        pack();
    }

    private void search() {
        // getSelectedIndex is -1 when text typed into the editable combo matches no item, which,
        // like "All" at 0, sends partyId -1. Index 3 sends the id of partyList.get(2).
        int selected = cbParty.getSelectedIndex();
        long partyId = selected > 0 ? partyList.get(selected - 1).getNewId() : -1;
        // Index 0 "All" gives -1, which the service treats as every status.
        int status = cbStatus.getSelectedIndex() - 1;
        // Dates go as strings formatted by DateUtil. Status values -1, 0, 1 and 2 follow the
        // cbStatus order All, Unpaid, Partly Paid and Paid, and only bills of Constants.TYPE_BILL
        // are requested.
        list = purchaseService.getAllNewPurchase(partyId, DateUtil.getDateString(dcFrom.getDate()),
                DateUtil.getDateString(dcTo.getDate()), status, Constants.TYPE_BILL);

        // A new model is made for each search. Its names and classes come from the instance fields
        // below, which Java initialises before the constructor body runs, so they are ready for
        // the first call.
        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true, "Open");
        Object[][] data = new Object[list.size()][COLUMN_NAMES.length];
        for (int i = 0; i < list.size(); i++) {
            NewPurchase p = list.get(i);
            // Settlement counts as paid: net 1000, paid 600 and settlement 50 show Paid 650 and
            // Due 350.
            double paid = p.getPaidAmount() + p.getSettlementAmount();
            Object[] row = new Object[]{i + 1, p.getInvoiceNum(), DateUtil.getDisplayDateString(p.getBillDate()),
                p.getCustomerName(), NumberUtil.getRsString(p.getNetAmount()), NumberUtil.getRsString(paid),
                NumberUtil.getRsString(p.getNetAmount() - paid)};
            model.addRow(row);
            data[i] = row;
        }
        model.setData(data);
        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        // columnsWith is read by column position, so it needs an entry for every column the model
        // reports: eight, matching COLUMN_NAMES.
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Looked up by header text, so this string must stay equal to the last COLUMN_NAMES entry.
        tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
    }

    private void openPurchase(NewPurchase purchase) {
        // showOptionDialog returns the index of the chosen option, or -1 if the dialog is closed.
        // Both -1 and 2 (Cancel) fall through and do nothing.
        Object[] options = {"View", "Add Payment", "Cancel"};
        int choice = JOptionPane.showOptionDialog(null, "Purchase Invoice# " + purchase.getInvoiceNum(), "Purchase",
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (choice == 0) {
            // The view opens in the same desktop pane as this frame and shows the purchase object
            // as loaded by the last search.
            ViewNewPurchaseJInternalFrame frame = new ViewNewPurchaseJInternalFrame(purchase);
            getDesktopPane().add(frame);
            frame.setVisible(true);
        } else if (choice == 1) {
            // Checked before the dialog opens: without create permission on payments, the user
            // sees the message and no dialog appears.
            if (!Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getPayment())) {
                JOptionPane.showMessageDialog(null, Constants.PERMISSION_NOT_MESSAGE);
                return;
            }
            AddUpdatePaymentDialog dialog = new AddUpdatePaymentDialog(null, true, Constants.TYPE_PURCHASE, null, purchase);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            // The dialog is modal: the paid and due columns are read again once it closes.
            search();
        }
    }

    /**
     * The header count sets the column count of each model, and it must match columnsWith and
     * COLUMN_CLASSES entry for entry.
     */
    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Invoice#", "Date", "Party", "Net Amount", "Paid", "Due", "Operation"};
    private final int[] columnsWith = new int[]{50, 120, 100, 200, 120, 120, 120, 80};
    /**
     * The JButton class on the Operation column pairs with the button renderer that search
     * installs on it.
     */
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, javax.swing.JButton.class};

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        cbParty = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        dcFrom = new com.toedter.calendar.JDateChooser();
        jLabel4 = new javax.swing.JLabel();
        dcTo = new com.toedter.calendar.JDateChooser();
        jLabel5 = new javax.swing.JLabel();
        cbStatus = new javax.swing.JComboBox<>();
        btnSearch = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Purchase Book");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jLabel2.setText("Party");

        // Editable so AutoCompleteDecorator can match typed text against the party names.
        cbParty.setEditable(true);

        jLabel3.setText("From");

        jLabel4.setText("To");

        jLabel5.setText("Status");

        // The item order fixes the status code search sends, which is the index minus one.
        cbStatus.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Unpaid", "Partly Paid", "Paid" }));

        btnSearch.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSearch.setText("Search");
        btnSearch.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchActionPerformed(evt);
            }
        });

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the filter controls sit in one row under the title, and the table scroll
        // pane starts at 1000 px and stretches with the frame.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbParty, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcFrom, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcTo, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(28, 28, 28)
                        .addComponent(btnSearch))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the filter row is centre-aligned and the table takes the remaining height,
        // preferring 650 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(cbParty, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(dcFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(dcTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSearch))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSearchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSearchActionPerformed
        // Runs the same query as at start-up, using the filters as they stand now.
        search();
    }//GEN-LAST:event_btnSearchActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnSearch;
    /**
     * Index 0 is "All"; later items follow partyList.
     */
    private javax.swing.JComboBox<String> cbParty;
    private javax.swing.JComboBox<String> cbStatus;
    private com.toedter.calendar.JDateChooser dcFrom;
    private com.toedter.calendar.JDateChooser dcTo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    // End of variables declaration//GEN-END:variables
}
