/*
 * Holds the settings of one firewall interface as plain strings, each null until a parser sets it.
 * Apart from the constructor and getaliasOrName, the class is only setters and getters with no
 * checks, so any value, including null or an empty string, is stored and returned exactly as
 * given. The only logic is in getaliasOrName, which chooses a display label from the two name
 * fields.
 */
package com.adventnet.fa.server.rules;

/**
 * One interface of a firewall configuration. It starts with the physical name; parsers may later
 * replace the name (for example with "physical (alias)") and set the alias.
 */
public class InterfaceDetails {
    /**
     * Set by the constructor and replaceable later through setInterfaceName. getaliasOrName falls
     * back to it whenever aliasName is null.
     */
    private String interfaceName = null;
    /**
     * Null means no alias, which makes getaliasOrName return interfaceName. An empty string counts
     * as a set alias and is returned instead of the name.
     */
    private String aliasName = null;
    /**
     * This field and all the ones below start as null and stay null unless a setter is called, so
     * readers must handle null for every one of them.
     */
    private String ip = null;
    private String mask = null;
    private String status = null;
    private String securityLevel = null;
    private String speed = null;
    private String duplex = null;
    private String interfaceDesc = null;
    private String vdomName = null;
    private String interfaceZone = null;
    private String allowAccess = null;
    private String logging = null;
    private String type = null;
    private String mode = null;
    private String arpForwardStatus = null;

    /**
     * The name is stored as given, with no null or empty check, and becomes the fallback label of
     * getaliasOrName.
     */
    public InterfaceDetails(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setInterfaceName(String interfaceName) { this.interfaceName = interfaceName; }

    public String getInterfaceName() { return this.interfaceName; }

    public void setAliasName(String aliasName) { this.aliasName = aliasName; }

    public String getAliasName() { return this.aliasName; }

    /**
     * The alias when one is set, otherwise the interface name.
     */
    public String getaliasOrName() { return (this.aliasName != null) ? this.aliasName : this.interfaceName; }

    public void setIP(String ip) { this.ip = ip; }

    public String getIP() { return this.ip; }

    public void setMask(String mask) { this.mask = mask; }

    public void setStatus(String status) { this.status = status; }

    public String getStatus() { return this.status; }

    public void setSecurityLevel(String securityLevel) { this.securityLevel = securityLevel; }

    public String getSecurityLevel() { return this.securityLevel; }

    public void setSpeed(String speed) { this.speed = speed; }

    public String getSpeed() { return this.speed; }

    public void setDuplex(String duplex) { this.duplex = duplex; }

    public String getDuplex() { return this.duplex; }

    public void setInterfaceDesc(String interfaceDesc) { this.interfaceDesc = interfaceDesc; }

    public String getInterfaceDesc() { return this.interfaceDesc; }

    public void setVdomName(String vdomName) { this.vdomName = vdomName; }

    public String getVdomName() { return this.vdomName; }

    public void setInterfaceZone(String interfaceZone) { this.interfaceZone = interfaceZone; }

    public String getInterfaceZone() { return this.interfaceZone; }

    public void setAllowAccess(String allowAccess) { this.allowAccess = allowAccess; }

    public String getAllowAccess() { return this.allowAccess; }

    public void setLogging(String logging) { this.logging = logging; }

    public String getLogging() { return this.logging; }

    public void setType(String type) { this.type = type; }

    public String getType() { return this.type; }

    public void setMode(String mode) { this.mode = mode; }

    public String getMode() { return this.mode; }

    public void setArpForwardStatus(String arpForwardStatus) { this.arpForwardStatus = arpForwardStatus; }

    public String getArpForwardStatus() { return this.arpForwardStatus; }
}
