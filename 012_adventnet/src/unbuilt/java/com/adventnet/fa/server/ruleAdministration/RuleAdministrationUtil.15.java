package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil {
	private static SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()); //No I18N
	public static HashMap<String, JSONObject> sophosUTMNewlyAddedObjDetails = new HashMap<String, JSONObject>();

	/**
	 * Inserts one CommitAudit row built from the optional keys in prop and returns its id. Returns
	 * 0 if no id could be allocated, and null if the insert failed. Each key is cast to a fixed
	 * type, so a value of another type (such as an Integer "rId") throws and yields null.
	 */
	public static Long populateCommitAuditTable(JSONObject prop) {
		Long auditId = null;
		try {
			Row row = new Row("CommitAudit"); //No I18N
			auditId = getMaxId("CommitAudit", "AUDIT_ID"); //No I18N
			if (auditId == 0) {
				return auditId;
			}
			row.set("AUDIT_ID", auditId); //No I18N

			if (prop.has("rId")) {
				row.set("RID", (Long) prop.get("rId")); //No I18N
			}
			if (prop.has("commitOutput")) {
				String commitOutput = (String) prop.get("commitOutput");
				// Newlines are stored as "<br>", so readers get HTML line breaks and not the raw
				// text.
				row.set("COMMIT_OUTPUT", commitOutput.replaceAll("\n", "<br>")); //No I18N
			}
			if (prop.has("mode")) {
				row.set("MODE", (String) prop.get("mode")); //No I18N
			}
			if (prop.has("status")) {
				row.set("STATUS", (Integer) prop.get("status")); //No I18N
			}
			// EXECUTED_TIME is epoch milliseconds taken at insert time, not supplied by the
			// caller.
			Date date = new Date();
			long currentTime = date.getTime();
			row.set("EXECUTED_TIME", currentTime); //No I18N
			if (prop.has("fwaUser")) {
				String fwaUser = (String) prop.get("fwaUser");
				row.set("FWA_USER", fwaUser); //No I18N
				// USER_ID is set only when fwaUser resolves to a login; FWA_USER is stored either
				// way.
				Long userIdValue = getUserId(fwaUser);
				if(userIdValue != null){
					row.set("USER_ID", userIdValue);
				}
			}
			if (prop.has("firewallUser")) {
				row.set("FIREWALL_USER", (String) prop.get("firewallUser")); //No I18N
			}
			if (prop.has("diffDetails")) {
				row.set("DIFF_DETAILS",(String) prop.get("diffDetails")); //No I18N
			}
			DataObject dataObj = DataAccess.constructDataObject();
			dataObj.addRow(row);
			DataAccess.add(dataObj);
		} catch (Exception ex) {
			ex.printStackTrace();
			auditId = null;
		}
		return auditId;
	}

	/**
	 * Inserts one ChangeSummary row from the optional keys in prop. Returns false when no id could
	 * be allocated or the insert threw. Values must already be of the cast types, e.g. "auditId"
	 * must be a Long and not a String.
	 */
	public static boolean populateChangeSummary(Properties prop) {
		try {
			Row row = new Row("ChangeSummary"); //No I18N
			Long changeId = getMaxId("ChangeSummary", "CHANGE_OBJ_ID"); //No I18N
			if (changeId == 0) {
				return false;
			}
			row.set("CHANGE_OBJ_ID", changeId); //No I18N
			if (prop.containsKey("auditId")) { //No I18N
				row.set("AUDIT_ID", (Long) prop.get("auditId")); //No I18N
			}
			if (prop.containsKey("objName")) {//No I18N
				row.set("OBJECT_NAME", (String) prop.get("objName")); //No I18N
			}

			if (prop.containsKey("scope")) { //No I18N
				row.set("SCOPE", (String) prop.get("scope")); //No I18N
			}
			if (prop.containsKey("type")) { //No I18N
				row.set("TYPE", (String) prop.get("type")); //No I18N
			}
			if (prop.containsKey("operation")) { //No I18N
				row.set("OPERATIONS", (String) prop.get("operation")); //No I18N
			}
			if (prop.containsKey("owner")) { //No I18N
				row.set("OWNER", (String) prop.get("owner")); //No I18N
			}
			if (prop.containsKey("previousOwner")) { //No I18N
				row.set("PREVIOUS_OWNER", (String) prop.get("previousOwner")); //No I18N
			}
			DataObject dataObj = DataAccess.constructDataObject();
			dataObj.addRow(row);
			DataAccess.add(dataObj);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the next id to use: the highest value of columnName plus one, or 1 for an empty
	 * table. It returns 0 only when the query throws, which callers treat as failure. For example,
	 * a highest AUDIT_ID of 41 gives 42. Two concurrent callers can read the same maximum and get
	 * the same id.
	 */
	public static Long getMaxId(String tableName, String columnName) {
		Long maxid = new Long(0);
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
			sql.addSelectColumn(new Column(tableName, "*")); //No I18N
			// Sorts descending so that the first row holds the largest value.
			sql.addSortColumn(new SortColumn(tableName, columnName, false));
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				maxid = (Long) dobj.getFirstValue(tableName, columnName) + 1;
			} else {
				maxid++;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return maxid;
	}

	/**
	 * Lists the CommitAudit rows for filterProps "rId", newest AUDIT_ID first. On any error it
	 * returns whatever was collected so far, possibly an empty array.
	 */
	public static JSONArray getCommitAuditData(Properties filterProps) {
		JSONArray objArray = new JSONArray();
		try {
			Long rId = (Long) filterProps.get("rId");
			SelectQueryImpl sql = new SelectQueryImpl(new Table("CommitAudit"));
			sql.addSelectColumn(new Column("CommitAudit", "AUDIT_ID")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "RID")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "COMMIT_OUTPUT")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "MODE")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "STATUS")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "EXECUTED_TIME")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "FWA_USER")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "FIREWALL_USER")); //No I18N

			Criteria crit = new Criteria(new Column("CommitAudit", "RID"), rId, 0);//No I18N
			sql.setCriteria(crit);
			sql.addSortColumn(new SortColumn("CommitAudit", "AUDIT_ID", false)); //No I18N
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				Iterator itr = dobj.getRows("CommitAudit"); //No I18N
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					Long auditId = (Long) row.get("AUDIT_ID"); //No I18N
					String commitOutput = (String) row.get("COMMIT_OUTPUT"); //No I18N
					String mode = (String) row.get("MODE"); //No I18N
					// Unboxing to int throws on a null STATUS; that stops the loop, and the rows
					// read so far are returned.
					int status = (Integer) row.get("STATUS");
					Long executedTime = (Long) row.get("EXECUTED_TIME");
					String fwaUser = (String) row.get("FWA_USER");
					String firewallUser = (String) row.get("FIREWALL_USER");
					JSONObject dataObj = new JSONObject();
					dataObj.put("auditId", auditId); //No I18N
					dataObj.put("commitOutput", commitOutput); //No I18N
					dataObj.put("mode", mode);
					dataObj.put("status", status);
					// The shared SimpleDateFormat is not thread-safe; concurrent calls can garble
					// this output.
					dataObj.put("executedTime",localSimpleDateFormat.format(new Date(executedTime))); //No I18N
					dataObj.put("fwaUser", fwaUser); //No I18N
					dataObj.put("firewallUser", firewallUser); //No I18N
					objArray.put(dataObj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return objArray;
	}
	
	/**
	 * Returns the stored DIFF_DETAILS for one audit parsed as JSON. Returns null when there is no
	 * such row, no diff, unreadable text or invalid JSON.
	 */
	public static JSONObject getCommitAuditPreviewDiff(Long auditId) {
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("CommitAudit"));
			sql.addSelectColumn(new Column("CommitAudit", "AUDIT_ID")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "RID")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "DIFF_DETAILS")); //No I18N
			Criteria crit = new Criteria(new Column("CommitAudit", "AUDIT_ID"), auditId, 0);//No I18N
			sql.setCriteria(crit);
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				Row row = dobj.getFirstRow("CommitAudit");
				if(row.get("DIFF_DETAILS") == null){
					return null;
				}
				// The column is read back as a stream and decoded as UTF-8 before parsing.
				InputStream diffDetailsStream = (InputStream)row.get("DIFF_DETAILS");
				String diffDetails = IOUtils.toString(diffDetailsStream,StandardCharsets.UTF_8.name());
				JSONObject diffObject = new JSONObject(diffDetails);
				return diffObject;	
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Lists the ChangeSummary rows for one audit; the JSON keys differ from the column names, e.g.
	 * OPERATIONS becomes "action" and PREVIOUS_OWNER becomes "otherAdmins".
	 */
	public static JSONArray getChangeSummaryData(Long auditId) {
		JSONArray objArray = new JSONArray();
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ChangeSummary")); //No I18N
			sql.addSelectColumn(new Column("ChangeSummary", "*")); //No I18N
			Criteria crit = new Criteria(new Column("ChangeSummary", "AUDIT_ID"), auditId, 0); //No I18N
			sql.setCriteria(crit);
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				Iterator itr = dobj.getRows("ChangeSummary"); //No I18N
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					Long changeObjId = (Long) row.get("CHANGE_OBJ_ID"); //No I18N
					String name = (String) row.get("OBJECT_NAME"); //No I18N
					String scope = (String) row.get("SCOPE"); //No I18N
					String type = (String) row.get("TYPE"); //No I18N
					String action = (String) row.get("OPERATIONS"); //No I18N
					String owner = (String) row.get("OWNER"); //No I18N
					String otherAdmins = (String) row.get("PREVIOUS_OWNER"); //No I18N
					JSONObject dataObj = new JSONObject();
					dataObj.put("changeObjId", changeObjId); //No I18N
					dataObj.put("auditId", auditId); //No I18N
					dataObj.put("name", name); //No I18N
					dataObj.put("scope", scope); //No I18N
					dataObj.put("type", type); //No I18N
					dataObj.put("action", action); //No I18N
					dataObj.put("owner", owner); //No I18N
					dataObj.put("otherAdmins", otherAdmins); //No I18N
					objArray.put(dataObj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return objArray;
	}

	/**
	 * Looks up USER_ID by AaaLogin NAME; returns null on no match or on any error.
	 */
	public static Long getUserId(String loginName) {
		try {
			Criteria crit = new Criteria(new Column("AaaLogin", "NAME"), loginName, 0);
			DataObject aaaLoginDO = DataAccess.get("AaaLogin", crit);
			if(!aaaLoginDO.isEmpty()) {
				Row row = aaaLoginDO.getFirstRow("AaaLogin");
				Long userId = (Long) row.get("USER_ID");
				return userId;
			}
			return (Long) aaaLoginDO.getRow("AaaLogin").get(2);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the OBJIDs recorded for pushId as a comma-separated string, e.g. "12,15,20", or null
	 * when none exist or on error.
	 */
	public static String getFirewallObjChangeHistoryData(Long pushId) {
		try {
			Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "PUSH_ID"), pushId, 0);
			DataObject dobj = DataAccess.get("FirewallObjChangeHistory", crit);
			if(dobj.isEmpty()) {
				return null;
			}
			Iterator itr = dobj.getRows("FirewallObjChangeHistory");
			StringBuilder sb = null;
			while (itr.hasNext()) {
				Row row = (Row) itr.next();
				Long changeObjId = (Long) row.get("OBJID"); //No I18N
				if (sb == null) {
					sb = new StringBuilder();
				} else {
					sb.append(",");
				}
				sb.append(changeObjId);
			}
			if (sb == null) {
				return null;
			} else {
				return sb.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
   
	/**
	 * Adds "ruleid", and "policyName" when one resolves, to rule for the named rule of rid; leaves
	 * rule unchanged when nothing matches.
	 */
	public static void populateRuleDetails(HashMap rule, String ruleName, Long rid) {
		try {
			Criteria crit = new Criteria(new Column("RuleDetails", "RID"), rid, 0);//No I18N
			String deviceType = getDeviceTypeFor(rid);
			// Sophos XG rules given as a number are matched on the rule number
			if("Sophos XG".equals(deviceType) && NumberUtils.isNumber(ruleName)) { //No I18N
				crit = crit.and(new Criteria(new Column("RuleDetails", "RULE_NUMBER"), ruleName, 0));//No I18N
			} else {
				crit = crit.and(new Criteria(new Column("RuleDetails", "RULENAME"), ruleName, 0));//No I18N
			}
			DataObject dobj = DataAccess.get("RuleDetails", crit);
			if (!dobj.isEmpty()) {
				Row row = dobj.getFirstRow("RuleDetails");
				Long ruleid = (Long) row.get("RULEID");
				rule.put("ruleid", ruleid);
				Long policyId = (Long) row.get("POLICYID");
				if(policyId != null) {
					String policyName = getPolicyName(policyId);
					if(policyName != null) {
						rule.put("policyName", policyName);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Rewrites member names in the command's "data" into UUIDs: a name added earlier in this
	 * session is resolved through sophosUTMNewlyAddedObjDetails, any other name through
	 * FirewallObjects for rId. Members starting with "REF_" pass through unchanged. A name found
	 * in neither place is dropped from the list. Any exception is printed and commandObj is
	 * returned as it stands at that point.
	 */
	private static JSONObject getUpdatedSophosUTMObjCommand(JSONObject commandObj, String type, String subType, Long rId) {
		try {
			if (("serviceObject".equals(type) && "serviceGroup".equals(subType) || ("NetworkObject".equals(type) && "networkGroup".equals(subType))) //No I18N
					&& commandObj.has("data") && !"".equals(commandObj.get("data").toString())) { //No I18N
				String dataStr = commandObj.get("data").toString();
				JSONObject data = new JSONObject(dataStr);
				if (data.has("members")) { //No I18N
					JSONArray members = data.getJSONArray("members"); //No I18N
					JSONArray newMemList = new JSONArray();
					for (int i = 0; i < members.length(); i++) {
						String member = (String) members.getString(i);
						// Keys in sophosUTMNewlyAddedObjDetails are "<name>-<type>", e.g. member
						// "web" with type "serviceObject" looks up "web-serviceObject".
						if (!member.startsWith("REF_") && (sophosUTMNewlyAddedObjDetails.containsKey(member + "-" + type))) {
							JSONObject valueObj = sophosUTMNewlyAddedObjDetails.get(member + "-" + type); //No I18N
							String uuid = (String) valueObj.getString("uuid"); //No I18N
							newMemList.put(uuid);
						} else if (!member.startsWith("REF_")) { //No I18N
							Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, 0);// No I18N
							if(type.equals("serviceObject")) {
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", 0)); //No I18N
							} else {
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", 0)); //No I18N
							}
							// The name is trimmed for the lookup, but the cache lookup above uses
							// the untrimmed member.
							crit = crit.and(new Criteria(new Column("FirewallObjects", "NAME"), member.trim(), 0));// No I18N
							DataObject dobj = DataAccess.get("FirewallObjects", crit);//NO I18N
							if(!dobj.isEmpty()){
								Row row = dobj.getFirstRow("FirewallObjects");//No I18N
								String uuid = (String) row.get("UUID");//No I18N
								newMemList.put(uuid);
							} 
						} else {
							newMemList.put(member);
						}
					}
					data.remove("members");//No I18N
					data.put("members", newMemList); //No I18N
				}
				// "data" may arrive as a JSON string; it is always written back here as a parsed
				// JSONObject.
				commandObj.remove("data");//No I18N
				commandObj.put("data", data);//No I18N
			} else if ("ruleObject".equals(type)) { //No I18N
				// Only a "data" value whose text starts with "{" is parsed, so an array or plain
				// string is left untouched.
				if (commandObj.has("data") && !"".equals(commandObj.get("data").toString()) && commandObj.get("data").toString().startsWith("{")) { //No I18N
					JSONObject data = new JSONObject(commandObj.get("data").toString());
					if (data.has("destinations")) { //No I18N
						JSONArray destinations = data.getJSONArray("destinations"); //No I18N
						JSONArray newMemList = new JSONArray();
						for (int i = 0; i < destinations.length(); i++) {
							String member = (String) destinations.getString(i);
							// Rule destinations and sources are network objects, so the cache key
							// uses the "NetworkObject" suffix whatever the rule's own type is.
							if (!member.startsWith("REF_")
									&& (sophosUTMNewlyAddedObjDetails.containsKey(member + "-" + "NetworkObject"))) //No I18N
							{
								JSONObject valueObj = sophosUTMNewlyAddedObjDetails.get(member + "-" + "NetworkObject"); //No I18N
								String uuid = (String) valueObj.getString("uuid"); //No I18N
								newMemList.put(uuid);
							} else if (!member.startsWith("REF_")) { //No I18N
								Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, 0); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", 0)); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "NAME"), member.trim(), 0));// No I18N
								DataObject dobj = DataAccess.get("FirewallObjects", crit);//NO I18N
								if(!dobj.isEmpty()){
									Row row = dobj.getFirstRow("FirewallObjects");//No I18N
									String uuid = (String) row.get("UUID");//No I18N
									newMemList.put(uuid);
								} 
							}
							else {
								newMemList.put(member);
							}
						}
						data.remove("destinations");//No I18N
						data.put("destinations", newMemList); //No I18N
					}
					if (data.has("services")) { //No I18N
						JSONArray services = data.getJSONArray("services"); //No I18N
						JSONArray newMemList = new JSONArray();
						for (int i = 0; i < services.length(); i++) {
							String member = (String) services.getString(i);
							if (!member.startsWith("REF_")
									&& (sophosUTMNewlyAddedObjDetails.containsKey(member + "-" + "serviceObject"))) //No I18N
							{
								JSONObject valueObj = sophosUTMNewlyAddedObjDetails.get(member + "-" + "serviceObject"); //No I18N
								String uuid = (String) valueObj.getString("uuid"); //No I18N
								newMemList.put(uuid);
							} else if (!member.startsWith("REF_")) { //No I18N
								Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, 0); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", 0));// NO I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "NAME"), member.trim(), 0));// No I18N
								DataObject dobj = DataAccess.get("FirewallObjects", crit);//NO I18N
								if(!dobj.isEmpty()){
									Row row = dobj.getFirstRow("FirewallObjects");//No I18N
									String uuid = (String) row.get("UUID");//No I18N
									newMemList.put(uuid);
								} 
							} else {
								newMemList.put(member);
							}
						}
						data.remove("services");//No I18N
						data.put("services", newMemList); //No I18N
						commandObj.remove("data");//No I18N
						commandObj.put("data", data);//No I18N
					}
					if (data.has("sources")) { //No I18N
						JSONArray sources = data.getJSONArray("sources"); //No I18N
						JSONArray newMemList = new JSONArray();
						for (int i = 0; i < sources.length(); i++) {
							String member = (String) sources.getString(i);
							if (!member.startsWith("REF_")
									&& (sophosUTMNewlyAddedObjDetails.containsKey(member + "-" + "NetworkObject"))) //No I18N
							{
								JSONObject valueObj = sophosUTMNewlyAddedObjDetails.get(member + "-" + "NetworkObject"); //No I18N
								String uuid = (String) valueObj.getString("uuid"); //No I18N
								newMemList.put(uuid);
							} else if (!member.startsWith("REF_")) { //No I18N
								Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, 0); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", 0)); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "NAME"), member.trim(), 0));// No I18N
								DataObject dobj = DataAccess.get("FirewallObjects", crit);//NO I18N
								if(!dobj.isEmpty()){
									Row row = dobj.getFirstRow("FirewallObjects");//No I18N
									String uuid = (String) row.get("UUID");//No I18N
									newMemList.put(uuid);
								} 
							} else {
								newMemList.put(member);
							}
						}
						data.remove("sources");//No I18N
						data.put("sources", newMemList); //No I18N
					}
					// Writes "data" back even when none of destinations, services or sources was
					// present, which turns a string payload into a JSONObject.
					commandObj.remove("data");//No I18N
					commandObj.put("data", data);//No I18N
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return commandObj;
	}
	
	/**
	 * Summarises service entries by protocol, e.g. "TCP srcPort=1 to 5,dstPort=80 |_| UDP
	 * dstPort=53". Entries of other protocols are ignored. Returns "" for null or an empty array;
	 * on error it returns "" because outputData is only filled after the loop.
	 */
	public static String getSophosXGServiceDetails(JSONArray serviceObj) {
		StringBuilder outputData = new StringBuilder();
		try {
			if (serviceObj != null) {
				StringBuilder tcpBuilder = null;
				StringBuilder udpBuilder = null; 
				for (int i = 0; i < serviceObj.length(); i++) {
					boolean isSrcAvailable = false;
					JSONObject obj = new JSONObject(serviceObj.get(i).toString());
					String protocol = obj.get("protocol").toString(); //No I18N
					String dstPort = null;
					String srcPort = null;
					if(obj.has("dstPort")) { //No I18N
						dstPort = obj.get("dstPort").toString(); //No I18N
						// Every "-" in a range is turned into " to ", e.g. "1000-2000" becomes
						// "1000 to 2000".
						if(dstPort.contains("-")) { //No I18N
							dstPort = dstPort.replaceAll("-"," to ");  //No I18N	
						}
					}
					if(obj.has("srcPort")) { //No I18N
						srcPort = obj.get("srcPort").toString(); //No I18N
						if(srcPort.contains("-")) { //No I18N
							srcPort = srcPort.replaceAll("-"," to ");  //No I18N	
						}
					}
					if(protocol.equalsIgnoreCase("TCP")){ //No I18N
						if (tcpBuilder == null) {
							tcpBuilder = new StringBuilder().append("TCP ");
						} else {
							// Several entries of the same protocol are joined with " and " after a
							// single "TCP " prefix.
							tcpBuilder.append(" and "); //No I18N
						}
						if(srcPort != null) {
							tcpBuilder.append("srcPort=").append(srcPort); //No I18N
							isSrcAvailable = true;
						}
						if(dstPort != null) {
							// The comma is added only when a source port was written, so a
							// destination port alone has no leading separator.
							if(isSrcAvailable) {
								tcpBuilder.append(","); //No I18N
							}
							tcpBuilder.append("dstPort=").append(dstPort); //No I18N
						}
					} else if(protocol.equalsIgnoreCase("UDP")) { //No I18N
						if(udpBuilder == null) {
							udpBuilder = new StringBuilder().append("UDP "); //No I18N
						} else {
							udpBuilder.append(" and "); //No I18N
						}
						if(srcPort != null) {
							udpBuilder.append("srcPort=").append(srcPort); //No I18N
							isSrcAvailable = true;
						}
						if(dstPort != null) {
							if(isSrcAvailable) {
								udpBuilder.append(",");
							}
							udpBuilder.append("dstPort=").append(dstPort); //No I18N
						}
					}
				}
				if(tcpBuilder != null && udpBuilder != null) {
					outputData.append(tcpBuilder.toString()).append(" |_| ").append(udpBuilder.toString());
				}else if(tcpBuilder != null) {
					outputData.append(tcpBuilder.toString());
				} else if(udpBuilder != null) {
					outputData.append(udpBuilder.toString());	
				}
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}
		return outputData.toString();
	}
	
}
