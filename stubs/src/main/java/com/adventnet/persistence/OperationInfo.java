/*
 * Stand-in for the maker's persistence framework: what a data change message carries, the
 * DataObject that was written.
 */
package com.adventnet.persistence;

public class OperationInfo implements java.io.Serializable {
    private final DataObject dataObject;

    public OperationInfo(DataObject dataObject) {
        this.dataObject = dataObject;
    }

    public DataObject getDataObject() {
        return dataObject;
    }
}
