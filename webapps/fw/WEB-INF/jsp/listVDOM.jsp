<%-- The virtual firewalls (VDOMs) of a device (listVDOM.do, the device list's showVdoms: resID, resName,
     ddid, ...): the rows ComplianceAPIHandler.listVDOM reads for the ddid, each with the links the
     device list gives a device: its rules, unused rules report, compliance report and latest
     configuration change. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle,javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse,org.json.JSONArray,org.json.JSONObject,com.adventnet.fa.server.api.FWAApiRequestParams,com.adventnet.fa.server.api.FWAApiResponse,com.adventnet.fa.server.api.handler.ComplianceAPIHandler,com.adventnet.la.LaCacheManager" %>
<%@ include file="text.jspf" %>
<%!
    /** Keeps the JSON the API handler replies with, for the page to draw. */
    private static class Reply extends FWAApiResponse {
        String json;
        public void sendResponse(HttpServletResponse response, String jsonData) { json = jsonData; }
        public void sendResponse(HttpServletResponse response, Object jsonData) { json = String.valueOf(jsonData); }
        public void sendJSONPResponse(HttpServletResponse response, String jsonData, String functionName) { json = jsonData; }
        public void sendJSONPResponse(HttpServletResponse response, Object jsonData, String functionName) { json = String.valueOf(jsonData); }
        public void sendResponse(HttpServletResponse response, Object jsonData, HttpServletRequest request) { json = String.valueOf(jsonData); }
        public String getErrorResponse(int errCode, String message) { return message; }
    }
%>
<%  ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale());
    Reply reply = new Reply();
    ComplianceAPIHandler.getInstance().listVDOM(new FWAApiRequestParams(request, response, reply), request, response);
    JSONArray vdoms = new JSONObject(reply.json).getJSONArray("gridData"); %>
<table>
<tr><td colspan="5"><%= text(request.getParameter("resName")) %>: <%= bundle.getString("ListDC.VirtualFirewalls") %></td></tr>
<tr><th><%= bundle.getString("ListDC.DevicesName") %></th><th><%= bundle.getString("ListDC.Rules") %></th><th><%= bundle.getString("ListDC.UnUsedRules") %></th>
<th><%= bundle.getString("ListDC.ComplianceReports") %></th><th><%= bundle.getString("DeviceDetails.latestChange") %></th></tr>
<%  for (int i = 0; i < vdoms.length(); i++) {
        JSONObject v = vdoms.getJSONObject(i);
        String rid = v.get("RESOURCEID").toString(), ddid = v.get("DDID").toString(), name = v.optString("DISPLAYNAME");
        String profBased = "&isProfBased=" + v.optBoolean("ISPROFILEBASED");
        boolean ok = v.optInt("STATUS") >= 0; %>
<tr><td><%= text(name) %></td>
<td><%= ok && v.optBoolean("FETCH_RULES") ? "<a href=\"updateRules.do?id=" + ddid + "&mode=view&rid=" + rid + "&isVdom=true" + profBased + "\" target=\"viewRules\">" + bundle.getString("ListDC.ViewRules") + "</a>" : "-" %></td>
<td><a href="./mindex.do?url=firereport&reportId=<%= v.opt("REPORTID") %>&tab=report&subTab=top10&resourceType=Firewall&RBBGNAME=Rules&resourceName=<%= text(LaCacheManager.getInstance().getResourceName(Long.valueOf(rid))) %>&displayName=<%= text(name) %>&show=none&flushAll=true"><%= bundle.getString("ListDC.UnUsedRules") %></a></td>
<td><%= text(v.optString("lastGeneratedTime")) %><%= ok && v.optBoolean("GEN_COMP_RPT") ? " | <a href=\"./addDevCrd.do?mode=genCompRpt&id=" + ddid + "&resID=" + rid + (v.optInt("MODE") == 1 || v.optInt("MODE") == 2 ? "&fType=auto" + profBased + "&genCM=" + v.optBoolean("GEN_CONF_MGMT_RPT") : "&fType=file") + "\">" + bundle.getString("securityStatsTable.GENERATE_NOW") + "</a>" : "" %></td>
<td><%= ok && v.optBoolean("GEN_CONF_MGMT_RPT") && !"-".equals(v.optString("latestDiffFile")) ? "<a href=\"getDiff.do?id=" + rid + "&displayName=" + text(name) + "&ddid=" + ddid + "&reportType=latest\" target=\"viewDiffNow\">" + text(v.optString("latestDiffFile")) + "</a>" : "-" %></td></tr>
<%  } %>
</table>
<input type="button" value="<%= bundle.getString("ImportLog.RemoteInfo.CloseButton") %>" onclick="Dialog.hide('popup1')">
