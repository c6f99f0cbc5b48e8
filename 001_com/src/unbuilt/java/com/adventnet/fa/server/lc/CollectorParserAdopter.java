/*
 * Bridges collection to parsing: each record this listener receives is passed straight to the
 * ParserEngine given at construction.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.ParserEngine;
import com.adventnet.la.util.pe.Record;

public class CollectorParserAdopter implements LogCollectionListener
{
	private ParserEngine pe = null;
	
	public CollectorParserAdopter( ParserEngine pe )
	{
		this.pe = pe;
	}
	
	public void recordReceived( Record record )
	{
		pe.parseRecord( record );	
	}


}
