/* Stand-in for the maker's persistence framework: a schema change (1 table created, 2 table altered, 3 table dropped) and its object. */
package com.adventnet.db.persistence.metadata;

public class MetaDataChangeEvent {
    private final int operationType;
    private final Object object;

    public MetaDataChangeEvent(int operationType, Object object) {
        this.operationType = operationType;
        this.object = object;
    }

    public int getOperationType() { return operationType; }

    public Object getObject() { return object; }
}
