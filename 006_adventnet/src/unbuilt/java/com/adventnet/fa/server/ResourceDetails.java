/*
 * Tracks the resources (vdoms) of one physical device, keying each by its plain name and mapping
 * it to the name as stored, which may carry a "devicename-" or "ip-" prefix. The constructor
 * registers the first resource and then records the device name and IP. addVdom and removeVdom
 * strip the prefix the same way, so a plain name is both the key and the count unit of
 * getResCount. getModResName maps a plain name back to its stored form, and two static helpers
 * read device-group rows.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class ResourceDetails {
	
    private static final Logger LOGGER = Logger.getLogger(FACacheManager.class.getName());
	// original resource name -> resource name as stored (possibly prefixed with the device name or IP)
	private HashMap<String, String> origVsMod;
	private String physicalDevName;
	private String ipAddress;
	public ResourceDetails(String ipAddress, String resName, String name)
	{
		origVsMod = new HashMap<String, String>();
		physicalDevName = null;
		this.ipAddress = null;
		LOGGER.log(Level.INFO, "ResourceDetails:::inside ResourceDetails constr...ip->"+ipAddress+" @nd reeName->"+resName+" @nd physicaldevname is->"+name);
		// addVdom works on its own arguments, so it runs correctly before the fields below are
		// set.
		addVdom(ipAddress, resName, name);
		setPhysicalDevName(name);
		setIPAddress(ipAddress);
		
	}
	
	public  void addVdom(String ipAddress, String resName, String name)
	{
		LOGGER.log(Level.INFO, "ResourceDetails:::inside addVdom method...resname is:::"+resName+" @nd physicaldevname is:::"+name+"  @nd ip = "+ipAddress);
		String origName = resName;
		// Example: with name "fw1", resName "fw1-root" splits on "fw1-" into ["", "root"], so
		// "root" maps to "fw1-root"; a bare "root" maps to itself.
		if( (resName.startsWith(ipAddress) || resName.startsWith(name)) && !resName.equals(name) && !resName.equals(ipAddress)) {
			String[] splitValues = resName.split(Pattern.quote(name+"-"));
			// No device-name prefix gave a second piece, so the IP prefix is tried instead.
			if(splitValues.length < 2) {
				splitValues = resName.split(Pattern.quote(ipAddress+"-"));
			}
			if(splitValues.length >= 2) {
				// Only the piece after the first prefix is kept; "fw1-a-fw1-b" yields "a-".
				origName = splitValues[1];
			}
   		}
		
  		// A repeated plain name overwrites its stored name, so the count does not grow.
  		origVsMod.put(origName, resName);
 		
 		
	}
	
	public  void removeVdom(String resName)
	{
		LOGGER.log(Level.INFO, "ResourceDetails:::inside removeVdom method...resname is:::"+resName+" @nd physicaldevname is:::"+physicalDevName);
		String origName = resName;
		// As in addVdom, the device-name prefix is stripped, or else the IP prefix.
		if( (resName.startsWith(ipAddress) || resName.startsWith(physicalDevName)) && !resName.equals(physicalDevName) && !resName.equals(ipAddress) ) {
			String[] splitValues = resName.split(Pattern.quote(physicalDevName+"-"));
			if(splitValues.length < 2) {
				splitValues = resName.split(Pattern.quote(ipAddress+"-"));
			}
			if(splitValues.length >= 2) {
				origName = splitValues[1];
			}
   		}
  		// A name that was never added leaves the map unchanged.
  		origVsMod.remove(origName);
 		
 		
	}
	public int getResCount()
	{
		int totres = origVsMod.size();
		
		
		
		return totres;
		
	}
	
	private void setPhysicalDevName(String name)
	{
		LOGGER.log(Level.INFO, "ResourceDetails:::inside setting physicaldevname is::"+name);
		physicalDevName = name;
		
	}
	
	public void setIPAddress(String ipAddress)
	{
		LOGGER.log(Level.INFO, "ResourceDetails:::inside setting physicaldevip is::"+ipAddress);
		this.ipAddress = ipAddress;
		
	}
	
	public String getPhysicalDevName()
	{
		return physicalDevName;
		
		
	}
	
	public String getIPAddress()
	{
		return ipAddress;
		
		
	}
	
	
	public String getModResName(String origResName)
	{
		String modRes;
		modRes = origVsMod.get(origResName);
		// On a map miss, a name in FAServerUtil's list gets the device-name prefix ("root" becomes
		// "fw1-root"); any other name is returned unchanged.
		if(modRes == null) {
			List resList = FAServerUtil.getResList();
			if( resList.contains(origResName) ) {
				modRes = physicalDevName+"-"+origResName;
	   		}
			else {
				modRes = origResName;
			}
		}
		LOGGER.log(Level.FINER, "ResourceDetails:::the origres is:::"+origResName+" @nd the resname returning is:::"+modRes);
		
		return modRes;
		
	}
	/**
	 * Returns DEVICE_LIST from the first FWADeviceGroup row for the group, or null when no row
	 * matches or any exception is caught and printed.
	 */
	public static String getGroupDevices(Long groupID) {
		try {
			String viewResource = null;
			Criteria crit = new Criteria(new Column("FWADeviceGroup", "GROUP_ID"), groupID, 0);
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
			Criteria crit = new Criteria(new Column("FWADeviceGroup", "GROUP_ID"), groupID, 0);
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
