/*
 * Holds one USM user's protocols, keys and the last boots and time heard from its authoritative
 * engine, and handles that user's part of building and checking SNMPv3 messages. On sending,
 * encodeMsgSecurityParams snapshots boots and time, writes an 8-byte salt when privacy is on and a
 * 12-byte blank digest when authentication is on. processEncodedMsg then signs the encoded bytes.
 * On receiving, authenticateReceivedMessage checks the digest and the time window, and
 * decodeMsgSecurityParams decrypts with the message's own boots and time. USMUserTable finds
 * entries by getKey.
 */
package com.adventnet.snmp.snmp2.usm;

import com.adventnet.snmp.snmp2.ASN1Parser;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SecurityModelEntry;
import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

/**
 * A user of the user-based security model (RFC 3414) at one authoritative engine: its
 * protocols (auth 20 none, 21 MD5, 22 SHA; priv 51 none, 50 DES, 49/48/47/46 AES), localized
 * keys and the engine's boots and time as last heard. It signs (HMAC-96), checks, encrypts and
 * decrypts the messages of this user.
 */
public class USMUserEntry extends SecurityModelEntry {
    public static final SnmpOID UKN_ENGINEID_OID = new SnmpOID(".1.3.6.1.6.3.15.1.1.4.0");
    public static final SnmpOID UKN_USERNAMES_OID = new SnmpOID(".1.3.6.1.6.3.15.1.1.3.0");
    public static final SnmpOID UNSUPP_SEC_LEVEL_OID = new SnmpOID(".1.3.6.1.6.3.15.1.1.1.0");

    byte[] userName, engineID;
    int authProtocol = 20, privProtocol = 51;
    byte[] authKey, privKey, authPassword, privPassword;
    byte securityLevel;
    int engineBoots, engineTime;
    long localTime;
    SnmpEngineEntry engineEntry;
    boolean enableAdd;
    /**
     * Snapshots read by encrypt and decrypt. They must be set before p.encrypt or p.decrypt runs,
     * which encodeMsgSecurityParams and decodeMsgSecurityParams do.
     */
    private transient int curBoots, curTime;

    public USMUserEntry(byte[] userName, byte[] engineID) {
        this.userName = userName;
        this.engineID = engineID;
    }

    public static Object getKey(byte[] userName, byte[] engineID) {
        // The key is the printed engine id, "##", then the user name, with null taken as empty.
        // The same user name at two engines therefore gives two separate entries.
        return USMUtils.printOctets(engineID == null ? new byte[0] : engineID, engineID == null ? 0 : engineID.length) + "##" + new String(userName == null ? new byte[0] : userName);
    }

    public Object getKey() {
        return getKey(userName, engineID);
    }

    /** The engine's boots and time now, from the engine entry when the user has one. */
    private int boots() {
        return engineEntry != null ? engineEntry.getEngineBoots() : engineBoots;
    }

    private int time() {
        if (engineEntry != null) {
            int t = engineEntry.getEngineTime();
            long l = engineEntry.getLocalTime();
            // The engine time is estimated as the last heard time plus the whole seconds since it
            // was stamped. For example, 1000 stamped 30.5 s ago gives 1030. A stamp of 0 means
            // never stamped, and the stored time is returned unchanged.
            return l == 0 ? t : t + (int) ((System.currentTimeMillis() - l) / 1000);
        }
        return localTime == 0 ? engineTime : engineTime + (int) ((System.currentTimeMillis() - localTime) / 1000);
    }

    public boolean encodeMsgSecurityParams(Snmp3Message m, SnmpAPI api, ASN1Parser p) throws SnmpException {
        byte flags = m.getMsgFlags();
        curBoots = boots();
        curTime = time();
        byte[] priv = new byte[0];
        // Flag bit 2 is privacy and bit 1 is authentication. The 8 priv bytes are filled with the
        // salt during encryption, and the 12 zero bytes are a placeholder that processEncodedMsg
        // overwrites at authOffset with the HMAC-96 digest.
        if ((flags & 2) != 0) {
            priv = new byte[8];
            p.encrypt(privKey, priv, privProtocol, this);
        }
        m.encodeUsmParams(p, engineID, curBoots, curTime, userName, (flags & 1) != 0 ? new byte[12] : new byte[0], priv);
        return true;
    }

    public void processEncodedMsg(Snmp3Message m, ASN1Parser p) {
        USMUtils.signPdu(authProtocol, authKey, p.getData(), m.authOffset);
    }

    public int encrypt(byte[] data, int offset, byte[] key, int privProtocol, byte[] privParams) throws SnmpException {
        return USMUtils.encrypt(data, offset, key, privProtocol, privParams, curBoots, curTime);
    }

    public byte[] decrypt(byte[] data, int offset, byte[] key, int privProtocol, byte[] privParams) {
        return USMUtils.decrypt(data, offset, key, privProtocol, privParams, curBoots, curTime);
    }

