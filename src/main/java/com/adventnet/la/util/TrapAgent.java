/*
 * Command-line tool that builds one SNMPv2c trap PDU from its arguments and sends it through a
 * session from OPMSnmpAPIUtil. The remaining arguments give the target host, an uptime in
 * timeticks and the trap OID, followed by any number of OID, type, value triples that addVarBind
 * turns into varbinds. Optional flags add more STRING varbinds after those triples. The process
 * exits with status 0 whether or not the send succeeds.
 */
package com.adventnet.la.util;

import com.adventnet.la.ParseOptions;
import com.adventnet.me.opmanager.server.snmp.OPMSnmpAPIUtil;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

/**
* The TrapAgent class provides support for sending Trap pdus
* from an Java application. The command sends all the varbinds
* specified in the command line along with the PDU.
*/
public class TrapAgent
{
    public static void main (String args[]) {

    	String	usage   = "TrapAgent [-d] [-c community] [-p port] [-g agent-address]\nhost TimeTicksvalue TrapOIDvalue [OID {INTEGER | STRING | \nGAUGE | TIMETICKS | OPAQUE | IPADDRESS | COUNTER | \nCOUNTER64 | UNSIGNED32} value][-source src][-hostsname hName][-criticality crit]...";
	String []options = {"-d", "-c","-p","-g", "-source", "-hostsname", "-criticality" };
	// Each entry is read back as the value of the option at the same index: 1 is the community, 2
	// the port, 3 the agent address, 4 source, 5 hostsname and 6 criticality.
	String [] values = {"None", null, null, null, null, null, null };
	ParseOptions opt = new ParseOptions (args, options, values, usage);

	if ( opt.remArgs.length < 3 )
	    opt.usage_error();

	SnmpOID  oid;
	SnmpSession session = OPMSnmpAPIUtil.getInstance().getSnmpSessionForUtility("FWASnmpUtilitySession");
	session.setVersion (SnmpAPI.SNMP_VERSION_2C);

	UDPProtocolOptions ses_opt = new UDPProtocolOptions (opt.remArgs[0]);

	if(values[1] !=null)
	    session.setCommunity(values[1]);

	try {

	    // A missing or non-numeric port falls back to 162. For example, "-p abc" prints an error
	    // and uses 162.
	    if ( values[2] != null )
		ses_opt.setRemotePort(Integer.parseInt(values[2]));
	    else
		ses_opt.setRemotePort(162);
	} catch (NumberFormatException ex){
		System.err.println ("Invalid Integer Arg");
		ses_opt.setRemotePort(162);
	}
	session.setProtocolOptions(ses_opt);
	SnmpPDU pdu= new SnmpPDU ();
	pdu.setCommand ( SnmpAPI.TRP2_REQ_MSG );
	SnmpVarBind varbind;
	SnmpVar var;

	// First varbind must be a timeticks
	oid = new SnmpOID (".1.3.6.1.2.1.1.3.0");
	if ( oid.toValue() == null )
		System.err.println ("Invalid OID argument: .1.3.6.1.2.1.1.3.0");
	else {
	    var = null;
	    try {
	    // Type 0x43 asks for a TimeTicks value, so remArgs[1] must parse as one, for example
	    // 12345. A failure prints usage.
	    var = SnmpVar.createVariable(opt.remArgs[1], (byte)0x43);
	    } catch (SnmpException e) {
		System.err.println ("Cannot create variable: "+oid+" with value: "+opt.remArgs[1]);
		opt.usage_error();
	    }
	    varbind = new SnmpVarBind (oid, var);
	    pdu.addVariableBinding (varbind);
	}

	// Second varbind must be snmptrapoid
	oid = new SnmpOID (".1.3.6.1.6.3.1.1.4.1.0");
	if ( oid.toValue() == null )
		System.err.println ("Invalid OID argument: .1.3.6.1.6.3.1.1.4.1.0");
	else {
	    var = null;
	    try {
	    // Type 6 is the ASN.1 object identifier tag, so remArgs[2] is parsed as an OID. A failure
	    // here is only printed.
	    var = SnmpVar.createVariable(opt.remArgs[2], (byte)6);
	    } catch (SnmpException e) {
		System.err.println ("Cannot create variable: "+oid+" with value: "+opt.remArgs[2]);
	    }
	    varbind = new SnmpVarBind (oid, var);
	    pdu.addVariableBinding (varbind);
	}
	    
	int  otherVarBinds = 0;
	String agentAddress = "";
	String community = "";

	// Remaining arguments are read as OID, type, value triples, and a short final group prints
	// usage. If an OID is invalid, its whole triple is skipped.
	for ( int i=3; i < opt.remArgs.length; ) {
	    // For example, with six remaining arguments the triple at positions 3, 4 and 5 is read and
	    // i ends at 6. With five, this check fails and usage is printed.
	    if ( opt.remArgs.length < i+3 )
		opt.usage_error();
	    oid = new SnmpOID (opt.remArgs[i++]);
	    if ( oid.toValue() == null ) {
		System.err.println ("Invalid OID argument: "+opt.remArgs[i-1]);
		// i has already stepped past the OID, so adding two skips its type and value.
		i += 2;
	    } else
		addVarBind(pdu,oid, opt.remArgs[i++], opt.remArgs[i++]);
	}

	if(values[3] != null) {
	    // The -g, -source, -hostsname and -criticality values are each added in that order as a
	    // STRING varbind under the trap OID from remArgs[2], so one PDU can carry that OID several
	    // times.
	    oid = new SnmpOID(opt.remArgs[2]);
	    addVarBind(pdu,oid, "STRING", values[3]);
	}

	if(values[4] != null) {
	    oid = new SnmpOID(opt.remArgs[2]);
	    addVarBind(pdu,oid, "STRING", values[4]);
	}

	if(values[5] != null) {
	    oid = new SnmpOID(opt.remArgs[2]);
	    addVarBind(pdu,oid, "STRING", values[5]);
	}
	if(values[6] != null) {
	    oid = new SnmpOID(opt.remArgs[2]);
	    addVarBind(pdu,oid, "STRING", values[6]);
	}
	if(values[1] != null) {
	    // When a community is given, it is also sent as a STRING varbind under this fixed OID,
	    // after all the others.
	    oid = new SnmpOID(".1.3.6.1.6.3.18.1.4.0");
	    addVarBind(pdu,oid, "STRING", values[1]);
	}
	try {
	  session.send (pdu);
	} catch (SnmpException e) {
		System.err.println("Sending PDU"+e.getMessage());
	} 
	System.exit(0);
	}

