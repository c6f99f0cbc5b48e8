/*
 * Stand-in for the maker's persistence framework (schema metadata): a column as the database
 * describes it. The data type is named as the code compares it (BIGINT, INTEGER, CHAR, BOOLEAN,
 * DATETIME, DOUBLE, FLOAT, BLOB ...).
 */
package com.adventnet.db.persistence.metadata;

public class ColumnDefinition implements java.io.Serializable {
    private String tableName;
    private String columnName;
    private String dataType;
    private int sqlType;
    private boolean key;
    private boolean unique;
    private boolean generated;
    private int position;
    private Object defaultValue;

    public ColumnDefinition() {
    }

    public ColumnDefinition(String tableName, String columnName, int sqlType, int position) {
        this.tableName = tableName;
        this.columnName = columnName;
        this.sqlType = sqlType;
        this.position = position;
        this.dataType = typeName(sqlType);
    }

    static String typeName(int sqlType) {
        switch (sqlType) {
        case java.sql.Types.BIGINT: return "BIGINT";
        case java.sql.Types.INTEGER: case java.sql.Types.SMALLINT: case java.sql.Types.TINYINT: return "INTEGER";
        case java.sql.Types.BOOLEAN: case java.sql.Types.BIT: return "BOOLEAN";
        case java.sql.Types.TIMESTAMP: case java.sql.Types.TIMESTAMP_WITH_TIMEZONE: return "DATETIME";
        case java.sql.Types.DATE: return "DATE";
        case java.sql.Types.TIME: return "TIME";
        case java.sql.Types.DOUBLE: case java.sql.Types.NUMERIC: case java.sql.Types.DECIMAL: return "DOUBLE";
        case java.sql.Types.REAL: case java.sql.Types.FLOAT: return "FLOAT";
        case java.sql.Types.BINARY: case java.sql.Types.VARBINARY: case java.sql.Types.LONGVARBINARY: case java.sql.Types.BLOB: return "BLOB";
        default: return "CHAR";
        }
    }

    public String getTableName() { return tableName; }

    public String getColumnName() { return columnName; }

    public void setColumnName(String columnName) { this.columnName = columnName; }

    public String getDataType() { return dataType; }

    public int getSQLType() { return sqlType; }

    public int getPosition() { return position; }

    public boolean isKey() { return key; }

    public void setKey(boolean key) { this.key = key; }

    public boolean isUnique() { return unique; }

    public void setUnique(boolean unique) { this.unique = unique; }

    /** Whether the database generates this column's value (a serial or identity column). */
    public boolean isGenerated() { return generated; }

    public void setGenerated(boolean generated) { this.generated = generated; }

    /** The constant value the schema gives the column when a new row leaves it out (null: none). */
    public Object getDefaultValue() { return defaultValue; }

    public void setDefaultValue(Object defaultValue) { this.defaultValue = defaultValue; }

    public String toString() { return tableName + "." + columnName + " " + dataType; }
}
