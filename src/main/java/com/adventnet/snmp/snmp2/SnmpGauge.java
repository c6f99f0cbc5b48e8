package com.adventnet.snmp.snmp2;

/** The Gauge32 type: a non-negative 32 bit value that latches at its maximum. */
public class SnmpGauge extends SnmpUnsignedInt {
    public SnmpGauge(long value) {
        super(value);
        Type = 66;
    }

    public String toTagString() {
        return "Gauge: " + value;
    }
}
