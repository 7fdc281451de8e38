/*
 * Checks that estimate settings saved on their screen change the next estimate's PDF. Setup gives
 * a fresh database with an admin, a shop and a customer in the same state, and one item made
 * through the estimate test's helpers. The test saves one estimate under the default settings,
 * then turns off GSTIN and changes the format on the settings frame. It saves, and compares a
 * second estimate's PDF with the first.
 */
package com.app.vs.software.manageanybusiness.profile;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.estimate.NewEstimateJInternalFrame;
import com.app.vs.software.manageanybusiness.estimate.NewEstimateJInternalFrameTest;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.util.Constants;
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

public class EstimateSettingsJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
        TestDb.shop("MAHARASHTRA");
        TestDb.customer("Asha", "MAHARASHTRA");
        NewEstimateJInternalFrameTest.item();
    }

    /**
     * Reads the width of the first page in points; the reader is closed in finally even when
     * reading fails.
     */
    private static float pageWidth(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        try {
            return reader.getPageSize(1).getWidth();
        } finally {
            reader.close();
        }
    }

    @Test
    public void gstinOffAndA5ShowInTheNextEstimate() throws Exception {
        // Under the defaults, the first estimate shows the shop's GSTIN and has the A4 width of
        // 595 points.
        NewEstimateJInternalFrameTest.saveEstimate(new NewEstimateJInternalFrame(), 1);
        File before = NewEstimateJInternalFrameTest.pdfs("1").get(0);
        assertTrue(TestDb.pdfText(before).contains("27ABCDE1234F1Z5"));
        assertEquals(595f, pageWidth(before), 0.5);

        EstimateSettingsJInternalFrame settings = new EstimateSettingsJInternalFrame();
        JCheckBox gstin = TestDb.field(settings, "chkGstin");
        JComboBox<?> format = TestDb.field(settings, "cbInvoiceFormat");
        assertTrue(gstin.isSelected());
        assertFalse(TestDb.<JCheckBox>field(settings, "chkTotalColumn").isSelected());
        // The screen loads the defaults: GSTIN on, total column off, format A4 Half.
        assertEquals("A4 Half", format.getSelectedItem());
        TestDb.onEdt(() -> {
            gstin.setSelected(false);
            format.setSelectedItem("A5 Full");
            TestDb.<JButton>field(settings, "btnSave").doClick();
        });
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        KeyValueService values = new KeyValueService();
        // The GSTIN box is stored as the string "false", and choosing "A5 Full" stores the format
        // as "3".
        assertEquals("false", values.getValule(Constants.EstimatesKey.GSTIN, null));
        assertEquals("3", values.getValule(Constants.EstimatesKey.INVOICE_FORMAT, null));

        NewEstimateJInternalFrameTest.saveEstimate(new NewEstimateJInternalFrame(), 1);
        // pdfs("2") finds the second estimate's file, which must show neither the GSTIN value nor
        // its label and must have the A5 width of 420 points.
        File after = NewEstimateJInternalFrameTest.pdfs("2").get(0);
        String text = TestDb.pdfText(after);
        assertFalse(text, text.contains("27ABCDE1234F1Z5"));
        assertFalse(text, text.contains("GSTIN"));
        assertEquals(420f, pageWidth(after), 0.5);
    }
}
