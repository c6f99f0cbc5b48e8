/*
 * Keeps an NSAP address as raw octets that encode under tag 69 in place of the plain octet string
 * tag.
 */
package com.adventnet.snmp.snmp2;

/** The NsapAddress type: an octet string under tag 0x45. */
public class SnmpNsap extends SnmpString {
    SnmpNsap() {
        Type = 69;
    }

    public SnmpNsap(String value) {
        super(value);
        Type = 69;
    }

    /**
     * Wraps the given bytes without copying them, for building a value straight from decoded data.
     */
    static SnmpVar newInstance(byte[] bs) {
        SnmpNsap s = new SnmpNsap();
        s.byteValue = bs;
        return s;
    }

    int encode(byte[] buf, int off) {
        return ASNTypes.encodeOctets(buf, off, byteValue, 0, byteValue.length, 69);
    }

    public String toTagString() {
        return "NSAP: " + toByteString();
    }
}
