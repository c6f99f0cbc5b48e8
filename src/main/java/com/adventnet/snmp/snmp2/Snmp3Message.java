/*
 * Builds SNMPv3 messages both ways. The byte constructor decodes a received message field by
 * field; when the auth or priv flag is set, it asks the user's security entry to authenticate, and
 * possibly decrypt, before reading the scoped PDU. encode first calls resolve to pick the engine
 * id, boots, time, user and flags. It then writes the message last field first: PDU, context,
 * security parameters, header. It records authOffset so the security entry can sign the finished
 * bytes. fromCommunity wraps v1/v2c PDUs so the community table can vet them.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.snmp.snmp2.usm.USMUserEntry;

/**
 * An SNMPv3 message (RFC 3412): header (id, max size, flags, security model), the security
 * parameters of the user-based model (RFC 3414: engine id, boots, time, user, authentication and
 * privacy parameters) and the scoped PDU (context engine id, context name, PDU), which is
 * encrypted when the privacy flag is set. The user's SecurityModelEntry encrypts, signs and
 * checks; without one the message goes unauthenticated (as the engine discovery does).
 */
public class Snmp3Message extends SnmpMessage {
    /**
     * securityModel starts at 3 (USM); a received message or setSecurity overwrites it.
     */
    int msgID, msgMaxSize = 65507, securityModel = 3;
    byte msgFlags;
    /**
     * flagsSet becomes true through setMsgFlags, which stops resolve from replacing the caller's
     * flags with the security level.
     */
    boolean flagsSet, authenticationFailed;
    SecurityModelEntry security;
    byte[] engineID, userName, authParams = new byte[0], privParams = new byte[0];
    int engineBoots, engineTime;
    /** Where the authentication parameters stand in the encoded or received bytes. */
    public int authOffset = -1;
    /**
     * Set by encodeUsmParams relative to the parser's spaceLeft; encode converts it into
     * authOffset once the header is written.
     */
    private int authPos = -1;

    Snmp3Message(SnmpPDU pdu) {
        super(pdu);
    }

    /**
     * Any read past the end of data surfaces as ArrayIndexOutOfBoundsException, which the catch
     * below reports as a truncated message.
     */
    Snmp3Message(byte[] data, SnmpSession session) throws SnmpException {
        pdu = new SnmpPDU(this);
        asnParser = new ASN1Parser(data);
        pdu.asnParser = asnParser;
        pdu.data = data;
        ASN1Parser p = asnParser;
        try {
            if (!p.isMessageSequence()) throw new SnmpException("Parse Error: v3 header");
            p.decodeLength();
            p.isInteger();
            msgVersion = messageVersion = p.decodeInteger();
            if (!p.isMessageSequence()) throw new SnmpException("Parse Error: v3 global data");
            p.decodeLength();
            p.isInteger();
            msgID = p.decodeInteger();
            p.isInteger();
            msgMaxSize = p.decodeInteger();
            if (!p.isOctetString()) throw new SnmpException("Parse Error: v3 flags");
            byte[] f = p.decodeOctetString();
            // An empty flags string counts as 0, that is noAuthNoPriv.
            msgFlags = f.length > 0 ? f[0] : 0;
            p.isInteger();
            securityModel = p.decodeInteger();
            if (!p.isOctetString()) throw new SnmpException("Parse Error: v3 security parameters");
            // msgSecurityParameters is an OCTET STRING wrapping a SEQUENCE; reading only its
            // length steps the parser into the contents.
            p.decodeLength();
            if (!p.isMessageSequence()) throw new SnmpException("Parse Error: v3 security parameters");
            p.decodeLength();
            p.isOctetString();
            engineID = p.decodeOctetString();
            p.isInteger();
            engineBoots = p.decodeInteger();
            p.isInteger();
            engineTime = p.decodeInteger();
            p.isOctetString();
            userName = p.decodeOctetString();
            p.isOctetString();
            authParams = p.decodeOctetString();
            // After decoding, m_idx sits just past the auth parameters, so this gives their start;
            // for example m_idx 60 with 12 bytes of parameters gives 48.
            authOffset = p.m_idx - authParams.length;
            p.isOctetString();
            privParams = p.decodeOctetString();
            pdu.version = 3;
            pdu.userName = userName;
            pdu.engineID = engineID;
            pdu.securityModel = securityModel;
            // Bit 1 is auth and bit 2 is priv; with neither set, as in engine discovery, no user
            // is looked up and nothing is checked.
            if ((msgFlags & 3) != 0) {
                SecurityModelTable t = session.api.getSecurityProvider().getTable(securityModel);
                security = t == null ? null : t.getEntry(USMUserEntry.getKey(userName, engineID));
                // A missing table, a missing user or a failed check all throw, after
                // authenticationFailed is set.
                if (security == null || security.authenticateReceivedMessage(this, session) < 0) {
                    authenticationFailed = true;
                    throw new SnmpException("Authentication failure for user " + new String(userName));
                }
                security.decodeMsgSecurityParams(this, session, p);
                // The entry may have put a decrypted parser in asnParser, so p is read back from
                // the field.
                p = asnParser;
            }
            if (!p.isMessageSequence()) throw new SnmpException("Parse Error: scoped PDU");
            p.decodeLength();
            p.isOctetString();
            pdu.contextID = p.decodeOctetString();
            p.isOctetString();
            pdu.contextName = p.decodeOctetString();
            pdu.asnParser = p;
            pdu.decode_hdr();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new SnmpException("Parse Error: truncated v3 message");
        }
    }

