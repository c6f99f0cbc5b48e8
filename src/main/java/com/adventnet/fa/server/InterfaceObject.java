/*
 * Holds one interface's name, display name, numeric index and network string together with a map
 * of SNMP-related values, all read and replaced through plain getters and setters.
 */
package com.adventnet.fa.server;

import java.util.HashMap;

public class InterfaceObject {
    
    private String interfaceName = "";
    private String interfaceDisplay = "";
    private long interfaceIndex = 0;
    private String interfaceNetwork = "";
    /**
     * Starts as an empty map; setInterfaceHash swaps in the caller's map and getInterfaceHash
     * hands back that same map, so changes to it show up here.
     */
    private HashMap snmpHash = new HashMap();
    
    /**
     * The display name comes as the last argument, after the network string.
     */
    public InterfaceObject(String name, long index, String network, String disName) {
        interfaceName = name;
        interfaceDisplay = disName;
        interfaceIndex = index;
        interfaceNetwork = network;
    }
    
    public String getInterfaceName() {
        return interfaceName;
    }
    
    public void setInterfaceName(String intName) {
        interfaceName = intName;
    }
    
    public String getInterfaceDisplayName() { 
        return interfaceDisplay ;
    }
    
    public void setInterfaceDisplayName(String disName) {
        interfaceDisplay = disName;
    }
    
    public long getInterfaceIndex() {
        return interfaceIndex;
    }
    
    public void setInterfaceIndex(long index) {
        interfaceIndex = index;
    }
    
    public String getInterfaceNetwork() {
        return interfaceNetwork;
    }
    
    public void setInterfaceNetwork(String network) {
        interfaceNetwork = network;
    }
    
    public void setInterfaceHash(HashMap map) {
        snmpHash = map;
    }
    
    public HashMap getInterfaceHash() {
        return snmpHash;
    }
}
