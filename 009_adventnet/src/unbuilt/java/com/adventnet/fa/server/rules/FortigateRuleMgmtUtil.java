/*
 * Logs in to a firewall's REST web interface by posting a username and secret key to /logincheck,
 * keeps the returned session cookies, fetches either a configuration backup or the firewall policy
 * list, and then logs out. getRuleMgmtApiDetails loads the stored web path and credentials for a
 * resource ID. getConfigData and getRuleData use them and choose vdom or global scope by whether
 * the resource's IP is in the vdom device list. Before and after each call, these two methods
 * record the step's status (progress, true or false) in the device's validation JSON through
 * DeviceConnection. testConnection runs the same login, backup, policy and logout sequence from
 * given properties, stores nothing, and returns a JSON summary. When
 * DeviceConnection.isTestingSetup is set, no device is contacted: testConnection reports success
 * and the two fetch methods read local files.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class FortigateRuleMgmtUtil {
	
	/**
	 * Puts the three arguments under the property names testConnection reads (webServerPath,
	 * userName, password) and runs that check; any exception is printed.
	 */
	public static String getCCSRFToken(String serverWebPath, String userName, String password) {
		String sessionId = null;
		Properties prop=new Properties();
		try {
			prop.setProperty("webServerPath", serverWebPath);
			prop.setProperty("userName", userName);
			prop.setProperty("password", password);
			testConnection(prop);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sessionId;
	}
	
	/**
	 * Form-encodes a value in UTF-8 so that characters such as & or = in a credential cannot split
	 * the post body; for example "p&ss" becomes "p%26ss". A null value stays null, and the string
	 * concatenation in the callers then inserts the text "null".
	 */
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}
	
	/**
	 * Returns a JSON object whose flags (configStatus, ruleStatus, isAPIWorking,
	 * credentialStatusStr) are the strings "true" or "false". The complete* arrays hold every
	 * step, including login and logout, while configDetail and ruleDetail hold only the main fetch
	 * step. An exception is printed, and the object built up to that point is returned.
	 */
	public static JSONObject testConnection(Properties apiProps){
		JSONObject ouputObj=new JSONObject();
		try {
			
			// Test setup: report every step as successful without contacting the device
			if(DeviceConnection.isTestingSetup){
				// One shared entry is put into all four arrays; isAPIWorking is not set in this
				// branch.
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
				ouputObj.put("configStatus",String.valueOf(true));
		
				ouputObj.put("ruleDetail", mainRuleOutputArray);
				ouputObj.put("completeRuleDetail", ruleOutputArray);
				ouputObj.put("ruleStatus",String.valueOf(true));
				
				ouputObj.put("credentialStatusStr",String.valueOf(true));
				return ouputObj;
			}
			
			// All flags start as false, so a call that throws before the summary is written still
			// reports failure.
			ouputObj.put("configStatus",String.valueOf(false));
			ouputObj.put("ruleStatus",String.valueOf(false));
			ouputObj.put("isAPIWorking",String.valueOf(false));
			ouputObj.put("credentialStatusStr",String.valueOf(false));
			new FortigateRuleMgmtUtil();
			
			boolean isAPIWorking=false;
			boolean loginStatus=false;
			boolean fetchConfigStatus = false;
			boolean fetchRuleStatus=false;
			// error stays empty on success; both configError and ruleError are taken from this one
			// value.
			String error="";
			JSONArray configOutputArray = new JSONArray();
			JSONArray ruleOutputArray = new JSONArray();
			JSONArray mainConfigOutputArray = new JSONArray();
			JSONArray mainRuleOutputArray = new JSONArray();
			
			String webServerPath=apiProps.getProperty("webServerPath");
			String userName=apiProps.getProperty("userName");
			String password=apiProps.getProperty("password");	
			
			// Every URL is the stored path plus a suffix, built by plain concatenation, and sb is
			// rebuilt for each request.
			StringBuilder sb=new StringBuilder(webServerPath);
			sb.append("/logincheck");
			// The credentials go in the login post's body, not its URL
			Properties loginProps = new Properties();
			// The login entry is not recorded until after the backup, because login success is
			// judged only by the backup response.
			loginProps.setProperty("postData", "username=" + encodeParam(userName) + "&secretkey=" + encodeParam(password) + "&ajax=1");
			
			// Log in and collect the session cookies
			Properties cookieProps = DownloadManager.getInstance().getFortiCookieValues(sb.toString(),loginProps,2,"APSCOOKIE_");
			// Holds the cookie Properties under the Cookie key. The same headers object is reused
			// for the backup, policy and logout requests, so all of them carry one session.
			Properties headers = new Properties();
			if(!headers.containsKey("Domain")) {
				URI uri = new URI(sb.toString());
				String domain = uri.getHost();
				domain = domain.startsWith("www.") ? domain.substring(4) : domain;
				cookieProps.put("Domain",domain);
			}
			
			JSONObject configOutput = new JSONObject();
			configOutput.put("command", sb.toString());
			
				headers.put("Cookie",cookieProps);
			
				sb=new StringBuilder(webServerPath);
				sb.append("/api/v2/monitor/system/config/backup?");
				sb.append("scope=global");
				String response=DownloadManager.getInstance().getData(sb.toString(), headers, 1, null);
				// Login and backup both count as successful only if the backup text contains
				// "config firewall". A login that works, followed by a backup that fails, is
				// therefore reported as a failed login. The login entry goes into both complete
				// arrays.
				if (response != null && response.contains("config firewall")) {
					isAPIWorking = true;
					loginStatus=true;
					
					configOutput.put("status","true");
					configOutput.put("desc","");
					
					configOutputArray.put(configOutput);
					ruleOutputArray.put(configOutput);
					
					// A new entry for the backup step, added only to the config arrays.
					configOutput = new JSONObject();
					configOutput.put("command", sb.toString());
					configOutput.put("status","true");
					configOutput.put("desc","");
				fetchConfigStatus=true;
					configOutputArray.put(configOutput);
					mainConfigOutputArray.put(configOutput);
					
				
				 sb=new StringBuilder(webServerPath);
				sb.append("/api/v2/cmdb/firewall/policy?");
				sb.append("scope=global");

				String ruleData=DownloadManager.getInstance().getData(sb.toString(), headers, 1, null);
				configOutput = new JSONObject();
				// The policy response is accepted if its trimmed text starts with "{"; its content
				// is not checked.
				if (ruleData != null && ruleData.trim().startsWith("{")) {
					configOutput.put("command", sb.toString());
					configOutput.put("status","true");
					configOutput.put("desc","");	
					
					ruleOutputArray.put(configOutput);
					mainRuleOutputArray.put(configOutput);
					
					fetchRuleStatus=true;
					isAPIWorking = true;
				}else{
					fetchRuleStatus=false;
					configOutput.put("command", sb.toString());
					configOutput.put("status","false");
					configOutput.put("desc","");
					
					ruleOutputArray.put(configOutput);
					mainRuleOutputArray.put(configOutput);
				}
				
				 // The logout result is not examined; the step is always recorded as true, in both
				 // complete arrays.
				 sb=new StringBuilder(webServerPath);
					sb.append("/logout");
					
					configOutput = new JSONObject();
					DownloadManager.getInstance().getData(sb.toString(), headers, 1, null);
					configOutput.put("command", sb.toString());
					configOutput.put("status","true");
					configOutput.put("desc","");
					
					configOutputArray.put(configOutput);
					ruleOutputArray.put(configOutput);
					
					
				} else {
					
					// On a failed backup, the login entry is reused for the failure, and its desc
					// ends as the error text. The policy fetch and logout are not attempted, so
					// the rule arrays stay empty and ruleStatus stays false.
					configOutput.put("status","false");
					
					fetchConfigStatus=false;
					error="Fetch configuration failed.";
					configOutput.put("desc","Login failed.");
					configOutput.put("command", sb.toString());
					configOutput.put("status","false");
					
					fetchConfigStatus=false;
					error="Fetch configuration failed.";
					configOutput.put("desc",error);
					
					configOutputArray.put(configOutput);
					mainConfigOutputArray.put(configOutput);
				}
	
				// The summary is written only when no exception occurred; ruleError repeats the
				// config error text.
				ouputObj.put("completeConfigDetail", configOutputArray);
				ouputObj.put("configDetail", mainConfigOutputArray);
				ouputObj.put("configStatus",String.valueOf(fetchConfigStatus));
				ouputObj.put("configError",error);				
				
				ouputObj.put("completeRuleDetail", ruleOutputArray);
				ouputObj.put("ruleDetail", mainRuleOutputArray);
				ouputObj.put("ruleStatus",String.valueOf(fetchRuleStatus));
				ouputObj.put("ruleError",error);
				
				ouputObj.put("isAPIWorking",String.valueOf(isAPIWorking));	
				ouputObj.put("credentialStatusStr",String.valueOf(loginStatus));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ouputObj;
	}
	
	/**
	 * Reads the FWDeviceRestAPIDetails row for the resource ID. Returns null when there is no row
	 * or on any exception. Only non-null columns are copied, so callers test containsKey before
	 * reading credentials. The VALUE column is stored as apiToken, and getRow reads only the first
	 * matching row.
	 */
	public static Properties getRuleMgmtApiDetails(Long resourceId) {
			try {
				Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"), resourceId,0);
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
			if (row.get("VALUE") != null) {
					apiToken = (String) row.get("VALUE");
				}
				if (apiToken != null) {
					props.setProperty("apiToken", apiToken);
				}
			
				return props;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}
	
	/**
	 * Returns the configuration text, or null when the backup lacks "config firewall" or any step
	 * throws. Progress goes to the completeConfigDetail and configStatus keys of the device's
	 * validation data.
	 */
	public static String getConfigData(Long rID) {
		String configData = null;
		try {
			
			// Test setup: read the configuration from a local file
			if(DeviceConnection.isTestingSetup){
				
				// In the test setup, the file is Config_<rID>.txt under the server directory; for
				// example, rID 5 reads Config_5.txt. Lines are rejoined with the platform
				// separator, which also follows the last line.
				String inputFile = System.getProperty("server.dir")
						+ File.separator + "Nipper" + File.separator
						+ "Config_" + rID + ".txt";
				BufferedReader br = new BufferedReader(new FileReader(inputFile));
			    StringBuilder sb = new StringBuilder();
			    try {
			        String line = br.readLine();
			        String ls=System.getProperty("line.separator");
			        while (line != null) {
			            sb.append(line);
			            sb.append(ls);
			            line = br.readLine();
			        }
			    } finally {
			        br.close();
			    }
			    configData=sb.toString();
				return configData;
				
			}
			
			// A resource with no stored details gives null here, so the next line throws; the
			// exception is caught below and configData stays null.
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath=apiProps.getProperty("webServerPath");
			
			// A missing credential stays null, and encodeParam passes it through.
			String userName=null;
			String password=null;
	
			if(apiProps.containsKey("userName")){
				userName=apiProps.getProperty("userName");
			}
			
			if(apiProps.containsKey("password")){
				password=apiProps.getProperty("password");
			}
			
			// Commands in order: login, config backup, logout
			ArrayList apiCmdList=new ArrayList();
			
			// Steps are later addressed by list position: 0 is login, 1 is backup and 2 is logout.
			// The order must be kept.
			apiCmdList.add(webServerPath+"/logincheck");
			Properties loginProps = new Properties();
			loginProps.setProperty("postData", "username="+encodeParam(userName)+"&secretkey="+encodeParam(password)+"&ajax=1");
			
			List vdomList=FAServerUtil.getVdomDevicesList();
			String resourceName=(String) LaCacheManager.getInstance().getResourceName(rID);
			String resourceIp=LaCacheManager.getInstance().getResourceIp(resourceName);
			
			// The resource's cached name gives its IP. If that IP is in the vdom device list, the
			// backup is scoped to a vdom named after the resource; for example, resource "dmz"
			// gives scope=vdom&vdom=dmz. Otherwise the scope is global. The name is appended
			// without encoding.
			boolean isVdom=vdomList.contains(resourceIp);
			if(isVdom){
				apiCmdList.add(webServerPath+"/api/v2/monitor/system/config/backup?scope=vdom&vdom="+resourceName);
			}else{
				apiCmdList.add(webServerPath+"/api/v2/monitor/system/config/backup?scope=global");
			}
			
			apiCmdList.add(webServerPath+"/logout");
			
			// The full step list is stored before any request runs, so the validation data shows
			// every pending step.
			JSONArray complianceCmdsArray = DeviceConnection.getInstance().getCommandsArrayWithStatus(apiCmdList);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"configStatus","progress");
			
			// Each step follows the same pattern: mark it progress and save, run the request, then
			// mark it true or false and save again. Index 0 keeps the login URL as its command.
			JSONObject configCmdData = complianceCmdsArray.getJSONObject(0);
				configCmdData.put("status","progress");
				configCmdData.put("command", apiCmdList.get(0).toString());
			complianceCmdsArray.put(0,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
			
			Properties cookieProps = DownloadManager.getInstance().getFortiCookieValues(apiCmdList.get(0).toString(),loginProps,2,"APSCOOKIE_");
			
			// Login is marked true as soon as the cookie call returns; a rejected login shows up
			// only as the backup check failing.
			configCmdData = complianceCmdsArray.getJSONObject(0);
			configCmdData.put("status","true");
			complianceCmdsArray.put(0,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
			
			Properties headers = new Properties();
			if(!headers.containsKey("Domain")) {
				URI uri = new URI(apiCmdList.get(0).toString());
				String domain = uri.getHost();
				domain = domain.startsWith("www.") ? domain.substring(4) : domain;
				cookieProps.put("Domain",domain);
			}
			
			headers.put("Cookie",cookieProps);		
			
			configCmdData = complianceCmdsArray.getJSONObject(1);
			configCmdData.put("status","progress");
			complianceCmdsArray.put(1,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
			
			// The backup is kept only if it contains "config firewall". Otherwise configData is
			// reset to null, and the step records "found null value".
			configData = DownloadManager.getInstance().getData(apiCmdList.get(1).toString(), headers, 1, null);
			if (configData != null && configData.contains("config firewall")) {
				configCmdData = complianceCmdsArray.getJSONObject(1);
					configCmdData.put("status","true");
				complianceCmdsArray.put(1,configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
					
			} else {
				configCmdData = complianceCmdsArray.getJSONObject(1);
				configCmdData.put("status","false");
				configCmdData.put("desc","found null value");
				configData = null;
				complianceCmdsArray.put(1,configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);			
			}
			
			
			configCmdData = complianceCmdsArray.getJSONObject(2);
			configCmdData.put("status","progress");
			complianceCmdsArray.put(2,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
			
			// Logout runs even after a failed backup; its response is not checked.
			DownloadManager.getInstance().getData(apiCmdList.get(2).toString(), headers, 1, null);
			
				configCmdData = complianceCmdsArray.getJSONObject(2);
				configCmdData.put("status","true");
			complianceCmdsArray.put(2,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs after both success and failure, so the stored config step list is always passed to
		// updateCommandStatus under "Config".
		JSONObject validationObj = DeviceConnection.getInstance().getDeviceRuleValidationData(rID);
		if(validationObj != null && validationObj.has("completeConfigDetail")){
			JSONArray completeConfigDetail = validationObj.getJSONArray("completeConfigDetail");
			DeviceConnection.getInstance().updateCommandStatus(rID, completeConfigDetail, "Config");
		}
		return configData;
	}
	
	/**
	 * Returns the policy list flattened into one line per rule, with steps saved under
	 * completeRuleDetail and ruleStatus. logoutUrl and logoutHeaders let the catch block end the
	 * session if something throws after login.
	 */
	public static String getRuleData(Long rID) {
		String data =null;
		String logoutUrl = null;
		Properties logoutHeaders = null;
		try {
			// Test setup: read the rules from a local file
			if(DeviceConnection.isTestingSetup){
				
				// The test file Rules_<rID>.txt is returned as it is, without the flattening
				// below.
				String inputFile = System.getProperty("server.dir")
						+ File.separator + "Nipper" + File.separator
						+ "Rules_" + rID + ".txt";
				BufferedReader br = new BufferedReader(new FileReader(inputFile));
			    
				StringBuilder sb = new StringBuilder();
			    try {
			        String line = br.readLine();
			        String ls=System.getProperty("line.separator");
			        while (line != null) {
			            sb.append(line);
			            sb.append(ls);
			            line = br.readLine();
			        }
			    } finally {
			        br.close();
			    }
			    data=sb.toString();
				return data;
				
			}
			
			// With no stored details, apiProps is null, and the exception is caught below before
			// any request is made.
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath=apiProps.getProperty("webServerPath");
			
			String userName=null;
			String password=null;
	
			if(apiProps.containsKey("userName")){
				userName=apiProps.getProperty("userName");
			}
			
			if(apiProps.containsKey("password")){
				password=apiProps.getProperty("password");
			}
			// Commands in order: login, firewall policy fetch, logout
			ArrayList apiCmdList=new ArrayList();
			
			apiCmdList.add(webServerPath+"/logincheck");
			Properties loginProps = new Properties();
			loginProps.setProperty("postData", "username="+encodeParam(userName)+"&secretkey="+encodeParam(password)+"&ajax=1");
			List vdomList=FAServerUtil.getVdomDevicesList();
			String resourceName=(String) LaCacheManager.getInstance().getResourceName(rID);
			String resourceIp=LaCacheManager.getInstance().getResourceIp(resourceName);
			
			// Scope is chosen as in getConfigData: vdom by resource name when the resource's IP is
			// in the vdom list, otherwise global.
			boolean isVdom=vdomList.contains(resourceIp);
			
			if(isVdom){
				
				apiCmdList.add(webServerPath+"/api/v2/cmdb/firewall/policy?scope=vdom&vdom="+resourceName);
			}else{
				apiCmdList.add(webServerPath+"/api/v2/cmdb/firewall/policy?scope=global");
			}
			
			apiCmdList.add(webServerPath+"/logout");
			
		
			JSONArray complianceCmdsArray = DeviceConnection.getInstance().getCommandsArrayWithStatus(apiCmdList);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeRuleDetail",complianceCmdsArray);
			
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"ruleStatus","progress");
			
			JSONObject configCmdData = complianceCmdsArray.getJSONObject(0);
			configCmdData.put("status","progress");
			complianceCmdsArray.put(0,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeRuleDetail",complianceCmdsArray);
			
			Properties cookieProps = DownloadManager.getInstance().getFortiCookieValues(apiCmdList.get(0).toString(),loginProps,2,"APSCOOKIE_");
			
			configCmdData = complianceCmdsArray.getJSONObject(0);
			configCmdData.put("status","true");
			complianceCmdsArray.put(0,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeRuleDetail",complianceCmdsArray);
			
			Properties headers = new Properties();
			if(!headers.containsKey("Domain")) {
				URI uri = new URI(apiCmdList.get(0).toString());
				String domain = uri.getHost();
				domain = domain.startsWith("www.") ? domain.substring(4) : domain;
				cookieProps.put("Domain",domain);
			}
			
			headers.put("Cookie",cookieProps);		
			
			configCmdData = complianceCmdsArray.getJSONObject(1);
			configCmdData.put("status","progress");
			complianceCmdsArray.put(1,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeRuleDetail",complianceCmdsArray);
			
			// Set just before the policy request, so an exception from here until logout triggers
			// a logout in the catch. It is cleared after the normal logout, so the session is not
			// closed twice.
			logoutUrl = apiCmdList.get(2).toString();
			logoutHeaders = headers;
			data = DownloadManager.getInstance().getData(apiCmdList.get(1).toString(), headers, 1, null);
			
			
			if (data != null && data.trim().startsWith("{")) {
				
				configCmdData = complianceCmdsArray.getJSONObject(1);
				configCmdData.put("status","true");
				complianceCmdsArray.put(1,configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeRuleDetail",complianceCmdsArray);
					
				// Flatten each policy into "id,Name=.. Source=.. Destination=.. Service=.. Action=.." lines
				StringBuilder ruleBuilder=null;
				// For example, policy 3 named web, with srcaddr lan, dstaddr all, services HTTP
				// and HTTPS, and action accept, becomes "3,Name=web Source=lan Destination=all
				// Service=HTTP,HTTPS Action=accept ", including the trailing space. Rules are
				// joined with newlines. With no results key or an empty array, data keeps the raw
				// JSON text.
				JSONObject obj=new JSONObject(data);
				
				if(obj.has("results")){
					JSONArray ruleArray=obj.getJSONArray("results");
						for(int i=0;i<ruleArray.length();i++){
							JSONObject ruleObj=ruleArray.getJSONObject(i);
							// policyid and name are required: a missing one throws, which is
							// caught below, leaving data with the rules built before it, or the
							// raw JSON if it was the first rule. A missing action prints as
							// "Action=null".
							String ruleId=ruleObj.get("policyid").toString();
							String ruleName = ruleObj.get("name").toString();
							String action=null;
							if(ruleObj.has("action"))
								action=ruleObj.get("action").toString();
							
							// Each list is comma-joined from its entries' name fields; a missing
							// or empty list gives empty text after the equals sign.
							StringBuilder src=null;
							if(ruleObj.has("srcaddr")){
								JSONArray sourceArray=ruleObj.getJSONArray("srcaddr");
								for(int j=0;j<sourceArray.length();j++){
									JSONObject srcObj=sourceArray.getJSONObject(j);
									
									String srcName=srcObj.get("name").toString();
									
									if(src==null){
										src=new StringBuilder().append(srcName);
									}else{
										src.append(",").append(srcName);
									}
									
								}
							}
							StringBuilder dst=null;
							if(ruleObj.has("dstaddr")){
								JSONArray destArray=ruleObj.getJSONArray("dstaddr");
								for(int j=0;j<destArray.length();j++){
									JSONObject dstObj=destArray.getJSONObject(j);
									
									String dstName=dstObj.get("name").toString();
									
									if(dst==null){
										dst=new StringBuilder().append(dstName);
									}else{
										dst.append(",").append(dstName);
									}
									
								}
							}
							
							StringBuilder service=null;
							if(ruleObj.has("service")){
								JSONArray serviceArray=ruleObj.getJSONArray("service");
								for(int j=0;j<serviceArray.length();j++){
									JSONObject serviceObj=serviceArray.getJSONObject(j);
									
									String serviceName=serviceObj.get("name").toString();
									
									if(service==null){
										service=new StringBuilder().append(serviceName);
									}else{
										service.append(",").append(serviceName);
									}
									
								}
							}
							
							
							StringBuilder ruleSubBuilder=new StringBuilder();
							ruleSubBuilder.append("Name").append("=").append(ruleName).append(" ");
							ruleSubBuilder.append("Source").append("=").append(src == null ? "" : src.toString()).append(" ");
							ruleSubBuilder.append("Destination").append("=").append(dst == null ? "" : dst.toString()).append(" ");
							ruleSubBuilder.append("Service").append("=").append(service == null ? "" : service.toString()).append(" ");
							ruleSubBuilder.append("Action").append("=").append(action).append(" ");
							
							if(ruleBuilder==null){
								ruleBuilder=new StringBuilder().append(ruleId).append(",").append(ruleSubBuilder.toString());
							}else{
								ruleBuilder.append("\n").append(ruleId).append(",").append(ruleSubBuilder.toString());
							}
							// data is replaced after each rule, so it always holds the rules built
							// so far.
							data=ruleBuilder.toString();
						}
				}
			
			}else{
				
				// The step is marked false with "found null value", and the rest of the sequence
				// still runs through logout.
				configCmdData = complianceCmdsArray.getJSONObject(1);
					configCmdData.put("status","false");
					configCmdData.put("desc","found null value");
					complianceCmdsArray.put(1,configCmdData);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeRuleDetail",complianceCmdsArray);			
			
			}
			
			configCmdData = complianceCmdsArray.getJSONObject(2);
			configCmdData.put("status","progress");
			complianceCmdsArray.put(2,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeRuleDetail",complianceCmdsArray);
			
			// The logout response is not checked; the step is then marked true.
			DownloadManager.getInstance().getData(apiCmdList.get(2).toString(), headers, 1, null);
			
			logoutUrl = null;
			configCmdData = complianceCmdsArray.getJSONObject(2);
				configCmdData.put("status","true");
				complianceCmdsArray.put(2,configCmdData);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeRuleDetail",complianceCmdsArray);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			// The session is closed only if the failure came after logoutUrl was set; a failing
			// logout is printed as well.
			if(logoutUrl != null){
				try {
					DownloadManager.getInstance().getData(logoutUrl, logoutHeaders, 1, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Runs after both success and failure, passing the stored rule step list to
		// updateCommandStatus under "rule".
		JSONObject validationObj = DeviceConnection.getInstance().getDeviceRuleValidationData(rID);
		if(validationObj != null && validationObj.has("completeRuleDetail")){
			JSONArray completeConfigDetail = validationObj.getJSONArray("completeRuleDetail");
			DeviceConnection.getInstance().updateCommandStatus(rID, completeConfigDetail, "rule");
		}
		return data;
	}
	
	 /**
	  * Runs with fixed values: it logs in and asks for cookies matching both APSCOOKIE_ and
	  * ccsrftoken, adds the CSRF token as a header, issues a request with mode 4 to an address
	  * URL, then logs out. Credentials are not form-encoded here.
	  */
	 public static void excuteRuleAdminCommands() {
		    try {
		     
		      new StringUtils();
		     String webServerPath = "http://203.0.113.1/";
		     String userName = "test";
		     String password = "test";
		     
		     String loginUrl =webServerPath + "/logincheck";
		     Properties loginProps = new Properties();
		     loginProps.setProperty("postData", "username=" + userName + "&secretkey=" + password + "&ajax=1");
		     
		     Long rID=new Long(1);
		  
		     FAServerUtil.getVdomDevicesList();
		      String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
		      LaCacheManager.getInstance().getResourceIp(resourceName);
		    
		      Properties cookieProps = DownloadManager.getInstance().getFortiCookieValues(loginUrl, loginProps, 2, "APSCOOKIE_,ccsrftoken");
		      Properties headers = new Properties();
		      if (!headers.containsKey("Domain")) {
		        URI uri = new URI(loginUrl);
		        String domain = uri.getHost();
		        domain = domain.startsWith("www.") ? domain.substring(4) : domain;
		        cookieProps.put("Domain", domain);
		      }
		      headers.put("Cookie", cookieProps);
		      // Send the CSRF token from the login cookie as a request header
		      if (cookieProps.containsKey("ccsrftoken")) {
		        // The token is cut at the first ";" so that cookie attributes after it are
		        // dropped; for example, "abc; path=/" gives "abc".
		        String ccsrftoken = cookieProps.get("ccsrftoken").toString();
		        ccsrftoken = StringUtils.substringBefore(ccsrftoken, ";");
		        headers.put("X-CSRFTOKEN", ccsrftoken);
		      }
		     // The address name appears both at the end of the URL path and as the name field of
		     // the JSON object.
		     String url=webServerPath+"/api/v2/cmdb/firewall/address/ipMaske123";
		     JSONObject addObject = new JSONObject();
		       addObject.put("name", "ipMaske123");
		       addObject.put("comment", "dfd dsdsfdfer32");
		       addObject.put("type", "ipmask");
		       addObject.put("subnet", "203.0.113.0 255.255.255.0");
		       addObject.put("associated-interface", "port1");
		       DownloadManager.getInstance().getData(url, headers, 4, null);
		        
		       String logOutUrl=webServerPath + "/logout";
		       DownloadManager.getInstance().getData(logOutUrl.toString(), headers, 1, null);
		 
		    } catch (Exception e) {
		      e.printStackTrace();
		    } 
		  }

	
}
