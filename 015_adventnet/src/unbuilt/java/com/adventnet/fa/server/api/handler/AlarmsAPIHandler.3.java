package com.adventnet.fa.server.api.handler;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class AlarmsAPIHandler extends DefaultApiHandler {

    /**
     * Fills the edit form for the anomaly profile named by the "profileId" request parameter. It
     * reads filter settings, notification choices and expression conditions into map.
     */
    private void fillAnomalyProfileForm(HashMap map, HttpServletRequest request)
            throws Exception {
        HashMap idToDisMap = getDeviceDetails(map, request, "RESOURCEID");
        String profileID = request.getParameter("profileId");
        DataObject obj = getAnomalyFilterByID(profileID);
        Iterator iter = obj.getRows("AnomalyFilters");
        // Each AnomalyFilters row overwrites the same profile keys, so only the last row's values
        // remain when more than one row comes back. Notification flags are only ever set to true
        // here and never cleared.
        while (iter.hasNext()) {
            Row row = (Row) iter.next();
            Object id = row.get("AF_ID");
            map.put("profileType", "Anomaly");
            map.put("profileName", (String) row.get("FILTER_NAME"));
            map.put("profileId", row.get("AF_ID").toString());
            String method = (String) row.get("NOTIFICATION_METHOD");
            boolean notificationSelected = false;
            // The notification method is matched by substring, so one stored value can enable
            // email, script and sms together.
            if (method.indexOf("email") > -1) {
                notificationSelected = true;
                map.put("emailselected", true);
                setMailId(map, "AFToMailSettings", "AF_ID", id, request);
            }
            if (method.indexOf("script") > -1) {
                notificationSelected = true;
                map.put("runscriptselected", true);
                setScriptDetails(map, "AFToScriptSettings", "AF_ID", id, request);
            }
            if (method.indexOf("sms") > -1) {
                notificationSelected = true;
                map.put("smsselected", true);
                setSmsno(map, "AFToSmsSettings", "AF_ID", id, request);
            }

            // A template mapping also counts as a chosen notification, even when none of the
            // method substrings matched.
            if (fillTemplateDetails(map, id, "AFTemplateMapping", "AF_ID")) {
                notificationSelected = true;
            }

            map.put("criticality", (String) row.get("CRITICALITY"));
            map.put("anomalyAlertOwner", (String) row.get("OWNER_NAME"));
            map.put("reportType", (String) row.get("REPORT_TYPE"));
            // A stored "Number of Hits" value, in any case, is shown as "Hits" so that it matches
            // the "Hits" option offered by assignSubReportsList.
            String subReportT = "Number of Hits".equalsIgnoreCase((String) row.get("SUB_REPORT_TYPE")) ? "Hits":(String) row.get("SUB_REPORT_TYPE");
            map.put("subReportType", subReportT);
            // These toString calls require the threshold, interval and frequency columns to be
            // non-null in every stored row.
            map.put("sumThreshold", row.get("SUM_THRESHOLD").toString());
            map.put("sumThresholdUnit", (String) row.get("SUM_THRESHOLD_UNIT"));
            map.put("timeThreshold", row.get("TIME_THRESHOLD").toString());
            map.put("queryInterval", row.get("QUERY_INTERVAL").toString());
            map.put("notiFrequency", row.get("NOTI_FREQUENCY").toString());
            map.put("subCritType", (String) row.get("SUB_CRITERIA_TYPE"));
            // The advanced notifier counts as selected only when it splits into exactly two parts
            // on "_", for example "X_Y". Only the first part is passed on. Other shapes leave the
            // flag unset.
            String advNotifier = (String) row.get("ADV_NOTIFIER");
            if (advNotifier != null) {
                String[] vals = advNotifier.split("_");
                if (vals.length == 2) {
                    map.put("advNotifierSelected", Boolean.TRUE);
                    fillAdvNotifierTimeDetails(map, vals[0]);
                }
            }
            map.put("notificationselected", notificationSelected);
        }
        HashMap valueMap = new HashMap();
        HashMap conditionMap = new HashMap();
        Set<String> selectedDevices = new HashSet<String>();
        StringBuffer resIdBuffer = new StringBuffer();
        iter = obj.getRows("LAExpression");
        String alertCriteria = "Custom";
        while (iter.hasNext()) {
            Row row = (Row) iter.next();
            String colName = (String) row.get("COLUMN_NAME");
            String comp = (String) row.get("COMPARATOR");
            String value = (String) row.get("VALUE");
            String match = null;
            // RID rows name devices, not filter conditions. Only ids found in the device lookup
            // are kept, so ids of devices that no longer resolve to a display name are dropped
            // silently.
            if (colName.equals("RID")) {
                String disName = (String) idToDisMap.get(value);
                if (disName != null) {
                    selectedDevices.add(disName);
                    resIdBuffer.append(value);
                    resIdBuffer.append(",");
                }
                continue;
            } 
            // A predefined alert name switches the criteria type from "Custom". Like RID, it never
            // reaches valueMap, so it gets no condition/value pair.
            if (colName.equals("PREDEFINEDALERTNAME")) {
                alertCriteria = "Predefined";
                map.put("predefinedAlertName", value);
                continue;
            }
            String temp = (String) valueMap.get(colName);
            StringBuffer result = new StringBuffer();
            if (temp == null) {
                valueMap.put(colName, value);
            } else {
                result.append(temp);
                result.append(",");
                result.append(value);
                valueMap.put(colName, result.toString());
            }
            conditionMap.put(colName, getOpString(comp));
        }
        map.put("alertCriteria", alertCriteria);
        // Only the listed column names are copied out. Any other stored column is read but left
        // out of the form map. The REQUEST and TIME keys use a capitalised condition name, which
        // the form must match exactly.
        iter = valueMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if ("SRC".equals(key)) {
                map.put("sourceCondition", (String) conditionMap.get("SRC"));
                map.put("sourceValue", value);
            } else if ("DEST".equals(key)) {
                map.put("destinationCondition", (String) conditionMap.get("DEST"));
                map.put("destinationValue", value);
            } else if ("PROTOCOL".equals(key)) {
                map.put("protocolCondition", (String) conditionMap.get("PROTOCOL"));
                map.put("protocolValue", value);
            } else if ("USER".equals(key)) {
                map.put("userCondition", (String) conditionMap.get("USER"));
                map.put("userValue", value);
            } else if ("RULE".equals(key)) {
                map.put("ruleCondition", (String) conditionMap.get("RULE"));
                map.put("ruleValue", value);
            } else if ("ATTACK".equals(key)) {
                map.put("attackCondition", (String) conditionMap.get("ATTACK"));
                map.put("attackValue", value);
            } else if ("VIRUS".equals(key)) {
                map.put("virusCondition", (String) conditionMap.get("VIRUS"));
                map.put("virusValue", value);
            } else if ("VPN_NAME".equals(key)) {
                map.put("vpnCondition", (String) conditionMap.get("VPN_NAME"));
                map.put("vpnValue", value);
            } else if ("REQUEST".equals(key)) {
                map.put("RequestCondition", (String) conditionMap.get("REQUEST"));
                map.put("RequestValue", value);
            } else if ("MSG".equals(key)) {
                map.put("messageCondition", (String) conditionMap.get("MSG"));
                map.put("messageValue", value);
            } else if ("PRIORITY".equals(key)) {
                map.put("severityCondition", (String) conditionMap.get("PRIORITY"));
                map.put("severityValue", value);
            } else if ("TIME".equals(key)) {
                map.put("TimeCondition", (String) conditionMap.get("TIME"));
                map.put("timeValue", value);
            } else if ("CATEGORY".equals(key)) {
                map.put("categoryCondition", (String) conditionMap.get("CATEGORY"));
                map.put("categoryValue", value);
            } else if ("GROUP_VPN".equals(key)) {
                map.put("groupVpnCondition", (String) conditionMap.get("GROUP_VPN"));
                map.put("groupVpnValue", value);
            } else if ("APP_NAME".equals(key)) {
                map.put("appCondition", (String) conditionMap.get("APP_NAME"));
                map.put("appValue", value);
            } else if ("SRC_CNTRYID".equals(key)) {
                map.put("sourceCountryCondition", (String) conditionMap.get("SRC_CNTRYID"));
                map.put("sourceCountryValue", value);
            } else if ("DST_CNTRYID".equals(key)) {
                map.put("destCountryCondition", (String) conditionMap.get("DST_CNTRYID"));
                map.put("destCountryValue", value);
            }
        }
        // When no stored RID row matches a known device, the profile is shown as covering every
        // device. It then copies whatever "allDevices" already holds in the map, so that key must
        // be filled before this method runs.
        if (selectedDevices.isEmpty()) {
            map.put("selectedDevices", map.get("allDevices"));
            map.put("isAllDevSel", true);
        } else {
            map.put("selectedDevices", selectedDevices);
            // Drops the trailing comma left by the loop, so device ids "12," and "15," become
            // "12,15". This branch is safe only because a non-empty device set means at least one
            // id and comma were appended.
            resIdBuffer.deleteCharAt(resIdBuffer.length() - 1);
            map.put("isAllDevSel", false);
        }
    }

    /**
     * Offers the sub-report measures allowed for the requested report type. Any unlisted or
     * missing type gets the full traffic list. Values and labels are kept index-aligned, so the
     * two arrays must change together.
     */
    private void assignSubReportsList(HashMap map, ResourceBundle bundle, HttpServletRequest request) {
        String[] actionArray = null;
        String[] actionLabels = null;
        String reportType = request.getParameter("reportType");
        // Rule reports offer hits and denied requests. Attack, virus and event reports offer hits
        // alone.
        if ("Rule Report".equals(reportType)) {
        actionArray = new String[] {"Hits", "Denied Requests"};
        actionLabels = new String[] {bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.DeniedRequests")};
        } else if ("Attack Report".equals(reportType)) {
            actionArray = new String[] {"Hits"};
            actionLabels = new String[] {bundle.getString("Anomaly.Hits")};
        } else if ("Virus Report".equals(reportType)) {
            actionArray = new String[] {"Hits"};
            actionLabels = new String[] {bundle.getString("Anomaly.Hits")};
        } else if ("VPN Report".equals(reportType)) { //NO I18N
            actionArray = new String[] {"Total Traffic", "Sent Traffic", "Received Traffic", "Hits", "Duration"};
            actionLabels = new String[] {bundle.getString("Anomaly.TotalTraffic"), bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.Duration")};
        } else if ("URL Report".equals(reportType)) {
            actionArray = new String[] {"Hits", "Total Traffic", "Sent Traffic", "Received Traffic", "Duration"};
            actionLabels = new String[] {bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.TotalTraffic"), bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Duration")};
        } else if ("Event Report".equals(reportType)) {
            actionArray = new String[] {"Hits"};
            actionLabels = new String[] {bundle.getString("Anomaly.Hits")};
        } else {
            actionArray = new String[] {"Total Traffic", "Sent Traffic", "Received Traffic", "Hits", "Duration"};
            actionLabels = new String[] {bundle.getString("Anomaly.TotalTraffic"), bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.Duration")};
        }
        map.put("subReportTypes", Arrays.asList(actionArray));
        map.put("subReportLabels", Arrays.asList(actionLabels));
    }

    /**
     * Order matters here. Time thresholds read "timeValue", query intervals read "timeThreshold",
     * and frequencies read "queryInterval". Each is taken from map first and from the request
     * otherwise, so a saved profile's values take priority over the request.
     */
    public void prepareForEdit(HashMap map, HttpServletRequest request) {
    assignSubReportsList(map, this.bundle, request);
    assignTimeThresholds(map, this.bundle, request);
    assignSumThresholdUnits(map, this.bundle, request);
    assignQueryIntervals(map, this.bundle, request);
    assignNotiFrequencies(map, request);
    }

    /**
     * The time-threshold choices widen with the time criterion. "No Criteria" allows up to 30 days
     * and calendar periods. "Week Days" and "Week Ends" allow calendar periods but not multi-day
     * spans. Every other value stops at 1 Day.
     */
    private void assignTimeThresholds(HashMap map, ResourceBundle bundle, HttpServletRequest request) {
    String[] array = null;
    String[] labels = null;

    // A value already in map wins over the request parameter.
    String timeValue = map.get("timeValue") != null ? map.get("timeValue").toString() : request.getParameter("timeValue");

    if ("No Criteria".equals(timeValue)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day", "7 Days", "14 Days", "30 Days", "This Week", "This Month"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day"), "7 " + bundle.getString("Anomaly.Days"), "14 " + bundle.getString("Anomaly.Days"), "30 " + bundle.getString("Anomaly.Days"), bundle.getString("Anomaly.ThisWeek"), bundle.getString("Anomaly.ThisMonth")};
    } else if ("Week Days".equals(timeValue) || "Week Ends".equals(timeValue)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day", "This Week", "This Month"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day"), bundle.getString("Anomaly.ThisWeek"), bundle.getString("Anomaly.ThisMonth")};
    } else {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    }

    List list = Arrays.asList(array);
    map.put("timeThresholds", list);
    map.put("timeThresholdLabels", Arrays.asList(labels));
    }

    /**
     * Offers notification frequencies that start at the chosen query interval and go up in
     * multiples of it. For example, a "2 Hours" interval offers 2 to 12 hours in steps of 2. These
     * values are not localised and have no label list.
     */
    private void assignNotiFrequencies(HashMap map, HttpServletRequest request) {
    String[] array = null;

    String queryInterval = map.get("queryInterval") != null ? map.get("queryInterval").toString() : request.getParameter("queryInterval");

    if ("15 Mins".equals(queryInterval)) {
        array = new String[]{"15 Mins", "30 Mins", "1 Hour", "2 Hours"};
    } else if ("30 Mins".equals(queryInterval)) {
        array = new String[]{"30 Mins", "1 Hour", "2 Hours", "3 Hours"};
    } else if ("1 Hour".equals(queryInterval)) {
        array = new String[]{"1 Hour", "2 Hours", "3 Hours", "4 Hours", "5 Hours", "6 Hours"};
    } else if ("2 Hours".equals(queryInterval)) {
        array = new String[]{"2 Hours", "4 Hours", "6 Hours", "8 Hours", "10 Hours", "12 Hours"};
    } else if ("4 Hours".equals(queryInterval)) {
        array = new String[]{"4 Hours", "8 Hours", "12 Hours", "1 Day"};
    } else if ("6 Hours".equals(queryInterval)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day", "2 Days"};
    } else if ("12 Hours".equals(queryInterval)) {
        array = new String[]{"12 Hours", "1 Day", "2 Days", "4 Days"};
    } else if ("1 Day".equals(queryInterval)) {
        array = new String[]{"1 Day", "2 Days", "3 Days", "4 Days", "5 Days", "6 Days", "7 Days"};
    }

    List list = Arrays.asList(array);
    map.put("NOTI_FREQUENCIES", list);
    }

    /**
     * Offers query intervals that are shorter than the chosen time threshold. For example, a "1
     * Hour" threshold offers 15 and 30 minutes. Thresholds of 4 days and longer, including the
     * calendar periods, all share the 6 Hours to 1 Day set.
     */
    private void assignQueryIntervals(HashMap map, ResourceBundle bundle, HttpServletRequest request) {
    String[] array = null;
    String[] labels = null;

    // The threshold strings must match the values produced by assignTimeThresholds exactly, since
    // matching is by exact string equality.
    String timeThreshold = map.get("timeThreshold") != null ? map.get("timeThreshold").toString() : request.getParameter("timeThreshold");

    if ("1 Hour".equals(timeThreshold)) {
        array = new String[]{"15 Mins", "30 Mins"};
        labels = new String[]{"15 " + bundle.getString("Anomaly.Mins"), "30 " + bundle.getString("Anomaly.Mins")};
    } else if ("2 Hours".equals(timeThreshold)) {
        array = new String[]{"15 Mins", "30 Mins", "1 Hour"};
        labels = new String[]{"15 " + bundle.getString("Anomaly.Mins"), "30 " + bundle.getString("Anomaly.Mins"), "1 " + bundle.getString("Anomaly.Hour")};
    } else if ("4 Hours".equals(timeThreshold)) {
        array = new String[]{"30 Mins", "1 Hour", "2 Hours"};
        labels = new String[]{"30 " + bundle.getString("Anomaly.Mins"), "1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours")};
    } else if ("6 Hours".equals(timeThreshold)) {
        array = new String[]{"30 Mins", "1 Hour", "2 Hours"};
        labels = new String[]{"30 " + bundle.getString("Anomaly.Mins"), "1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours")};
    } else if ("12 Hours".equals(timeThreshold)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours")};
    } else if ("1 Day".equals(timeThreshold)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours")};
    } else if ("2 Days".equals(timeThreshold)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("4 Days".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("7 Days".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("14 Days".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("30 Days".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("This Week".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("This Month".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    }

    // The value list and label list are stored side by side and are index-aligned.
    List list = Arrays.asList(array);
    map.put("queryIntervals", list);
    map.put("queryIntervalLabels", Arrays.asList(labels));
    }

}
