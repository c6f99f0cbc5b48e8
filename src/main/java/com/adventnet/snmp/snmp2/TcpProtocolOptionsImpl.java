package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.net.InetAddress;

/**
 * This class implements the ProtocolOptions interface for TCP.
 */
public class TcpProtocolOptionsImpl implements ProtocolOptions {
    /**
     * Either remoteHost or remoteAddress may be set; the getters fill in whichever is missing on
     * first use.
     */
    String remoteHost; 
    int remotePort = 0; 
    int localPort = 0; 
    String localAddress = null; 
    String key = null; 
    InetAddress remoteAddress; 
    private int localAddressIndex;
    private int sockBufferSize; 
    private String localAddresses[] = null;

    public TcpProtocolOptionsImpl() {
        setDefaultValues();
    }

    /**
     * Defaults are not applied here, so remotePort stays 0 and localAddressIndex stays 0 unless
     * copy sets them.
     */
    TcpProtocolOptionsImpl(int l_port) {
        localPort = l_port;
    }

    /** 
     * Creates TCP options with the specified remote host name and remote port number. 
     *  
     * @param host specifies the hostname of the remote machine. 
     * @param port specifies the port number of the remote machine. 
     */ 

    public TcpProtocolOptionsImpl(String host, int port) {
        remoteHost = host;
        remotePort = port;
    }
    /** 
     * Creates TCP options with the specified remote host name, local port, and remote port number. 
     *  
     * @param host specifies the hostname of the remote machine. 
     * @param rport specifies the remote port. 
     * @param lport specifies the local port. 
     */ 

    public TcpProtocolOptionsImpl(String host, int rport, int lport) {
        remoteHost = host;
        remotePort = rport;
        localPort = lport;
    }

    /** 
     * Creates TCP options with the specified remote host name, local port, remote port number and address. 
     *  
     * @param host specifies the hostname of the remote machine. 
     * @param rport specifies the remote port. 
     * @param lport specifies the local port. 
     * @param laddr specifies the local address. 
     */ 

    TcpProtocolOptionsImpl(String host, int rport, int lport, String laddr) {
        remoteHost = host;
        remotePort = rport;
        localPort = lport;
        localAddress = laddr;
        // The key joins the host and remote port, e.g. "agent:161".
        key = new StringBuffer(String.valueOf(host)).append(":").append(rport).
            toString();
    }

    /** 
     * Creates TCP options with the specified remote address and remote port number. 
     *  
     * @param addr specifies the address of the remote machine. 
     * @param port specifies the port number of the remote machine. 
     */ 

    public TcpProtocolOptionsImpl(InetAddress addr, int port) {
        if (addr == null) throw new IllegalArgumentException(SnmpUtils.getString("Remote Address should not be null."));
        // Ports outside 0 to 65535 are rejected, matching the range of a TCP port number.
        if ((port < 0) || (port > 65535)) throw new IllegalArgumentException(new StringBuffer(String.valueOf(SnmpUtils.getString(
                "Invalid port:"))).append(port).toString());
        setDefaultValues();
        remoteAddress = addr;
        remotePort = port;
    }

    /** 
     * Copies the options. 
     *  
     */ 

    TcpProtocolOptionsImpl copy() 
    { 
        // The copy leaves out localAddress and key; localAddresses is copied into a new array, so
        // the copy does not share the original array.
        TcpProtocolOptionsImpl po = new TcpProtocolOptionsImpl(localPort); 
        po.remotePort = remotePort; 
        po.remoteAddress = remoteAddress; 
        po.localAddressIndex = localAddressIndex; 
        po.sockBufferSize = sockBufferSize; 
        String temp[] = null; 
        if (localAddresses != null) 
            {

                temp = new String[localAddresses.length]; 
                for (int i = 0; i < temp.length; i++) 
                    temp[i] = localAddresses[i]; 
            } 
        po.localAddresses = temp;
        po.remoteHost = remoteHost;
        return po; 
    } 

    /** 
     * Returns the value set for local address. 
     * 
     * @return the value set for local address. 
     */ 

    public String getLocalAddress() { 
        return localAddress; 
    }

