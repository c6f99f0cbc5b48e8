/*
 * Holds the UDP endpoint settings for one SNMP session: the remote target as a host string or an
 * InetAddress plus a port, the local port and candidate local addresses, the receive buffer size,
 * the traffic class and two internal values the transport sets. The remote host and remote address
 * are two views of one target: each setter clears the other view, and each getter fills a missing
 * view from the one that is present. The transport reads these options when it opens its socket
 * and writes back the bound local port, the chosen address index and the buffer size. Public
 * constructors that take a target check it and the port range 0 to 65535 before applying the
 * defaults.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.Serializable;
import java.net.InetAddress;

public class UDPProtocolOptions implements ProtocolOptions, Serializable
{
    /**
     * 0 asks the socket layer for any free port; after binding, the transport overwrites it with
     * the port actually bound.
     */
    private int localPort;
    private int remotePort;
    InetAddress remoteAddress;
    /**
     * Candidate local addresses tried in array order when the socket is opened; localAddressIndex
     * records which entry bound, and stays -1 until then.
     */
    private String localAddresses[];
    private boolean gcjFlag;
    private int localAddressIndex;
    String remoteHost;
    /**
     * 0 means no size has been chosen; the setter rejects values of 0 or less, so 0 only comes
     * from the defaults.
     */
    private int sockBufferSize;
    /**
     * -1 means not set; the transport applies the traffic class only when it is not -1.
     */
    private int trafficClass;

    public UDPProtocolOptions() {
        this.setDefaultValues();
    }

    /**
     * Skips setDefaultValues, so the other fields keep Java's zero values (index and traffic class
     * 0, not -1); copy relies on this because it overwrites every other field itself.
     */
    UDPProtocolOptions(final int localPort) {
        this.localPort = localPort;
    }

    public UDPProtocolOptions(final String s) {
        this(s, SnmpAPI.SNMP_PORT);
    }

    public UDPProtocolOptions(final String remoteHost, final int remotePort) {
        if (remoteHost == null || remoteHost.length() == 0) {
            throw new IllegalArgumentException(SnmpUtils.getString("Invalid host name:") + remoteHost);
        }
        if (remotePort < 0 || remotePort > 65535) {
            throw new IllegalArgumentException(SnmpUtils.getString("Invalid port:") + remotePort);
        }
        this.setDefaultValues();
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
    }

    public UDPProtocolOptions(final InetAddress inetAddress) {
        this(inetAddress, SnmpAPI.SNMP_PORT);
    }

    public UDPProtocolOptions(final InetAddress remoteAddress, final int remotePort) {
        if (remoteAddress == null) {
            throw new IllegalArgumentException(SnmpUtils.getString("Remote Address should not be null."));
        }
        if (remotePort < 0 || remotePort > 65535) {
            throw new IllegalArgumentException(SnmpUtils.getString("Invalid port:") + remotePort);
        }
        this.setDefaultValues();
        this.remoteAddress = remoteAddress;
        this.remotePort = remotePort;
    }

    /**
     * The local address array is copied element by element, so changing an entry in the copy's
     * array leaves this object's array unchanged.
     */
    UDPProtocolOptions copy() {
        final UDPProtocolOptions udpProtocolOptions = new UDPProtocolOptions(this.localPort);
        udpProtocolOptions.remotePort = this.remotePort;
        udpProtocolOptions.remoteAddress = this.remoteAddress;
        String[] array = null;
        if (this.localAddresses != null) {
            array = new String[this.localAddresses.length];
            for (int i = 0; i < array.length; ++i) {
                array[i] = this.localAddresses[i];
            }
        }
        udpProtocolOptions.localAddresses = array;
        udpProtocolOptions.gcjFlag = this.gcjFlag;
        udpProtocolOptions.localAddressIndex = this.localAddressIndex;
        udpProtocolOptions.remoteHost = this.remoteHost;
        udpProtocolOptions.sockBufferSize = this.sockBufferSize;
        udpProtocolOptions.trafficClass = this.trafficClass;
        return udpProtocolOptions;
    }

    boolean getGCJFlag() {
        return this.gcjFlag;
    }

    int getLocalAddressIndex() {
        return this.localAddressIndex;
    }

    public String[] getLocalAddresses() {
        return this.localAddresses;
    }

    public int getLocalPort() {
        return this.localPort;
    }

    public int getReceiveBufferSize() {
        return this.sockBufferSize;
    }

    /**
     * Resolves the host name on first use and caches the result; a failed lookup is swallowed and
     * leaves null, so the next call tries again and write reports the host as unknown.
     */
    public InetAddress getRemoteAddress() {
        if (this.remoteAddress == null && this.remoteHost != null) {
            try {
                this.remoteAddress = InetAddress.getByName(this.remoteHost);
            }
            catch (Exception ex) {}
        }
        return this.remoteAddress;
    }

    public String getRemoteAddressAsString() {
        String hostAddress = null;
        final InetAddress remoteAddress = this.getRemoteAddress();
        if (remoteAddress != null) {
            hostAddress = remoteAddress.getHostAddress();
        }
        return hostAddress;
    }

    /**
     * Fills the missing host with the address's numeric text rather than doing a reverse lookup.
     */
    public String getRemoteHost() {
        if (this.remoteHost == null && this.remoteAddress != null) {
            try {
                this.remoteHost = this.remoteAddress.getHostAddress();
            }
            catch (Exception ex) {}
        }
        return this.remoteHost;
    }

    public int getRemotePort() {
        return this.remotePort;
    }

    public String getSessionId() {
        String string = null;
        final InetAddress remoteAddress = this.getRemoteAddress();
        if (remoteAddress != null) {
            string = remoteAddress.getHostAddress() + ":" + this.remotePort;
        }
        return string;
    }

    public int getTrafficClass() {
        return this.trafficClass;
    }

    private void setDefaultValues() {
        this.localPort = 0;
        this.remotePort = SnmpAPI.SNMP_PORT;
        this.remoteAddress = null;
        this.localAddresses = null;
        this.gcjFlag = false;
        this.localAddressIndex = -1;
        this.remoteHost = null;
        this.sockBufferSize = 0;
        this.trafficClass = -1;
    }

    void setGCJFlag(final boolean gcjFlag) {
        this.gcjFlag = gcjFlag;
    }

    void setLocalAddressIndex(final int localAddressIndex) {
        this.localAddressIndex = localAddressIndex;
    }

    public void setLocalAddresses(final String[] localAddresses) {
        this.localAddresses = localAddresses;
    }

    public void setLocalPort(final int localPort) {
        if (localPort < 0 || localPort > 65535) {
            throw new IllegalArgumentException(SnmpUtils.getString("Invalid port:") + localPort);
        }
        this.localPort = localPort;
    }

    public void setReceiveBufferSize(final int sockBufferSize) {
        if (sockBufferSize <= 0) {
            throw new IllegalArgumentException(SnmpUtils.getString("Invalid receive size"));
        }
        this.sockBufferSize = sockBufferSize;
    }

    /**
     * Clearing the host keeps getRemoteHost from returning a name that no longer matches the new
     * address.
     */
    public void setRemoteAddress(final InetAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
        this.remoteHost = null;
    }

    /**
     * Clearing the address makes getRemoteAddress resolve the new name instead of returning the
     * old address.
     */
    public void setRemoteHost(final String remoteHost) {
        this.remoteHost = remoteHost;
        this.remoteAddress = null;
    }

    public void setRemotePort(final int remotePort) {
        if (remotePort < 0 || remotePort > 65535) {
            throw new IllegalArgumentException(SnmpUtils.getString("Invalid port:") + remotePort);
        }
        this.remotePort = remotePort;
    }

    /**
     * The reflective check runs before the range check, so on a runtime whose DatagramSocket lacks
     * setTrafficClass any value fails with SnmpException; the value is only stored here and
     * applied to the socket by the transport when it opens.
     */
    public void setTrafficClass(final int trafficClass) throws SnmpException {
        try {
            Class.forName("java.net.DatagramSocket").getDeclaredMethod("setTrafficClass", Integer.TYPE);
        }
        catch (NoSuchMethodException ex) {
            throw new SnmpException(SnmpUtils.getString("To set the trafficClass,use JDK version 1.4 or later"));
        }
        catch (ClassNotFoundException ex2) {
            throw new SnmpException(SnmpUtils.getString("class java.net.DatagramSocket is not found in the JDK"));
        }
        if (trafficClass < 0 || trafficClass > 255) {
            throw new IllegalArgumentException(SnmpUtils.getString("trafficclass is not in range 0 -- 255"));
        }
        this.trafficClass = trafficClass;
    }
}
