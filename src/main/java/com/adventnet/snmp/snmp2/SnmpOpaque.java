package com.adventnet.snmp.snmp2;

/** The Opaque type: BER bytes carried as an octet string under tag 0x44. */
public class SnmpOpaque extends SnmpString {
    SnmpOpaque() {
        Type = 68;
    }

    public SnmpOpaque(String value) {
        super(value);
        Type = 68;
    }

    static SnmpVar newInstance(byte[] bs) {
        SnmpOpaque s = new SnmpOpaque();
        s.byteValue = bs;
        return s;
    }

    int encode(byte[] buf, int off) {
        return ASNTypes.encodeOctets(buf, off, byteValue, 0, byteValue.length, 68);
    }

    public String toTagString() {
        return "Opaque: " + toByteString();
    }
}
