/*
 * Runs one thread per port that polls that port's RecordStore and handles each record in turn
 * through a RecordHandler, all sharing one DataObject. The thread starts in the constructor after
 * init, and the volatile shutdown flag is checked once per loop.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.la.util.pe.Record;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 * This class will extend the Thread class and pick up the records from the RecordStore of its port.
 * Each record picked up is processed in this thread by a RecordHandler.
 */
public class RecordReader extends Thread{
	private static final Logger LOGGER = Logger.getLogger(RecordReader.class.getName());
	private RecordStore store = null;
	volatile boolean shutdown = false;
	Object obj = new Object();
	private long port;
	private FwParserEngine fwEngine;
	private DataObject dobj;
	public RecordReader(long port){
		LOGGER.log(Level.FINER, "[RecordReader] RecordReader's Constructor Called *************");
		this.port = port;
		this.store = StoreRepository.getInstance().getRecordStore(port);
		this.init();
		this.start();
	}
	/**
	 * Obtains the ParserEngine object and constructs the shared DataObject
	 */
	private void init(){ 
		LOGGER.log(Level.FINER, "[RecordReader] RecordReader's init() called *****************");
		this.fwEngine = FwParserEngine.getInstance();
		LOGGER.log(Level.FINER, "[RecordReader] ParserEngine instance is *********** {0}", this.fwEngine);
		try{
			dobj = DataAccess.constructDataObject();
		}catch(Exception dExp){
			dExp.printStackTrace();
		}
	}
	public void run(){
		LOGGER.log(Level.FINER, "[RecordReader] Inside Run()");
		while(!shutdown){
			try{
				List records = this.store.getRecordsToProcess();
				if(records == null){
					synchronized(obj){
						// The 30 ms timed wait is the poll interval while nothing is pending.
						obj.wait(30);
					}				
					continue;
				}
				int size = records.size();
				for(int i=0; i<size; i++){
					// Each entry is taken as an array whose first three strings rebuild the
					// Record.
					Object[] syslogArr = (Object[])records.get(i);
					Record record = new Record((String)syslogArr[0],(String)syslogArr[1],(String)syslogArr[2]);
					RecordHandler rHandler = new RecordHandler(record,this.fwEngine.getDataArchiver());
					rHandler.setDO(dobj);
					// run is called directly, not on a new thread, so records are handled one
					// after another in list order.
					rHandler.run();
					rHandler = null;
				}
			}catch(Exception exp){
				exp.printStackTrace();
			}
		}
	}
	
	public void shutdown(){
		// The loop stops only after the current batch is finished.
		shutdown = true;
	}
}
