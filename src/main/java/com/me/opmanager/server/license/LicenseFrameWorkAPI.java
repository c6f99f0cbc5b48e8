package com.me.opmanager.server.license;

import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.tools.prevalent.Wield;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The product's licence as the licence library states it: whether it is in force, its add-ons and
 * modules, and counts per module: how many entities of a module are in use here and how many the
 * licence allows (module 1 devices, 3 URL monitors, 15 storage disks, 16 firewalls).
 */
public class LicenseFrameWorkAPI {

    private static LicenseFrameWorkAPI handle = null;

    public static synchronized LicenseFrameWorkAPI getInstance() {
        if (handle == null) {
            handle = new LicenseFrameWorkAPI();
        }
        return handle;
    }

    public int getAvailableModuleCount(int module) {
        switch (module) {
            case 1:
                return DeviceDetailsUtil.getManagedDeviceCountExcludingStorage();
            case 3:
                return count("UrlObject");
            case 15:
                return count("StorageDisk");
            default:
                return 0;
        }
    }

    private static int count(String classname) {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select count(*) from ManagedObject where MANAGED = 'true' and CLASSNAME = ?")) {
            ps.setString(1, classname);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getInt(1) : 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** A trial with no days left is over. */
    public boolean isLicenseExpired() {
        return "T".equals(Wield.getInstance().getUserType()) && Wield.getInstance().getEvaluationDays() <= 0;
    }

    /** A trial of this version, not one carried over from an earlier one. */
    public boolean isEvaluationUserNew() {
        return "T".equals(Wield.getInstance().getUserType()) && Wield.getInstance().getEvaluationDays() > 0;
    }

    public boolean isNetFlowCstoreRawAddonEnabled() {
        return isModulePresent("NetFlowCstoreRaw");
    }

    public boolean isNetFlowVectorwiseAvailable() {
        return isModulePresent("NetFlowVectorwise");
    }

    public boolean isModulePresent(String module) {
        return Wield.getInstance().isModulePresent(module);
    }

    public int getAllowedModuleCount(int module) {
        return Integer.parseInt(getAllowedModuleCountAsString(module));
    }

    /**
     * As the licence states it ("NumberOf..." of the module's properties); "0" when it allows none.
     */
    public String getAllowedModuleCountAsString(int module) {
        String key;
        switch (module) {
            case 1:
                key = "NumberOfDevices";
                break;
            case 3:
                key = "NumberOfURLs";
                break;
            case 16:
                key = "NumberOfFirewalls";
                break;
            default:
                key = "NumberOfDisks";
        }
        return Wield.getInstance().getModuleProperties("NA").getProperty(key, "0");
    }
}
