/*
 * Builds a GST estimate as a PDF with iText, placing every rule and piece of text at absolute page
 * coordinates. The constructor prepares all data in a fixed order: print options from
 * KeyValueService, then the column edges and font sizes that depend on them, then the shop's
 * address lines, then the customer fields, totals, table rows and the per-rate tax summary.
 * createPdf then writes a timestamped file under ./PDF_XLS_files/Estimate and walks rowDataList
 * one page at a time, drawing the grid, top section and footer before each page's rows. The layout
 * fields are derived once from Util.invoiceType when the object is built. textC holds the edge of
 * each of the 15 table columns and is shared by the layout, header and row drawing.
 */
package com.app.vs.software.manageanybusiness.estimate;

import com.app.vs.software.manageanybusiness.model.Address;
import com.app.vs.software.manageanybusiness.model.Consignee;
import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.ItemEstimate;
import com.app.vs.software.manageanybusiness.model.NewEstimate;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.util.Constants;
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

public class GeneratePdfEstimate {

    private final ShopProfile shopProfile;
    private final Customer customer;
    private final NewEstimate estimate;
    private final KeyValueService keyService;
    private int invoiceType = Util.invoiceType;

    public final String DEFAULT_STORAGE_LOCATION = "./PDF_XLS_files/";
    /**
     * Output folder for createPdf; setValues points it at the Estimate subfolder that init
     * creates.
     */
    protected String path = DEFAULT_STORAGE_LOCATION;
    //layout depend related attributes
    protected int TOTAL_ROWS = ((Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE) ? Constants.NUMBER_OF_ROWS_FOR_A4_HALF_PAGE_GST : Constants.NUMBER_OF_ROWS_FOR_A4_FULL_PAGE_GST) + 2;
    /**
     * Holds TOTAL_ROWS lists a page: the header at index 0, then the item slots, then the Subtotal
     * row (empty before the last page) last. TOTAL_ROWS is 5 + 2 when Util.invoiceType is 1 and
     * 32 + 2 otherwise. The 2 extra rows are the header and the Subtotal row.
     */
    protected ArrayList<ArrayList<String>> rowDataList = new ArrayList<ArrayList<String>>();

    public  static final int ACTION_TYPE_PRINT = 1;
    public  static final int ACTION_TYPE_SAVE = 2;
    public  static final int ACTION_TYPE_SHARE = 3;
    int actionType = -1;

    String pdfName;
    /**
     * Starts false and is set by generateFooter when it draws a note longer than 230 characters;
     * the value then carries into the footers of later pages, where the shop name under the
     * signature is left out and the note is printed in fixed-width chunks.
     */
    private boolean isLongTextNoteEnabled;
    protected boolean isInvoiceLanguageEnglish = true;
    String shopName = "";
    String strAddress = "";
    private BaseFont bfBold;
    private BaseFont bf;

    /**
     * Counts the pages printPageNumber has already numbered; it prints pageNumber + 1 and then
     * increments it.
     */
    private int pageNumber = 0;

    public final int xMax = Util.xMax;
    public final int yMax = Util.yMax;
    public final int yMin = Util.yMin;
    public final int extraAdjustmentForF4HalfPage = Util.extraAdjustmentForF4HalfPage;

    /**
     * Instance fields are initialised top to bottom, so each derived layout value below has to
     * stay declared after the values it reads, and all of them are fixed once the object is built.
     */
    public int pageMargin = 15;//In points
    //x value indicates horizontal axis, length of the page
    //y values indicate vertical axis, height of the page
    public int xMaxUsing = xMax - pageMargin;
    /**
     * The top edge keeps two margins (30 points with pageMargin 15) and the other edges keep one.
     */
    public int yMaxUsing = yMax - pageMargin * 2;
    public int xMinUsing = pageMargin;
    public int yMinUsing = yMin + pageMargin;

    public int headTextMargingMin = 12;// for the 1st line
    public int headTextMargingMax = 15;// for any other line

    public int bottomTextMargingMin = 10;// for the 1st line
    public int bottomTextMargingMax = 15;// for any other line


    public int textTitle =15;
    public int textNormal =9;
    public int textSmall =8;
    public int textVerySmall =8;
    public int textLarge = 11;

    public int topSectionHeight = (Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE) ? 179 : 185;
    public int bottomSectionHeight = (Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE) ? 145 : 145;

    public int pageUsableHeight = yMaxUsing - yMinUsing;

    /**
     * Integer division drops any remainder, and every row on a page gets this same height. For
     * example, a usable height of 800 with sections of 185 and 145 and TOTAL_ROWS of 34 gives 470
     * / 34 = 13, plus the half-page adjustment.
     */
    public int tableRowHeight = (pageUsableHeight - topSectionHeight - bottomSectionHeight) / TOTAL_ROWS + extraAdjustmentForF4HalfPage;
    public int rowPadding = 6;// for table's first row
    public int lineMargin = 3;

    /**
     * Reference point for row positions: createPDF draws a page's header row at tableStartPoint +
     * tableRowHeight and every later row one tableRowHeight lower.
     */
    public int tableStartPoint = yMaxUsing - topSectionHeight - 8;
    public int outerColsPadding = 4;// used for right and left side of the page
    //columns for Detail section
    //#	Name of Product / Service	HSN	Qty	Per	Rate	Amount	Discount	Value	Rate %	Amount	Rate %	Amount	Rate %	Amount
    public int textC[] = {
                    xMinUsing + outerColsPadding * 2, //0 Si No
                    33, //1 Name
                    165, //2 HSN
                    190, //3 Qty
                    215, //4 Per
                    250, //5 Rate
                    295, //6 Amount

                    330, //7 Disc Value
                    373, //8 Taxable
                    408, //9 CGST Rate
                    443, //10 Amount
                    471, //11 SGST Rate
                    506, //12 Amount
                    535, //13 GTS Rate
                    xMaxUsing - outerColsPadding//14 Amount
    };

    /**
     * Top of the footer block, set 10 points below the area the TOTAL_ROWS - 1 rows under the
     * header take up beneath the top section.
     */
    public int footerStart = yMaxUsing - topSectionHeight - tableRowHeight * (TOTAL_ROWS - 1) - 10;

    private String strAddress1;
    private String strAddress2;
    public String strCustomerName = "";
    public String strCustomerAddress = "";
    public String strCustomerAddress1 = "";
    public String strCustomerAddress2 = "";
    public String strCustomerTIN = "";
    public String strCustomerState = "";
    public String strCustomerStateCode = "";
    public String invoiceID;
    public String date;
    public String gstLable;
    public String gstAmount;
    public String strTotalAmount;
    public String roundOff;
    public boolean isRoundOff;
    public double totalAmount;
    public String discount;
    public String receivable;
    public String afterOldPurchase;
    public String balance;
    public String balanceLabel;
    public String openingBalance;
    public String billAmount;
    public String totalBalance;
    public String additionalTaxLable;
    public String additionalTaxAmount;
    public String packages="";
    public String transport="";
    public String LRNum="";
    public String charges;
    public String taxDetails = "";
    public boolean isOldPurchaseRequired = false;
    private String note;
    /**
     * Label printed before the estimate ID; generateHeader draws the ID 44 points to its right.
     */
    public String invoiceNum = "S. No. :";
    public String invoiceCenterText = "Estimate";//default value
    public String gstinNumber = "";
    public String cstTIN = "";
    public String bankName = "";
    public String accountNum = "";
    public String branch = "";
    public String ifsCode = "";
    public String accountHolderName = "";
    /**
     * Defaults only; initSettings overwrites each of these print options from stored settings
     * before anything reads them.
     */
    private boolean isNoteNeedToPrint = true;
    private boolean isTINNeedToPrint = true;
    private boolean isBankDetailsNeedToPrint = true;
    private boolean isPreviousBalanceNeedToPrint = true;
    private boolean isSignAuthorityNameEnabled = false;
    private boolean isShopNameEnabled = true;
    private String signAuthorityName = "";
    private String invoiceSignatureText = "Authorized Sign";
    private int invoiceFontSize = 2;
    private int invoiceHeaderFontColor = 1;
    private int invoiceNoteFontColor = 1;

    private boolean isPrintTransportDetails = true;
    private boolean isPrintConsigneeDetails = true;
    private boolean isLogoEnabled = false;
    protected boolean isHSNCodeEnabled = true;
    protected boolean isIGSTColumnEnabled = true;
    protected boolean isTotalColumnEnabled = false;

    /**
     * Replaced in setValues by the estimate's consignee; generateHeader reads its name, address,
     * state and GSTIN.
     */
    protected Consignee consignee = new Consignee();

    String[] columArr;
    /**
     * Both maps are keyed by the GST rate rounded to two decimals. The first sums the tax for that
     * rate and the second sums the taxable value. createHeaderAndData fills them while it builds
     * the item rows, and the string builders at the end drain the first one.
     */
    private HashMap<Double, Double> taxDetailsMap;
    private HashMap<Double, Double> taxableValueMap;

    /**
     * The calls must run in this order: init reads the flags that initSettings loads, and
     * setValues builds the rows with those flags. A non-numeric stored font size or colour makes
     * Integer.parseInt throw, and construction then fails.
     */
    public GeneratePdfEstimate(ShopProfile shopProfile, Customer customer, NewEstimate estimate, int invoiceType){
        this.shopProfile = shopProfile;
        this.customer = customer;
        this.estimate = estimate;
        keyService = new KeyValueService();

        this.invoiceType = invoiceType;
        initSettings();
        init();
        setShopProfileData();
        setValues();
    }

