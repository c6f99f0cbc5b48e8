/*
 * Builds and saves the mapping between an Active Directory domain controller and the firewall
 * resources it serves, and lists the known domains. getADToResourceMapping reads a controller's
 * stored settings and calls populateDeviceDetails to add the device maps used for selection.
 * handleADToResourceMapping validates the credentials, registers the domain through addNewDomain
 * and then hands the work to ADHandlerForLA. Domain lists come from the FADiscoveredDomains table,
 * which addNewDomain and discoverADDomains both extend.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ad.ADHandlerForLA;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.servicedesk.asset.util.WorkStationDiscoverUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ADActionHandler {

	/**
	 * Returns a map keyed "domainName", "domainController", "domainUser" and "domainPassword",
	 * plus "resources" and "excludedUsers" when a mapping row exists, and
	 * "allDevices"/"selDevices" from populateDeviceDetails; the password is always returned as a
	 * mask, never the stored value.
	 */
	public static HashMap getADToResourceMapping(String serverName) throws Exception
	{
		HashMap retMap = new HashMap();
		Table table = new Table("ActiveDirectoryInfo");
		SelectQueryImpl query = new SelectQueryImpl(table);
		query.addSelectColumn(new Column("AdToResourceMapping","*"));
		query.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
		// A left join keeps the controller row even when it has no resource mapping yet, so
		// resourceRow may be null while ADRow is not.
		Join join = new Join("ActiveDirectoryInfo","AdToResourceMapping",new String[] {"AD_ID"},new String[] {"AD_ID"},Join.LEFT_JOIN);
		query.addJoin(join);
		query.setCriteria(new Criteria(new Column("ActiveDirectoryInfo","SERVERNAME"),serverName,QueryConstants.LIKE));
		DataObject ADDO = DataAccess.get(query);
		Row ADRow = ADDO.getRow("ActiveDirectoryInfo");
		Row resourceRow = ADDO.getRow("AdToResourceMapping",ADRow);
		if(ADRow!=null)
		{
			Long adId = (Long)ADRow.get("AD_ID");
			retMap.put("domainName",(String)ADRow.get("DEFAULTDOMAIN"));
			retMap.put("domainController",serverName);
			retMap.put("domainUser",(String)ADRow.get("USERNAME"));
			retMap.put("domainPassword","*********");
			if(resourceRow!= null)
			{
				retMap.put("resources",(String)resourceRow.get("RESOURCES"));
				retMap.put("excludedUsers",(String)resourceRow.get("EXCLUDEUSERS"));
			}
			populateDeviceDetails(retMap,adId);
		}
		else
		{
			// With no stored controller the form fields come back empty, and the device lists are
			// built with a null id, so selDevices stays empty.
			retMap.put("domainName","");
			retMap.put("domainController",serverName);
			retMap.put("domainUser","");
			retMap.put("domainPassword","");
			populateDeviceDetails(retMap,null);
		}
		return retMap;
	}

	/**
	*
	* Returns true if the domain is already mapped to resources through the same domain controller,
	* unless the mapped resources are "EndUserMonitoring".
	**/

	public static boolean isMappingExists(String domain,String domainController)
	{
		// Only the first row found for the domain is compared, so the result depends on that row's
		// SERVERNAME and RESOURCES; any exception is printed and reported as false.
		try{
		Table table = new Table("ActiveDirectoryInfo");
		SelectQueryImpl query = new SelectQueryImpl(table);
		query.addSelectColumn(new Column("AdToResourceMapping","*"));
		query.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
		Join join = new Join("ActiveDirectoryInfo","AdToResourceMapping",new String[] {"AD_ID"},new String[] {"AD_ID"},Join.INNER_JOIN);
		query.addJoin(join);
		query.setCriteria(new Criteria(new Column("ActiveDirectoryInfo","DEFAULTDOMAIN"),domain,QueryConstants.EQUAL));
		DataObject ADDO = DataAccess.get(query);
		if(ADDO.isEmpty())
		{
			return false;
		}
		else
		{
			String ctrlr = (String)ADDO.getFirstValue("ActiveDirectoryInfo","SERVERNAME");
			String res = (String)ADDO.getFirstValue("AdToResourceMapping","RESOURCES");
			if(!domainController.equalsIgnoreCase(ctrlr) || "EndUserMonitoring".equals(res))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Steps run in order, and any failing step returns false before the later ones run: credential
	 * check, domain registration, thread map update, then save. Any action other than "Update" is
	 * saved through addNewAD.
	 */
	public static boolean handleADToResourceMapping(String action, String domainName, String domainController, String domainUser, String domainPassword, String selectedDevices, String staticUsers)
	{
		try
		{
			ADHandlerForLA handler = new ADHandlerForLA();
			if(!handler.isValid(domainName,domainController,domainUser,domainPassword))
			{
				return false;
			}
			if(!addNewDomain(domainName))
			{
				return false;
			}
			ADHandlerForLA.updateAdThreadMap(domainController, handler);
			if("Update".equals(action))
			{
				ADHandlerForLA.updateAD(domainController,domainName,domainUser,domainPassword, selectedDevices,staticUsers);
			}
			else
			{
				ADHandlerForLA.addNewAD(domainController,domainName,domainUser,domainPassword, selectedDevices, false,staticUsers);
			}
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Fills retMap with two maps of RESOURCEID to DISPLAYNAME: "selDevices" holds the resources
	 * mapped to adId, and "allDevices" holds firewall resources that are neither mapped to adId
	 * nor listed in any ProxyConfigurations row. Errors are printed and the maps are still put,
	 * possibly partly filled.
	 */
	public static void populateDeviceDetails(HashMap retMap,Long adId)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Map<Long,String> availableDevices = new HashMap();
		Map<Long,String> selectedDevices = new HashMap();
		String query,param="";
		List devIds = new ArrayList();
		int count = 0;
		try
		{
			conn = RelationalAPI.getInstance().getConnection();
			String deviceIds = "";
			if(adId!=null)
			{
				pstmt = conn.prepareStatement("select RESOURCES from AdToResourceMapping where AD_ID=?");
				pstmt.setLong(1,adId);
				rs = pstmt.executeQuery();
				// If several rows match, deviceIds keeps only the last one's value.
				while(rs.next())
				{
					deviceIds = StringUtils.stripToEmpty(rs.getString("RESOURCES"));
				}
				if(deviceIds!=null && !"".equals(deviceIds))
				{
					// One placeholder is built per id, so "5,7" yields "?,?" and the query reads
					// IN (?,?); a non-numeric entry makes parseLong throw, and the catch block
					// leaves both maps empty.
					for( String temp : deviceIds.split(","))
					{
						devIds.add(count++,Long.parseLong(temp));
						param = param+"?,";
					}
					param = param.substring(0,param.length()-1);
					rs.close();
					pstmt.close();
					pstmt = conn.prepareStatement("select DISPLAYNAME,RESOURCEID from Resources where RESOURCEID in ("+param+")");
					for(int i=0;i<devIds.size();i++)
					{
						pstmt.setLong(i+1,(Long)devIds.get(i));
					}
					rs = pstmt.executeQuery();
					while(rs.next())
					{
						selectedDevices.put(rs.getLong("RESOURCEID"), rs.getString("DISPLAYNAME"));
					}
				}
			}
			if(rs!=null) { rs.close(); }
			if(pstmt!=null) { pstmt.close(); }
			pstmt = conn.prepareStatement("select RESOURCES from ProxyConfigurations");
			rs = pstmt.executeQuery();
			while(rs.next())
			{
				String resource = rs.getString("RESOURCES");
				if(StringUtils.isNotBlank(resource)) {
					// Proxy resource lists are appended to the ids already selected, so "5,7" and
					// a proxy value "9" become "5,7,9", and all of them are excluded below.
					deviceIds += ("".equals(deviceIds) ? rs.getString("RESOURCES") : "," + resource);
				}
			}
			query = "select DISPLAYNAME,RESOURCEID from Resources where LOG_FORMAT NOT IN ('Common Log Format','DHCP') AND RESOURCETYPE='Firewall'";
			devIds = new ArrayList();
			count = 0;
			param = "";
			// The NOT IN clause is added only when some ids exist; with none, every firewall
			// resource of an allowed log format is listed.
			if(!"".equals(deviceIds))
			{
				for(String temp : deviceIds.split(","))
				{
					devIds.add(count++, Long.parseLong(temp));
					param += "?,";
				}
				param = param.substring(0,param.length()-1);
				query = query+" AND RESOURCEID NOT IN ("+param+")";
			}
			rs.close();
			pstmt.close();
			pstmt = conn.prepareStatement(query);
			for(int i=0;i<devIds.size();i++)
			{
				pstmt.setLong(i+1,(Long)devIds.get(i));
			}
			rs = pstmt.executeQuery();
			while(rs.next())
			{
				availableDevices.put(rs.getLong("RESOURCEID"), rs.getString("DISPLAYNAME"));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(rs!=null)
				{
					rs.close();
				}
				if(pstmt!=null)
				{
					pstmt.close();
				}
				if(conn!=null)
				{
					conn.close();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		retMap.put("allDevices",availableDevices);
		retMap.put("selDevices",selectedDevices);
	}

	/**
	 * Returns every discovered domain name except "Local User" and "SSO User", compared without
	 * case; a failed query yields an empty list.
	 */
	public static ArrayList getADDomainsList() {
		ArrayList domainList = new ArrayList();
		try {
			SelectQueryImpl sql = new SelectQueryImpl (new Table("FADiscoveredDomains"));
			sql.addSelectColumn(new Column("FADiscoveredDomains", "*"));
			DataObject discoveredDomainDO = DataAccess.get(sql);
			Iterator domainItr = discoveredDomainDO.get("FADiscoveredDomains","NAME");
			while(domainItr.hasNext()) {
				String domainName = (String)domainItr.next();
				if((!"Local User".equalsIgnoreCase(domainName)) && (!"SSO User".equalsIgnoreCase(domainName))) {
					domainList.add(domainName);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return domainList;
	}

	/**
	 * An empty name, or one already listed under any letter case, is left as is and still returns
	 * true; only a failed insert returns false.
	 */
	public static boolean addNewDomain(String domainName) {
		ArrayList discoveredDomains = getADDomainsList();
		if(!"".equals(domainName) && !containsString(discoveredDomains, domainName)) {
			try{
				DataObject domainDO = DataAccess.constructDataObject();
				Row domainRow = new Row("FADiscoveredDomains");
				domainRow.set("NAME", domainName);
				domainRow.set("PATH", domainName);
				domainRow.set("TYPE", new Long("2"));
				domainDO.addRow(domainRow);
				DataAccess.add(domainDO);
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}

		}
		return true;
	}

	public static boolean discoverADDomains() {
		try{
			
			String[] domainsFromAD = WorkStationDiscoverUtil.getInstance().getDomains();
			ArrayList domainsFromDB = getADDomainsList();
			DataObject domainDO = DataAccess.constructDataObject();
			// Unlike addNewDomain, this check uses List.contains and so is case-sensitive; all new
			// rows are collected and added in one call.
			for(int i=0; i<domainsFromAD.length;i++) {
				if(!domainsFromDB.contains(domainsFromAD[i])) {
					Row domainRow = new Row("FADiscoveredDomains");
					domainRow.set("NAME", domainsFromAD[i]);
					domainRow.set("PATH", domainsFromAD[i]);
					domainRow.set("TYPE", new Long("2"));
					domainDO.addRow(domainRow);
				}
			}
			DataAccess.add(domainDO);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	private static String getCodedPassword(String pwd) {
		String coded_pwd = null;
		char[] c = pwd.toCharArray();
		if(c.length>0) {
			for(int i =0;i<c.length;i++){
				if(c[i] != 48){
					c[i] = (char)(c[i] ^ 0x30);
				}else{
					c[i] = c[i];
				}
			}
			coded_pwd = new String(c);
		}
		return coded_pwd;
	}
	/**
	 * Matches without regard to case, and returns on the first hit.
	 */
	protected static boolean containsString(ArrayList list,String toSearch){
		boolean ret = false;
		String elementinList;
		Iterator it= list.iterator();
		while(it.hasNext()){
			elementinList = (String)it.next();
			if(elementinList.equalsIgnoreCase(toSearch)){
				return true;
			}		
		}
		return ret;	
	}
}
