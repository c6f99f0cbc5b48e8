/*
 * Stand-in for the maker's persistence framework (relational layer), which no registry serves.
 * It hands out JDBC connections to the product's PostgreSQL database and turns the code's query
 * objects into SQL with bound values.
 *
 * Where the database is: the product home's conf/database_params.conf (keys url, username,
 * password), or the system properties db.url, db.user, db.password, which win.
 */
package com.adventnet.db.api;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class RelationalAPI {
    private static final RelationalAPI INSTANCE = new RelationalAPI();
    private volatile Properties settings;

    public static RelationalAPI getInstance() { return INSTANCE; }

    private Properties settings() {
        Properties p = settings;
        if (p != null) return p;
        p = new Properties();
        String home = System.getProperty("server.dir", System.getProperty("server.home", "."));
        File f = new File(home, "conf" + File.separator + "database_params.conf");
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read " + f, e);
            }
        }
        String[][] overrides = {{"db.url", "url"}, {"db.user", "username"}, {"db.password", "password"}};
        for (String[] o : overrides) {
            if (System.getProperty(o[0]) != null) p.setProperty(o[1], System.getProperty(o[0]));
        }
        settings = p;
        return p;
    }

    /** Forgets the connection settings, so that the next connection reads them again. */
    public void reset() { settings = null; }

    public Connection getConnection() throws SQLException {
        Properties p = settings();
        String url = p.getProperty("url");
        if (url == null) throw new SQLException("No database url: set url in conf/database_params.conf or db.url");
        Properties props = new Properties();
        props.setProperty("user", p.getProperty("username", "postgres"));
        props.setProperty("password", p.getProperty("password", ""));
        // Strings bound to a parameter take the type of what they are compared with or stored in.
        props.setProperty("stringtype", "unspecified");
        return com.zoho.cp.LogicalConnection.of(DriverManager.getConnection(url, props));
    }

    public javax.sql.DataSource getDataSource() {
        org.postgresql.ds.PGSimpleDataSource ds = new org.postgresql.ds.PGSimpleDataSource();
        Properties p = settings();
        ds.setURL(p.getProperty("url"));
        ds.setUser(p.getProperty("username", "postgres"));
        ds.setPassword(p.getProperty("password", ""));
        return ds;
    }

    public void execute(String sql) throws SQLException {
        try (Connection c = getConnection(); Statement s = c.createStatement()) {
            s.execute(sql);
        }
    }

    public DataSet executeQuery(String sql, Connection connection) throws SQLException {
        Statement s = connection.createStatement();
        return new DataSet(s, s.executeQuery(sql));
    }

    public DataSet executeQuery(com.adventnet.ds.query.Query query, Connection connection) throws SQLException {
        return executeQuery((SelectQuery) query, connection);
    }

    public DataSet executeQuery(SelectQuery query, Connection connection) throws SQLException {
        List<Object> params = new ArrayList<Object>();
        PreparedStatement ps = connection.prepareStatement(selectSQL(query, params));
        bind(ps, params);
        return new DataSet(ps, ps.executeQuery());
    }

    /** The query as one SQL statement, its values written in as SQL literals. */
    public String getSelectSQL(SelectQuery query) throws com.adventnet.ds.query.QueryConstructionException {
        List<Object> params = new ArrayList<Object>();
        AS_NAMED.set(Boolean.TRUE); // the callers read the names as the query names them (LaUtil's table suffixes)
        String sql;
        try { sql = selectSQL(query, params); } finally { AS_NAMED.remove(); }
        StringBuilder out = new StringBuilder();
        int p = 0;
        boolean quoted = false;
        for (char ch : sql.toCharArray()) {
            if (ch == '\'') quoted = !quoted;
            if (ch == '?' && !quoted) out.append(literal(params.get(p++)));
            else out.append(ch);
        }
        return out.toString();
    }

    private static String literal(Object v) {
        if (v == null) return "NULL";
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        return "'" + v.toString().replace("'", "''") + "'";
    }

    // ---- SQL building -------------------------------------------------------------------------

    private static final ThreadLocal<Boolean> AS_NAMED = new ThreadLocal<Boolean>();

    public static String quote(String identifier) {
        if (AS_NAMED.get() != null) return identifier.replace("\"", "");
        return "\"" + identifier.toLowerCase().replace("\"", "") + "\"";
    }

    /** The table that an alias (or table name) of the query stands for. */
    public static String tableOf(SelectQuery query, String alias) {
        if (alias == null) return query.getTableList().get(0).getTableName();
        for (Table t : query.getTableList()) {
            if (t.getTableAlias().equalsIgnoreCase(alias)) return t.getTableName();
        }
        return alias;
    }

    public String selectSQL(SelectQuery query, List<Object> params) {
        StringBuilder sql = new StringBuilder("SELECT ");
        List<Column> cols = selectColumns(query);
        for (int i = 0; i < cols.size(); i++) {
            if (i > 0) sql.append(", ");
            Column c = cols.get(i);
            sql.append(columnSQL(c));
            if (c.getFunction() != null || c.getColumnAlias() != null) sql.append(" AS ").append(quote(c.getResultName()));
        }
        sql.append(" FROM ").append(tableSQL(query.getTableList().get(0)));
        for (Join j : query.getJoins()) {
            sql.append(j.getJoinType() == Join.LEFT_JOIN ? " LEFT JOIN " : " INNER JOIN ").append(tableSQL(j.getReferencedTable())).append(" ON ");
            if (j.getCriteria() != null) {
                sql.append(whereSQL(j.getCriteria(), query, params));
            } else {
                for (int i = 0; i < j.getNumberOfColumns(); i++) {
                    if (i > 0) sql.append(" AND ");
                    sql.append(quote(j.getBaseTableAlias())).append('.').append(quote(j.getBaseTableColumn(i))).append(" = ")
                            .append(quote(j.getReferencedTableAlias())).append('.').append(quote(j.getReferencedTableColumn(i)));
                }
            }
        }
        if (query.getCriteria() != null) sql.append(" WHERE ").append(whereSQL(query.getCriteria(), query, params));
        if (!query.getGroupByColumns().isEmpty()) {
            sql.append(" GROUP BY ");
            for (int i = 0; i < query.getGroupByColumns().size(); i++) {
                sql.append(i > 0 ? ", " : "").append(columnSQL(query.getGroupByColumns().get(i)));
            }
        }
        if (!query.getSortColumns().isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < query.getSortColumns().size(); i++) {
                SortColumn s = query.getSortColumns().get(i);
                Column c = s.getColumn();
                boolean aliased = c.getTableAlias() == null && c.getFunction() == null && isResultAlias(cols, c.getColumnName());
                sql.append(i > 0 ? ", " : "").append(aliased ? quote(c.getColumnName()) : columnSQL(c)).append(s.isAscending() ? " ASC" : " DESC");
            }
        }
        Range r = query.getRange();
        if (r != null) {
            sql.append(" LIMIT ").append(r.getNumberOfObjects()).append(" OFFSET ").append(Math.max(r.getStartIndex() - 1, 0));
        }
        return sql.toString();
    }

    private static boolean isResultAlias(List<Column> cols, String name) {
        for (Column c : cols) if (c.getColumnAlias() != null && c.getColumnAlias().equalsIgnoreCase(name)) return true;
        return false;
    }

    /** The select columns with each "*" spread into the columns of its table(s). */
    public List<Column> selectColumns(SelectQuery query) {
        List<Column> out = new ArrayList<Column>();
        List<Column> given = query.getSelectColumns();
        if (given.isEmpty()) given = java.util.Collections.singletonList(new Column(null, "*"));
        for (Column c : given) {
            if ("*".equals(c.getColumnName()) && c.getFunction() == null) {
                for (Table t : query.getTableList()) {
                    if (c.getTableAlias() != null && !t.getTableAlias().equalsIgnoreCase(c.getTableAlias())) continue;
                    TableDefinition td = definition(t.getTableName());
                    if (td == null) continue;
                    for (ColumnDefinition cd : td.getColumnList()) out.add(new Column(t.getTableAlias(), cd.getColumnName()));
                }
            } else {
                out.add(c);
            }
        }
        return out;
    }

    private static String tableSQL(Table t) {
        return t.getTableName().equalsIgnoreCase(t.getTableAlias()) ? quote(t.getTableName())
                : quote(t.getTableName()) + " " + quote(t.getTableAlias());
    }

    public static String columnSQL(Column c) {
        String name = "*".equals(c.getColumnName()) ? "*" : quote(c.getColumnName());
        String s = c.getTableAlias() == null ? name : quote(c.getTableAlias()) + "." + name;
        if (c.getFunction() == null) return s;
        if ("DISTINCT".equals(c.getFunction())) return "DISTINCT " + s;
        // the framework gives a count as an Integer (the code casts it so)
        if ("COUNT".equals(c.getFunction())) return "CAST(COUNT(" + s + ") AS INTEGER)";
        return c.getFunction() + "(" + s + ")";
    }

    public static TableDefinition definition(String table) {
        try {
            return MetaDataUtil.getTableDefinitionByName(table);
        } catch (Exception e) {
            return null;
        }
    }

    /** The SQL type of a column of the query, or Types.OTHER where it is not known. */
    private static int sqlType(SelectQuery query, Column c) {
        TableDefinition td = definition(query == null ? c.getTableAlias() : tableOf(query, c.getTableAlias()));
        ColumnDefinition cd = td == null ? null : td.getColumnDefinitionByName(c.getColumnName());
        return cd == null ? Types.OTHER : cd.getSQLType();
    }

    /** A WHERE clause for a criteria; its values go into params, converted to their column's type. */
    public String whereSQL(Criteria c, SelectQuery query, List<Object> params) {
        if ("NOT".equals(c.getOperator())) return "NOT " + whereSQL(c.getLeftCriteria(), query, params);
        if (c.isCompound()) {
            return "(" + whereSQL(c.getLeftCriteria(), query, params) + " " + c.getOperator() + " "
                    + whereSQL(c.getRightCriteria(), query, params) + ")";
        }
        int type = sqlType(query, c.getColumn());
        String col = columnSQL(c.getColumn());
        Object v = c.getValue();
        boolean text = type == Types.OTHER || type == Types.VARCHAR || type == Types.CHAR || type == Types.LONGVARCHAR;
        if (!c.isCaseSensitive() && text) col = "LOWER(" + col + ")";
        if (v instanceof Column) {
            String other = columnSQL((Column) v);
            return col + " " + operator(c.getComparator()) + " " + other;
        }
        switch (c.getComparator()) {
        case QueryConstants.IN:
        case QueryConstants.NOT_IN: {
            List<Object> vs = Criteria.valuesOf(v);
            if (vs.isEmpty()) return c.getComparator() == QueryConstants.IN ? "1 = 0" : "1 = 1";
            StringBuilder s = new StringBuilder(col).append(c.getComparator() == QueryConstants.IN ? " IN (" : " NOT IN (");
            for (int i = 0; i < vs.size(); i++) {
                s.append(i > 0 ? ", ?" : "?");
                params.add(convert(lower(vs.get(i), c), type));
            }
            return s.append(')').toString();
        }
        case QueryConstants.BETWEEN:
        case QueryConstants.NOT_BETWEEN: {
            List<Object> vs = Criteria.valuesOf(v);
            params.add(convert(vs.get(0), type));
            params.add(convert(vs.get(1), type));
            return col + (c.getComparator() == QueryConstants.BETWEEN ? " BETWEEN ? AND ?" : " NOT BETWEEN ? AND ?");
        }
        case QueryConstants.LIKE:
        case QueryConstants.NOT_LIKE:
        case QueryConstants.STARTS_WITH:
        case QueryConstants.ENDS_WITH:
        case QueryConstants.CONTAINS:
        case QueryConstants.NOT_CONTAINS: {
            String p = Criteria.sqlPattern(String.valueOf(lower(v, c)));
            int cmp = c.getComparator();
            if (cmp == QueryConstants.STARTS_WITH || cmp == QueryConstants.CONTAINS || cmp == QueryConstants.NOT_CONTAINS) p = p + "%";
            if (cmp == QueryConstants.ENDS_WITH || cmp == QueryConstants.CONTAINS || cmp == QueryConstants.NOT_CONTAINS) p = "%" + p;
            params.add(p);
            boolean not = cmp == QueryConstants.NOT_LIKE || cmp == QueryConstants.NOT_CONTAINS;
            String like = cmp == QueryConstants.LIKE || cmp == QueryConstants.NOT_LIKE ? "LIKE" : "ILIKE";
            return "CAST(" + col + " AS TEXT) " + (not ? "NOT " : "") + like + " ?";
        }
        default:
            if (v == null) {
                return col + (c.getComparator() == QueryConstants.NOT_EQUAL ? " IS NOT NULL" : " IS NULL");
            }
            params.add(convert(lower(v, c), type));
            return col + " " + operator(c.getComparator()) + " ?";
        }
    }

    private static Object lower(Object v, Criteria c) {
        return !c.isCaseSensitive() && v instanceof String ? ((String) v).toLowerCase() : v;
    }

    private static String operator(int comparator) {
        switch (comparator) {
        case QueryConstants.NOT_EQUAL: return "<>";
        case QueryConstants.GREATER_EQUAL: return ">=";
        case QueryConstants.GREATER_THAN: return ">";
        case QueryConstants.LESS_EQUAL: return "<=";
        case QueryConstants.LESS_THAN: return "<";
        default: return "=";
        }
    }

    /** A value turned into the Java type that a column of the given SQL type takes. */
    public static Object convert(Object v, int sqlType) {
        if (v == null) return null;
        String s = v instanceof String ? ((String) v).trim() : null;
        try {
            switch (sqlType) {
            case Types.BIGINT:
                if (v instanceof Number) return ((Number) v).longValue();
                if (v instanceof Boolean) return ((Boolean) v) ? 1L : 0L;
                if (v instanceof java.util.Date) return ((java.util.Date) v).getTime();
                return s == null || s.isEmpty() ? (s == null ? v : null) : Long.valueOf(s);
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.TINYINT:
                if (v instanceof Number) return ((Number) v).intValue();
                if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
                return s == null || s.isEmpty() ? (s == null ? v : null) : Integer.valueOf(s);
            case Types.BOOLEAN:
            case Types.BIT:
                if (v instanceof Number) return ((Number) v).intValue() != 0;
                if (s != null) return "true".equalsIgnoreCase(s) || "1".equals(s) || "t".equalsIgnoreCase(s);
                return v;
            case Types.DOUBLE:
            case Types.FLOAT:
            case Types.REAL:
            case Types.NUMERIC:
            case Types.DECIMAL:
                if (v instanceof Number) return ((Number) v).doubleValue();
                return s == null || s.isEmpty() ? (s == null ? v : null) : Double.valueOf(s);
            case Types.TIMESTAMP:
                if (v instanceof Timestamp) return v;
                if (v instanceof java.util.Date) return new Timestamp(((java.util.Date) v).getTime());
                if (v instanceof Number) return new Timestamp(((Number) v).longValue());
                if (s != null && s.matches("-?\\d+")) return new Timestamp(Long.parseLong(s));
                return s == null || s.isEmpty() ? (s == null ? v : null) : Timestamp.valueOf(s);
            case Types.VARCHAR:
            case Types.CHAR:
            case Types.LONGVARCHAR:
                if (v instanceof byte[]) return new String((byte[]) v, java.nio.charset.StandardCharsets.UTF_8);
                return v instanceof String ? v : v.toString();
            default:
                return v;
            }
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    public static void bind(PreparedStatement ps, List<Object> params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            Object v = params.get(i);
            if (v == null) ps.setNull(i + 1, Types.NULL);
            else if (v instanceof InputStream) ps.setBinaryStream(i + 1, (InputStream) v);
            else if (v instanceof java.util.Date && !(v instanceof Timestamp) && !(v instanceof java.sql.Date)) {
                ps.setTimestamp(i + 1, new Timestamp(((java.util.Date) v).getTime()));
            } else if (v instanceof BigDecimal || v instanceof Number || v instanceof Boolean || v instanceof String
                    || v instanceof byte[] || v instanceof java.util.Date) {
                ps.setObject(i + 1, v);
            } else {
                ps.setString(i + 1, v.toString());
            }
        }
    }
}
