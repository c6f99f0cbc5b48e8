package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/** The send bookkeeping of a request: its id, tries left and expiry, read by the PacketSender. */
class SimplePDU implements Serializable {
    byte command;
    int reqid, version, clientId;
    int timeout, sessionTimeout, retries, originalRetriesValue;
    long time_sent, time_expires;
    boolean syncSendFlag, enqueue, broadCast, debugEnabled;
}
