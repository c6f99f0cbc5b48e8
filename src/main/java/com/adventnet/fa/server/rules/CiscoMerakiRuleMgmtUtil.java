/*
 * Reads a firewall's setup from the Cisco Meraki dashboard REST API. Both live paths first take
 * the id of the first organization listed, then find the network whose name matches, and pause
 * three seconds after every request. testConnection stops there and reports each step as JSON
 * status entries. getCiscoMerakiConfigData reads the base path and token through
 * getRuleMgmtApiDetails and then calls every endpoint template from
 * getCompleteAPIConfigMethodDetails. It rewrites the per-call progress into the device's
 * validation file after each change. When DeviceConnection.isTestingSetup is set, both methods
 * return canned data and make no network calls.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * This class is contains the methods related to Cisco Meraki API Rule Management Utility
 *
 */
public class CiscoMerakiRuleMgmtUtil {
    /**
     * Logger object logs the operation from CiscoMerakiRuleMgmtUtil class
     */
    private static final Logger LOGGER = Logger.getLogger(CiscoMerakiRuleMgmtUtil.class.getName());

    /**
     * Stores the current API version
     */
    private static String apiVersionNo = "v1";
    /**
     * Stores the user agent value
     */
    private static String user_agent_value = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/65.0.3325.181 Safari/537.36";
	
