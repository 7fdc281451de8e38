/*
 * Builds a GST credit note as a PDF with iText from a shop profile, a customer and a sale, and
 * saves it under ./PDF_XLS_files/CreditNote. The constructor runs its steps in a fixed order:
 * stored settings are read, then column positions, font sizes and output folders are chosen from
 * them, the shop address is split into two lines, and the table rows, per-rate tax summary and
 * header and footer strings are built from the sale. createPdf opens the output file and createPDF
 * walks rowDataList, redrawing the grid, header and footer at the start of each page and placing
 * one row per step down the page. Every drawing method places text and lines at absolute
 * coordinates taken from the shared int layout fields.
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
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.GSTUtil;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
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
 * Each instance holds everything for one credit note: its settings, layout numbers and prepared
 * strings are fixed by the constructor, so createPdf needs no further setup calls before it can
 * run.
 */
public class GeneratePdfCreditNote {

	private final ShopProfile shopProfile;
	private final Customer customer;
	private final NewSale sale;
	/**
	 * Source of stored settings, read in initSettings and read again while drawing the header
	 * (heading style) and the footer (tax details, signature image).
	 */
	private final KeyValueService keyService;
	/**
	 * Overwritten by the constructor argument, but the layout fields and page-size branches in
	 * this class read Util.invoiceType directly.
	 */
	private int invoiceType = Util.invoiceType;

	/**
	 * Default storage location for file
	 */
	public final String DEFAULT_STORAGE_LOCATION = "./PDF_XLS_files/";

	/**
	 * Path of file storage
	 */
	protected String path = DEFAULT_STORAGE_LOCATION;

	/**
	 * Total rows desired in the table of a page, 1 for header and 1 for footer
	 */
	protected int TOTAL_ROWS = (Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE ? Constants.NUMBER_OF_ROWS_FOR_A4_HALF_PAGE_GST : Constants.NUMBER_OF_ROWS_FOR_A4_FULL_PAGE_GST) + 2;

	/**
	 * One entry per table row in drawing order: a header list, item rows of 15 strings, empty
	 * lists for unused slots and a final subtotal row; createHeaderAndData fills it and createPDF
	 * walks it by index.
	 */
	protected ArrayList<ArrayList<String>> rowDataList = new ArrayList<ArrayList<String>>();

	public static final int ACTION_TYPE_PRINT = 1;
	public static final int ACTION_TYPE_SAVE = 2;
	public static final int ACTION_TYPE_SHARE = 3;

	int actionType = -1;

	/**
	 * Document PDF name
	 */
	String pdfName;

	private boolean isLongTextNoteEnabled;
	// settings
	protected boolean isInvoiceLanguageEnglish = true;

	// ShopProfile variables
	String shopName = "";
	String strAddress = "";

	// Fonts
	private BaseFont bfBold;
	private BaseFont bf;
	private int pageNumber = 0;

	// Page settings
	public final int xMax = Util.xMax;
	public final int yMax = Util.yMax;
	public final int yMin = Util.yMin;

	public final int extraAdjustmentForF4HalfPage = Util.extraAdjustmentForF4HalfPage;

	public int pageMargin = 15;
	/**
	 * The usable box keeps one margin on the right and at the bottom and two margins at the top;
	 * for example, if yMax were 842, yMaxUsing would be 812 and yMinUsing would be yMin + 15.
	 */
	public int xMaxUsing = xMax - pageMargin;
	public int yMaxUsing = yMax - (pageMargin * 2);
	public int xMinUsing = pageMargin;
	public int yMinUsing = yMin + pageMargin;

	public int headTextMargingMin = 12;
	public int headTextMargingMax = 15;
	public int bottomTextMargingMin = 10;
	public int bottomTextMargingMax = 15;
	public int textTitle = 15;
	public int textNormal = 9;
	public int textSmall = 8;
	public int textVerySmall = 8;
	public int textLarge = 11;

	/**
	 * Height in points reserved above the item table for the shop header and the receiver and
	 * consignee blocks; the half-page layout keeps six points less.
	 */
	public int topSectionHeight = Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE ? 179 : 185;
	public int bottomSectionHeight = Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE ? 145 : 145;
	/**
	 * Vertical space left between the bottom and top margins, which the table row height is cut
	 * from.
	 */
	public int pageUsableHeight = yMaxUsing - yMinUsing;
	/**
	 * Integer division spreads the space left between the top and bottom sections evenly over
	 * TOTAL_ROWS rows; for example a usable height of 800 with a 185 top, a 145 bottom and 7 rows
	 * gives 470 / 7 = 67 points, plus the per-page adjustment from Util.
	 */
	public int tableRowHeight = ((pageUsableHeight - topSectionHeight - bottomSectionHeight) / TOTAL_ROWS)
			+ extraAdjustmentForF4HalfPage;
	public int rowPadding = 6;
	public int lineMargin = 3;

	/**
	 * Baseline reference for the table; createPDF and generateLayout both put the first row one
	 * row height above this point.
	 */
	public int tableStartPoint = yMaxUsing - topSectionHeight - 8;
	public int outerColsPadding = 4;
	/**
	 * One x position per table cell, 15 in all, matching the 15 strings in each row; index 0 and
	 * indexes 2 onward are right edges for right-aligned text, while index 1 is the left edge of
	 * the left-aligned item name. init replaces this array with one of four layouts.
	 */
	public int[] textC = { (xMinUsing) + (outerColsPadding * 2), 33, 165, 190, 215, 250, 295, 330, 373, 408, 443, 471,
			506, 535, xMaxUsing - (outerColsPadding) };
	/**
	 * Top line of the footer, 10 points below the spot the table's last row sits on: the first row
	 * baseline minus TOTAL_ROWS - 1 row heights, minus one more row height and 2 points.
	 */
	public int footerStart = yMaxUsing - topSectionHeight - (tableRowHeight * (TOTAL_ROWS - 1)) - 10;

	private String strAddress1;
	private String strAddress2;
	public String strCustomerName = "";
	public String strCustomerAddress = "";
	public String strCustomerAddress1 = "";
	public String strCustomerAddress2 = "";
	public String strCustomerTIN = "";
	public String strCustomerState = "";
	public String strCustomerStateCode = "";

	// headings
	public String creditNoteID, againstInvoiceID, date;
	/**
	 * Display strings for the footer totals, filled by setValues; isRoundOff decides whether the
	 * Round Off line is printed.
	 */
	public String gstLable, gstAmount, strTotalAmount, roundOff;
	public boolean isRoundOff;
	public double totalAmount;
	/**
	 * Balance strings; only openingBalance is drawn by the footer, the others are prepared in
	 * setValues or left unset.
	 */
	public String discount, receivable, afterOldPurchase, balance, balanceLabel, openingBalance, billAmount,
			totalBalance;
	public String additionalTaxLable, additionalTaxAmount;

	/**
	 * Transport fields are reset to empty in setValues and are only drawn when
	 * isPrintTransportDetails is set.
	 */
	public String packages = "";
	public String transport = "";
	public String LRNum = "";
	public String charges;
	/**
	 * Holds the tax summary prefixed with "Tax Details: "; the footer splits it on "!!" into at
	 * most two printed lines.
	 */
	public String taxDetails = "";

	public boolean isOldPurchaseRequired = false;
	private String note;

	/**
	 * Bold labels drawn in the header, with the matching values printed beside them in the normal
	 * font.
	 */
	public String creditNoteNum = "Credit Note# : ";

	public String againstInvoiceNum = "Against Invoice# : ";

	public String invoiceCenterText = "CREDIT NOTE ";

	/**
	 * gstinNumber holds the shop GSTIN only when it is longer than one character, so an empty or
	 * one-character value leaves the header GSTIN line out.
	 */
	public String gstinNumber = "";
	public String cstTIN = "";
	/**
	 * Bank strings are built from the first bank in the shop profile only; a second bank is read
	 * straight from the profile while the footer is drawn.
	 */
	public String bankName = "";
	public String accountNum = "";
	public String branch = "";
	public String ifsCode = "";
	public String accountHolderName = "";

	/**
	 * Read from settings; even when true, the note is printed only if the shop profile supplies
	 * non-blank note text.
	 */
	private boolean isNoteNeedToPrint = true;

	/**
	 * Flag to control the display of the TIN/CST number section on the invoice
	 * document
	 */
	private boolean isTINNeedToPrint = true;

	/**
	 * Control the bank details section on the invoice document
	 */
	private boolean isBankDetailsNeedToPrint = true;

	/**
	 * Control the display of the previous balance section on the invoice
	 * document
	 */
	private boolean isPreviousBalanceNeedToPrint = true;

	/**
	 * Control the display of the sign authority name on the invoice document
	 */
	private boolean isSignAuthorityNameEnabled = false;

	/**
	 * Control the display of the shop name below the signature on the invoice
	 * document
	 */
	private boolean isShopNameEnabled = true;

	/**
	 * User Authority Name
	 */
	private String signAuthorityName = "";

	/**
	 * The user provided sign text
	 */
	private String invoiceSignatureText = "Authorized Sign";

	/**
	 * The invoice font size
	 */
	private int invoiceFontSize = 2;

	/**
	 * The color of the header shop address and the invoice header
	 */
	private int invoiceHeaderFontColor = 1;

	/**
	 * The color of the note section in the invoice, the font color for the text
	 * displayed after the word NOTE: on the pdf document
	 */
	private int invoiceNoteFontColor = 1;

	/**
	 * Print transport details on document header section
	 */
	private boolean isPrintTransportDetails = false;

	/**
	 * Print the shipping details on the document column layout
	 */
	private boolean isPrintConsigneeDetails = true;

