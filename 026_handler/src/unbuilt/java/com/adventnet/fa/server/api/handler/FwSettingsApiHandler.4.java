package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwSettingsUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves the firewall settings API: per-device intranet and exclude-host settings, protocol groups
 * and protocols. Each public method catches every Exception and answers with
 * APIError.sendResponse, code 0.
 */
public class FwSettingsApiHandler extends DefaultApiHandler
{
    private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName());

    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    APIUtil apiUtil = APIUtil.getInstance();
    RelationalAPI relapi = RelationalAPI.getInstance();

    public void getIntranetTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        //Getting department type from tab name
        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
        String deptName  = (String) requestParams.get("selectedtab");

        //Fethcing user details from the API Key and getting the USER ID
        Properties prop = apiUtil.getUserDetailsForKey((String)requestParams.get("apiKey"));
        String loginUserId = prop.getProperty("USERID");

        //This list will be host the data to be sent to the client
        List<HashMap> devList = new ArrayList<HashMap>();
        try {
            DataObject globalDeptObj = new WritableDataObject();
            HashMap deviceMap = new HashMap();
            globalDeptObj = DepartmentUtil.getDepartment(deptName);
            // USERID must be numeric. A missing or non-numeric value throws here and is answered
            // by the catch below.
            deviceMap = FwUtil.getFirewallNames(new Long(loginUserId));
            boolean intranetAdded = false;
            if(globalDeptObj.containsTable("Department")){
                intranetAdded = true;
            }
            Iterator iter = deviceMap.entrySet().iterator();
            while(iter.hasNext())
            {
                HashMap dataMap = new HashMap();
                Map.Entry entry = (Map.Entry)iter.next(); 
                // Keys of the firewall map are resource ids as Long, and values are device names.
                Long rid = (Long)entry.getKey();
                String deviceName = entry.getValue().toString();
                Criteria crit = new Criteria(new Column("ResToDept", "RID"), rid, 0);
                // Null when the department has no ResToDept row for this device, which is reported
                // as not configured.
                Row row = globalDeptObj.getRow("ResToDept",crit);
                dataMap.put("Device_Name",deviceName);
                dataMap.put("resource_id",rid+"");
                if(row==null)
                {

                    // Only the tab name "Intranet", in any case, gets this fixed English text;
                    // every other tab gets the bundle message.
                    if("Intranet".equalsIgnoreCase(deptName)){
                        dataMap.put("Intranet_Settings","No Intranets configured.");
                    }
                    else{
                        dataMap.put("Intranet_Settings",bundle.getString("ExcludeHosts.NotConfigured"));
                    }
                }
                else
                {
                    // Narrows the department object to the data tied to this device's row, so the
                    // settings string describes only this device.
                    DataObject tempObj = globalDeptObj.getDataObject(globalDeptObj.getTableNames(),row);
                    String intraSettings = FwUtil.getIntranetString(tempObj);
                    dataMap.put("Intranet_Settings",intraSettings);
                }
                devList.add(dataMap);
                dataMap = null;
            }
            // Adding audit data for how many times this page has been launched
            if("Intranet".equalsIgnoreCase(deptName)){
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("intranet_page");
            }
            else{
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("exclude_hosts_page");
            }
            // Rows follow the iteration order of the HashMap from getFirewallNames, which is not
            // sorted.
            JSONArray dataJson = jsonUtil.listToJSONArray(devList);
            params.resp.sendResponse(response,dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getIntranetTableData >>>> Exception occurred while getting "+deptName+" details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching "+deptName+" details");
        }
    }


    public void getUserDeviceListData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap userDeviceMap = getDeviceMap(request);
            JSONObject dataJson = jsonUtil.mapToJSONObject(userDeviceMap);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getUserDeviceListData >>>> Exception occurred while getting device details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching device details");
        }
    }

    /**
     * Exceptions from the key lookup or the numeric user id propagate to the caller's catch.
     */
    private HashMap getDeviceMap(HttpServletRequest request) throws Exception{
        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
        Properties prop = apiUtil.getUserDetailsForKey((String)requestParams.get("apiKey"));
        String loginUserId = prop.getProperty("USERID");
        HashMap userDeviceMap = FwUtil.getFirewallNames(new Long(loginUserId));
        return userDeviceMap;
    }

    public void getDeviceIntranetSettings(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
        // The key here is "selectedTab" with a capital T, unlike the list and add methods.
        String deptName  = (String) requestParams.get("selectedTab");
        try {
            String devName = (String)requestParams.get("devName");
            String devId = (String)requestParams.get("devId");
            HashMap intraList = FwSettingsUtil.getIntranetDetails(devId, deptName);
            JSONObject dataJson = jsonUtil.mapToJSONObject(intraList);
            params.resp.sendResponse(response,dataJson);
        } catch (Exception ee) {
        LOGGER.log(Level.INFO, "<<<< getDeviceIntranetSettings >>>> Exception occurred while getting "+deptName+" details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching "+deptName+" details");
        }
    }

    public void addIntranetSettings(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        // Read from the raw request parameter, not the parsed map, and under the lower-case key
        // "selectedtab".
        String deptName = request.getParameter("selectedtab");
        try {
            String status ="intranet".equalsIgnoreCase(deptName)?"webclient.intranet.success.update":"webclient.ExcludeHost.success.update";
            boolean addResult = FwSettingsUtil.updateIntranetSettingsDetails(request);
            if(addResult==false){
                status="intranet".equalsIgnoreCase(deptName)?"webclient.intranet.success.fail":"webclient.ExcludeHost.success.fail";
            }
            else
            {
                HashMap requestParams = FwJsonUtil.getInstance().getAllRequestParamMap(request);
                String devName = (String) requestParams.get("devName");
                // devName holds comma-separated device names; one audit entry is written per name.
                // If devName is absent, the split throws after the settings were already saved,
                // and the client gets the error response.
                String[] devNameAry = devName.split(",");
                for(int i=0;i<devNameAry.length;i++){
                    devName = devNameAry[i];
                    String operationID = "";
                    String description = "";
                    // Only the exact, case-sensitive "ExcludeHost" is audited as an exclude-host
                    // change. Every other tab value, including "excludehost", is audited as
                    // intranet, though the status message above compares case-insensitively.
                    if("ExcludeHost".equals(deptName)){
                        operationID = "webclient.audit.fwa.editExcludeHosts"; 
                        description = "webclient.audit.fwa.excludeHostUpdate"; 
                    }
                    else{
                        operationID = "webclient.audit.fwa.editIntranetData"; 
                        description = "webclient.audit.fwa.intraNetSettingUpdate"; 
                   }
                FWAAudit.getInstance().putAudit(operationID, devName, description, 1, devName);
                }
                //Collecting user audit details
                String propertyName="intranet_add";
                if("ExcludeHost".equals(deptName)){
                    propertyName="exclude_hosts_add";
                }
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
            }
            // The same message key is resolved for both the success and the failure status.
            String dataJson=jsonUtil.keyMessToJSON("message", NmsUtil.GetString(status));
            params.resp.sendResponse(response,dataJson);
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "<<<< addIntranetSettings >>>> Exception occurred while adding "+deptName+" Settings for OPM ######");
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Exception occurred while adding "+deptName+" Settings") ;
        }
    }

    public void getProtocolGroupsTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String protoGroup = (String)requestParams.get("pgName");
            pgData = FwSettingsUtil.getProtocolGroupsDetails(protoGroup,request);
            //Collecting user audit details
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_groups_page");
            JSONObject dataJson = jsonUtil.mapToJSONObject(pgData);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getProtocolGroupsData >>>> Exception occurred while getting Protocol-Group details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Protocol-Group details");
        }
    }

    public void getEditProtocolGroupDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);

            String protoGroup = (String)requestParams.get("pgName");
            List protocols    = FwUtil.fetchProtocols(protoGroup);
            List unAssProto   = FwUtil.fetchProtocols("Unassigned");
            String desc = FwUtil.getGroupDesc(protoGroup);

            pgData.put("protoGroup",protoGroup);
            pgData.put("protoDesc",desc);
            pgData.put("freeProto",unAssProto);
            pgData.put("selProto",protocols);


            JSONObject dataJson = jsonUtil.mapToJSONObject(pgData);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getEditProtocolGroupDetails >>>> Exception occurred while getting edit Protocol-Group details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching edit Protocol-Group details");
        }
    }

    /**
     * Holds only the identifiers that ProtocolUtility reports as unknown. Errors are printed and
     * swallowed, so callers get whatever was collected before the failure, possibly an empty list,
     * and never an exception.
     */
    private List getAllIdentifiers()
    {
        List availIdentifiers = new ArrayList();
        Connection conn = null;
        DataSet ds = null;
        try{
            String identifier="";
            conn = relapi.getConnection();
            ds = getRBBQueryDataSet("All Identifiers", null, conn);

            while(ds.next()){
                identifier = ds.getAsString("IDENTIFIER");
                if(ProtocolUtility.isUnknownIdentifier(identifier)){
                    availIdentifiers.add(identifier);
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        } finally {
            try{
                // The DataSet is closed before the connection it reads from; each close runs only
                // if its open succeeded.
                if (ds != null) {  ds.close(); }
                if(conn != null) { conn.close(); }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        return availIdentifiers;
    }

    public void getAvailableProtocolIdentifiers(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try{
            List availIdentifiers = getAllIdentifiers();
            JSONArray dataJson = jsonUtil.listToJSONArray(availIdentifiers);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO,"<<<<getAvailableProtocolIdentifiers>>>>Exception occurred while getting ProtocolIdentifiers for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching ProtocolIdentifiers details");
        }

    }

    public void getEditProtocolDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            String selProG = "";
            List selIdentifiers = null;

            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);

            String selProto = (String)requestParams.get("selProto");

            selProG = getProtocolGroupName(selProto);
            // Null when the protocol is not in the cached map; it is still put into the response.
            selIdentifiers = (List)ProtocolUtility.getProtocolsMap().get(selProto);
            Map groupMap       = ProtocolUtility.getGroupsMap();
            List availIdentifiers = getAllIdentifiers();

            pgData.put("selProtocol",selProto);
            pgData.put("selProtocolGroup",selProG);
            pgData.put("protoGroups",groupMap);
            pgData.put("availIdentifiers",availIdentifiers);
            pgData.put("selIdentifiers",selIdentifiers);

            JSONObject dataJson = jsonUtil.mapToJSONObject(pgData);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getEditProtocolDetails >>>> Exception occurred while getting edit Protocol details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching edit Protocol details");
        }
    }

    private String getProtocolGroupName(String protocol)
    {
        String pgName = "";
        try{
            // Protocols.PROTOCOL_GROUP holds the group's PG_ID. The readable name comes from the
            // ProtocolGroups.PROTOCOL_GROUP column of the joined row.
            SelectQueryImpl select = new SelectQueryImpl(new Table("Protocols"));
            select.addSelectColumn(new Column("Protocols", "*"));
            select.addSelectColumn(new Column("ProtocolGroups", "*"));
            String[] pColName = {"PROTOCOL_GROUP"};
            String[] pgColName = {"PG_ID"};
            Join j1 = new Join(new Table("Protocols"), new Table("ProtocolGroups"), pColName, pgColName, 2);

            Criteria crt = new Criteria(new Column("Protocols", "PROTOCOL_NAME"),protocol, 0);
            select.addJoin(j1);
            select.setCriteria(crt);

            DataObject doo = DataAccess.get(select);
            pgName = (String)doo.getFirstValue("ProtocolGroups", "PROTOCOL_GROUP");
        }catch(Exception e){
            e.printStackTrace();
        }
        // Stays "" if the query throws.
        return pgName;
    }

    public void getAvailableProtocols(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            List protocols    = FwUtil.fetchProtocols("Unassigned");

            JSONArray dataJson = jsonUtil.listToJSONArray(protocols);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getAvailableProtocols >>>> Exception occurred while getting Protocol details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Protocol details");
        }
    }

    public void addUpdateProtocolGroup(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);

            String mode = (String)requestParams.get("mode");
            String protoGroup  = (String)requestParams.get("pgName");
            String desc        = (String)requestParams.get("pgDesc");
            String selProList  = (String)requestParams.get("selProList");
            String propertyName="protocol_groups_add";
            String operationID = "";
            String description = "";
            boolean createNewGroup = false;

            // Null means no group has this name yet.
            Long groupId = FwUtil.getGroupId(protoGroup);

            if(groupId==null){
                createNewGroup = true;
            }

            String[] selectedProtos = FwSettingsUtil.getStringAsArray(selProList);

            // Any mode other than exactly "add", including null, takes the edit path.
            if("add".equals(mode)){
                DataObject doo = DataAccess.constructDataObject();
                // An existing group with the same name keeps its id; only the selected protocols
                // are moved into it, and its description is left unchanged.
                if(createNewGroup)
                {
                    Row pgRow = FwSettingsUtil.getPGRow(protoGroup, desc);
                    doo.addRow(pgRow);
                    DataObject added = DataAccess.add(doo);
                    // PG_ID is assigned when the row is added, so it is read back from the
                    // returned object, not from pgRow.
                    groupId = (Long) added.getFirstValue("ProtocolGroups", "PG_ID"); 
                }

                FwUtil.updateProtocols(selectedProtos, groupId);
                operationID = "webclient.audit.fwa.addProtocolGroup"; 
                description = "webclient.audit.fwa.addProtocolGroup"; 
            }
            else
            {
                FwSettingsUtil.updateGroup(groupId, desc);

                Long othersId = FwUtil.getGroupId("Unassigned");
                List protocols = FwUtil.fetchProtocols("Unassigned");

                // Selected protocols are dropped from the Unassigned list, so no protocol is
                // written to both groups. Names are trimmed only for this membership test.
                for(int i=0, len = selectedProtos.length; i<len; i++)
                {
                    String proName = selectedProtos[i].trim();
                    if(protocols.contains(proName)){
                        protocols.remove(proName);
                    }
                }
                Object[] objList = protocols.toArray();
                // Arrays.copyOf throws ArrayStoreException if fetchProtocols returned any element
                // that is not a String; the catch below then answers with an error.
                String[] availProto = Arrays.copyOf(objList, objList.length, String[].class);

                // Unassigned is rewritten first and the edited group second, so the protocols the
                // user selected end up in the edited group.
                FwUtil.updateProtocols(availProto, othersId);
                FwUtil.updateProtocols(selectedProtos, groupId);
                operationID = "webclient.audit.fwa.editProtocolGroup"; 
                description = "webclient.audit.fwa.updateProtocolGroup"; 
                propertyName="protocol_groups_edit";
            }

            // Must run after every database change above so that the cached group and protocol
            // maps read by getEditProtocolDetails and containsProtocol match the tables.
            ProtocolUtility.reloadProtocols();
            FWAAudit.getInstance().putAudit(operationID, null, description, 3, protoGroup);                
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);

            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString("webclient.fwa.protocolGrp.add.success"));
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< addUpdateProtocolGroup >>>> Exception occurred while add/update Protocol-Group details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Protocol-Group details");
        }
    }

    public void addUpdateProtocol(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);

            String mode = (String)requestParams.get("mode");
            String protocol  = (String)requestParams.get("selectedProto");
            String group     = (String)requestParams.get("selectedGroup");
            String selIdenList  = (String)requestParams.get("selectedIdentifiers");
            String operationID = "";
            String description = "";

            String[] selectedIdent = FwSettingsUtil.getStringAsArray(selIdenList);

            // The cached protocol set decides between edit and add here, so a protocol added
            // without the reload below would be added again on the next call instead of edited.
            if(ProtocolUtility.containsProtocol(protocol)){
                FwSettingsUtil.updateProtocol(group, protocol);
                FwSettingsUtil.updateIdentifiers(protocol, selectedIdent, null, true,request);
                operationID = "webclient.audit.fwa.editProtocol"; 
                description = "webclient.audit.fwa.updateProtocol"; 
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_edit");
            }
            else
            {
                // The new protocol's id is passed on so its identifiers attach to it; the edit
                // path passes null and looks the protocol up by name.
                Object protoId = FwSettingsUtil.addProtocol(group, protocol);
                FwSettingsUtil.updateIdentifiers(protocol, selectedIdent, protoId, false,request);
                operationID = "webclient.audit.fwa.addProtocol"; 
                description = "webclient.audit.fwa.addProtocol"; 
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_add");
            }

            ProtocolUtility.reloadProtocols();
            FWAAudit.getInstance().putAudit(operationID, null, description, 3, protocol);
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString("webclient.fwa.protocol.add.success"));
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< addUpdateProtocol >>>> Exception occurred while add/update Protocol details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Protocol details");
        }
    }

}
