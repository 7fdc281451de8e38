package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemPurchase;
import com.app.vs.software.manageanybusiness.model.ItemStock;
import com.app.vs.software.manageanybusiness.model.NewEstimate;
import com.app.vs.software.manageanybusiness.model.NewPurchase;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.reports.DailyReportData;
import com.app.vs.software.manageanybusiness.reports.ReportData.Record;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.GSTUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The report queries of the bill services on a real H2 database.
 */
public class BillReportsTest {

    private static Customer ravi;
    private static Customer asha;

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.shop("MAHARASHTRA");
        ravi = TestDb.customer("Ravi", "MAHARASHTRA");
        asha = TestDb.customer("Asha", "GUJARAT");
        TestDb.sale(ravi, "1", "2026-12-01", 0);
        TestDb.sale(ravi, "2", "2026-12-05", 100);
        TestDb.sale(asha, "3", "2026-12-05", 236);
        TestDb.sale(asha, "4", "2026-11-20", 0);
    }

    private static List<String> numbers(List<NewSale> list) {
        List<String> out = new ArrayList<>();
        list.forEach(s -> out.add(s.getInvoiceNum()));
        out.sort(null);
        return out;
    }

    @Test
    public void salesByDateRangeCustomerAndPayStatus() {
        NewSaleService service = new NewSaleService();
        assertEquals(List.of("1", "2", "3"), numbers(service.getAllNewSale(-1, "2026-12-01", "2026-12-31", 3, Constants.TYPE_BILL)));
        assertEquals(List.of("1", "2"), numbers(service.getAllNewSale(ravi.getNewId(), "2026-12-01", "2026-12-31", 3, Constants.TYPE_BILL)));
        assertEquals(List.of("1"), numbers(service.getAllNewSale(-1, "2026-12-01", "2026-12-31", Constants.PAY_STATUS_UNPAID, Constants.TYPE_BILL)));
        assertEquals(List.of("2"), numbers(service.getAllNewSale(-1, "2026-12-01", "2026-12-31", Constants.PAY_STATUS_PARTIAL, Constants.TYPE_BILL)));
        assertEquals(List.of("3"), numbers(service.getAllNewSale(-1, "2026-12-01", "2026-12-31", Constants.PAY_STATUS_PAID, Constants.TYPE_BILL)));
        assertTrue(service.getAllNewSale(-1, "2026-12-01", "2026-12-31", 3, Constants.TYPE_RETURN).isEmpty());
    }

    @Test
    public void purchasesByPartyAndPayStatus() {
        Customer party = TestDb.customer("Supplier", "MAHARASHTRA", Constants.CUSTOMER_TYPE_PURCHASE);
        NewPurchaseService service = new NewPurchaseService();
        for (float paid : new float[]{0, 50}) {
            NewPurchase purchase = new NewPurchase();
            purchase.setInvoiceNum("P" + (int) paid);
            purchase.setCustomerId(party.getNewId());
            purchase.setBillDate("2026-12-03");
            ItemPurchase line = new ItemPurchase();
            line.setItemName("Rice");
            line.setQty(1f);
            line.setTaxableValue(100);
            purchase.setItems(new ArrayList<>(List.of(line)));
            purchase.setNetAmount(100);
            purchase.setPaidAmount(paid);
            service.save(purchase);
        }
        assertEquals(2, service.getAllNewPurchase(party.getNewId(), "2026-12-01", "2026-12-31", 3, Constants.TYPE_BILL).size());
        List<NewPurchase> partial = service.getAllNewPurchase(party.getNewId(), "2026-12-01", "2026-12-31", Constants.PAY_STATUS_PARTIAL, Constants.TYPE_BILL);
        assertEquals("P50", partial.get(0).getInvoiceNum());
        assertEquals(1, partial.size());
        assertEquals(List.of(party.getNewId()), new CustomerService().getAllParty().stream().map(Customer::getNewId).toList());
    }

    @Test
    public void billsPaidInPiecesAreListedAsFullyPaid() {
        // Three payments of a 236 bill add up, in float, to 235.99998.
        float paid = 0;
        for (float amount : new float[]{187.12f, 28.71f, 20.17f}) {
            paid += amount;
        }
        TestDb.sale(ravi, "5", "2027-01-10", paid);
        NewSaleService sales = new NewSaleService();
        assertEquals(List.of("5"), numbers(sales.getAllNewSale(-1, "2027-01-01", "2027-01-31", Constants.PAY_STATUS_PAID, Constants.TYPE_BILL)));
        assertTrue(sales.getAllNewSale(-1, "2027-01-01", "2027-01-31", Constants.PAY_STATUS_PARTIAL, Constants.TYPE_BILL).isEmpty());

        NewEstimate estimate = new NewEstimate();
        estimate.setBillDate("2027-01-10");
        estimate.setNetAmount(236);
        estimate.setPaidAmount(paid);
        new NewEstimateService().save(estimate);
        assertEquals(1, new NewEstimateService().getAllNewEstimate(-1, "2027-01-01", "2027-01-31", Constants.PAY_STATUS_PAID).size());
    }

    @Test
    public void failedWritesGiveTheirConnectionBack() {
        // The pool has 20 connections; each of these failures used to keep one.
        for (int i = 0; i < 21; i++) {
            assertThrows(RuntimeException.class, () -> new CustomerService().delete(-1L));
            assertThrows(RuntimeException.class, () -> new ItemOrderService().delete(-1));
        }
        assertFalse(new CustomerService().getAllCustomer().isEmpty());
    }

    @Test
    public void itemTaxListsEachLineWithTheCustomersStateAndATotalRow() {
        ArrayList<Record> rows = new NewSaleService().getItemTax("2026-12-01", "2026-12-31", -1, Constants.TYPE_BILL);
        assertEquals(5, rows.size());
        assertEquals("TOTAL", rows.get(4).getColumnValue(1));
        assertEquals("24   ", rows.get(1).getColumnValue(4));
        assertEquals("27   ", rows.get(3).getColumnValue(4));
        assertEquals("54.0", rows.get(4).getColumnValue(9));
    }

    @Test
    public void dailyReportSumsSalesPurchasesAndPaymentsPerDay() {
        Payment payment = new Payment();
        payment.setInvoiceId(1L);
        payment.setAmount(100);
        payment.setPaymentDate("2026-12-05");
        payment.setType(Constants.TYPE_SALE);
        new PaymentService().save(payment);
        DailyReportData report = new DailyReportData();
        report = new NewSaleService().getDailyReport("2026-12-01", "2026-12-31", report, Constants.TYPE_BILL);
        report = new NewPurchaseService().getDailyReport("2026-12-01", "2026-12-31", report, Constants.TYPE_BILL);
        report = new PaymentService().getDailyReport("2026-12-01", "2026-12-31", report, Constants.TYPE_SALE);
        double sales = 0;
        double payments = 0;
        for (DailyReportData.DailyData day : report.getList()) {
            sales += day.getSale();
            payments += day.getSalePayment();
        }
        assertEquals(708, sales, 0.001);
        assertEquals(100, payments, 0.001);
    }

    @Test
    public void isIGSTWhenTheCustomerStateDiffersFromTheShops() {
        assertTrue(GSTUtil.isIGST("GUJARAT"));
        assertFalse(GSTUtil.isIGST("maharashtra"));
        assertFalse(GSTUtil.isIGST(""));
    }

    @Test
    public void itemSaveAssignsABarcodeAndStockListTakesTheItemsName() {
        ItemService items = new ItemService();
        Item item = new Item();
        item.setName("Sugar");
        item.setPurchaseRate(40);
        items.save(item);
        Item saved = items.getItemByName("Sugar");
        assertEquals(String.format("I%04d", saved.getNewId()), saved.getBarCode());
        assertEquals(saved.getNewId(), items.getItemByBarcode(saved.getBarCode()).getNewId());

        ItemStock stock = new ItemStock();
        stock.setItemId(saved.getNewId());
        stock.setName("old name");
        stock.setQuantity(5);
        new ItemStockService().save(stock);
        ItemStock listed = new ItemStockService().getAll().get(0);
        assertEquals("Sugar", listed.getName());
        assertEquals(40, listed.getPurchaseRate(), 0.001);
    }
}
