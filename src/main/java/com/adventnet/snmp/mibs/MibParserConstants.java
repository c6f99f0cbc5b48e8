package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
* These are the parser constants
 */
public class MibParserConstants implements Serializable
{
    /**
     * Each construct code uses the high bits (mostly steps of 0x08 or 0x10). The individual checks
     * for that construct take the low bits, as in 0x19 under MODULE_IDENTITY_CONSTRUCT 0x18.
     */
    byte[] checks;
    // Different type of constructs
    // The low bits are used for the individual checks of a construct
    public static final byte TRAP_TYPE_CONSTRUCT = 0x00;
    public static final byte OBJECT_GROUP_CONSTRUCT = 0x08;// 0000 1000
    public static final byte IMPORTS_CONSTRUCT = 0x10;
    public static final byte MODULE_IDENTITY_CONSTRUCT = 0x18;// 0001 1000
    public static final byte CHECK_MISCELLANEOUS = 0x20;// 0010 0000
    public static final byte TEXTUAL_CONVENTION_CONSTRUCT = 0x30;// 0011 0000
    public static final byte NOTIFICATION_TYPE_CONSTRUCT = 0x38;// 0011 1000
    public static final byte MODULE_COMPLIANCE_CONSTRUCT = 0x40;// 0100 0000
    public static final byte AGENT_CAPABILITIES_CONSTRUCT = 0x48;// 0100 1000
    public static final byte OBJECT_IDENTIFIER_CONSTRUCT = 0x50;//0101 0000
    public static final byte CHECK_IDENTIFIERS = 0x60;//0110 0000
    public static final byte CHECK_DEFAULT = 0x70;//0111 0000
    public static final byte OBJECT_TYPE_CONSTRUCT = (byte)0x80;//1000 0000
    public static final byte CHECK_DEFVAL = (byte)0x90;//1001 0000
    public static final byte CHECK_TABLE_CONSTRUCT = (byte)0xa0;//1010 0000
    public static final byte CHECK_SYNTAX = (byte)0xb0;//1011 0000    
    public static final byte CHECK_ACCESS = (byte)0xd0;//1101 0000    
    public static final byte CHECK_STATUS = (byte)0xe0;//1110 0000    
    public static final byte CHECK_SECOND_SUBOID = (byte)0x51;    
    public static final byte CHECK_ATLEAST_TWO_SUBOID = (byte)0x52;    
    public static final byte CHECK_FIRST_SUBOID  = (byte)0x53;
	public static final byte CHECK_LAST_SUBOID  = (byte)0x54;
    public static final byte CHECK_LONG_SUBOID  = (byte)0x55;    
    public static final byte CHECK_BINARY_DEFVAL = (byte)0x91;
    public static final byte CHECK_HEX_DEFVAL = (byte)0x92;
    public static final byte CHECK_DEFVAL_FOR_COUNTER_SYNTAX = (byte)0x93;
	public static final byte CHECK_OID_OIDY_DEFVAL  = (byte)0x94;
	public static final byte CHECK_INVALID_OID_DEFVAL  = (byte)0x95;    
    public static final byte VALIDATE_DEFVAL  = (byte)0x98;
	// IMPORTS CHECKS
	public static final byte CHECK_INVALID_IMPORTS_VALUES  = 0x11;// 01 0001
    	public static final byte CHECK_EXPORT_CONSTRUCT  = 0x12;// 01 0010
	public static final byte CHECK_CONSTRUCT_IN_IMPORTS  = 0x13;// 01 0011
    	public static final byte INVALID_IMPORTS_IN_V2  = 0x14;// 01 0100
	//Module Identity Checks
	public static final byte CHECK_MODULE_IDENTITY_INVOCATION  = 0x19;// 01 1001
	public static final byte CHECK_MODULE_IDENTITY_OCCURRENCE  = 0x1a;// 01 1010
	public static final byte REVERSE_CHRONOLOGICAL_ORDER  = 0x1b;
	public static final byte CHECK_UTC_TIME  = 0x1c;
	public static final byte CHECK_LUPDATED_REVISION_UTC_TIME  = 0x1d;
	//Miscellaneous Checks
    public static final byte CHECK_OID_BETN_MODNAME_DEFINITIONS  = 0x21;// 0010 0001
	public static final byte CHECK_COMMENTS_IN_TEXT  = 0x22;// 0010 0010
	public static final byte CHECK_ACCESS_KEYWORD  = 0x23;// 0010 0011
	public static final byte CHECK_NUMBER_OF_COLUMNAR_NODES  = 0x24;// 0010 0100
	public static final byte CHECK_BRACES_IN_DEFVAL  = 0x25;// 0010 0101
	public static final byte CHECK_EMPTY_DEFVAL  = 0x26;// 0010 0110
	public static final byte CHECK_FOR_SMIV1_CONSTRUCT  = 0x27;// 0010 0111
	// Object Types checks
	public static final byte CHECK_ACCESS_FOR_COUNTER_SYNTAX = (byte)0xd1;    
	public static final byte CHECK_ROWSTATUS_ACCESS = (byte)0xd2;//1101 0010
	public static final byte CHECK_ACCESS_FOR_COLUMNAR_NODES = (byte)0xd3;
    public static final byte CHECK_ACCESS_VALUE = (byte)0xd4;
    public static final byte CHECK_ACCESS_IN_TABLE_AND_ENTRY_NODE = (byte)0xd5;
    public static final byte CHECK_INDEX_NODE_ACCESS = (byte)0xd6;
	//  trap type checks
    public static final byte CHECK_TRAP_NUMBER = 0x01;
    public static final byte CHECK_GENERIC_TRAP_NUMBER = 0x02;
    public static final byte CHECK_ENTERPRISE_VALUE = 0x03;
// Textual Constructs related to Convention
    public static final byte CHECK_OCCURRENCE_OF_DISPLAY_HINT = 0x31;
    public static final byte CHECK_DISPLAY_HINT_FORMAT = 0x32;
    public static final byte CHECK_TC_AS_SYNTAX = 0x33;
    //table entries
    public static final byte CHECK_SEQUENCE_CONSTRUCT = (byte)0xa1;
    public static final byte CHECK_INDEX_NODE_SYNTAX = (byte)0xa2;
    public static final byte CHECK_RECURSIVE_AUGMENTS_CONSTRUCT = (byte)0xa3;
    public static final byte CHECK_COLUMNAR_NODES = (byte)0xa4;
    public static final byte CHECK_OCCURRENCE_OF_INDEX_NODE = (byte)0xa5;
    public static final byte CHECK_OCCURRENCE_OF_ROWSTATUS_NODE = (byte)0xa6;
    public static final byte CHECK_OCCURENCE_OF_IMPLIED_NODE = (byte)0xa8;
    public static final byte CHECK_IMPLIED_NODE_TYPE = (byte)0xa9;
    public static final byte CHECK_ENTRY_IN_AUGMENTS_CONSTRUCT = (byte)0xaa;
    public static final byte CHECK_SEQUENCE_WITH_SUBTYPE = (byte)0xab;
    public static final byte CHECK_FOR_SCALAR_INDEX = (byte)0xac;
    public static final byte CHECK_INDEX_VALUE = (byte)0xad;
 //ObjecttypeSyntax Checks   
 	public static final byte CHECK_BITS_VALUE = (byte)0xb1;    
 	public static final byte CHECK_ENUM_IN_INTEGER32 = (byte)0xb2; 
 	public static final byte CHECK_INVALID_V2_SYNTAX = (byte)0xb3;     
 	public static final byte CHECK_NETWORK_ADDRESS = (byte)0xb4; 
 	public static final byte CHECK_FOR_SIZE_CLAUSE_IN_OCTET_STRING = (byte)0xb5; 
 	public static final byte CHECK_ZERO_IN_ENUM = (byte)0xb6; 
 	public static final byte CHECK_FOR_SIZE_CLAUSE_IN_INTEGER = (byte)0xb7;
 	public static final byte CHECK_RANGE_INTERSECTION = (byte)0xb8; 
 	public static final byte CHECK_RANGE_DUPLICATION = (byte)0xb9;
 	 public static final byte CHECK_SUBTYPING_FOR_SYNTAX = (byte)0xba;
 	 public static final byte CHECK_SIZE_FOR_OCTET_STRING = (byte)0xbb; 
 	public static final byte CHECK_NEGATIVE_VALUE_IN_SIZE = (byte)0xbc; 
 	public static final byte CHECK_MAX_MIN_RANGE = (byte)0xbd;   
 	public static final byte CHECK_OPAQUE_SYNTAX = (byte)0xbe;
	//MibModule compliance
	public static final byte CHECK_MIN_ACCESS_CONSTRUCT = 0x41;
	public static final byte CHECK_MANDATORY_GROUPS = 0x42;
	public static final byte CHECK_MIN_MAX_ACCESS = 0x43;
	public static final byte CHECK_OBJECTS_IN_MC = 0x44;
	public static final byte CHECK_CREATION_REQUIRES = 0x49;
	public static final byte CHECK_ACCESS_FOR_CREATION_REQUIRES = 0x4a;
    //Object Group Consraints
	public static final byte CHECK_OBJECTS_IN_THIS_MODULE = 0x09;
	public static final byte CHECK_OBJECTS_ACCESS = 0x0a;
	public static final byte CHECK_INVALID_OBJECTS = 0x0c;
	//Notification Type constructs
	 public static final byte CHECK_NT_OBJECTS_ACCESS = 0x39;
     // common object identifier checks
	public static final byte CHECK_HYPHEN_IN_IDENTIFIERS = 0x61;
	public static final byte CHECK_NO_OF_CHARACTERS_EXCEEDS_64 = 0x62;
	public static final byte CHECK_NO_OF_CHARACTERS_EXCEEDS_32 = 0x63;
	public static final byte CHECK_TABLE_NAMING_CONVENTION = 0x64;
	public static final byte CHECK_LC_NAME = 0x65;
     public static final byte CHECK_ENUM_LABEL = 0x66;
	 public static final byte CHECK_TC_CASE = 0x67;
     public static final byte VALIDATE_SEQUENCE_NAME = 0x68;
	 public static final byte CHECK_RESERVED_WORDS = 0x71;
	 public static final byte CHECK_PROPER_FIELDS = 0x72;
	 public static final byte CHECK_MULTIPLE_OCCURRENCE_OF_NODE  = 0x73;
	 public static final byte VALIDATE_TC_NAME  = 0x74;
	 public static final byte CHECK_MULTIPLE_OCCURRENCE_OF_ENUM_LABEL  = 0x75;
	 public static final byte CHECK_ROW_OBJID  = 0x77;
	 public static final byte CHECK_TABLE_OBJECT  = 0x78;
	 public static final byte VALIDATE_MODULE_NAME  = 0x79;    
	 
