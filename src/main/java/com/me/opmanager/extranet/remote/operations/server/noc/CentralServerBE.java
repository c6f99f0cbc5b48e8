/*
 * Boots the Central Server backend. Constructing the class stores it in the static centralServerBE
 * field and immediately runs callMain. callMain creates an ordered series of singleton listeners
 * and handlers, registers the regional communication API as "SPPCommAPI", and starts the probe
 * health and shared-folder checker threads. It finishes by marking the server initialized and
 * distributed in NmsWrapperUtil. shutDown stops the data-collection, probe-status and
 * regional-comm services and clears the same flags. checkDistributedLicense, when the
 * DistributedMonitoring module is absent, waits for the backend to accept connections and then
 * shuts the server down.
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
import com.calvodex.opmanager.server.diagnostics.DataCollectionRate;
import com.me.opmanager.extranet.remote.communication.di.noc.NOCMonitorsDataHandler;
import com.me.opmanager.extranet.remote.communication.di.noc.NocEventListener;
import com.me.opmanager.extranet.remote.communication.di.noc.NocLicenseListener;
import com.me.opmanager.extranet.remote.communication.di.noc.NocPollListener;
import com.me.opmanager.extranet.remote.communication.di.noc.NocPollUnitObserver;
import com.me.opmanager.extranet.remote.communication.di.noc.NocSNMPDataHandler;
import com.me.opmanager.extranet.remote.communication.di.noc.NocTopoListener;
import com.me.opmanager.extranet.remote.communication.di.noc.RegionalShutdownHandler;
import com.me.opmanager.extranet.remote.communication.fw.EESelfMonitoringUtil;
import com.me.opmanager.extranet.remote.communication.fw.noc.NocIDRequestListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeStatusHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPRegionalCommBE;
import com.me.opmanager.extranet.remote.communication.fw.noc.StartUpDownloadHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.ProbeHealthChecker;
import com.me.opmanager.itomee.SharedFolderConnectionChecker;
import com.me.opmanager.itomee.fw.sum.pdm.SUMUtil;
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

public class CentralServerBE implements RunProcessInterface {

    public  CentralServerBE()
    {
        // The static reference is published before callMain runs, so code reached during startup
        // can already see this instance through centralServerBE.
        centralServerBE = this;
        callMain(null);
    }
    
    /**
     * Static, so it reflects the latest startup or shutdown for every instance. It is set true at
     * the end of callMain and in checkDistributedLicense, and set false in shutDown.
     */
    private static boolean initialized = false;
    public static CentralServerBE centralServerBE;
    
    public void callMain(String[] argv)
    {
        DistributedLogManager.setModuleMessage("*********************\t\tLOGGING STARTED FOR CENTRAL SERVER\t\t**********************");
        DistributedLogManager.init();
        //One time subscriber of topology changes
        NocTopoListener.getInstance();
        //one time subscribers of event changes and buffering
        NocEventListener.getInstance().initBuffer();
        
        //reset buffer if the network share is disconnected
        if(FileHandler.isNetworkShareDisconnected())
        {
            // The reset always follows initBuffer, so it clears a buffer that already exists, and
            // it runs only when the network share is reported disconnected.
            NocEventListener.getInstance().resetBuffer();
        }
        // The returned singletons are discarded, so whatever these classes subscribe to is set up
        // just by obtaining each instance.
        NocPollListener.getInstance();
        NocPollUnitObserver.getInstance();
        RegionalShutdownHandler.getInstance();
        NocSNMPDataHandler.getInstance();
        //Probe Status Handler
        ProbeStatusHandler.getInstance();
        //NMS ID subscriber
        NocIDRequestListener.getInstance();
        //Used to append domain name
        NetWatchUtil.setAppendDomainName(true);
        //Monitor data listener
        NOCMonitorsDataHandler.getInstance();
        
        //Listener for license changes
        NocLicenseListener.getInstance();
        //Initialize Start up Download handler
        StartUpDownloadHandler.getInstance();
        //Probe authentication handler
        ProbeAuthenticationHandler.getInstance();
        
        CentralPPMDownloadManager.getInstance();
        // The PPM download manager is created before existing PPM files are deleted; the probe
        // side performs the same deletion during its own startup.
        SUMUtil.getInstance().deleteExistingPPMFiles();
        
        //Listeners for OpUtils
        EESelfMonitoringUtil.getInstance();
        OpUtilsSPMListener.getInstance();
        OpUtilsIPAMListener.getInstance();
        
        //Listeners for Distributed NCM, only on a valid NCM installation
        if(NCMEEUtil.getInstance().isValidInstallation())
        {
            // These listeners are created only when NCMEEUtil reports a valid installation;
            // otherwise none of them exists.
            NCMEEDeviceDetailsListener.getInstance();
            NCMEESettingsListener.getInstance();
            NCMEEDeviceTemplateListener.getInstance();
            NCMEEProbeStatusListener.getInstance();
            NCMEEReportsListener.getInstance();
            NCMEEFirmwareVulnerabilityListener.getInstance();
            NCMEEIntegrationsListener.getInstance();
        }

        try {
            //Used for communicating with other regions
            SPPRegionalCommBE commApi = (SPPRegionalCommBE) SPPRegionalCommBE.getInstance();
            NmsUtil.setAPI("SPPCommAPI", commApi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Starting Probe Health Checker thread
        ProbeHealthChecker probeHealthChecker = new ProbeHealthChecker();
        // Both checker threads start before the flags below are set, so they can run while the
        // server is still reported as not initialized.
        probeHealthChecker.startProbeHealthCheckerThread();
        
        // Starting Shared folder connection checker thread
        SharedFolderConnectionChecker sharedFolderConnectionChecker = new SharedFolderConnectionChecker();
        sharedFolderConnectionChecker.startSharedFolderCheckerThread();

        // An unchecked exception in any earlier step ends callMain before this line, leaving
        // initialized and the NmsWrapperUtil flags unchanged.
        initialized = true;
        //For disabling dns name resolution
        WatchUtil.setDNSEnabled(false);
        // SumWrapperServlet throws a ServletException for every request until this flag is true.
        NmsWrapperUtil.setIsServerInitialized(true);
        NmsWrapperUtil.setDistributed(true);
    }
        
    public boolean isInitialized() {
        return initialized;
    }
    
    public void shutDown(){
        DistributedLogManager.DISTOUT.log("CentralServerBE : ShutDown called", 1);
        DataCollectionRate.getInstance().shutDown();
        ProbeStatusHandler.getInstance().shutDown();
        ProbeStatusPoller.getInstance().shutDown();
        try {
                // Only the regional-comm shutdown is guarded, so an exception from it cannot skip
                // the flag clearing; exceptions from the three calls above still propagate.
                SPPRegionalCommBE.getInstance().shutDown();
        } catch(Exception ex) {}
        try{
            // Clearing these flags makes isInitialized and SumWrapperServlet's check report an
            // uninitialized server again.
            initialized = false;
            NmsWrapperUtil.setIsServerInitialized(false);
            NmsWrapperUtil.setDistributed(false);
        } catch(Exception ex){
                ex.printStackTrace();
        }
    }
    
    
    /**
     * Returns true when the license includes the DistributedMonitoring module. Otherwise it logs,
     * waits for the backend, prints the message, requests a server shutdown and returns false.
     */
    private boolean checkDistributedLicense() {
           
      boolean isDMModuleExist = true;
      Wield licenseHook = Wield.getInstance();
      isDMModuleExist = licenseHook.isModulePresent("DistributedMonitoring");
        
      if(!isDMModuleExist){
          NmsLogMgr.MISCERR.log("This licensed copy of AdventNet WebNMS does not support 'DistributedMonitoring'. Please contact AdventNet for obtaining the key to enable 'DistributedMonitoring' functionality." , 1);
          initialized = true;
          GenericBEAPI genBEAPI = GenericBEAPIImpl.getInstance();
          try {
                  // Polls once a second with no timeout until the backend accepts connections. An
                  // exception from the check ends the wait and is logged, and the shutdown below
                  // still proceeds.
                  while( !genBEAPI.isReadyForConnection() )
                  {
                          try { 
                                  Thread.sleep(1000); 
                          } catch(InterruptedException ex) {}
                  }
          } catch(Exception ex) {
              NmsLogMgr.MISCERR.log("Exception while checking module initialization. This may lead to improper shutdown of the Central Server" , 1);
          }
          SystemUtil.cout.println("");
          SystemUtil.cout.println("This licensed copy of AdventNet WebNMS does not support 'DistributedMonitoring'. Please contact AdventNet for obtaining the key to enable 'DistributedMonitoring' functionality.");
          try{
             ShutDownAPIImpl api = ShutDownAPIImpl.getInstance();
             // System.exit(0) runs only when this shutdown call throws; otherwise the method
             // returns false.
             api.shutDownNMSServer(true);
          }
          catch(Exception e){
              NmsLogMgr.MISCERR.log("Exception while shutting down the central server. This may lead to unclean shutdown of the Central Server" , 1);
              System.exit(0);
          }
          return false;
      }
      
      return true;
    }

    
}
