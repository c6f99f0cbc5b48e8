/*
 * Polls probe records and marks each probe clear or down according to how long ago its NOC session
 * last updated. collectData checks out each named RegionalServerInfo from the topology store,
 * hands it to checkProbeStatus and unlocks it afterwards. checkProbeStatus compares the derived
 * status with the stored one and, on a change, raises an event, sends mail and saves the new
 * status. The isCountDifferent field carries across the whole pass, so one connection-status push
 * to clients happens at the end.
 */
package com.me.opmanager.extranet.remote.topo.server.noc;

import com.adventnet.nms.eventdb.EventAPI;
import com.adventnet.nms.eventdb.InputEvent;
import com.adventnet.nms.poll.ProtocolProvider;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.common.model.RegionalServerInfo;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.RMEUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class RegionalServerTester implements ProtocolProvider
{
	private TopoAPI api = null;
	/**
	 * Set when any probe in the current pass changed status; collectData reads and resets it once
	 * after the loop.
	 */
	private boolean isCountDifferent = false;
	

	/**
	 * Each element is a probe name. A failing probe is logged and the pass moves on to the
	 * next one.
	 */
	public void collectData(Vector pdatas)
	{
		for(int i=0;i< pdatas.size();i++)
		{
			String probeName = (String)pdatas.elementAt(i);
			api = (TopoAPI)NmsUtil.getAPI("TopoAPI");
			RegionalServerInfo regionalObj = null;
			try
			{
				// checkOut returns a locked object; the finally block releases that lock for every
				// non-null object, including those skipped by continue below.
				regionalObj = (RegionalServerInfo)api.checkOut(probeName);
				if(regionalObj==null){
					continue;
				}
				if(NmsUtil.isMSPCentral && regionalObj!=null && !regionalObj.getManaged()){
					continue;
				}
				checkProbeStatus(regionalObj);
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
				continue;
			}
			finally
			{
				try {
					if(regionalObj != null) api.unlock(regionalObj);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
		// Only one status push is sent per pass, however many probes changed.
		if(isCountDifferent)
		{
			isCountDifferent = false;
			try
			{
				DistributedNocUtil.getInstance().sendConnectionStatustoClient();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private void checkProbeStatus(RegionalServerInfo regionalObj)
	{
		String name = regionalObj.getName();
		SPPNOCHandler handler = SPPNOCHandler.getInstance();
		SPPNOCSession session = handler.getSession(name);
		long updateTime = session.getLastUpdateTime();
		long currentTime = System.currentTimeMillis();
		// Seconds since the probe's session last reported; e.g. a last update 450,000 ms ago gives
		// 450.
		int updatedTimeDiff = (int)((currentTime -updateTime)/1000);
		int previousStatus = regionalObj.getStatus();

		int status = getStatusOfRegional(regionalObj.getPollInterval(),updatedTimeDiff);
		// The result of changeStatus is OR-ed in, so a true from an earlier probe is never cleared
		// within the pass.
		boolean isStatusDiff = DistributedNocUtil.getInstance().changeStatus(status,name);
		isCountDifferent = isCountDifferent ? true : isStatusDiff;

		/* Writing event if the status changes */
		if(status != previousStatus)
		{
			// Only a transition produces an event, mail and store update; an unchanged status
			// leaves the record as it is.
			isCountDifferent = true;
			InputEvent eventObj = new InputEvent();
			Properties eventProp = new Properties();
			eventProp.put("entity",name);
			eventProp.put("source",name);
			eventProp.put("displayName", name);
			eventProp.put("severity",Integer.toString(status));
			eventProp.put("category","Probe");
			eventProp.put("webNMS",name);

			// Clear severity means recovery; any other status is treated as a loss, and the text
			// carries the last update time.
			if(NmsWrapperUtil.getSeverityInfo().isClear(status)){					
				eventProp.put("text",NmsUtil.GetString("Communication with the Central Server has been restored"));
				eventProp.put("EVENTTYPE","Probe Communication Reestablished");
				eventProp.put("ALARMCODE","PROBE_UP_"+name);
			}
			else{						
				String val = RMEUtil.getFormatedTimeString(updatedTimeDiff - regionalObj.getPollInterval());
				eventProp.put("text",MessageFormat.format(NmsUtil.GetString("webclient.central.communicationlost"),new Date(session.getLastUpdateTime())));
				eventProp.put("EVENTTYPE","Probe Communication Lost");
				eventProp.put("ALARMCODE","PROBE_DOWN_"+name);
			}

			String eventText = (String)eventProp.getProperty("text");
			eventProp.put("time", currentTime+"");
			eventObj.setProperties(eventProp);
			EventAPI eventAPI = (EventAPI)NmsUtil.getAPI("EventAPI");
			try
			{
				// The PROBE_UP prefix is set only in the clear branch, so this picks mail code 0
				// for recovery and 1 for loss.
				boolean isRunning = ((String)eventProp.get("ALARMCODE")).contains("PROBE_UP");
				eventAPI.addEvent(eventObj);


				if(isRunning)
				{
					DistributedProbeUtil.sendMail(name,regionalObj.getDisplayName(),updateTime, 0, -1, -1);
				}
				else
				{
					DistributedProbeUtil.sendMail(name,regionalObj.getDisplayName(),updateTime, 1, -1, -1);
				}
			}
			catch(Exception e)
			{
				DistributedLogManager.DISTERR.fail("Exception while adding event for DMS obj"+e.getMessage(),null);
			}
			try
			{
				// The store is still updated if adding the event or sending mail failed above,
				// because that failure is caught separately.
				regionalObj.setStatus(status);
				api.updateObject(regionalObj,true,true);
			}
			catch(Exception e)
			{
				DistributedLogManager.DISTERR.fail("Exception while updating probe status from RS tester for probe : "+name,e);
			}
		}
	}

	/**
	 * A probe is clear while its silence is under two poll intervals; e.g. with a 300 s interval,
	 * 599 s gives clear and 600 s gives 1.
	 */
	private int getStatusOfRegional(int pollInterval, long updatedTimeDiff)
	{
		if(updatedTimeDiff < (2 *pollInterval))
		{
			return SeverityInfo.getInstance().getClear();
		}
		return 1;
	}
	
}
