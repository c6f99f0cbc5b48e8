/*
 * Stand-in for the host product's attachment security (AttachmentSecurityUtil): whether exported
 * and mailed reports are password protected, from the system property attachment.security (off
 * when unset); the password is attachment.security.password.
 */
package com.adventnet.me.opmanager.server.util;

public class AttachmentSecurityUtil {

    public static boolean isEnabled = Boolean.getBoolean("attachment.security");

    static String password() {
        return System.getProperty("attachment.security.password", "");
    }
}
