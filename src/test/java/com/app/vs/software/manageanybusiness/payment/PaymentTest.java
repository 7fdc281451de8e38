/*
 * Exercises sale payments end to end. Each test stores a sale with net amount 1000 for the
 * customer made in setUp, pays it through the payment dialog, and reads the outcome back from the
 * sale and payment services and from the payment book table. The sale's paid amount and status
 * move from unpaid to partial to paid as payments add up. Amounts that aren't numbers or exceed
 * the amount due are refused with a message and store nothing. Opening a payment whose sale was
 * deleted reports that. Each test uses its own invoice number, so rows in the shared database
 * don't mix between tests.
 */
package com.app.vs.software.manageanybusiness.payment;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.model.Transport;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.PaymentService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class PaymentTest {

    /**
     * Computed once at class load; sales are dated with it and the sale book is queried for the
     * range TODAY to TODAY.
     */
    private static final String TODAY = DateUtil.getDateString(new Date());
    private static Customer customer;

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
        customer = TestDb.customer("Ravi Kumar", "MAHARASHTRA");
    }

    private static NewSale sale(String invoiceNum) {
        NewSale sale = new NewSale();
        sale.setInvoiceNum(invoiceNum);
        sale.setCustomerId(customer.getNewId());
        sale.setCustomerName(customer.getName());
        sale.setBillDate(TODAY);
        Consignee consignee = new Consignee();
        consignee.setConsigneeName("");
        sale.setConsignee(consignee);
        Transport transport = new Transport();
        transport.setName("");
        sale.setTransport(transport);
        // The 1000 that payments are checked against: 400 + 600 reaches it exactly, and 1000.01
        // exceeds it.
        sale.setNetAmount(1000);
        new NewSaleService().save(sale);
        return sale;
    }

    /** Pays on the sale as loaded now, through the dialog, by cash. */
    private static void pay(long saleId, String amount) throws Exception {
        // Reloads the sale first so its paid amount is current; the 600 payment is then checked
        // against what is left after the earlier 400.
        NewSale sale = new NewSaleService().getById(saleId);
        TestDb.onEdt(() -> {
            // A modal dialog with no owner, built, filled and saved within one event-thread block.
            AddUpdatePaymentDialog dialog = new AddUpdatePaymentDialog(null, true, Constants.TYPE_SALE, sale, null);
            TestDb.<JTextField>field(dialog, "tfAmount").setText(amount);
            TestDb.<JComboBox<String>>field(dialog, "cbMethod").setSelectedItem("CASH");
            TestDb.<JButton>field(dialog, "btnSave").doClick();
        });
    }

    /** Rows of a payment book that show this invoice number. */
    private static int rowsOf(int type, String invoiceNum) throws Exception {
        // A one-element array so the lambda can count into a variable declared outside it.
        int[] count = {0};
        TestDb.onEdt(() -> {
            JTable table = TestDb.field(new PaymentBooktJInternalFrame(type), "tableList");
            for (int r = 0; r < table.getRowCount(); r++) {
                // Column 2 of the payment book holds the invoice number.
                if (invoiceNum.equals(table.getValueAt(r, 2))) {
                    count[0]++;
                }
            }
        });
        return count[0];
    }

    private static int salesWithStatus(long saleId, int status) {
        // Counts today's bills with this status and this id: 1 means the sale book lists the sale
        // under that status, 0 that it doesn't.
        return (int) new NewSaleService().getAllNewSale(-1, TODAY, TODAY, status, Constants.TYPE_BILL)
                .stream().filter(s -> s.getNewId() == saleId).count();
    }

    @Test
    public void twoPaymentsMakeASalePartlyThenFullyPaidAndShowInTheSaleBook() throws Exception {
        long id = sale("S-1").getNewId();

        pay(id, "400");
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        // 400 of 1000 paid marks the sale partial.
        assertEquals(Constants.PAY_STATUS_PARTIAL, new NewSaleService().getById(id).getPaymentStatus());
        assertEquals(1, salesWithStatus(id, Constants.PAY_STATUS_PARTIAL));

        pay(id, "600");
        NewSale sale = new NewSaleService().getById(id);
        // 400 + 600 = 1000, the full net amount, so the status becomes paid.
        assertEquals(1000f, sale.getPaidAmount(), 0.001);
        assertEquals(Constants.PAY_STATUS_PAID, sale.getPaymentStatus());
        assertEquals(1, salesWithStatus(id, Constants.PAY_STATUS_PAID));

        List<Payment> payments = new PaymentService().getAllPaymentByInvoiceId(id, Constants.TYPE_SALE);
        assertEquals(2, payments.size());
        Payment p = payments.get(0);
        // Each payment carries the sale's invoice number, customer and today's date.
        assertEquals("S-1", p.getOldInvoiceId());
        assertEquals(customer.getNewId(), p.getCustomerId());
        assertEquals("Ravi Kumar", p.getCustomerName());
        assertEquals(TODAY, p.getPaymentDate());

        assertEquals(2, rowsOf(Constants.TYPE_SALE, "S-1"));
        // The purchase payment book doesn't list sale payments.
        assertEquals(0, rowsOf(Constants.TYPE_PURCHASE, "S-1"));
    }

    @Test
    public void anAmountThatIsNotANumberOrAboveTheDueStoresNothing() throws Exception {
        long id = sale("S-2").getNewId();
        // "abc" is not a number, and "1000.01" is 0.01 above the 1000 due.
        for (String amount : new String[]{"abc", "1000.01"}) {
            // Counting messages before each try proves that exactly one message, about the amount,
            // is shown per refused value.
            int shown = TestDb.MESSAGES.size();
            pay(id, amount);
            assertEquals(shown + 1, TestDb.MESSAGES.size());
            assertTrue(TestDb.lastMessage(), TestDb.lastMessage().contains("amount"));
        }
        assertEquals(0, new PaymentService().getAllPaymentByInvoiceId(id, Constants.TYPE_SALE).size());
        NewSale sale = new NewSaleService().getById(id);
        assertEquals(0f, sale.getPaidAmount(), 0.001);
        assertEquals(Constants.PAY_STATUS_UNPAID, sale.getPaymentStatus());
    }

    @Test
    public void openingAPaymentOfADeletedBillSaysSo() throws Exception {
        long id = sale("S-3").getNewId();
        pay(id, "100");
        // Deleting the sale leaves its payment in place, so the book still lists it.
        new NewSaleService().delete(id);
        TestDb.onEdt(() -> {
            JTable table = TestDb.field(new PaymentBooktJInternalFrame(Constants.TYPE_SALE), "tableList");
            int row = 0;
            // Scans down to the row showing this invoice; there is no bound, so if the row is
            // missing getValueAt throws once past the last row.
            while (!"S-3".equals(table.getValueAt(row, 2))) {
                row++;
            }
            // A click in column 6 opens the related bill, which now can't be found.
            Rectangle cell = table.getCellRect(row, 6, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 2, cell.y + 2, 1, false));
        });
        assertEquals("No more details found. The related bill with this payment is already deleted.", TestDb.lastMessage());
    }
}
