/*
 * Runs a server socket on its own thread and puts each inbound TCP connection into a Hashtable
 * shared with TcpTransportImpl, whose read polls every entry. The thread loops until accept fails,
 * which close causes by closing the server socket.
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Hashtable;

/**
 * This class is the Server implementation of TCP. 
 */

class TcpReceiver extends Thread {
    ServerSocket servSock = null;

    private Hashtable ht = null;
    private TcpProperty property = null;

    public TcpReceiver(int port, String host, Hashtable ht) throws IOException
    {
        super();
        this.ht = ht;
        InetAddress addr = null;
        try {
            addr = (InetAddress.getByName(host));
        } catch (UnknownHostException e) {
            // If the host cannot be resolved, the address is left null, so the server socket
            // listens on all local addresses instead of failing.
            addr = null;
        }
        servSock = new ServerSocket(port, 0, addr);
    }

    public TcpReceiver(int port, Hashtable ht) throws IOException
    {
        super();
        this.ht = ht;
        servSock = new ServerSocket(port);
    }

    public void close() throws IOException
    {
        if (servSock != null) {
            servSock.close();
            servSock = null;
        }
        // Only the most recently accepted connection is closed here; other entries in the shared
        // table are left alone, and setting ht to null only drops this reference.
        if (property != null) {
            property.close();
            property = null;
        }
        if (ht != null)
            ht = null;
    }

    public void run()
    {
        Socket sock = null;
        String str = null;

        while(true)
            {
                // accept throws IOException once close has closed the server socket, and
                // NullPointerException if servSock is already null; either one ends the thread.
                try {
                    sock = servSock.accept();
                } catch (IOException e) {
                    break;
                } catch (NullPointerException e) {
                    break;
                }

                if(sock != null) {
                    // Connections are keyed by host name and port, joined by a colon; a peer
                    // already in the table keeps its first socket and the new one is closed.
                    str = new StringBuffer(String.valueOf(sock.getInetAddress().getHostName())).append(':').append(sock.getPort()).toString();
                    if(!ht.containsKey(str)) {
                        property = new TcpProperty(sock);
                        ht.put(str, property);
                    } else {
                        try {
                            sock.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
    }
}
