/*
 * Integer codes and display names used by the MIB parser for macro types, base syntax types,
 * status values and access values. Each string array is ordered to match its block of codes, so a
 * name is found by subtracting the block's first code.
 */
package com.adventnet.snmp.mibs.mibparser;

public interface MIBConstants {

	/**
	 * Codes 1 to 4 have no name array here.
	 */
	public static final int OBJECT_IDENTIFIER       =   1;
	public static final int TEXTUAL_CONVENTION      =   2;
	public static final int TRAP_TYPE               =   3;
	public static final int SEQUENCE                =   4;
	public static final int OBJECT_TYPE             =   32;
	public static final int AGENT_CAPABILITIES      =   33;
	public static final int MODULE_IDENTITY         =   34;
	public static final int OBJECT_IDENTITY         =   35;
	public static final int NOTIFICATION_TYPE       =   36;
	public static final int OBJECT_GROUP            =   37;
	public static final int MODULE_COMPLIANCE       =   38;
	public static final int NOTIFICATION_GROUP      =   39;

	/**
	 * macroStr[code - 32] gives the keyword; for example, MODULE_IDENTITY 34 gives index 2,
	 * MODULE-IDENTITY.
	 */
	public static final String macroStr[]		  = {"OBJECT-TYPE","AGENT-CAPABILITIES","MODULE-IDENTITY","OBJECT-IDENTITY","NOTIFICATION-TYPE",
														"OBJECT-GROUP","MODULE-COMPLIANCE","NOTIFICATION-GROUP"};

	public static final int INTEGER                 =   64;
	public static final int INTEGER32               =   65;
	public static final int UNSIGNED32              =   66;
	public static final int GAUGE                   =   67;
	public static final int GAUGE32                 =   68;
	public static final int COUNTER                 =   69;
	public static final int COUNTER32               =   70;	
	/**
	 * COUNTER64 is 72 and TIMETICKS is 71, so in numericStr TimeTicks sits at index 7 and
	 * Counter64 at index 8, matching numericStr[code - 64].
	 */
	public static final int COUNTER64               =   72;
	public static final int TIMETICKS               =   71;
	
	public static final String numericStr[]		  = {"INTEGER","Integer32","Unsigned32","Gauge","Gauge32",
														"Counter","Counter32","TimeTicks","Counter64"};

	public static final int OCTETSTRING             =   96;
	public static final int IPADDRESS               =   97;
	public static final int OPAQUE                  =   98;
	public static final int NETWORKADDRESS          =   99;
	public static final int BITSTRING               =   100;
	public static final int NULL                    =   101;

	/**
	 * alphaStr[code - 96] gives the name; for example, BITSTRING 100 gives index 4, BITS.
	 */
	public static final String alphaStr[]		  = {"OCTET STRING","IpAddress","Opaque","NetworkAddress","BITS","NULL"};

	/**
	 * Status codes start at 0, so statusStr is indexed by the code directly; for example,
	 * STATUS_DEPRECATED 3 gives deprecated.
	 */
	public static final int STATUS_MANDATORY        =   0;
	public static final int STATUS_CURRENT          =   1;
	public static final int STATUS_OPTIONAL         =   2;
	public static final int STATUS_DEPRECATED       =   3;
	public static final int STATUS_OBSOLETE         =   4;


	public static final String statusStr[]		  = {"mandatory","current","optional","deprecated","obsolete"};

	/**
	 * Access codes also start at 0, so accessStr[ACCESS_READ_CREATE] is read-create.
	 */
	public static final int ACCESS_NOT_ACCESSIBLE        = 0;
	public static final int ACCESS_READ_ONLY             = 1;
	public static final int ACCESS_READ_WRITE            = 2;
	public static final int ACCESS_WRITE_ONLY            = 3;
	public static final int ACCESS_READ_CREATE           = 4;
	public static final int ACCESS_ACCESSIBLE_FOR_NOTIFY = 5;
	public static final int ACCESS_NOT_IMPLEMENTED       = 6;


	public static final String accessStr[]		  = {"not-accessible","read-only","read-write","write-only","read-create","accessible-for-notify","not-implemented"};

}
