/*
 * Runs one scheduled report job for the work engine. executeTask reads the task input from the
 * context's object store and resolves the report id, the schedule type and a task name.
 * generateAndSendReport then builds two parameter maps with the date range, exports the report
 * through ReportExporter and hands the file to sendMail, which zips it and mails it. Each outcome
 * is written by updateStatus to one SystemStatus row keyed by user, report id and task name.
 * schName must be resolved before updateStatus can match that row, and mailID is only filled once
 * sendMail has run.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.Mailer;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;
import com.adventnet.workengine.message.ObjectStore;
import com.adventnet.workengine.task.Task;
import com.adventnet.workengine.task.internal.TaskContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Per-run state lives in instance fields, so startTime and tstamp are fixed when the object is
 * constructed, not when executeTask starts.
 */
public class ReportTask implements Task {

    private static final Logger LOGGER = Logger.getLogger(ReportTask.class.getName());

    /**
     * Taken from the object store under "TaskInput"; executeTask also reads Task_Input.SCHEDULE_ID
     * from it.
     */
    DataObject tTaskInput = null;

    /**
     * The ReportTaskInput row that supplies REPORTID and SCHEDULETYPE; executeTask also stores it
     * back into the object store.
     */
    Row tTaskInputRow = null;

    /**
     * Shared by all instances and filled lazily by getPersistence; getValue and updateStatus read
     * this field directly, so they depend on getPersistence having run earlier in executeTask or
     * getDO.
     */
    private static Persistence persistence = null;

    /**
     * Protected values that a subclass can reassign; they feed the status row's MODULE_NAME and
     * the mail's sender, subject and body.
     */
    protected String moduleName = "FIREWALL";

    protected String frmAddress = "reports@sender.example";

    protected String mailSubject = "Firewall Analyzer Reports";

    protected String team = "FirewallAnalyzer Team";

    /**
     * Inserted between the report name and the resource names in the mail body, by way of rmap in
     * sendMail.
     */
    protected String rptCategory = "\n Report for Devices: \t";

    /**
     * Defaults only; when the DataObject carries a MailServerSettings table, sendMail overwrites
     * host, user name and password from it.
     */
    String smtpMailHost = "192.168.4.41";
    String smtpMailPort = "25";
    String smtpUserName = null;
    String smtpPassword = null;
    /**
     * Set by sendMail from ReportConfig.MAILID; executeTask's success message reads it after
     * sendMail returns.
     */
    String mailID;

    /**
     * Every updateStatus call passes this value as PERFORMED_AT, and tstamp, formatted from the
     * same instant, is the "Generated Time" shown in the mail.
     */
    long startTime = System.currentTimeMillis();
    SimpleDateFormat displayFormat = new SimpleDateFormat("EEE, MMM d, yyyy, HH:mm:ss");
    Date date = new Date(startTime);
    String tstamp = displayFormat.format(date);

