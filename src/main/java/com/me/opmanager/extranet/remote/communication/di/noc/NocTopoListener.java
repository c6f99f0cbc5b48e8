package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.urlmonitor.UrlObject;
import com.adventnet.nms.applnfw.discovery.server.model.InetService;
import com.adventnet.nms.topodb.DBServer;
import com.adventnet.nms.topodb.IpAddress;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.Network;
import com.adventnet.nms.topodb.Node;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.me.opmanager.extranet.remote.communication.di.AbstractTopoNotifier;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Element;

import test.PortObject;

/**
 * Listener class which need to be called from TopoDb
 * When ever any change made in the topology     
 */

public class NocTopoListener extends AbstractTopoNotifier{

	
	public static NocTopoListener handle = null;
	
	/**
	 * To get the singleton object of the class
	 * @return NocTopoListener - singleton object of the class
	 */
	public synchronized static NocTopoListener getInstance() {
		if (handle == null) {
			handle = new NocTopoListener();
			handle.initialize();
		}

		return handle;
	}
	
	/**
	 * Method to perform initialization
	 */
	public void initialize(){
		try {
			SPPNOCHandler.getInstance().registerForNotification(1,this);
		} catch(Exception exp) {
			exp.printStackTrace();
		}
		
		
	}

	
	/**
	 * Method returns if the notification has to be sent to the REgion Name
	 * whose name is specified in the serverProp or not for the validation of 
	 * Region Ids issue.
	 * @param name
	 * @param serverProp
	 * @return boolean 
	 */
	
	@Override
	public boolean initialCheck(String name, Properties serverProp){
		String requestID = serverProp.getProperty("requestID");
		Vector modifiedKeys=(Vector) serverProp.get("modifiedKeys");
		if(requestID.equals("Property Update") && modifiedKeys.size() ==1 && modifiedKeys.contains("lastUpdateTime"))
		{
			return false;
		}
		String regionName = serverProp.getProperty("webnms");
		if(regionName==null){
			regionName =  DistributedNocUtil.getInstance().getRegionName(name);
		}
		if ( regionName == null ) {
			return false;
		}
		serverProp.setProperty("region",regionName);
		return true;
	}
	
	/**
	 * method to send the data to the peer.
	 * @param elt - data to send to peer
	 * @param regionName - region to which the data has to be send
	 */
	@Override
	public void sendData(Element elt,String regionName){
		DataObject dataObj = DataObjectUtil.getDataObject(elt);
		SPPNOCSession session =  SPPNOCHandler.getInstance().getSession(regionName);
		if ( session != null ) {
				session.sendDataToPeer(dataObj,1);
		}
	}
	
	/**
	 * This method is overriden in the base class as the data number doesnot matter here
	 */
	@Override
	public void sendDataAtLast(Element elt,String regionName){
		sendData(elt, regionName);
	}
	
	/**
	 * Adds the ManagedObject to the DBServer and also notifies the NOC with the same object
	 * @param obj - ManagedObject
	 * @param region - Region Name
	 */
	
	@Override
	public void addObject(ManagedObject obj ,String region){
		if(region== null || region.trim().equals("")){//if region is not specified we should not allow the object to be added to the DB
			DistributedLogManager.DISTERR.fail("No Region specified for this MO : "+obj, null);
			return;
		}
		//add the MOID and OPMDEVICEDETAILS rows
		try{
			Properties moProps = obj.getProperties();
			com.adventnet.persistence.DataObject dO =  new WritableDataObject();
			long moID = obj.getMoID();
			if("WirelessAccessPoint".equals(moProps.getProperty("type"))) {
				Row row = new Row("MANAGEDOBJECTID");
				row.set("MOID",moID);
				dO.addRow(row);
			}
			else if("WirelessAccessPoint".equals(moProps.getProperty("category"))){
				Row ddRow = new Row("OPMDEVICEDETAILS");
				ddRow.set("MOID",moID);
				ddRow.set("ADDED_TIME",System.currentTimeMillis());
				dO.addRow(ddRow);
			}
			else{
				Row row = new Row("MANAGEDOBJECTID");
				row.set("MOID",moID);
				dO.addRow(row);
				Row ddRow = new Row("OPMDEVICEDETAILS");
				ddRow.set("MOID",moID);
				ddRow.set("ADDED_TIME",System.currentTimeMillis());
				dO.addRow(ddRow);
			}
			if(obj instanceof OpManagerObject || obj instanceof IpAddress ||obj instanceof PortObject || obj instanceof InetService || obj instanceof UrlObject){
				Row elmRow = new Row("AvailabilityElementID");
				elmRow.set("ELEMENTID",moID);
				dO.addRow(elmRow);
			}
			DataAccess.add(dO);
			
		}catch(DataAccessException e1){
			DistributedLogManager.DISTERR.fail("Exception while persisting MOID for the MO : "+obj, e1);
		}
		String name = obj.getName();
		SPPNOCSession session = SPPNOCHandler.getInstance().getSession(region);
		long timeDiff = 0;
		if ( session != null ) {
			timeDiff = session.getTimeDiff();
		}
		obj.setStatusPollEnabled(false);
		obj.setStatusChangeTime(obj.getStatusChangeTime() + timeDiff);
		obj.setStatusUpdateTime(obj.getStatusUpdateTime() + timeDiff);
		if ( obj instanceof Network ) {
			Network net = (Network)obj;
			net.setDiscover(false);
			DistributedLogManager.DISTOUT.log("Adding Network : "+net.getName(), 4);
		}
		try{
			boolean added = false;
			{
				try{
					//clear the cached memory before adding nodes and IP addresses
					if( obj instanceof Node || obj instanceof IpAddress )
					{
			    		DBServer.comapi.clearMemory();
					}
					added = NmsWrapperUtil.getTopoAPI().addObject(obj);
		    	}catch(Exception e){
		    		e.printStackTrace();
		    		added=false;
		    	} 
		    	if(!added){
			    	DistributedLogManager.DISTERR.fail("Reverting back the added Map Object for  MO : "+name+" from region : "+region, null);
		    	}
			}
		}catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
	@Override
	public boolean isStatusPollEnabled(boolean previous){
		return previous;
	}
	@Override
	public long getStatusChangeTime(ManagedObject obj, String region) {
		SPPNOCSession session = SPPNOCHandler.getInstance().getSession(region);
		if ( session != null ) {
			return obj.getStatusChangeTime() + session.getTimeDiff();
		}
		return obj.getStatusChangeTime();
	}
	@Override
	public long getStatusUpdateTime(ManagedObject obj, String region) {
		SPPNOCSession session = SPPNOCHandler.getInstance().getSession(region);
		if ( session != null ) {
			return obj.getStatusUpdateTime() + session.getTimeDiff();
        }
		return obj.getStatusUpdateTime();

	}

	/**
	 * Method to identify the module
	 */
	@Override
	public int getModuleID() {
		return 1;
	}

	/**
	 * Method will override because, it does not want any data from the PEER 
	 */
	@Override
	public DataObject getData(DataObject dataObj) {
		return dataObj;
	}
	
	/**
	 * Deregisters the listener and clears the singleton instance.
	 */
	@Override
	public void shutDown(){
		try{
			SPPNOCHandler.getInstance().deRegister(1);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		handle=null;
	}
	
}