    /**
     * Type names match case-sensitively. Any other name, such as "string", prints an error and
     * leaves the PDU unchanged, and so does a value that createVariable rejects. For example, type
     * "INTEGER" with value "7" adds one integer varbind.
     */
    static void addVarBind(SnmpPDU pdu, SnmpOID  oid, String type, String value) {
	 byte dataType;
	    if (type.equals("INTEGER"))
		dataType = SnmpAPI.INTEGER;
	    else if (type.equals("STRING"))
		dataType = SnmpAPI.STRING;
	    else if (type.equals("GAUGE"))
		dataType = SnmpAPI.GAUGE;
	    else if (type.equals("TIMETICKS"))
		dataType = SnmpAPI.TIMETICKS;
	    else if (type.equals("OPAQUE"))
		dataType = SnmpAPI.OPAQUE;
	    else if ( type.equals ("IPADDRESS"))
		dataType = SnmpAPI.IPADDRESS;
	    else if ( type.equals ("COUNTER"))
		dataType = SnmpAPI.COUNTER;
	    else if ( type.equals ("OID"))
		dataType = SnmpAPI.OID;
	    else { 
		 System.err.println ("Invalid variable type: "+type);
		    return ;
	    }
	    SnmpVar var = null;
	    try {
	    var = SnmpVar.createVariable(value, dataType);
	    } catch (SnmpException e) {
		System.err.println ("Cannot create variable: "+oid+" with value: "+value);
		return ;
	    }
	    SnmpVarBind varbind = new SnmpVarBind (oid, var);
	    pdu.addVariableBinding (varbind);
	}

}
