/* Stand-in for the maker's persistence framework (schema metadata): a table as the database describes it. */
package com.adventnet.db.persistence.metadata;

import java.util.ArrayList;
import java.util.List;

public class TableDefinition implements java.io.Serializable {
    private final String tableName;
    private final List<ColumnDefinition> columnList = new ArrayList<ColumnDefinition>();
    private final PrimaryKeyDefinition primaryKey = new PrimaryKeyDefinition();
    private final List<ForeignKeyDefinition> foreignKeyList = new ArrayList<ForeignKeyDefinition>();

    public TableDefinition(String tableName) { this.tableName = tableName; }

    public String getTableName() { return tableName; }

    public List<ColumnDefinition> getColumnList() { return columnList; }

    public List<String> getColumnNames() {
        List<String> names = new ArrayList<String>();
        for (ColumnDefinition c : columnList) names.add(c.getColumnName());
        return names;
    }

    public ColumnDefinition getColumnDefinitionByName(String name) {
        for (ColumnDefinition c : columnList) {
            if (c.getColumnName().equalsIgnoreCase(name)) return c;
        }
        return null;
    }

    /** The 1-based position of a column, or -1. */
    public int getColumnIndex(String name) {
        for (int i = 0; i < columnList.size(); i++) {
            if (columnList.get(i).getColumnName().equalsIgnoreCase(name)) return i + 1;
        }
        return -1;
    }

    /** The 1-based position of a column, or -1; names match in any case. */
    public int getColumnIndex(String name, boolean caseSensitive) { return getColumnIndex(name); }

    public PrimaryKeyDefinition getPrimaryKey() { return primaryKey; }

    public List<ForeignKeyDefinition> getForeignKeyList() { return foreignKeyList; }
}
