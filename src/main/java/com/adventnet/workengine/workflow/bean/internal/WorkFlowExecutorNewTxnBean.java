/*
 * Runs a WorkFlowExec and either returns its WorkFlowMessage or reports the outcome to a
 * WorkFlowResultListener, through the new-transaction interface. Each method brackets the run with
 * the txBegin and txEnd hooks, with txEnd in a finally block. In the listener variant each outcome
 * becomes a WorkFlowEvent coded -1 on success, 2 on termination, 1 on an execution failure and 10
 * otherwise. Failures are then rethrown as WorkEngineException.
 */
package com.adventnet.workengine.workflow.bean.internal;

import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowEvent;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.executor.internal.WorkFlowTerminationException;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocalNT;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class WorkFlowExecutorNewTxnBean implements WorkFlowExecutorLocalNT{
    private transient Logger out;
    private TransactionManager txm;
    private boolean commit;
    
      
    public WorkFlowExecutorNewTxnBean() { 
        out = Logger.getLogger(getClass().getName());
    } 

    // No transaction handling is done here.
    private void txBegin() {
    }
    
    private void txEnd() {
    }
    
    public WorkFlowMessage executeWorkFlowInNewTransaction(WorkFlowExec wfe) throws WorkFlowExecutionException{
        WorkFlowMessage wfm;
        Transaction trans=null;
        try {
          txBegin();
          wfm = wfe.executeWorkFlow().getMessage();
          commit = true;
        } 
        catch (WorkFlowTerminationException wee) {
          // A termination is wrapped, so callers only ever see WorkFlowExecutionException from
          // this method.
          throw new WorkFlowExecutionException(wee);
        } 
        catch (WorkFlowExecutionException we) {
          // Rethrown as is, keeping its own message and cause instead of nesting it in another
          // wrapper.
          throw we; 
        }
        catch (Exception io) {
          // Any other exception, checked or runtime, is wrapped.
          throw new WorkFlowExecutionException(io);
        }
        finally{
            txEnd();
        } 
            return wfm;
    }
    
    /**
     * Each failure branch notifies a non-null listener before rethrowing, so the caller gets both
     * the event and the WorkEngineException. Only the success path catches exceptions thrown by
     * the listener.
     */
    public void executeWorkFlowInNewTransaction(WorkFlowExec wfe,WorkFlowResultListener listener) throws WorkEngineException{
        Transaction trans=null;
        try{
            
            txBegin();
            
            WorkFlowContext wfc = wfe.executeWorkFlow();           
            out.log(Level.FINE,"Completed WorkFlow successfully ");
            // Code -1 with no cause marks success. The message comes from the context the run
            // returned.
            WorkFlowEvent evt= new WorkFlowEvent(wfc.getMessage(),"No Error",-1L,null);
            if(listener!=null){
                // A runtime exception thrown by the listener is logged, so a successful run is
                // not reported as a failure.
                try{
                    listener.notifyListener(evt);
                }catch(RuntimeException re){
                    out.log(Level.WARNING,"Listener failed after WorkFlow completed successfully",re);
                }
            }
            
            commit = true;
        }
        catch (WorkFlowTerminationException wee) {
            out.log(Level.FINE,"WorkFlow Terminated ");
            // The message is read from the exec's context because wfc is unset once the run
            // throws.
            WorkFlowMessage context =wfe.getContext().getMessage();
            // A termination carries code 2 and the termination's cause rather than the exception
            // itself.
            WorkFlowEvent evte= new WorkFlowEvent(context,"WorkFlow Terminated",2L,wee.getCause());
            if(listener!=null){
                listener.notifyListener(evte);
            }        
            throw new WorkEngineException(wee);
        }
        catch (WorkFlowExecutionException we) {
            out.log(Level.FINE,"WorkFlow Execution Exception");
            WorkFlowMessage context =wfe.getContext().getMessage();
            // The execution exception's own message becomes the event text, with code 1.
            WorkFlowEvent evte= new WorkFlowEvent(context,we.getMessage(),1L,we.getCause());
            if(listener!=null){
                listener.notifyListener(evte);
            }
            throw new WorkEngineException(we);
        }
        catch (Exception io) {
            out.log(Level.FINE,"General Exception");
            WorkFlowMessage context =wfe.getContext().getMessage();
            // The general exception itself is passed on as the cause of the event.
            WorkFlowEvent evte= new WorkFlowEvent(context,io.getMessage(),10L,io);
            if(listener!=null){
                listener.notifyListener(evte);
            }
            throw new WorkEngineException(io);
        }
       finally {
            // Runs on every path, after any listener call and before an exception leaves the
            // method.
            txEnd();
        }
   }

}
