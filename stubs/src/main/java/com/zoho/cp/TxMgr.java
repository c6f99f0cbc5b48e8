/*
 * Stand-in for the maker's connection-pool library's transaction manager type, which no registry
 * serves; the persistence stand-in's transaction manager is one.
 */
package com.zoho.cp;

import javax.transaction.TransactionManager;

public interface TxMgr extends TransactionManager {
}
