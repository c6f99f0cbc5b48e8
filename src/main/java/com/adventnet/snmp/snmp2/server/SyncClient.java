/*
 * Event-listener callback that a caller implements in order to be handed a result PDU through
 * setResult.
 */
package com.adventnet.snmp.snmp2.server;

import com.adventnet.snmp.snmp2.SnmpPDU;

import java.util.EventListener;

public interface SyncClient extends EventListener
{
	/**
	 * Receives the result PDU.
	 */
	public void setResult(SnmpPDU result);			
}
