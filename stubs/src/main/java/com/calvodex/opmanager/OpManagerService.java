/*
 * Stand-in for the maker's network monitoring product's service (com.calvodex.opmanager), which no
 * registry serves: whether the server has started completely (its back-end modules are up).
 */
package com.calvodex.opmanager;

import com.adventnet.nms.util.NmsUtil;

public class OpManagerService {
    public static boolean isServerStartedCompletely() {
        return NmsUtil.webNMSModulesStarted;
    }
}
