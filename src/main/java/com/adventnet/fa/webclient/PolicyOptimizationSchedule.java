/*
 * Handles a request that adds, deletes or re-saves the scheduled policy optimization report of one
 * device, identified by the rID parameter. Every row it touches is keyed by a profile name built
 * from that device id. The add and editSave branches remove any existing report config and create
 * a new one through the inherited helpers. They then call addReport, which stores the schedule, a
 * default filter for the device and the rows that link them. All three branches run while holding
 * one shared lock.
 */
package com.adventnet.fa.webclient;

import com.adventnet.la.LaUtil;
import com.adventnet.la.webclient.AddScheduleForm;
import com.adventnet.la.webclient.ScheduleUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PolicyOptimizationSchedule extends CompliancePolicySchedule
{
       
    /**
     * Class-wide lock held by every branch of execute, so the check, delete and re-add steps of
     * one request are not interleaved with those of another request in this JVM.
     */
    static final Object OBJ1 = new Object();   
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        String deviceId = request.getParameter("rID");
        // For rID 5 the profile name is PolicyOptimizationReport_5; addReport derives its filter
        // and task names from the same device id.
        String profileName = "PolicyOptimizationReport_"+deviceId;
        String action = request.getParameter("action");
        HttpSession session = request.getSession(); 
        Long userId = (Long)session.getAttribute("USER_ID");
        String mailId = request.getParameter("mailId");
        // A missing or unknown action value matches no branch, so nothing is written.
        if(("addReport").equals(action)) {
            synchronized(OBJ1) {
                if (checkReportConfig(profileName)) {
                    deleteReportConfig(profileName);
                }
                Long reportId = addToReportConfig(userId, profileName, mailId);
                this.addReport(request,deviceId, reportId.toString(), profileName);
            }
        }else if(("delete").equals(action)){
           synchronized(OBJ1) {
               deleteReportConfig(profileName);
           }
        }else if(("editSave").equals(action)){
            // Unlike addReport, editSave rebuilds only when a config for this profile already
            // exists; otherwise nothing is written.
            synchronized(OBJ1) {
                 if (checkReportConfig(profileName)) {
                      deleteReportConfig(profileName);
                      Long reportId = addToReportConfig(userId, profileName, mailId);
                      this.addReport(request,deviceId, reportId.toString(), profileName);
                 }
            }
        }
        // A null forward means Struts does no forwarding after this action.
        return null;
    }
 
     private void addReport(HttpServletRequest request, String deviceId, String reportId, String profileName )
     {
         // For device 5 these become PolicyOptimizationReport_5_Default_Filter and
         // PolicyOptimizationReport_5_schtask.
         String defaultFilterName = "PolicyOptimizationReport_"+deviceId+"_Default_Filter" ;
         String taskName = "PolicyOptimizationReport_"+deviceId+"_schtask";
         AddScheduleForm asf = new AddScheduleForm();
         asf.setProfileName(profileName);
         asf.setTaskName(taskName);
         asf.setTaskType(request.getParameter("taskType"));
         // The daily hour and minute fields are filled from the hourlyHrs and hourlyMns request
         // parameters.
         asf.setDailyHrs(request.getParameter("hourlyHrs"));
         asf.setDailyMns(request.getParameter("hourlyMns"));
         asf.setMonthDay(request.getParameter("monthDay"));
         asf.setMonthHrs(request.getParameter("monthHrs"));
         asf.setMonthMns(request.getParameter("monthMns"));
         asf.setWeekDay(request.getParameter("weekDay"));
         asf.setWeeklyHrs(request.getParameter("weeklyHrs"));
         asf.setWeeklyMns(request.getParameter("weeklyMns"));
         asf.setOnceOnlyTime(request.getParameter("onceOnlyTime"));
         try {
             DataObject doo = DataAccess.constructDataObject();
             Row row = new Row("ReportConfigToRBBGMapping");
             row.set("REPORTID", reportId);
             // Maps the new report to the group looked up by the name Policy Optimization Queries.
             Long rbbgId = LaUtil.getRBBGID("Policy Optimization Queries");
             row.set("RBBGID", rbbgId);
             doo.addRow(row);
             ScheduleUtil su = new ScheduleUtil("PolicyOptimizationScheduling");
             // The schedule is created through ScheduleUtil before the rows collected in doo are
             // saved with DataAccess.add below.
             su.execute(asf,""+reportId);
             Row filter = new Row("Filters");
             filter.set("FILTERNAME", defaultFilterName);
             doo.addRow(filter);
             // The expression selects Resources rows whose RESOURCEID equals the device id, and
             // the filter is linked to it through EXP_ID.
             Row exp = new Row("LAExpression");
             exp.set("TABLE_NAME", "Resources");
             exp.set("COLUMN_NAME", "RESOURCEID");
             exp.set("COMPARATOR", "=");
             exp.set("VALUE", deviceId);
             doo.addRow(exp);
             Row f2LaExp = new Row("FilterToLAExpression");
             f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
             f2LaExp.set("FILTERNAME", defaultFilterName);
             doo.addRow(f2LaExp);
             Row rcToFilter = new Row("ReportConfigToFilters");
             rcToFilter.set("FILTERNAME", defaultFilterName);
             rcToFilter.set("REPORTID", reportId);
             rcToFilter.set("TYPE", "Include");
             doo.addRow(rcToFilter);
             Row rcToDefaultFilter = new Row("ReportConfigToDF");
             rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
             rcToDefaultFilter.set("REPORTID", reportId);
             doo.addRow(rcToDefaultFilter);
             // All collected rows are saved in one DataAccess.add call, and the profile-specific
             // query is generated only after that call returns.
             doo = DataAccess.add(doo);
             FwUtil.generateProfileSpecificQuery(Long.parseLong(reportId));
         }
         catch(Exception e){
             e.getMessage();
             e.printStackTrace();
         }
     }
}
