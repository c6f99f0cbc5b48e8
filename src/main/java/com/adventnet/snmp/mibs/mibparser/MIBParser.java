package com.adventnet.snmp.mibs.mibparser;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibOperations;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The state the MIB syntax objects share while modules are read: the OID nodes by name, the
 * nodes whose parent is not yet known, and for a MIB store
 * in a database (JDBC) its connection.
 */
public class MIBParser {
    public static Hashtable oidList = new Hashtable();
    public static Vector phantomOidList = new Vector();
    public static boolean JDBC = false;
    public static Connection conn = null;

    public static void printLogMessage(String msg, int level) {
        MibOperations.printLogMessage(msg, level);
    }

    /**
     * Writes a module into the MIB store (conn): MODULETABLE (created when missing) gets its row,
     * and its own MODULEn tables its nodes, objects, ranges, types and traps. A module stored
     * before is replaced.
     */
    public static void store(MibModule m, MibOperations mibOps) {
        CreateDataBaseInsert db = new CreateDataBaseInsert(mibOps);
        db.create(CreateDataBaseInsert.commonTableNames, CreateDataBaseInsert.commonFieldNames, "");
        db.delete(m.getName());
        db.create(CreateDataBaseInsert.tableNames, CreateDataBaseInsert.fieldNames, m.getName());
        db.insertValues("MODULETABLE", m.getName() + "#true#|");
        String[] rows = m.storeRows();
        String[] tables = {"NODETABLE", "OBJECTTYPETABLE", "RANGELISTTABLE", "TCTABLE", "TRAPTABLE"};
        for (int i = 0; i < tables.length; i++) if (rows[i].length() > 0) db.insertValues(db.modName + tables[i], rows[i]);
    }

    public static boolean isStored(String moduleName, MibOperations mibOps) {
        return new CreateDataBaseInsert(mibOps).isExist(moduleName);
    }

    /** Drops a module's tables and rows from the MIB database. */
    public static void delete(String moduleName, MibOperations mibOps) {
        new CreateDataBaseInsert(mibOps).delete(moduleName);
    }
}
