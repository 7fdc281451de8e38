/*
 * Holds shared invoice-layout state and helpers for amount-in-words text, the current user,
 * registration, permissions and folders. The static layout fields are global mutable state that
 * setInvoiceType overwrites together. getInvoiceFormatString calls setInvoiceType too, so asking
 * for a label also switches the active layout. getCurrentUser and isExpired lazily cache values
 * read through services, and updateRegistrationDataServer refreshes the cached expiry after saving
 * the server's answer.
 */
package com.app.vs.software.manageanybusiness.util;

import com.app.vs.software.manageanybusiness.model.KeyValue;
import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.model.User;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.service.RegistrationService;
import com.app.vs.software.manageanybusiness.service.UserService;
import com.google.gson.Gson;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JOptionPane;

public class Util {
	public static DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	public static DateFormat dfWithTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static DateFormat dfWithTimeForServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static int invoiceType = 1; // 1=A4 half, 2=A4 full, 3=A5 full
	
	public static int numOfRowsInInvoice = 5;
	public static int extraAdjustmentForF4HalfPage = 5;
	
	//reference point which decide size of invoice
	public static int xMax = 595;			//X-ref
	public static int yMax = 842;			//Y-rev
	/**
	 * Computed once at class load as 842/2 = 421; later changes to yMax don't move it, and only
	 * setInvoiceType does.
	 */
	public static int yMin = yMax/2; 	//0- A4 Full, 420 (half page)  - A5
	
	
	/**
	 * invoiceType takes the given value first, so an unknown type is still stored while the row
	 * count, adjustment and page bounds keep their previous values. Each known case picks its row
	 * count from isGST.
	 */
	public static void setInvoiceType(int type, boolean isGST){
		invoiceType = type;
		switch (invoiceType) {
		case Constants.INVOICE_TYPE_A4_HALF_PAGE:
			extraAdjustmentForF4HalfPage = 6;
			if(isGST){
				numOfRowsInInvoice = Constants.NUMBER_OF_ROWS_FOR_A4_HALF_PAGE_GST;
			}else{
				numOfRowsInInvoice =5;
			}
			//reference point which decide size of invoice
			xMax = 595;
			yMax = 842;
			yMin = yMax/2; //0- A4 Full, 420 (half page)  - A5
			invoiceType = Constants.INVOICE_TYPE_A4_HALF_PAGE;
			System.out.println("+++++++++++Invoice type A4 half page");
			break;
		case Constants.INVOICE_TYPE_A4_FULL_PAGE:
			extraAdjustmentForF4HalfPage = 1;
			if(isGST){
				numOfRowsInInvoice = Constants.NUMBER_OF_ROWS_FOR_A4_FULL_PAGE_GST;
			}else{
				numOfRowsInInvoice =32;
			}
			//reference point which decide size of invoice
			xMax = 595;
			yMax = 842;		
			yMin = 0; //0- A4 Full, 420 (half page)  - A5
			invoiceType = Constants.INVOICE_TYPE_A4_FULL_PAGE;
			System.out.println("+++++++++++Invoice type A4 full page");
			break;
		case Constants.INVOICE_TYPE_A5_FULL_PAGE:
			extraAdjustmentForF4HalfPage = 2;
			if(isGST){
				numOfRowsInInvoice = Constants.NUMBER_OF_ROWS_FOR_A5_FULL_PAGE_GST;
			}else{
				numOfRowsInInvoice =15;
			}
			xMax = 421;
			yMax = 595;
			yMin = 0; //0- A4 Full, 420 (half page)  - A5
			invoiceType = Constants.INVOICE_TYPE_A5_FULL_PAGE;
			System.out.println("+++++++++++Invoice type A5 full page");
			break;
		default:
			break;
		}
	}
	
	public static String getInvoiceFormatString(int type, boolean isGST){
		// This call is made for its side effect: the label lookup also applies the type's layout,
		// so a caller that only wants the text still changes the global fields.
		setInvoiceType(type, isGST);
		
		String text ="";
		switch (type) {
		case Constants.INVOICE_TYPE_A4_HALF_PAGE:
			text ="A4 Half";
			break;
		case Constants.INVOICE_TYPE_A4_FULL_PAGE:
			text ="A4 Full";
			break;
		case Constants.INVOICE_TYPE_A5_FULL_PAGE:
			text ="A5 Full";
			break;
		default:
			break;
		}
		return text;
	}
	
