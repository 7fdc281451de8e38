/*
 * Drives the customer and party list frame through its own Swing controls, against a fresh
 * database with an admin user and automatic dialog answers. The constructor flag picks the
 * customer list (true) or the party list (false). Rows are added through each frame's Add button
 * and read back from column 1 of the table model, so both frames read one shared database. The
 * second test lowers the current user's party permission and checks that only the party list hides
 * Add and refuses a cell click, then restores the level.
 */
package com.app.vs.software.manageanybusiness.customer;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class CustomerListJInternalFrameTest {

    /**
     * Runs once for the whole class, so rows one test adds stay in the database for the next.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
    }

    /** Presses the list's Add button and saves the dialog it opens with this name. */
    private static void addThroughList(CustomerListJInternalFrame frame, String name) throws Exception {
        // The click is only queued here, so this thread can poll for the dialog the click opens
        // instead of waiting for the click to finish.
        SwingUtilities.invokeLater(() -> TestDb.<JButton>field(frame, "btnAdd").doClick());
        AddUpdateCustomerDialog dialog = null;
        // Polls every 50 ms for up to 100 rounds, about 5 seconds; if no dialog shows, dialog
        // stays null and the field lookup below fails.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof AddUpdateCustomerDialog && w.isShowing()) {
                    dialog = (AddUpdateCustomerDialog) w;
                }
            }
        }
        // An effectively final copy for the lambda to capture, since dialog is reassigned inside
        // the loop.
        AddUpdateCustomerDialog shown = dialog;
        // Only the name is filled in, so the save succeeds with every other field left as the
        // dialog opened it.
        TestDb.onEdt(() -> {
            TestDb.<JTextField>field(shown, "tfName").setText(name);
            TestDb.<JButton>field(shown, "btnSave").doClick();
        });
    }

    private static JTable table(CustomerListJInternalFrame frame) {
        // Looks up the frame's private table by field name on every call, so callers always read
        // the frame's current table.
        return TestDb.field(frame, "tableList");
    }

    private static List<Object> names(CustomerListJInternalFrame frame) {
        List<Object> names = new ArrayList<>();
        // The row count comes from the view and the values come from the model at the same index;
        // the two agree only while the view shows model rows in model order.
        for (int row = 0; row < table(frame).getRowCount(); row++) {
            names.add(table(frame).getModel().getValueAt(row, 1));
        }
        return names;
    }

    @Test
    public void customerAndPartyAreEachListedOnlyInTheirOwnList() throws Exception {
        // This row is inserted directly, and the expected list below has it before the row added
        // through the dialog.
        TestDb.customer("Asha Stores", "GOA");
        CustomerListJInternalFrame customers = new CustomerListJInternalFrame(true);
        CustomerListJInternalFrame parties = new CustomerListJInternalFrame(false);
        addThroughList(customers, "Ravi Kumar");
        addThroughList(parties, "Mehta Suppliers");

        assertEquals(Arrays.asList("Asha Stores", "Ravi Kumar"), names(customers));
        assertTrue(names(parties).contains("Mehta Suppliers"));
        // A name added through the customer list must not show up in the party list.
        assertFalse(names(parties).contains("Ravi Kumar"));

        JTextField search = TestDb.field(customers, "tfSearch");
        // AWT requires a KEY_TYPED event to carry VK_UNDEFINED as its key code and the typed
        // character; any other key code makes the constructor throw.
        KeyEvent typed = new KeyEvent(search, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'v');
        TestDb.onEdt(() -> { // no focus owner under Xvfb; the field holds the key once its listener has run
            search.setText("v");
            // Calls the field's first key listener directly instead of dispatching the event, so
            // the search listener must be at index 0.
            search.getKeyListeners()[0].keyTyped(typed);
        });
        // An empty round trip on the event thread lets work the listener queued finish before the
        // rows are read.
        TestDb.onEdt(() -> { });
        // "v" occurs in only one of the two customer names, so the search leaves exactly that row.
        assertEquals(Arrays.asList("Ravi Kumar"), names(customers));
    }

    @Test
    public void partyPermissionsGovernOnlyThePartyList() throws Exception {
        // A purchase-type customer, which this test expects to find as row 0 of the party list.
        TestDb.customer("Kiran Agencies", "MAHARASHTRA", Constants.CUSTOMER_TYPE_PURCHASE);
        Util.getCurrentUser().setParty(2); // view only
        // The finally block puts the level back to 0 even when an assertion fails, so later tests
        // don't run with view-only party rights.
        try {
            CustomerListJInternalFrame parties = new CustomerListJInternalFrame(false);
            assertFalse(TestDb.<JButton>field(parties, "btnAdd").isVisible());
            // A customer list built for the same user still shows Add, so the party level leaves
            // it alone.
            assertTrue(TestDb.<JButton>field(new CustomerListJInternalFrame(true), "btnAdd").isVisible());

            JTable table = table(parties);
            // Row 0, column 5; the click lands 5 px inside the cell's top-left corner so that it
            // falls within that cell.
            Rectangle cell = table.getCellRect(0, 5, true);
            TestDb.onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 5, cell.y + 5, 1, false)));
            // Under view-only rights, the click gives the permission message instead of carrying
            // out the cell's action.
            assertEquals(Constants.PERMISSION_NOT_MESSAGE, TestDb.lastMessage());
        } finally {
            Util.getCurrentUser().setParty(0);
        }
    }
}
