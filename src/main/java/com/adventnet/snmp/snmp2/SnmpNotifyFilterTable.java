/*
 * Keeps notification filter entries in a Hashtable keyed by the key each entry derives from its
 * profile name and subtree. An entry is added only under a new non-null key, and entries can be
 * looked up or removed by entry, by prepared key, or by name plus subtree.
 * getMatchingFilterEntries ignores the subtree and collects every entry whose profile name
 * matches. The map can be saved to and restored from a fixed file in the working directory or a
 * caller's stream; errors are logged rather than thrown.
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
import java.util.Vector;

/**
 * This class represents a notification filter table.
 */
public class SnmpNotifyFilterTable implements Serializable
{
    private Hashtable filterTable = null;
    private static final String serUserFileName = "FilterEntry.ser";

    /**
     * Package-private, so only classes in this package can create the table.
     */
    SnmpNotifyFilterTable()
    {
        filterTable = new Hashtable();
    }

    public boolean addEntry(SnmpNotifyFilterEntry entry)
    {
        boolean flag = false;
        if (entry != null)
        {
            Object key = entry.getKey();
            // A null key makes the add fail instead of reaching Hashtable.put, which rejects null
            // keys.
            if (key != null)
            {
                // An existing key is left untouched and false is returned, so an add never
                // replaces an entry.
                if (filterTable.get(key) != null)
                    flag = false;
                else
                {
                    filterTable.put(key, entry);
                    flag = true;

                }
            }
        }
        return flag;
    }

    public void deSerialize()
    {
        FileInputStream fis = null;
        try
        {
            // The name is relative to the working directory. If the file is missing or unreadable,
            // the error is logged and the current map is kept.
            fis = new FileInputStream(serUserFileName);
            ObjectInputStream oistream = new ObjectInputStream(fis);
            filterTable =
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
                        "Exception occured during deserialization"));
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    public void deSerialize(ObjectInputStream oistream)
    {
        // A null stream is ignored and the current map is kept.
        if (oistream != null)
        {
            try
            {
                filterTable =
                    (Hashtable) oistream.readObject();
            }
            catch (Exception e)
            {
                SnmpAPI
                    .logErrorMessage(SnmpUtils.getString(
                            "Exception occured during deserialization"));
            }
        }
    }

    public SnmpNotifyFilterEntry getEntry(Object key)
    {
        SnmpNotifyFilterEntry fte = null;
        if (key != null)
        {
            fte = 
                (SnmpNotifyFilterEntry) filterTable.get(key);
        }
        return fte;
    }

    public SnmpNotifyFilterEntry getEntry(byte[] pFilterProfileName, int[] subTree)
    {
        SnmpNotifyFilterEntry fte = null;
        // Uses the static SnmpNotifyFilterEntry.getKey to build the key from the two values. A
        // null key skips the lookup and returns null.
        Object key = SnmpNotifyFilterEntry.getKey(pFilterProfileName, subTree);
        if (key != null)
            fte =
                (SnmpNotifyFilterEntry) filterTable.get(key);
        return fte;
    }

    public Enumeration getEnumeration()
    {
        return filterTable.elements();
    }

    /**
     * Scans every entry and copies the matches into a new Vector, so later table changes do not
     * affect the returned enumeration. For example, with profile A on two subtrees and profile B
     * on one, asking for A yields both A entries in unspecified order.
     */
    public Enumeration getMatchingFilterEntries(byte[] pFilterProfileName)
    {
        Enumeration e = getEnumeration();
        Object key = null;
        Vector list = new Vector();
        while (e.hasMoreElements())
        {
            SnmpNotifyFilterEntry filterEntry =
                (SnmpNotifyFilterEntry) e.nextElement();
            //comparison for filterprofilename only, since that is the specs.
            if (SnmpTargetAddrTable.compare(pFilterProfileName, filterEntry.filterProfileName))
            {
                list.addElement(filterEntry);
            }
        }
        return list.elements();
    }

    public void removeAllEntries()
    {
        filterTable.clear();
    }

    public boolean removeEntry(SnmpNotifyFilterEntry fe)
    {
        boolean flag = false;
        if (fe != null)
        {
            Object key = fe.getKey();
            if (key != null)
            {
                if (filterTable.remove(key) != null)
                    flag = true;
            }
        }
        return flag;
    }

    /**
     * Builds the key the same way as getEntry(byte[], int[]) and returns true only if an entry was
     * actually removed.
     */
    public boolean removeEntry(byte[] pFilterProfileName, int[] subTree)
    {
        boolean flag = false;
        Object key = SnmpNotifyFilterEntry.getKey(pFilterProfileName, subTree);
        if (key != null)
        {
            if (filterTable.remove(key) != null)
                flag = true;
        }
        return flag;
    }

    public void serialize()
    {
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(serUserFileName);
            ObjectOutputStream oostream = new ObjectOutputStream(fos);
            // Only the map is written. Every stored entry must be serializable; otherwise the
            // resulting IOException is logged and the file may be left incomplete.
            oostream.writeObject(filterTable);
            oostream.flush();
            oostream.close();
        }
        catch (IOException e)
        {
            SnmpAPI.logErrorMessage(SnmpUtils
                    .getString("Exception occured during serialization"));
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

    public void serialize(ObjectOutputStream oos)
    {
        // Null streams are skipped. Any exception from writing, not only IOException, is caught
        // and logged, and the stream stays open for the caller.
        if (oos != null)
        {
            try
            {
                oos.writeObject(filterTable);
            }
            catch (Exception e)
            {
                SnmpAPI.logErrorMessage(SnmpUtils
                        .getString("Error occured during serialization"));
            }
        }
    }
}
