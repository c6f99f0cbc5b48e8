/*
 * Wraps one payload exchanged with a peer server as compressed, optionally encrypted bytes holding
 * either an XML element or a Java-serialized object. The setters serialize the value, compress it
 * through setBytes, encrypt it when encryption is on, and record whether it is ELEMENT or OBJECT.
 * The getters reverse these steps (decrypt, decompress, then parse or deserialize). The live
 * element and object are transient caches kept only for unencrypted data, so a copy that arrived
 * through Java serialization rebuilds them from data on first read. setDataEncyption must be
 * called before a setter, because both the caching choice and the encryption step read the flag at
 * set time.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.itomee.fw.EEFrameworkUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Region, priority, notification type, operation type, user properties and auth key travel
 * alongside the payload unchanged; only data is transformed.
 */
public class DataObject implements Serializable {
    public static final int OBJECT = 0;
    private static final long serialVersionUID = 2031698547782725346L;
    public static final int ELEMENT = 1;
    private transient Element element = null;
    private transient Object object = null;
    /**
     * Starts as OBJECT and changes only when a setter produced at least one byte.
     */
    private int dataType = OBJECT;
    private String regionID = null;
    private int dataPriority = 0;
    private String dataID = null;
    /**
     * Holds the compressed bytes, encrypted on top when isDataEncrypted is set; stays null until a
     * setter succeeds.
     */
    private byte[] data;
    private int notificationType;
    private Properties userProps;
    private String authKey;
    private boolean isDataEncrypted = false;
    /**
     * Defaults to ADD (0); the setter accepts any int, so the five constants are not enforced.
     */
    private int operationType = ADD;
    public static final int ADD = 0;
    public static final int UPDATE = 1;
    public static final int UPDATE_CRITERIA = 2;
    public static final int DELETE = 3;
    public static final int DELETE_CRITERIA = 4;
    // the peer's payload holds only the JDK's and the product's own classes
    private static final ObjectInputFilter PEER_CLASSES = ObjectInputFilter.Config.createFilter("java.**;com.adventnet.**;com.me.**;!*");

    public DataObject() {
        super();
    }

    public int getOperationType() {
        return operationType;
    }

