/*
 * Defines the operations shared by the buffer kinds and a factory that picks the implementation
 * from a type code.
 */
package com.adventnet.la.util;

import java.util.Vector;

public abstract class Buffer {
    public static final int NORMAL = 0;
    public static final int BATCH = 1;
    /**
     * type is set on each instance by createBuffer, so getType reports the type of this buffer.
     */
    private int type = NORMAL;
    /**
     * Any type other than BATCH, including unknown values, yields a NormalBuffer recorded as
     * NORMAL.
     */
    public static Buffer createBuffer(String bufferDir, int qSize, int type) {
        if (type == BATCH) {
            Buffer buffer = new BatchBuffer(bufferDir, qSize);
            buffer.type = type;
            return buffer;
        } else {
            Buffer buffer = new NormalBuffer(bufferDir, qSize);
            buffer.type = NORMAL;
            return buffer;
        }
    }

    public abstract boolean add(Object obj);

    public abstract Object get();

    public abstract Vector getNextBatch();

    public abstract void close();

    public abstract boolean isEmpty();

    public int getType() {
        return type;
    }
}
