/*
 * Answers license-count queries sent by peers on module 201 of SPPNOCHandler. The singleton
 * registers itself for module 201 when it is built. setRequest hands each incoming DataObject to a
 * new thread. There, processRequest parses it into a requestType/requestId map, reads the count
 * source for that type, builds a LicenseCount/Response XML document and sends it back to the
 * requesting region. shutDown deregisters and clears the singleton, so the next getInstance call
 * registers a fresh instance.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.me.opmanager.server.util.LicenseUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.server.license.LicenseFrameWorkAPI;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NocLicenseListener implements ModuleListener {

	private static NocLicenseListener handle = null;

	/**
	 * Synchronized so that concurrent first calls create and register only one listener.
	 */
	public static synchronized NocLicenseListener getInstance() {
		if (handle == null) {
			handle = new NocLicenseListener();
		}
		return handle;
	}

	private NocLicenseListener() {
		try {
			// Registration happens in the constructor, so getting the instance is what subscribes
			// it. A failure is only printed, and the object stays unregistered.
			SPPNOCHandler.getInstance().registerForNotification(201,this);
		}catch(Exception exp) {
			exp.printStackTrace();
		}
	}

	@Override
	public void setRequest(DataObject dataObject) {
		try {
			// Only failures to start the thread reach this catch; errors inside the worker are
			// logged by processRequest itself.
			scheduleProcessRequest(dataObject);
		}catch(Exception e){
			DistributedLogManager.DISTERR.fail("Unable to process the LicenseCount request. " +e.toString(), null);
		}
	}

	@Override
	public int getModuleID() {
		return 201;
	}

	@Override
	public void shutDown() {
		SPPNOCHandler.getInstance().deRegister(201);
		handle = null;
	}
	
	public void scheduleProcessRequest(DataObject requestDO)
	{
		final DataObject dataObj =  requestDO ;
		// One new thread per request lets the notification callback return at once while the
		// license lookups run.
		new Thread(new Runnable() {
			public void run() {					
				processRequest(dataObj);	
			}
		}).start();
	}
	
	public void processRequest(DataObject requestDO) {
		try {
			String regionId = requestDO.getRegionID();
			Map<String, Integer> licenseReqProps= LicenseQueryUtil.getInstance().parseLicenseQryRequestXML(requestDO);
			// A null map means the request could not be parsed, and no response is sent.
			if(licenseReqProps == null) {
				return;
			}
			// Both keys must be present, because unboxing a missing entry throws
			// NullPointerException, which the outer catch logs.
			int requestType = licenseReqProps.get("requestType");
			int requestId = licenseReqProps.get("requestId");
			// These defaults reach the reply unchanged when a case sets only one value or none.
			// For example, type 9 answers with available -1 and max "", and type 10 answers with
			// the NFA count and max "".
			int availableEntityCount = -1;
			String maxEntityCount = "";
			switch (requestType){
				case 1 :
					availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(1);
					maxEntityCount = LicenseFrameWorkAPI.getInstance().getAllowedModuleCountAsString(1);
					break;
				case 2 :
					availableEntityCount = OpManagerDBUtil.getInstance().getInterfaceCount();
					maxEntityCount = LicenseUtil.getInstance().getMaxInterfacesCountAllowed();
					break;
				case 4 :
					availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(3);
					maxEntityCount = LicenseFrameWorkAPI.getInstance().getAllowedModuleCountAsString(3);
					break;
				case 5 :
					availableEntityCount = MODBUtil.getInstance().getRowsCount("VHostProps");
					maxEntityCount = LicenseQueryUtil.getAllowedVHostsCount()+"";
					break;
				case 9 :
					// Type 9 writes module counts from the request into local license state
					// instead of reading one, yet it still gets a reply carrying the defaults.
					LicenseQueryUtil.updataLicenseModuleCount(regionId,licenseReqProps);
					break;
				case 10 :
					availableEntityCount = LicenseQueryUtil.getManagedNfaIntfCount();
					break;
				case 11 :
					availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(11);
					break;
				case 12 :
					availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(12);
					break;
				case 13 : 
					availableEntityCount = LicenseQueryUtil.getTotalIpamIPCount();
					break;
				case 14 :
					availableEntityCount = LicenseQueryUtil.getTotalSpmPortCount();
					break;
				case 15 :
					availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(15);
					maxEntityCount = LicenseQueryUtil.getMaxStorageDiskCount();
					break;
				case 16 :
					availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(16);
					maxEntityCount = LicenseFrameWorkAPI.getInstance().getAllowedModuleCountAsString(16);
					break;
				case 17 :
					availableEntityCount = LicenseQueryUtil.getInstance().getAvailableURLCount();
					break;
				default:
					// Unknown types are logged and get no response.
					DistributedLogManager.DISTERR.fail("Invalid requestType : "+ requestType, null);
					return;
			}
			// createResponseDO calls equals on this value, so null is turned into an empty string
			// first.
			maxEntityCount = maxEntityCount==null? "":maxEntityCount;
			DataObject respDO = createResponseDO(requestType, requestId, availableEntityCount, maxEntityCount);
			sendResponseToRegional(regionId, respDO);
		}catch(Exception e) {
			DistributedLogManager.DISTERR.fail("Error while processing the LicenseCount request. " +e.toString(), null);
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a LicenseCount root holding one Response element, with all four values as attributes;
	 * the int requestId is widened to long here.
	 */
	public DataObject createResponseDO(int requestType, long requestId, int availableCnt, String maxEntityCnt) {
	
			Document doc = XmlParseUtil.createNewDocument();
			Element root = doc.createElement("LicenseCount");
			doc.appendChild(root);
			Element request = doc.createElement("Response");
			request.setAttribute("requestType",String.valueOf(requestType));
			request.setAttribute("requestId", String.valueOf(requestId));
			request.setAttribute("availableDeviceOrMonitorCnt", String.valueOf(availableCnt));
						
			// An unlimited license is sent as a number, so "unlimited" becomes 2147483647 in the
			// attribute.
			if (maxEntityCnt.equals("unlimited")){
				maxEntityCnt = String.valueOf(Integer.MAX_VALUE);
			}
			
			request.setAttribute("maxEntityCnt", maxEntityCnt);
			root.appendChild(request);  
			
			return DataObjectUtil.getDataObject((Element)root);
		}
	
	public boolean sendResponseToRegional(String probeName, DataObject dataObj){
		// The region ID is set on the reply so the handler routes it back to the requester; the
		// result tells whether sendDataToPeer accepted it.
		dataObj.setRegionID(probeName);
		return SPPNOCHandler.getInstance().sendDataToPeer(probeName,dataObj,201,true);
}
}
