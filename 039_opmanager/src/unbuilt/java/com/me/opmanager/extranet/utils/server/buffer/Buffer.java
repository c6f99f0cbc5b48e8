package com.me.opmanager.extranet.utils.server.buffer;

import java.util.Vector;

/**
 * Type of buffer. Apart from specific add and get methods following
 * functionalities have to be supported.
 * 1) checking if buffer is empty.
 * 2) saving state at regular intervals or during close. 
 * 3) close the buffer so add does not add data into it anymore.
 */
public abstract class Buffer {

    public static final int NORMAL = 0;
    public static final int BATCH = 1;
    /**
     * Per instance, NORMAL unless createBuffer made a BATCH buffer, so getType reports the kind
     * of this buffer.
     */
    private int type = NORMAL; 
    
    /**
     * Only type 1 makes a BatchBuffer, and without a data-ID file; any other value, including
     * unknown ones, makes a NormalBuffer.
     */
    public static Buffer createBuffer(String bufferDir, int qSize, int type){
    	/* for takin care of NMS' Batch Buffer attri*/
    	if(type == 1){
    		Buffer buffer = new BatchBuffer(bufferDir, qSize);
    		buffer.type = type;
    		return buffer;
    	}
    	
        return new NormalBuffer(bufferDir, qSize);
    }

    /**
     * Adds data to the buffer.
     * @param obj
     * @return true if successful else false
     */
    public abstract boolean add(Object obj);

    /**
     * Retrieves data and removes the data from the buffer.
     * @return Object retrieved from the buffer
     */
    public abstract Object get();

    /**
     * Retrieves <code>Vector</code> of data whose size depends the buffer
     * type implentation, from the buffer.
     *
     * @return batch of data from buffer
     */
    public abstract Vector getNextBatch();

    /**
     * Called to indicate no more add operation will be called subsequently.
     * Resources are freed and and incoming requests are rejected.
     */
    public abstract void close();

    /**
     * Checks for emptiness of the buffer
     * @return true if buffer is empty, else false
     */
    public abstract boolean isEmpty();
    
    /**
     * Reports this buffer's kind, as set by createBuffer.
     */
    public int getType(){
    	return type;
    }
}