	/**
	 * convert double value to string and convert that string 
	 * covert Double value-234.00 to String value-Two Hundred Thirty Four
	 * @param number
	 * @return
	 */
	public static String covertNumberToWords(double number){
		// Locale.ROOT gives a '.' separator for any finite number, so the split below finds the
		// point; the amount is rounded half-even to paise first.
		String strNumber = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(number);
		System.out.println("strNumber="+strNumber);
		System.out.println("strNumber.indexOf('.')="+strNumber.indexOf('.'));
		
		int indexOfdecimalPoint = strNumber.indexOf('.');
		String firstPart = strNumber.substring(0, indexOfdecimalPoint);
		String secondPart = strNumber.substring(indexOfdecimalPoint + 1);

		// For 234.50, "234" becomes "Two Hundred Thirty Four" and "50" becomes "Fifty", giving
		// "Two Hundred Thirty Four and Fifty paise Only."; for 5.00, "00" words to blank and the
		// result is "Five Only.".
		String inWordsNumber = "";
		String inWordsDecimal = "";
		
		if(firstPart !=null && firstPart.length() >0){
			inWordsNumber = numberToWord(firstPart).trim();
		}
		
		if(secondPart !=null && secondPart.length() >0){
			inWordsDecimal = numberToWord(secondPart).trim();
			//:if decimal value .50 then covert to lower word like "Fifty Paise"
			if(inWordsDecimal !=null && inWordsDecimal.trim().length() >0){
				if(inWordsNumber !=null && inWordsNumber.trim().length() >0){
					inWordsDecimal = " and "+inWordsDecimal;
				}
				inWordsDecimal = inWordsDecimal+" paise";
			}
		}
		
		String inWords = inWordsNumber + inWordsDecimal;
		// This branch is reached for 0.00, where both parts word to blank.
		if(inWords.trim().length()==0){
			inWords = "Zero";
		}
		inWords = inWords +" Only.";
		
		// numberToWord joins pieces around possibly empty words and leaves double spaces such as
		// "Two  Hundred"; this collapses each pair into one.
		inWords = inWords.replaceAll("  ", " ");
		return inWords;
	}
	
	/**
	 * Cuts the digits from the right into pieces of 2 (units), 1 (hundreds), then 2 each for
	 * thousand, lakh and crore. Each piece is worded by convertOnesTwos, and higher pieces are
	 * prefixed with their scale word. Pieces that word to blank are skipped, so "100000" ends as
	 * "One Lakh" with no empty thousand.
	 */
	private static String numberToWord(String number){
		String twodigitword="";
		String word="";
		String[] HTLC={"","Hundred","Thousand","Lakh","Crore"}; //H-hundread T-Thousand L-Lakh C-Crore
		int[] split={0,2,3,5,7,9}; //Number of digits after which a comma appears
		String[] temp=new String[split.length]; //Temporary array to hold two digit numbers
		boolean addzero=true; //Add zero unless the length matches a split point
			
		int len1 = number.length();
		// More than nine digits prints a message and ends the whole JVM through System.exit(0)
		// rather than throwing.
		if(len1 >split[split.length - 1]){
			System.out.println("Error. Maximum Allowed digits "+split[split.length - 1]);
			System.exit(0);
		}
		
		//Pad with 0 when the length isn't a split point. Otherwise 'thousand' shall become 'ten thousand'
		for(int l=1;l<split.length;l++)if(number.length()==split[l])addzero=false;
		// Padding keeps the piece boundaries on the split table: "5000" becomes "05000" and cuts
		// into "00", "0" and "05", that is, Five Thousand. Unpadded, the last cut would start at
		// index -1.
		if(addzero)number="0"+number;
		
		//Cut the string into pieces and store them in array
		int len=number.length();
		int j=0;
		while(split[j] < len){
			int beg=len-split[j+1];
			int end=beg+split[j+1]-split[j];
			temp[j]=number.substring(beg,end);
			j+=1;
		}
		
		for(int k=0;k<j;k++)
		{
			twodigitword=convertOnesTwos(temp[k]);
			if(k>=1)
			{
				if(twodigitword.trim().length()!=0)
					word=twodigitword+" "+HTLC[k]+" "+word;
			}
			else word=twodigitword;
		}

		return word;
	}
	
	/**
	 * Multiples of ten, including "0" and "10", come from tens, so "0" words to a single space.
	 * Values below twenty come from ones, and the rest are tens plus ones: "34" gives "Thirty
	 * Four".
	 */
	private static String convertOnesTwos(String t)
	{
		String[] ones = {"","One","Two","Three","Four","Five","Six","Seven","Eight","Nine","Ten","Eleven","Twelve","Thirteen","Fourteen","Fifteen","Sixteen","Seventeen","Eighteen","Nineteen"};    
		String[] tens = {"","Ten","Twenty","Thirty","Forty","Fifty","Sixty","Seventy","Eighty","Ninety"};
		String word="";
		int num= Integer.parseInt(t);

		if(num%10==0){
			word=tens[num/10]+" "+word;
		}else if(num<20)
			word=ones[num]+" "+word;
		else{
			word=tens[(num-num%10)/10]+word;
			word=word+" "+ones[num%10];
		}
		return word;
	}
	
