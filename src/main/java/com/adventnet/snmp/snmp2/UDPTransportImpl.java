/*
 * Sends and receives SNMP datagrams over one DatagramSocket configured from UDPProtocolOptions.
 * open binds the socket and writes the bound port and address back into the options; read blocks
 * for one datagram and replaces the packet's options with the sender's address and port; write
 * sends a buffer to the target in the packet's options. The closeSocket flag starts true and is
 * cleared only at the end of a successful open, and read and write refuse to run while it is set.
 * close wakes a reader blocked in receive by sending a small datagram to this socket's own port,
 * then waits for the reader to leave receive before closing. lockForSock serializes sends from
 * write and close with the socket replacement done in read.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

class UDPTransportImpl implements SnmpTransportProvider
{
    private transient DatagramSocket socket;
    private transient DatagramPacket packet;
    /**
     * True whenever there is no open socket; set before open succeeds and again once close has
     * closed the socket.
     */
    private volatile boolean closeSocket;
    private int local_port;
    private InetAddress localAddress;
    /**
     * Local address that close sends its wake-up datagram to; it must reach the bound socket.
     */
    private InetAddress closeAddress;
    /**
     * True only while a thread is inside socket.receive; close polls it to know when the socket
     * can be closed.
     */
    private volatile boolean readFlag;
    private boolean gcj_flag;
    private Boolean lockForSock;
    private int socketBufferSize;
    /**
     * True when DatagramSocket has getReceiveBufferSize; open and read skip all buffer-size
     * handling when it is false.
     */
    private static boolean jdk1_2flag;

    static {
        UDPTransportImpl.jdk1_2flag = false;
        UDPTransportImpl.jdk1_2flag = ReflectClass.isMethodPresentInClass("java.net.DatagramSocket", "getReceiveBufferSize");
    }

    UDPTransportImpl() {
        this.socket = null;
        this.localAddress = null;
        this.closeSocket = true;
        this.local_port = 0;
        this.readFlag = false;
        this.gcj_flag = false;
        this.lockForSock = new Boolean(true);
        this.socketBufferSize = 0;
        // One packet object is reused by every read; its 10-byte buffer is replaced by the
        // caller's buffer before each receive.
        this.packet = new DatagramPacket(new byte[10], 10);
    }

    /**
     * Does nothing if the socket is already closed.
     */
    public void close() throws IOException {
        if (this.closeSocket) {
            return;
        }
        final byte[] array = new byte[10];
        // Send a dummy packet to our own socket so that a blocked receive returns
        try {
            final DatagramPacket datagramPacket = new DatagramPacket(array, array.length, this.closeAddress, this.local_port);
            synchronized (this.lockForSock) {
                this.socket.send(datagramPacket);
            }
        }
        catch (Exception ex) {
            throw new IOException(SnmpUtils.getString("Problem in closing socket. " + ex.getMessage()));
        }
        // Gives the reader one second (1000 ms) to leave receive; if readFlag is still set at the
        // deadline, an IOException is thrown with the socket left open and closeSocket still
        // false.
        final long n = System.currentTimeMillis() + 1000L;
        do {
            if (!this.readFlag) {
                try {
                    this.socket.close();
                    this.closeSocket = true;
                    return;
                }
                catch (Exception ex2) {
                    throw new IOException(SnmpUtils.getString("Problem in closing socket. " + ex2.getMessage()));
                }
            }
        } while (System.currentTimeMillis() <= n);
        throw new IOException(SnmpUtils.getString("Problem in closing socket."));
    }

    /**
     * Returns a one-element array: the loopback literal when the flag is set, otherwise the local
     * host's address, falling back to loopback if that lookup fails.
     */
    private String[] getLocalAddress(final boolean b) {
        final String[] array = { "127.0.0.1" };
        if (!b) {
            try {
                array[0] = InetAddress.getLocalHost().getHostAddress();
            }
            catch (Exception ex) {
                array[0] = "127.0.0.1";
            }
        }
        return array;
    }

    int getReceiveBufferSize() throws SocketException {
        int receiveBufferSize = 0;
        if (this.socket != null) {
            receiveBufferSize = this.socket.getReceiveBufferSize();
        }
        return receiveBufferSize;
    }

    public void open(final ProtocolOptions protocolOptions) throws IOException {
        if (!(protocolOptions instanceof UDPProtocolOptions)) {
            throw new IOException(SnmpUtils.getString("Invalid ProtocolOptions."));
        }
        // The instanceof test above is false for null, so a null argument is rejected there with
        // "Invalid ProtocolOptions.".
        if (protocolOptions == null) {
            throw new IOException(SnmpUtils.getString("ProtocolOptions specified is null."));
        }
        final UDPProtocolOptions udpProtocolOptions = (UDPProtocolOptions)protocolOptions;
        this.gcj_flag = udpProtocolOptions.getGCJFlag();
        try {
            final String[] localAddresses = udpProtocolOptions.getLocalAddresses();
            int n = udpProtocolOptions.getLocalPort();
            if (localAddresses != null) {
                for (int i = 0; i < localAddresses.length; ++i) {
                    try {
                        this.localAddress = InetAddress.getByName(localAddresses[i]);
                        this.socket = new DatagramSocket(n, this.localAddress);
                        this.local_port = this.socket.getLocalPort();
                        udpProtocolOptions.setLocalPort(this.local_port);
                        udpProtocolOptions.setLocalAddressIndex(i);
                        this.closeAddress = this.localAddress;
                        break;
                    }
                    catch (UnknownHostException ex) {}
                    catch (SocketException ex2) {}
                }
                if (this.socket == null) {
                    throw new SnmpException(SnmpUtils.getString("Cannot bind to any local address."));
                }
            }
            else {
                // On a first open localAddress is still null, so this binds every local interface;
                // the local host address is then recorded as the single local address and used as
                // the wake-up target for close.
                this.socket = new DatagramSocket(n, this.localAddress);
                this.local_port = this.socket.getLocalPort();
                udpProtocolOptions.setLocalPort(this.local_port);
                final String[] localAddress = this.getLocalAddress(udpProtocolOptions.getGCJFlag());
                udpProtocolOptions.setLocalAddresses(localAddress);
                udpProtocolOptions.setLocalAddressIndex(0);
                try {
                    this.closeAddress = InetAddress.getByName(localAddress[0]);
                }
                catch (Exception ex3) {}
            }
            // A positive size from the options is applied to the socket; otherwise the system
            // default is read back into the options so that read finds the two sizes equal and
            // does not reset them.
            if (UDPTransportImpl.jdk1_2flag) {
                int receiveBufferSize = udpProtocolOptions.getReceiveBufferSize();
                if (receiveBufferSize > 0) {
                    this.socket.setReceiveBufferSize(receiveBufferSize);
                    this.socketBufferSize = receiveBufferSize;
                }
                else {
                    receiveBufferSize = this.socket.getReceiveBufferSize();
                    if (receiveBufferSize > 0) {
                        udpProtocolOptions.setReceiveBufferSize(receiveBufferSize);
                        this.socketBufferSize = receiveBufferSize;
                    }
                }
            }
            if (udpProtocolOptions.getTrafficClass() != -1) {
                // Invoked reflectively, matching the availability check in
                // UDPProtocolOptions.setTrafficClass.
                this.socket.getClass().getDeclaredMethod("setTrafficClass", Integer.TYPE).invoke(this.socket, new Integer(udpProtocolOptions.getTrafficClass()));
            }
        }
        catch (Exception ex4) {
            // closeSocket is still true unless an earlier open succeeded, so a socket created in
            // this attempt is closed and dropped; the failure is rethrown as an IOException
            // carrying the original exception's text.
            if (this.closeSocket && this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            throw new IOException(ex4.toString());
        }
        // Reached only after binding, buffer size and traffic class have all succeeded.
        this.closeSocket = false;
    }

    public int read(final SnmpTransportPacket snmpTransportPacket) throws IOException {
        if (this.closeSocket) {
            throw new IOException(SnmpUtils.getString("Socket is closed."));
        }
        if (snmpTransportPacket == null) {
            throw new IOException(SnmpUtils.getString("SnmpTransportPacket argument passed is null."));
        }
        final byte[] protocolData = snmpTransportPacket.getProtocolData();
        final ProtocolOptions protocolOptions = snmpTransportPacket.getProtocolOptions();
        if (!(protocolOptions instanceof UDPProtocolOptions)) {
            throw new IOException(SnmpUtils.getString("Invalid ProtocolOptions."));
        }
        final UDPProtocolOptions udpProtocolOptions = (UDPProtocolOptions)protocolOptions;
        if (udpProtocolOptions == null) {
            throw new IOException(SnmpUtils.getString("Invalid ProtocolOptions."));
        }
        if (this.gcj_flag) {
            try {
                InetAddress.getByName("0.0.0.0");
            }
            catch (Exception ex) {}
        }
        // The length is reset on every call because a previous receive shrinks the packet length
        // to the size of the datagram it received.
        this.packet.setData(protocolData);
        this.packet.setLength(protocolData.length);
        if (UDPTransportImpl.jdk1_2flag) {
            final int receiveBufferSize = udpProtocolOptions.getReceiveBufferSize();
            // Lets a buffer size changed on the options after open take effect at the next read;
            // if setting it fails, the previous size stays recorded, so the next read tries again.
            if (this.socketBufferSize != receiveBufferSize) {
                try {
                    this.socket.setReceiveBufferSize(receiveBufferSize);
                    this.socketBufferSize = receiveBufferSize;
                }
                catch (Exception ex2) {}
            }
        }
        while (true) {
            try {
                if (!this.gcj_flag) {
                    this.packet.setAddress(null);
                }
                // readFlag brackets the blocking receive so that close can wait for this thread to
                // leave it.
                this.readFlag = true;
                this.socket.receive(this.packet);
                this.readFlag = false;
            }
            catch (InterruptedIOException ex6) {
                this.readFlag = false;
                // After close has run, a receive error ends the read; otherwise a timeout or
                // interruption simply restarts the receive.
                if (this.closeSocket) {
                    this.socket.close();
                    throw new IOException(SnmpUtils.getString("Socket Terminated."));
                }
                continue;
            }
            catch (SocketException ex3) {
                this.readFlag = false;
                if (this.closeSocket) {
                    this.socket.close();
                    throw new IOException(SnmpUtils.getString("Socket Terminated."));
                }
                // Replaces the failed socket with a new one on the same local port and address;
                // holding the lock keeps write and close from sending on the socket while it is
                // being swapped. If rebinding fails the transport is marked closed.
                synchronized (this.lockForSock) {
                    try {
                        this.socket.close();
                        this.socket = new DatagramSocket(this.local_port, this.localAddress);
                        this.packet.setLength(protocolData.length);
                    }
                    catch (Exception ex4) {
                        this.closeSocket = true;
                        this.socket.close();
                        throw new IOException(SnmpUtils.getString("Socket Terminated."));
                    }
                }
                continue;
            }
            catch (IOException ex5) {
                this.readFlag = false;
                if (this.closeSocket) {
                    this.socket.close();
                    throw new IOException(SnmpUtils.getString("Socket Terminated."));
                }
                // A zero length would make the next receive accept no data, so the caller's full
                // buffer is restored before retrying.
                if (this.packet.getLength() == 0) {
                    this.packet.setData(protocolData);
                    this.packet.setLength(protocolData.length);
                }
                continue;
            }
            this.readFlag = false;
            break;
        }
        // The caller's options are replaced by new options naming the sender, so a reply can be
        // written with the same packet object; the return value is the datagram size, at most the
        // caller's buffer length.
        snmpTransportPacket.setProtocolOptions(new UDPProtocolOptions(this.packet.getAddress(), this.packet.getPort()));
        return this.packet.getLength();
    }

    /**
     * Applies the size only to an open socket and does not update socketBufferSize, so read still
     * compares the options' size with the size last applied by open or read.
     */
    void setReceiveBufferSize(final int receiveBufferSize) throws IllegalArgumentException, SocketException {
        if (this.socket != null) {
            this.socket.setReceiveBufferSize(receiveBufferSize);
        }
    }

    private void sleepForThisTime(final int n) {
        if (n > 0) {
            try {
                Thread.sleep(n);
            }
            catch (Exception ex) {}
        }
    }

    public void write(final SnmpTransportPacket snmpTransportPacket) throws IOException {
        if (this.closeSocket) {
            throw new IOException(SnmpUtils.getString("Socket is closed."));
        }
        if (snmpTransportPacket == null) {
            throw new IOException(SnmpUtils.getString("SnmpTransportPacket argument passed is null."));
        }
        final ProtocolOptions protocolOptions = snmpTransportPacket.getProtocolOptions();
        if (!(protocolOptions instanceof UDPProtocolOptions)) {
            throw new IOException(SnmpUtils.getString("Invalid ProtocolOptions."));
        }
        final UDPProtocolOptions udpProtocolOptions = (UDPProtocolOptions)protocolOptions;
        if (udpProtocolOptions == null) {
            throw new IOException(SnmpUtils.getString("Invalid ProtocolOptions."));
        }
        // getRemoteAddress triggers the lazy name lookup; a null result with a host present means
        // the name could not be resolved.
        if (udpProtocolOptions.getRemoteAddress() == null) {
            if (udpProtocolOptions.getRemoteHost() == null) {
                throw new IOException(SnmpUtils.getString("Remote address is not specified."));
            }
            throw new IOException(SnmpUtils.getString("Session Remote Host Unknown"));
        }
        else {
            // Port 0 is rejected here even though the options accept it.
            if (udpProtocolOptions.getRemotePort() == 0) {
                throw new IOException(SnmpUtils.getString("Remote port is not specified."));
            }
            final byte[] protocolData = snmpTransportPacket.getProtocolData();
            if (protocolData == null || protocolData.length == 0) {
                throw new IOException(SnmpUtils.getString("Transport data is not specified."));
            }
            DatagramPacket datagramPacket = null;
            try {
                datagramPacket = new DatagramPacket(protocolData, protocolData.length, udpProtocolOptions.getRemoteAddress(), udpProtocolOptions.getRemotePort());
            }
            catch (Exception ex) {
                throw new IOException(ex.getMessage());
            }
            // Shares the lock with close and with the socket replacement in read, so a send never
            // uses a socket that is being replaced.
            synchronized (this.lockForSock) {
                this.socket.send(datagramPacket);
            }
        }
    }
}
