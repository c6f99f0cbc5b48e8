package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A row of the snmpProxyTable (RFC 3413): which received messages (by type, context and the
 * target parameters they came in with) are forwarded, and to which target.
 */
public class SnmpProxyEntry implements Serializable {
    public static final int READ = 1, WRITE = 2, TRAP = 3, INFORM = 4;

    byte[] proxyName;
    int proxyType = READ;
    byte[] contextEngineID = new byte[0], contextName = new byte[0];
    byte[] targetParamsIn, singleTargetOut;

    public SnmpProxyEntry(byte[] proxyName, int proxyType, byte[] targetParamsIn, byte[] singleTargetOut) {
        this.proxyName = proxyName;
        this.proxyType = proxyType;
        this.targetParamsIn = targetParamsIn;
        this.singleTargetOut = singleTargetOut;
    }

    public byte[] getProxyName() { return proxyName; }
    public byte[] getProxySingleTargetOut() { return singleTargetOut; }
    public void setContextEngineID(byte[] id) { contextEngineID = id; }
    public void setContextName(byte[] name) { contextName = name; }

    /**
     * Whether this entry forwards the message: its type fits the command, its context is the
     * message's (an empty context engine id matches any), and its incoming target parameters
     * name the message's security model and name.
     */
    public boolean ifProxyEntryMatches(SnmpPDU pdu, SnmpTargetParamsTable paramsTable) {
        int type;
        switch (pdu.getCommand()) {
            case SnmpAPI.GET_REQ_MSG: case SnmpAPI.GETNEXT_REQ_MSG: case SnmpAPI.GETBULK_REQ_MSG: type = READ; break;
            case SnmpAPI.SET_REQ_MSG: type = WRITE; break;
            case SnmpAPI.TRP_REQ_MSG: case SnmpAPI.TRP2_REQ_MSG: type = TRAP; break;
            case SnmpAPI.INFORM_REQ_MSG: type = INFORM; break;
            default: return false;
        }
        if (type != proxyType) return false;
        if (contextEngineID.length > 0 && !Arrays.equals(contextEngineID, pdu.getContextID())) return false;
        byte[] ctx = pdu.getContextName() == null ? new byte[0] : pdu.getContextName();
        if (!Arrays.equals(contextName, ctx)) return false;
        SnmpTargetParamsEntry in = paramsTable.getEntry(targetParamsIn);
        return in != null && in.getParamsSecurityModel() == pdu.getSecurityModel()
            && Arrays.equals(in.getParamsSecurityName(), pdu.getUserName());
    }
}
