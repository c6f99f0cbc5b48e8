/*
 * Builds one MIB module in one of three ways: by parsing SMI text (tokenize, then parse), by
 * reading a compiled stream, or by reading database tables. It writes itself back with
 * writeCompiled or storeRows. Each way hangs its nodes on the shared tree under ops.root and gives
 * any missing intermediate arc a node labelled with its number. Names this module does not define
 * go through ops.resolve and ops.findType, so a module's parents and types must already be loaded
 * before it is read.
 */
package com.adventnet.snmp.mibs;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One MIB module read from its SMI text: the OID assignments, OBJECT-TYPEs (syntax, access,
 * status, description, INDEX/AUGMENTS), type assignments and TEXTUAL-CONVENTIONs,
 * NOTIFICATION-TYPEs and TRAP-TYPEs. Other macros (MODULE-IDENTITY, groups, compliance) give
 * named nodes. Names it does not define are looked up in the modules loaded before it.
 */
public class MibModule implements Serializable {
    String name, fileName;
    /**
     * Label to node for every node this module defines; a second node with the same label replaces
     * the first.
     */
    Hashtable nodes = new Hashtable();
    Hashtable types = new Hashtable();
    /**
     * Holds the NOTIFICATION-TYPE nodes, which are also kept in nodes.
     */
    Hashtable notifications = new Hashtable();
    Vector traps = new Vector();
    transient MibOperations ops;
    /**
     * Set only while the compiled-stream constructor runs, so that readNextDesc can read from it;
     * it is null afterwards.
     */
    transient java.io.DataInputStream cmiIn;

    /**
     * The token list and the parse cursor exist only during text parsing; toks is cleared once
     * parse returns.
     */
    private transient Vector toks;
    private transient int pos;

