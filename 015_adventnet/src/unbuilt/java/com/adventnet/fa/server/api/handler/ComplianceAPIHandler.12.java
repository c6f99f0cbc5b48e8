package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLGenerator;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

public class ComplianceAPIHandler extends DefaultApiHandler {

	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

	Pattern subjectPattern = Pattern.compile("\\{(\\d+)\\}");

	DeviceConnection dCon = DeviceConnection.getInstance();

	private void addChangeMgmtScheduledReporting(Map form, DataObject dObj, List deviceNameList, List ddIds,
			HttpServletRequest request) throws Exception {
		Map dynaForm = form;

		int hour = 0;
		int min = 0;
		int day = 0;

		hour = Integer.parseInt((String) request.getParameter("selectedCMHour"));
		min = Integer.parseInt((String) request.getParameter("selectedCMMinute"));
		String rptFor = (String) request.getParameter("selRptOption");
		String dayString = (String) request.getParameter("selectedCMDay");
		// "-" as the day means no schedule is wanted, so nothing is created.
		if ("-".equals(dayString)) {
			return;
		}

		day = Integer.parseInt(dayString);

		// When the profile mapping table is present, devices come from its rows. Otherwise they
		// come from ddIds, matched by position with deviceNameList.
		boolean isUsingProfile = dObj.getTableNames().contains("DIPToResourcesMapping");

		Calendar cal = Calendar.getInstance();
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);

		int currentMin = cal.get(Calendar.MINUTE);
		long cTime = System.currentTimeMillis();

		// Counts the whole minutes left to midnight from the current hour and minute. At 22:15
		// this gives 60 + 45 = 105. The hour-23 branch gives the same value as the general
		// formula.
		int minutesTillMidNight = -1;
		if (currentHour == 23) {
			minutesTillMidNight = 60 - currentMin;
		} else {
			minutesTillMidNight = (23 - currentHour) * 60 + (60 - currentMin);
		}

		// Repeat interval in minutes. Day 1 repeats every 1440 minutes; for day > 1 the hour and
		// minute are folded into the interval too, so day=3, hour=2, min=30 gives 2*1440+150 =
		// 3030.
		int repeatFrequency = day == 1 ? (60 * 24) : (((day - 1) * 24 * 60) + (hour * 60) + min);
		long startTime = -1;
		if (day == 1) {
			// Once the current hour is past the chosen hour, the first run moves to the next day:
			// minutes till midnight plus the hour and minute. When the current hour equals the
			// chosen hour, the else branch below is taken, even if the minute has already passed.
			if (currentHour > hour) {
				startTime = cTime + (((minutesTillMidNight) * 60) + (hour * 60 * 60) + (min * 60)) * 1000;
			} else {
				Calendar.getInstance();
				int y = cal.get(Calendar.YEAR);
				int m = cal.get(Calendar.MONTH);
				int d = cal.get(Calendar.DAY_OF_MONTH);
				// Sets today's date at the chosen hour and minute. Seconds and milliseconds keep
				// their current values, because cal was read from the clock above.
				cal.set(y, m, d, hour, min);
				startTime = cal.getTimeInMillis();
			}
		} else {
			// For day > 1 the first run is midnight plus one whole interval. At 22:15 with
			// repeatFrequency 3030, that is 105 + 3030 minutes from now; the 1000L keeps the
			// product in long arithmetic.
			startTime = cTime + (((minutesTillMidNight) * 60) + (repeatFrequency * 60)) * 1000L;
		}

		String description = "Every " + day + " Day(s)@	" + hour + " Hrs " + min + " Min For " + rptFor;

