package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

// This excerpt is one part of a larger class that handles alarm and alert profile requests.
// It covers the threshold and unit helpers, profile form population and submission,
// deletion of profiles and alarm records, and audit-style listing of alarm history.
// Members used here but declared elsewhere in the class:
//   private Long getUserId(String apikey)
//   private Map<String, String> getUserMap()
//   private void refreshGraph(HashMap map, HttpServletRequest request) throws Exception
//   private void fillAnomalyProfileForm(HashMap map, HttpServletRequest request) throws Exception
//   private void addNewAnomalyProfile(HashMap map, HttpServletRequest request, String profileId, String loc)
//   private void setInterfaceDetails(HashMap map, HttpServletRequest request)
//   private void fillAlertProfileForm(HashMap map, HttpServletRequest request) throws Exception
//   private void init(HashMap map, FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res)
//   private void addNewAlertProfile(HashMap map, HttpServletRequest request, String profileId, String loc)
//   private Map getCountryList()
//   private boolean isOprAlert(String userId, Long alertId, String alertType)
public class AlarmsAPIHandler extends DefaultApiHandler {
	private APIUtil apiUtil = APIUtil.getInstance();
	private void assignSumThresholdUnits(HashMap map, ResourceBundle bundle, HttpServletRequest request)
	{
		String[] array = null;
		String[] labels = null;
		String subReportType =  map.get("subReportType")!=null?map.get("subReportType").toString():request.getParameter("subReportType");
		if (subReportType.indexOf("Traffic") > -1)
		{
			array = new String[]{"MB", "GB", "KB"};
			labels = new String[]{"MB", "GB", "KB"};
		}
		else if (subReportType.equals("Duration"))
		{
			array = new String[]{"secs", "mins", 
			"hours", "days"};
			labels = new String[]{bundle.getString("Anomaly.secs"), bundle.getString("Anomaly.mins"), 
			bundle.getString("Anomaly.hours"), bundle.getString("Anomaly.days")};
		}
		else
		{
			array = new String[]{"times"};
			labels = new String[]{bundle.getString("Anomaly.times")};
		}
		map.put("sumThresholdUnits", Arrays.asList(array));
		map.put("sumThresholdUnit_Labels", Arrays.asList(labels));
	}

	private void setSumThreshold(HashMap map, HttpServletRequest request)
	{
		String report = request.getParameter("subReportType");
		String thresholdString =  map.get("sumThreshold")!=null?map.get("sumThreshold").toString():request.getParameter("sumThreshold");
		if ((thresholdString == null) || (thresholdString.equals("")))
		{
			return;
		}
		double threshold = Double.parseDouble(thresholdString);
		double result = threshold;
		if ("Duration".equals(report))
		{
			String unit = request.getParameter("sumThresholdUnit");
			if ("mins".equals(unit))
			{
				result = threshold / 60.0D;
			}
			else if ("secs".equals(unit))
			{
				result = threshold / 3600.0D;
			}
			else if ("days".equals(unit))
			{
				result = threshold * 24.0D;
			}
		}
		else if (report.indexOf("Traffic") > -1)
		{
			String unit = request.getParameter("sumThresholdUnit");
			if ("GB".equals(unit))
			{
				result = threshold * 1024.0D;
			}
			else if ("KB".equals(unit))
			{
				result = threshold / 1024.0D;
			}
		}
		map.put("lineMarker",new Double(result));
	}

	private void deleteAlertProfile(HashMap map, HttpServletRequest request)
	{
		try
		{
			Object id = request.getParameter("profileId");
	
			NFConfHandler.getInstance().removeFilter(id, false);
	
			Criteria cr = new Criteria(new Column("NotificationFilters",
					"NF_ID"), id, 0);
			DataAccess.delete(cr);
		} catch (Exception ee)
		{
			map.put("isSuccess", false);
			map.put("errorMessage", "Edit Alert Profile failed.");
		}
	}

