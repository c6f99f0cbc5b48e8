/*
 * Probes an SNMP agent with one SNMPv2c GetNext request rooted at testOID and reports whether any
 * instance exists beneath that root. The host, port and community come from the command line, and
 * any failure prints a message and exits with status 1.
 */
package com.adventnet.netflow.dbutils;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

public class CBQOSTest{
	/**
	 * GetNext from this root returns the first instance under it, or the next object after the
	 * subtree if none exists.
	 */
	private static String testOID = ".1.3.6.1.4.1.9.9.166.1.1.1.1.2";

	public static void main(String args[]) {
		if (args.length < 3) {
			if(System.getProperty("os.name").startsWith("Windows")){  
				System.out.println("Usage: CBQOSTest.bat host port community\n");
			}
			else{
				System.out.println("Usage: CBQOSTest.sh host port community\n");
			}
			System.exit(1);
		}
		// Every run that reaches this point has args[1], so the default is replaced or the program
		// exits.
		int port = 161;
		try {
			port = Integer.parseInt(args[1]);
		} catch (NumberFormatException exc) {
			System.out.println("Non Intger Port was given.\n");
			System.exit(1);
		}
		try {
			SnmpAPI api = new SnmpAPI();
			SnmpSession ses = new SnmpSession(api);
			ses.open();
			UDPProtocolOptions udpOptions = new UDPProtocolOptions(args[0], port);
			SnmpOID oid = new SnmpOID(testOID);
			SnmpPDU pdu = new SnmpPDU();
			pdu.setProtocolOptions(udpOptions);
			pdu.setCommunity(args[2]);
			pdu.setVersion(SnmpAPI.SNMP_VERSION_2C);
			pdu.setCommand( SnmpAPI.GETNEXT_REQ_MSG);
			// The null-valued binding only names the starting OID; the agent replies with the
			// lexicographically next one.
			pdu.addNull(oid);
			SnmpPDU resPDU = ses.syncSend(pdu);
			if (resPDU == null) {
				System.out.println("Request timed out: Unable to get the cbqos support status \n");
				System.exit(1);
			} else {
				if (resPDU.getErrstat() != 0) {
					System.out.println("Error in Response PDU:" + resPDU.getError());
					System.exit(1);
				} else {
					if (resPDU.getVariableBinding(0).getErrindex() != 0) {
						System.out.println("Error in Response PDU:" + resPDU.getError());
						System.exit(1);
					} else {
						// A GetNext result outside the testOID subtree means the table is empty.
						if (isInSubTree(testOID, resPDU.getObjectID(0).
															   toString())) {
							System.out.println("Policy Map is configured in the device.\n");
						}else{
							System.out.println("Device does not have any policy map.");
						}
						ses.close();
						api.close();
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Exception occured while sending the request:" +
							   e.getMessage());
			System.exit(1);
		}
	}
	private static boolean isInSubTree(String rootoid, String oid) {
		// The trailing dot keeps a sibling such as root plus "0" (…1.2 versus …1.20) from counting
		// as inside the subtree.
		if (oid.startsWith(rootoid + ".")) {
			return true;
		}
		return false;
	}
}
