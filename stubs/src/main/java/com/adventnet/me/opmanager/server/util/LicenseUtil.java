/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: what the licence allows, asked of the licence library, which grants
 * nothing here.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.tools.prevalent.Wield;
import com.me.opmanager.server.license.LicenseFrameWorkAPI;

import java.util.Properties;

public class LicenseUtil {
    private static final LicenseUtil INSTANCE = new LicenseUtil();

    public static LicenseUtil getInstance() {
        return INSTANCE;
    }

    public static boolean isEvaluationUserNew() {
        return LicenseFrameWorkAPI.getInstance().isEvaluationUserNew();
    }

    public static boolean isNetworkEdition() {
        return "NetworkEdition".equals(Wield.getInstance().getLicenseTypeString());
    }

    public String getLicenseTypeString() {
        return Wield.getInstance().getLicenseTypeString();
    }

    public Properties getModuleProperties(String module) {
        return Wield.getInstance().getModuleProperties(module);
    }

    public boolean isAddonEnabled(String addon) {
        return Wield.getInstance().isModulePresent(addon);
    }

    private int count(String module, String key) {
        try {
            return Integer.parseInt(getModuleProperties(module).getProperty(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getMaxInterfacesCountAllowed() {
        return String.valueOf(count("Interfaces", "NumberOfInterfaces"));
    }

    public int getFireWallLicensedCount() {
        return count("NA", "NumberOfFirewalls");
    }

    public String getMaxAllowedURLCount() {
        return String.valueOf(count("URLMonitors", "NumberOfURLs"));
    }
}
