package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.me.opmanager.server.util.NotificationUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import org.json.JSONArray;
import org.json.JSONObject;

public class AlarmsAPIHandler extends DefaultApiHandler {
    private static final Logger LOGGER = Logger.getLogger(AlarmsAPIHandler.class.getName());
	
	private void addNewAnomalyProfile(HashMap map, HttpServletRequest request, String profileId, String loc){
		try {
			String alertName = request.getParameter("profileName");	
			// The profile name must be unique, so a duplicate stops here before any row is built.
			if (isProfileExists(alertName)) {
				map.put("isSuccess",false);
				map.put("errorMessage", bundle.getString("AddReport.Page1.Alert2"));
				return;
			}

			String predefinedAlertName = request.getParameter("predefinedAlertName");
			
			String alertType = "";

			// Builds a comma-joined list of notification methods. If email is off the value starts
			// with a comma, e.g. ",script,sms"; the later checks use indexOf, so the leading comma
			// does no harm.
			if (Boolean.valueOf(request.getParameter("emailselected"))) {
				alertType = alertType + "email";
			}
			if (Boolean.valueOf(request.getParameter("runscriptselected"))) {
				alertType = alertType + ",script";
			}
			if (Boolean.valueOf(request.getParameter("smsselected"))) {
				alertType = alertType + ",sms";
			}
			// With no method selected the column holds the literal "empty" rather than an empty
			// string.
			if ("".equals(alertType)) {
				alertType = "empty";
			}
			String anomalyAlertOwner = request.getParameter("anomalyAlertOwner");
			// A request without an owner falls back to the super admin user.
			if(anomalyAlertOwner == null)
			{
				anomalyAlertOwner = ITOMAAAUtil.getSuperAdminUserName();
			}
			DataObject doo = DataAccess.constructDataObject();
			Row nFilter = new Row("AnomalyFilters");
			// Without a profileId the AF_ID is left for the data layer to fill in; every later row
			// copies nFilter.get("AF_ID"), so the filter row must be built first.
			if(profileId != null) {
				nFilter.set("AF_ID", new Long(profileId));
			}
			nFilter.set("FILTER_NAME", request.getParameter("profileName"));
			nFilter.set("NOTIFICATION_METHOD", alertType);
			nFilter.set("CRITICALITY",request.getParameter("anomalyCriticality"));
			nFilter.set("OWNER_NAME",anomalyAlertOwner);
			nFilter.set("REPORT_TYPE",request.getParameter("reportType"));
			
			String subReportT = "Hits".equalsIgnoreCase(request.getParameter("subReportType")) ? "Number of Hits" : request.getParameter("subReportType");
			nFilter.set("SUB_REPORT_TYPE",subReportT);
			nFilter.set("SUM_THRESHOLD", request.getParameter("sumThreshold"));
			nFilter.set("SUM_THRESHOLD_UNIT",request.getParameter("sumThresholdUnit"));
			nFilter.set("TIME_THRESHOLD",  request.getParameter("timeThreshold"));
			nFilter.set("QUERY_INTERVAL", request.getParameter("queryInterval"));
			// notiFrequency must be present and numeric; a missing or bad value throws and the
			// catch reports the add as failed.
			nFilter.set("NOTI_FREQUENCY",  new Integer(request.getParameter("notiFrequency")));
			nFilter.set("ENABLED",Boolean.TRUE);
			nFilter.set("SUB_CRITERIA_TYPE", request.getParameter("subCritType"));
			
			setAdvNotifierDetail(nFilter,request);
			
			doo.addRow(nFilter);
			
			Row userTonf = new Row("UserToAnomalyFilters");
			userTonf.set("AF_ID", nFilter.get("AF_ID"));
			
			Long uId = getUserId(request.getParameter("apiKey"));
			// The user mapping row is only added when the apiKey resolves to a user.
			if(uId != null) {
				userTonf.set("USER_ID", uId);
				doo.addRow(userTonf);
			}
            if(request.getParameter("templates")!=null) {

                org.json.JSONArray array = new JSONArray(request.getParameter("templates"));

                for(int i=0;i<array.length();i++)
                {
                    JSONObject obj = array.getJSONObject(i);

                    // Non-admins may only attach templates that pass the validity check for their
                    // user id; invalid ones are logged and skipped while the rest of the profile
                    // is still saved.
                    if(!ITOMAAAUtil.checkUserPermission("adminAccess") && !NotificationUtil.isNotificationTemplateValid(obj.getLong("id"), uId))
                    {
                        LOGGER.log(Level.SEVERE, "Invalid Template Id found for this User");
                    }
                    else {

                        Row mapRow = new Row("AFTemplateMapping");
                        mapRow.set("AF_ID", nFilter.get("AF_ID"));
                        mapRow.set("TEMPLATEID", Long.valueOf(obj.getLong("id")));
                        mapRow.set("TEMPLATE_TYPE", obj.getString("type"));

                        doo.addRow(mapRow);
                    }
                }

            }
			if (alertType.indexOf("email") > -1) {
				Row mailSettings = new Row("MailSettings");
				String to = request.getParameter("mailId");
				String subject = request.getParameter("alertSub");
				String note = request.getParameter("comment");
				String cc = request.getParameter("cc");
				String bcc = request.getParameter("bcc");
				mailSettings.set("TO_ADDRESS", to);
				mailSettings.set("CC_ADDRESS", cc);
				mailSettings.set("BCC_ADDRESS", bcc);
				mailSettings.set("SUBJECT", subject);
				mailSettings.set("COMMENT", note);
				doo.addRow(mailSettings);
				Row nfToFilter = new Row("AFToMailSettings");
				nfToFilter.set("MAILSETTINGSID",mailSettings.get("MAILSETTINGSID"));
				nfToFilter.set("AF_ID", nFilter.get("AF_ID"));
				doo.addRow(nfToFilter);
			}

			if (alertType.indexOf("script") > -1) {
				Row scriptSettings;
				// A non-empty loc is used as the script path directly; otherwise the uploaded
				// script is stored first and its path is used. loc must not be null.
				if(!loc.equals("")) {
					scriptSettings = getScriptSettingsRow(loc,uId,request);
				} else {
					String filePath = storeScriptFile(map, request);
					scriptSettings = getScriptSettingsRow(filePath,uId,request);
				}
				doo.addRow(scriptSettings);
				Row afToScript = new Row("AFToScriptSettings");
				afToScript.set("AF_ID", nFilter.get("AF_ID"));
				afToScript.set("SCRIPTID", scriptSettings.get("SCRIPTID"));
				doo.addRow(afToScript);
			}
			
			if (alertType.indexOf("sms") > -1) {
				Row mailSettings = new Row("fasmssettings");
				String to = request.getParameter("smsno");
				mailSettings.set("TO_NUMBER", to);
				doo.addRow(mailSettings);
				Row nfToFilter = new Row("AFToSmsSettings");
				nfToFilter.set("SMSSETTINGSID",
						mailSettings.get("SMSSETTINGSID"));
				nfToFilter.set("AF_ID", nFilter.get("AF_ID"));
				doo.addRow(nfToFilter);
			}

			// The Following section determine the Resource IDs
			DataObject obj = getAllResources();
			boolean isAllDevSelected = Boolean.parseBoolean(request.getParameter("isAllDevSel"));
			List resList = new ArrayList();
			if (request.getParameter("firewallName") != null) {
				resList = Arrays.asList(RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("firewallName")));
				if(!ITOMAAAUtil.checkUserPermission("adminAccess")) {
					Map devMap = FwUtil.getDeviceNames(uId);
					// Non-admins must own every named firewall; one unknown name rejects the whole
					// request before anything is written.
					if(!devMap.values().containsAll(resList)) {
						map.put("isSuccess", false);
						map.put("errorMessage", NmsUtil.GetString("webclient.general.noprivilege"));
						return;
					}
				}
			}
			StringBuffer resIdBuffer = new StringBuffer();
			// A resource criteria is only added when all devices are flagged or the list differs
			// in size from the full resource set; selecting every device one by one adds no
			// per-device restriction and leaves resIdBuffer empty.
			if (isAllDevSelected || obj.size("Resources") != resList.size()) {
				
				Row crit = new Row("LACriteria");
				crit.set("CRITERIA_NAME", "" + System.currentTimeMillis());
				doo.addRow(crit);

				Row filter2Crt = new Row("AF2Criteria");
				filter2Crt.set("AF_ID", nFilter.get("AF_ID"));
				filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
				doo.addRow(filter2Crt);

				Iterator disIter = resList.iterator();
				while (disIter.hasNext()) {
					Row r = new Row("LAExpression");
					String disName = (String) disIter.next();
					Criteria crt = new Criteria(new Column("Resources",
							"DISPLAYNAME"), disName, 0);
					// Every named device must exist in Resources; an unknown name makes getValue
					// return null, toString throws, and the add fails.
					String resId = obj.getValue("Resources", "RESOURCEID", crt)
							.toString();
					resIdBuffer.append(resId);
					// Joins the ids with commas and no trailing comma, e.g. "12,15,20".
					if (disIter.hasNext()) {
						resIdBuffer.append(",");
					}
					this.addExpression(r, doo, "FirewallRecords", "RID", "=",resId);
					this.addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), false);
				}
			}

			// Expression and Criteria for Row Level condition
			Row crit = new Row("LACriteria");
			crit.set("CRITERIA_NAME", "" + System.currentTimeMillis());
			doo.addRow(crit);
			Object critid = crit.get("CRIT_ID");
			Row filter2Crt = new Row("AF2Criteria");
			filter2Crt.set("AF_ID", nFilter.get("AF_ID"));
			filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
			doo.addRow(filter2Crt);
			
			String value = request.getParameter("sourceValue");
			String condition = request.getParameter("sourceCondition");
			populateLAExpressions("SRC",condition,value,doo,critid);
			
			value = request.getParameter("destinationValue");
			condition = request.getParameter("destinationCondition");
			populateLAExpressions("DEST",condition,value,doo,critid);
			
			value = request.getParameter("protocolValue");
			condition = request.getParameter("protocolCondition");
			populateLAExpressions("PROTOCOL",condition,value,doo,critid);
			
			value = request.getParameter("userValue");
			condition = request.getParameter("userCondition");
			populateLAExpressions("USER",condition,value,doo,critid);

			value = request.getParameter("ruleValue");
			condition = request.getParameter("ruleCondition");
			populateLAExpressions("RULE",condition,value,doo,critid);

			value = request.getParameter("attackValue");
			condition = request.getParameter("attackCondition");
			populateLAExpressions("ATTACK",condition,value,doo,critid);
			
			value = request.getParameter("virusValue");
			condition = request.getParameter("virusCondition");
			populateLAExpressions("VIRUS",condition,value,doo,critid);
			
			value = request.getParameter("vpnValue");
			condition = request.getParameter("vpnCondition");
			populateLAExpressions("VPN_NAME",condition,value,doo,critid);

			value = request.getParameter("messageValue");
			condition = request.getParameter("messageCondition");
			populateLAExpressions("MSG",condition,value,doo,critid);

			value = request.getParameter("severityValue");
			condition = request.getParameter("severityCondition");
			populateLAExpressions("PRIORITY",condition,value,doo,critid);

			value = request.getParameter("categoryValue");
			condition = request.getParameter("categoryCondition");
			populateLAExpressions("CATEGORY",condition,value,doo,critid);
			
			value = request.getParameter("timeValue");
			condition = request.getParameter("timeCondition");
			populateLAExpressions("TIME",condition,value,doo,critid);
			
			value = request.getParameter("groupVpnValue");
			condition = request.getParameter("groupVpnCondition");
			populateLAExpressions("GROUP_VPN",condition,value,doo,critid);
			
			value = request.getParameter("appValue");
			condition = request.getParameter("appCondition");
			populateLAExpressions("APP_NAME",condition,value,doo,critid);
			
			value = request.getParameter("sourceCountryValue");
			condition = request.getParameter("sourceCountryCondition");
			populateLAExpressions("SRC_CNTRYID",condition,value,doo,critid);
			
			value = request.getParameter("destCountryValue");
			condition = request.getParameter("destCountryCondition");
			populateLAExpressions("DST_CNTRYID",condition,value,doo,critid);
			

			// The predefined alert name is always stored as an equality expression, even when the
			// parameter is null.
			populateLAExpressions("PREDEFINEDALERTNAME","=",predefinedAlertName,doo,critid);

			// formAnomalyQuery places the built query in map under "QUERY", which is copied to the
			// filter row before the save.
			formAnomalyQuery(map,request,resIdBuffer.toString(),doo);
			
			Row af2rbb = new Row("AFToRBB");
			af2rbb.set("AF_ID",nFilter.get("AF_ID"));
			af2rbb.set("RBBNAME", request.getParameter("profileName")+"_anomaly");
			doo.addRow(af2rbb);
			
			nFilter.set("QUERY", map.get("QUERY"));
			
			// All rows are written in one add; the schedule is only created once that add
			// succeeds.
			DataObject added = DataAccess.add(doo);

			addSchedule(request, added);
		} catch (Exception ee) {
			map.put("isSuccess",false);
			map.put("errorMessage","Add Anomaly Profile failed.");
			ee.printStackTrace();
		}

	}

	/**
	 * Creates a periodic schedule named after the profile, binds it to the AFWorkFlow task and
	 * registers it for the saved profile.
	 */
	private void addSchedule(HttpServletRequest request, DataObject obj) throws Exception {

		DataObject doo = DataAccess.constructDataObject();
		Row sch = new Row("Schedule");
		sch.set("SCHEDULE_NAME", request.getParameter("profileName"));
		doo.addRow(sch);

		// getTimeLong is divided by 1000 to get seconds, so its result is taken as milliseconds,
		// matching UNIT_OF_TIME "seconds" below.
		Long period = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval")) / 1000);
		GregorianCalendar cal = new GregorianCalendar();
		int seconds = cal.get(GregorianCalendar.HOUR_OF_DAY) * 3600;
		seconds += cal.get(GregorianCalendar.MINUTE) * 60;
		seconds += cal.get(GregorianCalendar.SECOND);

		// Rounds the first run up to the next multiple of the period counted from local midnight.
		// Example: period 300 s at 10:07:30 (36450 s) gives 300 - 150 = 150 s, so the first run is
		// at 10:10:00. On an exact boundary it adds a whole period, not zero. A period under one
		// second truncates to 0 and the modulo throws.
		int secsToAdd = period.intValue() - (seconds % period.intValue());
		cal.add(GregorianCalendar.SECOND, secsToAdd);
		Row per = new Row("Periodic");
		per.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));
		per.set("START_DATE", new Timestamp(cal.getTimeInMillis()));
		per.set("TIME_PERIOD", period);
		per.set("UNIT_OF_TIME", "seconds");
		doo.addRow(per);
			
        long scheduleID = getScheduler().createSchedule(doo);

        Row taskInput = new Row("Task_Input");
        taskInput.set(2, new Long(scheduleID));
        DataObject tIDO = new WritableDataObject();
        tIDO.addRow(taskInput);
        
        // Scheduling the analysis job

        String scheduleName = request.getParameter("profileName");
        String taskName = "AFWorkFlow";

        // Getting the taskId from TaskEngine_Task table based on task name.
        Long taskID = getTaskID(taskName);

        // Scheduling the job
        Row scheduledTaskRow = new Row("Scheduled_Task");
        scheduledTaskRow.set(1, Long.valueOf(scheduleID));
        scheduledTaskRow.set(2, taskID);
        // Task timeout comes from the ReportTimeOut system property, 1500 by default; a
        // non-numeric value throws.
        scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
        doo.addRow(scheduledTaskRow);
        DataAccess.update(doo);
        
        getScheduler().scheduleTask(scheduleName, taskName, tIDO, 0,  5);
        
        AFConfManager.addScheduledProfile(obj, sch.get("SCHEDULE_ID"));
        
	}
	
	static Scheduler scheduler = null;

	/**
	 * Lazily looks up and caches the Scheduler bean; the check is unsynchronized, so two threads
	 * may both perform the lookup.
	 */
	public static Scheduler getScheduler() throws Exception {
		if (scheduler == null) {
			scheduler = (Scheduler) BeanUtil.lookup("Scheduler");
		}
		return scheduler;
	}
	
	 /**
	  * Returns null when no task has that name.
	  */
	 public Long getTaskID(String taskName) throws Exception{

	        DataObject taskDO = DataAccess.get("TaskEngine_Task",new Criteria(new Column("TaskEngine_Task","TASK_NAME"),taskName,2));
	        Long taskID=null;
	        Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task",(Row) null);
	        if(taskEngTaskRow != null){
	        	taskID = (Long)taskEngTaskRow.get(1);
	        }

	        return taskID;
	    }
	  /**
	   * Maps the report type to a table name prefix. Other types go to the protocol table when any
	   * protocol, destination, app or destination country value is non-blank or the sub criteria
	   * is not "All", and to the bandwidth table otherwise.
	   */
	  private String getTableName(HttpServletRequest request){
			String reportType = request.getParameter("reportType");
			if("Event Report".equals(reportType)){
				return "Evt_Vs_Cli_";
			}else if ("Rule Report".equals(reportType)){
				return "Rules_Vs_Pro_";
			}else if ("Attack Report".equals(reportType)){
				return "Attack_Vs_Cli_";
			}else if ("Virus Report".equals(reportType)){
				return "Virus_Vs_Cli_";
			}else if ("VPN Report".equals(reportType)){
				return "VPN_Evt_Vs_Pro_";
			}else if ("URL Report".equals(reportType)){
				return "Req_Vs_Cli_";
			}else {
				if(checkValidity(request.getParameter("protocolValue")) || checkValidity(request.getParameter("destinationValue")) || checkValidity(request.getParameter("appValue"))|| checkValidity(request.getParameter("destCountryValue")) || !("All".equals(request.getParameter("subCritType")))){
					return "User_Vs_Protocol_";
				}else{
					return "User_Vs_Bandwidth_";
				}
			}
	  }
	  
	  /**
	   * True only for a non-null value with non-whitespace content.
	   */
	  private boolean checkValidity(String value){
	  	if(value != null && !(value.trim().equals(""))){
			return true;
		}
	  	return false;
	  }
}
