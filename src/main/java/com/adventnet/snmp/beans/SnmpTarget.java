package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.server.RequestHandler;
import com.adventnet.utils.SnmpLoggerImpl;

import java.applet.Applet;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.usm.USMUserTable;
import com.adventnet.snmp.snmp2.usm.USMUtils;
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
    int targetPort = SnmpAPI.SNMP_PORT, version = SnmpAPI.SNMP_VERSION_1, timeout = 5, retries = 0;
    String principal, contextName, authPassword, privPassword;
    int authProtocol, privProtocol;
    SnmpOID[] oidList = new SnmpOID[0];
    String error = "";
    int errorCode;

    /** Requests go over UDP (1), to options when set, else to targetHost:targetPort. */
    int protocol = 1;
    ProtocolOptions options;
    RequestHandler reqHandler = new RequestHandler();
    int MAX_NUM_ROWS = 500, maxRepetitions = 50;
    boolean isName;
    int exceptionCode;
    /** Logging of each call through a LogManager client (off while clientID is 0). */
    int clientID, logType;
    boolean logFlag;
    SnmpLoggerImpl loggerImpl;
    String printStr = "";

    public SnmpTarget() {
    }

    public SnmpTarget(int version, ProtocolOptions options) {
        this.version = version;
        this.options = options;
    }

    public SnmpTarget(int version, String community) {
        this.version = version;
        this.community = community;
    }

    public SnmpTarget(SnmpSession session, MibOperations mibOps) {
        this.session = session;
        this.api = session.getSnmpAPI();
        this.mibOps = mibOps;
    }

    /** For an applet: without an applet server (see SASClient) it talks to the agent directly. */
    public SnmpTarget(Applet applet) {
    }

    /** Loads the MIB files named in the text (see MibOperations.loadMibModules). */
    public void loadMibs(String files) throws Exception {
        mibOps.loadMibModules(files);
    }

    public MibOperations getMibOperations() { return mibOps; }

    /** Loads the MIB files; a failure is kept as the error and logged. */
    public void setMibModules(String files) {
        try {
            loadMibs(files);
        } catch (Exception e) {
            error = e.getMessage();
            logErrorMessage("Loading MIBs: " + error);
        }
    }

    public int getMaxNumRows() { return MAX_NUM_ROWS; }
    public void setMaxNumRows(int n) { MAX_NUM_ROWS = n; }
    public int getMaxRepetitions() { return maxRepetitions; }
    public void setMaxRepetitions(int n) { maxRepetitions = n; }

    /** One object id for the next request; on a table bean too it starts no table poll. */
    public void setObjectID(String oid) { oidList = new SnmpOID[] {mibOps.getSnmpOID(oid)}; }

    public void setObjectIDList(String[] oids) {
        oidList = new SnmpOID[oids.length];
        for (int i = 0; i < oids.length; i++) oidList[i] = mibOps.getSnmpOID(oids[i]);
    }

    public String getObjectID(int i) { return i < oidList.length && oidList[i] != null ? oidList[i].toString() : null; }
    public SnmpOID getSnmpOID() { return oidList.length > 0 ? oidList[0] : null; }
    public SnmpOID[] getSnmpOIDList() { return oidList; }

    /** Whether oid lies under root. */
    public static boolean isInSubTree(SnmpOID root, SnmpOID oid) {
        return root != null && isInSubTree(root.toIntArray(), oid);
    }

    public static boolean isInSubTree(int[] r, SnmpOID oid) {
        if (r == null || oid == null) return false;
        int[] o = oid.toIntArray();
        if (o.length < r.length) return false;
        for (int i = 0; i < r.length; i++) if (r[i] != o[i]) return false;
        return true;
    }

    synchronized SnmpAPI api() {
        if (api == null) api = new SnmpAPI();
        return api;
    }

    /** Opened before it is kept: a table bean's poll thread may ask for it at the same time. */
    synchronized SnmpSession getSession() throws SnmpException {
        if (session == null) {
            SnmpSession s = new SnmpSession(api());
            s.open();
            session = s;
        }
        return session;
    }

    public USMUserTable getUSMTable() { return (USMUserTable) api().getSecurityProvider().getTable(3); }

    public SnmpEngineTable getSnmpEngineTable() { return api().getSnmpEngine(); }

    /** For v3: discovers the agent's engine and enters the user with its keys, once per agent and user. */
    private void initV3(SnmpPDU pdu) throws SnmpException {
        SnmpEngineEntry eng = api().getSnmpEngine().getEntry(targetHost, targetPort);
        if (eng == null || getUSMTable().getEntry(principal.getBytes(), eng.getEngineID()) == null) {
            USMUtils.init_v3_parameters(principal, null, authProtocol == 0 ? 20 : authProtocol, authPassword, privPassword,
                pdu.getProtocolOptions(), getSession(), false, privProtocol == 0 ? 51 : privProtocol);
        }
        pdu.setUserName(principal.getBytes());
        if (contextName != null) pdu.setContextName(contextName.getBytes());
    }

    /** A PDU of the command for this target: version, community, destination, tries, v3 user. */
    SnmpPDU getPdu(byte command) {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand(command);
        pdu.setVersion(version);
        pdu.setCommunity(command == SnmpAPI.SET_REQ_MSG && writeCommunity != null ? writeCommunity : community);
        pdu.setProtocolOptions(options != null ? options : new UDPProtocolOptions(targetHost, targetPort));
        pdu.setTimeout(timeout * 1000);
        pdu.setRetries(retries);
        if (command == SnmpAPI.GETBULK_REQ_MSG) pdu.setMaxRepetitions(maxRepetitions);
        try {
            if (version == SnmpAPI.SNMP_VERSION_3) initV3(pdu);
        } catch (SnmpException e) {
            setErrorMessage(e, pdu);
        }
        return pdu;
    }

    /**
     * Sends and waits; null on timeout (error code 22), on a report (the v3 engine refusing the
     * request) or on failure, the error text telling why. A v3 PDU whose user could not be set
     * up (no user name) is not sent.
     */
    SnmpPDU getSNMPResponse(SnmpPDU pdu) {
        if (version == SnmpAPI.SNMP_VERSION_3 && pdu.getUserName() == null) return null;
        try {
            SnmpPDU rsp = getSession().syncSend(pdu);
            if (rsp == null) genTimeoutEvent(pdu);
            else if (rsp.getCommand() == SnmpAPI.REPORT_MSG) {
                errorCode = ErrorMessages.UNKNOWN_ERR;
                error = "Report: " + (rsp.getObjectID(0) == null ? "" : mibOps.toString(rsp.getObjectID(0)));
                return null;
            }
            else if (rsp.getErrstat() != 0) {
                errorCode = rsp.getErrstat();
                error = rsp.getError();
            } else error = "";
            return rsp;
        } catch (SnmpException e) {
            setErrorMessage(e, pdu);
            return null;
        }
    }

    void genTimeoutEvent(SnmpPDU pdu) {
        errorCode = ErrorMessages.REQ_TIMEDOUT;
        error = "Request timed out to: " + (pdu.getRemoteHost() != null ? pdu.getRemoteHost() : targetHost);
    }

    void setErrorMessage(Exception e, SnmpPDU pdu) {
        errorCode = ErrorMessages.UNKNOWN_ERR;
        error = e.getMessage();
    }

    void logErrorMessage(String msg) {
        SnmpAPI.logErrorMessage(msg);
    }

    /** Sends the list under the command; the answer's values, or null on timeout or error. */
    SnmpVar[] request(byte command) {
        SnmpPDU pdu = getPdu(command);
        for (int i = 0; i < oidList.length; i++) {
            if (oidList[i] == null) {
                error = "Invalid object identifier";
                return null;
            }
            pdu.addNull(oidList[i]);
        }
        SnmpPDU rsp = getSNMPResponse(pdu);
        if (rsp == null || rsp.getErrstat() != 0) return null;
        SnmpVar[] vars = new SnmpVar[rsp.getVariableBindings().size()];
        for (int i = 0; i < vars.length; i++) {
            vars[i] = rsp.getVariable(i);
            if (command == SnmpAPI.GETNEXT_REQ_MSG && i < oidList.length) oidList[i] = rsp.getObjectID(i);
        }
        return vars;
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
