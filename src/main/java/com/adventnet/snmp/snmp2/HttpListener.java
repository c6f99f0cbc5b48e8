/*
 * Callback that receives each packet read from the HTTP poll.
 */
package com.adventnet.snmp.snmp2;

interface HttpListener
{
    void receivedPacket(HttpPacket packet);

}
