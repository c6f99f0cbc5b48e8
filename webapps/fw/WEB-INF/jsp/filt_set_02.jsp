<%-- The filter wizard's IP/Hostname step (createFilter.do next=filter_02, step 1's Next): the hosts
     of the filter, internal (criteriaOptions, saved as InternalHosts) and external
     (destinationCriteria, ExternalHosts); an edit's hosts come as InternalHosts ("|"-separated, as
     FilterCreationAction joins them). Next goes on to the events step (filter_03), Finish saves the
     filter (filter_08). The other steps' values are carried over as hidden fields. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="text.jspf" %>
<html><head><title>Filter Settings</title>
<script type="text/javascript">
function addHost(field, list) {
	var f = document.form1[field], l = document.form1[list];
	if (f.value != "") { l.options[l.options.length] = new Option(f.value, f.value); f.value = ""; }
}
function removeHost(list) {
	var l = document.form1[list];
	if (l.selectedIndex >= 0) { l.options[l.selectedIndex] = null; }
}
function selectAll() {
	if (document.form1.next.value != "filter_08") { document.form1.next.value = "filter_03"; }
	var lists = [document.form1.criteriaOptions, document.form1.destinationCriteria];
	for (var j = 0; j < lists.length; j++) { for (var i = 0; i < lists[j].options.length; i++) { lists[j].options[i].selected = true; } }
	return true;
}
</script></head>
<body>
<form name="form1" method="post" action="./createFilter.do" onsubmit="return selectAll()">
<input type="hidden" name="componentName" value="<%= text(request.getParameter("componentName")) %>">
<table>
<tr><td>Filter Name :</td><td><input name="filterName" type="text" size="40" value="<%= text(request.getParameter("filterName")) %>"></td></tr>
<tr><td>Internal hosts</td><td><input name="internalHost" type="text"> <input type="button" value="Add &gt;&gt;" onclick="addHost('internalHost', 'criteriaOptions')">
<select name="criteriaOptions" multiple size="5">
<%  String hosts = request.getParameter("InternalHosts");
    for (String host : hosts == null ? new String[0] : hosts.split("\\|")) { %>
<option value="<%= text(host) %>"><%= text(host) %></option>
<%  } %>
</select> <input type="button" value="Remove" onclick="removeHost('criteriaOptions')"></td></tr>
<tr><td>External hosts</td><td><input name="externalHost" type="text"> <input type="button" value="Add &gt;&gt;" onclick="addHost('externalHost', 'destinationCriteria')">
<select name="destinationCriteria" multiple size="5"></select> <input type="button" value="Remove" onclick="removeHost('destinationCriteria')"></td></tr>
</table>
<input type="submit" value="Next &gt;">
<input type="submit" onclick="document.form1.next.value = 'filter_08'" value="Finish">
<input type="button" onclick="window.close()" value="Cancel">
<input type="hidden" name="next" value="">
<input type="hidden" name="processedList" value="Protocols-InternalHosts-ExternalHosts">
<input type="hidden" name="reportid" value="<%= text(request.getParameter("reportid")) %>">
<input type="hidden" name="mode" value="<%= text(request.getParameter("mode")) %>">
<%  for (String name : new String[]{"Priorities", "AuthUsers", "Days", "Time"}) {
        if (request.getParameter(name) != null) { %>
<input type="hidden" name="<%= name %>" value="<%= text(request.getParameter(name)) %>">
<%      }
    } %>
</form>
</body></html>
