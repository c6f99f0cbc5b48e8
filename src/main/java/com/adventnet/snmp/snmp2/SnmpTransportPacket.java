/*
 * Pairs raw bytes with the protocol options that go with them, as the single argument to a
 * transport provider's read and write. Both fields start null with the no-argument constructor,
 * and the array is stored and returned as given, without copying.
 */
package com.adventnet.snmp.snmp2;

public class SnmpTransportPacket {
    ProtocolOptions protocolOptions = null;
    byte[]       protocolData = null;

    public SnmpTransportPacket() {
    }

    public SnmpTransportPacket(ProtocolOptions protocolOptions, byte[] protocolData) {
        this.protocolOptions = protocolOptions;
        this.protocolData = protocolData;
    }

    public byte[]    getProtocolData() {
        return protocolData;
    }

    public ProtocolOptions getProtocolOptions() {
        return protocolOptions;
    }

    public void setProtocolData(byte[] protocolData) {
        this.protocolData = protocolData;
    }

    public void setProtocolOptions(ProtocolOptions protocolOptions) {
        this.protocolOptions = protocolOptions;
    }

}
