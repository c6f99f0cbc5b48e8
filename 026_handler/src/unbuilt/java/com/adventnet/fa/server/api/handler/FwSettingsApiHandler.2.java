package com.adventnet.fa.server.api.handler;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwSettingsUtil;
import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.netflow.utils.PortCheckApiHandler;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class FwSettingsApiHandler extends DefaultApiHandler {
    private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName());
    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    APIUtil apiUtil = APIUtil.getInstance();
    RelationalAPI relapi = RelationalAPI.getInstance();

    private List getTableDetails(String rbbName) {
        Connection conn = null;
        DataSet ds = null;
        List<HashMap> toRetList = new ArrayList<HashMap>();
        try {
            conn = relapi.getConnection();
            ds = getRBBQueryDataSet(rbbName, null, conn);
            while (ds.next()) {
                java.util.HashMap toRetMap = new java.util.HashMap();
                if (rbbName.equalsIgnoreCase("SysLogServerDetailsFW")) {
                    toRetMap.put("syslog_id", ds.getAsLong("SYSLOGCOLLECTOR_ID"));
                    toRetMap.put("syslogserver", ds.getAsString("SYSLOGSERVERNAME"));
                    toRetMap.put("ipadd", getSyslogServerIp());
                    toRetMap.put("port", ds.getAsLong("PORT"));
                    toRetMap.put("status", ds.getAsString("STATUS"));
                    toRetMap.put("statusMsg", bundle.getString("SyslogServer." + ds.getAsString("STATUS")));
                } else if (rbbName.equalsIgnoreCase("LeaServerDetailsFW")) {
                    toRetMap.put("leaid", ds.getAsLong("LEA_ID"));
                    toRetMap.put("fwip", ds.getAsString("FIREWALL_IP"));
                    toRetMap.put("Firewall_Name", ds.getAsString("FIREWALLNAME"));
                    toRetMap.put("Syslog_Server", "localhost");
                    toRetMap.put("Lea_Port", ds.getAsLong("LEA_PORT"));
                    String authenticated = "false";
                    boolean auth = ds.getAsBoolean("AUTH_LOGIN");
                    if (auth) {
                        authenticated = "true";
                    }
                    toRetMap.put("Authenticated", authenticated);
                }
                toRetList.add(toRetMap);
                toRetMap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ds != null) {
                    ds.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return toRetList;
    }

    public void getCheckPointTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            List<HashMap> cpList = getTableDetails("LeaServerDetailsFW");
            JSONArray dataJson = FwJsonUtil.listToJSONArray(cpList);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("add_checkpoint_page");
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getCheckPointTableData >>>> Exception occurred while getting CheckPointTable for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching CheckPointTable");
        }
    }

    public void getCheckPointFormSubmitStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap requestParams = FwJsonUtil.getAllRequestParamMap(request);
        String hostName = (String) requestParams.get("leaHost");
        String hostIp = hostName;
        try {
            hostIp = InetAddress.getByName(hostName).getHostAddress();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        String mode = (String) requestParams.get("mode");
        String commandResult = "CheckPoint";
        try {
            if ("delete".equals(mode)) {
                FwSettingsUtil.deleteCheckPointFirewall(requestParams);
                String fwName = (String) requestParams.get("fwName");
                String fwip = (String) requestParams.get("fwip");
                if (fwName != null) {
                    FwSettingsUtil.deleteOpsecLEAClientFiles(fwName);
                }
                if (fwip != null) {
                    FwSettingsUtil.deleteOpsecLEAClientFiles(fwip);
                }
                String result = FwJsonUtil.getActionStatus(mode, "success", "CheckPoint");
                String dataJson = FwJsonUtil.keyMessToJSON("message", result);
                params.resp.sendResponse(response, dataJson);
                return;
            } else if ("edit".equals(mode)) {
                //for deleting old entry and insert new entry
                requestParams.put("fwip", requestParams.get("leaHost"));
                FwSettingsUtil.deleteCheckPointFirewall(requestParams);
            }
            if ("true".equals((String) requestParams.get("newCert"))) {
                FwSettingsUtil.deleteOpsecLEAClientFiles(hostName);
                commandResult = FwSettingsUtil.generateOpsecCertificate(requestParams);
                FwSettingsUtil.generateLeaClientConf(requestParams);
            }
            FwSettingsUtil.addCheckPointDBEntry(requestParams);
            FwSettingsUtil.updateFWAMemoryDetails(requestParams);

            String result = "webclient.checkpoint.add.success";
            if ("edit".equals(mode)) {
                result = "webclient.checkpoint.edit.success";
            } else if ("delete".equals(mode)) {
                result = "webclient.checkpoint.delete.success";
            }
            if (!"CheckPoint".equals(commandResult)) {
                result = commandResult;
            }
            String dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(result));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "<<<< getCheckPointFormActionStatus >>>> Exception occurred while " + mode + " CheckPoint for OPM ######");
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Exception occurred while " + mode + " CheckPoint");
        }
    }

    public void getCheckPointEditData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap requestParams = FwJsonUtil.getAllRequestParamMap(request);
        String hostName = (String) requestParams.get("leaHost");
        String hostIp = hostName;
        try {
            hostIp = InetAddress.getByName(hostName).getHostAddress();
            HashMap editHash = FwSettingsUtil.getEditAuthDetails(hostName, hostIp);
            JSONObject dataJson = FwJsonUtil.mapToJSONObject(editHash);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void getSyslogServerTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            List<HashMap> syslogList = getTableDetails("SysLogServerDetailsFW");
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("syslog_server_page");
            JSONArray dataJson = FwJsonUtil.listToJSONArray(syslogList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getSyslogServerTableData >>>> Exception occurred while getting SyslogServer details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching SyslogServerTable");
        }
    }

    public void addNewSyslogServer(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap requestParams = FwJsonUtil.getAllRequestParamMap(request);
            String syslogHost = (String) requestParams.get("serverName");
            String syslogPort = (String) requestParams.get("syslogPort");
            Map resultMap = new HashMap();
            Criteria crt = new Criteria(new Column("FASyslogCollectors", "PORT"), new Long(syslogPort), 0);
            DataObject exists = DataAccess.get("FASyslogCollectors", crt);
            boolean isSuccess = true;
            String statusMsg = "webclient.fwa.syslog.add.success";
            if (exists.isEmpty()) {
                DataObject doo = DataAccess.constructDataObject();
                Row r = new Row("FASyslogCollectors");
                r.set("SYSLOGSERVERNAME", syslogHost);
                r.set("PORT", new Long(syslogPort));
                Long dServerID = FwUtil.getDServerID();
                if (dServerID == null) {
                    dServerID = new Long(1);
                }
                r.set("DSERVER_ID", dServerID);
                doo.addRow(r);
                DataObject added = DataAccess.add(doo);
                Long sysID = (Long) added.getFirstValue("FASyslogCollectors", "SYSLOGCOLLECTOR_ID");
                int key = (int) Long.parseLong(syslogPort);
                LCManager lc = LCManager.getInstance();
                lc.addSyslogCollector(sysID, key);
                lc.startLogFetcher("" + sysID);
                FACacheManager.getInstance().reloadSyslogDetails();
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.addSyslogServer",
                        null,
                        "webclient.audit.fwa.addSyslogServer",
                        3,
                        syslogHost);
                String osName = System.getProperty("os.name");
                if (osName.startsWith("Win")) {
                    PortCheckApiHandler.getInstance().addFireWallPort("FWAListenerAllow", syslogPort, "Firewall Syslogs", "UDP", "Block", "Allow", "IN");
                }
            } else {
                isSuccess = false;
                statusMsg = "webclient.fwa.port.exists";
            }
            resultMap.put("statusMsg", statusMsg);
            resultMap.put("isSuccess", isSuccess);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("add_syslog_server");
            JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "<<<< addNewSyslogServer >>>> Exception occurred while adding Syslog Server for OPM ######");
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Exception occurred while adding Syslog Server");
        }
    }

    public void handleSyslogAction(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap requestParams = FwJsonUtil.getAllRequestParamMap(request);
        String userAction = (String) requestParams.get("action");
        String sys_id = (String) requestParams.get("sys_id");
        String sys_port = (String) requestParams.get("sys_port");
        Map resultMap = new HashMap();
        LCManager lc = LCManager.getInstance();
        String message = "webclient.fwa.syslog.valid.action";
        Boolean isSuccess = false;
        String description = "";
        String operationID = "";
        String auditInfo = getFASyslogServerName(new Long(sys_id));
        if ("delete".equals(userAction)) {
            try {
                lc.stopLogFetcher(sys_id);
                lc.removeSyslogCollector(sys_id);
                FACacheManager.getInstance().removeSyslogServer(sys_id);
                Criteria cr = new Criteria(new Column("FASyslogCollectors", "SYSLOGCOLLECTOR_ID"), new Long(sys_id), 0);
                DataAccess.delete("FASyslogCollectors", cr);
                Criteria crt = new Criteria(new Column("SyslogCollectorToFWMap", "SYSLOGCOLLECTOR_ID"), new Long(sys_id), 0);
                DataAccess.delete("SyslogCollectorToFWMap", crt);
                message = "webclient.fwa.syslog.delete.success";
                isSuccess = true;
                description = "webclient.audit.fwa.deleteSyslogServer";
                operationID = "webclient.audit.fwa.deleteSyslogServer";
            } catch (Exception ae) {
                ae.printStackTrace();
                message = "webclient.fwa.syslog.delete.failed";
                isSuccess = false;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("delete_syslog_server");
        } else if ("stop".equals(userAction)) {
            try {
                Criteria cr = new Criteria(new Column("FASyslogCollectors", "SYSLOGCOLLECTOR_ID"), new Long(sys_id), 0);
                UpdateQuery query = new UpdateQueryImpl("FASyslogCollectors");
                query.setUpdateColumn("STATUS", "STOPPED");
                query.setCriteria(cr);
                DataAccess.update(query);
                lc.stopLogFetcher(sys_id);
                lc.removeSyslogCollector(sys_id);
                FACacheManager.getInstance().updateStatusToSysColMap(sys_id, "STOPPED");
                message = "webclient.fwa.syslog.stop.success";
                isSuccess = true;
                description = "webclient.audit.fwa.stopSyslogServer";
                operationID = "webclient.audit.fwa.editSyslogServer";
            } catch (DataAccessException exp) {
                exp.printStackTrace();
                message = "webclient.fwa.syslog.stop.failed";
                isSuccess = false;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("stop_syslog_server");
        } else if ("restart".equals(userAction)) {
            try {
                Criteria cr = new Criteria(new Column("FASyslogCollectors", "SYSLOGCOLLECTOR_ID"), new Long(sys_id), 0);
                UpdateQuery query = new UpdateQueryImpl("FASyslogCollectors");
                query.setUpdateColumn("STATUS", "UP");
                query.setCriteria(cr);
                DataAccess.update(query);
                Long sysID = new Long(sys_id);
                int port = Integer.parseInt(sys_port);
                lc.addSyslogCollector(sysID, port);
                lc.startLogFetcher("" + sysID);
                FACacheManager.getInstance().updateStatusToSysColMap(sys_id, "UP");
                message = "webclient.fwa.syslog.restart.success";
                isSuccess = true;
                description = "webclient.audit.fwa.restartSyslogServer";
                operationID = "webclient.audit.fwa.editSyslogServer";
            } catch (DataAccessException exp) {
                exp.printStackTrace();
                message = "webclient.fwa.syslog.restart.failed";
                isSuccess = false;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("start_syslog_server");
        }
        if (isSuccess) {
            FWAAudit.getInstance().putAudit(operationID,
                    null,
                    description,
                    1,
                    auditInfo);
        }
        try {
            resultMap.put("statusMsg", message);
            resultMap.put("isSuccess", isSuccess);
            JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Exception occurred while modifying Syslog Server");
        }
    }

    private String getSyslogServerIp() {
        StringBuffer ipBuffer = new StringBuffer();
        String specificIPTemp = System.getProperty("specific.bind.address");
        try {
            if (specificIPTemp != null) {
                ipBuffer.append(specificIPTemp);
            } else {
                Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkIfc = (NetworkInterface) networkInterfaces.nextElement();
                    Enumeration interfaces = networkIfc.getInetAddresses();
                    while (interfaces.hasMoreElements()) {
                        String ip = ((InetAddress) interfaces.nextElement()).getHostAddress();
                        if (!ip.equals("127.0.0.1") && !ip.equals("0:0:0:0:0:0:0:1")) {
                            //appending all the server ips
                            ipBuffer.append(ip);
                            ipBuffer.append(", ");
                        }
                    }
                }
                //Remove last ", "
                if (ipBuffer.length() > 0) {
                    ipBuffer = ipBuffer.delete(ipBuffer.length() - 2, ipBuffer.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipBuffer.toString();
    }

    public void getWorkingHourData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap workHr = new HashMap();
            workHr.put("advSelect", DepartmentUtil.getAdvCheck());
            workHr.put("workStart", DepartmentUtil.getWorkingHourStartTime() + "");
            workHr.put("workEnd", DepartmentUtil.getWorkingHourEndTime() + "");
            workHr.put("advHours", DepartmentUtil.getWorkingHours());
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("fwa_working_hours_page");
            JSONObject dataJson = FwJsonUtil.mapToJSONObject(workHr);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getWorkingHourData >>>> Exception occurred while getting Working-Hour details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Working-Hour details");
        }
    }

}
