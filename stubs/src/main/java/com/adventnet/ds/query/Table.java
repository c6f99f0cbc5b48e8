/* Stand-in for the maker's persistence framework (query layer): a table, with an optional alias. */
package com.adventnet.ds.query;

public class Table implements java.io.Serializable {
    private final String tableName;
    private final String tableAlias;

    public Table(String tableName) { this(tableName, tableName); }

    public Table(String tableName, String tableAlias) {
        this.tableName = tableName;
        this.tableAlias = tableAlias == null ? tableName : tableAlias;
    }

    public static Table getTable(String tableName) { return new Table(tableName); }

    public String getTableName() { return tableName; }

    public String getTableAlias() { return tableAlias; }

    public boolean equals(Object o) {
        return o instanceof Table && ((Table) o).tableAlias.equalsIgnoreCase(tableAlias)
                && ((Table) o).tableName.equalsIgnoreCase(tableName);
    }

    public int hashCode() { return tableAlias.toLowerCase().hashCode(); }

    public String toString() { return tableName.equals(tableAlias) ? tableName : tableName + " " + tableAlias; }
}
