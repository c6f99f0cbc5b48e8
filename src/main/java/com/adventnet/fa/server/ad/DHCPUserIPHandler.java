/*
 * Maps IP addresses to MAC addresses for DHCP servers, configured by DHCPConfigurations, where the
 * SERVER column already holds the server name. It keeps one row per MAC already in the cache: when
 * that MAC shows up on a new IP, the row's IP is changed instead of adding another row.
 */
package com.adventnet.fa.server.ad;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.HashMap;
import java.util.logging.Logger;

public class DHCPUserIPHandler extends  AbstractUserIPHandler{

	 private static final Logger LOGGER = Logger.getLogger(DHCPUserIPHandler.class.getName());
	 
	@Override
	protected void handleEmptyServer(Object serverId, String serverName) {}
	 
	@Override
	protected String getServerName(DataObject resDO, Object server) {
		return (String) server;
	}
	
	 @Override
		public synchronized void init() {
			 this.configTableName = "DHCPConfigurations";
	         this.dataColumnName = "MACADDRESS";
	         configurationMap = new HashMap();
	         dataMap = new FixedHashMap(AbstractUserIPHandler.DATA_MAP_SIZE);
	         loadConfigurationDetails();
	 
		}
	 
	 @Override
		protected boolean updateExistingMACData(String serverName, String ipAddress, String value){
		 
		    if(!dataMap.containsValue(value)) return false;
		     
			 try {
				 String oldIPAddress =null;
				 SelectQueryImpl select = new SelectQueryImpl(new Table("UserMACDetails"));
	             Criteria crit1 = new Criteria(new Column("UserMACDetails","SERVERNAME"),serverName,QueryConstants.EQUAL);
	             Criteria crit2 = new Criteria(new Column("UserMACDetails","MACADDRESS"),value,QueryConstants.EQUAL);
	             Criteria crit = crit1.and(crit2);
	             select.setCriteria(crit);
	             select.addSelectColumn(new Column("UserMACDetails", "*"));
	             DataObject dobj = DataAccess.get(select);
	             if(dobj.isEmpty()) return false;
	             Row row = dobj.getRow("UserMACDetails");
	             oldIPAddress = (String)row.get("IPADDRESS");
	             row.set("IPADDRESS", ipAddress);
	             dobj.updateRow(row);
		         DataAccess.update(dobj);
		         dataMap.remove(serverName + "#" + oldIPAddress);
		         dataMap.put(serverName + "#" + ipAddress, value);
		         return true;
	         }catch (Exception e) {
	             e.printStackTrace();
	         }
			 return false;
	 }
	 
	}
