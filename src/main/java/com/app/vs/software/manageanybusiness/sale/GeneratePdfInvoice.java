/*
 * Renders one sale as a GST tax invoice PDF with iText, placing every line and text run at
 * absolute coordinates on the page's direct content. The constructor reads display settings from
 * KeyValueService, chooses column positions and font sizes, copies shop, customer and sale values
 * into string fields, and builds rowDataList. rowDataList is a page-by-page list of table rows,
 * and its per-rate tax totals also feed the footer's tax summary. createPdf then writes the file:
 * for each page it draws the grid, header and footer, then that page's rows, starting a new page
 * every TOTAL_ROWS rows. The constructor's steps depend on each other, so they must stay in their
 * order.
 */
package com.app.vs.software.manageanybusiness.sale;

import com.app.vs.software.manageanybusiness.model.Address;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Constants.Key;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.GSTUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Rows, strings and positions are prepared once in the constructor, and createPdf only reads them,
 * with two exceptions. generateFooter rewrites note and may set isLongTextNoteEnabled, which then
 * holds for every later page and any later createPdf call. pageNumber also carries over between
 * calls.
 */
public class GeneratePdfInvoice {

    //data source
    private final ShopProfile shopProfile;
    /**
     * Sources of the printed values; the shop profile and the settings service are read again
     * while drawing, for the logo, signature image, second bank and some switches.
     */
    private final Customer customer;
    private final NewSale sale;
    private final KeyValueService keyService;

    //settings fields
    private int invoiceType = Util.invoiceType;// 3 = A5, otherwise A4
    /**
     * A relative path, so files land under the process's working directory; init creates it with
     * its Sale, Purchase, Order and Reports subfolders.
     */
    public final String DEFAULT_STORAGE_LOCATION = "./PDF_XLS_files/";
    protected String path = DEFAULT_STORAGE_LOCATION;
    /**
     * Rows per page: the configured item rows for the page format plus two, one for the column
     * titles and one for the subtotal, or an empty row on pages before the last. Field
     * initializers run before the constructor body, so this value and the heights derived from it
     * follow Util.invoiceType as set at that moment.
     */
    protected int TOTAL_ROWS = ((Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE) ? Constants.NUMBER_OF_ROWS_FOR_A4_HALF_PAGE_GST : Constants.NUMBER_OF_ROWS_FOR_A4_FULL_PAGE_GST) + 2;
    /**
     * Each inner list is one table row of 15 cells, and an empty list is a filler row that draws
     * no text. The title row list is added once per page and is the same object each time.
     */
    protected ArrayList<ArrayList<String>> rowDataList = new ArrayList<>();

    public static final int ACTION_TYPE_PRINT = 1;
    public static final int ACTION_TYPE_SAVE = 2;
    public static final int ACTION_TYPE_SHARE = 3;
    int actionType = -1;
    String pdfName;
    /**
     * Set by generateFooter once a note longer than 230 characters is drawn, and never reset.
     * After that the shop name under the signature is left out, and the note is placed one row
     * higher than on the first page.
     */
    private boolean isLongTextNoteEnabled;
    protected boolean isInvoiceLanguageEnglish = true;
    String shopName = "";
    String strAddress = "";
    private BaseFont bfBold;
    private BaseFont bf;
    /**
     * Count of page numbers printed so far; it is not reset between createPdf calls.
     */
    private int pageNumber = 0;

    //setting fields values
    public final int xMax = Util.xMax;
    /**
     * Page bounds in PDF points come from Util, with the origin at the bottom-left corner, so y
     * grows upward and rows are laid out by subtracting from the top.
     */
    public final int yMax = Util.yMax;
    public final int yMin = Util.yMin;
    public final int extraAdjustmentForF4HalfPage = Util.extraAdjustmentForF4HalfPage;

    /**
     * Every usable bound below is derived from this margin during field initialization, so
     * changing it after construction moves nothing.
     */
    public int pageMargin = 15;

    /**
     * The usable area loses one margin at the right and two at the top, which with a 15-point
     * margin is 15 and 30 points.
     */
    public int xMaxUsing = xMax - pageMargin;
    public int yMaxUsing = yMax - pageMargin * 2;

    public int xMinUsing = pageMargin;
    /**
     * The bottom bound is raised one margin above yMin.
     */
    public int yMinUsing = yMin + pageMargin;

    /**
     * These are the vertical steps between text rows. The header puts its row k at yMaxUsing - (3
     * × headTextMargingMax + k × headTextMargingMin), and the footer moves down
     * bottomTextMargingMin per row.
     */
    public int headTextMargingMin = 12;
    public int headTextMargingMax = 15;
    public int bottomTextMargingMin = 10;
    public int bottomTextMargingMax = 15;

    /**
     * Font sizes in points; init replaces them according to the INVOICE_FONT_SIZE setting.
     */
    public int textTitle = 15;
    public int textNormal = 9;
    public int textSmall = 8;
    public int textVerySmall = 8;
    public int textLarge = 11;

    /**
     * Heights reserved above and below the item table, chosen by Util.invoiceType.
     */
    public int topSectionHeight = ((Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE) ? 179 : 185);
    public int bottomSectionHeight = ((Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE) ? 145 : 145);
    public int pageUsableHeight = yMaxUsing - yMinUsing;

    /**
     * Height of one table row: the space left between the top and bottom sections, split evenly
     * among TOTAL_ROWS with integer division, plus Util's extraAdjustmentForF4HalfPage. For
     * instance, a usable height of 800 with the 185 and 145 sections leaves 470, which over 20
     * rows gives 23 points, the half point dropped.
     */
    public int tableRowHeight = ((pageUsableHeight - topSectionHeight - bottomSectionHeight) / TOTAL_ROWS) + extraAdjustmentForF4HalfPage;
    public int rowPadding = 6;
    public int lineMargin = 3;
    /**
     * Baseline of the first row below the column titles; the title row itself is drawn one row
     * height above it.
     */
    public int tableStartPoint = yMaxUsing - topSectionHeight - 8;
    public int outerColsPadding = 4;
    /**
     * X anchor of each of the 15 cells. Most cells are right-aligned, so an anchor is where the
     * text ends, and the grid line sits lineMargin to its right. init replaces this array with one
     * suited to the HSN and IGST settings.
     */
    public int[] textC = {xMinUsing + outerColsPadding * 2, 33, 165, 190, 215, 250, 295, 330, 373, 408, 443, 471, 506, 535, xMaxUsing - outerColsPadding}; // 15 cols
    /**
     * Top of the footer. It lies one row height plus 2 points below the baseline of the page's
     * last table row, which is TOTAL_ROWS - 1 row heights under the title row's baseline.
     */
    public int footerStart = yMaxUsing - topSectionHeight - tableRowHeight * (TOTAL_ROWS - 1) - 10;

    private String strAddress1, strAddress2;
    /**
     * Filled by setValues; strCustomerAddress1 and strCustomerAddress2 hold the customer address
     * split into the two printed lines.
     */
    public String strCustomerName = "", strCustomerAddress = "", strCustomerAddress1 = "", strCustomerAddress2 = "",
            strCustomerTIN = "", strCustomerState = "", strCustomerStateCode = "", invoiceID, date, gstLable,
            gstAmount, strTotalAmount, roundOff;
    /**
     * True for any non-zero round-off, positive or negative, and it adds a Round Off row to the
     * footer totals.
     */
    public boolean isRoundOff;
    public double totalAmount;
    /**
     * packages, transport and LRNum come from the sale's transport record and are printed in the
     * Transport Details panel.
     */
    public String discount, receivable, afterOldPurchase, balance, balanceLabel, openingBalance, billAmount, totalBalance,
            additionalTaxLable, additionalTaxAmount, packages = "", transport = "", LRNum = "", charges;
    /**
     * Footer tax summary with its label in front; a "!!" inside marks where the footer starts a
     * second line.
     */
    public String taxDetails = "";
    public boolean isOldPurchaseRequired = false;

    private String note;
    /**
     * invoiceNum is the label printed before the invoice ID. invoiceCenterText is the title
     * centred above the customer section, and with heading style 3 it is also the main heading.
     */
    public String invoiceNum = "Invoice# : ", invoiceCenterText = "TAX INVOICE", gstinNumber = "";
    public String cstTIN = "", bankName = "", accountNum = "", branch = "", ifsCode = "", accountHolderName = "";
    /**
     * Print switches that initSettings overwrites from stored settings; the values here apply only
     * until then.
     */
    private boolean isNoteNeedToPrint = true, isTINNeedToPrint = true, isBankDetailsNeedToPrint = true, isPreviousBalanceNeedToPrint = true,
            isSignAuthorityNameEnabled = false, isShopNameEnabled = true;
    private String signAuthorityName = "", invoiceSignatureText = "Authorized Sign";
    /**
     * invoiceFontSize picks 1 small, 2 medium or 3 large in init, and the two colour values index
     * Constants.COLORS for the heading and note text.
     */
    private int invoiceFontSize = 2, invoiceHeaderFontColor = 1, invoiceNoteFontColor = 1;
    private boolean isPrintTransportDetails = true, isPrintConsigneeDetails = true;
    private boolean isLogoEnabled = false;

    protected boolean isHSNCodeEnabled = true;
    protected boolean isIGSTColumnEnabled = true;
    /**
     * When on, the IGST pair's slots show the line total, taxable value plus tax, under a single
     * Total title.
     */
    protected boolean isTotalColumnEnabled = false;
    /**
     * Replaced by the sale's consignee in setValues.
     */
    protected Consignee consignee = new Consignee();

    String[] columArr;

