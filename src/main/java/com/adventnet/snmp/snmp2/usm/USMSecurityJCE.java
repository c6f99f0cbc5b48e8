/*
 * Encrypts and decrypts a USM scoped PDU in place through a JCE cipher built by cipher(): protocol
 * 50 gets DES in CBC mode, and any other value gets AES in CFB mode. For one message, encrypt and
 * decrypt must be given the same key, salt, boots and time.
 */
package com.adventnet.snmp.snmp2.usm;

import com.adventnet.snmp.snmp2.SnmpException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * USM privacy through the JCE: CBC-DES (50, RFC 3414: IV = pre-IV xor salt, data zero-padded to
 * blocks) and CFB-AES (49 128 bit, 48 192, 47/46 256; RFC 3826: IV = boots, time, salt). The
 * three ints come in the order USMUtils passes them: protocol, boots, time.
 */
class USMSecurityJCE extends USMSecurity {
    byte[] decrypt(byte[] data, int offset, byte[] key, byte[] salt, int privProto, int boots, int time) {
        try {
            Cipher c = cipher(Cipher.DECRYPT_MODE, key, salt, privProto, boots, time);
            int len = data.length - offset;
            // DES without padding accepts only whole 8-byte blocks, so bytes past the last full
            // block are dropped: 21 bytes decrypt as 16. Any exception is logged and null is
            // returned.
            if (privProto == 50) len -= len % 8;
            return c.doFinal(data, offset, len);
        } catch (Exception e) {
            USMUtils.debugLogging("decrypt", "USMSecurityJCE", e.toString());
            return null;
        }
    }

    int encrypt(byte[] data, int offset, byte[] key, byte[] salt, int privProto, int boots, int time) throws SnmpException {
        byte[] s = USMUtils.genSalt();
        // For DES, the first four salt bytes become the engine boots and the last four keep
        // genSalt's bytes. The 8-byte salt goes into the caller's array, which must hold at least
        // 8 bytes.
        if (privProto == 50) System.arraycopy(USMUtils.getbyteArray(boots), 0, s, 0, 4);
        System.arraycopy(s, 0, salt, 0, 8);
        try {
            // DES input is zero-padded to whole blocks: 13 bytes get (8 - 5) % 8 = 3 zeros, and 16
            // bytes get none. The ciphertext is placed so that it ends at the array's end. For
            // example, 13 bytes at offset 20 of a 33-byte array give 16 bytes written from index
            // 17, and 17 is returned.
            byte[] plain = new byte[data.length - offset + (privProto == 50 ? (8 - (data.length - offset) % 8) % 8 : 0)];
            System.arraycopy(data, offset, plain, 0, data.length - offset);
            byte[] ct = cipher(Cipher.ENCRYPT_MODE, key, salt, privProto, boots, time).doFinal(plain);
            int start = data.length - ct.length;
            System.arraycopy(ct, 0, data, start, ct.length);
            return start;
        } catch (Exception e) {
            throw new SnmpException("Encryption failed: " + e);
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] salt, int privProto, int boots, int time) throws Exception {
        if (privProto == 50) {
            Cipher c = Cipher.getInstance("DES/CBC/NoPadding");
            c.init(mode, new SecretKeySpec(USMUtils.getCryptKey(key), "DES"), new IvParameterSpec(USMUtils.getIV(USMUtils.getpreIV(key), salt)));
            return c;
        }
        Cipher c = Cipher.getInstance("AES/CFB/NoPadding");
        // AES uses the localized key as given, so its length sets the AES key size.
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(USMUtils.getIVForAES(USMUtils.getbyteArray(boots), USMUtils.getbyteArray(time), salt)));
        return c;
    }
}
