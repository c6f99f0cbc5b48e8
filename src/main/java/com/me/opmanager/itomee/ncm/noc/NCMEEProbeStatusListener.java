/*
 * Listener for probe status notices, notification 2604. It registers directly with SPPNOCHandler
 * whatever the server role, rather than through the role-based helper. Each notice is stored by
 * the device template listener's add-or-update method, with no Criteria check.
 */
package com.me.opmanager.itomee.ncm.noc;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.itomee.ncm.common.NCMEEDeviceTemplateListener;

import java.util.HashMap;

/**
 * The configuration manager's status reports of probes to the Central Server (notification 2604), stored as they come.
 */
public class NCMEEProbeStatusListener implements ModuleListener {

    private static NCMEEProbeStatusListener instance = null;

    private NCMEEProbeStatusListener() {
        try {
            // A failed registration is only logged, so getInstance still returns an instance.
            SPPNOCHandler.getInstance().registerForNotification(2604, this);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to register for probe status of the configuration manager", e);
        }
    }

    public static synchronized NCMEEProbeStatusListener getInstance() {
        if (instance == null) {
            instance = new NCMEEProbeStatusListener();
        }
        return instance;
    }

    @Override
    public void setRequest(DataObject dataObject) {
        // Every notice is treated as an add-or-update; a Criteria entry in the map is not looked
        // at here.
        NCMEEDeviceTemplateListener.getInstance().handleAddUpdateOfTable((HashMap<String, Object>) dataObject.getObjectData());
    }

    @Override
    public int getModuleID() {
        return 2604;
    }

    @Override
    public void shutDown() {
        SPPNOCHandler.getInstance().deRegister(2604);
        instance = null;
    }
}
