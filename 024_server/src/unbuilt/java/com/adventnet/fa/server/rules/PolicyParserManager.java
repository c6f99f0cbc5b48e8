/*
 * Schedules policy parsing of a device configuration on a three-thread pool, one second after the
 * request, when the device type appears in the comma-separated supported list from
 * FWAPolicyParserRulesLoader. Each PolicyParserTask waits on the device's "<rID>_policyProcess"
 * lock until no other parse, user-input processing or blocking compliance run is active for that
 * device, then marks the device as processing. FwConfigMgmt then replaces the stored config and
 * populates results. On success or failure the task clears the mark and wakes waiters on the
 * device's policyProcess, userInput, compliance and parseNow locks and on the caller's thread
 * lock. Anomaly detection through Loader runs afterwards only on success and when runAnomaly is
 * set.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.policyOptimization.Loader;

import java.util.Arrays;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/*
 * This class allocates policyParserTasks in a thread pool to execute
 * parse and store policies for different firewall environments
 */
public class PolicyParserManager {

    private static final Logger LOGGER = Logger.getLogger(PolicyParserManager.class.getName());
    //Thread pool size for Policy Parsing thread pools
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(3);
    private static PolicyParserManager policyParserMgr;
    private static final long INIT_DELAY = 120;

    /**
     * Lazy creation under the class lock, so there is one instance and one pool.
     */
    public static synchronized PolicyParserManager getInstance() {
        if (policyParserMgr == null) {
            policyParserMgr = new PolicyParserManager();
        }
        return policyParserMgr;
    }

    private PolicyParserManager() {
    }

    /**
     * Passes runAnomaly as true, so by default anomaly detection follows the parse.
     */
    public void createPolicyParserTask(String displayName, Long rID, String deviceType, String configData, Long versionNo, String currentThreadName) {
        createPolicyParserTask(displayName, rID, deviceType, configData, versionNo, currentThreadName, true);
    }

    /**
     * runAnomaly false skips the anomaly detection that follows the parse.
     */
    public void createPolicyParserTask(String displayName, Long rID, String deviceType, String configData, Long versionNo, String currentThreadName, boolean runAnomaly) {
        //Comma separated list of devices supported for policy parsing
        String supportedDevicesList[] = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices().split(",");
        // Matching is exact and case-sensitive against the split entries, so a space after a comma
        // in the list stops that entry matching; an unsupported type is dropped without a log
        // line.
        if (Arrays.asList(supportedDevicesList).contains(deviceType)) {
            LOGGER.info("@@PolicyParserManager::: inside creating new PolicyParserTask for the resource <-> " + displayName + " with RID <-> " + rID);
            PolicyParserTask ppt = new PolicyParserTask(displayName, rID, deviceType, configData, versionNo, currentThreadName, runAnomaly);
            // With three pool threads, at most three tasks run at once, and a task blocked in the
            // wait loop keeps its thread busy while later tasks queue.
            scheduler.schedule(ppt, 1, TimeUnit.SECONDS);
        }

    }

    /**
     * Inner class, so each task is bound to the manager instance that scheduled it; it carries one
     * request's inputs into run().
     */
    class PolicyParserTask implements Runnable {

        private String deviceType;
        private String displayName;
        private String configData;
        private Long rID;
        private Long versionNo;
        private String currentThreadName;
        private FwConfigMgmt configMgmt = null;
        private boolean runAnomaly;

        PolicyParserTask(String displayName, Long rID, String deviceType, String configData, Long versionNo, String currentThreadName, boolean runAnomaly) {
            this.runAnomaly = runAnomaly;
            this.displayName = displayName;
            this.rID = rID;
            this.deviceType = deviceType;
            this.configData = configData;
            this.configMgmt = FwConfigMgmt.getInstance();
            this.versionNo = versionNo;
            this.currentThreadName = currentThreadName;
        }

