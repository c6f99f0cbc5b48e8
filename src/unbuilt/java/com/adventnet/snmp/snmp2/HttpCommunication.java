/*
 * Uses a servlet over HTTP as a packet transport. The constructor asks the server for a client id
 * and then starts this thread. run polls the server forever with that id, parses each reply into
 * an HttpPacket, and passes it to every general listener, or, when the reply names a trap port,
 * only to the listener registered for that port. send posts caller properties tagged with the same
 * id. A packet that arrives when no matching listener is registered is dropped.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

class HttpCommunication extends Thread 
{
    private ServletCommunication msg=null;
    /**
     * General listeners; each receives every packet that has no trap port.
     */
    private Vector httpListeners = new Vector();
    /**
     * At most one listener per trap port, keyed by Integer port.
     */
    private Hashtable trapListeners = new Hashtable();
    /**
     * The id as sent to the server and its parsed number, both set once by the constructor.
     */
    private String clientID="0";
    private int cid=0;
    private static char[] hexUnits = { '0', '1', '2', '3', '4', '5', '6', '7',
					   '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    HttpCommunication(URL url) throws Exception
    {
	msg=new ServletCommunication(url);
	Properties props=new Properties();
	props.put("request","48"); //for getting clientID
	InputStream op=msg.sendGetMessage(props);
	DataInputStream in=new DataInputStream(new BufferedInputStream(op));
	try{
	// The first response line is skipped; the second must hold "CLIENT_ID:" followed by the id,
	// and substring(10) drops that ten-character prefix. Without it construction fails and the
	// thread never starts.
	in.readLine(); 
	String v=in.readLine();
	if(v.indexOf("CLIENT_ID:")!=-1){
	    clientID=v.substring(10,v.length());
	    cid=Integer.parseInt(clientID);
	}
	else
	{
	    throw new Exception("Unable to get the clientID.");
	}
	}finally{
	    in.close();
	}
	// Polling starts only after a valid id is stored, because every poll carries it.
	start();
    }

    public void deRegisterHttpListener (HttpListener listener){
	if(listener!=null){
	    httpListeners.removeElement(listener);
	}
    }

    int getClientID(){
	return cid;
    }

    private void notifyListeners(HttpPacket p){
	for(int i=0;i<httpListeners.size();i++){
	    ((HttpListener)httpListeners.elementAt(i)).receivedPacket(p);
	}
    }

    /**
     * Same layout as PacketSender's dump: two hex digits per byte, space-separated, with a newline
     * after each twentieth byte.
     */
    static String printOctets(byte[] bytes, int length) 
    {
	char[] str = new char[ length*3-1 ];
	length=length-1;
	int i=0,j=0;
	for ( ;i<length;i++){
	    try{
		str[j++] = hexUnits[(bytes[i] & 0xf0) >>> 4 ];
		str[j++] = hexUnits[bytes[i]  & 0x0f ];
		if (((i+1) % 20) == 0)
		    str[j++] = '\n';
		else
		    str[j++] = ' ';
	    }catch(Exception e1){
	    }
	}
	str[j++] = hexUnits[(bytes[i] & 0xf0) >>> 4 ];
	str[j++] = hexUnits[bytes[i]  & 0x0f ];

	return new String(str);
    }


    /**
     * A null listener or a port outside 1 to 65534 is ignored; registering a port again replaces
     * the earlier listener.
     */
    public void registerHttpListener(int portNumber, HttpListener listener){
	if((listener!=null)&&(portNumber>0&&portNumber<65535)){
	    trapListeners.put(new Integer(portNumber), listener);
	}
    }
    
    public void registerHttpListener(HttpListener listener){
	if(listener!=null){
	    httpListeners.addElement(listener);
	}
    }


    public void run()
    {
	DataInputStream in;
	InputStream op;
	String v,ipaddr=null;
	int port=-1,len,trapPort;
	Properties props=new Properties();
	props.put("clientID",clientID);
	byte b[];
	// A failed poll, such as a network error or a malformed line, is printed and polling goes on.
	while(true){
	try
	{
		op=msg.sendGetMessage(props);
		in=new DataInputStream(new BufferedInputStream(op));
		try{
		/*The response consists of line delimited fields. If the response is for a trap port, a TRAP_PORT field comes before the address field, so one more line is read in that case*/
		in.readLine();
		v=in.readLine();
		trapPort = -1;
		ipaddr="";
		if (v.indexOf("TRAP_PORT:") == -1)
		    ipaddr=v ;
		else{
		    // Drops the ten-character "TRAP_PORT:" prefix to get the port number.
		    trapPort = Integer.parseInt(v.substring(10,v.length()) ) ;
		    ipaddr=in.readLine();
		}
		port=Integer.parseInt(in.readLine());
		len=Integer.parseInt(in.readLine());
		b=readData(in,len);
		// The payload passes through a String and back through SnmpUtils.getBytes before delivery.
		String str=new String(b);
		b=SnmpUtils.getBytes(str);
		HttpPacket p=new HttpPacket(ipaddr,port,b);
		if(trapPort == -1 ) {//if trap port not sent with the packet
		    notifyListeners(p);
		} else {//deliver to the listener registered for this trap port
		    HttpListener hl = (HttpListener) trapListeners.get(new Integer( trapPort));
		    // With no listener registered for that trap port, the packet is dropped.
		    if ( hl != null) 
			hl.receivedPacket(p);	
		}
		}finally{
		    in.close();
		}
	}catch(Exception e){
	     e.printStackTrace();
	}
	}
	
    }

    /**
     * Reads exactly len bytes in chunks of up to 8192, because one read may return fewer. A
     * negative len fails at once, a stream that ends early throws EOFException, and len 0 gives an
     * empty array.
     */
    private static byte[] readData(DataInputStream in, int len) throws IOException
    {
	if(len<0){
	    throw new IOException("Invalid data length: "+len);
	}
	ByteArrayOutputStream bos=new ByteArrayOutputStream(Math.min(len,8192));
	byte[] buf=new byte[8192];
	int remaining=len;
	while(remaining>0){
	    int n=in.read(buf,0,Math.min(buf.length,remaining));
	    if(n<0){
		throw new EOFException();
	    }
	    bos.write(buf,0,n);
	    remaining-=n;
	}
	return bos.toByteArray();
    }

    /**
     * Adds clientID to the caller's own Properties object before posting, so the caller sees that
     * entry afterwards.
     */
    public void send(Properties props)throws IOException
    {
	props.put("clientID",clientID);
	msg.sendPostMessage(props);
    }
	
}
