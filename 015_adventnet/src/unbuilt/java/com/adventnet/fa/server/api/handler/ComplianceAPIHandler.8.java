package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccessException;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {
    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server" + File.separator + "configData" + File.separator;
    String[] orderedKeys = {"protocol", "port", "loginName", "password", "prompt", "loginPrompt", "passwordPrompt",
            "enableUserPrompt", "enableUsername", "enablePasswordPrompt", "enablePassword", "enablePrompt"};
    String[] cpOrderedKeys = {"protocol", "port", "loginUserName", "loginPassword", "prompt", "mgmtServerIP",
            "mgmtAdminUsernme", "mgmtAdminPassword", "domain"};
    String[] orderedAPIKeys = {"webServerPath", "loginName", "password", "LoginStatus", "isPanoramaMgd"};
    String[] sophosUTMOrderedAPIKeys = {"webServerPath", "apiToken", "LoginStatus"};
    DeviceConnection dCon = DeviceConnection.getInstance();

    public void testCredential(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Properties p = new Properties();

        Map map = new HashMap();
        long rid = 0;
        boolean ruleStatusVar = false;
        boolean configStatusVar = false;
        JSONObject testOutputJson = new JSONObject();

        try {
            // Fails when the API key does not resolve to a valid user
            Long.valueOf(prop.getProperty("USERID"));
            boolean isAPiBased = false;
            if ("API".equalsIgnoreCase(request.getParameter("fetchFrom"))) {
                isAPiBased = true;
            }
            ArrayList passList = new ArrayList();
            JSONArray credList = new JSONArray();
            if (!isAPiBased) {
                for (int size = keys.length, i = 0; i < size; i++) {
                    String key = keys[i];
                    String value = request.getParameter(key);
                    if (key.endsWith("assword")) {
                        passList.add(key);
                    }
                    if (value != null) {
                        p.put(key, value);
                    }
                }
                if (request.getParameter("associatedDeviceProfileName") != null && !"-1".equals(request.getParameter("associatedDeviceProfileName")) && passList.size() > 0) {
                    String profileIdStr = request.getParameter("associatedDeviceProfileName");
                    for (int k = 0; k < passList.size(); k++) {
                        String keyName = (String) passList.get(k);
                        if (p.containsKey(keyName)) {
                            String value = (String) p.get(keyName);
                            // A masked password is replaced with the one stored in the device profile
                            if (!"".equals(value) && "*****".equals(value)) {
                                String dbValue = getDIPDetails(new Long(profileIdStr), keyName);
                                p.put(keyName, dbValue);
                            }
                        }
                    }
                }
                String deviceType = request.getParameter("devType");
                if ("Check Point".equals(deviceType)) {
                    p.remove("hostName");
                    if (request.getParameter("mgmtServerIp") != null && !"-".equals(request.getParameter("mgmtServerIp"))) {
                        p.put("hostName", request.getParameter("mgmtServerIp"));
                        p.put("mgmtServerIP", request.getParameter("mgmtServerIp"));
                    }
                    if (request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))) {
                        p.put("domain", request.getParameter("domain"));
                    }
                    if (request.getParameter("mgmtUserName") != null && !"-".equals(request.getParameter("mgmtUserName"))) {
                        p.put("mgmtUserName", request.getParameter("mgmtUserName"));
                        p.put("mgmtAdminUsernme", request.getParameter("mgmtUserName"));
                    }
                    if (request.getParameter("mgmtPassword") != null && !"-".equals(request.getParameter("mgmtPassword"))) {
                        p.put("mgmtPassword", request.getParameter("mgmtPassword"));
                        p.put("mgmtAdminPassword", request.getParameter("mgmtPassword"));
                    }

                    if (request.getParameter("mgmtLoginUserName") != null && !"-".equals(request.getParameter("mgmtLoginUserName"))) {
                        p.put("mgmtLoginUserName", request.getParameter("mgmtLoginUserName"));
                        p.put("loginName", request.getParameter("mgmtLoginUserName"));
                        p.put("loginUserName", request.getParameter("mgmtLoginUserName"));
                    }
                    if (request.getParameter("mgmtLoginPassword") != null && !"-".equals(request.getParameter("mgmtLoginPassword"))) {
                        p.put("mgmtLoginPassword", request.getParameter("mgmtLoginPassword"));
                        p.put("password", request.getParameter("mgmtLoginPassword"));
                        p.put("loginPassword", request.getParameter("mgmtLoginPassword"));
                    }
                    p.put("command", "show configuration");
                } else {
                    p.put("hostName", request.getParameter("deviceIP"));
                }
                p.put("deviceType", request.getParameter("devType"));
                p.put("enableUsername", request.getParameter("enableUserName") + "");
                String deviceName = request.getParameter("selectedDeviceName");
                if (deviceName != null) {
                    rid = (Long) LaCacheManager.getInstance().getFirewallId(deviceName);
                } else if (p.containsKey("resourceID")) {
                    rid = Long.parseLong((String) p.get("resourceID"));
                }
                p.put("resourceID", rid);
                String isRuleAdmin = null;
                if (request.getParameter("isRuleAdmin") != null) {
                    isRuleAdmin = request.getParameter("isRuleAdmin");
                    p.put("isRuleAdmin", isRuleAdmin);
                } else {
                    p.put("isRuleAdmin", "false");
                }
                map = (Map) dCon.validateCredentials(p);
                JSONObject commandsOutput = (JSONObject) map.get("commandsOutput");
                testOutputJson = commandsOutput;
                if (map.containsKey("commandsOutput")) {
                    map.remove("commandsOutput");
                }
                if (commandsOutput != null && !commandsOutput.isNull("credentialStatusStr")) {
                    String credentialStatusStr = commandsOutput.getString("credentialStatusStr");
                    map.put("credentialStatusStr", credentialStatusStr);
                }
                if (commandsOutput != null && !commandsOutput.isNull("ruleStatus")) {
                    String ruleStatus = commandsOutput.getString("ruleStatus");
                    if ("true".equalsIgnoreCase(ruleStatus)) {
                        ruleStatusVar = true;
                    }
                    map.put("ruleStatus", ruleStatus);
                }
                if (commandsOutput != null && !commandsOutput.isNull("configStatus")) {
                    String configStatus = commandsOutput.getString("configStatus");
                    if ("true".equalsIgnoreCase(configStatus)) {
                        configStatusVar = true;
                    }
                    map.put("configStatus", configStatus);
                }
                if (commandsOutput != null && !commandsOutput.isNull("ruleDetail")) {
                    JSONArray ruleDetail = commandsOutput.getJSONArray("ruleDetail");
                    map.put("ruleDetail", ruleDetail);
                }
                if (commandsOutput != null && !commandsOutput.isNull("configDetail")) {
                    JSONArray configDetail = commandsOutput.getJSONArray("configDetail");
                    map.put("configDetail", configDetail);
                }
                if (commandsOutput != null && !commandsOutput.isNull("completeRuleDetail")) {
                    JSONArray completeRuleDetail = commandsOutput.getJSONArray("completeRuleDetail");
                    map.put("completeRuleDetail", completeRuleDetail);
                }
                if (commandsOutput != null && !commandsOutput.isNull("completeConfigDetail")) {
                    JSONArray completeConfigDetail = commandsOutput.getJSONArray("completeConfigDetail");
                    map.put("completeConfigDetail", completeConfigDetail);
                }
                String isValid = (String) map.get("status");
                if ("valid".equalsIgnoreCase(isValid)) {
                    map.put("status", bundle.getString("TDC.valid"));
                    map.put("isCredentialStatus", true);
                } else {
                    map.put("status", bundle.getString("TDC.invalid"));
                    map.put("isCredentialStatus", false);
                }
                Map credentialStatus = (Map) map.get("credentialStatus");
                String[] orderedKeys = this.orderedKeys;
                if ("Check Point".equals(deviceType)) {
                    orderedKeys = this.cpOrderedKeys;
                }
                for (int i = 0; i < orderedKeys.length; i++) {
                    JSONObject row = new JSONObject();
                    String attribute = orderedKeys[i];
                    String value = (String) p.get(attribute);
                    String status = (String) credentialStatus.get(attribute);
                    if (value != null && attribute.endsWith("assword")) {
                        value = value.replaceAll(".", "*");
                    } else if (value == null || "".equals(value)) {
                        value = "&nbsp;";
                    }
                    status = status != null ? status : bundle.getString("DC.NOT_TESTED");
                    row.put("command", bundle.getString("TDC." + attribute));
                    row.put("value", value);
                    row.put("status", status);
                    credList.put(row);
                }
            } else {
                String webServerPath = request.getParameter("webServerPath");
                String domain = null;
                if (request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))) {
                    domain = request.getParameter("domain");
                }
                String userName = null;
                if (request.getParameter("userName") != null && !"-".equals(request.getParameter("userName"))) {
                    userName = request.getParameter("userName");
                }
                String password = null;
                if (request.getParameter("password") != null && !"-".equals(request.getParameter("password"))) {
                    password = request.getParameter("password");
                }
                String apiToken = null;
                if (request.getParameter("apiToken") != null && !"-".equals(request.getParameter("apiToken"))) {
                    apiToken = request.getParameter("apiToken");
                }
                p.put("webServerPath", webServerPath);
                if (userName != null) {
                    p.put("loginName", userName);
                }
                if (password != null) {
                    p.put("password", password);
                }
                if (domain != null && !"-".equals(domain) && !"".equals(domain)) {
                    p.put("domain", domain);
                }
                if (apiToken != null) {
                    p.put("apiToken", apiToken);
                }
                if (request.getParameter("isPanoramaMgd") != null) {
                    String isPanoramaMgd = request.getParameter("isPanoramaMgd");
                    p.put("isPanoramaMgd", isPanoramaMgd);
                }
                p.put("deviceType", request.getParameter("devType"));
                map = (Map) dCon.validateAPICredentials(p);
                if (map.containsKey("commandsOutput")) {
                    JSONObject commandsOutput = (JSONObject)map.remove("commandsOutput");
                    testOutputJson = commandsOutput;
                    if (commandsOutput != null && !commandsOutput.isNull("credentialStatusStr")) {
                        String credentialStatusStr = commandsOutput.getString("credentialStatusStr");
                        map.put("credentialStatusStr", credentialStatusStr);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("ruleStatus")) {
                        String ruleStatus = commandsOutput.getString("ruleStatus");
                        if ("true".equalsIgnoreCase(ruleStatus)) {
                            ruleStatusVar = true;
                        }
                        map.put("ruleStatus", ruleStatus);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("configStatus")) {
                        String configStatus = commandsOutput.getString("configStatus");
                        if ("true".equalsIgnoreCase(configStatus)) {
                            configStatusVar = true;
                        }
                        map.put("configStatus", configStatus);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("ruleDetail")) {
                        JSONArray ruleDetail = commandsOutput.getJSONArray("ruleDetail");
                        map.put("ruleDetail", ruleDetail);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("configDetail")) {
                        JSONArray configDetail = commandsOutput.getJSONArray("configDetail");
                        map.put("configDetail", configDetail);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("completeRuleDetail")) {
                        JSONArray completeRuleDetail = commandsOutput.getJSONArray("completeRuleDetail");
                        map.put("completeRuleDetail", completeRuleDetail);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("completeConfigDetail")) {
                        JSONArray completeConfigDetail = commandsOutput.getJSONArray("completeConfigDetail");
                        map.put("completeConfigDetail", completeConfigDetail);
                    }
                }
                String deviceName = request.getParameter("selectedDeviceName");
                if (deviceName != null) {
                    rid = (Long) LaCacheManager.getInstance().getFirewallId(deviceName);
                } else if (p.containsKey("resourceID")) {
                    rid = (Long) p.get("resourceID");
                }
                if (rid != 0) {
                    if (webServerPath != null && !DeviceConnection.ridVsWebServerPathDetails.containsKey(rid)) {
                        DeviceConnection.ridVsWebServerPathDetails.put(rid, webServerPath);
                    }
                }
                String isValid = (String) map.get("status");
                if ("valid".equalsIgnoreCase(isValid)) {
                    map.put("status", bundle.getString("TDC.valid"));
                    map.put("isCredentialStatus", true);
                } else {
                    map.put("status", bundle.getString("TDC.invalid"));
                    map.put("isCredentialStatus", false);
                }
                Map credentialStatus = (Map) map.get("credentialStatus");
                String[] oldDataArray = this.orderedAPIKeys;
                if ("Sophos".equals(request.getParameter("devType")) || "Paloalto".equals(request.getParameter("devType"))) {
                    if (apiToken != null) {
                        oldDataArray = this.sophosUTMOrderedAPIKeys;
                    }
                }
                oldDataArray = (String[]) ArrayUtils.removeElement(oldDataArray, "isPanoramaMgd");
                for (int i = 0; i < oldDataArray.length; i++) {
                    JSONObject row = new JSONObject();
                    String attribute = oldDataArray[i];
                    String value = (String) p.get(attribute);
                    String status = (String) credentialStatus.get(attribute);
                    if (value != null && attribute.endsWith("assword")) {
                        value = value.replaceAll(".", "*");
                    } else if (value == null || "".equals(value)) {
                        value = "&nbsp;";
                    }
                    status = status != null ? status : bundle.getString("DC.NOT_TESTED");
                    row.put("command", bundle.getString("TDC." + attribute));
                    row.put("value", value);
                    row.put("status", status);
                    credList.put(row);
                }
            }
            map.put("credentialDetail", credList);

            dCon.addOrUpdateValidationJSONFile(rid, "credentialDetail", credList);
            if (map.containsKey("credentialStatusStr")) {
                dCon.addOrUpdateValidationJSONFile(rid, "credentialStatusStr", map.get("credentialStatusStr"));
                if (map.get("credentialStatusStr").equals("true")) {
                    dCon.addOrUpdateValidationJSONFile(rid, "isCommandValidationReq", Boolean.TRUE.toString());
                }
            }
            if (map.containsKey("status")) {
                dCon.addOrUpdateValidationJSONFile(rid, "status", map.get("status"));
            }
            if (map.get("errorString") != null) {
                map.put("errorString", ProductBundle.getInstance().getString("errorString"));
            }
            List devRes = (List) map.get("deviceResponse");
            if (!devRes.isEmpty()) {
                List cmd = (List) map.get("commandsExecuted");
                StringBuffer str = new StringBuffer();
                for (int i = 0; i < cmd.size(); i++) {
                    str.append(cmd.get(i));
                    if (i < devRes.size()) {
                        str.append(devRes.get(i));
                    }
                }
                map.put("deviceResponse", str.toString());
            } else {
                map.put("deviceResponse", "");
            }
        } catch (Exception e) {
            map.put("statusMsg", "Error in test credential.");
            map.put("isSuccess", false);
        }

        // Keep the raw test output when rule or config validation did not pass
        if (rid != 0 && testOutputJson != null && (!ruleStatusVar || !configStatusVar)) {
            String testConnResult = testOutputJson.toString(2);
            String dirPath = CONFIGDATA_DIR + rid;
            File resultFile = new File(dirPath);
            if (!resultFile.exists()) {
                Files.createDirectories(Paths.get(dirPath));
            }
            String outputFile  = dirPath + File.separator + "validation-result.txt";
            Files.write(Paths.get(outputFile), testConnResult.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(map);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    private void removeRow(String tableName, String columnName, Object criteria, int condition) throws DataAccessException, RemoteException {
        LOGGER.log(Level.FINE, "Parameters passed are TableName <--> " + tableName + " ColumnName <-->" + columnName + " Criteria <--> " + criteria);
        Criteria crt = new Criteria(new Column(tableName, columnName), criteria, condition);
        FAServerUtil.getPersistence().delete(crt);
    }
}
