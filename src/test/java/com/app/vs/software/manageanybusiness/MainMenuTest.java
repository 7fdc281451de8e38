/*
 * Checks that clicking each menu item of the main window opens the expected screen. The class
 * setup seeds a fresh database with an admin user and a shop, and starts the JOptionPane
 * auto-answerer. It also starts a daemon thread that disposes any showing dialog of a JDialog
 * subclass and records that dialog's class in a volatile field. The test clicks each item on the
 * event thread. For internal-frame screens it checks that the desktop holds one frame of the
 * expected class; for dialogs it compares the recorded class.
 */
package com.app.vs.software.manageanybusiness;

import com.app.vs.software.manageanybusiness.customer.AddUpdateCustomerDialog;
import com.app.vs.software.manageanybusiness.customer.CustomerListJInternalFrame;
import com.app.vs.software.manageanybusiness.estimate.EstimateBooktJInternalFrame;
import com.app.vs.software.manageanybusiness.estimate.NewEstimateJInternalFrame;
import com.app.vs.software.manageanybusiness.payment.PaymentBooktJInternalFrame;
import com.app.vs.software.manageanybusiness.product.AddProductListFromExcelJInternalFrame;
import com.app.vs.software.manageanybusiness.product.AddUpdateItemDialog;
import com.app.vs.software.manageanybusiness.product.AddUpdateStockDialog;
import com.app.vs.software.manageanybusiness.product.PrintBarcodeJInternalFrame;
import com.app.vs.software.manageanybusiness.product.ProductListJInternalFrame;
import com.app.vs.software.manageanybusiness.product.StocktListJInternalFrame;
import com.app.vs.software.manageanybusiness.profile.AdditionalJInternalFrame;
import com.app.vs.software.manageanybusiness.profile.DBBackupJInternalFrame;
import com.app.vs.software.manageanybusiness.profile.EstimateSettingsJInternalFrame;
import com.app.vs.software.manageanybusiness.profile.HelpDialog;
import com.app.vs.software.manageanybusiness.profile.PersonalInfoDialog;
import com.app.vs.software.manageanybusiness.profile.SettingsJInternalFrame;
import com.app.vs.software.manageanybusiness.profile.ShopProfileJInternalFrame;
import com.app.vs.software.manageanybusiness.purchase.NewPurchaseJInternalFrame;
import com.app.vs.software.manageanybusiness.purchase.PurchaseBooktJInternalFrame;
import com.app.vs.software.manageanybusiness.reports.DailyReportJInternalFrame;
import com.app.vs.software.manageanybusiness.reports.GSTReportJInternalFrame;
import com.app.vs.software.manageanybusiness.reports.GeneralReportJInternalFrame;
import com.app.vs.software.manageanybusiness.reports.ProfitReportJInternalFrame;
import com.app.vs.software.manageanybusiness.sale.NewSaleJInternalFrame;
import com.app.vs.software.manageanybusiness.sale.SaleBooktJInternalFrame;
import com.app.vs.software.manageanybusiness.sale.SaleReturnBooktJInternalFrame;
import com.app.vs.software.manageanybusiness.user.ChangePasswordDialog;
import com.app.vs.software.manageanybusiness.user.UserListJInternalFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every menu item of the main window opens its screen (a frame on the desktop) or its dialog.
 */
public class MainMenuTest {

    /**
     * Written by the closer thread and read by the test thread, hence volatile. The test resets it
     * to null before each click so a class seen for an earlier item can't satisfy a later one.
     */
    private static volatile Class<?> lastDialog;

    @BeforeClass
    public static void setUp() throws Exception {
        // fresh() must come first because it deletes ./data, which admin() and shop() then write
        // into.
        TestDb.fresh();
        TestDb.admin();
        TestDb.shop("MAHARASHTRA");
        TestDb.autoAnswer();
        Thread closer = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    // Only subclasses of JDialog count as screens. Plain JDialog instances, such
                    // as the ones JOptionPane creates, are left to the auto-answerer, so a message
                    // box is never mistaken for the screen under test.
                    if (w instanceof JDialog && w.isShowing() && w.getClass() != JDialog.class) {
                        lastDialog = w.getClass();
                        // Disposal is queued on the event thread, where Swing components must be
                        // changed. If the dialog is modal, the click made inside onEdt only
                        // returns after this dispose runs.
                        SwingUtilities.invokeLater(w::dispose);
                    }
                }
                try {
                    // The loop polls every 50 ms and stops only when the thread is interrupted.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread keeps the endless loop from holding the JVM open once the tests finish.
        closer.setDaemon(true);
        closer.start();
    }

