/*
 * Builds one sale bill on screen and saves it. The user picks a customer and adds item lines; each
 * line is checked against stock when the stored setting asks for that. Every change to the lines
 * or the customer goes through loadTable, which has SaleUtil.computeBill work out line values and
 * totals, with IGST chosen from the customer's state, and then redraws the table and the totals
 * label. Save & Print recomputes the bill, takes the next invoice number, fills in consignee,
 * transport and opening balance, saves the bill, takes each line's quantity out of stock, stores
 * the following number and prints. The add-customer dialog calls reloadData to refresh the list
 * and select the new customer.
 */
package com.app.vs.software.manageanybusiness.sale;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.customer.AddUpdateCustomerDialog;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.ItemStock;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.Transport;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.ItemStockService;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Constants.Key;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.GSTUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.app.vs.software.manageanybusiness.util.ui.ReloadDataFromDBCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Sale > New Sale: a GST tax invoice for a saved customer, saved, taken out of stock and printed.
 */
public class NewSaleJInternalFrame extends javax.swing.JInternalFrame implements ReloadDataFromDBCallBack {

    private final NewSaleService saleService;
    private final CustomerService customerService;
    private final ItemService itemService;
    private final ItemStockService stockService;
    private final KeyValueService keyService;
    /**
     * Same order as cbCustomer after its "- Select -" entry, so combo index i maps to list index i
     * - 1. loadCustomers replaces it together with the combo.
     */
    private List<Customer> customerList = new ArrayList<>();
    /**
     * Holds only items that are not disabled, in the order they were added to cbItem after its
     * placeholder. The barcode and add handlers map combo index i to list index i - 1.
     */
    private final List<Item> itemList = new ArrayList<>();
    /**
     * The bill being built. newSale replaces it after each save, and the table's remove button
     * deletes lines from its item list.
     */
    private NewSale sale;
    private MABTableModel model;
    /**
     * Number of days from the bill date to the due date, read once in the constructor.
     */
    private int dueDays;

