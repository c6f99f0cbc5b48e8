/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.ncmee), which no registry serves:
 * its distributed edition. It is installed when its folder (ncm) is in the product
 * home; it keeps which probe manages each device, the probes' regions (Region objects), the
 * pending syncs and the SSL protocol settings.
 */
package com.adventnet.ncm.ncmee;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NCMEEUtil {
    private static final NCMEEUtil INSTANCE = new NCMEEUtil();
    private static final Set<Long> SYNC_CALLS = ConcurrentHashMap.newKeySet();
    private final Map<String, String> deviceToProbe = new ConcurrentHashMap<String, String>();
    private final Map<String, Boolean> sslProtocol = new ConcurrentHashMap<String, Boolean>();

    public static NCMEEUtil getInstance() {
        return INSTANCE;
    }

    public boolean isValidInstallation() {
        return new File(PureUtils.rootDir, "ncm").isDirectory();
    }

    public List<String> getRegionIds() throws Exception {
        List<String> ids = new ArrayList<String>();
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select NAME from ManagedObject where TYPE = 'Region'");
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) ids.add(rs.getString(1));
        }
        return ids;
    }

    /** The values of a column of a table, to keep it unique. */
    public List<Object> getUniqueKeys(String table, String column) throws Exception {
        List<Object> keys = new ArrayList<Object>();
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select " + column + " from " + table);
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) keys.add(rs.getObject(1));
        }
        return keys;
    }

    public void addDeviceToProbeMap(String resourceId, String probeName) {
        deviceToProbe.put(resourceId, probeName);
    }

    public void removeDevicesFromProbeMap(Long[] ids) {
        for (Long id : ids) deviceToProbe.remove(String.valueOf(id));
    }

    public static void removeSyncCallID(long id) {
        SYNC_CALLS.remove(id);
    }

    public void setCentralSSLProtocol(boolean enable) {
        sslProtocol.put("", enable);
    }

    public void setProbeSSLProtocol(boolean enable, String regionID) {
        sslProtocol.put(regionID, enable);
    }
}
