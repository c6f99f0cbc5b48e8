/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: spreadsheets of the data-sync troubleshooting report.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.me.itom.framework.ITOMSecurityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class XLUtil {
    /** A header row, then one column per operation (the data's key indexes the headers). */
    public void createSyncTroubleshootXLSFile(XSSFWorkbook book, XSSFSheet sheet, String[] headers, Map<Integer, List> data, Map<String, Integer> counts) {
        XSSFRow head = sheet.createRow(0);
        for (int i = 0; i < headers.length; i++) head.createCell(i).setCellValue(headers[i]);
        int rows = counts.getOrDefault("maxRowsCount", 0);
        for (int r = 0; r < rows; r++) {
            XSSFRow row = sheet.createRow(r + 1);
            for (Map.Entry<Integer, List> e : data.entrySet()) {
                if (r < e.getValue().size()) row.createCell(e.getKey()).setCellValue(String.valueOf(e.getValue().get(r)));
            }
        }
    }

    /** Writes the workbook to the file, encrypted with the shared key (opm.encryptionKey). */
    public void encryptXLSX(XSSFWorkbook book, String file) {
        try {
            write(book, file);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private void write(XSSFWorkbook book, String file) throws Exception {
        File plain = File.createTempFile("sync", ".xlsx");
        try (OutputStream out = new FileOutputStream(plain)) {
            book.write(out);
        }
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            Encryptor enc = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
            enc.confirmPassword(ITOMSecurityUtil.getInstance().getExternalAuthKey("opm", "encryptionKey"));
            try (OPCPackage opc = OPCPackage.open(plain); OutputStream os = enc.getDataStream(fs)) {
                opc.save(os);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                fs.writeFilesystem(out);
            }
        } finally {
            plain.delete();
        }
    }
}
