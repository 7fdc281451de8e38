/*
 * Filters keystrokes and checks entered text for Swing forms. The accept methods take a key event
 * and consume it to block the character, judging by the field's text before the new character
 * arrives. The checking methods return a boolean and write or clear a message on the given error
 * label, so a form can run several and show the last failure.
 */
package com.app.vs.software.manageanybusiness.util;

import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Validation {
	
	/**
	 * Length checks compare the current text with '>' against these limits, so one more character
	 * still gets in: integer fields hold up to 10 characters, and decimal fields up to 12.
	 */
	private final static int MAX_INT_DIGIT = 9;
	private final static int MAX_FLOAT_DIGIT = 9+2;
	
	public static void acceptOnlyDecimal(KeyEvent evt, JTextField textField) {
		char enter = evt.getKeyChar();
		String str = textField.getText();
		
		if (str !=null && str.length() > MAX_FLOAT_DIGIT) {
			evt.consume();
			return;
		}
		
		// A point is allowed only while the text has none; any other non-digit, including '-', is
		// blocked.
		if (evt.getKeyChar() == '.') {
			if (str != null && str.contains(".")) {
				evt.consume();
			}
		} else if (!Character.isDigit(enter)) {
			evt.consume();
		}//end else

	}//end acceptOnlyDecimal();
	
	public static void acceptOnlyTwoDigitAfterDecimal(KeyEvent evt, JTextField textField) {
		char enter = evt.getKeyChar();
		String str = textField.getText();
		
		if (str !=null && str.length() > MAX_FLOAT_DIGIT) {
			evt.consume();
			return;
		}
		
		// sub includes the point itself, so ".34" has length 3 and stops further typing, which
		// keeps at most two digits after the point.
		if (str != null && str.contains(".")) {
			String sub = str.substring(str.indexOf("."));
			if (sub.length() > 2) {
				evt.consume();
				return;
			}
		}
	    if (evt.getKeyChar() == '.') {
			if (str != null && str.contains(".")) {
				evt.consume();
			}
		} else if (!Character.isDigit(enter)) {
			evt.consume();
		}//end else

	}//end acceptOnlyTwoDigitAfterDecimal()
	
	public static void acceptOnlyThreeDigitAfterDecimal(KeyEvent evt, JTextField textField) {
		char enter = evt.getKeyChar();
		String str = textField.getText();
		
		if (str !=null && str.length() > MAX_FLOAT_DIGIT) {
			evt.consume();
			return;
		}
		
		
		if (str != null && str.contains(".")) {
			String sub = str.substring(str.indexOf("."));
			// ".345" has length 4, so three fraction digits are the most.
			if (sub.length() > 3) {
				evt.consume();
				return;
			}
		}
	    if (evt.getKeyChar() == '.') {
			if (str != null && str.contains(".")) {
				evt.consume();
			}
		} else if (!Character.isDigit(enter)) {
			evt.consume();
		}//end else

	}//end acceptOnlyThreeDigitAfterDecimal()
	
	
	public static void acceptOnlyInteger(KeyEvent evt, JTextField textField) {
		char enter = evt.getKeyChar();
		String str = textField.getText();
		
		if (str !=null && str.length() > MAX_INT_DIGIT) {
			evt.consume();
			return;
		}
		
		if (!Character.isDigit(enter)) {
			evt.consume();
		}

	}//end acceptOnlyInteger()
	
	/**
	 * allows only letters and digits
	 * @param evt
	 */
	public static void acceptOnlyLetterNumber(KeyEvent evt) {
		char enter = evt.getKeyChar();
		
		if(!Character.isLetterOrDigit(enter)) {
			evt.consume();
		}
	}
	
	public static void acceptOnlyLetterNumberSpace(KeyEvent evt) {
		char enter = evt.getKeyChar();
		
		if(!Character.isLetterOrDigit(enter) && !Character.isSpaceChar(enter)) {
			evt.consume();
		}
	}
	
	public static void acceptValidateMobileNum(KeyEvent evt, JTextField textField) {
		char enter = evt.getKeyChar();
		String str = textField.getText();
		int maxLength =10;
		// A leading '+' raises the limit by 3, allowing '+' and up to 12 digits; without it the
		// limit is 10 digits.
		if(str != null && str.startsWith("+")) {
			maxLength += 3;	
		}
		if (str !=null && str.length() >= maxLength) {
			evt.consume();
			return;
		}
		
		// '+' is accepted only as the first character of an empty field.
		if (evt.getKeyChar() == '+') {
			if (str != null && str.length()!=0) {
				evt.consume();
			}
		} else if (!Character.isDigit(enter)) {
			evt.consume();
		}//end else
	}
	
	public static void acceptValidZipCode(KeyEvent evt, JTextField textField) {
		char enter = evt.getKeyChar();
		String str = textField.getText();
		int maxLength =6;
		// Using '>=' caps the field at exactly 6 characters.
		if (str !=null && str.length() >= maxLength) {
			evt.consume();
			return;
		}
		
		if (!Character.isDigit(enter)) {
			evt.consume();
		}
	}
	
	public static void acceptValidNumber(KeyEvent evt, JTextField textField) {
		char enter = evt.getKeyChar();
		String str = textField.getText();
		// Allows up to 20 digits, with no separators.
		int maxLength =20;
		if (str !=null && str.length() >= maxLength) {
			evt.consume();
			return;
		}
		
		if (!Character.isDigit(enter)) {
			evt.consume();
		}
	}
	
	//****=====VALIDATION=====*************//
	public static boolean isValidString(String str, String fieldName, JLabel error) {
		// Whitespace-only text fails; a pass clears any earlier message on the label.
		if(str!=null && !str.trim().isEmpty()) {
			error.setText("");
			return true;
		}else {
			error.setText("Error: Please enter valid "+fieldName+".");
			return false;
		}
	}
	
	public static boolean isValidUsernamePwdString(String str, String fieldName, JLabel error) {
		// List-style text such as "[a, b, c]" loses its brackets, then ", " separators are stripped;
		// the literal "[]" is then treated as empty.
		str = str.replaceAll("^\\[(.(, .)*)\\]$", "$1").replaceAll(", ","");
		System.out.println("--->validate user/pwd");
		// After the clean-up, "[a, b, c, d, e]" becomes "abcde", which passes both the space check
		// and the five-character check.
		if(str!=null && !str.trim().isEmpty() && !str.equals("[]")) {
			if(str.contains(" ")) {
				error.setText("Error: Space is not allowed in "+fieldName+".");
				return false;
			}
			if(str.length() < 5) {
				error.setText("Error: "+fieldName+" must have minimum 5 character.");
				return false;
			}
			error.setText("");
			return true;
		}else {
			error.setText("Error: Please enter valid "+fieldName+".");
			return false;
		}
	}
	
	public static boolean isSelectedAnyOption(int pos, String fieldName, JLabel error) {
		// Position 0 is the placeholder row, matching the "- Select -" entry that
		// GSTUtil.getStateList puts first.
		if(pos ==0) {
			error.setText("Error: Please select "+fieldName+".");
			return false;
		}else {
			error.setText("");
			return true;
		}
	}
	
	public static boolean isValidMobileNum(String str, JLabel error) {
		// Only length is checked here: any text of at least 10 characters passes, digits or not.
		if(str!=null && !str.trim().isEmpty() && str.length() >=10) {
			error.setText("");
			return true;
		}else {
			error.setText("Error: Please enter valid mobile number.");
			return false;
		}
	}
	
	public static boolean isZipCode(String str, JLabel error) {
		// Requires exactly six characters, digits or not.
		if(str!=null && !str.trim().isEmpty() && str.length() ==6) {
			error.setText("");
			return true;
		}else {
			error.setText("Error: Please enter valid zip code.");
			return false;
		}
	}

}