    /**
     * Keyed by GST rate rounded to two decimals: taxDetailsMap sums tax amounts and
     * taxableValueMap sums taxable values. Building the summary string empties taxDetailsMap.
     */
    private HashMap<Double, Double> taxDetailsMap, taxableValueMap;


    /**
     * Order matters. initSettings loads the flags and font choice that init needs for column
     * positions and sizes, and setValues builds the rows with those flags and reads the tax totals
     * the rows gather. A non-numeric stored font size or colour number makes the constructor throw
     * NumberFormatException.
     */
    public GeneratePdfInvoice(ShopProfile shopProfile, Customer customer, NewSale sale, int invoiceType) {
        this.shopProfile = shopProfile;
        this.customer = customer;
        this.sale = sale;
        this.invoiceType = invoiceType;

        keyService = new KeyValueService();

        initSettings();
        init(); // setting colums positions and other fields
        setShopProfileData();
        setValues();
    }

    /**
     * Each setting falls back to its default when absent. Boolean.parseBoolean yields true only
     * for "true" in any letter case, so any other stored text turns a switch off.
     */
    private void initSettings() {
        invoiceFontSize = Integer.parseInt(keyService.getValule(Key.INVOICE_FONT_SIZE, "2"));
        invoiceHeaderFontColor = Integer.parseInt(keyService.getValule(Key.HEADER_FONT_COLOR, "1"));
        invoiceNoteFontColor = Integer.parseInt(keyService.getValule(Key.NOTE_FONT_COLOR, "1"));
        invoiceCenterText = keyService.getValule(Key.INVOICE_TITLE, "TAX INVOICE");
        invoiceSignatureText = keyService.getValule(Key.SIGN_TEXT, "Authorized Sign");
        signAuthorityName = keyService.getValule(Key.SIGN_AUTH_NAME, "");

        isNoteNeedToPrint = Boolean.parseBoolean(keyService.getValule(Key.INVOICE_NOTE, "true"));
        isTINNeedToPrint = Boolean.parseBoolean(keyService.getValule(Key.GSTIN, "true"));
        isBankDetailsNeedToPrint = Boolean.parseBoolean(keyService.getValule(Key.BANK_DETAILS, "true"));
        isPreviousBalanceNeedToPrint = Boolean.parseBoolean(keyService.getValule(Key.PREV_BALANCE, "true"));
        isSignAuthorityNameEnabled = Boolean.parseBoolean(keyService.getValule(Key.SIGN_AUTH_NAME_ENABLE, "true"));
        isShopNameEnabled = Boolean.parseBoolean(keyService.getValule(Key.SHOP_NAME, "true"));
        isHSNCodeEnabled = Boolean.parseBoolean(keyService.getValule(Key.HSN, "true"));
        isIGSTColumnEnabled = Boolean.parseBoolean(keyService.getValule(Key.IGST, "true"));
        isTotalColumnEnabled = Boolean.parseBoolean(keyService.getValule(Key.TOTAL_COLOUMN, "false"));
        isLogoEnabled = Boolean.parseBoolean(keyService.getValule(Key.LOGO, "true"));
        isPrintConsigneeDetails = Boolean.parseBoolean(keyService.getValule(Key.CONSIGNEE, "true"));
        isPrintTransportDetails = Boolean.parseBoolean(keyService.getValule(Key.TRANSPORT_DETAILS, "true"));

    }

