/*
 * Central constants shared across the app: version and storage settings, integer codes for
 * customer, document, payment and item states, invoice layouts with their row counts, dropdown
 * option arrays, user-facing messages, and the keys under which settings are stored. Several
 * groups reuse the same small integers, for example 0 and 1 for sale/purchase, bill/return and
 * default/returned, so a stored code only has meaning together with the field that holds it.
 * PER_OPTIONS, GST_RATES_OPTIONS, PAYMENT_METHODS and BANK_NAMES start with a placeholder at index
 * 0. The two nested classes hold parallel key names: estimate keys carry an ESTIMATE_ prefix and
 * invoice keys do not.
 */
package com.app.vs.software.manageanybusiness.util;

import com.itextpdf.text.BaseColor;

public class Constants {
    public final static String APP_VERSION = "1.3.0.0";
    public final static int APP_VERSION_CODE = 1;
    public final static String TITLE_BAR_ICON = "/img/ic_app_title_bar.png";
    /**
     * A relative path, resolved against the process working directory; the trailing slash lets a
     * file name be appended directly.
     */
    public final static String DEFAULT_STORAGE_LOCATION = "./PDF_XLS_files/";
    public static final String BASE_URL = "http://www.app-server.example:8081/";
    /**
     * Customer type codes use the same 0 and 1 as TYPE_SALE and TYPE_PURCHASE below.
     */
    public static final int CUSTOMER_TYPE_SALE = 0;
    public static final int CUSTOMER_TYPE_PURCHASE = 1;
    public static final int TRIAL_DAY = 15;
    
    public static final int TYPE_BILL = 0;
    public static final int TYPE_RETURN = 1;

    public static final int TYPE_SALE = 0;
    public static final int TYPE_PURCHASE = 1;
    
    /**
     * Payment status codes run from unpaid (0) through partial (1) to fully paid (2).
     */
    public static final int PAY_STATUS_UNPAID = 0;
    public static final int PAY_STATUS_PARTIAL =1;
    public static final int PAY_STATUS_PAID =2;
    /**
     * These codes say whether a profit margin value is read as a percentage (0) or as a fixed
     * amount (1).
     */
    public static final int PROFIT_MARGIN_TYPE_PERCENTAGE = 0;
    public static final int PROFIT_MARGIN_TYPE_AMOUNT =1;
    
    public static final int ITEM_STATUS_DEFAULT =0;
    public static final int ITEM_STATUS_RETURNED =1;
    
    public static final String ERROR_PREFIX = "Error: ";

    /**
     * Invoice layout codes start at 1, not 0, and each one pairs with a row count below.
     */
    public static final int INVOICE_TYPE_A4_HALF_PAGE = 1;
    public static final int INVOICE_TYPE_A4_FULL_PAGE = 2;
    public static final int INVOICE_TYPE_A5_FULL_PAGE = 3;
    
    /**
     * Row counts for the three layouts above: 5 for A4 half page, 32 for A4 full page and 15 for
     * A5 full page.
     */
    public static final int NUMBER_OF_ROWS_FOR_A4_HALF_PAGE_GST = 5;
    public static final int NUMBER_OF_ROWS_FOR_A4_FULL_PAGE_GST = 32;
    public static final int NUMBER_OF_ROWS_FOR_A5_FULL_PAGE_GST = 15;

    /**
     * Unit choices for an item's quantity, with the "- Select -" placeholder at index 0.
     */
    public static final String[] PER_OPTIONS = {"- Select -", "Box", "Carat", "CM", "Dozen", "Foot", "GM","KG", "Liter", "Meter", "ML", "NOS", "PIC", "Piece", "Pair", "Other"};
    public static final String[] GST_RATES_OPTIONS = {"- Select -", " 0 % (No GST)", " 5 %", "12 %", "18 %", "28 %"};

