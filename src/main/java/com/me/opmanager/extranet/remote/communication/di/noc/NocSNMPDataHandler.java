/*
 * Singleton that carries MibBrowserData between this side and regional servers under module ID 15.
 * addData queues an item for a region and sends that region's queue right away as a serialised
 * DataObject through SPPNOCHandler. Replies arriving in setRequest go to every registered
 * SASDataListener. shutDown deregisters the module and clears the instance, so the next
 * getInstance builds and registers a new one.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.MibBrowserData;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;

import java.io.NotSerializableException;
import java.util.Hashtable;
import java.util.Vector;

public class NocSNMPDataHandler implements ModuleListener  {

    private static NocSNMPDataHandler dataHandler = null;
    

    /**
     * Listeners that receive every reply vector; setReturnDataListener refuses duplicates.
     */
    private Vector dataListeners = new Vector();
    
	/**
	 * Pending items per region ID; sendData removes the entry, so a queue lasts only until the
	 * next send.
	 */
	private Hashtable dataHash = new Hashtable(5); 
	
    private NocSNMPDataHandler() {
    	try {
                SPPNOCHandler.getInstance().registerForNotification(15,this);
		} catch(Exception e){
			e.printStackTrace();
		}
    }

    public static NocSNMPDataHandler getInstance() {
        if (dataHandler == null) {
            dataHandler = new NocSNMPDataHandler();
        }
        return dataHandler;
    }
    
    private void sendData(String regionID){
    	Vector toSend = (Vector) dataHash.remove(regionID);

    	DataObject dataObject = null;
    	try{
    		dataObject = DataObjectUtil.getDataObject(toSend);    		
    	}catch(NotSerializableException nse){
    		
    	}
        SPPNOCHandler.getInstance().sendDataToPeer(regionID,dataObject,15);
    }
    
    /**
     * The region's queue is sent straight after adding, so it normally holds only this item.
     */
    public void addData(String regionID,MibBrowserData data){
    	Vector vec = (Vector) dataHash.get(regionID);
    	if(vec == null){
    		vec = new Vector();
    	}
    	vec.add(data);
    	dataHash.put(regionID,vec);
    	
    	sendData(regionID);
    }
    public void setReturnDataListener( SASDataListener listener){
        if(!dataListeners.contains(listener)){
            dataListeners.add(listener);
        }

    }
    public void removeReturnDataListener( SASDataListener listener){
        dataListeners.remove(listener);
    }
    @Override
    public void setRequest(DataObject dataObject) {
        // Element-type data objects are ignored; only object data carries a reply vector.
        if ( dataObject.getDataType() == DataObject.ELEMENT)  {
            return ;

        }
        Vector data = (Vector) dataObject.getObjectData();
		// Looping over a snapshot lets a listener remove itself, as close does, without disturbing
		// the loop.
		for(Object listener : dataListeners.toArray()){
            ((SASDataListener) listener).returnDataToSAS(data);
        }
    }

    @Override
    public int getModuleID() {
        return 15 ;

    }

    @Override
    public void shutDown() {
        SPPNOCHandler.getInstance().deRegister(getModuleID());
        dataHandler = null ;

    }

}
