/*
 * Drives the customer dialog through its private fields. Each test sets text fields, clicks Save
 * on the event thread, then checks the error label, the last auto-answered message and what
 * CustomerService stored. The first test expects each invalid field to be reported in turn, with
 * nothing saved and the dialog still open. The second saves a stateless party, checks that the
 * reload callback ran and the dialog closed, then edits the party. Setup empties the data, signs
 * in admin and starts the auto-answerer.
 */
package com.app.vs.software.manageanybusiness.customer;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class AddUpdateCustomerDialogTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
    }

    private static void set(Object dialog, String field, String text) {
        TestDb.<JTextField>field(dialog, field).setText(text);
    }

    private static void save(Object dialog) throws Exception {
        // Only the Save click goes through onEdt. It waits for the handler, so the label and
        // messages are final when the assertions read them.
        TestDb.onEdt(() -> TestDb.<JButton>field(dialog, "btnSave").doClick());
    }

    @Test
    public void refusedSaveStoresNothing() throws Exception {
        AddUpdateCustomerDialog dialog = new AddUpdateCustomerDialog(null, true, null, null, true);
        set(dialog, "tfName", "  ");
        save(dialog);
        // A name of only blanks is refused as if empty.
        assertEquals("Error: Please enter valid name.", TestDb.<JLabel>field(dialog, "lblError").getText());
        set(dialog, "tfName", "Ravi");
        set(dialog, "tfMobile", "98765");
        save(dialog);
        assertEquals("Error: Please enter valid mobile number.", TestDb.<JLabel>field(dialog, "lblError").getText());
        set(dialog, "tfMobile", "9876543210");
        set(dialog, "tfZipCode", "4110");
        save(dialog);
        assertEquals("Error: Please enter valid zip code.", TestDb.<JLabel>field(dialog, "lblError").getText());
        // None of the three refused saves stored a customer.
        assertTrue(new CustomerService().getAllCustomer().isEmpty());
        assertTrue(dialog.isDisplayable());
    }

    @Test
    public void partyWithoutStateIsSavedWithAnAddressThenUpdated() throws Exception {
        AtomicInteger reloads = new AtomicInteger();
        // The reload callback counts its calls and returns an empty string.
        AddUpdateCustomerDialog add = new AddUpdateCustomerDialog(null, true, null, () -> {
            reloads.incrementAndGet();
            return "";
        }, false);
        set(add, "tfName", "Mehta Suppliers");
        save(add);
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        // A successful save must trigger exactly one reload.
        assertEquals(1, reloads.get());
        assertFalse(add.isDisplayable());

        Customer party = new CustomerService().getAllParty().get(0);
        assertEquals(Constants.CUSTOMER_TYPE_PURCHASE, party.getType());
        assertEquals("", party.getAddress().getState());
        // A party saved without a state stores state code "0".
        assertEquals("0", party.getAddress().getStateCode());

        AddUpdateCustomerDialog edit = new AddUpdateCustomerDialog(null, true, party, null, false);
        set(edit, "tfName", "Mehta Traders");
        // Choosing GUJARAT on update must also store its state code, 24.
        TestDb.<JComboBox<String>>field(edit, "cbState").setSelectedItem("GUJARAT");
        save(edit);
        assertEquals(Constants.UPDATE_SUCCESS_MESSAGE, TestDb.lastMessage());
        CustomerService service = new CustomerService();
        // The count stays at one, so the edit updated the party rather than adding another.
        assertEquals(1, service.getAllParty().size());
        Customer updated = service.getById(party.getNewId());
        assertEquals("Mehta Traders", updated.getName());
        assertEquals("GUJARAT", updated.getAddress().getState());
        assertEquals("24", updated.getAddress().getStateCode());
    }
}
