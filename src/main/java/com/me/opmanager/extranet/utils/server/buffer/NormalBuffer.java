/*
 * Keeps a first-in, first-out queue of objects split between an input Vector that add fills and an
 * output Vector that get drains one item at a time. When the input holds qSize items, add writes
 * it to a numbered file BUF<n>.dmp before adding more. When the output runs empty, get refills it
 * from the oldest pending file or, if none loads, takes over the input Vector itself. Reading a
 * file deletes it and advances the start count, so each file is read once. close freezes the
 * buffer and saves both queues, and the constructor restores them, MEMORY.dmp first.
 */
package com.me.opmanager.extranet.utils.server.buffer;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Vector;

public class NormalBuffer extends Buffer
{
    /**
     * Items added since the last write to file; get may take this Vector over as outQ and put a
     * new one in its place.
     */
    private Vector inQ;
    /**
     * Items being handed out by get, oldest first; it comes from MEMORY.dmp, a loaded file or the
     * former inQ.
     */
    private Vector outQ;
    private int qSize;
    /**
     * Pending files are BUF<start>.dmp to BUF<end-1>.dmp; here start advances as soon as a file is
     * named for reading.
     */
    private int dataFilesStartCount = 0;
    private int dataFilesEndCount = 0;
    private String fileName;
    private File directory;
    private boolean freezeQ = false;

