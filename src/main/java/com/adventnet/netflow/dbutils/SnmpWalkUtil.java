/*
 * Command-line tool that walks five interface columns of a device with SNMP GETNEXT and prints
 * each OID and its value. Each walk stops when a response leaves the column being walked, when no
 * result comes back, or after 65000 requests.
 */
package com.adventnet.netflow.dbutils;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpOID;

public class SnmpWalkUtil
{

public static void main(String[] args)
{
	// Exactly three arguments are accepted (host, port and community); any other count prints
	// usage and exits with status 1.
	if(args.length != 3)
	{
		System.out.println("java com.adventnet.netflow.dbutils.SnmpWalkUtil host port community");
		System.exit(1);
	}
	
	SnmpTarget target = new SnmpTarget();
	target.setTargetHost(args[0]);
	target.setCommunity(args[2]);
	try
	{
		target.setTargetPort(Integer.parseInt(args[1]));
	}
	catch(NumberFormatException nfe)
	{
		System.out.println("Non integer port was given");
		System.exit(1);
	}
	String SOID[] = new String[5];
	SOID[0]=".1.3.6.1.2.1.2.2.1.1";  //ifindex
	SOID[1]=".1.3.6.1.2.1.2.2.1.2";   //ifdescription
	SOID[2]=".1.3.6.1.2.1.2.2.1.5";	   //ifspeed
	SOID[3]=".1.3.6.1.2.1.31.1.1.1.1";//ifname
	SOID[4]=".1.3.6.1.2.1.31.1.1.1.18";//alias
	
	for(int i=0;i<=4;i++)
	{
		if(i==0)
		{
			System.out.println("Gettting If index values....");
			target.setObjectID(SOID[0]);
		}
		else if(i==1)
		{
			System.out.println("Gettting If description values....");
			target.setObjectID(SOID[1]);
		}
		else if(i==2)
		{
			System.out.println("Gettting If speed values....");
			target.setObjectID(SOID[2]);	
		}
		else if(i==3)
		{
			System.out.println("Gettting If name values....");
			target.setObjectID(SOID[3]);
		}
		else if(i==4)
		{
			System.out.println("Gettting If alias values....");
			target.setObjectID(SOID[4]);
		}
		int maxtry = 0;
		// The column's starting OID is saved here because the walk compares the target's current
		// OID against it after each snmpGetNextList.
		SnmpOID rootoid = target.getSnmpOIDList()[0];
		while(maxtry++ < 65000)
		{
			String result[] = target.snmpGetNextList();
			if(result == null)
				break;
			if(!SnmpTarget.isInSubTree(rootoid,target.getSnmpOID() ) )
				break;
				
			if( maxtry == 1)
				System.out.println("Response received: ");
			for(int j=0;j<result.length;j++)
			{
				System.out.println(target.getObjectID(j)+": "+result[j]);
			}
				
		}
		// maxtry is 1 here only when the first request ended the loop, which means the column
		// returned nothing. One successful row leaves it at 2 or more.
		if( maxtry == 1)
			System.err.println("Request failed, timed out or no available data or specify the correct community \n"+target.getErrorString());
	}
	System.exit(0);
																	
}

}
