/*
 * Stand-in for the host's update manager, which no registry serves: it runs with a window when
 * the "mode" system property is true; the current service pack is the build number of the last
 * one recorded in InstalledPatchDetails (null when none was applied or the database is not
 * reached); the feature packs installed are those of conf/FeaturePacks.properties.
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

    public static String getCurrentServicePackVersion() {
        try (java.sql.Connection c = com.adventnet.db.api.RelationalAPI.getInstance().getConnection();
             java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT BUILD_NUMBER FROM InstalledPatchDetails ORDER BY ID DESC LIMIT 1")) {
            return rs.next() ? rs.getString(1) : null;
        } catch (java.sql.SQLException e) {
            return null;
        }
    }

    private static java.util.Properties featurePacks(String root) {
        java.util.Properties p = new java.util.Properties();
        try (java.io.InputStream in = new java.io.FileInputStream(new java.io.File(root, "conf/FeaturePacks.properties"))) {
            p.load(in);
        } catch (Exception e) {
            // none installed
        }
        return p;
    }

    /** The feature packs installed (conf/FeaturePacks.properties, "version=display name"). */
    public static String[] getAllFeaturePackVersions(String root) {
        return featurePacks(root).stringPropertyNames().toArray(new String[0]);
    }

    public static String getFeaturePackInfo(String root, String version, String key) {
        return "DisplayName".equals(key) ? featurePacks(root).getProperty(version) : null;
    }

    public static boolean isGUI() {
        return Boolean.getBoolean("mode");
    }
}
