/*
 * Keeps a first-in, first-out queue of objects that spills to disk. add fills the in-memory inQ
 * and, once it holds qSize items, serializes the whole batch to the next numbered .dmp file in the
 * buffer directory. get drains outQ, refilling it first from the oldest numbered file and only
 * then by taking over inQ, so objects come out in the order they went in. close freezes the buffer
 * and persists inQ as another numbered file and outQ as MEMORY.dmp, which the constructor reads
 * back first. For a directory ending in state/buffer, a database table serves as a fallback store,
 * and its rows are written back to files on startup.
 */
package com.me.opmanager.extranet.utils.server.buffer;

import com.adventnet.ds.query.SelectQuery;
import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.fw.dbbuffer.EEDBHandler;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

public class NormalBuffer extends Buffer {

    /**
     * Receives new objects; it is written out as one file whenever it reaches qSize entries.
     */
    private Vector inQ;
    /**
     * Objects handed out by get; it is replaced whole, either by a loaded file or by inQ when it
     * runs dry.
     */
    private Vector outQ;
    private int qSize;
    /**
     * Numbered files in the range [dataFilesStartCount, dataFilesEndCount) are pending; the start
     * is the next index to read and the end is the next index to write.
     */
    private int dataFilesStartCount = 0;
    private int dataFilesEndCount = 0;
    private String fileName;
    private File directory;
    /**
     * Set by close and cleared nowhere in this class, so afterwards add returns false, get returns
     * null and isEmpty returns true.
     */
    private boolean freezeQ = false;
    /**
     * Created only for the state/buffer directory; when it is null, a failed save in close is not
     * stored anywhere else.
     */
    private EEDBHandler dbHandle = null;
    
    protected NormalBuffer(String bufferDir, int qSize) {
        // inQ size is set to Buffer Q Size.. whenever we create,we set the size of list.
        this.inQ = new Vector(qSize > 0 ? qSize : 50);
        // A qSize of 0 or less falls back to 50, for inQ as well.
        if (qSize > 0) {
            this.qSize = qSize;
        }
        else {
            this.qSize = 50; //if Qsize is not sent set reasonable value..
        }

        directory = new File(bufferDir);
        FileHandler fHandle = new FileHandler(bufferDir);
        try
        {
            if(!fHandle.isDirectory()) {
                fHandle.mkdirs(); 
            }
        }
        catch(Exception e){
          e.printStackTrace();
        }  
        // Failures in mkdirs are only printed; this existence check is what rejects an unusable
        // directory.
        if (!fHandle.exists()) {
            throw new IllegalArgumentException("Buffer Directory does not exist "
                                               + bufferDir);
        }
        String buffDir = "state" + File.separator + "buffer";
        // Database rows are turned back into files before resetFileCounts scans the directory, so
        // migrated numbered files are counted and a migrated MEMORY.dmp is found below.
        if(bufferDir.endsWith(buffDir)) {
        String[] args = {"CEN"};
        dbHandle = EEDBHandler.createDBHandler("BUFFER_DATA",args);
        this.switchDataToFiles();
        } 
        fileName = "BUF";
        resetFileCounts();
        File memFile = getMemFile();
            FileHandler memHandle = new FileHandler(NmsWrapperUtil.smbFileFormat(memFile.toString()));
            // The outQ saved by the last close is read first; without the file, the database copy
            // stored under the same name MEMORY.dmp is tried.
            if (memHandle.exists()) {
                outQ = loadFromFile(memFile);
            } else if(dbHandle!=null) {
                outQ = (Vector) dbHandle.getData(memFile.getName());
            } 
        //check for files
        while (outQ == null && dataFilesEndCount > dataFilesStartCount) {
            // Each load deletes the file it read, so unreadable files are dropped one by one until
            // one yields a queue or none remain.
            outQ = loadFromFile(getNextReadFile());
        }
        if (outQ == null) {
            outQ = new Vector(this.qSize);
        }
    }

    public synchronized boolean add(Object obj) {
        DistributedLogManager.DISTOUT.log("NormalBuffer add inQ size : "+inQ.size()+" qSize : "+this.qSize+" for directory : "+directory+" freezeQ : "+freezeQ, 4);
        if (freezeQ)
            return false;
        // A full inQ is written out as a whole file before the new object goes in. There are up to
        // 11 attempts, and each one takes a fresh name from getNextWriteFile.
        if (inQ.size() >= qSize) {
            int tryCount = 0;
            boolean saved = false;
            while (!(saved = saveToFile(inQ, getNextWriteFile()))) {
                if (tryCount >= 10) {
                    break;
                }
                tryCount++;
            }

            // If every attempt failed, inQ keeps its contents and the new object is rejected.
            if (!saved) {
                return false;
            }
            inQ.removeAllElements();
        }
        inQ.add(obj);

        return true;
    }

