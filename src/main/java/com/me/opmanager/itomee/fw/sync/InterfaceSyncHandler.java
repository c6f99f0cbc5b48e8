/*
 * Syncs SNMP interfaces between central and a probe. getData reads each interface's status and
 * parent node from the database, on central only for one probe. compareData splits the two
 * snapshots into interfaces to delete on central, to send from the probe, and to recheck for a
 * status mismatch. performAction carries out whichever of these apply to the server it runs on,
 * and addDataInReport writes the three lists to a sheet. The static device lists, set from
 * outside, decide which probe-only interfaces stay off the send list.
 */
package com.me.opmanager.itomee.fw.sync;

import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.XLUtil;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class InterfaceSyncHandler implements SyncHandler {

    /**
     * Positions in each interface's detail list; getData writes them and compareData reads them,
     * so both must use the same indexes.
     */
    private static final int INTERFACE_STATUS = 0;
    private static final int PARENTNODE = 1;
    /**
     * Keys of the map from compareData, read by performAction and the report; REPORT_HEADERS gives
     * a title for each key in the same order.
     */
    public static final int DELETE_INTERFACE_IN_CENTRAL = 0; //Interfaces in central but not in probe
    public static final int SEND_INTERFACE_TO_CENTRAL = 1; //Interfaces in probe but not in central
    public static final int PERFORM_INTERFACE_STATUS_UPDATE = 2; //Interfaces with status mistmatch in both probe and central 
    private static final String[] REPORT_HEADERS =  {"Interfaces missing in Probe","Interfaces missing in Central","Interfaces mismatched"};
    /**
     * Shared by all instances and replaced whole by the setters; compareData checks parent nodes
     * against probeDevices.
     */
    private static List centralDevices = new ArrayList();
    private static List probeDevices = new ArrayList();
    public final String module = "Interfaces";
    
    @Override
    public String getModule() {
        return module;
    }
    public static void setCentralDevices(List centralDeviceList) {
        centralDevices = centralDeviceList;
    }
    
    public static void setProbeDevices(List probeDeviceList) {
        probeDevices = probeDeviceList;
    }
    
    @Override
    public Map getData(long probeID) {
        // Maps each interface name to a two-item list: status at index 0 and parent node name at
        // index 1.
        Map interfaceMap = new HashMap();
        String query = "select distinct ManagedObject.NAME, ManagedObject.MOID, ManagedObject.DISPLAYNAME, TopoObject.IPADDRESS, ManagedObject.STATUS, IpAddress.PARENTNODE from SnmpInterface inner join ManagedObject ON SnmpInterface.NAME=ManagedObject.NAME inner join IpAddress on SnmpInterface.NAME=IpAddress.NAME left join OpManagerObject oo on IpAddress.PARENTNODE=oo.NAME inner join TopoObject on TopoObject.NAME=SnmpInterface.NAME";
        // Only central filters by probe ID; a probe returns all of its own interfaces and ignores
        // the argument.
        if (NmsUtil.isOPMCentral) {
            query += " Where ManagedObject.PROBEID = ?";
        }
        ResultSet rs = null;
        try {
            PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(query);
            if (NmsUtil.isOPMCentral) {
                ps.setLong(1, probeID);
            }
            rs = NmsUtil.relapi.executeQuery(ps);
            while (rs.next()) {
                List interfaceList = new ArrayList();
                interfaceList.add(INTERFACE_STATUS, rs.getInt("STATUS"));
                interfaceList.add(PARENTNODE, rs.getString("PARENTNODE"));
                interfaceMap.put(rs.getString("NAME"),interfaceList);
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred : ", e);
            // Rethrown so the caller skips this handler instead of comparing against an empty map.
            throw new RuntimeException("Unable to fetch interface data", e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                
            }
        }
        return interfaceMap;
    }

    @Override
    public Map compareData(Map<String,List> centralData , Map<String,List> probeData) {
        
        // Both lists start with every name and lose the ones matched or excused below. Example:
        // with probe {a,b}, central {b,c} and equal status for b, the result is send [a], delete
        // [c], mismatch []; a is also dropped from send if its parent node is in probeDevices.
        List probeInterfaces = new ArrayList(probeData.keySet());
        List centralInterfaces = new ArrayList(centralData.keySet());
        List mismatchInterfaces = new ArrayList();
        
        
        for(Map.Entry<String,List> entry : probeData.entrySet()){
            String interfaceName = entry.getKey();
            if (centralData.containsKey(interfaceName)) {
                centralInterfaces.remove(interfaceName);
                probeInterfaces.remove(interfaceName);
                //Status mistmatch verification start
                List probeInterfaceDetails = probeData.get(interfaceName);
                List centralInterfaceDetails = centralData.get(interfaceName);
                // Only status is compared, so a change of parent node alone is not a mismatch.
                int probeInterfaceStatus = (int)probeInterfaceDetails.get(INTERFACE_STATUS);
                int centralInterfaceStatus = (int)centralInterfaceDetails.get(INTERFACE_STATUS);
                if(probeInterfaceStatus != centralInterfaceStatus) {
                    mismatchInterfaces.add(interfaceName);
                }
                //Status mistmatch verification end
            } else if (probeData.containsKey(interfaceName) && !centralData.containsKey(interfaceName)) {
                // A probe-only interface is kept off the send list when its parent node is in
                // probeDevices.
                List probeInterfaceDetails = probeData.get(interfaceName);
                String parentNode = (String)probeInterfaceDetails.get(PARENTNODE);
                if(probeDevices.contains(parentNode)) {
                    probeInterfaces.remove(interfaceName);
                }
                
            } else if (!probeData.containsKey(interfaceName) && centralData.containsKey(interfaceName)) {
                List centralInterfaceDetails = centralData.get(interfaceName);
                String parentNode = (String)centralInterfaceDetails.get(PARENTNODE);
                if(centralDevices.contains(parentNode)) {
                    centralInterfaces.remove(interfaceName);
                }
            }
        }
        // Keys 0, 1 and 2 each map to a list of interface names, possibly empty.
        Map syncData = new HashMap();
        syncData.put(DELETE_INTERFACE_IN_CENTRAL , centralInterfaces);
        syncData.put(SEND_INTERFACE_TO_CENTRAL, probeInterfaces);
        syncData.put(PERFORM_INTERFACE_STATUS_UPDATE,mismatchInterfaces);
        return syncData;
    }

    @Override
    public boolean performAction(Map<Integer, List> dataMap) {
        // A null or empty map does nothing and returns true; a failed action returns false.
        if(dataMap != null && !dataMap.isEmpty()) {
            try {
                // Sends and status rechecks run only on a probe, and deletions only on central;
                // other pairs are ignored. An exception stops the remaining entries and makes the
                // method return false.
                for(Map.Entry<Integer, List> entry : dataMap.entrySet()) {
                    int operation = entry.getKey();
                    List<String> data = entry.getValue();
                    if (operation == SEND_INTERFACE_TO_CENTRAL && NmsUtil.isProbe ) {
                        DistributedLogManager.DISTOUT.log(MessageFormat.format("Interfaces {0} that are pushed to Central", data), 1);
                        EEDataSyncUtil.getInstance().sendInterfaces(data);
                    } else if(operation == DELETE_INTERFACE_IN_CENTRAL && NmsUtil.isCentral) {
                        for(String interfaceName : data) {
                            EEDataSyncUtil.getInstance().deleteInterface(interfaceName);
                        }
                    } else if(operation == PERFORM_INTERFACE_STATUS_UPDATE && NmsUtil.isProbe){
                        for(String device : data) {
                            // Sets each mismatched interface unmanaged, and sets it managed again
                            // only when that call returns 1.
                            if(APIUtil.getInstance().setManaged("", device, "Interface", false) == 1){
                                APIUtil.getInstance().setManaged("", device, "Interface", true);
                            }
                        }
                    }
                }
            } catch(Exception e) {
                DistributedLogManager.DISTERR.fail("Error occurred : ", e);
                return false;
            }
            return true;
        }else{
            return true;
        }
    }
    
    @Override
    public void addDataInReport(XSSFWorkbook book, XSSFSheet sheet, Map<Integer, List> data) throws Exception {
        Map<String,Integer> countMap = new LinkedHashMap<>();
        // Tracks the size of the longest list, passed on as maxRowsCount: lists of 3, 0 and 5
        // names give 5, and an empty map leaves -1.
        int maxCount= -1;
        for(Map.Entry<Integer, List> entry : data.entrySet()) {
                int operation = entry.getKey();
                int size = entry.getValue().size();
                if(maxCount<size){
                    maxCount = size;
                }
        }
        
        countMap.put("maxRowsCount", maxCount);
        XLUtil xlUtil = new XLUtil(); 
        xlUtil.createSyncTroubleshootXLSFile(book, sheet, REPORT_HEADERS, data, countMap);
    }
}
