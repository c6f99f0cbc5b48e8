package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.i18n.I18N;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.ncm.util.NCMUserMgmtUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class AlarmsAPIHandler extends DefaultApiHandler {
    private static final Logger LOGGER = Logger.getLogger(AlarmsAPIHandler.class.getName());
    private static boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));
    private static boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
    private APIUtil apiUtil = APIUtil.getInstance();
    FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();
    Map countryList = new HashMap();

    public void listAlarms(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request, true);
        String pName = request.getParameter("ProfileName");
        String completeData = request.getParameter("completeData");
        String value = request.getParameter("value");
        reportCtxt.put("loginUserID", prop.getProperty("USERID"));

        if (pName != null) {
            reportCtxt.put("ProfileName", pName);
        }
        if (completeData != null) {
            reportCtxt.put("completeData", completeData);
        }
        if (value != null) {
            reportCtxt.put("value", value);
        }
        List<Map> resultList = SQLConstructor.getReportResultList(getRbbName(params, request, res), reportCtxt, 0);
        HashMap resultMap = new HashMap();
        ArrayList<HashMap<String, Object>> alarmProfiles = new ArrayList<HashMap<String, Object>>();
        for (Map result : resultList) {
            HashMap alarmProfile = new HashMap();
            ArrayList rs = new ArrayList(result.values());
            alarmProfile.put("AUDIT_ID", rs.get(0));//NO I18n
            alarmProfile.put("FILTER_ID", rs.get(1));//NO I18n
            alarmProfile.put("FILTER_NAME", rs.get(2));//NO I18n
            alarmProfile.put("NOTIFIEDTIME", new java.util.Date((Long) rs.get(3)));//NO I18n
            alarmProfile.put("RESOURCE", rs.get(4));//NO I18n
            alarmProfile.put("CRITICALITY", rs.get(5));//NO I18n
            alarmProfile.put("STATUS", rs.get(6));//NO I18n
            alarmProfile.put("ERROR_DETAILS", rs.get(7));//NO I18n
            alarmProfile.put("RECORD_COLUMN", rs.get(8));//NO I18n
            alarmProfile.put("OWNERNAME", rs.get(10)); //NO I18n
            alarmProfile.put("PROFILE_TYPE", "Alert"); //NO I18n
            alarmProfiles.add(alarmProfile);
        }
        resultMap.put("FROM_DATE", reportCtxt.get("startDate")); //NO I18n
        resultMap.put("TO_DATE", reportCtxt.get("endDate")); //NO I18n
        resultMap.put("gridData", alarmProfiles); //NO I18n
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void updateAlert(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String alertType = request.getParameter("alertType");
        String action = request.getParameter("action");

        String historyTable = "AlertNote";
        if ("anomaly".equals(alertType)) {
            historyTable = "AnomalyNote";
        }
        Boolean isSuccess = true;
        try {
            populateNoteTable(historyTable, request, "owner".equals(action));
        } catch (Exception e) {
            isSuccess = false;
            resultMap.put("errorMessage", "Error in updating alarm.");    //I18N 
        }
        resultMap.put("isSuccess", isSuccess);
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());

    }

    private Long getUserId(String apikey) {
        Properties userDetailsForKey = APIUtil.getInstance().getUserDetailsForKey(apikey);
        Long userId = Long.valueOf(userDetailsForKey.getProperty("USERID"));
        return userId;
    }

    private String getUserName(String apikey) {
        Properties userDetailsForKey = APIUtil.getInstance().getUserDetailsForKey(apikey);
        String userName = userDetailsForKey.getProperty("USERNAME");
        return userName;
    }

    private void populateNoteTable(String historyTable, HttpServletRequest request, boolean ownerUpdate) throws Exception {
        String auditId = request.getParameter("auditId");//NO I18N
        long userId = getUserId(request.getParameter("apiKey"));
        String userName = NCMUserMgmtUtil.getInstance().getLoginName(userId);
        String alertNote = request.getParameter("alertNote");//NO I18N
        if (alertNote != null) {
            alertNote = URLDecoder.decode(alertNote, "UTF-8");
        }
        String alertOwner = "-";
        if (ownerUpdate) {
            alertOwner = request.getParameter("alertOwner");//NO I18N
        }

        if (alertNote == null || "".equals(alertNote)) {
            alertNote = "-";
        }

        DataObject doo = DataAccess.constructDataObject();
        Row row = new Row(historyTable);
        row.set("AUDIT_ID", new Long(auditId));
        row.set("OWNERNAME", alertOwner);
        row.set("ADMINNAME", userName);
        row.set("TIME", new Long(System.currentTimeMillis()));
        row.set("ALERTNOTE", alertNote);
        doo.addRow(row);

        DataAccess.add(doo);
    }

    public void getAlertDetails(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String auditString = request.getParameter("auditId");//NO I18N
        String type = request.getParameter("Alert_type");//NO I18N
        String entity = request.getParameter("entity");
        if (entity != null) {
            if (entity.matches("\\S+_(\\d+)$")) {
                auditString = entity.substring(entity.lastIndexOf("_") + 1);
            } else {
                auditString = entity.substring(entity.lastIndexOf("#") + 1);
            }
        }

        String tableName = type != null && type.toLowerCase().startsWith("anomaly") ? "AnomalyAudit" : "LAAlertAudit";
        DataObject auditObj = getAuditObject(auditString, tableName);
        if (auditObj == null || auditObj.isEmpty()) {
            resultMap.put("error", "    No Details Found");
            JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
            return;
        }
        Row auditRow = auditObj.getFirstRow(tableName);
        String criticality = (String) auditRow.get("CRITICALITY");    //NO I18N
        String resource = (String) auditRow.get("SOURCE");      //NO I18N
        long time = ((Long) auditRow.get("NOTIFIEDTIME")).longValue();//NO I18N

        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy HH:mm:ss");//NO I18N
        java.util.Date date = new java.util.Date(time);
        String timeString = format.format(date);

        String status = "Success";//NO I18N
        int statusInt = ((Integer) auditRow.get("STATUS")).intValue();//NO I18N
        if (statusInt == 0) {
            status = bundle.getString("Alert.Audit.Failure");//NO I18N
        } else if (statusInt == 3) {
            status = bundle.getString("AlertPage.Error1");//NO I18N
        }
        Map alertDetailsMap = new HashMap();
        String message = (String) auditRow.get("ERROR_DETAILS");//NO I18N
        alertDetailsMap.put("status", status);//NO I18N
        alertDetailsMap.put("alertMessage", message);//NO I18N
        alertDetailsMap.put("timeString", timeString);//NO I18N
        alertDetailsMap.put("criticality", criticality);//NO I18N
        alertDetailsMap.put("source", resource);//NO I18N
        alertDetailsMap.put("usersList", new ArrayList(getUserMap().values()));//NO I18N
        String userId = ((Properties) APIThreadLocal.get()).getProperty("USERID");
        if (type != null && type.startsWith("Anomaly")) {
            Long afid = (Long) auditRow.get("AF_ID");//NO I18N
            if (!ITOMAAAUtil.checkUserPermission("adminAccess") && userId != null && !isOprAlert(userId, afid, "Anomaly")) {
                resultMap.put("message", false);
                resultMap.put("statusMsg", NmsUtil.GetString("webclient.general.noprivilege"));
                JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
                params.resp.sendResponse(params.response, jsonData.toString());
                return;
            }
            DataObject filterObj = AFConfManager.getAnomalyProfile(afid);
            Row filterRow = filterObj.getFirstRow("AnomalyFilters");//NO I18N
            String filterName = (String) filterRow.get("FILTER_NAME");  //NO I18N
            alertDetailsMap.put("profileName", filterName);//NO I18N
            alertDetailsMap.put("reportType", (String) filterRow.get("REPORT_TYPE"));//NO I18N
            alertDetailsMap.put("subReportType", (String) filterRow.get("SUB_REPORT_TYPE"));//NO I18N
            alertDetailsMap.put("sumThreshold", (filterRow.get("SUM_THRESHOLD").toString()) + " " + (String) filterRow.get("SUM_THRESHOLD_UNIT"));//NO I18N
            alertDetailsMap.put("queryInterval", (filterRow.get("QUERY_INTERVAL").toString()));//NO I18N
            StringBuffer resources = new StringBuffer();
            StringBuffer criteria = new StringBuffer();
            AFConfManager.fillFromLAExpression(resources, criteria, filterObj);
            alertDetailsMap.put("criteria", criteria.toString());//NO I18N
            alertDetailsMap.put("devices", resources.toString());//NO I18N
            alertDetailsMap.put("afId", afid.toString());//NO I18N
            alertDetailsMap.put("profileType", "Anomaly"); //NO I18N
            String historyTable = "AnomalyNote";
            alertDetailsMap.putAll(getAlertHistoryMap(auditString, historyTable));

        } else {
            Long nfid = (Long) auditRow.get("NF_ID");//NO I18N

            if (!ITOMAAAUtil.checkUserPermission("adminAccess") && userId != null && !isOprAlert(userId, nfid, "Normal")) {
                resultMap.put("message", false);
                resultMap.put("statusMsg", NmsUtil.GetString("webclient.general.noprivilege"));
                JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
                params.resp.sendResponse(params.response, jsonData.toString());
                return;
            }

            HashMap criMap = FwUtil.getMatchingCriteria(nfid);
            List matchCriteria = (List) criMap.get("mc");  //NO I18N
            String filterName = (String) criMap.get("filterName");  //NO I18N
            assignMessage(auditObj, alertDetailsMap, auditString, String.valueOf(nfid), bundle);
            alertDetailsMap.put("matchCriteria", matchCriteria);
            alertDetailsMap.put("profileName", filterName); //NO I18N
            alertDetailsMap.put("profileType", "Normal Alert"); //NO I18N
            alertDetailsMap.put("nfId", nfid); //NO I18N
            String historyTable = "AlertNote";
            alertDetailsMap.putAll(getAlertHistoryMap(auditString, historyTable));
        }
        JSONObject jsonData = apiUtil.mapToJSONObject(alertDetailsMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void populateAlertUsers(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String auditId = request.getParameter("auditId");//NO I18N
        String alertType = request.getParameter("alertType");
        request.getParameter("action");

        String auditTable = "LAAlertAudit";
        String historyTable = "AlertNote";
        if ("anomaly".equals(alertType)) {
            auditTable = "AnomalyAudit";
            historyTable = "AnomalyNote";
        }
        resultMap.put("alertOwner", getAlertOwner(auditId, historyTable, auditTable));
        resultMap.put("usersList", new ArrayList(getUserMap().values()));

        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void deleteAlert(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String auditId = request.getParameter("auditId");//NO I18N
        String alertType = request.getParameter("alertType");
        String auditTable = "LAAlertAudit";
        String historyTable = "AlertNote";
        if ("anomaly".equals(alertType)) { //NO I18N
            auditTable = "AnomalyAudit";
            historyTable = "AnomalyNote";
        }
        Boolean isSuccess = true;
        try {
            Criteria crit1 = new Criteria(new Column(auditTable, "AUDIT_ID"), (new Long(auditId)), 0);
            FAServerUtil.getPersistence().delete(crit1);
            Criteria crit2 = new Criteria(new Column(historyTable, "AUDIT_ID"), (new Long(auditId)), 0);
            FAServerUtil.getPersistence().delete(crit2);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }

        resultMap.put("isSuccess", isSuccess);
        resultMap.put("errorMessage", (isSuccess ? "Success" : "Database Update Failed"));
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void deleteAlertProfile(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String filterid = request.getParameter("nf_id");//NO I18N
        String alertType = request.getParameter("alertType");
        boolean isSuccess = false;
        String statusMsg = "webclient.qcw.del.success";
        try {
            String userId = ((Properties) APIThreadLocal.get()).getProperty("USERID");
            if (userId != null) {
                if (!(ITOMAAAUtil.checkUserPermission("adminAccess"))) {
                    String userTable = ("Anomaly".equals(alertType) ? "UserToAnomalyFilters" : "UserToNotificationFilters");
                    String idCol = ("Anomaly".equals(alertType) ? "AF_ID" : "NF_ID");//NO I18N
                    Criteria crt = new Criteria(new Column(userTable, idCol), Long.parseLong(filterid), 0);
                    crt = crt.and(new Criteria(new Column(userTable, "USER_ID"), Long.valueOf(Long.parseLong(userId)), 0));
                    DataObject alertObj = DataAccess.get(userTable, crt);
                    if (alertObj.isEmpty()) {
                        resultMap.put("statusMsg", NmsUtil.GetString("webclient.general.noprivilege"));
                        resultMap.put("isSuccess", isSuccess);
                        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
                        params.resp.sendResponse(params.response, jsonData.toString());
                        return;
                    }
                }
                if ("Alert".equalsIgnoreCase(alertType) || "Bandwidth".equalsIgnoreCase(alertType)) {
                    String filterName = getNotificationFilterName(new Long(filterid));
                    NFConfHandler.getInstance().removeFilter(new Long(filterid), false);
                    Criteria cr = new Criteria(new Column("NotificationFilters", "NF_ID"), (new Long(filterid)), 0);
                    FAServerUtil.getPersistence().delete(cr);
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteAlarmProfile", null, "webclient.audit.fwa.alarmProfileDelete", 2, filterName);
                } else {
                    AFConfManager.deleteFromDB(new Long(filterid));
                }
                isSuccess = true;
            }
            if(!isSuccess)
            	statusMsg = "webclient.general.noprivilege";
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Error while deleting alert profile due to,", e);
            statusMsg = "webclient.fwa.alert.failed.delete";
        }
        resultMap.put("statusMsg", NmsUtil.GetString(statusMsg));
        resultMap.put("isSuccess", isSuccess);
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_delete");
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void updateAlertProfileStatus(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String filterid = request.getParameter("nf_id");//NO I18N
        String alertType = request.getParameter("alertType");
        String filterName = getNotificationFilterName(new Long(filterid));
        String enable = request.getParameter("enable");
        boolean isSuccess = true;

        try {
            String userId = ((Properties) APIThreadLocal.get()).getProperty("USERID");
            if (!(ITOMAAAUtil.checkUserPermission("adminAccess")) && userId != null && !isOprAlert(userId, Long.parseLong(filterid), alertType)) {
                resultMap.put("isSuccess", false);
                resultMap.put("statusMsg", NmsUtil.GetString("webclient.general.noprivilege"));
                JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
                params.resp.sendResponse(params.response, jsonData.toString());
                return;
            }

            if ("anomaly".equalsIgnoreCase(alertType)) {
                if ("true".equals(enable)) {
                    AFConfManager.changeAnomalyStatus(new Long(filterid), true);
                } else {
                    AFConfManager.changeAnomalyStatus(new Long(filterid), false);
                }
            } else {
                if ("true".equals(enable)) {
                    DataObject obj = NFManager.getInstance().getFilter(new Long(filterid));
                    Row row = obj.getFirstRow("NotificationFilters");
                    boolean enabled = ((Boolean) row.get("ENABLED")).booleanValue(); //NO I18N

                    if (!enabled) {
                        row.set("ENABLED", new Boolean(true)); //NO I18N
                        UpdateQuery query = new UpdateQueryImpl("NotificationFilters");
                        query.setUpdateColumn("ENABLED", true); //No I18N
                        Criteria cr = new Criteria(new Column("NotificationFilters", "NF_ID"), (new Long(filterid)), 0);
                        query.setCriteria(cr);
                        FAServerUtil.getPersistence().update(query);
                        NFConfHandler.getInstance().addFilterConfiguration(obj);
                    }
                } else {
                    if (NFConfHandler.getInstance().removeFilter(new Long(filterid), true)) {
                        UpdateQuery query = new UpdateQueryImpl("NotificationFilters");
                        query.setUpdateColumn("ENABLED", false);
                        Criteria cr = new Criteria(new Column("NotificationFilters", "NF_ID"), (new Long(filterid)), 0);
                        query.setCriteria(cr);
                        FAServerUtil.getPersistence().update(query);
                    } else {
                        isSuccess = false;
                        System.out.println(" WARNING: Unable to Enable the Filter   " + filterid); //NO I18N
                    }
                }
            }
        } catch (Exception dae) {
            isSuccess = false;
            dae.printStackTrace();
        }
        if (isSuccess) {
            if ("true".equals(enable)) { //NO I18N    
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editAlarmProfile", null, "webclient.audit.fwa.alarmProfileEnable", 2, filterName);
            } else {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editAlarmProfile", null, "webclient.audit.fwa.alarmProfileDisable", 2, filterName);
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_enableordisable");
        }

        resultMap.put("isSuccess", isSuccess);
        resultMap.put("statusMsg", I18N.getMsg(isSuccess ? "fwa.alarmsProfiles.disabled.success" : "fwa.alarmsProfiles.disabled.failure", new Object[0]));
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

}
