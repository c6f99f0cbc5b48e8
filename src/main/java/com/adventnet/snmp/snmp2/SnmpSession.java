/*
 * open starts a UDP transport, a PacketSender built over the shared requestList, a SnmpCallback
 * thread and a receiver thread that runs run. send fills the session defaults into the PDU,
 * encodes it, and either queues it for retransmission or writes it at once. The receiver decodes
 * each datagram. received then matches replies against requestList by request id and either wakes
 * a waiting syncSend or passes the PDU to callback.enQ. checkTimeouts resends or expires queued
 * requests using the packets table. requestList, packets and syncResponses are therefore shared by
 * the sending, receiving and timeout-checking threads.
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One SNMP endpoint over UDP: sends requests and notifications (through the PacketSender),
 * receives on its own thread, matches responses to requests, answers informs, and hands
 * everything else (traps, informs, async responses, timeouts) to its SnmpClients through the
 * SnmpCallback thread. syncSend waits for the response; send returns at once.
 */
public class SnmpSession implements Runnable {
    static final String[] cmdStr = {"GET", "GETNEXT", "RESPONSE", "SET", "TRAP", "GETBULK", "INFORM", "V2TRAP", "REPORT"};

    SnmpAPI api;
    Vector clients = new Vector();
    /**
     * Maps the id string that addSnmpClient returns to its client, so a PDU that carries that
     * clientId reaches only that client.
     */
    Hashtable snmpClients = new Hashtable();
    String community = "public", writeCommunity;
    int version = SnmpAPI.SNMP_VERSION_1, timeout = 5000, retries = 0, remotePort = SnmpAPI.SNMP_PORT, localPort = 0;
    String peername;
    ProtocolOptions protocolOptions;
    boolean autoInformResponse = true;
    public boolean disableAuthTrap;

    transient SnmpTransportProvider transport;
    transient PacketSender sender;
    transient SnmpCallback callback;
    private transient Thread receiver;
    /**
     * Requests awaiting a reply; shared with the PacketSender, and locked while received searches
     * it.
     */
    final Vector requestList = new Vector();
    /**
     * packets keeps each queued request's encoded packet by request id for resends. syncResponses
     * holds a syncSend caller's lock object until received swaps in the reply PDU.
     */
    private final Hashtable packets = new Hashtable(), syncResponses = new Hashtable();
    private volatile boolean closed;

    public SnmpSession(SnmpAPI api) {
        this.api = api;
    }

    public void open() throws SnmpException {
        UDPProtocolOptions local = new UDPProtocolOptions();
        // The session's localPort wins if it is nonzero; otherwise the local port of UDP protocol
        // options is used, and failing that 0.
        int lport = protocolOptions instanceof UDPProtocolOptions ? ((UDPProtocolOptions) protocolOptions).getLocalPort() : 0;
        local.setLocalPort(localPort != 0 ? localPort : lport);
        transport = new UDPTransportImpl();
        try {
            transport.open(local);
        } catch (IOException e) {
            throw new SnmpException("Cannot open session: " + e.getMessage());
        }
        sender = new PacketSender(transport, requestList, clients, snmpClients, new ExponentialTimeoutPolicy(), null);
        callback = new SnmpCallback(this);
        callback.setDaemon(true);
        callback.start();
        receiver = new Thread(this, "SnmpSession");
        receiver.setDaemon(true);
        receiver.start();
        // The session registers with the API only after its threads have started; close removes
        // it.
        api.sessions.addElement(this);
    }

    public void close() {
        // Setting closed first stops the receiver loop and any syncSend wait, and any read failure
        // after this ends run quietly.
        closed = true;
        api.sessions.removeElement(this);
        if (sender != null) sender.close();
        if (callback != null) callback.close();
        try {
            if (transport != null) transport.close();
        } catch (IOException e) {
        }
    }

    /** Fills what the PDU leaves to the session (version, community, id, destination, tries). */
    private ProtocolOptions prepare(SnmpPDU pdu) {
        // A version set on the PDU beats the session's version, but is still pushed into the
        // message.
        if (!pdu.versionSet) pdu.setVersion(version);
        else pdu.msg.setMsgVersion(pdu.version);
        if (pdu.getCommunity() == null) pdu.setCommunity(community);
        if (pdu.msg.writeCommunity == null) pdu.msg.writeCommunity = writeCommunity;
        // Command -92 (a v1 trap) carries no request id, so none is generated for it; a reqid that
        // is already nonzero is kept.
        if (pdu.reqid == 0 && pdu.command != -92) pdu.reqid = SnmpAPI.genReqID();
        pdu.sessionTimeout = timeout;
        // A timeout of 0 or below, or negative retries, takes the session's value.
        // originalRetriesValue records the count before resends decrement retries.
        if (pdu.timeout <= 0) pdu.timeout = timeout;
        if (pdu.retries < 0) pdu.retries = retries;
        pdu.originalRetriesValue = pdu.retries;
        // The destination comes from the PDU's options first, then the session's options, then UDP
        // to peername and remotePort.
        ProtocolOptions po = pdu.protocolOptions != null ? pdu.protocolOptions : protocolOptions;
        if (po == null) po = new UDPProtocolOptions(peername, remotePort);
        pdu.protocolOptions = po;
        return po;
    }

