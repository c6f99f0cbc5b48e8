/* Stand-in for the maker's task engine: a task class that the scheduler runs at its times. */
package com.adventnet.taskengine;

public interface Task {
    void executeTask(TaskContext context) throws TaskExecutionException;

    void stopTask() throws TaskExecutionException;
}
