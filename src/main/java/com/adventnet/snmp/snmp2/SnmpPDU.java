/*
 * Holds one PDU's fields and varbinds and moves them to and from BER. decode_hdr reads them from
 * asnParser. encode builds the whole message through msg, and for a message that is not v3 it
 * first has encodePDU write the PDU into the same parser. The message object carries the version
 * and community, so setVersion and the community accessors work through it. errstat and errindex
 * double as the GETBULK non-repeaters and max-repetitions, and the destination lives in UDP
 * protocol options that are created on demand.
 */
package com.adventnet.snmp.snmp2;

import java.net.InetAddress;
import java.util.Vector;

/**
 * An SNMP PDU: command, request id, error status and index (non-repeaters and max-repetitions for
 * GETBULK), the varbinds, the v1 trap fields, the v3 user and context, and where it goes to or
 * came from. It encodes itself through its message (SnmpMessage, or Snmp3Message for v3).
 */
public class SnmpPDU extends SimplePDU {
    /**
     * Transient, so it is left out of serialization; encode replaces it with a new buffer on each
     * attempt.
     */
    transient ASN1Parser asnParser = new ASN1Parser();
    SnmpMessage msg;
    boolean useWriteValidate;
    Vector varbinds = new Vector();
    int errstat, errindex;
    ProtocolOptions protocolOptions;
    SnmpOID enterprise;
    InetAddress agentAddr;
    int trapType, specificType;
    long upTime;
    byte[] userName, engineID, contextName, contextID, data;
    int securityModel;

    /**
     * Set only by setVersion; the session fills in its own version only while this is false.
     */
    boolean versionSet;

    public SnmpPDU() {
        // A new PDU starts with a v3 message. A timeout and retries of -1 make the session supply
        // its own values when the PDU is sent.
        msg = new Snmp3Message(this);
        timeout = -1;
        retries = -1;
    }

    SnmpPDU(SnmpMessage msg) {
        // Binds the PDU to the given message instead of creating a v3 one.
        this.msg = msg;
        timeout = -1;
        retries = -1;
    }

    /** Reads the PDU that follows the community: the v1 trap header or reqid/errstat/errindex, then the varbinds. */
    void decode_hdr() throws SnmpException {
        version = msg.msgVersion;
        try {
            command = asnParser.getTag();
            asnParser.decodeLength();
            // Command -92 carries the v1 trap header (enterprise, agent address, trap type,
            // specific type and time stamp) in place of the request id and error fields.
            if (command == -92) {
                if (!asnParser.isOID()) throw new SnmpException("Parse Error: Decoding enterprise.");
                enterprise = SnmpOID.newInstance(asnParser.decodeOID());
                if (!asnParser.isIPAddress()) throw new SnmpException("Parse Error: Decoding agent address.");
                agentAddr = InetAddress.getByAddress(asnParser.decodeOctetString());
                if (!asnParser.isInteger()) throw new SnmpException("Parse Error: Decoding trap type.");
                trapType = asnParser.decodeInteger();
                if (!asnParser.isInteger()) throw new SnmpException("Parse Error: Decoding specific type.");
                specificType = asnParser.decodeInteger();
                if (!asnParser.isTimeTicks()) throw new SnmpException("Parse Error: Decoding time stamp.");
                // The time stamp is masked to its unsigned 32 bit value.
                upTime = asnParser.decodeInteger64() & 0xffffffffL;
            } else {
                if (!asnParser.isInteger()) throw new SnmpException("Parse Error: Decoding reqid.");
                reqid = asnParser.decodeInteger();
                if (!asnParser.isInteger()) throw new SnmpException("Parse Error: Decoding errstat.");
                errstat = asnParser.decodeInteger();
                if (!asnParser.isInteger()) throw new SnmpException("Parse Error: Decoding errindex.");
                errindex = asnParser.decodeInteger();
            }
            if (!asnParser.isMessageSequence()) throw new SnmpException("Parse Error: Decoding varbinds.");
            asnParser.decodeVarBindList(varbinds);
        } catch (ArrayIndexOutOfBoundsException e) {
            // A truncated packet runs the parser past the end of its array; that error is turned
            // into a parse error here.
            throw new SnmpException("Parse Error: truncated PDU");
        } catch (java.net.UnknownHostException e) {
            throw new SnmpException("Parse Error: agent address");
        }
    }

