<%-- The filter wizard's days step (createFilter.do next=filter_05, step 4's Next): the days of the
     week the filter keeps (days, saved as Days); an edit's days come as Days ("|"-separated, as
     FilterCreationAction joins them). The steps after it (06, 07) are in no part, so Finish saves
     the filter (filter_08). --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Arrays,java.util.List" %>
<%@ include file="text.jspf" %>
<%  String chosen = request.getParameter("Days");
    List days = Arrays.asList(chosen == null ? new String[0] : chosen.split("\\|")); %>
<html><head><title>Filter Settings</title></head>
<body>
<form name="form1" method="post" action="./createFilter.do">
<input type="hidden" name="componentName" value="<%= text(request.getParameter("componentName")) %>">
<table>
<tr><td>Filter Name :</td><td><input name="filterName" type="text" size="40" value="<%= text(request.getParameter("filterName")) %>"></td></tr>
<tr><td>Days</td><td>
<%  for (String day : new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"}) { %>
<input type="checkbox" name="days" value="<%= day %>"<%= days.contains(day) ? " checked" : "" %>> <%= day %>
<%  } %></td></tr>
</table>
<input type="submit" value="Finish">
<input type="button" onclick="window.close()" value="Cancel">
<input type="hidden" name="next" value="filter_08">
<input type="hidden" name="processedList" value="Protocols-InternalHosts-Priorities-AuthUsers-Days">
<input type="hidden" name="reportid" value="<%= text(request.getParameter("reportid")) %>">
<input type="hidden" name="mode" value="<%= text(request.getParameter("mode")) %>">
</form>
</body></html>
