/*
 * Callback that gets each record before parsing and is shut down with the engine.
 */
package com.adventnet.la.util.pe;

public interface DataArchiverInterface
{
	public void archiveRecord(Record rec);
	public void shutdown();

}
