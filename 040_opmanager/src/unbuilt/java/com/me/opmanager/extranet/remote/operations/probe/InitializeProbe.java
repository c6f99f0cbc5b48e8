/*
 * Brings up the probe (DMS) side in a fixed order: it starts distributed logging, checks the
 * central-server settings, runs a startup connectivity check, and then blocks until the central
 * server has registered this region. It then waits again until the regional session reports that
 * the probe has started, and only then downloads configuration files from the central server.
 * initialize() drives this whole sequence, and doConnectionCheck() picks one of two named startup
 * checks depending on whether this is a fresh start. If the settings check fails, the JVM exits
 * with status 0.
 */
package com.me.opmanager.extranet.remote.operations.probe;

import com.adventnet.management.log.SystemUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.start.checks.StartupCheckHandler;
import com.me.opmanager.extranet.remote.communication.fw.ProxyServerAuthenticator;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPConfDownload;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.operations.common.InitializeServerRoleIfc;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.SmartUpdateManager;
import com.me.opmanager.extranet.utils.server.FileHandler;

import java.net.Authenticator;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InitializeProbe implements InitializeServerRoleIfc
{
	private static final Logger LOGGER = Logger.getLogger("STARTUPLOG");
@Override
    public void initialize() {
        DistributedLogManager.setModuleMessage("*******************"
                +         "\t\tLOGGING STARTED FOR DMS"
                +         "\t\t********************");
        DistributedLogManager.init();

        boolean processStatus = NOCServerCommAPI.getInstance().checkNOCProperties();
        if(processStatus) {
            String protocol = NOCServerCommAPI.getInstance().getNOCProtocol();
            // Any protocol other than "http" (ignoring case) is passed on as "https"; e.g. "HTTP"
            // becomes "http" and "tls" becomes "https".
            SmartUpdateManager.UpdateProtocol( (protocol.equalsIgnoreCase("http") ? "http" : "https"));
            // Authenticator.setDefault is process-wide, so every later java.net connection,
            // including the check and download below, uses this proxy authenticator.
            Authenticator.setDefault(ProxyServerAuthenticator.getAuthenticator());

            FileHandler.initializerForStaticBlock(2);

            //Check Probe Connectivity with Central
            doConnectionCheck();

            //check for region registration
            while(!NOCServerCommAPI.getInstance().isRegionRegistered()) {
                // Polls every 2 seconds with no upper bound, and an interrupt is swallowed so the
                // loop carries on; startup stays here until registration is seen.
                try {
                    Thread.sleep(2 * 1000);
                    SystemUtil.cout.println(NmsUtil.GetString("DMS is waiting for registration from the Central Server."));
                }catch(InterruptedException exc) { }
            }
            SystemUtil.cout.println(NmsUtil.GetString("DMS has successfully registered with the Central Server."));

            //wait for the SPPRegionalSession to complete the setup
            while(!SPPRegionalSession.probeStarted) {
                // Waits in 1-second steps on the static probeStarted flag, so the download below
                // starts only after the regional session has finished its setup.
                try {
                    Thread.sleep(1 * 1000);
                } catch (Exception exc) { }
            }

            //Starting the file download from the Central Server.
            ArrayList<String> fileList = SPPConfDownload.getInstance().downLoadFromNOC(NOCServerCommAPI.getInstance().isFreshStart());
            DistributedLogManager.DISTERR.log("Files downloaded from Central Server are : "+fileList, 4);
        }

        else {
            SystemUtil.cout.println("Attempts to registed DMS with Central Server failed.");
            // Ends the JVM instead of returning, so a caller of initialize() never sees this
            // branch complete.
            System.exit(0);
        }
    }
    
    /**
     * Reads the flag afresh from the NOC API on each call and returns it as the text "true" or
     * "false".
     */
    public String isFreshStart(){
    	return Boolean.toString(NOCServerCommAPI.getInstance().isFreshStart());
    }

    /**
     * Runs the central reachability check on a fresh start and the probe validity check otherwise;
     * exceptions are logged and swallowed, so initialize() goes on to the registration wait
     * whatever the outcome.
     */
    public void doConnectionCheck(){
    LOGGER.log(Level.INFO, "Probe Startup Connection Check");
        if (NOCServerCommAPI.getInstance().isFreshStart()){
        	try{
        		DistributedLogManager.DISTOUT.log("Probe Fresh start :: Checking the Central Rechability ", 3);
				StartupCheckHandler.getInstance().doProbeStartupCheck("EE_CHECK_CENTRAL_CONNECTIVITY", null);
        	}
        	catch(Exception ex){
        		DistributedLogManager.DISTERR.fail("Exception while checking the Central Rechability :: ", ex);
        	}
        }
        else{
        	try{
        		DistributedLogManager.DISTOUT.log("Probe startup :: Probe valid check ", 3);
				StartupCheckHandler.getInstance().doProbeStartupCheck("EE_PROBE_VALID_CHECK", null);
        	}
        	catch(Exception ex){
        		DistributedLogManager.DISTERR.fail("Exception while checking the Probe validity :: ", ex);
        	}
        }
    }
}
