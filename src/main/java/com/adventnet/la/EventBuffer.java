package com.adventnet.la;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds up to 2000 events in memory and writes them to a file named after the buffer once full.
 */
public class EventBuffer {

private static final Logger LOGGER = Logger.getLogger(EventBuffer.class.getName());
/*
 * Variable for Storing the Trap and acts as the cache
 *
 */

private Vector tl1Vector;

/*
 *to hold the files to be read
 */
private static Vector fileHandle = new Vector();
/*
* to hold the objects being read
*/
private static Hashtable bufferHandle = new Hashtable(10,10);
/*
 *variable which has size of the cache
 */
private int size = 2000;
/*
 *variable which has the name of the file
 */
private String name;
/*
 * variable which notifies the writing and reading status
 */

private volatile boolean stillWriting = false;
/*
 * variable which notifies the writing and reading status
 */

private boolean beingRead = false;
/*
 * variable which has the number of objects that has been read
 */
private int readCount = 0;

/*
 * name parameter is for identification of the file
 */

public EventBuffer(String name) {
    tl1Vector = new Vector(size);
    stillWriting = true;
    this.name = name;
    // Static registries record every buffer in creation order so readers take them oldest first.
    fileHandle.addElement(name);
    bufferHandle.put(name,this);
  }

public EventBuffer(){}

/*
 * writes the tl1event to the cache; once the cache is full it is written to
 * the persistent storage and false is returned
 */
  public boolean storeEvent(Object e) {
    // The event that arrives when the buffer is full is not stored here; the caller must put it in
    // a new buffer.
    if (tl1Vector.size() >= size){
       stillWriting = false;
       endWriting();
       return false;
    }
    saveEvent(e);
    return true;
  }
/*
 * stores the tl1 event to cache
 */
  private void saveEvent(Object e){
    tl1Vector.addElement(e);
  }
/*
 * serialize the tl1vector to the persistent storage unless it is being read
 */
  private void endWriting() {
    // A buffer already being read from memory is not written to disk.
    if (!beingRead){
       serializeBuffer();
    }
  }
/*
 * stores the vector using object stream
 */

private void serializeBuffer() {
      FileOutputStream fo = null;
      ObjectOutputStream out = null;
      try {
        File file = new File(EventAutoFile.rootDir+name);
        fo = new FileOutputStream(file);
        out = new ObjectOutputStream(fo);
        out.writeObject(tl1Vector);
        out.flush();
      }
      catch (Exception e) {
        e.printStackTrace();
        return;
      }
      finally {
        try{
          if ( null != fo ) {
            fo.close();
          }
          if ( null != out ) {
            out.close();
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      // Removes the in-memory copy so later readers load the events from the file.
      bufferHandle.remove(name);
      fo=null;
      out = null;
 }
/* Prints the buffer state; EventAutoFile calls this at most once every 10 minutes
 */

 public void printProperties(){
    System.out.println(" TIME =="+System.currentTimeMillis()+" name =="+name+"  stillWriting =="+stillWriting+" VectorHandle =="+fileHandle+"  hashtable =="+bufferHandle+" beingRead ==="+beingRead+" readCount ="+readCount);
 }

/*
 * Reads the serialized vector from the persistent storage
 * and returns the vector. if already available it returns the
 * data in the cache else it reads the vector from the file
 */
 public static EventBuffer getBuffer(String name) {
    Vector v ;
    EventBuffer buffer = null;
    FileInputStream fin = null;
    ObjectInputStream oin = null;
    if (fileHandle.size() > 0) {
         // The queued oldest name replaces the argument; the argument is used only when the queue
         // is empty.
         name = (String)fileHandle.remove(0);
         buffer = (EventBuffer) bufferHandle.get(name);
    }

    try{
      if ( buffer == null ) {
           File f = new File( EventAutoFile.rootDir+ name);
           if (! f.exists() ) {
              f = null;
              // Neither cached nor on disk, so there is nothing to read yet.
              return null;
           }

           buffer = new EventBuffer();
           fin = new FileInputStream(f);
           oin = new ObjectInputStream(fin);
           v = (Vector)oin.readObject();
           buffer.tl1Vector = v;
           buffer.name = name;
           buffer.beingRead = true;
      } else { //buffer cache is available
        buffer.beingRead = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      try{
          if ( null != fin ) {
            fin.close();
          }
          if ( null != oin ) {
            oin.close();
          }
      } catch (Exception ee ) { ee.printStackTrace(); } 
    }
    return buffer;
  }

/*
 * reads the events from the buffer till it is written
 */
  public Object retrieveEvent() {
    // no events loaded
    if ( tl1Vector == null) {
        return null;
    }

   // Waits while the buffer may still receive events; only an empty, finished buffer ends reading.
   while ((tl1Vector.size() == 0) && (stillWriting == true)) {
     try {
       if (!EventAutoFile.shutDownFlag){
            Thread.sleep(100);
       }
       else {
             return null;
       }
     }
    catch (Exception e) {

     }
   }

  //there is no more trap's from this buffer.
  if (tl1Vector.size() == 0) {
    beingRead = false;
    // Deletes the backing file once all its events have been handed out.
    endReading();
    bufferHandle.remove(name);
    return null;
  }
  else {
   return returnEvent();
  }
 }

 void endReading() {
    File f;
    try{
      f = new File(EventAutoFile.rootDir+name );
      if ( f.exists() ) {
        f.delete();
        f = null;
      }
    } catch (Exception ex){
      LOGGER.log(Level.WARNING,"  Delete Failed "+ex);
      ex.printStackTrace();
    }

  }

 /*
  * removes and returns the oldest event in the cache
  */
  private Object returnEvent() {
    return tl1Vector.remove(0) ;
  }

}
