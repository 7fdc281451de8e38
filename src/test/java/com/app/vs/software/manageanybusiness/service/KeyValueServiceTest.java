package com.app.vs.software.manageanybusiness.service;

import com.app.vs.software.manageanybusiness.TestDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

public class KeyValueServiceTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
    }

    @Test
    public void saveValueInsertsThenUpdatesOneRow() {
        KeyValueService service = new KeyValueService();
        assertNull(service.getValule("DUE_DATE"));
        assertEquals("7", service.getValule("DUE_DATE", "7"));
        service.saveValue("DUE_DATE", "10");
        service.saveValue("DUE_DATE", "15");
        assertEquals("15", service.getValule("DUE_DATE", "7"));
        assertEquals(1, service.getAll().size());
    }
}
