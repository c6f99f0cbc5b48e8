/*
 * Stand-in for the maker's persistence framework (query layer): the open result of a query run
 * on a connection; closing it closes its statement.
 */
package com.adventnet.ds.query;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class DataSet {
    private final Statement statement;
    private final ResultSet resultSet;

    public DataSet(Statement statement, ResultSet resultSet) {
        this.statement = statement;
        this.resultSet = resultSet;
    }

    public boolean next() throws SQLException { return resultSet.next(); }

    public Object getValue(int index) throws SQLException { return resultSet.getObject(index); }

    public Object getValue(String name) throws SQLException {
        ResultSetMetaData md = resultSet.getMetaData();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            if (md.getColumnLabel(i).equalsIgnoreCase(name)) return resultSet.getObject(i);
        }
        throw new SQLException("No column " + name + " in the result");
    }

    public Long getAsLong(int index) throws SQLException {
        Object v = getValue(index);
        return v == null ? null : (v instanceof Number ? Long.valueOf(((Number) v).longValue()) : Long.valueOf(v.toString().trim()));
    }

    public String getAsString(int index) throws SQLException {
        Object v = getValue(index);
        return v == null ? null : v.toString();
    }

    public Long getAsLong(String name) throws SQLException {
        Object v = getValue(name);
        return v == null ? null : (v instanceof Number ? Long.valueOf(((Number) v).longValue()) : Long.valueOf(v.toString().trim()));
    }

    public String getAsString(String name) throws SQLException {
        Object v = getValue(name);
        return v == null ? null : v.toString();
    }

    public boolean getAsBoolean(String name) throws SQLException {
        Object v = getValue(name);
        return v instanceof Boolean ? ((Boolean) v).booleanValue() : Boolean.parseBoolean(String.valueOf(v));
    }

    public void close() throws SQLException {
        try { resultSet.close(); } finally { statement.close(); }
    }
}
