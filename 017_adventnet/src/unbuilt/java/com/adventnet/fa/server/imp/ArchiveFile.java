package com.adventnet.fa.server.imp;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FirewallStatusNotifier;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.pe.Record;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Maintains information for the thread writing to the log files
 *
 */
public class ArchiveFile {
	private static final Logger LOGGER = Logger.getLogger(ArchiveFile.class.getName());
	
	private BufferedWriter writer = null;
	private String fileName = null;
	private Vector logBuffer = new Vector();
	private long fileLength = 0;
	private static int lineSeparatorLength =1;
	public static boolean archiveWrite= FirewallConstants.archiveWrite;
	private String fileId = null;
	private String hostName = null;
	private String dnsName = null;
	private String ipAddress =null;
	private EncryptionAPI encryptionObj = null;
	private boolean isEncryptedArchive = false;
	
	FirewallStatusNotifier statusNotifier = FirewallStatusNotifier
			.getInstance();
	
	static {
		// Set once per JVM so the unencrypted length estimate in writeLog counts the platform's
		// real newLine width, e.g. 2 for "\r\n" and 1 for "\n".
		lineSeparatorLength = System.getProperty("line.separator").length();
	}

	/**
	 * Constructor that opens a new log file for writing and queues the file header
	 * @param host
	 */
	