    /** Writes the PDU (backwards, as the parser encodes) from the varbinds up to its command tag. */
    void encodePDU(ASN1Parser p) {
        // The parser fills its buffer from the end, so fields go in reverse order: the varbind
        // list first and the command tag last.
        p.encodeVarBindList(varbinds);
        p.encodeSequence();
        if (command == -92) {
            // Trap fields are also reversed, with the time stamp written first and the enterprise
            // last.
            p.encodeUInt((int) upTime);
            p.encodeInt(specificType);
            p.encodeInt(trapType);
            // A missing agent address is encoded as four zero bytes, and a missing enterprise as
            // .1.3.6.1.4.1.
            byte[] a = agentAddr == null ? new byte[4] : agentAddr.getAddress();
            p.encodeIPAddress(new SnmpIpAddress(a));
            p.encodeEnterprise(enterprise == null ? new SnmpOID(".1.3.6.1.4.1") : enterprise);
        } else {
            p.encodeInt(errindex);
            p.encodeInt(errstat);
            p.encodeInt(reqid);
        }
        p.encodeCommand(command);
    }

    /** The whole message as bytes, ready for the transport. */
    byte[] encode(SnmpSession session) throws SnmpException {
        // Starts with a 1024-byte buffer and quadruples it each time encoding overruns: 1024,
        // 4096, 16384, 65536, 262144. An overrun at 262144 is above 65536 and ends with "PDU too
        // big".
        for (int size = 1024; ; size *= 4) {
            try {
                asnParser = new ASN1Parser(new byte[size]);
                msg.asnParser = asnParser;
                // Only messages that are not v3 have the PDU written here, before msg.encode runs
                // on the same parser.
                if (!(msg instanceof Snmp3Message)) encodePDU(asnParser);

                if (!msg.encode(session)) throw new SnmpException("Cannot encode SNMP version " + version);
                return asnParser.getData();
            } catch (ArrayIndexOutOfBoundsException e) {
                if (size > 65536) throw new SnmpException("PDU too big");
            }
        }
    }

    public void addNull(SnmpOID oid) {
        // Pairs the OID with a NULL value, the form a GET request uses for each variable.
        varbinds.addElement(new SnmpVarBind(oid, new SnmpNull()));
    }

    public void addVariableBinding(SnmpVarBind vb) {
        varbinds.addElement(vb);
    }

    public void addVariableBinding(int index, SnmpVarBind vb) {
        // Inserting shifts the later varbinds up by one, which changes the positions that errindex
        // and fix refer to.
        varbinds.insertElementAt(vb, index);
    }

    public void removeVariableBinding(int index) {
        varbinds.removeElementAt(index);
    }

    public Vector getVariableBindings() {
        // Returns the live vector, so changes made by the caller alter this PDU.
        return varbinds;
    }

    public SnmpVarBind getVariableBinding(int index) {
        // An index past the end gives null rather than an exception.
        return index < varbinds.size() ? (SnmpVarBind) varbinds.elementAt(index) : null;
    }

    public SnmpOID getObjectID(int index) {
        SnmpVarBind vb = getVariableBinding(index);
        return vb == null ? null : vb.getObjectID();
    }

    public SnmpVar getVariable(int index) {
        SnmpVarBind vb = getVariableBinding(index);
        return vb == null ? null : vb.getVariable();
    }

    public SnmpVar getVariable(SnmpOID oid) {
        for (int i = 0; i < varbinds.size(); i++) {
            SnmpVarBind vb = (SnmpVarBind) varbinds.elementAt(i);
            // Returns the value of the first varbind whose OID has the same arcs; null when none
            // matches.
            if (vb.getObjectID().equals(oid)) return vb.getVariable();
        }
        return null;
    }

    public void setVariable(int index, SnmpVar var) {
        SnmpVarBind vb = getVariableBinding(index);
        if (vb != null) vb.setVariable(var);
    }

