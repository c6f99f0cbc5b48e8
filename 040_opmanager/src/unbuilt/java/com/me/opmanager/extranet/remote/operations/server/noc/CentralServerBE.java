/*
 * Starts the central-server backend: the constructor stores the instance in the static
 * centralServerBE field and immediately runs callMain. callMain creates the singletons of the
 * central-side listeners and handlers, registers the regional communication object under
 * "SPPCommAPI", and marks the server and the EXTRANET module as initialized. shutDown() stops the
 * probe status handler, the status poller and the regional communication object, then clears those
 * same flags. The static initialized flag is shared by both paths and read by isInitialized().
 * checkDistributedLicense() tests for the DistributedMonitoring module and shuts the server down
 * when it is missing.
 */
package com.me.opmanager.extranet.remote.operations.server.noc;

import com.adventnet.management.log.SystemUtil;
import com.adventnet.ncm.ncmee.NCMEEUtil;
import com.adventnet.nms.admin.ShutDownAPIImpl;
import com.adventnet.nms.commonbe.GenericBEAPI;
import com.adventnet.nms.commonbe.GenericBEAPIImpl;
import com.adventnet.nms.poll.ProbeStatusPoller;
import com.adventnet.nms.util.NetWatchUtil;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.RunProcessInterface;
import com.adventnet.nms.util.WatchUtil;
import com.adventnet.tools.prevalent.Wield;
import com.me.opmanager.extranet.remote.communication.di.noc.NOCMonitorsDataHandler;
import com.me.opmanager.extranet.remote.communication.di.noc.NocEventListener;
import com.me.opmanager.extranet.remote.communication.di.noc.NocLicenseListener;
import com.me.opmanager.extranet.remote.communication.di.noc.NocPollListener;
import com.me.opmanager.extranet.remote.communication.di.noc.NocPollUnitObserver;
import com.me.opmanager.extranet.remote.communication.di.noc.NocSNMPDataHandler;
import com.me.opmanager.extranet.remote.communication.di.noc.NocTopoListener;
import com.me.opmanager.extranet.remote.communication.di.noc.RegionalShutdownHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.NocIDRequestListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeStatusHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPRegionalCommBE;
import com.me.opmanager.extranet.remote.communication.fw.noc.StartUpDownloadHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.extranet.utils.server.RMEServerUtil;
import com.me.opmanager.itomee.fw.sum.pdm.central.CentralPPMDownloadManager;
import com.me.opmanager.itomee.ncm.common.NCMEEDeviceTemplateListener;
import com.me.opmanager.itomee.ncm.common.NCMEEFirmwareVulnerabilityListener;
import com.me.opmanager.itomee.ncm.common.NCMEEIntegrationsListener;
import com.me.opmanager.itomee.ncm.common.NCMEESettingsListener;
import com.me.opmanager.itomee.ncm.noc.NCMEEDeviceDetailsListener;
import com.me.opmanager.itomee.ncm.noc.NCMEEProbeStatusListener;
import com.me.opmanager.itomee.ncm.probe.NCMEEReportsListener;
import com.me.opmanager.itomee.oputils.probe.OpUtilsIPAMListener;
import com.me.opmanager.itomee.oputils.probe.OpUtilsSPMListener;

public class CentralServerBE implements RunProcessInterface{

	public CentralServerBE(){
		// The static reference is set before callMain runs, so code reached during initialization
		// can already find this instance; constructing a second instance replaces it.
		CentralServerBE.centralServerBE=this;
		callMain(null);
		}

	/**
	 * Static, so it reflects the latest callMain, shutDown or checkDistributedLicense across all
	 * instances.
	 */
	private static boolean initialized = false;
	
	public static CentralServerBE centralServerBE;

