/*
 * Runs as a task-engine job that reads a report id and schedule type from the task input and loads
 * that report's ReportConfig, AaaUser and mail server rows. Inside a transaction, it regenerates
 * compliance data for the device whose id is encoded in the profile name. Only after a successful
 * commit does it export the report and then save it to a report directory, mail it, or both.
 * Instance fields such as mailID, mailFailed, schName and the localized mail texts carry state
 * between sendMail, generateAndSendReport, executeTask and updateStatus. A static lock serializes
 * runs across instances of this class, and each outcome is written through updateStatus into
 * SystemStatus.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.LaUtil;
import com.adventnet.la.ReportExporter;
import com.adventnet.la.ReportUtil;
import com.adventnet.la.util.Mailer;
import com.adventnet.la.util.PersistenceDBUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.adventnet.taskengine.Task;
import com.adventnet.taskengine.TaskContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.Deflater;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Status;
import javax.transaction.TransactionManager;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

/**
* Scheduled task that regenerates a compliance report for a device,
* exports it and saves and/or mails it depending on the report save settings.
* The result of each run is stored in the SystemStatus table.
*/
public class StandardComplianceScheduleTask implements Task{
	private static final Logger LOGGER = Logger.getLogger(StandardComplianceScheduleTask.class.getName());
	DataObject tTaskInput = null;
	/**
	 * Holds the ReportTaskInput row resolved by getReportIdAndScheduleType; REPORTID and
	 * SCHEDULETYPE are read from it.
	 */
	Row tTaskInputRow = null;
	/**
	 * Static and shared by every instance; set by getReportIdAndScheduleType, lazily set by getDO
	 * when still null, and used by updateStatus and getValue.
	 */
	private static Persistence persistence = null;
	/*
	* to update the status of FA module
	*/
	protected String moduleName = "FIREWALL";
	/**
	 * Default sender, replaced in sendMail when the merged MailServerSettings row has a non-null
	 * SENDER_MAILID.
	 */
	protected String frmAddress = "firewallreport@localdomain.com";
	/**
	 * Used in the mail body text and in the failure-mail subject; the normal subject comes from
	 * the export map's mailSubject entry instead.
	 */
	protected String mailSubject = "Firewall Analyzer Reports";
	protected String team = "FirewallAnalyzer Team";
	/**
	 * Overwritten with a localized label on every sendMail call before it is placed in the mail
	 * details.
	 */
	protected String rptCategory = "\n Report for Devices: \t";

	/**
	 * Host used only when the loaded DataObject has no MailServerSettings table; otherwise
	 * sendMail replaces it with SMTPSERVER.
	 */
	String smtpMailHost = "192.168".concat(".4.41");
	/**
	 * Applied to the mailer only in the MailServerSettings branch of sendMail; without that table
	 * the Mailer keeps its own port.
	 */
	String smtpMailPort = "25";
	String smtpUserName  = null;	
	String smtpPassword = null;
	String smtpTls = null;

	ResourceBundle rb = ProductBundle.getInstance().getBundle();
	//Pdf-mail-to-static-text
	String dear = "Dear";
	String resultOf = "This mail is the result of";
	String gEngine = "Generation Engine.";
	String fileAttach = "file is attached with this mail.";
	String rDetails = "Report details:";
	String rName = "Report Name";
	String genTime = "Generated Time";
	String fromTime = "From";
	String toTime = "To";
	String rCriteria = "Report Criteria";
	String rIncluded = "Reports Included";//viewAppReport.ReportsIncluded
	String note= "Note";
	/**
	 * Set by sendMail from ReportConfig.MAILID; executeTask turns null or empty into "-" before
	 * using it in the success status text.
	 */
	protected String mailID ;
	/**
	 * When true, updateStatus also writes the status into PolicyReportScheduleDetails and then
	 * resets this flag to false, so the extra update happens once per setting.
	 */
	boolean updatePolicyScheduleDetails = false;
	/**
	 * Set by sendMail when sending returns false, so executeTask does not overwrite the failure
	 * status it recorded with a success status.
	 */
	boolean mailFailed = false;
	/**
	 * Captured when the task object is built; every status row this instance writes uses this time
	 * as PERFORMED_AT, not the moment of the failure.
	 */
	protected long startTime = System.currentTimeMillis();
	SimpleDateFormat displayFormat = new SimpleDateFormat("EEE, MMM d, yyyy, HH:mm:ss");
	Date date = new Date(startTime);
	/**
	 * Construction time formatted for display; sendMail puts it after the Generated Time label.
	 */
	String tstamp = displayFormat.format(date);
	ReportUtil rptUtil = new ReportUtil();
	/**
	 * Written into and matched against SystemStatus.TASKNAME, so status rows are keyed by user,
	 * report and this value.
	 */
	String schName = null;
	boolean isPolicyReport = false;
	StandardComplianceScheduleTask sct =null;
	/**
	 * Static, so concurrent executeTask calls on different instances run their
	 * regenerate-commit-export sequence one after another.
	 */
	private static final ReentrantLock LOCK = new ReentrantLock();
	/**
	 * Any failure is printed and rethrown as an unchecked exception, so the caller rolls back
	 * the transaction.
	 */
	private HashMap generateCompSchedule(long reportId,DataObject dobj){
		HashMap map=new HashMap();
				try{
			// profile name carries the device id after the first '_' and the compliance name after the last '_'
			String profileName = (String)dobj.getFirstValue("ReportConfig","PROFILENAME");
			// Example: profile "P_42_x_ABC" has its first '_' at 1 and the next at 4, giving devid
			// "42"; its last '_' is at 6, giving complianceName "ABC". A profile without a second
			// '_' makes substring throw, which ends up in the catch below.
			int startindex=profileName.indexOf("_");
			String devid = profileName.substring(profileName.indexOf("_")+1,profileName.indexOf("_",startindex+1));
			// Non-numeric text between the underscores throws NumberFormatException here and is
			// rethrown unchecked.
			Long rID= new Long(devid);
			String deviceType=getDeviceType(rID);
			int asta= profileName.lastIndexOf("_");
			String complianceName=profileName.substring(asta+1);
			ComplianceGenerator cg=new ComplianceGenerator();
			ComlianceScheduleUtility csu = ComlianceScheduleUtility.getInstance();
			String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
			String displayName = FACacheManager.getInstance().getDisplayName(rID);
			// Falls back to -1 when the version lookup fails; the failure is only printed so
			// regeneration still runs.
			Long latestConfigVersion = new Long(-1L);
			try
			{
				latestConfigVersion = csu.getLatestConfigVersionNo(rID, displayName);
			}
			catch(Exception ee)
			{
				ee.printStackTrace();
			}
			
			// getReportIdforRID returns null when the resource has no ResourcesToReportConfig row;
			// unboxing that into a long throws here, and the catch below then rethrows it.
			long newrepid=getReportIdforRID(rID);
			// Regeneration uses the report config linked to the resource (newrepid), while the
			// export parameters built next are keyed by the task's own reportId.
			cg.regenerate(rID,displayName,complianceName,null,newrepid,null,resourceName,latestConfigVersion,deviceType);
			 map=generateAndSendReport(reportId,dobj,complianceName,resourceName,displayName,devid);
				}catch(Exception e){
					e.printStackTrace();
					// Wrapping in an unchecked exception makes executeTask leave commit false and
					// roll back.
					throw new RuntimeException(e);
				}
		return map;
	}

