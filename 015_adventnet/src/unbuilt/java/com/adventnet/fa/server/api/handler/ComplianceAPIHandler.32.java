package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.policyOptimization.ImpactAnalyzer;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.RuleImpactAnalyzer;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.iam.security.UploadedFileItem;
import com.adventnet.me.opmanager.server.util.LicenseUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler
{

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());	
    /**
     * Matches text that is entirely one or more dotted IPv4 addresses, each octet 0-255 and each
     * followed by a newline. The file reader adds "\n" after every line, so the last line needs no
     * newline of its own. Blank lines, spaces or any other text make the whole match fail.
     */
    private Pattern ipCheck = Pattern.compile("((?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\n)+");
	
    public void getRuleImpactInputDetails(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse res) throws Exception{
        try {
            String rid = request.getParameter("DEVICEID");
            // new Long(rid) throws when DEVICEID is missing or not numeric. The outer catch
            // swallows that, so the caller gets no response body.
            String deviceType = this.getDeviceTypeFor(new Long(rid));
            Map impactInputMap = new HashMap();
            boolean limitExceeds = false;
            if(LicenseUtil.isEvaluationUserNew()){
                try {
                    // Evaluation users who have created 10 or more impact reports are flagged with
                    // limitExceeds. For example, a stored "10" sets the flag. A missing or
                    // unparsable counter leaves it false.
                    DataObject dobj = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ruleImpactCount",0));
                    if (!dobj.isEmpty()) {
                        String impactcount = (String)dobj.getFirstValue("SystemConfigurations", "CONF_VALUE");
                        int count = Integer.parseInt(impactcount);
                        if(count >= 10){
                            limitExceeds = true;
                        }
                    }
                }catch(Exception exp){exp.printStackTrace();}
            }
            else{
                // Non-evaluation users have the evaluation counter removed. If the licence later
                // reverts to evaluation, counting starts again from zero.
                try {
                    Criteria cr = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ruleImpactCount",0);
                    DataObject dobj = DataAccess.get("SystemConfigurations", cr);
                    if (!dobj.isEmpty()) {
                        DataAccess.delete(cr);
                    }
                }catch(Exception exp){exp.printStackTrace();}
            }
            impactInputMap = ImpactAnalyzer.getImpactInputDetails(rid,deviceType);
            DataObject dobj = null;
            try{
                dobj = DataAccess.get("DeviceDetails",new Criteria(new Column("DeviceDetails", "RID"), (Object)new Long(rid), 0));
            }catch(Exception e){e.printStackTrace();}
            impactInputMap.put("policyParsingSupportedDevices", FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices()); 
            // dobj stays null if the DeviceDetails lookup throws, and the NullPointerException
            // here is caught by the outer handler. In that case no response is sent.
            impactInputMap.put("hasDeviceRule", !dobj.isEmpty());
            impactInputMap.put("limitExceeds", limitExceeds);
            if(!(dobj.isEmpty()))
            {
                impactInputMap.put("deviceRuleMode",dobj.getFirstValue("DeviceDetails", "MODE"));	
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(impactInputMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void getRuleImpactAnalysisReport(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse res) throws Exception{
        JSONObject jsonData = new JSONObject();
        try {
            Map temp = request.getParameterMap();
            Map streamMap = new HashMap();
            Iterator iter1 = temp.entrySet().iterator();
            while (iter1.hasNext()) {
                // Only the first value of each request parameter is kept. Repeated parameters drop
                // their later values.
                Map.Entry<String, String[]> entry = (Map.Entry<String, String[]>) iter1.next();
                String key = entry.getKey();
                String value = entry.getValue()[0];
                streamMap.put(key, value);
            }		    
            // A missing impactReportId marks a new report and an existing one marks an edit. This
            // choice drives usage statistics, the evaluation counter and the name check below.
            String impactReportId = (String)streamMap.get("impactReportId");
            // Logging the rule Impact analysis usage
            if(impactReportId == null){
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_add_rpt");
            }
            else{
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_edit_rpt");
            }
            // Only new reports by evaluation users are counted. Edits and licensed users never
            // change the counter.
            if(LicenseUtil.isEvaluationUserNew() && impactReportId == null){
                String impactcount = "null";
                try {
                    DataObject dobj = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ruleImpactCount",0));
                    if (!dobj.isEmpty()) {
                        impactcount =  (String)dobj.getFirstValue("SystemConfigurations", "CONF_VALUE");
                        UpdateQuery uquery = new UpdateQueryImpl("SystemConfigurations");
                        Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ruleImpactCount",0);
                        uquery.setCriteria(crt);
                        // CONF_VALUE is stored as text and incremented by read, parse and write.
                        // Two requests at the same time can both read the same value, so the count
                        // may end up lower than the number of reports. A non-numeric value throws,
                        // and the catch below only prints it, so the report still runs.
                        uquery.setUpdateColumn("CONF_VALUE",String.valueOf(Integer.parseInt(impactcount) + 1));
                        DataAccess.update(uquery);
                    }
                    else{
                        Row impactRow = new Row("SystemConfigurations");
                        impactRow.set("CONF_NAME","ruleImpactCount");
                        impactRow.set("CONF_VALUE","1");
                        DataObject impactObj = DataAccess.constructDataObject();
                        impactObj.addRow(impactRow);
                        DataAccess.add(impactObj);
                    }    
                }catch(Exception exp){exp.printStackTrace();}
            }
            
            boolean blkIpNotValid=false;
            try{
                File fileName=null; 
                // Only the last uploaded file in the list is kept. Earlier files in the same
                // multipart request are ignored.
                if(request.getAttribute("MULTIPART_FORM_REQUEST")!=null){
                    ArrayList<UploadedFileItem> filesList = (ArrayList)request.getAttribute("MULTIPART_FORM_REQUEST");
                    for (UploadedFileItem uploadedFileItem : filesList){
                        fileName = uploadedFileItem.getUploadedFile();
                    }
                }
                LOGGER.fine("CAH::received blacklisted ip fileName is "+fileName);
                boolean valid=false;
                String ipList=null;
                if(fileName!=null){
                    try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {

                        String line = null;
                        StringBuilder out = new StringBuilder();
                        while((line=br.readLine())!=null){
                            out.append(line+"\n");
                        }
                        ipList = out.toString();
                    }

                    if(ipList==null || "".equals(ipList)){
                        valid=false;
                    }
                    LOGGER.fine("Line received to validate is "+ipList);
                    // matches() must cover the whole string. A file with even one bad line is
                    // rejected as a whole rather than partly imported.
                    Matcher m = ipCheck.matcher(ipList);
                    if(m.matches() ){
                        valid=true;
                        java.util.logging.Logger.getLogger(ComplianceAPIHandler.class.getName()).log(Level.INFO, "valid Format supplied for BlacklistIP Import");
                    }

                    // An empty file leaves valid false and is rejected the same way as a malformed
                    // one. The exception is caught just below and only logged, so blkIpNotValid is
                    // what carries the rejection to the response.
                    if(valid==false){
                        blkIpNotValid=true;
                        throw new Exception("Invalid Format supplied for BlacklistIP Import");
                    }
                    if(ipList!=null)
                        RuleImpactAnalyzer.convertBlacklistIPTOLong(ipList);
                }
            }catch(Exception e){
                java.util.logging.Logger.getLogger(ComplianceAPIHandler.class.getName()).log(Level.SEVERE, "Invalid Format supplied for BlacklistIP Import", e);
            }
            // Analysis runs when no file was uploaded or the uploaded file passed the check. A
            // rejected file stops it and returns a failure message instead.
            if(!blkIpNotValid){
                String rid = (String)streamMap.get("DEVICEID");
                String deviceType = this.getDeviceTypeFor(new Long(rid));
                Properties prop = new Properties();
                Long userID = this.getUserId(request);
                String ruleName = (String)streamMap.get("ruleName");
                // An existing report name is accepted when an existing report is edited
                if((ruleName != null && !RuleImpactAnalyzer.checkReportNameAvailability(ruleName)) || impactReportId != null){
                    prop.setProperty("userID", String.valueOf(userID));
                    prop.setProperty("ruleName", ruleName);
                    prop.setProperty("givenRulePosition", (String)streamMap.get("position"));
                    prop.setProperty("rid", rid);
                    prop.setProperty("deviceType", deviceType);

                    if(impactReportId != null){
                        prop.setProperty("impactReportId", impactReportId);
                    }

                    String policyName = (String)streamMap.get("policyName");
                    if(policyName != null){
                        prop.setProperty("policyName", policyName);
                    }
                    String srcServiceNegate = (String)streamMap.get("srcServiceNegate");
                    if(srcServiceNegate != null){
                        prop.setProperty("srcServiceNegate", srcServiceNegate);
                    }
                    String dstServiceNegate = (String)streamMap.get("dstServiceNegate");
                    if(dstServiceNegate != null){
                        prop.setProperty("dstServiceNegate", dstServiceNegate);
                    }
                    String srcStr = (String)streamMap.get("src");
                    StringBuilder srcBuilder = new StringBuilder();
                    if(srcStr != null && !"".equals(srcStr)){
                        JSONArray json = new JSONArray(srcStr);
                        for(int i=0; i<json.length();i++){
                            srcBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                    }
                    String srcIpRangeStr = (String)streamMap.get("srciprange");
                    if(srcIpRangeStr != null && !"".equals(srcIpRangeStr)){
                        String ipRangeArr[] = srcIpRangeStr.trim().split(",");
                        for(int i=0; i<ipRangeArr.length; i++){
                            srcBuilder.append(ipRangeArr[i].replace("-","-@-")).append(",");
                        }
                    }
                    String srcNetworkStr = (String)streamMap.get("srcnetwork");
                    if(srcNetworkStr != null && !"".equals(srcNetworkStr)){
                        String ipNetArr[] = srcNetworkStr.trim().split(",");
                        for(int i=0; i<ipNetArr.length; i++){
                            srcBuilder.append(ipNetArr[i].replace("/","@/@")).append(",");
                        }
                    }
                    // Drops the single trailing comma left by the loops. If no source parts were
                    // given, givenSource is the empty string.
                    prop.setProperty("givenSource", srcBuilder.toString().replaceAll(",$",""));

                    String dstStr = (String)streamMap.get("dst");
                    StringBuilder dstBuilder = new StringBuilder();
                    if(dstStr != null && !"".equals(dstStr)){
                        JSONArray json = new JSONArray(dstStr);
                        for(int i=0; i<json.length();i++){
                            dstBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                    }
                    String dstIpRangeStr = (String)streamMap.get("dstiprange");
                    if(dstIpRangeStr != null && !"".equals(dstIpRangeStr)){
                        String ipRangeArr[] = dstIpRangeStr.trim().split(",");
                        for(int i=0; i<ipRangeArr.length; i++){
                            dstBuilder.append(ipRangeArr[i].replace("-","-@-")).append(",");
                        }
                    }
                    String dstNetworkStr = (String)streamMap.get("dstnetwork");
                    if(dstNetworkStr != null && !"".equals(dstNetworkStr)){
                        String ipNetArr[] = dstNetworkStr.trim().split(",");
                        for(int i=0; i<ipNetArr.length; i++){
                            dstBuilder.append(ipNetArr[i].replace("/","@/@")).append(",");
                        }
                    }
                    prop.setProperty("givenDestination", dstBuilder.toString().replaceAll(",$",""));
                    
                    String srcIntStr = (String)streamMap.get("srcInt");
                    if(srcIntStr != null && !"".equals(srcIntStr)){
                        StringBuilder srcIntBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(srcIntStr);
                        for(int i=0; i<json.length();i++){
                            srcIntBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenSrcInterface", srcIntBuilder.toString().replaceAll(",$",""));
                    }
                    
                    String dstIntStr = (String)streamMap.get("dstInt");
                    if(dstIntStr != null && !"".equals(dstIntStr)){
                        StringBuilder dstIntBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(dstIntStr);
                        for(int i=0; i<json.length();i++){
                            dstIntBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenDstInterface", dstIntBuilder.toString().replaceAll(",$",""));
                    }
                    
                    String serviceStr = (String)streamMap.get("service");
                    if(serviceStr != null && !"".equals(serviceStr)){
                        StringBuilder serviceBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(serviceStr);
                        for(int i=0; i<json.length();i++){
                            serviceBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenService", serviceBuilder.toString().replaceAll(",$",""));
                    }
                    String action = (String)streamMap.get("action");
                    // action is required. A missing parameter throws here and the whole request
                    // reports "Impact Execution failed with error."
                    prop.setProperty("givenAction", action.trim());
                    
                    String appStr = (String)streamMap.get("application");
                    if(appStr != null && !"".equals(appStr)){
                        StringBuilder appBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(appStr);
                        for(int i=0; i<json.length();i++){
                            appBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenApplication", appBuilder.toString().replaceAll(",$",""));
                    }
                    
                    String srcServiceStr = (String)streamMap.get("srcService");
                    if(srcServiceStr != null && !"".equals(srcServiceStr)){
                        StringBuilder serviceBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(srcServiceStr);
                        for(int i=0; i<json.length();i++){
                            serviceBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenSrcService", serviceBuilder.toString().replaceAll(",$",""));
                    }
                    
                    String dstServiceStr = (String)streamMap.get("dstService");
                    if(dstServiceStr != null && !"".equals(dstServiceStr)){
                        StringBuilder serviceBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(dstServiceStr);
                        for(int i=0; i<json.length();i++){
                            serviceBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenDstService", serviceBuilder.toString().replaceAll(",$",""));
                    }

                    String protocol = (String)streamMap.get("protocol");
                    if(protocol != null){
                        prop.setProperty("givenProtocol", protocol.trim());
                    }

                    String objRepRowCount = (String)streamMap.get("objRepRowCount");
                    if(objRepRowCount != null){
                        prop.setProperty("givenobjRepRowCount", objRepRowCount.trim());
                    }
                    
                    String selRowCount = (String)streamMap.get("selRowCount");
                    // Any value other than "All" falls back to objRepRowCount. When both are
                    // missing, the trim throws and the request fails.
                    if("All".equals(selRowCount)){
                        prop.setProperty("givenselRowCount", selRowCount.trim());
                    }
                    else{
                        prop.setProperty("givenselRowCount", objRepRowCount.trim());
                    }

                    // If the device type is Vyatta, the service is the source and destination services joined
                    if("Vyatta".equals(deviceType)){
                        // If either part was not supplied, getProperty returns null and the
                        // literal text "null" ends up in the joined service.
                        String vyattaService = prop.getProperty("givenSrcService")+","+prop.getProperty("givenDstService");
                        prop.setProperty("givenService", vyattaService);
                    }
                    
                    RuleImpactAnalyzer.checkRuleImpact(prop);
                    jsonData.put("msg", "Impact Execution successfully completed.");
                    jsonData.put("status", "success");
                }
                else{
                    jsonData.put("msg", "Report name already available.");
                    jsonData.put("status", "failure");
                }
            }
            else{
                jsonData.put("msg", "Invalid Format supplied for BlacklistIP Import");
                jsonData.put("status", "failure");
            }
        }catch(Exception ex){
            jsonData.put("msg", "Impact Execution failed with error.");
            jsonData.put("status", "failure");
            ex.printStackTrace();
        }
        // The response is sent on every path, including failures caught above, so the client
        // always gets a status and message.
        params.resp.sendResponse(params.response, jsonData.toString());
    }
    
    private boolean getFirewallTypeDo(HttpServletRequest request )
    {
        try{
            Long userID = this.getUserId(request);
            long rIDs[] = FwUtil.getUserCompleteDeviceArray(userID);
            SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
            resSQL.addSelectColumn(new Column("Resources", "*"));
            // Operator 8 is the criteria form that takes the whole rIDs array as a list of allowed
            // ids. The query is true only when at least one assigned resource has type "Firewall".
            Criteria assignedResources = new Criteria(new Column("Resources","RESOURCEID"), rIDs, 8);
            Criteria firewallAsTypeAlone = new Criteria(new Column("Resources","RESOURCETYPE"),"Firewall",0);
            resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone));
            DataObject doo = DataAccess.get(resSQL);
            if(doo.isEmpty())
                return false;
            else 
                return true;
        } catch(Exception e){
            e.printStackTrace();
            // Any lookup error is treated the same as having no firewall.
            return false;
        }
    }
	
    /**
     * Inserts a new FWDeviceRestAPIDetails row for rid, or rewrites the existing one. Keys missing
     * from props are simply not set on insert. On update the same missing keys clear the stored
     * column to null.
     */
    public void populateFWDeviceRestAPIDetails(Long rid, Properties props){
        try{
            String webServerPath = null, domain = null, userName = null, password = null, keyName = null, value = null;
            if (props.containsKey("webServerPath")) {
                webServerPath = props.getProperty("webServerPath");
            }
            if (props.containsKey("domain")) {
                domain = props.getProperty("domain");
            }
            if (props.containsKey("userName")) {
                userName = props.getProperty("userName");
            }
            if (props.containsKey("password")) {
                password = props.getProperty("password");
            }
            if (props.containsKey("keyName")) {
                keyName = props.getProperty("keyName");
            }
            if (props.containsKey("value")) {
                value = props.getProperty("value");
            }
            Criteria apiCrit = new Criteria(new Column("FWDeviceRestAPIDetails","RID"), rid, 0);
            DataObject apiDobj = DataAccess.get("FWDeviceRestAPIDetails", apiCrit);
            if(apiDobj.isEmpty()){
                Row apiRow = new Row("FWDeviceRestAPIDetails");
                apiRow.set("RID", rid);
                if(webServerPath != null){
                    apiRow.set("WEB_SERVER_PATH", webServerPath);
                }
                // "-" and an empty domain both mean no domain, so DOMAIN_NAME is left unset.
                if(domain != null && !"-".equals(domain) && !"".equals(domain)){
                    apiRow.set("DOMAIN_NAME", domain);
                }
                if(userName != null){
                    apiRow.set("USERNAME", userName);
                }
                if(password != null){
                    apiRow.set("PASSWORD", password);
                }
                if(keyName != null){
                    apiRow.set("KEYNAME", keyName);
                }
                if(value != null){
                    apiRow.set("VALUE", value);
                }
                apiDobj.addRow(apiRow);
                DataAccess.add(apiDobj);
            } else{
                // Only one row per rid is expected. getRow returns the first matching row.
                Row softMRow = apiDobj.getRow("FWDeviceRestAPIDetails");
                // WEB_SERVER_PATH is written unconditionally. A missing key overwrites the stored
                // path with null.
                softMRow.set("WEB_SERVER_PATH", webServerPath);
                if(domain != null && !"-".equals(domain) && !"".equals(domain)){
                    softMRow.set("DOMAIN_NAME", domain);
                } else{
                    softMRow.set("DOMAIN_NAME", null);
                }
                if(userName != null){
                    softMRow.set("USERNAME", userName);
                } else{
                    softMRow.set("USERNAME", null);
                }
                if(password != null){
                    softMRow.set("PASSWORD", password);
                } else{
                    softMRow.set("PASSWORD", null);
                }
                if(keyName != null){
                    softMRow.set("KEYNAME", keyName);
                } else{
                    softMRow.set("KEYNAME", null);
                }
                if(value != null){
                    softMRow.set("VALUE", value);
                } else{
                    softMRow.set("VALUE", null);
                }
                apiDobj.updateRow(softMRow);
                DataAccess.update(apiDobj);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
	
}
