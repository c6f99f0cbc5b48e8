/*
 * Stand-in for the maker's persistence framework: one write of a data change message, the row
 * that was written.
 */
package com.adventnet.persistence;

public class ActionInfo implements java.io.Serializable {
    private final Row value;

    public ActionInfo(Row value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
