/*
 * Forwards local topology changes to the central server as module 1 and applies topology objects
 * it receives, by overriding the hooks of AbstractTopoNotifier. getInstance creates the instance
 * on first use, and the constructor registers it with the topology API and the comm API.
 * initialCheck filters or stamps changes before they are sent; sendData and sendDataAtLast send
 * single changes, and sendBulkData sends many devices in one message. Every outgoing element is
 * tagged with the local region ID. shutDown deregisters and clears the instance.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.topodb.ManagedObject;
import com.me.opmanager.extranet.remote.communication.di.AbstractTopoNotifier;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegionalTopoListener extends AbstractTopoNotifier{
	
	
	public  RegionalTopoListener() {
		initialize();
	}
	
	public static RegionalTopoListener handle = null;
	/**
	 * Cached in initialize; initialCheck fetches it again if it is still null.
	 */
	String regionID=null;	
	public static synchronized RegionalTopoListener getInstance(){
		if(handle==null){
			handle = new RegionalTopoListener();
		}
		return handle;
	}
	
	public void initialize(){
		try{
			NmsWrapperUtil.registerWithTopoAPI(this);
			NmsWrapperUtil.getTopoAPI().addTopoListener(this);
			NOCServerCommAPI.getInstance().registerForNotification(1,this);
			regionID=NOCServerCommAPI.getInstance().getRegionID();
		}catch(Exception exp){
			exp.printStackTrace();
		}
	}
	
	@Override
	public boolean initialCheck(String name,Properties serverProp){
		
		String requestID = serverProp.getProperty("requestID");
		
		Vector modifiedKeys = (Vector)serverProp.get("modifiedKeys");
		
		if(requestID.equals("StatusPollEnabled Update")){
			if(modifiedKeys.size()==1){
				return false;
			}else{
				modifiedKeys.removeElement("statusPollEnabled");
			}
		} else if(requestID.equals("Property Update")){
			if((modifiedKeys.size()==1) && (modifiedKeys.contains("statusPollEnabled"))){
				return false;
			}
		}
		else if(requestID.startsWith("Added")){
			if(regionID==null){
				regionID=NOCServerCommAPI.getInstance().getRegionID();
			}
			// Added objects are stamped with this probe's region ID under "webNMS".
			serverProp.setProperty("webNMS",regionID);
		}
			
		return true;
	}
	
	@Override
	public void sendData(Element elt,String regionName){
		elt.setAttribute("region", NOCServerCommAPI.getInstance().getRegionID());
		DataObject dataObj = DataObjectUtil.getDataObject(elt);
		NOCServerCommAPI.getInstance().sendData(dataObj,1,1);
	}
	
	@Override
	public void sendDataAtLast(Element elt, String regionName){
		elt.setAttribute("region", NOCServerCommAPI.getInstance().getRegionID());
		DataObject dataObj = DataObjectUtil.getDataObject(elt);
		NOCServerCommAPI.getInstance().sendData(dataObj,1,3);
	}
	
	/**
	 * Flattens each device's properties into one string, for example {name=r1} becomes
	 * "name#opmp#r1#opmpp#", in the order the Properties map iterates. It records the concrete
	 * class name and sends all devices as one "BulkAdded" message. An empty list still sends an
	 * empty TopologyBulk.
	 */
	public void sendBulkData(List<OpManagerObject> devicesList) {
		Properties objProp = null;
		Document doc = XmlParseUtil.createNewDocument();
		Element elem = XmlParseUtil.createNode(doc, new Properties(), "TopologyBulk");
		doc.appendChild(elem);
 		for (OpManagerObject opmObj : devicesList) {
	        objProp = opmObj.getProperties();
			StringBuffer sb = new StringBuffer();
			for(Map.Entry entry:objProp.entrySet()) {
				sb.append(entry.getKey()).append("#opmp#").append(entry.getValue()).append("#opmpp#");
			}
			Properties opmProp = new Properties();
			opmProp.setProperty("Properties", sb.toString());
			Element devElem = XmlParseUtil.createNode(doc, opmProp, "Topology");
			devElem.setAttribute("implClassName", opmObj.getClass().getName());
			elem.appendChild(devElem);
 		}
 		elem.setAttribute("region", NOCServerCommAPI.getInstance().getRegionID());
		elem.setAttribute("requestID", "BulkAdded");
		DataObject dataObj = DataObjectUtil.getDataObject(elem);
		NOCServerCommAPI.getInstance().sendData(dataObj, 1, 1);
	}
	
	@Override
	public void addObject(ManagedObject obj, String region){
		
		// Both timestamps are reset to the current time before the object is added; the region
		// argument is not used.
		obj.setStatusUpdateTime(System.currentTimeMillis());
		obj.setStatusChangeTime(System.currentTimeMillis());
		try{
		NmsWrapperUtil.getTopoAPI().addObject(obj);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public boolean isStatusPollEnabled( boolean previous){
		return previous;
	}
	
	@Override
	public long getStatusChangeTime(ManagedObject obj, String region){
		return System.currentTimeMillis();
	}
	
	@Override
	public long getStatusUpdateTime(ManagedObject obj, String region){
		return System.currentTimeMillis();
	}
	
	@Override
	public int getModuleID(){
		return 1;
	}
	
	@Override
	public DataObject getData(DataObject dataObj){
		return dataObj;
	}
	
	@Override
	public void shutDown(){
		try{
			NOCServerCommAPI.getInstance().deRegister(1);
			NmsWrapperUtil.getTopoAPI().removeTopoListener(this);
			NmsWrapperUtil.getTopoAPI().unregister(this);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// Cleared even if deregistration threw, so the next getInstance builds and registers a new
		// listener.
		handle = null;
	}
}