    /**
     * Filled in two lookups in executeTask and used as TASKNAME in SystemStatus; it stays null if
     * that lookup fails, so the failure status is written with a null task name.
     */
    String schName = null;
    /**
     * getTimeCriteria expects both range strings in this pattern; a string in another layout makes
     * parse fail and no time criteria is added.
     */
    SimpleDateFormat newTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * executeTask of WorkEngine
     * 
     * @see com.adventnet.workengine.task.Task#executeTask(TaskContext)
     */
    public void executeTask(TaskContext context) {
        String scheduleType = null;
        // Starts at 0 so the failure status in the first catch still has a report id when REPORTID
        // was never read.
        Long reportId = new Long(0);
        try {
            //Check for the DataObject
            ObjectStore store = context.getObjectStore();
            // getPersistence also caches the static field that getValue and updateStatus use; this
            // local variable only shadows it inside this method.
            Persistence persistence = getPersistence();
            tTaskInput = (DataObject) store.getObject("TaskInput");
            // Missing input ends the run without writing any status row.
            if (tTaskInput == null) {
                LOGGER.log(Level.FINER, "Unable to run report task<->{0}", context);
                return;
            }
            // Input comes in two forms: with the ReportTaskInput row already present, or with only
            // Task_Input, in which case the row is fetched from persistence. Either way it is
            // published under "ReportTaskInput" for later readers of the store.
            if (!tTaskInput.containsTable("ReportTaskInput")) {
                //No ReportTaskInput table in the input...fetch it using the Task_Input row.
                tTaskInputRow = tTaskInput.getFirstRow("Task_Input");
                DataObject tempDO = persistence.get("ReportTaskInput", tTaskInputRow);
                tTaskInputRow = tempDO.getFirstRow("ReportTaskInput");
                store.addObject("ReportTaskInput", tTaskInputRow);
            }
            else {
                tTaskInputRow = tTaskInput.getFirstRow("ReportTaskInput");
                store.addObject("ReportTaskInput", tTaskInputRow);
            }

            //Get Key Informations
            reportId = (Long) tTaskInputRow.get("REPORTID");
            scheduleType = (String) tTaskInputRow.get("SCHEDULETYPE");

            // Two hops: SCHEDULE_ID gives Schedule.SCHEDULE_NAME, and that name is matched against
            // TaskToScheduleMap.SCHEDULENAME to get TASKNAME. So schName ends up holding the task
            // name, not the schedule name.
            schName = (String) getValue((Long) tTaskInput.getFirstValue("Task_Input", "SCHEDULE_ID"), "SCHEDULE_ID", "Schedule", "SCHEDULE_NAME");
            schName = (String) getValue(schName, "SCHEDULENAME", "TaskToScheduleMap", "TASKNAME");

        } catch (Exception exp) {
            updateStatus(false, reportId,
                         "Exception while fetching information from the DataObject provided via WorkEngine Context.",
                         startTime);
            exp.printStackTrace();
            return;
        }
        //Report Generation
        try {
            // Any export or mail failure arrives as an exception, and the catch below records it.
            generateAndSendReport(reportId, scheduleType);
            // Success is recorded only after sendMail returns normally. Any failure is recorded
            // in the catch below.
            updateStatus(true, reportId,
                         "Report successfully generated and sent to " + mailID,
                         startTime);
        } catch (Exception exp) {
            // Overwrites any status already written during the failed attempt, so this message is
            // what remains in ERRORS.
            updateStatus(false, reportId,
                         "Exception while generating or sending the report: " + exp.getMessage(),
                         startTime);
            exp.printStackTrace();
        }
    }

    /**
     * This method will updated the status of the Task in the DB
     */
    public void updateStatus(boolean status, Long reportId, String error, long time) {
        // Upserts one SystemStatus row. Every exception is logged and swallowed, so a failed
        // status write never reaches the caller.
        try {
            SelectQueryImpl sq = new SelectQueryImpl(new Table("SystemStatus"));
            sq.addSelectColumn(new Column("SystemStatus",
                                                      "*"));
            // The owner comes from ReportConfig, so the status row is per user, per report and per
            // task name.
            Long userId = (Long) getValue(reportId, "REPORTID", "ReportConfig", "USERID");
            Criteria crt = new Criteria(new Column("SystemStatus", "USER_ID"), userId, QueryConstants.EQUAL);
            crt = crt.and(new Criteria(new Column("SystemStatus", "REPORT_ID"), reportId, QueryConstants.EQUAL));
            crt = crt.and(new Criteria(new Column("SystemStatus", "TASKNAME"), schName, QueryConstants.EQUAL));
            sq.setCriteria(crt);
            DataObject statusDO = DataAccess.get(sq);
            Row statusRow = null;
            // With no match, a new row is built with the key columns and fixed MODULE_NAME and
            // OPERATION_NAME. Otherwise the first matching row is reused and only its outcome
            // columns change.
            if (statusDO.isEmpty()) {
                statusDO = persistence.constructDataObject();
                statusRow = new Row("SystemStatus");
                statusRow.set("USER_ID", userId);
                statusRow.set("REPORT_ID", reportId);
                statusRow.set("TASKNAME", schName);
                statusRow.set("MODULE_NAME", moduleName);
                statusRow.set("OPERATION_NAME", "Report Scheduling");
                statusDO.addRow(statusRow);
            } else {
                statusRow = statusDO.getFirstRow("SystemStatus");
            }
            statusRow.set("PERFORMED_AT", new Date(time));
            statusRow.set("STATUS", new Boolean(status));
            // A null error clears any earlier ERRORS text on a reused row.
            if (error != null) {
                statusRow.set("ERRORS", error);
            } else {
                statusRow.set("ERRORS", null);
            }
            statusDO.updateRow(statusRow);
            // The DataObject is written back in one update call on both the new-row path and the
            // existing-row path.
            persistence.update(statusDO);
        } catch (Exception exp) {
            LOGGER.log(Level.FINER,
                       "[ReportTask] Exception while updating Status in DB. ");
            exp.printStackTrace();
        }
    }

