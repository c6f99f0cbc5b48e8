package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpAPI;

/**
* Instances of this class carry SNMPv3 handshake results to registered
* <code> V3HandShakeResultListener </code> instances for processing.
* @see com.adventnet.snmp.beans.V3HandShakeResultListener
*/
public class V3HandShakeResultEvent
{
    String error = null; //This will hold the error string if handshake failed
    String result = null; //This will hold the obtained result

    //Corresponding data of the target node
    String principal = null;
    String targetHost = null;
    /**
     * Defaults to 161, the standard SNMP agent port. Neither constructor sets principal, host or
     * port.
     */
    int targetPort = SnmpAPI.SNMP_PORT;

    public V3HandShakeResultEvent (String errText)
    {
	this.error = errText;
    }
    public V3HandShakeResultEvent (String errText, String result)
    {
	this.error = errText;
	this.result = result;
    }
    
    
    public String getErrorString ()
    {
	return this.error;
    }

    public String getPrincipal() 
    {
	return this.principal;
    }
    public String getResult ()
    {
	return this.result;
    }
    public String getTargetHost ()
    {
	return this.targetHost;
    }
    public int getTargetPort ()
    {
	return this.targetPort;
    }
    /**
     * returns true if the handshake was sucessful.
     */
    public boolean isSuccess()
    {
        // Success depends only on the error being null. A result may be present or absent either
        // way.
        if(error == null)
            return true;
        else
            return false;
    }
    
}
