/*
 * Work unit run on a pool thread for one record: archive it, find the host's format, parse into a
 * map and publish the map to handlers. When parsing with a learned format fails, the format is
 * relearned from this same line and parsing is tried once more. The helpers come from the running
 * ParserThread, and all references are cleared at the end.
 */
package com.adventnet.la.util.pe;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ParserTask implements Runnable
{
		
		private static final Logger LOGGER = Logger.getLogger(ParserTask.class.getName());
		private FormatIdentifier formatIdentifier	=	null;
		private RecordParser recordParser 		=	null;
		private ParserNotifier parserNotifier		=	null;

		private Record record				= null;
		
		private DataArchiverInterface archiver		=	null;

		public ParserTask(Record rec,DataArchiverInterface arc)
		{
			record	= rec;
			archiver	=	arc;
		}
		


		public void run()
		{
				// Archiving comes before identification, so each record reaches the archiver even
				// when it cannot be parsed.
				if(archiver!=null)
				{
							archiver.archiveRecord(record);
				}

				prepare();

				Hashtable unifiedOutput	=	new Hashtable();
				String data	=record.getData();
				String host	=record.getHost();
				int formatIndex	=formatIdentifier.getFormatIndex(data,host);
				
				if(formatIndex	==	ParserEngineConstants.NO_FORMAT_MATCHING_INDEX)
				{
						LOGGER.log(Level.FINER," UNABLE TO IDENTIFY THE LOG FORMAT FOR : {0}",host);
				}
				else
				{
						boolean	success		=	recordParser.parseRecord(data,formatIndex,unifiedOutput,host);
						if(success	==	false)
						{
								LOGGER.log(Level.FINER," POSSIBLE CHANGE IN THE LOG FORMAT. RELEARNING THE NEW FORMAT FOR : {0}",host);
								// Handlers are notified after a successful reparse as well as on the
								// first-try path below.
								formatIndex	=	formatIdentifier.relearnLogFormat(data,host);

								if(formatIndex	==	ParserEngineConstants.NO_FORMAT_MATCHING_INDEX)
								{
										LOGGER.log(Level.FINER," UNABLE TO RELEARN THE LOG FORMAT FOR : {0}",host);
								}
						else
								{
										LOGGER.log(Level.FINER," PARSING AGAIN");
										// The same map from the failed attempt is passed to the
										// retry without being cleared here.
										success	=	recordParser.parseRecord(data,formatIndex,unifiedOutput,host);
										if(success)
										{
											String syslogServer = record.getSyslogServer();
											if(syslogServer != null)
											{
												// The server is added only when present, since
												// Hashtable rejects null values.
												unifiedOutput.put("SYSLOG_SERVER",syslogServer);
											}
											notifyHandlers(host,formatIndex,unifiedOutput);
										}
										if(success	==	false)
										{
												 LOGGER.log(Level.FINER," UNABLE TO PARSE THE LOGS EVEN AFTER LEARNING AGAIN FOR : {0}",host);

										}
								}

						}
						else
						{
							String syslogServer = record.getSyslogServer();
							if(syslogServer != null)
							{
								unifiedOutput.put("SYSLOG_SERVER",syslogServer);
							}
							notifyHandlers(host,formatIndex,unifiedOutput);
						}
				}

				cleanup();
			
		}

		private void prepare()
		{
			// Throws ClassCastException if the task runs on a thread not created by the engine's
			// factory.
			ParserThread currentThread	=	(ParserThread)Thread.currentThread();
			formatIdentifier				= 	currentThread.getFormatIdentifier();
			recordParser					= 	currentThread.getRecordParser();
			parserNotifier               		=   	currentThread.getNotifier();
		}

		private void notifyHandlers(String host,int formatIndex,Hashtable data)
		{
			parserNotifier.notifyHandlers(host,formatIndex,data);
		}
		/**
		 * Flushes the per-thread helpers and drops every reference, so a finished task holds
		 * neither the record nor the helpers.
		 */
		private void cleanup()
		{
			formatIdentifier.flush();
			recordParser.flush();

			formatIdentifier		= null;
			recordParser			= null;
			parserNotifier			= null;
			record					= null;
			archiver				= null;
		}
}
