/*
 * Command-line tool that enables sFlow on a switch through SNMPv1 for receiver index 1. main first
 * SETs the receiver owner and timeout, then the collector IP address and port. It then walks the
 * ifIndex column with GETNEXT to collect interface indexes, and finally SETs the receiver and
 * sampling rate for each collected interface. Each response PDU is emptied and reused as the next
 * request, and a timeout or SNMP error exits with status 1.
 */
package com.adventnet.netflow.dbutils;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import java.net.InetAddress;
import java.util.Arrays;

/**
*
*SFlow Enabling
*
*/

public class SFlowEnable
{
    private static String sFlowMIBRootOID = ".1.3.6.1.4.1.14706.1.";
    private static String ownerOID = sFlowMIBRootOID+"1.4.1.2";
    private static String timeoutOID = sFlowMIBRootOID+"1.4.1.3";
    private static String receiverOID = sFlowMIBRootOID+"1.5.1.3";
    private static String samplingOID = sFlowMIBRootOID+"1.5.1.4";
    private static String receiverIPAddress = sFlowMIBRootOID+"1.4.1.6";
    private static String receiverPort = sFlowMIBRootOID+"1.4.1.7";
    private static String rcvrIndex = "1";
    private static String ifIndex=".1.3.6.1.2.1.2.2.1.1";//for getting if indexes from the device
    /**
     * Starts with room for 1024 walk results and grows when a device reports more interfaces.
     */
    private static String indices[]=new String[1024];
    private static byte b[] = new byte[4];
    /**
     * Count of walk results stored in indices; the walk loop fills it and both later loops over
     * indices read it.
     */
    private static int i=0;
    /**
     * Numeric form of the ifIndex OID, which isInSubTree compares against each walk response.
     */
    private static int rootOID[]=(int [])new SnmpOID(ifIndex).toValue();
    
