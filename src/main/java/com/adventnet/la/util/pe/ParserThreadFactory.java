package com.adventnet.la.util.pe;

import EDU.oswego.cs.dl.util.concurrent.ThreadFactory;

/**
 * Makes the parser engine's pool threads, each a ParserThread over the engine's context.
 */
public class ParserThreadFactory implements ThreadFactory
{
	private ParserEngineContext context;

	public ParserThreadFactory(ParserEngineContext context)
	{
		this.context = context;
	}

	public Thread newThread(Runnable task)
	{
		return new ParserThread(task,context);
	}
}