    private static boolean expectsResponse(byte command) {
        // Only these commands are queued for a reply and retried; everything else, such as the
        // reply that received sends to an inform, is written once.
        return command == -96 || command == -95 || command == -93 || command == -91 || command == -90;
    }

    /** Sends without waiting for the response; the response or timeout reaches the clients. Returns the request id. */
    public int send(SnmpPDU pdu) throws SnmpException {
        if (transport == null) throw new SnmpException("Session not open");
        ProtocolOptions po = prepare(pdu);
        byte[] bytes = pdu.encode(this);
        SnmpTransportPacket packet = new SnmpTransportPacket(po, bytes);
        pdu.enqueue = expectsResponse(pdu.command);
        // Queued packets are kept by request id so that checkTimeouts can resend them and received
        // can drop them.
        if (pdu.enqueue) packets.put(new Integer(pdu.reqid), packet);
        try {
            // what expects no response (a trap, a report) goes out now, so that it is sent even
            // when the program ends right after
            if (pdu.enqueue) sender.send(packet, pdu, 0);
            else transport.write(packet);
        } catch (IOException e) {
            throw new SnmpException(e.getMessage());
        }
        return pdu.reqid;
    }

    /** Sends the trap or inform to every target the notification tables select; returns the PDUs sent. */
    public Vector sendNotification(SnmpPDU pdu) throws SnmpException {
        return api.getNotifyModule().sendNotification(this, pdu);
    }

    /** 2 for TCP transports, 1 for UDP (the only one a session opens here). */
    public int getProtocol() { return 1; }

