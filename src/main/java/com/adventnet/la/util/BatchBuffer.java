package com.adventnet.la.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Buffer that holds up to qSize objects in memory. When full, it spills them to numbered files
 * BUF<n>.dmp, and the files are handed back in order as batches.
 */
public class BatchBuffer extends Buffer {
    private static final Logger LOGGER = Logger.getLogger(BatchBuffer.class.getName());
    private Vector inMemoryQ;
    private int qSize;
    private int dataFilesStartCount = 0;
    private int dataFilesEndCount = 0;
    private String fileName;
    private File directory;
    private boolean freezeQ = false;
    private static final int DEFAULT_SIZE = 500;
    private static String rootDir = null;

    static {
        // Base path under the jboss.home.dir system property, the home folder that the host sets.
        rootDir = new StringBuffer().append(System.getProperty("jboss.home.dir")).append(File.separator).append("server").append(File.separator).append("default").append(File.separator).append("state").append(File.separator).toString();
    }

    protected BatchBuffer(String bufferDir, int qSize) {
        inMemoryQ = new Vector(qSize > 0 ? qSize : DEFAULT_SIZE);
        if (qSize > 0) {
            this.qSize = qSize;
        } else {
            this.qSize = DEFAULT_SIZE;
        }
        // The path holds "state" twice, because rootDir already ends in state/.
        this.directory = new File(new StringBuffer().append(rootDir).append("state").append(File.separator).append(bufferDir).toString());
        // mkdir creates only the last path segment. If a parent is missing, the exists check below
        // throws.
        if (!directory.isDirectory()) {
            directory.mkdir();
        }
        if (!directory.exists()) {
            throw new IllegalArgumentException(new StringBuffer().append("Buffer Directory does not exist ").append(bufferDir).toString());
        }
        this.fileName = "BUF";
        // Picks up file numbers left from an earlier run, so files still on disk are read before
        // new data.
        resetFileCounts();
    }

    /** Adds an object into the buffer.
      * @return true if the object has been added to the buffer
      *         false if the buffer is closed or the full queue could not be saved to a file
      */
    public synchronized boolean add(Object obj) {
        if (freezeQ) return false;
        // A full queue is written to the next file before the new object goes in. If the write
        // fails 10 more times, add returns false and the queue is kept.
        if (inMemoryQ.size() >= qSize) {
            // if the Q is full
            // save the current Q to a file (up to 10 retries are done to write to the file )
            int tryCount = 0;
            // Each attempt calls getNextWriteFile, so every failed try uses up a file number.
            while ((tryCount <= 10) && (!saveToFile(inMemoryQ, getNextWriteFile())))
                tryCount++;
            if (tryCount > 10) return false;
            inMemoryQ.removeAllElements();
        }
        inMemoryQ.add(obj);
        return true;
    }

    /** Retrieving single objects is allowed only for buffers of type Buffer.NORMAL
      * @throws UnsupportedOperationException always, since this buffer is of type BATCH
      */
    public Object get() {
        throw new UnsupportedOperationException("Allowed only for Buffers of type NORMAL");
    }

    /** Retrieves the objects added to the buffer as a batch.
      * @return the vector of objects added to the buffer since the last call to getNextBatch was invoked (i.e)
      *          the objects between the last getNextBatch call and the current call.
      *        	 or null if the buffer is empty(closed or no objects added since the last Batch call)  
      */
    public synchronized Vector getNextBatch() {
        if (freezeQ) return null;
        Vector out = null;
        // Files are older than the in-memory queue, so they are drained first. A file that cannot
        // be read is skipped, and the next one is tried.
        if (dataFilesEndCount > dataFilesStartCount) {
            out = loadFromFile(getNextReadFile());
            while ((out == null) && (dataFilesEndCount > dataFilesStartCount))
                out = loadFromFile(getNextReadFile());
            if (out == null) {
                // If every file was unreadable, the in-memory objects are returned instead.
                out = inMemoryQ;
                inMemoryQ = new Vector(qSize);
                if (out.size() == 0) return null;
            }
        } else {
            if (inMemoryQ.size() == 0) return null;
            out = inMemoryQ;
            inMemoryQ = new Vector(qSize);
        }
        return out;
    }

