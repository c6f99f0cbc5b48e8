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

/**
 * <p>
 * This class holds the details of the peer for a particular region. It also maintains a storage
 * buffer that holds the information that is sent to the peer.
 * </p>
 */
public class SPPNOCSession extends ListenerRegistration {

	String regionID = null;
	private long timediff = 0;
	private int pollInterval = 300;
	private long lastUpdateTime = 0;
	private long readInterval = 5;
	private long writeInterval = 300;
	private Object lockObject = null;
	private DataObjectBuffer buffer = null;
	private TopoAPI topoapi = null;
	
        public SPPNOCSession(String regId) {
	    this.regionID = regId;
	    lockObject = new Object();
	    int maxCacheValue = -1;
	    
        String COMM_BUFF_DIR = FileHandler.getFilePath("communication" + File.separator + regId);
        FileHandler handler = new FileHandler(COMM_BUFF_DIR);
	    try
	    {
	          if(!handler.exists()){
	              handler.mkdirs();
	          }
	          maxCacheValue = Integer.parseInt(SPPCommParser.getInstance().getCommunicationProperty("MaxBufferSize"));
	     }
	    catch(Exception e){}
	    // Covers a missing, unparsable or non-positive MaxBufferSize and a failure while creating
	    // the directory: the exception leaves maxCacheValue at -1, which falls back to 25 here.
	    if(maxCacheValue <= 0)
	    {
	        DistributedLogManager.DISTOUT.log("Invalid MaxBufferSize. Taking the Default value 25", 1);
	        maxCacheValue = 25;
	    }
	    buffer = new DataObjectBuffer(COMM_BUFF_DIR ,maxCacheValue);
	    topoapi = (TopoAPI) NmsUtil.getAPI("TopoAPI");
	    // If the region object cannot be read, the read and write intervals keep their defaults of
	    // 5 and 300 and the time difference stays 0.
	    try
        {
            RegionalServerInfo rs = (RegionalServerInfo)topoapi.getByName(regId);
            readInterval = rs.getReadInterval();
            writeInterval = rs.getWriteInterval();
            timediff = rs.getTimeDiff();
        }
        catch (Exception e) {e.printStackTrace();}
	}
	/**
	 * @see <code>sendDataToPeer(DataObject, int, boolean)</code>
	 */
	public boolean sendDataToPeer(DataObject dataObject,int notificationType) {

		return sendDataToPeer(dataObject,notificationType,false);

	}
	/**
	 * <p>
	 * Sends (actually writes) a DataObject to peer.The information is sent to peer by writing it to
	 * the storage buffer.
	 * </p>
	 *
	 * @param dataObject - Send the DataObject that holds information to be sent over to peer.
	 * @param notificationType - specify the type of notification PUSH or PULL.
	 * @param sendImmediately - not used.
	 * @return check - true or false indicates of operation was successful.
	 */
	public boolean sendDataToPeer(DataObject dataObject,int notificationType, boolean sendImmediately)
	{
	    // The notification type is set before the try, so a null dataObject throws here instead of
	    // returning false.
	    dataObject.setNotificationType(notificationType);
	    boolean check = true;
	    try
	    {
	        if(buffer != null)
	        {
		   	    buffer.add(dataObject);
		    }
            // Wakes any thread blocked in waitForData() so it reads the new batch at once; the
            // notify runs even when the buffer is null and nothing was added.
            synchronized( lockObject )
            {
            lockObject.notifyAll();
            }
	   	 }
	    catch(Exception e)
	    {
            e.printStackTrace();
            check = false;
        }
	    return check;
	}
	@Override
	public void shutDown()
    {
        // Closes the buffer before waking waiters and before the parent shutdown.
        buffer.close();
        // Wakes threads in waitForData() after the buffer is closed so they do not sit out the
        // rest of the one-minute wait.
        synchronized(lockObject)
        {
            lockObject.notifyAll();
        }
	    super.shutDown();
    }
	/**
	 * This method fetches the data from the persistent storage buffer.
	 *
	 * @return dataObject - Holds the desired data as dataObject.
	 */
	public DataObject getStoredData()
	{	
        DataObject dataObject = null;
        Vector vector = getStoredElem();
        // A null or empty batch yields null, and so does a batch that cannot be turned into a
        // DataObject (that one is logged and discarded).
        if(vector != null && vector.size()>0)
        {
            try {
                dataObject = DataObjectUtil.getDataObject(vector);
            }
            catch(NotSerializableException notSerializableException){
                DistributedLogManager.DISTOUT.log("Stored batch for region "+regionID+" could not be converted and is discarded: "+notSerializableException,1);
                notSerializableException.printStackTrace();
            }
            if(dataObject != null)
            {
                dataObject.setRegionID( this.regionID );
                // Data read back from the buffer is tagged with this session's region and given
                // priority -1.
                dataObject.setDataPriority(-1);
            }
        }
		return dataObject;
	}
	public Vector getStoredElem()
	{
	    return  buffer.getNextBatch();
	}
	public long getTimeDiff() 
    {
	    return timediff;
    }
    public void setValuesForRegionMO(long timeDiff,int pollInt,boolean lastUpdate)
    {   
        // The region object is written back only when the time difference or poll interval
        // changed, or when the caller forces it with lastUpdate; the last update time is refreshed
        // only on that path.
        if(this.timediff != timeDiff || this.pollInterval != pollInt || lastUpdate)
        {
            this.timediff = timeDiff;
            this.pollInterval = pollInt;
            this.lastUpdateTime = System.currentTimeMillis();
            try
            {
                RegionalServerInfo rs = (RegionalServerInfo)topoapi.getByName(regionID);
                rs.setTimeDiff(this.timediff);
                rs.setPollInterval(this.pollInterval);
                rs.setLastUpdateTime(this.lastUpdateTime);
                topoapi.updateObject(rs,false);
            }
            catch (Exception e) {e.printStackTrace();}
        }
    }
    
    public void setLastUpdateTime(long time,boolean updateDB)
    {
        this.lastUpdateTime = time;
        if (updateDB) {
            DistributedNocUtil.getInstance().setUpdateTime(regionID, time);
        }
    }

    public long getLastUpdateTime()
    {
        // A value of 0 means not yet known, so it is loaded lazily per region; if the stored value
        // is also 0 the lookup repeats on every call.
        if(this.lastUpdateTime == 0){
            this.lastUpdateTime = DistributedNocUtil.getInstance().getUpdateTime(regionID);
        }
        return this.lastUpdateTime;
    }
    public DataObjectBuffer getBuffer()
    {
        return buffer;
    }
    
    public long getRegionWriteInt(){
        return writeInterval;
    }
    public long getRegionReadInt(){
        return readInterval;
    }
    public void waitForData(){
        synchronized( lockObject )
        {
            try
            {
                // Timed wait of 60 000 ms (one minute), so a waiting reader wakes even if no
                // notify comes; interrupts and other wait failures are swallowed and the method
                // just returns.
                lockObject.wait(60000);
            }
            catch(Exception e){}
        }
    }
}
