package com.adventnet.la.util;

import java.util.Vector;

/**
 * Base class for NORMAL buffers (single get) and BATCH buffers (getNextBatch).
 */
public abstract class Buffer {
    public static final int NORMAL = 0;
    public static final int BATCH = 1;
    /**
     * type is static, so getType reports the type of the last buffer created, for every instance.
     */
    private static int type = NORMAL;
    public static Buffer createBuffer(String bufferDir, int qSize, int type) {
        if (type == BATCH) {
            Buffer.type = type;
            return new BatchBuffer(bufferDir, qSize);
        } else {
            Buffer.type = NORMAL;
            return new NormalBuffer(bufferDir, qSize);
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
