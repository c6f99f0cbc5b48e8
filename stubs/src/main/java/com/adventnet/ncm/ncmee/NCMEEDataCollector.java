/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.ncmee), which no registry serves:
 * tells a probe that the Central Server has taken the devices of its sync (the sync
 * id goes back as a settings notice, operation 14).
 */
package com.adventnet.ncm.ncmee;

import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;

import java.util.HashMap;

public class NCMEEDataCollector {
    private static final NCMEEDataCollector INSTANCE = new NCMEEDataCollector();

    public static NCMEEDataCollector getInstance() {
        return INSTANCE;
    }

    public void sendSyncIDBackToProbe(String probeName, long syncID) throws Exception {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("OperationType", 14);
        map.put("DataObject", syncID);
        SPPNOCHandler.getInstance().sendDataToPeer(probeName, DataObjectUtil.getDataObject(map), 2602);
    }
}
