package com.adventnet.fa.server.imp;

import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.lc.RecordHandler;
import com.adventnet.fa.server.lc.TriggerTasks;
import com.adventnet.la.util.pe.DataArchiverInterface;
import com.adventnet.la.util.pe.Record;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.enterprisedt.net.ftp.FTPClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

/**
 * Imports one log file, local or fetched over FTP, and feeds its lines to RecordHandler in
 * batches. It resumes after the stored RECORD_MARKER line and reports progress through
 * ImportLogManager.
 */
public class ImportLogTask implements Runnable{
	private static final Logger LOGGER = Logger.getLogger(ImportLogTask.class.getName());

	private Hashtable hash = null;
	private long batch_size = 20000;
	private Long il_id = null;
	private DataObject dobj = null;
	public volatile boolean abort = false;
	
	public ImportLogTask(Hashtable hash){
		LOGGER.log(Level.FINE,"ImportLogTask: new task created...");
		this.hash = hash;
		
		this.il_id = (Long)hash.get("IL_ID");// NO I18N
		
		// The batch size can be overridden with the batch_size system property. A value that does
		// not parse falls back to 20000.
		if(System.getProperty("batch_size") != null){
			try{
				batch_size = Long.valueOf(System.getProperty("batch_size"));
			} catch (Exception e){
				batch_size = 20000;
				LOGGER.log(Level.INFO,"Invalid parameter resetting to default<->{0}",new Long(batch_size));
			}
		}
	}

