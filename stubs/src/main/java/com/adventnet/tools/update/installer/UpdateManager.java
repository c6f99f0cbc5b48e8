/*
 * Stand-in for the host's update manager, which no registry serves: it runs with a window when
 * the "mode" system property is true; the current service pack is the build number of the last
 * one recorded in InstalledPatchDetails (null when none was applied).
 */
package com.adventnet.tools.update.installer;

public class UpdateManager {
    private final String home;

    public UpdateManager(String confDir, String home) {
        this.home = home;
    }

    /** The service pack file (.ppm) of that version in the home's Patch folder; null when there is none. */
    public String getPatchFileName(String version) {
        java.io.File[] files = new java.io.File(home, "Patch").listFiles();
        for (int i = 0; files != null && version != null && i < files.length; i++) {
            if (files[i].getName().endsWith(".ppm") && files[i].getName().contains(version)) return files[i].getName();
        }
        return null;
    }

    public static String getCurrentServicePackVersion() throws Exception {
        try (java.sql.Connection c = com.adventnet.db.api.RelationalAPI.getInstance().getConnection();
             java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT BUILD_NUMBER FROM InstalledPatchDetails ORDER BY ID DESC LIMIT 1")) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    public static boolean isGUI() {
        return Boolean.getBoolean("mode");
    }
}
