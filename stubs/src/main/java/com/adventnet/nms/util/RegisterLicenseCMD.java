/*
 * Stand-in for the network management platform's licence registration (com.adventnet.nms.util),
 * which no registry serves. Like the licence library's stand-in it grants nothing: no licence file
 * validates.
 */
package com.adventnet.nms.util;

public class RegisterLicenseCMD {
    private static final RegisterLicenseCMD INSTANCE = new RegisterLicenseCMD();

    public static RegisterLicenseCMD getInstance() {
        return INSTANCE;
    }

    public boolean parseAndValidate(String licenseFile) {
        return false;
    }
}
