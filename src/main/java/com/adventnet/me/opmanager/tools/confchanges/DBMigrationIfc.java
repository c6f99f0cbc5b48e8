package com.adventnet.me.opmanager.tools.confchanges;

import java.util.Hashtable;

/**
 * A data migration step of an upgrade: executeUpdate migrates, executeRevert undoes it.
 */
public interface DBMigrationIfc {

	void executeUpdate(Hashtable params);

	void executeRevert(Hashtable params);
}
