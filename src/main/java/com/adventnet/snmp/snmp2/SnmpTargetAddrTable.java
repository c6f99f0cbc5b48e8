package com.adventnet.snmp.snmp2;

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
 * Represents the Target Address Table.
 * @see SnmpTargetAddrEntry
 */

public class SnmpTargetAddrTable implements Serializable
{
	private Hashtable addrTable = null;
	private static final String serUserFileName="TargetAddrTable.ser";
	
	/**
	 * Creates a new SnmpTargetAddrTable object.
	 */
	SnmpTargetAddrTable ()
	{
		addrTable = new Hashtable();
	}
	
	/**
	 * Adds a new <code> SnmpTargetAddrEntry </code> object to the table.
	 * @param <code> SnmpTargetAddrEntry </code> object to be added to the table.
	 * @return true if the <code> SnmpTargetAddrEntry </code> object is added successfully, false otherwise
	 */
	public boolean addEntry(SnmpTargetAddrEntry targetAddrEntry)
	{
		boolean addToTable = false;
		if (targetAddrEntry != null)
		{	
			Object key = targetAddrEntry.getKey();
			// A null key is refused, and an existing key is never replaced; remove the old entry
			// first to change it.
			if ( key != null && addrTable.get(key) == null)
			{
				addrTable.put(key, targetAddrEntry);
				addToTable = true;
			}
		}
		return addToTable;
	}


	/**
	 * Compares two byte arrays by content: true when both are null or the same array, false when
	 * only one is null or lengths differ.
	 */
	static boolean compare(byte[] a1,byte[] a2)
	{
		if (a1 == a2)
		return true;
		if ((a1 == null) || (a2 == null))
		return false;
		int length = a1.length;
		if (length != a2.length)
		return false;
		for (int i = 0; i < length; i++)
		if (a1[i] != a2[i])
		return false;
		return true;
	}
	
	
	/**
	 * Reads the whole table from the fixed file in the working directory and replaces the current
	 * table; if the file is missing or reading fails, the current table is kept and only a debug
	 * message is printed.
	 */
	public void deSerialize ()
	{
		FileInputStream file = null;
		try
		{
			file = new FileInputStream(serUserFileName);
		    ObjectInputStream objInStream = new ObjectInputStream(file);
			Object obj = objInStream.readObject();
			// Replaces the table wholesale, so entries added before this call are lost.
			addrTable= (Hashtable)obj;
		}
 		catch(FileNotFoundException e)
		{
			SnmpAPI.debugPrintHigh("There is no serialized object");
		}
		catch(Exception e)
		{
			SnmpAPI.debugPrintHigh("Exception occurred during deSerialization : "+e.getMessage());
		}
		finally
		{
			if (file != null)
			{
				try { file.close(); } catch (IOException e) { }
			}
		}
	}
	
	
	/**
	 * Replaces the table with the next object read from the caller's stream; any failure is logged
	 * and the current table is kept.
	 */
	public void deSerialize (ObjectInputStream objInStream)
	{
       	try
		{
		    Object obj = objInStream.readObject();
			addrTable= (Hashtable)obj;
		}
		catch(Exception e)
		{
			SnmpAPI.debugPrintHigh("Exception occurred during deSerialization");
		}
	}
	
	
    /**
	 * Retrieves the <code> SnmpTargetAddrEntry </code> object that has the given key.
	 * @param key the target address name or key of the SnmpTargetAddrEntry object to be retrieved.
	 * @return SnmpTargetAddrEntry object with the given key or null if it is not found.
	 */
    public SnmpTargetAddrEntry getEntry(byte[] key)
    {
		SnmpTargetAddrEntry targetAddrEntry = null;
		if (key != null)
		{
			// Converts the raw name to the same key form addEntry stores under, so lookups match
			// entries added by object.
			Object keyObj = SnmpTargetAddrEntry.getKey(key);
			targetAddrEntry = (SnmpTargetAddrEntry)addrTable.get(keyObj);
		}
		return targetAddrEntry;
   }
	
	/**
	 * Retrieves an Enumeration of SnmpTargetAddrEntries in this table.
	 * @return <code> Enumeration </code> of entries in the table. 
	 */
	
	public Enumeration getEnumeration()
    {
		// Enumerates the live table, so adding or removing entries while iterating is not guarded
		// here.
		return addrTable.elements();		
	}
	
