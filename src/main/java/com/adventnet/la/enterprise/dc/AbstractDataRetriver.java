package com.adventnet.la.enterprise.dc;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.enterprise.EnterpriseException;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;

/**
 * What the data retrievers of each database share: the collector's delete and update statements
 * run on the admin server's database, the id range a table's rows are selected by, and the
 * removal of a loaded data file.
 */
public abstract class AbstractDataRetriver implements DataRetriver {

    public abstract void selectDataToOutfile(String query, String tableName, String criteriaColumn, long[] dataBetween, String fileName) throws EnterpriseException;

    /** Runs the statements in one batch and transaction. */
    public void executeQueries(List queries) throws EnterpriseException {
        if (queries == null || queries.isEmpty()) return;
        try (Connection con = RelationalAPI.getInstance().getConnection(); Statement stmt = con.createStatement()) {
            con.setAutoCommit(false);
            for (Iterator it = queries.iterator(); it.hasNext(); ) stmt.addBatch((String) it.next());
            stmt.executeBatch();
            con.commit();
        } catch (Exception e) {
            throw new EnterpriseException("Unable to run the statements sent by the collector", e);
        }
    }

    public long getMAXIDFor(String tableName, String columnName, long cruncherPointer) throws EnterpriseException {
        try (Connection con = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = con.prepareStatement("select max(" + columnName + ") from " + tableName + " where " + columnName + " > ?")) {
            ps.setLong(1, cruncherPointer);
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                long max = rs.getLong(1);
                return rs.wasNull() ? -1 : max;
            }
        } catch (Exception e) {
            throw new EnterpriseException("Unable to find the highest id of " + tableName, e);
        }
    }

    /** The ids after the first of the range, up to its last: {pointer already sent, highest id}. */
    protected String getCriteria(String tableName, String criteriaColumn, long[] dataBetween) {
        String column = tableName + "." + criteriaColumn;
        return column + " > " + dataBetween[0] + " and " + column + " <= " + dataBetween[1];
    }

    protected void deleteTempFile(String fileName) {
        new File(fileName).delete();
    }
}