    public static void main(String args[])
    {
		// Six arguments are required: host, SNMP port, write community, collector IP, collector
		// port and sampling rate. A seventh argument equal to "debug" turns on SNMP debugging.
		if(args.length < 6)
		{
			if((System.getProperty("os.name")).startsWith("Windows"))
			{
				System.out.println("Usage: SFlowEnable.bat switchIp snmpPort snmpWriteCommunity collecorIP collectorPort samplingRate ");
				System.out.println("Ex   : SFlowEnable Hp2824 161 private 192.168.3.1 9996 256");
			}
			else
			{
				 System.out.println("Usage: sh SFlowEnable.sh switchIp snmpPort snmpWriteCommunity collecorIP collectorPort samplingRate");
				 System.out.println("Ex    :sh SFlowEnable.sh Hp2824 161 private 192.168.3.1 9996 256");
			}
			System.exit(0);
		}
		int port=SnmpAPI.SNMP_PORT;
		int collectorPort=9996;
		int samplingRate = 512;
		
		try
		{
		      port=Integer.parseInt(args[1]);
		}
		catch(NumberFormatException exc)
		{
			System.out.println("Non Intger Port was given.");
			System.exit(1);
		}
		
		try
		{
			// The collector port and sampling rate are parsed only to reject non-integers; the SET
			// values are built from the strings args[4] and args[5].
			collectorPort=Integer.parseInt(args[4]);
		}
		catch(NumberFormatException exc)
		{
			System.out.println("Non Intger collector port was given.");
			System.exit(1);
		}
		
		try
		{
			samplingRate = Integer.parseInt(args[5]);
		}
		catch(NumberFormatException exc)
		{
			System.out.println("sampling rate should be in integer");
			System.exit(1);
		}
		try
		{
			//for setting owner ,time out,receiver port and receiver IP if index value
			SnmpAPI api = new SnmpAPI();
			if(args.length > 6)
			{
				if((args[6].equals("debug")))
				{
					api.setDebug(true);
				}
			}
		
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
			SnmpString receiverIP = null;
			try
			{
				owner = SnmpVar.createVariable("ExampleOwner",SnmpAPI.STRING);
				timeout = SnmpVar.createVariable("316224000",SnmpAPI.INTEGER);
				receiverPor = SnmpVar.createVariable(args[4],SnmpAPI.INTEGER);
				// A collector name that cannot be resolved throws UnknownHostException. That is
				// not an SnmpException, so it reaches the outer handler, which exits with status
				// 1.
				b = InetAddress.getByName(args[3]).getAddress();
				receiverIP = new SnmpString(b);
			} 
			catch(SnmpException e)
			{
				System.err.println("Cannot create variable with value: ");
				return;
			}

			SnmpVarBind varbind = new SnmpVarBind(new SnmpOID(ownerOID+"."+rcvrIndex),owner);
			SnmpVarBind varbind1 = new SnmpVarBind(new SnmpOID(timeoutOID+"."+rcvrIndex),timeout);
			pdu.addVariableBinding(varbind);
			pdu.addVariableBinding(varbind1);
			System.out.println("Setting ownerOID and Timeout OID");
			SnmpPDU resPDU = ses.syncSend(pdu);
			if(resPDU == null)
			{
				System.out.println("Request timed out while setting Owneroid and Timeout OID");
				System.exit(1);
			}
			// Index 1 is removed before index 0 so that the second removal still finds its
			// binding.
			pdu.removeVariableBinding(1);
			pdu.removeVariableBinding(0);
			//for receiver Ip,port                
			System.out.println("Going to set  receiverIp and receiverPort");
			pdu.setCommand(SnmpAPI.SET_REQ_MSG);
			varbind = new SnmpVarBind(new SnmpOID(receiverIPAddress+"."+rcvrIndex),receiverIP);
			varbind1 = new SnmpVarBind(new SnmpOID(receiverPort+"."+rcvrIndex),receiverPor);
			pdu.addVariableBinding(varbind);
			pdu.addVariableBinding(varbind1);
			try
			{
				// From here pdu holds the response, which is emptied and reused as the next
				// request.
				pdu = ses.syncSend(pdu);
			}
			catch(SnmpException e)
			{
				System.err.println("Sending PDU" + e.getMessage());
				System.exit(1);
			}
			if(pdu == null)
			{
				System.out.println("Request timed out while setting receiver port ");
				System.exit(1);
			}
			System.out.println("Receiver Port Set.");
			
			System.out.println("Getting iface indexes");
			pdu.removeVariableBinding(1);
			pdu.removeVariableBinding(0);
			// The walk starts from the bare column OID with a null value. Each GETNEXT response
			// carries the next instance OID, so resending that response moves the walk forward one
			// row.
			pdu.addNull(new SnmpOID(ifIndex));
		    do
			{                    
				pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
				try
				{
					pdu = ses.syncSend(pdu);
				}
				catch(SnmpException e)
				{
					System.err.println("Sending PDU" + e.getMessage());
					System.exit(1);
				}
				if(pdu == null)
				{
					System.out.println("Request timed out while getting the interface values ");
					System.exit(1);
				}     
				else
				{
					SnmpVar var = pdu.getVariable(0);
					// When the array is full it doubles, for example from 1024 to 2048 slots,
					// before the next value is stored.
					if(i == indices.length)
						indices = Arrays.copyOf(indices, i*2);
					indices[i++]= var.toString();
				}
			}while(isInSubTree(rootOID,pdu));
			System.out.println("Not in sub tree.");
			System.out.println("Avaialble IF index values");
			for(int j=0;j<i-1;j++)
			System.out.println(indices[j]);
			
			pdu.removeVariableBinding(0);
			System.out.println("Going to set Flow Sample values...");
			rcvr = SnmpVar.createVariable(rcvrIndex,SnmpAPI.INTEGER);
			sample = SnmpVar.createVariable(args[5],SnmpAPI.INTEGER);
			//for enabling and setting sampling rate for each port,
			for(int j=0;j<i-1;j++)
			{
				// Each interface gets its own SET carrying both bindings. A timeout on any of them
				// exits with status 1, and the ports set before it stay changed.
				pdu.setCommand(SnmpAPI.SET_REQ_MSG);
				// For ifIndex value 5, the OID is receiverOID plus ".11.1.3.6.1.2.1.2.2.1.1.5.1":
				// the string .11, then the ifIndex OID, the interface index and the receiver
				// index.
				varbind = new SnmpVarBind(new SnmpOID(receiverOID+".11"+ifIndex+"."+indices[j]+"."+rcvrIndex),rcvr);
				varbind1 = new SnmpVarBind(new SnmpOID(samplingOID+".11"+ifIndex+"."+indices[j]+"."+rcvrIndex),sample);
				pdu.addVariableBinding(varbind);
				pdu.addVariableBinding(varbind1);
				try
				{
					pdu = ses.syncSend(pdu);
				}     
				catch(SnmpException e)
				{
					System.err.println("Sending PDU" + e.getMessage());
					System.exit(1);
				}
				if(pdu == null)
				{
					System.out.println("Request timed out while enabling sFlow on ports");
					System.exit(1);
				}
				pdu.removeVariableBinding(1);
				pdu.removeVariableBinding(0);
			}
			System.out.println("SFlow Enabled on the device sucessfully.");
			ses.close();
			api.close();
			// Success exits with status 0.
			System.exit(0);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Exception occured while sending the request:"+e.getMessage());
			System.exit(1);
		}
    }
/**
 * Returns true only when the first binding's OID begins with every component of rootoid, and false
 * for a null or shorter OID. With root 1.3.6.1.2.1.2.2.1.1, the response 1.3.6.1.2.1.2.2.1.1.3
 * passes, while 1.3.6.1.2.1.2.2.1.2.1 fails at the last root component.
 */
static boolean isInSubTree(int rootoid[],SnmpPDU pdu)
{
        SnmpOID objID = pdu.getObjectID(0);
	if(objID == null)
	    return false;
	int oid[] = (int [])objID.toValue();
	if(oid == null)
	    return false;
	if(oid.length < rootoid.length)
	    return false;
	for(int i=0;i<rootoid.length;i++)
	{
		if(oid[i] != rootoid[i])
			return false;
	}
	return true;
    }
}
