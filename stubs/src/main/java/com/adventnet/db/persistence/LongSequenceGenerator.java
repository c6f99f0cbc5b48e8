/*
 * Stand-in for the maker's persistence framework: a generator of long keys, drawing from the
 * database sequence of the serial column "Table.COLUMN" that it is named after (a column without
 * one is refused). A subclass of the product's may give a higher start value, to which the
 * sequence is then moved.
 */
package com.adventnet.db.persistence;

import com.adventnet.db.api.RelationalAPI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LongSequenceGenerator extends SequenceGenerator {
    protected Long currVal;

    public Object nextValue() {
        String[] tc = name.split("\\.", 2);
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("SELECT nextval(pg_get_serial_sequence(?, ?))")) {
            ps.setString(1, tc[0].toLowerCase());
            ps.setString(2, tc[1].toLowerCase());
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                currVal = rs.getLong(1);
                if (rs.wasNull()) throw new IllegalStateException("No sequence for " + name);
                return currVal;
            }
        } catch (SQLException e) {
            throw new IllegalStateException("No sequence for " + name, e);
        }
    }

    /** The value the sequence starts from: the last one it gave. */
    public Object getStartValue() {
        return currVal;
    }

    /** Reads the last value the sequence gave and moves the sequence up to the start value when that is higher. */
    public void initStartValue() {
        String[] tc = name.split("\\.", 2);
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("SELECT s, coalesce(pg_sequence_last_value(s::regclass), 0) FROM pg_get_serial_sequence(?, ?) s")) {
            ps.setString(1, tc[0].toLowerCase());
            ps.setString(2, tc[1].toLowerCase());
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                currVal = rs.getLong(2);
                Object start = getStartValue();
                if (start instanceof Number && ((Number) start).longValue() > currVal) {
                    try (PreparedStatement set = c.prepareStatement("SELECT setval(?::regclass, ?)")) {
                        set.setString(1, rs.getString(1));
                        set.setLong(2, ((Number) start).longValue());
                        set.execute();
                    }
                    currVal = ((Number) start).longValue();
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("No sequence for " + name, e);
        }
    }
}
