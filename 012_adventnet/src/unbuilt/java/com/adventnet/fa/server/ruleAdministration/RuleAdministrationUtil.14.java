package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rule administration helpers: builds change diffs for a firewall object,
 * updates commit status rows, assembles the commit audit values for Palo Alto
 * devices and stores those audit values.
 */
public class RuleAdministrationUtil {

	public static ArrayList apiBasedAdministrationSupportedFWList = new ArrayList();

	/**
	 * Builds an old/new text diff for one pending object change on device rId, or returns null
	 * when the change has no history, no matching columns or fails.
	 */
	public static JSONObject getChangeDiffDetails(Long objId, Long rId)  {

		JSONObject resultObj = null;

		try {
			String deviceType = getDeviceTypeFor(rId);
			String mode = "CLI";

			RuleAdministrationUtil.getInstance();
			// Devices in this list use the API column layout, and all others use the CLI layout,
			// so the list picks which UI params are read below.
			if( apiBasedAdministrationSupportedFWList.contains(deviceType)) {
				mode = "API";
			}

			StringUtils utilInst = new StringUtils();

			Properties props = getFirewallObjChangeHistory(objId);
			if(props != null) {
				String existingDataStr = (String)props.get("existingData");
				String completeObjDataStr = (String)props.get("completeObjData");
				String changeType = (String)props.get("changeType");
				String type = (String)props.get("type");
				String subType = null;

				JSONObject existingData = null;
				JSONObject completeObjData = null;

				// For an "add" there is no prior state, so existingData stays null and only the
				// new side is shown; an empty or "-" string also counts as no prior state.
				if(existingDataStr != null && !"".equals(existingDataStr) && !"-".equals(existingDataStr) && !"add".equalsIgnoreCase(changeType)) {
					existingData = new JSONObject(existingDataStr);
					// On Sophos the object name carries a " (REF_...)" suffix, e.g. "web (REF_x)"
					// becomes "web", so both sides compare by the plain name.
					if("Sophos".equals(deviceType)) {
						String objName = null;
						String keyName = null;
						if(existingData.has("serviceName")) {
							objName = existingData.get("serviceName").toString();
							keyName = "serviceName";
						} else if(existingData.has("serviceGroupName")) {
							objName = existingData.get("serviceGroupName").toString();
							keyName = "serviceGroupName";
						} else if(existingData.has("addressName")) {
							objName = existingData.get("addressName").toString();
							keyName = "addressName";
                        } else if(existingData.has("addressGroupName")) {
							objName = existingData.get("addressGroupName").toString();
							keyName = "addressGroupName";
                        }
						// Only the first name key found is cleaned, checked in the order service,
						// service group, address, address group.
						if(objName != null && objName.contains("REF_")) {
							objName = utilInst.substringBeforeLast(objName," (REF_");
							existingData.put(keyName, objName);
						}
					}
					// subType picks the column set used below, so a NetworkObject without
					// "networkType" or a serviceObject without "serviceType" throws and the method
					// returns null.
					if(type.equals("NetworkObject")) {
						subType = existingData.get("networkType").toString();
					} else if(type.equals("serviceObject")) {
						subType = existingData.get("serviceType").toString();
					}

					// Position and description fields are dropped so they never appear as
					// differences.
					if (existingData.has("rulePosition")) {
						existingData.remove("rulePosition");
					}
					if (existingData.has("ruleDescription")) {
						existingData.remove("ruleDescription");
					}
					if (existingData.has("serviceDescription")) {
						existingData.remove("serviceDescription");
					}
					if (existingData.has("addressDescription")) {
						existingData.remove("addressDescription");
					}

					// Each comma-separated list has a " (REF..." suffix cut from every member,
					// e.g. "a (REF_1),b" becomes "a,b". An empty list splits to one empty member
					// and is stored back as "".
					if("Sophos".equals(deviceType)) {
						if(existingData.has("membersList")) {
							String membersList = existingData.getString("membersList");
							String[] memArray = membersList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								existingData.put("membersList", sbuilder.toString());
							}
						}
						if(existingData.has("sourceList")) {
							String sourceList = existingData.getString("sourceList");
							String[] memArray = sourceList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								existingData.put("sourceList", sbuilder.toString());
							}
						}
						if(existingData.has("destinationList")) {
							String destinationList = existingData.getString("destinationList");
							String[] memArray = destinationList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								existingData.put("destinationList", sbuilder.toString());
							}
						}
						if(existingData.has("serviceList")) {
							String serviceList = existingData.getString("serviceList");
							String[] memArray = serviceList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								existingData.put("serviceList", sbuilder.toString());
							}
						}
					}
				}

				// The new side is cleaned the same way as the old side so both show matching
				// names. Here the descriptions are removed before the list cleanup, and again
				// below for all devices.
				if(completeObjDataStr != null && !"".equals(completeObjDataStr) && !"-".equals(completeObjDataStr)) {
					completeObjData = new JSONObject(completeObjDataStr);
					if("Sophos".equals(deviceType)) {
						String objName = null;
						String keyName = null;
						if(completeObjData.has("serviceName")) {
							objName = completeObjData.get("serviceName").toString();
							keyName = "serviceName";
						} else if(completeObjData.has("serviceGroupName")) {
							objName = completeObjData.get("serviceGroupName").toString();
							keyName = "serviceGroupName";
						} else if(completeObjData.has("addressName")) {
							objName = completeObjData.get("addressName").toString();
							keyName = "addressName";
                        } else if(completeObjData.has("addressGroupName")) {
							objName = completeObjData.get("addressGroupName").toString();
							keyName = "addressGroupName";
                        }
						if(objName != null && objName.contains("REF_")) {
							objName = utilInst.substringBeforeLast(objName," (REF_");
							completeObjData.put(keyName, objName);
						}

						if(completeObjData.has("serviceDescription")) {
							completeObjData.remove("serviceDescription");
						}
						if(completeObjData.has("ruleDescription")) {
							completeObjData.remove("ruleDescription");
						}

						if(completeObjData.has("membersList")) {
							String membersList = completeObjData.getString("membersList");
							String[] memArray = membersList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								completeObjData.put("membersList", sbuilder.toString());
							}
						}
						if(completeObjData.has("sourceList")) {
							String sourceList = completeObjData.getString("sourceList");
							String[] memArray = sourceList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								completeObjData.put("sourceList", sbuilder.toString());
							}
						}
						if(completeObjData.has("destinationList")) {
							String destinationList = completeObjData.getString("destinationList");
							String[] memArray = destinationList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								completeObjData.put("destinationList", sbuilder.toString());
							}
						}
						if(completeObjData.has("serviceList")) {
							String serviceList = completeObjData.getString("serviceList");
							String[] memArray = serviceList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								completeObjData.put("serviceList", sbuilder.toString());
							}
						}
					}

					// When both sides exist, the subType read here from the new data replaces the
					// one read from the old data.
					if(type.equals("NetworkObject")) {
						subType = completeObjData.get("networkType").toString();
					} else if(type.equals("serviceObject")) {
						subType = completeObjData.get("serviceType").toString();
					}

					if (completeObjData.has("rulePosition")) {
						completeObjData.remove("rulePosition");
					}
					if (completeObjData.has("ruleDescription")) {
						completeObjData.remove("ruleDescription");
					}
					if (completeObjData.has("serviceDescription")) {
						completeObjData.remove("serviceDescription");
					}
					if (completeObjData.has("addressDescription")) {
						completeObjData.remove("addressDescription");
					}
				}

				RuleAdministrationUtil.getInstance();
				Properties prop = getAdministrationUIParams(deviceType, mode, type);

				JSONArray columnsArray = null;
				// Network and service objects take their columns from the subType entry, and rules
				// use "ruleOptions". Any other type leaves columnsArray null and gives no diff.
				if(subType != null && (type.equals("NetworkObject") || type.equals("serviceObject"))) {
					JSONObject typeWiseOptionsList = (JSONObject) prop.get("typeWiseOptionsList");
					columnsArray = typeWiseOptionsList.getJSONArray(subType);
				} else if(type.equals("ruleObject")) {
					columnsArray = (JSONArray) prop.get("ruleOptions");
				}

				// Only the listed columns are compared, in the order of columnsArray, so fields
				// missing from that list never show in the diff.
				if(columnsArray != null && (existingData != null || completeObjData != null)) {
					StringBuilder oldChange = null;
					StringBuilder newChange = null;
					for(int i=0; i < columnsArray.length(); i++) {
						String paramName = columnsArray.get(i).toString();
						if(existingData != null && existingData.has(paramName)) {
							if(oldChange == null) {
								oldChange = new StringBuilder();
							} else {
								oldChange.append("\n");
							}
							String value = existingData.get(paramName).toString();
							// Line breaks stored as "<br>" are shown as commas, and any case of
							// "any" is shown as "any", so formatting alone does not create a
							// difference.
							if(value.contains("<br>")) {
								value = value.replaceAll("<br>", ",");
							}
							if(value.equalsIgnoreCase("any")) {
								value = value.toLowerCase();
							}
							// Each entry has the form "name : \tvalue", one per line.
							oldChange.append(paramName).append(" : ").append("\t").append(value);
						}
						if(completeObjData != null && completeObjData.has(paramName)) {
							if(newChange == null) {
								newChange = new StringBuilder();
							} else {
								newChange.append("\n");
							}
							String value = completeObjData.get(paramName).toString();
							if(value.contains("<br>")) {
								value = value.replaceAll("<br>", ",");
							}
							if(value.equalsIgnoreCase("any")) {
								value = value.toLowerCase();
							}
							newChange.append(paramName).append(" : ").append("\t").append(value);
						}
					}

					// An "add", or a change with no old text, gets an empty old side. A "delete",
					// or a change with no new text, gets an empty new side. This way both strings
					// passed on are never null.
					if(oldChange != null || newChange != null) {
						if(oldChange != null && !"add".equals(changeType)) {
							if(newChange == null || "delete".equals(changeType)) {
								newChange = new StringBuilder("");
							}
						} else {
							oldChange = new StringBuilder("");
						}
						PaloaltoRuleAdminUtil.getInstance();
						resultObj = PaloaltoRuleAdminUtil.getCommitPreviewDiffDetailsForApi(oldChange.toString(), newChange.toString(), deviceType);
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return resultObj;
	}
	
	/**
	 * Marks every pending change (STATUS 0) of device rId as committed (STATUS 1), limited to one
	 * user when "fwaUserName" is given. Returns the affected OBJIDs joined by commas, or null when
	 * there are none or on error.
	 */
	public static String updateCommitStatus(Properties inputProps, Long rId) {

		String resultStr = null;

		StringBuilder sb = null;

		try {
			Criteria crit = new Criteria(new Column("FirewallObjChangeHistory","RID"), rId, 0);
            crit = crit.and(new Criteria(new Column("FirewallObjChangeHistory","STATUS"), new Integer(0), 0));

			if(inputProps.containsKey("fwaUserName")) {
				String fwaUserName = (String)inputProps.get("fwaUserName");
				crit = crit.and(new Criteria(new Column("FirewallObjChangeHistory","FIREWALL_USER"), fwaUserName, 0));
			}

			// The IDs are read before the update with the same criteria, so the list names exactly
			// the rows that get changed.
			DataObject dobj = DataAccess.get("FirewallObjChangeHistory", crit);

			if(!dobj.isEmpty()) {
                Iterator itr =  dobj.getRows("FirewallObjChangeHistory");
                while (itr.hasNext()) {
                    Row row = (Row) itr.next();
                    Long objId = (Long)row.get("OBJID");

					if(sb == null) {
						sb = new StringBuilder();
					} else {
						sb.append(",");
					}
					sb.append(objId);
                }

				if(sb != null) {
					resultStr = sb.toString();
				}

				// Reusing crit keeps the update limited to the rows listed above.
				UpdateQueryImpl updateQry = new UpdateQueryImpl("FirewallObjChangeHistory");
				updateQry.setCriteria(crit);
				updateQry.setUpdateColumn("STATUS", new Integer(1));
				DataAccess.update(updateQry);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}

		return resultStr;
	}

	/**
	 * Collects commit audit data. It returns "commitAuditProps" and, when known, "commitSummary".
	 * On error it returns whatever was filled in before the failure.
	 */
	public static JSONObject getPaloaltoCommitAuditValues(Properties prop, CLISession cli, String mode, Long rId, String fwaUserName) {
		JSONObject resultObject = new JSONObject();
		try {
			String deviceType = getDeviceTypeFor(rId);

			String firewalluser = null;
			JSONObject diffObject = null;
			JSONObject commitScopeObject = null;
			if(mode.equalsIgnoreCase("API")) {
				RuleAdministrationUtil.getInstance();
				diffObject = getPaloaloPrviewDiffChanges(prop, rId, deviceType, mode);

				JSONObject apiObject = new JSONObject();
				// Only these diff keys are copied, with their names kept as they are, because
				// readers look them up by exactly these strings.
				if(diffObject.has("diffLeft")) { apiObject.put("diffLeft", diffObject.get("diffLeft")); }
				if(diffObject.has("diffRight")) { apiObject.put("diffRight", diffObject.get("diffRight")); }
				if(diffObject.has("addedCount")) { apiObject.put("addedCount", diffObject.get("addedCount")); }
				if(diffObject.has("deltedCount")) { apiObject.put("deltedCount", diffObject.get("deltedCount")); }
				if(diffObject.has("modifiedCount")) { apiObject.put("modifiedCount", diffObject.get("modifiedCount")); }
				diffObject = apiObject;

				// API mode prefers "userName" and falls back to "loginName". CLI mode uses only
				// "loginName".
				firewalluser = prop.getProperty("userName");
				if(firewalluser == null) {
					firewalluser = prop.getProperty("loginName");
				}

				RuleAdministrationUtil.getInstance();
				commitScopeObject = getCommitScopeDetails(prop, rId, deviceType, mode);
			} else {
				firewalluser = prop.getProperty("loginName");

				// With a live CLI session the diff and scope come from running commands on the
				// device. Without one they are built the same way as in API mode.
				if(cli != null) {
					JSONObject pushCommands = getPushCommands(rId, deviceType, mode);

					JSONArray previewChanges = pushCommands.getJSONArray("previewChanges");
					JSONObject tempObj = new JSONObject();
					tempObj.put("commandsList", previewChanges);
					JSONObject resultObj = executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);

					JSONArray resultArray = resultObj.getJSONArray("resultArray");
					for(int i=0; i<resultArray.length(); i++) {
						JSONObject jsonObject = resultArray.getJSONObject(i);
						String command = jsonObject.get("command").toString();
						String remarks = jsonObject.get("remarks").toString();
						if(jsonObject.has("rawData")) {
							remarks = jsonObject.get("rawData").toString();
						}
						// Only the output of the "show config diff" command fills diffObject. If
						// several such commands run, the last one wins.
						if (command.contains("show config diff")) {
							PaloaltoRuleAdminUtil.getInstance();
							JSONArray changeSummaryArray = PaloaltoRuleAdminUtil.getCommitPreviewDiffDetailsForCli(remarks);

							diffObject = new JSONObject();
							diffObject.put("changeSummaryArray", changeSummaryArray);
						}
					}
					
					JSONArray commitSummary = new JSONArray();

					JSONArray getCommitScope = pushCommands.getJSONArray("getCommitScope");
					tempObj = new JSONObject();
					tempObj.put("commandsList", getCommitScope);
					resultObj = executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);

					resultArray = resultObj.getJSONArray("resultArray");
					for(int i=0; i<resultArray.length(); i++) {
						JSONObject jsonObject = resultArray.getJSONObject(i);
						String command = jsonObject.get("command").toString();
						String remarks = jsonObject.get("remarks").toString();
						if(jsonObject.has("rawData")) {
							remarks = jsonObject.get("rawData").toString();
						}
						if (command.contains("show config list")) {
							PaloaltoRuleAdminUtil.getInstance();
							JSONArray changeSummaryArray = PaloaltoRuleAdminUtil.getCommitScopeDetailsForCli(remarks);

							// The scope is taken from which two of the three areas the command
							// excludes. Output from any other exclusion pattern is dropped.
							if(command.contains("device-and-network excluded") && command.contains("shared-object excluded")) {
								for(int k=0; k<changeSummaryArray.length(); k++) {
									JSONObject changeObj = changeSummaryArray.getJSONObject(k);
									changeObj.put("scope", "policy-and-objects");
									commitSummary.put(changeObj);
								}
							} else if(command.contains("policy-and-objects excluded") && command.contains("shared-object excluded")) {
								for(int k=0; k<changeSummaryArray.length(); k++) {
									JSONObject changeObj = changeSummaryArray.getJSONObject(k);
									changeObj.put("scope", "device-and-network");
									commitSummary.put(changeObj);
								}
							} else if(command.contains("policy-and-objects excluded") && command.contains("device-and-network excluded")) {
								for(int k=0; k<changeSummaryArray.length(); k++) {
									JSONObject changeObj = changeSummaryArray.getJSONObject(k);
									changeObj.put("scope", "shared-object");
									commitSummary.put(changeObj);
								}
							}
						}
					}
					
					commitScopeObject = new JSONObject();
					commitScopeObject.put("commitSummary", commitSummary);
				} else {
					RuleAdministrationUtil.getInstance();
					diffObject = getPaloaloPrviewDiffChanges(prop, rId, deviceType, mode);

					RuleAdministrationUtil.getInstance();
					commitScopeObject = getCommitScopeDetails(prop, rId, deviceType, mode);
				}
			}

			Properties dataProps = new Properties();
			dataProps.put("rId", rId);
			dataProps.put("mode", mode);
			if(prop.containsKey("fwaUser")) {
				dataProps.put("fwaUser", prop.get("fwaUser"));
			}
			if(firewalluser != null) {
				dataProps.put("firewallUser", firewalluser);
			}
			if(diffObject != null) {
				dataProps.put("diffDetails", diffObject.toString());
			}
			resultObject.put("commitAuditProps", dataProps);

			if(commitScopeObject != null && commitScopeObject.has("commitSummary")) {
				JSONArray commitSummary = commitScopeObject.getJSONArray("commitSummary");
				// When a user is given, only summary entries whose owner matches that user,
				// ignoring case, are kept. Every entry must have an "owner" field or the method
				// fails.
				if(fwaUserName != null) {
					ArrayList firewallUserList = new ArrayList();

					JSONArray newCommitSummary = new JSONArray();
					for(int i=0; i<commitSummary.length(); i++) {
						JSONObject changeObj = commitSummary.getJSONObject(i);
						String owner = changeObj.get("owner").toString();
						if(owner.toLowerCase().equalsIgnoreCase(fwaUserName.toLowerCase())) {
							newCommitSummary.put(changeObj);
						}
					}
					commitSummary = newCommitSummary;
				}
				resultObject.put("commitSummary", commitSummary);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return resultObject;
	}

	/**
	 * Stores one commit audit row and then one change summary row per commitSummary entry. Expects
	 * "status" as an Integer, "commitOutput" as a String and "commitAuditProps" as a JSONObject.
	 */
	public static void populatePaloaltoCommitAuditValues(JSONObject commitAuditObj) {
		try {
			int status = (Integer)commitAuditObj.get("status");
			String commitOutput = (String)commitAuditObj.get("commitOutput");

			JSONObject commitAuditProps = (JSONObject)commitAuditObj.get("commitAuditProps");
			// Status and output are added to the audit props so they are stored with the audit
			// row.
			commitAuditProps.put("status", status);
			commitAuditProps.put("commitOutput", commitOutput);

			Long auditId = populateCommitAuditTable(commitAuditProps);

			// A null or zero audit id is taken to mean the audit row was not stored, so no summary
			// rows are written.
			if(auditId != null && auditId != 0) {
				// Each entry needs name, scope, type, action, owner and otherAdmins. A missing key
				// throws and stops the remaining entries.
				JSONArray commitSummary = (JSONArray)commitAuditObj.get("commitSummary");
				for(int i=0; i<commitSummary.length(); i++) {
					JSONObject summaryObj = (JSONObject)commitSummary.get(i);

					Properties summaryProps = new Properties();
					summaryProps.put("auditId",auditId);
					summaryProps.put("objName",summaryObj.get("name").toString());
					summaryProps.put("scope",summaryObj.get("scope").toString());
					summaryProps.put("type",summaryObj.get("type").toString());
					// The operation is stored in lower case, and "otherAdmins" is stored as the
					// previous owner.
					summaryProps.put("operation",summaryObj.get("action").toString().toLowerCase());
					summaryProps.put("owner",summaryObj.get("owner").toString());
					summaryProps.put("previousOwner",summaryObj.get("otherAdmins").toString());

					populateChangeSummary(summaryProps);
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
