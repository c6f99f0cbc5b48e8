/*
 * Stores added objects as numbered files and hands them back one whole Vector at a time. Items
 * collect in an in-memory Vector of up to qSize entries. When it is full it is serialized to
 * BUF<n>.dmp in the buffer directory. getNextBatch and execute return the oldest pending file's
 * Vector and fall back to the in-memory queue once no file numbers remain. The two counts bound
 * the pending files: resetFileCounts sets them from existing files at construction, and close
 * freezes the buffer, flushes it and saves the end count to the data-id file for the
 * three-argument constructor.
 */
package com.me.opmanager.extranet.utils.server.buffer;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Vector;

public class BatchBuffer extends Buffer
{
    /**
     * Items added since the last flush; getNextBatch can hand this Vector itself to the caller and
     * put a new one in its place, so the buffer no longer writes to a batch it has returned.
     */
    private Vector inMemoryQ;
    private int qSize;
    private String fileName;
    private File directory;
    private File dataIDFile;
    /**
     * Set only by close; once true, add returns false and getNextBatch and execute return nothing.
     */
    private boolean freezeQ = false;
    /**
     * Pending data files are BUF<start>.dmp up to BUF<end-1>.dmp: end is the number the next write
     * takes and start the number the next read opens, so start 2 and end 5 means files 2, 3 and 4
     * are pending, some possibly missing.
     */
    private int dataFilesStartCount = 0;
    private int dataFilesEndCount = 0;

    /**
    * Constructor for BatchBuffer, initially sets the values & then if already the dir path has data.id file.. and
    * endCount value been 0... updates count with the persisted values... 
    */
    public BatchBuffer(String bufferDir, int qSize, String dataIDFileName)
    {
        intialize(bufferDir, qSize);
        dataIDFile = new File(bufferDir + File.separator + dataIDFileName);
        FileHandler dataIDFileHandler = new FileHandler(bufferDir + File.separator + dataIDFileName);
        // intialize has already set the counts from existing BUF files; the data-id file is used
        // only when none were found. Example: it holds 7 and the directory has no BUF files, so
        // start and end become 7 and the next write is BUF7.dmp.
        if((dataFilesEndCount == 0) && dataIDFileHandler.exists()) {
                 // Passing true stops a missing data-id file from advancing start and makes a
                 // corrupted one be deleted instead of the current data file.
                 Vector v = loadFromFile(dataIDFile, true);
                 if (v != null) {
                     dataFilesEndCount = ((Integer)v.remove(0)).intValue();
                     dataFilesStartCount = dataFilesEndCount;
                 }
        }
    }

    public BatchBuffer(String bufferDir, int qSize)
    {
        intialize(bufferDir, qSize);
    }

