package com.adventnet.workengine.workflow.bean;

import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.message.WorkFlowMessage;

public interface WorkFlowExecutorLocal {
    /*
     * Executes a workflow in the local mode 
     * Returns the Execution context in a local format
     */
    public WorkFlowMessage executeWorkFlow(WorkFlowExec wfe) throws WorkFlowExecutionException;
    
    /**
     * Reports the outcome to the listener (which may be null) before rethrowing any failure as
     * WorkEngineException.
     */
    public void executeWorkFlow(WorkFlowExec wfe,WorkFlowResultListener listener) throws WorkEngineException;
}