	/**
	 * Print the shop logo on the document header
	 */
	private boolean isLogoEnabled = false;

	/**
	 * Print the HSN code column on the product table
	 */
	protected boolean isHSNCodeEnabled = true;

	/**
	 * Print the IGST columns on the product table
	 */
	protected boolean isIGSTColumnEnabled = true;

	/**
	 * Print the total amount for each line item with CGST SGST IGST as applicable
	 */
	protected boolean isTotalColumnEnabled = false;

	/**
	 * Replaced by the sale's consignee in setValues; the header reads its address, name, state,
	 * state code and GSTIN.
	 */
	protected Consignee consignee = new Consignee();

	/**
	 * The call order matters: init needs the flags from initSettings, and setValues builds rows
	 * and totals with those flags and with the column layout init chose.
	 */
	public GeneratePdfCreditNote(ShopProfile shopProfile, Customer customer, NewSale sale, int invoiceType) {
		super();
		this.shopProfile = shopProfile;
		this.customer = customer;
		this.sale = sale;
		this.invoiceType = invoiceType;
		keyService = new KeyValueService();
		initSettings();
		init();
		setShopProfileData();
		setValues();
	}

	/**
	 * Stored values come back as strings and are parsed here; Boolean.parseBoolean yields true
	 * only for "true" in any case, so any other stored text turns a switch off.
	 */
	private void initSettings() {
		// read values
		invoiceFontSize = Integer.parseInt(keyService.getValule(Constants.Key.INVOICE_FONT_SIZE, "2"));
		invoiceHeaderFontColor = Integer.parseInt(keyService.getValule(Constants.Key.HEADER_FONT_COLOR, "1"));
		invoiceNoteFontColor = Integer.parseInt(keyService.getValule(Constants.Key.NOTE_FONT_COLOR, "1"));
		invoiceCenterText = keyService.getValule(Constants.Key.CREDIT_NOTE_TITLE, "CREDIT NOTE ");
		invoiceSignatureText = keyService.getValule(Constants.Key.SIGN_TEXT, "Authorized Sign");
		signAuthorityName = keyService.getValule(Constants.Key.SIGN_AUTH_NAME, "");
		isNoteNeedToPrint = Boolean.parseBoolean(keyService.getValule(Constants.Key.INVOICE_NOTE, "true"));
		isTINNeedToPrint = Boolean.parseBoolean(keyService.getValule(Constants.Key.GSTIN, "true"));
		isBankDetailsNeedToPrint = Boolean.parseBoolean(keyService.getValule(Constants.Key.BANK_DETAILS, "true"));
		isPreviousBalanceNeedToPrint = Boolean.parseBoolean(keyService.getValule(Constants.Key.PREV_BALANCE, "true"));
		isSignAuthorityNameEnabled = Boolean
				.parseBoolean(keyService.getValule(Constants.Key.SIGN_AUTH_NAME_ENABLE, "true"));
		isShopNameEnabled = Boolean.parseBoolean(keyService.getValule(Constants.Key.SHOP_NAME, "true"));
		isHSNCodeEnabled = Boolean.parseBoolean(keyService.getValule(Constants.Key.HSN, "true"));
		isIGSTColumnEnabled = Boolean.parseBoolean(keyService.getValule(Constants.Key.IGST, "true"));
		isTotalColumnEnabled = Boolean.parseBoolean(keyService.getValule(Constants.Key.TOTAL_COLOUMN, "false"));
		isLogoEnabled = Boolean.parseBoolean(keyService.getValule(Constants.Key.LOGO, "true"));
		isPrintConsigneeDetails = Boolean.parseBoolean(keyService.getValule(Constants.Key.CONSIGNEE, "true"));
	}

