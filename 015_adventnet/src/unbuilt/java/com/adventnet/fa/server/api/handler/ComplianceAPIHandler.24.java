package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ComlianceScheduleUtility;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.ruleReorder.RuleReorderDeviceHolder;
import com.adventnet.fa.server.ruleReorder.RuleReorderUtilityClass;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.i18n.I18N;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {
    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

    FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();
    private final byte[] syncObj = new byte[0];
    private RuleReorderUtilityClass ruleReorderUtilityObject = RuleReorderUtilityClass.getInstance();
    private RuleReorderDeviceHolder rrdh = RuleReorderDeviceHolder.getInstance();
    ComlianceScheduleUtility csu = ComlianceScheduleUtility.getInstance();

    public void updateRuleReorderList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Long rID = Long.parseLong(request.getParameter("rID"));
        String deviceType = getDeviceTypeFor(rID);
        JSONObject dashboardJSON = new JSONObject();
        String userName = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
        String deviceEngaged = rrdh.isDeviceAlreadyProcessing(rID, userName);

        if(deviceEngaged != null) {
            dashboardJSON.put("statusMsg", "Already processing by someother user, " + deviceEngaged);
            dashboardJSON.put("isSuccess", false);
            dashboardJSON.put("alert", "Already processing by someother user");
            dashboardJSON.put("username", deviceEngaged);
            params.resp.sendResponse(params.response, dashboardJSON.toString());
            return;
        }

        String status = rrdh.getStatus(rID);
        Map timeCtx = fwaAPIUtil.populateTimeCriteria(request,true);
        String startDate = (deviceType.equals("Cisco")) ? "N/A": (String)timeCtx.get("startDate");
        String endDate = (deviceType.equals("Cisco")) ? "N/A": (String)timeCtx.get("endDate");
        Map resultMap = new HashMap();
        String ipAddr = (String)LaCacheManager.getInstance().getResourceIp(rID);
        boolean isVdom = FAServerUtil.getVdomDevicesList().contains(ipAddr);
        Row dd = null;
        DataObject resourcesToDIP = null;
        if(isVdom) {
            dd = FAServerUtil.getDDRow(rID, ipAddr);
        } else {
        long rIDs[] = FwUtil.getUserCompleteDeviceArray(getUserId(request));
        SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
        Criteria ridCrit = new Criteria(new Column("Resources" , "RESOURCEID"),rIDs,8).and(new Column("Resources", "RESOURCEID"), rID, 0);
        dipToResourcesSQL.setCriteria(ridCrit);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        String[] j1Cols = {"RESOURCEID"};
        String[] j2Cols = {"RID"};
        Join j1 = new Join("Resources" , "DeviceDetails" , j1Cols , j2Cols , 1);
        dipToResourcesSQL.addJoin(j1);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
        resourcesToDIP = DataAccess.get(dipToResourcesSQL);
        }
        boolean error = isVdom? (dd == null) :  !resourcesToDIP.containsTable("DeviceDetails");
        if(error) {
            resultMap.put("LOAD_REPORT",false);
            resultMap.put("ERROR_TYPE","CREDENTIAL_NOT_SUPPLIED");
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
            return;
        }
        Row ddRow = isVdom ? dd :  resourcesToDIP.getFirstRow("DeviceDetails");
        boolean isChangeMgmtEnable = (Boolean)ddRow.get("GEN_CONF_MGMT_RPT");
        ruleReorderUtilityObject.isReorderDataAlreadyAvailable(rID);
        boolean isUnresolvedAvailable = ruleReorderUtilityObject.isUnresolvedAvailableCheck(rID);
        int mode  = (int)ddRow.get("MODE");
        // mode 0 is file mode
        boolean devFileMode = (mode == 0);
        if((status != null) && (devFileMode) && (status.contains("fetchRuleDone"))){
            if(isUnresolvedAvailable){
                status = "unresolvedFoundNow";
            }
        }
        String statusUpdate = null;
        String urOption = request.getParameter("urOption");
        addDevice(userName, rID);
        HashMap<String, Object> actionMap = new HashMap<String, Object>();
        actionMap.put("doAnomaly", true);
        actionMap.put("checkForUnresolvedData", false);
        actionMap.put("unResolveWork", false);
        actionMap.put("startDate", startDate);
        actionMap.put("endDate", endDate);
        actionMap.put("isChangeMgmtEnable", isChangeMgmtEnable);

        if("processUnResolved".equals(urOption)){
            String ip = URLDecoder.decode(request.getParameter("ipData"), "UTF-8");
            String service = URLDecoder.decode(request.getParameter("serviceData"), "UTF-8");
            String app = URLDecoder.decode(request.getParameter("applicationData"), "UTF-8");
            JSONObject jsonIp = new JSONObject(ip);
            JSONObject jsonService =  new JSONObject(service);
            JSONObject jsonApplication = new JSONObject(app);
            actionMap.put("unResolveWork", true);
            actionMap.put("ipData", jsonIp);
            actionMap.put("serviceData", jsonService);
            actionMap.put("applicationData", jsonApplication);
            rrdh.updateStatus(rID, "unresolveDone,anomalyStart");
            doRuleReorder(actionMap, dashboardJSON, rID, deviceType);
        }
        else if("skipUnResolved".equals(urOption)){
             statusUpdate = "unresolveSkip";
             if(!isChangeMgmtEnable)
                statusUpdate = statusUpdate + ",anomalyStart";
             else{
                actionMap.put("doAnomaly", false);
                statusUpdate = statusUpdate + ",reorderStart";
             }
            rrdh.updateStatus(rID, statusUpdate);
            doRuleReorder(actionMap, dashboardJSON, rID, deviceType);
        }
        else{
            if(!isChangeMgmtEnable){
                if(!devFileMode){
                    actionMap.put("checkForUnresolvedData", true);
                    fetchAndUpdateRuleDetails(dashboardJSON, rID, deviceType);
                }
                rrdh.updateStatus(rID, "fetchRuleStart");
                doRuleReorder(actionMap, dashboardJSON, rID, deviceType);
            }
            else{
                actionMap.put("doAnomaly", false);
                rrdh.updateStatus(rID, "reorderStart");
                doRuleReorder(actionMap, dashboardJSON, rID, deviceType);
            }
        }
        if(dashboardJSON.has("status")){
            dashboardJSON.put("statusMsg", I18N.getMsg("fwa.policyReorder.started"));
            dashboardJSON.put("isSuccess", true);
            String resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.editReport", resourceName, "webclient.audit.fwa.updateUnresolvedData", 3, null);
        }
        else{
            dashboardJSON.put("statusMsg", I18N.getMsg("fwa.policyReorder.not.started"));
            dashboardJSON.put("isSuccess", false);
        }
        dashboardJSON.put("FROM_DATE", timeCtx.get("startDate"));
        dashboardJSON.put("TO_DATE", timeCtx.get("endDate"));
        params.resp.sendResponse(params.response, dashboardJSON.toString());
    }

    public void getRuleReorderList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Long rID = Long.parseLong(request.getParameter("rID"));
        Long userId = getUserId(request);
        String deviceType = getDeviceTypeFor(rID);
        JSONObject dashboardJSON = new JSONObject();
        String userName = UserUtil.getInstance().getUserDetailsForUserId(userId+"").getProperty("USERNAME");
        String deviceEngaged = rrdh.isDeviceAlreadyProcessing(rID, userName);
        if(deviceEngaged != null) {
            dashboardJSON.put("statusMsg", "Already processing by someother user, " + deviceEngaged);
            dashboardJSON.put("isSuccess", false);
            dashboardJSON.put("alert", "Already processing by someother user");
            dashboardJSON.put("username", deviceEngaged);
            params.resp.sendResponse(params.response, dashboardJSON.toString());
            return;
        }
        String status = rrdh.getStatus(rID);
        Map resultMap = new HashMap();
        String ip = (String)LaCacheManager.getInstance().getResourceIp(rID);
        boolean isVdom = FAServerUtil.getVdomDevicesList().contains(ip);
        Row dd = null;
        DataObject resourcesToDIP = null;
        if(isVdom) {
            dd = FAServerUtil.getDDRow(rID, ip);
        } else {
        long rIDs[] = FwUtil.getUserCompleteDeviceArray(userId);
        SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
        Criteria ridCrit = new Criteria(new Column("Resources" , "RESOURCEID"), rIDs, 8).and(new Column("Resources", "RESOURCEID"), rID, 0);
        dipToResourcesSQL.setCriteria(ridCrit);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        String[] j1Cols = {"RESOURCEID"};
        String[] j2Cols = {"RID"};
        Join j1 = new Join("Resources" , "DeviceDetails" , j1Cols , j2Cols , 1);
        dipToResourcesSQL.addJoin(j1);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
        resourcesToDIP = DataAccess.get(dipToResourcesSQL);
        }
        boolean error = isVdom ? (dd == null) : !resourcesToDIP.containsTable("DeviceDetails");
        if(error) {
            resultMap.put("ERROR_TYPE","CREDENTIAL_NOT_SUPPLIED");
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
            return;
        }
        Row ddRow = isVdom ? dd : resourcesToDIP.getFirstRow("DeviceDetails");
        boolean isChangeMgmtEnable = (Boolean)ddRow.get("GEN_CONF_MGMT_RPT");
        boolean isReorderDetailsAvailable = ruleReorderUtilityObject.isReorderDataAlreadyAvailable(rID);
        boolean isUnresolvedAvailable = ruleReorderUtilityObject.isUnresolvedAvailableCheck(rID);
        int mode  = (int)ddRow.get("MODE");
        // mode 0 is file mode
        boolean devFileMode = (mode == 0);
        if((status != null) && (devFileMode) && (status.contains("fetchRuleDone"))){
            if(isUnresolvedAvailable){
                status = "unresolvedFoundNow";
            }
        }
        if (status != null) {
            if(status.equals("unresolvedFoundNow") || status.equals("unresolveStart")){
                rrdh.updateStatus(rID, "unresolveStart");
                generateUnresolvedData(dashboardJSON, rID);
            }
            else if (status.contains("reorderDone")) {
                generateReorderData(dashboardJSON, rID, deviceType);
            }
            else{
                dashboardJSON.put("status", status);
            }
        }
        else if (isReorderDetailsAvailable) {
            generateReorderData(dashboardJSON, rID, deviceType);
        }
        else if(isChangeMgmtEnable && isUnresolvedAvailable){
           addDevice(userName, rID);
           generateUnresolvedData(dashboardJSON, rID);
        }
        else{
            if(devFileMode){
                addDevice(userName, rID);
                rrdh.updateStatus(rID, "fetchRuleStart");
            }
            dashboardJSON.put("showDefaultPage", "true");
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_reorder_suggestion_rpt");
        params.resp.sendResponse(params.response, dashboardJSON.toString(), request);
    }

    public void exportConfig(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Long rID = Long.parseLong(request.getParameter("rID"));
        SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
        sql.addSelectColumn(new Column("Resources", "*"));
        long rIDs[] = FwUtil.getUserCompleteDeviceArray(getUserId(request));
        sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8).and(new Column("Resources", "RESOURCEID"), rID, 0));
        DataObject dobj = DataAccess.get(sql);

        JSONObject responseJson = new JSONObject();
        if (!dobj.containsTable("Resources")) {
            String failedString = bundle.getString("exportConfigFailedString");
            request.setAttribute("result", "failed");
            responseJson.put("statusMsg", failedString);
            responseJson.put("isSuccess", false);
            params.resp.sendResponse(params.response, responseJson.toString());
            return;
        }
        String deviceType = (String) dobj.getFirstValue("Resources", "VENDOR_TYPE");
        String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");

        String config = exportConfig(rID, deviceType);
        String url = ruleReorderUtilityObject.writeIntoFile(displayName, config);
        if (url == null) {
            String failedString = bundle.getString("exportConfigFailedString");
            request.setAttribute("result", "failed");
            responseJson.put("statusMsg", failedString);
            responseJson.put("isSuccess", false);
        }
        else {
            String successString = bundle.getString("exportConfigSuccessString");
            successString = successString + "<br>" + url;
            responseJson.put("statusMsg", successString);
            responseJson.put("isSuccess", true);
        }
        params.resp.sendResponse(params.response, responseJson.toString());
    }


    public void nonServiceFalsePositive(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String displayName = request.getParameter("displayName");
        String resID = request.getParameter("rID");
        Long rID = null;
        if(resID != null && !"".equals(resID)) {
            rID = new Long(resID);
        }
        try {
            if(FAServerUtil.isComplianceGeneratingNow()) {
                try {
                    synchronized(FAServerUtil.GLOBALNONSERVICEFALSEPOSITIVELOCK) {
                        FAServerUtil.GLOBALNONSERVICEFALSEPOSITIVELOCK.wait();
                    }
                } catch(Exception lockExp) {
                    LOGGER.info("StandardComplianceReportAction:::Exception while waiting on Global Non Service Based False Positive Lock...");
                    lockExp.printStackTrace();
                    response.getWriter().write("error");
                }
            }
            synchronized (syncObj) {
                FAServerUtil.addToCurrentNonServiceFalsePositiveProcessesingList(rID);
                String excludedSectionID = request.getParameter("genericSectionID");
                String markFalsePositive = request.getParameter("markFalsePositive");
                String toUpdate = ("true".equals(markFalsePositive)) ? "UserCall" : "Fail";
                if (excludedSectionID != null) {
                    Long[] genericIDArrayToDel = {new Long(excludedSectionID)};
                    csu.deleteExcludeServicesEntriesFromSummaryTable(genericIDArrayToDel, displayName);
                    updateCheckListStatusDecider(excludedSectionID, displayName, toUpdate);
                    getUserId(request);
                    String userName = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
                    insertIntoInfoTable(excludedSectionID, userName, displayName);
                }
                FAServerUtil.removeFromCurrentNonServiceFalsePositiveProcessesingList(rID);
                JSONObject responseJson = new JSONObject();
                responseJson.put("statusMsg", "Operation failed");
                responseJson.put("isSuccess", true);
                params.resp.sendResponse(params.response, responseJson.toString());
            }
            releaseGlobalLock();
        }catch (Exception ee) {
            ee.printStackTrace();
            FAServerUtil.removeFromCurrentNonServiceFalsePositiveProcessesingList(rID);
            JSONObject responseJson = new JSONObject();
            responseJson.put("success", "success");
            responseJson.put("statusMsg", "Internal error.");
            responseJson.put("isSuccess", false);
            params.resp.sendResponse(params.response, responseJson.toString());
        }
    }
}
