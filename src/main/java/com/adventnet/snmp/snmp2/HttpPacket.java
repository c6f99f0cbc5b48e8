/*
 * Holds one polled packet: the sender's address, its port and the raw payload bytes.
 */
package com.adventnet.snmp.snmp2;

class HttpPacket
{
    String remoteHost;
    int remotePort;
    byte[] data;

    HttpPacket(String remoteHost, int remotePort, byte[] data)
    {
	this.remoteHost=remoteHost;
	this.remotePort=remotePort;
	this.data=data;
    }
    
}
