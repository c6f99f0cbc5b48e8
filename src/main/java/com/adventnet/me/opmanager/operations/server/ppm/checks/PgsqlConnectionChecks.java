/*
 * A pre-check that, on PostgreSQL only, opens a connection with the configured URL, user and
 * password and closes it at once; when the connect fails, it sets the exit info with the SQL error
 * text.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.me.opmanager.operations.util.PostInvocationUtil;
import com.adventnet.opm.util.DBParamsParser;

import java.sql.Connection;
import java.util.Properties;

/**
 * On PostgreSQL, the database named in the database parameters must answer before the PPM starts
 * it.
 */
public class PgsqlConnectionChecks extends PPMPreChecks {

	@Override
	protected String getProgressMsg() {
		return "Checking database connectivity";
	}

	@Override
	protected void preInvoke() {
	}

	@Override
	protected void invoke() throws Exception {
		if (!preCheckHandler.isPgsql()) {
			return;
		}
		DBParamsParser dbParams = preCheckHandler.getDBParams();
		Properties props = PostInvocationUtil.getInstance().isDBinRunningState(preCheckHandler.getHomeDir(), dbParams.getURL(), dbParams.getUserName(), dbParams.getPassword());
		// The key is present only after a successful connect; a failed one leaves sqlErrorMsg
		// instead.
		Connection connection = (Connection) props.get("connection");
		if (connection == null) {
			setExitInfo("Unable to connect to the database.\n" + props.getProperty("sqlErrorMsg", ""), true);
			return;
		}
		// Only reachability is tested, so the connection is not kept.
		connection.close();
	}

	@Override
	protected void preExit() {
	}
}
