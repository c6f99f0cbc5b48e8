package com.adventnet.snmp.snmp2;

/**
 * The NULL value, also standing for the v2 exceptions noSuchObject (0x80), noSuchInstance (0x81)
 * and endOfMibView (0x82), whose tag is kept as the error value.
 */
public class SnmpNull extends SnmpVar {
    public SnmpNull() {
        Type = 5;
    }

    public SnmpNull(byte errorTag) {
        Type = 5;
        varbindErrorVal = errorTag;
    }

    int encode(byte[] buf, int offset) {
        return ASNTypes.encodeNull(buf, offset, varbindErrorVal == 0 ? 5 : varbindErrorVal);
    }

    public Object getVarObject() {
        return null;
    }

    public byte[] toBytes() {
        return new byte[0];
    }

    public String toString() {
        switch (varbindErrorVal) {
            case -128: return "noSuchObject";
            case -127: return "noSuchInstance";
            case -126: return "endOfMibView";
            default: return "NULL";
        }
    }

    public String toTagString() {
        return "NULL: " + toString();
    }

    public Object toValue() {
        return null;
    }
}
