/*
 * Loads and saves the Active Directory settings that map a domain controller to log-source
 * devices. getADToResourceMapping reads the AD record and its resource mapping for one server. It
 * then calls populateDeviceDetails to add the selected and still-available firewall devices.
 * handleADToResourceMapping validates the credentials and registers the domain through
 * addNewDomain before updating or adding the AD entry. getADDomainsList, addNewDomain and
 * discoverADDomains keep the FADiscoveredDomains table in step. All methods are static and share
 * no state.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ad.ADHandlerForLA;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.servicedesk.asset.util.WorkStationDiscoverUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ADActionHandler {
	/**
	 * Builds the form data for one server. Keys are domainName, domainController, domainUser,
	 * domainPassword, and resources and excludedUsers when a mapping row exists. The allDevices
	 * and selDevices maps are added in both branches.
	 */
	public static HashMap getADToResourceMapping(String serverName) throws Exception {

		HashMap retMap = new HashMap();
		Table table = new Table("ActiveDirectoryInfo");
		SelectQueryImpl query = new SelectQueryImpl(table);
		query.addSelectColumn(new Column("AdToResourceMapping", "*"));
		query.addSelectColumn(new Column("ActiveDirectoryInfo", "*"));
		Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping", new String[] { "AD_ID" }, new String[] { "AD_ID" }, 1);
		query.addJoin(join);
		query.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"), serverName, 2));

		DataObject ADDO = DataAccess.get(query);
		Row ADRow = ADDO.getRow("ActiveDirectoryInfo");
		// The mapping row is looked up relative to ADRow, so it is the mapping belonging to that
		// AD entry.
		Row resourceRow = ADDO.getRow("AdToResourceMapping", ADRow);

		if (ADRow != null) {
			Long adId = (Long) ADRow.get("AD_ID");
			retMap.put("domainName", (String) ADRow.get("DEFAULTDOMAIN"));
			retMap.put("domainController", serverName);
			retMap.put("domainUser", (String) ADRow.get("USERNAME"));
			// The stored password is never read; a fixed mask only signals that one is configured.
			retMap.put("domainPassword", "*********");
			if (resourceRow != null) {
				retMap.put("resources", (String) resourceRow.get("RESOURCES"));
				retMap.put("excludedUsers",(String) resourceRow.get("EXCLUDEUSERS"));
			}

			populateDeviceDetails(retMap, adId);
		} else {
			retMap.put("domainName", "");
			retMap.put("domainController", serverName);
			retMap.put("domainUser", "");
			retMap.put("domainPassword", "");

			// With no AD record, a null id means selDevices stays empty and only the available
			// list is filled.
			populateDeviceDetails(retMap, null);
		}
		return retMap;
	}

	/**
	 * Returns true only when a record for the domain exists, its first SERVERNAME equals
	 * domainController ignoring case, and its first RESOURCES value is not exactly
	 * "EndUserMonitoring". Any exception yields false.
	 */
	public static boolean isMappingExists(String domain, String domainController) {
		try {
			Table table = new Table("ActiveDirectoryInfo");
			SelectQueryImpl query = new SelectQueryImpl(table);
			query.addSelectColumn(new Column("AdToResourceMapping", "*"));
			query.addSelectColumn(new Column("ActiveDirectoryInfo", "*"));
			Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping", new String[] { "AD_ID" }, new String[] { "AD_ID" }, 2);
			query.addJoin(join);
			query.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "DEFAULTDOMAIN"), domain, 0));

			DataObject ADDO = DataAccess.get(query);
			if (ADDO.isEmpty()) {
				return false;
			} else {
				String ctrlr = (String) ADDO.getFirstValue("ActiveDirectoryInfo", "SERVERNAME");
				String res = (String) ADDO.getFirstValue("AdToResourceMapping", "RESOURCES");
				// A null domainController throws here and lands in the catch, which returns false.
				if (!domainController.equalsIgnoreCase(ctrlr)) {
					return false;
				} else if ("EndUserMonitoring".equals(res)) {
					return false;
				} else {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Steps run in order: credential check, domain registration, handler registration, then update
	 * or add. Each failed step or exception returns false before the later steps run. Any action
	 * other than the exact string "Update" adds a new AD.
	 */
	public static boolean handleADToResourceMapping(String action, String domainName, String domainController, String domainUser, String domainPassword, String selectedDevices, String staticUsers) {
		try {
			ADHandlerForLA handler = new ADHandlerForLA();

			if (!handler.isValid(domainName, domainController, domainUser, domainPassword)) {
				return false;
			}

			// addNewDomain also returns true for an empty or already known domain, so only a
			// failed insert stops here.
			if (!addNewDomain(domainName)) {
				return false;
			}
			ADHandlerForLA.updateAdThreadMap(domainController, handler);

			if ("Update".equals(action)) {
				ADHandlerForLA.updateAD(domainController, domainName, domainUser, domainPassword, selectedDevices, staticUsers);
			} else {
				ADHandlerForLA.addNewAD(domainController, domainName, domainUser, domainPassword, selectedDevices, false, staticUsers);
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Fills selDevices with the resources mapped to adId. allDevices gets firewall resources whose
	 * log format is neither Common Log Format nor DHCP, minus ids already selected for this AD or
	 * used by any proxy configuration.
	 */
	public static void populateDeviceDetails(HashMap retMap, Long adId) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		Map<Long, String> availableDevices = new HashMap<Long, String>();
		Map<Long, String> selectedDevices = new HashMap<Long, String>();
		try {
			conn = RelationalAPI.getInstance().getConnection();
			stmt = conn.createStatement();
			String query = null;
			String deviceIds="";
			if (adId != null) {
				 query = "select RESOURCES from AdToResourceMapping where AD_ID=" + adId;
				rs = stmt.executeQuery(query);
				// If several mapping rows come back, only the last row's list is kept.
				while (rs.next()) {
					// toIdList keeps only numeric entries, so the text concatenated into the SQL
					// is digits and commas.
					deviceIds = toIdList(rs.getString("RESOURCES"));
				}

				if (deviceIds != null && !"".equals(deviceIds)) {
					query = "select DISPLAYNAME,RESOURCEID from Resources where RESOURCEID in (" + deviceIds + ")";
					rs = stmt.executeQuery(query);
					while (rs.next()) {
						Long resourceId = rs.getLong("RESOURCEID");
						String resourceName = rs.getString("DISPLAYNAME");
						selectedDevices.put(resourceId, resourceName);
					}
				}
			}
			
			// devices already used by proxy configurations are excluded from the available list
			query = "select RESOURCES from ProxyConfigurations";
		
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				String resource = toIdList(rs.getString("RESOURCES"));
				if(StringUtils.isNotBlank(resource))
				{
			// The exclusion list grows across sources. For example, mapped "3,5" plus a proxy row
			// "7" gives "3,5,7".
			deviceIds=deviceIds+("".equals(deviceIds) ? resource : ","+resource);
				}
			}
			query = "select DISPLAYNAME,RESOURCEID from Resources where LOG_FORMAT NOT IN ('Common Log Format','DHCP') AND RESOURCETYPE='Firewall'";
			// The NOT IN clause is added only for a non-empty list, since "IN ()" would be invalid
			// SQL.
			if(!"".equals(deviceIds))
				query+=" AND RESOURCEID NOT IN (" + deviceIds + ")";
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				Long resourceId = rs.getLong("RESOURCEID");
				String resourceName = rs.getString("DISPLAYNAME");
				availableDevices.put(resourceId, resourceName);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// These puts run after the finally block, so both keys are set even when a query failed,
		// holding whatever was read.
		retMap.put("allDevices", availableDevices);
		retMap.put("selDevices", selectedDevices);
	}

	/**
	 * Lists discovered domain names, skipping "Local User" and "SSO User" case-insensitively. On
	 * an error it returns the names collected so far.
	 */
	public static ArrayList getADDomainsList() {
		ArrayList domainList = new ArrayList();
		try{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("FADiscoveredDomains"));
			sql.addSelectColumn(new Column("FADiscoveredDomains", "*"));
			DataObject discoveredDomainDO = DataAccess.get(sql);
			for (Iterator domainItr = discoveredDomainDO.get("FADiscoveredDomains", "NAME"); domainItr.hasNext();) {
				String domainName = (String) domainItr.next();
				if(!("Local User".equalsIgnoreCase(domainName) || "SSO User".equalsIgnoreCase(domainName))){
					domainList.add(domainName);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return domainList;
	}

	public static boolean addNewDomain(String domainName){
		ArrayList discoveredDomains = getADDomainsList();
		// An empty name and a name already present (compared ignoring case) are not inserted, and
		// both still return true.
		if(!"".equals(domainName) && (!containsString(discoveredDomains, domainName))){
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

	/**
	 * Adds every domain reported by WorkStationDiscoverUtil that is not yet stored, as one batch
	 * in a single DataAccess.add call.
	 */
	public static boolean discoverADDomains(){
		try{
			String[] domainsFromAD = WorkStationDiscoverUtil.getInstance().getDomains();
			ArrayList domainsFromDB = getADDomainsList();
			DataObject domainDO = DataAccess.constructDataObject();
			for(int i=0; i<domainsFromAD.length; i++){
				// This check is case-sensitive, unlike addNewDomain, so a name differing only in
				// case gets its own row.
				if(!domainsFromDB.contains(domainsFromAD[i])){
					Row domainRow = new Row("FADiscoveredDomains");
					domainRow.set("NAME", domainsFromAD[i]);
					domainRow.set("PATH", domainsFromAD[i]);
					domainRow.set("TYPE", new Long("2"));
					domainDO.addRow(domainRow);
				}
			}
			// Runs even when no rows were added. Any exception here or earlier makes the method
			// return false.
			DataAccess.add(domainDO);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// XORs every character other than '0' with 0x30; returns null for an empty password
	private static String getCodedPassword(String pwd) {
		String coded_pwd = null;
		// A null pwd throws here, because the method does not check for null.
		char c[] = pwd.toCharArray();
		if (c.length > 0) {
			for (int i = 0; i < c.length; i++) {
				// '0' is 0x30, so XOR would turn it into a NUL character; leaving it unchanged
				// avoids that.
				if (c[i] != '0') {
					c[i] ^= 0x30;
				} else {
					c[i] = c[i];
				}
			}
			coded_pwd = new String(c);
		}
		return coded_pwd;
	}

	// normalizes a comma separated list of resource ids, keeping only numeric entries
	private static String toIdList(String ids) {
		// Example: " 12, abc ,,7" becomes "12,7", with "abc" logged and dropped. Null or blank
		// input gives "".
		StringBuilder sb = new StringBuilder();
		if (ids != null) {
			for (String id : ids.split(",")) {
				String trimmed = id.trim();
				if (trimmed.isEmpty()) {
					continue;
				}
				try {
					long value = Long.parseLong(trimmed);
					if (sb.length() > 0) {
						sb.append(',');
					}
					sb.append(value);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Matches ignoring case, so "CORP" is found in a list holding "corp". The loop stops at the
	 * first match.
	 */
	protected static boolean containsString(ArrayList list, String toSearch) {
		boolean ret = false;
		for (Iterator i = list.iterator(); i.hasNext();) {
			String elementinList = (String) i.next();
			if (elementinList.equalsIgnoreCase(toSearch)) {
				return true;
			}
		}
		return ret;
	}
}
