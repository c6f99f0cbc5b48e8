/*
 * Checks each probe named in the poll data. collectData checks the probe's RegionalServerInfo out
 * of the topology store. checkProbeStatus then judges from its SPPNOCSession's last update time
 * whether the probe is up, and the object is unlocked afterwards. When a probe's status changes,
 * an event is added, a mail is sent, the probe state is updated and the new status is stored
 * through TopoAPI. The isCountDifferent field gathers changes across the probes of one pass, so
 * clients get at most one connection-status update per collectData call.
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
import com.me.opmanager.extranet.remote.services.noc.RegionalServerHandler;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.RMEUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.OpmeeHandler;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class RegionalServerTester implements ProtocolProvider
{
    /**
     * Set again in each collectData iteration and reused by checkProbeStatus for updateObject, so
     * checkProbeStatus relies on collectData having set it first.
     */
    private TopoAPI api = null;
    /**
     * Sticky flag for one collectData pass: any probe whose status changed sets it, and it is
     * cleared once the notification is attempted.
     */
    private boolean isCountDifferent = false;

    @Override
    public void collectData(Vector pdatas)
    {
        for (int i = 0; i < pdatas.size(); i++)
        {
            String probeName = (String) pdatas.elementAt(i);
            api = (TopoAPI) NmsUtil.getAPI("TopoAPI");
            RegionalServerInfo regionalObj = null;
            try
            {
                // Every object checked out here is released by unlock in the finally block,
                // including on the continue paths and when an exception is thrown.
                regionalObj = (RegionalServerInfo) api.checkOut(probeName);
                if (regionalObj == null)
                {
                    continue;
                }
                // On an MSP central server, unmanaged probes are skipped without a status check.
                if(NmsUtil.isMSPCentral && regionalObj!=null && !regionalObj.getManaged()){
                	continue;
                }
                checkProbeStatus(regionalObj);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // An exception skips only this probe; the remaining probes are still checked.
                continue;
            }
            finally
            {
                try
                {
                    if (regionalObj != null) api.unlock(regionalObj);
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        }
        if (isCountDifferent)
        {
            // Cleared before sending, so the next pass starts from false even if sending fails.
            isCountDifferent = false;
            try
            {
                DistributedNocUtil.getInstance().sendConnectionStatustoClient();
            }
            catch (Exception e)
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
        // Assumes a session exists for every probe name; a missing one throws and skips this probe.
        long updateTime = session.getLastUpdateTime();
        long currentTime = System.currentTimeMillis();
        // Elapsed time in whole seconds; for example, a last update 650500 ms ago gives 650.
        int updatedTimeDiff = (int) ((currentTime - updateTime) / 1000);
        int previousStatus = regionalObj.getStatus();
        int status = getStatusOfRegional(regionalObj.getPollInterval(), updatedTimeDiff);

       // Whatever changeStatus reports is OR-ed into the flag, so clients are notified even when
       // the status stored on the object has not changed.
       boolean isStatusDiff =  DistributedNocUtil.getInstance().changeStatus(status,name);
       isCountDifferent = isCountDifferent?true:isStatusDiff;
       
        // Events, mails and the stored status change only on a transition, so a probe that stays
        // down raises one event rather than one per poll.
        if(status != previousStatus)
        {
        	isCountDifferent = true;
	            InputEvent eventObj = new InputEvent();
	            Properties eventProp = new Properties();
	
	            eventProp.put("entity", name);
	            eventProp.put("source", name);
	            eventProp.put("displayName", name);
	            eventProp.put("severity", Integer.toString(status));
	            eventProp.put("category", "Probe");
	            eventProp.put("webNMS", name);
	           
	
	            if (NmsWrapperUtil.getSeverityInfo().isClear(status))
	            {
	                eventProp.put("text", NmsUtil.GetString("Communication with the Central Server has been restored"));
	                eventProp.put("EVENTTYPE", "Probe Communication Reestablished");
	                eventProp.put("ALARMCODE", "PROBE_UP_"+name);
	                RegionalServerHandler.getInstance().updateProbeState(OpmeeHandler.getInstance().getCustomerIDVsProbeName(name), name, "Success");
	            }
	            else
	            {
	                RMEUtil.getFormatedTimeString(updatedTimeDiff - regionalObj.getPollInterval());
	            
	                // The message shows the session's last update time as a Date.
	                eventProp.put("text", MessageFormat.format(NmsUtil.GetString("webclient.central.communicationlost"), new Date(session.getLastUpdateTime())));
	                eventProp.put("EVENTTYPE", "Probe Communication Lost");
	                eventProp.put("ALARMCODE", "PROBE_DOWN_"+name);
	                RegionalServerHandler.getInstance().updateProbeState(OpmeeHandler.getInstance().getCustomerIDVsProbeName(name), name, "Probe down");
	            }
	           
	            eventProp.getProperty("text");
	
	            eventProp.put("time", currentTime + "");
	            
	            eventObj.setProperties(eventProp);
	            EventAPI eventAPI = (EventAPI) NmsUtil.getAPI("EventAPI");
	            try {
        			// Derived from the ALARMCODE set above, where only the clear branch uses the
        			// PROBE_UP_ prefix; if addEvent throws, no mail is sent.
        			boolean isRunning = ((String) eventProp.get("ALARMCODE")).contains("PROBE_UP");
        			eventAPI.addEvent(eventObj);
        			if(!isRunning){
        				DistributedProbeUtil.sendMail(name,regionalObj.getDisplayName(), updateTime, 1, -1, -1);            				
        			}
        			else{
        				DistributedProbeUtil.sendMail(name,regionalObj.getDisplayName(), updateTime, 0, -1, -1);
        			}
        		} catch (Exception e) {
        			DistributedLogManager.DISTERR.fail("Exception while adding event for DMS obj" + e.getMessage(),null);
        		}
	        	try{
		        	
		            // Stored after the event so the next pass compares against this status; the
		            // persist call uses the api field set by collectData.
		            regionalObj.setStatus(status);
	                api.updateObject(regionalObj, true, true);
	        	}
	        	catch(Exception e){
	        			
	        			DistributedLogManager.DISTERR.fail("Exception while updating probe status from RS tester for probe : "+name,e);
	        	}
        }
    }

   

    // A probe is considered down once no update has arrived for two poll intervals
    private int getStatusOfRegional(int pollInterval, long updatedTimeDiff){
    	
    	// Both values are in seconds here. Example: with pollInterval 300, 650 seconds since the
    	// last update gives 650 >= 600, so 1 is returned; 500 seconds gives the clear severity.
    	if((updatedTimeDiff < (2*pollInterval))){
    		return SeverityInfo.getInstance().getClear();
    	}else{
    		return 1;
    	}
    }
}
