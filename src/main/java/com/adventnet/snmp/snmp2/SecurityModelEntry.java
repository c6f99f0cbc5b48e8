package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/**
 * One principal of a security model (a USM user, a community): it secures the v3 messages sent
 * for it and checks the ones received, through these steps of Snmp3Message.
 */
public abstract class SecurityModelEntry implements Serializable {
    public abstract Object getKey();

    public abstract byte getSecurityLevel();

    /** Encrypts the data from offset in place; returns where the result starts. */
    public abstract int encrypt(byte[] data, int offset, byte[] key, int privProtocol, byte[] iv) throws SnmpException;

    /** Decrypts the data from offset; returns the plain text. */
    public abstract byte[] decrypt(byte[] data, int offset, byte[] key, int privProtocol, byte[] iv);

    /** Writes the security parameters (encrypting the scoped PDU first when needed). */
    public abstract boolean encodeMsgSecurityParams(Snmp3Message m, SnmpAPI api, ASN1Parser p) throws SnmpException;

    /** Finishes the encoded message (signs it). */
    public abstract void processEncodedMsg(Snmp3Message m, ASN1Parser p);

    /** Reads what follows the security parameters up to the scoped PDU (decrypting it when needed). */
    public abstract void decodeMsgSecurityParams(Snmp3Message m, SnmpSession s, ASN1Parser p) throws SnmpException;

    /** 1 when the received message is authentic for this principal, -1 when not. */
    public abstract int authenticateReceivedMessage(Snmp3Message m, SnmpSession s);

    public abstract void authenticateMessageToSend(Snmp3Message m, SnmpSession s);

    public abstract void init(SnmpSession s, ProtocolOptions p) throws SnmpException;
}
