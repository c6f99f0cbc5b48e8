/*
 * Sends SNMP requests over UDP and matches replies to them by request id, using a daemon receiver
 * thread that the constructor starts. For any id, sendData must come before getData: sendData
 * records the id with its timeout, and run keeps a reply only while that entry exists. getData
 * polls until its timeout passes and then removes both entries, so a late reply is dropped.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Sends SNMP requests over UDP and collects the responses by request id
 * on a receiver thread.
 */

public class UDPCommunication extends Thread {

    UDPTransportImpl udpt = null;
    Hashtable responseList = new Hashtable();
    Hashtable timeOutTable = new Hashtable();
    private volatile boolean closed;

    public UDPCommunication() {
        UDPProtocolOptions pOptions = new UDPProtocolOptions();
        udpt = new UDPTransportImpl();
        try {
            udpt.open(pOptions);
            this.setDaemon(true);
            this.start();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public byte[] getData(int requestID) {
        Integer requestIDObj = new Integer(requestID);
        byte[] data = null;
        long timeOut = 0;
        synchronized (timeOutTable) {
            // Without an earlier sendData for this id there is no timeout entry, and unboxing it
            // throws NullPointerException.
            timeOut = ((Long) timeOutTable.get(requestIDObj)).longValue();
        }
        long lastTime = System.currentTimeMillis();
        long startTime = lastTime;
        // Polls without sleeping until the reply arrives or more than timeOut milliseconds have
        // passed; with a timeout of 2000 it gives up just after 2000 ms and returns null.
        do {
            synchronized (responseList) {
                data = (byte[]) responseList.get(requestIDObj);
            }
            lastTime = System.currentTimeMillis();
        } while (data == null && (lastTime - startTime) <= timeOut);
        // Both entries are removed whether or not a reply came, so each id is awaited only once.
        synchronized (timeOutTable) {
            synchronized (responseList) {
                responseList.remove(requestIDObj);
            }
            timeOutTable.remove(requestIDObj);
        }
        return data;
    }

    /**
     * After the outer sequence and the version, version 3 leads to the header sequence, whose
     * first integer is the message id. Other versions skip the community string by its length and
     * take the first integer of the PDU.
     */
    static int getRequestID(byte[] data) throws Exception {
        int requestID = 0;
        ASN1Parser ansParser = new ASN1Parser(data);
        if (!ansParser.isMessageSequence())
            throw new Exception("Parse Error: Incorrect HeaderData");
        ansParser.decodeLength();
        if (!ansParser.isInteger())
            throw new Exception("Parse Error: Decoding Version.");
        if (ansParser.decodeInteger() == 3) {
            if (!ansParser.isMessageSequence())
                throw new Exception("Parse Error: Incorrect HeaderData");
            ansParser.decodeLength();
            if (!ansParser.isInteger())
                throw new Exception("Parse Error: Decoding message id.");
            requestID = ansParser.decodeInteger();	
        } else {			
            if (ansParser.isOctetString()) {
                int len = ansParser.decodeLength();
                ansParser.m_idx += len;
                byte tag = ansParser.getTag();
                ansParser.decodeLength();
                // -92 (0xA4) is the SNMPv1 trap PDU, which has no request id
                if (tag == -92)
                    return requestID;
                if (!ansParser.isInteger())
                    throw new Exception(SnmpUtils.getString("Parse Error: Decoding reqid."));
                requestID = ansParser.decodeInteger();	
            } else {
                throw new Exception(SnmpUtils.getString("Parse Version: Incorrect ASN header"));
            }	
        }
        return requestID;
    }

    public void run() {
        UDPProtocolOptions pOptions = new UDPProtocolOptions();
        byte[] buffer = new byte[64000];
        SnmpTransportPacket p = new SnmpTransportPacket(pOptions, buffer);
        while (!closed) {
            int len = -1;
            try {
                len = udpt.read(p);
                byte[] data = new byte[len];
                System.arraycopy(p.getProtocolData(), 0, data, 0, len);
                Long timeOutObj = null;
                Integer requestIDObj = null;
                synchronized (timeOutTable) {
                    requestIDObj = new Integer(getRequestID(data));
                    timeOutObj = (Long) timeOutTable.get(requestIDObj);
                    synchronized (responseList) {
                        // A reply is kept only while a request with its id is waiting.
                        if (timeOutObj != null)
                            responseList.put(requestIDObj, data);
                    }
                }
            } catch (Exception ex) {
                // A read or parse failure drops only that datagram; the loop ends once close sets
                // closed.
                continue;
            }
        }

    }

    /** Ends the receiver thread and closes the socket. */
    public void close() throws IOException {
        // closed is set before the transport closes, so the receiver loop stops at its next check.
        closed = true;
        udpt.close();
    }

    public void sendData(byte[] data, String remoteHost, int remotePort, long timeOut) throws Exception {
        UDPProtocolOptions pOptions = new UDPProtocolOptions(remoteHost, remotePort);
        SnmpTransportPacket p = new SnmpTransportPacket();
        p.setProtocolData(data);
        p.setProtocolOptions(pOptions);
        synchronized (timeOutTable) {
            // Recording the timeout before the write means a fast reply finds its entry and is not
            // discarded.
            timeOutTable.put(new Integer(getRequestID(data)), new Long(timeOut));
        }
        udpt.write(p);
    }
}