    /**
     * Each entry is the numeric rate for the entry of GST_RATES_OPTIONS at the same index. For
     * example, index 3 ("12 %") gives 12, while the placeholder at index 0 maps to -1, which means
     * no rate was chosen.
     */
    public static final float[] GST_RATES_VALUES = {-1, 0, 5, 12, 18, 28};
    public static final String[] PAYMENT_METHODS = {"--Select--", "CREDIT CARD", "DEBIT CARD", "CHEQUE", "ONLINE BANKING", "RTGS", "UPI Payment", "Paytm", "Google Pay", "PhonePay", "CASH", "Other"};
    public static final String[] BANK_NAMES = {"--Select--", "Allahabad Bank", "Andhra Bank", "Axis Bank", "Bank of India", "Bank of Baroda", "Bank of Maharashtra", "Canara Bank", "Central Bank of India", "HDFC Bank", "ICICI Bank", "IDBI Bank", "Indian Bank", "Jammu and Kashmir Bank", "Karnataka Bank", "Kotak Mahindra Bank", "Punjab National Bank", "State Bank of India", "South Indian Bank", "Syndicate Bank", "Tamilnad Mercantile Bank Limited", "UCO Bank", "Union Bank of India", "United Bank of India", "Vijaya Bank", "Yes Bank", "Other"};

    public static final String SAVE_SUCCESS_MESSAGE = "Saved successfully.";
    public static final String SAVE_ERROR_MESSAGE = "Not saved. Please try again. ";
    public static final String PERMISSION_NOT_MESSAGE = "You do not have permission for this operation.\nPlease contact your admin.";
    public static final String ERROR_ALREADY_EXIST_MESSAGE = "This name is already exist.";
    public static final String UPDATE_SUCCESS_MESSAGE = "Updated successfully.";
    public static final String UPDATE_ERROR_MESSAGE = "Not updated. Please try again. ";
    public static final String REFRESH_SUCCESS_MESSAGE = "Refreshed successfully.";
    public static final String DELETE_SUCCESS_MESSAGE = "Deleted successfully.";
    public static final String REFRESH_ERROR_MESSAGE = "Refresh failed. Please try again. ";
    public static final String DELETE_ERROR_MESSAGE = "Delete failed. Please try again. ";

    public static final String EXPIRE_MESSAGE = "Your manage any business has been expired. You can not create/update any invoice and estimate. \nTo activate, please contact on: +91-0000000001 or +91-0000000002, support@vendor.example";

    /**
     * A color palette in which indexes 0 and 1 both give black.
     */
    public static final BaseColor COLORS[] = {BaseColor.BLACK, BaseColor.BLACK, BaseColor.BLUE, BaseColor.CYAN, BaseColor.DARK_GRAY, BaseColor.GRAY, BaseColor.GREEN, BaseColor.MAGENTA, BaseColor.ORANGE, BaseColor.PINK, BaseColor.RED, BaseColor.YELLOW};
    /**
     * Permission combinations as labels: index 0 grants create, view and update together, and the
     * last entry, "None", grants nothing.
     */
    public static String[] PERMISSIONS = {"Create-View-Update", "Create", "View", "View-Update", "Create-View", "None"};
    /**
     * Codes 1 to 3 stand for the individual create, view and update rights.
     */
    public static int PERMISSION_CREATE = 1;
    public static int PERMISSION_VIEW = 2;
    public static int PERMISSION_UPDATE = 3;

    /**
     * Setting keys for estimates. Each value is the matching Key name with an ESTIMATE_ prefix, so
     * estimate and invoice settings never share a key.
     */
    public static final class EstimatesKey {

