/*
 * Stand-in for the management platform's transaction layer (com.adventnet.management.transaction),
 * which no registry serves: a failed transaction.
 */
package com.adventnet.management.transaction;

public class UserTransactionException extends Exception {
    public UserTransactionException() {
    }

    public UserTransactionException(String message) {
        super(message);
    }
}
