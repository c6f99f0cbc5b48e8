/* Stand-in for the maker's authentication framework: the credential of the user on this thread. */
package com.adventnet.authentication.util;

import com.adventnet.authentication.Credential;

public final class AuthUtil {
    private static final ThreadLocal<Credential> CREDENTIAL = new ThreadLocal<Credential>();

    private AuthUtil() {
    }

    public static Credential getUserCredential() { return CREDENTIAL.get(); }

    public static void setUserCredential(Credential credential) { CREDENTIAL.set(credential); }
}
