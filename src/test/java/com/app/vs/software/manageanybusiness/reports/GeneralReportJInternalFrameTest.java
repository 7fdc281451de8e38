/*
 * These tests cover the general report. Two sales in December 2026 are searched by date range,
 * which shows their net, paid and due totals on a TOTAL row. The test then filters to partly paid
 * bills and checks the exported workbook with Apache POI. The workbook is read from the report
 * folder under the working directory.
 */
package com.app.vs.software.manageanybusiness.reports;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.toedter.calendar.JDateChooser;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.BeforeClass;
import org.junit.Test;

public class GeneralReportJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.autoAnswer();
    }

    @Test
    public void billsShowTheirDueFilterByPayStatusAndGoToExcel() throws Exception {
        // Ravi is in the shop-less database's default set-up, and Mohan is in another state. The
        // last arguments differ (0 and 100), and the TOTAL row's paid column comes to 100.00.
        TestDb.sale(TestDb.customer("Ravi", "MAHARASHTRA"), "1", "2026-12-01", 0);
        TestDb.sale(TestDb.customer("Mohan", "GOA"), "2", "2026-12-05", 100);

        GeneralReportJInternalFrame frame = new GeneralReportJInternalFrame();
        TestDb.onEdt(() -> {
            TestDb.<JDateChooser>field(frame, "dcFrom").setDate(DateUtil.getDate("2026-12-01"));
            TestDb.<JDateChooser>field(frame, "dcTo").setDate(DateUtil.getDate("2026-12-31"));
            TestDb.<JButton>field(frame, "btnSearch").doClick();
        });
        TableModel table = TestDb.<JTable>field(frame, "tableList").getModel();
        // Two bill rows plus the TOTAL row.
        assertEquals(3, table.getRowCount());
        assertEquals("TOTAL", table.getValueAt(2, 1));
        // Net 472.00 less paid 100.00 gives the due of 372.00 in column 7.
        assertEquals("472.00", table.getValueAt(2, 4));
        assertEquals("100.00", table.getValueAt(2, 5));
        assertEquals("372.00", table.getValueAt(2, 7));

        TestDb.onEdt(() -> {
            // Only Mohan's bill is partly paid: 236.00 net less 100.00 paid leaves 136.00 due, the
            // value checked in the sheet.
            TestDb.<JComboBox<?>>field(frame, "cbStatus").setSelectedItem("Partly Paid");
            TestDb.<JButton>field(frame, "btnExcel").doClick();
        });
        // Exactly one export must match the prefix, so a file left over from an earlier run fails
        // the count.
        File[] files = new File("PDF_XLS_files/Reports").listFiles((dir, name) -> name.startsWith("Sale Bills_Report_"));
        assertEquals(1, files.length);
        try (Workbook wb = WorkbookFactory.create(files[0])) {
            Sheet sheet = wb.getSheetAt(0);
            // getLastRowNum is zero-based: row 0 comes first, Mohan is row 1 and TOTAL is row 2.
            assertEquals(2, sheet.getLastRowNum());
            assertEquals("Mohan", sheet.getRow(1).getCell(1).getStringCellValue());
            assertEquals("2", sheet.getRow(1).getCell(2).getStringCellValue());
            assertEquals("136.00", sheet.getRow(1).getCell(7).getStringCellValue());
            assertEquals("TOTAL", sheet.getRow(2).getCell(1).getStringCellValue());
        }
    }
}
