/*
 * Carries SNMP messages over TCP by keeping every connection in one Hashtable keyed by host and
 * port, whether open or write made it or a TcpReceiver thread accepted it. open must come first:
 * it starts the receiver on the shared table and sets the flag that read checks. read polls the
 * connections in turn with a short socket timeout and returns one whole BER-framed message per
 * call. Leftover or partial bytes stay in each connection's TcpProperty until a later call. close
 * shuts everything down and replaces the table, so a later open starts afresh.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class contains the implementation of TCP transport model. 
 *
 */
public class TcpTransportImpl implements SnmpTransportProvider {
    private InputStream is = null;
    private Socket localSocket = null;
    /**
     * Holds the connection read polled most recently; closeSocket closes it along with the table
     * entries.
     */
    private TcpProperty lastProperty = null;
    private TcpProperty property = null;
    private TcpReceiver serverImpl = null;
    /**
     * Shared with serverImpl; read walks its values and write looks up its keys.
     */
    private Hashtable ht = null;
    /**
     * Set by close, so an error caught in read tears down every connection instead of just one.
     */
    private volatile boolean closeSocket = false;
    private volatile boolean socketOpened = false;

    public TcpTransportImpl(){
        // ht is always null at this point, so each transport gets its own table, which open later
        // hands to the receiver.
        if (ht == null)
            ht = new Hashtable();
    }

    public void close() throws IOException 
        {
            socketOpened = false;
            closeSocket = true;
            if (localSocket != null) {
                localSocket.close();
                localSocket = null;
            }
            if (serverImpl != null) {
                serverImpl.close();
                serverImpl = null;
            }
            closeSocket();
            // A fresh empty table replaces the one closeSocket discarded; since serverImpl is now
            // null, the next open starts a new receiver that shares this table.
            ht = new Hashtable();
        }

    /**
     * Closes every connection in the table and the last polled one, then drops both references. If
     * anything throws, both are dropped anyway, so ht is null afterwards and read returns -1.
     */
    private void closeSocket()
        {
            try{
                if(ht != null) {
                    Enumeration e1 = ht.elements();
                    TcpProperty e = null;
                    while(e1.hasMoreElements()){
                        e = (TcpProperty)e1.nextElement();
                        e.close();
                        ht.remove(e);	
                    }
                    ht = null;
                }
                if(lastProperty != null) {
                    lastProperty.close();					
                    lastProperty = null;
                }
            }catch(Exception ex){
                ht = null;
                lastProperty = null;
            }
        }

    /**
     * Reads len bytes as a big-endian number starting two bytes past index, which skips the tag
     * and the length-of-length byte. For the bytes 0x01 0x2C with len 2 the result is 300; with
     * len 4 a high first byte makes the int negative, and read rejects that.
     */
    private int hexToDec(byte base[], int index, int len) 
        { 
            int result = 0; 

            for (int i = 0; i < len; i++) 
                { 
                    result <<= 8; 
                    result |= (base[index+i+2] & 0xff); 
                } 

            return result; 
        }


    /** 
     * Creates a connection for SnmpTarget communications.  
     *  
     * @param options specifies the ProtocolOptions for this Transport 
     * 
     * @throws IOException when the options are invalid or the socket cannot be opened. 
     */ 

    public void open(ProtocolOptions options) 
        throws IOException 
        {

            if (options == null) 
                throw new IOException(SnmpUtils.getString("ProtocolOptions specified is null."));
            if (!(options instanceof TcpProtocolOptionsImpl)) 
                throw new IOException(SnmpUtils.getString("Invalid ProtocolOptions."));

            TcpProtocolOptionsImpl tcpop = (TcpProtocolOptionsImpl) options; 

            // The receiver starts once per transport; a local port of 0 lets the system choose a
            // free port, and a negative port skips listening.
            if (serverImpl == null) {
                if (tcpop.getLocalPort() >= 0) {
                    serverImpl = new TcpReceiver(tcpop.getLocalPort(), ht);
                    serverImpl.start();
                }
            }

            if (tcpop.getRemotePort() > 0) {
                    localSocket = new Socket(tcpop.getRemoteHost(), tcpop.getRemotePort());
                    // This key joins host and port with a colon, like the receiver's keys, so
                    // write can find this socket with the same host and port.
                    String str1 = new String(tcpop.getRemoteHost() + ":" +
                                             tcpop.getRemotePort());
                    property = new TcpProperty(localSocket);
                    ht.put(str1, property);
            }

            String addr[] = new String[1]; 
            try 
                { 
                    addr[0] = InetAddress.getLocalHost().getHostName(); 
                } 
            catch (Throwable ee) 
                { 
                    addr[0] = "127.0.0.1"; 
                }

            tcpop.setLocalAddresses(addr); 

            socketOpened = true;
        }

