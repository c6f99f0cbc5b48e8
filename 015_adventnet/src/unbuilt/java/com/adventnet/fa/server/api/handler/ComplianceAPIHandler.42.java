package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.ConfigBackupScheduleUtil;
import com.adventnet.fa.server.rules.ConfigBackupFetcherTask;
import com.adventnet.fa.server.rules.PolicyProcessorUtilityClass;
import com.adventnet.fa.server.rules.UnusedObjectUtil;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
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

public class ComplianceAPIHandler extends DefaultApiHandler {
  private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
  /**
   * Shared singletons; the handler keeps no per-request state except serviceToPortMap.
   */
  FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();
  private ConfigBackupScheduleUtil configBackupScheduleUtil = ConfigBackupScheduleUtil.getInstance();
  private HashMap<String, String> serviceToPortMap = new HashMap<>();

  public void loadAllRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {

    Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
    String deviceId = request.getParameter("DEVICEID");
    String rbbName = "Allowed Rules";
    String policyIds = "all";

    Map reportCtxt = new HashMap();
    reportCtxt.put("loginUserID", prop.getProperty("USERID"));

    // policyIds is fixed to "all" above, so the device's own policy ids are always looked up here.
    if ("all".equals(policyIds)) {
      policyIds = getDevicePolicyIds(deviceId);
    }
    if (policyIds != null) {
      reportCtxt.put("policyID", policyIds);
    }

    if (deviceId != null) {
      reportCtxt.put("selResourceId", Long.valueOf(deviceId));
    }

    TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt, 2);

