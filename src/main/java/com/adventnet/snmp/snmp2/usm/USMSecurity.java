package com.adventnet.snmp.snmp2.usm;

import com.adventnet.snmp.snmp2.SnmpException;

/**
 * Class definition for the USM encryption/decryption API.
 */
abstract class USMSecurity
{

    /**
     * Abstract method decrypts the encrypted data.
     */
    abstract byte[] decrypt(byte[] encrData, int offset, byte[] key,
                            byte[] sp, int engineBoots, int engineTime,
                            int privProto);

    /**
     * Abstract method for encrypting the data.
     */
    abstract int encrypt(byte[] encrData, int offset, byte[] key, byte[] sp,
                         int engineBoots, int engineTime, int privProto)
        throws SnmpException;
}
