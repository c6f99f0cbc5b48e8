/*
 * Starts and stops the probe-side services of a distributed setup. The constructor records itself
 * in the static remoteProbe and runs callMain. callMain flags the process as distributed and
 * registers the NCM listeners. When SPPRegionalSession.ID_REQUEST_STATUS is set, it also creates
 * the regional listeners and applies a fixed set of options parsed by readArgs. The health and
 * shared-folder checker threads start either way, isInitialized reports true once callMain
 * finishes, and shutDown stops the collectors it holds and clears that flag.
 */
package com.me.opmanager.extranet.remote.operations.server.probe;

import com.adventnet.ncm.ncmee.NCMEEUtil;
import com.adventnet.nms.util.NetWatchUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.RunProcessInterface;
import com.calvodex.opmanager.server.diagnostics.DataCollectionRate;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalLicenseListener;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalPollObserver;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalPollUnitObserver;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalSNMPHandler;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalShutdownListener;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalTopoListener;
import com.me.opmanager.extranet.remote.communication.fw.EESelfMonitoringUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.ProbeStatusUpdater;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.ProbeHealthChecker;
import com.me.opmanager.itomee.SharedFolderConnectionChecker;
import com.me.opmanager.itomee.ncm.common.NCMEEDeviceTemplateListener;
import com.me.opmanager.itomee.ncm.common.NCMEEFirmwareVulnerabilityListener;
import com.me.opmanager.itomee.ncm.common.NCMEEIntegrationsListener;
import com.me.opmanager.itomee.ncm.common.NCMEEInventoryListener;
import com.me.opmanager.itomee.ncm.common.NCMEESettingsListener;

import java.util.Properties;

public class RemoteProbe implements RunProcessInterface{

	private boolean initialized = false;
	private Properties argProps = null;
	public static RemoteProbe remoteProbe;
	private ProbeHealthChecker probeHealthChecker;
	
	public RemoteProbe(){
		remoteProbe = this;
		// argv is never read; callMain always uses its own fixed argument array.
		callMain(null);
	}
	
	public void callMain(String[] argv){
		// These are fixed key and value pairs, so readArgs always sees an even count and accepts
		// every key. With these values the alert filter stays at DistributedProbeUtil's default,
		// events are sent immediately, and the SNMP handler is created.
		String []args = {"ENABLE_ALERTFILTER","true","ENABLE_SNMPHANDLER","true","SEND_EVENTS_IMMEDIATE","true"};
		NmsWrapperUtil.setDistributed(true);
		NmsWrapperUtil.setIsDMS(true);
		NetWatchUtil.setAppendDomainName(true);
		NetWatchUtil.setDefaultDomainName(NmsUtil.getProbeKey());
		try {
			NCMEESettingsListener.getInstance();
			// The settings listener is always created; the other four are created only on a valid
			// NCM installation with server role 2. Exceptions here are printed and startup
			// continues.
			if( NCMEEUtil.getInstance().isValidInstallation() && (2 == NmsUtil.getServerRole())){
				NCMEEDeviceTemplateListener.getInstance();
				NCMEEInventoryListener.getInstance();
				NCMEEFirmwareVulnerabilityListener.getInstance();
				NCMEEIntegrationsListener.getInstance();
			}
		} 
		catch(Exception e) {
			e.printStackTrace();
		}

		// Without ID_REQUEST_STATUS, none of the regional listeners, the SNMP handler or the
		// status updater are created, yet the checker threads below still start.
		if(SPPRegionalSession.ID_REQUEST_STATUS){
			argProps = new Properties();
			readArgs(args);
			RegionalShutdownListener.getInstance();
			RegionalPollObserver.getInstance();
			RegionalPollUnitObserver.getInstance();
			RegionalTopoListener.getInstance();
			RegionalLicenseListener.getInstance();
			EESelfMonitoringUtil.getInstance();


			/*** To Notify that Remote Events need not be filtered at the Probe end ***/
			if(argProps.getProperty("ENABLE_ALERTFILTER") != null && argProps.getProperty("ENABLE_ALERTFILTER").equalsIgnoreCase("false")){
				DistributedProbeUtil.setIsAlertFilterEnabled(false);
			}
			if(argProps.getProperty("SEND_EVENTS_IMMEDIATE") != null && argProps.getProperty("SEND_EVENTS_IMMEDIATE").equalsIgnoreCase("true")){
				DistributedProbeUtil.sendEventsImmediate=true;
			}
			// The SNMP handler is skipped only for an explicit "false"; a missing key leaves it
			// enabled.
			if(argProps.getProperty("ENABLE_SNMPHANDLER") == null || !argProps.getProperty("ENABLE_SNMPHANDLER").equalsIgnoreCase("false")){
				RegionalSNMPHandler.getInstance();
			}
			
			ProbeStatusUpdater.getInstance();
		}
		probeHealthChecker = new ProbeHealthChecker();
		probeHealthChecker.startProbeHealthCheckerThread();
		new SharedFolderConnectionChecker().startSharedFolderCheckerThread();
		
		initialized = true;
	}

	
	@Override
	public boolean isInitialized() {
		return this.initialized;
	}

	public void shutDown(){
		DataCollectionRate.getInstance().shutDown();
		// The regional handler is shut down only under the same flag that created the regional
		// listeners in callMain.
		if(SPPRegionalSession.ID_REQUEST_STATUS){
			SPPRegionalHandler.getInstance().shutDown();
		}
		ProbeStatusUpdater.getInstance().shutDown();	
		if (probeHealthChecker != null) {
			probeHealthChecker.stopProbeHealthCheckerThread();
		}
		initialized = false;
		DistributedLogManager.DISTOUT.log("RemoteProbe : ShutDown called", 1);

		
	}
	private void readArgs(String[] args){
		int arglength = args.length;

		// An odd count reads no pairs at all; it is reported as a usage error unless it is the
		// single value "NULL".
		if (arglength % 2 != 0){
			if (arglength != 1 || !(args[0].equalsIgnoreCase("NULL")))
				DistributedLogManager.DISTERR.fail("Usage: RemoteProbe [ENABLE_ALERTFILTER true/false] [ENABLE_SNMPHANDLER true/false] [SEND_EVENTS_IMMEDIATE true/false]",null);
		}else
		for (int i = 0; i < arglength; i+=2) {
			String key = args[i];
			// STATUSUPDATETIME is also accepted as a key; any other key is reported as a usage
			// error and its value is not stored.
			if (!(key.equals("ENABLE_ALERTFILTER")|| key.equals("ENABLE_SNMPHANDLER")||key.equals("SEND_EVENTS_IMMEDIATE") ||key.equals("STATUSUPDATETIME"))) {
				DistributedLogManager.DISTERR.fail("Usage: RemoteProbe [ENABLE_ALERTFILTER true/false] [ENABLE_SNMPHANDLER true/false] [SEND_EVENTS_IMMEDIATE true/false]",null);
			} else {
				String value = args[i+1];
				argProps.put(key, value);
			}
		}	
	}
}
