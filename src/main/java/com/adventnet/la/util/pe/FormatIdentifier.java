/*
 * Maps a host to the index of the log format its lines follow. An index already learned in the
 * shared context is used when present. Otherwise the formats are tried in list order, and the
 * first one whose identity regexes all occur in the line is recorded for the host, together with
 * the index of its first matching pre-parser rule when the format has any. Learned state lives in
 * the context, so every identifier sharing that context sees the same learnings.
 */
package com.adventnet.la.util.pe;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatIdentifier
{
		private static final Logger LOGGER = Logger.getLogger(FormatIdentifier.class.getName());
 		ParserEngineContext context	= null;
		public FormatIdentifier(ParserEngineContext context)
		{
				this.context	= context;	
		}
		
		/**
		 * A cached index is returned without checking it against the data. A stale index shows up
		 * only when parsing fails and the caller calls relearnLogFormat.
		 */
		public int getFormatIndex(String data,String hostKey)
		{
			int formatIndex	= findFormatFromLearnings(hostKey);
			if(formatIndex ==	ParserEngineConstants.NO_FORMAT_MATCHING_INDEX)
			{
					 formatIndex	= learnLogFormat(data,hostKey);
			}
			return formatIndex;
		}

		public int relearnLogFormat(String data,String hostKey)
		{
			return learnLogFormat(data,hostKey);

		}
		
		public void flush()
		{
		}

		
		private int  findFormatFromLearnings(String hostKey)
		{
			 return  context.findFormatFromLearnings(hostKey);
		}

		private int learnLogFormat(String data,String hostKey)
		{

			LOGGER.log(Level.FINER," LEARNING LOG FORMAT :: {0}   DATA   :: {1}",new Object[]{hostKey,data});

			Vector formats= context.getParserEngineRules();

			int formatsCount	= formats.size();

			boolean formatFound	= false;

			for(int i=0;i<formatsCount;i++)
			{
					LogFormat format		= (LogFormat)formats.elementAt(i) ;
					// The first matching format wins, so list order decides between formats whose
					// identity rules overlap.
					formatFound	= evaluateLogFormat(data,format);
					if(formatFound)
					{
						 // The format is stored before the pre-parser check. If no pre-parser rule
						 // then matches, the method returns NO_FORMAT_MATCHING_INDEX, yet the host
						 // keeps this learned index for the next call.
						 context.learnLogFormat(hostKey,i);
						 LOGGER.log(Level.INFO," IDENTIFIED LOG FORMAT FOR :: {0}   DATA   :: {1} FORMAT ::{2}",new Object[]{hostKey,data,format.getName()});

						 if(format.preParserRulesAvailable())
						 {
							  int result = learnPreParserIndex(data,hostKey,format);
							  if(result ==  ParserEngineConstants.NO_FORMAT_MATCHING_INDEX)
							  {
									  return ParserEngineConstants.NO_FORMAT_MATCHING_INDEX;
							  }
							  else
							  {
								  context.learnPreLogFormat(hostKey,result);
							  }
						 }

						 return i;
					}
			}
			LOGGER.log(Level.FINER," UNABLE TO LEARN  LOG FORMAT :: {0}   DATA   :: {1}",new Object[]{hostKey,data});

			return ParserEngineConstants.NO_FORMAT_MATCHING_INDEX;
		}

		private int learnPreParserIndex(String data,String hostKey,LogFormat format)
		{
			Vector preParserRules= format.getPreParserRules();
			boolean result=	false;

			for(int i=0;i<preParserRules.size();i++)
			{
				 ParserRule rule = (ParserRule)preParserRules.elementAt(i);
				 String expression =  rule.getRegex();
			 	 result=	matchPattern(data,expression);
					if(result)
					{
						LOGGER.log(Level.INFO," LEARNING PRE LOG FORMAT PASSED :: {0}   DATA   :: {1} FORMAT ::{2} FORMAT NAME ::{3}",new Object[]{hostKey,data,expression,rule.getName()});
						return i;
					}
			}

			LOGGER.log(Level.INFO," LEARNING PRE LOG FORMAT FAILED :: {0}   DATA   :: {1}",new Object[]{hostKey,data});
			return ParserEngineConstants.NO_FORMAT_MATCHING_INDEX;
		}
		
		/**
		 * A format with no identity rules matches any data, since result starts true and the loop
		 * never runs.
		 */
		private boolean	evaluateLogFormat(String data,LogFormat format)
		{
			Vector identityRules	= format.getIdentityRules();
			boolean result =	true;
			String expression;
			int rulesCount	=	identityRules.size();
			for(int i=0;i<rulesCount;i++)
			{
					IdentityRule rule	=	(IdentityRule)identityRules.elementAt(i);
				
					expression	=	rule.getRegex();
					rule.getID();

					result		=	matchPattern(data,expression);

					
					if(result==false)
					{
						return result;
					}

			}

			return	result;
		}

		private boolean matchPattern(String data,String expression)
		{
				// find() accepts a match anywhere in the line and does not require the whole line
				// to match. A malformed expression throws PatternSyntaxException out to the
				// caller.
				Pattern p = Pattern.compile(expression);
 				Matcher m = p.matcher(data);
				if(m.find())
				{
						return	true;
				}
				else
				{
					LOGGER.log(Level.FINER," FAILED Expression :: {0}",expression);
				}
				return false;
		}
}