    // this will store the parsing level vs the checks from the above
    private Hashtable checksTable = new Hashtable();
	private Hashtable removeChecksTable = new Hashtable();// store the removed checks
   
    private byte[] seriousChecks;
    private byte[] criticalChecks;
    private byte[] normalChecks;
	private byte[] emptyChecks;

    /**
     * Levels are cumulative. Level 2 (serious) holds its own constructs plus normal ones. Level 3
     * (critical) holds its own plus all of level 2. Level 1 is normal, and level 0 is empty.
     */
    MibParserConstants()
    {
        seriousChecks = new byte[]{IMPORTS_CONSTRUCT, MODULE_IDENTITY_CONSTRUCT, 
        OBJECT_TYPE_CONSTRUCT , TRAP_TYPE_CONSTRUCT, NOTIFICATION_TYPE_CONSTRUCT, TEXTUAL_CONVENTION_CONSTRUCT };    	
        criticalChecks = new byte[]{AGENT_CAPABILITIES_CONSTRUCT,OBJECT_GROUP_CONSTRUCT, CHECK_MISCELLANEOUS, 
        MODULE_COMPLIANCE_CONSTRUCT, CHECK_IDENTIFIERS };
        normalChecks = new byte[]{OBJECT_IDENTIFIER_CONSTRUCT, CHECK_DEFAULT};
		emptyChecks = new byte[]{};
        // The order matters. seriousChecks must absorb normalChecks before criticalChecks absorbs
        // seriousChecks, or critical would miss the normal checks.
        seriousChecks = addChecks(seriousChecks, normalChecks);
        criticalChecks = addChecks(criticalChecks, seriousChecks);
        registerChecks();// initialize the checks
    }

