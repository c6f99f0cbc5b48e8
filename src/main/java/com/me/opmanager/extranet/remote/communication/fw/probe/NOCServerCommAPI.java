/*
 * Loads the probe's Central Server settings from NOCServerDetails.xml into one lazily created
 * instance, where any missing or unparsable value keeps its field default. checkNOCProperties
 * checks the primary name, port and region ID, then rewrites the CentralDetails table. Standby and
 * fail-over values can later be changed in the XML file or in that table. Session calls go through
 * SPPRegionalHandler and are keyed by the current primary name and port, so setters that change
 * those fields redirect later sends and registrations. update, isFreshStart and updateNOCDetails
 * lock the instance; the plain getters and setters do not.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.management.log.SystemUtil;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * The probe's view of its Central Server: the details in NOCServerDetails.xml (the Details element:
 * NOCServerName, NOCServerPort, NOCProtocol, DMSID, the standby server and the fail-over settings;
 * the CustomerDetails element), and the session through which data goes to and comes from it.
 */
public class NOCServerCommAPI {

    /**
     * Created on the first getInstance call; the constructor runs update, so the fields hold the
     * file values from the start.
     */
    private static NOCServerCommAPI handle = null;
    private String nocServerName = "";
    private int nocServerPort = -1;
    private String nocProtocol = "http";
    private String standByNOCServerName = "";
    private int standByNOCServerPort = -1;
    private String standbyNOCProtocol = "http";
    private int switchOverInterval = 3600;
    private int retries = 0;
    private int reEstablishInterval = 30;
    private String regionID = null;
    private Properties customerInfo = new Properties();
    /**
     * Stays null until isFreshStart first computes it, then keeps that answer even if update runs
     * again.
     */
    private Boolean freshStart = null;

    private NOCServerCommAPI() {
        update();
    }

    public static synchronized NOCServerCommAPI getInstance() {
        if (handle == null) {
            handle = new NOCServerCommAPI();
        }
        return handle;
    }

    /**
     * Reads NOCServerDetails.xml again; values missing there keep their defaults.
     */
    public synchronized void update() {
        try {
            Element root = XmlParseUtil.getXmlDocument(new File(FileConstants.NOCSERVERDETAILS_XML));
            // Only the first Details element is read; any later ones are ignored.
            Properties details = attributes(root, "Details");
            nocServerName = details.getProperty("NOCServerName", "");
            nocServerPort = toInt(details.getProperty("NOCServerPort"), -1);
            nocProtocol = details.getProperty("NOCProtocol", "http");
            regionID = details.getProperty("DMSID");
            standByNOCServerName = details.getProperty("StandByNOCServerName", "");
            standByNOCServerPort = toInt(details.getProperty("StandByNOCServerPort"), -1);
            // The standby protocol defaults to the primary protocol just read, not to "http"; for
            // example NOCProtocol="https" with no StandbyNOCProtocol gives https for both.
            standbyNOCProtocol = details.getProperty("StandbyNOCProtocol", nocProtocol);
            switchOverInterval = toInt(details.getProperty("SwitchOverInterval"), 3600);
            retries = toInt(details.getProperty("Retries"), 0);
            reEstablishInterval = toInt(details.getProperty("ReEstablishInterval"), 30);
            customerInfo = attributes(root, "CustomerDetails");
        } catch (Exception e) {
            // If a step throws after earlier assignments, those fields keep their new values and
            // the rest keep their previous ones.
            DistributedLogManager.DISTERR.fail("Cannot read " + FileConstants.NOCSERVERDETAILS_XML, e);
        }
    }

    /**
     * Copies every attribute of the first element with this tag; with no such element the
     * Properties are empty, so each getProperty call above falls back to its default.
     */
    private static Properties attributes(Element root, String tag) {
        Properties p = new Properties();
        NodeList list = root.getElementsByTagName(tag);
        if (list.getLength() > 0) {
            NamedNodeMap map = list.item(0).getAttributes();
            for (int i = 0; i < map.getLength(); i++) {
                p.setProperty(map.item(i).getNodeName(), map.item(i).getNodeValue());
            }
        }
        return p;
    }

