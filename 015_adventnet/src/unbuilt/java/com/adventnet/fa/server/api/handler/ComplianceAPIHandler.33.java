package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
	
	
/**
 * Matches a schedule description such as "Every 1 Day 10 Hrs 30 Min For Previous Week"; group 1 is
 * the count, group 3 the hour, group 4 the minute and group 5 the report period, while group 2 is
 * captured but never read.
 */
Pattern cmPattern = Pattern.compile("Every\\s+([\\d]+)\\s+([^\\s]+)\\s+([\\d]+)\\s+Hrs\\s+([\\d]+)\\s+Min\\s+For\\s+(.*)");

	private String[] rptFor = { "Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days" };
	

	
	public void getChangeMgmtSchDetail(
			FWAApiRequestParams params,
			HttpServletRequest request,
			HttpServletResponse res
			) throws Exception{
		JSONObject json = new JSONObject();
		try{
			String rid = request.getParameter("rid");
			Long ddid = getDDIDUsingResourceId(Long.parseLong(rid));
			Criteria crit = null;
			DataObject dobj = null;
			if(ddid != null){
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				String scheduleMail="-";
				if(!dobj.isEmpty()){
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId!=null){
						// TO_ADDRESS holds two parts joined by "##": the notification address
						// before it and the scheduled-report address after it. For "a@x##b@y",
						// index 1 is "b@y"; for "a@x##", split drops the trailing empty part, so
						// the length is 1 and no schedule address is read.
						String[] mailIds=toMailId.split("##");
						if(mailIds.length>1){
							scheduleMail=mailIds[1].toString();
						}
					}
				}else{
					LOGGER.log(Level.INFO," DDNotifications table value is empty for rid - ::::::: "+rid);
				}
				// The "-" placeholder only marks "no schedule address found", so the client
				// receives an empty string rather than the placeholder.
				if("-".equals(scheduleMail)){
					scheduleMail = "";
				}
				json.put("ScheduleMailId",scheduleMail);
				
				//To get the existing values in the ChangeMgmtSchedules
				crit = new Criteria(new Column("ChangeMgmtSchedules", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("ChangeMgmtSchedules", crit);
				
				if(!dobj.isEmpty()){
					String scheduleDescription=(String)dobj.getFirstValue("ChangeMgmtSchedules","DESCRIPTION");
					// A null DESCRIPTION makes matcher throw, and the outer catch then skips
					// sendResponse, so no JSON reply is written. A description that does not match
					// leaves the schedule keys out of the reply entirely.
					Matcher m = cmPattern.matcher(scheduleDescription);
					if(m.matches()){
						String day=m.group(1);
						String hour=m.group(3);
						String min=m.group(4);
						String rptFor=m.group(5);
						json.put("selectedCMDay",day);
						json.put("selectedCMHour",hour);
						json.put("selectedCMMinute",min);
						json.put("selRptOption",rptFor);
					}
				}else{
					LOGGER.log(Level.INFO," ChangeMgmtSchedules table value is empty for rid - ::::::: "+rid);
				}
				//To get the existing values in the Report Type
				crit = new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("ChangeMgmt2RptConfig", crit);
				
				
				if(!dobj.isEmpty()){
					String rptFormat=(String)dobj.getFirstValue("ChangeMgmt2RptConfig","REPORTFORMAT");
					json.put("reportType",rptFormat);
				}else{
					LOGGER.log(Level.INFO," ChangeMgmt2RptConfig table value is empty for rid - ::::::: "+rid);
				}
			}else{
				LOGGER.log(Level.INFO," DeviceDetails table value is empty for rid - ::::::: "+rid);
			}
			params.resp.sendResponse(params.response, json);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void getChangeMgmtNotiDetail(
			FWAApiRequestParams params,
			HttpServletRequest request,
			HttpServletResponse res
			) throws Exception{
		JSONObject json = new JSONObject();
		try{
			String rid = request.getParameter("rid");
			Long ddid = getDDIDUsingResourceId(Long.parseLong(rid));
			Criteria crit = null;
			DataObject dobj = null;
			if(ddid != null){
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				String notiMail="";
				if(!dobj.isEmpty()){
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId!=null){
						// An empty value or a bare "##" has no notification part; splitting "##"
						// gives a zero-length array, so indexing [0] would throw.
						if(!"".equals(toMailId) && !"##".equals(toMailId)){
							String[] mailIds=toMailId.split("##");
							notiMail=mailIds[0].toString();
						}
						json.put("NotiMailId",notiMail);
						String toNumber = (String) dobj.getFirstValue("DDNotifications", "TO_NUMBER");
						// "NO" in TO_NUMBER means no SMS number is stored and is sent to the
						// client as an empty string.
						if ("NO".equalsIgnoreCase(toNumber)) {
							toNumber = "";
						}
						json.put("toNumber", toNumber);
					}
				}else{
					LOGGER.log(Level.INFO," DDNotifications table value is empty for rid - ::::::: "+rid);
				}
			}else{
				LOGGER.log(Level.INFO," DeviceDetails table value is empty for rid - ::::::: "+rid);
			}
			params.resp.sendResponse(params.response, json);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Returns the DDID of a licensed Firewall resource (LIC_STATUS 1) that also has a
	 * ResourcesToReportConfig entry. It returns null when nothing matches or the query fails, and
	 * every caller treats null as an unknown device.
	 */
	public static Long getDDIDUsingResourceId(Long rid){
		try {
			SelectQuery select = new SelectQueryImpl(new Table("DeviceDetails"));
			select.addSelectColumn(new Column("DeviceDetails", "*"));
			Join join = new Join("DeviceDetails", "Resources", new String[] { "RID" }, new String[] { "RESOURCEID" }, Join.INNER_JOIN);
			select.addJoin(join);
			join = new Join("Resources", "ResourcesToReportConfig", new String[] { "RESOURCEID" }, new String[] { "RESOURCEID" }, Join.INNER_JOIN);
			select.addJoin(join);
			// The left joins to FileDetails and DDNotifications do not filter rows; the inner
			// joins and the criteria decide whether a DDID is found. The DDID used is taken from
			// the first row.
			join = new Join("DeviceDetails", "FileDetails", new String[] { "DDID" }, new String[] { "DDID" }, Join.LEFT_JOIN);
			select.addJoin(join);
			join = new Join("DeviceDetails", "DDNotifications", new String[] { "DDID" }, new String[] { "DDID" }, Join.LEFT_JOIN);
			select.addJoin(join);
			Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rid, QueryConstants.EQUAL);
			Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.EQUAL);
			Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), QueryConstants.EQUAL);
			select.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
			DataObject doo = DataAccess.get(select);
			if(doo.isEmpty()){
				return null;
			}
			Long ddid=(Long) doo.getFirstValue("DeviceDetails","DDID");
			return ddid;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public void setChangeMgmtSchDetail(
			FWAApiRequestParams params,
			HttpServletRequest request,
			HttpServletResponse res
			) throws Exception{
		JSONObject json = new JSONObject();
		String statusMsg = "Successfully Updated";
		Boolean isSuccess = Boolean.TRUE;
		try{
			String rid = request.getParameter("rid");
			String scheduleMailId = request.getParameter("ScheduleMailId");
			Long ddid = getDDIDUsingResourceId(Long.parseLong(rid));
			Criteria crit = null;
			DataObject dobj = null;
			if(ddid != null){
				
				// The existing schedule, default filter and report-format rows are deleted before
				// addChangeMgmtScheduledReporting writes new ones, so a device keeps at most one
				// set of them. The filter name is built from the device name, so that name must
				// match what the add step creates.
				crit = new Criteria(new Column("ChangeMgmtSchedules", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("ChangeMgmtSchedules", crit);
				
				if(!dobj.isEmpty()){
					DataAccess.delete("ChangeMgmtSchedules", crit);
				}
				
				String device = (String) LaCacheManager.getInstance().getResourceName(Long.valueOf(Long.parseLong(rid)));
				String profileName = device + "_Scheduled_ChangeMgmt_Report";
				String defaultFilterName = profileName + "_Default_Filter";
				crit = new Criteria(new Column("Filters", "FILTERNAME"), defaultFilterName, QueryConstants.EQUAL);
				dobj = DataAccess.get("Filters", crit);
				if(!dobj.isEmpty()){
					DataAccess.delete("Filters", crit);
				}
				
				crit = new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("ChangeMgmt2RptConfig", crit);
				if(!dobj.isEmpty()){
					DataAccess.delete("ChangeMgmt2RptConfig", crit);
				}
				
				Map form = request.getParameterMap();
				List deviceNameList= new ArrayList();
				deviceNameList.add(device);
				List ddidList = new ArrayList();
				ddidList.add(ddid);
				// A fresh WritableDataObject is passed in, so the add step builds its own rows and
				// does not reuse any DataObject loaded above.
				this.addChangeMgmtScheduledReporting(form,new WritableDataObject() , deviceNameList, ddidList, request);
				
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				if(!dobj.isEmpty()){
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId!=null){
						String[] mailIds=toMailId.split("##");
						String toMail="";
						if(mailIds.length>0 && mailIds[0]!=null && !"".equals(mailIds[0])){
							toMail=mailIds[0].toString();
						}
						
						// The notification part is kept and only the schedule part after "##" is
						// replaced. With a stored "a@x##old" and a new "b@y", the result is
						// "a@x##b@y".
						String scheduleMail=toMail+"##"+scheduleMailId;
						Row row = dobj.getFirstRow("DDNotifications");
						if(scheduleMailId != null){
							String alertType = (String)row.get("ALERTTYPE");
							// ALERTTYPE is overwritten with "bothMails" only when it contains no
							// "Mail"; the combined local alertType value is never written back. A
							// null ALERTTYPE throws here.
							if(!alertType.contains("Mail")){
								alertType = "bothMails,"+alertType;
								row.set("ALERTTYPE", "bothMails");
							}
							row.set("TO_ADDRESS", scheduleMail);
						}
						dobj.updateRow(row);
						DataAccess.update(dobj);
					}else{
						String scheduleMail="##"+scheduleMailId;
						Row row = dobj.getFirstRow("DDNotifications");
						if(scheduleMailId != null){
							String alertType = (String)row.get("ALERTTYPE");
							if(!alertType.contains("Mail")){
								alertType = "bothMails,"+alertType;
								row.set("ALERTTYPE", "bothMails");
							}
							row.set("TO_ADDRESS", scheduleMail);
						}
						dobj.updateRow(row);
						DataAccess.update(dobj);
					}
				}else{
					// No notification row exists yet, so the new row has an empty notification
					// part: "##" + schedule address. scheduleMail is never null, because
					// concatenating a null address gives "##null".
					String scheduleMail="##"+scheduleMailId;
					Row row = new Row("DDNotifications");
					row.set("DDID", ddid);
					row.set("ENABLED", Boolean.TRUE);
					if(scheduleMail != null){
						row.set("ALERTTYPE", "bothMails");
						row.set("TO_ADDRESS", scheduleMail);
					}
					dobj.addRow(row);
					DataAccess.add(dobj);
				}
			}else{
				isSuccess = Boolean.FALSE;
				statusMsg = "Failed to update";
				LOGGER.log(Level.INFO," DeviceDetails table value is empty for rid - ::::::: "+rid);
			}
		}catch(Exception ex){
			isSuccess = Boolean.FALSE;
			statusMsg = "Failed to update";
			ex.printStackTrace();
		}
		json.put("isSuccess", isSuccess);
		json.put("statusMsg", statusMsg);
		// The usage counter is incremented whether or not the update succeeded.
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("changemgmt_add_schedule");
		params.resp.sendResponse(params.response, json);
	}
	
	public void setChangeMgmtNotiDetail(
			FWAApiRequestParams params,
			HttpServletRequest request,
			HttpServletResponse res
			) throws Exception{
		JSONObject json = new JSONObject();
		String statusMsg = "Successfully Updated";
		Boolean isSuccess = Boolean.TRUE;
		try{
			String rid = request.getParameter("rid");
			String notiMailId = request.getParameter("NotiMailId");
			String toNumber = request.getParameter("toNumber");
			Long ddid = getDDIDUsingResourceId(Long.parseLong(rid));
			Criteria crit = null;
			DataObject dobj = null;
			if(ddid != null){
				String newAlertType = "";
				// The alert type depends only on which parameters are present, even empty ones.
				// When both are absent the method replies with a failure and returns early, so the
				// usage counter is not incremented.
				if(notiMailId != null && toNumber != null){
					newAlertType = "bothMails,sms";
				}
				else if(notiMailId != null){
					newAlertType = "bothMails";
				}
				else if(toNumber != null){
					newAlertType = "sms";
				}else{
					LOGGER.log(Level.INFO," notiMailId and toNumber both are null - ::::::: "+rid);
					json.put("isSuccess", Boolean.FALSE);
					json.put("statusMsg", "Failed to update");
					params.resp.sendResponse(params.response, json);
					return;
				}
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				if(!dobj.isEmpty()){
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId!=null){
						String[] mailIds=toMailId.split("##");
						String schMail="";
						
						// The existing schedule part after "##" is kept, so changing the
						// notification address leaves the scheduled-report address unchanged.
						if(mailIds.length>1 && mailIds[1] != null &&!"".equals(mailIds[1])){
							schMail=mailIds[1].toString();
						}
						Row row = dobj.getFirstRow("DDNotifications");						
						if(notiMailId != null){
							String notiMail=notiMailId+"##"+schMail;
							row.set("TO_ADDRESS", notiMail);
						}
						// ALERTTYPE is always replaced, even when only one channel is sent;
						// sending just toNumber changes a stored "bothMails" to "sms".
						row.set("ALERTTYPE", newAlertType);
						if(toNumber != null){
							row.set("TO_NUMBER",toNumber);
						}
						dobj.updateRow(row);
						DataAccess.update(dobj);
					}else{
						Row row = dobj.getFirstRow("DDNotifications");
						if(notiMailId != null){
							String notiMail=notiMailId+"##";
							row.set("TO_ADDRESS", notiMail);
						}	
						row.set("ALERTTYPE", newAlertType);
						if(toNumber != null){
							row.set("TO_NUMBER",toNumber);
						}
						dobj.updateRow(row);
						DataAccess.update(dobj);
					}
				}else{
					Row row = new Row("DDNotifications");
					row.set("DDID", ddid);
					if(notiMailId != null){
						String notiMail=notiMailId+"##";
						row.set("TO_ADDRESS", notiMail);
					}					
					row.set("ENABLED", Boolean.TRUE);
					row.set("ALERTTYPE",newAlertType);
					if(toNumber != null){
						row.set("TO_NUMBER",toNumber);
					}		
					dobj.addRow(row);
					DataAccess.add(dobj);
				}
			}else{
				LOGGER.log(Level.INFO," DeviceDetails table value is empty for rid - ::::::: "+rid);
			}
			// The row is read back after the write. Enabled is reported only when a notification
			// address or a TO_NUMBER is now stored.
			if(ddid!=null){
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				if(!dobj.isEmpty()){
					boolean status = false;
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId != null && !"".equals(toMailId) && !"##".equals(toMailId)){
						String[] mailIds=toMailId.split("##");
						String notiMail=mailIds[0].toString();
						if(!"".equals(notiMail)){
							status = true;
						}
					}
					if(dobj.getFirstValue("DDNotifications", "TO_NUMBER") != null){
						status = true;
					}
					if(status){
						// Unboxing fails if ENABLED is null, and the catch then reports a failure
						// even though the write itself succeeded.
						boolean isEnabled = (Boolean) dobj.getFirstValue("DDNotifications","ENABLED");
						json.put("Enabled",isEnabled);
					}
				}
			}
		}catch(Exception ex){
			isSuccess = Boolean.FALSE;
			statusMsg = "Failed to update";
			ex.printStackTrace();
		}
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("changemgmt_add_notification");
		json.put("isSuccess", isSuccess);
		json.put("statusMsg", statusMsg);
		params.resp.sendResponse(params.response, json);
	}
	
	
	
	
	
	/**
	 * Reads GEN_CONF_MGMT_RPT only for devices whose MODE is not 0; in every other case, including
	 * an error, it returns false.
	 */
	private boolean getChangeMgmtSchStatus(Long rid) {
		boolean isChgmgmtSchEnabled = false;
		try {
			Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rid, QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("DeviceDetails",	"MODE"), new Integer(0), QueryConstants.NOT_EQUAL));
			DataObject dobj = DataAccess.get("DeviceDetails", crit);
			if (!dobj.isEmpty()) {
				isChgmgmtSchEnabled = (Boolean) dobj.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isChgmgmtSchEnabled;
	}

}
