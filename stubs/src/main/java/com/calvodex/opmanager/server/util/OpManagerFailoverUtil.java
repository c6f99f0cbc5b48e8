/*
 * Stand-in for the maker's network monitoring product (com.calvodex.opmanager.server.util), which
 * no registry serves: a probe reports the state of its servers (ACTIVE, STANDBY, SHUTDOWN) and
 * where they answer to its Central Server, which keeps them on the probe's region object (data of
 * type 1004).
 */
package com.calvodex.opmanager.server.util;

import com.adventnet.nms.admin.BEServerData;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;

import java.util.Properties;

public class OpManagerFailoverUtil {
    public static boolean sendStandbyStatusToCentral(String status, BEServerData server, String serverRole) {
        NOCServerCommAPI api = NOCServerCommAPI.getInstance();
        Properties p = new Properties();
        String prefix = serverRole == null ? "" : serverRole + "_";
        p.setProperty("probeName", api.getRegionID());
        p.setProperty(prefix + "status", status);
        p.setProperty(prefix + "host", String.valueOf(server.getHostAddress()));
        p.setProperty(prefix + "port", String.valueOf(server.getWebServerPort()));
        p.setProperty(prefix + "protocol", String.valueOf(server.getWebProtocol()));
        DataObject dObj = new DataObject();
        dObj.setUserProperties(p);
        dObj.setRegionID(api.getRegionID());
        return api.sendData(dObj, 1004, 0);
    }
}
