package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/**
 * One principal of a security model (a USM user, a community): it secures the v3 messages sent
 * for it and checks the ones received.
 */
public abstract class SecurityModelEntry implements Serializable {
    public abstract Object getKey();

    /** Encrypts the scoped PDU that starts at offset of data in place; returns where the result starts. */
    public abstract int encrypt(byte[] data, int offset, byte[] key, int privProtocol, byte[] iv) throws SnmpException;

    /** Decrypts the data from offset; returns the plain scoped PDU. */
    public abstract byte[] decrypt(byte[] data, int offset, byte[] key, int privProtocol, byte[] iv);
}
