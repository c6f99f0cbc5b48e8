/*
 * Groups a transport packet with its session and PDU as one value.
 */
package com.adventnet.snmp.snmp2;

class PacketArgs
{
    SnmpTransportPacket packet;
    SnmpSession session;
    SnmpPDU pdu;

    public PacketArgs(SnmpTransportPacket packet, SnmpSession session, SnmpPDU pdu)
    {
	this.packet=packet;
	this.session=session;
	this.pdu=pdu;
    }
}
