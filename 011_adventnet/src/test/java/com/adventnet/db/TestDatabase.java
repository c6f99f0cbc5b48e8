package com.adventnet.db;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.util.CreateSchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Test helper: applies the shipped schema to the test database (.ci/db.sh starts it) and empties tables. */
public final class TestDatabase {
    private static boolean applied;

    private TestDatabase() {
    }

    public static synchronized void schema() throws Exception {
        if (applied) return;
        File f = new File(System.getProperty("server.dir", "."), "conf/FirewallAnalyzer/postgres/DatabaseSchema.conf");
        try (InputStream in = new FileInputStream(f)) {
            new CreateSchema(RelationalAPI.getInstance().getDataSource()).createSchemas(true, false, in);
        }
        applied = true;
    }

    public static void empty(String... tables) throws Exception {
        schema();
        for (String t : tables) RelationalAPI.getInstance().execute("DELETE FROM " + t);
    }
}
