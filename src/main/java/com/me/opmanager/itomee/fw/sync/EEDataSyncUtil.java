/*
 * Helper singleton used during a sync. It reports whether the outgoing communication queue is
 * backed up, deletes interfaces from the topology by name on central, and pushes named interfaces
 * from the probe to central.
 */
package com.me.opmanager.itomee.fw.sync;

import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.SnmpInterface;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.calvodex.opmanager.server.util.DataSyncHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EEDataSyncUtil {

    private static EEDataSyncUtil handler = null;

    private EEDataSyncUtil() {
    }

    public static synchronized EEDataSyncUtil getInstance() {
        return handler=handler==null?new EEDataSyncUtil():handler;
    }

    /**
     * Central checks the communication directory; other servers check its highpriority
     * subdirectory. More than ten files counts as pending, so 10 files returns false and 11
     * returns true. If listing fails, the error is logged and false is returned, so the sync may
     * start.
     */
    public boolean hasPendingFiles() {
        try {
            String dir = NmsUtil.isCentral ? "communication" : "communication" + File.separator + "highpriority";
            String communicationDir = FileHandler.getFilePath(dir);
            FileHandler fileHandler = new FileHandler(communicationDir);
            String[] files = fileHandler.list();
            return files.length > 10;
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred : ", e);
            return false;
        }
    }

    public void deleteInterface(String interfaceName) {
        try {
            TopoAPI topoAPI = (TopoAPI) NmsUtil.getAPI("TopoAPI");
            // A name not in the topology is ignored; an object that is not an SnmpInterface fails
            // the cast, and the error is only logged.
            ManagedObject interfaceToDelete = topoAPI.getByName(interfaceName);
            if (interfaceToDelete != null) {
                SnmpInterface snmpInterface = (SnmpInterface) interfaceToDelete;
                snmpInterface.getParentNode();
                topoAPI.deleteObject(interfaceToDelete, false, false);
                SnmpInterface interfaceToBeDeleted = (SnmpInterface) interfaceToDelete;
                DistributedLogManager.DISTOUT.log("Interface Deleted: Interface Name: " + interfaceToDelete.getName() + ", Display Name: " + interfaceToDelete.getDisplayName(), 1);

            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred : ", e);
        }
    }
    
    /**
     * Names not found in the topology are skipped, and the rest go in a single syncInterface call,
     * which is made even when none were found.
     */
    public void sendInterfaces(List<String> interfacesName) {
        try {
            List interfaceList = new ArrayList();
            for(String interfaceName : interfacesName){
                TopoAPI topoAPI = (TopoAPI) NmsUtil.getAPI("TopoAPI");
                ManagedObject interfaceToBeSend = topoAPI.getByName(interfaceName);
                if (interfaceToBeSend != null) {
                    interfaceList.add(interfaceToBeSend);
                }
            }
            DataSyncHandler.getInstance().syncInterface(interfaceList);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred : ", e);
        }
    }
}
