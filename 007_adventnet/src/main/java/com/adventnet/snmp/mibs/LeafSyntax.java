package com.adventnet.snmp.mibs;

import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpVar;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The SYNTAX of a MIB object: its name as written (a type or textual convention), the base ASN.1
 * type it comes down to, the SNMP tag of that type, and the labels of an enumerated INTEGER.
 */
public class LeafSyntax implements Serializable {
    String name, equivname;
    byte type;
    Hashtable enums;
    String range;

    LeafSyntax(String name, String equivname, byte type) {
        this.name = name;
        this.equivname = equivname;
        this.type = type;
    }

    public String getName() { return name; }
    public String getEquivname() { return equivname; }
    public byte getType() { return type; }
    public boolean isEnumerated() { return enums != null; }
    public String toString() { return name; }

    /** The label of an enumerated value, or null. */
    String enumLabel(long value) {
        if (enums == null) return null;
        for (Enumeration e = enums.keys(); e.hasMoreElements();) {
            String k = (String) e.nextElement();
            if (((Integer) enums.get(k)).longValue() == value) return k;
        }
        return null;
    }

    /** Makes a value of this syntax from text; an enumerated INTEGER also takes its labels. */
    public SnmpVar createVariable(String value) throws SnmpException {
        if (enums != null && enums.get(value) != null) value = enums.get(value).toString();
        return SnmpVar.createVariable(value, type);
    }
}
