/*
 * Talks to a firewall's web console XML API (the /webconsole/APIController endpoint, with the
 * request passed in a reqxml query) to check credentials, pull configuration and security-policy
 * rules, and run administration requests. Each request goes through DownloadManager.getURLData,
 * and replies are parsed with XmlUtil's DOM builder. Every request carries a Login block built
 * from Properties that getRuleMgmtApiDetails reads out of the FWDeviceRestAPIDetails table, using
 * either a URL-encoded plain password or a stored encryptedPassword sent with
 * passwordform="encrypt". getCompleteAPIConfigMethodDetails supplies the Get entity names that
 * testConnection and getSophosXGConfigData loop over, and getAPIData filters each reply. The
 * config and rule fetchers record per-command progress in DeviceConnection's validation JSON as
 * they run, and the _dummy variants read saved data from files under server.dir/Nipper instead.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holder of static helpers only; the shared state it reads or writes lives in DeviceConnection
 * (isTestingSetup, dummyRuleSwap and the per-resource validation JSON).
 */
public class SophosXGRuleMgmtUtil
{
    /**
     * Checks a set of credentials end to end and returns a status object for display. It sends one
     * login request and, if the device reports "Authentication Successful", one Get request per
     * entity name from getCompleteAPIConfigMethodDetails. The complete* arrays collect every
     * attempted call, while configDetail and ruleDetail only ever hold the SecurityPolicy call,
     * and configStatus and ruleStatus follow that call alone. All flags are stored as the strings
     * "true" or "false". If any step throws, the exception is printed and the object comes back
     * without the real-run keys, because those are only put at the end.
     */
    public static JSONObject testConnection(Properties apiProps)
    {
        JSONObject ouputObj = new JSONObject();
        try {
            // When DeviceConnection.isTestingSetup is set, no request is made: one canned success
            // entry is placed in all four arrays and every status reads true. This canned result
            // has no isAPIWorking, configError or ruleError keys.
            if (DeviceConnection.isTestingSetup) {
                JSONArray configOutputArray = new JSONArray();
                JSONArray mainConfigOutputArray = new JSONArray();
                
                JSONArray mainRuleOutputArray = new JSONArray();
                JSONArray ruleOutputArray = new JSONArray();
                
                JSONObject json = new JSONObject();
                json.put("command", "testing command");
                json.put("status", "true");
                json.put("desc", "");
                
                configOutputArray.put(json);
                mainConfigOutputArray.put(json);
                
                ruleOutputArray.put(json);
                mainRuleOutputArray.put(json);
                
                ouputObj.put("completeConfigDetail", configOutputArray);
                ouputObj.put("configDetail", mainConfigOutputArray);
                ouputObj.put("configStatus", String.valueOf(true));
                
                ouputObj.put("ruleDetail", mainRuleOutputArray);
                ouputObj.put("completeRuleDetail", ruleOutputArray);
                ouputObj.put("ruleStatus", String.valueOf(true));
                
                ouputObj.put("credentialStatusStr", String.valueOf(true));
                return ouputObj;
            }
            
            SophosXGRuleMgmtUtil xgutil = new SophosXGRuleMgmtUtil();
            boolean isAPIWorking = false;
            boolean loginStatus = false;
            boolean fetchConfigStatus = false;
            boolean fetchRuleStatus = false;
            String error = "";
            
            JSONArray configOutputArray = new JSONArray();
            JSONArray ruleOutputArray = new JSONArray();
            
            JSONArray mainConfigOutputArray = new JSONArray();
            JSONArray mainRuleOutputArray = new JSONArray();
            
            String webServerPath = apiProps.getProperty("webServerPath");
            String userName = apiProps.getProperty("userName");
            String password = apiProps.getProperty("password");
            // The password goes into the reqxml query value, so it is XML-escaped and URL-encoded
            // first. The encoded form is also the text that gets masked later.
            password = URLEncoder.encode(password.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"), StandardCharsets.UTF_8.name());
            
            // Login-only request: webServerPath +
            // /webconsole/APIController?reqxml=<Request><Login><Username>u</Username><Password>p</Password></Login></Request>,
            // with userName and webServerPath appended unchanged.
            StringBuilder webServerPathBuilder = new StringBuilder(webServerPath);
            webServerPathBuilder.append("/webconsole/APIController?reqxml=<Request><Login>");
            webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
            webServerPathBuilder.append("<Password>").append(password).append("</Password>");
            webServerPathBuilder.append("</Login></Request>");
            String data = DownloadManager.getInstance().getURLData(webServerPathBuilder.toString(), (Properties) null, null, false, false);
            // The logged command replaces every occurrence of the encoded password text with
            // *****, wherever it appears in the URL.
            String apiCall = webServerPathBuilder.toString().replace(password, "*****");
            JSONObject configOutput = new JSONObject();
            configOutput.put("command", apiCall);
            
            // A null body means the request produced no data; this is the only case where
            // isAPIWorking stays false.
            if (data != null) {
                isAPIWorking = true;
                DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();
                InputSource inputSource = new InputSource(new StringReader(data));
                // A body that is not well-formed XML throws here and, through the outer catch,
                // leaves the result without any status keys.
                Document doc = dBuilder.parse(inputSource);
                doc.getDocumentElement().normalize();
                String statusMsg = null;
                // The status element is looked up as Status first and then as status, and only the
                // first match is read. If neither tag exists, item(0) is null, and the resulting
                // exception ends the method through the outer catch.
                if (doc.getElementsByTagName("Status").item(0) != null) {
                    statusMsg = doc.getElementsByTagName("Status").item(0).getTextContent();
                }
                else {
                    statusMsg = doc.getElementsByTagName("status").item(0).getTextContent();
                }
                // The comparison ignores case. Any other status text is treated as a failed login
                // and is copied into both configError and ruleError.
                if ("Authentication Successful".equalsIgnoreCase(statusMsg)) {
                    configOutput.put("status", "true");
                    configOutput.put("desc", "");
                    // The successful login entry goes into both complete arrays but not into
                    // configDetail or ruleDetail.
                    ruleOutputArray.put(configOutput);
                    configOutputArray.put(configOutput);
                    loginStatus = true;
                    // Same login block, now followed by a Get placeholder. APIVALUE is swapped for
                    // <Name></Name> per entity, e.g. <Get><Zone></Zone></Get> for Zone.
                    webServerPathBuilder = new StringBuilder(webServerPath);
                    webServerPathBuilder.append("/webconsole/APIController?reqxml=<Request><Login>");
                    webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
                    webServerPathBuilder.append("<Password>");
                    webServerPathBuilder.append(password).append("</Password>");
                    webServerPathBuilder.append("</Login><Get>APIVALUE</Get></Request>");
                    HashMap<String, ArrayList> apiMethods = getCompleteAPIConfigMethodDetails();
                    // Iteration follows HashMap order, not the order in which
                    // getCompleteAPIConfigMethodDetails adds the sections. Each of the fourteen
                    // entity names gets exactly one request.
                    for (Map.Entry<String, ArrayList> entry : apiMethods.entrySet()) {
                        String keyName = entry.getKey();
                        ArrayList apiList = entry.getValue();
                        for (int k = 0; k < apiList.size(); ++k) {
                            String apiMethodName = (String) apiList.get(k);
                            String apiURL = webServerPathBuilder.toString();
                            apiURL = apiURL.replaceAll("APIVALUE", "<" + apiMethodName + "></" + apiMethodName + ">");
                            // getAPIData returns null both when the request fails and when the
                            // reply lacks an element named after the entity, so either case is
                            // logged as "API retuning null values.".
                            String outputData = getAPIData(apiURL, apiMethodName);
                            apiCall = apiURL.replace(password, "*****");
                            configOutput = new JSONObject();
                            configOutput.put("command", apiCall);
                            if (outputData != null) {
                                configOutput.put("status", "true");
                                configOutput.put("desc", "");
                                configOutputArray.put(configOutput);

                                // Only the SecurityPolicy result drives fetchConfigStatus and
                                // fetchRuleStatus and is copied into the summary arrays. Failures
                                // of other entities show up only in completeConfigDetail.
                                if (apiMethodName.equals("SecurityPolicy")) {
                                    fetchConfigStatus = true;
                                    fetchRuleStatus = true;
                                    ruleOutputArray.put(configOutput);
                                    mainConfigOutputArray.put(configOutput);
                                    mainRuleOutputArray.put(configOutput);
                                }
                            }
                            else {
                                configOutput.put("status", "false");
                                configOutput.put("desc", "API retuning null values.");
                                configOutputArray.put(configOutput);
                                if (apiMethodName.equals("SecurityPolicy")) {
                                    ruleOutputArray.put(configOutput);
                                    fetchConfigStatus = false;
                                    fetchRuleStatus = false;
                                    mainConfigOutputArray.put(configOutput);
                                    mainRuleOutputArray.put(configOutput);
                                }
                            }
                        }
                    }
                }
                else {
                    // The device's status text becomes the shared error. The single failed login
                    // entry goes into both complete arrays, leaving configDetail and ruleDetail
                    // empty.
                    error = statusMsg;
                    configOutput.put("status", "false");
                    configOutput.put("desc", error);
                    ruleOutputArray.put(configOutput);
                    configOutputArray.put(configOutput);
                }
            }
            else {
                // No reply at all is recorded as "API access failed." with the same single-entry
                // layout as a rejected login.
                isAPIWorking = false;
                error = "API access failed.";
                configOutput.put("status", "false");
                configOutput.put("desc", error);
                ruleOutputArray.put(configOutput);
                configOutputArray.put(configOutput);
            }
            // configError and ruleError always carry the same text. It stays empty when login
            // succeeded, even if SecurityPolicy then failed.
            ouputObj.put("completeConfigDetail", configOutputArray);
            ouputObj.put("configDetail", mainConfigOutputArray);
            ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
            ouputObj.put("configError", error);
            ouputObj.put("completeRuleDetail", ruleOutputArray);
            ouputObj.put("ruleDetail", mainRuleOutputArray);
            ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
            ouputObj.put("ruleError", error);
            // isAPIWorking only says whether the login request got a reply, whatever that reply
            // said.
            ouputObj.put("isAPIWorking", String.valueOf(isAPIWorking));
            ouputObj.put("credentialStatusStr", String.valueOf(loginStatus));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ouputObj;
    }
    
    /**
     * Logs in with the plain password, asks for the User list, and returns the Password text of
     * the first User element whose Username equals userName ignoring case. Unlike testConnection,
     * the password is only URL-encoded before it goes into the query, with no XML escaping.
     * Returns null when there is no reply, when no user matches, or when any step throws. A
     * matching User without a Password child makes item(0) null, so the exception path also yields
     * null.
     */
    public static String getEncryptedPassword(Properties apiProps)
    {
        try {
            SophosXGRuleMgmtUtil xgutil = new SophosXGRuleMgmtUtil();
            StringBuilder webServerPath = new StringBuilder(apiProps.getProperty("webServerPath"));
            String userName = apiProps.getProperty("userName");
            String password = apiProps.getProperty("password");
            password = URLEncoder.encode(password, StandardCharsets.UTF_8.name());
            webServerPath.append("/webconsole/APIController?reqxml=<Request><Login>");
            webServerPath.append("<Username>").append(userName).append("</Username>");
            webServerPath.append("<Password>").append(password).append("</Password>");
            webServerPath.append("</Login><Get><User></User></Get></Request>");
            String data = DownloadManager.getInstance().getURLData(webServerPath.toString(), (Properties) null, null, false, false);
            if (data != null) {
                DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();
                InputSource inputSource = new InputSource(new StringReader(data));
                Document doc = dBuilder.parse(inputSource);
                doc.getDocumentElement().normalize();
                // getElementsByTagName searches the whole document, so User elements at any depth
                // are checked in document order and the first match wins. Elements without a
                // Username child are skipped.
                NodeList nList = doc.getElementsByTagName("User");
                for (int i = 0; i < nList.getLength(); ++i) {
                    Node node = nList.item(i);
                    // Node type 1 is Node.ELEMENT_NODE, so only elements are cast.
                    if (node.getNodeType() == 1) {
                        Element eElement = (Element) node;
                        if (eElement.getElementsByTagName("Username").item(0) != null) {
                            String userNameStr = eElement.getElementsByTagName("Username").item(0).getTextContent();
                            if (userName.equalsIgnoreCase(userNameStr)) {
                                String passwordStr = eElement.getElementsByTagName("Password").item(0).getTextContent();
                                if (passwordStr != null) {
                                    return passwordStr;
                                }
                                return null;
                            }
                        }
                    }
                }
            }
            return null;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Reads the FWDeviceRestAPIDetails row selected by RID and maps WEB_SERVER_PATH, USERNAME,
     * PASSWORD and VALUE to webServerPath, userName, password and encryptedPassword. Null columns
     * are left out rather than set, since Properties.setProperty rejects null values. Callers test
     * for encryptedPassword with containsKey to choose the login form. Returns null when no row
     * matches or the lookup throws.
     */
    public static Properties getRuleMgmtApiDetails(final Long resourceId) {
        try {
            Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"), (Object) resourceId, 0);
            DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", crit);
            if (dObj.isEmpty()) {
                return null;
            }
            Row row = dObj.getRow("FWDeviceRestAPIDetails");
            String webServerPath = (String) row.get("WEB_SERVER_PATH");
            String userName = (String) row.get("USERNAME");
            String password = (String) row.get("PASSWORD");
            String encryptedPassword = null;
            if (row.get("VALUE") != null) {
                encryptedPassword = (String) row.get("VALUE");
            }
            Properties props = new Properties();
            if (webServerPath != null) {
                props.setProperty("webServerPath", webServerPath);
            }
            if (userName != null) {
                props.setProperty("userName", userName);
            }
            if (password != null) {
                props.setProperty("password", password);
            }
            if (encryptedPassword != null) {
                props.setProperty("encryptedPassword", encryptedPassword);
            }
            return props;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Builds a fresh map on each call, from a section key to the entity names requested with Get
     * under it: nine keys covering fourteen names. Interface, VLAN, BridgePair, LAG and Alias
     * share CompleteInterfaceDetails, and IPHost and FQDNHost share CompleteNetworkObjectDetails.
     * In getSophosXGConfigData the key becomes the section wrapper element, and each name becomes
     * the Get element and, with a Details suffix, the inner wrapper. Being a HashMap, it has no
     * fixed iteration order.
     */
    public static HashMap<String, ArrayList> getCompleteAPIConfigMethodDetails()
    {
        HashMap<String, ArrayList> apiMethods = new HashMap<String, ArrayList>();
        try {
            ArrayList ruleAPiList = new ArrayList();
            ruleAPiList.add("SecurityPolicy");
            apiMethods.put("CompleteSecurityPolicyDetails", ruleAPiList);
            ArrayList ifaceList = new ArrayList();
            ifaceList.add("Interface");
            ifaceList.add("VLAN");
            ifaceList.add("BridgePair");
            ifaceList.add("LAG");
            ifaceList.add("Alias");
            apiMethods.put("CompleteInterfaceDetails", ifaceList);
            ArrayList networkObjects = new ArrayList();
            networkObjects.add("IPHost");
            networkObjects.add("FQDNHost");
            apiMethods.put("CompleteNetworkObjectDetails", networkObjects);
            ArrayList networkObjectGrp = new ArrayList();
            networkObjectGrp.add("IPHostGroup");
            apiMethods.put("CompleteNetworkObjectGroupDetails", networkObjectGrp);
            ArrayList serviceObjects = new ArrayList();
            serviceObjects.add("Services");
            apiMethods.put("CompleteServicesDetails", serviceObjects);
            ArrayList serviceObjectGrp = new ArrayList();
            serviceObjectGrp.add("ServiceGroup");
            apiMethods.put("CompleteServiceGroupDetails", serviceObjectGrp);
            ArrayList natPolicys = new ArrayList();
            natPolicys.add("NATPolicy");
            apiMethods.put("CompleteNATPolicyDetails", natPolicys);
            ArrayList zoneList = new ArrayList();
            zoneList.add("Zone");
            apiMethods.put("CompleteZoneDetails", zoneList);
            ArrayList userList = new ArrayList();
            userList.add("User");
            apiMethods.put("UserDetails", userList);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return apiMethods;
    }
    
    /**
     * Fetches every configured entity for one resource and stitches the replies into one XML
     * document rooted at XGConfigData, reporting progress to DeviceConnection's validation JSON
     * for rID. configStatus moves from progress to true or false, completeConfigDetail is
     * rewritten after each request, and configExeTime is stamped once all requests are done.
     * Returns the XML, or null when nothing was fetched or any step throws. An exception leaves
     * configStatus at whatever was last written.
     */
    public static String getSophosXGConfigData(final Long rID) {
        String configData = null;
        try {
            // If no row exists, getRuleMgmtApiDetails returns null, the next getProperty throws,
            // and the method returns null before writing any status.
            Properties apiProps = getRuleMgmtApiDetails(rID);
            String webServerPath = apiProps.getProperty("webServerPath");
            String userName = apiProps.getProperty("userName");
            String password = null;
            boolean isEncryptedCase = false;
            // A stored encryptedPassword takes precedence and is used as is; otherwise the plain
            // password is URL-encoded. The same choice decides whether the Password element
            // carries passwordform="encrypt".
            if (apiProps.containsKey("encryptedPassword")) {
                password = apiProps.getProperty("encryptedPassword");
                isEncryptedCase = true;
            }
            else {
                password = apiProps.getProperty("password");
                password = URLEncoder.encode(password, StandardCharsets.UTF_8.name());
            }
            StringBuilder webServerPathBuilder = new StringBuilder(webServerPath);
            webServerPathBuilder.append("/webconsole/APIController?reqxml=<Request><Login>");
            webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
            if (isEncryptedCase) {
                webServerPathBuilder.append("<Password passwordform=\"encrypt\">");
            }
            else {
                webServerPathBuilder.append("<Password>");
            }
            webServerPathBuilder.append(password).append("</Password>");
            webServerPathBuilder.append("</Login><Get>APIVALUE</Get></Request>");
            HashMap<String, ArrayList> apiMethods = getCompleteAPIConfigMethodDetails();
            StringBuilder sBuilder = null;
            JSONArray complianceCmdsArray = new JSONArray();
            SimpleDateFormat dateFormat;
            DeviceConnection.getInstance();
            DeviceConnection.addOrUpdateValidationJSONFile(rID, "configStatus", "progress");
            // cmdCount is one index across all sections, so completeConfigDetail ends with one
            // entry per entity name in request order. anyData turns true on the first entity that
            // returns data, which alone is enough for configStatus true even if every other entity
            // failed.
            int cmdCount = 0;
            boolean anyData = false;
            for (Map.Entry<String, ArrayList> entry : apiMethods.entrySet()) {
                String keyName = entry.getKey();
                ArrayList apiList = entry.getValue();
                // The XML header and root are created lazily on the first section, so an empty
                // method map leaves sBuilder null.
                if (sBuilder == null) {
                    sBuilder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\n").append("<XGConfigData>");
                }
                // Each section is wrapped in an element named by its key, e.g.
                // <CompleteZoneDetails>, holding one <EntityDetails> child per entity that
                // answered.
                sBuilder.append("\n").append("<").append(keyName).append(">").append("\n");
                for (int k = 0; k < apiList.size(); ++k) {
                    String apiMethodName = (String) apiList.get(k);
                    String customKeyName = apiMethodName + "Details";
                    String apiURL = webServerPathBuilder.toString();
                    apiURL = apiURL.replaceAll("APIVALUE", "<" + apiMethodName + "></" + apiMethodName + ">");
                    JSONObject configCmdData = new JSONObject();
                    // The mask uses eight asterisks and replaces the password exactly as sent,
                    // encoded or encrypted.
                    configCmdData.put("command", apiURL.replace(password, "********"));
                    configCmdData.put("status", "progress");
                    configCmdData.put("desc", "");
                    complianceCmdsArray.put(cmdCount, (Object) configCmdData);
                    DeviceConnection.getInstance();
                    // The progress entry is saved before the request, so the stored JSON shows
                    // this command as progress while getAPIData runs.
                    DeviceConnection.addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
                    String data = getAPIData(apiURL, apiMethodName);
                    if (data != null) {
                        // strip the response header lines before embedding the payload
                        for (int lcount = 0; lcount < 5; ++lcount) {
                            // Each pass cuts just past the next newline (char 10), so five passes
                            // drop five lines. If a pass finds no newline, indexOf gives -1 and
                            // substring(0) keeps the rest unchanged.
                            data = data.substring(data.indexOf(10) + 1);
                        }
                        // The closing Response tag is renamed so that it closes the
                        // <EntityDetails> element opened just before the payload; for Zone,
                        // </Response> becomes </ZoneDetails>. replaceAll renames every occurrence.
                        data = data.replaceAll("</Response>", "</" + customKeyName + ">");
                        sBuilder.append("\n").append("<").append(customKeyName).append(">").append("\n").append(data);
                        anyData = true;
                        configCmdData.put("status", "true");
                        complianceCmdsArray.put(cmdCount, (Object) configCmdData);
                        DeviceConnection.getInstance();
                        DeviceConnection.addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
                    }
                    else {
                        // On failure the entry at cmdCount, the same object as configCmdData, is
                        // marked false with "found null value", and nothing is added to the XML
                        // for that entity.
                        configCmdData = complianceCmdsArray.getJSONObject(cmdCount);
                        configCmdData.put("status", "false");
                        configCmdData.put("desc", "found null value");
                        complianceCmdsArray.put(cmdCount, (Object) configCmdData);
                        DeviceConnection.getInstance();
                        DeviceConnection.addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
                    }
                    ++cmdCount;
                }
                // The section's closing tag is written even when none of its entities answered,
                // which leaves an empty wrapper.
                sBuilder.append("\n").append("</").append(keyName).append(">").append("\n");
            }
            // The pattern is formatted with the JVM default locale and time zone.
            dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss");
            Date date = new Date();
            String time = dateFormat.format(date);
            DeviceConnection.getInstance();
            DeviceConnection.addOrUpdateValidationJSONFile(rID, "configExeTime", time);
            // When the method map is empty or no Get call returned data, configStatus is
            // recorded as false and the method returns null.
            if (sBuilder != null && anyData) {
                // The root is closed only on success. The returned text is the XML declaration,
                // <XGConfigData>, one wrapper per section and the closing tag.
                sBuilder.append("</XGConfigData>");
                DeviceConnection.getInstance();
                DeviceConnection.addOrUpdateValidationJSONFile(rID, "configStatus", "true");
                return sBuilder.toString();
            }
            DeviceConnection.getInstance();
            DeviceConnection.addOrUpdateValidationJSONFile(rID, "configStatus", "false");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return configData;
    }
    
    /**
     * Returns the contents of a saved file instead of calling the device, alternating per rID
     * between server.dir/Nipper/Config_<rID>.txt and the same name with .1 appended.
     * DeviceConnection.dummyRuleSwap holds the state: the first call for an rID stores true and
     * reads the base file. The second finds true, reads the .1 file and stores false, and the
     * third reads the base file again. Lines are rejoined with the platform line separator, so
     * non-empty results end with one; a missing file is printed and gives null.
     */
    public static String getSophosXGConfigData_dummy(final Long rID) {
        String configData = null;
        try {
            String inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID + ".txt";
            // The shared map is created lazily on the first call for any rID.
            if (DeviceConnection.dummyRuleSwap == null) {
                DeviceConnection.dummyRuleSwap = new HashMap<Long, Boolean>();
                DeviceConnection.dummyRuleSwap.put(rID, true);
            }
            else if (!DeviceConnection.dummyRuleSwap.containsKey(rID)) {
                DeviceConnection.dummyRuleSwap.put(rID, true);
            }
            else {
                boolean swapStatus = DeviceConnection.dummyRuleSwap.remove(rID);
                if (swapStatus) {
                    inputFile += ".1";
                    DeviceConnection.dummyRuleSwap.put(rID, false);
                }
                else {
                    DeviceConnection.dummyRuleSwap.put(rID, true);
                }
            }
            // The swap state is already updated here, so a missing or unreadable file still
            // advances the alternation for the next call.
            BufferedReader br = new BufferedReader(new FileReader(inputFile));
            StringBuilder sb = new StringBuilder();
            try {
                String line = br.readLine();
                String lineSeparator = System.getProperty("line.separator");
                while (line != null) {
                    sb.append(line);
                    sb.append(lineSeparator);
                    line = br.readLine();
                }
            }
            finally {
                br.close();
            }
            configData = sb.toString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return configData;
    }
    
    /**
     * Sends apiURL and returns the raw reply only if it parses as XML and contains at least one
     * element named nodeName anywhere. A null reply, a reply without such an element, or a parse
     * failure all give null. Callers pass the Get entity name, so a Zone request counts only if
     * the reply holds a <Zone> element.
     */
    public static String getAPIData(final String apiURL, final String nodeName)
    {
        String data = null;
        try {
            StringUtils stringUtils = new StringUtils();
            String dataValue = DownloadManager.getInstance().getURLData(apiURL, (Properties) null, null, false, false);
            if (dataValue == null) {
                return data;
            }
            DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(dataValue));
            Document doc = dBuilder.parse(inputSource);
            doc.getDocumentElement().normalize();
            NodeList nList = doc.getElementsByTagName(nodeName);
            if (nList.getLength() <= 0) {
                return data;
            }
            data = dataValue;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }
    
    /**
     * Fetches the security policies for one resource and turns them into numbered one-line rules
     * ordered by their Position chain, e.g. "1,Source=LAN Destination=Any Service=HTTP
     * Action=permit ", where each line keeps a trailing space. ruleStatus is set to progress, and
     * a single completeRuleDetail entry moves from pending to true or false. Afterwards, even
     * after an exception, the stored completeRuleDetail is passed to
     * DeviceConnection.updateCommandStatus with type rule. Returns null when the fetch fails, no
     * rule is reachable from a Top rule, or parsing throws.
     */
    public static String getSophosXGRuleData(final Long rID) {
        String data = null;
        try {
            Properties apiProps = getRuleMgmtApiDetails(rID);
            String webServerPath = apiProps.getProperty("webServerPath");
            String userName = apiProps.getProperty("userName");
            String password = null;
            boolean isEncryptedCase = false;
            if (apiProps.containsKey("encryptedPassword")) {
                password = apiProps.getProperty("encryptedPassword");
                isEncryptedCase = true;
            }
            else {
                password = apiProps.getProperty("password");
                password = URLEncoder.encode(password, StandardCharsets.UTF_8.name());
            }
            StringBuilder webServerPathBuilder = new StringBuilder(webServerPath);
            webServerPathBuilder.append("/webconsole/APIController?reqxml=<Request><Login>");
            webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
            if (isEncryptedCase) {
                webServerPathBuilder.append("<Password passwordform=\"encrypt\">");
            }
            else {
                webServerPathBuilder.append("<Password>");
            }
            webServerPathBuilder.append(password).append("</Password>");
            webServerPathBuilder.append("</Login><Get><SecurityPolicy></SecurityPolicy></Get></Request>");
            JSONArray complianceCmdsArray = new JSONArray();
            DeviceConnection.getInstance();
            DeviceConnection.addOrUpdateValidationJSONFile(rID, "ruleStatus", "progress");
            JSONObject configCmdData = new JSONObject();
            configCmdData.put("command", webServerPathBuilder.toString().replace(password, "*******"));
            configCmdData.put("status", "pending");
            configCmdData.put("desc", "");
            complianceCmdsArray.put(0, (Object) configCmdData);
            DeviceConnection.getInstance();
            DeviceConnection.addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
            // The reply is fetched directly rather than through getAPIData, so any non-null body
            // counts as success and is marked true before it is parsed.
            String dataValue = DownloadManager.getInstance().getURLData(webServerPathBuilder.toString(), (Properties) null, null, false, false);
            if (dataValue != null) {
                configCmdData.put("status", "true");
                complianceCmdsArray.put(0, (Object) configCmdData);
                DeviceConnection.getInstance();
                DeviceConnection.addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
                DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();
                InputSource inputSource = new InputSource(new StringReader(dataValue));
                Document doc = dBuilder.parse(inputSource);
                doc.getDocumentElement().normalize();
                NodeList nList = doc.getElementsByTagName("SecurityPolicy");
                if (nList.getLength() > 0) {
                    // Renaming the Response root to XGRuleData gives the shape that
                    // getSophosXGRuleData_dummy reads from file, so both share the parsing below.
                    // Only a start tag written with a space after its name is renamed. A reply
                    // without SecurityPolicy keeps its Response root, matches no XGRuleData, and
                    // ends with null.
                    dataValue = dataValue.replaceAll("<Response ", "<XGRuleData ");
                    dataValue = dataValue.replaceAll("</Response>", "</XGRuleData>");
                }
                // The renamed text is parsed again as a new document; the first parse only checked
                // for SecurityPolicy elements.
                inputSource = new InputSource(new StringReader(dataValue));
                Document document = dBuilder.parse(inputSource);
                nList = document.getElementsByTagName("XGRuleData");
                Integer ruleNum = 1;
                HashMap ruleDataMap = new HashMap();
                String firstRule = null;
                // afterRuleMap maps a rule's name to the name of the rule placed directly after
                // it.
                HashMap<String, String> afterRuleMap = new HashMap<String, String>();
                for (int temp = 0; temp < nList.getLength(); ++temp) {
                    Node node = nList.item(temp);
                    // Every SecurityPolicy element below each XGRuleData root is read, at any
                    // depth, in document order.
                    if (node.getNodeType() == 1) {
                        Element eElement = (Element)node;
                        NodeList ruleNode = eElement.getElementsByTagName("SecurityPolicy");
                        for (int l = 0; l < ruleNode.getLength(); ++l) {
                            Node childNode = ruleNode.item(l);
                            if (childNode.getNodeType() == 1) {
                                Element childElement = (Element)childNode;
                                // Name is required: a policy without one makes item(0) null and
                                // aborts the whole parse through the outer catch.
                                String name = childElement.getElementsByTagName("Name").item(0).getTextContent();
                                String action = null;
                                if (childElement.getElementsByTagName("Action").item(0) != null) {
                                    action = childElement.getElementsByTagName("Action").item(0).getTextContent();
                                }
                                // Only Accept, in any case, maps to permit; any other value and a
                                // missing Action both map to deny.
                                if ("Accept".equalsIgnoreCase(action)) {
                                    action = "permit";
                                }
                                else {
                                    action = "deny";
                                }
                                String rulePosition = null;
                                if (childElement.getElementsByTagName("Position").item(0) != null) {
                                    rulePosition = childElement.getElementsByTagName("Position").item(0).getTextContent();
                                }
                                // Top marks the head of the chain, and if several policies say
                                // Top, the last one read wins. After records predecessor to this
                                // rule, keyed by the Name inside the After element, so a second
                                // rule placed after the same predecessor replaces the first.
                                // Policies with any other Position are stored but are only printed
                                // if the chain reaches them.
                                if ("Top".equalsIgnoreCase(rulePosition)) {
                                    firstRule = name;
                                }
                                else if ("After".equalsIgnoreCase(rulePosition)) {
                                    NodeList afterRuleList = childElement.getElementsByTagName("After");
                                    Node afterRuleNode = afterRuleList.item(0);
                                    if (afterRuleNode != null && afterRuleNode.getNodeType() == 1) {
                                        Element afterRuleElement = (Element)afterRuleNode;
                                        String beforeRule = afterRuleElement.getElementsByTagName("Name").item(0).getTextContent();
                                        afterRuleMap.put(beforeRule, name);
                                    }
                                }
                                // Service, source and destination are each joined with commas from
                                // the Service or Network children of the first Services,
                                // SourceNetworks or DestinationNetworks element, and an absent or
                                // empty list becomes Any. For example, Network children LAN and
                                // DMZ give Source=LAN,DMZ.
                                StringBuilder service = null;
                                NodeList serviceList = childElement.getElementsByTagName("Services");
                                Node serviceNode = serviceList.item(0);
                                if (serviceNode != null && serviceNode.getNodeType() == 1) {
                                    Element serviceElement = (Element)serviceNode;
                                    NodeList serviceNodeList = serviceElement.getElementsByTagName("Service");
                                    for (int m = 0; m < serviceNodeList.getLength(); ++m) {
                                        String zoneName = serviceNodeList.item(m).getTextContent();
                                        if (service == null) {
                                            service = new StringBuilder().append(zoneName);
                                        }
                                        else {
                                            service.append(",").append(zoneName);
                                        }
                                    }
                                }
                                if (service == null) {
                                    service = new StringBuilder().append("Any");
                                }
                                StringBuilder src = null;
                                NodeList srcList = childElement.getElementsByTagName("SourceNetworks");
                                Node srcNode = srcList.item(0);
                                if (srcNode != null && srcNode.getNodeType() == 1) {
                                    Element srcElement = (Element)srcNode;
                                    NodeList srcNodeList = srcElement.getElementsByTagName("Network");
                                    for (int m = 0; m < srcNodeList.getLength(); ++m) {
                                        String zoneName = srcNodeList.item(m).getTextContent();
                                        if (src == null) {
                                            src = new StringBuilder().append(zoneName);
                                        }
                                        else {
                                            src.append(",").append(zoneName);
                                        }
                                    }
                                }
                                if (src == null) {
                                    src = new StringBuilder().append("Any");
                                }
                                StringBuilder dst = null;
                                NodeList dstList = childElement.getElementsByTagName("DestinationNetworks");
                                Node dstNode = dstList.item(0);
                                if (dstNode != null && dstNode.getNodeType() == 1) {
                                    Element dstElement = (Element)dstNode;
                                    NodeList dstNodeList = dstElement.getElementsByTagName("Network");
                                    for (int m = 0; m < dstNodeList.getLength(); ++m) {
                                        String zoneName = dstNodeList.item(m).getTextContent();
                                        if (dst == null) {
                                            dst = new StringBuilder().append(zoneName);
                                        }
                                        else {
                                            dst.append(",").append(zoneName);
                                        }
                                    }
                                }
                                if (dst == null) {
                                    dst = new StringBuilder().append("Any");
                                }
                                // Rule text is stored by name, so a later policy with the same
                                // Name replaces the earlier one.
                                StringBuilder ruleBuilder = new StringBuilder();
                                ruleBuilder.append("Source=").append(src.toString()).append(" ");
                                ruleBuilder.append("Destination=").append(dst.toString()).append(" ");
                                ruleBuilder.append("Service=").append(service.toString()).append(" ");
                                ruleBuilder.append("Action=").append(action).append(" ");
                                ruleDataMap.put(name, ruleBuilder.toString());
                                ruleNum = ruleNum + 1;
                            }
                        }
                    }
                }
                // follow the "After" chain starting from the top rule
                ArrayList ruleList = new ArrayList();
                String currentRule = firstRule;
                ruleList.add(currentRule);
                // The loop runs at most afterRuleMap.size() times, so the list holds at most one
                // entry more than there are After links, and a cycle cannot loop forever. Example:
                // A is Top, B is After A and C is After B, so afterRuleMap is {A=B, B=C} and
                // ruleList becomes [A, B, C]. With no Top rule the chain starts at null and
                // matches nothing.
                for (int i = 0; i < afterRuleMap.size(); ++i) {
                    if (afterRuleMap.containsKey(currentRule)) {
                        String nextRuleName = afterRuleMap.get(currentRule);
                        ruleList.add(nextRuleName);
                        currentRule = nextRuleName;
                    }
                }
                StringBuilder ruleBuilder = null;
                int ruleNumber = 1;
                // Numbers count only rules actually written, starting at 1, and lines are joined
                // with \n, so there is no trailing newline.
                for (int i = 0; i < ruleList.size(); ++i) {
                    String ruleName = (String)ruleList.get(i);
                    if (ruleDataMap.containsKey(ruleName)) {
                        String dataStr = (String)ruleDataMap.get(ruleName);
                        if (ruleBuilder == null) {
                            ruleBuilder = new StringBuilder().append(ruleNumber).append(",").append(dataStr);
                        }
                        else {
                            ruleBuilder.append("\n").append(ruleNumber).append(",").append(dataStr);
                        }
                        ++ruleNumber;
                    }
                }
                // If no rule matched, data stays null rather than becoming an empty string.
                if (ruleBuilder != null) {
                    data = ruleBuilder.toString();
                }
            }
            else {
                // A null reply marks the single entry false with "found null value" and leaves
                // data null.
                configCmdData = complianceCmdsArray.getJSONObject(0);
                configCmdData.put("status", "false");
                configCmdData.put("desc", "found null value");
                complianceCmdsArray.put(0, (Object) configCmdData);
                DeviceConnection.getInstance();
                DeviceConnection.addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs after the try block even when it failed, so the statuses saved so far are
        // handed to updateCommandStatus whenever completeRuleDetail exists.
        DeviceConnection.getInstance();
        JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
        if (validationObj != null && validationObj.has("completeRuleDetail")) {
            JSONArray completeConfigDetail = validationObj.getJSONArray("completeRuleDetail");
            DeviceConnection.getInstance();
            DeviceConnection.updateCommandStatus(rID, completeConfigDetail, "rule");
        }
        return data;
    }
    
    /**
     * Reads server.dir/Nipper/Rules_<rID>.txt, which must already use an XGRuleData root with
     * SecurityPolicy children, and produces the same numbered rule lines as getSophosXGRuleData
     * with identical parsing and ordering. Unlike the live method, it writes no validation JSON
     * and does not alternate files. A missing or malformed file is printed and gives null.
     */
    public static String getSophosXGRuleData_dummy(final Long rID) {
        String data = null;
        try {
            String inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Rules_" + rID + ".txt";
            BufferedReader br = new BufferedReader(new FileReader(inputFile));
            StringBuilder sb = new StringBuilder();
            try {
                String line = br.readLine();
                String lineSeparator = System.getProperty("line.separator");
                while (line != null) {
                    sb.append(line);
                    sb.append(lineSeparator);
                    line = br.readLine();
                }
            }
            finally {
                br.close();
            }
            InputSource inputSource = new InputSource(new StringReader(sb.toString()));
            DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();
            Document document = dBuilder.parse(inputSource);
            // No Response renaming happens here, so a file whose root is still Response yields no
            // rules and returns null.
            NodeList nList = document.getElementsByTagName("XGRuleData");
            Integer ruleNum = 1;
            HashMap ruleDataMap = new HashMap();
            String firstRule = null;
            HashMap<String, String> afterRuleMap = new HashMap<String, String>();
            for (int temp = 0; temp < nList.getLength(); ++temp) {
                Node node = nList.item(temp);
                if (node.getNodeType() == 1) {
                    Element eElement = (Element)node;
                    NodeList ruleNode = eElement.getElementsByTagName("SecurityPolicy");
                    for (int l = 0; l < ruleNode.getLength(); ++l) {
                        Node childNode = ruleNode.item(l);
                        if (childNode.getNodeType() == 1) {
                            Element childElement = (Element)childNode;
                            String name = childElement.getElementsByTagName("Name").item(0).getTextContent();
                            String action = null;
                            if (childElement.getElementsByTagName("Action").item(0) != null) {
                                action = childElement.getElementsByTagName("Action").item(0).getTextContent();
                            }
                            if ("Accept".equalsIgnoreCase(action)) {
                                action = "permit";
                            }
                            else {
                                action = "deny";
                            }
                            String rulePosition = null;
                            if (childElement.getElementsByTagName("Position").item(0) != null) {
                                rulePosition = childElement.getElementsByTagName("Position").item(0).getTextContent();
                            }
                            // Output order comes only from Position and After, so the order of
                            // policies in the file does not change the numbering.
                            if ("Top".equalsIgnoreCase(rulePosition)) {
                                firstRule = name;
                            }
                            else if ("After".equalsIgnoreCase(rulePosition)) {
                                NodeList afterRuleList = childElement.getElementsByTagName("After");
                                Node afterRuleNode = afterRuleList.item(0);
                                if (afterRuleNode != null && afterRuleNode.getNodeType() == 1) {
                                    Element afterRuleElement = (Element)afterRuleNode;
                                    String beforeRule = afterRuleElement.getElementsByTagName("Name").item(0).getTextContent();
                                    afterRuleMap.put(beforeRule, name);
                                }
                            }
                            StringBuilder service = null;
                            NodeList serviceList = childElement.getElementsByTagName("Services");
                            Node serviceNode = serviceList.item(0);
                            if (serviceNode != null && serviceNode.getNodeType() == 1) {
                                Element serviceElement = (Element)serviceNode;
                                NodeList serviceNodeList = serviceElement.getElementsByTagName("Service");
                                for (int m = 0; m < serviceNodeList.getLength(); ++m) {
                                    String zoneName = serviceNodeList.item(m).getTextContent();
                                    if (service == null) {
                                        service = new StringBuilder().append(zoneName);
                                    }
                                    else {
                                        service.append(",").append(zoneName);
                                    }
                                }
                            }
                            if (service == null) {
                                service = new StringBuilder().append("Any");
                            }
                            StringBuilder src = null;
                            NodeList srcList = childElement.getElementsByTagName("SourceNetworks");
                            Node srcNode = srcList.item(0);
                            if (srcNode != null && srcNode.getNodeType() == 1) {
                                Element srcElement = (Element)srcNode;
                                NodeList srcNodeList = srcElement.getElementsByTagName("Network");
                                for (int m = 0; m < srcNodeList.getLength(); ++m) {
                                    String zoneName = srcNodeList.item(m).getTextContent();
                                    if (src == null) {
                                        src = new StringBuilder().append(zoneName);
                                    }
                                    else {
                                        src.append(",").append(zoneName);
                                    }
                                }
                            }
                            if (src == null) {
                                src = new StringBuilder().append("Any");
                            }
                            StringBuilder dst = null;
                            NodeList dstList = childElement.getElementsByTagName("DestinationNetworks");
                            Node dstNode = dstList.item(0);
                            if (dstNode != null && dstNode.getNodeType() == 1) {
                                Element dstElement = (Element)dstNode;
                                NodeList dstNodeList = dstElement.getElementsByTagName("Network");
                                for (int m = 0; m < dstNodeList.getLength(); ++m) {
                                    String zoneName = dstNodeList.item(m).getTextContent();
                                    if (dst == null) {
                                        dst = new StringBuilder().append(zoneName);
                                    }
                                    else {
                                        dst.append(",").append(zoneName);
                                    }
                                }
                            }
                            if (dst == null) {
                                dst = new StringBuilder().append("Any");
                            }
                            StringBuilder ruleBuilder = new StringBuilder();
                            ruleBuilder.append("Source=").append(src.toString()).append(" ");
                            ruleBuilder.append("Destination=").append(dst.toString()).append(" ");
                            ruleBuilder.append("Service=").append(service.toString()).append(" ");
                            ruleBuilder.append("Action=").append(action).append(" ");
                            ruleDataMap.put(name, ruleBuilder.toString());
                            ruleNum = ruleNum + 1;
                        }
                    }
                }
            }
            // follow the "After" chain starting from the top rule
            ArrayList ruleList = new ArrayList();
            String currentRule = firstRule;
            ruleList.add(currentRule);
            for (int i = 0; i < afterRuleMap.size(); ++i) {
                if (afterRuleMap.containsKey(currentRule)) {
                    String nextRuleName = afterRuleMap.get(currentRule);
                    ruleList.add(nextRuleName);
                    currentRule = nextRuleName;
                }
            }
            StringBuilder ruleBuilder = null;
            int ruleNumber = 1;
            for (int i = 0; i < ruleList.size(); ++i) {
                String ruleName = (String)ruleList.get(i);
                if (ruleDataMap.containsKey(ruleName)) {
                    String dataStr = (String)ruleDataMap.get(ruleName);
                    if (ruleBuilder == null) {
                        ruleBuilder = new StringBuilder().append(ruleNumber).append(",").append(dataStr);
                    }
                    else {
                        ruleBuilder.append("\n").append(ruleNumber).append(",").append(dataStr);
                    }
                    ++ruleNumber;
                }
            }
            if (ruleBuilder != null) {
                data = ruleBuilder.toString();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }
    
    public static JSONObject executeAdministrationAPICall(final Properties apiProps, final Long rId, final JSONObject dataObj, final JSONObject showCmdObj)
    {
        JSONObject resultObj = new JSONObject();
        try {
            String data = dataObj.getString("data");
            String url = dataObj.getString("url");
            String webServerPath = apiProps.getProperty("webServerPath");
            String userName = apiProps.getProperty("userName");
            // loginName is accepted as a fallback key when userName is absent.
            if (userName == null && apiProps.containsKey("loginName")) {
                userName = apiProps.getProperty("loginName");
            }
            String password = null;
            boolean isEncryptedCase = false;
            if (apiProps.containsKey("encryptedPassword")) {
                password = apiProps.getProperty("encryptedPassword");
                isEncryptedCase = true;
            }
            else {
                password = apiProps.getProperty("password");
                password = URLEncoder.encode(password, StandardCharsets.UTF_8.name());
            }
            // Only the <Login>...</Login> fragment is built here; the endpoint and the rest of the
            // request come from the url and data templates.
            StringBuilder webServerPathBuilder = new StringBuilder("<Login>");
            webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
            if (isEncryptedCase) {
                webServerPathBuilder.append("<Password passwordform=\"encrypt\">");
            }
            else {
                webServerPathBuilder.append("<Password>");
            }
            webServerPathBuilder.append(password).append("</Password>");
            webServerPathBuilder.append("</Login>");
            if (showCmdObj != null) {
                String showUrl = showCmdObj.getString("url");
                showUrl = showUrl.replaceAll("<@webServerPath@>", webServerPath);
                String showData = showCmdObj.getString("data");
                showData = showData.replaceAll("<@loginString@>", webServerPathBuilder.toString());
                // # is percent-encoded because a raw # in a URL starts a fragment and would cut
                // off the rest of the query.
                showData = showData.replaceAll("#", "%23");
                // The show request goes out before the main one, so rawData holds the reply as it
                // was before the main request ran.
                final String dataValue = DownloadManager.getInstance().getURLData(showUrl + showData, (Properties) null, null, false, false);
                resultObj.put("rawData", (Object) dataValue);
            }
            url = url.replaceAll("<@webServerPath@>", webServerPath);
            data = data.replaceAll("<@loginString@>", webServerPathBuilder.toString());
            data = data.replaceAll("#", "%23");
            // The main request is the filled url followed directly by the filled data, with no
            // separator added.
            final String dataValue = DownloadManager.getInstance().getURLData(url + data, (Properties) null, null, false, false);
            if (dataValue != null) {
                StringBuilder result = null;
                try {
                    // tagValue names the child of Response whose Status and InvalidParams are
                    // read; the default * matches any child.
                    String tagValue = "*";
                    if (dataObj.has("tagValue")) {
                        tagValue = dataObj.getString("tagValue");
                    }
                    final XPath xPath = XPathFactory.newInstance().newXPath();
                    final DocumentBuilder responseBuilder = XmlUtil.getSafeDocumentBuilder();
                    final Document responseDoc = responseBuilder.parse(new InputSource(new StringReader(dataValue)));
                    final Node rootNode = responseDoc.getDocumentElement();
                    // Only the first Status text node is kept as the start of the remark.
                    NodeList nodeList = (NodeList)xPath.compile("//Response/" + tagValue + "/Status/text()").evaluate(rootNode, XPathConstants.NODESET);
                    if (nodeList.getLength() > 0) {
                        result = new StringBuilder(nodeList.item(0).getNodeValue());
                    }
                    // Invalid parameters are appended as HTML lines. With Status text S and params
                    // a and b, the remark reads S<br>InvalidParams:<br>1) a<br>2) b.
                    nodeList = (NodeList)xPath.compile("//Response/" + tagValue + "/InvalidParams/Params/text()").evaluate(rootNode, XPathConstants.NODESET);
                    if (nodeList.getLength() > 0) {
                        if (result == null) {
                            result = new StringBuilder();
                        }
                        result.append("<br>").append("InvalidParams").append(":");
                        for (int k = 0; k < nodeList.getLength(); ++k) {
                            final String invalidParams = nodeList.item(k).getNodeValue();
                            result.append("<br>").append(k + 1).append(") ").append(invalidParams);
                        }
                    }
                }
                catch (Exception exp) {
                    exp.printStackTrace();
                }
                String output = "";
                // When neither Status nor InvalidParams was found, the whole raw reply becomes the
                // remark and is what the check below scans.
                if (result == null) {
                    result = new StringBuilder(dataValue);
                }
                output = result.toString();
                String apiPath = url + data;
                // The reported command masks the password as sent, encoded or encrypted, with six
                // asterisks; the show request is never reported.
                apiPath = apiPath.replace(password, "******");
                // Status is false when the remark contains any listed marker, such as Error,
                // error, " failed", " Failure" or "is Invalid". Matching is by case-sensitive
                // substring, and the leading spaces are part of the markers, so "Operation failed"
                // gives false.
                if (output.contains("Trying to update default entities which are not editable.") || output.contains("Error") || output.contains("error") || output.contains(" failed") || output.contains(" Failure") || output.contains("is Invalid")) {
                    resultObj.put("command", (Object) apiPath);
                    resultObj.put("status", false);
                    resultObj.put("remarks", (Object) result.toString());
                }
                else {
                    resultObj.put("command", (Object) apiPath);
                    resultObj.put("status", true);
                    resultObj.put("remarks", (Object) result.toString());
                }
            }
            else {
                // A null reply is reported as failed with the remark "Empty data returned." and
                // the same masked command.
                String apiPath = url + data;
                apiPath = apiPath.replace(password, "******");
                resultObj.put("command", (Object) apiPath);
                resultObj.put("status", false);
                resultObj.put("remarks", (Object) "Empty data returned.");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObj;
    }
}
