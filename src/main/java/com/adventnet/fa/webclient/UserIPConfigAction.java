/*
 * Handles the configuration page that ties proxy, DHCP and Active Directory log sources to lists
 * of devices, and rebuilds the data that page shows. perform reads doAction: AD status changes and
 * reconnects go to ADHandlerForLA, "assignDevice" stores a comma-separated resource-ID list
 * against a server row and tells the DNS or user-IP handler, and "clear" removes that list and
 * answers with plain text. The Resources table is loaded once per request and passed to every
 * helper, where getDeviceNameStr turns stored ID lists into display names. The three config maps
 * it hands to the view use "_#_" to join the parts of each key or value.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.ad.ADHandlerForLA;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class UserIPConfigAction extends Action {

   private static final Logger LOGGER = Logger.getLogger(UserIPConfigAction.class.getName());

   public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
	   DynaActionForm userIPForm = (DynaActionForm) form;
	   String action = request.getParameter("doAction");
	   String selectedOption = request.getParameter("selectedOption");
	   // Every resource-ID-to-name lookup in this request reads this one snapshot; getResourcesDO
	   // returns null if the query fails.
	   DataObject resDO = getResourcesDO();
	   String selectedADS = request.getParameter("selectedADS");
	   if("updateAD".equals(action)) {
		   String selectedAction = request.getParameter("submitAction");
		   if("disableProxyAd".equals(selectedAction)) {
			   String isAdProxyDisabled = request.getParameter("isAdProxyDisabled");
			   // The flag is set in memory first and then written to the configuration store, so
			   // both agree for later requests.
			   FirewallConstants.setDisableProxyAD(Boolean.parseBoolean(isAdProxyDisabled));
			   FirewallConstants.updateConfValue("disableProxyAD", isAdProxyDisabled);
		   } else {
			   // The same call serves status changes and deletion; the third argument is true only
			   // when submitAction is "Delete".
			   ADHandlerForLA.deleteOrUpdateADStatus(selectedAction, selectedADS, "Delete".equals(selectedAction));
		   }
	   } else if("reconnectAD".equals(action)) {
		   // A missing or non-numeric selectedADS makes Long.valueOf throw here, and nothing in
		   // this method catches it.
		   ADHandlerForLA.reconnectAD(Long.valueOf(selectedADS));
	   } else {
		   String configType = request.getParameter("configType");
		   String server = request.getParameter("server");
		   String selectedDevices = request.getParameter("selDevices");
		   String tableName = null;
		   // All three config tables are looked up by their SERVER column.
		   String whereColumnName = "SERVER";
		   String serverName = null;
		   int configValue = 0;
		   // For proxy, server is a resource ID, so its display name is resolved for the handler;
		   // DHCP and AD servers are passed on as given. An unmatched configType leaves tableName
		   // null.
		   if ("proxy".equals(configType)) {
			   tableName = "ProxyConfigurations";
			   serverName = getDeviceNameStr(resDO, server);
		   } else if ("dhcp".equals(configType)) {
			   tableName = "DHCPConfigurations";
			   serverName = server;
		   }else if ("AD".equals(configType)) {
			   tableName = "ADToResourceMapping";
			   serverName = server;
		   }
		   if ("assignDevice".equals(action)) {
			   assignDevices(tableName, whereColumnName, server, selectedDevices);
			   if ("dhcp".equals(configType)) {
				   // DHCP assignments go to the DNS handler; proxy and AD assignments go to the
				   // user-IP handler. Both receive display names, not IDs.
				   FirewallConstants.getDNSHandlerInstance().updateConfigDetails(serverName, getDeviceNameStr(resDO, selectedDevices));
			   } else {
				   FirewallConstants.getUserIpHandlerInstance().updateConfigDetails(serverName, getDeviceNameStr(resDO, selectedDevices));
			   }
		   } else if ("clear".equals(action)) {
			   if("AD".equals(configType)) {
				   ADHandlerForLA.deleteOrUpdateADStatus("", server, true);
			   }
			   else {
				   // Returns the device IDs stored before clearing, or null when the server had no
				   // row, in which case no handler is told.
				   selectedDevices = clearConfigDevices(tableName, whereColumnName, server, configType);
				   if(selectedDevices!=null){
					   if ("dhcp".equals(configType)) {
						   FirewallConstants.getDNSHandlerInstance().clearConfiguredDeviceDetails(getDeviceNameStr(resDO, selectedDevices));
					   } else {
						   FirewallConstants.getUserIpHandlerInstance().clearConfiguredDeviceDetails(getDeviceNameStr(resDO, selectedDevices));
					   }
				   }
			   }
			   try {
				   // The clear request is answered with the bare text "cleared" and a null
				   // forward, so no page is rendered for it.
				   response.setContentType("text/html");
				   PrintWriter writer = response.getWriter();
				   writer.write("cleared");
			   } catch (Exception e) {
				   e.printStackTrace();
			   }
			   return mapping.findForward(null);
		   }
	   }
 	   // Every other path, including updateAD, reconnectAD and assignDevice, ends here and
 	   // rebuilds the page data.
 	   String dhcpAsRes = request.getParameter("dhcpAsResChecked");
 	   if (dhcpAsRes != null && !"".equals(dhcpAsRes)) {
 		   boolean val = Boolean.parseBoolean(dhcpAsRes);
 		   FirewallConstants.updateDHCPAsDevice(val);
 	   }
 	   boolean isDHCPAsDevice = FirewallConstants.isDHCPAsDevice();
 	   userIPForm.set("dhcpAsRes", isDHCPAsDevice);

 	   HashMap proxyConfigMap = getProxyConfigDetails(resDO);
 	   request.setAttribute("proxyConfigMap", proxyConfigMap);
 	   HashMap adConfigMap = getADConfigDetails(resDO);
 	   request.setAttribute("adConfigMap", adConfigMap);
 	   HashMap dhcpConfigMap = getDHCPConfigDetails(resDO);
 	   request.setAttribute("dhcpConfigMap", dhcpConfigMap);
 	   request.setAttribute("selectedOption", selectedOption);

 	   boolean isAdProxyDisabled = FirewallConstants.isProxyAdDisabled() ;
 	   request.setAttribute("isAdProxyDisabled", isAdProxyDisabled);

 	   return mapping.findForward("success");
   }

   /**
    * Left-joins Resources to ProxyConfigurations, so every non-firewall resource with the ISA or
    * Common Log Format log format is listed even without a config row. Each key is
    * "resourceID_#_displayName" and each value is the assigned device names or "-". For example,
    * resource 12 "gw" with RESOURCES "3,5" gives "12_#_gw" mapped to "dev3, dev5".
    */
   private HashMap getProxyConfigDetails(DataObject resDO) {
	   HashMap configMap = new HashMap();
	   try {
		   SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
		   sql.addSelectColumn(new Column("ProxyConfigurations", "*"));
		   sql.addSelectColumn(new Column("Resources", "*"));
		   sql.addJoin(new Join(new Table("Resources"), new Table("ProxyConfigurations"), new String[] { "RESOURCEID" }, new String[] { "SERVER" }, Join.LEFT_JOIN));
		   String[] proxyFormats = { "ISA", "Common Log Format"};
		   Criteria crit1 = new Criteria(new Column("Resources", "LOG_FORMAT"), proxyFormats, QueryConstants.IN);
		   Criteria crit2 = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.NOT_EQUAL);
		   Criteria crit = crit1.and(crit2);
		   sql.setCriteria(crit);
		   DataObject proxyDO = DataAccess.get(sql);
		   if(proxyDO.isEmpty()){
			   return configMap;
		   }
		   Iterator proxyItr = proxyDO.getRows("Resources");
		   while(proxyItr.hasNext()){
			   Row proxyRow = (Row) proxyItr.next();
			   String resourceName = (String) proxyRow.get("DISPLAYNAME");
			   String resID = ((Long) proxyRow.get("RESOURCEID")).toString();
			   try {
				   // A lookup failure for one resource records "-" for it and moves on to the next
				   // resource.
				   Row configRow = proxyDO.getRow("ProxyConfigurations", new Criteria(new Column("ProxyConfigurations", "SERVER"), resID, QueryConstants.EQUAL));
				   if(configRow == null){
					   configMap.put(resID + "_#_" + resourceName, "-");
					   continue;
				   }
				   String deviceIds = (String) configRow.get("RESOURCES");
				   String devicesName = getDeviceNameStr(resDO, deviceIds);
				   configMap.put(resID + "_#_" + resourceName, devicesName);
			   } catch (Exception e) {
				   e.printStackTrace();
				   configMap.put(resID + "_#_" + resourceName, "-");
			   }
		   }
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
	   return configMap;
   }

   /**
    * The inner join lists only AD servers that have a mapping row. Each value is the device names
    * (or "-") followed by the failed, disabled and authentication flags, all joined by "_#_", e.g.
    * "-_#_true_#_false_#_false", with the error message appended when there is one. An exception
    * on any row ends the loop; entries added before it are kept.
    */
   private HashMap getADConfigDetails(DataObject resDO) {
	   HashMap configMap = new HashMap();
	   try{
	        Table table=new Table("ActiveDirectoryInfo");
	        SelectQueryImpl query=new SelectQueryImpl(table);
	        query.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
	        query.addSelectColumn(new Column("AdToResourceMapping", "*"));

	        String[] jCols={"AD_ID"};
	        Join join=new Join("ActiveDirectoryInfo","AdToResourceMapping",jCols,jCols,Join.INNER_JOIN );
	        query.addJoin(join);

	        DataObject dataObject=DataAccess.get(query);

	        Iterator itr=dataObject.getRows("ActiveDirectoryInfo");
	        while(itr.hasNext()) {
	        	Row firstRow=(Row) itr.next();
	        	// Fetches the mapping row joined to this ActiveDirectoryInfo row.
	        	Row currentRow = dataObject.getRow("AdToResourceMapping",firstRow);

	        	String serverName = (String) firstRow.get("SERVERNAME");
	        	String serverId = ((Long) firstRow.get("AD_ID")).toString();
	        	String resources = (String) currentRow.get("RESOURCES");
	        	if(StringUtils.isNotEmpty(resources)) {
	        		resources = getDeviceNameStr(resDO, resources);
	        	} else {
	        		resources = "-";
	        	}
	        	boolean isFailed = (Boolean) currentRow.get("ISFAILED");
	        	boolean isDisabled = (Boolean) currentRow.get("ISDISABLED");
	        	boolean isForAuthentication = (Boolean) currentRow.get("ISAUTHENTICATION");
	        	String errorMessage = (String) currentRow.get("ERROR_MESSAGE");

	        	resources += "_#_"+isFailed+"_#_"+isDisabled+"_#_"+isForAuthentication ;
	        	if(StringUtils.isNotEmpty(errorMessage)){
	        		resources += "_#_"+errorMessage ;
	        	}

	        	configMap.put(serverId + "_#_" + serverName, resources);

	        }
		} catch(Exception e) {
			e.printStackTrace();
		}
		return configMap;
   	}

   /**
    * Keys are the SERVER values as stored, and values are device names or "-" when RESOURCES is
    * null. DHCP resources with no config row are added afterwards with "-", including when the
    * config table is empty.
    */
   private HashMap getDHCPConfigDetails(DataObject resDO) {
	   HashMap configMap = new HashMap();
	   try {
		   SelectQueryImpl select = new SelectQueryImpl(new Table("DHCPConfigurations"));
		   select.addSelectColumn(new Column("DHCPConfigurations", "*"));
		   DataObject configDO = DataAccess.get(select);
		   if(configDO.isEmpty()){
			   addDHCPDetailsFromResourcesTable(resDO, configMap);
			   return configMap;
		   }
		   Iterator itr = configDO.getRows("DHCPConfigurations");
		   while(itr.hasNext()){
			   Row row = (Row) itr.next();
			   String serverName = (String) row.get("SERVER");
			   String deviceIds = (String) row.get("RESOURCES");
			   if(deviceIds == null){
				   configMap.put(serverName, "-");
				   continue;
			   }
			   String devicesName = getDeviceNameStr(resDO, deviceIds);
			   configMap.put(serverName, devicesName);
		   }
		   addDHCPDetailsFromResourcesTable(resDO, configMap);
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
	   return configMap;
   }

   /*
    * adds the DHCP devices (with HashMap value as '-') in the Resources that are not yet in the passed configMap
    */
   private void addDHCPDetailsFromResourcesTable(DataObject resDO, HashMap configMap) {
	   try {
		   if(resDO.isEmpty()){
			   return;
		   }
		   Iterator resItr = resDO.getRows("Resources", new Criteria(new Column("Resources", "LOG_FORMAT"), "DHCP", QueryConstants.EQUAL));
		   while(resItr.hasNext()){
			   String dispName = (String) ((Row) resItr.next()).get("DISPLAYNAME");
			   // Keys are compared with DISPLAYNAME, so a resource is added only when no config
			   // row has a SERVER equal to its display name; existing values are never
			   // overwritten.
			   if(configMap.get(dispName) == null){
				   configMap.put(dispName, "-");
			   }
		   }
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
   }

   /**
    * Splits the comma list, trims and parses each ID, selects the matching rows from resDO and
    * joins their display names with ", ". IDs with no row are skipped, and no match gives an empty
    * string. A null list, a non-numeric entry or a null resDO is caught and gives null.
    */
   public static String getDeviceNameStr(DataObject resDO, String deviceIds) {
	   String deviceNames = null;
	   try {
		   String[] deviceArr = deviceIds.split(",");
		   long[] deviceIDArr = new long[deviceArr.length];
		   for (int i = 0; i < deviceArr.length; i++) {
			   deviceIDArr[i] = Long.parseLong(deviceArr[i].trim());
		   }
		   Iterator deviceItr = resDO.getRows("Resources", new Criteria(new Column("Resources", "RESOURCEID"), deviceIDArr, QueryConstants.IN));
		   StringBuffer displayNames = new StringBuffer();
		   while(deviceItr.hasNext()){
			   String dispName = (String) ((Row) deviceItr.next()).get("DISPLAYNAME");
			   displayNames.append(dispName);
			   displayNames.append(", ");
		   }
		   // Drops the two-character ", " left after the last name; "dev3, dev5, " becomes "dev3,
		   // dev5".
		   deviceNames = displayNames.length()>0 ? displayNames.substring(0, displayNames.length()-2) : displayNames.toString();
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
	   return deviceNames;
   }

   public static DataObject getResourcesDO() {
	   DataObject resDO = null;
	   try {
		   SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));
		   select.addSelectColumn(new Column("Resources", "*"));
		   resDO = DataAccess.get(select);
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
	   return resDO;
   }

   /**
    * Inserts a row when none matches colName = server, otherwise updates the first matching row.
    * Columns are set by position, 2 for the server and 3 for the device list, so this depends on
    * each table's column order. Errors are only printed.
    */
   private void assignDevices(String tableName, String colName, Object server, String selectedDevices) {
	   try {
		   SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
		   sql.setCriteria(new Criteria(new Column(tableName, colName), server, QueryConstants.EQUAL));
		   sql.addSelectColumn(new Column(tableName, "*"));
		   DataObject dobj = DataAccess.get(sql);
		   if (dobj.isEmpty()) {
			   Row r = new Row(tableName);
			   r.set(2, server);
			   r.set(3, selectedDevices);
			   dobj.addRow(r);
			   dobj = DataAccess.add(dobj);
		   } else {
			   Row r = dobj.getRow(tableName);
			   r.set(3, selectedDevices);
			   dobj.updateRow(r);
			   dobj = DataAccess.update(dobj);
		   }
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
   }
   /**
    * 
    * @return deviceIds of devices in the config table, or null if the server has no entry
    */
   private String clearConfigDevices(String tableName, String colName, Object server, String configServerType) {
	   String deviceIds = null;
	   try {
		   SelectQueryImpl select = new SelectQueryImpl(new Table(tableName));
		   Criteria crit = new Criteria(new Column(tableName, colName), server, QueryConstants.EQUAL);
		   select.addSelectColumn(new Column(tableName, "*"));
		   select.setCriteria(crit);
		   DataObject dobj = DataAccess.get(select);
		   if (dobj.isEmpty()) {
			   return deviceIds;
		   }
		   Row row = dobj.getRow(tableName);
		   deviceIds = (String) row.get("RESOURCES");
		   // Proxy rows are deleted outright. DHCP rows are kept with RESOURCES set to null, so
		   // the server still shows as "-". Other types are only read.
		   if ("proxy".equals(configServerType)) {
			   DataAccess.delete(crit);
			   return deviceIds;
		   } else if ("dhcp".equals(configServerType)) {
			   row.set("RESOURCES", null);
			   dobj.updateRow(row);
			   DataAccess.update(dobj);
		   }
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
	   return deviceIds;
   }

}
