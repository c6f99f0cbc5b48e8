/*
 * Lazily created singleton for the Central Server's queries about its regional servers. Each
 * method runs its own query or topology lookup and turns any Exception into a logged error with a
 * neutral result: 0, null, empty Properties, or no change.
 */
package com.me.opmanager.extranet.remote.services.noc;

import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * The Central Server's view of its regional servers (probes): how many there are, where their web
 * servers answer, their details and their state.
 */
public class RegionalServerHandler {

    private static RegionalServerHandler handle = null;

    private RegionalServerHandler() {
    }

    /**
     * synchronized so concurrent first calls create only one instance.
     */
    public static synchronized RegionalServerHandler getInstance() {
        if (handle == null) {
            handle = new RegionalServerHandler();
        }
        return handle;
    }

    public int getRegionalServerCount() {
        // Counts ManagedObject rows of type Region; 0 when the query fails.
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select count(*) from ManagedObject where TYPE = 'Region'");
             ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to count the regional servers", e);
            return 0;
        }
    }

    /**
     * The URL of the probe's web server, from the NAT details it registered with, e.g.
     * http://probehost:8060; null for an unknown probe.
     */
    public String getProbeURL(long probeID) {
        // Only a Region object with this MOID matches; the port is read as a number, and with no
        // matching row the method falls through to null.
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(
            "select rsi.NATPROTOCOL, rsi.NATNAME, rsi.NATPORT from RegionalServerInfo rsi inner join ManagedObject mo on mo.NAME = rsi.NAME where mo.TYPE = 'Region' and mo.MOID = ?")) {
            ps.setLong(1, probeID);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return rs.getString(1) + "://" + rs.getString(2) + ":" + rs.getLong(3);
                }
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to get the URL of the probe " + probeID, e);
        }
        return null;
    }

    public Properties getRegionalServerInfo(String probeName) {
        try {
            // An unknown name gives empty Properties rather than null.
            ManagedObject mo = NmsWrapperUtil.getTopoAPI().getByName(probeName);
            return mo == null ? new Properties() : mo.getProperties();
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to get the details of the probe " + probeName, e);
            return new Properties();
        }
    }

    /**
     * Keeps the probe's last known state ("Success", "Probe down") on its region object.
     */
    public void updateProbeState(long customerID, String probeName, String state) {
        try {
            // The state is stored as the user property probeState; an unknown probe name changes
            // nothing, and customerID only appears in the error log.
            ManagedObject mo = NmsWrapperUtil.getTopoAPI().getByName(probeName);
            if (mo != null) {
                mo.setUserProperty("probeState", state);
                NmsWrapperUtil.getTopoAPI().updateObject(mo, true, false);
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to update the state of the probe " + probeName + " of customer " + customerID, e);
        }
    }
}
