package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/**
 * This class represents a row in the snmpTargetAddrExtTable. Instances of this class
 * must be added to the SnmpTargetAddrExtTable to become visible as Target Address Table
 * entries.
 */

public class SnmpTargetAddrExtEntry implements Serializable{
	private byte[] snmpTargetAddrTMask;
	private int snmpTargetAddrMMS;
	private SnmpTargetAddrEntry targetAddrEntry = null;

	public SnmpTargetAddrExtEntry(){
		this.snmpTargetAddrTMask = new byte[0];
		// Defaults are an empty mask and a maximum message size of 484.
		this.snmpTargetAddrMMS = 484;
	}
	/**
	 * Construct a Target Address ExtTable Entry of a given row-index snmpTargetAddrName.
	 * @param snmpTargetAddrTMask - byte[]
	 * @param snmpTargetAddrMMS - Maximum Message Size
	 */
	
	public SnmpTargetAddrExtEntry(byte[] snmpTargetAddrTMask,int snmpTargetAddrMMS){
		// Neither the mask nor the size is copied or validated; the caller's array stays shared.
		this.snmpTargetAddrTMask = snmpTargetAddrTMask;
		this.snmpTargetAddrMMS = snmpTargetAddrMMS;
	}

	/**
	 * This method returns the key to be used to insert this entry
	 * in a Map. Key is a String object based on snmpTargetAddrName.
	 * @return Object - returned Key.
	 */
	public Object getKey(){

		String snmpTargetAddr = null;
		// The key is null until a target entry is linked, so an unlinked entry cannot be added to
		// the extension table.
		if(targetAddrEntry != null)
		snmpTargetAddr = (String)targetAddrEntry.getKey();
		return snmpTargetAddr;
	}

	/**
	 * This method returns the key to be used to insert this entry
	 * in a Map. Key is a String object based on snmpTargetAddrName.
	 * @return Object - returned Key.
	 */
	public static Object getKey(byte[] targetName){
		return SnmpTargetAddrEntry.getKey(targetName);
	}

	/**
	 * This method returns the Maximum Message Size of this SnmpTargetAddrExtEntry.
	 * @return int - Maximum Message size of this Entry.
	 */
	public int getSnmpTargetAddrMMS(){


		return snmpTargetAddrMMS;
	}

	/**
	 * This method returns the SnmpTargetAddrTMask of this entry.
	 * @return byte[] - The SnmpTargetAddrTMask of this entry.
	 */
	public byte[] getSnmpTargetAddrTMask(){


		// Returns the internal array itself; changes made by the caller affect this entry.
		return this.snmpTargetAddrTMask;
	}


	/**
	 * This method returns the TargetAddrEntry corresponding to this
	 * SnmpTargetAddrExtTable Entry.
	 */
	public SnmpTargetAddrEntry getTargetAddrEntry(){
		return targetAddrEntry;
	}

	/**
	 * This method sets the Maximum Message Size of this SnmpTargetAddrExtEntry.
	 * @param MMS - Maximum Message size to be set to this Entry.
	 */
	public void setSnmpTargetAddrMMS(int MMS){


		this.snmpTargetAddrMMS = MMS;
	}

	/**
	 * This method sets the SnmpTargetAddrTMask for this entry.
	 * @param SnmpTargetAddrTMask - The SnmpTargetAddrTMask to be set for this entry.
	 */
	public void setSnmpTargetAddrTMask(byte[] SnmpTargetAddrTMask){


		this.snmpTargetAddrTMask = SnmpTargetAddrTMask;
	}

	/**
	 * This method sets the TargetAddrTable Entry corresponding to this
	 * SnmpTargetAddrExtTable Entry.
	 */
	public void setTargetAddrEntry(SnmpTargetAddrEntry targetAddrEntry){
		this.targetAddrEntry = targetAddrEntry;
	}
}