    public synchronized Object get() {
        DistributedLogManager.DISTOUT.log("NormalBuffer get outQ size : "+outQ.size()+" inQ size : "+inQ.size()+" dataFilesStartCount : "+dataFilesStartCount+" dataFilesEndCount : "+dataFilesEndCount+" for directory : "+directory, 4);
        if (freezeQ)
            return null;
        if(FileHandler.isNetworkShareDisconnected()) {
            DistributedLogManager.DISTERR.fail("Network shared disconnected, unable to get the data", null);
            return null;
        }
        if (outQ.size() == 0) {
            //check for files
            if (dataFilesEndCount > dataFilesStartCount) {
                outQ = loadFromFile(getNextReadFile());
                while (outQ == null && dataFilesEndCount > dataFilesStartCount) {
                    outQ = loadFromFile(getNextReadFile());
                }
                if (outQ == null) {
                    // all files were unreadable, so use inQ as outQ
                    outQ = inQ;
                    inQ = new Vector(qSize); //when we set new inQ,qSize should remain same.
                    if (outQ.size() == 0) {
                        return null;
                    }
                }
            } else {
                // no files present, so use inQ as outQ
                outQ = inQ;
                inQ = new Vector(qSize);
                if (outQ.size() == 0) {
                    return null;
                }

            }
        }
        // Removing from the head returns the oldest object; for example, an outQ of [a, b] returns
        // a and leaves [b].
        return outQ.remove(0);
    }


    public Vector getNextBatch() {
       throw new UnsupportedOperationException("Allowed only for Buffers of type BATCH");
    }


    public synchronized void close() {
        freezeQ = true;
        // inQ becomes the newest numbered file and outQ becomes MEMORY.dmp. When a file write
        // fails, the queue goes to the database keyed by the same file name, which is how the
        // constructor and switchDataToFiles find it again.
        if (inQ.size() > 0) {
            File file = getNextWriteFile();
            if(!saveToFile(inQ, file) && dbHandle!=null) {
                dbHandle.addData(inQ , file.getName());
            } 
        }
        if (outQ.size() > 0) {
            File file =  getMemFile();
            boolean done = saveToFile(outQ,file);
            if(!done && dbHandle!=null) {
                dbHandle.addData(outQ , file.getName());
            } 
        }
        // Both queues are cleared even when neither the file save nor the database save happened.
        inQ.removeAllElements();
        outQ.removeAllElements();
    }

    public synchronized boolean isEmpty() {
        if (freezeQ)
            return true;
        // The buffer counts as empty only when both queues are empty and no numbered files lie
        // between the read and write counters.
        return (inQ.size() <= 0 && outQ.size() <= 0 && dataFilesEndCount <= dataFilesStartCount);
    }

    /**
     * Names are fileName plus the end counter plus .dmp, so a counter of 4 gives fileName +
     * "4.dmp". The counter advances even if the caller's write then fails.
     */
    private synchronized File getNextWriteFile() {
        File file = new File(directory, fileName + dataFilesEndCount + ".dmp");
        dataFilesEndCount++;
        return file;
    }
    /**
     * This method is not synchronized itself; it is called only from the constructor and from the
     * synchronized get.
     */
    private File getNextReadFile() {
        File file = new File(directory, fileName + dataFilesStartCount + ".dmp");
        dataFilesStartCount++;
        return file;
    }
    /**
     * A fixed name for the saved outQ, used by close to write it and by the constructor to read
     * it.
     */
    private File getMemFile(){
        File file = new File(directory, "MEMORY.dmp");
        return file;
    }

    /**
     * Returns true only when the whole Vector was serialized without an exception. A file that is
     * missing while the share is disconnected is not created.
     */
    private synchronized boolean saveToFile(Vector persistV, File file) {
        OutputStream fout = null;
        ObjectOutputStream out = null;
        try {
            String fileName = NmsWrapperUtil.smbFileFormat(file.toString());
            FileHandler fHandle = new FileHandler(fileName);
            // skip writing when the network share is down and the file is not already there
            if(fHandle.getSharedFileType(fileName) != 3){
                if(FileHandler.isNetworkShareDisconnected() && !fHandle.exists()){
                    return false;
                }
            }
            fHandle = new FileHandler(fileName);
            fout = fHandle.getOutputStream();
            out = new ObjectOutputStream(fout);
            out.writeObject(persistV);
            out.flush();
        } catch (Exception e) {
           System.out.println("Unable to save state "+file.getName());
           return false;
            
        }
            finally{ try{if(fout!=null) {
                fout.close();
        }
                if(out!=null)
                    out.close();
                } catch(Exception ex){
                ex.printStackTrace(); 
            }
        }
        out = null;
        fout = null;
        return true;
    }

