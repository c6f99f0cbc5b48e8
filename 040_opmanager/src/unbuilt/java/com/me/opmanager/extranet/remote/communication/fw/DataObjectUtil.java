package com.me.opmanager.extranet.remote.communication.fw;

import java.io.NotSerializableException;

import org.w3c.dom.Element;

/**
 * Utility class to get the DataObject using XML Element or 
 * A serializable Object.
 *
 */
public class DataObjectUtil {
    public DataObjectUtil() {
    }

    /**
     * Returns DataObject by using corresponding XML Element. Returns null if the element is null. 
     * 
     * @param  ele - contains corresponding Data received from the probe.
     * @return DataObject - data object containing Element data.
     */
    public static DataObject getDataObject(Element ele) {
        // Null in gives null out, so callers must null-check the result.
        if (ele == null) return null;

        DataObject dataObject = new DataObject();

        dataObject.setElementData(ele);

        return dataObject;
    }

    /**
     * Returns DataObject by using serializable object. 
     * 
     * @param  obj - serializable object containing data transferred from the probe.
     * @return DataObject.
     */
    public static DataObject getDataObject(Object obj) throws NotSerializableException {
        // A null object yields null rather than a DataObject wrapping nothing, matching the
        // Element overload.
        if (obj == null) return null;

        DataObject dataObject = new DataObject();

        // The caught exception is rethrown as is, so callers see the same NotSerializableException
        // that setObjectData raised.
        try {
            dataObject.setObjectData(obj);
        } catch (NotSerializableException nse) {
            throw nse;
        }

        return dataObject;
    }


}
