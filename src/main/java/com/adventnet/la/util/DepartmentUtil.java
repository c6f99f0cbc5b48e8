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

    /** The DNS settings screen's option and number of names kept, given to the resolver. */
    public static void updateDNSConfigurations(String dnsOption, String dnsMemorySize) {
        DNSResolverThread.getInstance().setDNSConfigurations(Integer.parseInt(dnsOption), dnsMemorySize);
    }

    /** The hours of the working day as a SQL list ("9,10,...,17"): SystemConfigurations' WorkingHours, else 9 to 17. */
    public static String getWorkingHours() {
        try {
            Object v = com.adventnet.persistence.DataAccess.get("SystemConfigurations", new com.adventnet.ds.query.Criteria(
                    new com.adventnet.ds.query.Column("SystemConfigurations", "CONF_NAME"), "WorkingHours", com.adventnet.ds.query.QueryConstants.EQUAL)).getFirstValue("SystemConfigurations", "CONF_VALUE");
            if (v != null) return v.toString();
        } catch (Exception e) {
            java.util.logging.Logger.getLogger(DepartmentUtil.class.getName()).log(java.util.logging.Level.WARNING, "Cannot read the working hours", e);
        }
        return "9,10,11,12,13,14,15,16,17";
    }

    /** The working hours ("9" ... "17"). */
    public static java.util.List getWorkHourList() {
        return new java.util.ArrayList(java.util.Arrays.asList(getWorkingHours().split(",")));
    }

    /** The hours of the day ("0" ... "23") outside the working hours. */
    public static java.util.List getNonWorkHourList() {
        java.util.List work = getWorkHourList(), rest = new java.util.ArrayList();
        for (int h = 0; h < 24; h++) if (!work.contains(h + "")) rest.add(h + "");
        return rest;
    }

    /** The address of the device's interface of that name (InterfaceInfo.IF_IP), or null. */
    public static String getInterfaceIPAddr(Long rid, String ifName) {
        try {
            com.adventnet.persistence.DataObject d = com.adventnet.persistence.DataAccess.get("InterfaceInfo",
                    new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("InterfaceInfo", "RID"), rid, com.adventnet.ds.query.QueryConstants.EQUAL)
                            .and(new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("InterfaceInfo", "IF_NAME"), ifName, com.adventnet.ds.query.QueryConstants.EQUAL)));
            return (String) d.getFirstValue("InterfaceInfo", "IF_IP");
        } catch (Exception e) {
            java.util.logging.Logger.getLogger(DepartmentUtil.class.getName()).log(java.util.logging.Level.WARNING, "Cannot read interface " + ifName, e);
            return null;
        }
    }

    /** The settings screen's DMZ networks; nothing reads them, so nothing is kept. */
    public static void populateDMZDetails(Long rid, String deviceName, String dmzNetworks) {
    }

    public static void clearInAndOut() {
        com.adventnet.la.DepartmentUtil.clearInAndOut();
    }

    /** The department of that name with its addresses, networks, ranges and devices (ResToDept). */
    public static com.adventnet.persistence.DataObject getDepartment(String deptName) throws Exception {
        java.util.List<String> tables = java.util.Arrays.asList("Department", "IPAddress", "Network", "IPRange", "ResToDept");
        return com.adventnet.persistence.DataAccess.get(com.adventnet.persistence.QueryConstructor.get(new java.util.ArrayList(tables), new boolean[] {false, true, true, true, true},
                new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("Department", "DEPT_NAME"), deptName, com.adventnet.ds.query.QueryConstants.EQUAL)));
    }

    private static int workStart = -1, workEnd = -1;
    private static String advCheck, workingHours;

    private static String conf(String name, String def) {
        try {
            Object v = com.adventnet.persistence.DataAccess.get("SystemConfigurations", new com.adventnet.ds.query.Criteria(
                    new com.adventnet.ds.query.Column("SystemConfigurations", "CONF_NAME"), name, com.adventnet.ds.query.QueryConstants.EQUAL)).getFirstValue("SystemConfigurations", "CONF_VALUE");
            return v == null ? def : v.toString();
        } catch (Exception e) {
            return def;
        }
    }

    public static void setWorkingHourStartTime(int hour) { workStart = hour; }

    public static void setWorkingHourEndTime(int hour) { workEnd = hour; }

    public static void setAdvCheck(String adv) { advCheck = adv; }

    public static void setWorkingHours(String hours) { workingHours = hours; }

    public static int getWorkingHourStartTime() { return workStart < 0 ? Integer.parseInt(conf("WorkingHourStart", "9")) : workStart; }

    public static int getWorkingHourEndTime() { return workEnd < 0 ? Integer.parseInt(conf("WorkingHourEnd", "17")) : workEnd; }

    /** "true" when the working hours were given as a free list of hours. */
    public static String getAdvCheck() { return advCheck == null ? conf("AdvancedWorkingHours", "false") : advCheck; }

    /** The hours set keep in SystemConfigurations. */
    public static void updateWorkingHours() {
        com.adventnet.fa.server.FirewallConstants.updateConfValue("WorkingHours", workingHours);
        com.adventnet.fa.server.FirewallConstants.updateConfValue("WorkingHourStart", String.valueOf(workStart));
        com.adventnet.fa.server.FirewallConstants.updateConfValue("WorkingHourEnd", String.valueOf(workEnd));
        com.adventnet.fa.server.FirewallConstants.updateConfValue("AdvancedWorkingHours", advCheck);
    }

    /** Nothing is kept: the hour lists are read from the working hours on each call (getWorkHourList). */
    public static void populateWorkNonWorkList() {
    }

    /** Loads the "Intranet" department's address conditions (kept by com.adventnet.la.DepartmentUtil). */
    public static void loadIntranetSettingsForReport(Long reportId) {
        com.adventnet.la.DepartmentUtil.fillDeptCriteria(new java.util.HashMap());
    }

    public static void removeReportConfig(Long reportId) {
    }
}
