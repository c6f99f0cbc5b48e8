/*
 * Fails the pre-check when no database connection can be obtained or the connection does not pass
 * a validity test, unless the installation uses PostgreSQL.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.db.api.RelationalAPI;

import java.sql.Connection;

/**
 * On MSSQL, the started persistence layer must reach the database.
 */
public class MickeyMssqlDbChecks extends PPMPreChecks {

	@Override
	protected String getProgressMsg() {
		return "Checking database compatibility";
	}

	@Override
	protected void preInvoke() {
	}

	@Override
	protected void invoke() throws Exception {
		if (preCheckHandler.isPgsql()) {
			// Returning without setExitInfo lets the check pass.
			return;
		}
		// Try-with-resources closes the connection afterwards; any exception, including one from
		// opening it, adds its message to the failure.
		try (Connection c = RelationalAPI.getInstance().getConnection()) {
			// The timeout argument is in seconds.
			if (!c.isValid(5)) {
				setExitInfo("Unable to connect to the database.", true);
			}
		} catch (Exception e) {
			setExitInfo("Unable to connect to the database.\n" + e.getMessage(), true);
		}
	}

	@Override
	protected void preExit() {
	}
}
