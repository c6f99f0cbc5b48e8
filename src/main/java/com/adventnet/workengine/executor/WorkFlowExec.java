package com.adventnet.workengine.executor;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.evaluator.RuleEvaluationException;
import com.adventnet.workengine.executor.internal.WorkFlowTerminationException;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.ObjectStore;
import com.adventnet.workengine.task.TaskExecutionException;
import com.adventnet.workengine.task.internal.TaskContext;

import java.util.Hashtable;

/**
 * WorkFlowExec is an Interface exposes methods to Start / Stop / Suspend / Resume WorkFlow and also the methods to update DataObject
 * related to WorkFlow in a Transaction.
 */
public interface WorkFlowExec
{  
  // constants related to the events forwarded to the listener
  public static final int NOERROR = -1;
  /**
   * Status code sent with the event when executeWorkFlow throws a WorkFlowExecutionException that
   * is not a termination.
   */
  public static final int EXECUTIONEXCEPTION = 1;
  /**
   * Status code sent when the run ends with a WorkFlowTerminationException, which
   * LocalWorkFlowExecutionHandler catches before the broader execution exception.
   */
  public static final int TERMINATIONEXCEPTION = 2;
  /**
   * Status code sent for any other exception, whether or not it involves I/O.
   */
  public static final int IOEXCEPTION = 10;

 
  
  
  
  public long getIDByName(String displayname) throws Exception;
  public WorkFlowContext getContext();
  public void setContext(WorkFlowContext context);
  /**
   * Runs the workflow from the current context and returns the context for the success event; a
   * termination surfaces as WorkFlowTerminationException.
   */
  public WorkFlowContext executeWorkFlow() throws WorkFlowExecutionException,WorkFlowTerminationException;
  public TaskContext controlWorkFlow(Long wfid,ObjectStore wfobj,TaskContext taskobj)
    throws ClassNotFoundException, TaskExecutionException, RuleEvaluationException,
    WorkFlowExecutionException,WorkFlowTerminationException,DataAccessException,Exception;
    
    
  /**
   * Stopping is reported by the running thread through WorkFlowTerminationException, not through
   * this call.
   */
  public void stopWorkFlow() throws WorkFlowExecutionException;
  public void suspendWorkFlow();
  public void resumeWorkFlow();
  /**
   * This method is used to initialize the TaskContext properties for the
   * current task when it is executing.
   * @param workFlowInstanceID - The Unique id of the workflow instance.
   * @param object - The workflow instance related data object of the
   *          workflow execution.
   * @param data - The rows of DP related to the WorkFlowTask are stored in the
   *          data DataObject.
   * @throws TaskExecutionException
   * @throws DataAccessException
   */
  public TaskContext initializeTaskContext(Long workFlowInstanceID, ObjectStore object,
                                           DataObject data) throws TaskExecutionException,
      DataAccessException;
  /**
   * This method is used to update the wfdata Object based on the related
   * workflowid & object passed as an argument.
   * @param id is the workflowinstanceID.
   * @param object is the data to be updated to the table.
   * @throws DataAccessException
   */
  public void updateWFInstanceData(long id, Object object) throws DataAccessException;
  public void initializeRelVar(Long workflowID)throws DataAccessException,RuleEvaluationException;
  public void resetWorkFlowView(Hashtable taskInfo);
  public void initializeWorkFlowRelVar(Long workflowID)
    throws DataAccessException, RuleEvaluationException;
}
