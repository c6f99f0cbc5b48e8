package com.adventnet.fa.server.rules;

/**
 * A network (address) object read from a firewall configuration: a host, subnet, range, FQDN or
 * group of them. Only the name is fixed at construction; the parser of each vendor fills the rest.
 * The IP range is kept both as text and as the "low-high" range of long values (IPRangeID) that the
 * rule tables index on.
 */
public class NetworkObject {
    private String name = null;
    private String comment = null;
    private String networkObjType = null;
    private String subnet = null;
    private String subnetMask = null;
    private String startIP = null;
    private String endIP = null;
    private String ipRange = null;
    private String ipRangeID = null;
    private String members = null;
    private String valueInConf = null;
    private String interfaceName = null;
    private boolean isFWACreated = false;

    public NetworkObject(String name) {
        this.name = name;
    }

    public String getName() { return this.name; }

    public void setComment(String comment) { this.comment = comment; }

    public String getComment() { return this.comment; }

    public void setNetworkObjType(String type) { this.networkObjType = type; }

    public String getNetworkObjType() { return this.networkObjType; }

    public void setSubnet(String subnet) { this.subnet = subnet; }

    public String getSubnet() { return this.subnet; }

    public void setSubnetMask(String subnetMask) { this.subnetMask = subnetMask; }

    public String getSubnetMask() { return this.subnetMask; }

    public void setStartIP(String startIP) { this.startIP = startIP; }

    public String getStartIP() { return this.startIP; }

    public void setEndIP(String endIP) { this.endIP = endIP; }

    public String getEndIP() { return this.endIP; }

    public void setIPRange(String ipRange) { this.ipRange = ipRange; }

    public String getIPRange() { return this.ipRange; }

    public void setIPRangeID(String ipRangeID) { this.ipRangeID = ipRangeID; }

    public String getIPRangeID() { return this.ipRangeID; }

    public void setMembers(String members) { this.members = members; }

    public void setValueInConf(String valueInConf) { this.valueInConf = valueInConf; }

    public String getValueInConf() { return this.valueInConf; }

    public void setInterfaceName(String interfaceName) { this.interfaceName = interfaceName; }

    public String getInterfaceName() { return this.interfaceName; }

    /**
     * Marks an object the parser made itself (not named in the configuration), such as the custom
     * object standing for an inline address of a rule.
     */
    public void setFWACreatedStatus(boolean isFWACreated) { this.isFWACreated = isFWACreated; }

    public boolean isFWACreatedObject() { return this.isFWACreated; }
}
