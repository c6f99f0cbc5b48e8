/*
 * Builds event messages for the central server and hands them to NOCServerCommAPI with a transfer
 * ID and priority. The IPSLA, query and alarm methods each build an XML document whose root
 * carries this probe's ID and region ID and holds a single "Element" child with the event's
 * attributes. The other methods convert persistence data objects, update queries or criteria into
 * a DataObject and set its operation type. Every path ends in sendDataObj. Most public methods log
 * conversion or send failures instead of throwing them; the public sendData(DataObject, ...)
 * overloads let exceptions propagate.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.NotSerializableException;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegionalMonitorsHandler{

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and always returns
	 * the same instance.
	 */
	private static final RegionalMonitorsHandler DATAHANDLER = new RegionalMonitorsHandler();
		
	private RegionalMonitorsHandler(){
	}
		
	public static synchronized RegionalMonitorsHandler getInstance()
	{
		return DATAHANDLER;
	}
	
	/**
	 * The target list is flattened into one comma-joined attribute, and the event always goes out
	 * with transfer ID 332 at the default priority of 3.
	 */
	public void sendIPSLAViewCreationEvent(String mapName,String sourceDevice,List targetDeviceList,String type,String customerID)
	{
		Document doc = XmlParseUtil.createNewDocument();
		Element root = doc.createElement("IPSLAViewCreationEvent");
		root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
		root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
		doc.appendChild(root);
		Element request = doc.createElement("Element");
		request.setAttribute("mapName",mapName);
		request.setAttribute("sourceDevice",sourceDevice);
		String deviceList=convertListToString(targetDeviceList);
		request.setAttribute("targetDeviceList",deviceList);
		request.setAttribute("type",type);
		request.setAttribute("customerID",customerID);
		root.appendChild(request);
		DataObject sendDo = DataObjectUtil.getDataObject(root);
		try
		{
			sendDataObj(sendDo,332);
		}catch(Exception e)
		{
			DistributedLogManager.DISTERR.fail("Unable to notify IPSLA creation event to CENTRAL SERVER : "+e.getMessage(),e);
		}
	}
	/**
	 * The symbol attribute is omitted when symbol is null, so the receiver sees no attribute
	 * rather than an empty one.
	 */
	public void sendIPSLADeleteEvent(String mapName,String symbol)
	{
		Document doc = XmlParseUtil.createNewDocument();
		Element root = doc.createElement("IPSLAViewDeleteEvent");
		root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
		root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
		doc.appendChild(root);
		Element request = doc.createElement("Element");
		request.setAttribute("mapName",mapName);
		if(symbol!=null)
		{
			request.setAttribute("symbol",symbol);
		}
		root.appendChild(request);
		DataObject sendDo = DataObjectUtil.getDataObject(root);
		try
		{
			sendDataObj(sendDo,332);
		}catch(Exception e)
		{
			DistributedLogManager.DISTERR.fail("Unable to notify IPSLA DELETION event to CENTRAL SERVER : "+e.getMessage(),e);
		}
	}
	/**
	 * Unlike the IPSLA events, this uses the caller's transfer ID and priority.
	 */
	public void sendQueryEvent(String qry,int transferID,int priority)
	{
		Document doc = XmlParseUtil.createNewDocument();
		Element root = doc.createElement("QueryEvent");
		root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
		root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
		doc.appendChild(root);
		Element request = doc.createElement("Element");
		request.setAttribute("Query",qry);
		root.appendChild(request);
		DataObject sendDo = DataObjectUtil.getDataObject(root);
		try
		{
			sendDataObj(sendDo,transferID,priority);
		}
		catch(Exception e)
		{
			DistributedLogManager.DISTERR.fail("Unable to notify dynamic table creation event to CENTRAL SERVER : "+e.getMessage(),e);
		}
	}
	/**
	 * Only NotSerializableException from the conversion is caught and logged; any runtime
	 * exception from conversion or sending reaches the caller.
	 */
	public  void sendData(com.adventnet.persistence.DataObject dObj, int transferID, int operationType, int priority) {
		try {
			DataObject sendDo = DataObjectUtil.getDataObject(dObj);
			sendDo.setOperationType(operationType);
			sendDataObj(sendDo,transferID, priority);
		} catch (NotSerializableException e) {
			DistributedLogManager.DISTERR.fail("Unable to send monitor data to CENTRAL_SERVER : "+dObj.toString(), e);
		}
	}
	/**
	 * Joins the toString of each element with commas; for example ["r1","r2"] builds "r1,r2," and
	 * the trailing comma is cut to give "r1,r2". A null list or null element throws
	 * NullPointerException.
	 */
	private String convertListToString(List deviceList)
	{
		Iterator it=deviceList.iterator();
		StringBuffer sbuff=new StringBuffer();
		while(it.hasNext())
		{
			sbuff.append(it.next().toString()+",");
		}
		String s=sbuff.toString();
		// drop the trailing comma
		if(s.length()>0)
		{
			s=s.substring(0,s.length()-1);
		}
		return s;
	}

	/**
	 * Failures here are only printed as a stack trace, not sent to the distributed error log as in
	 * sendDeleteCriteria.
	 */
	public void sendUpdateCriteria( UpdateQuery uqi, int transferID, int priority){
		try{
			DataObject sendDo = DataObjectUtil.getDataObject(uqi);
			sendDo.setOperationType(DataObject.UPDATE_CRITERIA);
			sendDataObj(sendDo,transferID, priority);
		}catch (Exception ee){
			ee.printStackTrace();
		}
	}
	
	public void sendDeleteCriteria(Criteria crit, int transferID, int priority){
		try{
			DataObject sendDo = DataObjectUtil.getDataObject(crit);
			sendDo.setOperationType(DataObject.DELETE_CRITERIA);
			sendDataObj(sendDo,transferID, priority);
		}catch (Exception exc){
			DistributedLogManager.DISTERR.fail("Unable to send monitor data to CENTRAL_SERVER : "+crit, exc);
		}
	}
	
	/**
	 * Uses the default priority of 3, the same as the private two-argument sendDataObj.
	 */
	public void sendData(DataObject sendDo, int transferID) {
		sendDataObj(sendDo,transferID,3);
	}
	
	public void sendData(DataObject sendDo, int transferID, int priority) {
		sendDataObj(sendDo,transferID,priority);
	}
	
	private void sendDataObj(DataObject sendDo,int transferID){
		sendDataObj(sendDo,transferID,3);
	}
	
	private void sendDataObj(DataObject sendDo,int transferID, int priority){
		NOCServerCommAPI.getInstance().sendData(sendDo,transferID, priority);
	}
	
		/**
		 * Sends an "AlarmDeleteEvent" naming the monitor and device, at the caller's transfer ID
		 * and default priority 3. A null id is written as the text "null" by String.valueOf.
		 */
		public void sendFileFolderAlarm(Long id,long devId,int transferID){
        Document doc = XmlParseUtil.createNewDocument();
	    Element root = doc.createElement("AlarmDeleteEvent");
        root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
        root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
        doc.appendChild(root);
	    Element request = doc.createElement("Element");
        request.setAttribute("MonitorId",String.valueOf(id));
	    request.setAttribute("DeviceId",String.valueOf(devId));
		root.appendChild(request);
	    DataObject sendDo = DataObjectUtil.getDataObject(root);
		try{
			sendDataObj(sendDo,transferID);
		}catch(Exception e){
            DistributedLogManager.DISTERR.fail("Unable to notify dynamic table creation event to CENTRAL SERVER : "+e.getMessage(),e);
        }
	}
}
