/*
 * These tests drive the sale screens end to end on the Swing event thread. They check tax for
 * buyers in the shop's state and outside it, profit, invoice numbering, stock movement, the sale
 * book, credit notes and the printed PDFs. The class setup stores a shop in MAHARASHTRA, one buyer
 * there and one in GUJARAT, and two items, with stock only for Pen. It also sets a starting
 * invoice number. sell() fills a New Sale frame line by line and returns the latest saved sale,
 * which the tests compare with hand-worked totals. Invoice numbers depend on what earlier tests
 * saved, so numbering asserts are relative to a bill just made. The PDF tests build unsaved bills
 * with bill() and print them through both generators.
 */
package com.app.vs.software.manageanybusiness.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.ItemStock;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.model.Transport;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.ItemStockService;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.RegistrationService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Constants.Key;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.Util;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class SaleScreensTest {

    /**
     * far is outside the shop's state (IGST) and near is inside it (CGST plus SGST).
     */
    static Customer far, near;
    static Item pen;

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
        TestDb.shop("MAHARASHTRA");
        far = TestDb.customer("Far Buyer", "GUJARAT");
        near = TestDb.customer("Near Buyer", "MAHARASHTRA");
        // Arguments are purchase rate, sale rate, GST and discount. Pen: bought at 8, sold at 10,
        // 18 %, no discount.
        pen = item("Pen", 8, 10, 18, 0);
        // Book: bought at 40, sold at 50 less 10 % (45), at 12 %. It gets no stock record.
        item("Book", 40, 50, 12, 10);
        ItemStock stock = new ItemStock();
        stock.setItemId(pen.getNewId());
        stock.setQuantity(100);
        new ItemStockService().save(stock);
        // 101 is the floor for numbering; the numbering test raises it and then restores it.
        new KeyValueService().saveValue(Key.STARTING_INVOICE_NUMBER, "101");
        // Personal Information saved but refused by the licence server: no expiry date, so bills save.
        Registration reg = new Registration();
        reg.setName("Asha Patil");
        new RegistrationService().save(reg);
    }

    /**
     * The item is re-read by name after saving, so the returned object carries the stored new id
     * and barcode.
     */
    static Item item(String name, float purchase, float sale, float gst, float disc) {
        Item item = new Item();
        item.setName(name);
        item.setPer("NOS");
        item.setPurchaseRate(purchase);
        item.setSaleRate(sale);
        item.setGstRate(gst);
        item.setDiscountRate(disc);
        new ItemService().save(item);
        return new ItemService().getItemByName(name);
    }

    /** Drives New Sale: each line is "item name" or "#barcode", then qty; saves and returns the bill. */
    static NewSale sell(Customer customer, String... lines) throws Exception {
        TestDb.onEdt(() -> {
            NewSaleJInternalFrame f = new NewSaleJInternalFrame();
            select(TestDb.field(f, "cbCustomer"), customer.getName());
            for (int i = 0; i < lines.length; i += 2) {
                // A leading "#" means a barcode. It is typed into tfBarcode and fired as Enter,
                // instead of being picked from the item combo.
                if (lines[i].startsWith("#")) {
                    JTextField barcode = TestDb.field(f, "tfBarcode");
                    barcode.setText(lines[i].substring(1));
                    barcode.postActionEvent();
                } else {
                    select(TestDb.field(f, "cbItem"), lines[i]);
                }
                ((JTextField) TestDb.field(f, "tfQty")).setText(lines[i + 1]);
                ((JButton) TestDb.field(f, "btnAddItem")).doClick();
            }
            ((JButton) TestDb.field(f, "btnSave")).doClick();
        });
        return new NewSaleService().getLatestSale();
    }

    /**
     * Matches on prefix, so combo entries may carry extra text after the name. The first match
     * wins, and no match fails the test with the prefix as the message.
     */
    static void select(JComboBox<String> combo, String prefix) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItemAt(i).startsWith(prefix)) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError(prefix);
    }

    /** First page text of the one PDF named PDF_XLS_files/(name)_(time).pdf. */
    static String pdfText(String name) throws Exception {
        // The name may contain a folder, as in "Sale/Invoice_102", so the parent directory is
        // PDF_XLS_files/Sale and files are matched on "Invoice_102_". The trailing "_" keeps
        // Invoice_10 from matching Invoice_102.
        File f = new File("PDF_XLS_files/" + name + "_");
        File[] files = f.getParentFile().listFiles((d, n) -> n.startsWith(f.getName()));
        assertEquals(1, files.length);
        return TestDb.pdfText(files[0]);
    }

    static float stock(Item item) {
        return new ItemStockService().getByItemId(item.getNewId()).getQuantity();
    }

    @Test
    public void saleToAnotherStateIsIgstSavedNumberedTakenFromStockAndPrinted() throws Exception {
        float before = stock(pen);
        // Pen is picked by name and Book by its barcode, so both entry paths are covered in one
        // bill.
        NewSale s = sell(far, "Pen", "3", "#" + new ItemService().getItemByName("Book").getBarCode(), "2");
        // Pen 3 x 10 = 30 + 18% ; Book 2 x 50 = 100 - 10% = 90 + 12%
        assertEquals(120f, s.getTotalTaxableValue(), 0.001);
        // IGST is 30 × 18 % = 5.4 plus 90 × 12 % = 10.8, so 16.2.
        assertEquals(16.2f, s.getTotalIGST(), 0.001);
        // 120 + 16.2 = 136.2 is rounded to 136.
        assertEquals(-0.2f, s.getRoundOff(), 0.001);
        assertEquals(136.0, s.getNetAmount(), 0.001);
        // Profit on the sale rate after discount less the purchase rate: Pen (10 − 8) × 3 = 6 plus
        // Book (45 − 40) × 2 = 10.
        assertEquals(16f, s.getTotalProfit(), 0.001);
        assertEquals(Constants.TYPE_BILL, s.getType());
        assertEquals(Constants.PAY_STATUS_UNPAID, s.getPaymentStatus());
        // The user logged in by TestDb.admin() is recorded on the bill.
        assertEquals("admin", s.getUsername());
        assertEquals(s.getInvoiceNum(), s.getId());
        // After a save, the next invoice number is one past the one just used.
        assertEquals(Long.parseLong(s.getInvoiceNum()) + 1,
                Long.parseLong(new KeyValueService().getValule(Key.NEXT_INVOICE_NUMBER, "")));
        // Pen's stock drops by the 3 sold. Book had no stock record to take from.
        assertEquals(before - 3, stock(pen), 0.001);
        String pdf = pdfText("Sale/Invoice_" + s.getInvoiceNum());
        assertTrue(pdf, pdf.contains("Invoice# : " + s.getInvoiceNum()));
        assertTrue(pdf, pdf.contains("Total Amount 136.00"));
        assertTrue(pdf, pdf.contains("12.00 10.80")); // IGST rate and amount of Book
    }

    @Test
    public void saleInShopStateSplitsGstSkipsUsedNumbersAndCarriesEarlierDue() throws Exception {
        NewSale first = sell(near, "Pen", "5");
        // 5 × 10 = 50 taxable. 9 % of 50 is 4.5 for each of CGST and SGST, so the net is 59.
        assertEquals(4.5f, first.getTotalCGST(), 0.001);
        assertEquals(4.5f, first.getTotalSGST(), 0.001);
        assertEquals(59.0, first.getNetAmount(), 0.001);
        // Setting the next number back to one already used checks that the screen skips it, giving
        // first + 1 as the assert below expects.
        new KeyValueService().saveValue(Key.NEXT_INVOICE_NUMBER, first.getInvoiceNum());
        NewSale second = sell(near, "Pen", "1");
        assertEquals(Long.parseLong(first.getInvoiceNum()) + 1, Long.parseLong(second.getInvoiceNum()));
        float earlierDue = 0;
        // The wide bounds take in every bill of near, including those from other tests. Every bill
        // except the second counts towards the expected opening balance.
        for (NewSale s : new NewSaleService().getAllNewSale(near.getNewId(), "0000", "9999", Constants.TYPE_BILL)) {
            earlierDue += s.getNewId().equals(second.getNewId()) ? 0 : SaleUtil.due(s);
        }
        assertEquals(earlierDue, second.getOpeningBalance(), 0.001);
    }

    @Test
    public void aStartingNumberAboveTheNextOneIsWhereNumberingGoesOn() throws Exception {
        KeyValueService keys = new KeyValueService();
        // Whatever the current number is, the next bill must follow it, because 101 is below it
        // and changes nothing.
        long next = Long.parseLong(sell(near, "Pen", "1").getInvoiceNum()) + 1;
        assertEquals(String.valueOf(next), sell(near, "Pen", "1").getInvoiceNum()); // 101 is below: no change
        // A starting number above the next one takes over, and numbering then continues from it
        // (500, 501).
        keys.saveValue(Key.STARTING_INVOICE_NUMBER, "500");
        assertEquals("500", sell(near, "Pen", "1").getInvoiceNum());
        assertEquals("501", sell(near, "Pen", "1").getInvoiceNum());
        // Put back so later tests see the setup's starting number.
        keys.saveValue(Key.STARTING_INVOICE_NUMBER, "101");
    }

    @Test
    public void refusesSaleWithoutCustomerLinesOrValidQuantityOrStock() throws Exception {
        String next = new KeyValueService().getValule(Key.NEXT_INVOICE_NUMBER, "");
        KeyValueService keys = new KeyValueService();
        // With this key "false" the screen checks stock, which is what produces the "Not enough
        // stock" message below. It is turned back on afterwards.
        keys.saveValue(Key.NO_STOCK_ITEM_IN_SALE, "false");
        TestDb.onEdt(() -> {
            NewSaleJInternalFrame f = new NewSaleJInternalFrame();
            JButton save = TestDb.field(f, "btnSave"), add = TestDb.field(f, "btnAddItem");
            JTextField qty = TestDb.field(f, "tfQty");
            // With nothing entered, the customer check comes first. With a customer but no lines,
            // the line check follows.
            save.doClick();
            assertEquals("Please select a customer.", TestDb.lastMessage());
            select(TestDb.field(f, "cbCustomer"), near.getName());
            save.doClick();
            assertEquals("Please add at least one item.", TestDb.lastMessage());
            // An empty quantity, zero and text are each refused with the same message.
            for (String bad : new String[]{"", "0", "abc"}) {
                select(TestDb.field(f, "cbItem"), "Pen");
                qty.setText(bad);
                add.doClick();
                assertEquals("Please enter a valid quantity.", TestDb.lastMessage());
            }
            // Far more than Pen's stock, whatever earlier tests sold.
            qty.setText("100000");
            add.doClick();
            assertTrue(TestDb.lastMessage().startsWith("Not enough stock of Pen"));
        });
        keys.saveValue(Key.NO_STOCK_ITEM_IN_SALE, "true");
        // None of the refused attempts used up an invoice number.
        assertEquals(next, keys.getValule(Key.NEXT_INVOICE_NUMBER, ""));
    }

    @Test
    public void bookFindsBillByPayStatusAndOpensItsView() throws Exception {
        NewSale s = sell(far, "Pen", "1");
        JDesktopPane desktop = new JDesktopPane();
        SaleBooktJInternalFrame[] book = new SaleBooktJInternalFrame[1];
        TestDb.onEdt(() -> {
            book[0] = new SaleBooktJInternalFrame();
            desktop.add(book[0]);
        });
        // Status index 0 lists this unpaid bill and index 2 does not. Once the bill is fully paid,
        // they swap.
        assertTrue(bookShows(book[0], 0, s));
        assertFalse(bookShows(book[0], 2, s));
        // Paying the whole net amount, cast to the float setter, makes the due 0.00 checked in the
        // view.
        s.setPaidAmount((float) s.getNetAmount());
        new NewSaleService().update(s);
        assertFalse(bookShows(book[0], 0, s));
        assertTrue(bookShows(book[0], 2, s));
        // Clicking the last column of row 0, the bill just found, opens its view inside the
        // desktop, first in getAllFrames.
        TestDb.onEdt(() -> {
            JTable table = TestDb.field(book[0], "tableList");
            Rectangle r = table.getCellRect(0, table.getColumnCount() - 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false));
        });
        ViewNewSaleJInternalFrame view = (ViewNewSaleJInternalFrame) desktop.getAllFrames()[0];
        assertTrue(((JLabel) TestDb.field(view, "lblHeader")).getText().contains("Invoice# : " + s.getInvoiceNum()));
        assertTrue(((JLabel) TestDb.field(view, "lblPaid")).getText().contains("Due : 0.00"));
        // The view was given a size when it opened.
        assertTrue(view.getWidth() > 0);
    }

    /**
     * Selects the bill's customer and the status index, searches, and reports whether the invoice
     * number appears in column 1 of any row.
     */
    static boolean bookShows(SaleBooktJInternalFrame book, int status, NewSale s) throws Exception {
        boolean[] found = new boolean[1];
        TestDb.onEdt(() -> {
            select(TestDb.field(book, "cbCustomer"), s.getCustomerName());
            ((JComboBox<?>) TestDb.field(book, "cbStatus")).setSelectedIndex(status);
            ((JButton) TestDb.field(book, "btnSearch")).doClick();
            JTable table = TestDb.field(book, "tableList");
            for (int i = 0; i < table.getRowCount(); i++) {
                found[0] |= s.getInvoiceNum().equals(table.getValueAt(i, 1));
            }
        });
        return found[0];
    }

    @Test
    public void creditNoteReturnsPartOfOneLineIntoStockAndRefusesMoreThanLeft() throws Exception {
        // Four pens and one book. Only part of the Pen line is returned.
        NewSale invoice = sell(near, "Pen", "4", "Book", "1");
        float before = stock(pen);
        SaleReturnBooktJInternalFrame[] frame = new SaleReturnBooktJInternalFrame[1];
        TestDb.onEdt(() -> {
            frame[0] = new SaleReturnBooktJInternalFrame();
            returnPen(frame[0], invoice, "3");
            ((JButton) TestDb.field(frame[0], "btnSave")).doClick();
        });
        NewSale note = new NewSaleService().getLatestSale();
        // The credit note is saved as a return linked to the original invoice, and it takes the
        // next invoice number.
        assertEquals(Constants.TYPE_RETURN, note.getType());
        assertEquals(invoice.getInvoiceNum(), note.getOrinalInvoiceId());
        assertEquals(Long.parseLong(invoice.getInvoiceNum()) + 1, Long.parseLong(note.getInvoiceNum()));
        assertEquals(3f, note.getItems().get(0).getQty(), 0.001);
        // 3 × 10 = 30 plus 2.70 CGST and 2.70 SGST gives 35.40, which is rounded to 35.
        assertEquals(35.0, note.getNetAmount(), 0.001); // 30 + 2.70 + 2.70
        // Returned pens go back into stock.
        assertEquals(before + 3, stock(pen), 0.001);
        // On the original invoice, only the Pen line is marked returned, dated today. Book keeps
        // the default status and no date.
        for (ItemSale line : new NewSaleService().getNewSaleByInvoiceNum(invoice.getInvoiceNum()).getItems()) {
            boolean isPen = line.getItemName().equals("Pen");
            assertEquals(isPen ? Constants.ITEM_STATUS_RETURNED : Constants.ITEM_STATUS_DEFAULT, line.getStatus());
            assertEquals(isPen ? DateUtil.getDateString(new Date()) : null, line.getStatusDate());
        }
        assertTrue(pdfText("CreditNote/CreditNote_" + note.getInvoiceNum())
                .contains("Credit Note# : " + note.getInvoiceNum() + " Against Invoice# : " + invoice.getInvoiceNum()));
        assertEquals(1, ((JTable) TestDb.field(frame[0], "tableList")).getRowCount());
        // One of the 4 pens is left after returning 3, so asking for 2 is refused with the allowed
        // range 0 to 1.
        TestDb.onEdt(() -> returnPen(frame[0], invoice, "2"));
        assertEquals("Please enter a quantity from 0 to 1.", TestDb.lastMessage());
    }

    /**
     * Runs on the caller's thread, and both callers wrap it in onEdt. Find loads the invoice's
     * lines, and the Pen row is chosen by the name in column 1.
     */
    static void returnPen(SaleReturnBooktJInternalFrame f, NewSale invoice, String qty) {
        ((JButton) TestDb.field(f, "btnNew")).doClick();
        ((JTextField) TestDb.field(f, "tfInvoiceNum")).setText(invoice.getInvoiceNum());
        ((JButton) TestDb.field(f, "btnFind")).doClick();
        JTable lines = TestDb.field(f, "tableLines");
        for (int i = 0; i < lines.getRowCount(); i++) {
            if ("Pen".equals(lines.getValueAt(i, 1))) {
                lines.setRowSelectionInterval(i, i);
            }
        }
        ((JTextField) TestDb.field(f, "tfReturnQty")).setText(qty);
        ((JButton) TestDb.field(f, "btnSetQty")).doClick();
    }

    /** An unsaved bill of n lines, each 1 at 100 with 18 % GST, computed as the sale screens do. */
    static NewSale bill(String number, int n, boolean isIGST) {
        NewSale s = new NewSale();
        s.setId(number);
        s.setInvoiceNum(number);
        s.setBillDate("2026-01-05");
        s.setConsignee(new Consignee());
        s.getConsignee().setAddress("");
        s.setTransport(new Transport());
        s.setItems(new ArrayList<>());
        for (int i = 1; i <= n; i++) {
            ItemSale line = new ItemSale();
            line.setItemName("Line" + i);
            line.setPer("NOS");
            line.setQty(1);
            line.setRate(100);
            line.setGstRate(18);
            s.getItems().add(line);
        }
        SaleUtil.computeBill(s, isIGST);
        return s;
    }

    /** The invoice, then the credit note, of a bill. */
    static File[] printed(ShopProfile shop, Customer customer, NewSale bill) {
        return new File[]{new GeneratePdfInvoice(shop, customer, bill, Constants.INVOICE_TYPE_A4_HALF_PAGE).createPdf(),
            new GeneratePdfCreditNote(shop, customer, bill, Constants.INVOICE_TYPE_A4_HALF_PAGE).createPdf()};
    }

    @Test
    public void printedBillsGoOnToANewPageShowIgstAloneAndNeedNoAddressOrBankList() throws Exception {
        Util.setInvoiceType(Constants.INVOICE_TYPE_A4_HALF_PAGE, true); // 5 lines a page
        ShopProfile shop = new ShopProfileService().getAll().get(0);
        // Seven lines at five a page make the last line, "7 Line7", print on a second page.
        for (File pdf : printed(shop, near, bill("P-7", 7, false))) {
            String text = TestDb.pages(pdf);
            assertTrue(text, text.contains("7 Line7"));
            // 700 taxable, with CGST and SGST each 9 % = 63. Together they give the 126.00 that is
            // 18 % of 700.
            assertTrue(text, text.contains("Subtotal 7 700.00 63.00 63.00"));
            assertTrue(text, text.contains("126.00 (18.00% of 700.00)"));
        }
        // With no bank list on the shop, both documents still print.
        shop.setBanks(null);
        for (File pdf : printed(shop, far, bill("P-1", 1, true))) {
            String text = TestDb.pages(pdf);
            assertTrue(text, text.contains("100.00 18.00 18.00")); // no CGST beside the IGST
            assertTrue(text, text.contains("Total Amount 118.00"));
        }
        // A customer with only a name and no address or state still prints.
        Customer nowhere = new Customer();
        nowhere.setName("Walk-in");
        for (File pdf : printed(shop, nowhere, bill("P-2", 1, false))) {
            assertTrue(TestDb.pages(pdf).contains("Walk-in"));
        }
    }

    @Test
    public void totalColumnWithoutIgstGetsItsOwnPlaceAndAMissingFolderGivesNoFile() throws Exception {
        ShopProfile shop = new ShopProfileService().getAll().get(0);
        KeyValueService keys = new KeyValueService();
        // These settings are changed for this block only and put back in finally, so later prints
        // use the usual layout even if an assert fails.
        keys.saveValue(Key.IGST, "false");
        keys.saveValue(Key.TOTAL_COLOUMN, "true");
        try {
            for (File pdf : printed(shop, near, bill("T-1", 1, false))) {
                String text = TestDb.pages(pdf);
                // Taxable 100, then CGST 9 % = 9 and SGST 9 % = 9, then the line total 118 in its
                // own column.
                assertTrue(text, text.contains("100.00 9.00 9.00 9.00 9.00 118.00"));
            }
        } finally {
            keys.saveValue(Key.IGST, "true");
            keys.saveValue(Key.TOTAL_COLOUMN, "false");
        }
        GeneratePdfInvoice invoice = new GeneratePdfInvoice(shop, near, bill("M-1", 1, false), Constants.INVOICE_TYPE_A4_HALF_PAGE);
        GeneratePdfCreditNote note = new GeneratePdfCreditNote(shop, near, bill("M-1", 1, false), Constants.INVOICE_TYPE_A4_HALF_PAGE);
        // Pointing the output path at a folder that does not exist makes both generators return
        // null instead of a file.
        invoice.path = "missing";
        note.path = "missing";
        assertNull(invoice.createPdf());
        assertNull(note.createPdf());
    }
}
