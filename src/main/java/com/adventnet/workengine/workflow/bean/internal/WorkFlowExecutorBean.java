/*
 * Runs a WorkFlowExec and reports the outcome either as a returned WorkFlowMessage or to a
 * WorkFlowResultListener. Both methods bracket the run with the txBegin and txEnd hooks, with
 * txEnd in a finally block so it runs on every path. The listener variant turns each outcome into
 * a WorkFlowEvent with a numeric code: -1 for success, 2 for termination, 1 for an execution
 * failure and 10 for anything else. It then rethrows each failure as a WorkEngineException.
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
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocal;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.TransactionManager;

public class WorkFlowExecutorBean implements WorkFlowExecutorLocal
{
    private transient Logger out;
    private TransactionManager txm;
    private boolean commit;
    
    public WorkFlowExecutorBean (){
        out = Logger.getLogger(getClass().getName());
    }
    
    // No transaction handling is done here.
    private void txBegin() {
    }
    
    private void txEnd() {
    }
    
    /**
     * Returns only the message of the context the run produces. Any exception, including a
     * WorkFlowExecutionException raised by the run, is wrapped in a new
     * WorkFlowExecutionException.
     */
    public WorkFlowMessage executeWorkFlow(WorkFlowExec wfe) throws WorkFlowExecutionException{
      WorkFlowMessage wfm;
      try {
          txBegin();
          wfm = wfe.executeWorkFlow().getMessage();
          commit = true;       
      } catch (Exception io) {
         throw new WorkFlowExecutionException(io);
      }
      finally{
          txEnd();                
      } 
      return wfm;
    }
    
    /**
     * A success is reported to the listener and the method returns normally. Each failure is
     * reported to a non-null listener first and then rethrown, so the caller gets both the event
     * and the exception.
     */
    public void executeWorkFlow(WorkFlowExec wfe,WorkFlowResultListener listener) throws WorkEngineException{
     try{
            txBegin();
            WorkFlowContext wfc = wfe.executeWorkFlow();           
            out.log(Level.FINE,"Completed WorkFlow successfully ");
            // Code -1 with no cause marks a successful run.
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
            // The message is read back from the exec's context because wfc is not assigned when
            // the run throws.
            WorkFlowMessage context =wfe.getContext().getMessage();
            WorkFlowEvent evte= new WorkFlowEvent(context,"WorkFlow Terminated",2L,wee.getCause());
            if(listener!=null){
                // Unlike the success path, a listener exception here is not caught, so it
                // propagates in place of the WorkEngineException.
                listener.notifyListener(evte);
            }        
            throw new WorkEngineException(wee);
        }
        catch (WorkFlowExecutionException we) {
            out.log(Level.FINE,"WorkFlow Execution Exception");
            WorkFlowMessage context =wfe.getContext().getMessage();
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
            // Runs after any listener notification and before an exception leaves the method.
            txEnd();
        }
}
}
