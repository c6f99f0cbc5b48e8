package com.adventnet.snmp.snmp2;

/** The ConnectionListener interface needs to be implemented by clients 
 * if they are interested to get the events when the connection becomes
 * up or down.
 */
public interface ConnectionListener {
      /** Notifies when the connection to the agent has been established
       * successfully.
       * @param session The snmp session that triggered the event.
       * @param prOptions The ProtocolOptions instance corresponding to 
       * the connection.
       */
	public void processConnectionUp ( SnmpSession session,ProtocolOptions prOptions );         
      /** Notifies when the connection to the agent has been lost
       * @param session The snmp session that triggered the event.
       * @param prOptions The ProtocolOptions instance corresponding to 
       * the connection.
       */
 	public void processConnectionDown ( SnmpSession session,ProtocolOptions prOptions );
}