	 /**
	 * Retrieves an Enumeration of SnmpTargetAddrEntries in this table with the given tag value.
	 * @param tag bytes of the tag value to be matched.
	 * @return <code> Enumeration </code> of entries that match on the tag value, null if there are no entries in the table with the tag value. 
	 * @see SnmpTargetAddrEntry
	 */
	public Enumeration getMatchingTagEntries(byte[] tag)
	{
		Enumeration all = this.getEnumeration();
		Enumeration toStr = null;
		Vector vectorLocal = null;
		
		while (all.hasMoreElements())
		{
			// The vector is made only once at least one entry exists, so an empty table falls
			// through to the null return below.
			if (vectorLocal == null)
				{
				vectorLocal = new Vector();
				}
			SnmpTargetAddrEntry addrEntry = (SnmpTargetAddrEntry)all.nextElement();
			Vector targetAddrTagList=addrEntry.getSnmpTagList();
			if ( targetAddrTagList != null)
			{
				Enumeration targetAddrTAgs=targetAddrTagList.elements();
				while (targetAddrTAgs.hasMoreElements())
				{
					// An entry carrying the same tag twice is added twice; a null tag matches only
					// a null element in a tag list.
					if (compare( (byte[])targetAddrTAgs.nextElement() , tag) )
					{
						vectorLocal.addElement(addrEntry);
					}
				}
			}
		}
		// Callers get null, not an empty enumeration, when nothing matches.
		if ((vectorLocal == null) || (vectorLocal.size() == 0))
			return null;
		else
			toStr = vectorLocal.elements();
		
		return toStr;
	}
	
	/**
	 * Retrieves a single SnmpTargetAddrEntry in this table with the given tag value.
	 * @param tag bytes of the tag value to be matched.
	 * @return <code> SnmpTargetAddrEntry </code> object that matches the tag value, null if there are no entries in the table with the tag value. 
	 * @see SnmpTargetAddrEntry
	 */
	public SnmpTargetAddrEntry getMatchingTagEntry(byte[] tag)
	{
		SnmpTargetAddrEntry targetAddrEntry = null;
		// A null tag always yields null without scanning.
		if ( tag != null ) 
		{
			Enumeration all = this.getEnumeration();
			
			while (all.hasMoreElements())
			{
				targetAddrEntry = (SnmpTargetAddrEntry)all.nextElement();
				Vector targetAddrTagList = targetAddrEntry.getSnmpTagList();
				boolean found = false;
				if ( targetAddrTagList != null)
				{
					Enumeration targetAddrTAgs = targetAddrTagList.elements();
					while (targetAddrTAgs.hasMoreElements())
					{
						if (compare( (byte[])targetAddrTAgs.nextElement() , tag) )
						{
							found  = true;
							break;
						}
					}
				}
				if ( found )
				{
					break;
				}
				else
				{
					// Cleared so a non-matching last entry is not returned when the loop ends.
					targetAddrEntry = null;
				}
			}
		}
		return targetAddrEntry;
	}
		
	/**
	* Removes all the SnmpTargetAddrEntries in the table.
	* @return void
	*/
	
	public void removeAllEntries()
	{
		addrTable.clear();

    }

	/**
	 * Removes the given SnmpTargetAddrEntry from the table.
	 * @param <code> SnmpTargetAddrEntry </code> object that is to be removed.
 	 * @return void
	 * @see SnmpTargetAddrEntry
	 */
	public void removeEntry(SnmpTargetAddrEntry addrEntryToRemove)
	{
		// Throws on a null entry, unlike the params table, which ignores null.
		Object key = addrEntryToRemove.getKey();
		addrTable.remove(key);
    }
    	
		
	/**
	 * Removes the SnmpTargetAddrEntry from the table with the given target address name or key.
	 * @param key the SnmpTargetAddrEntry key or name to be removed
	 * @return void
	 */
	
	public void removeEntry(byte[] key)
	{
		Object keyObj = SnmpTargetAddrEntry.getKey(key);
		addrTable.remove(keyObj);
    }
    
	//currently it will be serializing the hashtable
	public void serialize ()
	{
		FileOutputStream file = null;
		try {
		    // Overwrites the fixed file in the working directory; the stream is closed even if
		    // writing fails.
		    file = new FileOutputStream(serUserFileName);
		    ObjectOutputStream objectOutStream = new ObjectOutputStream(file);
		    objectOutStream.writeObject(addrTable);
			objectOutStream.flush();
			objectOutStream.close();
		} 
  		catch (IOException exp)
		{
			SnmpAPI.debugPrintHigh("Exception occurred during serialization : "+exp.getMessage());
		}
		finally
		{
			if (file != null)
			{
				try { file.close(); } catch (IOException e) { }
			}
		}
	}
	
	/**
	 * Writes only the table; the caller owns, flushes and closes the stream.
	 */
	public void serialize (ObjectOutputStream objectOutStream)
	{
		try
		{
		    objectOutStream.writeObject(addrTable);
		}
		catch(IOException e)
		{
			SnmpAPI.debugPrintHigh("Error occurred during serialization");
		}
	}                    
}
