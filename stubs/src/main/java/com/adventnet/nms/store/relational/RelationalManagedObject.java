/*
 * Stand-in for the network management platform's relational store (com.adventnet.nms.store.relational):
 * keeps the common properties of a managed object in the ManagedObject table. Subclasses add the
 * statements for their own table; each statement list is run in order by the TopoAPI.
 */
package com.adventnet.nms.store.relational;

import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.nms.store.DBInterface;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

public class RelationalManagedObject {
    /** The ManagedObject columns, in table order, by property. */
    public static final String[] PROPERTIES = {"name", "displayName", "ownerName", "type", "managed", "status",
        "failureThreshold", "failureCount", "pollInterval", "statusChangeTime", "statusUpdateTime", "userTester",
        "tester", "classname", "webNMS", "parentKey", "isContainer", "isGroup", "statusPollEnabled", "state", "moID",
        "probeID", "siteID"};
    private static final String[] DEFAULTS = {null, null, null, null, "true", "5", "1", "0", "300", "0", "0", null,
        null, null, null, null, "false", "false", "true", "1", "-1", "-1", "-1"};
    private static int psGet = -1, psAdd, psUpdate, psDelete;
    protected RelationalAPI relapi;

    public void init(RelationalAPI relapi) {
        this.relapi = relapi;
        synchronized (RelationalManagedObject.class) {
            if (psGet >= 0) return;
            StringBuilder cols = new StringBuilder(), marks = new StringBuilder(), sets = new StringBuilder();
            for (int i = 0; i < PROPERTIES.length; i++) {
                String c = RelationalUtil.getAlias(PROPERTIES[i]);
                cols.append(i == 0 ? "" : ", ").append(c);
                marks.append(i == 0 ? "?" : ", ?");
                if (i > 0) sets.append(i == 1 ? "" : ", ").append(c).append(" = ?");
            }
            psGet = relapi.getPreparedStatementID("select * from ManagedObject where NAME = ?");
            psAdd = relapi.getPreparedStatementID("insert into ManagedObject (" + cols + ") values (" + marks + ")");
            psUpdate = relapi.getPreparedStatementID("update ManagedObject set " + sets + " where NAME = ?");
            psDelete = relapi.getPreparedStatementID("delete from ManagedObject where NAME = ?");
        }
    }

    /** The stored form of a possibly absent text. */
    public String db2str(String s) {
        return s == null ? "NULL" : s;
    }

    public boolean fillProperties(DBInterface dbObj, Properties p) {
        if (p == null || p.getProperty("name") == null) return false;
        dbObj.setProperties(p);
        return true;
    }

    public Vector getStatementsForGet(String[] args) {
        Vector v = new Vector();
        PreparedStatementWrapper ps = relapi.fetchPreparedStatement(psGet);
        try {
            ps.getPreparedStatement().setString(1, args[0]);
            v.addElement(ps);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    public Vector getStatementsForAdd(DBInterface dbObj) {
        return statement(psAdd, dbObj, 0, null);
    }

    public Vector getStatementsForUpdate(DBInterface dbObj) {
        return statement(psUpdate, dbObj, 1, dbObj.getKey());
    }

    public Vector getStatementsForDelete(DBInterface dbObj) {
        Vector v = new Vector();
        PreparedStatementWrapper ps = relapi.fetchPreparedStatement(psDelete);
        try {
            ps.getPreparedStatement().setString(1, dbObj.getKey());
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        v.addElement(ps);
        return v;
    }

    private Vector statement(int id, DBInterface dbObj, int from, String key) {
        Properties p = dbObj.getProperties();
        PreparedStatementWrapper ps = relapi.fetchPreparedStatement(id);
        PreparedStatement st = ps.getPreparedStatement();
        try {
            int n = 1;
            for (int i = from; i < PROPERTIES.length; i++) {
                String value = p.getProperty(PROPERTIES[i], DEFAULTS[i]);
                st.setString(n++, i < 4 || i == 11 || i == 12 || i == 14 || i == 15 ? db2str(value) : value);
            }
            if (key != null) st.setString(n, key);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        Vector v = new Vector();
        v.addElement(ps);
        return v;
    }

    public Vector getCustomStatements(DBInterface dbObj, String[] returnVal) {
        return new Vector();
    }

    public void fillCustomProperties(DBInterface dbObj, ResultSet rs, String tableName) {
    }

    public void fillCustomProperties(DBInterface dbObj, ResultSet rs, PreparedStatement prstmt) {
    }

    public void fillCustomProperties(DBInterface dbObj, ResultSet rs, int type) {
    }
}
