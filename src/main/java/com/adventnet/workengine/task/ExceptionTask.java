package com.adventnet.workengine.task;

import com.adventnet.workengine.message.WorkFlowMessage;

/**
 * This class is used to capture exceptions to Try-Catch tasks and perform 
 * compensatory actions as required.
 *
 */
public interface ExceptionTask  {
	/**
	 * This method will capture the exceptions from activities inside the 
	 * "try" part of a Try-Catch task.
	 *
	 * @param message This argument holds the content in the message flow
	 * @param te This argument is the task execution exception thrown by activities in the
	 * try part of the try catch flow.
	 * @throws TaskExecutionException an exception from within a catch activity.
	 * @see TaskExecutionException
	 */
	public void executeTask(WorkFlowMessage message, TaskExecutionException te) throws TaskExecutionException;
}
