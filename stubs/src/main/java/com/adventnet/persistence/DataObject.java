/*
 * Stand-in for the maker's persistence framework: rows of one or more tables, grouped by table,
 * as a query returns them or as the code builds them to write. Rows added, updated and deleted
 * here are remembered, so that DataAccess.update writes them through.
 */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SortColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataObject implements Serializable, Cloneable {
    public static final String INSERT = "insert";
    public static final String UPDATE = "update";
    public static final String DELETE = "delete";

    /** Rows by lower-case table name, in the order the tables came. */
    LinkedHashMap<String, List<Row>> tables = new LinkedHashMap<String, List<Row>>();
    /** What is to be written for each row: INSERT, UPDATE or DELETE, in order. */
    LinkedHashMap<Row, String> operations = new LinkedHashMap<Row, String>();
    /** The rows that came together in one result line of a query, for getDataObject(s). */
    List<Row[]> tuples = new ArrayList<Row[]>();
    /** The table the query read from (its first table), whose rows getDataObjects splits on. */
    String queryTable;

    public DataObject() {
    }

    private List<Row> list(String table) {
        List<Row> l = tables.get(table.toLowerCase());
        return l == null ? Collections.<Row>emptyList() : l;
    }

    private List<Row> listFor(String table) {
        return tables.computeIfAbsent(table.toLowerCase(), k -> new ArrayList<Row>());
    }

    /** Adds a row read from the database (not to be written). */
    void addLoaded(Row row) {
        for (Row r : list(row.getTableName())) {
            if (r.samePK(row) && !r.getPKColumns().isEmpty()) return;
        }
        listFor(row.getTableName()).add(row);
    }

    Row findLoaded(Row row) {
        for (Row r : list(row.getTableName())) {
            if (!r.getPKColumns().isEmpty() && r.samePK(row)) return r;
        }
        return null;
    }

    /** Adds a new row to be written; the columns it leaves out get the schema's defaults. */
    public void addRow(Row row) throws DataAccessException {
        row.fillDefaults();
        listFor(row.getTableName()).add(row);
        operations.put(row, INSERT);
    }

    public void updateRow(Row row) throws DataAccessException {
        List<Row> l = listFor(row.getTableName());
        int at = indexOf(l, row);
        if (at < 0) {
            l.add(row);
        } else if (l.get(at) != row) {
            String op = operations.remove(l.get(at));
            l.set(at, row);
            if (INSERT.equals(op)) {
                operations.put(row, INSERT);
                return;
            }
        }
        if (!INSERT.equals(operations.get(row))) operations.put(row, UPDATE);
    }

    public void updateBlindly(Row row) throws DataAccessException { updateRow(row); }

    private static int indexOf(List<Row> l, Row row) {
        for (int i = 0; i < l.size(); i++) if (l.get(i) == row) return i;
        for (int i = 0; i < l.size(); i++) if (l.get(i).samePK(row) && !row.getPKColumns().isEmpty()) return i;
        return -1;
    }

    public void deleteRow(Row row) throws DataAccessException {
        List<Row> l = list(row.getTableName());
        int at = indexOf(l, row);
        Row held = at >= 0 ? l.remove(at) : row;
        String op = operations.remove(held);
        if (!INSERT.equals(op)) operations.put(held, DELETE);
    }

    public void deleteRowIgnoreFK(Row row) throws DataAccessException { deleteRow(row); }

    public void deleteRows(String table, Criteria criteria) throws DataAccessException {
        for (Row r : new ArrayList<Row>(list(table))) {
            if (criteria == null || matches(r, criteria)) deleteRow(r);
        }
    }

    public void deleteRowsIgnoreFK(String table, Criteria criteria) throws DataAccessException { deleteRows(table, criteria); }

    public static boolean matches(Row r, Criteria c) {
        if (c.isCompound()) {
            boolean l = matches(r, c.getLeftCriteria());
            if ("NOT".equals(c.getOperator())) return !l;
            return "AND".equals(c.getOperator()) ? l && matches(r, c.getRightCriteria()) : l || matches(r, c.getRightCriteria());
        }
        String t = c.getColumn().getTableAlias();
        if (t != null && !t.equalsIgnoreCase(r.getTableName())) return true;
        Object v = c.getValue();
        if (v instanceof com.adventnet.ds.query.Column) v = r.get(((com.adventnet.ds.query.Column) v).getColumnName());
        if (v instanceof com.adventnet.persistence.internal.UniqueValueHolder) {
            return r.rawValues().get(c.getColumn().getColumnName().toUpperCase()) == v;
        }
        return new Criteria(c.getColumn(), v, c.getComparator(), c.isCaseSensitive()).matchesValue(r.get(c.getColumn().getColumnName()));
    }

    public boolean containsTable(String table) throws DataAccessException { return !list(table).isEmpty(); }

    public boolean isEmpty() {
        for (List<Row> l : tables.values()) if (!l.isEmpty()) return false;
        return true;
    }

    public int size(String table) throws DataAccessException { return list(table).size(); }

    public List<String> getTableNames() throws DataAccessException {
        List<String> out = new ArrayList<String>();
        for (List<Row> l : tables.values()) if (!l.isEmpty()) out.add(l.get(0).getTableName());
        return out;
    }

    public Iterator getRows(String table) throws DataAccessException { return new ArrayList<Row>(list(table)).iterator(); }

    public Iterator getRows(String table, Criteria criteria) throws DataAccessException {
        List<Row> out = new ArrayList<Row>();
        for (Row r : list(table)) if (criteria == null || matches(r, criteria)) out.add(r);
        return out.iterator();
    }

    /**
     * With a row of the same table: the rows holding each value set on it. With a row of another
     * table: the rows of this table that came with it in the same query result lines, or that a
     * foreign key between the two tables links to it.
     */
    public Iterator getRows(String table, Row condition) throws DataAccessException {
        List<Row> out = new ArrayList<Row>();
        if (condition != null && !condition.getTableName().equalsIgnoreCase(table)) {
            boolean inTuples = false;
            for (Row[] tuple : tuples) {
                boolean holds = false;
                for (Row r : tuple) holds |= r == condition;
                if (!holds) continue;
                inTuples = true;
                for (Row r : tuple) if (r.getTableName().equalsIgnoreCase(table) && !out.contains(r)) out.add(r);
            }
            if (!inTuples) {
                for (Row r : list(table)) if (linked(r, condition) || linked(condition, r)) out.add(r);
            }
            return out.iterator();
        }
        for (Row r : list(table)) if (condition == null || r.matches(condition)) out.add(r);
        return out.iterator();
    }

    /** Whether a foreign key of the slave's table onto the master's table holds between them. */
    private static boolean linked(Row slave, Row master) {
        com.adventnet.db.persistence.metadata.TableDefinition td = slave.definition();
        if (td == null) return false;
        for (com.adventnet.db.persistence.metadata.ForeignKeyDefinition fk : td.getForeignKeyList()) {
            if (!fk.getMasterTableName().equalsIgnoreCase(master.getTableName())) continue;
            boolean all = true;
            for (com.adventnet.db.persistence.metadata.ForeignKeyColumnDefinition c : fk.getForeignKeyColumns()) {
                Object a = slave.get(c.getLocalColumnDefinition().getColumnName());
                Object b = master.get(c.getReferencedColumnDefinition().getColumnName());
                all &= a != null && b != null && (a == b || a.toString().equals(b.toString()));
            }
            if (all) return true;
        }
        return false;
    }

    public Row getRow(String table) throws DataAccessException { return getFirstRow(table); }

    public Row getRow(String table, Criteria criteria) throws DataAccessException {
        Iterator it = getRows(table, criteria);
        return it.hasNext() ? (Row) it.next() : null;
    }

    public Row getRow(String table, Row condition) throws DataAccessException {
        Iterator it = getRows(table, condition);
        return it.hasNext() ? (Row) it.next() : null;
    }

    /** The row of table joined (by join's columns) to the first row of the join's other table matching criteria. */
    public Row getRow(String table, Criteria criteria, com.adventnet.ds.query.Join join) throws DataAccessException {
        boolean base = table.equals(join.getBaseTableName());
        return joined(table, getRow(base ? join.getReferencedTableName() : join.getBaseTableName(), criteria), join, base);
    }

    /** The row of table joined (by join's columns) to the join's other table's row matching condition. */
    public Row getRow(String table, Row condition, com.adventnet.ds.query.Join join) throws DataAccessException {
        boolean base = table.equals(join.getBaseTableName());
        return joined(table, getRow(base ? join.getReferencedTableName() : join.getBaseTableName(), condition), join, base);
    }

    private Row joined(String table, Row from, com.adventnet.ds.query.Join join, boolean base) throws DataAccessException {
        if (from == null) return null;
        Row cond = new Row(table);
        for (int i = 0; i < join.getNumberOfColumns(); i++) {
            String mine = base ? join.getBaseTableColumn(i) : join.getReferencedTableColumn(i);
            cond.set(mine, from.get(base ? join.getReferencedTableColumn(i) : join.getBaseTableColumn(i)));
        }
        return getRow(table, cond);
    }

    public Row getFirstRow(String table) throws DataAccessException {
        List<Row> l = list(table);
        return l.isEmpty() ? null : l.get(0);
    }

    public Row getFirstRow(String table, Row condition) throws DataAccessException { return getRow(table, condition); }

    public Row getLastRow(String table) throws DataAccessException {
        List<Row> l = list(table);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    public Object getFirstValue(String table, String column) throws DataAccessException {
        Row r = getFirstRow(table);
        return r == null ? null : r.get(column);
    }

    public Object getValue(String table, String column, Criteria criteria) throws DataAccessException {
        Row r = getRow(table, criteria);
        return r == null ? null : r.get(column);
    }

    /** The values of a column over the table's rows. */
    public Iterator get(String table, String column) throws DataAccessException {
        List<Object> out = new ArrayList<Object>();
        for (Row r : list(table)) out.add(r.get(column));
        return out.iterator();
    }

    /** Sets a column on every row of the table. */
    public void set(String table, String column, Object value) throws DataAccessException {
        for (Row r : list(table)) {
            r.set(column, value);
            updateRow(r);
        }
    }

    /**
     * The rows of the given tables that came with the given row in the same query result; where
     * the row came in none (or is only a key), the row held with its key and the rows of the
     * given tables that refer to it, or to a row so found, by a foreign key.
     */
    public DataObject getDataObject(List tableNames, Row row) throws DataAccessException {
        DataObject d = new WritableDataObject();
        boolean inTuples = false;
        for (Row[] tuple : tuples) {
            boolean holds = false;
            for (Row r : tuple) holds |= r == row;
            if (!holds) continue;
            inTuples = true;
            for (Row r : tuple) {
                if (r == null || r == row) continue;
                for (Object t : tableNames) if (r.getTableName().equalsIgnoreCase((String) t)) d.addLoaded(r);
            }
        }
        if (inTuples) {
            d.addLoaded(row);
            return d;
        }
        Row held = findLoaded(row);
        List<Row> found = new ArrayList<Row>();
        found.add(held != null ? held : row);
        for (int i = 0; i < found.size(); i++) {
            for (Object t : tableNames) {
                for (Row r : list((String) t)) if (!found.contains(r) && linked(r, found.get(i))) found.add(r);
            }
        }
        for (Row r : found) d.addLoaded(r);
        return d;
    }

    public void append(DataObject other) throws DataAccessException {
        for (List<Row> l : other.tables.values()) {
            for (Row r : l) {
                listFor(r.getTableName()).add(r);
                if (other.operations.containsKey(r)) operations.put(r, other.operations.get(r));
            }
        }
        for (Map.Entry<Row, String> e : other.operations.entrySet()) {
            if (DELETE.equals(e.getValue())) operations.put(e.getKey(), DELETE);
        }
        tuples.addAll(other.tuples);
    }

    /** Adds the other's rows; a row with the same key replaces the one held. */
    public void merge(DataObject other) throws DataAccessException {
        for (List<Row> l : other.tables.values()) {
            for (Row r : l) {
                List<Row> mine = listFor(r.getTableName());
                int at = indexOf(mine, r);
                if (at >= 0) mine.set(at, r);
                else mine.add(r);
                if (other.operations.containsKey(r)) operations.put(r, other.operations.get(r));
            }
        }
        tuples.addAll(other.tuples);
    }

    /** What must be written to turn this DataObject into the other: its inserts, updates and deletes. */
    public DataObject diff(DataObject other) throws DataAccessException {
        DataObject d = new WritableDataObject();
        for (List<Row> l : other.tables.values()) {
            for (Row r : l) {
                Row mine = null;
                for (Row m : list(r.getTableName())) if (m.samePK(r)) mine = m;
                if (mine == null) d.addRow(r);
                else if (!mine.getValues().equals(r.getValues())) d.updateRow(r);
            }
        }
        for (List<Row> l : tables.values()) {
            for (Row r : l) {
                boolean kept = false;
                for (Row o : other.list(r.getTableName())) kept |= o.samePK(r);
                if (!kept) d.operations.put(r, DELETE);
            }
        }
        return d;
    }

    public void sortRows(String table, SortColumn[] sortColumns) throws DataAccessException {
        List<Row> l = list(table);
        l.sort((a, b) -> {
            for (SortColumn s : sortColumns) {
                Object x = a.get(s.getColumn().getColumnName()), y = b.get(s.getColumn().getColumnName());
                int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
                if (c != 0) return s.isAscending() ? c : -c;
            }
            return 0;
        });
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y) {
        if (x instanceof Comparable && x.getClass() == y.getClass()) return ((Comparable<Object>) x).compareTo(y);
        return x.toString().compareTo(y.toString());
    }

    /** The pending operations, in order; DataAccess writes them. */
    Map<Row, String> pendingOperations() { return operations; }

    void clearPending() { operations.clear(); }

    /** Replaces, in every row held, each resolved place-holder by its value. */
    void resolveHolders() {
        for (List<Row> l : tables.values()) for (Row r : l) r.resolveHolders();
        for (Row r : operations.keySet()) r.resolveHolders();
    }

    public Object clone() {
        DataObject d = new WritableDataObject();
        IdentityHashMap<Row, Row> copies = new IdentityHashMap<Row, Row>();
        for (Map.Entry<String, List<Row>> e : tables.entrySet()) {
            List<Row> l = new ArrayList<Row>();
            for (Row r : e.getValue()) {
                Row c = (Row) r.clone();
                copies.put(r, c);
                l.add(c);
            }
            d.tables.put(e.getKey(), l);
        }
        for (Map.Entry<Row, String> e : operations.entrySet()) {
            Row c = copies.get(e.getKey());
            d.operations.put(c == null ? (Row) e.getKey().clone() : c, e.getValue());
        }
        for (Row[] tuple : tuples) {
            Row[] t = new Row[tuple.length];
            for (int i = 0; i < t.length; i++) t[i] = copies.get(tuple[i]);
            d.tuples.add(t);
        }
        return d;
    }

    public String toString() { return "DataObject" + tables.values(); }
}
