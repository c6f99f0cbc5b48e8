package com.adventnet.snmp.snmp2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class acts as a storage for proxy details.
 * This has the methods related for accessing proxy details.
 */

public class SnmpProxyTable implements Serializable{
	//Proxy entries, kept ordered by ProxyName
	Vector proxyList = new Vector();
	
	/**
	 * Relative file name, so the file is read from and written to the process's current working
	 * directory.
	 */
	private final static String serUserFileName = "ProxyEntry.ser";
	
	SnmpProxyTable(){
	}

	/**
	 * This methods adds the given SnmpProxyEntry object to 
	 * the table if and only if the object's ProxyName is not 
	 * null and does not exist in table.
	 * @param entry - SnmpProxyEntry object to be added.
	 * @return boolean - true if added else false.
	 */
	public boolean addEntry(SnmpProxyEntry entry){
		boolean flag = false;
		if(entry != null)
		{
			int location = 0;
			SnmpProxyEntry tempEntry = null;
			Enumeration enumeration = proxyList.elements();
			while(enumeration.hasMoreElements()){
				tempEntry = (SnmpProxyEntry)enumeration.nextElement();
				// The loop walks the list in order and inserts before the first entry whose
				// comparison with the new name is negative, keeping the vector ordered by proxy
				// name.
				int proxycompare = SnmpProxyModule.compareTo(tempEntry.proxyName,entry.proxyName);
				// An equal name rejects the entry, so proxy names are unique in the table.
				if(proxycompare == 0)
				{
					flag = false;
					return flag;
				}
				else
				{
					if(proxycompare < 0)
					{
						// indexOf finds the first equal element; this matches the current position
						// only while no two entries compare equal.
						location = proxyList.indexOf(tempEntry);
						proxyList.insertElementAt(entry,location);
						flag = true;
						break;
					}
				}
			}
			// After a break from an insertion at the last element the enumeration is also
			// exhausted, so this check runs and the entry is appended a second time; it cannot
			// tell "inserted" from "fell off the end".
			if((!enumeration.hasMoreElements()))
			{
				proxyList.addElement(entry);
				flag = true;
			}		
		}
		return flag;
	}
		
	public void deSerialize(){
		try{
			FileInputStream fin = new FileInputStream(serUserFileName);
			try{
				ObjectInputStream ois = new ObjectInputStream(fin);
				// Replaces the whole list with what was read; the stored order is trusted and not
				// re-sorted, and on any failure the current list is kept.
				this.proxyList = (Vector)ois.readObject();
			}finally{
				fin.close();
			}
		}catch(FileNotFoundException ex){
			SnmpAPI.debugPrintHigh("There is no serialized object");		
		}catch(Exception ex){
		    SnmpAPI.debugPrintHigh("Exception occured during deSerialization");		
		}
	}
	
	
	public void deSerialize(ObjectInputStream fin){
        try{
        	// Reads from a caller-owned stream and does not close it, so several tables can share
        	// one stream in the same order they were written.
        	this.proxyList = (Vector)fin.readObject();
        }catch(Exception ex){
		    SnmpAPI.debugPrintHigh("Exception occured during deSerialization");		
		}
	}
		
	/** 
	 * This method returns the specified SnmpProxyEntry object from
	 * the proxyList.
	 * @param ProxyName - Name of the proxy entry to seek.
	 * @return SnmpProxyEntry - entry ,else null.
	 */
	public SnmpProxyEntry getEntry(byte[] ProxyName){
		SnmpProxyEntry entryGet = null;
	
		if(ProxyName != null)
		{
			SnmpProxyEntry entry = null;
			Enumeration enumeration = proxyList.elements();
			while(enumeration.hasMoreElements())
			{
				entry = (SnmpProxyEntry)enumeration.nextElement();
				// Names are compared as platform-default strings; with several matches the last
				// one wins because the loop does not stop.
				if (((new String(ProxyName)).equals((new String(entry.getProxyName()))))){
					entryGet = entry;
				}
			}
		}
		return entryGet;
	}
	
	/** 
	 * This method returns the enumeration of SnmpProxyEntry objects. 
	 * @return - enumeration .
	 */
	public Enumeration getEnumeration(){
		return proxyList.elements();
	}
	
	/** 
	 * This method removes all the SnmpProxyEntry objects from proxyList.
	 */
	public void removeAllEntries(){
		proxyList.removeAllElements();
	}

	/** 
	 * This method removes specified SnmpProxyEntry object from
	 * proxyList.
	 * @param snmpProxyEntry - object to be removed.
	 */
	public void removeEntry(SnmpProxyEntry snmpProxyEntry){
		proxyList.removeElement(snmpProxyEntry);
	}

	/** 
	 * This method removes specified SnmpProxyEntry object from
	 * proxyList.
	 * @param ProxyName - Name of the proxy Entry object to be removed 
	 * from proxyList.
	 */
	public void removeEntry(byte[] ProxyName){
		SnmpProxyEntry entry = getEntry(ProxyName);
		if(entry != null)
				removeEntry(entry);
	}
	
	/**
	 * Overwrites the file each time; on failure only a debug message is emitted and the file may
	 * be left partly written.
	 */
	public void serialize(){
		try{
			FileOutputStream fout = new FileOutputStream(serUserFileName);
			try{
				ObjectOutputStream oos = new ObjectOutputStream(fout);
				oos.writeObject(proxyList);
				oos.flush();
				oos.close();
			}finally{
				fout.close();
			}
		}catch(IOException ex){
			SnmpAPI.debugPrintHigh("Exception occured during serialization");
		}
	}
	
	/**
	 * The caller owns the stream and must flush and close it.
	 */
	public void serialize(ObjectOutputStream fout){
	  try{
	  	fout.writeObject(this.proxyList);
	   }catch(IOException ex){
	   		SnmpAPI.debugPrintHigh("Error occured during serialization");
	   }
	}
}
