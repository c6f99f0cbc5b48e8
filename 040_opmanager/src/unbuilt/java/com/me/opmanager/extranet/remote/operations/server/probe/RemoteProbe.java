/*
 * Starts and stops the probe side of the distributed setup. The constructor publishes the instance
 * in a static field and runs callMain. callMain sets the distributed and domain-name flags and
 * creates the NCM listeners. Only when SPPRegionalSession.ID_REQUEST_STATUS is set does it parse a
 * fixed argument list into argProps and create the regional listeners and handlers that those
 * arguments select. Either way it marks the EXTRANET module initialized and starts a daily health
 * check on a single-thread scheduler held in healthCheckService, and shutDown later stops the
 * handlers, the scheduler and the registry binding and marks the module unsuccessful.
 */
package com.me.opmanager.extranet.remote.operations.server.probe;

import com.adventnet.ncm.ncmee.NCMEEUtil;
import com.adventnet.nms.util.NetWatchUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.RunProcessInterface;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalLicenseListener;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalPollObserver;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalPollUnitObserver;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalSNMPHandler;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalShutdownListener;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalTopoListener;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.ProbeStatusUpdater;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.extranet.utils.server.RMEServerUtil;
import com.me.opmanager.itomee.OpmeeHandler;
import com.me.opmanager.itomee.ncm.common.NCMEEDeviceTemplateListener;
import com.me.opmanager.itomee.ncm.common.NCMEEFirmwareVulnerabilityListener;
import com.me.opmanager.itomee.ncm.common.NCMEEIntegrationsListener;
import com.me.opmanager.itomee.ncm.common.NCMEEInventoryListener;
import com.me.opmanager.itomee.ncm.common.NCMEESettingsListener;