    /** 
     * Receives the buffered message data in the form of packet. 
     *  
     * @param packet receives the message data and the options of the sender. 
     * 
     * @return the number of bytes read from the response 
     */ 

    public int read(SnmpTransportPacket packet) 
        throws IOException 
        {
            if(!socketOpened)
                throw new IOException(SnmpUtils.getString("The open method is not called."));

            if(ht == null) return -1;

            Enumeration e = ht.elements();

            // Each call walks the connections from the start and returns the first complete
            // message it finds. A connection without a whole message only has its state updated,
            // and -1 is returned when no connection yields one.
            while(e.hasMoreElements()){
                lastProperty = (TcpProperty)e.nextElement();
                if(lastProperty.data == null){
                    lastProperty.data = new byte[packet.protocolData.length];
                    lastProperty.index = 0;
                    lastProperty.offset = 0;
                }

                int nBytesRead= -1;
                TcpProtocolOptionsImpl po = new TcpProtocolOptionsImpl(lastProperty.sock.getInetAddress().getHostName(), lastProperty.sock.getPort(), lastProperty.sock.getLocalPort(), (lastProperty.sock.getLocalAddress()).getHostName());
                packet.setProtocolOptions(po);
                // The 50 ms timeout makes a quiet connection throw InterruptedIOException instead
                // of blocking, so the loop can go on to the next connection.
                lastProperty.sock.setSoTimeout(50);

                is = lastProperty.sock.getInputStream();
                if(is == null)
                    return lastProperty.readCount;
                try{
                    // A readCount of -2 marks an empty buffer, so a fresh read fills it from the
                    // start; that read may bring several messages or only part of one.
                    if(lastProperty.readCount == -2){
                        nBytesRead = is.read(lastProperty.data);
                        lastProperty.readCount = nBytesRead; 
                    }
                    else if(lastProperty.readCount < lastProperty.dataLen && !lastProperty.writeFlag){
                        nBytesRead = 0;
                        nBytesRead = is.read(lastProperty.data, lastProperty.offset, lastProperty.dataLen - lastProperty.readCount);
                        lastProperty.offset -= lastProperty.readCount;
                        if(nBytesRead != -1){
                            lastProperty.readCount += nBytesRead;
                        }
                        else
                            lastProperty.readCount = -1;
                    }
                    // A value of -1 means the peer closed its end, so the connection is removed
                    // from the table and closed.
                    if( lastProperty.readCount == -1 )
                        {
                            ht.values().remove(lastProperty);
                            lastProperty.sock.close();
                            throw new IOException("End of stream reached. No data available");
                        }

                    nBytesRead = 0;
                    lastProperty.dataLen = 0;
                    lastProperty.writeFlag = false;

                    if (lastProperty.index + 1 >= lastProperty.data.length)
                        throw new IOException("Invalid length in received data");

                    // In long form the low seven bits count the length bytes that follow, at most
                    // four: for 0x30 0x82 0x01 0x2C, t is 2, the value is 300, and the message
                    // spans 300 + 2 + 2 = 304 bytes. In short form the byte is the length itself,
                    // so 0x30 0x26 gives 38 + 2 = 40.
                    if((lastProperty.data[lastProperty.index+1] & 0x80) == 0x80) {
                        int t = (lastProperty).data[lastProperty.index+1] & 0x7f;
                        if (t > 4 || lastProperty.index + 1 + t >= lastProperty.data.length)
                            throw new IOException("Invalid length in received data");
                        (lastProperty).dataLen = hexToDec( (lastProperty).data, lastProperty.index,t );
                        if ((lastProperty).dataLen < 0)
                            throw new IOException("Invalid length in received data");
                        (lastProperty).dataLen = (lastProperty).dataLen + t + 2;
                    } else {
                        (lastProperty).dataLen = ( (lastProperty).data[lastProperty.index+1] & 0x7f ) + 2;
                    }

                    // The message must fit both in what remains of the buffer after index and in
                    // the caller's packet buffer.
                    if ((lastProperty).dataLen <= 0
                        || (lastProperty).dataLen > (lastProperty).data.length - (lastProperty).index
                        || (lastProperty).dataLen > packet.protocolData.length)
                        throw new IOException("Invalid length in received data");

                    // Once the whole message is buffered it is copied out and index moves past it.
                    // writeFlag then tells the next call to parse the following message from the
                    // leftover bytes without reading the socket.
                    if(lastProperty.readCount >= lastProperty.dataLen){
                        System.arraycopy( (lastProperty).data, (lastProperty).index, packet.protocolData, 0, (lastProperty).dataLen );

                        (lastProperty).readCount = (lastProperty).readCount - (lastProperty).dataLen;
                        (lastProperty).index = (lastProperty).index + (lastProperty).dataLen;
                        (lastProperty).offset += (lastProperty).dataLen;

                        (lastProperty).writeFlag = true;

                        // With nothing left over, the buffer is dropped and readCount is reset to
                        // -2, so the next call on this connection starts a fresh read.
                        if((lastProperty).readCount == 0){
                            (lastProperty).readCount = -2;
                            (lastProperty).data = null;
                        }		

                        return (lastProperty).dataLen;
                    }
                    else
                        (lastProperty).offset  += (lastProperty).readCount;
            }catch(InterruptedIOException ex) {
                // A timeout only means no data has arrived yet; after a short pause the loop moves
                // on to the next connection.
                try{
                Thread.sleep(50); 
                }catch(InterruptedException ie){

                }
            }catch(IOException ex){ 
                // After close, an I/O error tears down all connections; otherwise only the failing
                // peer is removed from the table and its socket closed.
                if(closeSocket){
                    closeSocket = false;
                    closeSocket();
                    throw new IOException(ex.getMessage());
                }
                ht.values().remove(lastProperty);
                try{
                    lastProperty.sock.close();
                }catch(IOException ce){
                }
                throw new IOException(ex.getMessage());
            }catch (NullPointerException npe) {
                // Once close has run, this is handled like the I/O error above; otherwise it is
                // passed over after a short pause.
                if(closeSocket){
                    closeSocket = false;
                    closeSocket();
                    throw new IOException(npe.getMessage());
                }
                try{
                Thread.sleep(50); 
                }catch(InterruptedException ie){

                }
            }
            }//while
            return -1;
    }

