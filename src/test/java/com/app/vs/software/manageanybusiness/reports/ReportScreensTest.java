/*
 * These tests cover the GST, profit and daily report screens. The class setup first opens each
 * report with no shop profile and records the messages shown. It then adds a shop, two December
 * 2026 sales and a payment of 100 on the second sale. press() sets the month, picks a report type
 * and clicks a button. The tests check the resulting table model, including the TOTAL row and, for
 * exports, the last row of the one matching Excel file. The daily report's drill-down is exercised
 * with synthetic mouse clicks on table cells.
 */
package com.app.vs.software.manageanybusiness.reports;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.Payment;
import com.app.vs.software.manageanybusiness.sale.ViewNewSaleJInternalFrame;
import com.app.vs.software.manageanybusiness.service.PaymentService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.toedter.calendar.JDateChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.BeforeClass;
import org.junit.Test;

public class ReportScreensTest {

    /**
     * A copy of the messages taken right after the three reports opened without a shop, before
     * anything else adds to TestDb.MESSAGES.
     */
    private static List<String> shownWithoutShop;

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
        // Each report is opened once before any shop exists; the test expects exactly three
        // identical messages from this.
        TestDb.onEdt(() -> {
            new GSTReportJInternalFrame();
            new ProfitReportJInternalFrame();
            new DailyReportJInternalFrame();
        });
        shownWithoutShop = new ArrayList<>(TestDb.MESSAGES);

