/*
 * Bridges client sessions arriving over a main socket session to regional servers. receive parses
 * each incoming message. A ready message opens a SASessionTransport keyed by client ID and uid. A
 * data message whose embedded host maps to a region is repackaged as MibBrowserData and queued on
 * the NocSNMPDataHandler singleton, and other data goes to the local transport. Replies come back
 * through returnDataToSAS, which frames them and writes them to the matching transport in
 * sessionTable. Closing a session or client removes its transports and sends a close to every
 * known region, and close tears everything down and detaches from the handler.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.management.transport.TransportException;
import com.adventnet.nms.sas.SASessionTransport;
import com.adventnet.nms.startnms.MainSocketSessionBE;
import com.adventnet.nms.startnms.SocketSessionConnectionBE;
import com.me.opmanager.extranet.remote.communication.fw.MibBrowserData;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class NocSASessionBE implements SocketSessionConnectionBE,SASDataListener {
	boolean DEBUG = false;

    /**
     * Outer request types, read right after the client ID in receive; CLOSE_SESSION removes one
     * session and CLOSE_CLIENT removes all sessions of a uid.
     */
    private static final int  READY             =  100 ; 

	private static final int  CLOSE_SESSION     =  200 ; 

	private static final int  CLOSE_CLIENT      =  300 ; 

	/**
	 * Codes for sendToSASession: START_SESSION opens a transport, and SAS_DATA hands bytes to an
	 * existing one and is also the outer request type for data.
	 */
	private static final int  START_SESSION     =  1 ;

	private static final int  SAS_DATA          =  2 ;

    /**
     * Inner type in the first four payload bytes that marks an SNMP send carrying host and port;
     * it has the value 2 like SAS_DATA but is read from a different field.
     */
    private static final int  SAS_SEND          =  2 ;

    /**
     * Tag written first in every reply frame built by returnDataToSAS.
     */
    static final int  SAS_RECEIVED      =  3 ;

    /**
     * operTag values on MibBrowserData sent to a region: 0 for forwarded SNMP data, 2 for a
     * session close.
     */
    private static final int  REGIONAL_SEND_RECIEVED               =   0 ;

    private static final int  REGIONAL_CLOSE_SESSION               =   2 ;

    /**
     * Key passed to registerForResponses when the constructor registers this object with the main
     * session.
     */
    private final String SASID = "SAS_CLIENT";

    private boolean connected = true;
	/**
	 * Maps "sasClientID|uid" to the SASessionTransport opened for that session; close sets it to
	 * null.
	 */
	private Hashtable sessionTable = new Hashtable(1);
    private NocSAServer nocSAServer = null;
    private MainSocketSessionBE mainSession;