    @Test
    public void everyMenuItemOpensItsScreen() throws Exception {
        // LinkedHashMap keeps the listed click order. Each key is the name of a private JMenuItem
        // field in MainMDIApplication, read by reflection, so renaming a field breaks the test.
        // Values may repeat, as with the payment, customer and party entries.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("newSaleMenuItem", NewSaleJInternalFrame.class);
        screens.put("saleBookMenuItem", SaleBooktJInternalFrame.class);
        screens.put("salePaymentMenuItem", PaymentBooktJInternalFrame.class);
        screens.put("saleReturnMenuItem", SaleReturnBooktJInternalFrame.class);
        screens.put("newPurchaseMenuItem", NewPurchaseJInternalFrame.class);
        screens.put("purchaseBookMenuItem", PurchaseBooktJInternalFrame.class);
        screens.put("purchasePaymentMenuItem", PaymentBooktJInternalFrame.class);
        screens.put("productListMenuItem", ProductListJInternalFrame.class);
        screens.put("addItemMenuItem", AddUpdateItemDialog.class);
        screens.put("addItemExcelMenuItem", AddProductListFromExcelJInternalFrame.class);
        screens.put("barcodeMenuItem", PrintBarcodeJInternalFrame.class);
        screens.put("StockListMenuItem", StocktListJInternalFrame.class);
        screens.put("addStockMenuItem", AddUpdateStockDialog.class);
        screens.put("customerListMenuItem", CustomerListJInternalFrame.class);
        screens.put("addCustomerMenuItem", AddUpdateCustomerDialog.class);
        screens.put("partyListMenuItem", CustomerListJInternalFrame.class);
        screens.put("addPartyMenuItem", AddUpdateCustomerDialog.class);
        screens.put("newEstimateMenuItem", NewEstimateJInternalFrame.class);
        screens.put("estimateBookMenuItem", EstimateBooktJInternalFrame.class);
        screens.put("estimateSettingsMenuItem", EstimateSettingsJInternalFrame.class);
        screens.put("genRepMenuItem", GeneralReportJInternalFrame.class);
        screens.put("gstRepoMenuItem", GSTReportJInternalFrame.class);
        screens.put("dailyRepoMenuItem", DailyReportJInternalFrame.class);
        screens.put("profitRepoMenuItem", ProfitReportJInternalFrame.class);
        screens.put("shopProfileMenuItem", ShopProfileJInternalFrame.class);
        screens.put("personalInfoMenuItem", PersonalInfoDialog.class);
        screens.put("usersMenuItem", UserListJInternalFrame.class);
        screens.put("changePasswordMenuItem", ChangePasswordDialog.class);
        screens.put("settingsMenuItem", SettingsJInternalFrame.class);
        screens.put("additionalSettingsMenuItem", AdditionalJInternalFrame.class);
        screens.put("helpMenuItem", HelpDialog.class);
        screens.put("databaseMenuItem", DBBackupJInternalFrame.class);

        // The one-element array lets the lambda that runs on the event thread hand the window
        // back, since a lambda can only capture effectively final locals.
        MainMDIApplication[] main = new MainMDIApplication[1];
        TestDb.onEdt(() -> main[0] = new MainMDIApplication());
        // desktopPane is a private field, fetched by name like the menu items.
        JDesktopPane desktop = TestDb.field(main[0], "desktopPane");
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            lastDialog = null;
            TestDb.onEdt(() -> TestDb.<JMenuItem>field(main[0], screen.getKey()).doClick());
            // Whether the expected class extends JInternalFrame decides if the screen is looked
            // for on the desktop or among the disposed dialogs.
            if (JInternalFrame.class.isAssignableFrom(screen.getValue())) {
                JInternalFrame[] frames = desktop.getAllFrames();
                // The test expects the desktop to hold only one frame after each click, even after
                // earlier items opened frames. The key is the assertion message, so a failure
                // names the menu item.
                assertEquals(screen.getKey(), 1, frames.length);
                assertSame(screen.getKey(), screen.getValue(), frames[0].getClass());
            } else {
                // lastDialog stays null when no dialog of a JDialog subclass was seen, which fails
                // with the item's name.
                assertSame(screen.getKey(), screen.getValue(), lastDialog);
            }
        }
    }
}