    private static int toInt(String s, int dflt) {
        try {
            // A null argument throws inside the try and yields the default; " 8080 " gives 8080,
            // while "80a" or an empty value gives dflt.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    /**
     * True when the Central Server's name and port and this probe's ID are configured; they are
     * then kept in CentralDetails too.
     */
    public boolean checkNOCProperties() {
        // Fails on an empty name, a port of 0 or below, or a null or blank region ID; the name is
        // compared to "" without trimming, so a name of only spaces passes.
        if (nocServerName.equals("") || nocServerPort <= 0 || regionID == null || regionID.trim().equals("")) {
            SystemUtil.cout.println("Please configure the NOCServerDetails.xml properly and start the DMS.\nThe NOCServerName, NOCServerPort or DMSID may be misconfigured.");
            return false;
        }
        try {
            // Every existing row is deleted first, so the table holds just the row added below.
            DataAccess.delete("CentralDetails", (com.adventnet.ds.query.Criteria) null);
            DataObject dObj = DataAccess.constructDataObject();
            Row row = new Row("CentralDetails");
            row.set("NOCSERVERNAME", nocServerName);
            row.set("NOCSERVERPORT", String.valueOf(nocServerPort));
            row.set("NOCSERVERPROTOCOL", nocProtocol);
            row.set("STANDBYNOCSERVERNAME", standByNOCServerName);
            row.set("STANDBYNOCSERVERPORT", String.valueOf(standByNOCServerPort));
            row.set("STANDBYNOCSERVERPROTOCOL", standbyNOCProtocol);
            row.set("SWITCHOVERINTERVAL", String.valueOf(switchOverInterval));
            row.set("RETRIES", String.valueOf(retries));
            dObj.addRow(row);
            DataAccess.add(dObj);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Cannot store the Central Server details", e);
        }
        // A storage failure is only logged; the method still returns true because the configured
        // values were valid.
        return true;
    }

    /**
     * A fresh start is one where this probe holds no region IDs from the Central Server yet.
     */
    public synchronized boolean isFreshStart() {
        if (freshStart == null) {
            // The probe counts as freshly started when the region ID properties have no moID
            // entry.
            freshStart = NmsWrapperUtil.getRegionIDProps(getRegionID()).getProperty("moID") == null;
        }
        return freshStart;
    }

    /**
     * Opens the session with the Central Server on first call (its handshake registers the probe)
     * and tells whether the Central Server has accepted the ID request.
     */
    public boolean isRegionRegistered() {
        SPPRegionalSession session = getSession();
        // Both flags are static on SPPRegionalSession and shared by every session, not held by
        // this one.
        return session != null && SPPRegionalSession.ID_REQUEST_OVER && SPPRegionalSession.ID_REQUEST_STATUS;
    }

    private SPPRegionalSession getSession() {
        // The third argument becomes true once the probe is no longer on a fresh start.
        return SPPRegionalHandler.getInstance().getSession(nocServerName, nocServerPort, !isFreshStart());
    }

    public boolean sendData(com.me.opmanager.extranet.remote.communication.fw.DataObject dataObject, int notificationType, int priority) {
        return SPPRegionalHandler.getInstance().sendDataToPeer(nocServerName, nocServerPort, dataObject, notificationType, priority);
    }

    public boolean publish(com.me.opmanager.extranet.remote.communication.fw.DataObject dataObject) {
        return SPPRegionalHandler.getInstance().publish(nocServerName, nocServerPort, dataObject);
    }

    public void registerForNotification(int notificationType, ModuleListener listener) throws Exception {
        SPPRegionalSession session = getSession();
        // With no session the registration is refused by throwing, not deferred.
        if (session == null) {
            throw new Exception("No session with the Central Server");
        }
        session.registerForNotification(notificationType, listener);
    }

    public void deRegister(int notificationType) {
        SPPRegionalSession session = getSession();
        if (session != null) {
            session.deRegister(notificationType);
        }
    }

    /**
     * After a switch-over the session kept under the former primary is moved to the new one.
     */
    public void updateSession() {
        // The four values are read when this runs, so whether the setters have already been called
        // changes what is passed.
        SPPRegionalHandler.getInstance().updateSession(nocServerName, nocServerPort, standByNOCServerName, standByNOCServerPort);
    }

    /**
     * Sets an attribute of the named elements of NOCServerDetails.xml and saves the file.
     */
    public synchronized void updateNOCDetails(String tag, String attribute, String value) {
        try {
            File file = new File(FileConstants.NOCSERVERDETAILS_XML);
            // The DTD name is read before parsing so saveDocument can write the doctype back into
            // the file.
            String dtdName = XmlParseUtil.getDTDName(file);
            Element root = XmlParseUtil.getXmlDocument(file);
            NodeList list = root.getElementsByTagName(tag);
            // Every element with the tag is changed, not only the first; with no match the file is
            // still saved unchanged.
            for (int i = 0; i < list.getLength(); i++) {
                ((Element) list.item(i)).setAttribute(attribute, value);
            }
            // Only the file changes; the fields of this instance keep their old values until
            // update runs again.
            XmlParseUtil.saveDocument(root.getOwnerDocument(), file, "UTF-8", dtdName);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Cannot update " + attribute + " in NOCServerDetails.xml", e);
        }
    }

    public void updateNOCDetailsInDB(String standByHost, String standByPort, String switchOverInterval, String retries) {
        try {
            // No criteria are set, so every CentralDetails row is updated; checkNOCProperties
            // keeps that table to one row.
            com.adventnet.ds.query.UpdateQuery uq = new com.adventnet.ds.query.UpdateQueryImpl("CentralDetails");
            uq.setUpdateColumn("STANDBYNOCSERVERNAME", standByHost);
            uq.setUpdateColumn("STANDBYNOCSERVERPORT", standByPort);
            uq.setUpdateColumn("SWITCHOVERINTERVAL", switchOverInterval);
            uq.setUpdateColumn("RETRIES", retries);
            DataAccess.update(uq);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Cannot update the standby Central Server details", e);
        }
    }

    /**
     * Stops the probe: the reason goes to the console and the logs, and the process ends with the
     * given exit code.
     */
    public void shutDownRegion(String message) {
        // A shutdown without an explicit code exits with status 1.
        shutDownRegion(message, 1);
    }

    public void shutDownRegion(String message, int exitCode) {
        shutDownRegion(message, exitCode, null);
    }

    public void shutDownRegion(String message, int exitCode, String reason) {
        SystemUtil.cout.println(message);
        // A null reason is left out of the log line; with reason "x" and message "m" the line
        // reads "DMS shut down (x) : m".
        DistributedLogManager.DISTERR.fail("DMS shut down" + (reason != null ? " (" + reason + ")" : "") + " : " + message, null);
        // System.exit does not return normally, so code after a shutDownRegion call runs only if
        // the exit is blocked.
        System.exit(exitCode);
    }

    public String getRegionID() {
        return regionID;
    }

    public String getRegionDisplayName() {
        // The display name is the same value as the region ID.
        return regionID;
    }

    public Properties getCustomerInfo() {
        // The field itself is returned, so changes made by the caller show up here until update
        // replaces it.
        return customerInfo;
    }

    public String getNOCServerName() {
        return nocServerName;
    }

    public void setNOCServerName(String name) {
        // The setters change only this instance; neither the XML file nor CentralDetails is
        // written.
        nocServerName = name;
    }

    public int getNOCServerPort() {
        return nocServerPort;
    }

    public void setNOCServerPort(int port) {
        nocServerPort = port;
    }

    public String getNOCProtocol() {
        return nocProtocol;
    }

    public void setNOCProtocol(String protocol) {
        nocProtocol = protocol;
    }

    public String getStandByNOCServerName() {
        return standByNOCServerName;
    }

    public void setStandByNOCServerName(String name) {
        standByNOCServerName = name;
    }

    public int getStandByNOCServerPort() {
        return standByNOCServerPort;
    }

    public void setStandByNOCServerPort(int port) {
        standByNOCServerPort = port;
    }

    public String getStandbyNOCProtocol() {
        return standbyNOCProtocol;
    }

    public void setStandbyNOCProtocol(String protocol) {
        standbyNOCProtocol = protocol;
    }

    public int getSwitchOverInterval() {
        return switchOverInterval;
    }

    public void setSwitchOverInterval(int interval) {
        switchOverInterval = interval;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getReEstablishInterval() {
        return reEstablishInterval;
    }
}