    /**
     * Reads a module from the MIB store in a database (written by MIBParser.store): its row in
     * MODULETABLE names its tables, whose rows give the types, nodes, objects and traps.
     */
    MibModule(MibOperations ops, String name, java.sql.Connection con) throws MibException, java.sql.SQLException {
        this.ops = ops;
        this.name = name;
        String t;
        // The module's row gives TABLENAME, which is used as the prefix of the five per-module
        // tables queried below.
        try (java.sql.PreparedStatement ps = con.prepareStatement("SELECT TABLENAME, FILENAME FROM MODULETABLE WHERE MODULENAME = ?")) {
            ps.setString(1, name);
            java.sql.ResultSet rs = ps.executeQuery();
            if (!rs.next()) throw new MibException("MIB module not in the database: " + name);
            t = rs.getString(1);
            fileName = rs.getString(2);
        }
        // Maps a type name or an OID to its range text and enum text, so stored can attach them.
        Hashtable ranges = new Hashtable();
        try (java.sql.Statement st = con.createStatement()) {
            java.sql.ResultSet rs = st.executeQuery("SELECT OID, RANGE, ENUM FROM " + t + "RANGELISTTABLE");
            while (rs.next()) ranges.put(rs.getString(1), new String[] {rs.getString(2), rs.getString(3)});
            rs = st.executeQuery("SELECT MODULETCNAME, TYPE FROM " + t + "TCTABLE");
            while (rs.next()) types.put(rs.getString(1), stored(rs.getString(1), rs.getString(2), ranges));
            Hashtable objects = new Hashtable();
            rs = st.executeQuery("SELECT OID, SYNT, ACCSS, STAT, DESCR, DEFVAL FROM " + t + "OBJECTTYPETABLE");
            while (rs.next()) objects.put(rs.getString(1), new String[] {rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6)});
            rs = st.executeQuery("SELECT OID, NODENAME, MACROTYPE FROM " + t + "NODETABLE");
            Vector rows = new Vector();
            while (rs.next()) rows.addElement(new String[] {rs.getString(1), rs.getString(2), rs.getString(3)});
            // Rows are sorted by arc count, so 1.3.6.1.4 (5 arcs) is handled before 1.3.6.1.4.1 (6
            // arcs).
            java.util.Collections.sort(rows, (a, b) -> ((String[]) a)[0].split("\\.").length - ((String[]) b)[0].split("\\.").length);
            for (int i = 0; i < rows.size(); i++) {
                String[] r = (String[]) rows.elementAt(i);
                int[] oid = new com.adventnet.snmp.snmp2.SnmpOID(r[0]).toIntArray();
                MibNode n = ops.root;
                // Arc 0 is not looked up, because ops.root stands for the first arc.
                for (int k = 1; k < oid.length; k++) {
                    MibNode c = n.child(oid[k]);
                    // An arc with no node yet gets a placeholder whose label is the arc number;
                    // for example, arc 4 becomes "4".
                    n = c != null ? c : new MibNode(String.valueOf(oid[k]), n, oid[k]);
                }
                n.label = r[1];
                n.macroType = r[2];
                n.module = this;
                String[] o = (String[]) objects.get(r[0]);
                if (o != null) {
                    // The text "null" marks an empty column. Range and enum data are passed only
                    // when this OID has its own range row.
                    if (!"null".equals(o[0])) n.syntax = stored(o[0], o[0], ranges.get(r[0]) != null ? ranges : null, r[0]);
                    n.access = o[1];
                    n.status = o[2];
                    n.description = "null".equals(o[3]) ? null : o[3];
                    // The DEFVAL column holds the INDEX or AUGMENTS clause; for example, "INDEX
                    // ifIndex ifType" gives [ifIndex, ifType].
                    if (o[4].startsWith("INDEX ")) n.indexNames = new Vector(java.util.Arrays.asList(o[4].substring(6).split(" ")));
                    else if (o[4].startsWith("AUGMENTS ")) n.augments = o[4].substring(9);
                }
                nodes.put(n.label, n);
                if ("NOTIFICATION-TYPE".equals(n.macroType)) notifications.put(n.label, n);
            }
            rs = st.executeQuery("SELECT MODULETRAPNAME, ENTERPRISES, VARIABLES, DESCR, TRAPTYPE FROM " + t + "TRAPTABLE");
            while (rs.next()) {
                MibTrap tr = new MibTrap();
                tr.module = this;
                tr.moduleName = name;
                tr.name = rs.getString(1);
                tr.enterpriseString = rs.getString(2);
                // The variable names of a trap are separated by '|'.
                tr.variables = "null".equals(rs.getString(3)) ? null : new Vector(java.util.Arrays.asList(rs.getString(3).split("\\|")));
                tr.description = "null".equals(rs.getString(4)) ? null : rs.getString(4);
                tr.value = Integer.parseInt(rs.getString(5));
                traps.addElement(tr);
            }
        }
    }

    private LeafSyntax stored(String tname, String base, Hashtable ranges) {
        return stored(tname, base, ranges, tname);
    }

    /** A syntax of the store: a named type of this or an earlier module, else a base type; its enums and range by key. */
    private LeafSyntax stored(String tname, String base, Hashtable ranges, String key) {
        // A name is looked up as a named type only when it equals base, as it does for object
        // syntaxes. The named type then supplies the base name, tag, enums and range.
        LeafSyntax named = tname.equals(base) ? ops.findType(this, tname) : null;
        LeafSyntax s = new LeafSyntax(tname, named != null ? named.equivname : base, named != null ? named.type : ops.baseType(base));
        if (named != null) { s.enums = named.enums; s.range = named.range; }
        // key chooses the range row: a type name for types, an OID for objects. A row of its own
        // overrides the inherited range and enums.
        String[] r = ranges == null ? null : (String[]) ranges.get(key);
        if (r != null) {
            if (!"null".equals(r[0])) s.range = r[0];
            if (!"null".equals(r[1])) {
                s.enums = new Hashtable();
                String[] e = r[1].split(",");
                // The enum text is label,value pairs; "up,1,down,2" gives up=1 and down=2, and an
                // unpaired last item is dropped.
                for (int i = 0; i + 1 < e.length; i += 2) s.enums.put(e[i], Integer.valueOf(e[i + 1]));
            }
        }
        return s;
    }

    /**
     * The rows of this module for the MIB store, as CreateDataBaseInsert takes them ('#' between
     * fields, '$' between rows): nodes, objects, ranges and enums, types, traps.
     */
    public String[] storeRows() {
        StringBuffer nd = new StringBuffer(), ob = new StringBuffer(), rg = new StringBuffer(), tc = new StringBuffer(), tr = new StringBuffer();
        for (java.util.Enumeration e = types.elements(); e.hasMoreElements();) {
            LeafSyntax s = (LeafSyntax) e.nextElement();
            // A type row has six fields, four of them fixed, and the base name comes last.
            tc.append(s.name).append("#null#current#null#null#").append(s.equivname).append('$');
            rangeRow(rg, s.name, s);
        }
        for (java.util.Enumeration e = nodes.elements(); e.hasMoreElements();) {
            MibNode n = (MibNode) e.nextElement();
            String oid = n.getNumberedOIDString();
            // Every node gets a node row, but only OBJECT-TYPE nodes go on to get an object row.
            nd.append(oid).append('#').append(n.label).append('#').append(n.macroType).append('$');
            if (!"OBJECT-TYPE".equals(n.macroType)) continue;
            String def = n.indexNames != null ? "INDEX " + String.join(" ", n.indexNames) : n.augments != null ? "AUGMENTS " + n.augments : "null";
            ob.append(oid).append('#').append(n.syntax == null ? "null" : n.syntax.name).append('#').append(n.access).append('#')
                .append(n.status).append('#').append(text(n.description)).append("#null#").append(def).append('$');
            // An object gets a range row, keyed by its OID, only if its syntax has enums or a
            // range.
            if (n.syntax != null && (n.syntax.enums != null || n.syntax.range != null)) rangeRow(rg, oid, n.syntax);
        }
        for (int i = 0; i < traps.size(); i++) {
            MibTrap t = (MibTrap) traps.elementAt(i);
            tr.append(t.name).append('#').append(t.enterpriseString).append('#')
                .append(t.variables == null ? "null" : String.join("|", t.variables)).append('#').append(text(t.description)).append("#null#").append(t.value).append('$');
        }
        return new String[] {nd.toString(), ob.toString(), rg.toString(), tc.toString(), tr.toString()};
    }

    private static void rangeRow(StringBuffer rg, String key, LeafSyntax s) {
        StringBuffer en = new StringBuffer();
        for (java.util.Enumeration e = s.enums == null ? null : s.enums.keys(); e != null && e.hasMoreElements();) {
            String k = (String) e.nextElement();
            // Gives "up,1,down,2", the form that stored splits; the pair order follows the
            // Hashtable.
            en.append(en.length() == 0 ? "" : ",").append(k).append(',').append(s.enums.get(k));
        }
        rg.append(key).append('#').append(s.range == null ? "null" : s.range).append('#').append(en.length() == 0 ? "null" : en.toString()).append('$');
    }

    /** A text as a store field: never empty, without the field and row marks. */
    private static String text(String s) {
        // For example, "a#b" becomes "a b", and a blank or null text becomes "null".
        return s == null || s.trim().length() == 0 ? "null" : s.replace('#', ' ').replace('$', ' ');
    }

    /** Reads a module compiled by writeCompiled (a .cmi file). */
    MibModule(MibOperations ops, String fileName, java.io.DataInputStream in) throws IOException {
        this.ops = ops;
        this.fileName = fileName;
        cmiIn = in;
        name = in.readUTF();
        // Three sections follow, each with a count in front: types, nodes, then traps, in the
        // order writeCompiled writes them.
        for (int i = in.readInt(); i > 0; i--) {
            LeafSyntax t = readSyntax(in);
            types.put(t.name, t);
        }
        for (int i = in.readInt(); i > 0; i--) {
            int[] oid = new int[in.readInt()];
            for (int k = 0; k < oid.length; k++) oid[k] = in.readInt();
            MibNode n = ops.root;
            for (int k = 1; k < oid.length; k++) {
                MibNode c = n.child(oid[k]);
                n = c != null ? c : new MibNode(String.valueOf(oid[k]), n, oid[k]);
            }
            n.label = in.readUTF();
            // The five texts must be read in the order writeCompiled writes them: macro type,
            // access, status, description, augments.
            n.macroType = readNextDesc();
            n.access = readNextDesc();
            n.status = readNextDesc();
            n.description = readNextDesc();
            n.augments = readNextDesc();
            n.syntax = in.readBoolean() ? readSyntax(in) : null;
            // -1 means there is no INDEX clause, and 0 means an empty one.
            int ix = in.readInt();
            if (ix >= 0) {
                n.indexNames = new Vector();
                for (; ix > 0; ix--) n.indexNames.addElement(in.readUTF());
            }
            n.module = this;
            nodes.put(n.label, n);
            if ("NOTIFICATION-TYPE".equals(n.macroType)) notifications.put(n.label, n);
        }
        for (int i = in.readInt(); i > 0; i--) {
            MibTrap t = new MibTrap();
            t.readElements(in, this);
            traps.addElement(t);
        }
        // The stream is cleared so that the module does not hold it after loading.
        cmiIn = null;
    }

    /** Writes the module in compiled form: its types, its nodes with their OIDs, and its traps. */
    void writeCompiled(java.io.DataOutputStream d) throws IOException {
        d.writeUTF(name);
        d.writeInt(types.size());
        for (java.util.Enumeration e = types.elements(); e.hasMoreElements();) writeSyntax(d, (LeafSyntax) e.nextElement());
        Vector order = new Vector(nodes.values());
        // Nodes are written shortest OID first, which is the order the reader walks the tree.
        java.util.Collections.sort(order, (a, b) -> ((MibNode) a).oid.length - ((MibNode) b).oid.length);
        d.writeInt(order.size());
        for (int i = 0; i < order.size(); i++) {
            MibNode n = (MibNode) order.elementAt(i);
            d.writeInt(n.oid.length);
            for (int k = 0; k < n.oid.length; k++) d.writeInt(n.oid[k]);
            d.writeUTF(n.label);
            String[] texts = {n.macroType, n.access, n.status, n.description, n.augments};
            // A null text is written as empty and comes back as null, so an empty description also
            // reads back as null.
            for (int k = 0; k < texts.length; k++) d.writeUTF(texts[k] == null ? "" : texts[k]);
            d.writeBoolean(n.syntax != null);
            if (n.syntax != null) writeSyntax(d, n.syntax);
            d.writeInt(n.indexNames == null ? -1 : n.indexNames.size());
            for (int k = 0; n.indexNames != null && k < n.indexNames.size(); k++) d.writeUTF((String) n.indexNames.elementAt(k));
        }
        d.writeInt(traps.size());
        for (int i = 0; i < traps.size(); i++) {
            MibTrap t = (MibTrap) traps.elementAt(i);
            d.writeUTF(t.name);
            d.writeUTF(t.description == null ? "" : t.description);
            d.writeUTF(t.reference == null ? "" : t.reference);
            d.writeUTF(t.enterpriseString);
            d.writeInt(t.variables == null ? 0 : t.variables.size());
            for (int k = 0; t.variables != null && k < t.variables.size(); k++) d.writeUTF((String) t.variables.elementAt(k));
            d.writeInt(t.value);
            // Each trap ends with five empty texts to complete its layout.
            for (int k = 0; k < 5; k++) d.writeUTF("");
        }
    }

    private static void writeSyntax(java.io.DataOutputStream d, LeafSyntax s) throws IOException {
        d.writeUTF(s.name);
        d.writeUTF(s.equivname);
        d.writeByte(s.type);
        d.writeUTF(s.range == null ? "" : s.range);
        // -1 keeps a null enum table distinct from an empty one when readSyntax reads it back.
        d.writeInt(s.enums == null ? -1 : s.enums.size());
        for (java.util.Enumeration e = s.enums == null ? null : s.enums.keys(); e != null && e.hasMoreElements();) {
            String k = (String) e.nextElement();
            d.writeUTF(k);
            d.writeInt(((Integer) s.enums.get(k)).intValue());
        }
    }

    private static LeafSyntax readSyntax(java.io.DataInputStream in) throws IOException {
        LeafSyntax s = new LeafSyntax(in.readUTF(), in.readUTF(), in.readByte());
        String r = in.readUTF();
        s.range = r.length() == 0 ? null : r;
        int n = in.readInt();
        if (n >= 0) s.enums = new Hashtable();
        // For n == -1 the loop does not run and enums stays null.
        for (; n > 0; n--) s.enums.put(in.readUTF(), Integer.valueOf(in.readInt()));
        return s;
    }

    MibModule(MibOperations ops, String fileName) throws MibException, IOException {
        this.ops = ops;
        this.fileName = fileName;
        // ISO-8859-1 maps every byte to a character, so no input byte can fail to decode.
        toks = tokenize(new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.ISO_8859_1));
        parse();
        toks = null;
    }

    public String getName() { return name; }
    public String getFileName() { return fileName; }
    public MibNode getMibNode(String label) { return (MibNode) nodes.get(label); }
    /**
     * Unlike getMibNode, this also finds labels from earlier modules through ops.
     */
    public MibNode getMibNodeByName(String label) { return ops.resolve(this, label); }

    /** The node of this OID when this module defines it. */
    public MibNode getMibNode(com.adventnet.snmp.snmp2.SnmpOID oid) {
        MibNode n = oid == null ? null : ops.getMibNode(oid);
        // A node defined by another module is reported as null.
        return n != null && n.module == this ? n : null;
    }

    public com.adventnet.snmp.snmp2.SnmpOID getSnmpOID(String name) {
        return ops.getSnmpOID(name);
    }

    /** The next text of a compiled module stream; an empty text stands for none. */
    String readNextDesc() throws IOException {
        String s = cmiIn.readUTF();
        return s.length() == 0 ? null : s;
    }
    public Hashtable getNotificationTable() { return notifications; }
    public MibNode getMibNotification(String label) { return (MibNode) notifications.get(label); }
    public Vector getTraps() { return traps; }
    public String toString() { return name; }

    static Vector tokenize(String s) {
        Vector v = new Vector();
        int i = 0, n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) { i++; continue; }
            // A comment runs from "--" to the end of the line or to the next "--"; "a -- x -- b"
            // yields tokens a and b.
            if (c == '-' && i + 1 < n && s.charAt(i + 1) == '-') {
                int j = i + 2;
                while (j < n && s.charAt(j) != '\n' && !(s.charAt(j) == '-' && j + 1 < n && s.charAt(j + 1) == '-')) j++;
                i = (j < n && s.charAt(j) == '-') ? j + 2 : j;
                continue;
            }
            if (c == '"') {
                int j = s.indexOf('"', i + 1);
                if (j < 0) j = n;
                // A quoted string keeps its opening quote but not the closing one; valueAssignment
                // strips the quote off. An unterminated string runs to the end of the text.
                v.addElement(s.substring(i, j));
                i = j + 1;
                continue;
            }
            // The two-character symbols are checked before the one-character ones, so "::=" is not
            // split apart.
            if (s.startsWith("::=", i)) { v.addElement("::="); i += 3; continue; }
            if (s.startsWith("..", i)) { v.addElement(".."); i += 2; continue; }
            if ("{}(),;|[]".indexOf(c) >= 0) { v.addElement(String.valueOf(c)); i++; continue; }
            int j = i;
            // A word is made of letters, digits, '-' and '_', but it stops at "--"; "ifIndex--x"
            // gives "ifIndex".
            while (j < n && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '-' || s.charAt(j) == '_')
                && !(s.charAt(j) == '-' && j + 1 < n && s.charAt(j + 1) == '-')) j++;
            // Any other character becomes a token of its own, so the loop always moves forward.
            if (j == i) j++;
            v.addElement(s.substring(i, j));
            i = j;
        }
        return v;
    }

    /**
     * Past the end, peek returns "", so lookahead checks fail without throwing.
     */
    private String peek(int k) { return pos + k < toks.size() ? (String) toks.elementAt(pos + k) : ""; }
    private String next() { return (String) toks.elementAt(pos++); }

    private void expect(String t) throws MibException {
        String got = next();
        if (!got.equals(t)) throw new MibException("MIB " + fileName + ": expected " + t + " but found " + got);
    }

    /** Tokens up to the closing bracket of the one just read, brackets balanced. */
    private Vector group(String open, String close) {
        Vector v = new Vector();
        int depth = 1;
        while (pos < toks.size()) {
            String t = next();
            if (t.equals(open)) depth++;
            else if (t.equals(close) && --depth == 0) break;
            v.addElement(t);
        }
        return v;
    }

    private void parse() throws MibException {
        // The first token is taken as the module name; everything up to BEGIN (DEFINITIONS ::=) is
        // skipped.
        name = next();
        while (!peek(0).equals("BEGIN")) next();
        next();
        while (pos < toks.size() && !peek(0).equals("END")) {
            String t = peek(0);
            // Imported names are not recorded; they are found later through ops in the modules
            // loaded before this one.
            if (t.equals("IMPORTS") || t.equals("EXPORTS")) {
                while (!next().equals(";")) ;
            } else if (peek(1).equals("MACRO")) {
                while (!next().equals("END")) ;
            } else if (peek(1).equals("::=")) {
                typeAssignment();
            } else {
                valueAssignment();
            }
        }
    }

    /** Name ::= type, or Name ::= TEXTUAL-CONVENTION ... SYNTAX type. */
    private void typeAssignment() throws MibException {
        String tname = next();
        next();
        if (peek(0).equals("TEXTUAL-CONVENTION")) {
            while (!peek(0).equals("SYNTAX")) next();
            next();
        }
        LeafSyntax s = readType(tname);
        // SEQUENCE types give null and are not recorded.
        if (s != null) types.put(tname, s);
    }

    /** Reads a type; null for SEQUENCE and SEQUENCE OF. A named type takes the base of that name. */
    private LeafSyntax readType(String asName) throws MibException {
        boolean tagged = peek(0).equals("[");
        // A tag such as [APPLICATION 0] IMPLICIT is skipped, but tagged is remembered for the tag
        // fix at the end.
        if (tagged) { next(); group("[", "]"); if (peek(0).equals("IMPLICIT")) next(); }
        String t = next();
        LeafSyntax s;
        if (t.equals("SEQUENCE")) {
            // Consumes OF and the element type name.
            if (peek(0).equals("OF")) { next(); next(); }
            else { expect("{"); group("{", "}"); }
            return null;
        } else if (t.equals("OCTET") || t.equals("OBJECT") || t.equals("BIT")) {
            // The base type is two words, for example "OCTET STRING" or "OBJECT IDENTIFIER".
            String base = t + " " + next();
            s = new LeafSyntax(asName == null ? base : asName, base, ops.baseType(base));
        } else {
            LeafSyntax named = ops.findType(this, t);
            byte tag = named != null ? named.type : ops.baseType(t);
            s = new LeafSyntax(asName == null ? t : asName, named != null ? named.equivname : t, tag);
            // The new syntax inherits the named type's enums and range; a clause that follows
            // replaces them.
            if (named != null) { s.enums = named.enums; s.range = named.range; }
        }
        if (peek(0).equals("{")) {
            next();
            Vector v = group("{", "}");
            s.enums = new Hashtable();
            // Tokens "up ( 1 ) , down ( 2 )" give up=1 at i=0, then the loop moves on to i=5 and
            // gives down=2; commas are passed over.
            for (int i = 0; i + 3 < v.size() + 1; i++) {
                if (i + 2 < v.size() && v.elementAt(i + 1).equals("(")) {
                    s.enums.put(v.elementAt(i), Integer.valueOf((String) v.elementAt(i + 2)));
                    i += 3;
                }
            }
        } else if (peek(0).equals("(")) {
            next();
            Vector v = group("(", ")");
            StringBuffer r = new StringBuffer();
            // The tokens are joined without spaces; "(SIZE (0..255))" gives "SIZE(0..255)".
            for (int i = 0; i < v.size(); i++) r.append(v.elementAt(i));
            s.range = r.toString();
        }
        // An application-tagged type (IpAddress ::= [APPLICATION 0] ...) keeps the SNMP tag of its own name.
        if (tagged && asName != null) s.type = ops.baseType(asName);
        return s;
    }

    /** name MACRO clauses ::= { parent n } (or ::= n for a TRAP-TYPE). */
    private void valueAssignment() throws MibException {
        String label = next();
        String macro = next();
        // "OBJECT IDENTIFIER" is joined into one macro name.
        if (macro.equals("OBJECT") && peek(0).equals("IDENTIFIER")) { next(); macro = "OBJECT IDENTIFIER"; }
        // proto holds the clauses until the OID gives the real node.
        MibNode proto = new MibNode(label, null, 0);
        proto.macroType = macro;
        String enterprise = null;
        Vector objects = null;
        while (!peek(0).equals("::=")) {
            String c = next();
            if (c.equals("SYNTAX")) proto.syntax = readType(null);
            else if (c.equals("ACCESS") || c.equals("MAX-ACCESS")) proto.access = next();
            else if (c.equals("STATUS")) proto.status = next();
            else if (c.equals("DESCRIPTION")) proto.description = next().substring(1);
            else if (c.equals("INDEX")) { next(); proto.indexNames = names(group("{", "}")); }
            else if (c.equals("AUGMENTS")) { next(); proto.augments = (String) group("{", "}").elementAt(0); }
            else if (c.equals("ENTERPRISE")) enterprise = next();
            else if (c.equals("OBJECTS") || c.equals("VARIABLES")) { next(); objects = names(group("{", "}")); }
            else if (c.equals("{")) group("{", "}");
            else if (c.equals("(")) group("(", ")");
        }
        next();
        if (macro.equals("TRAP-TYPE")) {
            MibTrap t = new MibTrap();
            t.module = this;
            t.moduleName = name;
            t.name = label;
            t.enterpriseString = enterprise;
            // A TRAP-TYPE is assigned a plain number rather than an OID, and it gets no node.
            t.value = Integer.parseInt(next());
            t.description = proto.description;
            t.variables = objects;
            traps.addElement(t);
            return;
        }
        expect("{");
        Vector v = group("{", "}");
        // The first element names the parent, which must be in this module or in one loaded before
        // it.
        MibNode parent = ops.resolve(this, (String) v.elementAt(0));
        if (parent == null) throw new MibException("MIB " + fileName + ": unknown parent " + v.elementAt(0) + " of " + label);
        for (int i = 1; i < v.size() - 1; i++) {
            String t = (String) v.elementAt(i);
            int num;
            // Elements can be written "dod(6)" or "6"; requiring i + 3 < size keeps the last
            // element for the subid.
            if (i + 3 < v.size() && v.elementAt(i + 1).equals("(")) {
                num = Integer.parseInt((String) v.elementAt(i + 2));
                i += 3;
            } else num = Integer.parseInt(t);
            MibNode c = parent.child(num);
            parent = c != null ? c : new MibNode(t, parent, num);
        }
        // The last element must be a plain number, otherwise parseInt throws.
        int subid = Integer.parseInt((String) v.elementAt(v.size() - 1));
        MibNode node = parent.child(subid);
        // An existing node at this OID, such as a numeric placeholder, is reused; its label,
        // clauses and module are overwritten.
        if (node == null) node = new MibNode(label, parent, subid);
        node.label = label;
        node.macroType = macro;
        node.syntax = proto.syntax;
        node.access = proto.access;
        node.status = proto.status;
        node.description = proto.description;
        node.indexNames = proto.indexNames;
        node.augments = proto.augments;
        node.module = this;
        nodes.put(label, node);
        if (macro.equals("NOTIFICATION-TYPE")) notifications.put(label, node);
    }

    private static Vector names(Vector v) {
        Vector r = new Vector();
        for (int i = 0; i < v.size(); i++) {
            String t = (String) v.elementAt(i);
            if (!t.equals(",") && !t.equals("IMPLIED")) r.addElement(t);
        }
        return r;
    }
}
