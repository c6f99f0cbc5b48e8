/*
 * Stand-in for the persistence framework's update-manager helper, which no registry serves: it
 * starts the database for a service pack, tells the PostgreSQL version of a database home (the
 * first line of bin/postgres --version; postgres on the PATH without a home) and records the
 * server status (SystemConfigurations row ServerStatus).
 */
package com.adventnet.persistence;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.nms.util.PureUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Properties;

public class UpdateManagerUtil {
    public static void initializeForInstall(Properties patchProps) throws Exception {
        PersistenceInitializer.initialize(PureUtils.rootDir + "conf");
    }

    public static String getPostgresVersion(String dbHome) throws Exception {
        String postgres = dbHome == null ? "postgres" : dbHome + File.separator + "bin" + File.separator + "postgres";
        Process p = new ProcessBuilder(postgres, "--version").redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line = r.readLine();
            p.waitFor();
            return line;
        }
    }

    public static void updateStatus(int status) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement up = c.prepareStatement("UPDATE SystemConfigurations SET CONF_VALUE = ? WHERE CONF_NAME = 'ServerStatus'")) {
            up.setString(1, String.valueOf(status));
            if (up.executeUpdate() == 0) {
                try (PreparedStatement in = c.prepareStatement("INSERT INTO SystemConfigurations (CONF_NAME, CONF_VALUE) VALUES ('ServerStatus', ?)")) {
                    in.setString(1, String.valueOf(status));
                    in.executeUpdate();
                }
            }
        }
    }
}
