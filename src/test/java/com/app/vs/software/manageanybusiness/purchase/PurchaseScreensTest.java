/*
 * These tests drive the purchase screens against a freshly reset test database. The class setup
 * creates a shop, two purchase parties in different states and three items, and every test shares
 * them. Each test builds a frame on the Swing event thread and fills its private fields, which it
 * finds by name through TestDb.field. It then presses buttons and checks what NewPurchaseService
 * stored for today: totals, the tax split, round-off, payment status and stock. Dialog text is
 * read back with TestDb.lastMessage. Because the data is shared, the book test filters by its own
 * party and the refusal test compares counts taken before and after.
 */
package com.app.vs.software.manageanybusiness.purchase;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemStock;
import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.ItemStockService;
import com.app.vs.software.manageanybusiness.service.NewPurchaseService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class PurchaseScreensTest {

    /**
     * alpha is in the shop's state and beta is not, so their bills split tax into CGST and SGST or
     * put it all in IGST.
     */
    private static Customer alpha, beta;
    private static Item rice, oil;
    /**
     * Computed once, when the class loads; purchases() uses it for both ends of its date range.
     */
    private static final String TODAY = DateUtil.getDateString(new Date());

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        // The tax assertions compare each party's state with this state.
        TestDb.shop("MAHARASHTRA");
        TestDb.autoAnswer();
        alpha = TestDb.customer("Alpha Supplies", "MAHARASHTRA", Constants.CUSTOMER_TYPE_PURCHASE);
        beta = TestDb.customer("Beta Traders", "GUJARAT", Constants.CUSTOMER_TYPE_PURCHASE);
        // Rice is the only item with a discount (10 %). Sugar's object is not kept, because the
        // book test picks it by name.
        rice = item("Rice", 100, 10, 18);
        oil = item("Oil", 40, 0, 5);
        item("Sugar", 40, 0, 5);
    }

    /**
     * Unit is KG. The caller gets back the same object it passed to save, and the tests later read
     * its new id and barcode from it.
     */
    private static Item item(String name, float rate, float disc, float gst) {
        Item item = new Item();
        item.setName(name);
        item.setPer("KG");
        item.setPurchaseRate(rate);
        item.setDiscountRate(disc);
        item.setGstRate(gst);
        new ItemService().save(item);
        return item;
    }

    /** A New Purchase screen with the party (index in the combo) and invoice number filled in. */
    private static NewPurchaseJInternalFrame screen(int party, String invoice) throws Exception {
        // A one-element array lets the lambda run on the event thread hand the frame back. f[0] is
        // read after onEdt returns, so this depends on onEdt finishing the block first.
        NewPurchaseJInternalFrame[] f = new NewPurchaseJInternalFrame[1];
        TestDb.onEdt(() -> {
            f[0] = new NewPurchaseJInternalFrame();
            TestDb.<JComboBox<?>>field(f[0], "cbParty").setSelectedIndex(party);
            TestDb.<JTextField>field(f[0], "tfInvoiceNum").setText(invoice);
        });
        return f[0];
    }

    /**
     * The item is picked by its plain name. A refused quantity shows up as the last message, and
     * no row is added.
     */
    private static void addLine(NewPurchaseJInternalFrame f, String itemName, String qty) throws Exception {
        TestDb.onEdt(() -> {
            TestDb.<JComboBox<?>>field(f, "cbItem").setSelectedItem(itemName);
            TestDb.<JTextField>field(f, "tfQty").setText(qty);
            TestDb.<JButton>field(f, "btnAddItem").doClick();
        });
    }

    /**
     * Works for any screen: the button is looked up by its field name on the given object.
     */
    private static void click(Object screen, String button) throws Exception {
        TestDb.onEdt(() -> TestDb.<JButton>field(screen, button).doClick());
    }

    /**
     * Returns one party's bills dated TODAY. The refusal test passes -1 as the party and only
     * compares the resulting counts.
     */
    private static List<NewPurchase> purchases(long partyId) {
        return new NewPurchaseService().getAllNewPurchase(partyId, TODAY, TODAY, -1, Constants.TYPE_BILL);
    }

    @Test
    public void purchaseOfTwoLinesIsSavedWithTotalsAndRaisesStock() throws Exception {
        // Rice starts at 5 in stock, so buying 2 must leave 7. Oil has no stock record before this
        // purchase.
        ItemStock riceStock = new ItemStock();
        riceStock.setItemId(rice.getNewId());
        riceStock.setQuantity(5);
        new ItemStockService().save(riceStock);

        // Party index 1 is alpha, as the lookup by alpha's id below confirms.
        NewPurchaseJInternalFrame f = screen(1, "SUP-1");
        // Rice by its barcode: rate 100 and 10 % discount come from the item.
        TestDb.onEdt(() -> {
            TestDb.<JTextField>field(f, "tfBarcode").setText(rice.getBarCode());
            // postActionEvent fires the field's action listeners, as pressing Enter would, so the
            // barcode lookup fills in the item.
            TestDb.<JTextField>field(f, "tfBarcode").postActionEvent();
        });
        // Quantity and Add go in a second block, after the barcode action has run.
        TestDb.onEdt(() -> {
            TestDb.<JTextField>field(f, "tfQty").setText("2");
            TestDb.<JButton>field(f, "btnAddItem").doClick();
        });
        addLine(f, "Oil", "3");
        click(f, "btnSave");
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());

        List<NewPurchase> saved = purchases(alpha.getNewId());
        assertEquals(1, saved.size());
        NewPurchase p = saved.get(0);
        assertEquals("SUP-1", p.getInvoiceNum());
        // For a purchase, the stored id is the supplier's invoice number.
        assertEquals("SUP-1", p.getId());
        assertEquals(2, p.getItems().size());
        // Rice 2 x 100 - 10 % = 180 at 18 %; Oil 3 x 40 = 120 at 5 %; same state: CGST + SGST.
        assertEquals(300, p.getTotalTaxableValue(), 0.001);
        // Tax is 180 × 18 % = 32.4 plus 120 × 5 % = 6, so 38.4, split into 19.2 each.
        assertEquals(19.2, p.getTotalCGST(), 0.001);
        assertEquals(19.2, p.getTotalSGST(), 0.001);
        assertEquals(0, p.getTotalIGST(), 0.001);
        // 300 + 38.4 = 338.4 is rounded to 338, leaving a round-off of -0.4.
        assertEquals(-0.4, p.getRoundOff(), 0.001);
        assertEquals(338, p.getNetAmount(), 0.001);
        // Nothing was paid on the screen, so the bill is unpaid.
        assertEquals(Constants.PAY_STATUS_UNPAID, p.getPaymentStatus());

        ItemStockService stock = new ItemStockService();
        // 5 + 2 = 7 for rice; oil goes from no stock to 3.
        assertEquals(7, stock.getByItemId(rice.getNewId()).getQuantity(), 0.001);
        assertEquals(3, stock.getByItemId(oil.getNewId()).getQuantity(), 0.001);
    }

    @Test
    public void bookFindsPurchaseByPartyAndStatusAndOpensIt() throws Exception {
        // Party index 2 is beta (GUJARAT), so the sugar line is taxed as IGST.
        NewPurchaseJInternalFrame f = screen(2, "SUP-2");
        addLine(f, "Sugar", "1");
        click(f, "btnSave");
        NewPurchase p = purchases(beta.getNewId()).get(0);
        // Another state: IGST 5 % of 40.
        assertEquals(2, p.getTotalIGST(), 0.001);
        assertEquals(0, p.getTotalCGST(), 0.001);
        // 40 + 2 = 42, with no round-off needed.
        assertEquals(42, p.getNetAmount(), 0.001);
        // Paying the full 42 through the service, with no screen involved, makes the due 0 for the
        // searches below.
        p.setPaidAmount(42);
        new NewPurchaseService().update(p);

        PurchaseBooktJInternalFrame[] book = new PurchaseBooktJInternalFrame[1];
        TestDb.onEdt(() -> book[0] = new PurchaseBooktJInternalFrame());
        JTable table = TestDb.field(book[0], "tableList");
        TestDb.onEdt(() -> {
            // Status index 1 leaves out this fully paid bill, and index 3 then finds it.
            TestDb.<JComboBox<?>>field(book[0], "cbParty").setSelectedIndex(2);
            TestDb.<JComboBox<?>>field(book[0], "cbStatus").setSelectedIndex(1);
            TestDb.<JButton>field(book[0], "btnSearch").doClick();
        });
        assertEquals(0, table.getModel().getRowCount());
        TestDb.onEdt(() -> {
            TestDb.<JComboBox<?>>field(book[0], "cbStatus").setSelectedIndex(3);
            TestDb.<JButton>field(book[0], "btnSearch").doClick();
        });
        assertEquals(1, table.getModel().getRowCount());
        assertEquals("SUP-2", table.getModel().getValueAt(0, 1));
        // Column 1 is the invoice number and column 6 the due, which is 42 − 42.
        assertEquals("0.00", table.getModel().getValueAt(0, 6));

        ViewNewPurchaseJInternalFrame[] view = new ViewNewPurchaseJInternalFrame[1];
        // The view is built from p in memory, which carries the paid amount set above.
        TestDb.onEdt(() -> view[0] = new ViewNewPurchaseJInternalFrame(p));
        assertEquals(1, TestDb.<JTable>field(view[0], "tableItems").getRowCount());
        assertTrue(TestDb.<JLabel>field(view[0], "lblTotals").getText().contains("Paid: 42.00   Due: 0.00"));
    }

    @Test
    public void purchaseWithoutInvoiceNumberOrWithBadQuantityIsRefused() throws Exception {
        // Counts across all parties. The other tests may already have saved bills, so only the
        // difference matters.
        int before = purchases(-1).size();
        // An invoice number of a single space is treated as missing, as the later message shows.
        NewPurchaseJInternalFrame f = screen(1, " ");
        addLine(f, "Oil", "abc");
        assertEquals("Please enter a valid quantity.", TestDb.lastMessage());
        assertEquals(0, TestDb.<JTable>field(f, "tableItems").getRowCount());
        // A valid line is needed so the save gets as far as the invoice-number check.
        addLine(f, "Oil", "1");
        click(f, "btnSave");
        assertEquals("Please enter the invoice number.", TestDb.lastMessage());
        assertEquals(before, purchases(-1).size());
    }
}
