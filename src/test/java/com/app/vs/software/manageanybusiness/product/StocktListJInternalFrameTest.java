/*
 * Drives the stock list screen on a fresh database with an admin user and automatic dialog
 * answers. Items and stock are made through the helpers of the add-and-update stock test. One
 * frame is shared across the steps: it first shows the single stocked item, the refresh button
 * then reloads it with a second item, and a typed key narrows the table. Each assertion depends on
 * the rows added before it.
 */
package com.app.vs.software.manageanybusiness.product;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.util.Constants;

import static com.app.vs.software.manageanybusiness.product.AddUpdateStockDialogTest.item;
import static com.app.vs.software.manageanybusiness.product.AddUpdateStockDialogTest.stock;
import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class StocktListJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
    }

    @Test
    public void listsStockThenRefreshesAndSearchesByName() throws Exception {
        Item rice = item("Rice", 40);
        stock(rice, 5);
        // A one-element array lets the lambda run on the event thread hand the new frame back to
        // the test thread, since a lambda can only capture effectively final locals.
        StocktListJInternalFrame[] frame = new StocktListJInternalFrame[1];
        TestDb.onEdt(() -> frame[0] = new StocktListJInternalFrame());
        JTable table = TestDb.field(frame[0], "tableList");
        assertEquals(1, table.getRowCount());
        assertEquals("Rice", table.getValueAt(0, 1));
        // Column 2 shows the 40 given to item and column 3 the 5 given to stock, both boxed as
        // Float, so they are compared with a small tolerance.
        assertEquals(40f, (Float) table.getValueAt(0, 2), 0.001);
        assertEquals(5f, (Float) table.getValueAt(0, 3), 0.001);

        stock(item("Dal", 80), 2);
        // Dal is stocked after the frame was built, so it only appears once the refresh reloads
        // the table, giving two rows.
        TestDb.onEdt(() -> ((JButton) TestDb.field(frame[0], "btnRefesh")).doClick());
        assertEquals(Constants.REFRESH_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertEquals(2, table.getRowCount());

        JTextField search = TestDb.field(frame[0], "tfSearch");
        // Key events go to the focus owner, so the typed key is handed to the field's listener;
        // the field holds it once the listener has run, and the filter runs after that.
        KeyEvent typed = new KeyEvent(search, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'd');
        TestDb.onEdt(() -> {
            search.setText("d");
            search.getKeyListeners()[0].keyTyped(typed);
        });
        // An empty task queued behind the first lets any work the listener posted to the event
        // thread finish before the rows are counted.
        TestDb.onEdt(() -> { });
        // Of Rice and Dal, only Dal is left after typing d.
        assertEquals(1, table.getRowCount());
        assertEquals("Dal", table.getValueAt(0, 1));
    }
}