    /*
   * This method is to add checks to the current parsing Level
     */
    void addChecks(byte[] cs, byte parseLevel)
    {
        byte[] currentChecks = getChecks(parseLevel);
        // The work buffer is fixed at 200 slots. The current checks plus the added ones must fit
        // in 200, or an ArrayIndexOutOfBoundsException is thrown.
        byte[] allChecks  = initArray();
        int count = 0;
        count = copyInto(allChecks, currentChecks);
        for (int i = 0; i < cs.length; i++)
        {
            // Values are added only if not already present, so adding the same check twice leaves
            // the level unchanged. The 0xFF filler is also matched by this test.
            if (!isAlreadyExist(cs[i], allChecks))
                allChecks[count++] = cs[i];
        }
        // Only the filled prefix of the 200-slot buffer is kept as the new array for the level.
        setChecks(copyBytes(allChecks, count), parseLevel);
    }
    
    /*
*********************************************************************
* SUMMARY       : To add two arrays together
* INPUT         :   2 byte array
*********************************************************************
     */    
    private byte[] addChecks(byte[] cs1, byte[] cs2)
    {
        int count = 0;        
        // This is plain concatenation. Duplicates are kept, so a check found in both arrays
        // appears twice.
        byte[] allChecks  = new byte[cs1.length + cs2.length];        
        for(int i=0; i < cs1.length; i++)
            allChecks[count++] = cs1[i];
        for(int i=0; i < cs2.length; i++)
            allChecks[count++] = cs2[i];
        return allChecks;        
    }
    
