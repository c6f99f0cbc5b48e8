/*
 * Stand-in for the host product's security helper, which no registry serves: random keys.
 */
package com.adventnet.me.itom.framework;

import java.security.SecureRandom;

public class ITOMSecurityUtil {
    private static final ITOMSecurityUtil INSTANCE = new ITOMSecurityUtil();
    private final SecureRandom random = new SecureRandom();

    public static ITOMSecurityUtil getInstance() { return INSTANCE; }

    /** 32 random hex characters. */
    public String getSecureRandomKey() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
