package com.adventnet.fa.server.rules;

/**
 * A group object of a firewall configuration (network, service, protocol or ICMP group, by type).
 * Members are kept as one comma-separated string of member names.
 */
public class FirewallGroupObject {
    private String name = null;
    private String type = null;
    private String members = null;
    private String comment = null;
    private String interfaceName = null;

    public FirewallGroupObject(String name) {
        this.name = name;
    }

    public String getName() { return this.name; }

    public void setType(String type) { this.type = type; }

    public String getType() { return this.type; }

    public void setMembers(String members) { this.members = members; }

    public String getMembers() { return this.members; }

    public void setComment(String comment) { this.comment = comment; }

    public String getComment() { return this.comment; }

    public void setInterfaceName(String interfaceName) { this.interfaceName = interfaceName; }

    public String getInterfaceName() { return this.interfaceName; }
}
