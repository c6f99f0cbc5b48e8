/*
 * Stand-in for the maker's persistence framework: one row of a table, its columns in the order
 * of the table's definition in the database, looked up by name (any case) or by 1-based index.
 */
package com.adventnet.persistence;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.persistence.internal.UniqueValueHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class Row implements java.io.Serializable, Cloneable {
    private final String tableName;
    private LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();
    private LinkedHashMap<String, Object> originalValues = new LinkedHashMap<String, Object>();
    private LinkedHashSet<String> changed = new LinkedHashSet<String>();

    public Row(String tableName) { this.tableName = tableName; }

    public String getTableName() { return tableName; }

    TableDefinition definition() { return RelationalAPI.definition(tableName); }

    private String columnAt(int index) {
        TableDefinition td = definition();
        if (td == null || index < 1 || index > td.getColumnList().size()) {
            throw new IllegalArgumentException("No column " + index + " in " + tableName);
        }
        return td.getColumnList().get(index - 1).getColumnName();
    }

    public Object get(String column) {
        String key = column.toUpperCase();
        Object v = values.get(key);
        if (v == null && !values.containsKey(key)) {
            TableDefinition td = definition();
            ColumnDefinition cd = td == null ? null : td.getColumnDefinitionByName(key);
            if (cd != null && cd.isGenerated()) {
                v = new UniqueValueHolder(tableName, key);
                values.put(key, v);
            }
        }
        if (v instanceof byte[]) return new java.io.ByteArrayInputStream((byte[]) v); // binary columns are read as streams
        return v instanceof UniqueValueHolder && ((UniqueValueHolder) v).isResolved() ? ((UniqueValueHolder) v).getValue() : v;
    }

    public Object get(int index) { return get(columnAt(index)); }

    public void set(String column, Object value) {
        String key = column.toUpperCase();
        changed.add(key);
        values.put(key, value);
    }

    public void set(int index, Object value) { set(columnAt(index), value); }

    /** Gives each column not set on this new row the constant default of its definition. */
    void fillDefaults() {
        TableDefinition td = definition();
        if (td == null) return;
        for (ColumnDefinition cd : td.getColumnList()) {
            if (cd.getDefaultValue() != null && !values.containsKey(cd.getColumnName())) values.put(cd.getColumnName(), cd.getDefaultValue());
        }
    }

    /** Values as read from the database, before this row was changed. */
    public Object getOriginalValue(String column) {
        String key = column.toUpperCase();
        return originalValues.containsKey(key) ? originalValues.get(key) : values.get(key);
    }

    /** Marks the present values as those read from the database. */
    void markClean() {
        originalValues = new LinkedHashMap<String, Object>(values);
        changed.clear();
    }

    /** The values set on this row, by upper-case column name (generated keys may be holders). */
    Map<String, Object> rawValues() { return values; }

    /** Gives the holders that are resolved their value. */
    void resolveHolders() {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getValue() instanceof UniqueValueHolder && ((UniqueValueHolder) e.getValue()).isResolved()) {
                e.setValue(((UniqueValueHolder) e.getValue()).getValue());
            }
        }
    }

    public List<String> getColumns() {
        TableDefinition td = definition();
        if (td != null) return td.getColumnNames();
        return new ArrayList<String>(values.keySet());
    }

    public List<Object> getValues() {
        List<Object> out = new ArrayList<Object>();
        for (String c : getColumns()) out.add(get(c));
        return out;
    }

    public List<String> getPKColumns() {
        TableDefinition td = definition();
        return td == null ? new ArrayList<String>() : td.getPrimaryKey().getColumnList();
    }

    public boolean isPKColumn(int index) { return getPKColumns().contains(columnAt(index)); }

    public String getColumnType(String column) {
        TableDefinition td = definition();
        ColumnDefinition cd = td == null ? null : td.getColumnDefinitionByName(column);
        return cd == null ? null : cd.getDataType();
    }

    public int getSQLType(int index) {
        return definition().getColumnDefinitionByName(columnAt(index)).getSQLType();
    }

    /** The 1-based indices of the columns set since the row was read. */
    public int[] getChangedColumnIndex() {
        List<String> cols = getColumns();
        int[] out = new int[changed.size()];
        int i = 0;
        for (String c : changed) out[i++] = cols.indexOf(c) + 1;
        return out;
    }

    public List<Integer> getChangedColumnIndices() {
        if (changed.isEmpty()) return null;
        List<Integer> out = new ArrayList<Integer>();
        for (int i : getChangedColumnIndex()) out.add(i);
        return out;
    }

    /** Whether the key columns of both rows hold equal values (all set values where there is no key). */
    boolean samePK(Row other) {
        if (other == null || !other.tableName.equalsIgnoreCase(tableName)) return false;
        List<String> pk = getPKColumns();
        if (pk.isEmpty()) return values.equals(other.values);
        for (String c : pk) {
            Object a = values.get(c), b = other.values.get(c);
            if (a == null || b == null || !a.toString().equals(b.toString())) return false;
        }
        return true;
    }

    /** Whether every value set on this condition row equals the value of that column here. */
    boolean matches(Row condition) {
        for (Map.Entry<String, Object> e : condition.values.entrySet()) {
            Object mine = get(e.getKey());
            Object want = e.getValue();
            if (want == null ? mine != null : mine == null || !(mine == want || mine.toString().equals(want.toString()))) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            Row r = (Row) super.clone();
            r.values = (LinkedHashMap<String, Object>) values.clone();
            r.originalValues = (LinkedHashMap<String, Object>) originalValues.clone();
            r.changed = (LinkedHashSet<String>) changed.clone();
            return r;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() { return tableName + values; }
}
