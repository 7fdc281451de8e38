/*
 * Builds a profit report over a date range, either one row per sale bill or one row per sold item,
 * shows it in a Swing table, and exports it to a PDF drawn with iText or to an Excel file. Each
 * export first reruns search(), which picks the column layout from the report type, fetches rows
 * from the sale service and stores them in recordList as a header record, then data records, then
 * a totals record. The table, the PDF writer and the Excel writer all read that one list, and the
 * PDF code also reads textC, which search() sets. The shop name, address lines and GSTIN are
 * loaded once in the constructor and printed at the top of every PDF page.
 */
package com.app.vs.software.manageanybusiness.reports;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Address;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemPurchase;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.reports.ReportData.Record;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.NewPurchaseService;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Internal frame with no title bar that holds the filter controls, the result table and the export
 * buttons. Its PDF methods share drawing state through fields: fonts, the page counter, the row
 * text size and the column x positions in textC.
 */
public class ProfitReportJInternalFrame extends JInternalFrame {


    /**
     * Replaced by a new model on every search, built from the header record of that report.
     */
    private MABTableModel model;
    private final NewSaleService saleService;
    private final CustomerService customerService;
    /**
     * Column titles for the table, copied from the header record on each search; empty until the
     * first search.
     */
    private String[] COLUMN_NAMES = new String[]{};
    /**
     * Preferred table widths by column index; ten entries cover both the 8-column bill layout and
     * the 10-column item layout.
     */
    private int[] columnsWith = new int[]{50, 220, 100, 80, 80, 100, 100, 100, 80, 80};
    /**
     * Cell classes passed to the table model; every column is text because the report values
     * arrive already formatted as strings.
     */
    private Class[] COLUMN_CLASSES = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class};
    /**
     * Source of the name box entries when the type is bill wise; entry k of the box, after "All",
     * is element k - 1 of this list.
     */
    private List<Customer> customerList;
    /**
     * Same role as customerList for the item-wise type; filled when the type combo changes.
     */
    private List<Item> itemList;

    /**
     * Carries the PDF heading texts and the rows that createPDF reads; both export methods point
     * its recordList at the current rows before writing.
     */
    public ReportData report = new ReportData();
    String pdfFilename = "";
    /**
     * Current report: index 0 is the header record, the last index is the TOTAL record, and every
     * index in between is one data row.
     */
    ArrayList<Record> recordList = new ArrayList<Record>();
    /**
     * Record count at PDF time; generateDetail uses TOTAL_ROWS - 1 to recognise the totals row.
     */
    private int TOTAL_ROWS = 0;
    private final int REQUEST_CODE_PARTY = 1;
    private final int REQUEST_CODE_CUSTOMER = 2;
    private final int REQUEST_CODE_ITEM = 3;

    private final int REPORT_ITEM = 1, REPORT_PAYMENT = 2, REPORT_BILL = 3;
    private int reportType; // 1 = item, 2 = payment, 3= sale bill;

    int actionType = -1;

    private BaseFont bfBold;
    private BaseFont bf;
    /**
     * Zero-based page counter; createPDF resets it and printPageNumber prints it plus one before
     * incrementing it.
     */
    private int pageNumber = 0;
    /**
     * Relative folder, resolved against the working directory, where PDF and Excel files are
     * written; the constructor creates it.
     */
    public final String DEFAULT_STORAGE_LOCATION = "./PDF_XLS_files/Reports/";
    public int lineMargin = 2;
    /**
     * n is the table height in points and the base for the vertical positions in the PDF;
     * tableStart and tableEnd are the table's left and right x. With n = 660 the border runs from
     * y 50 to 710, the column-title rule sits at 690 and the first data row at 675.
     */
    int n = 660, tableStart = 13, tableEnd = 585;
    public final int xMax = Util.xMax, yMax = 793, yMin = 10;
    public int pageMargin = 15;
    public int xMaxUsing = xMax - pageMargin;
    /**
     * 793 - 15 * 2 = 763, the baseline of the shop name; the address and report lines step down
     * from it by 12 or 15 points.
     */
    public int yMaxUsing = yMax - pageMargin * 2;
    public int headTextMargingMin = 12;
    public int headTextMargingMax = 15;
    public int textTitle = 17;
    public int textNormal = 9;
    public int textSmall = 8;
    public int textVerySmall = 8;
    public int textLarge = 11;
    public int textRow = 8;
    String shopName = "";
    String GSTIN = "";
    private String strAddress1 = "", strAddress2 = "";
    /**
     * isItemTax decides the row text size in createPDF: 7 points when set, 8 otherwise.
     */
    private boolean isItemTax = false, isPayment = false;
    /**
     * X boundaries of the PDF table columns: entry k is the left edge of column k and entry k + 1
     * its right edge, so c columns need c + 1 entries. search() swaps in textCInvoice with 8
     * columns or textCItems with 10.
     */
    int textC[] = new int[]{tableStart, 33, 135, 175, 235, 272, 345, 400, 465, 520, tableEnd};
    int textCInvoice[] = new int[]{tableStart, 33, 135, 215, 300, 370, 455, 520, tableEnd};
    int textCPayment[] = new int[]{tableStart, 33, 135, 215, 300, 370, 455, 520, tableEnd};
    int textCItems[] = new int[]{tableStart, 33, 135, 175, 215, 282, 345, 400, 465, 525, tableEnd};


    /**
     * Builds the controls and fills the name box with customers, because "Bill Wise" is the type
     * selected at start. Sets the date range to the last seven days and loads the shop heading
     * data.
     */
    public ProfitReportJInternalFrame() {
        initComponents();
        AutoCompleteDecorator.decorate(cbCustomer);
        saleService = new NewSaleService();
        customerService = new CustomerService();

        // "All" is added only when the list is non-null, so box index k maps to customerList
        // element k - 1, which search() relies on.
        customerList = customerService.getAllCustomer();
        if (customerList != null) {
            cbCustomer.addItem("All");
            for (Customer c : customerList) {
                String name = c.getName();
                // A non-blank mobile number is appended after a dash, giving entries of the form
                // name-mobile.
                if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty())
                    name = name + "-" + c.getMobileNum();
                cbCustomer.addItem(name);
            }
        }

        // 1000 * 60 * 60 * 24 = 86,400,000 fits in an int before widening to long; seven days back
        // is 604,800,000 ms before now.
        long DAY_IN_MS = 1000 * 60 * 60 * 24;
        Date fromDate = new Date(System.currentTimeMillis() - (7 * DAY_IN_MS));
        dcFrom.setDate(fromDate);
        dcTo.setDate(new Date());

        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);
        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);

        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setShowGrid(true);
        tableList.setAutoCreateRowSorter(true);
        // This mode replaces the AUTO_RESIZE_OFF set above, so columns stretch to fill the view;
        // search() sets it again after each model swap.
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Must run before any PDF is built, since generateHeader prints the shop name, address
        // lines and GSTIN set here.
        setShopProfileData();
        Util.createDir(DEFAULT_STORAGE_LOCATION);
        this.pack();
    }

    /**
     * Copies each record after the header into the model as an Object row, one cell per record
     * value. Index 0 is skipped because search() has already turned it into the column titles.
     * Each row is added with addRow and also collected into the array handed to setData.
     */
    private void loadDataInTableModel(MABTableModel model, String searchText) {
        int i = 1;
        Object[][] data = new Object[recordList.size()][COLUMN_NAMES.length];
        int rowCount = 0;
        for (int j = 1; j < recordList.size(); j++) {
            Record record = recordList.get(j);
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
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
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
        btnPdf = new javax.swing.JButton();
        btnExcel = new javax.swing.JButton();

        jButton1.setText("jButton1");

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Profit Report");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 0, 1));

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Placeholder model with four empty columns; the first search replaces it with an
        // MABTableModel built from the report header.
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

        jLabel3.setText("   Select Name");

        // Editable so the autocomplete decorator added in the constructor can match typed names
        // against the entries.
        cbCustomer.setEditable(true);

        jLabel4.setText("From");

        jLabel6.setText("Select Report Type  ");

        // The order of these options is the type index read by search() and cbTypeActionPerformed:
        // 0 is bill wise, 1 is item wise.
        cbType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Bill Wise", "Item Wise"}));
        cbType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTypeActionPerformed(evt);
            }
        });

        jLabel7.setText("To");

        btnPdf.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnPdf.setText("Download PDF");
        btnPdf.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 10, 20));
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

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jLabel1)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 811, Short.MAX_VALUE)
                                                                .addComponent(btnExcel))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jLabel6)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(cbType, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(jLabel4)
                                                                .addGap(12, 12, 12)
                                                                .addComponent(dcFrom, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(jLabel7)
                                                                .addGap(12, 12, 12)
                                                                .addComponent(dcTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(jLabel3)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(cbCustomer, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(28, 28, 28)
                                                                .addComponent(btnSearch)))
                                                .addGap(18, 18, 18)
                                                .addComponent(btnPdf)))
                                .addContainerGap())
        );
        // Gives both date choosers the same width; the next call does the same for the two
        // download buttons.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[]{dcFrom, dcTo});

        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[]{btnExcel, btnPdf});

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(18, 18, 18)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                .addComponent(dcFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(dcTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(jLabel7, GroupLayout.Alignment.LEADING)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                        .addComponent(jLabel3)
                                                                                        .addComponent(cbCustomer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                .addComponent(cbType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(jLabel6)
                                                                                .addComponent(jLabel4))))
                                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                                                                .addComponent(btnSearch)))
                                        )
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(btnPdf)
                                                        .addComponent(btnExcel))
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addGap(18, 18, 18)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 696, Short.MAX_VALUE)
                                .addGap(54, 54, 54))
        );

        pack();
    }

    private void btnSearchActionPerformed(java.awt.event.ActionEvent evt) {
        search();
    }

    /**
     * Reads the filters, builds recordList for the chosen type and rebuilds the table from it.
     * Dates go to the service as DateUtil strings, and a nameId of -1 asks for every customer or
     * item.
     */
    private void search() {
        String from = DateUtil.getDateString(dcFrom.getDate());
        String to = DateUtil.getDateString(dcTo.getDate());
        int type = cbType.getSelectedIndex();
        long nameId = -1;
        // getSelectedIndex is -1 when the combo's current item is not one of its entries, so the
        // check below leaves nameId at -1, the same as for "All".
        int selected = cbCustomer.getSelectedIndex();

        // index 0 is the "All" entry; customers for bill wise, items for item wise
        if (selected > 0) {
            // The index is valid only if the box was last filled from the list that matches the
            // type, which cbTypeActionPerformed does on each type change.
            if (type == 0)
                nameId = customerList.get(selected - 1).getNewId();
            else
                nameId = itemList.get(selected - 1).getNewId();
        }


        try {
            // Each case also sets textC, so the PDF grid and text positions follow the layout of
            // the last search.
            switch (type) {
                //Item Wise
                case 1:
                    textC = textCItems;
                    reportType = REPORT_ITEM;
                    recordList = getItemSaleReport(nameId, from, to);
                    break;
                case 0:
                    textC = textCInvoice;
                    reportType = REPORT_BILL;
                    recordList = getNewSaleReport(nameId, from, to);
                    break;
                default:
                    break;
            }

            // Row 0 of every report is the header record, so its values become the table's column
            // titles. Any exception from here on is printed, and the table keeps its previous
            // model.
            Record record = recordList.get(0);
            COLUMN_NAMES = new String[record.size()];

            for (int i = 0; i < record.size(); i++) {
                COLUMN_NAMES[i] = record.getColumnValue(i);
            }

            model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, false);

            loadDataInTableModel(model, null);
            tableList.setModel(model);
            TableColumnModel columnModel = tableList.getColumnModel();
            // Widths are looked up by index in columnsWith, whose ten entries cover either layout.
            for (int j = 0; j < columnModel.getColumnCount(); j++) {
                columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
            }
            tableList.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            tableList.revalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the name box for the newly chosen type so its entries line up with the list search()
     * indexes into: customers for index 0, items for any other index. Each refill starts again
     * with "All" at index 0.
     */
    private void cbTypeActionPerformed(java.awt.event.ActionEvent evt) {
        cbCustomer.removeAllItems();
        switch (cbType.getSelectedIndex()) {
            case 0:
                customerList = customerService.getAllCustomer();
                if (customerList != null) {
                    cbCustomer.addItem("All");
                    for (Customer c : customerList) {
                        String name = c.getName();
                        if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty())
                            name = name + "-" + c.getMobileNum();
                        cbCustomer.addItem(name);
                    }
                }
                break;
            default:
                // Items are listed by name only, without the mobile suffix used for customers.
                itemList = new ItemService().getAll();
                if (itemList != null) {
                    cbCustomer.addItem("All");
                    for (Item c : itemList) {
                        String name = c.getName();
                        cbCustomer.addItem(name);
                    }
                }
                break;
        }
    }

    /**
     * Reruns the search before exporting, so the PDF uses the current filters and the textC layout
     * that search() chooses, not only what the table last showed.
     */
    private void btnPdfActionPerformed(java.awt.event.ActionEvent evt) {
        search();
        if (recordList != null && recordList.size() > 0) {
            pdfGeneration();
        } else {
            JOptionPane.showMessageDialog(null, "There is no record to download. \nPlease change the dates and try again.");
        }
    }

    /**
     * Runs the search first for the same reason as the PDF path, so the file matches the current
     * filters.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {
        search();
        if (recordList != null && recordList.size() > 0) {
            excelGeneration();
        } else {
            JOptionPane.showMessageDialog(null, "There is no record to download. \nPlease change the dates and try again.");
        }
    }

    /**
     * Loads the first shop profile and prepares the heading texts: the shop name, a GSTIN label,
     * and the full address split into two roughly equal lines at a space near the middle. With no
     * profile it shows a message and leaves the three texts empty, so generateHeader prints a
     * blank name and skips the address.
     */
    private void setShopProfileData() {
        ShopProfile shopProfile = new ShopProfileService().getAll().stream().findFirst().orElse(null);
        if (shopProfile == null) {
            JOptionPane.showMessageDialog(null, "Please set all details in Shop Profile.");
            return;
        }

        String strAddress = "";
        shopName = shopProfile.getShopName();
        GSTIN = "GSTIN Number: " + shopProfile.getGSTIN();
        Address address = shopProfile.getAddress();

        // Address format: "area, city, state-zip PH: mobile", with the area, city and state
        // trimmed.
        strAddress = address.getBuildingArea().trim() + ", " + address.getCity().trim() + ", " + address.getState().trim() + "-" + address.getZipCode() + " PH: " + shopProfile.getMobileNum();
        int length = strAddress.length();

        // The split point starts at the first space at or after the middle; for a 40-character
        // address the middle is 20, and a first space at 28 sets n to 28.
        int n = length / 2;
        for (int i = length / 2; i < length; i++) {
            if (strAddress.charAt(i) == ' ') {
                n = i;
                break;
            }
        }

        // When that space is more than five characters past the middle, the loop looks back over
        // positions 20 down to 16 for a nearer space; a space at 17 becomes the split, otherwise
        // the forward one stays. With no space at or after the middle, n stays at the middle and
        // the text is cut mid-word.
        if ((n - length / 2) > 5) {
            for (int i = length / 2; i > (length / 2 - 5); i--) {
                if (strAddress.charAt(i) == ' ') {
                    n = i;
                    break;
                }
            }
        }
        System.out.println("+++++strAddress=" + strAddress);
        // The character at n goes to the first line and is trimmed off, so with n = 17 line one is
        // characters 0 to 17, trimmed, and line two starts at character 18.
        strAddress1 = strAddress.substring(0, n + 1).trim();
        strAddress2 = strAddress.substring(n + 1);
    }

    /**
     * Builds the bill-wise report: one 8-value record per sale bill in the date range, for one
     * customer id or all customers with -1, with amounts formatted through NumberUtil. Totals are
     * summed from the raw doubles, not the formatted strings, and appended as the last record. An
     * empty range still yields two records, the header and a TOTAL row of zeros.
     */
    public ArrayList<Record> getNewSaleReport(long id, String from, String to) {
        List<NewSale> dataList = new NewSaleService().getAllNewSale(id, from, to, Constants.TYPE_BILL);
        ArrayList<Record> rList = new ArrayList<Record>();
        Record record = new Record();
        record.addValue("#  ");
        record.addValue("Name");
        record.addValue("Invoice# ");
        record.addValue("Date ");
        record.addValue("Taxable Value");
        record.addValue("Total Tax");
        record.addValue("Total");
        record.addValue("Total Profit");

        rList.add(record);
        double totalAmount = 0, totalTaxableValue = 0, totalTax = 0, totalProfit = 0;
        for (int i = 0; i < dataList.size(); i++) {

            NewSale r = dataList.get(i);
            record = new Record();
            // The serial i + 1 equals this record's index in rList because the header sits at
            // index 0; generateDetail prints that index in place of the stored serial.
            record.addValue("" + (i + 1));
            record.addValue(r.getCustomerName());
            record.addValue(r.getInvoiceNum());
            record.addValue(DateUtil.getDisplayDateString(r.getBillDate()));
            record.addValue(NumberUtil.getRsString(r.getTotalTaxableValue()));
            record.addValue(NumberUtil.getRsString(r.getTotalTax()));
            record.addValue(NumberUtil.getRsString(r.getNetAmount()));
            record.addValue(NumberUtil.getRsString(r.getTotalProfit()));
            rList.add(record);

            totalTaxableValue = totalTaxableValue + r.getTotalTaxableValue();
            totalTax = totalTax + r.getTotalTax();
            totalAmount = totalAmount + r.getNetAmount();
            totalProfit = totalProfit + r.getTotalProfit();
        }

        //add total row
        record = new Record();
        // The totals record has the same 8 cells as a data row, with blanks in the serial, invoice
        // and date columns, so each sum lines up under its own column.
        record.addValue("");
        record.addValue("TOTAL");
        record.addValue("");
        record.addValue("");
        record.addValue(NumberUtil.getRsString(totalTaxableValue));
        record.addValue(NumberUtil.getRsString(totalTax));
        record.addValue(NumberUtil.getRsString(totalAmount));
        record.addValue(NumberUtil.getRsString(totalProfit));
        rList.add(record);

        return rList;
    }



    /**
     * Item-wise report: one 10-value record per sold item line in the range, for one item id or
     * all items with -1, showing both purchase and sale rate next to each line's profit. The
     * totals row sums quantity, amount, discount, taxable value and profit, and leaves the Per and
     * both rate columns blank.
     */
    public ArrayList<Record> getItemSaleReport(long id, String from, String to) {
        List<ItemSale> dataList = new NewSaleService().getItems(from, to, id, Constants.TYPE_BILL);
        System.out.println("Item sale dataList: " + dataList);
        ArrayList<Record> rList = new ArrayList<Record>();
        Record record = new Record();
        record.addValue("#  ");
        record.addValue("Name");
        record.addValue("Qty    ");
        record.addValue("Per   ");
        record.addValue("Purchase Rate");
        record.addValue("Sale Rate");
        record.addValue("Amount");
        record.addValue("Discount");
        record.addValue("Taxable Value");
        record.addValue("Total Profit");

        rList.add(record);
        double totalAmountBeforeDiscount = 0, totalAmountAfterDiscount = 0, totalIDiscount = 0, totalAmount = 0, totalProfit = 0, totalQty = 0;
        for (int i = 0; i < dataList.size(); i++) {

            ItemSale r = dataList.get(i);
            record = new Record();
            record.addValue("" + (i + 1));
            record.addValue(r.getItemName());
            record.addValue(NumberUtil.getRsString(r.getQty()));
            record.addValue(r.getPer());
            record.addValue(NumberUtil.getRsString(r.getPurchaseRate()));
            record.addValue(NumberUtil.getRsString(r.getRate()));
            record.addValue(NumberUtil.getRsString(r.getAmount()));
            record.addValue(NumberUtil.getRsString(r.getDiscValue()));
            record.addValue(NumberUtil.getRsString(r.getTaxableValue()));
            record.addValue(NumberUtil.getRsString(r.getProfit()));
            rList.add(record);
            // The Amount column is summed as the before-discount total and Taxable Value as the
            // after-discount total.
            totalAmountBeforeDiscount = totalAmountBeforeDiscount + r.getAmount();
            totalIDiscount = totalIDiscount + r.getDiscValue();
            totalAmountAfterDiscount = totalAmountAfterDiscount + r.getTaxableValue();
            totalProfit = totalProfit + r.getProfit();
            totalQty = totalQty + r.getQty();
        }

        //add total row
        record = new Record();
        record.addValue("");
        record.addValue("TOTAL");
        record.addValue(NumberUtil.getRsString(totalQty));
        record.addValue("");
        record.addValue("");
        record.addValue("");
        record.addValue(NumberUtil.getRsString(totalAmountBeforeDiscount));
        record.addValue(NumberUtil.getRsString(totalIDiscount));
        record.addValue(NumberUtil.getRsString(totalAmountAfterDiscount));
        record.addValue(NumberUtil.getRsString(totalProfit));
        rList.add(record);

        return rList;
    }

    /**
     * Purchase-side counterpart built from NewPurchaseService, with tax and total per line in
     * place of profit, and the same shape of header, data records and TOTAL record. Rate comes
     * before Per here, the reverse of the sale item layout.
     */
    public ArrayList<Record> getItemPurchaseReport(long id, String from, String to) {
        List<ItemPurchase> dataList = new NewPurchaseService().getItems(from, to, id, Constants.TYPE_BILL);
        System.out.println("Item purchase dataList: " + dataList);
        ArrayList<Record> rList = new ArrayList<Record>();
        Record record = new Record();
        record.addValue("#  ");
        record.addValue("Name");
        record.addValue("Qty    ");
        record.addValue("Rate");
        record.addValue("Per   ");
        record.addValue("Amount");
        record.addValue("Discount");
        record.addValue("Taxable Value");
        record.addValue("Total Tax");
        record.addValue("Total Amount");
        rList.add(record);
        double totalAmountBeforeDiscount = 0, totalAmountAfterDiscount = 0, totalIDiscount = 0, totalAmount = 0, totalTax = 0, totalQty = 0;
        for (int i = 0; i < dataList.size(); i++) {

            ItemPurchase r = dataList.get(i);
            record = new Record();
            record.addValue("" + (i + 1));
            record.addValue(r.getItemName());
            // Quantity is read through floatValue() for display, while the running total below
            // adds it through unboxing.
            record.addValue(NumberUtil.getRsString(r.getQty().floatValue()));
            record.addValue(NumberUtil.getRsString(r.getRate()));
            record.addValue(r.getPer());
            record.addValue(NumberUtil.getRsString(r.getAmount()));
            record.addValue(NumberUtil.getRsString(r.getDiscValue()));
            record.addValue(NumberUtil.getRsString(r.getTaxableValue()));
            record.addValue(NumberUtil.getRsString(r.getTotalTax()));
            record.addValue(NumberUtil.getRsString(r.getTotal()));
            rList.add(record);

            totalAmountBeforeDiscount = totalAmountBeforeDiscount + r.getAmount();
            totalIDiscount = totalIDiscount + r.getDiscValue();
            totalAmountAfterDiscount = totalAmountAfterDiscount + r.getTaxableValue();
            totalTax = totalTax + r.getTotalTax();
            totalAmount = totalAmount + r.getTotal();
            totalQty = totalQty + r.getQty();
        }

        //add total row
        record = new Record();
        record.addValue("");
        record.addValue("TOTAL");
        record.addValue(NumberUtil.getRsString(totalQty));
        record.addValue("");
        record.addValue("");
        record.addValue(NumberUtil.getRsString(totalAmountBeforeDiscount));
        record.addValue(NumberUtil.getRsString(totalIDiscount));
        record.addValue(NumberUtil.getRsString(totalAmountAfterDiscount));
        record.addValue(NumberUtil.getRsString(totalTax));
        record.addValue(NumberUtil.getRsString(totalAmount));
        rList.add(record);

        return rList;
    }



    /**
     * Writes recordList to an .xls file named after the report type and the current time, then
     * opens it with the desktop's default application. A false return from ExcelUtil and a thrown
     * exception both end in the same failure message.
     */
    private void excelGeneration() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH_mm_ss");
        // The name pattern is "<type>_Profit_Report_<dd-MM-yyyy HH_mm_ss>.xls"; underscores
        // between the time fields keep colons, which Windows rejects in file names, out of the
        // name.
        pdfFilename = "" + cbType.getSelectedItem().toString() + "_Profit_Report_" + sdf.format(Calendar.getInstance().getTime()) + ".xls";
        String path = DEFAULT_STORAGE_LOCATION;
        System.out.println("+++++++++++path=" + path);

        // Keeps the shared report object in step with the rows just exported.
        report.recordList = recordList;

        try {
            ExcelUtil excelUtil = new ExcelUtil(recordList);
            File outputFile = new File(path, pdfFilename);
            boolean isSuccess = excelUtil.createExcelFile(outputFile);
            if (isSuccess) {
                Desktop.getDesktop().open(outputFile);
            } else {
                JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
            }

        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Report generation failed. Please try again.");
        }
    }

    /**
     * Fills the heading texts of report, names the file "Report-on-<timestamp>.pdf" in the storage
     * folder, writes it through createPDF and opens it. Only an IOException from creating, writing
     * or opening the file reaches the message here; createPDF catches and prints its own iText
     * errors.
     */
    private void pdfGeneration() {
        // The printed creation time can use colons because it is page text, not part of a file
        // name.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String createdOn = "" + sdf.format(Calendar.getInstance().getTime());

        report.header = "Profit Report Name : " + cbType.getSelectedItem().toString();
        report.createdOn = "Created on : " + createdOn;
        // The chooser dates are turned into the service's date string and then into display form,
        // matching how bill dates appear in the rows.
        report.time = "From : " + DateUtil.getDisplayDateString(DateUtil.getDateString(dcFrom.getDate())) + " \t\tTo :" + DateUtil.getDisplayDateString(DateUtil.getDateString(dcTo.getDate()));


        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH_mm_ss");
        pdfFilename = "Report-on-" + sdf2.format(Calendar.getInstance().getTime()) + ".pdf";

        String path = DEFAULT_STORAGE_LOCATION;
        System.out.println("+++++++++++path=" + path);

        // createPDF reads the rows through report, so this assignment has to come before it.
        report.recordList = recordList;

        File outputFile = new File(path, pdfFilename);
        try {
            outputFile.createNewFile();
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
     * Draws the report on letter pages by absolute coordinates. Each new page gets the grid, the
     * heading block and the column-title row, then data rows are placed 15 points apart from y
     * 675; once y drops below 50 and rows remain, the page is numbered and a new one begins. From
     * 675, the 42nd row leaves y at 45, so each page holds 42 rows, the last at y 60.
     */
    private void createPDF(FileOutputStream out) {
        pageNumber = 0;
        if (isItemTax) {
            textRow = 7;
        } else {
            textRow = 8;
        }
        Document doc = new Document();
        PdfWriter docWriter = null;
        // Fonts are created again for each PDF, before any text is drawn.
        initializeFonts();

        try {
            docWriter = PdfWriter.getInstance(doc, out);
            doc.addAuthor("ShopDesk");
            doc.addCreationDate();
            doc.addProducer();
            doc.addCreator("shopdesk.example");
            doc.addTitle("Report");
            doc.setPageSize(PageSize.LETTER);
            // Zero margins because every element is placed at absolute coordinates through the
            // direct content.
            doc.setMargins(0f, 0f, 0f, 0f);

            doc.open();
            PdfContentByte cb = docWriter.getDirectContent();


            boolean beginPage = true;
            int y = 0;

            System.out.println("++++report.getRecordList().size=" + report.getRecordList().size());
            // Counted once so generateDetail can recognise the last index as the totals record.
            TOTAL_ROWS = report.getRecordList().size();
            int yTemp = n;
            // The loop starts at 1 because index 0, the header record, is drawn separately at the
            // top of every page.
            for (int i = 1; i < report.getRecordList().size(); i++) {
                System.out.println("++++report record=" + i);
                if (beginPage) {
                    beginPage = false;
                    generateLayout(doc, cb);
                    generateHeader(doc, cb);
                    y = n + 15;
                    // The column-title row sits at 675 + 23 = 698, inside the band between the
                    // rule at 690 and the top border at 710.
                    yTemp = y + 23;
                    generateDetail(doc, cb, 0, yTemp);
                }

                generateDetail(doc, cb, i, y);
                y = y - 15;
                if (y < 50 && i < report.getRecordList().size() - 1) {
                    // The number goes on the current page before newPage(). The call after the
                    // loop numbers the last page, so no break follows the last row.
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
            // Closing the document finishes the PDF output; being in finally, it also runs after a
            // drawing error, so the pages written so far are closed out.
            if (doc != null) {
                doc.close();
            }
            if (docWriter != null) {
                docWriter.close();
            }
        }

    }


    /**
     * Draws the grid for one page: the outer border from y 50 with height n, a rule under the
     * column titles at n + 30, and one vertical line per inner boundary of textC, shifted right by
     * lineMargin. With textCInvoice there are seven lines, at x 35, 137, 217, 302, 372, 457 and
     * 522, each running from y 50 to n + 50 = 710.
     */
    private void generateLayout(Document doc, PdfContentByte cb) {

        try {
            // set line width
            cb.setLineWidth(1f);

            // draw border
            cb.rectangle(tableStart, 50, tableEnd - tableStart + lineMargin, n);

            // draw line after row head
            cb.moveTo(tableStart, n + 30);
            cb.lineTo(tableEnd + lineMargin, n + 30);

            // draw column lines
            for (int i = 1; i < textC.length - 1; i++) {
                cb.moveTo(textC[i] + lineMargin, 50);
                cb.lineTo(textC[i] + lineMargin, n + 50);


            }

            // One stroke call draws every path built above; nothing appears on the page until it
            // runs.
            cb.stroke();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Draws one horizontal rule across the full table width at y; generateDetail calls it at y + 9
     * and y - 5 to frame the totals row, whose text sits on baseline y.
     */
    private void drawTotalLine(Document doc, PdfContentByte cb, int y) {
        try {
            // set line width
            cb.setLineWidth(1f);

            cb.moveTo(tableStart, y);
            cb.lineTo(tableEnd + lineMargin, y);

            cb.stroke();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Prints the page heading block in bold: the shop name at y 763 and the two address lines at
     * 748 and 739, all centred. Then the report name and GSTIN at 727 and the date range and
     * creation time at 715, just above the table top at 710. The address lines are skipped when
     * the first one has two characters or fewer.
     */
    private void generateHeader(Document doc, PdfContentByte cb) {
        try {
            createHeadings(cb, (xMaxUsing / 2), yMaxUsing, shopName, textTitle, PdfContentByte.ALIGN_CENTER);
            if (strAddress1 != null && strAddress1.length() > 2) {
                createHeadings(cb, (xMaxUsing / 2), yMaxUsing - headTextMargingMax, strAddress1, textVerySmall, PdfContentByte.ALIGN_CENTER);
                createHeadings(cb, (xMaxUsing / 2), yMaxUsing - (headTextMargingMin * 2), strAddress2, textVerySmall, PdfContentByte.ALIGN_CENTER);
            }

            createHeadings(cb, 25, yMaxUsing - headTextMargingMin * 3, report.header, textNormal, PdfContentByte.ALIGN_LEFT);
            createHeadings(cb, 325, yMaxUsing - headTextMargingMin * 3, GSTIN, textNormal, PdfContentByte.ALIGN_LEFT);
            createHeadings(cb, 25, yMaxUsing - headTextMargingMin * 4, report.time, textNormal, PdfContentByte.ALIGN_LEFT);
            createHeadings(cb, 325, yMaxUsing - headTextMargingMin * 4, report.createdOn, textNormal, PdfContentByte.ALIGN_LEFT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes one record at baseline y. Index 0 (the header) and TOTAL_ROWS - 1 (the totals) are
     * bold, and the totals row is framed by two rules. The name column is left aligned 6 points
     * inside its left edge textC[1]; every other column j is right aligned 2 points inside its
     * right edge textC[j + 1].
     */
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
            // data row
            Record singleRowData = report.getRecordList().get(index);
            int alignment = PdfContentByte.ALIGN_LEFT;
            int numberOfCols = singleRowData.size();
            for (int j = 0; j < numberOfCols; j++) {
                if (j == 1) {  //Name
                    alignment = PdfContentByte.ALIGN_LEFT;
                    String text = singleRowData.getColumnValue(j);
                    // A name of 18 characters or more is cut at 18. The rest goes on a second line
                    // 7 points lower, still inside the 15-point row pitch.
                    if (text != null && text.length() >= 18) {
                        createContent(cb, textC[j] + (lineMargin * 3), y, text.substring(0, 18), alignment, isBold);
                        createContent(cb, textC[j] + (lineMargin * 3), y - 7, text.substring(18), alignment, isBold);
                    } else
                        createContent(cb, textC[j] + (lineMargin * 3), y, singleRowData.getColumnValue(j), alignment, isBold);
                } else {
                    alignment = PdfContentByte.ALIGN_RIGHT;
                    // For data rows column 0 prints the list index, which equals the stored
                    // serial; the bold header and totals rows print their own first cell instead.
                    if (j == 0 && !isBold) {
                        createContent(cb, textC[j + 1] - lineMargin, y, "" + index, alignment, isBold);
                    } else {
                        createContent(cb, textC[j + 1] - lineMargin, y, singleRowData.getColumnValue(j), alignment, isBold);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws one table cell in bold or regular Helvetica at the current textRow size; a null value
     * is printed as an empty string.
     */
    private void createContent(PdfContentByte cb, int x, int y, String columnValue, int alignment, boolean isBold) {
        cb.beginText();
        if (isBold)
            cb.setFontAndSize(bfBold, textRow);
        else
            cb.setFontAndSize(bf, textRow);
        if (columnValue == null) {
            columnValue = "";
        }
        cb.showTextAligned(alignment, columnValue, x, y, 0);
        cb.endText();

    }

    /**
     * Heading text is always bold, at the given size, and trimmed before drawing.
     */
    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align) {
        cb.beginText();

        cb.setFontAndSize(bfBold, size);
        cb.showTextAligned(align, text.trim(), x, y, 0);
        cb.endText();
    }

    /**
     * Prints "Page No. n" right aligned at x 570, y 25, below the table bottom at 50, then
     * advances the counter so the next page shows n + 1.
     */
    private void printPageNumber(PdfContentByte cb) {
        cb.beginText();
        cb.setFontAndSize(bfBold, 8);
        cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, "Page No. " + (pageNumber + 1), 570, 25, 0);
        cb.endText();
        pageNumber++;
    }

    /**
     * Regular-font, 8-point variant taking float coordinates; unlike the int overload it trims the
     * text and has no bold option.
     */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align) {
        cb.beginText();
        cb.setFontAndSize(bf, 8);

        cb.showTextAligned(align, text.trim(), x, y, 0);

        cb.endText();
    }

    /**
     * Built-in Helvetica in the WinAnsi encoding, not embedded (the false argument), so text is
     * limited to the characters that encoding covers. On failure the stack trace is printed and
     * the font field keeps its previous value.
     */
    private void initializeFonts() {
        try {
            bfBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);
            bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnPdf;
    private javax.swing.JButton btnSearch;
    /**
     * Holds "All" followed by customer or item names, in the same order as customerList or
     * itemList.
     */
    private javax.swing.JComboBox<String> cbCustomer;
    private javax.swing.JComboBox<String> cbType;
    private com.toedter.calendar.JDateChooser dcFrom;
    private com.toedter.calendar.JDateChooser dcTo;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    // End of variables declaration
}
