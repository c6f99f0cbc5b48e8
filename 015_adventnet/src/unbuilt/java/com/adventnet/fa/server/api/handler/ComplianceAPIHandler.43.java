package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.rules.PolicyProcessorUtilityClass;
import com.adventnet.fa.server.rules.RuleComparisonDiffUtil;
import com.adventnet.fa.server.rules.UnusedObjectUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {
    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
    private RuleComparisonDiffUtil ruleCompareObj = RuleComparisonDiffUtil.getInstance();
    private HashMap<String, String> serviceToPortMap = new HashMap<String, String>();

    public void downloadScheduledBackupConfig(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        Map resultMap = new HashMap();
        String schId = request.getParameter("sch_id");
        String versionno = request.getParameter("versionno");
        String deviceID = request.getParameter("deviceID");
        Long rID = new Long(deviceID);
        String deviceType = getDeviceTypeFor(new Long(deviceID));
        String displayName = request.getParameter("displayName");
        String[] xmlArray = {"Paloalto", "Pfsense", "WatchGuard Firewall", "Sophos XG"};
        List xmlFormatVendors = Arrays.asList(xmlArray);
        String[] jsonArray = {"Check Point", "Sophos"};
        List jsonFormatVendors = Arrays.asList(jsonArray);
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackup"));
            schSQL.addSelectColumn(new Column("FWAConfigBackup", "*"));
            Criteria crt =
                    new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), new Long(schId), 0);
            crt = crt.and(
                    new Criteria(new Column("FWAConfigBackup", "VERSION_NO"), new Long(versionno), 0));
            Criteria crt1 = crt.and(new Criteria(new Column("FWAConfigBackup", "RID"), rID, 0));
            crt1 = crt1.and(new Criteria(new Column("FWAConfigBackup", "IS_SUCCESS"), Boolean.valueOf(true), 0));
            schSQL.setCriteria(crt1);
            DataObject dobj = DataAccess.get(schSQL);
            LOGGER.fine("In downloadScheduledBackupConfig---------dobj:" + dobj);
            if (!dobj.isEmpty()) {
                InputStream dbConfigDataStream = (InputStream) dobj.getFirstValue("FWAConfigBackup", "FILE_CONTENTS");
                String dbConfigData = null;
                BufferedOutputStream bout = null;
                if (dbConfigDataStream != null) {
                    Writer writer = new StringWriter();
                    char[] buffer = new char[1024];
                    try {
                        Reader reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, n);
                        }
                        dbConfigData = writer.toString();
                        if (dbConfigData != null) {
                            EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                            dbConfigData = decryptionObj.decryptLog(dbConfigData);
                            resultMap.put("isSuccess", true);
                            Timestamp backupTime = (Timestamp) dobj.getFirstValue("FWAConfigBackup", "BACKUP_TIME");
                            String bkTime = backupTime.toString();
                            bkTime = bkTime.substring(0, bkTime.indexOf("."));
                            String fileName =
                                    "attachment; filename=" + displayName + "_" + bkTime;
                            response.setContentLength(dbConfigData.length());
                            boolean isSonicwall = "SonicWall".equalsIgnoreCase(deviceType);
                            if (xmlFormatVendors.contains(deviceType)) {
                                response.setContentType("text/xml");
                                response.setHeader("Content-disposition", fileName + ".xml");
                            } else if (jsonFormatVendors.contains(deviceType)) {
                                response.setContentType("application/json");
                                response.setHeader("Content-disposition", fileName + ".json");
                            } else {
                                response.setContentType("text/plain");
                                if (isSonicwall) {
                                    response.setHeader("Content-disposition", fileName + ".exp");
                                } else if ("Vyatta".equals(deviceType)) {
                                    response.setHeader("Content-disposition", fileName + ".boot");
                                } else if ("HUAWEI".equals(deviceType)) {
                                    response.setHeader("Content-disposition", fileName + ".cfg");
                                } else if ("Netfilter".equals(deviceType)) {
                                    response.setHeader("Content-disposition", fileName + ".rules");
                                } else {
                                    response.setHeader("Content-disposition", fileName + ".txt");
                                }
                            }
                            // SonicWall configs fetched over SCP are sent Base64-encoded
                            if (isSonicwall) {
                                Vector fetchDetails = getFetchDetails(rID);
                                Properties prop = (Properties) fetchDetails.get(1);
                                String protocol = prop.getProperty("protocol");
                                if (protocol.indexOf("SCP") > -1) {
                                    dbConfigData = Base64.getEncoder().encodeToString(dbConfigData.getBytes());
                                }
                            }
                            bout = new BufferedOutputStream(response.getOutputStream());
                            byte[] config = dbConfigData.getBytes();
                            bout.write(config);
                            bout.flush();
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        resultMap.put("statusMsg", bundle.getString("exportConfigFailedString"));
                        resultMap.put("isSuccess", false);
                    } finally {
                        dbConfigDataStream.close();
                        if (bout != null) {
                            bout.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void getConfigBackupStatus(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        String schId = request.getParameter("sch_id");
        String versionno = request.getParameter("versionno");
        String deviceID = request.getParameter("resId");
        JSONObject dataJson = new JSONObject();
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackup"));
            schSQL.addSelectColumn(new Column("FWAConfigBackup", "*"));
            Criteria crt =
                    new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), new Long(schId), 0);
            crt = crt.and(
                    new Criteria(new Column("FWAConfigBackup", "VERSION_NO"), new Long(versionno), 0));
            Criteria crt1 =
                    crt.and(new Criteria(new Column("FWAConfigBackup", "RID"), new Long(deviceID), 0));
            crt1 =
                    crt1.and(new Criteria(new Column("FWAConfigBackup", "IS_SUCCESS"), Boolean.valueOf(false), 0));
            schSQL.setCriteria(crt1);
            DataObject dobj = DataAccess.get(schSQL);
            if (!dobj.isEmpty()) {
                String data = (String) dobj.getFirstValue("FWAConfigBackup", "ERRORSTRING");
                dataJson = new JSONObject(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.resp.sendResponse(params.response, dataJson);
    }

    public void getConfigCompareDiffDetails(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        try {
            Map paramMap = request.getParameterMap();
            Map temp = new HashMap();
            Iterator iter = paramMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String[]> entry = (Map.Entry) iter.next();
                String key = entry.getKey();
                String value = entry.getValue()[0];
                temp.put(key, value);
            }
            Map data = ruleCompareObj.getScheduledBachupDiffResult(temp);
            params.resp.sendResponse(response, util.mapToJSON(data), request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRuleSuggestionListJSON(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse res)
            throws Exception {
        List dataJsonArray = new ArrayList();
        Map resultMap = new HashMap();
        try {
            String rID = request.getParameter("rid");
            Long userID = getUserId(request);
            String rpt_type = request.getParameter("rptType");
            if ((rID != null) && (userID != null)) {
                dataJsonArray = UnusedObjectUtil.getRuleSuggestionReportDetailsList(Long.parseLong(rID), userID, rpt_type);
            }
            int rows = Integer.parseInt(request.getParameter("rows"));
            int recCount = dataJsonArray.size();
            int total = recCount / rows;
            if (recCount % rows != 0) resultMap.put("total", total + 1);
            else resultMap.put("total", total);
            String page = request.getParameter("page");
            resultMap.put("page", page);
            resultMap.put("totalRecords", recCount);
            resultMap.put("cdCount", recCount);
            int pagenum = Integer.parseInt(page);
            int end = pagenum * rows;
            int start = end - rows;
            List ruleData = new ArrayList();
            if (end < recCount) {
                ruleData = dataJsonArray.subList(start, end);
                resultMap.put("data", ruleData);
            } else if (start < recCount) {
                ruleData = dataJsonArray.subList(start, recCount);
                resultMap.put("data", ruleData);
            } else {
                resultMap.put("data", dataJsonArray);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_page");
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString(), request);
    }

    public void deleteRuleSuggestionReport(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse res)
            throws Exception {
        JSONObject resultObj = new JSONObject();
        try {
            String suggestReportId = request.getParameter("suggestReportId");
            String reportName = request.getParameter("reportName");
            String rid = request.getParameter("rid");
            String rpt_type = request.getParameter("rptType");
            if ((suggestReportId != null) && (rid != null)) {
                boolean result = UnusedObjectUtil.getInstance().deleteRuleSuggestiontReportDetails(
                        Long.parseLong(suggestReportId), reportName, rid, rpt_type);
                if (result == true) {
                    resultObj.put("status", "success");
                    if (rpt_type.equalsIgnoreCase("objectusage")) {
                        resultObj.put("msg", "Object Usage Report deleted successfully.");
                    } else {
                        resultObj.put("msg", "Rule Suggestion Report deleted successfully.");
                    }
                } else {
                    resultObj.put("status", "failure");
                    if (rpt_type.equalsIgnoreCase("objectusage")) {
                        resultObj.put("msg", "Object Usage Report delete action failed.");
                    } else {
                        resultObj.put("msg", "Rule Suggestion Report delete action failed.");
                    }
                }
            } else {
                resultObj.put("status", "failure");
                if (rpt_type.equalsIgnoreCase("objectusage")) {
                    resultObj.put("msg", "Object Usage Report delete action failed.");
                } else {
                    resultObj.put("msg", "Rule Suggestion Report delete action failed");
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_delete_rpt");
        params.resp.sendResponse(params.response, resultObj.toString());
    }

    public void getRuleSuggestionReport(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        JSONObject resultObj = new JSONObject();
        BufferedReader br = null;
        try {
            String suggestReportId = request.getParameter("suggestReportId");
            String reportName = request.getParameter("reportName");
            String rid = request.getParameter("rid");
            String rpt_type = request.getParameter("rptType");
            if ((suggestReportId != null) && (rid != null)) {
                Criteria crit = new Criteria(new Column("RuleSuggestionReportDetails", "SUGGEST_REPORT_ID"),
                        Long.parseLong(suggestReportId), 0);
                crit = crit.and(new Criteria(new Column("RuleSuggestionReportDetails", "REPORT_NAME"), reportName, 0));
                crit = crit.and(new Criteria(new Column("RuleSuggestionReportDetails", "RID"), Long.parseLong(rid), 0));
                crit = crit.and(new Criteria(new Column("RuleSuggestionReportDetails", "REPORT_TYPE"), rpt_type, 0));
                DataObject dobj = DataAccess.get("RuleSuggestionReportDetails", crit);
                if (!dobj.isEmpty()) {
                    Row row = dobj.getFirstRow("RuleSuggestionReportDetails");
                    String reportFileName = (String) row.get("REPORT_FILE_NAME");
                    String reportFilePath = (String) row.get("REPORT_FILE_PATH");
                    String fileName = reportFilePath + File.separator + reportFileName;
                    LOGGER.log(Level.FINER, "Rule Suggestion report fileName :: " + fileName);
                    File file = new File(fileName);
                    if (file.exists()) {
                        br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF8"));
                        StringBuilder sb = new StringBuilder();
                        String line = br.readLine();
                        while (line != null) {
                            sb.append(line);
                            sb.append("\n");
                            line = br.readLine();
                        }
                        String decryptStr = decryptionObj.decryptLog(sb.toString());
                        resultObj = new JSONObject(decryptStr);
                        if (rpt_type.equalsIgnoreCase("objectusage")) {
                            String objectName = null;
                            if (request.getParameter("objectName") != null) {
                                objectName = request.getParameter("objectName");
                            }
                            String type = null;
                            if (request.getParameter("type") != null) {
                                type = request.getParameter("type");
                            }
                            String drilltype = null;
                            if (request.getParameter("drillRptType") != null) {
                                drilltype = request.getParameter("drillRptType");
                            }
                            String page = "0";
                            int rows = 0;
                            if (request.getParameter("rows") != null) {
                                String rowCount = request.getParameter("rows");
                                rows = Integer.parseInt(rowCount);
                            }
                            if (request.getParameter("page") != null) {
                                page = request.getParameter("page");
                            }
                            if ((objectName != null) && (type != null) && (drilltype != null)) {
                                resultObj = UnusedObjectUtil.getInstance().getObjDrill(resultObj, type, objectName, drilltype);
                            } else {
                                String top_count = "0";
                                if (request.getParameter("rowCount") != null) {
                                    top_count = request.getParameter("rowCount");
                                }
                                String viewAll = request.getParameter("viewAll");
                                String widget = null;
                                if (request.getParameter("widgetName") != null) {
                                    widget = request.getParameter("widgetName");
                                }
                                String isrefresh = request.getParameter("isRefresh");
                                Boolean refresh = Boolean.parseBoolean(isrefresh);
                                resultObj = UnusedObjectUtil.getInstance().topReport(top_count, resultObj, viewAll, widget, page, rows, refresh);
                            }
                        }
                    } else {
                        LOGGER.log(Level.INFO, "Rule Suggestion file is missing in the location:: " + reportName);
                        resultObj.put("msg", "File can not be opened");
                        resultObj.put("status", "failure");
                    }
                } else {
                    LOGGER.log(Level.INFO, "Rule Suggestion report entry in the table is missing :: " + reportName);
                    resultObj.put("msg", "File can not be opened");
                    resultObj.put("status", "failure");
                }
            }
        } catch (Exception ee) {
            LOGGER.log(Level.SEVERE, "Exception occured while view Rule Suggestion report", ee);
            ee.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String exportFWAV2WidData = request.getParameter("exportFWAV2WidData");
        if ("true".equals(exportFWAV2WidData)) {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_export_rpt");
        } else {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_view_rpt");
        }
        params.resp.sendResponse(params.response, resultObj, request);
    }

    public void generateRuleSuggestionReport(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse res)
            throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        String deviceId = request.getParameter("DEVICEID");
        String startDate = request.getParameter("startDate");
        String endDate = request.getParameter("endDate");
        String reportName = request.getParameter("reportName");
        String rpt_type = request.getParameter("rptType");
        Map resultMap = new HashMap();
        boolean result = UnusedObjectUtil.getInstance().checkRSReportName(reportName, rpt_type);
        if (result == false) {
            boolean rowResult = false;
            Map reportCtxt = new HashMap();
            String reportId = request.getParameter("repId");
            reportCtxt.put("applyTimeCriteria", "true");
            reportCtxt.put("loginUserID", prop.getProperty("USERID"));
            reportCtxt.put("startDate", startDate + ":00");
            reportCtxt.put("endDate", endDate + ":59");
            if (deviceId != null) {
                reportCtxt.put("selResourceId", Long.valueOf(deviceId));
            }
            if (reportId != null) {
                reportCtxt.put("reportId", Long.valueOf(reportId));
            }
            reportCtxt.put("reportType", "Graph");
            reportCtxt.put("table", "lt");
            if (serviceToPortMap != null) {
                serviceToPortMap.clear();
            }
            String deviceType = getDeviceTypeFor(new Long(deviceId));
            serviceToPortMap = new PolicyProcessorUtilityClass().getServiceToPortMap(deviceType);
            HashMap props = new HashMap();
            props.put("RID", deviceId);
            props.put("Report_Name", reportName);
            props.put("Report_From_Time", startDate);
            props.put("Report_To_Time", endDate);
            props.put("Report_Type", rpt_type);
            props.put("User_ID", String.valueOf(prop.getProperty("USERID")));
            rowResult = UnusedObjectUtil.getInstance().handleReportGeneration(props, reportCtxt, rpt_type);
            if (rowResult == true) {
                resultMap.put("status", "success");
                if (rpt_type.equalsIgnoreCase("objectusage")) {
                    resultMap.put("msg", "Object Usage report added successfully");
                } else {
                    resultMap.put("msg", "Rule Suggestion report added successfully");
                }
            } else {
                resultMap.put("msg", "Error occured while adding report");
                resultMap.put("status", "failure");
            }
        } else {
            resultMap.put("msg", "Report name is already present");
            resultMap.put("status", "failure");
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_rptgen");
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString(), request);
    }
}
