/*
 * Holds one TCP connection's socket with the buffer and counters that TcpTransportImpl.read uses
 * to cut its byte stream into whole messages; close releases both.
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.net.Socket;

/**
 * This class constitutes the TCP properties to be maintained.
 */
class TcpProperty {
    Socket sock = null;
    int readCount = -2;
    int dataLen = 0;
    int offset = 0;
    int index = 0;

    byte[] data = null;
    boolean writeFlag = false;

    TcpProperty (Socket socket) {
        sock = socket;
    }

    void close () throws IOException {
        if (sock != null) {
            sock.close();
            sock = null;
        }
        data = null;
    }
}
