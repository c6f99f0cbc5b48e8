package com.adventnet.snmp.snmp2;

/** Raised by the SNMP library for encoding, decoding, transport and argument errors. */
public class SnmpException extends Exception {
    public SnmpException() {
    }

    public SnmpException(String msg) {
        super(msg);
    }
}
