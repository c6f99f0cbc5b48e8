package com.adventnet.snmp.snmp2;

/** Class representing the values in the SnmpGroup Mib table. */
public class SnmpGroup
{
/**
 * Per-instance counters. The constructor zeroes them, and the incr methods and the process methods
 * below bump them with plain ++, so concurrent callers must synchronize externally.
 */
long snmpInPkts, snmpOutPkts, snmpInBadVersions, snmpInBadCommunityNames,
		snmpInBadCommunityUses, snmpInTooBigs,
		snmpInNoSuchNames, snmpInBadValues, snmpInReadOnlys, snmpInGenErrs,
		snmpInTotalReqVars, snmpInTotalSetVars, snmpInGetRequests,
		snmpInGetNexts, snmpInSetRequests, snmpInGetResponses, snmpInTraps,
		snmpOutTooBigs, snmpOutNoSuchNames, snmpOutBadValues, snmpOutGenErrs,
		snmpOutGetRequests, snmpOutGetNexts, snmpOutSetRequests,
		snmpOutGetResponses, snmpOutTraps, snmpSilentDrops, snmpProxyDrops;

public long snmpInASNParseErrs;

/**
 * Holds only ENABLE_AUTHEN_TRAPS or DISABLE_AUTHEN_TRAPS, because the setter maps any other value
 * to disabled.
 */
int snmpEnableAuthenTraps =
		DISABLE_AUTHEN_TRAPS; //1 = enable, 2 = disable

/**
 * These static counters are shared by every SnmpGroup in the JVM, unlike the instance counters,
 * and are never reset by the constructor.
 */
static long snmpUnknownSecurityModels = 0;

static long snmpInvalidMsgs = 0;

static long snmpUnknownPDUHandlers = 0;

/**
 * These are per instance but are left out of the constructor's chain, so they start at zero only
 * through their initializers.
 */
private long snmpUnavailableContexts = 0;
private long snmpUnknownContexts = 0;

static final int ENABLE_AUTHEN_TRAPS = 1;
static final int DISABLE_AUTHEN_TRAPS = 2;

//Starts all counters at zero.
SnmpGroup()
{
	// snmpSilentDrops and snmpProxyDrops are not in this chain. They still start at zero as Java
	// field defaults.
	snmpInPkts = snmpOutPkts = snmpInBadVersions = snmpInBadCommunityNames =
			snmpInBadCommunityUses = snmpInASNParseErrs = snmpInTooBigs =
			snmpInNoSuchNames = snmpInBadValues = snmpInReadOnlys =
					snmpInGenErrs = snmpInTotalReqVars = snmpInTotalSetVars =
							snmpInGetRequests = snmpInGetNexts =
									snmpInSetRequests = snmpInGetResponses =
											snmpInTraps = snmpOutTooBigs =
													snmpOutNoSuchNames =
															snmpOutBadValues =
																	snmpOutGenErrs =
																			snmpOutGetRequests =
																					snmpOutGetNexts =
																							snmpOutSetRequests =
																									snmpOutGetResponses =
																											snmpOutTraps =
																													0;
}

/**
 Gets the value of the snmpEnableAuthenTraps field
 @return the value of the snmpEnableAuthenTraps field
 */
public int GetSnmpEnableAuthenTraps()
{
	return snmpEnableAuthenTraps;
}

/**
 Sets the value of the snmpEnableAuthenTraps field
 @param snmpEnableAuthenTraps Receives the value to be set.
 */
public void SetSnmpEnableAuthenTraps(int snmpEnableAuthenTraps)
{
	// Only 1 or 2 are accepted. Any other value, for example 0 or 3, silently becomes 2 (disabled)
	// rather than failing.
	if (snmpEnableAuthenTraps == ENABLE_AUTHEN_TRAPS ||
			snmpEnableAuthenTraps == DISABLE_AUTHEN_TRAPS)
	{
		this.snmpEnableAuthenTraps = snmpEnableAuthenTraps;
	}
	else
	{
		this.snmpEnableAuthenTraps = DISABLE_AUTHEN_TRAPS; //  This is the Default - Disabled
	}
}

/**
 The total number of ASN.1 or BER errors encountered by the SNMP protocol entity
 when decoding received SNMP Messages.
 **/
public long getSnmpInASNParseErrs()
{
	return snmpInASNParseErrs;
}

/**
 The total number of SNMP Messages delivered to the SNMP protocol entity which used an SNMP community name not known to it.
 **/
public long getSnmpInBadCommunityNames()
{
	return snmpInBadCommunityNames;
}

/**
 The total number of SNMP Messages delivered to the SNMP protocol entity which represented an SNMP operation which was not allowed by the SNMP community named in the Message.
 **/
public long getSnmpInBadCommunityUses()
{
	return snmpInBadCommunityUses;
}

/**
 The total number of SNMP Get-Response PDUs received with the badValue error status.
 **/
public long getSnmpInBadValues()
{
	return snmpInBadValues;
}

/**
    The total number of SNMP Messages delivered to the SNMP protocol entity which were for an unsupported SNMP version.
 **/
public long getSnmpInBadVersions()
{
	return snmpInBadVersions;
}

/**
    The total number of SNMP Get-Response PDUs received with the genErr error status.
 **/
public long getSnmpInGenErrs()
{
	return snmpInGenErrs;
}

/**
    The total number of GetNext PDUs which have been accepted and processed by the SNMP protocol entity.
 **/
public long getSnmpInGetNexts()
{
	return snmpInGetNexts;
}

/**
    The total number of GetRequest PDUs which have been accepted and processed by the SNMP protocol entity.
 **/
public long getSnmpInGetRequests()
{
	return snmpInGetRequests;
}

/**
    The total number of SNMP Get-Response PDUs which have been accepted and processed by the SNMP protocol entity.
 **/
public long getSnmpInGetResponses()
{
	return snmpInGetResponses;
}

/**
    The total number of SNMP Get-Response PDUs received with the noSuchName error status.
 **/
public long getSnmpInNoSuchNames()
{
	return snmpInNoSuchNames;
}

/**
    The total number of Messages delivered to the SNMP entity from the transport service.
 **/
public long getSnmpInPkts()
{
	return snmpInPkts;
}

/**
    The total number of SNMP Get-Response PDUs received with the readOnly error status.
 **/
public long getSnmpInReadOnlys()
{
	return snmpInReadOnlys;
}

/**
    The total number SNMP Set-Request PDUs which have been accepted and processed by the SNMP protocol entity.
 **/
public long getSnmpInSetRequests()
{
	return snmpInSetRequests;
}

/**
    The total number of SNMP Get-Response PDUs received with the tooBig error status.
 **/
public long getSnmpInTooBigs()
{
	return snmpInTooBigs;
}

/**
    The total number of MIB objects which have been retrieved successfully by the SNMP protocol entity as the result of receiving valid SNMP Get-Request and Get-Next PDUs.
 **/
public long getSnmpInTotalReqVars()
{
	return snmpInTotalReqVars;
}

/**
    The total number of MIB objects which have been altered successfully by the SNMP protocol entity as the result of receiving valid SNMP Set-Request PDUs.
 **/
public long getSnmpInTotalSetVars()
{
	return snmpInTotalSetVars;
}

/**
    The total number of SNMP Trap PDUs which have been accepted and processed by the SNMP protocol entity.
 **/
public long getSnmpInTraps()
{
	return snmpInTraps;
}

public static long getSnmpInvalidMsgs()
{
	return snmpInvalidMsgs;
}

/**
    The total number of SNMP Get-Response PDUs sent with the badValue error status.
 **/
public long getSnmpOutBadValues()
{
	return snmpOutBadValues;
}

/**
    The total number SNMP Get-Request PDUs which have been accepted, processed, and are generating SNMP Response PDUs with the GenError status.
 **/
public long getSnmpOutGenErrs()
{
	return snmpOutGenErrs;
}

/**
    The total number of GetNext PDUs sent.
 **/
public long getSnmpOutGetNexts()
{
	return snmpOutGetNexts;
}

/**
    The total number of GetRequest PDUs sent.
 **/
public long getSnmpOutGetRequests()
{
	return snmpOutGetRequests;
}

/**
    The total number of SNMP Get-Response PDUs sent.
 **/
public long getSnmpOutGetResponses()
{
	return snmpOutGetResponses;
}

/**
    The total number of SNMP Get-Request PDUs which have been accepted, processed, and are generating SNMP Response PDUs with the NoSuchName status.
 **/
public long getSnmpOutNoSuchNames()
{
	return snmpOutNoSuchNames;
}

/**
    The total number of SNMP Messages sent.
 **/
public long getSnmpOutPkts()
{
	return snmpOutPkts;
}

/**
    The total number of SNMP Set-Request PDUs sent.
 **/
public long getSnmpOutSetRequests()
{
	return snmpOutSetRequests;
}

/**
    The total number of SNMP Get-Response PDUs sent with the tooBig error status.
 **/
public long getSnmpOutTooBigs()
{
	return snmpOutTooBigs;
}

/**
    The total number of SNMP Trap and Inform PDUs sent.
 **/
public long getSnmpOutTraps()
{
	return snmpOutTraps;
}

/**
    Returns the snmpProxyDrops counter.
 **/
public long getSnmpProxyDrops()
{
	return snmpProxyDrops;
}

/**
    Returns the snmpSilentDrops counter.
 **/
public long getSnmpSilentDrops()
{
	return snmpSilentDrops;
}

public long getSnmpUnavailableContexts()
{
	return snmpUnavailableContexts;
}

public long getSnmpUnknownContexts()
{
	return snmpUnknownContexts;
}

/**
    The total number of  packets received which  made use of PDUs that were not recognized by the SNMP Agent. 
 **/

public static long getSnmpUnknownPDUHandlers()
{
	return snmpUnknownPDUHandlers;
}

/**
    The total number of packets received which  made use of security models that are not recognized by the SNMP Agent.
 **/

public static long getSnmpUnknownSecurityModels()
{
	return snmpUnknownSecurityModels;
}

/**
 Increments the SnmpInBadCommmunityNames 
 **/

public void incrSnmpInBadCommunityNames()
{
	snmpInBadCommunityNames++;
}

public void incrSnmpInBadCommunityUses()
{
	snmpInBadCommunityUses++;
}

public void incrSnmpInBadVersions()
{
	snmpInBadVersions++;
}

public void incrSnmpInTotalReqVars()
{
	snmpInTotalReqVars++;
}

public void incrSnmpInTotalSetVars()
{
	snmpInTotalSetVars++;
}

public static void incrSnmpInvalidMsgs()
{
	snmpInvalidMsgs++;
}

public void incrSnmpProxyDrops()
{
	snmpProxyDrops++;
}

public void incrSnmpSilentDrops()
{
	snmpSilentDrops++;
}

public void incrSnmpUnavailableContexts()
{
	snmpUnavailableContexts++;
}

public void incrSnmpUnknownContexts()
{
	snmpUnknownContexts++;
}

public static void incrSnmpUnknownPDUHandlers()
{
	snmpUnknownPDUHandlers++;
}

public static void incrSnmpUnknownSecurityModels()
{
	snmpUnknownSecurityModels++;
}

//Internal routines to count the SNMP messages.
void processInCommands(SnmpPDU pdu)
{
	// Command codes are the PDU tag bytes read as signed Java bytes. For example, Get-Response tag
	// 0xA2 is 162, and 162 - 256 = -94. Any other command is not counted here.
	if (pdu.getCommand() == SnmpAPI.GET_RSP_MSG) // Get-Response
	{
		snmpInGetResponses++;
	}
	else if (pdu.getCommand() == SnmpAPI.GET_REQ_MSG) // Get-Request
	{
		snmpInGetRequests++;
	}
	else if (pdu.getCommand() == SnmpAPI.GETNEXT_REQ_MSG) // GetNext-Request
	{
		snmpInGetNexts++;
	}
	else if (pdu.getCommand() == SnmpAPI.SET_REQ_MSG) // Set-Request
	{
		snmpInSetRequests++;
	}
	else if (pdu.getCommand() == SnmpAPI.TRP_REQ_MSG) // Trap
	{
		snmpInTraps++;
	}
	else if (pdu.getCommand() == SnmpAPI.TRP2_REQ_MSG) // SNMPv2 Trap
	{
		snmpInTraps++;
	}
}

void processInErrors(SnmpPDU pdu)
{
	// Error statuses are tallied only for received Get-Response PDUs. Requests carrying a nonzero
	// errstat add nothing here.
	if (pdu.getCommand() == SnmpAPI.GET_RSP_MSG) // Get-Response
	{
		// Status 0 (noError) and any status above 5 fall to default and add to no counter.
		switch (pdu.getErrstat())
		{
			case (1): //TooBig
				snmpInTooBigs++;
				break;

			case (2): //NoSuchName
				snmpInNoSuchNames++;
				break;

			case (3): //BadValue
				snmpInBadValues++;
				break;

			case (4): //ReadOnly
				snmpInReadOnlys++;
				break;

			case (5): //GenErr
				snmpInGenErrs++;
				break;

			default:
				break;
		}
	}
}

void processOutPackets(SnmpPDU pdu)
{
	// Every outgoing PDU counts as one packet before it is classified, even when its command
	// matches none of the branches.
	snmpOutPkts++;

	if (pdu.getCommand() == SnmpAPI.GET_RSP_MSG) // Get-Response
	{
		snmpOutGetResponses++;
		// Statuses without a case here, such as 0 or 4, add only to snmpOutGetResponses.
		switch (pdu.getErrstat()) // Error status while sending response
		{
			case (1): //TooBig
				snmpOutTooBigs++;
				break;

			case (2): //NoSuchName
				snmpOutNoSuchNames++;
				break;

			case (3): //BadValue
				snmpOutBadValues++;
				break;

			case (5): //GenErr
				snmpOutGenErrs++;
				break;

			default:
				break;
		}
	}
	else if (pdu.getCommand() == SnmpAPI.GET_REQ_MSG) // Get-Request
	{
		snmpOutGetRequests++;
	}
	else if (pdu.getCommand() == SnmpAPI.GETNEXT_REQ_MSG) // GetNext-Request
	{
		snmpOutGetNexts++;
	}
	else if (pdu.getCommand() == SnmpAPI.SET_REQ_MSG) // Set-Request
	{
		snmpOutSetRequests++;
	}
	else if (pdu.getCommand() == SnmpAPI.TRP_REQ_MSG) // Trap
	{
		// Version 1 traps (-92) and version 2 traps (-89) both add to the same snmpOutTraps
		// counter.
		snmpOutTraps++;
	}
	else if (pdu.getCommand() == SnmpAPI.TRP2_REQ_MSG) // SNMPv2 Trap
	{
		snmpOutTraps++;
	}
}

}
