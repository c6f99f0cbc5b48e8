/*
 * Runs firewall policy parsing per device on a pool of three scheduler threads.
 * createPolicyParserTask accepts only supported device types and schedules a PolicyParserTask one
 * second later. The task waits on a per-device lock until no other policy processing, user-input
 * processing or reorder is running for the device, and no compliance run is active unless the
 * device's policy-process flag is set. It then marks the device as processing, reparses the
 * configuration, starts a rule-change comparison on its own thread, and recomputes the reports and
 * alerts. It then clears the mark and wakes waiters on several per-device locks and on an optional
 * named thread lock. Anomaly detection and the reorder status update follow only on success.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.policyOptimization.Loader;
import com.adventnet.fa.server.ruleReorder.RuleReorderDeviceHolder;
import com.adventnet.persistence.DataAccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class PolicyParserManager {

	private static final Logger LOGGER = Logger.getLogger(PolicyParserManager.class.getName());
	/**
	 * Three threads cap how many parses run at once; tasks for the same device are kept apart by
	 * the per-device lock.
	 */
	private ScheduledThreadPoolExecutor scheduler=new ScheduledThreadPoolExecutor(3);
	private static PolicyParserManager policyParserMgr;
	private static final long INIT_DELAY = 120;
	
	public static synchronized PolicyParserManager getInstance() {

		if (policyParserMgr == null){
			policyParserMgr = new PolicyParserManager();
		}
		return policyParserMgr; 
	}


	private PolicyParserManager() {
	}
	

    /**
     * The type must match exactly, case included, an entry of the comma-separated supported list
     * or of the API-supported list; otherwise nothing is scheduled and nothing is logged.
     */
    public void createPolicyParserTask(String displayName, Long rID, String deviceType, String configData, Long versionNo,String currentThreadName, boolean runAnomaly)
    {
    	String[] supportedDevicesList = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices().split(",");
		ArrayList apiSupportedDevicesList = DeviceConnection.getInstance().apiPolicyParsingSupportedDevList;
		if(Arrays.asList(supportedDevicesList).contains(deviceType) || apiSupportedDevicesList.contains(deviceType))
		{
			LOGGER.info("@@PolicyParserManager::: inside creating new PolicyParserTask for the resource with RID <-> "+ rID+ "and device type <-> "+deviceType);
			PolicyParserTask ppt = new PolicyParserTask(displayName, rID, deviceType, configData, versionNo,currentThreadName, runAnomaly);
			scheduler.schedule(ppt, 1, TimeUnit.SECONDS);
		}
    }

    class PolicyParserTask implements Runnable
	{
		private String deviceType;
		private String displayName;
		private String configData;
		private Long rID;
                private Long versionNo;
		private String currentThreadName;
		private FwConfigMgmt configMgmt = null;
		private boolean runAnomaly;
		
		PolicyParserTask(String displayName, Long rID, String deviceType, String configData, Long versionNo,String currentThreadName, boolean runAnomaly)
		{
			this.displayName = displayName;
			this.rID = rID;
			this.deviceType = deviceType;
			this.configData = configData;
			configMgmt = FwConfigMgmt.getInstance();
                        this.versionNo = versionNo;
                        this.currentThreadName = currentThreadName;
                        this.runAnomaly = runAnomaly;
		}
	
		public void run()
		{
			PolicyProcessor pp = null;
			Loader load = null;
			try {
				// Track info is refreshed before waiting and again after the parsed results are
				// stored.
				boolean status = RuleChangeUtil.getInstance().checkAndPopulateRuleTrackInfoValues(rID,versionNo);
				LOGGER.info("@@PolicyParserTask:::: Here goes the Game(Firewall Policy Report) for firewall with rid ::" + rID + " of "+ deviceType+ " vendor.....");
				// Compliance generation only blocks parsing when the device's policy-process flag
				// is not set.
				// The conditions are checked under this lock and again after every wake-up.
				Object policyProcessLock = DynamicLocks.getLockFor(rID + "_policyProcess");
				synchronized (policyProcessLock) {
				while(FAServerUtil.isPolicyProcessing(rID) || FAServerUtil.isUserInputsProcessingNowForDevice(rID) || FAServerUtil.isReorderRunningNowForDevice(rID) || 
				   (FAServerUtil.isComplianceGeneratingNowForDevice(rID) && !FAServerUtil.getFlagForPolicyProcess(rID)))
				{
					LOGGER.info("PolicyParserTask::: Waiting to parse and process policies for the device with rid ->"+ rID + " because of dependency events have already triggerred..");
					try
					{
		  		  			// wait() gives up the monitor until a finishing task calls notifyAll
		  		  			// on this rid's policyProcess lock in releaseLocks; the loop then
		  		  			// re-checks every condition.
		  		  			policyProcessLock.wait();
					}
					catch(Exception lockExp)
					{
						// An interrupted or failed wait goes to the outer catch, which clears the
						// processing mark and releases the locks.
						throw new Exception("PolicyParserTask:::Exception while waiting on rid specific policy process lock...for firewall with rid -> " + rID, lockExp);
					}
					LOGGER.info("PolicyParserTask::: Policy Parsing Wait finished for the device with rid -> "+ rID);
				}
				// The mark is set before the monitor is released, so another task synchronizing on
				// the same lock cannot slip in between the check and the mark.
				FAServerUtil.addToCurrentPolicyProcesses(rID);
				}
				long start = System.currentTimeMillis();
	
				pp = configMgmt.deleteExistingAndProcessLatestConfig(rID, deviceType, displayName, configData,versionNo);
	
				pp.processResultsAndPopulateIntoDB(rID, deviceType, displayName);
				
				status = RuleChangeUtil.getInstance().checkAndPopulateRuleTrackInfoValues(rID,versionNo);

				// The parsed rules, in stored order, are compared with the last rule-change version
				// of the device; a difference is written to its policy change history.
				SelectQueryImpl rules = new SelectQueryImpl(new Table("RuleDetails"));
				rules.addSelectColumn(new Column("RuleDetails", "*"));
				rules.setCriteria(new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL));
				rules.addSortColumn(new SortColumn("RuleDetails", "RULEID", true));
				// The rules are read here, sorted by RULEID ascending, before a separate new
				// Thread, not the scheduler, runs the comparison.
				new Thread(RuleComparisonDiffUtil.getInstance().new RuleChangeProcess(rID, DataAccess.get(rules), deviceType, versionNo)).start();
	
				pp.cleanupMemory();
				
				RuleChangeUtil.updateModifiedPolicyName(rID,deviceType);
	
				RuleMgmtCountPopulator.checkAndPopulateDetails(rID,"OverviewReport",null);
				RuleMgmtCountPopulator.checkAndPopulateDetails(rID,"CleanupReport",null);
				RuleMgmtCountPopulator.checkAndPopulateDetails(rID,"ExpiryReport",null);
				RuleMgmtCountPopulator.populateRuleMgmtStatistics(rID,"ObjectStats");
	
				DeviceRuleAlert.triggerRuleMgmtAlert(rID, "OverviewReport"); // alert trigger
				DeviceRuleAlert.triggerRuleMgmtAlert(rID, "CleanupReport");  // alert trigger
				DeviceRuleAlert.triggerRuleMgmtAlert(rID, "ExpiryReport");	 //alert trigger 
	
				// The mark is cleared before releaseLocks wakes the waiters, so tasks re-checking
				// the loop condition no longer see this parse as running.
				FAServerUtil.removeFromCurrentPolicyProcesses(rID);
				long totalTimeTaken = System.currentTimeMillis() - start;
				LOGGER.info("@@PolicyParserTask:::: Haha Game(Firewall Policy Report) finished with in::::" + totalTimeTaken);
				// The locks are released before anomaly detection, so waiting tasks for this
				// device can start while detection runs.
				releaseLocks(rID, displayName,"policyProcess,userInput,compliance,parseNow,reorder", currentThreadName);
				if(runAnomaly)
				{
					try
					{
						LOGGER.info("@@@PolicyParserManager:::ANOMALY DETECTIONS STARTS!!!");
						load = new Loader();
						// If loadRules throws, the optimization report and its alert are skipped
						// and the error is only printed.
						load.loadRules(rID, deviceType);		// Starts Anamoly Detection for the device with rID...
						load = null;
						LOGGER.info("@@@PolicyParserManager:::ANOMALY DETECTIONS ENDS!!!");
						RuleMgmtCountPopulator.checkAndPopulateDetails(rID,"OptimizationReport",null);	
						DeviceRuleAlert.triggerRuleMgmtAlert(rID, "OptimizationReport"); //alert trigger 
					}
					catch(Exception exp)
					{
						exp.printStackTrace();
					}
				}
				else
				{
					LOGGER.info("@@@PolicyParserManager:::ANOMALY OPERATION SKIPS!!");
				}
	
				RuleReorderDeviceHolder rrdh = RuleReorderDeviceHolder.getInstance();
				if(rrdh.isDeviceAlreadyProcessing(rID))
				{
					String prevStatus = rrdh.getStatus(rID);
					// Rewrites "reorderStart" in the holder's status text to "reorderDone" for a
					// device that the reorder holder is tracking.
					prevStatus = prevStatus.replace("reorderStart", "reorderDone");
					rrdh.updateStatus(rID, prevStatus);
				}
			} catch (Exception ee) {
				// On failure the mark is cleared and the same locks are released so waiters are
				// not left blocked; anomaly detection and the reorder status update are skipped.
				FAServerUtil.removeFromCurrentPolicyProcesses(rID);
				ee.printStackTrace();
				if(pp != null){
					pp.cleanupMemory();
				}
				releaseLocks(rID, displayName,"policyProcess,userInput,compliance,parseNow,reorder", currentThreadName);
			}
		}
	
		/**
		 * Calls notifyAll on the lock named resID plus "_" plus each comma-separated type, each
		 * inside its own try, so one failure does not stop the rest. When a thread name is given,
		 * that name is removed from the parsing wait list and its waiters are woken under the same
		 * lock.
		 */
		private void releaseLocks(Long resID, String displayName, String lockTypes,String currentThreadName){
			LOGGER.info("PolicyParserTask:::Releasing "+lockTypes+" locks for the firewall ... RID -> "+rID);

	        String[] locks = lockTypes.split(",");
	        for(String lockType:locks){

	        	try{
	        		Object waitLock = DynamicLocks.getLockFor(resID+"_"+lockType);
	        		synchronized (waitLock) {
	        			waitLock.notifyAll();
	        		}
	        	}
	        	catch(Exception ee){
	        		LOGGER.info("PolicyParserTask:::Exception while releasing "+lockType+" lock for the firewall ... RID -> "+rID);
	        		ee.printStackTrace();
	        	}
	        }

	        if(currentThreadName!=null)
	        {
	        	LOGGER.info("PolicyParserTask:::Releasing "+currentThreadName+" lock");
	        	Object threadLock = DynamicLocks.getLockFor(currentThreadName);
		        synchronized(threadLock)
				{
					FAServerUtil.removeFromPolicyParsingThreadWaitList(currentThreadName);
		        	threadLock.notifyAll();
		        }
	        }
		}
	}

}
