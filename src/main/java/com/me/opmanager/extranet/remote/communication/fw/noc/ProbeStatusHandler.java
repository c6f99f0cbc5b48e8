package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.util.Properties;

import org.w3c.dom.Element;

/**
 * <b>DESC:</b>Handles probe status updates received from regions.
 * <p><b>EFFECT on other modules:</b> When a status update arrives from a region,
 *   its properties are read and the poll interval and time difference are set on the region's session.
 */

public class ProbeStatusHandler implements ModuleListener {
    
    private ProbeStatusHandler(){
	registerForResponse();
    }
    
    private static ProbeStatusHandler handle = null;
    
    /**
     * 
     * This method returns ProbeStatusHandler object
     * Uses SingleTon logic to instantiate ProbeStatusHandler
     * @return   ProbeStatusHandler
     */
     
    public static synchronized ProbeStatusHandler getInstance()    {
        if(handle == null)    {
            handle = new ProbeStatusHandler();
        }
        return handle;
    }
    
    /**
     * 
     * Registers with SPPNOCHandler to get informed whenever a probe status
     * update message comes from a region. Failures are ignored.
     * @see com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler#registerForNotification(int, ModuleListener)
     */
    private void registerForResponse()	{
	try
	{
	    SPPNOCHandler.getInstance().registerForNotification(16, this);
	}
	catch(Exception e	)
	{
	   
	}
    }

    /**
     * This method implements ModuleListener
     * It receives the probe status update sent from a region
     * and updates that region's session with the poll interval and time difference
     * @param dataObject received from the region
     */
    @Override
    public void setRequest(DataObject dataObject) {
	
	if(dataObject.getDataType()==DataObject.OBJECT)	{
	    return ;
	}
	Element element = dataObject.getElementData();
	Properties prop = XmlParseUtil.getProperties(element);

	if(prop.getProperty("ProbeStatusUpdate").equalsIgnoreCase("true")){
	    String regionID = prop.getProperty("RegionID");
	    SPPNOCSession session = SPPNOCHandler.getInstance().getSession(regionID);
	    String time =prop.getProperty("UpdatePollInterval");
	    int pollInt = 0;
	    if(time != null && !time.equalsIgnoreCase("")){
	    	pollInt =  Integer.parseInt(time);
	    }
	    long timediff = 0l; 
	    String regionCurrentTime = prop.getProperty("regionCurrentTime");
	    if(regionCurrentTime != null && !regionCurrentTime.equals("")){
	    	 long regTime = Long.parseLong(regionCurrentTime);
		     long nocTime = System.currentTimeMillis();
		     session.setLastUpdateTime(nocTime, false);
		     timediff = (nocTime - regTime )/(1000*60); //TimeDifferenceinminutes
	    }
	    session.setValuesForRegionMO(timediff*60*1000, pollInt, true);  
	}
    }
    
    @Override
    public int getModuleID() {
        return 16;
    }
    
    @Override
    public void shutDown() {
	SPPNOCHandler.getInstance().deRegister(16);
	handle = null;
    }
}
