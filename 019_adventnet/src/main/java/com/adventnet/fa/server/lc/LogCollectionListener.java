package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.Record;

/**
 * Receives every record that a LogCollector's fetchers deliver.
 */
public interface LogCollectionListener
{
	public void recordReceived(Record record);
}
