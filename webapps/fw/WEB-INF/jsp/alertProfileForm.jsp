<%-- The page of createAnomaly.do's alertProfileForm (AlertProfileAction's forward "new"). A new
     profile (no mode=edit) goes on to the alert page alert_firewall.jsp as before. A profile's edit
     link (mode=edit&profileID=) shows what fillAnomalyProfileForm / fillAlertProfileForm set: the
     name, for an anomaly profile its report type, measure, threshold and unit, time window, interval,
     notification frequency and criteria; for an alert profile its threshold, period and criteria rows
     (request attributes searchfieldN ..., rowCount, match), for a bandwidth profile its interface rows
     (the request attribute named by the device); the devices and the notification. It posts them back
     to createAnomaly.do with mode=edit, action=submit and the profile's id. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Arrays,java.util.Collection,java.util.List,java.util.Map,java.util.ResourceBundle,com.adventnet.fa.webclient.AlertProfileForm" %>
<%@ include file="text.jspf" %>
<%!
    /** A select's options, values and labels side by side, the form's value selected (and offered as it is when the list lacks it). */
    private static String options(List values, List labels, Object selected) {
        StringBuilder s = new StringBuilder();
        boolean found = false;
        for (int i = 0; values != null && i < values.size(); i++) {
            String value = text(values.get(i));
            boolean is = value.equals(text(selected));
            found |= is;
            s.append("<option value=\"").append(value).append(is ? "\" selected>" : "\">").append(text(labels != null && i < labels.size() ? labels.get(i) : value)).append("</option>");
        }
        return found || selected == null ? s.toString() : s.append("<option selected>").append(text(selected)).append("</option>").toString();
    }

    private static String input(String name, Object value) {
        return "<input type=\"text\" name=\"" + name + "\" value=\"" + text(value) + "\">";
    }

    private static String box(String name, String value, Object selected) {
        return "<input type=\"checkbox\" name=\"" + name + "\" value=\"" + value + "\"" + (value.equals(selected) ? " checked" : "") + ">";
    }
%>
<%  AlertProfileForm form = (AlertProfileForm) session.getAttribute("alertProfileForm");
    if (form == null || !"edit".equals(form.getMode())) { %><jsp:forward page="/WEB-INF/jsp/alert_firewall.jsp"/><% }
    ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale());
    String type = form.getProfileType();
    boolean anomaly = "Anomaly".equalsIgnoreCase(type);
    List levels = Arrays.asList("High", "Medium", "Low");
    List levelLabels = Arrays.asList(bundle.getString("Alert.Audit.High"), bundle.getString("Alert.Audit.Medium"), bundle.getString("Alert.Audit.Low"));
    Collection selected = form.getSelectedDevices(); %>