    /** Checks the digest; a message from the authoritative engine also brings its boots and time. */
    public int authenticateReceivedMessage(Snmp3Message m, SnmpSession s) {
        if (authKey == null) return -1;
        byte[] data = m.getPDU().getData();
        if (m.authOffset < 0 || !USMUtils.checkDigest(authProtocol, authKey, data, m.authOffset, m.getAuthParams())) return -1;
        int b = m.getEngineBoots(), t = m.getEngineTime(), cb = boots();
        // After the digest, a message is rejected if its boots equals Integer.MAX_VALUE, if its
        // boots is below ours, or if its boots is equal and its time is more than 150 s behind our
        // estimate. With an estimate of 1000, a time of 849 fails and 850 passes.
        if (b == Integer.MAX_VALUE || b < cb || (b == cb && t < time() - 150)) return -1;
        // The stored values are replaced only by newer boots, or by a time above the stored (not
        // the estimated) time. localTime is restamped so that time() counts from the message.
        if (b > cb || t > (engineEntry != null ? engineEntry.getEngineTime() : engineTime)) {
            engineBoots = b;
            engineTime = t;
            localTime = System.currentTimeMillis();
            if (engineEntry != null) {
                engineEntry.setEngineBoots(engineBoots);
                engineEntry.setEngineTime(engineTime);
            }
        }
        return 1;
    }

    public void decodeMsgSecurityParams(Snmp3Message m, SnmpSession s, ASN1Parser p) throws SnmpException {
        if ((m.getMsgFlags() & 2) == 0) return;
        if (!p.isOctetString()) throw new SnmpException("Parse Error: encrypted PDU");
        p.decodeLength();
        // The sender built its AES IV from the boots and time it put in this message, so
        // decryption uses those values and not our estimate.
        curBoots = m.getEngineBoots();
        curTime = m.getEngineTime();
        p.decrypt(privKey, m.getPrivParams(), privProtocol, this);
    }

    /**
     * Does nothing, because the digest is written later in processEncodedMsg.
     */
    public void authenticateMessageToSend(Snmp3Message m, SnmpSession s) {
    }

    public void init(SnmpSession s, ProtocolOptions p) throws SnmpException {
        timeSynchronize(s, p);
    }

    /**
     * Learns the engine's boots and time: an authenticated request sent with boots and time 0
     * is answered by a notInTimeWindow report that carries them.
     */
    public void timeSynchronize(SnmpSession session, ProtocolOptions po) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setVersion(SnmpAPI.SNMP_VERSION_3);
        pdu.setCommand(SnmpAPI.GET_REQ_MSG);
        pdu.setProtocolOptions(po);
        pdu.setUserName(userName);
        pdu.setEngineID(engineID);
        Snmp3Message m = (Snmp3Message) pdu.getMsg();
        // The request uses security model 3 with only the authentication flag, so it carries no
        // varbinds and is not encrypted.
        m.setSecurity(this, 3);
        m.setMsgFlags((byte) 1);
        SnmpPDU rsp = session.syncSend(pdu);
        if (rsp == null) throw new SnmpException("Time synchronization failed: no answer");
        // A reply whose message failed authentication, or that carries no security entry, is
        // treated as a wrong authentication password.
        if (((Snmp3Message) rsp.getMsg()).isAuthenticationFailed() || (rsp.getMsg() instanceof Snmp3Message && ((Snmp3Message) rsp.getMsg()).getSecurity() == null)) {
            throw new SnmpException("Time synchronization failed: wrong authentication password");
        }
    }

    public void timeSynchronize(SnmpSession session, UDPProtocolOptions po) throws SnmpException {
        timeSynchronize(session, (ProtocolOptions) po);
    }

    /** Time synchronization toward the session's agent; false (and logged) when it failed. */
    public boolean timeSync(SnmpSession session) {
        try {
            timeSynchronize(session, session.getProtocolOptions());
            return true;
        } catch (SnmpException e) {
            SnmpAPI.logErrorMessage(e.getMessage());
            return false;
        }
    }

    public byte getSecurityLevel() { return securityLevel; }
    public void setSecurityLevel(byte level) { securityLevel = level; }
    public byte[] getUserName() { return userName; }
    public byte[] getEngineID() { return engineID; }
    public int getAuthProtocol() { return authProtocol; }
    public void setAuthProtocol(int p) { authProtocol = p; }
    public int getPrivProtocol() { return privProtocol; }
    public void setPrivProtocol(int p) { privProtocol = p; }
    public void setAuthKey(byte[] k) { authKey = k; }
    public void setPrivKey(byte[] k) { privKey = k; }
    public byte[] getAuthPassword() { return authPassword; }
    public void setAuthPassword(byte[] p) { authPassword = p; }
    public byte[] getPrivPassword() { return privPassword; }
    public void setPrivPassword(byte[] p) { privPassword = p; }
    public int getEngineBoots() { return engineBoots; }
    public void setEngineBoots(int b) { engineBoots = b; }
    public int getEngineTime() { return engineTime; }
    /**
     * Unlike setSnmpEngineTime, this keeps the old localTime, so time() keeps adding the seconds
     * elapsed since that earlier stamp.
     */
    public void setEngineTime(int t) { engineTime = t; }
    /**
     * Returns the stored time, not the running estimate from time().
     */
    public int getSnmpEngineTime() { return engineTime; }
    public void setSnmpEngineTime(int t) { engineTime = t; localTime = System.currentTimeMillis(); }
    public long getLocalTime() { return localTime; }
    public void setLocalTime(long t) { localTime = t; }
    public SnmpEngineEntry getEngineEntry() { return engineEntry; }
    public void setEngineEntry(SnmpEngineEntry e) { engineEntry = e; }
}
