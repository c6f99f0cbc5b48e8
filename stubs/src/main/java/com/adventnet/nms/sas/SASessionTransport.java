/*
 * Stand-in for the network management platform's SNMP applet server (com.adventnet.nms.sas): one SNMP
 * session of a client. A message to send (type 2, host length, host, port, SNMP bytes) goes to the
 * device by UDP; the device's answer comes back to the client as type 3 with the same header,
 * through the client's connection (module SAS_CLIENT).
 */
package com.adventnet.nms.sas;

import com.adventnet.management.transport.TransportException;
import com.adventnet.nms.startnms.MainSocketSessionBE;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

public class SASessionTransport {
    private final String clientID;
    private final String uid;
    private final MainSocketSessionBE session;
    private DatagramSocket socket;

    public SASessionTransport(String clientID, String uid, MainSocketSessionBE session) {
        this.clientID = clientID;
        this.uid = uid;
        this.session = session;
    }

    public synchronized void processData(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data);
        if (b.getInt() != 2) return;
        byte[] host = new byte[b.getInt()];
        b.get(host);
        int port = b.getInt();
        byte[] snmp = new byte[b.remaining()];
        b.get(snmp);
        try {
            if (socket == null) {
                socket = new DatagramSocket();
                socket.setSoTimeout(5000);
            }
            socket.send(new DatagramPacket(snmp, snmp.length, InetAddress.getByName(new String(host)), port));
            DatagramPacket reply = new DatagramPacket(new byte[65535], 65535);
            socket.receive(reply);
            ByteBuffer out = ByteBuffer.allocate(12 + host.length + reply.getLength());
            out.putInt(3).putInt(host.length).put(host).putInt(port).put(reply.getData(), 0, reply.getLength());
            write(out.array(), out.capacity());
        } catch (Exception e) {
            // no answer from the device: the client's request times out
        }
    }

    /** Sends bytes to the client session: its id, the data type (2) and the bytes. */
    public void write(byte[] data, int length) throws TransportException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(clientID);
            out.writeInt(2);
            out.writeInt(length);
            out.write(data, 0, length);
            session.send("SAS_CLIENT", uid, bytes.toByteArray());
        } catch (Exception e) {
            throw new TransportException(e.getMessage());
        }
    }

    public synchronized void close() {
        if (socket != null) socket.close();
        socket = null;
    }
}
