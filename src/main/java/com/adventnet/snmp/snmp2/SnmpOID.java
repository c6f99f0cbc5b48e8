/*
 * Parses dotted text, or copies an int array, into the arc array value. The value is encoded with
 * tag 6 through ASNTypes, and each arc prints as an unsigned number. Equality and hashing compare
 * the arcs.
 */
package com.adventnet.snmp.snmp2;

import java.util.StringTokenizer;

/**
 * An OBJECT IDENTIFIER value. Text beginning with "." is absolute; other text is taken under the
 * mib-2 prefix .1.3.6.1.2.1 (so "1.1.0" is sysDescr.0). Text that is no dotted number leaves
 * value null.
 */
public class SnmpOID extends SnmpVar {
    static final String PREFIX = ".1.3.6.1.2.1";
    int[] value;

    SnmpOID() {
        Type = 6;
    }

    public SnmpOID(String oid) {
        Type = 6;
        if (oid == null) return;
        oid = oid.trim();
        // Relative text gets the mib-2 prefix, so "1.1.0" becomes ".1.3.6.1.2.1.1.1.0", which has
        // nine arcs.
        if (!oid.startsWith(".")) oid = PREFIX + "." + oid;
        StringTokenizer st = new StringTokenizer(oid, ".");
        int[] v = new int[st.countTokens()];
        try {
            for (int i = 0; i < v.length; i++) {
                long l = Long.parseLong(st.nextToken());
                // An arc outside the unsigned 32 bit range, or a token that is not a number,
                // leaves value null. Arcs above 2147483647 are stored as negative ints.
                if (l < 0 || l > 0xffffffffL) return;
                v[i] = (int) l;
            }
        } catch (NumberFormatException e) {
            return;
        }
        // Text with no tokens, such as ".", also leaves value null.
        if (v.length > 0) value = v;
    }

    public SnmpOID(int[] oid) {
        Type = 6;
        if (oid != null) value = oid.clone();
    }

    /**
     * Uses the array as is, without cloning, as decode_hdr does with the array the parser returns.
     */
    static SnmpOID newInstance(int[] oid) {
        SnmpOID o = new SnmpOID();
        o.value = oid;
        return o;
    }

    int encode(byte[] buf, int offset) {
        return ASNTypes.encodeOid(buf, offset, value, value.length, 6);
    }

    public int[] toIntArray() {
        return value == null ? null : value.clone();
    }

    public Object getVarObject() {
        return toValue();
    }

    public byte[] toBytes() {
        // The buffer has five bytes per arc plus 64 for the header. encode writes backwards from
        // the end and returns where it started, so the copy keeps only the written bytes.
        byte[] b = new byte[64 + 5 * value.length];
        int start = encode(b, b.length);
        byte[] r = new byte[b.length - start];
        System.arraycopy(b, start, r, 0, r.length);
        return r;
    }

    public String toString() {
        if (value == null) return null;
        StringBuffer sb = new StringBuffer();
        // The mask prints an arc stored as a negative int as its unsigned value, so -1 prints as
        // 4294967295.
        for (int i = 0; i < value.length; i++) sb.append('.').append(value[i] & 0xffffffffL);
        return sb.toString();
    }

    public String toTagString() {
        return "Object ID: " + toString();
    }

    public Object toValue() {
        return value == null ? null : toIntArray();
    }

    public boolean equals(Object o) {
        return o instanceof SnmpOID && java.util.Arrays.equals(value, ((SnmpOID) o).value);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(value);
    }
}
