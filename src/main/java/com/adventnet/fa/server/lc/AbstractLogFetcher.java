/*
 * Base thread for log fetchers: run() keeps pulling records from the subclass's fetchLogRecord()
 * and hands each non-null one to the LogCollector given to initializeLogFetcher(), until
 * shutdownLogFetcher() clears running. initializeLogFetcher() must be called before
 * startLogFetcher(), because records are forwarded to that collector.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.Record;

public abstract class AbstractLogFetcher extends Thread implements LogFetcherInterface {

	protected volatile boolean running = true;
	protected boolean processLogs = true;

	private LogCollector lc = null;

	@Override
	public boolean initializeLogFetcher(LogCollector collector) {
		setCollector(collector);
		running = true;
		return true;
	}

	@Override
	public boolean startLogFetcher() {
		start(); 
		return true;
	}

	@Override
	public boolean shutdownLogFetcher() {
		running = false;
		return true;
	}

	void setCollector(LogCollector collector) {
		this.lc = collector;
	}

	/**
	 * May return null when nothing is ready; run() skips null results.
	 */
	protected abstract Record fetchLogRecord() throws Exception;

	@Override
	public void notifyListeners(Record record) throws Exception {
		lc.notifyListeners(record);
	}

	@Override
	public void run() {
		Record record = null;
		// running is set from other threads; it is volatile, so this loop sees
		// shutdownLogFetcher() at its next check.
		while(running) {
			try {
				record = fetchLogRecord();

				if(record != null) {
					notifyListeners(record);
				}

			} catch (Exception ex) {
				// A failing fetch or listener is only printed, and the loop goes on with the next
				// fetch.
				ex.printStackTrace();
			}                        
		}
		shutdownLogFetcher();
	}

        @Override
	public boolean stopLogFetcher() {
		return true;
	}

        @Override
	public boolean restartLogFetcher() {
		return true;
	}
}
