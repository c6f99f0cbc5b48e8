package com.me.opmanager.extranet.remote.communication.fw;

import java.io.NotSerializableException;

import org.w3c.dom.Element;

public class DataObjectUtil {
    /**
     * @param ele
     * @return DataObject an object that can be sent to peer system irrespective of the architecture.
     */
    public static DataObject getDataObject(final Element ele) {
        return getDataObject(ele, false);
    }

    /**
     * @param ele
     * @param isEncryptionNeeded
     * @return DataObject an object that can be sent to peer system irrespective of the architecture.
     */
    public static DataObject getDataObject(final Element ele,
        final boolean isEncryptionNeeded) {
        if (ele == null) {
            return null;
        }

        DataObject dataObject = new DataObject();

        if (isEncryptionNeeded) {
            dataObject.setDataEncyption(true);
        }

        dataObject.setElementData(ele);

        return dataObject;
    }

    /**
     * @param obj
     * @return DataObject an object that can be sent to peer system irrespective of the architecture.
     */
    public static DataObject getDataObject(final Object obj)
        throws NotSerializableException {
        return getDataObject(obj, false);
    }

    /**
     * @param obj
     * @param isEncryptionNeeded
     * @return DataObject an object that can be sent to peer system irrespective of the architecture.
     */
    public static DataObject getDataObject(final Object obj,
        final boolean isEncryptionNeeded) throws NotSerializableException {
        if (obj == null) {
            return null;
        }

        DataObject dataObject = new DataObject();

        if (isEncryptionNeeded) {
            dataObject.setDataEncyption(true);
        }

        try {
            dataObject.setObjectData(obj);
        } catch (NotSerializableException nse) {
            throw nse;
        }

        return dataObject;
    }
}
