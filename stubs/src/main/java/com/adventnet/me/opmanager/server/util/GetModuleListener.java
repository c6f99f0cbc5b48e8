/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: sends a module's data object to the probe it names, through the
 * Central Server's queue for that probe; and, registered at the start of the server's role, takes
 * the data sync's objects (SYNC_DATA) the other side sends and hands them to the sync.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.ModuleRegistrationID;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.itomee.fw.sync.EEDataSyncHandler;

public class GetModuleListener implements ModuleListener {
    private static final GetModuleListener INSTANCE = new GetModuleListener();

    public static GetModuleListener getInstance() {
        return INSTANCE;
    }

    public boolean sendData(String operation, DataObject dObj, int moduleID, String probeName) {
        return SPPNOCHandler.getInstance().sendDataToPeer(probeName, dObj, moduleID);
    }

    public void register() throws Exception {
        if (NmsUtil.isCentral) SPPNOCHandler.getInstance().registerForNotification(getModuleID(), this);
        else NOCServerCommAPI.getInstance().registerForNotification(getModuleID(), this);
    }

    public void setRequest(DataObject dataObject) {
        EEDataSyncHandler.getInstance().handleSync(dataObject);
    }

    public int getModuleID() {
        return ModuleRegistrationID.SYNC_DATA;
    }

    public void shutDown() {
    }
}
