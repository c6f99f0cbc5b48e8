/*
 * Compares open alerts between a probe and Central and brings them into line, as one module of the
 * sync framework. getData() maps each alert entity to a list that holds its severity at index 0.
 * compareData() splits the two maps into entities to clear in Central (key 0) and entities to send
 * from the probe (key 1). performAction() carries out only the half that suits the server it runs
 * on. addDataInReport() writes the same map to a spreadsheet sheet.
 */
package com.me.opmanager.itomee.fw.sync;

import com.adventnet.me.opmanager.server.util.XLUtil;
import com.adventnet.nms.eventdb.EventMgr;
import com.adventnet.nms.util.NmsUtil;
import com.calvodex.opmanager.server.util.DataSyncHandler;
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

public class AlertSyncHandler implements SyncHandler {

    /**
     * This is the list index where the severity is stored in each map value.
     */
    private static final int ALERT_SEVERITY = 0;

    public static final int DELETE_ALERT_IN_CENTRAL = 0;
    public static final int SEND_ALERT_TO_CENTRAL = 1;

    private static final String[] REPORT_HEADERS = new String[]{"Alerts missing in Probe", "Alerts missing in Central"};

    public final String module = "Alerts"; //No I18N
    
    @Override
    public String getModule() {
        return module;
    }


    @Override
    public Map getData(long probeID) {
        Map alertMap = new HashMap();
        // Rows with severity 5 and rows whose category is SelfMonitoring or LogicalGroup are left
        // out. On Central the query also filters by probe ID, because Central holds alerts from
        // every probe.
        String query = "Select Entity , Severity from Alert inner join ManagedObject MO on Alert.source = MO.Name where Severity !=5 AND Category Not In ('SelfMonitoring','LogicalGroup')";  //No I18N
        if (NmsUtil.isOPMCentral) {
            query += " and MO.ProbeID = ?";//No I18N
        }
        ResultSet rs = null;
        try {
            PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(query);
            if (NmsUtil.isOPMCentral) {
                ps.setLong(1, probeID);
            }
            rs = NmsUtil.relapi.executeQuery(ps);

            while (rs.next()) {
                List alertList = new ArrayList();
                alertList.add(ALERT_SEVERITY, rs.getInt("Severity")); //No I18N
                // If an entity appears in more than one row, the last row read wins.
                alertMap.put(rs.getString("Entity"), alertList); //No I18N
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
        return alertMap;
    }

    @Override
    public Map compareData(Map<String, List> centralData, Map<String, List> probeData) {
        List probeAlerts = new ArrayList(probeData.keySet());
        List centralAlerts = new ArrayList(centralData.keySet());
        for (Map.Entry<String, List> entry : probeData.entrySet()) {
            String entity = entry.getKey();
            if (centralData.containsKey(entity)) {
                centralAlerts.remove(entity);
                probeAlerts.remove(entity);
                List probeAlertDetails = probeData.get(entity);
                List centralAlertDetails = centralData.get(entity);
                int probeAlertStatus = (int) probeAlertDetails.get(ALERT_SEVERITY);
                int centralAlertStatus = (int) centralAlertDetails.get(ALERT_SEVERITY);
                if (probeAlertStatus != centralAlertStatus) {
                    probeAlerts.add(entity);
                }
            }
        }
        Map syncData = new HashMap();
        syncData.put(DELETE_ALERT_IN_CENTRAL, centralAlerts);
        syncData.put(SEND_ALERT_TO_CENTRAL, probeAlerts);
        return syncData;
    }

    @Override
    public boolean performAction(Map<Integer, List> dataMap) {
        if ((dataMap == null) || (dataMap.isEmpty())) {
            return true;
        }
        boolean success = true;
        try {
            for (Map.Entry<Integer, List> entry : dataMap.entrySet()) {
                int operation = entry.getKey();
                List<String> data = entry.getValue();
                // Each operation runs only on its matching side: sending runs on a probe, and
                // clearing runs on Central.
                if (operation == SEND_ALERT_TO_CENTRAL && NmsUtil.isProbe) {
                    for (String entity : data) {
                        if (!DataSyncHandler.getInstance().sendAlertToCentral(entity)) {
                            DistributedLogManager.DISTOUT.log(MessageFormat.format("Alert {0} that are pushed to Central", entity), 1);//No I18N
                        }
                    }
                } else if (operation == DELETE_ALERT_IN_CENTRAL && NmsUtil.isCentral) {
                    for (String entity : data) {
                        try {
                            // Each alert is cleared separately, so one failure marks the result
                            // false but the rest are still cleared.
                            EventMgr.getFaultMgr().clearAlert(entity, "System");//No I18N
                        } catch (Exception ex) {
                            DistributedLogManager.DISTERR.fail("Error occurred : ", ex);
                            success = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred : ", e);
            success = false;
        }
        // Returns false if clearing a single alert or the whole loop failed.
        return success;
    }

    @Override
    public void addDataInReport(XSSFWorkbook book, XSSFSheet sheet, Map<Integer, List> data) throws Exception {
        Map<String, Integer> countMap = new LinkedHashMap<>();
        // maxRowsCount is the length of the longest list, such as 4 for lists of sizes 4 and 1.
        // For an empty map it stays at -1.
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