	/**
	* Regenerates the compliance report inside a transaction, then exports
	* and delivers it once the transaction is committed.
	*/
	public void executeTask(TaskContext context)
	{
		// Starts at 0 so status rows can still be written when the task input cannot be read.
		Long reportId = new Long(0);
		String scheduleType = null;
		HashMap reportMap = null;
		DataObject dobj = null;
		TransactionManager txMgr = null;
		boolean commit = false;
		try{
			// A null map (no task input DataObject) leaves reportId 0 and scheduleType null for
			// getDO.
			HashMap rMap =getReportIdAndScheduleType(context);
			if(rMap != null){
				reportId = (Long)rMap.get("reportId");
				scheduleType =(String) rMap.get("scheduleType");
			}
			dobj = getDO(reportId,scheduleType);
		}catch(Exception exp){
			LOGGER.log(Level.INFO,"Exception while getting the DataObject before generating scheduled compliance report...");
			// Ends the run before any lock or transaction is taken.
			updateStatus(false,reportId,rb.getString("Exception.DataObject"),startTime);
			exp.printStackTrace();
			return;
		}
		try{
			// Acquired before the transaction begins and released in the outer finally, after
			// export and mailing are done.
			LOCK.lock();
			txMgr = DataAccess.getTransactionManager();
			txMgr.begin();
			//start of transaction
			try{
				reportMap = generateCompSchedule(reportId,dobj);
				// Set only when generation returns normally; a failed regeneration throws and
				// skips this.
				commit = true;
			}catch(Exception ee){
				LOGGER.log(Level.INFO,"Exception while generating scheduled compliance report...");
				updateStatus(false,reportId,"Exception while generating scheduled compliance report..",startTime);
				ee.printStackTrace();
			}finally{
				try{
					// Runs whether generation succeeded or threw, so the transaction is always
					// either committed or rolled back.
					doCommit(txMgr, commit);
				}catch(Exception exp){
					LOGGER.log(Level.INFO,"Exception while commiting/rollback the transaction...");
					updateStatus(false,reportId,"Exception while commiting/rollback the transaction...",startTime);
					exp.printStackTrace();
					// Clearing the flag on a commit or rollback failure keeps the report from
					// being exported for uncommitted data.
					commit = false;
				}
			}
			if(commit){
				//commmited the transaction so export and notify
				mailFailed = false;
				exportReportAndSendNotification(reportId, reportMap, dobj);
				if(mailID == null || "".equals(mailID))
					mailID ="-";
			// When mailing failed, sendMail has already written a failure status, which is kept.
			if(!mailFailed)
			updateStatus(true, reportId,rb.getString("Device.Details.Msg")+" "+mailID ,startTime);
			}
		}catch(Exception ex){
			// Reached by export, save or mail errors, and by transaction begin errors; the run is
			// recorded as failed.
			LOGGER.log(Level.INFO,"Exception while executing the compliance report task...");
			updateStatus(false,reportId,"Exception while executing the compliance report task...",startTime);
			ex.printStackTrace();
			return;
		}finally{
			LOCK.unlock();
		}
	}
	private void doCommit(TransactionManager txMgr,boolean commit)throws Exception{
		// Commits only when generation finished and the transaction is not marked rollback-only;
		// for example, commit=true with STATUS_MARKED_ROLLBACK still rolls back.
		if(txMgr.getStatus() != Status.STATUS_MARKED_ROLLBACK && commit){
			txMgr.commit();
		}else{
			txMgr.rollback();
		}
	}
	protected HashMap getReportIdAndScheduleType(TaskContext context)throws Exception{
		String scheduleType = null;
		Long reportId = new Long(0);
		HashMap rMap = null;
		try {
			DataObject tTaskInput =  context.getTaskInputDO();
			persistence = PersistenceDBUtil.getPersistence();
			if (tTaskInput != null) {
				// When the task input holds only a Task_Input row, the matching ReportTaskInput
				// row is fetched using that row as the key.
				if (! tTaskInput.containsTable("ReportTaskInput")) {
					tTaskInputRow = tTaskInput.getFirstRow("Task_Input");
					DataObject tempDO= persistence.get("ReportTaskInput",tTaskInputRow);
					tTaskInputRow = tempDO.getFirstRow("ReportTaskInput");
				} else {
					tTaskInputRow = tTaskInput.getFirstRow("ReportTaskInput");
				}
				reportId = (Long)tTaskInputRow.get("REPORTID");
				scheduleType = (String)tTaskInputRow.get("SCHEDULETYPE");
				// The map is created only after both values are read, so any exception before this
				// point returns null.
				rMap = new HashMap();
				rMap.put("reportId",reportId);
				rMap.put("scheduleType",scheduleType);
			} else {
				LOGGER.log(Level.FINER, "Unable to run report task<->{0}", context);
			}
		} catch (Exception exp) {
			// Errors are recorded and swallowed, so callers see a null map rather than an
			// exception.
			updateStatus(false,reportId,rb.getString("Exception.DataObject"),startTime);
			exp.printStackTrace();
		}
		return rMap;
	}
     /**
     * Storing all the details in DB when report isn't Generated or generate.
     * @param status whether the report is generated or not
     * @param reportId Report Id
     */
	public void updateStatus(boolean status,Long reportId,String error,long time){
		try{
			SelectQueryImpl sq = new SelectQueryImpl(new Table("SystemStatus"));
			sq.addSelectColumn(new Column("SystemStatus","*"));
			// The report owner's USERID from ReportConfig becomes part of the status key together
			// with the report id and task name.
			Long userId = (Long)getValue(reportId,"REPORTID", "ReportConfig", "USERID");
			Criteria crt = new Criteria(new Column("SystemStatus","USER_ID"),userId,QueryConstants.EQUAL);
			crt = crt.and(new Criteria(new Column("SystemStatus","REPORT_ID"),reportId,QueryConstants.EQUAL));
			crt = crt.and(new Criteria(new Column("SystemStatus","TASKNAME"),schName,QueryConstants.EQUAL));
			sq.setCriteria(crt);
			DataObject statusDO = DataAccess.get(sq);
			Row statusRow = null;
			// Inserts a new status row on the first run for this key; later runs update the same
			// row, so SystemStatus keeps only the latest result.
			if(statusDO.isEmpty()){ 
				statusDO = persistence.constructDataObject();
				statusRow = new Row("SystemStatus");
				statusRow.set("USER_ID",userId);
				statusRow.set("REPORT_ID",reportId);
				statusRow.set("TASKNAME",schName);
				statusRow.set("MODULE_NAME",moduleName);
				statusRow.set("OPERATION_NAME","Report Scheduling");
				statusDO.addRow(statusRow);
			}else{// reuse the existing status row
				statusRow = statusDO.getFirstRow("SystemStatus");
			}
            // PERFORMED_AT is stored as text in this pattern, for example "2000-01-31 13:05:09"
            // style values.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			statusRow.set("PERFORMED_AT",sdf.format(new Date(time)));
			statusRow.set("STATUS",Boolean.valueOf(status));
			if(error != null){
				statusRow.set("ERRORS",error);
			}else{
				statusRow.set("ERRORS",null);
			}
			statusDO.updateRow(statusRow);
			persistence.update(statusDO);
		  // The policy table update is best effort; its failure is logged and does not undo the
		  // SystemStatus write.
		  if(updatePolicyScheduleDetails){
			try{
			UpdateQueryImpl uq = new UpdateQueryImpl("PolicyReportScheduleDetails");
			Criteria crit = new Criteria(new Column("PolicyReportScheduleDetails","REPORTID"),reportId,QueryConstants.EQUAL);
			uq.setCriteria(crit);
			uq.setUpdateColumn("STATUS",status);
			DataAccess.update(uq);
			}catch(Exception ee){
              LOGGER.log(Level.FINER ,"[ReportTask] Exception while updating Status into PolicyReportScheduleDetails table. ");
			}
		   updatePolicyScheduleDetails = false;
		  }
		}catch(Exception exp){
		  // All status-writing errors stay here, so recording a status never makes the task itself
		  // fail.
		  LOGGER.log(Level.FINER ,"[ReportTask] Exception while updating Status in DB. ");
		  exp.printStackTrace();
		}

	}
	
