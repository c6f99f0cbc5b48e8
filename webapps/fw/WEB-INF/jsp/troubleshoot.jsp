<%-- The syslog check (troubleshoot.do, FATroubleshootAction): the syslog listener ports up, down and
     stopped, and whether unparsed lines were stored. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<body>
<table>
<tr><td>Syslog ports up</td><td>${portsUp}</td></tr>
<tr><td>Syslog ports down</td><td>${portsDown}</td></tr>
<tr><td>Syslog ports stopped</td><td>${portsStopped}</td></tr>
<tr><td>Unparsed logs received</td><td>${unparsedreceived == 'true' ? 'Yes' : 'No'}</td></tr>
</table>
</body>
</html>
