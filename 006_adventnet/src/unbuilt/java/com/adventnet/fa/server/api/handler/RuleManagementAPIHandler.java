/*
 * Serves the firewall rule-management API calls: rule-expiry schedules and notifications,
 * duplicate-object reports, NAT rule listings, firewall object overviews, manual device
 * onboarding, risk analysis and rule-change history. Each public handler reads servlet request
 * parameters and delegates to the utility singletons held in fields or to the persistence layer.
 * It then writes one JSON body through params.resp.sendResponse. Most handlers catch their own
 * exceptions and either send an isSuccess false body or send nothing. Device-group requests
 * resolve the group's comma-separated device ID list through ResourceDetails.getGroupDevices and
 * loop over it. Across requests, duplicate-report progress lives in the static dupStatus map, and
 * risk-schedule saves serialize on the static OBJ lock.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ComlianceScheduleUtility;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.ComplianceUtil;
import com.adventnet.fa.server.api.util.RuleExpiryScheduleUtil;
import com.adventnet.fa.server.rules.RiskyRulesReportUtil;
import com.adventnet.fa.server.rules.RuleComparisonDiffUtil;
import com.adventnet.fa.server.rules.UnusedObjectUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.util.EncryptionAPI;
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleManagementAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(RuleManagementAPIHandler.class.getName());
    /**
     * Utility singletons are fetched once per handler instance, and the handlers below pass nearly
     * all database, scheduling and report work to them.
     */
    private RuleExpiryScheduleUtil ruleExpirySchedule=RuleExpiryScheduleUtil.getInstance();
    private RiskyRulesReportUtil riskUtil=RiskyRulesReportUtil.getInstance();
    private ComplianceUtil compUtil = ComplianceUtil.getInstance();
    RuleComparisonDiffUtil ruleCompareUtil = RuleComparisonDiffUtil.getInstance();
    FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();
    APIUtil apiUtil = APIUtil.getInstance();
    /**
     * Progress of duplicate-object report generation, keyed by the rid request string and read or
     * written only under synchronized(dupStatus). generateDupObjectDetails stores 2 before
     * generation and 3 after it returns. showDuplicateObjectDetails treats a missing entry as 1.
     * Being static, the map is shared by every handler instance.
     */
    public static HashMap dupStatus = new HashMap();
    private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
    /**
     * Vendor types for which getRiskDeviceDetails sets isSupportedDevice, compared with the
     * Resources VENDOR_TYPE column.
     */
    List<String> riskAnalysisSupportedDevices = Arrays.asList("FortiGate","Paloalto");
    /**
     * Vendor types for which getRiskNetworkZoneDetails reports hasNetworkDetails false, compared
     * with the result of ComplianceAPIHandler.getDeviceTypeFor.
     */
    List<String> interface_not_available_device_list = Arrays.asList("Check Point","Cisco Meraki");
	ComlianceScheduleUtility csu=ComlianceScheduleUtility.getInstance();
	/**
	 * Static lock that serializes the check, delete, create and insert sequence in
	 * saveRiskAnalysisScheduleDetails across all handler instances.
	 */
	private static final  Object OBJ = new Object();
	/**
	 * Parses SCHEDULE_DETAILS in getRiskAnalysisScheduleDetails. For "Every 7 Days 10 Hrs 30 Min",
	 * group 1 is 7, group 3 is 10 and group 4 is 30. Group 2, the unit word, must be present to
	 * match but is not used.
	 */
	Pattern p = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");
    /**
     * Returns the rules with expiry configured, either for one device (rid) or for every device in
     * a device group. The mere presence of deviceGroupID chooses the group path, and rid is then
     * ignored.
     */
    public void getRuleExpiryDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	
        String rId = request.getParameter("rid");
        String type = request.getParameter("type");
        String filter = request.getParameter("filter");
        String deviceGroupID = request.getParameter("deviceGroupID");
        ArrayList expiryRulesList=new ArrayList();
        Boolean isDeviceGroup=false;
        if(deviceGroupID!=null){
        	isDeviceGroup = true;
        }
        try {
        	if( isDeviceGroup){
        		// The group's DEVICE_LIST is a comma-separated list of resource IDs, so "101,102"
        		// gives two lookups whose results are appended in order. A group with no row
        		// yields null here; the split then throws, and the catch answers isSuccess false.
        		String deviceList = ResourceDetails.getGroupDevices(Long.parseLong(deviceGroupID));
        		for (String deviceID : deviceList.split(",")) {
	           	 ArrayList expiryList  = ruleExpirySchedule.getExpiryConfgiuredRules(new Long(deviceID), type, filter,isDeviceGroup);
	             // Null or empty results from a device are skipped, so a device without expiry
	             // rules adds nothing to the merged list.
	             if(expiryList!=null && !expiryList.isEmpty()){
	            	 expiryRulesList.addAll(expiryList);
	             } 
        		}
        	}else{
        		 // Single-device path: rid must be numeric, and the isDeviceGroup flag passed
        		 // along is false here.
        		 Long rID = new Long(rId);
        		 expiryRulesList=ruleExpirySchedule.getExpiryConfgiuredRules(rID, type, filter,isDeviceGroup); 
        	 }
            JSONArray dataJson = new JSONArray(expiryRulesList);
            JSONObject resultObj = new JSONObject();
            resultObj.put("gridData", dataJson);
            // Only export requests for a group add grpName and grpDevDetails, and only when the
            // group details lookup returns a map.
            if(request.getParameter("exportFWAV2WidData")!=null && isDeviceGroup && (deviceGroupID !=null)){
				Map grpDetail=(HashMap)fwaUtil.getGroupDevicesDetails(Long.parseLong(deviceGroupID));
				if(grpDetail!=null){
				resultObj.put("grpName", (String)grpDetail.get("grpName"));
				resultObj.put("grpDevDetails", (List) grpDetail.get("devDetail"));
				}
			}
            params.resp.sendResponse(params.response, resultObj.toString(),request);
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.log(Level.SEVERE, "Error in fetching rule expiry details", e);
            Map errorMap = new HashMap();
            errorMap.put("isSuccess", false);
            params.resp.sendResponse(params.response, apiUtil.mapToJSONObject(errorMap).toString());
        }
    }

    /**
     * Passes the whole request to createRuleExpiryNotification, which does all parsing of the
     * schedule form; any exception becomes isSuccess false with a fixed message.
     */
    public void saveFWAExpiryNotificationDetail(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        try {
                ruleExpirySchedule.createRuleExpiryNotification(request);
                resultMap.put("isSuccess", true);
                resultMap.put("statusMsg", "Rule Expiry notification schedule is Success.");
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.log(Level.SEVERE, "Error in saving rule expiry notification schedule", e);
            resultMap.put("statusMsg", "Error in saving rule expiry notification schedule");
            resultMap.put("isSuccess", false);
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }
    public void deleteFWAExpiryNotificationDetail(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        // rid is parsed before the try block, so a missing or non-numeric rid leaves this method
        // as an exception instead of an isSuccess false body.
        String rId = request.getParameter("rid");
        Long rID = new Long(rId);
        String ruleNumber = request.getParameter("ruleNumber");
        try {
                // The notification to delete is identified by device and rule number together.
                ruleExpirySchedule.deleteExistingNotificationRow(rID, ruleNumber);
                resultMap.put("isSuccess", true);
                resultMap.put("statusMsg", "Rule Expiry notification profile has been successfully deleted");
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.log(Level.SEVERE, "Error in deleting rule expiry notification schedule", e);
            resultMap.put("statusMsg", "Error in deleting rule expiry notification schedule");
            resultMap.put("isSuccess", false);
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    /**
     * Creates a rule-expiry scheduled report. With action edit, it replaces the report with ID
     * repId by deleting that schedule first and then creating a fresh one under the submitted
     * name.
     */
    public void addOrEditRuleExpirySchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
        HashMap resultMap = new HashMap();
        boolean isSuccess = false;
        String statusMsg = null;
        String action = request.getParameter("action");
        String repId = request.getParameter("repId");
        String rulecategory = request.getParameter("repType");
        // The user ID is read from the properties stored for the apiKey parameter and passed on as
        // the report owner; this runs outside the try block.
        Long userId = Long.parseLong(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
    	try{
    		// On edit, the old schedule is removed through modifyRuleExpirySchedule with the
    		// status "delete" before the name check below runs. The result of the DataAccess.get
    		// on the previous line is not used.
    		if("edit".equals(action) && repId != null){
        		Criteria  policyReportCrit = new Criteria(new Column("RuleExpiryScheduleDetails","REPORTID"),repId,0);
        		DataAccess.get("RuleExpiryScheduleDetails",policyReportCrit);
        		compUtil.modifyRuleExpirySchedule(Long.parseLong(repId), "delete");
        	}
    		String repName = request.getParameter("repName");
    			// Any RuleExpiryScheduleDetails row with the same REPORTNAME marks the request as
    			// a duplicate: the duplicate message is set and isSuccess stays false.
    			Criteria profileExist = new Criteria(new Column("RuleExpiryScheduleDetails", "REPORTNAME"), repName,0);
			DataObject dobj = DataAccess.get("RuleExpiryScheduleDetails", profileExist);
			if (dobj.containsTable("RuleExpiryScheduleDetails")) {
				statusMsg = bundle.getString("AddReport.NewReport.Duplicate");
			} else {
			Long rID = Long.parseLong(request.getParameter("rid"));
			request.getParameter("resName");
			// Mail recipients arrive as one parameter, are turned into an array and joined back
			// with commas, so two recipients become "a,b".
			String[] mailArr = FwaApiUtil.getInstance().getAsStringArray(request.getParameter("mailto"));
			String mailto = String.join(",", mailArr);
			Long reportId = null;
			String description = null;
			// createAndScheduleTheReportTask returns "<reportId>,<description>". For "15,weekly",
			// reportId becomes 15 and description "weekly", and any text after a second comma is
			// dropped. A null result leaves both null, and the detail row is still inserted.
			String rptDetails = compUtil.createAndScheduleTheReportTask(request, repName
            		, null, rID,  userId, false);
			if(rptDetails != null){
				String[] rptDetailsArr = rptDetails.split(",");
				reportId =  new Long(rptDetailsArr[0]);
				description = rptDetailsArr[1];
			}
			 LOGGER.fine("reportid after adding the report is::::"+reportId);
			compUtil.insertIntoRuleExpiryScheduleDetails(rID,repName, rulecategory,mailto, reportId,description);
			isSuccess = true;
			// The success text depends on whether this call was an edit or a new schedule.
			statusMsg = "edit".equals(action) ? bundle.getString("ViewPage.SuccessMess") : bundle.getString("Application.StatusMsg1");
			}
		} catch (Exception e) {
			// Any exception inside the try, such as a non-numeric rid, sends the generic schedule
			// error with isSuccess false.
			statusMsg = bundle.getString("Schedule.err");
			e.printStackTrace();
		}
    	resultMap.put("isSuccess", isSuccess);
    	resultMap.put("statusMsg", statusMsg);
    	JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    /**
     * Lists the rule-expiry schedules of one device under scheduleList; on any error nothing is
     * sent.
     */
    public void getRuleExpiryScheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	try{
            String rId = request.getParameter("rid");
            HashMap resultMap = new HashMap();
            Long rID = new Long(rId);
            ArrayList expiryRulesList=ruleExpirySchedule.getRuleExpiryScheduleDetails(rID);
            resultMap.put("scheduleList", expiryRulesList);
            JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData,request);
    	}catch(Exception e){
        	e.printStackTrace();
        }
    }
    /**
     * Applies the action parameter as a status to report ReportID through the same utility call
     * that addOrEditRuleExpirySchedule uses with "delete".
     */
    public void modifyRuleExpirySchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
    	HashMap resultMap = new HashMap();
        boolean isSuccess = false;
        String statusMsg = null;
        try{
        	String rptId = request.getParameter("ReportID");
        	String status = request.getParameter("action");
			compUtil.modifyRuleExpirySchedule(Long.parseLong(rptId),status);
			isSuccess = true;
			// The message appends "d" to the action text, so "delete" yields "successfully
			// deleted".
			statusMsg = "successfully "+status+"d";
		}catch (Exception e) {
			statusMsg = bundle.getString("Action.Error");
			e.printStackTrace();
		}
        resultMap.put("isSuccess", isSuccess);
        resultMap.put("statusMsg", statusMsg);
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    	
    }
    
    /**
     * Reports the duplicate-object state of device rid: the decrypted report file when it exists,
     * otherwise a flag taken from dupStatus.
     */
    public void showDuplicateObjectDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			JSONObject resultObj = new JSONObject();
			request.getParameter("objType");
			Boolean.valueOf(request.getParameter("group")).booleanValue();
			String rid = request.getParameter("rid");
			int status = 1 ;
			// The status is read under the same lock the generator writes under. An absent entry
			// keeps status 1.
			synchronized (dupStatus) {
				if(dupStatus.get(rid) != null){
					status = (Integer) dupStatus.get(rid);
				}
			}
			// The file name is built from the resource name of rid and placed under the shared
			// path or home directory, in server/configData/<rid>/.
			String resourceName = (String)LaCacheManager.getInstance().getResourceName(new Long(rid));
			String fileName = resourceName+ "_DuplicateObject.enc";
			String dirPath  = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server"  + File.separator + "configData" + File.separator + rid + File.separator + fileName;  
			File fileDirPath = new File(dirPath);
			// Without the file, status 1 sends defPage true and status 2 sends isLoading true.
			// Status 3, set once generation has returned, sends an empty object.
			if (!fileDirPath.exists()) {
				if( status == 1){
					resultObj.put("defPage", true);
				}else if(status == 2){
					resultObj.put("isLoading", true);
				}
			} else {
				File file = new File(dirPath);
				if (file.exists()) {
					StringBuilder sb = new StringBuilder();
					// The file is read line by line as UTF-8 and rejoined with newlines before
					// decryption. The decrypted text is parsed as a JSON object, which replaces
					// resultObj entirely.
					try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(dirPath), "UTF8"))) {
						String line = br.readLine();
						while (line != null) {
							sb.append(line);
							sb.append("\n");
							line = br.readLine();
						}
					}
					String decryptStr = decryptionObj.decryptLog(sb.toString());
					resultObj = new JSONObject(decryptStr);
				}else {
					LOGGER.log(Level.INFO, "Duplicate object file is missing in the location:: "+rid);
					resultObj.put("msg", "File can not be opened");
					resultObj.put("status","failure");
				}
			}
			params.resp.sendResponse(params.response, resultObj.toString(),request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    
    /**
     * Generates the duplicate-object report within this request. rid is marked 2 in dupStatus for
     * the duration, so concurrent showDuplicateObjectDetails calls without a file report
     * isLoading.
     */
    public void generateDupObjectDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	try{
    		String rid = request.getParameter("rid");
    		synchronized (dupStatus) {
    			dupStatus.put(rid, 2);
    		}
    		boolean success = UnusedObjectUtil.getInstance().getDupobjdetails(rid);
    		HashMap resultMap = new HashMap();
            resultMap.put("isSuccess", success);
            synchronized (dupStatus) {
				// The entry is moved to 3 only if it is still present, so an entry removed during
				// generation is not put back.
				if(dupStatus.get(rid) != null){
					dupStatus.put(rid, 3);
				}
			}
            if(success){
            	resultMap.put("msg","Duplicate object report generated successfully");
            }else{
            	resultMap.put("msg","Duplicate object report is not generated");
            }
    		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString(),request);
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    
    /**
     * Builds the NAT rule count block for a full export: the TITLE and ORDERID of the
     * NATRules_Count building block, plus the count its report returns for deviceId. The result is
     * a one-element list under natRuleStatistics. Any exception returns the map as built so far,
     * which is empty because the list is added last.
     */
    public Map loadNATRulesStatisticsCount(String deviceId) throws Exception {

	    Map resultMap = new HashMap();
	   try {
    	List statistics = new ArrayList();
    	
    	Map reportCtxt = new HashMap();
    	// A null deviceId leaves selResourceId out of the report context.
    	if(deviceId != null){
    		reportCtxt.put("selResourceId", Long.valueOf(deviceId));
    	}	
    	String rbbgName = "Firewall NATRule Summary";
    	reportCtxt.put("rbbgName",rbbgName);
 		String rbbName = "NATRules_Count";
		
		String title = null;
	    String rbbOrderId = null;
		 SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlock"));
	        query.addSelectColumn(new Column("ReportBuildingBlock", "*"));
	        query.setCriteria(new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbName, 0));
	        DataObject dobj = DataAccess.get(query);
	        // If the building block row is absent, rbbOrderId and title stay null and are stored
	        // as null.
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
	        
	        TableDatasetModel data = SQLConstructor.generateReport(rbbName,reportCtxt,2);
	        // Each row's first column overwrites Count, so with several rows the last one wins;
	        // with no rows Count is never set.
	        for (Object result : data.tableData) {
	        	ArrayList rs = (ArrayList) result;
	        	rbbMap.put("Count", rs.get(0));
	        }
	        statistics.add(rbbMap);   
	        resultMap.put("natRuleStatistics", statistics);
    	}	
		catch (Exception e) {
		e.printStackTrace();
	} 
    return resultMap;
}

    
    /**
     * Returns one page of NAT rules for DEVICEID, built from the NATRuleDetails report. Non-export
     * requests get address and port cells rendered as HTML by findLink. Export requests get raw
     * values plus the device's firewall object list.
     */
    public void getNATRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
    	Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
    	String deviceId = request.getParameter("DEVICEID");
      	 String rbbName = "NATRuleDetails";
      	 String rbbgName = "Firewall NATRule Summary";
      	 String completeData = (String) request.getParameter("completeData");
  	     boolean exportFWAV2WidData = false;        
  	     if(request.getParameter("exportFWAV2WidData")!=null) {
  	         exportFWAV2WidData = true;
  	     }
         Map reportCtxt = new HashMap();
         // loginUserID comes from the apiKey user. A completeData parameter is forwarded unchanged
         // when given.
         reportCtxt.put("loginUserID", prop.getProperty("USERID"));
     	 reportCtxt.put("rbbgName", rbbgName);
     	 if(deviceId != null){
     		reportCtxt.put("selResourceId", Long.valueOf(deviceId));
     	 }

     	 if (completeData != null) {
    		reportCtxt.put("completeData", completeData);
    	 }
     	 TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt, 2);
     	 Map resultMap = new HashMap();
     	 ArrayList ruleDetails = new ArrayList();
         // Report rows are positional: 0 ID, 1 name, 2 and 3 interfaces, 4 to 7 source, mapped
         // source, destination and mapped destination addresses, 8 type, 9 status, 10 to 13 the
         // matching ports, 14 description.
         for (Object result : data.tableData) {
			HashMap rule = new HashMap();
			ArrayList row = (ArrayList)result;
    		
    		rule.put("NATRULE_ID",row.get(0));
			rule.put("NATRULE_NAME", row.get(1));
			rule.put("SRC_INTF", row.get(2));
			rule.put("DST_INTF", row.get(3));
			if(exportFWAV2WidData){
    		 rule.put("SRC_IP", row.get(4));
             rule.put("MAPPED_SRC_IP", row.get(5));
             rule.put("DST_IP", row.get(6));
             rule.put("MAPPED_DST_IP", row.get(7));
    		}else {
    		// Each address cell goes through findDetailedValue and then findLink, so a known
    		// firewall object becomes a link and a literal value becomes escaped text. The +""
    		// turns a null cell into the string "null", which findLink maps to "-".
    		rule.put("SRC_IP", findLink(row.get(4)+"",findDetailedValue(row.get(4)+"",deviceId),deviceId));
			rule.put("MAPPED_SRC_IP", findLink(row.get(5)+"",findDetailedValue(row.get(5)+"",deviceId),deviceId));
			rule.put("DST_IP", findLink(row.get(6)+"",findDetailedValue(row.get(6)+"",deviceId),deviceId));
			rule.put("MAPPED_DST_IP", findLink(row.get(7)+"",findDetailedValue(row.get(7)+"",deviceId),deviceId));
    		}
			rule.put("TYPE", row.get(8));
			rule.put("status", row.get(9));
			
			String srcPort = null;
			String mappedSrcPort = null;
			String dstPort = null;
			String mappedDstPort = null;
			if(exportFWAV2WidData){
			 srcPort = (String)row.get(10);
			 mappedSrcPort = (String)row.get(11);
			 dstPort = (String)row.get(12);
			 mappedDstPort = (String)row.get(13);
			 }else {
			srcPort = findLink(row.get(10)+"",findDetailedValue(row.get(10)+"",deviceId),deviceId);
			mappedSrcPort = findLink(row.get(11)+"",findDetailedValue(row.get(11)+"",deviceId),deviceId);
		    dstPort = findLink(row.get(12)+"",findDetailedValue(row.get(12)+"",deviceId),deviceId);
			mappedDstPort = findLink(row.get(13)+"",findDetailedValue(row.get(13)+"",deviceId),deviceId);
			 }
		    // A translation is shown only when the original port holds a value. With srcPort 80
		    // and mappedSrcPort 8080 the cell is "80 -> 8080"; null, "null" or "-" leave "-". In
		    // link mode both sides already contain HTML.
		    String srcTrans = "-";
		    String dstTrans = "-";
            if(srcPort != null && !"null".equals(srcPort) && !"-".equals(srcPort)){
             srcTrans = srcPort + " -> " + mappedSrcPort;
			}
			if(dstPort != null && !"null".equals(dstPort) && !"-".equals(dstPort)){
			dstTrans = dstPort + " -> " + mappedDstPort;
			}
			rule.put("SRC_PORT_TRANSLATION", srcTrans);
			rule.put("DST_PORT_TRANSLATION", dstTrans);
			rule.put("DESCRIPTION", row.get(14));
			ruleDetails.add(rule);
			}
		 // Pagination works on the full list held in memory. rows is a divisor here, so a request
		 // needs a positive rows value. With rows 10 and 25 records, totalPages is (25 + 9) / 10 =
		 // 3.
		 int rows = Integer.parseInt(request.getParameter("rows"));
		 int recCount = ruleDetails.size();
		 int totalPages = (recCount + rows - 1)/rows;    
		 resultMap.put("TotalRecords", recCount);
		 resultMap.put("cdCount", recCount+"");
		 resultMap.put("records", recCount+"");
		 resultMap.put("total", totalPages);
		 String page = request.getParameter("page");
		 resultMap.put("page",page);	
	     // For page 3 in that example, end is 30 and start 20, so the second branch returns
	     // records 20 to 24. Page 2 gives end 20 < 25 and subList(10, 20). A page past the end,
	     // such as 4 with start 30, falls to the last branch and returns every record.
	     int pagenum = Integer.parseInt(page);
		 int end = pagenum*rows;
		 int start = end-rows;
		 List ruleData = new ArrayList();
		 if(end < recCount) {
			  ruleData = ruleDetails.subList(start, end);
			  resultMap.put("data",ruleData);
		}else if(start < recCount){
		     ruleData = ruleDetails.subList(start, recCount);
			 resultMap.put("data",ruleData);
	    }else{
		 resultMap.put("data",ruleDetails);
	    }
		 
		 // Export mode adds every firewall object of the device. A fullExport overview also adds
		 // the NAT count block from loadNATRulesStatisticsCount.
		 if(exportFWAV2WidData){
				 ArrayList objDetails = getCompleteObjectDetails(deviceId);
			 	 resultMap.put("compObjectDetail",objDetails);
		 	 	 String overviewrepType=request.getParameter("overviewrepType");
	 	 	     if((overviewrepType != null && overviewrepType.equalsIgnoreCase("fullExport"))){
	 	 	    	Map statisticsMap = loadNATRulesStatisticsCount(deviceId);
	 	 	    	resultMap.put("NATRuleStatisticsList",(List) statisticsMap.get("natRuleStatistics")); //statistics detailed report
	 	 	     }
		 }
		 
		 JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	     params.resp.sendResponse(params.response, jsonData.toString(),request);

	}

    /**
     * Turns one cell value into display HTML. "null" and "-" become "-". A value equal, ignoring
     * case, to its detailed value is shown as escaped text with <br> tags restored;
     * findDetailedValue returns the value itself when no object matches. Anything else becomes a
     * blue link that calls showObjectDetails with the value, the device ID and fixed flags.
     */
    private String findLink(String value, String detailedValue, String devId) {
		StringBuffer sb = null;
		try {
			if("null".equals(value) || "-".equals(value)) {
				return "-";
			} else if(value.equalsIgnoreCase(detailedValue)) {
				return htmlEscape(value).replace("&lt;br&gt;", "<br>");
			}
			sb = new StringBuffer();
    		// The value is JS-escaped for the single-quoted script argument and HTML-escaped for
    		// the visible link text.
    		sb.append("<a href=\"javascript:showObjectDetails('"+jsEscape(value)+"','','"+devId+"','false','false',this.target)\""+
					" style=\"color:blue\">"+htmlEscape(value)+"</a>");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// An exception before sb is created yields "-".
    	return sb != null ? sb.toString() : "-";
    }
	
	/**
	 * Keeps ASCII letters and digits and writes every other char as a backslash, the letter u and
	 * four lowercase hex digits, so a space becomes backslash-u0020. Non-ASCII letters are escaped
	 * too, because the c < 128 test comes first.
	 */
	private static String jsEscape(String s) {
		StringBuilder out = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c < 128 && Character.isLetterOrDigit(c)) {
				out.append(c);
			} else {
				out.append(String.format("\\u%04x", (int) c));
			}
		}
		return out.toString();
	}

	/**
	 * Replaces & first, so the ampersands added by the later replacements are not escaped again.
	 * "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
	 */
	private static String htmlEscape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Looks up a FirewallObjects row by NAME and device rid and returns its VALUE_IN_CONFIG. No
	 * match returns value itself, which findLink shows as plain text. An exception returns the
	 * empty string.
	 */
	private String findDetailedValue(String value,String rid){
    	String detailedValue = "";
    	try{
    		Criteria crit = new Criteria(new Column("FirewallObjects","NAME"),value,0);
    		// rid must be numeric; otherwise new Long throws and the empty string is returned.
    		crit = crit.and(new Criteria(new Column("FirewallObjects","RID"),new Long(rid),0));
    		DataObject dObj = DataAccess.get("FirewallObjects",crit);
    		if(dObj == null || dObj.isEmpty()) {
    			return value;
    		}else{
    			detailedValue = (String) dObj.getFirstValue("FirewallObjects", "VALUE_IN_CONFIG");
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return detailedValue;
    }
     /**
      * Builds the compObjectDetail export list: for every object of device rid, its name and its
      * VALUE_IN_CONFIG split into trimmed entries.
      */
     public ArrayList getCompleteObjectDetails(String rid) throws Exception {
    	ArrayList objList = new ArrayList();
    	Criteria crit = new Criteria(new Column("FirewallObjects","RID"),new Long(rid),0);
    	DataObject dObj = DataAccess.get("FirewallObjects",crit);
    	if(!dObj.isEmpty()){
    		java.util.Iterator itr = dObj.getRows("FirewallObjects");
    		while(itr.hasNext()) {
    				Row r = (Row) itr.next();
    				String objectName = (String) r.get("NAME");
    				String objValue = (String) r.get("VALUE_IN_CONFIG");
    				Map objDetail = new HashMap();
    				objDetail.put("objName", objectName);
    				if(objValue!= null){
    					// &nbsp; becomes a space and the " |_| " separator becomes " and ". A null
    					// value becomes empty and yields a single empty entry.
    					objValue = objValue.replaceAll("&nbsp;", " ");
    					objValue = objValue.replaceAll(" \\|_\\| ", " and ");
    				}else{
    					objValue = "";
    				}
    				// Entries are split on <br> when the value contains one, otherwise on
    				// newlines. "hostA<br> hostB" gives ["hostA", "hostB"] after trimming.
    				String[] objs = (objValue.indexOf("<br>") > -1) ? objValue.split("<br>") : objValue.split("\n");
					List grpObjList = new ArrayList();
					for (String obj : objs) {
						grpObjList.add(obj.trim());
					}	
					objDetail.put("objDetail", grpObjList);
					objList.add(objDetail);
    		}
    	}
    	return objList;
    }
      /**
       * Returns one page of Network or Service objects across the given devices, joined to their
       * device names, as JSON objects. Any objType other than "Service" selects Network. The
       * statement uses ? placeholders whose values are collected in valueList in the same order
       * the SQL text grows, then bound by type.
       */
      public static List getObjectOverviewDetails(Long[] rIdList, String objType, int offset, int limit, Properties sortAndSearchParams) {
          RelationalAPI relapi = RelationalAPI.getInstance();
          Connection conn = null;
          ResultSet ds = null;
          PreparedStatement pstmt = null;
          List dataArray = new ArrayList();
          try {
              StringBuilder query = new StringBuilder("select Resources.RESOURCEID,Resources.DISPLAYNAME,Resources.VENDOR_TYPE,");
              query.append("FirewallObjects.OBJID,FirewallObjects.NAME,FirewallObjects.SUB_TYPE,FirewallObjects.VALUE_IN_CONFIG,FirewallObjects.TO_DISPLAY,FirewallObjects.ASSOCIATED_RULES ");
              query.append("from Resources inner join FirewallObjects on Resources.RESOURCEID=FirewallObjects.RID ");
              query.append("where Resources.RESOURCEID IN (");
              ArrayList valueList = new ArrayList();
              // One placeholder per device, so three IDs produce "IN (?,?,?)".
              for(int i = 0; i < rIdList.length; i++) {
                  query.append("?");
                  if(i != rIdList.length - 1) {
                      query.append(",");
                  }
                  valueList.add(rIdList[i]);
              }
              // Rows named fwaCreatedCustomObject are left out of the overview.
              query.append(") and FirewallObjects.NAME not like 'fwaCreatedCustomObject'");
              if("Service".equals(objType)) {
                  query.append(" and FirewallObjects.OBJECT_TYPE='Service'");
              }
              else {
                  query.append(" and FirewallObjects.OBJECT_TYPE='Network'");
              }

              // Each searchMap entry adds a substring match. Key "FirewallObjects.NAME" with value
              // "web" appends "and FirewallObjects.NAME LIKE ?" and binds "%web%". The key text
              // goes straight into the SQL, so it must be a column expression, and values must be
              // strings for the entry cast.
              HashMap searchMap = null;
              if(sortAndSearchParams.containsKey("searchMap")) {
                 searchMap = (HashMap) sortAndSearchParams.get("searchMap");
                  Iterator<Map.Entry<String, String>> iterator = searchMap.entrySet().iterator();
                  while (iterator.hasNext()) {
                      Map.Entry<String, String> entry = iterator.next();
                      String columnName = entry.getKey();
                      String columnValue = entry.getValue();
                      query.append(" and ");
                      query.append(" ").append(columnName).append(" LIKE ? ");
                      valueList.add("%" + columnValue + "%");
                  }

              }

              // Sorting uses orderBy only when mode is also present. Any mode other than DESC,
              // ignoring case, sorts ascending. Without both keys, rows are ordered by resource
              // ID.
              if(sortAndSearchParams.containsKey("orderBy") && sortAndSearchParams.containsKey("mode")) {
                  String modeVal = (String) sortAndSearchParams.get("mode");
                  String sortOrder = (modeVal != null && modeVal.equalsIgnoreCase("DESC")) ? "DESC" : "ASC";
                  query.append(" ORDER BY ").append((String) sortAndSearchParams.get("orderBy")).append(" ").append(sortOrder);
              }else {
                  query.append( " ORDER BY Resources.RESOURCEID");
              }
              // A limit of 0 returns every row. Otherwise the paging clause depends on the DBType
              // system property, which defaults to mysql: mssql uses OFFSET/FETCH and anything
              // else uses OFFSET/LIMIT. In both forms offset is bound before limit, matching the
              // order of the two placeholders.
              if(limit != 0) {
                  boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));
                  if(isMssql) {
                      query.append(" OFFSET ? ROWS FETCH NEXT ? ROWS ONLY");
                  }
                  else {
                      query.append(" OFFSET ? LIMIT ?");
                  }
                  valueList.add(offset);
                  valueList.add(limit);
              }
              conn = relapi.getConnection();
              pstmt = conn.prepareStatement(query.toString());
              int parameterIndex = 1;
              // Binding follows valueList order: device IDs are Long, search patterns String, and
              // offset and limit Integer. An element of any other type is skipped without
              // advancing the index.
              for(Object element : valueList) {
                  if(element instanceof Long) {
                      Long value = (Long) element;
                      pstmt.setLong(parameterIndex++, value);
                  }
                  else if(element instanceof String) {
                      String value = (String) element;
                      pstmt.setString(parameterIndex++, value);
                  }else if(element instanceof Integer) {
                	  int value = (Integer) element;
                      pstmt.setInt(parameterIndex++, value);
                  }
              }
              ds = pstmt.executeQuery();
              dataArray = new ArrayList();
              while (ds.next()) {
                  Long rid = ds.getLong(1);
                  String displayName = ds.getString(2);
                  String vendorType = ds.getString(3);
                  Long objID = ds.getLong(4);
                  String objName = ds.getString(5);
                  String objTypeTmp = objType;
                  // SUB_TYPE, when present, replaces the requested type. The value shown is
                  // VALUE_IN_CONFIG, else TO_DISPLAY, else "-".
                  if(ds.getString(6) != null) {
                      objTypeTmp = ds.getString(6);
                  }
                  String objValue = "-";
                  if(ds.getString(7) != null) {
                      objValue = ds.getString(7);
                  } else if(ds.getString(8) != null) {
                      objValue = ds.getString(8);
                  }
                  String assignedRulesValue = "-";
                  if(ds.getString(9) != null) {
                      assignedRulesValue = ds.getString(9);
                  }
                  JSONObject dataObj = new JSONObject();
                  dataObj.put("rid", rid);
                  dataObj.put("devname", displayName);
                  dataObj.put("vendorType", vendorType);
                  dataObj.put("objID", objID);
                  dataObj.put("objName", objName);
                  dataObj.put("objType", objTypeTmp);
                  dataObj.put("objValue", objValue);
                  dataObj.put("assignedRulesValue" , assignedRulesValue);
                  dataArray.add(dataObj);
              }
          } catch (Exception ex) {
              // Errors are only printed, so a failed query returns the rows gathered before the
              // failure, or an empty list.
              ex.printStackTrace();
          } finally {
              try {
                  if (conn != null) {
                      conn.close();
                  }
                  if (ds != null) {
                      ds.close();
                  }
                  if (pstmt != null) {
                      pstmt.close();
                  }
              } catch (Exception ex) {
                  ex.printStackTrace();
              }
          }
          return dataArray;
      }
  
      /**
       * Returns the rules named ruleName on device rId as JSON, or null when nothing matches or
       * the lookup fails. A policyName narrows the search by its policy ID. When no such policy is
       * found, the policy filter is dropped and rules of that name in any policy are returned.
       */
      public static JSONArray getRuleDetails(Long rId, String policyName,String ruleName){
    	  JSONArray dataArray = null;
    	  try{
    		  SelectQuery query = new SelectQueryImpl(new Table("RuleDetails"));
    		  query.addSelectColumn(new Column("RuleDetails", "*"));
    		  Criteria crit = new Criteria(new Column("RuleDetails", "RID"), rId, 0);
    		  crit = crit.and(new Criteria(new Column("RuleDetails", "RULENAME"), ruleName, 0));
    		  if(policyName != null) {
    			  Long policyID = getPolicyID(rId, policyName);
    			  if(policyID != null) {
    				  crit = crit.and(new Criteria(new Column("RuleDetails", "POLICYID"), policyID, 0));
    			  }
    		  }
    		  query.setCriteria(crit);
    		  DataObject dobj = DataAccess.get(query);
    		  if (!dobj.isEmpty()) {
    			  dataArray = new JSONArray();
    			  java.util.Iterator itr = dobj.getRows("RuleDetails");
    			  while (itr.hasNext()) {
    				  Row row = (Row) itr.next();
    				  Long ruleId = (Long) row.get("RULEID");
    				  String ruleSrc = (String) row.get("RULE_SRC");
    				  String ruleDst = (String) row.get("RULE_DST");
    				  String service = (String) row.get("SERVICE");
    				  String srcInt = (String) row.get("SRC_INT");
    				  String dstInt = (String) row.get("DST_INT");
    				  // Zones take precedence over interfaces: a non-null SRC_ZONE or DST_ZONE
    				  // replaces the matching interface value.
    				  if(row.get("SRC_ZONE") != null){
    					  srcInt = (String) row.get("SRC_ZONE");
    				  }
    				  if(row.get("DST_ZONE") != null){
    					  dstInt = (String) row.get("DST_ZONE");
    				  }
    				  String action = (String) row.get("ACTION");
    				  JSONObject dataObj = new JSONObject();
    				  dataObj.put("ruleId", ruleId);
    				  if(policyName != null) {
    					  dataObj.put("policyName", policyName);
    				  }
    				  dataObj.put("ruleName", ruleName);
    				  dataObj.put("ruleSrc", ruleSrc);
    				  dataObj.put("ruleDst", ruleDst);
    				  dataObj.put("service", service);
    				  dataObj.put("srcInt", srcInt);
    				  dataObj.put("dstInt", dstInt);
    				  dataObj.put("action", action);
    				  dataArray.put(dataObj);
    			  }
    		  }
    	  }catch(Exception ex) {
    		  ex.printStackTrace();
          }
    	  return dataArray;
      }
      
      /**
       * Returns the POLICYID of the first PolicyDetails row matching both device and policy name,
       * or null when none matches or the query fails.
       */
      public static Long getPolicyID(Long rId, String policyName) {
		    Long policyID = null;
		      try {  
		    	  Criteria crit = new Criteria(new Column("PolicyDetails", "RID"),rId,0);
		          crit = crit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"),policyName,0));
		    	  DataObject dobj = DataAccess.get("PolicyDetails",crit);
		    	  if(!dobj.isEmpty()){
		    	  Row row = dobj.getFirstRow("PolicyDetails");
		    	  policyID = (Long) row.get("POLICYID");
		    	  }
		      }catch(Exception ex) {
		    	  ex.printStackTrace();
		      }
		      return policyID;
    }
       
       /**
        * Counts distinct object IDs on the given devices, with an extra criterion on NAME against
        * fwaCreatedCustomObject. objType "Service" or "Network" narrows by OBJECT_TYPE, and "All"
        * accepts both types. Any other value applies no type filter. Returns 0 on error.
        */
       public static Integer getObjectOverviewCount(Long[] rIdList, String objType) {
    	   int count = 0;
    	   Connection conn = null;
    	   DataSet ds = null;
    	   try{
	   		  SelectQuery query = new SelectQueryImpl(new Table("FirewallObjects"));
	   		  Column selCol = new Column("FirewallObjects","OBJID");
	   		  selCol = selCol.distinct();
	   		  selCol = selCol.count();
	   		  query.addSelectColumn(selCol);
	   		  Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rIdList, 8);
	     	  crit = crit.and(new Criteria(new Column("FirewallObjects","NAME"),"fwaCreatedCustomObject", 1));
	     	 if("Service".equals(objType)) {
	     		 crit = crit.and(new Criteria(new Column("FirewallObjects","OBJECT_TYPE"),"Service", 0));
	     	 }else if("Network".equals(objType)) {
	     		 crit = crit.and(new Criteria(new Column("FirewallObjects","OBJECT_TYPE"),"Network", 0));
	       	 }else if("All".equals(objType)) {
	     		 crit = crit.and(new Criteria(new Column("FirewallObjects","OBJECT_TYPE"),new String[] { "Network","Service" }, 8));
	       	 } 
	     	  query.setCriteria(crit);
	     	  conn = RelationalAPI.getInstance().getConnection();
	     	  ds = RelationalAPI.getInstance().executeQuery(query, conn);
	     	  // The aggregate query yields one row, and its first column is read as an Integer.
	     	  while (ds.next()) {
	     		  count =  (Integer) ds.getValue(1);
	     	  }
    	   }catch(Exception ex) {
    		   ex.printStackTrace();
           }finally {
        	   try{
        		   if( ds != null) ds.close();
        		   if(conn != null) conn.close();
        	   }catch(Exception e){
        		   e.printStackTrace();
        	   }
           }
    	  return count;
       }
       
       /**
        * Adds a firewall by hand when the license allows another manual device. It registers the
        * resource, confirms that a Resources row was written, and records usage, audit and
        * manual-device details. It can also create a device rule from the same form. The JSON
        * reply carries statusMsg and isSuccess, plus the manual device list when the count limit
        * is reached.
        */
       public void addManualDevice(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	   Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
    	   String userName = (String) prop.getProperty("USERNAME");
    	   Map statusMap = new HashMap();
    	   ArrayList passList = new ArrayList();
   		  Map paramMap = request.getParameterMap();
    	  Map temp = new HashMap();        
	      // Each multi-valued parameter is reduced to its first value. Keys ending in "assword"
	      // are collected, so both Password and password spellings are found; their values may
	      // later be replaced with stored ones.
	      Iterator iter = paramMap.entrySet().iterator();
	      while (iter.hasNext()) {                
	        Map.Entry<String,String[]> entry = (Map.Entry<String, String[]>) iter.next();
	        String key = entry.getKey();
	        String value = entry.getValue()[0];
	        temp.put(key, value);
	        if(key.endsWith("assword")){
	        	passList.add(key);
	        }
	      }
	      String deviceType = (String) temp.get("deviceType");
    	  String deviceName = (String) temp.get("selectedDeviceName");
    	  // Another device is allowed only while licCount exceeds manualDeviceCount: with licCount
    	  // 5 and 4 devices the add goes ahead, and with 5 devices it is refused.
    	  Properties countProps = FAServerUtil.getDeviceCountDetails(false);
		  int licCount = Integer.parseInt(countProps.getProperty("licCount"));
		  int  manualDeviceCount = Integer.parseInt(countProps.getProperty("manualDeviceCount"));
		  if( licCount > manualDeviceCount) {
			  // checkDeviceAvailability returning true lets the add go ahead; false is reported as
			  // an entry that already exists.
			  if(FAServerUtil.checkDeviceAvailability(deviceName)) {
    	  	   String deviceVendor = (String) temp.get("devType");
    	  	   String deviceIP = (String) temp.get("deviceIP");
    	  	   // The unifiedOutput table describes the new resource to the cache manager. The
    	  	   // vendor doubles as firewall type and log format, the VDOM is fixed to root, and
    	  	   // networkDeviceType places the device in a network group.
    	  	   Hashtable unifiedOutput = new Hashtable();
    	  	   unifiedOutput.put("FW_TYPE", deviceVendor);
    	  	   unifiedOutput.put("LOG_FORMAT",deviceVendor);
    	  	   unifiedOutput.put("tableName","FirewallRecords");
    	  	   unifiedOutput.put("VDOM","root");
    	       unifiedOutput.put("isManualDeviceAdd","true");
    	       unifiedOutput.put("networkDeviceType",deviceType);//add device in network group
    	  	   FACacheManager.getInstance().addResource(deviceName, deviceIP, unifiedOutput,false,false,deviceName);
    	  	   // Success is judged by reading back a Resources row with the same name and IP, not
    	  	   // by the result of addResource.
    	  	   if(checkResourceStatus(deviceName,deviceIP)){
    	  		   //update usage log
    		  	   FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("add_firewall_manually");
    	  		   LaCacheManager.getInstance().updateIpToResource(deviceIP, deviceName);
    		  	   FAServerUtil.populateMemoryDetails();
    		  	   LOGGER.log(Level.INFO,"RuleManagementAPIHandler: addManualDevice :::: Provided device name  > "+deviceName+" details are added sucessfully.");
    		  	   statusMap.put("statusMsg", NmsUtil.GetString("The manual device added successfully."));
    		  	   statusMap.put("isSuccess", true);
    		  	   LOGGER.log(Level.INFO,"RuleManagementAPIHandler: addManualDevice :::: Provided device name  > "+deviceName+"  details are added sucessfully.");
    		  	   FWAAudit.getInstance().putAudit("webclient.audit.fwa.manualDeviceAdd", deviceName,
   								"webclient.audit.fwa.manualDeviceAdd.sucess", 3, deviceName);
    		  	   
    		  	 
    		  	   Properties props = new Properties();
    		  	   props.setProperty("deviceName", deviceName);
    		  	   props.setProperty("deviceIP", deviceIP);
    		  	   props.setProperty("deviceVendor",deviceVendor);
    		  	   props.setProperty("addedBy",userName);
    		  	   FAServerUtil.addManualFirewallDeviceDetails(props);
    		  	   // When a device rule is requested, masked password fields holding "*****" are
    		  	   // replaced by the values stored for the chosen profile, so the rule receives
    		  	   // the stored credentials instead of the mask. This applies only when
    		  	   // associatedDeviceProfileName is given and is not -1.
    		  	   if(temp.containsKey("isDeviceRuleAddReq") && "true".equalsIgnoreCase(((temp.get("isDeviceRuleAddReq").toString())))){
		  	   			if(request.getParameter("associatedDeviceProfileName") != null && !"-1".equals(request.getParameter("associatedDeviceProfileName")) && (passList.size() >0)){
		  	   				String profileIdStr = request.getParameter("associatedDeviceProfileName");
		  	   					for(int k=0; k < passList.size();k++){
		  	   						String keyName = (String) passList.get(k);
		  	   						if(temp.containsKey(keyName)){
		  	   							String value = (String) temp.get(keyName);
		  	   							if(!"".equals(value) && "*****".equals(value)){
		  	   								String dbValue = ComplianceAPIHandler.getDIPDetails(new Long(profileIdStr), keyName);
		  	   								temp.put(keyName, dbValue);
		  	   							}
		  	   						}
		  	   					}
		  	   			}
		  	   			// The completed parameter map goes to ComplianceAPIHandler.handleAdd, and
		  	   			// the device-rule message then replaces the plain success message in
		  	   			// statusMap.
		  	   			Map resultMap = new HashMap();
		  	   			resultMap.putAll(temp);
		  	   			ComplianceAPIHandler.getInstance().handleAdd(resultMap,request);
			  	   		LOGGER.log(Level.INFO,"RuleManagementAPIHandler: addManualDevice :::: Device rule added successfully for the  device name  > "+deviceName);
			    	    statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.manualDeviceAdd.deviceRuleAdded"));
			    	    statusMap.put("isSuccess", true);
			    	    //update usage log
			  		    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("add_firewall_manually_with_device_rule");
		  	   }
    	  	   }else{
		  	    	statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.manualDeviceAdd.failed"));
		    	    statusMap.put("isSuccess", false);
		  	    	LOGGER.log(Level.INFO,"RuleManagementAPIHandler: addManualDevice :::: Provided device name  > "+deviceName+" add action failed with error.");
		  	    	FWAAudit.getInstance().putAudit("webclient.audit.fwa.manualDeviceAdd", deviceName,
							   	   "webclient.audit.fwa.manualDeviceAdd.failed", 3, deviceName);
    	  	   }
    	  	  }else{
    	  		  statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.manualDeviceAdd.entryAlreadyAvailable"));
		    	  statusMap.put("isSuccess", false);
    	  		  LOGGER.log(Level.INFO,"RuleManagementAPIHandler: addManualDevice :::: Provided device name  > "+deviceName+" already available.");
    	  		  FWAAudit.getInstance().putAudit("webclient.audit.fwa.manualDeviceAdd", deviceName,
				   	   "webclient.audit.fwa.manualDeviceAdd.entryAlreadyAvailable", 3, deviceName);	  		  
		      }
		  }else {
			  // At the limit, the reply lists the existing manual devices, adds an evaluation
			  // notice for evaluation users, formats the current count into the message and sets
			  // deviceCountExceeded.
			  org.json.JSONArray manuallyAddedDeviceList = getManuallyAddedDeviceDetails();
			  if(LicenseUtil.isEvaluationUserNew()) {
				  statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.manualDeviceAdd.evaluationCount")+" "+
				  MessageFormat.format(NmsUtil.GetString("webclient.fwa.manualDeviceAdd.totalDeviceCntExceeded"),manualDeviceCount));
			  } else {
				  statusMap.put("statusMsg", MessageFormat.format(NmsUtil.GetString("webclient.fwa.manualDeviceAdd.totalDeviceCntExceeded"),manualDeviceCount));
			  }
			  statusMap.put("isSuccess", false);
			  statusMap.put("manuallyAddedDeviceList", manuallyAddedDeviceList);
			  statusMap.put("deviceCountExceeded", true);
	  		  LOGGER.log(Level.INFO,"RuleManagementAPIHandler: addManualDevice :::: Device rule count is reached the maximum values, total device count > "+deviceName+" already available.");
	  		  FWAAudit.getInstance().putAudit("webclient.audit.fwa.manualDeviceAdd", deviceName,
			   	   "webclient.audit.fwa.manualDeviceAdd.entryAlreadyAvailable", 3, deviceName);
		  }
    	    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(statusMap);
         params.resp.sendResponse(params.response, jsonData.toString());
       }
       
       