 /*
 *********************************************************************
 * SUMMARY       : It is to copy a byte[] into another byte[]
 * INPUT         :   2 byte array. src array will be copied into dest array
 * OUTPUT        :   the number of bytes copied
 *********************************************************************
  */ 
private int copyInto(byte[] dest, byte[] src)
{
    int i = 0;
    for (;i < src.length; i++)
        dest[i] = src[i];
    return i; // the size of the array
}
/**
 * Returns a byte[] after copying the contents of another byte[]
 *
 * @param array the array from which to copy
 * @param size the size of the destination array
 */
private byte[] copyBytes(byte[] array, int size)
{
    byte[] arr = new byte[size];
    for(int i = 0; i < arr.length; i++)
       arr[i] = array[i];
    return arr;
}
   /**********************************************************************************
	*	getByteArray(byte[] etArray)
	*	This is to clear 0xff from the byte[]
***********************************************************************************/
	private byte[] getByteArray(byte[] etArray)
	{
		byte[] temp = new byte[etArray.length];
		int count = 0;
		for(int i = 0; i < etArray.length; i++)
		{
			byte ch = etArray[i];
			char c = (char)(ch&0xFF);
			// 0xFF is the sentinel that marks a removed or unused slot. A real check of value 0xFF
			// would also be dropped here.
			if(c != 0xff) 
				temp[count++] = ch;
		}
		return copyBytes(temp, count);
	}
	
