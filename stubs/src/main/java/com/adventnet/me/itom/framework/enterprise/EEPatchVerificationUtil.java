/*
 * Stand-in for the maker's IT operations framework (com.adventnet.me.itom.framework.enterprise),
 * which no registry serves: the patch verifiers a probe needs before a smart update are those in
 * the PPM it has; there are verifiers only when that PPM is present.
 */
package com.adventnet.me.itom.framework.enterprise;

import java.io.File;

public class EEPatchVerificationUtil {
    private static final EEPatchVerificationUtil INSTANCE = new EEPatchVerificationUtil();

    public static EEPatchVerificationUtil getInstance() {
        return INSTANCE;
    }

    public boolean downloadPatchVerifiers(int type, String ppmPath) {
        return ppmPath != null && new File(ppmPath).isFile();
    }
}
