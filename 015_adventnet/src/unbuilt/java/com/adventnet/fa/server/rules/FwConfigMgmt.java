package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLIResourceManager;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.util.CLILogMgr;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.HTMLFileReader;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

public class FwConfigMgmt
{
	private static final Logger	LOGGER					= Logger.getLogger(FwConfigMgmt.class.getName());
	/**
	 * Lazily created single instance returned by getInstance; the constructor is private, so this
	 * is the only way to get one.
	 */
	private static FwConfigMgmt confMgmt				= null;
	private DeviceConnection	dCon					= null;
	private DeviceCommandParser	dcp						= null;
	private CLIConnectionManager cliConnMgr				= null;
	private PolicyParserManager policyParseMgr			= null;
	private EncryptionAPI		encryptionObj			= null;
	private EncryptionAPI		decryptionObj			= null;
	/**
	 * Mail defaults; getMailSettings overwrites all six values from the first MailServerSettings
	 * row when it succeeds.
	 */
	private String				from					= "firewallreport@localdomain.com";
	private String				mailHost				= "smtp";
	private String				mailPort				= "25";
	private String				user					= null;
	private String				password				= null;
	private String				tls						= "no";
	/**
	 * Serial port passed to the SMS sender in triggerAlertTask; getSmsSettings replaces it from
	 * the SmsSettings table.
	 */
	private String				smsPort					= "COM1";
	/**
	 * Holds a first running config, keyed by resource ID text followed by changedBy, only when the
	 * first running version of certain device types is stored; the startup step of the same call
	 * removes it to compare the two first versions for a conflict. It is wrapped as a synchronized
	 * map so concurrent fetches can share it.
	 */
	private Map<String, String>	runningConfigMemMap		= null;
	/**
	 * getChangedByFromFile takes group 1, the non-space token after "by", from the header of a
	 * running config; startupCnfgPattern below plays the same role for startup text. For example,
	 * a header line ending in "by admin" yields "admin".
	 */
	private String				runningCnfgPattern		= ".*Last configuration.*by (\\S+).*";
	private String				startupCnfgPattern		= ".*NVRAM config last updated .*by (\\S+).*";
	/**
	 * Last fetch time in milliseconds, keyed by resource ID text followed by a user name. It is
	 * created in the constructor, so even the static updateConfigFetcherMap needs getInstance to
	 * have run first.
	 */
	private static Map<String, Long>	lastFetchTimeMap	= null;
	/**
	 * Serializes the four table deletes in deleteExistingAndProcessLatestConfig across threads;
	 * parsing starts only after it is released.
	 */
	private static final ReentrantLock	DELETELOCK			= new ReentrantLock();

	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	
	/**
	 * Device types whose RuleDetails rows contribute EXTRA_COLUMN as the first field of each
	 * comparison line in getParsedDataForRuleComparison; other types put "-" there.
	 */
	List<String> policySupportedDevices = Arrays.asList("Cisco", "Check Point", "Firepower", "Vyatta", "Netfilter", "Forcepoint");

	static{
		CLIResourceManager.getInstance().setMaxConnections(10);
		CLIResourceManager.getInstance().setSystemWideMaxConnections(0);
		// Runs once when the class loads: debug is true only for the exact value "true" of
		// FWA_CLI_DEBUG, so an unset property or any other value turns CLI debug logging off.
		boolean debug = "true".equals(System.getProperty("FWA_CLI_DEBUG")) ? true : false;
		CLILogMgr.setDebugOption(debug);
	}
	
