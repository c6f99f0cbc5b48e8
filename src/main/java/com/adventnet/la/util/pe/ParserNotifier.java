/*
 * Each notifier sends one parsed record first to its own default handler objects and then to the
 * handlers of the record's format. It caches the format handlers by index after the first lookup.
 */
package com.adventnet.la.util.pe;

import java.util.Hashtable;
import java.util.Vector;

/*****************************
 *
 * Passes parsed records, together with the Context, to the Parser Engine Handlers.
 *
 **/
public class ParserNotifier
{
		ParserEngineContext context	= null;
		Vector defaultHandlers		= null;
		Hashtable handlers			= new Hashtable();

		public ParserNotifier(ParserEngineContext context)
		{
			this.context	= context;
			defaultHandlers	= context.getDefaultHandlerInstances();
		}

		/*****************************
		 * This method publishes the parsed data of the specified host to the default and format handlers
		 **/
		public void notifyHandlers(String host,int formatIndex,Hashtable data)
		{
			ParserEngineHandler handler	= null; 
			// Every handler gets the same Hashtable and its return value is ignored. Changes one
			// handler makes to the map are seen by the handlers after it.
			for(int i=0;i<defaultHandlers.size();i++)
			{
				 handler	= (ParserEngineHandler)defaultHandlers.elementAt(i);
				 handler.recordParsed(context,host,data);
			}
			
			Vector handlersForFormat	= getHandlersForFormat(formatIndex);

			for(int i=0;i<handlersForFormat.size();i++)
			{
				 handler	= (ParserEngineHandler)handlersForFormat.elementAt(i);
				 handler.recordParsed(context,host,data);
			}
		}

		/**
		 * Per-format handler objects come from LogFormat, so every notifier shares them, unlike
		 * the default ones. An index with no format returns null and is not cached.
		 */
		public Vector getHandlersForFormat(int formatIndex)
		{
			Integer index			= new Integer(formatIndex);
			Vector handlersForFormat	=(Vector)handlers.get(index);
			if(handlersForFormat==	null)
			{
				handlersForFormat=	context.getHandlerInstances(formatIndex);
				if(handlersForFormat!=null)
				{
				 		handlers.put(index,handlersForFormat);
		 		}
			}
			return	handlersForFormat;
		}

		public void flush()
		{
		}
}
