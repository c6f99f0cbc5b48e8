/*
 * Answers the rule-management web API calls of the firewall module: each public handler reads
 * request parameters, hands the work to a singleton utility or runs its own query, and writes a
 * JSON reply through params.resp. Most handlers target either one device by rid (in some handlers
 * DEVICEID) or a device group by deviceGroupID, and when exportFWAV2WidData is present they add
 * the group name and member details for export. NAT rule handling is split between getNATRules,
 * which builds row data with the findLink helpers and pages it, and the two getNATRulesColList
 * overloads, which build the matching column model for the grid or for an export. State shared
 * across requests lives in static members: dupStatus records per rid whether duplicate-object
 * generation is running or finished, columnsForRiskReport is read once at class load, and OBJ
 * serialises risk schedule creation. Failures are mostly caught and printed, then either answered
 * with isSuccess false or left without any reply.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ComlianceScheduleUtility;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.ComplianceUtil;
import com.adventnet.fa.server.api.util.RuleExpiryScheduleUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.ExcludeSecurityRulesUtil;
import com.adventnet.fa.server.rules.RiskyRulesReportUtil;
import com.adventnet.fa.server.rules.RuleComparisonDiffUtil;
import com.adventnet.fa.server.rules.UnusedObjectUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.me.opmanager.server.util.LicenseUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handlers also read fwaUtil, util and bundle, which this class inherits rather than declares. The
 * instance fields below are singletons fetched once per handler object, while dupStatus,
 * columnsForRiskReport and OBJ are static and shared by every instance.
 */
public class RuleManagementAPIHandler extends DefaultApiHandler {

	private static final Logger LOGGER = Logger.getLogger(RuleManagementAPIHandler.class.getName());
	/**
	 * Helper singletons that hold the storage and report logic; the handlers below mostly parse
	 * parameters, call one of these and wrap the result in JSON.
	 */
	private RuleExpiryScheduleUtil ruleExpirySchedule = RuleExpiryScheduleUtil.getInstance();
	private RiskyRulesReportUtil riskUtil = RiskyRulesReportUtil.getInstance();
	private ComplianceUtil compUtil = ComplianceUtil.getInstance();
	RuleComparisonDiffUtil ruleCompareUtil = RuleComparisonDiffUtil.getInstance();
	ExcludeSecurityRulesUtil excludeRulesObj = ExcludeSecurityRulesUtil.getInstance();
	FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();
	APIUtil apiUtil = APIUtil.getInstance();
	/**
	 * Maps a rid string to the duplicate-object state: generateDupObjectDetails stores 2 before
	 * generation and 3 after it ends, whether it succeeded or failed, and
	 * showDuplicateObjectDetails treats a missing entry as 1. Every access in this class is
	 * wrapped in synchronized(dupStatus) because the map is a plain HashMap shared by concurrent
	 * requests; no method here removes entries, so a rid keeps its last state.
	 */
	public static HashMap dupStatus = new HashMap();
	/**
	 * Decrypts the text of the .enc duplicate-object file read in showDuplicateObjectDetails
	 * before that text is parsed as JSON.
	 */
	private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
	List<String> riskAnalysisSupportedDevices = Arrays.asList("FortiGate", "Paloalto", "Cisco", "Firepower", "Clavister NetWall", "Clavister NetShield");
	/**
	 * Device types for which getRiskNetworkZoneDetails reports hasNetworkDetails false while still
	 * setting isZoneDetConfigured true, so the risk status check counts them as configured.
	 */
	List<String> interface_not_available_device_list = Arrays.asList("Check Point", "Cisco Meraki");
	/**
	 * Supplies the active interface list that getZoneDetails stores under netSuggest.
	 */
	ComlianceScheduleUtility csu = ComlianceScheduleUtility.getInstance();
	 /**
	  * Lock for saveRiskAnalysisScheduleDetails; being static, it makes the check, delete, create
	  * and insert steps for a risk schedule run one request at a time across all handler instances
	  * in this JVM.
	  */
	 private static final Object OBJ = new Object();
	 /**
	  * Splits a stored SCHEDULE_DETAILS string in getRiskAnalysisScheduleDetails: for "Every 2
	  * Days 10 Hrs 30 Min" group 1 is 2, group 2 is Days, group 3 is 10 and group 4 is 30.
	  * matches() needs the whole string to fit, so any extra text leaves schDays, schHours and
	  * schMns out of the reply.
	  */
	 Pattern schedulePattern = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");
	// Column names and sort keys cannot be bound as query parameters, so only plain identifiers are accepted
	private static final Pattern SQL_IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*");
	/**
	 * Column definitions for the risk grid, each read by getRiskRuleDetails for its name, colName
	 * (a bundle key), supportedDevices and excludeDevices. It starts empty and keeps that value
	 * when the static block cannot load the file.
	 */
	public static JSONArray columnsForRiskReport = new JSONArray();
	
	/**
	 * Runs once when the class loads: reads RiskAnalysisValidationCriteria.json under server/conf
	 * of the shared path or home directory and keeps a copy of its columnDetailsForUI array.
	 */
	static
	{
		String riskJsonFilePath = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + 
		        File.separator + "server" + File.separator + "conf" + File.separator + "RiskAnalysisValidationCriteria.json";
		InputStream is = null;
		try {
			is= new FileInputStream(riskJsonFilePath);
			
			// The whole file is read as UTF-8 text first, so a malformed file fails at the
			// JSONObject constructor and is caught below.
			String fileContent   = IOUtils.toString(is, "UTF-8");
			
			JSONObject jsonObject = new JSONObject(fileContent);
			if(jsonObject.has("columnDetailsForUI"))
			{
				// A file without columnDetailsForUI leaves the empty array in place.
				columnsForRiskReport=new JSONArray(jsonObject.getJSONArray("columnDetailsForUI"));
			}
			
		} catch (Exception e) {
			// A missing file or bad JSON is only printed; the class still loads and
			// columnsForRiskReport stays empty, so getRiskRuleDetails then emits only its fixed
			// rid, id and group columns.
			e.printStackTrace();
		} finally {
			// closeQuietly also covers the case where opening failed and the stream is still null.
			IOUtils.closeQuietly(is);
		}
	}

	public RuleManagementAPIHandler() {
	}