	public ArchiveFile(String host,String ipAddress) {
		// Encryption must be decided before assignArchiveFileName, since it picks the ".enc"
		// extension and how the header is buffered.
		try {
			if(FirewallConstants.isEncryptionEnabled()){
				encryptionObj = EncryptionAPI.getEncryptionObj();
				isEncryptedArchive = true;
			}
			LOGGER.log(Level.INFO,"inside archive file creation...file name is->"+host+" ip is->"+ipAddress);
			assignArchiveFileName(host,ipAddress);
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName),"UTF-8"));
            // Registers the path in PathInfo after the file is opened; fileId stays null if that
            // insert fails.
            updatedb();
            LOGGER.log(Level.FINER," New Archive File Opened for Writing =={0}",fileName);
        }
        catch (Exception ee){
        	LOGGER.log(Level.FINER," Exception while creating file for host =={0}:: on{1}",new Object[]{host,fileName});
        	ee.printStackTrace();
        }
    }
	
	public String getIPAddress(){
		return ipAddress;
	}
	
	private void updatedb(){
		try{
			DataObject dObject = DataAccess.constructDataObject();
			Row row = new Row("PathInfo");
			row.set("PATHVALUE",fileName);
			dObject.addRow(row);
			DataAccess.add(dObject);
			// PATHID is read back from the row after DataAccess.add, which fills in the generated
			// key.
			fileId=row.get("PATHID").toString();
		}
		catch(Exception ee){
			ee.printStackTrace();
		}
	}
	
	public String getFileId(){
		return fileId;
	}
	
	/**
	 * Only queues the record and grows fileLength; nothing reaches disk until flushLogs or close
	 * runs.
	 */
	public void writeLog(Record record) {
		synchronized (this) {
		if(isEncryptedArchive){
			String encryptedLog = encryptionObj.encryptLog(record.getData());
			logBuffer.add(encryptedLog);
			// Counts characters of the encrypted text plus one for the delimiter; this is an
			// estimate of the bytes written, not an exact size.
			fileLength += encryptedLog.length() + 1;
		}
		else{
			logBuffer.add(record.getData());
			// Counts the UTF-8 byte length plus the separator that
			// newLine adds, so getFileLength tracks the file's size before it is flushed.
			fileLength += record.getData().getBytes(Charset.forName("UTF-8")).length + lineSeparatorLength;
		}
		}
	}
	
	public long getFileLength(){
		return fileLength;
	}
	/**
	 * returns the Name of the file
	 * @return
	 */
	public String getFileName(){
		return fileName;
	}
	
	/**
	 * Returns the DNSName
	 * @return
	 */
	public String getDNSName(){
		return dnsName ;
	}
	
	/**
	 * Returns the DeviceName
	 * @return
	 */
	public String getHostName(){
		return hostName ;
	}
	
	/**
	 * Returns the logBufferSize
	 * @return
	 */
	
	public int logBufferSize(){
		return logBuffer.size();
	}

	/**
	 * Flushes the logs collected so far
	 */
	public void flushLogs() throws Exception {
		boolean isUnManaged = FirewallLicenseManager.getInstance()
				.isUnManagedDevice(hostName);
		// Logs for an unmanaged device stay buffered and are never written or cleared here.
		if (isUnManaged) {
			return;
		}

		Vector tempLogs = null; // To copy logBuffer

		// The lock is held only for the swap, so the file write below runs without blocking
		// producers; writers must lock this ArchiveFile to avoid losing entries.
		synchronized (this) {
			// swap in a fresh buffer so new logs can be collected during the IO
			tempLogs = logBuffer;
			logBuffer = new Vector();
		}
        // Writing is performed on the swapped-out buffer
		writeInFile(tempLogs);
	}
	/**
	 * writes to file all the entries in the given list
	 */
	
	public void  writeInFile(Vector recordList) throws Exception{
		
	 	try {            		  
	 		Iterator iter = recordList.iterator();
	 		while(iter.hasNext()) {
	 			Object recordObj = iter.next();
	 			if(isEncryptedArchive){
	 				writer.write((String) recordObj);
	 		        writer.write(EncryptionAPI.getLogDelimiter());
	 			}
	 			else{
	 				writer.write((String) recordObj);
	 				writer.newLine();
	 			}
			}  
            writer.flush();
            // The shared write status and its config value are updated only on a change, so a
            // successful flush after a failure restores "true" once.
            if (!archiveWrite) {
            	archiveWrite = true;
            	FirewallConstants.setArchiveWriteStatus(archiveWrite);
            	FirewallConstants.updateConfigValue("archiveStatus", "true");
            }
        }// end of try
        catch(ConcurrentModificationException exp) {
        	throw exp;
		
        } 
        catch (Exception eee){
        	// Only IO failures mark archiving as failed; on any failure the records in recordList
        	// go back to the front of the buffer for the next flush, and the caller is told.
        	if((eee instanceof IOException) && archiveWrite) {
        		archiveWrite = false;
        		FirewallConstants.setArchiveWriteStatus(archiveWrite);
            	FirewallConstants.updateConfigValue("archiveStatus", "false");
        	}
        	LOGGER.log(Level.INFO," Exeption while writing file {0}",fileName);
        	eee.printStackTrace();
        	synchronized (this) {
        		logBuffer.addAll(0, recordList);
        	}
        	throw eee;
        }
	}// end of method
	 
	/**
	 * Assigns the name of the archive file based on the current time.
	 * @param host-DeviceName
	 * @param ipAddress-DeviceIpAddress
	 */
	private void assignArchiveFileName(String host,String ipAddress){
	  	String dateString = null;
	 	String newFileName = null;
        try{
			hostName = host;
			this.ipAddress = ipAddress;
			File directory = new File(DataArchiver.BASE_ARCHIVE_DIRECTORY+hostName);      
	        File hotDir = new File(directory.getAbsolutePath()+File.separator+DataArchiver.HOT_DIRECTORY_NAME);
	
	        // Creates the host directory and, on first use, its hot, warm and cold subdirectories;
	        // warm and cold are created only when hot is missing.
	        if (!directory.exists()){
	            directory.mkdirs();                
	        }
	        if (!hotDir.exists()){
	            hotDir.mkdirs();                            
	            File coldDir = new File(directory.getAbsolutePath()+File.separator+DataArchiver.COLD_DIRECTORY_NAME);
	            File warmDir = new File(directory.getAbsolutePath()+File.separator+DataArchiver.WARM_DIRECTORY_NAME);
	            coldDir.mkdir();
	            warmDir.mkdir();
	        }
	        // The name has one-second resolution, so two files opened for the same host within a
	        // second get the same path.
	        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            dateString = format.format(new Date());
            String fileExtension = "";
            if(isEncryptedArchive){
            	fileExtension = ".enc";
            }
            fileName = hotDir.getAbsolutePath() + File.separator + dateString + fileExtension;
            // Reset before the header is queued so the new file's length starts with the header's
            // size.
            fileLength = 0;
        	// When FAServerUtil returns a header it becomes the first buffered record of the new
        	// file.
        	String header = FAServerUtil.getHeader(ipAddress);
            if (header != null) {
				Record rec = new Record(host,"1",header);
            	writeLog(rec);
            }
 		}// end of try
 		catch (Exception ee){
 			LOGGER.log(Level.INFO," Exeption while writing file {0}",newFileName);
 			ee.printStackTrace();
 		}// end of catch
    }
	
/**
 * Opens the file for writing after the previous file was closed.
 * @param hostName
 */
 	
	public void reopen(String hostName){
        
		// Keeps the stored ipAddress and takes a new host name, then opens a fresh timestamped
		// file in the hot directory.
		assignArchiveFileName(hostName,ipAddress);
		
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName),"UTF-8"));
            updatedb();
        }

        catch (Exception ee){
        	LOGGER.log(Level.INFO," Exeption while reopening file {0}",fileName);
        	ee.printStackTrace();
        }
	}
	
    
    public void close(){
    	try{
    		try{
    			// Buffered records are flushed before closing; a flush failure is only logged, and
    			// the writer is still closed.
    			flushLogs(); 
    		}catch(Exception e){
    			LOGGER.log(Level.WARNING," Concurrent modification Exeption while closing  file {0}",fileName);
    		}
    		try{
    			writer.flush();
    		}finally{
    			writer.close();
    		}
        }
        catch (Exception ee){
        	LOGGER.log(Level.INFO," Exeption while closing file {0}",fileName);
        	ee.printStackTrace();
        }
     }
}
