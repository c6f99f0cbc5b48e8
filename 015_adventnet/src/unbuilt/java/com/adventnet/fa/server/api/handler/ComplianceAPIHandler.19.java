package com.adventnet.fa.server.api.handler;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
	
	List<String> policySupportedDevices = Arrays.asList("Cisco", "Check Point", "Firepower", "Vyatta", "Netfilter", "Forcepoint");
	List<String> ruleZoneSupportedDevices = Arrays.asList("Paloalto", "SRX Log Format", "SonicWall", "HUAWEI", "Netscreen Native");

	/**
	 * Builds the column keys, the default visible labels and all available labels for the anomaly
	 * table; which columns appear depends on deviceType.
	 */
	private void constructColumnListJSON(String deviceType, JSONObject dashboardJSON) throws Exception {
		
		ArrayList<String> selectColList = new ArrayList<String>();
		ArrayList<String> columnIndex = new ArrayList<String>(); 
		
		// columnIndex and selectColList must stay in step, since entry i of each describes the
		// same column.
		if(policySupportedDevices.contains(deviceType)) {
			columnIndex.add("PolicyName");	selectColList.add(bundle.getString("Anomaly.policyName"));
		}
	    columnIndex.add("Rule");	selectColList.add(bundle.getString("Anomaly.rule"));
		columnIndex.add("Source");	selectColList.add(bundle.getString("Anomaly.source"));
		columnIndex.add("Destination");	selectColList.add(bundle.getString("Anomaly.destination"));
		columnIndex.add("SrcInt"); selectColList.add(bundle.getString("Anomaly.srcInt"));
		columnIndex.add("DstInt");	selectColList.add(bundle.getString("Anomaly.dstInt"));
		if(deviceType.equals("Paloalto")) {
			// Unlike the other pairs, the label is added before the index here; either order keeps
			// the two lists aligned.
			selectColList.add(bundle.getString("Dash.Applications"));	columnIndex.add("Application");
	    }
	    columnIndex.add("Service");	selectColList.add(bundle.getString("Anomaly.service"));
	    columnIndex.add("Action");	selectColList.add(bundle.getString("Anomaly.action"));
	    columnIndex.add("Description");	selectColList.add(bundle.getString("Anomaly.desc"));	 
	    JSONArray columnIndexJSONArray = new JSONArray(columnIndex);
	    dashboardJSON.put("columnIndex", columnIndexJSONArray);
	    JSONArray selectColJSONArray = new JSONArray(selectColList);
	    dashboardJSON.put("selectedColumn", selectColJSONArray);
	    
	    //all columns
	    ArrayList<String> allColList = new ArrayList<String>();  
		if(policySupportedDevices.contains(deviceType)) {
			allColList.add(bundle.getString("Anomaly.policyName"));
		}
		allColList.add(bundle.getString("Anomaly.rule"));
		allColList.add(bundle.getString("Anomaly.source"));
		allColList.add(bundle.getString("Anomaly.destination"));
		// The full column list shows zone labels for zone-based vendors and interface labels
		// otherwise, while the selected list always uses the interface keys.
		if(ruleZoneSupportedDevices.contains(deviceType)) {
			allColList.add(bundle.getString("Anomaly.srcZone"));
			allColList.add(bundle.getString("Anomaly.dstZone"));
		} else {
			allColList.add(bundle.getString("DiagnoseConn.srcInt"));
			allColList.add(bundle.getString("DiagnoseConn.dstInt"));
		}
	    if(deviceType.equals("Paloalto")) {
			allColList.add(bundle.getString("Dash.Applications"));
	    }
	    allColList.add(bundle.getString("Anomaly.service"));
	    allColList.add(bundle.getString("Anomaly.action"));
	    allColList.add(bundle.getString("Anomaly.desc"));   
	    
	    JSONArray allColJSONArray = new JSONArray(allColList);
	    dashboardJSON.put("allColumn", allColJSONArray);
	}
	
	/**
	 * Writes the device list and per-device details into dashboardJSON, and records the display
	 * name and type of the device matching rID.
	 */
	private void constructDeviceDetailJSON(DataObject dObj, JSONObject dashboardJSON, Long rID) throws Exception {
		List vdomList = FAServerUtil.getVdomDevicesList();

		Iterator itr = dObj.getRows("Resources");
		int i = 0;
		boolean isVdom = false;
		String dispName = null;
		String deviceDetail = null;
		ArrayList<String> resList = new ArrayList<String>();
		ArrayList<JSONObject> resDetailsList = new ArrayList<JSONObject>();
		
		while(itr.hasNext()) {
			isVdom = false;
			JSONObject deviceDetailsObj = new JSONObject();
			JSONObject deviceSpecificJSONObj = new JSONObject();
			Row row = (Row)itr.next();
			dispName = (String)row.get("DISPLAYNAME");
			Long thisRID = (Long)row.get("RESOURCEID");
			deviceDetail = thisRID.toString();
			deviceDetailsObj.put("RID",deviceDetail);
			
			deviceDetail =(String)row.get("RESOURCENAME");
			deviceDetailsObj.put("RESOURCENAME",deviceDetail);
			
			deviceDetail = (String)row.get("DISPLAYNAME");
			if (thisRID.equals(rID)) {
				dashboardJSON.put("SELECTED_DEVICE_DISPLAYNAME", deviceDetail);
			}
			deviceDetailsObj.put("DISPLAYNAME",deviceDetail);

			deviceDetail = (String)row.get("VENDOR_TYPE");
			
			deviceDetailsObj.put("DEVICETYPE",deviceDetail);
					
			if (thisRID.equals(rID)) {
				dashboardJSON.put("SELECTED_DEVICE_DEVICETYPE",deviceDetail);
			}

			String ip = (String)row.get("IPADDRESS");
			if(vdomList.contains(ip)) {
				isVdom = true;
			}
							
			Row rptCnfgRow = dObj.getRow("ResourcesToReportConfig", row);
			if (rptCnfgRow != null){
				deviceDetail = ((Long)rptCnfgRow.get("REPORTID")).toString();
				deviceDetailsObj.put("REPORTID",deviceDetail);
			}
			Row ddRow = null;
				// For a vdom, DeviceDetails is looked up by resource ID and IP through
				// FAServerUtil instead of from the joined DataObject.
				if(isVdom) {
					ddRow = FAServerUtil.getDDRow(thisRID,ip);
				}
				else {
					ddRow = dObj.getRow("DeviceDetails",row);
				}
				// Devices without a DeviceDetails row still appear in the output, only without the
				// DDID, ISPROFILEBASED, MODE and GCM keys.
				if(ddRow != null) {
				deviceDetail = ((Long)ddRow.get("DDID")).toString();
				deviceDetailsObj.put("DDID",deviceDetail);
									
				deviceDetail = ((Boolean)ddRow.get("ISPROFILEBASED")).toString();
				deviceDetailsObj.put("ISPROFILEBASED",deviceDetail);

				deviceDetail = ((Integer)ddRow.get("MODE")).toString();
				deviceDetailsObj.put("MODE", deviceDetail);

				deviceDetail =((Boolean)ddRow.get("GEN_CONF_MGMT_RPT")).toString();
				deviceDetailsObj.put("GCM", deviceDetail);
										
			}
			// The first row read becomes the default selectedDevice, whatever rID is.
			if(i==0){
				dashboardJSON.put("selectedDevice",dispName);
			}
			// Each entry is keyed by display name; duplicate display names end up as separate
			// array entries that share the same key.
			deviceSpecificJSONObj.put(dispName,deviceDetailsObj);
			resList.add(dispName);
			resDetailsList.add(deviceSpecificJSONObj);	
			i++;
		}
		
		JSONArray resJSONArray = new JSONArray(resList);
	    dashboardJSON.put("device", resJSONArray);
	    JSONArray resDetailsJSONArray = new JSONArray(resDetailsList);
	    dashboardJSON.put("deviceDetails", resDetailsJSONArray);
	}
	
	private void constructCategoryJSONArray(JSONObject policyOptGraphJSONObj) throws Exception {
		ArrayList<String> categoryRedList = new ArrayList<String>();			  
		categoryRedList.add(bundle.getString("Anomaly.redundancy"));
		categoryRedList.add(bundle.getString("Anomaly.generalization"));
		categoryRedList.add(bundle.getString("Anomaly.correlation"));
		categoryRedList.add(bundle.getString("Anomaly.shadow"));
		categoryRedList.add(bundle.getString("Anomaly.grouping"));
		
		policyOptGraphJSONObj.put("Category", categoryRedList);
	}
	
	private DataObject getDeviceDetailsDO(Long frid) throws Exception{
		SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
		sql.addSelectColumn(new Column("DeviceDetails", "*"));
		Criteria crt = new Criteria(new Column("DeviceDetails", "DDID"), frid, 0);
		sql.setCriteria(crt);
		
		return DataAccess.get(sql);
	}
	
	private DataObject getResourseDO(HttpServletRequest request, Long userID) throws Exception{
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);

        // A null or empty device array returns null instead of a DataObject, so callers must check
        // for null.
        if((rIDs != null)&&(rIDs.length >= 1))
        {
        	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
    		resSQL.addSelectColumn(new Column("Resources", "*"));
    		// Results are limited to devices assigned to the user that are of type Firewall and
    		// have LIC_STATUS 1.
    		Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8); 
    		Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
    		Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
    		resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
    		
            Join join1 = new Join("Resources", "DeviceDetails",new String[] { "RESOURCEID" }, new String[] { "RID" }, 1);
            resSQL.addJoin(join1);
            resSQL.addSelectColumn(new Column("DeviceDetails", "*"));
            
            Join join2 = new Join("Resources", "ResourcesToReportConfig",new String[] { "RESOURCEID" }, new String[] { "RESOURCEID" }, 2);
            resSQL.addJoin(join2);
            resSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
    		
            Join join3 = new Join("DeviceDetails", "FileDetails", new String[] { "DDID" }, new String[] { "DDID" }, 1);
            resSQL.addJoin(join3);
            resSQL.addSelectColumn(new Column("FileDetails", "*"));
    		
            Join join4 = new Join("DeviceDetails", "DDNotifications", new String[] { "DDID" }, new String[] { "DDID" }, 1);
            resSQL.addJoin(join4);
            resSQL.addSelectColumn(new Column("DDNotifications", "*"));
            
            DataObject resDO = DataAccess.get(resSQL);     
    		return resDO;
        }	
        
        return null;
		}
	
	private DataObject getResourceComplianceDO(HttpServletRequest request, Boolean isAS, Long cid) throws Exception{
		// The user is resolved from the apiKey request parameter; an unknown key leaves prop or
		// USERID null and the lookup below fails.
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		Long userID = Long.valueOf(prop.getProperty("USERID"));
		
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);

        if((rIDs != null)&&(rIDs.length >= 1))
        {
        	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
    		resSQL.addSelectColumn(new Column("Resources", "*"));
    		Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8); 
    		Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
    		Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
    		resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
    		
            Join join1 = new Join("Resources", "DeviceDetails",new String[] { "RESOURCEID" }, new String[] { "RID" }, 1);
            resSQL.addJoin(join1);
            resSQL.addSelectColumn(new Column("DeviceDetails", "*"));
            
            Join join2 = new Join("Resources", "ResourcesToReportConfig",new String[] { "RESOURCEID" }, new String[] { "RESOURCEID" }, 2);
            resSQL.addJoin(join2);
            resSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
    		
            Join join3 = new Join("DeviceDetails", "FileDetails", new String[] { "DDID" }, new String[] { "DDID" }, 1);
            resSQL.addJoin(join3);
            resSQL.addSelectColumn(new Column("FileDetails", "*"));
    		
            Join join4 = new Join("DeviceDetails", "DDNotifications", new String[] { "DDID" }, new String[] { "DDID" }, 1);
            resSQL.addJoin(join4);
            resSQL.addSelectColumn(new Column("DDNotifications", "*"));
            
            DataObject resDO = DataAccess.get(resSQL);
            
    		return resDO;
        }	
        
        return null;
		}
	
	private Long getLatestConfigVersionNo(Long rID, String displayName) throws Exception {
		// -1 is returned when no running config row exists for the device.
		Long latestConfVerNo = new Long(-1);
		try {
			Criteria crit = new Criteria(new Column("LatestConfig", "RID"), rID, 0);
			crit = crit.and(new Criteria(new Column("LatestConfig", "CONFIG_TYPE"), "running", 0));
			DataObject latestConfigDO = DataAccess.get("LatestConfig", crit);
			if(!latestConfigDO.isEmpty()) {
				latestConfVerNo = (Long)latestConfigDO.getFirstValue("LatestConfig", "VERSION_NO");
			}
		} catch(Exception ee) {
			throw new Exception("StandardComplianceReportAction:::Exception while checking for latest config parsed results.."
					+ "for the firewall "+displayName, ee);
		}
		return latestConfVerNo;
	}
	
	private JSONObject getFailedInfoJSONObject(Long rID, String compliantType, JSONObject dataObject, String displayName) throws Exception {
		JSONObject failedDetails = new JSONObject();
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAComplianceSectionDetails"));
			String[] sectionCol = {"FWA_SECTION_ID"};
			Join j1 = new Join("FWAComplianceSectionDetails", "ComplianceStatusSummary",sectionCol, sectionCol, 2);
			sql.addJoin(j1);
			sql.addSelectColumn(new Column("FWAComplianceSectionDetails", "*"));
			Criteria crt = new Criteria(new Column("FWAComplianceSectionDetails", "COMPLIANCE_TYPE"), compliantType, 0);
			crt = crt.and(new Criteria(new Column("ComplianceStatusSummary", "RID"), rID, 0));
			crt = crt.and(new Criteria(new Column("ComplianceStatusSummary", "STATUS"), "Fail", 0));
			sql.setCriteria(crt);
			sql.addSortColumn(new SortColumn(new Column("FWAComplianceSectionDetails", "FWA_SECTION_ID"), true));
			//Get first 3 failed sections
			sql.setRange(new Range(0, 3));
			DataObject failedSectionDO = DataAccess.get(sql);
			if(!failedSectionDO.isEmpty()) {
				ArrayList<String> failedSectionList = new ArrayList<String>();
				Iterator itr;
				itr = failedSectionDO.getRows("FWAComplianceSectionDetails");
				while(itr.hasNext()) {
					Row failedSectionRow = (Row) itr.next();
					String failedSectionName = (String)failedSectionRow.get("SECTION_NAME");
					failedSectionList.add(failedSectionName);
					// The DESCRIPTION column is used as a resource bundle key, not as display
					// text; a key missing from the bundle makes getString throw.
					failedDetails.put((String) failedSectionRow.get("SECTION_NAME"), bundle.getString((String) failedSectionRow.get("DESCRIPTION")));					
				}
				JSONArray failedSectionDisplayOrder = new JSONArray(failedSectionList);
				dataObject.put("failedSectionDisplayOrder", failedSectionDisplayOrder);
				return failedDetails;
			} else {
				// An empty display-order array is still written, so the key is present even when
				// no section failed.
				dataObject.put("failedSectionDisplayOrder", new JSONArray());
				return failedDetails;
			}
		} catch(Exception ee) {
			throw new Exception("StandardComplianceReportAction:::Exception while getting failed Info JSON for the firewall "+displayName+" and for the report::"+compliantType, ee);
		}		

	}
	
	private Vector getFetchDetails(Long rID) throws Exception{
		FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
		DeviceConnection dCon =DeviceConnection.getInstance();
		Vector configFetchDetails = new Vector();
		String ip = (String)LaCacheManager.getInstance().getResourceIp(rID);
		boolean isVdom = FAServerUtil.getVdomDevicesList().contains(ip);
		Long tempRID = rID;

		// For a vdom, credentials are read from the DeviceDetails row joined by IP address; the
		// first match wins, and when no row matches the original rID is kept.
		if(isVdom) {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
	        sql.addSelectColumn(new Column("DeviceDetails", "*"));
	        Join devRuleToRes = new Join("DeviceDetails", "Resources",new String[] { "RID" }, new String[] { "RESOURCEID" }, 2);
	        sql.addJoin(devRuleToRes);
	        sql.addSelectColumn(new Column("Resources", "*"));
	        sql.setCriteria(new Criteria(new Column("Resources", "IPADDRESS"),ip, 0));
			DataObject tempDO = DataAccess.get(sql);
			if(!tempDO.isEmpty()) {
				tempRID = (Long)tempDO.getFirstValue("DeviceDetails", "RID");
			}
		}

		boolean isProfileBased = Boolean.parseBoolean(configMgmt.isProfBased(tempRID));
		DataObject dObj = isProfileBased?configMgmt.getProfileDO(tempRID):configMgmt.getDO(tempRID);
		String tableName = isProfileBased?"DIPCredentials":"DeviceCredentials";
		Properties prop = dCon.getPropertiesFromDO(dObj,tableName);
		LOGGER.fine("@@ComplianceTabAction::: inside getConfigFetchDetails method::::properties from DO is:::"+prop);		
		// Order is fixed: index 0 holds the vdom flag as a Boolean and index 1 holds the
		// credential Properties.
		configFetchDetails.add(isVdom);
		configFetchDetails.add(prop);
		
		return configFetchDetails;
	}
	
	private JSONObject handleConfigParsing(Long rID, String resourceName, String deviceType, String changeMgmtEnabled, boolean isVdom, Properties prop) throws Exception {
		DeviceConnection dCon =DeviceConnection.getInstance();
		DeviceCommandParser dcp = DeviceCommandParser.getInstance();
		FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
		JSONObject responseJSON = new JSONObject();
		
		// Anything other than the exact string "true", including null, takes the direct fetch
		// path.
		if(!("true".equals(changeMgmtEnabled))) {
			String configData = null;
			CLISession cli=null;
			try {
				cli = dCon.createSession(prop);
				List complianceCmds = null;
				if(isVdom)	{
					String vdomName = (String)LaCacheManager.getInstance().getResourceName(rID);
					// The vdom name is written into the caller's Properties object, so the caller
					// sees the change after this method returns.
					prop.put("vdomName", vdomName);
					complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
					configData = dCon.reteriveConfigurationData(prop,"auto",complianceCmds,rID,"running",Boolean.TRUE,cli,Boolean.TRUE);
				} else {
					complianceCmds = dcp.getRunningComplianceCommands(deviceType);
					configData = dCon.reteriveConfigurationData(prop, "auto",complianceCmds,rID,"running",Boolean.TRUE,cli,Boolean.FALSE);
				}
				} catch(Exception ee) {
					ee.printStackTrace();
					String errStringToDisplay = bundle.getString("CompTab.ConfigFetchError");
					responseJSON.put("error", errStringToDisplay);
					return responseJSON;
				} finally {
					// Runs on success and on failure alike; cli may still be null here if
					// createSession threw.
					dCon.cleanUp(cli,rID);
				}

			if(configData != null) {
				String currentThreadName=Thread.currentThread().getName();
				// The shown code takes this thread's name as the key for the lock it waits on
				// below, so the processing must be handed the same name for the wait to end.
				configMgmt.initiatePolicyProcessing(rID, deviceType, configData,"running", new Long("0"), currentThreadName, true);
				Object lock  = DynamicLocks.getLockFor(currentThreadName);
				// The wait has no timeout and no condition loop: this request thread blocks until
				// something calls notify on the lock obtained for its own name, and a spurious
				// wakeup returns early.
				synchronized(lock){
					lock.wait();			
				}
				responseJSON.put("statusMsg", "Configuration updated successfully.");
				responseJSON.put("isSuccess", true);
				return responseJSON;
			} else {
				String errStringToDisplay = bundle.getString("CompTab.ConfigFetchError");
				responseJSON.put("statusMsg", errStringToDisplay);
				responseJSON.put("isSuccess",false);
				return responseJSON;
			}
		} else {
			String currentThreadName=Thread.currentThread().getName();
			configMgmt.insertIfDiffExists(resourceName, "Unknown", rID, currentThreadName,"-");
			// The wait is only entered when the thread is registered as waiting for policy
			// parsing; otherwise the success response is returned at once.
			if (FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName)){
				Object lock  = DynamicLocks.getLockFor(currentThreadName);
				synchronized(lock){
					lock.wait();
				}
				// The thread is taken off the wait list after it wakes, so the registration lasts
				// for this one request only.
				FAServerUtil.removeFromPolicyParsingThreadWaitList(currentThreadName);
			}
			responseJSON.put("statusMsg", "Configuration updated successfully.");
			responseJSON.put("isSuccess", true);
			return responseJSON;
		}
	}

}
