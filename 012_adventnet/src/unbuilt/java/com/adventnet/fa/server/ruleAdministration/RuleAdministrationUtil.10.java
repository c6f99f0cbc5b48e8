package com.adventnet.fa.server.ruleAdministration;
import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.rules.CheckPointRuleMgmtUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosXGRuleMgmtUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil {

	private static final Logger LOGGER = Logger.getLogger(RuleAdministrationUtil.class.getName());
		
	/**
	 * A shared SimpleDateFormat is not thread safe, so concurrent calls to getChangeHistoryData
	 * can format times wrongly.
	 */
	private static SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	/**
	 * Returns the change history of one device (rId), newest OBJID first; the optional type filter
	 * takes one value or a comma separated list, and status is matched exactly.
	 */
	public static JSONArray getChangeHistoryData(Properties filterProps) {
		JSONArray objArray = new JSONArray();
		try {
			// rId is cast, not converted, so the property must hold a Long; a missing rId gives a
			// null criteria value.
			Long rId = (Long) filterProps.get("rId");
			SelectQueryImpl sql = new SelectQueryImpl(new Table("FirewallObjChangeHistory"));
			Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "RID"), rId, 0);
			if (filterProps.containsKey("type")) {
				String typeStr = (String) filterProps.get("type");
				String[] typeArray = typeStr.split(",");// Type can be present with comma separataed values or single value
				crit = crit.and(new Criteria(new Column("FirewallObjChangeHistory", "TYPE"), typeArray, 8));
			}
			if (filterProps.containsKey("status")) {
				// status must be stored as an Integer object; a String value fails the cast and
				// the whole result is empty.
				int status = (Integer) filterProps.get("status");
				crit = crit.and(new Criteria(new Column("FirewallObjChangeHistory", "STATUS"), status, 0));
			}
			sql.addSelectColumn(new Column("FirewallObjChangeHistory", "*"));
			sql.addSortColumn(new SortColumn("FirewallObjChangeHistory", "OBJID", false));
			sql.setCriteria(crit);
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				Iterator itr = dobj.getRows("FirewallObjChangeHistory");
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					Long objId = (Long) row.get("OBJID");
					String objName = (String) row.get("NAME");
					String type = (String) row.get("TYPE");
					String changeType = (String) row.get("CHANGE_TYPE");
					String existingData = (String) row.get("EXISTING_DATA");
					String completeObjData = (String) row.get("COMPLETE_OBJ_DATA");
					String executedCommandsResult = (String) row.get("EXECUTED_COMMANDS_RESULT");
					String mode = (String) row.get("MODE");
					String user = (String) row.get("USER");
					Long executedTime = (Long) row.get("EXECUTED_TIME");
					String reviewedUser = (String) row.get("REVIEWED_USER");
					String firewallUser = (String) row.get("FIREWALL_USER");
					JSONObject dataObj = new JSONObject();
					dataObj.put("objId", objId);
					dataObj.put("objName", objName);
					dataObj.put("type", type);
					dataObj.put("changeType", changeType);
					// "-" marks a column with no JSON content, so it and null are left out of the
					// output instead of being parsed.
					if (completeObjData != null && !"-".equals(completeObjData)) {
						JSONObject comObjData = new JSONObject(completeObjData);
						dataObj.put("completeObjData", comObjData);
					}
					if (existingData != null && !"-".equals(existingData)) {
						JSONObject existingObjData = new JSONObject(existingData);
						dataObj.put("existingData", existingObjData);
					}
					if (executedCommandsResult != null && !"-".equals(executedCommandsResult)) {
						JSONArray resultObjData = new JSONArray(executedCommandsResult);
						dataObj.put("executedCommandsResult", resultObjData);
					}
					dataObj.put("mode", mode);
					dataObj.put("user", user);
					// executedTime must be non-null; a null value throws while unboxing and ends
					// the loop with the rows read so far.
					dataObj.put("executedTime", localSimpleDateFormat.format(new Date(executedTime)));
					dataObj.put("reviewedUser", reviewedUser);
					dataObj.put("firewallUser", firewallUser);
					objArray.put(dataObj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return objArray;
	}

	/**
	 * Returns the name of the first PolicyDetails row matching policyId, or null when none matches
	 * or the lookup fails.
	 */
	public static String getPolicyName(Long policyId) {
		String policyName = null;
		try {
			Criteria crit = new Criteria(new Column("PolicyDetails", "POLICYID"), policyId, 0);
			DataObject dobj = DataAccess.get("PolicyDetails", crit);
			if (!dobj.isEmpty()) {
				Row row = dobj.getFirstRow("PolicyDetails");
				policyName = (String) row.get("POLICYNAME");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return policyName;
	}

	/**
	 * When both prop and mode are null, mode is looked up from rId; if prop is given but mode is
	 * null, mode.equals below throws and the method returns null.
	 */
	public static JSONObject executePushCommands(Properties prop, Long rId, String deviceType, String mode) {
		CLISession cli = null;
		JSONObject resultObj = null;
		try {
			if (prop == null && mode == null) {
				mode = getModeValue(rId);
			}
			if (mode.equals("CLI")) {
				// For Check Point over CLI, connection properties are built from the stored API
				// details, mapping webServerPath to hostName and the keyname/value pair to
				// mgmtUserName/mgmtPassword.
				if (prop == null && "Check Point".equals(deviceType)) {
					Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
					String mgmtServerIp = apiProps.getProperty("webServerPath");
					String domain = apiProps.getProperty("domain");
					String mgmtLoginUserName = apiProps.getProperty("userName");
					String mgmtLoginPassword = apiProps.getProperty("password");
					String mgmtUserName = apiProps.getProperty("keyname");
					String mgmtPassword = apiProps.getProperty("value");
					prop = new Properties();
					prop.setProperty("hostName", mgmtServerIp);
					prop.setProperty("domain", domain);
					prop.setProperty("mgmtUserName", mgmtUserName);
					prop.setProperty("mgmtPassword", mgmtPassword);
					prop.setProperty("loginName", mgmtLoginUserName);
					prop.setProperty("password", mgmtLoginPassword);                    
				}
				// The session is opened before the push commands are read, so it is closed in the
				// finally block even if the command lookup or execution fails.
				cli = DeviceConnection.getInstance().createSession(prop);
			} else {
				// Only Paloalto, Check Point and Sophos XG are resolved here; any other device
				// type reaches the API executor with prop still null.
				if (prop == null) {
					if ("Paloalto".equals(deviceType)) {
						prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
					} else if ("Check Point".equals(deviceType)) {
						prop = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
					} else if("Sophos XG".equals(deviceType)){
						prop = SophosXGRuleMgmtUtil.getRuleMgmtApiDetails(rId);
					}
				}
			}
			// A null result here (no pushType for this mode, or a lookup failure) is passed on
			// unchanged to the executor.
			JSONObject pushCommands = getPushCommands(rId, deviceType, mode);
			if (mode.equals("CLI")) {
				resultObj = executeAdministrationCLICommands(cli, prop, pushCommands, rId, deviceType, false);
			} else {
				resultObj = executeAdministrationAPICommands(prop, pushCommands, rId, deviceType);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Closing the session is guarded separately so a failure while closing cannot hide the
			// result already computed.
			try {
				if (cli != null) {
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return resultObj;
	}

	/**
	 * Collects the pushCommands, getCommitScope, previewChanges, validateCommit and showJobs
	 * entries for the given mode; a missing key throws and the method returns null.
	 */
	public static JSONObject getPushCommands(Long rId, String deviceType, String mode) {
		JSONObject pushCommands = new JSONObject();
		try {
			JSONObject allData = getAllCommandsData(deviceType);
			JSONObject cliData = allData.getJSONObject(mode);
			JSONObject ruleObject = cliData.getJSONObject("ruleObject");
			// A missing or JSON-null pushType means this device and mode define no push step, and
			// callers get null.
			if (ruleObject.isNull("pushType")) {
				return null;
			}
			JSONObject pushTypePbj = ruleObject.getJSONObject("pushType");
			// CLI definitions hold each step as an array of command lines, while API definitions
			// hold each step as an object, so the two branches read the same five keys with
			// different getters.
			if ("CLI".equals(mode)) {
				JSONArray pushCommandsArray = pushTypePbj.getJSONArray("pushCommands");
				pushCommands.put("pushCommands", pushCommandsArray);
				JSONArray getCommitScope = pushTypePbj.getJSONArray("getCommitScope");
				pushCommands.put("getCommitScope", getCommitScope);
				JSONArray previewChanges = pushTypePbj.getJSONArray("previewChanges");
				pushCommands.put("previewChanges", previewChanges);
				JSONArray validateCommit = pushTypePbj.getJSONArray("validateCommit");
				pushCommands.put("validateCommit", validateCommit);
				JSONArray showJobs = pushTypePbj.getJSONArray("showJobs");
				pushCommands.put("showJobs", showJobs);
			} else {
				JSONObject pushCommandsObj = pushTypePbj.getJSONObject("pushCommands");
				pushCommands.put("pushCommands", pushCommandsObj);
				JSONObject getCommitScope = pushTypePbj.getJSONObject("getCommitScope");
				pushCommands.put("getCommitScope", getCommitScope);
				JSONObject previewChanges = pushTypePbj.getJSONObject("previewChanges");
				pushCommands.put("previewChanges", previewChanges);
				JSONObject validateCommit = pushTypePbj.getJSONObject("validateCommit");
				pushCommands.put("validateCommit", validateCommit);
				JSONObject showJobs = pushTypePbj.getJSONObject("showJobs");
				pushCommands.put("showJobs", showJobs);
			}
			return pushCommands;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/*
	 * Method to revert the given objectId, device type, Rule Id, mode=CLI/API
	 */
	public static boolean revertObjectChange(Long objId, String deviceType, Long rId, String mode, String user) {
		try {
			Properties props = getFirewallObjChangeHistory(objId);
			if (props != null) {
				// The device id stored with the history entry overrides the rId passed in.
				rId = (Long) props.get("rId");
				String existingData = (String) props.get("existingData");
				String changeType = (String) props.get("changeType");
				if ("delete".equals(changeType) || "edit".equals(changeType)) {
					JSONObject dataObj = new JSONObject(existingData);
					dataObj.put("rId", rId);
					dataObj.put("mode", mode);
					// deviceType must be non-null here; each vendor helper rewrites the stored
					// data into the request needed to undo the change, including the changeType
					// read below.
					if(deviceType.equals("Paloalto")) {
						PaloaltoRuleAdminUtil.getInstance();
						dataObj = PaloaltoRuleAdminUtil.updatedRevertHandlingJsonObject(dataObj, changeType);
					} else if (deviceType.equals("Check Point")) {
						CheckPointRuleAdminUtil.getInstance();
						dataObj = CheckPointRuleAdminUtil.updatedRevertHandlingJsonObject(dataObj, changeType);
					} else if(deviceType.equals("Sophos XG")) {
						SophosXGRuleAdminUtil.getInstance();
						dataObj = SophosXGRuleAdminUtil.updatedRevertHandlingJsonObject(dataObj, changeType);
					}
					// type and changeType are read from the rewritten data, not from the history
					// row.
					HashMap dataMap = jsonToHashMapConvertor(dataObj);
					String type = (String) dataMap.get("type");
					String actionType = (String) dataMap.get("changeType");
					dataMap.put("user", user);
					populateAdministrationCommands(dataMap, deviceType, rId, type, actionType, mode);
					// true means the revert commands were populated; it does not reflect their
					// result.
					return true;
				} else {
					LOGGER.info("@@RuleAdministrationUtil:::: Revert not supported for this changeType " + changeType + " , objId = " + objId);
				}
			} else {
				LOGGER.info("@@RuleAdministrationUtil:::: Revert not supported because retunned object data is null , objId = " + objId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Copies only the top-level keys; nested JSON objects and arrays are kept as JSON values. An
	 * object with no keys makes names() null, which is caught and yields null.
	 */
	public static HashMap jsonToHashMapConvertor(JSONObject dataObj) {
		try {
			HashMap dataMap = new HashMap();
			for (int i = 0; i < dataObj.names().length(); i++) {
				String key = dataObj.names().get(i).toString();
				dataMap.put(key, dataObj.get(key));
			}
			return dataMap;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads a local properties file to build a change request and optionally revert or push it.
	 */
	public static void dummyTestingMethod() {
		try {
			HashMap dataMap = new HashMap();
			InputStream input = new FileInputStream("D:\\wpack\\OPMUNIFIED_FWA_RULE_ADMINISTRATION_BRANCH\\OpManager\\conf\\dummyData.props");
			Properties props = new Properties();
			props.load(input);
			String deviceType = null;
			if (props.containsKey("deviceType")) {
				deviceType = props.getProperty("deviceType");
			}
			String type = null;
			if (props.containsKey("type")) {
				type = props.getProperty("type");
			}
			String actionType = null;
			if (props.containsKey("actionType")) {
				actionType = props.getProperty("actionType");
			}
			String mode = null;
			if (props.containsKey("mode")) {
				mode = props.getProperty("mode");
			}
			String user = null;
			if (props.containsKey("user")) {
				user = props.getProperty("user");
				dataMap.put("user", user);
			}
			if (props.containsKey("isRevert") && "true".equals(props.getProperty("isRevert"))) {
				String objId = props.getProperty("objId");
				String rId = props.getProperty("rId");
				boolean result = revertObjectChange(Long.parseLong(objId), deviceType, Long.parseLong(rId), mode, user);
				if (result && props.containsKey("isPushReq") && "true".equals(props.getProperty("isPushReq"))) {
					Criteria crit = null;
					String tableName = "";
					String columnName = "";
					// type must be set when isPushReq is true, else this throws.
					if (type.equals("ruleObject")) {
						tableName = "LocalRuleDetails";
						columnName = "LOCAL_RULE_ID";
					} else {
						tableName = "LocalFirewallObjects";
						columnName = "LOCAL_OBJ_ID";
					}
					DataObject dobj = DataAccess.get(tableName, (Criteria) null);
					ArrayList localObjList = new ArrayList();
					if (!dobj.isEmpty()) {
						Iterator itr = dobj.getRows(tableName);
						while (itr.hasNext()) {
							Row dcRow = (Row) itr.next();
							Long localObjId = (Long) dcRow.get(columnName);
							localObjList.add(localObjId.toString());
						}
						// The push runs only when the local table has at least one row; the
						// collected id list is not passed on.
						executePushCommands(null, Long.parseLong(rId), deviceType, mode);
					}
				}
				return;
			}
			// The request kind is chosen by the first key present: serviceType, then networkType,
			// otherwise a rule.
			if (props.containsKey("serviceType")) {
				String serviceType = null;
				serviceType = props.getProperty("serviceType");
				dataMap.put("serviceType", serviceType);
				String serviceName = null;
				if (props.containsKey("serviceName")) {
					serviceName = props.getProperty("serviceName");
					dataMap.put("serviceName", serviceName);
				}
				String serviceGroupName = null;
				if (props.containsKey("serviceGroupName")) {
					serviceGroupName = props.getProperty("serviceGroupName");
					dataMap.put("serviceGroupName", serviceGroupName);
				}
				String serviceDescription = null;
				if (props.containsKey("serviceDescription")) {
					serviceDescription = props.getProperty("serviceDescription");
					dataMap.put("serviceDescription", serviceDescription);
				}
				String membersList = null;
				if (props.containsKey("membersList")) {
					membersList = props.getProperty("membersList");
					dataMap.put("membersList", membersList);
				}
				String protocolWithPortDetails = null;
				if (props.containsKey("protocolWithPortDetails")) {
					protocolWithPortDetails = props.getProperty("protocolWithPortDetails");
					// Each entry has the form protocol@@@srcPort@@@dstPort, for example
					// "tcp@@@any@@@443"; fewer than three parts throws.
					String[] protoArray = protocolWithPortDetails.split(",");
					JSONArray objArray = new JSONArray();
					for (int i = 0; i < protoArray.length; i++) {
						String protoStr = protoArray[i];
						String[] protoStrArray = protoStr.split("@@@");
						JSONObject obj = new JSONObject();
						obj.put("protocol", protoStrArray[0]);
						obj.put("srcPort", protoStrArray[1]);
						obj.put("dstPort", protoStrArray[2]);
						objArray.put(obj);
					}
					dataMap.put("protocolWithPortDetails", objArray);
				}
			} else if (props.containsKey("networkType")) {
				String networkType = null;
				networkType = props.getProperty("networkType");
				dataMap.put("networkType", networkType);
				String addressName = null;
				if (props.containsKey("addressName")) {
					addressName = props.getProperty("addressName");
					dataMap.put("addressName", addressName);
				}
				String addressGroupName = null;
				if (props.containsKey("addressGroupName")) {
					addressGroupName = props.getProperty("addressGroupName");
					dataMap.put("addressGroupName", addressGroupName);
				}
				String addressDescription = null;
				if (props.containsKey("addressDescription")) {
					addressDescription = props.getProperty("addressDescription");
					dataMap.put("addressDescription", addressDescription);
				}
				String membersList = null;
				if (props.containsKey("membersList")) {
					membersList = props.getProperty("membersList");
					dataMap.put("membersList", membersList);
				}
				String startIP = null;
				if (props.containsKey("startIP")) {
					startIP = props.getProperty("startIP");
					dataMap.put("startIP", startIP);
				}
				String endIP = null;
				if (props.containsKey("endIP")) {
					endIP = props.getProperty("endIP");
					dataMap.put("endIP", endIP);
				}
				String IpNetMask = null;
				if (props.containsKey("IpNetMask")) {
					IpNetMask = props.getProperty("IpNetMask");
					dataMap.put("IpNetMask", IpNetMask);
				}
				String fqdnValue = null;
				if (props.containsKey("fqdnValue")) {
					fqdnValue = props.getProperty("fqdnValue");
					dataMap.put("fqdnValue", fqdnValue);
				}
				String ipList = null;
				if (props.containsKey("ipList")) {
					ipList = props.getProperty("ipList");
					dataMap.put("ipList", ipList);
				}
				String IpHost = null;
				if (props.containsKey("IpHost")) {
					IpHost = props.getProperty("IpHost");
					dataMap.put("IpHost", IpHost);
				}
				String isSubDomain = null;
				if (props.containsKey("isSubDomain")) {
					isSubDomain = props.getProperty("isSubDomain");
					// Any value other than "true" in any case is stored as false.
					if ("true".equalsIgnoreCase(isSubDomain)) {
						dataMap.put("isSubDomain", true);
					} else {
						dataMap.put("isSubDomain", false);
					}
				}
				String IpSubnet = null;
				if (props.containsKey("IpSubnet")) {
					IpSubnet = props.getProperty("IpSubnet");
					dataMap.put("IpSubnet", IpSubnet);
				}
				String IpSubnetMask = null;
				if (props.containsKey("IpSubnetMask")) {
					IpSubnetMask = props.getProperty("IpSubnetMask");
					dataMap.put("IpSubnetMask", IpSubnetMask);
				}
			} else {
				String ruleName = null;
				if (props.containsKey("ruleName")) {
					ruleName = props.getProperty("ruleName");
					dataMap.put("ruleName", ruleName);
				}
				String fromZoneList = null;
				if (props.containsKey("fromZoneList")) {
					fromZoneList = props.getProperty("fromZoneList");
					dataMap.put("fromZoneList", fromZoneList);
				}
				String toZoneList = null;
				if (props.containsKey("toZoneList")) {
					toZoneList = props.getProperty("toZoneList");
					dataMap.put("toZoneList", toZoneList);
				}
				String sourceList = null;
				if (props.containsKey("sourceList")) {
					sourceList = props.getProperty("sourceList");
					dataMap.put("sourceList", sourceList);
				}
				String destinationList = null;
				if (props.containsKey("destinationList")) {
					destinationList = props.getProperty("destinationList");
					dataMap.put("destinationList", destinationList);
				}
				String applicationList = null;
				if (props.containsKey("applicationList")) {
					applicationList = props.getProperty("applicationList");
					dataMap.put("applicationList", applicationList);
				}
				String serviceList = null;
				if (props.containsKey("serviceList")) {
					serviceList = props.getProperty("serviceList");
					dataMap.put("serviceList", serviceList);
				}
				String action = null;
				if (props.containsKey("action")) {
					action = props.getProperty("action");
					dataMap.put("action", action);
				}
				String logStatus = null;
				if (props.containsKey("logStatus")) {
					logStatus = props.getProperty("logStatus");
					dataMap.put("logStatus", logStatus);
				}
				String logProfileName = null;
				if (props.containsKey("logProfileName")) {
					logProfileName = props.getProperty("logProfileName");
					dataMap.put("logProfileName", logProfileName);
				}
				String logStart = null;
				if (props.containsKey("logStart")) {
					logStart = props.getProperty("logStart");
					dataMap.put("logStart", logStart);
				}
				String logEnd = null;
				if (props.containsKey("logEnd")) {
					logEnd = props.getProperty("logEnd");
					dataMap.put("logEnd", logEnd);
				}
				String ruleDescription = null;
				if (props.containsKey("ruleDescription")) {
					ruleDescription = props.getProperty("ruleDescription");
					dataMap.put("ruleDescription", ruleDescription);
				}
				String ruleStatus = null;
				if (props.containsKey("ruleStatus")) {
					ruleStatus = props.getProperty("ruleStatus");
					dataMap.put("ruleStatus", ruleStatus);
				}
				String trackAccounting = null;
				if (props.containsKey("trackAccounting")) {
					trackAccounting = props.getProperty("trackAccounting");
					dataMap.put("trackAccounting", trackAccounting);
				}
				String trackType = null;
				if (props.containsKey("trackType")) {
					trackType = props.getProperty("trackType");
					dataMap.put("trackType", trackType);
				}
			}

			Long rId = Long.parseLong(props.getProperty("rId"));
			JSONObject resultObj = populateAdministrationCommands(dataMap, deviceType, rId, type, actionType, mode);
			// populateAdministrationCommands must return an object with a boolean result key,
			// otherwise this throws.
			boolean result = (boolean) resultObj.get("result");
			if (result && props.containsKey("isPushReq") && "true".equals(props.getProperty("isPushReq"))) {
				Criteria crit = null;
				String tableName = "";
				String columnName = "";
				boolean isRuleChange = false;
				if (type.equals("ruleObject")) {
					tableName = "LocalRuleDetails";
					columnName = "LOCAL_RULE_ID";
					isRuleChange = true;
				} else {
					tableName = "LocalFirewallObjects";
					columnName = "LOCAL_OBJ_ID";
				}
				DataObject dobj = DataAccess.get(tableName, (Criteria) null);
				ArrayList localObjList = new ArrayList();
				if (!dobj.isEmpty()) {
					Iterator itr = dobj.getRows(tableName);
					while (itr.hasNext()) {
						Row dcRow = (Row) itr.next();
						Long localObjId = (Long) dcRow.get(columnName);
						localObjList.add(localObjId + "");
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
