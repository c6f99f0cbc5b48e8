package com.adventnet.la.enterprise.dc;

import com.adventnet.fa.server.FirewallConstants;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the admin server still has to tell each collector: a licence to apply, unmanaged
 * firewalls that were resolved.
 */
public class SyncUtil {
    private static SyncUtil instance;
    private final Set<Long> licenceToApply = ConcurrentHashMap.newKeySet();
    private final Set<Long> unmanagedResolved = ConcurrentHashMap.newKeySet();

    public static synchronized SyncUtil getInstance() {
        if (instance == null) instance = new SyncUtil();
        return instance;
    }

    public boolean isApplyLicense(long collectorID) {
        return licenceToApply.contains(collectorID);
    }

    /** The collector took the licence. */
    public void updateLicenseStatus(long collectorID) {
        licenceToApply.remove(collectorID);
    }

    public boolean isUnManageFWResolved(long collectorID) {
        return unmanagedResolved.contains(collectorID);
    }

    /** Whether the distributed edition's device count is exceeded ("true"/"false"). */
    public String getFwaDEDeviceExceedCountStatus() {
        return FirewallConstants.getFwDELicStatus();
    }
}