    /** 
     * write() method sends the request data with the given address and port. 
     *  
     * @param packet contains both serialized bytes to be send and the options to establish the connection.
     *  
     */ 
    public void write(SnmpTransportPacket packet) 
        throws IOException 
        {
                if(packet == null)
                    throw new IOException(SnmpUtils.getString("SnmpTransportPacket argument passed is null."));
                if(packet.getProtocolData() == null)
                    throw new IOException(SnmpUtils.getString("Transport data is not specified."));

                Socket sock = null;
                OutputStream os = null;

                // The key must match the one used by open, host and port joined by a colon, so an
                // existing connection is reused.
                String str3 = new String(((TcpProtocolOptionsImpl) packet.protocolOptions).getRemoteHost() + ":" +
                                          ((TcpProtocolOptionsImpl) packet.protocolOptions).getRemotePort());

                // A connection already in the table under the same key is reused, whether open, an
                // earlier write or the receiver put it there.
                if(ht.containsKey(str3)) 
                    {
                        sock = ((TcpProperty)ht.get(str3)).sock;
                        os = sock.getOutputStream();
                        if (os != null)
                            {
                                os.write(packet.getProtocolData());
                            }
                    }
                else
                    {
                        // Otherwise a new connection is made and registered, so read polls it for
                        // the reply and later writes reuse it.
                        sock = new Socket(((TcpProtocolOptionsImpl) packet.protocolOptions).getRemoteHost(), ((TcpProtocolOptionsImpl) packet.protocolOptions).getRemotePort());
                        property = new TcpProperty(sock);
                        ht.put(str3, property);
                        os = property.sock.getOutputStream(); 
                        if (os != null)
                            {
                                os.write(packet.getProtocolData());
                            }
                    }
            }
}
