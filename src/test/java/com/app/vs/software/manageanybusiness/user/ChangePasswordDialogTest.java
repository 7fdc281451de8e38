package com.app.vs.software.manageanybusiness.user;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.service.UserService;
import com.app.vs.software.manageanybusiness.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JPasswordField;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChangePasswordDialogTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
    }

    private static void change(String current, String newPassword, String confirm) throws Exception {
        TestDb.onEdt(() -> {
            ChangePasswordDialog dialog = new ChangePasswordDialog(null, true);
            TestDb.<JPasswordField>field(dialog, "pfCurrent").setText(current);
            TestDb.<JPasswordField>field(dialog, "pfNew").setText(newPassword);
            TestDb.<JPasswordField>field(dialog, "pfConfirm").setText(confirm);
            TestDb.<JButton>field(dialog, "btnSave").doClick();
        });
    }

    private static String password() {
        return new UserService().getByUsername("admin").getPassword();
    }

    @Test
    public void passwordChangedOnlyWithTheRightCurrentOneAndAMatchingConfirm() throws Exception {
        change("wrong123", "fresh123", "fresh123");
        assertTrue(TestDb.lastMessage().contains("Current password is wrong"));
        change("admin123", "fresh123", "fresh124");
        assertTrue(TestDb.lastMessage().contains("do not match"));
        assertEquals("admin123", password());

        change("admin123", "fresh123", "fresh123");
        assertEquals(Constants.UPDATE_SUCCESS_MESSAGE, TestDb.lastMessage());
        assertEquals("fresh123", password());
    }
}
