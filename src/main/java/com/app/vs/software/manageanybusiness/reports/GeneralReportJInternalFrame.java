/*
 * Builds a table of sale bills, purchase bills, credit notes, sale payments or purchase payments
 * for a date range, a name and a pay status, and can save that table as an Excel file. The
 * Generate button calls search(), which gets a record list from getBillReport or getPaymentReport:
 * the first record holds the column titles and the last holds the totals. search turns the title
 * record into columns, and loadDataInTableModel copies the remaining records into a new table
 * model. The Excel button runs search again and passes the same recordList to ExcelUtil. Changing
 * the report type reloads the name list, because purchase types list parties and the other types
 * list customers.
 */
package com.app.vs.software.manageanybusiness.reports;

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
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;

import java.awt.Desktop;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * General Report: sale and purchase bills by name, dates and pay status with their dues, credit
 * notes, and sale or purchase payments; laid out like the GST report.
 */
public class GeneralReportJInternalFrame extends javax.swing.JInternalFrame {

    /**
     * Replaced by a new model on each search, so rows from two different reports never share one
     * model.
     */
    private MABTableModel model;
    private final NewSaleService saleService;
    private final NewPurchaseService purchaseService;
    private final PaymentService paymentService;
    private final CustomerService customerService;
    /**
     * Rebuilt by search from record 0 of the current report, so it has 8 titles for bill reports
     * and 7 for payment reports.
     */
    private String[] COLUMN_NAMES = new String[]{};
    /**
     * Preferred widths by column position. search reads one entry per table column, so this array
     * needs at least as many entries as the widest report, which has 8.
     */
    private final int[] columnsWith = new int[]{50, 200, 120, 100, 120, 120, 120, 120};
    /**
     * One class per column, all String, because every cell value that the report builders produce
     * is text.
     */
    private final Class<?>[] COLUMN_CLASSES = new Class[]{String.class, String.class, String.class, String.class,
        String.class, String.class, String.class, String.class};

    private List<Customer> customerList;
    /**
     * The current report: record 0 holds the titles, then one record per bill or payment, then the
     * totals record. search replaces it; loadDataInTableModel and excelGeneration read it.
     */
    ArrayList<ReportData.Record> recordList = new ArrayList<ReportData.Record>();

    /**
     * These are positions of the items in cbType. search, loadNames and cbTypeActionPerformed
     * compare getSelectedIndex() with them, so their order must match the list set in
     * initComponents.
     */
    private final int REPORT_SALE = 0;
    private final int REPORT_PURCHASE = 1;
    private final int REPORT_CREDIT_NOTE = 2;
    private final int REPORT_SALE_PAYMENT = 3;
    private final int REPORT_PURCHASE_PAYMENT = 4;

    /**
     * A relative path, so it resolves against the working directory of the process. The
     * constructor creates the folder before any export writes into it.
     */
    public final String DEFAULT_STORAGE_LOCATION = "./PDF_XLS_files/Reports/";

    /**
     * The services must exist before loadNames, which reads names through customerService. The
     * type list starts at index 0 (sale bills), so the first load lists customers.
     */
    public GeneralReportJInternalFrame() {
        initComponents();
        AutoCompleteDecorator.decorate(cbCustomer);
        saleService = new NewSaleService();
        purchaseService = new NewPurchaseService();
        paymentService = new PaymentService();
        customerService = new CustomerService();
        loadNames();

        // A day is 86,400,000 ms and seven days are 604,800,000 ms, which still fits in an int
        // before it is subtracted from the long clock. The range therefore opens at the same time
        // of day one week back.
        final long DAY_IN_MS = 1000 * 60 * 60 * 24;
        dcFrom.setDate(new Date(System.currentTimeMillis() - (7 * DAY_IN_MS)));// current- 7 days
        dcTo.setDate(new Date());

        ((javax.swing.plaf.basic.BasicInternalFrameUI) this.getUI()).setNorthPane(null);


        // Gives the content pane the shared size from MainMDIApplication before pack() lays the
        // frame out.
        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        tableList.setShowGrid(true);
        // Sorting changes only the view. loadDataInTableModel still adds rows in record order, and
        // the totals row is sorted along with the other rows.
        tableList.setAutoCreateRowSorter(true);
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // Creates the export folder up front so excelGeneration can write its file there.
        Util.createDir(DEFAULT_STORAGE_LOCATION);
        this.pack();
    }

