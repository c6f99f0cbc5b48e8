package com.adventnet.fa.server;

import com.adventnet.la.util.pe.DataArchiverInterface;
import com.adventnet.la.util.pe.FormatIdentifier;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserNotifier;
import com.adventnet.la.util.pe.RecordParser;

/**
 * Holds the parser components built from one rules file, plus an optional archiver that is shut
 * down with the engine.
 */
public class FwParserEngine {
    public ParserEngineContext context;
    public FormatIdentifier formatIdentifier;
    public RecordParser recordParser;
    public ParserNotifier notifier;

    private DataArchiverInterface archiver = null;

    private static FwParserEngine fwParseEng = null;


    /**
     * Lazy singleton without synchronization; concurrent first calls may create separate
     * instances.
     */
    public static FwParserEngine getInstance() {
        if(fwParseEng == null) {
            fwParseEng = new FwParserEngine();
        }

        return fwParseEng;
    }

    /** initialize the parser engine with a rules file.
     * To use this please do the following in sequence.
     * FwParserEngine fwParseEng = new FwParserEngine();
     * fwParseEng.init(rulefile);
     */
    public void init(String parserRuleFile) {
        // All four components share this context; until init runs, the public fields stay null.
        context         = new ParserEngineContext(parserRuleFile);
        formatIdentifier= new FormatIdentifier(context);
        recordParser    = new RecordParser(context);
        notifier        = new ParserNotifier(context);
    }


    /** Set a pointer to a class implementing the DataArchiverInterface to handle
     * sending records for archiving.
     */
    public void setDataArchiver(DataArchiverInterface archiver) {
        this.archiver = archiver;
    }

    /** retrieve the pointer to the data archiver
     *
     */
    public DataArchiverInterface getDataArchiver() {
        return this.archiver;
    }


    /** retrive the context object of the Parser
     *
     */
    public ParserEngineContext getContext() {
        return context;
    }

    /**
     * Only the archiver is shut down; calling this with no archiver does nothing.
     */
    public void shutdown() {
        if(archiver != null) {
            archiver.shutdown();
        }
    }
}