    /** Closes the buffer. Further adds and batch retrievals are refused.
      *         The inMemoryQ is saved to a file for later retrieval.
      */
    public synchronized void close() {
        // After close, add and getNextBatch refuse. Objects still in memory are saved so that
        // resetFileCounts can recover them on the next start.
        freezeQ = true;
        // saving the inMemoryQ to a file only if it has elements
        if (inMemoryQ.size() > 0) saveToFile(inMemoryQ, getNextWriteFile());
    }

    /** 
      * returns true if the buffer is empty otherwise false.
      */
    public synchronized boolean isEmpty() {
        return ((dataFilesEndCount == dataFilesStartCount) && (inMemoryQ.size() == 0));
    }

    /**
     * End count is always one past the last file written. Start count is the next file to read.
     * They are equal when no files are pending.
     */
    private synchronized File getNextWriteFile() {
        File file = new File(directory, new StringBuffer().append(fileName).append(dataFilesEndCount).append(".dmp").toString());
        dataFilesEndCount++;
        return file;
    }

    private synchronized File getNextReadFile() {
        File file = new File(directory, new StringBuffer().append(fileName).append(dataFilesStartCount).append(".dmp").toString());
        dataFilesStartCount++;
        return file;
    }

    private synchronized boolean saveToFile(Vector persistV, File file) {
        FileOutputStream fout = null;
        ObjectOutputStream out = null;
        try {
            fout = new FileOutputStream(file);
            out = new ObjectOutputStream(fout);
            out.writeObject(persistV);
            out.flush();
        } catch (Exception e) {
            LOGGER.log(Level.INFO, new StringBuffer().append(" Unable to save state ").append(file.getName()).toString());
            return false;
        } finally {
            try {
                if (fout != null) fout.close();
                if (out != null) out.close();
                out = null;
                fout = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    private synchronized Vector loadFromFile(File file) {
        FileInputStream fin = null;
        ObjectInputStream oin = null;
        Vector persistV = null;
        try {
            fin = new FileInputStream(file);
            oin = new ObjectInputStream(fin);
            persistV = (Vector) oin.readObject();
        } catch (Exception e) {
            LOGGER.log(Level.INFO, new StringBuffer().append(" State File corrupted ").append(file.getName()).toString());
        } finally {
            try {
                if (oin != null) oin.close();
                if (fin != null) fin.close();
                // The file is deleted even if reading it failed, so corrupt data is dropped rather
                // than read again.
                deleteFile(file);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return persistV;
    }

    public synchronized void deleteFile(File file) {
        if (file.exists()) file.delete();
    }

    // Function looks for the BUF<number>.dmp files in the state directory and assigns the startcount
    // and endcount data to their appropriate values.
    private synchronized void resetFileCounts() {
        String currFile, baseName;
        int currVal, min = -1, max = -1;
        File[] fileList = directory.listFiles();
        // Iterating through the files present and calculating the min and max
        for (int i = 0; i < fileList.length; i++) {
            currFile = fileList[i].getName();
            if (currFile.startsWith(fileName)) {
                // Strips the prefix and the four-character ".dmp" suffix. For example, BUF12.dmp
                // gives 12. Any other name starting with BUF and not ending in a number makes
                // parseInt throw.
                baseName = currFile.substring(fileName.length(), currFile.length() - 4);
                currVal = Integer.parseInt(baseName);
                if ((currVal <= min) || (min == -1)) min = currVal;
                // max is stored as one past the highest number. For example, files 3 to 5 give
                // start 3 and end 6.
                if ((currVal >= max) || (max == -1)) max = currVal + 1;
            }
        }
        if (min != -1) dataFilesStartCount = min;
        if (max != -1) dataFilesEndCount = max;
    }
}
