/*
 * Tests the stock dialog in the same way as the item dialog: helpers store an item, and optionally
 * a stock row, directly, and the dialog is built on the event thread with a counting reload
 * callback, filled and saved. Adding picks the item by name from its combo or by barcode. Adding
 * for an item that already has a stock row adds to that row's quantity instead of making a second
 * row, while editing sets the quantity outright. Empty or non-numeric quantities are refused with
 * a message and nothing is stored.
 */
package com.app.vs.software.manageanybusiness.product;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.model.ItemStock;
import com.app.vs.software.manageanybusiness.service.ItemService;
import com.app.vs.software.manageanybusiness.service.ItemStockService;
import com.app.vs.software.manageanybusiness.util.Constants;

import static com.app.vs.software.manageanybusiness.product.AddUpdateItemDialogTest.text;
import static org.junit.Assert.*;

import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class AddUpdateStockDialogTest {

    private final ItemStockService stocks = new ItemStockService();
    private int reloads;

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
    }

    /**
     * The purchase rate given here is the one later found copied onto the stock row.
     */
    static Item item(String name, float purchaseRate) {
        Item item = new Item();
        item.setName(name);
        item.setPer("KG");
        item.setPurchaseRate(purchaseRate);
        new ItemService().save(item);
        return item;
    }

    /**
     * Sets only item id, name and quantity on the stock row.
     */
    static ItemStock stock(Item item, float quantity) {
        ItemStock stock = new ItemStock();
        stock.setItemId(item.getNewId());
        stock.setName(item.getName());
        stock.setQuantity(quantity);
        new ItemStockService().save(stock);
        return stock;
    }

    /** Opens the dialog for stock (null: add), fills it and presses Save. */
    private AddUpdateStockDialog save(ItemStock stock, Consumer<AddUpdateStockDialog> fill) throws Exception {
        AddUpdateStockDialog[] dialog = new AddUpdateStockDialog[1];
        TestDb.onEdt(() -> {
            dialog[0] = new AddUpdateStockDialog(null, true, stock, () -> "" + reloads++);
            fill.accept(dialog[0]);
            ((JButton) TestDb.field(dialog[0], "btnSave")).doClick();
        });
        return dialog[0];
    }

    private static Consumer<AddUpdateStockDialog> byName(String name, String quantity) {
        return d -> {
            ((JComboBox<?>) TestDb.field(d, "cbItem")).setSelectedItem(name);
            text(d, "tfQuantity", quantity);
        };
    }

    @Test
    public void addPicksItemByNameAndSavesItsStockRow() throws Exception {
        Item rice = item("Rice", 40);
        AddUpdateStockDialog dialog = save(null, byName("Rice", "5"));
        ItemStock row = stocks.getByItemId(rice.getNewId());
        assertEquals(5f, row.getQuantity(), 0.001);
        assertEquals("Rice", row.getName());
        assertEquals(40f, row.getPurchaseRate(), 0.001);
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertEquals(1, reloads);
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void addByBarcodeGoesToTheExistingRow() throws Exception {
        Item dal = item("Dal", 80);
        stock(dal, 5);
        int rows = stocks.getAll().size();
        // Only barcode and quantity are filled; the item combo is left untouched.
        save(null, d -> {
            text(d, "tfBarcode", dal.getBarCode());
            text(d, "tfQuantity", "2.5");
        });
        assertEquals(rows, stocks.getAll().size());
        // 5 + 2.5 = 7.5 on the same row, and the row count is unchanged.
        assertEquals(7.5f, stocks.getByItemId(dal.getNewId()).getQuantity(), 0.001);
    }

    @Test
    public void editSetsTheQuantity() throws Exception {
        Item oil = item("Oil", 100);
        ItemStock row = stock(oil, 10);
        save(row, d -> text(d, "tfQuantity", "3"));
        assertEquals(Constants.UPDATE_SUCCESS_MESSAGE, TestDb.lastMessage());
        // Editing from 10 with 3 stores 3, not 13.
        assertEquals(3f, stocks.getByItemId(oil.getNewId()).getQuantity(), 0.001);
    }

    @Test
    public void emptyOrNonNumericQuantityIsRefused() throws Exception {
        Item salt = item("Salt", 20);
        // Both refusals must each show a message, so the count rises by 2.
        int shown = TestDb.MESSAGES.size();
        save(null, byName("Salt", ""));
        // "." is not a number.
        AddUpdateStockDialog dialog = save(null, byName("Salt", "."));
        assertEquals(shown + 2, TestDb.MESSAGES.size());
        assertEquals("Please enter valid quantity.", TestDb.lastMessage());
        assertTrue(dialog.isDisplayable());
        // Neither attempt created a stock row.
        assertNull(stocks.getByItemId(salt.getNewId()));
    }
}
