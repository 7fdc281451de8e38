package com.app.vs.software.manageanybusiness.user;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.User;
import com.app.vs.software.manageanybusiness.service.UserService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoginDialogTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.autoAnswer();
    }

    private static LoginDialog signIn(String username, String password) throws Exception {
        LoginDialog[] dialog = new LoginDialog[1];
        TestDb.onEdt(() -> {
            dialog[0] = new LoginDialog(null, true);
            TestDb.<JTextField>field(dialog[0], "tfUsername").setText(username);
            TestDb.<JPasswordField>field(dialog[0], "pfPassword").setText(password);
            TestDb.<JButton>field(dialog[0], "btnLogin").doClick();
        });
        return dialog[0];
    }

    @Test
    public void firstSignInCreatesTheAdminAndAWrongPasswordIsRefused() throws Exception {
        assertTrue(signIn("owner", "secret1").isLoggedIn());
        User admin = new UserService().getByUsername("owner");
        assertEquals(0, admin.getUserType());
        assertTrue(Util.hasPermission(Constants.PERMISSION_UPDATE, admin.getPayment()));
        assertEquals("owner", Util.getCurrentUser().getUsername());

        assertFalse(signIn("owner", "wrong12").isLoggedIn());
        assertEquals("Invalid username or password.", TestDb.lastMessage());
        assertFalse(signIn("stranger", "secret1").isLoggedIn());
        assertEquals(1, new UserService().getAll().size());
        assertTrue(signIn("owner", "secret1").isLoggedIn());
    }
}