	/**
	 * Returns the rules with expiry settings as gridData for one device (rid) or, when
	 * deviceGroupID is sent, for the group, passing type and filter through unchanged to
	 * getExpiryConfgiuredRules. rid is ignored for groups; for devices it must be numeric,
	 * otherwise the Long constructor throws and the catch sends isSuccess false.
	 */
	public void getRuleExpiryDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String rId = request.getParameter("rid");
		String type = request.getParameter("type");
		String filter= request.getParameter("filter");
		String deviceGroupID = request.getParameter("deviceGroupID");
		ArrayList expiryRulesList = new ArrayList();		
		Boolean isDeviceGroup=false;
		if(deviceGroupID != null) {
			isDeviceGroup= true;
		}
		try {						
			if(isDeviceGroup) {
				expiryRulesList = ruleExpirySchedule.getExpiryConfgiuredRules(new Long(deviceGroupID), type, filter, isDeviceGroup);	
			}else {
				Long rID = new Long(rId);
				expiryRulesList = ruleExpirySchedule.getExpiryConfgiuredRules(rID, type, filter, isDeviceGroup);
			}			
			JSONArray dataJson = new JSONArray(expiryRulesList);
			JSONObject resultObj = new JSONObject();
			resultObj.put("gridData", dataJson);
			// Only group exports get grpName and grpDevDetails; a null group lookup leaves both
			// keys out of the reply.
			if(request.getParameter("exportFWAV2WidData") != null && isDeviceGroup && deviceGroupID != null)
			{
				Map grpDetail = (HashMap)fwaUtil.getGroupDevicesDetails(Long.parseLong(deviceGroupID));
				if(grpDetail != null)
				{
				resultObj.put("grpName", (String)grpDetail.get("grpName"));
				resultObj.put("grpDevDetails", (List)grpDetail.get("devDetail"));
				}
			}
			params.resp.sendResponse(params.response, resultObj.toString(),request);
		}catch(Exception e) {
			e.printStackTrace();
			// The error reply carries only isSuccess false, with no message, and goes through the
			// two-argument sendResponse overload without the request.
			JSONObject errorObj = new JSONObject();
			errorObj.put("isSuccess", false);
			params.resp.sendResponse(params.response, errorObj.toString());
		}
	}

	/**
	 * Creates the rule expiry notification from the raw request, leaving all parameter parsing to
	 * createRuleExpiryNotification, and always replies with isSuccess and a fixed English
	 * statusMsg rather than a bundle string.
	 */
	public void saveFWAExpiryNotificationDetail(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Map resultMap = new HashMap();
		try
		{
			ruleExpirySchedule.createRuleExpiryNotification(request);
			resultMap.put("isSuccess", true);
			resultMap.put("statusMsg", "Rule Expiry notification schedule is Success.");
		}catch(Exception e)
		{
			e.printStackTrace();
			LOGGER.log(Level.SEVERE, "Error in saving rule expiry notification schedule", e);
			resultMap.put("statusMsg", "Error in saving rule expiry notification schedule");
			resultMap.put("isSuccess", false);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	/**
	 * Deletes the notification row for one rule number of a device. rid is parsed before the try
	 * block, so a missing or non-numeric rid throws out of the method with no JSON reply, whereas
	 * failures inside deleteExistingNotificationRow are answered with isSuccess false.
	 */
	public void deleteFWAExpiryNotificationDetail(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Map resultMap = new HashMap();
		String rId = request.getParameter("rid");
		Long rID = new Long(rId);
		String ruleNumber = request.getParameter("ruleNumber");
		try
		{
			ruleExpirySchedule.deleteExistingNotificationRow(rID, ruleNumber);
			resultMap.put("isSuccess", true);
			resultMap.put("statusMsg", "Rule Expiry notification profile has been successfully deleted");
		}catch(Exception e)
		{
			e.printStackTrace();
			LOGGER.log(Level.SEVERE, "Error in deleting rule expiry notification schedule", e);
			resultMap.put("statusMsg", "Error in deleting rule expiry notification schedule");
			resultMap.put("isSuccess", false);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	/**
	 * Creates a rule expiry schedule report, or replaces one when action is edit: the old schedule
	 * is removed first, then the name is checked for duplicates, then compUtil creates and
	 * schedules the report task and stores its details row. The reply is always isSuccess plus
	 * statusMsg, with a bundle message for success, duplicate name or failure.
	 */
	public void addOrEditRuleExpirySchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res)
			throws Exception {

		HashMap resultMap = new HashMap();
		boolean isSuccess = false;
		String statusMsg = null;
		String action = request.getParameter("action");
		String repId = request.getParameter("repId");
		String rulecategory = request.getParameter("repType");
		// The user id is resolved from the apiKey outside the try, so a failure here escapes the
		// method before any reply is written.
		Long userId = Long.parseLong(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
		
		try {
			// Editing needs repId; the DataAccess.get result here is not kept, and
			// modifyRuleExpirySchedule with delete is called on the existing schedule before the
			// duplicate-name lookup below runs.
			if ("edit".equals(action) && repId != null) {
				
				Criteria policyReportCrit = new Criteria(new Column("RuleExpiryScheduleDetails", "REPORTID"), (Object) repId, 0);
				DataAccess.get("RuleExpiryScheduleDetails", policyReportCrit);

				compUtil.modifyRuleExpirySchedule(Long.parseLong(repId), "delete");
			}
			String repName = request.getParameter("repName");
	
			// A RuleExpiryScheduleDetails row found for repName by REPORTNAME blocks the save:
			// statusMsg becomes the duplicate message while isSuccess stays false.
			Criteria profileExist = new Criteria(new Column("RuleExpiryScheduleDetails", "REPORTNAME"), (Object) repName, 0);
			DataObject dobj = DataAccess.get("RuleExpiryScheduleDetails", profileExist);
			
			if (dobj.containsTable("RuleExpiryScheduleDetails")) {
				statusMsg = bundle.getString("AddReport.NewReport.Duplicate");

			} 
			else {
				// rid defaults to 0 when absent; a deviceGroupID replaces it with the group id and
				// takes the display name from the group, so group schedules are stored against the
				// group id with isDeviceGroup true.
				Long rID = 0L;
		        String resId = request.getParameter("rid");
		        
		        if (resId != null) {
		            rID = Long.parseLong(resId);
		        }

		        String displayName = request.getParameter("resName");
		        String deviceGroupID = request.getParameter("deviceGroupID");
		        
		        boolean isDeviceGroup = false;
		        if(deviceGroupID != null) {
		        	Long groupId = Long.parseLong(deviceGroupID);
		        	rID = groupId;
		        	displayName = ResourceDetails.getDeviceGroupName(groupId);
		        	isDeviceGroup=true;
		        }
		        
		        // mailto may hold several addresses; they are normalised through getAsStringArray
		        // and stored as one comma-joined string.
		        String mailto = String.join(",", FwaApiUtil.getInstance().getAsStringArray(request.getParameter("mailto")));
				Long reportId = null;
				String description = null;
				// createAndScheduleTheReportTask returns "reportId,description"; for "1201,Expiry
				// report" reportId is 1201 and description is Expiry report. Only the first two
				// comma fields are read, and a null return leaves both null for the insert below.
				String rptDetails = compUtil.createAndScheduleTheReportTask(request, repName, null, rID, userId, false, isDeviceGroup);
				if (rptDetails != null) {
					String[] rptDetailsArr = rptDetails.split(",");
					reportId = new Long(rptDetailsArr[0]);
					description = rptDetailsArr[1];
				}
				LOGGER.fine("reportid after adding the report is::::" + reportId);
				compUtil.insertIntoRuleExpiryScheduleDetails(rID, repName, rulecategory, mailto, reportId, description, isDeviceGroup);
				isSuccess = true;
				// The success text differs between an edit and a new schedule.
				statusMsg = "edit".equals(action) ? bundle.getString("ViewPage.SuccessMess")
						: bundle.getString("Application.StatusMsg1");
			}
		} catch (Exception e) {
			statusMsg = bundle.getString("Schedule.err");
			e.printStackTrace();
		}

		resultMap.put("isSuccess", isSuccess);
		resultMap.put("statusMsg", statusMsg);
		JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	/**
	 * Lists rule expiry schedules for a device, or for a group when deviceGroupID is given; with
	 * neither parameter the lookup runs for id 0 as a device. The list is wrapped under
	 * scheduleList and sent as a JSONObject; on failure nothing is sent.
	 */
	public void getRuleExpiryScheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
			String rId = request.getParameter("rid");
			HashMap resultMap = new HashMap();
			
			String deviceGroupID = request.getParameter("deviceGroupID");
			boolean isDeviceGroup = false;
			Long rID = rId != null ? new Long(rId) : 0L;
			if(deviceGroupID != null) {
	        	Long groupId = Long.parseLong(deviceGroupID);
	        	rID = groupId;
	        	isDeviceGroup=true;
	        }
			
			ArrayList expiryRulesList = ruleExpirySchedule.getRuleExpiryScheduleDetails(rID,isDeviceGroup);
			resultMap.put("scheduleList", expiryRulesList);
			JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData ,request );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the action parameter, passed unchanged to compUtil.modifyRuleExpirySchedule, to the
	 * schedule named by ReportID; a non-numeric ReportID ends in the Action.Error message.
	 */
	public void modifyRuleExpirySchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res)
			throws Exception {
		HashMap resultMap = new HashMap();
		boolean isSuccess = false;
		String statusMsg = null;			
		try {
			String rptId = request.getParameter("ReportID");
			String status = request.getParameter("action");
			compUtil.modifyRuleExpirySchedule(Long.parseLong(rptId), status);
			isSuccess = true;
			// The message is built from the action verb: enable gives "successfully enabled" and
			// delete gives "successfully deleted".
			statusMsg = "successfully " + status + "d";
			} catch (Exception e) {
			statusMsg = bundle.getString("Action.Error");
			e.printStackTrace();
		}
		resultMap.put("isSuccess", isSuccess);
		resultMap.put("statusMsg", statusMsg);
		JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	/**
	 * Returns the duplicate-object report of one device. When the report file exists its decrypted
	 * JSON is the whole reply; otherwise the reply tells from dupStatus whether no generation has
	 * been requested (defPage) or one is running (isLoading). rid must be numeric, since it is
	 * both a cache key and a path part.
	 */
	public void showDuplicateObjectDetails(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		JSONObject resultObj;
		 try {
			 resultObj = new JSONObject();
			 String objType = request.getParameter("objType");
			 boolean group= Boolean.valueOf(request.getParameter("group"));
			 String rid= request.getParameter("rid");
			 int status=1;
			 // Reads the state under the same lock generateDupObjectDetails uses; a rid with no
			 // entry keeps the default 1.
			 synchronized (dupStatus) {
			 if(dupStatus.get(rid) != null)
			 {
				 status=(int)dupStatus.get(rid);
			 }
			 }
			// The file path is <shared path or home>/server/configData/<rid>/<resource
			// name>_DuplicateObject.enc, built from the cached resource name of the rid.
			String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(rid));
			String fileName = resourceName +"_DuplicateObject.enc";
			String dirPath = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()
					+ File.separator + "server"
					+ File.separator + "configData"
					+ File.separator + rid + File.separator + fileName;
			 File fileDirPath = new File(dirPath);
			 if (fileDirPath.exists()) 
			 {
			File file = new File(dirPath);
			if (file.exists()) {
				// Lines are rejoined with a newline after each, and the reader is closed in
				// finally even when reading fails.
				BufferedReader br = new BufferedReader(
						new InputStreamReader(new FileInputStream(dirPath), "UTF8"));
				StringBuilder sb = new StringBuilder();
				try {
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					sb.append("\n");
					line = br.readLine();
				}
				} finally {
					br.close();
				}

				// The decrypted text must be a JSON object; a parse failure lands in the outer
				// catch, which prints it and sends no reply.
				String decryptStr = decryptionObj.decryptLog(sb.toString());
				resultObj = new JSONObject(decryptStr);

			} else {
				LOGGER.log(Level.INFO, "Duplicate object file is missing in the location:: " + rid);
				resultObj.put("msg", "File can not be opened");
				resultObj.put("status", "failure");
			}
		} 	
			 else
			{
				 // Status 3 (generation finished) with no file passes neither test, so an empty
				 // JSON object is sent.
				 if(status == 1)
				 {
					 resultObj.put("defPage",true);
				 }
				 else if(status == 2)
				 {
					 resultObj.put("isLoading", true);
				 }
		 }
	
	params.resp.sendResponse(params.response,resultObj.toString(),request);

	 }catch(Exception e){
	 e.printStackTrace();
	 }
	}
	
	/**
	 * Generates the duplicate-object report of one device within the request. dupStatus is set to
	 * 2 before getDupobjdetails runs, so a concurrent showDuplicateObjectDetails can answer
	 * isLoading, and to 3 afterwards whether it returned true or false.
	 */
	public void generateDupObjectDetails(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		 try {
			 	String rid= request.getParameter("rid");
			 	synchronized (dupStatus) {
			 	dupStatus.put(rid, 2);
			 	}
			    // The boolean from getDupobjdetails decides both isSuccess and the message.
			    boolean success = UnusedObjectUtil.getInstance().getDupobjdetails(rid);
				HashMap resultMap=new HashMap();
				resultMap.put("isSuccess",success);
				synchronized (dupStatus) {
					 dupStatus.put(rid, 3);
				}
				if(success)
				{
				resultMap.put("msg", "Duplicate object report generated successfully");
				}
				else
				{
				resultMap.put("msg", "Duplicate object report is not generated");
				}
				JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response,jsonData.toString(),request);

		 }catch(Exception e){
		 e.printStackTrace();
		 // The failure path also moves the state to 3, so an exception does not leave the device
		 // reported as loading.
		 synchronized (dupStatus) {
			 dupStatus.put(request.getParameter("rid"), 3);
		 }
		 HashMap resultMap=new HashMap();
		 resultMap.put("isSuccess",false);
		 resultMap.put("msg", "Duplicate object report is not generated");
		 JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		 params.resp.sendResponse(params.response,jsonData.toString(),request);
		 }
	}
	
	 /**
	  * Counts NAT rules for one device through the report engine: it builds a report context with
	  * the device id and the building-block group name, reads the order id and title of the
	  * NATRules_Count building block, and runs generateReport for that block. The result is a map
	  * holding natRuleStatistics, a one-element list describing the block; on any failure the map
	  * comes back empty.
	  */
	 public Map loadNATRulesStatisticsCount(String deviceId) throws Exception {
		  Map resultMap = new HashMap();
		  try {
			   List statistics = new ArrayList();
			   Map reportCtxt = new HashMap();
			   //Adding the device id
			   if (deviceId != null) {
			    Long rid = Long.valueOf(deviceId);
			    reportCtxt.put("selResourceId", rid);
			   }
			   
			   String rbbgName = "Firewall NATRule Summary";
			   //adding the rbb group name
			   reportCtxt.put("rbbgName", rbbgName);
			   
			   String rbbName = "NATRules_Count";
			   String title = null;
			   String rbbOrderId = null;
			   
			   SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlock"));
			   query.addSelectColumn(new Column("ReportBuildingBlock", "*"));
			   query.setCriteria(new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbName, QueryConstants.EQUAL));
			   DataObject dobj = DataAccess.get(query);
			   // When the building-block row is missing, rbbOrderId and title stay null in the
			   // returned entry.
			   if (!dobj.isEmpty()) {
			    Row row = dobj.getFirstRow("ReportBuildingBlock");
			    rbbOrderId = ((Long) row.get("ORDERID")).toString();
			    title = (String) row.get("TITLE");

			   }
			   Map rbbMap = new HashMap();
			   rbbMap.put("rbbOrderId", rbbOrderId);
			   rbbMap.put("rbbName", "NATRuleDetails");
			   rbbMap.put("title", title);
			   rbbMap.put("i18Ntitle", "NAT Rules");
			   TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt, 2);
			   // Each result row overwrites Count with its first cell, so with several rows the
			   // last one wins and with none Count is absent.
			   for (Object result : data.tableData) {
			    ArrayList rs = (ArrayList) result;
			    rbbMap.put("Count", rs.get(0));
			   }

			   statistics.add(rbbMap);
			   resultMap.put("natRuleStatistics", statistics);
		  } catch (Exception e) {
			   e.printStackTrace();
		  }
		  return resultMap;
	 }


	/**
	 * Builds the NAT rule grid for one device (DEVICEID) or a group (DEVICEGROUPID): every
	 * matching rule is read and turned into a row map, then the list is sliced to the requested
	 * page. In normal mode cell values are JSON array text from findLink and findLinkForNatPort,
	 * rendered as object links; with exportFWAV2WidData set they are plain text with "-" for empty
	 * values and "a -> b" translations.
	 */
	public void getNATRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res)throws Exception 
	{
		Properties userProp = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		ArrayList ruleDetails = new ArrayList();
		Map resultMap = new HashMap();
		
		boolean exportFWAV2WidData = false;
		 if(request.getParameter("exportFWAV2WidData") != null)
	    {
	    	exportFWAV2WidData =true;
	    }
		 
		 if(exportFWAV2WidData)
		 {
			// Export callers also receive the column layout built by the export overload of
			// getNATRulesColList.
			resultMap.put("colListForExportPDF", getNATRulesColList(request.getParameter("DEVICEID"),request.getParameter("DEVICEGROUPID"))); 
		 }
	    	
		
		// DEVICEID takes precedence over DEVICEGROUPID; getDeviceRIDArray expands a group into its
		// member rids.
		Long[] ridList = null;
		if (request.getParameter("DEVICEID") != null) 
	    {
	    	String deviceId = request.getParameter("DEVICEID");
	    	ridList = ComplianceAPIHandler.getDeviceRIDArray(deviceId, false);
	    }
	    else if(request.getParameter("DEVICEGROUPID") != null){
	    	String deviceGroupID = request.getParameter("DEVICEGROUPID");
	    	ridList = ComplianceAPIHandler.getDeviceRIDArray(deviceGroupID, true);
	    }
	    
	    SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("NatRuleDetails"));
	    dbQuery.addSelectColumn(new Column("NatRuleDetails","*"));
	    dbQuery.addSelectColumn(new Column("Resources","*"));
	    // Restricts rows to the resolved rids with an IN criteria and inner-joins Resources so
	    // each rule row has its device's VENDOR_TYPE.
	    Criteria c = new Criteria(new Column("NatRuleDetails", "RID"), ridList, QueryConstants.IN);
	    Join join1 = new Join("NatRuleDetails", "Resources", new String[] { "RID" }, new String[] { "RESOURCEID" }, Join.INNER_JOIN);
	    dbQuery.addJoin(join1);
	    dbQuery.setCriteria(c);
	    DataObject doo = null;
	    try {
	    	// A failed query is only printed; doo then stays null and the getRows call below
	    	// throws out of the method.
	    	doo = DataAccess.get(dbQuery);
	    }
	    catch(Exception ex) {
		    ex.printStackTrace();
	    }
	    Iterator ruleItr = doo.getRows("NatRuleDetails");
	    Map objList = new HashMap();
	    // Rows of all selected devices go into one list before paging, so a group page can mix
	    // devices.
	    while(ruleItr.hasNext()) {
	           HashMap rule = new HashMap();
	           Row row = (Row)ruleItr.next();
	           // EXTRA_COLUMN may hold a JSON object whose usedObjects array lists object names;
	           // only those names are later turned into drillable links. A missing key, or a
	           // usedObjects value that is not an array, leaves the list empty.
	           String extra_Column = (row.get("EXTRA_COLUMN") != null)?(String)row.get("EXTRA_COLUMN"):null;
				String usedObjectsString = null;
				if(extra_Column != null && (new JSONObject(extra_Column)).keySet().contains("usedObjects"))
					usedObjectsString = new JSONObject(extra_Column).get("usedObjects").toString();
				List<String> usedObjects = new ArrayList<>();
				if(usedObjectsString != null && usedObjectsString.trim().startsWith("[")) {
					JSONArray jsonArray = new JSONArray(usedObjectsString);
					// Elements are collected as strings so the contains checks in findLink compare
					// by name.
					usedObjects = jsonArray.toList().stream().map(Object::toString).collect(ArrayList::new, List::add, List::addAll);
				}
				Long deviceIdVal = (Long) row.get("RID");
				String deviceId = String.valueOf(deviceIdVal);
	           // DEVICE_NAME shows the display name with the vendor type on a second line: name
	           // fw1 and type T give fw1<br>(T).
	           String deviceName = FAServerUtil.getIdDispNameMap(Long.valueOf(deviceId));
	           Row resourceDetailsRow = doo.getRow("Resources",row);
		       String vendorType = (String) resourceDetailsRow.get("VENDOR_TYPE");
		       rule.put("DEVICE_NAME", deviceName+"<br>("+vendorType+")");
	           rule.put("NATRULE_ID", row.get("NATRULE_ID"));
	           rule.put("NATRULE_NAME", row.get("NATRULE_NAME"));
	           rule.put("SRC_INTF", (row.get("SRC_INTF") != null) ? (row.get("SRC_INTF")) : ("-"));
	           rule.put("DST_INTF", (row.get("DST_INTF") != null) ? (row.get("DST_INTF")) : ("-"));
	           // service keeps the raw SERVICE text; in normal mode it is used below for the
	           // offset-based destination translation before being replaced by its link JSON.
	           String service =  (row.get("SERVICE") != null) ? (row.get("SERVICE").toString()) : null;

	           if(exportFWAV2WidData)
	           {
	        	   // Export mode copies the raw address and service values, substituting "-" for
	        	   // nulls.
	        	   rule.put("SRC_IP", (row.get("SRC_IP") != null)?(row.get("SRC_IP")):("-"));
			       rule.put("MAPPED_SRC_IP", (row.get("MAPPED_SRC_IP") != null)?(row.get("MAPPED_SRC_IP")):("-"));
			       rule.put("DST_IP", (row.get("DST_IP") != null)?(row.get("DST_IP")):("-"));
			       rule.put("MAPPED_DST_IP", (row.get("MAPPED_DST_IP") != null)?(row.get("MAPPED_DST_IP")):("-"));
			       rule.put("SERVICE", (row.get("SERVICE") != null)?(row.get("SERVICE")):("-"));
			       rule.put("MAPPED_SERVICE", (row.get("MAPPED_SERVICE") != null)?(row.get("MAPPED_SERVICE")):("-"));
	        	   
	           }
	           else
	           {
	        	   // Normal mode turns each address into link JSON. A null value becomes the
	        	   // string "null" through the +"" concatenation, which findLink treats like "-"
	        	   // and renders as a single non-drillable dash.
	        	   String srcIP = (row.get("SRC_IP") != null) ? (row.get("SRC_IP").toString()) : null;
				   rule.put("SRC_IP", findLink(srcIP+"","",deviceId,usedObjects));
				   String mappedSrcIP = (row.get("MAPPED_SRC_IP") != null) ? (row.get("MAPPED_SRC_IP").toString()) : null;
				   rule.put("MAPPED_SRC_IP", findLink(mappedSrcIP+"","",deviceId,usedObjects));
				   String dstIP = (row.get("DST_IP") != null) ? (row.get("DST_IP").toString()) : null;
				   rule.put("DST_IP", findLink(dstIP+"","",deviceId,usedObjects));
				   String mappedDstIP = (row.get("MAPPED_DST_IP") != null) ? (row.get("MAPPED_DST_IP").toString()) : null;
				   rule.put("MAPPED_DST_IP", findLink(mappedDstIP+"","",deviceId,usedObjects));
	           }
	           
	           // TYPE and DESCRIPTION fall back to "-", while STATUS is copied from RULE_STATUS as
	           // stored, null included.
	           rule.put("TYPE", (row.get("TYPE") != null)?(row.get("TYPE")):("-"));
			   rule.put("STATUS", row.get("RULE_STATUS"));
			   String srcPort = null;
			   String mappedSrcPort = null;
			   String dstPort = null;
			   String mappedDstPort = null;
			   
			   if(exportFWAV2WidData)
	           {
	        	   // Export translations read "port -> mapped": SRC_PORT 80 with MAPPED_SRC_PORT
	        	   // 8080 gives "80 -> 8080", while a missing or "-" value on either side gives
	        	   // "-".
	        	   srcPort = (row.get("SRC_PORT") != null)?(String)row.get("SRC_PORT"):("-");
			       mappedSrcPort = (row.get("MAPPED_SRC_PORT") != null)?(String)row.get("MAPPED_SRC_PORT") : ("-");
			       dstPort = (row.get("DST_PORT") != null)?(String)row.get("DST_PORT"):("-");
			       mappedDstPort = (row.get("MAPPED_DST_PORT") != null)?(String)row.get("MAPPED_DST_PORT"):("-");
			       
			       if(srcPort == null || mappedSrcPort == null || "null".equals(srcPort) || "-".equals(srcPort) || "-".equals(mappedSrcPort) )
			       {
			    	   rule.put("SRC_PORT_TRANSLATION", "-");
			       }
			       else
			       rule.put("SRC_PORT_TRANSLATION", srcPort+" -> "+ mappedSrcPort);
			       
			       if(dstPort == null || mappedDstPort == null || "null".equals(dstPort) || "-".equals(dstPort) || "-".equals(mappedDstPort))
			       {
			    	   rule.put("DST_PORT_TRANSLATION", "-");
			       }
			       else
			       rule.put("DST_PORT_TRANSLATION", dstPort+" -> "+ mappedDstPort);
	        	   
	           }
	           else
	           {
	        	    // Normal mode builds link JSON for each port. The drill-down detail is
	        	    // "protocol:port" when PROTOCOL is set, so tcp and 443 give tcp:443, otherwise
	        	    // the port alone; a null port leaves its variable null.
	        	    String src_Port = (row.get("SRC_PORT") != null) ? (String)row.get("SRC_PORT") : null;
	        	    String mapped_Src_Port = (row.get("MAPPED_SRC_PORT") != null) ? (String)row.get("MAPPED_SRC_PORT") : null;
	   			    String dst_Port = (row.get("DST_PORT") != null) ? (String)row.get("DST_PORT") : null;
	   			    String mapped_Dst_Port = (row.get("MAPPED_DST_PORT") != null) ? (String)row.get("MAPPED_DST_PORT") : null;
				    String protocol = (row.get("PROTOCOL") != null) ? (String)row.get("PROTOCOL") : null;
				    
	   			   if(src_Port != null)
	   			   {
	   				  if(protocol != null)
	   					srcPort = findLinkForNatPort(src_Port+"",protocol+":"+src_Port+"",deviceId,usedObjects);
	   				  else
	   					srcPort = findLinkForNatPort(src_Port+"",src_Port+"",deviceId,usedObjects);  
	   			   }
	   				   
	   			   if(mapped_Src_Port != null)
	   			   {
	   				  if(protocol != null)
	   					mappedSrcPort = findLinkForNatPort(mapped_Src_Port+"",protocol+":"+mapped_Src_Port+"",deviceId,usedObjects);
	   				  else
	   					mappedSrcPort = findLinkForNatPort(mapped_Src_Port+"",mapped_Src_Port+"",deviceId,usedObjects);
	   			   }
	   				
	   			  if(dst_Port != null)
	   			  {
	   				  if(protocol != null)
	   					dstPort = findLinkForNatPort(dst_Port+"",protocol+":"+dst_Port+"",deviceId,usedObjects);
	   				  else
	   					dstPort = findLinkForNatPort(dst_Port+"",dst_Port+"",deviceId,usedObjects);
	   			  }
	   				 
	   			if(mapped_Dst_Port != null)
	   			{
	   				if(protocol != null)
	   					mappedDstPort = findLinkForNatPort(mapped_Dst_Port+"",protocol+":"+mapped_Dst_Port+"",deviceId,usedObjects);
	   				else
	   					mappedDstPort = findLinkForNatPort(mapped_Dst_Port+"",mapped_Dst_Port+"",deviceId,usedObjects);
	   			}
	   			
	   			// Both translations start as a single non-drillable "-" entry and keep it unless a
	   			// branch below replaces them.
	   			JSONArray array = new JSONArray();
	   			JSONObject obj = new JSONObject();
				obj.put("objName", "-");
				obj.put("drillAvail", false);
				array.put(obj);
				String srcTrans = array.toString();
				String dstTrans = array.toString();

				array = new JSONArray();
				// When MAPPED_DST_PORT contains "Offset - " and SERVICE is set, the destination
				// translation lists the service links followed by the mapped port links.
				if (service != null && mapped_Dst_Port != null && mapped_Dst_Port.contains("Offset - ")) {
					JSONArray serviceArray = new JSONArray(findLink(service + "", "", deviceId, usedObjects));
					for (int i = 0; i < serviceArray.length(); i++) {
						JSONObject JsonObj = serviceArray.getJSONObject(i);
						array.put(JsonObj);
					}
					JSONArray mappedDst = new JSONArray(mappedDstPort);
					for (int i = 0; i < mappedDst.length(); i++) {
						JSONObject JsonObj = mappedDst.getJSONObject(i);
						array.put(JsonObj);
					}
					dstTrans = array.toString();
				} else if (dstPort != null && mappedDstPort != null && !"null".equals(dstPort) && !"-".equals(dstPort)
						&& !"-".equals(mappedDstPort)) {
					array = new JSONArray();
					JSONArray dstArr = new JSONArray(dstPort);
					for (int i = 0; i < dstArr.length(); i++) {
						JSONObject JsonObj = dstArr.getJSONObject(i);
						array.put(JsonObj);
					}
					JSONArray mappedDst = new JSONArray(mappedDstPort);
					for (int i = 0; i < mappedDst.length(); i++) {
						JSONObject JsonObj = mappedDst.getJSONObject(i);
						array.put(JsonObj);
					}
					dstTrans = array.toString();
				}

	   				rule.put("SRC_PORT_TRANSLATION",srcTrans);
		        	rule.put("DST_PORT_TRANSLATION", dstTrans);
	           }
	           
	          
	           JSONArray array = new JSONArray();
	           JSONObject obj = new JSONObject();
			   obj.put("objName", "-");
			   obj.put("drillAvail", false);
			   array.put(obj);
	           
	           // svcTrans stays "-" unless the normal-mode branch below joins the service arrays.
	           String svcTrans = "-";
	           rule.put("DESCRIPTION", (row.get("DESCRIPTION") != null)?(row.get("DESCRIPTION")):("-"));
	           if(exportFWAV2WidData)
	           {
	        	   rule.put("SERVICE", (row.get("SERVICE") != null)?(row.get("SERVICE")):("-"));
		           rule.put("MAPPED_SERVICE", (row.get("MAPPED_SERVICE") != null)?(row.get("MAPPED_SERVICE")):("-"));
		           // In export mode SERVICE_TRANSLATION is the SERVICE value when present;
		           // otherwise it reads "- -> " followed by MAPPED_SERVICE or "-", for example "-
		           // -> 8443".
		           rule.put("SERVICE_TRANSLATION", (row.get("SERVICE") != null)?(row.get("SERVICE")):("- -> "+(row.get("MAPPED_SERVICE") != null ? row.get("MAPPED_SERVICE") : "-")));
	        	   
	           }
	           else 
	           {
	        	    // SERVICE and MAPPED_SERVICE become link JSON and are read back, so the test
	        	    // below sees JSON text, which is never null, "null" or "-"; the translation is
	        	    // therefore the service entries followed by the mapped-service entries.
	        	    rule.put("SERVICE", findLink(service+"","",deviceId,usedObjects));
				    String mappedService =  (row.get("MAPPED_SERVICE") != null) ? (row.get("MAPPED_SERVICE").toString()) : null;
				    rule.put("MAPPED_SERVICE", findLink(mappedService+"","",deviceId,usedObjects));
				    service = (String) rule.get("SERVICE");
					mappedService = (String) rule.get("MAPPED_SERVICE");

					if (service != null && mappedService != null && !"null".equals(service) && !"-".equals(service)
							&& !"-".equals(mappedService)) {
						array = new JSONArray();
						JSONArray servArr = new JSONArray(service);
						for (int i = 0; i < servArr.length(); i++) {
							JSONObject JsonObj = servArr.getJSONObject(i);
							array.put(JsonObj);
						}
						JSONArray mappedServ = new JSONArray(mappedService);
						for (int i = 0; i < mappedServ.length(); i++) {
							JSONObject JsonObj = mappedServ.getJSONObject(i);
							array.put(JsonObj);
						}
						svcTrans = array.toString();
					}
					rule.put("SERVICE_TRANSLATION", svcTrans);
	           }

	           ruleDetails.add(rule);
	    }
	    // Paging uses the 1-based page and the rows parameter; both must be numeric, and rows of 0
	    // makes the division throw. With 25 rules and rows 10, total is (25+9)/10 = 3; page 3
	    // gives start 20 and end 30, so rules 20 to 24 are sent. A page past the end (page 4:
	    // start 30) sends the whole list instead of an empty one.
	    int rows = Integer.parseInt(request.getParameter("rows"));
	    int recCount = ruleDetails.size();
	    int totalPages = (recCount + rows - 1) / rows;
	    resultMap.put("TotalRecords", recCount);
	    resultMap.put("cdCount",recCount+"");
	    resultMap.put("records",recCount+"");
	    resultMap.put("total",totalPages);
	    String page = request.getParameter("page");
	    resultMap.put("page",page);
	    int pagenum = Integer.parseInt(page);
	    int end = pagenum*rows;
	    int start = end - rows;
	    List ruleData = new ArrayList();
	    if (end < recCount) {
	    	ruleData = ruleDetails.subList(start, end);
	    	resultMap.put("data",ruleData);
	    }
	    else if(start < recCount) {
	    	ruleData = ruleDetails.subList(start, recCount);
	    	resultMap.put("data",ruleData);
	    }
	    else {
	    	resultMap.put("data",ruleDetails);
	    }
	    
	    // Export extras: a group export adds the group name and devices; a device export adds
	    // every firewall object of the device, and with overviewrepType fullExport also the NAT
	    // rule count block.
	    if(exportFWAV2WidData)
        {
        	if(request.getParameter("DEVICEGROUPID") != null)
	    	{
                 String deviceGroupID = request.getParameter("DEVICEGROUPID");
	    		 Map grpDetail = (HashMap)fwaUtil.getGroupDevicesDetails(Long.parseLong(deviceGroupID));
	    		 if(grpDetail != null)
	    		 {
	    		 resultMap.put("grpName", (String)grpDetail.get("grpName"));
	    		 resultMap.put("grpDevDetails", (List)grpDetail.get("devDetail"));
	    		 }
	    	}
			 else if(request.getParameter("DEVICEID") != null)
	    	{
				 ArrayList objDetails = getCompleteObjectDetails(request.getParameter("DEVICEID"));
				 resultMap.put("compObjectDetail", objDetails);
				 
				 String overviewrepType = request.getParameter("overviewrepType");
				 
				 if(overviewrepType != null && overviewrepType.equalsIgnoreCase("fullExport"))
				 {
					 Map statisticsMap = loadNATRulesStatisticsCount(request.getParameter("DEVICEID"));
					 resultMap.put("NATRuleStatisticsList", (List) statisticsMap.get("natRuleStatistics"));
				 }
	    	}
        }
	    
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString(), request);
	}
	
	 /**
	  * Turns a "<br>"-separated NAT port value into JSON array text, one entry per piece. A piece
	  * named in usedObjects links to showObjectDetails; any other piece links to
	  * showObjectDetailsForNAT with detailedValue as its detail, or is plain text when
	  * detailedValue is empty. A null, "null" or "-" value gives the single entry objName "-" with
	  * drillAvail false, and an exception appends that entry to whatever was built.
	  */
	 private String findLinkForNatPort(String value, String detailedValue, String devId,List<String>usedObjects) {
		 StringBuffer sb = null;
		 JSONArray array = new JSONArray();
		 try {
		 if(!"null".equals(value) && !"-".equals(value) && value !=null)
		 {
			 String[] split = value.split("<br>");
			 for(String data : split)
			 {
				 if(usedObjects.contains(data))
				 {
				   JSONObject obj = new JSONObject();
				   obj.put("objName", data);
				   obj.put("objValue", "");
				   obj.put("resourceID",devId);
				   obj.put("drillAvail", true);
				   obj.put("isSRCObj", false);
				   obj.put("methodName", "showObjectDetails");
		           array.put(obj);
				 }
				 else
				 {
					 if(detailedValue == null || detailedValue.equals(""))
					 {
					   JSONObject obj = new JSONObject();
		               obj.put("objName", data);
		               obj.put("drillAvail", false);
		               array.put(obj);		    
					 }
					 else
					 {
						JSONObject obj = new JSONObject();
						obj.put("objName", data);
						obj.put("objValue", detailedValue);
					    Map temp  = new HashMap();
						temp.put("objName", detailedValue);
						List objList = new ArrayList();
						objList.add(temp);
						String objDetail = new JSONObject().put("ObjDetails", objList).toString();
						// Double quotes in the detail JSON become &quot; before it is stored:
						// detail tcp:443 yields
						// {&quot;ObjDetails&quot;:[{&quot;objName&quot;:&quot;tcp:443&quot;}]}.
						objDetail=objDetail.replaceAll("\"", "&quot;");
						obj.put("objDetail", objDetail);
			            obj.put("resourceID",devId);
			            obj.put("drillAvail", true);
			            obj.put("isSRCObj", false);
			            obj.put("methodName", "showObjectDetailsForNAT");
			            array.put(obj);
					 }
					   
				 }
			 }
		 }
		 else
		 {
			   JSONObject obj = new JSONObject();
               obj.put("objName", "-");
               obj.put("drillAvail", false);
               array.put(obj);
		 }
		 return array.toString();
		 }
		 catch(Exception e) {
			 e.printStackTrace();
			 JSONObject obj = new JSONObject();
             obj.put("objName", "-");
             obj.put("drillAvail", false);
             array.put(obj);
             return array.toString();
		 }
	 }

	 
	 /**
	  * Turns a "<br>"-separated cell value into JSON array text for the grid. With usedObjects
	  * [web], the value web<br>dns yields a drillable web entry (methodName showObjectDetails,
	  * resourceID devId) and a plain dns entry with drillAvail false. A null, "null" or "-" value
	  * gives one "-" entry; an exception appends that entry to whatever was built.
	  */
	 private String findLink(String value,String detailedValue,String devId,List<String>usedObjects)
	 {
		 JSONArray array = new JSONArray();
		 try {
		 if(!"null".equals(value) && !"-".equals(value) && value !=null)
		 {
			 String[] split = value.split("<br>");
			 
			 for(String data : split)
			 {
				 if(usedObjects.contains(data))
				 {
				   JSONObject obj = new JSONObject();
				   obj.put("objName", data);
				   obj.put("objValue", "");
				   obj.put("resourceID",devId);
				   obj.put("drillAvail", true);
				   obj.put("isSRCObj", false);
				   obj.put("methodName", "showObjectDetails");
		           array.put(obj);
				 }
				 else
				 {
					   JSONObject obj = new JSONObject();
		               obj.put("objName", data);
		               obj.put("drillAvail", false);
		               array.put(obj);
				 }
			 }
		 }
		 else
		 {
			   JSONObject obj = new JSONObject();
               obj.put("objName", "-");
               obj.put("drillAvail", false);
               array.put(obj);
		 }
		 }
		 catch(Exception e) {
			 e.printStackTrace();
			   JSONObject obj = new JSONObject();
             obj.put("objName", "-");
             obj.put("drillAvail", false);
             array.put(obj);
		 }
		 return array.toString();
	 }
	 
	/**
	 * Lists every firewall object of a device as objName plus objDetail, its value split into
	 * trimmed lines for export. rid must be numeric, otherwise the Long constructor throws to the
	 * caller.
	 */
	public ArrayList getCompleteObjectDetails(String rid) throws Exception {
		 ArrayList objList = new ArrayList(); 
		 Criteria crit = new Criteria(new Column("FirewallObjects", "RID"),(Object)new Long(rid), QueryConstants.EQUAL);
		 DataObject dObj = DataAccess.get("FirewallObjects", crit);
		 if(!dObj.isEmpty())
		 {
			 Iterator itr = dObj.getRows("FirewallObjects");
			 while(itr.hasNext())
			   {
				 Row r = (Row)itr.next();
				 String objectName = (String)r.get("NAME");
				 String objValue = (String)r.get("VALUE_IN_CONFIG");
				 Map objDetail = new HashMap(); 
				 objDetail.put("objName", objectName);
				 if(objValue != null)
				 {
				 // &nbsp; becomes a space and the " |_| " joiner becomes " and ", so "a |_| b"
				 // reads "a and b".
				 objValue = objValue.replaceAll("&nbsp;"," ");
				 objValue=objValue.replaceAll(" \\|_\\| "," and ");
				 }
				 else
				 {
					 objValue="";
				 }
				 // Values split on "<br>" when it occurs, else on newlines; "x<br> y" gives [x,
				 // y]. A null value becomes "" and yields a list holding one empty string.
				 String[] objs = objValue.indexOf("<br>") > -1? objValue.split("<br>"):objValue.split("\n");
				 List grpObjList = new ArrayList();
				 for(String obj:objs)
				 {
					 grpObjList.add(obj.trim());
				 }
		         objDetail.put("objDetail", grpObjList);			 
		         objList.add(objDetail);
				} 
		 }
		
		 return objList;
		 
		 
	 }
	/**
	 * Pages firewall objects of the given devices with plain JDBC so that offset, limit, search
	 * and sort go into one statement. Each row becomes a JSON object with rid, devname,
	 * vendorType, objID, objName, objType, objValue and assignedRulesValue. A failure is printed
	 * and returns the rows read so far, or an empty list.
	 */
	public static List getObjectOverviewDetails(Long[] rIdList,String objType,int offset,int limit,Properties sortAndSearchParams) {
		  RelationalAPI relapi = RelationalAPI.getInstance();
		  Connection conn = null;
		  ResultSet ds = null;
		  PreparedStatement pstmt =  null;
		  List dataArray = new ArrayList<>();
		  try {
		   StringBuilder query = new StringBuilder("select Resources.RESOURCEID,Resources.DISPLAYNAME,Resources.VENDOR_TYPE,");
		   query.append("FirewallObjects.OBJID,FirewallObjects.NAME,FirewallObjects.SUB_TYPE,FirewallObjects.VALUE_IN_CONFIG,FirewallObjects.TO_DISPLAY,FirewallObjects.ASSOCIATED_RULES ");
		   query.append("from Resources inner join FirewallObjects on Resources.RESOURCEID=FirewallObjects.RID ");
		   query.append("where Resources.RESOURCEID IN (");
		   ArrayList valueList = new ArrayList();
		   // One placeholder per rid keeps the ids bound as parameters; three rids give IN
		   // (?,?,?).
		   for (int i = 0; i < rIdList.length; i++) {
		    query.append("?");
		    if (i != rIdList.length - 1) {
		     query.append(",");
		    }
		    valueList.add(rIdList[i]);
		   }
		   // Objects named fwaCreatedCustomObject are always excluded, and any objType other than
		   // Service selects Network objects.
		   query.append(") and FirewallObjects.NAME not like 'fwaCreatedCustomObject'");
		   if ("Service".equals(objType)) {
		     query.append(" and FirewallObjects.OBJECT_TYPE='Service'");
		   } else {
		     query.append(" and FirewallObjects.OBJECT_TYPE='Network'");
		   }
		   
		   
			HashMap searchMap = null;
			// Each searchMap entry adds an AND ... LIKE ? filter with its value wrapped in % for a
			// substring match: key FirewallObjects.NAME with value web binds %web%. A key that
			// fails SQL_IDENTIFIER, such as one holding a space or a quote, is skipped, so the
			// remaining filters still apply.
			if (sortAndSearchParams.containsKey("searchMap")) {
				searchMap = (HashMap) sortAndSearchParams.get("searchMap");
				Set<Map.Entry<String, String>> columnNameValua = searchMap.entrySet();
				Iterator<Map.Entry<String, String>> iterator = columnNameValua.iterator();

				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					String columnName = entry.getKey();
					String columnValue = entry.getValue();
					if (columnName == null || !SQL_IDENTIFIER.matcher(columnName).matches()) {
						continue;
					}
					query.append(" and ");
					query.append(" ").append(columnName).append(" LIKE ? ");
					valueList.add("%" + columnValue + "%");
				}
			}

			// Sorting needs orderBy and mode, and orderBy must pass SQL_IDENTIFIER; mode DESC in
			// any case sorts descending and any other mode ascending. Without a valid orderBy the
			// rows come in RESOURCEID order.
			String orderBy = (String) sortAndSearchParams.get("orderBy");
			if (sortAndSearchParams.containsKey("orderBy") && sortAndSearchParams.containsKey("mode")
					&& orderBy != null && SQL_IDENTIFIER.matcher(orderBy).matches()) {
				String modeVal = (String) sortAndSearchParams.get("mode");
				String sortOrder = "DESC";
				if (modeVal != null && modeVal.equalsIgnoreCase("DESC")) {
					sortOrder = "DESC";
				} else {
					sortOrder = "ASC";
				}

				query.append(" ORDER BY ").append(orderBy).append(" ")
						.append(sortOrder);
			} else {
				query.append(" ORDER BY Resources.RESOURCEID");
			}
		   
		   // limit 0 turns paging off. The DBType system property (default mysql) picks the
		   // syntax: mssql gets OFFSET ? ROWS FETCH NEXT ? ROWS ONLY, anything else OFFSET ? LIMIT
		   // ?; offset and limit are appended last so they bind after the rids and search values.
		   if(limit != 0) {
			   boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));
		 	    if (isMssql) {
		 	      query.append(" OFFSET ? ROWS FETCH NEXT ? ROWS ONLY");
		 	     } else {
		 	      query.append(" OFFSET ? LIMIT ?");
		 	     }
		 	    valueList.add(offset);
		 	    valueList.add(limit);
		   }
		   conn = relapi.getConnection();
		   pstmt = conn.prepareStatement(query.toString());
		   int parameterIndex = 1;
		   // Binds in the order values were added: the Long rids, the String search patterns, then
		   // the Integer offset and limit, which are the only types placed in valueList above.
		   for (Object element : valueList) {
		    if (element instanceof Long) {
		     Long value = (Long) element;
		     pstmt.setLong(parameterIndex++, value);
		    } else if (element instanceof String) {
		     String value = (String) element;
		     pstmt.setString(parameterIndex++, value);
		    } else if (element instanceof Integer) {
		     int value = (int) element;
		     pstmt.setInt(parameterIndex++, value);
		    }
		   }
		   ds = pstmt.executeQuery();
		   dataArray = new ArrayList<>();
		   while(ds.next()) {
		    // Columns are read by position, matching the select list from 1 RESOURCEID through 9
		    // ASSOCIATED_RULES.
		    Long rid = ds.getLong(1); //RESOURCEID
		    String displayName = ds.getString(2); //DISPLAYNAME
		    String vendorType = ds.getString(3);  //VENDOR_TYPE
		    Long objID = ds.getLong(4); // FirewallObjects.OBJID
		    String objName = ds.getString(5);
		    // SUB_TYPE, when set, replaces the requested objType; the value falls back from
		    // VALUE_IN_CONFIG to TO_DISPLAY to "-", and ASSOCIATED_RULES to "-".
		    String objTypeTmp = objType;
		    if(ds.getString(6) != null) { 
		     objTypeTmp = ds.getString(6); // FirewallObjects.SUB_TYPE
		    }
		    String objValue = "-";
		    if(ds.getString(7) != null) { 
		     objValue = ds.getString(7); // FirewallObjects.VALUE_IN_CONFIG
		    }
		    else if(ds.getString(8) != null) { 
		     objValue = ds.getString(8); // FirewallObjects.TO_DISPLAY
		    }
		    String assignedRulesValue = "-";
		    if(ds.getString(9) != null) { 
		    	assignedRulesValue = ds.getString(9); // FirewallObjects.ASSOCIATED_RULES
		    }
		    JSONObject dataObj = new JSONObject();
		    dataObj.put("rid", rid);
		    dataObj.put("devname", displayName);
		    dataObj.put("vendorType", vendorType);
		    dataObj.put("objID", objID);
		    dataObj.put("objName", objName);
		    dataObj.put("objType", objTypeTmp);
		    dataObj.put("objValue", objValue);
		    dataObj.put("assignedRulesValue", assignedRulesValue);
		    dataArray.add(dataObj);
		   }
		  } catch(Exception ex) {
		   ex.printStackTrace();
		  } finally {
		   try {
		    if(conn != null) {
		     conn.close();
		    }
		    if(ds != null) {
		     ds.close();
		    }
		    if(pstmt != null) {
		     pstmt.close();
		    }
		   }
		   catch (Exception ex) {
		    ex.printStackTrace();
		   }
		  }
		  return dataArray;
		 }
	/**
	 * Returns the rows of a device's rule with the given name as JSON, optionally narrowed to a
	 * policy. Zone columns, when set, replace the interface columns, and null fields become "-"
	 * except action. The result is null when no row matches or the query fails, so callers must
	 * handle null rather than an empty array.
	 */
	public static JSONArray getRuleDetails(Long rId,String policyName,String ruleName) {
		JSONArray dataArray = null;
		 	try {
			    SelectQuery query = new SelectQueryImpl(new Table("RuleDetails"));
			    query.addSelectColumn(new Column("RuleDetails", "*"));
			    Criteria crit = new Criteria(new Column("RuleDetails", "RID"), rId, QueryConstants.EQUAL);
			    crit = crit.and(new Criteria(new Column("RuleDetails", "RULENAME"), ruleName, QueryConstants.EQUAL));
			    // A policyName with no matching policy adds no filter, so rules of that name in
			    // every policy are returned, though each entry still reports the given policyName.
			    if(policyName != null) {
			    	Long policyID = getPolicyID(rId, policyName);
			    	if(policyID != null) {
			    		crit = crit.and(new Criteria(new Column("RuleDetails", "POLICYID"), policyID, QueryConstants.EQUAL));
			    	}
			    }
			    query.setCriteria(crit);
			    DataObject dobj = DataAccess.get(query);
			    if(!dobj.isEmpty()) {
			    	dataArray = new JSONArray();
			    	String deviceType = ComplianceAPIHandler.getDeviceTypeFor(rId);
			    	Iterator itr = dobj.getRows("RuleDetails");
			    	while(itr.hasNext()) {
			    		Row row = (Row)itr.next();
			    		Long ruleId = (Long) row.get("RULEID");
			    		String ruleSrc = (String)row.get("RULE_SRC");
			    		String ruleDst = (String)row.get("RULE_DST");
			    		String service = (String)row.get("SERVICE");
			    		String srcInt = (String)row.get("SRC_INT");
			    		String dstInt = (String)row.get("DST_INT");
			    		String application = null;
			    		if(row.get("SRC_ZONE") != null) {
			    			srcInt = (String)row.get("SRC_ZONE");
			    		}
			    		
			    		if(row.get("DST_ZONE") != null) {
			    			dstInt = (String)row.get("DST_ZONE");
			    		}
			    		
			    		String action = (String)row.get("ACTION");
			    		if(row.get("APPLICATION") != null) {
			    			application = (String)row.get("APPLICATION");
			    		}
			    		
			    		JSONObject dataObj = new JSONObject();
	    				dataObj.put("ruleId", ruleId);
	    				if(policyName != null) {
	    					dataObj.put("policyName", policyName);
	    				}
	    				dataObj.put("ruleName", ruleName);
	    				dataObj.put("ruleSrc", (ruleSrc != null)?ruleSrc:"-");
	    				dataObj.put("ruleDst", (ruleDst != null)?ruleDst:"-");
	    				dataObj.put("service", (service != null)?service:"-");
	    				dataObj.put("application", (application != null)?application:"-");
	    				dataObj.put("srcInt", (srcInt != null)?srcInt:"-");
	    				dataObj.put("dstInt", (dstInt != null)?dstInt:"-");
	    				dataObj.put("action", action);
	    				
	    				dataArray.put(dataObj);
			    	}
			    }
			 }
			 catch(Exception ex) {
				 ex.printStackTrace();
			 }
		 	return dataArray;
	}
	/**
	 * Looks up POLICYID by device and policy name, taking the first row when several match; null
	 * when none matches or the lookup fails.
	 */
	public static Long getPolicyID(Long rId,String policyName) {
		Long policyID = null;
		try {
			 Criteria crit = new Criteria(new Column("PolicyDetails", "RID"), rId, QueryConstants.EQUAL);
			 crit = crit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyName, QueryConstants.EQUAL));
			 DataObject dobj = DataAccess.get("PolicyDetails", crit);
			 if(!dobj.isEmpty()) {
				 Row row = dobj.getFirstRow("PolicyDetails");
				 policyID = (Long)row.get("POLICYID");
			 }
		 }
		 catch(Exception ex) {
			 ex.printStackTrace();
		 }
		return policyID;
	}
	/**
	 * Counts distinct object ids across the given devices for objType Service, Network or All
	 * (both types); any other objType adds no type filter. Objects named fwaCreatedCustomObject
	 * are left out, as in getObjectOverviewDetails. The last row's value is kept, and 0 is
	 * returned on failure.
	 */
	public static Integer getObjectOverviewCount(Long[] rIdList,String objType) {
		int count = 0;
		Connection conn = null;
		DataSet ds = null;
		try {
			SelectQuery query = new SelectQueryImpl(new Table("FirewallObjects"));
			Column selCol = new Column("FirewallObjects", "OBJID");
			// The OBJID column is marked distinct and then counted, so one object stored in
			// several rows is counted once.
			selCol = selCol.distinct();
			selCol = selCol.count();
			query.addSelectColumn(selCol);
			Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rIdList, QueryConstants.IN);
			crit = crit.and(new Criteria(new Column("FirewallObjects", "NAME"), "fwaCreatedCustomObject", QueryConstants.NOT_EQUAL));
			if("Service".equals(objType)) {
				crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", QueryConstants.EQUAL));
			}
			else if("Network".equals(objType)) {
				crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", QueryConstants.EQUAL));
			}
			else if("All".equals(objType)) {
				crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), new String[] {"Network","Service"}, QueryConstants.IN));
			}
			query.setCriteria(crit);
			conn = RelationalAPI.getInstance().getConnection();
			ds = RelationalAPI.getInstance().executeQuery(query, conn);
			while(ds.next()) {
				count = (Integer) ds.getValue(1);
			}
		 }
		 catch(Exception ex) {
			 ex.printStackTrace();
		 }
		 finally {
			 try {
				 if(ds != null) {
					 ds.close();
				 }
				 if(conn != null) {
					 conn.close();
				 }
			 }
			 catch(Exception e) {
				 e.printStackTrace();
			 }
		 }
		return count;
	}
	
	 /**
	  * Adds a firewall entered by hand. It checks the manual-device license count and the name,
	  * registers the resource with a fixed unified-output profile, confirms the Resources row
	  * exists, then updates caches, license and memory details and records the device. When
	  * isDeviceRuleAddReq is true it also creates a device rule through
	  * ComplianceAPIHandler.handleAdd. Each of the four outcomes is audited and answered with
	  * statusMsg and isSuccess.
	  */
	 public void addManualDevice(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		    Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		    String userName = prop.getProperty("USERNAME");
		    Map statusMap = new HashMap();
		    ArrayList passList = new ArrayList();
		    
		    // Only the first value of each parameter is kept. Keys ending in "assword" (password,
		    // devicePassword and the like) are remembered so masked values can be swapped for
		    // stored ones below.
		    Map paramMap = request.getParameterMap();
		    Map temp = new HashMap();
		    Iterator iter = paramMap.entrySet().iterator();
		    while (iter.hasNext()) {
		      Map.Entry<String, String[]> entry = (Map.Entry) iter.next();
		      String key = entry.getKey();
		      String value = ((String[]) entry.getValue())[0];
		      temp.put(key, value);
		      if (key.endsWith("assword"))
		        passList.add(key); 
		    } 
		    String deviceType = (String)temp.get("deviceType");
		    String deviceName = (String)temp.get("selectedDeviceName");
		    // A new device is allowed only while licCount is greater than manualDeviceCount; with
		    // licCount 5 and 5 devices already added, the request is refused and the current
		    // manual device list is returned.
		    Properties countProps = FAServerUtil.getDeviceCountDetails(false);
		    int licCount = Integer.parseInt(countProps.getProperty("licCount"));
	        int manualDeviceCount = Integer.parseInt(countProps.getProperty("manualDeviceCount"));
	        if (licCount > manualDeviceCount) {
	          // The name check must pass before anything is written; otherwise the reply reports
	          // the entry as already available.
	          if (FAServerUtil.checkDeviceAvailability(deviceName)) {
		        String deviceVendor = (String)temp.get("devType");
				String deviceIP = (String)temp.get("deviceIP");
		        // The resource is registered with fixed values: FW_TYPE and LOG_FORMAT both set to
		        // the devType parameter, table FirewallRecords, VDOM root, and the manual-add
		        // flag.
		        Hashtable unifiedOutput = new Hashtable();
		        unifiedOutput.put("FW_TYPE", deviceVendor);
		        unifiedOutput.put("LOG_FORMAT", deviceVendor);
		        unifiedOutput.put("tableName", "FirewallRecords");
		        unifiedOutput.put("VDOM", "root");
		        unifiedOutput.put("isManualDeviceAdd", "true");
 		        unifiedOutput.put("networkDeviceType", deviceType);
		        
				FACacheManager.getInstance().addResource(deviceName, deviceIP, unifiedOutput, false, false, deviceName);
				  // The follow-up steps run only when a Resources row with this name and IP exists
				  // after addResource; otherwise the add is reported and audited as failed.
				  if(checkResourceStatus(deviceName, deviceIP)) {
		        	  FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("add_firewall_manually");
					  LaCacheManager.getInstance().updateIpToResource(deviceIP, deviceName);
					  FirewallLicenseManager.getInstance().addNewDevice(deviceName);
					  FAServerUtil.populateMemoryDetails();
					  FirewallLicenseManager.getInstance().resetDeviceLicense();
					  LOGGER.log(Level.INFO, "RuleManagementAPIHandler: addManualDevice :::: Provided device name  > " + (String)deviceName + " details are added sucessfully.");
					  statusMap.put("statusMsg", NmsUtil.GetString("The manual device added successfully."));
					  statusMap.put("isSuccess", Boolean.valueOf(true));
					  LOGGER.log(Level.INFO, "RuleManagementAPIHandler: addManualDevice :::: Provided device name  > " + (String)deviceName + "  details are added sucessfully.");
					  FWAAudit.getInstance().putAudit("webclient.audit.fwa.manualDeviceAdd1", (String)deviceName, "webclient.audit.fwa.manualDeviceAdd.sucess", 3, (String)deviceName);
				        Properties props = new Properties();
				        props.setProperty("deviceName", deviceName);
				        props.setProperty("deviceIP", deviceIP);
				        props.setProperty("deviceVendor", deviceVendor);
				        props.setProperty("addedBy", userName);
				        FAServerUtil.addManualFirewallDeviceDetails(props);
						if(temp.containsKey("isDeviceRuleAddReq") && "true".equalsIgnoreCase(temp.get("isDeviceRuleAddReq").toString()))
						{
							// A password sent as the mask ***** is replaced with the value stored
							// in the chosen device profile before the rule is added. This happens
							// only when a profile other than -1 is selected and password fields
							// were sent.
							if(request.getParameter("associatedDeviceProfileName")!=null && !"-1".equals(request.getParameter("associatedDeviceProfileName")) && passList.size()>0)
							{
								 String profileIdStr = request.getParameter("associatedDeviceProfileName");
						         for(int k = 0;k < passList.size();k++)
						         {
						        	 String keyName = (String)passList.get(k);
						        	 if(temp.containsKey(keyName))
						        	 {
							        	 String value = (String)temp.get(keyName);
							        	 if(!"".equals(value) && "*****".equals(value))
							        	 {
							        		 String dbValue = ComplianceAPIHandler.getDIPDetails(new Long(profileIdStr), keyName);
							        		 temp.put(keyName, dbValue);
							        	 }
						        	 }
						         }
							}
							 // handleAdd receives a copy of every parameter after the swap, and
							 // its success message replaces the earlier one.
							 Map resultMap = new HashMap();
					         resultMap.putAll(temp);
					         ComplianceAPIHandler.getInstance().handleAdd(resultMap, request);
					         LOGGER.log(Level.INFO, "RuleManagementAPIHandler: addManualDevice :::: Device rule added successfully for the  device name  > " + deviceName);
						   	 statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.manualDeviceAdd.deviceRuleAdded"));
						   	 statusMap.put("isSuccess", Boolean.valueOf(true));
					         FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("add_firewall_manually_with_device_rule");
						}
			        }
		        else {
		        	 statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.manualDeviceAdd.failed"));
		        	 statusMap.put("isSuccess", Boolean.valueOf(false));
		        	 LOGGER.log(Level.INFO, "RuleManagementAPIHandler: addManualDevice :::: Provided device name  > " + (String)deviceName + " add action failed with error.");
					 FWAAudit.getInstance().putAudit("webclient.audit.fwa.manualDeviceAdd1", (String)deviceName, "webclient.audit.fwa.manualDeviceAdd.failed", 3, (String)deviceName);

		        }
	         }
	          else {
	            statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.manualDeviceAdd.entryAlreadyAvailable"));
	            statusMap.put("isSuccess", Boolean.valueOf(false));
	            LOGGER.log(Level.INFO, "RuleManagementAPIHandler: addManualDevice :::: Provided device name  > " + (String)deviceName + " already available.");
				FWAAudit.getInstance().putAudit("webclient.audit.fwa.manualDeviceAdd1", (String)deviceName, "webclient.audit.fwa.manualDeviceAdd.entryAlreadyAvailable", 3, (String)deviceName);
	          } 
	        }
	        else {
	        	// Limit reached: the reply carries the current manual devices and
	        	// deviceCountExceeded true, and evaluation users get an extra prefix on the
	        	// message.
	        	JSONArray manuallyAddedDeviceList=getManuallyAddedDeviceDetails();
	        	if(LicenseUtil.isEvaluationUserNew())
	        	{
	        		 
	        		 statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.manualDeviceAdd.evaluationCount")+" "+MessageFormat.format(NmsUtil.GetString("webclient.fwa.manualDeviceAdd.totalDeviceCntExceeded"), manualDeviceCount));
	        	}
	        	else
	        	{
		            statusMap.put("statusMsg", MessageFormat.format(NmsUtil.GetString("webclient.fwa.manualDeviceAdd.totalDeviceCntExceeded"), manualDeviceCount));
		            
	        	}
	            statusMap.put("isSuccess", Boolean.valueOf(false));
	            statusMap.put("manuallyAddedDeviceList", manuallyAddedDeviceList);
	            statusMap.put("deviceCountExceeded", Boolean.valueOf(true));
	            LOGGER.log(Level.INFO, "RuleManagementAPIHandler: addManualDevice :::: Device rule count is reached the maximum values, total device count > " + deviceName + " already available.");
				FWAAudit.getInstance().putAudit("webclient.audit.fwa.manualDeviceAdd1", deviceName, "webclient.audit.fwa.manualDeviceAdd.entryAlreadyAvailable", 3, deviceName);
	        }
	        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(statusMap);
	       params.resp.sendResponse(params.response, jsonData.toString());
	  }
	 /**
	  * True only when a Resources row has this name and this IP; lookup failures count as absent.
	  */
	 public static boolean checkResourceStatus(String deviceName,String deviceIP)
		{
			try
			{
				 Criteria crit = new Criteria(new Column("Resources", "RESOURCENAME"), deviceName, QueryConstants.EQUAL);
				 crit = crit.and(new Criteria(new Column("Resources", "IPADDRESS"), deviceIP, QueryConstants.EQUAL));
				 DataObject dobj = DataAccess.get("Resources", crit);
				 if(dobj.isEmpty())
				 {
					 return false;
				 }
				 else
					 return true;
			}
			catch(Exception ee)
			{
				ee.printStackTrace();
				return false;
			}
		}
	 /**
	  * Lists every ManualFirewallDevice row as JSON, formatting ADDED_TIME and UPDATED_TIME, read
	  * as epoch milliseconds, as yyyy-MM-dd HH:mm:ss in the JVM's default time zone. A failure
	  * returns the entries built so far.
	  */
	 public static JSONArray getManuallyAddedDeviceDetails() {
		 JSONArray deviceDetailsArray = new JSONArray();
		 try {
			 SelectQuery query = new SelectQueryImpl(Table.getTable("ManualFirewallDevice"));
			 query.addSelectColumn(new Column("ManualFirewallDevice", "*"));
			 DataObject dobj = DataAccess.get(query);
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 if(!dobj.isEmpty()) {
				 Iterator itr = dobj.getRows("ManualFirewallDevice");
				 while(itr.hasNext()) {
					 Row row = (Row)itr.next();
					 String deviceName = (String) row.get("RESOURCENAME");
					 String deviceIp = (String) row.get("DEVICE_IP");
					 String vendor = (String) row.get("DEVICE_VENDOR");
					 Boolean deviceRuleStatus = (Boolean) row.get("DEVICE_RULE_STATUS");
					 String deviceRuleMode = "-";
					 if(row.get("DEVICE_RULE_MODE") != null) {
						 deviceRuleMode = (String) row.get("DEVICE_RULE_MODE");
					 }
					 Long addedTime = (Long) row.get("ADDED_TIME");
					 String addedBy = (String) row.get("ADDED_BY");
					 Long updatedTime = (Long) row.get("UPDATED_TIME");
					 String updatedBy = "-";
					 if(row.get("UPDATED_BY") != null) {
						 updatedBy = (String) row.get("UPDATED_BY");
					 }
					 String currentStatus = (String) row.get("CURRENT_STATUS");
					 Date date = new Date(addedTime);
					 String addedTimeStr = sdf.format(date);
					 String updatedTimeStr = "-";
					 // An UPDATED_TIME of 0 is shown as "-", as are a null rule mode and a null
					 // updater.
					 if(updatedTime != 0) {
						 date = new Date(updatedTime);
						 updatedTimeStr = sdf.format(date);
					 }
					 JSONObject deviceDetails = new JSONObject();
					 deviceDetails.put("deviceName", deviceName);
					 deviceDetails.put("deviceIp", deviceIp);
					 deviceDetails.put("vendor", vendor);
					 deviceDetails.put("deviceRuleStatus", deviceRuleStatus);
					 deviceDetails.put("deviceRuleMode", deviceRuleMode);
					 deviceDetails.put("addedTime", addedTimeStr);
					 deviceDetails.put("addedBy", addedBy);
					 deviceDetails.put("updatedTime", updatedTimeStr);
					 deviceDetails.put("updatedBy", updatedBy);
					 deviceDetails.put("currentStatus", currentStatus);
					 deviceDetailsArray.put(deviceDetails);
				 }
			 }
		 }
		 catch(Exception e) {
			 e.printStackTrace();
		 }
		 return deviceDetailsArray;
	 }
	 
	 /**
	  * Lists the user's firewalls from getResourceDeviceRuleDO for the risk analysis page, with a
	  * details object per display name and the device to preselect. With none it only reports
	  * allFwUnmanaged when the user still has firewalls without the license filter. The
	  * preselected device is the last one with risk trend data; before any such device it is the
	  * last one with a DeviceDetails row, and failing that the last with a display name.
	  */
	 public void getRiskDeviceDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
			try {
				JSONObject summaryJSON = new JSONObject();
				DataObject dObj = getResourceDeviceRuleDO(request);
				if((dObj == null) || dObj.isEmpty()) {
					boolean allFwUnmanaged=getFirewallTypeDo(request);
					if(allFwUnmanaged) 
					{
						summaryJSON.put("allFwUnmanaged", allFwUnmanaged); 
					}
					params.resp.sendResponse(params.response,summaryJSON.toString());
					return;
				}

				List vdomList = FAServerUtil.getVdomDevicesList();
				String dispName = null;
				boolean isVdom = false;
				Long rID = null;
				String res = null;
				Iterator itr = dObj.getRows("Resources");

				ArrayList<String> resList = new ArrayList<>();
				JSONObject resObj = new JSONObject();
				String selectedDevice = null;
				boolean isRiskGenForAnyDevice = false;
				boolean isDDIDavailable = false;
				while (itr.hasNext()) {
					isVdom = false;
					JSONObject deviceDetailsObj = new JSONObject();
					Row row = (Row) itr.next();
					dispName = (String) row.get("DISPLAYNAME");
					rID = (Long) row.get("RESOURCEID");
					res = rID.toString();
					deviceDetailsObj.put("RID", res);
					res = (String) row.get("RESOURCENAME");
					deviceDetailsObj.put("RESOURCENAME", res);
					res = (String) row.get("VENDOR_TYPE");
					deviceDetailsObj.put("DEVICETYPE", res);
					// type is Router for vendor types in
					// ComplianceAPIHandler.deviceRuleSupportedRouterDevices and Firewall
					// otherwise.
					if(ComplianceAPIHandler.deviceRuleSupportedRouterDevices.contains(res)) {
						deviceDetailsObj.put("type", "Router");
					}
					else {
						deviceDetailsObj.put("type", "Firewall");
					}
					
					boolean isRiskSupportedDevice = false;
					
	isRiskSupportedDevice = true;
					deviceDetailsObj.put("isSupportedDevice", true);
					boolean displayNameAvailable = (dispName != null) && !("".equals(dispName)) ;
					// Risk trend data for this device both records that some device has risk data
					// and selects this device's display name.
					DataObject riskObj = riskUtil.getTrendDataObject(rID,"Device");
					if((!riskObj.isEmpty()) && (riskObj != null)) {
						isRiskGenForAnyDevice = true;
						selectedDevice = (displayNameAvailable) ? (dispName) : null;
					}
					String ip = (String) row.get("IPADDRESS");
					// Devices whose IP is in the vdom list get their DeviceDetails row from
					// getDDRow by rid and IP instead of the joined row.
					if (vdomList.contains(ip)) {
						isVdom = true;
					}

					Row ddRow = null;
					if (isVdom) {
						ddRow = FAServerUtil.getDDRow(rID, ip);
					} else {
						ddRow = dObj.getRow("DeviceDetails",row);
					}

					// DDID and MODE are added only when a DeviceDetails row exists.
					if (ddRow != null) {
						res = ((Long) ddRow.get("DDID")).toString();
						deviceDetailsObj.put("DDID", res);
						// MODE is read as an Integer and sent as text.
						res = ((Integer) ddRow.get("MODE")).toString();
						deviceDetailsObj.put("MODE", res);
						if (!isRiskGenForAnyDevice && displayNameAvailable && isRiskSupportedDevice) {
							selectedDevice = dispName;
							isDDIDavailable = true;
						}
					}
					if (!isRiskGenForAnyDevice && !isDDIDavailable && isRiskSupportedDevice && displayNameAvailable) {
						selectedDevice = dispName;
					} 
					else if (selectedDevice == null) {
						selectedDevice = dispName;
					}
					// Entries are keyed by display name: two devices sharing one keep only the
					// later details object, while resList lists the name twice.
					resObj.put(dispName, deviceDetailsObj);
					resList.add(dispName);
				}
			summaryJSON.put("selectedDevice", selectedDevice);
			JSONArray resJSONArray = new JSONArray(resList);
			summaryJSON.put("device", resJSONArray);
			summaryJSON.put("deviceDetails", resObj);
			params.resp.sendResponse(params.response, summaryJSON.toString(), request);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	 /**
	  * Loads the user's devices filtered on RESOURCEID, RESOURCETYPE Firewall and LIC_STATUS,
	  * joined with their DeviceDetails and FileDetails rows, as one DataObject. Returns null when
	  * the user has no devices or the query fails, which getRiskDeviceDetails treats like an empty
	  * result.
	  */
	 private DataObject getResourceDeviceRuleDO(HttpServletRequest request) throws Exception {
			try {
				Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
				Long userID = Long.valueOf(prop.getProperty("USERID"));
				// get the user specific devices
				long rIDs[] = FwUtil.getUserCompleteDeviceArray(userID);
				if (rIDs==null || rIDs.length < 1)
					return null;

				SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
				resSQL.addSelectColumn(new Column("Resources", "*"));
				Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs,
						8);
				Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"),
						"Firewall", 0);
				Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"),
						new Long("1"), 0);
				resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));

				Join join1 = new Join("Resources", "DeviceDetails", new String[] { "RESOURCEID" },
						new String[] { "RID" }, 1);
				resSQL.addJoin(join1);
				resSQL.addSelectColumn(new Column("DeviceDetails", "*"));

				Join join3 = new Join("DeviceDetails", "FileDetails", new String[] { "DDID" },
						new String[] { "DDID" }, 1);
				resSQL.addJoin(join3);
				resSQL.addSelectColumn(new Column("FileDetails", "*"));

				DataObject resDO = DataAccess.get(resSQL);

				return resDO;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Checks whether the user has any firewall assigned, without the LIC_STATUS filter, so an
		 * empty filtered list can be told apart from having no firewalls. False on failure.
		 */
		private boolean getFirewallTypeDo(HttpServletRequest request) {
			try {
				Long userID = ComplianceAPIHandler.getUserId(request);
				long rIDs[] = FwUtil.getUserCompleteDeviceArray(userID);
				SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
				resSQL.addSelectColumn(new Column("Resources", "*"));
				Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs,
						QueryConstants.IN);
				Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"),
						"Firewall", QueryConstants.EQUAL);
				resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone));

				DataObject doo = DataAccess.get(resSQL);
				if (doo.isEmpty()) {
					return false;
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * Returns risk analysis data for a device (rId) or group (deviceGroupID), chosen by type:
		 * trend gives the trend array, all gives trend, severity and summary, severity gives
		 * severity and summary, and any other type gives the summary alone. The reply goes to the
		 * response argument rather than params.response.
		 */
		public void getRiskAnalysisDetails(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			try {
				JSONObject summaryJSON = new JSONObject();
				String rID = request.getParameter("rId");
				String type = request.getParameter("type");
				String deviceGroupID = request.getParameter("deviceGroupID");
				Boolean isDeviceGroup = false;
				JSONObject resultObj = new JSONObject();
				if (deviceGroupID != null) {
					isDeviceGroup = true;
				}
				Long id = 0L;
				String viewType = null;
				if (deviceGroupID != null) {
					viewType = "Group";
					id = new Long(deviceGroupID);
				} else {
					viewType = "Device";
					id = new Long(rID);
				}
				// Only xls and csv exports pass isExcelExport true to getRiskTrendDetails.
				boolean isExcelExport = false;
				if(request.getParameter("exportFWAV2WidData") != null && request.getParameter("exportFileType") != null)
	        	{
					String exportFileType = request.getParameter("exportFileType");
					if("xls".equals(exportFileType) || "csv".equals(exportFileType))
						isExcelExport = true;
	        	}
				// type is required; a missing value throws here and the catch prints it without
				// replying.
				if (type.equals("trend")) {
					JSONArray trendArray = riskUtil.getRiskTrendDetails(id, viewType, isExcelExport);
					resultObj.put("trend", trendArray);
				}

				else if (type.equals("all")) {
					JSONArray trendArray = riskUtil.getRiskTrendDetails(id, viewType, isExcelExport);
					DataObject riskObj = riskUtil.getRiskSummaryDO(id, viewType);
					summaryJSON = riskUtil.getRiskSummaryInfoDetails(riskObj, type);
					JSONArray resArr = riskUtil.getRiskSeverityDetails(summaryJSON);
					resultObj.put("trend", trendArray);
					resultObj.put("severity", resArr);
					resultObj.put("summary", summaryJSON);
				} else {
					DataObject riskObj = riskUtil.getRiskSummaryDO(id, viewType);
					summaryJSON = riskUtil.getRiskSummaryInfoDetails(riskObj, type);
					if (type.equals("severity")) {
						JSONArray resArr = riskUtil.getRiskSeverityDetails(summaryJSON);
						resultObj.put("severity", resArr);
						resultObj.put("summary", summaryJSON);
					} else {
						resultObj.put("summary", summaryJSON);
					}
				}

				if (request.getParameter("exportFWAV2WidData") != null && isDeviceGroup && deviceGroupID != null) {
					Map grpDetail = (HashMap) fwaUtil
							.getGroupDevicesDetails(Long.parseLong(deviceGroupID));
					if (grpDetail != null) {
						resultObj.put("grpName", (String) grpDetail.get("grpName"));
						resultObj.put("grpDevDetails", (List) grpDetail.get("devDetail"));
					}
				}
				params.resp.sendResponse(response, resultObj, request);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Starts risk report generation with the first value of every request parameter, leaving
		 * generateRiskReport to read rid or deviceGroupID and any options.
		 */
		public void generateRiskyRulesData(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			HashMap resultMap = new HashMap();
			String statusMsg = null;
			try {
				Map paramMap = request.getParameterMap();
				Map temp = new HashMap();
				Iterator iter = paramMap.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String[]> entry = (Map.Entry) iter.next();
					String key = entry.getKey();
					String value = entry.getValue()[0];
					temp.put(key, value);
				}
				riskUtil.generateRiskReport(temp);
				resultMap.put("isSuccess", true);
				statusMsg = bundle.getString("FWA_Risk_Gen_Success");
				resultMap.put("statusMsg", statusMsg);
			} catch (Exception e) {
				e.printStackTrace();
				LOGGER.log(Level.SEVERE, "Error in generating risky rules report", e);
				statusMsg = bundle.getString("FWA_Risk_Gen_Fail");
				resultMap.put("statusMsg", statusMsg);
				resultMap.put("isSuccess", false);
			}
			JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData.toString());
		}

		/**
		 * Reports whether a risk report exists, whether false-positive rules are marked and
		 * whether network zones are set. For a group with three devices where only the second has
		 * WAN zones, isZoneDetConfigured is false after the first, true from the second on, and
		 * the reply has DevCount 3 and netConfDevCount 1. For a device the zone details object is
		 * merged in whole.
		 */
		public void getRiskAnalysisStatus(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			HashMap resultMap = new HashMap();
			try {
				String rID = request.getParameter("rid");
				String deviceGroupID = request.getParameter("deviceGroupID");

				if (deviceGroupID != null) {
					boolean isZoneSet = false;
					Long groupID = new Long(deviceGroupID);
					DataObject riskObj = riskUtil.getRiskSummaryDO(groupID, "Group");
					if ((!riskObj.isEmpty()) && (riskObj != null)) {
						resultMap.put("isRiskGenerated", true);
					} else {
						resultMap.put("isRiskGenerated", false);
					}
					DataObject dobj = riskUtil.getRulesData(groupID, "Group");
					if (!dobj.isEmpty()) {
						resultMap.put("isMarkFalsePositiveRulesAvalaible", true);
					} else {
						resultMap.put("isMarkFalsePositiveRulesAvalaible", false);
					}
					// getGroupDevices returns a comma-separated rid list; each member is checked
					// in turn.
					String deviceList = ResourceDetails.getGroupDevices(Long.parseLong(deviceGroupID));
					int zoneConfCount = 0;
					int deviceCount = 0;
					for (String deviceID : deviceList.split(",")) {
						Long devID = new Long(deviceID);
						deviceCount++;
						JSONObject networkDetailsObj = getRiskNetworkZoneDetails(devID);
						boolean isZoneDetConfigured = networkDetailsObj.getBoolean("isZoneDetConfigured");
						if (isZoneDetConfigured) {
							resultMap.put("isZoneDetConfigured", true);
							zoneConfCount++;
							isZoneSet = true;
						} else if (!isZoneSet) {
							resultMap.put("isZoneDetConfigured", false);
						}
					}

					resultMap.put("DevCount", deviceCount);
					resultMap.put("netConfDevCount", zoneConfCount);

				} else {
					Long resId = Long.parseLong(rID);
					DataObject riskObj = riskUtil.getRiskSummaryDO(resId, "Device");
					if ((!riskObj.isEmpty()) && (riskObj != null)) {
						resultMap.put("isRiskGenerated", true);
					} else {
						resultMap.put("isRiskGenerated", false);
					}
					JSONObject networkDetailsObj = getRiskNetworkZoneDetails(resId);
					resultMap.putAll(networkDetailsObj.toMap());
					DataObject dobj = riskUtil.getRulesData(resId, "Device");
					if (!dobj.isEmpty()) {
						resultMap.put("isMarkFalsePositiveRulesAvalaible", true);
					} else {
						resultMap.put("isMarkFalsePositiveRulesAvalaible", false);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				resultMap.put("isSuccess", false);
			}
			JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData.toString());
		}

		/**
		 * Builds the zone status of one device: netWorkDetails holds getZoneDetails output, and
		 * isZoneDetConfigured is true only when a non-empty WAN array is present. Device types in
		 * interface_not_available_device_list are marked configured regardless, with
		 * hasNetworkDetails false. On failure the object may be partly filled.
		 */
		private JSONObject getRiskNetworkZoneDetails(Long rID) {
			JSONObject networkDetailsObj = new JSONObject();
			try {
				JSONObject userInputJSON = getZoneDetails(rID);
				if (!userInputJSON.isEmpty()) {
					networkDetailsObj.put("netWorkDetails", userInputJSON);
					JSONArray wanInt = null;
					if (userInputJSON.has("WAN"))
						wanInt = (JSONArray) userInputJSON.get("WAN");
					if ((wanInt != null) && !(wanInt.isEmpty())) {
						networkDetailsObj.put("isZoneDetConfigured", true);
					} else {
						networkDetailsObj.put("isZoneDetConfigured", false);
					}
				} else {
					networkDetailsObj.put("isZoneDetConfigured", false);
					networkDetailsObj.put("netWorkDetails", userInputJSON);
				}
				String deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);
				if (interface_not_available_device_list.contains(deviceType)) {
					networkDetailsObj.put("hasNetworkDetails", false);
					networkDetailsObj.put("isZoneDetConfigured", true);
				} else {
					networkDetailsObj.put("hasNetworkDetails", true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return networkDetailsObj;
		}

		/**
		 * Collects a device's zone inputs: netSuggest from the active interfaces, then LAN, WAN,
		 * DMZ and PCI Zone from its ComplianceUserInputs row, each split on commas, so
		 * "port1,port2" becomes ["port1","port2"]. Null columns are left out, and with no row only
		 * netSuggest is set.
		 */
		private JSONObject getZoneDetails(Long rID) {
			JSONObject userInputJSON = new JSONObject();
			try {
				userInputJSON.put("netSuggest", csu.getActiveInterfaceJSONArray(rID));
				Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"), rID, QueryConstants.EQUAL);
				DataObject userInputDO = DataAccess.get("ComplianceUserInputs", crit);
				if (!userInputDO.isEmpty()) {
					HashMap<String, String> userInputMap = new HashMap();
					String wanInt = (String) userInputDO.getFirstValue("ComplianceUserInputs",
							"WAN_INTERFACE");
					userInputMap.put("LAN", (String) userInputDO.getFirstValue("ComplianceUserInputs",
							"LAN_INTERFACE"));
					userInputMap.put("WAN", wanInt);
					userInputMap.put("DMZ", (String) userInputDO.getFirstValue("ComplianceUserInputs",
							"DMZ_INTERFACE"));
					userInputMap.put("PCI Zone", (String) userInputDO.getFirstValue("ComplianceUserInputs",
							"PCIZone_INTERFACE"));
					String inputInfo = null;
					List<String> inputList = null;
					JSONArray inputJSONArray = null;
					for (Map.Entry<String, String> mapEntry : userInputMap.entrySet()) {
						inputInfo = mapEntry.getValue();
						if (inputInfo != null) {
							inputList = Arrays.asList(inputInfo.split(","));
							inputJSONArray = new JSONArray(inputList);
							userInputJSON.put(mapEntry.getKey(), inputJSONArray);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return userInputJSON;
		}

		/**
		 * Returns risk grid data for the Rule or Risk category plus the grid's colNames and
		 * colModel. For a single device, columns from columnsForRiskReport that do not support its
		 * type, or exclude it, are hidden; for groups every column stays visible. Exports drop
		 * hidden columns, and xls or csv exports reduce colModel to its column names.
		 */
		public void getRiskRuleDetails(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			HashMap resultMap = new HashMap();
			try {
				String rID = request.getParameter("rid");
				String category = request.getParameter("category");
				String deviceGroupID = request.getParameter("deviceGroupID");
				Boolean isDeviceGroup = false;
				if (deviceGroupID != null) {
					isDeviceGroup = true;
				}
				String id = null;
				String viewType = null;
				String deviceType = null;
				if (deviceGroupID != null) {
					viewType = "Group";
					id = deviceGroupID;
					deviceType = "deviceGroup";
				} else {
					viewType = "Device";
					id = rID;
					deviceType = ComplianceAPIHandler.getDeviceTypeFor(Long.valueOf(rID));
				}
				JSONObject riskObj = riskUtil.retrieveRiskAnalysisData(id, viewType);
				if (category.equals("Rule")) {
					resultMap.put("gridData", riskObj.get("viewByRulesGridData"));
					resultMap.put("riskData", riskObj.get("viewByRulesRiskData"));
					resultMap.put("riskSectionInfo", riskObj.get("riskSectionInfo"));
				} else if (category.equals("Risk")) {
					resultMap.put("gridData", riskObj.get("viewByRiskGridData"));
					resultMap.put("rulesData", riskObj.get("viewByRiskDrill"));
				}

				if (request.getParameter("exportFWAV2WidData") != null && isDeviceGroup && deviceGroupID != null) {
					Map grpDetail = (HashMap) fwaUtil
							.getGroupDevicesDetails(Long.parseLong(deviceGroupID));
					if (grpDetail != null) {
						resultMap.put("grpName", (String) grpDetail.get("grpName"));
						resultMap.put("grpDevDetails", (List) grpDetail.get("devDetail"));
					}
				}

				JSONArray colNames = new JSONArray();
				JSONArray colModel = new JSONArray();

				// Group grids write devname at index 1 and a hidden vendor at 2 before rid is
				// written to 0; put by index pads the gap, so the final order is rid, devname,
				// vendor.
				if (isDeviceGroup) {
					JSONObject model = new JSONObject();
					model.put("name", "devname");
					model.put("index", "devname");
					colModel.put(1, model);
					colNames.put(1, bundle.getString("DeviceName"));

					model = new JSONObject();
					model.put("name", "vendor");
					model.put("index", "vendor");
					model.put("hidden", true);
					colModel.put(2, model);
					colNames.put(2, bundle.getString("ListDC.DeviceType"));
				}

				JSONObject model = new JSONObject();
				model.put("name", "rid");
				model.put("index", "rid");
				model.put("hidden", true);
				colModel.put(0, model);
				colNames.put(0, "rid");
				
				for(int i=0;i<columnsForRiskReport.length();i++) {
					
					JSONObject col=columnsForRiskReport.getJSONObject(i);
					String name=col.getString("name");
						
					// The risk column is left out in the Risk category.
					if (category.equals("Risk")) {
						if("risk".equalsIgnoreCase(name)) {
							continue;
						}
					}
		                  boolean isSupported=false;
		                  boolean isexcluded=false;
						// A column is supported when supportedDevices names the device type in any
						// case or contains all; excludeDevices is tested the same way. For groups
						// deviceType is deviceGroup, which only an all entry matches, but group
						// columns stay visible either way.
						JSONArray supportedDevicesArray=col.getJSONArray("supportedDevices");
						for(int j=0;j<supportedDevicesArray.length();j++) {
							if(deviceType.equalsIgnoreCase(supportedDevicesArray.getString(j)) || "all".equalsIgnoreCase(supportedDevicesArray.getString(j))) {
								isSupported=true;
								break;
							}
						}
						
						JSONArray excludeDevicesArray=col.getJSONArray("excludeDevices");
						for(int j=0;j<excludeDevicesArray.length();j++) {
							if(deviceType.equalsIgnoreCase(excludeDevicesArray.getString(j)) || "all".equalsIgnoreCase(excludeDevicesArray.getString(j))) {
								isexcluded=true;
								break;
							}
						}
						
						String colName=col.getString("colName");
						if (isDeviceGroup == false && (isSupported == false || isexcluded == true)) {
							model = new JSONObject();
							model.put("name", name);
							model.put("index", name);
							model.put("hidden", true);
							colModel.put(model);
							colNames.put(bundle.getString(colName));
							
						} else {
						
							model = new JSONObject();
							model.put("name", name);
							model.put("index", name);
							colModel.put(model);
							colNames.put(bundle.getString(colName));
						}
					
				}
				
				model = new JSONObject();
				model.put("name", "id");
				model.put("index", "id");
				model.put("sortable", false);
				model.put("hidden", true);
				colModel.put(model);
				colNames.put("");
				// Every hidden column is removed from both arrays at the same index, and i is
				// stepped back so the element that moves into slot i is checked too.
				if(request.getParameter("exportFWAV2WidData") != null)
				{
					//For Export PDF devicetype column should be displayed
					for (int i = 0; i < colModel.length(); i++) {
						JSONObject element = colModel.getJSONObject(i);
						if("vendor".equals(element.getString("name")))
						{
							element.put("hidden", false);
						}
						if (element.has("hidden") && element.getBoolean("hidden")) {
							colModel.remove(i);
							colNames.remove(i);
							i--;
						}
					}
				}
				// xls and csv exports replace colModel by the plain list of column names in the
				// same order.
				String exportFileType = request.getParameter("exportFileType");
				if("xls".equals(exportFileType) || "csv".equals(exportFileType))
				{
					JSONArray exportModel = new JSONArray();
					for(int i=0;i<colModel.length();i++)
					{
						JSONObject element = colModel.getJSONObject(i);
						exportModel.put(element.getString("name"));
					}
					colModel = exportModel;
				}
				resultMap.put("colNames", colNames);
				resultMap.put("colModel", colModel);
				
			} catch (Exception e) {
				e.printStackTrace();
				resultMap.put("isSuccess", false);
			}
			JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData.toString());
		}

		/**
		 * Marks the given rules of one risk section as false positives for a device or group, then
		 * regenerates the risk report. Nothing is done without riskSectionName, and the reply then
		 * has a null statusMsg. The user name comes from the thread-local request properties, not
		 * from the apiKey.
		 */
		public void ExcludeFalsePositiveRules(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			HashMap resultMap = new HashMap();
			String statusMsg = null;
			try {
				String rID = request.getParameter("rid");
				String deviceGroupID = request.getParameter("deviceGroupID");
				String id = null;
				String viewType = null;
				Map temp = new HashMap();
				if (deviceGroupID != null) {
					viewType = "Group";
					id = deviceGroupID;
					temp.put("deviceGroupID", deviceGroupID);
				} else {
					viewType = "Device";
					id = rID;
					temp.put("rid", rID);
				}

				String riskSectionName = request.getParameter("riskSectionName");
				if (riskSectionName != null) {
					String userName = ((Properties) APIThreadLocal.get()).getProperty("USERNAME");
					String severity = request.getParameter("severity");
					String excludedRules = request.getParameter("excludedRules");
					// excludedRules must be JSON array text, otherwise the JSONArray constructor
					// throws and the failure message is sent.
					JSONArray markFalsePositiveRules = new JSONArray(excludedRules);
					riskUtil.insertMarkAsFalsePositiveRulesIntoDB(new Long(id), userName, riskSectionName,
							markFalsePositiveRules, severity, viewType);

					// Re-arrange the Risk after exclusion
					riskUtil.generateRiskReport(temp);
					statusMsg = bundle.getString("FWA_Risk_Exclude_Success");
				}
			} catch (Exception e) {
				e.printStackTrace();
				resultMap.put("isSuccess", false);
				statusMsg = bundle.getString("FWA_Risk_Exclude_Fail");
			}
			resultMap.put("statusMsg", statusMsg);
			JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData.toString());
		}

		/**
		 * Creates or replaces the scheduled risk analysis report of a device or group, or deletes
		 * one when action is delete and repId is given. The report name is the display name plus
		 * _RiskAnalysis_ScheduledReport, and any ReportConfig matching that name is deleted before
		 * the new task is created, so a new save replaces the earlier report of that name.
		 */
		public void saveRiskAnalysisScheduleDetails(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse res) throws Exception {

			HashMap resultMap = new HashMap();
			boolean isSuccess = false;
			String statusMsg = null;
			String action = request.getParameter("action");
			String repId = request.getParameter("repId");
			String reportFormat = request.getParameter("reportFormat");
			Long userId = Long
					.parseLong(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
			try {
				if ("delete".equals(action) && repId != null) {
					// Deletion goes through the shared schedule helper with the Risk Analysis
					// category and needs no rid or group.
					compUtil.deleteScheduledRuleExpiryReport(Long.parseLong(repId), "Risk Analysis");
					isSuccess = true;
					statusMsg = bundle.getString("Optimization.delete");
				}

				else {
					Long rID = 0L;
					String resId = request.getParameter("rid");

					if (resId != null) {
						rID = Long.parseLong(resId);
					}

					String displayName = request.getParameter("resName");
					String deviceGroupID = request.getParameter("deviceGroupID");

					boolean isDeviceGroup = false;
					if (deviceGroupID != null) {
						Long groupId = Long.parseLong(deviceGroupID);
						rID = groupId;
						displayName = ResourceDetails.getDeviceGroupName(groupId);
						isDeviceGroup = true;
					}
					String repName = displayName + "_RiskAnalysis_ScheduledReport";

					String mailto = String.join(",",
							FwaApiUtil.getInstance().getAsStringArray(request.getParameter("mailto")));
					Long reportId = null;
					String description = null;

					// The check, delete, create and insert sequence runs under OBJ so that two
					// concurrent saves cannot both see the old report or both create one.
					synchronized (OBJ) {
						if (checkReportConfig(repName)) {
							deleteReportConfig(repName);
						}
						String rptDetails = compUtil.createAndScheduleTheReportTask(request, repName, null, rID, userId,
								false, isDeviceGroup);

						// The returned "reportId,description" is split as in
						// addOrEditRuleExpirySchedule; only its first two fields are read.
						if (rptDetails != null) {
							String[] rptDetailsArr = rptDetails.split(",");
							reportId = new Long(rptDetailsArr[0]);
							description = rptDetailsArr[1];
						}
						LOGGER.fine("reportid after adding the report is::::" + reportId);
						compUtil.insertIntoRiskScheduleDetails(rID, repName, reportFormat, mailto, reportId, description,
								isDeviceGroup);
					}
					isSuccess = true;
					statusMsg = bundle.getString("Application.StatusMsg1");
				}
			} catch (Exception e) {
				statusMsg = bundle.getString("Schedule.err");
				e.printStackTrace();
			}
			resultMap.put("isSuccess", isSuccess);
			resultMap.put("statusMsg", statusMsg);
			JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData.toString());
		}

		/**
		 * Returns the risk schedule stored for a device or group, matched by RID and ISDEVICEGROUP
		 * so a device and a group with the same id stay apart. The schedule string is also split
		 * into schDays, schHours and schMns through schedulePattern, and isScheduleConfigured
		 * tells whether a row was found.
		 */
		public void getRiskAnalysisScheduleDetails(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse res) throws Exception {
			JSONObject json = new JSONObject();
			boolean isScheduleConfigured = false;
			try {
				String rid = request.getParameter("rid");
				String deviceGroupID = request.getParameter("deviceGroupID");

				boolean isDeviceGroup = false;
				Long rID = rid != null ? new Long(rid) : 0L;
				if (deviceGroupID != null) {
					Long groupId = Long.parseLong(deviceGroupID);
					rID = groupId;
					isDeviceGroup = true;
				}

				SelectQueryImpl schSQL = new SelectQueryImpl(new Table("RiskAnalysisScheduleDetails"));
				schSQL.addSelectColumn(new Column("RiskAnalysisScheduleDetails", "*"));
				Criteria crt = new Criteria(new Column("RiskAnalysisScheduleDetails", "RID"), rID,
						QueryConstants.EQUAL);
				crt = crt.and(new Criteria(new Column("RiskAnalysisScheduleDetails", "ISDEVICEGROUP"),
						Boolean.valueOf(isDeviceGroup), QueryConstants.EQUAL));
				schSQL.setCriteria(crt);
				DataObject dobj = DataAccess.get(schSQL);
				// Only the first matching schedule row is read.
				if (!dobj.isEmpty()) {
					Row row = dobj.getFirstRow("RiskAnalysisScheduleDetails");
					String mailId = (String) row.get("EMAIL_ID");
					json.put("mailto", mailId);
					json.put("repId", row.get("REPORTID"));
					json.put("reportFormat", row.get("REPORTFORMAT"));
					String schDetails = (String) row.get("SCHEDULE_DETAILS");
					json.put("scheduleDetails", schDetails);
					// A null SCHEDULE_DETAILS makes matcher throw; the catch prints it and no
					// reply is sent.
					Matcher m = schedulePattern.matcher(schDetails);
					if (m.matches()) {
						json.put("schDays", m.group(1));
						json.put("schHours", m.group(3));
						json.put("schMns", m.group(4));
					}
					isScheduleConfigured = true;
				}
				json.put("isScheduleConfigured", isScheduleConfigured);
				params.resp.sendResponse(params.response, json);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Returns the rules marked as false positives for a device (rid) or group (deviceGroupID)
		 * as gridData; the chosen id must be numeric, otherwise no reply is sent.
		 */
		public void getRiskAnalysisExcludedRules(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse res) throws Exception {
			JSONObject exObj = new JSONObject();
			try {
				String rid = request.getParameter("rid");
				String deviceGroupID = request.getParameter("deviceGroupID");
				String id = null;
				String viewType = null;

				if (deviceGroupID != null) {
					viewType = "Group";
					id = deviceGroupID;
				} else {
					viewType = "Device";
					id = rid;
				}
				JSONArray excludeRulesArray = riskUtil.getMarkFalsePositiveRules(new Long(id), viewType);
				exObj.put("gridData", excludeRulesArray);
				params.resp.sendResponse(params.response, exObj);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Unmarks false-positive rules by their excludeId values, then regenerates the risk report
		 * for the same device or group. id and viewType are chosen before the try; the block
		 * inside repeats that choice to fill the regeneration parameters.
		 */
		public void deleteMarkFalsePositiveRules(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse res) throws Exception {
			HashMap resultMap = new HashMap();
			boolean isSuccess = false;
			String statusMsg = null;
			String rID = request.getParameter("rid");
			String deviceGroupID = request.getParameter("deviceGroupID");
			String id = null;
			String viewType = null;

			if (deviceGroupID != null) {
				viewType = "Group";
				id = deviceGroupID;
			} else {
				viewType = "Device";
				id = rID;
			}

			try {
				// excludeId is read as a list of longs, and those ids are deleted for the chosen
				// id and view type.
				List ids = RESTApiQueryUtil.getInstance().getAsLongList(request.getParameter("excludeId"));
				riskUtil.deleteMarkFalsePositiveRulesFromDB(ids, id, viewType);

				// Re-arrange the Risk
				Map temp = new HashMap();
				if (deviceGroupID != null) {
					viewType = "Group";
					id = deviceGroupID;
					temp.put("deviceGroupID", deviceGroupID);
				} else {
					viewType = "Device";
					id = rID;
					temp.put("rid", rID);
				}

				riskUtil.generateRiskReport(temp);

				isSuccess = true;
				statusMsg = bundle.getString("FWA_Risk_Delete_Success");
			} catch (Exception e) {
				statusMsg = bundle.getString("ManualDNS.Delete.Fail");
				e.printStackTrace();
			}

			resultMap.put("isSuccess", isSuccess);
			resultMap.put("statusMsg", statusMsg);
			JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData.toString());
		}

		/**
		 * Tells whether any ReportConfig row has a PROFILENAME matching profName followed by *,
		 * reading REPORTID of the first match. No match gives false; a lookup failure gives true,
		 * so the caller goes on to attempt deletion.
		 */
		protected boolean checkReportConfig(String profName) {
			try {

				SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
				sql.addSelectColumn(new Column("ReportConfig", "*"));
				Criteria tempCrt = new Criteria(new Column("ReportConfig", "PROFILENAME"), (Object) (profName + "*"), QueryConstants.LIKE);
				sql.setCriteria(tempCrt);
				DataObject temp = DataAccess.get(sql);
				if (temp.containsTable("ReportConfig") == false) {
					return false;
				}
				String reptid = temp.getFirstValue("ReportConfig", "REPORTID").toString();
				if (reptid == null || "".equals(reptid)) {
					return false;
				}
				return true;
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, "Error due to ", e);
				return true;
			}

		}

		/**
		 * Deletes the filter named profName_Default_Filter and every ReportConfig row returned by
		 * getReportDOs for profName, one REPORTID at a time. Any failure, including a null result
		 * from getReportDOs, is logged and returns false.
		 */
		protected boolean deleteReportConfig(String profName) {
			try {
				DataObject rddo = this.getReportDOs(profName, true);
				Criteria crtfilt = new Criteria(new Column("Filters", "FILTERNAME"), (Object) (profName + "_Default_Filter"), QueryConstants.EQUAL);
				DataAccess.delete(crtfilt);
				Iterator itr = rddo.getRows("ReportConfig");
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					String reportid = row.get("REPORTID").toString();
					Criteria crt = new Criteria(new Column("ReportConfig", "REPORTID"), (Object) reportid, QueryConstants.EQUAL);
					DataAccess.delete(crt);
				}
				return true;
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, "Error due to ", e);
				return false;
			}
		}

		/**
		 * Reads ReportConfig rows by PROFILENAME, using profName followed by * when like is set
		 * and profName itself otherwise, with a comparator that also depends on like. Returns null
		 * on failure.
		 */
		private DataObject getReportDOs(String profName, boolean like) {
			try {

				SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
				sql.addSelectColumn(new Column("ReportConfig", "*"));
				Criteria crit = new Criteria(new Column("ReportConfig", "PROFILENAME"),
						(Object) (like ? (profName + "*") : profName), (like ? 2 : 0));
				sql.setCriteria(crit);
				DataObject reportDO = DataAccess.get(sql);
				return reportDO;

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Returns rule change history widgets for one device within the range from
		 * populateTimeCriteria. type all gathers count, user, latest, table and both trend arrays
		 * in one reply; count, user, latest and table return that widget alone; any other type is
		 * passed to getRuleChangeTrendDetails as the trend type and only its chartData array is
		 * sent.
		 */
		public void getRuleChangeHistoryDetails(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			try {

				JSONObject summaryJSON = new JSONObject();
				String rID = request.getParameter("rid");
				Long resId = Long.parseLong(rID);
				String type = request.getParameter("type");
				Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request, true);
				// Without a computed range the raw startDate and endDate are used, extended to
				// whole seconds: ":00" is appended to the start and ":59" to the end, so the last
				// minute is fully included.
				if (!reportCtxt.containsKey("startDateObject")) {
					String startDate = request.getParameter("startDate");
					String endDate = request.getParameter("endDate");
					reportCtxt.put("startDateObject", startDate + ":00");
					reportCtxt.put("endDateObject", endDate + ":59");
				}
				if (type.equals("all")) {

					JSONObject widgetData = new JSONObject();
					widgetData = ruleCompareUtil.getRuleChangeStatsDetails(resId, reportCtxt);
					summaryJSON.put("count", widgetData);

					widgetData = ruleCompareUtil.findUserSpecificRuleChangeData(resId, reportCtxt);
					summaryJSON.put("user", widgetData);

					widgetData = ruleCompareUtil.getLatestRuleChangeStatsDetails(resId, reportCtxt);
					summaryJSON.put("latest", widgetData);

					widgetData = ruleCompareUtil.loadRuleChangeTableData(resId, reportCtxt);
					summaryJSON.put("table", widgetData);

					widgetData = ruleCompareUtil.getRuleChangeTrendDetails(resId, reportCtxt, type);
					// Both trend keys are always present, as empty arrays when statsArray or
					// totalArray is missing.
					summaryJSON.put("statsTrend", widgetData.has("statsArray") ? widgetData.getJSONArray("statsArray") : new JSONArray());
					summaryJSON.put("totalTrend", widgetData.has("totalArray") ? widgetData.getJSONArray("totalArray") : new JSONArray());
					params.resp.sendResponse(params.response, summaryJSON.toString(), request);
				} else if (type.equals("count")) {
					summaryJSON = ruleCompareUtil.getRuleChangeStatsDetails(resId, reportCtxt);
					params.resp.sendResponse(params.response, summaryJSON.toString(), request);
				} else if (type.equals("user")) {
					summaryJSON = ruleCompareUtil.findUserSpecificRuleChangeData(resId, reportCtxt);
					params.resp.sendResponse(params.response, summaryJSON.toString(), request);
				} else if (type.equals("latest")) {
					summaryJSON = ruleCompareUtil.getLatestRuleChangeStatsDetails(resId, reportCtxt);
					params.resp.sendResponse(params.response, summaryJSON.toString(), request);
				} else if (type.equals("table")) {
					summaryJSON = ruleCompareUtil.loadRuleChangeTableData(resId, reportCtxt);
					params.resp.sendResponse(params.response, summaryJSON.toString(), request);
				} else {
					summaryJSON = ruleCompareUtil.getRuleChangeTrendDetails(resId, reportCtxt, type);
					JSONArray trendArray = summaryJSON.has("chartData") ? summaryJSON.getJSONArray("chartData")
							: new JSONArray();
					params.resp.sendResponse(params.response, trendArray.toString(), request);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns change management statistics for one device, using the same time range handling
		 * as getRuleChangeHistoryDetails.
		 */
		public void getChangeManagementStatsDetails(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			try {
				JSONObject summaryJSON = new JSONObject();
				String rID = request.getParameter("rid");
				Long resId = Long.parseLong(rID);
				Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request, true);
				if (!reportCtxt.containsKey("startDateObject")) {
					String startDate = request.getParameter("startDate");
					String endDate = request.getParameter("endDate");
					reportCtxt.put("startDateObject", startDate + ":00");
					reportCtxt.put("endDateObject", endDate + ":59");

				}
				summaryJSON = ruleCompareUtil.getChangeMgmtStatsDetails(resId, reportCtxt);
				params.resp.sendResponse(params.response, summaryJSON.toString(), request);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns the stored rule-change versions of one device, sent to the response argument.
		 */
		public void getResRuleChangeVersionDetails(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			try {
				String rID = request.getParameter("rid");
				Long resId = Long.parseLong(rID);
				JSONArray versionArray = ruleCompareUtil.getRuleChangesVersions(resId);
				params.resp.sendResponse(response, versionArray);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * Returns zone inputs for every member of a device group, with rid, vendor, resource name
		 * and display name. Without deviceGroupID an empty array is sent.
		 */
		public void getDeviceGroupNetDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
			JSONArray netObjArray = new JSONArray();
			try {
				String deviceGroupID = request.getParameter("deviceGroupID");
				if(deviceGroupID != null) {
					String deviceList = ResourceDetails.getGroupDevices(Long.parseLong(deviceGroupID));
					for (String deviceID : deviceList.split(",")) {
						Long rID = new Long(deviceID);
						JSONObject userInputJSON = getZoneDetails(rID);
						String deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);
						String deviceName  = (String) LaCacheManager.getInstance().getResourceName(rID);
						String displayName = LaCacheManager.getInstance().getDisplayName(rID);
						JSONObject networkDetailsObj = new JSONObject();
						networkDetailsObj.put("netDetail", userInputJSON);
						networkDetailsObj.put("rid", rID);
						networkDetailsObj.put("vendor", deviceType);
						networkDetailsObj.put("resourcename", deviceName);
						networkDetailsObj.put("devname", displayName);
						netObjArray.put(networkDetailsObj);	
					}
				}
				params.resp.sendResponse(params.response, netObjArray);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Builds the NAT grid column model for the UI: every column is listed once, and columns
		 * not used for the device type are marked hidden (often also hidedlg) rather than dropped.
		 * For a group, deviceType becomes DeviceGroup and member types are collected;
		 * notSupportedDeviceType is set when any member is not one of the five types tested below.
		 * With exportFWAV2WidData the hidden columns are removed.
		 */
		public void getNATRulesColList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception
		{
			try {
			String rid = request.getParameter("DEVICEID");
			String deviceGroupID = request.getParameter("DEVICEGROUPID");
			Set<String> deviceTypesInGroup = new HashSet<>();
			boolean notSupportedDeviceType = false;
			if (deviceGroupID != null) {
				String deviceList = ResourceDetails.getGroupDevices(Long.parseLong(deviceGroupID));
				for (String deviceID : deviceList.split(",")) {
					String deviceType = DeviceConnection.getInstance().getDeviceType(Long.valueOf(deviceID));
					// Type names are compared without case here, but the later
					// deviceTypesInGroup.contains tests are case-sensitive and match only the
					// exact spelling returned by getDeviceType.
					if(!deviceType.equalsIgnoreCase("Fortigate") && !deviceType.equalsIgnoreCase("cisco") && !deviceType.equalsIgnoreCase("firepower")&& !deviceType.equalsIgnoreCase("paloalto") && !deviceType.equalsIgnoreCase("sonicwall")) {
						notSupportedDeviceType = true;
					}
					deviceTypesInGroup.add(deviceType);
				}

			} 
			ArrayList colNameList = null;
			ArrayList colModelList = null;
			JSONObject resultJson = null;
			String deviceType="";
			// DEVICEID wins over DEVICEGROUPID; with neither, deviceType stays empty and every
			// type-specific rule below is skipped.
			if(rid!=null){
				 deviceType=ComplianceAPIHandler.getDeviceTypeFor(Long.valueOf(rid));

			}else if(deviceGroupID!=null){
					deviceType="DeviceGroup";

			}	
			resultJson = new JSONObject();
			colNameList = new ArrayList();
			colModelList = new ArrayList();
			HashMap model = new HashMap();
			model.put("name", "STATUS");
			model.put("index", "STATUS");
			model.put("sortable", false);
			model.put("width", 60);
			model.put("hidedlg", true);
			// STATUS is hidden for three single-device types and for groups whose member set
			// contains the tested spelling.
			if(deviceType.equalsIgnoreCase("fortigate") || deviceType.equalsIgnoreCase("Clavister NetWall") 
					|| deviceType.equalsIgnoreCase("Clavister NetShield") 
					|| (deviceType.equalsIgnoreCase("deviceGroup") && deviceTypesInGroup.contains("FortiGate")))
			{
				model.put("hidden", true);
			}
			colModelList.add(model);
			colNameList.add("");
			
			
			// Only group grids get a searchable DEVICE_NAME column, matching the DEVICE_NAME cell
			// getNATRules fills in every row.
			if(deviceType.equalsIgnoreCase("deviceGroup"))
			{
				model = new HashMap();
				model.put("name", "DEVICE_NAME");
				model.put("index", "DEVICE_NAME");
				model.put("search", true);
				model.put("sortable", false);

				colModelList.add(model);
				colNameList.add(bundle.getString("DeviceName"));
			}
			
			model = new HashMap();
			model.put("name", "NATRULE_NAME");
			model.put("index", "NATRULE_NAME");
			model.put("sortable", false);
			// NATRULE_NAME is hidden for two single-device types.
			if(deviceType.equalsIgnoreCase("cisco") || deviceType.equalsIgnoreCase("firepower")) {
				model.put("hidden", true);
				model.put("hidedlg", true);
			}
			colModelList.add(model);
			colNameList.add(bundle.getString("EditFirewall.Name"));
			
			model = new HashMap();
			model.put("name", "SRC_INTF");
			model.put("index", "SRC_INTF");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("SRC_INTERFACE"));
			
			model = new HashMap();
			model.put("name", "DST_INTF");
			model.put("index", "DST_INTF");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("DST_INTERFACE"));
			
			model = new HashMap();
			model.put("name", "TYPE");
			model.put("index", "TYPE");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("TYPE"));
			// The hidden flags are set after the map was added to colModelList; the list holds the
			// same map, so they still take effect.
			if(deviceType.equalsIgnoreCase("deviceGroup") || deviceType.equalsIgnoreCase("sonicwall") || deviceType.equalsIgnoreCase("Clavister NetWall") || deviceType.equalsIgnoreCase("Clavister NetShield")) {
				model.put("hidden", true);
				model.put("hidedlg", true);
			}
			
			model = new HashMap();
			model.put("name", "SRC_IP");
			model.put("index", "SRC_IP");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("DiagnoseConn.Src"));

			model = new HashMap();
			model.put("name", "MAPPED_SRC_IP");
			model.put("index", "MAPPED_SRC_IP");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("pdf.nat.mapped.source"));

			model = new HashMap();
			model.put("name", "DST_IP");
			model.put("index", "DST_IP");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("DiagnoseConn.Dst"));

			model = new HashMap();
			model.put("name", "MAPPED_DST_IP");
			model.put("index", "MAPPED_DST_IP");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("pdf.nat.mapped.destination"));
			
			// SERVICE starts hidden and is shown only for four device types; MAPPED_SERVICE below
			// only for one.
			model = new HashMap();
			model.put("name", "SERVICE");
			model.put("index", "SERVICE");
			model.put("hidden", true);
			model.put("hidedlg", true);
			model.put("sortable", false);
			if(deviceType.equalsIgnoreCase("paloalto") || deviceType.equalsIgnoreCase("sonicwall") || deviceType.equalsIgnoreCase("Clavister NetWall") || deviceType.equalsIgnoreCase("Clavister NetShield"))
			{
				model.put("hidden", false);
				model.put("hidedlg", false);
			 }
			colModelList.add(model);
			colNameList.add(bundle.getString("Anomaly.service"));
			
			model = new HashMap();
			model.put("name", "MAPPED_SERVICE");
			model.put("index", "MAPPED_SERVICE");
			model.put("hidden", true);
			model.put("hidedlg", true);
			model.put("sortable", false);
			if(deviceType.equalsIgnoreCase("sonicwall"))
			{
				model.put("hidden", false);
				model.put("hidedlg", false);
			}
			colModelList.add(model);
			colNameList.add(bundle.getString("pdf.nat.mapped.service"));

			model = new HashMap();
			model.put("name", "SRC_PORT_TRANSLATION");
			model.put("index", "SRC_PORT_TRANSLATION");
			model.put("sortable", false);
			if(deviceType.equalsIgnoreCase("sonicwall"))
			{
				model.put("hidden", true);
				model.put("hidedlg", true);
			}
			colModelList.add(model);
			colNameList.add(bundle.getString("pdf.nat.trans.source.port"));

			model = new HashMap();
			model.put("name", "DST_PORT_TRANSLATION");
			model.put("index", "DST_PORT_TRANSLATION");
			model.put("sortable", false);
			if(deviceType.equalsIgnoreCase("sonicwall"))
			{
				model.put("hidden", true);
				model.put("hidedlg", true);
			}
			colModelList.add(model);
			colNameList.add(bundle.getString("pdf.nat.trans.dest.port"));
			
			model = new HashMap();
			model.put("name", "DESCRIPTION");
			model.put("index", "DESCRIPTION");
			model.put("hidden", true);
			model.put("hidedlg", true);
			model.put("sortable", false);
			if(deviceType.equalsIgnoreCase("cisco")) {
				model.put("hidden", false);
				model.put("hidedlg", false);
			}
			colModelList.add(model);
			colNameList.add(bundle.getString("DESCRIPTION"));
			
			model = new HashMap();
			// SERVICE_TRANSLATION is added only for groups with a member of the tested type, and
			// its model carries no sortable flag.
			if(deviceType.equalsIgnoreCase("deviceGroup") && deviceTypesInGroup.contains("SonicWall"))
			{
				model.put("name", "SERVICE_TRANSLATION");
				model.put("index", "SERVICE_TRANSLATION");
				colModelList.add(model);
				colNameList.add(bundle.getString("pdf.nat.trans.service"));
			}
			
			// Removes hidden columns and their names together: index counts only kept columns, so
			// after a removal the next name sits at the same index. Models [A, B hidden, C] with
			// names [a, b, c] leave [A, C] and [a, c].
			if(request.getParameter("exportFWAV2WidData") != null)
			{
				//For Export PDF hidden = false alone columns need to populate
				Iterator<HashMap<String, Object>> iterator = colModelList.iterator();
				int index = 0;

		        while (iterator.hasNext()) {
		        	model = iterator.next();
		        	Boolean hidden = (Boolean) model.get("hidden");
		        	if (hidden != null && hidden) {
		                iterator.remove();
		                colNameList.remove(index);
		            } else {
		            	index++;
		            }
		        }
			}
			Map<Object,Object> rptDisplayInfoMap = new HashMap<>();
			rptDisplayInfoMap.put("colNameList", colNameList);
			rptDisplayInfoMap.put("colModelList", colModelList);
			resultJson.put("widgetAdditionalData", apiUtil.mapToJSONObject(rptDisplayInfoMap));
			if(notSupportedDeviceType) {
				resultJson.put("notSupportedDeviceTypePresent", true);
			}
			params.resp.sendResponse(params.response, resultJson.toString(), request);
			}
			catch(Exception e) {	
				e.printStackTrace();
				LOGGER.log(Level.WARNING,"Error while Loading NAT Rule Page Grid");
				
			}
		}

		/**
		 * Export counterpart of the column builder: instead of hiding columns it removes them, and
		 * it returns colNameI18NList, the column keys, alongside names and models. bundle is
		 * loaded here when still null. On failure the result is null or partly built.
		 */
		public JSONObject getNATRulesColList(String rid,String deviceGroupID) throws Exception
		{
			if (bundle == null) {
				bundle = ProductBundle.getInstance().getBundle();
			}
			JSONObject resultJson = null;
			try {
			ArrayList colNameList = null;
			ArrayList colModelList = null;
			ArrayList i18NValues = null;
			resultJson = null;
			String deviceType = "";
			// The group check comes first here, the reverse of the servlet overload, so a group id
			// wins over a device id.
			if (deviceGroupID != null) {
				deviceType = "DeviceGroup";

			} else if (rid != null) {
				deviceType = ComplianceAPIHandler.getDeviceTypeFor(Long.valueOf(rid));
			}
			Set<String> deviceTypesInGroup = new HashSet<>();
			if (deviceGroupID != null) {
				String deviceList = ResourceDetails.getGroupDevices(Long.parseLong(deviceGroupID));
				for (String deviceID : deviceList.split(",")) {
					String devType = DeviceConnection.getInstance().getDeviceType(Long.valueOf(deviceID));
					deviceTypesInGroup.add(devType);
				}
			}
			resultJson = new JSONObject();
			colNameList = new ArrayList();
			colModelList = new ArrayList();
			i18NValues = new ArrayList();
			HashMap model = new HashMap();
			model.put("name", "STATUS");
			model.put("index", "STATUS");
			model.put("sortable", false);
			model.put("width", 60);
			model.put("hidedlg", true);
			colModelList.add(model);
			colNameList.add(bundle.getString("Status"));
			i18NValues.add("STATUS");
			// colNameList.remove takes the first equal label, which is the one just added unless
			// an earlier column has the same translated text; the model and key removals work the
			// same way.
			if (deviceType.equalsIgnoreCase("fortigate")
					|| (deviceType.equalsIgnoreCase("deviceGroup") && deviceTypesInGroup.contains("FortiGate"))) {
				colModelList.remove(model);
				
				colNameList.remove(bundle.getString("Status"));
				i18NValues.remove("STATUS");
			}

			if (deviceType.equalsIgnoreCase("deviceGroup")) {
				model = new HashMap();
				model.put("name", "DEVICE_NAME");
				model.put("index", "DEVICE_NAME");
				model.put("search", true);
				model.put("sortable", false);

				colModelList.add(model);
				colNameList.add(bundle.getString("DeviceName"));
				i18NValues.add("DEVICE_NAME");
			}

			model = new HashMap();
			model.put("name", "NATRULE_NAME");
			model.put("index", "NATRULE_NAME");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("EditFirewall.Name"));
			i18NValues.add("NATRULE_NAME");

			model = new HashMap();
			model.put("name", "SRC_INTF");
			model.put("index", "SRC_INTF");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("SRC_INTERFACE"));
			i18NValues.add("SRC_INTF");

			model = new HashMap();
			model.put("name", "DST_INTF");
			model.put("index", "DST_INTF");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("DST_INTERFACE"));
			i18NValues.add("DST_INTF");

			model = new HashMap();
			model.put("name", "TYPE");
			model.put("index", "TYPE");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("TYPE"));
			i18NValues.add("TYPE");
			// TYPE is dropped for groups and for one device type.
			if (deviceType.equalsIgnoreCase("deviceGroup") || deviceType.equalsIgnoreCase("sonicwall")) {
				colModelList.remove(model);
				colNameList.remove(bundle.getString("TYPE"));
				i18NValues.remove("TYPE");
			}

			model = new HashMap();
			model.put("name", "SRC_IP");
			model.put("index", "SRC_IP");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("DiagnoseConn.Src"));
			i18NValues.add("SRC_IP");

			model = new HashMap();
			model.put("name", "MAPPED_SRC_IP");
			model.put("index", "MAPPED_SRC_IP");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("pdf.nat.mapped.source"));
			i18NValues.add("MAPPED_SRC_IP");
			model = new HashMap();

			model.put("name", "DST_IP");
			model.put("index", "DST_IP");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("DiagnoseConn.Dst"));
			i18NValues.add("DST_IP");

			model = new HashMap();
			model.put("name", "MAPPED_DST_IP");
			model.put("index", "MAPPED_DST_IP");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("pdf.nat.mapped.destination"));
			i18NValues.add("MAPPED_DST_IP");

			model = new HashMap();
			model.put("name", "SERVICE");
			model.put("index", "SERVICE");
			model.put("sortable", false);
			// SERVICE and MAPPED_SERVICE are added only for the listed types, and DESCRIPTION
			// below is removed for every type but one.
			if (deviceType.equalsIgnoreCase("paloalto") || deviceType.equalsIgnoreCase("sonicwall")) {
				colModelList.add(model);
				colNameList.add(bundle.getString("Anomaly.service"));
				i18NValues.add("SERVICE");
			}

			model = new HashMap();
			model.put("name", "MAPPED_SERVICE");
			model.put("index", "MAPPED_SERVICE");
			model.put("sortable", false);
			if (deviceType.equalsIgnoreCase("sonicwall")) {
				colModelList.add(model);
				colNameList.add(bundle.getString("pdf.nat.mapped.service"));
				i18NValues.add("MAPPED_SERVICE");
			}

			model = new HashMap();
			model.put("name", "SRC_PORT_TRANSLATION");
			model.put("index", "SRC_PORT_TRANSLATION");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("pdf.nat.trans.source.port"));
			i18NValues.add("SRC_PORT_TRANSLATION");
			if (deviceType.equalsIgnoreCase("sonicwall")) {
				colNameList.remove(bundle.getString("pdf.nat.trans.source.port"));
				colModelList.remove(model);
				i18NValues.remove("SRC_PORT_TRANSLATION");

			}

			model = new HashMap();
			model.put("name", "DST_PORT_TRANSLATION");
			model.put("index", "DST_PORT_TRANSLATION");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("pdf.nat.trans.dest.port"));
			i18NValues.add("DST_PORT_TRANSLATION");
			if (deviceType.equalsIgnoreCase("sonicwall")) {
				colNameList.remove(bundle.getString("pdf.nat.trans.dest.port"));
				colModelList.remove(model);
				i18NValues.remove("DST_PORT_TRANSLATION");

			}

			model = new HashMap();
			model.put("name", "DESCRIPTION");
			model.put("index", "DESCRIPTION");
			model.put("sortable", false);
			colModelList.add(model);
			colNameList.add(bundle.getString("DESCRIPTION"));
			i18NValues.add("DESCRIPTION");
			if (!deviceType.equalsIgnoreCase("cisco")) {
				colModelList.remove(model);
				colNameList.remove(bundle.getString("DESCRIPTION"));
				i18NValues.remove("DESCRIPTION");
			}

			// model still refers to the DESCRIPTION map, which the step above removed for groups
			// because DeviceGroup never equals the single kept type; its name and index are
			// overwritten and the map is added back as the service translation column, keeping
			// sortable false.
			if (deviceType.equalsIgnoreCase("deviceGroup") && deviceTypesInGroup.contains("SonicWall")) {
				model.put("name", "SERVICE_TRANSLATION");
				model.put("index", "SERVICE_TRANSLATION");
				colModelList.add(model);
				colNameList.add(bundle.getString("pdf.nat.trans.service"));
				i18NValues.add("SERVICE_TRANSLATION");
			}

			Map<Object, Object> rptDisplayInfoMap = new HashMap<>();
			rptDisplayInfoMap.put("colNameList", colNameList);
			rptDisplayInfoMap.put("colModelList", colModelList);
			rptDisplayInfoMap.put("colNameI18NList", i18NValues);
			resultJson.put("widgetAdditionalData", apiUtil.mapToJSONObject(rptDisplayInfoMap));
			}
			catch(Exception e) {	
				e.printStackTrace();
				LOGGER.log(Level.WARNING,"Error while Loading NAT Rule Page Grid during export");
			}
			return resultJson;
		}

		/**
		 * Adds (type add) or removes (type delete) rules excluded from generated security reports,
		 * using the RuleList JSON array as given, and passes the apiKey's user name along with
		 * added rules. Any other type changes nothing yet still answers isSuccess true with no
		 * statusMsg.
		 */
		public void excludeRuleFromGenReport(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			Map resultMap = new HashMap();
			try {
				String type = request.getParameter("type");
				String ruleList = request.getParameter("RuleList");
				Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
				String userName = prop.getProperty("USERNAME");
				JSONArray ruleListArray = new JSONArray(ruleList);
				if("add".equals(type))
				{
				excludeRulesObj.insertExcludedRulesIntoDB(userName,ruleListArray);
				resultMap.put("statusMsg", bundle.getString("FWA_Risk_Exclude_Success"));
				}
				else if("delete".equals(type))
				{
				excludeRulesObj.deleteExcludedRulesFromDB(ruleListArray);
				resultMap.put("statusMsg", bundle.getString("FWA_Risk_Delete_Success"));
				}
				resultMap.put("isSuccess", true);
				
			} catch (Exception e) {
				e.printStackTrace();
				LOGGER.log(Level.SEVERE, "Error in saving exclude security rule details", e);
				resultMap.put("statusMsg", bundle.getString("FWA_ExcludeRules_Fail"));
				resultMap.put("isSuccess", false);
			}
			JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData.toString());
		}

		/**
		 * Returns the excluded rules of a device (DEVICEID) or group (deviceGroupID) under data,
		 * adding group details for group exports. Failures are logged and no reply is sent.
		 */
		public void getExcludedRuleList(FWAApiRequestParams params, HttpServletRequest request,
				HttpServletResponse res) throws Exception {
			Map resultMap = new HashMap();
			try {
				List ruleDetails = new ArrayList();
				String deviceId=request.getParameter("DEVICEID");
				String deviceGroupID = request.getParameter("deviceGroupID");
				Boolean isDeviceGroup = false;
				Long id=0L;
				if (deviceGroupID != null) {
					isDeviceGroup = true;
					id = new Long(deviceGroupID);
				}
				else{
					id=new Long(deviceId);
				}
				ruleDetails = excludeRulesObj.getExcludedRuleDetailsMap(isDeviceGroup,id);
				if(request.getParameter("exportFWAV2WidData") != null && isDeviceGroup && deviceGroupID != null)
				{
					Map grpDetail = (HashMap)fwaUtil.getGroupDevicesDetails(Long.parseLong(deviceGroupID));
					if(grpDetail != null)
					{
					resultMap.put("grpName", (String)grpDetail.get("grpName"));
					resultMap.put("grpDevDetails", (List)grpDetail.get("devDetail"));
					}
				}
				resultMap.put("data", ruleDetails);
				JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
				params.resp.sendResponse(params.response, jsonData.toString(), request);
			} catch (Exception e) {
				e.printStackTrace();
				LOGGER.log(Level.SEVERE, "Error in getting exclude security rule details", e);
			}
		}
}
