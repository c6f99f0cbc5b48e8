/*
 * Wraps the DataAccess transaction manager so that a thread starts a transaction only when none is
 * active, and commits or rolls back only one it started itself. A thread-local flag records
 * ownership: begin sets it when it opens a transaction, and commit or rollback act only when it is
 * set and clear it afterward. With nested begin calls, commit and rollback do nothing for the
 * inner caller, so the outermost caller decides the outcome.
 */
package com.adventnet.la.util;

import com.adventnet.persistence.DataAccess;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Status;
import javax.transaction.TransactionManager;

public class TransactionHandler {

    private static final Logger LOGGER = Logger.getLogger(TransactionHandler.class.getName());
    private static TransactionHandler handler;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private javax.transaction.TransactionManager txnMgr;
    /**
     * Per-thread Boolean. A null value means this thread's begin did not open the active
     * transaction.
     */
    private static ThreadLocal txnState = new ThreadLocal();

    public static TransactionHandler getInstance() throws Exception {
        if(handler == null) {
            handler = new TransactionHandler() ;
        }
        return handler;
    }

    @SuppressWarnings("deprecation")
	private TransactionHandler() throws Exception {
            txnMgr = DataAccess.getTransactionManager();
    }

    /**
     * The timeout is set even when no new transaction is opened. Under JTA it applies to
     * transactions this thread begins afterward.
     */
    public void begin(int timeOut) throws Exception{
        txnMgr.setTransactionTimeout(timeOut);
        begin();
    }

    public void setTransactionTimeout(int timeOut) throws Exception {
        txnMgr.setTransactionTimeout(timeOut);
    }

    public void begin() throws Exception{
        logger.finer("Beginning Transaction.");
        boolean val = false;
        LOGGER.log(Level.FINER,"TRK<->{0}<->{1}",new Object[]{new Integer(txnMgr.getStatus()),new Integer(Status.STATUS_NO_TRANSACTION)});
        if(txnMgr.getStatus() == Status.STATUS_NO_TRANSACTION){
            LOGGER.log(Level.FINER," begining transaction :");
            txnMgr.begin();
            val = true;
            txnState.set(new Boolean(val));
}
    }

    public void commit() throws Exception
    {
        logger.finer("Commiting Transaction.");
        Boolean bool = (Boolean) txnState.get();
        if (bool != null && bool) {
            try {
                   txnMgr.commit();
                   LOGGER.log(Level.FINER," Commit transaction :");
                }
           finally {
                // Cleared in finally, so after a failed commit a later rollback on this thread
                // does nothing.
                txnState.set(null);
            }
            }
    }

    public void rollback() throws Exception {
        logger.finer("Rolling back.");
        Boolean bool = (Boolean) txnState.get();
        if (bool != null && bool) {
            try{
            	txnMgr.rollback();
               }
            finally {
                txnState.set(null);
              }
           }
    }
}
