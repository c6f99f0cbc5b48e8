/*
 * State shared by all parser threads: the formats and default handler classes loaded from the rule
 * file, free-form parameters, each host's learned format and pre-parser indexes, and a success
 * count. The constructor hands this object to ParserRulesPopulator to fill, and only after that
 * resolves the default handler names into classes. FormatIdentifier writes learnings here and
 * reads them back. ParserNotifier asks the context for handler instances.
 */
package com.adventnet.la.util.pe;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ParserEngineContext 
{
		private static final Logger LOGGER = Logger.getLogger(ParserEngineContext.class.getName());
		private Hashtable parameters	= new Hashtable(2);
		public	Object	getParameter(String key)
		{
			return	parameters.get(key);
		}
		
		public void setParameter(String key,Object value)
		{
			// Null keys or values are dropped silently, since Hashtable would throw on them.
			if((key!=null)&&(value!=null))
			{
				parameters.put(key,value);
			}
		}
		

		public ParserEngineContext(String parserRuleFile)
		{
			initializeContext(parserRuleFile);
		}
		
		Vector formats			= null;
		Vector handlers			= null;
		Vector handlerClasses	= null;
		/**
		 * Host key to Integer position in the format list. Reads here do not take lockLearning and
		 * rely on Hashtable's own synchronization.
		 */
		Hashtable identifiedLogClients		= new Hashtable();
		Hashtable identifiedPreLogClients	= new Hashtable();
		Object lockLearning		= new Object();
		long sucessCount		= 0;
		Object lockSuccess		= new Object();

		/**
		 * A loading failure is logged and swallowed, so the context is still built but formats or
		 * handlerClasses may stay null.
		 */
		void initializeContext(String parserRuleFile)
		{
					try
					{
							ParserRulesPopulator.getInstance().loadParserRules(parserRuleFile,this);
							handlerClasses	= ParserEngineUtility.getHandlerClasses(handlers);
					}
					catch(Exception ex)
					{
							LOGGER.log(Level.FINER," UNABLE TO LOAD RULE FILE");
							ex.printStackTrace();
					}
		}
		public void setParserEngineRules(Vector formats)
		{
			this.formats=formats;
		}
		public Vector getParserEngineRules()
		{
		        return formats;
		}
		 public void setHandlers(Vector handlers)
		{
			this.handlers=handlers;
		}
		public Vector getHandlers()
		{
			return	this.handlers;
		}
		public Vector getHandlerInstances(int formatIndex)
		{
			LogFormat format	= getLogFormat(formatIndex);

			if(format!=null)
			{
				return	format.getHandlerInstances();
			}
			return null;
		}
		
		/**
		 * Creates a fresh instance of every default handler class on each call, so each
		 * ParserNotifier holds its own set.
		 */
		public synchronized Vector getDefaultHandlerInstances()
		{
			return	ParserEngineUtility.getHandlerInstances(handlerClasses);
		}

		public void setIdentifiedLogClients(Hashtable clients)
		{
			identifiedLogClients = clients;
		}
		public Hashtable getIdentifiedLogClients()
		{
			return identifiedLogClients;
	 	}

		public void learnLogFormat(String hostKey ,int index)
		{
			try
	    		{
				synchronized (lockLearning)
				{
					identifiedLogClients.put(hostKey,new Integer(index));
				}
		  	}
			catch(Exception e)
			{
	      	    		e.printStackTrace();
				lockLearning.notifyAll();
	    		}
		}

		public void learnPreLogFormat(String hostKey ,int index)
		{
			try
			{
				synchronized (lockLearning)
				{
					identifiedPreLogClients.put(hostKey,new Integer(index));
				}
	      	        }
	    		catch(Exception e)
	    		{
	      	    		e.printStackTrace();
	      	    		lockLearning.notifyAll();
	    		}
		}		

		/**
		 * Read under the same lock as the increment, so the 64-bit value is never seen
		 * half-written.
		 */
		public long getSuccessCount()
		{
			synchronized (lockSuccess)
			{
				return sucessCount;
			}
		}
		
		public void incrementSuccessCount()
		{

			LOGGER.log(Level.FINER," ParserEngineContext :: ----------------------------- :: ");
			try
	    		{
				synchronized (lockSuccess)
				{
			 		LOGGER.log(Level.FINER," ParserEngineContext :: incrementSuccessCount :: {0}",new Long(sucessCount));
					sucessCount++;
				}
		  	}
			catch(Exception e)
			{
	      	    		e.printStackTrace();
				lockSuccess.notifyAll();
	    		}
		}
		
		/**
		 * Only the upper bound is checked. A negative sentinel such as NO_FORMAT_MATCHING_INDEX
		 * (-2) passes the check and makes elementAt throw, so callers must filter sentinels out
		 * first.
		 */
		public LogFormat getLogFormat(int index)
		{
				if(index<formats.size())
				{
						return (LogFormat)formats.elementAt(index);
				}
				else
				{
						LOGGER.log(Level.FINER," NO FORMAT MATCHING THIS INDEX : {0}",new Integer(index));
						return null;
				}
		}
		
		public int findPreFormatFromLearnings(String hostKey)
		{
				Integer index = (Integer)identifiedPreLogClients.get(hostKey);
				if(index!=null)
				{
					return index;
				}
				else
				{
					return ParserEngineConstants.NO_FORMAT_MATCHING_INDEX;
				}
		}

		/**
		 * The Integer is unboxed. A host with no learning gets NO_FORMAT_MATCHING_INDEX.
		 */
		public int findFormatFromLearnings(String hostKey)
		{
				Integer index = (Integer)identifiedLogClients.get(hostKey);
				if(index!=null)
				{
					return index;
				}
				else
				{
					return ParserEngineConstants.NO_FORMAT_MATCHING_INDEX;
				}
		}

		/**
		 * Drops both learnings, so the next record from this host is identified from scratch. The
		 * logged result reflects only the format learning.
		 */
		public void removeLearnings(String host)
		{
			Object result	= identifiedPreLogClients.remove(host);
			result	= identifiedLogClients.remove(host);

			LOGGER.log(Level.FINER," Result of Removing Learning for ::: {0} is ::{1}",new Object[]{host,result});
		}

		/** Clears the format and pre-format learnings of every host. */
		public void removeAllLearnings()
		{
			identifiedPreLogClients.clear();
			identifiedLogClients.clear();
		}
}
