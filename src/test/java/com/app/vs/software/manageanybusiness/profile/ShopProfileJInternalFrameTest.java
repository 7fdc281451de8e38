/*
 * Checks the shop profile screen end to end: the refusal of an empty form, adding and replacing
 * bank accounts through the bank dialog, saving, printing the profile on a sale invoice, and
 * editing the same row after reopening. The frame is kept in a one-element array so that lambdas
 * on the event thread can create and replace it. invoiceText builds a small sale in memory and
 * renders it with the stored shop, so the PDF shows what was saved.
 */
package com.app.vs.software.manageanybusiness.profile;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Bank;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.model.Transport;
import com.app.vs.software.manageanybusiness.sale.GeneratePdfInvoice;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShopProfileJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.autoAnswer();
    }

    /**
     * Opens the bank dialog for one slot: a null bank adds an account there, and a given bank is
     * edited in place. The dialog gets the frame so that the frame's profile receives the result.
     * The IFS code is "ifsc" followed by the account number.
     */
    private static void bank(ShopProfileJInternalFrame frame, int slot, Bank bank, String name, String account) throws Exception {
        TestDb.onEdt(() -> {
            AddUpdateBankDialog dialog = new AddUpdateBankDialog(null, true, slot, bank, frame);
            TestDb.<JComboBox<String>>field(dialog, "cbBankName").setSelectedItem(name);
            TestDb.<JTextField>field(dialog, "tfAccountNum").setText(account);
            TestDb.<JTextField>field(dialog, "tfBranch").setText("Camp");
            TestDb.<JTextField>field(dialog, "tfIfsCode").setText("ifsc" + account);
            TestDb.<JButton>field(dialog, "btnSave").doClick();
        });
    }

    /**
     * Builds a sale of 2 Soap at 50 for 100, with every consignee and transport field set to an
     * empty string, and renders it for the given shop.
     */
    private static String invoiceText(ShopProfile shop) throws Exception {
        NewSale sale = new NewSale();
        sale.setInvoiceNum("INV-1");
        sale.setBillDate("2024-04-01");
        Consignee consignee = new Consignee();
        consignee.setConsigneeName("");
        consignee.setAddress("");
        consignee.setState("");
        consignee.setStateCode("");
        consignee.setGSTIN("");
        sale.setConsignee(consignee);
        Transport transport = new Transport();
        transport.setName("");
        transport.setPackages("");
        transport.setLrNum("");
        sale.setTransport(transport);
        ItemSale line = new ItemSale();
        line.setItemName("Soap");
        line.setQty(2);
        line.setPer("NOS");
        line.setRate(50);
        line.setAmount(100);
        sale.setItems(Collections.singletonList(line));
        // The global invoice type is set to A4 half page, matching the type passed to the
        // generator.
        Util.setInvoiceType(Constants.INVOICE_TYPE_A4_HALF_PAGE, true);
        File pdf = new GeneratePdfInvoice(shop, TestDb.customer("Ravi", "MAHARASHTRA"), sale, Constants.INVOICE_TYPE_A4_HALF_PAGE).createPdf();
        return TestDb.pdfText(pdf);
    }

    @Test
    public void profileWithBanksIsSavedAndPrintedOnInvoice() throws Exception {
        ShopProfileJInternalFrame[] f = new ShopProfileJInternalFrame[1];
        TestDb.onEdt(() -> {
            f[0] = new ShopProfileJInternalFrame();
            TestDb.<JButton>field(f[0], "btnSave").doClick();
        });
        // Saving with no shop name shows this error and stores no profile.
        assertEquals("Error: Please enter valid shop name.", TestDb.<JLabel>field(f[0], "lblError").getText());
        assertTrue(new ShopProfileService().getAll().isEmpty());

        TestDb.onEdt(() -> {
            TestDb.<JTextField>field(f[0], "tfShopName").setText("Sai Traders");
            TestDb.<JTextField>field(f[0], "tfMobile").setText("9822001122");
            TestDb.<JTextField>field(f[0], "tfBuildingArea").setText("4 Station Road");
            TestDb.<JTextField>field(f[0], "tfCity").setText("Nashik");
            TestDb.<JComboBox<String>>field(f[0], "cbState").setSelectedItem("MAHARASHTRA");
        });
        // Slots 0 and 1 get Axis and Yes; the third call passes the Axis bank from the frame's
        // profile back into slot 0, so it is replaced by HDFC with account 555666.
        bank(f[0], 0, null, "Axis Bank", "111222");
        bank(f[0], 1, null, "Yes Bank", "333444");
        Bank first = TestDb.<ShopProfile>field(f[0], "shopProfile").getBanks().get(0);
        bank(f[0], 0, first, "HDFC Bank", "555666");
        // Once both slots hold an account, the add button is disabled.
        assertFalse(TestDb.<JButton>field(f[0], "btnAddBank").isEnabled());
        TestDb.onEdt(() -> TestDb.<JButton>field(f[0], "btnSave").doClick());
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());

        ShopProfile shop = new ShopProfileService().getAll().get(0);
        // The state code is derived from the chosen state: MAHARASHTRA gives "27".
        assertEquals("27", shop.getAddress().getStateCode());
        String text = invoiceText(shop);
        assertTrue(text, text.contains("Sai Traders"));
        // The replacement account and the Yes account are printed, while the replaced Axis account
        // 111222 is gone.
        assertTrue(text, text.contains("Account No. : 555666"));
        assertTrue(text, text.contains("333444"));
        assertFalse(text, text.contains("111222"));

        // Opened again, the screen edits the same row.
        TestDb.onEdt(() -> {
            // The reopened frame loads the saved profile, so save reports an update, the table
            // still holds one row and both banks are kept.
            f[0] = new ShopProfileJInternalFrame();
            TestDb.<JTextField>field(f[0], "tfGSTIN").setText("27ABCDE1234F1Z5");
            TestDb.<JButton>field(f[0], "btnSave").doClick();
        });
        assertEquals(Constants.UPDATE_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertEquals(1, new ShopProfileService().getAll().size());
        shop = new ShopProfileService().getAll().get(0);
        assertEquals("27ABCDE1234F1Z5", shop.getGSTIN());
        assertEquals(2, shop.getBanks().size());
    }
}
