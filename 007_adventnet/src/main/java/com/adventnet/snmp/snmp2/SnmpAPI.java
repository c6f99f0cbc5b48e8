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

    private static int reqid = new Random().nextInt(0x3fffffff);
    final Vector sessions = new Vector();
    private Thread thread;

    public SnmpAPI() {
        start();
    }

    public synchronized void start() {
        if (thread != null) return;
        thread = new Thread(this, "SnmpAPI");
        thread.setDaemon(true);
        thread.start();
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

    /** Compares two OIDs subidentifier by subidentifier (unsigned): -1, 0 or 1. */
    public static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length && i < b.length; i++) {
            if (a[i] != b[i]) return (a[i] & 0xffffffffL) < (b[i] & 0xffffffffL) ? -1 : 1;
        }
        return a.length == b.length ? 0 : (a.length < b.length ? -1 : 1);
    }

    /** Stops the thread that times out the sessions' requests. */
    public synchronized void close() {
        if (thread != null) thread.interrupt();
        thread = null;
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
