/*
 * Thread that runs the Runnable it is given, created by DMThreadFactory.
 */
package com.adventnet.la.util.dm;

public class DMThread extends Thread
{
	public DMThread(DMContext context,Runnable task)
	{
		super(task);
	}
}
