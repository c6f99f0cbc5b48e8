<%-- A user's details (index2.do?url=editUserForm&USER_ID=, the user list's "Edit User Details" and the
     settings' "Account Settings"): the login name, e-mail and access level of USER_ID, posting to
     userManagementForm.do with addField=false, whose branch changes the password (left empty, it
     stays), the e-mail and the role of the user. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.Arrays,com.adventnet.ds.query.Column,com.adventnet.ds.query.Criteria,com.adventnet.persistence.DataAccess,com.adventnet.persistence.DataObject,com.adventnet.persistence.QueryConstructor" %>
<%@ include file="text.jspf" %>
<%  DataObject user = DataAccess.get(QueryConstructor.get(Arrays.asList("AaaUser", "AaaLogin", "AaaUserContactInfo", "AaaContactInfo"),
            new boolean[]{false, false, true, true}, new Criteria(new Column("AaaUser", "USER_ID"), new Long(request.getParameter("USER_ID")), 0)));
    Object group = user.getFirstValue("AaaUser", "FIRST_NAME"); %>
<html>
<body>
<form name="user_mgmt" action="userManagementForm.do" method="post">
<input type="hidden" name="addField" value="false">
<input type="hidden" name="USER_ID" value="<%= text(request.getParameter("USER_ID")) %>">
<input type="hidden" name="userName" value="<%= text(user.getFirstValue("AaaLogin", "NAME")) %>">
<table>
<tr><td>User Name</td><td><%= text(user.getFirstValue("AaaLogin", "NAME")) %></td></tr>
<tr><td>Password</td><td><input type="password" name="password"></td></tr>
<tr><td>Access Level</td><td><select name="userGroup">
<%  for (String level : new String[]{"Guest", "Operator", "Administrator"}) { %>
<option value="<%= level %>"<%= level.equals(group) ? " selected" : "" %>><%= level %></option>
<%  } %></select></td></tr>
<tr><td>Email Address</td><td><input type="text" name="email" value="<%= text(user.getFirstValue("AaaContactInfo", "EMAILID")) %>"></td></tr>
</table>
<input type="submit" value="Update User">
</form>
</body>
</html>
