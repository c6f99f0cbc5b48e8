package com.adventnet.fa.server;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

public class FileToDBLoaderTest {
    /** A file that is not there does not load, and the caller is told so. */
    @Test(expected = SQLException.class)
    public void aMissingFileFailsTheLoad() throws Exception {
        TestDatabase.schema();
        File missing = new File(System.getProperty("java.io.tmpdir"), "no-such-CountryCode.csv");
        try (Connection conn = RelationalAPI.getInstance().getConnection(); Statement stmt = conn.createStatement()) {
            FileToDBLoader.getInstance().loadIntoDatabase(stmt, "CountryCode", missing.getPath(), ",");
        }
    }
}
