package com.adventnet.workengine.task;

import com.adventnet.workengine.task.internal.TaskContext;

/**
 * This interface must be implemented by all activities
 * that the engine supports. It provides a "common" interface to call activities.
 *
 */
public interface Task {

	/**
	 * The method called by the system to execute the task.
	 *
	 * The abstract template of an activity is shown below.
	 * Note that you need to implement the <code>executeTask</code> and <code>stopTask</code>
	 * methods in order to implement the Task interface. 
	 *
	 * ---------------------
	 *    public class myTask  implements Task {
	 *
	 *       ...whatever constructors and helper functions...
	 *    public void executeTask(TaskContext context) {
	 *        //...your execution
	 *    }
	 *    public void stopTask(){
	 *        //...your stopper
	 *    }
	 *
	 *    }
	 * ---------------------
	 *
	 * @param context the context of the execution
	 * @throws TaskExecutionException  Any condition which causes the task to be incorrectly executed
	 *         shall throw a TaskExecutionException with an appropriate message. This exception can
	 *         be optionally constructed to also provide the name of the activity. 
	 */
	public void executeTask(TaskContext context) throws TaskExecutionException;	


	/**
	 * Implements the task stop. Can throw a <CODE>TaskExecutionException</CODE>.
	 *
	 */
	public void stopTask() throws TaskExecutionException;
}
