package com.adventnet.workengine.workflow.bean;

import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.message.WorkFlowMessage;

public interface WorkFlowExecutorLocalNT {
    /*
     * Executes a workflow in the local mode 
     * Returns the Execution context in a local format
     */
    public WorkFlowMessage executeWorkFlowInNewTransaction(WorkFlowExec wfe) throws WorkFlowExecutionException;
    
    /**
     * Same contract as the listener form of executeWorkFlow: the listener may be null and failures
     * are rethrown after notification.
     */
    public void executeWorkFlowInNewTransaction(WorkFlowExec wfe,WorkFlowResultListener listener) throws WorkEngineException;
}