    /**
     * Customers for sale reports, parties for purchase reports; "All" at index 0, so search()
     * subtracts 1 to map back into customerList.
     */
    private void loadNames() {
        // Reads the current type, so the list follows cbType: the purchase bill and purchase
        // payment reports use parties, and the other three use customers.
        int type = cbType.getSelectedIndex();
        boolean isPurchase = type == REPORT_PURCHASE || type == REPORT_PURCHASE_PAYMENT;
        customerList = isPurchase ? customerService.getAllParty() : customerService.getAllCustomer();
        // Clearing the list and then adding "All" first leaves "All" selected, so every type
        // change resets the name filter.
        cbCustomer.removeAllItems();
        cbCustomer.addItem("All");
        for (Customer c : customerList) {
            String name = c.getName();
            // A name with a mobile number shows as name-mobile, which tells apart entries that
            // share a name. A null or blank number leaves the name as it is.
            if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
                name = name + "-" + c.getMobileNum();
            }
            cbCustomer.addItem(name);
        }
    }

    /**
     * Copies records 1 to the end into the model; record 0 has already been used for the column
     * names.
     */
    private void loadDataInTableModel(MABTableModel model) {
        // Record j is stored at slot j-1 and also added to the model as a row, so the totals
        // record becomes the last table row.
        final Object[][] data = new Object[recordList.size()][];
        model.setData(data);
        for (int j = 1; j < recordList.size(); j++) {
            ReportData.Record record = recordList.get(j);
            Object[] row = new Object[record.size()];
            for (int k = 0; k < record.size(); k++) {
                row[k] = record.getColumnValue(k);
            }
            data[j - 1] = row;
            model.addRow(row);
        }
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
        btnSearch = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        cbCustomer = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        dcFrom = new com.toedter.calendar.JDateChooser();
        dcTo = new com.toedter.calendar.JDateChooser();
        jLabel6 = new javax.swing.JLabel();
        cbType = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        cbStatus = new javax.swing.JComboBox<>();
        btnExcel = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("General Reports");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 0, 1));

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // A placeholder four-column model, shown until the first search replaces it with a
        // MABTableModel.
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

        btnSearch.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSearch.setText("Generate");
        btnSearch.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchActionPerformed(evt);
            }
        });

        jLabel3.setText("   Select Name");

        cbCustomer.setEditable(true);

        jLabel4.setText("From");

        jLabel6.setText("Select Report Type  ");

        // The item order must match REPORT_SALE through REPORT_PURCHASE_PAYMENT, because the code
        // works with indexes, not texts. The selected text also begins the Excel file name.
        cbType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Sale Bills", "Purchase Bills", "Credit Notes", "Sale Payments", "Purchase Payments" }));
        cbType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTypeActionPerformed(evt);
            }
        });

        jLabel7.setText("To");

        jLabel8.setText("   Pay Status");

        // cbTypeActionPerformed disables this list for payment reports. Its index is then not
        // used, since getPaymentReport takes no status.
        cbStatus.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Unpaid", "Partly Paid", "Paid" }));

        btnExcel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnExcel.setText("Download Excel");
        btnExcel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 10, 20));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 817, Short.MAX_VALUE)
                        .addComponent(btnExcel))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbType, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4)
                        .addGap(12, 12, 12)
                        .addComponent(dcFrom, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel7)
                        .addGap(12, 12, 12)
                        .addComponent(dcTo, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cbCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, 174, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel8)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cbStatus, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(28, 28, 28)
                        .addComponent(btnSearch)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(btnExcel))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel6)
                    .addComponent(cbType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(dcFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(dcTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(cbCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(cbStatus, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSearch))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 696, Short.MAX_VALUE)
                .addGap(54, 54, 54))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSearchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSearchActionPerformed
        search();
    }//GEN-LAST:event_btnSearchActionPerformed

    /**
     * Builds the report for the selected type, dates, name and status into recordList and shows it
     * in the table.
     */
    private void search() {
        String from = DateUtil.getDateString(dcFrom.getDate());
        String to = DateUtil.getDateString(dcTo.getDate());
        int type = cbType.getSelectedIndex();
        // "All" asks the services for every status (any value other than 0, 1 or 2).
        int status = cbStatus.getSelectedIndex() == 0 ? 3 : cbStatus.getSelectedIndex() - 1;

        long nameId = -1;
        // Index 0 is "All"; typed text that matches no entry also gives -1.
        int selected = cbCustomer.getSelectedIndex();
        if (selected > 0) {
            // customerList keeps the combo order after "All", so index selected - 1 is the same
            // entry; the id passed on comes from getNewId.
            nameId = customerList.get(selected - 1).getNewId();
        }
        try {
            switch (type) {
                case REPORT_SALE:
                case REPORT_PURCHASE:
                case REPORT_CREDIT_NOTE:
                    // Bill reports pass their own index as the type, so getBillReport receives
                    // REPORT_SALE, REPORT_PURCHASE or REPORT_CREDIT_NOTE.
                    recordList = getBillReport(type, nameId, from, to, status);
                    break;
                default:
                    // Payment reports switch to the Constants sale or purchase type, and the
                    // status filter is not passed on.
                    recordList = getPaymentReport(type == REPORT_PURCHASE_PAYMENT ? Constants.TYPE_PURCHASE : Constants.TYPE_SALE, nameId, from, to);
                    break;
            }

            // Both builders add the title record first, so index 0 exists even when no bill or
            // payment matches the filters.
            ReportData.Record record = recordList.get(0);
            COLUMN_NAMES = new String[record.size()];
            for (int i = 0; i < record.size(); i++) {
                COLUMN_NAMES[i] = record.getColumnValue(i);
            }
            model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, false);
            loadDataInTableModel(model);
            tableList.setModel(model);
            TableColumnModel columnModel = tableList.getColumnModel();
            for (int j = 0; j < columnModel.getColumnCount(); j++) {
                // Bill reports have 8 columns and payment reports have 7, so both stay within the
                // 8 widths.
                columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
            }
            tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            tableList.revalidate();
        } catch (Exception e) {
            // A failure is only printed. The table keeps showing the previous model, and
            // recordList keeps whatever was last assigned to it.
            e.printStackTrace();
        }
    }

    private void cbTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbTypeActionPerformed
        // The name list must be reloaded because purchase types list parties and the others list
        // customers; an index chosen in one list would point at the wrong entry in the other.
        loadNames();
        // payments have no pay status
        cbStatus.setEnabled(cbType.getSelectedIndex() < REPORT_SALE_PAYMENT);
    }//GEN-LAST:event_cbTypeActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        // Builds the report again from the current filters first, so the file matches what the
        // table now shows rather than an older search.
        search();
        if (recordList != null && !recordList.isEmpty()) {
            excelGeneration();
            return;
        }
        JOptionPane.showMessageDialog(null, "There is no record to download. \nPlease change the dates and try again.");
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * Builds one record from the given texts in the order given; each argument becomes exactly one
     * column.
     */
    private static ReportData.Record record(String... values) {
        ReportData.Record record = new ReportData.Record();
        for (String value : values) {
            record.addValue(value);
        }
        return record;
    }

    /**
     * Sale bills, purchase bills or credit notes (sale returns); due = net - paid - settlement.
     * Record 0 holds the titles and the last one the totals.
     */
    private ArrayList<ReportData.Record> getBillReport(int type, long id, String from, String to, int status) {
        ArrayList<ReportData.Record> rList = new ArrayList<ReportData.Record>();
        rList.add(record("#  ", "Name", "Invoice#", "Date", "Net Amount", "Paid", "Settlement", "Due"));
        // Running sums in column order: 0 is net, 1 is paid, 2 is settlement and 3 is due. addBill
        // adds each bill to them.
        double[] totals = new double[4];
        if (type == REPORT_PURCHASE) {
            // Purchase bills come from the purchase service. The sale service below serves both
            // sale bills and credit notes, which are told apart by bill type.
            for (NewPurchase r : purchaseService.getAllNewPurchase(id, from, to, status, Constants.TYPE_BILL)) {
                addBill(rList, totals, r.getCustomerName(), r.getInvoiceNum(), r.getBillDate(), r.getNetAmount(), r.getPaidAmount(), r.getSettlementAmount());
            }
        } else {
            // Credit notes are sale records of the return type; the sale and purchase bill reports
            // use the bill type.
            int billType = type == REPORT_CREDIT_NOTE ? Constants.TYPE_RETURN : Constants.TYPE_BILL;
            for (NewSale r : saleService.getAllNewSale(id, from, to, status, billType)) {
                addBill(rList, totals, r.getCustomerName(), r.getInvoiceNum(), r.getBillDate(), r.getNetAmount(), r.getPaidAmount(), r.getSettlementAmount());
            }
        }
        // The totals row leaves the serial, invoice and date columns empty so it lines up under
        // the 8 titles.
        rList.add(record("", "TOTAL", "", "", NumberUtil.getRsString(totals[0]), NumberUtil.getRsString(totals[1]),
                NumberUtil.getRsString(totals[2]), NumberUtil.getRsString(totals[3])));
        return rList;
    }

    /**
     * Adds one bill row, numbered by its place after the title record, and adds net, paid,
     * settlement and due to totals.
     */
    private static void addBill(ArrayList<ReportData.Record> rList, double[] totals, String name, String invoiceNum, String date,
            double net, double paid, double settlement) {
        // Due is worked out here, not read from the stored bill. For example, net 1180, paid 500
        // and settlement 80 give a due of 600.
        double[] values = {net, paid, settlement, net - paid - settlement};
        // The serial is the list size before this row is added. Record 0 holds the titles, so the
        // first bill gets 1 and the next gets 2.
        rList.add(record("" + rList.size(), name, invoiceNum, DateUtil.getDisplayDateString(date), NumberUtil.getRsString(values[0]),
                NumberUtil.getRsString(values[1]), NumberUtil.getRsString(values[2]), NumberUtil.getRsString(values[3])));
        for (int k = 0; k < values.length; k++) {
            totals[k] += values[k];
        }
    }

    /**
     * Sale (type 0) or purchase (type 1) payments; with a name given, all of that name's payments.
     */
    private ArrayList<ReportData.Record> getPaymentReport(int type, long id, String from, String to) {
        ArrayList<ReportData.Record> rList = new ArrayList<ReportData.Record>();
        // Seven columns. Amount replaces the four bill amount columns, and Method and Bank come
        // from each payment.
        rList.add(record("#  ", "Name", "Invoice#", "Date", "Amount", "Method", "Bank"));
        List<Payment> dataList = paymentService.getAllPayment(id, from, to, type);
        double total = 0;
        for (int i = 0; i < dataList.size(); i++) {
            Payment p = dataList.get(i);
            // The serial counts from 1 by list position, and the Invoice# column shows the
            // payment's old invoice id.
            rList.add(record("" + (i + 1), p.getCustomerName(), p.getOldInvoiceId(), DateUtil.getDisplayDateString(p.getPaymentDate()),
                    NumberUtil.getRsString(p.getAmount()), p.getPaymentMethod(), p.getBankName()));
            // The total is summed from the double amounts, not from the formatted text.
            total += p.getAmount();
        }
        rList.add(record("", "TOTAL", "", "", NumberUtil.getRsString(total), "", ""));
        return rList;
    }

    private void excelGeneration() {
        // Underscores stand in for colons, which Windows file names can't contain.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH_mm_ss");
        // The report type text starts the name, and the stamp down to the second keeps names
        // apart. The result is, for example, Sale Bills_Report_ followed by the day-month-year and
        // hour_minute_second stamp, then .xls.
        String fileName = cbType.getSelectedItem().toString() + "_Report_" + sdf.format(Calendar.getInstance().getTime()) + ".xls";
        try {
            ExcelUtil excelUtil = new ExcelUtil(recordList);
            File outputFile = new File(DEFAULT_STORAGE_LOCATION, fileName);
            // createExcelFile reports failure through its return value. Only a file it reports as
            // written is opened, with the desktop's default program for that file type.
            if (excelUtil.createExcelFile(outputFile)) {
                Desktop.getDesktop().open(outputFile);
            } else {
                JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
            }
        } catch (Exception e) {
            // Exceptions, whether from writing the file or from Desktop opening it, show the same
            // failure message as a false return.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnSearch;
    private javax.swing.JComboBox<String> cbCustomer;
    private javax.swing.JComboBox<String> cbStatus;
    private javax.swing.JComboBox<String> cbType;
    private com.toedter.calendar.JDateChooser dcFrom;
    private com.toedter.calendar.JDateChooser dcTo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    // End of variables declaration//GEN-END:variables
}
