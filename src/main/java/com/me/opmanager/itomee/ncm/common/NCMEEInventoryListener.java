/*
 * Singleton listener for notification 2605, registered with the messaging service that matches the
 * server role. setRequest hands each notice map to NCMEEListeners.apply, which deletes the
 * matching rows or stores the carried ones.
 */
package com.me.opmanager.itomee.ncm.common;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;

import java.util.HashMap;

/**
 * The device inventory of the configuration manager distributed from the Central Server to its
 * probes (notification 2605), stored as they come.
 */
public class NCMEEInventoryListener implements ModuleListener {

    private static NCMEEInventoryListener instance = null;

    /**
     * Registration happens once, on the first getInstance. A failure is only logged there, and the
     * instance is still kept.
     */
    private NCMEEInventoryListener() {
        NCMEEListeners.register(2605, this);
    }

    public static synchronized NCMEEInventoryListener getInstance() {
        if (instance == null) {
            instance = new NCMEEInventoryListener();
        }
        return instance;
    }

    @Override
    public void setRequest(DataObject dataObject) {
        NCMEEListeners.apply((HashMap<String, Object>) dataObject.getObjectData());
    }

    @Override
    public int getModuleID() {
        return 2605;
    }

    @Override
    public void shutDown() {
        NCMEEListeners.deRegister(2605);
        instance = null;
    }
}
