package com.adventnet.la.util;

import com.adventnet.la.LaCacheManager;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resource-to-department mapping after a migration: the departments are read again from the
 * database on next use.
 */
public class DepartmentUtil {
    /**
     * The intranet of each device: the networks of its interfaces, by device id and interface
     * index, as {first, last} address numbers.
     */
    private static Map<String, Map<String, long[]>> interfaceNetworks = new ConcurrentHashMap<String, Map<String, long[]>>();

    /**
     * Records the network of a device interface; an interface without network and mask is
     * dropped from the device's intranet.
     */
    public static void updateInterfaceCriteriaHash(String devId, String ifIndex, String ip, String network, String mask) {
        Map<String, long[]> nets = interfaceNetworks.computeIfAbsent(devId, k -> new ConcurrentHashMap<String, long[]>());
        long[] range = (network == null || mask == null) ? null : IPRange.getMinMaxLong(network, mask);
        if (range == null) nets.remove(ifIndex); else nets.put(ifIndex, range);
    }

    public static boolean isInIntranetRange(String resource, String ip) {
        return ip != null && isInIntranet(resource, Long.valueOf(IPRange.getIPNumber(ip)));
    }

    /** Whether the address lies in a network of the interfaces of the device with that id. */
    public static boolean isInIntranetRange(Long rid, String ip) {
        return ip != null && inNetworks(interfaceNetworks.get(rid.toString()), IPRange.getIPNumber(ip));
    }

    public static boolean isDeptAdded() {
        return com.adventnet.la.DepartmentUtil.isDeptAdded();
    }

    /**
     * Whether the address number lies in a network of the resource's interfaces.
     */
    public static boolean isInIntranet(Object resource, Long ipNumber) {
        Object devId = (resource == null || ipNumber == null) ? null : LaCacheManager.getInstance().getFirewallId(resource.toString());
        return inNetworks((devId == null) ? null : interfaceNetworks.get(devId.toString()), ipNumber.longValue());
    }

    private static boolean inNetworks(Map<String, long[]> nets, long ipNumber) {
        if (nets == null) return false;
        for (Iterator<long[]> i = nets.values().iterator(); i.hasNext();) {
            long[] range = i.next();
            if (ipNumber >= range[0] && ipNumber <= range[1]) return true;
        }
        return false;
    }

    public static void populateResToDept() {
        com.adventnet.la.DepartmentUtil.clearInAndOut();
        com.adventnet.la.DepartmentUtil.getDepartment();
    }
}
