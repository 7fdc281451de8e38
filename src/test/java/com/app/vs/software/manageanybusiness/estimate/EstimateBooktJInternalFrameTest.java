package com.app.vs.software.manageanybusiness.estimate;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.NewEstimate;
import com.app.vs.software.manageanybusiness.service.NewEstimateService;
import com.app.vs.software.manageanybusiness.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

public class EstimateBooktJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
        TestDb.shop("MAHARASHTRA");
    }

    private static void open(JTable table, Object choice) throws Exception {
        TestDb.answer = choice;
        Rectangle cell = table.getCellRect(0, table.getColumnCount() - 1, true);
        TestDb.onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false)));
    }

    @Test
    public void listsPrintsAndDeletesThisWeeksEstimates() throws Exception {
        TestDb.customer("Asha", "MAHARASHTRA");
        NewEstimateJInternalFrameTest.item();
        NewEstimateService service = new NewEstimateService();
        NewEstimate old = new NewEstimate();
        old.setInvoiceNum("7");
        old.setBillDate("2000-01-01");
        service.save(old);
        NewEstimateJInternalFrameTest.saveEstimate(new NewEstimateJInternalFrame(), 1);
        NewEstimate saved = service.getLatestEstimate();

        EstimateBooktJInternalFrame book = new EstimateBooktJInternalFrame();
        JTable table = TestDb.field(book, "tableList");
        assertEquals(1, table.getRowCount());
        assertEquals("8", table.getValueAt(0, 1));
        assertEquals("Asha", table.getValueAt(0, 3));
        assertEquals("319.00", table.getValueAt(0, 4));

        open(table, "Print");
        assertEquals(2, NewEstimateJInternalFrameTest.pdfs("8").size());

        open(table, "Delete");
        assertEquals(Constants.DELETE_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertNull(service.getById(saved.getNewId()));
        assertEquals(0, table.getRowCount());
        TestDb.answer = javax.swing.JOptionPane.YES_OPTION;
    }
}