        @Override
        public void run() {
            PolicyProcessor pp = null;
            Loader load = null;
            try {
                LOGGER.info("@@PolicyParserTask:::: Here goes the Game(Firewall Policy Report) for firewall::" + displayName + " of " + deviceType + " vendor.....");
                // The task waits while another parse is running for this device, while user inputs
                // are being processed, or while compliance is being generated and the
                // policy-process flag is not set. The conditions are checked under
                // "<rID>_policyProcess" and again after every wake-up.
                Object policyProcessLock = DynamicLocks.getLockFor(rID + "_policyProcess");
                synchronized (policyProcessLock) {
                // The condition is re-checked after every wake-up because notifyAll wakes all
                // waiters. For example, if compliance is generating for the device but
                // getFlagForPolicyProcess returns true, that clause is false and the task
                // proceeds.
                while (FAServerUtil.isPolicyProcessing(rID) || FAServerUtil.isUserInputsProcessingNowForDevice(rID) || (FAServerUtil.isComplianceGeneratingNowForDevice(rID) && !FAServerUtil.getFlagForPolicyProcess(rID))) {
                    LOGGER.info("PolicyParserTask::: Waiting to parse and process policies for the device " + displayName + " because of dependency events have already triggerred..");
                    try {
                            // wait() gives up the monitor, so another thread can enter
                            // releaseLocks and call notifyAll on this same object.
                            policyProcessLock.wait();
                    } catch (Exception lockExp) {
                        throw new Exception("PolicyParserTask:::Exception while waiting on rid specific policy process lock...for firewall " + displayName, lockExp);
                    }
                    LOGGER.info("PolicyParserTask::: Policy Parsing Wait finished for the device " + displayName);
                }
                //Adding the device on which policy is processing currently to the global list
                FAServerUtil.addToCurrentPolicyProcesses(rID);
                }
                long start = System.currentTimeMillis();
                // The returned PolicyProcessor is kept in pp so the catch block can free its
                // memory if a later step throws.
                pp = configMgmt.deleteExistingAndProcessLatestConfig(rID, deviceType, displayName, configData, versionNo);
                pp.processResultsAndPopulateIntoDB(rID, deviceType, displayName);
                pp.cleanupMemory();

                //Removing the current device from global device list
                FAServerUtil.removeFromCurrentPolicyProcesses(rID);
                long totalTimeTaken = System.currentTimeMillis() - start;
                LOGGER.info("@@PolicyParserTask:::: Haha Game(Firewall Policy Report) finished with in::::" + totalTimeTaken);

                //releasing the locks
                releaseLocks(rID, displayName, "policyProcess,userInput,compliance,parseNow", currentThreadName);
                // Anomaly failures are caught here and only printed, so they never reach the outer
                // catch and the locks are not released a second time.
                if (runAnomaly) try {
                    LOGGER.info("@@@PolicyParserManager:::ANOMALY DETECTIONS STARTS!!!");
                    load = new Loader();
                    load.loadRules(rID, deviceType);
                    load = null;
                    LOGGER.info("@@@PolicyParserManager:::ANOMALY DETECTIONS ENDS!!!");
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            } catch (Exception ee) {
                //Removing the current device from global device list
                FAServerUtil.removeFromCurrentPolicyProcesses(rID);
                ee.printStackTrace();
                if (pp != null) {
                    pp.cleanupMemory();
                }
                //releasing the locks
                releaseLocks(rID, displayName, "policyProcess,userInput,compliance,parseNow", currentThreadName);
            }
        }

        /**
         * Each comma-separated type becomes a key "<resID>_<type>"; resID 42 gives
         * 42_policyProcess, 42_userInput, 42_compliance and 42_parseNow. An exception on one lock
         * is logged and the loop moves on to the next.
         */
        private void releaseLocks(Long resID, String displayName, String lockTypes, String currentThreadName) {
            LOGGER.info("PolicyParserTask:::Releasing " + lockTypes + " locks for the firewall ..." + displayName);
            String[] locks = lockTypes.split(",");
            Object waitLock;
            for (String lockType : locks) {
                try {
                    waitLock = DynamicLocks.getLockFor(resID + "_" + lockType);
                    synchronized (waitLock) {
                        waitLock.notifyAll();
                    }
                } catch (Exception ee) {
                    LOGGER.info("PolicyParserTask:::Exception while releasing " + lockType + " lock for the firewall ..." + displayName);
                    ee.printStackTrace();
                }
            }
            // A null name means no caller thread is registered to wait. Otherwise the name is
            // removed from the wait list under its lock before notifyAll, so the woken thread sees
            // the removal.
            if(currentThreadName != null){
                LOGGER.info("PolicyParserTask:::Releasing "+currentThreadName+" lock");
                Object threadLock = DynamicLocks.getLockFor(currentThreadName);
                synchronized (threadLock) {
                    FAServerUtil.removeFromPolicyParsingThreadWaitList(currentThreadName);
                    threadLock.notifyAll();
                }
            }
        }
    }
}
