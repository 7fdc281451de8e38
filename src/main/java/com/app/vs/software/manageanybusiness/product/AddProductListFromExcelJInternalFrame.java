/*
 * Imports items from an Excel sheet into the item store and shows the result for each row in a
 * table. The upload button picks a file and sends it to the .xls or .xlsx reader. Both readers
 * pass the first sheet's rows to prepareData, which checks the header row, builds one Item from
 * each later row, validates it and saves it through ItemService. Every data row, saved or not, is
 * appended to list with a matching entry in rowStatus, and reloadData then rebuilds the table
 * model from those two lists. The download button copies a bundled sample workbook to disk and
 * opens it.
 */
package com.app.vs.software.manageanybusiness.product;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.app.vs.software.manageanybusiness.util.ui.ReloadDataFromDBCallBack;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableColumnModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The frame is its own ReloadDataFromDBCallBack and passes itself to AddUpdateItemDialog, so the
 * table can be rebuilt through reloadData.
 */
public class AddProductListFromExcelJInternalFrame extends javax.swing.JInternalFrame implements ReloadDataFromDBCallBack{

    /**
     * Default download location
     */
    public final String DEFAULT_STORAGE_LOCATION = "/ManageAnyBusiness/Samples/";
    private ArrayList<ArrayList<String>> rowList = new ArrayList<>();
    /**
     * Sheet row numbers (header is 0, first data row is 1) of rows saved successfully. Nothing in
     * this frame clears it, so numbers from earlier uploads remain.
     */
    private ArrayList<Integer> rowInserted = new ArrayList<>();
    /**
     * Failure messages, each prefixed with its sheet row number, for example "3: Item name can not
     * be empty". Like rowInserted, it is not cleared between uploads.
     */
    private ArrayList<String> rowFailedMsg = new ArrayList<>();
    /**
     * One status text per entry in list, in the same order. prepareData appends both together, so
     * index n of rowStatus describes index n of list.
     */
    private ArrayList<String> rowStatus = new ArrayList<>();
    /**
     * Holds the last header mismatch message, which is also shown in lblError.
     */
    private String errorMsg = null;

    /**
     * Expected header names of the uploaded sheet, in column order.
     */
    private String columnNames[] = {
        "Item Name",
        "Item Description",
        "Per",
        "Purchase Rate",
        "Profit Margin Type",
        "Profit Margin",
        "Sale rate",
        "Discount %",
        "HSN Code",
        "GST Rate",};

    /**
     * Items saved during the current upload. prepareData clears it at the start of each upload.
     */
    private ArrayList<Item> itemList = new ArrayList<>();
    /**
     * Source of the table rows. It holds the stored items from ItemService at first, and after an
     * upload it holds every data row of the sheet, including rows that failed.
     */
    private List<Item> list = new ArrayList<>();

    /**
     * Items currently shown in the table, in display order. loadDataInTableModel rebuilds it, so
     * table row n of the model is filteredlist.get(n).
     */
    private List<Item> filteredlist = new ArrayList<>();
    /**
     * Replaced by reloadData on each rebuild, so it always refers to the model the table is using.
     */
    private MABTableModel model;

    private final ItemService itemService;
    /**
     * Table headers. COLUMN_NAMES, COLUMN_CLASSES and columnsWith are read by the same column
     * index and each has 12 entries, so a column added to one must be added to all three and to
     * the row array in loadDataInTableModel.
     */
    private final String COLUMN_NAMES[] = {
        "S.No.",
        "Item name",
        "Desription",
        "Per",
        "Purchase Rate",
        "Profit Type",
        "Margin Value",
        "Sale Rate",
        "Disc(%)",
        "HSN",
        "GST(%)",
        "Status"
    };

    /**
     * Preferred pixel widths by column index, for example 10 * 4 = 40 for "S.No." and 10 * 23 =
     * 230 for "Status".
     */
    private final int columnsWith[] = {
        10 * 4,
        20 * 8,
        10 * 10,
        10 * 7,
        10 * 9,
        10 * 9,
        10 * 9,
        10 * 9,
        10 * 9,
        10 * 9,
        10 * 5,
        10*23
    };

