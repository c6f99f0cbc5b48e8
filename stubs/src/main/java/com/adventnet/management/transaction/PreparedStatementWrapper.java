/*
 * Stand-in for the management platform's transaction layer (com.adventnet.management.transaction):
 * a prepared statement handed out by the ConnectionPool.
 */
package com.adventnet.management.transaction;

import java.sql.PreparedStatement;

public class PreparedStatementWrapper {
    private final PreparedStatement statement;

    public PreparedStatementWrapper(PreparedStatement statement) {
        this.statement = statement;
    }

    public PreparedStatement getPreparedStatement() {
        return statement;
    }
}
