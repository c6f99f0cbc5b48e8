/*
 * Central access point for starting and stopping log listeners: syslog fetchers go through the
 * LogCollector set by setLogCollector, and LEA sessions go through LeaManager. A single instance
 * is created lazily by getInstance, and setLogCollector must be called before any fetcher method.
 * The class also keeps the live syslog viewer, which stores the latest message per sender for each
 * collector key whose viewer is enabled.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.fa.lea.LeaManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LCManager
{
	private static final Logger LOGGER = Logger.getLogger(LCManager.class.getName());

	LogCollector logCollector = null;
	
	private static LCManager manager = null;

	// Live syslog viewer: collector key -> (sender address -> its last message), filled while
	// the viewer of that collector is enabled.
	private final Map syslogMaps = new ConcurrentHashMap();
	/**
	 * Per collector key, whether viewSyslog should record messages.
	 */
	private final Map viewerEnabled = new ConcurrentHashMap();
	
	public static LCManager getInstance() {
		if(manager == null) {
			manager = new LCManager();
		}
		return manager;
	}

	public void setLogCollector(LogCollector lc ) {
		logCollector = lc;
	}
	
	public void loadLogFetchersFromDB()
	{
		LCConfigHandler.getInstance().loadConfiguration();
		LCConfigHandler.getInstance().populateConfiguration();
	}

	public void addSyslogCollector(Long sysId ,int port){
		SyslogServer ss = new SyslogServer(sysId.toString(),port);
		LOGGER.log(Level.FINER," adding syslog server :: {0}  :: {1}",new Object [] {sysId, new Integer(port)});
		logCollector.addLogFetcher(sysId.toString(),ss);
	}
	
	public void removeSyslogCollector(String key){
		logCollector.removeLogFetcher(key);
	}
	
	/**
	 * Builds the option list: --online always, --ifleafw unless the DISABLE_LEA_NG property is
	 * set, and --auth with --config when authentication is required. The config path is the
	 * firewall's own .conf file, or leaclient.conf when that file does not exist. For example, fw1
	 * with auth and no fw1.conf gives --online --ifleafw --auth --config
	 * .../leaconf/leaclient.conf.
	 */
	public void addLeaLogCollector(String fwName ,String fwIpAddress,int port,String recIp ,int recPort,boolean auth){
		List list = new ArrayList();
		list.add("--online");
		if(System.getProperty("DISABLE_LEA_NG")==null)
		list.add("--ifleafw");

		LOGGER.log(Level.INFO," adding lea server :: {0}  :: {1}  :: {2}  :: {3} {4} {5}",new Object [] {fwName, fwIpAddress, new Integer(port), recIp, new Integer(recPort), new Boolean(auth)});
		
		if(auth){ //Authentication required
			String conf = System.getProperty("server.home")+ File.separator +"server" + File.separator +"leaconf"+File.separator+ fwName+".conf";  
			File file = new File(conf);
			if(!file.exists() ){
				conf = System.getProperty("server.home")+ File.separator +"server" + File.separator +"leaconf"+File.separator+ "leaclient.conf";  
				file = new File(conf);
			}
			list.add("--auth");
			list.add("--config");
			list.add(file.getAbsolutePath());
		}
		String[] opts = new String[list.size()];
		for(int i=0;i<list.size();i++)
			opts[i] =  (String)list.get(i);
		addLeaLogCollector(fwIpAddress,port,recIp,recPort,opts);
	}

	public void addLeaLogCollector(String fwIpAddress,int port,String recIp ,int recPort, String[] opts) {
		LeaManager.getInstance().startRecordCollection(fwIpAddress,String.valueOf(port),recIp,String.valueOf(recPort),opts);
	}
	
	public void removeLealogCollector(String key){
		LeaManager.getInstance().stopRecordCollection(key);
	}
	
	public void stopLogFetcher(String key){
		logCollector.stopLogFetcher(key);
	}
	
	public void startLogFetcher(String key){
		logCollector.startLogFetcher(key);
	}

	public void startLogFetchers(){
		logCollector.startLogFetchers();
	}
	
	public void stopLogFetchers(){
		logCollector.stopLogFetchers();
	}
	
	public boolean enableLogFetcher(String key){
		LOGGER.log(Level.FINE,"LCManager.enableLogFetcher() called for ::::: {0} ",key);
		return logCollector.enableLogFetcher(key);
	}
	
	public boolean disableLogFetcher(String key){
		LOGGER.log(Level.FINE,"LCManager.disableLogFetcher() called for :::::: {0} ",key);
		return logCollector.disableLogFetcher(key);
	}

	/**
	 * putIfAbsent keeps earlier messages when a viewer is turned on again, and turning it off
	 * keeps the map but stops new messages from being recorded.
	 */
	public void enableViewer(String key, boolean enable){
		if(enable){
			syslogMaps.putIfAbsent(key, Collections.synchronizedMap(new HashMap()));
		}
		viewerEnabled.put(key, Boolean.valueOf(enable));
	}

	/**
	 * For an unknown key this returns a new empty map that is not stored, so anything put into it
	 * is lost.
	 */
	public Map getSyslogMap(String key){
		Map m = (Map)syslogMaps.get(key);
		return m == null ? Collections.synchronizedMap(new HashMap()) : m;
	}

	/** A syslog message received by the collector of that key, kept while its viewer is on. */
	public void viewSyslog(String key, String host, String message){
		// Each sender keeps only its newest message, which replaces the previous one.
		if(Boolean.TRUE.equals(viewerEnabled.get(key))){
			getSyslogMap(key).put(host, message);
		}
	}
}