    /**
     * The last column, Operation, holds the remove button, which the table's mouse listener
     * handles.
     */
    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Item Name", "HSN", "Qty", "Per", "Rate", "Disc(%)", "Taxable", "GST(%)", "Total", "Operation"};
    /**
     * One preferred width per column, applied by loadTable after each new model.
     */
    private final int[] columnsWith = new int[]{50, 200, 80, 60, 60, 80, 60, 90, 60, 90, 80};
    /**
     * Operation is typed as JButton so that column can carry the remove button; the other columns
     * hold the row number or text.
     */
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, javax.swing.JButton.class};

    public NewSaleJInternalFrame() {
        initComponents();
        saleService = new NewSaleService();
        customerService = new CustomerService();
        itemService = new ItemService();
        stockService = new ItemStockService();
        keyService = new KeyValueService();
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        // Auto-complete goes on the two editable combos. Both lists are then filled with a "-
        // Select -" placeholder first, so index 0 is never a real entry.
        AutoCompleteDecorator.decorate(cbCustomer);
        AutoCompleteDecorator.decorate(cbItem);
        // Runs while sale is still null; see cbCustomerActionPerformed for why that matters when
        // the first entry is selected.
        loadCustomers();
        // Filling this list selects the placeholder and fires cbItemActionPerformed, which ignores
        // index 0, so the rate fields stay empty.
        cbItem.addItem("- Select -");
        for (Item item : itemService.getAll()) {
            // Disabled items are left out of both the combo and itemList, so they can be neither
            // chosen from the list nor found by barcode.
            if (item.getDisabled() != 1) {
                itemList.add(item);
                cbItem.addItem(item.getName());
            }
        }
        for (String state : GSTUtil.getStateList()) {
            cbConsigneeState.addItem(state);
        }
        Util.setInvoiceType(Integer.parseInt(keyService.getValule(Key.INVOICE_FORMAT, "1")), true);
        // The value is trimmed before parsing. The default "0" makes the due date the same as the
        // bill date.
        dueDays = Integer.parseInt(keyService.getValule(Key.DUE_DATE, "0").trim());
        // The listener is added before setDate, so setting today's date also sets the due date,
        // and each later bill date change moves the due date again.
        dcBillDate.addPropertyChangeListener("date", evt -> setDueDate());
        dcBillDate.setDate(new Date());

        tableList.setShowGrid(true);
        // The clicked row index is used directly as the index into sale's items. This works
        // because loadTable adds rows in item order and this table has no row sorter.
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> {
            sale.getItems().remove(row);
            loadTable();
        }));
        // Hides Add Customer when the current user lacks create permission for customers; the rest
        // of the form stays usable.
        if (!Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getCustomer())) {
            btnAddCustomer.setVisible(false);
        }
        // The first empty bill is made only after the combos are filled and the listeners are in
        // place.
        newSale();
        pack();
    }

    /**
     * Clears and refills cbCustomer and customerList together so the index mapping holds. It runs
     * at start and from reloadData.
     */
    private void loadCustomers() {
        cbCustomer.removeAllItems();
        customerList = customerService.getAllCustomer();
        cbCustomer.addItem("- Select -");
        for (Customer c : customerList) {
            String name = c.getName();
            if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
                name = name + "-" + c.getMobileNum();
            }
            cbCustomer.addItem(name);
        }
    }

    private void setDueDate() {
        // A cleared bill date leaves the due date unchanged.
        if (dcBillDate.getDate() != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(dcBillDate.getDate());
            // With dueDays 15, the due date is 15 days after the bill date; Calendar.add rolls
            // over into the next month or year as needed.
            c.add(Calendar.DATE, dueDays);
            dcDueDate.setDate(c.getTime());
        }
    }

    /** Starts an empty bill and shows the number it will get. */
    private void newSale() {
        sale = new NewSale();
        sale.setItems(new ArrayList<>());
        // The number is only a preview. btnSave asks SaleUtil.nextNumber again, so the saved
        // number comes from that later call.
        lblInvoiceNum.setText("Invoice# : " + SaleUtil.nextNumber(saleService, keyService));
        loadTable();
    }

    private Customer selectedCustomer() {
        int index = cbCustomer.getSelectedIndex();
        // Both the placeholder at index 0 and typed text that matches no entry (index -1) give
        // null.
        return index > 0 ? customerList.get(index - 1) : null;
    }

    private boolean isIGST() {
        Customer c = selectedCustomer();
        // False when no customer is chosen or the customer has no address, so the bill is computed
        // as not IGST until a customer with an address is chosen.
        return c != null && c.getAddress() != null && GSTUtil.isIGST(c.getAddress().getState());
    }

    /** Recomputes the lines and totals for the chosen customer and shows them. */
    private void loadTable() {
        // computeBill runs before the rows are built, so each line's taxable value, GST and total,
        // and the bill totals shown below, are current for the chosen customer.
        SaleUtil.computeBill(sale, isIGST());
        // A new model is made each time. The first column holds the 1-based position in sale's
        // item list, which the remove listener relies on.
        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true, "Remove");
        Object[][] data = new Object[sale.getItems().size()][COLUMN_NAMES.length];
        int i = 0;
        for (ItemSale line : sale.getItems()) {
            Object[] row = new Object[]{i + 1, line.getItemName(), line.getHsnCode(), NumberUtil.getQtyString(line.getQty()), line.getPer(),
                NumberUtil.getRsString(line.getRate()), NumberUtil.getString2Digit(line.getDiscRate()), NumberUtil.getRsString(line.getTaxableValue()),
                NumberUtil.getString2Digit(line.getGstRate()), NumberUtil.getRsString(line.getTotal())};
            model.addRow(row);
            data[i++] = row;
        }
        // setData receives the same row arrays that were just added, in item order.
        model.setData(data);
        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // The renderer has to be set again after every setModel, because the table rebuilds its
        // columns from the new model.
        tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
        // All six figures are read from the sale after computeBill has filled them in.
        lblTotal.setText("Taxable : " + NumberUtil.getRsString(sale.getTotalTaxableValue())
                + "    CGST : " + NumberUtil.getRsString(sale.getTotalCGST())
                + "    SGST : " + NumberUtil.getRsString(sale.getTotalSGST())
                + "    IGST : " + NumberUtil.getRsString(sale.getTotalIGST())
                + "    Round Off : " + NumberUtil.getRsString(sale.getRoundOff())
                + "    Net Amount : " + NumberUtil.getRsString(sale.getNetAmount()));
    }

    /** A positive number, or -1 for text that is empty, zero, negative or not a number. */
    private float positive(String text) {
        try {
            // For example, " 2.5 " gives 2.5, while "0", "-3", "abc", "NaN" and "Infinity" give
            // -1; NaN fails the > 0 test.
            float f = Float.parseFloat(text.trim());
            return f > 0 && !Float.isInfinite(f) ? f : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Due on this customer's earlier sale bills. */
    private float openingBalance(Customer customer) {
        // The sum is kept in double and narrowed to float on return.
        double due = 0;
        // The from and to bounds are fixed strings, so the result does not depend on any date
        // picker. btnSave calls this before saleService.save, so the bill being saved is not
        // counted in its own opening balance.
        for (NewSale s : saleService.getAllNewSale(customer.getNewId(), "0000-00-00", "9999-99-99", Constants.TYPE_BILL)) {
            // SaleUtil.due gives the amount still owed on each earlier bill.
            due += SaleUtil.due(s);
        }
        return (float) due;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        lblInvoiceNum = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        cbCustomer = new javax.swing.JComboBox<>();
        btnAddCustomer = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        dcBillDate = new com.toedter.calendar.JDateChooser();
        jLabel4 = new javax.swing.JLabel();
        dcDueDate = new com.toedter.calendar.JDateChooser();
        jLabel5 = new javax.swing.JLabel();
        tfConsigneeName = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        tfConsigneeAddress = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        cbConsigneeState = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        tfConsigneeGSTIN = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        tfPackages = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        tfTransport = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        tfLrNum = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        tfNote = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        cbItem = new javax.swing.JComboBox<>();
        jLabel14 = new javax.swing.JLabel();
        tfBarcode = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        tfQty = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        tfRate = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        tfDisc = new javax.swing.JTextField();
        lblGst = new javax.swing.JLabel();
        btnAddItem = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();
        lblTotal = new javax.swing.JLabel();
        btnSave = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("New Sale");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 5, 1));

        lblInvoiceNum.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblInvoiceNum.setText("Invoice# :");

        jLabel2.setText("Customer");

        // Editable so names can be typed and auto-completed; each selection fires
        // cbCustomerActionPerformed.
        cbCustomer.setEditable(true);
        cbCustomer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbCustomerActionPerformed(evt);
            }
        });

        btnAddCustomer.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAddCustomer.setText("Add Customer");
        btnAddCustomer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddCustomerActionPerformed(evt);
            }
        });

        jLabel3.setText("Bill Date");

        jLabel4.setText("Due Date");

        jLabel5.setText("Consignee Name");

        jLabel6.setText("Address");

        jLabel7.setText("State");

        jLabel8.setText("GSTIN");

        jLabel9.setText("Packages");

        jLabel10.setText("Transport");

        jLabel11.setText("LR No.");

        jLabel12.setText("Note");

        jLabel13.setText("Item");

        // Editable with auto-complete. Each selection fires cbItemActionPerformed, which fills in
        // rate, discount and GST.
        cbItem.setEditable(true);
        cbItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbItemActionPerformed(evt);
            }
        });

        jLabel14.setText("Barcode");

        // Pressing Enter in the barcode field runs the lookup.
        tfBarcode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfBarcodeActionPerformed(evt);
            }
        });

        jLabel15.setText("Qty");

        jLabel16.setText("Rate");

        jLabel17.setText("Disc(%)");

        lblGst.setText("GST :");

        btnAddItem.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAddItem.setText("Add Item");
        btnAddItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddItemActionPerformed(evt);
            }
        });

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        lblTotal.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblTotal.setText("Net Amount :");

        btnSave.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSave.setText("Save & Print");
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
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(40, 40, 40)
                        .addComponent(lblInvoiceNum))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, 240, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAddCustomer)
                        .addGap(30, 30, 30)
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcBillDate, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcDueDate, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfConsigneeName, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfConsigneeAddress, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel7)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbConsigneeState, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel8)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfConsigneeGSTIN, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfPackages, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel10)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfTransport, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel11)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfLrNum, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel12)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfNote, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel13)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbItem, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel14)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfBarcode, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel15)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfQty, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel16)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfRate, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel17)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfDisc, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(lblGst, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAddItem))
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblTotal)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnSave)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(lblInvoiceNum))
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(cbCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAddCustomer)
                    .addComponent(jLabel3)
                    .addComponent(dcBillDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(dcDueDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(tfConsigneeName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(tfConsigneeAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(cbConsigneeState, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(tfConsigneeGSTIN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(tfPackages, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10)
                    .addComponent(tfTransport, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11)
                    .addComponent(tfLrNum, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12)
                    .addComponent(tfNote, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(cbItem, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14)
                    .addComponent(tfBarcode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15)
                    .addComponent(tfQty, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16)
                    .addComponent(tfRate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17)
                    .addComponent(tfDisc, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblGst)
                    .addComponent(btnAddItem))
                .addGap(12, 12, 12)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(lblTotal)
                    .addComponent(btnSave))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cbCustomerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbCustomerActionPerformed
        // IGST or CGST/SGST follows the customer's state.
        if (sale != null) {
            // Skipped while sale is null, which happens when loadCustomers fills the combo in the
            // constructor before newSale has made a bill.
            loadTable();
        }
    }//GEN-LAST:event_cbCustomerActionPerformed

    private void btnAddCustomerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddCustomerActionPerformed
        // Passes this frame as the callback, so the dialog can call reloadData after a customer is
        // saved.
        AddUpdateCustomerDialog dialog = new AddUpdateCustomerDialog(null, true, null, this, true);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }//GEN-LAST:event_btnAddCustomerActionPerformed

    private void cbItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbItemActionPerformed
        // The placeholder (0) and unmatched typed text (-1) leave the fields as they are. A real
        // item fills in its default rate and discount, which stay editable, and shows its GST
        // rate.
        int index = cbItem.getSelectedIndex();
        if (index > 0) {
            Item item = itemList.get(index - 1);
            tfRate.setText(NumberUtil.getString2Digit(item.getSaleRate()));
            tfDisc.setText(NumberUtil.getString2Digit(item.getDiscountRate()));
            lblGst.setText("GST : " + NumberUtil.getString2Digit(item.getGstRate()) + " %");
        }
    }//GEN-LAST:event_cbItemActionPerformed

    private void tfBarcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfBarcodeActionPerformed
        // Uses the trimmed barcode. If no item matches, or the match is disabled and so not in
        // itemList, the loop finds nothing and the message is shown.
        Item found = itemService.getItemByBarcode(tfBarcode.getText().trim());
        for (int i = 0; found != null && i < itemList.size(); i++) {
            if (itemList.get(i).getNewId().equals(found.getNewId())) {
                // Selecting the item fires cbItemActionPerformed, which fills in rate, discount
                // and GST before focus moves to quantity.
                cbItem.setSelectedIndex(i + 1);
                tfQty.requestFocus();
                return;
            }
        }
        JOptionPane.showMessageDialog(null, "No item found with this barcode.");
    }//GEN-LAST:event_tfBarcodeActionPerformed

    private void btnAddItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddItemActionPerformed
        int index = cbItem.getSelectedIndex();
        // Catches both the placeholder (0) and typed text that matches no item (-1).
        if (index < 1) {
            JOptionPane.showMessageDialog(null, "Please select an item.");
            return;
        }
        // Checked before the inputs, so a full bill is refused whatever has been typed; the limit
        // is Util.numOfRowsInInvoice.
        if (sale.getItems().size() >= Util.numOfRowsInInvoice) {
            JOptionPane.showMessageDialog(null, "Only " + Util.numOfRowsInInvoice + " items fit in one invoice of this page format.");
            return;
        }
        // positive returns -1 for anything not above zero, so one test catches empty, zero,
        // negative and non-numeric input.
        float qty = positive(tfQty.getText());
        if (qty < 0) {
            JOptionPane.showMessageDialog(null, "Please enter a valid quantity.");
            return;
        }
        float rate = positive(tfRate.getText());
        if (rate < 0) {
            JOptionPane.showMessageDialog(null, "Please enter a valid rate.");
            return;
        }
        float disc = 0;
        try {
            // An empty discount counts as 0; any other text must parse as a float.
            disc = tfDisc.getText().trim().isEmpty() ? 0 : Float.parseFloat(tfDisc.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Please enter a valid discount.");
            return;
        }
        Item item = itemList.get(index - 1);
        // The stock check runs only when the stored setting is "false", in any letter case. With
        // the default "true", items can be added beyond stock.
        if ("false".equalsIgnoreCase(keyService.getValule(Key.NO_STOCK_ITEM_IN_SALE, "true"))) {
            ItemStock stock = stockService.getByItemId(item.getNewId());
            // Adds the quantity of the same item already on the bill, so splitting it over several
            // lines cannot get past the stock total. With 10 in stock and 6 already on the bill,
            // adding 5 gives 11 and is refused.
            float inBill = qty;
            for (ItemSale line : sale.getItems()) {
                if (line.getItemId().equals(item.getNewId())) {
                    inBill += line.getQty();
                }
            }
            // An item with no stock record counts as zero stock, and since qty is positive the
            // line is refused.
            float inStock = stock == null ? 0 : stock.getQuantity();
            if (inBill > inStock) {
                JOptionPane.showMessageDialog(null, "Not enough stock of " + item.getName() + ". In stock: " + NumberUtil.getQtyString(inStock));
                return;
            }
        }
        // Copies the name, barcode, unit, HSN, GST rate and purchase rate from the item at the
        // time of adding; a null unit becomes an empty string.
        ItemSale line = new ItemSale();
        line.setItemId(item.getNewId());
        line.setItemName(item.getName());
        line.setBarCode(item.getBarCode());
        line.setPer(item.getPer() == null ? "" : item.getPer());
        line.setHsnCode(item.getHsnCode());
        line.setGstRate(item.getGstRate());
        line.setPurchaseRate(item.getPurchaseRate());
        line.setQty(qty);
        line.setRate(rate);
        line.setDiscRate(disc);
        sale.getItems().add(line);
        // loadTable recomputes tax and totals with the new line before the inputs are cleared.
        loadTable();
        // Resetting to the placeholder fires cbItemActionPerformed, which ignores index 0, so it
        // does not undo the clearing below.
        cbItem.setSelectedIndex(0);
        tfBarcode.setText("");
        tfQty.setText("");
        tfRate.setText("");
        tfDisc.setText("");
        lblGst.setText("GST :");
    }//GEN-LAST:event_btnAddItemActionPerformed

    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        // All checks run before anything is written: a customer is chosen, at least one line
        // exists, and Util.isExpired() is false.
        Customer customer = selectedCustomer();
        if (customer == null) {
            JOptionPane.showMessageDialog(null, "Please select a customer.");
            return;
        }
        if (sale.getItems().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Please add at least one item.");
            return;
        }
        if (Util.isExpired()) {
            JOptionPane.showMessageDialog(null, Constants.EXPIRE_MESSAGE);
            return;
        }
        try {
            // Recomputed just before saving so the stored totals match the current lines and
            // customer.
            SaleUtil.computeBill(sale, isIGST());
            // The number is fetched now, not taken from the label. It becomes both the id and the
            // invoice number, and num + 1 is stored only after the save and the stock updates have
            // succeeded.
            long num = SaleUtil.nextNumber(saleService, keyService);
            sale.setId(String.valueOf(num));
            sale.setInvoiceNum(String.valueOf(num));
            sale.setCustomerId(customer.getNewId());
            sale.setCustomerName(customer.getName());
            sale.setBillDate(DateUtil.getDateString(dcBillDate.getDate()));
            sale.setDueDate(DateUtil.getDateString(dcDueDate.getDate()));
            Consignee consignee = new Consignee();
            consignee.setConsigneeName(tfConsigneeName.getText().trim());
            consignee.setAddress(tfConsigneeAddress.getText().trim());
            int state = cbConsigneeState.getSelectedIndex();
            // State index 0 stores an empty state and code; otherwise GSTUtil looks up the code
            // from the state name.
            consignee.setState(state > 0 ? cbConsigneeState.getSelectedItem().toString() : "");
            consignee.setStateCode(state > 0 ? String.valueOf(GSTUtil.getStateCode(consignee.getState())) : "");
            consignee.setGSTIN(tfConsigneeGSTIN.getText().trim());
            sale.setConsignee(consignee);
            Transport transport = new Transport();
            transport.setPackages(tfPackages.getText().trim());
            transport.setName(tfTransport.getText().trim());
            transport.setLrNum(tfLrNum.getText().trim());
            sale.setTransport(transport);
            sale.setNote(tfNote.getText().trim());
            sale.setOpeningBalance(openingBalance(customer));
            sale.setType(Constants.TYPE_BILL);
            // Saved as an unpaid bill of the bill type, under the current user's name.
            sale.setPaymentStatus(Constants.PAY_STATUS_UNPAID);
            sale.setUsername(Util.getCurrentUser().getUsername());
            // Each line is linked back to the bill and given the customer, bill type and default
            // status before save, so these are stored with it.
            for (ItemSale line : sale.getItems()) {
                line.setNewSales(sale);
                line.setCustomerId(customer.getNewId());
                line.setType(Constants.TYPE_BILL);
                line.setStatus(Constants.ITEM_STATUS_DEFAULT);
            }
            saleService.save(sale);
            // Stock goes down by each line's quantity only after save returns. If save throws, the
            // catch returns before stock or the stored number change.
            for (ItemSale line : sale.getItems()) {
                SaleUtil.addStock(stockService, line, -line.getQty());
            }
            // Stores the number after the one just used, ready for the next bill.
            keyService.saveValue(Key.NEXT_INVOICE_NUMBER, String.valueOf(num + 1));
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the form keeps the bill and its inputs, so the user can try again.
            JOptionPane.showMessageDialog(null, Constants.SAVE_ERROR_MESSAGE);
            return;
        }
        JOptionPane.showMessageDialog(null, Constants.SAVE_SUCCESS_MESSAGE);
        // The success dialog blocks until it is closed, so printing starts after that, using the
        // sale object just saved.
        SaleUtil.print(sale);
        // Clears the consignee, transport and note fields; the customer and the dates stay as they
        // are for the next bill.
        for (javax.swing.JTextField tf : new javax.swing.JTextField[]{tfConsigneeName, tfConsigneeAddress, tfConsigneeGSTIN, tfPackages, tfTransport, tfLrNum, tfNote}) {
            tf.setText("");
        }
        cbConsigneeState.setSelectedIndex(0);
        // newSale starts a fresh empty bill and shows the next number.
        newSale();
    }//GEN-LAST:event_btnSaveActionPerformed

    /** Called by the add-customer dialog: reloads the customers and selects the one just added. */
    @Override
    public String reloadData() {
        try {
            Customer newest = null;
            loadCustomers();
            for (Customer c : customerList) {
                // The customer with the largest id is taken as the one just added.
                if (newest == null || c.getNewId() > newest.getNewId()) {
                    newest = c;
                }
            }
            if (newest != null) {
                // Adding 1 skips the placeholder. The selection fires cbCustomerActionPerformed,
                // which recomputes tax for the new customer.
                cbCustomer.setSelectedIndex(customerList.indexOf(newest) + 1);
            }
            return Constants.REFRESH_SUCCESS_MESSAGE;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is reported through the returned message rather than thrown back to the
            // dialog.
            return Constants.REFRESH_ERROR_MESSAGE;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAddCustomer;
    private javax.swing.JButton btnAddItem;
    private javax.swing.JButton btnSave;
    private javax.swing.JComboBox<String> cbConsigneeState;
    private javax.swing.JComboBox<String> cbCustomer;
    private javax.swing.JComboBox<String> cbItem;
    private com.toedter.calendar.JDateChooser dcBillDate;
    private com.toedter.calendar.JDateChooser dcDueDate;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblGst;
    private javax.swing.JLabel lblInvoiceNum;
    private javax.swing.JLabel lblTotal;
    private javax.swing.JTable tableList;
    private javax.swing.JTextField tfBarcode;
    private javax.swing.JTextField tfConsigneeAddress;
    private javax.swing.JTextField tfConsigneeGSTIN;
    private javax.swing.JTextField tfConsigneeName;
    private javax.swing.JTextField tfDisc;
    private javax.swing.JTextField tfLrNum;
    private javax.swing.JTextField tfNote;
    private javax.swing.JTextField tfPackages;
    private javax.swing.JTextField tfQty;
    private javax.swing.JTextField tfRate;
    private javax.swing.JTextField tfTransport;
    // End of variables declaration//GEN-END:variables
}
