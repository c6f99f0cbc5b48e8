package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler{

    private static final String HOME_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir();

    
    public void addOrEditRuleObjects(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{

            Long rID = Long.parseLong(request.getParameter("rId"));
            String deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);
            
            String localObjId = null;

            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_addOrUpdate_change");
            JSONObject resultObj = new JSONObject();

            if(RuleAdministrationUtil.getInstance().ruleAdministrationSupportedFWList.contains(deviceType)){
                // Only the first value of each request parameter is kept, so a parameter that is
                // repeated contributes its first occurrence only.
                Map paramMap = request.getParameterMap();
                HashMap dataMap = new HashMap();
                Iterator iter = paramMap.entrySet().iterator();

                while (iter.hasNext()) {
                    Map.Entry<String,String[]> entry = (Map.Entry) iter.next();
                    String key = entry.getKey();
                    String value = entry.getValue()[0];
                    dataMap.put(key,value);
                }
                String userName = UserUtil.getInstance().getUserDetailsForUserId(ComplianceAPIHandler.getUserId(request)+"").getProperty("USERNAME");
                dataMap.put("user", userName);
                // A deviceType sent by the client wins over the type looked up from rId.
                if(!dataMap.containsKey("deviceType")) {
                    dataMap.put("deviceType", deviceType);
                }
                // When fwaObjId is present, populateFirewallObjectValues runs before type,
                // actionType and mode are read below, so any values it writes into dataMap are the
                // ones used.
                if (dataMap.containsKey("fwaObjId")) {
                    localObjId = (String)dataMap.get("fwaObjId");
                    RuleAdministrationUtil.getInstance().populateFirewallObjectValues(dataMap);
                }
                String type = (String)dataMap.get("type");
                String actionType = (String)dataMap.get("actionType");
                String mode = (String)dataMap.get("mode");
                // The parsed Long is stored under "rID", alongside the original string entry under
                // "rId".
                if (dataMap.containsKey("rId")) {
                    dataMap.put("rID", rID);
                }
                
                if (dataMap.containsKey("fwaObjId")) {
                    // This parse throws on a non-numeric fwaObjId. The exception is caught at the
                    // end of the method, so no response is sent.
                    dataMap.put("existingObjId", Long.parseLong(request.getParameter("fwaObjId")));
                }

                // For Sophos deletes, the display name gets the uuid appended in parentheses, for
                // example "web" with uuid "abc" becomes "web (abc)". Only the first name field
                // present is changed, in the order rule, service, service group, address, address
                // group. Names that already contain "REF_" are left as they are.
                if("Sophos".equalsIgnoreCase(deviceType) && "delete".equalsIgnoreCase(actionType) && dataMap.containsKey("uuid")){

                    String uuid = (String) dataMap.get("uuid");

                    if(dataMap.containsKey("ruleName") && !dataMap.get("ruleName").toString().contains("REF_")){

                        String ruleName = dataMap.get("ruleName").toString() + " (" + uuid + ")";
                        dataMap.put("ruleName", ruleName);
                    }else if(dataMap.containsKey("serviceName") && !dataMap.get("serviceName").toString().contains("REF_")){

                        String ruleName = dataMap.get("serviceName").toString() + " (" + uuid + ")";
                        dataMap.put("serviceName", ruleName);
                    }else if(dataMap.containsKey("serviceGroupName") && !dataMap.get("serviceGroupName").toString().contains("REF_")){
                        String ruleName = dataMap.get("serviceGroupName").toString() + " (" + uuid + ")";
                        dataMap.put("serviceGroupName", ruleName);
                    }else if(dataMap.containsKey("addressName") && !dataMap.get("addressName").toString().contains("REF_")){
                        String ruleName = dataMap.get("addressName").toString() + " (" + uuid + ")";
                        dataMap.put("addressName", ruleName);
                    }else if(dataMap.containsKey("addressGroupName") && !dataMap.get("addressGroupName").toString().contains("REF_")){
                        String ruleName = dataMap.get("addressGroupName").toString() + " (" + uuid + ")";
                        dataMap.put("addressGroupName", ruleName);
                    }
                }

                JSONObject resultData = RuleAdministrationUtil.getInstance().populateAdministrationCommands(dataMap,deviceType,rID,type,actionType,mode);
                boolean result = (Boolean)resultData.get("result");
                // A localObjId returned by the command builder replaces the fwaObjId taken from
                // the request.
                if(resultData.has("localObjId")){
                    localObjId = resultData.get("localObjId").toString();
                }
                
                if(result) {

                    String name =null;

                    // The name shown to the user is picked in this order, which differs from the
                    // Sophos order above. When several name fields are present, the message may
                    // name a different object from the one the uuid was appended to.
                    if (dataMap.containsKey("serviceName")) {
                        name = (String)dataMap.get("serviceName");
                    } else if (dataMap.containsKey("serviceGroupName")) {
                    	name = (String)dataMap.get("serviceGroupName");
                    } else if (dataMap.containsKey("addressName")) {
                    	name = (String)dataMap.get("addressName");
                    } else if (dataMap.containsKey("addressGroupName")) {
                    	name = (String)dataMap.get("addressGroupName");
                    } else if (dataMap.containsKey("ruleName")) {
                    	name = (String)dataMap.get("ruleName");
                    }

                    resultObj.put("result", "success");

                    // Here type must not be null, or equals throws and the request gets no
                    // response. Any type other than "ruleObject" is reported as an object.
                    if (type.equals("ruleObject")) {
                        if (name != null) {
                            resultObj.put("statusMsg", "The requested " +"\"" + name +"\"" + " rule has been successfully added under the \"Local Rules\" tab. ");
                        } else {
                            resultObj.put("statusMsg", "The requested \"rule\" has been successfully added under the \"Local Rules\" tab. ");
                        }
                    } else {
                        if (name != null) {
                            resultObj.put("statusMsg", "The requested " +"\"" + name +"\""+ " object has been successfully added under the \"Local Objects\" tab. ");
                        } else {
                            resultObj.put("statusMsg", "The requested \"object\" has been successfully added under the \"Local Objects\" tab. ");
                        }
                    }

                    String operationName=null;
                    String description=null;
                    String extraPeram=null;

                    if (type.equals("serviceObject")){
                    	
                        if (dataMap.containsKey("serviceName")) {
                            extraPeram = (String)dataMap.get("serviceName");
                        } else if (dataMap.containsKey("serviceGroupName")) {
                            extraPeram = (String)dataMap.get("serviceGroupName");
                        }
                        if ("add".equals(actionType)) {
                            operationName = "webclient.audit.fwa.addServiceObject";
                            description = "webclient.audit.fwa.serviceObjectAdded";
                        } else if ("edit".equals(actionType)) {
                            operationName = "webclient.audit.fwa.editServiceObject";
                            description = "webclient.audit.fwa.serviceObjectEdited";
                        } else if ("delete".equals(actionType)) {
                            operationName = "webclient.audit.fwa.deleteServiceObject";
                            description = "webclient.audit.fwa.serviceObjectDeleted";
                        }
                    
                    } else if (type.equals("NetworkObject")) {
                    	
                        if (dataMap.containsKey("addressName")) {
                            extraPeram = (String)dataMap.get("addressName");
                        } else if (dataMap.containsKey("addressGroupName")) {
                            extraPeram = (String)dataMap.get("addressGroupName");
                        }
                        if ("add".equals(actionType)) {
                            operationName = "webclient.audit.fwa.addNetworkObject";
                            description = "webclient.audit.fwa.networkObjectAdded";
                        } else if ("edit".equals(actionType)) {
                            operationName = "webclient.audit.fwa.editNetworkObject";
                            description = "webclient.audit.fwa.networkObjectEdited";
                        } else if ("delete".equals(actionType)) {
                            operationName = "webclient.audit.fwa.deleteNetworkObject";
                            description = "webclient.audit.fwa.networkObjectDeleted";
                        }
                    } else if (type.equals("ruleObject")) {
                        if (dataMap.containsKey("ruleName")) {
                            extraPeram = (String)dataMap.get("ruleName");
                        }
                        if ("add".equals(actionType)) {
                            operationName = "webclient.audit.fwa.addDeviceRule";
                            description = "webclient.audit.fwa.deviceRuleAdded";
                        } else if ("edit".equals(actionType)) {
                            operationName = "webclient.audit.fwa.editDeviceRule";
                            description = "webclient.audit.fwa.deviceRuleEdited";
                        } else if ("delete".equals(actionType)) {
                            operationName = "webclient.audit.fwa.deleteDeviceRule";
                            description = "webclient.audit.fwa.deviceRuleDeleted";
                        }
                    }
                    // An audit entry is written only when type and actionType map to a known
                    // operation and a name field is present. Other combinations succeed without an
                    // audit record.
                    if (operationName!=null && description!=null && extraPeram != null) {
                        String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                        FWAAudit.getInstance().putAudit(operationName, resourceName,description, 1, extraPeram);
                    }

                    // For Cisco adds, the response tells the client which object kind was created
                    // and under which name. Group kinds are chosen by serviceType or networkType,
                    // and everything else falls back to the single-object kind.
                    if("Cisco".equalsIgnoreCase(deviceType) && "add".equals(actionType) && (type.equals("NetworkObject") || type.equals("serviceObject"))) {

                        JSONObject ciscoObjData = new JSONObject();

                        if (type.equals("serviceObject")) {
                            String serviceType = (String) dataMap.get("serviceType");

                            if ("serviceGroup".equalsIgnoreCase(serviceType)) {
                                ciscoObjData.put("type","serviceGroup");
                                ciscoObjData.put("value",(String) dataMap.get("serviceGroupName"));
                            } else {
                                ciscoObjData.put("type","serviceObject");
                                ciscoObjData.put("value",(String) dataMap.get("serviceName"));
                            }
                        } else if (type.equals("NetworkObject")) {
                            String networkType = (String) dataMap.get("networkType");
                            if ("networkGroup".equalsIgnoreCase(networkType)) {
                                ciscoObjData.put("type","netObjGroup");
                                ciscoObjData.put("value",(String) dataMap.get("addressGroupName"));
                            } else {
                                ciscoObjData.put("type","netObjType");
                                ciscoObjData.put("value",(String) dataMap.get("addressName"));
                            }
                        }

                        resultObj.put("ciscoObjData", ciscoObjData);
                    }

                } else {
                    resultObj.put("result", "failure");
                    resultObj.put("statusMsg", "Unable to add the requested \"object or rule\" under the \"Local Objects\" tab.");
                }

                // The id is returned even when the command build failed, as long as one was
                // produced. Rule ids and object ids go under different keys.
                if(localObjId != null) {
                    if("ruleObject".equals(type)) {
                        resultObj.put("localRuleObjId",localObjId);

                        // Only one of policyName or ipPoolName is echoed, depending on ruleType,
                        // and only for adds.
                        if("add".equals(actionType) && "policyObject".equalsIgnoreCase(request.getParameter("ruleType")) && request.getParameter("policyName") != null){
                            String policyName = request.getParameter("policyName");
                            resultObj.put("policyName",policyName);
                        } else if("add".equals(actionType) && "ipPool".equalsIgnoreCase(request.getParameter("ruleType")) && request.getParameter("ipPoolName") != null) {
                            String ipPoolName = request.getParameter("ipPoolName");
                            resultObj.put("ipPoolName",ipPoolName);
                        }
                    } else {
                        resultObj.put("localObjId",localObjId);
                    }
                }
                
            }else{
                // Unsupported device types get only a status message, with no "result" key.
                resultObj.put("statusMsg", "Rule Administration feature is not available for this device type.");
            }
            params.resp.sendResponse(response,resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    public void deleteLocalObjects(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
        try{

            Long rID = Long.parseLong(request.getParameter("rId"));
            String type = request.getParameter("type");
            Long localObjId = Long.parseLong(request.getParameter("localObjId"));
            boolean status = true;
            String name = null;

            // type must be present, or equals throws. Any value other than "ruleObject" deletes a
            // local firewall object.
            if(type.equals("ruleObject")) {
                Criteria Crit = new Criteria(new Column("LocalRuleDetails", "LOCAL_RULE_ID"),localObjId, 0);
                DataObject dobj = DataAccess.get("LocalRuleDetails", Crit);
                if(!dobj.isEmpty()) {
                    Row row = dobj.getFirstRow("LocalRuleDetails");
                    name = (String) row.get("RULENAME");
                    // A rule with a pre-impact report has its report file and report row removed
                    // before the rule itself is deleted.
                    if(row.get("IMPACT_REPORT_ID") != null) {
                        Long impactReportId = (Long) row.get("IMPACT_REPORT_ID");
                        Criteria impactCit = new Criteria(new Column("RulePreImpactReportDetails", "IMPACT_REPORT_ID"),impactReportId, 0);
                        DataObject impactDobj = DataAccess.get("RulePreImpactReportDetails", impactCit);
                        if(!impactDobj.isEmpty()) {
                            Row impactRow = impactDobj.getFirstRow("RulePreImpactReportDetails");
                            String reportFileName = (String)impactRow.get("REPORT_FILE_NAME");
                            String reportFilePath = (String)impactRow.get("REPORT_FILE_PATH");

                            String dirPath = HOME_DIR +File.separator+"server"+File.separator+"reports";
                            File dirFilePath = new File(dirPath);
                            String dirCanonicalPath = dirFilePath.getCanonicalPath();
                            String fileName = reportFilePath + File.separator + reportFileName;
                            File file = new File(fileName);
                            // The canonical path resolves ".." segments and symbolic links, so a
                            // stored path that escapes the reports directory is rejected before
                            // any file is touched. The trailing separator stops a sibling such as
                            // "reports2" from passing the prefix test.
                            if (!file.getCanonicalPath().startsWith(dirCanonicalPath + File.separator)) {
                                throw new Exception("The file is outside target directory");
                            }
                            // The report file is only scheduled for removal when the JVM exits,
                            // while its database row is deleted at once, so the file stays on disk
                            // for the life of the server process.
                            file.deleteOnExit();
                            DataAccess.delete("RulePreImpactReportDetails", impactCit);
                        }
                    }
                }

                status = RuleAdministrationUtil.getInstance().deleteLocalRuleDetailsData(localObjId);
            } else {
                Criteria Crit = new Criteria(new Column("LocalFirewallObjects", "LOCAL_OBJ_ID"),localObjId, 0);
                DataObject dobj = DataAccess.get("LocalFirewallObjects", Crit);
                if(!dobj.isEmpty()) {
                    Row row = dobj.getFirstRow("LocalFirewallObjects");
                    // name stays null when no row matches, and that null is passed to the audit
                    // call below.
                    name = (String) row.get("OBJ_NAME");
                } 
                status = RuleAdministrationUtil.getInstance().deleteLocalFirewallObjectsData(localObjId);
            }

            JSONObject resultObj = new JSONObject();
            if(status) {
                resultObj.put("result", "success");
                resultObj.put("message", "Object deleted successfully.");
                String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deletedLocalObject", resourceName,"webclient.audit.fwa.deleteLocalObjValue", 1, name);
            } else{
                resultObj.put("result", "failure");
                resultObj.put("message", "Failed to delete.");
            }

            params.resp.sendResponse(response,resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void applyObjectChanges(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
        try{

            String newLocalObjid = null;
            Long rID = Long.parseLong(request.getParameter("rId"));

            String localObjId = request.getParameter("localObjIdList");
            String localRuleObjId = request.getParameter("localRuleObjIdList");
            String mode = request.getParameter("mode");
            String user = UserUtil.getInstance().getUserDetailsForUserId(ComplianceAPIHandler.getUserId(request)+"").getProperty("USERNAME");

            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_push_details");
            String fwUserName= "";
            boolean status = true;
            Properties props = null;
            // With no mode, props stays null and is still passed to executeAdministrationCommands.
            // In that case the later props.containsKey call throws, and the exception is only
            // printed.
            if(mode != null) {
                props = new Properties();
                long resourceId = 0;
                
                boolean isAPiBased = false;
                
                if("API".equalsIgnoreCase(request.getParameter("mode"))){
                    isAPiBased = true;
                }
                
                // For non-API mode, connection settings are copied from the request for each name
                // in keys. Parameters that are absent are skipped.
                if(!isAPiBased){
                    int size = keys.length;
                    for(int i=0; i<size; i++){
                        String key = keys[i];
                        String value = request.getParameter(key);
                        if(value != null){
                            props.put(key, value);
                        }
                    }
                    if(props.containsKey("loginName")){
                        fwUserName = (String)props.get("loginName");
                    }

                    String deviceType =  request.getParameter("devType");

                    // Check Point connects through its management server, so the request hostName
                    // is dropped. It is replaced only when mgmtServerIp is given and is not "-".
                    // Each management value is stored under every alias key listed here.
                    if("Check Point".equals(deviceType)){

                        props.remove("hostName");
                        
                        if (request.getParameter("mgmtServerIp") != null && !"-".equals(request.getParameter("mgmtServerIp"))) {
                            props.put("hostName", request.getParameter("mgmtServerIp"));
                            props.put("mgmtServerIP", request.getParameter("mgmtServerIp"));
                        }
                        if (request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))) {
                            props.put("domain", request.getParameter("domain"));
                        }
                        if (request.getParameter("mgmtUserName") != null && !"-".equals(request.getParameter("mgmtUserName"))) {
                            props.put("mgmtUserName", request.getParameter("mgmtUserName"));
                            props.put("mgmtAdminUsernme", request.getParameter("mgmtUserName"));
                        }
                        if (request.getParameter("mgmtPassword") != null && !"-".equals(request.getParameter("mgmtPassword"))) {
                            props.put("mgmtPassword", request.getParameter("mgmtPassword"));
                            props.put("mgmtAdminPassword", request.getParameter("mgmtPassword"));
                        }
                        if (request.getParameter("mgmtLoginUserName") != null && !"-".equals(request.getParameter("mgmtLoginUserName"))) {
                            props.put("mgmtLoginUserName", request.getParameter("mgmtLoginUserName"));
                            props.put("loginName", request.getParameter("mgmtLoginUserName"));
                            props.put("loginUserName", request.getParameter("mgmtLoginUserName"));
                        }
                        if (request.getParameter("mgmtLoginPassword") != null && !"-".equals(request.getParameter("mgmtLoginPassword"))) {
                            props.put("mgmtLoginPassword", request.getParameter("mgmtLoginPassword"));
                            props.put("password", request.getParameter("mgmtLoginPassword"));
                            props.put("loginPassword", request.getParameter("mgmtLoginPassword"));
                        }

                        props.put("command", "show configuration");

                    } else {
                        props.put("hostName", request.getParameter("deviceIP")); 
                    }

                    if(request.getParameter("devType") != null) {
                        props.put("deviceType", request.getParameter("devType"));
                    } else {
                        props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rID));
                    }
                    // When enableUserName is absent, the string concatenation stores the text
                    // "null" rather than omitting the key.
                    props.put("enableUsername", request.getParameter("enableUserName")+"");
                    
                    // A selected device name takes precedence over a resourceID parameter. When
                    // neither is present, resourceID is stored as 0.
                    String deviceName = request.getParameter("selectedDeviceName");
                    if(deviceName != null) {
                        resourceId = (Long)LaCacheManager.getInstance().getFirewallId(deviceName);
                    } else if(props.containsKey("resourceID")) {
                        resourceId = Long.parseLong((String) props.get("resourceID"));
                    }
                    props.put("resourceID", resourceId);

                } else{

                    String webServerPath = request.getParameter("webServerPath");
                    String domain =null;
                    if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
                        domain =  request.getParameter("domain"); 
                    }
                    String userName =null;
                    if(request.getParameter("userName") != null && !"-".equals(request.getParameter("userName"))){
                        userName =  request.getParameter("userName"); 
                    }
                    fwUserName = userName;
                    String password =null;
                    if(request.getParameter("password") != null && !"-".equals(request.getParameter("password"))){
                        password = request.getParameter("password");
                    }
                    String apiToken =null;
                    if(request.getParameter("apiToken") != null && !"-".equals(request.getParameter("apiToken"))){
                        apiToken = request.getParameter("apiToken");
                    }
                    props.put("webServerPath", webServerPath);
                    // Only the first web server path seen for a given rId is cached, and later
                    // values never overwrite it.
                    if(rID != 0 && webServerPath!=null && !DeviceConnection.ridVsWebServerPathDetails.containsKey(rID)) {
                        DeviceConnection.ridVsWebServerPathDetails.put(rID, webServerPath);
                    }

                    if(userName!= null) {
                        props.put("loginName", userName);
                    }

                    if(password!=null) {
                        props.put("password", password);
                    }

                    if(domain!=null && !"-".equals(domain) && !"".equals(domain)){
                        props.put("domain", domain);
                    }
                    
                    if(apiToken != null) {
                        props.put("apiToken", apiToken);
                    }

                   
                    if(request.getParameter("devType") != null) {
                        props.put("deviceType", request.getParameter("devType"));

                    } else{
                        String deviceType = DeviceConnection.getInstance().getDeviceType(rID);
                        if(deviceType != null) {
                            props.put("deviceType", deviceType);
                        }
                    }
                }
            }
                
                // The push order is built from both id lists, and the combined list is passed to
                // executeAdministrationCommands.
                ArrayList dataOrderList = getObjectPushDataOrder(localObjId, localRuleObjId);
                JSONObject jsonObj = RuleAdministrationUtil.getInstance().executeAdministrationCommands(props,dataOrderList,mode, rID, user);
                status = (Boolean)jsonObj.get("status");
                if(jsonObj.has("localObjId")){
                    newLocalObjid = jsonObj.get("localObjId").toString();
                }

                String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                JSONObject resultObj = new JSONObject();
                if(status) {
                    resultObj.put("result", "success");
                    String userName="";
                    if(props.containsKey("loginName")) {
                        userName = (String)props.get("loginName");
                    } else if(props.containsKey("userName")) {
                        userName = (String)props.get("userName");
                    }
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.pushActionExecuted", resourceName,"webclient.audit.fwa.pushedChanges", 1, userName);
                    resultObj.put("statusMsg", "Selected \"objects or rules\" have been successfully pushed into the device.");
                }else {
                    resultObj.put("statusMsg", "Some Object changes push action got failed in device, please check the error in the failed objects list.");
                    resultObj.put("result", "failure");
                }

                // In API mode, fwUserName becomes null when userName was absent or "-".
                if(fwUserName == null) {
                    fwUserName = "Unknown";
                }

                String source = "-";

                // If the server address lookup fails, "-" is used as the source and the config
                // fetch still runs.
                try {
                    source = FAServerUtil.getServerIPAddress();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // fetch the device configuration again after the push
                DeviceConnection.getInstance().executeConfigFetcherThread(resourceName,fwUserName,rID,source);

                if(newLocalObjid != null) {
                    resultObj.put("localObjId",newLocalObjid);
                }

                params.resp.sendResponse(response,resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
