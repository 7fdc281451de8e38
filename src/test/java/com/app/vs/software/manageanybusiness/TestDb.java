package com.app.vs.software.manageanybusiness;

import com.app.vs.software.manageanybusiness.model.Address;
import com.app.vs.software.manageanybusiness.model.Bank;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.GSTUtil;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import com.app.vs.software.manageanybusiness.model.Transport;
import com.app.vs.software.manageanybusiness.model.User;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.UserService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: each test class runs in its own JVM with target/test-work as working directory;
 * fresh() empties ./data and the output folders there before the first session opens.
 */
public class TestDb {

    public static void fresh() throws IOException {
        for (String dir : new String[]{"data", "PDF_XLS_files", "Backup"}) {
            File f = new File(dir);
            if (f.exists()) {
                try (Stream<java.nio.file.Path> walk = Files.walk(f.toPath())) {
                    walk.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
                }
            }
        }
    }

    /**
     * Signs in "admin", a type-0 user with every permission, as the start would.
     */
    public static User admin() {
        User user = new User();
        user.setUsername("admin");
        user.setPassword("admin123");
        new UserService().save(user);
        new KeyValueService().saveValue(Constants.Key.USERNAME, "admin");
        return user;
    }

    /** Every JOptionPane message shown since autoAnswer() started, in order. */
    public static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<>());
    /** The value a JOptionPane is answered with: YES/OK by default. */
    public static volatile Object answer = JOptionPane.YES_OPTION;
    private static Thread answerer;

    /**
     * Answers every JOptionPane that opens (with {@link #answer}) and records its message, so that
     * modal messages don't block a test.
     */
    public static synchronized void autoAnswer() {
        if (answerer != null) {
            return;
        }
        java.util.Set<JOptionPane> handled = Collections.newSetFromMap(new java.util.WeakHashMap<>());
        answerer = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane pane = find(w, JOptionPane.class);
                        if (pane != null && handled.add(pane)) {
                            MESSAGES.add(String.valueOf(pane.getMessage()));
                            SwingUtilities.invokeLater(() -> pane.setValue(answer));
                        }
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        answerer.setDaemon(true);
        answerer.start();
    }

    /** The text of a PDF's first page. */
    public static String pdfText(File pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf.getPath());
        try {
            return PdfTextExtractor.getTextFromPage(reader, 1);
        } finally {
            reader.close();
        }
    }

    /** The text of every page of a PDF, each run of blanks as one space. */
    public static String pages(File pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
        }
        reader.close();
        return text.toString().replaceAll("\\s+", " ");
    }

    /** The last message shown, or null. */
    public static String lastMessage() {
        return MESSAGES.isEmpty() ? null : MESSAGES.get(MESSAGES.size() - 1);
    }

    /** Runs on the event thread and waits for it; exceptions are rethrown. */
    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** A private field of a screen, such as a text field of a NetBeans form, by name. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + owner.getClass());
    }

    /** The first component of this type inside a container, or null. */
    public static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Address address(String state) {
        Address address = new Address();
        address.setBuildingArea("12 Market Road");
        address.setCity("Pune");
        address.setZipCode("411001");
        address.setState(state);
        address.setStateCode(String.valueOf(GSTUtil.getStateCode(state)));
        return address;
    }

    public static ShopProfile shop(String state) {
        ShopProfile shop = new ShopProfile();
        shop.setShopName("Test Traders");
        shop.setMobileNum("9876543210");
        shop.setGSTIN("27ABCDE1234F1Z5");
        shop.setInvoiceNote("Goods once sold");
        shop.setAddress(address(state));
        Bank bank = new Bank();
        bank.setBankName("State Bank of India");
        bank.setAccountNum("1234567890");
        bank.setBranchName("Camp");
        bank.setIfsCode("SBIN0000001");
        shop.getBanks().add(bank);
        new ShopProfileService().save(shop);
        return shop;
    }

    public static Customer customer(String name, String state, int type) {
        Customer customer = new Customer();
        customer.setName(name);
        customer.setMobileNum("9000000001");
        customer.setGSTIN("");
        customer.setAddress(address(state));
        customer.setType(type);
        new CustomerService().save(customer);
        return customer;
    }

    /**
     * Saves a sale bill of one line (qty 2 at rate 100, GST 18 %) dated date, with paid as paid;
     * consignee and transport are stored empty, as the screens store them.
     */
    public static NewSale sale(Customer customer, String number, String date, float paid) {
        ItemSale line = new ItemSale();
        line.setItemId(1L);
        line.setItemName("Rice");
        line.setHsnCode("1006");
        line.setPer("KG");
        line.setQty(2);
        line.setRate(100);
        line.setAmount(200);
        line.setTaxableValue(200);
        line.setGstRate(18);
        line.setcGST(18);
        line.setsGST(18);
        line.setTotal(236);
        line.setPurchaseRate(80);
        line.setProfit(40);
        NewSale sale = new NewSale();
        sale.setId(number);
        sale.setInvoiceNum(number);
        sale.setCustomerId(customer.getNewId());
        sale.setCustomerName(customer.getName());
        sale.setBillDate(date);
        sale.setDueDate(date);
        sale.setConsignee(new Consignee());
        sale.getConsignee().setConsigneeName("");
        sale.getConsignee().setAddress("");
        sale.setTransport(new Transport());
        sale.getTransport().setName("");
        sale.setItems(new ArrayList<>(List.of(line)));
        line.setNewSales(sale);
        sale.setTotalTaxableValue(200);
        sale.setTotalCGST(18);
        sale.setTotalSGST(18);
        sale.setTotal(236);
        sale.setNetAmount(236);
        sale.setPaidAmount(paid);
        sale.setType(Constants.TYPE_BILL);
        new NewSaleService().save(sale);
        return sale;
    }

    public static Customer customer(String name, String state) {
        return customer(name, state, Constants.CUSTOMER_TYPE_SALE);
    }
}
