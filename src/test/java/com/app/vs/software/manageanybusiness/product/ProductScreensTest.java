/*
 * Tests three product screens through their private Swing fields. The first covers the product
 * list's search, sort and edit click. The second covers importing items from an Excel sheet, and
 * downloading the sample sheet. The third covers placing an item on a barcode label sheet and
 * printing it to a PDF. Dialogs and file choosers opened by a click are found by polling the open
 * windows with shown, while the click itself is only queued so this thread is not held by it.
 * Import sheets are written with Apache POI under the header row the import expects, and results
 * are read back through ItemService and the frames' tables.
 */
package com.app.vs.software.manageanybusiness.product;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Item;
import com.app.vs.software.manageanybusiness.service.ItemService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProductScreensTest {

    private static final ItemService items = new ItemService();

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
    }

    /**
     * Reads the item back by name, so the caller gets the stored copy.
     */
    static Item item(String name, float purchase, float sale) {
        Item item = new Item();
        item.setName(name);
        item.setPer("KG");
        item.setPurchaseRate(purchase);
        item.setSaleRate(sale);
        items.save(item);
        return items.getItemByName(name);
    }

    /** Waits for a shown modal window of this type, or one holding such a component (a file chooser). */
    static <T extends Component> T shown(Class<T> type) throws Exception {
        // Polls for up to 100 rounds 50 ms apart, about 5 seconds, then fails naming the type.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                // Skips hidden windows; a window either is of the type itself or is searched for a
                // child component of that type, which is how a JFileChooser inside its dialog is
                // found.
                T found = !w.isShowing() ? null : type.isInstance(w) ? type.cast(w) : TestDb.find(w, type);
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void searchNarrowsTheListAndEditOpensTheClickedItem() throws Exception {
        item("Rice", 40, 50);
        item("Wheat", 30, 36);
        item("Rice Flour", 45, 55);
        ProductListJInternalFrame[] frame = new ProductListJInternalFrame[1];
        TestDb.onEdt(() -> frame[0] = new ProductListJInternalFrame());
        JTable table = TestDb.field(frame[0], "tableList");
        JTextField search = TestDb.field(frame[0], "tfSearch");
        TestDb.onEdt(() -> {
            search.setText("ri"); // "i" typed: the field holds it once its key listener has run
            search.getKeyListeners()[0].keyTyped(new KeyEvent(search, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'i'));
            // Sorts column 1 descending, so "Rice Flour" comes before "Rice".
            table.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(1, SortOrder.DESCENDING)));
        });
        TestDb.onEdt(() -> { }); // the filter runs after the key event
        // "ri" keeps Rice and Rice Flour but not Wheat, so the match ignores case.
        assertEquals(2, table.getRowCount());
        assertEquals("Rice Flour", table.getValueAt(0, 1));

        // Column 12 of view row 0, which under the sort is Rice Flour; the edit must open that
        // item, not model row 0.
        Rectangle cell = table.getCellRect(0, 12, true);
        // Queued rather than awaited, so this thread can poll for the dialog the click opens.
        SwingUtilities.invokeLater(() -> table.dispatchEvent(
                new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 1, false)));
        AddUpdateItemDialog dialog = shown(AddUpdateItemDialog.class);
        TestDb.onEdt(() -> {
            assertEquals("Rice Flour", TestDb.<JTextField>field(dialog, "tfName").getText());
            TestDb.<JTextField>field(dialog, "tfSaleRate").setText("60");
            TestDb.<JButton>field(dialog, "btnSave").doClick();
        });
        assertEquals(60f, items.getItemByName("Rice Flour").getSaleRate(), 0.001);
        // The row count now equals all stored items, so the reload also drops the "ri" filter.
        assertEquals(items.getAll().size(), table.getRowCount()); // reloaded by the dialog
    }

    private static File sheet(String name, String firstHeader, Object[]... rows) throws Exception {
        // An absolute path, so the chooser receives the full location.
        File file = new File(name).getAbsoluteFile();
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Row header = wb.createSheet().createRow(0);
            // The first header is a parameter so a test can supply a wrong one; the other nine are
            // fixed.
            String[] names = {firstHeader, "Item Description", "Per", "Purchase Rate", "Profit Margin Type",
                "Profit Margin", "Sale rate", "Discount %", "HSN Code", "GST Rate"};
            for (int c = 0; c < names.length; c++) {
                header.createCell(c).setCellValue(names[c]);
            }
            for (int r = 0; r < rows.length; r++) {
                Row row = wb.getSheetAt(0).createRow(r + 1);
                for (int c = 0; c < rows[r].length; c++) {
                    // Strings become text cells, numbers become numeric cells, and null leaves the
                    // cell absent; data rows start at row 1, below the header.
                    if (rows[r][c] instanceof String) {
                        row.createCell(c).setCellValue((String) rows[r][c]);
                    } else if (rows[r][c] != null) {
                        row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
                    }
                }
            }
            wb.write(out);
        }
        return file;
    }

    /** Presses Upload Excel and picks the file in the chooser it opens. */
    private static void upload(AddProductListFromExcelJInternalFrame frame, File file) throws Exception {
        SwingUtilities.invokeLater(() -> TestDb.<JButton>field(frame, "btnUpload").doClick());
        JFileChooser chooser = shown(JFileChooser.class);
        TestDb.onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        TestDb.onEdt(() -> { }); // the import runs once the chooser has closed
    }

    @Test
    public void sampleDownloadsAndImportSavesItemsWithSaleRateRefusingDuplicatesAndWrongHeaders() throws Exception {
        item("Oil", 90, 100);
        AddProductListFromExcelJInternalFrame[] frame = new AddProductListFromExcelJInternalFrame[1];
        TestDb.onEdt(() -> {
            frame[0] = new AddProductListFromExcelJInternalFrame();
            // Pressed before any upload, the table shows the stored items.
            TestDb.<JButton>field(frame[0], "btnRefesh").doClick(); // before any upload: the stored items
            assertEquals("Refreshed successfully.", TestDb.lastMessage());
            assertEquals(items.getAll().size(), TestDb.<JTable>field(frame[0], "tableList").getRowCount());
            TestDb.<JButton>field(frame[0], "btnDownload").doClick();
        });
        File sample = new File(frame[0].DEFAULT_STORAGE_LOCATION, "AddItemFromExcel_sample.xlsx");
        // Files.mismatch returns -1L only when the written sample matches the bundled resource
        // byte for byte.
        assertEquals(-1L, Files.mismatch(sample.toPath(),
                Paths.get(getClass().getResource("/samples/AddItemFromExcel_sample.xlsx").toURI())));
        sample.delete(); // and the folders the frame made, when empty
        // File.delete on a directory only succeeds when it is empty; the results are ignored.
        new File(frame[0].DEFAULT_STORAGE_LOCATION).delete();
        new File(frame[0].DEFAULT_STORAGE_LOCATION).getParentFile().delete();

        // Sugar: 100 with a 20 % margin and an empty sale rate gives 120. Salt: 50 plus a 15
        // amount margin gives 65 even though its sale rate is 0. Ghee: text as the purchase rate,
        // so it is refused.
        File good = sheet("items.xlsx", "Item Name",
                new Object[]{"Sugar", "White", "KG", 100, "Percentage", 20, null, 5, "1701", 5},
                new Object[]{"Salt", "", "KG", 50, "Amount", 15, 0, 0, "2501", 0},
                new Object[]{"Ghee", "", "KG", "ninety", "Amount", 15, 0, 0, "0405", 5});
        upload(frame[0], good);
        assertEquals(120f, items.getItemByName("Sugar").getSaleRate(), 0.001);
        assertEquals(5f, items.getItemByName("Sugar").getGstRate(), 0.001);
        assertEquals(65f, items.getItemByName("Salt").getSaleRate(), 0.001);
        JTable table = TestDb.field(frame[0], "tableList");
        // Column 11 holds each row's import status; row 1 is Salt.
        assertEquals("Success", table.getValueAt(1, 11));
        // Column 4 counts from 1, the purchase rate cell at index 3.
        assertEquals("Invalid value at column 4", table.getValueAt(2, 11)); // text as purchase rate
        assertNull(items.getItemByName("Ghee"));

        upload(frame[0], good);
        // Re-importing the same file refuses Sugar, row 0, as it now exists.
        assertEquals("Item name already exist", table.getValueAt(0, 11));

        // "Item" instead of "Item Name" as the first header rejects the whole sheet, so nothing is
        // imported.
        upload(frame[0], sheet("bad.xlsx", "Item", new Object[]{"Tea", "", "KG", 10}));
        assertTrue(TestDb.<JLabel>field(frame[0], "lblError").getText().startsWith("Invalid column name :Item\n"));
        assertNull(items.getItemByName("Tea"));
    }

    @Test
    public void labelDialogPlacesItemAndPrintWritesTheBarcodePdf() throws Exception {
        Item pen = item("Pen", 8, 10);
        PrintBarcodeJInternalFrame[] frame = new PrintBarcodeJInternalFrame[1];
        TestDb.onEdt(() -> {
            frame[0] = new PrintBarcodeJInternalFrame();
            TestDb.<JComboBox<?>>field(frame[0], "cbPrintOption").setSelectedIndex(1);
            TestDb.<JButton>field(frame[0], "btnPrintBarcode").doClick();
            // Printing with no items placed gives this message and no PDF.
            assertEquals("Please add item to print barcodes.", TestDb.lastMessage());

            // The dialog is built with the frame as its target but never shown; pressing its Save
            // still adds the row to the frame.
            AddUpdateItemBarcodePrintDialog dialog = new AddUpdateItemBarcodePrintDialog(null, true, null, frame[0]);
            TestDb.<JComboBox<?>>field(dialog, "cbItem").setSelectedItem("Pen - " + pen.getBarCode());
            // Position "5" shows as 5 in column 4 and puts the item at list index 4, one below the
            // position.
            TestDb.<JComboBox<?>>field(dialog, "cbPosition").setSelectedItem("5");
            TestDb.<JButton>field(dialog, "btnSave").doClick();
            TestDb.<JButton>field(frame[0], "btnPrintBarcode").doClick(); // Desktop.open fails under Xvfb: caught
        });
        JTable table = TestDb.field(frame[0], "tableList");
        assertEquals(1, table.getRowCount());
        assertEquals("Pen", table.getValueAt(0, 1));
        assertEquals(5, table.getValueAt(0, 4));
        assertEquals("Pen", frame[0].getList().get(4).getName());

        // Exactly one Barcode_ file, since the earlier print with no items wrote none.
        File[] pdfs = new File("PDF_XLS_files/Barcodes").listFiles((d, n) -> n.startsWith("Barcode_"));
        assertEquals(1, pdfs.length);
        String text = TestDb.pdfText(pdfs[0]);
        assertTrue(text, text.contains("Pen"));
    }
}