    public void setDataEncyption(boolean val) {
        isDataEncrypted = val;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    /**
     * Every stored payload passes through here, so compression always comes before encryption and
     * reads must decrypt before they decompress.
     */
    private void setBytes(byte[] data) {
        this.data = NmsUtil.compress(data);
    }

    public String getDataID() {
        return dataID;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRegionID() {
        return regionID;
    }

    public void setRegionID(String regionID) {
        this.regionID = regionID;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public int getDataPriority() {
        return dataPriority;
    }

    public void setDataPriority(int dataPriority) {
        this.dataPriority = dataPriority;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public Properties getUserProperties() {
        return userProps;
    }

    public void setUserProperties(Properties userProps) {
        this.userProps = userProps;
    }

    /**
     * True only when data is non-null and holds at least one byte.
     */
    public boolean isDataAvailable() {
        if (data == null) {
            return false;
        } else if (data.length <= 0) {
            return false;
        }
        return true;
    }

    public void setElementData(Element ele) {
        // Caches the element only for plain payloads; encrypted ones are always decoded from data
        // on read.
        if (isDataEncrypted == false) {
            element = ele;
        }

        byte[] result = null;

        try {
            // If conversion throws or yields no bytes, data and dataType keep their earlier
            // values.
            result = XmlParseUtil.getBytes(ele);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ((result != null) && (result.length > 0)) {
            setBytes(result);
            if (isDataEncrypted) {
                data = EEFrameworkUtil.encryptDataObject(data);
            }
            setDataType(ELEMENT);
        }
    }

    public void setObjectData(Object obj) throws NotSerializableException {
        if (isDataEncrypted == false) {
            object = obj;
        }

        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;

        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
        } catch (NotSerializableException nse) {
            throw nse;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }

                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // ByteArrayOutputStream keeps its buffer after close, so reading it here still returns the
        // written bytes.
        byte[] result = baos.toByteArray();

        if ((result != null) && (result.length > 0)) {
            setBytes(result);
            if (isDataEncrypted) {
                data = EEFrameworkUtil.encryptDataObject(data);
            }
            setDataType(OBJECT);
        }
    }

    public Element getElementData() {
        // The cache is trusted only for unencrypted data; otherwise the element is rebuilt from
        // data on every call.
        if (((isDataEncrypted == false) && (element != null))) {
            return element;
        }

        try {
            if ((data != null) && (data.length > 0)) {
                byte[] decompressedData = null;
                if (isDataEncrypted) {
                    decompressedData = EEFrameworkUtil.decryptDataObject(data);
                    decompressedData = NmsUtil.decompress(decompressedData);
                } else {
                    decompressedData = NmsUtil.decompress(data);
                }

                // Decodes with the platform default charset, for the log line only; parsing below
                // works on the raw bytes.
                String resultStr = new String(decompressedData);
                // Skipped when the text contains " authKey=", which keeps that key out of the
                // level 4 log.
                if (resultStr.contains(" authKey=") == false) {
                    DistributedLogManager.DISTOUT.log(
                            "DataObject getElementData decompressedData : "
                                    + resultStr, 4);
                }

                DocumentBuilder builder = XmlUtil.getSafeDocumentBuilder();

                Document doc = builder.parse(new ByteArrayInputStream(
                        decompressedData));
                element = doc.getDocumentElement();
                element.normalize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a parse failure or empty data, returns whatever element was cached before, possibly
        // null.
        return element;
    }

    public Object getObjectData() {
        if ((isDataEncrypted == false) && (object != null)) {
            return object;
        }

        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;

        if (data != null) {
            try {
                byte[] decompressedData = null;
                if (isDataEncrypted) {
                    decompressedData = EEFrameworkUtil.decryptDataObject(data);
                    decompressedData = NmsUtil.decompress(decompressedData);
                } else {
                    decompressedData = NmsUtil.decompress(data);
                }

                bais = new ByteArrayInputStream(decompressedData);
                ois = new ObjectInputStream(bais);
                // The filter admits only classes under java, com.adventnet and com.me; any other
                // class makes readObject throw InvalidClassException.
                ois.setObjectInputFilter(PEER_CLASSES);
                object = ois.readObject();
            } catch (InvalidClassException ice) {
                // InvalidClassException covers both a serialVersionUID mismatch and a filter
                // rejection; in either case the stored bytes are read again from the start by
                // getUncheckedUIDData, which applies the same filter.
                object = getUncheckedUIDData(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    }

                    if (bais != null) {
                        bais.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    public String toString() {
        // Prints only the cached element and object, so for encrypted or not-yet-read data both
        // show as null.
        return "DataObj" + Integer.toHexString(hashCode()) + "[" + element
                + ":" + object + "]";
    }

    // Deserialization of Unchecked UID Data
    private Object getUncheckedUIDData(byte[] dataObject) {
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;

        if (dataObject != null) {
            try {
                // Starts again from the stored bytes, because the first stream has already
                // consumed part of its copy.
                byte[] decompressedData = dataObject;
                if (isDataEncrypted) {
                    decompressedData = EEFrameworkUtil.decryptDataObject(decompressedData);
                }
                decompressedData = NmsUtil.decompress(decompressedData);
                bais = new ByteArrayInputStream(decompressedData);
                ois = new UncheckedUIDDataStream(bais);
                ois.setObjectInputFilter(PEER_CLASSES);
                // Sets the cache field as well as returning it, so a later getObjectData on plain
                // data skips deserialization.
                object = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    }

                    if (bais != null) {
                        bais.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    class UncheckedUIDDataStream extends ObjectInputStream {
        public UncheckedUIDDataStream(InputStream inputStream)
                throws IOException {
            super(inputStream);
        }

        @Override
        public ObjectStreamClass readClassDescriptor() throws IOException,
                ClassNotFoundException {
            // STREAM CONTAINS THIS
            ObjectStreamClass streamDescriptor = super.readClassDescriptor();

            // LOCAL CLASS
            Class localClass = Class.forName(streamDescriptor.getName());
            // lookup returns null when the local class is not Serializable, and then the stream's
            // descriptor is kept.
            ObjectStreamClass localDescriptor = ObjectStreamClass
                    .lookup(localClass);

            if (localDescriptor != null) { // only if class implements serializable
                final long streamVersion = streamDescriptor
                        .getSerialVersionUID();
                final long localVersion = localDescriptor.getSerialVersionUID();
                // For example, if the stream says 1L and the local class declares 2L, the local
                // descriptor is returned and the read uses the local class's fields instead of
                // failing; Class.forName above still throws ClassNotFoundException when the class
                // is absent locally.
                if (localVersion != streamVersion) {
                    return localDescriptor; // writer's serialVersionUID mismatch
                }
            }

            return streamDescriptor; // no work to be done
        }
    }
}