    /** Drops the varbind that the agent named in errindex and clears the error, so the rest can be asked again. */
    public boolean fix() {
        // errindex counts from 1, so errstat 2 with errindex 3 removes the third varbind. With no
        // error, or an index out of range, nothing changes and the result is false. Otherwise the
        // result is true only if varbinds remain to resend.
        if (errstat == 0 || errindex < 1 || errindex > varbinds.size()) return false;
        varbinds.removeElementAt(errindex - 1);
        errstat = errindex = 0;
        return varbinds.size() > 0;
    }

    public SnmpPDU copy() {
        SnmpPDU p = copyWithoutVarbinds();
        for (int i = 0; i < varbinds.size(); i++) {
            SnmpVarBind vb = (SnmpVarBind) varbinds.elementAt(i);
            // Each copy gets a new SnmpVarBind, but it shares the OID and value objects with this
            // PDU.
            p.varbinds.addElement(new SnmpVarBind(vb.getObjectID(), vb.getVariable()));
        }
        return p;
    }

    public SnmpPDU copyWithoutVarbinds() {
        SnmpPDU p = new SnmpPDU();
        p.setVersion(version);
        // The new PDU's message already has its type from setVersion; the fields of this message
        // are copied into it.
        msg.copy(p.msg);
        p.command = command;
        p.reqid = reqid;
        p.timeout = timeout;
        p.retries = retries;
        p.clientId = clientId;
        p.errstat = errstat;
        p.errindex = errindex;
        p.protocolOptions = protocolOptions;
        p.enterprise = enterprise;
        p.agentAddr = agentAddr;
        p.trapType = trapType;
        p.specificType = specificType;
        p.upTime = upTime;
        p.userName = userName;
        p.engineID = engineID;
        p.contextName = contextName;
        p.contextID = contextID;
        p.securityModel = securityModel;
        // Arrays and objects are shared, not cloned, and data is not carried over.
        p.useWriteValidate = useWriteValidate;
        return p;
    }

