/* Stand-in for the maker's persistence framework: one step of a table change (6 adds a foreign key, 7 drops one). */
package com.adventnet.ds.query;

public class AlterOperation {
    private final int operationType;
    private final Object alterObject;

    public AlterOperation(int operationType, Object alterObject) {
        this.operationType = operationType;
        this.alterObject = alterObject;
    }

    public int getOperationType() { return operationType; }

    public Object getAlterObject() { return alterObject; }
}
