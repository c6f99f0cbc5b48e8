/*
 * Encrypts and decrypts byte arrays with AES under a key that is fetched on each call from the
 * external auth entry opm/encryptionKey. Both methods build their key through generateKey, so
 * output of one is input for the other. Any failure, including an absent key or a key of the wrong
 * length, is printed and returned as null.
 */
package com.me.opmanager.itomee.fw;

import com.adventnet.me.itom.framework.ITOMSecurityUtil;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EEFrameworkUtil {

    public static byte[] encryptDataObject(byte[] result)
    {
        try
        {
            Key key;
            key = generateKey();
            String ALGO = "AES";
            // Plain "AES" leaves the cipher mode and padding to the provider's default, and
            // decryptDataObject must request the same transformation.
            Cipher cipher = Cipher.getInstance(ALGO);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte []outputBytes = cipher.doFinal(result);

            return outputBytes;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    private static Key generateKey() {
        String decryptedKey = ITOMSecurityUtil.getInstance().getExternalAuthKey("opm", "encryptionKey");
        String ALGO = "AES";
        // The key string's bytes in the platform default charset become the raw key, so their
        // count must be 16, 24 or 32, or init throws.
        byte[] keyValue = decryptedKey.getBytes();
        return new SecretKeySpec(keyValue, ALGO);
    }

    public static byte[] decryptDataObject(byte[] result) {
        try
        {
            Key key = generateKey();
            String ALGO = "AES";
            Cipher c = Cipher.getInstance(ALGO);
            c.init(Cipher.DECRYPT_MODE, key);
            return c.doFinal(result);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
