/*
 * Builds a day-by-day summary of sales, sale payments, purchases and purchase payments for a
 * chosen date range, lets the user open one day's entries, and exports the summary as a PDF or
 * Excel file. search calls getReport and shows the result in the left table. getReport's list has
 * the column names at index 0, then one row per day, then a TOTAL row. Clicking a day cell calls
 * search2, which fills recordList2 and the right table and sets currentColumn. openDetails then
 * uses both to open the chosen sale, purchase or payment. Both export buttons rerun search first
 * and write the same recordList into a timestamped file under DEFAULT_STORAGE_LOCATION. createPDF
 * draws with iText direct content and relies on the shared layout fields n, textC, tableStart and
 * tableEnd, and on the fonts from initializeFonts.
 */
package com.app.vs.software.manageanybusiness.reports;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Address;
import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.payment.AddUpdatePaymentDialog;
import com.app.vs.software.manageanybusiness.purchase.ViewNewPurchaseJInternalFrame;
import com.app.vs.software.manageanybusiness.sale.ViewNewSaleJInternalFrame;
import com.app.vs.software.manageanybusiness.service.NewPurchaseService;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.PaymentService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Internal frame meant for the application's desktop pane; openDetails adds its detail frames to
 * the same pane through getDesktopPane.
 */
public class DailyReportJInternalFrame extends javax.swing.JInternalFrame {

    /**
     * Replaced on every search, because the column names are read from the first record that
     * getReport returns.
     */
    private MABTableModel model;
    /**
     * Right-hand table model, rebuilt by search2 on every drill-down from COLUMN_NAMES2 and
     * recordList2.
     */
    private MABTableModel model2;
    private final NewSaleService saleS = new NewSaleService();
    private final NewPurchaseService purchaseS = new NewPurchaseService();
    private final PaymentService payS = new PaymentService();
    /**
     * Summary column of the last drill-down: 2 sale, 3 sale payment, 4 purchase, 5 purchase
     * payment. openDetails uses it to decide which service the id in recordList2 belongs to. It
     * starts at 0, which matches no case, but recordList2 starts empty, so no button row passes
     * the click guard before search2 runs.
     */
    private int currentColumn;
    /**
     * Empty until search fills it from record 0 of the report.
     */
    private String[] COLUMN_NAMES = new String[]{};
    private String[] COLUMN_NAMES2 = new String[]{
            "S.No.", "Name", "Invoice#", "Net Amount", "Operation"};
    /**
     * Preferred widths indexed by summary column in search; there must be at least as many entries
     * as the header record from getReport has values (six).
     */
    private int[] columnsWith = {50, 100, 120, 120, 120, 120};
    private Class<?>[] COLUMN_CLASSES = new Class<?>[]{String.class, String.class, String.class, String.class,
            String.class, String.class, String.class, String.class};
    /**
     * One width per COLUMN_NAMES2 entry; the constructor and search2 index this array for every
     * column of the right table.
     */
    private final int[] columnsWith2 = {50, 130, 120, 120, 80};
    private final Class<?>[] COLUMN_CLASSES2 = new Class<?>[]{
            String.class, String.class, String.class, String.class, JButton.class};
    /**
     * Shared with createPDF, generateHeader and generateDetail; pdfGeneration must set header,
     * createdOn, time and recordList before createPDF reads them.
     */
    public ReportData report = new ReportData();
    /**
     * Holds the name of the last exported file, whether PDF or Excel.
     */
    String pdfFilename = "";
    /**
     * Index 0 holds the column names, the last index the TOTAL row, and the day rows lie in
     * between. Table model row r is record r + 1.
     */
    ArrayList<ReportData.Record> recordList = new ArrayList<>();
    /**
     * Detail rows followed by one TOTAL row, with no header record. The last value of each detail
     * row is the entity id as text, which openDetails parses.
     */
    ArrayList<ReportData.Record> recordList2 = new ArrayList<>();
    /**
     * Set by createPDF to the record count; generateDetail treats index TOTAL_ROWS - 1 as the
     * total row.
     */
    private int TOTAL_ROWS = 0;
    private int TOTAL_ROWS2 = 0;
    private final int REPORT_ITEM = 1;
    private final int REPORT_PAYMENT = 2;
    private final int REPORT_BILL = 3;
    int actionType = -1;
    /**
     * Set by initializeFonts at the start of every createPDF; createContent and createHeadings
     * write with them.
     */
    private BaseFont bfBold;
    private BaseFont bf;
    /**
     * Reset to 0 for each PDF; printPageNumber prints pageNumber + 1 and then increments it.
     */
    private int pageNumber = 0;
    /**
     * Relative to the working directory; the constructor creates it so the exports can write into
     * it.
     */
    public final String DEFAULT_STORAGE_LOCATION = "./PDF_XLS_files//Reports/";
    public int lineMargin = 2;
    /**
     * Vertical base of the PDF table in points. The box runs from y 50 to 50 + 660 = 710, the
     * header separator lies at 690, the column names sit at 698 and the first data row at 675.
     */
    int n = 660;
    /**
     * Left and right x of the PDF table in points; vertical lines and the total lines span from
     * tableStart to tableEnd + lineMargin.
     */
    int tableStart = 13;
    int tableEnd = 585;
    public final int xMax = Util.xMax;
    public final int yMax = 793;
    public final int yMin = 10;
    public int pageMargin = 15;
    /**
     * Usable width after the page margin; headings are centred at half of it.
     */
    public int xMaxUsing = xMax - pageMargin;
    /**
     * Top heading baseline: 793 - 30 = 763.
     */
    public int yMaxUsing = yMax - (pageMargin * 2);
    /**
     * Vertical steps below yMaxUsing for the heading lines. The address lines go to 748 and 739,
     * the title and GSTIN to 763 - 36 = 727, and the period and creation time to 715, which stays
     * above the table top at 710.
     */
    public int headTextMargingMin = 12;
    public int headTextMargingMax = 15;
    public int textTitle = 17;
    public int textNormal = 9;
    public int textSmall = 8;
    public int textVerySmall = 8;
    public int textLarge = 11;
    /**
     * Font size of table text; createPDF sets it to 7 or 8 from isItemTax before any row is drawn.
     */
    public int textRow = 8;
    /**
     * Filled by setShopProfileData; they stay empty strings when no shop profile exists.
     */
    String shopName = "", GSTIN = "";
    private String strAddress1 = "", strAddress2 = "";
    private boolean isItemTax = false;
    private boolean isPayment = false;
    /**
     * Column edges in points. Entry j is the left edge of column j and entry j + 1 its right edge.
     * Left-aligned text starts at textC[j] + 6 and right-aligned text ends at textC[j + 1] - 2.
     * Seven entries give the six columns that getReport produces.
     */
    int[] textC = new int[]{tableStart, 33, 133, 244, 355, 465, tableEnd};
    int[] textCInvoice = new int[]{tableStart, 33, 133, 244, 355, 465, tableEnd};
    int[] textCPayment = new int[]{tableStart, 33, 133, 244, 355, 465, tableEnd};
    int[] textCItems = new int[]{tableStart, 33, 133, 244, 355, 465, tableEnd};
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnPdf;
    private javax.swing.JButton btnSearch;
    private com.toedter.calendar.JDateChooser dcFrom;
    private com.toedter.calendar.JDateChooser dcTo;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblDetails;
    private javax.swing.JTable tableList;
    private javax.swing.JTable tableList2;
    // End of variables declaration                   

