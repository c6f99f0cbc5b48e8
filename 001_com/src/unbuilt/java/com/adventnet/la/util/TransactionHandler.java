/*
 * Wraps the UserTransaction found by JNDI name behind one lazily created shared instance. begin
 * starts a transaction only when none is active and then marks txnState true for the calling
 * thread. commit and rollback act only when that thread's mark is true, and they clear it
 * afterwards even if the call throws.
 */
package com.adventnet.la.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

public class TransactionHandler {

    private static final Logger LOGGER = Logger.getLogger(TransactionHandler.class.getName());
	private static TransactionHandler handler;
	private Logger logger = Logger.getLogger(getClass().getName());
	private UserTransaction userTransaction;
	private InitialContext ctx = new InitialContext();

	/**
	 * Per-thread mark: TRUE only after this thread's begin actually started a transaction, null
	 * otherwise.
	 */
	private static ThreadLocal txnState = new ThreadLocal();

	public static TransactionHandler getInstance() throws Exception {
		if (handler == null) {
			handler = new TransactionHandler();
		}
		return handler;
	}

	private TransactionHandler() throws Exception {
		userTransaction = (UserTransaction) (ctx).lookup("UserTransaction");

	}

	/**
	 * The timeout is set before begin is tried, so it is set even when a transaction is already
	 * active and none is started.
	 */
	public void begin(int timeOut) throws Exception {
		userTransaction.setTransactionTimeout(timeOut);
		begin();
	}

	public void begin() throws Exception {
		logger.finer("Beginning Transaction.");
		boolean val = false;
		LOGGER.log(Level.FINER, "TRK<->{0}<->{1}", new Object[] { new Integer(userTransaction.getStatus()),
				new Integer(Status.STATUS_NO_TRANSACTION) });
		if (userTransaction.getStatus() == Status.STATUS_NO_TRANSACTION) {
			LOGGER.log(Level.FINER, " begining transaction :");
			userTransaction.begin();
			val = true;
			txnState.set(new Boolean(val));
		}
	}

	public void commit() throws Exception {
		logger.finer("Commiting Transaction.");
		Boolean bool = (Boolean) txnState.get();
		if (bool != null) {
			if (bool.booleanValue()) {
				try {
					userTransaction.commit();
					LOGGER.log(Level.FINER, " Commit transaction :");

				} finally {
					// Cleared in finally so a failed commit does not leave the thread marked for a
					// later commit or rollback.
					txnState.set(null);
				}
			}
		}
	}

	public void rollback() throws Exception {
		logger.finer("Rolling back.");
		Boolean bool = (Boolean) txnState.get();
		if (bool != null) {
			if (bool.booleanValue()) {
				try {
					userTransaction.rollback();
				} finally {
					txnState.set(null);
				}
			}
		}
	}

}
