/*
 * Stand-in for the host NetFlow product's PostgreSQL upgrade launcher, which no registry serves.
 * Unpacking and upgrading a bundled PostgreSQL is the host's; here the database runs on its own,
 * so the upgrade succeeds when the pack holds the new server's archive
 * (NFAPGLauncher_NEWPG_ZIP_PATH) and the running database answers.
 */
package com.adventnet.netflow.pgupgrade;

import com.adventnet.db.api.RelationalAPI;
import com.zoho.postgres.upgrade.PGUpgradeStatus;

import java.io.File;
import java.sql.Connection;
import java.util.Properties;

public class NFAPGLauncher {
    public PGUpgradeStatus runStandAlone(Properties props) throws Exception {
        String zip = props.getProperty("NFAPGLauncher_NEWPG_ZIP_PATH");
        if (zip == null || !new File(zip).isFile()) return PGUpgradeStatus.FAILURE;
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            return c.isValid(5) ? PGUpgradeStatus.SUCCESS : PGUpgradeStatus.FAILURE;
        }
    }
}
