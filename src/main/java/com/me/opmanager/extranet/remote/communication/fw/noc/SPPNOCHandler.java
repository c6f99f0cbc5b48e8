/*
 * Registration goes through processRegionIdRequest: it checks the probe's build and start mode,
 * creates or updates the probe's RegionalServerInfo in the topology (adding customer and failover
 * rows for a new one), gives a region without a key the installation key as its own, and replaces
 * the probe's session. Sessions live in commTable and getSession makes one on demand only for a
 * name the topology holds as a RegionalServerInfo, so sendDataToPeer and isValidProbe refuse
 * unregistered probes. Data from probes goes the other way, through publish to the listeners held
 * by ListenerRegistration. shutDown closes every session and drops the singleton, so the next
 * getInstance starts with empty tables.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ListenerRegistration;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.itomee.fw.sum.pdm.SUMUtil;
import com.me.opmanager.extranet.remote.services.common.model.RegionalServerInfo;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.OpmeeHandler;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Central Server's side of the communication with its probes: the listeners of the data the
 * probes send (by notification type), one SPPNOCSession per registered probe holding the data
 * queued for it, and the answers to a probe's ID request (its registration) and patch version
 * request.
 */
public class SPPNOCHandler extends ListenerRegistration {

    /**
     * The single instance; shutDown sets it back to null.
     */
    private static SPPNOCHandler handle = null;
    /**
     * Region ID to its SPPNOCSession; getSession, removeSession and shutDown change it under the
     * instance lock.
     */
    private Hashtable commTable = new Hashtable();
    /**
     * Region ID to the details map given by setProbeDetails; nothing in this class removes
     * entries.
     */
    private Hashtable probeDetails = new Hashtable();

    private SPPNOCHandler() {
        super();
    }

    /**
     * Synchronized on the class so concurrent first callers share one instance.
     */
    public static synchronized SPPNOCHandler getInstance() {
        if (handle == null) {
            handle = new SPPNOCHandler();
        }
        return handle;
    }

    /**
     * The session of a registered probe; one is opened for a probe registered before this server
     * started. Null for a probe that is not (or no longer) registered.
     */
    public synchronized SPPNOCSession getSession(String regionID) {
        // A null ID gives null without a topology lookup.
        SPPNOCSession session = regionID == null ? null : (SPPNOCSession) commTable.get(regionID);
        // Only a registered probe gets a new session, so an unknown name triggers a topology
        // lookup on every call and keeps returning null.
        if (session == null && regionID != null && isRegistered(regionID)) {
            session = new SPPNOCSession(regionID);
            commTable.put(regionID, session);
        }
        return session;
    }

