package com.adventnet.snmp.beans;

/**
* Listener to receive event notifications regarding SNMP version 3 handshake
* results.
* @see com.adventnet.snmp.beans.V3HandShakeResultEvent 
*/
public interface V3HandShakeResultListener
{
   /**
    * Called with the result of a V3 handshake
    */
    public void receiveHandShakeResult (V3HandShakeResultEvent result);
}
