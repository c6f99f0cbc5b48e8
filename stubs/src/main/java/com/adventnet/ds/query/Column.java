/*
 * Stand-in for the maker's persistence framework (query layer): a column of a table (or alias),
 * optionally wrapped in an aggregate function, with an optional alias in the result.
 */
package com.adventnet.ds.query;

public class Column implements java.io.Serializable, Cloneable {
    private String tableAlias;
    private String columnName;
    private String columnAlias;
    private String function;
    private int type = java.sql.Types.OTHER;

    public Column(String tableAlias, String columnName) { this(tableAlias, columnName, null); }

    public Column(String tableAlias, String columnName, String columnAlias) {
        this.tableAlias = tableAlias;
        this.columnName = columnName;
        this.columnAlias = columnAlias;
    }

    public static Column getColumn(String tableAlias, String columnName) { return new Column(tableAlias, columnName); }

    public static Column getColumn(String tableAlias, String columnName, String columnAlias) {
        return new Column(tableAlias, columnName, columnAlias);
    }

    public String getTableAlias() { return tableAlias; }

    public String getColumnName() { return columnName; }

    public String getColumnAlias() { return columnAlias; }

    public void setColumnAlias(String columnAlias) { this.columnAlias = columnAlias; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    /** The aggregate function wrapped around this column, or null. */
    public String getFunction() { return function; }

    private Column withFunction(String fn) {
        Column c = new Column(tableAlias, columnName, columnAlias);
        c.function = fn;
        c.type = type;
        return c;
    }

    public Column count() { return withFunction("COUNT"); }

    public Column distinct() { return withFunction("DISTINCT"); }

    public Column summation() { return withFunction("SUM"); }

    public Column average() { return withFunction("AVG"); }

    public Column maximum() { return withFunction("MAX"); }

    public Column minimum() { return withFunction("MIN"); }

    /** The name this column has in a result: its alias, else its column name. */
    public String getResultName() { return columnAlias != null ? columnAlias : columnName; }

    public Object clone() {
        try { return super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
    }

    public boolean equals(Object o) {
        if (!(o instanceof Column)) return false;
        Column c = (Column) o;
        return eq(tableAlias, c.tableAlias) && eq(columnName, c.columnName) && eq(function, c.function);
    }

    private static boolean eq(String a, String b) { return a == null ? b == null : a.equalsIgnoreCase(b); }

    public int hashCode() { return columnName == null ? 0 : columnName.toUpperCase().hashCode(); }

    public String toString() {
        String s = (tableAlias == null ? "" : tableAlias + ".") + columnName;
        return function == null ? s : function + "(" + s + ")";
    }
}
