package com.adventnet.db;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.util.CreateSchema;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Test helper: applies the shipped schema to the test database (.ci/db.sh starts it), empties tables, builds rows. */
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

    /** The report blocks and groups as the schema seeds them (other tests empty or add to them), by applying it again. */
    public static synchronized void reseed() throws Exception {
        empty("ReportBuildingBlock", "ReportBuildingBlockGroup");
        applied = false;
        schema();
    }

    public static void empty(String... tables) throws Exception {
        schema();
        for (String t : tables) RelationalAPI.getInstance().execute("DELETE FROM " + t);
    }

    /** A row of the table with the given column/value pairs. */
    public static Row row(String table, Object... values) {
        Row r = new Row(table);
        for (int i = 0; i < values.length; i += 2) r.set((String) values[i], values[i + 1]);
        return r;
    }
}
