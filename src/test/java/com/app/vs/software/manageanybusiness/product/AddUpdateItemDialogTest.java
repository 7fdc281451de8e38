/*
 * Tests the add/edit item dialog by building it on the event thread, filling its fields through
 * the text and pick helpers, and pressing Save. The reload callback passed to the dialog counts
 * its calls in reloads, so a test can tell whether a save went as far as refreshing the caller.
 * Items are read back through ItemService by name. The tests check sale rates derived from a
 * percentage or an amount margin, generated barcodes, duplicate names allowed only beside a
 * disabled item, and the inline error for a missing name, unit or GST rate.
 */
package com.app.vs.software.manageanybusiness.product;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.util.Constants;

import static org.junit.Assert.*;

import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class AddUpdateItemDialogTest {

    private final ItemService items = new ItemService();
    /**
     * JUnit builds a new instance for each test, so this count starts at 0 in every test.
     */
    private int reloads;

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
    }

    /**
     * Package-visible and static so the stock dialog test can reuse it.
     */
    static void text(Object screen, String field, String value) {
        ((JTextField) TestDb.field(screen, field)).setText(value);
    }

    static void pick(Object screen, String field, int index) {
        ((JComboBox<?>) TestDb.field(screen, field)).setSelectedIndex(index);
    }

    /** Opens the dialog for item (null: add), fills it and presses Save. */
    private AddUpdateItemDialog save(Item item, Consumer<AddUpdateItemDialog> fill) throws Exception {
        AddUpdateItemDialog[] dialog = new AddUpdateItemDialog[1];
        TestDb.onEdt(() -> {
            // The callback returns the count as text, then increments it.
            dialog[0] = new AddUpdateItemDialog(null, true, item, () -> "" + reloads++);
            fill.accept(dialog[0]);
            ((JButton) TestDb.field(dialog[0], "btnSave")).doClick();
        });
        return dialog[0];
    }

    /**
     * Fills the three required fields; GST index 1 unless a test overrides it afterwards.
     */
    private static Consumer<AddUpdateItemDialog> form(String name, int per) {
        return d -> {
            text(d, "tfName", name);
            pick(d, "cbPer", per);
            pick(d, "cbGst", 1);
        };
    }

    @Test
    public void addSavesItemWithPercentageSaleRateAndBarcode() throws Exception {
        // Per index 7 is expected to be "KG" and GST index 2 a rate of 5; purchase 100 with a 20 %
        // margin gives sale rate 120.
        AddUpdateItemDialog dialog = save(null, form("Rice", 7).andThen(d -> {
            text(d, "tfPurchaseRate", "100");
            text(d, "tfMargin", "20");
            pick(d, "cbGst", 2);
        }));
        Item rice = items.getItemByName("Rice");
        assertEquals("KG", rice.getPer());
        assertEquals(120f, rice.getSaleRate(), 0.001);
        assertEquals(5f, rice.getGstRate(), 0.001);
        // "I" followed by exactly four digits.
        assertTrue(rice.getBarCode().matches("I\\d{4}"));
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertEquals(1, reloads);
        // A successful add disposes the dialog; the refused duplicate below leaves it displayable.
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void editWithAmountMarginUpdatesItemKeepingItsName() throws Exception {
        Item dal = new Item();
        dal.setName("Dal");
        dal.setPer("KG");
        dal.setPurchaseRate(80);
        items.save(dal);
        int count = items.getAll().size();

        save(items.getItemByName("Dal"), d -> {
            text(d, "tfMargin", "15");
            // An amount margin adds 15 to the purchase rate of 80, giving 95.
            pick(d, "cbMarginType", Constants.PROFIT_MARGIN_TYPE_AMOUNT);
        });
        Item edited = items.getItemByName("Dal");
        assertEquals(Constants.UPDATE_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertEquals(95f, edited.getSaleRate(), 0.001);
        // The edit keeps the barcode the item received when it was first saved.
        assertEquals(dal.getBarCode(), edited.getBarCode());
        // Same item count: the edit updated the row instead of adding one.
        assertEquals(count, items.getAll().size());
    }

    @Test
    public void duplicateNameIsRefusedUnlessTheOtherIsDisabled() throws Exception {
        Item sugar = new Item();
        sugar.setName("Sugar");
        sugar.setPer("KG");
        items.save(sugar);
        int count = items.getAll().size();

        AddUpdateItemDialog dialog = save(null, form("Sugar", 7));
        assertEquals(Constants.ERROR_ALREADY_EXIST_MESSAGE, TestDb.lastMessage());
        assertTrue(dialog.isDisplayable());
        assertEquals(count, items.getAll().size());

        // Once the existing item is disabled, the same name can be saved again as a new item.
        sugar.setDisabled(1);
        items.update(sugar);
        save(null, form("Sugar", 7));
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertEquals(count + 1, items.getAll().size());
    }

    @Test
    public void nameAndPerAndGstRateAreRequired() throws Exception {
        // A name of only a space counts as missing; index 0 of per or GST counts as nothing
        // chosen.
        AddUpdateItemDialog noName = save(null, form(" ", 7));
        assertEquals("Error: Please enter valid item name.", ((JLabel) TestDb.field(noName, "lblError")).getText());
        AddUpdateItemDialog noPer = save(null, form("Salt", 0));
        assertEquals("Error: Please select per.", ((JLabel) TestDb.field(noPer, "lblError")).getText());
        AddUpdateItemDialog noGst = save(null, form("Salt", 7).andThen(d -> pick(d, "cbGst", 0)));
        assertEquals("Error: Please select GST rate.", ((JLabel) TestDb.field(noGst, "lblError")).getText());
        // None of the three refused saves stored an item.
        assertNull(items.getItemByName("Salt"));
    }
}
