package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

/**
 * The request bean: an agent (host, port, community or v3 user) and a list of object ids, with
 * synchronous GET and GETNEXT of that list. Names are resolved through the loaded MIBs.
 */
public class SnmpTarget {
    public static final int[] upTime = {1, 3, 6, 1, 2, 1, 1, 3, 0};
    public static final int[] snmpTrapOid = {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};
    public static final int[] genericTrap = {1, 3, 6, 1, 6, 3, 1, 1, 5};

    SnmpAPI api;
    SnmpSession session;
    MibOperations mibOps = new MibOperations();
    String targetHost = "localhost", community = "public", writeCommunity;
    int targetPort = 161, version = 0, timeout = 5, retries = 0;
    String principal, contextName, authPassword, privPassword;
    int authProtocol, privProtocol;
    SnmpOID[] oidList = new SnmpOID[0];
    String error = "";
    int errorCode;

    public SnmpTarget() {
    }

    /** Loads the MIB files named in the text (see MibOperations.loadMibModules). */
    public void loadMibs(String files) throws Exception {
        mibOps.loadMibModules(files);
    }

    public MibOperations getMibOperations() { return mibOps; }

    public void setObjectID(String oid) { setObjectIDList(new String[] {oid}); }

    public void setObjectIDList(String[] oids) {
        oidList = new SnmpOID[oids.length];
        for (int i = 0; i < oids.length; i++) oidList[i] = mibOps.getSnmpOID(oids[i]);
    }

    public String getObjectID(int i) { return i < oidList.length && oidList[i] != null ? oidList[i].toString() : null; }
    public SnmpOID getSnmpOID() { return oidList.length > 0 ? oidList[0] : null; }
    public SnmpOID[] getSnmpOIDList() { return oidList; }

    /** Whether oid lies under root. */
    public static boolean isInSubTree(SnmpOID root, SnmpOID oid) {
        if (root == null || oid == null) return false;
        int[] r = root.toIntArray(), o = oid.toIntArray();
        if (o.length < r.length) return false;
        for (int i = 0; i < r.length; i++) if (r[i] != o[i]) return false;
        return true;
    }

    SnmpSession getSession() throws SnmpException {
        if (session == null) {
            if (api == null) api = new SnmpAPI();
            session = new SnmpSession(api);
            session.open();
        }
        return session;
    }

    /** Sends the list under the command; the answer's values, or null on timeout or error. */
    SnmpVar[] request(byte command) {
        try {
            SnmpPDU pdu = new SnmpPDU();
            pdu.setCommand(command);
            pdu.setVersion(version);
            pdu.setCommunity(command == SnmpAPI.SET_REQ_MSG && writeCommunity != null ? writeCommunity : community);
            pdu.setProtocolOptions(new UDPProtocolOptions(targetHost, targetPort));
            pdu.setTimeout(timeout * 1000);
            pdu.setRetries(retries);
            for (int i = 0; i < oidList.length; i++) {
                if (oidList[i] == null) {
                    error = "Invalid object identifier";
                    return null;
                }
                pdu.addNull(oidList[i]);
            }
            SnmpPDU rsp = getSession().syncSend(pdu);
            if (rsp == null) {
                error = "Request timed out to: " + targetHost;
                return null;
            }
            if (rsp.getErrstat() != 0) {
                error = rsp.getError();
                errorCode = rsp.getErrstat();
                return null;
            }
            SnmpVar[] vars = new SnmpVar[rsp.getVariableBindings().size()];
            for (int i = 0; i < vars.length; i++) {
                vars[i] = rsp.getVariable(i);
                if (command == SnmpAPI.GETNEXT_REQ_MSG && i < oidList.length) oidList[i] = rsp.getObjectID(i);
            }
            error = "";
            return vars;
        } catch (SnmpException e) {
            error = e.getMessage();
            return null;
        }
    }

    static String[] strings(SnmpVar[] vars) {
        if (vars == null) return null;
        String[] s = new String[vars.length];
        for (int i = 0; i < vars.length; i++) s[i] = vars[i].toString();
        return s;
    }

    public String snmpGet() {
        String[] r = snmpGetList();
        return r == null || r.length == 0 ? null : r[0];
    }

    public String[] snmpGetList() { return strings(request(SnmpAPI.GET_REQ_MSG)); }

    /** GETNEXT of the list; the list moves on to the OIDs answered, so calls in turn walk. */
    public String snmpGetNext() {
        String[] r = snmpGetNextList();
        return r == null || r.length == 0 ? null : r[0];
    }

    public String[] snmpGetNextList() { return strings(request(SnmpAPI.GETNEXT_REQ_MSG)); }

    public void releaseResources() {
        if (session != null) session.close();
        session = null;
    }

    public String getErrorString() { return error; }
    public int getErrorCode() { return errorCode; }
    public String getTargetHost() { return targetHost; }
    public void setTargetHost(String h) { targetHost = h; }
    public int getTargetPort() { return targetPort; }
    public void setTargetPort(int p) { targetPort = p; }
    public String getCommunity() { return community; }
    public void setCommunity(String c) { community = c; }
    public void setWriteCommunity(String c) { writeCommunity = c; }
    public int getSnmpVersion() { return version; }
    public void setSnmpVersion(int v) { version = v; }
    public void setTimeout(int seconds) { timeout = seconds; }
    public void setRetries(int r) { retries = r; }
    public String getPrincipal() { return principal; }
    public void setPrincipal(String p) { principal = p; }
    public String getContextName() { return contextName; }
    public void setContextName(String c) { contextName = c; }
    public int getAuthProtocol() { return authProtocol; }
    public void setAuthProtocol(int a) { authProtocol = a; }
    public String getAuthPassword() { return authPassword; }
    public void setAuthPassword(String a) { authPassword = a; }
    public int getPrivProtocol() { return privProtocol; }
    public void setPrivProtocol(int p) { privProtocol = p; }
    public String getPrivPassword() { return privPassword; }
    public void setPrivPassword(String p) { privPassword = p; }
}
