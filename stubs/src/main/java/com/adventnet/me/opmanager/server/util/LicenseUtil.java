// Stand-in for the host product's licence utilities: what the licence framework stand-in says.
package com.adventnet.me.opmanager.server.util;

import com.me.opmanager.server.license.LicenseFrameWorkAPI;

public class LicenseUtil {

    public static boolean isEvaluationUserNew() {
        return LicenseFrameWorkAPI.getInstance().isEvaluationUserNew();
    }
}
