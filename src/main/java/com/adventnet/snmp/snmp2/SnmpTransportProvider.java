/*
 * Declares open with protocol options, packet read and write, and close, each able to throw
 * IOException; what read's int result counts is left to implementations.
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;

public interface SnmpTransportProvider {

    int   read(SnmpTransportPacket transportPacket)
        throws IOException;

    void   write(SnmpTransportPacket transportPacket)
        throws IOException;

    void   open(ProtocolOptions protocolOptions)
        throws IOException;

    void   close()
        throws IOException;

}
