<%-- The file chooser of a device whose rules or configuration come from a file (showBrowse.do, the
     device list's showBrowsePage: resID, resName, ddid, importType Rules or Configuration): the
     browseForm that the list's checkImportValues() submits, a multipart post of the chosen file to
     FetchRulesAction (importMode view with ruleFileName, genCompRpt with configFileName). --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle" %>
<%@ include file="text.jspf" %>
<%  ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale());
    boolean rules = "Rules".equals(request.getParameter("importType")); %>
<form name="browseForm" method="post" enctype="multipart/form-data" action="updateRules.do">
<input type="hidden" name="importMode" value="<%= rules ? "view" : "genCompRpt" %>">
<input type="hidden" name="importType" value="<%= rules ? "Rules" : "Configuration" %>">
<input type="hidden" name="resID" value="<%= text(request.getParameter("resID")) %>">
<input type="hidden" name="ddid" value="<%= text(request.getParameter("ddid")) %>">
<table>
<tr><td><%= text(request.getParameter("resName")) %>: <%= bundle.getString(rules ? "ListDC.Rules" : "ListDC.ComplianceReports") %></td></tr>
<tr<%= rules ? "" : " style=\"display:none\"" %>><td><input type="file" name="ruleFileName"></td></tr>
<tr<%= rules ? " style=\"display:none\"" : "" %>><td><input type="file" name="configFileName"></td></tr>
</table>
<input type="button" value="<%= bundle.getString("AlertList.ImportButton") %>" onclick="checkImportValues()">
<input type="button" value="<%= bundle.getString("ImportLog.RemoteInfo.CloseButton") %>" onclick="Dialog.hide('popup2')">
</form>
