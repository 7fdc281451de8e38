/*
 * Main desktop window of a business-management program. main shows a sign-in dialog, runs some
 * start-up work, then opens one maximized frame whose menu bar leads to the sale, purchase,
 * product, stock, customer, party, estimate, report, account and extra screens. Each menu item's
 * listener calls a handler. Depending on the item, the handler checks whether a shop profile
 * exists, whether isExpired is set and whether the current user may perform the action, and then
 * shows either a message or a screen. Screens open as modal dialogs or as internal frames, which
 * addInternalFrame places in the one desktop pane, replacing the frame already there. The static
 * dimen field is refreshed from the desktop pane's size before each frame opens and is the state
 * the handlers share with addInternalFrame.
 */
package com.app.vs.software.manageanybusiness;

import com.app.vs.software.manageanybusiness.customer.AddUpdateCustomerDialog;
import com.app.vs.software.manageanybusiness.customer.CustomerListJInternalFrame;
import com.app.vs.software.manageanybusiness.estimate.EstimateBooktJInternalFrame;
import com.app.vs.software.manageanybusiness.estimate.NewEstimateJInternalFrame;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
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
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.user.ChangePasswordDialog;
import com.app.vs.software.manageanybusiness.user.LoginDialog;
import com.app.vs.software.manageanybusiness.user.UserListJInternalFrame;
import com.app.vs.software.manageanybusiness.util.AWSUtil;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DatabaseUtil;
import com.app.vs.software.manageanybusiness.util.Util;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * A JFrame whose content is a scroll pane wrapping a JDesktopPane. The menu handlers decide
 * whether and what to open, and addInternalFrame decides how an internal frame enters the desktop.
 */
public class MainMDIApplication extends javax.swing.JFrame {

    /**
     * Size that addInternalFrame gives each new internal frame as its preferred size. It is static
     * and public, so there is one value for the class. The constructor and every frame-opening
     * handler overwrite it with desktopPane.getSize() just before use, so a frame matches the pane
     * as it is at that moment, for example the maximized window rather than the packed size from
     * construction.
     */
    public static Dimension dimen;
    /**
     * Expiry state, read once by the constructor from Util.isExpired and not refreshed while the
     * window stays open. If that call throws, the field keeps its false default. Only the New Sale
     * and New Estimate handlers read it.
     */
    private boolean isExpired = false;

    /**
     * Builds the window. It requests the maximized state, sets the title and title-bar icon, lays
     * out the menus and desktop, and then records the first dimen and the expiry flag. main calls
     * it through invokeLater, after sign-in and startUp have returned.
     */
    public MainMDIApplication() {
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        setTitle("Manage Any Business");
        // The icon is optional. An IOException while reading it is logged at SEVERE, and the frame
        // goes on with the platform's default icon.
        try {
            Image icon = ImageIO.read(getClass().getResource("/img/ic_app_title_bar.png"));
            this.setIconImage(icon);
        } catch (IOException ex) {
            Logger.getLogger(MainMDIApplication.class.getName()).log(Level.SEVERE, null, ex);
        }
        // This must run before the next line, because desktopPane stays null until initComponents
        // creates it.
        initComponents();
        // This value is taken after pack but before the window is shown and maximized, so it
        // reflects the packed layout. Handlers replace it before every use.
        dimen = desktopPane.getSize();
        // Any exception from the expiry check is printed and swallowed, leaving isExpired false. A
        // failing check therefore never prevents the window from opening, and neither blocks New
        // Sale nor New Estimate.
        try {
            isExpired = Util.isExpired();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first and configured afterwards, so the listener wiring and
        // menu assembly below can refer to any of them regardless of order.
        jScrollPane1 = new javax.swing.JScrollPane();
        desktopPane = new javax.swing.JDesktopPane();
        menuBar = new javax.swing.JMenuBar();
        saleMenu = new javax.swing.JMenu();
        newSaleMenuItem = new javax.swing.JMenuItem();
        saleBookMenuItem = new javax.swing.JMenuItem();
        salePaymentMenuItem = new javax.swing.JMenuItem();
        saleReturnMenuItem = new javax.swing.JMenuItem();
        purchaseMenu = new javax.swing.JMenu();
        newPurchaseMenuItem = new javax.swing.JMenuItem();
        purchaseBookMenuItem = new javax.swing.JMenuItem();
        purchasePaymentMenuItem = new javax.swing.JMenuItem();
        productMenu = new javax.swing.JMenu();
        productListMenuItem = new javax.swing.JMenuItem();
        addItemMenuItem = new javax.swing.JMenuItem();
        addItemExcelMenuItem = new javax.swing.JMenuItem();
        barcodeMenuItem = new javax.swing.JMenuItem();
        menuStock = new javax.swing.JMenu();
        StockListMenuItem = new javax.swing.JMenuItem();
        addStockMenuItem = new javax.swing.JMenuItem();
        jMenu1 = new javax.swing.JMenu();
        customerListMenuItem = new javax.swing.JMenuItem();
        addCustomerMenuItem = new javax.swing.JMenuItem();
        jMenu2 = new javax.swing.JMenu();
        partyListMenuItem = new javax.swing.JMenuItem();
        addPartyMenuItem = new javax.swing.JMenuItem();
        jMenu6 = new javax.swing.JMenu();
        newEstimateMenuItem = new javax.swing.JMenuItem();
        estimateBookMenuItem = new javax.swing.JMenuItem();
        estimateSettingsMenuItem = new javax.swing.JMenuItem();
        jMenu5 = new javax.swing.JMenu();
        genRepMenuItem = new javax.swing.JMenuItem();
        gstRepoMenuItem = new javax.swing.JMenuItem();
        profitRepoMenuItem = new javax.swing.JMenuItem();
        dailyRepoMenuItem = new javax.swing.JMenuItem();
        jMenu3 = new javax.swing.JMenu();
        shopProfileMenuItem = new javax.swing.JMenuItem();
        personalInfoMenuItem = new javax.swing.JMenuItem();
        databaseMenuItem = new javax.swing.JMenuItem();
        usersMenuItem = new javax.swing.JMenuItem();
        changePasswordMenuItem = new javax.swing.JMenuItem();
        jMenu4 = new javax.swing.JMenu();
        settingsMenuItem = new javax.swing.JMenuItem();
        additionalSettingsMenuItem = new javax.swing.JMenuItem();
        helpMenuItem = new javax.swing.JMenuItem();

        // Closing this main window ends the whole JVM, together with any internal frames or
        // dialogs still open.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        javax.swing.GroupLayout desktopPaneLayout = new javax.swing.GroupLayout(desktopPane);
        desktopPane.setLayout(desktopPaneLayout);
        // The gap has minimum 0, preferred 666 and maximum Short.MAX_VALUE. The empty desktop asks
        // for 666 pixels of width but may stretch without limit, so it follows the window when
        // maximized.
        desktopPaneLayout.setHorizontalGroup(
            desktopPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 666, Short.MAX_VALUE)
        );
        // The same rule applies to height, with a preferred value of 268 pixels.
        desktopPaneLayout.setVerticalGroup(
            desktopPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 268, Short.MAX_VALUE)
        );

