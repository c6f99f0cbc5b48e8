/*
 * Stand-in for the maker's task engine (com.adventnet.taskengine), which no registry serves: what a
 * scheduled run of a task gets, its Task_Input rows.
 */
package com.adventnet.taskengine;

import com.adventnet.persistence.DataObject;

public class TaskContext {

    private final DataObject taskInput;

    public TaskContext(DataObject taskInput) {
        this.taskInput = taskInput;
    }

    public DataObject getTaskInputDO() {
        return taskInput;
    }
}
