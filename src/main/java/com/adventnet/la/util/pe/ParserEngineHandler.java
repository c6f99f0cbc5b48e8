package com.adventnet.la.util.pe;

import java.util.Hashtable;
import java.util.Map;

public interface ParserEngineHandler
{
	/**
	 * Called by each thread's ParserNotifier, so one default-handler instance per pool thread but
	 * a format's handlers shared across all threads.
	 */
	public Hashtable recordParsed(ParserEngineContext context, String host, Hashtable record);

	public void flushMemory(String host);

	/**
	 * The header line of the host's log format, or null when the handler has none.
	 */
	public String getHeader(String host);

	/**
	 * The live data (e.g. VPN users) the handler keeps for the resource.
	 */
	public Map getLiveData(String resource);
}
