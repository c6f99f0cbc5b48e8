/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: details that probes of a managed service provider report of their
 * devices and of themselves, kept on the topology objects.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

import java.util.Properties;

public class MSPUtil {
    private static final MSPUtil INSTANCE = new MSPUtil();

    public static MSPUtil getInstance() {
        return INSTANCE;
    }

    private void update(String name, Properties p) throws Exception {
        TopoAPI api = (TopoAPI) NmsUtil.getAPI("TopoAPI");
        ManagedObject mo = api.getByName(name);
        if (mo == null) return;
        for (String k : p.stringPropertyNames()) mo.setUserProperty(k, p.getProperty(k));
        api.updateObject(mo, true, false);
    }

    public void updateDeviceDetails(Properties p) throws Exception {
        update(p.getProperty("name"), p);
    }

    public void updateProbeDetails(Properties p) throws Exception {
        update(p.getProperty("probeName"), p);
    }
}
