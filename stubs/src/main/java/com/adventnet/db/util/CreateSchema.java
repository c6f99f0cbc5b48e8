/*
 * Stand-in for the maker's persistence framework (schema creation): applies the schema file
 * (plain SQL statements ended by ';', "--" comments) to the database. A statement whose object
 * already exists is passed over, so the schema is applied again at every start and creates only
 * what is missing.
 */
package com.adventnet.db.util;

import com.adventnet.db.persistence.metadata.util.MetaDataUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.sql.DataSource;

public class CreateSchema {
    private static final Logger LOGGER = Logger.getLogger(CreateSchema.class.getName());
    private final DataSource dataSource;
    private final List<String> statements = new ArrayList<String>();

    public CreateSchema(DataSource dataSource) { this.dataSource = dataSource; }

    /** Reads the schema's statements and applies them; the flags of the maker's API are not needed here. */
    public void createSchemas(boolean createTables, boolean mysql, InputStream in) throws IOException, SQLException {
        statements.clear();
        statements.addAll(split(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        if (createTables) createTables(MetaDataUtil.MODULE);
    }

    /** Applies the statements read, passing over those whose object already exists. */
    public void createTables(String module) throws SQLException {
        boolean created = false;
        try (Connection c = dataSource.getConnection()) {
            c.setAutoCommit(true);
            for (String sql : statements) {
                try (Statement s = c.createStatement()) {
                    s.execute(sql);
                    created |= sql.regionMatches(true, 0, "CREATE TABLE", 0, 12);
                } catch (SQLException e) {
                    // 42P07: relation exists, 42710: object exists, 23505: seed row exists
                    if (!"42P07".equals(e.getSQLState()) && !"42710".equals(e.getSQLState()) && !"23505".equals(e.getSQLState())) {
                        LOGGER.log(Level.WARNING, "Schema statement failed: " + sql, e);
                    }
                }
            }
        }
        MetaDataUtil.clear();
        com.adventnet.persistence.PersistenceInitializer.setColdStart(created);
    }

    /** The tables that the statements read create, named as they name them. */
    public List<String> getTableNames() {
        List<String> names = new ArrayList<String>();
        for (String sql : statements) {
            if (sql.regionMatches(true, 0, "CREATE TABLE ", 0, 13)) names.add(sql.substring(13).trim().split("[\\s(]", 2)[0]);
        }
        return names;
    }

    static List<String> split(String text) {
        List<String> out = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (String line : text.split("\n")) {
            if (!quoted && line.trim().startsWith("--")) continue;
            for (char ch : line.toCharArray()) {
                if (ch == '\'') quoted = !quoted;
                if (ch == ';' && !quoted) {
                    if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
                    cur.setLength(0);
                } else {
                    cur.append(ch);
                }
            }
            cur.append('\n');
        }
        if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
        return out;
    }
}
