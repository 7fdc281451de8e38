/*
 * Checks that invoice settings saved on the settings frame reach invoices generated afterwards.
 * Setup fixes the invoice type to A4 half page. The test creates a shop, a customer in another
 * state and a sale, and renders that same sale with GeneratePdfInvoice after each change. Turning
 * off the invoice note removes its text, and choosing A5 gives an A5 page. Each render reads
 * Util.invoiceType again, so it picks up the format saved by the frame.
 */
package com.app.vs.software.manageanybusiness.profile;

import com.app.vs.software.manageanybusiness.PdfAndExcelTest;
import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.sale.GeneratePdfInvoice;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Util;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.autoAnswer();
        // Starting from A4 half page makes the later A5 choice a visible change in page size.
        Util.setInvoiceType(Constants.INVOICE_TYPE_A4_HALF_PAGE, true);
    }

    @Test
    public void switchedOffNoteAndA5FormatReachTheNextInvoice() throws Exception {
        TestDb.shop("MAHARASHTRA");
        ShopProfile shop = new ShopProfileService().getAll().get(0);
        Customer customer = TestDb.customer("Ravi Kumar", "GUJARAT");
        NewSale sale = TestDb.sale(customer, "INV-1", "2026-12-10", 0);
        // With the default settings, the invoice carries the note text.
        assertTrue(TestDb.pdfText(new GeneratePdfInvoice(shop, customer, sale, Util.invoiceType).createPdf()).contains("Goods once sold"));

        SettingsJInternalFrame frame = new SettingsJInternalFrame();
        TestDb.onEdt(() -> {
            TestDb.<JCheckBox>field(frame, "chInvoiceNote").setSelected(false);
            TestDb.<JButton>field(frame, "btnSave").doClick();
        });
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        // The same sale is rendered again after the save: the shop name still shows, but the note
        // is gone.
        String text = TestDb.pdfText(new GeneratePdfInvoice(shop, customer, sale, Util.invoiceType).createPdf());
        assertTrue(text, text.contains("Test Traders"));
        assertFalse(text, text.contains("Goods once sold"));

        SettingsJInternalFrame again = new SettingsJInternalFrame();
        // A new frame loads the saved settings: the note stays off and bank details remain on.
        assertFalse(TestDb.<JCheckBox>field(again, "chInvoiceNote").isSelected());
        assertTrue(TestDb.<JCheckBox>field(again, "chBankDetails").isSelected());
        TestDb.onEdt(() -> {
            TestDb.<JComboBox<?>>field(again, "cbFormat").setSelectedItem("A5");
            TestDb.<JButton>field(again, "btnSave").doClick();
        });
        // Saving A5 must have updated Util.invoiceType, so this render has an A5 page in both
        // width and height, within half a point.
        File pdf = new GeneratePdfInvoice(shop, customer, sale, Util.invoiceType).createPdf();
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        Rectangle page = reader.getPageSize(1);
        reader.close();
        assertEquals(PageSize.A5.getWidth(), page.getWidth(), 0.5);
        assertEquals(PageSize.A5.getHeight(), page.getHeight(), 0.5);
    }
}
