/*
 * Checks that the personal-info dialog saves the name and mobile number to the local registration
 * when the registration server cannot be reached. The first save creates the record and reports a
 * save. A second save finds the record and reports an update, and the expiry date stays unset.
 */
package com.app.vs.software.manageanybusiness.profile;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.service.RegistrationService;
import com.app.vs.software.manageanybusiness.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class PersonalInfoDialogTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.autoAnswer();
        // No registration server answers here: the call fails at once.
        System.setProperty("mab.baseUrl", "http://127.0.0.1:9/");
    }

    /**
     * Builds a new modal dialog on the event thread each time, fills both fields and clicks save,
     * so the second call works on the record stored by the first.
     */
    private static void save(String name, String mobile) throws Exception {
        TestDb.onEdt(() -> {
            PersonalInfoDialog dialog = new PersonalInfoDialog(null, true);
            TestDb.<JTextField>field(dialog, "tfName").setText(name);
            TestDb.<JTextField>field(dialog, "tfMobile").setText(mobile);
            TestDb.<JButton>field(dialog, "btnSave").doClick();
        });
    }

    @Test
    public void personalInfoIsSavedLocallyWhenTheServerRefuses() throws Exception {
        save("Asha Patil", "9822001122");
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());
        Registration reg = new RegistrationService().get();
        assertEquals("Asha Patil", reg.getName());

        save("Asha P. Patil", "9822001133");
        // The record already exists, so this save reports an update and replaces both name and
        // mobile.
        assertEquals(Constants.UPDATE_SUCCESS_MESSAGE, TestDb.lastMessage());
        reg = new RegistrationService().get();
        assertEquals("Asha P. Patil", reg.getName());
        assertEquals("9822001133", reg.getMobileNumber());
        // With no answer from the server, no expiry date is written.
        assertNull(reg.getExpDate());
    }
}