		/**
		 * argv is never read; the constructor passes null.
		 */
		public void callMain(String[] argv){

                                DistributedLogManager.setModuleMessage("*********************"
                                +"\t\tLOGGING STARTED FOR CENTRAL SERVER"
                                +"\t\t**********************");
                                DistributedLogManager.init();
				//Initialize NocTopoListener
				NocTopoListener.getInstance();

				// initBuffer always runs first, and resetBuffer follows it only when the network
				// share is reported as disconnected.
				NocEventListener.getInstance().initBuffer();
                                if(FileHandler.isNetworkShareDisconnected()){
                				     NocEventListener.getInstance().resetBuffer();
                                    }

				// These getInstance() calls are made for the side effect of creating each
				// singleton; the returned objects are discarded.
				NocPollListener.getInstance();

                NocPollUnitObserver.getInstance();

				RegionalShutdownHandler.getInstance();

				NocSNMPDataHandler.getInstance();

				ProbeStatusHandler.getInstance();
				NocIDRequestListener.getInstance();

                                NetWatchUtil.setAppendDomainName(true);

                                //initialise NOC monitors data handler :
                                NOCMonitorsDataHandler.getInstance();
			
				//Initialize NOCLicense Listener for license cases 
				NocLicenseListener.getInstance();

				StartUpDownloadHandler.getInstance();
				ProbeAuthenticationHandler.getInstance();
				
				CentralPPMDownloadManager.getInstance();
				OpUtilsSPMListener.getInstance();
				OpUtilsIPAMListener.getInstance();
				// The NCM listeners are created only when the NCM installation check passes;
				// otherwise they are not constructed here.
				if(NCMEEUtil.getInstance().isValidInstallation()) {
					NCMEEDeviceDetailsListener.getInstance();
					NCMEESettingsListener.getInstance();
					NCMEEDeviceTemplateListener.getInstance();
					NCMEEProbeStatusListener.getInstance();
					NCMEEReportsListener.getInstance();
					NCMEEFirmwareVulnerabilityListener.getInstance();
					NCMEEIntegrationsListener.getInstance();
				}

				 try {
					// Any failure in the cast or the registration is printed and start-up
					// continues, so the flags below can still be set without "SPPCommAPI" being
					// registered.
					SPPRegionalCommBE centralcomm = (SPPRegionalCommBE) SPPRegionalCommBE.getInstance();
					 NmsUtil.setAPI("SPPCommAPI",centralcomm);
		            }catch(Exception e) {
					 e.printStackTrace();
				     }

                            // The flags are set last, so if an earlier unguarded step throws,
                            // callMain exits with isInitialized() and the wrapper flags unchanged.
                            initialized = true;
                            WatchUtil.setDNSEnabled(false);

                            NmsWrapperUtil.setIsServerInitialized(true);
                        	NmsWrapperUtil.setDistributed(true);
                        	RMEServerUtil.setIsModuleInitialized("EXTRANET", true);
		}

		@Override
		public boolean isInitialized() {
		return initialized;
		}


        /**
         * Stops the status handler, then the poller, then the regional communication object, and
         * only afterwards clears the four flags that callMain set.
         */
        public void shutDown(){
        		DistributedLogManager.DISTOUT.log("CentralServerBE : ShutDown called", 1);
				ProbeStatusHandler.getInstance().shutDown();
			        ProbeStatusPoller.getInstance().shutDown();
					try{
					// Any exception here is dropped so that the flags below are still cleared.
					SPPRegionalCommBE.getInstance().shutDown();
					}catch(Exception ex) {}
					try{
                        initialized = false;
                        NmsWrapperUtil.setIsServerInitialized(false);
                        NmsWrapperUtil.setDistributed(false);
                        RMEServerUtil.setIsModuleInitialized("EXTRANET", false);
	                }catch(Exception ex){
	                        ex.printStackTrace();
	                }

	}

	/**
	 * Returns true when the module is present. When it is absent, it logs the message, sets
	 * initialized to true, waits until the backend accepts connections and prints the message
	 * again. It then asks the shutdown API to stop the server, exiting the JVM with status 0 if
	 * that call throws, and returns false.
	 */
	private boolean checkDistributedLicense(){
		boolean isDMModuleExist = true;
		Wield licenseHook = Wield.getInstance();
		isDMModuleExist = licenseHook.isModulePresent("DistributedMonitoring");
		if(!isDMModuleExist) {
			NmsLogMgr.MISCERR.log("This licensed copy of AdventNet WebNMS does not support 'DistributedMonitoring'. Please contact AdventNet for obtaining the key to enable 'DistributedMonitoring' functionality.",1);
			initialized = true;
			GenericBEAPI genBEAPI=GenericBEAPIImpl.getInstance();
			try {
                // Polls once a second with no limit; interrupts are ignored, and only an exception
                // from isReadyForConnection ends the wait early.
                while( ! genBEAPI.isReadyForConnection()) {
                    try {
                        Thread.sleep(1000);
                    }catch(InterruptedException exc) {}
                }
			}catch(Exception exc) {
				NmsLogMgr.MISCERR.log("Exception while checking module initialization. This may lead to improper shutdown of the Central Server",1);
			}
			SystemUtil.cout.println("");
			SystemUtil.cout.println("This licensed copy of AdventNet WebNMS does not support 'DistributedMonitoring'. Please contact AdventNet for obtaining the key to enable 'DistributedMonitoring' functionality.");

			try{
				ShutDownAPIImpl api = ShutDownAPIImpl.getInstance();
				api.shutDownNMSServer( true );
			}
			catch(Exception exc){
				NmsLogMgr.MISCERR.log("Exception while shutting down the central server. This may lead to unclean shutdown of the Central Server",1);
				System.exit(0);
			}
			return false;
		}
		return true;
	}
}
