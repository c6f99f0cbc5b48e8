/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: sends a module's data object to the probe it names, through the
 * Central Server's queue for that probe.
 */
package com.adventnet.me.opmanager.server.util;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;

public class GetModuleListener {
    private static final GetModuleListener INSTANCE = new GetModuleListener();

    public static GetModuleListener getInstance() {
        return INSTANCE;
    }

    public boolean sendData(String operation, DataObject dObj, int moduleID, String probeName) {
        return SPPNOCHandler.getInstance().sendDataToPeer(probeName, dObj, moduleID);
    }
}
