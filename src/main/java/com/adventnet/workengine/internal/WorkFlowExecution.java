package com.adventnet.workengine.internal;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.mfw.service.ServiceUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Task;
import com.adventnet.taskengine.TaskContext;
import com.adventnet.taskengine.TaskExecutionException;
import com.adventnet.workengine.WorkEngine;
import com.adventnet.workengine.message.ObjectStore;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.service.WorkEngineService;
import com.adventnet.workengine.util.PersistenceUtil;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WorkFlowExecution implements Task{
	
	private static Logger out = Logger.getLogger(WorkFlowExecution.class.getName());
	static {
		// Runs once per class load; if the lookup fails the error is only logged,
		// workEngineService stays null, and every executeTask then fails with a
		// TaskExecutionException.
		lookUpWEService();
	}
    private static WorkEngineService workEngineService;
    private static void lookUpWEService() {
        try {
            workEngineService = (WorkEngineService)ServiceUtil.lookup("WorkEngineService");
        }
        catch (Exception excp) {
            out.log(Level.SEVERE,"",excp);
        }
    }
	
	public WorkFlowExecution(){
	}
	
	/**
	 * <P>implementation of <code>executeTask()</code> method that gets called from the TaskEngine</P>
	 * It builds the workflow message from the task inputs and executes the workflow
	 * @param context TaskContext gives the Input information as a DataObject object
	 * @exception TaskExecutionException
	 */
	
	public void executeTask(TaskContext context)throws TaskExecutionException {
		try{
			WorkEngine workEngine = workEngineService.getWorkEngine("WorkEngine");
			String wfName = (String)context.getTaskRow().get("TASK_NAME");
// added for getting the inputs to the work flow
			Long taskID = context.getTaskID();
			// Task inputs are read by the context's instance id, while the default inputs below
			// are matched to a template through the task id.
			DataObject taskInput = getTaskInput(context.getID());
			WorkFlowMessage message = new WorkFlowMessage();
			// The message has to be initialised for wfName before getNameByID can map template ids
			// to names in the loop.
			workEngine.initWorkFlowMessage(wfName,message);

// this portion collects all the default values for the template variables used by the work flow.
			Iterator taskInputs = context.getDefaultTaskInputs();
			Row taskInputNewRow;
			String variableName,variableValue,variableType;
			Long templateID;
			
// reading the default values
			while (taskInputs.hasNext()){
				taskInputNewRow = (Row)taskInputs.next();
				// Uses the same task id on every pass, so each default input is filed under the
				// same template.
				templateID = PersistenceUtil.getTemplateIDFromWFTemplateTask(taskID);// getTemplateID
				variableName = (String) taskInputNewRow.get("VARIABLE_NAME");
				variableType = (String) taskInputNewRow.get("VARIABLE_TYPE");
				variableValue = (String) taskInputNewRow.get("VARIABLE_VALUE");

				// Every default value is set with -1 as the third argument.
				String templateName = message.getNameByID(templateID);
// transforming the read default values to object as per the type.
				if (variableType.equalsIgnoreCase("STRING") || variableType.equalsIgnoreCase("PATTERN")){
					message.setTemplateVariable(templateName,variableName,new Long(-1),variableValue);
				}
				else if (variableType.equalsIgnoreCase("BOOLEAN")){
					boolean bValue = Boolean.parseBoolean(variableValue);
					message.setTemplateVariable(templateName,variableName,new Long(-1),bValue);
				}
				else if (variableType.equalsIgnoreCase("INTEGER")){
					int intValue = Integer.parseInt(variableValue);
					// A value that cannot be parsed throws NumberFormatException, which ends the
					// whole task as a TaskExecutionException and stops the workflow from running.
					message.setTemplateVariable(templateName,variableName,new Long(-1),intValue);
				}
				else if (variableType.equalsIgnoreCase("BIGINT")){
					long longValue = Long.parseLong(variableValue);
					message.setTemplateVariable(templateName,variableName,new Long(-1),longValue);
				}
				else if (variableType.equalsIgnoreCase("DECIMAL")){
					BigDecimal bigValue = new BigDecimal(variableValue);
					message.setTemplateVariable(templateName,variableName,new Long(-1),bigValue);
				}
				else if (variableType.equalsIgnoreCase("TIMESTAMP")){
					// Timestamp.valueOf needs the JDBC escape form yyyy-[m]m-[d]d hh:mm:ss[.f...],
					// e.g. "2000-01-31 13:05:00"; any other form throws IllegalArgumentException.
					Timestamp timeValue = Timestamp.valueOf(variableValue);
					message.setTemplateVariable(templateName,variableName,new Long(-1),timeValue);
				}
			}

			ObjectStore store = new ObjectStore() ;
// for passing the dataObject of the task inputs to the workflow through message
			store.addObject("TaskInput",taskInput);
			message.setObjectStore(store);
			workEngine.executeWorkFlow(message);
			// The audit info is read after the workflow has run, so anything a task set on the
			// store during execution is handed back to the TaskEngine.
			context.setAuditInfo(store.getAuditInfo());
		}
		catch(Exception exp){
			throw new TaskExecutionException(exp);
		}
	}

	private static DataObject getTaskInput(long instanceID) throws Exception {
		SelectQuery query	= new SelectQueryImpl(Table.getTable("Task_Input"));
		String[] leftRel 	= new String[]{"INSTANCE_ID"};
		String[] rightRel	= new String[]{"INSTANCE_ID"};

		// Joins Task_Input to Default_Task_Input on INSTANCE_ID so each instance's input rows come
		// with their defaults; the join type is given by the constant 1.
		Join join = new Join("Task_Input","Default_Task_Input",leftRel,rightRel,Join.LEFT_JOIN);
		query.addJoin(join);
		Column selectCol = Column.getColumn("Task_Input","*");
		query.addSelectColumn(selectCol);
		selectCol = Column.getColumn("Default_Task_Input","*");
		query.addSelectColumn(selectCol);
// selecting the entire rows in Task_Input and DefaultTaskInput columns for the instance ID.
		Criteria criteria = new Criteria(Column.getColumn("Task_Input","INSTANCE_ID"),Long.valueOf(instanceID),QueryConstants.EQUAL);
		query.setCriteria(criteria);
		// Reads through the cached persistence, so the result may be served from the cache.
		return (WritableDataObject)PersistenceUtil.getCachedPersistence().get(query);
	}

	/**
	 * <P>implementation of <code>stopTask()</code>; does nothing.</P>
	 */
	public void stopTask() throws TaskExecutionException {
	}
}
