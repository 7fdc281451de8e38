/*
 * Builds PDFs and an Excel file from a seeded shop profile in Maharashtra and a sale customer in
 * Gujarat, then reads the output back. PDF first-page text comes from TestDb.pdfText and
 * spreadsheet cells from Apache POI, and the tests assert that the expected strings or values
 * appear. Setup empties the data folders, saves and reloads the shop, and selects the half-page A4
 * invoice layout for the whole class.
 */
package com.app.vs.software.manageanybusiness;

import com.app.vs.software.manageanybusiness.estimate.GeneratePdfEstimate;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemEstimate;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.NewEstimate;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.model.Transport;
import com.app.vs.software.manageanybusiness.product.GeneratePdfBarcode;
import com.app.vs.software.manageanybusiness.reports.ExcelUtil;
import com.app.vs.software.manageanybusiness.reports.ReportData.Record;
import com.app.vs.software.manageanybusiness.sale.GeneratePdfCreditNote;
import com.app.vs.software.manageanybusiness.sale.GeneratePdfInvoice;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The PDF generators and the Excel writer on saved bills with a customer and a shop profile.
 */
public class PdfAndExcelTest {

    /**
     * This static state is set once in setUp and shared by every test.
     */
    private static ShopProfile shop;
    private static Customer customer;

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.shop("MAHARASHTRA");
        // get(0) is the single stored profile, because fresh() emptied the data before shop()
        // saved it.
        shop = new ShopProfileService().getAll().get(0);
        customer = TestDb.customer("Ravi Kumar", "GUJARAT");
        Util.setInvoiceType(Constants.INVOICE_TYPE_A4_HALF_PAGE, true);
    }

    @Test
    public void invoicePdfShowsShopCustomerNumberAndAmountInWords() throws Exception {
        // The saved bill has 2 × 100 = 200 taxable, plus 18 CGST and 18 SGST, for a total of 236.
        // That is where "Two Hundred Thirty Six Only." comes from.
        TestDb.sale(customer, "INV-7", "2026-12-10", 0);
        // The sale is reloaded by invoice number, so the PDF is built from the stored bill rather
        // than the object built in memory.
        NewSale sale = new NewSaleService().getNewSaleByInvoiceNum("INV-7");
        String text = TestDb.pdfText(new GeneratePdfInvoice(shop, customer, sale, 1).createPdf());
        assertTrue(text, text.contains("Test Traders"));
        assertTrue(text, text.contains("Ravi Kumar"));
        assertTrue(text, text.contains("INV-7"));
        assertTrue(text, text.contains("Two Hundred Thirty Six Only."));
        // The IFS code comes from the shop's bank entry added in TestDb.shop.
        assertTrue(text, text.contains("SBIN0000001"));
    }

    @Test
    public void creditNotePdfNamesTheOriginalInvoiceAndTheIgstRate() throws Exception {
        // sale() stores this as a bill. The IGST, return type and original invoice set below
        // change only the in-memory object passed to the generator.
        NewSale note = TestDb.sale(customer, "CN-2", "2026-12-11", 0);
        note.getItems().get(0).setiGST(36);
        note.setType(Constants.TYPE_RETURN);
        note.setOrinalInvoiceId("INV-7");
        String text = TestDb.pdfText(new GeneratePdfCreditNote(shop, customer, note, 1).createPdf());
        assertTrue(text, text.contains("CN-2"));
        assertTrue(text, text.contains("INV-7"));
        // 36 IGST on 200 taxable is 18 %, so the extracted text must show the rate 18.00 right
        // before the amount 36.00.
        assertTrue(text, text.contains("18.00 36.00")); // IGST rate and amount
    }

    @Test
    public void estimatePdfShowsItsNumberAndLine() throws Exception {
        // The estimate is built only in memory and never saved. Its consignee address is empty and
        // its transport is blank, as on a saved sale.
        ItemEstimate line = new ItemEstimate();
        line.setItemName("Wheat Flour");
        line.setPer("KG");
        line.setQty(1);
        line.setRate(50);
        line.setAmount(50);
        line.setTaxableValue(50);
        line.setTotal(50);
        NewEstimate estimate = new NewEstimate();
        estimate.setId("E-3");
        estimate.setInvoiceNum("E-3");
        estimate.setBillDate("2026-12-12");
        estimate.setConsignee(new Consignee());
        estimate.getConsignee().setAddress("");
        estimate.setTransport(new Transport());
        estimate.setItems(new ArrayList<>(List.of(line)));
        estimate.setNetAmount(50);
        String text = TestDb.pdfText(new GeneratePdfEstimate(shop, customer, estimate, 1).createPdf());
        assertTrue(text, text.contains("E-3"));
        assertTrue(text, text.contains("Wheat Flour"));
    }

    @Test
    public void barcodePdfHasOneLabelPerItem() throws Exception {
        ArrayList<Item> items = new ArrayList<>();
        // Two items give two labels, and the extracted text must show their codes side by side,
        // separated by one space.
        for (String code : new String[]{"I0001", "I0002"}) {
            Item item = new Item();
            item.setName("Item " + code);
            item.setBarCode(code);
            item.setSaleRate(10);
            items.add(item);
        }
        File pdf = new GeneratePdfBarcode("Test Traders", items).createPdf();
        String text = TestDb.pdfText(pdf);
        assertTrue(text, text.contains("I0001 I0002"));
    }

    @Test
    public void excelHoldsEveryRecord() throws Exception {
        ArrayList<Record> rows = new ArrayList<>();
        // The three records are a header, a data row and a total row. Rows 1 and 2 checked below
        // are the second and third records, and cell 1 is the Name column.
        for (String[] values : new String[][]{{"#", "Name"}, {"1", "Ravi"}, {"", "TOTAL"}}) {
            Record r = new Record();
            for (String v : values) {
                r.addValue(v);
            }
            rows.add(r);
        }
        // The relative path resolves in the test working directory.
        File file = new File("report.xls");
        // createExcelFile reports success as a boolean, so a false result fails here before the
        // file is read.
        assertTrue(new ExcelUtil(rows).createExcelFile(file));
        try (Workbook wb = WorkbookFactory.create(file)) {
            Sheet sheet = wb.getSheetAt(0);
            assertEquals("Ravi", sheet.getRow(1).getCell(1).getStringCellValue());
            assertEquals("TOTAL", sheet.getRow(2).getCell(1).getStringCellValue());
        }
    }
}
