/*
 * Stand-in for the maker's network monitoring product (com.calvodex.opmanager.server.util), which
 * no registry serves: on a probe, sends again to the Central Server what a data sync found missing
 * there: devices and interfaces (as added to the topology) and alerts (their events).
 */
package com.calvodex.opmanager.server.util;

import com.adventnet.nms.alertdb.Alert;
import com.adventnet.nms.alertdb.AlertAPI;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.topodb.TopoNotificationEvent;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalTopoListener;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Element;

public class DataSyncHandler {
    private static final DataSyncHandler INSTANCE = new DataSyncHandler();

    public static DataSyncHandler getInstance() {
        return INSTANCE;
    }

    public boolean syncDevicesFromProbetoCentral(String device) throws Exception {
        ManagedObject mo = ((TopoAPI) NmsUtil.getAPI("TopoAPI")).getByName(device);
        if (mo == null) return false;
        RegionalTopoListener.getInstance().update(new TopoNotificationEvent(mo, null, "Added", new Vector()));
        return true;
    }

    public void syncInterface(List interfaces) {
        for (Object mo : interfaces) {
            RegionalTopoListener.getInstance().update(new TopoNotificationEvent((ManagedObject) mo, null, "Added", new Vector()));
        }
    }

    public boolean sendAlertToCentral(String entity) throws Exception {
        AlertAPI api = (AlertAPI) NmsUtil.getAPI("AlertAPI");
        Alert alert = api.checkOutIfAvailable(entity);
        if (alert == null) return false;
        try {
            Properties p = alert.getEvent().getProperties();
            p.setProperty("region", NOCServerCommAPI.getInstance().getRegionID());
            Element elt = XmlParseUtil.createNodeFromProperties(p, "Event");
            elt.setAttribute("implClassName", alert.getEvent().getClass().getName());
            DataObject dObj = DataObjectUtil.getDataObject(XmlParseUtil.createDocElement(elt));
            return NOCServerCommAPI.getInstance().sendData(dObj, 2, 1);
        } finally {
            api.unlock(alert);
        }
    }
}
