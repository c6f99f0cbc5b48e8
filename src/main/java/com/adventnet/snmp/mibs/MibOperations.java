package com.adventnet.snmp.mibs;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.mibs.mibparser.CreateDataBaseInsert;
import com.adventnet.snmp.mibs.mibparser.MIBParser;
import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVar;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The loaded MIB modules and the one tree their nodes hang in. Turns names (with instance
 * suffixes, as "ifDescr.2") into OIDs and back, and values into their labels.
 */
public class MibOperations implements Serializable {
    Hashtable modules = new Hashtable();
    Vector moduleOrder = new Vector();
    final MibNode root = new MibNode("iso", null, 1);
    final Hashtable wellKnown = new Hashtable();
    /** Set to log the steps of reading MIBs. */
    static boolean errMsg = false;

    public MibOperations() {
        wellKnown.put("iso", root);
        String[][] tree = {{"org", "iso", "3"}, {"dod", "org", "6"}, {"internet", "dod", "1"},
            {"directory", "internet", "1"}, {"mgmt", "internet", "2"}, {"mib-2", "mgmt", "1"},
            {"experimental", "internet", "3"}, {"private", "internet", "4"}, {"enterprises", "private", "1"},
            {"security", "internet", "5"}, {"snmpV2", "internet", "6"}, {"snmpDomains", "snmpV2", "1"},
            {"snmpProxys", "snmpV2", "2"}, {"snmpModules", "snmpV2", "3"}};
        for (int i = 0; i < tree.length; i++) {
            MibNode p = (MibNode) wellKnown.get(tree[i][1]);
            wellKnown.put(tree[i][0], new MibNode(tree[i][0], p, Integer.parseInt(tree[i][2])));
        }
    }

    /** Loads the MIB files named in the text (separated by spaces or '|'; a quoted name may hold spaces). */
    public void loadMibModules(String files) throws MibException, IOException {
        Vector names = new Vector();
        StringTokenizer st = new StringTokenizer(files, "\"", true);
        boolean quoted = false;
        while (st.hasMoreTokens()) {
            String t = st.nextToken();
            if (t.equals("\"")) { quoted = !quoted; continue; }
            if (quoted) names.addElement(t);
            else for (StringTokenizer w = new StringTokenizer(t, " \t\n\r\f|"); w.hasMoreTokens();) names.addElement(w.nextToken());
        }
        for (int i = 0; i < names.size(); i++) loadMibModule((String) names.elementAt(i));
    }

    /** Whether modules are kept in and read from the MIB store in a database. */
    public void setLoadFromDatabase(boolean b) { loadFromDatabase = b; }

    /** Where the MIB store is: a JDBC driver class, url, user and password (opened now). */
    public void setDatabaseParams(String driver, String url, String user, String password) throws MibException {
        try {
            if (driver != null) Class.forName(driver);
            MIBParser.conn = java.sql.DriverManager.getConnection(url, user, password);
        } catch (Exception e) {
            throw new MibException(e.toString());
        }
    }

