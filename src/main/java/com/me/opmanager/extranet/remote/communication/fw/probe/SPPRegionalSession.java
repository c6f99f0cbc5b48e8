/*
 * Keeps a probe's session with the central server and the outbound queues that feed it. Priority-0
 * objects go straight to the write thread, priorities 1–3 go into file-backed high or low priority
 * buffers, and file names go into a static queue shared by every session. Queued data and files
 * then wake the writer through writeLock. On connection changes, communicationMessage updates
 * communicationStatus and centralStatus; on recovery it resends an ID request synchronously and
 * then reports failover status. validatePatchVersion sends patch details and polls until another
 * thread sets PRODUCT_VERSION_RESPONSE or SHUTDOWN, so these static flags are shared by all
 * instances.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.management.log.SystemUtil;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.util.PatchVersionChecker;
import com.adventnet.nms.admin.BEServerData;
import com.adventnet.nms.util.FailOverUtil;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.opm.util.DBParamsParser;
import com.adventnet.start.opm.StartupHandlerUtil;
import com.adventnet.tools.sum.common.api.UpdateManagerAPIImpl;
import com.adventnet.tools.update.installer.UpdateManager;
import com.calvodex.opmanager.server.util.OpManagerFailoverUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectBuffer;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataTransferID;
import com.me.opmanager.extranet.remote.communication.fw.ListenerRegistration;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommParser;
import com.me.opmanager.extranet.remote.communication.fw.SPPRegionalCommIfc;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.RMEUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SPPRegionalSession extends ListenerRegistration implements DataTransferID {

	private String serverAddress = null;
	boolean warmStart=true;
	SPPRegionalCommIfc commImpl = null;
	RegionalReadThread readThread = null;
	RegionalWriteThread writeThread = null;
	/**
	 * Gates priority-0 writes in sendDataToPeer; it is set false on connection loss and on
	 * shutdown, and true again on recovery.
	 */
	boolean communicationStatus = true;
	boolean twoway = false;
	DataObjectBuffer  objHighPriority = null;
	DataObjectBuffer objLowPriority = null;
	SPPRegionalCommHandler commHandler = null;
	/**
	 * Static, so one shutdown ends the patch-version wait loop for every session in the process.
	 */
	static boolean SHUTDOWN = false;
	/**
	 * When true, shutDown blocks on shutDownLock until another thread notifies it.
	 */
	static boolean READ_OPER = false;
	int portNo = 9090;
	/**
	 * readLock, writeLock and commLock are only notified here, all of them in shutDown, so threads
	 * waiting on them can observe SHUTDOWN; writeLock is also notified after data or files are
	 * queued.
	 */
	Object readLock = new Object();
	Object writeLock = new Object();
	Object shutDownLock = new Object();
	Object commLock = new Object();
	public static boolean probeStarted = false; 
	public static boolean ID_REQUEST_OVER = false;
	public static boolean ID_REQUEST_STATUS = false;
	public static boolean BLOCK_WRITE = false;
	/**
	 * Defaults to true so no wait is pending; validatePatchVersion clears it and restores it in
	 * its finally block.
	 */
	public static boolean PRODUCT_VERSION_RESPONSE = true;
	public static boolean centralStatus = true;
	public static boolean isUpgradeFailed = false;
	 
	/**
	 * Static queue of file names; every session adds to the same queue, and the write thread is
	 * scheduled to drain it.
	 */
	public static ConcurrentLinkedQueue<String> hpFileCache =new ConcurrentLinkedQueue<String>();
	
	
	/**
	 * The constructor initializes the object
	 * @param serverAddress The Hostname of the Central Server
	 * @param portNo The portNo where the Central server is listening for connection requests
	 * @param warmStart Whether the probe is starting warm
	 * @param commImpl The protocol specific communication implementation used to write data to the Central Server.
	 */
	public SPPRegionalSession(String serverAddress,int portNo,boolean warmStart, SPPRegionalCommIfc commImpl) {
		this.serverAddress = serverAddress;
		this.portNo = portNo;
		this.warmStart = warmStart;
		this.commImpl = commImpl;
		communicationStatus = true;
		// Static field, so each new session overwrites the upgrade result seen by all sessions.
		isUpgradeFailed = !(new DistributedProbeUtil().isLastUpgradeSuccess());
		int maxCacheValue = -1 ;
		try{
			// A missing or unparsable value leaves -1, so "abc", "0" or "-3" all fall through to
			// the default of 25.
			maxCacheValue = Integer.parseInt(SPPCommParser.getInstance().getMainProperty("MaxBufferSize"));
		}catch(Exception e){}
		if(maxCacheValue <= 0){
			DistributedLogManager.DISTOUT.log("Invalid MaxBufferSize. Taking the Default value 25", 1);
			maxCacheValue = 25;
		}
		// The handler is created before the buffers exist, so it must not use them during
		// construction.
		commHandler = new SPPRegionalCommHandler(this);
		String dirName = FileHandler.getFilePath("communication"+File.separator+"highpriority");
		try{
			FileHandler hpriorityHandle = new FileHandler(dirName);
			if(!hpriorityHandle.exists()){
				hpriorityHandle.mkdirs();
			}
			// Both buffers use the same data file name, "DataID.dmp", but in different
			// directories.
			objHighPriority = new DataObjectBuffer(dirName,maxCacheValue, "DataID.dmp");
			dirName = FileHandler.getFilePath("communication"+File.separator+"lowpriority");
			FileHandler lpriorityHandle = new FileHandler(dirName);
			if(!lpriorityHandle.exists()){
				lpriorityHandle.mkdirs();
			}
		}catch(Exception ex){ex.printStackTrace();}
		// Built outside the try, so the low priority buffer is still constructed when directory
		// setup throws.
		objLowPriority = new DataObjectBuffer(dirName,maxCacheValue, "DataID.dmp");
		
		// Two-way mode is selected only when the Mode property is exactly "2"; the handshake
		// handler gets this flag and is not referenced again here.
		twoway = SPPCommParser.getInstance().getMainProperty("Mode").equals("2");
		new RegionalHandShakeHandler(this,twoway);
	}
	
	/**
	 * This method can be used to send data to the peer. This method internally calls sendDataToPeer(DataObject, int, int) with the
	 * priority set to 3, so the data is stored in the low priority buffer.
	 * @param dataObject DataObject Data to be sent to the Central Server
	 * @param notificationType int The type of the data sent to the Central Server.
	 * @return The status of the operation. The returned value indicates whether the data was stored in the local persistent storage for further transfer
	 */
	public boolean sendDataToPeer(DataObject dataObject,int notificationType) {
		// Priority 3 routes the object to the low priority buffer, which is drained only when the
		// writer next runs.
		return sendDataToPeer(dataObject,notificationType,3);
	}
	
	/**
	 * This method can be used to send data to the peer with a specified priority.
	 * Priority 0 is written directly, 1 and 2 are stored in the high priority buffer
	 * (1 also schedules the write thread) and 3 is stored in the low priority buffer.
	 * 
	 * @param dataObject DataObject Data to be sent to the Central Server
	 * @param notificationType int The type of the data sent to the Central Server.
	 * @param priority int The priority in which the data is to be sent to the Peer.
	 * @return The status of the operation. The returned value indicates whether the data was stored in the local persistent storage for further transfer
	 */
	public boolean sendDataToPeer(DataObject dataObject,int notificationType,int priority) {
		if(dataObject == null)
			return false;
		// The notification type is stamped before the priority is examined, so even rejected
		// objects carry it.
		dataObject.setNotificationType(notificationType);
				
		boolean returnBool;
		switch(priority) {
			case 0:
				try{
					// With the connection down, a priority-0 object is dropped rather than
					// buffered, and writeLock is not notified.
					if(communicationStatus){
						dataObject.setDataPriority(priority);
						// The second argument marks this as a direct write; failures are caught
						// and reported as false.
						returnBool = this.writeThread.write(dataObject,true);
					} else { 
						DistributedLogManager.DISTERR.log("Dropping Probe Status Update DO as Central is Down : "+dataObject.getElementData(), 2);
						return false;
					}
				}catch(Exception e){
					e.printStackTrace();
					returnBool = false;
				}
				break;
			// Priorities 1 and 2 share the high priority buffer; only 1 also schedules the write
			// thread immediately.
			case 1:
				returnBool = true;
				try{
					this.objHighPriority.add(dataObject);
					writeThread.schedule(true);
				}catch(Exception e){
					e.printStackTrace();
					returnBool = false;
				}
				break;
				
			case 2:
				returnBool = true;
				try{
					this.objHighPriority.add(dataObject);
				}catch(Exception e){
					e.printStackTrace();
					returnBool = false;
				}
				break;
			case 3:
				returnBool = true;
				try{
					this.objLowPriority.add(dataObject);
				}catch(Exception e){
					e.printStackTrace();
					returnBool = false;
				}
				break;
			default:
				DistributedLogManager.DISTERR.fail("Data with invalid priority. The data cannot be sent to the Central Server", null);
				returnBool = false;
				break;
		}
		// Any non-zero priority wakes the writer, including invalid ones: priority 5 logs a
		// failure, returns false and still notifies writeLock.
		if(priority != 0){
			synchronized(writeLock){
				writeLock.notifyAll();
			}
		}
		return returnBool;
	}
	
	/**
	 * This method can be used to send a file to the peer. Only priority 1 is accepted; the file name
	 * is queued in the high priority file cache and the write thread is scheduled.
	 * @param fileName String Name of the file to be sent to the Central Server
	 * @param notificationType int The type of the data sent to the Central Server.
	 * @param priority int The priority in which the file is to be sent to the Peer.
	 * @return Whether the file was queued for transfer
	 */
	public boolean sendFileToPeer(String fileName,int notificationType,int priority) {
		// A null or empty name is rejected before anything is queued or notified.
		if(fileName == null || fileName.isEmpty()){
			return false;
		}
		boolean returnBool;
		// Only priority 1 is accepted; any other value logs a failure and returns false.
		switch(priority) {
			case 1:
				returnBool = true;
				try{
					hpFileCache.add(fileName);
					writeThread.schedule(true);
				}catch(Exception e){
					e.printStackTrace();
					returnBool = false;
				}
				break;
			default:
				DistributedLogManager.DISTERR.fail("Data with invalid priority. The data cannot be sent to the Central Server", null);
				returnBool = false;
				break;
		}
		// Priority 0 falls into the default branch, so it returns false without notifying; other
		// invalid priorities still notify.
		if(priority != 0){
			synchronized(writeLock){
				writeLock.notifyAll();
			}
		}
		return returnBool;
	}
	
	/**
	 * Batch form of sendFileToPeer: the same priority rules apply, and the whole vector is
	 * appended in order to the shared file queue.
	 */
	public boolean sendFilesToPeer(Vector<String> files,int notificationType,int priority){
		if(files == null || files.isEmpty()){
			return false;
		}
		boolean returnBool;
		switch(priority) {
			case 1:
				returnBool = true;
				try{
					hpFileCache.addAll(files);
					writeThread.schedule(true);
				}catch(Exception e){
					e.printStackTrace();
					returnBool = false;
				}
				break;
			default:
				DistributedLogManager.DISTERR.fail("Data with invalid priority. The data cannot be sent to the Central Server", null);
				returnBool = false;
				break;
		}
		if(priority != 0){
			synchronized(writeLock){
				writeLock.notifyAll();
			}
		}
		return returnBool;
	}
	
	
	
	
	/**
	 * This method shuts down the session. It closes the data buffers, wakes up the waiting threads
	 * and shuts down the communication implementation.
	 */
	
	@Override
	public void shutDown() {
		// The buffers are closed before SHUTDOWN is raised, so a writer woken afterwards finds
		// them already closed.
		this.objHighPriority.close();
		this.objLowPriority.close();
		SHUTDOWN = true;
		communicationStatus = false;
		probeStarted = false;
		// Each lock is notified so threads blocked on it wake and can see SHUTDOWN and the cleared
		// communicationStatus.
		synchronized(readLock){
			readLock.notifyAll();
		}
		synchronized(writeLock){
			writeLock.notifyAll();
		}
		synchronized(this.commLock){
			commLock.notifyAll();
		}
		// The wait has no timeout; if READ_OPER is true and no thread notifies shutDownLock,
		// shutdown blocks here.
		if(READ_OPER){
			synchronized(shutDownLock){
				try{
					shutDownLock.wait();
				}catch(Exception e){}
			}
		}
		communicationStatus = false;
		try{
			// Errors from the communication layer are only printed, so super.shutDown still runs.
			commImpl.shutdown();
		}catch(Exception ex){
			System.err.println("Exception while shutting dowm CommImpl "+ex);
		}
		super.shutDown();
	}
	
	public void setCommImpl(SPPRegionalCommIfc comm) {
		this.commImpl = comm;
	}
	
	/**
	 * Within this class, the address and port are used only in connection log messages.
	 */
	public void updateServerAddress(String serverName,int port){
		this.serverAddress = serverName;
		this.portNo = port;
	}
	
	/**
	 * Wraps the element from formIDRequest in a Root element that carries the region ID and the
	 * requested priority.
	 */
	boolean IDCheck(int dataPriority){
		Element elt = this.formIDRequest();
		Element data = null;
		Document doc = XmlParseUtil.createNewDocument();
		data = doc.createElement("Root");
		data.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
		doc.appendChild(data);
		elt.setAttribute("notificationType", String.valueOf(0));
		Document document = data.getOwnerDocument();
		// formIDRequest builds its own document, so the element is imported before it is appended
		// to Root.
		if(document != (elt.getOwnerDocument())){
			elt = (Element)document.importNode(elt, true);
		}
		data.appendChild(elt);
		data.setAttribute("priority", String.valueOf(dataPriority));
		// Priority 0 writes synchronously and publishes the reply; a null reply shuts the region
		// down with code 10, yet the method still returns true.
		if(dataPriority == 0){
			DataObject dataObject = DataObjectUtil.getDataObject(data);
			dataObject.setDataPriority(0);
			dataObject.setRegionID(NOCServerCommAPI.getInstance().getRegionID());
			try{
				DataObject dataObj = this.commImpl.write(dataObject);
				if(dataObj != null){
					NOCServerCommAPI.getInstance().publish(dataObj);
				} else{
					NOCServerCommAPI.getInstance().shutDownRegion("Empty Response from Central", 10, "EE_PROBE_ID_CHECK_FAILURE");
				}
				return true;
			}catch(Exception e){
				System.err.println("Exception while sending ID check data "+e);
				return false;
			}
		} else if(dataPriority >= 1){
			try{
				DataObject dataObject = DataObjectUtil.getDataObject(data);
				dataObject.setNotificationType(0);
				dataObject.setRegionID(NOCServerCommAPI.getInstance().getRegionID());
				objHighPriority.add(dataObject);
				return true;
			}catch(Exception e){
				System.err.println("Exception while storing data "+e);
				return false;
			}
		} else{
			return true;
		}
	}
	
	/**
	 * Synchronized on the session, so concurrent callers run one validation at a time.
	 */
	synchronized void validatePatchVersion() throws Exception{
		PRODUCT_VERSION_RESPONSE = false;
		try{
			this.sendPatchVersion();
			// Polls every 100 ms until another thread sets PRODUCT_VERSION_RESPONSE or SHUTDOWN is
			// raised; there is no timeout.
			while(!(PRODUCT_VERSION_RESPONSE) && !(SHUTDOWN)){
				try{
					Thread.sleep(100);
				}catch(Exception e){}
			}
			// If the response arrives while the connection is marked down, it is treated as
			// recovery, which resends the ID check and server status.
			if(!SHUTDOWN && !communicationStatus){
				this.communicationMessage(false, null);
			}
		}catch(Exception e){
			System.err.println("Error Message in Validate Patch Version "+e.getMessage());
			throw e;
		}finally{
			// Restored in finally so the flag is not left false after an exception or shutdown.
			PRODUCT_VERSION_RESPONSE = true;
		}
	}
	
	/**
	 * Initialises the update API with the conf path and root directory before any version query.
	 */
	private boolean sendPatchVersion() throws Exception {
		boolean returnBoolean = false;
		UpdateManagerAPIImpl update = new UpdateManagerAPIImpl();
		Properties props = new Properties();
		props.put("ConfPath","conf");
		props.put("RootDir",PureUtils.rootDir);
		update.init(props);
		Document doc = XmlParseUtil.createNewDocument();
		Element root = doc.createElement("PatchVersion");
		String regionIdStr = NOCServerCommAPI.getInstance().getRegionID();
		root.setAttribute("regionID",regionIdStr);
		Element request = doc.createElement("Element");
		String patchVersion = update.getCurrentPatchVersion();
		String patchDisplayVersion = update.getCurrentPatchDisplayVersion();
		String productName = update.getProductName();
		String productVersion = update.getProductVersion(productName);
		String[] productContextList = update.getCurrentPatchContexts();
		String productContext = RMEUtil.getString(productContextList);
		String moduleName = update.getModuleName(productName, productVersion);
		String[] fpVersionList = update.getFeaturePackVersions();
		String fpVersions = RMEUtil.getString(fpVersionList);
		String[] indfpVersionList = update.getIndependentFeaturePackVersions();
		String indfpVersions = RMEUtil.getString(indfpVersionList);
		// Each attribute is added only when its value is non-null, so the central server must
		// accept requests with fields missing.
		if(productName != null){
			request.setAttribute("productName", productName);
		}
		if(productVersion != null){
			request.setAttribute("productVersion", productVersion);
		}
		if(patchDisplayVersion != null){
			request.setAttribute("patchDisplayVersion", patchDisplayVersion);
		}
		if(moduleName != null){
			request.setAttribute("moduleName", moduleName);
		}
		if(productContext != null){
			request.setAttribute("productContext", productContext);
		}
		if(patchVersion != null){
			request.setAttribute("patchVersion", patchVersion);
		}
		if(fpVersions != null){
			request.setAttribute("fpVersions", fpVersions);
		}
		if(indfpVersions != null){
			request.setAttribute("indfpVersions", indfpVersions);
		}
		// Type 14 matches the listener registered below, which receives the published reply.
		request.setAttribute("notificationType", String.valueOf(14));
		String buildNumber = NmsWrapperUtil.getBuildNumber();
		if(buildNumber != null){
			request.setAttribute("buildNumber", buildNumber);
		}
		if(regionIdStr != null){
			request.setAttribute("regionIdStr", regionIdStr);
		}
		String customPatchIssueIdStr = PatchVersionChecker.getInstance().getCustomPatchIssueIDs();
		if(customPatchIssueIdStr != null){
			request.setAttribute("customPatchIssueIds",customPatchIssueIdStr);
		}
		// Modules count as populated whenever this is not a fresh start.
		request.setAttribute("isModulesPopulated", String.valueOf(!(NmsUtil.isFreshStart())));
		request.setAttribute("warmStart", String.valueOf(warmStart));
		HashMap fpDetails = this.getFPDetails();
		// The service pack and each feature pack become child elements of the request.
		String spVersion = UpdateManager.getCurrentServicePackVersion();
		if(spVersion != null){
			Element spElement = doc.createElement("SP");
			spElement.setAttribute("sp_name_version", spVersion);
			request.appendChild(spElement);
		}
		Set fpNames = fpDetails.keySet();
		Iterator iterator = fpNames.iterator();
		String fpName = null,fpVersion = null;
		Element fpElement = null;
		while(iterator.hasNext()){
			fpName = (String)iterator.next();
			if(fpName != null){
				fpVersion = (String)fpDetails.get(fpName);
			}
			if(fpName != null && fpVersion != null){
				fpElement = doc.createElement("FP");
				fpElement.setAttribute("name", fpName);
				fpElement.setAttribute("version", fpVersion);
				request.appendChild(fpElement);
			}
		}
		root.appendChild(request);
		doc.appendChild(root);
		DataObject dataObject = DataObjectUtil.getDataObject(root);
		dataObject.setDataPriority(0);
		dataObject.setRegionID(NOCServerCommAPI.getInstance().getRegionID());
		DistributedLogManager.DISTOUT.log("Patch Version request Element to be sent to central server "+dataObject.getElementData(), 4);
		PatchVersionResponseListener lis = new PatchVersionResponseListener();
		// The listener is registered only once per notification type, so repeated validations do
		// not add duplicates.
		if(!isNotificationTypeExist(14)){
			this.registerForNotification(14, lis);
		}
		// Written synchronously; a non-null reply is published so the type-14 listener can process
		// it. validatePatchVersion ignores the returned flag.
		DataObject dataObj = this.commImpl.write(dataObject);
		if(dataObj != null){
			NOCServerCommAPI.getInstance().publish(dataObj);
			returnBoolean = true;
		}else{
			returnBoolean = false;
		}
		return returnBoolean;
	}
	
	/**
	 * Maps each feature pack display name to its version; an empty map is returned when no
	 * versions are found.
	 */
	private HashMap getFPDetails(){
		HashMap fpDetails = new HashMap();
		String fpVersion = null;
		String fpName = null;
		String[] fpVersionList = UpdateManager.getAllFeaturePackVersions(PureUtils.rootDir);
		if(fpVersionList == null) {
			return fpDetails;
		}
		int numFPs = fpVersionList.length;
		for(int j=0;j<numFPs;j++){
			fpVersion = fpVersionList[j];
			fpName = UpdateManager.getFeaturePackInfo(PureUtils.rootDir, fpVersion, "DisplayName");
			if(fpVersion != null && fpName != null){
				// If two versions share a display name, the later one wins: versions A and B both
				// named X give {X: B}.
				fpDetails.put(fpName, fpVersion);
			}
		}
		return fpDetails;
	}
	
	Element formIDRequest(){
		Element root = null;
		// Defaults are used when a property is missing or unparsable; if ReadInterval parses but
		// WriteInterval fails, the read value is kept and the write interval stays 300.
		long readInterval = 5;
		long writeInterval = 300;
		try{
			readInterval = Long.parseLong(SPPCommParser.getInstance().getMainProperty("ReadInterval"));
			writeInterval = Long.parseLong(SPPCommParser.getInstance().getMainProperty("WriteInterval"));
		}catch(Exception e){}
		try{
			Document doc = XmlParseUtil.createNewDocument();
			Element request = null;
			String natProtocol = getNatProtocol();
			root = doc.createElement("IDRequest");
			root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
			DBParamsParser parser = DBParamsParser.getInstance(new File(FileConstants.DBPARAMS_CONF));

			doc.appendChild(root);
			request = doc.createElement("Element");
			request.setAttribute("notificationType", String.valueOf(0));
			request.setAttribute("dnsName",InetAddress.getLocalHost().getHostName());
			request.setAttribute("ipAddress",InetAddress.getLocalHost().getHostAddress());
			request.setAttribute("osName",System.getProperty("os.name"));
			TimeZone zone = Calendar.getInstance().getTimeZone();
			request.setAttribute("timeZone", zone.getID());
			request.setAttribute("readInterval",String.valueOf(readInterval));
			request.setAttribute("writeInterval",String.valueOf(writeInterval));
			request.setAttribute("regionTime",String.valueOf(System.currentTimeMillis()));
			request.setAttribute("natName",InetAddress.getLocalHost().getHostName());
			request.setAttribute("natPort",System.getProperty("webserver.port"));
			request.setAttribute("natProtocol",natProtocol);
			request.setAttribute("build",NmsWrapperUtil.getBuildNumber());
			request.setAttribute("ProbeDBType",parser.getDatabaseName());
			Properties custInfo = NOCServerCommAPI.getInstance().getCustomerInfo();
			String startId = custInfo.getProperty("startID");
			// A cold start with a startID already in the customer info tells central that it knows
			// this probe but the probe does not.
			if(!warmStart && startId != null){
				root.setAttribute("RegisteredInCentralNotInProbe", "true");
			}
			if(warmStart){
				root.setAttribute("warmStart","true");
			}else{
				root.setAttribute("warmStart","false");
			}
			
			if(StartupHandlerUtil.getInstance().isPrimaryServer()){
				request.setAttribute("serverMode", "PRIMARY");
			}else{
				request.setAttribute("serverMode", "STANDBY");
			}

			// Every customer info property is copied as an attribute, so a key named like an
			// earlier attribute, such as "build", overwrites it.
			Properties customerInfo = NOCServerCommAPI.getInstance().getCustomerInfo();
			Enumeration propertyNames = customerInfo.keys();
			while(propertyNames.hasMoreElements()) {
				String propName = (String)propertyNames.nextElement();
				request.setAttribute(propName, customerInfo.getProperty(propName));
			}

			root.appendChild(request);
			SPPIDRequestListener lis = new SPPIDRequestListener();
			// Registers the ID request listener for type 0 only once across calls.
			if(!isNotificationTypeExist(0)){
				this.registerForNotification(0, lis);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return root;
	}
	
	/**
	 * Returns false if either buffer fails to reset; the high priority buffer may already have
	 * been reset by then.
	 */
	public boolean resetBuffer(){
		try{
			this.objHighPriority.resetFileCounts();
			this.objLowPriority.resetFileCounts();
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Static setter; it affects the patch-version wait loop of every session.
	 */
	public static void setShutdownFlag(boolean shutdown){
		SHUTDOWN = shutdown;
	}
	
	public void setFailoverFlag(boolean flag) {
		this.commHandler.setFailover(flag);
	}
	
	private static String getNatProtocol(){
		return NmsUtil.getProtocolName();
	}
	
	/**
	 * commLost true marks both status flags down, shuts the communication layer, notifies clients
	 * and logs the loss; false restores them and re-registers with central.
	 */
	void communicationMessage(boolean commLost,String expMessage) {
		if(commLost){
			communicationStatus = false;
			centralStatus = false;
			try{
				this.commImpl.shutdown();
			}catch(Exception e){}
			SystemUtil.cout.println("\n"+NmsUtil.GetString("Connection lost with the Central Server[")+this.serverAddress+NmsUtil.GetString(":")+this.portNo+NmsUtil.GetString("] at ")+new Date());
			DistributedNocUtil.getInstance().sendConnectionStatustoClient();
			DistributedLogManager.DISTERR.fail("Connection lost with the Central Server at "+this.serverAddress+" : "+this.portNo+"\n"+expMessage,null);
		} else {
			// Buffer file counts are reset only once DMSDataAckHandler.initialized is true.
			if(DMSDataAckHandler.initialized){
				this.objHighPriority.resetFileCounts();
				this.objLowPriority.resetFileCounts();
			}
			communicationStatus = true;
			SystemUtil.cout.println("\n"+NmsUtil.GetString("Connection re-established with the Central Server[")+this.serverAddress+NmsUtil.GetString(":")+this.portNo+NmsUtil.GetString("] at ")+new Date());
			DistributedLogManager.DISTOUT.log("Connection re-established with the Central Server at "+this.serverAddress+" : "+this.portNo, 1);
			centralStatus = true;
			DistributedNocUtil.getInstance().sendConnectionStatustoClient();
			// The ID request goes first, as a synchronous priority-0 write, before the failover
			// status is reported.
			this.IDCheck(0);
			this.sendServerStatusToCentral();
		}
	}
	
	private void sendServerStatusToCentral(){
		ITOMFosUtil itomFosUtil = ITOMFosUtil.getInstance();
		// When this mode is enabled, status reporting is delegated entirely; otherwise this server
		// and its peer are reported separately.
		if(itomFosUtil.isMickeyFosEnabled()){
			itomFosUtil.sendProbeStatusToCentral();	
		}else{
			String hostName = null;
			int port = 0;
			String protocol = "http";
			try{
				hostName = FailOverUtil.getLocalHostName();
				port = Integer.parseInt(System.getProperty("webserver.port"));
				protocol = NmsUtil.getProtocolName();
				String status = "ACTIVE";
				Properties failoverDetails = null;
				failoverDetails = FailOverUtil.getFailoverDetails();
				BEServerData serverDetails = new BEServerData();
				serverDetails.setHostAddress(hostName);
				serverDetails.setWebServerPort(port);
				serverDetails.setWebProtocol(protocol);  
				// This server is always reported as ACTIVE, with its own host, web port and
				// protocol.
				OpManagerFailoverUtil.sendStandbyStatusToCentral(status,serverDetails,null);
				Properties alternateServer = null;
				if(StartupHandlerUtil.getInstance().isPrimaryServer()){
					alternateServer = (Properties)failoverDetails.get("Secondary Server");
				}else{
					alternateServer = (Properties)failoverDetails.get("Primary Server");
				}
				if(alternateServer != null){
					serverDetails.setHostAddress(alternateServer.getProperty("Host"));
					serverDetails.setWebServerPort(Integer.parseInt(alternateServer.getProperty("Port")));
					serverDetails.setWebProtocol(alternateServer.getProperty("Protocol"));
					// The peer's status maps "Active" to ACTIVE, "Standby" to STANDBY and any
					// other value to SHUTDOWN; its role is the opposite of this server's.
					if(alternateServer.getProperty("Status").equals("Active")){
						status = "ACTIVE";
					}else if(alternateServer.getProperty("Status").equals("Standby")){
						status = "STANDBY";
					}else{
						status = "SHUTDOWN";
					}
					String serverRole = StartupHandlerUtil.getInstance().isPrimaryServer() ? "STANDBY" : "PRIMARY";
					OpManagerFailoverUtil.sendStandbyStatusToCentral(status,serverDetails,serverRole);
				}
				DistributedLogManager.DISTERR.log("About to the send Failover Status in Central "+NOCServerCommAPI.getInstance().getNOCServerName()+" Host : "+hostName+" Port : "+port+" Protocol : "+protocol, 2);
			}catch(Exception e){
				DistributedLogManager.DISTERR.log("Unable to update the Failover Status in Central "+NOCServerCommAPI.getInstance().getNOCServerName()+" Host : "+hostName+" Port : "+port+" Protocol : "+protocol, 2);
			}
		}
	}
}
