/*
 * Lists saved estimates filtered by customer and by a bill-date range, and acts on the row whose
 * button is clicked. The constructor fills the customer combo, sets the range to the last seven
 * days, runs search once and attaches a mouse listener that passes the clicked row to
 * openEstimate. Each search replaces the table model and the field list together, so openEstimate
 * reads list by the row index the listener reports. Printing goes through the static
 * NewEstimateJInternalFrame.print, and a delete is followed by a new search.
 */
package com.app.vs.software.manageanybusiness.estimate;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.NewEstimate;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.NewEstimateService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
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
 * Estimate > Estimate Book: estimates by customer and bill date; a row's Open button prints or
 * deletes that estimate.
 */
public class EstimateBooktJInternalFrame extends javax.swing.JInternalFrame {

    /**
     * The services are created once in the constructor and kept for the frame's life.
     */
    private final NewEstimateService estimateService;
    private final CustomerService customerService;
    private final ShopProfileService shopProfileService;
    /**
     * Customers in combo order after the "All" entry; search and nothing else reads it by index.
     */
    private List<Customer> customerList = new ArrayList<>();
    /**
     * The listed estimates, in model row order.
     */
    private List<NewEstimate> list = new ArrayList<>();

    public EstimateBooktJInternalFrame() {
        initComponents();
        // Lets typing in the editable customer combo complete to one of its entries.
        AutoCompleteDecorator.decorate(cbCustomer);
        estimateService = new NewEstimateService();
        customerService = new CustomerService();
        shopProfileService = new ShopProfileService();

        // "All" at index 0, so a customer's index is one less than the combo's.
        customerList = customerService.getAllCustomer();
        cbCustomer.addItem("All");
        // Each entry is the customer's name, followed by a hyphen and the mobile number when that
        // is not blank, so two customers with the same name get different labels.
        for (Customer c : customerList) {
            String name = c.getName();
            if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
                name = name + "-" + c.getMobileNum();
            }
            cbCustomer.addItem(name);
        }
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in an int before it is stored as a
        // long; 7 * DAY_IN_MS is then computed in long as 604,800,000.
        final long DAY_IN_MS = 1000 * 60 * 60 * 24;
        // The range starts seven days before now, keeping the current time of day, and ends now.
        dcFrom.setDate(new Date(System.currentTimeMillis() - (7 * DAY_IN_MS)));
        dcTo.setDate(new Date());

        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        // The content takes its preferred size from MainMDIApplication.dimen.
        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        tableList.setShowGrid(true);
        // Lets the column headers sort the rows.
        tableList.setAutoCreateRowSorter(true);
        // Runs only after the combo and the date choosers are filled, because search reads all
        // three.
        search();
        // Attached once; search swaps the model but the listener stays on the table.
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> openEstimate(row)));
        pack();
    }

    /**
     * The names, widths and classes are parallel arrays with six entries each; adding a column
     * means changing all three, as search indexes columnsWith by the table's column count.
     */
    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Estimate No.", "Date", "Customer", "Net Amount", "Operation"};
    private final int[] columnsWith = new int[]{50, 120, 120, 250, 150, 80};
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class, javax.swing.JButton.class};

    private void search() {
        // Both bounds become strings through DateUtil.getDateString, the same conversion the New
        // Estimate frame uses for the bill date it saves.
        String from = DateUtil.getDateString(dcFrom.getDate());
        String to = DateUtil.getDateString(dcTo.getDate());
        int selected = cbCustomer.getSelectedIndex();
        // Index 0 ("All") and -1 (typed text that matches no entry) give -1 for every customer;
        // e.g. index 3 picks customerList.get(2).
        long customerId = selected > 0 ? customerList.get(selected - 1).getNewId() : -1;
        list = estimateService.getAllNewEstimate(customerId, from, to);

        // A new model is built on every search.
        MABTableModel model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true, "Open");
        Object[][] data = new Object[list.size()][];
        for (int i = 0; i < list.size(); i++) {
            NewEstimate e = list.get(i);
            // Each row carries five values: the position from 1, estimate number, display date,
            // customer name and net amount as a rupee string; the Operation column gets no value
            // and is drawn by MABTableButtonRenderer.
            data[i] = new Object[]{i + 1, e.getInvoiceNum(), DateUtil.getDisplayDateString(e.getBillDate()),
                e.getCustomerName(), NumberUtil.getRsString(e.getNetAmount())};
        }
        model.setData(data);
        for (Object[] row : data) {
            model.addRow(row);
        }
        // Auto-resize is off while preferred widths are set so each column takes its width as
        // given; afterwards the last column absorbs any spare space.
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // setModel rebuilds the columns from the new model, so the button renderer has to be
        // applied again after each search.
        tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
        tableList.revalidate();
    }

    private void openEstimate(int index) {
        // Reads the estimate from list at the row index the listener reports.
        NewEstimate estimate = list.get(index);
        Object[] options = {"Print", "Delete", "Cancel"};
        // Returns 0 for Print, 1 for Delete, 2 for Cancel and -1 when the dialog is closed; only 0
        // and 1 do anything.
        int choice = JOptionPane.showOptionDialog(null, "Estimate No. " + estimate.getInvoiceNum() + ", " + estimate.getCustomerName(),
                "Estimate", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if (choice == 0) {
            // Printing needs a shop profile; when there are several, the first is used.
            List<ShopProfile> shops = shopProfileService.getAll();
            if (shops == null || shops.isEmpty()) {
                JOptionPane.showMessageDialog(null, "Please complete Shop Profile details from Account menu.");
                return;
            }
            // The customer is loaded again by the estimate's customer id, rather than taken from
            // the combo.
            Customer customer = customerService.getById(estimate.getCustomerId());
            NewEstimateJInternalFrame.print(shops.get(0), customer, estimate);
        } else if (choice == 1) {
            try {
                // Deletes by newId; a failure is logged and reported in a dialog.
                estimateService.delete(estimate.getNewId());
                JOptionPane.showMessageDialog(null, Constants.DELETE_SUCCESS_MESSAGE);
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, Constants.DELETE_ERROR_MESSAGE);
            }
            // Runs after a delete whether it succeeded or failed, so the table and list show what
            // is stored now.
            search();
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
        jLabel3 = new javax.swing.JLabel();
        dcFrom = new com.toedter.calendar.JDateChooser();
        jLabel4 = new javax.swing.JLabel();
        dcTo = new com.toedter.calendar.JDateChooser();
        btnSearch = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();

        // No border around the frame.
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Estimate Book");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jLabel2.setText("Customer");

        // Editable so AutoCompleteDecorator can complete typed names.
        cbCustomer.setEditable(true);

        jLabel3.setText("From");

        jLabel4.setText("To");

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

        // One row of filters (customer, from, to, Search) sits under the title and above the
        // table; the table starts 800 wide and grows with the frame.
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
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbCustomer, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcFrom, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcTo, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addGap(28, 28, 28)
                        .addComponent(btnSearch))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the filters are centred on one line and the table takes all remaining height,
        // starting at 600.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(cbCustomer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(dcFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(dcTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSearch))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Re-reads the combo and both dates and rebuilds the table.
     */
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
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    // End of variables declaration//GEN-END:variables
}
