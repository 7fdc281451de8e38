package com.app.vs.software.manageanybusiness;

import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.service.RegistrationService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

    @Test
    public void numbersInWordsUseIndianGroupingAndPaise() {
        assertEquals("One Lakh Two Thousand Three Hundred Forty Five and Fifty paise Only.", Util.covertNumberToWords(102345.50));
        assertEquals("Zero Only.", Util.covertNumberToWords(0));
        assertEquals("One Crore Only.", Util.covertNumberToWords(10000000));
    }

    @Test
    public void permissionValuesGrantWhatTheirLabelsSay() {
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
}
