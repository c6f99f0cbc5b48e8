/*
 * Queues objects in memory and spills them to numbered serialized files in a per-buffer directory,
 * so queued items survive a restart. add fills inQ; when inQ reaches qSize, the whole vector is
 * written to the next EMS<n>.dmp file and cleared. get drains outQ, refilling it first from the
 * oldest file and otherwise by taking inQ, so items come out in the order they were added. close
 * writes inQ to a numbered file and outQ to MEMORY.dmp, and the constructor reads MEMORY.dmp back
 * before any numbered file.
 */
package com.adventnet.la.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Basic Buffer implementation.
  * Contains methods to buffer individual objects. 
  */  
public class NormalBuffer extends Buffer {

	/** This is an instance of the logging facility */
    private static final Logger LOGGER = Logger.getLogger(NormalBuffer.class.getName());
     
    /**
     * Vector being filled by add; it holds at most qSize items before it is flushed to a file.
     */
    protected Vector inQ;
    /**
     * Vector that get removes from the front of; it holds the oldest items kept in memory.
     */
    protected Vector outQ;
    protected int qSize;
    /**
     * Together with dataFilesEndCount this forms the half-open range of file numbers still on
     * disk: the start is the next file to read, the end the next to write.
     */
    protected int dataFilesStartCount = 0; 
    protected int dataFilesEndCount = 0; 
    protected String fileName;
    protected File directory;
    /**
     * Static, so a close on any instance makes add and get refuse, and isEmpty report true, for
     * every NormalBuffer in the process.
     */
    protected static boolean freezeQ = false;
    protected final int DEFAULT_SIZE = 500;
    /**
     * Built from the jboss.home.dir system property; each buffer lives in its own subdirectory of
     * buffer under it.
     */
    protected static String rootDir =  System.getProperty("jboss.home.dir")
                              +File.separator+"server"
                              +File.separator+"default"
                              +File.separator+"state"
                              +File.separator;


    /** Protected constructor for NormalBuffer */
    protected NormalBuffer(String bufferDir, int qSize) { 
	inQ = new Vector(qSize > 0 ? qSize : DEFAULT_SIZE);
	if(qSize > 0)
	    this.qSize = qSize;
	else 
	    this.qSize = DEFAULT_SIZE;
	directory = new File (rootDir+"buffer"+ File.separator+bufferDir);
	if ( ! directory.isDirectory() ) {
	    directory.mkdirs();
	}	
	if ( !directory.exists() ) {
	    throw new IllegalArgumentException("Buffer Directory does not exist "+ bufferDir);
	}
        fileName = "EMS";
	// The counts must be set before loading, since the loop below picks files by them.
	resetFileCounts();
	
	// MEMORY.dmp holds the outQ saved by close, which is older than any numbered file, so it is
	// read first; loading it also deletes it.
	File memFile = getMemFile();
	if ( memFile.exists() ) {
	    outQ = loadFromFile(memFile);
	}
	// A file that fails to load yields null and is already deleted, so the loop moves on to the
	// next number until one loads or none remain.
	while((outQ == null) && (dataFilesEndCount > dataFilesStartCount)) {
	    outQ = loadFromFile(getNextReadFile());
	}
	if(outQ == null) {
	    outQ = new Vector(this.qSize);
        }
    }
        
	/** Adds objects */
    public synchronized boolean add(Object obj) {
		if (freezeQ) return false;
		// The flush happens only when a new item meets a full queue, so inQ never exceeds qSize.
		if(inQ.size() >= qSize) {
            // flush the full queue to a file, retrying a limited number of times
            int tryCount;
            // The count is checked before saveToFile, so up to 10 writes are made. Every
            // attempt takes a new file number, even when it fails.
            for (tryCount = 0; tryCount < 10 && !saveToFile(inQ,getNextWriteFile()); tryCount++) {
            }
            // After ten failed writes the item is rejected and inQ is kept whole, so a later add
            // retries the flush.
            if(tryCount == 10) {
				return false;
            }
			inQ.removeAllElements();
		}
	    inQ.add(obj);
	    return true;
    }
    
