package com.adventnet.netflow.dbutils;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

/**
 * Command-line probe: a GetNext on testOID shows whether the NBAR subtree exists, then the
 * protocol name column is walked and printed.
 */
public class NbarTest{
	// this object will not be supported if the device does not support Nbar
	// it is a node in the mib tree if Nbar is supported.
	// hence doing a getnext on this object will let us know if it supports
	// Nbar protocol or not.
	private static String testOID = ".1.3.6.1.4.1.9.9.244.1.1.1.1.1";
	// this object will list out all the protocol supported in the device.
	private static String protocolNameOID = ".1.3.6.1.4.1.9.9.244.1.8.1.1.2";
	public static void main(String args[]) {
		if (args.length < 3 ){
			if (System.getProperty("os.name").startsWith("Windows")){
				System.out.println("Usage: NbarTest.bat host port community\n");
			} else {
				System.out.println("Usage: NbarTest.sh host port community\n");
			}
			System.exit(1);
		}
        /* Port exception handling*/
		int port = SnmpAPI.SNMP_PORT;
		try{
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
			pdu.setVersion(SnmpAPI.SNMP_VERSION_2C);
			// 0xa1 is the SNMP GetNextRequest PDU tag, so the reply holds the first OID after
			// testOID rather than testOID itself.
			pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
			pdu.setCommunity(args[2]);
			pdu.addNull(oid);
			SnmpPDU resPDU = ses.syncSend(pdu);
			if (resPDU == null) {
				System.out.println("Request timed out: Unable to get the NBAR support status \n");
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
				String responseOID = resPDU.getObjectID(0).toString();
				// If the next OID falls outside testOID, the agent has no NBAR subtree.
				if (isInSubTree(testOID, responseOID)){
					System.out.println("Device supports NBAR.\n");
					System.out.println("Trying to Get the values of protocols Table.");
					boolean valid = true;
					SnmpOID nextOID = new SnmpOID(protocolNameOID);
					// Column walk: each GetNext starts from the last OID returned, and the loop
					// stops at the first OID outside protocolNameOID.
					do {
						// The PDU is reused, so the old binding is removed before adding the next
						// one.
						pdu.removeVariableBinding(0);
						// A request id of 0 lets the session assign a fresh id, so each reply is
						// matched to its own request.
						pdu.setReqid(0);
						pdu.addNull(nextOID);
						resPDU = ses.syncSend(pdu);
						if (resPDU == null) {
							System.out.println("Request timed out: Unable to get the NBAR supported protocol list:");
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
							nextOID = resPDU.getObjectID(0);
							if (isInSubTree(protocolNameOID, nextOID.toString())){
								System.out.println(resPDU.getVariable(0).toString());
							} else {
								valid = false;
							}
						}
					} while (valid);
					ses.close();
					api.close();
				}
				else {
					System.out.println("Device does not support NBAR.");
					ses.close();
					api.close();
				}
			}
			// Only the paths that got an answer from the device reach here, so exit with status 0.
			System.exit(0);
		}
		catch(Exception e) {
			System.out.println("Exception occured while sending the request:"+e.getMessage());
			System.exit(1);
		}
	}
	/**
	 * This is a string prefix test on the dotted OID text, requiring a dot after the root.
	 */
	private static boolean isInSubTree(String rootOID, String responseOID){
		if (responseOID.startsWith(rootOID + ".")){
			return true;
		}
		return false;
	}
}
