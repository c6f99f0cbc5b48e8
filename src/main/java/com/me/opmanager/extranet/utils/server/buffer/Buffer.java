/*
 * Defines the shared contract of the two disk-backed queues, item-by-item NORMAL and whole-batch
 * BATCH, and builds them through createBuffer; each one throws UnsupportedOperationException for
 * the other type's operation.
 */
package com.me.opmanager.extranet.utils.server.buffer;

import java.util.Vector;

public abstract class Buffer
{
    public static final int NORMAL = 0;
    public static final int BATCH = 1;
    /**
     * Per instance, NORMAL unless createBuffer made a BATCH buffer, so getType reports the type
     * of this buffer.
     */
    private int type = NORMAL;

    /**
     * Any type other than BATCH yields a NormalBuffer; the BATCH path uses the two-argument
     * constructor, so no data-id file is set.
     */
    public static Buffer createBuffer(String bufferDir, int qSize, int type)
    {
        if (type == BATCH)
        {
            Buffer buffer = new BatchBuffer(bufferDir,qSize);
            buffer.type = type;
            return buffer;
        }
        else
        {
            return (new NormalBuffer(bufferDir, qSize));
        }
    }

    public abstract boolean add(Object obj);

    public abstract Object get();

    public abstract Vector getNextBatch();

    public abstract void close();

    public abstract boolean isEmpty() ;

    public abstract int execute(BufferExecution command);

    public abstract int execute(BufferExecution command, int count);

    public int getType()
    {
        return type;
    }
}
