/*
 * Runs one workflow on the calling thread under the credential stored in its context, and reports
 * the outcome to an optional listener as a WorkFlowEvent. The context's transaction time picks the
 * mode. A negative value runs without a transaction. A positive value runs inside a transaction
 * begun with that timeout, committed on success or rolled back on failure. After a commit or
 * rollback, the transaction manager's timeout is set back to the default from PersistenceUtil.
 */
package com.adventnet.workengine.executor.internal;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowEvent;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.PersistenceUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.TransactionManager;

public class LocalWorkFlowExecutionHandler implements WorkFlowExecutionHandler {
  
  private WorkFlowExec wfe = null;
  /**
   * May be null; every notification below checks it first.
   */
  private WorkFlowResultListener listener = null;
  private Logger out = Logger.getLogger(getClass().getName());
  
  int origTransactionTimeOut=-1;
  
  public LocalWorkFlowExecutionHandler(WorkFlowExec wfe, WorkFlowResultListener listener) {
    this.wfe = wfe;
    this.listener = listener;
  }
  
  /**
   * A transaction time of exactly zero matches neither branch, so the workflow is not run and no
   * event is sent.
   */
  public void execute() throws WorkEngineException {
    /* Set the Credential for the Current Thread */
    Credential credential = wfe.getContext().getCredential();
    AuthUtil.setUserCredential(credential);
    
    WorkFlowContext wfc = null;
    try {
      if ((wfe.getContext().getTransactionTime()) < 0) {
        wfc = wfe.executeWorkFlow();
        out.fine("Completed WorkFlow successfully");
        WorkFlowEvent evt = new WorkFlowEvent(wfc.getMessage(), "No Error",
            WorkFlowExec.NOERROR, null);
        notifySuccess(evt);
      }
      else if ((wfe.getContext().getTransactionTime()) > 0) {
        
        TransactionManager temp1 = PersistenceUtil.getTransactionManager();
        // The timeout is set before begin because under JTA it applies only to transactions begun
        // afterwards on this thread.
        temp1.setTransactionTimeout(wfe.getContext().getTransactionTime());
        temp1.begin();
        
        wfc = wfe.executeWorkFlow();
        out.fine("Completed WorkFlow successfully");
        // The event is built before commit; if commit throws, control goes to the generic catch,
        // which rolls back and reports failure with code 10 instead.
        WorkFlowEvent evt = new WorkFlowEvent(wfc.getMessage(), "No Error",
            WorkFlowExec.NOERROR, null);
        temp1.commit();
        
        /* resetting back to original transaction Time out */
        int defaultValue = PersistenceUtil.getTransactionTimeOut();
        temp1.setTransactionTimeout(defaultValue);
        // The listener is told of success only after the commit has succeeded.
        notifySuccess(evt);
      }
      
    }
    catch (WorkFlowTerminationException wte) {
      // This catch must come before the WorkFlowExecutionException one because
      // WorkFlowTerminationException is its subclass; the event carries code 2 and the exception's
      // cause.
      out.log(Level.SEVERE, "WorkFlowTerminationException occured while executing workflow : {0}", wte.getMessage());
      out.log(Level.FINER, "WorkFlowTerminationException occured while executing workflow : {0}", wte);
      WorkFlowContext context = wfe.getContext();
      WorkFlowMessage msg = context.getMessage();
      WorkFlowEvent evte = new WorkFlowEvent(msg, "WorkFlow Terminated",
          WorkFlowExec.TERMINATIONEXCEPTION, wte.getCause());
      
      // The listener hears of the failure before the rollback below, so the transaction may still
      // be open when it is notified.
      if (listener != null) {
        listener.notifyListener(evte);
      }
      // A rollback is attempted only when a transaction was begun, that is, when the transaction
      // time is positive.
      if ((context.getTransactionTime()) > 0) {
        try {
          TransactionManager temps = PersistenceUtil.getTransactionManager();
          
          temps.rollback();
          
          /* resetting back to original transaction Time out */
          int defaultValue = PersistenceUtil.getTransactionTimeOut();
          temps.setTransactionTimeout(defaultValue);
        }
        catch (Exception io) {
          io.printStackTrace();
        }
      }
    }
    catch (WorkFlowExecutionException wee) {
      out.log(Level.SEVERE, "WorkFlowExecutionException occured while executing workflow : {0}", wee.getMessage());
      out.log(Level.FINER, "WorkFlowExecutionException occured while executing workflow : {0}", wee);
      WorkFlowContext context = wfe.getContext();
      WorkFlowMessage msg = context.getMessage();
      // Here the exception's own message becomes the event text, with code 1 and the exception's
      // cause.
      WorkFlowEvent evte = new WorkFlowEvent(msg, wee.getMessage(),
          WorkFlowExec.EXECUTIONEXCEPTION, wee.getCause());
      if (listener != null) {
        listener.notifyListener(evte);
      }
      if ((context.getTransactionTime()) > 0) {
        try {
          TransactionManager temps = PersistenceUtil.getTransactionManager();
          
          temps.rollback();
          
          /* resetting back to original transaction Time out */
          int defaultValue = PersistenceUtil.getTransactionTimeOut();
          temps.setTransactionTimeout(defaultValue);
          
        }
        catch (Exception ic) {
          ic.printStackTrace();
        }
      }
    }
    catch (Exception e) {
      out.log(Level.SEVERE, "Exception occured while executing workflow : {0}", e.getMessage());
      out.log(Level.FINER, "Exception occured while executing workflow : {0}", e);
      WorkFlowContext context = wfe.getContext();
      WorkFlowMessage msg = context.getMessage();
      // Any other exception, including one thrown by commit, is reported with code 10 and the
      // exception itself rather than its cause.
      WorkFlowEvent evte = new WorkFlowEvent(msg, e.getMessage(),
          WorkFlowExec.IOEXCEPTION, e);
      if (listener != null) {
        listener.notifyListener(evte);
      }
      if ((context.getTransactionTime()) > 0) {
        try {
          TransactionManager temps = PersistenceUtil.getTransactionManager();
          
          // The finally resets the timeout even when rollback throws.
          try {
            temps.rollback();
          }
          finally {
            /* resetting back to original transaction Time out */
            int defaultValue = PersistenceUtil.getTransactionTimeOut();
            temps.setTransactionTimeout(defaultValue);
          }
          
        }
        catch (Exception ix) {
          ix.printStackTrace();
        }
      }
    }
  }
  
  /** A runtime exception thrown by the listener is logged, so a successful run is not reported as a failure. */
  private void notifySuccess(WorkFlowEvent evt) {
    if (listener != null) {
      try {
        listener.notifyListener(evt);
      }
      catch (RuntimeException re) {
        out.log(Level.WARNING, "Listener failed after WorkFlow completed successfully", re);
      }
    }
  }
  
  public void stop() throws WorkEngineException {
    // The executor is set only in the constructor, so this check guards against a null passed
    // there.
    if (wfe != null) {
      wfe.stopWorkFlow();
    }
  }
  
}
