/*
 * Stand-in for the maker's persistence framework: the place-holder of a value that the database
 * generates (a serial key). A new row holds one in its generated key column; other rows may copy
 * it into their foreign-key columns; when the row is written, the holder takes the real value and
 * every row that holds it is given that value.
 */
package com.adventnet.persistence.internal;

public class UniqueValueHolder implements java.io.Serializable {
    private final String tableName;
    private final String columnName;
    private Object value;

    public UniqueValueHolder(String tableName, String columnName) {
        this.tableName = tableName;
        this.columnName = columnName;
    }

    public String getTableName() { return tableName; }

    public String getColumnName() { return columnName; }

    public Object getValue() { return value; }

    public void setValue(Object value) { this.value = value; }

    public boolean isResolved() { return value != null; }

    public String toString() { return value != null ? value.toString() : tableName + ":" + columnName.toLowerCase() + ":" + System.identityHashCode(this); }
}
