package com.me.opmanager.itomee.ncm.common;

import com.adventnet.persistence.DataAccess;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.util.HashMap;

/**
 * Device templates of the configuration manager passed between the Central Server and its probes
 * (notification 2603): the rows of a notice ("DataObject") are added, or updated when they exist;
 * a notice with a "Criteria" deletes what it matches.
 */
public class NCMEEDeviceTemplateListener implements ModuleListener {

    private static NCMEEDeviceTemplateListener instance = null;

    private NCMEEDeviceTemplateListener() {
        NCMEEListeners.register(2603, this);
    }

    public static synchronized NCMEEDeviceTemplateListener getInstance() {
        if (instance == null) {
            instance = new NCMEEDeviceTemplateListener();
        }
        return instance;
    }

    @Override
    public void setRequest(DataObject dataObject) {
        NCMEEListeners.apply((HashMap<String, Object>) dataObject.getObjectData());
    }

    public void handleAddUpdateOfTable(HashMap<String, Object> notifyMap) {
        com.adventnet.persistence.DataObject rows = (com.adventnet.persistence.DataObject) notifyMap.get("DataObject");
        try {
            try {
                DataAccess.add(rows);
            } catch (Exception exists) {
                DataAccess.update(rows);
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to store configuration manager data", e);
        }
    }

    @Override
    public int getModuleID() {
        return 2603;
    }

    @Override
    public void shutDown() {
        NCMEEListeners.deRegister(2603);
        instance = null;
    }
}
