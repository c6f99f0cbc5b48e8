/*
 * Stand-in for the maker's licence library (licence validation), which no registry serves. It
 * validates no licence, and names no licensed product.
 */
package com.adventnet.tools.prevalent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class Validation {
    private static final Validation INSTANCE = new Validation();

    private Validation() {
    }

    public static Validation getInstance() {
        return INSTANCE;
    }

    /** No licence file is valid. */
    public boolean doValidation(String home, String user, String licenseFile, boolean silent) {
        return false;
    }

    public String getProductName() {
        return Wield.getInstance().getProductName();
    }

    /** Puts the licence file into the product home's license folder. */
    public void copyLicenseFile(String home, String licenseFile) throws Exception {
        File from = new File(licenseFile);
        File dir = new File(home, "license");
        dir.mkdirs();
        Files.copy(from.toPath(), new File(dir, from.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