    int getLocalAddressIndex() 
    { 
        return localAddressIndex; 
    } 

    String[] getLocalAddresses() 
    { 
        return localAddresses; 
    } 

    /** 
     * Returns the value set for local port. 
     * 
     * @return the value set for local port. 
     */ 

    public int getLocalPort() 
    { 
        return localPort; 
    } 

    /** 
     * Returns the value set for receiver buffer size. 
     * 
     * @return the value set for receiver buffer size. 
     */ 

    public int getReceiveBufferSize() 
    { 
        return sockBufferSize; 
    }

    /**
     * Returns the InetAddress value of the remote end point.
     *
     * @return the InetAddress value of the remote end point.
     */

    public InetAddress getRemoteAddress() {
        // The host name is resolved lazily and the result is cached; a lookup failure leaves the
        // address null.
        if ((remoteAddress == null) && (remoteHost != null)) {
            try {
                remoteAddress = InetAddress.getByName(remoteHost);
            } catch (Exception e) {

            }
        }

        return remoteAddress;
    }

    /** 
     * Returns the value set for the remote host. 
     * 
     * @return the remote host. 
     */ 

    public String getRemoteHost() 
    { 
        // With no host name set, the textual IP of the address is used and cached.
        if ((remoteHost == null) && (remoteAddress != null)) {
            try {
                remoteHost = remoteAddress.getHostAddress();
            } catch (Exception e) {

            }
        }
        return remoteHost; 
    } 

    /** 
     * Returns the value set for remote port. 
     * 
     * @return the value set for remote port. 
     */ 

    public int getRemotePort() { 
        return remotePort; 
    }

    /** 
     * Returns the unique identifier that qualifies the remote host 
     * and remote port instance. 
     * 
     * @return the unique identifier that qualifies the remote host 
     * and remote port instance. 
     */ 
    public String getSessionId() 
    { 
        String rSessionId = null; 
        InetAddress raddr = getRemoteAddress(); 
        if (raddr != null) 
            rSessionId = new StringBuffer().append(raddr.getHostAddress()).append(":").append(remotePort).toString(); 
        return rSessionId; 
    } 

    private void setDefaultValues()
    {
        localPort = 0; 
        remotePort = SnmpAPI.SNMP_PORT;
        remoteAddress = null;
        localAddresses = null;
        remoteHost = null;
        // -1 means no local address has been chosen.
        localAddressIndex = -1;
        sockBufferSize = 0;
    }

    void setLocalAddressIndex(int val) 
    { 
        localAddressIndex = val; 
    } 

    void setLocalAddresses(String val[]) 
    { 
        localAddresses = val; 
    } 

    /** 
     * Sets the local port. 
     *  
     * @param port the local port. 
     */ 

    public void setLocalPort(int port) 
    { 
        if ((port < 0) || (port > 65535)) { 
            throw new IllegalArgumentException(new StringBuffer(String.valueOf(SnmpUtils.getString("Invalid port:"))).append(port).toString()); 
        } 
        localPort = port; 
    }

    /**
     * Sets the receive buffer size for the socket. By default this value is zero.
     * 
     * @param size specifies the size of the buffer.
     */ 

    public void setReceiveBufferSize(int size) 
    { 
        // Zero is the default but cannot be set explicitly; only positive sizes are accepted.
        if (size <= 0) 
            throw new IllegalArgumentException(SnmpUtils.getString("Invalid receive size")); 
        sockBufferSize = size; 
    }

    /**
     * Sets the host name of remote machine to which requests to be sent.
     * 
     * @param host the remote host name  
     */

    public void setRemoteHost (String host) { 
        remoteHost = host; 
        // The cached address is cleared so the next getRemoteAddress resolves the new host.
        remoteAddress = null; 
    }

    /**
     * Sets the port number where the SNMP agent is running.
     * 
     * @param port the port number of remote host
     */

    public void setRemotePort (int port) 
    { 
        if ((port < 0) || (port > 65535)) { 
            throw new IllegalArgumentException(new StringBuffer(String.valueOf(SnmpUtils.getString("Invalid port:"))).append(port).toString()); 
        } 
        remotePort = port; 
    }
}
