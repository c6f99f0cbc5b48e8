package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.nms.poll.Collector;
import com.adventnet.nms.poll.MultiplePolledData;
import com.adventnet.nms.poll.NmsPollException;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PollUnitObserver;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.poll.PollingObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.topodb.TopoListener;
import com.adventnet.nms.util.NmsException;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.XMLNode;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.rmi.RemoteException;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Element;

public class NocPollUnitObserver implements ModuleListener,PollUnitObserver,TopoListener {
	public static NocPollUnitObserver pollUnitObserver = null; 

	/**
	 * No public constructor 
	 */
	private NocPollUnitObserver() {

	}
	
	
	/**
	 * Method to get the instance of the class
	 * @return NocPollUnitObserver - singleton instance of the class
	 */
 	public static synchronized NocPollUnitObserver getInstance(){
 		if ( pollUnitObserver == null ) {
 			pollUnitObserver = new NocPollUnitObserver();
 			pollUnitObserver.initialize();
 		}
 		return pollUnitObserver;
 	}

 	/**
 	 * Initialize the listener
 	 */
 	public void initialize(){
 		try{
 			PollAPI api=(PollAPI)NmsWrapperUtil.getAPI("PollAPI");
 			api.register(this);//register the listener to usual PollUnitObserver
 			SPPNOCHandler.getInstance().registerForNotification(11,this);
 			TopoAPI tapi= (TopoAPI)NmsWrapperUtil.getAPI("TopoAPI");
 			tapi.addTopoListener(this);//register as topology listener
 			
 		}catch(Exception exp){
 			exp.printStackTrace();
 		}
 	}
 	/**
 	 * setRequest will be called by the SPP-Noc Session for notifying the 
 	 * communication layer events 
 	 * @param dataObj - data received through socket connection the object for processing
 	 */
	@Override
	public void setRequest(DataObject dataObj) {
		if ( dataObj.getDataType() == DataObject.OBJECT ){
			//Object data received, persist it directly
			com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject)dataObj.getObjectData();
			try{
				DataAccess.add(dObj);
			}catch(DataAccessException e){
				DistributedLogManager.DISTERR.fail(NmsUtil.GetString(
						"Unable to save InstanceData from probe : "+ dataObj.getRegionID()), e);
			}
			return;
		}
		Element elt = dataObj.getElementData();
		String elementTagName = elt.getTagName().trim();
		if (elementTagName.equals("PollingObject")){
			Properties props = XmlParseUtil.getProperties(elt);
			String policyName = props.getProperty("pollingObjectName");
			String webnms = props.getProperty("regionID");
			String query = "delete  from PolledData where policyname = '"+escapeQuotes(policyName)+"' and webnms = '"+escapeQuotes(webnms)+"'";
			try{
				(Collector.pollmgr).execute(query);
			}catch(Exception e){
				System.err.println("Exception while deleting PolledDatas " + e.getMessage());
				e.printStackTrace();
			}
		}
		else {

		Properties pdProp = XmlParseUtil.getProperties(elt);
		// if the parent object is deleted, changes to its polled data are not handled
		String parentObj = pdProp.getProperty("parentObj");
		if(parentObj != null && NocTopoListener.getInstance().isManagedObjectDeleted(parentObj))
		{
			DistributedLogManager.DISTERR.fail("Parent Object : "+parentObj+" deleted. Hence PolledData updation not handled", null);
			return;
		}
		String type = (String)pdProp.remove("type");
		long id = Long.parseLong((String)pdProp.remove("id"));
		String graphId= (String)pdProp.remove("GRAPHID"); 
		PolledData pd = new PolledData();
		String regionID = pdProp.remove("regionID").toString().trim();
		SPPNOCSession session = SPPNOCHandler.getInstance().getSession(regionID);
		long timeDiff=0;
		if ( session != null ) {
			timeDiff = session.getTimeDiff();
		}
		String lastTimeValue = pdProp.getProperty("lastTimeValue");
		if (lastTimeValue != null ) {
			lastTimeValue = Long.parseLong(lastTimeValue) + timeDiff+"";
			pdProp.setProperty("lastTimeValue" ,lastTimeValue);
		}
		pd.setProperties(pdProp);
		 
		if(pd.getIsMultiplePolledData())
		{
			pd = new MultiplePolledData();
			pd.setProperties(pdProp);
		}
		
		pd.setId(id);
		pd.setSave(true);
		pd.setTimeVal(pd.getTimeVal() + timeDiff);
		pd.setActive(false);
		try{
			if(type.equals("ADDED")){
				(Collector.pollmgr).addPDBlindly(pd) ;
				if(graphId != null ){
						Row row = new Row("GRAPHTOPOLLMAP");
						row.set("GRAPHID",Long.parseLong(graphId));
						row.set("POLLID",id);
						com.adventnet.persistence.DataObject dO = new WritableDataObject();
						try{
							dO.addRow(row); 
							DataAccess.add(dO);
						}catch(DataAccessException e1){
							DistributedLogManager.DISTERR.fail("Exception while persisting GRAPHTOPOLLMAP for the POLLID : "+id+" and GRAPHID : "+graphId, e1);
						}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		try{
			if(type.equals("MODIFIED")){
				PolledData tmpPD=(Collector.pollmgr).getPolledData(pd.getKey());//modify only if the polled data still exists
				if(tmpPD !=null){
					(Collector.pollmgr).modifyPDBlindly(pd) ;
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		try{
			if(type.equals("REMOVED")){
				(Collector.pollmgr).removePoll(pd,false) ;
				//delete the InstanceData of multiple polled data
				if(pd.getIsMultiplePolledData())
				{
					deleteInstanceData(pd.getId());
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		}
	}

	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	private void deleteInstanceData(long id) throws DataAccessException {
		Criteria criteria =new Criteria(new Column("InstanceData", "POLLID"), new Long(id), QueryConstants.EQUAL);
		DataAccess.delete("InstanceData", criteria);
    }

	public void update(int type, PollingObject po) {
		
	} 	
	
	public void update(Vector v) {
			
	}
	public void update(XMLNode node) {
		
		
	}

	/**
	 * Method call back from PollManager for update Polled Data
	 * This methode need to forward to NOC
	 * @param type - Update
	 * @param pd - Polled Data object that is updated.
	 */
	public void update(int type, PolledData pd) {
		Properties pdProp =pd.getProperties();
		String id = (String)pdProp.remove("id");
		String regionID = pd.getWebNMS() ;
		if ( type == 22 ) {
			pdProp.setProperty("type", "ADDED");
		}
		if ( type == 21 ) {
			pdProp.setProperty("type","MODIFIED");
		}
		if ( type == 26 ) {
			pdProp.setProperty("type","REMOVED");
		}
		Element elt = XmlParseUtil.createNodeFromProperties(pdProp,"PolledData");
		Element element = XmlParseUtil.createDocElement(elt);
		DataObject dataObj = DataObjectUtil.getDataObject(element);
		SPPNOCHandler.getInstance().sendDataToPeer(
				regionID,dataObj,11);
	}

	/**
	 * This method should return the Module ID, which identifies the 
	 * given listener. The Session Callback uses this module id to 
	 * redirect the request to this listener.
	 * @return the module id of this listener
	 */
	@Override
	public int getModuleID() {
		return 11;
	}
	
	/**
	 * SPPNOCHandler will invoke this method to request the 
	 * listener to stop its services
	 */
	@Override
	public void shutDown(){
		try{
			((PollAPI)NmsWrapperUtil.getAPI("PollAPI")).deRegister(this);
			((TopoAPI)NmsWrapperUtil.getAPI("TopoAPI")).removeTopoListener(this);
		}catch(Exception exp){
			exp.printStackTrace();
		}
		SPPNOCHandler.getInstance().deRegister(11);
		pollUnitObserver = null;
	}

	/**
	 *  Method to handle bulk delete request
	 */
	public boolean deleteObject(XMLNode node) throws RemoteException, NmsException{
		try{
			return (Collector.pollmgr).deleteObject(node);
		}catch(NmsPollException e){
			DistributedLogManager.DISTERR.fail(NmsUtil.GetString("Exception while processing bulk delete request "), e);
		}
		return false;
	}
	
}
