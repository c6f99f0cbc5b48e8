/*
 * Builds task and process handler objects by class name through reflection and keeps one shared
 * ClockDaemon per scheduler name. Instance creation is serialized by the class lock plus a
 * per-kind lock object; on any failure the stack trace is printed and null is returned.
 */
package com.adventnet.la.util.dm;

import EDU.oswego.cs.dl.util.concurrent.ClockDaemon;

import java.util.Hashtable;

public class DMUtility 
{
	private static Hashtable schedulerList = new Hashtable();
	private static Object hCWaiter = new Object();
	private static Object hIWaiter = new Object();
	private static Object hHWaiter = new Object();
	public synchronized static DMTask getTaskInstance(String classname)
	{
		DMTask task = null;
		synchronized (hIWaiter)
		{
			try
			{
				// Class.forName plus newInstance needs a public no-argument constructor; a class
				// that is not a DMTask fails the cast and lands in the catch as well.
				Class tc = applicationClass(classname);
				task = (DMTask)applicationInstance(tc);
			}
			catch(Exception ie)
			{
				System.err.println(" Error while synchronizing ");
				ie.printStackTrace();
				hIWaiter.notify();
			}
		}
		return task;
	}
	public synchronized static DMProcessHandlerInterface getProcessHandlerInstance(String classname)
	{
		DMProcessHandlerInterface handler = null;
		synchronized (hHWaiter)
		{
			try
			{
				Class tc = applicationClass(classname);
				handler = (DMProcessHandlerInterface)applicationInstance(tc);
			}
			catch(Exception ie)
			{
				System.err.println(" Error while synchronizing ");
				ie.printStackTrace();
				hHWaiter.notify();
			}
		}
		return handler;
	}
	public static Class applicationClass(String className) throws ClassNotFoundException 
	{
		return Class.forName( className); 
	}

	public static Object applicationInstance( Class cl) throws ClassNotFoundException, IllegalAccessException, InstantiationException 
	{
		return cl.newInstance();
	}
	public static ClockDaemon getScheduler()
	{
		// Without a name, the scheduler shared under global is returned.
		return getScheduler("global");
	}
	/**
	 * Creates one scheduler per name, lazily, and shares it across groups. The get then put pair
	 * runs under the map's lock, so concurrent first calls share a single scheduler.
	 */
	public static ClockDaemon getScheduler(String threadType)
	{
		synchronized (schedulerList)
		{
			ClockDaemon scheduler = (ClockDaemon) schedulerList.get(threadType);
			if(scheduler == null)
			{
				scheduler = new ClockDaemon();
				// Threads of shared schedulers get a factory with no context.
				scheduler.setThreadFactory(new DMThreadFactory(null));
				schedulerList.put(threadType,scheduler);
			}
			return scheduler;
		}
	}

}