	/**
	 * Chooses the column layout, creates the output folders and sets the text sizes; the sizes
	 * stay fixed for every page of the document.
	 */
	private void init() {
		// A blank configured title falls back to the credit note default.
		if (invoiceCenterText == null || invoiceCenterText.trim().length() < 1) {
			invoiceCenterText = "CREDIT NOTE ";
		}
		// Every combination of the three flags matches exactly one of the branches below, so this
		// default is always replaced.
		int[] textCTemp = textC;
		System.out.println("+++++++++++setting colums for size A4");
		if (isHSNCodeEnabled && (isIGSTColumnEnabled || isTotalColumnEnabled)) {
			// Four layouts chosen by the HSN and IGST flags; the total column takes the IGST
			// pair's slots, so it keeps the IGST layouts. Without HSN, indexes 2 and 3 coincide,
			// so the HSN column has no width. Without IGST and total, index 12 moves to the right
			// edge and generateDetail never reaches indexes 13 and 14.
			textCTemp = new int[] { (xMinUsing) + (outerColsPadding * 2), 33, 165, 190, 215, 250, 295, 330, 373, 408,
					443, 471, 506, 535, xMaxUsing - (outerColsPadding) };
		} else if (!isHSNCodeEnabled && (isIGSTColumnEnabled || isTotalColumnEnabled)) {
			textCTemp = new int[] { (xMinUsing) + (outerColsPadding * 2), 33, 190, 190, 215, 250, 295, 330, 373, 408,
					443, 471, 506, 535, xMaxUsing - (outerColsPadding) };
		} else if (isHSNCodeEnabled && !isIGSTColumnEnabled) {
			textCTemp = new int[] { (xMinUsing) + (outerColsPadding * 2), 35, 173, 211, 237, 277, 325, 365, 413, 453,
					493, 526, xMaxUsing - (outerColsPadding), 535, xMaxUsing - (outerColsPadding) };
		} else if (!(isHSNCodeEnabled) && !isIGSTColumnEnabled) {
			textCTemp = new int[] { (xMinUsing) + (outerColsPadding * 2), 35, 200, 200, 233, 275, 325, 365, 413, 453,
					493, 526, xMaxUsing - (outerColsPadding), 535, xMaxUsing - (outerColsPadding) };
		}
		textC = textCTemp;
		// Folders are created relative to the working directory; createPdf writes into the
		// CreditNote one.
		Util.createDir(DEFAULT_STORAGE_LOCATION);
		Util.createDir(DEFAULT_STORAGE_LOCATION + "Sale");
		Util.createDir(DEFAULT_STORAGE_LOCATION + "CreditNote");
		Util.createDir(DEFAULT_STORAGE_LOCATION + "Purchase");
		Util.createDir(DEFAULT_STORAGE_LOCATION + "Order");
		Util.createDir(DEFAULT_STORAGE_LOCATION + "Reports");

		// Adds one point to the table and footer sizes when two columns drop out and the remaining
		// cells have more room.
		int adjustFontSizeForNonIGSTBill = 0;
		/*
		 * Use a slightly bigger font when both the amount column (total) and the
		 * IGST column are disabled
		 */
		if (!isIGSTColumnEnabled && !isTotalColumnEnabled) {
			adjustFontSizeForNonIGSTBill = 1;
		}
		// Size setting 1 is smallest and 3 largest; any other stored value keeps the field
		// defaults (title 15, normal 9, small 8, very small 8, large 11).
		switch (invoiceFontSize) {
		case 1:
			textTitle = 13;
			textNormal = 8 + adjustFontSizeForNonIGSTBill;
			textSmall = 7 + adjustFontSizeForNonIGSTBill;
			textVerySmall = 7 + adjustFontSizeForNonIGSTBill;
			textLarge = 10 + adjustFontSizeForNonIGSTBill;
			break;
		case 2:
			textTitle = 15;
			textNormal = 8 + adjustFontSizeForNonIGSTBill;
			textSmall = 7 + adjustFontSizeForNonIGSTBill;
			textVerySmall = 7 + adjustFontSizeForNonIGSTBill;
			textLarge = 11 + adjustFontSizeForNonIGSTBill;
			break;
		case 3:
			// At size 3 an A5 page uses fixed sizes and ignores the extra point, keeping text from
			// overflowing the narrower page.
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
	 * Gathers every value the header, table and footer print; it only formats data and draws
	 * nothing.
	 */
	private void setValues() {
		// createPdf builds the output file from this folder and pdfName.
		path = DEFAULT_STORAGE_LOCATION + "CreditNote";
		consignee = sale.getConsignee();
		// Must run before the next line: createHeaderAndData fills the per-rate tax maps that
		// getGSTTaxDetailsMapString reads and then empties.
		createHeaderAndData();
		taxDetails = "Tax Details: " + getGSTTaxDetailsMapString();

		strCustomerName = customer.getName();
		// A customer without an address gets an empty Address, so the split below works on
		// whatever text that object returns.
		Address customerAddress = customer.getAddress() != null ? customer.getAddress() : new Address();
		strCustomerAddress = customerAddress.getAddressWithoutState();
		// Splits the address into two lines near its middle: scan right from the middle for a
		// space, and if that space lies more than five characters past the middle, look for one up
		// to four characters left of the middle instead. For "12 Main Road Springfield" (24
		// characters) the middle index 12 is a space, giving "12 Main Road" and "Springfield".
		int length = strCustomerAddress.length();
		int n = length / 2;
		for (int i = (length / 2); i < length; i++) {
			if (strCustomerAddress.charAt(i) == ' ') {
				n = i;
				break;
			}
		}

		// When the nearer left space is not found in that window, the right-hand space found above
		// stays the split point.
		if ((n - (length / 2)) > 5) {
			for (int i = (length / 2); i > (length / 2) - 5; i--) {
				if (strCustomerAddress.charAt(i) == ' ') {
					n = i;
					break;
				}
			}
		}
		strCustomerAddress1 = "";
		strCustomerAddress2 = "";
		// An empty address, or a split point at the last character, leaves line two empty and line
		// one holding the whole text.
		if ((n + 1) < length) {
			strCustomerAddress1 = strCustomerAddress.substring(0, n + 1).trim();
			strCustomerAddress2 = strCustomerAddress.substring(n + 1);
		} else {
			strCustomerAddress1 = strCustomerAddress;
		}
		// Kept as a two-line value; the header prints strCustomerAddress1 and strCustomerAddress2
		// separately.
		strCustomerAddress = strCustomerAddress1 + "\n" + strCustomerAddress2;

		strCustomerState = customerAddress.getState();
		strCustomerStateCode = customerAddress.getStateCode();
		System.out.println(" init=============customer=" + customer);

		// A null or empty customer GSTIN becomes an empty string, so the header prints the label
		// with no value.
		if ((customer.getGSTIN() != null) && (customer.getGSTIN().length() > 0)) {
			strCustomerTIN = customer.getGSTIN();
			System.out.println(" init=============strCustomerTIN=" + strCustomerTIN);
		} else {
			strCustomerTIN = "";
			System.out.println(" init 2=============strCustomerTIN=" + strCustomerTIN);

		}

		// The credit note id and the invoice it offsets are shown as a pair in the header.
		creditNoteID = sale.getId();
		againstInvoiceID = sale.getOrinalInvoiceId();
		date = DateUtil.getDisplayDateString(sale.getBillDate());

		gstLable = "Total GST";
		gstAmount = NumberUtil.getRsString(sale.getTotalTax());
		charges = NumberUtil.getRsString(sale.getExtraCharges());
		strTotalAmount = NumberUtil.getRsString(sale.getNetAmount());
		roundOff = NumberUtil.getRsString(sale.getRoundOff());
		// Any non-zero round off, negative or positive, adds a Round Off line to the footer
		// totals.
		if (sale.getRoundOff() > 0 || sale.getRoundOff() < 0) {
			isRoundOff = true;
		} else {
			isRoundOff = false;
		}
		totalAmount = sale.getNetAmount();
		packages = "";
		transport = "";
		LRNum = "";

		openingBalance = NumberUtil.getRsString(sale.getOpeningBalance());
		billAmount = NumberUtil.getRsString(sale.getNetAmount());
		// Net amount plus opening balance; for example 500.00 net on a 1,200.00 opening balance
		// gives 1,700.00.
		totalBalance = NumberUtil.getRsString(sale.getNetAmount() + sale.getOpeningBalance());

		// shop profile related settings
		try {
			// Shop GSTIN feeds both the header value and a labelled copy; the exception catch
			// keeps a profile with missing fields from stopping construction.
			if ((shopProfile.getGSTIN() != null) && (shopProfile.getGSTIN().length() > 1)) {
				gstinNumber = shopProfile.getGSTIN();
			}
			if ((shopProfile.getGSTIN() != null) && (shopProfile.getGSTIN().length() > 1)) {
				cstTIN = "GSTIN : " + shopProfile.getGSTIN();
			}

			// Only the first bank account feeds these strings; an empty or null list leaves all
			// four as empty strings.
			if ((shopProfile.getBanks() != null) && (shopProfile.getBanks().size() > 0)) {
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
	 * Header labels for the 15 table cells, kept after createHeaderAndData runs.
	 */
	String[] columArr;

	/**
	 * Builds the whole table in page order, with a header row at the start of each page and the
	 * subtotal only in the last slot, and sums the tax for each GST rate along the way. createPDF
	 * relies on every page taking exactly TOTAL_ROWS entries.
	 */
	private void createHeaderAndData() {

		List<ItemSale> listItems = sale.getItems();

		// The header labels with trailing spaces keep them when drawn, because createContentHeader
		// does not trim before right-aligning.
		String[] columArr1 = { "#", "Item Name", "HSN    ", "Qty ", "Per  ", "Rate   ", "Total   ", "Discount",
				"Value ", "Rate % ", "Amount", "Rate %", "Amount", "Rate %", "Amount" };
		// change the header for disabling total column
		if (isTotalColumnEnabled) {
			columArr1[13] = "";
			columArr1[14] = "";
		}
		columArr = columArr1;

		ArrayList<String> singleRowData = new ArrayList<String>();
		rowDataList.clear();
		int i = 0;
		// Index 2 is the HSN label; blanking it keeps all 15 positions so later indexes still line
		// up with textC.
		for (i = 0; i < columArr.length; i++) {
			// Hide the HSN Code column data
			if (i == 2) {
				if (isHSNCodeEnabled) {
					singleRowData.add(columArr[i]);
				} else {
					// skip the output by setting empty value
					singleRowData.add("");
				}
			} else {
				singleRowData.add(columArr[i]);
			}
		}
		rowDataList.add(singleRowData);

		// Clears both tax maps so each build starts from zero before items are added.
		resetTaxDetailsMap();
		boolean isIGST = false;
		// Without a customer address the note is treated as intra-state and uses the CGST and SGST
		// columns.
		if (customer.getAddress() != null) {
			isIGST = GSTUtil.isIGST(customer.getAddress().getState());
		}

		float totalQty = 0;
		// Each page takes TOTAL_ROWS entries: the header, TOTAL_ROWS - 2 item rows (unused slots are
		// empty lists) and a last slot, which holds the subtotal on the last page and is empty
		// before it. With 7 rows that leaves room for 5 items a page. Items beyond a page go on to
		// the next, whose entries start with the header again.
		int itemRows = Math.max(1, (listItems.size() + TOTAL_ROWS - 3) / (TOTAL_ROWS - 2)) * (TOTAL_ROWS - 2);
		for (i = 0; i <= itemRows; i++) {
			// The loop runs one step past the slots so that i == itemRows writes the subtotal.
			// With 7 items and 7 rows, i == 5 inserts an empty slot and a second header, giving 14
			// entries: two full pages of seven.
			if (i > 0 && i < itemRows && i % (TOTAL_ROWS - 2) == 0) {
				// page full: its empty last slot, then the header of the next page
				rowDataList.add(new ArrayList<String>());
				// The same list object as the first header is added again, so a later change to
				// one header row shows on every page.
				rowDataList.add(rowDataList.get(0));
			}
			singleRowData = new ArrayList<String>();
			// Slots past the last item, other than the final one, stay as empty lists, which
			// generateDetail leaves blank.
			if (i < listItems.size()) {
				singleRowData.add("" + (i + 1));
				singleRowData.add(listItems.get(i).getItemName());
				// Hide the HSN Code column data
				if (isHSNCodeEnabled) {
					singleRowData.add(listItems.get(i).getHsnCode());
				} else {
					// skip the output by setting empty value
					singleRowData.add("");
				}
				totalQty += listItems.get(i).getQty();
				singleRowData.add(NumberUtil.getQtyString(listItems.get(i).getQty()));
				// The unit text is lower-cased before display.
				singleRowData.add(listItems.get(i).getPer().toLowerCase());
				singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getRate()));
				singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getAmount()));

				// Set DISC column to a blank String when there is no discount
				if (listItems.get(i).getDiscValue() > 0) {
					singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getDiscValue()));
				} else {
					singleRowData.add("  ");
				}
				singleRowData.add(NumberUtil.getRsString(listItems.get(i).getTaxableValue()));

				// populate CGST columns, left blank on an IGST note like the SGST ones
				if (!isIGST && listItems.get(i).getGstRate() > 0) {
					singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getGstRate() / 2.00));
					singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getcGST()));
				} else {
					singleRowData.add("  ");
					singleRowData.add("  ");
				}

				// populate SGST columns
				if (!isIGST) {
					singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getGstRate() / 2.00));
					singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getsGST()));
				} else {
					singleRowData.add("  ");
					singleRowData.add("  ");
				}

				// populate total columns
				if (isTotalColumnEnabled) {
					singleRowData.add("");
					singleRowData.add("" + NumberUtil
							.getRsString(listItems.get(i).getTaxableValue() + listItems.get(i).getTotalTax()));
				} else {
					if (isIGST) {
						singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getGstRate()));
						singleRowData.add("" + NumberUtil.getRsString(listItems.get(i).getiGST()));
					} else {
						singleRowData.add("  ");
						singleRowData.add("  ");
					}
				}
				// Zero-rated items stay out of the tax summary; others add their tax and taxable
				// value under their rounded rate.
				if (listItems.get(i).getGstRate() > 0) {
					addTaxEntryInTaxDetailsMap(
							(double) NumberUtil.getValue2Digit(listItems.get(i).getGstRate()),
							NumberUtil.getValue2Digit(listItems.get(i).getTotalTax()),
							(double) NumberUtil.getValue2Digit(listItems.get(i).getTaxableValue()));
				}

			} else if (i == itemRows) {
				singleRowData.add("");
				singleRowData.add("Subtotal");
				singleRowData.add("");
				singleRowData.add(NumberUtil.getQtyString(totalQty));
				singleRowData.add("");
				singleRowData.add("");
				singleRowData.add("");
				singleRowData.add("");
				singleRowData.add("" + NumberUtil.getRsString(sale.getTotalTaxableValue()));
				singleRowData.add("");
				singleRowData.add("" + NumberUtil.getRsString(sale.getTotalCGST()));
				singleRowData.add("");
				singleRowData.add("" + NumberUtil.getRsString(sale.getTotalSGST()));
				singleRowData.add("");

				// Matches the per-item choice: the total column shows taxable plus tax, otherwise
				// the sale's IGST total fills the last cell.
				if (isTotalColumnEnabled) {
					singleRowData.add("" + NumberUtil.getRsString(sale.getTotalTaxableValue() + sale.getTotalTax()));
				} else {
					singleRowData.add("" + NumberUtil.getRsString(sale.getTotalIGST()));
				}
			}
			rowDataList.add(singleRowData);
		}
	}

	/**
	 * Builds the two shop address lines for the header and keeps the shop note for the footer.
	 */
	private void setShopProfileData() {
		strAddress = "";
		shopName = shopProfile.getShopName();
		Address address = shopProfile.getAddress();
		// Address parts, state and zip with the mobile number; each getter must return non-null,
		// since trim is called directly on them.
		strAddress = address.getBuildingArea().trim() + ", " + address.getCity().trim() + ", "
				+ address.getState().trim() + "-" + address.getZipCode() + " Ph: " + shopProfile.getMobileNum();

		// Split into two line
		int length = strAddress.length();
		int n = length / 2;
		for (int i = (length / 2); i < length; i++) {
			if (strAddress.charAt(i) == ' ') {
				n = i;
				break;
			}
		}

		if ((n - (length / 2)) > 5) {
			for (int i = (length / 2); i > (length / 2) - 5; i--) {
				if (strAddress.charAt(i) == ' ') {
					n = i;
					break;
				}
			}
		}
		System.out.println("+++++strAddress=" + strAddress);
		// The split point is kept with line one and trimmed; line two starts just after it.
		strAddress1 = strAddress.substring(0, n + 1).trim();
		strAddress2 = strAddress.substring(n + 1);

		// The footer prints this note only when the note setting is on and the text is not blank.
		note = shopProfile.getInvoiceNote();

	}

	/**
	 * Writes the credit note into path and returns the file; the name joins the invoice number and
	 * the current time in milliseconds, so repeated calls in different milliseconds create new
	 * files.
	 */
	public File createPdf() {

		String fileNumber = sale.getInvoiceNum();
		// Slashes would be read as folder separators in the file name, so they are removed; for
		// example "CN/12" becomes "CN12".
		fileNumber = fileNumber.replace("/", "");
		pdfName = "CreditNote_" + fileNumber + "_" + (new Date().getTime()) + ".pdf";
		File outputFile = new File(path, pdfName);
		try {
			outputFile.createNewFile();
			FileOutputStream out = new FileOutputStream(outputFile);
			createPDF(out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// null tells the caller that no complete file was written
			return null;
		}
		return outputFile;
	}

	/**
	 * Draws all pages into the given stream; every failure inside is rethrown as IOException so
	 * createPdf handles a single exception type.
	 */
	private void createPDF(FileOutputStream out) throws IOException {
		// A new iText Document defaults to A4; only the A5 setting changes the page size.
		Document doc = new Document();
		PdfWriter docWriter = null;
		// Fonts must exist before any text is drawn, and are created again on each call.
		initializeFonts();

		try {

			docWriter = PdfWriter.getInstance(doc, out);
			doc.addAuthor("LedgerSuite");
			doc.addCreationDate();
			doc.addProducer();
			doc.addCreator("ledgersuite.example");
			doc.addTitle("CreditNote");
			if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
				doc.setPageSize(PageSize.A5);
				System.out.println("+++++++++++setting page size A5");
			} else {
				System.out.println("+++++++++++setting page size A4");
			}
			// Zero margins because every element is placed at absolute coordinates on the direct
			// content layer, not through the document flow.
			doc.setMargins(0, 0, 0, 0);
			doc.open();
			// All text and lines go to this one content layer of the current page.
			PdfContentByte cb = docWriter.getDirectContent();

			boolean beginPage = true;
			int y = 0;

			// Layout, header and footer are redrawn at the start of every page, and the first row
			// on each page is drawn one row above tableStartPoint. A page ends after TOTAL_ROWS
			// rows, and printPageNumber is called only when a page is ended here.
			for (int i = 0; i < rowDataList.size(); i++) {
				if (beginPage) {
					beginPage = false;
					generateLayout(doc, cb);
					generateHeader(doc, cb);
					generateFooter(doc, cb);
					// The header row of each page lands here, one row height above
					// tableStartPoint, and each later row steps down by tableRowHeight.
					y = tableStartPoint + tableRowHeight;
				}
				generateDetail(doc, cb, i, y);
				y = y - tableRowHeight;
				// With 14 rows and 7 per page, the break happens after index 6 only; after index
				// 13 no rows remain, so the last page has no new page opened after it.
				if ((i + 1) % TOTAL_ROWS == 0 && i + 1 < rowDataList.size()) {
					printPageNumber(cb);
					doc.newPage();
					beginPage = true;
				}
			}
		} catch (DocumentException dex) {
			throw new IOException(dex);
		} catch (Exception ex) {
			throw new IOException(ex);
		} finally {
			// Closing the document finishes and flushes the PDF; this runs even after a failure so
			// the writer is released.
			if (doc != null) {
				doc.close();
			}
			if (docWriter != null) {
				docWriter.close();
			}
		}
	}

	/**
	 * Draws the table grid and the lines around the receiver block for one page; all segments are
	 * queued with moveTo and lineTo and drawn by a single stroke at the end.
	 */
	private void generateLayout(Document doc, PdfContentByte cb) {

		try {

			cb.setLineWidth(1f); // Line width

			int y = 0;
			// Same first-row baseline that createPDF uses, so the grid lines up with the text.
			y = tableStartPoint + tableRowHeight;

			cb.setLineWidth(1f); // Line width

			// Height of the upper header band that holds the Taxable, CGST, SGST and IGST titles
			// above their sub-labels.
			int itemHeaderTopHeaderRow = tableRowHeight - rowPadding + 2;
			// Top of the receiver and consignee block: 4 large margins and 1 small below the
			// usable top, 15 × 4 + 12 = 72 points down.
			int customerDetailsStartY = yMaxUsing - ((headTextMargingMax * 4) + headTextMargingMin);
			// Draw header row heading horizontal lines
			if (isTotalColumnEnabled) {
				cb.moveTo(textC[8] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2);
				cb.lineTo(textC[12] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2);
			} else {
				cb.moveTo(textC[8] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2);
				cb.lineTo(xMaxUsing, ((y) + tableRowHeight) - rowPadding + 2);
			}

			// Top border of the item table.
			cb.moveTo(xMinUsing, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
			cb.lineTo(xMaxUsing, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);

			// Draw mid customer detail section row
			cb.moveTo(xMinUsing, customerDetailsStartY);
			cb.lineTo(xMaxUsing, customerDetailsStartY);

			cb.moveTo(xMinUsing, customerDetailsStartY - tableRowHeight + 2);
			cb.lineTo(xMaxUsing, customerDetailsStartY - tableRowHeight + 2);

			// Draw the table column grid lines

			// First column
			cb.moveTo(xMinUsing, customerDetailsStartY);
			// Left border from the receiver block down to the bottom of the last row on the page,
			// TOTAL_ROWS - 1 rows below the header row.
			cb.lineTo(xMinUsing, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			cb.moveTo(textC[0] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
			cb.lineTo(textC[0] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			// Item Name column extended
			cb.moveTo(textC[2] - 37 + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
			cb.lineTo(textC[2] - 37 + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);
			// HSN column
			if (isHSNCodeEnabled) {
				cb.moveTo(textC[2] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
				cb.lineTo(textC[2] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);
			}
			// Item qty column
			cb.moveTo(textC[3] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
			cb.lineTo(textC[3] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			int gstColumnAdjustment = 0;
			if (!isIGSTColumnEnabled) {
			}

			// With exactly one of consignee or transport details printed, this divider only spans
			// the table; the textC[6] line further down is extended up to split the receiver block
			// from the consignee block.
			if (((isPrintTransportDetails == false) && (isPrintConsigneeDetails == true))
					|| ((isPrintTransportDetails == true) && (isPrintConsigneeDetails == false))) {
				System.out.println("Print either Consignee Details or Transport details");
				cb.moveTo(textC[4 - gstColumnAdjustment] + lineMargin,
						((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
				cb.lineTo(textC[4 - gstColumnAdjustment] + lineMargin,
						y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);
			} else if ((isPrintTransportDetails == true) && (isPrintConsigneeDetails == true)) {
				System.out.println("Print both TransportEntity and ConsigneeEntity Details");
				cb.moveTo(textC[4 - gstColumnAdjustment] + lineMargin, customerDetailsStartY);
				cb.lineTo(textC[4 - gstColumnAdjustment] + lineMargin,
						y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

				cb.moveTo(textC[9 - gstColumnAdjustment] + lineMargin, customerDetailsStartY);
				cb.lineTo(textC[9 - gstColumnAdjustment] + lineMargin,
						y + tableRowHeight - rowPadding + 2 + itemHeaderTopHeaderRow);

			} else {
				System.out.println("Do not print both TransportEntity and ConsigneeEntity Details");
				cb.moveTo(textC[4] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
				cb.lineTo(textC[4] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			}

			// Rate column
			cb.moveTo(textC[5] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
			cb.lineTo(textC[5] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			// Total column
			if (((isPrintTransportDetails == false) && (isPrintConsigneeDetails == true))
					|| ((isPrintTransportDetails == true) && (isPrintConsigneeDetails == false))) {
				cb.moveTo(textC[6] + lineMargin, customerDetailsStartY);
				cb.lineTo(textC[6] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);
			} else {
				cb.moveTo(textC[6] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
				cb.lineTo(textC[6] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);
			}

			// 7th column
			cb.moveTo(textC[7] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
			cb.lineTo(textC[7] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			// 8th column
			cb.moveTo(textC[8] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
			cb.lineTo(textC[8] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			// 9th column
			cb.moveTo(textC[9] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2);
			cb.lineTo(textC[9] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			// 10th column
			cb.moveTo(textC[10] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
			cb.lineTo(textC[10] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			// 11th column
			cb.moveTo(textC[11] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2);
			cb.lineTo(textC[11] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			// 12 column
			if (isTotalColumnEnabled) {
				cb.moveTo(textC[12] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
				cb.lineTo(textC[12] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);
			} else if (isIGSTColumnEnabled) {
				cb.moveTo(textC[12] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2 + itemHeaderTopHeaderRow);
				cb.lineTo(textC[12] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

				// 13 column
				cb.moveTo(textC[13] + lineMargin, ((y) + tableRowHeight) - rowPadding + 2);
				cb.lineTo(textC[13] + lineMargin, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);
			}
			// Last column
			cb.moveTo(xMaxUsing, customerDetailsStartY);
			cb.lineTo(xMaxUsing, y - (tableRowHeight * (TOTAL_ROWS - 1)) - rowPadding + 2);

			// draw all lines now
			cb.stroke();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Draws shop name and address, optional logo, credit note number, date, against-invoice
	 * number, receiver and consignee blocks and the title; any exception is printed and the rest
	 * of the header is skipped.
	 */
	private void generateHeader(Document doc, PdfContentByte cb) {

		try {
			String printShopName = shopName;
			String printAddress = strAddress;
			// Heading style 1 prints the shop name only, 2 the name and address, and 3 puts the
			// credit note title in place of the shop name; any other value keeps the name and
			// address.
			int invoiceHeading = Integer
					.parseInt(keyService.getValule(Constants.Key.INVOICE_HEADING, "2"));
			switch (invoiceHeading) {
			case 1:
				printAddress = "";
				printShopName = shopName;
				break;
			case 2:
				printAddress = strAddress;
				printShopName = shopName;
				break;
			case 3:
				printAddress = "";
				printShopName = invoiceCenterText;
				break;
			}
			// On A5 with a shop GSTIN printed, the centred shop heading moves 50 points left.
			int positionAdjustmentForA5Page = 0;
			if ((Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) && (isTINNeedToPrint) && ((gstinNumber != null && gstinNumber.length() > 1)
					|| (cstTIN != null && cstTIN.length() > 1))) {
				positionAdjustmentForA5Page = 50;
			}

			// Check if logo is enabled to print on the invoice and logo image is provided
			if (isLogoEnabled && (shopProfile.getLogoPhoto() != null) && (shopProfile.getLogoPhoto().length > 0)) {
				try {
					// The stored bytes go through ImageIcon to get an AWT image that iText can
					// embed; the result is placed near the top left and scaled to 35%.
					Image companyLogo = Image.getInstance(new ImageIcon(shopProfile.getLogoPhoto()).getImage(), null);
					companyLogo.setAbsolutePosition(xMinUsing + 20, yMaxUsing - (headTextMargingMin * 2) - 13);
					companyLogo.scalePercent(35f);
					companyLogo.setScaleToFitLineWhenOverflow(true);

					doc.add(companyLogo);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Drawn with the coloured heading helper so the configured header colour applies; the
			// address lines below use the two strings split in setShopProfileData.
			createHeadings(cb, ((xMaxUsing / 2) - positionAdjustmentForA5Page), yMaxUsing, printShopName, textTitle, 1,
					Constants.COLORS[invoiceHeaderFontColor]);
			if (printAddress != null && printAddress.length() > 2) {
				createHeadings(cb, ((xMaxUsing / 2) - positionAdjustmentForA5Page),
						yMaxUsing - (headTextMargingMax / 1), strAddress1, textVerySmall, 1,
						Constants.COLORS[invoiceHeaderFontColor]);
				createHeadings(cb, ((xMaxUsing / 2) - positionAdjustmentForA5Page),
						yMaxUsing - (headTextMargingMin * 2), strAddress2, textVerySmall, 1,
						Constants.COLORS[invoiceHeaderFontColor]);
			}

			int gstColumnAdjustment = 0;
			if (!isIGSTColumnEnabled) {
			}

			// Rows are counted from the fourth large margin down in steps of 12 points: row r sits
			// at yMaxUsing - (45 + 12r), raised 2 points for the number and date rows.
			int topLetfRowCount = 1;
			int topLeftRowXStart = textC[0];
			int topRightRowCount = 3;
			int topRightRowXStart = textC[6 - gstColumnAdjustment] + 10;
			// The consignee block starts at textC[6] + 10, or at textC[4] + 10 when both the
			// consignee and transport blocks share the header.
			if ((isPrintTransportDetails == true) && (isPrintConsigneeDetails == true)) {
				topRightRowXStart = textC[4 - gstColumnAdjustment] + 10;
			} else {
				topRightRowXStart = textC[6 - gstColumnAdjustment] + 10;
			}
			// ###################### CREDIT NOTE NUMBER AND DATE ##############################
			createHeadings(cb, topLeftRowXStart, 2 + yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount)), creditNoteNum, textNormal, 0);
			createHeadingsNormalFont(cb, topLeftRowXStart + 60, 2 + yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount++)), creditNoteID, textNormal, 0);

			createHeadings(cb, topLeftRowXStart, 2 + yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount)), "Date : ", textNormal, 0);
			createHeadingsNormalFont(cb, topLeftRowXStart + 27, 2 + yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount++)), date, textNormal, 0);

			int tempX = topRightRowXStart;
			if ((isPrintTransportDetails == true) && (isPrintConsigneeDetails == true)) {
				tempX = textC[9 - gstColumnAdjustment] - 30;
			}
			
			// topLetfRowCount is now 3, so subtracting 2 and 1 places the against-invoice and
			// GSTIN lines on the same two baselines as the number and date.
			createHeadings(cb, tempX, 2 + yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * (topLetfRowCount - 2))), againstInvoiceNum, textNormal, 0);
			createHeadingsNormalFont(cb, tempX  + 78, 2 + yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * (topLetfRowCount - 2))), againstInvoiceID, textNormal, 0);
			if (isTINNeedToPrint && gstinNumber != null && gstinNumber.length() > 1) {
				createHeadings(cb, tempX, 2 + yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * (topLetfRowCount - 1))), "GSTIN Number : ", textNormal, 0);
				createHeadingsNormalFont(cb, tempX + 78, 2 + yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * (topLetfRowCount - 1))), gstinNumber, textNormal, 0);
			}
			// ###################### LEFT SIDE ##############################
			createHeadings(cb, topLeftRowXStart, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount++)), "Details of Receiver (Billed To)", textNormal, 0);
			createHeadings(cb, topLeftRowXStart, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount)), "Name : ", textNormal, 0);
			createHeadingsNormalFont(cb, topLeftRowXStart + 33, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount++)), strCustomerName, textNormal, 0);

			createHeadings(cb, topLeftRowXStart, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount)), "Address : ", textNormal, 0);

			createHeadingsNormalFont(cb, topLeftRowXStart + 41, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount++)), strCustomerAddress1, textNormal, 0);
			createHeadingsNormalFont(cb, topLeftRowXStart + 41, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount++)), strCustomerAddress2, textNormal, 0);

			createHeadings(cb, topLeftRowXStart, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount)), "State :", textNormal, 0);
			createHeadingsNormalFont(cb, topLeftRowXStart + 31, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount++)), strCustomerState, textNormal, 0);

			createHeadings(cb, topLeftRowXStart, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount)), "State Code : ", textNormal, 0);
			createHeadingsNormalFont(cb, topLeftRowXStart + 53, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topLetfRowCount++)), strCustomerStateCode, textNormal, 0);

			System.out.println("=============strCustomerTIN=" + strCustomerTIN);

			if (isTINNeedToPrint) {
				createHeadings(cb, topLeftRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topLetfRowCount)), "GSTIN Number : ", textNormal, 0);
				createHeadingsNormalFont(cb, topLeftRowXStart + 71, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topLetfRowCount++)), strCustomerTIN, textNormal, 0);
			}
			// ############SHIPPED TO ################################
			String address = consignee.getAddress();
			String address1 = "";
			String address2 = "";
			int length = address.length();
			int n = length / 2;
			for (int i = (length / 2); i < length; i++) {
				if (address.charAt(i) == ' ') {
					n = i;
					break;
				}
			}

			if ((n - (length / 2)) > 5) {
				for (int i = (length / 2); i > (length / 2) - 5; i--) {
					if (address.charAt(i) == ' ') {
						n = i;
						break;
					}
				}
			}

			if ((n + 1) < length) {
				address1 = address.substring(0, n + 1).trim();
				address2 = address.substring(n + 1);
			} else {
				address1 = address;
			}
			// The consignee block starts at row 3, matching the receiver block's baselines on the
			// right side.
			if (isPrintConsigneeDetails) {
				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount++)), "Details of Consignee (Shipped To)", textNormal, 0);
				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount)), "Name : ", textNormal, 0);
				createHeadingsNormalFont(cb, topRightRowXStart + 33, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topRightRowCount++)), consignee.getConsigneeName(), textNormal, 0);

				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount)), "Address : ", textNormal, 0);

				createHeadingsNormalFont(cb, topRightRowXStart + 41, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topRightRowCount++)), address1, textNormal, 0);
				createHeadingsNormalFont(cb, topRightRowXStart + 41, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topRightRowCount++)), address2, textNormal, 0);

				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount)), "State :", textNormal, 0);
				createHeadingsNormalFont(cb, topRightRowXStart + 31, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topRightRowCount++)), consignee.getState(), textNormal, 0);

				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount)), "State Code : ", textNormal, 0);
				createHeadingsNormalFont(cb, topRightRowXStart + 53, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topRightRowCount++)), consignee.getStateCode(), textNormal, 0);

				if (isTINNeedToPrint) {
					createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount)), "GSTIN Number : ", textNormal, 0);
					createHeadingsNormalFont(cb, topRightRowXStart + 71, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount++)), consignee.getGSTIN(), textNormal, 0);
				}
			}

			// The document title, centred 38 points below the usable top, sits between the shop
			// heading and the number row.
			createHeadings(cb, xMaxUsing / 2, yMaxUsing - ((headTextMargingMax * 3) - 7), invoiceCenterText, textNormal, 1);
			
			// With consignee details also shown, transport details move to their own column at
			// textC[9] and restart at row 3.
			if (isPrintTransportDetails) {
				if (isPrintConsigneeDetails) {
					topRightRowCount = 3;
					topRightRowXStart = textC[9 - gstColumnAdjustment] + 10;
				}

				System.out.println("+++======displaying transport details");
				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount++)), "Transport Details", textNormal, 0);
				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount)), "Packages : ", textNormal, 0);
				createHeadingsNormalFont(cb, topRightRowXStart + 43, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topRightRowCount++)), packages, textNormal, 0);

				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount)), "Transport : ", textNormal, 0);

				createHeadingsNormalFont(cb, topRightRowXStart + 43, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topRightRowCount++)), transport, textNormal, 0);

				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * topRightRowCount)), "LR No.:", textNormal, 0);
				createHeadingsNormalFont(cb, topRightRowXStart + 40, yMaxUsing - ((headTextMargingMax * 3) + (headTextMargingMin * topRightRowCount++)), LRNum, textNormal, 0);

				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * (topRightRowCount++))), "Date & Time of Supply : ", textNormal, 0);
				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * (topRightRowCount++))), "Veh.No : ", textNormal, 0);
				createHeadings(cb, topRightRowXStart, yMaxUsing - (headTextMargingMax * 3 + (headTextMargingMin * (topRightRowCount++))), "Place of Supply : ", textNormal, 0);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Draws the tax summary, previous balance, amount in words and bank details on the left, the
	 * totals on the right, then the signature block and the shop note, all measured down from
	 * footerStart in 10-point steps.
	 */
	private void generateFooter(Document doc, PdfContentByte cb) {
		int y = footerStart;
		int rowCount = 1;
		// Moves the totals and signature right by 40 points on A4 pages and left by 30 on A5
		// pages.
		int extraSpace = 40;

		if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
			extraSpace = -30;
		}
		try {

			// ****************** LEFT SECTION STARTS HERE **************
			rowCount = 0;
			int bottomLeftRowCount = 0;
			boolean isTaxDetialsNeedToPrint = Boolean
					.parseBoolean(keyService.getValule(Constants.Key.TAX_DETAILS, "true"));
			if (isTaxDetialsNeedToPrint) {

				// getGSTTaxDetailsMapString puts "!!" before the fourth rate, so the first three
				// rates print on one line and the rest on a second, indented 40 points.
				String[] arr = taxDetails.split("!!");
				createContent(cb, xMinUsing + outerColsPadding,
						y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)), arr[0], 0, textNormal, false);
				bottomLeftRowCount++;
				if (arr.length > 1) {
					createContent(cb, xMinUsing + outerColsPadding + 40,
							y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)), arr[1], 0, textNormal, false);
					bottomLeftRowCount++;
				}
			}

			// Drawn on the current left row, which the next block's pre-increment then moves past.
			if (isPreviousBalanceNeedToPrint) {
				if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
					createContent(cb, xMinUsing + outerColsPadding,
							y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)),
							"Previous Balance :", 0, textNormal, false);
					createContent(cb, xMinUsing + outerColsPadding + 75,
							y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)), openingBalance, 0, textNormal,
							false);
				} else {
					createContent(cb, xMinUsing + outerColsPadding,
							y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)),
							"Previous Balance :", 0, textNormal, false);
					createContent(cb, xMinUsing + outerColsPadding + 75,
							y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)), openingBalance, 0, textNormal,
							false);
				}
			}

			// write the bill amount in words over up to two lines
			String billAmountInWords = "Bill Amount in words:" + Util.covertNumberToWords(totalAmount);
			if (billAmountInWords != null && billAmountInWords.trim().length() > 0) {
				int length = billAmountInWords.length();
				int n = 90;
				if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
					n = 50;
				}
				if (invoiceFontSize == 3) {
					n = n - 10;
				}
				for (int i = n; i < length; i++) {
					if (billAmountInWords.charAt(i) == ' ') {
						n = i;
						break;
					}
				}
				// When a space was found at n, this backward scan stops at once on it; it only
				// moves n when no space lies at or after n, looking up to four characters back.
				if ((length - n) > 5) {
					for (int i = n; i > (n - 5); i--) {
						if (billAmountInWords.charAt(i) == ' ') {
							n = i;
							break;
						}
					}
				}

				String line1 = "";
				String line2 = "";
				// Text shorter than n stays whole on line one, and line two stays empty.
				if (n < length) {
					line1 = billAmountInWords.substring(0, n + 1).trim();
				} else {
					line1 = billAmountInWords;
				}
				if ((n + 1) < length) {
					line2 = billAmountInWords.substring(n + 1);
				}

				// Line two is cut to n characters and ends with "..."; for example, with n at 90 a
				// 130-character remainder prints as its first 90 characters followed by "...".
				if (line2.length() > n) {
					line2 = line2.subSequence(0, n) + "...";
				}

				createContent(cb, xMinUsing + outerColsPadding,
						y - (bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)), line1, 0, textNormal, false);
				createContent(cb, xMinUsing + outerColsPadding,
						y - (bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)), line2, 0, textNormal, false);
			}
			// An extra line Gap space
			if (Util.invoiceType != Constants.INVOICE_TYPE_A4_HALF_PAGE) {
				bottomLeftRowCount++;
			}
			// Each bank line is drawn after a pre-increment, so the five lines take the next five
			// rows.
			if (isBankDetailsNeedToPrint) {

				// bottom left middle Section Bank
				int bank2StartPoint = 160;
				if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
					bank2StartPoint = 160;
				}

				createContent(cb, xMinUsing + outerColsPadding,
						y - (bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)), "Bank Details:", 0,
						textVerySmall, true);
				createContent(cb, xMinUsing + outerColsPadding,
						y - (bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)), bankName, 0, textVerySmall,
						false);
				// A second bank account, when the profile has two or more, prints 160 points to
				// the right on the same rows as the first.
				if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
					createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint,
							y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)),
							shopProfile.getBanks().get(1).getBankName(), 0, textVerySmall, false);
				}
				createContent(cb, xMinUsing + outerColsPadding,
						y - (bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)), accountNum, 0, textVerySmall,
						false);
				if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
					createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint,
							y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)),
							shopProfile.getBanks().get(1).getAccountNum(), 0, textVerySmall, false);
				}
				createContent(cb, xMinUsing + outerColsPadding,
						y - (bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)), branch, 0, textVerySmall,
						false);
				if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
					createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint,
							y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)),
							shopProfile.getBanks().get(1).getBranchName(), 0, textVerySmall, false);
				}
				createContent(cb, xMinUsing + outerColsPadding,
						y - (bottomTextMargingMin * (rowCount + ++bottomLeftRowCount)), ifsCode, 0, textVerySmall,
						false);
				if (shopProfile.getBanks() != null && shopProfile.getBanks().size() > 1) {
					createContent(cb, xMinUsing + outerColsPadding + bank2StartPoint,
							y - (bottomTextMargingMin * (rowCount + bottomLeftRowCount)),
							shopProfile.getBanks().get(1).getIfsCode(), 0, textVerySmall, false);
				}
				// ####################################BANK DETAILS ENDS HERE
				// ##############################

			} else {
				bottomLeftRowCount = bottomLeftRowCount + 5;
			}

			// ****************** LEFT SECTION ENDS HERE *************************

			createContent(cb, xMaxUsing / 2 + 150 + extraSpace, y - (bottomTextMargingMin * rowCount), gstLable, 2,
					textNormal, false);
			createContent(cb, xMaxUsing - (outerColsPadding), y - (bottomTextMargingMin * rowCount), gstAmount, 2,
					textNormal, false);

			rowCount++;
			createContent(cb, xMaxUsing / 2 + 150 + extraSpace, y - (bottomTextMargingMin * rowCount), "Charges", 2,
					textNormal, false);
			createContent(cb, xMaxUsing - (outerColsPadding), y - (bottomTextMargingMin * rowCount), charges, 2,
					textNormal, false);

			rowCount++;
			// The Round Off line takes a row only when the sale has a non-zero round off, which
			// moves Total Amount down by one row.
			if (isRoundOff) {
				createContent(cb, xMaxUsing / 2 + 150 + extraSpace, y - (bottomTextMargingMin * rowCount), "Round Off",
						2, textNormal, false);
				createContent(cb, xMaxUsing - (outerColsPadding), y - (bottomTextMargingMin * rowCount), roundOff, 2,
						textNormal, false);
				rowCount++;
			}
			// Total Amount is the only bold line in the totals.
			createContent(cb, xMaxUsing / 2 + 150 + extraSpace, y - (bottomTextMargingMin * rowCount), "Total Amount", 2,
					textNormal, true);
			createContent(cb, xMaxUsing - (outerColsPadding), y - (bottomTextMargingMin * rowCount), strTotalAmount, 2,
					textNormal, true);

			rowCount++;

			// The signature text starts four rows below the row after Total Amount; each optional
			// line after it takes the next row.
			int rowCountForSignDetails = 4;
			if (Util.invoiceType == Constants.INVOICE_TYPE_A4_FULL_PAGE) {
			}
			// create bottom signature and stamps
			int rowCountForSign = rowCountForSignDetails;
			if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
				createContent(cb, xMaxUsing / 2 + 170 + extraSpace,
						y - (bottomTextMargingMin * (rowCount + rowCountForSignDetails++)), invoiceSignatureText, 1,
						textNormal, false);
				if (isSignAuthorityNameEnabled && signAuthorityName != null && signAuthorityName.trim().length() > 0) {
					createContent(cb, xMaxUsing / 2 + 170 + extraSpace,
							y - (bottomTextMargingMin * (rowCount + rowCountForSignDetails++)), signAuthorityName, 1,
							textNormal, false);
				}
				// isLongTextNoteEnabled is a field set by the note code further down, so once a
				// long note has been seen the shop name is left out of the footers drawn after
				// that.
				if (isShopNameEnabled && !isLongTextNoteEnabled) {
					createContent(cb, xMaxUsing / 2 + 170 + extraSpace,
							y - (bottomTextMargingMin * (rowCount + rowCountForSignDetails++)), shopName, 1, textNormal,
							false);
				}
			} else {
				createContent(cb, xMaxUsing / 2 + 170 + extraSpace,
						y - (bottomTextMargingMin * (rowCount + rowCountForSignDetails++)), invoiceSignatureText, 1,
						textNormal, false);
				if (isSignAuthorityNameEnabled && signAuthorityName != null && signAuthorityName.trim().length() > 0) {
					createContent(cb, xMaxUsing / 2 + 170 + extraSpace,
							y - (bottomTextMargingMin * (rowCount + rowCountForSignDetails++)), signAuthorityName, 1,
							textNormal, false);
				}
				if (isShopNameEnabled && !isLongTextNoteEnabled) {
					createContent(cb, xMaxUsing / 2 + 170 + extraSpace,
							y - (bottomTextMargingMin * (rowCount + rowCountForSignDetails++)), shopName, 1, textNormal,
							false);
				}
			}

			// Add Sign

			boolean isPrintSign = Boolean.parseBoolean(keyService.getValule(Constants.Key.SIGN, "true"));
			if (shopProfile.getSignPhoto() != null && isPrintSign && shopProfile.getSignPhoto().length > 0) {
				Image myImg = Image.getInstance(new ImageIcon(shopProfile.getSignPhoto()).getImage(), null);
				myImg.setAlignment(Image.MIDDLE);
				if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
					myImg.setAbsolutePosition(xMaxUsing / 2 + 130 + extraSpace,
							y - ((bottomTextMargingMin * (rowCount + rowCountForSign)) - 6));
				} else {
					myImg.setAbsolutePosition(xMaxUsing / 2 + 130 + extraSpace,
							y - ((bottomTextMargingMin * (rowCount + rowCountForSign)) - 6));
				}
				myImg.scalePercent(25f);
				doc.add(myImg);
			}

			// The note starts 6 rows below the totals rows, 5 on half-page A4, plus one more row
			// when a note is printed.
			int bottomLeftRowCountTemp = 6;
			if (Util.invoiceType == Constants.INVOICE_TYPE_A4_HALF_PAGE) {
				bottomLeftRowCountTemp = 5;
			}
			// print note at last
			if (isNoteNeedToPrint && note != null && note.trim().length() > 0) {

				bottomLeftRowCountTemp++;
				if (isLongTextNoteEnabled) {
					bottomLeftRowCountTemp = bottomLeftRowCountTemp - 2;
				} else {
					if (note.length() > 230) {
						bottomLeftRowCountTemp--;
						isLongTextNoteEnabled = true;
					}
				}
                // The NOTE label and each note line sit rowPadding × 1.5 = 9 points below their
                // row baseline, in the configured note colour.
                createHeadings(cb, (xMinUsing + rowPadding), (y - ((bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp)) + (rowPadding + (rowPadding / 2)))), "NOTE:", textVerySmall, 0,
                        Constants.COLORS[invoiceNoteFontColor]);
				int length = note.length();
				System.out.println("+++++++++++++++note length=" + length);
				// Wrap width in characters: 165 on A4, 100 on A5, 25 fewer at size 3, then moved
				// to the nearest space with the same forward and backward search as the amount in
				// words.
				int n = 165;
				if (Util.invoiceType == Constants.INVOICE_TYPE_A5_FULL_PAGE) {
					n = 100;
				}
				if (invoiceFontSize == 3) {
					n = n - 25;
				}
				for (int i = n; i < length; i++) {
					if (note.charAt(i) == ' ') {
						n = i;
						break;
					}
				}
				if ((length - n) > 5) {
					for (int i = n; i > (n - 5); i--) {
						if (note.charAt(i) == ' ') {
							n = i;
							break;
						}
					}
				}
				// Replacing each newline with one space keeps the length unchanged, so the split
				// index found above still points at the same place.
				note = note.replaceAll("\n", " ");
				String note1 = "";
				String note2 = "";
				if ((n + 1) < length) {
					note1 = note.substring(0, n + 1).trim();
					note2 = note.substring(n + 1);
				} else {
					note1 = note;
				}
				// A short note prints as two lines split at n.
				if (!isLongTextNoteEnabled) {
					createContent(cb, 30 + xMinUsing + rowPadding,
							y - ((bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp++)) + (rowPadding + (rowPadding / 2))), note1, 0, textVerySmall, false,
							Constants.COLORS[invoiceNoteFontColor]);
					createContent(cb, 30 + xMinUsing + rowPadding,
							y - ((bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp++)) + (rowPadding + (rowPadding / 2))), note2, 0, textVerySmall, false,
							Constants.COLORS[invoiceNoteFontColor]);
				} else {
					// A long note is cut into fixed chunks of n characters, which may split words;
					// for example 400 characters with n at 170 gives 400 / 170 + 1 = 3 rows:
					// 0–170, 170–340 and 340–400.
					int numOfRow = (note.length() / n) + 1;
					String text = "";
					int startIndex = 0;
					int endIndex = 0;
					for (int i = 0; i < numOfRow && startIndex < note.length(); i++) {
						endIndex = startIndex + n;

						if (endIndex > note.length()) {
							text = note.substring(startIndex);
						} else {
							text = note.substring(startIndex, endIndex);
						}
						startIndex = endIndex;
						createContent(cb, 30 + xMinUsing + rowPadding,
								y - ((bottomTextMargingMin * (rowCount + bottomLeftRowCountTemp++)) + ( rowPadding + (rowPadding / 2))), text, 0, textVerySmall, false,
								Constants.COLORS[invoiceNoteFontColor]);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Draws one row of rowDataList at baseline y; the row's position within its page, index modulo
	 * TOTAL_ROWS, decides whether it is drawn as a header, body or subtotal row, and empty lists
	 * leave the row blank.
	 */
	private boolean generateDetail(Document doc, PdfContentByte cb, int index, int y) {
		boolean isExtraRowUsed = false;
		boolean isBold = false;
		// Bold applies to the header row and to the last row of a page, TOTAL_ROWS - 1, where the
		// subtotal goes.
		if ((index % TOTAL_ROWS == 0) || (index % TOTAL_ROWS == (TOTAL_ROWS - 1))) {
			isBold = true;
		}

		try {
			ArrayList<String> singleRowData = rowDataList.get(index);
			if (singleRowData != null && singleRowData.size() > 0) {
				int alignment = 0; // left align
				int j = 0;
				// Every non-empty row built here has 15 entries, so table text always uses
				// textSmall; textNormal would only apply to shorter lists.
				int size = textNormal;
				if (singleRowData.size() > 8) {
					size = textSmall;
				}
				// Dropping two columns when neither the IGST nor the total column is on stops at
				// index 12, which those layouts put at the right edge.
				int numberOfCols = singleRowData.size();

				// adjust the column creating based on flags set, IGST and total column
				// enable/diable
				if (!isTotalColumnEnabled && !isIGSTColumnEnabled) {
					// leave out the two IGST columns
					numberOfCols = numberOfCols - 2;
				}

				for (j = 0; j < numberOfCols; j++) {
					// The item name is left-aligned from its x; every other cell is right-aligned
					// to its column edge.
					if (j == 1) {
						alignment = 0;
					} else {
						alignment = 2;
					}
					// Header rows draw plain labels half a row higher; from index 8 on, group
					// titles go near the top of the row and the per-column labels sit at the
					// baseline.
					if (index % TOTAL_ROWS == 0) {
						if (j == 1) {
							createContentHeader(cb, textC[j], y + (tableRowHeight / 2), singleRowData.get(j), alignment,
									size, isBold);
						} else {
							if (j <= 7) {
								createContentHeader(cb, textC[j], y + (tableRowHeight / 2), singleRowData.get(j),
										alignment, size, isBold);
							} else {
								// Titles sit 2 points below the row top; titles over a rate and
								// amount pair are indented 13 points to centre them over the pair.
								int titleDrop = 2;
								int titleIndent = 13;
								switch (j) {
								case 8:
									createContentHeader(cb, textC[j], y + tableRowHeight - titleDrop, "Taxable", alignment,
											size, isBold);
									break;
								case 9:
									createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight - titleDrop, "CGST",
											alignment, size, isBold);
									break;
								case 11:
									createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight - titleDrop, "SGST",
											alignment, size, isBold);
									break;
								case 13:
									if (isTotalColumnEnabled) {
										createContentHeader(cb, textC[j] + titleIndent, y + (tableRowHeight / 2), "Total",
												alignment, size, isBold);
									} else {
										createContentHeader(cb, textC[j] + titleIndent, y + tableRowHeight - titleDrop, "IGST",
												alignment, size, isBold);
									}
									break;
								}
								// Sub-labels such as Value, Rate % and Amount go under their group
								// titles; with the total column on, the blank labels at 13 and 14
								// leave "Total" alone at mid height.
								createContentHeader(cb, textC[j], y, singleRowData.get(j), alignment, size, isBold);
							}
						}
					} else {
						// split long item names over two lines
						if (j == 1) {

							String text = singleRowData.get(j);
							// Names of 20 or more characters are cut after the 20th character and
							// the rest goes half a row lower; a 26-character name prints as 20
							// characters over 6.
							if (text != null && text.length() >= 20) {
								createContent(cb, textC[j], y, text.substring(0, 20), alignment, size, isBold);
								createContent(cb, textC[j], y - tableRowHeight / 2, text.substring(20), alignment, size,
										isBold);
							} else {
								createContent(cb, textC[j], y, text, alignment, size, isBold);
							}
						} else {
							createContent(cb, textC[j], y, singleRowData.get(j), alignment, size, isBold);
						}
					}
					System.out.println(index + " " + j +"Added+++++singleRowData.get(j)=" + singleRowData.get(j));
				}

			}
			// Draw horizontal lines below the header and the subtotal rows
			cb.setLineWidth(1f);
			// Full-width lines go under the header and under the last two rows of a page, the
			// final item slot and the subtotal, which puts lines above and below the subtotal.
			// With 7 rows those are indexes 0, 5 and 6 of the page.
			if (index % TOTAL_ROWS == 0 || index % TOTAL_ROWS > (TOTAL_ROWS - 3)) {
				cb.moveTo(xMinUsing, y - (rowPadding) + 2);
				cb.lineTo(xMaxUsing, y - (rowPadding) + 2);
				cb.stroke();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isExtraRowUsed;
	}

	/**
	 * Left-aligned bold text placed at the text matrix position; null prints as empty and
	 * surrounding spaces are trimmed.
	 */
	private void createHeadings(PdfContentByte cb, float x, float y, String text, int size) {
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
	 * Bold text aligned around x by iText's code: 0 left, 1 centre, 2 right.
	 */
	private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align) {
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
	 * Draws bold text of the given size in the given colour
	 * 
	 * @param cb
	 * @param x
	 * @param y
	 * @param text
	 * @param size
	 * @param align
	 * @param color
	 */
	private void createHeadings(PdfContentByte cb, float x, float y, String text, int size, int align,
			BaseColor color) {

		// Uses a coloured Font inside a Phrase through ColumnText, since the plain content-byte
		// helpers draw in the default fill colour.
		Font textFont = new Font(bfBold);
		textFont.setColor(color);
		textFont.setSize(size);
		Chunk textAsChunk = new Chunk(text, textFont);
		ColumnText.showTextAligned(cb, align, new Phrase(textAsChunk), x, y, 0);
	}
	
	/**
	 * Draws plain or bold text of the given size in the given colour
	 * 
	 * @param cb
	 * @param x
	 * @param y
	 * @param text
	 * @param align
	 * @param size
	 * @param isBold
	 * @param color
	 */
	private void createContent(PdfContentByte cb, float x, float y, String text, int align, int size, boolean isBold, BaseColor color) {

        // Coloured text through ColumnText with either the bold or the normal font; unlike the
        // content-byte helpers, the text is not trimmed.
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
		ColumnText.showTextAligned(cb, align, new Phrase(textAsChunk), x , y , 0);
	}

	/**
	 * Same as the aligned bold heading but in the normal font, used for the values beside bold
	 * labels.
	 */
	private void createHeadingsNormalFont(PdfContentByte cb, float x, float y, String text, int size, int align) {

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
	 * Prints the 1-based page number at a fixed spot near the bottom right, then advances the
	 * counter for the next page.
	 */
	private void printPageNumber(PdfContentByte cb) {

		cb.beginText();
		cb.setFontAndSize(bfBold, 8);
		cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, "Page No. " + (pageNumber + 1), 570, 25, 0);
		cb.endText();
		pageNumber++;
	}

	/**
	 * Normal-font text at a fixed size of 8, trimmed and aligned around x.
	 */
	private void createContent(PdfContentByte cb, float x, float y, String text, int align) {
		cb.beginText();
		cb.setFontAndSize(bf, 8);
		if (text == null) {
			text = "";
		}
		cb.showTextAligned(align, text.trim(), x, y, 0);
		cb.endText();
	}

	/**
	 * Trimmed text at a given size in the bold or normal font; most table and footer text is drawn
	 * through this.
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
	 * Like createContent but keeps surrounding spaces, so padded header labels move left of their
	 * right-aligned column edge by the width of the trailing spaces.
	 */
	private void createContentHeader(PdfContentByte cb, float x, float y, String text, int align, int size,
			boolean isBold) {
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
	 * Standard Helvetica fonts in the Windows-1252 encoding, not embedded in the file; creation
	 * errors are printed and not rethrown.
	 */
	private void initializeFonts() {
		try {

			bfBold = BaseFont.createFont("Helvetica-Bold", BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
			bf = BaseFont.createFont("Helvetica", BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both maps are keyed by the total GST rate rounded to two digits: one sums tax amounts, the
	 * other sums taxable values for the same rate.
	 */
	private HashMap<Double, Double> taxDetailsMap, taxableValueMap;

	/**
	 * Called at the start of createHeaderAndData so a rebuild does not add to earlier totals.
	 */
	public void resetTaxDetailsMap() {
		taxDetailsMap = new HashMap<Double, Double>();
		taxableValueMap = new HashMap<Double, Double>();
	}

	/**
	 * This method adds the values to Tax map, the Key is tax rate and value is tax
	 * amount
	 * 
	 * @param totalTaxRate
	 * @param totalTaxAmount
	 */
	public void addTaxEntryInTaxDetailsMap(Double totalTaxRate, Double totalTaxAmount) {
		// Rounding before the lookup makes rates such as 18 and 18.0001 fall on the same key.
		totalTaxRate = NumberUtil.getValue2Digit(totalTaxRate);
		totalTaxAmount = NumberUtil.getValue2Digit(totalTaxAmount);
		if (taxDetailsMap == null) {
			taxDetailsMap = new HashMap<Double, Double>();
			taxableValueMap = new HashMap<Double, Double>();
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
	 * This method adds the values to Tax map, the Key is tax rate and value is tax
	 * amount; the taxable value is summed per tax rate as well
	 * 
	 * @param totalTaxRate
	 * @param totalTaxAmount
	 * @param taxableValue
	 */
	public void addTaxEntryInTaxDetailsMap(Double totalTaxRate, Double totalTaxAmount, Double taxableValue) {
		totalTaxRate = NumberUtil.getValue2Digit(totalTaxRate);
		totalTaxAmount = NumberUtil.getValue2Digit(totalTaxAmount);
		taxableValue = NumberUtil.getValue2Digit(taxableValue);
		if (taxDetailsMap == null) {
			taxDetailsMap = new HashMap<Double, Double>();
			taxableValueMap = new HashMap<Double, Double>();
		}
		// Two 18% items with tax 9.00 and 18.00 on taxable values 50.00 and 100.00 leave 18.0 →
		// 27.0 in the tax map and 18.0 → 150.0 in the taxable map.
		if (taxDetailsMap.containsKey(totalTaxRate)) {
			double prevValue = taxDetailsMap.get(totalTaxRate);
			double newValue = prevValue + totalTaxAmount;
			taxDetailsMap.put(totalTaxRate, newValue);
			// add value to taxable values to calculate tax easily
			double prevTaxableValue = taxableValueMap.get(totalTaxRate);
			double newTaxableValue = prevTaxableValue + taxableValue;
			taxableValueMap.put(totalTaxRate, newTaxableValue);
		} else {
			taxDetailsMap.put(totalTaxRate, totalTaxAmount);
			taxableValueMap.put(totalTaxRate, taxableValue);
		}
	}

	/**
	 * Get string representation of the map, emptying the map on the way
	 * 
	 * @return
	 */
	public String getTaxDetailsMapString() {
		// Entries appear in HashMap iteration order, not sorted by rate, joined with " + ".
		String str = "";
		Iterator it = taxDetailsMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Double, Double> pair = (Map.Entry<Double, Double>) it.next();
			if (str != null && str.trim().length() > 0) {
				str += " + ";
			}
			str += NumberUtil.getRsString(pair.getValue()) + " (" + NumberUtil.getRsString(pair.getKey()) + "%)";
			it.remove(); // drop the entry once it is printed
		}
		return str;
	}

	/**
	 * Get string representation of the GST map, emptying the map on the way
	 * 
	 * @return
	 */
	public String getGSTTaxDetailsMapString() {
		String str = "";
		// Returns an empty string when no taxable rate was added, or on a second call, since the
		// first call removes the printed entries; the taxable value map is read here but not
		// emptied.
		Iterator it = taxDetailsMap.entrySet().iterator();
		int count = 1;
		while (it.hasNext()) {
			Map.Entry<Double, Double> pair = (Map.Entry<Double, Double>) it.next();
			if (str != null && str.trim().length() > 0) {
				// count passes 4 at the third separator, so "!!" goes just before the fourth entry
				// and is never added again.
				if (++count == 4) {
					str += "!!";
				}
				str += " + ";
			}

			str += NumberUtil.getRsString(pair.getValue()) + " (" + NumberUtil.getRsString(pair.getKey()) + "% of "
					+ NumberUtil.getRsString(taxableValueMap.get(pair.getKey())) + ")";
			it.remove(); // drop the entry once it is printed
		}
		return str;
	}



}
