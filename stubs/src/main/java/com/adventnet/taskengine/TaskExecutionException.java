/* Stand-in for the maker's task engine: a task failed. */
package com.adventnet.taskengine;

public class TaskExecutionException extends Exception {
    public TaskExecutionException(Throwable cause) { super(cause); }
}
