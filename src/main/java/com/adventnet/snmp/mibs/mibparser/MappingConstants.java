/*
 * Maps check and construct names to one-byte codes held in a single static Hashtable that all
 * callers share. The table is built lazily: the first single-key lookup after class load, or after
 * free, finds it null and runs init under the class lock, and the package-private constructor also
 * runs init. The single-key lookup returns the stored code, or -1 for an unknown name. The Vector
 * overload runs that lookup for each name and packs the known codes, in input order, into a byte
 * array trimmed to the number found.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.util.Hashtable;
import java.util.Vector;

public  class MappingConstants {

	/**
	 * Shared name-to-Byte table for every instance and thread. It is null until the first lookup
	 * or construction, and free sets it back to null so the next lookup rebuilds it.
	 */
	static Hashtable checkTable=null;
	
	/**
	 * Each construction calls init again, which puts every entry again; Hashtable.put replaces the
	 * old Byte, so the mapping comes out the same.
	 */
	MappingConstants() {
		init();
	}

	/**
	 * Returns a new array holding the first length bytes of source. length must not exceed
	 * source.length or the loop throws ArrayIndexOutOfBoundsException, and a length of zero gives
	 * an empty array.
	 */
	static byte[] copyBytes(byte[] source, int length){
		byte[] temp=new byte[length];
		for(int i=0;i<length;i++)
			temp[i] = source[i];
		return temp;
	}

	/**
	 * Drops the table and does not rebuild it; the next getCheckByteValue(String) call, direct or
	 * through the Vector overload, refills it through init.
	 */
	public static synchronized void free(){
		checkTable = null;
	}

	public static synchronized byte getCheckByteValue(String key){
		// The null check and init run under the class lock, so only one thread builds the table
		// and no lookup sees it half filled.
		if(checkTable==null) init();
		// A null key throws NullPointerException, because Hashtable does not accept null keys.
		if(checkTable.containsKey(key))
			return ((Byte)checkTable.get(key)).byteValue();
		// -1 can mean not found because init stores no code of 0xFF. Codes of 0x80 and above come
		// back negative, so CHECK_STATUS (0xE0) returns -32.
		return -1;
	}

	/**
	 * Turns a list of names into their codes in list order and silently drops names that are not
	 * in the table. A null Vector returns null and an empty one returns an empty array. Example:
	 * CHECK_DEFAULT, UNKNOWN, CHECK_STATUS gives b of length 3, i ends at 2, and the result is
	 * {0x70, (byte)0xE0}. This method is not synchronized; each element takes the class lock
	 * separately through the single-key overload.
	 */
	public static byte[] getCheckByteValue(Vector keys) {
		byte[] temp = null;
		if(keys!=null)
		{
			int count = keys.size();
			// Sized for the case where every name is known; copyBytes trims the array afterward.
			byte b[] = new byte[count];
			int i=0;
			int compareValue = -1;
			for(int j=0;j<count;j++) {
				// Each element must be a String or the cast throws ClassCastException. The byte
				// widens to int with its sign kept, so 0xE0 arrives as -32 and still differs from
				// -1.
				compareValue = getCheckByteValue((String)keys.elementAt(j));
				// skip keys that are not in the table
				if(compareValue != -1)
					b[i++] = (byte)compareValue;
			}
			// Trims the array to the i codes found, so no padding zeros are returned; such zeros
			// would look like the 0x00 code of TRAP_TYPE_CONSTRUCT.
			return copyBytes(b, i);
		}
		return temp;
	}

	/**
	 * Creates the table only when it is null, then puts every name-code pair unconditionally, so
	 * calling init on an existing table writes the same pairs over it rather than adding a second
	 * copy. Being static synchronized, it holds the same class lock as free and the single-key
	 * lookup, so a lookup never sees the table half filled.
	 */
	static synchronized void init() {
		if(checkTable==null) {
			// 124 is only the initial capacity; the Hashtable grows on its own as more entries are
			// put.
			checkTable=new Hashtable(124);
		}
		checkTable.put("TRAP_TYPE_CONSTRUCT",              new Byte((byte)0x00));
		checkTable.put("OBJECT_GROUP_CONSTRUCT",           new Byte((byte)0x08));
		checkTable.put("IMPORTS_CONSTRUCT",                new Byte((byte)0x10));
		checkTable.put("MODULE_IDENTITY_CONSTRUCT",        new Byte((byte)0x18));
		checkTable.put("TEXTUAL_CONVENTION_CONSTRUCT",     new Byte((byte)0x30));
		checkTable.put("NOTIFICATION_TYPE_CONSTRUCT",      new Byte((byte)0x38));  
		checkTable.put("MODULE_COMPLIANCE_CONSTRUCT",      new Byte((byte)0x40));
		checkTable.put("AGENT_CAPABILITIES_CONSTRUCT",     new Byte((byte)0x48));
		checkTable.put("OBJECT_IDENTIFIER_CONSTRUCT",      new Byte((byte)0x50));
		checkTable.put("CHECK_IDENTIFIERS",                new Byte((byte)0x60));
		checkTable.put("CHECK_DEFAULT",                    new Byte((byte)0x70));
		checkTable.put("OBJECT_TYPE_CONSTRUCT",            new Byte((byte)0x80));
		checkTable.put("CHECK_MISCELLANEOUS",              new Byte((byte)0x20));
		checkTable.put("CHECK_DEFVAL",              	   new Byte((byte)0x90));
		checkTable.put("CHECK_TABLE_CONSTRUCT",            new Byte((byte)0xA0));
		checkTable.put("CHECK_ACCESS",                     new Byte((byte)0xD0));
		checkTable.put("CHECK_STATUS",                     new Byte((byte)0xE0));
		checkTable.put("CHECK_SECOND_SUBOID",		   new Byte((byte)0x51));
		checkTable.put("CHECK_ATLEAST_TWO_SUBOID",	   new Byte((byte)0x52));
		checkTable.put("CHECK_FIRST_SUBOID",		   new Byte((byte)0x53));
		checkTable.put("CHECK_OID_BETN_MODNAME_DEFINITIONS",
						new Byte((byte)0x21));
		checkTable.put("CHECK_LAST_SUBOID",		   new Byte((byte)0x54));
		checkTable.put("CHECK_BINARY_DEFVAL",		   new Byte((byte)0x91));
        checkTable.put("CHECK_HEX_DEFVAL",		   new Byte((byte)0x92));
        checkTable.put("CHECK_DEFVAL_FOR_COUNTER_SYNTAX",  new Byte((byte)0x93));
        checkTable.put("CHECK_OID_OIDY_DEFVAL",  	   new Byte((byte)0x94));
        checkTable.put("CHECK_INVALID_OID_DEFVAL",  	   new Byte((byte)0x95));
		checkTable.put("CHECK_BRACES_IN_DEFVAL",		new Byte((byte)	0x25));
        checkTable.put("CHECK_INVALID_IMPORTS_VALUES",   
			   new Byte((byte)0x11));
        checkTable.put("CHECK_EXPORT_CONSTRUCT",   
			   new Byte((byte)0x12));
        checkTable.put("CHECK_CONSTRUCT_IN_IMPORTS",   
			   new Byte((byte)0x13));
        checkTable.put("INVALID_IMPORTS_IN_V2",   
			   new Byte((byte)0x14));
        checkTable.put("CHECK_MODULE_IDENTITY_INVOCATION",   
			   new Byte((byte)0x19));
        checkTable.put("CHECK_MODULE_IDENTITY_OCCURRENCE",   
			   new Byte((byte)0x1a));
        checkTable.put("REVERSE_CHRONOLOGICAL_ORDER",   
			   new Byte((byte)0x1b));
        checkTable.put("CHECK_UTC_TIME",   
			   new Byte((byte)0x1c));
        checkTable.put("CHECK_LUPDATED_REVISION_UTC_TIME",   
			   new Byte((byte)0x1d));
        checkTable.put("CHECK_ACCESS_FOR_COUNTER_SYNTAX",   
			   new Byte((byte)0xd1));
        checkTable.put("CHECK_ROWSTATUS_ACCESS",   
			   new Byte((byte)0xd2));
        checkTable.put("CHECK_ACCESS_FOR_COLUMNAR_NODES",   
			   new Byte((byte)0xd3));
        checkTable.put("CHECK_ACCESS_KEYWORD",   
			   new Byte((byte)0x23));
        checkTable.put("CHECK_ACCESS_VALUE",   
			   new Byte((byte)0xd4));
        checkTable.put("CHECK_ACCESS_IN_TABLE_AND_ENTRY_NODE",   
			   new Byte((byte)0xd5));
        checkTable.put("CHECK_INDEX_NODE_ACCESS",   
			   new Byte((byte)0xd6));
		checkTable.put("CHECK_TRAP_NUMBER",   
			   new Byte((byte)0x01));
		checkTable.put("CHECK_GENERIC_TRAP_NUMBER",   
			   new Byte((byte)0x02));
		checkTable.put("CHECK_ENTERPRISE_VALUE",   
			   new Byte((byte)0x03));
		checkTable.put("CHECK_OCCURRENCE_OF_DISPLAY_HINT",   
			   new Byte((byte)0x31));
		checkTable.put("CHECK_DISPLAY_HINT_FORMAT",   
			   new Byte((byte)0x32));
		checkTable.put("CHECK_TC_AS_SYNTAX",   
			   new Byte((byte)0x33));
		checkTable.put("CHECK_SEQUENCE_CONSTRUCT",   
			   new Byte((byte)0xa1));
		checkTable.put("CHECK_NUMBER_OF_COLUMNAR_NODES",   
			   new Byte((byte)0x24));

		checkTable.put("CHECK_INDEX_NODE_SYNTAX",   
			   new Byte((byte)0xa2));
		checkTable.put("CHECK_RECURSIVE_AUGMENTS_CONSTRUCT",   
			   new Byte((byte)0xa3));
		checkTable.put("CHECK_COLUMNAR_NODES",   
			   new Byte((byte)0xa4));
		checkTable.put("CHECK_OCCURRENCE_OF_INDEX_NODE",   
			   new Byte((byte)0xa5));
		checkTable.put("CHECK_ROW_OBJID",   
			   new Byte((byte)0x77));
		checkTable.put("CHECK_OCCURRENCE_OF_ROWSTATUS_NODE",   
			   new Byte((byte)0xa6));
		checkTable.put("CHECK_OCCURENCE_OF_IMPLIED_NODE",   
			   new Byte((byte)0xa8));
		checkTable.put("CHECK_IMPLIED_NODE_TYPE",   
			   new Byte((byte)0xa9));
		checkTable.put("CHECK_ENTRY_IN_AUGMENTS_CONSTRUCT",   
			   new Byte((byte)0xaa));
		checkTable.put("CHECK_SEQUENCE_WITH_SUBTYPE",   
			   new Byte((byte)0xab));
		checkTable.put("CHECK_TABLE_OBJECT",   
			   new Byte((byte)0x78));
		checkTable.put("CHECK_FOR_SCALAR_INDEX",   
			   new Byte((byte)0xac));
		checkTable.put("CHECK_BITS_VALUE",   
			   new Byte((byte)0xb1));
		checkTable.put("CHECK_ENUM_IN_INTEGER32",   
			   new Byte((byte)0xb2));
		checkTable.put("CHECK_MULTIPLE_OCCURRENCE_OF_ENUM_LABEL",   
			   new Byte((byte)0x75));
		checkTable.put("CHECK_INVALID_V2_SYNTAX",   
			   new Byte((byte)0xb3));
		checkTable.put("CHECK_NETWORK_ADDRESS",   
			   new Byte((byte)0xb4));
		checkTable.put("CHECK_ZERO_IN_ENUM",   
			   new Byte((byte)0xb6));
		checkTable.put("CHECK_FOR_SIZE_CLAUSE_IN_INTEGER",   
			   new Byte((byte)0xb7));
		checkTable.put("CHECK_RANGE_INTERSECTION",   
			   new Byte((byte)0xb8));
		checkTable.put("CHECK_RANGE_DUPLICATION",   
			   new Byte((byte)0xb9));
		checkTable.put("CHECK_SUBTYPING_FOR_SYNTAX",   
			   new Byte((byte)0xba));
		checkTable.put("CHECK_SIZE_FOR_OCTET_STRING",   
			   new Byte((byte)0xbb));
		checkTable.put("CHECK_NEGATIVE_VALUE_IN_SIZE",   
			   new Byte((byte)0xbc));
		checkTable.put("CHECK_MAX_MIN_RANGE",   
			   new Byte((byte)0xbd));
		checkTable.put("CHECK_MIN_ACCESS_CONSTRUCT",   
			   new Byte((byte)0x41));
		checkTable.put("CHECK_MANDATORY_GROUPS",   
			   new Byte((byte)0x42));
		checkTable.put("CHECK_MIN_MAX_ACCESS",   
			   new Byte((byte)0x43));
		checkTable.put("CHECK_OBJECTS_IN_MC",   
			   new Byte((byte)0x44));
		checkTable.put("CHECK_CREATION_REQUIRES",   
			   new Byte((byte)0x49));
		checkTable.put("CHECK_ACCESS_FOR_CREATION_REQUIRES",   
			   new Byte((byte)0x4a));
		checkTable.put("CHECK_OBJECTS_IN_THIS_MODULE",   
			   new Byte((byte)0x09));
		checkTable.put("CHECK_OBJECTS_ACCESS",   
			   new Byte((byte)0x0a));
		checkTable.put("CHECK_INVALID_OBJECTS",   
			   new Byte((byte)0x0c));
		checkTable.put("CHECK_NT_OBJECTS_ACCESS",   
			   new Byte((byte)0x39));
		checkTable.put("CHECK_HYPHEN_IN_IDENTIFIERS",   
			   new Byte((byte)0x61));
		checkTable.put("VALIDATE_TC_NAME",   
			   new Byte((byte)0x74));
		checkTable.put("CHECK_NO_OF_CHARACTERS_EXCEEDS_64",   
			   new Byte((byte)0x62));
		checkTable.put("CHECK_NO_OF_CHARACTERS_EXCEEDS_32",   
			   new Byte((byte)0x63));
		checkTable.put("CHECK_TABLE_NAMING_CONVENTION",   
			   new Byte((byte)0x64));
		checkTable.put("CHECK_LC_NAME",   
			   new Byte((byte)0x65));
		checkTable.put("VALIDATE_MODULE_NAME",   
			   new Byte((byte)0x79));
		checkTable.put("CHECK_TC_CASE",   
			   new Byte((byte)0x67));
		checkTable.put("CHECK_ENUM_LABEL",   
			   new Byte((byte)0x66));
		checkTable.put("CHECK_RESERVED_WORDS",   
			   new Byte((byte)0x71));
		checkTable.put("CHECK_PROPER_FIELDS",   
			   new Byte((byte)0x72));
		checkTable.put("CHECK_MULTIPLE_OCCURRENCE_OF_NODE",   
			   new Byte((byte)0x73));
		checkTable.put("CHECK_FOR_SMIV1_CONSTRUCT",   
			   new Byte((byte)0x27));
		checkTable.put("CHECK_COMMENTS_IN_TEXT",   
			   new Byte((byte)0x22));
		checkTable.put("CHECK_FOR_SIZE_CLAUSE_IN_OCTET_STRING",   
			   new Byte((byte)0xb5));
		checkTable.put("CHECK_BRACES_IN_DEFVAL",   
			   new Byte((byte)0x25));
		checkTable.put("CHECK_LONG_SUBOID",   
			   new Byte((byte)0x55));
		checkTable.put("CHECK_EMPTY_DEFVAL",   
			   new Byte((byte)0x26));
		checkTable.put("VALIDATE_DEFVAL",   
			   new Byte((byte)0x98));
		checkTable.put("VALIDATE_SEQUENCE_NAME",   
			   new Byte((byte)0x68));
		checkTable.put("CHECK_SYNTAX",   
			   new Byte((byte)0xb0));
		checkTable.put("CHECK_INDEX_VALUE",   
			   new Byte((byte)0xad));
		checkTable.put("CHECK_OPAQUE_SYNTAX",   
			   new Byte((byte)0xbe));
		
	}
}
