/*
 * Stand-in for the maker's authentication framework, which no registry serves. Its string
 * encryption is the maker's own and is not reproduced here, so every call is refused.
 */
package com.adventnet.authentication.util;

public final class AuthUtil {
    private AuthUtil() {
    }

    public static String encryptString(String value) {
        throw new UnsupportedOperationException("the maker's authentication framework is not available");
    }

    public static String decryptString(String value) {
        throw new UnsupportedOperationException("the maker's authentication framework is not available");
    }
}
