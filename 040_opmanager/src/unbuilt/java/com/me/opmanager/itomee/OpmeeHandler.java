/*
 * Keeps an in-memory cache of probe rows (ManagedObject rows of TYPE 'Region') and customer rows
 * (CustomerInfo), read through NmsUtil.relapi, and answers lookups by probe id, probe name, site
 * id and customer id from it. The single instance loads the cache in its constructor, and
 * reInitializeCache reloads it and then tells connected web sessions to refresh. All lookups read
 * four maps that doInitialize replaces as a set after a successful load. The getProbeJoin and
 * getAlertProbeJoin methods build SQL join fragments that expose probe or customer names under the
 * column aliases PROBENAME and PROBEDISPLAYNAME.
 */
package com.me.opmanager.itomee;

import com.adventnet.nms.util.NmsUtil;
import com.calvodex.server.pns.PNSProvider;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class OpmeeHandler
{
    //<probe's moid, map of detail of that probe>
        private volatile ConcurrentHashMap probes  = new ConcurrentHashMap();
        /**
         * Maps each SITEID to one PROBEID. If several probe rows share a site, the row read last
         * during the load wins.
         */
        private volatile ConcurrentHashMap customerVsProbeID = new ConcurrentHashMap();
        /**
         * Maps CUSTOMERID to a detail map of the CustomerInfo columns. Only getCustomerMap reads
         * it, and only when NmsUtil.isMSPCentral is set.
         */
        private volatile ConcurrentHashMap customers = new ConcurrentHashMap();
        /**
         * Reverse of customerVsProbeID: maps PROBEID to SITEID, and getCustomerIDForProbe parses
         * the value as the customer id.
         */
        private volatile ConcurrentHashMap probeIDvsCustomerID = new ConcurrentHashMap();

    /**
     * Created lazily by getInstance and never reset, so every caller shares the same cache.
     */
    private static OpmeeHandler opmeeHandle=null;
    private OpmeeHandler()
    {
            // The first getInstance call therefore runs both database queries while it holds the
            // class lock.
            doInitialize();
    }

    /**
     * Synchronized, so concurrent first calls build only one instance and load the cache only
     * once.
     */
    public static synchronized OpmeeHandler getInstance()
    {
        if(opmeeHandle == null)
        {
            opmeeHandle = new OpmeeHandler();
        }
        return opmeeHandle;
    }
    /**
     * Reloads before notifying, so sessions that refetch after the push see the new maps.
     * doInitialize catches its own exceptions, so the push is still sent when a reload fails and
     * the old maps stay in place.
     */
    public void reInitializeCache()
    {
        doInitialize();
        doRefreshClientData();
    }

    /**
     * Sends the JSON text {"refreshProbeDetails":{}} to every session that PNSProvider has
     * connected. A failure is printed and not rethrown.
     */
    public void doRefreshClientData(){
        try{
            JSONObject dataObj = new JSONObject();
            dataObj.put("refreshProbeDetails", new JSONObject());
            PNSProvider.sendToAllConnectedSessions(dataObj.toString());
        }catch(Exception e){e.printStackTrace();}
    }

    private void doInitialize()
    {
        // The same ResultSet variable is reused for both queries, so the first one is closed
        // before the second query runs and the finally block closes the last one.
        ResultSet rs = null;
        try
        {
                String query="SELECT NAME,DISPLAYNAME,PROBEID,SITEID FROM ManagedObject WHERE TYPE='Region'";
                PreparedStatement pstmt = NmsUtil.relapi.getPreparedStatement(query);
                rs = NmsUtil.relapi.executeQuery(pstmt);
                // The maps are replaced, not cleared, so readers iterating the old maps during a
                // reload keep a consistent snapshot; the new maps are filled aside and published
                // only after both queries succeed, so a failed load keeps the previous maps.
                ConcurrentHashMap newProbes = new ConcurrentHashMap();
                ConcurrentHashMap newCustomerVsProbeID = new ConcurrentHashMap();
                ConcurrentHashMap newProbeIDvsCustomerID = new ConcurrentHashMap();

                        // ConcurrentHashMap rejects null keys and values, so a row with a null
                        // PROBEID or SITEID makes put throw. That abandons the load through the
                        // catch block and keeps the previous maps.
                        while(rs.next()){
                        String name=rs.getString("NAME");
                        String displayName=rs.getString("DISPLAYNAME");
                        String probeID=rs.getString("PROBEID");
                        String siteID=rs.getString("SITEID");

                                HashMap pDetails = new HashMap();
                                pDetails.put("NAME",name);
                                pDetails.put("DISPLAYNAME",displayName);
                                pDetails.put("PROBEID",probeID);
                                pDetails.put("SITEID",siteID);
                                // All three maps are keyed by the string form of the ids. For
                                // example, a row with PROBEID "7" and SITEID "3" gives
                                // probes["7"], customerVsProbeID["3"] = "7" and
                                // probeIDvsCustomerID["7"] = "3".
                                newProbes.put(probeID,pDetails);
                                newCustomerVsProbeID.put(siteID,probeID);
                                newProbeIDvsCustomerID.put(probeID,siteID);
                        }

                String cquery = "SELECT * FROM CustomerInfo";
                PreparedStatement cstmt = NmsUtil.relapi.getPreparedStatement(cquery);
                rs.close();
                rs = NmsUtil.relapi.executeQuery(cstmt);
                ConcurrentHashMap newCustomers = new ConcurrentHashMap();

                // Customer rows are keyed by CUSTOMERID. A duplicate id keeps the row read last,
                // and a null id or null column value stops the load in the same way as in the
                // probe loop.
                while(rs.next()){
                        String customerID=rs.getString("CUSTOMERID");
                        String customerName=rs.getString("CUSTOMERNAME");
                        String orgnisation=rs.getString("ORGANISATION");
                        String contactPerson=rs.getString("CONTACTPERSON");
                        String contactEmail=rs.getString("CONTACTEMAIL");

                                HashMap cDetails = new HashMap();
                                cDetails.put("CUSTOMERID",customerID);
                                cDetails.put("CUSTOMERNAME",customerName);
                                cDetails.put("ORGNISATION",orgnisation);
                                cDetails.put("CONTACTPERSON",contactPerson);
                                cDetails.put("CONTACTEMAIL",contactEmail);
                                newCustomers.put(customerID,cDetails);
                }
                // Each field is volatile, so a thread reading after these assignments sees the
                // fully built map and not a partly filled one.
                probes = newProbes;
                customerVsProbeID = newCustomerVsProbeID;
                probeIDvsCustomerID = newProbeIDvsCustomerID;
                customers = newCustomers;
        }
        catch(Exception e)
        {
                e.printStackTrace();
        }
                finally
        {
                        try
                        {
                                if(rs != null)
                                {
                                        rs.close();
                                        rs = null;
                                }
                        }
                        catch (Exception ee)
                        {
                                ee.printStackTrace();
                        }
                }
    }

    public List getProbeList()
    {
        return getProbeList("-1");
    }

    /**
     * Returns the live detail maps held in the cache, not copies. Passing "-1" returns every
     * probe, and any other value keeps only the probes whose SITEID equals it.
     */
    public List getProbeList(String siteID)
    {
        boolean checkSiteID=!"-1".equals(siteID);
        List probeList = new ArrayList();

        Iterator iterator = probes.values().iterator();
        while(iterator.hasNext()){
            HashMap pDetails = (HashMap)iterator.next();
            // The condition reduces to checkSiteID and a SITEID that differs from siteID, so
            // nothing is skipped when no filter is asked for.
            if(checkSiteID && (!checkSiteID || !((String)pDetails.get("SITEID")).equals(siteID))){
                continue;
            }
            probeList.add(pDetails);
        }
        return probeList;
    }

    public HashMap getProbeMapByProbeID(String probeID)
    {
        return (HashMap)probes.get(probeID);
    }

    public Map getCustomerMap()
    {
        return getCustomerMap("-1");
    }

    /**
     * Gives customer id mapped to a name. With NmsUtil.isMSPCentral it uses CUSTOMERNAME from
     * CustomerInfo. Otherwise it treats each site id as the customer id and uses the DISPLAYNAME
     * of that site's probe. Passing "-1" returns all entries, and any other value keeps at most
     * the one matching id.
     */
    public Map getCustomerMap(String siteID)
    {
        Map cMap = new HashMap();
        boolean checkSiteID=!"-1".equals(siteID);

        if(NmsUtil.isMSPCentral){
            Iterator iterator = customers.keySet().iterator();

            while(iterator.hasNext()){
                String customerID = (String)iterator.next();
                // The name is read before the filter is checked, so every customer's detail map is
                // touched even when only one id is wanted.
                String customerName = ((HashMap)customers.get(customerID)).get("CUSTOMERNAME").toString();

                if(checkSiteID && (!checkSiteID || !customerID.equals(siteID))){
                    continue;
                }
                cMap.put(customerID, customerName);
            }
        }
        else{
            // A site appears here only if a probe row carried it, so in the non-MSP case customers
            // are derived from probes.
            Iterator iterator = customerVsProbeID.keySet().iterator();
            while(iterator.hasNext()){
                String customerID= (String)iterator.next();
                if(checkSiteID && !customerID.equals(siteID)){
                    continue;
                }
                String probeID = (String) customerVsProbeID.get(customerID);
                HashMap tempMap = (HashMap)probes.get(probeID);
                cMap.put(customerID, (String)tempMap.get("DISPLAYNAME"));
            }
        }
        return cMap;
    }

    /**
     * Adds key "0" with a localized label as an extra choice next to the real customer ids. It
     * uses the all-customers label under MSP central and the site label otherwise.
     */
    public Map getCustomerMapForWidget(){
        Map cMap = getCustomerMap();

        if(NmsUtil.isMSPCentral){
            cMap.put("0", NmsUtil.GetString("webclient.settings.customer.all"));
        }
        else{
            cMap.put("0", NmsUtil.GetString("webclient.mapdata.view.Site"));
        }
        return cMap;
    }

    public String getCustomerDisplayName(long customerID){
            // The customer id is looked up as its decimal string, e.g. 12 becomes "12", because
            // the maps are keyed by the strings read from the database. An unknown id gives a null
            // probe and a null display name.
            String probeID = (String) customerVsProbeID.get(customerID+"");
            HashMap probe = (probeID == null) ? null : (HashMap) probes.get(probeID);
            if(probe == null){
                return null;
            }
            return (String) probe.get("DISPLAYNAME");
        }

        /**
         * Gives one NAME per cached probe, in the iteration order of the ConcurrentHashMap, which
         * follows no sort.
         */
        public Vector getAllProbeNames()
    {
        Vector names = new Vector();
        Iterator iterator = probes.values().iterator();
        while(iterator.hasNext()){
            HashMap pDetails = (HashMap)iterator.next();
            names.addElement((String)pDetails.get("NAME"));
        }
        return names;
    }

    public Map getProbeNameVsDisplayName()
    {
        Map nameVsDisplay = new HashMap();
        Iterator iterator = probes.values().iterator();
        while(iterator.hasNext()){
            HashMap pDetails = (HashMap)iterator.next();
            // When two probes share a NAME, the one iterated last decides that name's display
            // name.
            nameVsDisplay.put(pDetails.get("NAME").toString(), pDetails.get("DISPLAYNAME").toString());
        }
        return nameVsDisplay;
    }

    /**
     * Keys are parsed with Long.valueOf, so a probe id such as "7" becomes the Long 7. A
     * non-numeric id makes this method throw.
     */
    public Map getProbeIDVsDisplayName()
    {
        Map idVsDisplay = new HashMap();
        Set probeIDs = probes.keySet();
        Iterator keys = probeIDs.iterator();

        while(keys.hasNext()){
            Object probeID = keys.next();
            HashMap temp = (HashMap)probes.get(probeID);
            idVsDisplay.put(Long.valueOf(probeID.toString()), temp.get("DISPLAYNAME"));
        }
        return idVsDisplay;
    }

    //Returns the display name of the probe with the given id.
    public String getProbeDisplayName(long probeID)
    {
        // The long argument is boxed to a Long, which matches the Long keys of the rebuilt map.
        // For example, 7L finds the entry built from "7". The whole map is rebuilt on every call.
        return  (String)getProbeIDVsDisplayName().get(probeID);
    }

    //Returns the display name of the probe with the given name, or null if there is none.
    public String getProbeDisplayName(String probeName)
    {
        String toRet=null;
        // The name-to-display-name map is rebuilt from the cache on each call and then looked up
        // once.
        Map toRetMap=getProbeNameVsDisplayName();
        toRet=(String)toRetMap.get(probeName);
        return toRet;
    }

    /**
     * For example, probe 7 becomes "7", which maps to site "3", which returns 3. An unknown probe
     * gives null, so Long.parseLong throws, the exception is printed, and the method returns 0.
     */
    public long getCustomerIDForProbe(long probeID)
    {
        long customerIDForProbe = 0;
        try {
            customerIDForProbe = Long.parseLong((String)probeIDvsCustomerID.get(new String(probeID + "")));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    return customerIDForProbe;
    }

    /**
     * Scans the probes linearly and returns the PROBEID of the first one whose NAME matches, in
     * map order. It returns 0 when no probe has that name.
     */
    public long getProbeIDForProbeName(String probeName)
    {
        long probeIDForProbeName = 0;
        Set probeIDs = probes.keySet();
        Iterator keys = probeIDs.iterator();
        while (keys.hasNext()) {
            Object probeID = keys.next();
            HashMap temp = (HashMap) probes.get(probeID);
            // Calling equals on the cached NAME requires every probe row in the scan to have a
            // non-null NAME.
            if (((String) temp.get("NAME")).equals(probeName))
            {
                probeIDForProbeName = Long.parseLong((String) temp.get("PROBEID"));
                break;
            }
        }
        return probeIDForProbeName;
    }

    /**
     * The probe id must be the string form used as the cache key, such as "7". An unknown id
     * returns null.
     */
    public String getProbeName(String probeID)
    {
        String probeName = null;
        if(probes.containsKey(probeID))
                 {
                HashMap probe = (HashMap)probes.get(probeID);
                return (String)probe.get("NAME");
                }
        return probeName;
    }

    /**
     * aliasColumn and secondCriteriaAliasColumn are pasted into the SQL text as they are, so they
     * must be column expressions of the caller's query. Every branch exposes PROBENAME,
     * PROBEDISPLAYNAME and SITEID through a derived table.
     */
    public String getProbeJoin(String aliasColumn,boolean fetchCustomerForMSP,boolean leftJoinNeeded,String secondCriteriaAliasColumn)
    {
        // The MSP forms apply only when the caller asks for customers and the server runs as MSP
        // central. Any other combination falls through to the site join at the end.
        if(fetchCustomerForMSP && NmsUtil.isMSPCentral){
            if(secondCriteriaAliasColumn != null){
                if(leftJoinNeeded) {
                    return "LEFT JOIN (SELECT NAME AS PROBENAME, DISPLAYNAME AS PROBEDISPLAYNAME, MOID AS PROBEID, SITEID FROM ManagedObject WHERE TYPE='Region') as PROBEDETAILS "
                            + "ON PROBEDETAILS.SITEID = " + aliasColumn + " AND PROBEDETAILS.PROBEID = " + secondCriteriaAliasColumn + " ";
                }
                return "INNER JOIN (SELECT NAME AS PROBENAME, DISPLAYNAME AS PROBEDISPLAYNAME, MOID AS PROBEID, SITEID FROM ManagedObject WHERE TYPE='Region') as PROBEDETAILS "
                        + "ON PROBEDETAILS.SITEID = "+aliasColumn+" AND PROBEDETAILS.PROBEID = "+secondCriteriaAliasColumn+" ";
            }
            else{
                // Here customers stand in for probes: CUSTOMERNAME fills both name aliases and
                // CUSTOMERID is matched against aliasColumn. This branch has no PROBEID column.
                return " INNER JOIN (SELECT CUSTOMERNAME as PROBENAME, CUSTOMERNAME as PROBEDISPLAYNAME,CUSTOMERID AS SITEID FROM CustomerInfo) as ProbeDetails ON ProbeDetails.SITEID="+aliasColumn+" ";
            }
        }
        // INNER JOIN drops rows of the outer query whose site has no probe row in ManagedObject.
        return " INNER JOIN (SELECT NAME as PROBENAME,DISPLAYNAME as PROBEDISPLAYNAME,MOID as PROBEID,SITEID FROM ManagedObject WHERE TYPE='Region') as ProbeDetails ON ProbeDetails.SITEID="+aliasColumn+" ";
    }

    /**
     * Builds the same fragments as the four-argument getProbeJoin, except that both single-column
     * branches use LEFT JOIN. Rows whose site has no probe or customer therefore stay, with null
     * names.
     */
    public String getAlertProbeJoin(String aliasColumn,boolean fetchCustomerForMSP,boolean leftJoinNeeded,String secondCriteriaAliasColumn)
    {
        if(fetchCustomerForMSP && NmsUtil.isMSPCentral){
            if(secondCriteriaAliasColumn != null){
                if(leftJoinNeeded) {
                    return "LEFT JOIN (SELECT NAME AS PROBENAME, DISPLAYNAME AS PROBEDISPLAYNAME, MOID AS PROBEID, SITEID FROM ManagedObject WHERE TYPE='Region') as PROBEDETAILS "
                            + "ON PROBEDETAILS.SITEID = " + aliasColumn + " AND PROBEDETAILS.PROBEID = " + secondCriteriaAliasColumn + " ";
                }
                return "INNER JOIN (SELECT NAME AS PROBENAME, DISPLAYNAME AS PROBEDISPLAYNAME, MOID AS PROBEID, SITEID FROM ManagedObject WHERE TYPE='Region') as PROBEDETAILS "
                        + "ON PROBEDETAILS.SITEID = "+aliasColumn+" AND PROBEDETAILS.PROBEID = "+secondCriteriaAliasColumn+" ";
            }
            else{
                return " LEFT JOIN (SELECT CUSTOMERNAME as PROBENAME, CUSTOMERNAME as PROBEDISPLAYNAME,CUSTOMERID AS SITEID FROM CustomerInfo) as ProbeDetails ON ProbeDetails.SITEID="+aliasColumn+" ";
            }
        }
        return " LEFT JOIN (SELECT NAME as PROBENAME,DISPLAYNAME as PROBEDISPLAYNAME,MOID as PROBEID,SITEID FROM ManagedObject WHERE TYPE='Region') as ProbeDetails ON ProbeDetails.SITEID="+aliasColumn+" ";
    }

    /**
     * Always yields the non-MSP inner join on SITEID, because fetchCustomerForMSP is false.
     */
    public String getProbeJoin(String aliasColumn)
    {
        return getProbeJoin(aliasColumn, false);
    }

    /**
     * Delegates with leftJoinNeeded false and no second column, so the MSP case gives the
     * CustomerInfo inner join.
     */
    public String getProbeJoin(String aliasCoumn,boolean fetchCustomerForMSP)
    {
        return getProbeJoin(aliasCoumn, fetchCustomerForMSP, false, null);
    }

    /**
     * True only when a cached probe has this NAME and it is also the one probe mapped to the
     * customer's id as a site. For example, customer 3 mapped to probe "7" named X gives true for
     * X. Null arguments or any exception return false.
     */
    public boolean isProbeExistForCustomer(Long customerID, String probeName) {
        try {
            if (customerID == null || probeName == null) {
                return false;
            }
            Set probeIds = this.probes.keySet();
            Iterator pId = probeIds.iterator();
            while (pId.hasNext()) {
                Object id = pId.next();
                HashMap map = (HashMap) this.probes.get(id);
                String name = String.valueOf(map.get("NAME"));
                if (probeName.equals(name)) {
                    // The customer id is turned into its decimal string to match the string keys.
                    // Only the single probe stored per site can match.
                    Object probeId = customerVsProbeID.get(String.valueOf(customerID));
                    if (probeId != null && probeId.equals(id)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
