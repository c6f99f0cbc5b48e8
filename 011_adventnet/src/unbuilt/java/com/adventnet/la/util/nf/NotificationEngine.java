/*
 * Buffers published record maps as serialized byte arrays and matches each one against the
 * configured notification filters on background threads. Publishers add records to an in-memory
 * batch under a shared lock; once the batch reaches a size threshold, the save thread swaps it out
 * and writes it to a batch file. The processor thread takes saved files first, oldest first, and
 * otherwise the current in-memory batch. It rebuilds each map, runs it through every filter, and
 * queues Notifier tasks on a two-thread pool, which call the filter's notifiables and then the
 * audit handler. getInstance creates the single engine, whose constructor loads filters, prepares
 * the buffer directory and starts both threads.
 */
package com.adventnet.la.util.nf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NotificationEngine 
{
	private static final Logger LOGGER = Logger.getLogger(NotificationEngine.class.getName());
	/**
	 * Keyed by String.valueOf(type), so registering the same type again replaces the earlier
	 * handler.
	 */
	private Hashtable auditHandlers = null;
	/**
	 * The processor waits on this for 10 ms at a time when a batch comes back empty, so it polls
	 * rather than spinning.
	 */
	private static Integer waitObject = new Integer(1);
	/**
	 * The save thread waits on this monitor until addToList finds that recordCount has reached
	 * nfRecordsInMemory.
	 */
	private static Integer saverObject = new Integer(1);
	boolean shutDown = false;
	private static NotificationEngine me = null;
	private static int publishCount = 0;

	/**
	 * Holds the current batch of serialized records. Callers replace it with a new list instead of
	 * clearing it, so whoever swaps a batch out owns the old list alone.
	 */
	private List storage = new ArrayList();
	/**
	 * Guards storage, recordCount, totalLogs and the adds and removes on serializedFileList.
	 */
	private ReentrantLock lock = new ReentrantLock();
	/**
	 * Paths of written batch files in write order; the processor removes from index 0, so files
	 * are handled oldest first.
	 */
	private List<String> serializedFileList = new ArrayList<String>();
	private SaveThread saver = null;
	private ProcessorThread processor = null;
	private long totalLogs = 0L;
	/**
	 * Once this many records have been matched, the processor logs its timing and resets its
	 * counters.
	 */
	private long noOfPackets = 100_000L;
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Builds the same path that checkIfSaveDirExists creates.
	 */
	private String save_dir = System.getProperty("server.dir")+File.separator+"server"+File.separator+"state"+File.separator+"buffer"+File.separator+"nf";


	/**
 	 * Once the no: of Netflow records it's notifying de increases beyond the below set count, then from that time onwards
	 * it will save the nf records to disk periodically.
 	 * */
	private int nfRecordsInMemory = Integer.valueOf(System.getProperty("maxRecords", "20000"));

 	/**
         * To handle the fhandling the situation when Netflow engine notifying the no of records at high speed and Notfication engine
         * unable to process the records or 
	 * maybe unablile to acquire lock to insert the data 
	 * */
	private int maxFilesBeforeDropping = Integer.valueOf(System.getProperty("maxFiles", "250"));

	class SaveThread extends Thread
	{
		SaveThread(final String name)
		{
			super(name);
		}

		public void run()
		{
			while(!shutDown) 
			{
				lock.lock();
				// Only the swap happens under the lock, so publishers are blocked briefly while
				// the slow file write runs outside it.
				List toSerialize = storage;
				storage = new ArrayList();
				totalLogs = totalLogs + recordCount;
				recordCount = 0;
				lock.unlock();

				save(toSerialize);

				//waiting for recordCount to come to treshold
				synchronized(saverObject)
				{
					try
					{
						// After addToList notifies, the loop goes back to swap out and save the
						// full batch.
						saverObject.wait();
					}catch(InterruptedException  iExp)
					{
						iExp.printStackTrace();
					}
				}
			}
		}

		private void save(List toSearlize)
		{
			int size = toSearlize.size();
			// An empty batch writes no file.
			if(size<= 0)
			{
				return;
			}	
			
			// The batch has already been taken out of storage, so dropping it here discards those
			// records; with the default of 250, a 251st pending file is never written.
			if(serializedFileList.size() >= maxFilesBeforeDropping)
			{
				LOGGER.log(Level.WARNING, "NotificationEngine: Seems the no: of files under nf folder is beyond max threshold set, so dropping !! ");
				return;
			}

			FileOutputStream ostream = null;		
			ObjectOutputStream oos = null;

			try
			{
				// nanoTime keeps names distinct between successive saves from this single thread.
				String fileName = save_dir+File.separator+"NF_"+ System.nanoTime() +".dat";
				File dest = new File(fileName);
				dest.createNewFile();
				ostream = new FileOutputStream(dest);
				oos = new ObjectOutputStream(ostream);
				oos.writeObject(toSearlize);
				oos.close();
				ostream.close();
				// The path is listed only after the file is fully written and closed, so the
				// processor never opens a half-written batch.
				lock.lock();
				serializedFileList.add(fileName);
				lock.unlock();
			}catch(Exception exp)
			{
				exp.printStackTrace();
			}finally
			{
				try
				{
					if(ostream != null)
					{
						ostream.close();
					}
					if(oos != null)
					{
						oos.close();
					}
				}catch(Exception exp)
				{
					ostream = null;
					oos = null;
					exp.printStackTrace();
				}
			}
		}
	
		// Records saved to disk are processed before the ones still held in memory
		private List getDataToProcess()
		{
			List toReturn = null;
			if(serializedFileList.size() > 0)
			{
				lock.lock();
				String fileName = serializedFileList.remove(0);
				lock.unlock();
				toReturn = deSerializeContent(fileName);
			}else
			{
				lock.lock();
				// Takes the whole in-memory batch and resets the count. The saver and processor
				// therefore compete for the same storage, and whichever swaps first gets the
				// records.
				toReturn = storage;
				storage = new ArrayList();
				recordCount = 0;
				lock.unlock();
			}

			return toReturn;
		}

		/**
		 * Returns null if the file is missing or cannot be read. The finally block deletes the
		 * file either way, so a bad file is not read again.
		 */
		private List deSerializeContent(String fileName)
		{
			File f = null;
			FileInputStream istream = null;
			ObjectInputStream ois = null;
			List<Hashtable> toReturn = null;

			try
			{
				f = new File(fileName);
				if(!f.exists())
				{
					return null;
				}
				istream = new FileInputStream(f);
				ois = new ObjectInputStream(istream);
				toReturn = (List)ois.readObject(); 
				
			}catch(Exception exp)
			{
				LOGGER.log(Level.WARNING, "NotificationEngine: Unable to read buffered file "+fileName+", its records are dropped", exp);
			}finally
			{
				try
				{
					if(istream != null)
					{
						istream.close();
					}
					if(ois!= null)
					{
						ois.close();
					}
					if(f.exists())
					{
						f.delete();
					}
				}catch(Exception exp)
				{
					istream = null;
					ois = null;
					f = null;
				}
			}

			return toReturn;
		}
	}

	class ProcessorThread extends Thread
	{
		ProcessorThread(final String name)
		{
			super(name);
		}
		/**
		 * Milliseconds spent matching filters since the last report.
		 */
		long timeTakenToMatch = 0;
		long noOfRecords = 0;
		

		private CustomByteArrayInputStream cIn = new CustomByteArrayInputStream(new byte[1]);
		/**
		 * Built once, on the first record, because only the first byte array from getBytes carries
		 * the stream header written when outStream was created. Later arrays hold no header and
		 * are read through this same stream.
		 */
		private ObjectInputStream in = null;
		
		public void run()
		{
			while(!shutDown) 
			{
				try
				{
					List toProcess = saver.getDataToProcess();

					if(toProcess.size() <= 0)
					{
						synchronized(waitObject)
						{
							waitObject.wait(10);
						}
						continue;
					}
					LOGGER.log(Level.FINER, "NFEngine.ProcessorThread's run() data to process is " +toProcess);

					for(Iterator itr=toProcess.iterator();itr.hasNext();)
					{
						Map data = getData((byte[])itr.next());
						
						Object nf_type = data.get("nf_type");
						// A missing nf_type, or the value 2, counts as syslog. publish tags its
						// records with 3, so they are not syslog; sPublish adds no tag, so its
						// records count as syslog unless the caller set one.
						boolean isSyslgData = nf_type == null ? true : ((Integer)nf_type).intValue() == 2;

						noOfRecords++;

				       		long start = System.currentTimeMillis();
						for(Iterator itr2 = NFConfHandler.getInstance().getFilterIterator();itr2.hasNext();)
						{
							Map.Entry<Long, NotificationFilter> e = (Map.Entry)itr2.next();
							NotificationFilter filter = e.getValue();
							boolean isBWAlert = filter.isBwAlertProfile();

							// Bandwidth alert profiles are never checked against syslog records.
							if(isBWAlert && isSyslgData)
							{
								
								continue;
							}	
							boolean score = filter.matches(data);
							LOGGER.log(Level.FINE, "Filter -->"+filter.getFilterName() + "Matches ="+score);
							if(score)
							{
								if(filter.doNotify())
								{	
									Map toNotify = data;
									if(isBWAlert)
									{
										// The conversion works on a copy, so filters that run later
										// and Notifiers already queued keep the raw numbers.
										toNotify = new HashMap(data);
										bpsUnitConvertion(toNotify);
									}
									LOGGER.log(Level.FINER, "NotificationEngine.ProcessorThread.run() filter match is true and abt to notify !!");
									// Notifications run on the pool, so a slow notifiable does not
									// hold up matching. Matches can be delivered concurrently and
									// in any order.
									executor.execute(new Notifier(filter, toNotify));
								}
							}
				    		}
						timeTakenToMatch = timeTakenToMatch + (System.currentTimeMillis() - start);	

					}
					// Rate is records per second, for example 100500 records in 2000 ms gives
					// 100500*1000/2000 = 50250.
					if(noOfRecords > noOfPackets)
					{
						// If matching took 0 ms in total, no rate is computed.
						LOGGER.log(Level.INFO, "[ProcessorThread] Time Taken to process "+noOfRecords+" is "+timeTakenToMatch + " ms and Processing Rate is "+(timeTakenToMatch > 0 ? String.valueOf(noOfRecords*1000/timeTakenToMatch) : "n/a"));	
						noOfRecords = 0;
						timeTakenToMatch = 0;
					}
				
				}catch(InterruptedException iExp)
				{
					iExp.printStackTrace();
				}catch(Exception exp)
				{
					exp.printStackTrace();
				}
			}
		}

		/**
		 * Returns null for null input or when the bytes cannot be read back as an object.
		 */
		private Map getData(byte[] dataAsBytes)
		{
			Map toReturn = null;
			if(dataAsBytes == null)
			{
				return null;
			}
			cIn.reset(dataAsBytes);
			try
			{
				in = in == null ? new ObjectInputStream(cIn) : in;
				toReturn = (Map)in.readObject();
			}catch(IOException exp)
			{
				exp.printStackTrace();
			}catch(ClassNotFoundException exp)
			{
				exp.printStackTrace();
			}
			return toReturn;
		}

		void closeStreams()
		{
			try
			{
				if(cIn != null) {cIn.close();}
				if(in != null) { in.close();}
			}catch(Exception exp)
			{
				cIn = null;
				in = null;
			}
		}
		/**
		 * Each of the three keys that is present has its number replaced by a formatted string.
		 */
		private void bpsUnitConvertion(Map data)
		{ 
			if(data.get("BPS_IN") != null)
				data.put("BPS_IN",calculateBps(data.get("BPS_IN")));
			if(data.get("BPS_OUT") != null)
				data.put("BPS_OUT",calculateBps(data.get("BPS_OUT")));
			if(data.get("BPS") != null)
				data.put("BPS",calculateBps(data.get("BPS")));
		}

		/**
		 * The largest unit whose integer quotient is above zero is chosen. For example, 1500000
		 * gives 1500000/1000000000 = 0 and 1500000/1000000 = 1, so the result is 1.5 formatted as
		 * "1.50 Mbps". Values of 999 or less come back as plain "999 bps". The value is parsed
		 * from its toString, so a non-numeric value throws NumberFormatException.
		 */
		private String calculateBps(Object bps_value)
		{
			if(bps_value !=null){
					Long bps =Long.parseLong(bps_value.toString());
					 double bpsValue;
					 String bpsVal= "";
		       if(bps/1000000000 > 0 ){
			         bpsValue = bps/1E9D;
			         bpsVal=" Gbps";
		        }
			 else if(bps/1000000 > 0 ){
			        bpsValue = bps/1E6D;
			        bpsVal=" Mbps";
		         }
			 else if(bps/1000 > 0 ){
			   bpsValue = bps/1E3D;
			   bpsVal=" Kbps";
		        }
			else{
			  return bps+" bps";
		         }
			return  String.format("%.2f", bpsValue)+bpsVal;
	}
			else{
			return bps_value.toString();
		 }

	}
	}

	class Notifier implements Runnable
	{
		private NotificationFilter filter = null;
		private Map logData = null;

		Notifier(NotificationFilter filter, Map data)
		{
			this.filter = filter;
			this.logData = data;
		}

		/**
		 * An exception from one notifiable is logged and the loop goes on to the next. Only the
		 * last error message reaches the audit, which is written once per run.
		 */
		public void run()
		{
			String err = null;
			List notiList = filter.getNotifiable();
			for(int i=0;i<notiList.size();i++)
			{
				try
				{
					LOGGER.log(Level.FINER, "NotificationEngine.Notifier.run() Alert Matched for Filter ->"+filter.getFilterName() +" and data is "+ logData + " and criteria is "+ filter.getCriteriaList());
					Notifiable noti = (Notifiable)notiList.get(i);
					noti.notify(filter, logData, filter.getCriteriaList());
				}catch(Exception ee)
				{
					ee.printStackTrace();
					err = ee.getMessage();
				}
			}
			logAudit(filter, logData, err);
		}
	}

	/**
	 * The instance is created lazily under the class lock, so only one engine is started.
	 */
	public static synchronized NotificationEngine getInstance()
	{
		if(me == null)
		{
			me = new NotificationEngine();
		}
		return me;
	}
		
	/**
	 * NFManager is refreshed first because populateConfiguration is given the configuration it has
	 * just reloaded.
	 */
	public void refreshFilters()
	{
		NFManager.getInstance().refreshConfiguration();
		NFConfHandler.getInstance().populateConfiguration(NFManager.getInstance().getNFConfiguration());
	}

	/**
	 * Filters are loaded and the directory is created before the threads start, so the processor
	 * has filters and the saver has somewhere to write.
	 */
	private NotificationEngine()
	{
		refreshFilters();

		auditHandlers = new Hashtable();

		checkIfSaveDirExists();
		cleanUpOldData();

		saver = new SaveThread("NotificationEngine - SAVE THREAD");
		saver.start();
		processor = new ProcessorThread("NotificationEngine - PROCESSOR THREAD");
		processor.start();

		// The two threads are already running here; any record published before this stream exists
		// is not buffered.
		try
		{
			// If this stream cannot be created, getBytes returns null for every record, and those
			// records are not buffered.
			outStream = new ObjectOutputStream(bOutStream);
		}catch(IOException ioExp)
		{
			LOGGER.log(Level.WARNING, "Unable to create the ObjectOutputStream", ioExp);
		}
		LOGGER.log(Level.INFO, "OutputStream for bye conversion intialized !!");
	}

	/**
	 * The listing is taken now, and the deletion runs in the background. Leftover files from
	 * before startup are removed, while files created after the listing are kept.
	 */
	private void cleanUpOldData()
	{
		final File f = new File(save_dir);
		final File[] toDelete = f.listFiles();
		LOGGER.log(Level.INFO, "NotificationEngine About to Start the CleanUp Thread.");
		Thread nfFileDeleter = new Thread("NF-File-Deleter")
							{
							public void run()
							{							
								if(toDelete != null)
								{
								for(File fileToDelete :toDelete)
								{
									try
									{
										fileToDelete.delete();
									}catch(Exception exp)
									{
										
									}
								}
								LOGGER.log(Level.INFO, "NotificationEngine Completed Cleanup of NF files");
							  }
							}
						};
		nfFileDeleter.start();
	}

	private void checkIfSaveDirExists()
	{
		File f = null;
		try
		{
			String dir = System.getProperty("server.dir")+File.separator+"server"+File.separator+"state"+File.separator+"buffer"+File.separator+"nf";
			f = new File(dir);
			if(!f.exists())
			{
				f.mkdirs();
			}
		}catch(Exception exp)
		{
			LOGGER.log(Level.WARNING, "Error while creating directories to save data for Notification Processing ", exp);
		}
	}
	

	/**
	 * Records added to storage since the last swap; read and written only under lock.
	 */
	private int recordCount = 0;
	
	/**
	 * Checks for alert profiles in syslog mode and buffers the map unchanged.
	 */
	public void sPublish(Map data, int type) throws NotifierException
	{
		if (!doesAlertProfileExists(true))
		{
			return;
		}

		addToList(data);
	}
	
	/**
	 * Shared by every publisher. addToList uses both streams only while it holds the lock, so one
	 * caller serializes at a time.
	 */
	private ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
	private ObjectOutputStream outStream = null;

	private void addToList(Map data)
	{
		lock.lock();
		byte[] bytes = getBytes(data);
		if(bytes != null)
		{
			storage.add(bytes);
			recordCount++;
		}
		// Worked out under the lock so that the value matches what this call added; the notify
		// itself happens after the lock is released.
		boolean thresholdReached = recordCount >= nfRecordsInMemory;
		lock.unlock();
		// The saver is notified whenever the count has reached the threshold, and the count is
		// read under the lock.
		if(thresholdReached)
		{
			synchronized(saverObject)
			{
				saverObject.notify();
			}
		}
	}

	private byte[] getBytes(Map data)
	{
		byte[] toReturn = null;
		if(outStream == null)
			return toReturn;

		try
		{
			outStream.writeObject(data);
			toReturn = (bOutStream.size() > 0)   ? bOutStream.toByteArray() : toReturn;
			// Clearing the buffer makes the next array hold only the next record. outStream.reset
			// drops the back-reference table, so each record can be read without earlier ones, and
			// a map published twice is written out in full again.
			bOutStream.reset();
			outStream.reset();
		}catch(IOException exp)
		{
			exp.printStackTrace();
		}
		return toReturn;
	}
	
	public void publish(Map data, int type) throws NotifierException
	{
		if (!doesAlertProfileExists(false))
		{
			return;
		}

		// Writes into the caller's map, so the tag stays on the caller's object after the call.
		data.put("nf_type",3);
		addToList(data);
	}

	private void logAudit(NotificationFilter noti, Map nf, String error)
	{
		// Only the handler registered with type 1 is ever used for auditing.
		AuditHandler handler = (AuditHandler)auditHandlers.get(String.valueOf(1));

		if(handler != null)
		{
			handler.logAudit(noti, nf, error);
		}
	}

	public void registerAuditHandler(int type, AuditHandler handler)
	{
		// A null handler is ignored and leaves any existing registration in place.
		if(handler != null)
		{
			auditHandlers.put(String.valueOf(type), handler); 
		}
	}

	public void deRegisterAuditHandler(int type)
	{
		auditHandlers.remove(String.valueOf(type));
	}

	/**
	 * The interrupts wake both threads from their waits, so they check shutDown again and leave
	 * their loops. executor.shutdown lets Notifier tasks already queued run to completion.
	 */
	public void shutdown()
	{
		shutDown = true;
			closeStreams();
			processor.closeStreams();
			saver.interrupt();
			processor.interrupt();
			executor.shutdown();
	}

	private void closeStreams()
	{
		try
		{
			if(bOutStream != null)
			{
				bOutStream.close();
			}
			
			if(outStream != null)
			{
				outStream.close();
			}
		}catch(Exception exp)
		{
			LOGGER.log(Level.WARNING, "Error occurred while closing streams used for converting data to bytes", exp);	
		}
	}
		
	/**
	 * Behaves the same as calling doesAlertProfileExists(false).
	 */
	private boolean doesAlertProfileExists()
	{
		return NFConfHandler.getInstance().doesAlertProfileExists(false);
	}
	
	private boolean doesAlertProfileExists(boolean isSyslog)
	{
		return NFConfHandler.getInstance().doesAlertProfileExists(isSyslog);
	}

}
