/*
 * Entry point that loads the rule file into a shared context and hands each record to a thread
 * pool, where a ParserTask identifies the host's format, parses the line and notifies handlers.
 * Pending records wait in a bounded buffer. Each task captures the archiver set at submission
 * time, so setDataArchiver must come before records are submitted for them to be archived.
 */
package com.adventnet.la.util.pe;

import EDU.oswego.cs.dl.util.concurrent.BoundedBuffer;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import java.util.logging.Level;
import java.util.logging.Logger;

public class  ParserEngine
{
		private static final Logger LOGGER = Logger.getLogger(ParserEngine.class.getName());

		private ParserEngineContext context 	= null;
		private PooledExecutor				executor 		= null;
		private DataArchiverInterface archiver= null;

		public ParserEngine(String parserRuleFile)
		{
			context								= new ParserEngineContext(parserRuleFile);
			initializeExecutor();
		}

		public  void setDataArchiver(DataArchiverInterface archiver)
 		{
			this.archiver		= archiver;
		}
		
		private void initializeExecutor()
		{
			// Pool of up to MAX_THREADS workers over a queue of MAX_BUFFER_SIZE pending tasks.
			// Threads come from ParserThreadFactory, because ParserTask.prepare casts the running
			// thread to ParserThread to get its helpers.
			executor					= new PooledExecutor( new BoundedBuffer(ParserEngineConstants.MAX_BUFFER_SIZE), ParserEngineConstants.MAX_THREADS);
			executor.setThreadFactory( new ParserThreadFactory(context));
			executor.setMinimumPoolSize(ParserEngineConstants.MIN_THREADS);
			executor.setKeepAliveTime(ParserEngineConstants.THREAD_IDLE_TIME);
			// When the queue is full, execute blocks the submitting thread instead of rejecting
			// the task, so parseRecord can wait and be interrupted.
			executor.waitWhenBlocked();
			// Starts INIT_THREADS workers now rather than on first submission.
			executor.createThreads(ParserEngineConstants.INIT_THREADS);
		}

		public void shutdown()
		{
					executor.shutdownNow();
					if(archiver!= null)
					{
						archiver.shutdown();
					}
		}

		public ParserEngineContext getContext()
		{
			return context;
		}
		
		public Object	getParameter(String key)
		{
			return	context.getParameter(key);
		}
		
		public void setParameter(String key,Object value)
		{
			context.setParameter(key,value);
		}
		
		public long getSuccessCount()
		{
			LOGGER.log(Level.FINER," ParserEngine :: getSuccessCount :: {0}",new Long(context.getSuccessCount()));
			return context.getSuccessCount();
		}

		public void parseRecord(Record record)
 		{
			     try
			     {
					executor.execute( new ParserTask(record,archiver) );
			     }
			     catch (InterruptedException ex)
			     {
					// Restores the interrupt flag before wrapping the exception, so code further
					// up the stack can still see the interruption.
					Thread.currentThread().interrupt();
					throw new IllegalStateException("Record was not submitted for parsing", ex);
			     }
		}

	/**
	 * Sample run: submits one sample line for a host, sleeps a second so a worker can handle it,
	 * then shuts down.
	 */
	public static void main(String args[])
	{
		String testRecord = "02-25-2004\t07:24:33\t\t192.168.9.42\tlocal7.alert\t\tid=firewall time=\"2004-02-25 12:45:17\" fw=FGT4002803033009 pri=1 log_id=0400000000 type=ids subtype=detection attack_id=287178790  src=203.0.113.10 srcname=jsmith dst=203.0.113.20 dstname=desk-win2.example src_port=3019 dst_port=1434 src_int=port2 status=detected proto=17 service=1434/udp msg=\"sql: MS-SQL Worm propagation attempt[Reference: http://www.fortinet.com//ids//ID287178790]\" cat_site=news cat_page=newspage catlevel_site=2 catlevel_page=3 sent=2000 rcvd=1000 op=GET result=accepted type=vpn vpn=TestVPN user=jsmithr ref=google agent=mozilla duration=100 rule=4 cache=IE arg=testarg url=\"www.google.com\"";

		String testHost	= "jsmith";

		Record rec = new Record(testHost,testRecord,"test");

		ParserEngine engine = new ParserEngine("FirewallLogParserRules.xml");
		engine.parseRecord(rec);

		
		try
		{
			Thread.sleep(1000);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		LOGGER.log(Level.FINER," Bye Bye  ");

		engine.shutdown();

	
	}
	
	

}
