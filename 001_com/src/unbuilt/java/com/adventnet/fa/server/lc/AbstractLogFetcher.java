package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.Record;

/**
 * 
 * Base LogFetcher running as a thread, which fetches records
 * and passes them to the listeners of its LogCollector.
 *  
 */
public abstract class AbstractLogFetcher extends Thread implements LogFetcherInterface
{

	private volatile boolean running = true;
	
	
	private LogCollector lc = null;

	/**
	 * This sets the reference to the LogCollector and marks the fetcher as running.
	 * 
	 * @param lc reference to the LogCollector
	 */

	public boolean initializeLogFetcher ( LogCollector lc )
	{
		
		// The collector must be set before the thread starts, since run() passes every record to
		// it.
		setCollector ( lc );
		this.running = true;
		
		return true ;
	}

	public boolean startLogFetcher ( )
	{
		this.start();

		return true ;
	}

	public boolean shutdownLogFetcher ( )
	{
		// Only clears the flag; run() leaves its loop at the next check, after the current fetch
		// returns.
		this.running = false ;

		return true ;
	}

	void setCollector (LogCollector lc )
	{
		this.lc = lc;
	}

 

	abstract Record fetchLogRecord ( ) throws Exception ;
	

	public void notifyListeners ( Record record ) throws Exception
	{
		lc.notifyListeners(record);
	}

	long logCount=0 ;

	/**
	 * The run() method gets the record from fetch and sends it to
	 * the listeners of the LogCollector.
	 */

	public void run()
	{
		Record record = null;

		// An exception from one fetch is printed and the loop continues, so a single bad record
		// does not end the thread.
		while(running)
		{
			// Counts loop passes, including ones where fetchLogRecord returned null or threw.
			logCount++ ;
			try
			{
				record = fetchLogRecord();
				// A null record is skipped without notifying listeners.
				if (null != record)
					notifyListeners(record);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		shutdownLogFetcher();
	}
}
