/*
 * Answers license-count queries for module 201 that regional probes send through SPPNOCHandler. A
 * single instance registers itself when it is built. Each incoming request is handed to a fresh
 * thread and parsed by LicenseQueryUtil into a request type and id. getLicenseCount then turns the
 * type into an in-use count and an allowed maximum, and the result is wrapped in a LicenseCount
 * XML response sent back to the requesting region. getCompleteLicenseCountDetails gathers the same
 * counts for every cached module type into one reply object, which it returns instead of sending.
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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NocLicenseListener implements ModuleListener{
	/**
	 * Single shared instance; shutDown clears it, so a later getInstance builds a new listener
	 * that registers module 201 again.
	 */
	private static NocLicenseListener handle = null;
	public static synchronized NocLicenseListener getInstance(){
		if(handle == null){
			handle = new NocLicenseListener();
		}
		return handle;
	}
	/**
	 * A registration failure is only printed, so getInstance still returns this instance.
	 */
	private NocLicenseListener(){
		try{
			SPPNOCHandler.getInstance().registerForNotification(201, this);
		}catch(Exception exp){
			exp.printStackTrace();
		}
	}
	
	@Override
	public void setRequest(DataObject dataObject) {
		try{
			// Processing runs off the caller's thread; this catch only sees failures in starting
			// it, while errors inside processRequest are handled there.
			scheduleProcessRequest(dataObject);
		}catch(Exception e){
			DistributedLogManager.DISTERR.fail("Unable to process the LicenseCount request. "+e.toString(), null);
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
	
	/*
	 * Processes the request on a separate thread.
	 */
	public void scheduleProcessRequest(final DataObject requestDO){
		final DataObject dataObj=requestDO;
		// Each request gets its own new thread, so concurrent requests are processed in parallel.
		new Thread (new Runnable(){
			@Override
			public void run() {
				processRequest(dataObj);    
			}            			
		}).start();
	}	
	/**
	 * Builds one reply with counts for every type in LicenseQueryUtil's modulesForProbeCache,
	 * keyed by the Integer type, next to the string keys allLicenseData, requestID and
	 * requestType. A type that getLicenseCount does not handle maps to null. Returns null when the
	 * request does not parse or any step throws.
	 */
	public DataObject getCompleteLicenseCountDetails(DataObject requestDO){
		try{
			DistributedLogManager.DISTOUT.log("Received request from Central ",4);
			String regionId = (String)requestDO.getRegionID();
			Map licenseReqProps = LicenseQueryUtil.getInstance().parseLicenseQryRequestXML(requestDO);
			if(licenseReqProps == null) return null;
			int requestTypeFromProbe    = ((Integer)licenseReqProps.get("requestType")).intValue();
			int requestIdFromProbe      = ((Integer)licenseReqProps.get("requestId")).intValue();
			Map probeData                  = new HashMap(); 			
			probeData.put("allLicenseData", "true");			
			probeData.put("requestID",requestIdFromProbe);
			probeData.put("requestType",requestTypeFromProbe);
			Iterator itr=LicenseQueryUtil.getInstance().modulesForProbeCache.iterator();
			while(itr.hasNext()){
				int requestType                 = ((Integer)itr.next());
				probeData.put(requestType,getLicenseCount(requestType));
			}
			DataObject respDO = DataObjectUtil.getDataObject(probeData);
			respDO.setNotificationType(201);
			DistributedLogManager.DISTOUT.log("response send back to Probe :: "+probeData,4);
			return respDO;			
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Runs on the thread started by scheduleProcessRequest; a request that does not parse is
	 * dropped without a reply. Example: type 2 yields the interface count and the allowed
	 * interface maximum, sent back to the region id read from the request.
	 */
	public void processRequest(DataObject requestDO){
		try{
			String regionId = (String)requestDO.getRegionID();
			Map licenseReqProps = LicenseQueryUtil.getInstance().parseLicenseQryRequestXML(requestDO);
			if(licenseReqProps != null){
				int requestType    = ((Integer)licenseReqProps.get("requestType")).intValue();
				int requestId      = ((Integer)licenseReqProps.get("requestId")).intValue();
				int availableEntityCount = -1;
				String maxEntityCount = "";					
				// For a type getLicenseCount rejects, the map is null, so the next line throws
				// into the catch below and no reply is sent.
				Map LicenseMap = getLicenseCount(requestType,regionId,licenseReqProps);
				availableEntityCount = ((Integer)LicenseMap.get("availableDeviceOrMonitorCnt")).intValue();
				maxEntityCount = (String)LicenseMap.get("maxEntityCount");
				// createResponseDO calls equals on this value, so it must not be null.
				maxEntityCount = maxEntityCount==null?"":maxEntityCount;
				DataObject respDO = createResponseDO(requestType, requestId, availableEntityCount,maxEntityCount);
				sendResponseToRegional(regionId,respDO);
			}			
		}catch(Exception e){
			DistributedLogManager.DISTERR.fail("Error while processing the LicenseCount request. "+e.toString(), null);
			e.printStackTrace();
		}
	}
	public Map getLicenseCount(int requestType){
		return getLicenseCount(requestType,null,null);
	}
	/**
	 * Types 3 and 4 share module 3. Types 10 to 14, 17 and 20 report only a count and leave the
	 * maximum empty. Type 9 only updates module counts from the request properties and returns -1
	 * with an empty maximum; it is the only case that reads regionId and licenseReqProps. Unknown
	 * types are logged and give null.
	 */
	public Map getLicenseCount(int requestType,String regionId,Map licenseReqProps){
			int availableEntityCount = -1;
			String maxEntityCount = "";
			switch (requestType){
			case 1:
				availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(1);
				maxEntityCount = LicenseFrameWorkAPI.getInstance().getAllowedModuleCountAsString(1); 
				break;

			case 2:
				availableEntityCount = OpManagerDBUtil.getInstance().getInterfaceCount();
				maxEntityCount = LicenseUtil.getInstance().getMaxInterfacesCountAllowed();
				break;
			case 3:
			case 4:
				availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(3);
				maxEntityCount = LicenseFrameWorkAPI.getInstance().getAllowedModuleCountAsString(3);
				break;
			case 5:
				availableEntityCount = MODBUtil.getInstance().getRowsCount("VHostProps");
				maxEntityCount = LicenseQueryUtil.getAllowedVHostsCount() + "";
				break;				
			case 9:
				LicenseQueryUtil.updataLicenseModuleCount(regionId,licenseReqProps);
				break;
			case 10:
				availableEntityCount = LicenseQueryUtil.getManagedNfaIntfCount();
				break;
			case 11:
				availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(11);
				break;
			case 12:
				availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(12);
				break;
			case 13:
				availableEntityCount = LicenseQueryUtil.getTotalIpamIPCount();
				break;
			case 14:
				availableEntityCount = LicenseQueryUtil.getTotalSpmPortCount();
				break;
			case 15:
				availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(15);
				maxEntityCount = LicenseQueryUtil.getMaxStorageDiskCount();
				break;
			case 16:
				availableEntityCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(16);
				maxEntityCount = LicenseFrameWorkAPI.getInstance().getAllowedModuleCountAsString(16);
				break;
			case 17:
				availableEntityCount = LicenseQueryUtil.getInstance().getAvailableURLCount();                               
				break;

			case 20:
				availableEntityCount = LicenseQueryUtil.getManagedDPIEngineCount();                               
				break;
			default:
				DistributedLogManager.DISTERR.fail("Invalid requestType : "+requestType, null);
				return null;
			}
			// Example: an allowed count of "unlimited" becomes "2147483647", so the receiver gets
			// a number.
			if("unlimited".equals(maxEntityCount)){
				maxEntityCount = String.valueOf(Integer.MAX_VALUE);
			}
			Map licenseMap = new HashMap();
			licenseMap.put("availableDeviceOrMonitorCnt", availableEntityCount);
			licenseMap.put("maxEntityCount", maxEntityCount);
			return licenseMap;
	}

	/**
	 * Produces LicenseCount holding one Response element with requestType, requestId,
	 * availableDeviceOrMonitorCnt and maxEntityCnt attributes; the unlimited check repeats the one
	 * in getLicenseCount for callers that pass raw values.
	 */
	public DataObject createResponseDO(int requestType, long requestId, int availableCnt,String maxEntityCnt) {

		Document doc    = XmlParseUtil.createNewDocument();
		Element root    = doc.createElement("LicenseCount");
		doc.appendChild(root);

		Element request = doc.createElement("Response");
		request.setAttribute("requestType",String.valueOf(requestType));
		request.setAttribute("requestId", String.valueOf(requestId));
		request.setAttribute("availableDeviceOrMonitorCnt", String.valueOf(availableCnt));
		if(maxEntityCnt.equals("unlimited")){
				maxEntityCnt = String.valueOf(Integer.MAX_VALUE);
		}
		
		request.setAttribute("maxEntityCnt", maxEntityCnt);
		root.appendChild(request);             

		return DataObjectUtil.getDataObject(root);
	}

	/**
	 * probeName is the region id; it is stamped on the object before sending on module 201, and
	 * the handler's send result is returned.
	 */
	public boolean sendResponseToRegional (String probeName,DataObject dataObj) {         

		dataObj.setRegionID(probeName);
		return SPPNOCHandler.getInstance().sendDataToPeer(probeName, dataObj, 201, true);
	}
}
