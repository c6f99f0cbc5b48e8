package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpOID;

/**
 	<p> This class contains the methods for converting the string array into
 	SnmpOID format or vice versa.
 */
class CloneOid {

	/** Converts the SnmpOID[] into String[] type.
	    @param oids <code>SnmpOID</code> array
	    @return <code>String</code> array
	 */
	public static String[] cloneArrayOid(SnmpOID[] oids) {
		// Throws NullPointerException for a null array or a null element.
		String[] temp = new String[oids.length];
		for (int i = 0;i < oids.length;i++)
			temp[i] = oids[i].toString();
		return temp;
	}

	/** Returns the list of oids in <code>SnmpOID</code> format.
	    @param oids String type objects
	    @return <code>SnmpOID</code> type objects
	 */
	public static SnmpOID[] getOidList(String[] oids) {
		// Each string is parsed by the SnmpOID constructor; an empty input array gives an empty
		// result.
		SnmpOID[] oi = new SnmpOID[oids.length];
		for (int i = 0;i < oids.length;i++)
			oi[i] = new SnmpOID(oids[i]);
		return oi;
	}
}