    /**
     * The four branches cover every mix of the HSN flag with the IGST and Total flags, so textC is
     * always replaced. The Total flag only matters here when IGST is off, because the first two
     * branches accept either.
     */
    private void init() {
        if (invoiceCenterText == null || invoiceCenterText.trim().length() < 1) {
            invoiceCenterText = "TAX INVOICE"; // initialize with default
        }

        System.out.println("+++++++++++setting colums for size A4");

        // The Total column takes the IGST pair's slots, so it keeps the layout with those columns.
        if (isHSNCodeEnabled && (isIGSTColumnEnabled || isTotalColumnEnabled)) {
            int[] textCTemp = {xMinUsing + outerColsPadding * 2, 33, 165, 190, 215, 250, 295, 330, 373, 408, 443, 471, 506, 535, xMaxUsing - outerColsPadding}; // 15 cols
            textC = textCTemp;
        } else if (!isHSNCodeEnabled && (isIGSTColumnEnabled || isTotalColumnEnabled)) {
            // The HSN anchor equals the quantity anchor, which gives the HSN column zero width and
            // lets the item name area reach further right.
            int[] textCTemp = {xMinUsing + outerColsPadding * 2, 33, 190, 190, 215, 250, 295, 330, 373, 408, 443, 471, 506, 535, xMaxUsing - outerColsPadding}; // 15 cols, no hsn
            textC = textCTemp;
        } else if (isHSNCodeEnabled && !isIGSTColumnEnabled) {
            // Without IGST and Total, the SGST amount (column 12) moves to the right edge, and
            // generateDetail skips columns 13 and 14.
            int[] textCTemp = {xMinUsing + outerColsPadding * 2, 33, 173, 211, 237, 277, 325, 365, 413, 453, 493, 526, xMaxUsing - outerColsPadding, 535, xMaxUsing - outerColsPadding}; // 15 cols, no igst
            textC = textCTemp;
        } else if (!isHSNCodeEnabled && !isIGSTColumnEnabled) {
            // The previous layout without HSN: the HSN and quantity anchors coincide, and the
            // remaining columns spread out to fill the width.
            int[] textCTemp = {xMinUsing + outerColsPadding * 2, 35, 200, 200, 233, 275, 325, 365, 413, 453, 493, 526, xMaxUsing - outerColsPadding, 535, xMaxUsing - outerColsPadding}; // 15 cols, no hsn, no igst
            textC = textCTemp;
        }

        // The storage folders are created on every construction; setValues points path at the Sale
        // folder.
        Util.createDir(DEFAULT_STORAGE_LOCATION);
        Util.createDir(DEFAULT_STORAGE_LOCATION + "Sale");
        Util.createDir(DEFAULT_STORAGE_LOCATION + "Purchase");
        Util.createDir(DEFAULT_STORAGE_LOCATION + "Order");
        Util.createDir(DEFAULT_STORAGE_LOCATION + "Reports");

        // Without IGST or Total, two columns fewer are drawn, so every size except the title grows
        // by one point; for medium that gives normal 9, small 8 and large 12.
        int adjustFontSizeForNonIGSTBill = 0;
        if (!isIGSTColumnEnabled && !isTotalColumnEnabled) {
            adjustFontSizeForNonIGSTBill = 1;
        }
        // A font size setting other than 1, 2 or 3 keeps the field defaults: title 15, normal 9,
        // small and very small 8, large 11. The large size on a full A5 page leaves out the
        // one-point adjustment.
        switch (invoiceFontSize) {
            case 1: //small
                textTitle = 13;
                textNormal = 8 + adjustFontSizeForNonIGSTBill;
                textSmall = 7 + adjustFontSizeForNonIGSTBill;
                textVerySmall = 7 + adjustFontSizeForNonIGSTBill;
                textLarge = 10 + adjustFontSizeForNonIGSTBill;
                break;
            case 2: //medium, default
                textTitle = 15;
                textNormal = 8 + adjustFontSizeForNonIGSTBill;
                textSmall = 7 + adjustFontSizeForNonIGSTBill;
                textVerySmall = 7 + adjustFontSizeForNonIGSTBill;
                textLarge = 11 + adjustFontSizeForNonIGSTBill;
                break;
            case 3: //large
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    textTitle = 16;
                    textNormal = 8;
                    textSmall = 7;
                    textVerySmall = 7;
                    textLarge = 12;
                } else {
                    textTitle = 17;
                    textNormal = 8 + adjustFontSizeForNonIGSTBill;
                    textSmall = 7 + adjustFontSizeForNonIGSTBill;
                    textVerySmall = 7 + adjustFontSizeForNonIGSTBill;
                    textLarge = 13 + adjustFontSizeForNonIGSTBill;
                }
                break;
        }
    }

    /**
     * Builds the table rows and fills the header and footer text fields from the sale and
     * customer. The shop's GSTIN and first bank come last, inside a try, so a failure there only
     * leaves those fields at their defaults.
     */
    private void setValues() {

        path = DEFAULT_STORAGE_LOCATION + "Sale";
        consignee = sale.getConsignee();

        // Must come before the tax summary below, because it fills the tax maps that the summary
        // reads and then empties.
        createHeaderAndData();

        taxDetails = "Tax Details: " + getGSTTaxDetailsMapString();

        strCustomerName = customer.getName();
        // A customer without an address gets an empty Address, so the split and the state fields
        // below still have an object to read.
        Address customerAddress = customer.getAddress() != null ? customer.getAddress() : new Address();
        strCustomerAddress = customerAddress.getAddressWithoutState(); // with out state

        // split the address into two lines near the middle
        int length = strCustomerAddress.length();
        // The split point is the first space at or after the middle. For "12 Main Road Town" (17
        // characters) the middle is 8 and the first space from there is at 12, giving "12 Main
        // Road" and "Town". With no space after the middle, n stays at the middle and the cut
        // falls inside a word.
        int n = length / 2;
        for (int i = length / 2; i < length; i++) { //first space after the middle
            if (strCustomerAddress.charAt(i) == ' ') {
                n = i;
                break;
            }
        }
        // Used only when the forward space lies more than 5 characters past the middle. It checks
        // the middle and the 4 characters before it, and keeps the forward space if none of them
        // is a space.
        if (n - length / 2 > 5) { //too far, look up to 5 chars before the middle
            for (int i = length / 2; i > (length / 2) - 5; i--) {
                if (strCustomerAddress.charAt(i) == ' ') {
                    n = i;
                    break;
                }
            }
        }
        strCustomerAddress1 = "";
        strCustomerAddress2 = "";
        // Splits only when characters follow the split point, so an empty or one-character address
        // goes whole onto the first line.
        if (n + 1 < length) {
            strCustomerAddress1 = strCustomerAddress.substring(0, n + 1).trim();
            strCustomerAddress2 = strCustomerAddress.substring(n + 1);
        } else {
            strCustomerAddress1 = strCustomerAddress;
        }
        // Rejoined with a line break; the header draws the two parts separately rather than this
        // field.
        strCustomerAddress = strCustomerAddress1 + "\n" + strCustomerAddress2; // instead we are showing address 1 and address 2 in separate fields

        strCustomerState = customerAddress.getState();
        strCustomerStateCode = customerAddress.getStateCode();

        System.out.println(" init=============customer=" + customer);
        // A null or empty customer GSTIN prints as an empty value.
        if (customer.getGSTIN() != null && customer.getGSTIN().length() > 0) {
            strCustomerTIN = customer.getGSTIN();
            System.out.println(" init=============strCustomerTIN=" + strCustomerTIN);
        } else {
            strCustomerTIN = "";

            System.out.println(" init 2=============strCustomerTIN=" + strCustomerTIN);
        }

        invoiceID = sale.getId();
        date = DateUtil.getDisplayDateString(sale.getBillDate());
        gstLable = "Total GST";
        gstAmount = NumberUtil.getRsString(sale.getTotalTax());
        charges = NumberUtil.getRsString(sale.getExtraCharges());
        strTotalAmount = NumberUtil.getRsString(sale.getNetAmount());
        roundOff = NumberUtil.getRsString(sale.getRoundOff());
        // Any non-zero round-off, negative included, adds the Round Off row to the footer.
        if ((sale.getRoundOff() > 0) || (sale.getRoundOff() < 0)) {
            isRoundOff = true;
        } else {
            isRoundOff = false;
        }
        // Kept as a number for the amount-in-words text in the footer.
        totalAmount = sale.getNetAmount();

        packages = sale.getTransport().getPackages();
        transport = sale.getTransport().getName();
        LRNum = sale.getTransport().getLrNum();

        openingBalance = NumberUtil.getRsString(sale.getOpeningBalance());
        billAmount = NumberUtil.getRsString(sale.getNetAmount());
        // Net amount plus opening balance: a net amount of 1000 and an opening balance of 250 give
        // 1250.
        totalBalance = NumberUtil.getRsString(sale.getNetAmount() + sale.getOpeningBalance());

        try {
            // A GSTIN needs at least two characters to be printed. gstinNumber holds the bare
            // value and cstTIN the labelled one.
            if (shopProfile.getGSTIN() != null && shopProfile.getGSTIN().length() > 1) {
                gstinNumber = shopProfile.getGSTIN();
            }

            if (shopProfile.getGSTIN() != null && shopProfile.getGSTIN().length() > 1) {
                cstTIN = "GSTIN : " + shopProfile.getGSTIN();
            }

            // Only the first bank is formatted here; the footer reads a second bank straight from
            // the profile.
            if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 0) {
                bankName = "Bank Name : " + shopProfile.getBanks().get(0).getBankName();
                accountNum = "Account No. : " + shopProfile.getBanks().get(0).getAccountNum();
                branch = "Branch : " + shopProfile.getBanks().get(0).getBranchName();
                ifsCode = "IFS code : " + shopProfile.getBanks().get(0).getIfsCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds rowDataList from a title row, item rows split into pages, empty filler rows and a
     * final subtotal row, and records each taxed item in the tax maps. Every non-empty row has 15
     * cells in the order of the titles, and generateDetail relies on that order to place cell j at
     * textC[j].
     */
    private void createHeaderAndData() {
        List<ItemSale> listItems = sale.getItems();

        // Trailing spaces in the titles survive drawing, because createContentHeader does not
        // trim, so they shift these right-aligned titles left of their anchors.
        String[] columArr = {"#", "Item Name", "HSN    ", "Qty ", "Per  ", "Rate   ", "Total   ", "Discount", "Value ", "Rate % ", "Amount", "Rate %", "Amount", "Rate %", "Amount"};
        this.columArr = columArr;

        // The local array is the same object as the field, so this also blanks the field's last
        // two titles; generateDetail draws a single Total title over that pair instead.
        if (isTotalColumnEnabled) {
            columArr[13] = "";
            columArr[14] = "";
        }

        ArrayList<String> singleRowData = new ArrayList<>();
        rowDataList.clear();

        int i = 0;
        //adding header
        for (i = 0; i < columArr.length; i++) {
            if (i == 2) {//hsn
                if (isHSNCodeEnabled) {
                    singleRowData.add(columArr[i]);
                } else {
                    singleRowData.add("");
                }
            } else {
                singleRowData.add(columArr[i]);
            }
        }
        rowDataList.add(singleRowData);

        //setup Tax Details map
        resetTaxDetailsMap();

        // IGST applies when GSTUtil judges the customer's state to need it. With no customer
        // address, the invoice uses CGST and SGST.
        boolean isIGST = false;
        if (customer.getAddress() != null) { //only for sale
            isIGST = GSTUtil.isIGST(customer.getAddress().getState());
        }

        float totalQty = 0;
        // A page takes TOTAL_ROWS rows: the column titles, TOTAL_ROWS - 2 item rows (then empty
        // filler lists), and a last row, which is the subtotal on the last page and empty before
        // it. Items beyond one page go on to the next, whose rows start with the titles again.
        int itemRows = Math.max(1, (listItems.size() + TOTAL_ROWS - 3) / (TOTAL_ROWS - 2)) * (TOTAL_ROWS - 2);
        for (i = 0; i <= itemRows; i++) { // last 1 row will be the sub-total row

            // The check skips i equal to itemRows, so the subtotal always stays on the last page.
            // With 10 items per page, i = 10 adds the empty row at list index 11 and the titles at
            // index 12, so index % TOTAL_ROWS is 0 for every title row and TOTAL_ROWS - 1 for
            // every page's last row.
            if (i > 0 && i < itemRows && i % (TOTAL_ROWS - 2) == 0) { // page full: its empty last row, then the titles
                rowDataList.add(new ArrayList<>());
                rowDataList.add(rowDataList.get(0));
            }
            singleRowData = new ArrayList<>();
            // Slots past the item count, apart from the subtotal, stay empty and act as fillers.
            if (i < listItems.size()) {
                singleRowData.add("" + (i + 1));
                singleRowData.add(listItems.get(i).getItemName());
                if (isHSNCodeEnabled) {
                    singleRowData.add(listItems.get(i).getHsnCode());
                } else {
                    singleRowData.add("");
                }
                totalQty = totalQty + listItems.get(i).getQty();
                singleRowData.add(NumberUtil.getQtyString(listItems.get(i).getQty()));
                singleRowData.add(listItems.get(i).getPer().toLowerCase());
                singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getRate()));
                singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getAmount()));
                // A zero or negative discount prints blank.
                if (listItems.get(i).getDiscValue() > 0) {
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getDiscValue()));
                } else {
                    singleRowData.add("  ");
                }

                //taxable value
                singleRowData.add(NumberUtil.getRsString(listItems.get(i).getTaxableValue()));
                //if gst is applicable; an IGST bill leaves the CGST pair blank like the SGST pair
                if (!isIGST && listItems.get(i).getGstRate() > 0) {
                    // CGST and SGST each take half the GST rate, so an 18% item shows a rate of 9
                    // in both rate cells.
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getGstRate() / 2.0));
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getcGST()));
                } else {
                    singleRowData.add("  ");
                    singleRowData.add("  ");
                }
                // The SGST pair depends only on the IGST choice. On a CGST/SGST invoice, a
                // zero-rate item therefore shows a zero SGST rate and amount while its CGST pair
                // is blank.
                if (!isIGST) {
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getGstRate() / 2.0));
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getsGST()));
                } else {
                    singleRowData.add("  ");
                    singleRowData.add("  ");
                }

                // With the Total column, cell 13 is blank and cell 14 holds taxable value plus
                // tax, for example 500 + 90 = 590. Otherwise an IGST invoice puts the full rate
                // and the IGST amount here.
                if (isTotalColumnEnabled) {
                    singleRowData.add("");
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getTaxableValue() + listItems.get(i).getTotalTax()));
                } else if (isIGST) {
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getGstRate()));
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getiGST()));
                } else {
                    singleRowData.add("  ");
                    singleRowData.add("  ");
                }

                //prepare tax details by slab
                if (listItems.get(i).getGstRate() > 0) {
                    // Only taxed items enter the slab summary; the rate, tax and taxable value are
                    // rounded to two decimals before they are summed.
                    addTaxEntryInTaxDetailsMap((double) NumberUtil.getValue2Digit(listItems.get(i).getGstRate()), NumberUtil.getValue2Digit(listItems.get(i).getTotalTax()), (double) NumberUtil.getValue2Digit(listItems.get(i).getTaxableValue()));
                }

            } else if (i == itemRows) {
                // Sub-Total Row

                singleRowData.add("");
                // The subtotal amounts come from the sale's own totals; only the quantity is
                // summed here, so items of 2 and 3.5 give 5.5.
                singleRowData.add("Subtotal");

                singleRowData.add("");//hsn
                singleRowData.add(NumberUtil.getQtyString(totalQty));//qty
                singleRowData.add("");//unit

                singleRowData.add("");//rate
                singleRowData.add("");//total
                singleRowData.add("");//discount
                singleRowData.add(NumberUtil.getRsString(sale.getTotalTaxableValue()));//taxable val

                singleRowData.add("");//rate
                singleRowData.add("" + NumberUtil.getRsString(sale.getTotalCGST()));

                singleRowData.add("");//rate
                singleRowData.add("" + NumberUtil.getRsString(sale.getTotalSGST()));

                singleRowData.add("");//rate

                if (isTotalColumnEnabled) { // if total column is enabled the IGST value will go to 'TOTAL' column
                    singleRowData.add("" + NumberUtil.getRsString(sale.getTotalTaxableValue() + sale.getTotalTax()));
                } else {
                    singleRowData.add("" + NumberUtil.getRsString(sale.getTotalIGST()));
                }
            }//end of if-else for subtotal row

            // Item, subtotal and filler rows are all added here; fillers are the empty lists
            // created at the top of the loop.
            rowDataList.add(singleRowData);
        }// end for loop
    }


    /**
     * Builds the one-line shop address with the phone number and splits it into strAddress1 and
     * strAddress2 by the same middle-space rule as the customer address. The fixed separators mean
     * the text is never empty.
     */
    private void setShopProfileData() {
        strAddress = "";
        shopName = shopProfile.getShopName();
        Address address = shopProfile.getAddress();
        strAddress = address.getBuildingArea().trim() + ", " + address.getCity().trim() + ", " + address.getState().trim() + "-" + address.getZipCode() + " Ph: " + shopProfile.getMobileNum();

        // split the address into two lines near the middle
        int length = strAddress.length();
        int n = length / 2;
        for (int i = length / 2; i < length; i++) { //first space after the middle
            if (strAddress.charAt(i) == ' ') {
                n = i;
                break;
            }
        }
        if ((n - length / 2) > 5) { //too far, look up to 5 chars before the middle
            for (int i = length / 2; i > (length / 2) - 5; i--) {
                if (strAddress.charAt(i) == ' ') {
                    n = i;
                    break;
                }
            }
        }
        System.out.println("+++++strAddress=" + strAddress);
        // Unlike the customer split, this always cuts after n; when n is the last character,
        // strAddress2 is empty.
        strAddress1 = strAddress.substring(0, n + 1).trim();
        strAddress2 = strAddress.substring(n + 1);

        // The note may be null, in which case the footer prints none.
        note = shopProfile.getInvoiceNote();
    }


    /**
     * Returns null when the file could not be written or the document could not be built; the
     * error is printed.
     */
    public File createPdf() {
        // Slashes are removed because they would act as path separators, and the current time in
        // milliseconds follows, so "INV/12" gives Invoice_INV12_, then the millisecond count and
        // ".pdf".
        String fileNumber = sale.getInvoiceNum();
        fileNumber = fileNumber.replace("/", "");

        pdfName = "Invoice_" + fileNumber + "_" + new Date().getTime() + ".pdf";

        File outputFile = new File(path, pdfName);
        try {
            // createNewFile returns false for an existing file, and FileOutputStream then
            // truncates it; either way the stream below writes the whole document.
            outputFile.createNewFile();
            FileOutputStream out = new FileOutputStream(outputFile);
            // Any failure while building the document arrives as an IOException, so it also leads
            // to the null return.
            createPDF(out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return outputFile;
    }


    /**
     * Fonts must exist before any drawing helper runs. The document starts at iText's default A4
     * size and is switched to A5 before opening for the full-A5 format. The margins are zero
     * because every element is placed at absolute coordinates.
     */
    private void createPDF(FileOutputStream out) throws IOException {
        Document doc = new Document();
        PdfWriter docWriter = null;
        initializeFonts();

        try {
            docWriter = PdfWriter.getInstance(doc, out);
            doc.addAuthor("Acme Billing");
            doc.addCreationDate();
            doc.addProducer();
            doc.addCreator("acmebilling.example");
            doc.addTitle("Invoice");

            if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                doc.setPageSize(PageSize.A5);
                System.out.println("+++++++++++setting page size A5");
            } else {
                System.out.println("+++++++++++setting page size A4");
            }

            doc.setMargins(0, 0, 0, 0);
            doc.open();

            PdfContentByte cb = docWriter.getDirectContent();

            // beginPage marks that the next row opens a page, so the fixed parts are drawn before
            // it. y is the baseline of the next row and drops one row height per row.
            boolean beginPage = true;
            int y = 0;
            for (int i = 0; i < rowDataList.size(); i++) {

                // on a new page, draw the layout, header and footer first
                if (beginPage) {
                    beginPage = false;
                    generateLayout(doc, cb);// generate the layout of the invoice
                    generateHeader(doc, cb);// set the values to header section.
                    generateFooter(doc, cb);// set the values to footer section

                    // Each page's first row, its column titles (see createHeaderAndData), is drawn
                    // at tableStartPoint + tableRowHeight.
                    y = tableStartPoint + tableRowHeight;
                }
                generateDetail(doc, cb, i, y); //pass index and the starting point of y
                y = y - tableRowHeight;

                // the page's table is full after TOTAL_ROWS rows
                if ((i + 1) % TOTAL_ROWS == 0 && i + 1 < rowDataList.size()) {
                    // A page breaks after every TOTAL_ROWS rows unless no rows remain, matching
                    // the page-sized blocks createHeaderAndData builds. The page number is printed
                    // only before a break, so the last page, and a one-page invoice, carries none.
                    printPageNumber(cb);
                    doc.newPage(); // break the page
                    beginPage = true;
                }
            }

        } catch (DocumentException dex) {
            // Any document or drawing failure is rethrown as IOException for createPdf, and the
            // finally block closes the document and the writer either way.
            throw new IOException(dex);
        } catch (Exception ex) {
            throw new IOException(ex);
        } finally {
            if (doc != null) {
                doc.close();
            }
            if (docWriter != null) {
                docWriter.close();
            }
        }
    }


    /**
     * Draws one page's grid as paths and strokes them once at the end. Each line sits lineMargin
     * right of a right-aligned cell anchor, so it marks that column's right edge. The bottom edge
     * lies TOTAL_ROWS - 1 row heights below the title row, on the rule generateDetail draws under
     * the page's last row.
     */
    private void generateLayout(Document doc, PdfContentByte cb) {

        try {
            cb.setLineWidth(1f);

            int y = 0;
            // y is the title row's baseline, as in createPDF.
            y = tableStartPoint + tableRowHeight;

            cb.setLineWidth(1f);
            // Height of the band above the title row that holds the group titles, which puts the
            // table's top edge at y + 2 × tableRowHeight - 8.
            int itemHeaderTopHeaderRow = tableRowHeight - rowPadding + 2;

            // Top of the receiver section, 4 × 15 + 12 = 72 points below the usable top.
            int customerDetailsStartY = yMaxUsing - (headTextMargingMax * 4 + headTextMargingMin);
            if (isTotalColumnEnabled) {
                // Rule under the group titles, running from the taxable column to the right
                // border. With the Total column it stops at the SGST amount's edge, so Total gets
                // no rule under a group title.
                cb.moveTo(textC[8] + lineMargin, y + tableRowHeight - rowPadding + 2);//Top Header Horizontal line
                cb.lineTo(textC[12] + lineMargin, y + tableRowHeight - rowPadding + 2);
            } else {
                cb.moveTo(textC[8] + lineMargin, y + tableRowHeight - rowPadding + 2);//Top Header Horizontal line
                cb.lineTo(xMaxUsing, y + tableRowHeight - rowPadding + 2);
            }

            cb.moveTo(xMinUsing, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);//horizontal line after Top section
            cb.lineTo(xMaxUsing, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);

            cb.moveTo(xMinUsing, customerDetailsStartY); //Receiver Section Top Horizontal line
            cb.lineTo(xMaxUsing, customerDetailsStartY); //Receiver Section Top Horizontal line

            cb.moveTo(xMinUsing, customerDetailsStartY - tableRowHeight + 2); // horizontal line below the receiver section title
            cb.lineTo(xMaxUsing, customerDetailsStartY - tableRowHeight + 2);

            cb.moveTo(xMinUsing, customerDetailsStartY); // left border
            cb.lineTo(xMinUsing, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2); // bottom section of item section

            // Right edge of the # column.
            cb.moveTo(textC[0] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// index # Column
            cb.lineTo(textC[0] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);

            // Right edge of the item name column, 37 points left of the HSN anchor. Without HSN
            // that anchor equals the quantity anchor, so this line moves right.
            cb.moveTo(textC[2] - 37 + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// item name
            cb.lineTo(textC[2] - 37 + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);// item name

            // The HSN column's right edge is drawn only when HSN is shown; otherwise the HSN and
            // quantity columns share one boundary.
            if (isHSNCodeEnabled) {
                cb.moveTo(textC[2] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// hsn code
                cb.lineTo(textC[2] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);// hsn code
            }

            // Right edge of the quantity column.
            cb.moveTo(textC[3] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// Quantity column
            cb.lineTo(textC[3] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//

            // Always 0, so the column indexes below are used as written.
            int gstColumnAdjustment = 0;
            // The line after the unit column is drawn in every case, and only its top changes.
            // With both consignee and transport panels it rises to the receiver section to split
            // receiver from consignee, and a second line after the CGST rate column splits
            // consignee from transport above the table.
            if ((!isPrintTransportDetails && isPrintConsigneeDetails) || (isPrintTransportDetails && !isPrintConsigneeDetails)) {
                System.out.println("Print either Consignee Details or Transport details");
                cb.moveTo(textC[4 - gstColumnAdjustment] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);
                cb.lineTo(textC[4 - gstColumnAdjustment] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//
            } else if (isPrintTransportDetails && isPrintConsigneeDetails) {
                System.out.println("Print both TransportEntity and ConsigneeEntity Details");
                // line from the customer section down to the sub total row
                cb.moveTo(textC[4 - gstColumnAdjustment] + lineMargin, customerDetailsStartY);
                cb.lineTo(textC[4 - gstColumnAdjustment] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);

                // divider between consignee and transport details
                cb.moveTo(textC[9 - gstColumnAdjustment] + lineMargin, customerDetailsStartY);
                cb.lineTo(textC[9 - gstColumnAdjustment] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);

            } else {
                System.out.println("Do not print both TransportEntity and ConsigneeEntity Details");
                cb.moveTo(textC[4] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);
                cb.lineTo(textC[4] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//
            }
            cb.moveTo(textC[5] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// rate column
            cb.lineTo(textC[5] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//

            // With exactly one of the two panels, the line after the total column rises to the
            // receiver section, because generateHeader then starts the right panel just after that
            // column.
            if ((!isPrintTransportDetails && isPrintConsigneeDetails) || (isPrintTransportDetails && !isPrintConsigneeDetails)) {
                cb.moveTo(textC[6] + lineMargin, customerDetailsStartY);//total column
                cb.lineTo(textC[6] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//
            } else {
                cb.moveTo(textC[6] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);//total column
                cb.lineTo(textC[6] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//
            }


            cb.moveTo(textC[7] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// Discount column
            cb.lineTo(textC[7] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//

            cb.moveTo(textC[8] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// Taxable Value column above table
            cb.lineTo(textC[8] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//

            // The lines between each tax pair's rate and amount start below the group-title band,
            // so CGST, SGST and IGST each span their pair.
            cb.moveTo(textC[9] + lineMargin, y + tableRowHeight - rowPadding + 2);// CGST column Header
            cb.lineTo(textC[9] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//

            cb.moveTo(textC[10] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// CGST Amount column
            cb.lineTo(textC[10] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//

            cb.moveTo(textC[11] + lineMargin, y + tableRowHeight - rowPadding + 2);// SGST column header
            cb.lineTo(textC[11] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//

            // The Total column draws only its left edge, merging the last two cells into one. With
            // neither Total nor IGST, no line is drawn here and the SGST amount runs to the right
            // border.
            if (isTotalColumnEnabled) {
                cb.moveTo(textC[12] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// Total column
                cb.lineTo(textC[12] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//
            } else if (isIGSTColumnEnabled) {
                cb.moveTo(textC[12] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);// IGST column
                cb.lineTo(textC[12] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//

                cb.moveTo(textC[13] + lineMargin, y + tableRowHeight - rowPadding + 2);// IGST Amount column
                cb.lineTo(textC[13] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);//
            }

            // Right border, then a single stroke draws every path added above.
            cb.moveTo(xMaxUsing, customerDetailsStartY);
            cb.lineTo(xMaxUsing, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2); // right border
            cb.stroke();

        } catch (Exception ex) {
            // If drawing fails, the error is printed and the page continues with its header,
            // footer and rows.
            ex.printStackTrace();
        }
    }

    /*
    Invoice Header Code Start
     */
    private void generateHeader(Document doc, PdfContentByte cb) {

        // Draws the heading, invoice number and date, the receiver panel on the left, and the
        // consignee and transport panels on the right. Rows sit at yMaxUsing - (45 + 12 × k), with
        // k counted separately for the left and right columns.
        try {

            String printShopName = shopName;
            String printAddress = strAddress;

            // Heading style 1 prints the shop name alone, 2 prints the name and address, and 3
            // prints the invoice title alone; any other number keeps the name and address. The
            // lines drawn are always strAddress1 and strAddress2, so printAddress only decides
            // whether they appear.
            int invoiceHeading = Integer.parseInt(keyService.getValule(Key.INVOICE_HEADING, "2")); // default as 2
            switch (invoiceHeading) {
                case 1: {
                    printShopName = shopName;
                    printAddress = "";
                    break;
                }
                case 2: {
                    printShopName = shopName;
                    printAddress = strAddress;
                    break;
                }
                case 3: {
                    printShopName = invoiceCenterText;
                    printAddress = "";
                    break;
                }
            }
            // on A5 shift the heading left when a GSTIN is printed
            int positionAdjustmentForA5Page = 0;
            if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                if (isTINNeedToPrint && ((gstinNumber != null && gstinNumber.length() > 1) || (cstTIN != null && cstTIN.length() > 1))) {
                    // A 50-point shift applied to the heading and address lines only; the invoice
                    // title keeps its centre.
                    positionAdjustmentForA5Page = 50;
                }
            }

            //logo
            if (isLogoEnabled) {
                // The logo bytes are decoded through ImageIcon and drawn near the top-left at 35%
                // scale. A decoding failure is printed and the header continues.
                if (shopProfile.getLogoPhoto() != null && shopProfile.getLogoPhoto().length > 0) {
                    try {
                        Image companyLogo = Image.getInstance(new ImageIcon(shopProfile.getLogoPhoto()).getImage(), null);
                        companyLogo.setAbsolutePosition(xMinUsing + 20, yMaxUsing - headTextMargingMin * 2 - 13);
                        companyLogo.scalePercent(35.0f);
                        companyLogo.setScaleToFitLineWhenOverflow(true);
                        doc.add(companyLogo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //shop name and address
            createHeadings(cb, xMaxUsing / 2 - positionAdjustmentForA5Page, yMaxUsing, printShopName, textTitle, 1, Constants.COLORS[invoiceHeaderFontColor]);
            // The shop name or title is centred on xMaxUsing / 2 in the header colour. The address
            // lines go 15 and 24 points below it, and an address of 2 characters or fewer counts
            // as absent.
            if (printAddress != null && printAddress.length() > 2) {
                createHeadings(cb, xMaxUsing / 2 - positionAdjustmentForA5Page, yMaxUsing - headTextMargingMax, strAddress1, textVerySmall, 1, Constants.COLORS[invoiceHeaderFontColor]);
                createHeadings(cb, xMaxUsing / 2 - positionAdjustmentForA5Page, yMaxUsing - headTextMargingMin * 2, strAddress2, textVerySmall, 1, Constants.COLORS[invoiceHeaderFontColor]);
            }
            int gstColumnAdjustment = 0;

            // Left rows start at k = 1 and right rows at k = 3, so the right panels' titles line
            // up with "Details of Receiver", the left column's third row.
            int topLetfRowCount = 1;
            int topLeftRowXStart = textC[0];

            int topRightRowCount = 3;
            int topRightRowXStart = textC[6 - gstColumnAdjustment] + 10;
            // With both panels, the consignee panel starts after the unit column and transport
            // moves further right. With one panel, it starts after the total column, matching the
            // lines in generateLayout.
            if (isPrintTransportDetails && isPrintConsigneeDetails) {
                topRightRowXStart = textC[4 - gstColumnAdjustment] + 10;
            } else {
                topRightRowXStart = textC[6 - gstColumnAdjustment] + 10;
            }

            //Invoice#
            createHeadings(cb, topLeftRowXStart, 2 + yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount)), invoiceNum, textNormal, 0);
            // The value call's post-increment lets label and value share k = 1 and moves the date
            // to k = 2. These first two rows sit 2 points higher than the rows below.
            createHeadingsNormalFont(cb, topLeftRowXStart + 44, 2 + yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount++)), invoiceID, textNormal, 0);

            //Date
            createHeadings(cb, topLeftRowXStart, 2 + yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount)), "Date : ", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart + 27, 2 + yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount++)), date, textNormal, 0);

            //TIN Info
            if (isTINNeedToPrint) {
                // The shop's GSTIN goes on the date row (k - 1 after the increment), on the right:
                // after the total column, or near the CGST rate column when both side panels are
                // shown.
                if (gstinNumber != null && gstinNumber.length() > 1) {
                    int tempX = topRightRowXStart;
                    if (isPrintTransportDetails && isPrintConsigneeDetails) {
                        tempX = textC[9 - gstColumnAdjustment] - 30;
                    }
                    createHeadings(cb, tempX, 2 + yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * ((topLetfRowCount - 1))), "GSTIN Number : ", textNormal, 0);
                    createHeadingsNormalFont(cb, tempX + 73, 2 + yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * ((topLetfRowCount - 1))), gstinNumber, textNormal, 0);
                }
            }

            //User Info
            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * topLetfRowCount++), "Details of Receiver (Billed To)", textNormal, 0);
            // The receiver title used k = 3 and advanced it, so from here each label and its value
            // share one k and the value call advances it.
            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * topLetfRowCount), "Name : ", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart + 33, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount++)), strCustomerName, textNormal, 0);

            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount)), "Address : ", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart + 41, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount++)), strCustomerAddress1, textNormal, 0);
            // The second address line takes a row of its own.
            createHeadingsNormalFont(cb, topLeftRowXStart + 41, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount++)), strCustomerAddress2, textNormal, 0);

            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount)), "State :", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart + 31, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount++)), strCustomerState, textNormal, 0);

            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount)), "State Code : ", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart + 53, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount++)), strCustomerStateCode, textNormal, 0);

            System.out.println("=============strCustomerTIN=" + strCustomerTIN);
            // The receiver's GSTIN row is printed whenever the switch is on, with an empty value
            // when the customer has none.
            if (isTINNeedToPrint) {
                createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount)), "GSTIN Number : ", textNormal, 0);
                createHeadingsNormalFont(cb, topLeftRowXStart + 71, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topLetfRowCount++)), strCustomerTIN, textNormal, 0);
            }

            // The consignee address is split by the same middle-space rule as the customer
            // address.
            String address = consignee.getAddress();
            String address1 = "";
            String address2 = "";

            // split the consignee address into two lines near the middle
            int length = address.length();
            int n = length / 2;
            for (int i = length / 2; i < length; i++) { //first space after the middle
                if (address.charAt(i) == ' ') {
                    n = i;
                    break;
                }
            }
            if ((n - length / 2) > 5) { //too far, look up to 5 chars before the middle
                for (int i = length / 2; i > (length / 2) - 5; i--) {
                    if (address.charAt(i) == ' ') {
                        n = i;
                        break;
                    }
                }
            }

            if (n + 1 < length) {
                address1 = address.substring(0, n + 1).trim();
                address2 = address.substring(n + 1);
            } else {
                address1 = address;
            }

            //consignee details
            if (isPrintConsigneeDetails) {
                // Same row pattern as the receiver panel, starting at k = 3 on the right.
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), "Details of Consignee (Shipped To)", textNormal, 0);
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount), "Name : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 33, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), consignee.getConsigneeName(), textNormal, 0);

                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount)), "Address : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 41, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), address1, textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 41, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), address2, textNormal, 0);

                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount)), "State :", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 31, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), consignee.getState(), textNormal, 0);

                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount)), "State Code : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 53, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), consignee.getStateCode(), textNormal, 0);

                if (isTINNeedToPrint) {
                    createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount)), "GSTIN Number : ", textNormal, 0);
                    createHeadingsNormalFont(cb, topRightRowXStart + 71, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), consignee.getGSTIN(), textNormal, 0);
                }
            }

            //TAX INVOICE
            createHeadings(cb, xMaxUsing / 2, yMaxUsing - (headTextMargingMax * 3 - 7), invoiceCenterText, textNormal, 1);

            //transport details
            if (isPrintTransportDetails) {
                // Alone, the transport panel takes the right column at k = 3. With the consignee
                // panel shown, k goes back to 3 and the panel moves after the CGST rate column,
                // beside the consignee.
                if (isPrintConsigneeDetails) {
                    topRightRowCount = 3;//reset to 3
                    topRightRowXStart = textC[9 - gstColumnAdjustment] + 10;
                }
                System.out.println("+++======displaying transport details");
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), "Transport Details", textNormal, 0);
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount)), "Packages : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 43, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), packages, textNormal, 0);

                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount)), "Transport : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 43, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), transport, textNormal, 0);

                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount)), "LR No.:", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 40, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), LRNum, textNormal, 0);

                // The last three labels are printed without values.
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), "Date & Time of Supply : ", textNormal, 0);
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), "Veh.No : ", textNormal, 0);
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + headTextMargingMin * (topRightRowCount++)), "Place of Supply : ", textNormal, 0);
            }

        } catch (Exception ex) {
            // An exception stops the header for this page at that point; it is printed and the
            // footer and rows are still drawn.
            ex.printStackTrace();
        }
    }

    /*
   Invoice Footer Code Start
     */
    private void generateFooter(Document doc, PdfContentByte cb) {

        // Draws the footer downward from footerStart, bottomTextMargingMin points per row. The
        // left column, counted by bottomLeftRowCount, holds the tax summary, previous balance,
        // amount in words and bank details. The right column, counted by rowCount, holds the
        // totals and signature, with the note placed below. It runs for every page, so each page
        // repeats the totals.
        int y = footerStart;
        int rowCount = 1; //initial
        // Moves the right-side labels 40 points right on A4 formats and 30 points left on full A5.
        int extraSpace = 40;
        if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
            extraSpace = -30;
        }

        try {

            rowCount = 0; //for table row count
            int bottomLeftRowCount = 0; //for table left row count

            //Tax Details are here
            boolean isTaxDetialsNeedToPrint = Boolean.parseBoolean(keyService.getValule(Key.TAX_DETAILS, "true"));
            // The summary is split at the "!!" marker, which comes before the fourth slab, and the
            // second line is indented 40 points.
            if (isTaxDetialsNeedToPrint) {
                String[] arr = taxDetails.split("!!");
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), arr[0], 0, textNormal, false);
                bottomLeftRowCount++;
                if (arr.length > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + 40, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), arr[1], 0, textNormal, false);
                    bottomLeftRowCount++;
                }
            }

            // The previous balance takes the row after the tax summary lines without advancing the
            // count, so the amount in words starts on the row below it.
            if (isPreviousBalanceNeedToPrint) {
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), "Previous Balance :", 0, textNormal, false);
                    createContent(cb, xMinUsing + outerColsPadding + 75, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), openingBalance, 0, textNormal, false);

                } else {
                    createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), "Previous Balance :", 0, textNormal, false);
                    createContent(cb, xMinUsing + outerColsPadding + 75, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), openingBalance, 0, textNormal, false);
                }
            }

            //Bill Amount in Words
            String billAmountInWords = "Bill Amount in words:" + Util.covertNumberToWords(totalAmount);

            // The words come from the numeric net amount, not the formatted string.
            if (billAmountInWords != null && billAmountInWords.trim().length() > 0) {
                //split into two line
                int length = billAmountInWords.length();
                // The break falls near character 90 on A4 and 50 on full A5, 10 fewer with the
                // large font. The cut goes at the first space at or after that point. If there is
                // none and more than 5 characters follow, a space up to 4 characters earlier is
                // used; otherwise the text is cut at that point.
                int n = 90;
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    n = 50;
                }
                if (invoiceFontSize == 3) {
                    n = n - 10;
                }
                for (int i = n; i < length; i++) { //first space after n
                    if (billAmountInWords.charAt(i) == ' ') {
                        n = i;
                        break;
                    }
                }
                if ((length - n) > 5) { //more than 5 chars left, look up to 5 chars back
                    for (int i = n; i > (n - 5); i--) {
                        if (billAmountInWords.charAt(i) == ' ') {
                            n = i;
                            break;
                        }
                    }
                }

                String line1 = "", line2 = "";

                // Text no longer than the break point stays on one line.
                if (n < length) {
                    line1 = billAmountInWords.substring(0, n + 1).trim();
                } else {
                    line1 = billAmountInWords;
                }

                if (n + 1 < length) { // if greter then only assign
                    line2 = billAmountInWords.substring(n + 1);
                }

                // The second line is capped at n characters followed by "...", and any further
                // text is dropped.
                if (line2.length() > n) {
                    line2 = line2.subSequence(0, n) + "...";
                }

                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount), line1, 0, textNormal, false);
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount), line2, 0, textNormal, false);
            }

            //adjusting row for extra
            if (Util.invoiceType != Constants.INVOICE_TYPE_A4_HALF_PAGE) {
                // Formats other than half page leave one blank row before the bank details.
                bottomLeftRowCount++;
            }

            //bank details
            if (isBankDetailsNeedToPrint) {
                // The second bank's values go 160 points right of the first on the same rows,
                // without labels.
                int bank2StartPoint = 160;
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    bank2StartPoint = 160;
                }

                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount), "Bank Details:", 0, textVerySmall, true);
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount), bankName, 0, textVerySmall, false);
                if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), shopProfile.getBanks().get(1).getBankName(), 0, textVerySmall, false);
                }
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount), accountNum, 0, textVerySmall, false);
                if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), shopProfile.getBanks().get(1).getAccountNum(), 0, textVerySmall, false);
                }
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount), branch, 0, textVerySmall, false);
                if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), shopProfile.getBanks().get(1).getBranchName(), 0, textVerySmall, false);
                }
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount), ifsCode, 0, textVerySmall, false);
                if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount), shopProfile.getBanks().get(1).getIfsCode(), 0, textVerySmall, false);
                }
            } else {
                bottomLeftRowCount = bottomLeftRowCount + 5;
            }

            //right side bottom
            createContent(cb, xMaxUsing / 2 + 150 + extraSpace, y - bottomTextMargingMin * rowCount, gstLable, 2, textNormal, false);
            // Right-side totals are right-aligned, one row each, starting at footerStart: labels
            // end at xMaxUsing / 2 + 150 + extraSpace and values at the right edge.
            createContent(cb, xMaxUsing - outerColsPadding, y - bottomTextMargingMin * (rowCount), gstAmount, 2, textNormal, false);

            rowCount++;
            createContent(cb, xMaxUsing / 2 + 150 + extraSpace, y - bottomTextMargingMin * (rowCount), "Charges", 2, textNormal, false);
            createContent(cb, xMaxUsing - outerColsPadding, y - bottomTextMargingMin * (rowCount), charges, 2, textNormal, false);

            rowCount++;
            // With no round-off, the total moves up into this row.
            if (isRoundOff) {
                createContent(cb, xMaxUsing / 2 + 150 + extraSpace, y - bottomTextMargingMin * (rowCount), "Round Off", 2, textNormal, false);
                createContent(cb, xMaxUsing - outerColsPadding, y - bottomTextMargingMin * (rowCount), roundOff, 2, textNormal, false);
                rowCount++;
            }

            createContent(cb, xMaxUsing / 2 + 150 + extraSpace, y - bottomTextMargingMin * (rowCount), "Total Amount", 2, textNormal, true);
            createContent(cb, xMaxUsing - outerColsPadding, y - bottomTextMargingMin * (rowCount), strTotalAmount, 2, textNormal, true);

            // rowCount is now 3, or 4 with a round-off row, and the signature and note are placed
            // relative to it.
            rowCount++;
            //signature block
            int rowCountForSignDetails = 4;
            // The signature text starts 4 rows below that, followed by the optional authority name
            // and then the shop name. The shop name is left out once a long note has been drawn.
            int rowCountForSign = rowCountForSignDetails;
            if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + rowCountForSignDetails++), invoiceSignatureText, 1, textNormal, false);
                if (isSignAuthorityNameEnabled && signAuthorityName != null && signAuthorityName.trim().length() > 0) {
                    createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + rowCountForSignDetails++), signAuthorityName, 1, textNormal, false);
                }
                if (isShopNameEnabled && !isLongTextNoteEnabled) {
                    createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + rowCountForSignDetails++), shopName, 1, textNormal, false);
                }
            } else {
                createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + rowCountForSignDetails++), invoiceSignatureText, 1, textNormal, false);
                if (isSignAuthorityNameEnabled && signAuthorityName != null && signAuthorityName.trim().length() > 0) {
                    createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + rowCountForSignDetails++), signAuthorityName, 1, textNormal, false);
                }
                if (isShopNameEnabled && !isLongTextNoteEnabled) {
                    createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + rowCountForSignDetails++), shopName, 1, textNormal, false);
                }
            }

            // The signature image sits at the signature text's row, raised 6 points, at 25% scale.
            // An exception here ends the footer for this page before the note.
            boolean isPrintSign = Boolean.parseBoolean(keyService.getValule(Key.SIGN, "true"));
            if (shopProfile.getSignPhoto() != null && isPrintSign) {
                if (shopProfile.getSignPhoto().length > 0) {
                    Image myImg = Image.getInstance(new ImageIcon(shopProfile.getSignPhoto()).getImage(), null);
                    myImg.setAlignment(Element.ALIGN_CENTER);
                    if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                        myImg.setAbsolutePosition(xMaxUsing / 2 + 130 + extraSpace, y - (bottomTextMargingMin * (rowCount + rowCountForSign) - 6));
                    } else {
                        myImg.setAbsolutePosition(xMaxUsing / 2 + 130 + extraSpace, y - (bottomTextMargingMin * (rowCount + rowCountForSign) - 6));
                    }
                    myImg.scalePercent(25.0f);
                    doc.add(myImg);
                }
            }


            /*
                Invoice Note
             */
            int bottomLeftRowCountTemp = 6;
            // The note row is 6 rows below the totals (5 on half page), plus one when a note is
            // printed. On a full page without round-off that is rowCount 3 + 7 = 10, so "NOTE:"
            // sits 10 × 10 + 9 = 109 points below footerStart.
            if (Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE) {
                bottomLeftRowCountTemp = 5;
            }

            if (isNoteNeedToPrint && note != null && note.trim().length() > 0) {

                bottomLeftRowCountTemp++;
                // A note already found long on an earlier page moves up two rows. A note over 230
                // characters on this page moves up one row and switches to the long layout.
                if(isLongTextNoteEnabled){ //already enabled
                    bottomLeftRowCountTemp = bottomLeftRowCountTemp - 2; //shifted up 2 lines
                }else
                if(note.length()>230){
                    bottomLeftRowCountTemp--; //shifted up 1 line
                    isLongTextNoteEnabled = true;
                }
                createHeadings(cb, xMinUsing + rowPadding, y - (bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp) + ((rowPadding + rowPadding / 2))), "NOTE:", textVerySmall, 0, Constants.COLORS[invoiceNoteFontColor]);

                //text
                int length = note.length();
                System.out.println("+++++++++++++++note length=" + note.length());
                // The break point is 165 characters on A4 and 100 on full A5, 25 fewer with the
                // large font, then moved to a space by the same rule as the amount in words.
                int n = 165;
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    n = 100;
                }
                if (invoiceFontSize == 3) {
                    n = n - 25;
                }
                for (int i = n; i < length; i++) { //first space after n
                    if (note.charAt(i) == ' ') {
                        n = i;
                        break;
                    }
                }
                if ((length - n) > 5) { //more than 5 chars left, look up to 5 chars back
                    for (int i = n; i > (n - 5); i--) {
                        if (note.charAt(i) == ' ') {
                            n = i;
                            break;
                        }
                    }
                }

                // Newlines become spaces after the split point is found; one character replaces
                // one, so the indexes stay valid.
                note = note.replaceAll("\n", " ");
                String note1 = "", note2 = "";

                if (n + 1 < length) { // if greter then only assign
                    note1 = note.substring(0, n + 1).trim();
                    note2 = note.substring(n + 1);
                } else
                    note1 = note;

                // A short note prints as two lines, and the second is not capped.
                if(!isLongTextNoteEnabled) {
                    createContent(cb, 30 + xMinUsing + rowPadding, y - (bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp++) + ((rowPadding + rowPadding / 2))), note1, 0, textVerySmall, false, Constants.COLORS[invoiceNoteFontColor]);
                    createContent(cb, 30 + xMinUsing + rowPadding, y - (bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp++) + ((rowPadding + rowPadding / 2))), note2, 0, textVerySmall, false, Constants.COLORS[invoiceNoteFontColor]);
                }else{ //display complete note in fixed-width lines
                    // The long layout cuts the note into fixed chunks of n characters, n being the
                    // adjusted break point, ignoring word boundaries. For 400 characters and n =
                    // 168 that gives 400 / 168 + 1 = 3 rows: 0–168, 168–336 and 336–400. The
                    // nStart check stops an empty chunk when the length is a multiple of n.
                    int numOfRow = (note.length() / n) + 1;
                    String text = "";
                    for (int i = 0, nStart = 0, nEnd = 0; i < numOfRow && nStart < note.length(); i++, nStart = nEnd) {
                        nEnd = nStart + n;
                        if (nEnd > note.length()) {
                            text = note.substring(nStart);
                        } else {
                            text = note.substring(nStart, nEnd);
                        }
                        createContent(cb, 30 + xMinUsing + rowPadding, y - (bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp++) + ((rowPadding + rowPadding / 2))), text, 0, textVerySmall, false, Constants.COLORS[invoiceNoteFontColor]);
                    }
                }
            }

        } catch (Exception ex) {
            // Any failure ends the footer for this page; it is printed and the rows are still
            // drawn.
            ex.printStackTrace();
        }
    }

    /*
    Invoice Detail Code Start
    */
    private boolean generateDetail(Document doc, PdfContentByte cb, int index, int y) {

        // Draws row index of rowDataList at baseline y, cell j at textC[j]. The row's place on its
        // page comes from index % TOTAL_ROWS: 0 is the title row and TOTAL_ROWS - 1 is the page's
        // last row, and both are bold.
        boolean isExtraRowUsed = false;

        boolean isBold = false;
        if (index % TOTAL_ROWS == 0 || index % TOTAL_ROWS == TOTAL_ROWS - 1) {// bold for first row(header) and last row (subtotal) of a page
            isBold = true;
        }

        try {

            ArrayList<String> singleRowData = rowDataList.get(index); // get single row data
            // Empty filler rows draw no text but still reach the rule check below.
            if (singleRowData != null && singleRowData.size() > 0) { //filler rows have no data
                int alignment = 0;

                int size = textNormal;
                // Every non-empty row built by createHeaderAndData has 15 cells, so table text
                // uses textSmall.
                if (singleRowData.size() > 8) {
                    size = textSmall;
                }

                int numberOfCols = singleRowData.size();

                // Without IGST or Total, only the first 13 cells are drawn, and init's layout then
                // puts the SGST amount at the right edge.
                if (!isTotalColumnEnabled && !isIGSTColumnEnabled) {
                    numberOfCols = numberOfCols - 2; // not using igst and total columns
                }

                for (int j = 0; j < numberOfCols; j++) {

                    //decide alignment
                    if (j == 1) {
                        // The item name is left-aligned at its anchor, and every other cell is
                        // right-aligned so numbers line up on the column's right edge.
                        alignment = 0;
                    } else {
                        alignment = 2;
                    }

                    // Titles of cells 0 to 7 are raised half a row, centring them in the two-line
                    // band. From cell 8 on, the cell title stays on the baseline and a group title
                    // sits near the top of the band.
                    if (index % TOTAL_ROWS == 0) {// column header row
                        if (j == 1) { //name
                            createContentHeader(cb, textC[j], y + tableRowHeight / 2, singleRowData.get(j), alignment, size, isBold);
                        } else if (j <= 7) { // for 0-7 including name/item
                            createContentHeader(cb, textC[j], y + tableRowHeight / 2, singleRowData.get(j), alignment, size, isBold);
                        }
                        else { // columns 8 onwards get a group title above the column title
                            int titleDrop = 2;
                            // Group titles are right-aligned 13 points past the pair's rate
                            // anchor, so they end 13 points into the pair's amount column.
                            int titleIndent = 13; //offset for the tax group titles
                            switch (j) {
                                case 8: // taxable value
                                    createContentHeader(cb, textC[j], y + tableRowHeight - titleDrop, "Taxable", alignment, size, isBold);
                                    break;
                                case 9: // cgst
                                    createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight - titleDrop, "CGST", alignment, size, isBold);
                                    break;
                                case 11: // sgst
                                    createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight - titleDrop, "SGST", alignment, size, isBold);
                                    break;
                                case 13: //igst
                                    // With the Total column, the title drops to mid-band, because
                                    // no rate or amount titles sit under it.
                                    if (isTotalColumnEnabled) {
                                        createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight / 2, "Total", alignment, size, isBold);
                                    } else {
                                        createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight - titleDrop, "IGST", alignment, size, isBold);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            createContentHeader(cb, textC[j], y, singleRowData.get(j), alignment, size, isBold);
                        }

                    } else { // row 1st (not header) onwards
                        if (j == 1) { //for item name column
                            String text = singleRowData.get(j);
                            // Names of 20 or more characters are cut after 20 characters, and the
                            // rest goes half a row lower. "Stainless Steel Bowl Large" prints
                            // "Stainless Steel Bowl" and then "Large", with the leading space
                            // trimmed.
                            if (text != null && text.length() >= 20) { //split into two lines
                                createContent(cb, textC[j], y, text.substring(0, 20), alignment, size, isBold);
                                createContent(cb, textC[j], y - tableRowHeight / 2, text.substring(20), alignment, size, isBold);
                            } else {
                                createContent(cb, textC[j], y, text, alignment, size, isBold);
                            }
                        } else {
                            createContent(cb, textC[j], y, singleRowData.get(j), alignment, size, isBold);
                        }
                    }//end of if-else

                    System.out.println(index + " " + j + "Added+++++singleRowData.get(j)=" + singleRowData.get(j));

                }//end of for loop for each col in row

            }//end of if
            cb.setLineWidth(1.0f);
            // On each page, row TOTAL_ROWS - 2 is the row above the subtotal and TOTAL_ROWS - 1 is
            // the subtotal itself, so this rules a line above and below the subtotal. Row 0 gets
            // the line under the column titles. Empty filler rows also reach this check.
            if (index % TOTAL_ROWS == 0 || index % TOTAL_ROWS > (TOTAL_ROWS - 3)) { // adding horizontal lines after 1st row(header) and for the last 2 rows i.e. subtotal
                cb.moveTo(xMinUsing, y - rowPadding + 2);
                cb.lineTo(xMaxUsing, y - rowPadding + 2);
                cb.stroke();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isExtraRowUsed;
    }
    /*
     Set Heading for the Invoice
      */

    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size) {
        // Bold text with its left end at x, trimmed; null prints as empty.
        cb.beginText();
        cb.setFontAndSize(bfBold, size);
        cb.setTextMatrix(x, y);
        if (text == null) {
            text = "";
        }
        cb.showText(text.trim());
        cb.endText();
    }
    /*
      Set Heading for the Invoice with Alignment type
       */

    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align) {

        // Bold, trimmed text aligned at x by align, where iText uses 0 for left, 1 for centre and
        // 2 for right. The text matrix is set too, but showTextAligned positions the text itself.
        cb.beginText();
        cb.setFontAndSize(bfBold, size);
        cb.setTextMatrix(x, y);
        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0);
        cb.endText();
    }

    /**
     * Coloured bold text through ColumnText, which writes its own text block, so no
     * beginText/endText pair is needed; the text is not trimmed.
     */
    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align, BaseColor color) {
        Font textFont = new Font(bfBold);
        textFont.setColor(color);
        textFont.setSize(size);
        Chunk textAsChunk = new Chunk(text, textFont);
        ColumnText.showTextAligned(cb, align, new Phrase(textAsChunk), x, y, 0);
    }

    /**
     * Coloured version of createContent in bold or regular; null prints as empty and the text is
     * not trimmed.
     */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align, int size, boolean isBold, BaseColor color) {
        Font textFont;
        if (isBold) {
            textFont = new Font(bfBold);
        } else {
            textFont = new Font(bf);
        }
        if (text == null) {
            text = "";
        }
        textFont.setColor(color);
        textFont.setSize(size);
        Chunk textAsChunk = new Chunk(text, textFont);
        ColumnText.showTextAligned(cb, align, new Phrase(textAsChunk), x, y, 0);
    }

    /*
      Create the normal font for the text matter
       */
    private void createHeadingsNormalFont(PdfContentByte cb, float x, float y, String text, int size, int align) {

        // Regular-font counterpart of the aligned createHeadings, used for the values that follow
        // bold labels.
        cb.beginText();
        cb.setFontAndSize(bf, size);
        cb.setTextMatrix(x, y);
        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0);

        cb.endText();
    }

    /**
     * Page numbers count from 1 and sit at the fixed point 570 by 25, right-aligned, whatever the
     * page size.
     */
    private void printPageNumber(PdfContentByte cb) {

        cb.beginText();
        cb.setFontAndSize(bfBold, 8);
        cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, "Page No. " + (pageNumber + 1), 570, 25, 0);
        cb.endText();
        pageNumber++;

    }

    /*
    Display Invoice Content's
 */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align) {
        // Regular 8-point text, trimmed; null prints as empty.
        cb.beginText();
        cb.setFontAndSize(bf, 8);
        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0);
        cb.endText();
    }

    /**
     * Table and footer text in bold or regular at the given size, trimmed; null prints as empty.
     */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align, int size, boolean isBold) {
        cb.beginText();
        if (isBold) {
            cb.setFontAndSize(bfBold, size);
        } else {
            cb.setFontAndSize(bf, size);
        }
        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0);
        cb.endText();
    }

    /**
     * Like createContent but without trimming, so the padding spaces in the column titles are
     * kept.
     */
    private void createContentHeader(PdfContentByte cb, float x, float y, String text, int align, int size, boolean isBold) {
        cb.beginText();
        if (isBold) {
            cb.setFontAndSize(bfBold, size);
        } else {
            cb.setFontAndSize(bf, size);
        }
        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text, x, y, 0);
        cb.endText();
    }

    /**
     * Standard Helvetica faces with the Cp1252 encoding, not embedded, so no font file is needed.
     * A failure is printed and the fonts stay unset.
     */
    private void initializeFonts() {

        try {
            bfBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, "Cp1252", false);
            bf = BaseFont.createFont(BaseFont.HELVETICA, "Cp1252", false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fresh maps for a new set of rows; createHeaderAndData calls this before adding items.
     */
    public void resetTaxDetailsMap() {
        taxDetailsMap = new HashMap<>();
        taxableValueMap = new HashMap<>();
    }

    /**
     * Adds a tax amount to its rate's slab, creating the maps if absent; this variant leaves the
     * taxable value map unchanged.
     */
    public void addTaxEntryInTaxDetailsMap(Double totalTaxRate, Double totalTaxAmount) {
        totalTaxRate = NumberUtil.getValue2Digit(totalTaxRate);
        totalTaxAmount = NumberUtil.getValue2Digit(totalTaxAmount);

        if (taxDetailsMap == null) {
            taxDetailsMap = new HashMap<>();
            taxableValueMap = new HashMap<>();
        }
        if (taxDetailsMap.containsKey(totalTaxRate)) {
            double prevValue = taxDetailsMap.get(totalTaxRate);
            double newValue = prevValue + totalTaxAmount;
            taxDetailsMap.put(totalTaxRate, newValue);
        } else {
            taxDetailsMap.put(totalTaxRate, totalTaxAmount);
        }
    }

    /**
     * Rate, tax and taxable value are rounded to two decimals, and a new rate enters both maps
     * together. Two 18% items with tax 90 and 36 on taxable values 500 and 200 leave 126 and 700
     * under the key 18.
     */
    public void addTaxEntryInTaxDetailsMap(Double totalTaxRate, Double totalTaxAmount, Double taxableValue) {
        totalTaxRate = NumberUtil.getValue2Digit(totalTaxRate);
        totalTaxAmount = NumberUtil.getValue2Digit(totalTaxAmount);
        taxableValue = NumberUtil.getValue2Digit(taxableValue);

        if (taxDetailsMap == null) {
            taxDetailsMap = new HashMap<>();
            taxableValueMap = new HashMap<>();
        }
        if (taxDetailsMap.containsKey(totalTaxRate)) {
            //prev tax value
            double prevValue = taxDetailsMap.get(totalTaxRate);
            double newValue = prevValue + totalTaxAmount;
            taxDetailsMap.put(totalTaxRate, newValue);

            //prev taxable value
            double prevTaxableValue = taxableValueMap.get(totalTaxRate);
            double newTaxableValue = prevTaxableValue + taxableValue;
            taxableValueMap.put(totalTaxRate, newTaxableValue);
        } else {
            taxDetailsMap.put(totalTaxRate, totalTaxAmount);
            taxableValueMap.put(totalTaxRate, taxableValue);
        }
    }

    /**
     * Formats each slab as "tax (rate%)" joined by " + ", in HashMap iteration order, which has no
     * defined sequence. Removing through the iterator empties the map, so a second call returns an
     * empty string.
     */
    public String getTaxDetailsMapString() {
        Iterator it = taxDetailsMap.entrySet().iterator();
        String str = "";
        while (it.hasNext()) {
            Map.Entry<Double, Double> pair = (Map.Entry) it.next();
            if (str != null && str.trim().length() > 0) {
                str = str + " + ";
            }
            str = str + NumberUtil.getRsString(pair.getValue()) + " (" + NumberUtil.getRsString(pair.getKey()) + "%)";
            it.remove(); // avoids a ConcurrentModificationException
        }
        return str;
    }

    /**
     * Like getTaxDetailsMapString, but adds "% of" the slab's taxable value and puts "!!" before
     * the separator of the fourth slab. With four slabs A to D the text reads A + B + C!! + D,
     * which the footer splits into two lines, the second starting with "+". Only taxDetailsMap is
     * emptied.
     */
    public String getGSTTaxDetailsMapString() {
        Iterator it = taxDetailsMap.entrySet().iterator();
        String str = "";
        int count = 1;
        while (it.hasNext()) {
            Map.Entry<Double, Double> pair = (Map.Entry) it.next();
            if (str != null && str.trim().length() > 0) {
                count++;
                if (count == 4) str = str + "!!"; // line break marker for the footer
                str = str + " + ";
            }
            str = str + NumberUtil.getRsString(pair.getValue()) + " (" + NumberUtil.getRsString(pair.getKey()) + "% of " + NumberUtil.getRsString(taxableValueMap.get(pair.getKey())) + ")";
            it.remove(); // avoids a ConcurrentModificationException
        }
        return str;
    }


}
