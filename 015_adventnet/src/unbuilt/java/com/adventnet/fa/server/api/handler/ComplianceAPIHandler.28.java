package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.LaUtil;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.webclient.AddScheduleForm;
import com.adventnet.la.webclient.ScheduleUtil;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler
{

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    private static final Object OBJ1 = new Object();

    static Map compTypes;
    private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+ File.separator+"server"+ File.separator+"configData" + File.separator;

    DeviceConnection dCon = DeviceConnection.getInstance();

    /**
     * API METHOD - Get the list of existing Schedules for an Resource
     *
     * request.getParameter("rid") - Resource ID
     * **/
    public void scheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String deviceId = request.getParameter("rid");
        try
        {
            // The trailing underscore keeps one resource's prefix from matching another, e.g.
            // "_4_" does not match "_42_".
            String profnamelike = "ComplianceSTDReport_"+deviceId.trim()+"_";
            DataObject rddo = getReportDOs(profnamelike,true);
            Iterator itr = rddo.getRows("ReportConfig");
            JSONObject mainJson = new JSONObject();
            JSONObject obj = null;
            JSONArray complianceSchedule = new JSONArray();
            while(itr.hasNext())
            {
                obj = new JSONObject();
                Row row = (Row) itr.next();
                String reportName = (String) row.get("PROFILENAME");
                obj.put("Sch_Email",(String) row.get("MAILID") );
                // The profile name is "ComplianceSTDReport_<rid>_<type>"; everything after the
                // last underscore is returned as the report name, e.g.
                // "ComplianceSTDReport_42_STD1" gives "STD1".
                int startIndex = reportName.lastIndexOf("_");
                reportName = reportName.substring(startIndex + 1);
                obj.put("reportName", reportName);
                String reportid = row.get("REPORTID").toString();
                DataObject doo = getTaskdetailOutput(reportid);
                // An empty TaskDetails lookup for any schedule ends the whole call here, so no
                // response is sent at all, not even the schedules already collected.
                if(doo.getTableNames().size() == 0)
                {
                    return;
                }
                String type = (doo.getTableNames().size() > 0) ? (String) doo.getFirstValue("TaskDetails","TYPE"):null;
                String details = (doo.getTableNames().size() > 0) ? (String) doo.getFirstValue("TaskDetails","DETAILS"):null;
                obj.put("Sch_Detail" , details);
                obj.put("Sch_Type" ,type);
                complianceSchedule.put(obj);
            }
            mainJson.put("complianceSchedule", complianceSchedule);
            params.resp.sendResponse(params.response,mainJson.toString());

        }
        catch(Exception ee)
        {
            LOGGER.log(Level.SEVERE,"Error due to ", ee);
        }
    }


    /* Checks whether a ReportConfig entry exists whose profile name matches profName */
    protected boolean checkReportConfig(String profName)
    {
        try
        {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
            sql.addSelectColumn(new Column("ReportConfig", "*"));
            // Comparator 2 is given the profile name followed by "*", so it is a wildcard match on
            // the prefix rather than an exact match.
            Criteria tempCrt = new Criteria(new Column("ReportConfig", "PROFILENAME"), profName + "*",2);
            sql.setCriteria(tempCrt);
            DataObject temp = DataAccess.get(sql);
            if(temp.containsTable("ReportConfig"))
            {
                // Only the first matching row is checked; any one row with a REPORTID counts as
                // existing.
                String reptid = temp.getFirstValue("ReportConfig", "REPORTID").toString();
                if((reptid == null) || ("".equals(reptid)))
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        catch(Exception e)
        {
            LOGGER.log(Level.SEVERE, "Error due to ", e);
            return true;
        }

        return true;
    }

    protected boolean deleteReportConfig(String profName)
    {
        try{
            DataObject rddo = getReportDOs(profName,true);
            //delete the default filter of the profile
            Criteria crtfilt = new Criteria(new Column("Filters", "FILTERNAME"), profName + "_Default_Filter" , 0);
            DataAccess.delete(crtfilt);
            Iterator itr = rddo.getRows("ReportConfig");
            // Each matching ReportConfig row is deleted by its REPORTID, one delete per row.
            while(itr.hasNext())
            {
                Row row = (Row)itr.next();
                String reportid = row.get("REPORTID").toString();
                Criteria crt = new Criteria(new Column("ReportConfig", "REPORTID"), reportid, 0);
                DataAccess.delete(crt);
            }

        }
        catch(Exception e)
        {
            LOGGER.log(Level.SEVERE, "Error due to ", e);
            return false;
        }
        return true;
    }

    /**
     * Returns the generated REPORTID, or 0 when the insert fails.
     */
    protected long addToReportConfig(Long userId,String profileName,String mailId)
    {
        try
        {
            DataObject doo = DataAccess.constructDataObject();
            Row reportConfig = new Row("ReportConfig");
            reportConfig.set("USERID",userId);
            reportConfig.set("PROFILENAME",profileName);
            reportConfig.set("REPORTTYPE","SYSTEM");
            reportConfig.set("LANGUAGE","ENGLISH");
            reportConfig.set("DATEFORMAT","mm.dd.yy");
            reportConfig.set("THEME","abc");
            reportConfig.set("LOGO","def");
            reportConfig.set("REPORTFORMAT","PDF Format");
            reportConfig.set("SAVEREPORTAS", profileName);
            String pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            String formated = sdf.format(new Date());
            reportConfig.set("CREATED_ON", formated);
            reportConfig.set("MAILID", mailId);
            reportConfig.set("SUBJECT", profileName);

            doo.addRow(reportConfig);
            doo = DataAccess.add(doo);

            // REPORTID is read from the row after DataAccess.add has run, which is when the
            // generated id is available.
            Object rcId = reportConfig.get("REPORTID");
            Long reportID= new Long(rcId.toString());
            return reportID;
        }
        catch(Exception e)
        {
            LOGGER.log(Level.SEVERE, "Error due to ", e);
            // A 0 here is still used as a report id by the callers, which go on to build mappings
            // and a schedule for it.
            return 0L;
        }
    }

    /**
     * Creates the RBBG mappings, the schedule and a default filter limited to this resource for a
     * report that already exists.
     */
    protected void addReport(HttpServletRequest request, String compReportType, String deviceId, String reportId, String profileName)
    {
        String defaultFilterName = "ComplianceSTDReport_"+deviceId+"_"+compReportType+"_Default_Filter";
        String scheduleName = "ComplianceSTDReport_"+deviceId+"_"+compReportType+"_schedule";
        String taskName = "ComplianceSTDReport_"+deviceId+"_"+compReportType+"_schtask";

        AddScheduleForm asf = new AddScheduleForm();
        asf.setProfileName(profileName);
        asf.setTaskName(taskName);
        asf.setTaskType(request.getParameter("taskType"));
        asf.setDailyHrs(request.getParameter("hourlyHrs"));
        asf.setDailyMns(request.getParameter("hourlyMns"));
        asf.setMonthDay(request.getParameter("monthDay"));
        asf.setMonthHrs(request.getParameter("monthHrs"));
        asf.setMonthMns(request.getParameter("monthMns"));
        asf.setWeekDay(request.getParameter("weekDay"));
        asf.setWeeklyHrs(request.getParameter("weeklyHrs"));
        asf.setWeeklyMns(request.getParameter("weeklyMns"));
        asf.setOnceOnlyTime(request.getParameter("onceOnlyTime"));


        try
        {
            //Mapping the scheduled report with appropriate query
            DataObject doo = DataAccess.constructDataObject();
            Row row = new Row("ReportConfigToRBBGMapping");
            row.set("REPORTID", reportId);

            // compReportType is the key into compTypes; a type missing from the map passes null to
            // getRBBGID.
            Long rbbgId = LaUtil.getRBBGID((String)compTypes.get(compReportType));
            row.set("RBBGID", rbbgId);
            doo.addRow(row);

            // also add to the holding query of all compliance queries in PDF
            Row row1 = new Row("ReportConfigToRBBGMapping");
            row1.set("REPORTID", reportId);
            Long rbbgId1 = LaUtil.getRBBGID("Compliance Queries for PDF");
            row1.set("RBBGID", rbbgId1);
            doo.addRow(row1);
            //adding the scheduling for the report
            ScheduleUtil su = new ScheduleUtil("ComplianceScheduling");
            // The schedule is created before the rows collected in doo are written, so a later
            // failure can leave a schedule without its mappings or filter.
            su.execute(asf, ""+reportId);

            //Default filter
            Row filter = new Row("Filters");
            filter.set("FILTERNAME",defaultFilterName);
            doo.addRow(filter);

            Row exp = new Row("LAExpression");
            exp.set("TABLE_NAME","Resources");
            exp.set("COLUMN_NAME","RESOURCEID");
            exp.set("COMPARATOR","=");
            exp.set("VALUE", deviceId);
            doo.addRow(exp);

            Row f2LaExp = new Row("FilterToLAExpression");
            // EXP_ID is taken from the expression row before it is written, so the link row uses
            // whatever value the row holds at this point.
            f2LaExp.set("EXP_ID", exp.get("EXP_ID") );
            f2LaExp.set("FILTERNAME",defaultFilterName);
            doo.addRow(f2LaExp);

            Row rcToFilter = new Row("ReportConfigToFilters");
            rcToFilter.set("FILTERNAME",defaultFilterName);
            rcToFilter.set("REPORTID",reportId);
            rcToFilter.set("TYPE","Include");
            doo.addRow(rcToFilter);
            Row rcToDefaultFilter = new Row("ReportConfigToDF");
            rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
            rcToDefaultFilter.set("REPORTID",reportId);
            doo.addRow(rcToDefaultFilter);
            // All the mapping, filter and expression rows are written in a single add call.
            doo = DataAccess.add(doo);

            // The profile-specific query is generated last, once the filter and mappings are
            // stored.
            FwUtil.generateProfileSpecificQuery(Long.parseLong(reportId));
        }
        catch(Exception e)
        {
            LOGGER.log(Level.SEVERE, "Error due to ", e);
        }

    }

    /**
     * API METHOD - Add Compliance Schedule.
     * HttpServletRequest:-
     *      request.getParameter("rid") - Resource ID
     *      request.getParameter("selReport") - Comma separated compliance schedule types
     *      request.getParameter("mailId") - mail ID for the report
     *  **/
    public void addReport(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String deviceId = request.getParameter("rid");
        String reports = request.getParameter("selReport");

        String profileStartName = "ComplianceSTDReport_"+deviceId+"_";

        // selReport is a comma list, e.g. "STD1, STD2" adds two schedules; each entry is trimmed.
        String[] reportArr = reports.split(",");
        String mailId = request.getParameter("mailId");

        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_add_schedule");

        for(int i = 0; i < reportArr.length; i++)
        {
            String profileName = profileStartName + reportArr[i].trim();
            //serialise changes to the report configuration

            synchronized(OBJ1)
            {
                // Any existing config for this profile is removed before it is re-added, so a
                // repeat request replaces the schedule rather than making a second one.
                if(checkReportConfig(profileName))
                {
                    deleteReportConfig(profileName);
                }
                // A profile name containing "null", such as one built when rid is missing, stops
                // the loop; the entries after it are skipped as well.
                if(profileName.indexOf("null") >-1)
                {
                    break;
                }

                Long reportId = addToReportConfig(getUserId(request),profileName,mailId);
                addReport(request, reportArr[i].trim(), deviceId, reportId.toString(), profileName);

            }
        }
    }

    /**
     * API METHOD - Delete Compliance Schedule.
     * Input request Parameters:-
     *      request.getParameter("rid") - Resource ID
     *      request.getParameter("reportName") - Name of the schedule to be deleted
     *  **/
    public void deleteSingle(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String deviceId = request.getParameter("rid");
        String reportname = request.getParameter("reportName");
        String reports = request.getParameter("selReport");

        String profileStartName = "ComplianceSTDReport_"+deviceId+"_";
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_delete_schedule");

        // Whatever follows the prefix in reportName is deleted, e.g. "STD1" removes
        // "ComplianceSTDReport_<rid>_STD1".
        deleteReportConfig(profileStartName+""+reportname);
    }

    /**
     * API METHOD - Edit Compliance Schedule.
     * Input request Parameters:-
     *      request.getParameter("rid") - Resource ID
     *      request.getParameter("selReport") - Compliance schedule type (STD1/STD2/..)
     *      request.getParameter("mailId") - mail ID for the report
     * **/
    public void editSave(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String deviceId = request.getParameter("rid");
        String reportname = request.getParameter("reportName");
        String reports = request.getParameter("selReport");

        String profileStartName = "ComplianceSTDReport_"+deviceId+"_";

        String mailId = request.getParameter("mailId");
        //serialise changes to the report configuration
        synchronized(OBJ1)
        {
            // Edit works only on a schedule that already exists; if none is found, nothing is
            // created.
            if(checkReportConfig(profileStartName+""+reports))
            {
                deleteReportConfig(profileStartName+""+reports);
                Long reportId = addToReportConfig(getUserId(request),profileStartName+""+reports, mailId);
                addReport(request,reports,deviceId, reportId.toString(), profileStartName+""+reports);
            }
        }

    }

    /**
     * Returns the path of the stored HTML report if there is one; otherwise, unless setError is
     * true, generates a report from the config file of the given DDID.
     */
    private String findComplianceFileAndSend(HttpServletRequest request, HttpServletResponse response, boolean setError) throws Exception
    {
        try {
            String resourceID = request.getParameter("rID");
            if(EnterpriseStartUpUtil.isConvertedCollector()) {
                long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
                // On a converted collector the ids are offset by the collector start id; the local
                // id is used only when the difference is positive.
                enterpriseId = Long.parseLong(resourceID) - enterpriseId;

                if(enterpriseId > 0) {
                    resourceID = enterpriseId +"";
                }
            }
            String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(resourceID));
            String reportFile =  CONFIGDATA_DIR +  resourceID +  File.separator + resourceName + "_ComplianceReport.html";
            File file = new File(reportFile);
            if(file.exists()) {
                return reportFile;
            } else {
                if(setError) {
                    // When setError is true, a missing file is an error and no new report is
                    // generated.
                    throw new Exception("Unable to locate Compliance Report");
                }

                String ddid = request.getParameter("id");

                // get ddid and configfilename
                SelectQueryImpl sql = new SelectQueryImpl(new Table("FileDetails"));
                sql.addSelectColumn(new Column("FileDetails", "*"));
                sql.setCriteria(new Criteria(new Column("FileDetails", "DDID"), new Long(ddid), 0));
                DataObject dobj = DataAccess.get(sql);

                String configurationFile = (String) dobj.getFirstValue("FileDetails", "CONFIG_FILE_NAME");

                // now call the function and get the compliance report
                String outputFileName = dCon.generateComplianceReport(configurationFile, new Long(resourceID));
                return outputFileName;
            }
        } catch (Exception exp) {
            LOGGER.log(Level.SEVERE, "Error due to ", exp);
            // The error is also set as a request attribute and then thrown again, so the caller
            // sees both.
            request.setAttribute("errorMsg", "Unable to locate the file");
            throw exp;
        }
    }

}