    protected NormalBuffer(String bufferDir, int qSize)
    {
        // A qSize of 0 or less falls back to 50, for inQ as well.
        inQ = new Vector(qSize > 0 ? qSize : 50);

        if(qSize > 0)
        {
            this.qSize = qSize;
        }
        else
        {
            this.qSize = 50; //default queue size
        }

	// mkdirs failures are only printed; the existence check below is what rejects an unusable
	// directory.
	directory = new File(bufferDir);
	FileHandler fHandle = new FileHandler(bufferDir);
        try
        {
            if (!fHandle.isDirectory())
            {
             
	        fHandle.mkdirs();
             
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        if (!fHandle.exists())
        {
            throw new IllegalArgumentException("Buffer Directory does not exist "+ bufferDir);

        }
        
        fileName = "BUF";
	// Counts must come from existing files before the loads below, which use them to pick the
	// oldest file.
	resetFileCounts();
        

        // MEMORY.dmp holds what was still in outQ at close, so it is loaded ahead of the numbered
        // files; loadFromFile deletes it afterwards.
        File memFile = getMemFile();
	FileHandler memHandle = new FileHandler(NmsWrapperUtil.smbFileFormat(memFile.toString()));
        if (memHandle.exists())
        {
            outQ = loadFromFile(memFile);
        }
        // Each failed load has already moved start past its file, so this loop ends once a file
        // loads or no numbers remain.
        while(outQ == null && dataFilesEndCount > dataFilesStartCount)
           outQ = loadFromFile(getNextReadFile());

        if (outQ == null)
        {
            outQ = new Vector(this.qSize);
        }
    }

   /*
    *  Add Object to InMemory Q. Flush Q to file if Q Size Limit Reached.
    *  If the Q cannot be flushed to file, drop the Object.
    */
    public synchronized boolean add(Object obj)
    {
        DistributedLogManager.DISTOUT.log("NormalBuffer add inQ size : "+ (inQ.size()) + " qSize : "+ qSize + " for directory : "+directory + " freezeQ : "+freezeQ, 4);
        if (freezeQ)
        {
            return false;
        }
        // The check runs before adding: with qSize 50 the 51st add writes 50 items to the next
        // file; each of up to 10 attempts takes a new file number, and after the tenth failure the
        // object is dropped.
        if (inQ.size() >= qSize)
        {
            int tryCount = 0;
            while(tryCount < 10 && !saveToFile(inQ, getNextWriteFile()))
            {
                tryCount++;
            }
            
            if(tryCount == 10)
            {
                return false;
            }
            else
            {
                inQ.removeAllElements();
            }
        }
        inQ.add(obj);
        return true;
    }

    public synchronized Object get()
    {
        DistributedLogManager.DISTOUT.log("NormalBuffer get outQ size : "+(outQ.size()) + " inQ size : "+(inQ.size())+ " dataFilesStartCount : "+dataFilesStartCount + " dataFilesEndCount : "+dataFilesEndCount + " for directory : "+directory, 4);
        if (freezeQ)
        {
            return null;
        }
        // Refill order is oldest pending file first, then the input queue, so items written out
        // earlier come out before items added later.
        if(outQ.size() == 0)
        {
                if(dataFilesEndCount > dataFilesStartCount)
                {
                        outQ = loadFromFile(getNextReadFile());
                        while(outQ == null && dataFilesEndCount > dataFilesStartCount)
                        {
                                outQ = loadFromFile(getNextReadFile());
                        }
                        // Every remaining file failed to load and start is now past all of them,
                        // so the input queue is taken over.
                        if (outQ == null)
                        {
                                outQ = inQ;
                                inQ = new Vector(qSize);
                                if(outQ.size() == 0 )
                                {
                                        return null;
                                }
                        }
                }
                else
                {
                        if (inQ.size() == 0)
                        {
                            return null;
                        }
                        outQ = inQ;
                        inQ = new Vector(qSize);
                }
                
        }
        // Removing index 0 hands items out in insertion order.
        return outQ.remove(0);
    }

    public Vector getNextBatch()
    {
        throw new UnsupportedOperationException("Allowed only for Buffers of type BATCH");
    }
       
    /**
     * Processes at most qSize items per call.
     */
    public synchronized int execute(BufferExecution command)
    {
        return execute(command, qSize);
    }

    public synchronized int execute(BufferExecution command, int exeCount)
    {
        int count = 0;
        // Stops after exeCount items, when close() freezes the buffer, or when nothing is left,
        // also when the pending files turn out missing or unreadable.
        while(count < exeCount && !freezeQ && !isEmpty())
        {
            Object item = get();
            if (item == null)
            {
                break;
            }
            command.bufferExecute(item);
            count++;
        }
        return count;
    }

    public synchronized void close()
    {
        // Freezing first stops add and get and makes isEmpty report true, which ends any execute
        // loop.
        freezeQ = true;
        if (inQ.size() > 0)
        {
            // inQ goes to a new numbered file and outQ to MEMORY.dmp, which the constructor reads
            // first on the next start.
            saveToFile(inQ, getNextWriteFile()); //Flush the input Q
        }
        if (outQ.size() > 0)
        {
            saveToFile(outQ, getMemFile());
        }
        inQ.removeAllElements();
        outQ.removeAllElements();
    }

    public synchronized boolean isEmpty()
    {
        // A frozen buffer reports empty even when data remains on disk.
        if (freezeQ)
        {
            return true;
        }
        // Numbers with no file in the start-to-end range still count as pending until get walks
        // past them.
        if ((inQ.size() > 0) || (outQ.size() > 0) || (dataFilesEndCount > dataFilesStartCount))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Names the file by the current end count and then increments it, reserving a number even when
     * the write fails.
     */
    private synchronized File getNextWriteFile()
    {
       File file = new File(directory, fileName + dataFilesEndCount + ".dmp");
       dataFilesEndCount++;
       return file;
    }

    /**
     * Advances start as it names the file, so a file counts as consumed whether or not its load
     * succeeds.
     */
    private File getNextReadFile()
    {
       File file = new File(directory, fileName + dataFilesStartCount + ".dmp");
       dataFilesStartCount++;
       return file;
    }

    private File getMemFile()
    {
       return new File(directory, "MEMORY.dmp");
    }

    private synchronized boolean saveToFile(Vector persistV, File file)
    {
        OutputStream fout = null;
        ObjectOutputStream out = null;
        try
        {
            String fileName = NmsWrapperUtil.smbFileFormat(file.toString());
            FileHandler fHandle = new FileHandler(fileName);
            // When the handler reports a disconnected share and the shared file type is not 3, a
            // missing file is created before its output stream is opened.
            if( ( fHandle.getSharedFileType(fileName) != 3 ) && FileHandler.isNetworkShareDisconnected() && ( !fHandle.exists() ) ){
                fHandle.createNewFile();
                DistributedLogManager.DISTOUT.log("NormalBuffer : Network share disconnected. Hence buffer files will be write into local state folder."+file, 3);  
            }
            fout = new FileHandler(fileName).getOutputStream();
            out = new ObjectOutputStream(fout);
            out.writeObject(persistV);
            out.flush();
        }
        catch (Exception e)
        {
            // Any exception returns false, which add treats as a reason to retry with a new file
            // number.
            System.out.println("Unable to save state "+file.getName());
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
            
        }
        out = null;
        fout = null;       
        return true;
    }

    private Vector loadFromFile(File file)
    {
        InputStream fin = null;
        ITOMObjectInputStream oin = null;
        Vector persistV = null;
        try
        {
            fin = new FileHandler(NmsWrapperUtil.smbFileFormat(file.toString())).getInputStream();
            oin = new ITOMObjectInputStream(fin);
            // These class names are set on the stream before readObject, whose result is cast to
            // Vector.
            String[] classNames = {DataObject.class.getName(),
                                   Integer.class.getName(),
            			   Number.class.getName()};
	    oin.setClassName(classNames);
            persistV = (Vector)oin.readObject();
        }
        catch (Exception e)
        {
            // Any failure, a missing file included, returns null; the file is still deleted in
            // finally.
            System.out.println("State File corrupted " + file.getName());
            e.printStackTrace();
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
                // Deleting in every case means a loaded file's contents then exist only in the
                // returned Vector, and an unreadable file is not retried.
                deleteFile(file);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return persistV;
    }

    public synchronized void deleteFile(File file)
    {
        FileHandler han = new FileHandler(NmsWrapperUtil.smbFileFormat(file.toString()));
        if (han.exists())
        {
     	    han.delete();
        }
    }

    /**
    * Get the max & min count of the file that could be present... if files are present with the same name pattern... 
    */
    public void resetFileCounts(){
	// Sets start to the lowest and end to one past the highest number among names starting with
	// the prefix, which MEMORY.dmp does not; with no matches both counts keep their values.
	int min = -1;
        int max = -1;

	String dirName = NmsWrapperUtil.smbFileFormatForDirectory(directory.toString());
	fileName = fileName.replace('\\','/');
	FileHandler fhandle = new FileHandler(dirName);

        // On a disconnected share with a type other than 3, later files go to the local state
        // folder the handler returns.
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
                // The substring drops the prefix and the four-character extension: BUF12.dmp gives
                // 12.
                int currVal  = Integer.parseInt(baseName);
                // Example: BUF5 then BUF2 sets min to 5, then 2, and max to 6, which stays because
                // 2 >= 6 is false; start becomes 2 and end 6.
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
