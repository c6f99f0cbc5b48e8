/*
 * Converts trap PDUs between SNMPv1 form and SNMPv2c/v3 form. convertV1toV2Trap builds a new PDU:
 * sysUpTime.0 first, then snmpTrapOID.0, then optional agent address, community and enterprise
 * varbinds, then the v1 varbinds; for v3 it also copies the security fields. convertV2toV1Trap
 * goes the other way. It reads the first two varbinds as uptime and trap OID, splits the trap OID
 * into enterprise and trap types, and appends what follows the leading varbinds. Both methods
 * share the OID constant arrays and the addVarbinds and compare helpers.
 */
package com.adventnet.snmp.proxy;

import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpIpAddress;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpTimeticks;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

  class TrapTranslation
  {
    /**
     * Standard MIB instance OIDs: sysUpTime.0, snmpTrapEnterprise.0, snmpTrapOID.0, the snmpTraps
     * prefix, snmpTrapAddress.0 and snmpTrapCommunity.0.
     */
    private final int upTime[]={1, 3, 6, 1, 2, 1, 1, 3, 0};
	private final static int snmpTrapEnterprise[]={1, 3, 6, 1, 6, 3, 1, 1, 4, 3, 0};
	private final int snmpTrapOid[]= {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};
	private final int genericTrap[]= {1, 3, 6, 1, 6, 3, 1, 1, 5};
	private final int snmpTrapAddress[]={1, 3, 6, 1, 6, 3, 18, 1, 3, 0};
	private final int snmpTrapCommunity[]={1, 3, 6, 1, 6, 3, 18, 1, 4, 0};

	/**
	 * Appends the enumerated varbinds in order to the given PDU and returns that same PDU, not a
	 * copy.
	 */
	private SnmpPDU addVarbinds(SnmpPDU out,Enumeration varbinds)
	 	 {
			 while(varbinds.hasMoreElements())
					 	 {
									SnmpVarBind vbind=(SnmpVarBind)varbinds.nextElement();
									out.addVariableBinding(vbind);	
								}
			 return out;
		}
/* This method compares the integer array corresponding to the OID
 * of the version2 trap with the integer array containing the hard-coded 
 * OID values.  
 */

private boolean compare(int a[],int b[],int length)
	{
		// Prefix test: true only if both arrays hold at least length entries and those first
		// entries match, so a longer OID starting with the prefix also matches.
		int len1=a.length;
		int len2=b.length;
		if((len1<length)||(len2<length))
		   return false;
		for (int i=0;i<length;i++)
			if(a[i]!=b[i]) return false;
		return true;
	}

//This method does the conversion of snmpv1 to snmpv2c trap
	SnmpPDU convertV1toV2Trap(SnmpPDU in)
	  {	
		// Create SNMP Object
		SnmpPDU out=new SnmpPDU();
		out.setRemoteHost(in.getRemoteHost());
		out.setRemotePort(in.getRemotePort());
		// Security model 2 gives a v2c trap; any other model, including v1, gives a v3 trap.
		if(in.getSecurityModel() == 2) // SNMPv2c security model
		    out.setVersion(SnmpAPI.SNMP_VERSION_2C);
		else
		    out.setVersion(SnmpAPI.SNMP_VERSION_3);
		out.setCommand(SnmpAPI.TRP2_REQ_MSG); // SNMPv2 trap
		out.setReqid(in.getReqid()); 
				
		try
		 	 {
			out.setAddress(in.getAddress());
			 }
		 	 catch(Exception ignore){}

		SnmpVar uptime=null;
		SnmpVarBind vbind;
		//Add upTime Variable
		SnmpOID  oid=new SnmpOID(upTime);
	    try
				 {
				 // Tag 67 is the BER Timeticks type; 6 below is OBJECT IDENTIFIER, 64 IpAddress
				 // and 4 OCTET STRING.
				 uptime=SnmpVar.createVariable(new Long(in.getUpTime()).toString(),(byte)67);
				 }
	    catch(SnmpException ex)
					 {
	             		System.err.println("Cannot create variable: "+oid+" with value: "+in.getUpTime());
	             		// The whole conversion is dropped when the uptime value cannot be built.
	             		return null;
	             	}
	     vbind=new SnmpVarBind(oid, uptime);

	     out.addVariableBinding(vbind);
		int trapID=in.getTrapType();
		int snmpTrapVar[]=null;
		int ver1rapLen=genericTrap.length;
		// Generic trap types 0 to 5 map onto snmpTraps plus (type + 1). For example, type 2
		// becomes 1.3.6.1.6.3.1.1.5.3.
		if((trapID>-1)&&(trapID<6)) //its a generic trap
	    {
		    snmpTrapVar=new int[ver1rapLen+1];
		    // copy
		    System.arraycopy(genericTrap,0,snmpTrapVar,0,ver1rapLen);
						
		}
				switch (trapID)
 {
    case 0: snmpTrapVar[ver1rapLen]=1;
                    break;
    case 1: snmpTrapVar[ver1rapLen]=2;
                    break;
    case 2:snmpTrapVar[ver1rapLen]=3;
          break;
    case 3:snmpTrapVar[ver1rapLen]=4;
      break;
    case 4:snmpTrapVar[ver1rapLen]=5;
    break;
    case 5:snmpTrapVar[ver1rapLen]=6;
      break;
    // An enterprise-specific trap becomes the snmpTrapEnterprise array with the specific type
    // appended. For example, specific type 7 gives 1.3.6.1.6.3.1.1.4.3.0.7.
    case 6: // enterprise specific trap
	                {
                	int enterpriseLen=snmpTrapEnterprise.length;
                	snmpTrapVar=new int[enterpriseLen+1];
                	System.arraycopy(snmpTrapEnterprise,0,snmpTrapVar,0,enterpriseLen);
                    snmpTrapVar[enterpriseLen]=in.getSpecificType();
                      break;
                    }
  default: break;
                }
    try
				       {
						uptime=SnmpVar.createVariable(new SnmpOID(snmpTrapVar).toString(),(byte)6);
					   }
		catch(SnmpException ex){}
	  		// snmpTrapOID.0 must follow sysUpTime.0 as the second varbind, which is the layout
	  		// convertV2toV1Trap expects.
	  		oid=new SnmpOID(snmpTrapOid);
	  		vbind=new SnmpVarBind(oid,uptime);  // for the OID corresponding to snmptraps
  		out.addVariableBinding(vbind);
		
   if(in.getAgentAddress()!=null)
		 {
			 try
					{
						uptime=SnmpVar.createVariable(in.getAgentAddress().getHostAddress(),(byte)64);
					}
			catch(SnmpException ex){}
			oid=new SnmpOID(snmpTrapAddress);
			vbind=new SnmpVarBind(oid, uptime);
    		out.addVariableBinding(vbind);
		}
	
	 // The community varbind is skipped only when the community equals the literal string "null".
	 if(!in.getCommunity().equals("null"))
		  {
		  	  try
					   {
						  uptime=SnmpVar.createVariable(in.getCommunity(),(byte)4);
						}
				catch(SnmpException ex)	{}
				oid=new SnmpOID(snmpTrapCommunity);
				vbind=new SnmpVarBind(oid, uptime);
    		out.addVariableBinding(vbind);
		 }
		
	    if(in.getEnterprise()!=null)
		    {
				  try
					 {  // create the trapEnterprise
						uptime=SnmpVar.createVariable(in.getEnterprise().toString(),(byte)6);
					  }
					catch(SnmpException ex){}
					oid=new SnmpOID(snmpTrapEnterprise);
					vbind=new SnmpVarBind(oid, uptime);
    		out.addVariableBinding(vbind);
			}
		// Original v1 varbinds go after all the added trap varbinds.
		Enumeration varbinds=in.getVariableBindings().elements();
		out=addVarbinds(out,varbinds);
		// copySecurityParams casts the message to Snmp3Message, so it runs only for v3 output.
		if(out.getVersion() == SnmpAPI.SNMP_VERSION_3) {
		    out = copySecurityParams(in, out);
		}
		return out;	
	  } // end of conversion of snmpv1 to snmpv2c trap

 	SnmpPDU convertV2toV1Trap( SnmpPDU in) {
	 SnmpVar var=null;
	 int entLen,temp[],len=0;
	 // v1 PDUs and PDUs without varbinds come back unchanged.
	 int varCount=in.getVariableBindings().size();
	 if (in.getVersion()==SnmpAPI.SNMP_VERSION_1 ||(varCount==0)) 
				       return in;
	 int x[]=in.getObjectID(0).toIntArray();
	 // The first varbind's OID must start with sysUpTime.0, and its value must be Timeticks, or
	 // the input is returned as is.
	 if (compare(x,upTime,upTime.length))
			{
				// get the timeticks value for this variable
				var=in.getVariable(0);
		 		if(var instanceof SnmpTimeticks)
		    {
				// Created a SnmpPDU object
		    	SnmpPDU temp1=new SnmpPDU();
		    	temp1.setVersion(SnmpAPI.SNMP_VERSION_1);
		    	temp1.setCommand(SnmpAPI.TRP_REQ_MSG); // SNMPv1 trap
		    	temp1.setReqid(in.getReqid());
		    	// For v3 input, the message ID and context name and ID are carried over.
		    	if(in.getVersion() == SnmpAPI.SNMP_VERSION_3) {
			    ((Snmp3Message) temp1.getMsg()).setMsgID(((Snmp3Message) in.getMsg()).getMsgID());
			    temp1.setContextName(in.getContextName());
			    temp1.setContextID(in.getContextID());
			}
		    	temp1.setRemoteHost(in.getRemoteHost());
		    	try
		    	  {
		    	  	temp1.setAddress(in.getAddress());
		    	  }
		    	catch(Exception ignore){}
		    	temp1.setRemotePort(in.getRemotePort());
		    	temp1.setUpTime(((SnmpTimeticks)var).longValue());
		    	var=in.getVariable(1);
		    	if(var instanceof SnmpOID) 
					    {	
					    temp=((SnmpOID)var).toIntArray();
					    entLen=temp.length;  //temp is the copy of integer array containing variable 2's OID
					    // A zero in the second-to-last position marks an enterprise-specific trap.
					    // For example, 1.3.6.1.4.1.9.0.5 gives type 6, specific 5 and enterprise
					    // 1.3.6.1.4.1.9. Otherwise 1.3.6.1.6.3.1.1.5.3 gives generic type 2 and
					    // enterprise 1.3.6.1.6.3.1.1.5.
					    if(temp[entLen-2]==0) //its a specific trap
						  {
							   temp1.setTrapType(6);
							   temp1.setSpecificType(temp[entLen-1]);
							   len=entLen-2;
					    }
				   else    //its a generic trap
					    {
		    				temp1.setTrapType(temp[entLen-1]-1);
						    temp1.setSpecificType(0);
						    len=entLen-1;
					    }
			 	   //creation of the integer array corresponding to the enterprise OID
				   int enterpriseArray[]=new int[len];
				   System.arraycopy(temp,0,enterpriseArray,0,len);
				   SnmpOID enterpriseOID=new SnmpOID(enterpriseArray);
				   temp1.setEnterprise(enterpriseOID);

				   // With three or more varbinds, the third is checked for snmpTrapAddress.0. That
				   // decides whether two or three leading varbinds are dropped.
				   if(varCount>=3)
		           {
			             if(compare(in.getObjectID(2).toIntArray(),snmpTrapAddress,snmpTrapAddress.length)) 
						     {
				               // Agent address choice, in order: the IpAddress value of the third
				               // varbind, then the PDU's own address, then 0.0.0.0.
				               if( in.getVariable(2) instanceof SnmpIpAddress)
				                               try{
                                                       temp1.setAgentAddress(InetAddress.getByName(((SnmpIpAddress)in.getVariable(2)).toString()));
                                                       }
                                               catch(SecurityException | UnknownHostException ignore){}
							   else
					          if(in.getAddress()!=null)
					 		           try
					 		              {
												temp1.setAgentAddress(in.getAddress());
												}
                                               catch(Exception ignore){}
												else
														try{
															temp1.setAgentAddress(InetAddress.getByName("0.0.0.0"));
															}
				    						catch(Exception ignore){}
					       // drop the first three varbinds
					       Vector allvarbinds = in.getVariableBindings();
					       // Removes uptime, trap OID and trap address, each taking index 0 in
					       // turn as the vector shifts.
					       allvarbinds.removeElementAt(0);
					       allvarbinds.removeElementAt(0);
						   allvarbinds.removeElementAt(0);
					       temp1=addVarbinds(temp1,allvarbinds.elements());
				  		}	
				   		else
						   { 
							   // No snmpTrapAddress varbind, so only uptime and trap OID are
							   // removed, and the agent address comes from the PDU address if
							   // there is one.
							   if(in.getAddress()!=null)   		
										try
										   {
												temp1.setAgentAddress(in.getAddress());
											}
										catch(Exception ignore){}
								Vector allvars=in.getVariableBindings();
								allvars.removeElementAt(0);
								allvars.removeElementAt(0);
                            	temp1=addVarbinds(temp1,allvars.elements());
							}
					     } // end of length>=3					 
		        return temp1;	
			 }  // end of enterpriseVariable instance of SnmpOID
				// When the second varbind is not an OID, the v1 PDU keeps only the uptime and
				// header fields, with no trap type, enterprise or other varbinds.
				return temp1;
			} // end of instance variable[0]=timeticks
		else
				return in;
		}  // end of compare
		else
			return in;
	} // end of snmpv2ctosnmpv1
	 
	/**
	 * Copies the v3 security model and message flags, plus user name, context name and context ID
	 * where they are non-null, onto the output PDU.
	 */
	private SnmpPDU copySecurityParams(SnmpPDU in,SnmpPDU out)
	{
	    out.setSecurityModel(in.getSecurityModel());
	    ((Snmp3Message) out.getMsg()).setMsgFlags(((Snmp3Message) in.getMsg()).getMsgFlags());
	    if(in.getUserName() != null) {
		out.setUserName(in.getUserName());
	    }
	    if(in.getContextName() != null) {
		out.setContextName(in.getContextName());
	    }
	    if(in.getContextID() != null) {
		out.setContextID(in.getContextID());
	    }
	    return out;
	} 
}
