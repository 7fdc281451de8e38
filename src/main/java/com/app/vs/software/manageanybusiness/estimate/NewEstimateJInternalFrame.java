/*
 * Collects an estimate's header, consignee, transport and item lines, totals them, then saves and
 * prints the result. The list lines is the working copy: Add Item appends an ItemEstimate, the
 * Remove button drops one, and after each change calculate refills every line's amounts and the
 * total labels while loadLines redraws the table from the list. Save runs calculate again to get a
 * fresh NewEstimate, fills its header, consignee and transport from the form, hands it to
 * NewEstimateService, prints it through the static print method (which the Estimate Book also
 * calls), and clears the form.
 */
package com.app.vs.software.manageanybusiness.estimate;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.customer.AddUpdateCustomerDialog;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemEstimate;
import com.app.vs.software.manageanybusiness.model.NewEstimate;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.model.Transport;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.service.NewEstimateService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.GSTUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.Validation;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.app.vs.software.manageanybusiness.util.ui.ReloadDataFromDBCallBack;

import java.awt.Desktop;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Estimate > New Estimate: a customer, date, consignee, transport and item lines, saved as a
 * NewEstimate and printed with GeneratePdfEstimate. Estimates have no stock effect.
 */
public class NewEstimateJInternalFrame extends javax.swing.JInternalFrame implements ReloadDataFromDBCallBack {

    /**
     * The services are assigned in the constructor before loadCustomers, because filling the
     * customer combo triggers calculate, which reads the shop profile.
     */
    private final NewEstimateService estimateService;
    private final CustomerService customerService;
    private final ShopProfileService shopProfileService;
    /**
     * Customers in combo order after the "- Select -" entry, so combo index i is
     * customerList.get(i - 1); loadCustomers replaces it.
     */
    private List<Customer> customerList = new ArrayList<>();
    /**
     * Only the items that are not disabled, in the same order as cbItem after its "- Select -"
     * entry; the barcode lookup and Add Item index into it with the same offset of one.
     */
    private List<Item> itemList = new ArrayList<>();
    /**
     * The lines in table order; calculate() fills their amounts.
     */
    private final List<ItemEstimate> lines = new ArrayList<>();
    /**
     * Created once in the constructor; loadLines refills this model instead of building a new one.
     */
    private final MABTableModel model;