        public static String INVOICE_FORMAT = "ESTIMATE_INVOICE_FORMAT";
        public static String INVOICE_HEADING = "ESTIMATE_INVOICE_HEADING";
        public static String INVOICE_TITLE = "ESTIMATE_INVOICE_TITLE";
        public static String DISCOUNT = "ESTIMATE_DISCOUNT";
        public static String LOGO = "ESTIMATE_LOGO";
        public static String CONSIGNEE = "ESTIMATE_CONSIGNEE";
        public static String PREV_BALANCE = "ESTIMATE_PREV_BALANCE";
        public static String TRANSPORT_DETAILS = "ESTIMATE_TRANSPORT_DETAILS";
        public static String BANK_DETAILS = "ESTIMATE_BANK_DETAILS";
        public static String INVOICE_FONT_SIZE = "ESTIMATE_INVOICE_FONT_SIZE";
        public static String HEADER_FONT_COLOR = "ESTIMATE_HEADER_FONT_COLOR";
        public static String NOTE_FONT_COLOR = "ESTIMATE_NOTE_FONT_COLOR";
        public static String GSTIN = "ESTIMATE_GSTIN";
        public static String TAX_DETAILS = "ESTIMATE_TAX_DETAILS";
        public static String HSN = "ESTIMATE_HSN";
        public static String IGST = "ESTIMATE_IGST";
        public static String TOTAL_COLOUMN = "ESTIMATE_TOTAL_COLOUMN";
        public static String SIGN = "ESTIMATE_SIGN";
        public static String SIGN_TEXT = "ESTIMATE_SIGN_TEXT";
        public static String SIGN_AUTH_NAME_ENABLE = "ESTIMATE_SIGN_AUTH_NAME_ENABLE";
        public static String SIGN_AUTH_NAME = "ESTIMATE_SIGN_AUTH_NAME";
        public static String SHOP_NAME = "ESTIMATE_SHOP_NAME";
        public static String INVOICE_NOTE = "ESTIMATE_INVOICE_NOTE";

    }

    /**
     * Keys for general and invoice settings; the value of each constant equals its own name.
     */
    public static final class Key {

        public static String REMEMBER_ME = "REMEMBER_ME";
        public static String USERNAME = "USERNAME";
        public static String PASSWORD = "PASSWORD";
        public static String DUE_DATE = "DUE_DATE";
        public static String ITEM_SALE_RATE = "ITEM_SALE_RATE";
        public static String INVOICE_FORMAT = "INVOICE_FORMAT";
        public static String INVOICE_HEADING = "INVOICE_HEADING";
        public static String INVOICE_TITLE = "INVOICE_TITLE";
        public static String CREDIT_NOTE_TITLE = "CREDIT_NOTE_TITLE";
        public static String DISCOUNT = "DISCOUNT";
        public static String LOGO = "LOGO";
        public static String CONSIGNEE = "CONSIGNEE";
        public static String PREV_BALANCE = "PREV_BALANCE";
        public static String TRANSPORT_DETAILS = "TRANSPORT_DETAILS";
        public static String BANK_DETAILS = "BANK_DETAILS";
        public static String INVOICE_FONT_SIZE = "INVOICE_FONT_SIZE";
        public static String HEADER_FONT_COLOR = "HEADER_FONT_COLOR";
        public static String NOTE_FONT_COLOR = "NOTE_FONT_COLOR";
        public static String GSTIN = "GSTIN";
        public static String TAX_DETAILS = "TAX_DETAILS";
        public static String HSN = "HSN";
        public static String IGST = "IGST";
        public static String TOTAL_COLOUMN = "TOTAL_COLOUMN";
        public static String SIGN = "SIGN";
        public static String SIGN_TEXT = "SIGN_TEXT";
        public static String SIGN_AUTH_NAME_ENABLE = "SIGN_AUTH_NAME_ENABLE";
        public static String SIGN_AUTH_NAME = "SIGN_AUTH_NAME";
        public static String SHOP_NAME = "SHOP_NAME";
        public static String INVOICE_NOTE = "INVOICE_NOTE";
        public static String NEXT_INVOICE_NUMBER = "NEXT_INVOICE_NUMBER";
        public static String STARTING_INVOICE_NUMBER = "STARTING_INVOICE_NUMBER";
        public static String NO_STOCK_ITEM_IN_SALE = "NO_STOCK_ITEM_IN_SALE";
        public static String AUTO_DB_BACK = "AUTO_DB_BACK";

        /**
         * DatabaseUtil reads AWS_S3_PATH_DESKTOP through this constant to build the backup folder,
         * while AWSUtil looks up AWS_BUCKET and both access keys by literal strings with the same
         * values.
         */
        public final static String AWS_S3_PATH = "AWS_S3_PATH";
        public final static String AWS_S3_PATH_DESKTOP = "AWS_S3_PATH_DESKTOP";
        public final static String AWS_BUCKET = "AWS_BUCKET";
        public final static String AWS_ACCESS_KEY = "AWS_ACCESS_KEY";
        public final static String AWS_SECRET_KEY = "AWS_SECRET_KEY";
    }

}
