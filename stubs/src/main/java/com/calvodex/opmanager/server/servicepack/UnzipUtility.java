// Stand-in for the host product's service-pack unzip utility: extracts a zip file into a folder
// (entries that would land outside it are refused).
package com.calvodex.opmanager.server.servicepack;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtility {
    private static final UnzipUtility INSTANCE = new UnzipUtility();

    public static UnzipUtility getInstance() {
        return INSTANCE;
    }

    /** True when every entry of the zip was written under destDir. */
    public boolean unzip(String zipFilePath, String destDir) {
        File dest = new File(destDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFilePath))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(dest, e.getName());
                if (!out.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) return false;
                if (e.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
