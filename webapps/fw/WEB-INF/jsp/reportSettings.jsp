<%-- The SNMP settings of a device (reportSettings.do, ReportSettingsAction, action addNew/edit): the
     device, the reports it collects and each one's protocol (matchingRbbgs, each report's protocols
     under its name), the live reports' interval, the SNMP community, port and version, the v3 user,
     context, authentication and encryption, and the other devices of its vendor (matchingRids) that
     take the same settings; it posts to reportSettings.do?action=save by script (the Action answers a
     save with nothing, as for a script's request) and then shows the device list (deviceList.do). --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Arrays,java.util.Collection,java.util.List,java.util.ResourceBundle,org.apache.struts.action.DynaActionForm,org.apache.struts.util.LabelValueBean" %>
<%@ include file="text.jspf" %>
<%!
    /** A select's options, values and labels side by side, the form's value selected. */
    private static String options(List values, List labels, Object selected) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; values != null && i < values.size(); i++) {
            String value = text(values.get(i));
            s.append("<option value=\"").append(value).append(value.equals(text(selected)) ? "\" selected>" : "\">").append(text(labels.get(i))).append("</option>");
        }
        return s.toString();
    }
%>
<%  DynaActionForm form = (DynaActionForm) request.getAttribute("reportSettingsForm");
    ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale());
    List selected = Arrays.asList((String[]) form.get("selectedRbbgs")); %>
<html>
<head>
<script type="text/javascript" src="javascript/jquery.js"></script>
<script type="text/javascript">
function save(form) {
    $.post(form.action, $(form).serialize(), function() { location.href = "deviceList.do"; });
    return false;
}
</script>
</head>
<body>
<form method="post" action="reportSettings.do?action=save" onsubmit="return save(this)">
<table>
<tr><td><%= bundle.getString("Device") %></td><td><select name="dispName"><%= options((List) form.get("allRids"), (List) form.get("allDispNames"), null) %></select></td></tr>
<tr><td><%= bundle.getString("Reports.PageTitle") %></td><td><table>
<%  for (LabelValueBean rbbg : (Collection<LabelValueBean>) request.getAttribute("matchingRbbgs")) {
        List protocols = Arrays.asList((Object[]) request.getAttribute(rbbg.getValue())); %>
<tr><td><input type="checkbox" name="selectedRbbgs" value="<%= text(rbbg.getValue()) %>"<%= selected.contains(rbbg.getValue()) ? " checked" : "" %>> <%= text(rbbg.getLabel()) %></td>
<td><select name="<%= text(rbbg.getValue()) %>"><%= options(protocols, protocols, null) %></select></td></tr>
<%  } %>
</table></td></tr>
<tr><td><%= bundle.getString("ImportLog.RemoteInfo.Col5") %></td><td><select name="interval"><%= options((List) form.get("intervalMins"), (List) form.get("intervals"), form.get("interval")) %></select></td></tr>
<tr><td><%= bundle.getString("ReportSettings.community") %></td><td><input type="text" name="community" value="<%= text(form.get("community")) %>"></td></tr>
<tr><td><%= bundle.getString("AddSyslogServer.PortText") %></td><td><input type="text" name="port" value="<%= text(form.get("port")) %>"></td></tr>
<tr><td><%= bundle.getString("ReportSettings.version") %></td><td>
<%  for (String version : new String[]{"v1", "v2", "v3"}) { %>
<input type="radio" name="version" value="<%= version %>"<%= version.equals(form.get("version")) ? " checked" : "" %>><%= version %>
<%  } %></td></tr>
<tr><td><%= bundle.getString("ImportLog.RemoteInfo.Col3") %></td><td><input type="text" name="userName" value="<%= text(form.get("userName")) %>"></td></tr>
<tr><td><%= bundle.getString("ReportSettings.ctxName") %></td><td><input type="text" name="ctxName" value="<%= text(form.get("ctxName")) %>"></td></tr>
<tr><td><%= bundle.getString("ReportSettings.authProto") %></td><td><select name="authProto"><%= options((List) form.get("authProtoId"), (List) form.get("authProtocols"), form.get("authProto")) %></select>
<%= bundle.getString("TDC.password") %> <input type="password" name="authPwd" value="<%= text(form.get("authPwd")) %>"></td></tr>
<tr><td><%= bundle.getString("ReportSettings.encProto") %></td><td><select name="encProto"><%= options((List) form.get("encProtoId"), (List) form.get("encProtocols"), form.get("encProto")) %></select>
<%= bundle.getString("TDC.password") %> <input type="password" name="encPwd" value="<%= text(form.get("encPwd")) %>"></td></tr>
<tr><td><%= bundle.getString("SmsNotify.devices") %></td><td>
<%  for (LabelValueBean rid : (Collection<LabelValueBean>) request.getAttribute("matchingRids")) { %>
<input type="checkbox" name="matchingRids" value="<%= text(rid.getValue()) %>"> <%= text(rid.getLabel()) %><br>
<%  } %></td></tr>
</table>
<input type="submit" value="<%= bundle.getString("ReportSettings.save") %>">
</form>
</body>
</html>
