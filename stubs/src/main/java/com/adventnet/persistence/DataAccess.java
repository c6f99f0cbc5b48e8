/*
 * Stand-in for the maker's persistence framework, which no registry serves: reads and writes
 * the code's DataObjects and queries through JDBC against PostgreSQL (RelationalAPI). A read
 * groups the rows of each result line by table; a write runs the DataObject's pending inserts,
 * updates and deletes in one transaction, filling the database-generated keys into the rows
 * (and into every row that copied their place-holder).
 */
package com.adventnet.persistence;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.persistence.internal.UniqueValueHolder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataAccess {
    private static final ThreadLocal<Connection> TX = new ThreadLocal<Connection>();

    private DataAccess() {
    }

    public static DataObject constructDataObject() throws DataAccessException { return new WritableDataObject(); }

    // ---- connections and transactions -----------------------------------------------------

    interface Work<T> {
        T run(Connection c) throws SQLException, DataAccessException;
    }

    static <T> T withConnection(boolean write, Work<T> work) throws DataAccessException {
        Connection tx = TX.get();
        try {
            if (tx != null) return work.run(tx);
            try (Connection c = RelationalAPI.getInstance().getConnection()) {
                if (!write) return work.run(c);
                c.setAutoCommit(false);
                try {
                    T t = work.run(c);
                    c.commit();
                    return t;
                } catch (SQLException | DataAccessException | RuntimeException e) {
                    c.rollback();
                    throw e;
                }
            }
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /** Begins a transaction on this thread: the reads and writes that follow share its connection. */
    static void begin() throws SQLException {
        if (TX.get() != null) throw new IllegalStateException("A transaction is already active");
        Connection c = RelationalAPI.getInstance().getConnection();
        c.setAutoCommit(false);
        TX.set(c);
    }

    static void end(boolean commit) throws SQLException {
        Connection c = TX.get();
        if (c == null) throw new IllegalStateException("No transaction is active");
        TX.remove();
        try {
            if (commit) c.commit();
            else c.rollback();
        } finally {
            c.close();
        }
    }

    static boolean inTransaction() { return TX.get() != null; }

    public static javax.transaction.TransactionManager getTransactionManager() { return TxManager.INSTANCE; }

    // ---- reads ----------------------------------------------------------------------------

    public static DataObject get(SelectQuery query) throws DataAccessException {
        return withConnection(false, c -> read(c, query));
    }

    public static DataObject get(String table, Criteria criteria) throws DataAccessException {
        SelectQuery q = new SelectQueryImpl(new Table(table));
        q.addSelectColumn(new Column(table, "*"));
        q.setCriteria(criteria);
        return get(q);
    }

    /** The rows of table matching condition; a condition row of another table gives the rows joined to it. */
    public static DataObject get(String table, Row condition) throws DataAccessException {
        if (condition != null && !table.equalsIgnoreCase(condition.getTableName())) return get(java.util.Arrays.asList(condition.getTableName(), table), condition);
        return get(table, condition == null ? null : QueryConstructor.formCriteria(condition));
    }

    public static DataObject get(List tableNames, Criteria criteria) throws DataAccessException {
        try {
            return get(QueryConstructor.get(tableNames, criteria));
        } catch (com.adventnet.ds.query.QueryConstructionException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    public static DataObject get(List tableNames, Row condition) throws DataAccessException {
        return get(tableNames, QueryConstructor.formCriteria(condition));
    }

    private static DataObject read(Connection c, SelectQuery query) throws SQLException {
        RelationalAPI api = RelationalAPI.getInstance();
        List<Object> params = new ArrayList<Object>();
        String sql = api.selectSQL(query, params);
        List<Column> cols = api.selectColumns(query);
        // the table (alias) of each result column; one Row per alias and result line; the rows of a
        // table joined under another name (an alias) are held under that name
        LinkedHashMap<String, String> aliases = new LinkedHashMap<String, String>();
        for (Column col : cols) {
            String alias = col.getTableAlias() == null ? query.getTableList().get(0).getTableAlias() : col.getTableAlias();
            String table = RelationalAPI.tableOf(query, alias);
            aliases.put(alias.toLowerCase(), table.equalsIgnoreCase(alias) ? table : alias);
        }
        WritableDataObject d = new WritableDataObject();
        d.queryTable = query.getTableList().get(0).getTableName().toLowerCase();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            RelationalAPI.bind(ps, params);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    LinkedHashMap<String, Row> line = new LinkedHashMap<String, Row>();
                    LinkedHashMap<String, Boolean> anyValue = new LinkedHashMap<String, Boolean>();
                    for (int i = 0; i < cols.size(); i++) {
                        Column col = cols.get(i);
                        String alias = (col.getTableAlias() == null ? query.getTableList().get(0).getTableAlias() : col.getTableAlias()).toLowerCase();
                        Row r = line.computeIfAbsent(alias, a -> new Row(aliases.get(a)));
                        Object v = rs.getObject(i + 1);
                        if (v != null) anyValue.put(alias, true);
                        String name = col.getFunction() == null ? col.getColumnName() : col.getResultName();
                        r.rawValues().put(name.toUpperCase(), v);
                    }
                    List<Row> tuple = new ArrayList<Row>();
                    for (Map.Entry<String, Row> e : line.entrySet()) {
                        if (!anyValue.containsKey(e.getKey())) continue;
                        Row r = e.getValue();
                        r.markClean();
                        Row held = d.findLoaded(r);
                        if (held == null) {
                            d.addLoaded(r);
                            held = r;
                        }
                        tuple.add(held);
                    }
                    d.tuples.add(tuple.toArray(new Row[0]));
                }
            }
        }
        return d;
    }

    // ---- writes ---------------------------------------------------------------------------

    /** Writes the rows the DataObject holds; a row deleted from it is only left out. The written
     *  DataObject is then told on the host's DataModelTopic, as the framework does for each add. */
    public static DataObject add(DataObject d) throws DataAccessException {
        if (d != null) d.pendingOperations().values().removeIf(DataObject.DELETE::equals);
        DataObject added = write(d);
        if (added != null) com.adventnet.mfw.message.Messenger.publish("DataModelTopic", new OperationInfo(added));
        return added;
    }

    public static DataObject update(DataObject d) throws DataAccessException { return write(d); }

    private static DataObject write(DataObject d) throws DataAccessException {
        if (d == null) return null;
        withConnection(true, c -> {
            List<Map.Entry<Row, String>> ops = new ArrayList<Map.Entry<Row, String>>(d.pendingOperations().entrySet());
            // an insert waits until the rows whose generated keys it copied are written
            while (!ops.isEmpty()) {
                Map.Entry<Row, String> next = null;
                for (Map.Entry<Row, String> e : ops) {
                    if (!DataObject.INSERT.equals(e.getValue()) || ready(e.getKey())) {
                        next = e;
                        break;
                    }
                }
                if (next == null) next = ops.get(0);
                ops.remove(next);
                Row r = next.getKey();
                if (DataObject.INSERT.equals(next.getValue())) insert(c, r);
                else if (DataObject.UPDATE.equals(next.getValue())) updateRow(c, r);
                else deleteRow(c, r);
                d.resolveHolders();
            }
            return null;
        });
        // the framework tells each written DataObject on PersistenceTopic, its writes still on it
        com.adventnet.mfw.message.Messenger.publish("PersistenceTopic", new OperationInfo(d));
        for (Row r : d.pendingOperations().keySet()) r.markClean();
        d.clearPending();
        return d;
    }

    private static boolean ready(Row r) {
        for (Map.Entry<String, Object> e : r.rawValues().entrySet()) {
            Object v = e.getValue();
            if (v instanceof UniqueValueHolder && !((UniqueValueHolder) v).isResolved() && !isOwnHolder(r, e.getKey(), (UniqueValueHolder) v)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isOwnHolder(Row r, String column, UniqueValueHolder h) {
        return h.getTableName().equalsIgnoreCase(r.getTableName()) && h.getColumnName().equalsIgnoreCase(column);
    }

    static TableDefinition definition(String table) throws DataAccessException {
        TableDefinition td = RelationalAPI.definition(table);
        if (td == null) throw new DataAccessException("No table " + table + " in the database");
        return td;
    }

    private static ColumnDefinition column(TableDefinition td, String column) throws DataAccessException {
        ColumnDefinition cd = td.getColumnDefinitionByName(column);
        if (cd == null) throw new DataAccessException("No column " + column + " in table " + td.getTableName());
        return cd;
    }

    private static Object value(ColumnDefinition cd, Object v) {
        if (v instanceof UniqueValueHolder) v = ((UniqueValueHolder) v).getValue();
        return RelationalAPI.convert(v, cd.getSQLType());
    }

    private static void insert(Connection c, Row r) throws SQLException, DataAccessException {
        TableDefinition td = definition(r.getTableName());
        List<String> names = new ArrayList<String>();
        List<Object> params = new ArrayList<Object>();
        List<UniqueValueHolder> own = new ArrayList<UniqueValueHolder>();
        List<String> generated = new ArrayList<String>();
        for (ColumnDefinition cd : td.getColumnList()) {
            if (cd.isGenerated()) generated.add(cd.getColumnName());
        }
        // a key that the row is to get and that another of its own columns copies is drawn from
        // the key column's sequence before the insert
        for (Map.Entry<String, Object> e : r.rawValues().entrySet()) {
            Object v = e.getValue();
            if (v instanceof UniqueValueHolder && !((UniqueValueHolder) v).isResolved() && !isOwnHolder(r, e.getKey(), (UniqueValueHolder) v)
                    && r.rawValues().get(((UniqueValueHolder) v).getColumnName().toUpperCase()) == v) {
                try (PreparedStatement ps = c.prepareStatement("SELECT nextval(pg_get_serial_sequence(?, ?))")) {
                    ps.setString(1, td.getTableName());
                    ps.setString(2, ((UniqueValueHolder) v).getColumnName().toLowerCase());
                    try (ResultSet rs = ps.executeQuery()) {
                        rs.next();
                        ((UniqueValueHolder) v).setValue(rs.getLong(1));
                    }
                }
            }
        }
        for (Map.Entry<String, Object> e : r.rawValues().entrySet()) {
            ColumnDefinition cd = column(td, e.getKey());
            Object v = e.getValue();
            if (v instanceof UniqueValueHolder && !((UniqueValueHolder) v).isResolved()) {
                if (isOwnHolder(r, e.getKey(), (UniqueValueHolder) v)) {
                    own.add((UniqueValueHolder) v);
                    continue;
                }
                throw new DataAccessException("The key " + v + " that " + r.getTableName() + "." + e.getKey() + " refers to was never written");
            }
            if (v == null && cd.isGenerated()) continue;
            names.add(RelationalAPI.quote(cd.getColumnName()));
            params.add(value(cd, v));
            generated.remove(cd.getColumnName());
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(RelationalAPI.quote(r.getTableName()));
        if (names.isEmpty()) sql.append(" DEFAULT VALUES");
        else sql.append(" (").append(String.join(", ", names)).append(") VALUES (").append("?, ".repeat(names.size() - 1)).append("?)");
        if (!generated.isEmpty()) {
            List<String> q = new ArrayList<String>();
            for (String g : generated) q.add(RelationalAPI.quote(g));
            sql.append(" RETURNING ").append(String.join(", ", q));
        }
        try (PreparedStatement ps = c.prepareStatement(sql.toString())) {
            RelationalAPI.bind(ps, params);
            if (generated.isEmpty()) {
                ps.executeUpdate();
            } else {
                try (ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    for (int i = 0; i < generated.size(); i++) {
                        Object v = rs.getObject(i + 1);
                        String g = generated.get(i);
                        Object held = r.rawValues().get(g);
                        if (held instanceof UniqueValueHolder) ((UniqueValueHolder) held).setValue(v);
                        r.rawValues().put(g, v);
                    }
                }
            }
        }
        for (UniqueValueHolder h : own) if (!h.isResolved()) h.setValue(r.rawValues().get(h.getColumnName()));
    }

    /** The WHERE clause that finds a row by its key as read (all its read values where there is no key). */
    private static String whereRow(TableDefinition td, Row r, List<Object> params) throws DataAccessException {
        List<String> keys = td.getPrimaryKey().getColumnList();
        if (keys.isEmpty()) keys = new ArrayList<String>(r.rawValues().keySet());
        List<String> parts = new ArrayList<String>();
        for (String k : keys) {
            ColumnDefinition cd = column(td, k);
            Object v = value(cd, r.getOriginalValue(k));
            if (v == null) {
                parts.add(RelationalAPI.quote(k) + " IS NULL");
            } else {
                parts.add(RelationalAPI.quote(k) + " = ?");
                params.add(v);
            }
        }
        return String.join(" AND ", parts);
    }

    private static int updateRow(Connection c, Row r) throws SQLException, DataAccessException {
        TableDefinition td = definition(r.getTableName());
        List<String> sets = new ArrayList<String>();
        List<Object> params = new ArrayList<Object>();
        for (Map.Entry<String, Object> e : r.rawValues().entrySet()) {
            ColumnDefinition cd = column(td, e.getKey());
            sets.add(RelationalAPI.quote(cd.getColumnName()) + " = ?");
            params.add(value(cd, e.getValue()));
        }
        if (sets.isEmpty()) return 0;
        String sql = "UPDATE " + RelationalAPI.quote(r.getTableName()) + " SET " + String.join(", ", sets) + " WHERE " + whereRow(td, r, params);
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            RelationalAPI.bind(ps, params);
            return ps.executeUpdate();
        }
    }

    private static int deleteRow(Connection c, Row r) throws SQLException, DataAccessException {
        TableDefinition td = definition(r.getTableName());
        List<Object> params = new ArrayList<Object>();
        String sql = "DELETE FROM " + RelationalAPI.quote(r.getTableName()) + " WHERE " + whereRow(td, r, params);
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            RelationalAPI.bind(ps, params);
            return ps.executeUpdate();
        }
    }

    public static int update(UpdateQuery query) throws DataAccessException {
        return withConnection(true, c -> {
            TableDefinition td = definition(query.getTableName());
            List<String> sets = new ArrayList<String>();
            List<Object> params = new ArrayList<Object>();
            for (Map.Entry<String, Object> e : query.getUpdateColumns().entrySet()) {
                ColumnDefinition cd = column(td, e.getKey());
                sets.add(RelationalAPI.quote(cd.getColumnName()) + " = ?");
                params.add(value(cd, e.getValue()));
            }
            String sql = "UPDATE " + RelationalAPI.quote(query.getTableName()) + " SET " + String.join(", ", sets);
            return executeWhere(c, sql, query.getTableName(), query.getCriteria(), params);
        });
    }

    private static int executeWhere(Connection c, String sql, String table, Criteria criteria, List<Object> params) throws SQLException {
        if (criteria != null) {
            SelectQuery scope = new SelectQueryImpl(new Table(table));
            sql += " WHERE " + RelationalAPI.getInstance().whereSQL(criteria, scope, params);
        }
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            RelationalAPI.bind(ps, params);
            return ps.executeUpdate();
        }
    }

    /** Deletes the rows of the table that the criteria's (first) column names. */
    public static int delete(Criteria criteria) throws DataAccessException {
        Criteria first = criteria;
        while (first.isCompound()) first = first.getLeftCriteria();
        return delete(first.getColumn().getTableAlias(), criteria);
    }

    public static int delete(String table, Criteria criteria) throws DataAccessException {
        definition(table);
        return withConnection(true, c -> executeWhere(c, "DELETE FROM " + RelationalAPI.quote(table), table, criteria, new ArrayList<Object>()));
    }

    /** Deletes the rows that hold the values set on the given row. */
    public static int delete(Row condition) throws DataAccessException {
        return delete(condition.getTableName(), condition);
    }

    public static int delete(String table, Row condition) throws DataAccessException {
        return delete(table, QueryConstructor.formCriteria(condition));
    }

    /** Gives the row's database-generated columns their next values now, before it is written. */
    public static void generateValues(Row r) throws DataAccessException {
        TableDefinition td = definition(r.getTableName());
        withConnection(false, c -> {
            for (ColumnDefinition cd : td.getColumnList()) {
                if (!cd.isGenerated()) continue;
                Object held = r.rawValues().get(cd.getColumnName());
                if (held != null && !(held instanceof UniqueValueHolder && !((UniqueValueHolder) held).isResolved())) continue;
                try (PreparedStatement ps = c.prepareStatement("SELECT nextval(pg_get_serial_sequence(?, ?))")) {
                    ps.setString(1, td.getTableName().toLowerCase());
                    ps.setString(2, cd.getColumnName().toLowerCase());
                    try (ResultSet rs = ps.executeQuery()) {
                        rs.next();
                        Object v = rs.getObject(1);
                        if (held instanceof UniqueValueHolder) ((UniqueValueHolder) held).setValue(v);
                        r.rawValues().put(cd.getColumnName(), v);
                    }
                }
            }
            return null;
        });
    }

    public static DataObject fillGeneratedValues(DataObject d) throws DataAccessException {
        for (Row r : d.pendingOperations().keySet()) {
            if (DataObject.INSERT.equals(d.pendingOperations().get(r)) && ready(r)) generateValues(r);
            d.resolveHolders();
        }
        return d;
    }


    // ---- schema change listeners ----------------------------------------------------------

    /** Told of each schema change that goes through this layer. */
    static final List<com.adventnet.db.persistence.metadata.MetaDataChangeListener> LISTENERS =
            new java.util.concurrent.CopyOnWriteArrayList<com.adventnet.db.persistence.metadata.MetaDataChangeListener>();

    public static void registerForMetaDataChanges(com.adventnet.db.persistence.metadata.MetaDataChangeListener l) { LISTENERS.add(l); }

    public static void unRegisterMetaDataChanges(com.adventnet.db.persistence.metadata.MetaDataChangeListener l) { LISTENERS.remove(l); }
}
