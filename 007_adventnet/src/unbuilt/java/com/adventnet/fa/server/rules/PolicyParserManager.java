/*
 * Queues firewall policy parsing as delayed tasks on a three-thread pool, and makes parsing of any
 * one device run by itself. createPolicyParserTask checks the device type against the supported
 * list and schedules a PolicyParserTask. The task waits on the device's policyProcess lock until
 * no conflicting job is running, marks the device as busy, then replaces and processes the stored
 * config. Afterwards it clears the mark and notifies the related device locks and the caller's
 * thread lock. Other jobs share this coordination through FAServerUtil flags and DynamicLocks keys
 * built from the resource ID.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.policyOptimization.Loader;
import com.adventnet.fa.server.ruleReorder.RuleReorderDeviceHolder;

import java.util.Arrays;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class PolicyParserManager {

    private static final Logger LOGGER = Logger.getLogger(PolicyParserManager.class.getName());
    /**
     * Up to three tasks run at once, so different devices can parse in parallel, while tasks for
     * the same device are held back by the wait loop in run.
     */
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(3);
    private static PolicyParserManager policyParserMgr;
    private static final long INIT_DELAY = 2*60;
    
    /**
     * Lazy creation under the class lock: one instance and one scheduler.
     */
    public static synchronized PolicyParserManager getInstance() {
        if (policyParserMgr == null) {
            policyParserMgr = new PolicyParserManager();
        }
        return policyParserMgr;
    }

    private PolicyParserManager() {
    }

    public void createPolicyParserTask(String displayName, Long rID, String deviceType, String configData, Long versionNo, String currentThreadName, boolean runAnomaly) {
        // The list is one comma-separated string and matching is exact, so with "A, B" the second
        // entry is " B" and the type "B" does not match it.
        String[] supportedDevicesList = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices().split(",");
        if (Arrays.asList(supportedDevicesList).contains(deviceType)) { // only device types listed in this list will be supported for policy parsing
            LOGGER.info("@@PolicyParserManager::: inside creating new PolicyParserTask for the resource <-> "+displayName+" with RID <-> "+rID);
            PolicyParserTask ppt = new PolicyParserTask(displayName, rID, deviceType, configData, versionNo, currentThreadName,runAnomaly);
            // The caller returns at once; it learns that parsing has finished only through the
            // lock notifications sent by releaseLocks.
            scheduler.schedule(ppt, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Carries one device's config snapshot to a pool thread; the class is an inner, non-static
     * class, so each task belongs to the manager instance.
     */
    class PolicyParserTask implements Runnable{

        private String deviceType, displayName, configData;
        private Long rID, versionNo;
        /**
         * Key of a lock that some thread is waiting on; when it is null, only the per-device locks
         * are notified.
         */
        private String currentThreadName;
        private FwConfigMgmt configMgmt = null;
        private boolean runAnomaly;
        PolicyParserTask(String displayName, Long rID, String deviceType, String configData, Long versionNo, String currentThreadName, boolean runAnomaly) {
            this.displayName = displayName;
            this.rID = rID;
            this.deviceType = deviceType;
            this.configData = configData;
            this.configMgmt = FwConfigMgmt.getInstance();
            this.versionNo = versionNo;
            this.currentThreadName = currentThreadName;
            this.runAnomaly = runAnomaly;
        }

        public void run() {
            PolicyProcessor pp = null;
            Loader load=null;
            try{
                LOGGER.info("@@PolicyParserTask:::: Here goes the Game(Firewall Policy Report) for firewall::"+displayName+" of "+deviceType+" vendor.....");
                // Parsing waits if the same device is already being parsed, has user inputs or
                // reorder running, or is generating compliance without its policy-process flag
                // set. The conditions are checked under this lock and again after every wake-up.
                Object policyProcessLock = DynamicLocks.getLockFor(rID+"_policyProcess");
                synchronized(policyProcessLock) {
                while(FAServerUtil.isPolicyProcessing(rID) || FAServerUtil.isUserInputsProcessingNowForDevice(rID) || FAServerUtil.isReorderRunningNowForDevice(rID) || // dependency events might be running on the same device
                        ((FAServerUtil.isComplianceGeneratingNowForDevice(rID) && !FAServerUtil.getFlagForPolicyProcess(rID)))) {
                    LOGGER.info("PolicyParserTask::: Waiting to parse and process policies for the device "+displayName+" because of dependency events have already triggerred..");
                    try {
                            policyProcessLock.wait();
                    }
                    catch(Exception lockExp) {
                        // A failed or interrupted wait leaves the synchronized block by this throw
                        // and lands in the outer catch, which notifies the same locks as the
                        // success path does.
                        throw new Exception("PolicyParserTask:::Exception while waiting on rid specific policy process lock...for firewall "+displayName, lockExp);
                    }
                    LOGGER.info("PolicyParserTask::: Policy Parsing Wait finished for the device "+displayName);
                }
                // The device is marked while the lock is still held, so a second task for the same
                // rID that wakes later sees isPolicyProcessing as true and keeps waiting.
                FAServerUtil.addToCurrentPolicyProcesses(rID);
                }
                long start = System.currentTimeMillis();
                // The parse runs outside the lock, so threads that need this device's
                // policyProcess lock, including releaseLocks calls, are not held up for its whole
                // length.
                pp = configMgmt.deleteExistingAndProcessLatestConfig(rID, deviceType, displayName, configData, versionNo);
                //perform the process results operation to populate the data into db tables.
                pp.processResultsAndPopulateIntoDB(rID, deviceType, displayName);
                pp.cleanupMemory(); // clean up objects which are not used
                // The mark is cleared before the notifications below, so waiters that wake and
                // recheck find the device free.
                FAServerUtil.removeFromCurrentPolicyProcesses(rID);
                long totalTimeTaken = System.currentTimeMillis() - start;
                LOGGER.info("@@PolicyParserTask:::: Haha Game(Firewall Policy Report) finished with in::::"+totalTimeTaken);
                // Success also wakes reorder waiters, as does the failure path below.
                releaseLocks(rID, displayName, "policyProcess,userInput,compliance,parseNow,reorder", currentThreadName);
                // Anomaly detection runs after the locks are released, so other jobs for the
                // device may already be running; its errors are only printed and never reach the
                // outer catch.
                if(runAnomaly)
                {
                try{
                LOGGER.info("@@@PolicyParserManager:::ANOMALY DETECTIONS STARTS!!!");
                 //semantic parsing and anomaly detection
                    load=new Loader();
                    load.loadRules(rID,deviceType);
                    load=null;
                    LOGGER.info("@@@PolicyParserManager:::ANOMALY DETECTIONS ENDS!!!");
                }
                catch(Exception exp)
                {
                exp.printStackTrace();
                }  
                }
                else{
                LOGGER.info("@@@PolicyParserManager:::ANOMALY OPERTAION SKIPS!!");
                }
                RuleReorderDeviceHolder rrdh = RuleReorderDeviceHolder.getInstance();
                // When a reorder is tracked for the device, every "reorderStart" in its status
                // string becomes "reorderDone", and the rest of the status is kept.
                if(rrdh.isDeviceAlreadyProcessing(rID)) {
                    String prevStatus = rrdh.getStatus(rID);
                    prevStatus = prevStatus.replace("reorderStart", "reorderDone");
                    rrdh.updateStatus(rID, prevStatus);
                }
            }
            catch(Exception ee) {
                // On failure the device mark is cleared and the same locks are notified, so
                // waiters are not left parked; anomaly detection and the reorder status update are
                // skipped.
                FAServerUtil.removeFromCurrentPolicyProcesses(rID);
                ee.printStackTrace();
                if(pp != null)
                    pp.cleanupMemory(); // clean up objects which are not used
                releaseLocks(rID, displayName, "policyProcess,userInput,compliance,parseNow,reorder", currentThreadName);
            }
        }

        /**
         * Notifies every waiter on each per-device key (resID_lockType), then on the caller's
         * thread lock. The thread is removed from the wait list while that lock is held, so a
         * woken waiter already sees the removal.
         */
        private void releaseLocks(Long resID, String displayName, String lockTypes, String currentThreadName) {
            LOGGER.info("PolicyParserTask:::Releasing "+lockTypes+" locks for the firewall ..."+displayName);
            String[] locks = lockTypes.split(",");
            for(String lockType: locks) {
                try {
                    Object waitLock = DynamicLocks.getLockFor(resID+"_"+lockType);
                    synchronized(waitLock) {
                        waitLock.notifyAll();
                    }
                }
                catch(Exception ee) {
                    // A failure on one lock is logged, and the loop goes on to the remaining
                    // locks.
                    LOGGER.info("PolicyParserTask:::Exception while releasing "+lockType+" lock for the firewall ..."+displayName);
                    ee.printStackTrace();
                }
            }
            if(currentThreadName != null) {
                LOGGER.info("PolicyParserTask:::Releasing "+currentThreadName+" lock");
                Object threadLock = DynamicLocks.getLockFor(currentThreadName);
                synchronized(threadLock) {
                    FAServerUtil.removeFromPolicyParsingThreadWaitList(currentThreadName);
                    threadLock.notifyAll();
                }
            }
        }
    }
}
