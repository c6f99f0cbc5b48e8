/*
 * Buffers the Record objects of one syslog port and moves them through disk to a reader.
 * saveRecord adds records to an in-memory list and wakes the SaveToFile thread once 300 are
 * pending. That thread swaps the list out, serializes it to a numbered .dat file under the records
 * directory and registers the path in filesList. getRecordsToProcess hands back the records of up
 * to five registered files, deleting each file it reads, or the in-memory list itself when no file
 * is registered. syncObj is the lock around changes to recordHolder and filesList; obj is the
 * monitor the saver thread waits on.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.Record;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This will be the repository for the Record objects of one syslog port.
 * The Records are kept in memory and, once 300 are pending, written to a file
 * under the records directory by the SaveToFile thread.
 * When more than 5 files are pending, only 5 files are loaded at a time.
 */
public class RecordStore{
	private static final Logger LOGGER = Logger.getLogger(RecordStore.class.getName());
	/**
	 * Port number; it goes into every file name this store writes.
	 */
	private long key;
	/**
	 * Registered file paths, filled from slot 0 up to actualSize - 1; ensureCapacity grows it 25
	 * slots at a time.
	 */
	private Object filesList[] = new Object[25];
	/**
	 * Only ever incremented, once per registered file, and used as the suffix of the next file
	 * name: port 514 with fileCount 3 gives sys_514_3.dat.
	 */
	private int fileCount = 0;
	private int actualSize = 0;
	/**
	 * Replaced by a fresh list under syncObj instead of being cleared, so whoever took the old
	 * list owns it alone.
	 */
	private ArrayList recordHolder = new ArrayList();
	private int min_files_to_load = 5;
	private Object syncObj = new Object(); 
	private Object obj = new Object();
	private long recordCount = 0;
	/**
	 * Default location for the record files
	 */
	private String baseDir = System.getProperty("jboss.server.home.dir")+File.separator+"records"; 
	private String pattern = null;
	private String fileName = null;
	private boolean shutdown = false;
	private SaveToFile save2File = null;
	/**
	 * The saver thread starts inside the SaveToFile constructor, so it is created last; mkdir
	 * makes only the last directory level.
	 */
	public RecordStore(long sysLogPort){
		key = sysLogPort;
		File dir = new File(baseDir);
		if(!dir.exists()) dir.mkdir();
		save2File = new SaveToFile(this,"Save2File_for_"+sysLogPort);
	}
	/**
	 * Registers every file whose name ends in "dat"; a null location or a listing error registers
	 * nothing.
	 */
	private void loadFileNames(File location){
		try{
			if(location == null) return;
			File fNames[] = location.listFiles(new FilenameFilter() {
			        public boolean accept(File dir, String name) {
			            return name.endsWith("dat");
			        }
			    });
			if(fNames != null){
				int count = fNames.length;
				for(int i=0;i<count;i++){
					this.addToFileList(fNames[i].getAbsolutePath());
				}
			}		
		}catch(Exception exp){
			exp.printStackTrace();
		}		
	}
	void addToFileList(String name){
		synchronized(syncObj){
			this.ensureCapacity();
			filesList[actualSize++] = name;
			fileCount++;
			LOGGER.log(Level.FINER, "[RecordStore.addToFileList()]  FileName to add is *************  {0}", name);
		}		
	}
	/**
	 * With actualSize 25 and length 25, needed is 26, so a 50-slot array replaces the old one with
	 * slots 0..24 copied.
	 */
	private void ensureCapacity(){
		int needed = actualSize + 1;
		int oldCapacity = filesList.length;
		if (needed > oldCapacity) {
			Object oldData[] = filesList;
			int newCapacity = oldCapacity + 25;							
			filesList = new Object[newCapacity];
			System.arraycopy(oldData, 0, filesList, 0, oldCapacity);
		}
	}
	
	/**
	 * The saver is notified outside syncObj. Every call that finds 300 or more pending notifies
	 * again until the saver swaps the list.
	 */
	public void saveRecord(Record data)throws Exception{
		if(data == null) return;		
		recordCount++;
		int size = 0;
		synchronized(syncObj){
			this.recordHolder.add(data);
			size = this.recordHolder.size();
		}
		if(size >= 300){
			LOGGER.log(Level.FINER, "[RecordStore] Exceeded my limit of 300");
			synchronized(obj){
				obj.notifyAll();
			}			
		}
		LOGGER.log(Level.FINER, "RS Count {0}", new Long(recordCount));	
	}
	
