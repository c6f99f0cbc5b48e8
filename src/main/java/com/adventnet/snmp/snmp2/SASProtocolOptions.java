package com.adventnet.snmp.snmp2;

/** Where a request sent through the applet server goes (see SASClient). */
public class SASProtocolOptions implements ProtocolOptions {
    String remoteHost;
    int remotePort;

    public SASProtocolOptions(String remoteHost, int remotePort) {
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
    }

    public String getRemoteHost() { return remoteHost; }
    public int getRemotePort() { return remotePort; }
    public String getSessionId() { return remoteHost + ":" + remotePort; }
}
