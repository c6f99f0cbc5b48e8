package com.adventnet.fa.server.ruleAdministration;
import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil {

	private static final Logger LOGGER = Logger.getLogger(RuleAdministrationUtil.class.getName());
	public static HashMap<String, JSONObject> sophosUTMNewlyAddedObjDetails = new HashMap<>();

	public static JSONObject executeAdministrationCommands(Properties prop, ArrayList dataOrderList, String mode, Long rId, String reviewedUser) {
		JSONObject jsonObj = new JSONObject();
		CLISession cli = null;
		boolean outputStatus = false;
		Long pushId = null;
		try {
			String deviceType = getDeviceTypeFor(rId);
			Properties props = new Properties();
			props.put("rId", rId);
			// The push history row is created before any command runs so every successful change
			// logged below shares this one pushId.
			pushId = RuleAdministrationUtil.addOrUpdateFirewallObjPushHistory(props);
			Date date = new Date();
			// Captured once, so all successful changes in this call share the same reviewedTime,
			// while failures stamp their own current time.
			long timeMilli = date.getTime();
			if ("CLI".equals(mode)) {
				// A CLI session is opened only for CLI mode and reused for every entry; it is
				// closed in the finally block even when a command throws.
				cli = DeviceConnection.getInstance().createSession(prop);
			}
			// Entries run in list order and the loop does not stop on a failed entry; the returned
			// status reflects only the last entry processed, or false if any exception escapes.
			for (int i = 0; i < dataOrderList.size(); i++) {
				String objOrderIdStr = (String) dataOrderList.get(i);
				// Each entry must be "<type>-<id>"; the id after the first hyphen is parsed as a
				// Long, so a missing hyphen or non-numeric id throws and aborts the remaining
				// entries.
				Long localObjId = Long.valueOf(objOrderIdStr.split("-")[1]);
				String objType = objOrderIdStr.split("-")[0];
				JSONObject executionCommandObj = null;
				executionCommandObj = getExecutionCommandValue(localObjId, objType);
				String commandMode = executionCommandObj.get("mode").toString();
				String type = executionCommandObj.get("type").toString();
				String subType = null;
				if (executionCommandObj.has("subType")) {
					subType = executionCommandObj.getString("subType");
				}
				// Commands stored for a different mode are not sent; they are recorded as failed
				// with a remark naming the stored mode.
				if (mode.equals(commandMode)) {
					JSONObject resulstObj = null;
					JSONArray executedResults = new JSONArray();
					if ("API".equals(commandMode)) {
						if ("Sophos".equals(deviceType)) {
							// For Sophos the stored command is rewritten before sending, using
							// this map of objects added earlier.
							executionCommandObj = getUpdatedSophosUTMObjCommand(executionCommandObj, type, subType, rId);
						}
						resulstObj = executeAdministrationAPICommands(prop, executionCommandObj, rId, deviceType);
						executedResults.put(resulstObj);
						resulstObj.put("mode", commandMode);
						String changeType = executionCommandObj.getString("changeType");
						boolean status = false;
						if (resulstObj.has("status")) {
							status = resulstObj.getBoolean("status");
						}
						// After a successful Sophos add, the device's "_ref" is cached under
						// "name-type" along with the time it was added, so later commands can
						// refer to the new object.
						if ("Sophos".equals(deviceType) && resulstObj.has("remarks") && "add".equals(changeType) && status) {
							String remarks = resulstObj.get("remarks").toString();
							JSONObject resultObj = new JSONObject(remarks);
							if (resultObj.has("_ref") && resultObj.has("name")) {
								String uuid = resultObj.getString("_ref");
								String name = resultObj.getString("name");
								date = new Date();
								long currHrMillis = date.getTime();
								JSONObject valueObj = new JSONObject();
								valueObj.put("uuid", uuid);
								valueObj.put("currHrMillis", currHrMillis);
								sophosUTMNewlyAddedObjDetails.put(name + "-" + type, valueObj);
							}
						}
					} else {
						resulstObj = RuleAdministrationUtil.executeAdministrationCLICommands(cli, prop, executionCommandObj,rId, deviceType,false);
						executedResults = resulstObj.getJSONArray("resultArray");
						resulstObj.put("mode", commandMode);
					}
					if (resulstObj != null) {
						// Status is read only after errorHandlingChanges, so its adjustments
						// decide whether the change is treated as applied.
						resulstObj = errorHandlingChanges(resulstObj);
						outputStatus = resulstObj.getBoolean("status");
						if (outputStatus) {
							// props is reused across iterations, so keys set by an earlier
							// successful entry stay in it unless overwritten here.
							RuleAdministrationUtil.setChangeHistoryReqValues(rId,localObjId,type,props);
							String remarks = resulstObj.get("remarks").toString();
							props.setProperty("remarks", remarks);
							props.setProperty("resulstObj", executedResults.toString());
							props.put("rId", rId);
							props.put("pushId", pushId);
							props.put("reviewedUser", reviewedUser);
							props.put("reviewedTime", timeMilli);
							if (prop.containsKey("loginName")) {
								props.put("firewallUser", prop.getProperty("loginName"));
							} else if (prop.containsKey("userName")) {
								props.put("firewallUser", prop.getProperty("userName"));
							}
							if (!resulstObj.isNull("rawData")) {
								String existingRawData = resulstObj.get("rawData").toString();
								props.setProperty("existingRawData",
										existingRawData);
							}
							// Local pending data is deleted only when the change history row was
							// written, so a failed history write leaves the entry to be retried.
							boolean result = RuleAdministrationUtil.addOrUpdateFirewallObjChangeHistory(props);
							if (result) {
								if (type.equals("ruleObject")) {
									RuleAdministrationUtil.deleteLocalRuleDetailsData(localObjId);
								} else {
									RuleAdministrationUtil.deleteLocalFirewallObjectsData(localObjId);
								}
							}
						} else {
							// Failure replaces props with a fresh object, dropping rId and pushId
							// for any later successful entry until they are set again.
							props = new Properties();
							String remarks = resulstObj.get("remarks").toString();
							// Status 3 with reviewStatus 1 marks the local entry as reviewed but
							// failed; the same values are used when the mode does not match.
							props.put("status", new Integer(3));
							props.put("remarks", remarks);
							props.put("reviewStatus", new Integer(1));
							props.put("reviewedUser", reviewedUser);
							date = new Date();
							long currentTime = date.getTime();
							props.put("reviewedTime", currentTime);
							props.setProperty("resulstObj", executedResults.toString());
							if (type.equals("ruleObject")) {
								props.put("localRuleId", localObjId);
								RuleAdministrationUtil.addOrUpdateLocalRuleDetailsData(props);
							} else {
								props.put("localObjId", localObjId);
								RuleAdministrationUtil.addOrUpdateLocalFirewallObjectsData(props);
							}
							outputStatus = false;
						}
					}
				} else { 
				
					// Here updating data for failure
					LOGGER.log(Level.INFO,"RuleAdministrationUtil ..... Mode values are different so we are skiping this command execution :::: ");
					String remarks = "Selected mode and created command mode both are different, please use " + commandMode + " mode to proceed further.";
					JSONArray newResultArray = new JSONArray();
					// API commands carry "url" and "data" and are shown as one "url/data" line;
					// otherwise each CLI command in commandsList gets its own failed result.
					if (executionCommandObj.has("data") && executionCommandObj.has("url")) {
						String data = executionCommandObj.get("data").toString();
						String url = executionCommandObj.get("url").toString();
						JSONObject resultObj = new JSONObject();
						resultObj.put("command", url + "/" + data);
						resultObj.put("remarks", remarks);
						resultObj.put("status", false);
						newResultArray.put(resultObj);
					} else {
						JSONArray commandArray = executionCommandObj.getJSONArray("commandsList");
						for (int count = 0; count < commandArray.length(); count++) {
							String command = commandArray.get(count).toString();
							JSONObject resultObj = new JSONObject();
							resultObj.put("command", command);
							resultObj.put("remarks", remarks);
							resultObj.put("status", false);
							newResultArray.put(resultObj);
						}
					}
					props = new Properties();
					props.put("status", new Integer(3));
					props.put("remarks", remarks);
					props.put("reviewStatus", new Integer(1));
					props.put("reviewedUser", reviewedUser);
					props.setProperty("resulstObj", newResultArray.toString());
					date = new Date();
					long currentTime = date.getTime();
					props.put("reviewedTime", currentTime);
					if (type.equals("ruleObject")) {
						props.put("localRuleId", localObjId);
						RuleAdministrationUtil.addOrUpdateLocalRuleDetailsData(props);
					} else {
						props.put("localObjId", localObjId);
						RuleAdministrationUtil.addOrUpdateLocalFirewallObjectsData(props);
					}
					outputStatus = false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			outputStatus = false;
		} finally {
			try {
				if (cli != null) {
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		jsonObj.put("status", outputStatus);
		// Reported only if the push history row was created; the value comes from the change
		// history recorded under this push.
		if (pushId != null) {
			String localObjId = RuleAdministrationUtil.getFirewallObjChangeHistoryData(pushId);
			if (localObjId != null) {
				jsonObj.put("localObjId", localObjId);
			}
		}
		return jsonObj;
	}

	public static Properties getExistingCliCredentials(Long rId) {
		Properties props = new Properties();
		try {
			boolean isProfileBased = false;
			// isProfBased may return null, which is treated as not profile based.
			String temp = FwConfigMgmt.getInstance().isProfBased(rId);
			if (temp != null) {
				Boolean isProfTemp = Boolean.valueOf(temp);
				isProfileBased = isProfTemp;
			}
			// Profile based devices read credentials from DIPCredentials, others from
			// DeviceCredentials.
			DataObject dObj = isProfileBased ? FwConfigMgmt.getInstance().getProfileDO(rId) : FwConfigMgmt.getInstance().getDO(rId);
			String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
			props = DeviceConnection.getInstance().getPropertiesFromDO(dObj, tableName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return props;
	}

	/**
	 * Returns null if the row cannot be read or EXECUTION_COMMANDS is not valid JSON; callers
	 * dereference the result directly.
	 */
	public static JSONObject getExecutionCommandValue(Long objId, String type) {
		JSONObject jsonObj = null;
		try {
			Criteria crit = null;
			String tableName = "";
			if (type.equals("ruleObject")) {
				tableName = "LocalRuleDetails";
				crit = new Criteria(new Column(tableName, "LOCAL_RULE_ID"), objId, 0);
			} else {
				tableName = "LocalFirewallObjects";
				crit = new Criteria(new Column(tableName, "LOCAL_OBJ_ID"), objId, 0);
			}
			DataObject dobj = DataAccess.get(tableName, crit);
			Row row = dobj.getFirstRow(tableName);
			String executionCommand = (String) row.get("EXECUTION_COMMANDS");
			String mode = (String) row.get("MODE");
			String changeType = (String) row.get("CHANGE_TYPE");
			String name = null, typeStr = null;
			String subType = null;

			if (type.equals("ruleObject")) {
				name = (String) row.get("RULENAME");
				typeStr = "ruleObject";
				// Rule entries have no TYPE or SUB_TYPE columns, so fixed values are used.
				subType = "ruleShow";
			} else {
				name = (String) row.get("OBJ_NAME");
				typeStr = (String) row.get("TYPE");
				subType = (String) row.get("SUB_TYPE");
			}
			jsonObj = new JSONObject(executionCommand);
			jsonObj.put("mode", mode);
			jsonObj.put("changeType", changeType);
			jsonObj.put("name", name);
			jsonObj.put("type", typeStr);
			jsonObj.put("subType", subType);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonObj;
	}

}