    public DailyReportJInternalFrame() {
        // Must run first, since it creates the date choosers and tables configured below.
        initComponents();

        // 1000 * 60 * 60 * 24 = 86,400,000 fits in int before widening; 7 * DAY_IN_MS is then long
        // arithmetic, so the default range starts 604,800,000 ms before now.
        long DAY_IN_MS = 1000 * 60 * 60 * 24;
        Date fromDate = new Date(System.currentTimeMillis() - (7 * DAY_IN_MS));
        //last 7 days
        dcFrom.setDate(fromDate);
        dcTo.setDate(new Date());

        ((javax.swing.plaf.basic.BasicInternalFrameUI) this.getUI()).setNorthPane(null);
        getContentPane().setPreferredSize(MainMDIApplication.dimen);

        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setShowGrid(true);
        // With a row sorter, view row indices can differ from model indices, which is why the
        // click handler converts them before reading recordList.
        tableList.setAutoCreateRowSorter(true);

        tableList2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList2.setShowGrid(true);
        tableList2.setAutoCreateRowSorter(true);

        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        tableList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                int row = tableList.rowAtPoint(evt.getPoint());
                int col = tableList.columnAtPoint(evt.getPoint());
                System.out.println("row:" + row + " col:" + col);
                // Column 0 is the serial number and is ignored. Columns 2 to 5 (Sale, Sale
                // Payment, Purchase, Purchase Payment) choose the detail query in search2. Column
                // 1 matches no case there and leaves only a zero TOTAL row. The TOTAL row, the
                // last model row, has no date and is ignored too.
                if (col >= 1 && row >= 0 && tableList.convertRowIndexToModel(row) < recordList.size() - 2) {
                    // recordList holds the column-name row at index 0, so model row r maps to
                    // record r + 1. The Date value must be in the display format that
                    // getDateFromDisplay parses.
                    String str = recordList.get(tableList.convertRowIndexToModel(row) + 1).getColumnValue(1);
                    // Turns the displayed date into the string form the services take; search2
                    // uses it as both the start and the end of a one-day query.
                    String date = DateUtil.getDateString(DateUtil.getDateFromDisplay(str));
                    search2(date, col);
                }
            }
        });

        // Built from the still empty recordList2, so the right table shows only its headers until
        // the first drill-down.
        model2 = new MABTableModel(COLUMN_NAMES2, COLUMN_CLASSES2, 0, true, "Open");
        loadDataInTableModel2(model2, null);
        tableList2.setModel(model2);
        TableColumnModel columnModel = tableList2.getColumnModel();
        // Set each column's width  
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith2[j]);
        }
        tableList2.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        TableCellRenderer buttonRenderer = new MABTableButtonRenderer();
        // getColumn looks the column up by header text, so this string must match the last
        // COLUMN_NAMES2 entry.
        tableList2.getColumn("Operation").setCellRenderer(buttonRenderer);

        tableList2.addMouseListener(new MABTableButtonMouseListener(tableList2, (row1, col1) -> {
            // Only detail rows carry an id; the last row of recordList2 is TOTAL and has no value
            // in the Operation column, so it is skipped.
            if (row1 < recordList2.size() - 1)
                openDetails(row1);
        }));

        // Called only here, so the PDF headings use the profile as it was when this frame was
        // created.
        setShopProfileData();

        Util.createDir(DEFAULT_STORAGE_LOCATION);

        pack();
    }

    /**
     * Starts at record 1 because record 0 already became the column names in search. Example:
     * three days give five records, so the model gets four rows (three days and TOTAL).
     */
    private void loadDataInTableModel(MABTableModel model, String searchText) {
        int i = 1;
        Object[][] data = new Object[recordList.size()][COLUMN_NAMES.length];
        int rowCount = 0;
        for (int j = 1; j < recordList.size(); j++) {
            ReportData.Record record = recordList.get(j);
            Object[] row = new Object[record.size()];
            for (int k = 0; k < record.size(); k++) {
                row[k] = record.getColumnValue(k);
            }
            model.addRow(row);
            data[rowCount++] = row;
            i++;
        }
        model.setData(data);
    }    

    /**
     * Starts at record 0 because recordList2 has no header record; every record, TOTAL included,
     * becomes a row.
     */
    private void loadDataInTableModel2(MABTableModel model, String searchText) {
        int i = 1;
        Object[][] data = new Object[recordList2.size()][COLUMN_NAMES2.length];
        int rowCount = 0;
        for (int j = 0; j < recordList2.size(); j++) {
            ReportData.Record record = recordList2.get(j);
            Object[] row = new Object[record.size()];
            for (int k = 0; k < record.size(); k++) {
                row[k] = record.getColumnValue(k);
            }
            model.addRow(row);
            data[rowCount++] = row;
            i++;
        }
        model.setData(data);
    }

    /**
     * Builds the widgets and the GroupLayout; the placeholder models set here are replaced by the
     * constructor and by search.
     */
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();
        btnSearch = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        dcFrom = new com.toedter.calendar.JDateChooser();
        dcTo = new com.toedter.calendar.JDateChooser();
        jLabel7 = new javax.swing.JLabel();
        btnPdf = new javax.swing.JButton();
        btnExcel = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tableList2 = new javax.swing.JTable();
        lblDetails = new javax.swing.JLabel();

        jButton1.setText("jButton1");

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Daily Report");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 0, 1));

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Four-column placeholder, shown until the first Generate, PDF or Excel press replaces the
        // model.
        tableList.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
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

        jLabel4.setText("From");

        jLabel7.setText("To");

        btnPdf.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnPdf.setText("Download PDF");
        btnPdf.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        btnPdf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPdfActionPerformed(evt);
            }
        });

        btnExcel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnExcel.setText("Download Excel");
        btnExcel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 10, 20));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });

        tableList2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableList2.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tableList2.setRowHeight(30);
        jScrollPane2.setViewportView(tableList2);

        lblDetails.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblDetails.setText("Sale Details");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Top band: the title with Excel at the far right, the dates and Generate below it, and
        // PDF beside them. Lower band: the 600-wide summary table next to the 555-wide detail
        // table with its label.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jLabel1)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 816, Short.MAX_VALUE)
                                                                .addComponent(btnExcel)
                                                        )
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(15, 15, 15)
                                                                .addComponent(jLabel4)
                                                                .addGap(12, 12, 12)
                                                                .addComponent(dcFrom, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(jLabel7)
                                                                .addGap(12, 12, 12)
                                                                .addComponent(dcTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(btnSearch)
                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                        )
                                                )
                                                .addGap(18, 18, 18)
                                                .addComponent(btnPdf)
                                        )
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 600, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(lblDetails)
                                                        .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 555, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                )
                                                .addGap(0, 0, Short.MAX_VALUE)
                                        )
                                )
                                .addContainerGap()
                        )
        );
        // Gives both date choosers, and both export buttons, the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{dcFrom, dcTo});
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{btnExcel, btnPdf});
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(18, 18, 18)
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                                                .addComponent(dcFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(dcTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(jLabel7, javax.swing.GroupLayout.Alignment.LEADING)
                                                                        )
                                                                        .addComponent(jLabel4)
                                                                )
                                                        )
                                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                                                                .addComponent(btnSearch)
                                                        )
                                                )
                                        )
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(btnPdf)
                                                .addComponent(btnExcel)
                                        )
                                )
                                .addGap(2, 2, 2)
                                .addComponent(lblDetails)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
                                        .addComponent(jScrollPane2)
                                )
                                .addGap(54, 54, 54)
                        )
        );

        pack();
    }

    private void btnSearchActionPerformed(java.awt.event.ActionEvent evt) {
        search();
    }

    /**
     * Any exception is only printed; recordList then keeps its previous value and the table keeps
     * its previous model.
     */
    private void search() {
        String from = DateUtil.getDateString(dcFrom.getDate());
        String to = DateUtil.getDateString(dcTo.getDate());
        try {
            // Selects the column edges that generateLayout and generateDetail use in the PDF.
            textC = textCInvoice;
            recordList = getReport(from, to);

            // getReport always adds the header record first, so index 0 exists even for a range
            // with no days.
            ReportData.Record record = recordList.get(0);
            COLUMN_NAMES = new String[record.size()];
            for (int i = 0; i < record.size(); i++) {
                COLUMN_NAMES[i] = record.getColumnValue(i);
            }

            model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, false);
            loadDataInTableModel(model, null);
            tableList.setModel(model);
            TableColumnModel columnModel = tableList.getColumnModel();

            // Set each column's width  
            for (int j = 0; j < columnModel.getColumnCount(); j++) {
                columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
            }
            tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            tableList.revalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void btnPdfActionPerformed(java.awt.event.ActionEvent evt) {
        // Rerunning the search makes the export reflect the current dates even if Generate was not
        // pressed. After a successful getReport the list holds at least the header and TOTAL
        // records, so the message shows only while recordList is still the initial empty list.
        search();
        if (recordList != null && !recordList.isEmpty()) {
            pdfGeneration();
        } else
            JOptionPane.showMessageDialog(null, "There is no record to download. \nPlease change the dates and try again.");
    }

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {
        search();
        if (recordList != null && !recordList.isEmpty()) {
            excelGeneration();
        } else
            JOptionPane.showMessageDialog(null, "There is no record to download. \nPlease change the dates and try again.");
    }

    private void setShopProfileData() {
        // Only the first profile is used; with none, the user is prompted and the name, GSTIN and
        // address headings stay empty strings.
        ShopProfile shopProfile = new ShopProfileService().getAll().stream().findFirst().orElse(null);
        if (shopProfile == null) {
            JOptionPane.showMessageDialog(null, "Please set all details in Shop Profile.");
            return;
        }
        String strAddress = "";
        shopName = shopProfile.getShopName();
        GSTIN = "GSTIN Number: " + shopProfile.getGSTIN();

        Address address = shopProfile.getAddress();
        strAddress = address.getBuildingArea().trim() + ", " + address.getCity().trim() + ", " + address.getState().trim() + "-" + address.getZipCode() + " PH: " + shopProfile.getMobileNum();

        //split the address into two lines at a space near the middle
        int length = strAddress.length();
        // This local n shadows the PDF layout field n. Example with length 40: the split starts at
        // 20 and the forward scan takes the first space in 20..39. If that space is more than 5
        // past the middle, say at 28, the backward scan tries 20 down to 16. If it finds none
        // there, n stays 28. With no space after the middle, n stays 20 and the split falls inside
        // a word.
        int n = length / 2;
        for (int i = length / 2; i < length; i++) {
            if (strAddress.charAt(i) == ' ') {
                n = i;
                break;
            }
        }

        if (n - (length / 2) > 5) {
            for (int i = length / 2; i > (length / 2) - 5; i--) {
                if (strAddress.charAt(i) == ' ') {
                    n = i;
                    break;
                }
            }
        }

        System.out.println("+++++strAddress=" + strAddress);
        // The first part runs up to and including the space at n, and the trim drops that space;
        // the second part starts just after it.
        strAddress1 = strAddress.substring(0, n + 1).trim();
        strAddress2 = strAddress.substring(n + 1);
    }

    /**
     * Each service gets the DailyReportData returned by the previous call, so all four figures
     * gather in one object whose list is read below. The result has a header of six values, one
     * numbered row per DailyData and a TOTAL row. Example: two days with sales 100 and 250 give a
     * TOTAL sale of 350.
     */
    public ArrayList<ReportData.Record> getReport(String from, String to) {
        DailyReportData dailyReport = new DailyReportData();
        dailyReport = saleS.getDailyReport(from, to, dailyReport, Constants.TYPE_BILL);
        dailyReport = purchaseS.getDailyReport(from, to, dailyReport, Constants.TYPE_BILL);
        dailyReport = payS.getDailyReport(from, to, dailyReport, Constants.TYPE_SALE);
        dailyReport = payS.getDailyReport(from, to, dailyReport, Constants.TYPE_PURCHASE);
        System.out.println("report:" + dailyReport);

        List<DailyReportData.DailyData> dataList = dailyReport.getList();
        ArrayList<ReportData.Record> rList = new ArrayList<ReportData.Record>();
        //add column names
        ReportData.Record record = new ReportData.Record();
        // These labels become the table column names in search and the bold first line of each PDF
        // page.
        record.addValue("#  ");
        record.addValue("Date ");
        record.addValue("Sale");
        record.addValue("Sale Payment");
        record.addValue("Purchase");
        record.addValue("Purchase Payment");
        rList.add(record);

        // Sums are kept as raw doubles and formatted only for the TOTAL row, so display rounding
        // does not build up across days.
        double sale = 0, saleP = 0, purchase = 0, purchaseP = 0;
        for (int i = 0; i < dataList.size(); i++) {
            DailyReportData.DailyData r = dataList.get(i);
            record = new ReportData.Record();
            record.addValue("" + (i + 1));
            // The click handler parses this column with getDateFromDisplay, so it must be in
            // display format.
            record.addValue(r.getDate());
            record.addValue(NumberUtil.getRsString(r.getSale()));
            record.addValue(NumberUtil.getRsString(r.getSalePayment()));
            record.addValue(NumberUtil.getRsString(r.getPurchase()));
            record.addValue(NumberUtil.getRsString(r.getPurchasePayment()));
            rList.add(record);

            sale += r.getSale();
            saleP += r.getSalePayment();
            purchase += r.getPurchase();
            purchaseP += r.getPurchasePayment();
        }

        //add last row
        record = new ReportData.Record();
        // The empty first cell and the word TOTAL mark this row; generateDetail finds it by its
        // position instead, as the last record.
        record.addValue("");
        record.addValue("TOTAL");
        record.addValue(NumberUtil.getRsString(sale));
        record.addValue(NumberUtil.getRsString(saleP));
        record.addValue(NumberUtil.getRsString(purchase));
        record.addValue(NumberUtil.getRsString(purchaseP));
        rList.add(record);

        return rList;
    }

    private void excelGeneration() {
        // Time parts are joined with underscores because the value goes into a file name, where a
        // colon is not allowed on Windows.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH_mm_ss");
        pdfFilename = "Daily_Report_" + sdf.format(Calendar.getInstance().getTime()) + ".xls";
        String path = DEFAULT_STORAGE_LOCATION;
        System.out.println("+++++++++++path=" + path);
        report.recordList = recordList;

        try {
            ExcelUtil excelUtil = new ExcelUtil(recordList);
            File outputFile = new File(path, pdfFilename);
            // A false result or any exception shows the failure message; on success the file opens
            // with the system's default program.
            boolean isSuccess = excelUtil.createExcelFile(outputFile);

            if (isSuccess)
                Desktop.getDesktop().open(outputFile);
            else
                JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
        }
    }

    /**
     * createPDF handles its own exceptions, so only file creation, stream and open errors reach
     * this method's catch.
     */
    private void pdfGeneration() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String createdOn = "" + sdf.format(Calendar.getInstance().getTime());
        report.header = "Daily Report";
        report.createdOn = "Created on : " + createdOn;
        // Each date goes through the storage string form and then into display form.
        report.time = "From : " + DateUtil.getDisplayDateString(DateUtil.getDateString(dcFrom.getDate())) + " \t\tTo :" + DateUtil.getDisplayDateString(DateUtil.getDateString(dcTo.getDate()));

        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH_mm_ss");
        pdfFilename = "Report-on-" + sdf2.format(Calendar.getInstance().getTime()) + ".pdf";
        String path = DEFAULT_STORAGE_LOCATION;
        System.out.println("+++++++++++path=" + path);
        report.recordList = recordList;

        File outputFile = new File(path, pdfFilename);
        try {
            outputFile.createNewFile();
            // createPDF closes the document and writer, and this stream is closed after it
            // returns; the file is opened only after both.
            FileOutputStream out = new FileOutputStream(outputFile);
            createPDF(out);
            out.close();
            Desktop.getDesktop().open(outputFile);
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
        }
    }

    /**
     * Record 0 is redrawn as the column header at the top of each page. Rows start at y 675 and
     * step down 15, and a page breaks once y drops below 50. That gives 42 rows per page, the last
     * at 60, just above the box bottom at 50. Example: 50 records put rows 1 to 42 on page 1 and
     * 43 to 49 on page 2.
     */
    private void createPDF(FileOutputStream out) {
        pageNumber = 0;
        // A smaller row size is used when isItemTax is set.
        if (isItemTax)
            textRow = 7;
        else
            textRow = 8;
        Document doc = new Document();
        PdfWriter docWriter = null;

        // Fonts must exist before any text is drawn, since every text call sets one of them.
        initializeFonts();

        try {
            docWriter = PdfWriter.getInstance(doc, out);
            doc.addAuthor("ManageAnyBusiness");
            doc.addCreationDate();
            doc.addProducer();
            doc.addCreator("manageanybusiness.com");
            doc.addTitle("Report");
            // LETTER is 612 by 792 points; all drawing uses absolute coordinates through direct
            // content, so the margins do not affect placement.
            doc.setPageSize(PageSize.LETTER);

            // right now all margins are same:
            doc.setMargins(0, 0, 0, 0);

            // Content can be drawn only after the document is open.
            doc.open();

            PdfContentByte cb = docWriter.getDirectContent();

            boolean beginPage = true;
            int y = 0;

            System.out.println("++++report.getRecordList().size=" + report.getRecordList().size());
            // generateDetail compares indexes against this to find the TOTAL row.
            TOTAL_ROWS = report.getRecordList().size();
            int yTemp = n;

            for (int i = 1; i < report.getRecordList().size(); i++) {
                System.out.println("++++report record=" + i);

                if (beginPage) {
                    beginPage = false;
                    generateLayout(doc, cb);
                    generateHeader(doc, cb);
                    y = n + 15;

                    yTemp = y + 23;
                    // The header record is drawn 23 points above the first data row, at 698, above
                    // the separator at 690.
                    generateDetail(doc, cb, 0, yTemp);
                }

                generateDetail(doc, cb, i, y);
                y = y - 15;

                // No break after the last row: its page is numbered after the loop.
                if (y < 50 && i < report.getRecordList().size() - 1) {
                    printPageNumber(cb);
                    doc.newPage();
                    beginPage = true;
                }
            }

            printPageNumber(cb);

        } catch (DocumentException dex) {
            dex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (doc != null) {
                // Closing the document finishes the PDF output before the writer is closed.
                doc.close();
            }
            if (docWriter != null) {
                docWriter.close();
            }
        }
    }

    /**
     * Draws the outer box from y 50 with height n and the header separator at n + 30. It also
     * draws vertical lines at the inner column edges: with textC these fall at x 35, 135, 246, 357
     * and 467. The box's right side is at tableStart + (tableEnd - tableStart + 2) = 587, the same
     * x where the separator ends.
     */
    private void generateLayout(Document doc, PdfContentByte cb) {
        try {
            cb.setLineWidth(1f);
            // table box and header separator line
            cb.rectangle(tableStart, 50, tableEnd - tableStart + lineMargin, n);
            cb.moveTo(tableStart, n + 30);
            cb.lineTo(tableEnd + lineMargin, n + 30);

            for (int i = 1; i < textC.length - 1; i++) {
                cb.moveTo(textC[i] + lineMargin, 50);
                cb.lineTo(textC[i] + lineMargin, n + 50);
            }

            cb.stroke();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Horizontal rule across the full table width at the given y; generateDetail uses it to frame
     * the total row.
     */
    private void drawTotalLine(Document doc, PdfContentByte cb, int y) {
        try {
            cb.setLineWidth(1f);
            cb.moveTo(tableStart, y);
            cb.lineTo(tableEnd + lineMargin, y);
            cb.stroke();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * createHeadings trims its text, so report.header, report.time and report.createdOn must be
     * set before this runs. The address lines are skipped when the first part has 2 characters or
     * fewer, as when no profile was found.
     */
    private void generateHeader(Document doc, PdfContentByte cb) {
        try {
            createHeadings(cb, xMaxUsing / 2, yMaxUsing, shopName, textTitle, PdfContentByte.ALIGN_CENTER);
            if (strAddress1 != null && strAddress1.length() > 2) {
                createHeadings(cb, xMaxUsing / 2, yMaxUsing - headTextMargingMax, strAddress1, textVerySmall, PdfContentByte.ALIGN_CENTER);
                createHeadings(cb, xMaxUsing / 2, yMaxUsing - (headTextMargingMin * 2), strAddress2, textVerySmall, PdfContentByte.ALIGN_CENTER);
            }

            createHeadings(cb, 25f, yMaxUsing - (headTextMargingMin * 3), report.header, textNormal, PdfContentByte.ALIGN_LEFT);

            createHeadings(cb, 325f, yMaxUsing - (headTextMargingMin * 3), GSTIN, textNormal, PdfContentByte.ALIGN_LEFT);

            createHeadings(cb, 25f, yMaxUsing - (headTextMargingMin * 4), report.time, textNormal, PdfContentByte.ALIGN_LEFT);

            createHeadings(cb, 325f, yMaxUsing - (headTextMargingMin * 4), report.createdOn, textNormal, PdfContentByte.ALIGN_LEFT);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void generateDetail(Document doc, PdfContentByte cb, int index, int y) {
        DecimalFormat df = new DecimalFormat("0.00");
        boolean isBold = false;
        if (index == 0 || index == TOTAL_ROWS - 1) {
            isBold = true;
            if (index == TOTAL_ROWS - 1) {
                drawTotalLine(doc, cb, y + 9);
                drawTotalLine(doc, cb, y - 5);
            }
        }

        try {
            ReportData.Record singleRowData = report.getRecordList().get(index);

            int alignment = PdfContentByte.ALIGN_LEFT;
            int numberOfCols = singleRowData.size();
            for (int j = 0; j < numberOfCols; j++) {
                if (j == 1) {
                    alignment = PdfContentByte.ALIGN_LEFT;
                    String text = singleRowData.getColumnValue(j);
                    // Text of 18 or more characters is split: the first 18 characters go at y and
                    // the rest 7 points lower. Example: a 20-character value puts its last 2
                    // characters on the second line.
                    if (text != null && text.length() >= 18) {
                        createContent(cb, textC[j] + (lineMargin * 3), y, text.substring(0, 18), alignment, isBold);
                        createContent(cb, textC[j] + (lineMargin * 3), y - 7, text.substring(18), alignment, isBold);
                    } else
                        createContent(cb, textC[j] + (lineMargin * 3), y, singleRowData.getColumnValue(j), alignment, isBold);
                } else {
                    // Right alignment anchors the text at the column's right edge minus
                    // lineMargin; for column 2 that is 244 - 2 = 242.
                    alignment = PdfContentByte.ALIGN_RIGHT;
                    if (j == 0 && !isBold)
                        createContent(cb, textC[j + 1] - lineMargin, y, "" + index, alignment, isBold);
                    else
                        createContent(cb, textC[j + 1] - lineMargin, y, singleRowData.getColumnValue(j), alignment, isBold);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Null becomes an empty string so showTextAligned always gets a string; the size comes from
     * textRow as set by createPDF.
     */
    private void createContent(PdfContentByte cb, int x, int y, String columnValue, int alignment, boolean isBold) {

        cb.beginText();
        if (isBold)
            cb.setFontAndSize(bfBold, textRow);
        else
            cb.setFontAndSize(bf, textRow);

        if (columnValue == null)
            columnValue = "";

        cb.showTextAligned(alignment, columnValue, x, y, 0);
        cb.endText();
    }

    /**
     * Headings are always bold, and the text is trimmed, so it must not be null.
     */
    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align) {
        cb.beginText();
        cb.setFontAndSize(bfBold, size);
        cb.showTextAligned(align, text.trim(), x, y, 0);
        cb.endText();
    }

    private void printPageNumber(PdfContentByte cb) {

        cb.beginText();
        cb.setFontAndSize(bfBold, 8);
        // Right-aligned at x 570, y 25, below the table box bottom at 50.
        cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, "Page No. " + (pageNumber + 1), 570, 25, 0);
        cb.endText();

        pageNumber++;
    }

    /**
     * Variant with float coordinates and a fixed 8-point regular font; unlike the int version it
     * trims the text, so the text must not be null.
     */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align) {
        cb.beginText();
        cb.setFontAndSize(bf, 8);
        cb.showTextAligned(align, text.trim(), x, y, 0);
        cb.endText();
    }

    /**
     * Standard Helvetica, not embedded, with CP1252 encoding, so characters outside that code page
     * cannot be shown with these fonts. If creation fails the fields keep their previous values.
     */
    private void initializeFonts() {
        try {
            bfBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
            bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same date is passed as both start and end, so each query covers one day. Each detail row
     * holds serial, name, invoice, formatted amount and the id as text for openDetails.
     */
    private void search2(String date, int col) {
        String from = date;
        String to = date;
        try {
            ArrayList<ReportData.Record> rList = new ArrayList<ReportData.Record>();
            double total = 0;
            switch (col) {
                case 2: {
                    //sales
                    lblDetails.setText("Sale Details on " + DateUtil.getDisplayDateString(date));
                    List<NewSale> dataList = saleS.getAllNewSale(-1, from, to, Constants.TYPE_BILL);
                    for (int i = 0; i < dataList.size(); i++) {
                        ReportData.Record record = new ReportData.Record();
                        record.addValue("" + (i + 1));
                        record.addValue(dataList.get(i).getCustomerName());
                        record.addValue(dataList.get(i).getInvoiceNum());
                        record.addValue(NumberUtil.getRsString(dataList.get(i).getNetAmount()));
                        record.addValue(dataList.get(i).getNewId() + "");
                        rList.add(record);

                        total += dataList.get(i).getNetAmount();
                    }
                }
                break;
                case 3:
                case 5: {
                    //payment
                    int type = col == 3 ? Constants.TYPE_SALE : Constants.TYPE_PURCHASE;
                    if (type == Constants.TYPE_SALE)
                        lblDetails.setText("Sale Payment Details on " + DateUtil.getDisplayDateString(date));
                    else
                        lblDetails.setText("Purchase Payment Details on " + DateUtil.getDisplayDateString(date));

                    List<Payment> dataList = payS.getAllPayment(-1, from, to, type);
                    for (int i = 0; i < dataList.size(); i++) {
                        ReportData.Record record = new ReportData.Record();
                        record.addValue("" + (i + 1));
                        record.addValue(dataList.get(i).getCustomerName());
                        // Payments show getOldInvoiceId in the Invoice# column.
                        record.addValue(dataList.get(i).getOldInvoiceId());
                        record.addValue(NumberUtil.getRsString(dataList.get(i).getAmount()));
                        record.addValue(dataList.get(i).getNewId() + "");
                        rList.add(record);

                        total += dataList.get(i).getAmount();
                    }
                }
                break;
                case 4: {
                    //purchase
                    lblDetails.setText("Purchase Details on " + DateUtil.getDisplayDateString(date));
                    List<NewPurchase> dataList = purchaseS.getAllNewPurchase(-1, from, to, Constants.TYPE_BILL);
                    for (int i = 0; i < dataList.size(); i++) {
                        ReportData.Record record = new ReportData.Record();
                        record.addValue("" + (i + 1));
                        record.addValue(dataList.get(i).getCustomerName());
                        record.addValue(dataList.get(i).getInvoiceNum());
                        record.addValue(NumberUtil.getRsString(dataList.get(i).getNetAmount()));
                        record.addValue(dataList.get(i).getNewId() + "");
                        rList.add(record);

                        total += dataList.get(i).getNetAmount();
                    }
                }
                break;
            }

            //add last row
            ReportData.Record record = new ReportData.Record();
            record.addValue("");
            record.addValue("TOTAL");
            record.addValue("");
            record.addValue(NumberUtil.getRsString(total));
            rList.add(record);

            // Replaced before the model is rebuilt, so the button listener's size check and
            // openDetails read the new rows.
            recordList2 = rList;

            model2 = new MABTableModel(COLUMN_NAMES2, COLUMN_CLASSES2, 0, true, "Open");
            loadDataInTableModel2(model2, null);
            tableList2.setModel(model2);

            currentColumn = col;
            TableColumnModel columnModel = tableList2.getColumnModel();
            // Set each column's width  
            for (int j = 0; j < columnModel.getColumnCount(); j++) {
                columnModel.getColumn(j).setPreferredWidth(columnsWith2[j]);
            }
            tableList2.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

            // setModel makes the table build new columns from the model, which drops the renderer
            // and widths set before, so both are applied again here.
            TableCellRenderer buttonRenderer = new MABTableButtonRenderer();
            tableList2.getColumn("Operation").setCellRenderer(buttonRenderer);
            tableList2.revalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is the last value of the clicked row. A non-numeric value, a null lookup result or a
     * missing desktop pane raises an exception, which is caught and reported with the generic
     * message.
     */
    private void openDetails(int row) {
        //open the details of the selected sale, purchase or payment
        try {
            String strId = recordList2.get(row).getColumnValue(recordList2.get(row).size() - 1);
            long id = Long.parseLong(strId);
            switch (currentColumn) {
                case 2: {
                    //sale
                    NewSale s = saleS.getById(id);
                    ViewNewSaleJInternalFrame frame = new ViewNewSaleJInternalFrame(s);
                    // The detail frame goes into the same desktop pane that holds this frame.
                    JDesktopPane desktopPane = getDesktopPane();
                    desktopPane.add(frame);
                    frame.setVisible(true);
                }
                break;
                case 3:
                case 5: {
                    //payment
                    int type = currentColumn == 3 ? Constants.TYPE_SALE : Constants.TYPE_PURCHASE;
                    Payment p = payS.getById(id);
                    AddUpdatePaymentDialog dialog = null;
                    if (type == Constants.TYPE_PURCHASE) {
                        // A payment is opened through its bill: the payment's invoice id is looked
                        // up as a purchase or a sale, depending on the column.
                        NewPurchase purchase = purchaseS.getById(p.getInvoiceId());
                        if (purchase != null)
                            dialog = new AddUpdatePaymentDialog(null, true, Constants.TYPE_PURCHASE, null, purchase);
                    } else {
                        NewSale sale = saleS.getById(p.getInvoiceId());
                        if (sale != null)
                            dialog = new AddUpdatePaymentDialog(null, true, Constants.TYPE_SALE, sale, null);
                    }
                    if (dialog != null) {
                        dialog.setLocationRelativeTo(null);
                        dialog.setVisible(true);
                    } else {
                        // Shown when the payment was found but its bill lookup returned null.
                        JOptionPane.showMessageDialog(null, "No more details found. The related bill with this payment is already deleted.");
                    }
                }
                break;
                case 4: {
                    //purchase
                    NewPurchase p = purchaseS.getById(id);
                    ViewNewPurchaseJInternalFrame frame = new ViewNewPurchaseJInternalFrame(p);
                    JDesktopPane desktopPane = getDesktopPane();
                    desktopPane.add(frame);
                    frame.setVisible(true);
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Not able to open the details. Please try again");
        }
    }
}
