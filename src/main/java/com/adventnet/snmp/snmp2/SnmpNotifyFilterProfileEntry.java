/*
 * Holds one filter profile row: the target parameters name it is keyed by, the profile name it
 * refers to, and its storage type and row status, which the constructor sets to starting values
 * and only the setters change afterwards.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/**
 * This class represents a notification filter profile entry. It is keyed by
 * its SnmpTargetParamsName.
 */
public class SnmpNotifyFilterProfileEntry implements Serializable
{
    private byte[] targetParamsName;
    private byte[] filterProfileName;
    private int storageType;
    private int rowStatus;

    public SnmpNotifyFilterProfileEntry(byte[] targetPNEntry)
    {
        this.storageType = 3; // nonVolatile
        this.rowStatus = 2; // notInService

        targetParamsName = targetPNEntry;
    }

    public byte[] getFilterProfileName()
    {
        return filterProfileName;
    }

    public Object getKey()
    {
        return getKey(targetParamsName);
    }

    /**
     * Static so a table can derive the lookup key from a raw name without building an entry. A
     * null name yields a null key without calling SnmpTargetParamsEntry.getKey.
     */
    public static Object getKey(byte[] targetParamsName)
    {
        Object key = null;
        if (targetParamsName != null)
        {
            key = SnmpTargetParamsEntry.getKey(targetParamsName);
        }
        return key;
    }

    public int getRowStatus()
    {
        return rowStatus;
    }

    public int getStorageType()
    {
        return storageType;
    }

    public void setFilterProfileName(byte[] pName)
    {
        filterProfileName = pName;
    }

    public void setRowStatus(int rowStatus)
    {
        this.rowStatus = rowStatus;
    }

    public void setStorageType(int storageType)
    {
        this.storageType = storageType;
    }
}
