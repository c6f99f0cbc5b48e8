<%-- A report's criteria (viewCriteria.do, the "View Report Criteria" pop-up of a report page: reportId,
     profileName): the expressions of the report's filters (FwUtil.getCriteria), a line for each table
     and comparator with its values, as the report page reads them. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Iterator,java.util.ResourceBundle,com.adventnet.fa.webclient.FwUtil,com.adventnet.persistence.Row" %>
<%@ include file="text.jspf" %>
<%  ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale());
    Iterator rows = FwUtil.getCriteria(request.getParameter("reportId")).getRows("LAExpression"); %>
<html>
<body>
<h3><%= text(bundle.getString("reportmail.RC")) %>: <%= text(request.getParameter("profileName")) %></h3>
<%  if (!rows.hasNext()) { %>
<p><%= text(bundle.getString("Anomaly.NoCriteria")) %></p>
<%  } %>
<table>
<%  String table = null, comp = null;
    StringBuilder values = null;
    while (rows.hasNext()) {
        Row row = (Row) rows.next();
        if (!row.get("TABLE_NAME").equals(table) || !row.get("COMPARATOR").equals(comp)) {
            if (values != null) { %>
<tr><td><%= text(table) %></td><td><%= text(comp) %></td><td><%= text(values) %></td></tr>
<%          }
            table = (String) row.get("TABLE_NAME");
            comp = (String) row.get("COMPARATOR");
            values = new StringBuilder((String) row.get("VALUE"));
        } else {
            values.append(", ").append(row.get("VALUE"));
        }
    }
    if (values != null) { %>
<tr><td><%= text(table) %></td><td><%= text(comp) %></td><td><%= text(values) %></td></tr>
<%  } %>
</table>
</body>
</html>
