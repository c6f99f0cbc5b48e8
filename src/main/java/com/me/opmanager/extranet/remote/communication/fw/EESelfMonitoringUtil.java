/*
 * A lazily created singleton that sets up and serves the self-monitoring polls. The first
 * getInstance call does the setup: it reads the local host name and address, and gathers the
 * monitor and instance names by reflection over this class's own constant fields. It then picks a
 * test file path by server role and registers one PolledData for each monitor not already stored
 * under the policy. The provider then calls the three measurement methods. getFileReadSpeed reads
 * the file that getFileWriteSpeed writes, so it returns 0 until that file exists.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PollMgr;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class EESelfMonitoringUtil {
	private static EESelfMonitoringUtil eesmUtil = null;

	private List pdNames = null;//List of EE PolledData
	private String[] instanceList = null; //List of instanceNames

	private String hostName;
	private String ipAddress;
	private String testFilePath = null;

	private static final String POLICY_NAME = "EESelfMonitor";
	private static final String PROTOCOL = "EE_SM_POLL";

	/**
	 * The order matters here: pdNames must be filled before addSMPolledData iterates it. An
	 * exception at any step leaves the later fields null, so a failed host lookup means no polls
	 * are added.
	 */
	private EESelfMonitoringUtil() {
		try{
			this.hostName = InetAddress.getLocalHost().getHostName();
			this.ipAddress = InetAddress.getLocalHost().getHostAddress();
			//initializing pdnames
			this.pdNames = getPDs();
			//initializing instanceList
 			this.instanceList = getInstanceList();
 			//initializing test file path
 			String dir = NmsUtil.getServerRole()==1 ? "buffer" : "communication" ;
 			// Role 1 resolves "buffer/testFile.dmp" through FileHandler, and any other role
 			// resolves "communication/testFile.dmp".
 			this.testFilePath=FileHandler.getFilePath(dir+File.separator+"testFile.dmp");
 			//adds eesm polls
			addSMPolledData();
		}catch(Exception ex){
			OpManagerLogger.DAIO_ERR.logException(ex, 3);
		}
	}

	public static EESelfMonitoringUtil getInstance(){
		// The first call builds the instance, and that also registers the polls. Later calls
		// return the cached instance.
		return eesmUtil = (eesmUtil == null) ? new EESelfMonitoringUtil() :	eesmUtil;
	}

	/**
	* Finds the declared PD's
	* @return List of PDs
	*/
	private List getPDs(){
		List toRet = new ArrayList();
		// Only field names containing "MONITOR_" are read with get(null), which requires a static
		// field. Here that matches just MONITOR_EE_BASIC, so the list is ["EE basic monitor"].
		Field[] fields = EESelfMonitoringUtil.class.getDeclaredFields();
		for (Field field : fields){
			try{
				String id = field.getName();
				if(id.contains("MONITOR_")){
					toRet.add(field.get(null));
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return toRet;
	}

	private PollAPI getPollAPI(){
		PollAPI pollAPI = null;
		try{
			pollAPI = (PollAPI) NmsUtil.getAPI("PollAPI");
			// Blocks in 100 ms sleeps until a PollAPI is found and reports it is initialized, with
			// no upper bound. The lookup is repeated only while the reference is still null.
			while(pollAPI == null || !pollAPI.isInitialized()){
				try{
					Thread.sleep(100);
					if(pollAPI == null)
						pollAPI = (PollAPI) NmsUtil.getAPI("PollAPI");
					OpManagerLogger.DAIO_ERR.log("PollAPI : "+ pollAPI, 3);
				} catch(Exception ex){
					OpManagerLogger.DAIO_ERR.logException(ex, 3);
				}
			}
		} catch (Exception ex){
			OpManagerLogger.DAIO_ERR.logException(ex, 3);
		}
		return pollAPI;
	}

	/**
	* Adds PolledData for the declared PD's
	*/
	private void addSMPolledData(){
		OpManagerLogger.DAIO_ERR.log("SelfMonitoringUtil:: addSMPolledData",3);
		PollAPI pollAPI = getPollAPI();
		Iterator itr = this.pdNames.iterator();
		String monitorName = "";
		// Existing names are fetched once before the loop, so a name listed twice in pdNames would
		// be added twice.
		Set<String> existingMonitors = getExistingEEPds().keySet();
		while(itr.hasNext()) {
			try {
				monitorName = (String)itr.next();
				if(existingMonitors.contains(monitorName)) {
					OpManagerLogger.DAIO_ERR.log("EESelfMonitorUtil.addEESelfMonitorPD() :: ["+monitorName+"] already exists in polleddata.",3);
					continue;
				}
				OpManagerLogger.DAIO_ERR.log("EESelfMonitoringUtil::  adding "+monitorName,3);

				PolledData pd = new PolledData();
				pd.setAgent("localhost");
				// Server role 2 replaces the "localhost" agent with the region ID.
				if(NmsUtil.getServerRole()==2){
					pd.setAgent(NOCServerCommAPI.getInstance().getRegionID());//setting agent as regionID
				}
				pd.setDnsName(hostName);
				pd.setName(monitorName);
				pd.setPolicyName(POLICY_NAME);
				pd.setParentObj("localhost");
				StringBuilder sb = new StringBuilder("2.2.1");
				pd.setOid(sb.append(".16").toString());
				pd.setId(PollMgr.getNextPollId());
				// The first poll is due 2*60*1000 = 120000 ms after registration, and the period
				// is set to 15*60 = 900.
				pd.setTimeVal(System.currentTimeMillis()+2*60*1000);
				pd.setProtocol(PROTOCOL);
				pd.setActive(true);
				pd.setPeriod(15*60);
				pollAPI.addPoll(pd);//add poll
				OpManagerLogger.DAIO_ERR.log("EE SelfMonitoringUtil::  added "+monitorName+" successfully",3);
			}catch(Exception ex) {
				OpManagerLogger.DAIO_ERR.logException(ex, 3);
				OpManagerLogger.DAIO_ERR.log("EE SelfMonitoringUtil:: Failed to add "+monitorName,3);
			}
		}
	}

	/**
	* Deletes the EE basic monitor poller of the given probe
	* @param probeName
	*/
	public void deletePoller(String probeName) {
		PollAPI pollAPI = getPollAPI();
		String pollKey="EE basic monitor"+"\t"+probeName.toLowerCase()+"\t2.2.1.16";
		try {
			pollAPI.removePoll(pollKey);
			DistributedLogManager.DISTOUT.log("EESelfMonitoring ProbePoller for "+probeName+" has been deleted ",3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	* Gets existing EE self monitoring PDs
	* @return existingPdMap
	*/
	private Map<String,PolledData> getExistingEEPds() {
		Map<String,PolledData> existingPDs = new HashMap<String, PolledData>();
		try {
			PollAPI pollapi =getPollAPI();
			// The map is keyed by poll name, so when two stored polls share a name the later one
			// wins.
			Vector<PolledData> pds = pollapi.getObjects("PolledData", getEESPOLLPDCriteria());
			if(pds != null && !pds.isEmpty()) {
				for(PolledData existingPD : pds) {
					existingPDs.put(existingPD.getName(),existingPD);
					if(!existingPD.getActive()) {
						OpManagerLogger.DAIO_ERR.log("EESelfMonitorUtil-PD "+existingPD.getName()+" status() is false ",3);
					}
				}
			}
			OpManagerLogger.DAIO_ERR.log("EESelfMonitorUtil.getExistingEEPds() :: existingPDs :: "+existingPDs,3);

		} catch(Exception e) {
			OpManagerLogger.DAIO_ERR.log("EESelfMonitorUtil.getExistingEEPds() :: Error occured ",3);
			OpManagerLogger.DAIO_ERR.logException(e,3);
		}
		return existingPDs;
	}

	private Properties getEESPOLLPDCriteria() {
		Properties matchProp = new Properties();
		matchProp.setProperty("policyName",POLICY_NAME);
		// Only role 1 narrows the match to agent "localhost". On other roles every poll under the
		// policy matches, which covers role 2 polls whose agent is a region ID.
		if(NmsUtil.getServerRole()==1){
			matchProp.setProperty("agent","localhost");
		}
		return matchProp;
	}

	/**
	* Finds the declared instanceList's
	* @return String[] of instanceList
	*/
	public String[] getInstanceList(){
		// The constructor calls this while the field is still null, so the list is built once and
		// then served from the field. The literal compared below is the value of
		// INSTANCE_CENTRAL_LATENCY.
		if(this.instanceList!=null) return this.instanceList;
		List<String> toRet = new ArrayList<String>();
		Field[] fields = EESelfMonitoringUtil.class.getDeclaredFields();
		for (Field field : fields){
			try{
				String id = field.getName();
				if(id.contains("INSTANCE_")){
					String val = (String)field.get(null);
					if(val.equals("ROUND_TRIP_TIME") && NmsUtil.getServerRole()==1){
						continue;//not reported on server role 1
					}
					toRet.add(val);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		String[] li=new String[toRet.size()];
		li=toRet.toArray(li);
		return li;
	}

	public double getCentralResponseTime(){

		double toRet = 0;
		try{
		long startTime = System.currentTimeMillis();
		//calling checkConnection to establish the connection
		new DistributedProbeUtil().checkConnection();
		// The result is the wall-clock milliseconds taken by checkConnection, and 0 if it throws.
		toRet = (double)(System.currentTimeMillis() - startTime);
	}catch(Exception e){
		e.printStackTrace();
	}
		return toRet;
	}

	public double getFileWriteSpeed(){
		OutputStream fout=null;
		ObjectOutputStream out = null;
		// The vector holds 10,000 references to one 1,000,000-char string. Java serialization
		// writes a repeated object as a back-reference, so the file carries the string body once
		// plus 9,999 handles.
		StringBuilder sb = new StringBuilder(1000000);
        for(int i = 0; i < 1000000; ++i){
            sb.append('a');
        }
        String s = new String(sb);
        Vector persistV = new Vector();
        for(int i =0 ; i < 10000 ; i++){
        	persistV.add(s);
        }
		// Timing starts before the file is resolved and opened, so the result includes opening and
		// any file creation.
		double writeTime = System.currentTimeMillis();
		try{
			String fileName=NmsWrapperUtil.smbFileFormat(this.testFilePath);
			FileHandler fHandle = new FileHandler(fileName);
			// The file is created first only when the share type is anything but 3, the network
			// share is reported disconnected, and the file does not exist.
			if(fHandle.getSharedFileType(fileName) != 3){
				if(FileHandler.isNetworkShareDisconnected() && !fHandle.exists()){
					fHandle.createNewFile();
				}
			}
			fout = new FileHandler(fileName).getOutputStream();
			out=new ObjectOutputStream(fout);
			out.writeObject(persistV);
			out.flush();
			return System.currentTimeMillis() - writeTime;
		} catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(fout != null){
					fout.close();
				}
				if(out != null){
					out.close();
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		return 0;
	}

	public double getFileReadSpeed(){
		InputStream fin =null;
		ITOMObjectInputStream oin=null;
		Vector persistV=null;
		// The time covers opening and fully deserializing the vector. A missing or unreadable file
		// makes the method return 0.
		double readTime = System.currentTimeMillis();
		File file = new File(this.testFilePath);
		try {
			fin = new FileHandler(NmsWrapperUtil.smbFileFormat(file.toString())).getInputStream();
			oin = new ITOMObjectInputStream(fin);
			persistV = (Vector)oin.readObject();
			return System.currentTimeMillis() - readTime;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
			if (oin != null) {
				oin.close();
			}
			if(fin != null){
				fin.close();
			}
			}catch(Exception ee){
				ee.printStackTrace();
			}
		}
		return 0;
	}

	// The fields below are found by name prefix through reflection

	////////////////INSTANCE_FIELDS//////////////////

	public static final String INSTANCE_CENTRAL_LATENCY = "ROUND_TRIP_TIME";
	/**
	 * These values are the instance names stored with each collected value.
	 */
	public static final String INSTANCE_STATE_FILE_WRITE = "FILE_WRITE";
	public static final String INSTANCE_STATE_FILE_READ = "FILE_READ";

	////////////////MONITOR_NAME_FIELDS//////////////////

	public static final String MONITOR_EE_BASIC = "EE basic monitor";
}
