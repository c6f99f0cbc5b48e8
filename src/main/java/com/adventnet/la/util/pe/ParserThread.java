package com.adventnet.la.util.pe;

/**
 * A pool thread of the parser engine; it keeps its own identifier, parser and notifier, which
 * each ParserTask run on it takes up.
 */
public class ParserThread extends Thread
{
	private FormatIdentifier formatIdentifier;
	private RecordParser recordParser;
	private ParserNotifier notifier;

	public ParserThread(Runnable task,ParserEngineContext context)
	{
		super(task);
		formatIdentifier = new FormatIdentifier(context);
		recordParser = new RecordParser(context);
		notifier = new ParserNotifier(context);
	}

	public FormatIdentifier getFormatIdentifier()
	{
		return formatIdentifier;
	}

	public RecordParser getRecordParser()
	{
		return recordParser;
	}

	public ParserNotifier getNotifier()
	{
		return notifier;
	}
}
