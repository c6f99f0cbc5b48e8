package com.adventnet.la.util.dm;

import java.util.Vector;

/**
 * Interface for the handlers of dm processes that run in iterative mode.
 */
public interface DMIterativeHandlerInterface
{
	public void setConfig(DMProcessConfig config,DMTaskConfig taskConfig,DMTask task);

	/*
	 * returns the value at the iterator offset
	 */
	public Object getObject(int offset);

	/*
	 * returns true if the iterator has more values
	 */
	public boolean next();
	/*
	 * sets the parameter values from the config to the iterator.
	 */
	public void setParameters(Vector parameterVector);
	/*
	 * resets the iterator back for the next iteration
	 */
	public void reset();
	/*
	 * returns the minimum value for the process
	 */
	public int getMinVal();
	/*
	 * returns the maximum value for the process
	 */
	public int getMaxVal();
}
