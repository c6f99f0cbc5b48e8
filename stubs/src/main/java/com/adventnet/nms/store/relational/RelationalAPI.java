/*
 * Stand-in for the network management platform's relational store (com.adventnet.nms.store.relational),
 * which no registry serves: plain SQL over the back-end's shared connection.
 */
package com.adventnet.nms.store.relational;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.nms.store.NmsStorageException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class RelationalAPI {
    public ConnectionPool getConnectionPool() {
        return ConnectionPool.getInstance();
    }

    public Connection getConnection() {
        return getConnectionPool().getConnection();
    }

    public void execute(String sql) throws NmsStorageException {
        try (Statement s = getConnection().createStatement()) {
            s.execute(sql);
        } catch (SQLException e) {
            throw new NmsStorageException(e.getMessage());
        }
    }

    public ResultSet executeQuery(PreparedStatement ps) throws SQLException {
        return ps.executeQuery();
    }

    public PreparedStatement getPreparedStatement(String sql) throws SQLException {
        return getConnection().prepareStatement(sql);
    }

    public int getPreparedStatementID(String sql) {
        return getConnectionPool().getPreparedStatementID(sql);
    }

    public PreparedStatementWrapper fetchPreparedStatement(int id) {
        return getConnectionPool().fetchPreparedStatement(id);
    }

    public void returnPreparedStatement(PreparedStatementWrapper wrapper) {
        getConnectionPool().returnPreparedStatement(wrapper);
    }
}