    /**
     * Each option is read through keyService.getValule with a fallback. Boolean.parseBoolean turns
     * anything other than "true" (in any case) into false, so an unreadable stored flag switches
     * that part off.
     */
    private void initSettings(){

        //Get Font Size from settings
        invoiceFontSize = Integer.parseInt(keyService.getValule(Constants.EstimatesKey.INVOICE_FONT_SIZE, "2"));
        //Get Header Font Color from setting
        invoiceHeaderFontColor = Integer.parseInt(keyService.getValule(Constants.EstimatesKey.HEADER_FONT_COLOR, "1"));
        //Get Note Font Color from setting
        invoiceNoteFontColor = Integer.parseInt(keyService.getValule(Constants.EstimatesKey.NOTE_FONT_COLOR, "1"));

        invoiceCenterText = keyService.getValule(Constants.EstimatesKey.INVOICE_TITLE, "Estimate");

        invoiceSignatureText = keyService.getValule(Constants.EstimatesKey.SIGN_TEXT, "Authorized Sign");

        signAuthorityName = keyService.getValule(Constants.EstimatesKey.SIGN_AUTH_NAME, "");

        isNoteNeedToPrint = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.INVOICE_NOTE, "true"));
        isTINNeedToPrint = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.GSTIN, "true"));
        isBankDetailsNeedToPrint = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.BANK_DETAILS, "true"));
        isPreviousBalanceNeedToPrint = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.PREV_BALANCE, "true"));
        isSignAuthorityNameEnabled = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.SIGN_AUTH_NAME_ENABLE, "true"));
        isShopNameEnabled = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.SHOP_NAME, "true"));


        isHSNCodeEnabled = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.HSN, "true"));
        isIGSTColumnEnabled = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.IGST, "true"));
        isTotalColumnEnabled = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.TOTAL_COLOUMN, "false"));

        isLogoEnabled = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.LOGO, "true"));


        isPrintConsigneeDetails = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.CONSIGNEE, "true"));
        isPrintTransportDetails = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.TRANSPORT_DETAILS, "true"));

        //for new GST estimate
        isPreviousBalanceNeedToPrint = false;
    }

    /**
     * Settles the title, the column edges and the text sizes from the options initSettings read,
     * and makes the output folders.
     */
    private void init(){
        // Re-set some global variables based on selected settings
        //Get if invoce center text is updated or not
        if(invoiceCenterText == null || invoiceCenterText.trim().length() < 1) {
            invoiceCenterText = "Estimate";
        }

        //Re-set columns for A4
        System.out.println("+++++++++++setting colums for size A4");

        //#	Name of Product / Service	HSN	Qty	Per	Rate	Amount	Discount	Value	Rate %	Amount	Rate %	Amount	Rate %	Amount

        int textCTemp[];
        // Each entry is the right edge of its column, because generateDetail right-aligns every
        // cell except the name (column 1, drawn from its left edge). Vertical rules sit lineMargin
        // to the right of an entry. The four branches cover every flag combination, so textC is
        // always replaced by a 15-entry array. The Total column takes the IGST pair's slots, so it
        // keeps the IGST layouts.
        if(isHSNCodeEnabled && (isIGSTColumnEnabled || isTotalColumnEnabled)) {
            textCTemp = new int[15];
            textCTemp[0] = xMinUsing + outerColsPadding*2;  //0 Si No
            textCTemp[1] = 33;  //1 Name
            textCTemp[2] = 165; //2 HSN
            textCTemp[3] = 190; //3 Qty
            textCTemp[4] = 215; //4 Per
            textCTemp[5] = 250; //5 Rate
            textCTemp[6] = 295; //6 Amount

            textCTemp[7] = 330; //7 Disc Value
            textCTemp[8] = 373; //8 Taxable
            textCTemp[9] = 408; //9 CGST Rate
            textCTemp[10] = 443; //10 Amount
            textCTemp[11] = 471; //11 SGST Rate
            textCTemp[12] = 506; //12 Amount
            textCTemp[13] = 535; //13 GTS Rate
            textCTemp[14] = xMaxUsing - outerColsPadding;  //14 Amount

            textC = textCTemp;

        } else if(!isHSNCodeEnabled && (isIGSTColumnEnabled || isTotalColumnEnabled)) {
            textCTemp = new int[15];
            textCTemp[0] = xMinUsing + outerColsPadding*2;  //0 Si No
            textCTemp[1] = 33;  //1 Name
            textCTemp[2] = 190;  //2 HSN. Excluding HSN
            textCTemp[3] = 190; //3 Qty
            textCTemp[4] = 215; //4 Per
            textCTemp[5] = 250; //5 Rate
            textCTemp[6] = 295; //6 Amount

            textCTemp[7] = 330; //7 Disc Value
            textCTemp[8] = 373; //8 Taxable
            textCTemp[9] = 408; //9 CGST Rate
            textCTemp[10] = 443; //10 Amount
            textCTemp[11] = 471; //11 SGST Rate
            textCTemp[12] = 506; //12 Amount
            textCTemp[13] = 535; //13 GTS Rate
            textCTemp[14] = xMaxUsing - outerColsPadding;  //14 Amount

            textC = textCTemp;

        } else if(isHSNCodeEnabled && !isIGSTColumnEnabled) {
            // With IGST and Total off, entries 12 and 14 are both the right edge, and generateDetail
            // drops columns 13 and 14.
            textCTemp = new int[15];
            textCTemp[0] = xMinUsing + outerColsPadding*2;  //0 Si No
            textCTemp[1] = 35;  //1 Name
            textCTemp[2] = 173; //2 HSN
            textCTemp[3] = 211; //3 Qty
            textCTemp[4] = 237; //4 Per
            textCTemp[5] = 277; //5 Rate
            textCTemp[6] = 325; //6 Amount

            textCTemp[7] = 365; //7 Disc Value
            textCTemp[8] = 413; //8 Taxable
            textCTemp[9] = 453; //9 CGST Rate
            textCTemp[10] = 493; //10 Amount
            textCTemp[11] = 526; //11 SGST Rate
            textCTemp[12] = xMaxUsing - outerColsPadding;  //12 Amount
            textCTemp[13] = 535; //13 GTS Rate
            textCTemp[14] = xMaxUsing - outerColsPadding;  //14 Amount - excluding IGST

            textC = textCTemp;

        } else if(!isHSNCodeEnabled && !isIGSTColumnEnabled) {
            textCTemp = new int[15];
            textCTemp[0] = xMinUsing + outerColsPadding*2;  //0 Si No
            textCTemp[1] = 35;  //1 Name
            textCTemp[2] = 200; //2 HSN. Excluding HSN
            textCTemp[3] = 200; //3 Qty
            textCTemp[4] = 233; //4 Per
            textCTemp[5] = 275; //5 Rate
            textCTemp[6] = 325; //6 Amount

            textCTemp[7] = 365; //7 Disc Value
            textCTemp[8] = 413; //8 Taxable
            textCTemp[9] = 453; //9 CGST Rate
            textCTemp[10] = 493; //10 Amount
            textCTemp[11] = 526; //11 SGST Rate
            textCTemp[12] = xMaxUsing - outerColsPadding;  //12 Amount
            textCTemp[13] = 535; //13 GTS Rate
            textCTemp[14] = xMaxUsing - outerColsPadding;  //14 Amount  - excluding IGST

            textC = textCTemp;
        }

        // These paths are relative to the process's working directory. createPdf writes into the
        // Estimate folder, which has to exist before the file is created there.
        Util.createDir(DEFAULT_STORAGE_LOCATION);
        Util.createDir(DEFAULT_STORAGE_LOCATION + "Estimate");
        Util.createDir(DEFAULT_STORAGE_LOCATION + "Purchase");
        Util.createDir(DEFAULT_STORAGE_LOCATION + "Order");

        //Re-set Font Size as per User selection in Setting page
        int adjustFontSizeForNonIGSTBill = 0;
        if (!isIGSTColumnEnabled && !isTotalColumnEnabled) {
            adjustFontSizeForNonIGSTBill = 1;
        }
        // A stored size outside 1 to 3 keeps the field defaults (title 15, normal 9, small 8,
        // large 11) and skips the one-point adjustment.
        switch (invoiceFontSize) {
            case 1:
                textTitle = 13;
                textNormal = 8+adjustFontSizeForNonIGSTBill;
                textSmall = 7+adjustFontSizeForNonIGSTBill;
                textVerySmall = 7+adjustFontSizeForNonIGSTBill;
                textLarge = 10+adjustFontSizeForNonIGSTBill;
                break;

            case 2:
                textTitle = 15;
                textNormal = 8+adjustFontSizeForNonIGSTBill;
                textSmall = 7+adjustFontSizeForNonIGSTBill;
                textVerySmall = 7+adjustFontSizeForNonIGSTBill;
                textLarge = 11+adjustFontSizeForNonIGSTBill;
                break;

            case 3:

                if(Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    textTitle = 16;
                    textNormal = 8;
                    textSmall = 7;
                    textVerySmall = 7;
                    textLarge = 12;
                } else {
                    textTitle = 17;
                    textNormal = 8+adjustFontSizeForNonIGSTBill;
                    textSmall = 7+adjustFontSizeForNonIGSTBill;
                    textVerySmall = 7+adjustFontSizeForNonIGSTBill;
                    textLarge = 13+adjustFontSizeForNonIGSTBill;
                }
                break;
        }

    }

    //setting values into global variables
    private void setValues() {
        path =  DEFAULT_STORAGE_LOCATION + "Estimate";
        // createHeaderAndData has to run before the tax string is built, because it fills
        // taxDetailsMap, and getGSTTaxDetailsMapString empties that map as it reads it.
        consignee = estimate.getConsignee();
        createHeaderAndData(); //create table
        taxDetails = "Tax Details: " + getGSTTaxDetailsMapString();
        strCustomerName = customer.getName();
        //Split address in 2 lines
        Address customerAddress = customer.getAddress() != null ? customer.getAddress() : new Address();
        strCustomerAddress = customerAddress.getAddressWithoutState();
        int length = strCustomerAddress.length();
        // Example: "12 Park Street Chennai" has 22 characters and its middle is 11. The first
        // space after that is at 14, only 3 past the middle, so line one is "12 Park Street" and
        // line two is "Chennai".
        int n = length / 2;
        for (int i = length / 2; i < length; i++) {
            if (strCustomerAddress.charAt(i) == ' ') {
                n = i;
                break;
            }
        }
        // If that space lies more than 5 characters past the middle, the code looks back from the
        // middle down to 4 characters before it for an earlier space. If it finds none, the split
        // stays at the later space.
        if ((n - (length / 2)) > 5) {
            for (int i = length / 2; i > length / 2 - 5; i--) {
                if (strCustomerAddress.charAt(i) == ' ') {
                    n = i;
                    break;
                }
            }
        }
        strCustomerAddress1 = "";
        strCustomerAddress2 = "";
        // When the split point leaves nothing for a second line, the whole address goes on line
        // one, and an empty address gives two empty lines.
        if(n+1 < length) {
            strCustomerAddress1 = strCustomerAddress.substring(0, n + 1).trim();
            strCustomerAddress2 = strCustomerAddress.substring(n + 1);
        } else {
            strCustomerAddress1 = strCustomerAddress;
        }
        strCustomerAddress = strCustomerAddress1 + "\n" + strCustomerAddress2;

        strCustomerState = customerAddress.getState();
        strCustomerStateCode = customerAddress.getStateCode();

        System.out.println(" init=============customer=" + customer);
        // An empty or missing GSTIN leaves the value blank, but generateHeader still prints the
        // customer's GSTIN label when GSTIN printing is on.
        if (customer.getGSTIN() != null && customer.getGSTIN().length() > 0) {
            strCustomerTIN = customer.getGSTIN();
            System.out.println(" init=============strCustomerTIN=" + strCustomerTIN);
        } else {
            strCustomerTIN = "";
            System.out.println(" init 2=============strCustomerTIN=" + strCustomerTIN);
        }

        invoiceID = estimate.getId();
        date = DateUtil.getDisplayDateString(estimate.getBillDate());

        gstLable = "Total GST";
        gstAmount = NumberUtil.getRsString(estimate.getTotalTax());
        charges = NumberUtil.getRsString(estimate.getExtraCharges());

        strTotalAmount = NumberUtil.getRsString(estimate.getNetAmount());
        roundOff = NumberUtil.getRsString(estimate.getRoundOff());

        // Any non-zero round-off, positive or negative, makes generateFooter add a Round Off row
        // above the total.
        if(estimate.getRoundOff() > 0 || estimate.getRoundOff() < 0) {
            isRoundOff = true;
        } else {
            isRoundOff = false;
        }
        totalAmount = estimate.getNetAmount();

        packages = estimate.getTransport().getPackages();
        transport = estimate.getTransport().getName();
        LRNum = estimate.getTransport().getLrNum();


        openingBalance = NumberUtil.getRsString(estimate.getOpeningBalance());
        billAmount = NumberUtil.getRsString(estimate.getNetAmount());

        // Net amount plus opening balance.
        totalBalance = NumberUtil.getRsString(estimate.getNetAmount() +	estimate.getOpeningBalance());

        // Exceptions in this block are printed and swallowed, so the shop GSTIN and bank strings
        // keep whatever was set before the failure.
        try {
            if (shopProfile.getGSTIN() != null && shopProfile.getGSTIN().length() > 1) {
                gstinNumber = shopProfile.getGSTIN();
            }

            if (shopProfile.getGSTIN() != null && shopProfile.getGSTIN().length() > 1) {
                cstTIN = "GSTIN : " + shopProfile.getGSTIN();
            }

            // Only the first bank fills these labelled strings; generateFooter reads a second
            // bank's values straight from the profile.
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
     * Creates Header columns, and data columns in columArr and rowDataList variables
     *
     */
    private void createHeaderAndData() {
        // Rebuilds rowDataList and the tax maps from scratch, so the row indices that later code
        // relies on are counted from this header row.
        List<ItemEstimate> listItems = estimate.getItems();
        //columns header
        String[] columArr1  = { "#", "Item Name", "HSN    ", "Qty ", "Per  ", "Rate   ", "Total   ", "Discount", "Value ", "Rate % ", "Amount", "Rate %", "Amount", "Rate %", "Amount"};

        if (isTotalColumnEnabled) {
            //For Total column bill, last two columns are empty in header
            columArr1[13] = "";
            columArr1[14] = "";
        }
        columArr = columArr1;

        ArrayList<String> singleRowData = new ArrayList();
        rowDataList.clear();
        int i=0;
        // Column 2 of the header stays as an empty string when HSN is off, so every row still has
        // 15 cells.
        for (i=0; i < columArr.length ; i++) {
            if(i == 2) {
                if(isHSNCodeEnabled) {
                    singleRowData.add(columArr[i]);
                } else {
                    singleRowData.add("");
                }
            } else {
                singleRowData.add(columArr[i]);
            }
        }
        // Index 0 holds the header, and the same list object is added again at the start of each
        // later page, so changing one copy changes all of them.
        rowDataList.add(singleRowData);

        //Populate Items Details
        //Make entries of items
        resetTaxDetailsMap();
        // An estimate counts as interstate when GSTUtil.isIGST says so for the customer's state;
        // without a customer address, every item is treated as intrastate.
        boolean isIGST = false;
        if(customer.getAddress() != null) {
            isIGST = GSTUtil.isIGST(customer.getAddress().getState());
        }
        float totalQty = 0;
        // Each page takes TOTAL_ROWS rows: the header, TOTAL_ROWS - 2 item slots and a last slot,
        // the Subtotal row on the last page and empty before it. Items beyond a page go on to the
        // next, whose rows start with the header again. Unused slots stay empty lists, which
        // generateDetail draws no text for.
        int itemRows = Math.max(1, (listItems.size() + TOTAL_ROWS - 3) / (TOTAL_ROWS - 2)) * (TOTAL_ROWS - 2);
        for ( i=0; i <= itemRows; i++) {
            // With TOTAL_ROWS of 7 and 8 items, the pass i = 5 adds the empty slot at index 6 and
            // the header at index 7, so item 6 lands at index 8 and the Subtotal at index 13. That
            // makes exactly two pages of 7 rows. The i < itemRows check stops the final pass from
            // opening another page.
            if (i > 0 && i < itemRows && i % (TOTAL_ROWS - 2) == 0) {
                //Page full: its empty last slot, then the header of the next page
                rowDataList.add(new ArrayList());
                rowDataList.add(rowDataList.get(0));
            }
            singleRowData = new ArrayList();
            // Each item fills all 15 cells in column order, and blank cells hold two spaces rather
            // than nothing so the row stays full length.
            if(i < listItems.size()) {
                //Si.No., Name, HSN, Qty, Per, Rate, Amount, Discount, Value, Rate, gstAmount
                singleRowData.add("" + (i+1));
                singleRowData.add(listItems.get(i).getItemName());
                if (isHSNCodeEnabled) {
                    singleRowData.add(listItems.get(i).getHsnCode());
                } else{
                    singleRowData.add("");
                }
                // Sums the raw quantities for the Subtotal row; the amounts there come from the
                // estimate's own totals instead.
                totalQty = totalQty + listItems.get(i).getQty();
                singleRowData.add(NumberUtil.getQtyString(listItems.get(i).getQty()));
                singleRowData.add(listItems.get(i).getPer().toLowerCase());
                singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getRate()));
                singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getAmount()));

                // A zero or negative discount shows as blank rather than as an amount.
                if (listItems.get(i).getDiscValue() > 0) {
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getDiscValue()));
                } else {
                    singleRowData.add("  ");
                }

                singleRowData.add(NumberUtil.getRsString(listItems.get(i).getTaxableValue()));
                // Each rate cell shows half the GST rate. For example, a rate of 18 shows 9. An IGST
                // estimate leaves the CGST cells blank, like the SGST ones.
                if (!isIGST && listItems.get(i).getGstRate() > 0) {
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getGstRate() / 2.0));
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getcGST()));
                } else {
                    singleRowData.add("  ");
                    singleRowData.add("  ");
                }

                if(!isIGST) {
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getGstRate() / 2.0));
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getsGST()));
                } else {
                    singleRowData.add("  ");
                    singleRowData.add("  ");
                }

                // In Total mode, columns 13 and 14 carry the line total (taxable value plus tax) instead
                // of IGST.
                if (isTotalColumnEnabled) {
                    singleRowData.add(""); //Rate for IGST
                    singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getTaxableValue()+listItems.get(i).getTotalTax())); //Amount for IGST [Total]
                } else {
                    if (isIGST) {
                        singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getGstRate()));
                        singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getiGST()));
                    } else {
                        singleRowData.add("  ");
                        singleRowData.add("  ");
                    }
                }

                // Only items with a positive rate go into the tax summary, grouped by their rate
                // rounded to two decimals, so two items at 18 give one entry holding both their
                // tax and taxable values.
                if(listItems.get(i).getGstRate() > 0) {
                    addTaxEntryInTaxDetailsMap((double) NumberUtil.getValue2Digit(listItems.get(i).getGstRate()), NumberUtil.getValue2Digit(listItems.get(i).getTotalTax()), (double) NumberUtil.getValue2Digit(listItems.get(i).getTaxableValue()));
                }

            } else
            //Add total for last Row
            if(i == itemRows) {
                singleRowData.add("");
                singleRowData.add("Subtotal");
                singleRowData.add("");
                singleRowData.add(NumberUtil.getQtyString(totalQty));
                singleRowData.add("");
                singleRowData.add("");
                singleRowData.add("");
                singleRowData.add("");
                singleRowData.add(NumberUtil.getRsString(estimate.getTotalTaxableValue()));
                singleRowData.add("");
                singleRowData.add("" + NumberUtil.getRsString(estimate.getTotalCGST()));
                singleRowData.add("");
                singleRowData.add("" + NumberUtil.getRsString(estimate.getTotalSGST()));
                singleRowData.add("");
                if (isTotalColumnEnabled) {
                    singleRowData.add("" + NumberUtil.getRsString(estimate.getTotalTaxableValue()+estimate.getTotalTax()));
                } else {
                    singleRowData.add("" + NumberUtil.getRsString(estimate.getTotalIGST()));
                }
            }

            rowDataList.add(singleRowData);
        }

    }

    /**
     * Builds the one-line shop address as "building, city, state-zip Ph: mobile" and splits it
     * near the middle with the same space search setValues uses for the customer; generateHeader
     * prints the two halves under the shop name.
     */
    private void setShopProfileData() {
        strAddress = "";
        shopName = shopProfile.getShopName();
        Address address = shopProfile.getAddress();
        strAddress = address.getBuildingArea().trim()+", "+address.getCity().trim()+", "+ address.getState().trim()	+ "-"+address.getZipCode() + " Ph: " + shopProfile.getMobileNum();

        int length = strAddress.length();

        int n = length/2;
        for (int i = length/2; i<length ; i++) {
            if(strAddress.charAt(i)==' ') {
                n = i;
                break;
            }
        }
        if((n-length/2) > 5) {
            for (int i = length/2; i>length/2 - 5 ; i--) {
                if(strAddress.charAt(i)==' ') {
                    n = i;
                    break;
                }
            }
        }
        System.out.println("+++++strAddress="+strAddress);
        strAddress1 = strAddress.substring(0, n+1).trim();
        strAddress2 = strAddress.substring(n+1);

        // Kept in a field because generateFooter reads the note on every page and also changes it.
        note = shopProfile.getInvoiceNote();
    }


    /**
     * Creates the estimate PDF file in the estimate folder.
     *
     * @return the created PDF file, or null when it could not be written or built
     *
     */
    public File createPdf() {
        // Example: an estimate number of E/12 gives Estimate_E12_ followed by the current time in
        // milliseconds and .pdf. Removing the slash keeps the name from pointing into a subfolder,
        // and the timestamp gives repeated exports distinct names.
        String fileNumber = estimate.getInvoiceNum();
        fileNumber = fileNumber.replace("/", "");
        pdfName = "Estimate_" + fileNumber + "_" + new Date().getTime() + ".pdf";
        File outputFile = new File(path, pdfName);

        try {
            outputFile.createNewFile();
            FileOutputStream out = new FileOutputStream(outputFile);
            // An IOException here, including any error createPDF wraps in one, makes the method
            // return null; the file createNewFile made is left on disk.
            createPDF(out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return outputFile;
    }

    /**
     * Lays out the whole document page by page from rowDataList and closes the document and writer
     * even when drawing fails.
     */
    private void createPDF( FileOutputStream out ) throws IOException {
        Document doc =  new Document();
        PdfWriter docWriter = null;
        // The fonts have to be ready before any drawing, because every text helper uses bf or
        // bfBold.
        initializeFonts();

        try {
            docWriter = PdfWriter.getInstance(doc, out);
            doc.addAuthor("Acme Billing");
            doc.addCreationDate();
            doc.addProducer();
            doc.addCreator("acmebilling.example");
            doc.addTitle("Estimate");


            // Other invoice types keep the Document default size, A4.
            if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                doc.setPageSize(PageSize.A5);
                System.out.println("+++++++++++setting page size A5");
            } else {
                System.out.println("+++++++++++setting page size A4");
            }

            // Margins are zero because every element is placed at absolute coordinates.
            doc.setMargins(0, 0, 0, 0);
            doc.open();

            PdfContentByte cb = docWriter.getDirectContent();

            //start data creation from first row
            boolean beginPage = true;
            int y = 0;

            // Each page gets its layout, header and footer before its rows. y starts at
            // tableStartPoint + tableRowHeight, and a new page starts after every TOTAL_ROWS rows
            // but the last.
            for(int i=0; i < rowDataList.size(); i++){
                // The footer is drawn on every page, so the totals, bank details and note repeat
                // on each page, not only the last.
                if (beginPage) {
                    beginPage = false;
                    generateLayout(doc, cb);
                    generateHeader(doc, cb);
                    generateFooter(doc, cb);
                    y = tableStartPoint + tableRowHeight;
                }

                generateDetail(doc, cb, i, y);

                y = y - tableRowHeight;

                //start a new page when the page's table is full

                if((i + 1) % TOTAL_ROWS == 0 && i + 1 < rowDataList.size())
                {
                    printPageNumber(cb);
                    doc.newPage();
                    beginPage = true;

                }
            }

        } catch (DocumentException dex) {
            // Both branches wrap the error in an IOException, which createPdf turns into a null
            // result.
            throw new IOException(dex);

        } catch (Exception ex) {
            throw new IOException(ex);
        }
        finally {
            if (doc != null) {
                doc.close();
            }
            if (docWriter != null) {
                docWriter.close();
            }
        }
    }

    /**
     * Draws the page's grid as one path, stroked at the end. Its top edge is y + 2 *
     * (tableRowHeight - 4) and its bottom edge is y - tableRowHeight * (TOTAL_ROWS - 1) - 4, the
     * same height as the rule generateDetail draws under the page's last row, so the grid and the
     * row rules meet.
     */
    private void generateLayout(Document doc, PdfContentByte cb) {

        try
        {
            cb.setLineWidth(1f);

            //Change of row height, to increase height of header row
            int y = 0;

            y = tableStartPoint + tableRowHeight;

            cb.setLineWidth(1f);
            // The item header is two text lines tall, so its top rule sits one more row height,
            // less padding, above the top of a normal row.
            int itemHeaderTopHeaderRow = tableRowHeight-rowPadding+2;
            // yMaxUsing - 72 is the top of the customer section. The band between this rule and
            // the one tableRowHeight - 2 lower holds the section titles, which generateHeader
            // draws at yMaxUsing - 81.
            int customerDetailsStartY = yMaxUsing - (headTextMargingMax * 4 + headTextMargingMin);
            // The middle rule of the header box runs from the Taxable column to the right edge,
            // splitting the tax group titles above from their Rate and Amount labels below. In
            // Total mode it stops at textC[12], so the Total column keeps one tall header cell.
            if(isTotalColumnEnabled) {
                cb.moveTo(textC[8] + lineMargin, y + tableRowHeight-rowPadding+2);
                cb.lineTo(textC[12] + lineMargin, y + tableRowHeight-rowPadding+2);
            } else {
                cb.moveTo(textC[8] + lineMargin, y + tableRowHeight-rowPadding+2);
                cb.lineTo(xMaxUsing, y + tableRowHeight-rowPadding+2);
            }

            // Item table's header box
            cb.moveTo(xMinUsing, y + tableRowHeight-rowPadding+2 + itemHeaderTopHeaderRow);
            cb.lineTo(xMaxUsing, y + tableRowHeight-rowPadding+2 + itemHeaderTopHeaderRow);
            //To separate Consignee part
            cb.moveTo(xMinUsing, customerDetailsStartY);
            cb.lineTo(xMaxUsing, customerDetailsStartY);
            cb.moveTo(xMinUsing, customerDetailsStartY-tableRowHeight+2);
            cb.lineTo(xMaxUsing, customerDetailsStartY-tableRowHeight+2);

            cb.moveTo(xMinUsing, customerDetailsStartY);
            cb.lineTo( xMinUsing, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding + 2);


            //Table column rows

            //0 # Si. No.
            cb.moveTo(textC[0] + lineMargin, y + tableRowHeight-rowPadding+2 + itemHeaderTopHeaderRow);
            cb.lineTo(textC[0] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);

            //Extra for Name col2
            cb.moveTo(textC[2]-37 + lineMargin, y + tableRowHeight-rowPadding+2 + itemHeaderTopHeaderRow);
            cb.lineTo(textC[2]-37 + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);

            //2 HSN code
            if(isHSNCodeEnabled) {
                cb.moveTo(textC[2] + lineMargin, y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);
                cb.lineTo(textC[2] + lineMargin, y - tableRowHeight * (TOTAL_ROWS - 1) - rowPadding + 2);
            }
            //3 Qty
            cb.moveTo(textC[3] + lineMargin, y + tableRowHeight-rowPadding+2 + itemHeaderTopHeaderRow);
            cb.lineTo(textC[3] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);

            //4 / 6 'Per' Used as separator for TransportEntity and ConsigneeEntity details
            int gstColumnAdjustment = 0;
            if (!isIGSTColumnEnabled) {
            }

            // With both transport and consignee shown, the rule at textC[4] rises to the section
            // band, and a second rule at textC[9] runs from the band down to the table, giving
            // three blocks that match generateHeader's x positions. With only one of them shown,
            // the textC[6] rule below does this job; with neither, the rule stays inside the
            // table.
            if ((!isPrintTransportDetails && isPrintConsigneeDetails)
                    || (isPrintTransportDetails && !isPrintConsigneeDetails)) {
                System.out.println("Print either Consignee Details or Transport details");
                cb.moveTo(textC[4-gstColumnAdjustment] + lineMargin, y + tableRowHeight-rowPadding+2 + itemHeaderTopHeaderRow);
                cb.lineTo(textC[4-gstColumnAdjustment] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);
            }
            else if (isPrintTransportDetails && isPrintConsigneeDetails) {
                System.out.println("Print both TransportEntity and ConsigneeEntity Details");
                cb.moveTo(textC[4-gstColumnAdjustment] + lineMargin, customerDetailsStartY);
                cb.lineTo(textC[4-gstColumnAdjustment] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);

                //Consignee
                cb.moveTo(textC[9-gstColumnAdjustment] + lineMargin, customerDetailsStartY);
                cb.lineTo(textC[9-gstColumnAdjustment] + lineMargin, y+tableRowHeight-rowPadding+2 +itemHeaderTopHeaderRow);
            } else {
                System.out.println("Do not print both TransportEntity and ConsigneeEntity Details");

                cb.moveTo(textC[4] + lineMargin, y + tableRowHeight-rowPadding+2 + itemHeaderTopHeaderRow);
                cb.lineTo(textC[4] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);
            }

            cb.moveTo(textC[5] + lineMargin, y + tableRowHeight-rowPadding+2 + itemHeaderTopHeaderRow);
            cb.lineTo(textC[5] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);


            // With exactly one right-hand block shown, the textC[6] rule rises to the section band
            // so it separates the receiver block from that block; otherwise it stays inside the
            // table.
            if ((!isPrintTransportDetails && isPrintConsigneeDetails)
                    || (isPrintTransportDetails && !isPrintConsigneeDetails)) {
                //Consignee
                cb.moveTo(textC[6] + lineMargin, customerDetailsStartY);
                cb.lineTo(textC[6] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);
            } else {
                cb.moveTo(textC[6] + lineMargin, y + tableRowHeight-rowPadding+2 + itemHeaderTopHeaderRow);
                cb.lineTo(textC[6] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);
            }


            //Amount
            cb.moveTo(textC[7] + lineMargin, y + tableRowHeight - rowPadding+2 + itemHeaderTopHeaderRow);
            cb.lineTo(textC[7] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);

            //Taxable Value
            cb.moveTo(textC[8] + lineMargin, y + tableRowHeight - rowPadding+2 + itemHeaderTopHeaderRow);
            cb.lineTo(textC[8] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);

            // CGST
            cb.moveTo(textC[9] + lineMargin, y + tableRowHeight - rowPadding+2);
            cb.lineTo(textC[9] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);
            cb.moveTo(textC[10] + lineMargin, y + tableRowHeight - rowPadding+2 + itemHeaderTopHeaderRow);
            cb.lineTo(textC[10] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);

            // SGST
            cb.moveTo(textC[11] + lineMargin, y + tableRowHeight - rowPadding+2);
            cb.lineTo(textC[11] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);

            // IGST
            if(isTotalColumnEnabled) {
                cb.moveTo(textC[12] + lineMargin, y + tableRowHeight - rowPadding+2 + itemHeaderTopHeaderRow);
                cb.lineTo(textC[12] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);
            } else if(isIGSTColumnEnabled) {
                cb.moveTo(textC[12] + lineMargin, y + tableRowHeight - rowPadding+2 + itemHeaderTopHeaderRow);
                cb.lineTo(textC[12] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);

                cb.moveTo(textC[13] + lineMargin, y + tableRowHeight - rowPadding+2);
                cb.lineTo(textC[13] + lineMargin, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);
            }

            cb.moveTo(xMaxUsing, customerDetailsStartY);
            cb.lineTo(xMaxUsing, y - tableRowHeight*(TOTAL_ROWS - 1) - rowPadding+2);


            cb.stroke();

        }
        catch (Exception ex)
        {
            // A failure is printed and the page keeps whatever rules were stroked before it.
            ex.printStackTrace();

        }

    }


    private void generateHeader(Document doc, PdfContentByte cb)     {
        try
        {
            String printShopName = shopName;
            String printAddress = strAddress;
            // Heading style 1 shows the shop name without the address, style 3 replaces the name
            // with the estimate title, and style 2 or any other value shows both. The address
            // lines printed are always the shop's split address, and this choice only decides
            // whether they appear.
            int invoiceHeading = Integer.parseInt(keyService.getValule(Constants.EstimatesKey.INVOICE_HEADING, "2"));
            switch (invoiceHeading) {
                case 1:
                    printAddress = "";
                    printShopName = shopName;
                    break;

                default:
                case 2:
                    printAddress = strAddress;
                    printShopName = shopName;
                    break;

                case 3:
                    printAddress = "";
                    printShopName = invoiceCenterText;
                    break;
            }

            // On A5 with the shop GSTIN shown, the centred name and address move 50 points left,
            // leaving room for the GSTIN on the right.
            int positionAdjustmentForA5Page = 0;
            if(Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE && isTINNeedToPrint) {
                if( (gstinNumber != null && gstinNumber.length()  > 1)
                        || (cstTIN != null && cstTIN.length() > 1) ) {
                    positionAdjustmentForA5Page = 50;
                }
            }

            if((isLogoEnabled && shopProfile.getLogoPhoto() != null && shopProfile.getLogoPhoto().length > 0)) {
                //Company logo
                try {
                    Image companyLogo = Image.getInstance( new ImageIcon(shopProfile.getLogoPhoto()).getImage(), null);
                    // The logo is drawn at 35% scale, 20 points in from the left margin and 37
                    // points below the top. A failure to load it is printed and the rest of the
                    // header still draws.
                    companyLogo.setAbsolutePosition(xMinUsing+20, yMaxUsing - headTextMargingMin * 2 - 13);
                    companyLogo.scalePercent(35);
                    companyLogo.setScaleToFitLineWhenOverflow(true);
                    doc.add(companyLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            createHeadings(cb, xMaxUsing/2 - positionAdjustmentForA5Page, yMaxUsing, printShopName	, textTitle, 1, Constants.COLORS[invoiceHeaderFontColor]);

            // Top Header text - Company Name Address details
            if(printAddress != null && printAddress.length() > 2) {
                createHeadings(cb, xMaxUsing/2 -positionAdjustmentForA5Page, yMaxUsing - headTextMargingMax, strAddress1	, textVerySmall, 1, Constants.COLORS[invoiceHeaderFontColor]);
                createHeadings(cb, xMaxUsing/2 -positionAdjustmentForA5Page, yMaxUsing - headTextMargingMin * 2, strAddress2	, textVerySmall, 1, Constants.COLORS[invoiceHeaderFontColor]);
            }

            /* Left Top Column details */
            int gstColumnAdjustment = 0;
            if (!isIGSTColumnEnabled) {
            }
            // Left and right text rows step down 12 points from yMaxUsing - 45, so row r sits at
            // yMaxUsing - (45 + 12r). The estimate number and date rows are lifted 2 points from
            // that.
            int topLetfRowCount = 1;
            int topLeftRowXStart = textC[0];
            int topRightRowCount = 3;
            int topRightRowXStart = textC[6-gstColumnAdjustment] + 10;

            if (isPrintTransportDetails && isPrintConsigneeDetails) {
                topRightRowXStart = textC[4-gstColumnAdjustment] + 10;
            } else {
                topRightRowXStart = textC[6-gstColumnAdjustment] + 10;
            }

            //invoice number
            createHeadings(cb, topLeftRowXStart, (2 + yMaxUsing) - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount)
                    , invoiceNum, textNormal, 0);
            // Values sit at fixed offsets after their bold labels (44 points after the number
            // label, 27 after "Date : "). The ++ inside the value call moves to the next row only
            // after the label and value share a line.
            createHeadingsNormalFont(cb, topLeftRowXStart+44, (2 + yMaxUsing) - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount++)
                    , invoiceID, textNormal, 0);
            createHeadings(cb, topLeftRowXStart, (2 + yMaxUsing) - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount)
                    , "Date : ", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart+27, (2 + yMaxUsing) - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount++)
                    , date, textNormal, 0);


            // The shop GSTIN shares the date row on the right: at the right block's x, or at
            // textC[9] - 30 when both right-hand blocks are shown.
            if(isTINNeedToPrint && gstinNumber != null && gstinNumber.length()  > 1) {

                int tempX = topRightRowXStart;
                if (isPrintTransportDetails && isPrintConsigneeDetails) {
                    tempX = textC[9-gstColumnAdjustment]-30;
                }
                createHeadings(cb, tempX, (2 + yMaxUsing) - (headTextMargingMax*3 + headTextMargingMin*(topLetfRowCount-1))
                        , "GSTIN Number : ", textNormal, 0);
                createHeadingsNormalFont(cb, tempX+73, (2 + yMaxUsing) - (headTextMargingMax*3 + headTextMargingMin*(topLetfRowCount-1))
                        , gstinNumber, textNormal, 0);
            }

            //detail of 'Buyer (Bill To) or Customer
            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount++)
                    , "Details of Receiver (Billed To)", textNormal, 0);

            // Receiver rows run from row 4: name, address on rows 5 and 6, state, state code, then
            // GSTIN on row 9 when GSTIN printing is on.
            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount)
                    , "Name : ", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart+33, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount++)
                    , strCustomerName, textNormal, 0);

            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount)
                    , "Address : ", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart+41, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount++)
                    , strCustomerAddress1, textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart+41, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount++)
                    , strCustomerAddress2, textNormal, 0);
            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount)
                    , "State :", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart+31, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount++)
                    , strCustomerState, textNormal, 0);
            createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount)
                    , "State Code : ", textNormal, 0);
            createHeadingsNormalFont(cb, topLeftRowXStart+53, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount++)
                    , strCustomerStateCode, textNormal, 0);

            System.out.println("=============strCustomerTIN="+strCustomerTIN);
            if(isTINNeedToPrint) {
                createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount)
                        , "GSTIN Number : ", textNormal, 0);
                createHeadingsNormalFont(cb, topLeftRowXStart+71, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topLetfRowCount++)
                        , strCustomerTIN, textNormal, 0);
            }

            // The consignee address is split with the same middle-space search as the customer
            // address, and the split happens even when the consignee block is not printed.
            String address = consignee.getAddress();

            //Split consignee address in 2 lines
            String address1 = "";
            String address2 = "";
            int length = address.length();
            int n = length / 2;
            for (int i = length / 2; i < length; i++) {
                if (address.charAt(i) == ' ') {
                    n = i;
                    break;
                }
            }
            if ((n - (length / 2)) > 5) {
                for (int i = length / 2; i > length / 2 - 5; i--) {
                    if (address.charAt(i) == ' ') {
                        n = i;
                        break;
                    }
                }
            }

            if(n+1 < length) {
                address1 = address.substring(0, n + 1).trim();
                address2 = address.substring(n + 1);
            } else {
                address1 = address;
            }

            // The consignee block starts at row 3, level with the receiver title, in the
            // right-hand block chosen above.
            if (isPrintConsigneeDetails) {
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount++)
                        , "Details of Consignee (Shipped To)", textNormal, 0);
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount)
                        , "Name : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart+33, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount++)
                        , consignee.getConsigneeName(), textNormal, 0);
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount)
                        , "Address : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart+41, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount++)
                        , address1, textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart+41, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount++)
                        , address2, textNormal, 0);
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount)
                        , "State :", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart+31, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount++)
                        , consignee.getState(), textNormal, 0);
                createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount)
                        , "State Code : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart+53, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount++)
                        , consignee.getStateCode(), textNormal, 0);

                if(isTINNeedToPrint) {
                    createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount)
                            , "GSTIN Number : ", textNormal, 0);
                    createHeadingsNormalFont(cb, topRightRowXStart+71, yMaxUsing - (headTextMargingMax*3 + headTextMargingMin*topRightRowCount++)
                            , consignee.getGSTIN(), textNormal, 0);
                }
            }


            // The estimate title is centred on the page at yMaxUsing - 38, above the section band.
            createHeadings(cb, xMaxUsing/2, yMaxUsing - (headTextMargingMax*3 -7), invoiceCenterText, textNormal, 1);//Estimate Header


            // With the consignee also shown, the transport block moves to textC[9] + 10 and
            // restarts at row 3 so it sits beside the consignee; otherwise it takes the right-hand
            // block itself.
            if (isPrintTransportDetails) {
                if (isPrintConsigneeDetails) {
                    topRightRowCount = 3;
                    topRightRowXStart = textC[9-gstColumnAdjustment] + 10;
                }
                System.out.println("+++======displaying transport details");
                createHeadings(cb, topRightRowXStart, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount++), "Transport Details", textNormal, 0);

                createHeadings(cb, topRightRowXStart, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount), "Packages : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 43, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount++), packages, textNormal, 0);
                createHeadings(cb, topRightRowXStart, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount), "Transport : ", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 43, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount++), transport, textNormal, 0);
                createHeadings(cb, topRightRowXStart, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount), "LR No.:", textNormal, 0);
                createHeadingsNormalFont(cb, topRightRowXStart + 40, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount++), LRNum, textNormal, 0);
                // These last three labels are printed with no values after them.
                createHeadings(cb, topRightRowXStart, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount++), "Date & Time of Supply : ", textNormal, 0);
                createHeadings(cb, topRightRowXStart, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount++), "Veh.No : ", textNormal, 0);
                createHeadings(cb, topRightRowXStart, (yMaxUsing) - (headTextMargingMax * 3 + headTextMargingMin * topRightRowCount++), "Place of Supply : ", textNormal, 0);

            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     *  Adds end part of table, Footer data : total amount, bank details etc.
     */
    private void generateFooter(Document doc, PdfContentByte cb)
    {
        // Runs once per page. Rows go 10 points apart downward from footerStart: the right-hand
        // totals count rows in rowCount, and the left-hand tax, amount and bank lines count them
        // in bottomLeftRowCount.
        int y = footerStart;
        int rowCount = 1;

        //from top to bottom, first left side data, and then right side data
        int extraSpace = 40;
        // extraSpace moves the right-hand totals and signature 40 points right on A4 and 30 points
        // left on A5.
        if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
            extraSpace = -30;
        }

        try
        {
            rowCount = 0;
            int bottomLeftRowCount = 0;
            boolean isTaxDetialsNeedToPrint = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.TAX_DETAILS, "true"));

            if(isTaxDetialsNeedToPrint) {
                // The "!!" that getGSTTaxDetailsMapString inserts before the fourth rate splits
                // the summary into two lines, and the second line is indented 40 points.
                String[] arr = taxDetails.split("!!");
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount+bottomLeftRowCount)
                        , arr[0], 0, textNormal, false);
                bottomLeftRowCount++;
                if (arr.length > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + 40, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount)
                            , arr[1], 0, textNormal, false);
                    bottomLeftRowCount++;
                }
            }

            if(isPreviousBalanceNeedToPrint) {
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount+bottomLeftRowCount)
                            , "Previous Balance :", 0, textNormal, false);
                    createContent(cb, xMinUsing + outerColsPadding + 75, y - bottomTextMargingMin * (rowCount+bottomLeftRowCount)
                            , openingBalance, 0, textNormal, false);
                } else {

                    createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount+bottomLeftRowCount)
                            , "Previous Balance :", 0, textNormal, false);
                    createContent(cb, xMinUsing + outerColsPadding + 75, y - bottomTextMargingMin * (rowCount+bottomLeftRowCount)
                            , openingBalance, 0, textNormal, false);
                }
            }

            // The prefix means the text is never empty. The following steps split it into two
            // lines near position n and cut the second line to n characters plus "..." if it runs
            // longer.
            String billAmountInWords = "Bill Amount in words:" + Util.covertNumberToWords(totalAmount);
            if(billAmountInWords != null && billAmountInWords.trim().length() > 0) {

                //Split amount in words in 2 lines
                int length = billAmountInWords.length();
                // The break is first looked for at 90 characters, 50 on A5, and 10 earlier at font
                // size 3.
                int n = 90;
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    n = 50;
                }
                if (invoiceFontSize == 3) {
                    n = n-10;
                }
                for (int i = n; i < length; i++) {
                    if (billAmountInWords.charAt(i) == ' ') {
                        n = i;
                        break;
                    }
                }
                // The backward scan starts at n itself, so after a successful forward scan it
                // stops at once. It only moves n when no space follows the start point. For
                // example, in a 100-character A4 string whose last space is at 87, n stays 90, 100
                // - 90 > 5, and the scan back finds 87, giving an 88-character first line.
                if ((length - n) > 5) {
                    for (int i = n; i > n - 5; i--) {
                        if (billAmountInWords.charAt(i) == ' ') {
                            n = i;
                            break;
                        }
                    }
                }

                String line1 = "";
                String line2 = "";
                // If the text is no longer than the start point, it all goes on line one and line
                // two is empty.
                if(n < length) {
                    line1 = billAmountInWords.substring(0, n + 1).trim();
                } else {
                    line1 = billAmountInWords;
                }

                if(n+1 < length) {
                    line2 = billAmountInWords.substring(n + 1);
                }

                if(line2.length() > n) {
                    line2 = line2.subSequence(0, n) + "...";
                }

                // The amount lines follow the tax lines, with the pre-increment moving down one
                // row before each line is drawn.
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)
                        , line1, 0, textNormal, false);
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)
                        , line2, 0, textNormal, false);
            }


            // Bank and other details, if needs to print

            if(Util.invoiceType != Constants.INVOICE_TYPE_A4_HALF_PAGE) {
                //Create space between different sections
                bottomLeftRowCount++;
            }


            if(isBankDetailsNeedToPrint) {

                int bank2StartPoint = 160;
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    bank2StartPoint = 160;
                }
                // The bank block starts with a bold heading and then the first bank's labelled
                // lines. Without a bank, those lines are printed as empty strings.
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)
                        , "Bank Details:", 0, textVerySmall, true);
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)
                        , bankName, 0, textVerySmall, false);

                // A second bank prints 160 points to the right on the same line; further banks are
                // not printed.
                if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount)
                            , shopProfile.getBanks().get(1).getBankName(), 0, textVerySmall, false);
                }
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)
                        , accountNum, 0, textVerySmall, false);
                if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount)
                            , shopProfile.getBanks().get(1).getAccountNum(), 0, textVerySmall, false);
                }

                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)
                        , branch, 0, textVerySmall, false);
                if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount)
                            , shopProfile.getBanks().get(1).getBranchName(), 0, textVerySmall, false);
                }
                createContent(cb, xMinUsing + outerColsPadding, y - bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)
                        , ifsCode, 0, textVerySmall, false);
                if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
                    createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint, y - bottomTextMargingMin * (rowCount + bottomLeftRowCount)
                            , shopProfile.getBanks().get(1).getIfsCode(), 0, textVerySmall, false);
                }
            } else {
                //Keep the same spacing when bank details are skipped
                bottomLeftRowCount = bottomLeftRowCount + 5;
            }

            //right part
            createContent(cb, xMaxUsing/2 + 150 + extraSpace, y - bottomTextMargingMin * rowCount
                    , gstLable, 2, textNormal, false);
            // Labels are right-aligned (align 2) at xMaxUsing/2 + 150 + extraSpace and values
            // right-aligned at the right edge. The ++ in each value call moves down a row, so GST
            // is on row 0, Charges on row 1, Round Off on row 2 when present, then Total Amount in
            // bold.
            createContent(cb, xMaxUsing - outerColsPadding, y - bottomTextMargingMin * rowCount++
                    , gstAmount, 2, textNormal, false);

            createContent(cb, xMaxUsing/2 + 150 + extraSpace, y - bottomTextMargingMin * rowCount
                    , "Charges", 2, textNormal, false);
            createContent(cb, xMaxUsing - outerColsPadding, y - bottomTextMargingMin * rowCount++
                    , charges, 2, textNormal, false);

            if (isRoundOff) {
                createContent(cb, xMaxUsing / 2 + 150 + extraSpace, y - bottomTextMargingMin * rowCount
                        , "Round Off", 2, textNormal, false);
                createContent(cb, xMaxUsing - outerColsPadding, y - bottomTextMargingMin * rowCount++
                        , roundOff, 2, textNormal, false);
            }

            createContent(cb, xMaxUsing/2 + 150 + extraSpace, y - bottomTextMargingMin * rowCount
                    , "Total Amount", 2, textNormal, true);
            createContent(cb, xMaxUsing - outerColsPadding, y - bottomTextMargingMin * rowCount++
                    , strTotalAmount, 2, textNormal, true);

            // The signature text is centred (align 1) four rows below the last totals row,
            // followed by the authority name and shop name when enabled. rowCountForSign keeps the
            // starting offset for the signature image.
            int rowCountForSignDetails = 4;
            if(Util.invoiceType == Constants.INVOICE_TYPE_A4_FULL_PAGE) {
            }
            //To print sign and sign text
            int rowCountForSign = rowCountForSignDetails;
            if(Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                createContent(cb, xMaxUsing/2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount+(rowCountForSignDetails++))
                        , invoiceSignatureText, 1, textNormal, false);
                //print sign authority name
                if(isSignAuthorityNameEnabled && signAuthorityName != null && signAuthorityName.trim().length() > 0) {
                    createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + (rowCountForSignDetails++))
                            , signAuthorityName, 1, textNormal, false);
                }
                //print business name
                if (isShopNameEnabled && !isLongTextNoteEnabled) {
                    createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + (rowCountForSignDetails++))
                            , shopName, 1, textNormal, false);
                }
            } else {
                createContent(cb, xMaxUsing/2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount+(rowCountForSignDetails++))
                        , invoiceSignatureText, 1, textNormal, false);
                if(isSignAuthorityNameEnabled && signAuthorityName != null && signAuthorityName.trim().length() > 0) {
                    createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + (rowCountForSignDetails++))
                            , signAuthorityName, 1, textNormal, false);
                }
                if (isShopNameEnabled && !isLongTextNoteEnabled) {
                    createContent(cb, xMaxUsing / 2 + 170 + extraSpace, y - bottomTextMargingMin * (rowCount + (rowCountForSignDetails++))
                            , shopName, 1, textNormal, false);
                }
            }

            // The signature image is drawn at 25% scale, with its lower-left corner 6 points above
            // the signature text's baseline, so the image sits above the text.
            boolean isPrintSign = Boolean.parseBoolean(keyService.getValule(Constants.EstimatesKey.SIGN, "true"));
            if( (shopProfile.getSignPhoto() != null &&
                    isPrintSign && shopProfile.getSignPhoto().length > 0) ) {
                Image myImg = Image.getInstance( new ImageIcon(shopProfile.getSignPhoto()).getImage(), null );
                myImg.setAlignment(Element.ALIGN_CENTER);
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    myImg.setAbsolutePosition(xMaxUsing / 2 + 130 + extraSpace, y - (bottomTextMargingMin * (rowCount + rowCountForSign) - 6));
                } else {
                    myImg.setAbsolutePosition(xMaxUsing / 2 + 130 + extraSpace, y - (bottomTextMargingMin * (rowCount + rowCountForSign) - 6));
                }
                myImg.scalePercent(25f);
                doc.add(myImg);
            }

            //Add Note
            //format -> Note:
            int bottomLeftRowCountTemp = 6;
            // The note's first row is measured from where the totals ended, not from the bank
            // block: 6 rows further down, 5 on A4 half page, plus one when a note is printed. Each
            // line also drops another 9 points (rowPadding plus half of it).
            if(Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE) {
                bottomLeftRowCountTemp = 5;
            }
            // A note over 230 characters switches to chunked printing and starts one row higher.
            // The flag stays set, so the footers of later pages take the first branch and start
            // the note two rows higher.
            if(isNoteNeedToPrint && note != null && note.trim().length() > 0  ) {
                bottomLeftRowCountTemp++;
                if(isLongTextNoteEnabled) {
                    bottomLeftRowCountTemp = bottomLeftRowCountTemp - 2;

                } else if(note.length() > 230) {
                    bottomLeftRowCountTemp = bottomLeftRowCountTemp - 1;
                    isLongTextNoteEnabled = true;
                }
                createHeadings(cb, xMinUsing + rowPadding, y - (bottomTextMargingMin * (rowCount+bottomLeftRowCountTemp)
                        + (rowPadding+(rowPadding/2))), "NOTE:", textVerySmall, 0, Constants.COLORS[invoiceNoteFontColor]);

                int length = note.length();
                System.out.println("+++++++++++++++note length="+length);
                // A line of the note holds about 165 characters on A4 and 100 on A5, 25 fewer at
                // font size 3, and then moves to a nearby space using the same two scans as the
                // amount in words.
                int n = 165;
                if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
                    n = 100;
                }
                if (invoiceFontSize == 3) {
                    n = n-25;
                }
                for (int i = n; i < length; i++) {
                    if (note.charAt(i) == ' ') {
                        n = i;
                        break;
                    }
                }
                if ((length - n) > 5) {
                    for (int i = n; i > n - 5; i--) {
                        if (note.charAt(i) == ' ') {
                            n = i;
                            break;
                        }
                    }
                }

                // Replacing newlines with spaces keeps the length, so the break index found above
                // still applies. The field itself is changed, so later pages see the flattened
                // text.
                note = note.replaceAll("\n", " ");
                String note1 = "";
                String note2 = "";
                if(n+1 < length) {
                    note1 = note.substring(0, n + 1).trim();
                    note2 = note.substring(n + 1);
                } else {
                    note1 = note;
                }

                // A short note prints as two lines, and the second line is drawn in full, however
                // long it is.
                if (!isLongTextNoteEnabled) {
                    createContent(cb, 30 + xMinUsing + rowPadding, y - (bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp++)
                            + (rowPadding + (rowPadding / 2))), note1, 0, textVerySmall, false, Constants.COLORS[invoiceNoteFontColor]);
                    createContent(cb, 30 + xMinUsing + rowPadding, y - (bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp++)
                            + (rowPadding + (rowPadding / 2))), note2, 0, textVerySmall, false, Constants.COLORS[invoiceNoteFontColor]);

                } else {
                    //Long note is printed in chunks of n characters per line
                    int numOfRow = (note.length()/n)+1;
                    int startIndex = 0;
                    int endIndex = 0;
                    String text = "";
                    // numOfRow is the length / n + 1. For example, a 400-character note with n of
                    // 170 gives three chunks: 0-170, 170-340 and 340-400. The startIndex check
                    // stops early when the length is an exact multiple of n, and chunks can cut
                    // through words.
                    for(int i = 0; i < numOfRow; i++){
                        if(startIndex>=note.length()){
                            break;
                        }
                        endIndex = startIndex+n;
                        if(endIndex>note.length()){
                            text = note.substring(startIndex);
                        }else{
                            text = note.substring(startIndex, endIndex);
                        }
                        createContent(cb, 30 + xMinUsing + rowPadding, y - (bottomTextMargingMin * (rowCount+bottomLeftRowCountTemp++)
                                + (rowPadding+(rowPadding/2))), text, 0, textVerySmall, false, Constants.COLORS[invoiceNoteFontColor]);
                        startIndex = endIndex;
                    }
                }

            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }


    /**
     * Draws one row of the item table.
     *
     * @return always false
     */
    private boolean generateDetail(Document doc, PdfContentByte cb, int index, int y) {

        boolean isExtraRowUsed = false;

        boolean isBold = false;
        // Bold applies to the header (index 0) and the Subtotal row (index TOTAL_ROWS - 1) of a page.
        if (index % TOTAL_ROWS == 0 || index % TOTAL_ROWS == TOTAL_ROWS - 1) {
            isBold = true;
        }

        try
        {

            // Empty slot rows draw no text, but the separator check below still applies to them.
            ArrayList<String> singleRowData = rowDataList.get(index);
            if (singleRowData != null && singleRowData.size() > 0) {

                int alignment = Element.ALIGN_LEFT;

                int size = textNormal;

                // Every row createHeaderAndData builds has 15 entries, so table text is drawn at
                // textSmall; textNormal would only apply to a row of 8 or fewer entries.
                if (singleRowData.size() > 8) {
                    size = textSmall;
                }

                // With neither IGST nor Total, cells 13 and 14 are skipped, because in that layout
                // textC[12] is already the right edge.
                int numberOfCols = singleRowData.size();
                if(!isTotalColumnEnabled && !isIGSTColumnEnabled) {
                    //Exclude Last two columns
                    numberOfCols = numberOfCols - 2;
                }
                for (int j = 0; j < numberOfCols; j++) {
                    alignment = Element.ALIGN_LEFT;
                    if (j != 1) {
                        alignment = Element.ALIGN_RIGHT;
                    }

                    // Rows at index 0 of each page are the header; columns up to 7 draw their
                    // label centred vertically in the tall header cell.
                    if (index % TOTAL_ROWS == 0) {

                        if (j == 1) {
                            createContentHeader(cb, textC[j], y + tableRowHeight / 2, singleRowData.get(j)
                                    , alignment, size, isBold);
                        } else if (j <= 7) {
                            createContentHeader(cb, textC[j], y + tableRowHeight / 2, singleRowData.get(j)
                                    , alignment, size, isBold);
                        } else {

                            // Columns from 8 on get a two-line header: a group title 2 points
                            // under y + tableRowHeight and the row's own label on the lower line
                            // at y. Pair titles are right-aligned 13 points past the rate column's
                            // edge so they sit over the pair. In Total mode, "Total" is drawn at
                            // mid height because its labels are blank.
                            int titleDrop = 2;
                            int titleIndent = 13;
                            switch (j) {
                                case 8: {
                                    createContentHeader(cb, textC[j], y + tableRowHeight - titleDrop, "Taxable"
                                            , alignment, size, isBold);
                                    break;
                                }

                                case 9: {
                                    createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight - titleDrop, "CGST"
                                            , alignment, size, isBold);
                                    break;
                                }
                                case 11: {
                                    createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight - titleDrop, "SGST"
                                            , alignment, size, isBold);
                                    break;
                                }
                                case 13: {
                                    if (isTotalColumnEnabled) {
                                        createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight / 2, "Total"
                                                , alignment, size, isBold);
                                    } else {
                                        createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight - titleDrop, "IGST"
                                                , alignment, size, isBold);
                                    }
                                    break;
                                }
                            }

                            createContentHeader(cb, textC[j], y, singleRowData.get(j)
                                    , alignment, size, isBold);
                        }
                    } else {
                        // Names of 20 or more characters wrap once at character 20, with the rest
                        // half a row lower. For example, "Stainless Steel Bucket 20L" prints as
                        // "Stainless Steel Buck" and "et 20L".
                        if(j == 1) {
                            String text = singleRowData.get(j);
                            if( text != null && text.length() >= 20) {
                                createContent(cb, textC[j], y, text.substring(0, 20), alignment, size, isBold);
                                createContent(cb, textC[j], y - (tableRowHeight/2), text.substring(20), alignment, size, isBold);
                            } else {
                                createContent(cb, textC[j], y, text, alignment, size, isBold);
                            }
                        } else {
                            createContent(cb, textC[j], y, singleRowData.get(j)
                                    , alignment, size, isBold);
                        }
                    }
                    System.out.println(index + " " + j + "Added+++++singleRowData.get(j)="+singleRowData.get(j));
                }
            }

            cb.setLineWidth(1f);

            // Draws a separator under the header and under the last two rows of a page: the last
            // item slot and the Subtotal row.
            if (index % TOTAL_ROWS == 0 || index % TOTAL_ROWS > TOTAL_ROWS - 3) {
                //interline
                cb.moveTo(xMinUsing, y - rowPadding+2);
                cb.lineTo(xMaxUsing, y - rowPadding+2);
                cb.stroke();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isExtraRowUsed;
    }


    /**
     * Draws bold, trimmed text left-aligned at (x, y) through the text matrix; null is drawn as
     * empty text.
     */
    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size)
    {
        cb.beginText();
        cb.setFontAndSize(bfBold, size);
        cb.setTextMatrix(x, y);
        if (text == null) {
            text = "";
        }
        cb.showText(text.trim());
        cb.endText();

    }

    /**
     * Bold, trimmed text placed by showTextAligned, so x is the left edge, centre or right edge
     * depending on align.
     */
    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align)
    {
        cb.beginText();
        cb.setFontAndSize(bfBold, size);
        cb.setTextMatrix(x, y);
        if (text == null) {
            text = "";
        }
        //Align	the alignment can be ALIGN_CENTER, ALIGN_RIGHT or ALIGN_LEFT.
        //x	the x reference position
        //y	the y reference position
        //rotation	the rotation to be applied in degrees
        cb.showTextAligned(align, text.trim(), x, y, 0.0f);
        cb.endText();

    }

    /**
     * Uses ColumnText so the header and note text can take a colour from Constants.COLORS. The
     * text goes into the Chunk as given, with no trimming.
     */
    private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align, BaseColor color)
    {
        Font textFont = new Font(bfBold);
        textFont.setColor(color);
        textFont.setSize(size);

        Chunk textAsChunk = new Chunk(text, textFont);
        ColumnText.showTextAligned(cb, align, new Phrase(textAsChunk), x, y, 0.0f);

    }

    /**
     * Coloured variant used for the note lines: bold or regular font, null drawn as empty text.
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
        ColumnText.showTextAligned(cb, align, new Phrase(textAsChunk), x, y, 0.0f);
    }

    /**
     * Same as the aligned bold heading, but in the regular font; used for the values after bold
     * labels.
     */
    private void createHeadingsNormalFont(PdfContentByte cb, float x, float y, String text, int size, int align)
    {
        cb.beginText();
        cb.setFontAndSize(bf, size);
        cb.setTextMatrix(x, y);
        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0.0f);
        cb.endText();
    }

    /**
     * The page number is always drawn at x 570 and y 25, right-aligned, whatever the page size.
     */
    private void printPageNumber(PdfContentByte cb) {

        cb.beginText();
        cb.setFontAndSize(bfBold, 8);
        cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, "Page No. " + (pageNumber + 1), 570, 25, 0);
        cb.endText();
        pageNumber++;

    }

    /**
     * Fixed 8-point regular text, trimmed.
     */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align)
    {
        cb.beginText();
        cb.setFontAndSize(bf, 8);
        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0.0f);
        cb.endText();

    }

    /**
     * Main cell and footer helper: bold or regular at the given size, with the text trimmed before
     * alignment.
     */
    private void createContent(PdfContentByte cb, float x, float y, String text, int align, int size, boolean isBold)
    {
        cb.beginText();
        if (isBold) {
            cb.setFontAndSize(bfBold, size);
        } else {
            cb.setFontAndSize(bf, size);
        }
        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text.trim(), x, y, 0.0f);
        cb.endText();

    }

    /**
     * Unlike createContent, this does not trim, so the padding in the header labels changes where
     * the right-aligned text ends.
     */
    private void createContentHeader(PdfContentByte cb, float x, float y, String text, int align, int size, boolean isBold)
    {
        cb.beginText();

        if (isBold){
            cb.setFontAndSize(bfBold, size);
        }else {
            cb.setFontAndSize(bf, size);
        }

        if (text == null) {
            text = "";
        }
        cb.showTextAligned(align, text, x, y, 0.0f);
        cb.endText();

    }

    /**
     * Uses the standard Helvetica fonts in the Cp1252 encoding, not embedded. A failure is only
     * printed, which leaves the font fields unset for the drawing calls.
     */
    private void initializeFonts()
    {
        try {
            bfBold = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
            bf = BaseFont.createFont("Helvetica", "Cp1252", false);

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces both maps, so totals from an earlier build of the rows are not carried over.
     */
    public void resetTaxDetailsMap() {
        taxDetailsMap = new HashMap<Double, Double>();
        taxableValueMap = new HashMap<Double, Double>();
    }

    /**
     * Adds to the tax total for the rate after rounding both to two decimals, and leaves the
     * taxable-value map untouched.
     */
    public void addTaxEntryInTaxDetailsMap(Double totalTaxRate, Double totalTaxAmount) {
        //Change to 2 digit from decimal point
        totalTaxRate = NumberUtil.getValue2Digit(totalTaxRate);
        totalTaxAmount = NumberUtil.getValue2Digit(totalTaxAmount);

        if(taxDetailsMap == null) {
            taxDetailsMap = new HashMap<Double, Double>();
            taxableValueMap = new HashMap<Double, Double>();
        }

        if(taxDetailsMap.containsKey(totalTaxRate)) {
            double prevValue = taxDetailsMap.get(totalTaxRate);
            double newValue = prevValue + totalTaxAmount;
            taxDetailsMap.put(totalTaxRate, newValue);
        } else {
            taxDetailsMap.put(totalTaxRate, totalTaxAmount);
        }
    }

    /**
     * Rounds all three values and adds them to the running totals for that rate in both maps, so
     * repeated rates accumulate instead of overwriting.
     */
    public void addTaxEntryInTaxDetailsMap(Double totalTaxRate, Double totalTaxAmount, Double taxableValue) {
        //Change to 2 digit from decimal point
        totalTaxRate = NumberUtil.getValue2Digit(totalTaxRate);
        totalTaxAmount = NumberUtil.getValue2Digit(totalTaxAmount);
        taxableValue = NumberUtil.getValue2Digit(taxableValue);

        if(taxDetailsMap == null) {
            taxDetailsMap = new HashMap<Double, Double>();
            taxableValueMap = new HashMap<Double, Double>();
        }

        if(taxDetailsMap.containsKey(totalTaxRate)) {
            double prevValue = taxDetailsMap.get(totalTaxRate);
            double newValue = prevValue + totalTaxAmount;
            taxDetailsMap.put(totalTaxRate, newValue);

            double prevTaxableValue = taxableValueMap.get(totalTaxRate);
            double newTaxableValue = prevTaxableValue + taxableValue;
            taxableValueMap.put(totalTaxRate, newTaxableValue);

        } else {
            taxDetailsMap.put(totalTaxRate, totalTaxAmount);
            taxableValueMap.put(totalTaxRate, taxableValue);
        }
    }

    /**
     * Returns tax details in a String format.
     */
    public String getTaxDetailsMapString() {
        String str = "";
        // Joins "amount (rate%)" entries with " + " in HashMap order, which is not sorted by rate.
        // Each entry is removed once read, so the map is empty afterwards and a second call
        // returns an empty string.
        Iterator it = taxDetailsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Double, Double> pair = (Map.Entry)it.next();
            if(str != null && str.trim().length() > 0) {
                str = str + " + ";
            }
            str = str + NumberUtil.getRsString(pair.getValue()) + " (" + NumberUtil.getRsString(pair.getKey()) + "%)";
            it.remove(); // avoids a ConcurrentModificationException
        }
        return str;
    }



    /**
     * Returns GST tax details with taxable values in a String format.
     */
    public String getGSTTaxDetailsMapString() {
        String str = "";
        // Each entry reads "tax (rate% of taxable)". The taxable values come from taxableValueMap,
        // which is not drained, while taxDetailsMap is emptied as it goes.
        Iterator it = taxDetailsMap.entrySet().iterator();
        int count = 1;
        while (it.hasNext()) {
            Map.Entry<Double, Double> pair = (Map.Entry)it.next();
            if(str != null && str.trim().length() > 0) {
                // count reaches 4 only at the fourth entry, so "!!" appears at most once: the
                // first three rates form line one and all the others line two, which then starts
                // with " + ".
                if (++count == 4) {
                    //To change the line
                    str = str + "!!";
                }
                str = str + " + ";
            }

            str = str + NumberUtil.getRsString(pair.getValue()) + " (" + NumberUtil.getRsString(pair.getKey()) + "% of " + NumberUtil.getRsString(taxableValueMap.get(pair.getKey())) + ")";
            it.remove(); // avoids a ConcurrentModificationException
        }
        return str;
    }



}
