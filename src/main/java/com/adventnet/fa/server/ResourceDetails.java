/*
 * Records one physical device's name and IP address together with its virtual resources, keyed by
 * the short name left after the "device-" prefix is cut off and mapped to the full resource name.
 * addVdom and removeVdom derive that key the same way, getResCount reports how many remain, and
 * getModResName turns a short name back into the full one. Two static helpers read a device
 * group's device list or name from the FWADeviceGroup table.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class ResourceDetails{
    
    private static final Logger LOGGER = Logger.getLogger(FACacheManager.class.getName());    
    
    /**
     * Short resource name to full name, e.g. "root" to "fw1-root"; a name equal to the device name
     * is its own key.
     */
    private HashMap<String,String> origVsMod = new HashMap<String,String>();
    private String physicalDevName = null;
    private String ipAddress=null;

    public ResourceDetails(String ipAddress,String resName,String name)
    {
        LOGGER.log(Level.INFO,"ResourceDetails:::inside ResourceDetails constr...ip->"+ipAddress+" @nd reeName->"+resName+" @nd physicaldevname is->"+name);
        addVdom(resName,name);
        setPhysicalDevName(name);
        setIPAddress(ipAddress);
    }
    
    public void addVdom(String resName,String name){
        LOGGER.log(Level.INFO,"ResourceDetails:::inside addVdom method...resname is:::"+resName+" @nd physicaldevname is:::"+name);
        String origName = resName;
        // With device "fw1", "fw1-root" splits on "fw1-" into "" and "root", so the key becomes
        // "root".
        if(resName.startsWith(name) && !resName.equals(name))
        {
            // A resName like "devX", with no "-", is kept whole.
            String splitValues[] = resName.split(Pattern.quote(name+"-"));
            if(splitValues.length >= 2)
                origName = splitValues[1];            
        }
        origVsMod.put(origName , resName);
    }
    
    public void removeVdom(String resName){
        LOGGER.log(Level.INFO,"ResourceDetails:::inside removeVdom method...resname is:::"+resName+" @nd physicaldevname is:::"+physicalDevName);
        // Uses the stored device name, so the key must come out exactly as addVdom derived it for
        // the removal to match.
        String origName = resName;
        if(resName.startsWith(physicalDevName) && !resName.equals(physicalDevName))
        {
            String splitValues[] = resName.split(Pattern.quote(physicalDevName+"-"));
            if(splitValues.length >= 2)
                origName = splitValues[1];
        }
        origVsMod.remove(origName);
    }
    
    public int getResCount()
    {
        return origVsMod.size();
    }
    
    private void setPhysicalDevName(String name)
    {
        LOGGER.log(Level.INFO,"ResourceDetails:::inside setting physicaldevname is::"+name);
        this.physicalDevName = name;
    }
    
    public void setIPAddress(String ipAddress)
    {
        LOGGER.log(Level.INFO,"ResourceDetails:::inside setting physicaldevip is::"+ipAddress);
        this.ipAddress  = ipAddress;
    }
    
    public String getPhysicalDevName(){
        return physicalDevName;
    }
    
    public String getIPAddress()
    {
        return ipAddress;
    }
    
    /**
     * An unmapped name gets the device prefix only if FAServerUtil's resource list holds it, e.g.
     * "root" becomes "fw1-root"; otherwise it is returned unchanged.
     */
    public String getModResName(String origResName){
            String modRes = origVsMod.get(origResName);
            if(modRes==null){
                List resList = FAServerUtil.getResList();
                modRes = resList.contains(origResName) ? physicalDevName+"-"+origResName : origResName;
            }
        LOGGER.log(Level.FINER,"ResourceDetails:::the origres is:::"+origResName+" @nd the resname returning is:::"+modRes);
        return modRes;
    }
    
	/**
	 * Returns the DEVICE_LIST value of the first matching group row, or null when no row matches
	 * or the lookup throws.
	 */
	public static String getGroupDevices(Long groupID) {
		try {
			String viewResource = null;
			Criteria crit = new Criteria(new Column("FWADeviceGroup", "GROUP_ID"), groupID, QueryConstants.EQUAL);
			DataObject dobj = DataAccess.get("FWADeviceGroup", crit);
			if(dobj.isEmpty()) {
				return null;
			}
			Row row = dobj.getFirstRow("FWADeviceGroup");
			viewResource = (String)row.get("DEVICE_LIST");
			return viewResource;
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same lookup as getGroupDevices, returning GROUP_NAME instead.
	 */
	public static String getDeviceGroupName(Long groupID) {
		try {
			String groupName = null;
			Criteria crit = new Criteria(new Column("FWADeviceGroup", "GROUP_ID"), groupID, QueryConstants.EQUAL);
			DataObject dobj = DataAccess.get("FWADeviceGroup", crit);
			if(dobj.isEmpty()) {
				return null;
			}
			Row row = dobj.getFirstRow("FWADeviceGroup");
			groupName = (String)row.get("GROUP_NAME");
			return groupName;
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