    /*
*********************************************************************
* SUMMARY       :   Gets the cumulative checks for the current level 
* INPUT         :   level
* OUTPUT        :   byte[]
*********************************************************************
     */
    byte[] getChecks(byte level)
    {
		// Returns null for a level that was never registered. Callers such as addChecks and
		// removeChecks would then fail on that null.
		return (byte[])checksTable.get(new Byte(level));
    }
    /*
*********************************************************************
* SUMMARY       :   Gets the removed checks for the current level 
* INPUT         :   level
* OUTPUT        :   byte[]
*********************************************************************
     */
    byte[] getRemoveChecks(byte level)
    {
		return (byte[])removeChecksTable.get(new Byte(level));
    }

    // Initialize a byte array of size 200 filled with 0xFF, which marks unused slots
    private byte[] initArray()
    {
        // Every slot starts at 0xFF so that unused slots can be told apart from real check codes.
        byte[] cs = new byte[200];
        for(int i = 0; i < cs.length; i++)
            cs[i] = (byte)0xFF;
        return cs;
    }

    private boolean isAlreadyExist(byte b, byte[] cs)
    {
        boolean isThere = false;        
        for (int i = 0; i < cs.length; i++)
        {
            if (b == cs[i])
                isThere = true;                
        }
        return isThere;
    }

    /*
*********************************************************************
* SUMMARY       : it is to transfers the list of checks from one level to another 
* INPUT         :   level, checks
*********************************************************************
     */
    void moveChecks(byte[] cs, byte level)
    {
        // The checks in cs are removed from every registered level other than the target level.
        Enumeration e = checksTable.keys();
        byte b;
        while (e.hasMoreElements())
        {
            b = ((Byte)e.nextElement()).byteValue();
            if(b != level)
            {
                removeChecks(cs, b);
            }
        }
        // The checks are then added to the target level, skipping any it already holds.
        addChecks(cs, level);
    }

    private void registerChecks()
    {
        registerParsingLevel(seriousChecks, (byte)2);// serious
        registerParsingLevel(criticalChecks, (byte)3);// critical
        registerParsingLevel(normalChecks, (byte)1);// normal
        registerParsingLevel(emptyChecks, (byte)0);// none
    }

    /*
*********************************************************************
* SUMMARY       : To register the checks with the parsing levels
* INPUT         :   a byte array and byte for parsing level
*********************************************************************
     */
    void registerParsingLevel(byte[] cs, byte level)
    {
        checksTable.put(new Byte(level), cs);
    }
    /*
*********************************************************************
* SUMMARY       : To remove the checks from a paraticular checks
* INPUT         :   a byte array and byte for parsing level
*********************************************************************
     */
    void removeChecks(byte[] cs, byte level)
    {
        byte[] currentChecks = getChecks(level);
        byte b;

        for (int i = 0; i < cs.length; i++)
        {
            b = cs[i];
            // Matching entries in the level's array are overwritten with 0xFF in place and then
            // compacted out below. The shared array object is therefore changed before it is
            // replaced.
            if (isAlreadyExist(b, currentChecks))// if present then remove from there, and set 0xFF
            {
                setRemoveChecks(b, currentChecks);
            }
        }
        currentChecks = getByteArray(currentChecks);
        setChecks(currentChecks, level);
			// Removed checks build up per level. New removals are put in front of any that were
			// recorded earlier.
			if(removeChecksTable.containsKey(new Byte(level)))
			{
				byte[] removedChecks = (byte[])removeChecksTable.get(new Byte(level));
				cs = addChecks(cs, removedChecks);
			}
		removeChecksTable.put(new Byte(level), cs);
    }

    private void setChecks(byte[] allChecks, byte level)
    {
        checksTable.put(new Byte(level), allChecks);
    }

    private void setRemoveChecks(byte b, byte[] cs)
    {
        int length = cs.length;
        for(int i = 0; i < length; i++)// checks to remove the corresponding value from the array .
        {
            if(b == cs[i])
                cs[i] = (byte)0xFF ; 
        }     
    }
}
