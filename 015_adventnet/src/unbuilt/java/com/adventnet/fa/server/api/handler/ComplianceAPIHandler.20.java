package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ComlianceScheduleUtility;
import com.adventnet.fa.server.ComplianceGenerator;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
	ComlianceScheduleUtility csu = ComlianceScheduleUtility.getInstance();	
	
	
		
	public void parseConfig(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String resourceID = request.getParameter("rid");
		Long rID = new Long(resourceID);
	    
	    HashMap<String,String> dataMap = new HashMap<String,String>();
		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
		Criteria ridCrit = new Criteria(new Column("Resources",  "RESOURCEID"), rID, 0);
		dipToResourcesSQL.setCriteria(ridCrit);
		dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
		String[] j1Cols = {"RESOURCEID"};
		String[] j2Cols = {"RID"};
		Join j1 = new Join("Resources", "DeviceDetails",  j1Cols, j2Cols, 1);
		dipToResourcesSQL.addJoin(j1);
		dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
		dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
		DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
		Row resRow = resourcesToDIP.getFirstRow("Resources");
		String displayName = (String)resRow.get("DISPLAYNAME");
		String resourceName = (String)resRow.get("RESOURCENAME");	
		String devType = (String)resRow.get("VENDOR_TYPE");
		
		
			

		// A true value in the request wins. Otherwise the device's stored setting is used, and
		// when no device details exist the flag stays false.
		boolean changeMgmtEnabled = Boolean.valueOf(request.getParameter("changeMgmtEnabled"));
		if(!changeMgmtEnabled && resourcesToDIP.containsTable("DeviceDetails"))
		{
		    Row ddRow = resourcesToDIP.getFirstRow("DeviceDetails");
		   changeMgmtEnabled = Boolean.valueOf(String.valueOf(ddRow.get("GEN_CONF_MGMT_RPT")));
		}
		boolean isVdom = false;
		Properties prop = null;
		// When fetch details exist, element 0 holds the virtual-domain flag and element 1 holds
		// the connection properties. Without them, parsing runs with false and null.
		Vector fetchDetails = getFetchDetails(rID);
		if(!fetchDetails.isEmpty())
		{
			isVdom = (Boolean) fetchDetails.get(0);
			prop = (Properties)fetchDetails.get(1);
		}
		
		// Any parsing failure is turned into a localized error response instead of being thrown,
		// so the client always gets a reply.
		JSONObject responseJSON = null;
		try {
			responseJSON = handleConfigParsing(rID, resourceName, devType, changeMgmtEnabled+"",isVdom,prop);
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.editReport",resourceName,"webclient.audit.fwa.updateComplianceData",3,null);
			
			com.adventnet.fa.server.api.FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_update_data");
			
		} catch (Exception ee) {
			 ee.printStackTrace();
			  responseJSON = new JSONObject();
	    	  String errStringToDisplay = bundle.getString("CompTab.ConfigDataUpdateError");
	 		  responseJSON.put("statusMsg", errStringToDisplay);
	 		 responseJSON.put("isSuccess", false);
		}
		params.resp.sendResponse(params.response, responseJSON.toString());
				 				 	
		
	}
	
	/**
	 * Wakes every thread waiting on the per-resource lock for each listed type, so work that was
	 * held back for this resource can continue. lockTypes is a comma-separated list; each lock key
	 * is the resource ID, an underscore and the lock type, and must match the key the waiting side
	 * used. A failure on one lock is logged and the remaining types are still released.
	 */
	private void releaseLocks(Long resID,String displayName,String lockTypes){
		String[] locks = lockTypes.split(",");
		for (String lockType : locks) {
			try {
				Object waitLock = DynamicLocks.getLockFor(resID + "_"+lockType);
				synchronized (waitLock) {
					waitLock.notifyAll();
				}
			} catch (Exception ee) {
				LOGGER.info("StandardComplianceReportAction:::Exception while releasing " + lockType + " lock for the firewall ..." + displayName);
				ee.printStackTrace();
			}
		}
	}
	


	/**
	 * Records which user submitted which criteria text, at minute precision. Failures are only
	 * printed, so callers carry on even if the row is never stored.
	 */
	public void insertIntoInfoTable(String dataToInsert, String userName,String displayName) {
		try {
			Timestamp reportDate = new Timestamp(System.currentTimeMillis());
			String reportGenTime = reportDate.toString();
			// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fffffffff"; cutting at the last colon
			// drops the seconds and fraction, so "... 14:05:37.123" is stored as "... 14:05".
			int colonIndex = reportGenTime.lastIndexOf(":");
			if (colonIndex > -1) {
				reportGenTime = reportGenTime.substring(0, colonIndex);
			}
			Row falsePositiveRow = new Row("UserVsFalsePostiveHandlings");
			falsePositiveRow.set("USER_NAME", userName);
			falsePositiveRow.set("CRITERIA", dataToInsert);
			falsePositiveRow.set("CREATED_ON", reportGenTime);
			DataObject dObj = DataAccess.constructDataObject();
			dObj.addRow(falsePositiveRow);
			DataAccess.add(dObj);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	/**
	 * The steps run in a fixed order: store the parsed input, read the latest config version, then
	 * rebuild the rule details against that version. Only after that is the resource removed from
	 * the in-progress set and the policy-process waiters woken, so they see the updated rules.
	 */
	public void saveUserInput(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		boolean isAdminServer = System.getProperty("isAdminServer") != null;
		String supportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();

		Long latestConfigVersionNo = new Long(-1);
		String resID = request.getParameter("rID");
		String displayName = request.getParameter("displayName");
		String resourceName = request.getParameter("resourceName");
		String userInput = request.getParameter("userInput");
		try {
			// A decode failure is only printed and the raw, still-encoded value is used from then
			// on.
			userInput = userInput != null ? URLDecoder.decode(userInput, "UTF-8") : null;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		String deviceType = request.getParameter("deviceType");
		Long rID = null;		
		// An absent or empty rID leaves rID null, and null is passed on to every later step.
		if (resID != null && !"".equals(resID)) {
			rID = new Long(resID);			
		}
		try {
			HashMap<String, String> userInputHashMap = csu.parseUserInput(userInput);
			csu.dumpUserInputsIntoDB(rID, userInputHashMap, deviceType, displayName);
			latestConfigVersionNo = getLatestConfigVersionNo(rID, displayName);
			// update the rule details from the new user input
			csu.updateRuleDetailsBasedOnUserInput(rID, displayName, deviceType, latestConfigVersionNo);

			FAServerUtil.removeFromCurrentUserInputProcesses(rID);
			releaseLocks(rID, displayName, "policyProcess");
			// Excluded services are applied and logged for the current user only when the client
			// flags a service change.
			if ("true".equals(request.getParameter("isServiceChanged"))) {
				String excludedServices = userInputHashMap.get("ServiceExclude");
				csu.handleExcludeServices(rID, excludedServices, displayName, false);				
				String userName = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
				insertIntoInfoTable(excludedServices, userName,displayName);
			}
			JSONObject responseJson = new JSONObject();
			responseJson.put("success", "success");
			responseJson.put("statusMsg", "User input values are updated successfully.");
			responseJson.put("isSuccess", true);
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.editReport",resourceName,"webclient.audit.fwa.updateSettingsData",3,null);
			com.adventnet.fa.server.api.FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_edit_settings");
			params.resp.sendResponse(params.response, responseJson.toString());
		} catch (Exception ee) {
			ee.printStackTrace();
			// On failure the resource is still taken out of the in-progress set, so a later
			// request for it is not treated as already running.
			FAServerUtil.removeFromCurrentUserInputProcesses(rID);
			JSONObject errorJson = new JSONObject();
			String errStringToDsiplay = bundle.getString("CompTab.UserInputUpdateError");
			errorJson.put("error", errStringToDsiplay);
			errorJson.put("statusMsg", errStringToDsiplay);
			errorJson.put("isSuccess", false);
			
			params.resp.sendResponse(params.response, errorJson.toString());

		}
	}

	
	/**
	 * Builds per-standard dashboard data for one resource, limited to the given report names.
	 * Interface and service inputs are included only when the resource has stored user input. Any
	 * failure is rethrown with the device name added.
	 */
	private JSONObject constructWidgetSpecificDashBoardJSON(Long rID, String displayName, String[] complianceReportNames) throws Exception {
		JSONObject dashboardJSON = new JSONObject();
		try {
			Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"), rID, 0);
			DataObject userInputDO = DataAccess.get("ComplianceUserInputs", crit);
			if (!userInputDO.isEmpty()) {
				HashMap<String, String> userInputMap = new HashMap<String, String>();
				userInputMap.put("LAN", (String) userInputDO.getFirstValue("ComplianceUserInputs", "LAN_INTERFACE"));
				userInputMap.put("WAN", (String) userInputDO.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE"));
				userInputMap.put("DMZ", (String) userInputDO.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE"));
				userInputMap.put("PCI Zone", (String) userInputDO.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE"));
				userInputMap.put("Service Allowed", (String) userInputDO.getFirstValue("ComplianceUserInputs", "SERVICES_ALLOWED"));
				JSONObject userInputJSON = new JSONObject();
				String inputInfo = null;
				List<String> inputList = null;
				JSONArray inputJSONArray = null;
				for (Map.Entry<String, String> mapEntry : userInputMap.entrySet()) {
					inputInfo = mapEntry.getValue();
					// A null column is left out of the JSON instead of appearing as an empty
					// array. A stored value of "a,b" becomes ["a","b"].
					if (inputInfo != null) {
						inputList = Arrays.asList(inputInfo.split(","));
						inputJSONArray = new JSONArray(inputList);
						userInputJSON.put(mapEntry.getKey(), inputJSONArray);
					}
				}
				dashboardJSON.put("netWorkDetails", userInputJSON);
			}
			Criteria dashboardCrit = new Criteria(new Column("ComplianceDashboardInfo", "RID"), rID, 0);
			dashboardCrit = dashboardCrit.and(new Criteria(new Column("ComplianceDashboardInfo", "COMPLIANCE_TYPE"), complianceReportNames, 8));
			DataObject dashboardDO = DataAccess.get("ComplianceDashboardInfo", dashboardCrit);
			if (!dashboardDO.isEmpty()) {
				Row complianceDashboardDetailsRow = null;
				Iterator iter = dashboardDO.getRows("ComplianceDashboardInfo");
				while (iter.hasNext()) {
					JSONObject dataObject = new JSONObject();
					complianceDashboardDetailsRow = (Row) iter.next();
					String compliantType = (String) complianceDashboardDetailsRow.get("COMPLIANCE_TYPE");
					// Each standard is keyed by its compliance type, so a second row with the same
					// type replaces the first.
					dataObject.put("lastGenerated", "on " + (String) complianceDashboardDetailsRow.get("LAST_GENERATED"));
					dataObject.put("recommendation", (String) complianceDashboardDetailsRow.get("COMPLIANT_DESCRIPTION"));
					dataObject.put("totalCount", (String) complianceDashboardDetailsRow.get("TOTAL_COUNT"));
					dataObject.put("passCount", (String) complianceDashboardDetailsRow.get("PASS_COUNT"));
					dataObject.put("failedCount", (String) complianceDashboardDetailsRow.get("FAILED_COUNT"));
					dataObject.put("userCallCount", (String) complianceDashboardDetailsRow.get("USERCALL_COUNT"));
					dataObject.put("versionNO", (String) complianceDashboardDetailsRow.get("VERSION_NO"));

					JSONObject failedDetails = getFailedInfoJSONObject(rID, compliantType, dataObject, displayName);
					if (failedDetails != null) {
						dataObject.put("failedRules", failedDetails);
					}

					JSONObject pieDataObject = new JSONObject();
					pieDataObject.put("label", "Appeared");
					pieDataObject.put("data", (String) complianceDashboardDetailsRow.get("COMPLIANT_PERCENTAGE"));
					pieDataObject.put("color", "#D9868C");
					dataObject.put("pieData", pieDataObject);
					dashboardJSON.put(compliantType, dataObject);
				}
			}
		} catch (Exception ee) {
			throw new Exception("StandardComplianceReportAction:::Exception while constructing widget specific dashboard JSON..." + "for the firewall " + displayName, ee);
		}
		return dashboardJSON;
	}

	/**
	 * Regenerates one compliance report and answers with the refreshed dashboard for that report
	 * only.
	 */
	public void regenerate(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String supportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
		Long latestConfigVersionNo = new Long(-1);
		Long cid = null;
		String resID = request.getParameter("rID");
		String reportID = request.getParameter("reportID");
		String displayName = request.getParameter("displayName");
		String deviceType = request.getParameter("deviceType");
		String complianceReportName = request.getParameter("reportName");
		String resourceName = request.getParameter("resourceName");
		String userInput = request.getParameter("userInput");
		try {
			userInput = userInput != null ? URLDecoder.decode(userInput, "UTF-8") : null;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		Long rID = null;
		Long rptID = null;
		// rptID is parsed only when rID is present; a present rID with a missing reportID fails
		// here, outside the try block.
		if (resID != null && !"".equals(resID)) {
			rID = new Long(resID);
			rptID = new Long(reportID);
		}
		try {
			long startTime = System.currentTimeMillis();
			JSONObject dashboardJSON = null;
			String isServiceChanged = request.getParameter("isServiceChanged");
			latestConfigVersionNo = getLatestConfigVersionNo(rID, displayName);
			String regenerateStatus = new ComplianceGenerator().regenerate(rID, displayName, complianceReportName, userInput, rptID, isServiceChanged, resourceName,
					latestConfigVersionNo, deviceType);
			LOGGER.fine("regenerateStatus::" + regenerateStatus);
			JSONObject responseJson = new JSONObject();
			// A null status adds neither "success" nor "error"; the dashboard is still sent
			// without either key.
			if (regenerateStatus != null) {
				if (regenerateStatus.equals("success")) {
					responseJson.put("success", "success");
					if ("true".equals(isServiceChanged)) {
						String userName = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
						insertIntoInfoTable(userInput, userName,displayName);
					}
				} else {
					responseJson.put("error", regenerateStatus);
				}
			}
			String[] complianceReportNames = { complianceReportName };
			dashboardJSON = constructWidgetSpecificDashBoardJSON(rID, displayName, complianceReportNames);
			dashboardJSON.put("policyParsingSupportedDevices", supportedDevices);
			dashboardJSON.put("latestConfigVersion", latestConfigVersionNo);
			dashboardJSON.put("selectedDevice", displayName);
			if (responseJson.has("success")) {
				dashboardJSON.put("success", responseJson.get("success"));
			}
			if (responseJson.has("error")) {
				dashboardJSON.put("error", responseJson.get("error"));
			}
			params.resp.sendResponse(params.response, dashboardJSON.toString());

		} catch (Exception ee) {
			ee.printStackTrace();
			JSONObject errorJson = new JSONObject();
			String errStringToDisplay = ee.getMessage();
			// Falls back to the exception's own text, and then to the localized retry message, so
			// the client always receives a non-empty error.
			if (errStringToDisplay == null) {
				errStringToDisplay = ee.toString();
				if (errStringToDisplay == null) {
					errStringToDisplay = bundle.getString("CompTab.TryAgain");
				}
			}
			errorJson.put("error", errStringToDisplay);

			params.resp.sendResponse(params.response, errorJson.toString());
		}

	}


	/**
	 * Builds the view settings for the compliance page of one resource. LOAD_REPORT is false when
	 * the resource row is missing, or when it has no device details and is not a virtual-domain
	 * device with a known ddid. In both cases ERROR_TYPE is set to CREDENTIAL_NOT_SUPPLIED.
	 */
	public void getComplianceStandards(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String supportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
		Long latestConfigVersionNo = new Long(-1);
		Long cid = null;
		String resID = request.getParameter("rID");  		
		Long rID = null;
		if (resID != null && !"".equals(resID)) {
			rID =  new Long(resID);			
		}
		
		String ipAddress = (String)LaCacheManager.getInstance().getResourceIp(rID);

		List vdomList = FAServerUtil.getVdomDevicesList();
		boolean isVdom = vdomList.contains(ipAddress);

		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
		Criteria ridCrit = new Criteria(new Column("Resources",  "RESOURCEID"), rID, 0);
		dipToResourcesSQL.setCriteria(ridCrit);
		String[] j1Cols = {"RESOURCEID"};
		String[] j2Cols = {"RID"};
		Join j1 = new Join("Resources", "DeviceDetails",  j1Cols, j2Cols, 1);
		dipToResourcesSQL.addJoin(j1);
		
		Join join = new Join("Resources","ResourcesToReportConfig",new String[]{ "RESOURCEID" },new String[]{ "RESOURCEID" },2);
		dipToResourcesSQL.addJoin(join);
		
		dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
		dipToResourcesSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
		dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
		
		String displayName="";
		String resourceName="";
		// Stays -1 in the PDF links when the resource has no report config row.
		Long reportId=-1L;
		
		Map map = new HashMap();
		map.put("LOAD_REPORT", true);
		
		DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
		if(resourcesToDIP.containsTable("Resources")) {
			Row resRow = resourcesToDIP.getFirstRow("Resources");
			displayName = (String)resRow.get("DISPLAYNAME");
			resourceName = (String)resRow.get("RESOURCENAME");
			if(resourcesToDIP.containsTable("ResourcesToReportConfig")) {	
				Row reportRow = resourcesToDIP.getFirstRow("ResourcesToReportConfig");
				reportId = (Long)reportRow.get("REPORTID");
			}				
		}else {
			map.put("LOAD_REPORT", false);
			map.put("ERROR_TYPE", "CREDENTIAL_NOT_SUPPLIED");
		}
		
		map.put("displayName", displayName);
		map.put("resourceName", resourceName);
		
		boolean isDDtableAvailable = resourcesToDIP.containsTable("DeviceDetails");
		String ddid = null; 
		// The ddid lookup is tried only for virtual-domain devices without their own device
		// details row. That ddid alone is enough to continue loading.
		if(!isDDtableAvailable && isVdom) {
			ddid = FAServerUtil.getDdidForVdomRes(rID);
		} 
		if(!isDDtableAvailable && ddid == null){
			map.put("LOAD_REPORT", false);
			map.put("ERROR_TYPE", "CREDENTIAL_NOT_SUPPLIED");
		} else {			
			try {
				String displayGraph = FirewallConstants.getDisplayCompPercSetting();
				map.put("displayGraph", displayGraph);
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Calendar cal = Calendar.getInstance();
				String endDate = dateFormat.format(cal.getTime());
				map.put("todaysDate", endDate);
			// to check which widget need to be displayed
				
			Criteria widgetCrit = new Criteria(new Column("UserVsWidgetList", "USER_ID"), getUserId(request), 0);
			List selectedWidgetList = new ArrayList();
			List loadedWidgets = new ArrayList();
			DataObject widgetDO = DataAccess.get("UserVsWidgetList", widgetCrit);
			// A user with no stored row gets all eight standards. A stored but blank list gives no
			// widgets at all.
			if (!widgetDO.isEmpty()) {
				String userWidgetList = (String) widgetDO.getFirstValue("UserVsWidgetList", "WIDGET_LIST");
				if (!"".equals(userWidgetList.trim())) {
					String[] userWidgetArray = userWidgetList.split(",");
					for (String widgetName : userWidgetArray) {
						selectedWidgetList.add(widgetName);
					}
				}
			}else {
				selectedWidgetList.add("SANS");
				selectedWidgetList.add("NIST");
				selectedWidgetList.add("PCI DSS");
				selectedWidgetList.add("ISO");
				selectedWidgetList.add("NERC-CIP");
				selectedWidgetList.add("SOX");
				selectedWidgetList.add("HIPAA");
				selectedWidgetList.add("GDPR");
			}
			
			String pdfUrl = null;
			Map pdfUrlMap = new HashMap();
			for(Object complianceReportName : selectedWidgetList) {
				// One export link per selected standard. Parameters are joined as-is without URL
				// encoding, so names with spaces such as "PCI DSS" appear literally.
				pdfUrl = "exportReport.do?eeFwd=true&FORMAT=pdf&rpt=Compliance&compType="+complianceReportName+"&reportId="+reportId+"&rId="+resID+"&reportName="+complianceReportName+"&resourceName="+resourceName;
				pdfUrlMap.put(complianceReportName, pdfUrl);
			}			
			
			Criteria dashboardCrit = new Criteria(new Column("ComplianceDashboardInfo", "RID"), rID, 0);
			DataObject dashboardDO = DataAccess.get("ComplianceDashboardInfo", dashboardCrit);
			if (!dashboardDO.isEmpty()) {
				Row complianceDashboardDetailsRow = null;
				Iterator iter = dashboardDO.getRows("ComplianceDashboardInfo");
				while (iter.hasNext()) {
					JSONObject dataObject = new JSONObject();
					complianceDashboardDetailsRow = (Row) iter.next();
					String compliantType = (String) complianceDashboardDetailsRow.get("COMPLIANCE_TYPE");
					// A widget counts as loaded only when it is selected and already has dashboard
					// data for this resource.
					if(selectedWidgetList.contains(compliantType)) {
						loadedWidgets.add(compliantType);
					}
				}
			}
			
			

			map.put("pdfUrl", pdfUrlMap);
		
			map.put("selectedWidgetList", selectedWidgetList);
			map.put("loadedWidgetlist", loadedWidgets);
			
			} catch (Exception ee) {
				ee.printStackTrace();
				JSONObject errorJson = new JSONObject();
				String errStringToDisplay = ee.getMessage();
				errStringToDisplay = bundle.getString("CompTab.TryAgain");
				errorJson.put("error", errStringToDisplay);

				params.resp.sendResponse(params.response, errorJson.toString());
			}
		}	
		
   	    
		
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_view_rpt");
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(map);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

}
