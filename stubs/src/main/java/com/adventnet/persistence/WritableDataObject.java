/* Stand-in for the maker's persistence framework: the DataObject that the code reads and writes. */
package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WritableDataObject extends DataObject {
    public WritableDataObject() {
    }

    public WritableDataObject(DataObject other) throws DataAccessException {
        append(other);
    }

    /** One DataObject per row of the table the query read from (else the first table), holding it and the rows that came with it. */
    public List getDataObjects() throws DataAccessException {
        List<DataObject> out = new ArrayList<DataObject>();
        if (tables.isEmpty()) return out;
        List<String> others = new ArrayList<String>();
        for (List<Row> l : tables.values()) if (!l.isEmpty()) others.add(l.get(0).getTableName());
        List<Row> split = tables.containsKey(queryTable) ? tables.get(queryTable) : tables.values().iterator().next();
        for (Row r : split) out.add(getDataObject(others, r));
        return out;
    }

    /** The writes of an operation ("insert", "update" or "delete") waiting in this DataObject, by table. */
    public HashMap getActionsFor(String operation) {
        HashMap<String, List<ActionInfo>> out = new HashMap<String, List<ActionInfo>>();
        for (Map.Entry<Row, String> e : pendingOperations().entrySet()) {
            if (e.getValue().equalsIgnoreCase(operation)) {
                out.computeIfAbsent(e.getKey().getTableName(), k -> new ArrayList<ActionInfo>()).add(new ActionInfo(e.getKey()));
            }
        }
        return out.isEmpty() ? null : out;
    }

    public void clearOperations() { clearPending(); }
}
