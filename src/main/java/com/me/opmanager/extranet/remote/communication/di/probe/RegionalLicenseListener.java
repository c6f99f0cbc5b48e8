/*
 * Exchanges license data between a probe and the central server over module 201 as a singleton
 * listener. To query counts, getLicenseCountDetails sends a LicenseCount XML request, then polls
 * responseQueue until setRequest stores the matching reply by requestId or the timeout passes.
 * setRequest also receives commands of data type 0, which processData handles by updating device
 * count status or by running a query and rescheduling the probe status updater.
 * sendLicenseDataToNOC reports either all counts or one module's count as LicenseData XML.
 * shutDown deregisters the listener and clears the singleton, so the next getInstance registers a
 * new one.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.management.scheduler.Scheduler;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.netflow.utils.IfInfo;
import com.adventnet.netutils.fw.OpUtilsLicenseManager;
import com.adventnet.netutils.spm.util.SPMUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.TimeoutException;
import com.calvodex.opmanager.server.adauthentication.WinDomainDiscoveryUtil;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.ProbeStatusUpdater;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.server.license.LicenseFrameWorkAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegionalLicenseListener implements ModuleListener{
	private static RegionalLicenseListener handle = null;
	/**
	 * Maps a requestId to the absolute expiry time in milliseconds. An entry is added before the
	 * request is sent and removed when a reply is claimed or the wait ends.
	 */
	private static Map<Integer,Long> requestQueue=new HashMap<Integer,Long>();
	/**
	 * Maps a requestId to a parsed reply. setRequest fills it on the callback side, and
	 * getLicenseCountDetails removes the entry when it claims the reply.
	 */
	private static Map<Integer,Map<String,Integer>> responseQueue=new HashMap<Integer,Map<String,Integer>>();

	/**
	 * Creates the instance lazily under the class lock, so concurrent first callers cannot build
	 * two instances that both register for module 201.
	 */
	public static synchronized RegionalLicenseListener getInstance(){
		if( handle == null ){
			handle = new RegionalLicenseListener();
		}
		return handle;
	}

	private RegionalLicenseListener(){
        try{
        	// If registration fails, the trace is printed and the instance is still created, but
        	// it receives no notifications.
        	NOCServerCommAPI.getInstance().registerForNotification(201, this);
        }catch (Exception exp){
            exp.printStackTrace();
        }
	}

	@Override
	public void setRequest(DataObject dataObject) {
		try{
			if(dataObject.getDataType() == 0){
				Map data = (Map) dataObject.getObjectData();
				if(dataObject.isDataAvailable()){
					processData(data);
				}
			}else{
            	Map<String,Integer> licenseProps=LicenseQueryUtil.getInstance().parseLicenseQryResponseXML(dataObject);
            	if(licenseProps != null)
            		responseQueue.put(licenseProps.get("requestId"), licenseProps);
			}
		}catch(Exception e){
			DistributedLogManager.DISTERR.fail("Error while processing the LicenseCount request. "+e.toString(), null);
			e.printStackTrace();
		}
	}

	public void processData(Map requestDetails) {
		// A missing requestType fails the unboxing with NullPointerException, which setRequest
		// catches and logs.
		int reqType = (Integer)requestDetails.get("requestType");
		switch(reqType){
			case 1 :
				LicenseQueryUtil.getInstance();
				LicenseQueryUtil.updateDeviceCountStatusInfo((Map) requestDetails.get("data"));
			break;
			case 8 :
				try{
					// Runs the received "query" string first, then moves the probe status updater
					// to the received "interval".
					NmsUtil.relapi.execute((String)requestDetails.get("query"));
					ProbeStatusUpdater updater = ProbeStatusUpdater.getInstance();
					Scheduler scheduler = Scheduler.getScheduler("probeStatusUpdater");
					// The task is removed before its interval changes and is scheduled again to
					// run 10 s (10*1000 ms) from now.
					scheduler.removeTask(updater);
					updater.setStatusUpdateTime((Integer) requestDetails.get("interval"));
					scheduler.scheduleTask(updater, System.currentTimeMillis()+10*1000);
				}catch(Exception ex){
					DistributedLogManager.DISTERR.fail("[RegionalLicenseListener] Error while reschdule the probe status poll. ", ex);
				}
			break;
			default :
				DistributedLogManager.DISTERR.fail("[RegionalLicenseListener] invalid requestType received. "+reqType, null);
			break;

		}
	}

	@Override
	public int getModuleID() {
		return 201;
	}

	/**
	 * Timeout comes from LicenseQueryUtil in seconds. For example, 30 gives an expiry of now +
	 * 30000 ms, and polling every 200 ms checks for the reply at most about 150 times. If the send
	 * fails, the loop is skipped and CommunicationException is thrown. If no reply arrives before
	 * expiry, TimeoutException is thrown.
	 */
	public Map<String, Integer> getLicenseCountDetails(int requestType,Map requestProps) throws CommunicationException, TimeoutException {
		int requestId = LicenseQueryUtil.getInstance().getRequestId();
		DataObject dataObj = createLicenseCountDO(requestType,requestId,requestProps);
		long expireTime = System.currentTimeMillis()+LicenseQueryUtil.getInstance().getTimeOut()*1000 ;
		requestQueue.put(requestId, expireTime);
		boolean isRequestSend = sendLicenseCountRequestToNOC(dataObj);
		while(isRequestSend && System.currentTimeMillis() < expireTime){
			if(responseQueue.containsKey(requestId)){
				Map<String,Integer> responseProps=responseQueue.remove(requestId);
				requestQueue.remove(requestId);
				return responseProps;
			}
			try{
				// An interrupted sleep is logged, and polling continues until expiry.
				Thread.sleep(200);
			}catch(Exception ex){
				DistributedLogManager.DISTERR.fail(" Waiting thread throws Interrupted Exception ", null);
			}
		}
		requestQueue.remove(requestId);
		if(!isRequestSend)
			throw new CommunicationException("Failed to send license count request. DMS server may be down.");
		else
			throw new TimeoutException("Timeout exceed. Unable to get license count from Central server. ");
	}

	public int getLicenseCount(int requestType,Map requestProps) throws CommunicationException, TimeoutException {
		Map<String, Integer> responseProps=getLicenseCountDetails(requestType,requestProps);
		// Unboxes the reply's available count; a reply without that key throws
		// NullPointerException.
		return responseProps.get("availableDeviceOrMonitorCnt");
	}

	/**
	 * Builds a LicenseCount root with one Request element. Each entry of additionalProps becomes
	 * an attribute, so a key named requestType or requestId replaces the value set above. Keys and
	 * values must be Strings, or the entry cast fails at use.
	 */
	public DataObject createLicenseCountDO(int requestType,long requestId, Map additionalProps) {
 		Document doc = XmlParseUtil.createNewDocument();
		Element root = doc.createElement("LicenseCount");
		doc.appendChild(root);
		Element request = doc.createElement("Request");
		request.setAttribute("requestType",String.valueOf(requestType));
		request.setAttribute("requestId",String.valueOf(requestId));
		if(additionalProps != null){
			Set<Map.Entry<String,String>> values = additionalProps.entrySet();
			Iterator ite = values.iterator();
			while(ite.hasNext()){
				Map.Entry<String,String> prop = (Map.Entry<String, String>) ite.next();
				request.setAttribute(prop.getKey(), prop.getValue());
			}
		}
		root.appendChild(request);
		return DataObjectUtil.getDataObject(root);
	}

	public boolean sendLicenseCountRequestToNOC(DataObject dataObj) {
		NOCServerCommAPI.getInstance().getNOCServerName();
		// Returns false without sending while the central connection status is down, which
		// getLicenseCountDetails reports as CommunicationException.
		if(!SPPRegionalSession.centralStatus){
			return false;
		}
		return NOCServerCommAPI.getInstance().sendData(dataObj, 201, 0);
	}

	/**
	 * Takes a full snapshot of eight counts as attributes: users, racks, NFA interfaces, NCM
	 * devices, FWA devices, IPAM IPs, SPM ports and storage disks. Users and storage disks are
	 * read through module counts 19 and 15.
	 */
	private DataObject createLicenseDetailsDO(int requestType, long requestId) {
		Document doc = XmlParseUtil.createNewDocument();
		Element root = doc.createElement("LicenseData");
		doc.appendChild(root);
		Element request = doc.createElement("Request");
		request.setAttribute("requestType",String.valueOf(requestType));
		request.setAttribute("requestId",String.valueOf(requestId));
		//User Count
		int userCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(19);
		request.setAttribute("userCount", userCount+"");

		//Rack Count
		int rackCount = WinDomainDiscoveryUtil.getInstance().getNumberOfRacks();
		request.setAttribute("rackCount", rackCount+"");

		//NFA Intf Count
		int nfaIntfCount = IfInfo.getIfInfoInstance().getManagedIfAndAPCountFromDB();
		request.setAttribute("nfaIntfCount", nfaIntfCount+"");

		//NCM Device Count
		int ncmDeviceCount = OpManagerDBUtil.getInstance().getNCM_ManagedDeviceCount();
		request.setAttribute("ncmDeviceCount", ncmDeviceCount+"");

		//FWA Device Count
		int fwaDeviceCount = FirewallLicenseManager.getInstance().getManagedDeviceCount();
		request.setAttribute("fwaDeviceCount", fwaDeviceCount+"");

		//IPAM IP Count
		String ipamIPCount = OpUtilsLicenseManager.getManagedIPsCount();
		request.setAttribute("ipamIPCount", ipamIPCount+"");

		//SPM Port Count
		long spmPortCount = SPMUtil.addedPortCount();
		request.setAttribute("spmPortCount", spmPortCount+"");

		//Storage Disk Count
		int storageDiskCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(15);
		request.setAttribute("storageDiskCount", storageDiskCount+"");

		root.appendChild(request);
		return DataObjectUtil.getDataObject(root);
	}

	/**
	 * Module -1 builds the full snapshot. Modules 10 to 14 each add only one count attribute. Any
	 * other module returns null, and sendLicenseDataToNOC treats that as a failed send.
	 */
	private DataObject createLicenseDetailsDO(int requestType, long requestId,int module) {
		if (module == -1) {
			return createLicenseDetailsDO(requestType, requestId);
		} else {
			Document doc = XmlParseUtil.createNewDocument();
			Element root = doc.createElement("LicenseData");
			doc.appendChild(root);
			Element request = doc.createElement("Request");
			request.setAttribute("requestType", String.valueOf(requestType));
			request.setAttribute("requestId", String.valueOf(requestId));
			int nfaIntfCount = 0;
			switch (module) {
				case 10:
					nfaIntfCount = IfInfo.getIfInfoInstance().getManagedIfAndAPCountFromDB();
					request.setAttribute("nfaIntfCount", nfaIntfCount + "");
					root.appendChild(request);
					break;

				case 11:
					int ncmDeviceCount = OpManagerDBUtil.getInstance().getNCM_ManagedDeviceCount();
					request.setAttribute("ncmDeviceCount", ncmDeviceCount+"");
					root.appendChild(request);
					break;

				case 12:
					//Reset the device license before reading the managed device count
					FirewallLicenseManager.getInstance().resetDeviceLicense();
					int fwaDeviceCount = FirewallLicenseManager.getInstance().getManagedDeviceCount();
					request.setAttribute("fwaDeviceCount", fwaDeviceCount+"");
					root.appendChild(request);
					break;

				case 13:
					String ipamIPCount = OpUtilsLicenseManager.getManagedIPsCount();
					request.setAttribute("ipamIPCount", ipamIPCount+"");
					root.appendChild(request);
					break;

				case 14:
					// The single-module port count comes from OpUtilsLicenseManager, while the
					// full snapshot reads SPMUtil.addedPortCount.
					String spmPortCount = OpUtilsLicenseManager.getManagedPortsCount();
					request.setAttribute("spmPortCount", spmPortCount+"");
					root.appendChild(request);
					break;

				default:
					return null;
			}
			return DataObjectUtil.getDataObject(root);
		}
	}

	/**
	 * Returns false when the central connection is down or the module is unknown; otherwise it
	 * returns the result of sendData on module 201.
	 */
	public boolean sendLicenseDataToNOC(int requestType, long requestId,int module){
		if(!SPPRegionalSession.centralStatus){
			return false;
		}
		DataObject dataObj = createLicenseDetailsDO(requestType,requestId,module);
		if(dataObj == null)
		{
			return false;
		}
		return NOCServerCommAPI.getInstance().sendData(dataObj, 201, 0);
	}

	@Override
	public void shutDown(){
		NOCServerCommAPI.getInstance().deRegister(201);
		// Clearing the handle makes the next getInstance build a new listener that registers
		// again.
		handle = null;
	}
}
