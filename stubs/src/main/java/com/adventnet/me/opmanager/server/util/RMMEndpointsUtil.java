/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the number of managed endpoints per site of a remote monitoring
 * Central Server.
 */
package com.adventnet.me.opmanager.server.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RMMEndpointsUtil {
    private static final RMMEndpointsUtil INSTANCE = new RMMEndpointsUtil();
    private final Map<Long, Integer> counts = new ConcurrentHashMap<Long, Integer>();

    public static RMMEndpointsUtil getInstance() {
        return INSTANCE;
    }

    /** managed 1 adds an endpoint to the site, 0 takes one away. */
    public void updateManagedEndpointsCount(int managed, Long siteId) {
        counts.merge(siteId, managed == 1 ? 1 : -1, Integer::sum);
    }

    public void updateManagedEndpointsCount(int managed, Long siteId, Long moId) {
        updateManagedEndpointsCount(managed, siteId);
    }

    public void updateEndpointCountOnBulkDeletion(String[] devices) {
        for (String d : devices) {
            Long site = getSiteIdOfManagedDevice(d);
            if (site != null) updateManagedEndpointsCount(0, site);
        }
    }

    /** The site of a device, or null when it is unknown. */
    public Long getSiteIdOfManagedDevice(String name) {
        String[] props = OpManagerDBUtil.getInstance().getDeviceProps(name);
        return props == null ? null : Long.valueOf(props[2]);
    }
}
