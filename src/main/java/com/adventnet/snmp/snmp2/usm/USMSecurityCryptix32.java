/*
 * Implements the USMSecurity encryption API with DES in CBC mode through the Cryptix 3.2
 * xjava.security.Cipher classes. Both directions use USMUtils to derive the DES key and a pre-IV
 * from key, then form the IV from the pre-IV and an 8-byte salt. encrypt generates a salt, writes
 * it into params, pads the data with PKCS#5 and writes the cipher text back into the caller's
 * buffer. decrypt takes the salt from sp and returns the plain text as a new array. A setup
 * failure makes decrypt return null but makes encrypt throw SnmpException.
 */
package com.adventnet.snmp.snmp2.usm;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.utils.SnmpUtils;

import cryptix.provider.key.RawSecretKey;

import java.security.KeyException;
import java.security.NoSuchAlgorithmException;

import xjava.security.Cipher;
import xjava.security.FeedbackCipher;

/**
 * USMSecurity implementation using the Cryptix 3.2 provider
 * (xjava.security.Cipher).
 */
class USMSecurityCryptix32 extends USMSecurity{

    /**
     * Decrypts encrData from offset to the end and returns that part as a new array. A null result
     * means the cipher, IV or key could not be set up; a debug-log line is also written when
     * USMUtils.isDebugLog(1) holds.
     */
    byte[] decrypt(byte[] encrData, int offset, byte[] key,
              byte[] sp, int engineBoots, int engineTime, int privProto)
    {
        boolean isDebug = USMUtils.isDebugLog(1);

        byte[] params = sp;

        byte[] decodeBytes = USMUtils.getCryptKey(key);

        byte[] preIV = USMUtils.getpreIV(key);

        // sp must hold the salt that the sender's encrypt wrote into its params; in CBC mode a
        // different IV corrupts the first decrypted block.
        byte[] IV = USMUtils.getIV(preIV, params);

       Cipher cipher = null;

        String algo = "DES/CBC";

        try {
            cipher = Cipher.getInstance(algo);
        }catch (NoSuchAlgorithmException e1){
    if (isDebug) USMUtils.debugLogging("decrypt",
    "USMUtils",new StringBuffer(SnmpUtils.getString("returning null.") + " : "
    ).append(e1.getMessage()).toString());
        return null;
        }
        catch (Throwable e3){
            if (isDebug) USMUtils.debugLogging("decrypt",
    "USMUtils",new StringBuffer(SnmpUtils.getString("returning null.") + " : "
    ).append(e3.getMessage()).toString());

            return null;
            } // Can be thrown when Cipher is
                                  // called with NO JCE installed

        if (cipher instanceof FeedbackCipher) {
            ((FeedbackCipher)cipher).setInitializationVector(IV);
        } else {
                if (isDebug) USMUtils.debugLogging("decrypt",
                "USMUtils",new StringBuffer(SnmpUtils.getString("returning null.")).append(" ").append(
                    SnmpUtils.getString("cipher not a instance of FeedBackCipher")).toString());
        return null;
        }

        RawSecretKey rawSecretKey = null;

        try {
            rawSecretKey = new RawSecretKey(algo,decodeBytes);
        }catch (NullPointerException e){
            if (isDebug) USMUtils.debugLogging("decrypt",
            "USMUtils",new StringBuffer(SnmpUtils.getString("returning null.")).append(" ").append(e.getMessage()).toString());
        return null;
        }

        try {
            cipher.initDecrypt(rawSecretKey);
        }catch (KeyException e){
            if (isDebug) USMUtils.debugLogging("decrypt",
    "USMUtils",new StringBuffer(SnmpUtils.getString("returning null.")).append(" ").append(e.getMessage()).toString());
        return null;
        }

        // Decrypts everything from offset to the end of encrData, so the encrypted part must be
        // the tail of the buffer.
        return cipher.crypt(encrData, offset,
                                    encrData.length-
                                    offset);
    } // end of decrypt

