<%-- The difference of two configuration versions of a device (getDiff.do, ConfigDiffAction): each
     version's type, number, author and time, the versions there are, and the lines in which the two
     differ (FwConfigMgmt.getDiff: the two files' lines side by side, a line's mark "0" where it is
     the same). --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,java.util.Map,org.apache.struts.action.DynaActionForm" %>
<%@ include file="text.jspf" %>
<html>
<body>
<h3><%= text(request.getAttribute("deviceName")) %></h3>
<% if (request.getAttribute("error") != null) { %><p><%= text(request.getAttribute("error")) %></p><% } %>
<%  if ("false".equals(request.getAttribute("diffExists")) || "true".equals(((DynaActionForm) request.getAttribute("configDiffForm")).get("noSpecDiff"))) { %>
<p>No difference between the configuration versions.</p>
<%  } %>
<table>
<tr><th></th><th>Version 1</th><th>Version 2</th></tr>
<tr><td>Configuration</td><td><%= text(request.getAttribute("file1_configType")) %></td><td><%= text(request.getAttribute("file2_configType")) %></td></tr>
<tr><td>Version</td><td><%= text(request.getAttribute("file1_versionNo")) %></td><td><%= text(request.getAttribute("file2_versionNo")) %></td></tr>
<tr><td>Changed by</td><td><%= text(request.getAttribute("file1_changedBy")) %></td><td><%= text(request.getAttribute("file2_changedBy")) %></td></tr>
<tr><td>Created on</td><td><%= text(request.getAttribute("file1_createdOn")) %></td><td><%= text(request.getAttribute("file2_createdOn")) %></td></tr>
<tr><td>Versions</td><td><%= text(request.getAttribute("versionList1")) %></td><td><%= text(request.getAttribute("versionList2")) %></td></tr>
</table>
<%  Map diff = (Map) request.getAttribute("diffContents");
    if (diff != null) {
        List firstDiff = (List) diff.get("firstDiff"), secondDiff = (List) diff.get("secondDiff");
        List firstFile = (List) diff.get("firstFile"), secondFile = (List) diff.get("secondFile"); %>
<table>
<tr><th>Line</th><th>Version 1</th><th>Version 2</th></tr>
<%      for (int i = 0; i < firstFile.size(); i++) {
            if ("0".equals(firstDiff.get(i)) && "0".equals(secondDiff.get(i))) continue; %>
<tr><td><%= i + 1 %></td><td><%= text(firstFile.get(i)) %></td><td><%= text(secondFile.get(i)) %></td></tr>
<%      } %>
</table>
<%  } %>
</body>
</html>
