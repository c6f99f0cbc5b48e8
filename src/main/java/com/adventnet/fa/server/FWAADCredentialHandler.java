/*
 * Keeps the firewall resource IDs that an Active Directory domain and filter pair may reach,
 * stored through the shared AD credential store under scope 3 and category FWA. Request maps flow
 * from updateFWAADGroups or updateADAuthConfig into addFWAADDomainProps, then into
 * doWithresourcesMap, which either adds a config or replaces it by deleting and re-adding. Reads
 * turn each stored ObjectInputStream into a comma-separated ID string and split it into selected
 * and remaining devices. removeDeletedFirewall strips one ID from every scope-3 list and writes
 * each list back.
 */
package com.adventnet.fa.server;

import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.calvodex.opmanager.server.ADCredentialHandler;
import com.calvodex.opmanager.server.ADScopeHandler;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FWAADCredentialHandler implements ADScopeHandler{
	private static FWAADCredentialHandler fwaAdCredentialHandler = null;
	public static final int FWA = 7;
	/**
	 * Lazily creates the one shared instance; synchronized so two first calls cannot each build
	 * one.
	 */
	public static synchronized FWAADCredentialHandler getInstance(){
		if(fwaAdCredentialHandler == null){
			fwaAdCredentialHandler = new FWAADCredentialHandler();
		}
		return fwaAdCredentialHandler;
	}

	public void addFWAADAuthConfig(long domainID,int privilege,long filterID,String fwaGrpIds)throws Exception {
		// Privilege 1 stores nothing, and neither does a null ID list, so an update in either case
		// only deletes the old row.
		if(privilege == 1){
			return;
		}
		if(fwaGrpIds != null){
			ADCredentialHandler.getInstance().addADAuthConfig(domainID,filterID,3, FWA,fwaGrpIds);
		}
	}
	@Override
	public void addADAuthConfig(Map paramsMap, long domainId, List filterIds)
			throws Exception {
		updateFWAADGroups(paramsMap, domainId, filterIds);
	}
	public void updateFWAADGroups(Map paramsMap, long domainId, List filterIds)throws Exception{
		// Every listed filter gets the same FWAADResources map; with no filters, only login type 1
		// stores anything, under filter -1, and loginType must then be a non-null Integer.
		if(filterIds != null)
		{
			for(Iterator it = filterIds.iterator();it.hasNext();)
			{
				long filterId = (Long)it.next();
				addFWAADDomainProps((HashMap)paramsMap.get("FWAADResources"), domainId, filterId);
			}
		}
		else if(((Integer)paramsMap.get("loginType")).intValue() == 1)
		{
			addFWAADDomainProps((HashMap)paramsMap.get("FWAADResources"), domainId, -1L);
		}

	}
	@Override
	public void updateADAuthConfig(Map paramsMap, long domainId, long filterID)
			throws Exception {
		addFWAADDomainProps((HashMap)paramsMap.get("FWAADResources"), domainId, filterID);
	}
	public void addFWAADDomainProps(Map props,long domainId,long filterID)throws Exception
	{
		LinkedHashMap map = new LinkedHashMap();
		map.put("fwaIds", props.get("fwaresources"));
		String operation = (String)props.get("operation");
		map.put("filterID",filterID);
		map.put("privilege", props.get("privilege"));
		map.put("AD_ID", domainId);
		// Operation must be non-null; values other than modify or add set neither flag, so
		// doWithresourcesMap does nothing.
		if(operation.equalsIgnoreCase("modify"))
		{
			map.put("editField","true");
		}else if(operation.equalsIgnoreCase("add"))
		{
			map.put("addField","true");
		}
		doWithresourcesMap(map);
	}
	public void doWithresourcesMap(HashMap devMap)throws Exception
	{
			String fwaIds = (String)devMap.get("fwaIds");
			if("true".equalsIgnoreCase((String)devMap.get("addField")))
			{
				FWAADCredentialHandler.getInstance().addFWAADAuthConfig((Long)devMap.get("AD_ID"),(Integer)devMap.get("privilege"),(Long)devMap.get("filterID"),getIdVal(fwaIds));

			}
			else if ( "true".equalsIgnoreCase((String)devMap.get("editField"))) 
			{

				FWAADCredentialHandler.getInstance().updateFWAADAuthconfig((Long)devMap.get("AD_ID"),(Integer)devMap.get("privilege"),(Long)devMap.get("filterID"),getIdVal(fwaIds));
			}
	}
	private String getIdVal(String resIds)
	{
		// An empty string becomes null so that addFWAADAuthConfig skips storing rather than saving
		// an empty list.
		if(resIds != null && !resIds.equals("")){

			return resIds;
		}
		else
			return null;
	}
	public void updateFWAADAuthconfig(long domainID,int privilege , long filterID, String fwaIds)throws Exception
	{
		// Deleting first makes the new ID list replace the stored one instead of sitting beside
		// it.
		ADCredentialHandler.getInstance().deleteADAuthConfig(domainID,filterID);
		addFWAADAuthConfig(domainID,privilege,filterID,fwaIds);
	}
	public String getFWAADAuthConfig(long domainID,long filterID)throws Exception {
		String fwaResIds = null;
		HashMap fwaGroups = getFWAADAuthConfig(ADCredentialHandler.getInstance().getADAuthConfig(domainID,filterID,3));
		if(!fwaGroups.isEmpty()){
			String resIds = null;
			// Only the last value the loop reaches is kept, and HashMap gives no fixed order when
			// several entries exist.
			for (Iterator it = fwaGroups.entrySet().iterator(); it.hasNext();) 
			{
				Map.Entry pair = (Map.Entry)it.next();
				resIds = (String)pair.getValue();
			}
			if(resIds != null && !resIds.equals("")){
				fwaResIds  =resIds;
			}
		}
		return fwaResIds;
	}
	public Map getDomainGroup(Long domainID,long filterID)throws Exception{

		String devIDs = getFWAADAuthConfig(domainID,filterID);
		return getDomainSpecResources(devIDs);
	}
	private HashMap getFWAADAuthConfig(HashMap adDetails)throws Exception
	{
		HashMap fwaGroups = new HashMap();
		if(!adDetails.isEmpty())
		{
			ObjectInputStream obIn= null;

			for (Iterator it = adDetails.entrySet().iterator(); it.hasNext();) 
			{
				// The finally block closes each stream even when readObject throws, so a failed
				// entry does not leave it open.
				try
				{
					Map.Entry pair = (Map.Entry)it.next();
					obIn = (ObjectInputStream)pair.getValue();

					// A null stream maps its key to null rather than skipping it.
					fwaGroups.put(pair.getKey(), obIn != null ? (String)obIn.readObject() : null);
				}finally
				{
					if(obIn != null){
						obIn.close();
					}
				}

			}

		}
		return fwaGroups;
	}
	public Map getDomainSpecResources(String resIds) throws Exception{
		Map toRet = new HashMap();
		boolean isAdminServer = StartUPUtil.getInstance().isAdminServer();
		// An admin server returns the IDs parsed as Integers under selCollDevices; any other
		// server sorts them against the full ID-to-name map.
		if(isAdminServer)
		{
			if(resIds != null )
			{
				List<String> rids = Arrays.asList(resIds.split(","));
				toRet.put("selCollDevices", rids.stream().map(Integer::parseInt).collect(Collectors.toList()));
			}

		}
		else
		{
			Map<Long,String> selectedDevices = new HashMap<Long,String>();
			Map<Long,String> remainingDevices = null;
			// Copying the map means the removals below change only this copy. Example: IDs "4,9"
			// with {4:a, 5:b} give selected {4:a} and remaining {5:b}; 9 is dropped because the
			// map lacks it.
			remainingDevices = new HashMap<Long,String>(FAServerUtil.getIdResNameMap());
			if(resIds != null )
			{
				List<String> resIdList = Arrays.asList(resIds.split(","));
				for (String id : resIdList) 
				{
					Long val = Long.parseLong(id);
					if(remainingDevices.containsKey(val))
					{
						selectedDevices.put(val, remainingDevices.remove(val));
					}
				}

			}
			toRet.put("selectedDevices",selectedDevices);
			toRet.put("remainingDevices", remainingDevices);
		}
		return toRet;
	}


	public void removeDeletedFirewall(String  resourceId) throws Exception {
		ObjectInputStream obIn= null;
		try
		{
			ArrayList<HashMap<Long, HashMap>> resourceIDs = ADCredentialHandler.getInstance().getADAuthConfig(3);

			if(!resourceIDs.isEmpty()){
				for (HashMap<Long, HashMap> entry : resourceIDs) {
					for (Iterator it = entry.entrySet().iterator(); it.hasNext();)
					{
						Map.Entry<Long,HashMap> pair = (Map.Entry)it.next();
						long ad_id = pair.getKey();
						HashMap details =  pair.getValue();
						obIn = (ObjectInputStream)details.get("groupIds");
						// The stream is closed and nulled at once, so the finally block only
						// closes one left open by a failed read.
						String resIds = obIn !=  null ? (String)obIn.readObject() : null;
						if(obIn != null){
							obIn.close();
							obIn = null;
						}
						Integer category = (Integer)details.get("category");
						Long filterId = (Long)details.get("filterID");
						if(resIds != null){
							List<String> resIDlist = new ArrayList(Arrays.asList(resIds.split(",")));
							// IDs are compared as exact strings and only the first match goes.
							// Example: "3,5,8" minus "5" becomes "3,8", and removing a sole ID
							// leaves "".
							resIDlist.remove(resourceId);
							if(resIDlist.isEmpty()){
								resIds="";
							}else{
								resIds="";
								for (String id : resIDlist) {
									resIds+=id+",";
								}
								// Cuts the trailing comma the loop appends after the last ID.
								resIds=resIds.substring(0,resIds.lastIndexOf(","));
							}
							// A missing filter is written as -1, matching the no-filter case in
							// updateFWAADGroups.
							if(filterId == null){
								filterId = Long.valueOf(-1L);
							}
							// Writes back every non-null list, even when the removed ID was not in
							// it.
							ADCredentialHandler.getInstance().updateADAuthConfig(ad_id,filterId,3, category, resIds);
						}
					}
				}
			}
		}finally
		{
			if(obIn != null){
				obIn.close();
			}
		}
	}
}
