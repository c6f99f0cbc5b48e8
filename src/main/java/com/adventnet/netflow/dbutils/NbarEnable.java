/*
 * A command-line tool that writes one per-interface SNMP object on a device with a single SNMPv2c
 * SET request. main checks five positional arguments in order (host, port, write community,
 * interface index, true/false) and exits with status 1 on any bad one. It then builds the request
 * and sends it synchronously. The reply is checked for a timeout, an error status and an error
 * index; every failure exits 1.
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

public class NbarEnable{
	// this object identifies if Nbar is enabled on an interface
	private static String enableOID = ".1.3.6.1.4.1.9.9.244.1.1.1.1.1";
	public static void main(String args[]) {
		// Arguments beyond the fifth are ignored.
		if (args.length < 5 ){
			if (System.getProperty("os.name").startsWith("Windows")){
				System.out.println("Usage: NbarEnable.bat host port writeCommunity interfaceindex true/false");
				System.out.println("Example for enable : NbarEnable.bat cisco2611 161 private 1 true");
				System.out.println("Example for disable: NbarEnable.bat cisco2611 161 private 1 false\n");
			} else {
				System.out.println("Usage: NbarEnable.sh host port writeCommunity interfaceindex true/false");
				System.out.println("Example for enable : NbarEnable.sh cisco2611 161 private 1 true");
				System.out.println("Example for disable: NbarEnable.sh cisco2611 161 private 1 false\n");
			}
			System.exit(1);
		}
        /* Port exception handling*/
		int port = 161;
		int ifaceIndex = 0;
		// Every branch of the true/false check below either replaces this value or exits, so the
		// initial "0" is never sent.
		String state = "0";
		try{
			port = Integer.parseInt(args[1]);
		} catch (NumberFormatException exc) {
			System.out.println("Non Intger Port was given.");
			System.exit(1);
		}
		try{
			ifaceIndex = Integer.parseInt(args[3]);
		} catch (NumberFormatException exc) {
			System.out.println("Non Intger interfaceindex was given.");
			System.exit(1);
		}
        /*Enable/Disable exception handling*/
		if (args[4].equalsIgnoreCase("true")){
			// The flag is case-insensitive: "true" sends 1 and "false" sends 2, and the success
			// message later tests this same string.
			state = "1";
		} else if (args[4].equalsIgnoreCase("false")){
			state = "2";
		} else {
			System.out.println("Please provide true/false");
			System.exit(1);
		}
		try {
			SnmpAPI api = new SnmpAPI();
			SnmpSession ses = new SnmpSession(api);
			ses.open();
			UDPProtocolOptions udpOptions = new UDPProtocolOptions(args[0], port);
			// The interface index becomes the last OID component, so index 3 gives the base OID
			// followed by ".3".
			SnmpOID oid = new SnmpOID(enableOID+"."+ifaceIndex);
			SnmpPDU pdu = new SnmpPDU();
			pdu.setProtocolOptions(udpOptions);
			pdu.setVersion(SnmpAPI.SNMP_VERSION_2C);
			pdu.setCommand(SnmpAPI.SET_REQ_MSG);
			pdu.setCommunity(args[2]);
			SnmpVar var = null;
			try{
				// If the value cannot be built as an SNMP INTEGER, main returns instead of calling
				// System.exit.
				var = SnmpVar.createVariable(state, SnmpAPI.INTEGER);
			}catch(SnmpException e){
				System.err.println("Cannot create variable: "+oid+" with value: "+state);
				return;
			}
			SnmpVarBind varbind = new SnmpVarBind(oid, var);
			pdu.addVariableBinding(varbind);
			// Blocks until a reply arrives; a null reply is treated as a timeout.
			SnmpPDU resPDU = ses.syncSend(pdu);
			if (resPDU == null) {
				System.out.println("Request timed out: Unable to Enable/disable  NBAR on interface:");
				System.exit(1);
			}
			else if (resPDU.getErrstat() != 0) {
				System.out.println("Error in Response PDU:"+resPDU.getError());
				System.exit(1);
			}
			else if (resPDU.getVariableBinding(0).getErrindex() != 0) {
				System.out.println("Error in Response PDU:"+resPDU.getError());
				System.exit(1);
			}
			else {
				if (state.equals("1")){
					System.out.println("NBAR Enabled on the given interface succesfully.\n");
				}
				else {
					System.out.println("NBAR Disabled on the given interface successfully.\n");
				}
				ses.close();
				api.close();
			}
			// Only the success path reaches here, so exit with status 0.
			System.exit(0);
		}
		catch(Exception e) {
			System.out.println("Exception occured while sending the request:"+e.getMessage());
			System.exit(1);
		}		
	}
}
