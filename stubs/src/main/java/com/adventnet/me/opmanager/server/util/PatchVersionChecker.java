/*
 * Stand-in for the host product's patch version checker, which no registry serves: a collector
 * needs the admin server's custom patch (QPM) when its service pack version differs from the
 * admin server's.
 */
package com.adventnet.me.opmanager.server.util;

public final class PatchVersionChecker {
    private static final PatchVersionChecker INSTANCE = new PatchVersionChecker();

    private PatchVersionChecker() {
    }

    public static PatchVersionChecker getInstance() {
        return INSTANCE;
    }

    /** The collector's host and issue ids are not needed here. */
    public boolean checkforCustomPatch(String adminVersion, String collectorVersion, String collector, String issueIds) {
        return adminVersion != null && !adminVersion.equals(collectorVersion);
    }
}
