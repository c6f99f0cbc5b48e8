package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.util.UserConfigUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaUtil;
import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.DeleteUtil;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class FwSettingsApiHandler extends DefaultApiHandler {
	
    FwJsonUtil jsonUtil =FwJsonUtil.getInstance();
    APIUtil apiUtil=APIUtil.getInstance();
    
	// Users in RA mode other than the given user
	private List getRaUsers(String userId){
		    List userList = new ArrayList();
	    	try{
	         
	           SelectQueryImpl select = new SelectQueryImpl(new Table("UserResourceView"));
	           Column col1 = new Column("UserResourceView","*");
	           Column col2 = new Column("AAAUser","*");
	           Join j1 = new Join(new Table("UserResourceView"), new Table("AAAUser"), new String[]{"USER_ID"}, new String[]{"USER_ID"},2);
	           Criteria crt = new Criteria(new Column("UserResourceView", "RA_MODE"), "1",0);
	           crt=crt.and(new Criteria(new Column("UserResourceView", "USER_ID" ),new Long(userId),1));
	           select.addSelectColumn(col1);
	           select.addSelectColumn(col2);
	           select.addJoin(j1);
	           select.setCriteria(crt);
	           
	           DataObject doo= (DataObject)DataAccess.get(select);
		       if(!doo.isEmpty()){
		    	   java.util.Iterator it = doo.getRows("AAAUser");
			    while(it.hasNext()){
			    	Map userMap=new HashMap();
			    	Row r= (Row) it.next();
				    userMap.put("userId", r.get("USER_ID"));
				    userMap.put("userName", r.get("FIRST_NAME"));
				    userList.add(userMap);
			    }
		      }
		  
	    	}catch (Exception e){
	    			e.printStackTrace();
	    	}
	    	return userList;
	}
	
	private static DataObject getUserConfigDataObject(String confName)
	{
		DataObject obj=null;
		try{
			SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
			query.addSelectColumn(new Column("SystemConfigurations", "*"));
			Criteria Crit = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), confName, 0);
			query.setCriteria(Crit);
			obj=DataAccess.get(query);
			return obj;
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}
	
  public void setFWAUserConfiguration(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
  {
    String message="webclient.fwa.userconfigaction.success";
    try
    {
      String actionType=request.getParameter("actionType");
      if ("pdf".equals(actionType)) {
        String pdfRowCount=request.getParameter("pdfRowcount");
        FirewallConstants.updateDatabase("pdfRowCount",pdfRowCount);
        LaUtil.setPdfRowCount(pdfRowCount);
      }
      else if ("dataCrunch".equals(actionType)) {
        String dataCrunchLimit=request.getParameter("dataCrunchLimit");
        String fileToParse=System.getProperty("server.dir") + File.separator + "server" + File.separator + "conf" + File.separator + "limits.xml";
        Element rootElement=UserConfigUtil.parseXml(fileToParse);
        UserConfigUtil.changeProperty(dataCrunchLimit,rootElement,fileToParse);
      }
      else if ("minDiskSpaceSetting".equals(actionType)) {
        String minDiskSpace=request.getParameter("minDiskSpace");
        FirewallConstants.updateDatabase("minDiskSpace",minDiskSpace);
        LaUtil.setMinDiscSpace(minDiskSpace);
      }
      else if ("destByPortSetting".equals(actionType)) {
        String destByPort=request.getParameter("destByPort");
        FirewallConstants.updateDatabase("destByPort",destByPort);
        FirewallConstants.setDestByPort(destByPort);
      }
      else if ("displayCompPercSetting".equals(actionType)) {
        String displayCompliancePercentage=request.getParameter("displayCompliancePercentage");
        FirewallConstants.updateDatabase("displayCompPerc",displayCompliancePercentage);
        FirewallConstants.setDisplayCompPercSetting(displayCompliancePercentage);
      }
      else if ("stopTFTP".equals(actionType)) {
        String stopTFTP=request.getParameter("stopTFTP");
        FirewallConstants.updateDatabase("tftp",stopTFTP);
        FirewallConstants.setTFTPSetting(stopTFTP);
      }
      else if ("exportserverpdf".equals(actionType)) {
        String exportserverpdf=request.getParameter("exportserverpdf");
        try
        {
          DataObject dobj=getUserConfigDataObject("exportserverpdf");
          if(!dobj.isEmpty()) {
            FirewallConstants.updateDatabase("exportserverpdf",exportserverpdf);
          }
          else {
            dobj = new WritableDataObject();
            Row r=new Row("SystemConfigurations");
            r.set("CONF_NAME","exportserverpdf");
            r.set("CONF_VALUE",exportserverpdf);
            dobj.addRow(r);
            DataAccess.add(dobj);
          }
          FirewallConstants.setExportPdf(exportserverpdf);
          request.getSession().setAttribute("FWA_Server_Pdf",exportserverpdf);
        }
        catch (Exception w) {
          w.printStackTrace();
        }
      }
      else if ("stopSSHD".equals(actionType)) {
        String stopSSHD=request.getParameter("stopSSHD");
        FirewallConstants.updateDatabase("sshd",stopSSHD);
        FirewallConstants.setSSHDSetting(stopSSHD);
      }
      else if ("cmCtxtBasedSetting".equals(actionType)) {
        String ctxtNotiValue=request.getParameter("cmCtxtNotification");
        FirewallConstants.updateDatabase("contextBasedCMNotification",ctxtNotiValue);
        FirewallConstants.setNotificationType(ctxtNotiValue);
      }
      else if ("nipperLoc".equals(actionType)) {
        String nipperLocation=request.getParameter("nipperLocation");
        try
        {
          DataObject dobj=getUserConfigDataObject("nipperLocation");
          if(dobj.isEmpty()) {
            dobj = new WritableDataObject();
            Row r=new Row("SystemConfigurations");
            r.set("CONF_NAME","nipperLocation");
            r.set("CONF_VALUE",nipperLocation);
            dobj.addRow(r);
            DataAccess.add(dobj);
          }
          else
          {
            if ("".equals(nipperLocation)) {
              Criteria crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"), "nipperLocation", 0);
              DataAccess.delete(crt);
            }
            else {
              Row r = dobj.getFirstRow("SystemConfigurations");
              r.set("CONF_VALUE",nipperLocation);
              dobj.updateRow(r);
              DataAccess.update(dobj);
            }
          }
          DeviceConnection.getInstance().intializeNipper();
        }
        catch (Exception exp) {
          exp.printStackTrace();
        }
      }
      else if ("adminUserGroupSetting".equals(actionType)) {
        String adminUserGroup=request.getParameter("adminUserGroup");
        FirewallConstants.updateDatabase("adminUserGroup",adminUserGroup);
        FirewallConstants.setAdminUserGroup(adminUserGroup);
      }
      else if ("virtualFirewall".equals(actionType)) {
        String virtualFirewall=request.getParameter("virtualFirewall");
        String virtualDisabled=request.getParameter("virtualDisabled");
        HashMap<String, String> dispNameIpMap = new HashMap();
        List nonVdomList = FAServerUtil.getExcludedDevList();
        // Parameters are JSON arrays; "[]" or shorter means nothing to process
        if (virtualFirewall.length() > 2) {
          try
          {
            JSONArray virList = new JSONArray(virtualFirewall);
            for (int j = 0; j < virList.length(); j++) {
              JSONObject objList = new JSONObject(String.valueOf(virList.get(j)));
              dispNameIpMap.put(objList.getString("dispname"), objList.getString("ipaddress"));
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          for (Iterator enabledIterator = dispNameIpMap.entrySet().iterator(); enabledIterator.hasNext(); ) {
            Map.Entry entry=(Map.Entry) enabledIterator.next();
            String dispName=(String)entry.getKey();
            String ip=(String)entry.getValue();
            if (nonVdomList.contains(ip)) {
              UserConfigUtil.removeDeviceRule(ip, dispName);
            }
            FAServerUtil.addDeviceToVdomDevicesList(ip);
            FAServerUtil.removeDevFrmExcludeList(ip);
          }
          UserConfigUtil.updateResourceTable(dispNameIpMap, "enable");
        }
        if (virtualDisabled.length() > 2) {
          HashMap<String, String> dispNameIpVDisabledMap = new HashMap();
          try
          {
            JSONArray virDisabledList = new JSONArray(virtualDisabled);
            for (int j = 0; j < virDisabledList.length(); j++) {
              JSONObject objList = new JSONObject(String.valueOf(virDisabledList.get(j)));
              dispNameIpVDisabledMap.put(objList.getString("dispname"), objList.getString("ipaddress"));
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          for (Iterator disabledIterator = dispNameIpVDisabledMap.entrySet().iterator(); disabledIterator.hasNext(); ) {
            Map.Entry entry=(Map.Entry) disabledIterator.next();
            String dispName=(String)entry.getKey();
            String ip=(String)entry.getValue();
            if (!nonVdomList.contains(ip)) {
              UserConfigUtil.removeDeviceRule(ip, dispName);
              if (!dispNameIpMap.containsValue(ip)) {
                FAServerUtil.addToExcludedDevicesList(ip);
                FAServerUtil.removeDeviceFromVdomDevicesList(ip);
              }
            }
          }
          UserConfigUtil.updateResourceTable(dispNameIpVDisabledMap, "disable");
        }
        FAServerUtil.updateSysConf();
      }
      else if ("SaveLocation".equals(actionType)) {
        LaUtil.setReportSavePath(request.getParameter("reportSavePath"));
      }
      else if ("deleteLocation".equals(actionType)) {
        Criteria cr = new Criteria( new Column("SystemConfigurations","CONF_NAME"), "reportSaveLocation", 0);
        DataAccess.delete(cr);
        LaUtil.setReportSavePath(null);
      }
      else if ("indexTrafficLog".equals(actionType)) {
        String indexTrafficLog=request.getParameter("indexTrafficLog");
        boolean temp=Boolean.parseBoolean(indexTrafficLog);
        boolean currentStat=FirewallConstants.getTrafficIndex();
        FirewallConstants.updateDatabase("indexTrafficLog",indexTrafficLog);
        FirewallConstants.setTrafficIndex(temp);
        FAServerUtil.indexTrafficChanges(temp);
        if (temp != currentStat)
        {
          int c=temp==true?2:1;
          FirewallConstants.createInstantZipFile(c);
        }
      }
      else if ("dmzDetails".equals(actionType)) {
        String chosenDevice=request.getParameter("selectedDevice");
        String dmzInterfaces=request.getParameter("dmzInterfaces");
        try
        {
          DataObject dobj=getUserConfigDataObject(chosenDevice+"_DMZ");
          if(dobj.isEmpty()) {
            dobj = new WritableDataObject();
            Row r=new Row("SystemConfigurations");
            r.set("CONF_NAME",chosenDevice+"_DMZ");
            r.set("CONF_VALUE",dmzInterfaces);
            dobj.addRow(r);
            DataAccess.add(dobj);
          }
          else{
            Row r = dobj.getFirstRow("SystemConfigurations");
            r.set("CONF_VALUE",dmzInterfaces);
            dobj.updateRow(r);
            DataAccess.update(dobj);
          }
        }
        catch (Exception exp) {
          exp.printStackTrace();
        }
        Long rID = UserConfigUtil.getResourceID(chosenDevice);
		String[] dmzInterfaceArray = dmzInterfaces.split(",");
		String dmzNetworkDetails = "";
		for (int i = 0; i < dmzInterfaceArray.length; i++) {
			String dmzInterface = dmzInterfaceArray[i];
			dmzInterface = dmzInterface.trim();

			String interfaceIP = DepartmentUtil.getInterfaceIPAddr(rID,
					dmzInterface);
			if ((interfaceIP != null) && (!"".equals(interfaceIP))) {
				dmzNetworkDetails = dmzNetworkDetails + "," + interfaceIP;
			}
		}

		if (dmzNetworkDetails.indexOf(",") > -1) {
			dmzNetworkDetails = dmzNetworkDetails.substring(1);
		}
		DepartmentUtil.populateDMZDetails(rID, chosenDevice, dmzNetworkDetails);
      }
      else if ("mgmtIP".equals(actionType)) {
        String displayName=request.getParameter("selectedDevice");
        String mgmtIP=request.getParameter("mgmtIp");
        UserConfigUtil.addDevMgmtIP(displayName, mgmtIP);
      }
      else if ("loadEncProtocolFile".equals(actionType)) {
        FACacheManager.getInstance().loadEncryptProtocolsFromFile();
      }
      else if ("tftpRootDirSetting".equals(actionType)) {
        String tftpRootDir=request.getParameter("tftpRootDir");
        FirewallConstants.updateDatabase("tftpRootDir",tftpRootDir);
      }
      else if ("raUser".equals(actionType)) {
        String userId=request.getParameter("raUser");
        FirewallConstants.reload(actionType, userId);
      }
    }
    catch (Exception e1) {
      e1.printStackTrace();
      message="webclient.fwa.userconfigaction.failure";
    }
    try
    {
      String dataJson=FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
      params.resp.sendResponse(response, dataJson);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void getFWAAvailabilityAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
    List availAlertList = new ArrayList();
    try
    {
      String propertyName = "availability_alert_page";
      String helpP = "fwAvailability";
      if (StartUPUtil.getInstance().isAdminServer()) {
       helpP = "colAvailability";
       propertyName = "availability_alert_page_col";
      }
      DataObject dobj=null;
      String tableName = StartUPUtil.getInstance().isAdminServer() ? "Collectors" : "Resources";
      String mapTableName = StartUPUtil.getInstance().isAdminServer() ? "FWAAToCollectors" : "FWAAToResources";
    
      if(request.isUserInRole("manageUsers")) {
    	  dobj = FAServerUtil.getFwAvailConfig();
      }else { 
    	  Properties prop = apiUtil.getUserDetailsForKey(request.getParameter("apiKey"));
    	  String loginUserId=prop.getProperty( "USERID" );
    	  dobj = FAServerUtil.getFwAvailConfig(Long.valueOf(loginUserId));
      }
    
      Iterator iter1 = dobj.getRows("FWAvailabilityAlert");
      if (iter1.hasNext()) {
        while (iter1.hasNext())
        {
          HashMap availMap = new HashMap();
          Row baseRow = (Row)iter1.next();
          Iterator iter2 = dobj.getRows(mapTableName, baseRow);
          String devices = "";
          while (iter2.hasNext())
          {
            Row z = dobj.getRow(tableName, (Row)iter2.next());
            devices = devices + z.get("DISPLAYNAME") + ", ";
          }
          devices = devices.substring(0, devices.length() - 2);
          availMap.put("Devices", devices);
          availMap.put("ToAddress", baseRow.get("TO_ADDRESS"));
          availMap.put("ToNumber", baseRow.get("TO_NUMBER"));
          availMap.put("Location", baseRow.get("LOCATION"));
          if(request.isUserInRole("manageUsers")) {
        	  Row y = dobj.getRow("AaaLogin", baseRow);
              availMap.put("Name", y.get("NAME"));
          }
          availMap.put("Interval", baseRow.get("TIME_INTERVAL"));
          boolean enabled = ((Boolean)baseRow.get("ENABLED")).booleanValue();

          availMap.put("Enabled", enabled+"");
          Long faa_id = (Long)baseRow.get("FAA_ID");
          availMap.put("FAAID", faa_id+"");
          availAlertList.add(availMap);
        }
      }
      FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try {
        JSONArray dataJson= FwJsonUtil.listToJSONArray(availAlertList);
        params.resp.sendResponse(response, dataJson);
    }catch (Exception ee) {
        ee.printStackTrace();
    }
  }

  private void setStatus(Long faa_id, boolean status)
    throws Exception
  {
    Criteria cr = new Criteria(new Column("FWAvailabilityAlert", "FAA_ID"), faa_id, 0);
    UpdateQuery query = new UpdateQueryImpl("FWAvailabilityAlert");
    query.setCriteria(cr);
    query.setUpdateColumn("ENABLED", Boolean.valueOf(status));
    DataAccess.update(query);
  }
  
  public void handleAvailabilityAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
   String mode = request.getParameter("mode");
   String message = "";
   String operationID = "";
   String description = "";
   ArrayList resList = null;
   String propertyName = "availability_alert_enableordisable";
   try
   {
      if ("disable".equals(mode)) {
       Long faa_id = new Long(request.getParameter("faa_id"));
       resList = getAvailabilityAlertResources(faa_id);
       setStatus(faa_id, false);
       message = "webclient.fwa.disableavailabilityalert.success";
       operationID = "webclient.audit.fwa.editAvailabilityAlert";
       description = "webclient.audit.fwa.disableAvailabilityAlert";
      } else if ("enable".equals(mode)) {
       Long faa_id = new Long(request.getParameter("faa_id"));
       resList = getAvailabilityAlertResources(faa_id);
       setStatus(faa_id, true);
       message = "webclient.fwa.enableavailabilityalert.success";
       operationID = "webclient.audit.fwa.editAvailabilityAlert";
       description = "webclient.audit.fwa.enableAvailabilityAlert";
      } else if ("delete".equals(mode)) {
       Long faa_id = new Long(request.getParameter("faa_id"));
       resList = getAvailabilityAlertResources(faa_id);
       Criteria crt = new Criteria(new Column("FWAvailabilityAlert", "FAA_ID"), faa_id, 0);
       new DeleteUtil();
       DeleteUtil.executeDelete("FWAvailabilityAlert", crt);
       message = "webclient.fwa.deleteavailabilityalert.success";
       operationID = "webclient.audit.fwa.deleteAvailabilityAlert";
       description = "webclient.audit.fwa.deleteAvailabilityAlert";
       propertyName = "availability_alert_delete";
      }
      FWAAudit.getInstance().addAuditDB(resList, operationID, description, 3);
      FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
    } catch (Exception e1) {
      e1.printStackTrace();
      message = "webclient.fwa.availabilityalertaction.failure";
    }
    try {
      String dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
      params.resp.sendResponse(response, dataJson);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
