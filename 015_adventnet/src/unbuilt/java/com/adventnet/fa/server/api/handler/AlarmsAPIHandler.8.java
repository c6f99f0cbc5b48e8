package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AlarmsAPIHandler extends DefaultApiHandler{

	/**
	 * Rebuilds the edit-page form state in map from an alert profile's LAExpression rows, in row
	 * order. map must already hold "profileType"; "allDevices" is used when no RESOURCE row names
	 * a known device.
	 */
	private void fillAlertCriteria(HashMap map, HttpServletRequest request, DataObject obj, Map resToDisMap) throws Exception
	{
		Set<String> selectedDevices = new HashSet<String>();
		List map1 = (List)map.get("bw_interfaces");
		if(map1 == null)
		{
			map1 = new ArrayList();
			map.put("bw_interfaces", map1);
		}
		Iterator iter = obj.getRows("LAExpression");
		String type = map.get("profileType").toString();
		String resName = null;
		String resDispName = null;
		String ifName = null;
		Long rid = null;
		DataObject resDObj = getAllResources();
		DataObject ifInfoObj = null;
		SelectQuery query = new SelectQueryImpl(new Table("InterfaceInfo"));
		query.addSelectColumn(new Column("InterfaceInfo", "*"));
		try
		{
			ifInfoObj = DataAccess.get(query);
		}
		catch(DataAccessException dae)
		{
			dae.printStackTrace();
		}
		List alertCriList = new ArrayList();
		List predefinedList = new ArrayList();
		while(iter.hasNext())
		{
			Row row = (Row)iter.next();
			
			String colName = (String) row.get("COLUMN_NAME");
			String comp = (String) row.get("COMPARATOR");
			String value = (String) row.get("VALUE");
			// Reset to null on every row, so the MATCH_ALL lookup below runs for each non-RESOURCE
			// row and "match" ends up holding the last row's value.
			String match = null;
			if(colName.equals("RESOURCE"))
			{
				resName = value;
				resDispName = (String)resToDisMap.get(resName);
				if(resDispName != null)
				{
					selectedDevices.add(resDispName);
				}
				Criteria crit1 = new Criteria(new Column("Resources", "RESOURCENAME"), value, 0);
				rid = (Long)resDObj.getValue("Resources", "RESOURCEID", crit1);
				
			}
			else
			{
				if(match == null){
					Criteria crit = new Criteria(new Column("LACriteria2Expressions", "EXP_ID"), row.get("EXP_ID"), 0);
					// Unboxing throws NullPointerException if no LACriteria2Expressions row
					// matches this EXP_ID.
					boolean matchAll = (Boolean) obj.getValue("LACriteria2Expressions", "MATCH_ALL", crit);
					if(matchAll)
					{
						match = "AND";
					}
					else
					{
						match = "OR";
					}
					map.put("match", match);
				}
				
				if(colName.startsWith("PREDEFINEDALERT"))
				{
					if("PREDEFINEDALERT".equals(colName))
					{
						predefinedList.add(value);
					}
					else if("PREDEFINEDALERT_CATEGORY".equals(colName))
					{
						map.put("alertCategory", value);
					}
					else if("PREDEFINEDALERT_INDEX".equals(colName))
					{
						 map.put("selCriteriaIndex", Arrays.asList(RESTApiQueryUtil.getInstance().getAsStringArray(value)));
					}
				}
				else if("Bandwidth".equalsIgnoreCase(type))
				{
					// Bandwidth rows depend on order: RESOURCE sets rid and IF_NAME sets ifName,
					// both carried over from earlier rows, so a BPS row uses whichever resource
					// and interface came last before it.
					if(colName.startsWith("BPS"))
					{
						Criteria crit = new Criteria(new Column("InterfaceInfo", "IF_NAME"), ifName, 0);
						crit = crit.and(new Criteria(new Column("InterfaceInfo", "RID"), rid, 0));
	
						String ifDispName = (String)ifInfoObj.getValue("InterfaceInfo", "IF_DISPLAY", crit);
	
						Map valueMap = new HashMap();
						if(colName.contains("PERC"))
						{
							// A percentage column keeps its base attribute name with unit "%",
							// e.g. "BPS_IN_PERC" becomes attr "BPS_IN".
							valueMap.put("attr", (colName.replace("_PERC", "")));
							valueMap.put("unit", "%");
						}
						else
						{
							valueMap.put("attr", colName);
							
							String unit = "bps";
							// value stored as "<number> <unit>", e.g. "10 Kbps"
							if(value.contains("bps")){
								// Splits on a single space, so a value without a space after the
								// number throws ArrayIndexOutOfBoundsException.
								String[] bwValue = value.split(" ");
								value = bwValue[0];
								unit = bwValue[1];
							}
							
							valueMap.put("unit", unit);
							
						}
						valueMap.put("comp", comp);
						valueMap.put("value", value);
						valueMap.put("ifDispName", ifDispName);
						
						map1.add(valueMap);
					}
					else if("IF_NAME".equals(colName))
					{
						ifName = value;
					}
				}
				else
				{
					// A column name not listed below still adds an empty map to alertCriList.
					Map mapTemp = new HashMap();
					if("PRI".equals(colName))
					{
						mapTemp.put("searchfield", "Severity");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("PROTOCOL".equals(colName))
					{
						mapTemp.put("searchfield", "Protocol");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("SRC".equals(colName))
					{
						mapTemp.put("searchfield", "Source");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("DST".equals(colName))
					{
						mapTemp.put("searchfield", "Destination");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("RCVD".equals(colName))
					{
						mapTemp.put("searchfield", "Received (in Bytes)");
						// Numeric columns (RCVD, SENT, DURATION) keep the raw comparator symbol;
						// the others are turned into words by getOpString.
						mapTemp.put("pricondition", comp);
						mapTemp.put("searchpri", value);
					}
					else if("SENT".equals(colName))
					{
						mapTemp.put("searchfield", "Sent (in Bytes)");
						mapTemp.put("pricondition", comp);
						mapTemp.put("searchpri", value);
					}
					else if("TIME".equals(colName))
					{
						// Stored dates use hyphens in the time part, e.g. "2020-03-05 14-30-00"; a
						// parse failure throws ParseException out of this method.
						SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
						Calendar cal = new GregorianCalendar();
						cal.setTime(dbFormat.parse(value));
			        	int month = cal.get(GregorianCalendar.MONTH);
			        	int day = cal.get(GregorianCalendar.DAY_OF_MONTH);
			        	int year = cal.get(GregorianCalendar.YEAR);
			        	
			        	mapTemp.put("searchfield", "Date");
						mapTemp.put("datecondition", getOpString(comp));
			        	mapTemp.put("searchmonth", getMonthString(month));
			        	// Days below 10 are zero-padded, e.g. 5 becomes "05".
			        	mapTemp.put("searchday", day < 10 ? "0" + day : String.valueOf(day));
			        	mapTemp.put("searchyear", String.valueOf(year));
					}
					else if("REQUEST".equals(colName))
					{
						mapTemp.put("searchfield", "URL");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("STATUS".equals(colName))
					{
						mapTemp.put("searchfield", "Status");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("USER".equals(colName))
					{
						mapTemp.put("searchfield", "User");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("FILENAME".equals(colName))
					{
						mapTemp.put("searchfield", "FileName");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("RULE".equals(colName))
					{
						mapTemp.put("searchfield", "Rule");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("VPN".equals(colName))
					{
						mapTemp.put("searchfield", "VPN");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("VIRUS".equals(colName))
					{
						mapTemp.put("searchfield", "Attack");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("LEARNME".equals(colName))
					{
						mapTemp.put("searchfield", "Protocol Identifier");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("MSG".equals(colName))
					{
						mapTemp.put("searchfield", "Message");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("DURATION".equals(colName))
					{
						mapTemp.put("searchfield", "Duration (in secs)");
						mapTemp.put("pricondition", comp);
						mapTemp.put("searchpri", value);
					}
					else if("TYPE".equals(colName))
					{
						mapTemp.put("searchfield", "Record Type");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("PIX_LOG_ID".equals(colName))
					{
						mapTemp.put("searchfield", "Log ID");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("CATEGORY".equals(colName))
					{
						mapTemp.put("searchfield", "URL Category");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("TRAN_PORT".equals(colName))
					{
						mapTemp.put("searchfield", "Application");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("SRC_CNTRYID".equals(colName))
					{
						mapTemp.put("searchfield", "Source Country");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("DST_CNTRYID".equals(colName))
					{
						mapTemp.put("searchfield", "Destination Country");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("HOUR".equals(colName))
					{
						mapTemp.put("searchfield", "Time");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					alertCriList.add(mapTemp);	
				}
			}
					
		}
		
		// An empty set, either from having no RESOURCE row or from no name resolving in
		// resToDisMap, is treated as all devices selected.
		if(selectedDevices.isEmpty())
		{
			map.put("selectedDevices", map.get("allDevices"));
			map.put("isAllDevSel", true);
		} 
		else
		{
			map.put("selectedDevices", selectedDevices);
			map.put("isAllDevSel", false);
		}
		map.put("alertCriList", alertCriList);
		map.put("alertCriteria", "Custom");
		// Any PREDEFINEDALERT row switches alertCriteria from "Custom" to "Predefined";
		// alertCriList is still stored either way.
		if(!predefinedList.isEmpty())
		{
			map.put("selCriteria", predefinedList);
			map.put("alertCriteria", "Predefined");
		}
	}
	/**
	 * Takes a zero-based Calendar.MONTH value (0 = January); anything outside 0..11 is returned as
	 * its number.
	 */
	private String getMonthString(final int month){
		if(month == 0){
			return "January";
		}
		else if(month == 1){
			return "February";
		}
		else if(month == 2){
			return "March";
		}
		else if(month == 3){
			return "April";
		}
		else if(month == 4){
			return "May";
		}
		else if(month == 5){
			return "June";
		}
		else if(month == 6){
			return "July";
		}
		else if(month == 7){
			return "August";
		}
		else if(month == 8){
			return "September";
		}
		else if(month == 9){
			return "October";
		}
		else if(month == 10){
			return "November";
		}
		else if(month == 11){
			return "December";
		}
		else{
			return String.valueOf(month);
		}
	}
	
	/**
	 * Turns a stored comparator symbol into its display phrase; an unknown symbol, or null, is
	 * returned unchanged.
	 */
	public String getOpString(String symbol)
	{
		if("=".equals(symbol))
		{
			return "is";
		}
		else if("!=".equals(symbol))
		{
			return "isn't";
		}
		else if("*".equals(symbol))
		{
			return "contains";
		}
		else if("!*".equals(symbol))
		{
			return "not contains";
		}
		else if(">*".equals(symbol))
		{
			return "starts with";
		}
		else if("*<".equals(symbol))
		{
			return "ends with";
		}
		else if("<".equals(symbol))
		{
			return "is before";
		}
		else if(">".equals(symbol))
		{
			return "is after";
		}
		else if("<=".equals(symbol))
		{
			return "is on or before";
		}
		else if(">=".equals(symbol))
		{
			return "is on or after";
		}
		else if("!>*".equals(symbol))
		{
			return "not starts with";
		}
		else if("!*<".equals(symbol))
		{
			return "not ends with";
		}
		else
		{
			return symbol;
		}
	}
	
	/**
	 * Copies the recipient, subject and comment of the first MailSettings row linked to the
	 * profile whose pkCol equals pkValue. Join type 2 keeps only matched rows. Errors are printed,
	 * not thrown, so map may simply lack these keys.
	 */
	private void setMailId(HashMap map, String joinTable, String pkCol, Object pkValue, HttpServletRequest request)
	{
		try
		{
			SelectQuery query = new SelectQueryImpl(new Table("MailSettings"));
			query.addSelectColumn(new Column("MailSettings", "*"));
			query.addSelectColumn(new Column(joinTable, "*"));
			query.addJoin(new Join("MailSettings", joinTable, new String[]{"MAILSETTINGSID"}, new String[]{"MAILSETTINGSID"}, 2));
			Criteria fCrit = new Criteria(new Column(joinTable, pkCol), pkValue, 0);
			query.setCriteria(fCrit);
			DataObject mailObj = DataAccess.get(query);
			Iterator mailIter = mailObj.getRows("MailSettings");
			if(mailIter.hasNext())
			{
				Row mailRow = (Row)mailIter.next();
				String to = (String)mailRow.get("TO_ADDRESS");
				String sub = (String)mailRow.get("SUBJECT");
				String note = (String)mailRow.get("COMMENT");
				
				map.put("mailId",to);
				map.put("alertSub", sub);
				map.put("comment", note);
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}
	
	private void setSmsno(HashMap map, String joinTable, String pkCol, Object pkValue, HttpServletRequest request)
	{
		try
		{
			SelectQuery query = new SelectQueryImpl(new Table("fasmssettings"));
			query.addSelectColumn(new Column("fasmssettings", "*"));
			query.addSelectColumn(new Column(joinTable, "*"));
			query.addJoin(new Join("fasmssettings", joinTable, new String[]{ "SMSSETTINGSID" }, new String[]{ "SMSSETTINGSID" }, 2));
			Criteria fCrit = new Criteria(new Column(joinTable, pkCol), pkValue, 0);
			query.setCriteria(fCrit);
			DataObject mailObj = DataAccess.get(query);
			Iterator mailIter = mailObj.getRows("fasmssettings");
			// If several rows match, the last TO_NUMBER wins, because each one overwrites "smsno".
			while(mailIter.hasNext())
			{
				Row mailRow = (Row)mailIter.next();
				String to = (String)mailRow.get("TO_NUMBER");
				map.put("smsno",to);
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}
	
	private void setScriptDetails(HashMap map, String joinTable, String pkCol, Object pkValue, HttpServletRequest request)
	{
		try
		{
			SelectQuery query = new SelectQueryImpl(new Table("ScriptSettings"));
			query.addSelectColumn(new Column("ScriptSettings", "*"));
			query.addSelectColumn(new Column(joinTable, "*"));
			query.addJoin(new Join("ScriptSettings", joinTable, new String[]{ "SCRIPTID" }, new String[]{ "SCRIPTID" }, 2));
			Criteria fCrit = new Criteria(new Column(joinTable, pkCol), pkValue, 0);
			query.setCriteria(fCrit);
			DataObject mailObj = DataAccess.get(query);
			Iterator mailIter = mailObj.getRows("ScriptSettings");
			// Same rule here: the last matching row's ARGUMENTS becomes the value of "scriptArgs".
			while(mailIter.hasNext())
			{
				Row scriptRow = (Row)mailIter.next();
				String args = (String)scriptRow.get("ARGUMENTS");
				map.put("scriptArgs", args);
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}
	
	
	/**
	 * Used for fill advanced notification time in Edit page
	 * @param map
	 * @param pauseTimeStr pause time in minutes, or a non-numeric timer name
	 */
	private void fillAdvNotifierTimeDetails(HashMap map,String pauseTimeStr)
	{
		try
		{
		    // Throws NumberFormatException for a non-numeric value, which is then stored as the
		    // timer name; anything else is split into days/hours/minutes, e.g. 1500 -> 1 day, 1
		    // hour, 0 mins.
		    long pauseTime = Long.valueOf(pauseTimeStr);
		    map.put("advNotiTimer", "Custom");
			map.put("notificationMins", Long.toString(pauseTime%60));
			pauseTime /= 60L;
			map.put("notificationHours", Long.toString(pauseTime%24));
			pauseTime = pauseTime/24L;
			map.put("notificationDays", Long.toString(pauseTime));
		}
		catch(NumberFormatException exp)
		{
			map.put("advNotiTimer", pauseTimeStr);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Retrieve the report name depending on the roles for the user
	 * 
	 * @param params
	 * @param request
	 * @param res
	 * @return
	 * @throws DataAccessException 
	 */
	private String getRbbName(final FWAApiRequestParams params, HttpServletRequest request, final HttpServletResponse res) throws DataAccessException {
    	
		// Returned unchanged only if neither branch below replaces it.
		String rbbName = "FAAlertAudit_All";
		
    	final String value = request.getParameter("value");
    	// With no "value" parameter, the choice depends on admin-server mode and permissions.
    	// Otherwise only Alert_Type is used.
    	if(value == null || "".equals(value)) {
    		
    		boolean isAdminServer = System.getProperty("isAdminServer") != null;
			HttpSession session = request.getSession();
            // In demo mode, the session flag can set admin-server mode even when the system
            // property is absent.
            if("true".equals(System.getProperty("isDemo", "false")) && 
            		"true".equals(session.getAttribute("isAdminServer")) )
            {
            	isAdminServer = true;
            }
			
    		String generatedTime = null;
    		String notiType = request.getParameter("notiConfType");
    		
    		boolean shouldDisplayListCollectors = false;
    		if(notiType == null) {
    			shouldDisplayListCollectors = isAdminServer;
    			rbbName = isAdminServer ? "FAAlertAudit_All_For_AdminServer" : rbbName;
    		}else {
    	    	// A caller-supplied rbbName is used as given. If it is absent, the default depends
    	    	// on admin-server mode.
    	    	rbbName = request.getParameter("rbbName");
    			if(rbbName == null) {
    				rbbName = isAdminServer ? "FAAlertAudit_For_AdminServer" : "FAAlertAudit";
    			}
    		}
    		boolean isADmin = ITOMAAAUtil.checkUserPermission("adminAccess");
    		// Uses indexOf > 0, so "All" at position 0 would not match. Any name containing "All"
    		// later on is narrowed for users without adminAccess.
    		if(rbbName.indexOf("All") > 0 && !isADmin) {
    			rbbName = "FAAlertAudit_All For Login User";
            }
    	    // Checked last, so operatorAccess or alarmsRead overrides every earlier choice,
    	    // including the admin ones.
    	    if( ITOMAAAUtil.checkUserHasAnyPermission(Arrays.asList(new String[] {"operatorAccess", "alarmsRead"})) ) {
    	    	rbbName = "LoginUser_Assigned_Alerts";
    		}
    		
    		return rbbName;	
    	}
    	
    	final String type = request.getParameter("Alert_Type");
    	
    	if("anomaly".equals(type)) {
    		rbbName = "FAAnomalyAudit";
    	}
    	else {
        	rbbName = "FAAlertAudit";
    	}
		return rbbName;
	}
}
