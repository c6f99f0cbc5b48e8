/*
 * Compares devices between a probe and Central and brings them into line, as one module of the
 * sync framework. getData() maps each device name to a list that holds its status at index 0.
 * compareData() builds three lists: devices only in Central (key 0), devices only on the probe
 * (key 1), and shared devices whose status differs (key 2). It also passes the first two lists to
 * InterfaceSyncHandler. performAction() then deletes, sends or refreshes devices, depending on
 * whether it runs on a probe or on Central.
 */
package com.me.opmanager.itomee.fw.sync;

import com.adventnet.me.opmanager.server.DeleteDevices;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.server.util.XLUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.util.NmsUtil;
import com.calvodex.opmanager.server.util.DataSyncHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opstor.utils.SANUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class DeviceSyncHandler implements SyncHandler {

    private static final int DEVICE_STATUS = 0;

    public static final int DELETE_DEVICE_IN_CENTRAL = 0;
    public static final int SEND_DEVICE_TO_CENTRAL = 1;
    public static final int PERFORM_DEVICE_STATUS_UPDATE = 2;

    private static final String[] REPORT_HEADERS = new String[]{"Devices missing in Probe", "Devices missing in Central","Devices mismatched"};

    public final String module = "Devices"; //No I18N
    
    @Override
    public String getModule() {
        return module;
    }

    @Override
    public Map getData(long probeID) {
        Map deviceMap = new HashMap();
        // The inner join keeps only names found in both OpManagerObject and ManagedObject. On
        // Central the query is limited to the given probe's devices.
        String query = "SELECT  ManagedObject.NAME as NAME, ManagedObject.MOID as MOID , ManagedObject.STATUS as STATUS from OpManagerObject inner join ManagedObject on OpManagerObject.NAME=ManagedObject.NAME";//No I18N
        if (NmsUtil.isOPMCentral) {
            query += " Where ManagedObject.PROBEID = ?"; //No I18N
        }
        ResultSet rs = null;
        try {
            PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(query);
            if (NmsUtil.isOPMCentral) {
                ps.setLong(1, probeID);
            }
            rs = NmsUtil.relapi.executeQuery(ps);

            while (rs.next()) {
                List deviceList = new ArrayList();
                deviceList.add(DEVICE_STATUS, rs.getInt("STATUS")); //No I18N
                // If a name appears in more than one row, the last row read wins.
                deviceMap.put(rs.getString("NAME"), deviceList); //No I18N
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred : ", e);
            throw new RuntimeException(e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }

            } catch (Exception e) {

            }
        }
        return deviceMap;
    }

    @Override
    public Map compareData(Map<String, List> centralData, Map<String, List> probeData) {
        List centralDevices = new ArrayList(centralData.keySet());
        List probeDevices = new ArrayList(probeData.keySet());
        List mismatchDevices = new ArrayList();
        for (Map.Entry<String, List> entry : probeData.entrySet()) {
            String deviceName = entry.getKey();
            if (centralData.containsKey(deviceName)) {
                centralDevices.remove(deviceName);
                probeDevices.remove(deviceName);
                List probeDeviceDetails = probeData.get(deviceName);
                List centralDeviceDetails = centralData.get(deviceName);
                int probeDeviceStatus = (int) probeDeviceDetails.get(DEVICE_STATUS);
                int centralDeviceStatus = (int) centralDeviceDetails.get(DEVICE_STATUS);
                if (probeDeviceStatus != centralDeviceStatus) {
                    mismatchDevices.add(deviceName);
                }
            }
        }
        Map syncData = new HashMap();
        syncData.put(DELETE_DEVICE_IN_CENTRAL, centralDevices);
        syncData.put(SEND_DEVICE_TO_CENTRAL, probeDevices);
        syncData.put(PERFORM_DEVICE_STATUS_UPDATE, mismatchDevices);
        // These are the same list objects placed in the result. Any later change to them, such as
        // the removals in performAction(), is also seen through InterfaceSyncHandler.
        InterfaceSyncHandler.setCentralDevices(centralDevices);
        InterfaceSyncHandler.setProbeDevices(probeDevices);
        return syncData;
    }

    @Override
    public boolean performAction(Map<Integer, List> dataMap) {
        if ((dataMap == null) || (dataMap.isEmpty())) {
            return true;
        }
        try {
            for (Map.Entry<Integer, List> entry : dataMap.entrySet()) {
                int operation = entry.getKey();
                List<String> data = entry.getValue();
                if (operation == SEND_DEVICE_TO_CENTRAL && NmsUtil.isProbe) {
                    for (String device : data) {
                        DistributedLogManager.DISTOUT.log(MessageFormat.format("Device  {0} is being send to Central", device), 1);//No I18N
                        // A failed sync of one device is only logged, and the loop goes on with
                        // the next device.
                        if (!DataSyncHandler.getInstance().syncDevicesFromProbetoCentral(device)) {
                            DistributedLogManager.DISTOUT.log(MessageFormat.format("Device = {0} sync failed", device), 1);//No I18N
                        }
                    }
                } else if (operation == DELETE_DEVICE_IN_CENTRAL && NmsUtil.isCentral) {
                    // The iterator's remove() is used to drop storage-category devices from this
                    // list while it is being looped over. This changes the list held in dataMap.
                    Iterator<String> device = data.iterator();
                    while (device.hasNext()) {
                        String name = device.next();
                        OpManagerObject obj = APIUtil.getInstance().getMO(name);
                        if (obj != null) {
                            String category = obj.getCategory().toLowerCase();
                            if (SANUtil.storageTypes.contains(category)) {
                                DistributedLogManager.DISTOUT.log(MessageFormat.format("Device {0} is a Storage Device so delete Device skipped ", name), 1);//No I18N
                                device.remove();
                            }
                        }
                    }
                    List<String> virtualDevices = MODBUtil.getInstance().getVirtualDeviceNames(data);
                    // Virtual devices are also removed, so the batch delete below receives only
                    // the devices that remain.
                    data.removeAll(virtualDevices);
                    DistributedLogManager.DISTOUT.log(MessageFormat.format("Devices {0} are virtual Devices so delete Device skipped ", virtualDevices), 1);//No I18N
                    DistributedLogManager.DISTOUT.log(MessageFormat.format("Devices {0} that are need to be deleted in Central", data), 1);//No I18N
                    String[] deviceList = data.toArray(new String[data.size()]);
                    new DeleteDevices().delete(deviceList);
                } else if (operation == PERFORM_DEVICE_STATUS_UPDATE && NmsUtil.isProbe) {
                    for (String device : data) {
                        // The device is first unmanaged, and only when that call returns 1 is it
                        // managed again, which makes the probe act on the device afresh.
                        if (APIUtil.getInstance().setManaged("", device, "Device", false) == 1) {//NO I18N
                            APIUtil.getInstance().setManaged("", device, "Device", true);//NO I18N
                        }
                    }
                }
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred : ", e);
            return false;
        }
        return true;
    }

    @Override
    public void addDataInReport(XSSFWorkbook book, XSSFSheet sheet, Map<Integer, List> data) throws Exception {
        Map<String, Integer> countMap = new LinkedHashMap<>();
        // maxRowsCount is the longest of the three lists, such as 7 for sizes 3, 0 and 7. For an
        // empty map it stays at -1.
        int maxCount = -1;
        for (Map.Entry<Integer, List> entry : data.entrySet()) {
            int operation = entry.getKey();
            List<String> list = entry.getValue();
            int size = list.size();
            if (maxCount < size) {
                maxCount = size;
            }
        }
        countMap.put("maxRowsCount", maxCount);//No I18N
        XLUtil xlUtil = new XLUtil();
        xlUtil.createSyncTroubleshootXLSFile(book, sheet, REPORT_HEADERS, data, countMap);
    }
}