    /**
     * Selects every column of tableName where criteriaColumn equals criteria and returns
     * reqColumnName from the first row only; query failures propagate to the caller.
     */
    private Object getValue(Object criteria, String criteriaColumn, String tableName, String reqColumnName) throws Exception {
        SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
        Column columns = new Column(tableName, "*");
        sql.addSelectColumn(columns);
        sql.setCriteria(new Criteria(new Column(tableName, criteriaColumn), criteria, QueryConstants.EQUAL));
        DataObject userDo = persistence.get(sql);
        return userDo.getFirstValue(tableName, reqColumnName);
    }

    /**
     * Hook for extra sub-report parameters; this one returns an empty map. It receives the main
     * parameter map, so an override can add keys to it as well, and a null result is replaced by
     * an empty map.
     */
    public HashMap getReportParams(HashMap map, Long reportId) throws Exception {
        return new HashMap();
    }

    /**
     * Fills the main map and subreportParams with format, time frame, date range, report name,
     * resources and time criteria, exports the report, then mails the result.
     */
    public void generateAndSendReport(Long reportId, String scheduleType) throws Exception {

        DataObject dobj = getDO(reportId, scheduleType);
        String reportName = (String) dobj.getFirstValue("ReportConfig", "PROFILENAME");
        String saveReport = (String) dobj.getFirstValue("ReportConfig", "SAVEREPORTAS");
        String reportFormat = (String) dobj.getFirstValue("ReportConfig", "REPORTFORMAT");
        // A missing, empty or "-" file name falls back to a fixed default.
        if (saveReport == null || saveReport.equals("-")|| saveReport.equals("")) {
            saveReport = "Cherry_Report";
        }
        boolean isPdf = false;
        // Any format not containing "HTML" is treated as PDF; for example "PDF" with the default
        // name gives isPdf true and "Cherry_Report.pdf", while "HTML" keeps the name without an
        // extension.
        if (reportFormat.indexOf("HTML") < 0) {
            isPdf = true;
            saveReport = saveReport + ".pdf";
        }
        HashMap map = new HashMap();
        map.put("saveReportAs", File.separator + saveReport);
        if (isPdf) {
            map.put("reportFormat", "pdf");
        } else {
            map.put("reportFormat", "html");
        }
        HashMap subreportParams = getReportParams(map, reportId);
        if(subreportParams == null){
                subreportParams = new HashMap();
        }
        // Supplies resourceName, criteria and reportList for the maps and the mail body.
        Map criteriaMap = getCriteriaMap(reportId, subreportParams);
        if (criteriaMap != null) {
            map.put("resourceNames", (String) criteriaMap.get("resourceName"));
            map.put("criteriaConfigured", (String) criteriaMap.get("criteria"));
            String rptList = ((String) criteriaMap.get("reportList"));
            // Entries arrive prefixed by newline-tab; for example "\n\tA\n\tB" becomes " A\n\tB"
            // after replaceFirst and " A, B" after replaceAll.
            rptList = rptList.replaceFirst("\n\t", " ");
            rptList = rptList.replaceAll("\n\t", ", ");
            map.put("reportList", rptList);
        }
        // Only a getReportParams override can put isExporting into map; without it both maps get a
        // rowCount of 10.
        if(map.get("isExporting") == null) { 
            map.put("rowCount","10");
            subreportParams.put("rowCount","10");
        }
       
        map.put("applyTimeCriteria","true");
        subreportParams.put("applyTimeCriteria","true");
        
        // timeFrame is set only when the input carried a schedule type; the fallback below changes
        // scheduleType after this point, so it does not add timeFrame.
        if(scheduleType != null){
        	
        	   map.put("timeFrame",scheduleType);
        	subreportParams.put("timeFrame",scheduleType);
        }
        
        String StartDate = null;
        String EndDate = null;
	    // With a schedule type, TimePack computes the range directly. Otherwise TaskDetails.TYPE
	    // decides: "Monthly" maps to LastMonth, and anything else, including no row, maps to
	    // LastWeek.
	    if(scheduleType != null)
        {
        	TimePack pack = new TimePack(scheduleType);
        	StartDate = pack.getStartDate();
        	EndDate = pack.getEndDate();
         }
	    
	    else
	    {
	    	Table t = new Table("TaskDetails");
	    	SelectQueryImpl sql = new SelectQueryImpl(t);
		    Column col = new Column("TaskDetails", "REPORTID");
		    Criteria crt  = new Criteria(col,reportId,QueryConstants.EQUAL);		    
		    sql.setCriteria(crt);
		    sql.addSelectColumn(new Column("TaskDetails", "*"));		    		    
		    DataObject dao = DataAccess.get(sql);
		    
		    String type = (String)dao.getFirstValue("TaskDetails", "TYPE");
		    if("Monthly".equals(type))
		    {
		    	scheduleType = "LastMonth";
		    }
		    else
		    {
		    	scheduleType = "LastWeek";
		    }		    
		    
		    TimePack pack = new TimePack(scheduleType);
        	StartDate = pack.getStartDate();
        	EndDate = pack.getEndDate();       	
        }
        // The main map uses the keys startDate and endDate, while subreportParams uses StartDate
        // and EndDate.
        map.put("startDate", StartDate);
        map.put("endDate", EndDate);
        map.put("reportName", reportName );
        map.put("resourceName",criteriaMap.get("resourceName"));
        
        subreportParams.put("StartDate", StartDate);
        subreportParams.put("EndDate", EndDate);
        subreportParams.put("reportName", reportName );
        subreportParams.put("resourceName",criteriaMap.get("resourceName"));
        // A null result, from a date that fails to parse, leaves TimeCriteria out of both maps.
        String timeC = getTimeCriteria(StartDate,EndDate);
        if(timeC != null && timeC.length()>0)
        {
        	map.put("TimeCriteria", timeC);
        	subreportParams.put("TimeCriteria", timeC);
        }
        
        // The bundle is loaded from the class path; if loading fails this is only logged, and the
        // report is exported without a resourceBundle entry.
        ResourceBundle rb = null;
        InputStream rbStream = null;
        try {
            rbStream = this.getClass().getClassLoader().getResourceAsStream("WEB-INF/MessageResources_en.properties");
            rb = new PropertyResourceBundle (rbStream);
        } catch(Exception exp) {
            LOGGER.log(Level.WARNING,"Exception while setting the ResourceBundle ",exp);
        } finally {
            if (rbStream != null) {
                try {
                    rbStream.close();
                } catch (Exception ex) {
                    LOGGER.log(Level.FINER, "Exception while closing the ResourceBundle stream ", ex);
                }
            }
        }
        if(rb != null ) {
            map.put("resourceBundle",rb);
        }
        // Returns the exported file's path; sendMail handles a null path by mailing a problem
        // notice and then throwing.
        String url = ReportExporter.getInstance().exportReportToFile(reportId, subreportParams, map);
        
        try {
            new File(url);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        LOGGER.log(Level.FINER,"UrL<->{0}",url);
        sendMail(dobj, url, saveReport, isPdf,criteriaMap,StartDate,EndDate);
    }

    /**
     * Protected hook that delegates to LaUtil, so a subclass can supply the criteria differently.
     */
    protected HashMap getCriteriaMap(Long reportId, Map subReportParams){
        return LaUtil.getInstance().getCriteriaMap(reportId,subReportParams);
    }
    
    /**
     * Joins ReportConfig and AaaUser for the report id and merges in the MailServerSettings rows,
     * giving sendMail its address, profile name, user name and SMTP settings in one object.
     */
    DataObject getDO(Long reportId, String scheduleType) throws Exception {
        DataObject doo = null;
        try {
            // Also lets this method run when it is called outside executeTask.
            if (persistence == null) {
                persistence = getPersistence();
            }
            ArrayList criteria = new ArrayList();
            Row row1 = new Row("ReportConfig");
            row1.set("REPORTID", reportId);
            criteria.add(row1);

            ArrayList tableNames = new ArrayList();
            tableNames.add("ReportConfig");
            tableNames.add("AaaUser");

            boolean[] boolArray = {false, false};
            SelectQuery sq = QueryConstructor.get(tableNames, boolArray, QueryConstructor.formCriteria(criteria));
            doo = persistence.get(sq);

            // Read with no criteria, so sendMail takes its settings from whichever row comes
            // first.
            Table table = new Table("MailServerSettings");
            sq = new SelectQueryImpl(table);
            Column col = new Column("MailServerSettings", "*");
            sq.addSelectColumn(col);
            DataObject mailObject = persistence.get(sq);
            doo.merge(mailObject);
            return doo;
        } catch (Exception exp) {
            // The failure is recorded before rethrowing; executeTask's catch then records it
            // again with the exception's message.
            updateStatus(false, reportId,
                         "Exception while fetching MailServerSettings for Report-ID " + reportId,
                         startTime);
            throw exp;
        }
    }

    /**
     * Builds the body from shared pieces, configures a Mailer, attaches the zipped report and
     * sends it. If sending fails, it records a failed status, sends a notice without the
     * attachment and throws.
     */
    private void sendMail(DataObject dobj, String url, String saveReport, boolean isPdf, Map criteriaMap,String Startdate,String Enddate) throws Exception {
        String reportFormat = (String) dobj.getFirstValue("ReportConfig", "REPORTFORMAT");
        mailID = (String) dobj.getFirstValue("ReportConfig", "MAILID");
        String profileName = (String) dobj.getFirstValue("ReportConfig", "PROFILENAME");
        String userName = (String) dobj.getFirstValue("AaaUser", "FIRST_NAME");
        Long reportId = (Long) dobj.getFirstValue("ReportConfig", "REPORTID");
        HashMap rmap = new HashMap();
        rmap.put("report", rptCategory);
        Mailer mailer = new Mailer();
        // Without this table the mailer keeps the default host and gets no user name or password.
        if (dobj.containsTable("MailServerSettings")) {
            smtpMailHost = (String) dobj.getFirstValue("MailServerSettings", "SMTPSERVER");
            smtpUserName = (String) dobj.getFirstValue("MailServerSettings", "USERNAME");
            smtpPassword = (String) dobj.getFirstValue("MailServerSettings", "PASSWORD");
            mailer.setUserName(smtpUserName);
            mailer.setPassword(smtpPassword);
        }
        mailer.setMailHost(smtpMailHost);
        mailer.setFromAddress(frmAddress);
        mailer.setToAddress(mailID);
        mailer.initialize();
        mailer.setMailSubject(mailSubject + " - " + profileName);

        StringBuffer messageA = new StringBuffer();//Common for both Pass and Failure
        StringBuffer messageB = new StringBuffer();//Pass - Fail
        StringBuffer messageC = new StringBuffer();//Common for both Pass and Failure
        StringBuffer messageD = new StringBuffer();//Concatenation of B & C
        // Attachment label, for example profile "Daily" gives "Daily.pdf]" for PDF and
        // "Daily.zip]" for HTML.
        StringBuffer comMessage = new StringBuffer();

        messageA.append("Dear ");
        messageA.append(userName);
        messageA.append(", \n\n  This mail is the result of ");
        messageA.append(mailSubject);
        messageA.append(" Generation Engine.");
        messageB.append(messageA.toString());
        comMessage.append(profileName);
        if (isPdf) {
            comMessage.append(".pdf");
        } else {
            comMessage.append(".zip");
        }
        comMessage.append("]");
        // A null path changes only the wording; the mail is still sent, and the method throws at
        // its end.
        if (url == null) {
            messageB.append(" \nProblem while generating the report.[");
            messageB.append(comMessage.toString());
            messageB.append(" \n\nReport details:");
        } else {
            messageB.append("\n [");
            messageB.append(comMessage.toString());
            messageB.append(" file is attached with this mail.");
            messageB.append(" \n\nReport details:");
        }
        // messageC is reused unchanged in the notice sent when sending fails.
        Object criteria = criteriaMap.get("criteria");
		messageC.append("\n\n Report Name: \t");
		messageC.append(profileName);
		// remove returns rptCategory, the label placed in front of the resource names.
		messageC.append( (String)rmap.remove("report"));
		messageC.append(criteriaMap.get("resourceName"));		
		messageC.append("\n Generated Time: \t");
		messageC.append(tstamp);
		messageC.append("\n From: \t");
   		messageC.append(Startdate);
		messageC.append("\n To: \t");
   		messageC.append(Enddate);
        if(criteria != null){
			    messageC.append("\n\n Report Criteria :- \n");
				messageC.append(criteriaMap.get("criteria"));
		}
		messageC.append("\n \n Reports Included :-\n");
        messageC.append(criteriaMap.get("reportList"));
        
        messageD.append(messageB.toString());
        messageD.append(messageC.toString());
        mailer.setAutoReplyText(messageD.toString());

        // createZip returns the zip path or, if zipping fails, the original file path, so the
        // attachment is whichever of the two it returned.
        if (url != null) {
            if (isPdf) {
                mailer.addFilesToAttach(createZip(url, saveReport, profileName, userName));
            } else {
                mailer.addFilesToAttach(createZip(url, saveReport, profileName, userName));
            }
        }
        // Without a recipient address nothing is sent, and the method throws.
        if (mailID != null && !"".equals(mailID)) {
            mailer.constructMessage();

            // A false result, not an exception, signals a failed send.
            boolean result = mailer.sendIt();
            if (!result) {
                String msg = "Report Scheduler: Unable to send Report for Profile " + profileName + " with mailID " + mailID;
                LOGGER.log(Level.FINER, msg);
                updateStatus(false, reportId, msg, startTime);

                // The notice reuses the SMTP fields, so without MailServerSettings its user name
                // and password are null; its own send result is not checked.
                Mailer failMailer = new Mailer();
                failMailer.setUserName(smtpUserName);
                failMailer.setPassword(smtpPassword);
                failMailer.setMailHost(smtpMailHost);
                failMailer.setFromAddress(frmAddress);
                failMailer.setToAddress(mailID);
                failMailer.initialize();
                failMailer.setMailSubject(mailSubject + " - " + profileName);

                StringBuffer buffer = new StringBuffer();
                buffer.append(messageA.toString());
                buffer.append(" \nProblem while sending the report.[");
                buffer.append(comMessage.toString());
                buffer.append(" Problem could be of large File size");
                buffer.append(" \n\nReport details:");
                buffer.append(messageC.toString());

                failMailer.setAutoReplyText(buffer.toString());
                failMailer.constructMessage();
                failMailer.sendIt();
                // After the status written above, executeTask's catch writes it again with this
                // text.
                throw new Exception(msg);
            }
        } else {
            throw new Exception("Report Scheduler: No mail address configured for Profile " + profileName);
        }
        // Checked after sending so the user still gets the problem notice, while the run is
        // recorded as failed.
        if (url == null) {
            throw new Exception("Report Scheduler: Problem while generating the report for Profile " + profileName);
        }
    }

    /**
     * This method is used to create a zip file of baseFile and the directory named &lt;file-name&gt;_files
     * the directory will be in same folder as baseFile; the zip file is named after saveReport<br>
     * for example<br>
     * FileName : D:\tmp\netflow_site_config_view.pdf<br>
     * ZipFileName : D:\tmp\netflow_site_config_view.zip<br>
     * Directory Name : D:\tmp\netflow_site_config_view.pdf_files
     *
     * @param filePath <code>String</code> holds the File path to convert into zip
     * @param saveReport <code>String</code> holds the saved file name pdf or html
     * @param profileName <code>String</code> holds the report profile name
     * @param userName <code>String</code> holds the report user name
     *
     * @return <code>String</code> returns the path of the Zipped file, or filePath if zipping fails
     */
    public String createZip(String filePath, String saveReport, String profileName, String userName) {
        byte[] wholeFile;
        // The split runs before the try block, so a path without File.separator throws to the
        // caller instead of falling back to filePath.
        int index = filePath.lastIndexOf(File.separator);
        String basePath = filePath.substring(0, index);
        String fileName = filePath.substring(index + 1);
        String preZipName = saveReport;
        // For example "Cherry_Report.pdf" is 17 characters; cutting 4 gives "Cherry_Report", so
        // the archive is basePath plus "Cherry_Report.zip".
        if (saveReport.indexOf("pdf") != -1) {
            int nameLen = saveReport.length();
            preZipName = saveReport.substring(0,nameLen-4);
        }
        String zipFile = basePath+File.separator+preZipName+".zip";
        File baseFile = new File(filePath);
        // The main entry is named saveReport plus ".html", unless the exported file's own name
        // ends in "pdf", in which case that name is used.
        String baseFileName = saveReport+".html";
        if (fileName.endsWith("pdf")) {
            baseFileName = fileName;
        }
        FileOutputStream fos = null;
        ZipOutputStream zip = null;
        FileInputStream fis = null;
        try {
            // Maps entry names to files; because it is a HashMap, the entries are written in hash
            // order, not in insertion order.
            HashMap map = new HashMap();
            map.put(baseFileName, baseFile);

            //---------------- adding the file in the directory----------------------
            String dirName = fileName+"_files";
            File directory = new File(basePath+File.separator+dirName);
            if (directory.isDirectory()) {
                File[] arr = directory.listFiles();
                for (int i=0; i < arr.length; i++) {
                    String elementName = dirName+"/"+arr[i].getName();
                    map.put(elementName, arr[i]);
                }
            }
            fos = new FileOutputStream(zipFile);
            zip = new ZipOutputStream(fos);
            zip.setLevel(Deflater.BEST_COMPRESSION);
            zip.setMethod(ZipOutputStream.DEFLATED);

            //------------- adding entry to Zip file---------------------------
            for (Iterator it = map.keySet().iterator(); it.hasNext();) {
                String key = (String) it.next();
                File zFile = (File) map.get(key);
                ZipEntry entry = new ZipEntry(key);
                entry.setTime(zFile.lastModified());
                // Each file is read into one in-memory buffer of its full length before being
                // written as a deflated entry.
                int fileLength = (int) (zFile.length());
                fis = new FileInputStream(zFile);
                wholeFile = new byte[fileLength];
                fis.read(wholeFile, 0, fileLength);
                fis.close();
                zip.putNextEntry(entry);
                zip.write(wholeFile, 0, fileLength);
                zip.closeEntry();
            }
        // Success returns the archive path; any exception falls through, after the finally block
        // closes the streams, to returning filePath.
        return zipFile;
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.log(Level.FINER,
                       "[ Report Scheduler ]: Unable to create zip profile [ {0}]mail to [{1}]",
                       new Object[] {profileName, userName});
        } finally {
            try {
                if (zip != null) {
                    zip.close();
                }
                if (fis != null) {
                    fis.close();
                }
                if(fos != null) {
                    fos.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Stop Task of WorkEngine
     */
    public void stopTask() {
    }

    /**
     * The bean is looked up once and cached in the static field; a failed lookup returns null and
     * leaves the field empty, so the next call tries again.
     */
    public static Persistence getPersistence() {
        if (persistence != null) {
            return persistence;
        }
        try {
            persistence = (Persistence) BeanUtil.lookup("Persistence");
            return persistence;
        } catch (Exception me) {
            me.printStackTrace();
        }
        return null;
    }
    /**
     * returns string consisting of the time criteria
     * @param startDate - start date
     * @param endDate - end date
     * @return String time criteria
     */
    private String getTimeCriteria(String startDate, String endDate) {
        try{                    
            // Both strings become epoch milliseconds in the JVM's default time zone; for example,
            // if start parses to 1000 and end to 2000, the result is " AND TIMESTAMP BETWEEN 1000
            // AND 2000".
            String start = "" + newTimeFormat.parse(startDate).getTime();
            String end = ""+ newTimeFormat.parse(endDate).getTime();
            return " AND TIMESTAMP BETWEEN "+start+" AND "+end;            
        }catch(ParseException pExp){pExp.printStackTrace();}            
        return null;                
    }
}
