/*
 * Static entry points that forward monitor data, delete criteria, update queries, IPSLA view
 * events, file-folder alarms and raw query strings to RegionalMonitorsHandler, but only when
 * NmsUtil.getServerRole() returns 2; with any other role every call returns without doing
 * anything. The shorter overloads fill in defaults of operation 0 and priority 3, while updateData
 * sends operation 1 with priority 2.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalMonitorsHandler;

import java.util.List;

public class MonitorNotifier {

    /**
     * Example: sendData(d, 331) becomes sendData(d, 331, 0) and then sendData(d, 331, 0, 3).
     */
    public static void sendData(com.adventnet.persistence.DataObject dObj, int monitorID) {
        sendData(dObj, monitorID, 0);
    }

    public static void sendData(com.adventnet.persistence.DataObject dObj, int monitorID, int operationID) {
        sendData(dObj, monitorID, operationID, 3);
    }

    /**
     * The role is read on each call, so the check reflects the role at the moment of sending.
     */
    public static void sendData(com.adventnet.persistence.DataObject dObj, int monitorID, int operationID, int priority) {
        if (NmsUtil.getServerRole() == 2) {
            RegionalMonitorsHandler.getInstance().sendData(dObj, monitorID, operationID, priority);
        }
    }

    public static void updateData(com.adventnet.persistence.DataObject dObj, int monitorID) {
        sendData(dObj, monitorID, 1, 2);
    }

    public static void sendDeleteCriteria(Criteria dObj, int monitorID) {
        sendDeleteCriteria(dObj, monitorID, 3);
    }

    public static void sendDeleteCriteria(Criteria dObj, int monitorID, int priority) {
        if (NmsUtil.getServerRole() == 2) {
            RegionalMonitorsHandler.getInstance().sendDeleteCriteria(dObj, monitorID, priority);
        }
    }

    /**
     * Uses the default priority 3, as do the two-argument delete-criteria and query forms.
     */
    public static void sendUpdateQuery(UpdateQuery dObj, int monitorID) {
        sendUpdateQuery(dObj, monitorID, 3);
    }

    public static void sendUpdateQuery(UpdateQuery dObj, int monitorID, int priority) {
        if (NmsUtil.getServerRole() == 2) {
            RegionalMonitorsHandler.getInstance().sendUpdateCriteria(dObj, monitorID, priority);
        }
    }

    public static void sendIPSLAViewCreationEvent(String mapName, String sourceDevice, List targetDeviceList, String type, String customerID) {
        if (NmsUtil.getServerRole() == 2) {
            RegionalMonitorsHandler.getInstance().sendIPSLAViewCreationEvent(mapName, sourceDevice, targetDeviceList, type, customerID);
        }
    }

    public static void sendIPSLADeleteEvent(String mapName, String symbol) {
        if (NmsUtil.getServerRole() == 2) {
            RegionalMonitorsHandler.getInstance().sendIPSLADeleteEvent(mapName, symbol);
        }
    }

    /**
     * Unlike the other sends, this one takes no priority and passes the id, device id and transfer
     * id straight through.
     */
    public static void sendFileFolderAlarm(Long id, long devId, int transferID) {
        if (NmsUtil.getServerRole() == 2) {
            RegionalMonitorsHandler.getInstance().sendFileFolderAlarm(id, devId, transferID);
        }
    }

    public static void sendQueryEvent(String query, int transferID) {
        sendQueryEvent(query, transferID, 3);
    }

    public static void sendQueryEvent(String query, int transferID, int priority) {
        if (NmsUtil.getServerRole() == 2) {
            RegionalMonitorsHandler.getInstance().sendQueryEvent(query, transferID, priority);
        }
    }
    
}
