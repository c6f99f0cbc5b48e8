/*
 * Runs a scheduled report task: reads the report ID and schedule type from the task input, builds
 * and generates the report, and adds the resource's display name to the report maps. It then
 * exports the report, sends the notification and records the task status. The inherited ReportTask
 * members supply the generation, export, mailID, startTime and status recording.
 */
package com.adventnet.fa.server;

import com.adventnet.la.ReportTask;
import com.adventnet.la.util.PersistenceDBUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.taskengine.TaskContext;

import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PolicyOptimizationScheduleTask extends ReportTask {
	
	private static final Logger LOGGER = Logger.getLogger(PolicyOptimizationScheduleTask.class.getName());
	
	public void executeTask(TaskContext context){
		String scheduleType = null;
		// Stays 0, and scheduleType stays null, when no task input was found; the report steps
		// still run with these values.
		Long reportId = new Long(0);
		try{
			HashMap rMap = getReportIdAndScheduleType(context);
			if(rMap != null){
				reportId = (Long)rMap.get("reportId");
				scheduleType = (String)rMap.get("scheduleType");
			}
			DataObject dobj = null;
			try {
				dobj = getDO(reportId, scheduleType);
				HashMap reportMap = generateAndSendReport(reportId, scheduleType, dobj);
				
				HashMap updateMap = (HashMap)reportMap.get("map");
				String rID = (String)updateMap.get("rID");
				// rID is parsed as a number. A null or non-numeric value throws and lands in the
				// inner catch, which records no status.
				String resourceName = FACacheManager.getInstance().getDisplayName(new Long(rID));
				updateMap.put("resourceNames", resourceName);
				reportMap.put("map",updateMap);		
				
				updateMap = (HashMap) reportMap.get("criteriaMap");
				updateMap.put("resourceName", resourceName);
				updateMap.put("hidefromto", "true");
				reportMap.put("criteriaMap",updateMap);
				exportReportAndSendNotification(reportId, reportMap, dobj);
				
				// An empty or missing mailID is shown as "-" in the success message.
				if(mailID==null || "".equals(mailID)){
					mailID="-";
				}
				updateStatus(true,reportId,rb.getString("Device.Details.Msg") +" "+ mailID,startTime);
			} catch (Exception exp) {
				// report generation or notification failed.
				exp.printStackTrace();
			}
		} catch (Exception exp) {
			// unable to get the report id and schedule type from the task input DO.
			updateStatus(false,reportId,rb.getString("Exception.DataObject"),startTime);
			exp.printStackTrace();
		}
	}
	
	/**
	 * Static, so every instance shares it; each call to getReportIdAndScheduleType sets it again.
	 */
	private static Persistence persistence = null;
	Row tTaskInputRow = null;
	ResourceBundle rb = ProductBundle.getInstance().getBundle();
	
	/**
	 * If the input has no ReportTaskInput table, the first Task_Input row is used to fetch it. The
	 * method returns null when there is no input. On an exception it records a failed status
	 * itself and returns null instead of throwing.
	 */
	protected HashMap getReportIdAndScheduleType(TaskContext context)throws Exception{
		String scheduleType = null;
		Long reportId = new Long(0);
		HashMap rMap = null;
		try{
			DataObject tTaskInput = context.getTaskInputDO();
				persistence = PersistenceDBUtil.getPersistence();
				if (tTaskInput != null) {
					if(!tTaskInput.containsTable("ReportTaskInput")) {
						tTaskInputRow = tTaskInput.getFirstRow("Task_Input");
						DataObject tempDO = persistence.get("ReportTaskInput", tTaskInputRow);
						tTaskInputRow = tempDO.getFirstRow("ReportTaskInput");
					} else {
						tTaskInputRow = tTaskInput.getFirstRow("ReportTaskInput");
					}
					reportId = (Long) tTaskInputRow.get("REPORTID");
			    	scheduleType = (String) tTaskInputRow.get("SCHEDULETYPE");
			    	
			    	rMap = new HashMap();
			    	rMap.put("reportId", reportId);
			    	rMap.put("scheduleType", scheduleType);
			    	return rMap;
				}
				LOGGER.log(Level.FINER, "Unable to run report task<->{0}",context);
		} catch(Exception exp){
			updateStatus(false,reportId,rb.getString("Exception.DataObject"),startTime);
			exp.printStackTrace();
		}
		return rMap;
	}
}
