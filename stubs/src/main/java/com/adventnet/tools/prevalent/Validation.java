/*
 * Stand-in for the maker's licence library, which no registry serves. Like Wield it grants
 * nothing: no licence file is found valid. Applying a licence puts the file in the licence folder.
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

    /** The maker's signature check is not reproduced: no file passes. */
    public boolean doValidation(String home, String user, String licenseFile, boolean showDialog) {
        return false;
    }

    public void copyLicenseFile(String home, String licenseFile) throws Exception {
        File to = new File(LUtil.getLicenseFolder(), "AdventNetLicense.xml");
        to.getParentFile().mkdirs();
        Files.copy(new File(licenseFile).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
