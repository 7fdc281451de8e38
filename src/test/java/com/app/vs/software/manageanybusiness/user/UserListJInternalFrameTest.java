package com.app.vs.software.manageanybusiness.user;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.User;
import com.app.vs.software.manageanybusiness.service.UserService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class UserListJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        TestDb.admin();
        TestDb.autoAnswer();
    }

    private static void add(UserListJInternalFrame frame, String username, String password) throws Exception {
        TestDb.onEdt(() -> {
            AddUpdateUserDialog dialog = new AddUpdateUserDialog(null, true, null, frame);
            TestDb.<JTextField>field(dialog, "tfUsername").setText(username);
            TestDb.<JPasswordField>field(dialog, "pfPassword").setText(password);
            TestDb.<JComboBox<String>>field(dialog, "cbType").setSelectedIndex(1);
            TestDb.<JComboBox<String>>field(dialog, "cbItem").setSelectedItem("View");
            TestDb.<JButton>field(dialog, "btnSave").doClick();
        });
    }

    @Test
    public void userAddedWithViewOnlyItemsMayViewButNotCreate() throws Exception {
        UserListJInternalFrame[] frame = new UserListJInternalFrame[1];
        TestDb.onEdt(() -> frame[0] = new UserListJInternalFrame());
        add(frame[0], "clerk1", "secret1");
        assertEquals(Constants.SAVE_SUCCESS_MESSAGE, TestDb.lastMessage());

        User clerk = new UserService().getByUsername("clerk1");
        assertEquals(1, clerk.getUserType());
        assertEquals(0, clerk.getInvoice());
        assertTrue(Util.hasPermission(Constants.PERMISSION_VIEW, clerk.getItem()));
        assertFalse(Util.hasPermission(Constants.PERMISSION_CREATE, clerk.getItem()));
        JTable table = TestDb.field(frame[0], "tableList");
        assertEquals(2, table.getRowCount());
        assertEquals("View", table.getModel().getValueAt(1, 5));
    }

    @Test
    public void takenUsernameAndShortPlainPasswordAreRefused() throws Exception {
        UserListJInternalFrame[] frame = new UserListJInternalFrame[1];
        TestDb.onEdt(() -> frame[0] = new UserListJInternalFrame());
        add(frame[0], "admin", "another1");
        assertEquals(Constants.ERROR_ALREADY_EXIST_MESSAGE, TestDb.lastMessage());
        add(frame[0], "clerk2", "abcd");
        assertNull(new UserService().getByUsername("clerk2"));
        assertEquals(1, new UserService().getAll().stream().filter(u -> u.getUsername().equals("admin")).count());
    }
}
