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

/**
 * Represents the Target Parameters Table.
 * @see SnmpTargetParamsEntry
 */

public class SnmpTargetParamsTable implements Serializable
{
	Hashtable paramsTable = null;
	private static final String serUserFileName="ParamsTable.ser";
	
	/**
	 * Creates a new SnmpTargetParamsTable object.
	 */
	public SnmpTargetParamsTable ()
	{
		paramsTable = new Hashtable();
	}
	
	/**
	 * Adds a new <code> SnmpTargetParamsEntry </code> object to the table.
	 * @param <code> SnmpTargetParamsEntry </code> object to be added to the table.
	 * @return true if the <code> SnmpTargetParamsEntry </code> object is added successfully, false otherwise
	 */
	public boolean addEntry(SnmpTargetParamsEntry paramsEntry)
	{
		boolean added = false;
		if (paramsEntry != null)
		{	
			Object key = paramsEntry.getKey();
			// A null key is refused, and an existing name is never replaced.
			if (key != null && paramsTable.get(key) == null)
			{
				paramsTable.put(key, paramsEntry);
				added = true;
			}
		}
		return added;
	}

	public void deSerialize ()
	{
		FileInputStream file = null;
		try
		{
			file = new FileInputStream(serUserFileName);
		    ObjectInputStream objInStream = new ObjectInputStream(file);
			Object obj = objInStream.readObject();
			// Replaces the whole table; on any failure the current table is kept.
			paramsTable=(Hashtable)obj;
		}
		catch(FileNotFoundException e)
		{
			SnmpAPI.debugPrintHigh("There is no serialized object");
		}
		catch(Exception e)
		{
			SnmpAPI.debugPrintHigh("Exception occured during deSerialization");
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
	 * Reads from a caller-owned stream; failures are only logged.
	 */
	public void deSerialize (ObjectInputStream objInStream)
	{
		try
		{
		    Object obj = objInStream.readObject();
			paramsTable=(Hashtable)obj;
		}
		catch(Exception e)
		{
			SnmpAPI.debugPrintHigh("Exception occured during deSerialization");
		}
	}
	
	
    /**
	 * Retrieves the <code> SnmpTargetParamsEntry </code> object that has the given key.
	 * @param key the target parameters name or key of the SnmpTargetParamsEntry object to be retrieved.
	 * @return SnmpTargetParamsEntry object with the given key or null if it is not found.
	 */
    public SnmpTargetParamsEntry getEntry(byte[] key)
    {
		SnmpTargetParamsEntry paramsEntry = null;
		if (key != null)
		{
			Object keyObj = SnmpTargetParamsEntry.getKey(key);
    		paramsEntry = (SnmpTargetParamsEntry)paramsTable.get(keyObj);
		}
		return paramsEntry;
	}
	
	
	/**
	 * Retrieves an Enumeration of SnmpTargetParamsEntries stored in the table. 
	 * @return <code> Enumeration </code> of entries in the table.
	 */
	
	public Enumeration getEnumeration()
    {
		return paramsTable.elements();
	}
	
		
	/**
	* Removes all the SnmpTargetParamsEntries in the table.
	*/
	
	public void removeAllEntries()
	{
		paramsTable.clear();
    }


	/**
	 * Removes the given SnmpTargetParamsEntry from the table.
	 * @param <code> SnmpTargetParamsEntry </code> object that is to be removed.
 	 * @return void
	 */
	public void removeEntry(SnmpTargetParamsEntry paramsEntryToRemove)
	{
		// Null entries and null keys are ignored here.
		if(paramsEntryToRemove!=null)
		{	
			Object key = paramsEntryToRemove.getKey();
			paramsTable.remove(key);
		}
    }
    	
	
	/**
	 * Removes the SnmpTargetParamsEntry from the table with the given target parameter name or key.
	 * @param key the SnmpTargetParamsEntry key or name to be removed
	 * @return void
	 */
	
	public void removeEntry(byte[] key)
	{
		if(key!=null)
		{	
			Object keyObj = SnmpTargetParamsEntry.getKey(key);
			paramsTable.remove(keyObj);
		}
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
		    objectOutStream.writeObject(paramsTable);
			objectOutStream.flush();
			objectOutStream.close();
		} 
  		catch (IOException exp)
		{
			SnmpAPI.debugPrintHigh("Exception occured during serialization");
		}
		finally
		{
			if (file != null)
			{
				try { file.close(); } catch (IOException e) { }
			}
		}
	}
	
	public void serialize (ObjectOutputStream objectOutStream)
	{
		try
		{
		    objectOutStream.writeObject(paramsTable);
		}
		catch(IOException e)
		{
			SnmpAPI.debugPrintHigh("Error occured during serialization");
		}
	}
}
