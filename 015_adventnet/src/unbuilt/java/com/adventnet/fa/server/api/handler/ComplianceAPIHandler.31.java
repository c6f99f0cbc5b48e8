package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.StandardComplianceScheduleTask;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.policyOptimization.ImpactAnalyzer;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.RuleImpactAnalyzer;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler
{
    private static final java.util.logging.Logger LOGGER;

    static {
        LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    }

    public void getDDIDResourcesInfo(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response)
    {
        try {
            final HashMap<String, Object> dispName = new HashMap<String, Object>();
            final List<HashMap> devList = new ArrayList<HashMap>();
            final String deviceListType = request.getParameter("listType");
            request.getParameter("apiKey");
            final Long userID = getUserId(request);
            final long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
            SelectQueryImpl sql = null;
            final SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
            resSQL.addSelectColumn(new Column("Resources", "*"));
            final Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), (Object)rIDs, 8);
            final Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), (Object)"Firewall", 0);
            final Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), (Object)new Long("1"), 0);//NO I18l
            resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
            final DataObject doo = DataAccess.get(resSQL);
            final List vdomList = FAServerUtil.getVdomDevicesList();
            if (!doo.isEmpty()) {
                final Iterator<Row> itr = (Iterator<Row>)doo.getRows("Resources");//NO I18l                
                while(itr.hasNext()) {
                    final HashMap<String, Object> res = new HashMap<String, Object>();
                    final Row row = itr.next();
                    res.put("deviceName", row.get("DISPLAYNAME"));//NO I18l
                    res.put("resourceId", row.get("RESOURCEID"));//NO I18l
                    res.put("ipAddress", row.get("IPADDRESS"));//NO I18l
                    res.put("vendorName", row.get("VENDOR_TYPE"));//NO I18l
                    res.put("type", row.get("RESOURCETYPE"));//NO I18l
                    res.put("resourceName", row.get("RESOURCENAME"));//NO I18l
                    res.put("reportId", StandardComplianceScheduleTask.getReportIdforRID((Long)row.get("RESOURCEID")));//NO I18l
                    final Boolean isChgmgmtSchEnabled = getChangeMgmtSchStatus((Long)row.get("RESOURCEID"));
                    res.put("chgmgmtSchEnabled", isChgmgmtSchEnabled.toString());//NO I18l
                    final String ip = (String)row.get("IPADDRESS");
                    if (vdomList.contains(ip)) {
                        sql = new SelectQueryImpl(new Table("DeviceDetails"));
                        sql.addSelectColumn(new Column("DeviceDetails", "*"));
                        final Join devRuleToRes = new Join("DeviceDetails", "Resources", new String[] { "RID" }, new String[] { "RESOURCEID" }, 2);//NO I18l
                        sql.addJoin(devRuleToRes);
                        sql.addSelectColumn(new Column("Resources", "*"));
                        Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), (Object)ip, 0);
                        crit = crit.and(new Criteria(new Column("DeviceDetails", "MODE"), (Object)new Integer[] { 1, 2, 100, 4 }, 8));//NO I18l
                        crit = crit.and(new Criteria(new Column("DeviceDetails", "STATUS"), (Object)new Integer(1), 0));//NO I18l
                        sql.setCriteria(crit);
                        final DataObject tempDO = DataAccess.get(sql);
                        if (!tempDO.isEmpty()) {
                            res.put("hasDevRule", true);//NO I18l
                        }
                        else {
                            res.put("hasDevRule", false);//NO I18l
                        }
                    }
                    else {
                        res.put("hasDevRule", DeviceConnection.hasDeviceRuleConfigured((Long)row.get("RESOURCEID")).toString());//NO I18l
                    }
                    res.put("mode", DeviceConnection.getModeValue((Long)row.get("RESOURCEID")).toString());//NO I18l
                    if ("Paloalto".equals(row.get("VENDOR_TYPE"))) {//NO I18l
                        res.put("isVirtualFirewall", DeviceConnection.getPaloaltoVsysData((Long)row.get("RESOURCEID")).toString());//NO I18l
                    }
                    else if ("FortiGate".equals(row.get("VENDOR_TYPE"))) {//NO I18l
                        DeviceConnection.getInstance();
                        final String versionData = DeviceConnection.getFortiVersionData((Long)row.get("RESOURCEID"));
                        if (versionData != null) {
                            res.put("firewallVersion", versionData);//NO I18l
                        }
                        res.put("isVirtualFirewall", "false");//NO I18l
                    }
                    else {
                        res.put("isVirtualFirewall", "false");//NO I18l
                    }
                    devList.add(res);
                }
                final DataObject obj = this.getDeviceDetailsDo(deviceListType);
                Row rw = null;
                if (!obj.isEmpty()) {
                    rw = obj.getFirstRow("Resources");//NO I18l
                }
                else {
                    rw = doo.getFirstRow("Resources");//NO I18l
                }
                dispName.put("selectedDevice", rw.get("RESOURCEID"));//NO I18l
            }
            else {
                final boolean fwUnManaged = this.getFirewallTypeDo(request);
                if (fwUnManaged) {
                    dispName.put("allFwUnmanaged", fwUnManaged);//NO I18l
                }
            }
            if (dispName != null) {
                devList.add(dispName);
            }
            final JSONArray jsonArray = FwJsonUtil.listToJSONArray(devList);
            ComplianceAPIHandler.LOGGER.log(Level.FINE, "jsonData " + jsonArray);//NO I18l
            params.resp.sendResponse(response, jsonArray.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DataObject getDeviceDetailsDo(final String selectedReport) {
        DataObject obj = null;
        try {
            Criteria ddCrt = null;
            if ("changeDeviceList".equals(selectedReport)) {
                ddCrt = new Criteria(new Column("DeviceDetails", "GEN_CONF_MGMT_RPT"), (Object)true, 0);
            }
            else if ("secAuditDeviceList".equals(selectedReport)) {
                ddCrt = new Criteria(new Column("DeviceDetails", "GEN_COMP_RPT"), (Object)true, 0);
            }
            else {
                final Criteria changeCrt = new Criteria(new Column("DeviceDetails", "GEN_CONF_MGMT_RPT"), (Object)true, 0);
                final Criteria secCrt = new Criteria(new Column("DeviceDetails", "GEN_COMP_RPT"), (Object)true, 0);
                ddCrt = changeCrt.or(secCrt);
            }
            final SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
            sql.addJoin(new Join("DeviceDetails", "Resources", new String[] { "RID" }, new String[] { "RESOURCEID" }, 2));
            final Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), (Object)"Firewall", 0);
            final Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), (Object)new Long("1"), 0);//NO I18l
            sql.setCriteria(ddCrt.and(firewallAsTypeAlone).and(licenseCrit));
            sql.addSelectColumn(new Column("Resources", "*"));//NO I18l
            final SortColumn sortCol = new SortColumn(new Column("DeviceDetails", "STATUS"), false);//NO I18l
            sql.addSortColumn(sortCol);
            obj = DataAccess.get(sql);
        }
        catch (Exception exp) {
            exp.printStackTrace();
        }
        return obj;
    }

    public void loadPreImpactAnalyzedListJSON(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        JSONArray dataJsonArray = new JSONArray();
        try {
            final String rID = request.getParameter("rid");//NO I18l
            final Long userID = getUserId(request);
            if (rID != null && userID != null) {
                dataJsonArray = RuleImpactAnalyzer.getRulePreImpactReportDetailsList(Long.parseLong(rID), userID);
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_page");//NO I18l        
        params.resp.sendResponse(params.response, dataJsonArray.toString());
    }

    public void getSecurityImpactReport(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
        JSONObject resultObj = new JSONObject();
        try {
            final String impactReportId = request.getParameter("impactReportId");//NO I18l
            final String type = request.getParameter("type");//NO I18l
            final String isExport = request.getParameter("isExport");//NO I18l
            if (impactReportId != null && type != null) {
                Criteria crit = new Criteria(new Column("RulePreImpactReportDetails", "IMPACT_REPORT_ID"), (Object)Long.parseLong(impactReportId), 0);//NO I18l
                final DataObject dobj = DataAccess.get("RulePreImpactReportDetails", crit);//NO I18l
                if (!dobj.isEmpty()) {
                    final Row row = dobj.getFirstRow("RulePreImpactReportDetails");//NO I18l
                    String reportFileName = (String)row.get("REPORT_FILE_NAME");//NO I18l
                    final String reportFilePath = (String)row.get("REPORT_FILE_PATH");//NO I18l
                    String fileName = reportFilePath + File.separator + reportFileName;
                    if ("pdf".equals(type)) {//NO I18l
                        fileName = fileName.substring(0, fileName.lastIndexOf(46)) + ".pdf";//NO I18l
                    }
                    final File file = new File(fileName);
                    if (file.exists()) {
                        if ("true".equalsIgnoreCase(isExport)) {//NO I18l
                            if ("pdf".equals(type)) {//NO I18l
                                reportFileName = reportFileName.replaceAll(".enc", ".pdf");//NO I18l
                                response.setContentType("application/pdf; charset=UTF-8");//NO I18l                            
                            }
                            else {
                                reportFileName = reportFileName.replaceAll(".enc", ".html");//NO I18l
                                response.setContentType("application/html; charset=UTF-8");//NO I18l                            
                            }
                            response.setHeader("Content-Disposition", "inline; filename=\"" + reportFileName + "\";");//NO I18l
                            response.setHeader("Cache-Control", "max-age=60");//NO I18l
                            response.setHeader("Pragma", "public");//NO I18l
                            response.setDateHeader("Expires", 0L);//NO I18l
                            final OutputStream outStream = response.getOutputStream();
                            if ("pdf".equals(type)) {//NO I18l
                                outStream.write(Files.readAllBytes(Paths.get(fileName, new String[0])));
                                resultObj.put("content", (Object)new String(Files.readAllBytes(Paths.get(fileName, new String[0]))));//NO I18l
                            }
                            else {
                                outStream.write(Files.readAllBytes(Paths.get(fileName, new String[0])));
                                resultObj.put("content", (Object)new String(Files.readAllBytes(Paths.get(fileName, new String[0])), StandardCharsets.UTF_8));//NO I18l
                            }
                            return;
                        }
                        if ("pdf".equals(type)) {//NO I18l
                            resultObj.put("content", (Object)new String(Files.readAllBytes(Paths.get(fileName, new String[0]))));//NO I18l
                        }
                        else {
                            resultObj.put("content", (Object)new String(Files.readAllBytes(Paths.get(fileName, new String[0])), StandardCharsets.UTF_8));//NO I18l
                        }
                    }
                }
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        final String exportFWAV2WidData = request.getParameter("exportFWAV2WidData");//NO I18l
        if ("true".equals(exportFWAV2WidData)) {//NO I18l
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_export_rpt");//NO I18l
        }
        else {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_view_rpt");//NO I18l
        }
        params.resp.sendResponse(params.response, resultObj, request);
    }

    public void showSecurityImpactReportEditpage(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        JSONObject resultObj = new JSONObject();
        try {
            final String impactReportId = request.getParameter("impactReportId");//NO I18l
            final String rid = request.getParameter("DEVICEID");//NO I18l
            if (impactReportId != null && rid != null) {
                final JSONObject object = RuleImpactAnalyzer.getRulePreImpactReportDetails(Long.parseLong(impactReportId));
                final String deviceType = getDeviceTypeFor(new Long(rid));
                final Map impactInputMap = ImpactAnalyzer.getImpactInputDetails(rid, deviceType);
                final DataObject dobj = DataAccess.get("DeviceDetails", new Criteria(new Column("DeviceDetails", "RID"), (Object)new Long(rid), 0));//NO I18l 
                impactInputMap.put("policyParsingSupportedDevices", FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices());
                impactInputMap.put("hasDeviceRule", !dobj.isEmpty());//NO I18l
                if (!dobj.isEmpty()) {
                    impactInputMap.put("deviceRuleMode", dobj.getFirstValue("DeviceDetails", "MODE"));//NO I18l 
                }
                if (!object.isNull("policyName") && impactInputMap.containsKey("policyname")) {//NO I18l
                    final ArrayList policyList = (ArrayList)impactInputMap.get("policyname");//NO I18l
                    if (!policyList.contains(object.get("policyName"))) {//NO I18l
                        policyList.add(object.get("policyName"));//NO I18l
                        impactInputMap.remove("policyname");//NO I18l
                        impactInputMap.put("policyname", policyList);//NO I18l
                    }
                }
                resultObj = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(impactInputMap);
                if (!object.isNull("policyName")) {//NO I18l
                    resultObj.put("editpolicyName", object.get("policyName"));//NO I18l
                }
                final String ruleName = (String)object.get("ruleName");//NO I18l
                resultObj.put("editruleName", (Object)ruleName);//NO I18l 
                final String position = (String)object.get("rulePosition");//NO I18l
                resultObj.put("editposition", (Object)position);//NO I18l 
                final String objRepCount = (String)object.get("objRepCount");//NO I18l
                resultObj.put("editobjRepRowCount", (Object)objRepCount);//NO I18l 
                final JSONArray srcBuilder = new JSONArray();
                final JSONArray srcIprange = new JSONArray();
                final JSONArray srcNetwork = new JSONArray();
                String srcData = (String)object.get("source");//NO I18l
                if (srcData.contains(",")) {//NO I18l
                    final String[] splitArray = srcData.split(",");//NO I18l
                    for (int i = 0; i < splitArray.length; ++i) {
                        String value = splitArray[i].trim();
                        if (value.contains("-@-")) {//NO I18l
                            value = value.replaceAll("-@-", "-");//NO I18l
                            srcIprange.put((Object)value);
                        }
                        else if (value.contains("@/@")) {//NO I18l
                            value = value.replaceAll("@/@", "/");//NO I18l
                            srcNetwork.put((Object)value);
                        }
                        else {
                            srcBuilder.put((Object)value);
                        }
                    }
                }
                else if (srcData.contains("-@-")) {//NO I18l
                    srcData = srcData.replaceAll("-@-", "-");//NO I18l
                    srcIprange.put((Object)srcData);
                }
                else if (srcData.contains("@/@")) {//NO I18l
                    srcData = srcData.replaceAll("@/@", "/");//NO I18l
                    srcNetwork.put((Object)srcData);
                }
                else {
                    srcBuilder.put((Object)srcData);
                }
                resultObj.put("editsrc", (Object)srcBuilder);//NO I18l
                resultObj.put("editsrciprange", (Object)srcIprange);//NO I18l
                resultObj.put("editsrcnetwork", (Object)srcNetwork);//NO I18l
                final JSONArray dstBuilder = new JSONArray();
                final JSONArray dstIprange = new JSONArray();
                final JSONArray dstNetwork = new JSONArray();
                String dstData = (String)object.get("destination");//NO I18l
                if (dstData.contains(",")) {//NO I18l
                    final String[] dstsplitArray = dstData.split(",");//NO I18l
                    for (int j = 0; j < dstsplitArray.length; ++j) {
                        String value2 = dstsplitArray[j].trim();
                        if (value2.contains("-@-")) {//NO I18l
                            value2 = value2.replaceAll("-@-", "-");//NO I18l
                            dstIprange.put((Object)value2);
                        }
                        else if (value2.contains("@/@")) {//NO I18l
                            value2 = value2.replaceAll("@/@", "/");//NO I18l
                            dstNetwork.put((Object)value2);
                        }
                        else {
                            dstBuilder.put((Object)value2);
                        }
                    }
                    resultObj.put("editdst", (Object)dstBuilder);//NO I18l
                    resultObj.put("editdstiprange", (Object)dstIprange);//NO I18l
                    resultObj.put("editdstnetwork", (Object)dstNetwork);//NO I18l
                }
                else {
                    if (dstData.contains("-@-")) {//NO I18l
                        dstData = dstData.replaceAll("-@-", "-");//NO I18l
                        dstIprange.put((Object)dstData);
                    }
                    else if (dstData.contains("@/@")) {//NO I18l
                        dstData = dstData.replaceAll("@/@", "/");//NO I18l
                        dstNetwork.put((Object)dstData);
                    }
                    else {
                        dstBuilder.put((Object)dstData);
                    }
                    resultObj.put("editdst", (Object)dstBuilder);//NO I18l
                    resultObj.put("editdstiprange", (Object)dstIprange);//NO I18l
                    resultObj.put("editdstnetwork", (Object)dstNetwork);//NO I18l
                }
                final String srcInt = (String)object.get("srcInterface");//NO I18l
                final JSONArray srcintObj = new JSONArray();
                if (srcInt.contains(",")) {//NO I18l
                    final String[] array = srcInt.split(",");//NO I18l
                    for (int k = 0; k < array.length; ++k) {
                        srcintObj.put((Object)array[k]);
                    }
                    resultObj.put("editsrcInt", (Object)srcintObj);//NO I18l
                }
                else if (deviceType.equals("WatchGuard Firewall")) {//NO I18l
                    srcintObj.put((Object)srcInt);
                    resultObj.put("editsrcInt", (Object)srcintObj);//NO I18l
                }
                else {
                    resultObj.put("editsrcInt", (Object)srcInt);
                }
                final String dstInt = (String)object.get("dstInterface");//NO I18l
                final JSONArray dstintObj = new JSONArray();
                if (dstInt.contains(",")) {//NO I18l
                    final String[] array2 = dstInt.split(",");//NO I18l
                    for (int l = 0; l < array2.length; ++l) {
                        dstintObj.put((Object)array2[l]);
                    }
                    resultObj.put("editdstInt", (Object)dstintObj);//NO I18l
                }
                else if (deviceType.equals("WatchGuard Firewall")) {//NO I18l
                    dstintObj.put((Object)dstInt);
                    resultObj.put("editdstInt", (Object)dstintObj);//NO I18l
                }
                else {
                    resultObj.put("editdstInt", (Object)dstInt);
                }
                final String service = (String)object.get("service");//NO I18l
                final JSONArray serviceObj = new JSONArray();
                if (service.contains(",")) {//NO I18l
                    final String[] array3 = service.split(",");//NO I18l
                    for (int i2 = 0; i2 < array3.length; ++i2) {
                        serviceObj.put((Object)array3[i2]);
                    }
                    resultObj.put("editservice", (Object)serviceObj);//NO I18l
                }
                else if ("any".equalsIgnoreCase(service) || "application-default".equalsIgnoreCase(service)) {
                    resultObj.put("editservice", (Object)service);//NO I18l
                }
                else {
                    serviceObj.put((Object)service);
                    resultObj.put("editservice", (Object)serviceObj);//NO I18l
                }
                if ("Vyatta".equals(deviceType)) {//NO I18l
                    final String protocol = service.substring(0, service.indexOf(":"));//NO I18l
                    final String srcService = service.substring(service.indexOf("=") + 1, service.indexOf("#"));//NO I18l
                    final String dstService = service.substring(service.lastIndexOf("=") + 1, service.length());//NO I18l
                    resultObj.put("editprotocol", (Object)protocol);//NO I18l
                    final JSONArray srcServiceObj = new JSONArray();
                    if (srcService.contains(",")) {//NO I18l
                        final String[] array4 = srcService.split(",");//NO I18l
                        for (int i3 = 0; i3 < array4.length; ++i3) {
                            srcServiceObj.put((Object)array4[i3]);
                        }
                        resultObj.put("editsrcService", (Object)srcServiceObj);//NO I18l
                    }
                    else if ("any".equalsIgnoreCase(srcService)) {//NO I18l
                        resultObj.put("editsrcService", (Object)srcService);//NO I18l
                    }
                    else {
                        srcServiceObj.put((Object)srcService);
                        resultObj.put("editsrcService", (Object)srcServiceObj);//NO I18l
                    }
                    final JSONArray dstServiceObj = new JSONArray();
                    if (dstService.contains(",")) {//NO I18l
                        final String[] array5 = dstService.split(",");//NO I18l
                        for (int i4 = 0; i4 < array5.length; ++i4) {
                            dstServiceObj.put((Object)array5[i4]);
                        }
                        resultObj.put("editdstService", (Object)dstServiceObj);//NO I18l
                    }
                    else if ("any".equalsIgnoreCase(dstService)) {//NO I18l
                        resultObj.put("editdstService", (Object)dstService);//NO I18l
                    }
                    else {
                        dstServiceObj.put((Object)dstService);
                        resultObj.put("editdstService", (Object)dstServiceObj);//NO I18l
                    }
                    resultObj.remove("editservice");//NO I18l
                }
                final String action = (String)object.get("action");//NO I18l
                resultObj.put("editaction", (Object)action);//NO I18l 
                final String application = (String)object.get("application");//NO I18l
                final JSONArray appObj = new JSONArray();
                if (application.contains(",")) {//NO I18l
                    final String[] array6 = application.split(",");//NO I18l
                    for (int j2 = 0; j2 < array6.length; ++j2) {
                        appObj.put((Object)array6[j2]);
                    }
                    resultObj.put("editapplication", (Object)appObj);//NO I18l
                }
                else if ("any".equalsIgnoreCase(application)) {//NO I18l
                    resultObj.put("editapplication", (Object)application);//NO I18l
                }
                else {
                    appObj.put((Object)application);
                    resultObj.put("editapplication", (Object)appObj);//NO I18l
                }
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        params.resp.sendResponse(params.response, resultObj.toString());
    }

    public void deleteOrUpdateRulePreImpactReportDetails(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        JSONObject resultObj = new JSONObject();
        try {
            final String impactReportId = request.getParameter("impactReportId");//NO I18l
            if (impactReportId != null) {
                final boolean restult = RuleImpactAnalyzer.deleteOrUpdateRulePreImpactReportDetails(Long.parseLong(impactReportId));
                if (restult) {
                    resultObj.put("result", (Object)"success");//NO I18l
                    resultObj.put("msg", (Object)"Impact Report deleted successfully.");//NO I18l
                }
                else {
                    resultObj.put("result", (Object)"failure");//NO I18l
                    resultObj.put("msg", (Object)"Impact Report delete action failed.");//NO I18l
                }
            }
            else {
                resultObj.put("result", (Object)"failure");//NO I18l
                resultObj.put("msg", (Object)"Impact Report delete action failed");//NO I18l
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_delete_rpt");//NO I18l
        params.resp.sendResponse(params.response, resultObj.toString());
    }

    public static JSONArray removeDuplicateValues(final JSONArray dataArray, final ArrayList selList) {
        final JSONArray resultArray = new JSONArray();
        try {
            for (int l = 0; l < dataArray.length(); ++l) {
                final String value = dataArray.get(l).toString();
                if (!selList.contains(value)) {
                    resultArray.put((Object)value);
                }
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        return resultArray;
    }
}
