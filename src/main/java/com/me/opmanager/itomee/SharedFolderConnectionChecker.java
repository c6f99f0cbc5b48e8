/*
 * Watches whether the remote communication folder can be reached, and turns each change into a
 * self-monitoring alarm. startSharedFolderCheckerThread resolves the folder and skips local ones.
 * Otherwise it schedules checkSharedFolder every 5 seconds on a single-thread scheduler. It also
 * sets the static fileHandler that checkSharedFolder and invokeWatchDog both dereference, so it
 * must run before either of them. Each poll updates the static networkShareDisconnected flag and
 * uses raiseAlert so that each outage and each recovery sends one event. On a probe, the checker
 * also hands itself to the maintenance page logic, and invokeWatchDog polls until the folder is
 * back and then releases the startup hold.
 */
package com.me.opmanager.itomee;

import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.mfw.ConsoleOut;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.start.checks.StartupCheckHandler;
import com.adventnet.start.checks.StartupChecks;
import com.adventnet.start.opm.StartupHandlerUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;

import java.text.MessageFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SharedFolderConnectionChecker extends StartupChecks {
	    /**
	     * Seconds between polls. With the zero initial delay on the next line, the first check
	     * runs as soon as scheduling is done.
	     */
	    private static final long HEALTH_CHECKER_INTERVAL = 5;
	    private static final long HEALTH_CHECKER_INITIAL_DELAY = 0; // interval before starting the thread
	    /**
	     * Written by the scheduler thread and read through isNetworkShareDisconnected by other
	     * threads; volatile makes each write visible to those readers.
	     */
	    private static volatile boolean networkShareDisconnected = false;
	    private static FileHandler fileHandler = null;
	    /**
	     * Starts false, so the first poll that finds the folder reachable sends a clear event and
	     * sets this flag. A later failed poll then sends the critical event once and resets the
	     * flag until the next recovery.
	     */
	    private static boolean raiseAlert = false;

	    public void startSharedFolderCheckerThread() {
	        try {

	            String communication = FileHandler.getFilePath("communication");
	            // Kept in a static field because the scheduled poller and invokeWatchDog both read
	            // it later.
	            fileHandler = new FileHandler(communication);
	            // type 3: the folder is on the local machine
	            if(fileHandler.getSharedFileType(communication)==3){
	                DistributedLogManager.DISTOUT.log("Shared folder check thread is not started, since local machine folder is used ",1);
	                return;
	            }
	            
	            // Only reached for remote shares. The executor is held only in this local
	            // variable, and nothing in this class cancels the schedule.
	            ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();

	            // Exceptions are caught inside the task because scheduleAtFixedRate suppresses all
	            // later runs once a run throws.
	            Runnable connectionChecker = () -> {
	                try {
	                    checkSharedFolder();
	                } catch (Exception e) {
	                    DistributedLogManager.DISTERR.fail("Error while checking shared folder connection :: ", e);
	                }
	            };

	            Thread sharedFolderCheckerThread =  new Thread(connectionChecker,"Thread-SharedFolderConnectionChecker");
	            // The Thread is passed only as a Runnable, so its run method executes the lambda
	            // on the scheduler's own thread.
	            executorService.scheduleAtFixedRate(sharedFolderCheckerThread, HEALTH_CHECKER_INITIAL_DELAY, HEALTH_CHECKER_INTERVAL, TimeUnit.SECONDS);
	            DistributedLogManager.DISTOUT.log("Shared folder connection checker Thread Initiated ",1);
	        } catch (Exception e) {
	            DistributedLogManager.DISTERR.fail("Error while starting ProbeHealthChecker Thread :: ", e);
	        }

	    }

	    int count=0;
	    /**
	     * Polls connectivity once. When the folder is unreachable, it sets the disconnected flag
	     * and raises the critical alarm if raiseAlert is set. When reachable, it clears the flag
	     * and, if raiseAlert is not set, sends the clear alarm and sets it. Example: polls up, up,
	     * down, down, up produce one clear event, one critical event, then one clear event.
	     */
	    private void checkSharedFolder(){
	        DistributedLogManager.DISTOUT.log("Probe health checker Thread : " +
	                "checking the Last Contact time of Probe(s)",4);

	        boolean sharedFolderStatus = fileHandler.getSharedFileInstance().checkNetworkConnectivity();
	        DistributedLogManager.DISTOUT.log("Shared folder status :: "+sharedFolderStatus,4);
	        if(!sharedFolderStatus){
	            networkShareDisconnected = true;
	            if(raiseAlert) {

	                // Called with true, so the critical alarm is sent. The flag is reset right
	                // after, which keeps later failed polls in the same outage silent.
	                checkAndGenerateEvent(raiseAlert);
	                raiseAlert = false;
	                DistributedLogManager.DISTOUT.log("Probe health checker Thread : " +
	                        "Shared Folder Disconnected :: Critical Alert raised",4);
	                // Only probe installations go on to the maintenance page; the console banner
	                // is printed after the two calls above return.
	                if(NmsUtil.isOPMProbe || NmsUtil.isMSPProbe) {
	                	StartupCheckHandler.getInstance().showMaintanenceModePage(this);
	                	startupHandlerUtil.removeMaintenanceHtmlFile();
	                	ConsoleOut.println("");
	                	ConsoleOut.println("==========================================================================================================");
	                	ConsoleOut.println("Shared Folder access Restored :: Monitoring will be resumed");
	                	ConsoleOut.println("==========================================================================================================");
	                }
	            }
	        }else {
	            networkShareDisconnected = false;
	            if (!raiseAlert) {

	                // raiseAlert is false on this branch, so this call sends the clear alarm.
	                checkAndGenerateEvent(raiseAlert);
	                DistributedLogManager.DISTOUT.log("Probe health checker Thread : " +
	                        "Shared Folder connected :: Cleared Alert ",4);
	                raiseAlert = true;
	            }
	        }
	    }

	    public static boolean isNetworkShareDisconnected() {
	        return networkShareDisconnected;
	    }

	    /**
	     * The parameter shadows the static field. true sends a critical-severity event with code
	     * EE_FOS_SHARED_FOLDER_DOWN, and false sends a clear-severity one with
	     * EE_FOS_SHARED_FOLDER_UP. Both use the same entity, source and category, and each message
	     * is a resource pattern formatted with the shared folder path as its only argument.
	     */
	    private void checkAndGenerateEvent(boolean raiseAlert) {
	            String category = "SelfMonitoring";
	            String entity = "SM_EE_FOS_SHARED_FOLDER_ACCESS";
	            String source = "localhost";
	            String displayName = "System";
	            String eventType = "SelfMonitoring Alarm";
	            String message = null;
	            String path = ITOMFosUtil.getInstance().getSharedFolder();
	        if(raiseAlert){
	            message = java.text.MessageFormat.format(NmsUtil.GetString("webclient.fossm.sharedfolderaccess.critical"), new Object[]{path});
	            String alarmCode = "EE_FOS_SHARED_FOLDER_DOWN";
	            OpManagerServerUtil.generateEvent(source, OpManagerUtil.getInstance().getCriticalSeverity(), entity, category, message, alarmCode, displayName, eventType);
	        }else{
	            message = java.text.MessageFormat.format(NmsUtil.GetString("webclient.fossm.sharedfolderaccess.clear"), new Object[]{path});
	            String alarmCode = "EE_FOS_SHARED_FOLDER_UP";
	            OpManagerServerUtil.generateEvent(source, OpManagerUtil.getInstance().getClearSeverity(), entity, category, message, alarmCode, displayName, eventType);
	        }
	    }

	    protected void invoke() throws Exception {
	        // Do nothing
	    }

	    @Override
	    public void setValues() {
	        super.setValues();
	        // The heading pattern receives the region display name and the error pattern receives
	        // the shared folder path; the solution text is used unformatted.
	        setPageHeading(MessageFormat.format(NmsUtil.GetString("webclient.enterprise.sharedfolder.disconnected.pageHeading"),NOCServerCommAPI.getInstance().getRegionDisplayName()));
	        setErrorMessage(MessageFormat.format(NmsUtil.GetString("webclient.enterprise.sharedfolder.disconnected.error"),ITOMFosUtil.getInstance().getSharedFolder()));
	        setSolutionDetails(NmsUtil.GetString("webclient.enterprise.sharedfolder.disconnected.solution"));
	    }
	    
	    /*
	     * If the Shared Folder Access is down :: this method will watch over the time till the 
	     * shared folder access is available again
	     */
	    public void invokeWatchDog(){
	    	DistributedLogManager.DISTOUT.log("Shared folder access checking watch dog Started",4);
	    	// Blocks the calling thread, retrying every 2 seconds until the folder answers. An
	    	// interrupt restores the interrupt flag and returns before the hold is released. Other
	    	// exceptions are printed and the loop goes on.
	    	while(!fileHandler.getSharedFileInstance().checkNetworkConnectivity()){
	    		try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
	    	DistributedLogManager.DISTOUT.log("Shared folder access checking watch dog Stopped",4);
	    	// Reached only once connectivity is back; this releases the startup hold.
	    	StartupHandlerUtil.getInstance().setHoldOn(false);
		}
}
