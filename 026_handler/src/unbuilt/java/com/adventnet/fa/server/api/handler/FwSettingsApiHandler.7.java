package com.adventnet.fa.server.api.handler;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.ad.ADHandlerForLA;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.util.ADActionHandler;
import com.adventnet.fa.server.api.util.UserIPConfigUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class FwSettingsApiHandler extends DefaultApiHandler {
    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();

    /**
     * This method is used to handle the user ip associate actions in 'manage user':
     * assign device and clear
     */
    public void handleUserIPLookupAssoication(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.useripassociation.success";
        String configType = request.getParameter("configType");
        String server = request.getParameter("server");
        String selectedDevices = request.getParameter("selDevices");
        String actionType = request.getParameter("action");
        String tableName = null;
        String whereColumnName = "SERVER";
        String serverName = null;
        int configValue = 0;
        String operationID = "";
        String description = "";
        String propertyName ="";
        boolean isAuditReq=false;
        DataObject resDO = null;
        try {
            SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));
            select.addSelectColumn(new Column("Resources", "*"));
            resDO = DataAccess.get(select);
            if ("proxy".equals(configType)) {
                tableName = "ProxyConfigurations";
                serverName = UserIPConfigUtil.getDeviceNameStr(resDO, server);
            } else if ("dhcp".equals(configType)) {
                tableName = "DHCPConfigurations";
                serverName = server;
            } else if ("AD".equals(configType)) {
                tableName = "ADToResourceMapping";
                serverName = server;
            } else if("manual".equals(configType)){
                tableName = "ManualUserIPConfigurations";
               serverName=server;
               }

            if ("assignDevice".equals(actionType)) {
                message = "webclient.fwa.useripassociation.success";
                UserIPConfigUtil.assignDevices(tableName, whereColumnName, server, selectedDevices);
                if ("dhcp".equals(configType)) {
                    FirewallConstants.getDNSHandlerInstance().updateConfigDetails(serverName, UserIPConfigUtil.getDeviceNameStr(resDO, selectedDevices));
                    operationID="webclient.audit.fwa.editDHCPData";
                    description ="webclient.audit.fwa.editDhcpServer";
                    propertyName="username_ip_mapping_dhcp_edit";
                    isAuditReq=true;
                } else if("manual".equals(configType)){
                    FirewallConstants.getManualUserIPHandlerInstance().updateConfigDetails(serverName, UserIPConfigUtil.getDeviceNameStr(resDO,selectedDevices));
                    operationID="webclient.audit.fwa.editManualMappingData";
                    description ="webclient.audit.fwa.editManualMappingServer";
                    propertyName="username_ip_mapping_manualmapping_edit";
                    isAuditReq = true;
                }  else {
                    FirewallConstants.getUserIpHandlerInstance().updateConfigDetails(serverName, UserIPConfigUtil.getDeviceNameStr(resDO, selectedDevices));
                    operationID="webclient.audit.fwa.editProxyInfo";
                    description ="webclient.audit.fwa.editProxyServer";
                    propertyName="username_ip_mapping_proxy_edit";
                    isAuditReq=true;
                }
            } else if ("clear".equals(actionType)) {
                message = "webclient.fwa.useripcleared.success";
                 if ("AD".equals(configType)) {
                    ADHandlerForLA.deleteOrUpdateADStatus("", server, true);
                    operationID="webclient.audit.fwa.deleteADInfo";
                    description ="webclient.audit.fwa.addelete";
                    propertyName="username_ip_mapping_ad_delete";
                    isAuditReq=true;
                 } else {
                    selectedDevices = UserIPConfigUtil.clearConfigDevices(tableName, whereColumnName, server, configType);
                    if (selectedDevices != null) {
                        if ("dhcp".equals(configType)) {
                            FirewallConstants.getDNSHandlerInstance().clearConfiguredDeviceDetails(UserIPConfigUtil.getDeviceNameStr(resDO, selectedDevices));
                            operationID="webclient.audit.fwa.deleteDHCPData";
                            description ="webclient.audit.fwa.deleteDhcpServer";
                            propertyName="username_ip_mapping_dhcp_delete";
                            isAuditReq=true;
                        } else if("manual".equals(configType)) {
                             FirewallConstants.getManualUserIPHandlerInstance().clearConfiguredDeviceDetails(UserIPConfigUtil.getDeviceNameStr(resDO,selectedDevices));
                             operationID="webclient.audit.fwa.editManualMappingData";
                             description ="webclient.audit.fwa.clearManualMappingServer";
                             propertyName="username_ip_mapping_manualmapping_delete";
                             isAuditReq=true;
                        } else {
                            FirewallConstants.getUserIpHandlerInstance().clearConfiguredDeviceDetails(UserIPConfigUtil.getDeviceNameStr(resDO, selectedDevices));
                            operationID="webclient.audit.fwa.deleteProxyInfo";
                            description ="webclient.audit.fwa.deleteProxyServer";
                            propertyName="username_ip_mapping_proxy_delete";
                            isAuditReq=true;
                        }
                    }
                }
            }
            if(isAuditReq)
            FWAAudit.getInstance().putAudit(operationID, null, description, 3, serverName);
            if (!"".equals(propertyName)) 
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
        } catch (Exception ee) {
            ee.printStackTrace();
            message = "webclient.fwa.userip.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", message);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to get AD to ResourceMapping
     */
    public void getADToResourceMapping(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap retMap = new HashMap();
        try {
            retMap = ADActionHandler.getADToResourceMapping(request.getParameter("ADServerName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * This method is used to handle the addition of AD to devices/resource mapping
     */
    public void handleADToResourceMapping(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.adtoresourcemapping.success";
        Boolean issuccess = true;
        String action = request.getParameter("action");
        String domainName = request.getParameter("domainName").toUpperCase();
        String domainController = request.getParameter("domainController");
        String domainUser = request.getParameter("domainUser");
        String domainPassword = request.getParameter("domainPassword");
        String selectedDevices = request.getParameter("selectedDevices");
        String excludedUsers = request.getParameter("excludedUsers");

        try {
            if ("*********".equals(domainPassword)) {
                domainPassword = getPassword(domainName, domainController);
            }
            ADHandlerForLA handler = new ADHandlerForLA();
            if (handler.isValid(domainName, domainController, domainUser, domainPassword)) {
                ADHandlerForLA.updateAdThreadMap(domainController, handler);
                if ("Update".equals(action)) {
                    ADHandlerForLA.updateAD(domainController, domainName, domainUser, domainPassword, selectedDevices, excludedUsers);
                } else {
                    if (ADActionHandler.isMappingExists(domainName, domainController)) {
                        message = "webclient.fwa.adtoresourcemapping.exists";
                        issuccess = false;
                    } else {
                        ADHandlerForLA.addNewAD(domainController, domainName, domainUser, domainPassword, selectedDevices, false, excludedUsers);
                    }
                }
            } else {
                message = "webclient.fwa.adtoresourcemapping.connfail";
                issuccess = false;
            }

            HashMap resultMap = new HashMap();
            resultMap.put("message", message);
            resultMap.put("isSuccess", issuccess);
            if (issuccess) {
                if ("Update".equals(action)) {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editADInfo",  null,"webclient.audit.fwa.adupdate", 3, domainController);
                } else {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.addADInfo", null,"webclient.audit.fwa.adadd", 3, domainController);
                }
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while associating Active Directory");
        }
    }

    private String getPassword(String domain, String dController) {
        try {
            Criteria crt = new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"), dController, 0);
            crt = crt.and(new Criteria(new Column("ActiveDirectoryInfo", "DEFAULTDOMAIN"), domain, 0));
            String pwd = (String) DataAccess.get("ActiveDirectoryInfo", crt).getFirstValue("ActiveDirectoryInfo", "PASSWORD");
            return AuthUtil.decryptString(pwd);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * Method to get AD Domain List
     */
    public void getADDomainsList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            JSONArray dataJson = jsonUtil.listToJSONArray(ADActionHandler.getADDomainsList());
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * This method is used to add new domain in AD
     */
    public void addNewDomain(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.addnewdomain.success";
        String domainName = request.getParameter("domainName");
        if (!ADActionHandler.addNewDomain(domainName)) {
            message = "webclient.fwa.addnewdomain.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to discover available domains in AD
     */
    public void discoverADDomains(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.discoverdomain.success";
        if (!ADActionHandler.discoverADDomains()) {
            message = "webclient.fwa.discoverdomain.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * method to get IP to user mapping - entire resource
     */
    public void getIPToUserMappingDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap retMap = new HashMap();
        DataObject resDO = null;
        try {
            SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));
            select.addSelectColumn(new Column("Resources", "*"));
            resDO = DataAccess.get(select);
            boolean isDHCPAsDevice = FirewallConstants.isDHCPAsDevice();
            boolean isAdProxyDisabled = FirewallConstants.isProxyAdDisabled();
            boolean isManualMappingDisabled = FirewallConstants.isManualMappingDisabled();
            ArrayList proxyConfigDetails = UserIPConfigUtil.getProxyConfigDetails(resDO);
            ArrayList adConfigDetails = UserIPConfigUtil.getADConfigDetails(resDO);
            ArrayList dhcpConfigDetails = UserIPConfigUtil.getDHCPConfigDetails(resDO);
            ArrayList manualUserIPConfigDetails = UserIPConfigUtil.getManualUserIPConfigDetails(resDO);
            retMap.put("proxyConfigMap", proxyConfigDetails);
            retMap.put("adConfigMap", adConfigDetails);
            retMap.put("dhcpConfigMap", dhcpConfigDetails);
            retMap.put("dhcpAsDevice", isDHCPAsDevice);
            retMap.put("isAdProxyDisabled", isAdProxyDisabled);
            retMap.put("isManualMappingDisabled", isManualMappingDisabled);
            retMap.put("manualUserIpConfigMap", manualUserIPConfigDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("username_ip_mapping_dhcp");
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    
    /**
     * Method to get firewall user configuration details
     */
    public void getFWAUserConfiguration(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap retMap = new HashMap();
        try {

            String chosenDevice = request.getParameter("selectedDevice");
            ArrayList<String> ciscoFortiResList = new ArrayList();
            String resListWithDmzs = "";
            String dmzValList = "";
            Map selectedResources  = new HashMap();
            Map availableResources= new HashMap();
            String dev = "";
            try{
                SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
                sql.addSelectColumn(new Column("Resources", "*"));
                DataObject dobj = DataAccess.get(sql);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("Resources", new Criteria(new Column("Resources", "VENDOR_TYPE"), new String[]{"FortiGate", "Cisco"},8));
                    while (itr.hasNext()) {
                        Row devRow = (Row) itr.next();                       
                        String tempRes = (String) devRow.get("DISPLAYNAME");
                        ciscoFortiResList.add(tempRes);
                    }
                    Criteria crt1 = new Criteria(new Column("Resources", "PHYSICALDEVIP"), new String[]{"",null}, 8);
                    crt1=crt1.and(new Criteria(new Column("Resources", "VENDOR_TYPE"), new String[]{"FortiGate","Cisco","SRX Log Format"}, 8));
                    Iterator itr1 = dobj.getRows("Resources",  crt1);
                    
                    while (itr1.hasNext()) {
                        Row vdomRow = (Row) itr1.next();
                        String tempRes = (String) vdomRow.get("DISPLAYNAME");
                        if (dev.length() < tempRes.length()) {
                            dev = tempRes;
                        }
                        String tempIP=(String)vdomRow.get("IPADDRESS");
                        String phyDevIP =(String)vdomRow.get("PHYSICALDEVIP");
                        if("".equals(phyDevIP)) {
                            selectedResources.put(tempRes,tempIP);
                        }
                        else {
                            availableResources.put(tempRes,tempIP);
                        }
                         
                    }
                }
            }
            catch(Exception exp) {
                exp.printStackTrace();
            }
            String[] confNameArray = {"pdfRowCount", "minDiskSpace", "destByPort", "nipperLocation", "adminUserGroup", "contextBasedCMNotification", "reportSaveLocation", "indexTrafficLog", "displayCompPerc", "tftpRootDir", "tftp", "sshd", "exportserverpdf", "raUser"};//14
            int size = confNameArray.length;
            String[] setValues = new String[size];
            DataObject sysObj= DataAccess.get("SystemConfigurations",(Criteria)null);    
            for (int i=0; i<size; i++) {
                Object value = sysObj.getValue("SystemConfigurations", "CONF_VALUE" ,new Criteria(new Column("SystemConfigurations", "CONF_NAME"), confNameArray[i], 0)) ;
                if (value != null) {
                    setValues[i] = (String) value;
                }
            }  
            String tempListVal = "";
            String tempKey = "";
            for (int i = 0; i < ciscoFortiResList.size(); i++) {
                tempListVal=ciscoFortiResList.get(i);
                tempKey = tempListVal+"_DMZ";
                DataObject doo = getUserConfigDataObject(tempKey);
                if (!doo.isEmpty()) {
                    String value = (String) doo.getFirstValue("SystemConfigurations", "CONF_VALUE");
                    resListWithDmzs = resListWithDmzs+","+tempListVal;
                    dmzValList = dmzValList+"&&"+value;
                }
            }
             resListWithDmzs = resListWithDmzs.indexOf(",") > -1 ? resListWithDmzs.substring(1) : resListWithDmzs;
             dmzValList = dmzValList.indexOf("&&") > -1 ? dmzValList.substring(2) : dmzValList;
             retMap.put("resListWithDmzs", resListWithDmzs);
             retMap.put("dmzValList", dmzValList);
             retMap.put("ciscoFortiResList", ciscoFortiResList);
             retMap.put("availableResources", availableResources);
             retMap.put("selectedResources", selectedResources);
                     
            DataObject doo = getUserConfigDataObject(chosenDevice+"_DMZ");
            if (!doo.isEmpty()) {
                retMap.put("dmzInterfaces", (String) doo.getFirstValue("SystemConfigurations", "CONF_VALUE"));
            } else {
                String defaultDMZVal=bundle.getString("UserConfig.defaultDMZVal");
               retMap.put("dmzInterfaces", defaultDMZVal);
            }
            long rate1 = 0;
            for (int i = 0; i < 3; i++) {
                String str = FAServerUtil.getFlowRate();
                String[] elements = str.split(",");
                String rate = elements[0];
                String logCount = elements[1];
                String timeDiff = elements[2];
                try {
                    if (rate1 <= Long.parseLong(rate)) {
                        rate1 = Long.parseLong(rate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                String mgmtIp = "";
                String resWithMgmtIp = "";
                SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
                Join j1 = new Join("DeviceDetails", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, 2);
                sql.addJoin(j1);
                Join j2 = new Join("DeviceDetails", "DeviceCredentials", new String[]{"DDID"}, new String[]{"DDID"}, 2);
                sql.addJoin(j2);
                Criteria crt = new Criteria(new Column("DeviceCredentials", "CREDENTIAL_NAME"), "mgmtIp", 0);
                sql.addSelectColumn(new Column("Resources", "*"));
                sql.addSelectColumn(new Column("DeviceDetails", "*"));
                sql.addSelectColumn(new Column("DeviceCredentials", "*"));
                sql.setCriteria(crt);
                DataObject dobj = DataAccess.get(sql);
                if (dobj != null) {
                    Iterator iter = dobj.getRows("Resources");
                    while (iter.hasNext()) {
                        Row r = (Row) iter.next();
                        resWithMgmtIp = resWithMgmtIp + "," +(String)r.get("DISPLAYNAME") ;
                    }   
                    iter = dobj.getRows("DeviceCredentials");
                    while (iter.hasNext()) {
                        Row r1 = (Row) iter.next();
                        mgmtIp = mgmtIp + "," + (String)r1.get("CREDENTIAL_VALUE");
                    }
                    resWithMgmtIp = resWithMgmtIp.indexOf(",") > -1 ? resWithMgmtIp.substring(1) : resWithMgmtIp;
                    mgmtIp = mgmtIp.indexOf(",") > -1 ? mgmtIp.substring(1) : mgmtIp;
            
                }
                retMap.put("resWithMgmtIpArray",resWithMgmtIp);
                retMap.put("MgmtIpValArray",mgmtIp);
            }catch(Exception ex) {
                ex.printStackTrace();
            }
            retMap.put("flowRate", rate1);
            retMap.put("pdfRowcount", setValues[0]);
            retMap.put("minDiskSpace", setValues[1]);
            retMap.put("destByPort", setValues[2]);
            retMap.put("nipperLocation", setValues[3]);
            retMap.put("adminUserGroup", setValues[4]);
            retMap.put("cmCtxtNotification", setValues[5]);
            retMap.put("reportSavePath", setValues[6]);
            retMap.put("indexTrafficLog", setValues[7]);
            retMap.put("displayCompliancePercentage", setValues[8]);
            String tftpRootDirInDB = setValues[9];
            tftpRootDirInDB = (tftpRootDirInDB!=null && !("default".equals(tftpRootDirInDB)))? tftpRootDirInDB : (System.getProperty("server.dir")+ File.separator + "tftp_files");
            retMap.put("tftpRootDir", tftpRootDirInDB);
            retMap.put("stopTFTP", setValues[10]);
            retMap.put("stopSSHD", setValues[11]);
            retMap.put("exportserverpdf", ("true".equals(setValues[12]))?"true":"false");
            Map userMap = (Map) APIThreadLocal.get();
            if(FwUtil.isSuperAdmin((String)userMap.get("USERID"),(String)userMap.get("USERNAME")) ) {
                retMap.put("raUser", getRaUsers((String)userMap.get("USERID")));
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
