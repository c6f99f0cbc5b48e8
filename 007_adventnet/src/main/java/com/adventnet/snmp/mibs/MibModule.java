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
    Hashtable nodes = new Hashtable();
    Hashtable types = new Hashtable();
    Hashtable notifications = new Hashtable();
    Vector traps = new Vector();
    transient MibOperations ops;
    transient java.io.DataInputStream cmiIn;

    private transient Vector toks;
    private transient int pos;

    MibModule(MibOperations ops, String fileName) throws MibException, IOException {
        this.ops = ops;
        this.fileName = fileName;
        toks = tokenize(new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.ISO_8859_1));
        parse();
        toks = null;
    }

    public String getName() { return name; }
    public String getFileName() { return fileName; }
    public MibNode getMibNode(String label) { return (MibNode) nodes.get(label); }
    public MibNode getMibNodeByName(String label) { return ops.resolve(this, label); }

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
            if (c == '-' && i + 1 < n && s.charAt(i + 1) == '-') {
                int j = i + 2;
                while (j < n && s.charAt(j) != '\n' && !(s.charAt(j) == '-' && j + 1 < n && s.charAt(j + 1) == '-')) j++;
                i = (j < n && s.charAt(j) == '-') ? j + 2 : j;
                continue;
            }
            if (c == '"') {
                int j = s.indexOf('"', i + 1);
                if (j < 0) j = n;
                v.addElement(s.substring(i, j));
                i = j + 1;
                continue;
            }
            if (s.startsWith("::=", i)) { v.addElement("::="); i += 3; continue; }
            if (s.startsWith("..", i)) { v.addElement(".."); i += 2; continue; }
            if ("{}(),;|[]".indexOf(c) >= 0) { v.addElement(String.valueOf(c)); i++; continue; }
            int j = i;
            while (j < n && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '-' || s.charAt(j) == '_')
                && !(s.charAt(j) == '-' && j + 1 < n && s.charAt(j + 1) == '-')) j++;
            if (j == i) j++;
            v.addElement(s.substring(i, j));
            i = j;
        }
        return v;
    }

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
        name = next();
        while (!peek(0).equals("BEGIN")) next();
        next();
        while (pos < toks.size() && !peek(0).equals("END")) {
            String t = peek(0);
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
        if (s != null) types.put(tname, s);
    }

    /** Reads a type; null for SEQUENCE and SEQUENCE OF. A named type takes the base of that name. */
    private LeafSyntax readType(String asName) throws MibException {
        if (peek(0).equals("[")) { group("[", "]"); if (peek(0).equals("IMPLICIT")) next(); }
        String t = next();
        LeafSyntax s;
        if (t.equals("SEQUENCE")) {
            if (peek(0).equals("OF")) { next(); next(); }
            else { expect("{"); group("{", "}"); }
            return null;
        } else if (t.equals("OCTET") || t.equals("OBJECT") || t.equals("BIT")) {
            String base = t + " " + next();
            s = new LeafSyntax(asName == null ? base : asName, base, ops.baseType(base));
        } else {
            LeafSyntax named = ops.findType(this, t);
            byte tag = named != null ? named.type : ops.baseType(t);
            s = new LeafSyntax(asName == null ? t : asName, named != null ? named.equivname : t, tag);
            if (named != null) { s.enums = named.enums; s.range = named.range; }
        }
        if (peek(0).equals("{")) {
            next();
            Vector v = group("{", "}");
            s.enums = new Hashtable();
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
            for (int i = 0; i < v.size(); i++) r.append(v.elementAt(i));
            s.range = r.toString();
        }
        return s;
    }

    /** name MACRO clauses ::= { parent n } (or ::= n for a TRAP-TYPE). */
    private void valueAssignment() throws MibException {
        String label = next();
        String macro = next();
        if (macro.equals("OBJECT") && peek(0).equals("IDENTIFIER")) { next(); macro = "OBJECT IDENTIFIER"; }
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
            t.value = Integer.parseInt(next());
            t.description = proto.description;
            t.variables = objects;
            traps.addElement(t);
            return;
        }
        expect("{");
        Vector v = group("{", "}");
        MibNode parent = ops.resolve(this, (String) v.elementAt(0));
        if (parent == null) throw new MibException("MIB " + fileName + ": unknown parent " + v.elementAt(0) + " of " + label);
        for (int i = 1; i < v.size() - 1; i++) {
            String t = (String) v.elementAt(i);
            int num;
            if (i + 3 < v.size() && v.elementAt(i + 1).equals("(")) {
                num = Integer.parseInt((String) v.elementAt(i + 2));
                i += 3;
            } else num = Integer.parseInt(t);
            MibNode c = parent.child(num);
            parent = c != null ? c : new MibNode(t, parent, num);
        }
        int subid = Integer.parseInt((String) v.elementAt(v.size() - 1));
        MibNode node = parent.child(subid);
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
