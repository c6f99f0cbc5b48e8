/*
 * Holds one service definition as strings, keyed by a name fixed at construction, with its
 * protocol, per-protocol port ranges, ICMP type and code, source and destination port operators
 * and bounds, and a boolean set through setFWACreatedStatus. Values are stored as given with no
 * parsing, so a range string and its start and end parts are kept side by side and never
 * reconciled.
 */
package com.adventnet.fa.server.rules;

public class ServiceObject {
    private String name = null;
    private String protocol = null;
    private String service = null;
    private String comment = null;
    private String tcpPortRange = null;
    private String udpPortRange = null;
    private String sctpPortRange = null;
    private String icmpCode = null;
    private String icmpType = null;
    /**
     * The operator is kept as text next to srcPort, and this class never applies it, so how
     * operator and port combine is up to the reader.
     */
    private String srcPortOperator = null;
    private String srcPort = null;
    /**
     * The whole range text and its start and end bounds are three independent fields: setting
     * srcPortRangeStr does not split it into start and end, and setting those does not rebuild the
     * text.
     */
    private String srcPortRangeStr = null;
    private String srcPortRangeStart = null;
    private String srcPortRangeEnd = null;
    private String dstPortOperator = null;
    private String dstPort = null;
    private String dstPortRangeStr = null;
    private String dstPortRangeStart = null;
    private String dstPortRangeEnd = null;
    private String termName = null;
    /**
     * Defaults to false, so isFWACreatedObject() returns false unless setFWACreatedStatus(true)
     * has been called.
     */
    private boolean isFWACreated = false;
    
    /**
     * The name is stored as passed, null included, and cannot be replaced later because no setter
     * exists for it.
     */
    public ServiceObject(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return this.protocol;
    }
    
    public void setService(String srv) {
        this.service = srv;
    }

    public String getService() {
        return this.service;
    }
    	
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return this.comment;
    }
    
    public void setICMPCode(String icmpCode) {
        this.icmpCode = icmpCode;
    }

    public String getICMPCode() {
        return this.icmpCode;
    }
        
    public void setICMPType(String icmpType) {
        this.icmpType = icmpType;
    }

    public String getICMPType() {
        return this.icmpType;
    }

    /** Check Point service objects keep their port range bounds and object type as read. */
    private String serviceStartPort = null;
    private String serviceEndPort = null;
    private String serviceObjType = null;

    /**
     * These bounds are separate from the source and destination range fields, and nothing copies
     * values between the two sets.
     */
    public void setServiceStartPort(String port) { this.serviceStartPort = port; }
    public String getServiceStartPort() { return this.serviceStartPort; }
    public void setServiceEndPort(String port) { this.serviceEndPort = port; }
    public String getServiceEndPort() { return this.serviceEndPort; }
    public void setServiceObjType(String type) { this.serviceObjType = type; }
    public String getServiceObjType() { return this.serviceObjType; }

    /**
     * TCP, UDP and SCTP ranges each have their own field, so one service can carry ranges for
     * several protocols at once, independent of the protocol field.
     */
    public void setTCPPortRange(String tcpPortRange) {
        this.tcpPortRange = tcpPortRange;
    }

    public String getTCPPortRange() {
        return this.tcpPortRange;
    }
    
    public void setUDPPortRange(String udpPortRange) {
        this.udpPortRange = udpPortRange;
    }

    public String getUDPPortRange() {
        return this.udpPortRange;
    }
        
    public void setSCTPPortRange(String sctpPortRange) {
        this.sctpPortRange = sctpPortRange;
    }

    public String getSCTPPortRange() {
        return this.sctpPortRange;
    }
    
    public void setSRCPortOperator(String srcPortOperator) {
        this.srcPortOperator = srcPortOperator;
    }

    public String getSRCPortOperator() {
        return this.srcPortOperator;
    }
    
    public void setSRCPort(String srcPort) {
        this.srcPort = srcPort;
    }

    public String getSRCPort() {
        return this.srcPort;
    }
    
    public void setSRCPortRangeStr(String srcPortRangeStr) {
        this.srcPortRangeStr = srcPortRangeStr;
    }

    public String getSRCPortRangeStr() {
        return this.srcPortRangeStr;
    }
    
    /**
     * Accessor names differ from the field names here: setSrcStartPort writes srcPortRangeStart
     * and setSrcEndPort writes srcPortRangeEnd, and the destination pair below maps the same way.
     */
    public void setSrcStartPort(String srcPortRangeStart) {
        this.srcPortRangeStart = srcPortRangeStart;
    }

    public String getSrcStartPort() {
        return this.srcPortRangeStart;
    }
        
    public void setSrcEndPort(String srcPortRangeEnd) {
        this.srcPortRangeEnd = srcPortRangeEnd;
    }

    public String getSrcEndPort() {
        return this.srcPortRangeEnd;
    }
    
    public void setDSTPortOperator(String dstPortOperator) {
        this.dstPortOperator = dstPortOperator;
    }

    public String getDSTPortOperator() {
        return this.dstPortOperator;
    }
    
    public void setDSTPort(String dstPort) {
        this.dstPort = dstPort;
    }

    public String getDSTPort() {
        return this.dstPort;
    }
        
    public void setDSTPortRangeStr(String dstPortRangeStr) {
        this.dstPortRangeStr = dstPortRangeStr;
    }

    public String getDSTPortRangeStr() {
        return this.dstPortRangeStr;
    }
    
    public void setDstStartPort(String dstPortRangeStart) {
        this.dstPortRangeStart = dstPortRangeStart;
    }

    public String getDstStartPort() {
        return this.dstPortRangeStart;
    }
    
    public void setDstEndPort(String dstPortRangeEnd) {
        this.dstPortRangeEnd = dstPortRangeEnd;
    }

    public String getDstEndPort() {
        return this.dstPortRangeEnd;
    }
        
    /**
     * termName is a separate label and plays no part in getName(), which always returns the
     * constructor's value.
     */
    public void setTermName(String termName) {
        this.termName = termName;
    }
    
    public String getTermName() {
        return this.termName;
    }
    
    public void setFWACreatedStatus(boolean isFWACreatedObj) {
        this.isFWACreated = isFWACreatedObj;
    }
    
    public boolean isFWACreatedObject() {
        return this.isFWACreated;
    }
           
}
