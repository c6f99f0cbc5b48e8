package com.adventnet.snmp.beans;

import java.util.EventListener;

/** This interface is implemented by clients that have interests in getting
    notifications for TrapEvent
    @see com.adventnet.snmp.beans.TrapEvent
 */

public interface TrapListener extends EventListener
{
    /**
        receivedTrap method is called whenever a Trap PDU is received.
        @param e TrapEvent fired when a trap PDU is received
     */

    public void receivedTrap(TrapEvent e);
}