	/**
	 * Collects the shared singletons it delegates to and creates both maps; because
	 * lastFetchTimeMap is static, it is reset here each time the constructor runs, which
	 * getInstance limits to once.
	 */
	private FwConfigMgmt()
	{
		this.dCon = DeviceConnection.getInstance();
		this.dcp = DeviceCommandParser.getInstance();
		this.cliConnMgr = CLIConnectionManager.getInstance();
		this.policyParseMgr = PolicyParserManager.getInstance();
		this.encryptionObj = EncryptionAPI.getEncryptionObj();
		this.decryptionObj = EncryptionAPI.getDecryptionObj();
		this.runningConfigMemMap = Collections.synchronizedMap(new HashMap<String, String>(50));
		lastFetchTimeMap = Collections.synchronizedMap(new HashMap<String, Long>(100));
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls still build only one instance.
	 */
	public static synchronized com.adventnet.fa.server.rules.FwConfigMgmt getInstance()
	{
		if (confMgmt == null)
		{
			confMgmt = new com.adventnet.fa.server.rules.FwConfigMgmt();
		}
		return confMgmt;
	}

	/**
	 * Fetches the running configuration with null properties, no command list and no session, then
	 * sends the text straight to policy parsing with a fixed device type, version 25 and the
	 * anomaly run on. Nothing is stored as a version, failures are only printed and the result is
	 * always null.
	 */
	public Hashtable insertIfDiffExists_dummy(String resourceName, String changedBy, Long rID, String threadName)
	{
		try{
			String configData = this.dCon.reteriveConfigurationData(null, "auto", null, rID, "running",Boolean.TRUE, null,Boolean.FALSE);
			initiatePolicyProcessing(rID, "Cisco", configData, "running", new Long("25"), threadName, true);
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Delegates with no thread name, so no wait-list entry is made if a new version is checked in;
	 * source becomes the annotation.
	 */
	public Hashtable insertIfDiffExists(String resourceName, String changedBy, Long rID, String source)
	{
		return insertIfDiffExists(resourceName, changedBy, rID, null, source);
	}
	
	/**
	 * On-demand fetch: gets credential details, opens a CLI session unless mode is 100, fetches
	 * the running configuration, stores it as version 1 or checks in a new version if it differs,
	 * then for some device types repeats this with the startup configuration. It returns the
	 * Hashtable from the running check-in (CREATED_ON, MAXVERSION, diffContents) only when that
	 * table is non-empty, and null in every other case. DeviceDetails status becomes 1 on success
	 * and -1 with the message on an exception; the session is cleaned up on every path.
	 */
	public Hashtable insertIfDiffExists(String resourceName, String changedBy, Long rID, String threadName, String annotation)
	{
		StringUtils sUtil = new StringUtils();
		LOGGER.log(Level.FINE, " FWConfigMgmt:::Inside insertIfDiffExists method...resourceID -->{0} changedBy -->{1} resourceName -->{2}", new Object[]{rID, changedBy, resourceName});
		Hashtable reqDetails = new Hashtable();
		DataObject dObj = null;
		Properties prop = null;
		boolean isVdom = false;
		// Starts at 0 and is replaced by the resource ID whose device rule was used; the finally
		// block compares it with rID for virtual domains.
		Long baseRID = new Long(0);
		String configMemKey = null;
		CLISession cli = null;
		try
		{
			// Index 0 is a success flag, and only on success does the vector carry the DataObject,
			// properties, vdom flag and base resource ID at indexes 1 to 4, hence the size test.
			// FALSE skips the three-minute throttle because this fetch was asked for directly.
			Vector fetchingTaskDetails = getConfigFetchDetails(resourceName, changedBy, rID, Boolean.FALSE);
				
			if(fetchingTaskDetails.size() > 1)
			{
				dObj = (DataObject)fetchingTaskDetails.get(1); 
				prop = (Properties)fetchingTaskDetails.get(2);
				isVdom = ((Boolean)fetchingTaskDetails.get(3)).booleanValue();
				baseRID = (Long)fetchingTaskDetails.get(4);
				String deviceType = prop.getProperty("deviceType");
				
				// Mode 100 configurations come from vendor utility calls further down, so a
				// session is opened only for other modes; otherwise cli stays null and cleanUp
				// receives null.
				if(!"100".equals(prop.getProperty("mode")))
				{
					// For the device type checked here, host, domain, management credentials,
					// login name and password from its rule management API details override the
					// stored credentials before the session is created; absent keys leave the
					// stored values.
					if("Check Point".equals(deviceType))
					{
						Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
						if(apiProps.containsKey("webServerPath"))
			            {
							prop.setProperty("hostName", apiProps.getProperty("webServerPath"));
			            }
			            if(apiProps.containsKey("domain"))
			            {
			            	prop.setProperty("domain", apiProps.getProperty("domain"));
			            }
			            if(apiProps.containsKey("keyname"))
						{
			            	prop.setProperty("mgmtUserName", apiProps.getProperty("keyname"));
			            }
			            if(apiProps.containsKey("value"))
			            {
			            	prop.setProperty("mgmtPassword", apiProps.getProperty("value"));
			            }
			            if(apiProps.containsKey("userName"))
			            {
			            	prop.setProperty("loginName", apiProps.getProperty("userName"));
			            }
			            if(apiProps.containsKey("password"))
			            {
			            	prop.setProperty("password", apiProps.getProperty("password"));
			            }
					}
					
					// A static DeviceConnection flag chooses between the newer handler, which
					// first loads this resource's prompt values into prop, and the older session
					// creation.
					if(DeviceConnection.isNewCLIHandReq)
					{
						FwaCLIHandler.getInstance();
						FwaCLIHandler.setPromptValues(prop, rID);
						cli = FwaCLIHandler.getInstance().getSession(prop);
					}
					else
					{
						cli = this.dCon.createSession(prop);
					}
				}
				
				String resID = rID.toString();
				// Key that hands the running copy to the startup step, for example resource 1201
				// and user "admin" give "1201admin".
				configMemKey = resID + changedBy;

				String configData = null;
				List complianceCmds = null;
				DiffUtil diff = new DiffUtil();

				// Read once before any insert; the startup branch below also uses this running
				// count to decide whether it is storing a first version, and 0 means none stored
				// yet.
				Long maxVersion = getMaxConfigVersion(rID, "running");
				if (isVdom)
				{
					// For a virtual domain the cached resource name is the vdom name passed to the
					// device in prop.
					String vdomName = (String) LaCacheManager.getInstance().getResourceName(rID);
					
					// For the device type checked here a name without "vsys" falls back to
					// "vsys1"; otherwise, for any type, a name containing "-vsys" keeps only the
					// part after the last hyphen, for example "fw01-vsys2" becomes "vsys2".
					if("Paloalto".equalsIgnoreCase(deviceType) && (!vdomName.contains("vsys")))
					{
						vdomName = "vsys1";
					}
					else if(vdomName.contains("-vsys"))
					{
						vdomName = StringUtils.substringAfterLast(vdomName, "-");
					}
					prop.put("vdomName", vdomName);
					complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
					// In mode 100 this device type's whole configuration is read through its
					// utility with the base resource ID; every other case runs the vdom running
					// commands over the session and then records enable mode as set on it.
					if("100".equals(prop.getProperty("mode")) && "Paloalto".equalsIgnoreCase(deviceType))
					{
						configData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(baseRID);
					}
					else
					{
						configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running",Boolean.TRUE, cli,Boolean.TRUE);
						this.dCon.setEnableModeStatus(cli,Boolean.TRUE);
					}
					
					// Prompt resolution used in several places: start from the stored
					// enablePrompt, then prefer the per-resource prompt map's enablePrompt, else
					// its exactPrompt; the chosen prompt reads version data over the same session.
					if("FortiGate".equals(deviceType)){
						String promptToMatch = prop.getProperty("enablePrompt");
						if(DeviceConnection.ridAndPromptMap.containsKey(rID)){
							Properties promptProps = DeviceConnection.ridAndPromptMap.get(rID);
							
							if(promptProps.containsKey("enablePrompt")){
								promptToMatch = promptProps.getProperty("enablePrompt");
							}else if(promptProps.containsKey("exactPrompt")){
								promptToMatch = promptProps.getProperty("exactPrompt");
							}
						}
						DeviceConnection.populateFortiVersionData("CLI", cli, promptToMatch, rID);
					}
					else if("Paloalto".equals(deviceType))
					{
						// configData becomes the result of the vsys trimming call for vdomName, so
						// that result is what gets versioned for this vdom.
						configData = DeviceConnection.removePaloaltoUnwantedVsysData(configData, vdomName);
					}
					
				}
				else
				{
					// Without virtual domains, mode 100 types read configuration from their own
					// utilities using only rID; remaining types, and all types in other modes, run
					// the compliance command list over the session.
					if("Check Point".equals(deviceType) && "100".equals(prop.getProperty("mode"))){
						configData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID,true);
					}
					else if("Sophos XG".equals(deviceType) && "100".equals(prop.getProperty("mode"))){
						// isTestingSetup selects a separate data source for this device type.
						if(DeviceConnection.isTestingSetup){
							configData = SophosXGRuleMgmtUtil.getSophosXGConfigData_dummy(rID);	
						}else{
							configData = SophosXGRuleMgmtUtil.getSophosXGConfigData(rID);
						}
					}
					else if("Sophos".equals(deviceType) && "100".equals(prop.getProperty("mode"))){
						configData = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
					}
					else if("Paloalto".equals(deviceType) && "100".equals(prop.getProperty("mode")))	{
						configData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rID);
						// After an API fetch, vsys data is loaded in the "API" form with no
						// session or prompt.
						DeviceConnection.populatePaloaltoVsysData("API", null, null, rID);
					}
					else if("SonicWall".equals(deviceType) && "100".equals(prop.getProperty("mode"))){
						configData = SonicwallRuleMgmtUtil.getSonicallConfigData(rID);
					}
					else if("FortiGate".equals(deviceType) && "100".equals(prop.getProperty("mode")))	{
						configData = FortigateRuleMgmtUtil.getConfigData(rID);
						DeviceConnection.getInstance();
						DeviceConnection.populateFortiVersionData("API", null, null, rID);
					}
					else if("Stormshield".equals(deviceType) && !DeviceConnection.isTestingSetup)
					{
						complianceCmds = dcp.getRunningComplianceCommands(deviceType);
						HashMap<String,String> resultMap = this.dCon.executeAllCommands(prop,complianceCmds,rID,cli);
						configData = StormshieldRuleMgmtUtil.getStormshieldConfigData(resultMap);
					}
					else if("Firepower".equals(deviceType) && "100".equals(prop.getProperty("mode"))){
						configData = CiscoFirepowerRuleMgmtUtil.getConfigData(rID);
					}
					else  {
						complianceCmds = dcp.getRunningComplianceCommands(deviceType);
						if("Check Point".equals(deviceType)){
							String promptToMatch = prop.getProperty("enablePrompt");
							if(DeviceConnection.ridAndPromptMap.containsKey(rID)){
								Properties promptProps = DeviceConnection.ridAndPromptMap.get(rID);
								
								if(promptProps.containsKey("enablePrompt")){
									promptToMatch = promptProps.getProperty("enablePrompt");
								}else if(promptProps.containsKey("exactPrompt")){
									promptToMatch = promptProps.getProperty("exactPrompt");
								}
							}
							// The testing setup passes the raw command list straight to the fetch,
							// skipping the placeholder substitution and layer expansion below.
							if(DeviceConnection.isTestingSetup){
								configData = this.dCon.reteriveConfigurationData(prop,"auto", complianceCmds,rID, "running", Boolean.FALSE,cli, Boolean.FALSE);
							}else{
								Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
					            String domain = apiProps.getProperty("domain");
					            String mgmtUserName = apiProps.getProperty("keyname");
					            String mgmtPassword = apiProps.getProperty("value");
							
					            List newCommandList = new ArrayList();
					            // Default prompt list for the older handler; with the newer
					            // handler the resolved per-resource prompt is used instead.
					            String promptVal = ">,$,#,:";
					            if(DeviceConnection.isNewCLIHandReq){
					            	promptVal = promptToMatch;
					            }
					            for (int i = 0; i < complianceCmds.size(); i++){
									String command = (String)complianceCmds.get(i);
									// Login-style commands: user and password placeholders are
									// filled through quoteReplacement so "$" or "\" in credentials
									// are taken literally by replaceAll. With no usable domain
									// (null, "-" or empty) everything from " domain " on is
									// dropped, for example "login user U password P domain
									// @@domain@@" becomes "login user U password P".
									if(command.contains("@@user@@"))
									{
										command = command.replaceAll("@@user@@", Matcher.quoteReplacement(mgmtUserName));
										command = command.replaceAll("@@password@@", Matcher.quoteReplacement(mgmtPassword));
										if(domain!= null && !"-".equals(domain) && !"".equals(domain)){
											command = command.replaceAll("@@domain@@", domain);
										}else{
											command = StringUtils.substringBefore(command, " domain ");
										}
										newCommandList.add(command);
										// Login commands run at once on the session and are also
										// kept in the rebuilt list handed to the fetch call.
										this.dCon.executeCommand(cli,command,promptVal,false);
									}
									else if(command.contains("mgmt_cli show access-rulebase name")){
										DeviceConnection.getInstance();
										// The gateway name falls back to the cached resource name
										// when none is stored; the cluster name may stay null,
										// which then matches nothing.
										String resName = DeviceConnection.getGatewayName(rID);
										if(resName == null){
											resName = (String) LaCacheManager.getInstance().getResourceName(rID);
										}
										DeviceConnection.getInstance();
										String clusterName = DeviceConnection.getClusterName(rID);
										
										ArrayList layerList = new ArrayList();
										// Lists at most 50 access layers from offset 0, so layer
										// names beyond the first 50 are not collected.
										CLIMessage msg = this.dCon.executeCommand(cli,"mgmt_cli show access-layers limit 50 offset 0 details-level \"standard\" --format json",promptVal,false);
										if(msg != null){
											String siteData = msg.getData();
											
											// Output is cut to the text between the first "{" and
											// the last "}" and rewrapped in braces so surrounding
											// echo or prompt text is dropped before parsing; for
											// example "cmd\n{ "a":1 }\n>" becomes "{\n "a":1 \n}".
											siteData = StringUtils.substringAfter(siteData, "{");
											siteData = StringUtils.substringBeforeLast(siteData, "}");
											
											StringBuilder configBuilder = new StringBuilder("{").append("\n").append(siteData) .append("\n").append("}");
											siteData = configBuilder.toString();
											
											// Each access layer's name is collected so package
											// names can be mapped to layers below.
											JSONObject layerObj = new JSONObject(siteData);
											JSONArray layerArray = (JSONArray)layerObj.getJSONArray("access-layers");
											for (int count = 0; count < layerArray.length(); count++)
											{
												JSONObject layerObject = (JSONObject) layerArray.getJSONObject(count);
												String layerName = layerObject.getString("name");
												layerList.add(layerName);
											}
										}
										
										msg = this.dCon.executeCommand(cli,"mgmt_cli show packages details-level \"full\" --format json",promptVal,false);
										if(msg != null){
											String siteData = msg.getData();
											
											siteData = StringUtils.substringAfter(siteData, "{");
											siteData = StringUtils.substringBeforeLast(siteData, "}");
											
											StringBuilder configBuilder = new StringBuilder("{").append("\n").append(siteData) .append("\n").append("}");
											siteData = configBuilder.toString();
											
											JSONObject layerObj = new JSONObject(siteData);
											JSONArray layerArray = layerObj.getJSONArray("packages");
											
											// tempCommand keeps the untouched template, so each
											// package substitutes into a fresh copy rather than
											// into the previous package's result.
											String tempCommand = command;
											JSONArray targetArray = new JSONArray();
											for (int count = 0; count < layerArray.length(); count++)
											{
												JSONObject layerObject = (JSONObject) layerArray.getJSONObject(count);
												String layerName = layerObject.getString("name");
												// A package named "standard" in any case maps to
												// layer "Network"; other names go through
												// getCPAccessLayerName with the collected layers.
												if(layerName.equalsIgnoreCase("standard")){
													layerName = "Network";
												}else{
													layerName = DeviceConnection.getCPAccessLayerName(layerList, layerName);
												}
												
												String installTarget = "";
												// Installation targets may be a plain string or an
												// array of objects with a name; both end up as one
												// comma-separated string, for example two objects
												// named gw1 and gw2 give "gw1,gw2". A missing key
												// leaves it empty.
												if(layerObject.has("installation-targets")){
													Object targetObj = layerObject.get("installation-targets");
													if(targetObj instanceof String){
														installTarget = targetObj.toString();
													}
													else if(targetObj instanceof JSONArray){
														targetArray = (JSONArray)targetObj;
														for (int tarCount = 0; tarCount < targetArray.length(); tarCount++)
														{
															JSONObject targetObject = targetArray.getJSONObject(tarCount);
															String targetName = targetObject.get("name").toString();
															if(installTarget.equals("")){
																installTarget = targetName;
															}else{
																installTarget = installTarget+","+targetName;
															}
														}
													}
												}
												
												// Targets are trimmed and compared ignoring case, so
												// " GW1" matches a resource named "gw1".
												String[] targetSplit = installTarget.split(",");
												for(int k=0;k<targetSplit.length;k++){
													String targetName = targetSplit[k].trim();
													// The first matching target adds one command for the
													// package and stops, so a package listing several
													// matching targets still yields a single command.
													if(targetName.equalsIgnoreCase("all") || targetName.equalsIgnoreCase(resName) || (clusterName != null && targetName.equalsIgnoreCase(clusterName))){
														command = tempCommand.replaceAll("@@accessLayer@@", layerName);
														newCommandList.add(command);
														break;
													}
												}
											}
											
											// Added after each successful packages response and
											// passed to the fetch call below with the rest of the
											// list.
											command = "mgmt show unused-objects --format json";
											newCommandList.add(command);
										}
									}
									else
									{
										// Every other command is run now and also kept, so the
										// rebuilt list preserves the template's order.
										newCommandList.add(command);
										this.dCon.executeCommand(cli,command,promptVal,false);
									}
								}
					            // The rebuilt list replaces the template list and is what
					            // reteriveConfigurationData receives.
					            complianceCmds = newCommandList;
								
								configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds,rID, "running", Boolean.FALSE,cli, Boolean.FALSE);
							}
						}else{
							configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds,rID, "running", Boolean.TRUE,cli, Boolean.FALSE);
							// For the two device types checked below, the same prompt resolution
							// as above reads vsys data or version data after the fetch.
							if(deviceType.equals("Paloalto") || "FortiGate".equals(deviceType))
							{
								String promptToMatch = prop.getProperty("enablePrompt");
								if(DeviceConnection.ridAndPromptMap.containsKey(rID)){
									Properties promptProps = DeviceConnection.ridAndPromptMap.get(rID);
									
									if(promptProps.containsKey("enablePrompt")){
										promptToMatch = promptProps.getProperty("enablePrompt");
									}else if(promptProps.containsKey("exactPrompt")){
										promptToMatch = promptProps.getProperty("exactPrompt");
									}
								}
								if(deviceType.equals("Paloalto"))
								{
									DeviceConnection.populatePaloaltoVsysData("CLI", cli, promptToMatch, rID);
								}
								else if("FortiGate".equals(deviceType))
								{
									DeviceConnection.populateFortiVersionData("CLI", cli, promptToMatch, rID);
								}
							}
						}
	
						this.dCon.setEnableModeStatus(cli,Boolean.TRUE);
					}
					// Validation data for this resource, when it carries completeConfigDetail,
					// updates command statuses under "Config"; this happens only in the non-vdom
					// branch.
					JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
					if(validationObj != null && validationObj.has("completeConfigDetail")){
						JSONArray completeConfigDetail = validationObj.getJSONArray("completeConfigDetail");
						DeviceConnection.updateCommandStatus(rID, completeConfigDetail, "Config");
					}
				}
				// Three outcomes: a null running config makes the result null but still continues
				// to the startup step; a first version (maxVersion 0) is stored directly with
				// result null; otherwise checkInNewVersionIfDiffExists decides and supplies the
				// result.
				if (configData == null)
				{
					reqDetails = null;
					LOGGER.info("@@FWConfigMgmt::: inside insertIfDiffExists method...didn't get running config...hence setting the return details to null and proceeding for startup config fetching...for rid::" + rID);
				}
				else if (maxVersion.equals(new Long(0)))
				{
					Timestamp timestamp = new Timestamp(System.currentTimeMillis());
					// Version 1 is stored with the current time, no diff ("-") and a count of 0.
					insertNewVersion(rID, maxVersion, changedBy, timestamp,annotation, configData, "running", "-",new Integer(0));
					if ("Cisco".equalsIgnoreCase(deviceType)|| "Firepower".equals(deviceType))
					{
						// Kept only for the types whose startup config is compared below; the
						// startup step removes it.
						runningConfigMemMap.put(configMemKey, configData);
					}
					reqDetails = null;
				}
				else
				{
					reqDetails = checkInNewVersionIfDiffExists(configData, rID,"running", changedBy, prop, Boolean.FALSE, maxVersion,threadName,annotation);
				}
				// Startup config is fetched only for the device types checked here, the second
				// only outside mode 100, and goes through the same first-version or diff path with
				// type "startup".
				if ("Cisco".equalsIgnoreCase(deviceType) || ("Firepower".equals(deviceType) && !"100".equals(prop.getProperty("mode"))))
				{
					if (isVdom)
					{
						String vdomName = (String) LaCacheManager.getInstance().getResourceName(rID);
						prop.put("vdomName", vdomName);
						complianceCmds = dcp.getVdomStartupComplianceCommands(deviceType);
						configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID,"startup", Boolean.TRUE, cli, Boolean.TRUE);
					}
					else
					{
						complianceCmds = dcp.getStartupComplianceCommands(deviceType);
						configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID,"startup", Boolean.TRUE, cli, Boolean.FALSE);
					}

					// Removed whether or not the startup fetch succeeds, so no running copy
					// outlives this call; it is null when running was not a first insert.
					String runningConfig = (String) runningConfigMemMap.remove(configMemKey);
					if (configData == null)
					{
						LOGGER.info("@@FWConfigMgmt ::: inside insertIfDiffExists method:::: got null startup config for rid ::::" + rID);
					}
					else if (maxVersion.equals(new Long(0)))
					{
						Timestamp timestamp = new Timestamp(System.currentTimeMillis());
						insertNewVersion(rID, maxVersion, changedBy, timestamp, annotation,configData, "startup", "-", new Integer(0));

						// check if the conflict exists and update conflict table if needed
						byte[] startupContents = configData.getBytes();
						byte[] runningContents = (runningConfig != null) ? runningConfig.getBytes() : null;

						HashMap conflictContents = (runningConfig != null) ? getDiff(startupContents, runningContents, deviceType) : null;
						boolean conflictExists = (runningConfig != null) && checkForDiff(conflictContents);
						if(conflictExists)
						{
							LOGGER.fine("inside conflict exists...for the very first insert ...");
							String conflictContentData = getDiffContentsOnly(conflictContents);
							// getDiffContentsOnly returns the JSON array, "<->", then the count,
							// so splitting at the last "<->" turns "[...]<->3" into "[...]" and 3.
							int realCont = conflictContentData.lastIndexOf("<->");
							String diffCount = conflictContentData.substring(realCont+3);
							String dbDiffContents = conflictContentData.substring(0, realCont);
							int tempCount = Integer.parseInt(diffCount);
							Integer diff_count = new Integer(tempCount);
							try
							{
								DataObject conflictDO = DataAccess.constructDataObject();
								Row conflictRow = new Row("StartupRunningConflict");
								conflictRow.set("RID", rID);
								conflictRow.set("STARTUP_VNO", new Long(1));
								conflictRow.set("RUNNING_VNO", new Long(1));
								conflictRow.set("CHANGED_BY", changedBy);
								conflictRow.set("ANNOTATION", annotation);
								conflictRow.set("MODIFIED_TIME", timestamp);
								conflictRow.set("DIFF_CONTENTS", dbDiffContents);
								conflictRow.set("DIFF_COUNT", diff_count);
								conflictDO.addRow(conflictRow);
								DataAccess.add(conflictDO);
							}
							catch(Exception e)
							{
								// A failed add is logged as an existing entry for this resource;
								// the fetch still counts as successful.
								LOGGER.log(Level.INFO," Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rID);
								e.printStackTrace();
							}
						}
					}
					else
					{
						// Not a first insert: the startup diff check runs, and its returned
						// details are not used.
						checkInNewVersionIfDiffExists(configData, rID, "startup",changedBy, prop, Boolean.FALSE, maxVersion,null,annotation);
					}
				}
				// Reached only without an exception: status 1 and no error string.
				updateStatus(dObj, 1, null);
			}
			else
			{
				// Details were refused (license, throttle, no device rule, change management off
				// or lookup failure), so null is returned without touching status.
				reqDetails = null;
			}
		}
		catch (Exception ee)
		{
			LOGGER.warning("@@FWConfigMgmt:::: Got exception in insertIfDiffExists method for the resource::: " + resourceName);
			ee.printStackTrace();
			updateStatus(dObj, -1, ee.getMessage());
		}
		finally
		{
			LOGGER.fine("@@FWConfigMgmt:::: Inside closing the CLI Session for ondemand config fetch.....");
			// prop is null when details were refused. Otherwise the fetch time is recorded under
			// rID plus login name and, for a vdom, also under the base resource, which then
			// replaces rID so cleanUp receives the base resource's ID.
			if(prop != null)
			{
				String dummyKey = rID.toString() + prop.getProperty("loginName");
				LOGGER.info("@@FWConfigMgmt:::: before closing session for ondemand config fetch, updating the lastFetchTimeMap for the key:::" + dummyKey);
				lastFetchTimeMap.put(dummyKey, new Long(System.currentTimeMillis()));
				if(isVdom && !rID.equals(baseRID))
				{
					dummyKey = baseRID.toString() + prop.getProperty("loginName");
					LOGGER.info("@@FWConfigMgmt:::: updating the lastFetchTimeMap for the base vdom rid...and the key is :::" + dummyKey);
					lastFetchTimeMap.put(dummyKey, new Long(System.currentTimeMillis()));
					rID = baseRID;
				}
			}
			this.dCon.cleanUp(cli, rID);
		}
		// An empty table is reported as null, the same as no difference.
		return (reqDetails!=null && reqDetails.size() > 0) ? reqDetails : null;
	}

	/**
	 * Packs what a fetch needs into a Vector: index 0 is TRUE or FALSE, and only with TRUE follow
	 * the DeviceDetails DataObject, credential Properties, vdom flag and the resource ID whose
	 * device rule was used. FALSE comes back when premium features are not licensed, when the
	 * throttle applies, when isProfBased finds no DeviceDetails row, when genConfMgmtReport is not
	 * "true", or on any exception.
	 */
	private Vector getConfigFetchDetails(String resourceName, String changedBy, Long rID, Boolean checkForLastFetch)
	{
		Vector fetchingTaskDetails = new Vector();
		try
		{
			DataObject dObj = null;
			boolean isProfileBased = false;
			
			FirewallLicenseManager.getInstance();
			if(!FirewallLicenseManager.showPremiumFeatures()){
				LOGGER.info("@@FWConfigMgmt::: inside getConfigFetchDetails method...returning null...as because of professional license..");
				fetchingTaskDetails.add(Boolean.FALSE);
				return fetchingTaskDetails;
			}
			
			// A null or zero ID is resolved from resourceName through the cache.
			if (rID == null || rID.equals(new Long(0)))
			{
				rID = (Long) LaCacheManager.getInstance().getFirewallId(resourceName);
			}
			
			String dummyKey = rID.toString() + changedBy;
			long timeNow = System.currentTimeMillis();
			if(checkForLastFetch && (lastFetchTimeMap.get(dummyKey) != null))
			{
				Long lastFetchTime = (Long)lastFetchTimeMap.get(dummyKey);
				long lastFetchinMS = lastFetchTime.longValue();
				// Throttle used only when asked: a fetch for the same resource and user within
				// 180000 ms (3 minutes) of the recorded time is refused, for example last fetch at
				// 100000 and now at 250000 gives 150000, which is below the limit.
				if( (timeNow - lastFetchinMS) < 180000 )
				{
					LOGGER.info("@@FWConfigMgmt::: As CLISession has created less than 3 mins ago, returning null....for rid::" + rID);
					fetchingTaskDetails.add(Boolean.FALSE);
					return fetchingTaskDetails;
				}
			}
			
			String ip = (String) LaCacheManager.getInstance().getResourceIp(rID);
			List vdomList = FAServerUtil.getVdomDevicesList();
			// A resource counts as a virtual domain when its IP is in the vdom device list.
			boolean isVdom = vdomList.contains(ip);
			
			Long tempRID = rID;
			// For a vdom, DeviceDetails joined to Resources is queried with criteria on this IP
			// and on rID's vdom resource list; the first RID found becomes the base ID whose
			// credentials are used, otherwise rID is kept.
			if(isVdom)
			{
				List resList = FAServerUtil.getVdomResListForRid(rID);
				
				SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
				sql.addSelectColumn(new Column("DeviceDetails","*"));
				
				Join devRuleToRes = new Join("DeviceDetails", "Resources", new String[]{"RID"},new String[]{"RESOURCEID"},2);
				sql.addJoin(devRuleToRes);
				sql.addSelectColumn(new Column("Resources", "*"));

				sql.setCriteria(new Criteria(new Column("Resources","IPADDRESS"), ip,0));
				sql.setCriteria(new Criteria(new Column("Resources","RESOURCEID"), resList.toArray(),8));
				DataObject tempDO = DataAccess.get(sql);
				if(!tempDO.isEmpty())
				{
					tempRID = (Long)tempDO.getFirstValue("DeviceDetails","RID");
				}
			}
			// isProfBased returns null when there is no DeviceDetails row, otherwise "true" or
			// "false".
			String temp = this.isProfBased(tempRID); 
			if(temp == null)
			{
				LOGGER.info("@@FWConfigMgmt::: inside getConfigFetchDetails method...returning null...as DeviceRule not configured.."+ rID);
				fetchingTaskDetails.add(Boolean.FALSE);
				return fetchingTaskDetails;
			}
			else
			{
				Boolean isProfTemp = Boolean.valueOf(temp);
				isProfileBased = isProfTemp.booleanValue();
			}
			LOGGER.fine("isprofbased val in getConfigFetchDetails method is:::" + isProfileBased);
			// Profile-based rules read credentials from the profile tables and DIPCredentials,
			// others from DeviceCredentials.
			dObj = isProfileBased ? this.getProfileDO(tempRID) : this.getDO(tempRID);
			LOGGER.fine("@@FWConfigMgmt::: inside getConfigFetchDetails method::::dataobject based on rid is:::" + dObj);
			String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
			Properties prop = this.dCon.getPropertiesFromDO(dObj, tableName);
			LOGGER.fine("@@FWConfigMgmt::: inside getConfigFetchDetails method::::properties from DO is:::" + (prop != null ? prop.keySet() : null));

			// Change management must be on in the credential properties; a missing key counts as
			// off.
			String cmEnabled = (String) prop.get("genConfMgmtReport");
			if (!"true".equals(cmEnabled))
			{
				LOGGER.info("Change Mgmt is not configured...returning null...for ddid -> "+ (Long) prop.get("DDID"));
				fetchingTaskDetails.add(Boolean.FALSE);
				return fetchingTaskDetails;
			}
			
			// Callers read indexes 1 to 4 by position, so this order must stay.
			fetchingTaskDetails.add(Boolean.TRUE);
			fetchingTaskDetails.add(dObj);
			fetchingTaskDetails.add(prop);
			fetchingTaskDetails.add(Boolean.valueOf(isVdom));
			fetchingTaskDetails.add(tempRID);
			return fetchingTaskDetails;
		}
		catch (Exception ee)
		{
			LOGGER.info("@@FWConfigMgmt::: Exception while getting FetchingTaskDetails for rid :: "+rID);
			ee.printStackTrace();
			fetchingTaskDetails.add(Boolean.FALSE);
			return fetchingTaskDetails;
		}
	}

	/**
	 * Only running configurations are parsed: a parser task is created with the cached display
	 * name, and startup configurations are ignored.
	 */
	public void initiatePolicyProcessing(Long rID, String deviceType, String configData,String configType, Long versionNo, String currentThreadName, boolean runAnomaly)
	{
		LOGGER.log(Level.FINE, " FWConfigMgmt:::Inside initiatePolicyProcessing method...deviceType --> {0},resourceID -->{1}", new Object[]{deviceType, rID});
		if ("running".equals(configType))
		{
			String displayName = FACacheManager.getInstance().getDisplayName(rID);
			this.policyParseMgr.createPolicyParserTask(displayName, rID, deviceType, configData,versionNo, currentThreadName, runAnomaly);
		}
	}

	/**
	 * Entry point for triggered fetches: it returns early in demo mode or when changedBy is in the
	 * comma-separated excludeUsers property, for example "admin,backup" skips changes by backup.
	 * Otherwise it checks fetch details with the three-minute throttle on and, when allowed, hands
	 * all of them to the CLI connection manager's fetch task.
	 */
	public void initiateConfigFetching(String deviceType, String resourceName, String changedBy, Long rID, String source)
	{
		String[] excludeUserArr = null;
		String excludeUsers = System.getProperty("excludeUsers");
		if(excludeUsers != null)
		{
			excludeUserArr = excludeUsers.split(",");
		}
		
		if("true".equals(System.getProperty("isDemo")) || (excludeUserArr != null && Arrays.asList(excludeUserArr).contains(changedBy)))
		{
			return;
		}
		
		LOGGER.log(Level.FINE, " FWConfigMgmt:::Inside initiateConfigFetching method...deviceType --> {0},resourceID -->{1} changedBy -->{2}", new Object[]{deviceType, rID, changedBy});
		Vector fetchingTaskDetails = getConfigFetchDetails(resourceName, changedBy, rID, Boolean.TRUE);
		if(fetchingTaskDetails.size() > 1)
		{
			DataObject dObj = (DataObject)fetchingTaskDetails.get(1); 
			Properties prop = (Properties)fetchingTaskDetails.get(2);
			Boolean isVdom = (Boolean)fetchingTaskDetails.get(3);
			Long baseRID = (Long)fetchingTaskDetails.get(4);
			this.cliConnMgr.createConfigFetcherTask(dObj, prop, resourceName, deviceType, changedBy, rID, isVdom, baseRID, source);
		}
		return;
	}

	/**
	 * Fetches and versions configuration for every resource behind one device rule over a single
	 * session: all resources mapped to the rule's DDID for a vdom device, otherwise just rID.
	 * Unlike insertIfDiffExists it returns nothing, uses source as the annotation and marks
	 * check-ins as syslog-based. It writes status -1 with the last error message if the setup or
	 * any resource failed, else 1.
	 */
	public void logoutSyslogConfigFetchHandling(DataObject dObj, Properties prop, String resourceName, String changedBy, Long rID, Boolean isVdom, Long baseRID, String source)
	{
		LOGGER.log(Level.FINER, " FWConfigMgmt:::Inside logoutSyslogConfigFetchHandling method...prop --> {0},resourceName -->{1} changedBy -->{2} rID -->{3} baseRID -->{4} ", new Object[]{(prop != null ? prop.keySet() : null), resourceName, changedBy, rID, baseRID});
		String dummyKey = null;
		String configMemKey = null;
		CLISession cli = null;
		boolean gotException = false;
		String errMsg = null;
		try
		{
			StringUtils sUtil = new StringUtils();
			// A zero ID is resolved from resourceName before the throttle key is built from it.
			if (rID.equals(new Long(0)))
			{
				rID = (Long) LaCacheManager.getInstance().getFirewallId(resourceName);
			}
			
			dummyKey = rID.toString() + changedBy;

			List resList = new ArrayList();
			if(isVdom)
			{
				if(!dObj.isEmpty())
				{
					// The rule's DDID keys the map of resources sharing it; the map is repopulated
					// once when that DDID is missing, and an empty DataObject leaves the list
					// empty.
					Long frid = (Long)dObj.getFirstValue("DeviceDetails", "DDID");
					resList = FAServerUtil.getResForDDID(frid);
					if(resList == null)
					{
						FAServerUtil.populateDDIDToResMap();
						resList = FAServerUtil.getResForDDID(frid);
					}
				}
			}
			else
			{
				resList.add(rID);
			}
			
			long timeNow = System.currentTimeMillis();
			
			// The type looked up here only steers session setup; inside the loop it is re-read
			// from prop.
			String deviceType = DeviceConnection.getInstance().getDeviceType(rID);
			String mode = null;
			if(prop.containsKey("mode"))
			{
				mode = prop.getProperty("mode");
			}
			// mode is null when prop has no mode key, which opens a session like any mode other
			// than 100.
			if(!"100".equals(mode))
			{
				if("Check Point".equals(deviceType))
				{
					Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
					if(apiProps.containsKey("webServerPath"))
		            {
						prop.setProperty("hostName", apiProps.getProperty("webServerPath"));
		            }
		            if(apiProps.containsKey("domain"))
		            {
		            	prop.setProperty("domain", apiProps.getProperty("domain"));
		            }
		            if(apiProps.containsKey("keyname"))
					{
		            	prop.setProperty("mgmtUserName", apiProps.getProperty("keyname"));
		            }
		            if(apiProps.containsKey("value"))
		            {
		            	prop.setProperty("mgmtPassword", apiProps.getProperty("value"));
		            }
		            if(apiProps.containsKey("userName"))
		            {
		            	prop.setProperty("loginName", apiProps.getProperty("userName"));
		            }
		            if(apiProps.containsKey("password"))
		            {
		            	prop.setProperty("password", apiProps.getProperty("password"));
		            }
				}
				if(DeviceConnection.isNewCLIHandReq)
				{
					FwaCLIHandler.getInstance();
					FwaCLIHandler.setPromptValues(prop, rID);
					cli = FwaCLIHandler.getInstance().getSession(prop);
				}
				else
				{
					cli = this.dCon.createSession(prop);
				}
			}
			
			boolean isFortigate = false;
			String globalConfig = null;
			String protocol = prop.getProperty("protocol");
			String ipaddress = (String)prop.get("hostName");
			// For a vdom device of the type checked here over SSH, the global section is fetched
			// once before the loop with vdomGlobalConfig set to "true" and reset to "false" on
			// success; protocol must be present in prop here.
			if("FortiGate".equals(deviceType) && isVdom){
				isFortigate = true;
				if(protocol.equals("SSH")){
					List complianceCmds = dcp.getVdomGlobalConfigRunningComplianceCommands(deviceType);
					prop.setProperty("vdomGlobalConfig", "true");
					String retConfig = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli, Boolean.TRUE);
					
					if(retConfig != null){
						this.dCon.setEnableModeStatus(cli,Boolean.TRUE);
						// The global part runs from "config global" up to the last "edit root", or
						// to the end when that comes earlier; for example "hdr\nconfig
						// global\nx\nedit root\ny" gives "config global\nx\n". A match at position
						// 0 is not taken.
						int startIndex = retConfig.indexOf("config global");
						if(startIndex > 0){
							int endIndex = retConfig.lastIndexOf("edit root");
							if(endIndex > startIndex){
								globalConfig = retConfig.substring(startIndex, endIndex);
							}else{
								globalConfig = retConfig.substring(startIndex);
							}
						}
						prop.setProperty("vdomGlobalConfig", "false");
					}else{
						LOGGER.fine("in fortigate vdom device rule--------retConfig value is null");
					}
				}
			}
			
			// Each resource has its own try, so a failure records an error and moves on; a null
			// running or startup config breaks out of the loop for all remaining resources.
			Iterator it = resList.iterator();
			String paloaltoVdomConfig = null;
			while(it.hasNext())
			{
				Long rid = (Long)it.next();
				try
				{
					String resID = rid.toString();
					configMemKey = resID + changedBy;
	
					String configData = null;
					List complianceCmds = null;
					DiffUtil diff = new DiffUtil();
	
					// The device type comes from prop here, replacing the value looked up by
					// resource ID.
					deviceType = prop.getProperty("deviceType");
	
					Long maxVersion = getMaxConfigVersion(rid, "running");
					if (isVdom)
					{
						String vdomName = (String) LaCacheManager.getInstance().getResourceName(rid);
						prop.put("vdomName", vdomName);
						complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
						// For the device type checked here, the config fetched for the first
						// resource is reused for the others and trimmed per vsys, so the device is
						// queried only once.
						if("Paloalto".equalsIgnoreCase(deviceType) && paloaltoVdomConfig != null)
						{
							configData = paloaltoVdomConfig;
						}
						else if("100".equals(mode) && "Paloalto".equalsIgnoreCase(deviceType))
						{
							configData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(baseRID);
						}
						else
						{
							// Resources after the first inherit the prompt entry stored for rID,
							// so their commands match the same prompts.
							if(DeviceConnection.ridAndPromptMap.containsKey(rID) && !DeviceConnection.ridAndPromptMap.containsKey(rid)){
								DeviceConnection.ridAndPromptMap.put(rid, DeviceConnection.ridAndPromptMap.get(rID));
							}
							configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rid, "running", Boolean.TRUE, cli, Boolean.TRUE);
							this.dCon.setEnableModeStatus(cli,Boolean.TRUE);
						}
						
						if("Paloalto".equalsIgnoreCase(deviceType) && configData != null)
						{
							if(paloaltoVdomConfig == null)
							{
								paloaltoVdomConfig = configData;
							}
							// The vdom name for this IP is normalised as in insertIfDiffExists: no
							// "vsys" gives "vsys1", and "-vsys" keeps the part after the last
							// hyphen.
							String vdname = this.dCon.getVdomName(ipaddress, vdomName);
							if(!vdname.contains("vsys"))
							{
								vdname = "vsys1";
							}
							else if(vdname.contains("-vsys"))
							{
								vdname = StringUtils.substringAfterLast(vdname, "-");
							}
							configData = DeviceConnection.removePaloaltoUnwantedVsysData(configData, vdname);
						}
						if(isFortigate){
							
							String promptToMatch = prop.getProperty("enablePrompt");
							if(DeviceConnection.ridAndPromptMap.containsKey(rID)){
								Properties promptProps = DeviceConnection.ridAndPromptMap.get(rID);
								
								if(promptProps.containsKey("enablePrompt")){
									promptToMatch = promptProps.getProperty("enablePrompt");
								}else if(promptProps.containsKey("exactPrompt")){
									promptToMatch = promptProps.getProperty("exactPrompt");
								}
							}
							DeviceConnection.populateFortiVersionData("CLI", cli, promptToMatch, rID);
							// The global section is prefixed to each vdom config, and the vdom
							// name is recorded for policy processing, with the base device's own
							// name recorded as "root".
							if(globalConfig != null && configData != null){
								configData = globalConfig + "\n" + configData;
								String vdname = this.dCon.getVdomName(ipaddress, vdomName);
								String baseDeviceName = this.dCon.getBaseDeviceResName(ipaddress, vdomName);
								vdname = vdname.equals(baseDeviceName)? "root" : vdname;	
								PolicyProcessorUtilityClass.setRidToVdomNameMap(rid, vdname);
							}
						}
					}
					else
					{
						// Mode 100 reads from the vendor utilities as in insertIfDiffExists; a
						// type not listed leaves configData null, which ends the loop.
						if("100".equals(mode)){
							if("Check Point".equals(deviceType)){
								configData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rid,true);
							}else if("Sophos XG".equals(deviceType)){
								if(DeviceConnection.isTestingSetup){
									configData = SophosXGRuleMgmtUtil.getSophosXGConfigData_dummy(rid);	
								}else{
									configData = SophosXGRuleMgmtUtil.getSophosXGConfigData(rid);
								}
							}else if("Sophos".equals(deviceType)){
								configData = SophosRuleMgmtUtil.getSophosUTMConfigData(rid);
							}
							else if("Paloalto".equals(deviceType)){
								configData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rid);
								DeviceConnection.populatePaloaltoVsysData("API", null, null, rID);
							}
							else if("SonicWall".equals(deviceType)){
								configData = SonicwallRuleMgmtUtil.getSonicallConfigData(rid);
							}
							else if("FortiGate".equals(deviceType)){
								configData = FortigateRuleMgmtUtil.getConfigData(rid);
								DeviceConnection.getInstance();
								DeviceConnection.populateFortiVersionData("API", null, null, rID);
							}
							else if("Firepower".equals(deviceType))
							{
								configData = CiscoFirepowerRuleMgmtUtil.getConfigData(rid);
							}
						}else{
							complianceCmds = dcp.getRunningComplianceCommands(deviceType);
							// Same placeholder substitution as the on-demand path, but commands
							// are only rewritten here, not run, and no access-layer expansion is
							// done.
							if("Check Point".equals(deviceType)){
								StringUtils sU = new StringUtils();
								Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
								
								String domain = apiProps.getProperty("domain");
					            String mgmtUserName = apiProps.getProperty("keyname");
					            String mgmtPassword = apiProps.getProperty("value");
							
								List newComplianceCmds = new ArrayList();
								for (int i = 0; i < complianceCmds.size(); i++){
									String command = (String)complianceCmds.get(i);
									if(command.contains("@@user@@"))
									{
										command = command.replaceAll("@@user@@", Matcher.quoteReplacement(mgmtUserName));
										command = command.replaceAll("@@password@@", Matcher.quoteReplacement(mgmtPassword));
										if(domain!= null && !"-".equals(domain) && !"".equals(domain)){
											command = command.replaceAll("@@domain@@", domain);
										}else{
											command = StringUtils.substringBefore(command, " domain ");
										}
									}
									newComplianceCmds.add(command);
								}
								complianceCmds = newComplianceCmds;
							}
							
							configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rid, "running", Boolean.TRUE, cli,Boolean.FALSE);
							if("Paloalto".equals(deviceType) || "FortiGate".equals(deviceType)){
								String promptToMatch = prop.getProperty("enablePrompt");
								if(DeviceConnection.ridAndPromptMap.containsKey(rID)){
									Properties promptProps = DeviceConnection.ridAndPromptMap.get(rID);
									
									if(promptProps.containsKey("enablePrompt")){
										promptToMatch = promptProps.getProperty("enablePrompt");
									}else if(promptProps.containsKey("exactPrompt")){
										promptToMatch = promptProps.getProperty("exactPrompt");
									}
								}
								
								if("Paloalto".equals(deviceType)){
									DeviceConnection.populatePaloaltoVsysData("CLI", cli, promptToMatch, rID);
								}else if("FortiGate".equals(deviceType)){
									DeviceConnection.populateFortiVersionData("CLI", cli, promptToMatch, rID);
								}
							}
							this.dCon.setEnableModeStatus(cli,Boolean.TRUE);
						}
					}
					// break leaves the resource loop entirely: later resources are skipped and no
					// error is recorded.
					if (configData == null)
					{
						break;
					}
					else if (maxVersion.equals(new Long(0)))
					{
						Timestamp timestamp = new Timestamp(timeNow);
						// The first running version is stored with the loop's start time and
						// source as the annotation.
						insertNewVersion(rid, maxVersion, changedBy, timestamp,source, configData, "running", "-",new Integer(0));
						if ("Cisco".equalsIgnoreCase(deviceType)|| "Firepower".equals(deviceType))
						{
							runningConfigMemMap.put(configMemKey, configData);
						}
					}
					else
					{
						checkInNewVersionIfDiffExists(configData, rid, "running",changedBy, prop, Boolean.TRUE, maxVersion,null,source);
					}
					// Startup handling here applies to both types regardless of mode.
					if ("Cisco".equalsIgnoreCase(deviceType)|| "Firepower".equals(deviceType))
					{
						if (isVdom)
						{
							String vdomName = (String) LaCacheManager.getInstance().getResourceName(rid);
							prop.put("vdomName", vdomName);
							complianceCmds = dcp.getVdomStartupComplianceCommands(deviceType);
							configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rid,"startup", Boolean.TRUE, cli, Boolean.TRUE);
						}
						else
						{
							complianceCmds = dcp.getStartupComplianceCommands(deviceType);
							configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rid,"startup", Boolean.TRUE, cli, Boolean.FALSE);
						}
						if(configData == null)
						{
							break;
						}
	
						String runningConfig = (String) runningConfigMemMap.remove(configMemKey);
						if (maxVersion.equals(new Long(0)))
						{
							Timestamp timestamp = new Timestamp(timeNow);
							insertNewVersion(rid, maxVersion, changedBy,timestamp, source, configData,"startup", "-", new Integer(0));
	
							// check if the conflict exists and update conflict table if needed
							byte[] startupContents = configData.getBytes();
							// runningConfig is expected to hold the copy stored above, since that
							// step ran under the same maxVersion 0 and device type conditions with
							// the same key.
							byte[] runningContents = runningConfig.getBytes();
	
							HashMap conflictContents = getDiff(startupContents, runningContents, deviceType);
							boolean conflictExists = checkForDiff(conflictContents);
							if(conflictExists)
							{
								LOGGER.fine("inside conflict exists...for the very first insert which has came through logout syslog...");
								String conflictContentData = getDiffContentsOnly(conflictContents);
								int realCont = conflictContentData.lastIndexOf("<->");
								String diffCount = conflictContentData.substring(realCont+3);
								String dbDiffContents = conflictContentData.substring(0, realCont);
								int tempCount = Integer.parseInt(diffCount);
								Integer diff_count = new Integer(tempCount);
								try
								{
									DataObject conflictDO = DataAccess.constructDataObject();
									Row conflictRow = new Row("StartupRunningConflict");
									conflictRow.set("RID", rid);
									conflictRow.set("STARTUP_VNO", new Long(1));
									conflictRow.set("RUNNING_VNO", new Long(1));
									conflictRow.set("CHANGED_BY", changedBy);
									conflictRow.set("ANNOTATION", source);
									conflictRow.set("MODIFIED_TIME", timestamp);
									conflictRow.set("DIFF_CONTENTS", dbDiffContents);
									conflictRow.set("DIFF_COUNT", diff_count);
									conflictDO.addRow(conflictRow);
									DataAccess.add(conflictDO);
								}
								catch(Exception e)
								{
									LOGGER.log(Level.INFO," Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rid);
									e.printStackTrace();
								}
							}
						}
						else
						{
							checkInNewVersionIfDiffExists(configData, rid, "startup", changedBy, prop, Boolean.TRUE, maxVersion,null,source);
						}
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					errMsg = ex.getMessage();
					// The loop's resource ID is appended, for example "timeout for rid::1203";
					// only the last failure's message reaches updateStatus.
					errMsg = errMsg +" for rid::"+rid.toString();
					gotException = true;
				}
				// Runs after each resource, success or not, and always uses rID rather than the
				// loop's rid.
				JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
				if(validationObj != null && validationObj.has("completeConfigDetail")){
					JSONArray completeConfigDetail = validationObj.getJSONArray("completeConfigDetail");
					DeviceConnection.updateCommandStatus(rID, completeConfigDetail, "Config");
				}
			}
		}
		catch (Exception ee)
		{
			LOGGER.warning("@@FWConfigMgmt:::: Got exception in logoutSyslogConfigFetchHandling method for the resource::: " + resourceName);
			ee.printStackTrace();
			gotException = true;
			errMsg = ee.getMessage();
		}
		finally
		{
			// dummyKey is rID plus changedBy here, matching the throttle key read by
			// getConfigFetchDetails; insertIfDiffExists writes rID plus login name instead.
			LOGGER.info("@@FWConfigMgmt:::: Inside closing the CLI Session (Logout Syslog)...before that updating the lastFetchTimeMap for the key:::" + dummyKey);
			lastFetchTimeMap.put(dummyKey, new Long(System.currentTimeMillis()));
			this.dCon.cleanUp(cli, rID);
			if (gotException)
			{
				updateStatus(dObj, -1, errMsg);
			}
			else
			{
				updateStatus(dObj, 1, null);
			}
		}
	}

	/**
	 * Lets other classes stamp the current time for a key; when the key is resource ID plus user,
	 * the throttle in getConfigFetchDetails then holds off fetches for three minutes.
	 */
	public static void updateConfigFetcherMap(String dummyKey)
	{
		LOGGER.info(" FWConfigMgmt::::: updating lastFetchTimeMap for the key::: "+ dummyKey + " with value -> "+ System.currentTimeMillis());
		lastFetchTimeMap.put(dummyKey, new Long(System.currentTimeMillis()));
	}

	/**
	 * Writes ERRORSTRING, STATUS and LAST_UPDATED_ON to the first DeviceDetails row of doo and
	 * saves it; only DataAccessException is caught and printed, so other failures reach the
	 * caller.
	 */
	private void updateStatus(DataObject doo, int status, String errorMsg)
	{
		try
		{
			Row fri = doo.getFirstRow("DeviceDetails");
			fri.set("ERRORSTRING", errorMsg);
			fri.set("STATUS", new Integer(status));
			fri.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
			doo.updateRow(fri);
			DataAccess.update(doo);
		}
		catch (DataAccessException dExp)
		{
			dExp.printStackTrace();
		}
	}
	
	/**
	 * Loads a resource's DeviceDetails row with its DeviceCredentials and DDNotifications rows
	 * (joined on DDID) and its Resources row (RID to RESOURCEID), all with join type 1.
	 */
	public DataObject getDO(Long resourceId) throws Exception
	{
		SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
		sql.addSelectColumn(new Column("DeviceDetails","*"));

		String[] jCols1 = new String[] { "DDID" };
		Join j1 = new Join("DeviceDetails", "DeviceCredentials", jCols1, jCols1,1);
		sql.addJoin(j1);
		sql.addSelectColumn(new Column("DeviceCredentials", "*"));
		
		Join j2 = new Join("DeviceDetails", "DDNotifications", jCols1, jCols1, 1);
		sql.addJoin(j2);
		sql.addSelectColumn(new Column("DDNotifications", "*"));

		Join j3 = new Join("DeviceDetails", "Resources",new String[] { "RID" },new String[] { "RESOURCEID" }, 1);
		sql.addJoin(j3);
		sql.addSelectColumn(new Column("Resources", "*"));

		sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), resourceId,0));
		return DataAccess.get(sql);
	}

	/**
	 * Profile variant: from DeviceInfoProfiles it reaches DIPCredentials, the profile-to-resource
	 * mapping, DeviceDetails and Resources with join type 2, then adds DeviceCredentials and
	 * DDNotifications with join type 1, filtered to one resource ID.
	 */
	public DataObject getProfileDO(Long resourceId) throws Exception
	{
		SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
		sql.addSelectColumn(new Column("DeviceInfoProfiles","*"));
		
		String[] joinColumn = new String[]{"DIPID"};
		Join dipTodipCred = new Join("DeviceInfoProfiles","DIPCredentials",joinColumn,joinColumn,2);
		sql.addJoin(dipTodipCred);
		sql.addSelectColumn(new Column("DIPCredentials","*"));
		
		String[] j1Cols = new String[] { "DIPID" };
		Join j1 = new Join("DeviceInfoProfiles", "DIPToResourcesMapping", j1Cols, j1Cols, 2);
		sql.addJoin(j1);
		sql.addSelectColumn(new Column("DIPToResourcesMapping","*"));

		String[] j2Cols = new String[] { "DDID" };
		Join j2 = new Join("DIPToResourcesMapping", "DeviceDetails", j2Cols, j2Cols, 2);
		sql.addJoin(j2);
		sql.addSelectColumn(new Column("DeviceDetails", "*"));
		
		Join j3 = new Join("DIPToResourcesMapping", "Resources", new String[] { "RID" },new String[] { "RESOURCEID" }, 2);
		sql.addJoin(j3);
		sql.addSelectColumn(new Column("Resources", "*"));
		
		Join j4 = new Join("DeviceDetails", "DeviceCredentials", j2Cols, j2Cols, 1);
		sql.addJoin(j4);
		sql.addSelectColumn(new Column("DeviceCredentials", "*"));

		Join j5 = new Join("DeviceDetails", "DDNotifications", j2Cols, j2Cols, 1);
		sql.addJoin(j5);
		sql.addSelectColumn(new Column("DDNotifications", "*"));
				
		sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), resourceId,0));
		return DataAccess.get(sql);
	}

	/**
	 * Reads VERSION_NO from the LatestConfig row for the resource and config type; running and
	 * startup are counted separately, and 0 means no row or a failed query, which callers treat as
	 * nothing stored yet.
	 */
	public Long getMaxConfigVersion(Long rID, String configType)
	{
		try
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("LatestConfig"));
			sql.addSelectColumn(new Column("LatestConfig", "*"));
			Criteria crit = new Criteria(new Column("LatestConfig","RID"), rID, 0);
			crit = crit.and(new Criteria(new Column("LatestConfig","CONFIG_TYPE"), configType,0));
			sql.setCriteria(crit);

			DataObject rDobj = DataAccess.get(sql);
			if (rDobj.isEmpty())
			{
				return new Long(0);
			}
			// A null VERSION_NO would fail the unboxing and be reported as 0 by the catch.
			long versionNo = (Long) rDobj.getFirstValue("LatestConfig","VERSION_NO");
			Long maxVersionNo = new Long(versionNo);
			return maxVersionNo;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return new Long(0);
		}
	}

	/**
	 * Returns the ISPROFILEBASED flag of the resource's DeviceDetails row as "true" or "false", or
	 * null with no row or on failure; getConfigFetchDetails treats null as no device rule
	 * configured.
	 */
	public String isProfBased(Long rID)
	{
		try
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
			sql.addSelectColumn(new Column("DeviceDetails", "*"));
			Criteria crit = new Criteria(new Column("DeviceDetails","RID"), rID, 0);
			sql.setCriteria(crit);

			DataObject dObj = DataAccess.get(sql);
			String isProfileBased = null;
			if (!dObj.isEmpty())
			{
				isProfileBased = ((Boolean) dObj.getFirstValue("DeviceDetails","ISPROFILEBASED")).toString();
			}
			return isProfileBased;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Selects the ConfigVersions row matching version, type and resource; null only on exception,
	 * an empty DataObject when nothing matches.
	 */
	public DataObject getLatestConfigFromDB(Long maxVersion, String configType, Long rID)
	{
		try
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ConfigVersions"));
			sql.addSelectColumn(new Column("ConfigVersions", "*"));
			Criteria crit = new Criteria(new Column("ConfigVersions","VERSION_NO"), maxVersion, 0);
			crit = crit.and(new Criteria(new Column("ConfigVersions","CONFIG_TYPE"), configType,0));
			crit = crit.and(new Criteria(new Column("ConfigVersions","RID"), rID, 0));
			
			sql.setCriteria(crit);
			
			return DataAccess.get(sql);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Runs DiffUtil on the two byte arrays and puts its four index-aligned vectors (per-line diff
	 * codes and line text for each side) and the raw bytes into one map under firstDiff,
	 * secondDiff, firstFile, secondFile, firstFileBytes and secondFileBytes. The raw bytes serve
	 * the certificate checks; the map is then filtered so ignored lines carry code "0".
	 */
	public HashMap getDiff(byte[] fileContents1, byte[] fileContents2, String deviceType)
	{
		DiffUtil diffUtil = new DiffUtil();
		diffUtil.diff(fileContents1, fileContents2);
		HashMap diffDetails = new HashMap();
		Vector firstDiff = null;
		Vector secondDiff = null;
		Vector firstFile = null;
		Vector secondFile = null;

		firstDiff = diffUtil.getFirstDiff();
		diffDetails.put("firstDiff", firstDiff);
		secondDiff = diffUtil.getSecondDiff();
		diffDetails.put("secondDiff", secondDiff);
		firstFile = diffUtil.getFirstFile();
		diffDetails.put("firstFile", firstFile);
		secondFile = diffUtil.getSecondFile();
		diffDetails.put("secondFile", secondFile);
		diffDetails.put("firstFileBytes", fileContents1);
		diffDetails.put("secondFileBytes", fileContents2);
		diffDetails = getDiffWithDiscardedComments(diffDetails, deviceType);
		return diffDetails;
	}

	/**
	 * Resets to "0" the codes of changed lines that should not count: certificate blocks for some
	 * device types, and lines where both sides match an enabled exclusion rule for this device
	 * type, one side matches and the other is blank, or both are blank. A null device type leaves
	 * the diff untouched; an exception is logged and the map returned as far as it got.
	 */
	private HashMap getDiffWithDiscardedComments(HashMap diffDetails,String deviceType)
	{
		try
		{
			if (deviceType != null)
			{
				DataObject excludeCriteriaDO = getExcludeCriteriaDO(deviceType);
				if (deviceType.contains("Cisco") || "Firepower".equals(deviceType))
				{
					updateCertificateDiff(diffDetails, deviceType, null, null);
				}
				if (deviceType.contains("FortiGate"))
				{
					updateCertificateDiff(diffDetails, deviceType,"BEGIN CERTIFICATE", "END CERTIFICATE");
					updateCertificateDiff(diffDetails, deviceType,"set private-key","set certificate");
				}
				Vector firstFile = (Vector) diffDetails.get("firstFile");
				Vector firstDiff = (Vector) diffDetails.get("firstDiff");
				Vector secondFile = (Vector) diffDetails.get("secondFile");
				Vector secondDiff = (Vector) diffDetails.get("secondDiff");

				String criteriaRegex = null;

				String firstContent = null;
				String secondContent = null;

				boolean isFirstContentEmpty = false;
				boolean isSecondContentEmpty = false;
				boolean isFirstContainsCriteria = false;
				boolean isSecondContainsCriteria = false;

				List modifyIndexList = new ArrayList();
				HashMap infoMap = new HashMap();
				Row criteriaRow = null;
				String diffValue = null;

				// Indexes are collected first and overwritten afterwards; replacing by remove then
				// add at the same index keeps every vector's length and alignment.
				for (int i = 0; i < firstDiff.size(); i++)
				{
					diffValue = (String) firstDiff.get(i);
					if (!diffValue.equals("0"))
					{
						firstContent = (String) firstFile.get(i);
						secondContent = (String) secondFile.get(i);

						// Blank means null or whitespace only.
						isFirstContentEmpty = (firstContent == null || firstContent.trim().length() == 0) ? true: false;
						isSecondContentEmpty = (secondContent == null || secondContent.trim().length() == 0) ? true: false;

						isFirstContainsCriteria = containsExclusionCriteria(firstContent, excludeCriteriaDO);
						isSecondContainsCriteria = containsExclusionCriteria(secondContent, excludeCriteriaDO);

						// For example, a rule matching lines that start with "!" clears a change
						// from "! note A" to "! note B", while a match on one side against real
						// content on the other stays a change.
						if ((isFirstContainsCriteria && isSecondContainsCriteria)|| (isFirstContainsCriteria && isSecondContentEmpty)|| (isFirstContentEmpty && isSecondContainsCriteria)|| (isFirstContentEmpty && isSecondContentEmpty)) 
						{
							modifyIndexList.add(new Integer(i));
						}
					}
				}

				int index = -1;
				for (Iterator itr = modifyIndexList.iterator(); itr.hasNext();)
				{
					index = ((Integer) itr.next()).intValue();
					// Both sides are reset together, so checkForDiff sees ("0","0") at this index.
					firstDiff.remove(index);
					secondDiff.remove(index);

					firstDiff.add(index, "0");
					secondDiff.add(index, "0");
				}
				diffDetails.put("firstDiff", firstDiff);
				diffDetails.put("secondDiff", secondDiff);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.SEVERE, "Exception while discard the comments.", e);
		}
		return diffDetails;
	}

	/**
	 * Loads enabled exclusion rules (ENABLE 1) mapped to this vendor type with their criteria
	 * rows, sorted by CRIT_ID and then SEQUENCE for evaluateCriteriaOp.
	 */
	private DataObject getExcludeCriteriaDO(String deviceType) throws Exception
	{
		SelectQuery sql = new SelectQueryImpl(new Table("ExcludeRuleCriteria"));

		String[] critIDCol = new String[] { "CRIT_ID" };
		Join exdRuleCrit2DevType = new Join("ExcludeRuleCriteria","DevTypeToExdCritMap", critIDCol, critIDCol, 2);

		Join devTypeToExdRule = new Join("DevTypeToExdCritMap", "ExcludeRule",critIDCol, critIDCol, 2);

		sql.addJoin(exdRuleCrit2DevType);
		sql.addJoin(devTypeToExdRule);

		sql.addSelectColumn(new Column("ExcludeRuleCriteria", "*"));
		sql.addSelectColumn(new Column("DevTypeToExdCritMap", "*"));
		sql.addSelectColumn(new Column("ExcludeRule", "*"));

		Criteria crt = new Criteria(new Column("DevTypeToExdCritMap", "VENDOR_TYPE"), deviceType, 0);
		crt = crt.and(new Criteria(new Column("ExcludeRule", "ENABLE"),Integer.valueOf(1), 0));

		sql.setCriteria(crt);
		sql.addSortColumn(new SortColumn("ExcludeRuleCriteria", "CRIT_ID", true));
		sql.addSortColumn(new SortColumn("ExcludeRuleCriteria", "SEQUENCE", true));

		return DataAccess.get(sql);
	}

	/**
	 * Returns true as soon as any rule's criteria hold for the trimmed line; null or blank lines
	 * never match, so the caller handles them as blank instead.
	 */
	private boolean containsExclusionCriteria(String content,DataObject excludeCriteriaDO) throws Exception
	{
		boolean containsCriteria = false;
		Iterator ruleCriteriaItr = null;

		boolean isEmpty = (content == null || content.trim().length() == 0) ? true : false;
		if (isEmpty)
		{
			return false;
		}

		content = content.trim();

		// Each enabled rule is tried with only its own criteria rows; the first rule that holds
		// decides.
		Iterator ruleItr = excludeCriteriaDO.getRows("ExcludeRule");
		Row ruleRow = null;
		while (ruleItr.hasNext())
		{
			ruleRow = (Row) ruleItr.next();
			ruleCriteriaItr = excludeCriteriaDO.getRows("ExcludeRuleCriteria",ruleRow);

			containsCriteria = validateExcludeCriteria(ruleCriteriaItr, content);

			if (containsCriteria)
			{
				return containsCriteria;
			}
		}
		return containsCriteria;
	}

	/**
	 * Each criteria row is a regex searched anywhere in the line (find, not a full match). One row
	 * returns its result directly, several rows are combined by evaluateCriteriaOp with their
	 * OPERATOR values, and no rows give false.
	 */
	private boolean validateExcludeCriteria(Iterator ruleCriteriaItr,String content) throws Exception
	{
		boolean match = false;

		Row ruleCritRow = null;
		String op = null;
		int condition = 10;
		String pattern = null;
		ArrayList operatorList = new ArrayList();
		ArrayList conResultList = new ArrayList();

		while (ruleCriteriaItr.hasNext())
		{
			ruleCritRow = (Row) ruleCriteriaItr.next();
			op = (String) ruleCritRow.get("OPERATOR");
			condition = (Integer) ruleCritRow.get("CRIT_CONDITION");
			pattern = (String) ruleCritRow.get("CRITERIA");

			// condition 20 anchors the pattern at the start of the line
			if(condition == 20)
			{
				pattern = "^\\s*" + pattern.trim();
			}

			// An invalid pattern throws here; getDiffWithDiscardedComments catches it, so none of
			// its collected resets are applied.
			Pattern p = Pattern.compile(pattern.trim());
			Matcher m = p.matcher(content);
			match = m.find();
			FwConfigMgmt.LOGGER.fine("pattern : " + pattern.trim() + " content : "+ content + " match  result : " + match);
			operatorList.add(op);
			conResultList.add(Boolean.valueOf(match));
		}

		boolean containsCriteria = conResultList.size() > 1 ? evaluateCriteriaOp(operatorList, conResultList): match;
		return containsCriteria;
	}

	/**
	 * Folds results left to right starting from false: "NA" sets the running value, "and" and "or"
	 * combine with it, and other operators leave it as is. For example, operators NA, and, or with
	 * results true, false, true give true, false, then true; a leading "and" always gives false at
	 * that step.
	 */
	private boolean evaluateCriteriaOp(ArrayList operatorList,ArrayList conResultList) throws Exception
	{
		LOGGER.fine("Inside evaluateCriteriaOp....Operator List : " + operatorList + " Result List : " + conResultList);

		int conCount = conResultList.size();
		boolean resultSoFar = false;
		String currOp = null;
		boolean currResult = false;

		// we are sorting criteria based on sequence in db query while
		// retriveing exclude criteria list
		for (int i = 0; i < conCount; i++)
		{
			currOp = (String) operatorList.get(i);
			currResult = ((Boolean) (conResultList.get(i))).booleanValue();
			if (currOp.equals("and"))
			{
				resultSoFar = resultSoFar && currResult;
			}
			else if (currOp.equals("or"))
			{
				resultSoFar = resultSoFar || currResult;
			}
			else if (currOp.equals("NA"))
			{
				resultSoFar = currResult;
			}
		}
		return resultSoFar;
	}

	/**
	 * Clears diffs inside a certificate written on one side as a single line and on the other as a
	 * multi-line block between matchString and endString. Both files must contain matchString, and
	 * one must match the single-line pattern while the other holds the block, or nothing changes.
	 * For the types matching the first test, the passed markers are replaced by "pki certificate "
	 * and "quit".
	 */
	private void updateCertificateDiff(HashMap diffDetails,String deviceType,String matchString, String endString) throws Exception
	{

		if (deviceType.contains("Cisco") || "Firepower".equals(deviceType))
		{
			matchString = "pki certificate ";
			endString = "quit";
		}
		// With DOTALL ".*" spans lines, so the test succeeds when "certificate " appears anywhere
		// and "cer" appears anywhere after it.
		String singleLineRegEx = "\\s*certificate .*cer";

		String firstFileString = new String((byte[]) diffDetails.get("firstFileBytes"));
		String secondFileString = new String((byte[]) diffDetails.get("secondFileBytes"));

		if (!(firstFileString.contains(matchString) && secondFileString.contains(matchString)))
		{
			return;
		}
		LOGGER.log(Level.FINE, "Both the files contains the match string '" + matchString + "'.");
		Pattern patternSLRX = Pattern.compile(singleLineRegEx, Pattern.MULTILINE | Pattern.DOTALL);

		Vector firstFile = (Vector) diffDetails.get("firstFile");
		Vector secondFile = (Vector) diffDetails.get("secondFile");

		boolean isFirstContainsSLRX = patternSLRX.matcher(firstFileString).find();
		boolean isSecondContainsSLRX = patternSLRX.matcher(secondFileString).find();

		boolean isFirstContainsMLRX = containsMLRX(firstFile, matchString,endString, deviceType);
		boolean isSecondContainsMLRX = containsMLRX(secondFile, matchString,endString, deviceType);
		if (!((isFirstContainsSLRX && isSecondContainsMLRX) || (isFirstContainsMLRX && isSecondContainsSLRX)))
		{
			return;
		}

		LOGGER.log(Level.FINE, "Entered into the Certificate elemination block.");
		Vector firstDiff = (Vector) diffDetails.get("firstDiff");
		Vector secondDiff = (Vector) diffDetails.get("secondDiff");

		HashMap certificateInfo = null;
		int multiLineStartIndex = -1;
		int multiLineEndIndex = -1;
		int fromIndex = 0;
		boolean isMultiLineStarted = false;

		HashMap infoMap = new HashMap();
		infoMap.put("IS_FIRST_CONTAINS_MLRX", (isFirstContainsMLRX));
		infoMap.put("FROM_INDEX", new Integer(fromIndex));
		infoMap.put("MATCH_STRING", matchString);
		infoMap.put("END_STRING", endString);

		// Each pass asks for the next block from fromIndex and, if one was found, sets every index
		// from its start to the returned end to "0" on both sides. The next search starts at that
		// end; when no end is found it is -1, the following pass gets secondFile.size() back and
		// the loop stops.
		while (fromIndex < secondDiff.size())
		{
			certificateInfo = getCertificatePositionDetails(diffDetails,infoMap,deviceType);
			LOGGER.log(Level.FINEST, "Certificate Info is "+ certificateInfo + " for index=" + fromIndex);

			multiLineStartIndex = ((Integer) certificateInfo.get("MULTILINE_START_INDEX")).intValue();
			multiLineEndIndex = ((Integer) certificateInfo.get("MULTILINE_END_INDEX")).intValue();
			isMultiLineStarted = ((Boolean) certificateInfo.get("IS_MULTILINE_STARTED")).booleanValue();

			int searchEndIndex = ((Integer) certificateInfo.get("SEACH_END_INDEX")).intValue();
			if (isMultiLineStarted && multiLineEndIndex >= multiLineStartIndex)
			{
				for (int index = multiLineStartIndex; index <= searchEndIndex; index++)
				{
					firstDiff.remove(index);
					secondDiff.remove(index);

					firstDiff.add(index, "0");
					secondDiff.add(index, "0");
				}

				diffDetails.put("firstDiff", firstDiff);
				diffDetails.put("secondDiff", secondDiff);
				LOGGER.log(Level.FINEST, "Multiline sentence diff successfully updated for the index="+ fromIndex);
			}
			fromIndex = searchEndIndex;
			infoMap.put("FROM_INDEX", new Integer(fromIndex));
		}
	}
	
	
	/**
	 * Scans from FROM_INDEX for the first line where matchString is on both sides, or on one side
	 * against a blank line; from there it follows the side holding the multi-line block to a line
	 * containing endString whose next line lacks "certificate". Start and end are -1 when not
	 * found, and SEACH_END_INDEX is the end or -1; a FROM_INDEX of -1 returns secondFile.size()
	 * there so the caller's loop ends.
	 */
	private HashMap getCertificatePositionDetails(HashMap diffDetails,HashMap infoMap, String deviceType) throws Exception
	{
		boolean isFirstContainsMLRX = ((Boolean) infoMap.get("IS_FIRST_CONTAINS_MLRX")).booleanValue();
		int fromIndex = ((Integer) infoMap.get("FROM_INDEX")).intValue();
		String matchString = (String) infoMap.get("MATCH_STRING");
		String endString = (String) infoMap.get("END_STRING");

		String firstFileContent = null;
		String secondFileContent = null;

		int multiLineStartIndex = -1;
		int multiLineEndIndex = -1;
		int searchEndIndex = -1;
		boolean isMultiLineStarted = false;

		Vector firstFile = (Vector) diffDetails.get("firstFile");
		Vector secondFile = (Vector) diffDetails.get("secondFile");

		if (fromIndex == -1)
		{
			HashMap certificateInfo = new HashMap();
			certificateInfo.put("MULTILINE_START_INDEX", new Integer(multiLineStartIndex));
			certificateInfo.put("MULTILINE_END_INDEX", new Integer(multiLineEndIndex));
			certificateInfo.put("IS_MULTILINE_STARTED", isMultiLineStarted);
			certificateInfo.put("SEACH_END_INDEX", new Integer(secondFile.size()));
			
			return certificateInfo;
		}

		for (int i = fromIndex; i < secondFile.size(); i++)
		{
			firstFileContent = (String) firstFile.get(i);
			secondFileContent = (String) secondFile.get(i);

			// Null and whitespace-only lines become "", which the start test treats as the blank
			// side.
			firstFileContent = (firstFileContent == null || firstFileContent.trim().length() == 0) ? "" : firstFileContent;
			secondFileContent = (secondFileContent == null || secondFileContent.trim().length() == 0) ? "": secondFileContent;

			if (!isMultiLineStarted)
			{
				isMultiLineStarted = (firstFileContent.contains(matchString) && secondFileContent.contains(matchString))
						|| (firstFileContent.equals("") && secondFileContent.contains(matchString))
						|| (firstFileContent.contains(matchString) && secondFileContent.equals(""));
				multiLineStartIndex = isMultiLineStarted ? i : -1;
			}
			if (isMultiLineStarted)
			{
				// After a start, the end is searched only on the side known to hold the multi-line
				// block.
				String multiLineMLRXContent = isFirstContainsMLRX ? firstFileContent: secondFileContent;
				try
				{
					// At the last line i + 1 is out of range; the exception is ignored and the
					// scan ends without an end index.
					String nextLineMLRXContent = isFirstContainsMLRX ? (String) firstFile.get(i + 1): (String) secondFile.get(i + 1);

					if (multiLineMLRXContent.contains(endString) && !nextLineMLRXContent.contains("certificate"))
					{
						multiLineEndIndex = i;
						searchEndIndex = multiLineEndIndex;
						break;
					}
				}
				catch (Exception e)
				{}
			}
		}
		HashMap certificateInfo = new HashMap();
		certificateInfo.put("MULTILINE_START_INDEX", new Integer(multiLineStartIndex));
		certificateInfo.put("MULTILINE_END_INDEX", new Integer(multiLineEndIndex));
		certificateInfo.put("IS_MULTILINE_STARTED", isMultiLineStarted);
		certificateInfo.put("SEACH_END_INDEX", new Integer(searchEndIndex));
		
		return certificateInfo;
	}

	/**
	 * Reports whether the lines hold a block opened by startString and closed by endString. For
	 * the first device-type group the closing line must equal endString once trimmed and the next
	 * line must not contain "certificate", for example " quit" followed by "crypto map" closes it;
	 * other types close on any line containing endString. The last line is never checked as a
	 * closer because both tests need a following line.
	 */
	private boolean containsMLRX(Vector fileContent, String startString,String endString, String deviceType) throws Exception
	{
		String content = null;
		boolean isStartStrIdentified = false;
		boolean isEndStrIdentified = false;

		for (int i = 0; i < fileContent.size(); i++)
		{
			content = (String) fileContent.get(i);
			content = (content == null || content.trim().length() == 0) ? ""	: content;

			// Only the first opening counts; the closer must be at or after it.
			if (!isStartStrIdentified && content.contains(startString))
			{
				isStartStrIdentified = true;
			}

			if (isStartStrIdentified && !isEndStrIdentified)
			{
				if (!(deviceType.contains("Cisco") || "Firepower".equals(deviceType))) 
				{
					if (!((i + 1) < fileContent.size()))
					{
						continue;
					}

					String nextContent = fileContent.get(i + 1).toString();
					if (content.trim().contains(endString)) 
					{
						isEndStrIdentified = true;
					}
				}
				else
				{
					if (!((i + 1) < fileContent.size()))
					{
						continue;
					}
					String certContent = fileContent.get(i+1).toString();
					
					if(content.trim().equals(endString) && (!certContent.contains("certificate")))
					{
						isEndStrIdentified = true;						
					}
				}
			}
			if(isStartStrIdentified && isEndStrIdentified)
			{
				break;
			}
		}
		return (isStartStrIdentified && isEndStrIdentified);
	}

	/**
	 * True when any index has codes that differ between sides or are not "0", for example
	 * ("0","0") then ("3","3") gives true; all ("0","0") or empty vectors give false. Only
	 * firstDiff's length is walked.
	 */
	public boolean checkForDiff(HashMap diffMap)
	{
		boolean isEqual = true;
		Vector firstDiff = (Vector) diffMap.get("firstDiff");
		Vector secondDiff = (Vector) diffMap.get("secondDiff");
		String diff1 = null;
		String diff2 = null;
		for (int i = 0; i < firstDiff.size(); i++)
		{
			diff1 = (String) firstDiff.get(i);
			diff2 = (String) secondDiff.get(i);
			if (!diff1.equals(diff2) || !diff1.equals(new String("0")))
			{
				isEqual = false;
				break;
			}
		}
		return !isEqual;
	}

	/**
	 * Stores configData as version maxVersion + 1 in a new ConfigVersions row, encrypted and held
	 * as a UTF-8 stream, with "Unknown" (any case) or empty changedBy stored as "N/A".
	 * LatestConfig is created when the new number is 1 and updated otherwise; failures are only
	 * printed.
	 */
	public void insertNewVersion(Long rID, Long maxVersion, String changedBy, Timestamp timestamp, String annotation, String configData, String configType, String dbDiffContents, Integer diffCount)
	{
		try
		{
			long newVersion = (long) maxVersion;
			newVersion += 1;
			maxVersion = new Long(newVersion);
			// Stored encrypted; checkInNewVersionIfDiffExists and updateConflictTable decrypt it
			// when reading back.
			String encryptedConfigFile = this.encryptionObj.encryptLog(configData);
			InputStream is = new ByteArrayInputStream(encryptedConfigFile.getBytes("UTF-8"));

			changedBy = (!changedBy.equalsIgnoreCase("Unknown") && !"".equals(changedBy)) ? changedBy : "N/A";
			LOGGER.log(Level.FINER, "@FWConfigMgmt:::inserting new row in ConfigVersions table....");
			DataObject dObj1 = DataAccess.constructDataObject();
			Row configVersionRow = new Row("ConfigVersions");
			configVersionRow.set("VERSION_NO", maxVersion);
			configVersionRow.set("RID", rID);
			configVersionRow.set("FILE_CONTENTS", is);
			configVersionRow.set("CHANGED_BY", changedBy);
			configVersionRow.set("ANNOTATION", annotation);
			configVersionRow.set("CONFIG_TYPE", configType);
			configVersionRow.set("MODIFIED_TIME", timestamp);
			configVersionRow.set("DIFF_CONTENTS", dbDiffContents);
			configVersionRow.set("DIFF_COUNT", diffCount);
			dObj1.addRow(configVersionRow);
			DataAccess.add(dObj1);

			// For example maxVersion 0 becomes 1 and inserts the LatestConfig row; maxVersion 4
			// becomes 5 and updates the existing row for that resource and type.
			if (maxVersion.equals(new Long(1)))
			{
				Row latestConfRow = new Row("LatestConfig");
				latestConfRow.set("RID", rID);
				latestConfRow.set("VERSION_NO", maxVersion);
				latestConfRow.set("CONFIG_TYPE", configType);
				DataObject dObj2 = DataAccess.constructDataObject();
				dObj2.addRow(latestConfRow);
				DataAccess.add(dObj2);
			}
			else
			{
				SelectQueryImpl sql = new SelectQueryImpl(new Table("LatestConfig"));
				sql.addSelectColumn(new Column("LatestConfig", "*"));
				Criteria crit = new Criteria(new Column("LatestConfig","RID"), rID, 0);
				crit = crit.and(new Criteria(new Column("LatestConfig","CONFIG_TYPE"), configType,0));
				sql.setCriteria(crit);
				
				DataObject dObj2 = DataAccess.get(sql);
				Row row = dObj2.getFirstRow("LatestConfig");
				row.set("VERSION_NO", maxVersion);
				dObj2.updateRow(row);
				DataAccess.update(dObj2);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Defaults: no thread name and annotation "-".
	 */
	public Hashtable checkInNewVersionIfDiffExists(String configData, Long rID, String configType, String changedBy, Properties prop, Boolean isSyslogBased, Long maxVersion)
	{
		return checkInNewVersionIfDiffExists(configData, rID, configType, changedBy, prop, isSyslogBased, maxVersion, null, "-");
	}
	
	/**
	 * Compares configData with the latest stored version of the same type and, when they differ
	 * after filtering, stores it as the next version; then, for some types, it refreshes the
	 * conflict row, queues the thread name if given, starts policy parsing and sends alerts. It
	 * returns CREATED_ON, MAXVERSION (the new number) and diffContents, or null when nothing
	 * differs or on any exception. The maxVersion argument is replaced by a fresh read.
	 */
	public Hashtable checkInNewVersionIfDiffExists(String configData, Long rID, String configType, String changedBy, Properties prop, Boolean isSyslogBased, Long maxVersion, String threadName, String annotation)
	{
		Hashtable reqDetails = new Hashtable();
		try
		{
			maxVersion = getMaxConfigVersion(rID, configType);

			DataObject confDo = getLatestConfigFromDB(maxVersion, configType, rID);
			LOGGER.fine("@FWConfigMgmt...*** After getting dataobject for maxversion ****"+confDo);
			InputStream dbConfigDataStream = (InputStream) confDo.getFirstValue("ConfigVersions","FILE_CONTENTS");
			String dbConfigData = new String();
			
			// The stored stream is read fully as UTF-8 in 1024-char chunks and closed, then
			// decrypted; a null stream leaves an empty string to decrypt.
			if (dbConfigDataStream != null)
	        {
				Writer writer = new StringWriter();
	            char[] buffer = new char[1024]; 
	            try {
	                Reader reader = new BufferedReader( new InputStreamReader(dbConfigDataStream, "UTF-8"));
	                int n;
	                while ((n = reader.read(buffer)) != -1)
	                {
	                    writer.write(buffer, 0, n);
	                }
	            }finally{
	            	dbConfigDataStream.close();
	            }
	            dbConfigData = writer.toString();
	        }
			
			dbConfigData = decryptionObj.decryptLog(dbConfigData);
			
			String deviceType = prop.getProperty("deviceType");
			
			// configData must not be null, since getBytes runs before the null test below.
			byte[] fileContents = configData.getBytes();
			
			// For JSON-config device types, text starting with "{" is turned into pretty-printed
			// XML under a ConfigData root so the diff runs line by line; only the comparison uses
			// this form, and the stored version is still configData.
			if(DeviceConnection.jsonConfigDevicesList.contains(deviceType) && configData != null && configData.startsWith("{")){
				JSONObject jsonFileObject = new JSONObject(configData); 
				String tempConfigData = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<ConfigData>" + XML.toString(jsonFileObject) + "</ConfigData>";
				tempConfigData = PaloaltoRuleMgmtUtil.prettyXMLData(tempConfigData);
				fileContents = tempConfigData.getBytes();
			}
			
			byte[] existingContents = dbConfigData.getBytes();
			if(DeviceConnection.jsonConfigDevicesList.contains(deviceType) && dbConfigData != null && dbConfigData.startsWith("{")){
				JSONObject jsonFileObject = new JSONObject(dbConfigData); 
				String tempConfigData = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<ConfigData>" + XML.toString(jsonFileObject) + "</ConfigData>";
				tempConfigData = PaloaltoRuleMgmtUtil.prettyXMLData(tempConfigData);
				existingContents = tempConfigData.getBytes();
			}
			
			// Old version first and new second, so code 1 marks added lines and code 5 deleted
			// ones in the reports built from this map.
			HashMap diffContents = getDiff(existingContents, fileContents, deviceType);

			boolean diffExists = checkForDiff(diffContents);
			LOGGER.fine("@FWConfigMgmt...diffExists:::"+diffExists);
			if (diffExists)
			{
				String diffContentData = getDiffContentsOnly(diffContents);
				int realCont = diffContentData.lastIndexOf("<->");
				String diffCount = diffContentData.substring(realCont + 3);
				String dbDiffContents = diffContentData.substring(0, realCont);

				// Formatting and parsing back drops the milliseconds, so CREATED_ON and the stored
				// time are whole seconds.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date = format.format(new Date());
				long time = format.parse(date).getTime();
				Timestamp timestamp = new Timestamp(time);
				
				// For CLI-fetched versions of the types checked here, the user comes from the
				// config header instead of the caller; syslog-based check-ins keep the caller's
				// user.
				changedBy = (!isSyslogBased && ("cisco".equalsIgnoreCase(deviceType) || "Firepower".equals(deviceType))) ? getChangedByFromFile(configData, configType) : changedBy;
				
				insertNewVersion(rID, maxVersion, changedBy, timestamp, annotation, configData, configType, dbDiffContents,new Integer(diffCount));
				reqDetails.put("CREATED_ON", timestamp);

				// The new number is computed locally because insertNewVersion returns nothing, for
				// example 4 becomes 5.
				long newVersion = (long) maxVersion;
				newVersion += 1;
				maxVersion = new Long(newVersion);
				reqDetails.put("MAXVERSION", maxVersion);
				reqDetails.put("diffContents", diffContents);

				if ("Cisco".equals(deviceType) || "Firepower".equals(deviceType))
				{
					updateConflictTable(rID, configType, fileContents, maxVersion, changedBy, timestamp, annotation);
				}
				// The thread name goes on the policy parsing wait list before a parser task with
				// that name is created.
				if(threadName != null)
				{
					FAServerUtil.addToPolicyParsingThreadWaitList(threadName);
				}					
				initiatePolicyProcessing(rID, deviceType, configData, configType, maxVersion, threadName, true);
				// Alerts use the changedBy resolved above and show the annotation as the source.
				triggerAlertTask(prop, diffContents, configType, rID, changedBy, annotation);
			}
			else
			{
				return null;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
		return reqDetails;
	}

	/**
	 * Checks at most the first 41 lines (i from 0 to 40) against the running or startup header
	 * pattern and returns the captured user; "N/A" when none matches or reading fails.
	 */
	private String getChangedByFromFile(String configData, String configType)
	{
		Pattern pattern = "running".equals(configType) ? Pattern.compile(runningCnfgPattern) : Pattern.compile(startupCnfgPattern);

		String str = null;
		String changedBy = "N/A";
		BufferedReader br = new BufferedReader(new StringReader(configData));
		int i = 0;

		try
		{
			while ((str = br.readLine()) != null)
			{
				if (i > 40)
				{
					break;
				}
				Matcher matcher = pattern.matcher(str);
				if (matcher.find())
				{
					changedBy = matcher.group(1);
					break;
				}
				i++;
			}
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
		return changedBy;
	}


	/**
	 * Diffs the new config against the latest stored version of the opposite type, startup for a
	 * running check-in and running for a startup one, with a fixed device type for filtering. A
	 * difference creates or updates the resource's StartupRunningConflict row with both version
	 * numbers and the diff JSON and count; no difference deletes that row. Failures are only
	 * printed.
	 */
	private void updateConflictTable(Long rID, String configType,byte[] fileContents, Long maxVersion,String changedBy, Timestamp timestamp, String annotation)
	{
		LOGGER.fine("FWConfigMgmt:::updating conflict table ****");
		Long version = new Long(1);
		Long startupVersion = new Long(1);
		Long runningVersion = new Long(1);
		DataObject doo = null;
		
		String existingConfigData = null;
		byte[] existingContents = null;
		try
		{
			if ("running".equals(configType))
			{
				// Running check-in: the new running number pairs with the latest stored startup
				// version.
				runningVersion = maxVersion;
				startupVersion = getMaxConfigVersion(rID, "startup");
				doo = this.getLatestConfigFromDB(startupVersion, "startup", rID);
				InputStream dbConfigDataStream = (InputStream) doo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
				String dbConfigData = new String();
				
				if (dbConfigDataStream != null)
		        {
					Writer writer = new StringWriter();
		            char[] buffer = new char[1024]; 
		            try {
		                Reader reader = new BufferedReader( new InputStreamReader(dbConfigDataStream, "UTF-8"));
		                int n;
		                while ((n = reader.read(buffer)) != -1)
		                {
		                    writer.write(buffer, 0, n);
		                }
		            }finally{
		            	dbConfigDataStream.close();
		            }
		            dbConfigData = writer.toString();
		        }
				
				dbConfigData = decryptionObj.decryptLog(dbConfigData);
				existingContents = dbConfigData.getBytes();
			}
			else
			{
				startupVersion = maxVersion;
				runningVersion = getMaxConfigVersion(rID, "running");
				doo = this.getLatestConfigFromDB(runningVersion, "running", rID);
				InputStream dbConfigDataStream = (InputStream) doo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
				String dbConfigData = new String();
				
				if (dbConfigDataStream != null)
		        {
					Writer writer = new StringWriter();
		            char[] buffer = new char[1024]; 
		            try {
		                Reader reader = new BufferedReader( new InputStreamReader(dbConfigDataStream, "UTF-8"));
		                int n;
		                while ((n = reader.read(buffer)) != -1)
		                {
		                    writer.write(buffer, 0, n);
		                }
		            }finally{
		            	dbConfigDataStream.close();
		            }
		            dbConfigData = writer.toString();
		        }
				
				dbConfigData = decryptionObj.decryptLog(dbConfigData);
				existingContents = dbConfigData.getBytes();
			}

			// The opposite-type stored config is the first input and the new one the second.
			HashMap conflictContents = getDiff(existingContents, fileContents, "Cisco");

			boolean conflictExists = checkForDiff(conflictContents);
			LOGGER.fine("conflict exists::::" + conflictExists);
			if (conflictExists)
			{
				String conflictContentData = getDiffContentsOnly(conflictContents);
				int realCont = conflictContentData.lastIndexOf("<->");
				String diff_Count = conflictContentData.substring(realCont + 3);
				String diff_Contents = conflictContentData.substring(0, realCont);
				int tempCount = Integer.parseInt(diff_Count);
				Integer diffCount = new Integer(tempCount);

				SelectQueryImpl select = new SelectQueryImpl(new Table("StartupRunningConflict"));
				select.addSelectColumn(new Column("StartupRunningConflict", "*"));
				Criteria crt = new Criteria(new Column("StartupRunningConflict", "RID"),rID, 0);
				select.setCriteria(crt);
				doo = DataAccess.get(select);
				// At most one conflict row per resource is kept: an existing one is updated in
				// place, otherwise one is added.
				if (!doo.isEmpty())
				{
					Row row = doo.getFirstRow("StartupRunningConflict");
					row.set("RUNNING_VNO", runningVersion);
					row.set("STARTUP_VNO", startupVersion);
					row.set("CHANGED_BY", changedBy);
					row.set("ANNOTATION", annotation);
					row.set("MODIFIED_TIME", timestamp);
					row.set("DIFF_COUNT", diffCount);
					row.set("DIFF_CONTENTS", diff_Contents);
					doo.updateRow(row);
					DataAccess.update(doo);
				}
				else
				{
					doo = DataAccess.constructDataObject();
					Row conflictRow = new Row("StartupRunningConflict");
					conflictRow.set("RID", rID);
					conflictRow.set("STARTUP_VNO", startupVersion);
					conflictRow.set("RUNNING_VNO", runningVersion);
					conflictRow.set("CHANGED_BY", changedBy);
					conflictRow.set("ANNOTATION", annotation);
					conflictRow.set("MODIFIED_TIME", timestamp);
					conflictRow.set("DIFF_CONTENTS", diff_Contents);
					conflictRow.set("DIFF_COUNT", diffCount);
					doo.addRow(conflictRow);
					DataAccess.add(doo);
				}
			}
			else
			{
				LOGGER.info("FWConfigMgmt ::::inside no conflict and hence deleting entry in table.....");
				// No conflict removes the row, so a resource back in sync has no conflict entry.
				DataAccess.delete(new Criteria(new Column("StartupRunningConflict", "RID"), rID, 0));
			}
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Builds a JSON array of changed lines, each with no (1-based index), lc and rc (both sides
	 * with "&lt;" and "&gt;" turned back into brackets) and t: "d" when only the second code is 5,
	 * "a" when the second code is 1, "m" when both are 3. It returns the array text, "<->" and the
	 * entry count, for example "[{...,"t":"a"}]<->1"; other code pairs are neither listed nor
	 * counted.
	 */
	public String getDiffContentsOnly(HashMap diffContents)
	{
		int changeCount = 0;
		JSONArray diffArray = new JSONArray();
		String consolidateChanges = "";
		Vector firstDiff = (Vector) diffContents.get("firstDiff");
		Vector secondDiff = (Vector) diffContents.get("secondDiff");
		Vector firstFile = (Vector) diffContents.get("firstFile");
		Vector secondFile = (Vector) diffContents.get("secondFile");
		String secondFileContent = "";
		String firstFileContent = "";
		int firstDiffCode = 0;
		int secondDiffCode = 0;
		for (int i = 0; i < secondDiff.size(); i++)
		{
			firstDiffCode = Integer.parseInt((String) (firstDiff.get(i)));
			secondDiffCode = Integer.parseInt((String) (secondDiff.get(i)));
			if (firstDiffCode == secondDiffCode && secondDiffCode == 0)
			{
				continue;
			}
			else
			{
				secondFileContent = (String) secondFile.get(i);
				// Only &lt; and &gt; are converted back to angle brackets; other entities stay
				// encoded.
				secondFileContent = secondFileContent.replaceAll("&lt;","<");
				secondFileContent = secondFileContent.replaceAll("&gt;",">");
				firstFileContent = (String) firstFile.get(i);
				firstFileContent = firstFileContent.replaceAll("&lt;","<");
				firstFileContent = firstFileContent.replaceAll("&gt;",">");
				JSONObject diffMap = new JSONObject();
				diffMap.put("no",(i+1));
				diffMap.put("lc",firstFileContent);
				diffMap.put("rc",secondFileContent);
				if (secondDiffCode == 5 && firstDiffCode != 5) // deleted part - in first file
				{
					diffMap.put("t","d");
					changeCount++;
					diffArray.put(diffMap);
				}
				if (secondDiffCode == 1) // added part
				{
					diffMap.put("t","a");
					changeCount++;
					diffArray.put(diffMap);
				}
				if (firstDiffCode == 3 && secondDiffCode == 3)
				{
					diffMap.put("t","m");
					changeCount++;
					diffArray.put(diffMap);
				}
			}
		}
		consolidateChanges = diffArray.toString() + "<->" + changeCount;
		return consolidateChanges;
	}

	/**
	 * Adds showStatus to diffData, a vector of "yes"/"no" per line saying which lines to show
	 * around changes. Unchanged lines get "no"; a changed line indented by a space that is not an
	 * edit or rule line shows its enclosing module (XML-style when it starts with "<"); other
	 * changed lines show lineCount lines around them, or just themselves when lineCount is 0.
	 */
	public static HashMap getContextSpecificDiff(HashMap diffData,String personality, int lineCount)
	{
		Vector firstDiff = (Vector) diffData.get("firstDiff");
		Vector secondDiff = (Vector) diffData.get("secondDiff");
		Vector firstFile = (Vector) diffData.get("firstFile");
		Vector secondFile = (Vector) diffData.get("secondFile");
		String secondFileContent = "";
		String firstFileContent = null;
		int firstDiffCode = 0;
		int secondDiffCode = 0;
		Vector toShow = new Vector();
		int[] modules = new int[3];
		for (int i = 0; i < firstDiff.size(); i++)
		{
			firstDiffCode = Integer.parseInt((String) (firstDiff.get(i)));
			secondDiffCode = Integer.parseInt((String) (secondDiff.get(i)));
			if (firstDiffCode == secondDiffCode && secondDiffCode == 0)
			{
				// An index already filled by an earlier window is overwritten; otherwise the entry
				// is appended.
				if (toShow.size() > i)
					toShow.set(i, "no");
				else
					toShow.add("no");
				continue;
			}
			else
			{
				secondFileContent = (String) secondFile.get(i);
				if (secondDiffCode == 5 && firstDiffCode != 5) // deleted part - in first file
				{
					secondFileContent = (String) firstFile.get(i);
				}
				if (secondFileContent.trim().length() > 0
						&& secondFileContent.charAt(0) == ' '
						&& !secondFileContent.trim().startsWith("edit")
						&& !secondFileContent.trim().startsWith("rule"))
				{
					if (secondFileContent.trim().startsWith("<"))// handling
																	// xml
																	// format
						modules = getStartAndEndModulesForXML(secondFile, i,
								firstDiff, lineCount);
					else
						modules = getStartAndEndModules(secondFile, i,
								firstDiff, lineCount);
					// modules holds start, end and a block flag; in block mode, entries already
					// present in the range are overwritten.
					int startOfModule = modules[0];
					int endOfModule = modules[1];
					int isBlock = modules[2];

					// mark every line of the module as shown
					if (startOfModule != endOfModule)
					{
						for (int k = startOfModule; k <= endOfModule; k++)
						{
							if (isBlock == 1 && toShow.size() > k)
							{
								toShow.set(k, "yes");
							}
							else
							{
								toShow.add("yes");
							}
						}
					}
					// continue after the module already handled
					if (endOfModule > i)
					{
						i = endOfModule;
					}
					continue;
				}
				int k = 0;
				int end;
				if (lineCount != 0)
				{
					if (i - lineCount > 0)
						k = i - lineCount;
					end = i + lineCount;
					for (; k < end && k < firstDiff.size(); k++)
					{
						// extend the display range when another diff line
						// falls inside it, so at least lineCount lines follow it
						firstDiffCode = Integer.parseInt((String) (firstDiff
								.get(k)));
						secondDiffCode = Integer.parseInt((String) (secondDiff
								.get(k)));
						if (firstDiffCode != secondDiffCode
								|| secondDiffCode != 0)
						{
							end++;
							if (end - k < lineCount)
								end = end + (lineCount - (end - k)) + 1;
						}
						if (toShow.size() > k)
						{
							toShow.set(k, "yes");
						}
						else
						{
							toShow.add("yes");
						}
					}
					// The outer loop resumes at the first index after the window, once its own
					// i++ has run.
					i = end - 1;
				}
				else
				{
					// lineCount 0 shows only the changed line itself.
					toShow.add("yes");
					continue;
				}

			}
		}
		diffData.put("showStatus", toShow);
		return diffData;
	}

	/**
	 * Sends an SMS when alertType contains "sms", and a mail when it contains "bothMails" or
	 * "notiMail" and enableNotify is "true"; both can fire, and nothing is sent when alertType is
	 * null.
	 */
	public void triggerAlertTask(Properties prop, HashMap diffContents,String configType, Long resourceID, String changedBy,String changedFrom)
	{
		LOGGER.fine("FWConfigMgmt::::inside triggerAlerttask method and properties are-->" + (prop != null ? prop.keySet() : null));
		Long ddId = (Long) prop.get("DDID");
		String deviceName = FACacheManager.getInstance().getDisplayName(resourceID);
		String alertType = prop.getProperty("alertType");
		String notiEnabled = prop.getProperty("enableNotify");

		if (alertType != null)
		{
			if (alertType.indexOf("sms") > -1)
			{
				String toNo = prop.getProperty("toNo");
				String smsMsg = composeSmsMsg(prop, diffContents, deviceName,changedBy, changedFrom);
				LaUtil.getInstance().sendSms(smsPort, toNo, smsMsg);
			}
			if ((alertType.indexOf("bothMails") > -1 || alertType.indexOf("notiMail") > -1) && "true".equals(notiEnabled))
			{
				sendMail(prop, diffContents, configType, ddId, deviceName,
						changedBy, changedFrom);
			}
		}
	}

	/**
	 * Mails only the first entry of toMailId split on "##", then splits that entry on commas into
	 * recipients, so "A,B##C" mails A and B. The subject is the device name, the localized subject
	 * text and the current timestamp; a null toMailId fails at the split and is printed.
	 */
	private void sendMail(Properties prop, HashMap diffContents,
			String configType, Long ddId, String deviceName, String changedBy,
			String changedFrom)
	{
		String errMsg = null;
		try
		{
			String to = prop.getProperty("toMailId");
			if(to != null){
				String mailIds[] = to.split("##");
				to = mailIds[0].toString();
			}
			LOGGER.fine("finally mailid to which sending the notification is:::"+to);
			Timestamp timestamp = new Timestamp(new Date().getTime());
			String modifiedTime = timestamp.toString();
			String sub = deviceName + " " + bundle.getString("CMMail.Subject")+ " " + modifiedTime;
			// Boolean.valueOf makes only "true", in any case, select the context-based body and
			// template.
			String contextBasedNotification = FirewallConstants.getNotificationType();
			boolean isContextBased = Boolean.valueOf(contextBasedNotification);		
			HashMap map = prepareMessageBody(prop, diffContents, ddId, deviceName, changedBy, changedFrom, isContextBased);
			map.put("configType", configType);
			String clickHereString = bundle.getString("ManualDNS.ClickLink");
			map.put("clickHere", clickHereString);

			if (isContextBased){
				OpManagerUtil.getInstance().sendMail(null,HTMLFileReader.getMailContent(HTMLFileReader.change_Mgmt_ContextBased_MAIL_INDEX, map),"", null, sub, to.split(","),null, "");
			} else {
				OpManagerUtil.getInstance().sendMail(null, HTMLFileReader.getMailContent(HTMLFileReader.change_Mgmt_MAIL_INDEX, map),"", null, sub, to.split(","),null, "");
			}
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
		if (errMsg != null)
		{
			LOGGER.log(Level.INFO, "error msg while sending mail is:::"+ errMsg);
		}
	}

	/**
	 * Fills the mail template map with device, user, source, current time and a disable link, plus
	 * either separate added, deleted and modified HTML with block or none display flags, or, for
	 * context-based mail, one changedContents table. Content is escaped with escapeChar, and
	 * modified lines get word-level bold highlighting.
	 */
	public static HashMap prepareMessageBody(Properties prop,
			HashMap diffContents, Long ddId, String deviceName,
			String changedBy, String changedFrom, boolean isContextBased)
			throws IOException
	{
		HashMap result = new HashMap();
		String addDetails = "";
		String delDetails = "";
		String modDetails = "";
		StringBuffer addBuffer = new StringBuffer();
		StringBuffer delBuffer = new StringBuffer();
		StringBuffer modBuffer = new StringBuffer();
		String changedDetails = "";
		StringBuffer changedBuffer = new StringBuffer();
		result.put("deviceName", deviceName);
		result.put("changedBy", changedBy);
		result.put("changedFrom", changedFrom);
		Timestamp timestamp = new Timestamp(new Date().getTime());
		String modifiedTime = timestamp.toString();
		result.put("modTime", modifiedTime);
		Vector firstDiff = (Vector) diffContents.get("firstDiff");
		Vector secondDiff = (Vector) diffContents.get("secondDiff");
		Vector firstFile = (Vector) diffContents.get("firstFile");
		Vector secondFile = (Vector) diffContents.get("secondFile");
		String secondFileContent = "";
		String firstFileContent = "";
		int firstDiffCode = 0;
		int secondDiffCode = 0;

		int startOfModule = 0;
		int endOfModule = 0;
		int[] modules = null;

		// Plain mode: three separate lists for the template's added, deleted and modified
		// sections.
		if (!isContextBased)
		{
			for (int i = 0; i < secondDiff.size(); i++)
			{
				firstDiffCode = Integer.parseInt((String) (firstDiff.get(i)));
				secondDiffCode = Integer.parseInt((String) (secondDiff.get(i)));
				if (firstDiffCode == secondDiffCode && secondDiffCode == 0)
				{
					continue;
				}
				else
				{
					secondFileContent = (String) secondFile.get(i);
					if (secondDiffCode == 5 && firstDiffCode != 5) // deleted part - in first file
					{
						secondFileContent = (String) firstFile.get(i);
						delBuffer.append(escapeChar(secondFileContent));
						delBuffer.append("<br>");
					}
					if (secondDiffCode == 1) // added part
					{
						addBuffer.append(escapeChar(secondFileContent));
						addBuffer.append("<br>");
					}
					if (firstDiffCode == 3 && secondDiffCode == 3)
					{
						firstFileContent = (String) firstFile.get(i); 
						// A line that is exactly "" or " " is kept as is; others are trimmed so
						// indentation alone does not show up as a difference.
						firstFileContent = (firstFileContent.equals("") || firstFileContent.equals(" ")) ? firstFileContent : firstFileContent.trim();
						secondFileContent = (secondFileContent.equals("") || secondFileContent.equals(" ")) ? secondFileContent : secondFileContent.trim();
						String[] contents = highlightDiff(escapeChar(firstFileContent),escapeChar(secondFileContent));
						firstFileContent = contents[0];
						secondFileContent = contents[1];
						modBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;'>");
						modBuffer.append(firstFileContent);
						modBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;'>");
						modBuffer.append(secondFileContent);
						modBuffer.append("</td></tr>");
					}

				}
			}
			addDetails = addBuffer.toString();
			delDetails = delBuffer.toString();
			modDetails = modBuffer.toString();

			if (!addDetails.equals("") && addDetails != null)
			{
				result.put("addDisplay", "display:block");
				result.put("addedContents", addDetails);
			}
			else
			{
				result.put("addDisplay", "display:none");
			}
			if (!delDetails.equals("") && delDetails != null)
			{
				result.put("delDisplay", "display:block");
				result.put("delContents", delDetails);
			}
			else
			{
				result.put("delDisplay", "display:none");
			}
			if (!modDetails.equals("") && modDetails != null)
			{
				result.put("modDisplay", "display:block");
				result.put("modContents", modDetails);
			}
			else
			{
				result.put("modDisplay", "display:none");
			}

		}
		else
		{
			// Context-based mode: one table with rows coloured by kind, where indented lines bring
			// in their whole module.
			for (int i = 0; i < secondDiff.size(); i++)
			{
				firstDiffCode = Integer.parseInt((String) (firstDiff.get(i)));
				secondDiffCode = Integer.parseInt((String) (secondDiff.get(i)));
				if (firstDiffCode == secondDiffCode && secondDiffCode == 0)
				{
					continue;
				}
				else
				{
					secondFileContent = (String) secondFile.get(i);
					firstFileContent = (String) firstFile.get(i);
					if (secondDiffCode == 5 && firstDiffCode != 5) // deleted part - in first file
					{
						secondFileContent = (String) firstFile.get(i);
						// Indented lines other than edit or rule lines render their whole module
						// through handleDiffBetweenStartAndEndModules; other deleted lines get a
						// row with the old text on the left and a blank right cell.
						if (secondFileContent.trim().length() > 0
								&& secondFileContent.charAt(0) == ' '
								&& !secondFileContent.trim().startsWith("edit")
								&& !secondFileContent.trim().startsWith("rule"))
						{
							if (secondFileContent.trim().startsWith("<"))// xml
							{
								modules = getStartAndEndModulesForXML(
										secondFile, i, firstDiff, 0);
							}
							else
							{
								modules = getStartAndEndModules(secondFile, i,
										firstDiff, 0);
							}
							startOfModule = modules[0];
							endOfModule = modules[1];
							handleDiffBetweenStartAndEndModules(firstDiff,
									secondDiff, firstFile, secondFile,
									startOfModule, endOfModule, changedBuffer);
							// Skips past the rendered module; the loop's i++ then moves to the
							// line after it.
							i = endOfModule;

						}
						else
						{
							changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#FAC1C1;'>");
							changedBuffer.append(escapeChar(firstFileContent));
							changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#FAC1C1;'>");
							changedBuffer.append("&nbsp;&nbsp;");
						}
					}
					else if (secondDiffCode == 1) // added part
					{
						if (secondFileContent.trim().length() > 0
								&& secondFileContent.charAt(0) == ' '
								&& !secondFileContent.trim().startsWith("edit")
								&& !secondFileContent.trim().startsWith("rule"))
						{
							if (secondFileContent.trim().startsWith("<"))// xml
							{
								modules = getStartAndEndModulesForXML(
										secondFile, i, firstDiff, 0);
							}
							else
							{
								modules = getStartAndEndModules(secondFile, i,
										firstDiff, 0);
							}
							startOfModule = modules[0];
							endOfModule = modules[1];
							handleDiffBetweenStartAndEndModules(firstDiff,
									secondDiff, firstFile, secondFile,
									startOfModule, endOfModule, changedBuffer);
							i = endOfModule;
						}
						else
						{
							changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#C5EEAF;'>");
							changedBuffer.append("&nbsp;&nbsp;"); 
							changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#C5EEAF;'>");
							changedBuffer.append(escapeChar(secondFileContent));
						}
					}
					else if (firstDiffCode == 3 && secondDiffCode == 3)
					{

						if (secondFileContent.trim().length() > 0
								&& secondFileContent.charAt(0) == ' '
								&& !secondFileContent.trim().startsWith("edit")
								&& !secondFileContent.trim().startsWith("rule"))
						{
							if (secondFileContent.trim().startsWith("<"))// xml
							{
								modules = getStartAndEndModulesForXML(
										secondFile, i, firstDiff, 0);
							}
							else
							{
								modules = getStartAndEndModules(secondFile, i,
										firstDiff, 0);
							}
							startOfModule = modules[0];
							endOfModule = modules[1];
							handleDiffBetweenStartAndEndModules(firstDiff,
									secondDiff, firstFile, secondFile,
									startOfModule, endOfModule, changedBuffer);

							i = endOfModule;
						}

						else
						{
							// Escaping comes before highlighting, so the bold tags added by
							// highlightDiff stay as markup.
							String[] contents = highlightDiff(escapeChar(firstFileContent),escapeChar(secondFileContent));
							firstFileContent = contents[0];
							secondFileContent = contents[1];

							changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#BAC1FF;'>");
							changedBuffer.append(firstFileContent);
							changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#BAC1FF;'>");
							changedBuffer.append(secondFileContent);
						}
					}
				}
			}
			changedDetails = changedBuffer.toString();
			result.put("changedContents", changedDetails);
		}
		String disableUrl = getDisableLink(ddId);
		result.put("disableUrl", disableUrl);
		return result;
	}

	
	/**
	 * Replaces only < and > with entities, so & and quotes pass through unchanged; a null argument
	 * throws.
	 */
	private static String escapeChar(String data)
	{
		data = data.replaceAll("<","&lt;");
		data = data.replaceAll(">","&gt;");
		return data;
	}

	/**
	 * Splits each side on single whitespace characters and bolds words that appear nowhere in the
	 * other side, for example "permit tcp any" against "permit udp any" gives "permit <b>tcp</b>
	 * any " and "permit <b>udp</b> any ". Word order and repeats are ignored, and each result ends
	 * with a space.
	 */
	private static String[] highlightDiff(String firstFileContent,String secondFileContent)
	{
		String[] result = new String[2];
		String[] split1 = firstFileContent.split("\\s");
		String[] split2 = secondFileContent.split("\\s");

		List list1 = Arrays.asList(split1);
		List list2 = Arrays.asList(split2);

		int len1 = split1.length;
		int len2 = split2.length;

		String[] commonStrings = new String[len1];
		int j = 0;
		for (int i = 0; i < len1; i++)
		{
			if (list2.contains(split1[i]))
			{
				commonStrings[j] = split1[i];
				j++;
			}
		}
		List commonStringList = Arrays.asList(commonStrings);

		StringBuffer sb1 = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		for (int k = 0; k < len2; k++)
		{
			if (commonStringList.contains(split2[k]))
			{
				sb2.append(split2[k]);
			}
			else
			{
				sb2.append("<b>");
				sb2.append(split2[k]);
				sb2.append("</b>");
			}
			sb2.append(" ");
		}
		for (int k = 0; k < len1; k++)
		{
			if (commonStringList.contains(split1[k]))
			{
				sb1.append(split1[k]);
			}
			else
			{
				sb1.append("<b>");
				sb1.append(split1[k]);
				sb1.append("</b>");
			}
			sb1.append(" ");
		}

		result[0] = sb1.toString();
		result[1] = sb2.toString();
		return result;
	}

	/**
	 * Renders lines som to eom into changedBuffer as two-cell rows: codes (5,1) show only the new
	 * text, (2,5) only the old text, (3,3) both with word highlighting, and any other pair both
	 * plainly. A changed line at som is skipped by moving som forward one, and nothing is written
	 * when som equals eom.
	 */
	private static void handleDiffBetweenStartAndEndModules(Vector firstDiff,
			Vector secondDiff, Vector firstFile, Vector secondFile, int som,
			int eom, StringBuffer changedBuffer)
	{
		String firstFileContent = "";
		String secondFileContent = "";
		int firstDiffCode = 0;
		int secondDiffCode = 0;
		if (som != eom)
		{
			firstDiffCode = Integer.parseInt((String) firstDiff.get(som));
			secondDiffCode = Integer.parseInt((String) secondDiff.get(som));
			if (firstDiffCode != secondDiffCode || secondDiffCode != 0)
			{
				som = som + 1;
			}

			for (int k = som; k <= eom; k++)
			{
				secondFileContent = (String) secondFile.get(k);
				secondFileContent = escapeChar(secondFileContent);
				firstFileContent = (String) firstFile.get(k);
				firstFileContent = escapeChar(firstFileContent);

				firstDiffCode = Integer.parseInt((String) firstDiff.get(k));
				secondDiffCode = Integer.parseInt((String) secondDiff.get(k));

				if (firstDiffCode == 5 && secondDiffCode == 1)
				{
					changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#C5EEAF;'>");
					changedBuffer.append("&nbsp;&nbsp;");
					changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#C5EEAF;'>");
					changedBuffer.append(secondFileContent);
				}
				else if (firstDiffCode == 2 && secondDiffCode == 5)
				{
					changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#FAC1C1;'>");
					changedBuffer.append(firstFileContent);
					changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#FAC1C1;'>");
					changedBuffer.append("&nbsp;&nbsp;");
				}
				else if (firstDiffCode == 3 && secondDiffCode == 3)
				{
					String[] contents = highlightDiff(firstFileContent,secondFileContent);
					firstFileContent = contents[0];
					secondFileContent = contents[1];

					changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#BAC1FF;'>");
					changedBuffer.append(firstFileContent);
					changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#BAC1FF;'>");
					changedBuffer.append(secondFileContent);
				}
				else
				{
					changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;'>");
					changedBuffer.append(firstFileContent);
					changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;'>");
					changedBuffer.append(secondFileContent);
				}
			}
		}
	}

	/**
	 * Works on lines whose spaces were replaced by "*": the text before the first "<" on the line
	 * above i, shortened by parent characters, is the indentation prefix, for example "****<a>"
	 * with parent 2 gives "**". It then walks up and down to lines that start with a space or "<",
	 * are shorter than the prefix, or start with "*" with a different prefix. It returns {start,
	 * end}, or {0, 0} after an exception.
	 */
	private static int[] getStartAndEnd(Vector secondFile1, int i, int parent)
	{
		int[] modules = new int[2];
		try
		{
			int startOfModule = i - 1;
			int endOfModule = i;
			String tmpLine = null;
			String trimmedLine = null;
			tmpLine = (String) secondFile1.get(startOfModule);
			String[] wd = tmpLine.split("<");
			// The prefix comes from index i - 1, so i = 0 throws and ends in the catch.
			int l = wd[0].length() - parent;
			String hh = wd[0].substring(0, l);
			while (startOfModule >= 0)
			{
				tmpLine = (String) secondFile1.get(startOfModule);
				trimmedLine = tmpLine.trim();
				if (tmpLine.length() > 0)
				{
					if (tmpLine.charAt(0) == ' '
							|| tmpLine.charAt(0) == '<'
							|| tmpLine.length() < l)
						break;

					if (tmpLine.charAt(0) == '*')
					{
						LOGGER.log(Level.FINE, " substring 1 hh ::: " + hh	+ " tmpLine ::::: " + tmpLine + " l :::: " + l);
						if (!hh.equals(tmpLine.substring(0, l)) && !tmpLine.substring(l + 1).startsWith("*"))
							break;
					}
				}
				startOfModule--;
			}

			while (endOfModule < secondFile1.size())
			{
				tmpLine = (String) secondFile1.get(endOfModule);
				trimmedLine = tmpLine.trim();
				if (tmpLine.length() > 0)
				{
					// Downward, a stopping line of this kind is included by moving one past it
					// before stopping.
					if (tmpLine.charAt(0) == ' '
							|| tmpLine.charAt(0) == '<'
							|| tmpLine.length() < l)
					{
						endOfModule = endOfModule + 1;
						break;
					}
					if (tmpLine.charAt(0) == '*')
					{
						LOGGER.log(Level.FINE, " substring 2 hh ::: " + hh	+ " tmpLine ::::: " + tmpLine + " l :::: " + l);
						if (!hh.equals(tmpLine.substring(0, l)) && !tmpLine.substring(l + 1).startsWith("*"))
							break;
					}
				}
				endOfModule++;
			}
			modules[0] = startOfModule;
			modules[1] = endOfModule;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return modules;
	}

	/**
	 * Chooses which lines to show around an XML-style change at i. It widens the indentation level
	 * in steps of 2 (parent 0, 2, 4) until getStartAndEnd spans at least 10 lines, steps back one
	 * level if that overshoots past 10, and if still over 10 walks outward counting same-indented
	 * siblings (2 above, 4 below). The result is then clamped around i and the run of changed
	 * lines, or replaced by a lineCount window when lineCount is non-zero; modules[2] is 1 unless
	 * the window hit the top or the end of the file.
	 */
	private static int[] getStartAndEndModulesForXML(Vector secondFile, int i,
			Vector firstDiff, int lineCount)
	{
		int[] modules = new int[3];

		int startOfModule = i - 1;
		int endOfModule = i;
		int end = i;
		String tmpLine = null;
		String trimmedLine = null;
		int count = 0;
		// find the last line of the current run of modified lines
		for (int j = i; j < firstDiff.size()
				&& !(firstDiff.get(j).equals(String.valueOf(0))); j++)
			end = end + 1;

		Vector secondFile1 = new Vector();
		// spaces are replaced with '*' so that indentation can be compared
		for (int z = 0; z < secondFile.size(); z++)
		{
			String temp = (String) secondFile.get(z);
			temp = temp.replaceAll(" ", "*");
			secondFile1.add(temp);
		}
		int parent = 0;
		int[] array = new int[2];
		array = getStartAndEnd(secondFile1, i, parent);
		while (array[1] - array[0] < 10 && parent != 4)
		{
			parent = parent + 2;
			array = getStartAndEnd(secondFile1, i, parent);
		}

		// For example spans of 6 at parent 0 and 14 at parent 2 step back to parent 0, whose
		// 6-line span is then used directly.
		if (array[1] - array[0] > 10 && parent != 0)
		{
			// went one level too far out, step back to the previous level
			parent = parent - 2;
			array = getStartAndEnd(secondFile1, i, parent);
		}

		if (array[1] - array[0] > 10)
		{
			// block is too large, narrow it down around the changed line
			tmpLine = (String) secondFile1.get(startOfModule);
			String[] wd = tmpLine.split("<");
			int l = wd[0].length();
			String hh = wd[0].substring(0, l);

			while (startOfModule >= 0)
			{
				tmpLine = (String) secondFile1.get(startOfModule);
				trimmedLine = tmpLine.trim();
				if (tmpLine.length() > 0)
				{
					if (tmpLine.charAt(0) == ' '
							|| tmpLine.charAt(0) == '<'
							|| tmpLine.length() < l)
						break;

					if (tmpLine.charAt(0) == '*')
					{
						LOGGER.log(Level.FINE, " substring 3 hh ::: " + hh	+ " tmpLine ::::: " + tmpLine + " l :::: " + l);
						if (hh.equals(tmpLine.substring(0, l))
								&& !tmpLine.substring(l + 1).startsWith("*")
								&& ++count == 2)
							break;

					}
				}
				startOfModule--;
			}

			count = 0;
			while (endOfModule < secondFile1.size())
			{
				tmpLine = (String) secondFile1.get(endOfModule);
				trimmedLine = tmpLine.trim();
				if (tmpLine.length() > 0)
				{
					if (tmpLine.charAt(0) == ' '
							|| tmpLine.charAt(0) == '<'
							|| tmpLine.length() < l)
						break;
					if (tmpLine.charAt(0) == '*')
					{
						LOGGER.log(Level.FINE, " substring 4 hh ::: " + hh	+ " tmpLine ::::: " + tmpLine + " l :::: " + l);
						if (hh.equals(tmpLine.substring(0, l))
								&& !tmpLine.substring(l + 1).startsWith("*")
								&& ++count == 4)
							break;
					}
				}
				endOfModule++;
			}

		}
		else
		{
			startOfModule = array[0];
			endOfModule = array[1];
		}

		// The walked window is kept inside getStartAndEnd's span; more than 4 lines before i are
		// cut to 3, and an end more than 4 past the run, or not past it, becomes 2 lines past it.
		if (startOfModule < array[0])
			startOfModule = array[0];
		if (endOfModule > array[1])
			endOfModule = array[1];
		if (i - startOfModule > 4)
			startOfModule = i - 3;
		if (endOfModule - end > 4)
			endOfModule = end + 2;
		if (endOfModule - end <= 0)
			endOfModule = end + 2;
		boolean isBlock = true;
		if (startOfModule == -1)
		{
			isBlock = false;
			startOfModule = i;
		}
		// Reaching the end of the file marks the window as not a block, starting just after i and
		// ending on the last line.
		if (endOfModule == firstDiff.size())
		{
			isBlock = false;
			startOfModule = i + 1;
			endOfModule--;
		}
		// A non-zero lineCount replaces both ends: lineCount lines before i and lineCount lines
		// after the run, kept at 1 or more and within the file size.
		if (lineCount != 0)
		{
			startOfModule = i - lineCount;
			endOfModule = end + lineCount - 1;
			if (startOfModule <= 0)
				startOfModule = 1;
			if (endOfModule > secondFile.size())
				endOfModule = secondFile.size();
		}
		modules[0] = startOfModule;
		modules[1] = endOfModule;
		modules[2] = isBlock ? 1 : 0;
		return modules;
	}

	/**
	 * Text-config variant: walks up from i - 1 to the nearest line not indented with a space or
	 * starting with edit or rule, and down from i to a line starting with next or action (kept) or
	 * to an unindented line (stopping just before it). For lines "config x", " edit 1", "  set a",
	 * "  set b", " next" and a change at index 3 the module is 1 to 4. Running off the top gives
	 * start i and no block; reaching the end sets start i + 1, end the last index and no block; a
	 * non-zero lineCount replaces both ends as in the XML variant.
	 */
	private static int[] getStartAndEndModules(Vector secondFile, int i,
			Vector firstDiff, int lineCount)
	{
		int[] modules = new int[3];

		int startOfModule = i - 1;
		int endOfModule = i;
		String tmpLine = null;
		String trimmedLine = null;
		int end = i;
		// find the last line of the current run of modified lines
		for (int j = i; j < firstDiff.size()
				&& !(firstDiff.get(j).equals(String.valueOf(0))); j++)
			end = end + 1;

		while (startOfModule >= 0)
		{
			tmpLine = (String) secondFile.get(startOfModule);
			trimmedLine = tmpLine.trim();
			if (tmpLine.length() > 0)
			{
				if (tmpLine.charAt(0) != ' ' || trimmedLine.startsWith("edit")
						|| trimmedLine.startsWith("rule"))
					break;
			}
			startOfModule--;
		}

		while (endOfModule < secondFile.size())
		{
			tmpLine = (String) secondFile.get(endOfModule);
			trimmedLine = tmpLine.trim();
			if (tmpLine.length() > 0)
			{
				if (tmpLine.charAt(0) != ' ')
				{
					endOfModule = endOfModule - 1;
					break;
				}
				if (trimmedLine.startsWith("next")
						|| trimmedLine.startsWith("action"))
					break;
			}
			endOfModule++;
		}
		boolean isBlock = true;
		if (startOfModule == -1)
		{
			isBlock = false;
			startOfModule = i;
		}
		if (endOfModule == firstDiff.size())
		{
			isBlock = false;
			startOfModule = i + 1;
			endOfModule--;
		}
		if (lineCount != 0)
		{
			startOfModule = i - lineCount;
			endOfModule = end + lineCount - 1;
			if (startOfModule <= 0)
				startOfModule = 1;
			if (endOfModule > secondFile.size())
				endOfModule = secondFile.size();
		}
		modules[0] = startOfModule;
		modules[1] = endOfModule;
		modules[2] = isBlock ? 1 : 0;
		return modules;
	}

	/**
	 * Builds the link for disabling the device rule from the clientURL system property, with
	 * "localhost" replaced by this machine's host name and the DDID appended; a failed host lookup
	 * keeps "localhost", and a missing clientURL property throws.
	 */
	public static String getDisableLink(Long ddId)
	{
		String clientURL = System.getProperty("clientURL");
		String hostName = "localhost";
		try
		{
			hostName = InetAddress.getLocalHost().getHostName();
		}catch(Exception ee)
		{
			ee.printStackTrace();
			hostName = "localhost";
		}
		clientURL = clientURL.replace("localhost", hostName);
		String message = clientURL + "/apiclient/ember/index.jsp#/Settings/FirewallConfig/FWA/DeviceRule/Action/disable/"+ddId;
		return message;
	}

	/**
	 * One line of bundle labels with device name, modification time and user, plus the source only
	 * when changedFrom is not "-", so the default annotation "-" leaves the source out.
	 */
	private String composeSmsMsg(Properties prop, HashMap diffContents,String deviceName, String changedBy, String changedFrom)
	{
		String message = "";
		Timestamp timestamp = new Timestamp(new Date().getTime());
		String modifiedTime = timestamp.toString();
		message = bundle.getString("CMSms.HeadString") + " "+ deviceName + " "+bundle.getString("CMSms.ModTime") +" "+ modifiedTime+" "+bundle.getString("CMSms.User")+" "+ changedBy;
		if (!changedFrom.equals("-"))
		{
			message = message + " "+bundle.getString("CMSms.SrcIp")+" " + changedFrom;
		}
		return message;
	}

	/**
	 * Loads the first MailServerSettings row into the mail fields and returns true; any failure,
	 * including no row, keeps earlier values and returns false.
	 */
	private boolean getMailSettings()
	{
		boolean mailSet = false;
		try
		{
			SelectQuery sql = new SelectQueryImpl(new Table(
					"MailServerSettings"));
			Column col = new Column("MailServerSettings", "*");
			sql.addSelectColumn(col);
			DataObject doo = DataAccess.get(sql);
			Row r = doo.getFirstRow("MailServerSettings");
			from = (String) r.get("DEFAULT_FROM_ADDR");
			mailHost = (String) r.get("SMTPSERVER");
			mailPort = ((Long) r.get("SMTPSERVERPORT")).toString();
			user = (String) r.get("USERNAME");
			password = (String) r.get("PASSWORD");
			tls = (String) r.get("ENCRYPTPROT");
			mailSet = true;
		}
		catch (Exception e)
		{
		}
		return mailSet;
	}

	/**
	 * Loads SERIALPORT from the first SmsSettings row into smsPort; any failure keeps the old port
	 * and returns false.
	 */
	private boolean getSmsSettings()
	{
		boolean smsSet = false;
		try
		{
			SelectQuery sql = new SelectQueryImpl(new Table("SmsSettings"));
			Column col = new Column("SmsSettings", "*");
			sql.addSelectColumn(col);
			DataObject doo = DataAccess.get(sql);
			Row r = doo.getFirstRow("SmsSettings");
			smsPort = (String) r.get("SERIALPORT");
			smsSet = true;
		}
		catch (Exception e)
		{
		}
		return smsSet;
	}

	/**
	 * Returns the modification time of the latest running version as text cut at its last colon,
	 * so text ending "12:30:45.0" ends "12:30". It needs at least two running versions; otherwise,
	 * when no row matches, or on failure, the result is null.
	 */
	public String getLatestConfigFile(String resourceID)
	{
		Long rID = new Long(resourceID);
		Long maxVersion = getMaxConfigVersion(rID, "running");
		if (maxVersion > 1)
		{
			try
			{
				SelectQueryImpl sql = new SelectQueryImpl(new Table("ConfigVersions"));
				sql.addSelectColumn(new Column("ConfigVersions", "*"));
				Criteria crit = new Criteria(new Column("ConfigVersions","RID"), rID, 0);
				crit = crit.and(new Criteria(new Column("ConfigVersions", "VERSION_NO"),maxVersion, 0));
				sql.setCriteria(crit);

				DataObject latestFileDO = DataAccess.get(sql);
				if (latestFileDO.isEmpty())
				{
					return null;
				}
				String latestDiffFile = latestFileDO.getFirstValue("ConfigVersions","MODIFIED_TIME").toString();

				int colonIndex = latestDiffFile.lastIndexOf(":");
				latestDiffFile = latestDiffFile.substring(0, colonIndex);
				return latestDiffFile;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Under DELETELOCK removes the resource's PolicyDetails, RuleDetails, FirewallObjects and
	 * InterfaceDetails rows; a failure releases the lock and is rethrown, so no parsing happens.
	 * It then builds the policy processor for the device type, preferring API processors for two
	 * types when their rule management API details exist, runs startParsing and returns it. An
	 * unlisted device type leaves pp null, so startParsing throws.
	 */
	public PolicyProcessor deleteExistingAndProcessLatestConfig(Long rID, String deviceType, String displayName, String configData, Long versionNo) throws Exception
	{
		boolean error = false;
		Exception exp = null;
		try
		{
			DELETELOCK.lock();
			Criteria delCrit = new Criteria(new Column("PolicyDetails","RID"), rID,0);
			DataAccess.delete(delCrit);

			delCrit = new Criteria(new Column("RuleDetails","RID"), rID, 0);
			DataAccess.delete(delCrit);
			
			delCrit = new Criteria(new Column("FirewallObjects","RID"), rID, 0);
			DataAccess.delete(delCrit);
			
			delCrit = new Criteria(new Column("InterfaceDetails","RID"), rID, 0);
			DataAccess.delete(delCrit);
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
			error = true;
			exp = ee;
		}
		finally
		{
			DELETELOCK.unlock();
			if(error)
			{
				// The saved exception is rethrown only after unlocking, so the lock is never left
				// held.
				throw exp;
			}
		}
		LOGGER.info("@@FwConfigMgmt:::: Before Processing Firewall Rules....");
		long start = System.currentTimeMillis();
		PolicyProcessor pp = null;
		if ("FortiGate".equals(deviceType))
		{
			pp = new FortiGatePolicyProcessor(rID,displayName, configData,versionNo);
		}
		else if ("Cisco".equals(deviceType))
		{
			pp = new CiscoPolicyProcessor(rID, displayName, configData,versionNo);
		}
		else if ("Firepower".equals(deviceType))
		{
			// An API processor is chosen when rule management API details exist for the resource;
			// otherwise the CLI-style processor parses the text.
			if(CiscoFirepowerRuleMgmtUtil.getRuleMgmtApiDetails(rID) != null){
				pp = new FirepowerFTDAPIPolicyProcessor(rID, displayName, configData,versionNo);
			}else{
				pp = new CiscoPolicyProcessor(rID, displayName, configData,versionNo);	
			}
		}
		else if ("SRX Log Format".equals(deviceType))
		{
			pp = new SRXPolicyProcessor(rID, displayName, configData,versionNo);
		}
		else if ("Paloalto".equals(deviceType))
		{
			pp = new PaloAltoPolicyProcessor(rID, displayName, configData,versionNo);
		}
		else if ("SonicWall".equals(deviceType))
		{
			if(SonicwallRuleMgmtUtil.getRuleMgmtApiDetails(rID) != null){
				pp = new SonicWallAPIPolicyProcessor(rID, displayName, configData,versionNo);	
			}else{
				pp = new SonicWallPolicyProcessor(rID, displayName, configData,	versionNo);
			}
			
		}
		else if ("WatchGuard Firewall".equals(deviceType))
		{
			pp = new WatchGuardPolicyProcessor(rID, displayName, configData,versionNo);
		}
		else if ("HUAWEI".equals(deviceType))
		{
			pp = new HuaweiPolicyProcessor(rID, displayName, configData,versionNo);
		}
		else if ("Vyatta".equals(deviceType))
		{
			pp = new VyattaPolicyProcessor(rID, displayName, configData,versionNo);
		}
		else if("Check Point".equals(deviceType))
		{
			pp = new CheckPointPolicyProcessor(rID,displayName, configData,versionNo);
		}
		else if("Pfsense".equals(deviceType))
		{
			pp = new PfsensePolicyProcessor(rID, displayName, configData, versionNo);
		}
		else if("Sophos".equals(deviceType))
		{
			pp = new SophosUTMPolicyProcessor(rID, displayName, configData, versionNo);
		}
		else if("Sophos XG".equals(deviceType))
		{
			pp = new SophosXGPolicyProcessor(rID, displayName, configData, versionNo);
		}
		else if("Netscreen Native".equals(deviceType))
		{
			pp = new NetscreenPolicyProcessor(rID, displayName, configData, versionNo);
		}
		else if("Stormshield".equals(deviceType))
		{
			pp = new StormshieldPolicyProcessor(rID, displayName, configData, versionNo);
		}
		else if ("Netfilter".equals(deviceType))
		{
			pp = new IptablesPolicyProcessor(rID, displayName, configData, versionNo);
		}
		else if ("Forcepoint".equals(deviceType))
		{
			pp = new ForcepointPolicyProcessor(rID, displayName, configData, versionNo);
		}
		else if("Hillstone Firewall".equals(deviceType))
		{
			pp = new HillStonePolicyProcessor(rID, displayName, configData, versionNo);
		}
		pp.startParsing();
		long totalTimeTaken = System.currentTimeMillis() - start ;
		LOGGER.info("@@FwConfigMgmt:::: Finished Parsing Firewall Rules for the firewall:::" + displayName +" and the time taken is::"+totalTimeTaken);
		return pp;
	}
	
	/**
	 * Parses each config text for rule comparison with resource and version 0, so nothing is tied
	 * to stored data; parsedData has two slots. Each text must first contain a marker for its
	 * device type, and a missing marker sets isInFormat false and stops there. Each rule becomes
	 * one line of ";;"-separated fields: extra column or "-", name (newlines as spaces, empty in
	 * the policyAction form), sources, destinations, interfaces ("-" when null), services, action,
	 * "enabled"/"disabled", and log ("-" when null).
	 */
	public HashMap getParsedDataForRuleComparison(String[] fileData,String deviceType,Long rID)
	{
		HashMap parsedDataMap =  new HashMap();
		try
		{
			PolicyProcessor pp = null;
			int fc = 0;
			boolean isInFormat = true;
			String parsedData[] = new String[2];
			boolean isSonicwallScp = false;
			for(String configData: fileData)
			{
				if ("FortiGate".equals(deviceType))
				{
					if(!configData.contains("config firewall policy"))
					{
						isInFormat = false;
						break;
					}
					pp = new FortiGatePolicyProcessor(0L,null, configData,0L);
				}
				else if ("Cisco".equals(deviceType))
				{
					if(!configData.contains("access-list "))
					{
						isInFormat = false;
						break;
					}
					pp = new CiscoPolicyProcessor(0L, null, configData,0L);
				}
				else if ("Firepower".equals(deviceType))
				{
					if(CiscoFirepowerRuleMgmtUtil.getRuleMgmtApiDetails(rID) != null && configData.startsWith("{")){
						pp = new FirepowerFTDAPIPolicyProcessor(0L, null, configData,0L);
					}else{
						if(!configData.contains("access-list "))
						{
							isInFormat = false;
							break;
						}
						pp = new CiscoPolicyProcessor(0L, null, configData,0L);						
					}

				}
				else if ("SRX Log Format".equals(deviceType))
				{
					if(!configData.contains(" security policies "))
					{
						isInFormat = false;
						break;
					}
					pp = new SRXPolicyProcessor(0L, null, configData,0L);
				}
				else if ("Paloalto".equals(deviceType))
				{
					if(!configData.contains("<rulebase>"))
					{
						isInFormat = false;
						break;
					}
					pp = new PaloAltoPolicyProcessor(0L, null, configData,0L);
				}
				else if ("SonicWall".equals(deviceType))
				{
					if(SonicwallRuleMgmtUtil.getRuleMgmtApiDetails(rID) != null && configData.startsWith("{")){
						pp = new SonicWallAPIPolicyProcessor(0L, null, configData, 0L);
					}else{
						// Text containing "policyAction" sets isSonicwallScp, which skips the
						// marker check and leaves rule names empty; the flag keeps the value from
						// the last text parsed.
						isSonicwallScp =(boolean)configData.contains("policyAction");
						if(!isSonicwallScp)
						{
							if(!configData.contains("access-rule from"))
							{
								isInFormat = false;
								break;
							}
						}
						pp = new SonicWallPolicyProcessor(0L, null, configData,0L);
					}
					
				}
				else if ("WatchGuard Firewall".equals(deviceType))
				{
					if(!configData.contains("policy-list"))
					{
						isInFormat = false;
						break;
					}
					pp = new WatchGuardPolicyProcessor(0L, null, configData,0L);
				}
				else if ("HUAWEI".equals(deviceType))
				{
					if(!configData.contains("security-policy"))
					{
						isInFormat = false;
						break;
					}
					pp = new HuaweiPolicyProcessor(0L, null, configData,0L);
				}
				else if ("Vyatta".equals(deviceType))
				{
					if(!configData.contains("firewall {"))
					{
						isInFormat = false;
						break;
					}
					pp = new VyattaPolicyProcessor(0L, null, configData,0L);
				}
				else if("Check Point".equals(deviceType))
				{
					if(!configData.contains("access-rule"))
					{
						isInFormat = false;
						break;
					}
					pp = new CheckPointPolicyProcessor(0L, null, configData, 0L);		
				}
				else if("Pfsense".equals(deviceType))
				{
					if(!configData.contains("<rule>"))
					{
						isInFormat = false;
						break;
					}
					pp = new PfsensePolicyProcessor(0L, null, configData,0L);
				}
				else if("Sophos".equals(deviceType))
				{
					if(!configData.contains("securityPolicyDetails"))
					{
						isInFormat = false;
						break;
					}
					pp = new SophosUTMPolicyProcessor(0L, null, configData, 0L);	
				}
				else if("Sophos XG".equals(deviceType))
				{
					if(!configData.contains("SecurityPolicyDetails"))
					{
						isInFormat = false;
						break;
					}
					pp = new SophosXGPolicyProcessor(0L, null, configData, 0L);
				}
				else if("Netscreen Native".equals(deviceType))
				{
					if(!configData.contains("set policy "))
					{
						isInFormat = false;
						break;
					}
					pp = new NetscreenPolicyProcessor(0L, null, configData, 0L);
				}
				else if("Stormshield".equals(deviceType))
				{
					if(!configData.contains("<filter"))
					{
						isInFormat = false;
						break;
					}
					pp = new StormshieldPolicyProcessor(0L, null, configData, 0L);
				}
				else if ("Netfilter".equals(deviceType))
				{
					if(!configData.contains("*filter"))
					{
						isInFormat = false;
						break;
					}
					pp = new IptablesPolicyProcessor(0L, null, configData, 0L);
				}
				else if ("Forcepoint".equals(deviceType))
				{
					// The two types below are parsed without a format check.
					pp = new ForcepointPolicyProcessor(0L, null, configData, 0L);
				}
				else if("Hillstone Firewall".equals(deviceType))
				{
					pp = new HillStonePolicyProcessor(0L, null, configData, 0L);
				}
				// Comparison parsing yields RuleDetails rows in a DataObject; resource 0, the
				// device type and an empty string are passed.
				pp.startParsingForRuleComparison();
				DataObject doo = pp.processResultsForRuleComaprison(0L,deviceType,"");
				Iterator itr = doo.getRows("RuleDetails");
				StringBuilder policyConfig = new StringBuilder();
				while(itr.hasNext()){
					Row doRow = (Row) itr.next();
					StringBuilder ruleLine = new StringBuilder();
					if(policySupportedDevices.contains(deviceType))
					{	
						ruleLine = ruleLine.append((String)doRow.get("EXTRA_COLUMN")+";;");
					}else{
						ruleLine =ruleLine.append("-;;");
					}
					
					if(!isSonicwallScp){
						String rulename =(String)doRow.get("RULENAME");
						rulename = rulename.replaceAll("\n", " ");
						ruleLine = ruleLine.append(rulename+";;");
					}else{
						ruleLine = ruleLine.append(";;");
					}
					ruleLine = ruleLine.append((String)doRow.get("RULE_SRC")+";;");
					ruleLine = ruleLine.append((String)doRow.get("DETAILED_SRC")+";;");
					ruleLine = ruleLine.append((String)doRow.get("RULE_DST")+";;");
					ruleLine = ruleLine.append((String)doRow.get("DETAILED_DST")+";;");
					String srcInt = (String)doRow.get("SRC_INT");
					srcInt = srcInt != null ? srcInt: "-";
					ruleLine = ruleLine.append(srcInt+";;");
					String dstInt = (String)doRow.get("DST_INT");
					dstInt = dstInt != null ? dstInt: "-";
					ruleLine = ruleLine.append(dstInt+";;");
					ruleLine = ruleLine.append((String)doRow.get("SERVICE")+";;");
					ruleLine = ruleLine.append((String)doRow.get("DETAILED_SERVICE")+";;");
					ruleLine = ruleLine.append((String)doRow.get("ACTION")+";;");
					String status = (String)doRow.get("RULE_STATUS");
					status = "Yes".equals(status) ? "enabled": "disabled";
					ruleLine = ruleLine.append(status+";;");
					String log = (String)doRow.get("LOG");
					log = log != null ? log: "-";
					ruleLine = ruleLine.append(log+";;");
					ruleLine = ruleLine.append("\n");
					policyConfig= policyConfig.append(ruleLine);
				}
				// fc counts parsed texts; a third text would overrun parsedData and end in the
				// catch with the map still empty.
				parsedData[fc] = policyConfig.toString();
				fc++;
			}
			parsedDataMap.put("isInFormat", isInFormat);
			parsedDataMap.put("parsedData", parsedData);
			parsedDataMap.put("isSonicwallScp", isSonicwallScp);
			return parsedDataMap;
		}catch(Exception e)
		{e.printStackTrace();}
		return parsedDataMap;
	}
	/**
	 * Parses the config for the supported device types and returns the compliance report path
	 * under the shared path's server/configData/<rID> folder, named after the resource name. If
	 * that file does not exist, the display-name variant of the path is returned without being
	 * checked. Parser memory is released after parsing and on failure; an unsupported type leaves
	 * pp null and ends in the catch, which returns the resource-name path.
	 */
	public String getFWASecurityAuditGeneratedFile(Long rID, String deviceType, String configData)
	{
		PolicyProcessor pp = null;
		String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(rID.longValue()));
		String path = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+File.separator+"server"+File.separator+"configData"+File.separator+rID+File.separator+resourceName+"_ComplianceReport.html";
		try
		{
			String displayName = FACacheManager.getInstance().getDisplayName(rID);
			LOGGER.info("@@@@FwConfigMgmt:::: Going for Generate security audit now for resource:" + displayName + " of "+deviceType+" vendor.....");
			if ("Paloalto".equals(deviceType))
			{
				pp = new PaloAltoPolicyProcessor(rID,displayName, configData,0L);
			}
			else if("Sophos XG".equals(deviceType))
			{
				pp = new SophosXGPolicyProcessor(rID,displayName, configData,0L);
			}
			else if ("Cisco".equals(deviceType))
			{
				pp = new CiscoPolicyProcessor(rID, displayName, configData,0L);
			}
			else if ("Firepower".equals(deviceType))
			{
				if(CiscoFirepowerRuleMgmtUtil.getRuleMgmtApiDetails(rID) != null){
					pp = new FirepowerFTDAPIPolicyProcessor(rID, displayName, configData,0L);
				}else{
					pp = new CiscoPolicyProcessor(rID, displayName, configData,0L);
				}
			}
			else if ("SonicWall".equals(deviceType))
			{
				if(SonicwallRuleMgmtUtil.getRuleMgmtApiDetails(rID) != null){
					pp = new SonicWallAPIPolicyProcessor(rID, displayName, configData,0L);
				}else{
					pp = new SonicWallPolicyProcessor(rID, displayName, configData,	0L);
				}
				
			}
			else if("Check Point".equals(deviceType))
			{
				pp = new CheckPointPolicyProcessor(rID, displayName, configData, 0L);		
			}
			else if ("FortiGate".equals(deviceType))
			{
				pp = new FortiGatePolicyProcessor(rID,displayName, configData,0L);
			}
			pp.startParsing();
			pp.cleanupMemory();
			LOGGER.info("@@FwConfigMgmt:::: Finished Generate security audit now for resource:" + resourceName);
			File file = new File(path);
			if(!file.exists()){
				path = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+File.separator+"server"+File.separator+"configData"+File.separator+rID+File.separator+displayName+"_ComplianceReport.html";
			}
			
		}catch(Exception ee)
		{
			ee.printStackTrace();
			if(pp != null){
				pp.cleanupMemory();
			}
		}
		return path;
	}
}
