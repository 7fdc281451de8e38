/*
 * Checks the additional-settings screen and the help dialog on a fresh database. The save helper
 * builds a new frame on the event thread, fills the starting invoice number, the due days and two
 * check boxes, and clicks save. The test then reads the stored values back through KeyValueService
 * and confirms that a reopened frame loads them again. The help test only inspects the version
 * label and the width of the email button.
 */
package com.app.vs.software.manageanybusiness.profile;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class AdditionalAndHelpTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.autoAnswer();
    }

    /**
     * Each call builds a fresh frame, so whatever the frame loads from storage is overwritten by
     * the given values before save is clicked.
     */
    private static void save(String startingNumber, String dueDays, boolean aboveStock, boolean autoBackup) throws Exception {
        TestDb.onEdt(() -> {
            AdditionalJInternalFrame frame = new AdditionalJInternalFrame();
            TestDb.<JTextField>field(frame, "tfStartingInvoiceNumber").setText(startingNumber);
            TestDb.<JTextField>field(frame, "tfDueDate").setText(dueDays);
            TestDb.<JCheckBox>field(frame, "cbNoStockItemInSale").setSelected(aboveStock);
            TestDb.<JCheckBox>field(frame, "cbAutoBackup").setSelected(autoBackup);
            TestDb.<JButton>field(frame, "btnSave").doClick();
        });
    }

    @Test
    public void additionalSettingsAreSavedAndNonNumbersRefused() throws Exception {
        KeyValueService settings = new KeyValueService();
        // A starting number containing a letter is refused, so nothing is stored under that key
        // and the one-argument lookup gives null.
        save("10A", "7", true, false);
        assertNull(settings.getValule(Constants.Key.STARTING_INVOICE_NUMBER));
        // An empty due-days field is refused as well, leaving that key unset.
        save("100", "", true, false);
        assertNull(settings.getValule(Constants.Key.DUE_DATE));

        // With valid input the save succeeds: both numbers are stored as typed and the check boxes
        // as the strings "false" and "true".
        save("100", "7", false, true);
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertEquals("100", settings.getValule(Constants.Key.STARTING_INVOICE_NUMBER, ""));
        assertEquals("7", settings.getValule(Constants.Key.DUE_DATE, ""));
        assertEquals("false", settings.getValule(Constants.Key.NO_STOCK_ITEM_IN_SALE, ""));
        assertEquals("true", settings.getValule(Constants.Key.AUTO_DB_BACK, ""));
        TestDb.onEdt(() -> {
            AdditionalJInternalFrame reopened = new AdditionalJInternalFrame();
            assertEquals("100", TestDb.<JTextField>field(reopened, "tfStartingInvoiceNumber").getText());
            assertTrue(TestDb.<JCheckBox>field(reopened, "cbAutoBackup").isSelected());
        });
    }

    @Test
    public void helpShowsTheVersionAndTheWholeAddress() throws Exception {
        TestDb.onEdt(() -> {
            HelpDialog help = new HelpDialog(null, true);
            assertEquals("Version: " + Constants.APP_VERSION, TestDb.<JLabel>field(help, "lblVersion").getText());
            JButton email = TestDb.field(help, "btnEmail");
            // The email button must be at least as wide as its preferred size, so its whole text
            // is shown rather than clipped.
            assertTrue(email.getWidth() >= email.getPreferredSize().width);
        });
    }
}
