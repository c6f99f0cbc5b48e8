/*
 * Turns one raw Record into a stored row. run archives the raw record, then parses it through the
 * engine's format identifier and record parser, relearning the format and retrying once if parsing
 * fails. It passes the resulting field map through every handler registered for that format and
 * converts the map to a Row by resource type. Next it fills the row's generated values through the
 * shared DataObject, publishes the row for notification and gives it to the table's RecordWriter
 * when PacketUtil's count allows. prepare must run first, because it loads the engine's parts, and
 * cleanUp drops references afterwards. Any exception in run is printed and ends that record's
 * handling.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.dc.ConsolidatorTask;
import com.adventnet.la.util.nf.NotificationEngine;
import com.adventnet.la.util.pe.DataArchiverInterface;
import com.adventnet.la.util.pe.FormatIdentifier;
import com.adventnet.la.util.pe.LogFormat;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.la.util.pe.ParserNotifier;
import com.adventnet.la.util.pe.Record;
import com.adventnet.la.util.pe.RecordParser;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RecordHandler implements Runnable{
	private static final Logger LOGGER = Logger.getLogger(RecordHandler.class.getName());
	private Record record;
	private DataArchiverInterface archiver;
	/**
	 * Static, so one ConsolidatorTask builds rows for every handler.
	 */
	private static ConsolidatorTask cTask = new ConsolidatorTask();
	private FwParserEngine fwEngine ;
	private ParserNotifier parserNotifier;
	private ParserEngineContext context;
	private RecordParser recordParser;
	private FormatIdentifier formatIdentifier;
	/**
	 * Set through setDO before run; it is locked while used because one DataObject may be handed
	 * to many handlers.
	 */
	private DataObject dobj;
	/**
	 * Field map of the record being handled; it stays set after cleanUp.
	 */
	private Hashtable unifiedOutput;
	/**
	 * Whether every record is to be indexed for the log search; this handler writes the records
	 * only, so it keeps the setting for the indexer.
	 */
	private static boolean indexall = false;
	/**
	 * Static, so the setting applies to every handler at once.
	 */
	public static void setIndexall(boolean value){
		indexall = value;
	}
	/** The indexing setting as the status and support pages show it. */
	public static String getIndexString(){
		return "Index all records: " + indexall;
	}
	public RecordHandler(Record record,DataArchiverInterface arc){
		this.record = record;
		this.archiver = arc;	
	}
	// An imported file's records: unparsed lines may be skipped, the import's VDOM choice and the
	// device address it names travel with each record.
	private Boolean ignoreUnParsed = Boolean.FALSE;
	private Boolean fromImport = Boolean.FALSE;
	private Boolean considerAsVdom = Boolean.FALSE;
	private String vdomIPAddress;
	private Hashtable wrapper;
	private String time;
	/**
	 * The Boolean arguments must be non-null: run calls booleanValue on them, and a null would end
	 * the run in its catch.
	 */
	public RecordHandler(Record record,DataArchiverInterface arc,Boolean ignoreUnParsed,Boolean fromImport,Boolean considerAsVdom,String vdomIPAddress){
		this(record, arc);
		this.ignoreUnParsed = ignoreUnParsed;
		this.fromImport = fromImport;
		this.considerAsVdom = considerAsVdom;
		this.vdomIPAddress = vdomIPAddress;
	}
	/** Values shared by every record of one import, added to each parsed record. */
	public void setWrapper(Hashtable wrapper){
		this.wrapper = wrapper;
	}
	/** The day (yyyy-mm-dd) of the record this handler ran, null when it had no time. */
	public String getTime(){
		return time;
	}
	public void run (){
		try{
			this.prepare();
			if(archiver != null){
				archiver.archiveRecord(record);
			}
			Row recordRow = this.getRow(record);
			// Archiving has already happened, so even a record that yields no row is archived.
			if(recordRow == null) return;
			String tableName = recordRow.getTableName();
			if(ignoreUnParsed.booleanValue() && "UnParsedRecords".equals(tableName)) return;
			// time stays null unless TIME holds a Date; java.sql.Date's toString keeps only the
			// day.
			if(unifiedOutput.get("TIME") instanceof java.util.Date){
				time = new java.sql.Date(((java.util.Date)unifiedOutput.get("TIME")).getTime()).toString();
			}
			// The row is added only for fillGeneratedValues and then removed, so the shared
			// DataObject holds no rows between records; fillGeneratedValues returns the DataObject
			// kept from then on.
			synchronized(dobj){	
				dobj.addRow(recordRow);	
				dobj = DataAccess.fillGeneratedValues(dobj);							
				dobj.deleteRow(recordRow);
			}
			this.publishForNotification(recordRow,tableName);											
			this.dumpToFile(recordRow,tableName, record.getHost());
			this.cleanUp();
		}catch(Exception exp){
			exp.printStackTrace();
		}		
	}
	public void setDO(DataObject dobj){
		this.dobj = dobj;
	}
	private void dumpToFile(Row row, String tableName, String ip){
		// The writer is chosen by the row's table name.
		RecordWriter recWriter = WriterRepository.getInstance().getWriter(tableName);
		// The licence gate: only rows of a resource that PacketUtil counts are written.
		if(vdomIPAddress != null && considerAsVdom.booleanValue()){
			// For a VDOM import, the import's address replaces the record's host as the device
			// counted.
			ip = vdomIPAddress;
		}
		if(PacketUtil.incrementCount((String)row.get("RESOURCE"),ip,unifiedOutput,fromImport,considerAsVdom,(String)unifiedOutput.get("physicalDeviceName"))){
			recWriter.save(row, record.getData());
		}
	}
	private void publishForNotification(Row row, String tableName){
		try{
			// Failures are caught here, so a notification error does not stop the write in
			// dumpToFile.
			NotificationEngine.getInstance().publish(row,1);			
		}catch(Exception exp){
			exp.printStackTrace();
		}
	}
	/**
	 * An index of -2 from the identifier means the format is unknown. FORMAT_ID and SYSLOG_SERVER
	 * are added only after a successful parse, first try or retry. A failed parse may still leave
	 * fields in the map, so getRow checks FORMAT_ID as well as null.
	 */
	private Hashtable parseRecord(Record record){
		Hashtable unifiedOutput = new Hashtable();
		String data = record.getData();
		String host = record.getHost();
		boolean success = false;
		int formatIndex = this.formatIdentifier.getFormatIndex(data,host);
		if(formatIndex == -2) /* Means Unable To identify */
		{
			LOGGER.log(Level.FINER, " UNABLE TO IDENTIFY THE LOG FORMAT FOR : {0}",host);
		}			
		else
		{	
			success = this.recordParser.parseRecord(data,formatIndex,unifiedOutput,host);
			if(!success)
			{	
				LOGGER.log(Level.FINER, " POSSIBLE CHANGE IN THE LOG FORMAT. RELEARNING THE NEW FORMAT FOR Log :{0} received from Host : {1}",new Object[]{data, host});
				formatIndex = this.formatIdentifier.relearnLogFormat(data,host);
				if(formatIndex == -2) /* Means Unable To identify */
				{
					LOGGER.log(Level.FINER, " UNABLE TO RELEARN THE LOG FORMAT FOR : {0}",host);
				}
				else
				{
					LOGGER.log(Level.FINER, " PARSING AGAIN");
					success = this.recordParser.parseRecord(data,formatIndex,unifiedOutput,host);
					if(!success)
					{
						LOGGER.log(Level.FINER, " UNABLE TO PARSE THE LOGS EVEN AFTER LEARNING AGAIN FOR : {0}",host);
					}
					else
					{
						String syslogServer = record.getSyslogServer();
						if(syslogServer != null)
						{
							unifiedOutput.put("SYSLOG_SERVER",syslogServer);
						}
						unifiedOutput.put("FORMAT_ID",new Integer(formatIndex));	
					}		
				}									
			}
			else
			{
				String syslogServer = record.getSyslogServer();
				if(syslogServer != null)
				{
					unifiedOutput.put("SYSLOG_SERVER",syslogServer);
				}
				unifiedOutput.put("FORMAT_ID",new Integer(formatIndex));
			}
		}			
		return (unifiedOutput.size() > 0)?unifiedOutput:null;
	}
	
	private Row getRow(Record record){
		unifiedOutput = this.parseRecord(record);
		if(unifiedOutput == null) return null;		
		Integer formatId = (Integer)unifiedOutput.get("FORMAT_ID");
		if(formatId == null) return null;
		String host = record.getHost();
		// Wrapper values are merged before the handlers run, so they see them; on a clash the
		// wrapper overwrites the same key.
		if(wrapper != null){
			unifiedOutput.putAll(wrapper);
		}
		if(fromImport.booleanValue()){
			unifiedOutput.put("considerAsVdom", considerAsVdom.toString());
		}
		Vector handlers = this.parserNotifier.getHandlersForFormat(formatId);
		// Kept from before the handlers, because each handler returns the map used from then on,
		// and these values are restored below.
		Object tableName = unifiedOutput.get("tableName");
		Object syslogServer = unifiedOutput.get("SYSLOG_SERVER");
		// Handlers are chained in Vector order, each receiving the previous one's output.
		for(int i=0; i<handlers.size(); i++){
			ParserEngineHandler handler = (ParserEngineHandler)handlers.elementAt(i);			
			unifiedOutput = handler.recordParsed(this.context, host, unifiedOutput);
		}
		if(unifiedOutput == null) return null;
		// A line the unifier keeps back (only its device, FW, is left) stores no row, but its
		// device is counted in as a stored line's would be, with the vendor and format of its
		// Log-Format.
		if(unifiedOutput.get("rtype") == null && unifiedOutput.get("FW") != null && tableName != null){
			unifiedOutput.put("tableName", tableName);
			if(syslogServer != null) unifiedOutput.put("SYSLOG_SERVER", syslogServer);
			LogFormat format = this.context.getLogFormat(formatId.intValue());
			// Vendor and format are set only when no FW_TYPE came through and the Log-Format names
			// a vendor.
			if(unifiedOutput.get("FW_TYPE") == null && format.getVendor() != null){
				unifiedOutput.put("FW_TYPE", format.getVendor());
				unifiedOutput.put("LOG_FORMAT", format.getFormat());
			}
			PacketUtil.incrementCount((String)unifiedOutput.get("FW"), host, unifiedOutput, fromImport, considerAsVdom, null);
		}
		// A null row here makes run stop without storing.
		return cTask.getRowForResourceType(unifiedOutput);
	}	
	private void prepare(){
		this.fwEngine = FwParserEngine.getInstance();
		this.formatIdentifier = this.fwEngine.formatIdentifier;
		this.recordParser = this.fwEngine.recordParser;
		this.parserNotifier = this.fwEngine.notifier;
		this.context = this.fwEngine.context;
	}
	/**
	 * unifiedOutput, time and wrapper are left in place, so getTime still answers after run.
	 */
	private void cleanUp(){
		this.record = null;
		this.archiver = null;
		this.fwEngine = null;
		this.parserNotifier = null;
		this.context = null;
		this.recordParser = null;
		this.formatIdentifier = null;
		this.dobj = null;
	}
}
