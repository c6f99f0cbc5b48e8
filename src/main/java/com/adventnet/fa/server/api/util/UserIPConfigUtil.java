/*
 * Builds and stores the links between user-to-IP lookup sources (proxy, DHCP, manual and Active
 * Directory servers) and the devices they serve. Device lists are stored as comma-separated
 * RESOURCEID strings in a RESOURCES column. getDeviceNameStr turns those strings back into display
 * names, using a Resources DataObject, such as the one getResourcesDO loads, that is passed into
 * each get*ConfigDetails method. Those methods return lists of HashMaps of per-server values, most
 * with a UserIPMap list read from UserMACDetails, while assignDevices and clearConfigDevices write
 * or blank the column for one server. Errors are printed and swallowed, so callers get partial or
 * empty results rather than exceptions.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserIPConfigUtil {
	/**
	 * Returns a map whose "AllDevices" entry holds the firewall devices still free to pick and
	 * whose "SelectedDevice" entry holds those already assigned to the given server, each as
	 * RESOURCEID to DISPLAYNAME. The table searched for the assignment depends on editAction.
	 * Selected ids are removed from AllDevices, so no device appears in both maps.
	 */
	public static HashMap getUserIPLookupServersMappings(String server,String editAction){
		Connection conn=null;PreparedStatement pstmt=null;ResultSet rs=null;
		HashMap userIPMappingHMap = new HashMap();
		HashMap allDevices = new HashMap();
		HashMap selDevices = new HashMap();
		String param = "";
		List devIds = new ArrayList();
		int count=0;
		try{
			String adResources = "";
			conn = RelationalAPI.getInstance().getConnection();
			// Base query for candidate devices: firewall resources whose LOG_FORMAT is neither
			// Common Log Format nor DHCP. For proxy, ids already mapped to AD are excluded below.
			String query = "select DISPLAYNAME,RESOURCEID from Resources where LOG_FORMAT not in ('Common Log Format','DHCP') AND RESOURCETYPE='Firewall'";
			if("proxy".equals(editAction)){//for proxy servers ad lookups should not be allowed...
				pstmt = conn.prepareStatement("select RESOURCES from AdToResourceMapping");
				rs = pstmt.executeQuery();
				while(rs.next()){
					String resource = rs.getString("RESOURCES");
					if(resource != null && !"".equals(resource)){
						// Joins every non-empty RESOURCES value into one comma list; rows "5,7"
						// and "9" give "5,7,9", which becomes three placeholders below.
						adResources += ("".equals(adResources)?rs.getString("RESOURCES"):","+rs.getString("RESOURCES"));
					}
				}
				if(adResources != null && !"".equals(adResources)){
					for(String temp:adResources.split(",")){
						devIds.add(count++,Long.parseLong(temp));
						param += "?,";
					}
					// Drops the trailing comma, so "?,?,?," becomes "?,?,?".
					param = param.substring(0, param.length()-1);
					query += " AND RESOURCEID NOT IN ("+param+")";
				}
			}
			// The statement and result set are reassigned next, so the proxy-branch ones are
			// closed first; outside the proxy branch both are still null here.
			if(rs != null){rs.close();} if(pstmt != null){pstmt.close();}
			pstmt = conn.prepareStatement(query);
			for(int i=0;i<devIds.size();i++){
				pstmt.setLong(i+1,(Long)devIds.get(i));// we use the devIds list to set the params so that the same position values are used
			}
			rs = pstmt.executeQuery();
			while(rs.next()){
				allDevices.put(rs.getString("RESOURCEID"), rs.getString("DISPLAYNAME"));
			}
			// deviceIds stays "" when no row matches server, which leaves SelectedDevice empty.
			String deviceIds = "",joinStmt="";
			// DHCPConfigurations is used for any editAction other than proxy or manual.
			String tableName = "DHCPConfigurations";
			String columnName = "SERVER";
			if("proxy".equals(editAction)){
				tableName = "ProxyConfigurations";
				// The inner join keeps only proxy rows whose SERVER matches an existing resource
				// id.
				joinStmt=" inner join Resources on ProxyConfigurations.SERVER=Resources.RESOURCEID";
			}else if("manual".equals(editAction)){
				tableName = "ManualUserIPConfigurations";
			}
			rs.close(); pstmt.close();
			pstmt = conn.prepareStatement("select SERVER,RESOURCES as DEVICEIDs from "+tableName+joinStmt);
			rs = pstmt.executeQuery();
			devIds=new ArrayList();
			count=0;param="";
			while(rs.next()){
				Object serverObj = rs.getObject("SERVER");
				// SERVER is read as an Object and compared as text, so numeric and string server
				// columns both match; if several rows match, the last one read wins.
				if(server.equals(serverObj+"")){
					deviceIds = rs.getString("DEVICEIDs");
				}
			}
			if(deviceIds != null && !"".equals(deviceIds)){
				for(String temp:deviceIds.split(",")){
					devIds.add(count++,Long.parseLong(temp));
					param += "?,";
				}
				param = param.substring(0, param.length()-1);
				rs.close(); pstmt.close();
				pstmt = conn.prepareStatement("select DISPLAYNAME,RESOURCEID from Resources where RESOURCEID in ("+param+")");
				for(int i=0;i<devIds.size();i++){
					pstmt.setLong(i+1,(Long)devIds.get(i));// we use the devIds list to set the params so that the same position values are used
				}
				rs = pstmt.executeQuery();
				while(rs.next()){
					selDevices.put(rs.getString("RESOURCEID"), rs.getString("DISPLAYNAME"));
				}
			}
			// Removes each selected id so AllDevices lists only devices not yet assigned to this
			// server.
			Iterator itr =selDevices.keySet().iterator();
			while(itr.hasNext()){
				allDevices.remove(itr.next());
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(rs != null){rs.close();}
				if(pstmt != null){pstmt.close();}
				if(conn != null){conn.close();}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Callers read the results under these two keys.
		userIPMappingHMap.put("AllDevices", allDevices);
		userIPMappingHMap.put("SelectedDevice", selDevices);
		return userIPMappingHMap;
	}
	
	/**
	 * Lists one map per non-firewall resource whose LOG_FORMAT is ISA or Common Log Format,
	 * holding ResourceId, ResourceName and Devices. The left join keeps proxies that have no
	 * ProxyConfigurations row; they get Devices "-" and no UserIPMap key.
	 */
	public static ArrayList getProxyConfigDetails(DataObject resDO){
		ArrayList retList=new ArrayList();
		try{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
			sql.addSelectColumn(new Column("ProxyConfigurations","*"));
			sql.addSelectColumn(new Column("Resources","*"));
			sql.addJoin(new Join(new Table("Resources"),new Table("ProxyConfigurations"),new String[]{"RESOURCEID"},new String[]{"SERVER"},Join.LEFT_JOIN));
			String[] proxyFormats= new String[]{"ISA", "Common Log Format"};
			Criteria crit1 = new Criteria(new Column("Resources", "LOG_FORMAT"), proxyFormats, QueryConstants.IN);
			Criteria crit2 = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.NOT_EQUAL);
			Criteria crit = crit1.and(crit2);
			sql.setCriteria(crit);
			
			DataObject proxyDO=DataAccess.get(sql);
			if(proxyDO.isEmpty()){return retList;}
			Iterator proxyItr=proxyDO.getRows("Resources");
			while(proxyItr.hasNext()){
				HashMap configMap=new HashMap();
				Row proxyRow=(Row)proxyItr.next();
				String resourceName=(String)proxyRow.get("DISPLAYNAME");
				String resID=((Long)proxyRow.get("RESOURCEID")).toString();
				try{
					// Picks this proxy's configuration among the joined rows by matching SERVER
					// with the resource id string.
					Row configRow=proxyDO.getRow("ProxyConfigurations",new Criteria(new Column("ProxyConfigurations","SERVER"),resID,QueryConstants.EQUAL));
					if(configRow==null){
						configMap.put("ResourceId",resID);
						configMap.put("ResourceName", resourceName);
						configMap.put("Devices","-");
						retList.add(configMap);
						continue;
					}
					String deviceIds=(String)configRow.get("RESOURCES");
					String devicesName=getDeviceNameStr(resDO,deviceIds);
					
					configMap.put("ResourceId",resID);
					configMap.put("ResourceName", resourceName);
					configMap.put("Devices",devicesName);
					// user/IP mappings are looked up by the proxy's resource name
					configMap.put("UserIPMap",getUserVsIPMap((String)proxyRow.get("RESOURCENAME")));
				}catch(Exception e){
					e.printStackTrace();
					configMap.put("ResourceId",resID);
					configMap.put("ResourceName", resourceName);
					configMap.put("Devices","-");
				}
				retList.add(configMap);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return retList;
	}
	
	/**
	 * Lists each Active Directory server that has an AdToResourceMapping row, since the join is
	 * inner, with its mapping flags, associated device names and user/IP pairs.
	 */
	public static ArrayList getADConfigDetails(DataObject resDO){
		ArrayList retList=new ArrayList();
		try{
			Table table=new Table("ActiveDirectoryInfo");
			SelectQueryImpl query=new SelectQueryImpl(table);
			query.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
			query.addSelectColumn(new Column("AdToResourceMapping","*"));
			String[] jCols={"AD_ID"};
			Join join=new Join("ActiveDirectoryInfo","AdToResourceMapping",jCols,jCols,Join.INNER_JOIN);
			query.addJoin(join);
			DataObject dataObject=DataAccess.get(query);
			Iterator itr=dataObject.getRows("ActiveDirectoryInfo");
			while(itr.hasNext()){
				HashMap configMap=new HashMap();
				Row firstRow=(Row)itr.next();
				// Fetches the mapping row linked to this AD row through AD_ID.
				Row currentRow=dataObject.getRow("AdToResourceMapping", firstRow);
				String serverName=(String)firstRow.get("SERVERNAME");
				String serverId = ((Long)firstRow.get("AD_ID")).toString();
				String resources = (String)currentRow.get("RESOURCES");
				if(resources != null && !resources.equals("")){
					// A mapping whose RESOURCES is the literal "EndUserMonitoring" leaves that
					// server out of the result.
					if("EndUserMonitoring".equals(resources)){continue;}
					resources = getDeviceNameStr(resDO, resources);
				}else{
					resources = "-";
				}
				configMap.put("AssociatedDevices",resources);
				// Unboxing needs these flag columns to be non-null; a null throws, ends the loop
				// and returns the maps built so far.
				boolean isFailed = (Boolean) currentRow.get("ISFAILED");
				boolean isDisabled = (Boolean) currentRow.get("ISDISABLED");
				boolean isForAuthentication = (Boolean) currentRow.get("ISAUTHENTICATION");
				String errorMessage = (String) currentRow.get("ERROR_MESSAGE");
				configMap.put("isFailed",isFailed);
				configMap.put("isDisabled",isDisabled);
				configMap.put("isForAuthentication",isForAuthentication);
				configMap.put("ServerID",serverId);
				configMap.put("ServerName",serverName);
				// AD user/IP pairs are looked up by the upper-cased server name, so only
				// UserMACDetails rows whose SERVERNAME is stored in upper case match.
				configMap.put("UserIPMap",getUserVsIPMap(serverName.toUpperCase()));
				retList.add(configMap);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return retList;
	}
	
	/**
	 * Returns one map per DHCPConfigurations row, then appends one single-key map per DHCP-format
	 * resource, mapping its DISPLAYNAME to "-". With no configuration rows, only those
	 * per-resource maps are returned.
	 */
	public static ArrayList getDHCPConfigDetails(DataObject resDO){
		//for getting the dhcp configurations
		ArrayList retList = new ArrayList();
		try{
			SelectQueryImpl select = new SelectQueryImpl(new Table("DHCPConfigurations"));
			select.addSelectColumn(new Column("DHCPConfigurations", "*"));
			DataObject configDO = DataAccess.get(select);
			if(configDO.isEmpty()){
				//add devices which have dhcp logformat...
				try{
					// An empty resDO yields a list holding one empty map rather than an empty
					// list.
					if(resDO.isEmpty()){
						retList.add(new HashMap());
						return retList;
					}
					Iterator resItr = resDO.getRows("Resources",new Criteria(new Column("Resources","LOG_FORMAT"),"DHCP",QueryConstants.EQUAL));
					while(resItr.hasNext()){
						HashMap configMap = new HashMap();
						String dispName = (String)((Row)resItr.next()).get("DISPLAYNAME");
						// configMap is created fresh on each pass, so this check always passes and
						// every DHCP resource gets its own entry.
						if(configMap.get(dispName) == null){
							configMap.put(dispName, "-");
							retList.add(configMap);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				return retList;
			}
			Iterator itr = configDO.getRows("DHCPConfigurations");
			while(itr.hasNext()){
				HashMap configMap = new HashMap();
				Row row = (Row)itr.next();
				String devicesName = "-";
				String serverName = (String)row.get("SERVER");
				String deviceIds = (String)row.get("RESOURCES");
				// DCID is the row's id and is returned as ServerId.
				Long serverId = (Long)row.get("DCID");
				// A null RESOURCES keeps "-". An empty string goes to getDeviceNameStr, where
				// parsing "" fails, so AssociatedDevices becomes null.
				if(deviceIds != null){
					devicesName = getDeviceNameStr(resDO,deviceIds);
				}
				configMap.put("ServerId", serverId);
				configMap.put("ServerName", serverName);
				configMap.put("AssociatedDevices", devicesName);
				configMap.put("UserIPMap",getUserVsIPMap(serverName)); // user/IP pairs recorded for this server
				retList.add(configMap);
			}
			try{
				// Appends the DHCP resource entries after the configured servers; an empty resDO
				// adds a single empty map instead.
				if(resDO.isEmpty()){
					retList.add(new HashMap());
					return retList;
				}
				Iterator resItr = resDO.getRows("Resources",new Criteria(new Column("Resources","LOG_FORMAT"),"DHCP",QueryConstants.EQUAL));
				while(resItr.hasNext()){
					HashMap configMap = new HashMap();
					String dispName = (String)((Row)resItr.next()).get("DISPLAYNAME");
					if(configMap.get(dispName) == null){
						configMap.put(dispName, "-");
						retList.add(configMap);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return retList;
	}
	/**
	 * Returns maps shaped like the DHCP server entries but read from ManualUserIPConfigurations
	 * and keyed by MUICID, with no extra resource entries. An empty table yields an empty list.
	 */
	public static ArrayList getManualUserIPConfigDetails(DataObject resDO){
		ArrayList retList = new ArrayList();
		try{
			SelectQueryImpl select = new SelectQueryImpl(new Table("ManualUserIPConfigurations"));
			select.addSelectColumn(new Column("ManualUserIPConfigurations", "*"));
			DataObject configDO = DataAccess.get(select);
			Iterator itr = configDO.getRows("ManualUserIPConfigurations");
			while(itr.hasNext()){
				HashMap configMap = new HashMap();
				Row row = (Row)itr.next();
				String devicesName = "-";
				String serverName = (String)row.get("SERVER");
				String deviceIds = (String)row.get("RESOURCES");
				Long serverId = (Long)row.get("MUICID");
				if(deviceIds != null){
					devicesName = getDeviceNameStr(resDO,deviceIds);
				}
				configMap.put("ServerId", serverId);
				configMap.put("ServerName", serverName);
				configMap.put("AssociatedDevices", devicesName);
				configMap.put("UserIPMap",getUserVsIPMap(serverName)); // user/IP pairs recorded for this server
				retList.add(configMap);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return retList;
	}
	
	/**
	 * Fills one caller-supplied map, so each DHCP display name is added once and existing keys
	 * keep their values.
	 */
	public static void addDHCPDetailsFromResourcesTable(DataObject resDO,HashMap configMap){
		//we are adding all devices with dhcp logformat...
		try{
			if(resDO.isEmpty()){return;}
			Iterator resItr = resDO.getRows("Resources",new Criteria(new Column("Resources","LOG_FORMAT"),"DHCP",QueryConstants.EQUAL));
			while(resItr.hasNext()){
				String dispName = (String)((Row)resItr.next()).get("DISPLAYNAME");
				if(configMap.get(dispName) == null){
					configMap.put(dispName, "-");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Turns a comma list of ids into display names joined by ", "; "5, 7" gives "fw1, fw2" when
	 * those are the names of resources 5 and 7. Names follow the order resDO returns rows in, not
	 * the order of the ids, and ids absent from resDO are skipped. Returns "" when nothing
	 * matches, and null when deviceIds is null or any id fails to parse.
	 */
	public static String getDeviceNameStr(DataObject resDO,String deviceIds){
		String deviceNames=null;
		try{
			String[] deviceArr=deviceIds.split(",");
			long[] deviceIDArr=new long[deviceArr.length];
			for(int i=0;i<deviceArr.length;i++){
				// trim lets lists written with spaces, such as "5, 7", parse.
				deviceIDArr[i]=Long.parseLong(deviceArr[i].trim());
			}
			Iterator deviceItr = resDO.getRows("Resources",new Criteria(new Column("Resources","RESOURCEID"),deviceIDArr,QueryConstants.IN));
			StringBuffer displayNames=new StringBuffer();
			while(deviceItr.hasNext()){
				String dispName=(String)((Row)deviceItr.next()).get("DISPLAYNAME");
				displayNames.append(dispName);
				displayNames.append(", ");
			}
			// Cuts the final ", " separator; an empty buffer is returned as "".
			deviceNames=(displayNames.length()>0)?displayNames.substring(0,displayNames.length()-2):displayNames.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return deviceNames;
	}
	/**
	 * Loads every Resources row for use with getDeviceNameStr and the detail methods; returns null
	 * if the query fails.
	 */
	public static DataObject getResourcesDO(){
		DataObject resDO=null;
		try{
			SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));
			select.addSelectColumn(new Column("Resources", "*"));
			resDO = DataAccess.get(select);
		}catch(Exception e){
			e.printStackTrace();
		}
		return resDO;
	}
	/**
	 * Inserts or updates the device list for one server. With no row where colName equals server,
	 * a new row is added; otherwise the device list of the fetched row is overwritten. Columns are
	 * set by position, so the table needs the server value as its second column and the device
	 * list as its third.
	 */
	public static void assignDevices(String tableName,String colName,Object server,String selectedDevices){
		try{
			SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
			sql.setCriteria(new Criteria(new Column(tableName, colName), server, QueryConstants.EQUAL));
			sql.addSelectColumn(new Column(tableName, "*"));
			DataObject dobj=DataAccess.get(sql);
			if(dobj.isEmpty()){
				Row r=new Row(tableName);
				r.set(2,server);
				r.set(3,selectedDevices);
				dobj.addRow(r);
				dobj=DataAccess.add(dobj);
			}else{
				Row r=dobj.getRow(tableName);
				r.set(3, selectedDevices);
				dobj.updateRow(r);
				dobj=DataAccess.update(dobj);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Returns the server's previous RESOURCES value, or null when it has no row. For proxy the
	 * server's rows are then deleted; for dhcp or manual RESOURCES is set to null and the row
	 * kept; any other type only reads.
	 */
	public static String clearConfigDevices(String tableName,String colName,Object server,String configServerType){
		String deviceIds=null;
		try{
			SelectQueryImpl select = new SelectQueryImpl(new Table(tableName));
			Criteria crit=new Criteria(new Column(tableName, colName), server, QueryConstants.EQUAL);
			select.addSelectColumn(new Column(tableName, "*"));
			select.setCriteria(crit);
			DataObject dobj = DataAccess.get(select);
			if(dobj.isEmpty()){return deviceIds;}
			Row row=dobj.getRow(tableName);
			deviceIds=(String)row.get("RESOURCES");
			if("proxy".equals(configServerType)){
				// Deletes every row matching the criteria, not only the row read above.
				DataAccess.delete(crit);
			}else if("dhcp".equals(configServerType) || "manual".equals(configServerType)){
				row.set("RESOURCES",null);
				dobj.updateRow(row);
				DataAccess.update(dobj);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return deviceIds;
	}
	/**
	 * Builds a list of maps, each with ipAddr and user, from UserMACDetails rows whose SERVERNAME
	 * equals serverName exactly. The user value is MACADDRESS when present and USER otherwise.
	 * Returns an empty list when there are no rows or the read fails.
	 */
	private static List getUserVsIPMap(String serverName) {
		List userIPList = new ArrayList();
		try{
			DataObject dobj = DataAccess.get("UserMACDetails", new Criteria(new Column("UserMACDetails", "SERVERNAME"), serverName, QueryConstants.EQUAL));
			if(!dobj.isEmpty()){
				Iterator itr = dobj.getRows("UserMACDetails");
				while(itr.hasNext()){
					HashMap resultMap = new HashMap();
					Row row = (Row) itr.next();
					String ipAddr = (String) row.get("IPADDRESS");
					String userName = (String) row.get("MACADDRESS");
					userName = userName == null ? (String) row.get("USER") : userName;
					resultMap.put("ipAddr", ipAddr);
					resultMap.put("user", userName);
					userIPList.add(resultMap);
					resultMap = null;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return userIPList;
	}
}
