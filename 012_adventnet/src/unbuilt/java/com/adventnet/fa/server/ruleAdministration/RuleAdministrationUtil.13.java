package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil {

	public static JSONArray getPaloaloValidateCommitChanges(Properties prop, Long rId, String deviceType, String mode)
	{
		CLISession cli = null;
		JSONArray outputJsonArray = null;
		JSONObject resultObj = null;
		try {
			if(prop == null && mode == null) {
				mode = RuleAdministrationUtil.getModeValue(rId);
			}
			String remarks = null;
			if(mode.equals("CLI")) {
				cli = DeviceConnection.getInstance().createSession(prop);
			}
			else if(prop == null) {
				prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
			}
			JSONObject pushCommands = RuleAdministrationUtil.getPushCommands(rId, deviceType, mode);
			JSONArray commandsList = new JSONArray();
			List<Properties> resultPropsList = new ArrayList<Properties>();
			if(mode.equals("CLI")) {

				JSONArray validateCommit = pushCommands.getJSONArray("validateCommit");
				JSONObject tempObj = new JSONObject();
				tempObj.put("commandsList", validateCommit);
				resultObj = RuleAdministrationUtil.executeAdministrationCLICommands(cli, prop, tempObj,
						rId, deviceType, false);
				JSONArray resultArray = resultObj.getJSONArray("resultArray");

				int jobId = 0;
				for (int i = 0; i < resultArray.length(); i++) {
					JSONObject jsonObject = resultArray.getJSONObject(i);
					String command = jsonObject.get("command").toString();
					remarks = jsonObject.get("remarks").toString();
					if(jsonObject.has("rawData")) {
						remarks = jsonObject.get("rawData").toString();
					}
					if(command.contains("validate partial")) {
						jobId = PaloaltoRuleAdminUtil.getInstance().getValidateCommitJobIdForCli(remarks);
					}
				}
				if(jobId != 0) {
					// give the device time to finish the validation job before polling it
					TimeUnit.SECONDS.sleep(20);
					JSONArray showJobs = pushCommands.getJSONArray("showJobs");
					commandsList = new JSONArray();
					for(int i=0; i<showJobs.length(); i++) {
						String command = showJobs.get(i).toString();

						if(command.contains("show jobs id ")) {
							command = command.replaceAll("<@jobId@>", String.valueOf(jobId));
						}
						commandsList.put(command);
					}
					tempObj = new JSONObject();
					tempObj.put("commandsList", commandsList);
					resultObj = RuleAdministrationUtil.executeAdministrationCLICommands(cli, prop, tempObj, rId, 
							deviceType, false);
					resultArray = resultObj.getJSONArray("resultArray");
					for (int i = 0; i < resultArray.length(); i++) {
						JSONObject jsonObject = resultArray.getJSONObject(i);
						String command = jsonObject.get("command").toString();
						remarks = jsonObject.get("rawData").toString();
						if(command.contains("show jobs id ")) {
							resultObj = new JSONObject();
							resultObj = PaloaltoRuleAdminUtil.getInstance().getValidateCommitForCli(remarks);
						}
					}
				}

			}
			else if(mode.equals("API")) {
				JSONObject validateCommit = pushCommands.getJSONObject("validateCommit");
				resultObj = RuleAdministrationUtil.executeAdministrationAPICommands(prop, validateCommit, rId, deviceType);
				int jobId = 0;
				if(resultObj != null && !resultObj.isNull("completeOutput")) {

					String output = resultObj.get("completeOutput").toString();
					jobId = PaloaltoRuleAdminUtil.getInstance().getValidateCommitJobIdForApi(output);
				}
				if(jobId != 0) {
					TimeUnit.SECONDS.sleep(20);

					JSONObject showJobs = pushCommands.getJSONObject("showJobs");
					String data = showJobs.get("data").toString();

					data = data.replaceAll("<@jobId@>", String.valueOf(jobId));
					showJobs.remove("showJobs");
					showJobs.put("data", data);
					resultObj = new JSONObject();
					resultObj = RuleAdministrationUtil.executeAdministrationAPICommands(prop, showJobs, rId, deviceType);
					if(resultObj != null && !resultObj.isNull("completeOutput")) {

						String output = resultObj.get("completeOutput").toString();
						resultObj = PaloaltoRuleAdminUtil.getInstance().getValidateCommitForApi(output);
					}
				}
			}

			if(resultObj != null) {
				JSONArray keys = resultObj.names();
				outputJsonArray = new JSONArray();
				for (int i = 0; i < keys.length(); ++i) {
					String key = keys.get(i).toString();
					String value = resultObj.get(key).toString();
					JSONObject valObj = new JSONObject();
					valObj.put("key", key);
					valObj.put("value", value);
					outputJsonArray.put(valObj);
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			try {
				if(cli != null) {
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			}
			catch(Exception exp) {
				exp.printStackTrace();
			}
		}
		return outputJsonArray;
	}

	private static JSONObject commitAuditTempObj = null;

	public static JSONObject getPaloaloCommitChanges(Properties prop, Long rId, String deviceType, String mode, Properties inputProps)
	{
		CLISession cli = null;
		JSONObject resultObj = null;
		try {

			if(prop == null && mode == null) {
				mode = RuleAdministrationUtil.getModeValue(rId);
			}
			String remarks =null;
			if(mode.equals("CLI")) {
				cli = DeviceConnection.getInstance().createSession(prop);
			}
			else if(prop == null) {
				prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
			}
			JSONObject pushCommands = RuleAdministrationUtil.getPushCommands(rId, deviceType, mode);
			JSONArray commandsList = new JSONArray();
			List<Properties> resultPropsList = new ArrayList<Properties>();
			JSONObject commitAuditObj = null;
			String fwaUserName = null;
			if (inputProps.containsKey("fwaUserName")){
				fwaUserName = (String) inputProps.get("fwaUserName");
			}

			if(mode.equals("CLI")) {
				commitAuditObj = getPaloaltoCommitAuditValues(prop, cli, mode, rId, fwaUserName);
				JSONArray commitCommands = pushCommands.getJSONArray("pushCommands");
				commandsList = new JSONArray();
				for(int i=0; i<commitCommands.length(); i++) {
					String command = commitCommands.get(i).toString();

					if(command.contains("commit ")) {
						if (inputProps.containsKey("fwaUserName")){
							command = command.replaceAll("<@fwaUserName@>", (String) inputProps.get("fwaUserName"));
						} else {
							command = command.replaceAll(" partial admin <@fwaUserName@>", "");
						}
						if (inputProps.containsKey("description")){
							command = command.replaceAll("<@description@>", Matcher.quoteReplacement((String) inputProps.get("description")));
						} else {
							command = command.replaceAll("description \"<@description@>\"", "");
						}
					}
					commandsList.put(command);
				}
				JSONObject tempObj = new JSONObject();
				tempObj.put("commandsList", commandsList);
				resultObj = RuleAdministrationUtil.executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);
				JSONArray resultArray = resultObj.getJSONArray("resultArray");

				int jobId = 0;
				for (int i = 0; i < resultArray.length(); i++) {
					JSONObject jsonObject = resultArray.getJSONObject(i);
					String command = jsonObject.get("command").toString();
					remarks = jsonObject.get("remarks").toString();
					if(jsonObject.has("rawData")) {
						remarks = jsonObject.get("rawData").toString();
					}
					if(command.contains("commit ")) {
						resultObj = jsonObject;
						int status = 0;
						if (resultObj.has("rawData")) {
							String rawData = resultObj.get("rawData").toString();
							if(rawData.contains("Configuration committed successfully")) {
								String localObjId = updateCommitStatus(inputProps, rId);
								if(localObjId != null) {
									resultObj.put("localObjId", localObjId);
								}
								status = 1;
							}
						}
						
						// skip the echoed command line and the trailing prompt lines of the raw output
						String remarksStr = (String) (resultObj.get("rawData"));
						String[] remarksArray = remarksStr.split("\n");
						StringBuilder remarksBuilder= new StringBuilder();
						for(int count = 1 ; count<remarksArray.length-2; count++) {
							if(remarksArray[count] != null && !"".equals( remarksArray[count])) {
								remarksBuilder.append(remarksArray[count]).append("<br>");
							}
						}
						resultObj.put("remarks", remarksBuilder.toString());
						if(commitAuditObj != null) {
							commitAuditObj.put("status", status);
							commitAuditObj.put("commitOutput", remarksBuilder.toString());
						}
					}
				}
				
			}
			else if(mode.equals("API")) {
				commitAuditObj = getPaloaltoCommitAuditValues(prop, cli, mode, rId, fwaUserName);
				JSONObject commitCmd = pushCommands.getJSONObject("pushCommands");
				String command = commitCmd.get("data").toString();
				if (fwaUserName != null ){
					command = command.replaceAll("<@fwaUserName@>", (String) inputProps.get("fwaUserName"));
				} else {
					command = command.replaceAll("<partial><admin><<@fwaUserName@>></<@fwaUserName@>></admin></partial>", "");
				}
				
				commitCmd.remove("data");
				commitCmd.put("data", command);
				resultObj = executeAdministrationAPICommands(prop, commitCmd, rId, deviceType);
				int jobId = 0;
				if(resultObj != null && !resultObj.isNull("completeOutput")) {

					String output = resultObj.get("completeOutput").toString();
					jobId = PaloaltoRuleAdminUtil.getInstance().getValidateCommitJobIdForApi(output);
				}
				if(jobId != 0) {
					TimeUnit.SECONDS.sleep(20);
					JSONObject showJobs = pushCommands.getJSONObject("showJobs");
					String data = showJobs.get("data").toString();

					data = data.replaceAll("<@jobId@>", String.valueOf(jobId));
					showJobs.remove("showJobs");
					showJobs.put("data", data);
					resultObj = new JSONObject();
					resultObj = RuleAdministrationUtil.executeAdministrationAPICommands(prop, showJobs, rId, deviceType);
					String output = resultObj.get("completeOutput").toString();
					Properties resultProps = PaloaltoRuleAdminUtil.getInstance().getCommitStatusForApi(output);
					int status = 0;
					if(resultProps.get("progressStatus") != null && resultProps.get("resultStatus") != null && resultProps.get("statusVal") != null ) {
						boolean progressStatus = (boolean) resultProps.get("progressStatus");
						boolean resultStatus = (boolean) resultProps.get("resultStatus");
						boolean statusVal = (boolean) resultProps.get("statusVal");
						String commitOutput = null;
						if (progressStatus && resultStatus && statusVal) {
							String localObjId = updateCommitStatus(inputProps, rId);
							if(localObjId != null) {
								resultObj.put("localObjId", localObjId);
							}
							status = 1;
							
							if (resultProps.get("details") != null) {
								resultObj.put("remarks", (String) resultProps.get("details") );
								commitOutput = (String) resultProps.get("details") ;
							} else {
								resultObj.put("remarks", "Unable to execute the command. Commit status failed.");
								commitOutput = "Unable to execute the command. Commit status failed.";
							}
						} else {
							resultObj.put("status", "false");
							if (!resultStatus || !statusVal) {
								if (resultProps.get("details") != null) {
									resultObj.put("remarks", (String) resultProps.get("details") );
									commitOutput = (String) resultProps.get("details") ;
								} else {
									resultObj.put("remarks", "Unable to execute the command. Commit status failed.");
									commitOutput = "Unable to execute the command. Commit status failed.";
								}
							}
						}
						if (commitAuditObj != null) {
							commitAuditObj.put("status", status);
							commitAuditObj.put("commitOutput", commitOutput);
						}
					} else {
						commitAuditObj.put("status", status);
						if (resultProps.get("details") != null) {
							commitAuditObj.put("commitOutput", (String) resultProps.get("details"));
						} else {
							commitAuditObj.put("commitOutput", "Unable to execute the command. Commit status failed.");
						}
					}
				}

			}
			if (commitAuditObj != null && commitAuditObj.has("status") && commitAuditObj.has("commitOutput") && commitAuditObj.has("commitAuditProps") && commitAuditObj.has("commitSummary")) {
				commitAuditTempObj = commitAuditObj;
				// store the commit audit details in the background
				Thread paloaltoCommitAuditValThread = new Thread(
						new Runnable(){
							public void run() {
								if(commitAuditTempObj != null && commitAuditTempObj.has("status") && commitAuditTempObj.has("commitOutput") && commitAuditTempObj.has("commitAuditProps") && commitAuditTempObj.has("commitSummary")) {
									populatePaloaltoCommitAuditValues(commitAuditTempObj);
								}

							}
						}
						);
				paloaltoCommitAuditValThread.start();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			try {
				if(cli != null) {
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			}
			catch(Exception exp) {
				exp.printStackTrace();
			}
		}
		return resultObj;
	}

	public static String getRuleName(Long ruleId) {
		try {
			Criteria crit = new Criteria(new Column("RuleDetails", "RULEID"), ruleId, 0);
			DataObject dobj = DataAccess.get("RuleDetails", crit);
			if (dobj.isEmpty()) {
				return null;
			}
			Row row = dobj.getFirstRow("RuleDetails");
			String ruleName = (String) row.get("RULENAME");
			return ruleName;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}


}
