/*
 * Builds a purchase bill on screen and saves it together with stock increases. The user picks a
 * party and items from two autocomplete combos; past a placeholder at index 0, their indexes map
 * onto partyList and itemList. Each accepted Add Item appends an ItemPurchase to lines, and every
 * change to lines or to the party runs loadLines, which calls calculate to reprice all lines and
 * rebuild the table and the totals label. Save checks the header, prices once more, writes the
 * bill through NewPurchaseService twice so the lines carry its new id, then raises or creates each
 * item's ItemStock row before clearing the form. The party dialog calls back through reloadData to
 * refresh the party combo.
 */
package com.app.vs.software.manageanybusiness.purchase;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.customer.AddUpdateCustomerDialog;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemPurchase;
import com.app.vs.software.manageanybusiness.model.ItemStock;
import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.ItemStockService;
import com.app.vs.software.manageanybusiness.service.NewPurchaseService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.GSTUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.app.vs.software.manageanybusiness.util.ui.ReloadDataFromDBCallBack;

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
 * Records a purchase from a party: its lines are priced here, the bill is saved with its items and
 * each line's quantity is added to the item's stock row.
 */
public class NewPurchaseJInternalFrame extends javax.swing.JInternalFrame implements ReloadDataFromDBCallBack {

    /**
     * Replaced, not refilled, by loadParties. Its order must match cbParty past the placeholder,
     * so party k in the list shows at combo index k+1.
     */
    private List<Customer> partyList = new ArrayList<Customer>();
    /**
     * Filled once in the constructor with enabled items only, in the same order as cbItem. Items
     * added elsewhere appear only when a new frame is opened.
     */
    private final List<Item> itemList = new ArrayList<Item>();
    /**
     * The bill being built. Table row r shows lines.get(r), and the remove button relies on that.
     */
    private final List<ItemPurchase> lines = new ArrayList<ItemPurchase>();
    /**
     * Rebuilt by every loadLines call instead of being edited in place.
     */
    private MABTableModel model;
    private final NewPurchaseService purchaseService;
    private final CustomerService customerService;
    private final ItemService itemService;
    private final ItemStockService stockService;