	public void run(){
		long intime = System.currentTimeMillis();

		this.dobj = ImportLogManager.getInstance().getConfiguration(this.il_id);
		// If the configuration row is gone, the entry is cleaned up and the task ends without
		// reporting any status.
		if(this.dobj == null){
			ImportLogManager.getInstance().cleanInvalidEntry(this.il_id);
			return;
		}
		LOGGER.log(Level.FINE,"ImportLogTask: started...");

		String protocol = (String)hash.get("PROTOCOL");// NO I18N
		String logType = (String)hash.get("LOG_TYPE");// NO I18N
		File location = null;
		String host = null;
		if(logType == null){
			logType = "";// NO I18N
		}

		String fileName = (String)hash.get("FILE_NAME");// NO I18N
		if (logType.equals("local")){// NO I18N
			// A task reloaded from the database holds LOCATION as a path string, a new one as a File.
			Object loc = hash.get("LOCATION");// NO I18N
			location = loc instanceof String ? new File((String)loc) : (File)loc;
			host = (String)hash.get("REMOTE_CLIENT");// NO I18N
		}else if (logType.equals("remote")){// NO I18N
			String remoteHost = (String)hash.get("REMOTE_HOSTNAME");// NO I18N
			String remoteUser = (String)hash.get("REMOTE_USERNAME");// NO I18N
			String remotePwd = (String)hash.get("REMOTE_PASSWORD");// NO I18N
			String remoteDir = (String)hash.get("REMOTE_DIR");// NO I18N
			if (!"ftp".equalsIgnoreCase(protocol)){ //TODO support other protocols // NO I18N
				LOGGER.log(Level.INFO,"Unsupported protocol{0}", hashForLog());// NO I18N
				location = null;
			}
			FTPClient client = null;
			try{
				if (!"ftp".equalsIgnoreCase(protocol)){// NO I18N
					client = null;
				} else if (fileName.endsWith(".gz")){// NO I18N
					client = FTPUtil.getFTPClient(remoteHost, remoteUser, remotePwd, true);
				} else {
					client = FTPUtil.getFTPClient(remoteHost, remoteUser, remotePwd);
				}
				if (client != null){
					String f = FTPUtil.doFTP(client, null, remoteDir, fileName);
					if (f != null){
						location = new File(f);
						long sizeInBytes = location.length();
						String size = null;
						// Sizes over 512 KB are shown in MB. Integer division by 100 cuts the
						// value to two decimals before the float step, e.g. 1572864 bytes gives
						// 150 / 100 = 1.5 MB.
						if(sizeInBytes>(512*1024)){
							size = ""+(((sizeInBytes*100)/(1024*1024))/(float)100)+" MB";// NO I18N
						} else if(sizeInBytes>(1024)){
							size = ""+(((sizeInBytes*100)/1024)/(float)100)+" KB";// NO I18N
						} else{
							size = sizeInBytes+" Bytes";// NO I18N
						}
						updateStatus(1001,"SIZE",size);// NO I18N
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				LOGGER.log(Level.INFO,"ImportLogTask:unable to ftp{0}", remoteHost);// NO I18N
			}finally{
				try{
					FTPUtil.logOut(client);
				}catch(Exception ef){
					LOGGER.log(Level.INFO,"Exception while FTP logout");// NO I18N
				}
			}
			if (location == null){
				LOGGER.log(Level.FINE,"ImportLogTask:failed to fetch file<->{0}", hashForLog());// NO I18N
			}
			// Records fetched from a remote host are tagged with that host name.
			host = remoteHost;
		}else if (logType.equals("archive")){// NO I18N
			// nothing to fetch for archive imports
		}else {
			LOGGER.log(Level.FINE,"No log type mentioned for Import{0}", hashForLog());// NO I18N
		}
		if (location != null){
			BufferedReader reader = null;
			try{
				if (!location.exists()){
					LOGGER.log(Level.WARNING,"No log file found in location:{0}",location);// NO I18N
					return;
				}
				// Only an exact match with the stored modification time counts as unchanged. An
				// older time, a missing stored value or a failed lookup all lead to a re-import.
				if (!isFileUpdated(location)){
					updateStatus(1002);
					return;
				}
				updateStatus(1008,"LAST_MODIFIED_TIME",new Date(location.lastModified()));// NO I18N
			
				String record = null;
				String syslog_name = "1"; // syslog name given to imported records// NO I18N
				int recordCount = 0;
				boolean markReached = false;
				if (fileName.endsWith(".gz")){// NO I18N
					reader = openGzipReader(location);
				} else {
					reader = new BufferedReader(new FileReader(location));
				}
				DataArchiverInterface darch = FwParserEngine.getInstance().getDataArchiver();
				String recordMarker = (String) this.dobj.getFirstValue("ImportedLogs","RECORD_MARKER"); // NO I18N	
				LOGGER.log(Level.FINE,"RecordMarker log[{0}]",recordMarker);// NO I18N
				// Lines are skipped up to and including the marker line. When there is no marker,
				// the loop stops after reading one line, and the reader is reopened below.
				while((record = reader.readLine())!= null){
					if(recordMarker == null){
						//System creating this particular logfile the first time
						break;
					}
					if(record.equals(recordMarker)){
						markReached = true;
						updateStatus(1003);
						LOGGER.log(Level.FINE,"RecordMarker reached[{0}] record is [{1}]",new Object[]{new Boolean(markReached),record});// NO I18N
						break;
					}
				}
				// When the marker is missing or not found, RECORDS is reset to 0 and the file is
				// read again from its first line, so the whole file is imported.
				if (!markReached){
					reader.close();
					HashMap tempmap = new HashMap();
					tempmap.put("RECORDS",new Long(0));// NO I18N
					updateStatus(1004,tempmap);
					if (fileName.endsWith(".gz")){// NO I18N
						reader = openGzipReader(location);
					} else {
						reader = new BufferedReader(new FileReader(location));
					}
					LOGGER.log(Level.FINE,"no matching record marker creating a new reader");// NO I18N
				}
				int batch_count = 1;
				record = reader.readLine();
				while(record !=null){
					LOGGER.log(Level.FINER,"processing record[{0}]",record);// NO I18N
					// Blank lines are skipped and never become the record marker.
					if(record.trim().equals("")){// NO I18N
						record = reader.readLine();
						continue;
					}
					// The marker follows the last non-blank line handled. It is saved with each
					// batch so the next run continues after it.
					recordMarker = record;
					Record rec = new Record(host, syslog_name, record);
					RecordHandler handler = new RecordHandler(rec,darch);
					// Each record gets its own fresh DataObject.
					handler.setDO(DataAccess.constructDataObject());
					handler.run();// Run directly instead of creating a thread
					rec = null;
					handler = null;
					recordCount++;
					record = null;
					record = reader.readLine();
					// A batch is flushed when it reaches batch_size lines or when the file ends.
					// The abort flag is checked only here, so an aborting task stops before saving
					// progress for the current batch.
					if(recordCount == this.batch_size || record ==null){
						if(abort){
							break;
						}
						HashMap map = new HashMap();
						map.put("RECORDS",new Long(recordCount));// NO I18N
						map.put("RECORD_MARKER",recordMarker);// NO I18N
						map.put("MESSAGE","Imported ["+recordCount+"] records");// NO I18N
						map.put("TIME_TAKEN",new Long(System.currentTimeMillis() - intime));// NO I18N
						LOGGER.log(Level.INFO,"Imported log[{0}] processed records[{1}]",new Object[]{location.getName(),new Integer(recordCount)});// NO I18N
						updateStatus(1005,map);
						map = null;
						updateStatus(1006,"MESSAGE","Generated reports for batch["+batch_count+"] of ["+recordCount+"] records");// NO I18N
						// The count restarts for each batch, so RECORDS always reports per-batch
						// figures and not a running total.
						recordCount = 0;
						batch_count++;
					}
				}
				reader.close();

				// The imported file is deleted after processing, whether it was local or
				// downloaded, unless the import was aborted.
				boolean deleted = !abort && location.delete();
				LOGGER.log(Level.FINE,"Imported log[{0}]<->[{1}] clean up status[{2}]",new Object[]{location.getName(),new Boolean(location.canWrite()),new Boolean(deleted)});// NO I18N
				String[] tasks = { "ConfigurationTablePopulator-2",// NO I18N
								"ConfigurationTablePopulator-3", //NO I18N
								"ConfigurationTablePopulator-4", //NO I18N
								"ConfigurationTablePopulator-5", //NO I18N
								"ConfigurationTablePopulator-6", //NO I18N
								"ConfigurationTablePopulator-7", //NO I18N
							};// NO I18N
				// The report generation tasks are started even when the import was aborted. Only
				// the final status is withheld.
				new TriggerTasks("generating reports after import:",1,tasks,true).start();// NO I18N
				HashMap map = new HashMap();
				map.put("RECORDS",new Long(recordCount));// NO I18N
				map.put("RECORD_MARKER",recordMarker);// NO I18N
				map.put("TIME_TAKEN",new Long(System.currentTimeMillis() - intime));// NO I18N
				// An aborted import sends no completion status.
				if(!abort){
					updateStatus(1007,map);
				}
			}catch(Exception e){
				e.printStackTrace();
				LOGGER.log(Level.INFO,"ImportLogTask:unable to parse file{0}", location);// NO I18N
				// Any failure while reading or parsing is reported with the elapsed time. The
				// reader is still closed in finally.
				updateStatus(1009,"TIME_TAKEN",new Long(System.currentTimeMillis() - intime));// NO I18N
			}finally{
				try{
					if(reader != null){
						reader.close();
					}
				}catch(Exception e){
					e.printStackTrace();
					LOGGER.log(Level.INFO,"unable to close Import reader handle");// NO I18N
				}
			}
		}else{
			updateStatus(1009,"MESSAGE","Unable to import log file. Sorry!");// NO I18N
			LOGGER.log(Level.FINE,"ImportLogTask: location is null...");// NO I18N
		}
		// The configuration is released so the task does not hold it after it finishes.
		this.dobj = null;
	} 

	private BufferedReader openGzipReader(File location) throws IOException{
		FileInputStream in = new FileInputStream(location);
		try{
			return new BufferedReader(new InputStreamReader(new GZIPInputStream(in)));
		}catch(IOException e){
			in.close();
			throw e;
		}
	}

	// copy of the task settings without the remote password, for logging
	private Hashtable hashForLog(){
		// The password is removed from a clone, so the task's own table keeps it for the FTP
		// login.
		Hashtable copy = (Hashtable)hash.clone();
		copy.remove("REMOTE_PASSWORD");// NO I18N
		return copy;
	}
		
	private boolean isFileUpdated(File location){
		try{
			Date tstamp = (Date)this.dobj.getFirstValue("ImportedLogs","LAST_MODIFIED_TIME");// NO I18N
			if(tstamp == null){
				return true;
			}
			long dbModTime = tstamp.getTime();      
			long fileModTime = location.lastModified();
			if(fileModTime == dbModTime){
				return false;
			}
		}catch(Exception e){
			e.printStackTrace();
			LOGGER.log(Level.INFO,"File updation failed...");// NO I18N
		}
		return true;
	}
	
	private void updateStatus(int type,Object key, Object value){
		HashMap map = new HashMap();
		map.put(key,value);
		updateStatus(type,map);
	}
	private void updateStatus(int type){
		updateStatus(type,null);
	}
	/**
	 * A null map is passed through for status types that carry no values.
	 */
	private void updateStatus(int type, HashMap hash){
		ImportLogManager.getInstance().updateStatus(this.il_id,type,hash);
	}
}
