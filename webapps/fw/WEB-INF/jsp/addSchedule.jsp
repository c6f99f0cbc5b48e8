<%-- The schedule form (addSchedule.do with no taskType, as index2.do?url=addSchedule includes it: the
     schedule list's "New Schedule", and the report list's "Add Schedule" with profileName and
     profileID; or createProfile.do's AddSchedule, the report wizard's "Schedule this report", with them
     as request attributes): the task name, the report (one of the user's reports, its id posted as
     profileName, then the schedule list shows; or the one the link names, its name as profileName and
     its id as pId, then the report list shows), the mail address, and the kind with its times (HH:mm:ss),
     dates (MM-dd-yyyy), days and months as AddScheduleForm holds them for ScheduleUtil; it posts to
     addSchedule.do. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Iterator,com.adventnet.ds.query.Column,com.adventnet.ds.query.Criteria,com.adventnet.persistence.DataAccess,com.adventnet.persistence.Row" %>
<%@ include file="text.jspf" %>
<%  String today = new java.text.SimpleDateFormat("MM-dd-yyyy").format(new java.util.Date());
    String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"}; %>
<html>
<body>
<form name="addSchedule" action="addSchedule.do" method="post">
<input type="hidden" name="hiddenField" value="true">
<table>
<tr><td>Schedule Name</td><td><input type="text" name="taskName"></td></tr>
<tr><td>Report</td><td>
<%  Object profileID = request.getAttribute("profileID") != null ? request.getAttribute("profileID") : request.getParameter("profileID");
    Object profileName = request.getAttribute("profileID") != null ? request.getAttribute("profileName") : request.getParameter("profileName");
    if (profileID != null) { %>
<input type="hidden" name="profileName" value="<%= text(profileName) %>">
<input type="hidden" name="pId" value="<%= text(profileID) %>"><%= text(profileName) %>
<%  } else { %>
<select name="profileName">
<%      for (Iterator it = DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "USERID"), session.getAttribute("USER_ID"), 0)).getRows("ReportConfig"); it.hasNext(); ) {
            Row report = (Row) it.next(); %>
<option value="<%= text(report.get("REPORTID")) %>"><%= text(report.get("PROFILENAME")) %></option>
<%      } %></select>
<%  } %></td></tr>
<tr><td>Mail To</td><td><input type="text" name="mail"></td></tr>
<tr><td><input type="radio" name="taskType" value="Once" checked> Once</td>
<td>On <input type="text" name="date5" value="<%= today %>"> at <input type="text" name="time5" value="00:00:00"></td></tr>
<tr><td><input type="radio" name="taskType" value="Hourly"> Hourly</td>
<td>From <input type="text" name="startDate1" value="<%= today %>"> <input type="text" name="startTime1" value="00:00:00">
every <input type="text" name="hourInterval" value="1"> hour(s)</td></tr>
<tr><td><input type="radio" name="taskType" value="Daily"> Daily</td>
<td>From <input type="text" name="startDate2" value="<%= today %>"> <input type="text" name="startTime2" value="00:00:00">
<select name="dayInterval"><option value="Everyday">Everyday</option><option value="Weekdays">Weekdays</option></select></td></tr>
<tr><td><input type="radio" name="taskType" value="Weekly"> Weekly</td>
<td>At <input type="text" name="startTime3" value="00:00:00"> on
<%  for (String day : days) { %><input type="checkbox" name="days" value="<%= day %>"> <%= day %> <%  } %></td></tr>
<tr><td><input type="radio" name="taskType" value="Monthly"> Monthly</td>
<td>At <input type="text" name="startTime4" value="00:00:00"> on
<input type="radio" name="radioButton" value="Day" checked> day <select name="dayOfMonth">
<%  for (int day = 1; day <= 31; day++) { %><option value="<%= day %>"><%= day %></option><%  } %></select>
<input type="radio" name="radioButton" value="Week"> every <select name="dayOfWeek">
<%  for (String day : days) { %><option value="<%= day %>"><%= day %></option><%  } %></select> of<br>
<%  for (String month : months) { %><input type="checkbox" name="months" value="<%= month %>"> <%= month %> <%  } %></td></tr>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
