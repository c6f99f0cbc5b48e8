/*
 * Gives a session id string, which PacketSender shows as the destination in debug and send-error
 * output.
 */
package com.adventnet.snmp.snmp2;

public interface ProtocolOptions
{
    public String getSessionId();
}
