/*
 * Stand-in for the maker's crypto library, which no registry serves. Its encodings are the
 * maker's own and are not reproduced here, so every call is refused.
 */
package com.zoho.framework.utils.crypto;

public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static String decrypt(String value, int mode) {
        throw new UnsupportedOperationException("the maker's crypto library is not available");
    }

    public static String encrypt(String value, int mode) {
        throw new UnsupportedOperationException("the maker's crypto library is not available");
    }
}
