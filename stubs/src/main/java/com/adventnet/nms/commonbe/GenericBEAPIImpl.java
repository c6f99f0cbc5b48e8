/*
 * Stand-in for the network management platform's back-end API (com.adventnet.nms.commonbe): the
 * back-end takes connections once its modules have started.
 */
package com.adventnet.nms.commonbe;

import com.adventnet.nms.util.NmsUtil;

public class GenericBEAPIImpl implements GenericBEAPI {
    private static final GenericBEAPIImpl INSTANCE = new GenericBEAPIImpl();

    public static GenericBEAPI getInstance() {
        return INSTANCE;
    }

    public boolean isReadyForConnection() {
        return NmsUtil.webNMSModulesStarted;
    }
}
