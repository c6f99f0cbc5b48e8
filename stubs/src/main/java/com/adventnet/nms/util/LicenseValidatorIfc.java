/*
 * Stand-in for the network management platform's utilities (com.adventnet.nms.util), which no
 * registry serves: what a probe's start uses to take its licence from its Central Server.
 */
package com.adventnet.nms.util;

public interface LicenseValidatorIfc {
    boolean isProbeServer();

    boolean downloadAndValidateLicense();
}
