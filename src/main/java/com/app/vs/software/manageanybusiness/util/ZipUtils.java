package com.app.vs.software.manageanybusiness.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Zips every file under sourceDir into zipFile, with paths relative to sourceDir.
     * Returns false, after printing the cause, when the folder can't be read or the zip written.
     */
    public static boolean zip(String sourceDir, String zipFile) {
        File source = new File(sourceDir);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            addFiles(out, source, "");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void addFiles(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("Cannot read folder " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(out, file, prefix + file.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                Files.copy(file.toPath(), out);
                out.closeEntry();
            }
        }
    }
}
