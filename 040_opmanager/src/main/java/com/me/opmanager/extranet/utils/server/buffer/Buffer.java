package com.me.opmanager.extranet.utils.server.buffer;

import java.util.Vector;

/**
 * Base for disk-backed queues created through createBuffer.
 */
public abstract class Buffer
{
    public static final int NORMAL = 0;
    public static final int BATCH = 1;
    /**
     * Static, so the type reported by getType is that of the most recently created buffer, for
     * every instance.
     */
    private static int type = NORMAL;

    public static Buffer createBuffer(String bufferDir, int qSize, int type)
    {
        if (type == BATCH)
        {
            Buffer.type = type;
            return (new BatchBuffer(bufferDir,qSize));
        }
        else
        {
            Buffer.type = 0;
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
