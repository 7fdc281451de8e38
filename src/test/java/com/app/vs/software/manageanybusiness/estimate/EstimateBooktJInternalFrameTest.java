/*
 * Checks the estimate book list and the estimate PDF writer. The first test saves an estimate
 * through the new-estimate frame helper. It then checks the row the book lists and drives that
 * row's last cell with a preset dialog answer, first to print and then to delete. The other tests
 * build unsaved estimates with fixed figures through estimate(n) and render them with
 * GeneratePdfEstimate. They read the page text back to check paging, which tax columns appear,
 * output without address or banks, and a null result for a bad path. Stored settings a test
 * changes are put back in finally.
 */
package com.app.vs.software.manageanybusiness.estimate;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.ItemEstimate;
import com.app.vs.software.manageanybusiness.model.NewEstimate;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.model.Transport;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.service.NewEstimateService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Constants.EstimatesKey;
import com.app.vs.software.manageanybusiness.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

public class EstimateBooktJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
        // The shop is placed in Maharashtra, so buyers from other states are taxed with IGST and
        // buyers in the same state with CGST and SGST.
        TestDb.shop("MAHARASHTRA");
    }

    private static void open(JTable table, Object choice) throws Exception {
        // Sets the shared answer before clicking, so the choice dialog the click opens picks this
        // option.
        TestDb.answer = choice;
        // Targets the centre of row 0's last column, the cell these tests use to open the
        // print/delete choice.
        Rectangle cell = table.getCellRect(0, table.getColumnCount() - 1, true);
        TestDb.onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false)));
    }

    @Test
    public void listsPrintsAndDeletesThisWeeksEstimates() throws Exception {
        TestDb.customer("Asha", "MAHARASHTRA");
        NewEstimateJInternalFrameTest.item();
        NewEstimateService service = new NewEstimateService();
        // An estimate numbered 7 and dated 2000-01-01 makes the next number 8, yet falls outside
        // this week. The book is then expected to list only the new estimate.
        NewEstimate old = new NewEstimate();
        old.setInvoiceNum("7");
        old.setBillDate("2000-01-01");
        service.save(old);
        NewEstimateJInternalFrameTest.saveEstimate(new NewEstimateJInternalFrame(), 1);
        NewEstimate saved = service.getLatestEstimate();

        EstimateBooktJInternalFrame book = new EstimateBooktJInternalFrame();
        JTable table = TestDb.field(book, "tableList");
        // A single row: the old estimate is filtered out by its date.
        assertEquals(1, table.getRowCount());
        assertEquals("8", table.getValueAt(0, 1));
        assertEquals("Asha", table.getValueAt(0, 3));
        // 3 at 100 gives 300, less 10 % gives 270, plus 18 % GST gives 318.6, rounded to 319.00.
        assertEquals("319.00", table.getValueAt(0, 4));

        open(table, "Print");
        // Two files with the Estimate_8_ prefix: one written by Save & Print in saveEstimate, and
        // one by this Print.
        assertEquals(2, NewEstimateJInternalFrameTest.pdfs("8").size());

        open(table, "Delete");
        assertEquals(Constants.DELETE_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertNull(service.getById(saved.getNewId()));
        // The deleted row is also gone from the table already open, with no new frame built.
        assertEquals(0, table.getRowCount());
        // Resets the shared answer to YES_OPTION after this test's Print and Delete choices.
        TestDb.answer = javax.swing.JOptionPane.YES_OPTION;
    }

    /** An unsaved estimate of n lines, each 1 at 100 with 18 % IGST. */
    static NewEstimate estimate(int n) {
        // Each line is 1 × 100, taxable 100, IGST 18, total 118, and the totals are n times those.
        // For example, estimate(7) gives 700 taxable, 126 IGST and 826 net.
        NewEstimate estimate = new NewEstimate();
        estimate.setId("E-P");
        estimate.setInvoiceNum("E-P");
        estimate.setBillDate("2026-01-05");
        estimate.setConsignee(new Consignee());
        estimate.getConsignee().setAddress("");
        estimate.setTransport(new Transport());
        estimate.setItems(new ArrayList<>());
        for (int i = 1; i <= n; i++) {
            ItemEstimate line = new ItemEstimate();
            line.setItemName("Line" + i);
            line.setPer("NOS");
            line.setQty(1);
            line.setRate(100);
            line.setAmount(100);
            line.setTaxableValue(100);
            line.setGstRate(18);
            line.setiGST(18);
            line.setTotal(118);
            estimate.getItems().add(line);
        }
        estimate.setTotalTaxableValue(100 * n);
        estimate.setTotalIGST(18 * n);
        estimate.setNetAmount(118 * n);
        return estimate;
    }

    @Test
    public void printedEstimatesGoOnToANewPageShowIgstAloneAndNeedNoAddressOrBankList() throws Exception {
        Util.setInvoiceType(Constants.INVOICE_TYPE_A4_HALF_PAGE, true); // 5 lines a page
        ShopProfile shop = new ShopProfileService().getAll().get(0);
        Customer far = new Customer();
        far.setName("Far Buyer");
        far.setAddress(TestDb.address("GUJARAT"));
        String text = TestDb.pages(new GeneratePdfEstimate(shop, far, estimate(7), Constants.INVOICE_TYPE_A4_HALF_PAGE).createPdf());
        // "7 Line7" is serial number 7 with its item name, found on the second page.
        assertTrue(text, text.contains("7 Line7"));
        // The subtotal shows quantity 7, 700.00 taxable, two zero tax columns and 126.00 = 7 × 18
        // IGST, because the buyer's state differs from the shop's.
        assertTrue(text, text.contains("Subtotal 7 700.00 0.00 0.00 126.00"));
        assertTrue(text, text.contains("100.00 18.00 18.00")); // no CGST beside the IGST
        // No bank list and, below, a customer with no address; rendering must still succeed and
        // show the buyer's name and total.
        shop.setBanks(null);
        Customer nowhere = new Customer();
        nowhere.setName("Walk-in");
        text = TestDb.pages(new GeneratePdfEstimate(shop, nowhere, estimate(1), Constants.INVOICE_TYPE_A4_HALF_PAGE).createPdf());
        assertTrue(text, text.contains("Walk-in"));
        assertTrue(text, text.contains("Total Amount 118.00"));
        GeneratePdfEstimate missing = new GeneratePdfEstimate(shop, far, estimate(1), Constants.INVOICE_TYPE_A4_HALF_PAGE);
        // The path field is reachable because this test shares the class's package. A path that
        // doesn't exist makes createPdf return null instead of throwing.
        missing.path = "missing";
        assertNull(missing.createPdf());
    }

    @Test
    public void totalColumnWithoutIgstGetsItsOwnPlace() throws Exception {
        KeyValueService keys = new KeyValueService();
        // Turns the IGST column off and a separate total column on; these are stored settings, so
        // they outlive this test unless reset.
        keys.saveValue(EstimatesKey.IGST, "false");
        keys.saveValue(EstimatesKey.TOTAL_COLOUMN, "true");
        try {
            NewEstimate estimate = estimate(1);
            // The single line is moved to 9 + 9 CGST and SGST, matching a buyer in the shop's own
            // state.
            estimate.getItems().get(0).setiGST(0);
            estimate.getItems().get(0).setcGST(9);
            estimate.getItems().get(0).setsGST(9);
            Customer near = new Customer();
            near.setName("Near Buyer");
            near.setAddress(TestDb.address("MAHARASHTRA"));
            String text = TestDb.pages(new GeneratePdfEstimate(new ShopProfileService().getAll().get(0), near, estimate, Constants.INVOICE_TYPE_A4_HALF_PAGE).createPdf());
            // Taxable 100.00, then rate and amount for CGST and for SGST, then 118.00 in the total
            // column.
            assertTrue(text, text.contains("100.00 9.00 9.00 9.00 9.00 118.00"));
        } finally {
            // Puts both stored settings back, even after a failed assertion, so other PDF tests
            // render with IGST shown and no total column.
            keys.saveValue(EstimatesKey.IGST, "true");
            keys.saveValue(EstimatesKey.TOTAL_COLOUMN, "false");
        }
    }
}
