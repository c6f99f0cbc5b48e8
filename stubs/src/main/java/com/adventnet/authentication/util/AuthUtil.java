/*
 * Stand-in for the maker's authentication framework, which no registry serves: the credential of
 * the user on this thread. Its string encryption is the maker's own and is not reproduced here, so
 * those calls are refused.
 */
package com.adventnet.authentication.util;

import com.adventnet.authentication.Credential;

public final class AuthUtil {
    private static final ThreadLocal<Credential> CREDENTIAL = new ThreadLocal<Credential>();

    private AuthUtil() {
    }

    public static Credential getUserCredential() { return CREDENTIAL.get(); }

    public static void setUserCredential(Credential credential) { CREDENTIAL.set(credential); }

    public static String encryptString(String value) {
        throw new UnsupportedOperationException("the maker's authentication framework is not available");
    }

    public static String decryptString(String value) {
        throw new UnsupportedOperationException("the maker's authentication framework is not available");
    }
}
