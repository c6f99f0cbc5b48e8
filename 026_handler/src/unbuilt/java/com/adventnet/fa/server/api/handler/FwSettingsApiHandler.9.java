package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.StatusPoll;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.util.DiagnoseConnectionUtil;
import com.adventnet.fa.server.lc.RecordHandler;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.iam.security.UploadedFileItem;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

// Serves firewall settings API requests.
public class FwSettingsApiHandler extends DefaultApiHandler {

    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    APIUtil apiUtil = APIUtil.getInstance();

    public void addAvailabilityAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        HashMap resultMap = new HashMap();
        String message = "webclient.fwa.addavailabilityalert.success";
        String issuccess = "true";
        String selDevices = "";
        String propertyName = "availability_alert_add";
        try {
            Properties prop = apiUtil.getUserDetailsForKey(request.getParameter("apiKey"));
            String uid = prop.getProperty("USERID");
            String alertType = request.getParameter("alertType");
            String sub = request.getParameter("subject");
            selDevices = request.getParameter("selectedDevices");
            long interval = Long.parseLong(request.getParameter("timeInterval"));
            String tableName;
            String mapTableName;
            String deviceID;
            String mapID = "";
            if (StartUPUtil.getInstance().isAdminServer()) {
                tableName = "Collectors";
                mapTableName = "FWAAToCollectors";
                deviceID = "CID";
                mapID = "CID";
                propertyName = "availability_alert_add_col";
            } else {
                tableName = "Resources";
                mapTableName = "FWAAToResources";
                deviceID = "RESOURCEID";
                mapID = "RID";
            }
            String to = "-";
            String toNo = "-";
            String path = "-";
            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            DataObject resDobj = DataAccess.get(sql);
            DataObject doo = DataAccess.constructDataObject();
            Row fwaa = new Row("FWAvailabilityAlert");
            fwaa.set("USER_ID", new Long(uid));

            if (alertType.indexOf("email") > -1) {
                to = request.getParameter("toMailId");
            }
            if (alertType.indexOf("sms") > -1) {
                toNo = request.getParameter("toNumber");
            }
            if (alertType.indexOf("runscript") > -1) {
                FileItem fileitem = null;
                boolean isMultipart = request.getAttribute("MULTIPART_FORM_REQUEST") != null;
                if (isMultipart) {
                    ArrayList<UploadedFileItem> filesList = (ArrayList<UploadedFileItem>) request.getAttribute("MULTIPART_FORM_REQUEST");
                    for (UploadedFileItem uploadedFileItem : filesList) {
                        fileitem = uploadedFileItem.getDiskFileItem();
                    }
                    String dirPath;
                    long size = 1024 * 1024 * 5;
                    if (fileitem.getSize() < size) {

                        dirPath = System.getProperty("server.dir") + File.separator + "availalert";
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String extension = FilenameUtils.getExtension(fileitem.getName());
                        if (!extension.equalsIgnoreCase("bat") && !extension.equalsIgnoreCase("sh") && !extension.equalsIgnoreCase("vbs") && !extension.equalsIgnoreCase("py") && !extension.equalsIgnoreCase("jar") && !extension.equalsIgnoreCase("bin") && !extension.equalsIgnoreCase("exe")) {
                            message = "webclient.fwa.availabilityalertaction.failure";
                            issuccess = "false";
                            resultMap.put("message", NmsUtil.GetString(message));
                            resultMap.put("isSuccess", issuccess);
                            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
                            params.resp.sendResponse(params.response, jsonData.toString());
                            return;
                        }

                        File scriptFile = new File(dirPath + File.separator + "Availability_Alert_" + System.currentTimeMillis() + "." + extension);
                        path = scriptFile.getAbsolutePath();
                        fileitem.write(scriptFile);
                    }
                }
            }
            fwaa.set("TIME_INTERVAL", new Long(interval));
            fwaa.set("ENABLED", Boolean.valueOf(true));
            fwaa.set("TO_ADDRESS", to);
            fwaa.set("SUBJECT", sub);
            fwaa.set("TO_NUMBER", toNo);
            fwaa.set("LOCATION", path);
            fwaa.set("ALERTTYPE", alertType);
            doo.addRow(fwaa);
            String[] selDev = selDevices.split(",");
            for (int i = 0; i < selDev.length; i++) {
                Criteria crit = new Criteria(new Column(tableName, "DISPLAYNAME"), selDev[i].trim(), 0);
                Row resRow = resDobj.getRow(tableName, crit);
                Row fwtores = new Row(mapTableName);
                fwtores.set(mapID, resRow.get(deviceID));
                fwtores.set("FAA_ID", fwaa.get("FAA_ID"));
                doo.addRow(fwtores);
            }
            DataAccess.add(doo);
        } catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.addavailabilityalert.failure";
            issuccess = "false";
        }
        StatusPoll sPoll = StatusPoll.getInstance();
        sPoll.updateRunningThread();
        try {
            resultMap.put("message", NmsUtil.GetString(message));
            resultMap.put("isSuccess", issuccess);
            if (issuccess.equals("true")) {
                String[] selDev = selDevices.split(",");
                ArrayList resList = new ArrayList();
                Collections.addAll(resList, selDev);
                FWAAudit.getInstance().addAuditDB(resList, "webclient.audit.fwa.addAvailabilityAlert", "webclient.audit.fwa.addAvailabilityAlert", 3);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void getFWAResourceDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        ArrayList retData = new ArrayList();
        try {
            SelectQueryImpl sel = new SelectQueryImpl(new Table("Resources"));
            sel.addSelectColumn(new Column("Resources", "DISPLAYNAME"));
            sel.addSelectColumn(new Column("Resources", "IPADDRESS"));
            sel.addSelectColumn(new Column("Resources", "RESOURCEID"));
            sel.addSelectColumn(new Column("Resources", "VENDOR_TYPE"));

            String[] devTypesStr = new String[]{"Cisco", "Netscreen Native"};
            Properties prop = apiUtil.getUserDetailsForKey(request.getParameter("apiKey"));
            Long userID = Long.valueOf(prop.getProperty("USERID"));
            long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
            Criteria deviceFormatCrit = new Criteria(new Column("Resources", "VENDOR_TYPE"), devTypesStr, 8);
            Criteria finalCrit = null;
            if (rIDs != null) {
                Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);
                finalCrit = deviceFormatCrit.and(assignedResources);
            } else {
                finalCrit = deviceFormatCrit;
            }
            sel.setCriteria(finalCrit);
            ArrayList resID = new ArrayList();
            ArrayList resName = new ArrayList();
            ArrayList resIP = new ArrayList();
            ArrayList resType = new ArrayList();
            DataObject obj = DataAccess.get(sel);
            Iterator iter = obj.getRows("Resources");
            while (iter.hasNext()) {
                ArrayList resourceDetails = new ArrayList();
                Row row = (Row) iter.next();
                resourceDetails.add((String) row.get("DISPLAYNAME"));
                resourceDetails.add((Long) row.get("RESOURCEID"));
                resourceDetails.add((String) row.get("VENDOR_TYPE"));
                retData.add(resourceDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("diagnose_connection_page");
            JSONArray dataJson = FwJsonUtil.listToJSONArray(retData);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void getFWADeviceProfiles(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        HashMap retMap = new HashMap();
        try {
            HashMap allDIPs = new HashMap();
            SelectQueryImpl sel = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
            sel.addSelectColumn(new Column("DeviceInfoProfiles", "DIPID"));
            sel.addSelectColumn(new Column("DeviceInfoProfiles", "PROFILENAME"));
            Iterator iter = null;
            try {
                DataObject obj = DataAccess.get(sel);
                iter = obj.getRows("DeviceInfoProfiles");
            } catch (DataAccessException dae) {
                dae.printStackTrace();
            }
            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                allDIPs.put((Long) row.get("DIPID"), (String) row.get("PROFILENAME"));
            }
            retMap.put("AllDIProfiles", allDIPs);
            String profileName = null;
            try {
                Long rid = Long.parseLong(request.getParameter("resourceId"));
                profileName = DiagnoseConnectionUtil.hasLoginCredentials(rid);
            } catch (DataAccessException dae) {
                dae.printStackTrace();
            }
            if ("$true$".equals(profileName)) {
                retMap.put("AssociatedDeviceProfileName", -1L);
                retMap.put("showProfile", "false");
            } else if (profileName == null) {
                retMap.put("AssociatedDeviceProfileName", -1L);
            } else {
                String[] temp = profileName.split(",");
                retMap.put("AssociatedDeviceProfileName", new Long(temp[0]));
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void diagnoseFWConnection(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        Long rid = Long.parseLong(request.getParameter("resourceId"));
        String profileId = request.getParameter("associatedDeviceProfileId");
        String deviceType = request.getParameter("deviceType");
        String ciscoType = request.getParameter("ciscoType");
        String proName = request.getParameter("associatedDeviceProfileName");
        Long dipId = Long.valueOf(profileId);
        if (dipId != -1L) {
            try {    //code for removing associate device profile and readding it to fareportsetting
                Long dummyDipId = null;
                Criteria crt = new Criteria(new Column("FAReportSettings", "RID"), rid, 0);
                crt = crt.and(new Criteria(new Column("FAReportSettings", "DIPID"), dummyDipId, 1));
                DataAccess.delete("FAReportSettings", crt);
                SelectQuery query = (SelectQuery) new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
                query.addSelectColumn(new Column("ReportBuildingBlockGroup", "RBBGID"));
                query.addSelectColumn(new Column("ReportBuildingBlockGroup", "RBBGNAME"));
                Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), "Live Connections", 0);
                query.setCriteria(crit);
                DataObject dataObj = DataAccess.get(query);
                Long rbbgId = (Long) dataObj.getFirstValue("ReportBuildingBlockGroup", "RBBGID");
                DataObject dObj = DataAccess.constructDataObject();
                Row reportSet = new Row("FAReportSettings");
                reportSet.set("RID", rid);
                reportSet.set("RBBGID", rbbgId);
                reportSet.set("DIPID", dipId);
                reportSet.set("ENABLED", Boolean.TRUE);
                dObj.addRow(reportSet);
                DataAccess.add(dObj);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        List diagnoseConnResult = new ArrayList();
        try {
            DiagnoseConnectionUtil obj = DiagnoseConnectionUtil.getInstance();
            diagnoseConnResult = obj.fetchConnections(deviceType, ciscoType, rid, profileId, request);
            JSONArray dataJson = FwJsonUtil.listToJSONArray(diagnoseConnResult);
            String resourceName = (String) LaCacheManager.getInstance().getResourceName(rid);
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.fetchConnection", resourceName, "webclient.audit.fwa.fetchConnection", 3, resourceName);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("diagnose_fetch_connection");
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                String dataJson = FwJsonUtil.keyMessToJSON("message", "webclient.fwa.diagnoseconnection.failure");
                params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
                ee.printStackTrace();
                APIError.sendResponse(request, response, 0, "Problem while fetching diagnose connection");
            }
        }
    }

    /*
     * Returns the default cruncher pointer value for the given task,
     * or 10000 when the task is not known.
     */
    private String getDefaultValue(String taskName) {
        String[] taskNames = {"ToMemory", "ToHourly", "ToDaily", "ToMonthly", "ToYearly", "ToTrendHrTablet", "ToHrTrend", "ToDOWTrend"};
        String[] defaultValues = {"10000", "25000", "40000", "20000", "20000", "20000", "20000", "20000"};
        List temp = Arrays.asList(taskNames);
        int index = temp.indexOf(taskName);
        return index < 0 ? "10000" : defaultValues[index];
    }

    public void configureDataManagement(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        String message = "webclient.fwa.configuredatamgmt.success";

        String tableName = "CruncherState";
        String CriteriaColumnName = "TABLE_NAME";
        String columnName = "CRUNCHER_POINTER";

        String[] taskNames = {"ToMemory", "ToHourly", "ToDaily", "ToMonthly", "ToYearly", "ToTrendHrTablet", "ToHrTrend", "ToDOWTrend"};
        String[] labelNames = {"Raw Table", "Hourly Table", "Daily Table", "Monthly Table", "Yearly Table", "Minute Trend", "Hourly Trend", "DOW Trend"};
        try {
            int length = taskNames.length;

            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            sql.setCriteria(new Criteria(new Column(tableName, CriteriaColumnName), taskNames, 8));
            DataObject valueDO = DataAccess.get(sql);
            Iterator itr = valueDO.getRows(tableName);
            while (itr.hasNext()) {
                Row r = (Row) itr.next();
                String tName = (String) r.get(CriteriaColumnName);
                String frmRequest = request.getParameter(tName);
                if ("".equals(frmRequest) && frmRequest == null) {
                    continue;
                }
                try {
                    r.set(columnName, new Long(frmRequest));
                } catch (NumberFormatException nfe) { // sets the task's default value when the input is not a number
                    r.set(columnName, new Long(getDefaultValue(tName)));
                }
                valueDO.updateRow(r);
            }
            DataAccess.update(valueDO);
        } catch (Exception excep) {
            excep.printStackTrace();
            message = "webclient.fwa.configuredatamgmt.failure";
        }
        try {
            String dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDataManagementDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        HashMap retMap = new HashMap();
        try {
            String tableName = "CruncherState";
            String CriteriaColumnName = "TABLE_NAME";
            String columnName = "CRUNCHER_POINTER";

            String[] taskNames = {"ToMemory", "ToHourly", "ToDaily", "ToMonthly", "ToYearly", "ToTrendHrTablet", "ToHrTrend", "ToDOWTrend"};
            String[] labelNames = {"Raw Table", "Hourly Table", "Daily Table", "Monthly Table", "Yearly Table", "Minute Trend", "Hourly Trend", "DOW Trend"};
            String[] defualtValues = {"10000","25000","40000","20000","20000","20000","20000","20000"};
            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            sql.setCriteria(new Criteria(new Column(tableName, CriteriaColumnName), taskNames, 8));
            DataObject doo = DataAccess.get(sql);
            int size = taskNames.length;
            for (int i = 0; i < size; i++) {
                String taskName = taskNames[i];
                String labelName = labelNames[i];
                Long val = new Long(defualtValues[i]);
                Row r = new Row(tableName);
                r.set(CriteriaColumnName, taskName);
                try {
                    Row resultRow = doo.getFirstRow(tableName, r);
                    val = (Long) resultRow.get(columnName);
                } catch (DataAccessException dExp) {
                    val =  new Long(defualtValues[i]);
                    dExp.printStackTrace();
                }
                retMap.put(labelName, val);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void setRawConfigData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.rawdataconfig.success";
        Boolean isSuccess = true;
        Map resultMap = new HashMap();
        try {
            if ("on".equals(request.getParameter("eIndex"))) {
                FirewallConstants.enableIndexing(true);
            } else {
                FirewallConstants.enableIndexing(false);
            }
            if ("on".equals(request.getParameter("proxyIndex"))) {
                FirewallConstants.enableProxyLogIndexing(true);
            } else {
                FirewallConstants.enableProxyLogIndexing(false);
            }
            String[] reqParams = {"maxDocLimit", "archiveTime", "mergeFactor", "maxBuffDocs", "indexPath"};
            String[] array = {"maxDocLimit_Basic", "archiveTime_Basic", "mergeFactor_Basic", "maxBuffDocs_Basic", "indexPath"};
            Properties prop = new Properties();
            for (int i = 0; i < reqParams.length; i++) {
                prop.setProperty(array[i], request.getParameter(reqParams[i]));
            }
            LogIndexingAPI api = LogIndexingAPI.getInstance();
            api.updateIndexConfigVals(prop);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
            message = "webclient.fwa.rawdataconfig.failure";
        }
        try {
            resultMap.put("statusMsg", NmsUtil.GetString(message));
            resultMap.put("isSuccess", isSuccess);
            JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getRawConfigData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap retMap = new HashMap();
        try {

            LogIndexingAPI api = LogIndexingAPI.getInstance();
            Properties prop = api.getProperties();

            if (FirewallConstants.isIndexingEnabled()) {
                retMap.put("eIndex", "on");
            }

            if (FirewallConstants.isProxyIndexingEnabled()) {
                retMap.put("proxyIndex", "on");
            }
            String[] reqParams = {"maxDocLimit", "archiveTime", "mergeFactor", "maxBuffDocs", "indexPath"};
            String[] array = {"maxDocLimit_Basic", "archiveTime_Basic", "mergeFactor_Basic", "maxBuffDocs_Basic", "indexPath"};
            for (int i = 0; i < array.length; i++) {
                retMap.put(reqParams[i], prop.getProperty(array[i]));
            }
            retMap.put("headerString", RecordHandler.getIndexString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

}
