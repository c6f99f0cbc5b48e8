package com.adventnet.snmp.mibs.mibparser;

import com.adventnet.snmp.mibs.MibOperations;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The state the MIB syntax objects share while modules are read: the OID nodes by name, the
 * nodes whose parent is not yet known, the well-known textual conventions, and for a MIB store
 * in a database (JDBC) its connection.
 */
public class MIBParser {
    public static Hashtable oidList = new Hashtable();
    public static Vector phantomOidList = new Vector();
    public static Hashtable wellKnownTCs = new Hashtable();
    public static boolean JDBC = false;
    public static Connection conn = null;

    public static void printLogMessage(String msg, int level) {
        MibOperations.printLogMessage(msg, level);
    }

    /** Drops a module's tables and rows from the MIB database. */
    public static void delete(String moduleName, MibOperations mibOps) {
        new CreateDataBaseInsert(mibOps).delete(moduleName);
    }
}
