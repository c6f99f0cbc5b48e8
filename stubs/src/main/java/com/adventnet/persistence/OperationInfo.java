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

    /** The tables the DataObject holds rows of or writes to. */
    public java.util.List<String> getTableNames() throws DataAccessException {
        java.util.List<String> out = dataObject.getTableNames();
        for (Row r : dataObject.pendingOperations().keySet()) if (!out.contains(r.getTableName())) out.add(r.getTableName());
        return out;
    }
}
