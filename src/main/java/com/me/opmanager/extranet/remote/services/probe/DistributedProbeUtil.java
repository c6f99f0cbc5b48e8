/*
 * Static state and helpers for a probe in the distributed setup. The authentication key is read
 * from the EEPIKDetails row of this probe's region and falls back to AuthenticationKey.properties
 * in the configuration directory. addAuthKey replaces that row with the installed key, so later
 * getAuthKey calls return it from the table. checkConnection sends a small XML notification to the
 * Central Server over a freshly opened communication interface, and sendMail formats, logs and
 * mails connection notices.
 */
package com.me.opmanager.extranet.remote.services.probe;

import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.me.opmanager.server.util.RelationalMailServer;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommParser;
import com.me.opmanager.extranet.remote.communication.fw.SPPRegionalCommIfc;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.itomee.fw.sum.SUMConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The probe's own state as a member of a distributed setup: its authentication key, when it last
 * reached the Central Server, whether alerts are filtered before they are forwarded, and the mails
 * about its connection.
 */
public class DistributedProbeUtil {

    public static boolean sendEventsImmediate = false;
    public static boolean apiReqToProbe = false;
    private static boolean alertFilterEnabled = true;
    /**
     * Time in ms of the last setLastUpdateTimeOfRegion call; 0 until the first one.
     */
    private static long lastUpdateTimeOfRegion = 0;

    public static boolean isAlertFilterEnabled() {
        return alertFilterEnabled;
    }

    public static void setIsAlertFilterEnabled(boolean enabled) {
        alertFilterEnabled = enabled;
    }

    /**
     * The key this probe authenticates with: the one stored for its region, else the one it was
     * installed with (AuthenticationKey.properties).
     */
    public static String getAuthKey() {
        // The region ID comes from NOCServerCommAPI; the first row's key wins, and no row or a
        // failing query falls back to the installed key.
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select AUTHKEY from EEPIKDetails where REGIONID = ?")) {
            ps.setString(1, NOCServerCommAPI.getInstance().getRegionID());
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getString(1);
                }
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to read the stored authentication key", e);
        }
        return getInstalledAuthKey();
    }

    /**
     * Reads AuthenticationKey from the properties file in CONF_DIR; a missing or unreadable file
     * is logged and gives null.
     */
    private static String getInstalledAuthKey() {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(new File(FileConstants.CONF_DIR + "AuthenticationKey.properties"))) {
            props.load(in);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to read AuthenticationKey.properties", e);
        }
        return props.getProperty("AuthenticationKey");
    }

    /**
     * Once registered, the installed key is kept as this region's key.
     */
    public static void addAuthKey() {
        // Deletes any key row for the region before adding one, so repeated calls leave a single
        // row holding the installed key, null if the file could not be read.
        try {
            String regionID = NOCServerCommAPI.getInstance().getRegionID();
            DataAccess.delete("EEPIKDetails", new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("EEPIKDetails", "REGIONID"), regionID, com.adventnet.ds.query.QueryConstants.EQUAL));
            DataObject dObj = DataAccess.constructDataObject();
            Row row = new Row("EEPIKDetails");
            row.set("REGIONID", regionID);
            row.set("AUTHKEY", getInstalledAuthKey());
            dObj.addRow(row);
            DataAccess.add(dObj);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to store the authentication key", e);
        }
    }

    public static void setLastUpdateTimeOfRegion() {
        lastUpdateTimeOfRegion = System.currentTimeMillis();
    }

    public static long getLastUpdateTimeOfRegion() {
        return lastUpdateTimeOfRegion;
    }

    /**
     * False when the last upgrade of this probe failed, which blocks its communication.
     */
    public boolean isLastUpgradeSuccess() {
        // Looks up this probe's row in the upgrade table using its region ID as PROBENAME. No row,
        // any status other than UPGRADE_FAILED, or a failing query all count as success.
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select STATUS from " + SUMConstants.PDMTABLENAME + " where PROBENAME = ?")) {
            ps.setString(1, NOCServerCommAPI.getInstance().getRegionID());
            try (ResultSet rs = ps.executeQuery()) {
                return !rs.next() || rs.getInt(1) != SUMConstants.UPGRADE_FAILED;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Asks the Central Server whether it takes this probe; the answer's properties hold "errMsg"
     * when it does not or cannot be reached.
     */
    public Properties checkConnection() throws Exception {
        // Builds <Root><Element notificationType="357"/></Root> as the payload, sent with priority
        // 0 and this probe's region ID.
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("Root");
        doc.appendChild(root);
        Element elt = doc.createElement("Element");
        elt.setAttribute("notificationType", "357");
        root.appendChild(elt);
        com.me.opmanager.extranet.remote.communication.fw.DataObject dObj = DataObjectUtil.getDataObject(root);
        dObj.setDataPriority(0);
        dObj.setRegionID(NOCServerCommAPI.getInstance().getRegionID());
        Properties props = SPPCommParser.getInstance().getCommunicationProps();
        // Each call opens and initializes a new communication interface from the current
        // communication properties, then asks it to check the web server connection to Central.
        SPPRegionalCommIfc comm = SPPRegionalHandler.getInstance().getCommInitIfc().open(props);
        comm.initialize(props);
        return comm.checkWebServerConnection(dObj, "Central");
    }

    /**
     * Mails the configured recipients about the connection between a probe and the Central
     * Server: type 0 restored, 1 lost, 3 attention, 5 trouble, 7 critical (the probe stops).
     */
    public static void sendMail(String probeName, String displayName, long lastUpdateTime, int type, int days, int daysLeft) {
        // Settings are fetched with argument 1. Only types 0, 1 and 7 have their own text; every
        // other type uses the countdown text. E.g. type 5 with days 10 and daysLeft 5 reads "...
        // since <date> (10 days); it is shut down in 5 more days.", with lastUpdateTime shown in
        // MessageFormat's default short date and time.
        Properties mailPrp = RelationalMailServer.getInstance().getMailServerSettings(1);
        String text;
        switch (type) {
            case 0:
                text = "Communication between the probe {0} and the Central Server has been restored.";
                break;
            case 1:
                text = "Communication between the probe {0} and the Central Server has been lost since {1}.";
                break;
            case 7:
                text = "The probe {0} has not reached the Central Server since {1} and is shut down.";
                break;
            default:
                text = "The probe {0} has not reached the Central Server since {1} ({2} days); it is shut down in {3} more days.";
        }
        String message = MessageFormat.format(text, displayName, new Date(lastUpdateTime), days, daysLeft);
        // The message is logged before the mail settings are checked, so it is recorded even when
        // no mail can be sent.
        DistributedLogManager.DISTOUT.log(message, 1);
        if (mailPrp == null) {
            DistributedLogManager.DISTOUT.log("Mail Server settings is not configured", 2);
            return;
        }
        try {
            // Recipients are the comma-separated emailid setting and the sender is fromemailid; a
            // send failure is only logged.
            OpManagerUtil.getInstance().sendMail(message, null, null, null, "Probe " + probeName, mailPrp.getProperty("emailid").split(","), mailPrp.getProperty("fromemailid"), "");
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to send the mail about the probe " + probeName, e);
        }
    }
}
