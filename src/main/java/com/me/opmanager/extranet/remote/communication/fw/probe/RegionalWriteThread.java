/*
 * Sends regional data to the central server as a recurring task on a shared scheduler named
 * "WriteThread". Each run drains, in order, the high-priority object queue, the high-priority file
 * cache, the low-priority queue in batches, and then the data files, which it zips and posts as
 * archives. Every queued object goes through write, which sends it on a helper thread with a
 * 20-minute limit and, on failure, blocks on the session's commLock until notified. The directory
 * paths are static and shared, and may switch to a local state path when the network share is
 * disconnected. The counters noofHPFiles and noofLPFiles carry pending-file counts from the first
 * step of a run to the queue loops.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.management.scheduler.Scheduler;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.NotifyMonitorEvents;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommParser;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Each run ends by calling schedule(false), so the task keeps rescheduling itself on the shared
 * scheduler.
 */
public class RegionalWriteThread extends Thread
{

	/**
	 * Set by the Write helper when its send throws, and passed to communicationMessage after a
	 * failed write.
	 */
	private String errorMessage = null;
	/**
	 * Reset to true at the start of every write, then cleared by write itself or by the Write
	 * helper on failure.
	 */
	private boolean writeStatus = true;
	private com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession regSession=null;		
	private Scheduler myscheduler = null;	
	/**
	 * In seconds. It is replaced by a positive WriteInterval property, or by 300 in one-way mode
	 * when no valid property exists.
	 */
	private int dataUpdateInterval = 100;
	private boolean twoway = false;
	/**
	 * True only when WriteInterval parsed as a positive number; in two-way mode this picks
	 * fixed-interval runs over back-to-back runs.
	 */
	private boolean writeIntGTZero = false;
        private String regionID = null;
	/**
	 * Static and reassignable: the share checks below can point it at the local state directory
	 * for all later calls.
	 */
	private static String archiveDirName = FileHandler.getFilePath(
			"communication" + File.separator + "archivedata" + File.separator + "archives");
	private static String dataDirName = FileHandler.getFilePath(
			"communication" + File.separator + "archivedata" + File.separator + "data");