	private Object getValue(Object criteria,String criteriaColumn,String tableName,String reqColumnName)throws Exception{
		// Selects every column of tableName where criteriaColumn equals criteria and returns
		// reqColumnName from the first matching row.
		SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
		Column columns = new Column(tableName,"*");
		sql.addSelectColumn(columns);
		sql.setCriteria(new Criteria(new Column(tableName,criteriaColumn),criteria,QueryConstants.EQUAL));
		DataObject userDo = persistence.get(sql);
		return userDo.getFirstValue(tableName, reqColumnName);
	}
	
	public HashMap getReportParams(HashMap map,Long reportId)throws Exception{
		// Returns a fresh empty map as an overridable hook; generateAndSendReport then adds
		// reportFormat, reportName and resourceName to it.
		return new HashMap();
	}

	 /**
     * Builds the export parameters for the compliance report and records
     * the name of the latest generated report.
     * @param reportId reportId of report task.
     */
	public HashMap generateAndSendReport(Long reportId,DataObject dobj,String complianceName,String resourceName,String displayName,String rID)throws Exception{
		String reportName = complianceName;
		// Example: complianceName "ABC" and displayName "fw1" give "ABC Compliance_fw1", which
		// becomes "ABC Compliance_fw1_<MMM_dd_yyyy_HH_mm_ss>.pdf" below.
		String saveReport = complianceName + " Compliance_"+displayName;
		// The configured format is only passed back in the returned map; the export parameters
		// below always request pdf.
		String reportFormat = (String)dobj.getFirstValue("ReportConfig","REPORTFORMAT");
		if( saveReport ==null || saveReport.equals("-") || saveReport.equals("") ) {
			saveReport = "Cherry_Report";
		}
		// Fixed true, which makes sendMail name the attachment after saveReport and choose between
		// raw PDF and zip from the pdfReport properties.
		boolean rFormat = true;
		Date currentTime = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM_dd_yyyy_HH_mm_ss");
		saveReport = saveReport +"_"+ dateFormat.format(currentTime) + ".pdf";
		HashMap map = new HashMap();
		// The leading separator makes saveReportAs a file name relative to the exporter's output
		// directory.
		map.put("saveReportAs",File.separator+saveReport);
		map.put("reportFormat","pdf");
		map.put("mailSubject",complianceName+" Compliance Report For "+displayName);
		HashMap subreportParams = getReportParams(map,reportId);        
		subreportParams.put("reportFormat","pdf");
		Map criteriaMap = getCriteriaMap(reportId, subreportParams);
		if(criteriaMap != null){
			map.put("resourceNames", (String)criteriaMap.get("resourceName"));
			// Newlines in the report list are flattened to spaces for the export parameter;
			// sendMail reads reportList from this same map.
			map.put("reportList",((String) criteriaMap.get("reportList")).replaceAll("\n"," "));
			map.put("criteriaConfigured",(String)criteriaMap.get("criteria"));
			map.put("pdfHome_ReportName",(String)criteriaMap.get("pdfHome_ReportName"));
			map.put("pdfHome_GroupName", (String)criteriaMap.get("pdfHome_GroupName"));
			map.put("pdfHome_Devices", (String)criteriaMap.get("pdfHome_Devices"));
			map.put("pdfHome_GenTime", (String)criteriaMap.get("pdfHome_GenTime"));
			map.put("pdfHome_FromTime", (String)criteriaMap.get("pdfHome_FromTime"));
			map.put("pdfHome_ToTime", (String)criteriaMap.get("pdfHome_ToTime"));
			map.put("pdfHome_ReportList", (String)criteriaMap.get("pdfHome_ReportList"));
			map.put("pdfHome_Criteria", (String)criteriaMap.get("pdfHome_Criteria"));
			map.put("pdf_NoData", (String)criteriaMap.get("pdf_NoData"));
			map.put("pdf_To", (String)criteriaMap.get("pdf_To"));
			map.put("pdf_Of", (String)criteriaMap.get("pdf_Of"));
		}
		map.put("rpt","Compliance");
		map.put("rId",rID);
		map.put("objectSummaryTITLE","Firewall Object Details");
		map.put("compType",reportName);
		map.put("reportName",reportName);
		// resourceName is taken from the criteria map, not from the resourceName argument.
		map.put("resourceName",criteriaMap.get("resourceName"));
		subreportParams.put("reportName",reportName);
		subreportParams.put("resourceName",criteriaMap.get("resourceName"));        
            //Start of PDF-static-text-mailsend
            try{
		// The try covers the whole group, so a missing key stops localization of the remaining
		// texts but not the report.
		dear = rb.getString("reportmail.Dear");
		resultOf = rb.getString("reportmail.resultof");
		gEngine = rb.getString("reportmail.GE");
		fileAttach = rb.getString("reportmail.fileattach");
		rDetails = rb.getString("reportmail.RD");
		rName = rb.getString("pdfHome_ReportName");
		genTime = rb.getString("reportmail.GT");
		fromTime = rb.getString("AddSchedule.FromTime");
		toTime = rb.getString("WebPage.ToTime");
		rCriteria = rb.getString("reportmail.RC");
		rIncluded = rb.getString("viewAppReport.ReportsIncluded");
               }catch(Exception exp){
                   LOGGER.log(Level.WARNING,"Exception while setting the ResourceBundle ",exp);
               }
	   if(rb!=null){
	       map.put("resourceBundle",rb);
	   }
	
		//End of PDF-static-text-mailsend
		updateLatestGenReport(reportId,saveReport);
		// These entries are read back by exportReportAndSendNotification after the transaction
		// commits.
		HashMap returnMap = new HashMap();
		returnMap.put("subreportParams",subreportParams);
		returnMap.put("map",map);
		returnMap.put("reportName",reportName);
		returnMap.put("reportFormat",reportFormat);
		returnMap.put("saveReport",saveReport);
		returnMap.put("criteriaMap",criteriaMap);
		returnMap.put("rFormat",rFormat);
		return returnMap;
	}

