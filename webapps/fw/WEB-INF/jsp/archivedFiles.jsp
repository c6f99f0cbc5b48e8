<%-- The archived files (index2.do?url=archivedFiles, the settings' "Archived Files"): the rows of the
     seeded block ArchivedFiles_FW (read as the user list reads its block, through the table tag: the
     user's devices), each column under its heading, and each file's load link (loadArchive.do?afid=,
     its needResp form answering in the body). --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle,com.adventnet.la.TableDatasetModel,com.adventnet.la.TableTag" %>
<%@ include file="text.jspf" %>
<%  TableTag tag = new TableTag();
    tag.setPageContext(pageContext);
    tag.setRbbname("ArchivedFiles_FW");
    tag.setAttribute("archived");
    tag.doStartTag();
    tag.doEndTag();
    TableDatasetModel data = (TableDatasetModel) pageContext.getAttribute("archived");
    ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale()); %>
<html>
<body>
<h3><%= bundle.getString("ArchivedFiles_FW.RBBTitle") %></h3>
<table>
<tr><%  for (int c = 0; c < data.getColumnCount(); c++) { %><th><%= text(bundle.getString(data.getColumnName(c))) %></th><%  } %><th></th></tr>
<%  for (int r = 0; r < data.getRowCount(); r++) { %>
<tr><%  for (int c = 0; c < data.getColumnCount(); c++) { %><td><%= text(data.getValueAt(r, c)) %></td><%  } %>
<td><a href="loadArchive.do?afid=<%= text(data.getValueAt(r, data.columnNames.indexOf("AFID"))) %>&amp;needResp=true">Load</a></td></tr>
<%  } %>
</table>
</body>
</html>
