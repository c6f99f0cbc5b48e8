/*
 * Bundles a client, a PDU and a request id, fixed at construction.
 */
package com.adventnet.snmp.snmp2;

class CallbackArgs {
    SnmpClient client;
  SnmpPDU    pdu;
  int        reqid;

   CallbackArgs( SnmpClient client, SnmpPDU pdu, int reqid )
    {
      this.client  = client;
      this.pdu     = pdu;
      this.reqid   = reqid;
    }
}
