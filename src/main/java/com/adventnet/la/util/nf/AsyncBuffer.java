package com.adventnet.la.util.nf;

import com.adventnet.la.util.Buffer;
import com.adventnet.la.util.NormalBuffer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A buffer which persists its in-memory queues to files on a separate
 * thread, so that callers are not blocked while the state is written.
 */
public class AsyncBuffer extends NormalBuffer {

  private static final Logger LOGGER = Logger.getLogger(AsyncBuffer.class.getName());


  private int id = 0;

  
  /*
   * Create a async buffer instance <br>
   */
  public AsyncBuffer(String bufferDir, int qSize) {
    super(bufferDir, qSize);
  }

  
  public static boolean freezeQue(boolean choice) {
    freezeQ = choice;
    return freezeQ;
  }
  
  /**
   * Closes the buffer and order it from doing any further
   * processing
   */
  public synchronized void close() {
    // Setting the shared freeze flag first, under this object's lock, comes before draining the
    // queues, so nothing further is processed while they are written out.
    freezeQ = true;
    if(inQ.size() > 0) {
      // Both writes run synchronously on the calling thread, so the files are complete before the
      // queues are emptied below; an asynchronous write here would race with removeAllElements.
      saveToFile(inQ ,getNextWriteFile(), false);
    }
    if(outQ.size() > 0) {
      saveToFile(outQ, getMemFile(), false);
    }
    // The queues are cleared even when a write failed, since SaveToFile only logs its errors.
    inQ.removeAllElements();
    outQ.removeAllElements();
  }
  
  /**
   * Writes a vector of Notification to a file in a asynchronous fashion<br>
   * 
   * @param persistV The Vector from memory which need to be persisted
   * @param file The file which will store the data
   * @return true
   */
  protected synchronized boolean saveToFile(Vector persistV, File file) {
    // Callers of the protected form always get an asynchronous write and always receive true,
    // whatever the outcome of the write.
    return saveToFile(persistV, file, true);
  }

  
  /**
   * Writes a vector of Notification to a file<br>
   * 
   * @param persistV The Vector from memory which need to be persisted
   * @param file The file which will store the data
   * @param asyncMode true to write on a new thread, false to write on the calling thread
   * @return true
   */
  private synchronized boolean saveToFile(Vector persistV, File file, boolean asyncMode) {
    SaveToFile sf = null;
    // The counter is incremented under the lock, so each writer gets a distinct id, starting at 1.
    sf = new SaveToFile(this, ++id, persistV,file);
    if(!asyncMode)  {
      // run() executes the write inline, while start() hands the same work to a new thread and
      // returns at once.
      sf.run();
    }
    else  {
      sf.start();
    }
    return true;
  }

  /**
   * Used for testing: keeps adding numbered entries to a buffer
   * kept in the directory "nf".
   * @throws Exception 
   */
  public static void main(String[] arg) throws Exception {
    Buffer inQ = null;
    inQ = new AsyncBuffer("nf",1000);
    int count=0;
    while(true) {
      // This loop never ends and adds one entry roughly every millisecond, for example "1", "2",
      // "3" and so on.
      inQ.add(++count+"");
      Thread.currentThread().sleep(1);  
    }
  }
  
  /**
   * Thread which is used for writing the notifications to the file.
   *  
   */
  static class SaveToFile extends Thread {

    /** The vector containing notification instances*/
    Vector persistV = null;
    /**The file which will hold all the data*/
    File file = null;
    /** The id of the SaveToFile instance*/
    int id = 0;

    private final AsyncBuffer asyncBuffer;

    /**
     * Constructor of the SaveToFile instance
     * @param asyncBuffer
     * @param id
     * @param persistV
     * @param file
     */
    public SaveToFile(final AsyncBuffer asyncBuffer, int id, Vector persistV, File file)  {
      this.asyncBuffer = asyncBuffer;
      this.persistV = persistV;
      this.file = file;
      this.id = id;
    }
    public void run() {
      System.currentTimeMillis();
      FileOutputStream fout = null;
      ObjectOutputStream out = null;
      try {
        fout = new FileOutputStream(file);
        out = new ObjectOutputStream(fout);
        Notification nf = null;
        // Each element must be a Notification, or the cast throws and the whole save is abandoned
        // with only a log entry.
        for(int i=0; i < persistV.size(); i++)  {
          nf = (Notification) persistV.get(i);
          // Every notification is initialised before the vector is serialised, and the whole
          // vector is written as a single object.
          nf.init();
          nf = null;
        }
        out.writeObject(persistV);
        out.flush();
      }
      catch(Exception exc)  {
        exc.printStackTrace();
       // Failures are only logged, never rethrown, so callers cannot tell whether the file was
       // written.
       AsyncBuffer.LOGGER.log(Level.INFO,"Unable to save state "+file.getName()); //NO I18N
      }
      finally {
        persistV = null;
        try {
          if(fout != null)  {
            // The file stream is closed before the object stream wrapping it, and a failure to
            // close either one is only printed.
            fout.close();  
          }
          if(out != null) {
            out.close();
          }
        }
        catch(Exception ex) {
          ex.printStackTrace();
        }
        System.gc(); 
      }
      out = null;
      fout = null;
    }
  }//End of Inner Class
  
}//End of AsyncBuffer