        public RegionalWriteThread(SPPRegionalSession session,boolean twoway){
		regSession=session;		
		this.twoway = twoway;
		// The -1 sentinel survives a missing or non-numeric property, because the parse exception
		// is swallowed.
		int interval = -1;
		try
		{
			interval = Integer
					.parseInt(SPPCommParser.getInstance().getMainProperty(
							"WriteInterval"));
		} catch (Exception e)
		{
		}
		// Example: WriteInterval=60 gives a run every 60 s; no property in one-way mode gives 300
		// s; no property in two-way mode keeps 100, which schedule never uses because it
		// reschedules after 10 ms.
		if (interval > 0)
		{
			dataUpdateInterval = interval;
			writeIntGTZero = true;
		} else if (!twoway)
		{
			dataUpdateInterval = 300;
			DistributedLogManager.DISTOUT
					.log("Invalid Write Interval for One way communication. Taking the Default Write Interval 300 seconds",
							1);
		}	
		regionID = NOCServerCommAPI.getInstance().getRegionID();
		if (twoway)
		{
			// Obtained up front in two-way mode; its initialized flag later decides whether sent
			// items are deleted at once or left for acknowledgement.
			DMSDataAckHandler.getInstance();
		}
		initializeScheduler();
		
		// Ensures the archives and data directories exist; any failure here is only printed.
		try
		{
			FileHandler dir = new FileHandler(archiveDirName);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			dir = new FileHandler(dataDirName);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}

	/**
	 * Reuses an existing "WriteThread" scheduler, starting it if it is not alive, or creates and
	 * starts one, then queues the first run.
	 */
	public void initializeScheduler()
	{
		if (myscheduler == null)
		{
			if(Scheduler.getScheduler("WriteThread") !=null){
				myscheduler = Scheduler.getScheduler("WriteThread");
				DistributedLogManager.DISTOUT.log("RegionalWriteThread alive : "+myscheduler.isAlive(), 3);
				if(!myscheduler.isAlive()){
					DistributedLogManager.DISTOUT.log("RegionalWriteThread starting ..", 3);
					myscheduler.start();
				}
			}
			else{
			myscheduler = Scheduler.createScheduler("WriteThread", 1);
			myscheduler.start();	
			}	
		}
		schedule(false);
	}

	/**
	 * The immediate path removes any pending entry for this task before adding one 10 ms out, so
	 * it never leaves two entries pending.
	 */
	void schedule(boolean immediately)
	{
		if (immediately)
		{
			long time = System.currentTimeMillis() + 10;
			myscheduler.removeTask(this);
			myscheduler.scheduleTask(this, time);
		}
		else
		{
			// Continuous two-way mode also reruns after 10 ms; run avoids spinning by waiting on
			// writeLock when both queues are empty.
			if (twoway && !writeIntGTZero)
			{
				long time = System.currentTimeMillis() + 10;
				myscheduler.removeTask(this);
				myscheduler.scheduleTask(this, time);
			} else
			{
				// Example: an interval of 300 schedules the next run 300000 ms from now; this
				// branch does not remove an earlier entry.
				long time = System.currentTimeMillis() + (dataUpdateInterval*1000);
				myscheduler.scheduleTask(this, time);
			}
		}
	}

public void run()	
{			
		try
		{
			// The counts come from transferData; when neither queue reports files, the run parks
			// on writeLock until another thread notifies it.
			if(twoway && !writeIntGTZero)			
			{
				noofLPFiles = regSession.objLowPriority.transferData();
				noofHPFiles =regSession.objHighPriority.transferData();
				if(noofHPFiles <=0 && noofLPFiles <=0)
				{
					synchronized(regSession.writeLock)
					{
						regSession.writeLock.wait();
					}
				}
			}			
			// High-priority data goes first; the archive step stops as soon as high-priority data
			// is pending again.
			updateServerWithHPObject();
			updateServerWithHPFileObject();
			updateServerWithLPObject();
			updateServerWithArchivedObject();
		}	
		catch (Throwable exp){
			DistributedLogManager.DISTERR.fail("Exception while sending Data",exp);
		}		
		schedule(false);
}
	synchronized boolean write(DataObject dataObject)
	{
		return write(dataObject, false);
	}

	/**
	 * Returns false without sending while shutting down or while writes are blocked. With demand
	 * set, the object is sent on the caller's thread with priority 0; otherwise a Write helper
	 * sends it. Being synchronized, at most one write per instance is in progress.
	 */
	synchronized boolean write(DataObject dataObject, boolean demand)
	{
		if (SPPRegionalSession.SHUTDOWN || SPPRegionalSession.BLOCK_WRITE)
		{
			return false;
		}
		if(dataObject != null){
                    dataObject.setRegionID(regionID);
                }
		writeStatus = true;		
		if (demand)
		{
			try
			{
				dataObject.setDataPriority(0);				
				if (regSession.commImpl != null)
				{
					DataObject data = regSession.commImpl.write(dataObject);
					if(data != null){
						NOCServerCommAPI.getInstance().publish(data); 
					}
				}
				else
				{
					writeStatus = false;
				}
			} catch (Exception exp)
			{
				exp.printStackTrace();
				DistributedLogManager.DISTERR
						.fail("Exception in Write Data and the exception is "
								+ exp.getMessage(), null);
				writeStatus = false;
			}
		} else
		{
			long startTime;
			Write writeThread = new Write(dataObject);
			startTime = System.currentTimeMillis();
			writeThread.start();
			// 1,200,000 ms is 20 minutes, the most this call waits for the helper.
			long timeOut = 1200000;
			try{
				writeThread.join(timeOut);	
				// When the elapsed time reaches the limit, the helper is stopped and the write
				// counts as failed.
				if(System.currentTimeMillis() >= startTime + timeOut)
				{
					writeThread.stop();
					writeStatus = false;
					DistributedLogManager.DISTERR.fail("Connection timed out with the Central Server while writing the data", null);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}	
			// writeSucess is set only after commImpl.write and publish both return, so an
			// exception or a stop leaves it false.
			if (!writeThread.writeSucess)
			{
				writeStatus = false;
			}
		}
		// On failure the handler is told first, a message is shown only when all three session
		// flags are set, and then this thread stays parked on commLock until it is notified.
		if ((writeStatus == false) && !SPPRegionalSession.SHUTDOWN)
		{			
			regSession.commHandler.generalFailure();
			if (regSession.communicationStatus && SPPRegionalSession.ID_REQUEST_STATUS && SPPRegionalSession.probeStarted)
			{
				regSession.communicationMessage(true, errorMessage);
			}
			synchronized (regSession.commLock)
			{
				try
				{
					regSession.commLock.wait();
				} catch (Exception exe)
				{
				}
			}
		}
		return writeStatus;
	}

/**
 * Filled by transferData in run and in updateServerWithHPObject; updateServerWithLPObject consumes
 * noofLPFiles batch by batch.
 */
int noofHPFiles =0 ;
int noofLPFiles = 0;
private void updateServerWithHPObject()
{
	try
	{
		DataObject dataObject;
		Vector currentV = null;
		// Nothing is sent until ID_REQUEST_STATUS is set; both counts are refreshed, then one
		// batch is read per high-priority file.
		if (SPPRegionalSession.ID_REQUEST_STATUS)
		{
			noofLPFiles = regSession.objLowPriority.transferData();
			noofHPFiles =regSession.objHighPriority.transferData();
			for(int i=0;noofHPFiles>i;i++)
			{
				try
				{					
					// The file count is read before the batch, so the ID built below names the
					// file being sent.
					int fileCount = regSession.objHighPriority.readFileCount();
					currentV = regSession.objHighPriority.getNextBatch();
					if (currentV == null)
					{
						return;
					}				
					if (currentV.size() > 0)
					{
						dataObject = null;
						try
						{
							dataObject = DataObjectUtil.getDataObject(currentV);
						} catch (NotSerializableException re)
						{
							dataObject = null;
						}
						// A batch that cannot be turned into a DataObject is dropped with
						// deleteFirst, so it cannot hold up the rest of the queue.
						if (dataObject == null)
						{
							regSession.objHighPriority.deleteFirst();
							continue;
						}
						// Example: fileCount 7 gives the ID "H\t7". With ack handling the read
						// pointer moves on and deletion waits for acknowledgement; without it,
						// only a successful write deletes the item, and a failed one stays for the
						// next run.
						if (DMSDataAckHandler.initialized)
						{
							StringBuffer id = new StringBuffer().append("H")
									.append('\t').append(fileCount);
							dataObject.setDataID(id.toString());
							regSession.objHighPriority.updateReadFileCount();
						}
						dataObject.setDataPriority(-1);
						if (write(dataObject))
						{
							if (!DMSDataAckHandler.initialized)
							{
								regSession.objHighPriority.deleteFirst();
							}
						}
					}
				} catch (Throwable th)
				{
					// Any error ends the high-priority pass; the remaining files wait for the next
					// run.
					DistributedLogManager.DISTERR.fail(
							"Error while sending the data : ", th);
					return;
				}
			}
		}
	} catch (Exception e)
	{
		e.printStackTrace();
	}
}

private void updateServerWithHPFileObject()
{
		if (SPPRegionalSession.ID_REQUEST_STATUS)
		{
			try
			{
                                // The directory is normalized first; if the share check falls back
                                // to the local path, that fallback persists because the field is
                                // static.
                                dataDirName = NmsWrapperUtil.smbFileFormatForDirectory(dataDirName);
                                FileHandler dataDir = new FileHandler(dataDirName);
                                if (dataDir.getSharedFileType(dataDirName) != 3 && FileHandler.isNetworkShareDisconnected()) {
                                    dataDirName = PureUtils.rootDir + "state" + File.separator + "communication" + File.separator + "archivedata" + File.separator + "data";
                                    DistributedLogManager.DISTOUT.log("RegionalWriteThread : Network share disconnected, so archivedata is reset to  : " + dataDirName, 3);
                                }
                                // Each cached file name is zipped, sent and then removed from the
                                // cache.
                                for ( String fileName : SPPRegionalSession.hpFileCache) {
                                    DistributedLogManager.DISTOUT.log("DEBUG : About to send HP data file  : "+fileName+" to central.", 4);
                                    createAndSendZip(fileName);
                                    SPPRegionalSession.hpFileCache.remove(fileName);
                                }
			} catch (Exception ex)
			{
				DistributedLogManager.DISTERR.fail(
						"Error while sending the data : ", ex);
			}

		}
}

/**
 * Sends the low-priority queue in batches of 25 and starts another batch only while the
 * high-priority queue stays empty.
 */
private void updateServerWithLPObject()
{
	try
	{
		DataObject dataObject;
		Vector currentV = null;
		if (SPPRegionalSession.ID_REQUEST_STATUS)
		{
		int batch = 25;
		while(true)
		{
			// Example: with 60 files, batches of 25 and 25 leave 10, the last batch takes 10 and
			// the count reaches 0; high-priority data arriving ends the loop after the current
			// batch.
			if(noofLPFiles<batch)
			{				
				batch = noofLPFiles;
			}
			for(int i=0;batch>i;i++)
			{
			try
			{
				int fileCount = regSession.objLowPriority.readFileCount();
				currentV = regSession.objLowPriority.getNextBatch();
				if (currentV == null)
				{
					return;
				}
			
				if (currentV.size() > 0)
				{
					dataObject = null;
					try
					{
						dataObject = DataObjectUtil.getDataObject(currentV);
					} catch (NotSerializableException re)
					{
						dataObject = null;
					}
					if (dataObject == null)
					{
						regSession.objLowPriority.deleteFirst();
						continue;
					}
					if (DMSDataAckHandler.initialized)
					{
						// Same ID scheme as the high-priority path, with "L" in place of "H".
						StringBuffer id = new StringBuffer().append("L")
								.append('\t').append(fileCount);
						dataObject.setDataID(id.toString());
						regSession.objLowPriority.updateReadFileCount();
					}
					dataObject.setDataPriority(-1);					
					if (write(dataObject))
					{
						if (!DMSDataAckHandler.initialized)
						{
							regSession.objLowPriority.deleteFirst();
						}
					}
				}
			
			} catch (Throwable th)
			{
				DistributedLogManager.DISTERR.fail(
						"Error while sending the data : ", th);
				// This break leaves only the for loop; the count is still reduced by the full
				// batch and the while loop may go on.
				break;
			}
			
			}
			// The count drops by the batch size whether each item was sent, skipped or left in
			// place.
			noofLPFiles = noofLPFiles - batch;
			if(noofLPFiles>0 && regSession.objHighPriority.isEmpty())
			{
				continue;				
			}
			break;
		}
		}
	} catch (Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Retries zips already in the archives directory first, then zips and sends each file in the data
 * directory.
 */
private void updateServerWithArchivedObject()
{
	if (SPPRegionalSession.ID_REQUEST_STATUS)
	{
		try
		{			
			processUnSentArchives();
                        dataDirName = NmsWrapperUtil.smbFileFormatForDirectory(dataDirName);
                        FileHandler dataDir = new FileHandler(dataDirName);
                        if (dataDir.getSharedFileType(dataDirName) != 3 && FileHandler.isNetworkShareDisconnected()) {
                            dataDirName = PureUtils.rootDir + "state" + File.separator + "communication" + File.separator + "archivedata" + File.separator + "data";
                            DistributedLogManager.DISTOUT.log("RegionalWriteThread : Network share disconnected, so archivedata is reset to  : " + dataDirName, 3);
                        }
			String[] files = dataDir.list();
			for (int i = 0; files != null && i < files.length; i++)
			{
				// stop archiving as soon as high priority data is pending to be sent.
				if (!regSession.objHighPriority.isEmpty() || !SPPRegionalSession.hpFileCache.isEmpty()) {
					break;
				}
                                // On a distributed console only files whose names start with "HP_"
                                // are archived; the others stay in the data directory.
                                if (OpManagerServerUtil.distributed_Console && !files[i].startsWith("HP_")) {
                                    continue;
                                }
 				DistributedLogManager.DISTOUT.log("DEBUG : About to archive data file  : "+files[i]+" and central.", 4);
				createAndSendZip(files[i]);
			}
		} catch (Exception ex)
		{
			DistributedLogManager.DISTERR.fail(
					"Error while sending the data : ", ex);
		}
	}
}

/**
 * Sends each leftover zip while no high-priority data is pending and writes are allowed; zips that
 * are not posted stay for a later run.
 */
private void processUnSentArchives() throws CommunicationException
{	
	archiveDirName = NmsWrapperUtil.smbFileFormatForDirectory(archiveDirName);
	FileHandler archiveFilesDir = new FileHandler (archiveDirName);	
	try
	{
		String[] archiveFiles = archiveFilesDir.list();
		if(archiveFiles != null)
		{
			for(String archiveFile : archiveFiles)
			{
				if (regSession.objHighPriority.isEmpty()
						&& !SPPRegionalSession.SHUTDOWN && !SPPRegionalSession.BLOCK_WRITE)
				{
					sendZip(archiveFile);
				}
			}
		}	
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}	
	
}

/**
 * Names listed in archiveVec are skipped. Otherwise the data file is zipped into the archives
 * directory as <name>.zip and the zip is posted if it has content.
 */
private void createAndSendZip(String dataFile) throws CommunicationException
{
	 if(NotifyMonitorEvents.getInstance().archiveVec.contains(dataFile))
	 {
		 return;
	 }
	 byte[] buffer = new byte[18024];
	 ZipOutputStream out = null;
	 InputStream in = null;
	 String zipFileName = archiveDirName + File.separator+dataFile+".zip";
         zipFileName = zipFileName.replace('\\', '/');//Converting into unix style path conventions
	 String datafile = dataDirName + File.separator+dataFile;
        try {
            // The zip path must resolve inside the archives directory; a name containing "../"
            // that escapes it returns before anything is read or deleted. A failure to resolve is
            // only logged, and the method goes on.
            String canonicalDestinationDirPath = new File(archiveDirName).getCanonicalPath();
            String canonicalDestinationfilePath = new File(zipFileName).getCanonicalPath();
            if (!canonicalDestinationfilePath.startsWith(canonicalDestinationDirPath + File.separator)) {
                DistributedLogManager.DISTOUT.log("Entry is outside of the target directory:  : " + zipFileName, 3);
                return;
            }
        } catch (Exception ex) {
            DistributedLogManager.DISTERR.fail(NmsUtil.GetString("Issue with canonical path"), ex);
        }
         datafile = datafile.replace('\\', '/');//Converting into unix style path conventions
	 FileHandler dataFHandler = new FileHandler (datafile);
	 FileHandler zipFileHandle = new FileHandler(zipFileName);
         // zipFileName is already built, so only later calls see the switched archive directory.
         if ((zipFileHandle.getSharedFileType(zipFileName) != 3) && FileHandler.isNetworkShareDisconnected()) {
                archiveDirName = PureUtils.rootDir + "state" + File.separator + "communication" + File.separator + "archivedata" + File.separator + "archives";
                DistributedLogManager.DISTOUT.log("RegionalWriteThread : Network share disconnected, so archiveDirName is reset to  : " + archiveDirName, 3);
         }
	 // Stays true when the data file is empty or the read fails before any bytes are written.
	 boolean emptyDataFile = true;
	 try
	 {			 
		 in = dataFHandler.getInputStream();
		 out = new ZipOutputStream(zipFileHandle.getOutputStream());
		 out.setLevel(Deflater.DEFAULT_COMPRESSION);
		 out.putNextEntry(new ZipEntry(dataFile));         
		 int len;
		 while ((len = in.read(buffer)) > 0)
		 {
			out.write(buffer, 0, len);
			emptyDataFile = false;
		 }					
	 }
        catch (Exception e)
	 {
        	DistributedLogManager.DISTERR.fail(NmsUtil.GetString("Error occured while creating zip to notify archive to central."), e);
	 }
	finally
	{		
		try{
			// Streams are closed first; the source data file is then deleted whether or not
			// zipping succeeded, and an empty zip is removed as well.
			try{ if(out != null){out.closeEntry();out.close();} }catch (Exception e){ e.printStackTrace(); }
			if(in != null){in.close();}
			dataFHandler.delete();    		
			if(emptyDataFile)
			{
				DistributedLogManager.DISTOUT.log("DEBUG : Empty archive file : "+zipFileName+" will be deleted", 4);
				zipFileHandle.delete();    	    		    
			}
		}catch (Exception e) 
	    { 
			e.printStackTrace(); 
	    }    	
	}
	// The bare zip name is passed on; deleteFile resolves it under the archives directory after a
	// successful post.
	if(!emptyDataFile && !SPPRegionalSession.SHUTDOWN && !SPPRegionalSession.BLOCK_WRITE)
	{
		sendZip(dataFile+".zip");
	}    		
}

/**
 * Old files are deleted and not sent; a zip is removed only when postArchives reports success,
 * otherwise it stays for processUnSentArchives.
 */
private void sendZip(String zipFile) throws CommunicationException
{
	if(isOldArchiveFile(zipFile))
	{
		return;
	}
    if(regSession.commImpl.postArchives(new File(zipFile)))
    {
    	deleteFile(zipFile);    	    		    
    }		
}

/**
 * Builds the path with forward slashes relative to the FileHandler base, as
 * communication/archivedata/archives/<name>.
 */
void deleteFile(String zipFile)
{			    	
	String filePath = FileHandler.getFilePath(
			"communication/archivedata/archives/"+zipFile);
	new FileHandler(filePath).delete();
}

/**
 * With three or more comma-separated tokens, the third token minus ".zip" is read as an end time
 * in epoch milliseconds. Example: "T,100,200.zip" gives 200, earlier than midnight 15 days ago, so
 * the file is logged, deleted and reported old. Names with fewer tokens have no end time and are
 * never old.
 */
private boolean isOldArchiveFile(String zipFile)
{
	StringTokenizer st = new StringTokenizer(zipFile,",");
	String lookupTableName = null;
	String startTime = null;
	String endTime = null;
	String tableName = null;
	if(st.countTokens() > 2)
	{
		lookupTableName = (String)st.nextElement();
		startTime = (String)st.nextElement();
		endTime = (String)st.nextElement();
		endTime = endTime.replace(".zip", "");
	}
	else
	{
		tableName = (String)st.nextElement();
	}
	Calendar skipCalender = Calendar.getInstance();
	skipCalender.add(Calendar.DAY_OF_YEAR, -15);//Leave archive files are older than 15 days.
	skipCalender.set(Calendar.HOUR_OF_DAY, 0);
	skipCalender.set(Calendar.MINUTE, 0);
	skipCalender.set(Calendar.SECOND, 0);
	skipCalender.set(Calendar.MILLISECOND, 0);
	long skipDaysCalTime = skipCalender.getTimeInMillis();
	
	// if older archives file rejected for send (more then 15 days old)
	if(endTime != null && Long.valueOf(endTime) < skipDaysCalTime)
	{
		DistributedLogManager.DISTERR.fail("ERROR : Skipped this file when sending it to central. It seems the data contains is old more then 15 days : "+zipFile, null);
		deleteFile(zipFile);
		return true;
	}			
	return false;
}

/**
 * Runs one send on its own thread so that write can bound its wait with join; write reads
 * writeSucess after the join.
 */
class Write extends Thread
{
	private DataObject data = null;
	boolean writeSucess = false;
	
	public Write(DataObject d)
	{
		data = d;		
	}
	
	public void run()	
	{
		try
		{			
			DataObject dataObj = regSession.commImpl.write(data);
			if(dataObj!=null){
			NOCServerCommAPI.getInstance().publish(dataObj); 
			}
			writeSucess = true;
		} 
		catch (Exception e) 
		{
			DistributedLogManager.DISTERR.fail("Exception in Write " + e.getMessage(),
					null);
			
			// Sets fields of the enclosing instance, which write then uses for its failure
			// handling.
			writeStatus = false;
			errorMessage = e.getMessage();
		}
		
	}
}

/**
 * Posts a file directly unless the session is shutting down or writes are blocked, in which case
 * it returns false.
 */
private boolean sendFile(File zipFile) throws Exception
{
	if(SPPRegionalSession.SHUTDOWN || SPPRegionalSession.BLOCK_WRITE)
	{
		return false;
	}
	return regSession.commImpl.postArchives(zipFile);
}
}
