/*
 * Rounds and formats amounts and quantities for display. Every formatter uses Locale.ROOT symbols,
 * so output always has a '.' point and parses back with Double.parseDouble or Float.parseFloat.
 * The getValue methods round by formatting and then parsing; getQtyString and getRoundOffDiff
 * build on them.
 */
package com.app.vs.software.manageanybusiness.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtil {

	/**
	 * Rounds by formatting to two places and parsing back; DecimalFormat rounds half-even, so
	 * 2.125 gives 2.12. The format always writes a point, whatever the default locale.
	 */
	public static double getValue2Digit(double num) {
		double d = 0;
		try {
			DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
			String strNumber = df2.format(num);
			d = Double.parseDouble(strNumber);
		}catch (Exception e) {}
		return d;
	}
	
	
	/**
	 * Returns the two-place text without parsing, so trailing zeros stay: 2.5 gives "2.50".
	 */
	public static String getString2Digit(double num) {
		DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
		String strNumber = df2.format(num);
		return strNumber;
	}
	
	/**
	 * The float is widened to double before formatting; a failed parse is swallowed and yields 0.
	 */
	public static float getValue2Digit(float num) {
		float f = 0;
		try {
			DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
			String strNumber = df2.format(num);
			f = Float.parseFloat(strNumber);
		}catch (Exception e) {}
		return f;
	}
	
	
	public static String getString2Digit(float num) {
		DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
		String strNumber = df2.format(num);
		return strNumber;
	}
	
	/**
	 * Works like the two-place version with three places and the same half-even rule, so 1.0625
	 * gives 1.062.
	 */
	public static double getValue3Digit(double num) {
		double d = 0;
		try {
			DecimalFormat df2 = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ROOT));
			String strNumber = df2.format(num);
			d = Double.parseDouble(strNumber);
		}catch (Exception e) {}
		return d;
	}
	
	
	public static String getString3Digit(double num) {
		DecimalFormat df2 = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ROOT));
		String strNumber = df2.format(num);
		return strNumber;
	}
	
	public static float getValue3Digit(float num) {
		float f = 0;
		try {
			DecimalFormat df2 = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ROOT));
			String strNumber = df2.format(num);
			f = Float.parseFloat(strNumber);
		}catch (Exception e) {}
		return f;
	}
	
	
	public static String getString3Digit(float num) {
		DecimalFormat df2 = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ROOT));
		String strNumber = df2.format(num);
		return strNumber;
	}
	
	/**
	 * if qty is 2.00 then Qty field will display 2
	 * @param qty
	 * @return String
	 */
	public static String getQtyString(double qty) {
		// Double.toString always gives at least one fractional digit: 2.0 yields "2.0", whose
		// fraction "0" triggers the int cast to "2"; 2.5 stays "2.5"; 2.125 has three fraction
		// digits and becomes "2.12".
		String strQty =""+Double.toString(qty);
		try {
			String decimal = strQty.substring(strQty.indexOf('.') + 1);
			if(decimal !=null) {
				if(decimal.equals("0")) {
					//no decimal value
					strQty =""+(int)qty;
				}else if(decimal.length()>2) {
					strQty =""+getValue2Digit(qty);
				}
			}
		}catch (Exception e) {
			{e.printStackTrace();}
		}
		
		return strQty;
	}
	
	public static float roundOffToInt(float value) {
		// Math.round(float) rounds halves up toward positive infinity: 2.5 gives 3.0 and -2.5
		// gives -2.0.
		return Math.round(value);
	}
	
	public static float getRoundOffDiff(float value) {
		// Returns what must be added to reach the rounded whole number: 10.4 rounds to 10, and the
		// 0.4 difference is negated to -0.4; 10.6 rounds to 11 and gives 0.4 after two-place
		// rounding.
		float roundoff = Math.round(value);
		float diff = value -roundoff;
		diff = diff * (-1);
		return getValue2Digit(diff);
	}
	
	/**
	 * return (negative) -1234567 as "-12,34,567.00"
	 * return (positive) 1234567 as "12,34,567.00"
	 * @param value
	 * @return
	 */
	public static String getRsString(double value) {
		String v = null;
		DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
		// DecimalFormat keeps one grouping size only; commas go after the last three digits, then every two.
		v = df.format(value).replaceAll("(\\d)(?=(\\d\\d)*\\d{3}\\.)", "$1,");
	
		return v;
	}
}