    /**
     * Returns null when the file can't be opened or read. The finally block then deletes the file,
     * so a queue is read at most once and a corrupt file is discarded.
     */
    private Vector loadFromFile(File file) {
        InputStream fin = null;
        ITOMObjectInputStream oin = null;
        Vector persistV = null;
        try {
            fin = new FileHandler(NmsWrapperUtil.smbFileFormat(file.toString())).getInputStream();
            oin = new ITOMObjectInputStream(fin);
            String[] classNames={DataObject.class.getName(),Integer.class.getName(),Number.class.getName(),};
            oin.setClassName(classNames);
            persistV = (Vector) oin.readObject();
        } catch (Exception e) {
           System.out.println("State File corrupted "+file.getName());
           e.printStackTrace();
        }
        finally{ 
            try{
                    if(oin!=null)
                        oin.close();
                    if(fin!=null)
                        fin.close();
                    deleteFile(file);
                } catch(Exception ee){
                    ee.printStackTrace();
                }
        }
        return persistV;
    }

    public synchronized void deleteFile(File file) {
        FileHandler han = new FileHandler(NmsWrapperUtil.smbFileFormat(file.toString()));
        if (han.exists()) {
            han.delete();
        }
    }


    /**
     * Rebuilds the counters from the files on disk: the smallest matching index becomes the start,
     * and the largest index plus one becomes the end. For example, BUF3.dmp, BUF4.dmp and BUF7.dmp
     * give a start of 3 and an end of 8. With no matching files, or when the share is
     * disconnected, the counters keep their values.
     */
    public void resetFileCounts() {
        int min = -1;
        int max = -1;

        String dirName = NmsWrapperUtil.smbFileFormatForDirectory(directory.toString());
        this.fileName = this.fileName.replace('\\','/');
        FileHandler fhandle = new FileHandler(dirName);
        if(fhandle.getSharedFileType(dirName) != 3){
            if(FileHandler.isNetworkShareDisconnected()){
                return;
            }
        }
        
        String fileList[] = null;
        try {
            fileList = fhandle.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fileName =  NmsWrapperUtil.smbFileFormat(this.fileName);
        for (int i = 0; fileList != null && i < fileList.length; i++) {
            if (fileList[i].startsWith(this.fileName)) {
                // Strips the prefix and the last four characters (.dmp), leaving only the index
                // digits.
                String baseName = fileList[i].substring(this.fileName.length(),fileList[i].length()-4);

                int currVal = Integer.parseInt(baseName);
                if (currVal <= min || min == -1){
                    min = currVal;
                }
                if (currVal >= max || max == -1){
                    max = currVal + 1;
                }
            }

        }
        if (min != -1){
            this.dataFilesStartCount = min;
        }
        if (max != -1){
            this.dataFilesEndCount = max;
        }
    }
    
    /**
     * Moves rows from the buffer table back into files named by DATA_ID, deleting each row once
     * its file is written. startIndex stays 1, and because saved rows are deleted, each pass reads
     * from what remains. The loop runs once per 100 rows counted at the start, so 250 rows give
     * three passes (250, 150, 50).
     */
    private void switchDataToFiles(){
      long dataCountInDB = dbHandle.getTotalDataCount();
      int offSet = 100;
      int startIndex = 1;
      try {
          while(dataCountInDB > 0){
              SelectQuery selectQ = (SelectQuery)dbHandle.getData(startIndex,offSet);
              com.adventnet.persistence.DataObject dObj = DataAccess.get(selectQ);
              Iterator it = dObj.getRows(dbHandle.getTableName());
              while(it.hasNext()){
                 Row buffRow = (Row)it.next(); 
                 String fileName = String.valueOf(buffRow.get("DATA_ID"));
                 InputStream dataStream = (InputStream)buffRow.get("DATA");
                 Vector dataQueue = (Vector)dbHandle.getObjectData(dataStream);
                 File file = new File(directory, fileName);
                 if(this.saveToFile(dataQueue, file)){
                    dbHandle.deleteData(fileName);
                 }
              }
              dataCountInDB -= offSet; 
          }
      }
      catch(Exception e){
         e.printStackTrace();
      }
          
    }
}