    /**
     * Encrypts dataToEncrypt from offset to the end and writes the cipher text back so that it
     * ends at the end of the buffer, then returns the index where it now starts. params must hold
     * at least 8 bytes, and its first 8 are overwritten with the salt the receiver needs to
     * rebuild the IV. A failure to get the cipher, build the key, set the IV or initialise the
     * cipher throws SnmpException.
     */
    int encrypt(byte[] dataToEncrypt, int offset, byte[] key, byte[] params,
             int engineBoots, int engineTime, int privProto) throws
        SnmpException
    {
        boolean isDebug = USMUtils.isDebugLog(1);

        byte[] decodeBytes = USMUtils.getCryptKey(key);

        byte[] preIV = USMUtils.getpreIV(key);

        byte[] salt = USMUtils.genSalt();

        System.arraycopy(salt, 0, params, 0, 8);

        byte[] IV = USMUtils.getIV(preIV, salt);

        String algo = "DES/CBC/PKCS#5";

        Cipher cipher =null;

        try {
            cipher = Cipher.getInstance(algo);
        }catch(NoSuchAlgorithmException e2)
        {
            String msg = new StringBuffer(SnmpUtils.getString("No Such Algorithm")
            ).append(new StringBuffer(" : ").append(algo).toString()
                ).append(new StringBuffer(" : ").append(
                e2.getMessage()).toString()).toString();
            throw new SnmpException(msg);
        } catch (Throwable t) {
//          In case no JCE is installed and still we trying to do
//          encryption
            String msg = t.toString();

            if (isDebug) USMUtils.debugLogging("encrypt","USMUtils",msg);

            // This path also prints through SnmpAPI.debugPrintHigh, whatever isDebug says.
            SnmpAPI.debugPrintHigh(msg);

            throw new SnmpException(msg);
        }
        RawSecretKey rawSecretKey = null;
        try {
            rawSecretKey = new RawSecretKey(algo,decodeBytes);
        }catch(NullPointerException nullE)
        {
            String msg = new StringBuffer(SnmpUtils.getString("Exception while generating RawSecretKey")
            ).append(new StringBuffer(" :  ").append(nullE.getMessage()).toString()).toString();

            if (isDebug) USMUtils.debugLogging("encrypt","USMUtils",msg);

            throw new SnmpException(msg);
        }
        if (cipher instanceof FeedbackCipher) {
            ((FeedbackCipher)cipher).setInitializationVector(IV);
        } else {
            String msg = SnmpUtils.getString("Cipher not an instance of FeedbackCipher");

            if (isDebug) USMUtils.debugLogging("encrypt","USMUtils",msg);

            throw new SnmpException(msg);
        }

        try {
            cipher.initEncrypt(rawSecretKey);
        }catch(KeyException e1)
        {
            String msg = new StringBuffer(SnmpUtils.getString("Key Exception while encrypting")
            ).append(new StringBuffer(" : ").append(e1.getMessage()).toString()).toString();

            if (isDebug) USMUtils.debugLogging("encrypt","USMUtils",msg);

            throw new SnmpException(msg);
        }

        byte[] cipherText = cipher.crypt(dataToEncrypt, offset,
                                         dataToEncrypt.length-offset
                                         );

        // the cipher text may be longer than the plain text because of
        // padding, so it is written back ending where the data ended
        int diff = (cipherText.length-
                (dataToEncrypt.length-offset));

        // Example: a 100-byte buffer with offset 60 holds 40 plain bytes, and PKCS#5 pads them to
        // 48. diff is then 8, the cipher text is copied to indexes 52 to 99, overwriting the 8
        // bytes before offset, and 52 is returned. The caller must leave at least diff bytes free
        // before offset.
        int returnVal = (offset - diff);

        System.arraycopy(cipherText, 0, dataToEncrypt,
                         returnVal, cipherText.length);

        return returnVal;
    } // end of encrypt
} // end of USMSecurityCryptix32
