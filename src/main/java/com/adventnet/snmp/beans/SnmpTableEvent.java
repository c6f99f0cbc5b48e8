package com.adventnet.snmp.beans;

import java.util.EventObject;

/**
 * A change of an SnmpTable: rows firstRow..lastRow (and a column, or -1 for all) were updated
 * (type 1), inserted (2) or deleted (3); data holds the new values when the table sends them.
 */
public class SnmpTableEvent extends EventObject {
    public static final int UPDATE = 1, INSERT = 2, DELETE = 3;
    Object data;
    int firstRow, lastRow, column, type;

    public SnmpTableEvent(Object source, Object data, int firstRow, int lastRow, int column, int type) {
        super(source);
        this.data = data;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.column = column;
        this.type = type;
    }

    /** The event that ends a pass over the whole table (tableEnd true). */
    public SnmpTableEvent(Object source, Object data, int firstRow, int lastRow, int column, int type, boolean tableEnd) {
        this(source, data, firstRow, lastRow, column, type);
        this.tableEnd = tableEnd;
    }

    boolean tableEnd;

    public boolean isTableEnd() { return tableEnd; }
    public Object getData() { return data; }
    public int getFirstRow() { return firstRow; }
    public int getLastRow() { return lastRow; }
    public int getColumn() { return column; }
    public int getType() { return type; }
}