/**
 * True only when a Resources row matches both the name and the IP; a query failure counts as
 * false.
 */
public static boolean checkResourceStatus(String deviceName,String deviceIP){
       try{
    	   Criteria crit = new Criteria(new Column("Resources","RESOURCENAME"),deviceName,0);
    	   crit = crit.and(new Criteria(new Column("Resources","IPADDRESS"),deviceIP,0));
          DataObject dobj = DataAccess.get("Resources",crit);
          if(dobj.isEmpty()) return false;
          else return true;
       }catch(Exception ee){
    	   ee.printStackTrace();
           return false;
       }
}
/**
 * Lists every ManualFirewallDevice row as JSON, with times formatted as yyyy-MM-dd HH:mm:ss in the
 * JVM's default time zone. An UPDATED_TIME of 0 shows "-", as do null DEVICE_RULE_MODE and
 * UPDATED_BY. On error, the array keeps the rows already added.
 */
public static org.json.JSONArray getManuallyAddedDeviceDetails(){
	  JSONArray deviceDetailsArray = new JSONArray();
      try {
          SelectQuery query = new SelectQueryImpl(Table.getTable("ManualFirewallDevice"));
          query.addSelectColumn(new Column("ManualFirewallDevice","*"));
          DataObject dobj = DataAccess.get(query);
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          String addedTimeStr = null;
          String updatedTimeStr = null;
          Date date = null;
          if(!dobj.isEmpty()){
      	     java.util.Iterator itr = dobj.getRows("ManualFirewallDevice");
      	     while (itr.hasNext()) {
               Row row = (Row) itr.next();
               String deviceName = (String) row.get("RESOURCENAME");
               String deviceIp = (String) row.get("DEVICE_IP");
               String vendor = (String) row.get("DEVICE_VENDOR");
               Boolean deviceRuleStatus = (Boolean) row.get("DEVICE_RULE_STATUS");
               String deviceRuleMode = "-";
               if(row.get("DEVICE_RULE_MODE") != null){
            	   deviceRuleMode = (String) row.get("DEVICE_RULE_MODE");
               }
               Long addedTime = (Long) row.get("ADDED_TIME");
               String addedBy = (String) row.get("ADDED_BY");
               Long updatedTime = (Long) row.get("UPDATED_TIME");
               String updatedBy = "-";
               if(row.get("UPDATED_BY") != null){
            	   updatedBy = (String) row.get("UPDATED_BY");
               }
               String currentStatus = (String) row.get("CURRENT_STATUS");
               date = new Date(addedTime);
               addedTimeStr = sdf.format(date);
               updatedTimeStr = "-";
               if(updatedTime != 0){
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
       }catch(Exception e){
       	e.printStackTrace();
       }
      return deviceDetailsArray;
}


        /**
         * Lists the licensed firewalls assigned to the API user, with type, risk support, DDID and
         * MODE for each, and picks selectedDevice for the UI. When no licensed firewall is found,
         * it only reports allFwUnmanaged, and only when the user does have firewall resources.
         */
        public void getRiskDeviceDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
			try {
			boolean isSupportedDevice;
			boolean isDDIDavailable = false;
			boolean isRiskGenForAnyDevice = false;
			JSONObject summaryJSON = new JSONObject();
			DataObject dObj = getResourceDeviceRuleDO(request);
			//checking that FW is configured in FWA or not
			if(dObj == null || dObj.isEmpty()){
				boolean allFwUnmanaged = getFirewallTypeDo(request);
				if(allFwUnmanaged){
					summaryJSON.put("allFwUnmanaged", allFwUnmanaged);
				}
				params.resp.sendResponse(params.response, summaryJSON.toString());
				return;
			}
			List vdomList = FAServerUtil.getVdomDevicesList();
			String dispName = null;
			boolean isVdom = false;
			Long rID = null;
			String res=null;
			Iterator itr = dObj.getRows("Resources");
			ArrayList<String> resList=new ArrayList<String>();
			JSONObject resObj = new JSONObject();
			String selectedDevice = null;
			while(itr.hasNext()){
				isVdom=false;
				JSONObject deviceDetailsObj=new JSONObject();
				Row row  = (Row) itr.next();
				dispName = (String) row.get("DISPLAYNAME");
				rID = (Long) row.get("RESOURCEID");
				res =rID.toString();
				deviceDetailsObj.put("RID", res);
				res =(String) row.get("RESOURCENAME");
				deviceDetailsObj.put("RESOURCENAME", res);
				res=(String) row.get("VENDOR_TYPE");
				deviceDetailsObj.put("DEVICETYPE", res);
				// Router or Firewall is decided by whether the vendor type is in
				// ComplianceAPIHandler.deviceRuleSupportedRouterDevices.
				if(ComplianceAPIHandler.deviceRuleSupportedRouterDevices.contains(res)){
					deviceDetailsObj.put("type","Router");
				}else{
					deviceDetailsObj.put("type","Firewall");
				}
				if(riskAnalysisSupportedDevices.contains(res)){
					isSupportedDevice = true;
					deviceDetailsObj.put("isSupportedDevice", true);
				}else{
					isSupportedDevice = false;
					deviceDetailsObj.put("isSupportedDevice", false);
				}
				boolean displayNameAvailable = dispName !=null && !"".equals(dispName);
				// A device with trend data takes priority: it sets isRiskGenForAnyDevice and
				// becomes selectedDevice, or null if it has no display name. Later devices with
				// trend data overwrite it, so the last such device wins.
				DataObject riskObj = riskUtil.getTrendDataObject(rID,"rid");
				if( riskObj!= null && !riskObj.isEmpty()){
					isRiskGenForAnyDevice = true;
					selectedDevice = displayNameAvailable ? dispName : null; 
				}
				String ip = (String) row.get("IPADDRESS");
				// For VDOM devices, whose IP is in the VDOM list, the DeviceDetails row is fetched
				// by rid and IP; otherwise the row joined to this Resources row is used.
				if(vdomList.contains(ip)){
					isVdom=true;
				}
				Row ddRow=null;
				if(isVdom){
					ddRow = FAServerUtil.getDDRow(rID,ip);
				}else{
					ddRow = dObj.getRow("DeviceDetails",row);
				}
				if(ddRow != null){
					res =((Long) ddRow.get("DDID")).toString();
					deviceDetailsObj.put("DDID", res);
					res =((Integer) ddRow.get("MODE")).toString();
					deviceDetailsObj.put("MODE", res);
					// Until any trend data is seen, a named supported device with a DeviceDetails
					// row is selected and isDDIDavailable is set. After that, supported devices
					// without such a row no longer override the choice.
					if((!isRiskGenForAnyDevice && displayNameAvailable && isSupportedDevice)){
						selectedDevice = dispName;
						isDDIDavailable = true;
					}
				}
				// Fallback tiers: with no trend data and no DDID device yet, a named supported
				// device is chosen; otherwise a device fills selectedDevice only if it is still
				// null. Example: rows A (unsupported) then B (supported, no DDID) pick A, then B.
				if(!isRiskGenForAnyDevice && !isDDIDavailable && isSupportedDevice && displayNameAvailable){
					selectedDevice = dispName;
				}else if(selectedDevice == null){
					selectedDevice = dispName;
				}
				// Devices are keyed by display name, so two devices sharing a name overwrite each
				// other in deviceDetails, while both names stay in the device list.
				resObj.put(dispName,deviceDetailsObj);
				resList.add(dispName);
			}
			summaryJSON.put("selectedDevice", selectedDevice);
			JSONArray resJSONArray = new JSONArray(resList);
			summaryJSON.put("device", resJSONArray);
			summaryJSON.put("deviceDetails",resObj);
			params.resp.sendResponse(params.response, summaryJSON.toString(),request);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
        
	/**
	 * Loads Resources rows for the user's devices that are firewalls with LIC_STATUS 1, joined to
	 * DeviceDetails and FileDetails. Returns null when the user has no devices or the query fails.
	 */
	private DataObject getResourceDeviceRuleDO(HttpServletRequest request) throws Exception {
				try {
					Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
					Long userID = Long.valueOf((String) prop.getProperty("USERID"));
					long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
					if (rIDs == null || rIDs.length < 1) {
						return null;
					}
					SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
					resSQL.addSelectColumn(new Column("Resources", "*"));
					Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs,
							8);
					Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall",
							0);
					Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"),
							0);
					resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
					Join join1 = new Join("Resources", "DeviceDetails", new String[] { "RESOURCEID" }, new String[] { "RID" },1);
					resSQL.addJoin(join1);
					resSQL.addSelectColumn(new Column("DeviceDetails", "*"));
					Join join3 = new Join("DeviceDetails", "FileDetails", new String[] { "DDID" }, new String[] { "DDID" },1);
					resSQL.addJoin(join3);
					resSQL.addSelectColumn(new Column("FileDetails", "*"));
					DataObject resDO = DataAccess.get(resSQL);
					return resDO;
					
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			
	/**
	 * Runs the same user and firewall filter without the license criterion and returns true when
	 * any row exists; returns false on error.
	 */
	private boolean getFirewallTypeDo(HttpServletRequest request) {
				try {
					Long userID  = ComplianceAPIHandler.getUserId(request);
					long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
					SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
					resSQL.addSelectColumn(new Column("Resources","*"));
					Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);
					Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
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
         * Serves risk analysis data for one device, or for a group when deviceGroupID is present.
         * Type trend returns the trend array, all returns trend plus severity, severity returns
         * severity only, and any other type returns the summary object. type is required: a null
         * value throws into the catch and nothing is sent.
         */
        public void getRiskAnalysisDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {

            try {
                JSONArray resArr;
                JSONObject summaryJSON = new JSONObject();
                String rID = request.getParameter("rId");
                String type = request.getParameter("type");
                String deviceGroupID = request.getParameter("deviceGroupID");
                Long id = 0L;
                String viewType = null;
                // deviceGroupID, when present, takes precedence over rId and sets viewType to
                // group, the view key the risk utility methods take.
                if(deviceGroupID!= null){
                	viewType = "group";
                	id = new Long(deviceGroupID);
                }else{
                	viewType = "rid";
                	id = new Long(rID);
                }
                if(type.equals("trend")){
                    JSONArray trendArray = riskUtil.getRiskTrendDetails(id,viewType);
                    params.resp.sendResponse(params.response, trendArray.toString(),request);
                }else if(type.equals("all")){
                	JSONArray trendArray = riskUtil.getRiskTrendDetails(id,viewType);
                	DataObject riskObj = riskUtil.getRiskSummaryDO(id,viewType);//get summary data object
                    // Severity details are derived from the summary JSON, so the summary is
                    // computed before them.
                    summaryJSON = riskUtil.getRiskSummaryInfoDetails(riskObj, type);
                    resArr = riskUtil.getRiskSeverityDetails(summaryJSON);
                    JSONObject pdfData = new JSONObject();
                    pdfData.put("trend", trendArray);
                    pdfData.put("severity", resArr);
                    params.resp.sendResponse(params.response, pdfData.toString(),request);

                }
                else{
                    DataObject riskObj = riskUtil.getRiskSummaryDO(id,viewType);//get summary data object
                    summaryJSON = riskUtil.getRiskSummaryInfoDetails(riskObj, type);
                    if(type.equals("severity")){
                        resArr = riskUtil.getRiskSeverityDetails(summaryJSON);
                        params.resp.sendResponse(params.response, resArr.toString(),request);
                    }
                    else{

                        params.resp.sendResponse(params.response, summaryJSON.toString(), request);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


		/**
		 * Passes all request parameters to generateRiskReport and reports the outcome with
		 * localized messages.
		 */
		public void generateRiskyRulesData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
	        HashMap resultMap = new HashMap();
	        String statusMsg =null;
	        try {
				Map paramMap = request.getParameterMap();
				Map temp = new HashMap();        
				Iterator iter = paramMap.entrySet().iterator();
				// The map holds one string per parameter, so multi-valued parameters keep only
				// their first value.
				while (iter.hasNext()) {                
					Map.Entry<String,String[]> entry = (Map.Entry<String, String[]>) iter.next();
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
		 * Reports whether risk data and false-positive rules exist and whether zones are
		 * configured, for a group or for a single device.
		 */
		public void getRiskAnalysisStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
			HashMap resultMap = new HashMap();
			boolean isZoneConfigured;
			try {
				String rID = request.getParameter("rid");
				String deviceGroupID = request.getParameter("deviceGroupID");
				if(deviceGroupID!= null){
					boolean isZoneSet = false;
            		Long groupID = new Long(deviceGroupID);
            		DataObject riskObj = riskUtil.getRiskSummaryDO(groupID,"group");//get summary data object
					if(riskObj != null && !riskObj.isEmpty()){
						resultMap.put("isRiskGenerated", true);
					}else{
						resultMap.put("isRiskGenerated", false);
					}
					DataObject dobj = riskUtil.getRulesData(groupID, "group");
					if(!dobj.isEmpty()){
						resultMap.put("isMarkFalsePositiveRulesAvalaible", true);
					}else {
						resultMap.put("isMarkFalsePositiveRulesAvalaible", false);
					}
	            	String deviceList = ResourceDetails.getGroupDevices(Long.parseLong(deviceGroupID));
	            	int zoneConfCount = 0;
	            	int deviceCount = 0;
	            	// Across the group, isZoneDetConfigured becomes true as soon as one device has
	            	// WAN interfaces and then stays true; it is false only while none has. For
	            	// three devices with one configured, DevCount is 3, netConfDevCount 1 and
	            	// isZoneDetConfigured true.
	            	for (String deviceID : deviceList.split(",")) {
		           	 Long devID = new Long(deviceID);
		           	 deviceCount++;
		           	 JSONObject networkDetailsObj = getRiskNetworkZoneDetails(devID);
		                isZoneConfigured = networkDetailsObj.getBoolean("isZoneDetConfigured");
		                if(isZoneConfigured){
		                    resultMap.put("isZoneDetConfigured", true);
		                    zoneConfCount = zoneConfCount +1;
		                    isZoneSet=true;
		                }else{
		                	if(!isZoneSet) {
		                		resultMap.put("isZoneDetConfigured", false);
		                	}
		                }
	            	}
	            	resultMap.put("DevCount", deviceCount);
	            	resultMap.put("netConfDevCount",zoneConfCount);
					}else{
						Long resId = Long.parseLong(rID);
						DataObject riskObj = riskUtil.getRiskSummaryDO(resId,"rid");//get summary data object
						if(riskObj != null && !riskObj.isEmpty()){
						resultMap.put("isRiskGenerated", true);
						}else{
						resultMap.put("isRiskGenerated", false);	
						}
						JSONObject networkDetailsObj = getRiskNetworkZoneDetails(resId);
						// For a single device, the whole zone object, including netWorkDetails and
						// hasNetworkDetails, is merged into the reply.
						resultMap.putAll(networkDetailsObj.toMap());
						DataObject dobj = riskUtil.getRulesData(resId,"rid");
						if(!dobj.isEmpty()){
							resultMap.put("isMarkFalsePositiveRulesAvalaible", true);
						}else {
							resultMap.put("isMarkFalsePositiveRulesAvalaible", false);
						}
				}
			} catch (Exception e) {
				e.printStackTrace();
                // On failure, isSuccess false is added to whatever fields were already set.
                resultMap.put("isSuccess", false);
			}
			JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData.toString());
		}

		/**
		 * Wraps getZoneDetails. isZoneDetConfigured is true only when a non-empty WAN array
		 * exists. hasNetworkDetails is false for vendor types in
		 * interface_not_available_device_list.
		 */
		private JSONObject getRiskNetworkZoneDetails(Long rID) {
			JSONObject networkDetailsObj = new JSONObject();
			try {
				JSONObject userInputJSON = getZoneDetails(rID);
				if(!userInputJSON.isEmpty()){
					networkDetailsObj.put("netWorkDetails",userInputJSON);
					JSONArray wanInt = null;
					if(userInputJSON.has("WAN")){
						wanInt = (JSONArray) userInputJSON.get("WAN"); 
					}
					if(wanInt != null && !wanInt.isEmpty()){
						networkDetailsObj.put("isZoneDetConfigured", true);
					}else{
						networkDetailsObj.put("isZoneDetConfigured", false);
					}
				}else{
					networkDetailsObj.put("isZoneDetConfigured", false);
					networkDetailsObj.put("netWorkDetails",userInputJSON);
				}
				String deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);
				if(interface_not_available_device_list.contains(deviceType)){
					networkDetailsObj.put("hasNetworkDetails", false);
				}else{
					networkDetailsObj.put("hasNetworkDetails", true);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			return networkDetailsObj;
		}

		/**
		 * Builds netSuggest from the active interfaces. It then adds LAN, WAN, DMZ and PCI Zone
		 * arrays from the device's ComplianceUserInputs row, splitting each column on commas.
		 * "port1,port2" gives ["port1","port2"], and a null column adds no key.
		 */
		private JSONObject getZoneDetails(Long rID) {
			JSONObject userInputJSON = new JSONObject();
			try {
				userInputJSON.put("netSuggest", csu.getActiveInterfaceJSONArray(rID));
				Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"), rID, 0);
				DataObject userInputDO = DataAccess.get("ComplianceUserInputs", crit);
				if(!userInputDO.isEmpty()){
					HashMap<String, String> userInputMap = new HashMap<String,String>();
					String wanInt = (String) userInputDO.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE");
					userInputMap.put("LAN", (String) userInputDO.getFirstValue("ComplianceUserInputs","LAN_INTERFACE"));
					userInputMap.put("WAN",wanInt);
					userInputMap.put("DMZ", (String) userInputDO.getFirstValue("ComplianceUserInputs","DMZ_INTERFACE"));
					userInputMap.put("PCI Zone", (String) userInputDO.getFirstValue("ComplianceUserInputs","PCIZone_INTERFACE"));
					String inputInfo = null;
					List<String> inputList = null;
					JSONArray inputJSONArray = null; 
					for (Map.Entry<String, String> mapEntry : userInputMap.entrySet()) { 
						inputInfo = mapEntry.getValue();
						if(inputInfo != null){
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
		 * Returns the stored risk analysis shaped by view. Category Rule gives grid, risk and
		 * section data, Risk gives grid and drill-down data, and any other category gives an empty
		 * object.
		 */
		public void getRiskRuleDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
			HashMap resultMap = new HashMap();
			try{
				String rID = request.getParameter("rid");
				String category = request.getParameter("category");
				String deviceGroupID = request.getParameter("deviceGroupID");
				String id = null;
	            String viewType = null;
	            if(deviceGroupID!= null){
	            	viewType = "group";
	            	id = deviceGroupID;
	            }else{
	            	viewType = "rid";
	            	id = rID;
	            }
				// id stays a string here and is passed with the view type to the risk utility.
				JSONObject riskObj = riskUtil.retrieveRiskAnalysisData(id,viewType);
				if(category.equals("Rule")){
					resultMap.put("gridData", riskObj.get("viewByRulesGridData"));
					resultMap.put("riskData", riskObj.get("viewByRulesRiskData"));
					resultMap.put("riskSectionInfo", riskObj.get("riskSectionInfo"));
				}else if (category.equals("Risk")){
					resultMap.put("gridData", riskObj.get("viewByRiskGridData"));
					resultMap.put("rulesData", riskObj.get("viewByRiskDrill"));
				}
			}catch (Exception e) {
				e.printStackTrace();
                resultMap.put("isSuccess", false);
			}
			 JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		     params.resp.sendResponse(params.response, jsonData.toString());
		}

		/**
		 * Records the chosen rules as false positives for one risk section and severity. It then
		 * regenerates the risk report with only the device or group ID in the parameters.
		 */
		public void ExcludeFalsePositiveRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
			HashMap resultMap = new HashMap();
			String statusMsg = null;
			try{
				String rID = request.getParameter("rid");
				String deviceGroupID = request.getParameter("deviceGroupID");
				String id = null;
	            String viewType = null;
	            Map temp = new HashMap();
	            if(deviceGroupID != null){
	            	viewType = "group";
	            	id = deviceGroupID;
	            	temp.put("deviceGroupID", deviceGroupID);
	            }else {
	            	viewType = "rid";
	            	id = rID;
	            	temp.put("rid", rID);
	            }
				String riskSectionName = request.getParameter("riskSectionName");
				// Without riskSectionName nothing is changed, and the reply carries a null
				// statusMsg and no isSuccess.
				if(riskSectionName != null){
					// The acting user name comes from the per-thread API properties, not from the
					// apiKey parameter.
					String userName = ((Properties)APIThreadLocal.get()).getProperty("USERNAME");
					String severity = request.getParameter("severity");
					String excludedRules = request.getParameter("excludedRules");
					JSONArray markFalsePositiveRules = new JSONArray(excludedRules);
					//updating rule details in DB
					riskUtil.insertMarkAsFalsePositiveRulesIntoDB(new Long(id),userName,riskSectionName,markFalsePositiveRules,severity,viewType);
					riskUtil.generateRiskReport(temp);
					statusMsg = bundle.getString("FWA_Risk_Exclude_Success");
				}
			}catch(Exception e) {
				e.printStackTrace();
                resultMap.put("isSuccess", false);
                statusMsg = bundle.getString("FWA_Risk_Exclude_Fail");
			}
			resultMap.put("statusMsg", statusMsg);
			JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
			params.resp.sendResponse(params.response, jsonData.toString());
			
		}
		
		
		/**
		 * Deletes a risk analysis schedule (action delete with repId), or replaces the schedule of
		 * one device. The schedule is named after the device's display name with the suffix
		 * _RiskAnalysis_ScheduledReport.
		 */
		public void saveRiskAnalysisScheduleDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
			HashMap resultMap = new HashMap();
	        boolean isSuccess = false;
	        String statusMsg = null;
	        String action = request.getParameter("action");
	        String repId = request.getParameter("repId");
	        String reportFormat = request.getParameter("reportFormat");
	        Long userId = Long.parseLong(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
	    	try{
	    	if("delete".equals(action) && repId != null){
	    		compUtil.deleteScheduledRuleExpiryReport(Long.parseLong(repId),"Risk Analysis");
	    		isSuccess = true;
				statusMsg = bundle.getString("Optimization.delete");
	    	}else {
	    		Long rID = Long.parseLong(request.getParameter("rid"));
				String displayName = request.getParameter("resName");
				String repName = displayName + "_RiskAnalysis_ScheduledReport";
				String[] mailArr = FwaApiUtil.getInstance().getAsStringArray(request.getParameter("mailto"));
				String mailto = String.join(",", mailArr);
				Long reportId = null;
				String description = null;
		    	// The check, delete, create and insert steps run under OBJ, so two saves in this
		    	// JVM cannot interleave these steps for the same report name.
		    	synchronized (OBJ) {
		    		// An existing ReportConfig whose profile name matches the report name pattern
		    		// is removed first, so saving again replaces the schedule instead of adding
		    		// another.
		    		if (checkReportConfig(repName)) {
		    			deleteReportConfig(repName);
		    		}
					// The same "<reportId>,<description>" split as in addOrEditRuleExpirySchedule
					// applies here.
					String rptDetails = compUtil.createAndScheduleTheReportTask(request, repName, null, rID, userId, false);
					if(rptDetails != null){
						String[] rptDetailsArr = rptDetails.split(",");
						reportId =  new Long(rptDetailsArr[0]);
						description = rptDetailsArr[1];
					}
					LOGGER.fine("reportid after adding the report is::::"+reportId);
					compUtil.insertIntoRiskScheduleDetails(rID,repName, reportFormat,mailto, reportId,description);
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
		 * Returns the saved risk schedule of one device. SCHEDULE_DETAILS is split into days,
		 * hours and minutes when it matches p; text that does not match sends only the raw
		 * details.
		 */
		public void getRiskAnalysisScheduleDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
			JSONObject json = new JSONObject();
			boolean isScheduleConfigured = false;
			try{
				String rid = request.getParameter("rid");
				SelectQueryImpl schSQL=new SelectQueryImpl(new Table("RiskAnalysisScheduleDetails"));
				schSQL.addSelectColumn(new Column("RiskAnalysisScheduleDetails","*"));
				Criteria crt = new Criteria(new Column("RiskAnalysisScheduleDetails","RID"),new Long(rid),0);
				schSQL.setCriteria(crt);
				DataObject dobj= DataAccess.get(schSQL);
				if(!dobj.isEmpty()){
					Row row = dobj.getFirstRow("RiskAnalysisScheduleDetails");
					String mailId = (String) row.get("EMAIL_ID");
					json.put("mailto", mailId);
					json.put("repId",row.get("REPORTID"));
					json.put("reportFormat",row.get("REPORTFORMAT"));
					String schDetails = (String) row.get("SCHEDULE_DETAILS");
					json.put("scheduleDetails", schDetails);
					Matcher m = p.matcher(schDetails);
					if (m.matches()) {
						json.put("schDays", m.group(1));
						json.put("schHours", m.group(3));
						json.put("schMns", m.group(4));
					 }
					isScheduleConfigured = true;
				}
				json.put("isScheduleConfigured", isScheduleConfigured);
				params.resp.sendResponse(params.response, json);
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Lists rules marked as false positives for a device or a group; the chosen id must be
		 * numeric.
		 */
		public void getRiskAnalysisExcludedRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
			JSONObject exObj = new JSONObject();
			try{
				String rid = request.getParameter("rid");
				String deviceGroupID = request.getParameter("deviceGroupID");
				String id = null;
	            String viewType = null;
	            if(deviceGroupID!= null){
	            	viewType = "group";
	            	id = deviceGroupID;
	            }else{
	            	viewType = "rid";
	            	id = rid;
	            }
				JSONArray excludeRulesArray = riskUtil.getMarkFalsePositiveRules(new Long(id),viewType);
				exObj.put("gridData", excludeRulesArray);
				params.resp.sendResponse(params.response, exObj);
			}catch (Exception ex) {
				ex.printStackTrace();
			}
        }

		/**
		 * Deletes the given false-positive entries for the device or group. excludeId holds the
		 * list of IDs, parsed as Longs.
		 */
		public void deleteMarkFalsePositiveRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
			HashMap resultMap = new HashMap();
	        boolean isSuccess = false;
	        String statusMsg = null;
	        String rID = request.getParameter("rid");
	        String deviceGroupID = request.getParameter("deviceGroupID");
			String id = null;
	        String viewType = null;
	        if(deviceGroupID!= null){
	           	viewType = "group";
	           	id = deviceGroupID;
	        }else{
	           	viewType = "rid";
	           	id = rID;
	        }
	    	try{
	    		List ids = RESTApiQueryUtil.getInstance().getAsLongList(request.getParameter("excludeId"));
	    		riskUtil.deleteMarkFalsePositiveRulesFromDB(ids,id,viewType);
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
		 * Returns true when a ReportConfig row matching the pattern profName + "*" has a non-empty
		 * report ID. An exception also returns true, so the caller then attempts
		 * deleteReportConfig anyway.
		 */
		protected boolean checkReportConfig(String profName) {
			try {
				SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
				sql.addSelectColumn(new Column("ReportConfig", "*"));
				Criteria tempCrt = new Criteria(new Column("ReportConfig", "PROFILENAME"), profName+"*",2);
				sql.setCriteria(tempCrt);
				DataObject temp = DataAccess.get(sql);
				
				if(!temp.containsTable("ReportConfig"))
				{
					return false;
				}
				else
				{
					String reptid=temp.getFirstValue("ReportConfig","REPORTID").toString();
					if (reptid == null || "".equals(reptid)) {
						return false;
					}
					return true;
				}
			} 
			catch (Exception e) 
			{
				LOGGER.log(Level.SEVERE,"Error due to ",e);
				return true;
			}
		}
		/**
		 * Removes the filter named profName_Default_Filter, then deletes each ReportConfig row
		 * found by getReportDOs, one delete per REPORTID. Any exception, including a null result
		 * from getReportDOs, returns false after the steps already done.
		 */
		protected boolean deleteReportConfig(String profName){
			try {
				DataObject rddo = getReportDOs(profName, true);
				Criteria crtfilt = new Criteria(new Column("Filters", "FILTERNAME"),(profName +"_Default_Filter"), 0);
				DataAccess.delete(crtfilt);

				Iterator itr = rddo.getRows("ReportConfig");

				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					String reportid = (row.get("REPORTID")).toString();
					Criteria crt = new Criteria(new Column("ReportConfig", "REPORTID"), reportid, 0);
					DataAccess.delete(crt);
				}
				return true;

			} catch (Exception e) {
				LOGGER.log(Level.SEVERE,"Error due to ",e);
				return false;
			}
		}
		/**
		 * Fetches ReportConfig rows by profile name: profName + '*' with comparator 2 when like is
		 * true, and the plain name with comparator 0 otherwise. Errors return null.
		 */
		private DataObject getReportDOs(String profName, boolean like) {

			try {
				SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
				sql.addSelectColumn(new Column("ReportConfig", "*"));
				Criteria crit = new Criteria(new Column("ReportConfig", "PROFILENAME"),
						like ? profName + '*' : profName, like ? 2 : 0);
				sql.setCriteria(crit);
				DataObject ADDO = DataAccess.get(sql);
				return ADDO;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		/**
		 * Serves rule change history for one device within a time window. Type all bundles count,
		 * user, latest, table and the two trend arrays. The named types return one widget each,
		 * and any other type returns the chartData trend array.
		 */
		public void getRuleChangeHistoryDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
			try {
			JSONObject summaryJSON = new JSONObject();
			String rID = request.getParameter("rid");
			Long resId = Long.parseLong(rID);
			String type = request.getParameter("type");
			Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request,true);//get start and end time 
			// When populateTimeCriteria sets no startDateObject, the raw startDate and endDate
			// parameters are used with seconds appended: ":00" on the start and ":59" on the end,
			// so the final minute is included.
			if(!reportCtxt.containsKey("startDateObject")){
				String startDate = request.getParameter("startDate");
				String endDate = request.getParameter("endDate");
				reportCtxt.put("startDateObject",startDate+":00");
				reportCtxt.put("endDateObject",endDate+":59");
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
				widgetData = ruleCompareUtil.getRuleChangeTrendDetails(resId, reportCtxt,type);
				// Missing trend arrays become empty arrays, so the client always receives both
				// keys.
				summaryJSON.put("statsTrend", widgetData.has("statsArray") ? widgetData.getJSONArray("statsArray") : new JSONArray());
				summaryJSON.put("totalTrend", widgetData.has("totalArray") ? widgetData.getJSONArray("totalArray") : new JSONArray());
				params.resp.sendResponse(params.response, summaryJSON.toString(),request);
			} else if (type.equals("count")) {
				summaryJSON = ruleCompareUtil.getRuleChangeStatsDetails(resId, reportCtxt);
				params.resp.sendResponse(params.response, summaryJSON.toString(),request);
			} else if (type.equals("user")) {
				summaryJSON = ruleCompareUtil.findUserSpecificRuleChangeData(resId, reportCtxt);
				params.resp.sendResponse(params.response, summaryJSON.toString(),request);
			} else if (type.equals("latest")) {
				summaryJSON = ruleCompareUtil.getLatestRuleChangeStatsDetails(resId, reportCtxt);
				params.resp.sendResponse(params.response, summaryJSON.toString(),request);
			} else if (type.equals("table")) {
				summaryJSON = ruleCompareUtil.loadRuleChangeTableData(resId, reportCtxt);
				params.resp.sendResponse(params.response, summaryJSON.toString(),request);
			}  else{
				//for chart
				summaryJSON = ruleCompareUtil.getRuleChangeTrendDetails(resId, reportCtxt,type);
                JSONArray trendArray = summaryJSON.has("chartData") ? summaryJSON.getJSONArray("chartData") : new JSONArray();
                params.resp.sendResponse(params.response, trendArray.toString(), request);

            }
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Uses the same time-window handling as getRuleChangeHistoryDetails and returns the change
		 * management statistics of one device.
		 */
		public void getChangeManagementStatsDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
			try {
			JSONObject summaryJSON = new JSONObject();
			String rID = request.getParameter("rid");
			Long resId = Long.parseLong(rID);
			Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request,true);//get start and end time 
			if(!reportCtxt.containsKey("startDateObject")){//fall back to the time criteria passed as request params
				String startDate = request.getParameter("startDate");
				String endDate = request.getParameter("endDate");
				reportCtxt.put("startDateObject",startDate+":00");
				reportCtxt.put("endDateObject",endDate+":59");
				}
			summaryJSON = ruleCompareUtil.getChangeMgmtStatsDetails(resId, reportCtxt);
			params.resp.sendResponse(params.response, summaryJSON.toString(),request);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Sends the version list of rule changes for one device, writing to the servlet response
		 * argument instead of params.response.
		 */
		public void getResRuleChangeVersionDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
			try {
			String rID = request.getParameter("rid");
			Long resId = Long.parseLong(rID);
			JSONArray versionArray = ruleCompareUtil.getRuleChangesVersions(resId);
			params.resp.sendResponse(response, versionArray);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * Returns the zone details of each device in the group, with its ID, vendor type, resource
		 * name and display name. Without deviceGroupID, an empty array is sent.
		 */
		public void getDeviceGroupNetDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
			JSONArray netObjArray = new JSONArray();
			try{
				String deviceGroupID = request.getParameter("deviceGroupID");
				if(deviceGroupID != null){
					String deviceList = ResourceDetails.getGroupDevices(Long.parseLong(deviceGroupID));
					for (String deviceID : deviceList.split(",")) {
			           	 Long rID = new Long(deviceID);
			           	 JSONObject userInputJSON = getZoneDetails(rID);
			           	 String deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);
			           	 String deviceName = (String)LaCacheManager.getInstance().getResourceName(rID);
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
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
}