    private void intialize(String bufferDir, int qSize)
    {
        if (qSize > 0)
        {
            this.qSize = qSize;
        }
        else
        {
            // A non-positive qSize falls back to 50, and the Vector below is sized from it.
            this.qSize = 50; //default queue size
        }
        inMemoryQ = new Vector(this.qSize);
        directory = new File(bufferDir);
        FileHandler fHandle = new FileHandler(bufferDir);
        // mkdirs failures are only printed; the existence check below is what rejects an unusable
        // directory.
        if (!fHandle.isDirectory())
        {
            try
            { 
                fHandle.mkdirs();
                
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        if (!fHandle.exists())
        {
            throw new IllegalArgumentException("Buffer Directory does not exist "+ bufferDir);

        }
        // The prefix must be set before resetFileCounts, which matches directory entries against
        // it.
        fileName = "BUF";
        resetFileCounts();

    }

   /*
    *  Add Object to InMemory Q. Flush Q to file if Q Size Limit Reached.
    *  If the Q cannot be flushed to file, drop the Object.
    */
    public synchronized boolean add(Object obj)
    {
        if (freezeQ)
        {
            return false;
        }
        // The flush runs before adding, so the queue holds at most qSize items: with qSize 50 the
        // 51st add writes the 50 queued items to a file and starts a new queue with the new item.
        if (inMemoryQ.size() > 0 )
        {
            if (inMemoryQ.size() >= qSize)
            {
                int tryCount = 0;
                // Every attempt takes a fresh number from getNextWriteFile, so failed writes leave
                // numbers with no file, which reads later skip as missing; after 10 failures the
                // object is dropped and the queue kept.
                while (tryCount < 10 && !saveToFile(inMemoryQ, getNextWriteFile()))
                {
                    tryCount++;
                }

                if (tryCount == 10)
                {
                    return false;
                }
                inMemoryQ.removeAllElements();
            }
        }
        inMemoryQ.add(obj);

        return true;
    }

    public Object get()
    {
        throw new UnsupportedOperationException("Allowed only for Buffers of type NORMAL");
    }

    /*
    * Flush the entries in the Input Q to the File and return total Number of pending Files.
    */

    public synchronized int transferData()
    {
        // Writes out whatever is queued even below qSize; the returned count spans every number
        // from start to end, including numbers whose write failed.
        if((inMemoryQ.size() > 0))
        {
            if (saveToFile(inMemoryQ, getNextWriteFile()))
            {
                inMemoryQ.removeAllElements();
            }
        }
        return (dataFilesEndCount - dataFilesStartCount);
    }
    
    /**
    * This function will return the start count of the buffer file
    * 
    * @return start Count value
    */
    public int readFileCount()
    {
        return (dataFilesStartCount);
    }
    
    /*
    * Increment dataFilesStartCount by 1 value.
    */
    public void updateReadFileCount()
    {
        // Moves past the current read file without deleting it; loadFromFile calls this to skip a
        // missing file.
        dataFilesStartCount++;
    }

    /**
    * Returns the content of the next file in the BatchBuffer.
    * A missing file is skipped; a corrupted file is removed by function deleteFirst()
    * @return List
    */
    public synchronized Vector getNextBatch()
    {
        // A successful load does not move start, so the same file comes back on every call until
        // the caller removes it with deleteFirst or skips it with updateReadFileCount.
        if(freezeQ){
                return null;
        }
        Vector out=null;
        if(dataFilesEndCount > dataFilesStartCount)
        {
           out = loadFromFile(getNextReadFile());
           // A null result means the file was missing (start already advanced) or corrupted
           // (deleted and start advanced), so the loop moves on until a file loads or none are
           // left; a failure that does not move start forward (the file could not be deleted)
           // stops reading.
           while(out == null && dataFilesEndCount > dataFilesStartCount)
           {
               int startBefore = dataFilesStartCount;
               out=loadFromFile(getNextReadFile());
               if(out == null && dataFilesStartCount == startBefore)
               {
                   return null;
               }
           }
           if (out == null)
           {
               // Every pending number was missing or corrupted, so the memory queue is handed over
               // as the batch, as in the branch below.
               out = inMemoryQ;
               inMemoryQ = new Vector(qSize);
               if (out.size() == 0)
               {
                   return  null;
               }
           }
        }
        else
        {
                if (inMemoryQ.size() == 0)
                {
                   return  null;
                }
                out = inMemoryQ;
                inMemoryQ = new Vector(qSize);
        }

        return out;
    }

    /**
     * Applies command to each element of the next batch and returns how many were applied; start
     * is left unchanged, so the file stays pending until deleteFirst.
     */
    public synchronized int execute(BufferExecution command)
    {
        if(isEmpty() || freezeQ)
        {
            return 0;
        }
        Vector list=getNextBatch();
        if(list==null)
        {
            return 0;
        }
        int count = 0;
        int size = list.size();
        for(int i=0; i < size; i++)
        {
                count++;
                command.bufferExecute(list.elementAt(i));
        }
        
        return count;
    }

    public synchronized int execute(BufferExecution command, int count)
    {
        throw new UnsupportedOperationException("Allowed only for Buffers of type NORMAL");
    }

    public synchronized void close()
    {
        // Freezing first makes any later add, getNextBatch or execute return at once.
        freezeQ = true;
        if (inMemoryQ.size() > 0)
        {
            saveToFile(inMemoryQ, getNextWriteFile()); //Flush the input Q
        }
        inMemoryQ.removeAllElements();
        // The end count is stored as a single Integer so a later three-argument constructor can
        // resume numbering when no BUF files remain.
        Vector v = new Vector();
        v.add(new Integer(dataFilesEndCount));
        saveToFile(v, dataIDFile);

    }

    public synchronized boolean isEmpty()
    {
        // Numbers with no file still count as pending: start 3 and end 5 with both files gone is
        // not empty until getNextBatch skips them.
        if ((dataFilesEndCount == dataFilesStartCount) && (inMemoryQ.size() == 0))
        {
                return true;
        }
        else
        {
                return false;
        }
           
    }

    /**
     * Names the file by the current end count and then increments it, so every call reserves a new
     * number even if the write later fails.
     */
    private synchronized File getNextWriteFile()
    {
       File file = new File(directory, fileName + dataFilesEndCount + ".dmp");
       dataFilesEndCount++;
       return file;
    }

    /**
     * Unlike the write side, naming the read file does not advance start.
     */
    private File getNextReadFile()
    {
       return new File(directory, fileName + dataFilesStartCount + ".dmp");
    }

    private synchronized boolean saveToFile(Vector persistV, File file)
    {
        OutputStream fout = null;
        ObjectOutputStream out = null;
        try
        {
            String fileName = NmsWrapperUtil.smbFileFormat(file.toString());
            FileHandler fHandle = new FileHandler(fileName) ; 
            // When the handler reports a disconnected network share and the shared file type is
            // not 3, a file that does not exist yet is created before its output stream is opened.
            if( ( fHandle.getSharedFileType(fileName) != 3 ) && FileHandler.isNetworkShareDisconnected() && ( !fHandle.exists() ) ){
                fHandle.createNewFile();
                DistributedLogManager.DISTOUT.log("BatchBuffer : Network share disconnected. Hence buffer files will be write into local state folder." + file, 3);
            }
             fout = new FileHandler(fileName).getOutputStream();
             out = new ObjectOutputStream(fout);
            out.writeObject(persistV);
            out.flush();
        }
        catch (Exception e)
        {
            // Any failure, the share check included, returns false so add can retry with a new
            // file number.
            if (file != null) {
                System.err.println("Unable to save state " + file.getName());
            }
            return false;
        }
        finally
        {
            try
            {
                if(fout != null)
		{
                    fout.close();
		}
                if(out != null)
		{
                    out.close();
		}
	    
             }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
                out = null; 
        	fout = null;
        }

        return true;
    }

    private Vector loadFromFile(File file)
    {
        return loadFromFile(file, false);
    }

    private Vector loadFromFile(File file, boolean dataIdFile)
    {
        InputStream fin = null;
        ITOMObjectInputStream oin = null;
        Vector persistV = null;
        try
        {
            String fileName = NmsWrapperUtil.smbFileFormat(file.toString());
            fin = new FileHandler(fileName).getInputStream();
            oin = new ITOMObjectInputStream(fin);
            // These class names are set on the stream before readObject, whose result is cast to
            // Vector.
            String[] classNames = {DataObject.class.getName(),
                                   Integer.class.getName(),
            			   Number.class.getName()};
            oin.setClassName(classNames);
            persistV = (Vector)oin.readObject();
        }
        catch (FileNotFoundException fe)
        {
            // A missing data file is skipped by advancing start; a missing data-id file changes
            // nothing.
            if(!dataIdFile)
            {
                updateReadFileCount();
            }
        }
        catch (Exception e)
        {
            // Any other read failure deletes the file being read, which for a data file also
            // advances start when the file existed.
            e.printStackTrace();
            try
            {
                if(oin != null)
                {
                    oin.close();
                }
                if(fin != null)
                {
                    fin.close();
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            deleteFirst(dataIdFile);
        }
        finally
        {
            try
            {
                if(oin != null)
                {
                    oin.close();
                }
                if(fin != null)
                {
                    fin.close();
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return persistV;
    }

    public synchronized void deleteFirst()
    {
        deleteFirst(false);
    }
    
    /**
     * Start advances only when the data file was found and deleted, so asking to delete an already
     * missing file leaves start in place; getNextBatch relies on this to stop instead of looping.
     */
    public synchronized void deleteFirst(boolean dataIdFile)
    {
        String file = null;
        if(dataIdFile)
        {
            file = dataIDFile.toString();
        }
        else
        {
            file = getNextReadFile().toString();
        }
        String fileName = NmsWrapperUtil.smbFileFormat(file);
        FileHandler fHandle = new FileHandler(fileName);
        if(fHandle.exists())
        {
            fHandle.delete();
            if(!dataIdFile)
            {
                dataFilesStartCount++;
            }
        }
    }

    /**
     * Removes the given file without touching either count.
     */
    public synchronized void deleteFile(File file)
    {
	FileHandler fileH = new FileHandler(NmsWrapperUtil.smbFileFormat(file.toString()));
        if (fileH.exists())
        {
            fileH.delete();
        }
    }

    /**
    * Get the max & min count of the file that could be present... if files are present with the same name pattern... 
    */
    public void resetFileCounts()
    {
        // Sets start to the lowest number and end to one past the highest among names starting
        // with the prefix; with no matches both counts keep their values.
        int min = -1;
        int max = -1;

	String dirName = NmsWrapperUtil.smbFileFormatForDirectory(directory.toString());
	fileName = fileName.replace('\\','/');
	FileHandler fhandle = new FileHandler(dirName);

        // If the handler reports a disconnected share and the type is not 3, the directory
        // switches to the local state folder for all later reads and writes.
        if ((fhandle.getSharedFileType(dirName) != 3) && FileHandler.isNetworkShareDisconnected()) { 
            dirName = FileHandler.getLocalStateFolderUrl(dirName);
            directory = new File(dirName);
	    DistributedLogManager.DISTOUT.log("BatchBuffer : Network share disconnected, so state buffer directory reset to : "+dirName, 3);
	    fhandle = new FileHandler(dirName);
        }

	String[] fileList=null;
	try{
	    fileList = fhandle.list();
	}catch(Exception e){
	    e.printStackTrace();
	}

        fileName = NmsWrapperUtil.smbFileFormat(fileName);
        for (int i=0;fileList!=null && i<fileList.length ;i++)
        {
            if (fileList[i].startsWith(fileName))
            {
                //BUF8.dmp
                String baseName = fileList[i].substring(fileName.length(), (fileList[i].length() - 4));
                // The substring drops the prefix and the four-character extension: BUF8.dmp gives
                // 8.
                int currVal  = Integer.parseInt(baseName);
                // Example: BUF3, BUF8, BUF4 in that order give min 3 and max 9, since max stores
                // the number plus one and 4 >= 9 is false; start becomes 3 and end 9.
                if (currVal <= min || min == -1)
                {
                    min = currVal;
                }
                if (currVal >= max || max == -1)
                {
                    max = currVal+1;
                }
            }
        }
        if (min != -1)
        {
            dataFilesStartCount=min;
        }
        if (max != -1)
        {
            dataFilesEndCount= max;
        }
    }

}
