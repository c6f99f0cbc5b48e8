/*
 * Connects collection to parsing: each record delivered to this listener goes straight to the
 * ParserEngine given at construction.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.ParserEngine;
import com.adventnet.la.util.pe.Record;

public class CollectorParserAdopter implements LogCollectionListener{

    private ParserEngine pe = null;

    public CollectorParserAdopter(ParserEngine pe) {
        this.pe = pe;
    }

    @Override
    public void recordReceived(Record record) {
        pe.parseRecord(record);
    }
}
