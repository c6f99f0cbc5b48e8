/*
 * Stand-in for the network management platform's client socket server (com.adventnet.nms.startnms),
 * which no registry serves: the connection of one client. Messages both ways are frames of module
 * id (UTF), request id (UTF), length (int) and bytes; a client's frames go to the handler its module
 * registered; closing the connection closes the handlers.
 */
package com.adventnet.nms.startnms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainSocketSessionBE {
    private final Socket socket;
    private final DataOutputStream out;
    private final Map<String, SocketSessionConnectionBE> handlers = new ConcurrentHashMap<String, SocketSessionConnectionBE>();

    public MainSocketSessionBE(Socket socket) throws IOException {
        this.socket = socket;
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(this::read, "MainSocketSessionBE-" + socket.getPort());
        reader.setDaemon(true);
        reader.start();
    }

    public void registerForResponses(SocketSessionConnectionBE handler, String moduleID) {
        handlers.put(moduleID, handler);
    }

    public synchronized void send(String moduleID, String requestID, byte[] data) throws IOException {
        out.writeUTF(moduleID);
        out.writeUTF(requestID);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    private void read() {
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                String module = in.readUTF();
                String request = in.readUTF();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                SocketSessionConnectionBE h = handlers.get(module);
                if (h != null) h.receive(request, data);
            }
        } catch (IOException e) {
            for (SocketSessionConnectionBE h : handlers.values()) h.close();
        }
    }
}
