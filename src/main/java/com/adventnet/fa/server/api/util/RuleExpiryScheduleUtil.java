/*
 * Schedules rule-expiry email notifications for firewall rules that use schedule objects, and
 * lists those rules by schedule state. createRuleExpiryNotification reads request parameters and
 * calls saveExpiryNotification once per rule. saveExpiryNotification reads the rule's schedule
 * text through getRuleExpiryStartDate, drops any earlier notification through
 * deleteExistingNotificationRow, and stores linked Schedule, Periodic, notification and
 * Scheduled_Task rows before registering the task. getExpiryConfgiuredRules queries each device's
 * scheduled rules, merges saved notification settings from getExpiryNotificationDetails, and
 * filters each rule through addRuleExpiryResult and checkRuleScheduleState, which compare the
 * current time with the schedule's dates, weekdays and daily window. Every public method catches
 * its own exceptions and prints them, so callers get null, empty or partial results rather than an
 * exception.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.handler.ComplianceAPIHandler;
import com.adventnet.ncm.util.NCMServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleExpiryScheduleUtil {
	
	private static final Logger LOGGER = Logger.getLogger(RuleExpiryScheduleUtil.class.getName());
	
	/**
	 * Lazily created shared instance; the class keeps no other state, so one instance serves all
	 * callers.
	 */
	private static RuleExpiryScheduleUtil ruleExpiryUtil = null;

	/**
	 * Synchronized so that two threads making the first call at the same time still end up with a
	 * single instance.
	 */
	public static synchronized RuleExpiryScheduleUtil getInstance() {
		if(ruleExpiryUtil == null) {
			ruleExpiryUtil = new RuleExpiryScheduleUtil();
		}

		return ruleExpiryUtil;
	}
	
	/**
	 * Works in one of two modes. When deviceGroupID is present, notifyRulesMap must be a JSON
	 * array of objects, each with a "rid" and a "rules" array, and schedule names look like
	 * "ruleexpschedule_<group>_Grp_rule_<rule>". Otherwise rid and ruleNumbers are used, so rid 5
	 * with rule "12" gives the name "ruleexpschedule_5_rule_12".
	 */
	public void createRuleExpiryNotification(HttpServletRequest request) {
		
		
		try {
			String ruleNames = request.getParameter("ruleNumbers");
			String resId = request.getParameter("rid");
			// Placeholder only; each branch below sets the real resource id before it is used.
			Long rID = 0l;
			String deviceGroupId = request.getParameter("deviceGroupID");
			String ruleVsRid = request.getParameter("notifyRulesMap");
			
			String scheduleName = null;
			if(deviceGroupId != null) {
				// A missing notifyRulesMap makes this constructor throw, and the catch at the end
				// only prints it, so no schedule is saved.
				JSONArray rulesRidArray = new JSONArray(ruleVsRid);
				for(int i=0;i< rulesRidArray.length();i++) {
					JSONObject ruleVsRidObj = (JSONObject)rulesRidArray.get(i);
					JSONArray ruleArray = (JSONArray) ruleVsRidObj.get("rules");
					rID = ruleVsRidObj.getLong("rid");
					for(int j=0;j< ruleArray.length();j++) {
						String rule = (String) ruleArray.get(j);
						scheduleName = "ruleexpschedule_"+deviceGroupId+"_Grp_rule_"+rule;
						this.saveExpiryNotification(request, rID, rule, scheduleName);
					}
				}
			} else {
				// In single-device mode rid is required; a missing or non-numeric value throws
				// here and nothing is saved.
				rID = new Long(resId);
				
				// Without ruleNumbers this mode saves nothing.
				if (ruleNames != null) {
					String[] ruleNamesArr = FwaApiUtil.getInstance().getAsStringArray(ruleNames);
					for (String rule : ruleNamesArr) {
						scheduleName = "ruleexpschedule_"+rID+"_rule_"+rule;
						this.saveExpiryNotification(request, rID, rule, scheduleName);
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds one data object holding a Schedule row, a Periodic row, a
	 * RuleExpiryNotificationSchedule row and a Scheduled_Task row, all linked by the Schedule
	 * row's SCHEDULE_ID. The request supplies the mail ids, subject, expirytime (an hour of the
	 * day), beforedays and afterdays. Any failure is printed, and the rule is then left without a
	 * notification.
	 */
	public void saveExpiryNotification(HttpServletRequest request, Long rID, String rule, String scheduleName) {
		
		try {
			new StringUtils();
			String[] mailArr = FwaApiUtil.getInstance().getAsStringArray(request.getParameter("NotiMailId"));
			String toMail = String.join(",", mailArr);
			String subject = request.getParameter("NotiSubject");
			String expirytime = request.getParameter("expirytime");
			String beforedays = request.getParameter("beforedays");
			String afterdays = request.getParameter("afterdays"); 	
			//Schedule
			DataObject schedule = DataAccess.constructDataObject();
			Row scheduleRow = new Row("Schedule");
			scheduleRow.set("SCHEDULE_NAME", scheduleName); 
			schedule.addRow(scheduleRow);
			
			// Periodic Row
			String expiryDate = getRuleExpiryStartDate(rID, rule);
			if (expiryDate.contains("@")) {
				expiryDate = expiryDate.replaceAll("@", " ");
				if(expiryDate.contains("-")){
					// A single range such as "s@HH:mm-e@HH:mm" (dates written with '/') has
					// exactly one '-', which turns into "s HH:mm:00,e HH:mm:00". More dashes mean
					// several ranges joined by "<br>".
					int count = StringUtils.countMatches(expiryDate, "-");
					
					if (count == 1) {
						String startDate = StringUtils.substringBefore(expiryDate, "-") + ":00";
						String endDate = StringUtils.substringAfter(expiryDate, "-") + ":00";
						expiryDate = startDate + "," + endDate;
					}
					else {
						List<Date> dateList = new ArrayList<Date>();
						// For each range, the text from its first '-' up to its last space is
						// parsed with the deprecated Date(String) constructor. The latest of these
						// dates becomes the expiry date, formatted as yyyy-MM-dd.
						for (String dateString : expiryDate.split("<br>")) {
							dateString = dateString.substring(dateString.indexOf("-"),
									dateString.lastIndexOf(" "));  
							dateList.add(new Date(dateString));
						}
						
						Date notiDate = Collections.max(dateList);
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						expiryDate = formatter.format(notiDate);
					}
				}
				// Turns slash-separated dates into dashes so the yyyy-MM-dd pattern in
				// getExpiryNotifyTime can parse them.
				if(expiryDate.contains("/")) {
					expiryDate = expiryDate.replaceAll("/","-");
				}
			}

			// For the single-range form this keeps only the end date and drops its time. For
			// example, "s HH:mm:00,e HH:mm:00" becomes "e", so notifications are anchored to the
			// end of the range.
			if(expiryDate.indexOf(",") > 0) {
				expiryDate = expiryDate.substring(expiryDate.indexOf(",") + 1,
						expiryDate.lastIndexOf(" "));
			}

			// Adds the hour chosen by the user. For example, expirytime 9 gives "e 9:00:00", which
			// the yyyy-MM-dd HH:mm:ss pattern accepts.
			expiryDate = expiryDate + " " + expirytime + ":00:00";

			Row perScheduleRow = new Row("Periodic");
			// The sign is added as text. With beforedays 3 and afterdays 2, notifications start
			// three days before the expiry hour and end two days after it. A value that already
			// carries a sign, such as "-3", becomes "--3" and fails to parse.
			int days = Integer.parseInt("-"+beforedays);
			Timestamp startDate = this.getExpiryNotifyTime(expiryDate, days);
			days = Integer.parseInt("+"+afterdays);
			Timestamp endDate = this.getExpiryNotifyTime(expiryDate, days);
			perScheduleRow.set("START_DATE", startDate);
			perScheduleRow.set("END_DATE", endDate);
			// Together with UNIT_OF_TIME this makes the schedule repeat every 24 hours between
			// START_DATE and END_DATE.
			perScheduleRow.set("TIME_PERIOD", new Long(24));
			perScheduleRow.set("UNIT_OF_TIME", "Hours");
			perScheduleRow.set("SCHEDULE_ID", scheduleRow.get("SCHEDULE_ID"));
			schedule.addRow(perScheduleRow);

			// delete existing notification row
			this.deleteExistingNotificationRow(rID, rule);

			Row expirySchRow = new Row("RuleExpiryNotificationSchedule");
			expirySchRow.set("RID", rID);
			expirySchRow.set("SCHEDULEID", scheduleRow.get("SCHEDULE_ID"));
			expirySchRow.set("POLICYNAME", "-");
			expirySchRow.set("RULENAME", rule);
			expirySchRow.set("SCHEDULED_TIME", expirytime);
			// Stored as "before N days,after M days". getExpiryNotificationDetails parses it back
			// using fixed offsets, so the wording must not change.
			expirySchRow.set("SCHEDULED_DAYS",
					"before" + " " + beforedays + " " + "days" + "," + "after" + " " + afterdays + " " + "days");
			expirySchRow.set("TO_ADDRESS", toMail);
			expirySchRow.set("SUBJECT", subject);
			schedule.addRow(expirySchRow);
			LOGGER.log(Level.FINE, "RuleExpiry.addSchedule() DataObject is :::::::::::::: "+schedule);
			
			// The id returned here is the one placed into the Task_Input and Scheduled_Task rows
			// below.
			long scheduleID = ComplianceAPIHandler.getScheduler().createSchedule(schedule);

			// Task Input
			Row taskInput = new Row("Task_Input");
			taskInput.set(2, new Long(scheduleID));
			DataObject tIDO = new WritableDataObject();
			tIDO.addRow(taskInput);

			// Task id
			String taskName = "CBWorkFlow";
			Long taskID = ComplianceAPIHandler.getTaskID(taskName);

			// Scheduled Task
			Row scheduledTaskRow = new Row("Scheduled_Task");
			scheduledTaskRow.set(1, scheduleID);
			scheduledTaskRow.set(2, taskID);
			// The timeout comes from the ReportTimeOut system property and defaults to 1500. A
			// non-numeric value throws here, after createSchedule has already run.
			scheduledTaskRow.set(7, new Integer(
					Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
			schedule.addRow(scheduledTaskRow);

			// The rows are persisted first, and then the CBWorkFlow task is attached to the
			// schedule by name.
			DataAccess.update(schedule);
			ComplianceAPIHandler.getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);	
			
		}
		catch(Exception e) {
			e.printStackTrace(); 
		}
	}
	
	/**
	 * Deletes the existing expiry notification row of a rule, with its schedule and task.
	 * @param rID
	 * @param rule
	 */
	public void deleteExistingNotificationRow(long rID, String rule) {
		
		try {
			Criteria deleteSchedulesCrt = new Criteria(new Column("RuleExpiryNotificationSchedule", "RID"),
					rID, 0);
			deleteSchedulesCrt = deleteSchedulesCrt.and(new Criteria(
					new Column("RuleExpiryNotificationSchedule", "RULENAME"), rule, 0));
			
			// Each matching row's SCHEDULEID is removed from the scheduler before the rows are
			// deleted, because the ids cannot be read back once the delete has run.
			Iterator itr = DataAccess.get("RuleExpiryNotificationSchedule", deleteSchedulesCrt).getRows("RuleExpiryNotificationSchedule");
			while (itr.hasNext()) {
				ComplianceAPIHandler.getScheduler().removeSchedule((Long) ((Row) itr.next()).get("SCHEDULEID"));
			}
			DataAccess.delete(deleteSchedulesCrt);
		}
		catch(Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Parses expiryDate as yyyy-MM-dd HH:mm:ss and adds the days through Calendar, so month and
	 * year rollover are handled. For example, "d 09:00:00" with -3 gives 09:00 three days earlier.
	 * Formatting and re-parsing keeps whole seconds only. Passing a Timestamp.toString() value
	 * works because parse ignores the trailing fraction. Returns null when parsing fails.
	 */
	public Timestamp getExpiryNotifyTime(String expiryDate, int days) {
		
		Timestamp notifyTime = null;
		
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
			Date date = sdf.parse(expiryDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DATE, days);
			String result = sdf.format(new Date(calendar.getTimeInMillis()));
			long time = sdf.parse(result).getTime();
			notifyTime = new java.sql.Timestamp(time);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return notifyTime;
	}
	
	/**
	 * Joins the rule to its schedule object (RuleDetails.SCHEDULE to FirewallObjects.NAME), its
	 * policy, its available RuleTrackInfo entry (matched on rule and policy name) and
	 * ExcludedSecurityRulesDetails. It then filters on object type Schedule, the rule name, the
	 * device and a null excluded TRACK_ID. Returns the first schedule object's TO_DISPLAY text, or
	 * null when no row matches or the query fails.
	 */
	public String getRuleExpiryStartDate(Long rID, String rulename) {

		String expiryValue = null;
		try {
			SelectQueryImpl schSQL = new SelectQueryImpl(new Table("RuleDetails"));
			schSQL.addSelectColumn(new Column("RuleDetails", "*"));
			Join j = new Join("RuleDetails", "FirewallObjects", new String[] { "SCHEDULE" }, new String[] { "NAME" },
					2);
			schSQL.addJoin(j);

			schSQL.addSelectColumn(new Column("FirewallObjects", "*"));
			Join join1 = new Join("RuleDetails", "PolicyDetails", new String[] { "POLICYID" },
					new String[] { "POLICYID" }, 2);
			schSQL.addJoin(join1);

			Criteria joinCriteria1 = new Criteria(Column.getColumn("RuleDetails", "RULENAME"),
					Column.getColumn("RuleTrackInfo", "RULE_NAME"), 0);
			Criteria joinCriteria2 = new Criteria(Column.getColumn("PolicyDetails", "POLICYNAME"),
					Column.getColumn("RuleTrackInfo", "POLICY_NAME"), 0);
			Criteria availableCrit = new Criteria(Column.getColumn("RuleTrackInfo", "RULE_AVAILABILITY"),
					new Integer(1), 0);
			Join join2 = new Join("RuleDetails", "RuleTrackInfo", (joinCriteria1.and(joinCriteria2)).and(availableCrit),
					1);
			schSQL.addJoin(join2);

			Join join3 = new Join("RuleTrackInfo", "ExcludedSecurityRulesDetails",
					new String[] { "TRACK_ID" }, new String[] { "TRACK_ID" }, 1);
			schSQL.addJoin(join3);
			Criteria crit = new Criteria(new Column("ExcludedSecurityRulesDetails", "TRACK_ID"), null,
					0);
			Criteria crt = new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Schedule", 0);
			crt = crt.and(new Criteria(new Column("RuleDetails", "RULENAME"), rulename, 0));
			Criteria crt1 = crt.and(new Criteria(new Column("FirewallObjects", "RID"), new Long(rID), 0));
			schSQL.setCriteria((crt1).and(crit));
			
			DataObject dobj = DataAccess.get(schSQL);
			
			if (!dobj.isEmpty()) {
				Row row = dobj.getFirstRow("FirewallObjects");
				expiryValue = (String) row.get("TO_DISPLAY");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return expiryValue;
	}
	
	/**
	 * Returns the saved notification settings under the keys expirytime, beforedays, afterdays,
	 * mailid and mailsubject, which getExpiryConfgiuredRules merges into each rule map. The map is
	 * empty when nothing is saved. If several rows match, the last one read wins.
	 */
	public HashMap getExpiryNotificationDetails(Long rID, String ruleName) {

		HashMap scheduleMap = new HashMap();
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("RuleExpiryNotificationSchedule"));
			sql.addSelectColumn(new Column("RuleExpiryNotificationSchedule", "*"));
			Criteria crt = new Criteria(new Column("RuleExpiryNotificationSchedule", "RID"), rID, 0);
			crt = crt.and(new Criteria(new Column("RuleExpiryNotificationSchedule", "RULENAME"), ruleName,0));
			sql.setCriteria(crt);
			DataObject doo = DataAccess.get(sql);
			Iterator itr = doo.getRows("RuleExpiryNotificationSchedule");
			while (itr.hasNext()) {
				Row r = (Row) itr.next();

				scheduleMap.put("expirytime", (String) r.get("SCHEDULED_TIME"));

				String scheduledays = (String) r.get("SCHEDULED_DAYS");
				String[] day = scheduledays.split(",");

				String before = day[0];
				// "before 3 days" is cut from index 7 (just past "before ") up to "days", giving
				// "3 ", which is then trimmed to "3".
				before = before.substring(7, before.indexOf("days")).trim();

				String after = day[1];
				// In the same way, "after 2 days" is cut from index 6, giving "2".
				after = after.substring(6, after.indexOf("days")).trim();

				scheduleMap.put("beforedays", before);
				scheduleMap.put("afterdays", after);

				scheduleMap.put("mailid", (String) r.get("TO_ADDRESS"));
				scheduleMap.put("mailsubject", (String) r.get("SUBJECT"));

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return scheduleMap;
	}
	
	/**
	 * Maps each of the device's schedule objects, except the one named "always", by its NAME. The
	 * values use the same keys (scheduleType, daysOfWeek, time, startTime, endTime) that
	 * addRuleExpiryResult and checkRuleScheduleState read, so an entry can serve as their filter
	 * map.
	 */
	public HashMap loadFirewallScheduleObjects(Long rID) {
		HashMap<String, HashMap> resultMap = new HashMap<String, HashMap>();
		try {
			SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FirewallObjects"));
			schSQL.addSelectColumn(new Column("FirewallObjects", "*"));
			Criteria crt = new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"),"Schedule", 0);
			Criteria crt1 = crt.and(new Criteria(new Column("FirewallObjects", "RID"), rID,
					0));
			crt1 = crt1.and(new Criteria(new Column("FirewallObjects", "NAME"), "always", 1));
			schSQL.setCriteria(crt1);
			
			DataObject doo = DataAccess.get(schSQL);	
			
			Iterator itr = doo.getRows("FirewallObjects");
			while(itr.hasNext()) {
				Row r = (Row)itr.next();
				HashMap scheduleMap = new HashMap();
				
				String scheduleName = (String)r.get("NAME");
				scheduleMap.put("scheduleType", (String) r.get("SUB_TYPE"));
				scheduleMap.put("daysOfWeek", (String) r.get("DAYSOFWEEK"));
				scheduleMap.put("time", (String) r.get("TIME"));
				scheduleMap.put("startTime", (Timestamp) r.get("STARTTIME"));
				scheduleMap.put("endTime", (Timestamp) r.get("ENDTIME"));
				resultMap.put(scheduleName, scheduleMap);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return resultMap;		

	}
	
	/**
	 * Converts one side of a configured range, such as "y/M/d@10:00" plus ":00", into "y-M-d
	 * 10:00:00", then into a Timestamp by adding zero days. Returns null when parsing fails.
	 */
	private Timestamp getModifiedTime(String date) {
		
		Timestamp startTime = null;
		try {
			String sdate = date.replaceAll("@", " ");
			sdate = sdate.replaceAll("/", "-");
			startTime = getExpiryNotifyTime(sdate, 0);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return startTime;		
	}
	
	/**
	 * 
	 * @param resId
	 * @param type
	 * @param filter
	 * @param isDeviceGroup
	 * @return
	 */
	public ArrayList getExpiryConfgiuredRules(Long resId, String type, String filter, boolean isDeviceGroup) {
		// The connection and data set live outside the device loop. Each pass closes the previous
		// pair before opening a new one, and the finally block closes the last pair.
		Connection conn = null;
		DataSet ds = null;
		ArrayList ruleDetails = new ArrayList();
		String deviceList = null;
		try {
			// For a device group this is a comma-separated list of device ids; otherwise it is the
			// single id. Each id is queried separately, and the results are collected into one
			// list.
			if(isDeviceGroup){
				deviceList = ResourceDetails.getGroupDevices(resId);
			}else {
				deviceList = resId.toString();
			}
			
			for (String res: deviceList.split(",")) {
			Long rID = Long.parseLong(res);
			// Schedule objects by name, used only for device types handled by the generic branch
			// at the end of the entry loop.
			HashMap<String, HashMap> scheduleMap = this.loadFirewallScheduleObjects(rID);
			String deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);
			String displayName = FACacheManager.getInstance().getDisplayName(rID);
			new StringUtils();
			
			boolean isPfsense = false, isPaloalto = false,isCheckpoint=false, isSophosXG = false;
			boolean isFortigate = false, isCisco = false;
			
			// These flags decide which parser below reads the rule's schedule text.
			if ("Pfsense".equals(deviceType)) {
				isPfsense =  true;
			}else if ("FortiGate".equals(deviceType)) {
				isFortigate = true;
			} else if ("Paloalto".equals(deviceType)) {
				isPaloalto = true;
			} else if ("Check Point".equals(deviceType)) {
				isCheckpoint = true;
			} else if ("Sophos XG".equals(deviceType)) {
				isSophosXG = true;
			} else if ("Cisco".equals(deviceType)) {
				isCisco = true;
			}

			SelectQueryImpl schSQL = new SelectQueryImpl(new Table("RuleDetails"));
			schSQL.addSelectColumn(new Column("RuleDetails", "*"));
			Join j = new Join("RuleDetails", "FirewallObjects", new String[] { "SCHEDULE" }, new String[] { "NAME" },
					2);
			schSQL.addJoin(j);

			schSQL.addSelectColumn(new Column("FirewallObjects", "*"));
			
			Join join1 = new Join("RuleDetails", "PolicyDetails", new String[] { "POLICYID" }, new String[] { "POLICYID" },
					2);
			schSQL.addJoin(join1);
			
			Criteria joinCriteria1 = new Criteria(Column.getColumn("RuleDetails", "RULENAME"),
					Column.getColumn("RuleTrackInfo", "RULE_NAME"), 0);
			Criteria joinCriteria2 = new Criteria(Column.getColumn("PolicyDetails", "POLICYNAME"),
					Column.getColumn("RuleTrackInfo", "POLICY_NAME"), 0);
			Criteria availableCrit = new Criteria(Column.getColumn("RuleTrackInfo", "RULE_AVAILABILITY"),
					new Integer(1), 0);
			Join join2 = new Join("RuleDetails", "RuleTrackInfo",
					(joinCriteria1.and(joinCriteria2)).and(availableCrit), 1);
			schSQL.addJoin(join2);

			Join join3 = new Join("RuleTrackInfo", "ExcludedSecurityRulesDetails", new String[] { "TRACK_ID" },
					new String[] { "TRACK_ID" }, 1);
			schSQL.addJoin(join3);
			Criteria crit = new Criteria(new Column("ExcludedSecurityRulesDetails", "TRACK_ID"), null,
					0);
				
			Criteria crt = new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"),"Schedule", 0);
			crt = crt.and(new Criteria(new Column("RuleDetails", "RID"), rID, 0));
			
			// The list type narrows the query. "recurring" leaves out onetime schedules, and
			// "expired" leaves out recurring ones.
			if("recurring".equals(type)){
				crt = crt.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"),"onetime", 1));
			}
			else if("expired".equals(type)) {
				//Objects that are recurring never expire
				crt = crt.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"),"recurring", 1));
			}
			
			Criteria crt1 = crt.and(new Criteria(new Column("FirewallObjects", "RID"), rID, 0));
			crt1 = crt1.and(new Criteria(new Column("FirewallObjects", "NAME"), "always", 1));
			schSQL.setCriteria((crt1).and(crit));
			
			RelationalAPI relapi = RelationalAPI.getInstance();
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
			conn = relapi.getConnection();

			ds = relapi.executeQuery(schSQL, conn);
			LOGGER.fine("getExpiryConfgiuredRules---schSQL---------------:"+schSQL);
			while (ds.next()) {
				HashMap rule = new HashMap();
				
				String ruleName = (String)ds.getValue("RULENAME");
				rule.put("ruleNumber", ruleName);
				rule.put("scheduleName", ds.getValue("SCHEDULE"));
				String scheduleType = (String)ds.getValue("SUB_TYPE");
				rule.put("scheduleType", scheduleType);
				String daysOfWeek = (String)ds.getValue("DAYSOFWEEK");
				rule.put("daysofweek", daysOfWeek);
				
				String time = (String)ds.getValue("TIME");
				rule.put("time", time);
				Timestamp startTime = (Timestamp)ds.getValue("STARTTIME");
				rule.put("starttime", startTime);
				Timestamp endTime = (Timestamp)ds.getValue("ENDTIME");
				rule.put("endtime", endTime);
				
				
				String valueInConf = (String)ds.getValue("VALUE_IN_CONFIG");
				String toDisplay = (String)ds.getValue("TO_DISPLAY");
				
				rule.put("srcInt", ds.getValue("SRC_INT"));
				rule.put("dstInt", ds.getValue("DST_INT"));
				rule.put("source", ds.getValue("RULE_SRC"));
				rule.put("destination", ds.getValue("RULE_DST"));
				rule.put("service", ds.getValue("SERVICE"));
				rule.put("action", ds.getValue("ACTION"));
				
				if(isDeviceGroup){
					rule.put("rid", rID);
					rule.put("devname", displayName);  
				}
				
				//set Rule Expiry Notification configuration details for a rule
				HashMap expiryNotifMap = this.getExpiryNotificationDetails(rID,ruleName);
				if(!expiryNotifMap.isEmpty()) {
					rule.putAll(expiryNotifMap);
				}

				// For FortiGate, Cisco and "SRX Log Format" rules whose schedule is not a
				// ScheduleGroup, the joined schedule object's own columns are checked directly.
				// Every other rule goes through the loop below, which parses VALUE_IN_CONFIG entry
				// by entry.
				if (!"ScheduleGroup".equals(scheduleType) && (isFortigate || isCisco || "SRX Log Format".equals(deviceType))) {	

					HashMap filterMap = new HashMap();
					filterMap.put("filter", filter);
					filterMap.put("daysOfWeek", daysOfWeek);
					filterMap.put("time", time);
					filterMap.put("startTime", startTime);
					filterMap.put("endTime", endTime);
					filterMap.put("type", type);
					filterMap.put("scheduleType", scheduleType);
					ArrayList expiryList = this.addRuleExpiryResult(rule, filterMap);
					if (!expiryList.isEmpty()) {
						ruleDetails.add(rule);
					}
				} else {
				
					boolean isAdded = false, isActive = false;
					boolean skip = false;
					boolean isrecurring = false;
					
					// For these vendors, a display text that mentions "daily" replaces the
					// configured value, with "daily" inserted after every '>'.
					if ((isPaloalto || isCheckpoint || isSophosXG) && toDisplay.contains("daily")) {
						valueInConf = toDisplay.replaceAll(">",">daily");
					}
					
					// Each "<br>"-separated entry is one schedule, recognised by form. An entry
					// containing "daily" carries its time range as the second token. An entry
					// containing '/' is an absolute "start-end" range. An entry starting with "day
					// " ends in its time, and whatever comes before that is the days. Anything
					// else is read as "DAYS TIME".
					for (String val : valueInConf.split("<br>")) {
						val = val.trim();
						HashMap schMap = new HashMap();
						
						if(isPaloalto || isCheckpoint || isSophosXG || isPfsense) {
							
							schMap.put("filter", filter);
							schMap.put("type", type);
							schMap.put("scheduleType",scheduleType);
							
							if (val.contains("daily")) {	
								daysOfWeek = "sunday monday tuesday wednesday thursday friday saturday";
								schMap.put("daysOfWeek",daysOfWeek);
								String[] tm = val.split(" ");
								schMap.put("time", tm[1]);	
							}
							else if (val.contains("/")) {
								String[] data = val.split("-");
								startTime = this.getModifiedTime(data[0]+":00");
								endTime = this.getModifiedTime(data[1]+":00");
								schMap.put("startTime", startTime);
								schMap.put("endTime", endTime);
							}
							else if(val.trim().startsWith("day ")){
								time = StringUtils.substringAfterLast(val, " ").trim();
								daysOfWeek  = StringUtils.substringBefore(val, time).trim();
								schMap.put("daysOfWeek", daysOfWeek);
								schMap.put("time", time);
							}
							else {
								String[] rec = val.split(" ");
								daysOfWeek = rec[0];
								time = rec[1];
								// The order of replacements matters. TH is replaced before T so
								// Thursday does not become "tuesdayH", and SU before the other
								// letters. Replacement is case-sensitive, so already inserted
								// lowercase names are left alone. For example, "M-W-F" becomes
								// "monday-wednesday-friday".
								if(isPfsense) {
									daysOfWeek = daysOfWeek.replace("SU","sunday");
									daysOfWeek = daysOfWeek.replace("M","monday");
									daysOfWeek = daysOfWeek.replace("TH","thursday");
									daysOfWeek = daysOfWeek.replace("T","tuesday");
									daysOfWeek = daysOfWeek.replace("W","wednesday");
									daysOfWeek = daysOfWeek.replace("F","friday");
									daysOfWeek = daysOfWeek.replace("SA","saturday");
								}
								schMap.put("daysOfWeek",daysOfWeek);
								schMap.put("time", time);
							}
						}
						else {
							// A value with no matching schedule object yields an empty map here.
							schMap = scheduleMap.containsKey(val) ? scheduleMap.get(val) : new HashMap();
						}
						
						// An empty map means the entry could not be resolved, so it is skipped.
						if (!schMap.isEmpty()) {	
							schMap.put("filter", filter);
							schMap.put("type", type);
							
							String schType = (String) schMap.get("scheduleType");
							
							// Once any entry of the rule turns out to be recurring, this flag
							// stays set for the rest of the rule's entries.
							if ("recurring".equals(schType)) {
								isrecurring = true;
							}
							
							// An "expired" listing drops the rule at the first recurring entry. A
							// "recurring" listing drops it when a onetime entry comes before any
							// recurring one.
							if("expired".equals(type)  && isrecurring){
                                //if type as "expired" and the schedule type is recurring then we will not add
									skip = true;
									break;
                            }else if("recurring".equals(type)  && "onetime".equals(schType) && !isrecurring){
                            	skip = true;
								break;
                            }
							 
							// The first entry that addRuleExpiryResult accepts adds the rule and
							// sets its state. Later entries are only checked for an active state,
							// which overrides the stored state.
							if (!isAdded) {
								ArrayList expiryList = this.addRuleExpiryResult(rule, schMap);
								if (!expiryList.isEmpty()) {
									isAdded = true;
								}
							} else {
								/*
								 * a rule can have multiple schedules (Ex: recurring and onetime) if the rule is
								 * once added then check which schedule is active (or in active state).
								 * The active state schedule will be kept and removed the other
								 */
								String state = this.checkRuleScheduleState(schMap);
								if ("active".equals(state)) {
									isActive = true;
									rule.put("state", "active");
									// When a later schedule of the rule is active, the rule is
									// removed from an "expired" listing.
									if ("expired".equals(type)) {
										isAdded = false;
									}
									break;
								}
							}
						}
						if (isActive) {
							break;
						}
					}
				
					if (isAdded && !skip) {
						
						// Pfsense day lists are shortened starting with the longest pattern.
						// "M-T-W-TH-F" becomes "M-F", whereas shortening the shorter patterns
						// first would leave fragments such as "M-W-TH-F". Commas then become " to
						// ".
						toDisplay = toDisplay.replaceAll("@", " ");
						if(isPfsense) {
							rule.put("daysofweek", "-");
							rule.put("time", "-");
							rule.put("starttime", "-");
							rule.put("endtime", "-");
							toDisplay = toDisplay.replaceAll("M-T-W-TH-F-SA-SU","M-SU");
							toDisplay = toDisplay.replaceAll("M-T-W-TH-F-SA","M-SA");
							toDisplay = toDisplay.replaceAll("M-T-W-TH-F","M-F");
							toDisplay = toDisplay.replaceAll("M-T-W-TH","M-TH");
							toDisplay = toDisplay.replaceAll("M-T-W","M-W");	
							rule.put("range", toDisplay.replaceAll(",", " to "));
						}
						else {
							rule.put("daysofweek", toDisplay.replaceAll(",", " to "));
						}
						ruleDetails.add(rule);
						
					}
				}
				
			}
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// Also runs after an exception, so the pair opened for the last device is released.
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
		}
		
		return ruleDetails;
	}
	
	/**
	 * Builds a Date that carries only the current hour and minute, parsed from an HH:mm string.
	 */
	private Date getCurrentTime() {
		Date cTime = null;
		try {	
			SimpleDateFormat parser = new SimpleDateFormat("HH:mm");			
			DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");
			LocalDateTime now = LocalDateTime.now();
			cTime = parser.parse(dtf.format(now));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return cTime;
	}
	
	/**
	 * Returns the lowercase English weekday, such as "monday", matching the lowercase names used
	 * in daysOfWeek strings.
	 */
	private String getToday()  {
		String today = null;
		try {
			Calendar calendar = Calendar.getInstance();
			Date date = calendar.getTime();
			today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()).toLowerCase();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return today;
	}
	
	/**
	 * Returns "active" when now lies between startTime and endTime, or when a recurring schedule
	 * lists today and now falls inside today's "HH:mm-HH:mm" window. It returns "expired" only
	 * when endTime has passed, and "inactive" otherwise. Returns null when the time text cannot be
	 * parsed.
	 */
	public String checkRuleScheduleState(HashMap filterMap) {
		
		try {
			String daysOfWeek = (String)filterMap.get("daysOfWeek");
			String time = (String)filterMap.get("time");
			String scheduleType = (String)filterMap.get("scheduleType");
			Timestamp startTime = (Timestamp)filterMap.get("startTime");
			Timestamp endTime = (Timestamp)filterMap.get("endTime");
						
			Timestamp currentTime = new Timestamp(System.currentTimeMillis());
			String today = this.getToday();
			
			Date sTime = null;
			Date eTime = null; 

			if(time != null) {
				// For example, "08:00-17:00" gives sTime as today at 08:00:00 and eTime as today
				// at 17:00:00. Today's date is taken from the part of Timestamp.toString() before
				// the space.
				String[] timedata = time.split("-");
				 String cdate = new java.sql.Timestamp(System.currentTimeMillis()).toString();
				 cdate = cdate.substring(0, cdate.indexOf(" "));
						 
				String date = cdate + " " +  timedata[0] + ":00";
				sTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);								
				date = cdate + " " + timedata[1] + ":00";				
				eTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);	
			}
			
			Date cTime = new Date();
			
			boolean expired = (endTime != null) ? currentTime.compareTo(endTime) > 0 : false;
			boolean isStartTimePass = (startTime != null) ? currentTime.compareTo(startTime) >= 0 : false;
			boolean isEndTimePass = (endTime != null) ? currentTime.compareTo(endTime) <= 0 : false;
			
			boolean issTimePass = (sTime != null) ? cTime.compareTo(sTime) >= 0 : false;
			boolean iseTimePass = (eTime != null) ? cTime.compareTo(eTime) <= 0 : false;			
			
			boolean active = ((isStartTimePass && isEndTimePass) || 
					( "recurring".equals(scheduleType) && daysOfWeek !=null && daysOfWeek.contains(today) && issTimePass && iseTimePass));
			
			if (active) {
				return "active";
			} else if (!expired) {
				return "inactive";
			} else {
				return "expired";
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Sets the rule's "state" and returns a list holding the rule when it passes the requested
	 * type and filter; otherwise the list is empty. Callers only check whether the list is empty.
	 * A time in neither form makes timedata null. The exception that follows is caught, leaving
	 * the list empty and the state unset.
	 */
	public ArrayList addRuleExpiryResult(HashMap rule, HashMap filterMap) {
		LOGGER.finer("addRuleExpiryResult----------------filterMap:"+filterMap);
		ArrayList ruleDetails = new ArrayList();
		
		try {
			String filter = (String)filterMap.get("filter");
			String daysOfWeek = (String)filterMap.get("daysOfWeek");
			String time = (String)filterMap.get("time");
			String type = (String)filterMap.get("type");
			String scheduleType = (String)filterMap.get("scheduleType");
			Timestamp startTime = (Timestamp)filterMap.get("startTime");
			Timestamp endTime = (Timestamp)filterMap.get("endTime");
						
			Timestamp currentTime = new Timestamp(System.currentTimeMillis());
			String today = this.getToday();
			
			Date sTime = null;
			Date eTime = null; 

			if(time != null) {
				
				String[] timedata = null;
				if (time.contains("-")) {
					timedata = time.split("-");
				}
				else if (time.contains(" to ")) {
					timedata = time.split(" to ");
				}
				
				String cdate = new java.sql.Timestamp(System.currentTimeMillis()).toString();
				cdate = cdate.substring(0, cdate.indexOf(" "));
						 
				String date = cdate + " " +  timedata[0] + ":00";
				sTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);								
				date = cdate + " " + timedata[1] + ":00";				
				eTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);	
			}
			Date cTime = new Date();
			
			boolean isTypeactive = "active".equals(type);
			boolean isTypeexpired = "expired".equals(type);
			boolean isTyperecurring = "recurring".equals(type);			
			
			boolean expired = (endTime != null) ? currentTime.compareTo(endTime) > 0 : false;
			boolean isStartTimePass = (startTime != null) ? currentTime.compareTo(startTime) >= 0 : false;
			boolean isEndTimePass = (endTime != null) ? currentTime.compareTo(endTime) <= 0 : false;
			
			boolean issTimePass = (sTime != null) ? cTime.compareTo(sTime) >= 0 : false;
			boolean iseTimePass = (eTime != null) ? cTime.compareTo(eTime) <= 0 : false;		
			
			boolean active = false;
			new StringUtils();
			// A recurring or periodic schedule is active only when four things hold: any dates it
			// has surround now, its days name today or "daily" (ignoring case), and the current
			// time falls inside today's window. A schedule with no dates qualifies on days and
			// window alone.
			if ("recurring".equals(scheduleType) || "periodic".equals(scheduleType)) {
				active = (((startTime == null && endTime == null) || (isStartTimePass && isEndTimePass)) && 
						daysOfWeek != null && (StringUtils.containsIgnoreCase(daysOfWeek, today) || StringUtils.containsIgnoreCase(daysOfWeek, "daily")) && issTimePass && iseTimePass);
			}
			else
				active = isStartTimePass && isEndTimePass;
			
			if (active) {
				rule.put("state", "active");	
			} else if (expired) {
				rule.put("state", "expired");
			} else {
				rule.put("state", "inactive");
			}
			
			//calculate tomorrow
			Calendar calendar = Calendar.getInstance();
			Date date = calendar.getTime();
			
			if (isTypeactive) {
				// A numeric filter N means "active within the next N days". filterTime is now plus
				// N days. A dated schedule qualifies when it has not ended and it starts no later
				// than filterTime. A non-numeric filter keeps only schedules that are active right
				// now.
				if(filter.matches("\\d+")) {
					//filter as future days
					int days = Integer.parseInt("+"+filter);
					Timestamp filterTime = this.getExpiryNotifyTime(currentTime.toString(), days);
					Date fTime = new Date(filterTime.getTime());
					String tomorrow = null;
							
					boolean isFutureActive = (startTime != null) ?
							(endTime.compareTo(currentTime)) >= 0 && (startTime.compareTo(filterTime)) <= 0 : false;
							
					//check tomorrow if the filter as 1 day
					if("1".equals(filter)) {
						calendar.setTime(date);
						calendar.add(Calendar.DATE, 1);
						date = calendar.getTime();
						tomorrow = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()).toLowerCase();
							
						if(isFutureActive || 
								(("recurring".equals(scheduleType) && daysOfWeek.contains(tomorrow)) && (sTime!= null && sTime.compareTo(fTime) <= 0))) {
							ruleDetails.add(rule);
						}
					}
					else if(isFutureActive || ("recurring".equals(scheduleType))) {
						ruleDetails.add(rule);
					}						
				}
				else {
					if(active){
						ruleDetails.add(rule);
					}
				}
			}
			else if (isTypeexpired) {
				//check expired rules
				if(filter.matches("\\d+")) {
					int days = Integer.parseInt("-"+filter);
					Timestamp filterTime = this.getExpiryNotifyTime(currentTime.toString(), days);
					boolean isExpired = (endTime != null) ? (endTime.compareTo(currentTime)) < 0 && 
							(endTime.compareTo(filterTime)) > 0 : false;
							
					if (isExpired) {
						ruleDetails.add(rule);
					}					
				}
				else {
					if(expired){
						ruleDetails.add(rule);
					}
				}
			}
			else if(isTyperecurring) {
				// Recurring schedules always qualify here. Periodic ones qualify only while now is
				// inside their dates.
				if ("recurring".equals(scheduleType)) {
					ruleDetails.add(rule);
				}
				else if("periodic".equals(scheduleType) && isStartTimePass && isEndTimePass) {
					ruleDetails.add(rule);
				}
			}
			else if("upcoming".equals(type)) {
				// An upcoming schedule has both its start and its end in the future. Recurring
				// schedules are included regardless.
				if((startTime!= null && (startTime.compareTo(currentTime)) > 0 && endTime.compareTo(currentTime) > 0) || 
						"recurring".equals(scheduleType)) {
					ruleDetails.add(rule);
				}
			}
			else {
				// Any other type, such as all scheduled rules, keeps every rule.
				ruleDetails.add(rule);
			}			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return ruleDetails;
	}
	
	/**
	 * @param rID
	 * @param isDeviceGroup
	 * @return
	 */
	public ArrayList getRuleExpiryScheduleDetails(Long rID,boolean isDeviceGroup)
	{
		// Lists the device's or group's saved report schedules in the five rule categories. The
		// name lookup sits outside the try block, so a failure there reaches the caller.
		ArrayList schList=new ArrayList();
		String displayName = "";
		if(isDeviceGroup){
			displayName=ResourceDetails.getDeviceGroupName(rID);
		}else{
		    displayName=FACacheManager.getInstance().getDisplayName(rID);
		}
		try {
			SelectQueryImpl schSQL = new SelectQueryImpl(new Table("RuleExpiryScheduleDetails"));
			schSQL.addSelectColumn(new Column("RuleExpiryScheduleDetails", "*"));
			Criteria crt = new Criteria(new Column("RuleExpiryScheduleDetails", "RID"), new Long(rID),
					0);
			crt = crt.and(new Criteria(new Column("RuleExpiryScheduleDetails", "ISDEVICEGROUP"), isDeviceGroup,
					0));
			Criteria crt2 = new Criteria(new Column("RuleExpiryScheduleDetails", "RULE_CATEGORY"), new String[] { "All Scheduled Rules", "Active Rules", "Upcoming Rules", "Expired Rules","Recurring Rules"},
					8);
			schSQL.setCriteria((crt).and(crt2));
			
			DataObject dobj = DataAccess.get(schSQL);
			if (!dobj.isEmpty()) {
				Iterator iter = dobj.getRows("RuleExpiryScheduleDetails");
				while (iter.hasNext()) {
					HashMap schMap = new HashMap();
					Row row = (Row) iter.next();
					schMap.put("Category", (String) row.get("RULE_CATEGORY"));
					schMap.put("reportName", (String) row.get("REPORTNAME"));
					schMap.put("displayName", displayName);
					schMap.put("createdOn", (String) row.get("CREATED_ON"));
					// A null STATUS fails on unboxing. The catch then ends the loop, and only the
					// rows read so far are returned.
					boolean status=(Boolean) row.get("STATUS");
					schMap.put("enable", status);
					schMap.put("mailID", (String) row.get("EMAIL_ID"));
					schMap.put("ReportID",row.get("REPORTID"));
					schMap.put("status",status);
					schMap.put("lastGenerated",(String)row.get("LAST_GENERATED"));
					String schDetails=(String) row.get("SCHEDULE_DETAILS");
					schMap.put("scheduleDetails",schDetails);
					//Recurrence Days Hour Minute Formatting scheduleDetails
					schMap.put("schDays",schDetails.substring(schDetails.indexOf(" ") + 1,schDetails.indexOf(" Day")));
					schMap.put("schHrs",schDetails.substring(schDetails.indexOf("@") + 2,schDetails.indexOf(" Hrs")));
					schMap.put("schMins",schDetails.substring(schDetails.indexOf("Hrs") + 4,schDetails.indexOf(" Min")));
					schList.add(schMap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return schList;
	}
	
	
}
