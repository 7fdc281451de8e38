/*
 * Lists sale-return credit notes between two chosen dates and builds a new credit note against an
 * existing bill. search() fills the upper table from the service and keeps the fetched notes in
 * list, in the same order as the table model rows. A new note is made by pressing New, then Find,
 * then Set Qty for each line, then Save. Find loads the bill and fills available and returnQty,
 * which loadLines and Set Qty read by line index. Save turns every positive returnQty into a
 * return line, stores the note, updates the bill, adds stock back and advances the stored next
 * number.
 */
package com.app.vs.software.manageanybusiness.sale;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.service.CustomerService;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableColumnModel;

/**
 * Sale > Credit Note (Sale Return): the credit notes in a date range, and a new credit note
 * against an invoice. A returned line keeps the original line's newId in its id, which is how
 * the quantity already returned is found.
 */
public class SaleReturnBooktJInternalFrame extends javax.swing.JInternalFrame {

    /**
     * The services are created once in the constructor and shared by every handler; saleService
     * backs both the list search and the save.
     */
    private final NewSaleService saleService;
    private final CustomerService customerService;
    private final ItemStockService stockService;
    private final KeyValueService keyService;
    /**
     * Holds the notes shown in tableList, in fetch order; model rows are built from this list
     * index by index, so a sorted view row must be converted to a model row before it is used
     * here.
     */
    private List<NewSale> list = new ArrayList<>();
    /**
     * Holds the bill found by Find. It is null until then, and again after New or a successful
     * save, which is how Set Qty and Save tell that no bill is loaded.
     */
    private NewSale invoice;
    /**
     * Has one entry per line of invoice, in invoice.getItems() order: the sold quantity less what
     * earlier credit notes already returned. Example: a line sold 10 and earlier notes returned 3
     * and 2, so 5 is left.
     */
    private float[] available;
    /**
     * Has one entry per line of invoice, holding the quantity this note will return; all entries
     * start at 0, and only lines above 0 go into the saved note.
     */
    private float[] returnQty;

