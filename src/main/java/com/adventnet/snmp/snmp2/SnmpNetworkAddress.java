/*
 * Reuses SnmpIpAddress parsing and storage unchanged, only labelling its tag string as
 * NetworkAddress.
 */
package com.adventnet.snmp.snmp2;

/**
 * Represents the NetworkAddress type.
 */
public class SnmpNetworkAddress extends SnmpIpAddress {

public SnmpNetworkAddress(String value) {
    super(value);
    
}
public SnmpNetworkAddress(byte[] b) {
    super(b);
    
}
public String toTagString() {
    return new String("NetworkAddress: "+ toString());

}
}
