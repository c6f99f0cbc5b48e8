/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.api), which no registry serves:
 * tells the web client's open pages that a grid's table changed.
 */
package com.adventnet.ncm.api;

import com.calvodex.server.pns.PNSProvider;

import org.json.JSONObject;

public class NCMPushNotificationUtil {
    private static final NCMPushNotificationUtil INSTANCE = new NCMPushNotificationUtil();

    public static NCMPushNotificationUtil getInstance() {
        return INSTANCE;
    }

    public void crudAlertInstantlyNCMGrid(String operation, String table) {
        crudAlertInstantlyNCMGrid(operation, table, false);
    }

    public void crudAlertInstantlyNCMGrid(String operation, String table, boolean reload) {
        PNSProvider.sendToAllConnectedSessions(new JSONObject().put("ncmGrid", new JSONObject().put("operation", operation).put("table", table).put("reload", reload)).toString());
    }
}
