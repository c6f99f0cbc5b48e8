package com.adventnet.fa.server.rules;

import com.adventnet.la.LaCacheManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a Check Point rulebase and its objects dictionary into service, group, schedule and rule
 * objects for one resource (rID). The maps and lists are fields that are never assigned here, so
 * they must be set up before any parse method runs, or the first put or contains throws a
 * NullPointerException that the method's catch only prints.
 */
public class CheckPointPolicyProcessor implements PolicyProcessor {

    private Long rID = null;
    private String resourceName = null;
    private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    private ArrayList<String> serviceObjList = null;
    private ArrayList<String> zoneList = null;
    private Set<String> usedObjects = null;
    private LinkedHashMap<String, ScheduleObject> schObjMap = null;
    /**
     * Maps weekday tokens from the schedule JSON to the names stored on a schedule object. It may
     * be null, in which case the days are kept exactly as they appear in the JSON.
     */
    HashMap<String, String> weeklyMap = null;

    /**
     * To parse and process Service object groups
     *
     * @param jsonData {@link JSONObject}
     */
    public void parseAndProcessServiceObjectGroups(JSONObject jsonData, HashMap uidMap) {
        // Any malformed entry (a missing "type", "name" or "uid", or a cast failure) ends the
        // whole loop. Groups already put in the maps stay, and the error is only printed.
        try {
            if (jsonData.has("objects-dictionary")) {
                JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataJson = (JSONObject) dataArray.get(i);
                    String type = dataJson.get("type").toString();
                    if ("service-group".equals(type) && !dataJson.isNull("members")) {
                        String name = dataJson.get("name").toString();
                        String uid = dataJson.get("uid").toString();
                        FirewallGroupObject groupObj = new FirewallGroupObject(name);
                        groupObj.setUuid(uid);
                        StringBuffer membersData = null;
                        JSONArray membersArray = dataJson.getJSONArray("members");
                        for (int k = 0; k < membersArray.length(); k++) {
                            Object memObj = membersArray.get(k);
                            // A member given as a plain uid string is resolved through uidMap,
                            // which maps each uid to Properties that carry a "name". A uid with no
                            // entry in uidMap is dropped from the member list without any notice.
                            if (memObj instanceof String && uidMap.containsKey(memObj.toString())) {
                                Properties props = (Properties) uidMap.get(memObj.toString());
                                String memberName = props.getProperty("name");

                                if (membersData == null) {
                                    membersData = new StringBuffer().append(memberName);
                                } else {
                                    membersData.append(",").append(memberName);
                                }
                            } else if (memObj instanceof JSONObject) {
                                // An inline member object is also registered as a standalone
                                // service the first time its name is seen. After that, the first
                                // definition wins and later ones only add the name to the group's
                                // member list.
                                JSONObject memberJson = (JSONObject) membersArray.get(k);
                                String memberName = memberJson.get("name").toString();
                                if (!serviceObjList.contains(memberName)) {
                                    // The comment is read from the enclosing group, not from the
                                    // member, so every inline service created here takes on the
                                    // group's comment.
                                    String memComments = "";
                                    if (!dataJson.isNull("comments")) {
                                        memComments = dataJson.get("comments").toString();
                                    }
                                    // This value is read and then thrown away. Its only effect is
                                    // to throw a JSONException, and so end the parse, when the
                                    // member has no "uid".
                                    memberJson.get("uid").toString();
                                    String memType = memberJson.get("type").toString();
                                    ServiceObject serviceObj = new ServiceObject(memberName);
                                    serviceObj.setServiceObjType("Service");
                                    serviceObj.setComment(memComments);
                                    if (!memberJson.isNull("port")) {
                                        String memPort = memberJson.get("port").toString();
                                        serviceObj.setServiceStartPort(memPort);
                                        serviceObj.setServiceEndPort(memPort);
                                        serviceObj.setDSTPort(memPort);
                                    }
                                    serviceObj.setSubType(memType);
                                    // A service without a "port" gets a range of "0" to "0" rather
                                    // than null start and end ports. No DST port is set in that
                                    // case.
                                    if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
                                        serviceObj.setServiceStartPort("0");
                                        serviceObj.setServiceEndPort("0");
                                    }
                                    serviceObjMap.put(memberName, serviceObj);
                                    serviceObjList.add(memberName);
                                }
                                if (membersData == null) {
                                    membersData = new StringBuffer().append(memberName);
                                } else {
                                    membersData.append(",").append(memberName);
                                }
                            }
                        }
                        String comments = "";
                        if (!dataJson.isNull("comments")) {
                            comments = dataJson.get("comments").toString();
                        }
                        // A group whose members all fail to resolve is still stored, but its
                        // members value is left unset rather than being an empty string.
                        if (membersData != null) {
                            groupObj.setMembers(membersData.toString());
                        }
                        groupObj.setType("Service");
                        groupObj.setComment(comments);
                        groupObj.setSubType("serviceGroup");
                        serviceObjGroupMap.put(name, groupObj);
                        // Group names share serviceObjList with service names, so a group and a
                        // service with the same name are registered only once in that list.
                        if (!serviceObjList.contains(name)) {
                            serviceObjList.add(name);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * To parse and process Policy objects
     *
     * @param jsonData {@link JSONObject}
     */
    public void parseAndProcessPolicyObjects(JSONObject jsonData, HashMap uidMap) {
        // If anything below throws before the "name" is read, the policy name stays resourceName +
        // "_Policy". It is never used past that point, though, because setRuleData receives the
        // name taken from the JSON.
        String defaultPolicyName = resourceName + "_Policy";
        String policyName = defaultPolicyName;
        try {
            JSONArray dataArray = jsonData.getJSONArray("rulebase");
            DeviceConnection.getInstance();
            // The gateway name is preferred for matching a rule's "install-on" targets. The cached
            // resource name is used only when no gateway name is known for rID.
            String gatewayName = DeviceConnection.getGatewayName(rID);
            String resName = gatewayName;
            if (resName == null) {
                resName = (String) LaCacheManager.getInstance().getResourceName(rID);
            }
            DeviceConnection.getInstance();
            String clusterName = DeviceConnection.getClusterName(rID);
            // The rulebase's own "name" is the key under which every rule from this call is
            // collected in policyObjMap.
            policyName = jsonData.get("name").toString();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataJson = (JSONObject) dataArray.get(i);
                // The top-level entries can be sections that hold a nested "rulebase", or they can
                // be rules themselves. Only one level of nesting is walked.
                if (!dataJson.isNull("rulebase")) {
                    JSONArray ruleArray = dataJson.getJSONArray("rulebase");
                    for (int k = 0; k < ruleArray.length(); k++) {
                        JSONObject ruleJson = (JSONObject) ruleArray.get(k);
                        setRuleData(ruleJson, uidMap, policyName, resName, clusterName);
                    }
                } else {
                    setRuleData(dataJson, uidMap, policyName, resName, clusterName);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * To parse and process Schedule objects
     *
     * @param jsonData {@link JSONObject}
     */
    public void parseAndProcessScheduleObjects(JSONObject jsonData, HashMap uidMap) {
        try {
            if (jsonData.has("objects-dictionary")) {
                // This creates a StringUtils instance and discards it, so it has no effect.
                new StringUtils();
                JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
                // This format drives the non-recurring branch. For example, a parsed date of 5
                // March 2021 at 08:30 becomes "2021/03/05 08:30".
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataJson = (JSONObject) dataArray.get(i);
                    String type = dataJson.get("type").toString();
                    String name = dataJson.get("name").toString();
                    String comments = "";
                    if (!dataJson.isNull("comments")) {
                        comments = dataJson.get("comments").toString();
                    }

                    String uid = dataJson.get("uid").toString();

                    ScheduleObject schObj = new ScheduleObject(name);
                    schObj.setUUID(uid);
                    // Only objects of type "time" become schedules, and only the branches below
                    // that call put store one. Any other type, or a time object that matches no
                    // branch, is built and then discarded.
                    if ("time".equals(type)) {
                        String startNow = null;
                        if (!dataJson.isNull("start-now")) {
                            startNow = dataJson.get("start-now").toString();
                        }
                        String endNever = null;
                        if (!dataJson.isNull("end-never")) {
                            endNever = dataJson.get("end-never").toString();
                        }
                        String startDate = null;
                        if (!dataJson.isNull("start")) {
                            JSONObject startDateObj = dataJson.getJSONObject("start");
                            // The date and time are joined and seconds are added, so a date "d"
                            // with a time "08:30" gives "d 08:30:00".
                            startDate = startDateObj.get("date").toString() + " " + startDateObj.get("time").toString() + ":00";
                        }
                        String endDate = null;
                        if (!dataJson.isNull("end")) {
                            JSONObject endDateObj = dataJson.getJSONObject("end");
                            endDate = endDateObj.get("date").toString() + " " + endDateObj.get("time").toString() + ":00";
                        }
                        // A time object that starts now or never ends is treated as recurring. It
                        // is stored only when both flags are "true" and hour ranges are present.
                        if (("true".equals(startNow)) || ("true".equals(endNever))) {
                            if (("true".equals(startNow)) && ("true".equals(endNever)) && !dataJson.isNull("hours-ranges")) {
                                // This assumes that "recurrence" exists whenever "hours-ranges"
                                // does. If it is missing, getJSONObject throws, which ends the
                                // whole schedule parse and not just this entry.
                                JSONObject recurrenceObj = dataJson.getJSONObject("recurrence");
                                recurrenceObj.get("month").toString();
                                String pattern = recurrenceObj.get("pattern").toString();
                                JSONArray hourRange = dataJson.getJSONArray("hours-ranges");
                                String valueInConf = null;
                                for (int j = 0; j < hourRange.length(); j++) {
                                    JSONObject hourRangeObj = hourRange.getJSONObject(j);
                                    String from = hourRangeObj.get("from").toString();
                                    String to = hourRangeObj.get("to").toString();
                                    boolean isEnabled = hourRangeObj.getBoolean("enabled");

                                    // Disabled hour ranges are skipped. The enabled ones are
                                    // joined as from-to pairs, so 08:00 to 12:00 and 13:00 to
                                    // 17:00 become "08:00-12:00,13:00-17:00".
                                    if (isEnabled) {
                                        if (valueInConf != null) {
                                            valueInConf = valueInConf + "," + from + "-" + to;
                                        } else {
                                            valueInConf = from + "-" + to;
                                        }
                                    }
                                }
                                if (valueInConf != null) {
                                    schObj.setValueInConf(valueInConf);
                                }

                                if ("Daily".equalsIgnoreCase(pattern)) {
                                    schObj.setScheduleObjType("daily");
                                    schObjMap.put(name, schObj);
                                } else if ("Weekly".equalsIgnoreCase(pattern)) {
                                    schObj.setScheduleObjType("weekly");
                                    if (recurrenceObj.has("weekdays")) {
                                        String daysOfWeek = null;
                                        JSONArray weekDaysArray = recurrenceObj.getJSONArray("weekdays");
                                        for (int j = 0; j < weekDaysArray.length(); j++) {
                                            String day = weekDaysArray.get(j).toString();
                                            if (weeklyMap != null && weeklyMap.containsKey(day)) {
                                                day = weeklyMap.get(day).toString();
                                            }
                                            if (daysOfWeek != null) {
                                                daysOfWeek = daysOfWeek + "," + day;
                                            } else {
                                                daysOfWeek = day;
                                            }
                                        }
                                        if (daysOfWeek != null) {
                                            schObj.setDaysOfWeek(daysOfWeek);
                                        }

                                    }
                                    schObjMap.put(name, schObj);
                                } else if ("Monthly".equalsIgnoreCase(pattern)) {
                                    schObj.setScheduleObjType("monthly");
                                    if (recurrenceObj.has("days")) {
                                        String daysOfMonth = null;
                                        JSONArray weekDaysArray = recurrenceObj.getJSONArray("days");
                                        for (int j = 0; j < weekDaysArray.length(); j++) {
                                            String day = weekDaysArray.get(j).toString();
                                            if (daysOfMonth != null) {
                                                // Month days are given a "day " prefix, so days 1
                                                // and 15 become "day 1, day 15".
                                                daysOfMonth = daysOfMonth + ", day " + day;
                                            } else {
                                                daysOfMonth = "day " + day;
                                            }
                                        }
                                        if (daysOfMonth != null) {
                                            schObj.setDaysOfMonth(daysOfMonth);
                                        }
                                    }
                                    schObjMap.put(name, schObj);
                                }
                            }
                        } else {
                            // The non-recurring path needs a recurrence with month "Any" and
                            // pattern "Daily". Other combinations produce no schedule.
                            if (!dataJson.isNull("recurrence")) {
                                JSONObject recurrenceObj = dataJson.getJSONObject("recurrence");
                                String month = recurrenceObj.get("month").toString();
                                String pattern = recurrenceObj.get("pattern").toString();

                                if (month.equals("Any") && pattern.equals("Daily")) {
                                    // The deprecated Date(String) parse is used here. If "start"
                                    // or "end" was absent, the string is null and an exception
                                    // ends the whole parse.
                                    Date date = new Date(startDate);
                                    startDate = dateFormat.format(date);
                                    // The space is swapped for "@" only in valueInConf, so
                                    // "2021/03/05 08:30" and "2021/03/06 18:00" give
                                    // "2021/03/05@08:30-2021/03/06@18:00". The start and end times
                                    // keep the space.
                                    startDate = startDate.replaceAll(" ", "@");
                                    schObj.setStartTime(startDate.replaceAll("@", " "));
                                    date = new Date(endDate);
                                    endDate = dateFormat.format(date);
                                    endDate = endDate.replaceAll(" ", "@");
                                    schObj.setEndTime(endDate.replaceAll("@", " "));
                                    schObj.setValueInConf(startDate + "-" + endDate);
                                    schObj.setScheduleObjType("non-recurring");
                                    schObjMap.put(name, schObj);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * To build a Rule object from an access rule installed on this gateway
     *
     * @param dataJson {@link JSONObject}
     */
    private void setRuleData(JSONObject dataJson, HashMap uidMap, String defaultPolicyName, String resName, String clusterName) {
        try {
            String type = dataJson.get("type").toString();
            if ("access-rule".equals(type)) {
                String actualActionType = null;
                String actionUid = dataJson.get("action").toString();

                JSONArray installOnAry = dataJson.getJSONArray("install-on");

                boolean isApplicableRule = false;
                String installOn = null;
                for (int l = 0; l < installOnAry.length(); l++) {
                    String uidData = installOnAry.get(l).toString();
                    if (uidMap.containsKey(uidData)) {
                        Properties props = (Properties) uidMap.get(uidData);
                        String installedTarget = props.getProperty("name");
                        // A null resName makes equalsIgnoreCase return false, so only the "Policy
                        // Targets" check and the cluster check can match in that case.
                        if (installedTarget.equalsIgnoreCase("Policy Targets") || installedTarget.equalsIgnoreCase(resName) || (clusterName != null) && installedTarget.equalsIgnoreCase(clusterName)) {
                            isApplicableRule = true;
                            // The last target that matches wins. Any match other than resName
                            // itself, including the cluster, is recorded as "Policy Targets".
                            if (installedTarget.equalsIgnoreCase(resName)) {
                                installOn = installedTarget;
                            } else {
                                installOn = "Policy Targets";
                            }
                        }
                    }
                }
                Properties props;
                if (uidMap.containsKey(actionUid) && isApplicableRule) {
                    props = (Properties) uidMap.get(actionUid);
                    actualActionType = props.getProperty("name");
                    String action = props.getProperty("name");
                    // Only "Drop" and "Accept" are mapped, to "deny" and "permit". Any other
                    // action name is stored as it is, and the raw name is also kept as the actual
                    // action type.
                    if ("Drop".equals(action)) {
                        action = "deny";
                    } else if ("Accept".equals(action)) {
                        action = "permit";
                    }
                    String comments = "";
                    if (!dataJson.isNull("comments")) {
                        comments = dataJson.get("comments").toString();
                    }
                    StringBuilder dstBuilder = null;
                    StringBuilder dstZoneBuilder = null;
                    JSONArray dstArray = dataJson.getJSONArray("destination");
                    for (int k = 0; k < dstArray.length(); k++) {
                        String dstUidData = dstArray.get(k).toString();
                        if (uidMap.containsKey(dstUidData)) {
                            props = (Properties) uidMap.get(dstUidData);
                            String dstname = props.getProperty("name");
                            // A name that is in zoneList is added to both the zone list and the
                            // address list for the rule.
                            if (zoneList.contains(dstname)) {
                                if (dstZoneBuilder == null) {
                                    dstZoneBuilder = new StringBuilder().append(dstname);
                                } else {
                                    dstZoneBuilder.append(",").append(dstname);
                                }
                            }
                            if (dstBuilder == null) {
                                dstBuilder = new StringBuilder().append(dstname);
                            } else {
                                dstBuilder.append(",").append(dstname);
                            }
                        }
                    }

                    Boolean status = dataJson.getBoolean("enabled");
                    String ruleStatus = null;
                    if (status) {
                        ruleStatus = "Yes";
                    } else {
                        ruleStatus = "No";
                    }

                    String ruleName = null;
                    if (!dataJson.isNull("name") && !dataJson.get("name").toString().equals("")) {
                        ruleName = dataJson.get("name").toString();
                    }

                    // A rule with no name, or a blank name, is named after its rule number.
                    if (ruleName == null || ruleName.trim().equals("")) {
                        ruleName = dataJson.get("rule-number").toString();
                    }

                    String uid = dataJson.get("uid").toString();
                    Integer ruleNumber = dataJson.getInt("rule-number");
                    StringBuilder serviceBuilder = null;
                    JSONArray serviceArray = dataJson.getJSONArray("service");
                    for (int k = 0; k < serviceArray.length(); k++) {
                        String serviceUidData = serviceArray.get(k).toString();
                        if (uidMap.containsKey(serviceUidData)) {
                            props = (Properties) uidMap.get(serviceUidData);
                            String servicename = props.getProperty("name");
                            if (serviceBuilder == null) {
                                serviceBuilder = new StringBuilder().append(servicename);
                            } else {
                                serviceBuilder.append(",").append(servicename);
                            }
                        }
                    }

                    StringBuilder srcBuilder = null;
                    StringBuilder srcZoneBuilder = null;
                    JSONArray srcArray = dataJson.getJSONArray("source");
                    for (int k = 0; k < srcArray.length(); k++) {
                        String srcUidData = srcArray.get(k).toString();
                        if (uidMap.containsKey(srcUidData)) {
                            props = (Properties) uidMap.get(srcUidData);
                            String srcname = props.getProperty("name");
                            if (zoneList.contains(srcname)) {
                                if (srcZoneBuilder == null) {
                                    srcZoneBuilder = new StringBuilder().append(srcname);
                                } else {
                                    srcZoneBuilder.append(",").append(srcname);
                                }
                            }
                            if (srcBuilder == null) {
                                srcBuilder = new StringBuilder().append(srcname);
                            } else {
                                srcBuilder.append(",").append(srcname);
                            }
                        }
                    }

                    StringBuilder vpnBuilder = null;

                    JSONArray vpnArray = dataJson.getJSONArray("vpn");
                    for (int k = 0; k < vpnArray.length(); k++) {
                        String vpnUidData = vpnArray.get(k).toString();
                        if (uidMap.containsKey(vpnUidData)) {
                            props = (Properties) uidMap.get(vpnUidData);
                            String vpnname = props.getProperty("name");
                            if (vpnBuilder == null) {
                                vpnBuilder = new StringBuilder().append(vpnname);
                            } else {
                                vpnBuilder.append(",").append(vpnname);
                            }
                        }
                    }
                    String logStatus = "disable";
                    JSONObject logObj = dataJson.getJSONObject("track");
                    String uidType = logObj.get("type").toString();
                    if (uidMap.containsKey(uidType)) {
                        props = (Properties) uidMap.get(uidType);
                        String logname = props.getProperty("name");
                        if ("Log".equals(logname)) {
                            logStatus = "enable";
                        }
                    }

                    String scheduleName = null;

                    if (dataJson.has("time")) {
                        JSONArray scheduleNameArray = dataJson.getJSONArray("time");

                        for (int k = 0; k < scheduleNameArray.length(); k++) {

                            // When there are several "time" entries, only the last one becomes the
                            // rule's schedule, but every entry is recorded in usedObjects. A uid
                            // that uidMap cannot resolve is kept as the raw uid.
                            scheduleName = scheduleNameArray.get(k).toString();
                            if (uidMap.containsKey(scheduleName) && isApplicableRule) {
                                props = (Properties) uidMap.get(scheduleName);
                                scheduleName = props.getProperty("name");
                            }
                            usedObjects.add(scheduleName);
                        }
                    }

                    /* Check for accounting level */
                    boolean accountingStatus = false;
                    // Accounting turns on the "Accounting" log level on its own, whether or not
                    // logging is enabled.
                    if (!logObj.isNull("accounting")) {
                        if (logObj.getBoolean("accounting")) {
                            accountingStatus = true;
                        }
                    }

                    RuleObject ruleObj = new RuleObject();
                    ruleObj.setName(ruleName);
                    ruleObj.setUuid(uid);
                    ruleObj.setRulenumber(ruleNumber.toString());
                    if (installOn != null) {
                        ruleObj.setInstallOnValue(installOn);
                    }
                    if (srcBuilder != null) {
                        ruleObj.setSrcAddr(srcBuilder.toString());
                    }
                    if (dstBuilder != null) {
                        ruleObj.setDstAddr(dstBuilder.toString());
                    }
                    if (srcZoneBuilder != null) {
                        ruleObj.setSrcZone(srcZoneBuilder.toString());
                    }
                    if (dstZoneBuilder != null) {
                        ruleObj.setDstZone(dstZoneBuilder.toString());
                    }
                    if (serviceBuilder != null) {
                        ruleObj.setService(serviceBuilder.toString());
                    }
                    if (vpnBuilder != null) {
                        ruleObj.setVPNName(vpnBuilder.toString());
                    }
                    if (scheduleName != null) {
                        ruleObj.setSchedule(scheduleName);
                    }
                    ruleObj.setLog(logStatus);
                    if (accountingStatus) {
                        ruleObj.setLogLevel("Accounting");
                    }
                    ruleObj.setStatus(ruleStatus);
                    ruleObj.setAction(action);
                    ruleObj.setActualActionTypeValue(actualActionType);
                    ruleObj.setRuleComment(comments);

                    // Rules are added in the order they are encountered, under the policy name
                    // passed in. Removing the list and putting it back moves that key to the end
                    // of the LinkedHashMap's insertion order.
                    if (policyObjMap.containsKey(defaultPolicyName)) {
                        Vector<RuleObject> ruleObjList = policyObjMap.remove(defaultPolicyName);
                        ruleObjList.add(ruleObj);
                        policyObjMap.put(defaultPolicyName, ruleObjList);
                    } else {
                        Vector<RuleObject> ruleObjList = new Vector<RuleObject>();
                        ruleObjList.add(ruleObj);
                        policyObjMap.put(defaultPolicyName, ruleObjList);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