	private void exportReportAndSendNotification(Long reportId,HashMap rMap,DataObject dobj)throws Exception{
		// The exporter may return null; saveCustomReport then skips saving and sendMail sends a
		// problem notice with no attachment.
		String url = ReportExporter.getInstance().exportReportToFile(reportId,(HashMap)rMap.get("subreportParams"),(HashMap)rMap.get("map"));
		LOGGER.log(Level.INFO,"UrL<->{0}",url);
		//	check here  report save properties
		String reportSave = System.getProperty("EC_ReportSave","mail");
		String fwa_SavePath = LaUtil.getReportSavePath();
		if(reportSave.equals("save")){
			saveCustomReport((String)rMap.get("reportName"),url, fwa_SavePath);
		}else if(reportSave.equals("mailsave") || fwa_SavePath != null){
			saveCustomReport((String)rMap.get("reportName"),url, fwa_SavePath);
			sendMail(dobj,url,(String)rMap.get("saveReport"),((Boolean)rMap.get("rFormat")).booleanValue(),(Map)rMap.get("map"));
		}else{
			sendMail(dobj,url,(String)rMap.get("saveReport"),((Boolean)rMap.get("rFormat")).booleanValue(),(Map)rMap.get("map"));
		}
	}

	protected void saveCustomReport(String reportName,String url, String fwa_ReportSavePath){
		if(url == null){
			LOGGER.log(Level.INFO,"No exported file to save.");
			return;
		}
		try {
			// Keeps only the directory of the exported file, so the whole generation directory is
			// copied. For example, ".../reports/7/x.pdf" becomes ".../reports/7".
			url = url.substring(0,url.lastIndexOf(File.separator));
			// Destination precedence: the configured save path, then EC_reportSavePath unless it
			// is literally "reports", then server.home/reports.
			String defaultLocation = System.getProperty("server.home")+File.separator+"reports";
			String path = System.getProperty("EC_reportSavePath",defaultLocation );
			if("reports".equals(path)) {
				path = defaultLocation;
			}
			// Saving the report within the configured report save path.
			if(fwa_ReportSavePath != null){
				path = fwa_ReportSavePath;
			}
			// Files land in a subfolder named after the report name.
			String reportLocation = path+File.separator+reportName;

			LOGGER.log(Level.INFO,"source path is  !!!! {0}",url);
			LOGGER.log(Level.INFO,"destination path is  !!!! {0}",reportLocation);
			File src = new File(url);
			File dst = new File(reportLocation);// to the directory inside reportDir
			copyDirectory(src, dst);//copies report to user Dir from generation dir
		} catch (IOException  ioe){
			// Copy failures are only logged, so a failed save never blocks the mail that may
			// follow.
			LOGGER.log(Level.INFO,ioe.getMessage());
		}
	}

