package com.me.opmanager.extranet.utils.server.buffer;

import com.adventnet.ds.query.SelectQuery;
import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.extranet.utils.server.SharedFileIfc;
import com.me.opmanager.itomee.fw.dbbuffer.EEDBHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * Queue which persists data to disk. Data object stored must implement
 * serializable.
 * 1) buffer back-up is maintained. Add operations writes data into a file
 *    with qSize number of records. This file is stored in the specified directory.
 * 2) Get operation removes the earliest entry of the files and returns it.
 */
public class BatchBuffer extends Buffer {
	
    /**
     * Files BUF<n>.dmp with start <= n < end hold unread batches; start is the next to read and
     * end the next to write, so end - start is the backlog.
     */
    private int dataFilesStartCount = 0;
    private int dataFilesEndCount = 0;
    private String fileName;
    private File dataIDFile;
    private File directory;
    private Vector inMemoryQ;
    
    private boolean freezeQ = false;
    private EEDBHandler dbHandle = null;
    /**
     * size of the q, from which data will be written into file
     */
    private int qSize;

    /**
     * Constructs buffer with default size 50 and given directory to persist in.
     * If the directory has any earlier persisted data, new operations are carried
     * out in counts later than ones that already in the files.
     *
     * @param bufferDir
     * @param qSize if <=0 then 50 is taken as the default size
     * @param dataIDFileName 
     */
    public BatchBuffer(String bufferDir,  int qSize, String dataIDFileName){       
        // intialize runs resetFileCounts, so the data-ID file is only consulted when the directory
        // scan found no batch files.
        intialize(bufferDir, qSize);
        dataIDFile = new File(bufferDir + File.separator + dataIDFileName);
        FileHandler dataIDFileHandler = new FileHandler(bufferDir + File.separator + dataIDFileName);
        if(dataFilesEndCount == 0 && dataIDFileHandler.exists()){
            Vector v = loadFromFile(dataIDFile, true);
            if(v!=null){
                // The data-ID file holds a one-element Vector with the end count saved by close;
                // both counts start there since no unread files remain.
                dataFilesEndCount = ((Integer) v.remove(0)).intValue();
                dataFilesStartCount = dataFilesEndCount;
            }
        }
    }
    
    public BatchBuffer(String bufferDir,  int qSize){
        intialize(bufferDir, qSize);
    }
    
