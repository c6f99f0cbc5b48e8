/*
 * Tracks which firewall devices hold a licence. The licence limit and edition come from Wield
 * module properties. The Resources table is loaded into a case-insensitive device map plus managed
 * and unmanaged name lists, and rows over the limit are written back as unmanaged.
 * resetDeviceLicense drives this; the constructor and addNewDevice call it. Device state is
 * static, so every instance and the getInstance singleton share it. Callers read per-device
 * status, counts and remaining licences here, and change LIC_STATUS through getLicenseUpdateResult
 * or updateCollLicStatus.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.LaUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.tools.prevalent.Wield;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

public class FirewallLicenseManager {

    /**
     * Licence limit; it stays 5000 until the module properties give a numeric NumberOfFirewalls,
     * and keeps its last value when the limit is "unlimited" or cannot be parsed.
     */
    private static int licenseCount = 5000;
    /**
     * Resources rows counted by the last populateDeviceObject; addNewDevice bumps it once more
     * before comparing with licenseCount.
     */
    private static int resourceCount = 0;
    /**
     * Device objects keyed by lower-cased resource name; populateDeviceObject swaps in a new map
     * rather than editing this one.
     */
    private static Hashtable deviceHash = new Hashtable();
    /**
     * Lower-cased names of managed devices; its size, not resourceCount, decides the balance and
     * the default status for new devices.
     */
    private static List managedDeviceList = new ArrayList();

    private Wield w = Wield.getInstance();
    private static FirewallLicenseManager fwaLic = null;
    private static boolean showUnLicMess = false;
    public static final int MANAGED = 1;
    public static final int UNMANAGED = 0;
    private static boolean showPremiumFeatures = true;
    private static String displayString = null;
    private static String licUserType = null;
    /**
     * Report names hidden in the Professional-NG edition; getLicenseDetails hands them to LaUtil
     * as a set.
     */
    private String[] premiumRbbList = new String[]{"UnUsed Rules"};
    private static boolean renewLic = false;
    private long daysToExpire = 0;
    /**
     * Set from the isAdminServer system property on the first getInstance call; when true, rows
     * over the limit are not demoted.
     */
    private static boolean isAdminServer = false;
    private static List unmanagedDeviceList = new ArrayList();
    private static String primaryContact = null;

    /**
     * The state is static and shared, so each construction resets the counters and reloads the
     * licence and devices for everyone.
     */
    public FirewallLicenseManager() {
        resetDeviceLicense();
    }

    /**
     * Synchronized lazy singleton; the admin-server flag is fixed when the instance is first
     * created and later changes to the property are ignored.
     */
    public static synchronized FirewallLicenseManager getInstance() {
        if (fwaLic == null) {
            if ("true".equals(System.getProperty("isAdminServer"))) {
                isAdminServer = true;
            }
            fwaLic = new FirewallLicenseManager();
        }
        return fwaLic;
    }

    /**
     * Order matters: getLicenseDetails must set licenseCount before populateDeviceObject uses it
     * to decide which rows to demote.
     */
    public void resetDeviceLicense() {
        resourceCount = 0;
        showUnLicMess = false;
        managedDeviceList.clear();
        unmanagedDeviceList.clear();
        getLicenseDetails();
        populateDeviceObject();
    }

    public boolean getRenewLic() {
        return renewLic;
    }

    public long getDaysToExpire() {
        return daysToExpire;
    }

    public int getDeviceHashSize() {
        return deviceHash.size();
    }

    public boolean showUnLicensedMessage() {
        return showUnLicMess;
    }

    /**
     * Lookups lower-case the name, so "FW1" and "fw1" find the same device; an unknown name gives
     * null.
     */
    public Device getDeviceObject(String resource) {
        return (Device) deviceHash.get(resource.toLowerCase());
    }

    public long getDevicePacketCount(String resource) {
        Device device = (Device) deviceHash.get(resource.toLowerCase());
        if (device != null) {
            return device.getPacketCount();
        }
        return 0;
    }

    /**
     * Compares managed devices, not all resources, with the limit: with the default 5000, 4999
     * managed gives MANAGED and 5000 gives UNMANAGED.
     */
    public static int getNewDeviceDefaultLicStatus() {
        int managedDeviceCount = managedDeviceList.size();
        if (managedDeviceCount < licenseCount) {
            return MANAGED;
        }
        return UNMANAGED;
    }

    /**
     * A device not in the map is reported as MANAGED.
     */
    public int getLicenseStatus(String resource) {
        Device device = (Device) deviceHash.get(resource.toLowerCase());
        if (device != null) {
            return device.getLicenseStatus();
        } else {
            return MANAGED;
        }
    }

    /**
     * resourceCount is bumped first, so with licenseCount 5 and 5 known resources the sixth is
     * created UNMANAGED. resetDeviceLicense then rebuilds deviceHash from the Resources table, so
     * this entry lasts only as a Resources row of the same name, which copies its packet count and
     * update time.
     */
    public void addNewDevice(String resource) {
        increaseResourceCount();
        Device deviceObj = null;
        if (resourceCount <= licenseCount) {
            deviceObj = new Device(MANAGED, System.currentTimeMillis());
        } else {
            deviceObj = new Device(UNMANAGED, System.currentTimeMillis());
            showUnLicMess = true;
        }
        deviceObj.setResourceName(resource);
        deviceObj.increaseCounter();
        deviceHash.put(resource.toLowerCase(), deviceObj);
        resetDeviceLicense();
    }

    public String getResourceNameFromDevice(String resource) {
        Device device = (Device) deviceHash.get(resource.toLowerCase());
        return device != null ? device.getResourceName() : resource;
    }

    /**
     * Keys of the result are the stored names in their original case, not the lower-cased map
     * keys.
     */
    public Map getUpdateTimeMap() {
        Map updateTime = new HashMap();
        Set keys = deviceHash.keySet();
        Iterator itr = keys.iterator();
        while (itr.hasNext()) {
            String deviceName = (String) itr.next();
            Device device = (Device) deviceHash.get(deviceName);
            Long time = new Long(device.getLatestUpdateTime());
            updateTime.put(device.getResourceName(), time);
        }
        return updateTime;
    }

    private void increaseResourceCount() {
        resourceCount++;
    }

    /**
     * A zero-day evaluation with a "never" expiry needs no renewal. Otherwise user type "R" is
     * flagged at 15 days or fewer and "T" at 5 or fewer, so "T" with 6 days left is not flagged.
     */
    private void getLicenseDetails() {
        Properties moduleProp = w.getModuleProperties("NA");
        daysToExpire = w.getEvaluationDays();
        licUserType = w.getUserType();
        if (daysToExpire == 0 && "never".equals(w.getEvaluationExpiryDate())) {
            renewLic = false;
        } else if ((daysToExpire <= 15) && (licUserType.equals("R"))) {
            renewLic = true;
        } else if ((daysToExpire <= 5) && (licUserType.equals("T"))) {
            renewLic = true;
        } else {
            renewLic = false;
        }

        if (moduleProp == null) {
            System.out.println("No Module Properties Specified for Firewall Analyzer Module");
        } else {
            String licenseLimit = moduleProp.getProperty("NumberOfFirewalls");
            // A missing limit makes parseInt throw NumberFormatException, which is caught like bad
            // text and leaves licenseCount unchanged.
            if (!"unlimited".equalsIgnoreCase(licenseLimit)) {
                try {
                    licenseCount = Integer.parseInt(licenseLimit);
                } catch (NumberFormatException nfe) {
                    System.out.println("Unable to get the number of Firewalls allowed. Incorrect Number Format");
                }
            }
            displayString = w.getLicenseTypeString();
            // Professional-NG turns premium features off and is shown as plain Professional; only
            // then does LaUtil get the premium list, otherwise it gets null.
            if ("Professional-NG".equals(displayString)) {
                showPremiumFeatures = false;
                displayString = "Professional";
            } else {
                showPremiumFeatures = true;
            }
            LaUtil.getInstance().setPremiumRBBList((!showPremiumFeatures) ? new HashSet(Arrays.asList(premiumRbbList)) : null);
        }
        // The primary contact comes from a separate LicenseDetails module and keeps its old value
        // when that module is absent.
        moduleProp = w.getModuleProperties("LicenseDetails");
        if (moduleProp != null) {
            primaryContact = moduleProp.getProperty("PrimaryContact");
        }
    }

    /**
     * * Add Devices *
     */
    private void populateDeviceObject() {
        // Rows come sorted by RESOURCEID ascending, so the lowest ids keep their licences when the
        // limit is exceeded. If the query or a row throws, the error is printed and deviceHash
        // keeps its previous map, while the counters and lists hold the rows read so far.
        try {
            SelectQuery select = new SelectQueryImpl(new Table("Resources"));
            select.addSelectColumn(new Column("Resources", "*"));
            SortColumn sortCol = new SortColumn(new Column("Resources", "RESOURCEID"), true);
            select.addSortColumn(sortCol);
            DataObject obj = DataAccess.get(select);
            Iterator iter = obj.getRows("Resources");

            Hashtable newHash = new Hashtable();
            List unManResources = new ArrayList();
            int resRow = 0;
            int licensed = 0;
            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                String name = (String) row.get("RESOURCENAME");
                String ip = (String) row.get("IPADDRESS");
                Long resId = (Long) row.get("RESOURCEID");
                Long licStatus = (Long) row.get("LIC_STATUS");
                LaCacheManager.getInstance().updateIpToResource(ip, name);
                Timestamp time = (Timestamp) row.get("LAST_UPDATE_TIME");
                long preCount = 0;
                long preTime = System.currentTimeMillis();
                String lowerCaseDeviceName = name.toLowerCase();

                // Packet count and last update time carry over from the old map, so a rebuild does
                // not reset them.
                if (deviceHash != null && deviceHash.containsKey(lowerCaseDeviceName)) {
                    Device preDevice = (Device) deviceHash.get(lowerCaseDeviceName);
                    preCount = preDevice.getPacketCount();
                    preTime = preDevice.getLatestUpdateTime();
                }

                // A null LAST_UPDATE_TIME falls back to the old device's time, or to now for a
                // device seen for the first time.
                long lastTime = (time != null) ? time.getTime() : preTime;
                resourceCount++;

                // Once more DB-managed rows have been seen than licenseCount allows, this row and
                // every later one become unmanaged and are queued for a write: with licenseCount 2
                // and three managed rows, the third is demoted.
                int deviceLicStatus = licStatus.intValue();
                if (deviceLicStatus == 1) {
                    licensed++;
                }
                // On the Admin Server, devices beyond the license limit are not
                // automatically switched to unmanaged.

                if (!isAdminServer && licensed > licenseCount) {
                    deviceLicStatus = UNMANAGED;
                    unManResources.add(resId);
                }

                Device deviceObj = null;
                // Adding to one list and removing from the other keeps a name out of both lists at
                // once.
                if (deviceLicStatus == 1) {
                    deviceObj = new Device(MANAGED, lastTime);
                    managedDeviceList.add(lowerCaseDeviceName);
                    unmanagedDeviceList.remove(lowerCaseDeviceName);
                } else {
                    deviceObj = new Device(UNMANAGED, lastTime);
                    managedDeviceList.remove(lowerCaseDeviceName);
                    unmanagedDeviceList.add(lowerCaseDeviceName);
                    showUnLicMess = true;
                }

                deviceObj.setPacketCount(preCount);
                deviceObj.setResourceName(name);
                newHash.put(lowerCaseDeviceName, deviceObj);
            }
            // Demoted rows are written back as LIC_STATUS 0 only after the whole scan, and never
            // on the admin server.
            if (!isAdminServer && unManResources != null & unManResources.size() > 0) {
                for (int i = 0; i < unManResources.size(); i++) {
                    Long resId = (Long) unManResources.get(i);
                    updateManageORUnManage(resId, UNMANAGED);
                }
            }
            // The map is replaced whole, so devices no longer in Resources drop out.
            deviceHash = newHash;

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public static boolean showPremiumFeatures() {
        return showPremiumFeatures;
    }

    public static String getDisplayString() {
        return displayString;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public int getLicenseCount() {
        return licenseCount;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public int getManagedDeviceCount() {
        return managedDeviceList.size();
    }

    /**
     * This goes negative when more devices are managed than the limit, e.g. 12 managed against 10
     * gives -2.
     */
    public int getBalanceLicenseCount() {
        int managedDeviceCount = managedDeviceList.size();
        return licenseCount - managedDeviceCount;
    }

    /** Whether the licence leaves room for one more managed device (asked by the collectors). */
    public boolean getCSNewDeviceLicStatus() {
        return getBalanceLicenseCount() > 0;
    }

    public boolean isManagedDevice(String host) {
        if (managedDeviceList.contains(host.toLowerCase())) {
            return true;
        }
        return false;
    }

    public boolean isUnManagedDevice(String host) {
        if (unmanagedDeviceList.contains(host.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Negative while under the limit: 4998 resources against 5000 gives -2.
     */
    public int showExcessDeviceCount() {
        return resourceCount - licenseCount;
    }

    public static String getLicUserType() {
        return licUserType;
    }

    /**
     * Returns "more", "success" or "fail". A null list gives "fail", and a non-numeric id throws
     * NumberFormatException out of the method.
     */
    public String getLicenseUpdateResult(String resIdList, long status) {

        if (resIdList != null) {
            List resList = new ArrayList();
            StringTokenizer sToken = new StringTokenizer(resIdList, ",");
            while (sToken.hasMoreTokens()) {
                String token = sToken.nextToken();
                resList.add(new Long(token));
            }

            if (status == 1) {
                try {
                    int dbManagedCount = 0;
                    // tempList is the same list object as resList, so already managed ids are
                    // removed from resList too, and the update loop below writes only the new
                    // ones.
                    List tempList = resList;
                    SelectQuery query = new SelectQueryImpl(new Table("Resources"));
                    query.addSelectColumn(new Column("Resources", "*"));
                    Criteria crit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
                    query.setCriteria(crit);
                    DataObject resultDO = DataAccess.get(query);
                    Iterator resItr = resultDO.getRows("Resources");
                    while (resItr.hasNext()) {
                        dbManagedCount++;
                        Row rRow = (Row) resItr.next();
                        Long deviceId = (Long) rRow.get("RESOURCEID");
                        if (tempList.contains(deviceId)) {
                            tempList.remove(deviceId);
                        }
                    }
                    // Example: limit 10, 8 managed rows, and 3 requested ids of which 1 is already
                    // managed gives 8 + 2 = 10, which is allowed; one more new id would return
                    // "more" with nothing written.
                    int toManage = dbManagedCount + tempList.size();

                    if (toManage > licenseCount) {
                        return "more";
                    }
                } catch (Exception e) {
                    // If counting fails, the error is printed and the updates go ahead without a
                    // limit check.
                    e.printStackTrace();
                }
            }
            // Only the Resources table changes here; the in-memory map and lists catch up on the
            // next resetDeviceLicense.
            try {
                for (int i = 0; i < resList.size(); i++) {
                    Long resId = (Long) resList.get(i);
                    updateManageORUnManage(resId, status);
                }
                return "success";
            } catch (Exception e) {
                return "fail";
            }
        }
        return "fail";
    }

    /** On a collector the admin server has counted the licences: each listed device is marked managed (1) or not (0). */
    public void updateCollLicStatus(String resIdList, long status) {
        // No limit check is made. Ids are trimmed, so "3, 4" works, but an empty or non-numeric
        // entry throws NumberFormatException.
        for (String id : resIdList.split(",")) {
            updateManageORUnManage(Long.valueOf(id.trim()), status);
        }
    }

    /**
     * Sets LIC_STATUS on the Resources row with this id; failures are printed and not rethrown.
     */
    private void updateManageORUnManage(Long resId, long status) {
        try {
            UpdateQuery query = new UpdateQueryImpl("Resources");
            Criteria crt = new Criteria(new Column("Resources", "RESOURCEID"), resId, 0);
            query.setCriteria(crt);
            query.setUpdateColumn("LIC_STATUS", new Long(status));
            FAServerUtil.getPersistence().update(query);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * The updates below set no criteria, so each applies to every row of its table. The first
     * exception skips the remaining steps and is only printed.
     */
    public void restrictToProfEdition() {
        FirewallConstants.updateUserIPConfigValue("0");
        try {
            UpdateQuery update1 = new UpdateQueryImpl("UserResourceView");
            update1.setUpdateColumn("VIEW_RESOURCE", "1=1");
            DataAccess.update(update1);

            UpdateQuery update2 = new UpdateQueryImpl("NotificationFilters");
            update2.setUpdateColumn("OWNER_NAME", "admin");
            DataAccess.update(update2);

            UpdateQuery update3 = new UpdateQueryImpl("AnomalyFilters");
            update3.setUpdateColumn("OWNER_NAME", "admin");
            DataAccess.update(update3);

            // Removes the ReportConfig rows selected by this PROFILENAME pattern.
            Criteria crt = new Criteria(new Column("ReportConfig", "PROFILENAME"), "*_Scheduled_ChangeMgmt_Report", 2);
            DataAccess.delete(crt);

            UpdateQueryImpl notiUpdate = new UpdateQueryImpl("DDNotifications");
            notiUpdate.setUpdateColumn("ENABLED", new Boolean(false));
            DataAccess.update(notiUpdate);

            UpdateQueryImpl uq = new UpdateQueryImpl("DeviceDetails");
            uq.setUpdateColumn("GEN_CONF_MGMT_RPT", new Boolean(false));
            DataAccess.update(uq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
