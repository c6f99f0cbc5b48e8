/*
 * Queues outgoing SNMP packets and writes them on a background thread, waiting after each packet
 * for that packet's own delay. send only appends a packet, its delay and its PDU to requestVector;
 * SenderThread drains that vector again and again, and for each entry sets the PDU's send and
 * expiry times, adds it to the shared requestList when it is marked for enqueuing, prints debug
 * output if enabled, and writes it through the provider. The expiry comes from the TimeoutPolicy
 * and the number of tries so far. close stops the thread before clearing the references, because
 * the thread reads requestVector until it ends.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.LogManager;
import com.adventnet.utils.SnmpUtils;

import java.io.IOException;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class PacketSender { 
    
   transient SnmpTransportProvider provider ; 
    
    /**
     * Pending entries, each an Object[] of packet, Integer delay and PDU, in the order send
     * received them.
     */
    private Vector requestVector = null ;
    /**
     * Shared list of sent PDUs; enQ adds to it and calls notifyAll on this sender's monitor.
     */
    private Vector requestList = null ; 
    private Vector clients = null ;
    /**
     * SnmpClient objects keyed by client id written as a decimal string.
     */
    private Hashtable snmpClients = null ;
    private TimeoutPolicy timeoutPolicy = null;
    private SimpleDateFormat dateFormat = null ; 
    
    SenderThread senderThread = null ; 
    
    private static char[] hexUnits = { '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    
    PacketSender(SnmpTransportProvider provider,
	Vector requestList,
	Vector clients, 
	Hashtable snmpClients, 
	TimeoutPolicy timeoutPolicy, 
	SimpleDateFormat dateFormat){
	this.provider = provider ; 
	this.requestList = requestList ;
	this.clients = clients ; 
	this.snmpClients = snmpClients ; 
	this.timeoutPolicy = timeoutPolicy ; 
	this.dateFormat = dateFormat ; 
	requestVector = new Vector();
    	// The thread starts here, so send can be called as soon as the constructor returns.
    	senderThread = new SenderThread(this);
	senderThread.start() ; 
    }
    
    /**
     * Waits for the thread to finish, including its final drain pass, and only then drops all
     * references.
     */
    void close(){
	senderThread.exitFromThread() ; 
	packUP();
    }
    
    /**
     * Synchronous sends go to LogManager when it has log clients, otherwise to the high-level
     * debug print. A nonzero clientId goes to that client, or to LogManager when the client is not
     * registered. clientId 0 goes to every registered client, or to the high-level debug print
     * when there are none.
     */
    private void debugPrint(String debugString, SimplePDU localpdu ){
	if ( localpdu.syncSendFlag == true){
	    if(!logMessage( debugString, localpdu.clientId))
		SnmpAPI.debugPrintHigh(debugString);
	}
	else if (localpdu.clientId != 0){
	    String srep = new Integer( localpdu.clientId ).toString() ;
	    SnmpClient sc = (SnmpClient) snmpClients.get (srep ) ;

	    if(sc != null ){
		sc.debugPrint(debugString) ;
	    }
	    else
		LogManager.logMessage(debugString , localpdu.clientId) ;	
	}
	else {
	
	    if(clients.size() > 0){
		SnmpClient sclient = null ;
		Enumeration e = clients.elements();
		while ( e.hasMoreElements() ){
		    sclient = (SnmpClient) e.nextElement() ;
		    sclient.debugPrint(debugString) ;
		}
	    }
	    else 
		SnmpAPI.debugPrintHigh (debugString) ; 
	}
    }

    private synchronized void enQ(SimplePDU localpdu){
	requestList.addElement( localpdu );
	notifyAll() ; 
    }
   
    /**
     * Builds the default pattern only when no format was supplied; setSimpleDateFormat can replace
     * it.
     */
    private String getDate(){
	if ( dateFormat == null )
	    dateFormat = new SimpleDateFormat ( "EEE MMM dd HH:mm:ss:SSS z yyyy");
	return dateFormat.format(new Date());
    
    }
    
	
    /**
     * SNMPv3 messages are tagged by message ID and other versions by request ID, with the label
     * looked up through SnmpUtils.getString.
     */
    private String getMessageTag(int version){
	String str = "RequestID:";
	if ( version == SnmpAPI.SNMP_VERSION_3 )
		str = "MessageID:";
	return (SnmpUtils.getString(str) + " " );
    }
    
    private boolean logMessage(String debugString,int clientId){
	boolean flag = false ;
	if( LogManager.getLogClients()!= null ) {
	    LogManager.logMessage(debugString,clientId) ;
	    flag  = true ;
	}
	return flag ;
    }
    private void packUP(){
	requestVector.removeAllElements();
	requestVector = null ;
		
	requestList = null ; 
	provider = null ;
	clients = null ; 
	snmpClients = null ; 
	timeoutPolicy = null ; 
	dateFormat = null ; 
	
    }

    /**
     * A PDU whose retries still equal the original count is on its first send and gets the full
     * header and hex dump; a resend gets only a short timed-out line.
     */
    private void printBeforeSending(SnmpTransportPacket packet, SimplePDU pdu){
	byte[] data = packet.getProtocolData();
	String ipAddr = packet.getProtocolOptions().getSessionId(); 
	String packetString = null;

	if(pdu.originalRetriesValue == pdu.retries )
	{
	    packetString =  SnmpUtils.getString("Sent Type:") + " " + 
		SnmpSession.cmdStr[ pdu.command + 96 ] +" " +
		getMessageTag(pdu.version ) + pdu.reqid + " " +
		SnmpUtils.getString("to") + " " +
		ipAddr + "\n" +
		SnmpUtils.getString("Sent Time:") + " " +
		getDate() + "\n" + 
		SnmpUtils.getString("DATA") + "\n" +
		printOctets( data, data.length);
	}
	else {
	    packetString =  SnmpUtils.getString("Timed out: Resent to ") + " " +
		ipAddr + "\n" +
		SnmpUtils.getString("Sent Time:") + " " + 
		getDate() ;
	}
	debugPrint(packetString, pdu );
    }

    /**
     * Writes two lower-case hex digits per byte, separated by spaces, with a newline instead of
     * the space after every twentieth byte. The last byte has no separator, so it is written after
     * the loop and the array holds length*3-1 chars: bytes 0x1f and 0xa0 give "1f a0", five chars.
     */
    private String printOctets( byte[] bytes, int length) 
	{
	int i,j;
	    char[] str = new char[ length*3 -1 ];
	    i=0; j=0;
	    length = length -1;
	    for ( ;i<length;i++){
		try{
		str[j++] = hexUnits[(bytes[i] & 0xf0 ) >>> 4 ];
		str[j++] = hexUnits[bytes[i] & 0x0f];
		if (((i+1) % 20) == 0)
		    str[j++] = '\n';
		else
		    str[j++] = ' ';
		}catch(Exception e1){ }
	    }
		
	    str[j++] = hexUnits[(bytes[i] & 0xf0 ) >>> 4 ];
	    str[j++] = hexUnits[bytes[i] & 0x0f ];
	    return new String( str );
	}
    
	
    /**
     * Only queues the entry; the sender thread writes it on its next pass.
     */
    void send(SnmpTransportPacket packet,SimplePDU pdu, int interPacketDelay)
	throws SocketException {
	Object objlist[] = new Object[3] ;
	objlist[0] = packet ;
	objlist[1] = new Integer (interPacketDelay) ;
	objlist[2] = pdu ; 
	requestVector.addElement(objlist);
    }

    /**
     * Reads the size once, so entries added during a pass wait for the next pass. Each entry is
     * taken from the head, sent, and then followed by a sleep of its own delay. An IOException
     * does not stop the pass but makes it return false.
     */
    private boolean sendPacketsWithInterPacketDelay(Vector requestVector ) 
	{
	boolean allRequestsSentWithoutException = true ;
	int totalSize = requestVector.size() ;
	int interPacketDelayValue = -1;
	Object [] objlist = null ;
	int requestVectorEntryCount = 0 ;
	SnmpTransportPacket packet = null;
	while ( requestVectorEntryCount < totalSize ){
	    objlist = (Object[]) requestVector.elementAt(0) ;
	    requestVector.removeElement(objlist);
	    packet = (SnmpTransportPacket) objlist[0] ; 
	    interPacketDelayValue  = ((Integer) objlist[1]).intValue();
	    SimplePDU pdu = (SimplePDU)objlist[2] ; 
	    try{
	 	this.sendThisPacket(packet,pdu);
	    }
	    catch(IOException e) {
				allRequestsSentWithoutException = false ; 
	    }
	    sleepForThisTime(interPacketDelayValue);
	    requestVectorEntryCount++;
	}
	return allRequestsSentWithoutException ; 
    }

    
	
    /**
     * Expiry is set just before the write, so the timeout counts from the actual send, and the PDU
     * is in requestList before the packet goes out. An IOException from the provider is passed up;
     * any other exception is only reported at high debug level.
     */
    private void sendThisPacket(SnmpTransportPacket packet, SimplePDU pdu) throws IOException{
	    setTimeExpiresValue(pdu);
	    if(pdu.enqueue == true ) {
			enQ(pdu );
	    }
	    if ( SnmpAPI.DEBUG == true || pdu.debugEnabled == true )
	    {
			printBeforeSending( packet, pdu);
	    }
        try{
            this.provider.write( packet );
        }catch(IOException ioe){
            throw ioe;
        }catch(Exception e){
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Send Error: ") );
			SnmpAPI.debugPrintHigh( SnmpUtils.getString("Error in sending :")+ " " +
					packet.getProtocolOptions().getSessionId());
			SnmpAPI.debugPrintHigh( e.getMessage());
	    }
    }

    
    void setSimpleDateFormat( SimpleDateFormat sdf){
	this.dateFormat = sdf; 
    }

    /**
     * A broadcast PDU still using its session timeout gets a fixed 2 minutes (120000 ms).
     * Otherwise the try count is originalRetriesValue minus retries: with the exponential policy,
     * a 5000 ms timeout, 3 original retries and 1 left give try 2 and 20000 ms.
     */
    private void setTimeExpiresValue(SimplePDU pdu){
	pdu.time_sent = System.currentTimeMillis();
	if(pdu.broadCast && pdu.timeout == pdu.sessionTimeout){
	    pdu.time_expires = pdu.time_sent + 2 * 60 * 1000;
	}
	else{
	    pdu.time_expires =
		pdu.time_sent +
		timeoutPolicy.calculateTimeout(pdu.timeout,
	    pdu.originalRetriesValue - pdu.retries);
	}
    }
    
    void setTimeoutPolicy(TimeoutPolicy timeoutPolicy){
		this.timeoutPolicy = timeoutPolicy;
    }

    /**
     * Zero or a negative value means no pause; an interrupted sleep is ignored.
     */
    private void sleepForThisTime(int timeToSleep){
		if( timeToSleep > 0 ) {
		    try{
		    	Thread.sleep( timeToSleep ) ;
		    }catch(Exception exception){
		    	
		    }
        }

    }


    /**
     * Drains the queue, pauses 1 ms and repeats. It ends after a pass whose writes threw an
     * IOException, or after one last drain once exitThread is set.
     */
    static class SenderThread extends Thread {

	private final PacketSender packetSender ;
	/**
	 * volatile so the running loop sees the value set by exitFromThread.
	 */
	volatile boolean exitThread ;
	SenderThread(PacketSender packetSender){
	    this.packetSender = packetSender ;
		exitThread = false ;
	}

		/**
		 * Blocks the caller, checking every 50 ms, until run returns.
		 */
		void exitFromThread(){
			exitThread = true ;
			while(this.isAlive()) 
				packetSender.sleepForThisTime(50);
		}


	public void run(){
	    while(true){
		boolean allRequestsSentWithoutExceptionFlag = 
		    packetSender.sendPacketsWithInterPacketDelay(packetSender.requestVector) ; 
		if(!allRequestsSentWithoutExceptionFlag) {
		    break ;
		}
		// One more pass sends anything queued after the previous pass read its size, and then the
		// thread ends.
		if ( exitThread ){
			packetSender.sendPacketsWithInterPacketDelay(packetSender.requestVector) ;
			break ;
		}
		packetSender.sleepForThisTime(1);
	    }
	}
    }
}
