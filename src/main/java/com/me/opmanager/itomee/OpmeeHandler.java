/*
 * Keeps an in-memory cache of probes (ManagedObject rows of type Region) and customers
 * (CustomerInfo rows), which it loads from the database when the singleton is first created and
 * reloads on request. Probe details are keyed by probe ID, with two maps linking site IDs and
 * probe IDs in each direction. Lookup methods only read these maps, so they reflect the last
 * successful load. The class also builds SQL join fragments that attach probe or customer names to
 * other queries by site ID.
 */
package com.me.opmanager.itomee;

import com.adventnet.nms.util.NmsUtil;
import com.calvodex.server.pns.PNSProvider;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class OpmeeHandler {

    /**
     * Probe ID to a HashMap with NAME, DISPLAYNAME, PROBEID and SITEID; volatile so a map swapped
     * in by a reload is seen by every reading thread.
     */
    private volatile ConcurrentHashMap probes = new ConcurrentHashMap();
    /**
     * SITEID to probe ID; when several probes share a site, the last row read wins.
     */
    private volatile ConcurrentHashMap customerVsProbeID = new ConcurrentHashMap();
    /**
     * CUSTOMERID to a HashMap of that customer's CustomerInfo columns; filled on every load but
     * read only on MSP central.
     */
    private volatile ConcurrentHashMap customers = new ConcurrentHashMap();
    private volatile ConcurrentHashMap probeIDvsCustomerID = new ConcurrentHashMap();

    private static OpmeeHandler opmeeHandle = null;

    private OpmeeHandler() {
        doInitialize();
    }

    /**
     * Synchronized so concurrent first calls build one instance; the first call pays for the
     * database load done in the constructor.
     */
    public static synchronized OpmeeHandler getInstance() {
        if (opmeeHandle == null) {
            opmeeHandle = new OpmeeHandler();
        }
        return opmeeHandle;
    }

    /**
     * Reloads before notifying, so clients that refetch after the message see the new data.
     */
    public void reInitializeCache() {
        doInitialize();
        doRefreshClientData();
    }

    public void doRefreshClientData() {
        try {
            JSONObject dataObj = new JSONObject();
            // The message is a JSON object with one empty "refreshProbeDetails" member; a send
            // failure is printed and otherwise ignored.
            dataObj.put("refreshProbeDetails", new JSONObject());
            PNSProvider.sendToAllConnectedSessions(dataObj.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds new maps and assigns them to the fields only after both queries have been read, so a
     * reader never sees a partly filled map. If a query fails, the previous maps are kept.
     */
    private void doInitialize() {
        ResultSet rs = null;
        try {
            String query = "SELECT NAME,DISPLAYNAME,PROBEID,SITEID FROM ManagedObject WHERE TYPE='Region'";
            rs = NmsUtil.relapi.executeQuery(NmsUtil.relapi.getPreparedStatement(query));

            ConcurrentHashMap newProbes = new ConcurrentHashMap();
            ConcurrentHashMap newCustomerVsProbeID = new ConcurrentHashMap();
            ConcurrentHashMap newProbeIDvsCustomerID = new ConcurrentHashMap();
            while (rs.next()) {
                String name = rs.getString("NAME");
                String displayName = rs.getString("DISPLAYNAME");
                String probeID = rs.getString("PROBEID");
                String siteID = rs.getString("SITEID");

                HashMap pDetails = new HashMap();
                pDetails.put("NAME", name);
                pDetails.put("DISPLAYNAME", displayName);
                pDetails.put("PROBEID", probeID);
                pDetails.put("SITEID", siteID);
                // ConcurrentHashMap rejects null keys and values, so a row with a null PROBEID or
                // SITEID throws here and the whole reload is abandoned with the old maps kept.
                newProbes.put(probeID, pDetails);
                newCustomerVsProbeID.put(siteID, probeID);
                newProbeIDvsCustomerID.put(probeID, siteID);
            }
            String cquery = "SELECT * FROM CustomerInfo";
            // The first result set is closed before rs is reassigned, so the finally block closes
            // the CustomerInfo result set.
            rs.close();
            rs = NmsUtil.relapi.executeQuery(NmsUtil.relapi.getPreparedStatement(cquery));
            ConcurrentHashMap newCustomers = new ConcurrentHashMap();
            while (rs.next()) {
                String customerID = rs.getString("CUSTOMERID");
                String customerName = rs.getString("CUSTOMERNAME");
                String orgnisation = rs.getString("ORGANISATION");
                String contactPerson = rs.getString("CONTACTPERSON");
                String contactEmail = rs.getString("CONTACTEMAIL");

                HashMap cDetails = new HashMap();
                cDetails.put("CUSTOMERID", customerID);
                cDetails.put("CUSTOMERNAME", customerName);
                cDetails.put("ORGNISATION", orgnisation);
                cDetails.put("CONTACTPERSON", contactPerson);
                cDetails.put("CONTACTEMAIL", contactEmail);
                newCustomers.put(customerID, cDetails);
            }
            // The four fields are swapped one after another, not as one step, so a reader between
            // these lines can see the new probes with the old site map.
            probes = newProbes;
            probeIDvsCustomerID = newProbeIDvsCustomerID;
            customerVsProbeID = newCustomerVsProbeID;
            customers = newCustomers;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    public java.util.List getProbeList() {
        return getProbeList("-1");
    }

    /**
     * Passing "-1" turns the filter off; for example "-1" returns every probe, while "3" returns
     * only probes whose SITEID is "3". The list holds the cached detail maps themselves, so
     * changing them changes the cache.
     */
    public java.util.List getProbeList(String siteID) {
        boolean checkSiteID = !"-1".equals(siteID);
        java.util.List probeList = new ArrayList();
        for (Iterator it = probes.values().iterator(); it.hasNext();) {
            HashMap pDetails = (HashMap) it.next();
            if (checkSiteID && (checkSiteID && !((String) pDetails.get("SITEID")).equals(siteID))) {
                continue;
            }
            probeList.add(pDetails);
        }
        return probeList;
    }

    public HashMap getProbeMapByProbeID(String probeID) {
        return (HashMap) probes.get(probeID);
    }

    public Map getCustomerMap() {
        return getCustomerMap("-1");
    }

    /**
     * On MSP central, customers come from CustomerInfo and siteID filters by customer ID.
     * Otherwise each site maps to the DISPLAYNAME of its probe, and siteID filters by site ID.
     */
    public Map getCustomerMap(String siteID) {
        Map cMap = new HashMap();
        boolean checkSiteID = !"-1".equals(siteID);
        if (NmsUtil.isMSPCentral) {
            for (Iterator it = customers.keySet().iterator(); it.hasNext();) {
                String customerID = (String) it.next();
                String customerName = ((HashMap) customers.get(customerID)).get("CUSTOMERNAME").toString();
                if (!checkSiteID || (checkSiteID && customerID.equals(siteID))) {
                    cMap.put(customerID, customerName);
                }
            }
        } else {
            // Builds one entry per site, naming it after the DISPLAYNAME of the probe mapped to
            // that site; with sites "1"→probe "101" and "2"→probe "102", the result is {"1": name
            // of 101, "2": name of 102}.
            for (Iterator it = customerVsProbeID.keySet().iterator(); it.hasNext();) {
                String customerID = (String) it.next();
                if (checkSiteID && !customerID.equals(siteID)) {
                    continue;
                }
                String probeID = (String) customerVsProbeID.get(customerID);
                HashMap tempMap = (HashMap) probes.get(probeID);
                cMap.put(customerID, (String) tempMap.get("DISPLAYNAME"));
            }
        }
        return cMap;
    }

    /**
     * Adds a key "0" whose label comes from a resource key that depends on MSP central; this
     * replaces any real customer or site with ID "0".
     */
    public Map getCustomerMapForWidget() {
        Map cMap = getCustomerMap();
        if (NmsUtil.isMSPCentral) {
            cMap.put("0", NmsUtil.GetString("webclient.settings.customer.all"));
        } else {
            cMap.put("0", NmsUtil.GetString("webclient.mapdata.view.Site"));
        }
        return cMap;
    }

    /**
     * Returns null when no probe is cached for this customer.
     */
    public String getCustomerDisplayName(long customerID) {
        // The long ID becomes a string key, e.g. 12 becomes "12", matching the string keys stored
        // by the load.
        String probeID = (String) customerVsProbeID.get(customerID + "");
        HashMap probe = (probeID == null) ? null : (HashMap) probes.get(probeID);
        if (probe == null) {
            return null;
        }
        return (String) probe.get("DISPLAYNAME");
    }

    public Vector getAllProbeNames() {
        Vector names = new Vector();
        for (Iterator it = probes.values().iterator(); it.hasNext();) {
            HashMap pDetails = (HashMap) it.next();
            names.addElement((String) pDetails.get("NAME"));
        }
        return names;
    }

    public Map getProbeNameVsDisplayName() {
        Map nameVsDisplay = new HashMap();
        for (Iterator it = probes.values().iterator(); it.hasNext();) {
            HashMap pDetails = (HashMap) it.next();
            nameVsDisplay.put(pDetails.get("NAME").toString(), pDetails.get("DISPLAYNAME").toString());
        }
        return nameVsDisplay;
    }

    /**
     * Rebuilds a new map on each call; the keys are Longs parsed from the probe IDs, so a
     * non-numeric probe ID throws NumberFormatException.
     */
    public Map getProbeIDVsDisplayName() {
        Map idVsDisplay = new HashMap();
        for (Object probeID : probes.keySet()) {
            HashMap temp = (HashMap) probes.get(probeID);
            idVsDisplay.put(Long.valueOf(probeID.toString()), temp.get("DISPLAYNAME"));
        }
        return idVsDisplay;
    }

    /**
     * The long is boxed to a Long, which matches the map's keys; a plain int argument would also
     * be widened to long first.
     */
    public String getProbeDisplayName(long probeID) {
        return (String) getProbeIDVsDisplayName().get(probeID);
    }

    /**
     * Looks up by probe NAME, not ID; if two probes share a name, whichever the loop visited last
     * supplies the display name.
     */
    public String getProbeDisplayName(String probeName) {
        Map toRet = getProbeNameVsDisplayName();
        return (String) toRet.get(probeName);
    }

    /**
     * An unknown probe makes Long.parseLong receive null, which throws; the exception is printed
     * and 0 is returned.
     */
    public long getCustomerIDForProbe(long probeID) {
        long customerIDForProbe = 0;
        try {
            customerIDForProbe = Long.parseLong((String) probeIDvsCustomerID.get(new String("" + probeID)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return customerIDForProbe;
    }

    /**
     * Scans for the first probe whose NAME matches and returns 0 when none does.
     */
    public long getProbeIDForProbeName(String probeName) {
        long probeIDForProbeName = 0;
        for (Object probeID : probes.keySet()) {
            HashMap temp = (HashMap) probes.get(probeID);
            if (((String) temp.get("NAME")).equals(probeName)) {
                probeIDForProbeName = Long.parseLong((String) temp.get("PROBEID"));
                break;
            }
        }
        return probeIDForProbeName;
    }

    public String getProbeName(String probeID) {
        String probeName = null;
        if (probes.containsKey(probeID)) {
            HashMap probe = (HashMap) probes.get(probeID);
            return (String) probe.get("NAME");
        }
        return probeName;
    }

    /**
     * An unknown name yields probe ID 0, which in turn is looked up as key "0".
     */
    public long getCustomerIDVsProbeName(String probeName) {
        long probe_id = getProbeIDForProbeName(probeName);
        return getCustomerIDForProbe(probe_id);
    }

    /**
     * Returns a SQL fragment with aliasColumn (and the second column) pasted in as given, so they
     * must be column expressions from the caller's query. Only on MSP central with
     * fetchCustomerForMSP does the join read CustomerInfo, using CUSTOMERNAME for both name
     * columns. When a second column is also given, it instead joins Region rows on both site and
     * MOID; leftJoinNeeded chooses between LEFT JOIN and INNER JOIN only in that case. All other
     * cases join Region rows on site alone.
     */
    public String getProbeJoin(String aliasColumn, boolean fetchCustomerForMSP, boolean leftJoinNeeded, String secondCriteriaAliasColumn) {
        if (fetchCustomerForMSP && NmsUtil.isMSPCentral) {
            if (secondCriteriaAliasColumn != null) {
                if (leftJoinNeeded) {
                    return "LEFT JOIN (SELECT NAME AS PROBENAME, DISPLAYNAME AS PROBEDISPLAYNAME, MOID AS PROBEID, SITEID FROM ManagedObject WHERE TYPE='Region') as PROBEDETAILS ON PROBEDETAILS.SITEID = "+aliasColumn+" AND PROBEDETAILS.PROBEID = "+secondCriteriaAliasColumn+" ";
                } else {
                    return "INNER JOIN (SELECT NAME AS PROBENAME, DISPLAYNAME AS PROBEDISPLAYNAME, MOID AS PROBEID, SITEID FROM ManagedObject WHERE TYPE='Region') as PROBEDETAILS ON PROBEDETAILS.SITEID = "+aliasColumn+" AND PROBEDETAILS.PROBEID = "+secondCriteriaAliasColumn+" ";
                }
            }
            return " INNER JOIN (SELECT CUSTOMERNAME as PROBENAME, CUSTOMERNAME as PROBEDISPLAYNAME,CUSTOMERID AS SITEID FROM CustomerInfo) as ProbeDetails ON ProbeDetails.SITEID="+aliasColumn+" ";
        } else {
            return " INNER JOIN (SELECT NAME as PROBENAME,DISPLAYNAME as PROBEDISPLAYNAME,MOID as PROBEID,SITEID FROM ManagedObject WHERE TYPE='Region') as ProbeDetails ON ProbeDetails.SITEID="+aliasColumn+" ";
        }
    }
    
    /**
     * Same choices as getProbeJoin, except the site-only joins are LEFT JOINs, so rows with no
     * matching probe or customer stay in the result with null names.
     */
    public String getAlertProbeJoin(String aliasColumn, boolean fetchCustomerForMSP, boolean leftJoinNeeded, String secondCriteriaAliasColumn) {
        if (fetchCustomerForMSP && NmsUtil.isMSPCentral) {
            if (secondCriteriaAliasColumn != null) {
                if (leftJoinNeeded) {
                    return "LEFT JOIN (SELECT NAME AS PROBENAME, DISPLAYNAME AS PROBEDISPLAYNAME, MOID AS PROBEID, SITEID FROM ManagedObject WHERE TYPE='Region') as PROBEDETAILS ON PROBEDETAILS.SITEID = "+aliasColumn+" AND PROBEDETAILS.PROBEID = "+secondCriteriaAliasColumn+" ";
                } else {
                    return "INNER JOIN (SELECT NAME AS PROBENAME, DISPLAYNAME AS PROBEDISPLAYNAME, MOID AS PROBEID, SITEID FROM ManagedObject WHERE TYPE='Region') as PROBEDETAILS ON PROBEDETAILS.SITEID = "+aliasColumn+" AND PROBEDETAILS.PROBEID = "+secondCriteriaAliasColumn+" ";
                }
            }
            return " LEFT JOIN (SELECT CUSTOMERNAME as PROBENAME, CUSTOMERNAME as PROBEDISPLAYNAME,CUSTOMERID AS SITEID FROM CustomerInfo) as ProbeDetails ON ProbeDetails.SITEID="+aliasColumn+" ";
        } else {
            return " LEFT JOIN (SELECT NAME as PROBENAME,DISPLAYNAME as PROBEDISPLAYNAME,MOID as PROBEID,SITEID FROM ManagedObject WHERE TYPE='Region') as ProbeDetails ON ProbeDetails.SITEID="+aliasColumn+" ";
        }
    }

    public String getProbeJoin(String aliasColumn) {
        return getProbeJoin(aliasColumn, false);
    }

    public String getProbeJoin(String aliasCoumn, boolean fetchCustomerForMSP) {
        return getProbeJoin(aliasCoumn, fetchCustomerForMSP, false, null);
    }

    /**
     * Compares the probe's SITEID with the customer ID as numbers, so "07" matches 7; a null
     * SITEID becomes the text "null", whose parse fails, and the method returns false.
     */
    public boolean isProbeExistForCustomer(Long customerID, String probeName) {
        if (customerID == null || probeName == null) {
            return false;
        }
        try {
            for (Object id : probes.keySet()) {
                HashMap map = (HashMap) probes.get(id);
                String name = String.valueOf(map.get("NAME"));
                String siteID = String.valueOf(map.get("SITEID"));
                if (probeName.equals(name)) {
                    long custID = Long.valueOf(siteID);
                    if (custID == customerID) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
