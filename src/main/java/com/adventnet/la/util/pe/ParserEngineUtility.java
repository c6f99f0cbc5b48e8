/*
 * Turns handler class names into classes, and classes into new handler objects, by reflection. A
 * name or class that fails to load or instantiate is printed and skipped. The returned vector can
 * therefore be shorter than its input, but it keeps the input's order. The context uses it for
 * default handlers and LogFormat uses it for per-format handlers.
 */
package com.adventnet.la.util.pe;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ParserEngineUtility
{
		private static final Logger LOGGER = Logger.getLogger(ParserEngineUtility.class.getName());
		private static Object hCWaiter	= new Object();
		private static Object hIWaiter	= new Object();

		public static Vector getHandlerClasses(Vector handlers)
		{
			Vector handlerClasses	= null;
			Class lc;
			try
			{
				synchronized(hCWaiter)
				{
					handlerClasses	= new Vector();
					String classname;

					for(int i=0;i<handlers.size();i++)
					{
						try
						{
							// An element that is not a String fails the cast and is skipped, the
							// same as a class that cannot be found.
							classname	= (String)handlers.elementAt(i);
							lc	= applicationClass(classname);
							lc.getInterfaces();
							boolean	correctClass	= true;

							if(correctClass==false)
							{
								LOGGER.log(Level.FINER,"{0} is not an instance of ParserEngineHandler",classname);
							}
							else
							{
								handlerClasses.addElement(lc);
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
			}
			catch(Exception ie)
			{
				System.err.println(" Error while synchronizing ");
				ie.printStackTrace();
				hCWaiter.notify();

			}
			return handlerClasses;
		}
		
		/**
		 * Takes both the class monitor and hIWaiter, so instance building is serialized across all
		 * callers.
		 */
		public static synchronized Vector getHandlerInstances(Vector handlerClasses)
		{
			Vector handlerInstances	= null;
			Class cl;
			ParserEngineHandler li;
			try
			{
				synchronized(hIWaiter)
				{
					handlerInstances	= new Vector();
					for(int i=0;i<handlerClasses.size();i++)
					{
						try
						{
							cl			= (Class)handlerClasses.elementAt(i);
							li			= applicationInstance(cl);
							handlerInstances.addElement(li);
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
 						}

					}
				}
			}
			catch(Exception ie)
			{
				System.err.println(" Error while synchronizing ");
				ie.printStackTrace();
				synchronized(hIWaiter)
				{
					hIWaiter.notify();
				}
							                        
			}
			return handlerInstances;
			
		}	

		 public static Class applicationClass(String className) throws ClassNotFoundException
		 {
			return Class.forName(className);
		 }

		public	static	ParserEngineHandler  applicationInstance(Class cl) throws ClassNotFoundException,IllegalAccessException,InstantiationException
		{
			// Needs an accessible no-argument constructor. A class that does not implement
			// ParserEngineHandler fails the cast with ClassCastException, which
			// getHandlerInstances catches and skips.
			return (ParserEngineHandler) cl.newInstance();
		}
}
