/*
 * Serves the report tab of a web API: it lists, views, adds, edits and deletes scheduled report
 * profiles, custom report groups and report filters, and streams previously generated report
 * files. Each public handler reads request parameters, queries or changes tables through
 * DataAccess or the persistence layer, builds a Map or JSONObject, and writes its JSON text
 * through params.resp. Profile and filter changes are paired with updates to in-memory state held
 * by FACacheManager, ReportFilter and AccessValidator, so those caches stay in step with the
 * tables. Order matters in a few flows: editing a profile deletes the old one before re-adding it
 * under the same id, and a report filter is cleared from both database and memory before new rows
 * are written.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.fa.server.ReportFilter;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAScheduleUtil;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.CustomReportUtil;
import com.adventnet.fa.webclient.CustomReportScanner;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.fa.webclient.Personality;
import com.adventnet.la.AccessValidator;
import com.adventnet.la.LaUtil;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

/**
 * Handler methods share helpers inherited from DefaultApiHandler (util, fwaUtil, fwaDBUtil,
 * bundle). Exceptions are printed rather than rethrown, so a failing handler usually returns
 * without writing a response body.
 */
public class FWAReportTabApiHandler extends DefaultApiHandler{

    private static final Logger LOGGER =Logger.getLogger(FWAReportTabApiHandler.class.getName());
    /**
     * Singleton scanner that supplies personalities for custom report building in addCustomReport.
     */
    CustomReportScanner scanner =CustomReportScanner.getInstance();
    /**
     * Holds the same five expression table names that addOrEditFilter passes to addNewEntries for
     * protocols, source hosts, destination hosts, priorities and users.
     */
    private String[] tableNames ={"Protocols","InternalHosts","ExternalHosts","Priorities","AuthUsers"};
    /**
     * Used by checkForDNSName to decide which filter entries are kept as typed and which are
     * replaced by a DNS search string.
     */
    Pattern ip = Pattern.compile("\\d+.\\d+.\\d+.\\d+");