		// Each element is one device. A device with no resources from getResForDDID is scheduled
		// as a single report. Any other device goes through the per-resource path.
		Iterator itr = isUsingProfile ? dObj.getRows("DIPToResourcesMapping") : ddIds.iterator();
		int counter = 0;
		while (itr.hasNext()) {
			DataObject doo = DataAccess.constructDataObject();
			String scheduleName = null;
			String taskName = null;
			Long frid = null;
			Long rid = null;
			String device = "";
			boolean isVdom = true;
			List vdomList = new ArrayList();
			if (isUsingProfile) {
				Row mappingRow = (Row) itr.next();
				rid = (Long) mappingRow.get("RID");
				frid = (Long) mappingRow.get("DDID");
				vdomList = FAServerUtil.getResForDDID(frid);
				if (vdomList == null || vdomList.size() == 0) {
					device = (String) LaCacheManager.getInstance().getResourceName(rid);
					scheduleName = device + "_Scheduled_ChangeMgmt_Reportschedule";
					taskName = device + "_Scheduled_CM_RptSch";
					isVdom = false;

				}
			} else {
				frid = (Long) itr.next();
				vdomList = FAServerUtil.getResForDDID(frid);
				if (vdomList == null || vdomList.size() == 0) {
					// counter walks deviceNameList in step with ddIds, so the two lists must share
					// the same order. Devices on the per-resource path also increment counter
					// below.
					device = (String) deviceNameList.get(counter++);
					rid = (Long) LaCacheManager.getInstance().getFirewallId(device);
					scheduleName = device + "_Scheduled_ChangeMgmt_Reportschedule";
					taskName = device + "_Scheduled_CM_RptSch";
					isVdom = false;
				}
			}
			if (isVdom) {
				// On the profile path, checkSchedule decides whether a schedule is still needed.
				// On the ddIds path, scheduling always proceeds.
				Boolean needToSchedule = isUsingProfile ? (checkSchedule(rid, "ChangeMgmtSchedules"))
						: Boolean.TRUE;
				if (needToSchedule) {
					Properties scheduleProp = new Properties();
					scheduleProp.put("startTime", Long.toString(startTime));
					scheduleProp.put("repeatFrequency", Integer.toString(repeatFrequency));
					scheduleProp.put("description", description);
					scheduleProp.put("rptFor", rptFor);
					int scheduleLimit = 5;
					int start, end, set, size;
					start = 0;
					end = scheduleLimit;
					set = 0;
					size = vdomList.size();
					// Resources are handed over in batches of scheduleLimit (5), starting from set
					// 0 at index range 0..5.
					addChangeMgmtVdomSchedule(dynaForm, request, scheduleProp, frid, vdomList, set, start, end, size,
							scheduleLimit);

					SelectQueryImpl sql = new SelectQueryImpl(new Table("ChangeMgmt2RptConfig"));
					sql.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
					sql.setCriteria(new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), frid, 0));
					DataObject dobj = DataAccess.get(sql);

					// Regenerates SQL for every report already linked to this DDID, so existing
					// report configs pick up the new schedule.
					if (!dobj.isEmpty()) {
						Iterator it = dobj.getRows("ChangeMgmt2RptConfig");
						while (it.hasNext()) {
							Row cm2RptCnfgRow = (Row) it.next();
							Long rptID = (Long) cm2RptCnfgRow.get("REPORTID");
							HashMap map = new HashMap();
							SQLGenerator sqlGen = new SQLGenerator(rptID, map);
							sqlGen.generate();
						}
					}

				}

