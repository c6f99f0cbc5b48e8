/*
 * Stand-in for the network management platform's client socket server (com.adventnet.nms.startnms),
 * which no registry serves: a module's handler of the messages a client sends it.
 */
package com.adventnet.nms.startnms;

public interface SocketSessionConnectionBE {
    void receive(String requestID, byte[] data);

    void close();
}