	public void populateAlertForm(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception 
	{
		String type = request.getParameter("profileType");
		String action = request.getParameter("profileAction");
		String mode = request.getParameter("mode");
		HashMap map = new HashMap();
		boolean isSuccess = true;
		String operationID ="";
		String description = "";
		String alertName =  request.getParameter("profileName");
		String loc = "";
		try {
			if ("edit".equals(mode)) {
				if ("submit".equals(action)) {

					if(Boolean.valueOf(request.getParameter("runscriptselected")).booleanValue()){
						loc = getScriptLocation(request);
					}

					if (("Alert".equalsIgnoreCase(type)) || ("Bandwidth".equalsIgnoreCase(type))) {
						deleteAlertProfile(map, request);
						addNewAlertProfile(map, request, request.getParameter("profileId"),loc);
					}
					else 
					{
						deleteAnomalyProfile(map, request);
						addNewAnomalyProfile(map, request, request.getParameter("profileId"),loc);
					}
					operationID = "webclient.audit.fwa.editAlarmProfile";
					description =  "webclient.audit.fwa.alarmProfileEdit";
				} else if ("refresh".equals(action)) {
					refreshGraph(map, request);
				} else {
					if ("Alert".equalsIgnoreCase(type)) 
					{
						fillAlertProfileForm(map, request);
					} else if ("Bandwidth".equalsIgnoreCase(type)) {
						setInterfaceDetails(map, request);
						fillAlertProfileForm(map, request);
					} else 
					{
						fillAnomalyProfileForm(map, request);
					}
					
					map.put("usersList", new ArrayList<>(getUserMap().values()));
					map.put("countryList", getCountryList());
					
				}
				FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_edit");
			} else if ("submit".equals(action)) {
				if (("Alert".equalsIgnoreCase(type)) ||("Bandwidth".equalsIgnoreCase(type))) {
					addNewAlertProfile(map, request,null,loc);
				}
				else
				{
					addNewAnomalyProfile(map, request,null,loc);
				}
				operationID = "webclient.audit.fwa.addAlarmProfile";
				description = "webclient.audit.fwa.alarmProfileAdd";
				FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_add");
			} else if ("refresh".equals(action)) {
				refreshGraph(map, request);
			} else {
				init(map, params, request, res);
				setInterfaceDetails(map,request);
				fillNewActionForm(map, request);
	
				map.put("usersList", new ArrayList<>(getUserMap().values()));
				map.put("countryList", getCountryList());
			}
		} catch (Exception ee) {
			map.put("isSuccess", false);
			map.put("errorMessage",NmsUtil.GetString("webclient.fwa.alert.update.failed"));
			ee.printStackTrace();
		}
		if(!map.keySet().contains("isSuccess")) {
			map.put("isSuccess", true);                 
			map.put("successMessage",NmsUtil.GetString("webclient.fwa.alert.update.success"));
		}
		if (isSuccess) {				
			if ("submit".equals(action)) {
				FWAAudit.getInstance().putAudit(operationID, null, description, 3, alertName);
			}
		}
		JSONObject jsonData = apiUtil.mapToJSONObject(map);
		params.resp.sendResponse(params.response, jsonData.toString());     
	}

	private void fillNewActionForm(HashMap map, HttpServletRequest request)
	{
		try
		{
			Long userId = getUserId(request.getParameter("apiKey"));
			Set userRids = FwUtil.getFirewallNames(userId).keySet();
			if ((userRids == null) || (userRids.isEmpty()))
			{
				map.put("allProxyOrNoDevice", "true");
			}

			map.put("selectedDevices", map.get("allDevices"));
			map.put("isNewRequest", "true");

			fetchProfileNames(map);

		} catch (Exception ee)
		{
			map.put("error","Error while loading Device Names from db " + ee.toString());
			ee.printStackTrace();
		}
	}

	private String getScriptLocation(HttpServletRequest request){

		String loc = "";
		try{
			SelectQuery sq = new SelectQueryImpl(new Table("ScriptSettings"));
			sq.addSelectColumn(new Column("ScriptSettings", "*"));
			Criteria criteria1=new Criteria(new Column("ScriptSettings", "SCRIPTID"),request.getParameter("profileId"),0);
			sq.setCriteria(criteria1);
			DataObject dobj= DataAccess.get(sq);
			if (!dobj.isEmpty()){
				loc= (String) dobj.getFirstValue("ScriptSettings", "LOCATION");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return loc;
	}

	public void viewAlarmProfileDetails(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Map resultMap = new HashMap();
		List resultList = new ArrayList();
		ResultSet rs = null;
		Connection con = null;
		PreparedStatement pstmt = null;
		DateFormat df = new SimpleDateFormat("dd:MMM:yyyy:HH:mm:ss");
		String alarm_id = request.getParameter("alarmID");
		String alarm_type = request.getParameter("alarmType");
		String alarm_name = request.getParameter("alarmName");
		// Pagination parameters
		String page=request.getParameter("page") != null ? request.getParameter("page"):"1";
		String rows=request.getParameter("rows") != null ? request.getParameter("rows"):"50";
		String rbbName = ( request.getParameter("alarmType").equalsIgnoreCase("Anomaly") == true ) ? "FAAnomalyAudit" : "FAAlertAudit";
		int range = Integer.parseInt(rows);
		int pageNum = Integer.parseInt(page);  
		int frmIndex = (pageNum - 1) * range;
		int endIndex = (frmIndex) + range;
		String status = "Success";
		try {
			String sql = null;
			Criteria queryCrit = new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbName, 0);
			DataObject dObj = DataAccess.get("ReportBuildingBlock", queryCrit);
			if (!dObj.isEmpty()){
				sql = (String) dObj.getFirstValue("ReportBuildingBlock","SQLSTRING");
			}
			sql = sql.replace("'${value}'", "?");
			resultMap.put("rbbName", rbbName);
			RelationalAPI relAPI = RelationalAPI.getInstance();
			con = relAPI.getConnection();
			pstmt = con.prepareStatement(sql);
			pstmt.setLong(1, Long.parseLong(alarm_id));
			rs = pstmt.executeQuery();
			while(rs.next()){
				HashMap deviceAlarm = new HashMap();
				deviceAlarm.put("entity", alarm_name+"_" + rs.getString("FILTER_ID") + "#" + rs.getString("AUDIT_ID"));
				deviceAlarm.put("alarmType", alarm_type);
				deviceAlarm.put("AlarmID", rs.getString("FILTER_ID"));
				GregorianCalendar gc = new GregorianCalendar();
				long alarmTime =  Long.parseLong(rs.getString("NOTIFIEDTIME"));
				Date alarmDate = new Date(alarmTime);
				deviceAlarm.put("Generated_Time", df.format(alarmDate));
				deviceAlarm.put("Device", rs.getString("RESOURCE"));
				deviceAlarm.put("Priority", rs.getString("CRITICALITY"));
				int statusInt = Integer.parseInt(rs.getString("STATUS"));
				status = "Success";
				if(statusInt == 0) {
					status = bundle.getString("Alert.Audit.Failure");
				} else if(statusInt == 3) {
					status = bundle.getString("AlertPage.Error1");
				} 
				deviceAlarm.put("Status", status);
				deviceAlarm.put("alertOwner", rs.getString("OWNERNAME"));
				resultList.add(deviceAlarm);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally {
			try { 
				if(rs != null) rs.close(); 
				if(pstmt != null) pstmt.close();
				if(con != null) con.close();
			}catch(Exception e) {e.printStackTrace();}
		}
		List resList = new ArrayList();
		int totalRecords = resultList.size();
		endIndex = (endIndex>totalRecords) ? totalRecords:endIndex;
		for(int count=frmIndex; count<endIndex; count++){
			resList.add(resultList.get(count));
		}
		if(request.getParameter("page")!=null)
			resultMap.put("data", resList);
		else resultMap.put("data", resultList);
		resultMap.put("TotalRecords",totalRecords);
		resultMap.put("page",page);
		resultMap.put("records",totalRecords+"");
		resultMap.put("cdCount",totalRecords+"");
		resultMap.put("total",(totalRecords/range) + ((totalRecords%range)>0 ? 1:0));
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString(), request);  
	}

	public void deleteAlarmProfileDetails(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		HashMap resultMap = new HashMap();
		String alarm_id = request.getParameter("alarmID");
		String message = "Success";
		String statusMsg = "webclient.workflow.tasks.alarmdelsucc";
		String alarm_type = request.getParameter("alarmType");
		String alarm_name = request.getParameter("alarmName");
		String tableName = ( request.getParameter("alarmType").equalsIgnoreCase("Anomaly") == true ) ? "AnomalyAudit" : "LAAlertAudit";
		Criteria crt = null;
		Criteria crit = null;
		try {
			Properties loginParams = (Properties) APIThreadLocal.get();
			String userId = loginParams.getProperty("USERID");
			if(!ITOMAAAUtil.checkUserPermission("adminAccess") && userId != null && !isOprAlert(userId, Long.parseLong(alarm_id), alarm_type)) {  
				resultMap.put("message",false);
				resultMap.put("statusMsg",NmsUtil.GetString("webclient.general.noprivilege"));
				JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
				params.resp.sendResponse(params.response, jsonData.toString());
				return;
			}
	    	crit = new Criteria( new Column("Alert","ALARMCODE"),"FWA_"+alarm_name, 0);
			if(alarm_type.equalsIgnoreCase("anomaly")) {	
		    		crt = new Criteria(new Column(tableName,"AF_ID"),alarm_id, 0);
			       	}
			else {
			       crt = new Criteria(new Column(tableName,"NF_ID"),alarm_id, 0);
		     	}
			DataAccess.delete(tableName,crt);
			DataAccess.delete("Alert",crit);
		} catch (Exception e) {
			message = "failed";
			statusMsg = "Exception while deleting alerts";
			e.printStackTrace();
		}
		resultMap.put("message",message);
		resultMap.put("statusMsg",NmsUtil.GetString(statusMsg));
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString(), request);  
	}

	private void fetchProfileNames(HashMap map){
		Connection conn = null;
		Statement stmt = null;
		ResultSet set = null;
		ArrayList list = new ArrayList();
		String query = "select FILTER_NAME from AnomalyFilters union select FILTER_NAME from NotificationFilters";
				
		try{
			RelationalAPI relAPI = RelationalAPI.getInstance();
			conn = relAPI.getConnection();
			stmt = conn.createStatement();
			set = stmt.executeQuery(query);
			while(set.next()){
				list.add(set.getString(1));
			}

		} catch (Exception ee) {
			ee.printStackTrace();
		}
		finally{
			try{
				if(set!=null)set.close();
				if(stmt!=null)stmt.close();
				if (conn != null)conn.close();
			}catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		map.put("profileNames",list);
	}

	private void deleteAnomalyProfile(HashMap map, HttpServletRequest request)
	{
		try
		{
		  AFConfManager.deleteFromDB(request.getParameter("profileName"));
		}
		catch (Exception ee)
		{
		  map.put("isSuccess", false);
		  map.put("errorMessage", "Edit Anomaly Profile failed.");
		}
	}
}