    Map resultMap = new HashMap();
    Map ruleDetails = new HashMap();
    for (Object result : data.tableData) {
      HashMap rule = new HashMap();
      ArrayList rs = (ArrayList) result;
      String rulename = (String) rs.get(2);
      // Columns 3/4, 5/6, 9/10 and 29/30 are taken as value and detail pairs; findLink's output is
      // split on "<br>" into one entry per object.
      String source = findLink(rs.get(3) + "", rs.get(4) + "", deviceId);
      String[] srcobj = source.split("<br>");
      String destination = findLink(rs.get(5) + "", rs.get(6) + "", deviceId);
      String[] dstobj = destination.split("<br>");
      String service = findLink(rs.get(9) + "", rs.get(10) + "", deviceId);
      String[] serobj = service.split("<br>");
      String application = findLink(rs.get(29) + "", rs.get(30) + "", deviceId);
      String[] appobj = application.split("<br>");
      // The rule named "default" in any case is left out of the result and of the record counts.
      if (!rulename.equalsIgnoreCase("default")) {
        rule.put("source", srcobj);
        rule.put("destination", dstobj);
        rule.put("service", serobj);
        rule.put("application", appobj);
        rule.put("src_int", rs.get(7));
        rule.put("dst_int", rs.get(8));
        rule.put("action", rs.get(12));
        // Rules are keyed by name, so a later row with the same name replaces an earlier one and
        // the count reflects distinct names only.
        ruleDetails.put(rulename, rule);
      }
    }
    int recCount = ruleDetails.size();
    resultMap.put("TotalRecords", recCount);
    resultMap.put("cdCount", recCount + "");
    resultMap.put("records", recCount + "");
    resultMap.put("data", ruleDetails);
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString(), request);
  }

  public void getFineTunePolicy(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
    Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
    String deviceId = request.getParameter("DEVICEID");
    String startDate = request.getParameter("startDate");
    String endDate = request.getParameter("endDate");
    String rulename = request.getParameter("rulename");
    Map resultMap = new HashMap();
    Map reportCtxt = new HashMap();
    String reportId = request.getParameter("repId");
    reportCtxt.put("applyTimeCriteria", "true");
    reportCtxt.put("loginUserID", prop.getProperty("USERID"));
    // The request dates carry no seconds; ":00" and ":59" widen the range to cover whole minutes
    // at both ends, e.g. "2024-01-01 10:00" to "2024-01-01 10:00:59".
    reportCtxt.put("startDate", startDate + ":00");
    reportCtxt.put("endDate", endDate + ":59");
    if (deviceId != null) {
      reportCtxt.put("selResourceId", Long.valueOf(deviceId));
    }
    if (reportId != null) {
      reportCtxt.put("reportId", Long.valueOf(reportId));
    }
    reportCtxt.put("reportType", "Graph");
    reportCtxt.put("table", "lt");
    // serviceToPortMap is an instance field replaced on every call, so concurrent requests on one
    // handler instance share and overwrite it.
    if (serviceToPortMap != null) {
      serviceToPortMap.clear();
    }
    // Throws NumberFormatException when DEVICEID is absent, even though the earlier null check on
    // deviceId allows it.
    String deviceType = getDeviceTypeFor(new Long(deviceId));// To know the deviceType of the firewall
    serviceToPortMap = new PolicyProcessorUtilityClass().getServiceToPortMap(deviceType);
    Map dataMap = UnusedObjectUtil.getInstance().getFinedResult(reportCtxt, deviceId, "Used Ports and IP_LSR", rulename);
    int totalRecords = 0;
    if (dataMap != null) {
      if (dataMap.get("msg") != null) {
        LOGGER.log(Level.FINE, "msg.." + (String) dataMap.get("msg"));
      } else {
        totalRecords = (Integer) dataMap.get("totalRecords");
        String vendorType = (String) FwaApiUtil.getValFromResTable("RESOURCEID", deviceId, "VENDOR_TYPE");
        resultMap.put("TotalRecords", totalRecords);
        resultMap.put("cdCount", totalRecords + "");
        resultMap.put("records", totalRecords + "");
        ArrayList fineTuneData = new ArrayList();
        HashMap rowValue = new HashMap();
        rowValue.put("usedsrc", dataMap.get("usedsrc"));
        rowValue.put("useddst", dataMap.get("useddst"));
        rowValue.put("usedser", dataMap.get("usedser"));
        // Application columns are reported only for Paloalto devices; vendorType must be non-null
        // or this throws.
        if (vendorType.equalsIgnoreCase("Paloalto")) {
          rowValue.put("usedapp", dataMap.get("usedapp"));
        }
        fineTuneData.add(rowValue);
        ArrayList explainTable = new ArrayList();
        rowValue = new HashMap();
        rowValue.put("header", "Source");
        String exist = findLink((String) dataMap.get("existsrc"), (String) dataMap.get("detailsrc"), deviceId);
        String[] objSplit = exist.split("<br>");
        rowValue.put("exist", objSplit);
        rowValue.put("used", dataMap.get("usedsrc"));
        rowValue.put("unused", dataMap.get("unusedsrc"));
        explainTable.add(rowValue);
        rowValue = new HashMap();
        rowValue.put("header", "Destination");
        exist = findLink((String) dataMap.get("existdst"), (String) dataMap.get("detaildst"), deviceId);
        objSplit = exist.split("<br>");
        rowValue.put("exist", objSplit);
        rowValue.put("used", dataMap.get("useddst"));
        rowValue.put("unused", dataMap.get("unuseddst"));
        explainTable.add(rowValue);
        rowValue = new HashMap();
        rowValue.put("header", "Service");
        exist = findLink((String) dataMap.get("existser"), (String) dataMap.get("detailser"), deviceId);
        objSplit = exist.split("<br>");
        rowValue.put("exist", objSplit);
        rowValue.put("used", dataMap.get("usedser"));
        rowValue.put("unused", dataMap.get("unusedser"));
        explainTable.add(rowValue);
        if (vendorType.equalsIgnoreCase("Paloalto")) {
          rowValue = new HashMap();
          rowValue.put("header", "Application");
          exist = findLink((String) dataMap.get("existapp"), (String) dataMap.get("detailapp"), deviceId);
          objSplit = exist.split("<br>");
          rowValue.put("exist", objSplit);
          rowValue.put("used", dataMap.get("usedapp"));
          rowValue.put("unused", dataMap.get("unusedapp"));
          explainTable.add(rowValue);
        }
        // The raw per-column keys are removed after being copied into explainTable and
        // fineTuneData, so the "data" object carries only the reshaped form plus whatever else the
        // lookup returned.
        dataMap.put("explainTable", explainTable);
        dataMap.put("fineTuneData", fineTuneData);
        dataMap.remove("detailsrc");
        dataMap.remove("detaildst");
        dataMap.remove("detailser");
        dataMap.remove("usedsrc");
        dataMap.remove("useddst");
        dataMap.remove("usedser");
        dataMap.remove("unusedsrc");
        dataMap.remove("unuseddst");
        dataMap.remove("unusedser");
        dataMap.remove("existsrc");
        dataMap.remove("existdst");
        dataMap.remove("existser");
        dataMap.remove("totalRecords");
      }
    }
    // Runs even when dataMap is null, in which case it throws NullPointerException. When a "msg"
    // entry was returned, dataMap is sent unchanged apart from drillData.
    resultMap.put("drillData", dataMap.get("drillData"));
    dataMap.remove("drillData");
    resultMap.put("data", dataMap);
    LOGGER.log(Level.FINE, "result.." + resultMap);
    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_fine_Tuning_view");
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString(), request);
  }

  public void saveFWAConfigScheduleProfile(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    Map resultMap = new HashMap();
    try {
      String scheduleName = request.getParameter("SCHEDULE_NAME");
      String isAddorUpdate = request.getParameter("IS_ADD");
      boolean isAdd = "true".equals(isAddorUpdate);
      // Name lookup also runs for updates, where its result is ignored; a failed lookup counts as
      // "exists" and blocks an add.
      boolean isScheduleNameExists = checkConfigBackupScheduleName(scheduleName);
      if (isAdd && isScheduleNameExists) {
        resultMap.put("statusMsg", "config backup schedule Name already exists. Please provide a different name.");
        resultMap.put("isSuccess", false);
      } else if (isAdd) {
        configBackupScheduleUtil.createConfigBackupSchedule(request);
        resultMap.put("isSuccess", true);
      } else {
        configBackupScheduleUtil.updateConfigBackupSchedule(request);
        resultMap.put("isSuccess", true);
      }
    } catch (Exception e) {
      e.printStackTrace();
      LOGGER.log(Level.SEVERE, "Error in saving config backup schedule profile ", e);
      resultMap.put("statusMsg", "Error in saving config backup schedule profile");
      resultMap.put("isSuccess", false);
    }
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString());
  }

  public void getConfigScheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    Map resultMap = new HashMap();
    try {
      List scheduleList = new ArrayList();
      SelectQueryImpl versionSQL = new SelectQueryImpl(new Table("FWAConfigBackupSchedule"));
      versionSQL.addSelectColumn(new Column("FWAConfigBackupSchedule", "*"));
      DataObject versionDO = DataAccess.get(versionSQL);
      Iterator itr = versionDO.getRows("FWAConfigBackupSchedule");
      Row r;
      while (itr.hasNext()) {
        r = (Row) itr.next();
        Map scheduleMap = new HashMap();
        scheduleMap.put("sch_id", (Long) r.get("SCHEDULEID"));
        // ENABLED must be non-null in every row or the whole listing fails.
        scheduleMap.put("status", ((Boolean) r.get("ENABLED")).booleanValue());
        scheduleMap.put("schedule_name", (String) r.get("SCHEDULENAME"));
        scheduleMap.put("device_name", (String) r.get("DEVICELIST"));
        scheduleMap.put("next_run", (String) r.get("RECURRENCE_DETAILS"));
        scheduleMap.put("recurrence", (String) r.get("RECURRENCE_TYPE"));
        Long userId = (Long) r.get("USER_ID");
        // Throws when the creator's user details are missing, and the catch below then returns an
        // empty resultMap with no scheduleList.
        String userName = UserUtil.getInstance().getUserDetailsForUserId(userId + "").getProperty("USERNAME");
        scheduleMap.put("createdby", userName);
        scheduleMap.put("modifiedby", (String) r.get("LAST_MODIFIED_BY"));
        scheduleMap.put("backup_type", (String) r.get("BACKUP_TYPE"));
        scheduleList.add(scheduleMap);
      }
      resultMap.put("scheduleList", scheduleList);

    } catch (Exception e) {
      e.printStackTrace();
    }
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString());
  }

  public void updateConfigScheduleStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    Map resultMap = new HashMap();
    String schId = request.getParameter("schid");
    String action = request.getParameter("action");
    // A missing or non-numeric schid throws before the try block, so no JSON response is written.
    Long scheduleId = new Long(schId);
    boolean isDelete = false;
    if ("delete".equals(action)) {
      isDelete = true;
    }
    // Any action other than "delete" or "enable" disables the schedule.
    boolean status = "enable".equals(action);
    try {
      if (isDelete) {
        // Deleting only removes the table row; updateScheduleStatus is called only on enable or
        // disable.
        removeRow("FWAConfigBackupSchedule", "SCHEDULEID", scheduleId, 0);
      } else {
        UpdateQueryImpl u = new UpdateQueryImpl("FWAConfigBackupSchedule");
        u.setCriteria(new Criteria(new Column("FWAConfigBackupSchedule", "SCHEDULEID"), new Long(schId), 0));
        u.setUpdateColumn("ENABLED", status);
        DataAccess.update(u);
        // The stored ENABLED flag is updated before the scheduler is told; if this call fails the
        // row stays changed while the response reports failure.
        configBackupScheduleUtil.updateScheduleStatus(scheduleId, action);
      }
      resultMap.put("isSuccess", true);
    } catch (Exception exp) {
      exp.printStackTrace();
      resultMap.put("isSuccess", false);
    }
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString());
  }

  public void getFWAConfigScheduleprerender(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    Map resultMap = new HashMap();
    String schId = request.getParameter("SCHEDULE_ID");
    try {
      SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackupSchedule"));
      schSQL.addSelectColumn(new Column("FWAConfigBackupSchedule", "*"));
      Criteria crt = new Criteria(new Column("FWAConfigBackupSchedule", "SCHEDULEID"), Long.parseLong(schId), 0);
      schSQL.setCriteria(crt);
      // Join type 1 keeps a schedule that has no notification row, so the notification fields are
      // added only when that table is present in the result.
      Join join1 = new Join("FWAConfigBackupSchedule", "FWAConfigBackupNotifications", new String[]{"SCHEDULEID"}, new String[]{"SCHEDULEID"}, 1);
      schSQL.addJoin(join1);
      schSQL.addSelectColumn(new Column("FWAConfigBackupNotifications", "*"));
      DataObject dobj = DataAccess.get(schSQL);
      if (!dobj.isEmpty()) {
        Row row = dobj.getFirstRow("FWAConfigBackupSchedule");
        resultMap.put("ScheduleName", (String) row.get("SCHEDULENAME"));
        resultMap.put("skipMail", ((Boolean) row.get("SKIP_MAIL")).booleanValue());
        resultMap.put("scheduleType", (String) row.get("RECURRENCE_TYPE"));
        String backup_opt = (String) row.get("BACKUP_TYPE");
        if (backup_opt.contains("last")) {
          // A value containing "last" is read as a five-character prefix followed by a number,
          // e.g. "last 10" yields 10; any other value is passed through as text. A non-numeric
          // remainder throws and leaves resultMap partly filled.
          backup_opt = backup_opt.substring(5).trim();
          int opt = Integer.parseInt(backup_opt);
          resultMap.put("backup_opt", opt);

        } else {
          resultMap.put("backup_opt", backup_opt);
        }
        resultMap.put("recurrenceDetails", (String) row.get("RECURRENCE_DETAILS"));

        String selectedDevices = (String) row.get("DEVICELIST");
        // DEVICELIST is stored as one comma-separated string; a null value throws before any
        // device or notification field is set.
        List selectedDeviceList = Arrays.asList(selectedDevices.split(","));
        HashMap<String, List> deviceRuleDevicesMap = configBackupScheduleUtil.getDeviceRuleResList(selectedDeviceList, request);
        resultMap.put("remainingDeviceList", deviceRuleDevicesMap.get("remainingDeviceList"));
        resultMap.put("selectedDeviceList", deviceRuleDevicesMap.get("selectedDeviceList"));

        if (dobj.containsTable("FWAConfigBackupNotifications")) {
          Row nfRow = dobj.getFirstRow("FWAConfigBackupNotifications");
          resultMap.put("emailAddress", (String) nfRow.get("TO_ADDRESS"));
          resultMap.put("mailSubject", (String) nfRow.get("SUBJECT"));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString());
  }

  public void getConfigAuditList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    List backupArray = new ArrayList();
    String devid = request.getParameter("devid");
    Long rID = new Long(devid);
    String schtype = request.getParameter("schtype");
    try {
      SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackupSchedule"));
      schSQL.addSelectColumn(new Column("FWAConfigBackupSchedule", "*"));
      Join join1 = new Join("FWAConfigBackupSchedule", "FWAConfigBackup", new String[]{"SCHEDULEID"}, new String[]{"SCHEDULEID"}, 1);
      schSQL.addJoin(join1);
      schSQL.addSelectColumn(new Column("FWAConfigBackup", "*"));

      Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request, true);
      if (!reportCtxt.containsKey("startDateObject")) {
        String startDate = request.getParameter("startDate");
        String endDate = request.getParameter("endDate");
        // Used only when populateTimeCriteria supplied no parsed range. These values are strings,
        // so the Date casts in the BACKUP_TIME criteria below throw ClassCastException, which the
        // catch swallows and no response is sent.
        reportCtxt.put("startDateObject", startDate + ":00");
        reportCtxt.put("endDateObject", endDate + ":59");
      }
      Criteria crit = new Criteria(new Column("FWAConfigBackup", "RID"), rID, 0);
      // Operator 14 pairs the column with a two-element Date array as the lower and upper bounds
      // of BACKUP_TIME.
      crit = crit.and(new Criteria(new Column("FWAConfigBackup", "BACKUP_TIME"), new Date[]{(Date) reportCtxt.get("startDateObject"), (Date) reportCtxt.get("endDateObject")}, 14));
      if (!"all".equalsIgnoreCase(schtype)) {
        crit = crit.and(new Criteria(new Column("FWAConfigBackupSchedule", "RECURRENCE_TYPE"), schtype, 0));
      }
      schSQL.setCriteria(crit);
      DataObject dobj = DataAccess.get(schSQL);
      LOGGER.fine("getConfigAuditList----------dobj:" + dobj);
      if (!dobj.isEmpty()) {
        Iterator itr = dobj.getRows("FWAConfigBackupSchedule");
        while (itr.hasNext()) {
          Row row = (Row) itr.next();
          String profile_name = (String) row.get("SCHEDULENAME");
          String changed_by = (String) row.get("LAST_MODIFIED_BY");
          Long scheduleId = (Long) row.get("SCHEDULEID");
          Criteria schcrit = new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), scheduleId, 0);
          Iterator itr1 = dobj.getRows("FWAConfigBackup", schcrit);
          // This check comes after getRows, so it only controls whether the rows already fetched
          // are walked.
          if (dobj.containsTable("FWAConfigBackup")) {
            while (itr1.hasNext()) {
              JSONObject resultMap = new JSONObject();
              resultMap.put("profile_name", profile_name);
              resultMap.put("changed_by", changed_by);
              Row nfRow = (Row) itr1.next();
              Long schId = (Long) nfRow.get("SCHEDULEID");
              // Stops at the first backup row whose schedule differs from the outer schedule row;
              // the rows were already filtered by SCHEDULEID, so this only guards the loop.
              if (scheduleId.compareTo(schId) != 0) {
                break;
              }

              resultMap.put("sch_id", (Long) nfRow.get("SCHEDULEID"));
              resultMap.put("versionno", (Long) nfRow.get("VERSION_NO"));
              // Unboxing throws if IS_SUCCESS is null; status mirrors hasFile as 1 or 0.
              boolean backupStatus = (Boolean) nfRow.get("IS_SUCCESS");
              if (true == backupStatus) {
                resultMap.put("hasFile", true);
                resultMap.put("status", 1);
              } else {
                resultMap.put("hasFile", false);
                resultMap.put("status", 0);
              }
              // Queried once per backup row for the same schedule and device, so the value repeats
              // across a schedule's entries.
              Long latestVersion = ConfigBackupFetcherTask.getMaxConfigVersion(schId, rID, "running");
              resultMap.put("latestVersionno", latestVersion);
              Timestamp time = (Timestamp) nfRow.get("BACKUP_TIME");
              String backupTime = String.valueOf(time);
              // Timestamp.toString ends with a fractional part of at least one digit; cutting two
              // characters drops the ".0" of a whole-second value, e.g. "2023-01-05 10:15:30.0"
              // becomes "2023-01-05 10:15:30". A value with more fractional digits keeps part of
              // them.
              backupTime = backupTime.substring(0, backupTime.length() - 2);
              resultMap.put("captured_on", backupTime);
              backupArray.add(resultMap);
            }
          }
        }
      }
      // Rows are collected in schedule order and then backup order; reversing puts the last
      // collected entry first in the response.
      Collections.reverse(backupArray);
      JSONArray resultArray = new JSONArray(backupArray);
      params.resp.sendResponse(params.response, resultArray.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Returns true if a schedule with this name exists or the lookup fails
  private boolean checkConfigBackupScheduleName(String scheduleName) {
    // A lookup failure counts as a name clash so that an add is refused rather than risking a
    // duplicate.
    try {
      Criteria crit = new Criteria(new Column("FWAConfigBackupSchedule", "SCHEDULENAME"), scheduleName, 0);
      DataObject doo = DataAccess.get("FWAConfigBackupSchedule", crit);
      if (doo.isEmpty()) {
        return false;
      }
      return true;
    } catch (Exception ee) {
      ee.printStackTrace();
      return true;
    }
  }

}
