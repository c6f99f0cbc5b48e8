/*
 * Stand-in for the host's update manager, which no registry serves: it runs with a window when
 * the "mode" system property is true; the service pack and feature packs installed.
 */
package com.adventnet.tools.update.installer;

public class UpdateManager {
    /** SERVICE_PACK of conf/About.properties, or null when none is installed. */
    public static String getCurrentServicePackVersion() {
        java.io.File f = new java.io.File(com.adventnet.nms.util.PureUtils.rootDir, "conf/About.properties");
        try {
            for (String line : java.nio.file.Files.readAllLines(f.toPath())) {
                String[] kv = line.trim().split("\\s+", 2);
                if (kv.length == 2 && kv[0].equals("SERVICE_PACK")) return kv[1];
            }
        } catch (Exception e) {
            // no about file
        }
        return null;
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
