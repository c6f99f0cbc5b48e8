/*
 * Static helpers used by the configuration manager listeners. register and deRegister choose the
 * handler from NmsUtil.getServerRole, and apply turns one notice map into a single delete or an
 * add-or-update.
 */
package com.me.opmanager.itomee.ncm.common;

import com.adventnet.ds.query.Criteria;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.util.HashMap;

/**
 * What the configuration manager's data listeners share: they listen on the Central Server
 * (role 1) or on a probe (role 2), and a notice either deletes ("Criteria") or stores its rows.
 */
final class NCMEEListeners {

    private NCMEEListeners() {
    }

    static void register(int notificationType, ModuleListener listener) {
        try {
            // A role other than 1 or 2 registers nothing and reports no error.
            if (NmsUtil.getServerRole() == 1) {
                SPPNOCHandler.getInstance().registerForNotification(notificationType, listener);
            } else if (NmsUtil.getServerRole() == 2) {
                NOCServerCommAPI.getInstance().registerForNotification(notificationType, listener);
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to register for configuration manager data " + notificationType, e);
        }
    }

    static void deRegister(int notificationType) {
        // Unlike register, exceptions here are not caught, so they reach the listener's shutDown.
        if (NmsUtil.getServerRole() == 1) {
            SPPNOCHandler.getInstance().deRegister(notificationType);
        } else if (NmsUtil.getServerRole() == 2) {
            NOCServerCommAPI.getInstance().deRegister(notificationType);
        }
    }

    static void apply(HashMap<String, Object> notifyMap) {
        Criteria criteria = (Criteria) notifyMap.get("Criteria");
        // Without a Criteria, the map's "DataObject" entry is stored through the device template
        // listener's add-then-update path. That call also creates and registers that listener on
        // its first use.
        if (criteria == null) {
            NCMEEDeviceTemplateListener.getInstance().handleAddUpdateOfTable(notifyMap);
            return;
        }
        try {
            DataAccess.delete(criteria);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to delete configuration manager data", e);
        }
    }
}
