/*
 * Exercises database backup to and from an S3-compatible store through the backup screen and
 * AWSUtil, plus a registration call that the server refuses. Setup keeps any base URL property
 * that is already set, otherwise points the web client at a local port, and starts from a fresh
 * database. The first test saves a registration, polls until the frame's background work is done,
 * backs up, and downloads the zip by clicking a table cell. It then compares the zip's entries
 * with the files under data. The second test forces an upload failure and a download failure and
 * checks the process's open descriptors to confirm that neither leaves its file open.
 */
package com.app.vs.software.manageanybusiness.profile;

import com.app.vs.software.manageanybusiness.TestDb;
import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.service.RegistrationService;
import com.app.vs.software.manageanybusiness.util.AWSUtil;
import com.app.vs.software.manageanybusiness.util.GeneralResponse;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.WebServiceClient;
import com.google.gson.Gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/** Needs the stand-in and s3rver of stubs/start.sh (.ci/run starts them). */
public class DBBackupJInternalFrameTest {

    @BeforeClass
    public static void setUp() throws Exception {
        // An explicitly set mab.baseUrl wins; the local default only applies when the property is
        // absent.
        System.setProperty("mab.baseUrl", System.getProperty("mab.baseUrl", "http://127.0.0.1:8081/"));
        TestDb.fresh();
        TestDb.autoAnswer();
    }

    /**
     * Polls every 100 ms up to 300 times, about 30 seconds, then checks the condition once more,
     * so a late success still passes; the failure text lists every message shown so far.
     */
    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue("timed out waiting for " + what + "; messages: " + TestDb.MESSAGES, done.getAsBoolean());
    }

    @Test
    public void backupNowListsDownloadsAndRegisterIsRefused() throws Exception {
        Registration reg = new Registration();
        // The id carries the current time, so repeated runs do not reuse the same one.
        reg.setRegId("REG-" + System.currentTimeMillis());
        reg.setName("Test Owner");
        new RegistrationService().save(reg);

        DBBackupJInternalFrame[] frame = new DBBackupJInternalFrame[1];
        TestDb.onEdt(() -> frame[0] = new DBBackupJInternalFrame());
        JButton backupNow = TestDb.field(frame[0], "btnBackupNow");
        JTable table = TestDb.field(frame[0], "tableList");
        // The button becoming enabled is how the test knows the list has loaded; no backup is
        // listed yet.
        waitFor("the list", backupNow::isEnabled);
        assertEquals(0, table.getRowCount());

        TestDb.onEdt(backupNow::doClick);
        waitFor("the backup", () -> TestDb.MESSAGES.contains("Database Backup successful"));
        // Both conditions are needed, because the success message can appear before the list has
        // been reloaded with the one new backup.
        waitFor("the list after the backup", () -> backupNow.isEnabled() && table.getRowCount() == 1);
        // The backup also records its date in the stored registration, which must stay unchanged
        // after the refused registration below.
        String lastBackup = new RegistrationService().get().getLastBackupDate();
        assertNotNull(lastBackup);

        TestDb.onEdt(() -> {
            // A click in the middle of column 3 of the only row starts the download.
            Rectangle cell = table.getCellRect(0, 3, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false));
        });
        waitFor("the download", () -> String.valueOf(TestDb.lastMessage()).startsWith("Backup downloaded to:"));
        // The message is the prefix, a line break and the saved path, so cutting the prefix leaves
        // the path; its file name must match column 2 of the row.
        File zip = new File(TestDb.lastMessage().substring("Backup downloaded to:\n".length()));
        assertEquals(table.getValueAt(0, 2), zip.getName());
        Set<String> zipped;
        try (ZipFile zf = new ZipFile(zip)) {
            zipped = zf.stream().map(ZipEntry::getName).collect(Collectors.toCollection(TreeSet::new));
        }
        // Every regular file under data, taken relative to it and with forward slashes, must be in
        // the zip and nothing else may be; both sides are sorted sets, so order does not matter.
        Path data = Paths.get("data");
        try (Stream<Path> files = Files.walk(data)) {
            assertEquals(files.filter(Files::isRegularFile).map(p -> data.relativize(p).toString().replace('\\', '/'))
                    .collect(Collectors.toCollection(TreeSet::new)), zipped);
        }

        // The licence server stand-in refuses registration; the local record stays as it was.
        Gson gson = new Gson();
        // The server answers the register call with status "0", after which
        // updateRegistrationDataServer must leave the id, name and backup date as stored and set
        // no expiry date.
        String json = WebServiceClient.callWebAPI("register", gson.toJson(Util.getRegistration()));
        assertEquals("0", gson.fromJson(json, GeneralResponse.class).getStatus());
        Util.updateRegistrationDataServer();
        Registration after = new RegistrationService().get();
        assertEquals(reg.getRegId(), after.getRegId());
        assertEquals("Test Owner", after.getName());
        assertEquals(lastBackup, after.getLastBackupDate());
        assertNull(after.getExpDate());
    }

    /**
     * Counts this process's file descriptors whose link target equals path, which needs /proc as
     * on Linux; descriptors that vanish or cannot be read count as no match.
     */
    private static long openFiles(String path) throws Exception {
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().equals(path);
                } catch (Exception e) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void failedUploadAndDownloadCloseTheirFiles() throws Exception {
        // The probe registration exists only while updateConfigurationFromServer runs and is
        // deleted straight after.
        Registration reg = new Registration();
        reg.setRegId("REG-PROBE");
        new RegistrationService().save(reg);
        AWSUtil.updateConfigurationFromServer();
        new RegistrationService().delete(reg);
        File probe = File.createTempFile("probe", ".txt");
        probe.deleteOnExit();
        Files.write(probe.toPath(), "backup".getBytes());
        String bucket = AWSUtil.getConfigValue("AWS_BUCKET");
        // Storing an unknown bucket name under AWS_BUCKET makes the upload fail; the finally block
        // restores the original name even if the assertion fails, so the later upload can work.
        new KeyValueService().saveValue("AWS_BUCKET", "no-such-bucket");
        try {
            assertFalse(AWSUtil.uploadToS3("probe/", probe.getName(), probe));
        } finally {
            new KeyValueService().saveValue("AWS_BUCKET", bucket);
        }
        // The failed upload must not keep the probe file open.
        assertEquals(0, openFiles(probe.getCanonicalPath()));

        // With the bucket restored the upload succeeds, so the object exists for the download that
        // follows.
        assertTrue(AWSUtil.uploadToS3("probe/", probe.getName(), probe));
        // /dev/full takes no bytes: writing the local file fails.
        assertFalse(AWSUtil.downloadFromS3("probe/" + probe.getName(), new File("/dev/full")));
        assertEquals(0, openFiles("/dev/full"));
    }
}
