/*
 * Keeps two code-to-text tables for SNMP and library errors: a built-in table filled at class
 * load, and a separate table of caller-registered messages. The static initializer fills the
 * built-in table before any lookup, and each new instance refills the same keys again. Lookups
 * return null for codes with no entry, except the "none registered" code, which gets its own text.
 * addNewErrorString extends the built-in table at runtime, and printToFile writes it out as
 * tab-separated lines.
 */
package com.adventnet.snmp.beans;

import com.adventnet.utils.LogManager;
import com.adventnet.utils.SnmpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class ErrorMessages
{
	/**
	 * Built-in messages keyed by boxed Integer code. Each value is whatever SnmpUtils.getString
	 * returned for the English text when initialize ran.
	 */
	static Hashtable errString=new Hashtable();
	/**
	 * Caller-supplied messages, kept apart from errString so that user codes never collide with or
	 * replace built-in entries.
	 */
	static Hashtable userErrors = new Hashtable();

	// SNMP ERRORS
	public static final int SNMP_ERR_NOERROR                 =  0;
	/**
	 * Codes 0 to 18 follow the standard SNMP PDU error-status values, so a status read from a
	 * response can be looked up directly.
	 */
	public static final int SNMP_ERR_TOOBIG                  =  1;
	public static final int SNMP_ERR_NOSUCHNAME              =  2;
	public static final int SNMP_ERR_BADVALUE                =  3;
	public static final int SNMP_ERR_READONLY                =  4;
	public static final int SNMP_ERR_GENERR                  =  5;
	public static final int SNMP_ERR_NOACCESS                =  6;
	public static final int SNMP_ERR_WRONGTYPE               =  7;
	public static final int SNMP_ERR_WRONGLENGTH             =  8;
	public static final int SNMP_ERR_WRONGENCODING           =  9;
	public static final int SNMP_ERR_WRONGVALUE              =  10;
	public static final int SNMP_ERR_NOCREATION              =  11;
	public static final int SNMP_ERR_INCONSISTENTVALUE       =  12;
	public static final int SNMP_ERR_RESOURCEUNAVAILABLE     =  13;
	public static final int SNMP_ERR_COMMITFAILED            =  14;
	public static final int SNMP_ERR_UNDOFAILED  		        =  15;

	/**
	 * The SNMPv2 additions to error-status, continuing the same numbering.
	 */
	public static final int SNMP_ERR_AUTHORIZATIONERROR      = 16;
	public static final int SNMP_ERR_NOTWRITABLE             = 17;
	public static final int SNMP_ERR_INCONSISTENTNAME        = 18;

	/**
	 * Codes from 19 up describe failures found by this library, not errors reported by an agent.
	 */
	public static final int SNMP_NOT_INIT          			   =  19;
	public static final int INVALID_VERSION   				   =  20;
	public static final int OID_NOT_SPECIFIED            	=  21;
	public static final int REQ_TIMEDOUT                  	=  22;
	public static final int INVALID_V1_REQ				   	   =  23;
	public static final int EMPTY_VAR_BIND         			=  24;
	public static final int INVALID_NON_REP				   	=  25;
	public static final int EMPTY_DATA 						   =  26;
	public static final int VAR_BIND_OUT_OF_RANGE   		=  27;
	public static final int EMPTY_VARIABLE             		=  28;
	public static final int INVALID_NUMERIC_VAL            	=  29;
	public static final int MIB_NODE_UNAVAIL              	=  30;
	public static final int OID_NOT_LEAF			           =  31;
	public static final int ERR_CREATING_VARIABLE          	=  32;
	public static final int ILLEGAL_ARG         		   	=  33;
	public static final int INVALID_GENERIC_TYPE           	=  34;
	public static final int IP_ADDR_NOT_SPECIFIED          	=  35;
	public static final int SESSION_REMOTE_HOST_UNKNOWN		=  36;
	public static final int SECURITYEXP_CONNECTING_REMOTE_HOST=  37;
	public static final int IO_ERROR 						=38;
	public static final int INVALID_TABLE_OID				=39;
	public static final int EXT_INDEX_UNAVAIL				=40;
	public static final int INVALID_CONTEXT_NAME			=41;
	public static final int INVALID_CONTEXT_ID			=42;
	public static final int UNKNOWN_ERR					=43;
	/**
	 * Numbered after TIME_SYNC_FAILED (52) although declared earlier, so codes 0 to 53 form an
	 * unbroken range.
	 */
	public static final int WRONG_PRIVPASSWORD				=53;   	
	
	public static final int UNSUPP_SECLEVEL_ERR=44;
	public static final int NOT_IN_TIME_WINDOWS_ERR=45;
	public static final int UKNOWN_USERNAMES_ERR=46;
	public static final int UKNOWN_ENGINEID_ERR=47;
	public static final int WRONG_DIGEST_ERR=48;
	public static final int DECRYPT_ERROR_ERR=49;
	public static final int ASN1_ERROR_ERR=50;
	public static final int DISCOVERY_FAILED = 51;
	public static final int TIME_SYNC_FAILED = 52;
	
	//SNMPV2 Error
	public static final int NOSUCHOBJECTEXP	  =128;
	/**
	 * 128 to 130 equal the SNMPv2 exception type tags 0x80 to 0x82 (noSuchObject, noSuchInstance,
	 * endOfMibView).
	 */
	public static final int NOSUCHINSTANCEEXP 	= 129;
	public static final int ENDOFMIBVIEWEXP	  =130;

	//NONE
	public static final int NO_ERR_REGISTERED	 = -1;
	
	/**
	 * Runs once when the class loads, so static lookups work without anyone creating an instance.
	 */
	static
	{
	 	initialize();
	}
	
	/**
	 * Re-puts every built-in key, replacing those values with fresh getString results. Entries
	 * under other keys, such as ones from addNewErrorString, stay.
	 */
	public ErrorMessages()
	{
	 	initialize();
	}
	
	/**
	 * The new key starts at the current size and moves up past any key already in use, so no
	 * existing text is replaced and the returned code names the new entry.
	 */
	static int addNewErrorString(String string)
	{
		// The search starts at the table size. After initialize the keys are 0 to 53 and 128 to
		// 130, so the size is 57 and the first string added gets 57, the next 58. When the count
		// reaches 128, the loop steps past 128 to 130 and uses 131.
		int key=errString.size();
		while(errString.containsKey(new Integer(key)))
			key++;
		errString.put(new Integer(key),string);
		return key;
	}
	
	/**
	 * A second call with the same code replaces the earlier message. Because new String(msg) is
	 * built first, a null msg throws NullPointerException before anything is stored.
	 */
	public static void addUserError(int code, String msg)
	{
		userErrors.put(new Integer(code), new String(msg));
	}

	public static String getErrorString(int errIndex)
	{
		// The sentinel -1 is checked before the table, since no entry is ever stored under it.
		if (errIndex == NO_ERR_REGISTERED)
			return SnmpUtils.getString("No Error code registered");

		// Any other code with no entry returns null, so callers must handle a missing message.
		return (String) errString.get(new Integer(errIndex));
	}
	
	public static String getUserErrorString(int errIndex)
	{
		// Absent codes return null rather than falling back to the built-in table.
		if(userErrors.containsKey(new Integer(errIndex)))
			return (String)userErrors.get(new Integer(errIndex));
		else
			return null;
	}

	static void modifyExistingString(String newString,int index)
	{
	}
	
	private static void initialize()
	{
		errString.put(new Integer(SNMP_ERR_NOERROR),SnmpUtils.getString("No error"));
		errString.put(new Integer(SNMP_ERR_TOOBIG),SnmpUtils.getString("Response message too large"));
		errString.put(new Integer(SNMP_ERR_NOSUCHNAME),SnmpUtils.getString("There is no such variable name in this mib."));
		errString.put(new Integer(SNMP_ERR_BADVALUE),SnmpUtils.getString("The value given has wrong type or length."));
		errString.put(new Integer(SNMP_ERR_READONLY),SnmpUtils.getString("The variable is read only"));
		errString.put(new Integer(SNMP_ERR_GENERR),SnmpUtils.getString("A general failure occurred"));
		errString.put(new Integer(SNMP_ERR_NOACCESS),SnmpUtils.getString("A no access error occurred"));
		errString.put(new Integer(SNMP_ERR_WRONGTYPE),SnmpUtils.getString("A wrong type error occurred"));
		errString.put(new Integer(SNMP_ERR_WRONGLENGTH),SnmpUtils.getString("A wrong length error occurred."));
		errString.put(new Integer(WRONG_PRIVPASSWORD),SnmpUtils.getString("Wrong PrivPassword"));
		
		errString.put(new Integer(SNMP_ERR_WRONGENCODING),SnmpUtils.getString("A wrong encoding error occurred."));
		errString.put(new Integer(SNMP_ERR_WRONGVALUE),SnmpUtils.getString("A wrong value error occurred."));
		errString.put(new Integer(SNMP_ERR_NOCREATION),SnmpUtils.getString("A no creation error occurred."));
		errString.put(new Integer(SNMP_ERR_INCONSISTENTVALUE),SnmpUtils.getString("An inconsistent value error occurred."));
		errString.put(new Integer(SNMP_ERR_RESOURCEUNAVAILABLE),SnmpUtils.getString("A resource unavailable error occurred."));
		errString.put(new Integer(SNMP_ERR_COMMITFAILED),SnmpUtils.getString("A commit failed error occurred."));
		errString.put(new Integer(SNMP_ERR_UNDOFAILED),SnmpUtils.getString("A undo failed error occurred."));
		errString.put(new Integer(SNMP_ERR_AUTHORIZATIONERROR) ,SnmpUtils.getString("A authorization failed error occurred."));
		errString.put(new Integer(SNMP_ERR_NOTWRITABLE) ,SnmpUtils.getString("A not writable error occurred."));
		errString.put(new Integer(SNMP_ERR_INCONSISTENTNAME) ,SnmpUtils.getString("An inconsistent name error occurred."));

		errString.put(new Integer(SNMP_NOT_INIT),SnmpUtils.getString("Error: SNMP not initialized"));
		errString.put(new Integer(INVALID_VERSION),SnmpUtils.getString("Error: Invalid Version"));
		errString.put(new Integer(OID_NOT_SPECIFIED),SnmpUtils.getString("Error: OID Not Specified"));

		// An extra space is appended after the translated text, presumably so the caller can
		// concatenate further detail.
		errString.put(new Integer(REQ_TIMEDOUT),
			      SnmpUtils.getString("Error: Request Timed Out ")+" ");
		errString.put(new Integer(INVALID_V1_REQ),SnmpUtils.getString("Error: Invalid Request for V1"));
		errString.put(new Integer(EMPTY_VAR_BIND),SnmpUtils.getString("Error: Agent Returned Empty Varbind(s)"));
		errString.put(new Integer(INVALID_NON_REP),SnmpUtils.getString("Error: Invalid Non-repeaters Value"));
		errString.put(new Integer(EMPTY_DATA),SnmpUtils.getString("Error: Agent Returned Empty Data"));
		errString.put(new Integer(VAR_BIND_OUT_OF_RANGE),SnmpUtils.getString("Error: VariableBindings Index out of Range"));
		errString.put(new Integer(EMPTY_VARIABLE),SnmpUtils.getString("Error: Agent Returned Empty Variable"));
		errString.put(new Integer(INVALID_NUMERIC_VAL),SnmpUtils.getString("Error: Agent Returned Non-Numeric Value"));
		errString.put(new Integer(MIB_NODE_UNAVAIL),SnmpUtils.getString("Error: MIB node unavailable for OID."));
		errString.put(new Integer(OID_NOT_LEAF),SnmpUtils.getString("Error: OID not a leaf node."));
		errString.put(new Integer(ERR_CREATING_VARIABLE),SnmpUtils.getString("Error: Error creating variable."));
		errString.put(new Integer(ILLEGAL_ARG), SnmpUtils.getString("Error: Illegal Argument(s)"));
		errString.put(new Integer(INVALID_GENERIC_TYPE),SnmpUtils.getString("Error: Invalid generic type for trap"));
		errString.put(new Integer(IP_ADDR_NOT_SPECIFIED),SnmpUtils.getString("Error: IP address Not specified."));
		errString.put(new Integer(SESSION_REMOTE_HOST_UNKNOWN),SnmpUtils.getString("Error: Session Remote Host Unknown."));
		errString.put(new Integer(SECURITYEXP_CONNECTING_REMOTE_HOST),SnmpUtils.getString("Error: Security Exception connecting to remote host"));
		errString.put(new Integer(IO_ERROR),SnmpUtils.getString("Error: IO Error"));
		errString.put(new Integer(INVALID_TABLE_OID),SnmpUtils.getString("Error: Invalid Table OID"));
		errString.put(new Integer(EXT_INDEX_UNAVAIL),SnmpUtils.getString("Error: External Index for table not found"));
		errString.put(new Integer(INVALID_CONTEXT_NAME),SnmpUtils.getString("Error: Invalid Context Name"));
		errString.put(new Integer(INVALID_CONTEXT_ID),SnmpUtils.getString("Error: Invalid Context ID"));
		errString.put(new Integer(UNKNOWN_ERR),SnmpUtils.getString("Unknown Error"));

		errString.put(new Integer(UNSUPP_SECLEVEL_ERR),SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
		errString.put(new Integer(NOT_IN_TIME_WINDOWS_ERR),SnmpUtils.getString("usmStatsNotInTimeWindows"));
		errString.put(new Integer(UKNOWN_USERNAMES_ERR),SnmpUtils.getString("usmStatsUnknownUserNames"));
		errString.put(new Integer(UKNOWN_ENGINEID_ERR),SnmpUtils.getString("usmStatsUnknownEngineIDs"));
		errString.put(new Integer(WRONG_DIGEST_ERR),SnmpUtils.getString("usmStatsWrongDigests"));
		errString.put(new Integer(DECRYPT_ERROR_ERR),SnmpUtils.getString("usmStatsDecryptionErrors"));
		errString.put(new Integer(ASN1_ERROR_ERR),SnmpUtils.getString("SNMP ASN1Error encountered due to Illegal SNMP packet received"));
		errString.put(new Integer(DISCOVERY_FAILED),SnmpUtils.getString("Error:Discovery Failed"));
		errString.put(new Integer(TIME_SYNC_FAILED),SnmpUtils.getString("Error:Time Synchronization Failed"));
		
		//SNMPV2
		errString.put(new Integer(NOSUCHOBJECTEXP),SnmpUtils.getString("There is no such object in this MIB."));
		errString.put(new Integer(NOSUCHINSTANCEEXP),SnmpUtils.getString("There is no such instance in this MIB."));
		errString.put(new Integer(ENDOFMIBVIEWEXP),SnmpUtils.getString("This is a end of Mib View."));
	}

	/**
	 * Writes one line per index, as the index, two tabs, then the text, for indexes 0 to size
	 * minus 1, looked up by number and not by iterating the keys.
	 */
	public static void printToFile(String fileName)
	{
		File file=new File(fileName);
		 
		try
		{
		 
			// Failing to open the file throws an IOException subclass, which is handled by the
			// same catch as write errors.
			FileOutputStream os=new FileOutputStream(file);
			StringBuffer str=new StringBuffer();
			for(int i=0;i<errString.size();i++)
			{
				str.append(i+"\t\t"+errString.get(new Integer(i))+"\n");
			}
			try
			{
				// String.getBytes uses the platform default charset.
				os.write(str.toString().getBytes());
			}
			finally
			{
				// Closing in finally releases the file handle even when the write throws; that
				// exception then reaches the outer catch.
				os.close();
			}
		 
		}
		catch(IOException ie)
		{
			// Logs through LogManager only when log clients are present, and otherwise prints to
			// standard output, so the failure is reported either way.
			if(LogManager.getLogClients()!=null)
				LogManager.logErrorMessage(SnmpUtils.getString("Error writing to: ")+" "+fileName+" : "+ie);
			else
				System.out.println(SnmpUtils.getString("Error writing to: ")+" "+fileName+" : "+ie);
		}
	}///////////////// END OF PRINTFILE //////////////////////	

}