	public void copyDirectory(File srcPath, File dstPath) throws IOException{

		// Directories are recreated at the destination and copied entry by entry through
		// recursion, so nested folders are included.
		if (srcPath.isDirectory()) {
			if(!dstPath.exists()) {
				dstPath.mkdirs();
			}
			String files[] = srcPath.list();
			for(int i = 0; i < files.length; i++) {
				copyDirectory(new File(srcPath, files[i]), new File(dstPath, files[i]));
			}
		} else {
			// Missing sources are logged and skipped instead of raising an error.
			if(!srcPath.exists()) {
				LOGGER.log(Level.INFO,"File or directory does not exist.");
				return;
			} else {
				InputStream in = new FileInputStream(srcPath);
				OutputStream out = new FileOutputStream(dstPath);

			// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
				}
				in.close();
				out.close();
			}
		}
		// Logged on every call that does not return early, including each single-file copy inside
		// the recursion.
		LOGGER.log(Level.INFO,"Directory copied.");
	}

	private void updateLatestGenReport(Long reportId,String latestReportName){
		String reportLocation = System.getProperty("server.home");
		// Example: reportId 7 gives server.home/server/reports/7.
		reportLocation = reportLocation+File.separator+"server"+File.separator+"reports"+File.separator+reportId;
		File reportDir = new File(reportLocation);
		if(reportDir.exists() == true){
			String[] fileContents = reportDir.list();
			for (int fi = 0; fi < fileContents.length; fi++){
				String fileName = fileContents[fi];
				// Only exported report types are removed; other files in the directory are left
				// alone.
				if (fileName.endsWith(".pdf") || fileName.endsWith(".zip") || fileName.endsWith(".csv")){
					new File(reportDir+File.separator+fileName).delete();
				}
			}
		}
		try{
		int fileLength = latestReportName.length();
		// Drops the last four characters, the ".pdf" suffix, so "ABC Compliance_fw1_<stamp>.pdf"
		// is stored without its extension.
		String fileName = latestReportName.substring(0,fileLength-4);
		DataObject doo = DataAccess.get("ReportConfig",new Criteria(new Column("ReportConfig","REPORTID"),reportId,QueryConstants.EQUAL));
		Row row = doo.getFirstRow("ReportConfig");
		row.set("LAST_GENERATED_REPORT",fileName);
		doo.updateRow(row);
		PersistenceDBUtil.getPersistence().update(doo);
		}catch(Exception e){
		// A failure to record the name is only printed and does not affect the export.
		e.printStackTrace();
		}
	}

	protected HashMap getCriteriaMap(Long reportId,Map subReportParams){
		// Overridable indirection over LaUtil for the criteria and PDF label values.
		return LaUtil.getInstance().getCriteriaMap(reportId,subReportParams);
	}
	/**
	* Getting the ReportConfig and AaaUser data for reportId, merged with the mail server settings
	*/
	protected DataObject getDO(Long reportId,String scheduleType)throws Exception{
			DataObject doo = null;
				try{
					// Covers callers that reach this method before getReportIdAndScheduleType has
					// set the shared field.
					if(persistence==null){
						persistence=PersistenceDBUtil.getPersistence();
					}
					ArrayList criteria = new ArrayList();
					Row row1 = new Row("ReportConfig");
					row1.set("REPORTID",reportId);
					criteria.add(row1);
					ArrayList tableNames = new ArrayList();
					tableNames.add("ReportConfig");
					tableNames.add("AaaUser");
					boolean[] boolArray = {false,false};
					// Reads ReportConfig together with AaaUser, restricted by REPORTID = reportId,
					// so sendMail can read both the mail settings and the owner's FIRST_NAME.
					SelectQuery sq = QueryConstructor.get(tableNames,boolArray,QueryConstructor.formCriteria(criteria));
					 doo =  persistence.get(sq);
					Table table = new Table("MailServerSettings");
					sq = new SelectQueryImpl(table);
					Column col = new Column("MailServerSettings","*");
					sq.addSelectColumn(col);
					// Every MailServerSettings row is merged into the same DataObject; sendMail
					// reads the first one.
					DataObject mailObject = persistence.get(sq);
					doo.merge(mailObject);
					return doo;
				}catch(Exception exp){
					// The status is recorded before rethrowing, so executeTask only logs and
					// returns.
					updateStatus(false,reportId,rb.getString("Exception.Mail.Server")+" "+reportId,startTime);
					throw exp;
				}
	}
	
	/*
	* Function to mail the report to the registered users
	*/

	protected void sendMail(DataObject dobj, String url, String saveReport, boolean rFormat,Map criteriaMap)throws Exception{
		// Kept in the field so executeTask can name the recipient in its status text.
		mailID= (String)dobj.getFirstValue("ReportConfig","MAILID");
		String mailComment = (String)dobj.getFirstValue("ReportConfig","NOTE");
		// Here profileName holds the mail subject built in generateAndSendReport, not
		// ReportConfig.PROFILENAME.
		String profileName = (String)criteriaMap.get("mailSubject");
		String userName = (String)dobj.getFirstValue("AaaUser", "FIRST_NAME");
		Long reportId = (Long)dobj.getFirstValue("ReportConfig", "REPORTID");
		
		HashMap rmap=new HashMap();
		// Stored in a one-entry map and removed again when the details section is built.
		rptCategory = "\n "+rb.getString("Mail.Report.Device.Details") +" \t";
		rmap.put("report",rptCategory);
		Mailer mailer = new Mailer();
		
		// Server settings from the database override the field defaults; credentials and TLS are
		// applied only when present and non-empty.
		if(dobj.containsTable("MailServerSettings")){
			smtpMailHost =  (String)dobj.getFirstValue("MailServerSettings","SMTPSERVER");
			
			Long smtpPort = (Long)dobj.getFirstValue("MailServerSettings","SMTPSERVERPORT");
			// The port is stored as a Long and passed to the mailer as text.
			smtpMailPort = smtpPort!=null ? smtpPort.toString() : null;
			if(smtpMailPort != null)
				mailer.setSmtpPort(smtpMailPort);
			
			smtpUserName = (String)dobj.getFirstValue("MailServerSettings","USERNAME");
			smtpPassword= (String)dobj.getFirstValue("MailServerSettings","PASSWORD");
			smtpTls = (String)dobj.getFirstValue("MailServerSettings","ACTIVE_TLS");
			if(smtpTls != null)
				mailer.setTLS(smtpTls);
			if(dobj.getFirstValue("MailServerSettings","SENDER_MAILID") != null)
				frmAddress=(String)dobj.getFirstValue("MailServerSettings","SENDER_MAILID");
			if(smtpUserName != null && !"".equals(smtpUserName)){
				mailer.setUserName(smtpUserName);
			}
			
			if(smtpPassword != null && !"".equals(smtpPassword)){
				mailer.setPassword(smtpPassword);
			}
		}
		mailer.setMailHost( smtpMailHost);
		mailer.setFromAddress( frmAddress);
		mailer.setToAddress( mailID);
		mailer.initialize();
		mailer.setMailSubject(profileName);

		// A holds the greeting, B adds the attachment line or a problem notice, C holds the report
		// details, and D is B followed by C; A, the attachment name and C are reused for the
		// failure mail.
		StringBuffer messageA = new StringBuffer();
		StringBuffer messageB = new StringBuffer();
		StringBuffer messageC = new StringBuffer();		
		StringBuffer messageD = new StringBuffer();
		StringBuffer comMessage = new StringBuffer();
		messageA.append(dear+" ");		
		messageA.append(userName);
		messageA.append(", \n\n  "+resultOf+" ");
		messageA.append(mailSubject);
		messageA.append(" "+gEngine);
		messageB.append(messageA.toString());
		// The bracketed attachment name is the saved PDF name when rFormat is true, otherwise the
		// subject plus ".zip"; the opening '[' is added when the text is used.
		if(rFormat)
			comMessage.append(saveReport);
		else{		
			comMessage.append(profileName);
			comMessage.append(".zip");
		}
		comMessage.append("]");
		if(url == null){
				 messageB.append(" \n"+rb.getString("Gen.Report.Problem1")+".[");
				 messageB.append(comMessage.toString());	
				 messageB.append(" \n\n"+rb.getString("Gen.Report.Problem2")+":"); 
		}
		else{
				messageB.append("\n [");
				messageB.append(comMessage.toString());
				messageB.append(" "+fileAttach);
				messageB.append(" \n\n"+rDetails);
			}

			messageC.append("\n\n "+rName+": \t");
			messageC.append(profileName);
			// remove returns the label stored above, so it is printed once, before the device
			// names.
			messageC.append(rmap.remove("report")+": ");
			messageC.append(criteriaMap.get("resourceName"));			 
			messageC.append("\n "+genTime+": \t");
			messageC.append(tstamp);
   messageC.append("\n \n "+rIncluded+" : "+ criteriaMap .get("reportList"));
    if(mailComment!= null && !"".equals(mailComment)){
    	messageC.append("\n \n "+rb.getString("ResolveDNS.Note")+" :\t");
		messageC.append(mailComment);
    }
	messageD.append(messageB.toString());
	messageD.append(messageC.toString());
	mailer.setAutoReplyText( messageD.toString());
	if(url!=null){
		// pdfReport wins when it is not "false"; otherwise EC_pdfReport decides, and both default
		// to "false", which means zipping.
		String isPdfStr = System.getProperty("pdfReport","false");
            	isPdfStr=  "false".equals(isPdfStr)?System.getProperty("EC_pdfReport","false"):isPdfStr;
			if(rFormat){
				if("true".equals(isPdfStr)){
					LOGGER.log(Level.FINER,"EXPORT AS PDF-REPORT");
					mailer.addFilesToAttach(url);
				}
				else{
					LOGGER.log(Level.FINER,"EXPORT AS ZIP-REPORT");
					// createZip returns the unzipped path when zipping fails, so a file is still
					// attached.
					mailer.addFilesToAttach(createZip(url,saveReport,profileName,userName));
				}
			}
			else {
				mailer.addFilesToAttach(createZip(url,saveReport,profileName,userName));
			}			
		}

		// With no recipient the message is built but never sent, and mailFailed stays false.
		if(mailID != null && !"".equals(mailID)){
			      try {
						mailer.constructMessage();
        	            boolean result = mailer.sendIt();
						// A false result records a failure status and sets mailFailed, then a
						// second mail with the same server settings tells the recipient that the
						// report could not be delivered.
						if(!result){
		                     String msg = rb.getString("Report.Scheduler.Msg")+" "+profileName+" "+rb.getString("Report.Scheduler.Mail")+" "+mailID;
                       	     LOGGER.log(Level.FINER,msg );
							 updateStatus(false,reportId,msg,startTime);
							 mailFailed = true;
							 // notify the recipient that the report could not be sent
							 Mailer mailer2 = new Mailer();
							
						if(smtpUserName != null && !"".equals(smtpUserName)){
							mailer2.setUserName(smtpUserName);
						}
							
						if(smtpPassword != null && !"".equals(smtpPassword)){
								mailer2.setPassword(smtpPassword);
						}

						if(dobj.containsTable("MailServerSettings") && smtpMailPort != null)
							mailer2.setSmtpPort(smtpMailPort);
						if(smtpTls != null)
							mailer2.setTLS(smtpTls);
						mailer2.setMailHost( smtpMailHost);
						mailer2.setFromAddress( frmAddress);
						mailer2.setToAddress( mailID);
						mailer2.initialize();
						mailer2.setMailSubject(mailSubject+" - "+profileName);
							
						StringBuffer failMessage = new StringBuffer();
						failMessage.append(messageA.toString());						
							failMessage.append(" \n"+rb.getString("Send.Report.Problem")+".[");
							failMessage.append(comMessage.toString());

                                        failMessage.append(" "+rb.getString("File.Size.Problem"));
										
						failMessage.append(" \n\n"+rb.getString("Gen.Report.Problem2")+":");
						failMessage.append(messageC.toString()); 
						mailer2.setAutoReplyText( failMessage.toString());							
						mailer2.constructMessage();
						mailer2.sendIt();
				}
			}catch(Exception e){
			 // Send errors are only printed; mailFailed keeps whatever value it had at that point.
			 e.printStackTrace();
							}
		}

	}
	
	protected String  createZip(String filePath,String saveReport,String profileName,String userName)
	{
		// Example: "/r/7/a.pdf" gives basePath "/r/7" and fileName "a.pdf"; with saveReport
		// "X.pdf" the archive becomes "/r/7/X.zip".
		int index          = filePath.lastIndexOf(File.separator);
		String basePath    = filePath.substring(0,index);
		String fileName    = filePath.substring(index+1);
		String preZipName = saveReport;
		// Any occurrence of "pdf" in the name triggers dropping the last four characters, on the
		// assumption that the name ends in ".pdf".
		if((saveReport.indexOf("pdf")) != -1)
		{
			int nameLen = saveReport.length();
			preZipName = saveReport.substring(0,nameLen-4);
		}

		String zipFile     = basePath+File.separator+preZipName+".zip";
		File baseFile      = new File(filePath);
		// The main entry is named saveReport plus ".html" unless the exported file ends in "pdf",
		// in which case its own file name is used.
		String baseFileName = saveReport+".html"; 

		if(fileName.endsWith("pdf"))
			baseFileName = fileName;

		String zipEncoding  = ProductBundle.getInstance().getString("mail.ZipEncoding");

		FileOutputStream fos = null;
		ZipOutputStream zip  = null;
		FileInputStream fis  = null;

		try{
			HashMap map  = new HashMap();
			map.put(baseFileName,baseFile);

			// Files in a companion "<fileName>_files" folder are added under that folder name,
			// using '/' as the separator inside the archive.
			String dirName = fileName+"_files"; 
			File directory = new File(basePath+File.separator+dirName);
			if(directory.isDirectory()){
				File[] arr = directory.listFiles();
				for(int i=0; i<arr.length; i++){
							String elementName = dirName+"/"+arr[i].getName();
							map.put(elementName,arr[i]);
				}
			}
			
			fos = new FileOutputStream(zipFile);
			zip = new ZipOutputStream(fos);

			// The entry-name encoding comes from the product bundle key mail.ZipEncoding.
			zip.setEncoding(zipEncoding);
			zip.setLevel(Deflater.BEST_COMPRESSION);
			zip.setMethod(ZipOutputStream.DEFLATED);
				
			Iterator it = (map.keySet()).iterator();
			while(it.hasNext()){
				String key = (String)it.next();
				File zFile = (File)map.get(key);

				ZipEntry entry = new ZipEntry(key); 
				entry.setTime(zFile.lastModified());
				// Each file is read into one buffer sized by its length cast to int, then written
				// as a single deflated entry.
				int fileLength = (int)zFile.length();
				fis      = new FileInputStream(zFile);
				byte[] wholeFile = new byte[fileLength];
				fis.read(wholeFile,0,fileLength);
				fis.close();
				zip.putNextEntry(entry);
				zip.write(wholeFile,0,fileLength);
				zip.closeEntry();
			 }
		}catch(Exception e){
			 e.printStackTrace();
			 LOGGER.log(Level.FINER,"[ Report Scheduler ]: Unable to create zip profile [ {0}]mail to [{1}]",new Object[] {profileName,userName});
			 // On failure the original exported path is returned, so the caller attaches the
			 // unzipped file.
			 return filePath;	
		}finally{
			 try{
				 if(zip != null) {
					zip.close();
				 }
				 if ( fis != null ) {
					fis.close();
				 }
				 if ( fos != null ) {
					fos.close();
				 }
			 }catch(Exception ex){
				 ex.printStackTrace();
			 }
		}
		// The finally block has already closed the streams, so the returned archive is complete on
		// disk.
		return zipFile;
	}

	/**
	 * No-op, so a stop request does not interrupt a run in progress.
	 */
	public void stopTask() {
	}
	SimpleDateFormat newTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Returns Resources.VENDOR_TYPE for the resource, or null when there is no matching row or the
	 * query fails.
	 */
	public static String getDeviceType(Long rid)
	{
		try
		{
		    SelectQuery sel = new SelectQueryImpl(new Table("Resources"));
		    sel.addSelectColumn(new Column("Resources","*"));
	        Criteria crit = new Criteria(new Column("Resources","RESOURCEID"), rid, QueryConstants.EQUAL);
	        sel.setCriteria(crit);
	        DataObject doo=DataAccess.get(sel);
	        if(doo.isEmpty()){
	            return null;
	        }else{
				return (String)doo.getFirstValue("Resources","VENDOR_TYPE");
	        }			
		}
		catch(DataAccessException dae)
		{
			dae.printStackTrace();
			return null;
		}       
	}
        /**
         * Returns the REPORTID linked to the resource in ResourcesToReportConfig, or null when
         * there is no row or the query fails.
         */
        public static Long getReportIdforRID(Long rid)
        {
                try
                {
                    SelectQuery sel = new SelectQueryImpl(new Table("ResourcesToReportConfig"));
                    sel.addSelectColumn(new Column("ResourcesToReportConfig","*"));
                Criteria crit = new Criteria(new Column("ResourcesToReportConfig","RESOURCEID"), rid, QueryConstants.EQUAL);
                sel.setCriteria(crit);
                DataObject doo=DataAccess.get(sel);
                if(doo.isEmpty()){
                    return null;
                }else{
                                return (Long)doo.getFirstValue("ResourcesToReportConfig","REPORTID");
                }
                }
                catch(DataAccessException dae)
                {
                        dae.printStackTrace();
                        return null;
                }
        }
}
