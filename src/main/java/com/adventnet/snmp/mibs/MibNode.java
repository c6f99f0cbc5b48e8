package com.adventnet.snmp.mibs;

import com.adventnet.snmp.snmp2.SnmpOID;

import java.io.Serializable;
import java.util.Vector;

/** One node of the MIB tree: its label, number, place, and for an OBJECT-TYPE its definition. */
public class MibNode implements Serializable {
    String label, macroType, description, status, access;
    int subid;
    int[] oid;
    MibNode parent;
    Vector children = new Vector();
    LeafSyntax syntax;
    Vector indexNames;
    String augments;
    MibModule module;

    /** Access codes of getAccess(). */
    public static final int READ_ONLY = 0xAAAA, READ_WRITE = 0xAABA, READ_CREATE = 0xAABC, WRITE_ONLY = 0xAAAB,
        NOT_ACCESSIBLE = 0, ACCESSIBLE_FOR_NOTIFY = 1;

    MibNode(String label, MibNode parent, int subid) {
        this.label = label;
        this.parent = parent;
        this.subid = subid;
        if (parent == null) {
            oid = new int[] {subid};
        } else {
            oid = new int[parent.oid.length + 1];
            System.arraycopy(parent.oid, 0, oid, 0, parent.oid.length);
            oid[parent.oid.length] = subid;
            parent.children.addElement(this);
        }
    }

    MibNode child(int subid) {
        for (int i = 0; i < children.size(); i++) {
            MibNode c = (MibNode) children.elementAt(i);
            if (c.subid == subid) return c;
        }
        return null;
    }

    public String getLabel() { return label; }
    public MibNode getParent() { return parent; }
    public Vector getChildList() { return children; }
    public LeafSyntax getSyntax() { return syntax; }
    public String getDescription() { return description; }
    public String getStatus() { return status; }
    public String getMacroType() { return macroType; }
    public String getNodeAccessStr() { return access; }
    public Vector getIndexNames() { return indexNames; }
    public String getAugments() { return augments; }
    public int[] getOID() { return oid.clone(); }
    public SnmpOID getSnmpOID() { return new SnmpOID(oid); }

    public String getNumberedOIDString() {
        return new SnmpOID(oid).toString();
    }

    /** The labels from the root, dot separated, as .iso.org.dod... */
    public String getOIDString() {
        return (parent == null ? "" : parent.getOIDString()) + "." + label;
    }

    public int getAccess() {
        if (access == null) return NOT_ACCESSIBLE;
        if (access.equals("read-only")) return READ_ONLY;
        if (access.equals("read-write")) return READ_WRITE;
        if (access.equals("read-create")) return READ_CREATE;
        if (access.equals("write-only")) return WRITE_ONLY;
        if (access.equals("accessible-for-notify")) return ACCESSIBLE_FOR_NOTIFY;
        return NOT_ACCESSIBLE;
    }

    /** The table entry this node is (or is a column of), else null. */
    MibNode entry() {
        return isTableEntry() ? this : parent != null && parent.isTableEntry() ? parent : null;
    }

    /** The index column nodes of the table this node is the entry or a column of (an AUGMENTS entry takes its base's). */
    public Vector getIndexes(MibOperations ops) {
        Vector v = new Vector();
        MibNode e = entry();
        if (e != null && e.indexNames == null && e.augments != null) e = ops.getMibNode(e.augments);
        if (e == null || e.indexNames == null) return v;
        for (int i = 0; i < e.indexNames.size(); i++) {
            MibNode n = ops.getMibNode((String) e.indexNames.elementAt(i));
            if (n != null) v.addElement(n);
        }
        return v;
    }

    /** The index names of this entry that are not its own columns. */
    public Vector getExternalIndices() {
        Vector v = new Vector();
        if (indexNames == null) return v;
        for (int i = 0; i < indexNames.size(); i++) {
            String n = (String) indexNames.elementAt(i);
            boolean own = false;
            for (int j = 0; j < children.size(); j++) own |= ((MibNode) children.elementAt(j)).label.equals(n);
            if (!own) v.addElement(n);
        }
        return v;
    }

    /** Whether this column is an index of its table. */
    public boolean isIndex() {
        MibNode e = entry();
        return e != null && e != this && e.indexNames != null && e.indexNames.contains(label);
    }

    /** Whether the node comes from no loaded module (one of the well-known roots). */
    public boolean isImportedNode() {
        return module == null;
    }

    public boolean isWriteable() {
        return access != null && (access.startsWith("read-write") || access.startsWith("read-create") || access.startsWith("write"));
    }

    /** A table: an OBJECT-TYPE whose SYNTAX is SEQUENCE OF. */
    public boolean isTable() {
        return syntax == null && macroType != null && children.size() == 1 && ((MibNode) children.elementAt(0)).isTableEntry();
    }

    public boolean isTableEntry() {
        return indexNames != null || augments != null;
    }

    public boolean isTableColumn() {
        return parent != null && parent.isTableEntry();
    }

    /** The columns of a table (or of its entry), in their order. */
    public Vector getTableItems() {
        MibNode entry = isTable() ? (MibNode) children.elementAt(0) : this;
        Vector v = new Vector();
        for (int i = 0; i < entry.children.size(); i++) v.addElement(((MibNode) entry.children.elementAt(i)).label);
        return v;
    }

    public String toString() { return label; }
}