	/** Retrieves the object */
    public synchronized Object get() {
		if (freezeQ)
		    return null;
		if(outQ.size() == 0) {
	    	if(dataFilesEndCount > dataFilesStartCount) {
				outQ = loadFromFile(getNextReadFile());
				while((outQ == null) && (dataFilesEndCount > dataFilesStartCount)) {
		      		outQ = loadFromFile(getNextReadFile());
				}
				// No pending file could be read, so fall back to taking inQ as in the branch
				// below.
				if(outQ == null) {
				outQ = inQ;
				inQ = new Vector(qSize);
				if(outQ.size() == 0)
					return null;
				}
			}
			else {
				// With no files pending, inQ holds the newest items; swapping it in keeps the
				// order, and a fresh inQ takes later adds.
				outQ = inQ;
				inQ = new Vector(qSize);
				if(outQ.size() == 0) //inQ was also empty
					return null;
		    }
		}
		return outQ.remove(0) ;
    }

	public Vector getNextBatch() {
		throw new UnsupportedOperationException("Allowed only for Buffers of type BATCH");
	}

	/** Closes the buffer and cleans them */
    public synchronized void close(){
		freezeQ = true;
		if(inQ.size() > 0) saveToFile(inQ,getNextWriteFile());
		// outQ goes to the fixed memory file rather than a numbered one, so the constructor
		// restores it ahead of the numbered files and the oldest items still come out first.
		if(outQ.size() > 0) saveToFile(outQ,getMemFile());
		inQ.removeAllElements();
		outQ.removeAllElements();
    } 
	
    public synchronized boolean isEmpty() { 
	if(freezeQ) return true;
	return (inQ.size() <= 0) && 
	    (outQ.size() <= 0) && 
	    (dataFilesEndCount <= dataFilesStartCount);
    }
	
    protected synchronized File getNextWriteFile() {
	File file = new File(directory,fileName + dataFilesEndCount + ".dmp");
	dataFilesEndCount++;
	return file;
    }
	
    protected synchronized File getNextReadFile() {
		File file = new File(directory,fileName + dataFilesStartCount + ".dmp");
		dataFilesStartCount++;
		return file;
	}
	
    protected synchronized File getMemFile() {
		return new File(directory,  "MEMORY.dmp");
    }
    
	/**
	 * Returns false on any exception; the file number has already been used up by getNextWriteFile
	 * by then.
	 */
	protected synchronized boolean saveToFile(Vector persistV,File file) {
		FileOutputStream fout = null;
		ObjectOutputStream out = null;
		try {
			fout  = new FileOutputStream(file);
			out = new ObjectOutputStream(fout);
			out.writeObject(persistV);
			out.flush();
		}catch (Exception e) {
			e.printStackTrace();
			LOGGER.log(Level.INFO,"Unable to save state "+ file.getName());
			return false;
		}
		finally {
			try {
				if(fout != null) fout.close();
				if(out != null) out.close();
			}catch (Exception ex) {
				ex.printStackTrace();
			}
			out = null;
			fout = null;
		}
		return true;
    }

    /**
     * Returns null when the file is missing or cannot be read back as a Vector.
     */
    protected synchronized Vector loadFromFile(File file) {
               FileInputStream fin = null;
               ObjectInputStream oin = null;
               Vector persistV = null;
               try {
			     fin = new FileInputStream( file);
			     oin = new ObjectInputStream(fin);
			     persistV = (Vector)oin.readObject();
               }
		     catch (Exception e) {
			       LOGGER.log(Level.INFO," Unable to save state "+file.getName());
			     return persistV;
		     }
		     finally {
	          // the file is removed once it has been read, even on failure
	          try {
      	         if(oin != null) oin.close();
      		     if(fin != null) fin.close();
		         deleteFile(file);
	         }
             catch (Exception ex) {
	             ex.printStackTrace();
 	        }
	      }
        return persistV;
    }
    public synchronized void deleteFile(File file) {
	if(file.exists())
	    file.delete();
    }

    /**
     * Takes the number between the EMS prefix and the four-character extension of each matching
     * file; for EMS3.dmp and EMS5.dmp the start becomes 3 and the end 6. When no file matches,
     * both counts keep their current values. MEMORY.dmp does not match the prefix.
     */
    protected synchronized void resetFileCounts() {
	int min = -1;
	int max = -1;
	File fileList[] = directory.listFiles();
	for(int i = 0; i < fileList.length; i++) {
	    String currFile = fileList[i].getName() ;
	    if(currFile.startsWith(fileName)) {
		String baseName = currFile.substring(fileName.length(),currFile.length()-4);
		int currVal = Integer.parseInt(baseName);
		if(currVal <= min || min == -1) 
		    min = currVal;
		if(currVal >= max || max == -1)
		    max = currVal+1;
	    }
		
	}
	if(min != -1) dataFilesStartCount = min;
	if(max != -1)
	    dataFilesEndCount = max;
    }
    
}
