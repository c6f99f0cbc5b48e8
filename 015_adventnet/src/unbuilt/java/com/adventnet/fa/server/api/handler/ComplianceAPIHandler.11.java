package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

	private static final Logger LOGGER = Logger
			.getLogger(ComplianceAPIHandler.class.getName());
	Pattern subjectPattern = Pattern.compile("\\{(\\d+)\\}");

	/**
	 * creates periodic schedules for the given devices; a device without
	 * virtual domains gets a record in the DDSchedules table, a device with
	 * virtual domains is scheduled in sets of its domains
	 */
	private void addSchedule(Map dynaForm, DataObject doo, List deviceNameList,
			List ddIds) throws Exception {
		int day = Integer.parseInt((String) dynaForm.get("selectedDay"));
		int hour = Integer.parseInt((String) dynaForm.get("selectedHour"));
		int min = Integer.parseInt((String) dynaForm.get("selectedMinute"));
		boolean isUsingProfile = doo.getTableNames().contains(
				"DIPToResourcesMapping");
		Calendar cal = Calendar.getInstance();
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		int currentMin = cal.get(Calendar.MINUTE);
		long cTime = System.currentTimeMillis();
		int minutesTillMidNight = -1;
		// minutesTillMidNight counts whole minutes from the current minute; at 23:40 it is 20, and
		// at 10:15 it is (23-10)*60+45 = 825.
		if (currentHour == 23) {
			minutesTillMidNight = (60 - currentMin);
		} else {
			minutesTillMidNight = (23 - currentHour) * 60 + (60 - currentMin);
		}

		// For day 1 the period is one day (1440 minutes). For other values hour and min are added
		// to the period itself, so day 3 at 2:30 repeats every 2*1440+150 = 3030 minutes.
		int repeatFrequency = (day == 1) ? 1440
				: (((day - 1) * 24 * 60) + (hour * 60) + min);
		long startTime = -1;
		if (day == 1) {
			// If that hour has already passed today, the first run is tomorrow at hour:min, found
			// by adding the minutes to midnight. When the hour is equal the run is set for today,
			// even if the minute has passed.
			if (currentHour > hour) {
				startTime = cTime
						+ ((minutesTillMidNight * 60) + (hour * 60 * 60) + (min * 60))
						* 1000;// converting into milliseconds
			} else {
				// The returned Calendar is discarded, so cal is still the instance read above, and
				// only the date and time fields are reset.
				Calendar.getInstance();
				int y = cal.get(Calendar.YEAR);
				int m = cal.get(Calendar.MONTH);
				int d = cal.get(Calendar.DAY_OF_MONTH);
				// Seconds and milliseconds are left at the current time, since set(y, m, d, h,
				// min) leaves them unchanged.
				cal.set(y, m, d, hour, min);
				startTime = cal.getTimeInMillis();
			}
		} else {
			// When day is greater than 1, the first run falls one full repeat period after
			// midnight tonight, not at the chosen hour of a given day.
			startTime = cTime + ((minutesTillMidNight * 60) + (repeatFrequency * 60))
					* 1000; // if day > 1
		}
		// With a profile, the rows come from DIPToResourcesMapping and ddIds is not read; without
		// one, ddIds and deviceNameList must line up index for index.
		Iterator itr = isUsingProfile ? doo.getRows("DIPToResourcesMapping")
				: ddIds.iterator();
		int counter = 0;

		while (itr.hasNext()) {
			DataObject schDO = DataAccess.constructDataObject();
			String scheduleName = null;
			Long frid = null;
			Long rid = null;
			boolean isVdom = true;
			List vdomList = new ArrayList();
			String description = "";
			if (isUsingProfile) {
				Row mappingRow = (Row) itr.next();
				rid = (Long) mappingRow.get("RID");
				frid = (Long) mappingRow.get("DDID");
				vdomList = FAServerUtil.getResForDDID(frid);
				if (vdomList == null || vdomList.size() == 0) {
					String device = (String) LaCacheManager.getInstance()
							.getResourceName(rid);
					scheduleName = device + "_Schedule";
					isVdom = false;
				}
			} else {
				frid = ((Long) itr.next());
				vdomList = FAServerUtil.getResForDDID(frid);
				if (vdomList == null || vdomList.size() == 0) {
					// counter only moves ahead for devices without virtual domains here, but it
					// also moves ahead below for each domain device. Mixed lists can therefore
					// skip names in deviceNameList.
					String device = (String) deviceNameList.get(counter++);
					rid = (Long) LaCacheManager.getInstance().getFirewallId(
							device);
					scheduleName = device + "_Schedule";
					isVdom = false;

				}
			}
			if (isVdom) {
				// In profile mode a schedule is only added when checkSchedule allows it; in direct
				// mode it is always added.
				Boolean needToSchedule = isUsingProfile ? checkSchedule(rid,
						"DDSchedules") : Boolean.TRUE;
				if (needToSchedule) {
					description = "Every " + day + " Day(s)@\t" + hour
							+ " Hrs " + min + " Min";
					Properties scheduleProp = new Properties();
					scheduleProp
							.put("startTime", Long.toString(startTime));
					scheduleProp.put("repeatFrequency",
							Integer.toString(repeatFrequency));
					scheduleProp.put("description", description);
					// Virtual domains are grouped five to a schedule, starting with set 0 over
					// indices 0 to 5.
					int scheduleLimit = 5;
					int start = 0;
					int end = scheduleLimit;
					int set = 0;
					int size = vdomList.size();
					addVdomSchedule(scheduleProp, frid, vdomList, set, start,
							end, size, scheduleLimit);
				}
				counter++;
			} else { // for General Devices
				Row schRow = new Row("Schedule");
				schRow.set("SCHEDULE_NAME", scheduleName);
				schDO.addRow(schRow);

				Row pRow = new Row("Periodic");
				pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
				pRow.set("START_DATE", new Timestamp(startTime));
				pRow.set("TIME_PERIOD", new Long(repeatFrequency));
				schDO.addRow(pRow);

				description = "Every " + day + " Day(s)@\t" + hour + " Hrs "
						+ min + " Min";
				Row frSch = new Row("DDSchedules");

				frSch.set("DDID", frid);

				frSch.set("RID", rid);
				frSch.set("DESCRIPTION", description);
				frSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
				schDO.addRow(frSch);

				LOGGER.log(Level.FINE,
						"FetchRulesAction.addSchedule() DataObject is :::::::::::::: "
								+ schDO);
				long scheduleID = getScheduler().createSchedule(schDO);
				Row taskInput = new Row("Task_Input");
				// Task_Input and Scheduled_Task are filled by column index, not by name; the
				// second column holds the schedule id.
				taskInput.set(2, new Long(scheduleID));
				DataObject tIDO = new WritableDataObject();
				tIDO.addRow(taskInput);

				String taskName = "RFWorkFlow";
				Long taskID = getTaskID(taskName);

				Row scheduledTaskRow = new Row("Scheduled_Task");

				scheduledTaskRow.set(1, Long.valueOf(scheduleID));
				scheduledTaskRow.set(2, taskID);
				// The task timeout is read from the ReportTimeOut system property, defaulting to
				// 1500; a non-numeric value throws NumberFormatException.
				scheduledTaskRow.set(7, new Integer(Integer.parseInt(System
						.getProperty("ReportTimeOut", "1500"))));
				schDO.addRow(scheduledTaskRow);
				DataAccess.update(schDO);
				getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);
			}
		}
	}

	/**
	 * adds the scheduling information for the devices in the DeviceDetails
	 * rows of the given DataObject
	 * 
	 * @param form
	 * @param dobj
	 * @throws Exception
	 */

	private void addPeriodicScheduleInformation(Map form, DataObject dobj)
			throws Exception {
		List deviceNameList = new ArrayList();
		List ddidList = new ArrayList();
		Iterator itr = dobj.getRows("DeviceDetails");
		while (itr.hasNext()) {
			Row r = (Row) itr.next();
			Long rid = (Long) r.get("RID");
			Long ddid = (Long) r.get("DDID");
			ddidList.add(ddid);
			deviceNameList.add((String) LaCacheManager.getInstance()
					.getResourceName(rid));
		}
		addSchedule(form, new WritableDataObject(), deviceNameList, ddidList);
	}

	/**
	 * populates information related to notifications for the given device ids
	 * 
	 * @param form
	 * @param doo
	 * @param ddIds
	 * @param alertType
	 */
	private void populateDDNotifications(Map form, DataObject doo,
			List ddIds, String alertType) {

		try {
			Map dynaForm = form;
			String notiMail = (String) dynaForm.get("NotiMailId");
			String scheduleMail = (String) dynaForm.get("ScheduleMailId");
			String toNo = (String) dynaForm.get("toNumber");
			String mailIds = null;
			Boolean enabled = Boolean.FALSE;
			// Matching is by substring and case-sensitive, so an alertType can turn on both mail
			// and sms.
			if (alertType.indexOf("Mail") > -1) {
				LOGGER
						.log(
								Level.FINE,
								" FetchRulesAction .... inside alertype is mail::::{0} ",
								alertType);
				// An empty address is stored as "-" so that TO_ADDRESS always has two parts around
				// "##". ENABLED is true only when a notification address is present.
				if (notiMail == null || "".equals(notiMail)) {
					notiMail = "-";
				} else {
					enabled = Boolean.TRUE;
				}
				if (scheduleMail == null || "".equals(scheduleMail)) {
					scheduleMail = "-";
				}
				LOGGER
						.log(Level.FINE,
								"FetchRulesAction .... the notimail is mail::::"
										+ notiMail + "####schedulemail is:::"
										+ scheduleMail);
				mailIds = notiMail + "##" + scheduleMail;
			}
			if (alertType.indexOf("sms") > -1) {
				toNo = (toNo == null || "".equals(toNo)) ? "-" : toNo;
			}
			// When the type has no "sms" and toNumber is null, !"-".equals(null) is true, so rows
			// are still written with a null number.
			if (mailIds != null || !"-".equals(toNo)) {
				Iterator itr = ddIds.iterator();
				while (itr.hasNext()) {
					Long ddID = (Long) itr.next();
					Row ddNotify = new Row("DDNotifications");
					ddNotify.set("DDID", ddID);
					ddNotify.set("TO_ADDRESS", mailIds);
					ddNotify.set("TO_NUMBER", toNo);
					ddNotify.set("ENABLED", enabled);
					ddNotify.set("ALERTTYPE", alertType);
					doo.addRow(ddNotify);
				}
				DataAccess.add(doo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * populates information related to notifications for the devices in the
	 * DeviceDetails rows of the given DataObject
	 * 
	 * @param form
	 * @param dobj
	 * @param alertType
	 */
	private void populateDDNotificationsForProfile(Map form,
			DataObject dobj, String alertType) {
		List ddidList = new ArrayList();
		// The client sends the literal "undefined" when no alert type is chosen, and in that case
		// nothing is written.
		if (alertType != null && !"undefined".equals(alertType)) {
			try {
				Iterator itr = dobj.getRows("DeviceDetails");
				while (itr.hasNext()) {
					Row r = (Row) itr.next();
					Long ddid = (Long) r.get("DDID");
					ddidList.add(ddid);
				}
				populateDDNotifications(form,
						new WritableDataObject(), ddidList, alertType);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	private void addChangeMgmtSchedulingForProfile(Map form,
			DataObject dobj, HttpServletRequest request) {
		List deviceNameList = new ArrayList();
		List ddidList = new ArrayList();
		Map dForm = form;
		int day = 0;
		String dayString = request.getParameter("selectedCMDay");
		// "-" means change management reporting is off. A null parameter reaches parseInt and
		// throws, because it is not caught here.
		if (!"-".equals(dayString)) {
			day = Integer.parseInt(dayString);
		}
		if (day > 0) {
			try {
				Iterator itr = dobj.getRows("DeviceDetails");
				while (itr.hasNext()) {
					Row r = (Row) itr.next();
					Long rid = (Long) r.get("RID");
					Long ddid = (Long) r.get("DDID");
					ddidList.add(ddid);
					deviceNameList.add((String) LaCacheManager.getInstance()
							.getResourceName(rid));
				}
				addChangeMgmtScheduledReporting(form,
						new WritableDataObject(), deviceNameList, ddidList,
						request);
			} catch (Exception ee) {
				LOGGER.log(Level.SEVERE, "Exception is:", ee);
			}
		}
	}

	private Long getRBBGID(String rbbgName) {
		try {

			SelectQueryImpl sql = new SelectQueryImpl(new Table(
					"ReportBuildingBlockGroup"));
			sql.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
			// The 0 passed to Criteria is the equality comparator, so the group is matched by
			// exact name.
			Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup",
					"RBBGNAME"), rbbgName, 0);
			sql.setCriteria(crit);
			DataObject rbbgDO = DataAccess.get(sql);
			Long rbbgId = (Long) rbbgDO.getFirstValue(
					"ReportBuildingBlockGroup", "RBBGID");
			return rbbgId;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		// When the lookup throws, 0 is returned in place of an id. getFirstValue returning null
		// for a missing group still comes back as null.
		return new Long(0);
	}

	/**
	 * creates one change management report schedule for the virtual domains
	 * from start to end, then continues with the next set of domains
	 */
	private void addChangeMgmtVdomSchedule(Map dynaForm,
			HttpServletRequest request, Properties scheduleProp, Long ddid,
			List vdomList, int set, int start, int end, int size,
			int scheduleLimit) throws Exception {

		String sTime = scheduleProp.getProperty("startTime");
		long startTime = Long.parseLong(sTime.trim());
		String rptFreq = scheduleProp.getProperty("repeatFrequency");
		long repeatFrequency = Long.parseLong(rptFreq.trim());

		String description = scheduleProp.getProperty("description");
		String rptFor = (String) scheduleProp.getProperty("rptFor");
		String setNumber = Integer.toString(set);
		String scheduleName;
		// rid starts as the first domain so it is never null, but the loop overwrites it for each
		// domain before any row uses it.
		Long rid = (Long) vdomList.get(0);
		scheduleName = null;
		Long uId = getUserId(request);
		DataObject doo = DataAccess.constructDataObject();

		DataObject tIDO = new WritableDataObject();

		Row schRow = new Row("Schedule");
		// keep end within the list size
		end = ((size) > (end)) ? end : size;
		// Only the first index of a set creates the Schedule and Periodic rows, so every domain in
		// the set shares one SCHEDULE_ID and one schedule name ending in the set number.
		for (int i = start; i < end; i++) {
			if (i == start) {
				String resName = (String) LaCacheManager.getInstance()
						.getResourceName((Long) vdomList.get(i));
				scheduleName = resName + "_Vdom_ChangeMgmt_RptSchedule"
						+ setNumber;
				schRow.set("SCHEDULE_NAME", scheduleName);
				doo.addRow(schRow);

				Row pRow = new Row("Periodic");
				pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
				pRow.set("START_DATE", new Timestamp(startTime));
				pRow.set("TIME_PERIOD", new Long(repeatFrequency));
				pRow.set("UNIT_OF_TIME", "minutes");
				doo.addRow(pRow);
			}

			rid = (Long) vdomList.get(i);
			String device = (String) LaCacheManager.getInstance()
					.getResourceName(rid);
			String taskName = device + "_Scheduled_CM_RptSch";
			String profileName = device + "_Scheduled_ChangeMgmt_Report";
			String reportType = request.getParameter("reportType");

			String i18NedSubject = bundle.getString("ChangeMgmtRpt.Subject");
			StringBuffer sb = new StringBuffer();
			int j = 0;
			String result[] = {
					device,
					((String) bundle.getString("ChangeMgmtRptFor." + rptFor))

			};
			Matcher subjectMatcher = subjectPattern.matcher(i18NedSubject);
			// Each {n} placeholder is filled in order of appearance, not by its number; a subject
			// with more than two placeholders runs past the end of result and throws.
			while (subjectMatcher.find()) {
				// appendReplacement treats '$' and '\' in the device name or label as group
				// references, so such characters change or break the subject.
				subjectMatcher.appendReplacement(sb, result[j]);
				j++;
			}
			subjectMatcher.appendTail(sb);
			String subject = sb.toString();
			try {
				Row reportConfig = new Row("ReportConfig");
				Object rcId = reportConfig.get("REPORTID");
				// Reading REPORTID on a freshly built row depends on the row holding a generated
				// value; a null here throws inside the try, and the report rows for this domain
				// are skipped.
				rcId.toString();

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
				LOGGER
						.log(Level.FINE,
								"FetchRulesAction .... the mailid setting in reportconfig is:::"
										+ toMailId);
				reportConfig.set("MAILID", toMailId);
				reportConfig.set("SUBJECT", subject);
				doo.addRow(reportConfig);

				Long rbbgId = getRBBGID("Change_Mgmt PDF Report");
				Row row = new Row("ReportConfigToRBBGMapping");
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

				Row cm2RptCfg = new Row("ChangeMgmt2RptConfig");
				cm2RptCfg.set("DDID", ddid);
				cm2RptCfg.set("RID", rid);
				cm2RptCfg.set("REPORTID", reportConfig.get("REPORTID"));
				cm2RptCfg.set("REPORTFORMAT", reportType);
				doo.addRow(cm2RptCfg);

				Row cmSch = new Row("ChangeMgmtSchedules");
				cmSch.set("DDID", ddid);
				cmSch.set("RID", rid);
				cmSch.set("DESCRIPTION", description);
				cmSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
				doo.addRow(cmSch);

				// type and repCrit stay "" and 0 when rptFor matches none of the four periods.
				String type = "";
				int repCrit = 0;
				if ("Previous Week".equals(rptFor)) {
					type = "Weekly";
					repCrit = 5;
				} else if ("Last 7 Days".equals(rptFor)) {
					type = "Weekly";
					repCrit = 6;
				} else if ("Previous Month".equals(rptFor)) {
					type = "Monthly";
					repCrit = 9;
				} else if ("Last 30 Days".equals(rptFor)) {
					type = "Monthly";
					repCrit = 10;
				}

				Row tdRow = new Row("TaskDetails");
				tdRow.set("TASKNAME", taskName);
				tdRow.set("REPORTID", reportConfig.get("REPORTID"));
				tdRow.set("REPORT_CRITERIA", new Integer(repCrit));
				tdRow.set("REPORT_START_TIME", null);
				tdRow.set("REPORT_END_TIME", null);
				tdRow.set("NON_WORK_HOUR", "false");
				tdRow.set("TYPE", type);
				tdRow.set("DETAILS", description);
				doo.addRow(tdRow);

			} catch (Exception ee) {
				ee.printStackTrace();
			}

		}
		LOGGER
				.log(Level.FINE,
						"FetchRulesAction.addChangeMgmtSchedule() DataObject is :::::::::::::: "
								+ doo);
		// Every row added for this set goes in as one DataObject, so the schedule and all of its
		// report rows are saved together.
		long scheduleID = ComplianceAPIHandler.getScheduler().createSchedule(
				doo);
		LOGGER.log(Level.FINER, " scheduleID<->{0}", new Long(scheduleID));

		Row taskInput = new Row("Task_Input");
		taskInput.set(2, new Long(scheduleID));
		tIDO.addRow(taskInput);

		String taskName = "ReportWorkFlow";

		Long taskID = ComplianceAPIHandler.getTaskID(taskName);

		Row scheduledTaskRow = new Row("Scheduled_Task");

		scheduledTaskRow.set(1, Long.valueOf(scheduleID));
		scheduledTaskRow.set(2, taskID);
		scheduledTaskRow.set(7, new Integer(Integer.parseInt(System
				.getProperty("ReportTimeOut", "1500"))));
		doo.addRow(scheduledTaskRow);
		DataAccess.update(doo);

		// scheduleName stays null if start is not below end, so no Schedule row exists for this
		// call.
		ComplianceAPIHandler.getScheduler().scheduleTask(scheduleName,
				taskName, tIDO, 1, 5);

		// set is raised before nextSet is derived, so after set 0 the next call runs with set 1
		// and tempEnd is 10.
		set++;
		int nextSet = set + 1;
		int tempEnd = (nextSet * scheduleLimit);
		// Recursion stops once the next set would begin at or past size; otherwise the next set
		// covers indices set*scheduleLimit up to min(size, (set+1)*scheduleLimit). With size 12
		// and limit 5: sets 0..5 and 5..10 run, then 10..12, then tempEnd 20 exceeds size by more
		// than 5 and it stops.
		if ((tempEnd - size == scheduleLimit) || (tempEnd - size) > scheduleLimit) {

		} else {
			start = (set * scheduleLimit);
			end = (size > tempEnd) ? (tempEnd) : size;

			addChangeMgmtVdomSchedule(dynaForm, request, scheduleProp, ddid,
					vdomList, set, start, end, size, scheduleLimit);
		}
	}
}
