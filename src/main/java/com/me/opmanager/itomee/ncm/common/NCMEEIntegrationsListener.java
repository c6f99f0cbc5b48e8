/*
 * Singleton listener for notification 2609. The first getInstance registers it through
 * NCMEEListeners according to the server role. Each notice map goes to NCMEEListeners.apply, which
 * deletes by Criteria when one is present and otherwise adds or updates the carried rows.
 */
package com.me.opmanager.itomee.ncm.common;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;

import java.util.HashMap;

/**
 * Integration settings of the configuration manager distributed from the Central Server to its
 * probes (notification 2609), stored as they come.
 */
public class NCMEEIntegrationsListener implements ModuleListener {

    private static NCMEEIntegrationsListener instance = null;

    private NCMEEIntegrationsListener() {
        NCMEEListeners.register(2609, this);
    }

    public static synchronized NCMEEIntegrationsListener getInstance() {
        if (instance == null) {
            instance = new NCMEEIntegrationsListener();
        }
        return instance;
    }

    @Override
    public void setRequest(DataObject dataObject) {
        NCMEEListeners.apply((HashMap<String, Object>) dataObject.getObjectData());
    }

    @Override
    public int getModuleID() {
        return 2609;
    }

    @Override
    public void shutDown() {
        // Deregisters and drops the instance, so a later getInstance builds and registers a fresh
        // listener.
        NCMEEListeners.deRegister(2609);
        instance = null;
    }
}