    public String printVarBinds() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < varbinds.size(); i++) sb.append(varbinds.elementAt(i)).append('\n');
        return sb.toString();
    }

    static final String[] ERRORS = {"noError", "tooBig", "noSuchName", "badValue", "readOnly", "genErr",
        "noAccess", "wrongType", "wrongLength", "wrongEncoding", "wrongValue", "noCreation",
        "inconsistentValue", "resourceUnavailable", "commitFailed", "undoFailed", "authorizationError",
        "notWritable", "inconsistentName"};

    /** The error status as text with the index of the varbind it names. */
    public String getError() {
        if (errstat == 0) return "";
        // A status past the table prints as "error N": errstat 2 gives "noSuchName" and 40 gives
        // "error 40".
        String e = errstat < ERRORS.length ? ERRORS[errstat] : "error " + errstat;
        return "Error Indication in response: " + e + "\nErrindex: " + errindex;
    }

    public byte getCommand() { return command; }
    public void setCommand(byte command) { this.command = command; }
    public int getReqid() { return reqid; }
    public void setReqid(int reqid) { this.reqid = reqid; }
    public int getErrstat() { return errstat; }
    public void setErrstat(int errstat) { this.errstat = errstat; }
    public int getErrindex() { return errindex; }
    public void setErrindex(int errindex) { this.errindex = errindex; }
    /**
     * Non-repeaters and max-repetitions reuse errstat and errindex, the slots they fill in a
     * GETBULK PDU, so setting one also changes the other.
     */
    public int getNonRepeaters() { return errstat; }
    public void setNonRepeaters(int n) { errstat = n; }
    public int getMaxRepetitions() { return errindex; }
    public void setMaxRepetitions(int n) { errindex = n; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public int getRetries() { return retries; }
    public void setRetries(int retries) { this.retries = retries; }
    public int getClientID() { return clientId; }
    public void setClientID(int id) { clientId = id; }
    public int getVersion() { return version; }

    /** Version 0 is v1, 1 is v2c, 3 is v3; a v3 PDU carries a v3 message. */
    public void setVersion(int version) {
        this.version = version;
        versionSet = true;
        // Switching to v3 moves the message fields into a new Snmp3Message. Other versions keep
        // the existing message, which may already be a v3 one because the constructor creates one.
        if (version == SnmpAPI.SNMP_VERSION_3 && !(msg instanceof Snmp3Message)) {
            SnmpMessage m = new Snmp3Message(this);
            msg.copy(m);
            msg = m;
        }
        msg.setMsgVersion(version);
    }

    public SnmpMessage getMsg() { return msg; }
    public String getCommunity() { return msg.getCommunity(); }
    public void setCommunity(String community) { msg.setCommunity(community); }
    public void setWriteCommunity(String community) { msg.setWriteCommunity(community); }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }

    public ProtocolOptions getProtocolOptions() { return protocolOptions; }
    public void setProtocolOptions(ProtocolOptions po) { protocolOptions = po; }

    public String getRemoteHost() {
        // The destination accessors work only on UDP protocol options; with other options the
        // getters give null or -1.
        return protocolOptions instanceof UDPProtocolOptions ? ((UDPProtocolOptions) protocolOptions).getRemoteHost() : null;
    }

    public void setRemoteHost(String host) {
        // Sets the host on existing UDP options; otherwise any other options are replaced by new
        // UDP options for this host.
        if (protocolOptions instanceof UDPProtocolOptions) ((UDPProtocolOptions) protocolOptions).setRemoteHost(host);
        else protocolOptions = new UDPProtocolOptions(host);
    }

    public int getRemotePort() {
        return protocolOptions instanceof UDPProtocolOptions ? ((UDPProtocolOptions) protocolOptions).getRemotePort() : -1;
    }

    public void setRemotePort(int port) {
        if (!(protocolOptions instanceof UDPProtocolOptions)) protocolOptions = new UDPProtocolOptions();
        ((UDPProtocolOptions) protocolOptions).setRemotePort(port);
    }

    public InetAddress getAddress() {
        return protocolOptions instanceof UDPProtocolOptions ? ((UDPProtocolOptions) protocolOptions).getRemoteAddress() : null;
    }

    public void setAddress(InetAddress address) {
        if (!(protocolOptions instanceof UDPProtocolOptions)) protocolOptions = new UDPProtocolOptions();
        ((UDPProtocolOptions) protocolOptions).setRemoteAddress(address);
    }

    public SnmpOID getEnterprise() { return enterprise; }
    public void setEnterprise(SnmpOID enterprise) { this.enterprise = enterprise; }
    public InetAddress getAgentAddress() { return agentAddr; }
    public void setAgentAddress(InetAddress addr) { agentAddr = addr; }
    public String getAgentAddr() { return agentAddr == null ? null : agentAddr.getHostAddress(); }
    public int getTrapType() { return trapType; }
    public void setTrapType(int t) { trapType = t; }
    public int getSpecificType() { return specificType; }
    public void setSpecificType(int t) { specificType = t; }

    /** The v1 time stamp, or for a v2 notification the sysUpTime.0 value of its first varbind. */
    public long getUpTime() {
        // For anything but a v1 trap, a TimeTicks value in the first varbind takes precedence over
        // the stored upTime.
        if (command != -92 && getVariable(0) instanceof SnmpTimeticks) return ((SnmpTimeticks) getVariable(0)).longValue();
        return upTime;
    }

    public void setUpTime(long t) { upTime = t; }

    /** The snmpTrapOID.0 value of a v2 notification. */
    public SnmpOID getTrapOID() {
        // Only an OID in the second varbind counts; anything else gives null.
        SnmpVar v = getVariable(1);
        return v instanceof SnmpOID ? (SnmpOID) v : null;
    }

    public byte[] getUserName() { return userName; }
    public void setUserName(byte[] name) { userName = name; }
    public byte[] getEngineID() { return engineID; }
    public void setEngineID(byte[] id) { engineID = id; }
    public byte[] getContextName() { return contextName; }
    public void setContextName(byte[] name) { contextName = name; }
    public byte[] getContextID() { return contextID; }
    public void setContextID(byte[] id) { contextID = id; }
    public int getSecurityModel() { return securityModel; }
    public void setSecurityModel(int model) { securityModel = model; }
}
