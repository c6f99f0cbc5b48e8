/*
 * Stand-in for the maker's persistence framework: builds queries over several tables, joined by
 * the foreign keys that the database declares between them, and over personalities (named lists
 * of tables, read from conf/FirewallAnalyzer/personalities.properties under the product home as
 * name=Table1,Table2,...; the first table is the personality's own).
 */
package com.adventnet.persistence;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ForeignKeyColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.QueryConstructionException;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class QueryConstructor {
    private QueryConstructor() {
    }

    public static SelectQuery get(List tableNames, Criteria criteria) throws QueryConstructionException {
        return get(tableNames, new boolean[tableNames.size()], criteria);
    }

    /** Joins the tables in order, each to one before it; a table whose flag is true is joined LEFT. */
    public static SelectQuery get(List tableNames, boolean[] leftJoin, Criteria criteria) throws QueryConstructionException {
        String first = (String) tableNames.get(0);
        SelectQuery q = new SelectQueryImpl(new Table(first));
        q.addSelectColumn(new Column(first, "*"));
        for (int i = 1; i < tableNames.size(); i++) {
            String t = (String) tableNames.get(i);
            Join j = null;
            for (int k = 0; k < i && j == null; k++) j = join((String) tableNames.get(k), t, leftJoin != null && i < leftJoin.length && leftJoin[i]);
            if (j == null) throw new QueryConstructionException("No foreign key joins " + t + " to " + tableNames.subList(0, i));
            q.addJoin(j);
            q.addSelectColumn(new Column(t, "*"));
        }
        q.setCriteria(criteria);
        return q;
    }

    private static Join join(String base, String other, boolean left) {
        int type = left ? Join.LEFT_JOIN : Join.INNER_JOIN;
        Join j = fkJoin(other, base, base, other, type, false);
        return j != null ? j : fkJoin(base, other, base, other, type, true);
    }

    /** A join of base to other over a foreign key of slave onto master (one of them each). */
    private static Join fkJoin(String slave, String master, String base, String other, int type, boolean baseIsSlave) {
        TableDefinition td = RelationalAPI.definition(slave);
        if (td == null) return null;
        for (ForeignKeyDefinition fk : td.getForeignKeyList()) {
            if (!fk.getMasterTableName().equalsIgnoreCase(master)) continue;
            int n = fk.getForeignKeyColumns().size();
            String[] local = new String[n];
            String[] ref = new String[n];
            for (int i = 0; i < n; i++) {
                ForeignKeyColumnDefinition c = fk.getForeignKeyColumns().get(i);
                local[i] = c.getLocalColumnDefinition().getColumnName();
                ref[i] = c.getReferencedColumnDefinition().getColumnName();
            }
            return baseIsSlave ? new Join(base, other, local, ref, type) : new Join(base, other, ref, local, type);
        }
        return null;
    }

    /** A criteria that each value set on the row equals. */
    public static Criteria formCriteria(Row row) {
        Criteria c = null;
        for (Map.Entry<String, Object> e : row.rawValues().entrySet()) {
            Criteria one = new Criteria(new Column(row.getTableName(), e.getKey()), e.getValue(), QueryConstants.EQUAL);
            c = c == null ? one : c.and(one);
        }
        return c;
    }

    /** The criteria of the rows, joined by OR. */
    public static Criteria formCriteria(List rows) {
        Criteria c = null;
        for (Object r : rows) {
            Criteria one = formCriteria((Row) r);
            c = c == null ? one : c.or(one);
        }
        return c;
    }

    static Properties personalities() throws DataAccessException {
        Properties p = new Properties();
        File f = new File(System.getProperty("server.dir", "."), "conf/FirewallAnalyzer/personalities.properties");
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        } catch (java.io.IOException e) {
            throw new DataAccessException("Cannot read " + f, e);
        }
        return p;
    }

    public static List<String> personalityTables(String personality) throws DataAccessException {
        String tables = personalities().getProperty(personality);
        if (tables == null) throw new DataAccessException("No personality " + personality + " in conf/FirewallAnalyzer/personalities.properties");
        List<String> out = new ArrayList<String>();
        for (String t : tables.split(",")) out.add(t.trim());
        return out;
    }

    /** The personality's tables, its own joined to the others LEFT. */
    public static SelectQuery getForPersonality(String personality, Criteria criteria) throws DataAccessException {
        List<String> tables = personalityTables(personality);
        boolean[] left = new boolean[tables.size()];
        java.util.Arrays.fill(left, true);
        try {
            return get(tables, left, criteria);
        } catch (QueryConstructionException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    public static SelectQuery getForPersonality(String personality, Row row) throws DataAccessException {
        return getForPersonality(personality, formCriteria(row));
    }
}
