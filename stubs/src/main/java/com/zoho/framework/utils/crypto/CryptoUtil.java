/*
 * Stand-in for the maker's crypto library, which no registry serves. Its encodings are the
 * maker's own and are not reproduced: both calls hand on to the authentication stand-in's string
 * encryption (AuthUtil), whatever the mode, so what the program encrypts it decrypts.
 */
package com.zoho.framework.utils.crypto;

import com.adventnet.authentication.util.AuthUtil;

public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static String decrypt(String value, int mode) {
        return AuthUtil.decryptString(value);
    }

    public static String encrypt(String value, int mode) {
        return AuthUtil.encryptString(value);
    }
}
