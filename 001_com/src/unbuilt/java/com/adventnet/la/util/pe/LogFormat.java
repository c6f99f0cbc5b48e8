/*
 * Holds one log format's definition: identity rules that decide whether a line belongs to the
 * format, parser rules kept both in order and by name, optional pre-parser rules, a key rule and
 * handler class names. FormatIdentifier reads the identity and pre-parser rules. Handler objects
 * are built from the names on first request and then reused for this format.
 */
package com.adventnet.la.util.pe;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class LogFormat
{
		String id	=	null;
		public String getID()
		{
			return id;
		}
		public void setID(String id)
		{
			this.id=id;
		}
		
		String name=	null;
		public String getName()
		{
			return name;	
		}
		public void setName(String name)
		{
			this.name=name;	
		}

		boolean applyAllRules	= true;
		public	void setApplyAllRules(boolean value)
		{
			applyAllRules	= value;
		}

		public boolean applyAllRules()
		{
			return applyAllRules;
		}
		
		private ParserRule keyRule	= null;
		public ParserRule getKeyRule()
		{
			return keyRule;
		}
		public void setKeyRule(ParserRule key)
		{
			this.keyRule = key;
		}

		String description=	null;
		public String getDescription()
		{
			return description;	
		}
		public void setDescription(String description)
		{
			this.description=description;	
		}

		Vector identityRules	=	new Vector();
		public Vector getIdentityRules()
		{
			return identityRules;
		}
		public void setIdentityRules(Vector identityRules)
		{
			this.identityRules=identityRules;
		}
		
		Vector parserRules	=	new Vector();
		Map parserRulesMap		= new HashMap();

		Vector preParserRules	=	new Vector();

		public Vector getParserRules()
		{
			return parserRules;	
		}
		/**
		 * Replaces the ordered list and adds each rule to the name index. The map is never
		 * cleared, so names from an earlier call stay reachable unless a new rule has the same
		 * name, in which case the later rule replaces it.
		 */
		public void setParserRules(Vector parserRules)
		{
			this.parserRules=parserRules;	
			for(int i=0;i<this.parserRules.size();i++)
			{
				ParserRule rule	= (ParserRule)parserRules.elementAt(i);
				parserRulesMap.put(rule.getName(),rule);
			}
		}

		public void setPreParserRules(Vector parserRules)
		{
			preParserRules=parserRules;
		}


		public Vector getPreParserRules()
		{
			return preParserRules;	
		}

		public boolean  preParserRulesAvailable()
		{
				 return (preParserRules.size()>0);
		}

		public ParserRule getPreParserRule(int index)
		{
			return (ParserRule)preParserRules.elementAt(index);
		}


		public ParserRule	getParserRule(String ruleName)
		{
			return	(ParserRule)parserRulesMap.get(ruleName);
		}
		Vector handlers	= null;
		public void setHandlers(Vector handlers)
		{
			this.handlers=handlers;
		}
		public Vector getHandlers()
		{
			return	this.handlers;
		}

		Vector handlerClasses	= null;
		Vector handlerInstances	= null;
		/**
		 * handlerClasses doubles as the built-once flag. The first call resolves the names to
		 * classes and instantiates them, and later calls return those same objects. Synchronized
		 * so that parser threads sharing this format build them once.
		 */
		public synchronized Vector	 getHandlerInstances()
		{
			if(handlerClasses==null)
			{
				handlerClasses	= ParserEngineUtility.getHandlerClasses(handlers);
				handlerInstances= ParserEngineUtility.getHandlerInstances(handlerClasses);
			}
			return handlerInstances;
		}
}