	/**
	 * The remaining records are written on the caller's thread. store is synchronized on the
	 * SaveToFile object, so this write cannot overlap one from the run loop.
	 */
	public void shutdown(){
		synchronized(obj){
			shutdown = true;
			obj.notifyAll();
		}
		List toStore = null;
		synchronized(syncObj){
			toStore = recordHolder;
			recordHolder = new ArrayList();
		}
		save2File.store(toStore);
	}
	/**
	 * This will serve a List of Record objects 
	 */
	List getRecordsToProcess() throws Exception{		
		// Files come first. The in-memory list is served directly only when no file is registered,
		// so records do not overtake older batches on disk.
		Object toReturn[] = null;
		int size = this.filesList.length;
		if(actualSize > 0){
			if(actualSize > 5){
				synchronized(syncObj){
					if(size != 0){
						// With actualSize 7 and a 25-slot array, count is 5: slots 0..4 are
						// returned, a 20-slot array keeps slots 5..24, and actualSize drops to 2.
						int count = (size > min_files_to_load)?min_files_to_load:size;
						toReturn = new Object[count];
						System.arraycopy(filesList,0,toReturn,0,count);
						Object temp[] = filesList;
						int newArraySize = (temp.length-count) > 0 ?(temp.length-count):0;
						filesList = new Object[newArraySize];
						if(newArraySize > 0)
							System.arraycopy(temp, count, filesList, 0, temp.length-count);						
						actualSize = (actualSize - count) > 0 ?(actualSize - count):0;
					}
					else{
						LOGGER.log(Level.FINER, "SIZE OF THE FILELIST ARRAY IS ZERO **** ");
						return null;
					}			
				}
			}
			else{
				synchronized(syncObj){
					toReturn = new Object[actualSize];
					System.arraycopy(filesList, 0, toReturn, 0, actualSize);	
					// One to five files: all of them are taken, and a fresh 25-slot array starts
					// empty.
					filesList = new Object[25];
					actualSize = 0;
				}				
			}
			return loadRecords(toReturn);		
		}
		else{
			List recordsInMemory = null;
			synchronized(syncObj){
				if(recordHolder.size() > 0){
					recordsInMemory = recordHolder;
					recordHolder = new ArrayList();		
				}
			}
			// Null when nothing is pending; the reader treats that as a signal to wait.
			return recordsInMemory;
		}	
	}
	/**
	 * Skips null slots; each file is deleted once it is read, and a file that fails to read is
	 * left on disk while the remaining names are still loaded.
	 */
	List loadRecords(Object fileNames[]) throws Exception{	
		if(fileNames == null) return null;
		List records = new ArrayList();
		String fName = null;
		int size = fileNames.length;
		for(int i=0; i<size; i++){
			fName = (String)fileNames[i];
			LOGGER.log(Level.FINER, "[RecordStore.loadRecords()] Abt 2 load record frm file --> {0}", fName);
			if(fName != null){
				File toLoad = new File(fName);	
				FileInputStream ostream = null;
				try{
					ostream = new FileInputStream(toLoad);
					ObjectInputStream objectStream = new ObjectInputStream(ostream);
					// Each file holds one serialized List, as written by store.
					List temp = (List)objectStream.readObject();
					records.addAll(temp);
					objectStream.close();
				}catch(Exception exp){
					LOGGER.log(Level.WARNING, "[RecordStore.loadRecords()] Cannot load records from "+fName, exp);
					continue;
				}finally{
					if(ostream != null) ostream.close();
				}
				toLoad.delete();
			}							
		}		
		// An empty result gives null, the same as having no files.
		return (records.size() > 0)?records:null;
	}	
	public static void main(String a[]) throws Exception{
		RecordStore rs = new RecordStore(514);
		for(int i=0; i<2000; i++){
			Record rec = new Record("192.168.117.193","q",""+i);
			rs.saveRecord(rec);
		}		
	}
	/**
	 * Runs until shutdown, writing one file each time it is woken.
	 */
	static class SaveToFile extends Thread{
		private final RecordStore owner;
		public SaveToFile(RecordStore rs, String threadName){
			super(threadName);
			this.owner = rs;
			this.start();
		}
		public void run(){
			LOGGER.log(Level.FINER, "[SaveToFile.run()] Inside run() method" );
			// After each store the thread waits for a notify from saveRecord or shutdown, so
			// shutdown is seen after the next wake-up.
			while(!owner.shutdown) {
				try{
					List toProcess = null;
					synchronized(owner.syncObj){
						toProcess = owner.recordHolder;
						owner.recordHolder = new ArrayList();					
					}									
					this.store(toProcess);
					synchronized(owner.obj){
						// The flag is checked under obj before waiting, so a shutdown set earlier
						// does not leave the thread blocked in the untimed wait.
						if(!owner.shutdown) owner.obj.wait();
					}
				}catch(Exception exp){
					exp.printStackTrace();
				}
			}
		}
		synchronized void store(List toStore) {
			FileOutputStream ostream = null;
			ObjectOutputStream p = null;
			try{
				// The name is taken from fileCount before addToFileList increments it, so each
				// successful write gets the next number.
				owner.fileName = owner.baseDir+File.separator+"sys_"+owner.key+"_"+owner.fileCount+".dat";
				LOGGER.log(Level.FINER, "[RecordStore.SaveToFile().store()] FILENAME IS ********* {0}", owner.fileName );
				File dest = new File(owner.fileName);
				dest.createNewFile();
				ostream = new FileOutputStream(dest);
				p = new ObjectOutputStream(ostream);
				p.writeObject(toStore);
				p.close();
				ostream.close();
				// The path is added only once the streams are closed, so a failed write adds
				// nothing and its batch is put back below.
				owner.addToFileList(owner.fileName);
				p = null;ostream = null;
			}catch(Exception exp){
				exp.printStackTrace();
				if(ostream != null) try{ ostream.close(); }catch(Exception e){}
				synchronized(owner.syncObj){
					// A failed batch goes back to the front of the pending list, ahead of records
					// added since, so the next store retries it in order.
					owner.recordHolder.addAll(0,toStore);
				}
				p = null;ostream = null;
			}finally{
				p = null;ostream = null;
			}
		}	
	}
}
