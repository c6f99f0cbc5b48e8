// Stand-in for the host's attachment security (password-protected mailed reports): the host
// setting, off unless the system property attachment.security is true.
package com.adventnet.me.opmanager.server.util;

public class AttachmentSecurityUtil {
    public static boolean isEnabled = Boolean.getBoolean("attachment.security");
}
