/*
 * Stand-in for the maker's application monitoring product (com.adventnet.me.appmanager), which no registry serves: a licence
 * applied here is handed on to it (its applications/conf/license folder), when it is installed.
 */
package com.adventnet.me.appmanager;

public class AppManagerRequestUtil {
    public static boolean applyLicenseForAppManager() throws Exception {
        if (!AppManagerAuthUtil.isAppManagerInstalled()) return false;
        java.io.File dir = new java.io.File(com.adventnet.nms.util.PureUtils.rootDir, "applications/conf/license");
        dir.mkdirs();
        java.nio.file.Files.copy(new java.io.File(com.adventnet.nms.util.PureUtils.rootDir, "conf/AdventNetLicense.xml").toPath(),
            new java.io.File(dir, "AdventNetLicense.xml").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}
