/*
 * Keeps per-region session state for sending DataObjects to a peer. Outgoing objects are queued in
 * a DataObjectBuffer stored in a per-region directory, and a shared lock object wakes any thread
 * blocked in waitForData whenever data is added or the session shuts down. Consumers take buffered
 * data out in batches through getStoredData or getStoredElem, which tags each batch with the
 * region ID. The read and write intervals and the time difference come from the region's
 * RegionalServerInfo topology object, and setValuesForRegionMO writes changes back to it.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectBuffer;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ListenerRegistration;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommParser;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.common.model.RegionalServerInfo;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;
import com.me.opmanager.extranet.utils.server.FileHandler;

import java.io.File;
import java.io.NotSerializableException;
import java.util.Vector;

public class SPPNOCSession extends ListenerRegistration
{
	String regionID = null;
	private long timediff = 0; 
	private int pollInterval = 300;
	private long lastUpdateTime = 0;
	private long readInterval = 5; // default read interval
	private long writeInterval = 300; // default write interval
	
	private Object lockObject = null;
	private DataObjectBuffer buffer = null;
	private TopoAPI topoapi = null;
	
    /**
     * Any failure while creating the directory or parsing MaxBufferSize, including a non-numeric
     * value, leaves maxCacheValue at -1, so the check below falls back to 25. If the topology
     * lookup fails, the intervals keep their defaults of 5 and 300 and timediff stays 0.
     */
    public SPPNOCSession(String regId)
    {
    	regionID = regId;
		lockObject= new Object();
		int maxCacheValue=-1;
		String COMM_BUFF_DIR=FileHandler.getFilePath("communication"+File.separator+regId);
		FileHandler handler=new FileHandler(COMM_BUFF_DIR);
		try
    	{
	    	if(!handler.exists())
	    	{
		    	handler.mkdirs();
	    	}
	    	maxCacheValue=Integer.parseInt(SPPCommParser.getInstance().getCommunicationProperty("MaxBufferSize"));
    	}
    	catch(Exception ex)
    	{}
    	
    	if(maxCacheValue <= 0)
		{
	    	DistributedLogManager.DISTOUT.log("Invalid MaxBufferSize. Taking the Default value 25",1);
	    	maxCacheValue=25; // default value
		}
		buffer=new DataObjectBuffer(COMM_BUFF_DIR,maxCacheValue);
		topoapi = (TopoAPI)NmsUtil.getAPI("TopoAPI");
		try
		{
			RegionalServerInfo rs = (RegionalServerInfo)topoapi.getByName(regId);
			readInterval = rs.getReadInterval();
			writeInterval = rs.getWriteInterval();
			timediff = rs.getTimeDiff();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    }

    public boolean sendDataToPeer(DataObject dataObject, int notificationType)
    {
     return sendDataToPeer(dataObject, notificationType, false);
    }

	/**
	 * The sendImmediately flag is not read here: every object is buffered and then waiters are
	 * notified. Returns false only when buffering or notifying throws.
	 */
	public boolean sendDataToPeer(DataObject dataObject, int notificationType, boolean sendImmediately)
	{
		dataObject.setNotificationType(notificationType);
		boolean check=true;
		try
		{
			if(buffer!=null)
			{
				buffer.add(dataObject);
			}
			synchronized(lockObject)
			{
				lockObject.notifyAll();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			check=false;
		}
		return check;
	}
    public void shutDown()
    {
    	// The buffer is closed before waiters are woken, so a thread released from waitForData
    	// finds it already closed.
    	buffer.close();
    	synchronized (lockObject) {
			lockObject.notifyAll();
		}
    	
    	super.shutDown();
    }
    
    /**
     * Returns null when no batch is available or when the shared network location is disconnected.
     * A batch that cannot be converted is logged and dropped rather than returned.
     */
    public DataObject getStoredData()
    {
    	DataObject dataObject=null;
    	Vector v=getStoredElem();
    	if(v!=null && v.size()>0)
    	{
    		try
    		{
    			dataObject=DataObjectUtil.getDataObject(v);
    		}
    		catch(NotSerializableException e)
    		{
    			DistributedLogManager.DISTOUT.log("Stored batch for region "+regionID+" could not be converted and is discarded: "+e,1);
    			e.printStackTrace();
    		}
    		if(dataObject!=null)
    		{
    			dataObject.setRegionID(regionID);
    			dataObject.setDataPriority(-1);
    		}
    	}
    	return dataObject;
    }
    public Vector getStoredElem()
    {   
    	 // transferData runs before the disconnection check, so it happens even on calls that
    	 // return null.
    	 buffer.transferData();   	
    	if(FileHandler.isNetworkShareDisconnected())
    	{
    		return null;
    	}
    	else
    	{
    		return buffer.getNextBatch();
    	}
    }
    public long getTimeDiff()
    {
    	return timediff;
    }
    public void setValuesForRegionMO(long timeDiff,int pollInt,boolean lastUpdate)
    {
    	// Persists only when the time difference or poll interval changed, or when lastUpdate
    	// forces it. The in-memory values and lastUpdateTime are updated even if the topology
    	// update then fails.
    	if(timediff!=timeDiff || pollInterval!=pollInt || lastUpdate)
    	{
        	timediff = timeDiff;
        	pollInterval = pollInt;
        	lastUpdateTime = System.currentTimeMillis();
        	
        	try
        	{
            	RegionalServerInfo rs = (RegionalServerInfo)topoapi.getByName(regionID);
            	rs.setTimeDiff(timeDiff);
            	rs.setPollInterval(pollInt);
            	rs.setLastUpdateTime(lastUpdateTime);
    			topoapi.updateObject(rs, false);
    		}
    		catch(Exception ex)
    		{
    			ex.printStackTrace();
    		}
    	}    	
    }
    
	public void setLastUpdateTime(long time, boolean updateDB)
    {
   	 lastUpdateTime = time;
   	 if(updateDB){
		 DistributedNocUtil.getInstance().setUpdateTime(regionID, time);
   	 }
    }
   
	public long getLastUpdateTime()
	{
		// Zero means not yet known, so the value is loaded lazily. If the stored value is also 0,
		// it is loaded again on the next call.
		if(lastUpdateTime==0) 
		{
			lastUpdateTime = DistributedNocUtil.getInstance().getUpdateTime(regionID);
		}
		return lastUpdateTime;
	}
    
    public DataObjectBuffer getBuffer()
	{
		return buffer;		
	}    
    public long getRegionWriteInt()
	{
		return writeInterval;		
	}
	public long getRegionReadInt()
	{
		return readInterval;		
	}
    public void waitForData()
    {
		synchronized(lockObject)
		{
			try
			{
				// The wait lasts at most 60 seconds, so callers return even without a
				// notification; an interrupt is swallowed.
				lockObject.wait(60000);
			}
			catch(Exception e)
			{}
		}
    }
}