    /**
     * A v1/v2c message received under community authentication: it becomes a message of the
     * community-based model (security model 1 or 2), which the community table lets in (giving
     * it the security name and context of the matching community) or marks as failed.
     */
    static SnmpPDU fromCommunity(SnmpPDU pdu, SnmpSession session) {
        Snmp3Message m = new Snmp3Message(pdu);
        pdu.msg.copy(m);
        pdu.msg = m;
        // Maps the message version to the community-based model: v1 (0) gives model 1, v2c (1)
        // gives model 2.
        pdu.securityModel = m.msgVersion + 1;
        java.util.Enumeration e = session.api.getCommunityTable().getEnumeration();
        // Only the first entry of the community table is asked; an empty table marks the message
        // failed.
        SecurityModelEntry entry = e.hasMoreElements() ? (SecurityModelEntry) e.nextElement() : null;
        if (entry == null || entry.authenticateReceivedMessage(m, session) < 0) m.authenticationFailed = true;
        return pdu;
    }

    static boolean isV3(byte[] data) {
        ASN1Parser p = new ASN1Parser(data);
        try {
            // The checks short-circuit, so data not starting with SEQUENCE, length, INTEGER 3
            // gives false without further reads.
            return p.isMessageSequence() && p.decodeLength() >= 0 && p.isInteger() && p.decodeInteger() == 3;
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    /** A report is handed to the requester as its answer (discovery and time sync read it). */
    static boolean retryAfterReport(SnmpSession session, SnmpPDU request, SnmpPDU report) {
        // Always false, so a report never causes a resend.
        return false;
    }

    /** Finds the user and engine the PDU goes with, unless a security entry was set. */
    private void resolve(SnmpSession session) {
        SnmpAPI api = session.api;
        engineID = pdu.engineID;
        SnmpEngineEntry eng = null;
        // Responses (-94), v1 traps (-92), v2 traps (-89) and reports (-88) are sent with this
        // application as the authoritative engine, so its own id, boots and time go out.
        if (pdu.command == -89 || pdu.command == -92 || pdu.command == -94 || pdu.command == -88) {
            if (engineID == null) engineID = api.getSnmpEngineID();
            engineBoots = api.engineBoots;
            engineTime = api.getEngineTime();
        } else if (engineID == null) {
            // Without an engine id, the remote engine is found by UDP host and port; other
            // protocol options give no entry.
            eng = pdu.protocolOptions instanceof UDPProtocolOptions
                ? api.getSnmpEngine().getEntry(((UDPProtocolOptions) pdu.protocolOptions).getRemoteHost(), ((UDPProtocolOptions) pdu.protocolOptions).getRemotePort()) : null;
            if (eng != null) engineID = eng.engineID;
        } else {
            eng = api.getSnmpEngine().getEntry(engineID);
        }
        // An unknown id becomes empty, so a discovery request can still be encoded.
        if (engineID == null) engineID = new byte[0];
        userName = pdu.userName == null ? new byte[0] : pdu.userName;
        // A USM user is looked up only when both the user name and the engine id are non-empty.
        if (security == null && userName.length > 0 && engineID.length > 0) {
            SecurityModelTable t = api.getSecurityProvider().getTable(3);
            if (t != null) security = t.getEntry(USMUserEntry.getKey(userName, engineID));
        }
        // With a security entry found, boots and time are not taken from the engine entry here.
        if (eng != null && security == null) {
            engineBoots = eng.engineBoots;
            engineTime = eng.currentTime();
        }
        if (!flagsSet) msgFlags = security == null ? 0 : security.getSecurityLevel();
        // Get (-96), getnext (-95), set (-93), getbulk (-91) and inform (-90) expect an answer, so
        // the reportable bit 4 is added.
        if (pdu.command == -96 || pdu.command == -95 || pdu.command == -93 || pdu.command == -91 || pdu.command == -90) msgFlags |= 4;
    }

    /**
     * A message of the community-based model (a v1/v2c request the community table let in, or
     * its answer) lets its community entry restore the version it came with first; v1 and v2c
     * messages go out as community messages.
     */
    boolean encode(SnmpSession session) {
        if (security == null && (pdu.securityModel == 1 || pdu.securityModel == 2)) {
            java.util.Enumeration e = session.api.getCommunityTable().getEnumeration();
            if (e.hasMoreElements()) security = (SecurityModelEntry) e.nextElement();
        }
        if (security != null) security.authenticateMessageToSend(this, session);
        // Versions other than 3 are encoded by SnmpMessage, after the PDU body is written.
        if (msgVersion != 3) {
            pdu.encodePDU(asnParser);
            return super.encode(session);
        }
        try {
            resolve(session);
            // A msgID of 0 means unset, so the request id is reused.
            if (msgID == 0) msgID = pdu.reqid;
            ASN1Parser p = asnParser;
            // The parser writes backwards, so the PDU comes first, then contextName, then
            // contextEngineID, matching the RFC 3412 order once read forward.
            pdu.encodePDU(p);
            byte[] ctx = pdu.contextName == null ? new byte[0] : pdu.contextName;
            // With no context id set, the resolved engine id is used.
            byte[] ctxId = pdu.contextID == null ? engineID : pdu.contextID;
            p.encodeOctets(ctx, ctx.length);
            p.encodeOctets(ctxId, ctxId.length);
            p.encodeSequence();
            // Only auth or priv lets the entry write the parameters; otherwise they go out with
            // empty auth and priv parameters.
            if (security != null && (msgFlags & 3) != 0) {
                security.encodeMsgSecurityParams(this, session.api, p);
            } else {
                encodeUsmParams(p, engineID, engineBoots, engineTime, userName, new byte[0], new byte[0]);
            }
            // The bookmark lets encodeSequence(mark) close the header SEQUENCE around the four
            // header fields alone.
            int mark = bookMark(p);
            p.encodeInt(securityModel);
            p.encodeOctets(new byte[] {msgFlags}, 1);
            p.encodeInt(msgMaxSize);
            p.encodeInt(msgID);
            p.encodeSequence(mark);
            p.encodeInt(3);
            p.encodeSequence();
            // Converts the recorded position to an offset in the final bytes: authPos 402 with 300
            // bytes left gives 102, and -1 stays -1.
            authOffset = authPos < 0 ? -1 : authPos - p.spaceLeft;
            p.prepareToSend();
            // Signing only happens after prepareToSend, so the signature covers the final bytes,
            // and only when the auth bit is set.
            if (security != null && (msgFlags & 1) != 0) security.processEncodedMsg(this, p);
            return true;
        } catch (SnmpException e) {
            // Encoding failures are printed only when debugging is on; the caller just sees false.
            SnmpAPI.debugPrintHigh("v3 encoding: " + e.getMessage());
            return false;
        }
    }

    private static int bookMark(ASN1Parser p) {
        p.setBookMark();
        return p.getBookMark();
    }

    /** Writes the USM security parameters, an OCTET STRING holding their SEQUENCE. */
    public void encodeUsmParams(ASN1Parser p, byte[] engineID, int boots, int time, byte[] user, byte[] auth, byte[] priv) {
        this.engineID = engineID;
        engineBoots = boots;
        engineTime = time;
        // Both closes below use the same mark: first the SEQUENCE of parameters, then an OCTET
        // STRING (tag 4) wrapping it.
        int mark = bookMark(p);
        p.encodeOctets(priv, priv.length);
        p.encodeOctets(auth, auth.length);
        // The 2 steps over the tag and one-byte length of the auth OCTET STRING; empty auth
        // parameters leave authPos at -1.
        authPos = auth.length == 0 ? -1 : p.spaceLeft + 2;
        p.encodeOctets(user, user.length);
        p.encodeInt(time);
        p.encodeInt(boots);
        p.encodeOctets(engineID, engineID.length);
        p.encodeSequence(mark);
        p.encodeSequence(mark, (byte) 4);
    }

    public int getMsgID() { return msgID; }
    public void setMsgID(int id) { msgID = id; }
    public byte getMsgFlags() { return msgFlags; }
    public void setMsgFlags(byte flags) { msgFlags = flags; flagsSet = true; }
    public SecurityModelEntry getSecurity() { return security; }
    /**
     * Setting the entry also fixes the security model written in the header.
     */
    public void setSecurity(SecurityModelEntry entry, int model) { security = entry; securityModel = model; }
    public boolean isAuthenticationFailed() { return authenticationFailed; }
    public byte[] getEngineID() { return engineID; }
    public int getEngineBoots() { return engineBoots; }
    public int getEngineTime() { return engineTime; }
    public byte[] getPrivParams() { return privParams; }
    public byte[] getAuthParams() { return authParams; }
    public byte[] getData() { return asnParser.getReceivedData(); }
}