	/**
	 * <p>Checks that the organizations and networks APIs are reachable with the given API details.</p>
	 * @param apiProps - Contains webServerPath, apiToken and networkName
	 * @return JSONObject - Contains the per-command status details
	 */
	public static JSONObject testConnection(Properties apiProps) {
		// Returned even when an exception is thrown, because the catch only prints the trace; an
		// early failure such as a null webServerPath therefore yields an empty or partly filled
		// object.
		JSONObject ouputObj = new JSONObject();
		try {
			// Testing setup: one shared success entry goes into all four arrays, and every status
			// is "true"; the keys isAPIWorking, configError and ruleError are not set on this
			// path.
			if(DeviceConnection.isTestingSetup) {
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
				ouputObj.put("configDetail",mainConfigOutputArray);
				ouputObj.put("configStatus",String.valueOf(true));
				ouputObj.put("ruleDetail",mainRuleOutputArray);
				ouputObj.put("completeRuleDetail",ruleOutputArray);
				ouputObj.put("ruleStatus",String.valueOf(true));
				ouputObj.put("credentialStatusStr",String.valueOf(true));
				return ouputObj;
			}
			// On the live path fetchRuleStatus is never changed, so ruleStatus is reported as
			// "false", and mainConfigOutputArray and mainRuleOutputArray stay empty.
			boolean isAPIWorking = false;
			boolean loginStatus = false;
			boolean fetchConfigStatus = false;
			boolean fetchRuleStatus = false;
			String error ="";
			JSONArray configOutputArray = new JSONArray();
			JSONArray ruleOutputArray = new JSONArray();
			JSONArray mainConfigOutputArray = new JSONArray();
			JSONArray mainRuleOutputArray = new JSONArray();

			// A webServerPath of P becomes P + "/api/v1/"; every endpoint below is appended to
			// this string.
			StringBuilder webServerPathBuilder = new StringBuilder(apiProps.getProperty("webServerPath")).append("/api/").append(apiVersionNo ).append("/");
			String authToken = apiProps.getProperty("apiToken");
			String networkName = apiProps.getProperty("networkName");
			
			BasicCookieStore cookieStore = new BasicCookieStore();
			// Each test gets its own cookie store and the client DownloadManager builds around it,
			// so no cookies carry over from earlier calls.
			CloseableHttpClient httpClient = DownloadManager.getInstance().setHttpClient(cookieStore);
			Properties headers = new Properties();
			// The API key travels in the X-Cisco-Meraki-API-Key header, not as a query parameter.
			headers.put("X-Cisco-Meraki-API-Key", authToken);
			headers.put("User-Agent",user_agent_value);
			headers.put("Content-Type", "application/json");
			
			if(webServerPathBuilder != null) {
				LOGGER.log(Level.INFO,"Going to call below URL : "+webServerPathBuilder.toString().replaceAll("(?<=://)[^/]+","xxxxxxxxxxx"));
			}
			// A null return from getURLData is treated as a failed call by the check below.
			String orgData = DownloadManager.getInstance().getURLData(httpClient, webServerPathBuilder.toString()+"organizations", null, headers, DownloadManager.get, null);
			// Consecutive API requests are spaced three seconds apart; an interrupt here lands in
			// the catch, which restores the interrupt flag.
			TimeUnit.SECONDS.sleep(3);
			
			JSONObject configOutput = new JSONObject();
			// The same entry object is put into both ruleOutputArray and configOutputArray, so the
			// two arrays always hold identical entries.
			configOutput.put("command", webServerPathBuilder.toString()+"organizations");
			if(orgData != null) {
				// Only the first organization in the response is used, even when the key can see
				// several.
				String organizationId = getOrgId(orgData);
				if(organizationId != null) {
					isAPIWorking = true;
					configOutput.put("status", "true");
					configOutput.put("desc","");
					ruleOutputArray.put(configOutput);
					configOutputArray.put(configOutput);
					
					// A fresh object is needed here; reusing configOutput would alter the
					// organizations entry already stored in both arrays.
					configOutput = new JSONObject();
					configOutput.put("command", webServerPathBuilder.toString()+"organizations/"+organizationId+"/networks");
					String networkData = DownloadManager.getInstance().getURLData(httpClient, webServerPathBuilder.toString()+"organizations/"+organizationId+"/networks", null, headers, DownloadManager.get, null);
					TimeUnit.SECONDS.sleep(3);
					if(networkData != null) {					
						// The network is matched by name, ignoring case; see getNetworkId.
						JSONObject networkIdObj = getNetworkId(networkData,networkName);
						if(networkIdObj != null && networkIdObj.has("id")) {
							configOutput.put("status", "true");
							configOutput.put("desc","");
							ruleOutputArray.put(configOutput);
							configOutputArray.put(configOutput);
							fetchConfigStatus = true;
							isAPIWorking = true;
							// Credentials count as valid only when both the organization and the
							// named network resolve.
							loginStatus = true;
						}else {
							// This one error string is reported under both configError and
							// ruleError.
							error = "Network name - "+networkName+" is not available in the provided organization.";
							configOutput.put("status", "false");
							configOutput.put("desc", error);
							ruleOutputArray.put(configOutput);
							configOutputArray.put(configOutput);
						}
					}else {
						error = "networks API response value empty.";
						configOutput.put("status", "false");
						configOutput.put("desc", error);
						ruleOutputArray.put(configOutput);
						configOutputArray.put(configOutput);
					}					
				}else {
					isAPIWorking = false;
					error = "organizationId value empty.";
					configOutput.put("status", "false");
					configOutput.put("desc", error);
					ruleOutputArray.put(configOutput);
					configOutputArray.put(configOutput);
				}
			}else {
				isAPIWorking = false;
				error = "API access failed.";
				configOutput.put("status", "false");
				configOutput.put("desc", error);
				ruleOutputArray.put(configOutput);
				configOutputArray.put(configOutput);
			}
			ouputObj.put("completeConfigDetail", configOutputArray);
			ouputObj.put("configDetail",mainConfigOutputArray);
			ouputObj.put("configStatus",String.valueOf(fetchConfigStatus));
			ouputObj.put("configError",error);
			ouputObj.put("completeRuleDetail",ruleOutputArray);
			ouputObj.put("ruleDetail",mainRuleOutputArray);
			ouputObj.put("ruleStatus",String.valueOf(fetchRuleStatus));
			ouputObj.put("ruleError",error);
			ouputObj.put("isAPIWorking",String.valueOf(isAPIWorking));
			ouputObj.put("credentialStatusStr",String.valueOf(loginStatus));
		}catch(Exception ex) {
			// TimeUnit.sleep throws InterruptedException; the thread's interrupt flag is set again
			// so callers can still see it.
			if(ex instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			ex.printStackTrace();
		}
		return ouputObj;
	}
	
	/**
	 * <p>This method is used to get the network object from the networkData Json</p>
	 * @param networkData - Contains the Json data of networks object
	 * @param networkName - Contains the name of network
	 * @return JSONObject - Contains the network details
	 */
	public static JSONObject getNetworkId(String networkData,String networkName) {
		// Returns the first array element whose "name" equals networkName ignoring case. It
		// returns null when nothing matches, when networkName is null (equalsIgnoreCase(null) is
		// false) or when the text is not a JSON array. For [{"id":"N1","name":"Branch"}] and
		// "branch" it returns that whole object.
		JSONObject networkIdObj = null;
		try {
			// Leading whitespace is trimmed; an error body that starts with "{" skips the parse
			// and gives null.
			if(networkData != null && networkData.trim().startsWith("[")) {
				JSONArray networkDataArray = new JSONArray(networkData);
				for(int i=0;i< networkDataArray.length();++i) {
					JSONObject networkObj = networkDataArray.getJSONObject(i);
					// Elements lacking either "id" or "name" are logged and skipped rather than
					// failing the search.
					if(networkObj.has("id") && networkObj.has("name")) {
						String networkNameValue = networkObj.get("name").toString();
						if(networkNameValue.equalsIgnoreCase(networkName)) {
							networkIdObj = networkObj;
							String networkId = networkObj.get("id").toString();
							LOGGER.log(Level.INFO,"Found the networkId value so we are breaking the loop, networkId="+networkId);
							break;
						}
					}else {
						LOGGER.log(Level.INFO,"networkObj is not contains the id and name values.. networkObj="+networkObj.toString());
					}
				}
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return networkIdObj;
	}
	
	/**
	 * <p>This method is used to get an organization id from the orgData Json data.</p>
	 * @param orgData - Contains the Json details of organizations object.
	 * @return String - Contains the organizationId
	 */
	public static String getOrgId(String orgData) {
		// Takes the id of the first array element as a string; [{"id":"123"},{"id":"456"}] gives
		// "123", and a numeric id is converted by toString.
		String organizationId = null;
		try {
			// Null text, or text not starting with "[" after trimming, is logged and gives null
			// without parsing.
			if(orgData != null && orgData.trim().startsWith("[")) {
				JSONArray orgDataArray = new JSONArray(orgData);
				if(orgDataArray.length() > 0) {
					JSONObject orgDataObj = orgDataArray.getJSONObject(0);
					if(orgDataObj.has("id")) {
						organizationId = orgDataObj.get("id").toString();
					}else {
						LOGGER.log(Level.INFO,"organizationId - id value is not available in the response Json. orgDataObj="+orgDataObj.toString());
					}
				}else {
					LOGGER.log(Level.INFO,"orgDataArray length is 0.. orgDataArray="+orgDataArray.toString());
				}
			}else {
				LOGGER.log(Level.INFO,"orgData data is null.. orgData="+orgData);
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return organizationId;
	}
	
	/**
	 * <p>This method is used to get the API details from DB</p>
	 * @param resourceId - Contains the resource id
	 * @return Properties - Contains the meraki rule management API details
	 */
	public static Properties getRuleMgmtApiDetails(Long resourceId) {
		try {
			// Looks up FWDeviceRestAPIDetails rows whose RID equals resourceId.
			Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"), resourceId, QueryConstants.EQUAL);
			DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", crit);
			// Returns null when the device has no stored API details; callers must handle that.
			if(dObj.isEmpty()) {
				return null;
			}
			Row row = dObj.getRow("FWDeviceRestAPIDetails");
			String webServerPath = (String) row.get("WEB_SERVER_PATH");
			String apiToken = (String) row.get("VALUE");
			
			Properties props = new Properties();
			// Properties rejects null values, so a null WEB_SERVER_PATH throws here and the method
			// returns null through the catch.
			props.setProperty("webServerPath", webServerPath);
			// The token is optional; without it getProperty("apiToken") returns null for callers.
			if(apiToken != null) {
				props.setProperty("apiToken", apiToken);
			}
			return props;
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * <p>This method is used to get the Cisco Meraki API URL details</p>
	 * @return HashMap<String,Properties>  - Contains the API URL details
	 */
	public static HashMap<String,Properties> getCompleteAPIConfigMethodDetails(){
		// Maps each category key to a Properties of endpoint name to relative path template.
		// Category keys become the top-level keys of the config JSON and endpoint names the keys
		// inside them, so the spellings (including "networkDatails" and "generalDatails") must
		// stay as they are. Neither HashMap nor Properties fixes iteration order, so the order in
		// which calls run is not fixed.
		HashMap<String,Properties> apiMethods = new HashMap<>();
		try {
			// Security Policies Details 
			Properties ruleProps = new Properties();
			// Each template holds exactly one placeholder kind, either {networkId} or
			// {organizationId}; the caller substitutes only one kind per URL, so a template
			// needing both would keep a literal placeholder.
			ruleProps.setProperty("outboundL3FirewallRules", "networks/{networkId}/appliance/firewall/l3FirewallRules");
			ruleProps.setProperty("inboundL3FirewallRules", "networks/{networkId}/appliance/firewall/inboundFirewallRules");
			ruleProps.setProperty("cellularFirewallRules", "networks/{networkId}/appliance/firewall/cellularFirewallRules");			
			apiMethods.put("securityPolicyDetails", ruleProps);
			
			// Network Details
			Properties networkProps = new Properties();
			// The trailing slash is kept as part of the requested URL.
			networkProps.setProperty("policyObjectDetails", "organizations/{organizationId}/policyObjects/");
			networkProps.setProperty("policyObjectGroupDetails", "organizations/{organizationId}/policyObjects/groups/");
			networkProps.setProperty("vlanDetails", "networks/{networkId}/appliance/vlans");
			apiMethods.put("networkDatails", networkProps);
			
			// Security L7 Policies Details 
			Properties level7Props = new Properties();
			level7Props.setProperty("l7FirewallRules", "networks/{networkId}/appliance/firewall/l7FirewallRules");
			apiMethods.put("securityL7PolicyDetails", level7Props);
			
			// SNMP Details
			Properties snmpProps = new Properties();
			snmpProps.setProperty("snmpUserData", "networks/{networkId}/snmp");
			snmpProps.setProperty("snmpHostData", "organizations/{organizationId}/snmp");
			apiMethods.put("snmpDetails", snmpProps);
			
			// General Details
			Properties genProps = new Properties();
			genProps.setProperty("generalSecurityData", "organizations/{organizationId}/loginSecurity");
			genProps.setProperty("syslogServerDetails", "networks/{networkId}/syslogServers");
			genProps.setProperty("userDetails", "organizations/{organizationId}/admins");
			apiMethods.put("generalDatails", genProps);
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return apiMethods;
	}
	
	/**
	 * <p>Fetches the complete configuration of the device through the Meraki API,
	 * recording the progress of each call in the validation file.</p>
	 * @param rID - Contains the resource id
	 * @return String - Contains the configuration Json, or null on failure
	 */
	public static String getCiscoMerakiConfigData(Long rID) {
		// Stays null on every failure path, so callers get either the full JSON text or null.
		String configData = null;
		try {
			if(DeviceConnection.isTestingSetup) {
				configData  = DeviceConnection.getDummyConfigData(rID, true);
				return configData;
			}
			
			// For an rID with no stored details apiProps is null, and the next line's
			// NullPointerException ends the method through the catch with a null result.
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath = apiProps.getProperty("webServerPath");
			String apiToken = apiProps.getProperty("apiToken");
			String networkName = DeviceConnection.getInstance().getMerakiNetworkName(rID);
			
			BasicCookieStore cookieStore = new BasicCookieStore();
			CloseableHttpClient httpClient = DownloadManager.getInstance().setHttpClient(cookieStore);
			Properties headers = new Properties();
			headers.put("X-Cisco-Meraki-API-Key", apiToken);
			headers.put("User-Agent",user_agent_value);
			
			StringBuilder webServerPathBuilder = new StringBuilder(webServerPath).append("/api/").append(apiVersionNo).append("/");
			
			// Slot layout of the progress array: index 0 is the organizations call, index 1 the
			// networks call, and index 2 onward one slot per endpoint. Each status change rewrites
			// the whole array under "completeConfigDetail", so readers see "progress" turn into
			// "true" or "false".
			JSONArray complianceCmdsArray = new JSONArray();
			JSONObject dataObj = new JSONObject();
			dataObj.put("command", webServerPathBuilder.toString()+"organizations");
			dataObj.put("status", "progress");
			dataObj.put("desc", "");
			complianceCmdsArray.put(0, dataObj);
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
			String orgData = DownloadManager.getInstance().getURLData(httpClient, webServerPathBuilder.toString()+"organizations", null, headers, DownloadManager.get, null);
			TimeUnit.SECONDS.sleep(3);
			if(orgData != null) {
				String organizationId = getOrgId(orgData);
				if(organizationId != null) {
					LOGGER.log(Level.INFO,"organizationId value is : "+organizationId);
					
					dataObj.put("status", "true");
					// dataObj is changed in place; putting it at the same index again just
					// replaces the slot, with no new entry added.
					complianceCmdsArray.put(0, dataObj);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
					
					dataObj = new JSONObject();
					dataObj.put("command", webServerPathBuilder.toString()+"organizations/"+organizationId+"/networks");
					dataObj.put("status", "progress");
					dataObj.put("desc", "");
					complianceCmdsArray.put(1, dataObj);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
					String networkData = DownloadManager.getInstance().getURLData(httpClient, webServerPathBuilder.toString()+"organizations/"+organizationId+"/networks", null, headers, DownloadManager.get, null);
					TimeUnit.SECONDS.sleep(3);
					if(networkData != null) {
						JSONObject networkIdObj = getNetworkId(networkData,networkName);
						if(networkIdObj != null && networkIdObj.has("id")) {
							String networkId = networkIdObj.get("id").toString();
							LOGGER.log(Level.INFO,"networkId value is : "+networkId);
							
							dataObj.put("status", "true");
							complianceCmdsArray.put(1, dataObj);
							DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
							HashMap<String,Properties> apiMethods = getCompleteAPIConfigMethodDetails();
							JSONObject dataJson = new JSONObject();
							// Endpoint slots start after the two fixed slots; the twelve templates
							// fill indices 2 through 13.
							int cmdCount = 2;
							for(Entry<String,Properties> entry : apiMethods.entrySet()) {
								String keyName = entry.getKey();
								Properties props = entry.getValue();
								JSONObject jsonObject = new JSONObject();
								Set<Entry<Object, Object>> entries = props.entrySet();
								// Iterate each API Entry and send GET request to fetch the data.
								for (Entry<Object, Object> propEntry : entries) {
								    String objName = (String) propEntry.getKey();
								    String objValue = (String) propEntry.getValue();
								    String apiURL = webServerPathBuilder.toString()+objValue;
								    // Only one placeholder is replaced, which is why each template
								    // may contain only one kind.
								    if(apiURL.contains("{networkId}")) {
								    	apiURL = apiURL.replaceAll("\\{networkId}",networkId);
								    }else if(apiURL.contains("{organizationId}")) {
								    	apiURL = apiURL.replaceAll("\\{organizationId}",organizationId);
								    }
								    JSONObject configCmdData = new JSONObject();
									configCmdData.put("command", apiURL);
									configCmdData.put("status", "progress");
									configCmdData.put("desc", "");
									complianceCmdsArray.put(cmdCount, configCmdData);
									DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
									// A failed endpoint marks its slot "false" and the loop moves
									// on, so one bad call does not stop the rest; its key is
									// simply missing from the output.
									String apiData = DownloadManager.getInstance().getURLData(httpClient, apiURL, null, headers, DownloadManager.get, null);
									TimeUnit.SECONDS.sleep(3);
									if(apiData != null) {
										configCmdData.put("status", "true");
										configCmdData.put("desc", "Success");
										complianceCmdsArray.put(cmdCount, configCmdData);
										DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
										// Object responses are stored as they are, while array
										// responses are stored only when non-empty, so an endpoint
										// returning [] is left out. A body that is neither an
										// object nor an array throws, and the whole fetch then
										// ends through the catch with null.
										if(apiData.trim().startsWith("{")) {
											JSONObject dataObjValue = new JSONObject(apiData);
											jsonObject.put(objName,dataObjValue);
										}else {
											JSONArray dataArray = new JSONArray(apiData);
											if(dataArray.length() > 0) {
												jsonObject.put(objName,dataArray);
											}
										}
									}else {
										configCmdData.put("status", "false");
										configCmdData.put("desc", "apiData value is null.");
										complianceCmdsArray.put(cmdCount, configCmdData);
										DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
									}
									// The counter advances for failed calls too, so each endpoint
									// keeps its own slot.
									cmdCount++;
								}
								// The generalDatails group also carries the first organization
								// object and the matched network object under generalOrgData and
								// generalNetworkData.
								if("generalDatails".equalsIgnoreCase(keyName)) {
									// Insert the orgData and networkIdObj json into generalDatails custom instance
									JSONArray orgDataArray = new JSONArray(orgData);
									JSONObject orgDataObj = orgDataArray.getJSONObject(0);
									jsonObject.put("generalOrgData", orgDataObj);
									jsonObject.put("generalNetworkData", networkIdObj);
								}
								// A category is added even when none of its calls returned data,
								// giving an empty object for it.
								dataJson.put(keyName,jsonObject);
							}
							if(dataJson != null) {
								// dataJson is never null at this point; toString(2) writes the
								// JSON indented by two spaces per level.
								configData = dataJson.toString(2);
							}
						}else{
							// Network not found: slot 1 is marked "false" and configData stays
							// null.
							dataObj.put("status", "false");
							dataObj.put("desc", "Network name - "+networkName+" is not available in the provided organization.");
							complianceCmdsArray.put(1, dataObj);
							DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
						}
					}else {
						dataObj.put("status", "false");
						dataObj.put("desc", "networkData data is null.");
						complianceCmdsArray.put(1, dataObj);
						DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
					}
				}else {
					dataObj.put("status", "false");
					dataObj.put("desc", "organizationId value empty.");
					complianceCmdsArray.put(0, dataObj);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
					
				}
			}else {
				dataObj.put("status", "false");
				dataObj.put("desc", "orgData data is null..");
				complianceCmdsArray.put(0, dataObj);
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "completeConfigDetail", complianceCmdsArray);
			}
		}catch(Exception ex) {
			// Restores the interrupt flag cleared by a sleep that was interrupted, then falls
			// through to return the null configData.
			if(ex instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			ex.printStackTrace();
		}
		return configData;
	}
}