    /**
     * Loads a MIB file, from its compiled form (file.cmi) when that is not older than the file.
     * With the database store it reads the module from there, storing the file's module first
     * when the store lacks it (a name that is no file is taken as the module name).
     */
    public MibModule loadMibModule(String file) throws MibException, IOException {
        File f = new File(file), cmi = new File(file + ".cmi");
        MibModule m;
        if (loadFromDatabase) {
            String name = f.exists() ? new StringTokenizer(new String(java.nio.file.Files.readAllBytes(f.toPath()), "ISO8859_1").replaceAll("--[^\n]*", "")).nextToken() : file;
            try {
                if (f.exists() && !MIBParser.isStored(name, this)) MIBParser.store(new MibModule(this, file), this);
                m = new MibModule(this, name, MIBParser.conn);
            } catch (java.sql.SQLException e) {
                throw new MibException(e.toString());
            }
        } else if (cmi.exists() && (!f.exists() || cmi.lastModified() >= f.lastModified())) {
            try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.BufferedInputStream(new java.io.FileInputStream(cmi)))) {
                m = new MibModule(this, file, in);
            }
        } else {
            if (!f.exists()) throw new MibException("MIB file not found: " + file);
            m = new MibModule(this, file);
        }
        if (modules.get(m.name) == null) moduleOrder.addElement(m.name);
        modules.put(m.name, m);
        return m;
    }

    /** Compiles the MIB files named in the text into their .cmi form beside them (the MibToCMI tool). */
    public void createCompiledMibs(String files) throws MibException, IOException {
        StringTokenizer st = new StringTokenizer(files);
        while (st.hasMoreTokens()) {
            String file = st.nextToken();
            new File(file + ".cmi").delete();
            MibModule m = loadMibModule(file);
            try (java.io.DataOutputStream d = new java.io.DataOutputStream(new java.io.BufferedOutputStream(new java.io.FileOutputStream(file + ".cmi")))) {
                m.writeCompiled(d);
            }
        }
    }

    public Enumeration getMibModules() {
        Vector v = new Vector();
        for (int i = 0; i < moduleOrder.size(); i++) v.addElement(modules.get(moduleOrder.elementAt(i)));
        return v.elements();
    }

    public MibModule getMibModule(String name) { return (MibModule) modules.get(name); }

    /** A node by label, in the given module first and then in every loaded module. */
    MibNode resolve(MibModule m, String label) {
        MibNode n = m == null ? null : m.getMibNode(label);
        if (n == null) n = (MibNode) wellKnown.get(label);
        for (int i = moduleOrder.size() - 1; n == null && i >= 0; i--) n = ((MibModule) modules.get(moduleOrder.elementAt(i))).getMibNode(label);
        return n;
    }

    LeafSyntax findType(MibModule m, String name) {
        LeafSyntax s = (LeafSyntax) m.types.get(name);
        for (int i = moduleOrder.size() - 1; s == null && i >= 0; i--) s = (LeafSyntax) ((MibModule) modules.get(moduleOrder.elementAt(i))).types.get(name);
        return s;
    }

    /** The SNMP tag of a base type, an SMI application type or a common textual convention. */
    byte baseType(String t) {
        if (t.equals("INTEGER") || t.equals("Integer32") || t.equals("TruthValue") || t.equals("RowStatus")) return SnmpAPI.INTEGER;
        if (t.equals("OBJECT IDENTIFIER") || t.equals("AutonomousType")) return SnmpAPI.OBJID;
        if (t.equals("IpAddress") || t.equals("NetworkAddress")) return SnmpAPI.IPADDRESS;
        if (t.equals("Counter") || t.equals("Counter32")) return SnmpAPI.COUNTER;
        if (t.equals("Gauge") || t.equals("Gauge32") || t.equals("Unsigned32")) return SnmpAPI.GAUGE;
        if (t.equals("TimeTicks") || t.equals("TimeStamp")) return SnmpAPI.TIMETICKS;
        if (t.equals("Counter64")) return SnmpAPI.COUNTER64;
        if (t.equals("Opaque")) return SnmpAPI.OPAQUE;
        if (t.equals("BIT STRING")) return SnmpAPI.BITSTRING;
        return SnmpAPI.STRING;
    }

    /** The OID of "label", "label.instance" or a dotted number. */
    public SnmpOID getSnmpOID(String name) {
        if (name == null) return null;
        name = name.trim();
        if (name.length() == 0) return null;
        if (name.charAt(0) == '.' || Character.isDigit(name.charAt(0))) {
            SnmpOID o = new SnmpOID(name);
            return o.toValue() == null ? null : o;
        }
        int dot = name.indexOf('.');
        MibNode n = resolve(null, dot < 0 ? name : name.substring(0, dot));
        if (n == null) return null;
        SnmpOID o = new SnmpOID(n.getNumberedOIDString() + (dot < 0 ? "" : name.substring(dot)));
        return o.toValue() == null ? null : o;
    }

    public MibNode getMibNode(String name) {
        SnmpOID o = getSnmpOID(name);
        return o == null ? null : getMibNode(o);
    }

    /** The node of this OID, or of the object this OID is an instance of; null when unknown. */
    public MibNode getMibNode(SnmpOID oid) {
        MibNode n = nearest(oid);
        return n != null && (n.oid.length == oid.toIntArray().length || n.syntax != null) ? n : null;
    }

    /** The syntax of the object this OID is an instance of. */
    public LeafSyntax getLeafSyntax(SnmpOID oid) {
        MibNode n = nearest(oid);
        return n == null ? null : n.syntax;
    }

    /** The deepest node on the path of this OID. */
    MibNode nearest(SnmpOID oid) {
        int[] v = oid.toIntArray();
        if (v == null || v.length == 0 || v[0] != 1) return null;
        MibNode n = root;
        for (int i = 1; i < v.length; i++) {
            MibNode c = n.child(v[i]);
            if (c == null) break;
            n = c;
        }
        return n;
    }

    /** The instance part of an OID after its nearest node, as ".2" or "" (null when none). */
    public String getInstanceString(SnmpOID oid) {
        MibNode n = nearest(oid);
        if (n == null) return null;
        int[] v = oid.toIntArray();
        StringBuffer sb = new StringBuffer();
        for (int i = n.oid.length; i < v.length; i++) sb.append('.').append(v[i] & 0xffffffffL);
        return sb.toString();
    }

    /** The OID as label plus instance ("sysDescr.0"), or its numbers when no node is known. */
    public String toString(SnmpOID oid) {
        MibNode n = nearest(oid);
        if (n == null || n == root) return oid.toString();
        String inst = getInstanceString(oid);
        return n.label + inst;
    }

    /** A value as text: the label of an enumerated INTEGER, else the value itself. */
    public String toString(SnmpVar var, SnmpOID oid) {
        MibNode n = oid == null ? null : nearest(oid);
        if (var instanceof SnmpInt && n != null && n.syntax != null) {
            String l = n.syntax.enumLabel(((SnmpInt) var).longValue());
            if (l != null) return l + "(" + ((SnmpInt) var).longValue() + ")";
        }
        return var == null ? null : var.toString();
    }

    int databaseName = 0;
    boolean loadFromDatabase = false;

    /** Which database the MIB store is in (2 is Oracle, for its column types). */
    public int getDatabaseName() { return databaseName; }

    /** Whether the modules are read from the MIB store in a database instead of from files. */
    public boolean isLoadFromDatabase() { return loadFromDatabase; }

    static void debugPrint(String msg) {
        SnmpAPI.debugPrintLow(msg);
    }

    public static void printLogMessage(String msg, int level) {
        if (errMsg || level <= 1) SnmpAPI.logMessage(msg);
    }

    /** The TRAP-TYPE of these enterprise and trap numbers (a generic trap matches any enterprise). */
    public MibTrap getMibTrap(SnmpOID enterprise, int generic, int specific) {
        for (Enumeration e = getMibModules(); e.hasMoreElements();) {
            Vector traps = ((MibModule) e.nextElement()).traps;
            for (int i = 0; i < traps.size(); i++) {
                MibTrap t = (MibTrap) traps.elementAt(i);
                if (generic == 6 ? t.value == specific && enterprise != null && enterprise.equals(t.getEnterprise())
                    : t.value == generic && t.enterpriseString.equals("snmp")) return t;
            }
        }
        return null;
    }
}