    /**
     * Order matters here: components first, then services, then the combos are filled, and
     * loadLines runs only after tableItems exists.
     */
    public NewPurchaseJInternalFrame() {
        initComponents();
        // Lets the editable combos complete typed names from their entries.
        AutoCompleteDecorator.decorate(cbParty);
        AutoCompleteDecorator.decorate(cbItem);
        // The services must exist before loadParties and the item loop below use them.
        purchaseService = new NewPurchaseService();
        customerService = new CustomerService();
        itemService = new ItemService();
        stockService = new ItemStockService();
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        // Sizes the content pane to the shared dimension from MainMDIApplication, and pack at the
        // end applies it.
        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        loadParties();
        // Placeholder at index 0. cbItemActionPerformed and btnAddItemActionPerformed read any
        // index k above 0 as itemList entry k-1.
        cbItem.addItem("- Select Item -");
        for (Item item : itemService.getAll()) {
            // Items whose disabled flag is 1 are left out of both the combo and itemList, so they
            // can't be added or found by barcode.
            if (item.getDisabled() != 1) {
                itemList.add(item);
                cbItem.addItem(item.getName());
            }
        }
        // Both dates start at today, and saving does not reset them.
        dcBillDate.setDate(new Date());
        dcDueDate.setDate(new Date());

        tableItems.setShowGrid(true);
        // Draws the empty table and the initial totals, so the columns exist before the listener
        // below is attached.
        loadLines();
        // The click callback gets the table row, which equals the index in lines because loadLines
        // adds rows in list order. After the removal the bill is repriced.
        tableItems.addMouseListener(new MABTableButtonMouseListener(tableItems, (row, column) -> {
            lines.remove(row);
            loadLines();
        }));

        // When Util.hasPermission denies create for the current user's party setting, the Add
        // Party button is hidden, but existing parties can still be picked.
        if (!Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getParty())) {
            btnAddParty.setVisible(false);
        }
        pack();
    }

    /**
     * Reads all parties again and rebuilds the combo. A party with a non-blank mobile number shows
     * as name-mobile, e.g. Acme with 12345 becomes Acme-12345.
     */
    private void loadParties() {
        partyList = customerService.getAllParty();
        cbParty.removeAllItems();
        cbParty.addItem("- Select Party -");
        for (Customer c : partyList) {
            String name = c.getName();
            if (c.getMobileNum() != null && !c.getMobileNum().trim().isEmpty()) {
                name = name + "-" + c.getMobileNum();
            }
            cbParty.addItem(name);
        }
    }

    /**
     * Maps the combo index back to the list, skipping the placeholder. Index 0 or -1 gives null,
     * and index 3 gives partyList.get(2).
     */
    private Customer getSelectedParty() {
        int selected = cbParty.getSelectedIndex();
        return selected > 0 ? partyList.get(selected - 1) : null;
    }

    /**
     * Prices every line and sums the bill: IGST when the party's state differs from the shop's,
     * CGST and SGST halves otherwise; the net amount is rounded to whole rupees.
     */
    private NewPurchase calculate() {
        Customer party = getSelectedParty();
        // A missing party or a missing address skips GSTUtil and prices the bill with CGST and
        // SGST.
        boolean isIGST = party != null && party.getAddress() != null && GSTUtil.isIGST(party.getAddress().getState());
        // With no lines the loop is skipped and every total is 0.
        double disc = 0, taxable = 0, cgst = 0, sgst = 0, igst = 0;
        for (ItemPurchase line : lines) {
            // Each line's priced fields are overwritten on every call, so qty, rate, discount rate
            // and GST rate are the only inputs. Example: 2 at rate 50 gives amount 100, and a 10%
            // discount gives discValue 10 and taxable 90.
            line.setAmount(NumberUtil.getValue2Digit(line.getQty() * line.getRate()));
            line.setDiscValue(NumberUtil.getValue2Digit(line.getAmount() * line.getDiscRate() / 100));
            line.setTaxableValue(NumberUtil.getValue2Digit(line.getAmount() - line.getDiscValue()));
            // At 18% GST the taxable 90 above yields tax 16.2. It is booked whole as IGST, or
            // split into 8.1 and 8.1 as CGST and SGST.
            float tax = line.getTaxableValue() * line.getGstRate() / 100;
            line.setiGST(isIGST ? NumberUtil.getValue2Digit(tax) : 0);
            line.setcGST(isIGST ? 0 : NumberUtil.getValue2Digit(tax / 2));
            // SGST copies CGST, so both are 0 under IGST and equal halves otherwise.
            line.setsGST(line.getcGST());
            // The line total adds taxable value and tax. The discount is already taken out of
            // taxable, so 90 plus 16.2 gives 106.2.
            line.setTotal(NumberUtil.getValue2Digit(line.getTaxableValue() + line.getcGST() + line.getsGST() + line.getiGST()));
            // The sums are built from the per-line values that have already passed through
            // NumberUtil.getValue2Digit.
            disc += line.getDiscValue();
            taxable += line.getTaxableValue();
            cgst += line.getcGST();
            sgst += line.getsGST();
            igst += line.getiGST();
        }
        NewPurchase purchase = new NewPurchase();
        purchase.setTotalDiscValue((float) NumberUtil.getValue2Digit(disc));
        purchase.setTotalTaxableValue((float) NumberUtil.getValue2Digit(taxable));
        purchase.setTotalCGST((float) NumberUtil.getValue2Digit(cgst));
        purchase.setTotalSGST((float) NumberUtil.getValue2Digit(sgst));
        purchase.setTotalIGST((float) NumberUtil.getValue2Digit(igst));
        // The bill total likewise adds only taxable value and the three taxes. The discount is
        // carried separately in totalDiscValue.
        float total = (float) NumberUtil.getValue2Digit(taxable + cgst + sgst + igst);
        purchase.setTotal(total);
        // Round off and net amount are both derived from this same total.
        purchase.setRoundOff(NumberUtil.getRoundOffDiff(total));
        purchase.setNetAmount(NumberUtil.roundOffToInt(total));
        return purchase;
    }

    /**
     * Reprices the lines, refills the table and shows the totals.
     */
    private void loadLines() {
        // calculate runs first so the line fields shown in the rows are current.
        NewPurchase purchase = calculate();
        // A fresh model is made on each call. setModel below replaces the table's columns, so
        // widths and the button renderer are applied again each time.
        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true, "Remove");
        Object[][] data = new Object[lines.size()][COLUMN_NAMES.length];
        int i = 0;
        for (ItemPurchase line : lines) {
            // S.No. counts from 1 while i indexes data from 0. The row fills the first ten columns
            // in COLUMN_NAMES order.
            Object[] row = new Object[]{i + 1, line.getItemName(), line.getQty(), line.getPer(), line.getRate(),
                line.getDiscRate(), line.getTaxableValue(), line.getGstRate(),
                NumberUtil.getValue2Digit((float) line.getTotalTax()), line.getTotal()};
            model.addRow(row);
            data[i++] = row;
        }
        model.setData(data);
        tableItems.setModel(model);
        TableColumnModel columnModel = tableItems.getColumnModel();
        // Relies on columnsWith having a width for every model column; both arrays have 11
        // entries.
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableItems.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Finds the column by its header, so the name Operation must stay in COLUMN_NAMES.
        tableItems.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
        lblTotals.setText("Taxable: " + NumberUtil.getRsString(purchase.getTotalTaxableValue())
                + "   CGST: " + NumberUtil.getRsString(purchase.getTotalCGST())
                + "   SGST: " + NumberUtil.getRsString(purchase.getTotalSGST())
                + "   IGST: " + NumberUtil.getRsString(purchase.getTotalIGST())
                + "   Round Off: " + NumberUtil.getRsString(purchase.getRoundOff())
                + "   Net Amount: " + NumberUtil.getRsString(purchase.getNetAmount()));
    }

    /**
     * A number typed by the user, or -1 when it is not a finite number.
     */
    private static float parse(String text) {
        // Callers treat any negative result as invalid. A typed -1 is therefore rejected just like
        // text that is not a number, and NaN and infinity also give -1.
        try {
            float value = Float.parseFloat(text.trim());
            return Float.isFinite(value) ? value : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * This column order fixes the order of the row arrays in loadLines and of the widths in
     * columnsWith.
     */
    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Item name", "Qty", "Per", "Rate", "Disc(%)", "Taxable", "GST(%)", "Tax", "Total", "Operation"};
    private final int[] columnsWith = new int[]{50, 180, 70, 70, 90, 70, 100, 70, 90, 100, 100};
    /**
     * One class per column, matching COLUMN_NAMES by position.
     */
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, Float.class, String.class, Float.class, Float.class, Float.class, Float.class, Float.class, Float.class, javax.swing.JButton.class};

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        cbParty = new javax.swing.JComboBox<>();
        btnAddParty = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        tfInvoiceNum = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        dcBillDate = new com.toedter.calendar.JDateChooser();
        jLabel5 = new javax.swing.JLabel();
        dcDueDate = new com.toedter.calendar.JDateChooser();
        jLabel6 = new javax.swing.JLabel();
        tfNote = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        tfBarcode = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        cbItem = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        tfQty = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        tfRate = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        tfDisc = new javax.swing.JTextField();
        lblGst = new javax.swing.JLabel();
        btnAddItem = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableItems = new javax.swing.JTable();
        lblTotals = new javax.swing.JLabel();
        btnSave = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("New Purchase");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jLabel2.setText("Party");

        cbParty.setEditable(true);
        cbParty.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbPartyActionPerformed(evt);
            }
        });

        btnAddParty.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAddParty.setText("Add Party");
        btnAddParty.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddPartyActionPerformed(evt);
            }
        });

        jLabel3.setText("Invoice#");

        jLabel4.setText("Bill Date");

        jLabel5.setText("Due Date");

        jLabel6.setText("Note");

        jLabel7.setText("Barcode");

        // Pressing Enter in the barcode field fires this action.
        tfBarcode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfBarcodeActionPerformed(evt);
            }
        });

        jLabel8.setText("Item");

        cbItem.setEditable(true);
        cbItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbItemActionPerformed(evt);
            }
        });

        jLabel9.setText("Qty");

        jLabel10.setText("Rate");

        jLabel11.setText("Disc(%)");

        // Shown until an item is picked. Only cbItemActionPerformed changes it afterwards.
        lblGst.setText("GST: 0.00 %");

        btnAddItem.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAddItem.setText("Add Item");
        btnAddItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddItemActionPerformed(evt);
            }
        });

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableItems.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableItems.setRowHeight(30);
        jScrollPane1.setViewportView(tableItems);

        lblTotals.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N

        btnSave.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSave.setText("Save");
        btnSave.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        // Rows from top to bottom: title, party and invoice header, note, item entry, the table,
        // then the totals with Save pushed to the right.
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
                        .addComponent(cbParty, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAddParty)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfInvoiceNum, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcBillDate, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcDueDate, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfNote, GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfBarcode, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel8)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbItem, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfQty, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel10)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfRate, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel11)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfDisc, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(lblGst)
                        .addGap(18, 18, 18)
                        .addComponent(btnAddItem))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblTotals)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnSave)))
                .addContainerGap())
        );
        // Each form row is centered vertically. The scroll pane is the one part that grows with
        // extra height, starting from 450.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(cbParty, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAddParty)
                    .addComponent(jLabel3)
                    .addComponent(tfInvoiceNum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(dcBillDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(dcDueDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel6)
                    .addComponent(tfNote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel7)
                    .addComponent(tfBarcode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(cbItem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(tfQty, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10)
                    .addComponent(tfRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11)
                    .addComponent(tfDisc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblGst)
                    .addComponent(btnAddItem))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lblTotals)
                    .addComponent(btnSave))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cbPartyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbPartyActionPerformed
        // The party's state decides IGST, so the lines are priced again.
        loadLines();
    }//GEN-LAST:event_cbPartyActionPerformed

    /**
     * Opens the party dialog. Passing this frame lets the dialog call reloadData after a save.
     */
    private void btnAddPartyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddPartyActionPerformed
        AddUpdateCustomerDialog addDialog = new AddUpdateCustomerDialog(null, true, null, this, false);
        addDialog.setLocationRelativeTo(null);
        addDialog.setVisible(true);
    }//GEN-LAST:event_btnAddPartyActionPerformed

    /**
     * Looks the code up through the service, then finds that item's place in itemList by newId.
     * Selecting index i+1 fires cbItemActionPerformed, which fills rate, discount and GST.
     */
    private void tfBarcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfBarcodeActionPerformed
        Item item = itemService.getItemByBarcode(tfBarcode.getText().trim());
        // A null lookup skips the loop, and a disabled item is absent from itemList. Both cases
        // end at the message.
        for (int i = 0; item != null && i < itemList.size(); i++) {
            if (itemList.get(i).getNewId().equals(item.getNewId())) {
                cbItem.setSelectedIndex(i + 1);
                return;
            }
        }
        JOptionPane.showMessageDialog(null, "No item found with this barcode.");
    }//GEN-LAST:event_tfBarcodeActionPerformed

    /**
     * Fills the defaults from the chosen item. Index 0 or -1, including the reset after Add Item,
     * leaves the fields as they are.
     */
    private void cbItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbItemActionPerformed
        int selected = cbItem.getSelectedIndex();
        if (selected > 0) {
            Item item = itemList.get(selected - 1);
            tfRate.setText(NumberUtil.getString2Digit(item.getPurchaseRate()));
            tfDisc.setText(NumberUtil.getString2Digit(item.getDiscountRate()));
            lblGst.setText("GST: " + NumberUtil.getString2Digit(item.getGstRate()) + " %");
        }
    }//GEN-LAST:event_cbItemActionPerformed

    /**
     * All inputs are parsed before the checks.
     */
    private void btnAddItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddItemActionPerformed
        int selected = cbItem.getSelectedIndex();
        float qty = parse(tfQty.getText());
        float rate = parse(tfRate.getText());
        // An empty discount means 0. Any other text must parse to a value from 0 to 100, e.g. abc
        // gives -1 and is rejected.
        float disc = tfDisc.getText().trim().isEmpty() ? 0 : parse(tfDisc.getText());
        // The checks run in order and only the first problem is reported. Quantity must be above
        // zero, while a rate of 0 is accepted.
        if (selected < 1) {
            JOptionPane.showMessageDialog(null, "Please select an item.");
        } else if (qty <= 0) {
            JOptionPane.showMessageDialog(null, "Please enter a valid quantity.");
        } else if (rate < 0) {
            JOptionPane.showMessageDialog(null, "Please enter a valid rate.");
        } else if (disc < 0 || disc > 100) {
            JOptionPane.showMessageDialog(null, "Please enter a valid discount.");
        } else {
            Item item = itemList.get(selected - 1);
            ItemPurchase line = new ItemPurchase();
            line.setItemId(item.getNewId());
            line.setItemName(item.getName());
            line.setBarCode(item.getBarCode());
            // A null per becomes an empty string. The GST rate comes from the item and can't be
            // edited on this form.
            line.setPer(item.getPer() != null ? item.getPer() : "");
            line.setHsnCode(item.getHsnCode());
            line.setGstRate(item.getGstRate());
            line.setQty(qty);
            line.setRate(rate);
            line.setDiscRate(disc);
            line.setStatus(Constants.ITEM_STATUS_DEFAULT);
            line.setType(Constants.TYPE_BILL);
            // loadLines reprices the new line along with the rest.
            lines.add(line);
            loadLines();
            // Barcode, quantity and the item choice are cleared. Rate and discount keep their last
            // values until another item is picked.
            tfBarcode.setText("");
            tfQty.setText("");
            cbItem.setSelectedIndex(0);
        }
    }//GEN-LAST:event_btnAddItemActionPerformed

    /**
     * Checks the party, the invoice number and the lines in that order, and stops at the first
     * that fails.
     */
    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        Customer party = getSelectedParty();
        String invoiceNum = tfInvoiceNum.getText().trim();
        if (party == null) {
            JOptionPane.showMessageDialog(null, "Please select a party.");
            return;
        }
        if (invoiceNum.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Please enter the invoice number.");
            return;
        }
        if (lines.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Please add at least one item.");
            return;
        }
        try {
            // Priced again here so the saved totals follow the party chosen at the moment of
            // saving.
            NewPurchase purchase = calculate();
            // The invoice number also serves as the bill id.
            purchase.setId(invoiceNum);
            purchase.setInvoiceNum(invoiceNum);
            Registration registration = Util.getRegistration();
            // Without a registration the bill is saved with a null regId.
            purchase.setRegId(registration != null ? registration.getRegId() : null);
            purchase.setCustomerId(party.getNewId());
            purchase.setCustomerName(party.getName());
            purchase.setBillDate(DateUtil.getDateString(dcBillDate.getDate()));
            purchase.setDueDate(DateUtil.getDateString(dcDueDate.getDate()));
            purchase.setNote(tfNote.getText());
            purchase.setType(Constants.TYPE_BILL);
            purchase.setPaymentStatus(Constants.PAY_STATUS_UNPAID);
            purchase.setUsername(Util.getCurrentUsername());
            // Each line gets the party and a reference to the bill before the first save.
            for (ItemPurchase line : lines) {
                line.setCustomerId(party.getNewId());
                line.setNewPurchase(purchase);
            }
            // A copy, so lines.clear() after success leaves the saved bill's list intact.
            purchase.setItems(new ArrayList<ItemPurchase>(lines));
            purchaseService.save(purchase);
            // The lines point back to their bill by id too.
            for (ItemPurchase line : purchase.getItems()) {
                line.setInvoiceId(purchase.getNewId());
            }
            // The second write stores the invoice ids set just above.
            purchaseService.update(purchase);

            // Stock changes only after both bill writes return. Each line's stock row is read
            // afresh: a missing row is created with this quantity and rate, and an existing row
            // gains the quantity, e.g. 10 plus 5 gives 15, keeping its old purchase rate.
            for (ItemPurchase line : lines) {
                ItemStock stock = stockService.getByItemId(line.getItemId());
                if (stock == null) {
                    stock = new ItemStock();
                    stock.setItemId(line.getItemId());
                    stock.setName(line.getItemName());
                    stock.setPurchaseRate(line.getRate());
                    stock.setQuantity(line.getQty());
                    stockService.save(stock);
                } else {
                    stock.setQuantity(stock.getQuantity() + line.getQty());
                    stockService.update(stock);
                }
            }
            JOptionPane.showMessageDialog(null, Constants.SAVE_SUCCESS_MESSAGE);
            // The form is cleared only after the success message.
            lines.clear();
            loadLines();
            tfInvoiceNum.setText("");
            tfNote.setText("");
            // Resetting the party fires cbPartyActionPerformed, which prices the now empty table
            // again. The dates keep their values.
            cbParty.setSelectedIndex(0);
        } catch (Exception e) {
            // Any exception from pricing, saving or the stock updates ends here. The lines and
            // fields stay as entered, because clearing comes after the success message.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, Constants.SAVE_ERROR_MESSAGE);
        }
    }//GEN-LAST:event_btnSaveActionPerformed

    /**
     * Called by the party dialog after a save: the party list is read again.
     */
    @Override
    public String reloadData() {
        // Rebuilding the combo drops the current choice, so the user picks the party again, now
        // including the one just added. The returned message goes back to the caller.
        try {
            loadParties();
            return Constants.REFRESH_SUCCESS_MESSAGE;
        } catch (Exception e) {
            e.printStackTrace();
            return Constants.REFRESH_ERROR_MESSAGE;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAddItem;
    private javax.swing.JButton btnAddParty;
    private javax.swing.JButton btnSave;
    /**
     * Index 0 is the placeholder, and index k above it shows itemList entry k-1.
     */
    private javax.swing.JComboBox<String> cbItem;
    /**
     * Index 0 is the placeholder, and index k above it shows partyList entry k-1.
     */
    private javax.swing.JComboBox<String> cbParty;
    private com.toedter.calendar.JDateChooser dcBillDate;
    private com.toedter.calendar.JDateChooser dcDueDate;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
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
    private javax.swing.JLabel lblTotals;
    /**
     * Its model is replaced on every loadLines call.
     */
    private javax.swing.JTable tableItems;
    private javax.swing.JTextField tfBarcode;
    private javax.swing.JTextField tfDisc;
    private javax.swing.JTextField tfInvoiceNum;
    private javax.swing.JTextField tfNote;
    private javax.swing.JTextField tfQty;
    private javax.swing.JTextField tfRate;
    // End of variables declaration//GEN-END:variables
}