        // The desktop sits inside a scroll pane, and the layout at the end of this method makes
        // that scroll pane fill the whole content pane.
        jScrollPane1.setViewportView(desktopPane);

        saleMenu.setText("Sale");
        // Top-level menus get 7-pixel top and bottom margins and 10-pixel side margins. Only this
        // Sale menu also gets a fixed preferred size of 57 by 30 pixels.
        saleMenu.setMargin(new java.awt.Insets(7, 10, 7, 10));
        saleMenu.setPreferredSize(new java.awt.Dimension(57, 30));

        newSaleMenuItem.setText("New Sale");
        // Menu items use a 10-pixel margin on every side, which makes them taller than the menus
        // that hold them.
        newSaleMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        // Every item's anonymous listener only forwards to a private handler named after the item.
        // The permission and profile logic lives in those handlers, so behaviour changes belong
        // there.
        newSaleMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newSaleMenuItemActionPerformed(evt);
            }
        });
        saleMenu.add(newSaleMenuItem);

        saleBookMenuItem.setText("Sale Book");
        saleBookMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        saleBookMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saleBookMenuItemActionPerformed(evt);
            }
        });
        saleMenu.add(saleBookMenuItem);

        salePaymentMenuItem.setText("Sale Payment");
        salePaymentMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        salePaymentMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                salePaymentMenuItemActionPerformed(evt);
            }
        });
        saleMenu.add(salePaymentMenuItem);

        // This item leads to the credit note screen. Its handler requires the update permission on
        // invoices, not the create permission.
        saleReturnMenuItem.setText("Credit Note (Sale Return)");
        saleReturnMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        saleReturnMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saleReturnMenuItemActionPerformed(evt);
            }
        });
        saleMenu.add(saleReturnMenuItem);

        menuBar.add(saleMenu);

        purchaseMenu.setText("Purchase");
        purchaseMenu.setMargin(new java.awt.Insets(7, 10, 7, 10));
        // The listeners on the Purchase, Stock, Reports, Account and Extra menus reach empty
        // handlers. Opening a menu is handled by Swing itself, and only the items inside do work.
        purchaseMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                purchaseMenuActionPerformed(evt);
            }
        });

        newPurchaseMenuItem.setText("New Purchase");
        newPurchaseMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        newPurchaseMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newPurchaseMenuItemActionPerformed(evt);
            }
        });
        purchaseMenu.add(newPurchaseMenuItem);

        purchaseBookMenuItem.setText("Purchase Book");
        purchaseBookMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        purchaseBookMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                purchaseBookMenuItemActionPerformed(evt);
            }
        });
        purchaseMenu.add(purchaseBookMenuItem);

        purchasePaymentMenuItem.setText("Purchase Payment");
        purchasePaymentMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        purchasePaymentMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                purchasePaymentMenuItemActionPerformed(evt);
            }
        });
        purchaseMenu.add(purchasePaymentMenuItem);

        menuBar.add(purchaseMenu);

        productMenu.setText("Product");
        productMenu.setMargin(new java.awt.Insets(7, 10, 7, 10));

        productListMenuItem.setText("Product List");
        productListMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        productListMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                productListMenuItemActionPerformed(evt);
            }
        });
        productMenu.add(productListMenuItem);

        addItemMenuItem.setText("Add Item");
        addItemMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        addItemMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addItemMenuItemActionPerformed(evt);
            }
        });
        productMenu.add(addItemMenuItem);

        addItemExcelMenuItem.setText("Add Item From Excel");
        addItemExcelMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        addItemExcelMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addItemExcelMenuItemActionPerformed(evt);
            }
        });
        productMenu.add(addItemExcelMenuItem);

        barcodeMenuItem.setText("Barcode");
        barcodeMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        barcodeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                barcodeMenuItemActionPerformed(evt);
            }
        });
        productMenu.add(barcodeMenuItem);

        menuBar.add(productMenu);

        menuStock.setText("Stock");
        menuStock.setMargin(new java.awt.Insets(7, 10, 7, 10));
        menuStock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuStockActionPerformed(evt);
            }
        });

        StockListMenuItem.setText("Stock List");
        StockListMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        StockListMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                StockListMenuItemActionPerformed(evt);
            }
        });
        menuStock.add(StockListMenuItem);

        addStockMenuItem.setText("Add Stock");
        addStockMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        addStockMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addStockMenuItemActionPerformed(evt);
            }
        });
        menuStock.add(addStockMenuItem);

        menuBar.add(menuStock);

        // jMenu1 is the Customer menu. Its two items share screen classes with the Party menu
        // below and differ from it only by a boolean argument and the permission area checked.
        jMenu1.setText("Customer");
        jMenu1.setMargin(new java.awt.Insets(7, 10, 7, 10));

        customerListMenuItem.setText("Customer List");
        customerListMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        customerListMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customerListMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(customerListMenuItem);

        addCustomerMenuItem.setText("Add Customer");
        addCustomerMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        addCustomerMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addCustomerMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(addCustomerMenuItem);

        menuBar.add(jMenu1);

        // jMenu2 is the Party menu, backed by the same list frame and dialog classes as Customer
        // but with false passed in.
        jMenu2.setText("Party");
        jMenu2.setMargin(new java.awt.Insets(7, 10, 7, 10));

        partyListMenuItem.setText("Party List");
        partyListMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        partyListMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                partyListMenuItemActionPerformed(evt);
            }
        });
        jMenu2.add(partyListMenuItem);

        addPartyMenuItem.setText("Add Party");
        addPartyMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        addPartyMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addPartyMenuItemActionPerformed(evt);
            }
        });
        jMenu2.add(addPartyMenuItem);

        menuBar.add(jMenu2);

        // jMenu6 is the Estimate menu. Only New Estimate checks expiry, and only Estimate Settings
        // checks the user type.
        jMenu6.setText("Estimate");
        jMenu6.setMargin(new java.awt.Insets(7, 10, 7, 10));

        newEstimateMenuItem.setText("New Estimate");
        newEstimateMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        newEstimateMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newEstimateMenuItemActionPerformed(evt);
            }
        });
        jMenu6.add(newEstimateMenuItem);

        estimateBookMenuItem.setText("Estimate Book");
        estimateBookMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        estimateBookMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                estimateBookMenuItemActionPerformed(evt);
            }
        });
        jMenu6.add(estimateBookMenuItem);

        estimateSettingsMenuItem.setText("Estimate Settings");
        estimateSettingsMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        estimateSettingsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                estimateSettingsMenuItemActionPerformed(evt);
            }
        });
        jMenu6.add(estimateSettingsMenuItem);

        menuBar.add(jMenu6);

        // jMenu5 is the Reports menu. All four of its handlers require user type 0 rather than an
        // area permission.
        jMenu5.setText("Reports");
        jMenu5.setMargin(new java.awt.Insets(7, 10, 7, 10));
        jMenu5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenu5ActionPerformed(evt);
            }
        });

        genRepMenuItem.setText("General Report");
        genRepMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        genRepMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                genRepMenuItemActionPerformed(evt);
            }
        });
        jMenu5.add(genRepMenuItem);

        gstRepoMenuItem.setText("GST Report");
        gstRepoMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        gstRepoMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                gstRepoMenuItemActionPerformed(evt);
            }
        });
        jMenu5.add(gstRepoMenuItem);

        profitRepoMenuItem.setText("Proft Report");
        profitRepoMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        profitRepoMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                profitRepoMenuItemActionPerformed(evt);
            }
        });
        jMenu5.add(profitRepoMenuItem);

        dailyRepoMenuItem.setText("Daily Report");
        dailyRepoMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        dailyRepoMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dailyRepoMenuItemActionPerformed(evt);
            }
        });
        jMenu5.add(dailyRepoMenuItem);

        menuBar.add(jMenu5);

        // jMenu3 is the Account menu. Its Shop Profile item has no gate, so users can always reach
        // it when other handlers ask for profile details.
        jMenu3.setText("Account");
        jMenu3.setMargin(new java.awt.Insets(7, 10, 7, 10));
        jMenu3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenu3ActionPerformed(evt);
            }
        });

        shopProfileMenuItem.setText("Shop Profile");
        shopProfileMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        shopProfileMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                shopProfileMenuItemActionPerformed(evt);
            }
        });
        jMenu3.add(shopProfileMenuItem);

        personalInfoMenuItem.setText("Personal Information");
        personalInfoMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        personalInfoMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                personalInfoMenuItemActionPerformed(evt);
            }
        });
        jMenu3.add(personalInfoMenuItem);

        databaseMenuItem.setText("Database Backup");
        databaseMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        databaseMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                databaseMenuItemActionPerformed(evt);
            }
        });
        jMenu3.add(databaseMenuItem);

        usersMenuItem.setText("Users");
        usersMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        usersMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                usersMenuItemActionPerformed(evt);
            }
        });
        jMenu3.add(usersMenuItem);

        changePasswordMenuItem.setText("Change Password");
        changePasswordMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        changePasswordMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changePasswordMenuItemActionPerformed(evt);
            }
        });
        jMenu3.add(changePasswordMenuItem);

        menuBar.add(jMenu3);

        // jMenu4 is the Extra menu. None of its three handlers checks user type or permissions.
        jMenu4.setText("Extra");
        jMenu4.setMargin(new java.awt.Insets(7, 10, 7, 10));
        jMenu4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenu4ActionPerformed(evt);
            }
        });

        settingsMenuItem.setText("Invoice Settings");
        settingsMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        settingsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                settingsMenuItemActionPerformed(evt);
            }
        });
        jMenu4.add(settingsMenuItem);

        additionalSettingsMenuItem.setText("Additional Settings");
        additionalSettingsMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        additionalSettingsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                additionalSettingsMenuItemActionPerformed(evt);
            }
        });
        jMenu4.add(additionalSettingsMenuItem);

        helpMenuItem.setText("Help");
        helpMenuItem.setMargin(new java.awt.Insets(10, 10, 10, 10));
        helpMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpMenuItemActionPerformed(evt);
            }
        });
        jMenu4.add(helpMenuItem);

        menuBar.add(jMenu4);

        // The menu bar is installed on the frame itself, outside the content pane, so it stays in
        // place above the scrolling desktop.
        setJMenuBar(menuBar);

        // The scroll pane is the only child of the content pane and takes all of it in both
        // directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
        );

        // pack sizes the frame from the preferred sizes set above. This packed layout is what the
        // constructor copies into dimen right after this method returns.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens a new sale screen after three checks in this order: a shop profile must exist,
     * isExpired must be false, and the current user needs the create permission on invoices. The
     * first failing check shows its message and ends the handler. For example, with no profile and
     * an expired state, the user sees only the profile message.
     */
    private void newSaleMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newSaleMenuItemActionPerformed
        // This refresh runs before any check, so even a rejected click updates dimen. That is
        // harmless, because the next opening refreshes it again.
        dimen = desktopPane.getSize();
        ShopProfileService shopProfileService = new ShopProfileService();
        // Every stored shop profile is loaded only to test whether at least one exists. A null
        // result counts the same as an empty list.
        List<ShopProfile> list = shopProfileService.getAll();
        if (null == list || list.isEmpty()) {
            String msg = "Please complete Shop Profile details from Account menu.";
            // A null parent makes the message dialog centre on the screen rather than on this
            // window. The same choice is used for every message in this class.
            JOptionPane.showMessageDialog(null, msg);
            return;
        }
        if (isExpired) {
            JOptionPane.showMessageDialog(null, "Your manage any business has been expired. You can not create/update any invoice and estimate. \nTo activate, please contact on: +91-5550100001 or +91-5550100002, support@vendor.example");
            return;
        }
        // Util.hasPermission takes an action constant and the current user's stored value for one
        // area. The same pattern, with other actions and areas, guards most of the handlers below.
        if (Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getInvoice())) {
            this.addInternalFrame(new NewSaleJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_newSaleMenuItemActionPerformed

    /**
     * Opens the item dialog with null for its last two arguments, gated by the create permission
     * on items. Dialogs do not go into the desktop, so this handler does not touch dimen and does
     * not replace the open internal frame.
     */
    private void addItemMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addItemMenuItemActionPerformed
        if (Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getItem())) {
            AddUpdateItemDialog addItemDialog = new AddUpdateItemDialog(null, true, null, null);
            // setLocationRelativeTo(null) centres the dialog on the screen, not over the main
            // window.
            addItemDialog.setLocationRelativeTo(null);
            addItemDialog.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_addItemMenuItemActionPerformed

    /**
     * Requires the view permission on items. The product list then replaces whatever internal
     * frame is currently open.
     */
    private void productListMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_productListMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.hasPermission(Constants.PERMISSION_VIEW, Util.getCurrentUser().getItem())) {
            this.addInternalFrame(new ProductListJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_productListMenuItemActionPerformed

    /**
     * Empty; the Stock menu's items carry their own listeners.
     */
    private void menuStockActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuStockActionPerformed
    }//GEN-LAST:event_menuStockActionPerformed

    /**
     * Requires the view permission on stock before the stock list replaces the open frame.
     */
    private void StockListMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_StockListMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.hasPermission(Constants.PERMISSION_VIEW, Util.getCurrentUser().getStock())) {
            this.addInternalFrame(new StocktListJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_StockListMenuItemActionPerformed

    /**
     * Requires the create permission on stock. The stock dialog is given null for its last two
     * arguments, the same shape as the item dialog.
     */
    private void addStockMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addStockMenuItemActionPerformed
        if (Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getStock())) {
            AddUpdateStockDialog addStockDialog = new AddUpdateStockDialog(null, true, null, null);
            addStockDialog.setLocationRelativeTo(null);
            addStockDialog.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_addStockMenuItemActionPerformed

    /**
     * Opens the shared list frame with true. The party list handler opens the same class with
     * false, and each is gated by the view permission of its own area, customer or party.
     */
    private void customerListMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_customerListMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.hasPermission(Constants.PERMISSION_VIEW, Util.getCurrentUser().getCustomer())) {
            this.addInternalFrame(new CustomerListJInternalFrame(true));
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_customerListMenuItemActionPerformed

    /**
     * Opens the shared customer/party dialog with true as its last argument, gated by the create
     * permission on customers.
     */
    private void addCustomerMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addCustomerMenuItemActionPerformed
        if (Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getCustomer())) {
            AddUpdateCustomerDialog addDialog = new AddUpdateCustomerDialog(null, true, null, null, true);
            addDialog.setLocationRelativeTo(null);
            addDialog.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_addCustomerMenuItemActionPerformed

    /**
     * Same frame class as the customer list, with false, gated by the view permission on parties.
     */
    private void partyListMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_partyListMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.hasPermission(Constants.PERMISSION_VIEW, Util.getCurrentUser().getParty())) {
            this.addInternalFrame(new CustomerListJInternalFrame(false));
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_partyListMenuItemActionPerformed

    /**
     * Same dialog class as Add Customer, with false as the last argument, gated by the create
     * permission on parties.
     */
    private void addPartyMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addPartyMenuItemActionPerformed
        if (Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getParty())) {
            AddUpdateCustomerDialog addDialog = new AddUpdateCustomerDialog(null, true, null, null, false);
            addDialog.setLocationRelativeTo(null);
            addDialog.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_addPartyMenuItemActionPerformed

    /**
     * No check of any kind, so every signed-in user can open the password dialog.
     */
    private void changePasswordMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changePasswordMenuItemActionPerformed
        ChangePasswordDialog dialog = new ChangePasswordDialog(null, true);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }//GEN-LAST:event_changePasswordMenuItemActionPerformed

    /**
     * Gated on getUserType() == 0 instead of hasPermission. Any other value gets the permission
     * message. The same gate guards Personal Information, all four reports and Estimate Settings.
     */
    private void usersMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_usersMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.getCurrentUser().getUserType() == 0) {
            this.addInternalFrame(new UserListJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_usersMenuItemActionPerformed

    /**
     * Same user-type-0 gate as Users, but the screen opens as a modal dialog, so dimen is not
     * needed.
     */
    private void personalInfoMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_personalInfoMenuItemActionPerformed
        if (Util.getCurrentUser().getUserType() == 0) {
            PersonalInfoDialog addDialog = new PersonalInfoDialog(null, true);
            addDialog.setLocationRelativeTo(null);
            addDialog.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_personalInfoMenuItemActionPerformed

    /**
     * Opens without any check. The sale and purchase handlers send users here when no shop profile
     * exists.
     */
    private void shopProfileMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_shopProfileMenuItemActionPerformed
        dimen = desktopPane.getSize();
        this.addInternalFrame(new ShopProfileJInternalFrame());
    }//GEN-LAST:event_shopProfileMenuItemActionPerformed

    /**
     * Checks for a shop profile and the view permission on invoices. There is no expiry check, so
     * the sale book stays reachable when isExpired is true.
     */
    private void saleBookMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saleBookMenuItemActionPerformed
        dimen = desktopPane.getSize();
        ShopProfileService shopProfileService = new ShopProfileService();
        List<ShopProfile> list = shopProfileService.getAll();
        if (null == list || list.isEmpty()) {
            String msg = "Please complete Shop Profile details from Account menu.";
            JOptionPane.showMessageDialog(null, msg);
            return;
        }
        if (Util.hasPermission(Constants.PERMISSION_VIEW, Util.getCurrentUser().getInvoice())) {
            this.addInternalFrame(new SaleBooktJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_saleBookMenuItemActionPerformed

    /**
     * Empty; only the Purchase menu's items do work.
     */
    private void purchaseMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_purchaseMenuActionPerformed
    }//GEN-LAST:event_purchaseMenuActionPerformed

    /**
     * Same profile-then-permission order as New Sale, with the create permission on purchases, but
     * with no expiry check in between.
     */
    private void newPurchaseMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newPurchaseMenuItemActionPerformed
        dimen = desktopPane.getSize();
        ShopProfileService shopProfileService = new ShopProfileService();
        List<ShopProfile> list = shopProfileService.getAll();
        if (null == list || list.isEmpty()) {
            String msg = "Please complete Shop Profile details from Account menu.";
            JOptionPane.showMessageDialog(null, msg);
            return;
        }
        if (Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getPurchase())) {
            this.addInternalFrame(new NewPurchaseJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_newPurchaseMenuItemActionPerformed

    /**
     * Profile check followed by the view permission on purchases.
     */
    private void purchaseBookMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_purchaseBookMenuItemActionPerformed
        dimen = desktopPane.getSize();
        ShopProfileService shopProfileService = new ShopProfileService();
        List<ShopProfile> list = shopProfileService.getAll();
        if (null == list || list.isEmpty()) {
            String msg = "Please complete Shop Profile details from Account menu.";
            JOptionPane.showMessageDialog(null, msg);
            return;
        }
        if (Util.hasPermission(Constants.PERMISSION_VIEW, Util.getCurrentUser().getPurchase())) {
            this.addInternalFrame(new PurchaseBooktJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }

    }//GEN-LAST:event_purchaseBookMenuItemActionPerformed

    /**
     * Both payment items need the view permission on payments and open the same frame class. They
     * differ only in the type constant passed to its constructor.
     */
    private void salePaymentMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_salePaymentMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.hasPermission(Constants.PERMISSION_VIEW, Util.getCurrentUser().getPayment())) {
            // 0 selects sale payments
            this.addInternalFrame(new PaymentBooktJInternalFrame(Constants.TYPE_SALE));
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }

    }//GEN-LAST:event_salePaymentMenuItemActionPerformed

    /**
     * Purchase counterpart of the sale payment handler, passing Constants.TYPE_PURCHASE instead of
     * Constants.TYPE_SALE.
     */
    private void purchasePaymentMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_purchasePaymentMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.hasPermission(Constants.PERMISSION_VIEW, Util.getCurrentUser().getPayment())) {
            // 1 selects purchase payments
            this.addInternalFrame(new PaymentBooktJInternalFrame(Constants.TYPE_PURCHASE));
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_purchasePaymentMenuItemActionPerformed

    /**
     * Empty; the Account menu's items carry their own listeners.
     */
    private void jMenu3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenu3ActionPerformed
    }//GEN-LAST:event_jMenu3ActionPerformed

    /**
     * Opens the invoice settings frame with no user or permission check.
     */
    private void settingsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_settingsMenuItemActionPerformed
        dimen = desktopPane.getSize();
        this.addInternalFrame(new SettingsJInternalFrame());
    }//GEN-LAST:event_settingsMenuItemActionPerformed

    /**
     * The help dialog opens with no check and, like the other dialogs here, centred on the screen.
     */
    private void helpMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpMenuItemActionPerformed
        HelpDialog dialog = new HelpDialog(null, true);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }//GEN-LAST:event_helpMenuItemActionPerformed

    /**
     * Empty; the Extra menu's items carry their own listeners.
     */
    private void jMenu4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenu4ActionPerformed
    }//GEN-LAST:event_jMenu4ActionPerformed

    /**
     * Here dimen is refreshed only after the gate passes, while handlers such as Users refresh it
     * first. Either way, it is current when addInternalFrame reads it.
     */
    private void genRepMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_genRepMenuItemActionPerformed
        if (Util.getCurrentUser().getUserType() == 0) {
            dimen = desktopPane.getSize();
            this.addInternalFrame(new GeneralReportJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }

    }//GEN-LAST:event_genRepMenuItemActionPerformed

    /**
     * Same user-type-0 gate and refresh order as the general report.
     */
    private void gstRepoMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_gstRepoMenuItemActionPerformed
        if (Util.getCurrentUser().getUserType() == 0) {
            dimen = desktopPane.getSize();
            this.addInternalFrame(new GSTReportJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_gstRepoMenuItemActionPerformed

    /**
     * Same user-type-0 gate and refresh order as the general report.
     */
    private void dailyRepoMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_dailyRepoMenuItemActionPerformed
        if (Util.getCurrentUser().getUserType() == 0) {
            dimen = desktopPane.getSize();
            this.addInternalFrame(new DailyReportJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_dailyRepoMenuItemActionPerformed

    /**
     * Same user-type-0 gate and refresh order as the general report.
     */
    private void profitRepoMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_profitRepoMenuItemActionPerformed
        if (Util.getCurrentUser().getUserType() == 0) {
            dimen = desktopPane.getSize();
            this.addInternalFrame(new ProfitReportJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_profitRepoMenuItemActionPerformed

    /**
     * Empty; the Reports menu's items carry their own listeners.
     */
    private void jMenu5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenu5ActionPerformed

    }//GEN-LAST:event_jMenu5ActionPerformed

    /**
     * Checks only isExpired, with no shop profile or permission check. dimen is refreshed after
     * the early return, so a blocked click leaves it unchanged.
     */
    private void newEstimateMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newEstimateMenuItemActionPerformed
        if (isExpired) {
            JOptionPane.showMessageDialog(null, "Your manage any business has been expired. You can not create/update any invoice and estimate. \nTo activate, please contact on: +91-5550100001 or +91-5550100002, support@vendor.example");
            return;
        }
        dimen = desktopPane.getSize();
        this.addInternalFrame(new NewEstimateJInternalFrame());
    }//GEN-LAST:event_newEstimateMenuItemActionPerformed

    /**
     * Opens the estimate book directly, with no check.
     */
    private void estimateBookMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_estimateBookMenuItemActionPerformed
        dimen = desktopPane.getSize();
        this.addInternalFrame(new EstimateBooktJInternalFrame());
    }//GEN-LAST:event_estimateBookMenuItemActionPerformed

    /**
     * Refreshes dimen first, then applies the user-type-0 gate used for users and reports.
     */
    private void estimateSettingsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_estimateSettingsMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.getCurrentUser().getUserType() == 0) {
            this.addInternalFrame(new EstimateSettingsJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }

    }//GEN-LAST:event_estimateSettingsMenuItemActionPerformed

    /**
     * Excel import counts as creating items, so it needs the same permission as Add Item.
     */
    private void addItemExcelMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addItemExcelMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getItem())) {
            this.addInternalFrame(new AddProductListFromExcelJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_addItemExcelMenuItemActionPerformed

    /**
     * Printing barcodes also needs the create permission on items, not the view permission.
     */
    private void barcodeMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_barcodeMenuItemActionPerformed
        dimen = desktopPane.getSize();
        if (Util.hasPermission(Constants.PERMISSION_CREATE, Util.getCurrentUser().getItem())) {
            this.addInternalFrame(new PrintBarcodeJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_barcodeMenuItemActionPerformed

    /**
     * Credit notes need a shop profile and the update permission on invoices. A user with only
     * create or view rights on invoices gets the permission message.
     */
    private void saleReturnMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saleReturnMenuItemActionPerformed
        dimen = desktopPane.getSize();
        ShopProfileService shopProfileService = new ShopProfileService();
        List<ShopProfile> list = shopProfileService.getAll();
        if (null == list || list.isEmpty()) {
            String msg = "Please complete Shop Profile details from Account menu.";
            JOptionPane.showMessageDialog(null, msg);
            return;
        }
        if (Util.hasPermission(Constants.PERMISSION_UPDATE, Util.getCurrentUser().getInvoice())) {
            this.addInternalFrame(new SaleReturnBooktJInternalFrame());
        } else {
            JOptionPane.showMessageDialog(null, "You do not have permission for this operation.\nPlease contact your admin.");
        }
    }//GEN-LAST:event_saleReturnMenuItemActionPerformed

    /**
     * Opens the additional settings frame with no check.
     */
    private void additionalSettingsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_additionalSettingsMenuItemActionPerformed
        dimen = desktopPane.getSize();
        this.addInternalFrame(new AdditionalJInternalFrame());
    }//GEN-LAST:event_additionalSettingsMenuItemActionPerformed

    /**
     * Opens the database backup frame with no user or permission check.
     */
    private void databaseMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_databaseMenuItemActionPerformed
        dimen = desktopPane.getSize();
        this.addInternalFrame(new DBBackupJInternalFrame());
    }//GEN-LAST:event_databaseMenuItemActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Picks Nimbus if it is installed. If no installed look and feel has that name, the
            // loop ends and Swing's default stays. This runs before any component exists, so the
            // login dialog and the main window both use the chosen look.
            for (UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }

            }
        } catch (ClassNotFoundException ex) {
            // Each failure while setting the look and feel is only logged, and start-up carries on
            // with the default.
            java.util.logging.Logger.getLogger(MainMDIApplication.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MainMDIApplication.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MainMDIApplication.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MainMDIApplication.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        LoginDialog loginDialog = new LoginDialog(null, true);
        // The login dialog is centred on the screen, because no main window exists yet to centre
        // it on.
        loginDialog.setLocationRelativeTo(null);
        loginDialog.setVisible(true);
        // isLoggedIn is read as soon as setVisible returns, so the dialog must have settled the
        // sign-in by then. When it reports false, System.exit(0) ends the JVM before startUp runs
        // or any window is built.
        if (!loginDialog.isLoggedIn()) {
            System.exit(0);
        }
        // startUp runs on the main thread and returns before the window is queued, so any time
        // spent in it delays the window.
        startUp();

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The window is constructed on the event dispatch thread, as Swing requires. That
                // means the constructor's icon load and expiry check also run on that thread.
                new MainMDIApplication().setVisible(true);
            }
        });
    }

    /**
     * Runs after sign-in and before the window: the saved invoice format, the storage settings and
     * registration from the vendor's server, and the daily automatic backup. A server that can't be
     * reached never stops the start.
     */
    private static void startUp() {
        // One KeyValueService instance serves both stored settings read below.
        KeyValueService keyValueService = new KeyValueService();
        // The stored invoice format is parsed as an int, with "1" as the lookup's second argument.
        // A stored value that is not a whole number makes parseInt throw NumberFormatException,
        // which is not caught in this method and so propagates out of main before the window is
        // queued. The result is passed with true to Util.setInvoiceType.
        Util.setInvoiceType(Integer.parseInt(keyValueService.getValule(Constants.Key.INVOICE_FORMAT, "1")), true);
        // These two calls are not wrapped in a try here. Any exception they let out would end
        // start-up the same way.
        AWSUtil.updateConfigurationFromServer();
        Util.updateRegistrationDataServer();
        // The backup runs only when the stored flag equals exactly the lowercase string true. Any
        // other value, such as TRUE, skips it. Because the literal is on the left, a null return
        // cannot throw here.
        if ("true".equals(keyValueService.getValule(Constants.Key.AUTO_DB_BACK, "false"))) {
            try {
                // uploadDB is called with true and its result is printed to standard output. Any
                // Exception from it is printed and ignored, so the window still opens after a
                // failed backup.
                System.out.println("Automatic backup: " + new DatabaseUtil().uploadDB(true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JMenuItem StockListMenuItem;
    private javax.swing.JMenuItem addCustomerMenuItem;
    private javax.swing.JMenuItem addItemExcelMenuItem;
    private javax.swing.JMenuItem addItemMenuItem;
    private javax.swing.JMenuItem addPartyMenuItem;
    private javax.swing.JMenuItem addStockMenuItem;
    private javax.swing.JMenuItem additionalSettingsMenuItem;
    private javax.swing.JMenuItem barcodeMenuItem;
    private javax.swing.JMenuItem changePasswordMenuItem;
    private javax.swing.JMenuItem customerListMenuItem;
    private javax.swing.JMenuItem dailyRepoMenuItem;
    private javax.swing.JMenuItem databaseMenuItem;
    /**
     * The only container for internal frames. In the shown code, only addInternalFrame adds or
     * removes its children, and its size feeds dimen.
     */
    private javax.swing.JDesktopPane desktopPane;
    private javax.swing.JMenuItem estimateBookMenuItem;
    private javax.swing.JMenuItem estimateSettingsMenuItem;
    private javax.swing.JMenuItem genRepMenuItem;
    private javax.swing.JMenuItem gstRepoMenuItem;
    private javax.swing.JMenuItem helpMenuItem;
    /**
     * jMenu1 to jMenu6 hold, in that order, the Customer, Party, Account, Extra, Reports and
     * Estimate menus.
     */
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenu jMenu3;
    private javax.swing.JMenu jMenu4;
    private javax.swing.JMenu jMenu5;
    private javax.swing.JMenu jMenu6;
    /**
     * Wraps desktopPane and is the content pane's only child.
     */
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenu menuStock;
    private javax.swing.JMenuItem newEstimateMenuItem;
    private javax.swing.JMenuItem newPurchaseMenuItem;
    private javax.swing.JMenuItem newSaleMenuItem;
    private javax.swing.JMenuItem partyListMenuItem;
    private javax.swing.JMenuItem personalInfoMenuItem;
    private javax.swing.JMenuItem productListMenuItem;
    private javax.swing.JMenu productMenu;
    private javax.swing.JMenuItem profitRepoMenuItem;
    private javax.swing.JMenuItem purchaseBookMenuItem;
    private javax.swing.JMenu purchaseMenu;
    private javax.swing.JMenuItem purchasePaymentMenuItem;
    private javax.swing.JMenuItem saleBookMenuItem;
    private javax.swing.JMenu saleMenu;
    private javax.swing.JMenuItem salePaymentMenuItem;
    private javax.swing.JMenuItem saleReturnMenuItem;
    private javax.swing.JMenuItem settingsMenuItem;
    private javax.swing.JMenuItem shopProfileMenuItem;
    private javax.swing.JMenuItem usersMenuItem;
    // End of variables declaration//GEN-END:variables

    private void addInternalFrame(JInternalFrame frame) {

        // Gives the frame the latest dimen as its preferred size. Every caller refreshes dimen
        // before calling, so the frame is sized to the desktop as it is now.
        frame.setPreferredSize(dimen);
        // With no internal frame present, the new one is simply added. Otherwise the child at
        // index 0 is removed first, so opening screens one after another keeps one frame. For
        // example, with Product List open, choosing Stock List finds one frame, removes that child
        // and adds the stock list.
        if (desktopPane.getAllFrames().length == 0) {
           desktopPane.add(frame);
        } else {
            desktopPane.remove(0);
            desktopPane.add(frame);
            // revalidate and repaint follow the removal so the layout is redone and the area the
            // removed frame covered is redrawn.
            this.revalidate();
            this.repaint();
        }
        // Internal frames start hidden, so nothing appears until this call. It comes after add, so
        // the frame becomes visible inside the desktop.
        frame.setVisible(true);

    }
}
