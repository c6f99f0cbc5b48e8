/*
 * Singleton registered with SPPNOCHandler as module 9 and with the topology API as an observer.
 * When a RegionalServerInfo object is reported deleted, the peer session for that region is
 * removed. Incoming element data with a region attribute marks that region's status true and wakes
 * any thread waiting on the region's lock object in regToObjHash. sendRequest wraps properties in
 * a Shutdown element with a request ID and sends it over the region's session, doing nothing when
 * there is no session.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoObserver;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataTransferID;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.common.model.RegionalServerInfo;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Element;

public class RegionalShutdownHandler implements ModuleListener, DataTransferID, TopoObserver {

    public static final int ModuleID = 9;
    private static RegionalShutdownHandler handle = null;
    /**
     * Region ID to the monitor object that a thread waiting for that region's reply synchronises
     * on.
     */
    private Hashtable regToObjHash = new Hashtable();
	/**
	 * Region ID to "true" once a reply has arrived; it is set before the notify so a woken waiter
	 * can see it.
	 */
	private Properties regToStatusProp = new Properties();

    private RegionalShutdownHandler() {
       initialize();
    }

	/**
	 * Registration failures are printed and otherwise ignored, leaving the instance built but
	 * possibly unregistered.
	 */
	private void initialize(){
        try {
              SPPNOCHandler.getInstance().registerForNotification(ModuleID,this);
              NmsWrapperUtil.registerWithTopoAPI(this);
              DistributedLogManager.DISTOUT.log("Registered with ShutdownHandler for receiving shutdown notification data from DMS.",1);
        }catch(Exception exp) {
            exp.printStackTrace();
        }
	}

    public static RegionalShutdownHandler getInstance(){
        if(handle == null){
            handle = new RegionalShutdownHandler();
        }
        return handle;
    }

    /**
     * Region-level status updates are ignored.
     */
    public void update(String regionalName, String status) throws RemoteException {
    }

    public void update(String status, ManagedObject topoObj) throws RemoteException {
		// Only deletions of regional server objects matter, and the object's name is used as the
		// region ID.
		if(status.equals("Deleted") && topoObj instanceof RegionalServerInfo){
			handleRegionDelete(topoObj.getName());
		}
	}

	public boolean handleRegionDelete(String regionID){
		SPPNOCHandler.getInstance().removeSession(regionID);
		return true;
	}

    @Override
    public void setRequest(DataObject dataObject) {
        // Object-type data is ignored because replies arrive as XML elements.
        if(dataObject.getDataType() ==  DataObject.OBJECT){
            return;
        }

        Element elt = dataObject.getElementData();
        String regionID = elt.getAttribute("region");
        String requestID = elt.getAttribute("requestID");
        Object lockObject = regToObjHash.get(regionID);
        if(lockObject != null){
			// The status is recorded only when a lock object exists for the region.
			regToStatusProp.setProperty(regionID,"true");
        	synchronized(lockObject){
				lockObject.notifyAll();
        	}
        }
    }

	private void sendRequest(Properties prop,String request,String regionID){
		Element elt = XmlParseUtil.createNodeFromProperties(prop,"Shutdown");
		elt.setAttribute("requestID",request);
		Element element = XmlParseUtil.createDocElement(elt);
		DataObject dataObject = DataObjectUtil.getDataObject(element);

	    SPPNOCSession session = SPPNOCHandler.getInstance().getSession(regionID);
	    if(session != null){
	    	session.sendDataToPeer(dataObject,ModuleID);
	    }
	}

    @Override
    public int getModuleID() {
        return ModuleID;
    }

    @Override
    public void shutDown() {
        SPPNOCHandler.getInstance().deRegister(ModuleID);
        // Clearing the instance lets getInstance build and register a fresh one.
        handle = null;
    }
}
