<%-- The report wizard's last page (createProfile.do's Profile_Report_Options, after the filters step):
     the reports of the profile (the FIREWALL report groups, as selectedReports, their ids joined by
     commas), the file name (SaveReportAs), the address it is mailed to (MailId), the format
     (ReportFormat: "PDF Format" or "HTML Format", as the report list reads it) and whether to go on
     to schedule it (ShouldSchedule); it posts the last step,
     next=Add_Profile, with the profile's name, mode, id and task type carried over. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Arrays,java.util.Iterator,java.util.List,com.adventnet.ds.query.Column,com.adventnet.ds.query.Criteria,com.adventnet.persistence.DataAccess,com.adventnet.persistence.Row" %>
<%@ include file="text.jspf" %>
<%!
    /** The request's attribute, else its parameter, "" for none (the wizard's pages carry a missing value as "null"). */
    private static String value(HttpServletRequest request, String name) {
        Object o = request.getAttribute(name) != null ? request.getAttribute(name) : request.getParameter(name);
        return "null".equals(String.valueOf(o)) ? "" : text(o);
    }
%>
<%  List selected = Arrays.asList(value(request, "selectedReports").split(","));
    String format = value(request, "ReportFormat"); %>
<html>
<head>
<script type="text/javascript">
function setSelectedReports(form) {
    var ids = [];
    for (var i = 0; i < form.elements.length; i++) {
        if (form.elements[i].name == "reportGroup" && form.elements[i].checked) ids.push(form.elements[i].value);
    }
    form.selectedReports.value = ids.join(",");
    return true;
}
</script>
</head>
<body>
<form name="profile_report_options" method="post" action="createProfile.do" onsubmit="return setSelectedReports(this)">
<h1>Select Report Type</h1>
<table>
<tr><td>Reports</td><td>
<%  Iterator groups = DataAccess.get("ReportBuildingBlockGroup", new Criteria(new Column("ReportBuildingBlockGroup", "REPORTTYPE"), "FIREWALL", 0)).getRows("ReportBuildingBlockGroup");
    while (groups.hasNext()) {
        Row group = (Row) groups.next();
        String id = String.valueOf(group.get("RBBGID")); %>
<input type="checkbox" name="reportGroup" value="<%= id %>"<%= selected.contains(id) ? " checked" : "" %>> <%= text(group.get("TITLE")) %><br>
<%  } %></td></tr>
<tr><td>Save Report As</td><td><input type="text" name="SaveReportAs" value="<%= value(request, "SaveReportAs") %>"></td></tr>
<tr><td>Mail To</td><td><input type="text" name="MailId" value="<%= value(request, "MailId") %>"></td></tr>
<tr><td>Report Format</td><td><select name="ReportFormat">
<%  for (String f : new String[]{"PDF Format", "HTML Format"}) { %><option value="<%= f %>"<%= f.equalsIgnoreCase(format) ? " selected" : "" %>><%= f %></option><% } %>
</select></td></tr>
<tr><td>Schedule</td><td><input type="checkbox" name="ShouldSchedule" value="yes"> Schedule this report</td></tr>
</table>
<input type="hidden" name="selectedReports" value="<%= value(request, "selectedReports") %>">
<input type="hidden" name="next" value="Add_Profile">
<input type="hidden" name="profilename" value="<%= value(request, "profilename") %>">
<input type="hidden" name="mode" value="<%= value(request, "mode") %>">
<input type="hidden" name="reportId" value="<%= value(request, "reportId") %>">
<input type="hidden" name="profileName" value="<%= value(request, "profileName") %>">
<input type="hidden" name="taskType" value="<%= value(request, "taskType") %>">
<input type="submit" value="Finish">
</form>
</body>
</html>
