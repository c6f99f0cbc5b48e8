package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.ComplianceUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler
{

    private static final Logger LOGGER  = Logger.getLogger(ComplianceAPIHandler.class.getName());
    
    private static final Object OBJ2 = new Object();

    private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();

    private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()
            + File.separator + "server" + File.separator + "configData" + File.separator;

    APIUtil apiUtil = APIUtil.getInstance();

    FwaApiUtil fwaAPIUtil       =   FwaApiUtil.getInstance();
    
    Pattern p = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");
 
    private ComplianceUtil compUtil      = ComplianceUtil.getInstance();
    
    
    
    public String getAnomalyJSONString(String deviceId) throws Exception {
    	boolean isEncrypted=false;
		StringBuffer jsonData = new StringBuffer();
		try {
			String rID = deviceId;
			String resourceName = (String) fwaAPIUtil.getValFromResTable("RESOURCEID", rID, "RESOURCENAME");
			String path = CONFIGDATA_DIR + rID ;
			String fileName = File.separator+resourceName+"_Anomaly_JSON.txt";
			File fileAvil = new File(path+fileName);
			if(!fileAvil.exists()) {
				fileName = File.separator+resourceName+"_Anomaly_JSON.enc";
				fileAvil = new File(path+fileName);
				if(fileAvil.exists()) {
					isEncrypted=true;
				}
			}

			BufferedReader file = new BufferedReader(new FileReader(path+fileName));
			String val = "";
			String lineSeparator = System.getProperty("line.separator");
			while ((val = file.readLine()) != null) {
				jsonData.append(val);
				jsonData.append(lineSeparator);
			}
			file.close();

		} catch (Exception ee) {
			ee.printStackTrace();
			JSONObject errorJson = new JSONObject();
			errorJson.put("error", ee.getMessage());
			return errorJson.toString();
		}
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_optimization_page");
		if(isEncrypted) {
			EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
			String decryptStr =  decryptionObj.decryptLog(jsonData.toString());
			return decryptStr;
		}
		return jsonData.toString();
	}
    

    
    public void getRuleMgmtScheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {

        JSONObject json = new JSONObject();

        try {

            Object userId = util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID");

            String devName = request.getParameter("deviceName");
            String resName = request.getParameter("resName");
            String type = request.getParameter("type");
            String userDev = FwUtil.getUserDevice(userId);
            if(userDev==null) {
                params.resp.sendResponse(params.response, json);
                return;
            }
            SelectQueryImpl sql = new SelectQueryImpl(new Table("PolicyReportScheduleDetails"));
            sql.addSelectColumn(new Column("PolicyReportScheduleDetails","*"));
            sql.addSelectColumn(new Column("ReportConfig","*"));
            Join j = new Join("PolicyReportScheduleDetails","ReportConfig",new String[]{"REPORTID"},new String[]{"REPORTID"},2);
            sql.addJoin(j);
            Criteria crit1 = new Criteria(new Column("ReportConfig","USERID"),userId,0);
            Criteria crit2 = new Criteria(new Column("PolicyReportScheduleDetails","DISPLAYNAME"),resName,0);
            if ("unused".equalsIgnoreCase(type)) {
                Criteria crit3 = new Criteria(new Column("PolicyReportScheduleDetails","RULE_CATEGORY"),"Firewall UnUsed Object Details",0);
                crit1 = crit1.and(crit2.and(crit3));
            }
            else {
                Criteria crit3 = new Criteria(new Column("PolicyReportScheduleDetails","RULE_CATEGORY"),"Firewall UnUsed Object Details",1);
                crit1 = crit1.and(crit2.and(crit3));
            }
            sql.setCriteria(crit1);
            DataObject dobj = DataAccess.get(sql);
            if(!dobj.isEmpty()) {
                List schList = new ArrayList();
                Iterator itr = dobj.getRows("PolicyReportScheduleDetails");
                while (itr.hasNext()) {
                    Row r = (Row) itr.next();
                    Map sch = new HashMap();
                    sch.put("policyReportID", r.get("REPORTID"));
                    sch.put("policyID", r.get("POLICYID"));
                    sch.put("status", r.get("STATUS"));
                    sch.put("enable", r.get("ENABLE"));
                    sch.put("reportName", r.get("REPORTNAME"));
                    sch.put("displayName", devName);
                    sch.put("createdOn", r.get("CREATED_ON"));
                    sch.put("mailID", r.get("EMAIL_ID"));
                    sch.put("ruleCategory", r.get("RULE_CATEGORY"));
                    sch.put("lastGenerated", r.get("LAST_GENERATED"));
                    String schDetail = (String)r.get("SCHEDULE_DETAILS");
                    sch.put("scheduleDetails", schDetail);
                    Matcher m = p.matcher(schDetail);
                    if(m.matches()) {
                        sch.put("schDays", m.group(1));
                        sch.put("schHrs", m.group(3));
                        sch.put("schMins", m.group(4));
                    }
                    schList.add(sch);
                }
                json.put("scheduleList", util.listToJSONArray(schList));
            }
            params.resp.sendResponse(params.response, json);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public void addOrEditRuleMgmtSchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {

        HashMap resultMap = new HashMap(); 
        boolean isSuccess = false;
        String statusMsg = null; 

        String action = request.getParameter("action");
        String repId = request.getParameter("repId");
        Long userId = Long.parseLong(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
        try {
            if("edit".equals(action) && repId != null) {
                Criteria policyReportCrit = new Criteria(new Column("PolicyReportScheduleDetails","REPORTID"),repId,0);
                DataAccess.get("PolicyReportScheduleDetails",policyReportCrit);
                compUtil.modifySchedule(Long.parseLong(repId), "delete");
            }
            String repName = request.getParameter("repName");
            Criteria profileExist = new Criteria(new Column("PolicyReportScheduleDetails","REPORTNAME"),repName,0);
            DataObject dobj = DataAccess.get("PolicyReportScheduleDetails",profileExist);
            if (dobj.containsTable("PolicyReportScheduleDetails")) {
                statusMsg = bundle.getString("AddReport.NewReport.Duplicate");
            }
            else {
                Long rID = Long.parseLong(request.getParameter("rid"));
                String policyId = request.getParameter("policyID");
                String policyName = request.getParameter("policyName");
                String displayName = request.getParameter("resName");
                String rbbname = request.getParameter("rbbName");
                if ("Total Rules".equals(rbbname)) {
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_overview_add_schedule");
                }
                else if ("Firewall UnUsed Object Details".equals(rbbname)) {
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_cleanup_add_schedule");
                }
                String mailto = request.getParameter("mailto");
                String colList = request.getParameter("colList");
                Long reportId = null;
                String description = null;
                String rptDetails = addReport(request,repName,rID,policyId,userId, displayName, rbbname, colList);
                if (rptDetails != null) {
                    String[] rptDetailsArr = rptDetails.split(",");
                    reportId = new Long(rptDetailsArr[0]);
                    description = rptDetailsArr[1];
                }
                LOGGER.fine("reportid after adding the report is::::"+reportId);
                insertIntoPolicyReportScheduleDetails(repName,rbbname,mailto,reportId, displayName, policyName, policyId, colList, description);
                isSuccess = true;
                statusMsg = "edit".equals(action) ? bundle.getString("ViewPage.SuccessMess"): bundle.getString("Application.StatusMsg1");    
            }
        }
        catch (Exception e) {
            statusMsg = bundle.getString("Schedule.err");
            e.printStackTrace();
        }
        resultMap.put("isSuccess",isSuccess);
        resultMap.put("statusMsg", statusMsg);

        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }


    public void modifyRuleMgmtSchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {
        HashMap resultMap = new HashMap(); 
        boolean isSuccess = false;
        String statusMsg = null; 
        try {

            String rptId = request.getParameter("policyReportID");
            String status = request.getParameter("action");
            if("delete".equals(status)) {
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_overview_delete_schedule");
            }
            compUtil.modifySchedule(Long.parseLong(rptId), status);
            isSuccess = true;
            statusMsg = "successfully "+status+"d";
        }
        catch (Exception e) {
            statusMsg = bundle.getString("Action.Error");
            e.printStackTrace();
        }
        resultMap.put("isSuccess",isSuccess);
        resultMap.put("statusMsg", statusMsg);

        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    private String addReport(HttpServletRequest request, String repName, Long rID, String policyId, Long userId, String displayName, String rbbname, String colList) throws Exception 
    {
        String toReturn = null;
        try {
            Long rbbgId=null;
            boolean isUnUsedDetailsReport = false;
            if ("Firewall UnUsed Object Details".equals(rbbname)) {
                rbbgId = LaUtil.getRBBGID("UnUsed Firewall Objects");
                isUnUsedDetailsReport = true;
            }
            else {
                compUtil.createQuery(repName, rbbname, rID, policyId, colList);
                rbbgId = LaUtil.getRBBGID(repName+"_PR");
            }
            toReturn = compUtil.createAndScheduleTheReportTask(request,repName,rbbgId,rID, userId, isUnUsedDetailsReport);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    private void insertIntoPolicyReportScheduleDetails(String reportName, String rbbname, String mailTo, Long reportId, String displayName, String policyName, String policyId, String colList, String description) throws Exception {

        try {
            DataObject doo = DataAccess.constructDataObject();
            Row schDetailsRow = new Row("PolicyReportScheduleDetails");
            schDetailsRow.set("REPORTID", reportId);
            schDetailsRow.set("REPORTNAME", reportName);
            schDetailsRow.set("DISPLAYNAME", displayName);
            schDetailsRow.set("POLICYNAME", policyName);
            schDetailsRow.set("POLICYID", policyId);
            schDetailsRow.set("RULE_CATEGORY", rbbname);
            schDetailsRow.set("EMAIL_ID", mailTo);
            schDetailsRow.set("SCHEDULE_DETAILS", description);
            schDetailsRow.set("REPORT_TYPE", "");
            schDetailsRow.set("COL_LIST",colList);
            String pattern = "yyyy-MM-dd HH:mm:ss"; 
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            String formated = sdf.format(new Date());
            schDetailsRow.set("CREATED_ON",formated);
            schDetailsRow.set("LAST_GENERATED", "-");
            schDetailsRow.set("STATUS", true);
            schDetailsRow.set("ENABLE", true);
            schDetailsRow.set("SHOW_RULE_SUMMARY", true);
            doo.addRow(schDetailsRow);
            DataAccess.add(doo);
        } catch (Exception ee) {
            throw new Exception("Problem while inserting scheduling details into PolicyReportScheduleDetails table for the report --> "+reportName, ee);
        }

    }

    public void getRuleOptimizationScheduleDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {
        Long resId = Long.parseLong(request.getParameter("rid"));
        params.resp.sendResponse(params.response, compUtil.getScheduleJSON(resId));
    }

    public void addordeleteOptimizationSchedule (FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {

        String statusMsg = null;
        HashMap resultMap = new HashMap(); 
        boolean isSuccess = true;
        try {
            String deviceId = request.getParameter("rid");
            String profileName = "PolicyOptimizationReport_"+deviceId;
            String action = request.getParameter("action");
            Long userId = Long.parseLong(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
            String mailId = request.getParameter("mailId");
            if ("delete".equals(action)) {
                deleteReportConfig(profileName);   
                statusMsg = bundle.getString("Optimization.delete");
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_optimization_delete_schedule");
            }
            else if ("add".equals(action)) {
                synchronized(OBJ2) {
                    if (checkReportConfig(profileName)) {
                        deleteReportConfig(profileName);
                    }
                    Long reportId = addToReportConfig(userId,profileName,mailId);
                    compUtil.addReport(request,deviceId,reportId.toString(),profileName);
                }
                statusMsg = bundle.getString("Optimization.Success");
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_optimization_add_schedule");
            }
        }
        catch (Exception e) {
            isSuccess=false;
            statusMsg = bundle.getString("Optimization.Error");
            e.printStackTrace();
        }
        resultMap.put("statusMsg",statusMsg);
        resultMap.put("isSuccess",isSuccess);
        
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }
    
    public ArrayList getResourceNameList(List ddid)
    {
        ArrayList resoucesList  = new ArrayList();
        try
        {
            if(ddid!=null && ddid.size()>0)
            {
                Criteria crt = null;
                for(int i=0;i<ddid.size();i++)
                {
                    Criteria c = new Criteria(new Column("DeviceDetails","DDID"),ddid.get(i),0);
                    if(crt==null)
                    {
                        crt = c;
                    }
                    else
                    {
                        crt = crt.or(c);
                    }
                }
                SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
                query.addJoin(new Join("DeviceDetails","Resources",new String []{"RID"},new String[]{"RESOURCEID"},2));
                query.setCriteria(crt);
                query.addSelectColumn(new Column("Resources","*"));
                DataObject dobj = DataAccess.get(query);
                if(!dobj.isEmpty())
                {
                    Iterator iter = dobj.getRows("Resources");
                    while(iter.hasNext())
                    {
                        Row row = (Row)iter.next();
                        String resourceName = (String)row.get("RESOURCENAME");
                        resoucesList.add(resourceName);
                    }
                }   
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return resoucesList;
    }
    
    public ArrayList getCredentialProfileName(List idList)
    {
        ArrayList profileList = new ArrayList();
        try
        {
       
            Long idAry [] = (Long[])idList.toArray(new Long[idList.size()]);
            Criteria crit = new Criteria(new Column("DeviceInfoProfiles","DIPID"),idAry,8);
            DataObject dobj = DataAccess.get("DeviceInfoProfiles",crit);
            if(!dobj.isEmpty())
            {
                Iterator iter = dobj.getRows("DeviceInfoProfiles");
                while(iter.hasNext())
                {
                    Row row = (Row)iter.next();
                    String resourceName = (String)row.get("PROFILENAME");
                    profileList.add(resourceName);
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return profileList;
    }
}
