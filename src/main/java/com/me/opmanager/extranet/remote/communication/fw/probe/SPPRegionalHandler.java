/*
 * Keeps a single registry of SPPRegionalSession objects keyed by "address:port", together with the
 * SPPCommInitIfc that opens connections. getSession creates a session on first use: it picks the
 * HTTP or HTTPS init class from the configured protocol, opens and initializes a connection, and
 * caches the session. The send and publish helpers route through it. After a primary/standby swap,
 * updateSession or updateCentralSession moves the cached session to its new key and installs an
 * init implementation for the new protocol. shutDown closes every session and the init
 * implementation and drops the singleton.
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
     * Hashtable calls are individually synchronized; lookups followed by puts or removes are
     * additionally guarded by this object's monitor.
     */
    private Hashtable commTable = new Hashtable();
    /**
     * Created lazily; shutDown resets it so the next getInstance builds a fresh handler.
     */
    private static SPPRegionalHandler handle = null;
    /**
     * Shared with the re-establishment thread through getCommInitIfc, which uses it to reopen
     * connections.
     */
    private SPPCommInitIfc probeInitImpl= null;

    private SPPRegionalHandler(){

    }

    public static synchronized SPPRegionalHandler getInstance(){
        if(handle == null){
            handle = new SPPRegionalHandler();
        }
        return handle;
    }

    public SPPRegionalSession getSession(String serverAddress, int serverPortNo){
        return getSession(serverAddress, serverPortNo, true);
    }

    public synchronized SPPRegionalSession getSession(String serverAddress, int serverPortNo, boolean warmStart){
        String key = getKey(serverAddress, serverPortNo);
        SPPRegionalSession perfComm = (SPPRegionalSession) commTable.get(key);
        if(perfComm == null){
            // Only "https" (any case) selects the HTTPS init class; any other protocol selects
            // HTTP.
            String probeImplName = NOCServerCommAPI.getInstance().getNOCProtocol().equalsIgnoreCase("https") ? "com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit" : "com.me.opmanager.extranet.remote.communication.http.probe.HTTPProbeCommInit";
            if(probeImplName == null){
                SPPRegionalSession.ID_REQUEST_OVER = true;
                SPPRegionalSession.probeStarted = true;
                NOCServerCommAPI.getInstance().shutDownRegion("Please configure the CommunicationInfo.xml properly and start the DMS");
            }

            try{
                Class probeImplClass = Class.forName(probeImplName);
                SPPCommInitIfc probeImpl = null;
                SPPRegionalCommIfc commImpl = null;
                // A class that does not implement SPPCommInitIfc is reported through the
                // ClassNotFoundException path, which shuts down the region.
                if(SPPCommInitIfc.class.isAssignableFrom(probeImplClass)){
                    // Replaced each time a new session is created, so the latest session's init
                    // implementation is the one shared.
                    probeInitImpl = (SPPCommInitIfc)probeImplClass.newInstance();
                    Properties props = SPPCommParser.getInstance().getCommunicationProps();
                    probeInitImpl.init(props);
                    try{
                        commImpl = probeInitImpl.open(props);
                        commImpl.initialize(props);
                    }catch(CommunicationException ex){
                        // On a cold start a failed open swaps to the standby and rethrows to the
                        // catch below, so no session is cached, null is returned and the caller can
                        // retry against the new primary.
                        if(!warmStart){ 
                            connectToStandBy();
                            throw ex;
                        }
                        // On a warm start the failure is tolerated: the session is still created
                        // with a null connection and centralStatus is false.
                        SPPRegionalSession.centralStatus = false;
                    }
                }else{
                    throw new ClassNotFoundException("Class not assignable");
                }
                perfComm = new SPPRegionalSession(serverAddress, serverPortNo, warmStart, commImpl);
                commTable.put(key, perfComm);
            }catch(ClassNotFoundException ce){
                SPPRegionalSession.ID_REQUEST_OVER = true;
                SPPRegionalSession.probeStarted = true;
                NOCServerCommAPI.getInstance().shutDownRegion("Invalid Init Impl class name. Please make sure the correct implementation of SPPCommInitIfc is provided in the InitImpl of CommunicationInfo.xml.");
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return perfComm;
    }

    /**
     * Swaps primary and standby settings only when a standby name is set, then re-keys the cached
     * session to the new primary.
     */
    private void connectToStandBy() {
        try{
            String serverName = NOCServerCommAPI.getInstance().getNOCServerName();
            int port = NOCServerCommAPI.getInstance().getNOCServerPort();
            String proto = NOCServerCommAPI.getInstance().getNOCProtocol();
            String standbyServer = NOCServerCommAPI.getInstance().getStandByNOCServerName();
            int standbyPort = NOCServerCommAPI.getInstance().getStandByNOCServerPort();
            String standbyProto = NOCServerCommAPI.getInstance().getStandbyNOCProtocol();
            if (standbyServer != null && !standbyServer.equals("")) {
                NOCServerCommAPI.getInstance().setNOCServerName(standbyServer);
                NOCServerCommAPI.getInstance().setStandByNOCServerName(serverName);
                NOCServerCommAPI.getInstance().setNOCServerPort(standbyPort);
                NOCServerCommAPI.getInstance().setStandByNOCServerPort(port);
                NOCServerCommAPI.getInstance().setNOCProtocol(standbyProto);
                NOCServerCommAPI.getInstance().setStandbyNOCProtocol(proto);
                // The new primary is passed first and the old primary second, so a session cached
                // under the old key moves to the new one.
                updateSession(standbyServer, standbyPort, serverName, port);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public SPPCommInitIfc getCommInitIfc(){
        return probeInitImpl;
    }
    
    public void setCommInitIfc(SPPCommInitIfc probeInitImpl) {
        this.probeInitImpl = probeInitImpl;
    }

    /**
     * Moves the session from the secondary key to the primary key. Example: a session at "a:80"
     * with standby "b:443" becomes "b:443" after updateSession("b", 443, "a", 80). The secondary
     * key is removed even when no session was found.
     */
    public synchronized void updateSession(String priServer, int priPort, String secServer, int secPort){
        String priKey = getKey(priServer, priPort);
        String secKey = getKey(secServer, secPort);
        SPPRegionalSession session = (SPPRegionalSession) commTable.get(secKey);
        if(session != null){
          session.updateServerAddress(priServer, priPort);
          commTable.put(priKey, session);
        }
        commTable.remove(secKey);
        try{
            if(!NOCServerCommAPI.getInstance().getNOCProtocol().equalsIgnoreCase(NOCServerCommAPI.getInstance().getStandbyNOCProtocol())){
                // Runs after the protocols are swapped, so the current protocol is the new one;
                // the init implementation is replaced only when the two protocols differ.
                setCommInitIfc((SPPCommInitIfc) Class.forName(NOCServerCommAPI.getInstance().getNOCProtocol().equalsIgnoreCase("http") ? "com.me.opmanager.extranet.remote.communication.http.probe.HTTPProbeCommInit" : "com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit").newInstance());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public void reInitialize(){
    }
    
   

    public boolean sendDataToPeer(String serverAddress, int portNo, DataObject dataObject, int notificationType){
        // Uses a default priority of 3.
        return sendDataToPeer(serverAddress, portNo, dataObject, notificationType, 3);
    }

    /**
     * Returns false on an exception or when no session is available.
     */
    public boolean sendDataToPeer(String serverAddress, int portNo, DataObject dataObject, int notificationType, int priority){
       boolean check = false;
       try{
           // May create and connect a new session if none is cached for this key.
           SPPRegionalSession session = getSession(serverAddress, portNo);
           if(session != null){
                 check =   session.sendDataToPeer(dataObject, notificationType, priority);
           }
       }catch(Exception e){
           check = false;
       }

       return check;
    }

    /**
     * Returns true even when no session exists or publishing throws.
     */
    public boolean publish(String serverAddress, int portNo, DataObject dataObject){
        boolean check = true;
        try{
            SPPRegionalSession session = getSession(serverAddress, portNo);
            if(session != null){
                session.publish(dataObject);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return true;
    }

    public Hashtable getCommTable(){
        return commTable;
    }

    /**
     * Produces keys such as "host:8080", so the same host on two ports gets separate sessions.
     */
    private String getKey(String serverAddress, int portNo){
        return serverAddress+":"+portNo;
    }

    /**
     * Each session is shut down before the init implementation; a failure there is logged and
     * handle is still reset.
     */
    public void shutDown(){
        Enumeration en = commTable.elements();
        SPPRegionalSession session = null;
        while(en.hasMoreElements()){
            session = (SPPRegionalSession) en.nextElement();
            session.shutDown();
        }
        try{
            probeInitImpl.shutdown();
        }catch(Exception ex){
            System.err.println("Exception while shutting down the probeInitImpl " +ex);
        }
        handle = null;
    }

    public boolean updateCentralSession(String server, int port, String protocol){
       try{
           // The key is built from the configured server before NOCServerCommAPI.update runs, so
           // it finds the session cached for the old address.
           String key = getKey(NOCServerCommAPI.getInstance().getNOCServerName(), NOCServerCommAPI.getInstance().getNOCServerPort());
           synchronized(this){
           SPPRegionalSession session = (SPPRegionalSession) commTable.get(key);
           if(session != null){
               commTable.remove(key);
               session.updateServerAddress(server, port);
               key = getKey(server, port);
               commTable.put(key, session);
           }
           }
           NOCServerCommAPI.getInstance().update();
           // Here only "http" (any case) selects HTTP and anything else selects HTTPS. An
           // exception at this step returns false even though the session has already been moved.
           setCommInitIfc((SPPCommInitIfc) Class.forName(protocol.equalsIgnoreCase("http") ? "com.me.opmanager.extranet.remote.communication.http.probe.HTTPProbeCommInit" : "com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit").newInstance());
           return true;
       }catch(Exception e){
           e.printStackTrace();
           return false;
       }
    }
}
