package com.me.opmanager.itomee.ncm.noc;

import com.adventnet.persistence.DataAccess;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;

import java.util.HashMap;

/**
 * What a probe of the configuration manager takes from the Central Server when it starts: its
 * configlet templates (NCMTemplate rows), as a notice to store them.
 */
public class NCMEEStartupDownloadListener {

    public static DataObject getDataForProbe(String regionID) {
        HashMap<String, Object> notifyMap = new HashMap<String, Object>();
        notifyMap.put("OperationType", 1);
        try {
            notifyMap.put("DataObject", DataAccess.get("NCMTemplate", (com.adventnet.ds.query.Criteria) null));
            return DataObjectUtil.getDataObject(notifyMap);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to read the configlet templates for " + regionID, e);
        }
    }
}