        // Everything from here on is what the report tests read.
        TestDb.shop("MAHARASHTRA");
        TestDb.sale(TestDb.customer("Ravi", "MAHARASHTRA"), "1", "2026-12-01", 0);
        NewSale second = TestDb.sale(TestDb.customer("Mohan", "GOA"), "2", "2026-12-05", 0);
        // The payment is saved on its own against the second bill's new id and old invoice number
        // "2". The daily report shows it as 100.00 received on 2026-12-05.
        Payment payment = new Payment();
        payment.setType(Constants.TYPE_SALE);
        payment.setInvoiceId(second.getNewId());
        payment.setOldInvoiceId("2");
        payment.setCustomerId(second.getCustomerId());
        payment.setCustomerName("Mohan");
        payment.setPaymentDate("2026-12-05");
        payment.setAmount(100);
        new PaymentService().save(payment);
    }

    /** Sets December 2026 on the report, picks the type (when given) and presses the button. */
    private static TableModel press(JInternalFrame report, int type, String button) throws Exception {
        TestDb.onEdt(() -> {
            TestDb.<JDateChooser>field(report, "dcFrom").setDate(DateUtil.getDate("2026-12-01"));
            TestDb.<JDateChooser>field(report, "dcTo").setDate(DateUtil.getDate("2026-12-31"));
            // A type of -1 leaves the combo alone, for reports that have none, such as the daily
            // report.
            if (type >= 0) {
                TestDb.<JComboBox<?>>field(report, "cbType").setSelectedIndex(type);
            }
            TestDb.<JButton>field(report, button).doClick();
        });
        // Read after the click has run, so it holds that search's or export's rows.
        return TestDb.<JTable>field(report, "tableList").getModel();
    }

    /** Last-row cell of the one Excel file whose name starts so (Desktop.open fails under Xvfb: caught). */
    private static String excelTotal(String prefix, int col) throws Exception {
        File[] files = new File("PDF_XLS_files/Reports").listFiles((d, n) -> n.startsWith(prefix));
        assertEquals(1, files.length);
        try (Workbook wb = WorkbookFactory.create(files[0])) {
            // The value is taken as a string, because the report writes its amounts as formatted
            // text.
            return wb.getSheetAt(0).getRow(wb.getSheetAt(0).getLastRowNum()).getCell(col).getStringCellValue();
        }
    }

    private static void click(JTable table, int row, int col) throws Exception {
        // The click is placed 5 pixels inside the cell, so it resolves to that row and column.
        Rectangle cell = table.getCellRect(row, col, true);
        // With a click count of 1 and no popup trigger, the event is sent straight to the table,
        // so its mouse listeners run without a real pointer.
        TestDb.onEdt(() -> table.dispatchEvent(
                new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 1, false)));
    }

    @Test
    public void withoutShopProfileEachReportOpensAndAsksForIt() {
        assertEquals(Collections.nCopies(3, "Please set all details in Shop Profile."), shownWithoutShop);
    }

    @Test
    public void gstReportListsSaleTaxAndGstr1WithTotalsAndGoesToExcel() throws Exception {
        GSTReportJInternalFrame[] report = new GSTReportJInternalFrame[1];
        TestDb.onEdt(() -> report[0] = new GSTReportJInternalFrame());
        TableModel table = press(report[0], 0, "btnSearch");
        // Two bills plus TOTAL.
        assertEquals(3, table.getRowCount());
        assertEquals("Mohan", table.getValueAt(0, 1)); // newest bill first
        assertEquals("TOTAL", table.getValueAt(2, 1));
        // The taxable total is 400.00, and the tax total of 72.00 in column 10 is 18 % of it.
        assertEquals("400.00", table.getValueAt(2, 6));
        assertEquals("72.00", table.getValueAt(2, 10));

        table = press(report[0], 4, "btnSearch"); // GSTR-1: one row per bill and tax rate
        // Mohan's bill is still first; the report shows his place of supply with the state code as
        // given.
        assertEquals("30-GOA", table.getValueAt(0, 3));
        assertEquals("400.00", table.getValueAt(2, 8));
        assertEquals("72.00", table.getValueAt(2, 12));

        // The export uses type 0, so its file carries the Sale Tax prefix and ends with the same
        // 72.00 tax total.
        press(report[0], 0, "btnExcel");
        assertEquals("72.00", excelTotal("Sale Tax_Tax_Report_", 10));
    }

    @Test
    public void profitReportTotalsBillsAndItemsAndGoesToExcel() throws Exception {
        ProfitReportJInternalFrame[] report = new ProfitReportJInternalFrame[1];
        TestDb.onEdt(() -> report[0] = new ProfitReportJInternalFrame());
        TableModel table = press(report[0], 0, "btnSearch");
        assertEquals(3, table.getRowCount());
        // The net total of both bills, 236.00 each.
        assertEquals("472.00", table.getValueAt(2, 6));

        // The export also refills the table with the item-wise rows, giving a quantity total of
        // 4.00 and a profit total of 80.00.
        table = press(report[0], 1, "btnExcel");
        assertEquals("4.00", table.getValueAt(2, 2));
        assertEquals("80.00", table.getValueAt(2, 9));
        assertEquals("80.00", excelTotal("Item Wise_Profit_Report_", 9));
    }

    @Test
    public void dailyReportTotalsDaysAndOpensTheBillOfAClickedDay() throws Exception {
        // A desktop pane is needed so that clicking a bill can open its view as an internal frame
        // inside it.
        JDesktopPane desktop = new JDesktopPane();
        DailyReportJInternalFrame[] report = new DailyReportJInternalFrame[1];
        TestDb.onEdt(() -> desktop.add(report[0] = new DailyReportJInternalFrame()));
        TableModel days = press(report[0], -1, "btnExcel");
        assertEquals(3, days.getRowCount()); // newest day first, then TOTAL
        // Row 0 is 2026-12-05, Mohan's day: 236.00 in sales and the 100.00 payment received.
        assertEquals("236.00", days.getValueAt(0, 2));
        assertEquals("100.00", days.getValueAt(0, 3));
        assertEquals("472.00", days.getValueAt(2, 2));
        assertEquals("100.00", excelTotal("Daily_Report_", 3));

        JTable detail = TestDb.field(report[0], "tableList2");
        // Clicking the received column (3) of a day lists that day's payments; invoice "2" and its
        // 100.00 appear in the lower table.
        click(TestDb.field(report[0], "tableList"), 0, 3);
        assertEquals("2", detail.getValueAt(0, 2));
        assertEquals("100.00", detail.getValueAt(1, 3));
        // Clicking the sales column (2) lists the day's bills instead, which gives two rows here
        // with Mohan first.
        click(TestDb.field(report[0], "tableList"), 0, 2);
        assertEquals(2, detail.getRowCount());
        assertEquals("Mohan", detail.getValueAt(0, 1));
        // Clicking column 4 of a bill row opens that bill. The cast relies on the new view being
        // first in getAllFrames.
        click(detail, 0, 4);
        ViewNewSaleJInternalFrame view = (ViewNewSaleJInternalFrame) desktop.getAllFrames()[0];
        assertTrue(TestDb.<JLabel>field(view, "lblHeader").getText().contains("Invoice# : 2"));
    }
}
