package com.adventnet.workengine.task;

import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.task.internal.TaskContext;

/**
 * This interface represents the Task Execution Subsystem within the WorkFlow Engine.
 * The operation <code>executeTask</code> is invoked on each activity in a workflow.
 *
 */
public interface TaskManager  {
	/**
	 * This method consumes the objects in the task-context and executes 
	 * the activity.
	 *
	 * @param templateId the template id of the activity
	 * @param wfContext the context of the workflow
	 * @param context This represents the context of the execution and holds the ObjectStore
	 *                            and the Views.
	 * @param wfStructure the structure of the workflow
	 * @param workflowExec the workflow executor
	 *
	 * @exception TaskExecutionException  This is thrown where any execution error occurs during
	 *                            the execution or loading of the activity.
	 *
	 */
	public void executeTask(Long templateId,WorkFlowContext wfContext,TaskContext context,WorkFlowStructure wfStructure,WorkFlowExec workflowExec) throws TaskExecutionException;


	/**
	 * Stops the task that is being executed.
	 *
	 */
	public void stopTask() throws TaskExecutionException;

	
	/**
	 * This sets the workflow template id
	 */
	public void setWorkFlowTemplateID(Long templateId);


	/**
	 * This sets the print flag
	 */

	public void setPrintFlag(boolean b);


	/**
	 * This sets the workflow instance id
	 */
	public void setWorkFlowInstanceID(Long templateId);
}
