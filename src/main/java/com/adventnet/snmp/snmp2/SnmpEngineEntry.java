package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * An authoritative SNMP engine: where it is, its engine id and its boots and time as last heard
 * (with the local time they were heard at, so the current time can be told).
 */
public class SnmpEngineEntry implements Serializable {
    String remoteHost;
    int remotePort = -1;
    byte[] engineID;
    int engineBoots, engineTime;
    long localTime;

    public SnmpEngineEntry(String remoteHost, int remotePort) {
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
    }

    public SnmpEngineEntry(String sessionId) {
        this.remoteHost = sessionId;
    }

    /** Asks the engine for its id (a request without user, answered by a report) and records it. */
    public byte[] discoverSnmpEngineID(SnmpSession session) throws SnmpException, SQLException {
        return discoverSnmpEngineID(session, session.getTimeout(), session.getRetries());
    }

    public byte[] discoverSnmpEngineID(SnmpSession session, int timeout, int retries) throws SnmpException, SQLException {
        SnmpPDU pdu = discoveryPDU();
        pdu.setTimeout(timeout);
        pdu.setRetries(retries);
        SnmpPDU rsp = session.syncSend(pdu);
        if (rsp == null) throw new SnmpException("Discovery of the engine id timed out: " + remoteHost);
        Snmp3Message m = (Snmp3Message) rsp.getMsg();
        if (m.engineID == null || m.engineID.length == 0) throw new SnmpException("No engine id in the discovery response");
        update(m);
        session.getSnmpAPI().getSnmpEngine().addEntry(this);
        return engineID;
    }

    private SnmpPDU discoveryPDU() {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setVersion(SnmpAPI.SNMP_VERSION_3);
        pdu.setCommand(SnmpAPI.GET_REQ_MSG);
        pdu.setProtocolOptions(remotePort == -1 ? null : new UDPProtocolOptions(remoteHost, remotePort));
        pdu.setUserName(new byte[0]);
        pdu.setEngineID(new byte[0]);
        return pdu;
    }

    /** Takes the id, boots and time an authoritative message carried. */
    void update(Snmp3Message m) {
        engineID = m.engineID;
        engineBoots = m.engineBoots;
        engineTime = m.engineTime;
        localTime = System.currentTimeMillis();
    }

    /** The engine's time now, from the time last heard. */
    int currentTime() {
        return localTime == 0 ? engineTime : engineTime + (int) ((System.currentTimeMillis() - localTime) / 1000);
    }

    public String getRemoteHost() { return remoteHost; }
    public int getRemotePort() { return remotePort; }
    public byte[] getEngineID() { return engineID; }
    public void setEngineID(byte[] id) { engineID = id; }
    public int getEngineBoots() { return engineBoots; }
    public void setEngineBoots(int b) { engineBoots = b; }
    public int getEngineTime() { return engineTime; }
    public void setEngineTime(int t) { engineTime = t; localTime = System.currentTimeMillis(); }
    public long getLocalTime() { return localTime; }
    public void setLocalTime(long t) { localTime = t; }
    public String getHashKey() { return SnmpEngineTable.key(remoteHost, remotePort); }
}
