/*
 * Drives the new-estimate frame through its private fields. The shared helpers store a priced
 * item, fill the customer, item and quantity fields and press Add Item then Save, and list the
 * PDFs printed for an estimate number; the estimate book test reuses them. The test checks that
 * saving is refused until a shop profile exists and that the number follows the latest stored
 * estimate. It also checks that GST goes wholly to IGST for a buyer outside the shop's state and
 * is split into CGST and SGST inside it.
 */
package com.app.vs.software.manageanybusiness.estimate;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.NewEstimate;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.NewEstimateService;
import com.app.vs.software.manageanybusiness.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class NewEstimateJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
    }

    /** Sold at 100 less 10 % with 18 % GST, bought at 50. */
    public static void item() {
        // For 3 units: 300 less 10 % gives 270 taxable, and 18 % of that gives 48.6 GST.
        Item item = new Item();
        item.setName("Pen");
        item.setPer("NOS");
        item.setHsnCode("9608");
        item.setPurchaseRate(50);
        item.setSaleRate(100);
        item.setDiscountRate(10);
        item.setGstRate(18);
        new ItemService().save(item);
    }

    /** Picks a customer and 3 of the first item, then presses Save & Print. */
    public static void saveEstimate(NewEstimateJInternalFrame frame, int customerIndex) throws Exception {
        TestDb.onEdt(() -> {
            TestDb.<JComboBox<?>>field(frame, "cbCustomer").setSelectedIndex(customerIndex);
            TestDb.<JComboBox<?>>field(frame, "cbItem").setSelectedIndex(1);
            TestDb.<JTextField>field(frame, "tfQty").setText("3");
            // Add Item must run before Save, or the estimate would have no line.
            TestDb.<JButton>field(frame, "btnAddItem").doClick();
            TestDb.<JButton>field(frame, "btnSave").doClick();
        });
    }

    /** The PDFs printed for an estimate number, oldest first. */
    public static List<File> pdfs(String number) {
        // Matching on the number followed by an underscore keeps, for example, "4" from also
        // picking up Estimate_42_ files.
        File[] files = new File("PDF_XLS_files/Estimate").listFiles((dir, name) -> name.startsWith("Estimate_" + number + "_"));
        // listFiles returns null when the folder doesn't exist, which gives an empty list here.
        return Arrays.stream(files == null ? new File[0] : files)
                .sorted(Comparator.comparing(File::getName)).collect(Collectors.toList());
    }

    @Test
    public void refusesWithoutShopThenSavesNumbersAndPrints() throws Exception {
        TestDb.customer("Asha", "KARNATAKA");
        TestDb.customer("Ravi", "MAHARASHTRA");
        item();
        NewEstimateService service = new NewEstimateService();
        NewEstimate old = new NewEstimate();
        // Stored number 41 makes the next saved estimate 42.
        old.setInvoiceNum("41");
        old.setBillDate("2000-01-01");
        service.save(old);
        NewEstimateJInternalFrame frame = new NewEstimateJInternalFrame();

        saveEstimate(frame, 1);
        assertEquals("Please complete Shop Profile details from Account menu.", TestDb.lastMessage());
        // The refused save stored nothing: the latest estimate is still the old one.
        assertEquals(old.getNewId(), service.getLatestEstimate().getNewId());

        TestDb.shop("MAHARASHTRA");
        // Only Save is pressed again; the frame still holds the customer and line from the refused
        // attempt.
        TestDb.onEdt(() -> TestDb.<JButton>field(frame, "btnSave").doClick());
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        // Karnataka is outside the shop's state: 300 less 30, with 18 % IGST on 270, rounded up.
        NewEstimate saved = service.getLatestEstimate();
        assertEquals("42", saved.getInvoiceNum());
        assertEquals(1, saved.getItems().size());
        assertEquals(270f, saved.getTotalTaxableValue(), 0.001);
        assertEquals(48.6f, saved.getTotalIGST(), 0.001);
        assertEquals(0f, saved.getTotalCGST(), 0.001);
        // 270 + 48.6 = 318.6, raised by 0.4 to the net 319.
        assertEquals(0.4f, saved.getRoundOff(), 0.001);
        assertEquals(319.0, saved.getNetAmount(), 0.001);
        // With no transport entered, the name is stored as an empty string, not null.
        assertEquals("", saved.getTransport().getName());
        String pdf = TestDb.pdfText(pdfs("42").get(0));
        assertTrue(pdf, pdf.contains("S. No. : 42"));
        assertTrue(pdf, pdf.contains("18.00 48.60")); // IGST rate and amount
        assertTrue(pdf, pdf.contains("300.00 30.00 270.00")); // amount, discount, taxable value

        // Within the shop's state the GST is split in halves.
        saveEstimate(frame, 2);
        saved = service.getLatestEstimate();
        assertEquals("43", saved.getInvoiceNum());
        assertEquals(24.3f, saved.getTotalCGST(), 0.001);
        assertEquals(24.3f, saved.getTotalSGST(), 0.001);
        assertEquals(0f, saved.getTotalIGST(), 0.001);
    }
}
