/*
 * Buffers records for one port in memory, spills them to serialized .dat files and hands them back
 * in batches. saveRecord appends to recordHolder and wakes the SaveToFile thread once recordCount
 * reaches MAX_LOGS_IN_MEMORY. That thread swaps in an empty list, writes the old one as one file
 * and queues its path in filesList through addToFileList. getRecordsToProcess takes queued paths,
 * at most five per call once more than five are queued, then reads and deletes those files. It
 * returns the in-memory list only when no file is queued. lockArrayList guards recordHolder and
 * recordCount, rLock guards filesList, and obj carries the wake-ups.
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
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RecordStore {

    private static final Logger LOGGER = Logger.getLogger(RecordStore.class.getName());
    /**
     * Port number the store was built for; it is part of every file name this store writes, so
     * stores for different ports sharing baseDir do not overwrite each other's files.
     */
    private long key;
 
    /**
     * Queued .dat paths in arrival order; only the first actualSize slots are in use, and the
     * array grows 25 slots at a time.
     */
    private Object[] filesList = new Object[25];
    /**
     * Counts every path ever queued and never goes down, so each successful store picks a number
     * not used before by this instance; a failed store reuses its number.
     */
    private int fileCount = 0;
    private int actualSize = 0;
    private ArrayList recordHolder  = new ArrayList();
    /**
     * Files taken per call of getRecordsToProcess once more than five paths are queued.
     */
    private int min_files_to_load = 5;

    private Object syncObj = new Object();
    private Object obj = new Object();

    private long recordCount = 0;

    private String baseDir = System.getProperty("server.home")+File.separator+"server"+File.separator+"records";
    private String pattern = null;
    private String fileName = null;

    private boolean shutdown = false;

    private SaveToFile save2File = null;
    /**
     * Read once from the maxRecords property, default 5000; a value that is not a number makes
     * class initialization fail with NumberFormatException.
     */
    private static final int MAX_LOGS_IN_MEMORY = Integer.valueOf(System.getProperty("maxRecords","5000"));

    private ReentrantLock rLock = new ReentrantLock();
    private ReentrantLock lockArrayList = new ReentrantLock();
       
    public RecordStore(long sysLogPort){
        key = sysLogPort;
        File f = new File(baseDir);
        if(!f.exists()){
            // mkdir creates only the last directory, so server.home/server must already exist for
            // the records directory to appear.
            f.mkdir();
        }
        // Created last because its constructor starts the thread, which then uses key, baseDir and
        // the locks straight away.
        save2File = new SaveToFile("Save2File_for_"+sysLogPort);
    }
    
    /**
     * Queues every name ending in "dat" in the order listFiles returns them; a null location, or a
     * listing that returns null, queues nothing.
     */
    private void loadFileNames(File location){
        try{
            if(location == null){
                return ;
            }
            File[] fNames = location.listFiles(new FilenameFilter(){
                public boolean accept(File dir,String name){
                    return name.endsWith("dat");
                }
            });
            if(fNames != null){
                int count = fNames.length;
                for(int i=0;i<count;i++){
                    addToFileList(fNames[i].getAbsolutePath());
                }
            }
        }
        catch(Exception exp){
            exp.printStackTrace();
        }
    }

    void addToFileList(final String name){
        rLock.lock();//lock
	    // ensureCapacity runs under rLock too, since it may replace filesList.
	    ensureCapacity();
	    filesList[actualSize++] = name;
        fileCount++;
        LOGGER.log(Level.FINER,"[RecordStore.addToFileList()]  FileName to add is *************  {0}",name);
        rLock.unlock();//unlock
    }
    
    /**
     * Grows by 25 when the next slot would not fit: with actualSize 25 and length 25, needed is
     * 26, so a 50-slot array receives the old 25 entries.
     */
    private void ensureCapacity(){
        int needed = (actualSize +1);
        int oldCapacity = filesList.length;

        if(needed > oldCapacity){
        Object [] oldData = filesList;
        int newCapacity = oldCapacity+25; 
        filesList = new Object[newCapacity];
        System.arraycopy(oldData,0,filesList,0,oldCapacity);
       }
    }
    
    /**
     * Records whose third element is null are dropped without being counted. recordCount is reset
     * only when the saving thread takes the list, so once the limit is reached every further call
     * notifies again until then.
     */
    public void saveRecord(final Object[] data) throws Exception {
        if(data[2] == null){
            return ;
        }
        lockArrayList.lock();//lock recordHolder
        recordCount++;
        recordHolder.add(data);
        lockArrayList.unlock();//unlock recordHolder
        if(recordCount >= MAX_LOGS_IN_MEMORY ) {
            LOGGER.log(Level.FINER,"[RecordStore] Exceeded my limit of "+MAX_LOGS_IN_MEMORY);
            synchronized(obj){
                obj.notifyAll();
            }
        }
        LOGGER.log(Level.FINER,"RS Count {0}",new Long(recordCount));
    }

    /**
     * Starts itself in its constructor. Each pass takes the whole list under lockArrayList, so
     * saveRecord keeps adding to a fresh list while the old one is written, then waits on obj; the
     * first pass runs at once, before any wait.
     */
    class SaveToFile extends Thread{
        public SaveToFile(String name){
            super(name);
            start();
        }
        public void run(){
            LOGGER.log(Level.FINER,"[SaveToFile.run()] Inside run() method");
            while(!shutdown){
                try{
                    List toProcess = null;
                    lockArrayList.lock();//lock recordHolder
                    toProcess = recordHolder;
                    recordHolder = new ArrayList();
                    // recordCount restarts with the empty list so the limit counts only records
                    // not yet taken.
                    recordCount = 0;
                    lockArrayList.unlock();//unlock recordHolder
                    store(toProcess);
                    synchronized(obj){
                        // Checking the flag while holding obj pairs with shutdown(), which sets it
                        // under the same monitor, so a shutdown that arrived during store is not
                        // followed by an endless wait.
                        if(!shutdown) obj.wait();
                    }
                }
                catch(Exception exp){
                    exp.printStackTrace();
                }
            }
        }
        /**
         * Synchronized on the thread object so the saving thread and a shutdown caller never write
         * through the shared fileName at the same time.
         */
        synchronized void store(List toStore){
            FileOutputStream ostream = null;
            ObjectOutputStream oos = null;
            try{
                // Example: key 514 and fileCount 3 give baseDir/sys_514_3.dat.
                fileName = baseDir+File.separator+"sys_"+key+"_"+fileCount+".dat";
                LOGGER.log(Level.FINER,"[RecordStore.SaveToFile().store()] FILENAME IS ********* {0}",fileName);
                File dest = new File(fileName);
                dest.createNewFile();
                ostream = new FileOutputStream(dest);
                oos = new ObjectOutputStream(ostream);
                oos.writeObject(toStore);
                oos.close();
                ostream.close();
                // The path is queued only once the stream is closed, so a failed write queues
                // nothing and its batch is put back below.
                addToFileList(fileName);
                oos = null;
                ostream = null;
            }
            catch(Exception exp){
                exp.printStackTrace();
                if(ostream != null) try{ ostream.close(); }catch(Exception e){}
                lockArrayList.lock();//lock recordHolder
                // Putting the batch back at index 0 keeps it ahead of records saved while it was
                // being written.
                recordHolder.addAll(0,toStore);
                lockArrayList.unlock();//unlock recordHolder
                oos = null;
                ostream = null;
            }
            finally{
                oos = null;
                ostream = null;
            }
        }
    }    
    
    /**
     * The flag is set under obj before notifying, so the saver either sees it before waiting or is
     * woken; the remaining list is then written on the caller's thread.
     */
    public void shutdown(){
        synchronized(obj){
            shutdown = true;
            obj.notifyAll();
        }
        lockArrayList.lock();//lock recordHolder
        List toStore = recordHolder;
        recordHolder = new ArrayList();
        lockArrayList.unlock();//unlock recordHolder
        save2File.store(toStore);
    }

    /**
     * Returns the records of all queued files when there are five or fewer, otherwise of the first
     * five. With no file queued it returns and clears the in-memory list, or null if that list is
     * empty.
     */
    List getRecordsToProcess() throws Exception{
        Object[] toReturn = null;
        int size = filesList.length;
        if(actualSize > 0){
            if(actualSize <= 5){
                rLock.lock();//lock
    		    toReturn = new Object[actualSize];
    		    System.arraycopy(filesList,0,toReturn,0,actualSize);
                // Every path was taken, so the array starts over at 25 slots.
                filesList = new Object[25];
                actualSize = 0;
                rLock.unlock();//unlock
                }
            else{
                rLock.lock();//lock
    	        if(size == 0){
                    LOGGER.log(Level.FINER,"SIZE OF THE FILELIST ARRAY IS ZERO **** ");
    	    	    return null;
    	        }
                int copySize = (size > min_files_to_load)?min_files_to_load:size;
                toReturn = new Object[copySize];
                System.arraycopy(filesList,0,toReturn,0,copySize);
                Object[] temp = filesList;
                // The array shrinks by the number taken: with 30 slots and actualSize 7, five
                // paths go out, the remaining 25 slots (two in use) shift to the front and
                // actualSize becomes 2.
                int newArraySize = (temp.length - copySize) > 0 ? temp.length - copySize : 0;
                filesList = new Object[newArraySize];
                if(newArraySize > 0){
                    System.arraycopy(temp,copySize,filesList,0,temp.length-copySize);
                }
                actualSize = (actualSize - copySize) > 0 ? (actualSize - copySize) : 0;
                rLock.unlock();//unlock
    	    }
            // Null is returned when none of the taken files yields a record, even if records are
            // waiting in memory.
            return loadRecords(toReturn);
	    }
        List recordsInMemory = null;
        lockArrayList.lock();//lock recordHolder
            if(recordHolder.size() > 0){
                recordsInMemory = recordHolder;
                recordHolder = new ArrayList();
            }  
        lockArrayList.unlock();//unlock recordHolder
        return recordsInMemory;
	}
    /**
     * Each file is deleted only after its list has been read and added; a file that fails to read
     * is left on disk and the other files are still loaded.
     */
    List loadRecords(final Object[] fileNames) throws Exception{
        if(fileNames == null){
            return null;
        }
        List records = new ArrayList();
        String fName = null;
        int size = fileNames.length;
        for(int i=0;i<size;i++){
            fName = (String)fileNames[i];
            LOGGER.log(Level.FINER,"[RecordStore.loadRecords()] Abt 2 load record frm file --> {0}",fName);
            File toLoad   = null;
            FileInputStream ostream = null;
            ObjectInputStream ois = null;
            if(fName != null){
                toLoad = new File(fName);
                try{
        	        ostream = new FileInputStream(toLoad);
                    ois = new ObjectInputStream(ostream);
                    // Each file holds one serialized List, as written by store; its elements are
                    // appended in file order.
                    List temp = (List)ois.readObject();
                    records.addAll(temp);
                    ois.close();
                }catch(Exception exp){
                    LOGGER.log(Level.WARNING,"[RecordStore.loadRecords()] Cannot load records from "+fName,exp);
                    continue;
                }finally{
                    if(ostream != null) ostream.close();
                }
                toLoad.delete();
            }
       }
       return (records.size() > 0)?records:null;
	}
    
	/**
	 * Builds a store for port 514, which starts its saver thread, then constructs 2000 Record
	 * objects.
	 */
	public static void main(String[] args) throws Exception{
         RecordStore rStore = new RecordStore(514);
         for(int i=0;i<2000;i++){
            Record obj = new Record("192.168.117.193","q",""+i);
         } 
    }
}