    /**
     * Builds the report listing page: the caller's own saved profiles under "myRep" (only when any
     * exist), then the default firewall, VPN and proxy groups added by populateDefaultReports, and
     * sends the whole map as JSON.
     */
    public  void getReportProfiles(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        String userId=null;
        LinkedHashMap reportMap=new LinkedHashMap();
        request.getParameter("action");
        try {
            // The user is resolved from the apiKey parameter, not from a userId parameter, so the
            // listing follows the key's owner.
            userId=util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID");
            reportMap.put("userId",userId);
            DataObject doo=getReportConfigDO(userId);
            if(!doo.isEmpty()) {
                // Counts ReportConfig rows in the joined DataObject, which getReportConfigDO has
                // already limited to unattached reports of the allowed types and, for operators,
                // to their own.
                reportMap.put("myrepcount",doo.size("ReportConfig"));
                Iterator itr=doo.getRows("ReportConfig");
                ArrayList list=new ArrayList();
                while(itr.hasNext()){
                     HashMap repMap=new HashMap();
                     Row r=(Row)itr.next();
                     repMap.put("repName",r.get("PROFILENAME"));
                     repMap.put("created_on",r.get("CREATED_ON"));
                     repMap.put("last_gen_rpt",r.get("LAST_GENERATED_REPORT"));
                     repMap.put("format",r.get("REPORTFORMAT"));
                     repMap.put("repid",r.get("REPORTID"));
                     // Reads the mapped RBBGID out of the DataObject fetched above, so no extra
                     // query runs per report; a report with no mapping gets a null rbbgid.
                     Criteria crt=new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"),r.get("REPORTID"), QueryConstants.EQUAL);
                     repMap.put("rbbgid",doo.getValue("ReportConfigToRBBGMapping", "RBBGID", crt));
                     // Search profiles get an extra lookup of their group name: a name ending
                     // "_RS" marks raw results, any other name aggregated ones, e.g. "Blocked_RS"
                     // gives "raw".
                     if("FW_SEARCH".equals(r.get("REPORTTYPE"))){
                        repMap.put("profType","search");
                        if(repMap.get("rbbgid")!=null){
                            DataObject dobj=DataAccess.get("ReportBuildingBlockGroup", new Criteria(new Column("ReportBuildingBlockGroup", "RBBGID"), repMap.get("rbbgid"), QueryConstants.EQUAL));
                            String rbbg=(String)dobj.getFirstValue("ReportBuildingBlockGroup", "RBBGNAME");
                            repMap.put("repType","agg");
                            if(rbbg.endsWith("_RS")){
                                repMap.put("repType","raw");
                            }
                        }
                     }
                     list.add(repMap);
                }
                reportMap.put("myRep",list);
            }
            // Must run after "userId" is put into reportMap, because populateDefaultReports reads
            // that key to find the user's first firewall and proxy report ids.
            populateDefaultReports(reportMap);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_page");
            JSONObject jsonData = util.mapToJSONObject(reportMap);
            LOGGER.log(Level.FINE,"jsonData "+jsonData);
            params.resp.sendResponse(response, jsonData.toString());

        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Cannot get ReportProfiles");
            e.printStackTrace();
        }
    }
    /**
     * Returns the tab list for one report view: each report building block group as Name, RBBGID,
     * description and raw/agg type, plus a display name taken from the profile or from a group
     * title.
     */
    public void getMyReportData(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        String reportId=request.getParameter("reportId");
        String rptType=request.getParameter("rType");
        String rbbgId = request.getParameter("rbbgId");
        String isOPMRpt=request.getParameter("isOPMRpt");
        String title = null;
       Map rptMap = new HashMap();
        try{
        List tableNames = new ArrayList();
        Criteria sysCrt =null;
        // The "all" id means there is no saved profile, so only the single group named by rbbgId
        // is fetched, without the ReportConfig join.
        if("all".equals(reportId)){
            tableNames.add("ReportBuildingBlockGroup");
            sysCrt=new Criteria(new Column("ReportBuildingBlockGroup", "RBBGID"), rbbgId, QueryConstants.EQUAL);
        } else {
            tableNames.add("ReportConfig");
            tableNames.add("ReportConfigToRBBGMapping");
            tableNames.add("ReportBuildingBlockGroup");
            sysCrt=new Criteria(new Column("ReportConfig", "REPORTID"), reportId, QueryConstants.EQUAL);
            // A saved profile viewed from elsewhere is narrowed to one group; a "MyRep" view lists
            // all its groups, and an OPM view keeps only FIREWALL groups other than the two
            // change-management ones.
            if(!"MyRep".equals(rptType)){
                sysCrt = sysCrt.and(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGID"), rbbgId, QueryConstants.EQUAL));
            }else if("true".equals(isOPMRpt)){
                sysCrt = sysCrt.and(new Criteria(new Column("ReportBuildingBlockGroup", "REPORTTYPE"), "FIREWALL", QueryConstants.EQUAL));
                sysCrt = sysCrt.and(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), new String[]{"Change_Mgmt Report","Change_Mgmt Across All Devices"}, QueryConstants.NOT_IN));
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_view");
        }
        SelectQuery sq=QueryConstructor.get(tableNames,sysCrt);
        // Ascending RBBGID order fixes the tab order, and it also decides which row's TITLE is
        // left in title after the loop below.
        SortColumn sort = new SortColumn("ReportBuildingBlockGroup","RBBGID",true);
        sq.addSortColumn(sort);
        DataObject doo=DataAccess.get(sq);
        if(!doo.isEmpty()){
            String rbbgName = (String)doo.getFirstValue("ReportBuildingBlockGroup","RBBGNAME");
            List list=new ArrayList();
            if(doo.containsTable("ReportConfig")){
                // dispName only exists when the ReportConfig table came back, which is never the
                // case for the "all" query.
                rptMap.put("dispName",doo.getFirstValue("ReportConfig", "PROFILENAME"));
            }
            Iterator ir= doo.getRows("ReportBuildingBlockGroup");
            while(ir.hasNext()){
            HashMap rows=new HashMap();
            Row r=(Row)ir.next();
            title = (String)r.get("TITLE");
            // Localised title key is the group name plus ".RBBGTitle"; without that key the stored
            // TITLE is shown.
            String i18nTitle = (bundle.containsKey(r.get("RBBGNAME")+ ".RBBGTitle")) ? bundle.getString(r.get("RBBGNAME")+ ".RBBGTitle"):title;
            rows.put("Name", i18nTitle);
            rows.put("RBBGID", r.get("RBBGID"));
            rows.put("RBBGDesc",r.get("DESCRIPTION"));
            rows.put("reportType",(r.get("RBBGNAME").toString().endsWith("_RS")?"raw":"agg"));
            list.add(rows);
            }
            rptMap.put("tablist", list); 
        }
        // For views other than "MyRep", the profile name is replaced by the title of the last
        // group iterated; with no rows title stays null and nothing is overwritten.
        if(!"MyRep".equals(rptType) && title != null){
            rptMap.put("dispName", title);
        }
            JSONObject jsonData = util.mapToJSONObject(rptMap);
            LOGGER.log(Level.FINE,"jsonData "+jsonData);
            params.resp.sendResponse(response, jsonData.toString());
        }catch(Exception e) {
            LOGGER.log(Level.INFO, "Cannot get MyReportData");
            e.printStackTrace();
        }
    }
     /**
      * Dispatches on the "type" parameter: "add" creates or (with reportId) replaces a profile,
      * "delete" removes one or more profiles, and anything else returns the device list used by
      * the profile form.
      */
     public void addRptProfile(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
         String type = request.getParameter("type");
         String prof_name=request.getParameter("profName");
         Long repId=null;
         // userDev is the user's device restriction string, later passed to getAllResourcesAsList
         // to limit which devices are offered.
         String userDev=FwUtil.getUserDevice(fwaUtil.getUserId(request));
         Map reportInfo=new HashMap();
         LOGGER.log(Level.FINE, " type " + type);
         boolean isUpdateReport=false;
         if("add".equals(type)) {
             // An edit arrives as "add" with a reportId; the old profile is removed and a new one
             // is written with the same id.
             if (request.getParameter("reportId")!=null){
                repId=Long.parseLong(request.getParameter("reportId"));
                String oldProfName=FACacheManager.getInstance().getReportProfileNameForID(repId);
                // A rename is refused only when the new name differs from the cached old name and
                // another report already uses it; keeping the same name skips this check.
                if(prof_name!=null && !prof_name.equals(oldProfName) && fwaDBUtil.checkExistingReport(prof_name)!=null){
                    LOGGER.log(Level.INFO,"Rpt already exists");
                    APIError.sendResponse(request, response, 0, bundle.getString("AddReport.NewReport.Duplicate"));
                    return;
                }
                // Deletes first so the following existence check no longer finds this profile's
                // own name; the old cached name is preferred so its filters and groups are the
                // ones removed.
                deleteRptProfile(repId,oldProfName!=null?oldProfName:prof_name);
                isUpdateReport=true;
            }
            if (fwaDBUtil.checkExistingReport(prof_name)==null) {
                 HashMap<String,String> profDetail =new HashMap<String,String>();
                 try{
                 // Every request parameter, decoded, becomes a profile field; a failure part-way
                 // is printed and the add continues with the fields copied so far.
                 Enumeration queryString = request.getParameterNames();
                 while (queryString.hasMoreElements()) {
                         String key = (String) queryString.nextElement();
                         String paramValue = fwaUtil.getDecodedString(request.getParameter(key));
                         profDetail.put(key,paramValue);
                     }
                 }catch(Exception e){
                     e.printStackTrace();
                 }
                 if(repId!=null){
                     // Re-inserting the original id keeps an edited profile under the same report
                     // id that was just deleted.
                     profDetail.put("reportId",repId+"");
                 }
                 try {
                     // The schedule and intranet settings are created after the profile because
                     // both need the new reportId; any exception here skips the audit entry and
                     // the response.
                     Long reportId=FwUtil.addProfile(profDetail);
                     FWAScheduleUtil.createSchedule(profDetail, reportId);
                     DepartmentUtil.loadIntranetSettingsForReport(reportId);
                     String message=bundle.getString("CustomReport.ReportAddedMsg");
                     if(isUpdateReport){
                         message=bundle.getString("CustomReport.ReportUpdateMsg");
                         FWAAudit.getInstance().putAudit("webclient.audit.fwa.editReport",null,"webclient.audit.fwa.editReport",3,prof_name);
                     }else{
                         FWAAudit.getInstance().putAudit("webclient.audit.fwa.addReport",null,"webclient.audit.fwa.addReport",3,prof_name);
                     }
                     if(repId!=null){
                         FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_edit");
                     }else{
                         FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_add");
                     }
                     JSONObject jsonData= new JSONObject().put("message", message);
                     params.resp.sendResponse(response, jsonData.toString());
                 }catch(Exception e){
                     e.printStackTrace();
                 }
             }else{
                 // A duplicate name on a plain add is only logged; no response body is written
                 // from this branch.
                 LOGGER.log(Level.INFO,"Rpt already exists");
             }
         }else if("delete".equals(type) && request.getParameter("reportId")!=null) {
                    try{
                        // reportId may hold several comma-separated ids, each deleted and audited
                        // in turn; the reply carries the message of the last deletion.
                        String reportIds = request.getParameter("reportId");
                        String msg="";
                        for(String repid:reportIds.split(",")){
                        Long reportId=Long.parseLong(repid);
                        // The profName parameter names only the first id; for later ids prof_name
                        // is null again, so each name is looked up from ReportConfig, e.g. "5,7"
                        // with profName "A" uses "A" for 5 and the stored name for 7.
                        if(prof_name==null){
                            DataObject doo = DataAccess.get("ReportConfig",new Criteria(new Column("ReportConfig", "REPORTID"),reportId,QueryConstants.EQUAL));
                            if (!doo.isEmpty()) prof_name = (String)doo.getFirstValue("ReportConfig", "PROFILENAME");
                        }
                        msg=deleteRptProfile(reportId,prof_name);
                        FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteReport",null,"webclient.audit.fwa.deleteReport",1,prof_name);
                        prof_name = null;
                        }
                        JSONObject jsonData= new JSONObject().put("message", msg);
                        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_delete");
                        params.resp.sendResponse(response, jsonData.toString());
                    }catch(Exception e){
                        e.printStackTrace();
                }
         } else {
             // The form data is a single-element list wrapping one map from device label to
             // resource id.
             List fws=new ArrayList();
             try{
                 fws.add(getAllResourcesAsList(userDev));
                 reportInfo.put("device_list",fws);
                 JSONObject jsonData = util.mapToJSONObject(reportInfo);
                LOGGER.log(Level.FINE,"jsonData "+jsonData);
                params.resp.sendResponse(response, jsonData.toString());
             }catch(Exception exp){
                 exp.printStackTrace();
             }
         }
     }
    /**
     * Maps each visible device's label to its resource id; a null or "1=1" userDev means no
     * restriction, otherwise it is a comma list of resource ids.
     */
    private Map getAllResourcesAsList(String userDev){
        Map disNameToRID = new HashMap();
        try {
            Criteria crt=null;
            if(userDev!=null && !"1=1".equals(userDev)){
                crt= new Criteria(new Column("Resources", "RESOURCEID"),userDev.split(","),QueryConstants.IN);
            }
            DataObject doo = fwaDBUtil.getFWATableDO("Resources",crt);
            Iterator itr = doo.getRows("Resources");
            while(itr.hasNext()){
                Row r = (Row)itr.next();
                String restype = (String)r.get("RESOURCETYPE");
                String tempStr = (String)r.get("DISPLAYNAME");
                String rID = r.get("RESOURCEID").toString();
                // Labels combine name and type, e.g. "edge1" of type "Firewall" becomes "edge1 [
                // Firewall ]"; two devices with the same label collapse into one entry, the later
                // one winning.
                String rName = tempStr+" [ "+restype+" ]";
                disNameToRID.put(rName,rID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
      return disNameToRID;
     }
    /**
     * Loads one saved profile for the edit form: mail settings, selected devices, groups and
     * filters, the schedule split into form fields, and for CUST_WGT reports the chosen building
     * blocks per group.
     */
    public void editRptProfile(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        Map rptDetailMap=new HashMap();
        try{
            String reportId=request.getParameter("reportId");
            request.getParameter("userId");
            String userDev=FwUtil.getUserDevice(fwaUtil.getUserId(request));
            DataObject doo=fwaDBUtil.getReportIdObj(reportId);
            if(doo!=null && !doo.isEmpty()) {
                Row reportRow=doo.getFirstRow("ReportConfig");
                rptDetailMap.put("profName", reportRow.get("PROFILENAME"));
                rptDetailMap.put("rptType", reportRow.get("REPORTFORMAT"));
                if(reportRow.get("MAILID") != null) rptDetailMap.put("emailId", reportRow.get("MAILID"));
                if(reportRow.get("SUBJECT") != null) rptDetailMap.put("subject", reportRow.get("SUBJECT"));
                if(reportRow.get("NOTE") != null) rptDetailMap.put("note", reportRow.get("NOTE"));
                if(reportRow.get("REPORTTYPE") != null) rptDetailMap.put("reporttype", reportRow.get("REPORTTYPE"));
                String reportType = (String)reportRow.get("REPORTTYPE");
                // Device selection is stored as LAExpression rows on the Resources table; only
                // those rows' values are collected as resource ids.
                Iterator itr = doo.getRows("LAExpression");
                List fws = new ArrayList();
                while(itr.hasNext()){
                    Row laExp=(Row)itr.next();
                    String tableName=(String)laExp.get("TABLE_NAME");
                    if("Resources".equals(tableName)) {
                        fws.add((String)laExp.get("VALUE"));

                    }
                }
               // No stored device expressions means the profile covers every device the user can
               // see, so all visible ids are returned instead.
               if(fws.size()==0){
                   rptDetailMap.put("resId",FwJsonUtil.getStringFrmCollection(getAllResourcesAsList(userDev).values()));
               }else{
                   rptDetailMap.put("resId",FwJsonUtil.getListAsString(fws));
               }
                List selRpts=getSelectedReports(doo);
                rptDetailMap.put("selectedRpts",FwJsonUtil.getListAsString(selRpts));
                Iterator rp2Filters = doo.getRows("ReportConfigToFilters");
                List filter = new ArrayList();
                while(rp2Filters.hasNext()){
                    Row row = (Row)rp2Filters.next();
                    String filterName =(String)row.get("FILTERNAME");
                    // Filters ending "_Default_Filter" are created with the profile itself and are
                    // hidden from the user's selected filter list.
                    if(!filterName.endsWith("_Default_Filter")){
                        filter.add(filterName);
                    }
                }
                String filters = filter.size()>0?FwJsonUtil.getListAsString(filter):"";
                rptDetailMap.put("selectedFilters",filters);
                List tableNames = doo.getTableNames();
                // Schedule fields are filled only when the profile has a TaskDetails row.
                if(tableNames.contains("TaskDetails")){
                    Row taskRow = doo.getFirstRow("TaskDetails");
                    String scheduleType = (String)taskRow.get("TYPE");
                    rptDetailMap.put("schType",scheduleType);
                    String timeCrt=(String)taskRow.get("REPORT_CRITERIA");
                    String details = (String)taskRow.get("DETAILS");
                    // startTime is everything after the first "at" in DETAILS, e.g. "every day at
                    // 10 Hrs 30 Mins" gives " 10 Hrs 30 Mins".
                    int indexOfAt = details.indexOf("at");
                    String startTime = details.substring(indexOfAt+2,details.length());
                    if("Once".equals(scheduleType)){
                    	rptDetailMap.put("onceOnlyTime",startTime.trim());
                    	rptDetailMap.put("onceTimeCrit",getTimeCriteria(timeCrt));
                    } else if("Hourly".equals(scheduleType)){
                        // Hourly schedules keep only minutes in DETAILS, so the hour field is the
                        // current clock hour; the minute is the text before "th", e.g. " 15th
                        // minute" gives "15".
                        Calendar calendar = Calendar.getInstance();
                        rptDetailMap.put("hourlyHrs",calendar.get(Calendar.HOUR_OF_DAY));
                        rptDetailMap.put("hourlyMns",startTime.substring(0,startTime.indexOf("th")).trim());
                        rptDetailMap.put("hourlyTimeCrit",getTimeCriteria(timeCrt));
                    } else if("Daily".equals(scheduleType)){
                        // Daily pulls hours and minutes from startTime, e.g. " 10 Hrs 30 Mins"
                        // gives 10 and 30; a code whose label carries "_true" also sets
                        // dailyCheck.
                        Pattern pat = Pattern.compile("(\\d+)\\s+Hrs\\s+(\\d+)");
                        Matcher m = pat.matcher(startTime);
                        if(m.find()){
                        	rptDetailMap.put("dailyHrs",m.group(1).trim());
                        	rptDetailMap.put("dailyMns",m.group(2).trim());
                        }
                        String[] time =getTimeCriteria(timeCrt).split("_");
                        rptDetailMap.put("dailyTimeCrit",time[0]);
                        if(time.length>1)rptDetailMap.put("dailyCheck",time[1]);
                    } else if("Weekly".equals(scheduleType)){
                        // Weekly matches the full DETAILS text for day, hour and minute, e.g.
                        // "Monday at 9 Hrs 15 Mins" gives Monday, 9, 15.
                        Pattern pat = Pattern.compile("(\\S+)\\s+at\\s+(\\d+)\\s+Hrs\\s+(\\d+)");
                        Matcher m = pat.matcher(details);
                       if(m.find()){
                    	   rptDetailMap.put("weekDay",m.group(1).trim());
                    	   rptDetailMap.put("weeklyHrs",m.group(2).trim());
                    	   rptDetailMap.put("weeklyMns",m.group(3).trim());
                       }
                       String[] time =getTimeCriteria(timeCrt).split("_");
                       rptDetailMap.put("weeklyTimeCrit",time[0]);
                       if(time.length>1)rptDetailMap.put("weeklyCheck",time[1]);
                    } else if("Monthly".equals(scheduleType)){
                        // Monthly reads the leading digits of the day token, e.g. "5th at 9 Hrs 15
                        // Mins" gives day 5, hour 9, minute 15.
                        Pattern pat = Pattern.compile("(\\d+)\\S+\\s+at\\s+(\\d+)\\s+Hrs\\s+(\\d+)");
                        Matcher m = pat.matcher(details);
                       if(m.find()){
                    	   rptDetailMap.put("monthDay",m.group(1).trim());
                    	   rptDetailMap.put("monthHrs",m.group(2).trim());
                    	   rptDetailMap.put("monthMns",m.group(3).trim());
                       }
                       String[] time=getTimeCriteria(timeCrt).split("_");
                       rptDetailMap.put("monthTimeCrit",time[0]);
                       if(time.length>1)rptDetailMap.put("monthlyCheck",time[1]);
                    } else if("Custom".equals(scheduleType)){
                        // Custom REPORT_CRITERIA is underscore-separated; a first part of "16"
                        // sets weeklyCheck, and the second part gives both the duration and, with
                        // a leading "previous" or "last" removed, the repeat value, e.g. "last 7
                        // days" gives "7 days".
                        String[] customSch=timeCrt.split("_");
                        if("16".equals(customSch[0])){
                        	rptDetailMap.put("weeklyCheck","true");
                        }
                        rptDetailMap.put("schedDur",customSch[1]);
                        rptDetailMap.put("schedRep",customSch[1].replaceFirst("previous|last","").trim());
                    }
                    String start=(String)taskRow.get("REPORT_START_TIME");
                    // Working-hour fields are sent only when the stored start time is one or two
                    // digits; other values leave all three fields out.
                    if(start != null && start.matches("\\d{1,2}")) {
                    	rptDetailMap.put("startTime",taskRow.get("REPORT_START_TIME"));
                    	rptDetailMap.put("endTime",taskRow.get("REPORT_END_TIME"));
                    	rptDetailMap.put("nonworkHour",taskRow.get("NON_WORK_HOUR"));
                    }
                }
                if("CUST_WGT".equals(reportType)){
                    // Passes the selected group ids as strings from getSelectedReports to fetch
                    // the building blocks chosen per group.
                    Map rbbDetail=getCompleteRbbDetails(Long.parseLong(reportId), selRpts.toArray());
                    rptDetailMap.put("rbbDetail", rbbDetail);
                }
            }
            JSONObject jsonData = util.mapToJSONObject(rptDetailMap);
            LOGGER.log(Level.FINE,"jsonData "+jsonData);
            params.resp.sendResponse(response, jsonData.toString());
         }catch(Exception e){
             e.printStackTrace();
         }
    }
    /**
     * Returns a map from RBBGID to the list of building block names that the given report maps to
     * within the given groups; an error leaves whatever was collected so far.
     */
    public HashMap getCompleteRbbDetails(Long reportID,Object[] rbbGID){
        HashMap rbbDetails = new HashMap();
    try{
        Table table = new Table("ReportBuildingBlock");
        SelectQueryImpl sql = new SelectQueryImpl(table);
        Column col2 = new Column("ReportConfigToRBBMapping", "*");
        Column col1= new Column("ReportBuildingBlock","*");
        String[] na = {"RBBNAME"};
        // Blocks are joined to the report's mapping by RBBNAME, so a block counts as selected only
        // if the report has a mapping row with the same name.
        Join j=new Join(table,new Table("ReportConfigToRBBMapping"),na,na,Join.INNER_JOIN);
        sql.addSelectColumn(col1);
        sql.addSelectColumn(col2);
        sql.addJoin(j);
        Criteria crt=new Criteria(new Column("ReportBuildingBlock", "RBBGID"),rbbGID,QueryConstants.IN);
        crt =crt.and(new Column("ReportConfigToRBBMapping","REPORTID"),reportID,QueryConstants.EQUAL);
        sql.setCriteria(crt);
        DataObject doo = DataAccess.get(sql);
        if(!doo.isEmpty()){
            Iterator it = doo.getRows("ReportBuildingBlock");
            while(it.hasNext()){
                Row r = (Row) it.next();
                Long rbbgid = (Long)r.get("RBBGID");
                String rbbName = (String)r.get("RBBNAME");
                // Groups names by their group id, creating the list on the first block of each
                // group.
                if(rbbDetails.get(rbbgid)==null){
                    List rbbList = new ArrayList();
                    rbbList.add(rbbName);
                    rbbDetails.put(rbbgid,rbbList);
                }
                else{
                    List rbbList = (ArrayList)rbbDetails.get(rbbgid);
                    rbbList.add(rbbName);
                }
            }
        }
     }catch(Exception ex){
        ex.printStackTrace();
    }
    return rbbDetails;
    }
    /**
     * Returns the filters owned by the userId parameter as name and type; without a userId an
     * empty list is still sent.
     */
    public void getFilterList(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        List filterList = new ArrayList();
        try{
            String userId=request.getParameter("userId");
            if(userId!=null){
                DataObject doo = fwaDBUtil.getFWATableDO("UserToFilters",new Criteria(new Column("UserToFilters","USERID"),Long.parseLong(userId),QueryConstants.EQUAL));
                if(!doo.isEmpty()){
                    Iterator itr = doo.getRows("UserToFilters");
                    while(itr.hasNext()){
                    Map data = new HashMap();
                    Row row = (Row)itr.next();
                        // Names ending in 9 to 15 digits followed by "_filter" are left out of the
                        // list, e.g. "x123456789_filter" is skipped while "web_filter" is kept.
                        if(((String)row.get("FILTERNAME")).matches(".*(\\d{9,15})_filter"))continue;
                        data.put("filterName",row.get("FILTERNAME"));
                        data.put("type",row.get("TYPE"));
                        filterList.add(data);
                    }
                }
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("report_filters_page");
            JSONObject jsonData =new JSONObject().put("filterList", util.listToJSONArray(filterList));
            LOGGER.log(Level.FINE,"jsonData "+jsonData);
            params.resp.sendResponse(response, jsonData.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns selectable report groups: with frmRptType=true only custom "_CR" groups apart from
     * "Quick View Reports_CR", otherwise FIREWALL and COMMON groups minus an exclusion list;
     * optionally each group's building blocks too.
     */
    public void getAllReportList(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        List allRbbgList = new ArrayList();
        try{
            Criteria crt=null;
            if("true".equals(request.getParameter("frmRptType"))){
                crt = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"),"*_CR",QueryConstants.LIKE).and(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"),"Quick View Reports_CR",QueryConstants.NOT_LIKE));
            }else{
            int fwCount = 0;
            if(request.getParameter("resId")!=null){
                String[] dev=request.getParameter("resId").split(",");
                fwCount=dev.length;
            }
            List exrbbgList = new ArrayList();  //RBB Groups that are excluded from UI
            exrbbgList.addAll(fwaUtil.getExcludeRbbgList());
            // With more than one device in resId, the two live-report groups are excluded as well;
            // a single device or none keeps them.
            if(fwCount>1) {
                exrbbgList.add("FirewallLiveReports");
                exrbbgList.add("SquidLiveReports");
            }
            Criteria crt1 =new Criteria(new Column("ReportBuildingBlockGroup", "REPORTTYPE"),new String[]{"FIREWALL","COMMON"},QueryConstants.IN);
            Criteria crt2= new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"),(exrbbgList.toArray()),QueryConstants.NOT_IN);
            crt=crt1.and(crt2);
            }
            SelectQueryImpl select = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
            select.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
            select.setCriteria(crt);
            SortColumn sort = new SortColumn("ReportBuildingBlockGroup","RBBGID",true);
            select.addSortColumn(sort);
            DataObject doo = DataAccess.get(select);
            if(!doo.isEmpty()){
                Iterator it = doo.getRows("ReportBuildingBlockGroup");
                while(it.hasNext()){
                    Row r = (Row) it.next();
                    String rbbgName=(String)r.get("RBBGNAME");
                    // By Java precedence this skips the unused-rule-objects group by name,
                    // case-insensitive, or any FIREWALL group ending "_RS" or "_ALS".
                    if(rbbgName.equalsIgnoreCase("UnUsed Firewall Rule Objects") || ("FIREWALL".equals(r.get("REPORTTYPE")))&& (rbbgName.endsWith("_RS") || rbbgName.endsWith("_ALS")) ){
                        continue;
                    }
                    Map allRbbgs = new HashMap();
                    try
                    {
                    	// Proxy-named groups get a localised suffix; if a lookup throws, the
                    	// stored TITLE is used instead.
                    	if(rbbgName.indexOf("Squid")>-1) {
                            allRbbgs.put("repName",bundle.getString(rbbgName + ".RBBGTitle") + bundle.getString("AddProfile.Squid"));
                        } else {
                            allRbbgs.put("repName",bundle.getString(rbbgName + ".RBBGTitle"));
                        }
                    } catch (Exception e) {
                        allRbbgs.put("repName",(String)r.get("TITLE"));
                    }
                    Long RBBGID=(Long)r.get("RBBGID");
                    allRbbgs.put("rbbgid",RBBGID);
                    // One extra query per group fetches its blocks ordered by ORDERID, so this
                    // option multiplies database calls by the number of groups returned.
                    if(request.getParameter("loadRbbDetails")!=null && "true".equals(request.getParameter("loadRbbDetails"))){
                        ArrayList rbblist = new ArrayList();
                        SelectQueryImpl rbbsql = new SelectQueryImpl(new Table("ReportBuildingBlock"));
                        rbbsql.addSelectColumn(new Column("ReportBuildingBlock", "*"));
                        Criteria rbbcrt = new Criteria(new Column("ReportBuildingBlock", "RBBGID"),RBBGID,QueryConstants.EQUAL);
                        rbbsql.setCriteria(rbbcrt);
                        SortColumn sortCol = new SortColumn(new Column("ReportBuildingBlock","ORDERID"),true);
                        rbbsql.addSortColumn(sortCol);
                        DataObject rbbdoo = DataAccess.get(rbbsql);
                        if(!rbbdoo.isEmpty()){
                            Iterator rbbit = rbbdoo.getRows("ReportBuildingBlock");
                            while(rbbit.hasNext()){
                                Row r2 = (Row) rbbit.next();
                                HashMap eleMap = new HashMap();
                                eleMap.put("rbbname",(String)r2.get("RBBNAME"));
                                eleMap.put("title",(String)r2.get("TITLE"));
                                eleMap.put("orderid",(Long)r2.get("ORDERID"));
                                rbblist.add(eleMap);
                            }
                        }
                        allRbbgs.put("rbbList", rbblist);
                    }if(rbbgName.indexOf("_CR")>-1){
                         allRbbgs.put("repType","custom");
                    }else{
                         allRbbgs.put("repType","default");
                    }
                    allRbbgList.add(allRbbgs);
                }
            }
            JSONObject jsonData = new JSONObject().put("reportList", util.listToJSONArray(allRbbgList));
            LOGGER.log(Level.FINE,"jsonData "+jsonData);
            params.resp.sendResponse(response, jsonData.toString());
       }catch(Exception e){
            e.printStackTrace();
       }
   }
    /**
     * Creates a filter (any mode other than "edit") or rebuilds an existing one, storing the
     * owner, include/exclude type and one expression per listed protocol, host, priority or user.
     */
    public void addOrEditFilter(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        String filterName = request.getParameter("filterName");
        String proto = request.getParameter("protocols");
        String src = request.getParameter("src");
        String dst = request.getParameter("dst");
        String pri = request.getParameter("pri");
        String user = request.getParameter("user");
        // Only the exact value "include" gives Include; a missing or other fType makes the filter
        // Exclude.
        String fType = "include".equals(request.getParameter("fType"))?"Include":"Exclude";
        String uId = request.getParameter("userId");
        try{
            DataObject doo = DataAccess.constructDataObject();
            if("edit".equals(request.getParameter("mode"))) {
                // Edit mode first removes the filter's old expressions with a direct SQL statement
                // on its own connection, outside the DataObject that is added later; the Filters
                // row itself is kept.
                String query="delete from LAExpression where EXP_ID IN (select EXP_ID from FilterToLAExpression where FILTERNAME=?)";
                Connection con=null;
                PreparedStatement ps=null;
                try{
                    RelationalAPI rapi=RelationalAPI.getInstance();
                    con=rapi.getConnection();
                    ps=con.prepareStatement(query);
                    ps.setString(1, filterName);
                    ps.executeUpdate();
                }catch(Exception e){
                    e.printStackTrace();
                }finally{
                    try{
                        if (ps != null) ps.close();
                        if (con != null) con.close();
                    } catch (Exception ee){
                        ee.printStackTrace();
                    }
                }
                // The owner row is deleted and re-added below, so editing may also change the
                // filter's type and owner.
                DataAccess.delete(new Criteria(new Column("UserToFilters","FILTERNAME"),filterName, QueryConstants.EQUAL));
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.updateReportType",null,"webclient.audit.fwa.reportFilterUpdate",3,filterName);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("report_filters_edit");
          }else{
                Row filters = new Row("Filters");
                filters.set("FILTERNAME",filterName);
                doo.addRow(filters);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.addReportType",null,"webclient.audit.fwa.reportFilterAdd",3,filterName);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("report_filters_add");
            }
            Row rr = new Row("UserToFilters");
            rr.set("USERID",uId);
            rr.set("FILTERNAME",filterName);
            rr.set("TYPE",fType);
            doo.addRow(rr);
            // Include filters compare with "=", Exclude filters with "!=", applied to every
            // expression of this filter.
            String comp = "Include".equals(fType)?"=":"!=";
            if(proto != null && proto.length() > 0) {
                String[] values = proto.split(",");
                addNewEntries(values,doo,"Protocols","PROTOCOL_NAME",comp,filterName);
            }
            if(src != null && src.length() > 0) {
                String[] values = src.split(",");
                addNewEntries(values,doo,"InternalHosts","INHOST_NAME",comp,filterName);
            }
            if(dst != null && dst.length() > 0) {
                String[] values = dst.split(",");
                addNewEntries(values,doo,"ExternalHosts","EXTHOST_NAME",comp,filterName);
            }
            if(pri != null && pri.length() > 0) {
                String[] values = pri.split(",");
                addNewEntries(values,doo,"Priorities","PRIORITY_NAME",comp,filterName);
            }
            if(user != null && user.length() > 0) {
                String[] values = user.split(",");
                addNewEntries(values,doo,"AuthUsers","USERNAME",comp,filterName);
            }
            // All new rows (filter, owner, expressions and links) are written in one add call.
            DataAccess.add(doo);
            JSONObject jsonData = new JSONObject().put("filterName", filterName);
            LOGGER.log(Level.FINE,"jsonData "+jsonData);
            params.resp.sendResponse(response, jsonData.toString());
       }catch(Exception e){
            e.printStackTrace();
            // Unlike most handlers, a failure here sends an error response with a localised
            // message.
            APIError.sendResponse(request, response, 0, bundle.getString("AddReport.Filter.AlertMess2"));
       }
    }
    /**
     * Returns the protocol names known to ProtocolUtility under "protolist".
     */
    public void getProtoList(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        try{
            JSONObject jsonData =new JSONObject().put("protolist", ProtocolUtility.getProtocolsList());
            LOGGER.log(Level.FINE,"jsonData "+jsonData);
            params.resp.sendResponse(response, jsonData.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
     /**
      * Deletes each comma-separated filter and regenerates queries for the reports that used it;
      * nothing happens when filters is absent.
      */
     public void deleteFilter(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
            String filters = request.getParameter("filters");
            if(filters != null ){
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("report_filters_delete");
                List list= Arrays.asList(filters.split(","));
             for(int i=0;i<list.size();i++){
                 try{
                     String filterName =(String)list.get(i);
                     SelectQuery query = new SelectQueryImpl(new Table("ReportConfigToFilters"));
                     query.addSelectColumn(new Column("ReportConfigToFilters", "*"));
                     Criteria crt = new Criteria(new Column("ReportConfigToFilters", "FILTERNAME"),filterName, QueryConstants.EQUAL);
                     query.setCriteria(crt);
                     // The referencing report rows are read before the Filters row is deleted, so
                     // regenerateQuery still receives them.
                     DataObject obj = DataAccess.get(query);
                     
                     Criteria rbb = new Criteria(new Column("Filters", "FILTERNAME"),filterName, QueryConstants.EQUAL);
                     DataAccess.delete(rbb);
                     
                     FwUtil.regenerateQuery(obj,null,filterName);
                     JSONObject jsonData =new JSONObject().putOpt("message","deleted successfully");
                     FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteReportType",null,"webclient.audit.fwa.reportFilterDelete",2,filterName);
                     // Only the last filter's iteration writes the reply; if that one throws, no
                     // response is sent even when earlier ones succeeded.
                     if(i==list.size()-1) params.resp.sendResponse(response, jsonData.toString());
                 }catch(Exception ee){
                     ee.printStackTrace();
                 }
               }
             }
    }
    /**
     * Dispatches on mode: "save" builds a new custom report group from a personality, "delete"
     * removes a group by rbbgid, and any other mode returns the choices for the custom report
     * form.
     */
    public void addCustomReport(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        Map customRptMap = new HashMap();
        try{
        String mode = request.getParameter("mode");
        String personalityName = request.getParameter("perName");
        if("save".equals(mode)){
        String type = request.getParameter("type");
        String headers = request.getParameter("selectedHeaders");
        String graphType = request.getParameter("graphType");
        String yaxis = request.getParameter("yaxis");
        String xaxis = request.getParameter("xaxis");
        String groupby = request.getParameter("groupBy");
        String orderby = request.getParameter("orderBy");
        String rbbgName = request.getParameter("reportName");
        // A group whose name already exists gets a duplicate error; missing personality or type
        // sends nothing.
        if(fwaDBUtil.checkExistingReportType(rbbgName)==null) {
        if (personalityName != null && type!=null) {
                Personality per = CustomReportScanner.getInstance().getPersonality(personalityName);
                // The personality is set to its daily main table and time range before rows are
                // built from it.
                String mainTable = per.getMainTable("Daily");
                per.setMainTable(mainTable);
                per.setTimeRange("Daily");
                try {
                    DataObject dao= DataAccess.constructDataObject();
                    Row group=new Row("ReportBuildingBlockGroup");
                    // The stored group name gets a "_CR" suffix, which getAllReportList uses to
                    // label it custom.
                    group.set("RBBGNAME",rbbgName+"_CR");
                    group.set("REPORTTYPE","FIREWALL");
                    group.set("TITLE",rbbgName);
                    group.set("DESCRIPTION",rbbgName);
                    dao.addRow(group);
                    // Each comma-separated type adds its own set of rows; the first row of every
                    // set is tied to the new group through its RBBGID.
                    String[] typeArr=type.split(",");
                    for (int j = 0; j < typeArr.length; j++) {
                    Row[] rows= CustomReportUtil.getInstance().getCustomRptObj(typeArr[j],rbbgName,headers,graphType,yaxis,xaxis,groupby,orderby,per,mainTable);
                        for (int i = 0; i < rows.length; i++) {
                            Row row=rows[i];
                            if(i==0) row.set("RBBGID",group.get("RBBGID"));
                            dao.addRow(row);
                        }
                    }
                    DataObject rpt=DataAccess.add(dao);
                    // The reply carries the group id read back from the DataObject returned by the
                    // add.
                    JSONObject jsonData =new JSONObject().put("rbbid", rpt.getFirstValue("ReportBuildingBlockGroup", "RBBGID"));
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.addReportType",null,"webclient.audit.fwa.addReportType",3,rbbgName);
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("report_type_add");
                    params.resp.sendResponse(response, jsonData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
          } else {
                APIError.sendResponse(request, response, 0, bundle.getString("AddReport.NewReport.Duplicate"));
          }
        }else if("delete".equals(mode)){
        String rbbgid = request.getParameter("rbbgid");
            try{
                // The name is fetched before deletion so the audit entry can still record it.
                String rbbgname = getRBBGName(new Long(rbbgid));
                if (rbbgid != null){
                    Long rbbgId=Long.valueOf(rbbgid);
                    Criteria rbb = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGID"),rbbgId, QueryConstants.EQUAL);
                    DataAccess.delete(rbb);
                }
            JSONObject jsonData =new JSONObject().put("message","Report Deleted Successfully");
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteReportType",null,"webclient.audit.fwa.deleteReportType",3,rbbgname);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("report_type_delete");
            params.resp.sendResponse(response, jsonData.toString());
            }catch(Exception ee){
            ee.printStackTrace();
        }
        }else{
        // The personality choices are returned only when no perName was given, each labelled by
        // its position, e.g. the second one uses "AddReport.NewReport.RadioOption2".
        if( personalityName == null) {
                personalityName = scanner.getDefaultPersonalityName();
                List msgList=new ArrayList();
                List perName = scanner.getAvailablePersonalities();
                for(int i=0;i<perName.size();i++){
                Map name =new HashMap();
                    name.put("val", perName.get(i));
                    name.put("disval",bundle.getString("AddReport.NewReport.RadioOption"+(i+1)));
                    msgList.add(name);
                }
                customRptMap.put("personalities",msgList);
          }
        // Headers, aggregates, group-by and order-by choices all come from the chosen or default
        // personality, each paired with a localised label.
        Personality initialPer = scanner.getPersonality(personalityName);
        List header=getDisplayString(initialPer.getAvailableHeaders());
        customRptMap.put("availHeaders", header);
        List aggdisp = getDisplayString(initialPer.getAggregateList());
        customRptMap.put("yaxis",aggdisp);
        List groupList = getDisplayString(initialPer.getGroupByHeaders());
        customRptMap.put("groupBy",groupList);
        List orderList = getDisplayString(initialPer.getOrderByMap());
        customRptMap.put("orderBy",orderList);
        JSONObject jsonData = util.mapToJSONObject(customRptMap);
        params.resp.sendResponse(response, jsonData.toString());
          }
       }catch(Exception e){
            e.printStackTrace();
       }
    }
    /**
     * Replaces the per-report exclusion filter named after the profile with "_ReportFilter"
     * appended, from source, destination and protocol lists; nothing is sent when reportId is
     * missing.
     */
    public void addReportFilter(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        String reportId = request.getParameter("reportId");
	String filterName ="";
        if(reportId!=null){
        String profName = FACacheManager.getInstance().getReportProfileNameForID(Long.parseLong(reportId));
	filterName = profName+"_ReportFilter";
        String proto = request.getParameter("protocols");
        String src = request.getParameter("src");
        String dest = request.getParameter("dst");
        try{
           // Old rows and in-memory entries are cleared first; if that fails, a message is sent
           // and no new rows are written.
           if (!deleteDBAndMem(reportId,filterName)) {
               JSONObject jsonErr =new JSONObject().put("message", "Problem while removing Filter");
               params.resp.sendResponse(response, jsonErr.toString());
               return;
           }
           // At least one of the three lists must be non-empty, otherwise only "No Filter Added"
           // is returned after the old filter was cleared.
           if((src != null && src.length() >= 1) || (dest != null && dest.length() >= 1) || (proto != null && proto.length() >= 1)) {
               DataObject doo = DataAccess.constructDataObject();
               Row filter = new Row("Filters");
               filter.set("FILTERNAME",filterName);
               doo.addRow(filter);
               Row rc2f = new Row("ReportConfigToFilters");
               rc2f.set("FILTERNAME",filterName);
               rc2f.set("REPORTID", new Long(reportId));
               // The mapping row is always typed Exclude; whether each field includes or excludes
               // comes from the comparator chosen per field below.
               rc2f.set("TYPE","Exclude");
               doo.addRow(rc2f);
               // Each field chooses independently: "Include" gives "=" and any other value,
               // including none, gives "!=".
               String srcComp = "Include".equals(request.getParameter("srcFilterType"))?"=":"!=";
               String destComp = "Include".equals(request.getParameter("destFilterType"))?"=":"!=";
               String protoComp = "Include".equals(request.getParameter("protoFilterType"))?"=":"!=";
               String[] srcArr = null,dstArr = null, protoArr = null;
               if(src != null && src.length() > 0){
                    // Source and destination wildcards "*" are stored as "%"; protocol names are
                    // stored as given.
                    src =src.replaceAll("\\*","\\%");
                    srcArr = src.split(",");
                    addToDB(doo,filterName,"ReportFilter","SRC",srcComp,srcArr);		
                }
                if(dest != null && dest.length() > 0){
                    dest=dest.replaceAll("\\*","\\%");
                    dstArr = dest.split(",");
                    addToDB(doo,filterName,"ReportFilter","DEST",destComp,dstArr);		
                }
                if(proto != null && proto.length() > 0) {
                    protoArr = proto.split(",");
                    addToDB(doo,filterName,"ReportFilter","PROTOCOL_NAME",protoComp,protoArr);				
                }
                // The in-memory exclusion data is updated before the rows are added, so a failing
                // add leaves memory holding entries the database does not.
                FAServerUtil.addFilterDataToMem(new Long(reportId),srcArr,dstArr,protoArr,srcComp,destComp,protoComp);
                DataAccess.add(doo);
                JSONObject jsonData = new JSONObject().put("message","Filter created successfully");
                LOGGER.log(Level.FINE,"jsonData "+jsonData);
                params.resp.sendResponse(response, jsonData.toString());
            }else{
                JSONObject jsonErr = new JSONObject().put("message", "No Filter Added");
                    params.resp.sendResponse(response, jsonErr.toString());
            }	
        }catch(Exception e){
              e.printStackTrace();
            }
        }
    }
    public void loadReportFilter(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        try{
            JSONObject jsonData =new JSONObject();
            jsonData =FwaApiUtil.getInstance().loadReportFilterDetails(request);
            LOGGER.log(Level.FINE,"jsonData "+jsonData);
            params.resp.sendResponse(response, jsonData.toString());
         }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Streams a previously generated report file as an attachment, found by report id folder, name
     * and format under the report save location.
     */
    public void openLastGenReport(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        try{
            String reportId = request.getParameter("reportId");
            String reportName = request.getParameter("reportName");
            String format = request.getParameter("format");
            // Rejects names containing "../" or "..\" and ids or formats containing "..", replying
            // with the localised "not found" message.
            if(reportName.contains("..\\") || reportName.contains("../")
                    || (reportId != null && reportId.contains("..")) || (format != null && format.contains(".."))){	
                  params.resp.sendResponse(response, bundle.getString("Unable to locate the file"));
                  return;
            }
            boolean isFrmUserLoc=false;
            File file=null;
            // Default location is the reports folder under the server.dir system property.
            String path = System.getProperty("server.dir") + File.separator + "server" + File.separator + "reports" + File.separator;
            // A configured save path replaces the default; the file there is used when it exists.
            if(LaUtil.getReportSavePath() != null){
                String customPath = LaUtil.getReportSavePath();
                path = customPath.endsWith( File.separator) ? customPath : customPath + File.separator;
                file=new File(path + reportId  + File.separator + reportName + "." + format);
                if(file.exists()){
                    isFrmUserLoc=true;
                }
            }
            // Without a hit from the configured path, the file is rebuilt from whatever path holds
            // at this point.
            if(!isFrmUserLoc){
                file = new File(path + reportId  + File.separator + reportName + "." + format);
            }
            if(!file.exists()){
                // On a converted collector the folder name is the id minus the collector start id,
                // e.g. id 1000005 with start 1000000 looks in folder 5.
                if(EnterpriseStartUpUtil.isConvertedCollector() && EnterpriseStartUpUtil.getCollectorStartID() > -1L){
                    Long repId=Long.parseLong(reportId) - EnterpriseStartUpUtil.getCollectorStartID();
                    file = new File(path + repId  + File.separator + reportName + "." + format);
                    
                }if(!file.exists()){
                     params.resp.sendResponse(response, bundle.getString("Unable to locate the file"));
                     return;
                     }
                 }
             // The resolved file must canonically lie within the chosen base folder; otherwise the
             // same "not found" reply is sent.
             if(!isInsideFolder(new File(path), file)){
                 params.resp.sendResponse(response, bundle.getString("Unable to locate the file"));
                 return;
             }
             FileInputStream fileInputStream=null;
             // "csv" and "xls" get their own types; every other format is served as PDF.
             params.response.setContentType("csv".equalsIgnoreCase(format) ? "text/csv" : "xls".equalsIgnoreCase(format) ? "application/vnd.ms-excel" : "application/pdf");
             params.response.addHeader("Content-Disposition", "attachment; filename=" + reportName + "." + format);
             // Content length is cast to int, so sizes above Integer.MAX_VALUE would not be
             // reported correctly.
             params.response.setContentLength((int) file.length());
          try
           {
            fileInputStream = new FileInputStream(file);
            OutputStream responseOutputStream = params.response.getOutputStream();
            int bytes; 
            // Copies one byte per read call until end of stream; the input stream is closed in
            // finally even if writing fails.
            while ((bytes = fileInputStream.read()) != -1) 
              {
                responseOutputStream.write(bytes);
              }
              FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_download");
           } finally
          {
               if (fileInputStream != null)
                 {
                     fileInputStream.close();
                 }
          }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Compares canonical paths with a trailing separator, so base "/srv/reports" accepts
     * "/srv/reports/5/a.pdf" but not "/srv/reports2/a.pdf".
     */
    private boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }
    /**
     * Returns true when nothing needs removing or removal succeeded, false on a
     * DataAccessException; addReportFilter stops on false.
     */
    private boolean deleteDBAndMem(String reportId,String filterName){
        Map map = ReportFilter.getExclusionMap(new Long(reportId));
        // An empty in-memory exclusion map is taken to mean no stored filter, so no rows are
        // deleted.
        if(map.isEmpty()) return true;
        try{
            // Link rows go first, then the report mapping, then the Filters row itself; the
            // in-memory map is reset only after all three deletes succeed.
            DataAccess.delete("FilterToLAExpression",new Criteria(new Column("FilterToLAExpression","FILTERNAME"),filterName, QueryConstants.EQUAL));
            DataAccess.delete("ReportConfigToFilters", new Criteria(new Column("ReportConfigToFilters","FILTERNAME"),filterName, QueryConstants.EQUAL));
            DataAccess.delete("Filters", new Criteria(new Column("Filters","FILTERNAME"),filterName, QueryConstants.EQUAL));		
            ReportFilter.setExclusionMap(new Long(reportId), new HashMap());
            return true;
        }catch (DataAccessException dae) {
            dae.printStackTrace();
        }
        return false;
    }
    /**
     * Adds one LAExpression and one FilterToLAExpression link per value to doo without writing
     * them; the caller persists everything with one add.
     */
    private void addNewEntries(String[] values,DataObject doo,String table,String column,String comparator,String filterName){
        try {
            for(String str : values){
                Row expression = new Row("LAExpression");
                expression.set("TABLE_NAME",table);
                expression.set("COLUMN_NAME",column);
                expression.set("COMPARATOR",comparator);				
                // "*" wildcards become "%", e.g. "10.1.*" is stored as "10.1.%"; getFilterDetails
                // turns them back.
                String temp = str.replaceAll("\\*","\\%");
                expression.set("VALUE",temp);
                doo.addRow(expression);
                Row filters = new Row("FilterToLAExpression");
                filters.set("FILTERNAME",filterName);
                // The link takes EXP_ID from the expression row after it has been added to doo,
                // keeping the two rows paired.
                filters.set("EXP_ID",expression.get("EXP_ID"));
                doo.addRow(filters);
             }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fetches saved FIREWALL, FW_SEARCH and CUST_WGT profiles with their group mappings, sorted by
     * REPORTID then RBBGID; shared by getReportProfiles and getFWASchList.
     */
    private DataObject getReportConfigDO(String userId) throws Exception {
        List tableNames=new ArrayList();
        tableNames.add("ReportConfig");
        tableNames.add("ReportConfigToRBBGMapping");
        String[] rTypes = {"FIREWALL","FW_SEARCH","CUST_WGT"};
        Criteria sysCrt= new Criteria(new Column("ReportConfig", "REPORTTYPE"),rTypes,QueryConstants.IN);
        SelectQuery sq =QueryConstructor.get(tableNames,sysCrt);
        String[] colNames = {"REPORTID"};
        // The left join plus a null REPORTID test keeps only profiles that have no
        // ResourcesToReportConfig row.
        Join defaultReport = new Join("ReportConfig","ResourcesToReportConfig",colNames,colNames,Join.LEFT_JOIN);
        sq.addJoin(defaultReport);
        Criteria crt = new Criteria(new Column("ResourcesToReportConfig", "REPORTID"),null,QueryConstants.EQUAL);
        // Operators see only profiles whose USERID is theirs; other roles see all matching
        // profiles.
        if("Operator".equals(fwaDBUtil.getUserRole(userId))){
            crt =crt.and(new Column("ReportConfig","USERID"),Long.valueOf(Long.parseLong(userId)),QueryConstants.EQUAL);
        }
        sysCrt=sysCrt.and(crt);
        sq.setCriteria(sysCrt);
        sq.addSortColumn(new SortColumn("ReportConfig", "REPORTID", true));
        sq.addSortColumn(new SortColumn("ReportConfigToRBBGMapping", "RBBGID", true));
        return DataAccess.get(sq);
    }
    /**
     * Splits the cached default groups into firewall, VPN and proxy lists, each tied to the user's
     * first report id of that kind.
     */
    private void populateDefaultReports(Map reportMap){
        try{
            Map defaultRBBGMap=new LinkedHashMap();
            // Copies the cached map so the removals below do not alter the cache.
            defaultRBBGMap.putAll(FACacheManager.getInstance().getDefaultRBBGMap());
            Map proxyMap=new HashMap();        
            // Removed keys leave the firewall list; a key absent from the cache is still put with
            // a null group id.
            proxyMap.put("Top Talkers - Squid",defaultRBBGMap.remove("Top Talkers - Squid"));
            proxyMap.put("Site Details - Squid",defaultRBBGMap.remove("Site Details - Squid"));
            proxyMap.put("Squid Details",defaultRBBGMap.remove("Squid Details"));
            // Category Report is copied, not removed, so it appears in both the proxy and firewall
            // lists.
            proxyMap.put("Category Report",defaultRBBGMap.get("Category Report"));
            // VPN entries use an insertion-ordered map, so they are listed in the order put here;
            // proxy entries use a HashMap with no fixed order.
            Map vpnMap=new LinkedHashMap();
            vpnMap.put("Active_VPNUsers",defaultRBBGMap.remove("Active_VPNUsers"));
            vpnMap.put("VPNSession_Report",defaultRBBGMap.remove("VPNSession_Report"));
            vpnMap.put("VPNUserReport",defaultRBBGMap.remove("VPNUserReport"));
            vpnMap.put("VPNOverview",defaultRBBGMap.remove("VPNOverview"));
            vpnMap.put("VPN Usage Trend",defaultRBBGMap.remove("VPN Usage Trend"));
            vpnMap.put("VPN Trend Report",defaultRBBGMap.remove("VPN Trend Report"));
            vpnMap.put("Live_vpn_basic",defaultRBBGMap.remove("Live_vpn_basic"));
            // Without a firewall report id, neither the firewall nor the VPN list is added;
            // without a proxy id, no proxy list.
            Object fwResId=fwaDBUtil.getFirstReportID("Firewall",reportMap.get("userId"));
            Object proxyId=fwaDBUtil.getFirstReportID("Squid",reportMap.get("userId"));
            if(fwResId!=null){
                reportMap.put("firewall",generateList(defaultRBBGMap,fwResId));
                reportMap.put("vpn",generateList(vpnMap,fwResId));
            }
            if(proxyId!=null){
                reportMap.put("proxy",generateList(proxyMap,proxyId));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns null for an empty map, otherwise one entry per key with localised name, group id,
     * description and the given report id.
     */
    private List generateList(Map<Object, Object> rbbgMap,Object repId){
    ArrayList list=null;
        if(!rbbgMap.isEmpty()){
            list=new ArrayList();
            Set<Object> keys = rbbgMap.keySet();
            for(Object obj: keys){
                HashMap eleMap=new HashMap();            
                eleMap.put("repName",bundle.getString(obj + ".RBBGTitle"));
                eleMap.put("rbbgid", rbbgMap.get(obj));
                // A missing ".RBBGDesc" bundle entry falls back to the DESCRIPTION stored for that
                // group.
                try{
                 eleMap.put("RBBGDesc",bundle.getString(obj + ".RBBGDesc"));   
                }catch(Exception e){
                 eleMap.put("RBBGDesc",addRbbgDesc(rbbgMap.get(obj)));
                }   
                if(repId!=null){
                    eleMap.put("repid", repId);
                }
                list.add(eleMap);
            }                
        }
        return list;
    }
     /**
      * Returns the group's stored description, or "" when the lookup throws.
      */
     private String addRbbgDesc(Object rbbgId){
        try{
         DataObject doo=DataAccess.get("ReportBuildingBlockGroup", new Criteria(new Column("ReportBuildingBlockGroup", "RBBGID"), rbbgId, QueryConstants.EQUAL));
         return (String)doo.getFirstValue("ReportBuildingBlockGroup","DESCRIPTION");
         }catch(Exception e){
            e.printStackTrace();
            return "";
        }
     }
    /**
     * Pairs each value with a label under "CustomReport.Criteria." plus the value; a value with no
     * such bundle key makes the lookup fail.
     */
    private List getDisplayString(List columns){
        List disp = new ArrayList();
        for(int i=0;i<columns.size();i++){
             Map name =new HashMap();
             name.put("val",columns.get(i));
             name.put("disval",bundle.getString("CustomReport.Criteria."+(String)columns.get(i)));
             disp.add(name);
        }
        return disp;
    }
     /**
      * Returns the report's mapped group ids as strings, in DataObject row order; empty if the
      * mapping table was not fetched.
      */
     private List getSelectedReports(DataObject doo){
         List buffer = new ArrayList();
         try{
            if(doo.containsTable("ReportConfigToRBBGMapping")){
                Iterator iter=doo.getRows("ReportConfigToRBBGMapping");
                while(iter.hasNext()){
                    Row row = (Row)iter.next();
                    buffer.add(row.get("RBBGID").toString());
                }
             }
        }catch(Exception ee){
            ee.printStackTrace();
        }
        return buffer;
     }
    /**
     * Turns a numeric time-criteria code into its form label, with "_true" appended for codes
     * whose checkbox is set, e.g. "3" gives "Previous Week_true", which callers split into
     * "Previous Week" and "true".
     */
    private String getTimeCriteria(String cri){
        try{
        int criteria=Integer.parseInt(cri);
            switch(criteria){
              case 1:
              return "Previous Day";
              case 2:
              return "Last 24 Hours";
              case 3:
              return "Previous Week"+"_"+true; 
              case 4:
              return "Last 7 Days"+"_"+true;
              case 5:
              return "Previous Week";
              case 6:
              return "Last 7 Days";
              case 7:
              return "Previous Month"+"_"+true;
              case 8:
              return "Last 30 Days"+"_"+true;
              case 9:
              return "Previous Month";
              case 10:
              return "Last 30 Days";
              case 11:
              return "Previous Hour";
              case 12:
              return "Last 60 Minutes";
              case 13:
              return "Previous Day"+"_"+true;
              case 14:
              return "Last 24 Hours"+"_"+true;
              // Unknown numbers come back as their own digits, e.g. "42" gives "42".
              default:
              return ""+criteria;
       } 
       }catch(Exception e){
            e.printStackTrace();
        }
        // Reached only when parsing fails, returning the input unchanged, e.g. "abc" or null.
        return cri;
    }
    /**
     * Removes a profile, its default and other name-based filters, its intranet settings, the
     * groups named after it, and its cache entry.
     */
    public String deleteRptProfile(Long reportId,String profileName){
        try{
        Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"), reportId, QueryConstants.EQUAL);
        FAServerUtil.getPersistence().delete(crt);
        crt = new Criteria(new Column("Filters","FILTERNAME"),profileName + "_Default_Filter",QueryConstants.EQUAL);
        // Also removes filters whose names LIKE-match the profile name followed by "*filter".
        crt=crt.or(new Criteria(new Column("Filters","FILTERNAME"), profileName + "*filter",QueryConstants.LIKE));
        FAServerUtil.getPersistence().delete(crt);
        DepartmentUtil.removeReportConfig(reportId);
            if(profileName != null){
            // Removes the groups built for the profile, e.g. profile "Weekly" deletes "Weekly_RS",
            // "Weekly_Weekly_RBBG" and "Weekly_ALS", then clears the access cache.
            Criteria rbbgCrt = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), profileName + "_RS", QueryConstants.EQUAL);
            String name = profileName +"_"+ profileName+"_RBBG"; 
            Criteria advCrt = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), name, QueryConstants.EQUAL);
            Criteria all= advCrt.or(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), profileName + "_ALS", QueryConstants.EQUAL));
            FAServerUtil.getPersistence().delete(rbbgCrt.or(all));
            AccessValidator.getInstance().clearCache();
            }
            FACacheManager.getInstance().removeReportProfileMapping(reportId);
        }catch(Exception ee){
            ee.printStackTrace();
        }
        // The same success text is returned whether or not the deletes above threw.
        return "Report Deleted Successfully";
    }
    /**
     * Turns stored exclusion expressions for SRC, DEST and PROTOCOL_NAME into display lists plus
     * an Include or Exclude flag per field.
     */
    private Map convertAddr(Map exMap){
        String[] fieldNames = {"SRC","DEST","PROTOCOL_NAME"};
        Map localMap = new HashMap();
        for(int x=0;x<fieldNames.length;x++){
            if(exMap.get(fieldNames[x]) != null ) {
                String[] exp = (String[])exMap.get(fieldNames[x]);
                List list = new ArrayList();
                String comp = "";
                for(int i=0;i<exp.length;i++){
                    // Each entry is column, comparator and value separated by "$", with quotes
                    // stripped from the value.
                    String[] ele = exp[i].split("\\$");
                    String col = ele[0];
                    comp = ele[1];
                    String value = ele[2];
                    value=value.replaceAll("'","");
                    // Columns ending "_ID" hold numeric addresses: an IN list converts each
                    // number, otherwise "a and b" becomes a range shown as "x-->y".
                    if(col.endsWith("_ID")) {
                        try{
                            if(comp.indexOf(" IN ") > -1){
                                String[] IPs = value.split(",");
                                for(int z=0;z<IPs.length;z++){
                                    list.add(IPRange.convertAddr(Long.parseLong(IPs[z])));
                                }
                            }else{
                                String[] temp = value.split(" and ");
                                list.add(IPRange.convertAddr(Long.parseLong(temp[0].trim())) + "-->" + IPRange.convertAddr(Long.parseLong(temp[1].trim())));
                            }
                        }catch(NumberFormatException nfe){
                            nfe.printStackTrace();
                        }
                    }else{
                        String[] elements = value.split(",");
                        for(int z=0;z<elements.length;z++){
                            list.add(elements[z]);
                        }
                    }
                }
            // The field's flag comes from the comparator of its last entry.
            String[] collection = (String[])list.toArray(new String[list.size()]);	
            localMap.put(fieldNames[x],collection);
            // a " NOT " or '!' comparator marks an exclusion
            String temp = (comp.indexOf(" NOT ") > -1 || comp.indexOf(33) > -1 )?"Exclude":"Include";
            localMap.put(fieldNames[x]+"_COMP",temp);
            }
        }
        return localMap;
    }
    /**
     * Replaces, in place, each entry that does not match the ip pattern with the search text from
     * the DNS hash.
     */
    private String[] checkForDNSName(String[] arr){
        for(int i=0;i<arr.length;i++){
            Matcher m = ip.matcher(arr[i]);
            if(!m.matches()){
				String dns = DNSResolverThread.getInstance().getSearchTextFromDNSHash(arr[i]);
				arr[i] = dns;
			}
        }
        return arr;
    }
    private void addToDB(DataObject doo,String filterName,String tableName,String colName,String comp,String[] val) throws Exception {
        // Protocol columns skip the DNS replacement; source and destination values go through it.
        if(!colName.startsWith("PROTOCOL"))
        val=checkForDNSName(val);
        // One expression and one link row per value are added to doo, with EXP_ID copied from the
        // expression row.
        for(int i = 0;i < val.length;i++){		
            Row lae = new Row("LAExpression");
            lae.set("TABLE_NAME",tableName);
            lae.set("COLUMN_NAME",colName);
            lae.set("COMPARATOR",comp);
            lae.set("VALUE",val[i]);
            doo.addRow(lae);			
            Row f2lae = new Row("FilterToLAExpression");
            f2lae.set("FILTERNAME",filterName);
            f2lae.set("EXP_ID",lae.get("EXP_ID"));	
            doo.addRow(f2lae);
       }
    }
    /**
     * Fills the given Vector with one schedule-style map per saved profile, using the same query
     * as the report listing.
     */
    public void getFWASchList(HttpServletRequest req,Vector list){
        try{
            String userId = util.getUserDetailsForKey(req.getParameter("apiKey")).getProperty("USERID");
            DataObject doo = getReportConfigDO(userId);
            if(!doo.isEmpty()) {
                Iterator itr = doo.getRows("ReportConfig");
                while(itr.hasNext()){
                    HashMap repMap=new HashMap();
                    Row r=(Row)itr.next();
                    repMap.put("ScheduleName",r.get("PROFILENAME"));
                    repMap.put("created_on",r.get("CREATED_ON"));
                    repMap.put("Time",r.get("LAST_GENERATED_REPORT"));
                    repMap.put("id",r.get("REPORTID"));
                    repMap.put("Description",r.get("SUBJECT"));
                    repMap.put("typeid",r.get("REPORTTYPE"));
                    // Status is always "Enabled" and ProductType always "FWA" for these entries.
                    repMap.put("Status","Enabled");
                    Criteria crt=new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"),r.get("REPORTID"), QueryConstants.EQUAL);
                    repMap.put("rbbgid",doo.getValue("ReportConfigToRBBGMapping", "RBBGID", crt));
                    repMap.put("ProductType","FWA");
                    list.add(repMap);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void getFilterDetails(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response){
        try{
            HashMap selectedFilters = new HashMap();
            String filterName = request.getParameter("filterName");
            DataObject filtersDO = null;
            Table filters = new Table("Filters");
            Table filtersToLaExp = new Table("FilterToLAExpression");
            SelectQueryImpl sql = new SelectQueryImpl(filters);
            sql.addSelectColumn(new Column("Filters", "*"));
            sql.addSelectColumn(new Column("FilterToLAExpression", "*"));
            sql.addSelectColumn(new Column("LAExpression", "*"));
            Criteria crt = new Criteria(new Column("Filters", "FILTERNAME"),filterName,QueryConstants.EQUAL);
            sql.setCriteria(crt);
            String[] filtersColumns = {"FILTERNAME"};
            // Inner joins mean a filter with no expressions returns no rows.
            Join filtersJoin = new Join(filters, filtersToLaExp, filtersColumns, filtersColumns, Join.INNER_JOIN);
            String[] laExpColumns = {"EXP_ID"};
            Join laExpJoin = new Join(filtersToLaExp, new Table("LAExpression"), laExpColumns, laExpColumns, Join.INNER_JOIN);
            sql.addJoin(filtersJoin);
            sql.addJoin(laExpJoin);
            filtersDO = DataAccess.get(sql);
            Iterator itr = filtersDO.getRows("LAExpression");
            while(itr.hasNext()){
                Row r = (Row)itr.next();
                String tableName = (String)r.get("TABLE_NAME");
                String value = (String)r.get("VALUE");
                // Values are grouped by expression table name, e.g. all "Protocols" values land in
                // one list.
                List temp = (List)selectedFilters.get(tableName);
                if(temp == null) {
                    temp = new ArrayList();
                    selectedFilters.put(tableName,temp);
                }
                // "%" is turned back into "*", undoing addNewEntries.
                temp.add(value.replaceAll("\\%","\\*"));
            }
            // Available protocols are all known protocols minus those already selected in this
            // filter.
            List protoList=new ArrayList(ProtocolUtility.getProtocolsList());
            List selectedProto = (List)selectedFilters.get("Protocols");
            if(selectedProto!=null && !selectedProto.isEmpty()){
               protoList.removeAll(selectedProto); 
            }
            selectedFilters.put("availableProtocols", protoList);
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(selectedFilters));
        }catch(Exception ee){
            ee.printStackTrace();
        }
    }
    /**
     * Returns the group's name, or "" when no row is found or the query fails.
     */
    public String getRBBGName(Long rbbgid) {
        String rbbgName = "";
        try {
            Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGID"), rbbgid, QueryConstants.EQUAL);
            DataObject dobj = DataAccess.get("ReportBuildingBlockGroup", crit);
            if(!dobj.isEmpty()) {
                Row row = dobj.getFirstRow("ReportBuildingBlockGroup");
                rbbgName = (String) row.get("RBBGNAME");
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return rbbgName;
    }
}
