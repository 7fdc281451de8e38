/*
 * Converts between Date objects and the app's string forms: yyyy-MM-dd for storage, dd-MM-yyyy for
 * display, the same two with HH:mm:ss added, and dd-MMM-yyyy for GST documents. The display and
 * GST converters first parse the stored form and return their input unchanged when that fails.
 * Parsers return null on unparseable text and formatters return an empty string when formatting
 * throws, so callers check those values instead of catching exceptions. Each format object is a
 * single shared static instance used by every method.
 */
package com.app.vs.software.manageanybusiness.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    
    public static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    public static DateFormat dfDisplay = new SimpleDateFormat("dd-MM-yyyy");
    
    public static DateFormat dfWithTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static DateFormat dfWithTimeDisplay = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    
    public static DateFormat gstDf = new SimpleDateFormat("dd-MMM-yyyy");
    
    public static String getDateString(Date date) {
        String newDateString = "";
        try {
            newDateString = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newDateString;
    }
    /**
     * Turns yyyy-MM-dd input into dd-MM-yyyy. When parsing fails, getDate returns null, format
     * throws, and the original string is returned as it was.
     */
    public static String getDisplayDateString(String dateStr) {
        String newDateString = dateStr;
        try {
            Date date = getDate(dateStr);
            newDateString = dfDisplay.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newDateString;
    }
    
    /**
     * Follows the same flow as getDisplayDateString, with the month written as a short name in the
     * default locale.
     */
    public static String getGSTDateString(String dateStr) {
        String newDateString = dateStr;
        try {
            Date date = getDate(dateStr);
            newDateString = gstDf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newDateString;
    }
    /**
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing;
     * a month of 13 becomes January of the following year.
     */
    public static Date getDate(String strDate) {
        try {
            Date date = df.parse(strDate);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static Date getDateFromDisplay(String strDate) {
        try {
            Date date = dfDisplay.parse(strDate);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String getDateTimeString(Date date) {
        String newDateString = "";
        try {
            newDateString = dfWithTime.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newDateString;
    }
    
    /**
     * Has the same fallback as getDisplayDateString: input that cannot be parsed comes back
     * unchanged.
     */
    public static String getDisplayDateTimeString(String dateStr) {
        String newDateString = dateStr;
        try {
            Date date = getDateTime(dateStr);
            newDateString = dfWithTimeDisplay.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newDateString;
    }
    
    /**
     * Needs the full yyyy-MM-dd HH:mm:ss form written by getDateTimeString; a date without a time
     * fails to parse and yields null.
     */
    public static Date getDateTime(String strDate) {
        try {
            Date date = dfWithTime.parse(strDate);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
