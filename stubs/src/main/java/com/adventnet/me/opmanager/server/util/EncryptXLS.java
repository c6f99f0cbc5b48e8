/*
 * Stand-in for the host product's spreadsheet protection (EncryptXLS): an .xls file is rewritten
 * with Apache POI, opened only with the attachment password; other files (csv) stay as they are.
 */
package com.adventnet.me.opmanager.server.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class EncryptXLS {

    public void setEncryption(String url, String location) throws Exception {
        if (!url.endsWith(".xls")) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(url); HSSFWorkbook book = new HSSFWorkbook(in)) {
            Biff8EncryptionKey.setCurrentUserPassword(AttachmentSecurityUtil.password());
            book.write(out);
        } finally {
            Biff8EncryptionKey.setCurrentUserPassword(null);
        }
        Files.write(Paths.get(url), out.toByteArray());
    }
}
