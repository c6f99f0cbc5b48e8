/*
 * Hands ClockDaemon a new DMThread for each command, passing along the context given at
 * construction.
 */
package com.adventnet.la.util.dm;

import EDU.oswego.cs.dl.util.concurrent.ThreadFactory;

public class DMThreadFactory implements ThreadFactory
{
	DMContext context = null;
	public DMThreadFactory(DMContext context)
	{
		this.context = context;
	}
	public Thread newThread(Runnable command)
	{
		return new DMThread(context,command);
	}
}