				counter++;

			} else {
				Long uId = getUserId(request);
				String profileName = device + "_Scheduled_ChangeMgmt_Report";
				String reportType = request.getParameter("reportType");
				String i18NedSubject = bundle.getString("ChangeMgmtRpt.Subject");

				StringBuffer sb = new StringBuffer();
				int i = 0;
				// Fills {0} and {1} in the localized subject in order of appearance. A template
				// with more than two placeholders would index past the end of result.
				String result[] = { device, (String) bundle.getString("ChangeMgmtRptFor." + rptFor) };

				Matcher subjectMatcher = subjectPattern.matcher(i18NedSubject);

				while (subjectMatcher.find()) {
					subjectMatcher.appendReplacement(sb, result[i]);
					i++;
				}

				subjectMatcher.appendTail(sb);
				String subject = sb.toString();
				// Errors for one device are logged and the loop moves on to the next device.
				try {
					Row reportConfig = new Row("ReportConfig");
					reportConfig.get("REPORTID");
					reportConfig.set("USERID", uId);
					reportConfig.set("PROFILENAME", profileName);
					reportConfig.set("REPORTTYPE", "SYSTEM");
					reportConfig.set("LANGUAGE", "ENGLISH");
					reportConfig.set("DATEFORMAT", "mm.dd.yy");
					reportConfig.set("THEME", "abc");
					reportConfig.set("LOGO", "def");
					reportConfig.set("REPORTFORMAT", reportType);
					reportConfig.set("SAVEREPORTAS", profileName);
					String pattern = "yyyy-MM-dd HH:mm:ss";
					SimpleDateFormat sdf = new SimpleDateFormat(pattern);
					String formated = sdf.format(new Date());
					reportConfig.set("CREATED_ON", formated);
					String toMailId = request.getParameter("ScheduleMailId");
					LOGGER.log(Level.FINE, "FetchRulesAction .... the mailid setting in reportconfig is:::" + toMailId);
					reportConfig.set("MAILID", toMailId);
					reportConfig.set("SUBJECT", subject);
					doo.addRow(reportConfig);

					Long rbbgId = getRBBGID("Change_Mgmt PDF Report");
					Row row = new Row("ReportConfigToRBBGMapping");
					// REPORTID and EXP_ID are read from rows before they are added. This links
					// them by the generated value that DataAccess.add later resolves into real
					// keys.
					row.set("REPORTID", reportConfig.get("REPORTID"));
					row.set("RBBGID", rbbgId);
					doo.addRow(row);

					String defaultFilterName = profileName + "_Default_Filter";
					Row filter = new Row("Filters");
					filter.set("FILTERNAME", defaultFilterName);
					doo.addRow(filter);
					Row exp = new Row("LAExpression");
					exp.set("TABLE_NAME", "Resources");
					exp.set("COLUMN_NAME", "RESOURCEID");
					exp.set("COMPARATOR", "=");
					exp.set("VALUE", rid.toString());
					doo.addRow(exp);
					Row f2LaExp = new Row("FilterToLAExpression");
					f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
					f2LaExp.set("FILTERNAME", defaultFilterName);
					doo.addRow(f2LaExp);
					Row rcToFilter = new Row("ReportConfigToFilters");
					rcToFilter.set("FILTERNAME", defaultFilterName);
					rcToFilter.set("REPORTID", reportConfig.get("REPORTID"));
					rcToFilter.set("TYPE", "Include");
					doo.addRow(rcToFilter);
					Row rcToDefaultFilter = new Row("ReportConfigToDF");
					rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
					rcToDefaultFilter.set("REPORTID", reportConfig.get("REPORTID"));
					doo.addRow(rcToDefaultFilter);
					doo = DataAccess.add(doo);
					// The report id is read from the DataObject returned by add. Follow-up work
					// runs only when it is not null.
					Long reportId = (Long) doo.getFirstValue("ReportConfig", "REPORTID");
					if (reportId != null) {

						HashMap map = new HashMap();
						SQLGenerator sqlGen = new SQLGenerator(reportId, map);
						sqlGen.generate();
						Row cm2RptCfg = new Row("ChangeMgmt2RptConfig");
						cm2RptCfg.set("DDID", frid);
						cm2RptCfg.set("RID", rid);
						cm2RptCfg.set("REPORTID", reportId);
						cm2RptCfg.set("REPORTFORMAT", reportType);
						DataObject temp = DataAccess.constructDataObject();
						temp.addRow(cm2RptCfg);
						DataAccess.add(temp);
						addChangeMgmtSchedule(scheduleName, new Timestamp(startTime), new Long(repeatFrequency),
								description, rptFor, reportId, taskName, frid, rid);
					}

				} catch (Exception ee) {
					LOGGER.log(Level.SEVERE, "Exception is:", ee);
				}
			}
		}

	}

	private Row addTaskDetailsRow(String type, String details, int repCrit, String startTime, String endTime,
			String taskName, Long reportID) throws Exception {
		Row tdRow = new Row("TaskDetails");
		tdRow.set("TASKNAME", taskName);
		tdRow.set("REPORTID", reportID);
		tdRow.set("REPORT_CRITERIA", new Integer(repCrit));
		tdRow.set("REPORT_START_TIME", startTime);
		tdRow.set("REPORT_END_TIME", endTime);
		tdRow.set("NON_WORK_HOUR", "false");
		tdRow.set("TYPE", type);
		tdRow.set("DETAILS", details);
		return (tdRow);
	}
	
	private void addChangeMgmtSchedule(String scheduleName, Timestamp startDate, Long repeatTimeFrequency,
			String description, String rptFor, Long reportId, String taskName, Long frid, Long rid) {
		try {
			DataObject doo = DataAccess.constructDataObject();

			Row schRow = new Row("Schedule");
			schRow.set("SCHEDULE_NAME", scheduleName);
			doo.addRow(schRow);

			Row pRow = new Row("Periodic");
			pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
			pRow.set("START_DATE", startDate);
			pRow.set("TIME_PERIOD", repeatTimeFrequency);
			// TIME_PERIOD is in minutes, matching repeatFrequency from the caller.
			pRow.set("UNIT_OF_TIME", "minutes");
			doo.addRow(pRow);

			Row cmSch = new Row("ChangeMgmtSchedules");
			cmSch.set("DDID", frid);
			cmSch.set("RID", rid);
			cmSch.set("DESCRIPTION", description);
			cmSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
			doo.addRow(cmSch);
			Row tdRow = null;
			// TaskDetails criterion per range: Previous Week 5, Last 7 Days 6, Previous Month 9,
			// Last 30 Days 10. Any other rptFor leaves tdRow null, which is still passed to
			// addRow.
			if ("Previous Week".equals(rptFor)) {
				tdRow = addTaskDetailsRow("Weekly", description, 5, null, null, taskName, reportId);
			} else if ("Last 7 Days".equals(rptFor)) {
				tdRow = addTaskDetailsRow("Weekly", description, 6, null, null, taskName, reportId);
			}

			else if ("Previous Month".equals(rptFor)) {
				tdRow = addTaskDetailsRow("Monthly", description, 9, null, null, taskName, reportId);
			} else if ("Last 30 Days".equals(rptFor)) {
				tdRow = addTaskDetailsRow("Monthly", description, 10, null, null, taskName, reportId);
			}

			doo.addRow(tdRow);
			Row mapRow = new Row("TaskToScheduleMap");
			mapRow.set("TASKNAME", taskName);
			mapRow.set("SCHEDULENAME", scheduleName);
			doo.addRow(mapRow);

			LOGGER.log(Level.FINE, "FetchRulesAction.addChangeMgmtSchedule() DataObject is :::::::::::::: " + doo);

			// The schedule must be created first. Its id is needed for Task_Input and
			// Scheduled_Task below.
			long scheduleID = getScheduler().createSchedule(doo);
			LOGGER.log(Level.FINER, " scheduleID<->{0}", new Long(scheduleID));
			Row taskInput = new Row("Task_Input");
			taskInput.set(2, new Long(scheduleID));

			Row reportTaskInput = new Row("ReportTaskInput");
			reportTaskInput.set("INSTANCE_ID", taskInput.get("INSTANCE_ID"));
			reportTaskInput.set("REPORTID", reportId);
			DataObject tIDO = new WritableDataObject();
			tIDO.addRow(taskInput);
			tIDO.addRow(reportTaskInput);
			String taskName1 = "ReportWorkFlow";
			Long taskID = getTaskID(taskName1);

			Row scheduledTaskRow = new Row("Scheduled_Task");
			scheduledTaskRow.set(1, new Long(scheduleID));
			scheduledTaskRow.set(2, taskID);
			// The timeout is read from the ReportTimeOut system property, defaulting to 1500. A
			// non-numeric value throws here, and the error is caught and logged below.
			scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
			doo.addRow(scheduledTaskRow);
			DataAccess.update(doo);
			getScheduler().scheduleTask(scheduleName, taskName1, tIDO, 1, 5);
		} catch (Exception ee) {
			LOGGER.log(Level.SEVERE, "Exception is:", ee);
		}
	}

	private void initiateRuleFetching(DataObject mappingDO) {
		try {
			List vdomList = FAServerUtil.getVdomDevicesList();
			Iterator ddItr = mappingDO.getRows("DeviceDetails");
			List tableNames = mappingDO.getTableNames();
			LOGGER.log(Level.FINE, "FetchRulesAction ......... tableName are ::::::::::::   " + tableNames);
			while (ddItr.hasNext()) {
				Row ddRow = (Row) ddItr.next();

				// Narrows the mapping to the rows tied to this DeviceDetails row before fetching
				// rules for that device.
				DataObject specificDO = mappingDO.getDataObject(mappingDO.getTableNames(), ddRow);
				LOGGER.log(Level.FINE, "FetchRulesAction.initiateRuleFetching() .... Specific DataObject is :::: "
						+ specificDO);
				Long resourceID = (Long) ddRow.get("RID");
				String resourceName = (String) LaCacheManager.getInstance().getResourceName(resourceID);
				LOGGER.log(Level.FINE, "FetchRulesAction :::::::::::  RID IS :::::: " + resourceID
						+ " RESOURCE NAME IS :::::::: " + resourceName);
				String resIP = (String) LaCacheManager.getInstance().getResourceIp(resourceID);

				// A resource counts as a vdom device when its IP is in the vdom device list.
				boolean isVdom = vdomList.contains(resIP);
				if (isVdom) {
					Boolean showAllVdoms = ((Boolean) specificDO.getFirstValue(
							"DIPToResourcesMapping", "ShowAllDev"))
							.booleanValue();
				}
				dCon.fetchAndUpdateRules(specificDO, resourceName, true);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

}
