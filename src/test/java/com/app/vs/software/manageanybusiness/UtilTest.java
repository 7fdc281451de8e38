/*
 * Unit checks for utility code: number-to-words with Indian grouping, permission values against
 * their labels, registration expiry, date formats, locale-independent rounding and formatting,
 * MABTableModel's fallback to its own rows, and password length counted on list-style text. Only
 * the expiry test touches storage, and it clears the data first.
 */
package com.app.vs.software.manageanybusiness;

import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.service.RegistrationService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.Validation;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JLabel;

import org.junit.Test;

public class UtilTest {

    @Test
    public void numbersInWordsUseIndianGroupingAndPaise() {
        // 102345.50 splits into 1 lakh, 2 thousand and 345, and the .50 is read as fifty paise.
        assertEquals("One Lakh Two Thousand Three Hundred Forty Five and Fifty paise Only.", Util.covertNumberToWords(102345.50));
        assertEquals("Zero Only.", Util.covertNumberToWords(0));
        // 10,000,000 is one crore in Indian grouping, not ten million.
        assertEquals("One Crore Only.", Util.covertNumberToWords(10000000));
    }

    @Test
    public void permissionValuesGrantWhatTheirLabelsSay() {
        // Each index into PERMISSIONS is taken as a permission value. hasPermission must grant
        // create, view and update exactly when that value's label names them.
        for (int value = 0; value < Constants.PERMISSIONS.length; value++) {
            String label = Constants.PERMISSIONS[value];
            assertEquals(label, label.contains("Create"), Util.hasPermission(Constants.PERMISSION_CREATE, value));
            assertEquals(label, label.contains("View"), Util.hasPermission(Constants.PERMISSION_VIEW, value));
            assertEquals(label, label.contains("Update"), Util.hasPermission(Constants.PERMISSION_UPDATE, value));
        }
        assertFalse(Util.hasPermission(0, 0));
        assertTrue(Util.hasPermission(Constants.PERMISSION_VIEW, 4));
    }

    @Test
    public void aRegistrationWhoseExpiryDateHasPassedIsExpired() throws Exception {
        TestDb.fresh();
        Registration reg = new Registration();
        reg.setExpDate("2026-01-01 18:00:00");
        new RegistrationService().save(reg);
        assertTrue(Util.isExpired());
    }

    @Test
    public void timesAfterNoonKeepTheirHour() {
        // GregorianCalendar months are zero-based, so 0 is January. Hour 18 must print as 18 in
        // both formats, not as 06.
        Date evening = new GregorianCalendar(2026, 0, 2, 18, 5, 0).getTime();
        assertEquals("02/01/2026 18:05:00", Util.dfWithTime.format(evening));
        assertEquals("2026-01-02 18:05:00", Util.dfWithTimeForServer.format(evening));
    }

    @Test
    public void amountsKeepTheirValueUnderACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        // Germany uses a comma as its decimal separator, so code that formats with the default
        // locale would produce "12,35". The finally restores the default so later tests are
        // unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(12.35, NumberUtil.getValue2Digit(12.351), 0);
            assertEquals(2.5f, NumberUtil.getValue2Digit(2.5f), 0);
            // The expected text is plain digits with a dot and no grouping separators.
            assertEquals("125000.00", NumberUtil.getString2Digit(125000f));
            assertEquals("Two Hundred Thirty Four and Fifty paise Only.", Util.covertNumberToWords(234.5));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void tableModelReadsTheRowsItHoldsWhereSetDataGaveNone() {
        MABTableModel model = new MABTableModel(new Object[]{"No", "Name"}, new Class[]{Integer.class, String.class}, 0, false);
        model.addRow(new Object[]{1, "Ravi"});
        assertEquals("Ravi", model.getValueAt(0, 1));
        // After setData is given zero rows, the row added earlier through addRow must still be
        // readable.
        model.setData(new Object[0][]);
        assertEquals(1, model.getValueAt(0, 0));
    }

    @Test
    public void listStylePasswordTextCountsOnlyItsCharacters() {
        JLabel error = new JLabel();
        // "abc" becomes "[a, b, c]", nine characters, yet it must be refused, while "abcde" listed
        // the same way passes. So only the listed characters count, not the brackets, commas and
        // blanks. The plain "[abc]" is also accepted.
        assertFalse(Validation.isValidUsernamePwdString(Arrays.toString("abc".toCharArray()), "password", error));
        assertTrue(Validation.isValidUsernamePwdString(Arrays.toString("abcde".toCharArray()), "password", error));
        assertTrue(Validation.isValidUsernamePwdString("[abc]", "password", error));
    }
}
