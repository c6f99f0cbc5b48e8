package com.adventnet.fa.server.api.handler;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.ad.ADHandlerForLA;
import com.adventnet.fa.server.ad.ManualUserIPHandler;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.util.UserIPConfigUtil;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.RSDatasetModel;
import com.adventnet.la.SQLConstructor;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.nms.util.NmsUtil;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;

public class FwSettingsApiHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName());
    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();

    /**
     * Builds one entry per row of the Firewall_Syslog_Status report, with every value as a string
     * and "-" for unknown values. Unlike the other summaries, any exception here sends an API
     * error instead of partial data.
     */
    public void getFWDeviceDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            String rbbName = "Firewall_Syslog_Status";
            List<HashMap> firewallDevicesList = new ArrayList<>();
            Map reportCtxt = new HashMap<>();
            RSDatasetModel data = (RSDatasetModel) SQLConstructor.generateReport(rbbName, reportCtxt);
            List resultData = data.getResultData();
            if (!resultData.isEmpty()) {
                Long userId = Long.valueOf(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
                FwUtil.getUserDeviceIdList(userId);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Map timeMap = PacketUtil.getLastUpdateMap();
                for (Iterator iter = resultData.iterator(); iter.hasNext();) {
                    Map dataMap = (Map) iter.next();
                    Long resourceId = (Long) dataMap.get("ResourceId");
                    HashMap retData = new HashMap();
                    String resourceName = (String) dataMap.get("ResourceName");
                    String dispName = (String) dataMap.get("DisplayName");
                    String deviceType = (String) dataMap.get("ResourceType");
                    String lastUpdatedTimeStr = "-";
                    // A missing or empty LastUpdateTime column keeps "-". The shown time is read
                    // from PacketUtil's last-update map by resource name, not from the column
                    // itself.
                    if (dataMap.get("LastUpdateTime") != null && !(dataMap.get("LastUpdateTime").equals(""))) {
                        Long lastUpdatedTime = (Long) timeMap.get(resourceName);
                        lastUpdatedTimeStr = sdf.format(new Date(lastUpdatedTime));
                    }
                    String status = "-";
                    String syslogPort = "-";
                    // Without cached syslog details for the resource, status and port both stay
                    // "-".
                    Map syslogDetails = FACacheManager.getInstance().getSyslogDetails(resourceName);
                    if (syslogDetails != null) {
                        status = (String) syslogDetails.get("status");
                        syslogPort = (String) syslogDetails.get("port");
                    }
                    // Appending "" turns the license status into text, so a null reference is sent
                    // as "null".
                    String managedStatus = FirewallLicenseManager.getInstance().getLicenseStatus(resourceName) + "";

                    // The same conversion applies here: a missing ResourceId is sent as "null".
                    retData.put("ResourceId", resourceId + "");
                    retData.put("DeviceName", dispName);
                    retData.put("DeviceType", deviceType);
                    retData.put("LastUpdatedTime", lastUpdatedTimeStr);
                    retData.put("SysLogPort", syslogPort);
                    retData.put("Status", status);
                    retData.put("ManagedStatus", managedStatus);
                    firewallDevicesList.add(retData);
                    retData = null;
                }
            }
            // The page visit is counted even when the report returned no rows.
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_details_page");
            JSONArray dataJson = jsonUtil.listToJSONArray(firewallDevicesList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching devices details");
        }
    }

    /**
     * Builds one entry per row of the UnParsed_Resource_Status report. Any exception while reading
     * rows is swallowed, and the rows collected so far are still sent, so a failed report yields
     * an empty or partial array instead of an error.
     */
    public void getUnparsedLogsSummary(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        List<HashMap> unParsedLogsList = new ArrayList<>();
        try {
            String rbbName = "UnParsed_Resource_Status";
            Map reportCtxt = new HashMap<>();
            RSDatasetModel data = (RSDatasetModel) SQLConstructor.generateReport(rbbName, reportCtxt);
            List resultData = data.getResultData();

            if (!resultData.isEmpty()) {
                for (Iterator iter = resultData.iterator(); iter.hasNext();) {
                    Map dataMap = (Map) iter.next();
                    HashMap retData = new HashMap();
                    Long sysLogPort = (Long) dataMap.get("Port");
                    String serverName = (String) dataMap.get("SysLog");
                    String resourceName = (String) dataMap.get("ResourceName");
                    String sampleRecord = (String) dataMap.get("SampleRecord");
                    retData.put("Port", sysLogPort + "");
                    retData.put("ServerName", serverName);
                    retData.put("ResourceName", resourceName);
                    retData.put("SampleRecord", sampleRecord);
                    getRecommendation(sampleRecord, retData);
                    unParsedLogsList.add(retData);
                    retData = null;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        // This is a separate try so the list is always sent, even after report generation failed.
        try {
            JSONArray dataJson = jsonUtil.listToJSONArray(unParsedLogsList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Puts "recomm" and "recomm_link" into retData for the first rule that matches and then
     * returns. If neither rule matches, retData gets neither key. A null sampleRecord makes
     * matcher throw, which ends the caller's row loop.
     */
    private void getRecommendation(String sampleRecord, HashMap retData) throws Exception {
        // The first rule looks for a token that starts with "%", has hyphen-separated parts with
        // digits in the middle and is followed later by a colon, such as "%ABC-6-123456: text". A
        // match gets the timestamp recommendation.
        Pattern pat = Pattern.compile("(%\\S*-\\d*-\\S*).*:");
        Matcher mat = pat.matcher(sampleRecord);
        if (mat.find()) {
            retData.put("recomm", "Enable TimeStamp");
            retData.put("recomm_link", "https://docs.example/products/firewall/help/configure-cisco-firewalls.html#CiscoASA");
            return;
        }
        // The second rule matches a bracketed element "[junos@" followed by digits. It is checked
        // only when the first rule did not match.
        pat = Pattern.compile("\\[junos@\\d+");
        mat = pat.matcher(sampleRecord);
        if (mat.find()) {
            retData.put("recomm", "Enable UnStructured Format");
            retData.put("recomm_link", "https://docs.example/products/firewall/help/configure-juniper-firewalls.html#SRXDevicever");
            return;
        }
    }

    /**
     * Report errors are swallowed, and whatever rows were built, possibly none, are still sent.
     */
    public void getScheduleExecutionSummary(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String scheduleListRBBName = "ScheduleStatus";
        List<HashMap> scheduleSummaryList = new ArrayList<>();

        try {
            RSDatasetModel data = (RSDatasetModel) SQLConstructor.generateReport(scheduleListRBBName, new HashMap<String, String>());
            List resultData = data.getResultData();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Iterator iter = resultData.iterator(); iter.hasNext();) {
                Map dataMap = (Map) iter.next();
                HashMap retData = new HashMap();
                String scheduleName = (String) dataMap.get("TaskName");
                String profileName = (String) dataMap.get("ProfileName");
                String userName = (String) dataMap.get("UserName");
                // Status is turned into text by concatenation, so a missing value becomes "null".
                String status = dataMap.get("Status") + "";
                String reason = (String) dataMap.get("Reason");
                String lastExecutedTimeStr = "-";
                // A missing or empty Executed_At keeps "-". Otherwise it is formatted as
                // yyyy-MM-dd HH:mm:ss in the server's default time zone.
                if (dataMap.get("Executed_At") != null && !(dataMap.get("Executed_At").equals(""))) {
                    Timestamp lastExecutedTime = (Timestamp) dataMap.get("Executed_At");
                    lastExecutedTimeStr = sdf.format(lastExecutedTime);
                }
                retData.put("ScheduleName", scheduleName);
                retData.put("ProfileName", profileName);
                retData.put("UserName", userName);
                retData.put("Status", status);
                retData.put("Reason", reason);
                retData.put("ExecutedAt", lastExecutedTimeStr);
                scheduleSummaryList.add(retData);
                retData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONArray dataJson = jsonUtil.listToJSONArray(scheduleSummaryList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * With action=delete, the server named by "server" is removed and audited. Any other action
     * only checks whether that name already exists.
     */
    public void updateManualUserIPMapServerName(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String manualServer = request.getParameter("server");
        if ("delete".equals(request.getParameter("action"))) {
            try {
                ManualUserIPHandler.getInstance().deleteManualMappingServer(manualServer);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteManualMappingData", null, "webclient.audit.fwa.deleteManualMappingServer", 3, manualServer);
                params.resp.sendResponse(response, jsonUtil.keyMessToJSON("message", bundle.getString("ImportAction.DeleteMess")));
            } catch (Exception e) {
                LOGGER.log(Level.INFO, "<<<< updateManualUserIPMapServerName >>>> Exception occurred while deleting " + manualServer + " MappingProfile ######");
                e.printStackTrace();
                APIError.sendResponse(request, response, 0, "Problem while deleting " + manualServer + " profile");
            }
        } else //Else part is for checking whether the entered server_address is already present or not
        {
            try {
                if (FAServerUtil.checkExistServerName(manualServer)) {
                    params.resp.sendResponse(response, jsonUtil.keyMessToJSON("message", bundle.getString("AddReport.Page1.Alert2")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Boolean.parseBoolean treats anything but "true" (in any letter case) as false, so a missing
     * action enables manual mapping.
     */
    public void disableManualUserIpMappingLookup(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String isManualMappingDisabled = request.getParameter("action");
        boolean disableManualMapping = Boolean.parseBoolean(isManualMappingDisabled);
        String msg;
        if (disableManualMapping) {
            msg = bundle.getString("ManualMapping.disableSuccess");
        } else {
            msg = bundle.getString("ManualMapping.enableSuccess");
        }
        //to store this value in the persistent usage
        try {
            // The in-memory flag is set first, and then the raw request text is stored under
            // "disableManualMapping".
            FirewallConstants.setDisableManualMapping(disableManualMapping);
            FirewallConstants.updateConfValue("disableManualMapping", isManualMappingDisabled);
            if (disableManualMapping) {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editManualMappingData", null, "webclient.audit.fwa.disableManualMappingServer", 2, null);
            } else {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editManualMappingData", null, "webclient.audit.fwa.enableManualMappingServer", 2, null);
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("username_ip_mapping_manualmapping_enableordisable");
        } catch (Exception e) {
            e.printStackTrace();
            // The failure text replaces the success text chosen above, and a response is still
            // sent.
            if (disableManualMapping) {
                msg = bundle.getString("ManualMapping.disableFailure");
            } else {
                msg = bundle.getString("ManualMapping.enableFailure");
            }
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", msg);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse rule as above. message holds a bundle key that is resolved only when sending, so
     * a failure just swaps in "ImportAction.UnableToProcess".
     */
    public void disableADProxyLookup(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String isAdProxyDisabled = request.getParameter("action");
        boolean disableADProxy = Boolean.parseBoolean(isAdProxyDisabled);
        String message;
        if (disableADProxy) {
            message = "ImportAction.DisableSuccess";
        } else {
            message = "ImportAction.EnableMess";
        }
        //to store this value in the persistent usage
        try {
            FirewallConstants.setDisableProxyAD(disableADProxy);
            FirewallConstants.updateConfValue("disableProxyAD", isAdProxyDisabled);
        } catch (Exception e) {
            e.printStackTrace();
            message = "ImportAction.UnableToProcess";
        }
        try {
            // The toggle is counted even when the update failed.
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("username_ip_mapping_proxy_enableordisable");
            String dataJson = jsonUtil.keyMessToJSON("message", bundle.getString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteUserIPMappingForAD(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.deleteuseripmapping.success";
        String selectedADS = request.getParameter("selectedADS");
        try {
            ADHandlerForLA.deleteOrUpdateADStatus("DummyString", selectedADS, true);
        } catch (Exception e) {
            e.printStackTrace();
            // The response is always sent. Only the message key changes on failure.
            message = "webclient.fwa.deleteuseripmapping.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateUserIPMappingForAD(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.useripmappingmodification.success";
        String actionType = request.getParameter("action");
        String selectedADS = request.getParameter("selectedADS");
        try {
            // selectedADS is a comma-separated id list. A null value throws here and ends in the
            // failure message. Server names are looked up before the status change.
            String[] idArray = selectedADS.split(",");
            ArrayList serverNameList = getADServername(idArray);
            // Audit entries are written only after the status update succeeds, one per server
            // name.
            ADHandlerForLA.deleteOrUpdateADStatus(actionType, selectedADS, false);
            for (int i = 0; i < serverNameList.size(); i++) {
                String adName = (String) serverNameList.get(i);
                if ("Disable".equals(actionType)) {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editADInfo", null, "webclient.audit.fwa.enableAd", 3, adName);

                } else {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editADInfo", null, "webclient.audit.fwa.disabledAd", 3, adName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.useripmappingmodification.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reconnectAD(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.reconnectad.success";
        String selectedADS = request.getParameter("selectedADS");
        try {
            // selectedADS must parse as a single Long. A missing or non-numeric value ends in the
            // failure message.
            ADHandlerForLA.reconnectAD(Long.valueOf(selectedADS));
        } catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.reconnectad.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addDHCPServerInFWA(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.dhcpserver.success";
        String actionType = request.getParameter("action");
        try {
            // A null or empty action leaves the DHCP setting unchanged but still reports success.
            if (actionType != null && !("").equals(actionType)) {
                boolean val = Boolean.parseBoolean(actionType);
                FirewallConstants.updateDHCPAsDevice(val);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.deleteuseripmapping.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the lookup throws, the empty map created above is sent.
     */
    public void getUserIPLookupServersMappings(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap retMap = new HashMap();
        String configType = request.getParameter("configType");
        String serverId = request.getParameter("server");
        try {
            retMap = UserIPConfigUtil.getUserIPLookupServersMappings(serverId, configType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
