/*
 * Base for the buffer-table handlers. It has a factory that picks the subclass by table name and
 * helpers that turn an object into a stream of serialized bytes and back. Subclasses store
 * getStream output in a DATA column and pass the stream they read back to getObjectData. The
 * key-based methods address one stored entry, while getData(int,int) returns a paged query.
 */
package com.me.opmanager.itomee.fw.dbbuffer;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Vector;

public abstract class EEDBHandler {

    public static final String BUFF_TABLE = "BUFFER_DATA";
    public static final String  PROBE_BUFF_TABLE = "NOC_BUFFER_DATA";

    /**
     * BUFFER_DATA gives BufferDBHandler; NOC_BUFFER_DATA and any other name give
     * NOCBufferDBHandler. A null tableName throws NullPointerException at the switch.
     */
    public static EEDBHandler createDBHandler(String tableName , String[] args) {
        switch (tableName){
            case BUFF_TABLE:
                return new BufferDBHandler(args);
            case PROBE_BUFF_TABLE:
            default:
                return new NOCBufferDBHandler(args);
        }
    }

    public abstract boolean addData(Vector buffInputStream,String key);
    public abstract Object getData(String key);
    public abstract Object getData(int startIndex, int offSet);
    public abstract long getTotalDataCount();
    public abstract boolean deleteData(String key);
    public abstract String getTableName();


    /**
     * Uses standard Java serialization into memory, so a non-serializable object throws to the
     * caller. The input stream is built only after the object stream is flushed and closed, so it
     * holds the complete bytes.
     */
    protected InputStream getStream(Object object) throws Exception {
        InputStream is = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(baos)) {
            oos.writeObject(object);
            oos.flush();
            oos.close();
            is = new ByteArrayInputStream(baos.toByteArray());
        }
        return is;
    }



    /**
     * Returns null for an empty or unreadable stream or a failed read. The DataObject here is the
     * communication-framework class imported above, not the persistence one the subclasses use;
     * its name, Integer and Number are given to ITOMObjectInputStream before readObject.
     */
    public Object getObjectData(InputStream dataStream) {
        Object data = null;
        byte[] byteArray = readBytesFromStream(dataStream);
        if (byteArray != null) {
            try {
                ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
                ITOMObjectInputStream ois = new ITOMObjectInputStream(bis);
                String[] classNames = {DataObject.class.getName(), Integer.class.getName(), Number.class.getName()};
                ois.setClassName(classNames);
                data = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Reads one byte at a time into a list of Byte and copies it into an array, so a 3-byte stream
     * gives a 3-element array. An empty stream returns null. Any exception, including the
     * NullPointerException from a null stream, also returns null.
     */
    private byte[] readBytesFromStream(InputStream is) {
        ArrayList byteList = new ArrayList();
        try {
            int c;
            while ((c = is.read()) != -1) {
                byteList.add(new Byte((byte) c));
            }
            if (byteList.isEmpty()) {
                return null;
            }
            int size = byteList.size();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = ((Byte) byteList.get(i)).byteValue();
            }
            return bytes;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
