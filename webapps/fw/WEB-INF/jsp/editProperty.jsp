<%-- A device's properties popup (editProperty.do, EditPropertyAction, from the status page's edit
     link): its name and address, and its display name, type, vendor and link speeds, posting to
     editProperty.do?mode=save. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle" %>
<%@ include file="text.jspf" %>
<%  ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale()); %>
<html>
<body>
<% if (request.getAttribute("saved") != null) { %><p><%= bundle.getString("webclient.fwa.changes.updated") %></p><% } %>
<form method="post" action="editProperty.do?mode=save">
<input type="hidden" name="resName" value="<%= text(request.getParameter("resName")) %>">
<input type="hidden" name="resIP" value="<%= text(request.getParameter("resIP")) %>">
<table>
<tr><td><%= bundle.getString("ResourceName") %></td><td><%= text(request.getParameter("resName")) %></td></tr>
<tr><td><%= bundle.getString("ResourceIP") %></td><td><%= text(request.getParameter("resIP")) %></td></tr>
<tr><td><%= bundle.getString("DisplayName") %></td><td><input type="text" name="disName" value="<%= text(request.getParameter("disName")) %>"></td></tr>
<tr><td><%= bundle.getString("ResourceType") %></td><td><input type="text" name="resType" value="<%= text(request.getParameter("resType")) %>"></td></tr>
<tr><td><%= bundle.getString("VendorType") %></td><td><input type="text" name="venType" value="<%= text(request.getParameter("venType")) %>"></td></tr>
<tr><td><%= bundle.getString("UpLinkSpeed") %></td><td><input type="text" name="upLinkSpeed" value="<%= text(request.getParameter("upLinkSpeed")) %>"></td></tr>
<tr><td><%= bundle.getString("DownLinkSpeed") %></td><td><input type="text" name="downLinkSpeed" value="<%= text(request.getParameter("downLinkSpeed")) %>"></td></tr>
</table>
<input type="submit" value="<%= bundle.getString("ReportSettings.save") %>">
</form>
</body>
</html>
