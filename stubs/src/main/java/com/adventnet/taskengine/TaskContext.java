/* Stand-in for the maker's task engine: what a running task is told (its task row and its input instance). */
package com.adventnet.taskengine;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;

public class TaskContext {
    private final Row taskRow;
    private final long instanceID;
    private final DataObject input;
    private DataObject auditInfo;

    TaskContext(Row taskRow, long instanceID, DataObject input) {
        this.taskRow = taskRow;
        this.instanceID = instanceID;
        this.input = input;
    }

    /** The TaskEngine_Task row of the task. */
    public Row getTaskRow() { return taskRow; }

    public Long getTaskID() { return (Long) taskRow.get("TASK_ID"); }

    /** The INSTANCE_ID of the Task_Input row being run. */
    public long getID() { return instanceID; }

    /** The instance's Task_Input row with its Default_Task_Input rows. */
    public DataObject getTaskInputDO() { return input; }

    /** The Default_Task_Input rows of the instance. */
    public Iterator getDefaultTaskInputs() throws Exception { return input.getRows("Default_Task_Input"); }

    public void setAuditInfo(DataObject auditInfo) { this.auditInfo = auditInfo; }

    DataObject getAuditInfo() { return auditInfo; }
}
