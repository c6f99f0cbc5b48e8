/*
 * Stand-in for the maker's task engine (com.adventnet.taskengine), which no registry serves: a
 * job the scheduler runs with its task context.
 */
package com.adventnet.taskengine;

public interface Task {

    void executeTask(TaskContext context) throws Exception;

    void stopTask() throws Exception;
}
