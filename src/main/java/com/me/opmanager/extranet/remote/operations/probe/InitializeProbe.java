/*
 * Brings up a probe at startup. It starts distributed logging, then checks the NOC properties and
 * either exits the JVM or runs a fixed sequence: protocol selection, proxy loading, file handler
 * setup, PPM file cleanup and a connection check. It then blocks until NOCServerCommAPI reports
 * the region registered and SPPRegionalSession.probeStarted is set, and only then downloads files
 * from the Central Server. The NOCServerCommAPI singleton supplies the properties check, protocol,
 * registration state and the fresh-start flag, which picks both the connection-check branch and
 * the download argument.
 */
package com.me.opmanager.extranet.remote.operations.probe;

import com.adventnet.management.log.SystemUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.start.checks.StartupCheckHandler;
import com.me.opmanager.extranet.remote.communication.fw.EEProxyServerUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPConfDownload;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.operations.common.InitializeServerRoleIfc;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.SmartUpdateManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.itomee.fw.sum.pdm.SUMUtil;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InitializeProbe implements InitializeServerRoleIfc {
    private static final Logger LOGGER = Logger.getLogger("STARTUPLOG");
    
	@Override
	public void initialize()
	{
		DistributedLogManager.setModuleMessage("*******************\t\tLOGGING STARTED FOR DMS\t\t********************");
        DistributedLogManager.init();
        {
            // If this check fails, the else branch prints a message and calls System.exit(0), so
            // none of the setup below runs.
            boolean processStatus = NOCServerCommAPI.getInstance().checkNOCProperties();
            if(processStatus){
                 String protocol = NOCServerCommAPI.getInstance().getNOCProtocol(); 
                 // Only a case-insensitive "http" stays "http"; every other protocol is passed on
                 // as "https". For example, "HTTP" gives "http" and "tcp" gives "https".
                 SmartUpdateManager.UpdateProtocol(protocol.equalsIgnoreCase("http")?"http":"https");
                 doProxyCheck();
                 FileHandler.initializerForStaticBlock(2);
                 SUMUtil.getInstance().deleteExistingPPMFiles();
                 doConnectionCheck();
                 // Neither wait loop has a timeout, so startup blocks here indefinitely. A waiting
                 // line is printed after each two-second sleep, and an interrupt is ignored so the
                 // loop keeps polling.
                 while( !NOCServerCommAPI.getInstance().isRegionRegistered() ){
                    try { Thread.sleep(2000); SystemUtil.cout.println(NmsUtil.GetString("DMS is waiting for registration from the Central Server.")); } catch(InterruptedException ex) {}
                 }                 
                SystemUtil.cout.println(NmsUtil.GetString("DMS has successfully registered with the Central Server."));
                 while(!SPPRegionalSession.probeStarted)
                     try { Thread.sleep(1000); } catch(Exception e) {}
                 // The download is given the same fresh-start flag used by doConnectionCheck; the
                 // returned file names are only logged here.
                 ArrayList<String> fileList = SPPConfDownload.getInstance().downLoadFromNOC(NOCServerCommAPI.getInstance().isFreshStart());
                  DistributedLogManager.DISTERR.log("Files downloaded from Central Server are : "+fileList, 4);
             }
            else{
                SystemUtil.cout.println("Attempts to registed DMS with Central Server failed.");
                System.exit(0);
            }
        }
	}
        
        public String isFreshStart(){
            return Boolean.toString(NOCServerCommAPI.getInstance().isFreshStart());
        }
        
          public void doConnectionCheck() {
          LOGGER.log(Level.INFO, "Probe Startup Connection Check");
          // On a fresh start only a log line is written. On a restart, the startup check handler
          // runs EE_PROBE_VALID_CHECK with a null second argument. Exceptions in either branch go
          // to DISTERR.fail rather than being rethrown from here.
          if (NOCServerCommAPI.getInstance().isFreshStart()) {
          try {
          DistributedLogManager.DISTOUT.log("Probe Fresh start :: Checking the Central Rechability "
          , 3);
          
          }
          catch (Exception ex) {
          DistributedLogManager.DISTERR.fail("Exception while checking the Central Rechability :: " , ex);
          }
          } else {
          try {
          DistributedLogManager.DISTOUT.log("Probe startup :: Probe valid check "
          , 3);
          StartupCheckHandler.getInstance().doProbeStartupCheck("EE_PROBE_VALID_CHECK", null);
          }
          catch (Exception ex) {
          DistributedLogManager.DISTERR.fail("Exception while checking the Probe validity :: " , ex);
          }
          }
        }
          
          
      public void doProxyCheck() {
       LOGGER.log(Level.INFO, "Load Proxy server details if exists");
       // Only getInstance is called and its result is discarded, so any proxy loading happens as a
       // side effect of obtaining the singleton.
       EEProxyServerUtil.getInstance(); 
      } 
          

}
