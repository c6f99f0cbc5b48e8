/*
 * Contract for starting a workflow run with execute and halting it with stop.
 */
package com.adventnet.workengine.executor.internal;

import com.adventnet.workengine.WorkEngineException;

public interface WorkFlowExecutionHandler {
	void execute() throws WorkEngineException;
	void stop() throws WorkEngineException;
}
