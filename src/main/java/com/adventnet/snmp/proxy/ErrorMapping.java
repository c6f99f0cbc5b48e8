/*
 * Translates an integer error status into another status through a static table, which the class
 * initializer fills once. Any status the table lacks returns -1.
 */
package com.adventnet.snmp.proxy;

import java.util.Hashtable;

class ErrorMapping
{

	static Hashtable mapTable = new Hashtable();
	static
	{
		init();

	}

    /*
     *
     * This method maps the version 2 error status to the Version 1 error
     * status.
     *
     */



	static int getErrorMap(int errorStatus)
	{
		// Lookup uses the decimal text of the status, which matches how init stores keys:
		// getErrorMap(13) finds "13", reads "5" and returns 5, while getErrorMap(4) has no entry
		// and returns -1.
		Integer key = new Integer(errorStatus);
		String value = (String)mapTable.get(key.toString());

		if(value != null)
		{
			Integer returnVal = new Integer(value);
			return returnVal.intValue();
		}
		// not found in the map
		return -1;
	}



	/*
	 *
	 * This method initializes the hashtable which handles the mapping.
	 *
	 */






	private static void init()
	{


		// Byte.toString gives the same decimal text as Integer.toString for these values, so
		// stored keys match lookups; several statuses share one target value, so the mapping is
		// many-to-one.
		mapTable.put(new Byte((byte)0).toString(),new Byte((byte)0).toString());  // no error
		mapTable.put(new Byte((byte)1).toString(),new Byte((byte)1).toString());  // too big.
		mapTable.put(new Byte((byte)5).toString(),new Byte((byte)5).toString());  // gen error
		mapTable.put(new Byte((byte)13).toString(),new Byte((byte)5).toString());
		mapTable.put(new Byte((byte)14).toString(),new Byte((byte)5).toString());
		mapTable.put(new Byte((byte)15).toString(),new Byte((byte)5).toString());
		mapTable.put(new Byte((byte)10).toString(),new Byte((byte)3).toString());
		mapTable.put(new Byte((byte)9).toString(),new Byte((byte)3).toString());
		mapTable.put(new Byte((byte)7).toString(),new Byte((byte)3).toString());
		mapTable.put(new Byte((byte)8).toString(),new Byte((byte)3).toString());
		mapTable.put(new Byte((byte)12).toString(),new Byte((byte)3).toString());

		mapTable.put(new Byte((byte)6).toString(),new Byte((byte)2).toString());

		mapTable.put(new Byte((byte)17).toString(),new Byte((byte)2).toString());
		mapTable.put(new Byte((byte)11).toString(),new Byte((byte)2).toString());
		mapTable.put(new Byte((byte)18).toString(),new Byte((byte)2).toString());
		mapTable.put(new Byte((byte)16).toString(),new Byte((byte)2).toString());

	}
}
