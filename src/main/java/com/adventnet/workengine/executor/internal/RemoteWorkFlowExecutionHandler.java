/*
 * Runs a workflow through one of two local beans, first attaching the transaction stored in the
 * workflow's context to the current thread and detaching it again afterwards. The context's
 * credential is set on the thread before either step. The isNewTransaction flag given at
 * construction picks the bean: the plain one, or the one whose method runs the workflow in a new
 * transaction. Reporting the outcome is left to the bean, which receives the listener.
 */
package com.adventnet.workengine.executor.internal;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocal;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocalNT;

import java.util.logging.Logger;

import javax.transaction.InvalidTransactionException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class RemoteWorkFlowExecutionHandler implements
    WorkFlowExecutionHandler {
  
  private WorkFlowResultListener listener = null;
  private WorkFlowExecutorLocal workFlowExecutorLocal = null;
  private WorkFlowExecutorLocalNT workFlowExecutorLocalNT = null;
  private WorkFlowExecutor wfe = null;
  private Logger out = Logger.getLogger(getClass().getName());
  private boolean isNewTransaction = false;
  
  public RemoteWorkFlowExecutionHandler(WorkFlowExecutor wfe,
      WorkFlowResultListener listener,
      WorkFlowExecutorLocal workFlowExecutorLocal,
      WorkFlowExecutorLocalNT workFlowExecutorLocalNT,
      boolean isNewTransaction) {
    this.wfe = wfe;
    this.listener = listener;
    this.workFlowExecutorLocal = workFlowExecutorLocal;
    this.workFlowExecutorLocalNT = workFlowExecutorLocalNT;
    this.isNewTransaction = isNewTransaction;
  }
  
  public void execute() throws WorkEngineException {
    WorkFlowContext contex = wfe.getContext();
    Transaction trans = contex.getTransactionContext();
    TransactionManager manager = null;
    
    /* Set the Credential for the Current Thread */
    Credential credential = contex.getCredential();
    AuthUtil.setUserCredential(credential);
    
    // manager is fetched only when a stored transaction exists, and the finally checks the same
    // condition, so it is never used while null.
    if (trans != null) {
      manager = PersistenceUtil.getTransactionManager();
      try {
        // A failed resume is printed and aborts execution, so the workflow never runs without the
        // stored transaction attached.
        manager.resume(trans);
      }
      catch (InvalidTransactionException it) {
        it.printStackTrace();
        throw new WorkEngineException("Could not resume the stored transaction", it);
      }
      catch (SystemException its) {
        its.printStackTrace();
        throw new WorkEngineException("Could not resume the stored transaction", its);
      }
    }
    // The suspend below runs in a finally block, so the transaction is detached from this thread
    // even when the bean fails.
    try {
      // false calls the plain bean in the resumed transaction; true calls the bean method that
      // runs the workflow in a new transaction.
      if (!isNewTransaction) {
        workFlowExecutorLocal.executeWorkFlow(wfe, listener);
      }
      else {
        workFlowExecutorLocalNT.executeWorkFlowInNewTransaction(wfe, listener);
      }
    }
    finally {
      if (trans != null) {
        try {
          // Suspend detaches the transaction from the thread without ending it, so the context's
          // Transaction stays usable for a later resume; a failure here is only printed.
          manager.suspend();
        }
        catch (SystemException its) {
          its.printStackTrace();
        }
      }
    }
    
  }
  
  public void stop() throws WorkEngineException {
    // Stop goes straight to the executor and does not touch the stored transaction.
    if (wfe != null) {
      wfe.stopWorkFlow();
    }
  }
  
}
