package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.FWAReportUtil;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.ncm.client.util.NCMClientUtil;
import com.adventnet.ncm.util.NCMServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler
{

	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

	FWAReportUtil reportUtil = FWAReportUtil.getInstance();
	FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();

	String nSupportedList = "3COM,Check Point,Unknown (WELF),Netscreen Native,WatchGuard Firewall";

    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
	List<String> fwaSecurityAuditSupportedDevList = Arrays.asList(fwaSecurityAuditSupportedDev);
    
	/**
	 * API to get the changes from config version table and give json response
	 * 
	 * @param params in FWAApiRequestParams form
	 * @param request in HttpServletRequest form
	 * @param res in HttpServletResponse form
	 * @throws java.lang.Exception
	 */
	public void getDeviceChanges(FWAApiRequestParams params,
			HttpServletRequest request, HttpServletResponse res)
			throws Exception {
		APIUtil.getInstance().getUserDetailsForKey(
				request.getParameter("apiKey"));

		String deviceId = request.getParameter("DEVICEID");
		String rbbName = "Configuration Changes"; // NO I18N

		SelectQuery select = new SelectQueryImpl(new Table("ConfigVersions"));
		select.addSelectColumn(new Column("ConfigVersions", "MODIFIED_TIME"));
		select.addSelectColumn(new Column("ConfigVersions", "CHANGED_BY"));
		select.addSelectColumn(new Column("ConfigVersions", "ANNOTATION"));
		select.addSelectColumn(new Column("ConfigVersions", "DIFF_COUNT"));
		select.addSelectColumn(new Column("ConfigVersions", "CONFIG_TYPE"));
		select.addSelectColumn(new Column("ConfigVersions", "VERSION_NO"));

		Map resultMap = new HashMap();


		if (request.getParameter("exportFWAV2WidData") != null)
		{
			String deviceType = request.getParameter("deviceType");
			if (deviceType != null && "Cisco".equals(deviceType))
			{
				Map conflictReport = loadStartuRunningConflicts(request);
				resultMap.put("ciscoStartupRunningConflicts", conflictReport);
			}
			JSONObject jsonParams = new JSONObject();
			jsonParams = reportUtil.loadReportDataDefaultJsonParams(params, request, jsonParams, res);
            JSONObject reportDataJSON = new JSONObject();
			reportDataJSON = reportUtil.loadGetReportDataDetails(jsonParams, request);

            resultMap.put("chartWidgetData", reportDataJSON);
		}

		Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request, true);

		Criteria licenseCrit = new Criteria(new Column("ConfigVersions", "RID"),
				deviceId, 0).and(new Column("ConfigVersions",
				"VERSION_NO"), 1, 1);
		Criteria criteria = new Criteria(
				new Column("ConfigVersions", "MODIFIED_TIME"),
				new Date[] { (Date) reportCtxt.get("startDateObject"),
						(Date) reportCtxt.get("endDateObject") },
				14);
		select.setCriteria(licenseCrit.and(criteria));
		RelationalAPI relapi = RelationalAPI.getInstance();
		Connection conn = null;
		DataSet ds = null;
		ArrayList ruleDetails = new ArrayList();

		Map dateMap = getDateList(
				(Long) reportCtxt.get("startDateLong"),
				(Long) reportCtxt.get("endDateLong"));
		Map chartData = (Map) dateMap.get("data");

		try
		{
			conn = relapi.getConnection();
			ds = relapi.executeQuery(select, conn);
			while (ds.next())
			{
				HashMap rule = new HashMap();
				Timestamp timeSTamp = (Timestamp) ds.getValue("MODIFIED_TIME");
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date(timeSTamp.getTime());
				String dateStr = dateFormat.format(date);
				if (chartData.containsKey(dateStr))
				{
					HashMap changesMap = (HashMap) chartData.get(dateStr);
					int count = (Integer) changesMap.get("y");
					changesMap.put("y", count + 1);
				}
				rule.put("Changed_On", ds.getValue("MODIFIED_TIME"));// NO I18N
				rule.put("Changed_By", ds.getValue("CHANGED_BY"));// NO I18N
				rule.put("Changed_From", ds.getValue("ANNOTATION"));// NO I18N
				rule.put("Total_Changes", ds.getValue("DIFF_COUNT"));// NO I18N
				rule.put("Type", ds.getValue("CONFIG_TYPE"));// NO // I18N
				rule.put("VersionNo", ds.getValue("VERSION_NO"));// NO // I18N
				ruleDetails.add(rule);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.SEVERE, "Exception is:", e); // NO I18N
		} finally
		{
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
		}

		resultMap.put("gridData", ruleDetails);
		resultMap.put("FROM_DATE", reportCtxt.get("startDate"));
		resultMap.put("TO_DATE", reportCtxt.get("endDate"));
		resultMap.put("REPORT_TIME", NCMClientUtil.getInstance()
				.getFormatedDateString(System.currentTimeMillis()));

		Map chartMap = new HashMap();
		chartMap.put("Changes", chartData.values());
		resultMap.put("chartData", chartMap);

			Long ddid = getDDIDUsingResourceId(Long.parseLong(deviceId));
			if(ddid != null) {
				Criteria crit = new Criteria(new Column("DDNotifications","DDID"),ddid,0);
                DataObject dobj = DataAccess.get("DDNotifications", crit);
				if (!dobj.isEmpty())
				{
					boolean status = false;
					String toMailId = (String) dobj.getFirstValue("DDNotifications", "TO_ADDRESS");
					if(toMailId != null && !"".equals(toMailId) && !"##".equals(toMailId)) {
						String[] mailIds = toMailId.split("##");
						String notiMail = mailIds[0].toString();
						if(!"".equals(notiMail)) {
							status = true;
                        }
					}
					if (dobj.getFirstValue("DDNotifications", "TO_NUMBER") != null)
					{
						status = true;
                    }
					if (status)
					{
						boolean isEnabled = (Boolean) dobj.getFirstValue("DDNotifications", "ENABLED");
						resultMap.put("Enabled", isEnabled);
					}
				}
			}

		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("changemgmt_page"); //NO I18N

		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString(), request);
	}

	/**
	 * API to list the firewall devices assigned to the user and give json response
	 * 
	 * @param params in FWAApiRequestParams form
	 * @param request in HttpServletRequest form
	 * @param res in HttpServletResponse form
	 * @throws java.lang.Exception
	 */
	public void listDC(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception {
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(
				request.getParameter("apiKey"));

		SelectQuery select = new SelectQueryImpl(new Table("DeviceDetails"));
		select.addSelectColumn(new Column("DeviceDetails", "DDID"));
		select.addSelectColumn(new Column("DeviceDetails", "STATUS"));
		select.addSelectColumn(new Column("DeviceDetails", "ERRORSTRING"));
		select.addSelectColumn(new Column("DeviceDetails", "LAST_UPDATED_ON"));
		select.addSelectColumn(new Column("DeviceDetails", "MODE"));
		select.addSelectColumn(new Column("DeviceDetails", "ISPROFILEBASED"));
		select.addSelectColumn(new Column("DeviceDetails", "GEN_COMP_RPT"));
		select.addSelectColumn(new Column("DeviceDetails", "GEN_CONF_MGMT_RPT"));
		select.addSelectColumn(new Column("DeviceDetails", "FETCH_RULES"));
		select.addSelectColumn(new Column("DDNotifications", "ENABLED"));
		select.addSelectColumn(new Column("FileDetails", "FILE_NAME"));
		select.addSelectColumn(new Column("Resources", "RESOURCEID"));
		select.addSelectColumn(new Column("Resources", "DISPLAYNAME"));
		select.addSelectColumn(new Column("Resources", "VENDOR_TYPE"));
		select.addSelectColumn(new Column("Resources", "RESOURCENAME"));
		select.addSelectColumn(new Column("ResourcesToReportConfig", "REPORTID"));

		Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"),
				FwUtil.getUserCompleteDeviceArray(Long.valueOf(prop.getProperty("USERID"))),8);
		Criteria firewallAsTypeAlone = new Criteria(
				new Column("Resources","RESOURCETYPE"),
		           	  "Firewall",0);
		Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"),
				new Long("1"), 0);
		select.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));

		Join join = new Join("DeviceDetails", "Resources", new String[] { "RID" },
				new String[] { "RESOURCEID" }, 2);
		select.addJoin(join);
		join = new Join("Resources", "ResourcesToReportConfig", new String[] {
				"RESOURCEID", }, new String[] { "RESOURCEID", },
				2);
		select.addJoin(join);
		join = new Join("DeviceDetails", "FileDetails", new String[] {
				"DDID", }, new String[] { "DDID", },
				1);
		select.addJoin(join);
		join = new Join("DeviceDetails", "DDNotifications", new String[] {
				"DDID", }, new String[] { "DDID", },
				1);
		select.addJoin(join);

		RelationalAPI relapi = RelationalAPI.getInstance();
		Connection conn = null;
		DataSet ds = null;
		Map resultMap = new HashMap();
		ArrayList ruleDetails = new ArrayList();
		try
		{
			conn = relapi.getConnection();
			ds = relapi.executeQuery(select, conn);
			while (ds.next())
			{
				HashMap rule = new HashMap();
				rule.put("DDID", ds.getValue("DDID"));
				rule.put("STATUS", ds.getValue("STATUS"));
				rule.put("ERRORSTRING", ds.getValue("ERRORSTRING"));
				rule.put("LAST_UPDATED_ON", ds.getValue("LAST_UPDATED_ON"));
				rule.put("MODE", ds.getValue("MODE"));
			        Integer mode = (Integer)ds.getValue("MODE");
				
   			        String vdomCount = "-";
			        boolean isVdom = false;
    			        if (mode.intValue() == 4 || mode.intValue() == 100)
    			        {
    				    isVdom = true;
                                    Long rID =  new Long(ds.getValue("RESOURCEID") + "");
                                    Long ddid = new Long(ds.getValue("DDID") + "");   
                                    List resList = FAServerUtil.getResForDDID(ddid);
                                    if (resList == null)
                                    {
                                            FAServerUtil.populateDDIDToResMap();
                                    	    resList = FAServerUtil.getResForDDID(ddid);
                                    }
                                    if(resList != null) 
                                    {
                                            List tempResList = new ArrayList();
                                            tempResList.addAll(resList);
                                            tempResList.remove(rID);
                                            int vCount = tempResList.size();
                                            vdomCount = Integer.toString(vCount);
                                            if (mode.intValue() == 100 && vCount == 0)
    			                    {
                                                //virtual firewall mode doesn't have main
                                                //device scanned. so no vdoms available for
                                                //VIRTUAL FIREWALL WILL BE NA.
    					        isVdom = false;
                                                vdomCount = "-";
    			                    }
            
                                    }
                                    
    			        }
    		
                		rule.put("virutalfw", vdomCount);
				
				
				rule.put("ISPROFILEBASED", ds.getValue("ISPROFILEBASED"));
				rule.put("GEN_COMP_RPT", ds.getValue("GEN_COMP_RPT"));
				rule.put("GEN_CONF_MGMT_RPT", ds.getValue("GEN_CONF_MGMT_RPT"));
				rule.put("FETCH_RULES", ds.getValue("FETCH_RULES"));
				rule.put("ENABLED", ds.getValue("ENABLED"));
				rule.put("FILE_NAME", ds.getValue("FILE_NAME"));
				rule.put("RESOURCEID", ds.getValue("RESOURCEID"));
				rule.put("DISPLAYNAME", ds.getValue("DISPLAYNAME"));
				rule.put("VENDOR_TYPE", ds.getValue("VENDOR_TYPE"));
				rule.put("RESOURCENAME", ds.getValue("RESOURCENAME"));
				rule.put("REPORTID", ds.getValue("REPORTID"));
				
				String deviceType = (String) rule.get("VENDOR_TYPE");
				if (nSupportedList.contains(deviceType) && (Boolean) ds.getValue("GEN_COMP_RPT"))
				{
					rule.put("showAudit", "true");// NO I18N
				}
				else
				{
					rule.put("showAudit", "false");// NO I18N
				} 

				if (fwaSecurityAuditSupportedDevList.contains(deviceType)) {
					rule.put("GEN_COMP_RPT", true);
				}
                String lastGeneratedTime = FwUtil.getLastGeneratedCompReportTime(String.valueOf((Object) ds.getValue("RESOURCEID")));
                rule.put("lastGeneratedTime", lastGeneratedTime);

                String latestDiffFile = configMgmt.getLatestConfigFile(String.valueOf((Object) ds.getValue("RESOURCEID")));
                rule.put("latestDiffFile", latestDiffFile);
                ruleDetails.add(rule);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.SEVERE, "Exception is:", e); // NO I18N
		} finally
		{
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
		}

		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_page"); //NO I18N

		resultMap.put("gridData", ruleDetails);
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}
	
	public void listVDOM(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception {

		String ddid = request.getParameter("ddid");
		Long id = new Long(""+ddid);

		boolean isProfileBased = false;
		boolean genCompRpt = false;
		boolean genCM = false;
		boolean fetchRules = false;
		int mode = 4;
		int status = 0;

		DataObject ddDO = getDeviceDetailsDO(id);
		
		if (ddDO.containsTable("DeviceDetails"))
		{
			isProfileBased = Boolean.valueOf(String.valueOf((Object) ddDO.getFirstValue("DeviceDetails", "ISPROFILEBASED")));
			genCompRpt = Boolean.valueOf(String.valueOf((Object) ddDO.getFirstValue("DeviceDetails", "GEN_COMP_RPT")));
			genCM = Boolean.valueOf(String.valueOf((Object) ddDO.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT")));
			fetchRules = Boolean.valueOf(String.valueOf((Object) ddDO.getFirstValue("DeviceDetails", "FETCH_RULES")));
			status = Integer.valueOf(String.valueOf((Object) ddDO.getFirstValue("DeviceDetails", "STATUS")));
			mode = Integer.valueOf(String.valueOf((Object) ddDO.getFirstValue("DeviceDetails", "MODE")));
		}

		SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));
		select.addSelectColumn(new Column("Resources", "RESOURCEID"));
		select.addSelectColumn(new Column("Resources", "DISPLAYNAME"));
		select.addSelectColumn(new Column("ResourcesToReportConfig", "REPORTID"));
		String[] jColsrid = {"RESOURCEID"};
		Join j1 = new Join("Resources", "ResourcesToReportConfig", jColsrid, jColsrid, 2);
		select.addJoin(j1);

		Criteria crit = null;
		if(isProfileBased) {
			String[] jCols = {"RID"};
			j1 = new Join("Resources", "DIPToResourcesMapping", new String[]{"RESOURCEID"}, jCols, 2);
			select.addJoin(j1);
			crit = new Criteria(new Column("DIPToResourcesMapping","DDID"),id,0);
			select.addSelectColumn(new Column("DIPToResourcesMapping", "DIPID"));
		}
		else {
			List resList = FAServerUtil.getResForDDID(id);
                	crit = new Criteria(new Column("Resources", "RESOURCEID"), resList.toArray(), 8);
		}

		if(crit != null) {
			select.setCriteria(crit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"),"", 1)));
		}
		else {
			select.setCriteria(new Criteria(new Column("Resources", "PHYSICALDEVIP"),"", 1));
		}

		RelationalAPI relapi = RelationalAPI.getInstance();
		Connection conn = null;
		DataSet ds = null;
		Map resultMap = new HashMap();
		ArrayList ruleDetails = new ArrayList();
		try
		{
			conn = relapi.getConnection();
			ds = relapi.executeQuery(select, conn);
			while (ds.next())
			{
				HashMap rule = new HashMap();
				Long rid = (Long) ds.getValue("RESOURCEID");
				String deviceType = getDeviceTypeFor(rid);
				if("Paloalto".equals(deviceType)){
					genCompRpt = false;
					fetchRules = true;
				}
				rule.put("RESOURCEID", rid);
				rule.put("DISPLAYNAME", ds.getValue("DISPLAYNAME"));
				rule.put("REPORTID", ds.getValue("REPORTID"));
				rule.put("FETCH_RULES", fetchRules);
				rule.put("GEN_COMP_RPT", genCompRpt);
				rule.put("GEN_CONF_MGMT_RPT", genCM);
				rule.put("MODE", mode);
				rule.put("STATUS", status);
				rule.put("ISPROFILEBASED", isProfileBased);
				rule.put("DDID", id);

				if(isProfileBased)
					rule.put("DIPID", ds.getValue("DIPID"));


				if (nSupportedList.contains(deviceType))
				{
					rule.put("showAudit", "true");// NO I18N
				}
				else
				{
					rule.put("showAudit", "false");// NO I18N
				}

                String lastGeneratedTime = FwUtil.getLastGeneratedCompReportTime(String.valueOf((Object) ds.getValue("RESOURCEID")));
                rule.put("lastGeneratedTime", lastGeneratedTime != null ? lastGeneratedTime : "-");

                String latestDiffFile = configMgmt.getLatestConfigFile(String.valueOf((Object) ds.getValue("RESOURCEID")));
                rule.put("latestDiffFile", latestDiffFile != null ? latestDiffFile : "-");

				ruleDetails.add(rule);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.SEVERE, "Exception is:", e); // NO I18N
		} finally
		{
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
		}

		resultMap.put("gridData", ruleDetails);
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	/**
	 * API to get Device Info Profiles and give json response
	 * 
	 * @param params in FWAApiRequestParams form
	 * @param request in HttpServletRequest form
	 * @param res in HttpServletResponse form
	 * @throws java.lang.Exception
	 */
	public void listDIP(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception {
		APIUtil.getInstance().getUserDetailsForKey(
				request.getParameter("apiKey"));

		SelectQuery select = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
		select.addSelectColumn(new Column("DeviceInfoProfiles", "DIPID"));
		select.addSelectColumn(new Column("DeviceInfoProfiles", "PROFILENAME"));
		select.addSelectColumn(new Column("DeviceInfoProfiles", "DESCRIPTION"));

		RelationalAPI relapi = RelationalAPI.getInstance();
		Connection conn = null;
		DataSet ds = null;
		Map resultMap = new HashMap();
		ArrayList profileDetails = new ArrayList();
		try
		{
			conn = relapi.getConnection();
			ds = relapi.executeQuery(select, conn);
			while (ds.next())
			{
				HashMap profile = new HashMap();
				profile.put("DIPID", ds.getValue("DIPID"));
				profile.put("PROFILENAME", ds.getValue("PROFILENAME"));
				profile.put("DESCRIPTION", ds.getValue("DESCRIPTION"));
				profileDetails.add(profile);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.SEVERE, "Exception is:", e); // NO I18N
		} finally
		{
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
		}
		resultMap.put("gridData", profileDetails);
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("credential_profile_page"); //NO I18N
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}


	/**
	 * API to get StartuRunningReport Details and send json repsonse
	 * 
	 * @param params in FWAApiRequestParams form
	 * @param request in HttpServletRequest form
	 * @param res in HttpServletResponse form
	 * @throws java.lang.Exception
	 */
	public void getStartuRunningConflicts(FWAApiRequestParams params,
			HttpServletRequest request, HttpServletResponse res)
			throws Exception {
		Map reportCtxt = loadStartuRunningConflicts(request);
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(reportCtxt);
		params.resp.sendResponse(params.response, jsonData.toString());
	}
}