    /** Sends and waits for the response; null when every try timed out. */
    public SnmpPDU syncSend(SnmpPDU pdu) throws SnmpException {
        // The lock is stored before sending, so even a reply that arrives quickly finds it;
        // received replaces it with the reply PDU and notifies.
        pdu.syncSendFlag = true;
        Object lock = new Object();
        synchronized (lock) {
            pdu.reqid = pdu.reqid == 0 ? SnmpAPI.genReqID() : pdu.reqid;
            Integer id = new Integer(pdu.reqid);
            syncResponses.put(id, lock);
            try {
                send(pdu);
                // Polls every 100 ms until the entry no longer holds the lock, either because a
                // reply replaced it or because checkTimeouts removed it after the last try.
                // Closing the session or an interrupt also ends the wait.
                while (syncResponses.get(id) == lock && !closed) {
                    try {
                        lock.wait(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            } finally {
                // The entry is removed on every path so syncResponses does not grow. Only a reply
                // PDU is returned; a timeout, close or interrupt gives null.
                Object r = syncResponses.remove(id);
                if (r instanceof SnmpPDU) return (SnmpPDU) r;
            }
        }
        return null;
    }

    public void run() {
        // One buffer is reused for every read, and each datagram is copied out at its own length
        // before it is decoded.
        byte[] buf = new byte[65535];
        while (!closed) {
            SnmpTransportPacket p = new SnmpTransportPacket(new UDPProtocolOptions(), buf);
            try {
                int len = transport.read(p);
                if (closed) return;
                byte[] data = new byte[len];
                System.arraycopy(p.getProtocolData(), 0, data, 0, len);
                received(decode(data, p.getProtocolOptions()));
            } catch (Exception e) {
                if (closed) return;
                // A bad packet or a read failure is logged and the loop goes on; after close it
                // ends the thread.
                SnmpAPI.debugPrintHigh("Receive: " + e);
            }
        }
    }

    SnmpPDU decode(byte[] data, ProtocolOptions from) throws SnmpException {
        SnmpPDU pdu;
        if (Snmp3Message.isV3(data)) {
            pdu = new Snmp3Message(data, this).getPDU();
        } else {
            pdu = new SnmpMessage(data).getPDU();
        }
        pdu.data = data;
        pdu.protocolOptions = from;
        // With community authentication on, PDUs that are not v3 pass through
        // Snmp3Message.fromCommunity before delivery.
        return api.communityAuthentication && !(pdu.msg instanceof Snmp3Message) ? Snmp3Message.fromCommunity(pdu, this) : pdu;
    }

    private void received(SnmpPDU pdu) throws SnmpException {
        // Responses (-94) and -88 PDUs are matched to the waiting request by request id; for v3, a
        // nonzero message id takes the place of the PDU's request id.
        if (pdu.command == -94 || pdu.command == -88) {
            if (pdu.msg instanceof Snmp3Message && ((Snmp3Message) pdu.msg).msgID != 0) pdu.reqid = ((Snmp3Message) pdu.msg).msgID;
            SimplePDU req = null;
            synchronized (requestList) {
                for (int i = 0; i < requestList.size(); i++) {
                    SimplePDU r = (SimplePDU) requestList.elementAt(i);
                    if (r.reqid == pdu.reqid) {
                        req = r;
                        requestList.removeElementAt(i);
                        break;
                    }
                }
            }
            // When retryAfterReport returns true, the PDU goes no further; the request has already
            // left requestList.
            if (req != null && pdu.command == -88 && Snmp3Message.retryAfterReport(this, (SnmpPDU) req, pdu)) return;
            // Any reply, matched or not, removes the queued packet so that checkTimeouts no longer
            // resends it.
            packets.remove(new Integer(pdu.reqid));
            // A syncSend request receives its reply through its lock and never reaches the
            // clients.
            if (req != null && req.syncSendFlag) {
                Object lock = syncResponses.get(new Integer(pdu.reqid));
                if (lock != null) {
                    synchronized (lock) {
                        syncResponses.put(new Integer(pdu.reqid), pdu);
                        lock.notifyAll();
                    }
                }
                return;
            }
            // The request's clientId sends an async reply to the client that made the request; an
            // unmatched reply gets 0, which processPacket offers to every client.
            pdu.clientId = req == null ? 0 : req.clientId;
        } else if (pdu.command == -90 && autoInformResponse) {
            // The copy keeps the sender's protocol options and nonzero reqid, so prepare addresses
            // the reply back to the inform's source. Because -94 is not queued, send writes the
            // reply once; the inform itself still goes on to the clients.
            SnmpPDU rsp = pdu.copy();
            rsp.command = -94;
            rsp.errstat = rsp.errindex = 0;
            rsp.timeout = rsp.retries = 0;
            send(rsp);
        }
        callback.enQ(pdu);
    }

    /** Gives the PDU to the clients that accept its community; the first that takes it ends the round. */
    void processPacket(SnmpPDU pdu) {
        // Iterates over a snapshot, so clients added during delivery do not disturb the loop.
        Object[] c = clients.toArray();
        for (int i = 0; i < c.length; i++) {
            SnmpClient client = (SnmpClient) c[i];
            // A PDU tied to a client id goes only to that client; clientId 0 is offered to each
            // client in turn.
            if (pdu.clientId != 0 && snmpClients.get(String.valueOf(pdu.clientId)) != client) continue;
            if (!pdu.msg.authenticate(this, client)) continue;
            // A client that returns true consumes the PDU, and later clients do not see it.
            if (client.callback(this, pdu, pdu.reqid)) return;
        }
    }

    /** Resends requests whose time ran out while tries remain; reports the others as timed out. */
    void checkTimeouts() {
        long now = System.currentTimeMillis();
        Object[] reqs = requestList.toArray();
        for (int i = 0; i < reqs.length; i++) {
            SimplePDU r = (SimplePDU) reqs[i];
            // Requests with time_expires 0, or whose time has not yet come, are skipped.
            if (r.time_expires == 0 || now < r.time_expires) continue;
            requestList.removeElement(r);
            Integer id = new Integer(r.reqid);
            // With tries left and the packet still held, the request loses one retry and goes back
            // to the sender with its expiry cleared, so retries 2 allows up to three sends in all.
            if (r.retries > 0 && packets.get(id) != null) {
                r.retries--;
                r.time_expires = 0;
                try {
                    sender.send((SnmpTransportPacket) packets.get(id), r, 0);
                } catch (IOException e) {
                }
                continue;
            }
            packets.remove(id);
            // Out of tries, a syncSend waiter is woken with its entry removed, so syncSend returns
            // null; async requests reach the matching clients as a null PDU through the callback.
            if (r.syncSendFlag) {
                Object lock = syncResponses.get(id);
                if (lock != null) synchronized (lock) {
                    syncResponses.remove(id);
                    lock.notifyAll();
                }
            } else {
                Object[] c = clients.toArray();
                for (int j = 0; j < c.length; j++) {
                    if (r.clientId == 0 || snmpClients.get(String.valueOf(r.clientId)) == c[j]) callback.enQ((SnmpClient) c[j], null, r.reqid);
                }
            }
        }
    }

    public int addSnmpClient(SnmpClient client) {
        clients.addElement(client);
        // The client id comes from the same generator as request ids and is kept as a string key;
        // putting it in a PDU's clientId sends the replies to this client.
        int id = SnmpAPI.genReqID();
        snmpClients.put(String.valueOf(id), client);
        return id;
    }

    public SnmpAPI getSnmpAPI() { return api; }
    public String getCommunity() { return community; }
    public void setCommunity(String c) { community = c; }
    public String getWriteCommunity() { return writeCommunity; }
    public void setWriteCommunity(String c) { writeCommunity = c; }
    public int getVersion() { return version; }
    public void setVersion(int v) { version = v; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int t) { timeout = t; }
    public int getRetries() { return retries; }
    public void setRetries(int r) { retries = r; }
    public String getPeername() { return peername; }
    public void setPeername(String p) { peername = p; }
    public int getRemotePort() { return remotePort; }
    public void setRemotePort(int p) { remotePort = p; }
    public int getLocalPort() { return localPort; }
    public void setLocalPort(int p) { localPort = p; }
    public ProtocolOptions getProtocolOptions() { return protocolOptions; }
    public void setProtocolOptions(ProtocolOptions po) { protocolOptions = po; }
    public void setAutoInformResponse(boolean b) { autoInformResponse = b; }
    public SASClient getSASClient() { return SnmpAPI.getSASClient(); }
}
