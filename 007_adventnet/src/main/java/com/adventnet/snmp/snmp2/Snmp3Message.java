package com.adventnet.snmp.snmp2;

/** An SNMPv3 message: header, USM security parameters and scoped PDU. */
public class Snmp3Message extends SnmpMessage {
    int msgID, msgMaxSize = 65507;
    byte msgFlags;

    Snmp3Message(SnmpPDU pdu) {
        super(pdu);
        msgVersion = 3;
    }

    Snmp3Message(byte[] data, SnmpSession session) throws SnmpException {
        throw new SnmpException("SNMPv3 is not handled yet");
    }

    static boolean isV3(byte[] data) {
        ASN1Parser p = new ASN1Parser(data);
        try {
            return p.isMessageSequence() && p.decodeLength() >= 0 && p.isInteger() && p.decodeInteger() == 3;
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    static boolean retryAfterReport(SnmpSession session, SnmpPDU request, SnmpPDU report) {
        return false;
    }

    public int getMsgID() { return msgID; }
    public void setMsgID(int id) { msgID = id; }
    public byte getMsgFlags() { return msgFlags; }
    public void setMsgFlags(byte flags) { msgFlags = flags; }
}
