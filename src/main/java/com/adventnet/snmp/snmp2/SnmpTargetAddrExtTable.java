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
 * This class represents the Target Address Extension table(snmpTargetAddrExtTable).
 * This class has the methods to access Target Address Extension Table Entries.
 */
public class SnmpTargetAddrExtTable implements Serializable{
	private Hashtable tAddrExtTable = new Hashtable ();

	private SnmpTargetAddrTable targetAddrTable;
	private final static String serUserFileName = "TargetAddrExtTable.ser";

	/**
	 * Construct the SnmpTargetAddrExtTable. A SnmpTargetAddrTable should have been initialised
	 * before a SnmpTargetAddrExtTable is created and the same reference should be passed to the
	 * constructor of SnmpTargetAddrExtTable
	 * @param  targetAddrTable The SnmpTarget Address Table to be used internally with this Extension Table.
	 */
	SnmpTargetAddrExtTable(SnmpTargetAddrTable targetAddrTable){
		// All lookups go through this table; a null reference makes addEntry return false and
		// getEntry return null.
		this.targetAddrTable = targetAddrTable;
	}

	/**
 	 * This method adds the SnmpTargetAddrExtEntry to the
 	 * Target Address Extension Table. An SnmpTargetAddrExtEntry is added
 	 * to the SnmpTargetAddrExtTable only if the snmpTargetAddrName exists in
 	 * the snmpTargetAddrTable.
 	 * @param extentry - SnmpTargetAddrExtEntry.
 	 * @return boolean - true if the table is updated with the given
 	 * SnmpTargetAddrExtEntry
 	 */
	public boolean addEntry(SnmpTargetAddrExtEntry extentry){
		boolean flag = false;
		String snmpTargetAddrKey = null;
		if(extentry != null)
		{
			snmpTargetAddrKey = (String)extentry.getKey();
			SnmpTargetAddrEntry targetEntry;
			if(targetAddrTable !=null)
			{
				snmpTargetAddrKey = (String)extentry.getKey();	

				// The extension row is added only if its linked entry's name still resolves in the
				// target address table; an existing row with the same key is replaced.
				if((snmpTargetAddrKey!= null) &&((targetEntry = targetAddrTable.getEntry(snmpTargetAddrKey.getBytes())) != null))
				{
					tAddrExtTable.put( snmpTargetAddrKey , extentry);
					return true;
				}
				return false;
			}
		}
		return flag;
	}
	
	public void deSerialize(){
		FileInputStream fin = null;
		try{
			fin = new FileInputStream(serUserFileName);
			ObjectInputStream ois = new ObjectInputStream(fin);
			// The serialized rows do not hold live links to target entries; getEntry sets the link
			// again on lookup.
			this.tAddrExtTable = (Hashtable)ois.readObject();
		}catch(FileNotFoundException ex){
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("There is no serialized object"));	
		}catch(Exception ex){
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during deserialization"));		
		}finally{
			try{
				if(fin != null)
					fin.close();
			}catch(IOException ex){}
		}
	}
	public void deSerialize(ObjectInputStream fin){
        try{
			// The caller owns the stream, and reads must follow the same order used when writing.
			this.tAddrExtTable = (Hashtable)fin.readObject();
		}catch(Exception ex){
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during deserialization"));		
		}
	}

	/**
	 * This method returns the SnmpTargetAddrExtEntry of a given snmpTargetAddrName.
 	 * @param snmpTargetAddrName - OctetString as a byte[] to identify the snmpTargetAddrName.
 	 * @return SnmpTargetAddrExtEntry - The returned Entry else null.
 	 */
	public SnmpTargetAddrExtEntry getEntry(byte[] snmpTargetAddrName){

		SnmpTargetAddrExtEntry extEntry = null;
		try{
			if(snmpTargetAddrName != null )
			{
				SnmpTargetAddrEntry targetEntry;
				targetEntry = this.targetAddrTable.getEntry(snmpTargetAddrName);
				if(targetEntry != null)
				{
					// Re-links the stored row to the current target entry on each lookup, so rows
					// read back from a stream gain their link again.
					extEntry = (SnmpTargetAddrExtEntry)tAddrExtTable.get(targetEntry.getKey());
					if(extEntry != null)
						extEntry.setTargetAddrEntry(targetEntry);
				}
			}
		}
		catch(Exception e){}
		return extEntry;
	}

	/**
	 * This method returns the enumeration of SnmpTargetAddrExtEntry objects present in the SnmpTargetAddrExtTable.
 	 * @return Enumeration of SnmpTargetAddrExtEntry objects available in the SnmpTargetAddrExtTable.
 	 */
	public Enumeration getEnumeration(){
		Enumeration enumeration ;
		enumeration =  tAddrExtTable.elements();
		return enumeration;
	}

	/**
	 * This method removes all the SnmpTargetAddrExtEntry objects present in the SnmpTargetAddrExtTable if and only if
	 * all the targetEntries are removed from the targetAddrTable.
	 * @return none.
	 */
	public void removeAllEntries(){
		Enumeration enumeration = targetAddrTable.getEnumeration();
		// Clears only when the target address table is already empty; otherwise nothing is
		// removed.
		if(!enumeration.hasMoreElements())
			tAddrExtTable.clear();
	}

	/**
	 * This method removes the given SnmpTargetAddrExtEntry object present in the SnmpTargetAddrExtTable.
	 * @param extEntry the SnmpTargetAddrExtEntry to be removed
	 * @return none.
	 */
	public void removeEntry(SnmpTargetAddrExtEntry extEntry){
		if(extEntry != null)
			tAddrExtTable.remove(extEntry.getKey());
	}

	/**
	 * This method removes the SnmpTargetAddrExtEntry object corresponding to the given snmpTargetAddrName
	 * present in the SnmpTargetAddrExtTable.
	 * @param  snmpTargetAddrName - The row Identifier of the SnmpTarget Address Ext Entry
	 * @return none.
	 */
	public void removeEntry(byte[] snmpTargetAddrName){
		if(snmpTargetAddrName != null)
		{
			// Removal by name does not consult the target table, so it works even after the target
			// entry is gone.
			String targetAddr = (String)SnmpTargetAddrExtEntry.getKey(snmpTargetAddrName) ;
			tAddrExtTable.remove(targetAddr);
		}
	}
	
	public void serialize(){
		FileOutputStream fout = null;
		try{
			fout = new FileOutputStream(serUserFileName);
			ObjectOutputStream oos = new ObjectOutputStream(fout);
			oos.writeObject(this.tAddrExtTable);
			oos.flush();
			oos.close();
		}catch(IOException ex){
			ex.printStackTrace();
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during serialization"));
		}finally{
			try{
				if(fout != null)
					fout.close();
			}catch(IOException ex){}
		}
	}
	
	/**
	 * The caller must flush and close the stream.
	 */
	public void serialize(ObjectOutputStream fout){
		try{
        	fout.writeObject(this.tAddrExtTable);
        }catch(IOException ex){
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Error occured during serialization"));
		}
	}
}
