/*
 * A mutable record that holds one firewall rule's attributes as strings, filled in through paired
 * setters and read back through matching getters. Every value is stored exactly as handed in, with
 * no parsing, trimming or validation, so any format rules belong to whoever sets or reads them. No
 * getter derives anything from another field, and no setter depends on another having run first,
 * so the setters can be called in any order.
 */
package com.adventnet.fa.server.rules;

public class RuleObject {

    /**
     * Each field starts as null and stays null until its setter runs, so the getter for an
     * attribute the source never supplied returns null rather than an empty string, and callers
     * must check for that before using the value.
     */
    private String name         = null;
    private String srcInt        = null;
    private String dstInt        = null;
    private String srcAddr      = null;
    private String dstAddr      = null;
    private String service      = null;
    private String action       = null;
    private String status       = null;
    private String schedule     = null;
    private String schedule_timeout = null;
    private String utmStatus      = null;
    private String trafficShaper   = null;
    private String natStatus    = null;
    private String log        = null;
    private String userGroup      = null;
    private String ruleComment        = null;
    private String srcIPIDRange       = null;
    private String dstIPIDRange       = null;
    private String type                = null;
    private String protocol            = null;
    private String port                = null;
    private String srcPort        = null;
    private String dstPort             = null;
    private String logLevel            = null;
    private String logInterval         = null;
    private String icmp                = null;
    private String url                = null;

    
    /**
     * Creates a rule with every attribute unset; nothing is required at construction, so a
     * half-filled object is a normal state.
     */
    public RuleObject() {
      	
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return this.protocol;
    }

    /**
     * The single port value is kept apart from the source and destination ports below, and setting
     * one never changes the others, so a reader must know which of the three was filled.
     */
    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return this.port;
    }

    /**
     * Ports stay strings, so "80" and "080" are kept distinct and no value is checked to lie
     * between 0 and 65535.
     */
    public void setSrcPort(String srcPort) {
        this.srcPort = srcPort;
    }

    public String getSrcPort() {
        return this.srcPort;
    }

    public void setDstPort(String dstPort) {
        this.dstPort = dstPort;
    }

    public String getDstPort() {
        return this.dstPort;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogLevel() {
        return this.logLevel;
    }

    public void setLogInterval(String logInterval) {
        this.logInterval = logInterval;
    }

    public String getLogInterval() {
        return this.logInterval;
    }

    public void setIcmp(String icmp) {
        this.icmp = icmp;
    }

    public String getIcmp() {
        return this.icmp;
    }
    	
    public void setURL(String url) {
        this.url = url;
    }

    public String getURL() {
        return this.url;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
        
    public void setSrcInt(String srcInt) {
        this.srcInt = srcInt;
    }

    public String getSrcInt() {
        return this.srcInt;
    }
        
    public void setDstInt(String dstInt) {
        this.dstInt = dstInt;
    }

    public String getDstInt() {
        return this.dstInt;
    }
        
    public void setSrcAddr(String srcAddr) {
        this.srcAddr = srcAddr;
    }

    public String getSrcAddr() {
        return this.srcAddr;
    }
        
    public void setDstAddr(String dstAddr) {
        this.dstAddr = dstAddr;
    }

    public String getDstAddr() {
        return this.dstAddr;
    }
    	
    /**
     * The srcIPIDRange and dstIPIDRange values sit beside srcAddr and dstAddr as separate fields,
     * and the object does not keep them consistent with each other.
     */
    public void setSrcIPIDRange(String srcIPIDRange) {
        this.srcIPIDRange = srcIPIDRange;
    }

    public String getSrcIPIDRange() {
        return this.srcIPIDRange;
    }
    
    public void setDstIPIDRange(String dstIPIDRange) {
        this.dstIPIDRange = dstIPIDRange;
    }

    public String getDstIPIDRange() {
        return this.dstIPIDRange;
    }
        
    public void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return this.service;
    }
        
    /**
     * Action and status are free text with no set of allowed values enforced here, so any spelling
     * reaches readers unchanged.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }
        
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }
        
    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getSchedule() {
        return this.schedule;
    }
        
    /**
     * The accessor pair is named ScheduleTimeout while the field is schedule_timeout, and the
     * value is independent of schedule, so clearing the schedule leaves its timeout in place.
     */
    public void setScheduleTimeout(String schedule_timeout) {
        this.schedule_timeout = schedule_timeout;
    }

    public String getScheduleTimeout() {
        return this.schedule_timeout;
    }
    
    public void setUTMStatus(String utmStatus) {
        this.utmStatus = utmStatus;
    }
    
    public String getUTMStatus() {
        return this.utmStatus;
    }
    
    public void setTrafficShaper(String trafficShaper) {
        this.trafficShaper = trafficShaper;
    }
    
    public String getTrafficShaper() {
        return this.trafficShaper;
    }
        
    public void setNATStatus(String natStatus) {
        this.natStatus = natStatus;
    }
    
    public String getNATStatus() {
        return this.natStatus;
    }
        
    /**
     * Log is held alongside logLevel and logInterval as three unrelated strings, and setting one
     * leaves the others as they were, null included.
     */
    public void setLog(String log) {
        this.log = log;
    }
    
    public String getLog() {
        return this.log;
    }
        
    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }
    
    public String getUserGroup() {
        return this.userGroup;
    }

    public void setRuleComment(String ruleComment) {
        this.ruleComment = ruleComment;
    }
    
    public String getRuleComment() {
        return this.ruleComment;
    }    
         
    /** The Check Point rulebase's source and destination zones and rule number. */
    private String srcZone = null;
    private String dstZone = null;
    private String rulenumber = null;

    /**
     * These one-line accessors behave like the longer ones above: plain stores and reads of the
     * reference, with null meaning not set.
     */
    public void setSrcZone(String zone) { this.srcZone = zone; }
    public String getSrcZone() { return this.srcZone; }
    public void setDstZone(String zone) { this.dstZone = zone; }
    public String getDstZone() { return this.dstZone; }
    public void setRulenumber(String number) { this.rulenumber = number; }
    public String getRulenumber() { return this.rulenumber; }
}
