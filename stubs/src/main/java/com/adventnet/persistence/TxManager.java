/*
 * Stand-in for the maker's persistence framework: the transaction manager it hands out. A
 * transaction is one JDBC connection bound to the thread; DataAccess reads and writes through
 * it until commit or rollback.
 */
package com.adventnet.persistence;

import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Runs JTA transaction calls over the thread's DataAccess connection; a per-thread rollback-only
 * flag makes commit roll back and throw RollbackException.
 */
final class TxManager implements com.zoho.cp.TxMgr {
    static final TxManager INSTANCE = new TxManager();
    private final ThreadLocal<Boolean> rollbackOnly = new ThreadLocal<Boolean>();

    public void begin() throws NotSupportedException, SystemException {
        try {
            DataAccess.begin();
        } catch (IllegalStateException e) {
            throw new NotSupportedException(e.getMessage());
        } catch (java.sql.SQLException e) {
            throw (SystemException) new SystemException(e.getMessage()).initCause(e);
        }
    }

    public void commit() throws RollbackException, SystemException {
        boolean rollback = Boolean.TRUE.equals(rollbackOnly.get());
        rollbackOnly.remove();
        end(!rollback);
        if (rollback) throw new RollbackException("The transaction was marked for rollback");
    }

    public void rollback() throws SystemException {
        rollbackOnly.remove();
        end(false);
    }

    private void end(boolean commit) throws SystemException {
        try {
            DataAccess.end(commit);
        } catch (IllegalStateException | java.sql.SQLException e) {
            throw (SystemException) new SystemException(e.getMessage()).initCause(e);
        }
    }

    public void setRollbackOnly() { rollbackOnly.set(Boolean.TRUE); }

    public int getStatus() {
        if (!DataAccess.inTransaction()) return Status.STATUS_NO_TRANSACTION;
        return Boolean.TRUE.equals(rollbackOnly.get()) ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
    }

    /**
     * Gives null even inside a transaction, unlike JTA, which returns the thread's Transaction
     * object.
     */
    public Transaction getTransaction() { return null; }

    public void setTransactionTimeout(int seconds) {
    }

    public Transaction suspend() throws SystemException {
        throw new SystemException("Suspending a transaction is not supported");
    }

    public void resume(Transaction t) throws SystemException {
        throw new SystemException("Resuming a transaction is not supported");
    }
}