    /**
     * Column types given to MABTableModel, used with the row sorter enabled in the constructor.
     */
    private final Class<?> COLUMN_CLASSES[] = new Class<?>[]{
        Integer.class,
        String.class,
        String.class,
        String.class,
        Float.class,
        String.class,
        Float.class,
        Float.class,
        Float.class,
        String.class,
        Float.class,
        String.class
    };

    /**
     * Creates new form AddProductListFromExcelJInternalFrame
     */
    public AddProductListFromExcelJInternalFrame() {
        // Must run first, because the lines below configure tableList and btnRefesh, which
        // initComponents creates.
        initComponents();
        itemService = new ItemService();
        btnRefesh.setOpaque(false);
        btnRefesh.setContentAreaFilled(false);
        btnRefesh.setBorderPainted(false);

        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);
        getContentPane().setPreferredSize(MainMDIApplication.dimen);

        // Auto-resize is off while preferred widths are set, then switched to
        // AUTO_RESIZE_LAST_COLUMN below, so the widths are set without the table resizing columns
        // in the meantime.
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setShowGrid(true);
        tableList.setAutoCreateRowSorter(true);

        // list is filled here, but the model below starts with zero rows and nothing loads it, so
        // the table stays empty until reloadData runs through the refresh button or an upload.
        list = itemService.getAll();
        filteredlist.addAll(list);

        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, false);
        tableList.setModel(model);

        TableColumnModel columnModel = tableList.getColumnModel();
        int i;
        // columnsWith is indexed by the model's column count, which is 12 here and matches the
        // array length.
        for (i = 0; i < columnModel.getColumnCount(); i++) {
            columnModel.getColumn(i).setPreferredWidth(columnsWith[i]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        this.pack();
        // Creates the folder that btnDownloadActionPerformed copies the sample into.
        Util.createDir(DEFAULT_STORAGE_LOCATION);
    }

    /**
     * Reloads the current model with only the items whose name contains searchText. setRowCount(0)
     * and removeAllElements empty the model before loadDataInTableModel refills it.
     */
    private void filter(String searchText) {
        MABTableModel currentModel = (MABTableModel) tableList.getModel();
        currentModel.setRowCount(0);
        currentModel.getDataVector().removeAllElements();
        loadDataInTableModel(currentModel, searchText);
        currentModel.fireTableDataChanged();
    }

    /**
     * Appends one table row per matching item of list to the given model and rebuilds filteredlist
     * to hold the same items in the same order. Every row is also collected into data, which is
     * handed to model.setData at the end.
     */
    private void loadDataInTableModel(MABTableModel model, String searchText) {
        // The serial number counts every item of list, matched or not. With a filter the S.No.
        // column keeps each item's position in list, so it can skip values, for example 1, 4, 7.
        int i = 1;
        if (filteredlist != null) {
            filteredlist.clear();
        } else {
            filteredlist = new ArrayList();
        }
        if (list == null) {
            list = new ArrayList();
        }
        // Sized for all of list, so when a search matches fewer items the trailing entries of data
        // stay null.
        final Object[][] data = new Object[list.size()][COLUMN_NAMES.length];
        int rowCount = 0;
        for (Item item : list) {
            // The match is a case-insensitive substring test on the item name only. For example
            // "rice" matches "Basmati Rice". A null or empty searchText keeps every item.
            if (searchText == null || searchText.isEmpty()
                    || item.getName().toLowerCase().contains(searchText.toLowerCase())) {

                // Any margin type other than the percentage constant is shown as "Amount".
                String marginType = item.getProfitMarginType() == Constants.PROFIT_MARGIN_TYPE_PERCENTAGE
                        ? "Percentage"
                        : "Amount";

                // The values must follow the order of COLUMN_NAMES and COLUMN_CLASSES.
                // rowStatus holds one status per item in list after an upload; with no search
                // text, rowCount equals the item's index in list. Before any upload list holds the
                // stored items and rowStatus is empty, so their status is blank.
                Object row[] = {
                    i,
                    item.getName(),
                    item.getDescription(),
                    item.getPer(),
                    NumberUtil.getValue2Digit(item.getPurchaseRate()),
                    marginType,
                    NumberUtil.getValue2Digit(item.getProfitMargin()),
                    NumberUtil.getValue2Digit(item.getSaleRate()),
                    NumberUtil.getValue2Digit(item.getDiscountRate()),
                    item.getHsnCode(),
                    NumberUtil.getValue2Digit(item.getGstRate()),
                    rowCount < rowStatus.size() ? rowStatus.get(rowCount) : ""
                };
                model.addRow(row);

                // rowCount advances only for matched rows, so data is packed from index 0 with no
                // gaps.
                data[rowCount++] = row;

                // Kept in step with model.addRow, so a model row index selects the right Item in
                // openUpdateDiadlog.
                filteredlist.add(item);
            }
            i++;
        }
        model.setData(data);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();
        lblError = new javax.swing.JLabel();
        btnRefesh = new javax.swing.JButton();
        btnUpload = new javax.swing.JButton();
        btnDownload = new javax.swing.JButton();

        jButton1.setText("jButton1");

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Add Items From Excel");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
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
        // Rows are 30 pixels high for readability. The placeholder model set above is replaced in
        // the constructor.
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        lblError.setForeground(new java.awt.Color(153, 0, 0));
        lblError.setText("  ");
        lblError.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 10, 1, 1));

        // The icon is loaded from the classpath, so /img/ic_refresh.png has to be packaged with
        // the application.
        btnRefesh.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/ic_refresh.png"))); // NOI18N
        btnRefesh.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnRefesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRefeshActionPerformed(evt);
            }
        });

        btnUpload.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnUpload.setText("Upload Excel ");
        btnUpload.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnUpload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUploadActionPerformed(evt);
            }
        });

        btnDownload.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDownload.setText("Download Sample Excel ");
        btnDownload.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        btnDownload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDownloadActionPerformed(evt);
            }
        });

        // The header label and the refresh button sit on the top line, upload, the error label and
        // download sit below them, and the table fills the rest of the height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(btnUpload)
                                .addGap(18, 18, 18)
                                .addComponent(lblError)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(btnDownload))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 264, Short.MAX_VALUE)
                                .addComponent(btnRefesh)))
                        .addGap(18, 18, 18))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(lblError)
                            .addComponent(btnUpload)
                            .addComponent(btnDownload)))
                    .addComponent(btnRefesh))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 715, Short.MAX_VALUE)
                .addGap(19, 19, 19))
        );

        pack();
    }

    /**
     * Shows the message returned by reloadData, either the success text or the failure text.
     */
    private void btnRefeshActionPerformed(java.awt.event.ActionEvent evt) {
        String msg = reloadData();
        JOptionPane.showMessageDialog(null, msg);
    }

    /**
     * Lets the user pick a workbook, starting in the home folder, and imports it at once. The XLS
     * filter is added next to the chooser's default all-files filter, so other files can still be
     * chosen.
     */
    private void btnUploadActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser file = new JFileChooser();
        file.setCurrentDirectory(new File(System.getProperty("user.home")));
        file.addChoosableFileFilter(new XLSFilter());

        int result = file.showSaveDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            File selectedFile = file.getSelectedFile();
            selectedFile.getAbsolutePath();
            // Only a name containing ".xlsx" or ".XLSX" goes to the XSSF reader. Every other name,
            // such as "items.Xlsx" or "items.csv", is sent to the HSSF reader, which shows the
            // read error message if the file is not a valid .xls.
            if (selectedFile.getName().contains(".xlsx") || selectedFile.getName().contains(".XLSX")) {
                readXLSXData(selectedFile);
            } else {
                readXLSData(selectedFile);
            }
        } else if (result == JFileChooser.CANCEL_OPTION) {
            // Any result other than approve or cancel, such as an error, does nothing.
            System.out.println("No File Select");
        }
    }

    /**
     * Copies the sample workbook from the classpath into DEFAULT_STORAGE_LOCATION and opens it
     * with the desktop's default application for .xlsx files.
     */
    private void btnDownloadActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The sample has the header row that prepareData checks, so a user who fills it in
            // passes the column name test.
            File destinationFile = new File(DEFAULT_STORAGE_LOCATION, "AddItemFromExcel_sample.xlsx");

            Path dest = Paths.get(destinationFile.getAbsolutePath());
            CopyOption[] options = new CopyOption[]{
                StandardCopyOption.REPLACE_EXISTING
            };
            // The sample is read as a stream, which works from a folder and from a jar alike.
            // REPLACE_EXISTING overwrites a copy from an earlier download, so the bundled sample
            // always wins.
            try (InputStream src = getClass().getResourceAsStream("/samples/AddItemFromExcel_sample.xlsx")) {
                Files.copy(src, dest, options);
            }

            // Runs only after the copy succeeds, so the opened file is the sample that was just
            // copied.
            Desktop.getDesktop().open(destinationFile);

        } catch (IOException ex) {
            // Covers a failed copy as well as a failed open, and in both cases the user sees the
            // same message.
            Logger.getLogger(AddProductListFromExcelJInternalFrame.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Not able to download sample file. Please try again.");
        }
    }

    /**
     * index is a model row index into filteredlist. The dialog opens only if the current user
     * holds the update permission on items.
     */
    private void openUpdateDiadlog(int index) {
        if (Util.hasPermission(Constants.PERMISSION_UPDATE, Util.getCurrentUser().getItem())) {
            // Passing this makes the dialog's caller the ReloadDataFromDBCallBack that rebuilds
            // this table.
            AddUpdateItemDialog update = new AddUpdateItemDialog(null, true, filteredlist.get(index), this);
            update.setLocationRelativeTo(null);
            update.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }

    @Override
    public String reloadData() {
        // Rebuilds the table from list and rowStatus as they are now. It does not query
        // ItemService, so after an upload the table shows the sheet's rows with their statuses
        // rather than all stored items.
        String msg;
        try {
            // A new model with no rows is filled before it is attached, so the table never shows a
            // half-loaded model.
            model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, false);
            loadDataInTableModel(model, null);
            tableList.setModel(model);
            TableColumnModel columnModel = tableList.getColumnModel();
            int i;
            // setModel recreates the table's columns, which drops earlier widths, so the preferred
            // widths must be applied again after every model swap.
            for (i = 0; i < columnModel.getColumnCount(); i++) {
                columnModel.getColumn(i).setPreferredWidth(columnsWith[i]);
            }
            tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            tableList.revalidate();
            msg = "Refreshed successfully.";
        } catch (Exception e) {
            e.printStackTrace();
            msg = "Refresh failed. Please try again. ";
        }
        return msg;
    }

    /**
     * Reads only the first sheet of an .xls workbook. Errors are logged and shown, and the table
     * is left unchanged.
     */
    private void readXLSData(File xlsFile) {
        // The workbook and the stream are closed when the block ends, even if prepareData throws.
        try (FileInputStream fis = new FileInputStream(xlsFile);
                HSSFWorkbook wb = new HSSFWorkbook(fis)) {
            // Only sheet index 0 is imported. Other sheets in the workbook are ignored.
            HSSFSheet s1 = wb.getSheetAt(0);
            Iterator<Row> it = s1.iterator();

            prepareData(it);

        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Not able to read the selected file. Please try again.");
        }
    }

    /**
     * Same as readXLSData but for the .xlsx format. It also reads only the first sheet.
     */
    private void readXLSXData(File xlsFile) {
        try (FileInputStream fis = new FileInputStream(xlsFile);
                XSSFWorkbook wb = new XSSFWorkbook(fis)) {
            XSSFSheet s1 = wb.getSheetAt(0);
            Iterator<Row> it = s1.iterator();

            prepareData(it);

        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Not able to read the selected file. Please try again.");
        }
    }

    /**
     * Sheet row 0 must hold the ten headers of columnNames. Each later row becomes an Item that is
     * validated and saved on its own, so rows saved before a failing row stay saved. A header
     * mismatch stops the import before any item is saved.
     */
    private void prepareData(Iterator<Row> it) {
        int rowCounter = 0;
        Cell cell;
        Item item = null;
        boolean isSuccess = false;
        // These are cleared before the header is checked, so a header mismatch still empties them.
        itemList.clear();
        list.clear();
        rowStatus.clear();
        // rowCounter numbers the rows the iterator returns: 0 is the header and 1 is the first
        // data row. It is the number used in rowFailedMsg and rowInserted.
        while (it.hasNext()) {
            Row r = it.next();
            int columnCount = 0;
            // Each row gets a fresh Item and starts as "Success". A failing check or exception
            // below overwrites the status.
            item = new Item();
            String status = "Success";
            try {

                // Only the first ten columns are read. Cells to the right of "GST Rate" are
                // ignored.
                for (columnCount = 0; columnCount < columnNames.length; columnCount++) {
                    // A missing cell reads as blank, so a short header row fails the name check.
                    cell = r.getCell(columnCount, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                    // The first row holds the column headers
                    if (rowCounter == 0 && columnCount < columnNames.length) {
                        // Header names are compared ignoring case, so "item name" passes but "Item
                        // Names" fails.
                        if (!cell.getStringCellValue().equalsIgnoreCase(columnNames[columnCount])) {
                            errorMsg = "Invalid column name :" + cell.getStringCellValue() + "\nPlease do not change column names in downloaded item excel file.";
                            lblError.setText(errorMsg);
                            // Returns before reloadData, so the table keeps its previous rows
                            // although list and rowStatus were already cleared.
                            return;
                        }
                    } else if (cell != null && cell.getCellType() != CellType.BLANK) {
                        // Cell errors are caught here, so a cell that can't be read as its
                        // expected type is logged and skipped. The rest of the row still loads and
                        // the field keeps its default. Text in a numeric column fails the row as
                        // an invalid value instead.
                        try {
                            switch (columnCount) {
                                case 0:
                                    item.setName(cell.getStringCellValue());
                                    break;
                                case 1:
                                    item.setDescription(cell.getStringCellValue());
                                    break;
                                case 2:
                                    item.setPer(cell.getStringCellValue());
                                    break;
                                case 3:
                                    //getNumericCellValue
                                    item.setPurchaseRate((float) cell.getNumericCellValue());
                                    break;
                                case 4:
                                    // Only the text "Amount", in any case, selects an amount
                                    // margin. Any other text, such as "Percent" or a typo, selects
                                    // percentage.
                                    if (cell.getStringCellValue().equalsIgnoreCase("Amount")) {
                                        item.setProfitMarginType(Constants.PROFIT_MARGIN_TYPE_AMOUNT);
                                    } else {
                                        item.setProfitMarginType(Constants.PROFIT_MARGIN_TYPE_PERCENTAGE);
                                    }
                                    break;
                                case 5:
                                    //getNumericCellValue
                                    item.setProfitMargin((float) cell.getNumericCellValue());
                                    break;
                                case 6:
                                    item.setSaleRate((float) cell.getNumericCellValue());
                                    // A typed sale rate of 0 is replaced by purchase rate plus
                                    // margin. With purchase 100 and margin 20, a percentage margin
                                    // gives 100 + (100 * 20) / 100 = 120 and an amount margin
                                    // gives 100 + 20 = 120. The sum passes through
                                    // NumberUtil.getValue2Digit. This uses the purchase rate and
                                    // margin already read from columns 3 to 5.
                                    if (item.getSaleRate() == 0) {
                                        double salePrice;
                                        if (item.getProfitMarginType() == Constants.PROFIT_MARGIN_TYPE_PERCENTAGE) {
                                            salePrice = NumberUtil.getValue2Digit(
                                                    item.getPurchaseRate()
                                                    + ((item.getPurchaseRate() * item.getProfitMargin()) / 100)
                                            );
                                        } else {
                                            salePrice = NumberUtil.getValue2Digit(item.getPurchaseRate() + item.getProfitMargin());
                                        }
                                        item.setSaleRate((float) salePrice);
                                    }
                                    break;
                                case 7:
                                    //getNumericCellValue
                                    item.setDiscountRate((float) cell.getNumericCellValue());
                                    break;
                                case 8:
                                    // The HSN code may be typed as text or as a number. A numeric
                                    // cell is written as Excel shows it, so 1006 stays "1006".
                                    try {
                                        item.setHsnCode(cell.getStringCellValue());
                                    } catch (Exception e) {
                                        item.setHsnCode(NumberToTextConverter.toText(cell.getNumericCellValue()));
                                    }
                                    break;
                                case 9:
                                    //getNumericCellValue
                                    item.setGstRate((float) cell.getNumericCellValue());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only a text cell turns the error into a row failure. For example
                            // "abc" under Purchase Rate fails at columnCount 3 and is reported as
                            // "Invalid value at column 4". A numeric cell in a text column is
                            // skipped instead.
                            if (cell.getCellType() == CellType.STRING) {
                                throw new NumberFormatException(e.getMessage());
                            }
                        }
                    }
                }
                // The header row skips validation and saving, and it is never added to list.
                if (rowCounter > 0) {
                    // Repeats the column 6 rule for a sale rate that is still zero after the loop,
                    // for example when the Sale rate cell was blank and case 6 never ran.
                    if (item.getSaleRate() == 0) {
                        double salePrice;
                        if (item.getProfitMarginType() == Constants.PROFIT_MARGIN_TYPE_PERCENTAGE) {
                            salePrice = NumberUtil.getValue2Digit(
                                    item.getPurchaseRate()
                                    + ((item.getPurchaseRate() * item.getProfitMargin()) / 100)
                            );
                        } else {
                            salePrice = NumberUtil.getValue2Digit(item.getPurchaseRate() + item.getProfitMargin());
                        }
                        item.setSaleRate((float) salePrice);
                    }

                    // A name lookup failure is ignored and leaves itemExist null, so the row is
                    // treated as new.
                    Item itemExist = null;
                    try {
                        itemExist = itemService.getItemByName(item.getName());
                        // A disabled item with the same name does not count as a duplicate, so the
                        // name can be added again.
                        if (itemExist != null && itemExist.getDisabled() == 1) {
                            itemExist = null;
                        }
                    } catch (Exception e) {
                    }
                    // The duplicate check runs before the empty-name check, so a row with a blank
                    // name is looked up by that blank name first. The first failing check sets the
                    // row's only status, and a row is saved only when all three pass.
                    if (itemExist != null) {
                        rowFailedMsg.add(rowCounter + ": Duplicate (Item name already available)");
                        status = "Item name already exist";
                        isSuccess = false;
                    } else if (item.getName() == null || item.getName().trim().isEmpty()) {
                        rowFailedMsg.add(rowCounter + ": Item name can not be empty");
                        status = "Item name can not be empty";
                        isSuccess = false;
                    } else if (item.getPer() == null || item.getPer().trim().isEmpty()) {
                        rowFailedMsg.add(rowCounter + ": Item per(like KG, ML, NOS etc) can not be empty");
                        status = "Per can not be empty";
                        isSuccess = false;
                    } else {
                        // Saved at once, row by row, with no undo if later rows fail.
                        itemService.save(item);
                        itemList.add(item);
                        isSuccess = true;
                    }
                }
            } catch (NumberFormatException e) {
                // Reached from a text cell in a numeric column. columnCount still holds the
                // failing column, so the message gives its 1-based position.
                e.printStackTrace();
                rowFailedMsg.add(rowCounter + ": Invalid value at column" + (columnCount + 1));
                status = "Invalid value at column " + (columnCount + 1);
                isSuccess = false;
            } catch (Exception e) {
                // Any other failure, such as an error from itemService.save, marks the row
                // "Failed".
                e.printStackTrace();
                isSuccess = false;
                status = "Failed";
                rowFailedMsg.add(rowCounter + ": Failed");
            }
            // isSuccess is reassigned in every data-row path, so a true value left over from an
            // earlier row can't mark a failing row.
            if (isSuccess && rowCounter > 0) {
                rowInserted.add(rowCounter);
            }
            // Failed rows are added too, so the table shows every data row of the sheet with its
            // status, in sheet order.
            if (rowCounter > 0) {
                list.add(item);
                rowStatus.add(status);
            }
            rowCounter++;
        }
        System.out.println("list:" + list);
        // The returned message is ignored here. The import shows no dialog of its own, and the
        // result appears only in the Status column.
        reloadData();
        // Clears any header error left from an earlier upload once an import has gone through.
        lblError.setText("  ");
    }

    private javax.swing.JButton btnDownload;
    private javax.swing.JButton btnRefesh;
    private javax.swing.JButton btnUpload;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblError;
    private javax.swing.JTable tableList;

    /**
     * Chooser filter for Excel workbooks. It keeps folders visible so the user can move between
     * directories.
     */
    private static class XLSFilter extends FileFilter {

        @Override
        public boolean accept(File f) {
            // The match is case-sensitive, so a file named "ITEMS.XLS" is hidden while this filter
            // is selected.
            return f.isDirectory() || f.getName().endsWith(".xls") || f.getName().endsWith(".xlsx");
        }

        @Override
        public String getDescription() {
            return "Select Item Excel files";
        }
    }
}
