/*
 * Talks to a firewall's XML API at /api/ to fetch its configuration, its running security-policy
 * rule list and its system info, and to run administrative requests. It also rebuilds a flat text
 * rule list from a saved configuration. Every live request needs an API key: either a stored
 * apiToken from getRuleMgmtApiDetails, or one from getApiAuthToken's keygen request made with the
 * URL-encoded password. That key is then appended to each later URL. Replies are parsed with
 * XmlUtil's document builder and judged by the status attribute of the first response element. The
 * config and rule fetchers write per-step progress into DeviceConnection's validation JSON. When
 * DeviceConnection.isTestingSetup is set, they return canned data or read files under server.dir
 * instead. Exceptions are printed and swallowed, so callers see null, false or a partly filled
 * JSON object.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PaloaltoRuleMgmtUtil {

	/**
	 * Checks login, the rule fetch and the config fetch in one pass and returns a JSON summary.
	 * The complete* arrays also hold the keygen step, while configDetail and ruleDetail hold only
	 * the fetch steps. Status values are the strings "true" or "false". Because the arrays and
	 * flags are put into ouputObj only at the very end, an exception part way through returns an
	 * empty object.
	 */
	public static JSONObject testConnection(Properties apiProps) {
		JSONObject ouputObj = new JSONObject();
		try {
			JSONArray configOutputArray = new JSONArray();
			JSONArray ruleOutputArray = new JSONArray();
			JSONArray mainConfigOutputArray = new JSONArray();
			JSONArray mainRuleOutputArray = new JSONArray();
			// Test mode returns at once with one shared success entry in all four arrays and no
			// device call. The configError, ruleError and isAPIWorking keys are absent in this
			// case.
			if (DeviceConnection.isTestingSetup) {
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
			boolean fetchConfigStatus= false;
			boolean fetchRuleStatus = false;
			boolean isAPIWorking= false;
			boolean loginStatus = false;
			String error= "";
			String ruleError = "";
			String webServerPath = apiProps.getProperty("webServerPath");
			String userName = null;
			String password = null;
			String authToken = null;
			if (apiProps.containsKey("userName")) {
				userName = apiProps.getProperty("userName");
			}
			if (apiProps.containsKey("password")) {
				password = apiProps.getProperty("password");
				// The password is encoded because it goes into a URL query string. The masking
				// replace below searches for this encoded form.
				password = URLEncoder.encode(password, StandardCharsets.UTF_8.name());
			}
			if (apiProps.containsKey("apiToken")) {
				authToken = apiProps.getProperty("apiToken");
			}
			// This string is used only as the displayed command text. The password in it is masked
			// with ***** only when the keygen call below is actually made.
			String authGenPath = webServerPath + "/api/?type=keygen&user=" + userName + "&password=" + password;
			// A stored apiToken takes priority. Keygen is tried only when both a user name and a
			// password exist.
			if(authToken==null && userName!=null && password!=null) {
				authToken = getApiAuthToken(webServerPath, userName, password);
				authGenPath=authGenPath.replace(password, "*****");
			}
			JSONObject configOutput = new JSONObject();
			configOutput.put("command", authGenPath);
			// A null or empty token counts as a failed login, and both fetch checks are skipped.
			if (authToken != null && !"".equals(authToken)) {
				configOutput.put("status", "true");
				configOutput.put("desc", "");
				// Inside this branch, the absence of apiToken means keygen was performed, so only
				// then is the keygen step logged in the complete arrays.
				if (!apiProps.containsKey("apiToken")) {
					configOutputArray.put(configOutput);
					ruleOutputArray.put(configOutput);
				}
				isAPIWorking = true;
				loginStatus = true;
				// The first check fetches the running security policy. Success is decided by the
				// response element's status attribute, not merely by getting a reply.
				String apiPath = webServerPath + "/api/?type=op&key=" + authToken  +"&cmd=<show><running><security-policy></security-policy></running></show>";
				String outputData = DownloadManager.getInstance().getURLData(apiPath, (Properties) null, null, false, false);
				configOutput = new JSONObject();
				configOutput.put("command", apiPath);
				if (outputData != null) {
					DocumentBuilder db = XmlUtil.getSafeDocumentBuilder();
					Document doc = db.parse(new InputSource(new StringReader(outputData)));
					NodeList rootNodeList = doc.getElementsByTagName("response");
					// If the reply has no response element, nodeElement is null. The getAttribute
					// call below then throws, and the catch returns an empty ouputObj.
					Element nodeElement = (Element) rootNodeList.item(0);
					if("success".equalsIgnoreCase(nodeElement.getAttribute("status"))) {
						fetchRuleStatus = true ;
						configOutput.put("status", "true");
						configOutput.put("desc", "");
						ruleOutputArray.put(configOutput);
						mainRuleOutputArray.put(configOutput);
					} else {
						fetchRuleStatus = false;
						ruleError = "Unable to fetch rules using API.";
						configOutput.put("status", "false");
						configOutput.put("desc", ruleError);
						ruleOutputArray.put(configOutput);
						mainRuleOutputArray.put(configOutput);
					}
				} else {
					configOutput.put("status", "false");
					configOutput.put("desc", "API call failed! Returned null value.");
					ruleOutputArray.put(configOutput);
					mainRuleOutputArray.put(configOutput);
				}
				// The second check fetches the configuration. Any non-null reply counts as
				// success, and the reply is not parsed.
				String apiPath1 = webServerPath + "/api/?type=op&cmd=<show><config><running></running></config></show>&key=" + authToken; 
				// For a device flagged isPanoramaMgd (value true, ignoring case), the running
				// element is swapped for merged, so the merged configuration is requested instead.
				if(apiProps.containsKey("isPanoramaMgd") && "true".equalsIgnoreCase(apiProps.getProperty("isPanoramaMgd"))) {
					apiPath1 = apiPath1.replaceAll("<running></running>", "<merged></merged>");
				}
				configOutput = new JSONObject();
				configOutput.put("command", apiPath1);
				String configData = DownloadManager.getInstance().getURLData(apiPath1, (Properties)null, null, false, false);
				if(configData != null) {
					configOutput.put("status", "true");
					configOutput.put("desc", "");
					fetchConfigStatus = true;
					configOutputArray.put(configOutput);
					mainConfigOutputArray.put(configOutput);
				} else {
					configOutput.put("status", "false");
					fetchConfigStatus = false;
					error = "Fetch configuration failed.";
					configOutput.put("desc", error);
					configOutputArray.put(configOutput);
					mainConfigOutputArray.put(configOutput);
				}
			} else {
				// On login failure, both checks share the same error. The entry goes only into the
				// complete arrays, so configDetail and ruleDetail stay empty.
				error = "Login Failed.";
				ruleError = error;
				isAPIWorking = false;
				loginStatus=false;
				configOutput.put("status", "false");
				configOutput.put("desc", error);
				configOutputArray.put(configOutput);
				ruleOutputArray.put(configOutput);
			}
			ouputObj.put("completeConfigDetail", configOutputArray);
			ouputObj.put("configDetail", mainConfigOutputArray);
			ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
			ouputObj.put("configError", error);
			ouputObj.put("completeRuleDetail", ruleOutputArray);
			ouputObj.put("ruleDetail", mainRuleOutputArray);
			ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
			ouputObj.put("ruleError", ruleError);
			ouputObj.put("isAPIWorking", String.valueOf(isAPIWorking));
			ouputObj.put("credentialStatusStr", String.valueOf(loginStatus));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ouputObj;
	}

	/**
	 * Sends the keygen request and returns the text of the first key element when the response
	 * status is success. It returns null on any other status, on a null reply, or on any
	 * exception. The caller must pass the password already URL-encoded, as every caller here does.
	 */
	private static String getApiAuthToken(String serverWebPath, String userName, String password) {
		String authToken = null;
		try {
			String authGenPath = serverWebPath + "/api/?type=keygen&user=" + userName + "&password=" + password;
			String data = DownloadManager.getInstance().getURLData(authGenPath.toString(), (Properties)null, null, false, false);

			DocumentBuilder db = XmlUtil.getSafeDocumentBuilder();
			// A null reply makes the StringReader constructor throw, which lands in the catch and
			// yields a null token.
			Document doc = db.parse(new InputSource(new StringReader(data)));
			NodeList rootNodeList = doc.getElementsByTagName("response");
			Element nodeElement = (Element) rootNodeList.item(0);
			if("success".equalsIgnoreCase(nodeElement.getAttribute("status"))) {
				authToken = nodeElement.getElementsByTagName("key").item(0).getTextContent(); 
			}
		} catch (Exception ex) { 
			ex.printStackTrace();
		}
		return authToken;
	}

	/**
	 * Loads the API connection settings for a resource from FWDeviceRestAPIDetails. Each non-null
	 * column is copied into Properties under the keys the other methods read: webServerPath,
	 * userName, password, and apiToken (taken from the VALUE column). Returns null when no row
	 * exists or the query fails. Callers here read the result without a null check, so that case
	 * ends in their own catch blocks.
	 */
	public static Properties getRuleMgmtApiDetails(Long resourceId){
		try {
			Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"), resourceId, QueryConstants.EQUAL);
			DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", crit);
			if (dObj.isEmpty()) {
				return null;
			}
			Row row = dObj.getRow("FWDeviceRestAPIDetails");
			String webServerPath = (String) row.get("WEB_SERVER_PATH");
			String userName = (String) row.get("USERNAME");
			String password = (String) row.get("PASSWORD");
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
			String apiToken = null;
			// A non-null VALUE puts callers into token mode, where keygen is skipped and this
			// value is sent as the key.
			if (row.get("VALUE")!=null) {
				apiToken=(String)row.get("VALUE");
			}
			if (apiToken!=null) {
				props.setProperty("apiToken", apiToken);
			}
			return props;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches the device configuration as indented XML, or in test mode reads Config_<rID>.xml
	 * under server.dir. Along the way it writes a command list with per-step status into the
	 * validation JSON under completeConfigDetail, so the keygen and fetch steps can be followed.
	 * Returns null when login or the fetch fails.
	 */
	public static String getPaloaltoConfigData(Long rID) {
		String configData = null;
		try {
			// Each line, including the last, is re-ended with the platform line separator, so the
			// original line endings are replaced. An empty file gives an empty string.
			if (DeviceConnection.isTestingSetup) {// dummy-part
				String inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator
						+ "Config_" + rID + ".xml";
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
				} finally {
					br.close();
				}
				configData = sb.toString();
				return configData;
			}
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath = apiProps.getProperty("webServerPath");
			String userName = null;
			String password = null;
			String authToken = null;
			boolean isTokentBased = false;
			if (apiProps.containsKey("userName")) {
				userName = apiProps.getProperty("userName");
			}
			if (apiProps.containsKey("password")) {
				password = apiProps.getProperty("password");
				password = URLEncoder.encode(password, StandardCharsets.UTF_8.name());
			}
			if (apiProps.containsKey("apiToken")) {
				authToken = apiProps.getProperty("apiToken");
				isTokentBased = true;
			}
			// The displayed commands show **** for the password and the key. The list order fixes
			// each step's index: with keygen the config fetch is entry 1, and in token mode it is
			// entry 0.
			ArrayList apiCmdList = new ArrayList();
			if(!isTokentBased) {
				apiCmdList.add(webServerPath + "/api/?type=keygen&user="+userName+"&password=****");
			}
			// Panorama management is read here from DeviceCredentials, whereas testConnection
			// reads it from apiProps.
			boolean isPanorama = isManagedByPanorama(rID);
			if(isPanorama) {
				apiCmdList.add(webServerPath + "/api/?type=op&cmd=<show><config><merged></merged></config></show>&key=****");
			}else {
				apiCmdList.add(webServerPath + "/api/?type=op&cmd=<show><config><running></running></config></show>&key=****");
			}
			JSONArray complianceCmdsArray = DeviceConnection.getInstance().getCommandsArrayWithStatus(apiCmdList);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "configStatus", "progress");
			// Entry 0 is marked progress before keygen runs. In token mode, entry 0 is already the
			// config fetch.
			JSONObject configCmdData = complianceCmdsArray.getJSONObject(0);
			configCmdData.put("status", "progress");
			complianceCmdsArray.put(0, configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
			if(!isTokentBased) {
				authToken = getApiAuthToken(webServerPath, userName, password);
			}
			// commandIndex points at the entry the current step updates. It moves past the keygen
			// entry only when keygen was performed.
			int commandIndex = 0;
			if (authToken != null && !"".equals(authToken)) {
				if(!isTokentBased) {
					configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
					configCmdData.put("status", "true");
					complianceCmdsArray.put(commandIndex, configCmdData);
					commandIndex++;
				}
				// This URL carries the real key. For a Panorama-managed device the running element
				// is replaced by merged, the same switch testConnection makes.
				String apiPath = webServerPath + "/api/?type=op&cmd=<show><config><running></running></config></show>&key=" + authToken; 
				if(isPanorama) {
					apiPath = apiPath.replaceAll("<running></running>", "<merged></merged>");
				}
				configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
				configCmdData.put("status", "progress");
				complianceCmdsArray.put(commandIndex, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
				configData = DownloadManager.getInstance().getURLData(apiPath, (Properties)null, null, false, false);
				if(configData != null) {
					// The returned configuration is the pretty-printed form. If the reply is not
					// well-formed XML, prettyXMLData returns null and so does this method.
					configData = prettyXMLData(configData);
					configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
					configCmdData.put("status", "true");
					complianceCmdsArray.put(commandIndex, configCmdData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
				}else {
					configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
					configCmdData.put("status", "false");
					configCmdData.put("desc", "found null value");
					complianceCmdsArray.put(commandIndex, configCmdData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
				}
				commandIndex++;
			}else {
				// A failed login marks entry 0. That is the keygen step, or the config fetch
				// itself when a stored token is empty.
				configCmdData = complianceCmdsArray.getJSONObject(0);
				configCmdData.put("status", "false");
				configCmdData.put("desc", "found null value");
				complianceCmdsArray.put(0, configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// This runs even after an exception, handing the last saved step statuses to
		// updateCommandStatus under the Config category.
		JSONObject validationObj = DeviceConnection.getInstance().getDeviceRuleValidationData(rID);
		if (validationObj != null && validationObj.has("completeConfigDetail")) {
			JSONArray completeConfigDetail = validationObj.getJSONArray("completeConfigDetail");
			DeviceConnection.getInstance().updateCommandStatus(rID, completeConfigDetail, "Config");
		}
		return configData;
	}

	/**
	 * Reads Config_<rID>.xml under server.dir, as the test branch of getPaloaltoConfigData does,
	 * but without checking isTestingSetup. Returns null if the file cannot be read.
	 */
	public static String getPaloaltoConfigData_dummy(Long rID) {
		String configData = null;
		try {
			String inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator
					+ "Config_" + rID + ".xml";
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
			} finally {
				br.close();
			}
			configData = sb.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return configData;
	}

	/**
	 * Fetches the running security-policy rule list as text, or in test mode reads Rules_<rID>.txt
	 * under server.dir. The text is taken from the first member element of a successful reply.
	 * Progress is tracked under completeRuleDetail in the same way getPaloaltoConfigData tracks
	 * it, and updateCommandStatus runs at the end with the rule category.
	 */
	public static String getPaloaltoRuleData(Long rID) {
		String data = null;
		try {
			if (DeviceConnection.isTestingSetup) { 
				String inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator
						+ "Rules_" + rID + ".txt";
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
				} finally {
					br.close();
				}
				data = sb.toString();
				return data;
			}
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath = apiProps.getProperty("webServerPath");

			String userName = null;
			String password = null;
			String authToken = null;
			boolean isTokenBased = false;
			if (apiProps.containsKey("userName")) {
				userName = apiProps.getProperty("userName");
			}
			if (apiProps.containsKey("password")) {
				password = apiProps.getProperty("password");
				password = URLEncoder.encode(password, StandardCharsets.UTF_8.name());
			}
			if (apiProps.containsKey("apiToken")) {
				authToken = apiProps.getProperty("apiToken");
				isTokenBased = true;
			}
			ArrayList apiCmdList = new ArrayList();
			if(!isTokenBased) {
				apiCmdList.add(webServerPath + "/api/?type=keygen&user="+userName+"&password=****");
			}
			// The rule command is entry 1 after a keygen entry, or entry 0 in token mode.
			apiCmdList.add(webServerPath + "/api/?type=op&key=****&cmd=<show><running><security-policy></security-policy></running></show>");
			JSONArray complianceCmdsArray = DeviceConnection.getInstance().getCommandsArrayWithStatus(apiCmdList);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "progress");
			JSONObject configCmdData = complianceCmdsArray.getJSONObject(0);
			// In token mode, entry 0 is the rule fetch itself. So it is not marked progress here
			// but just before its request below.
			if(!isTokenBased) {
			configCmdData.put("status", "progress");
			complianceCmdsArray.put(0,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
			authToken = getApiAuthToken(webServerPath, userName, password);
			}
			int commandIndex = 0;
			if (authToken != null && !"".equals(authToken)) {
				if(!isTokenBased) {
					configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
					configCmdData.put("status", "true");
					complianceCmdsArray.put(commandIndex,configCmdData);
					commandIndex++;
				}
				String apiPath = webServerPath + "/api/?type=op&key=" + authToken
						+ "&cmd=<show><running><security-policy></security-policy></running></show>";
				configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
				configCmdData.put("status", "progress");
				complianceCmdsArray.put(commandIndex,configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
				String outputData = DownloadManager.getInstance().getURLData(apiPath, (Properties)null, null, false, false);
				if (outputData != null) {
					DocumentBuilder db = XmlUtil.getSafeDocumentBuilder();
					Document doc = db.parse(new InputSource(new StringReader(outputData)));
					NodeList rootNodeList = doc.getElementsByTagName("response");
					Element nodeElement = (Element) rootNodeList.item(0);
					if ("success".equalsIgnoreCase(nodeElement.getAttribute("status"))) {
						// Only the first member element's text is kept. A success reply without
						// any member element throws, which leaves data null and the step status at
						// progress.
						data = nodeElement.getElementsByTagName("member").item(0).getTextContent();
						configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
						configCmdData.put("status", "true");
						complianceCmdsArray.put(commandIndex,configCmdData);
						DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
					} else {
						configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
						configCmdData.put("status", "false");
						configCmdData.put("desc", "Member value not available in API response..");
						complianceCmdsArray.put(commandIndex,configCmdData);
						DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
					}
				}else{
					configCmdData = complianceCmdsArray.getJSONObject(commandIndex);
					configCmdData.put("status", "false");
					configCmdData.put("desc", "found null value");
					complianceCmdsArray.put(commandIndex,configCmdData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
				}
			}else {
				// A null or empty token marks entry 0 as failed and no rule request is sent.
				configCmdData = complianceCmdsArray.getJSONObject(0);
				configCmdData.put("status", "false");
				configCmdData.put("desc", "found null value");
				complianceCmdsArray.put(0,configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeRuleDetail", complianceCmdsArray);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// This runs even after an exception, so the stored step statuses are always pushed under
		// the rule category.
		JSONObject validationObj = DeviceConnection.getInstance().getDeviceRuleValidationData(rID);
		if (validationObj != null && validationObj.has("completeRuleDetail")) {
			JSONArray completeConfigDetail = validationObj.getJSONArray("completeRuleDetail");
			DeviceConnection.getInstance().updateCommandStatus(rID, completeConfigDetail, "rule");
		}
		return data;
	}

	/**
	 * Reads Rules_<rID>.txt under server.dir, re-ending every line with the platform separator,
	 * without checking isTestingSetup. Returns null if the file cannot be read.
	 */
	public static String getPaloaltoRuleData_dummy(Long rID) {
		String data = null;
		try {
			String inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator
					+ "Rules_" + rID + ".txt";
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
			} finally {
				br.close();
			}
			data = sb.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}

	/**
	 * Re-serialises an XML string with two-space indenting and a 65-character line width. Returns
	 * null after printing the stack trace when the input is null or cannot be parsed.
	 */
	public static String prettyXMLData(String xmlData) {
		try {
			DocumentBuilder db = XmlUtil.getSafeDocumentBuilder();
			Document doc = db.parse(new InputSource(new StringReader(xmlData)));

			OutputFormat format = new OutputFormat(doc);
			format.setLineWidth(65);
			format.setIndenting(true);
			format.setIndent(2);
			Writer out = new StringWriter();
			XMLSerializer serializer = new XMLSerializer(out, format);
			serializer.serialize(doc);
			return out.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs one administrative request built from dataObj's url and data. It can first run a show
	 * request from showCmdObj, whose pretty-printed reply is stored as rawData, and afterwards any
	 * follow-up requests in memberDelCommandsArray. Each URL is url + "key=" + token + "&" + data,
	 * so url must already end with ? or & for the query to be valid. If the key cannot be
	 * obtained, nothing is sent and an empty object is returned.
	 */
	public static JSONObject executeAdministrationAPICall(Properties apiProps, Long rId, JSONObject dataObj, JSONObject showCmdObj) {
		JSONObject resultObj=new JSONObject();
		try {
			String data = dataObj.getString("data");
			String url = dataObj.getString("url");
			String webServerPath = apiProps.getProperty("webServerPath");
			String userName = null;
			String password = null;
			String authToken=null;
			if (apiProps.containsKey("userName")) {
				userName = apiProps.getProperty("userName");
			}
			// loginName is used as the user name only when userName is absent.
			if(userName==null && apiProps.containsKey("loginName")) {
				userName = apiProps.getProperty("loginName");
			}
			if (apiProps.containsKey("password")) {
				password = apiProps.getProperty("password");
				password = URLEncoder.encode(password, StandardCharsets.UTF_8.name());
			}
			// A stored apiToken skips keygen entirely.
			if(apiProps.containsKey("apiToken")) {
				authToken=apiProps.getProperty("apiToken");
			} else {
				authToken = getApiAuthToken(webServerPath, userName, password);
			}
			if(authToken!=null && !"".equals(authToken)) {
				if(showCmdObj!=null) {
					String showData = showCmdObj.getString("data");
					String showUrl = showCmdObj.getString("url");
					// The <@webServerPath@> placeholder in the stored URL is replaced with the
					// device's base path before the key and data are appended.
					showUrl=showUrl.replaceAll("<@webServerPath@>", webServerPath);
					String apiPath = showUrl +"key=" + authToken + "&"+showData ;
					String resultStr = DownloadManager.getInstance().getURLData(apiPath, (Properties)null, null, false, false);
					// The show reply is only stored. Its status is not examined and does not
					// affect the status field.
					resultStr=prettyXMLData(resultStr);
					resultObj.put("rawData", resultStr);
				}
				url=url.replaceAll("<@webServerPath@>", webServerPath);
				String apiPath = url +"key=" + authToken + "&"+data;
				String resultStr = DownloadManager.getInstance().getURLData(apiPath, (Properties)null, null, false, false);
				// The reply is pretty-printed first and then parsed again to read its status. A
				// null or malformed reply makes the parse throw, leaving resultObj empty or
				// holding only rawData.
				resultStr=prettyXMLData(resultStr);
				DocumentBuilder db = XmlUtil.getSafeDocumentBuilder();
				Document doc = db.parse(new InputSource(new StringReader(resultStr)));
				NodeList rootNodeList = doc.getElementsByTagName("response");
				Element nodeElement = (Element) rootNodeList.item(0);
				if("success".equalsIgnoreCase(nodeElement.getAttribute("status"))) {
					resultObj.put("command", apiPath);
					resultObj.put("status", true);
					// remarks takes the first msg element's text, or the whole reply when there is
					// no msg element. The failure branch below trims that text.
					NodeList msgNode = nodeElement.getElementsByTagName("msg");
					if(msgNode.item(0)!=null && msgNode.item(0).getTextContent()!=null) {
						String value=msgNode.item(0).getTextContent();
						resultObj.put("remarks", value);
					} else {
						resultObj.put("remarks", resultStr);
					}
					resultObj.put("completeOutput", resultStr);
				} else {
					resultObj.put("command", apiPath);
					resultObj.put("status", false);
					NodeList msgNode = nodeElement.getElementsByTagName("msg");
					if(msgNode.item(0)!=null && msgNode.item(0).getTextContent()!=null) {
						String value=msgNode.item(0).getTextContent();
						resultObj.put("remarks", value.trim());
					} else {
						resultObj.put("remarks", resultStr);
					}
					resultObj.put("completeOutput", resultStr);
				}
				// isNull is true both for a missing key and for a JSON null, so follow-ups run
				// only when an array is present. They run whatever the main request's status was.
				// Each result is a separate entry with command, status and remarks, and the list
				// is stored as a JSON string under memberDelCmdStatus.
				if(!dataObj.isNull("memberDelCommandsArray")) {
					JSONArray memberDelCommandsArray = dataObj.getJSONArray("memberDelCommandsArray");
					JSONArray resultArray=new JSONArray();
					for(int i=0;i<memberDelCommandsArray.length();i++) {
						JSONObject deleteCommandObj=memberDelCommandsArray.getJSONObject(i);
						data = deleteCommandObj.getString("data");
						url = deleteCommandObj.getString("url");
						url=url.replaceAll("<@webServerPath@>", webServerPath);
						apiPath = url +"key=" + authToken + "&"+data;
						resultStr = DownloadManager.getInstance().getURLData(apiPath, (Properties)null, null, false, false);
						resultStr=prettyXMLData(resultStr);
						db = XmlUtil.getSafeDocumentBuilder();
						doc = db.parse(new InputSource(new StringReader(resultStr)));
						rootNodeList = doc.getElementsByTagName("response");
						nodeElement = (Element) rootNodeList.item(0);
						JSONObject delResultObj = new JSONObject();
						if("success".equalsIgnoreCase(nodeElement.getAttribute("status"))) {
							delResultObj.put("command", apiPath);
							delResultObj.put("status", true);
							NodeList msgNode = nodeElement.getElementsByTagName("msg");
							String value=msgNode.item(0)!=null ? msgNode.item(0).getTextContent() : resultStr;
							delResultObj.put("remarks", value);
						} else {
							delResultObj.put("command", apiPath);
							delResultObj.put("status", false);
							NodeList msgNode = nodeElement.getElementsByTagName("msg");
							String value=msgNode.item(0)!=null ? msgNode.item(0).getTextContent() : resultStr;
							delResultObj.put("remarks", value.trim());
						}
						resultArray.put(delResultObj);
					}
					resultObj.put("memberDelCmdStatus", resultArray.toString());
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return resultObj;
	}

	/**
	 * Asks the device for its system info and reports whether multi-vsys is enabled. Missing
	 * settings, a failed login, a null or non-success reply, or any exception all give false.
	 */
	public static boolean getVsysData(Long rID) {
		Boolean isVsysSetup = false;
		try {
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath = apiProps.getProperty("webServerPath");
			String userName = null;
			String password = null;
			String authToken = null;
			if (apiProps.containsKey("userName")) {
				userName = apiProps.getProperty("userName");
			}
			if (apiProps.containsKey("password")) {
				password = apiProps.getProperty("password");
				password = URLEncoder.encode(password, StandardCharsets.UTF_8.name());
			}
			if (apiProps.containsKey("apiToken")) {
				authToken = apiProps.getProperty("apiToken");
			} else {
				authToken = getApiAuthToken(webServerPath, userName, password);
			}
			if (authToken != null && !"".equals(authToken)) {
				String apiPath = webServerPath + "/api/?type=op&key=" + authToken
						+ "&cmd=<show><system><info></info></system></show>";
				String outputData = DownloadManager.getInstance().getURLData(apiPath, (Properties)null, null, false, false);
				if (outputData != null) {
					DocumentBuilder db = XmlUtil.getSafeDocumentBuilder();
					Document doc = db.parse(new InputSource(new StringReader(outputData)));
					NodeList rootNodeList = doc.getElementsByTagName("response");
					Element nodeElement = (Element) rootNodeList.item(0);
					if ("success".equalsIgnoreCase(nodeElement.getAttribute("status"))) {
						// The multi-vsys text is matched by substring: "on" gives true, while
						// "off" gives false.
						String data = nodeElement.getElementsByTagName("multi-vsys").item(0).getTextContent();
						if(data.contains("on")) {
							isVsysSetup = true;
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isVsysSetup;
	}

	/**
	 * Joins DeviceDetails with DeviceCredentials on DDID, filtered to this resource and the
	 * credential named isPanoramaMgd. Returns true only when the first matching CREDENTIAL_VALUE
	 * equals true, ignoring case. No row, any other value, or a query error gives false.
	 */
	public static boolean isManagedByPanorama(Long rID){
		boolean status=false;
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
			sql.addSelectColumn(new Column("DeviceDetails", "*"));
			Join j1 = new Join("DeviceDetails", "DeviceCredentials", new String[] {"DDID"}, new String[] {"DDID"}, Join.INNER_JOIN);
			sql.addJoin(j1);
			sql.addSelectColumn(new Column("DeviceCredentials", "*"));
			Criteria crt = new Criteria(new Column("DeviceDetails", "RID"), rID, QueryConstants.EQUAL);
			crt = crt.and(new Criteria(new Column("DeviceCredentials", "CREDENTIAL_NAME"), "isPanoramaMgd", QueryConstants.EQUAL));
			sql.setCriteria(crt);
			DataObject dobj = DataAccess.get(sql);
			if(!dobj.isEmpty()) {
				Row row = dobj.getFirstRow("DeviceCredentials");
				String isPanoramaMgd = (String) row.get("CREDENTIAL_VALUE");
				if("true".equalsIgnoreCase(isPanoramaMgd)) {
					status=true;
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return status;
	}

	/**
	 * Builds a text rule list from a saved configuration instead of a live call. There is one line
	 * per security rule entry, in document order, in the form name,Source=... Destination=...
	 * Service=... Application=... From=... To=... Action=... with a trailing space. Members are
	 * comma-joined and an empty list becomes Any. For example, rule r1 with sources a and b and no
	 * destination members gives r1,Source=a,b Destination=Any and so on. Returns null when there
	 * are no entries or parsing fails.
	 */
	public static String getPaloaltoRuleDataUsingConfigData(String configData) {
		String data = null;
		try {
			XPath xPath =  XPathFactory.newInstance().newXPath();
			DocumentBuilder db = XmlUtil.getSafeDocumentBuilder();
			Document configDoc = db.parse(new InputSource(new StringReader(configData)));
			Node rootNode = (Node) xPath.evaluate("/*", configDoc, XPathConstants.NODE);
			// The leading // makes the search start from the document root, so rule entries under
			// every rulebase element anywhere in the configuration are collected into one list.
			NodeList nodeList = (NodeList) xPath.compile("//rulebase/security/rules/entry").evaluate(rootNode, XPathConstants.NODESET);
			StringBuilder completeRuleData = null;
			for (int tmpCnt = 0; tmpCnt < nodeList.getLength(); tmpCnt++) {
				Node nNode = nodeList.item(tmpCnt);
				// Node type 1 is the DOM element node type, so text and comment nodes are skipped.
				if (nNode.getNodeType() == 1) {
					Element eElement = (Element)nodeList.item(tmpCnt);
					String ruleName = eElement.getAttribute("name");
					StringBuilder fromBuilder = null;
					NodeList fromNodeList= (NodeList) xPath.evaluate("./from/member", nNode, XPathConstants.NODESET);
					for(int chCnt=0;chCnt < fromNodeList.getLength();chCnt++) {
						Node chNode = fromNodeList.item(chCnt);
						if (nNode.getNodeType() == 1) {
							Element chElement = (Element)fromNodeList.item(chCnt);
							String from = chElement.getTextContent();
							if(fromBuilder==null) {
								fromBuilder=new StringBuilder().append(from);
							} else {
								fromBuilder.append(",").append(from);
							}
						}
					}
					if(fromBuilder==null) {
						fromBuilder = new StringBuilder().append("Any");
					}
					StringBuilder toBuilder = null;
					NodeList toNodeList= (NodeList) xPath.evaluate("./to/member", nNode, XPathConstants.NODESET);
					for(int chCnt=0;chCnt < toNodeList.getLength();chCnt++) {
						Node chNode = toNodeList.item(chCnt);
						if (nNode.getNodeType() == 1) {
							Element chElement = (Element)toNodeList.item(chCnt);
							String to = chElement.getTextContent();
							if(toBuilder==null) {
								toBuilder=new StringBuilder().append(to);
							} else {
								toBuilder.append(",").append(to);
							}
						}
					}
					if(toBuilder==null) {
						toBuilder = new StringBuilder().append("Any");
					}
					StringBuilder appBuilder = null;
					NodeList appNodeList= (NodeList) xPath.evaluate("./application/member", nNode, XPathConstants.NODESET);
					for(int chCnt=0;chCnt < appNodeList.getLength();chCnt++) {
						Node chNode = appNodeList.item(chCnt);
						if (nNode.getNodeType() == 1) {
							Element chElement = (Element)appNodeList.item(chCnt);
							String app = chElement.getTextContent();
							if(appBuilder==null) {
								appBuilder=new StringBuilder().append(app);
							} else {
								appBuilder.append(",").append(app);
							}
						}
					}
					if(appBuilder==null) {
						appBuilder = new StringBuilder().append("Any");
					}
					StringBuilder srcBuilder = null;
					NodeList srcNodeList= (NodeList) xPath.evaluate("./source/member", nNode, XPathConstants.NODESET);
					for(int chCnt=0;chCnt < srcNodeList.getLength();chCnt++) {
						Node chNode = srcNodeList.item(chCnt);
						if (nNode.getNodeType() == 1) {
							Element chElement = (Element)srcNodeList.item(chCnt);
							String src = chElement.getTextContent();
							if(srcBuilder==null) {
								srcBuilder=new StringBuilder().append(src);
							} else {
								srcBuilder.append(",").append(src);
							}
						}
					}
					if(srcBuilder==null) {
						srcBuilder = new StringBuilder().append("Any");
					}
					StringBuilder dstBuilder = null;
					NodeList dstNodeList= (NodeList) xPath.evaluate("./destination/member", nNode, XPathConstants.NODESET);
					for(int chCnt=0;chCnt < dstNodeList.getLength();chCnt++) {
						Node chNode = dstNodeList.item(chCnt);
						if (nNode.getNodeType() == 1) {
							Element chElement = (Element)dstNodeList.item(chCnt);
							String dst = chElement.getTextContent();
							if(dstBuilder==null) {
								dstBuilder=new StringBuilder().append(dst);
							} else {
								dstBuilder.append(",").append(dst);
							}
						}
					}
					if(dstBuilder==null) {
						dstBuilder = new StringBuilder().append("Any");
					}
					StringBuilder servceBuilder = null;
					NodeList serviceNodeList= (NodeList) xPath.evaluate("./service/member", nNode, XPathConstants.NODESET);
					for(int chCnt=0;chCnt < serviceNodeList.getLength();chCnt++) {
						Node chNode = serviceNodeList.item(chCnt);
						if (nNode.getNodeType() == 1) {
							Element chElement = (Element)serviceNodeList.item(chCnt);
							String service = chElement.getTextContent();
							if(servceBuilder==null) {
								servceBuilder=new StringBuilder().append(service);
							} else {
								servceBuilder.append(",").append(service);
							}
						}
					}
					if(servceBuilder==null) {
						servceBuilder = new StringBuilder().append("Any");
					}
					// The action comes from the first action element anywhere under the entry. An
					// entry without one throws, and the whole method then returns null.
					String action = eElement.getElementsByTagName("action").item(0).getTextContent();
					StringBuilder ruleBuilder = new StringBuilder();
					ruleBuilder.append("Source=").append(srcBuilder.toString()).append(" ");
					ruleBuilder.append("Destination=").append(dstBuilder.toString()).append(" ");
					ruleBuilder.append("Service=").append(servceBuilder.toString()).append(" ");
					ruleBuilder.append("Application=").append(appBuilder.toString()).append(" ");
					ruleBuilder.append("From=").append(fromBuilder.toString()).append(" ");
					ruleBuilder.append("To=").append(toBuilder.toString()).append(" ");
					ruleBuilder.append("Action=").append(action).append(" ");
					// Rules are joined with a newline, with none after the last rule.
					if(completeRuleData==null) {
						completeRuleData = new StringBuilder().append(ruleName).append(",").append(ruleBuilder.toString());
					} else {
						completeRuleData.append("\n").append(ruleName).append(",").append(ruleBuilder.toString());
					}
				}
			}
			// completeRuleData stays null when no element entries were found, so an empty rulebase
			// yields null rather than an empty string.
			if(completeRuleData!=null) {
				data = completeRuleData.toString();
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}
}