    private boolean isRegistered(String regionID) {
        try {
            ManagedObject mo = getTopoAPI().getByName(regionID);
            // No object with that name, an object of another type, or a lookup error all count as
            // not registered.
            return mo instanceof RegionalServerInfo;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removed before being shut down; the next getSession for a still registered probe then opens
     * a fresh, empty session.
     */
    public synchronized void removeSession(String regionID) {
        SPPNOCSession session = (SPPNOCSession) commTable.remove(regionID);
        if (session != null) {
            session.shutDown();
        }
    }

    /**
     * Returns the live table rather than a copy, so a caller's changes reach this handler.
     */
    public Hashtable getCommTable() {
        return commTable;
    }

    /**
     * Same as the four-argument form with sendImmediately false.
     */
    public boolean sendDataToPeer(String regionID, DataObject dataObject, int notificationType) {
        return sendDataToPeer(regionID, dataObject, notificationType, false);
    }

    /**
     * Queues the data for the probe, which fetches it with its next read; false when the probe
     * has no session.
     */
    public boolean sendDataToPeer(String regionID, DataObject dataObject, int notificationType, boolean sendImmediately) {
        SPPNOCSession session = getSession(regionID);
        if (session == null || dataObject == null) {
            DistributedLogManager.DISTERR.fail("Data of type " + notificationType + " not queued: no session for the region " + regionID, null);
            return false;
        }
        // Overwrites any region ID already on the object with the addressee before it is queued.
        dataObject.setRegionID(regionID);
        return session.sendDataToPeer(dataObject, notificationType, sendImmediately);
    }

    /**
     * Hands data buffered from a probe to the listeners, in the order it came from that probe.
     */
    public boolean publish(DataObject dataObject, String regionID) {
        // Stamps the sending region on the data before the inherited publish hands it to the
        // listeners.
        dataObject.setRegionID(regionID);
        return publish(dataObject);
    }

    @Override
    protected boolean isValidProbe(String probeName) {
        // A probe counts as valid when it has, or can be given, a session; the check itself opens
        // one for a registered probe that had none.
        return getSession(probeName) != null;
    }

    public int getBufferSize() {
        // Reads the counter inherited from ListenerRegistration.
        return bufferSize.get();
    }

    public void setProbeDetails(String regionID, HashMap details) {
        // Replaces any earlier details map for the region.
        probeDetails.put(regionID, details);
    }

    public HashMap getProbeDetails(String regionID) {
        return (HashMap) probeDetails.get(regionID);
    }

    /**
     * The answer that tells a probe unknown to this server to shut down.
     */
    public DataObject sendShutdownResponse() {
        // A new document is built on each call; the reply carries no region ID.
        Document doc = XmlParseUtil.createNewDocument();
        Element elt = doc.createElement("Shutdown");
        elt.setAttribute("requestID", "SHUTDOWN");
        doc.appendChild(elt);
        DataObject dataObj = DataObjectUtil.getDataObject(elt);
        dataObj.setNotificationType(9);
        return dataObj;
    }

    /**
     * Answers a probe's patch version request: "OK" when its build is this server's, "NEEDPATCH"
     * when it is older, with this server's build number and database.
     */
    public DataObject processPatchVersionRequest(Element request) {
        // Both builds are trimmed and compared as integers. Example: probe "1500" with central
        // "1510" gives NEEDPATCH; probe "1510" or "1520" keeps OK. A non-numeric or missing probe
        // build (getAttribute gives an empty string) or a null central build lands in the catch
        // and gives UNKNOWN.
        String centralBuild = NmsWrapperUtil.getBuildNumber();
        String probeBuild = request.getAttribute("buildNumber");
        String response = "OK";
        String message = "Probe and Central Server are in the same build";
        try {
            if (Integer.parseInt(probeBuild.trim()) < Integer.parseInt(centralBuild.trim())) {
                response = "NEEDPATCH";
                message = "Probe build " + probeBuild + " is older than Central Server build " + centralBuild;
            }
        } catch (Exception e) {
            response = "UNKNOWN";
            message = "Unable to compare the probe build " + probeBuild + " with the Central Server build " + centralBuild;
        }
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("PatchVersion");
        doc.appendChild(root);
        Element elt = doc.createElement("Element");
        elt.setAttribute("response", response);
        elt.setAttribute("message", message);
        // A null central build is sent as an empty attribute.
        elt.setAttribute("buildNumber", centralBuild == null ? "" : centralBuild);
        elt.setAttribute("centralDBName", PureServerUtils.getDatabaseName());
        root.appendChild(elt);
        DataObject dataObj = DataObjectUtil.getDataObject(root);
        dataObj.setNotificationType(14);
        return dataObj;
    }

    /**
     * Registers a probe (cold start) or takes it back (warm start). The answer carries the IDs the
     * probe is known by (moID, startID and its customer's ID), the probe's details as stored, and
     * this server's time zone and the clock difference; a "message" instead when the probe is
     * refused, or no regionID when its ID is already taken by another probe.
     */
    public synchronized DataObject processRegionIdRequest(Element request) {
        // getAttribute returns an empty string for a missing attribute, so regionID is never null
        // here.
        String regionID = request.getAttribute("regionID");
        // The probe's details are the request's first child; without one, the first details read
        // below throws and the catch answers with a message.
        Element details = XmlParseUtil.getFirstChild(request);
        // Only the exact value "true" marks a warm start.
        boolean warmStart = "true".equals(request.getAttribute("warmStart"));
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("IDResponse");
        doc.appendChild(root);
        Element elt = doc.createElement("Element");
        root.appendChild(elt);
        elt.setAttribute("notificationType", "0");
        try {
            String centralBuild = NmsWrapperUtil.getBuildNumber();
            String probeBuild = details.getAttribute("build");
            TopoAPI topoapi = getTopoAPI();
            // Null for a new probe; an object of another type under that name makes this cast
            // throw, which also ends in the catch.
            RegionalServerInfo rs = (RegionalServerInfo) topoapi.getByName(regionID);
            // Checked first and by exact string, so a probe of another build is never registered
            // or updated; a null central build skips the check.
            if (centralBuild != null && !centralBuild.equals(probeBuild)) {
                elt.setAttribute("message", "Build Mismatch");
                elt.setAttribute("centralBuild", centralBuild);
            } else if (!warmStart && rs != null && !"true".equals(request.getAttribute("RegisteredInCentralNotInProbe"))) {
                DistributedLogManager.DISTERR.fail("A probe with the ID " + regionID + " is already registered", null);
            } else if (warmStart && rs == null) {
                elt.setAttribute("message", "The DMS " + regionID + " is not registered with the Central Server. Please register it again.");
            } else {
                // The customer is resolved, and created if new, before the region so the new
                // object and its map row can carry its ID.
                long customerID = getCustomerID(details);
                if (rs == null) {
                    rs = new RegionalServerInfo();
                    rs.setName(regionID);
                    rs.setType("Region");
                    rs.setWebNMS(regionID);
                    // Example: region MOIDs 3 and 7 give 8; with no regions the next ID is 1. The
                    // method is synchronized, so two registrations through it do not get the same
                    // number.
                    long moID = nextRegionID();
                    rs.setMoID(moID);
                    // A new probe's probe ID and start ID are both its MOID.
                    rs.setProbeID(moID);
                    rs.setStartID(moID);
                    rs.setSiteID(customerID);
                    rs.setStatusPollEnabled(false);
                    rs.setUserProperty("tester", "com.me.opmanager.extranet.remote.topo.server.noc.RegionalServerTester");
                    // The reported details are copied in before addObject so the stored object
                    // already has them.
                    fill(rs, details);
                    topoapi.addObject(rs);
                    // The customer map row and the failover row are added together in one
                    // DataObject with a single DataAccess.add.
                    Row map = new Row("CustomerToRegionalServerMap");
                    map.set("REGIONALSERVERID", moID);
                    map.set("CUSTOMERID", customerID);
                    com.adventnet.persistence.DataObject dObj = DataAccess.constructDataObject();
                    dObj.addRow(map);
                    // its failover entry: the server it registered from, active
                    Row failover = new Row("FailOverDetails");
                    failover.set("ID", moID);
                    failover.set("STATUS", "ACTIVE");
                    failover.set("SERVERMODE", details.getAttribute("serverMode"));
                    dObj.addRow(failover);
                    DataAccess.add(dObj);
                    // Runs after the rows are stored, then records upgrade details under the new
                    // MOID.
                    OpmeeHandler.getInstance().reInitializeCache();
                    SUMUtil.getInstance().storeUpgradeDetails(moID, regionID);
                } else {
                    // An existing object is locked before fill changes it and updateObject stores
                    // it.
                    topoapi.lock(rs, 3, topoapi.getLockTimeout());
                    fill(rs, details);
                    topoapi.updateObject(rs, true, true);
                }
                // A region with no cached key gets the current installation key as its own, cached
                // before the insert, whose result is not checked; a region that already has a key
                // keeps it.
                ProbeAuthenticationHandler auth = ProbeAuthenticationHandler.getInstance();
                if (!auth.isRegionExists(regionID)) {
                    String key = auth.getInstallationKey();
                    auth.updateAuthCache(regionID, key);
                    auth.updateAuthDB(regionID, key);
                }
                // The object's properties and then the customer fields become reply attributes;
                // the explicit attributes set after them override any of the same name.
                Properties p = rs.getProperties();
                for (String key : p.stringPropertyNames()) {
                    elt.setAttribute(key, p.getProperty(key));
                }
                Properties customer = getCustomer(customerID);
                for (String key : customer.stringPropertyNames()) {
                    elt.setAttribute(key, customer.getProperty(key));
                }
                elt.setAttribute("regionID", regionID);
                elt.setAttribute("moID", String.valueOf(rs.getMoID()));
                elt.setAttribute("startID", String.valueOf(rs.getStartID()));
                elt.setAttribute("CustomerID", String.valueOf(customerID));
                elt.setAttribute("warmStart", String.valueOf(warmStart));
                // This server's time zone is the JVM default.
                elt.setAttribute("CSTimeZone", TimeZone.getDefault().getID());
                elt.setAttribute("isEEConsole", "false");
                elt.setAttribute("isOpmeeDistributed", "false");
                elt.setAttribute("apiReqToProbe", "false");
                // Drops the previous session, with whatever was queued in it, and opens a fresh
                // one; getSession returns non-null here because the region is now in the topology.
                removeSession(regionID);
                getSession(regionID).setLastUpdateTime(System.currentTimeMillis(), true);
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to process the ID request of the region " + regionID, e);
            elt.setAttribute("message", "Unable to register the DMS " + regionID + " with the Central Server : " + e.getMessage());
        }
        // Whatever the outcome, the reply is type 0 and carries the region ID on the DataObject
        // itself.
        DataObject dataObj = DataObjectUtil.getDataObject(root);
        dataObj.setNotificationType(0);
        dataObj.setRegionID(regionID);
        return dataObj;
    }

    private static TopoAPI getTopoAPI() {
        return (TopoAPI) NmsUtil.getAPI("TopoAPI");
    }

    /**
     * Copies what the probe reports of itself onto its region object; the clock difference is
     * this server's time less the probe's.
     */
    private static void fill(RegionalServerInfo rs, Element details) {
        // Empty attributes, which include missing ones, leave a field as it is; the numeric ones
        // are parsed, and a bad number throws to processRegionIdRequest.
        String s;
        if (!(s = details.getAttribute("displayName")).equals("")) rs.setDisplayName(s);
        if (!(s = details.getAttribute("ipAddress")).equals("")) rs.setIpAddress(s);
        if (!(s = details.getAttribute("dnsName")).equals("")) rs.setDnsName(s);
        if (!(s = details.getAttribute("osName")).equals("")) rs.setOsName(s);
        if (!(s = details.getAttribute("timeZone")).equals("")) rs.setTimeZone(s);
        if (!(s = details.getAttribute("readInterval")).equals("")) rs.setReadInterval(Long.parseLong(s));
        if (!(s = details.getAttribute("writeInterval")).equals("")) rs.setWriteInterval(Long.parseLong(s));
        // Example: this server at 1,000,500 ms and regionTime 1,000,000 ms give a difference of
        // 500, positive when the probe's clock is behind.
        if (!(s = details.getAttribute("regionTime")).equals("")) rs.setTimeDiff(System.currentTimeMillis() - Long.parseLong(s));
        if (!(s = details.getAttribute("natName")).equals("")) rs.setNatName(s);
        if (!(s = details.getAttribute("natPort")).equals("")) rs.setNatPort(Long.parseLong(s));
        if (!(s = details.getAttribute("natProtocol")).equals("")) rs.setNatProtocol(s);
        // Set on every fill, whatever the probe reported.
        rs.setLastUpdateTime(System.currentTimeMillis());
    }

    /**
     * coalesce turns the empty-table null into 0, so the first region gets 1.
     */
    private static long nextRegionID() throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select coalesce(max(MOID), 0) + 1 from ManagedObject where TYPE = 'Region'");
             ResultSet rs = ps.executeQuery()) {
            rs.next();
            return rs.getLong(1);
        }
    }

    /**
     * The customer the probe reports (by CustomerName), added when new.
     */
    private static long getCustomerID(Element details) throws Exception {
        // A blank or missing name becomes "Default". An existing name returns its ID; otherwise a
        // new ID, the current maximum plus one (customers 1 and 2 give 3), is inserted with the
        // organisation and contact fields the probe sent.
        String name = details.getAttribute("CustomerName");
        if (name.equals("")) {
            name = "Default";
        }
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select CUSTOMERID from CustomerInfo where CUSTOMERNAME = ?")) {
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getLong(1);
                }
            }
        }
        long id;
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select coalesce(max(CUSTOMERID), 0) + 1 from CustomerInfo");
             ResultSet rs = ps.executeQuery()) {
            rs.next();
            id = rs.getLong(1);
        }
        Row customer = new Row("CustomerInfo");
        customer.set("CUSTOMERID", id);
        customer.set("CUSTOMERNAME", name);
        customer.set("ORGANISATION", details.getAttribute("Organisation"));
        customer.set("CONTACTPERSON", details.getAttribute("ContactPerson"));
        customer.set("CONTACTEMAIL", details.getAttribute("ContactEmail"));
        com.adventnet.persistence.DataObject dObj = DataAccess.constructDataObject();
        dObj.addRow(customer);
        DataAccess.add(dObj);
        return id;
    }

    /**
     * Reads the customer's four columns into properties named as the probe's own attributes; null
     * columns are skipped and an unknown ID gives empty properties.
     */
    private static Properties getCustomer(long customerID) throws Exception {
        Properties p = new Properties();
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select CUSTOMERNAME, ORGANISATION, CONTACTPERSON, CONTACTEMAIL from CustomerInfo where CUSTOMERID = ?")) {
            ps.setLong(1, customerID);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    String[] keys = {"CustomerName", "Organisation", "ContactPerson", "ContactEmail"};
                    for (int i = 0; i < keys.length; i++) {
                        if (rs.getString(i + 1) != null) p.setProperty(keys[i], rs.getString(i + 1));
                    }
                }
            }
        }
        return p;
    }

    @Override
    public void shutDown() {
        // Sessions are shut down and the table cleared under the instance lock, so getSession
        // cannot run in between; the inherited shutdown runs after the lock is released.
        synchronized (this) {
            for (Object session : commTable.values()) {
                ((SPPNOCSession) session).shutDown();
            }
            commTable.clear();
        }
        super.shutDown();
        // Clearing the instance makes the next getInstance build a new handler with empty tables.
        handle = null;
    }
}