    /**
     * Sets up the queue, the buffer directory, the DB handler and the file counts.
     *
     * @param bufferDir
     * @param qSize
     */
    private void intialize(String bufferDir, int qSize){
        // qSize of zero or less falls back to 50.
        if(qSize>0){
            this.qSize = qSize;
        }
        else{
            this.qSize = 50;
        }
        this.inMemoryQ = new Vector(this.qSize);
        directory = new File(bufferDir);
        FileHandler fHandle = new FileHandler(bufferDir);
        if (!fHandle.isDirectory()) {
            try{
                fHandle.mkdirs();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
        // Only presence is checked, so a directory that mkdirs could not create stops construction
        // here.
        if(!fHandle.exists()){
            throw new IllegalArgumentException("Buffer Directory does not exist "+bufferDir);
        }
        
        if(bufferDir.contains("highpriority")) {
            String[] args ={"HP"};
            dbHandle = EEDBHandler.createDBHandler("BUFFER_DATA",args);

		}
		else if(bufferDir.contains("lowpriority")) {
		    String []args={"LP"};
		    dbHandle = EEDBHandler.createDBHandler("BUFFER_DATA",args);
		}
		else if(bufferDir.contains("communication")) {
			// The text after the last "communication" segment, minus its leading separator,
			// becomes the handler argument; a path ending in "communication\x" yields "x".
			String[] dirs = bufferDir.split("communication");
			int len = dirs.length-1;
			String probeName = dirs[len].substring(1, dirs[len].length());
			String[] args ={probeName};
			dbHandle = EEDBHandler.createDBHandler("NOC_BUFFER_DATA",args);
		}
		// Batches left in the database by an earlier fallback are written back to files before the
		// counts are scanned, so resetFileCounts includes them.
		if (dbHandle != null) {
			switchDataToFiles();
		}
        
        fileName = "BUF";
        resetFileCounts();
    }

    /**
     * Adds a new element to the queue. If qSize number of operations have happened
     * data is persisted to disk and in memory queue is reset.
     */
    @Override
    public synchronized boolean add(Object obj){
        if(freezeQ){
            return false;
        }
        // The queue is flushed only when the next object arrives with qSize already held, so
        // memory can briefly hold qSize entries before a write.
        if(inMemoryQ.size()>0 && inMemoryQ.size()>=qSize){
            int tryCount = 0;
            boolean saved;
            File file = getNextWriteFile();
            // Up to five extra attempts go to the same file name; end count was already advanced,
            // so a gap is left if both file and database fail.
            while (!(saved = saveToFile(inMemoryQ, file)) && tryCount < 5) {
                tryCount++;
            }
			// After the database takes the batch the file slot stays counted, and loadFromFile
			// later finds it in the database under the same name.
			if (!saved) {
				if(dbHandle == null)
				  return false;
				DistributedLogManager.DISTOUT.log("DB Buffer add() - adding data to DB :: " + file.getName(), 4);
				if(dbHandle.addData(inMemoryQ, file.getName()) == false){
					return false;
				}
			}
            inMemoryQ.removeAllElements();
        }
        inMemoryQ.add(obj);
        return true;
    }

    /**
     * @throws UnsupportedOperationException as not allowed for Batch type
     */
    @Override
    public Object get(){
        throw new UnsupportedOperationException("Allowed only for Buffers of type NORMAL");
    }

    /**
     * Returns the count of unread files; 0 also when data went to the database, even if older
     * files remain.
     */
    public synchronized int transferData(){
        if(inMemoryQ.size()>0){
            File file = getNextWriteFile();
            if(saveToFile(inMemoryQ, file)){
                inMemoryQ.removeAllElements();
            }
             else{
                if(dbHandle != null){
                   if(dbHandle.addData(inMemoryQ, file.getName()) == true) {
	                     DistributedLogManager.DISTOUT.log("DB Buffer transferData() - adding data to DB :: "+file.getName(),4);
	                     inMemoryQ.removeAllElements();
	                     return 0;
                    }
                }
             }
        }
        return (dataFilesEndCount - dataFilesStartCount);
    }
    
    public int readFileCount(){
        return dataFilesStartCount;
    }
    
    public void updateReadFileCount(){
        this.dataFilesStartCount++;
    }
    /**
     * Retrieves the oldest unread data in persisted files. If there are no
     * files with unread data, data in memory (still to be written) are returned.
     * <code>null</code> is returned if both file data and in memory data
     * are not available.
     */
    @Override
    public synchronized Vector getNextBatch(){ 
        
        if(freezeQ){
            return null;
        }
        
        Vector out = null;
        if(dataFilesEndCount>dataFilesStartCount){
            // A null read may be a missing file already skipped by loadFromFile; when the share is
            // down, reading stops to avoid skipping every file.
            out = loadFromFile(getNextReadFile());
            if((out == null) &&  FileHandler.isNetworkShareDisconnected()){
                return null;
            }
            // Keeps advancing past unreadable files; a failure that does not move start forward
            // through loadFromFile or deleteFirst stops reading.
            while(out==null && dataFilesEndCount>dataFilesStartCount){
                int startBefore = dataFilesStartCount;
                out = loadFromFile(getNextReadFile());
                if(out == null && dataFilesStartCount == startBefore){
                    return null;
                }
            }
            // All files failed, so the in-memory batch is returned instead.
            if(out==null){
                out = inMemoryQ;
                inMemoryQ = new Vector(qSize);
                if(out.size() == 0){
                    return null;
                }
            }
        }
        else{
            if(inMemoryQ.size() == 0){
                return null;
            }
            out = inMemoryQ;
            inMemoryQ = new Vector(qSize);
        }
        return out;
    }

    /**
     * Before closing, all in memory queue data is written into a file.
     */
    @Override
    public synchronized void close() {
        // Freezing first makes later add and getNextBatch calls refuse work during and after
        // shutdown.
        freezeQ = true;
        if(inMemoryQ.size()>0){
            File file = getNextWriteFile();
            if(!saveToFile(inMemoryQ, file)){
                if(dbHandle != null){
                  DistributedLogManager.DISTOUT.log("DB Buffer Close() -adding data to DB :: "+file.getName(),4);
                  dbHandle.addData(inMemoryQ, file.getName());
                }
            }
        }
        inMemoryQ.removeAllElements();
        Vector v = new Vector();
        // The end count is persisted so a new buffer in the same directory continues numbering
        // without reusing file names.
        v.add(new Integer(dataFilesEndCount));
        saveToFile(v, dataIDFile);
    }

    /**
     * All data in this queue is totalled to check if file counter matches
     * in memory queue counter and if both are zero then the queue is deemed
     * to be empty.
     *
     * @return true if there are no elements that have been added to the queue
     */
    @Override
    public synchronized boolean isEmpty(){
        return dataFilesEndCount==dataFilesStartCount && inMemoryQ.size()==0;
    }

    private synchronized File getNextWriteFile(){
        File file = new File(directory, fileName+dataFilesEndCount+".dmp");
        dataFilesEndCount++;
        return file;
    }
    
    private File getNextReadFile(){
        File file = new File(directory, fileName+dataFilesStartCount+".dmp");
        return file;
    }

    /**
     * Writes the given data to the file specified.
     * Syncs the writing, to prevent simultaneous writing.
     * Method is synchronized since, data to be written into file
     * has to come from same queue instance.
     * 
     * @param persistV
     * @param file
     */
    private synchronized boolean saveToFile(Vector persistV, File file){
        OutputStream fout = null;
        ObjectOutputStream out = null;
        try{
    		String fileName =NmsWrapperUtil.smbFileFormat(file.toString());
            FileHandler fHandle = new FileHandler(fileName);
            // On a share that is disconnected, writing only goes ahead if the file already exists;
            // otherwise false sends callers to the database fallback.
            if((fHandle.getSharedFileType(fileName)!=SharedFileIfc.STANDARD_STATE_FOLDER) && FileHandler.isNetworkShareDisconnected() && !fHandle.exists()){
                return false;
            }
    		fout = new FileHandler(fileName).getOutputStream();
            out = new ObjectOutputStream(fout);
            out.writeObject(persistV);
            out.flush();
        }
        catch(Exception e){
            if(file!=null){
                System.err.println("Unable to save state " + file.getName());
            }
            return false;
        }
        finally{
            try{
                // The file stream is closed before the object stream; close errors are only
                // printed and do not change the true result.
                if(fout!=null)fout.close();
                if(out!=null)out.close();
            }
            catch(Exception ex){
            	ex.printStackTrace();
            }
        }
        out=null;
        fout=null;
        return true;
    }

    private Vector loadFromFile(File file){
        return loadFromFile(file, false);
    }
    /**
     * When persisted queue gets corrupted while reading data, the file is deleted.
     * Also the <code>dataFilesStartCount</code> is incremeented.
     *
     * @param file
     * @return
     */
    private Vector loadFromFile(File file, boolean dataIdFile) {
        InputStream fin = null;
        ITOMObjectInputStream oin = null;
        Vector persistV = null;
        try {
            String fileName = NmsWrapperUtil.smbFileFormat(file.toString());
            fin = new FileHandler(fileName).getInputStream();
            oin = new ITOMObjectInputStream(fin);
            // Deserialization is limited to these class names plus whatever ITOMObjectInputStream
            // allows by default.
            String[] classNames=new String[]{DataObject.class.getName(),Integer.class.getName(),Number.class.getName()};
        	oin.setClassName(classNames); 
        	persistV = (Vector) oin.readObject();
        } catch (FileNotFoundException fe) {
        	if(dbHandle != null){
        		DistributedLogManager.DISTOUT.log("DB Buffer load from DB :: "+file.getName(),4);
                persistV = (Vector)dbHandle.getData(file.getName());
        	}
        	if( FileHandler.isNetworkShareDisconnected()){
        		return null;
        	}
        	// Nothing found anywhere: the slot is skipped by moving start forward; the data-ID
        	// file never changes the counts.
        	if(!dataIdFile && persistV == null){
        		updateReadFileCount();
        	}	
        } catch (Exception e) {
            e.printStackTrace();
            try{
            	if(oin!=null)oin.close();
            	if(fin!=null)fin.close();
            } catch(Exception ex){
            	ex.printStackTrace();
            }
            // A corrupt or unreadable file is deleted, which also advances start for batch files.
            deleteFirst(dataIdFile);
        } finally{
        	try{
        		if(oin!=null)oin.close();
            	if(fin!=null)fin.close();
        	}
        	catch(Exception ee){
        		ee.printStackTrace();
        	}
        }
        return persistV;
    }

    public synchronized void deleteFirst(){
    	deleteFirst(false);
    }
    /**
     * This method is synchronized since, data read from the correct file only
     * when the files are accessed with the same instance of this class.
     */
    public synchronized void deleteFirst(boolean dataIdFile){
    	String file=null;
        if(dataIdFile)
        	file = this.dataIDFile.toString();
        else
        	file = getNextReadFile().toString();
        
        String fileName = NmsWrapperUtil.smbFileFormat(file);
    	FileHandler fHandle = new FileHandler(fileName);
    	if(fHandle.exists()) {
    		fHandle.delete();
			if(!dataIdFile)
				dataFilesStartCount++;
		} else if (dbHandle != null) {
			DistributedLogManager.DISTOUT.log("File not found in Shared Folder, hence DB Buffer delete the file :: " + fileName, 4);
			dbHandle.deleteData(fHandle.getName());
			if (!dataIdFile)
				dataFilesStartCount++;
		}
     }

    /**
     * This method takes the shared path with the file name
     * @param file 
     */
	public synchronized void deleteFile(File file) {
		FileHandler fileH = new FileHandler(NmsWrapperUtil.smbFileFormat(file.toString()));
		if(fileH.exists()) {
			fileH.delete();
		}
	}

    /**
     * Reads all files in specified directory and initilizes start count to
     * minium of the read files and end count is initilaized to maximum of
     * files read.
     */
    public void resetFileCounts(){
        // Scans for names starting with the prefix and strips the four-character ".dmp"; for
        // BUF3.dmp and BUF7.dmp, start becomes 3 and end 8.
        int min = -1;
        int max = -1;
        String dirName = NmsWrapperUtil.smbFileFormatForDirectory(directory.toString());
    	fileName = fileName.replace('\\', '/');
    	FileHandler fhandle = new FileHandler(dirName);
        // With the share disconnected the scan is skipped and the counts keep their earlier
        // values.
        if((fhandle.getSharedFileType(dirName)!=SharedFileIfc.STANDARD_STATE_FOLDER) && FileHandler.isNetworkShareDisconnected()){
            return;
        }
        String[] fileList = null;
        try{
            fileList = fhandle.list();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        fileName = NmsWrapperUtil.smbFileFormat(fileName);
        for(int i=0; fileList!=null && i < fileList.length; i++){
            if(fileList[i].startsWith(fileName)){
                String baseName = fileList[i].substring(fileName.length(), fileList[i].length()-4);
                // A matching name without an integer after the prefix throws NumberFormatException
                // out of the constructor.
                int currVal = Integer.parseInt(baseName);
                if(currVal<=min|| min==-1){
                    min = currVal;
                }
                if(currVal>=max||max==-1){
                    max = currVal+1;
                }
            }
        }
        if(min!=-1){
            this.dataFilesStartCount = min;
        }
        if(max!=-1){
            this.dataFilesEndCount = max;
        }
    }
    
    /**
     * Pages through the database rows in steps of 100, rewriting each batch to a file named by its
     * DATA_ID and dropping the row only if the write succeeded.
     */
    private void switchDataToFiles(){
        
        long dataCountInDB = dbHandle.getTotalDataCount();
    	int offSet = 100;
    	int startIndex = 1;
      
    	try
    	{
    		while(dataCountInDB > 0){
    			SelectQuery selectQ = (SelectQuery) dbHandle.getData(startIndex,offSet);
    			com.adventnet.persistence.DataObject dObj = DataAccess.get(selectQ);
    			Iterator it = dObj.getRows(dbHandle.getTableName());
    			while(it.hasNext()){
    				Row buffRow = (Row) it.next();
    				String fileName = String.valueOf(buffRow.get("DATA_ID")) ;
    				InputStream dataStream = (InputStream)buffRow.get("DATA");
    				Vector dataQueue = (Vector) dbHandle.getObjectData(dataStream);
    				
    				File file =  new File(directory,fileName);
    				if(saveToFile(dataQueue, file)) {
    				   dbHandle.deleteData(fileName);
    				 }
    			}
    			// The count is lowered by a full page each pass; startIndex never moves, so rows
    			// whose write failed are read again in later passes.
    			dataCountInDB = dataCountInDB - offSet;
    		}
        }
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
}
