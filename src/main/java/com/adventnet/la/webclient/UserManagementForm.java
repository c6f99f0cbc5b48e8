package com.adventnet.la.webclient;

import org.apache.struts.action.ActionForm;

/**
 * The add/edit user form (userManagementForm.jsp): login name, password, user group (role),
 * mail address, and addField "true" when a new user is added.
 */
public class UserManagementForm extends ActionForm {
    private String userName;
    private String addField;
    private String password;
    private String userGroup;
    private String email;

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getAddField() { return addField; }

    public void setAddField(String addField) { this.addField = addField; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public String getUserGroup() { return userGroup; }

    public void setUserGroup(String userGroup) { this.userGroup = userGroup; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }
}
