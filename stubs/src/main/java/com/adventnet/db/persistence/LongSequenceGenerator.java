/*
 * Stand-in for the maker's persistence framework: a generator of long keys, drawing from the
 * database sequence of the serial column "Table.COLUMN" that it is named after.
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
                return currVal;
            }
        } catch (SQLException e) {
            throw new IllegalStateException("No sequence for " + name, e);
        }
    }
}