import java.time.Duration;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RemoteProbe implements RunProcessInterface
{	
	/**
	 * Set at the end of callMain and cleared by shutDown; isInitialized reports it.
	 */
	private boolean initialized=false;
	/**
	 * Filled by readArgs from key/value pairs; it is only created inside the ID_REQUEST_STATUS
	 * branch, so it stays null otherwise.
	 */
	private Properties argProps = null;	
	public static RemoteProbe remoteProbe = null;
	/**
	 * Scheduler running the daily health check; volatile so that shutDown, called from another
	 * thread, sees the instance that doProbeHealthCheck stored.
	 */
	private volatile ScheduledExecutorService healthCheckService = null;

	public RemoteProbe(){
		// Publishing the instance before callMain lets code reached from callMain find it through
		// the static field; the null argv passed here is never read.
		RemoteProbe.remoteProbe = this;
		callMain(null);
	}	
	
	public void callMain(String[] argv)
	{
		// Fixed flag/value pairs are used instead of argv, so with these values the alert filter
		// stays on, events are sent immediately and the SNMP handler is created.
		String[] args = {"ENABLE_ALERTFILTER","true","ENABLE_SNMPHANDLER","true","SEND_EVENTS_IMMEDIATE","true"};
		NmsWrapperUtil.setDistributed(true);
		NmsWrapperUtil.setIsDMS(true);
		NetWatchUtil.setAppendDomainName(true);
		// The probe key becomes the default domain name, which is appended to names because
		// setAppendDomainName was switched on just above.
		NetWatchUtil.setDefaultDomainName(NmsUtil.getProbeKey());
		// A failure creating any NCM listener is only printed, so the regional setup below still
		// runs.
		try {
			NCMEESettingsListener.getInstance();
			if(NCMEEUtil.getInstance().isValidInstallation() && 2 == NmsUtil.getServerRole()){
				NCMEEDeviceTemplateListener.getInstance();
				NCMEEInventoryListener.getInstance();
				NCMEEFirmwareVulnerabilityListener.getInstance();
				NCMEEIntegrationsListener.getInstance();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		if(SPPRegionalSession.ID_REQUEST_STATUS)
		{			
			// Must exist before readArgs, which puts the parsed pairs into it.
			argProps=new Properties();
			readArgs(args);
			RegionalShutdownListener.getInstance();
			RegionalPollObserver.getInstance();
			RegionalPollUnitObserver.getInstance();
			RegionalTopoListener.getInstance();
			RegionalLicenseListener.getInstance();
			if (argProps.getProperty("ENABLE_ALERTFILTER") != null && argProps.getProperty("ENABLE_ALERTFILTER").equalsIgnoreCase("false"))
				DistributedProbeUtil.setIsAlertFilterEnabled(false);
			if (argProps.getProperty("SEND_EVENTS_IMMEDIATE") != null && argProps.getProperty("SEND_EVENTS_IMMEDIATE").equalsIgnoreCase("true"))
				DistributedProbeUtil.sendEventsImmediate=true;
			// The SNMP handler is on by default and only an explicit "false" skips it, whereas the
			// alert filter goes off only on "false" and immediate sending goes on only on "true".
			if(argProps.getProperty("ENABLE_SNMPHANDLER") == null || !argProps.getProperty("ENABLE_SNMPHANDLER").equalsIgnoreCase("false"))
				RegionalSNMPHandler.getInstance();
			ProbeStatusUpdater.getInstance();
			RMEServerUtil.setIsModuleSuccessful("EXTRANET", true);
		}
		else
		{
			RMEServerUtil.setIsModuleSuccessful("EXTRANET", false);
		}	
		// Initialized is set in both branches; only the success flag tells whether the regional
		// session was available.
		RMEServerUtil.setIsModuleInitialized("EXTRANET", true);
		initialized=true;
		// Runs even when the regional session was not available, so the health check starts on
		// every callMain.
		doProbeHealthCheck();	
	}
	
	@Override
	public boolean isInitialized()
	{
		return initialized;
	}

	public void shutDown() 
	{
		if(SPPRegionalSession.ID_REQUEST_STATUS)
		{
			SPPRegionalHandler.getInstance().shutDown();
		}			
		ProbeStatusUpdater.getInstance().shutDown();
		// Shutting down the scheduler stops further daily runs; a run already in progress is not
		// interrupted.
		if (healthCheckService != null) {
			healthCheckService.shutdown();
		}
		// A failure to unbind is printed and the remaining shutdown steps still run.
		try {
			NmsUtil.unbindObjectFromRegistry("ConfUploadAPI");
		} catch (Exception e) {
			e.printStackTrace();
		}
		initialized=false;	
		RMEServerUtil.setIsModuleSuccessful("EXTRANET",false);
		DistributedLogManager.DISTOUT.log("RemoteProbe : ShutDown called", 1);
	}			
	
	private void readArgs(String[] args){

		int arglength = args.length;
		// An odd count cannot form pairs, so a usage error is logged and nothing is stored, except
		// for the single argument NULL, which is accepted quietly as no arguments.
		if (arglength%2!=0){
			if(!(arglength==1 && args[0].equalsIgnoreCase("NULL"))){
				DistributedLogManager.DISTERR.fail("Usage: RemoteProbe [ENABLE_ALERTFILTER"				+" true/false] [ENABLE_SNMPHANDLER true/false] [SEND_EVENTS_IMMEDIATE true/false]", null);
			}
		}else
			for(int i=0; i<arglength; i +=2){
				// Walks the pairs with the key at i and the value at i+1; the six fixed arguments
				// give i = 0, 2, 4. An unknown key logs the usage text, but the loop goes on with
				// the next pair.
				String key = args[i];
				if(key.equals("ENABLE_ALERTFILTER") || key.equals("ENABLE_SNMPHANDLER") || key.equals("SEND_EVENTS_IMMEDIATE") || key.equals("STATUSUPDATETIME"))
				{
					String value= args[i+1];
					argProps.put(key, value);
				}else{
					DistributedLogManager.DISTERR.fail("Usage: RemoteProbe [ENABLE_ALERTFILTER true/false] [ENABLE_SNMPHANDLER true/false] [SEND_EVENTS_IMMEDIATE true/false]", null);
				}
			}
	}
	
	// Checks daily how long the central server has been unreachable; warns, then shuts the probe down
	private void doProbeHealthCheck() 
	{
		// Stops any earlier scheduler so a repeated call does not leave two daily checks running.
		if (healthCheckService != null) {
			healthCheckService.shutdown();
		}
		ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
		healthCheckService = executorService;
		int criticalDay = 15;
		int attentionDay = 5;
		int troubleDay=10;
		long lTime=DistributedProbeUtil.getLastUpdateTimeOfRegion();
		// A stored time of zero means no contact has been recorded yet; seeding it with the
		// current time keeps the first run from counting the whole gap since the epoch as days of
		// silence.
		if (lTime == 0L) {
			DistributedLogManager.DISTOUT.log("Region last contact time updated", 1);
			DistributedProbeUtil.setLastUpdateTimeOfRegion();
		}

		Runnable runForHealth = () -> {
			long lastUpdateTime = DistributedProbeUtil.getLastUpdateTimeOfRegion();
			long diffTime = new Date().getTime() - lastUpdateTime;
			String probeName = NOCServerCommAPI.getInstance().getRegionID();
			String probeDisplayName = OpmeeHandler.getInstance().getProbeDisplayName(probeName);

			// While the central server is reachable the timestamp is refreshed, so the elapsed
			// time counts from the last run that saw it reachable.
			if (SPPRegionalSession.centralStatus) {
				DistributedLogManager.DISTOUT.log("Region last contact time updated", 1);
				DistributedProbeUtil.setLastUpdateTimeOfRegion();
			}else if(diffTime >= Duration.ofDays(criticalDay).toMillis()) {
				DistributedLogManager.DISTERR.fail("#### Critical : Connection Lost with the Central Server more than 15 days hence shuting down the probe server. Only able to start this probe when communication has been established with Central.####", null);
				DistributedProbeUtil.sendMail(probeName,probeDisplayName, lastUpdateTime, 7, -1, -1);
				NOCServerCommAPI.getInstance().shutDownRegion("Connection Lost with the Central Server more than 15 days", 10, "EE_COMMUNICATION_LOST_15_DAYS");
			}else if(diffTime >= Duration.ofDays(troubleDay).toMillis()) {
				DistributedLogManager.DISTERR.fail("#### Trouble : Connection Lost with the Central Server more than 10 days hence shuting down the probe server in another 5 days if still not communicated", null);
				DistributedProbeUtil.sendMail(probeName,probeDisplayName, lastUpdateTime, 5, 10, 5);
			}else if(diffTime >= Duration.ofDays(attentionDay).toMillis()) {
				DistributedLogManager.DISTERR.fail("#### Attention : Connection Lost with the Central Server more than 5 days hence shuting down the probe server in another 10 days if still not communicated", null);
				DistributedProbeUtil.sendMail(probeName,probeDisplayName, lastUpdateTime, 3, 5, 10);
			}
		};
		// Exceptions are caught inside the task because scheduleAtFixedRate cancels all later runs
		// once a run throws; the first check runs at once, then every day.
		executorService.scheduleAtFixedRate(() -> {
			try {
				runForHealth.run();
			} catch (Exception e) {
				DistributedLogManager.DISTERR.fail("Error while running the probe health check :: ", e);
			}
		},0,1,TimeUnit.DAYS);
	}	
}
