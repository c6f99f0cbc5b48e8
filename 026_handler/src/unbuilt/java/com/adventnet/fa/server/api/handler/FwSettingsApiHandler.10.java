package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallStatusNotifier;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.server.api.TableTagAPIWrapper;
import com.adventnet.fa.server.api.util.CustomizeReportUtil;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.LaUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.me.opmanager.server.util.AttachmentSecurityUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class FwSettingsApiHandler extends DefaultApiHandler {

    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    FwaApiDBUtil fwaDBUtil = FwaApiDBUtil.getInstance();
    public void generateCompleteReport(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.generatereport.success";
        try {
            String[] array = new String[]
                    {
                            "ConfigurationTablePopulator-1",
                            "ConfigurationTablePopulator-2",
                            "ConfigurationTablePopulator-3",
                            "ConfigurationTablePopulator-4",
                            "ConfigurationTablePopulator-5",
                            "ConfigurationTablePopulator-6",
                            "ConfigurationTablePopulator-7",
                            "Hourly_Trend_Table_Populator",
                            "Daily_Trend_Table_Populator",
                            "DOW_Trend_Table_Populator"
                    };
            if ("true".equals(System.getProperty("highFlow", "false"))) {
                array = new String[]
                        {
                                "ConfigurationTablePopulator-5",
                                "ConfigurationTablePopulator-6",
                                "ConfigurationTablePopulator-7"
                        };
            }
            PacketUtil.executeTaskGroups(array);
        }catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.generatereport.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeLearnings(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.removelearnings.success";
        try{
            ParserEngineContext context = FwParserEngine.getInstance().getContext();
            StringTokenizer stk = new StringTokenizer(request.getParameter("resourcesList"), ",");
            while (stk.hasMoreElements()){
                String resIP = stk.nextToken();
                int index = context.findFormatFromLearnings(resIP);
                if(index > -1){
                    Vector handlers = context.getHandlerInstances(index);
                    if(handlers != null){
                        for(int ii = 0; ii < handlers.size(); ii++){
                            ParserEngineHandler noti = (ParserEngineHandler)handlers.elementAt(ii);
                            noti.flushMemory(resIP);// flush the handler's in-memory data for this resource
                        }
                    }
                }
                context.removeLearnings(resIP);
            }
        }catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.removelearnings.failure";
        }

        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Status Alert Notifications
    public void configureStatusAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.configstatusalert.success";
        try{
            FirewallStatusNotifier  statusNotifier = FirewallStatusNotifier.getInstance();

            Criteria crit1 = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"statusAlertConfig",0);
            DataAccess.delete(crit1);

            Criteria crit2 =new Criteria(new Column("SystemConfigurations","CONF_NAME"),"statusAlertEmails",0);
            DataAccess.delete(crit2);

            String notiEMails = request.getParameter("notiEMails");
            String statusConfig = getUserInputDetails(request);
            DataObject doo = DataAccess.constructDataObject();
            Row row1 = new Row("SystemConfigurations");
            row1.set("CONF_NAME","statusAlertConfig");
            row1.set("CONF_VALUE",statusConfig);
            doo.addRow(row1);

            if(notiEMails != null) {
                Row row2 = new Row("SystemConfigurations");
                row2.set("CONF_NAME", "statusAlertEmails");
                row2.set("CONF_VALUE", notiEMails);
                doo.addRow(row2);
            }
            DataAccess.add(doo);
            statusNotifier.startThread();
        } catch (Exception ee) {
            ee.printStackTrace();
            message = "webclient.fwa.configstatusalert.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getUserInputDetails(HttpServletRequest request) {
        StringBuffer userInput = new StringBuffer();
        String tableCheck = request.getParameter("tableCheck");
        String diskCheck = request.getParameter("diskCheck");
        String portCheck = request.getParameter("portCheck");
        String minDisk = request.getParameter("minDisk");
        String archiveCheck = request.getParameter("archiveCheck");
        String scheduleHour = request.getParameter("scheduleHour");

        if("true".equals(tableCheck))userInput.append("table"+",");
        if("true".equals(portCheck))userInput.append("port"+",");
        if("true".equals(diskCheck))
        {
            userInput.append("disk"+",");
            if(minDisk != null)userInput.append("minDisk="+minDisk+",");
        }
        if("true".equals(archiveCheck))
        {
            boolean archiveWrite = FirewallConstants.getArchiveWriteStatus();
            userInput.append("archive"+archiveWrite+",");
        }
        if(scheduleHour != null && !"".equals(scheduleHour))userInput.append("sTime="+scheduleHour);

        String selOptions = userInput.toString();
        if(selOptions.endsWith(","))selOptions = selOptions.substring(0,selOptions.length()-1);
        return selOptions;
    }

    public void disableStatusAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.disablestatusalert.success";
        try {
            FirewallStatusNotifier statusNotifier = FirewallStatusNotifier.getInstance();
            Criteria crit1 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "statusAlertConfig", 0);
            DataAccess.delete(crit1);

            Criteria crit2 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "statusAlertEmails", 0);
            DataAccess.delete(crit2);

            statusNotifier.stopThread();
        } catch (Exception e1) {
            e1.printStackTrace();
            message = "webclient.fwa.disablestatusalert.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Customize report
    public void getFWAReportsList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        List reportsList = new ArrayList();
        CustomizeReportUtil.getInstance();
        reportsList.add(CustomizeReportUtil.getCompleteReports(request.getLocale()));
        try {
            JSONArray dataJson = jsonUtil.listToJSONArray(reportsList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void getDeviceSpecificReports(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        CustomizeReportUtil.getInstance();
        List reportsList =  CustomizeReportUtil.getLHSRHSReports(request.getParameter("resId"), request.getLocale());
        Long userId = Long.valueOf(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
        FwUtil.getUserCompleteDeviceArray(userId);
        try {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("customize_report_page");
            JSONArray dataJson = new JSONArray();
            dataJson.put(new JSONObject((Map)reportsList.get(0)));
            dataJson.put(new JSONObject((Map)reportsList.get(1)));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void configureDefaultReports(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.customizereport.success";
        Long resId = Long.valueOf(request.getParameter("resId"));
        String selectedReportsList = request.getParameter("selectedReports");

        if (resId == -1l) {
            Long userId = Long.valueOf(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
            long[] completeDeviceArray = FwUtil.getUserCompleteDeviceArray(userId);
            CustomizeReportUtil.getInstance();
            if (!CustomizeReportUtil.updateSelectedDeviceReports(null, completeDeviceArray, selectedReportsList)) {
                message = "webclient.fwa.customizereport.failure";
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("customize_report_foralldevices");
        }else{
            CustomizeReportUtil.getInstance();
            if (!CustomizeReportUtil.updateSelectedDeviceReports(resId, null, selectedReportsList)) {
                message = "webclient.fwa.customizereport.failure";
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("customize_report_forselecteddevices");
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            if ("webclient.fwa.customizereport.success".equals(message)) {
                String resourceName = (String)LaCacheManager.getInstance().getResourceName(resId);
                if (resId != -1l) {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editCustomizeReport", resourceName, "webclient.audit.fwa.customDefaultReport", 3, resourceName);
                } else {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editCustomizeReport", null, "webclient.audit.fwa.customDefaultReportforAll", 3, null);
                }
            }
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Schedule Reports
    public void getFWAScheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        Object userId = fwaUtil.getUserId(request);
        String scheduleListRBBName = "Task_Details";
        List<HashMap> firewallScheduleList = new ArrayList<>();
        try {
            Map reportCtxt = new HashMap();
            reportCtxt.put("module", "FIREWALL");
            String role = fwaDBUtil.getUserRole(userId);
            if (!"Administrator".equals(role)) {
                scheduleListRBBName = "Task_Details For Login User";
                reportCtxt.put("loginUserID", userId);
            }
            reportCtxt.put("RBBNAME", scheduleListRBBName);
            TableDatasetModel data = TableTagAPIWrapper.getInstance().getFinalDatasetModel(reportCtxt);
            for (Object l : data.tableData) {
                List dataMap = (List)l;
                HashMap retData = new HashMap();
                retData.put("ScheduleName", dataMap.get(0));
                retData.put("ProfileName", dataMap.get(1));
                retData.put("ScheduleType", dataMap.get(3));
                retData.put("ScheduleDetails", dataMap.get(4));
                retData.put("Status", dataMap.get(5));
                firewallScheduleList.add(retData);
                retData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("reports_schedule_page");
            JSONArray dataJson = jsonUtil.listToJSONArray(firewallScheduleList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void setFWAScheduleStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.modifyschedule.success";
        try{
            Persistence persistence = (Persistence) BeanUtil.lookup("Persistence");
            String taskName = request.getParameter("TASKNAME");
            if(taskName != null) {
                taskName = URLDecoder.decode(taskName, "UTF-8"); //decoding the URL-encoded task name
                Table t = new Table("TaskToScheduleMap");
                SelectQueryImpl sql = new SelectQueryImpl(t);
                com.adventnet.ds.query.Column col = new com.adventnet.ds.query.Column("TaskToScheduleMap", "TASKNAME");
                Criteria cri = new Criteria(col, taskName, 0);
                sql.setCriteria(cri);
                sql.addSelectColumn(new Column("TaskToScheduleMap", "*"));
                DataObject doo = persistence.get(sql);
                Row r;
                Iterator itr = doo.getRows("TaskToScheduleMap");
                String description = "";
                while (itr.hasNext()) {
                    r = (Row) itr.next();
                    String scheduleName = (String) r.get("SCHEDULENAME");
                    t = new Table("Schedule");
                    sql = new SelectQueryImpl(t);
                    col = new com.adventnet.ds.query.Column("Schedule", "SCHEDULE_NAME");
                    cri = new Criteria(col, scheduleName, 0);
                    sql.setCriteria(cri);
                    sql.addSelectColumn(new Column("Schedule", "*"));
                    doo = persistence.get(sql);
                    Row r2 = doo.getFirstRow("Schedule");
                    Long schedule_id = (Long) r2.get("SCHEDULE_ID");
                    t = new Table("Task_Input");
                    sql = new SelectQueryImpl(t);
                    col = new com.adventnet.ds.query.Column("Task_Input", "SCHEDULE_ID");
                    cri = new Criteria(col, schedule_id, 0);
                    sql.setCriteria(cri);
                    sql.addSelectColumn(new Column("Task_Input", "*"));
                    doo = persistence.get(sql);
                    Row r22 = doo.getFirstRow("Task_Input");
                    int admStat = (Integer) r22.get("ADMIN_STATUS");
                    if (admStat == 3) {
                        r22.set("ADMIN_STATUS", new Long(4));
                        doo.updateRow(r22);
                        description = "webclient.audit.fwa.disableTaskSchedule";
                    } else if (admStat == 4) {
                        r22.set("ADMIN_STATUS", new Long(3));
                        doo.updateRow(r22);
                        if (AttachmentSecurityUtil.isEnabled) {
                            LaUtil.getInstance().getSchIDBasedPDFMailNotification(schedule_id);
                        }
                        description = "webclient.audit.fwa.enableTaskSchedule";
                    }
                    persistence.update(doo);
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editSchedule", null, description, 2, taskName);
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("reports_schedule_enableordisable");
                }
            }else{
                message = "webclient.fwa.modifyschedule.failurenotaskname";
            }
        }catch(Exception de){
            de.printStackTrace();
            message = "webclient.fwa.modifyschedule.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteFWASchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.deleteschedule.success";
        try{

            Persistence persistence = (Persistence) BeanUtil.lookup("Persistence");
            String taskName = request.getParameter("TASKNAME");
            if(taskName != null) {
                taskName = URLDecoder.decode(taskName, "UTF-8"); //decoding the URL-encoded task name
                Row r1 = new Row("TaskDetails");
                r1.set("TASKNAME", taskName);
                persistence.delete(r1);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editSchedule", null, "webclient.audit.fwa.deleteSchedule", 1, taskName);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("reports_schedule_delete");
            }else{
                message = "webclient.fwa.deleteschedule.failurenotaskname";
            }
        }catch(Exception de){
            de.printStackTrace();
            message = "webclient.fwa.deleteschedule.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
