package com.adventnet.snmp.snmp2;

import com.adventnet.utils.LogManager;

import java.util.Random;
import java.util.Vector;

/**
 * Holds what the sessions of an application share (request ids, the v3 engine and user tables)
 * and runs the thread that retries and times out their outstanding requests.
 */
public class SnmpAPI implements Runnable {
    public static final byte INTEGER = 2, BITSTRING = 3, STRING = 4, NULLOBJ = 5, OBJID = 6, OID = 6,
        IPADDRESS = 64, COUNTER = 65, GAUGE = 66, UNSIGNED32 = 66, TIMETICKS = 67, OPAQUE = 68,
        NSAP = 69, COUNTER64 = 70;
    public static final byte GET_REQ_MSG = (byte) 0xA0, GETNEXT_REQ_MSG = (byte) 0xA1,
        GET_RSP_MSG = (byte) 0xA2, SET_REQ_MSG = (byte) 0xA3, TRP_REQ_MSG = (byte) 0xA4,
        GETBULK_REQ_MSG = (byte) 0xA5, INFORM_REQ_MSG = (byte) 0xA6, TRP2_REQ_MSG = (byte) 0xA7,
        REPORT_MSG = (byte) 0xA8;
    public static final int SNMP_VERSION_1 = 0, SNMP_VERSION_2C = 1, SNMP_VERSION_3 = 3;

    public static boolean DEBUG = false;
    public static String ENCODING = "ISO8859_1";

    public static final int SNMP_PORT = 161;
    private final SecurityProvider securityProvider = new SecurityProvider();
    private final SnmpEngineTable engineTable = new SnmpEngineTable();
    private byte[] snmpEngineID;
    int engineBoots = 1;
    private final long startTime = System.currentTimeMillis();

    private static int reqid = new Random().nextInt(0x3fffffff);
    final Vector sessions = new Vector();
    private Thread thread;

    private final SnmpTargetAddrTable targetAddrTable = new SnmpTargetAddrTable();
    private final SnmpTargetParamsTable targetParamsTable = new SnmpTargetParamsTable();
    private final SnmpTargetAddrExtTable targetAddrExtTable = new SnmpTargetAddrExtTable(targetAddrTable);
    private final ACMProvider acmProvider = new ACMProvider();
    SnmpNotifyModule notifyModule;
    boolean communityAuthentication;

    public SnmpAPI() {
        securityProvider.registerTable(3, new com.adventnet.snmp.snmp2.usm.USMUserTable());
        securityProvider.registerTable(1, new com.adventnet.snmp.snmp2.security.community.SnmpCommunityTable());
        acmProvider.registerAccessControlModel(3, "com.adventnet.snmp.snmp2.vacm.SnmpVacm");
        try {
            acmProvider.initACM(3);
        } catch (SnmpException e) {
            logErrorMessage(e.getMessage());
        }
        start();
    }

    /** The SNMP-TARGET-MIB tables: where notifications and proxied requests go, and how. */
    public SnmpTargetAddrTable getTargetAddrTable() { return targetAddrTable; }
    public SnmpTargetParamsTable getTargetParamsTable() { return targetParamsTable; }
    public SnmpTargetAddrExtTable getTargetAddrExtTable() { return targetAddrExtTable; }

    /** The community table of the community-based security model (RFC 2576). */
    public SecurityModelTable getCommunityTable() { return securityProvider.getTable(1); }

    /** The access control models (3 is the view-based one). */
    public ACMProvider getACMProvider() { return acmProvider; }

    /** With community authentication, v1/v2c messages received are checked against the community table. */
    public void setCommunityAuthentication(boolean b) { communityAuthentication = b; }

    /** The notification originator over the target tables (created at its first use). */
    synchronized SnmpNotifyModule getNotifyModule() {
        if (notifyModule == null) notifyModule = new SnmpNotifyModule();
        return notifyModule;
    }

    /** The tables of the security models (3 is the USM user table). */
    public SecurityProvider getSecurityProvider() { return securityProvider; }

    /** The remote engines known to this application. */
    public SnmpEngineTable getSnmpEngine() { return engineTable; }

    /**
     * This application's own engine id (RFC 3411 format: enterprise, text format, the host name
     * and the start time), which notifications it sends are authoritative for.
     */
    public synchronized byte[] getSnmpEngineID() {
        if (snmpEngineID == null) {
            byte[] id = ("snmp" + Long.toHexString(startTime)).getBytes();
            snmpEngineID = new byte[5 + id.length];
            snmpEngineID[0] = (byte) 0x80;
            snmpEngineID[3] = 0x09;
            snmpEngineID[4] = 4;
            System.arraycopy(id, 0, snmpEngineID, 5, id.length);
        }
        return snmpEngineID;
    }

    public void setSnmpEngineID(byte[] id) { snmpEngineID = id; }

    /** Seconds since this application's engine started. */
    public int getEngineTime() { return (int) ((System.currentTimeMillis() - startTime) / 1000); }

    public synchronized void start() {
        if (thread != null) return;
        thread = new Thread(this, "SnmpAPI");
        thread.setDaemon(true);
        thread.start();
    }

    /** Closes the sessions of this API and stops its thread. */
    public void close() {
        Object[] s = sessions.toArray();
        for (int i = 0; i < s.length; i++) ((SnmpSession) s[i]).close();
        if (thread != null) thread.interrupt();
    }

    public void run() {
        while (true) {
            Object[] s = sessions.toArray();
            for (int i = 0; i < s.length; i++) ((SnmpSession) s[i]).checkTimeouts();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static synchronized int genReqID() {
        reqid = (reqid + 1) & 0x7fffffff;
        return reqid == 0 ? ++reqid : reqid;
    }

    /** Whether two OIDs are the same. */
    public static boolean compare(int[] a, int[] b) {
        return java.util.Arrays.equals(a, b);
    }

    public void setDebug(boolean debug) { DEBUG = debug; }
    public boolean getDebug() { return DEBUG; }

    public static void debugPrintLow(String s) { if (DEBUG) System.out.println(s); }
    public static void debugPrintMedium(String s) { if (DEBUG) System.out.println(s); }
    public static void debugPrintHigh(String s) { if (DEBUG) System.out.println(s); }
    public static void logMessage(String s) { LogManager.logMessage(s); if (LogManager.getLogClients() == null) System.out.println(s); }
    public static void logErrorMessage(String s) { LogManager.logErrorMessage(s); if (LogManager.getLogClients() == null) System.err.println(s); }

    /** No applet server is used here: the library talks to agents and databases directly. */
    public static SASClient getSASClient() { return null; }
}
