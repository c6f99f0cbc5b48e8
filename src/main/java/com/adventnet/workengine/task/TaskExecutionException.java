/*
 * Checked exception an activity throws when it cannot run correctly, optionally carrying the name
 * of the task that failed so callers can report it alongside the message or cause.
 */
package com.adventnet.workengine.task;

/**
 * This implements the exception which is thrown by any activity which terminates
 * an activity.
 *
 */
public class TaskExecutionException extends Exception {
    /**
     * Stays "default" for the constructors without a task name; setTaskName or a name-taking
     * constructor replaces it, and a null name is stored as given.
     */
    private String taskName = "default";

    public TaskExecutionException() {
        super();
    }

    public TaskExecutionException(String msg) {
        super(msg);
    }

    public TaskExecutionException(String msg, String taskName) {
        super(msg);
        setTaskName(taskName);
    }

    public TaskExecutionException(Throwable msg) {
        super(msg);
    }

    public TaskExecutionException(Throwable msg,String taskName) {
        super (msg);
        setTaskName(taskName);
    }

    public TaskExecutionException(String msg, Throwable thr) {
        super(msg, thr);
    }

    public TaskExecutionException(String msg, Throwable thr, String taskName) {
        super(msg, thr);
        this.taskName = taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }
}