    public NewEstimateJInternalFrame() {
        initComponents();
        // Typing in either editable combo completes to one of its entries.
        AutoCompleteDecorator.decorate(cbCustomer);
        AutoCompleteDecorator.decorate(cbItem);
        estimateService = new NewEstimateService();
        customerService = new CustomerService();
        shopProfileService = new ShopProfileService();
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        // The line limit follows the estimate format, as the PDF prints only that many rows.
        Util.setInvoiceType(getInvoiceFormat(), true);
        // Defaults to today; Save stops with an error if the date has been cleared.
        dcDate.setDate(new Date());
        // State names come from GSTUtil, and Save turns the chosen name back into a state code.
        cbConsigneeState.setModel(new DefaultComboBoxModel<>(GSTUtil.getStateList().toArray(new String[0])));
        // cbGst shows GST_RATES_OPTIONS, but its selected index is read as an index into
        // GST_RATES_VALUES, so the two arrays must stay the same length and order.
        cbGst.setModel(new DefaultComboBoxModel<>(Constants.GST_RATES_OPTIONS));
        loadCustomers();
        // Adding to the empty combo selects "- Select -" and fires cbItemActionPerformed with
        // index 0, which does nothing.
        cbItem.addItem("- Select -");
        for (Item item : new ItemService().getAll()) {
            // Disabled items are deleted ones, so they are not offered.
            if (item.getDisabled() != 1) {
                itemList.add(item);
                cbItem.addItem(item.getName());
            }
        }
        // Proposes the number that follows the latest saved estimate.
        setEstimateNumber();

        // Widths are set with auto-resize off so each column keeps its preferred width; then the
        // last column takes any spare space.
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableList.setShowGrid(true);
        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true, "Remove");
        model.setData(new Object[0][]);
        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
        // The table has no row sorter, so the clicked row is also the line's index in lines. The
        // line is removed first, loadLines then renumbers S.No., and calculate updates the totals;
        // the remaining lines already had their amounts filled when they were added.
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> {
            lines.remove(row);
            loadLines();
            calculate();
        }));
        pack();
    }

    /**
     * Eleven parallel entries per array, indexed by column; loadLines supplies ten values per row,
     * and the last column, Operation, carries the button.
     */
    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Item Name", "HSN", "Qty", "Per", "Rate", "Disc(%)", "Taxable", "GST(%)", "Total", "Operation"};
    private final int[] columnsWith = new int[]{50, 200, 80, 70, 60, 90, 70, 100, 70, 100, 80};
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, Float.class, String.class, Float.class, Float.class, Float.class, Float.class, Float.class, javax.swing.JButton.class};

    /**
     * Reads the estimate format setting, passing "1" as its default; text that is not a whole
     * number falls back to INVOICE_TYPE_A4_HALF_PAGE.
     */
    private static int getInvoiceFormat() {
        try {
            return Integer.parseInt(new KeyValueService().getValule(Constants.EstimatesKey.INVOICE_FORMAT, "1"));
        } catch (NumberFormatException e) {
            return Constants.INVOICE_TYPE_A4_HALF_PAGE;
        }
    }

    /**
     * Prints an estimate in the format chosen in Estimate Settings and opens the file. The layout
     * must be switched before the generator is built, as its fields read Util.invoiceType.
     */
    public static void print(ShopProfile shopProfile, Customer customer, NewEstimate estimate) {
        // The format is read again on every print, so a change made in Estimate Settings applies
        // to the next print without reopening this frame.
        int format = getInvoiceFormat();
        Util.setInvoiceType(format, true);
        File pdf = new GeneratePdfEstimate(shopProfile, customer, estimate, format).createPdf();
        try {
            // Failing to open the file, including on a platform without desktop support, is only
            // logged; the estimate saved before printing is unaffected.
            Desktop.getDesktop().open(pdf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Emptying and refilling the combo changes its selection, which fires
     * cbCustomerActionPerformed and so calculate; with no lines yet, that only shows zero totals.
     */
    private void loadCustomers() {
        customerList = customerService.getAllCustomer();
        cbCustomer.removeAllItems();
        cbCustomer.addItem("- Select -");
        for (Customer c : customerList) {
            String name = c.getName();
            // A non-blank mobile number follows the name after a hyphen, so two customers with the
            // same name get different labels.
            if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
                name = name + "-" + c.getMobileNum();
            }
            cbCustomer.addItem(name);
        }
    }

    /**
     * Called by AddUpdateCustomerDialog after a save: reloads the customers and selects the newest.
     */
    @Override
    public String reloadData() {
        try {
            loadCustomers();
            // newest holds a combo index, one more than the list index, with 0 meaning none yet;
            // e.g. newIds 4, 9, 7 give 1, then 2 (9 > 4), then stay at 2 (7 < 9), which selects
            // the customer with id 9. An empty list leaves 0, "- Select -".
            int newest = 0;
            for (int i = 0; i < customerList.size(); i++) {
                if (newest == 0 || customerList.get(i).getNewId() > customerList.get(newest - 1).getNewId()) {
                    newest = i + 1;
                }
            }
            // Changing the selection fires cbCustomerActionPerformed, so the totals are
            // recalculated for the new customer's state.
            cbCustomer.setSelectedIndex(newest);
            return Constants.REFRESH_SUCCESS_MESSAGE;
        } catch (Exception e) {
            e.printStackTrace();
            return Constants.REFRESH_ERROR_MESSAGE;
        }
    }

    /**
     * The latest estimate's number plus one; a number that is not numeric continues from its id.
     */
    private void setEstimateNumber() {
        NewEstimate latest = estimateService.getLatestEstimate();
        long next = 1;
        if (latest != null) {
            try {
                // E.g. "41" gives 42, and surrounding spaces are trimmed; a number such as "E-41",
                // or a null number, lands in the catch and uses the latest newId plus one. With no
                // estimate saved yet, the number starts at 1.
                next = Long.parseLong(latest.getInvoiceNum().trim()) + 1;
            } catch (Exception e) {
                next = latest.getNewId() + 1;
            }
        }
        // The field is not editable, so this is the value Save stores as both id and invoice
        // number.
        tfEstimateNum.setText(String.valueOf(next));
    }

    private Customer getSelectedCustomer() {
        // Index -1 (typed text that matches no entry) and index 0 ("- Select -") both give null.
        int index = cbCustomer.getSelectedIndex();
        return index > 0 ? customerList.get(index - 1) : null;
    }

    private ShopProfile getShopProfile() {
        // Queried afresh on every call, including every calculate; only the first profile is used.
        List<ShopProfile> list = shopProfileService.getAll();
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    private static float toFloat(String text) {
        try {
            // E.g. " 12.5 " gives 12.5; empty text, non-numeric text and null (whose
            // NullPointerException is caught too) all give 0.
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void loadLines() {
        // Clears the rows first so the table never keeps a line that has left the list.
        model.setRowCount(0);
        Object[][] data = new Object[lines.size()][];
        for (int i = 0; i < lines.size(); i++) {
            ItemEstimate l = lines.get(i);
            // S.No. comes from the position, so numbering closes up after a removal; Taxable and
            // Total show what calculate last stored on the line.
            data[i] = new Object[]{i + 1, l.getItemName(), l.getHsnCode(), l.getQty(), l.getPer(), l.getRate(),
                l.getDiscRate(), l.getTaxableValue(), l.getGstRate(), l.getTotal()};
        }
        model.setData(data);
        for (Object[] row : data) {
            model.addRow(row);
        }
    }

    /**
     * Fills every line's amounts and returns a new estimate holding the lines and the totals:
     * amount = qty x rate, discount = amount x disc% / 100, taxable = amount - discount, and the
     * GST on the taxable value goes to IGST when the customer's state differs from the shop's,
     * otherwise half each to CGST and SGST. The net is taxable + GST + charges rounded to rupees.
     */
    private NewEstimate calculate() {
        // IGST applies only when a customer with an address is chosen, a shop profile exists and
        // GSTUtil.isIGST accepts the customer's state; with no customer selected, tax is split
        // into CGST and SGST.
        Customer customer = getSelectedCustomer();
        boolean isIGST = customer != null && customer.getAddress() != null && getShopProfile() != null
                && GSTUtil.isIGST(customer.getAddress().getState());
        // Running sums are kept in float, except the line totals, which are summed in a double.
        float disc = 0, taxable = 0, cGST = 0, sGST = 0, iGST = 0, profit = 0;
        double total = 0;
        for (ItemEstimate l : lines) {
            // Worked example: qty 2, rate 150 and disc 10% give amount 300, discount 30 and
            // taxable 270; at 18% GST the tax is 48.6, split into 24.3 CGST and 24.3 SGST, or 48.6
            // IGST, and the line total is 318.6.
            l.setAmount(NumberUtil.getValue2Digit(l.getQty() * l.getRate()));
            l.setDiscValue(NumberUtil.getValue2Digit(l.getAmount() * l.getDiscRate() / 100));
            l.setTaxableValue(NumberUtil.getValue2Digit(l.getAmount() - l.getDiscValue()));
            float tax = l.getTaxableValue() * l.getGstRate() / 100;
            l.setiGST(isIGST ? NumberUtil.getValue2Digit(tax) : 0);
            l.setcGST(isIGST ? 0 : NumberUtil.getValue2Digit(tax / 2));
            // SGST copies the rounded CGST, so the two halves are always equal, and both are zero
            // under IGST.
            l.setsGST(l.getcGST());
            l.setTotal(NumberUtil.getValue2Digit(l.getTaxableValue() + l.getcGST() + l.getsGST() + l.getiGST()));
            // Profit is the taxable value less the purchase cost; in the example, with a purchase
            // rate of 100, 270 - 200 = 70.
            l.setProfit(NumberUtil.getValue2Digit(l.getTaxableValue() - l.getPurchaseRate() * l.getQty()));
            disc += l.getDiscValue();
            taxable += l.getTaxableValue();
            cGST += l.getcGST();
            sGST += l.getsGST();
            iGST += l.getiGST();
            profit += l.getProfit();
            total += l.getTotal();
        }
        // A new object on every call; the caller fills the id, customer, dates and the rest. items
        // is a new list, but its elements are the same ItemEstimate objects held in lines.
        NewEstimate estimate = new NewEstimate();
        estimate.setItems(new ArrayList<>(lines));
        estimate.setTotalDiscValue(NumberUtil.getValue2Digit(disc));
        estimate.setTotalTaxableValue(NumberUtil.getValue2Digit(taxable));
        estimate.setTotalCGST(NumberUtil.getValue2Digit(cGST));
        estimate.setTotalSGST(NumberUtil.getValue2Digit(sGST));
        estimate.setTotalIGST(NumberUtil.getValue2Digit(iGST));
        estimate.setTotalProfit(NumberUtil.getValue2Digit(profit));
        estimate.setTotal(NumberUtil.getValue2Digit(total));
        // Empty or invalid charges count as 0 through toFloat.
        estimate.setExtraCharges(NumberUtil.getValue2Digit(toFloat(tfCharges.getText())));
        // The gross adds the rounded totals, not the line totals, and takes the tax from
        // NewEstimate.getTotalTax; the round-off and the net amount both come from this one value.
        float gross = (float) (estimate.getTotalTaxableValue() + estimate.getTotalTax() + estimate.getExtraCharges());
        estimate.setRoundOff(NumberUtil.getRoundOffDiff(gross));
        estimate.setNetAmount(NumberUtil.roundOffToInt(gross));

        // Labels are refreshed on every call, so every caller, including the customer combo and
        // the charges field, keeps the shown totals current.
        lblTaxable.setText("Taxable : " + NumberUtil.getRsString(estimate.getTotalTaxableValue()));
        lblGst.setText("CGST : " + NumberUtil.getRsString(estimate.getTotalCGST()) + "   SGST : " + NumberUtil.getRsString(estimate.getTotalSGST())
                + "   IGST : " + NumberUtil.getRsString(estimate.getTotalIGST()));
        lblRoundOff.setText("Round Off : " + NumberUtil.getRsString(estimate.getRoundOff()));
        lblNet.setText("Net Amount : " + NumberUtil.getRsString(estimate.getNetAmount()));
        return estimate;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        tfEstimateNum = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        dcDate = new com.toedter.calendar.JDateChooser();
        jLabel4 = new javax.swing.JLabel();
        cbCustomer = new javax.swing.JComboBox<>();
        btnAddCustomer = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        tfConsigneeName = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        tfConsigneeAddress = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        cbConsigneeState = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        tfConsigneeGSTIN = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        tfTransportName = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        tfPackages = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        tfLrNum = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        tfBarcode = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        cbItem = new javax.swing.JComboBox<>();
        jLabel14 = new javax.swing.JLabel();
        tfQty = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        tfRate = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        tfDiscount = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        cbGst = new javax.swing.JComboBox<>();
        btnAddItem = new javax.swing.JButton();
        lblError = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();
        jLabel18 = new javax.swing.JLabel();
        tfCharges = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        tfNote = new javax.swing.JTextField();
        lblTaxable = new javax.swing.JLabel();
        lblGst = new javax.swing.JLabel();
        lblRoundOff = new javax.swing.JLabel();
        lblNet = new javax.swing.JLabel();
        btnSave = new javax.swing.JButton();

        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("New Estimate");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jLabel2.setText("Estimate No.");

        // Read-only: the number always comes from setEstimateNumber.
        tfEstimateNum.setEditable(false);

        jLabel3.setText("Date");

        jLabel4.setText("Customer");

        // Editable for autocompletion; typed text that matches no entry leaves the selected index
        // at -1.
        cbCustomer.setEditable(true);
        cbCustomer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbCustomerActionPerformed(evt);
            }
        });

        btnAddCustomer.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAddCustomer.setText("Add Customer");
        btnAddCustomer.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        btnAddCustomer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddCustomerActionPerformed(evt);
            }
        });

        jLabel5.setText("Consignee Name");

        jLabel6.setText("Address");

        jLabel7.setText("State");

        jLabel8.setText("GSTIN");

        jLabel9.setText("Transport");

        jLabel10.setText("Packages");

        jLabel11.setText("LR No.");

        jLabel12.setText("Barcode");

        // Fires when Enter is pressed in the barcode field.
        tfBarcode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfBarcodeActionPerformed(evt);
            }
        });

        jLabel13.setText("Item");

        cbItem.setEditable(true);
        cbItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbItemActionPerformed(evt);
            }
        });

        jLabel14.setText("Qty");

        // Quantity, rate, discount and charges keystrokes all pass through
        // Validation.acceptOnlyTwoDigitAfterDecimal.
        tfQty.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfQtyKeyTyped(evt);
            }
        });

        jLabel15.setText("Rate");

        tfRate.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfRateKeyTyped(evt);
            }
        });

        jLabel16.setText("Disc(%)");

        tfDiscount.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfDiscountKeyTyped(evt);
            }
        });

        jLabel17.setText("GST");

        btnAddItem.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAddItem.setText("Add Item");
        btnAddItem.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        btnAddItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddItemActionPerformed(evt);
            }
        });

        lblError.setForeground(new java.awt.Color(153, 0, 0));
        // Two spaces instead of empty text keep the label's height, so the layout does not shift;
        // the handlers set the same value to clear an error.
        lblError.setText("  ");
        lblError.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));

        jScrollPane1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // A row height of 30 leaves room for the button drawn in the Operation column.
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        jLabel18.setText("Charges");

        // keyTyped filters a key before it reaches the text, while keyReleased sees the updated
        // text and recalculates.
        tfCharges.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfChargesKeyTyped(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tfChargesKeyReleased(evt);
            }
        });

        jLabel19.setText("Note");

        lblTaxable.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblTaxable.setText("Taxable : 0.00");

        lblGst.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblGst.setText("CGST : 0.00   SGST : 0.00   IGST : 0.00");

        lblRoundOff.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblRoundOff.setText("Round Off : 0.00");

        lblNet.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblNet.setText("Net Amount : 0.00");

        btnSave.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSave.setText("Save & Print");
        btnSave.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        // Rows from top to bottom: title, estimate header, consignee, transport, item entry, error
        // label, line table, and finally charges and note beside the totals and Save.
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
                        .addComponent(tfEstimateNum, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcDate, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbCustomer, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnAddCustomer))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfConsigneeName, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfConsigneeAddress, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbConsigneeState, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel8)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfConsigneeGSTIN, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfTransportName, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel10)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfPackages, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel11)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfLrNum, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel12)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfBarcode, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel13)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbItem, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel14)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfQty, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel15)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfRate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel16)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfDiscount, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel17)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbGst, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnAddItem))
                    .addComponent(lblError)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel18)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfCharges, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel19)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfNote, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(lblTaxable)
                            .addComponent(lblGst)
                            .addComponent(lblRoundOff)
                            .addComponent(lblNet)
                            .addComponent(btnSave))))
                .addContainerGap())
        );
        // Only the line table stretches vertically, starting at 400; the totals column stacks
        // under itself beside the charges row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(tfEstimateNum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(dcDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(cbCustomer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAddCustomer))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(tfConsigneeName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(tfConsigneeAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(cbConsigneeState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(tfConsigneeGSTIN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(tfTransportName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10)
                    .addComponent(tfPackages, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11)
                    .addComponent(tfLrNum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel12)
                    .addComponent(tfBarcode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13)
                    .addComponent(cbItem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14)
                    .addComponent(tfQty, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15)
                    .addComponent(tfRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16)
                    .addComponent(tfDiscount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17)
                    .addComponent(cbGst, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAddItem))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblError)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel18)
                        .addComponent(tfCharges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel19)
                        .addComponent(tfNote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblTaxable)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblGst)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblRoundOff)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblNet)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnSave)))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cbCustomerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbCustomerActionPerformed
        // The customer's state decides IGST or CGST/SGST, so the totals follow the selection.
        calculate();
    }//GEN-LAST:event_cbCustomerActionPerformed

    private void btnAddCustomerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddCustomerActionPerformed
        // Passes this frame so the dialog can call back into reloadData.
        AddUpdateCustomerDialog addDialog = new AddUpdateCustomerDialog(null, true, null, this, true);
        addDialog.setLocationRelativeTo(null);
        addDialog.setVisible(true);
    }//GEN-LAST:event_btnAddCustomerActionPerformed

    private void tfBarcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfBarcodeActionPerformed
        // Case-insensitive match on each item's barcode; the first match wins, and an item with a
        // null barcode never matches.
        String barcode = tfBarcode.getText().trim();
        for (int i = 0; i < itemList.size(); i++) {
            if (barcode.equalsIgnoreCase(itemList.get(i).getBarCode())) {
                // Item i sits at combo index i + 1; selecting it fires cbItemActionPerformed,
                // which fills qty, rate, discount and GST.
                cbItem.setSelectedIndex(i + 1);
                lblError.setText("  ");
                return;
            }
        }
        // The previous item selection and its fields are left as they were.
        lblError.setText("Error: No item found for this barcode.");
    }//GEN-LAST:event_tfBarcodeActionPerformed

    private void cbItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbItemActionPerformed
        int index = cbItem.getSelectedIndex();
        // Index 0 ("- Select -") and -1 (unmatched typed text) leave the fields untouched.
        if (index > 0) {
            Item item = itemList.get(index - 1);
            // Qty defaults to 1, and rate and discount to the item's sale and discount rates; all
            // of them can be edited before Add Item.
            tfQty.setText("1");
            tfRate.setText(NumberUtil.getString2Digit(item.getSaleRate()));
            tfDiscount.setText(NumberUtil.getString2Digit(item.getDiscountRate()));
            // An unset rate (-1) falls back to "- Select -".
            cbGst.setSelectedIndex(0);
            // Starts at 1 because index 0 is "- Select -"; if several values equal the item's
            // rate, the last one stays selected.
            for (int i = 1; i < Constants.GST_RATES_VALUES.length; i++) {
                if (Constants.GST_RATES_VALUES[i] == item.getGstRate()) {
                    cbGst.setSelectedIndex(i);
                }
            }
        }
    }//GEN-LAST:event_cbItemActionPerformed

    private void tfQtyKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfQtyKeyTyped
        Validation.acceptOnlyTwoDigitAfterDecimal(evt, tfQty);
    }//GEN-LAST:event_tfQtyKeyTyped

    private void tfRateKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfRateKeyTyped
        Validation.acceptOnlyTwoDigitAfterDecimal(evt, tfRate);
    }//GEN-LAST:event_tfRateKeyTyped

    private void tfDiscountKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfDiscountKeyTyped
        Validation.acceptOnlyTwoDigitAfterDecimal(evt, tfDiscount);
    }//GEN-LAST:event_tfDiscountKeyTyped

    private void tfChargesKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfChargesKeyTyped
        Validation.acceptOnlyTwoDigitAfterDecimal(evt, tfCharges);
    }//GEN-LAST:event_tfChargesKeyTyped

    private void tfChargesKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfChargesKeyReleased
        // Runs after the key has changed the text, so the totals include the new charge.
        calculate();
    }//GEN-LAST:event_tfChargesKeyReleased

    private void btnAddItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddItemActionPerformed
        // The -1 of unmatched typed text is mapped to 0 in the check below, so it fails like "-
        // Select -"; this check must pass before itemList.get(index - 1) further down.
        int index = cbItem.getSelectedIndex();
        float qty = toFloat(tfQty.getText());
        if (!Validation.isSelectedAnyOption(Math.max(index, 0), "item", lblError)) {
            return;
        }
        // Zero, negative, empty and unparsable quantities all stop here, the last two because
        // toFloat gives 0.
        if (qty <= 0) {
            lblError.setText("Error: Please enter valid quantity.");
            return;
        }
        // Index 0 is "- Select -"; a valid index is used directly in GST_RATES_VALUES below.
        if (!Validation.isSelectedAnyOption(cbGst.getSelectedIndex(), "GST rate", lblError)) {
            return;
        }
        // The PDF has room for this many lines only.
        if (lines.size() >= Util.numOfRowsInInvoice) {
            lblError.setText("Error: Only " + Util.numOfRowsInInvoice + " items fit in one estimate.");
            return;
        }
        // The item's fields are copied onto the line, and a missing HSN code or unit becomes empty
        // text.
        Item item = itemList.get(index - 1);
        ItemEstimate line = new ItemEstimate();
        line.setItemId(item.getNewId());
        line.setItemName(item.getName());
        line.setBarCode(item.getBarCode());
        line.setHsnCode(item.getHsnCode() != null ? item.getHsnCode() : "");
        line.setPer(item.getPer() != null ? item.getPer() : "");
        // Kept only for calculate's profit figure.
        line.setPurchaseRate(item.getPurchaseRate());
        line.setQty(qty);
        // Rate and discount come from the fields as edited, not from the item; blank fields become
        // 0.
        line.setRate(toFloat(tfRate.getText()));
        line.setDiscRate(toFloat(tfDiscount.getText()));
        line.setGstRate(Constants.GST_RATES_VALUES[cbGst.getSelectedIndex()]);
        line.setStatus(Constants.ITEM_STATUS_DEFAULT);
        lines.add(line);
        // calculate must run before loadLines, because the new line's Taxable and Total stay unset
        // until calculate fills them.
        calculate();
        loadLines();
        // Resetting cbItem to 0 fires cbItemActionPerformed, which ignores index 0, so the cleared
        // fields stay empty.
        cbItem.setSelectedIndex(0);
        tfBarcode.setText("");
        tfQty.setText("");
        tfRate.setText("");
        tfDiscount.setText("");
        cbGst.setSelectedIndex(0);
    }//GEN-LAST:event_btnAddItemActionPerformed

    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        // Checks run in this order, and each one stops the save with a message: expiry, shop
        // profile, customer, date, at least one line, then the size of the net amount.
        if (Util.isExpired()) {
            JOptionPane.showMessageDialog(null, Constants.EXPIRE_MESSAGE);
            return;
        }
        ShopProfile shopProfile = getShopProfile();
        if (shopProfile == null) {
            JOptionPane.showMessageDialog(null, "Please complete Shop Profile details from Account menu.");
            return;
        }
        Customer customer = getSelectedCustomer();
        // The customer is reduced to 0 or 1 so the shared Validation check can report a missing
        // customer in lblError.
        if (!Validation.isSelectedAnyOption(customer == null ? 0 : 1, "customer", lblError)) {
            return;
        }
        if (dcDate.getDate() == null) {
            lblError.setText("Error: Please select date.");
            return;
        }
        if (lines.isEmpty()) {
            lblError.setText("Error: Please add at least one item.");
            return;
        }
        // Recomputed here so the saved totals match the current customer, charges and lines.
        NewEstimate estimate = calculate();
        // The amount in words handles at most 9 digits.
        if (estimate.getNetAmount() >= 1000000000) {
            lblError.setText("Error: Net amount is too large.");
            return;
        }
        // The shown number is stored as both id and invoice number; the next setEstimateNumber
        // call builds on it.
        estimate.setId(tfEstimateNum.getText());
        estimate.setInvoiceNum(tfEstimateNum.getText());
        estimate.setCustomerId(customer.getNewId());
        estimate.setCustomerName(customer.getName());
        // The bill date is stored through DateUtil.getDateString, the same conversion the Estimate
        // Book applies to its search range; the stamp is the save time.
        estimate.setBillDate(DateUtil.getDateString(dcDate.getDate()));
        estimate.setStamp(DateUtil.getDateTimeString(new Date()));
        estimate.setUsername(Util.getCurrentUsername());
        estimate.setNote(tfNote.getText().trim());
        // Every new estimate starts unpaid.
        estimate.setPaymentStatus(Constants.PAY_STATUS_UNPAID);
        // Both are always saved with non-null parts: the PDF reads them, and Hibernate would load
        // an all-null embedded value back as null.
        Consignee consignee = new Consignee();
        consignee.setConsigneeName(tfConsigneeName.getText().trim());
        consignee.setAddress(tfConsigneeAddress.getText().trim());
        // A state that GSTUtil maps to no positive code is stored with empty state and code.
        int stateCode = GSTUtil.getStateCode((String) cbConsigneeState.getSelectedItem());
        consignee.setState(stateCode > 0 ? (String) cbConsigneeState.getSelectedItem() : "");
        consignee.setStateCode(stateCode > 0 ? String.valueOf(stateCode) : "");
        consignee.setGSTIN(tfConsigneeGSTIN.getText().trim());
        estimate.setConsignee(consignee);
        Transport transport = new Transport();
        transport.setName(tfTransportName.getText().trim());
        transport.setPackages(tfPackages.getText().trim());
        transport.setLrNum(tfLrNum.getText().trim());
        estimate.setTransport(transport);
        try {
            // On failure the form stays filled for another try, and nothing is printed.
            estimateService.save(estimate);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, Constants.SAVE_ERROR_MESSAGE);
            return;
        }
        lblError.setText("  ");
        JOptionPane.showMessageDialog(null, Constants.SAVE_SUCCESS_MESSAGE);
        // Prints only after a successful save, using the shop profile and customer checked above.
        print(shopProfile, customer, estimate);

        // Ready for the next estimate.
        lines.clear();
        // Empties the table from the now-empty list.
        loadLines();
        for (javax.swing.JTextField field : new javax.swing.JTextField[]{tfConsigneeName, tfConsigneeAddress, tfConsigneeGSTIN,
            tfTransportName, tfPackages, tfLrNum, tfCharges, tfNote}) {
            field.setText("");
        }
        // Resetting the customer fires calculate with no lines, which puts the totals back to
        // zero; the date is kept.
        cbConsigneeState.setSelectedIndex(0);
        cbCustomer.setSelectedIndex(0);
        // The estimate just saved is now the latest, so this proposes the number after it.
        setEstimateNumber();
    }//GEN-LAST:event_btnSaveActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAddCustomer;
    private javax.swing.JButton btnAddItem;
    private javax.swing.JButton btnSave;
    private javax.swing.JComboBox<String> cbConsigneeState;
    private javax.swing.JComboBox<String> cbCustomer;
    private javax.swing.JComboBox<String> cbGst;
    private javax.swing.JComboBox<String> cbItem;
    private com.toedter.calendar.JDateChooser dcDate;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblError;
    private javax.swing.JLabel lblGst;
    private javax.swing.JLabel lblNet;
    private javax.swing.JLabel lblRoundOff;
    private javax.swing.JLabel lblTaxable;
    private javax.swing.JTable tableList;
    private javax.swing.JTextField tfBarcode;
    private javax.swing.JTextField tfCharges;
    private javax.swing.JTextField tfConsigneeAddress;
    private javax.swing.JTextField tfConsigneeGSTIN;
    private javax.swing.JTextField tfConsigneeName;
    private javax.swing.JTextField tfDiscount;
    private javax.swing.JTextField tfEstimateNum;
    private javax.swing.JTextField tfLrNum;
    private javax.swing.JTextField tfNote;
    private javax.swing.JTextField tfPackages;
    private javax.swing.JTextField tfQty;
    private javax.swing.JTextField tfRate;
    private javax.swing.JTextField tfTransportName;
    // End of variables declaration//GEN-END:variables
}