    /**
     * Headers, widths and classes are matched by position, and search() reads columnsWith by
     * column index, so adding a column needs an entry in all three arrays.
     */
    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Credit Note#", "Against Invoice#", "Date", "Customer", "Net Amount", "Operation"};
    private final int[] columnsWith = new int[]{50, 110, 130, 100, 220, 120, 80};
    /**
     * The last column is typed as a button so MABTableButtonRenderer can draw the Open button that
     * the mouse listener reacts to.
     */
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class, String.class, javax.swing.JButton.class};

    public SaleReturnBooktJInternalFrame() {
        initComponents();
        saleService = new NewSaleService();
        customerService = new CustomerService();
        stockService = new ItemStockService();
        keyService = new KeyValueService();
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        // 7 * DAY_IN_MS is 604,800,000 ms, which still fits in an int, so the default range starts
        // seven days back and ends today.
        final long DAY_IN_MS = 1000 * 60 * 60 * 24;
        dcFrom.setDate(new Date(System.currentTimeMillis() - (7 * DAY_IN_MS)));
        dcTo.setDate(new Date());

        tableList.setShowGrid(true);
        tableList.setAutoCreateRowSorter(true);
        // Clicking the Operation button opens the chosen note in its own internal frame on the
        // same desktop pane.
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> {
            ViewNewSaleJInternalFrame frame = new ViewNewSaleJInternalFrame(list.get(row));
            getDesktopPane().add(frame);
            frame.setVisible(true);
            frame.toFront();
        }));
        tableLines.setShowGrid(true);
        // The new-note panel stays hidden until New is pressed.
        panelNew.setVisible(false);
        // Users without create permission on invoices get no New button, so they can only search,
        // open and print.
        if (!Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getInvoice())) {
            btnNew.setVisible(false);
        }
        // Fills the list for the default last-seven-days range as soon as the frame opens.
        search();
        pack();
    }

    private void search() {
        // Only TYPE_RETURN notes in the chosen date range are fetched, and a fresh table model
        // replaces the old one on every search.
        list = saleService.getAllNewSale(-1, DateUtil.getDateString(dcFrom.getDate()), DateUtil.getDateString(dcTo.getDate()), Constants.TYPE_RETURN);
        MABTableModel model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true, "Open");
        Object[][] data = new Object[list.size()][];
        for (int i = 0; i < list.size(); i++) {
            NewSale s = list.get(i);
            // The first cell is the 1-based serial number; the Operation cell is left null because
            // the renderer draws the button there.
            data[i] = new Object[]{i + 1, s.getInvoiceNum(), s.getOrinalInvoiceId(), DateUtil.getDisplayDateString(s.getBillDate()),
                s.getCustomerName(), NumberUtil.getRsString(s.getNetAmount()), null};
            model.addRow(data[i]);
        }
        model.setData(data);
        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        // Widths are applied by column index, so columnsWith must have at least as many entries as
        // COLUMN_NAMES.
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
    }

    /** The invoice's lines with what is left to return and what this note returns. */
    private void loadLines() {
        String[] names = {"S.No.", "Item Name", "Sold Qty", "Can Return", "Return Qty"};
        // A new model is built on every call, so each Set Qty redraws all rows from available and
        // returnQty.
        MABTableModel model = new MABTableModel(names, new Class[0], 0, false);
        // With no bill loaded the table is emptied and neither array is read. Once a bill is
        // loaded, both arrays must have one entry per item, and Find sizes them that way.
        List<ItemSale> items = invoice == null ? new ArrayList<>() : invoice.getItems();
        Object[][] data = new Object[items.size()][];
        for (int i = 0; i < items.size(); i++) {
            data[i] = new Object[]{i + 1, items.get(i).getItemName(), NumberUtil.getQtyString(items.get(i).getQty()),
                NumberUtil.getQtyString(available[i]), NumberUtil.getQtyString(returnQty[i])};
            model.addRow(data[i]);
        }
        model.setData(data);
        tableLines.setModel(model);
        // Only the Item Name column is widened.
        tableLines.getColumnModel().getColumn(1).setPreferredWidth(250);
    }

    /**
     * The generated layout puts the date filter and buttons on top, the list of notes below them,
     * and under that the hidden new-note panel with the invoice search, the line table and the
     * quantity entry.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        dcFrom = new com.toedter.calendar.JDateChooser();
        jLabel4 = new javax.swing.JLabel();
        dcTo = new com.toedter.calendar.JDateChooser();
        btnSearch = new javax.swing.JButton();
        btnNew = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();
        btnPrint = new javax.swing.JButton();
        panelNew = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        tfInvoiceNum = new javax.swing.JTextField();
        btnFind = new javax.swing.JButton();
        lblInvoice = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tableLines = new javax.swing.JTable();
        jLabel5 = new javax.swing.JLabel();
        tfReturnQty = new javax.swing.JTextField();
        btnSetQty = new javax.swing.JButton();
        btnSave = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Credit Note (Sale Return)");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 20, 5, 1));

        jLabel3.setText("From");

        jLabel4.setText("To");

        btnSearch.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSearch.setText("Search");
        btnSearch.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchActionPerformed(evt);
            }
        });

        btnNew.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnNew.setText("New Credit Note");
        btnNew.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        btnPrint.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnPrint.setText("Print");
        btnPrint.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintActionPerformed(evt);
            }
        });

        panelNew.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "New Credit Note", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12))); // NOI18N

        jLabel2.setText("Invoice#");

        btnFind.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnFind.setText("Find");
        btnFind.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFindActionPerformed(evt);
            }
        });

        lblInvoice.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N

        tableLines.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableLines.setRowHeight(25);
        // Single selection, because Set Qty applies to one selected line at a time.
        tableLines.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(tableLines);

        jLabel5.setText("Return Qty of the selected item");

        btnSetQty.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSetQty.setText("Set Qty");
        btnSetQty.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSetQtyActionPerformed(evt);
            }
        });

        btnSave.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSave.setText("Save & Print");
        btnSave.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelNewLayout = new javax.swing.GroupLayout(panelNew);
        panelNew.setLayout(panelNewLayout);
        panelNewLayout.setHorizontalGroup(
            panelNewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelNewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelNewLayout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfInvoiceNum, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnFind)
                        .addGap(28, 28, 28)
                        .addComponent(lblInvoice))
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 880, Short.MAX_VALUE)
                    .addGroup(panelNewLayout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfReturnQty, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSetQty)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnSave)))
                .addContainerGap())
        );
        // The line table is fixed at 180 pixels high, while the list table in the main layout
        // grows with the frame.
        panelNewLayout.setVerticalGroup(
            panelNewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewLayout.createSequentialGroup()
                .addGroup(panelNewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(tfInvoiceNum, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnFind)
                    .addComponent(lblInvoice))
                .addGap(12, 12, 12)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addGroup(panelNewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(tfReturnQty, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSetQty)
                    .addComponent(btnSave))
                .addContainerGap())
        );

        // panelNew sits under the list at its preferred height; while it is hidden, GroupLayout
        // leaves it out of the layout.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcFrom, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dcTo, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(28, 28, 28)
                        .addComponent(btnSearch)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnPrint)
                        .addGap(18, 18, 18)
                        .addComponent(btnNew))
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
                    .addComponent(panelNew, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel3)
                    .addComponent(dcFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(dcTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSearch)
                    .addComponent(btnPrint)
                    .addComponent(btnNew))
                .addGap(12, 12, 12)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                .addGap(12, 12, 12)
                .addComponent(panelNew, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reloads the list for whatever dates the choosers now hold.
     */
    private void btnSearchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSearchActionPerformed
        search();
    }//GEN-LAST:event_btnSearchActionPerformed

    private void btnPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPrintActionPerformed
        // The selected view row is converted to a model row because the row sorter may have
        // reordered the table, and list follows model order.
        int row = tableList.getSelectedRow();
        if (row < 0) {
            JOptionPane.showMessageDialog(null, "Please select a credit note.");
            return;
        }
        SaleUtil.print(list.get(tableList.convertRowIndexToModel(row)));
    }//GEN-LAST:event_btnPrintActionPerformed

    private void btnNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNewActionPerformed
        // Creating a note is refused when Util.isExpired() reports true; searching and printing
        // stay available.
        if (Util.isExpired()) {
            JOptionPane.showMessageDialog(null, Constants.EXPIRE_MESSAGE);
            return;
        }
        // Clearing invoice and redrawing the lines drops any earlier, unsaved note before the
        // panel is shown.
        invoice = null;
        tfInvoiceNum.setText("");
        lblInvoice.setText("");
        loadLines();
        panelNew.setVisible(true);
    }//GEN-LAST:event_btnNewActionPerformed

    private void btnFindActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFindActionPerformed
        NewSale found = saleService.getNewSaleByInvoiceNum(tfInvoiceNum.getText().trim());
        // Only a TYPE_BILL sale can be returned against. A number that matches a credit note, or
        // matches nothing, is rejected and leaves the previously loaded invoice in place.
        if (found == null || found.getType() != Constants.TYPE_BILL) {
            JOptionPane.showMessageDialog(null, "No invoice found with this number.");
            return;
        }
        invoice = found;
        // Credit notes of every date are fetched, since earlier returns against this bill may fall
        // outside the range on screen.
        List<NewSale> notes = saleService.getAllNewSale(-1, "0000-00-00", "9999-99-99", Constants.TYPE_RETURN);
        // Both arrays are rebuilt for the new bill, so quantities set for a previous bill are
        // dropped.
        available = new float[invoice.getItems().size()];
        returnQty = new float[available.length];
        // Each line starts from its sold quantity. It then loses every return line whose id equals
        // its newId, counted only in notes whose original invoice number is this bill's number.
        // Example: a line with newId 42 sold 10, and two such notes hold lines with id "42" of 3
        // and 2, so 5 is left.
        for (int i = 0; i < available.length; i++) {
            ItemSale line = invoice.getItems().get(i);
            available[i] = line.getQty();
            for (NewSale note : notes) {
                if (invoice.getInvoiceNum().equals(note.getOrinalInvoiceId())) {
                    for (ItemSale r : note.getItems()) {
                        if (String.valueOf(line.getNewId()).equals(r.getId())) {
                            available[i] -= r.getQty();
                        }
                    }
                }
            }
        }
        // The header shows customer, bill date and net amount so the user can confirm the right
        // bill was found.
        lblInvoice.setText(invoice.getCustomerName() + "    Date : " + DateUtil.getDisplayDateString(invoice.getBillDate())
                + "    Net Amount : " + NumberUtil.getRsString(invoice.getNetAmount()));
        loadLines();
    }//GEN-LAST:event_btnFindActionPerformed

    private void btnSetQtyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSetQtyActionPerformed
        int row = tableLines.getSelectedRow();
        // Guards against both no bill loaded and no line selected; tableLines has no row sorter,
        // so the selected row is the item index.
        if (invoice == null || row < 0) {
            JOptionPane.showMessageDialog(null, "Please select an item of the invoice.");
            return;
        }
        float qty;
        try {
            // Text that is not a number becomes -1 so it fails the range test below with the same
            // message.
            qty = Float.parseFloat(tfReturnQty.getText().trim());
        } catch (NumberFormatException e) {
            qty = -1;
        }
        // The test is written as a negated conjunction so NaN, which fails every comparison, is
        // rejected too. Example: with 5 left, 5 and 0 pass while 5.5 and -1 fail; entering 0 takes
        // a line back out of the note.
        if (!(qty >= 0 && qty <= available[row])) {
            JOptionPane.showMessageDialog(null, "Please enter a quantity from 0 to " + NumberUtil.getQtyString(available[row]) + ".");
            return;
        }
        // The field is cleared and the table redrawn so the Return Qty column shows the new value.
        returnQty[row] = qty;
        tfReturnQty.setText("");
        loadLines();
    }//GEN-LAST:event_btnSetQtyActionPerformed

    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        if (Util.isExpired()) {
            JOptionPane.showMessageDialog(null, Constants.EXPIRE_MESSAGE);
            return;
        }
        if (invoice == null) {
            JOptionPane.showMessageDialog(null, "Please find the invoice first.");
            return;
        }
        // One date string serves as the note's bill and due dates and as the returned-status date
        // on the bill's lines.
        String today = DateUtil.getDateString(new Date());
        NewSale note = new NewSale();
        note.setItems(new ArrayList<>());
        // Lines with a return quantity of 0 are left out. Each other line is copied from its bill
        // line, then given the return type, a default status and no status date.
        for (int i = 0; i < returnQty.length; i++) {
            if (returnQty[i] > 0) {
                ItemSale original = invoice.getItems().get(i);
                ItemSale line = new ItemSale(original);
                line.setId(String.valueOf(original.getNewId()));
                line.setQty(returnQty[i]);
                line.setType(Constants.TYPE_RETURN);
                line.setStatus(Constants.ITEM_STATUS_DEFAULT);
                line.setStatusDate(null);
                // The line is tied to the note and its id recorded in the note's id list before
                // anything is saved.
                line.setNewSales(note);
                note.getItems().add(line);
                note.getItemSaleIds().add(line.getId());
                // The bill's own line is marked returned with today's date;
                // saleService.update(invoice) further down is what stores that mark.
                original.setStatus(Constants.ITEM_STATUS_RETURNED);
                original.setStatusDate(today);
            }
        }
        // This check comes after the loop because only the loop knows which quantities are
        // positive.
        if (note.getItems().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Please set a return quantity for at least one item.");
            return;
        }
        try {
            // The customer's state decides whether computeBill applies IGST, so totals are
            // computed only after the note's lines are final.
            Customer customer = customerService.getById(invoice.getCustomerId());
            SaleUtil.computeBill(note, GSTUtil.isIGST(customer.getAddress().getState()));
            // The number from SaleUtil.nextNumber serves as both id and invoice number. The stored
            // next number moves to num + 1 only after the note, bill and stock calls have all
            // returned.
            long num = SaleUtil.nextNumber(saleService, keyService);
            note.setId(String.valueOf(num));
            note.setInvoiceNum(String.valueOf(num));
            // The bill's invoice number, not its id, is stored as the link, and Find matches notes
            // to bills by this value.
            note.setOrinalInvoiceId(invoice.getInvoiceNum());
            note.setType(Constants.TYPE_RETURN);
            note.setCustomerId(invoice.getCustomerId());
            note.setCustomerName(invoice.getCustomerName());
            note.setConsignee(invoice.getConsignee());
            note.setTransport(invoice.getTransport());
            note.setBillDate(today);
            note.setDueDate(today);
            note.setUsername(Util.getCurrentUser().getUsername());
            saleService.save(note);
            saleService.update(invoice);
            // Each returned quantity is added back to stock, one call per note line.
            for (ItemSale line : note.getItems()) {
                SaleUtil.addStock(stockService, line, line.getQty());
            }
            keyService.saveValue(Key.NEXT_INVOICE_NUMBER, String.valueOf(num + 1));
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, Constants.SAVE_ERROR_MESSAGE);
            return;
        }
        JOptionPane.showMessageDialog(null, Constants.SAVE_SUCCESS_MESSAGE);
        // On success the note is printed, invoice cleared, the panel hidden and the list reloaded;
        // the new note appears only if today is within the chosen dates.
        SaleUtil.print(note);
        invoice = null;
        panelNew.setVisible(false);
        search();
    }//GEN-LAST:event_btnSaveActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnFind;
    private javax.swing.JButton btnNew;
    private javax.swing.JButton btnPrint;
    private javax.swing.JButton btnSave;
    private javax.swing.JButton btnSearch;
    private javax.swing.JButton btnSetQty;
    /**
     * Their dates bound search(), and the constructor sets them to the last seven days.
     */
    private com.toedter.calendar.JDateChooser dcFrom;
    private com.toedter.calendar.JDateChooser dcTo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblInvoice;
    /**
     * Hidden by the constructor, shown by New and hidden again after a successful save.
     */
    private javax.swing.JPanel panelNew;
    /**
     * Rows follow invoice.getItems() order, the same index used by available and returnQty.
     */
    private javax.swing.JTable tableLines;
    private javax.swing.JTable tableList;
    private javax.swing.JTextField tfInvoiceNum;
    private javax.swing.JTextField tfReturnQty;
    // End of variables declaration//GEN-END:variables
}
