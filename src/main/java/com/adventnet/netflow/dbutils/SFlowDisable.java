/*
 * Command-line tool that sends one SNMPv1 SET to a switch, writing an empty string to the sFlow
 * receiver owner entry for receiver index 1. It takes the host, SNMP port and write community, and
 * an optional fourth argument "debug" turns on SNMP API debugging. A bad port, a timeout or any
 * error ends the process with status 1.
 */
package com.adventnet.netflow.dbutils;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

/**
*
*SFlow Disabling
*
*/

public class SFlowDisable
{
    private static String sFlowMIBRootOID = ".1.3.6.1.4.1.14706.1.";
    private static String ownerOID = sFlowMIBRootOID+"1.4.1.2";
    private static String rcvrIndex = "1";


    
    public static void main(String args[])
    {
	// Fewer than three arguments prints the usage for the platform and exits with status 0.
	if(args.length < 3)
	{
	    if((System.getProperty("os.name")).startsWith("Windows"))
	    {
		    System.out.println("Usage: SFlowDisable.bat switchIp snmpPort snmpWriteCommunity");
		    System.out.println("Ex: SFlowDisable HpProcurve 161 private");
	    }
	    else
	    {
		    System.out.println("Usage:sh SFlowDisable.sh switchIP snmpPort snmpWriteCommunity");
		    System.out.println("Ex: sh SFlowDisable.sh HpProcurve 161 private");
	    }
	    
		System.exit(0);
	}

	int port=SnmpAPI.SNMP_PORT;

	try
	{
	      // A non-numeric port exits with status 1 before any request is sent.
	      port=Integer.parseInt(args[1]);
	}
	catch(NumberFormatException exc)
	{
	      System.out.println("Non Intger Port was given.");
	      System.exit(1);
	}
	
	try
	{
		SnmpAPI api = new SnmpAPI();
		if(args.length >= 4 && (args[3].equals("debug")))
				api.setDebug(true);
		SnmpSession ses = new SnmpSession(api);
		ses.open();
		UDPProtocolOptions udpOptions =new UDPProtocolOptions(args[0],port);
		SnmpPDU pdu =new SnmpPDU();
		pdu.setProtocolOptions(udpOptions);
		pdu.setVersion(SnmpAPI.SNMP_VERSION_1);
		pdu.setCommand(SnmpAPI.SET_REQ_MSG);
		pdu.setCommunity(args[2]);
		
		SnmpVar owner = null;
		SnmpVar timeout = null;
		SnmpVar rcvr = null;
		SnmpVar sample = null;
		SnmpVar receiverPor = null;
		try
		{
			owner = SnmpVar.createVariable("",SnmpAPI.STRING);
		}
		catch(SnmpException e)
		{
			System.err.println("Cannot create variable with value: ");
			return;
		}

		
		// The instance OID is the owner column followed by the receiver index:
		// .1.3.6.1.4.1.14706.1.1.4.1.2 plus .1.
		SnmpVarBind varbind = new SnmpVarBind(new SnmpOID(ownerOID+"."+rcvrIndex),owner);
		pdu.addVariableBinding(varbind);

		System.out.println("Setting empty string as ownerOID ");
		
		// syncSend waits for the reply and returns null when none arrives, which exits with status
		// 1.
		SnmpPDU resPDU = ses.syncSend(pdu);
		if(resPDU == null)
		{
			System.out.println("Request timed out:");
			System.exit(1);
		}
		System.out.println("SFlow Disabled sucessfully.");
		ses.close();
		api.close();
		// Success exits with status 0, while the outer exception handler exits with 1, so the
		// exit code tells success from failure.
		System.exit(0);
	}
	catch(Exception e)
	{
	    System.err.println("SFlow Disable failed: " + e);
	    System.exit(1);
	}
    }
}
