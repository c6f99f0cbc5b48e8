package com.adventnet.la;

import java.io.File;

/**
 * This class writes and provides the trap data. It writes and retrieves from
 * a particular directory.
 *
 */
public class EventAutoFile {

  /**
   * buffer currently receiving events
   */
  private EventBuffer tl1WriteBuffer;
  /**
   * buffer currently being read
   */
  private EventBuffer tl1ReadBuffer;
  /**
   * variable for holding the last log time
   */
  private long lastLogTime = System.currentTimeMillis();
  /**
   * number of events stored so far
   */
  private static volatile int writeCount = 0;
  /**
   * number of events read so far
   */
  private static volatile int readCount = 0;

  /**
   * Static, so one shutdown stops reading for every instance and every EventBuffer wait loop.
   */
  public static volatile boolean shutDownFlag = false;
  /**
   * Directory for the storage of events
   */
  public static String rootDir = System.getProperty("server.home")+File.separator+"server"+File.separator+"state"+File.separator+"buffer"+File.separator+"nf"+File.separator;

  public EventAutoFile() {
    File f = new File(rootDir );
    if (! f.exists() ) {
      f.mkdirs();
    }
  }

/**
 * Stores the tl1 event in a file
 * @param e TL1Event object to be stored
 */
  public void storeEvent(Object e) {
    // Buffers are named by the running write count, so each new buffer's name is the index of its
    // first event.
    if (tl1WriteBuffer == null) {
      tl1WriteBuffer = new EventBuffer(""+writeCount);
    }
    if ( ! tl1WriteBuffer.storeEvent(e)) {
      // A full buffer has already been written to disk; its event goes into a fresh buffer named
      // by the current count.
      tl1WriteBuffer =  new EventBuffer(""+writeCount);
      tl1WriteBuffer.storeEvent(e);
    }
    writeCount++;
  }

/**
 * Prints the state of the read buffer at most once every 10 minutes
 */

private void printReaderBuffer(){
      long checkTime = System.currentTimeMillis() - lastLogTime;
      if ( (tl1ReadBuffer != null) && (checkTime > (10 * 60 * 1000)) )  {
        tl1ReadBuffer.printProperties();
        lastLogTime = System.currentTimeMillis();
      }
}

/**
 *  retrieves the tl1 event from a file
 * @return the next event, or null when the current buffer is exhausted or on shutdown
 */

  public Object retrieveEvent() {
      Object evt ;

      // Waits in 100 ms steps until a buffer exists; it returns null only on shutdown.
      while (tl1ReadBuffer == null){
          // Equal counts mean every stored event has been read, so no buffer is looked up.
          if (readCount != writeCount){
              tl1ReadBuffer = EventBuffer.getBuffer(""+readCount);
          }
          if( tl1ReadBuffer == null){
            try{
                if (! shutDownFlag ){
                      Thread.sleep(100);
                }
                else { return null; }
            }
            catch(Exception ex){ex.printStackTrace(); Thread.currentThread().interrupt(); return null;}
         }
      }

      // read the event
      evt = tl1ReadBuffer.retrieveEvent();
      if (evt == null ) {
        // A null event means the current buffer is drained or shut down; the next call moves on to
        // the next buffer.
        tl1ReadBuffer = null;
        return null;
      } else {
        readCount++;
      }

      return (evt);
  }

  public void shutdown(){
     shutDownFlag = true;
  }
  
}
