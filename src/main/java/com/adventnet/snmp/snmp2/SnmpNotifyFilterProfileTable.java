/*
 * Keeps filter profile entries in a Hashtable keyed by each entry's target parameters key, so at
 * most one profile is held per key. Entries go in through addEntry, which refuses duplicates. They
 * are found by a prepared key, by a name turned into a String key, or by a linear scan that
 * compares names. The whole map can be saved to and restored from a fixed file or a caller's
 * object stream. Restoring replaces the map; on any failure the error is logged and the previous
 * map stays in place, because the field is assigned only after the read and cast succeed.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class represents a notification filter profile table.
 */
public class SnmpNotifyFilterProfileTable implements Serializable
{
    private Hashtable filterProfileTable = null;
    private static final String serUserFileName = "FilterProfileEntry.ser";
    private SnmpTargetParamsTable targetParamsTable = null;

    public SnmpNotifyFilterProfileTable(SnmpTargetParamsTable target)
    {
        filterProfileTable = new Hashtable();
        targetParamsTable = target;
    }

    public boolean addEntry(SnmpNotifyFilterProfileEntry entry)
    {
        boolean result = false;
        if (entry != null)
        {
            Object key = entry.getKey();
            // A key already present makes the add return false and keeps the stored entry. The
            // entry's name must be non-null, since Hashtable rejects a null key.
            if (filterProfileTable.get(key) == null)
            {
                filterProfileTable.put(key, entry);
                result = true;
            }
        }
        return result;
    }

    public void deSerialize()
    {
        FileInputStream fis = null;
        try
        {
            // The name is relative, so the file is resolved against the process's current working
            // directory. A missing file is logged as absent and the table is left unchanged.
            fis = new FileInputStream(serUserFileName);
            ObjectInputStream oistream = new ObjectInputStream(fis);
            filterProfileTable =
                (Hashtable) oistream.readObject();
        }
        catch (FileNotFoundException e)
        {
            SnmpAPI
                .logErrorMessage(SnmpUtils.getString(
                        "There is no serialized object"));
        }
        catch (Exception e)
        {
            SnmpAPI
                .logErrorMessage(SnmpUtils.getString(
                        "Exception occurred during deserialization"));
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    // This runs in finally, so the file is closed even when reading or casting
                    // failed; errors from close are ignored.
                    fis.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    /**
     * Reads the next object from a stream the caller owns and leaves it open, so the reads must
     * come in the same order as the writes made through serialize(ObjectOutputStream).
     */
    public void deSerialize(ObjectInputStream oistream)
    {
        try
        {
            filterProfileTable =
                (Hashtable) oistream.readObject();
        }
        catch (Exception e)
        {
            SnmpAPI
                .logErrorMessage(SnmpUtils.getString(
                        "Exception occurred during deserialization"));
        }
    }

    /**
     * Expects a key in the form getKey produces. A null key returns null instead of reaching
     * Hashtable.get, which would throw.
     */
    public SnmpNotifyFilterProfileEntry getEntry(Object targetParamsName)
    {
        SnmpNotifyFilterProfileEntry fp = null;
        if (targetParamsName != null)
            fp =
                (SnmpNotifyFilterProfileEntry) filterProfileTable
                .get(targetParamsName);
        return fp;
    }

    public SnmpNotifyFilterProfileEntry getEntry(byte[] targetParamsName)
    {
        SnmpNotifyFilterProfileEntry fp = null;
        if (targetParamsName != null)
        {
            // Decodes the bytes with the platform default charset, so an entry is found only if
            // its stored key equals that String.
            Object key = new String(targetParamsName);
            fp =
                (SnmpNotifyFilterProfileEntry) filterProfileTable
                .get(key);
        }
        return fp;
    }

    public Enumeration getEnumeration()
    {
        return filterProfileTable.elements();
    }

    /**
     * Walks the entries and returns the first whose key bytes compare true with name. Hashtable
     * order is unspecified, so if several entries match, which one is returned is not fixed. Each
     * key is cast to String, so keys must be Strings.
     */
    public SnmpNotifyFilterProfileEntry getMatchingEntry(byte[] name)
    {
        SnmpNotifyFilterProfileEntry targetParams = null;
        if (name != null)
        {
            Enumeration e = getEnumeration();
            while (e.hasMoreElements())
            {
                SnmpNotifyFilterProfileEntry targetP =
                    (SnmpNotifyFilterProfileEntry) e.nextElement();
                if (SnmpTargetAddrTable.compare(
                        ((String) targetP.getKey()).getBytes(), name))
                {
                    return targetP;
                }
            }
        }
        return targetParams;
    }

    public void removeAllEntries()
    {
        filterProfileTable.clear();
    }

    public boolean removeEntry(SnmpNotifyFilterProfileEntry entry)
    {
        boolean flag = false;
        if (entry != null)
        {
            Object key = entry.getKey();
            // Hashtable.remove returns the old value, so true means an entry was actually dropped.
            if (filterProfileTable.remove(key) != null)
                flag = true;
        }
        return flag;
    }

    public boolean removeEntry(byte[] targetParamsName)
    {
        boolean flag = false;
        if (targetParamsName != null)
        {
            Object key = new String(targetParamsName);

            if (filterProfileTable.remove(key) != null)
                flag = true;
        }
        return flag;
    }

    public void serialize()
    {
        FileOutputStream fos = null;
        try
        {
            // Overwrites the same working-directory file that deSerialize reads. Only the map is
            // written, not the targetParamsTable reference.
            fos = new FileOutputStream(serUserFileName);
            ObjectOutputStream oostream = new ObjectOutputStream(fos);
            oostream.writeObject(filterProfileTable);
            oostream.flush();
            // Closing the object stream also closes fos, so the close in finally matters only when
            // writing failed before this point.
            oostream.close();
        }
        catch (IOException e)
        {
            SnmpAPI.logErrorMessage(SnmpUtils
                    .getString("Exception occurred during serialization"));
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    /**
     * Writes to a caller-owned stream without closing it. The caller must pass a non-null stream.
     */
    public void serialize(ObjectOutputStream oos)
    {
        try
        {
            oos.writeObject(filterProfileTable);
        }
        catch (IOException e)
        {
            SnmpAPI.logErrorMessage(SnmpUtils
                    .getString("Exception occurred during serialization"));
        }
    }
}