private Vector dataVector;
    public NocSASessionBE(){
        dataVector = new Vector();
    }
    
    
    /**
     * The server is kept so that START_SESSION can create sessions on it.
     */
    public NocSASessionBE(MainSocketSessionBE mss,NocSAServer nocSaServer) {
    	this.nocSAServer=nocSaServer;    	
		mainSession = mss;  		
		mainSession.registerForResponses(this,SASID);
		this.connected=true;
		dataVector =new Vector();
    }

	/**
	 * Message layout: UTF client ID, int request type, then for SAS_DATA an int length and that
	 * many bytes. The length is checked against the bytes left, so a bad value raises an exception
	 * that the outer catch logs instead of allocating a huge array.
	 */
	public void receive(String uid, byte[] recievedData) {
			ByteArrayInputStream byteStream = new ByteArrayInputStream(recievedData);
			DataInputStream inp = new DataInputStream(byteStream);
			try{
				String sasClientID = inp.readUTF();
				int req_type = inp.readInt();
				if(req_type == READY){
					sendToSASession(sasClientID,START_SESSION,uid,null);

				}
				else if(req_type == SAS_DATA){
					int length = inp.readInt();
					if(length < 0 || length > byteStream.available()){
						throw new IllegalArgumentException("Invalid data length "+length);
					}
					byte[] dataToSend = new byte[length];
					inp.readFully(dataToSend,0,length);
                    
                    // Payload layout: int inner type, int host length, host bytes, int port, then
                    // SNMP bytes; for example, a 9-byte host puts the port at offset 17 and the
                    // SNMP bytes from offset 21.
                    byte[] data = new byte[dataToSend.length];
                    System.arraycopy(dataToSend, 0, data, 0, dataToSend.length);
                    try {
                        int reqType=convertByteArrayToInt(data, 0);
                        if(reqType==SAS_SEND) {                            
                            int hostLength=convertByteArrayToInt(data, 4);
                            // Keeping hostLength within data.length - 8 keeps the host copy inside
                            // the array. The port read is still checked by convertByteArrayToInt,
                            // and a failure there reaches the local catch, so the sendData size
                            // can never be negative.
                            if(hostLength < 0 || hostLength > data.length - 8) {
                                throw new IllegalArgumentException("Invalid Host Length");
                            }
                            byte [] host=new byte [hostLength];
                            System.arraycopy(data, 8, host, 0, host.length);
                            // Host bytes are decoded with the platform default charset.
                            String hostName=new String(host);
                            // A null region means no region knows the host, so the payload is
                            // handled locally through the session's transport.
                            String regionName=DistributedNocUtil.getInstance().getRegionName(hostName);
                            if(regionName!=null) {
                                int port=convertByteArrayToInt(data, 8+host.length);
                                
                                byte [] sendData=new byte[data.length-(8+host.length+4)];
                                System.arraycopy(data, 8+host.length+4, sendData, 0, sendData.length);
                                
                                MibBrowserData sasData = new MibBrowserData();
                                // The same "client|uid" key that sessionTable uses, so
                                // returnDataToSAS can route the reply back to this session.
                                String sessionid = sasClientID+"|"+uid;
                                sasData.sessionID = sessionid;
                                // Prefers the IP address resolved for the managed object name and
                                // falls back to the host name as sent.
                                String ipAddress = DistributedNocUtil.getInstance().getIpAddressForMOName(hostName);
                                if( ipAddress != null ){
                                	sasData.hostName = ipAddress;
                                }
                                else{
									sasData.hostName = hostName;
                                }
                                sasData.port = port;
                                sasData.snmpData = sendData;
                                sasData.operTag=REGIONAL_SEND_RECIEVED;
                                // The handler hands every reply to each session object that
                                // forwarded data; each writes those of its own sessions.
                                NocSNMPDataHandler.getInstance().setReturnDataListener(this);
                                NocSNMPDataHandler.getInstance().addData(regionName, sasData);
                            }
                            else {
                                sendToSASession(sasClientID,SAS_DATA,uid,dataToSend);
                            }
                        }
                        else {
                            // Payloads that are not SAS_SEND go to the local transport unchanged.
                            sendToSASession(sasClientID,SAS_DATA,uid,dataToSend);
                        }
                    } catch(Exception ex) {
						DistributedLogManager.DISTERR.fail("Exception while forwarding to DMS, hence proceeding as default.",null);
                        sendToSASession(sasClientID,SAS_DATA,uid,dataToSend);
                    }

				}    
				else if(req_type == CLOSE_SESSION){
					// The key must have the same form that sendToSASession stores.
					removeThisSession(sasClientID+"|"+uid);
					DistributedLogManager.DISTOUT.log("Removing the session"+sasClientID+"|"+uid+"", 3);
				}
				else if(req_type == CLOSE_CLIENT){
					removeThisClient(uid);
				}
				byteStream.close();
			}catch(Exception ioe){
				DistributedLogManager.DISTERR.fail("Exception in receive method of NocSASessionBE",ioe);
			}
		
	}
	/**
	 * Each reply is framed as int SAS_RECEIVED, int host length, host bytes, int port, SNMP bytes,
	 * which is the incoming SAS_SEND layout with tag 3 instead of 2. For example, a 9-byte host
	 * and 50 SNMP bytes give a frame of 4+4+9+4+50 = 71 bytes.
	 */
	@Override
	public void returnDataToSAS(Vector data) {
		int size = data.size();
		for(int i=0;i<size;i++){
			MibBrowserData sasData = (MibBrowserData) data.elementAt(i);
			String sessionID = sasData.sessionID;
			String host = sasData.hostName;
			int port = sasData.port;
			byte [] sendData = sasData.snmpData;
			byte [] writeData = null;
	
			byte [] tag = convertIntToByteArray(SAS_RECEIVED);
			// The length field counts bytes in the platform default charset, the same charset
			// receive decodes with.
			byte [] hostBytes = host.getBytes();
			byte [] hostLenBytes = convertIntToByteArray(hostBytes.length);
			byte [] portBytes = convertIntToByteArray(port);
			writeData = new byte[tag.length+hostLenBytes.length+hostBytes.length+portBytes.length+sendData.length];
			
			int k =0;
			System.arraycopy(tag,0,writeData,k,tag.length);
			k+=tag.length;
			System.arraycopy(hostLenBytes,0,writeData,k,hostLenBytes.length);
			k+=hostLenBytes.length;
			System.arraycopy(hostBytes,0,writeData,k,hostBytes.length);
			k+=hostBytes.length;
			System.arraycopy(portBytes,0,writeData,k,portBytes.length);
			k+=portBytes.length;
			System.arraycopy(sendData,0,writeData,k,sendData.length);

			// Replies for sessions this object does not hold (removed, or another connection's)
			// are logged and dropped.
			Hashtable table = sessionTable;
			SASessionTransport stp = table == null ? null : (SASessionTransport) table.get(sessionID);
			if(stp != null){
				try{
					stp.write(writeData,writeData.length);
				}catch(TransportException te){
					DistributedLogManager.DISTERR.fail("TransportException while writing the data ",te);
				}
			}
			else{
				DistributedLogManager.DISTERR.fail("Could not find the session's SASessionTransport. The Session ID is "+sessionID,null);
			}
		}
	}

	/**
	 * Closes and drops the local transport if present. It then queues a close with operTag 2, port
	 * -1 and an empty payload for every region in the communication table, since sessions are not
	 * tracked per region.
	 */
	private void removeThisSession(String key){
		SASessionTransport stp = (SASessionTransport) sessionTable.remove(key);
		if(stp != null){
			stp.close();
		}  
	    MibBrowserData sasData = new MibBrowserData();
	    String sessionid = key;
	    sasData.sessionID = sessionid;
	    sasData.hostName = "";
	    sasData.port = -1;
		sasData.snmpData = new byte[0];
		sasData.operTag=REGIONAL_CLOSE_SESSION;                    
	    // Registers for replies as receive does; repeated calls add nothing because the handler
	    // refuses duplicates.
	    NocSNMPDataHandler.getInstance().setReturnDataListener(this);
        // The same MibBrowserData object is queued for each region.
        Enumeration regionNames = SPPNOCHandler.getInstance().getCommTable().keys();
        while(regionNames.hasMoreElements()){
        	String regionName = (String) regionNames.nextElement();
        	DistributedLogManager.DISTOUT.log("Close Session send to the DMS with the name "+ regionName ,3);
	    	DistributedLogManager.DISTOUT.log("The Session ID is "+ sessionid , 3);
            NocSNMPDataHandler.getInstance().addData(regionName, sasData);
        }		
	}

	/**
	 * Removing entries while enumerating is allowed here because Hashtable key enumerations are
	 * not fail-fast.
	 */
	private void removeThisClient(String uid){
		Enumeration e = sessionTable.keys();
		while(e.hasMoreElements()){
			String key = (String) e.nextElement();
			// The "|uid" suffix selects this uid's sessions under any client ID.
			if(key.endsWith("|"+uid)){
				removeThisSession(key);
			}
		}
	}
	
	/**
	 * START_SESSION creates a transport, registers it with the server and stores it under
	 * "sasClientID|uid". SAS_DATA passes bytes to the stored transport, or drops them when there
	 * is none. Other types do nothing.
	 */
	private void sendToSASession(String sasClientID,int type,String uid,byte[] data){
		if(type == START_SESSION){
			SASessionTransport stp = new SASessionTransport(sasClientID,uid,mainSession);
		    nocSAServer.createNewSession(stp);
			sessionTable.put(sasClientID+"|"+uid,stp);				
		}
		else if(type == SAS_DATA){
			SASessionTransport stp = (SASessionTransport) sessionTable.get(sasClientID+"|"+uid);
			if(stp != null){
				stp.processData(data);
			}
		}
	}
	
	/**
	 * Closes every transport, empties the table and leaves the handler's listener list, so this
	 * object gets no further replies.
	 */
	public void close(){
		this.connected = false;
		Enumeration transports = sessionTable.elements();
		while(transports.hasMoreElements()){
			((SASessionTransport) transports.nextElement()).close();
		}
		sessionTable.clear();
		NocSNMPDataHandler.getInstance().removeReturnDataListener(this);
		// After close the table is null, so any later receive lookup throws and is caught,
		// and replies already on their way are logged and dropped.
		sessionTable = null;
	}
	
	/**
	 * Writes the int in big-endian order, so 258 becomes {0, 0, 1, 2}.
	 */
	static  byte[] convertIntToByteArray(int i)  {  
		byte[] bArr = new byte[4]; 
        bArr[0] = (byte) ((i>>>24) & 0xff);  
        bArr[1] = (byte) ((i>>>16) & 0xff);  
        bArr[2] = (byte) ((i>>>8) & 0xff);  
        bArr[3] = (byte) (i & 0xff);  
        return bArr;  
    } 
    /**
     * Reads four big-endian bytes from startIndex, so {0, 0, 1, 2} at index 0 gives 258. It throws
     * IllegalArgumentException when fewer than four bytes remain.
     */
    static  int convertByteArrayToInt(byte[] bArr, int startIndex) throws IllegalArgumentException {
        if (bArr == null || bArr.length < 4) {
            throw new IllegalArgumentException("Invalid Byte Array");
        }
        if(startIndex < 0 || startIndex > bArr.length - 4) {
            throw new IllegalArgumentException("Invalid Index");
        }
        int retValue = 0;
        for (int i = startIndex; i < (startIndex+4); i++) {
            // Masking with 0xff makes a byte such as 0xff add 255 instead of extending its sign.
            retValue = (retValue <<  8) | (bArr[i] & 0xff);
        }
        return retValue;
    }

}
