/*
 * Holds one static NAT mapping as strings: a name fixed at construction, the external interface,
 * external IP and port, mapped IP and port, protocol, comment, and subnet or IP range details.
 * Each setter stores its argument as given and each getter returns it unchanged, with null for
 * anything never set.
 */
package com.adventnet.fa.server.rules;

public class StaticNATObject {
    
    private String name = null;
    private String extInterfaceName = null;
    private String externalIP = null;
    private String mappedIP = null;
    private String externalPort = null;
    private String mappedPort = null;
    private String protocol = null;
    private String comment = null;
    private String subnet = null;
    private String subnetMask = null;
    /**
     * The subnet and mask, and the IP range and its ID, are independent fields, so setting one
     * form does not clear the other and an object may carry both.
     */
    private String ipRange = null;
    private String ipRangeID = null;
    
public StaticNATObject(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
    
    /**
     * The accessors are named ExtInterface while the field is extInterfaceName, and the interface
     * is kept as text without being checked against any list.
     */
    public void setExtInterface(String extInterfaceName) {
        this.extInterfaceName = extInterfaceName;
    }

    public String getExtInterface() {
        return this.extInterfaceName;
    }    
        
    public void setExternalIP(String externalIP) {
        this.externalIP = externalIP;
    }

    public String getExternalIP() {
        return this.externalIP;
    }
    	
    public void setMappedIP(String mappedIP) {
        this.mappedIP = mappedIP;
    }

    public String getMappedIP() {
        return this.mappedIP;
    }
    
    /**
     * Ports are stored as text with no numeric check, and the external and mapped ports need not
     * match.
     */
    public void setExternalPort(String externalport) {
        this.externalPort = externalport;
    }

    public String getExternalPort() {
        return this.externalPort;
    }
        
    public void setMappedPort(String mappedport) {
        this.mappedPort = mappedport;
    }

    public String getMappedPort() {
        return this.mappedPort;
    }
    
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return this.protocol;
    }
    
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return this.comment;
    }
    
    public void setSubnet(String subnet) {
        this.subnet = subnet;
    }

    public String getSubnet() {
        return this.subnet;
    }
    
    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getSubnetMask() {
        return this.subnetMask;
    }
    
    public void setIPRange(String ipRange) {
        this.ipRange = ipRange;
    }

    public String getIPRange() {
        return this.ipRange;
    }
    
    public void setIPRangeID(String ipRangeID) {
        this.ipRangeID = ipRangeID;
    }

    public String getIPRangeID() {
        return this.ipRangeID;
    }
    
}
