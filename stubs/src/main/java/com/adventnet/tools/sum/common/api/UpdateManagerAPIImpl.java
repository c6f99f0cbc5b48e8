/*
 * Stand-in for the maker's update manager (com.adventnet.tools.sum.common.api), which no registry
 * serves: what is installed, as the product home's conf/About.properties states it (lines
 * "KEY value": PRODUCT_NAME, PRODUCT_VERSION, PATCH_VERSION, PATCH_DISPLAY_VERSION, PATCH_CONTEXTS,
 * MODULE_NAME) and its feature packs (conf/FeaturePacks.properties, "version=display name").
 */
package com.adventnet.tools.sum.common.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

public class UpdateManagerAPIImpl {
    private final Properties about = new Properties();
    private final Properties featurePacks = new Properties();

    public void init(Properties p) {
        File conf = new File(p.getProperty("RootDir"), p.getProperty("ConfPath", "conf"));
        File a = new File(conf, "About.properties");
        try {
            read(a, new File(conf, "FeaturePacks.properties"));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + conf, e);
        }
    }

    private void read(File a, File fp) throws Exception {
        if (a.isFile()) {
            for (String line : Files.readAllLines(a.toPath())) {
                String[] kv = line.trim().split("\\s+", 2);
                if (kv.length == 2 && !kv[0].startsWith("#")) about.setProperty(kv[0], kv[1]);
            }
        }
        if (fp.isFile()) {
            try (InputStream in = new FileInputStream(fp)) {
                featurePacks.load(in);
            }
        }
    }

    public String getProductName() { return about.getProperty("PRODUCT_NAME"); }
    public String getProductVersion(String product) { return about.getProperty("PRODUCT_VERSION"); }
    public String getCurrentPatchVersion() { return about.getProperty("PATCH_VERSION"); }
    public String getCurrentPatchDisplayVersion() { return about.getProperty("PATCH_DISPLAY_VERSION"); }
    public String getModuleName(String product, String version) { return about.getProperty("MODULE_NAME"); }

    public String[] getCurrentPatchContexts() {
        String c = about.getProperty("PATCH_CONTEXTS");
        return c == null ? new String[0] : c.split(",");
    }

    public String[] getFeaturePackVersions() {
        return featurePacks.stringPropertyNames().toArray(new String[0]);
    }

    /** Feature packs installed on their own are listed with the others here. */
    public String[] getIndependentFeaturePackVersions() {
        return new String[0];
    }
}
