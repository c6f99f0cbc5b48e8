/*
 * Keeps one cached SPPRegionalSession per server address and port, and sends and publishes data
 * through it. A session is created on first use by loading an HTTP or HTTPS SPPCommInitIfc
 * implementation, picked from the NOC protocol, and opening a channel with the parsed
 * communication properties. If opening fails on a cold start, the primary and standby NOC settings
 * are swapped and the cached session is moved to the new primary's key; updateCentralSession moves
 * it to an explicit server instead. shutDown closes every session and the init implementation,
 * then clears the singleton.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommInitIfc;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommParser;
import com.me.opmanager.extranet.remote.communication.fw.SPPRegionalCommIfc;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class SPPRegionalHandler{
	
	/**
	 * Maps keys built by getKey to SPPRegionalSession objects; lookups that take several steps or
	 * rekey an entry also lock on this handler.
	 */
	private Hashtable commTable = new Hashtable();
	
	/**
	 * Created lazily by getInstance and reset to null by shutDown, so the next getInstance builds
	 * a handler with an empty table.
	 */
	private static SPPRegionalHandler handle = null;
	
	/**
	 * Replaced each time a new session is created, and by updateSession or updateCentralSession
	 * when the protocol changes.
	 */
	private SPPCommInitIfc probeInitImpl = null;
	
	private SPPRegionalHandler(){
		
	}
	
	public static synchronized SPPRegionalHandler getInstance(){
		if(handle == null){
			handle = new SPPRegionalHandler();	
		}
		return handle;
	}
	
	/**
	 * Defaults warmStart to true, so a failed open is recorded in centralStatus rather than
	 * triggering the switch to the standby server.
	 */
	public SPPRegionalSession getSession( String serverAddress,  int serverPortNo ){
		return getSession(serverAddress,serverPortNo,true);
	}
	
	public synchronized SPPRegionalSession getSession( String serverAddress,  int serverPortNo, boolean warmStart ){
		String key = getKey(serverAddress,serverPortNo);
		SPPRegionalSession perfComm = (SPPRegionalSession)commTable.get(key);
		if(perfComm == null){
			// The protocol is compared ignoring case, and any value other than "https" selects the
			// HTTP implementation.
			String probeImplName = ((NOCServerCommAPI.getInstance().getNOCProtocol()).equalsIgnoreCase("https"))?"com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit":"com.me.opmanager.extranet.remote.communication.http.probe.HTTPProbeCommInit";
			if(probeImplName == null){
				SPPRegionalSession.ID_REQUEST_OVER = true;
				SPPRegionalSession.probeStarted = true;
				NOCServerCommAPI.getInstance().shutDownRegion("Please configure the CommunicationInfo.xml properly and start the DMS");
			}
			try{
				// A load failure goes to the ClassNotFoundException handler, which sets both
				// session flags, shuts down the region and returns null.
				Class probeImplClass = Class.forName(probeImplName);
				SPPCommInitIfc probeImpl = null;
				SPPRegionalCommIfc commImpl = null;
				// A class that does not implement SPPCommInitIfc is turned into
				// ClassNotFoundException so that it takes the same shutdown path.
				if(SPPCommInitIfc.class.isAssignableFrom(probeImplClass)){
					probeInitImpl = (SPPCommInitIfc)probeImplClass.newInstance();
					Properties props = SPPCommParser.getInstance().getCommunicationProps();
					// init receives the same properties that are then passed to open and
					// initialize.
					probeInitImpl.init(props);
					// With warmStart false, a failed open first swaps primary and standby and then
					// rethrows to the generic catch below, which prints it, so no session is cached
					// for this key and null is returned. With warmStart true the
					// failure is recorded in centralStatus and a session is still cached, holding
					// whatever commImpl was set before the failure, possibly null.
					try{
						commImpl = probeInitImpl.open(props);
						commImpl.initialize(props);
					} catch(CommunicationException ex){
						if(!warmStart){
							connectToStandBy();
							throw ex;
						}
						else{
							SPPRegionalSession.centralStatus = false; 
						}
					}
					perfComm = new SPPRegionalSession(serverAddress,serverPortNo,warmStart,commImpl);
					commTable.put(key,perfComm);
				}
				else{
					throw new ClassNotFoundException("Class not assignable");
				}
			} catch(ClassNotFoundException ce){
				SPPRegionalSession.ID_REQUEST_OVER = true;
				SPPRegionalSession.probeStarted = true;
				NOCServerCommAPI.getInstance().shutDownRegion("Invalid Init Impl class name. Please make sure the correct implementation of SPPCommInitIfc is provided in the InitImpl of CommunicationInfo.xml.");
				return null;
			} catch(Exception e){
				// Any other exception is only printed; perfComm is still null here, so the caller
				// gets null.
				e.printStackTrace();
			}
		}
		return perfComm;
	}
	
	/**
	 * Reads every primary and standby setting before writing any, so the swap uses the old values;
	 * nothing changes unless a non-empty standby name is configured.
	 */
	private void connectToStandBy(){
        try{
            String serverName = NOCServerCommAPI.getInstance().getNOCServerName();
            int port = NOCServerCommAPI.getInstance().getNOCServerPort();
            String proto = NOCServerCommAPI.getInstance().getNOCProtocol();
            String standbyServer = NOCServerCommAPI.getInstance().getStandByNOCServerName();
            int standbyPort = NOCServerCommAPI.getInstance().getStandByNOCServerPort();
            String standbyProto = NOCServerCommAPI.getInstance().getStandbyNOCProtocol();
            if(standbyServer != null && !standbyServer.equals("")){
                NOCServerCommAPI.getInstance().setNOCServerName(standbyServer);
                NOCServerCommAPI.getInstance().setStandByNOCServerName(serverName);
                NOCServerCommAPI.getInstance().setNOCServerPort(standbyPort);
                NOCServerCommAPI.getInstance().setStandByNOCServerPort(port);
                NOCServerCommAPI.getInstance().setNOCProtocol(standbyProto);
                NOCServerCommAPI.getInstance().setStandbyNOCProtocol(proto);
                // The primary argument is the new primary (the old standby), so the session cached
                // under the old primary's key is moved to the standby's key.
                updateSession(standbyServer, standbyPort, serverName, port);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }
	
	public SPPCommInitIfc getCommInitIfc(){
			return probeInitImpl;
	}
	
	public void setCommInitIfc(SPPCommInitIfc probeInitImpl){
		this.probeInitImpl = probeInitImpl;
	}
	
	/**
	 * Moves the session stored under the secondary key to the primary key and updates its address;
	 * the secondary key is removed even when no session was stored.
	 */
	public synchronized void updateSession( String priServer , int priPort ,
													String secServer , int secPort ){
		String priKey = getKey(priServer,priPort);
		String secKey = getKey(secServer,secPort);
		SPPRegionalSession session = (SPPRegionalSession)commTable.get(secKey);
		if(session != null){
			session.updateServerAddress(priServer,priPort);
			commTable.put(priKey,session);
		}
		commTable.remove(secKey);
		try{
		// After a swap, the standby protocol holds the previous one, so a new init implementation
		// for the current protocol is installed only when the two differ; it is not initialized
		// here.
		if(!(NOCServerCommAPI.getInstance().getNOCProtocol()).equalsIgnoreCase(NOCServerCommAPI.getInstance().getStandbyNOCProtocol())){
			SPPCommInitIfc probeImpl = null;
			String className = (NOCServerCommAPI.getInstance().getNOCProtocol()).equalsIgnoreCase("http")?"com.me.opmanager.extranet.remote.communication.http.probe.HTTPProbeCommInit" : "com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit";
			probeImpl = (SPPCommInitIfc)Class.forName(className).newInstance();
			setCommInitIfc(probeImpl);
		}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void reInitialize(){
	}
	
	public boolean sendDataToPeer( String serverAddress, int portNo,
		DataObject dataObject, int notificationType ){
		// Uses a default priority of 3.
		return sendDataToPeer(serverAddress,portNo,dataObject,notificationType,3);
	}

	public boolean sendDataToPeer( String serverAddress, int portNo,
		DataObject dataObject, int notificationType, int priority ){
		// Returns false when no session could be obtained or an exception is thrown.
		boolean check = false;
		try{
			// Goes through getSession with warmStart true, so a missing session is created on
			// demand.
			SPPRegionalSession session = getSession(serverAddress,portNo );
			if(session != null){
				check = session.sendDataToPeer(dataObject,notificationType,
					priority);
			}
		} catch(Exception e){
			check = false;
		}
		return check;
	}
	
	/**
	 * Returns true in every case; exceptions are only printed.
	 */
	public boolean publish( String serverAddress, int portNo,
		DataObject dataObject ){
		boolean check = true;
		try{
			SPPRegionalSession session = getSession(serverAddress,portNo );
			if(session != null){
				session.publish(dataObject);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}
	
	public Hashtable getCommTable(){
		return commTable;
	}
	
	private String getKey( String serverAddress,  int portNo ){
		// Joins address and port with a colon, for example server "noc" and port 443 give
		// "noc:443".
		return serverAddress+":"+portNo;	
	}
	
	/**
	 * Shuts down each session before the init implementation; an exception from the latter,
	 * including a null implementation when no session was ever created, is only logged.
	 */
	public void shutDown(){
		Enumeration en = commTable.elements();
		while(en.hasMoreElements()){
			((SPPRegionalSession)en.nextElement()).shutDown();
		}
		try{
			probeInitImpl.shutdown();
		}catch(Exception ex){
			System.err.println("Exception while shutting down the probeInitImpl "+ex);
		}
		handle = null;
	}
	/**
	 * Builds the old key from the current NOC server settings and locks only around the rekey; the
	 * new implementation is chosen from the protocol argument, with "http" matched ignoring case
	 * and anything else giving HTTPS, before NOCServerCommAPI.update is called, and any exception
	 * makes the method return false.
	 */
	public boolean updateCentralSession(String server, int port, String protocol){
		try{
			String key = getKey(NOCServerCommAPI.getInstance().getNOCServerName(), NOCServerCommAPI.getInstance().getNOCServerPort());
		synchronized(this){
		SPPRegionalSession session = (SPPRegionalSession)commTable.get(key);
		if(session != null){
			commTable.remove(key);
			session.updateServerAddress(server, port);
			key = getKey(server,port);
			commTable.put(key,session);
			
		}
		}
			SPPCommInitIfc probeImpl = null;
			String className = protocol.equalsIgnoreCase("http")?"com.me.opmanager.extranet.remote.communication.http.probe.HTTPProbeCommInit" : "com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit";
			probeImpl = (SPPCommInitIfc)Class.forName(className).newInstance();
			setCommInitIfc(probeImpl);
			NOCServerCommAPI.getInstance().update();
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
}
