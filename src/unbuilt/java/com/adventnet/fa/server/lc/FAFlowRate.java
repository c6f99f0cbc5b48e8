/*
 * Counts incoming and processed logs, writes their hourly rates to the FAFlowRate table, and
 * switches the server to high-flow processing when the arrival rate crosses a threshold. The
 * constructor starts an hourly timer that saves and zeroes the counters. Unless high flow is
 * already on, it also starts a ten-minute timer that samples the incoming count up to three times.
 * Per-firewall syslog state lives in flowRateHash and is mirrored to the SyslogFlowMapping table,
 * while stopped hosts are also collected in sysFlowStopFW and pushed to SyslogServer.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.la.util.dm.HighFlowConfig;
import com.adventnet.me.opmanager.server.SystemPerformanceDetails;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FAFlowRate 
{
	/* This class controls and manages the data rate of the logs received by FWA if the Flow increases. 
	 * The incoming log count is stored in database and is calculated for every hour by a thread. */

	private static final Logger LOGGER = Logger.getLogger(FAFlowRate.class.getName());

	/**
	 * Atomic because log-handling threads increment these while the timer threads read and reset
	 * them.
	 */
	private AtomicInteger incomingLogCount;
	private AtomicInteger procesedLogCount;
	
	/**
	 * Volatile so that the double-checked getInstance never hands out a partly built instance.
	 */
	private static volatile FAFlowRate faFlowRate;
	/**
	 * 3,600,000 ms. It is both the period of the save timer and the divisor for the hourly
	 * average.
	 */
	private long interval = 1000 * 60 * 60;
	private int highFlowInterval=	10; // minutes
	/**
	 * isHighFlow, counter and prevLogCount are read and written only by checkForHighFlow on the
	 * high-flow timer thread.
	 */
	private boolean isHighFlow=false;
	private int counter = 0;
	private int prevLogCount = 0;
	private Timer timer = null;
	/**
	 * Maps a host IP to its FirewallFlowRate. populateSyslogFlowObject replaces the whole map at
	 * once.
	 */
	private static Hashtable flowRateHash=new Hashtable();

	public static final int SYSLOG_START = 1;
	public static final int SYSLOG_STOP = 0;
	public static HashSet sysFlowStopFW=new HashSet();
	/**
	 * Set at class load; each getStartTime call moves it forward.
	 */
	private static long startTime =  System.currentTimeMillis();
	private static long allFWLogCount = 0;
	private static long allFlowCount=0;		

	public static FAFlowRate getInstance() {
		if (faFlowRate == null) {
			synchronized (FAFlowRate.class) {
				// The second null check inside the lock stops two threads that both saw null from
				// each building an instance.
				faFlowRate = faFlowRate == null ? new FAFlowRate() : faFlowRate;
			}
		}
		return faFlowRate;
	}

	public FAFlowRate() {
		incomingLogCount = new AtomicInteger();
		procesedLogCount = new AtomicInteger();
		try {
			// The first save runs one full interval after construction.
			new Timer().schedule(new TimerTask() {

				@Override
				public void run() {
					saveFlowRate();

				}
			}, interval, interval);
			
			// When high flow is already enabled, no sampling timer is made and timer stays null.
			// checkForHighFlow runs only from this timer, so it never sees a null timer.
			if(!HighFlowConfig.isHighFlow()){
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					checkForHighFlow();

				}
			}, highFlowInterval * 60 * 1000, highFlowInterval * 60 * 1000);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void saveFlowRate() {
		try {
			DataObject dataObj = DataAccess.constructDataObject();
			// getAndSet(0) reads and zeroes in one step, so increments that land during the save
			// count toward the next hour.
			int incomingRate = incomingLogCount.getAndSet(0);
			Row row = new Row("FAFlowRate");
			row.set("COLLECTIONTIME", new Timestamp(System.currentTimeMillis()));
			row.set("INCOMINGRATE", incomingRate);
			row.set("PROCESSEDRATE", procesedLogCount.getAndSet(0));
			dataObj.addRow(row);
			DataAccess.add(dataObj);
			// Integer division: 7,200,000 logs over 3600 seconds gives 2000 per second, while 3599
			// logs gives 0.
			long periodInSeconds = getInstance().getTimeInterval() / 1000;
			SystemPerformanceDetails.getInstance().updateCache("FWALogsRate", (incomingRate / periodInSeconds), System.currentTimeMillis());
			LOGGER.log(Level.INFO, "Avg flow rate of fwa for the past one hour " + (incomingRate / periodInSeconds));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void checkForHighFlow() {
		try {
			LOGGER.log(Level.FINE, "counter :::" +counter
					+ " incomingLogCount ::: " + incomingLogCount.get()
					+ " prevCount:::: " + prevLogCount);
			// After three samples (30 minutes at the 10-minute period), or once high flow is on,
			// the task cancels its own timer; the current run finishes and no further runs occur.
			if (counter == 3 || isHighFlow) {
				timer.cancel();
				timer.purge();
				return;
			}

			// Logs per second since the last sample: 1,200,000 new logs over 600 seconds gives
			// 2000, which is above 1500, so high-flow processing is enabled.
			int currentPktCount = (incomingLogCount.get() - prevLogCount)
					/ (highFlowInterval * 60);
			LOGGER.log(Level.FINE, "counter :::" +counter
					+ " currentPktCount ::: " + currentPktCount);
			if (currentPktCount > 1500) {
				isHighFlow = true;
				LOGGER.log(Level.FINE, "isHighFlow ::: " +isHighFlow);
				HighFlowConfig.enableHighFlowProcess();
			}
			++counter;
			prevLogCount = incomingLogCount.get();
		
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only this overload adds to the static totals; the counted overload below touches the hourly
	 * counter alone. The class lock is the same monitor that the static synchronized
	 * getAndResetLogCount holds, so a reset cannot interleave with these additions.
	 */
	public void incrementIncomingLogCount() {
		incomingLogCount.incrementAndGet();
		synchronized (FAFlowRate.class) {
			allFWLogCount+=1;
			allFlowCount+=1;
		}
	}

	public void incrementIncomingLogCount(int count)
	{
		incomingLogCount.addAndGet(count);
	}

	public void incrementProcessedCount() {
		procesedLogCount.incrementAndGet();
	}

	public long getTimeInterval() {
		return interval;
	}

	/**
	 * The first request for a host creates a started entry, inserts its SyslogFlowMapping row and
	 * marks its Resources rows online. Later requests return the cached object without touching
	 * the database.
	 */
	public FirewallFlowRate getFWFlowObject(String hostip)
	{
		if(!flowRateHash.containsKey(hostip)){
			FirewallFlowRate fwFlowObj = new FirewallFlowRate(hostip, SYSLOG_START);
			flowRateHash.put(hostip,fwFlowObj);
			addNewSyslogFlow(hostip,SYSLOG_START);
			updateResourcesOfflineParam(hostip);
		}
		return (FirewallFlowRate)flowRateHash.get(hostip);
	}

	/**
	 * A host with no entry is reported as started.
	 */
	public int getSyslogStatus(String hostip){
		FirewallFlowRate fireflow = (FirewallFlowRate)flowRateHash.get(hostip);
		if(fireflow!=null)
			return fireflow.getSyslogStatus();
		else
			return SYSLOG_START;
	}

	/**
	 * Builds a new map from every SyslogFlowMapping row and swaps it in with one assignment.
	 * Status 0 means stopped and any other value means started. Hosts read as stopped are added to
	 * sysFlowStopFW, which is then handed to SyslogServer.
	 */
	public static void populateSyslogFlowObject()
	{
		try {
			SelectQuery select = new SelectQueryImpl(new Table("SyslogFlowMapping"));
			select.addSelectColumn(new Column("SyslogFlowMapping","*"));
			DataObject obj = DataAccess.get(select);		
			Iterator iter = obj.getRows("SyslogFlowMapping");
			Row row;
			Hashtable newHash = new Hashtable();	

			while(iter.hasNext())
			{
				row = (Row)iter.next();
				String hostIP = (String)row.get("IPADDRESS");		
				int sysStatus = Integer.parseInt(row.get("SYSLOG_STATUS")+"");
				FirewallFlowRate fwFlowObj = null;
				if(sysStatus == SYSLOG_STOP)
				{
					fwFlowObj = new FirewallFlowRate(hostIP,SYSLOG_STOP);
					sysFlowStopFW.add(hostIP);
				}
				else{
					fwFlowObj = new FirewallFlowRate(hostIP,SYSLOG_START);	
				}	
				newHash.put(hostIP,fwFlowObj);
			}		
			flowRateHash = newHash;
			SyslogServer.setFlowStopFWList(sysFlowStopFW);
		} catch (Exception ee) {
			ee.printStackTrace();
		}	
	}

	/**
	 * Returns the total counted since the previous call and restarts it at zero.
	 */
	public static synchronized long getAndResetLogCount() {
		long count=allFlowCount;
		allFlowCount = 0;
		return count;
	}

	/**
	 * Returns the previous window start and begins a new window now, so successive calls bound
	 * consecutive windows.
	 */
	public static long getStartTime() {
		long sTime = startTime;
		startTime = System.currentTimeMillis();
		return sTime;
	}

	/**
	 * Only the exact string "stop" stops a host; any other action, null included, starts it. The
	 * in-memory object is updated first, which creates it and its rows if the host is new. The
	 * stored status is updated next, and the stop set is pushed to SyslogServer last.
	 */
	public void handleFlowAction(String action,String hostIP)
	{
		try {
			int status = "stop".equals(action)?SYSLOG_STOP:SYSLOG_START; 	
			FAFlowRate.getInstance().getFWFlowObject(hostIP).setSyslogStatus(status);
			UpdateQueryImpl uq = new UpdateQueryImpl("SyslogFlowMapping");
			Criteria crit = new Criteria(new Column("SyslogFlowMapping", "IPADDRESS"), hostIP, QueryConstants.EQUAL);
			uq.setCriteria(crit);
			uq.setUpdateColumn("SYSLOG_STATUS", status);
			DataAccess.update(uq);	
			if(status == SYSLOG_STOP)
			{
				sysFlowStopFW.add(hostIP);
				SyslogServer.setFlowStopFWList(sysFlowStopFW);
			}
			else if(status == SYSLOG_START)
			{
				sysFlowStopFW.remove(hostIP);
				SyslogServer.setFlowStopFWList(sysFlowStopFW);					
			}

		} catch (Exception ee) {
			ee.printStackTrace();
		}                                        
	}

	/**
	 * Inserts a single mapping row; a failure is printed and otherwise ignored.
	 */
	public void addNewSyslogFlow(String hostIP,int status)
	{
		try { 
			DataObject dobj = DataAccess.constructDataObject();
			Row sysRow = new Row("SyslogFlowMapping");
			sysRow.set("IPADDRESS", hostIP);
			sysRow.set("SYSLOG_STATUS", status);
			dobj.addRow(sysRow);
			DataAccess.add(dobj);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	/**
	 * Sets IS_OFFLINE_DEVICE to false on every Resources row with this IP and writes them back in
	 * one update.
	 */
	public void updateResourcesOfflineParam(String hostIP)
	{
		try { 
			Criteria crt = new Criteria(new Column("Resources", "IPADDRESS"), hostIP, QueryConstants.EQUAL);
			DataObject doo = FwaApiDBUtil.getInstance().getFWATableDO("Resources", crt);
			Iterator itr = doo.getRows("Resources");
			while (itr.hasNext()) {
				Row row = (Row) itr.next();
				row.set("IS_OFFLINE_DEVICE", false);
				doo.updateRow(row);
			}
			DataAccess.update(doo);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

}
