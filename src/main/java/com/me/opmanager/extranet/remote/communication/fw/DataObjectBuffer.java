package com.me.opmanager.extranet.remote.communication.fw;

import com.me.opmanager.extranet.utils.server.buffer.BatchBuffer;

import java.io.NotSerializableException;

public class DataObjectBuffer extends BatchBuffer {

    /**
     * Creates a buffer for the given sizes, backed by the given dataIDFile.
     * @param minBufferSize
     * @param maxBufferSize
     * @param dataIDFileName
     */
    public DataObjectBuffer(final String minBufferSize, final int maxBufferSize,
        final String dataIDFileName) {
        super(minBufferSize, maxBufferSize, dataIDFileName);
    }

    /**
     * Creates a new buffer for the given sizes.
     *
     * @param minBufferSize
     * @param maxBufferSize
     */
    public DataObjectBuffer(final String minBufferSize, final int maxBufferSize) {
        super(minBufferSize, maxBufferSize);
    }

    public synchronized boolean add(final DataObject data) {
        return super.add(data);
    }

    public synchronized boolean add(final Object obj) {
        DataObject dataObj = null;
        try {
            dataObj = DataObjectUtil.getDataObject(obj);
        } catch (NotSerializableException e) {
            // a non-serializable object is added as null
        }
        return add(dataObj);
    }
}
