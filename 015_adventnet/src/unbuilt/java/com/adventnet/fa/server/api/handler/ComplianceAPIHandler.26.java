package com.adventnet.fa.server.api.handler;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.rules.CheckPointRuleMgmtUtil;
import com.adventnet.fa.server.rules.CiscoFirepowerRuleMgmtUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FortigateRuleMgmtUtil;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.server.rules.FwaCLIHandler;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.fa.server.rules.SonicwallRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosXGRuleMgmtUtil;
import com.adventnet.fa.server.rules.StormshieldRuleMgmtUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler
{
	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
	DeviceConnection dCon = DeviceConnection.getInstance();
	DeviceCommandParser dcp = DeviceCommandParser.getInstance();


	// Fetches the rules of a device on demand, stores the parsed rules and sends the result back.
	public void fetchRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		// A missing or non-numeric rID or ddid throws NumberFormatException here, before the try
		// block, so the caller gets no JSON response at all.
		Long rID = new Long(request.getParameter("rID"));
		Long ddid = new Long(request.getParameter("ddid"));
		StringUtils util = new StringUtils();
		Map resultMap =  new HashMap<>();
		
		// When the request says fetchRules is "false", the report entry for this ddid is updated
		// under the FETCH_RULES key before any device is contacted.
		if("false".equals(request.getParameter("fetchRules"))) {
			updateReportInDB(ddid, "FETCH_RULES");
		}
		
		String statusMsg = "Successfully Updated";
		boolean isSuccess =  true;
		boolean isVdom = "true".equals(request.getParameter("isVdom"));
		boolean isProfileBased = false;
		// An explicit isProfBased=true in the request skips the database lookup. Any other value
		// falls back to the ISPROFILEBASED flag stored for the resource.
		if( request.getParameter("isProfBased") != null && "true".equals(request.getParameter("isProfBased"))){
			isProfileBased = true;
		}else{
			SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
			Criteria ridCrit = new Criteria(new Column("Resources","RESOURCEID"), rID, QueryConstants.EQUAL);
			dipToResourcesSQL.setCriteria(ridCrit);
			String j1Cols[] = {"RESOURCEID"};
			String j2Cols[] = {"RID"};
			Join j1 = new Join("Resources", "DeviceDetails", j1Cols, j2Cols, Join.LEFT_JOIN);
			dipToResourcesSQL.addJoin(j1);
			dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
			DataObject ddDO =  DataAccess.get(dipToResourcesSQL);
			// If no DeviceDetails row joins, isProfileBased stays false. A null column value
			// becomes the string "null", which also parses to false.
			if(ddDO.containsTable("DeviceDetails")) {
				isProfileBased = Boolean.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails","ISPROFILEBASED"))).booleanValue();
			}
		}
		try
		{
			// The data object and the credentials table name must agree. Profile-based devices
			// read DIPCredentials, all others read DeviceCredentials.
			DataObject doo = isProfileBased ?  dCon.getProfileDO( ddid , true) : dCon.getDO(ddid);
			String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials"; 
			Properties props = dCon.getPropertiesFromDO(doo,tableName);
			
			String vdomName = (String) LaCacheManager.getInstance().getResourceName(rID);
			String deviceType = getDeviceTypeFor(rID);
			// Fetchers that split per virtual domain read the vdomName property set here.
			props.put("vdomName", vdomName);

			String rules = "";
			CLISession session = null;

			// Mode "100" branches read rules through each vendor's API or stored config data, with
			// no CLI session. Check Point devices in any other mode fall through to the CLI branch
			// further down.
			if("100".equals(props.getProperty("mode")) && "Check Point".equals(deviceType)) {
				CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
				JSONObject jsonData;
				String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
				String ruleDetails = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID,false);
				// A null config leaves rules as "", so an empty rule set is parsed and stored
				// below.
				if(ruleDetails != null){
					jsonData = new JSONObject(ruleDetails);
					String tmpResName = DeviceConnection.getInstance().getGatewayName(rID);
					if(tmpResName != null) {
						resourceName = tmpResName;
					}

					String clusterName = DeviceConnection.getInstance().getClusterName(rID);
					rules = cpUtil.getCPRuleDetails(jsonData, resourceName, clusterName);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
				}
			}
			else if("100".equals(props.getProperty("mode")) && "Sophos".equals(deviceType)) {
				String ruleDetails = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
				JSONObject jsonData;
				if(ruleDetails != null){
					jsonData = new JSONObject(ruleDetails);
					rules = SophosRuleMgmtUtil.getSophosUTMRuleData(jsonData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "configStatus", "true");
				}

			}
			else if("100".equals(props.getProperty("mode")) && "Sophos XG".equals(deviceType)) {
				if(DeviceConnection.isTestingSetup) {
					rules = SophosXGRuleMgmtUtil.getSophosXGRuleData_dummy(rID);
				}
				else {
					rules = SophosXGRuleMgmtUtil.getSophosXGRuleData(rID);
				}
			}
			else if("100".equals(props.getProperty("mode")) && "Paloalto".equals(deviceType)) {
				// A virtual system keeps no config file of its own. The file is read from the base
				// device's RID and then cut down to the matching vsys.
				if(isVdom) {
					//config data file will be available in base device id
					DataObject dobj = DataAccess.get("DeviceDetails", new Criteria(new Column("DeviceDetails", "DDID"), (Object) ddid, QueryConstants.EQUAL));
					if (!dobj.isEmpty()) {
						Long baseRid = (Long) dobj.getFirstValue("DeviceDetails", "RID");
						String paloaltoVdomConfig = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(baseRid);
						// A name without "vsys" maps to the default "vsys1". A name like
						// "fw01-vsys2" keeps only the part after the last hyphen, giving "vsys2".
						if (!vdomName.contains("vsys"))
							vdomName = "vsys1";
						else if (vdomName.contains("-vsys"))
							vdomName = StringUtils.substringAfterLast(vdomName, "-");
						paloaltoVdomConfig = dCon.removePaloaltoUnwantedVsysData(paloaltoVdomConfig, vdomName);

						rules = PaloaltoRuleMgmtUtil.getPaloaltoRuleDataUsingConfigData(paloaltoVdomConfig);
					}
				}
				else {
					rules = PaloaltoRuleMgmtUtil.getPaloaltoRuleData(rID);
				}

			}else if("100".equals(props.getProperty("mode")) && "SonicWall".equals(deviceType)) {
				String ruleDetails = SonicwallRuleMgmtUtil.getSonicallConfigData(rID);
				JSONObject jsonData;
				if(ruleDetails != null){
					jsonData = new JSONObject(ruleDetails);
					rules = SonicwallRuleMgmtUtil.getSonicwallRuleData(jsonData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
				}
			}
			else if("100".equals(props.getProperty("mode")) && "FortiGate".equals(deviceType)) {
				rules = FortigateRuleMgmtUtil.getRuleData(rID);
			}
			else if("100".equals(props.getProperty("mode")) && "Firepower".equals(deviceType)) {
				String ruleDetails = CiscoFirepowerRuleMgmtUtil.getConfigData(rID);
				JSONArray jsonData;
				if(ruleDetails != null){
					jsonData = new JSONArray(ruleDetails);
					rules = CiscoFirepowerRuleMgmtUtil.getRuleData(jsonData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
				}
			}
			else if("100".equals(props.getProperty("mode")) && "Firepower".equals(deviceType)) {
				String ruleDetails = CiscoFirepowerRuleMgmtUtil.getConfigData(rID);
				JSONArray jsonData;
				if(ruleDetails != null){
					jsonData = new JSONArray(ruleDetails);
					rules = CiscoFirepowerRuleMgmtUtil.getRuleData(jsonData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
				}
			}

			else if("Check Point".equals(deviceType)) {

				Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);

				String mgmtServerIp = apiProps.getProperty("webServerPath");
				String domain = apiProps.getProperty("domain");
				String mgmtLoginUserName = apiProps.getProperty("userName");
				String mgmtLoginPassword = apiProps.getProperty("password");
				String mgmtUserName = apiProps.getProperty("keyname");
				String mgmtPassword = apiProps.getProperty("value");

				props.setProperty("hostName",mgmtServerIp);
				if(domain != null){
					props.setProperty("domain",domain);
				}
				props.setProperty("mgmtUserName",mgmtUserName);
				props.setProperty("mgmtPassword",mgmtPassword);
				props.setProperty("loginName",mgmtLoginUserName);
				props.setProperty("password",mgmtLoginPassword);

				if(DeviceConnection.isNewCLIHandReq) {
					FwaCLIHandler.getInstance().setPromptValues(props, rID);
					session = FwaCLIHandler.getInstance().getSession(props);
				}
				else {
					session = dCon.createSession(props);
				}
				String promptToMatch = props.getProperty("enablePrompt");

				// A prompt cached for this RID takes precedence over the credentials'
				// enablePrompt, and enablePrompt is preferred over exactPrompt.
				if(dCon.ridAndPromptMap.containsKey(rID)){
					Properties promptProps = dCon.ridAndPromptMap.get(rID);
					if(promptProps.containsKey("enablePrompt")) {
						promptToMatch = promptProps.getProperty("enablePrompt");
					}else if(promptProps.containsKey("exactPrompt")) {
						promptToMatch = promptProps.getProperty("exactPrompt");
					}
				}
				List complianceCmds = dcp.getRunningComplianceCommands(deviceType);
				for(int i=0;i<complianceCmds.size();i++){
					String command = (String) complianceCmds.get(i);
					// Credentials are substituted only in commands that carry the @@user@@
					// placeholder. quoteReplacement stops a "$" or "\" in a user name or password
					// from being read as a regex group reference.
					if(command.contains("@@user@@")){
						command = command.replaceAll("@@user@@",Matcher.quoteReplacement(mgmtUserName));
						command = command.replaceAll("@@password@@",mgmtPassword == null ? null : Matcher.quoteReplacement(mgmtPassword));
						if(domain != null && !"-".equals(domain) && !"".equals(domain)){
							command = command.replaceAll("@@domain@@",Matcher.quoteReplacement(domain));
						}else{
							// With no usable domain ("-" or empty), everything from " domain "
							// onward is dropped. For example, "mgmt_cli login user u password p
							// domain @@domain@@" becomes "mgmt_cli login user u password p".
							command = util.substringBefore(command, " domain ");
						}
					}
					// The rulebase command is not sent as written. It is a template run once per
					// policy package, with @@accessLayer@@ filled in for each.
					if(command.contains("mgmt_cli show access-rulebase name")){	
						CLIMessage msg;
						if(DeviceConnection.isTestingSetup) {
							// In the testing setup, rules come from Nipper/Config_<rID>.txt under
							// server.dir. The file must hold a JSON array of rulebase objects.
							String inputFile = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"Config_"+rID+".txt";
							BufferedReader br= new BufferedReader(new FileReader(inputFile));
							StringBuilder sb = new StringBuilder();
							try {
								String line = br.readLine();
								String lineSeparator = System.getProperty("line.separator");
								while (line != null) {
									sb.append(line);
									sb.append(lineSeparator);
									line = br.readLine();
								}
								String configdata = sb.toString();
							} finally {
								br.close();
							}
							String configData = sb.toString();
							JSONArray jsonArray =  new JSONArray(configData);
							JSONObject resultObj = new JSONObject();
							resultObj.put("ruleDetails",jsonArray);
							String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
							String tmpResName = DeviceConnection.getInstance().getGatewayName(rID);
							if(tmpResName != null) {
								resourceName = tmpResName;
							}
							String clusterName = DeviceConnection.getInstance().getClusterName(rID);
							CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
							rules = cpUtil.getCPRuleDetails(resultObj, resourceName, clusterName);
							DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
						}
						else {
							String resName = DeviceConnection.getInstance().getGatewayName(rID);
							if(resName == null) {
								resName = (String) LaCacheManager.getInstance().getResourceName(rID);
							}
							String clusterName = DeviceConnection.getInstance().getClusterName(rID);
							// Access-layer names collected here are used to map each package to
							// its layer name.
							ArrayList layerList = new ArrayList();
							String messageData;
							if(DeviceConnection.isNewCLIHandReq) {
								msg = FwaCLIHandler.getInstance().executeCommand(session, "mgmt_cli show access-layers limit 50 offset 0 details-level \"standard\" --format json", promptToMatch, false, props);
							}
							else {
								msg = dCon.executeCommand(session, "mgmt_cli show access-layers limit 50 offset 0 details-level \"standard\" --format json",">,$,#,:", Boolean.valueOf(false));
							}
							if(msg != null){
								messageData = (String) msg.getData();
								// CLI output can carry echoed commands and prompts around the
								// JSON. Keeping only the text between the first "{" and the last
								// "}", then re-wrapping it in braces, leaves a parseable object.
								// For example, "> {\"a\":1}\n#" becomes "{\n\"a\":1\n}".
								messageData = StringUtils.substringAfter(messageData, "{");
								messageData = StringUtils.substringBeforeLast(messageData, "}");
								StringBuilder configBuilder = new StringBuilder();
								configBuilder.append("{").append("\n");
								configBuilder.append(messageData);
								configBuilder.append("\n").append("}");
								messageData = configBuilder.toString();
								JSONObject layerObj = new JSONObject(messageData);
								JSONArray layerArray = layerObj.getJSONArray("access-layers");
								for(int count = 0; count < layerArray.length(); count++){
									JSONObject layerObject = layerArray.getJSONObject(count);
									String layerName = layerObject.getString("name");
									layerList.add(layerName);
								}
							}
							if(DeviceConnection.isNewCLIHandReq) {
								msg = FwaCLIHandler.getInstance().executeCommand(session, "mgmt_cli show packages details-level \"full\" --format json", promptToMatch, false, props);
							}
							else {
								msg = dCon.executeCommand(session, "mgmt_cli show packages details-level \"full\" --format json",">,$,#,:", Boolean.valueOf(false));
							}
							if(msg != null){
								messageData = (String) msg.getData();
								messageData = StringUtils.substringAfter(messageData, "{");
								messageData = StringUtils.substringBeforeLast(messageData, "}");
								StringBuilder configBuilder = new StringBuilder();
								configBuilder.append("{").append("\n");
								configBuilder.append(messageData);
								configBuilder.append("\n").append("}");
								messageData = configBuilder.toString();
								JSONObject layerObj = new JSONObject(messageData);
								JSONArray layerArray = layerObj.getJSONArray("packages");
								String tempCommand = command;
								JSONArray configArray = new JSONArray();
								for(int count = 0; count < layerArray.length(); count++){
									JSONObject layerObject = layerArray.getJSONObject(count);
									String layerName = layerObject.getString("name");
									// The package named "standard" always uses the "Network"
									// access layer. Other packages are resolved against the layers
									// listed above.
									if(layerName.equalsIgnoreCase("standard")) {
										layerName = "Network";
									}
									else {
										layerName = dCon.getCPAccessLayerName(layerList,layerName);
									}
									String installTarget = "";
									// installation-targets may be a single string or an array of
									// objects with a "name". Both forms end up as one
									// comma-separated list, e.g. "gw1,gw2".
									if (layerObject.has("installation-targets")) {
										Object targetObj = layerObject.get("installation-targets");
										if (targetObj instanceof String) {
											String targetName =  targetObj.toString();
											installTarget = targetName;
										} else if (targetObj instanceof JSONArray) {
											JSONArray targetArray = (JSONArray) targetObj;
											for (int tarCount = 0; tarCount < targetArray.length(); tarCount++) {
												JSONObject targetObject = targetArray.getJSONObject(tarCount);
												String targetName =  targetObject.get("name").toString();
												if (installTarget.equals("")) {
													installTarget =  targetName;
												} else {
													installTarget =  installTarget + "," + targetName ;
												}
											}
										} 
									}
									// A package with no targets yields [""], which matches neither
									// "all", the gateway name nor the cluster name, so that
									// package is skipped.
									String targetArray[] = installTarget.split(",");
									for(int tarCount = 0; tarCount < targetArray.length; tarCount++){
										String targetName = targetArray[tarCount].trim();
										// A package is fetched if any target is "all", this
										// gateway or its cluster. The break after the first match
										// keeps one package from being fetched and added twice.
										if(targetName.equalsIgnoreCase("all") || targetName.equalsIgnoreCase(resName) || (clusterName != null && targetName.equalsIgnoreCase(clusterName))){
											command = tempCommand.replaceAll("@@accessLayer@@",layerName);
											if(DeviceConnection.isNewCLIHandReq) {
												msg = FwaCLIHandler.getInstance().executeCommand(session, command, promptToMatch, false, props);
											}
											else {
												msg = dCon.executeCommand(session, command,">,$,#,:", Boolean.valueOf(false));
											}
											messageData = (String) msg.getData();
											messageData = StringUtils.substringAfter(messageData, "{");
											messageData = StringUtils.substringBeforeLast(messageData, "}");
											configBuilder = new StringBuilder();
											configBuilder.append("{").append("\n");
											configBuilder.append(messageData);
											configBuilder.append("\n").append("}");
											messageData = configBuilder.toString();
											JSONObject configDataObj = new JSONObject(messageData);
											configArray.put(configDataObj);
											break;
										}
									}
								}
								JSONObject resultObj = new JSONObject();
								resultObj.put("ruleDetails", configArray);
								String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
								String tmpResName = DeviceConnection.getInstance().getGatewayName(rID);
								if(tmpResName != null) {
									resourceName = tmpResName;
								}
								CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
								rules = cpUtil.getCPRuleDetails(resultObj, resourceName, clusterName);
								DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
							}

						}
					}
					else {
						// All other compliance commands, such as login, are run only for their
						// side effect on the session. Their output is ignored.
						if(DeviceConnection.isNewCLIHandReq) {
							FwaCLIHandler.getInstance().executeCommand(session, command, promptToMatch, false, props);
						}
						else {
							dCon.executeCommand(session, command,">,$,#,:", Boolean.valueOf(false));
						}
					}
				}
			}
			else if("Stormshield".equals(deviceType)){

				session = dCon.createSession(props);
				StormshieldRuleMgmtUtil sUtil = new StormshieldRuleMgmtUtil();
				List complianceCmds = dcp.getRunningComplianceCommands(deviceType);
				// Stormshield runs every compliance command in one call and builds the config from
				// the output collected per command.
				HashMap<String, String> resultMap1 = dCon.executeAllCommands(props, complianceCmds, rID, session);
				String configData = StormshieldRuleMgmtUtil.getStormshieldConfigData(resultMap1);
				rules = sUtil.getStormshieldRuleDetails(configData);

			}
			else {

				if(DeviceConnection.isNewCLIHandReq) {
					FwaCLIHandler.getInstance().setPromptValues(props, rID);
					session = FwaCLIHandler.getInstance().getSession(props);
				}
				else {
					session = dCon.createSession(props);
				}
				rules = dCon.fetchRules(props,session,isVdom);
				// Rules fetched over the CLI are reformatted with the device properties before
				// parsing.
				rules = formatRuleString(rules, props);
			}

			props.put("deviceType", deviceType);

			// The fetch-time key is the RID followed by the login name, e.g. RID 5 and user
			// "admin" give "5admin". It is refreshed before the session is closed.
			String dummyKey = rID + props.getProperty("loginName");
			LOGGER.fine("@@FetchRulesAction:::: Ondemand Rule Fetching... before closing session, updating the lastFetchTimeMap for the key:::"+dummyKey);
			FwConfigMgmt.updateConfigFetcherMap(dummyKey);

			if (session != null) {
				dCon.cleanUp(session, rID);
			}

			// The rules are parsed before the old DeviceRules rows are deleted. An exception
			// during parsing therefore leaves the stored rules untouched.
			Map rulesVsDescriptionMap = dCon.parseRules(rules, deviceType, rID);
			// All rules for this RID are replaced in full. The delete must come before updateDB,
			// otherwise the old and new rule sets would mix.
			DataAccess.delete( new Criteria(new Column("DeviceRules", "RID"),rID,QueryConstants.EQUAL));
			dCon.updateDB(rID, ddid,rulesVsDescriptionMap);

			// LAST_UPDATED_ON advances only when the fetch and the store both succeed, because any
			// exception skips this step.
			UpdateQueryImpl u = new UpdateQueryImpl("DeviceDetails");
			u.setCriteria(new Criteria(new Column("DeviceDetails","DDID"), ddid, QueryConstants.EQUAL));
			u.setUpdateColumn("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
			DataAccess.update(u);  

			resultMap.put("ddid",ddid);
			resultMap.put("rID",rID);
			resultMap.put("rules",rules);
		} 
		catch(Exception e)
		{
			// Any failure inside the try is reported as "Failed to update". In that case ddid, rID
			// and rules are left out of the response.
			LOGGER.log(Level.SEVERE,"Error due to ",e);
			isSuccess = false;
			statusMsg = "Failed to update";
		}

		// Command status is recorded from the validation data whether the fetch succeeded or not.
		JSONObject validationObj = DeviceConnection.getInstance().getDeviceRuleValidationData(rID);
		if(validationObj != null && validationObj.has("completeRuleDetail")){
			JSONArray completeConfigDetail = validationObj.getJSONArray("completeRuleDetail");
			DeviceConnection.getInstance().updateCommandStatus(rID, completeConfigDetail, "rule");
		}

		// A response is always sent from here, carrying statusMsg and isSuccess in both outcomes.
		resultMap.put("statusMsg",statusMsg);
		resultMap.put("isSuccess",isSuccess);
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_ondemand_fetch_rules");

		com.adventnet.ncm.api.APIUtil apiUtil = com.adventnet.ncm.api.APIUtil.getInstance();
		JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}
}
