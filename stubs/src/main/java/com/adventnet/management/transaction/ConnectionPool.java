/*
 * Stand-in for the management platform's transaction layer (com.adventnet.management.transaction),
 * which no registry serves: the back-end's one shared JDBC connection to the product database
 * (reached through the persistence stand-in's settings) and its registry of prepared statements.
 */
package com.adventnet.management.transaction;

import com.adventnet.db.api.RelationalAPI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConnectionPool {
    private static final ConnectionPool INSTANCE = new ConnectionPool();
    private final List<String> statements = new ArrayList<String>();
    private Connection connection;

    public static ConnectionPool getInstance() {
        return INSTANCE;
    }

    public synchronized Connection getConnection() {
        try {
            if (connection == null || connection.isClosed()) connection = RelationalAPI.getInstance().getConnection();
            return connection;
        } catch (SQLException e) {
            throw new IllegalStateException("No database connection", e);
        }
    }

    /** Closes the shared connection, so that the next use opens a new one (after a settings change). */
    public synchronized void reset() {
        try {
            if (connection != null) connection.close();
        } catch (SQLException e) {
            // already gone
        }
        connection = null;
    }

    public synchronized int getPreparedStatementID(String sql) {
        statements.add(sql);
        return statements.size() - 1;
    }

    public PreparedStatementWrapper fetchPreparedStatement(int id) {
        String sql;
        synchronized (this) {
            sql = statements.get(id);
        }
        try {
            return new PreparedStatementWrapper(getConnection().prepareStatement(sql));
        } catch (SQLException e) {
            throw new IllegalStateException(sql, e);
        }
    }

    public void returnPreparedStatement(PreparedStatementWrapper wrapper) {
        if (wrapper == null) return;
        try {
            wrapper.getPreparedStatement().close();
        } catch (SQLException e) {
            // already closed
        }
    }

    public PreparedStatement getPreparedStatement(String sql) throws SQLException {
        return getConnection().prepareStatement(sql);
    }

    public ResultSet executeQueryStmt(String sql) throws SQLException {
        return getConnection().createStatement().executeQuery(sql);
    }

    public ResultSet executeQueryUsingBECon(String sql) throws SQLException {
        return executeQueryStmt(sql);
    }

    public void executeUsingBECon(String sql) throws SQLException {
        try (java.sql.Statement s = getConnection().createStatement()) {
            s.execute(sql);
        }
    }

    public boolean lockBEConnectionForCurrentThread() {
        return true;
    }

    public void returnBEConnection() {
    }
}
