/*
 * Coordinates a data sync between the central server and one probe. On central, startSync collects
 * each registered handler's data for the probe and sends it with the probe name as region ID. On
 * the probe, handleSync compares that data with local data for each handler, may act on the
 * differences, and sends the difference maps back. Central's handleSync then applies them or
 * writes a report. requestCounter is shared by startSync and the central branch of handleSync
 * under this instance's lock, and it blocks a repeat request for a probe until the reply arrives
 * or ten minutes pass.
 */
package com.me.opmanager.itomee.fw.sync;

import com.adventnet.me.opmanager.server.util.GetModuleListener;
import com.adventnet.me.opmanager.server.util.XLUtil;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;
import com.me.opmanager.itomee.OpmeeHandler;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class EEDataSyncHandler {

    private static EEDataSyncHandler handler = null;
    /**
     * Maps each probe name to the time in milliseconds its last request was sent; the entry is
     * removed when central handles that probe's reply.
     */
    private Map<String, Long> requestCounter = new HashMap<String, Long>();

    /**
     * Keyed by handler class name, which is also the key of each handler's data in both payloads,
     * so both sides must register the same classes; insertion order fixes the order handlers run
     * and sheets are created.
     */
    private Map<String, SyncHandler> syncHandlers = new LinkedHashMap<>();

    private EEDataSyncHandler() {
        initializeHandlers();
    }

    private void initializeHandlers() {
        registerForSyncHandling(new DeviceSyncHandler());
        registerForSyncHandling(new InterfaceSyncHandler());
        registerForSyncHandling(new AlertSyncHandler());
    }

    /**
     * Created lazily on the first call; synchronized so concurrent first calls build only one
     * instance.
     */
    public synchronized static EEDataSyncHandler getInstance() {
        return handler=handler==null?new EEDataSyncHandler():handler;
    }

    /**
     * Registering a second handler of the same class replaces the first.
     */
    public void registerForSyncHandling(SyncHandler object) {
        syncHandlers.put(object.getClass().getName(), object);
    }

    public void handleSync(DataObject dataObject) {

        final Map<String, Map> data = (Map<String, Map>) dataObject.getObjectData();
        final String regionID = dataObject.getRegionID();
        final Properties dataProps = dataObject.getUserProperties();
        // Report-only mode is on only when the property holds the string "true"; then no handler
        // acts, and central builds a workbook instead.
        boolean isReportAlone = dataProps.get("isReportAlone") != null && "true".equals(dataProps.get("isReportAlone"));
        try {
            DistributedLogManager.DISTOUT.log("Sync data request recevied", 1);
            // Runs on its own thread so the caller returns at once; failures inside it never reach
            // the caller.
            Runnable syncHandler = () -> {
                if(NmsUtil.isOPMProbe){
                    try {
                        // Maps each handler class name to its difference map; this becomes data
                        // when central handles the reply.
                        Map<String,Map<Integer, List>> dataMap = new HashMap<>();
                        for (Map.Entry<String, SyncHandler> entry : syncHandlers.entrySet()) {
                            String className = entry.getKey();
                            SyncHandler handle = entry.getValue();
                            try {
                            // Null when central sent nothing for this handler; compareData then
                            // fails on the null map, the error is logged and only this handler
                            // is skipped.
                            Map centralData = data.get(className);
                            Map probeData = handle.getData(-1);
                            Map syncMap = handle.compareData(centralData, probeData);
                            DistributedLogManager.DISTOUT.log("Sync  Probe data " + probeData + " Data from Central :: " + centralData, 1);
                            DistributedLogManager.DISTOUT.log("Sync data " + syncMap, 1);
                            dataMap.put(className, syncMap);
                            
                            if(!isReportAlone){
                                handle.performAction(syncMap);
                            }
                            } catch (Exception ex) {
                                DistributedLogManager.DISTERR.fail("Error occurred : ", ex);
                            }
                        }
                        // Region ID and properties are copied from the request so central clears
                        // the right requestCounter entry and still knows whether the run is
                        // report-only.
                        DataObject dObj = DataObjectUtil.getDataObject(dataMap);
                        dObj.setRegionID(regionID);
                        dObj.setUserProperties(dataProps);
                        NOCServerCommAPI.getInstance().sendData(dObj, getModuleID(), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                }else if(NmsUtil.isOPMCentral){
                    XSSFWorkbook wb = new XSSFWorkbook();
                    // Here data holds the probe's difference maps, one for each handler that
                    // compared without error.
                    for (Map.Entry<String, Map> entry : data.entrySet()) {
                        String className = entry.getKey();
                        Map centralData = entry.getValue();
                        SyncHandler handle = syncHandlers.get(className);
                        if(!isReportAlone){
                            handle.performAction(centralData);
                        }else{
                            try {
                                // The module name becomes the sheet name, and POI rejects a
                                // duplicate sheet name, so handlers need distinct module names.
                                XSSFSheet sheet = wb.createSheet(handle.getModule());
                                handle.addDataInReport(wb, sheet, centralData);
                            } catch (Exception ex) {
                                DistributedLogManager.DISTERR.fail("Error occurred : ", ex);
                            }
                        }  
                    }
                    // Uses the same lock as the synchronized startSync, so a new request for this
                    // probe is accepted once this entry is removed.
                    synchronized (EEDataSyncHandler.this) {
                        requestCounter.remove(regionID);
                    }
                    if(isReportAlone){
                    XLUtil xlUtil = new XLUtil();
                    // Named after the probe, for example P1.xlsx for probe P1, in the temp
                    // directory.
                    String tempSyncDataFile = FileConstants.OPM_TEMP_DIR+File.separator+regionID+".xlsx";
                    xlUtil.encryptXLSX(wb, tempSyncDataFile);
                    }

                }
                
            };
            Thread syncHandlerThread = new Thread(syncHandler, "SyncHandler-" + regionID);
            syncHandlerThread.start();
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred : ", e);
        }
    }
    
    public String startSync(String probeName) {
        return startSync(probeName,false);
    }

    /**
     * Returns a localized message when the sync is refused; returns an empty string when the
     * request was sent or when an error was only logged.
     */
    public synchronized String startSync(String probeName,boolean isReportAlone) {
        try {
            DistributedLogManager.DISTOUT.log("Start Sync involked for Probe " + probeName, 1);
            if (requestCounter.containsKey(probeName)) {
                long lastRequest = requestCounter.get(probeName);
                //Timeout for startSyncing for a probe... 600000  - for 10minutes
                if(lastRequest > System.currentTimeMillis()-10*60*1000){
                    return NmsUtil.GetString("webclient.enterprise.sync.inprogress");
                }
            } 
            if (EEDataSyncUtil.getInstance().hasPendingFiles()) {
                return NmsUtil.GetString("webclient.enterprise.sync.haspendingfiles");
            }
            if (!DistributedNocUtil.getInstance().isProbeUp(probeName)) {
                return NmsUtil.GetString("webclient.enterprise.sync.probedown");
            }
            Map data = new HashMap();
            // Each handler filters central's data to this probe's ID; a handler whose getData
            // fails is left out, and the probe then logs and skips it.
            long probeID = OpmeeHandler.getInstance().getProbeIDForProbeName(probeName);
            for (Map.Entry<String, SyncHandler> entry : syncHandlers.entrySet()) {
                String className = entry.getKey();
                SyncHandler handle = entry.getValue();
                try {
                data.put(className, handle.getData(probeID));
                } catch (Exception ex) {
                    DistributedLogManager.DISTERR.fail("Error occurred : ", ex);
                }
            }
            DistributedLogManager.DISTOUT.log("Start Sync involked for Probe " + probeName + " Data from Central :: " + data, 1);
            DataObject dObj = DataObjectUtil.getDataObject(data);
            Properties dataProps = new Properties();
            if(isReportAlone){
                dataProps.put("isReportAlone", "true");
            }
            dObj.setUserProperties(dataProps);
            dObj.setRegionID(probeName);
            GetModuleListener.getInstance().sendData("add", dObj,getModuleID(), probeName);
            // Recorded only after the send succeeds, so a failed send leaves no in-progress entry.
            requestCounter.put(probeName, System.currentTimeMillis());
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred ", e);
        }
        return "";
    }
    
     /**
      * Tags both the request to the probe and its reply, so both sides route them to this handler.
      */
     public int getModuleID(){
        return 408;
    }
}
