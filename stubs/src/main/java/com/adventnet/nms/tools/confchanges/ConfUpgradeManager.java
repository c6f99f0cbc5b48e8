/*
 * Stand-in for the host's conf-upgrade tool, which no registry serves. The host applies the conf
 * changes a change-list XML describes; that list's format is the host's own and is not known
 * here, so updateConfChanges reports that it cannot apply it.
 */
package com.adventnet.nms.tools.confchanges;

import java.io.File;

public class ConfUpgradeManager {

    private static String productHome;
    private static String productConfHome;
    private final File changeList;

    public ConfUpgradeManager(String dir, String fileName) {
        changeList = new File(dir, fileName);
    }

    public static void setProductHome(String home) {
        productHome = home;
    }

    public static void setProductConfHome(String home) {
        productConfHome = home;
    }

    public void updateConfChanges() throws Exception {
        throw new UnsupportedOperationException("conf change list " + changeList + " (home " + productHome
                + ", conf home " + productConfHome + ") needs the host's conf-upgrade tool");
    }
}