<html>
<body>
<% if (request.getAttribute("error") != null) { %><p><%= text(request.getAttribute("error")) %></p><% } %>
<form method="post" action="createAnomaly.do">
<input type="hidden" name="mode" value="edit"><input type="hidden" name="action" value="submit">
<input type="hidden" name="profileId" value="<%= text(form.getProfileId()) %>"><input type="hidden" name="profileType" value="<%= text(type) %>">
<input type="hidden" name="ref" value="<%= text(form.getRef()) %>">
<table>
<tr><td><%= bundle.getString("AlertList.Col1") %></td><td><input type="text" name="profileName" value="<%= text(form.getProfileName()) %>"<%= anomaly ? " readonly" : "" %>></td></tr>
<% if (anomaly) { %>
<tr><td><%= bundle.getString("ArchiveList.Report") %></td><td><select name="reportType"><%= options(form.getDefaultReports(), form.getDefaultReportLabels(), form.getReportType()) %></select></td></tr>
<tr><td><%= bundle.getString("AddAlert.Measure") %></td><td><select name="subReportType"><%= options(form.getSubReportTypes(), form.getSubReportLabels(), form.getSubReportType()) %></select>
<select name="subCritType"><%= options(form.getSubCritTypes(), form.getSubCritLabels(), form.getSubCritType()) %></select></td></tr>
<tr><td><%= bundle.getString("AddAlert.Threshold") %></td><td><%= input("sumThreshold", form.getSumThreshold()) %>
<select name="sumThresholdUnit"><%= options(form.getSumThresholdUnits(), form.getSumThresholdUnitLabels(), form.getSumThresholdUnit()) %></select></td></tr>
<tr><td><%= bundle.getString("AddAlert.TimeWindow") %></td><td><select name="timeThreshold"><%= options(form.getTimeThresholds(), form.getTimeThresholdLabels(), form.getTimeThreshold()) %></select></td></tr>
<tr><td><%= bundle.getString("ImportLog.RemoteInfo.Col5") %></td><td><select name="queryInterval"><%= options(form.getQueryIntervals(), form.getQueryIntervalLabels(), form.getQueryInterval()) %></select></td></tr>
<tr><td><%= bundle.getString("AddAlert.NotiFrequency") %></td><td><%= input("notiFrequency", form.getNotiFrequency()) %></td></tr>
<tr><td><%= bundle.getString("AlertList.Col3") %></td><td><select name="anomalyCriticality"><%= options(levels, levelLabels, form.getAnomalyCriticality()) %></select></td></tr>
<tr><td><%= bundle.getString("OWNERNAME") %></td><td><%= input("anomalyAlertOwner", form.getAnomalyAlertOwner()) %></td></tr>
<tr><td><%= bundle.getString("SmsNotify.criteria") %></td><td><table>
<%  Object[][] criteria = {
        {"Source", "source", form.getSourceCondition(), form.getSourceValue()}, {"Destination", "destination", form.getDestinationCondition(), form.getDestinationValue()},
        {"Protocol", "protocol", form.getProtocolCondition(), form.getProtocolValue()}, {"User", "user", form.getUserCondition(), form.getUserValue()},
        {"Rule", "rule", form.getRuleCondition(), form.getRuleValue()}, {"Attacks", "attack", form.getAttackCondition(), form.getAttackValue()},
        {"Virus", "virus", form.getVirusCondition(), form.getVirusValue()}, {"VPN", "vpn", form.getVpnCondition(), form.getVpnValue()},
        {"AddAlert.GroupVPN", "groupVpn", form.getGroupVpnCondition(), form.getGroupVpnValue()}, {"Raw.REQUEST", "url", form.getUrlCondition(), form.getUrlValue()},
        {"Raw.MSG", "message", form.getMessageCondition(), form.getMessageValue()}, {"Raw.PRI", "severity", form.getSeverityCondition(), form.getSeverityValue()},
        {"Raw.CATEGORY", "category", form.getCategoryCondition(), form.getCategoryValue()}, {"Risk.Column.application", "app", form.getAppCondition(), form.getAppValue()}};
    for (Object[] c : criteria) { %>
<tr><td><%= bundle.getString((String) c[0]) %></td><td><select name="<%= c[1] %>Condition"><%= options(form.getDefaultConditions(), form.getConditionLabels(), c[2]) %></select></td><td><%= input(c[1] + "Value", c[3]) %></td></tr>
<%  } %>
<tr><td><%= bundle.getString("Time") %></td><td><select name="timeCondition"><%= options(form.getDefaultConditions(), form.getConditionLabels(), form.getTimeCondition()) %></select></td>
<td><select name="timeValue"><%= options(form.getTimeValues(), form.getTimeLabels(), form.getTimeValue()) %></select></td></tr>
</table></td></tr>
<% } else { %>
<tr><td><%= bundle.getString("AddAlert.Threshold") %></td><td><%= input("eventCount", form.getEventCount()) %> / <%= input("timeInMinutes", form.getTimeInMinutes()) %> <%= bundle.getString("Alert.Value.mins") %>
<select name="applyThresholdFor"><%= options(Arrays.asList("allFw", "singleFw"), Arrays.asList(bundle.getString("AddAlert.AllDevices"), bundle.getString("AddAlert.EachDevice")), form.getApplyThresholdFor()) %></select></td></tr>
<tr><td><%= bundle.getString("AlertList.Col3") %></td><td><select name="criticality"><%= options(levels, levelLabels, form.getCriticality()) %></select></td></tr>
<tr><td><%= bundle.getString("OWNERNAME") %></td><td><%= input("alertOwner", form.getAlertOwner()) %></td></tr>
<tr><td><%= bundle.getString("SmsNotify.criteria") %></td><td><select name="matchStatus"><%= options(Arrays.asList("AND", "OR"), Arrays.asList(bundle.getString("AddAlert.MatchAll"), bundle.getString("AddAlert.MatchAny")), request.getAttribute("match")) %></select>
<input type="hidden" name="rowCount" value="<%= text(request.getAttribute("rowCount")) %>"><table>
<%  int rows = request.getAttribute("rowCount") == null ? 0 : Integer.parseInt((String) request.getAttribute("rowCount"));
    for (int i = 1; i <= rows; i++) { %>
<tr><td><input type="hidden" name="searchfield<%= i %>" value="<%= text(request.getAttribute("searchfield" + i)) %>"><%= text(request.getAttribute("searchfield" + i)) %></td><td>
<%      for (String name : new String[]{"textcondition", "searchtext", "pricondition", "searchpri", "numcondition", "searchnum", "datecondition", "searchmonth", "searchday", "searchyear"}) {
            if (request.getAttribute(name + i) != null) { %><%= input(name + i, request.getAttribute(name + i)) %><% }
        } %></td></tr>
<%  }
    for (Object device : selected == null ? Arrays.asList() : selected) {
        Map<String, String> interfaces = (Map<String, String>) request.getAttribute(String.valueOf(device));
        for (Map.Entry<String, String> row : interfaces == null ? Arrays.<Map.Entry<String, String>>asList() : interfaces.entrySet()) {
            String[] v = row.getValue().split("\\|"); // column|comparator|value, the column _PERC for a share of the link
            boolean share = v[0].endsWith("_PERC"); %>
<tr><td><%= input("interfaces", row.getKey()) %></td><td><%= input("bwAlertAttrs", share ? v[0].substring(0, v[0].length() - 5) : v[0]) %><%= input("bwAlertOper", v[1]) %><%= input("bwAlertValue", v[2]) %><%= input("bwAlertUnit", share ? "%" : "") %></td></tr>
<%      }
    } %>
</table></td></tr>
<% } %>
<tr><td><%= bundle.getString("AlertList.Col2") %></td><td>
<%  for (Object device : form.getAllDevices() == null ? Arrays.asList() : form.getAllDevices()) { %>
<input type="checkbox" name="firewallName" value="<%= text(device) %>"<%= selected != null && selected.contains(device) ? " checked" : "" %>> <%= text(device) %><br>
<%  } %></td></tr>
<tr><td><%= bundle.getString("AlertList.Col4") %></td><td>
<%= box("mailSelected", "email", form.getMailSelected()) %> <%= bundle.getString("LeftTree.AlertBox.MailTitle") %> <%= input("mailId", form.getMailId()) %>
<%= bundle.getString("AddAlert.Subject") %> <%= input("alertSub", form.getAlertSub()) %> <%= bundle.getString("AddAlert.Comment") %> <%= input("comment", form.getComment()) %><br>
<%= box("smsselected", "sms", form.getSmsselected()) %> <%= bundle.getString("LeftTree.AlertBox.SMSTitle") %> <%= input("smsno", form.getSmsno()) %><br>
<%= box("runScriptSelected", "runScript", form.getRunScriptSelected()) %> <%= bundle.getString("LeftTree.AlertBox.ScriptTitle") %> <%= text(form.getScriptFName()) %>
<input type="hidden" name="editScript" value="false"><%= input("args", form.getArgs()) %><br>
<select name="advNotifierSelected"><%= options(Arrays.asList("false", "true"), Arrays.asList(bundle.getString("No_String"), bundle.getString("AddAlert.PauseNotification")), String.valueOf(form.getAdvNotifierSelected())) %></select>
<select name="advNotiTimer"><%= options(form.getAdvNotiTimers(), form.getAdvNotiTimerLabels(), form.getAdvNotiTimer()) %></select>
<%= input("notificationDays", form.getNotificationDays()) %> <%= bundle.getString("Anomaly.days") %> <%= input("notificationHours", form.getNotificationHours()) %> <%= bundle.getString("Anomaly.hours") %>
<%= input("notificationMins", form.getNotificationMins()) %> <%= bundle.getString("Anomaly.mins") %></td></tr>
</table>
<input type="submit" value="<%= bundle.getString("ReportSettings.save") %>">
</form>
</body>
</html>
