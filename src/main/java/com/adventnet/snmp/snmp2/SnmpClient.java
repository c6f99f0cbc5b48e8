package com.adventnet.snmp.snmp2;

/**
 *This interface has to be implemented  for Asynchronous requests
 */
public interface SnmpClient
{

    /**
    *This method is called back for asynchronous requests; the pdu is null on timeout
    *@param session Snmpsession in which the packet is received
    *@param pdu Snmp PDU to be received
    @param requestID the request ID
    @return a boolean value
    */
    boolean callback(SnmpSession session, SnmpPDU pdu,  int requestID);

    /**
    *This method is called to check whether a particular community string
    *is valid and also to authenticate the particular SnmpClient from outside
    */
    boolean authenticate(SnmpPDU pdu, String comunity);

    /**
    *Debugging method
    */
    void debugPrint(String s);

}
