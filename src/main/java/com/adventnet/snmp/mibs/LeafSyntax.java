package com.adventnet.snmp.mibs;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpIpAddress;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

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

    /**
     * The values of the index columns that an instance part (".10.0.0.1") holds: an integer
     * takes one number, an IpAddress four, a string or OID its length and then its numbers
     * (the last index all that is left); null when the instance does not fit.
     */
    public Vector decodeInstanceString(String instance, Vector indexNodes) {
        Vector vals = new Vector();
        StringTokenizer st = new StringTokenizer(instance == null ? "" : instance, ".");
        int[] sub = new int[st.countTokens()];
        try {
            for (int i = 0; i < sub.length; i++) sub[i] = (int) Long.parseLong(st.nextToken());
        } catch (NumberFormatException e) {
            return null;
        }
        int p = 0;
        try {
            for (int i = 0; i < indexNodes.size(); i++) {
                LeafSyntax s = ((MibNode) indexNodes.elementAt(i)).getSyntax();
                boolean last = i == indexNodes.size() - 1;
                byte t = s == null ? SnmpAPI.INTEGER : s.type;
                if (t == SnmpAPI.IPADDRESS) {
                    vals.addElement(new SnmpIpAddress(sub[p] + "." + sub[p + 1] + "." + sub[p + 2] + "." + sub[p + 3]));
                    p += 4;
                } else if (t == SnmpAPI.STRING || t == SnmpAPI.OBJID || t == SnmpAPI.OPAQUE || t == SnmpAPI.BITSTRING) {
                    int n = last && sub.length - p - 1 != sub[p] ? sub.length - p : sub[p++];
                    if (t == SnmpAPI.OBJID) {
                        int[] o = new int[n];
                        System.arraycopy(sub, p, o, 0, n);
                        vals.addElement(new SnmpOID(o));
                    } else {
                        byte[] b = new byte[n];
                        for (int k = 0; k < n; k++) b[k] = (byte) sub[p + k];
                        vals.addElement(new SnmpString(b));
                    }
                    p += n;
                } else {
                    vals.addElement(SnmpVar.createVariable(String.valueOf(sub[p++] & 0xffffffffL), t));
                }
            }
        } catch (Exception e) {
            return null;
        }
        return p == sub.length ? vals : null;
    }

    /** Makes a value of this syntax from text; an enumerated INTEGER also takes its labels. */
    public SnmpVar createVariable(String value) throws SnmpException {
        if (enums != null && enums.get(value) != null) value = enums.get(value).toString();
        return SnmpVar.createVariable(value, type);
    }
}