	/**
	 * Joins the characters into a String; null gives the empty string.
	 */
	public static String getStrinig(char[] arr){
		String str = "";
		if(arr !=null){
			for (char c : arr) {
				str = str+c;
			}
		}
		
		return str;
	}
	
	public static String getCurrentUsername(){
		KeyValueService keyValueService = new KeyValueService();
		KeyValue keyValue = keyValueService.getValule(Constants.Key.USERNAME);
		return keyValue.getSettingValue();
	}

	/**
	 * The user is cached after the first non-null lookup, and nothing in this class clears it, so
	 * a later change of the stored username is not seen. A null result is not cached and is
	 * retried on the next call.
	 */
	private static User currentUser=null;
	public static User getCurrentUser(){
		if(currentUser ==null){
			UserService service = new UserService();
			currentUser = service.getByUsername(getCurrentUsername());
		}
		return currentUser;
	}
	
	/**
	 * value is a permission code: create is allowed for 0, 1 and 4, view for 0, 2, 3 and 4, update
	 * for 0 and 3; any other type gives false.
	 */
	public static boolean hasPermission(int type, int value){
		
		if(type == Constants.PERMISSION_CREATE){
			if(value ==0 || value ==1 || value ==4){
				return true;
			}
		}else if(type == Constants.PERMISSION_VIEW){
			if(value ==0 || value ==2 || value ==3 || value ==4){
				return true;
			}
		}else if(type == Constants.PERMISSION_UPDATE){
			if(value ==0 || value ==3){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * mkdirs also creates missing parent folders. Its false result is turned into an exception so
	 * it shares the catch's log and dialog; an existing folder passes only if writable.
	 */
	public static boolean createDir(String path){
		File dir = new File(path);

		if (!dir.exists()) {
			try {
				if (!dir.mkdirs()) {
					throw new IOException("mkdirs failed");
				}
			} catch (Exception e) {
				System.out.println("+++makeOutputFile unable to create directory " + dir + ": " + e);
				JOptionPane.showMessageDialog(null, "Manage Any Business unable to create directory " + dir + ": " + e);
				return false;
			}
		} else if (!dir.canWrite()) {
			System.out.println("+++++makeOutputFile does not have write permission for directory: " + dir);
			JOptionPane.showMessageDialog(null,
					"Manage Any Business does not have write permission for directory: " + dir);
			return false;
		}
		return true;
	}
	
	/**
	 * Stays null until registration data with an expiry date is found, so isExpired keeps querying
	 * until then; updateRegistrationDataServer overwrites it.
	 */
	private static Date expireDate = null;
	public static boolean isExpired() {
		if(expireDate == null) {
			RegistrationService service = new RegistrationService();
			Registration reg = service.get();
			if(reg != null && reg.getExpDate() != null) {
				expireDate =DateUtil.getDateTime(reg.getExpDate());
			}
		}
		// With no known expiry the app counts as not expired.
		if(expireDate !=null && (new Date().getTime() > expireDate.getTime())) {
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * @return null if there is any exception 
	 */
	public static Registration getRegistration() {
		// Version and type are set on the fetched object before it is returned; a null from the
		// service throws inside the try and ends as a null result.
		Registration registration = null;
		try {
			RegistrationService registrationService = new RegistrationService(); 
			registration = registrationService.get();
			
			registration.setAppVersion("1.3.0.0");
			registration.setAppType(3);
			return registration;
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static void updateRegistrationDataServer() {
		try {
			RegistrationService registrationService = new RegistrationService(); 
			Registration registration = registrationService.get();
			
			registration.setAppVersion("1.3.0.0");
			registration.setAppType(3);
			registration.setLastUsedDate(DateUtil.getDateTimeString(new Date()));

			Gson g = new Gson();
			String json = WebServiceClient.callWebAPI("register", g.toJson(registration));
			GeneralResponse response = g.fromJson(json, GeneralResponse.class);
			System.out.println("response:"+response);
			// Status "1" means success. The server's data then replaces the local object, the
			// local id is carried over before update() saves it, and the expiry cache is
			// refreshed. Any failure, including a null registration or a failed call, is only
			// printed.
			if(response.getStatus().equalsIgnoreCase("1")) {
				Long id = registration.getId();
				registration = g.fromJson(response.getData(), Registration.class);
				registration.setId(id);
				//update in local DB
				registrationService.update(registration);
				expireDate = DateUtil.getDateTime(registration.getExpDate());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * opens the uri in the default browser, if supported
	 * @param uri
	 */
	public static void open(URI uri) {
		// Does nothing when the desktop API is unavailable; browse errors are only printed.
		if (Desktop.isDesktopSupported()) {
			try {
				Desktop.getDesktop().browse(uri);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
