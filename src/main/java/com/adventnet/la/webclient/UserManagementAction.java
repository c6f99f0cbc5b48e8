/*
 * Handles a Struts form submission that either creates a user account or edits an existing one,
 * depending on whether the form's addField value is "true". For a create, it refuses a login name
 * that checkUserName finds already stored, then builds one data object of user, login, account,
 * password, contact and role rows linked through keys read back from rows added earlier, and
 * passes it to the authentication utility. For an edit, it loads the user's rows by the USER_ID
 * request parameter, then changes the password, email, group name and role and writes them back.
 * Any exception ends on the "error" forward with a global database error; otherwise the request
 * goes to "success".
 */
package com.adventnet.la.webclient;

import com.adventnet.authentication.PasswordException;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action Class which implements the Action to be executed based on the mapping.
 *
 */
public final class UserManagementAction extends Action
{
    private static final Logger LOGGER = Logger.getLogger(UserManagementAction.class.getName());
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        UserManagementForm  userManagementForm = (UserManagementForm) form;
        try{
            String name = userManagementForm.getUserName();
            String addField = userManagementForm.getAddField();
            String pwd = userManagementForm.getPassword();
            String group = userManagementForm.getUserGroup();
            String email = userManagementForm.getEmail();
            // The lookup runs on edits too, but its result only matters when addField is "true"; a
            // null addField throws here and ends on the "error" forward.
            boolean userExists = checkUserName(name);
            if(userExists && addField.equals("true"))
            {
                // The rejected name is put on the request so the duplicationError page can show
                // it.
                request.setAttribute("userName",name);
                return mapping.findForward("duplicationError");
            }
            if(addField.equals("true"))
            {

                DataObject dataObject = DataAccess.constructDataObject();

                //Login details
                Row row = null;
                row = new Row ("AaaUser");
                // The chosen group is stored as the user's first name and is also used below as
                // the role name, so both hold the same value.
                row.set("FIRST_NAME", group);
                dataObject.addRow (row);

                row = new Row ("AaaLogin");
                row.set("NAME", name);
                dataObject.addRow (row);

                //Account details
                row = new Row ("AaaAccount");
                // The account is tied to the "System" service and to "Profile 2", the same profile
                // name used for the password below.
                row.set("SERVICE_ID", com.adventnet.authentication.util.AuthenticationUtil.getServiceId("System"));
                row.set("ACCOUNTPROFILE_ID", com.adventnet.authentication.util.AuthenticationUtil.getAccountProfileId("Profile 2"));
                dataObject.addRow (row);

                //Password details
                row = new Row ("AaaPassword");
                row.set("PASSWORD", pwd);
                row.set("PASSWDPROFILE_ID", com.adventnet.authentication.util.AuthenticationUtil.getPasswordProfileId("Profile 2"));
                dataObject.addRow (row);

                row = new Row ("AaaAccPassword");
                // The account and password keys are read from rows already in this data object, so
                // those rows must be added before this link row.
                row.set("ACCOUNT_ID", dataObject.getFirstRow("AaaAccount").get("ACCOUNT_ID"));
                row.set("PASSWORD_ID", dataObject.getFirstRow("AaaPassword").get("PASSWORD_ID"));
                dataObject.addRow (row);

                //Account owner profile
                row = new Row ("AaaAccOwnerProfile");
                row.set("ACCOUNT_ID", dataObject.getFirstRow("AaaAccount").get("ACCOUNT_ID"));
                row.set("ALLOWED_SUBACCOUNT",new Integer(-1));
                dataObject.addRow(row);

                //Adding the Email
                row = new Row ("AaaContactInfo");
                row.set("EMAILID",email);
                dataObject.addRow (row);

                row = new Row ("AaaUserContactInfo");     
                // The user and contact-info keys come from rows added earlier in the same data
                // object, which links the email to the new user.
                row.set("USER_ID",dataObject.getFirstRow("AaaUser").get("USER_ID"));        
                row.set("CONTACTINFO_ID",dataObject.getFirstRow("AaaContactInfo").get("CONTACTINFO_ID"));        
                dataObject.addRow (row);

                // AuthorizedRole details
                String roleGroup = group;
                row = new Row ("AaaAuthorizedRole");
                // A role lookup failure is logged and rethrown, so the outer handler reports it
                // and no account is created.
                try{
                    row.set("ACCOUNT_ID", dataObject.getFirstRow("AaaAccount").get("ACCOUNT_ID"));
                    row.set("ROLE_ID",com.adventnet.authentication.util.AuthenticationUtil.getRoleId(roleGroup));
                    dataObject.addRow(row);
                }catch (Exception e) {
                    LOGGER.log(Level.FINER, "Failure to add role for <->{0}", roleGroup);
                    e.printStackTrace();
                    throw e;
                }
                // Nothing is written until this call, which receives every row assembled above as
                // one data object.
                com.adventnet.authentication.util.AuthenticationUtil.createUserAccount(dataObject);

            }
            else
            {
                List criteria = new ArrayList();
                Row criteriaRow = new Row("AaaUser");
                // The user to edit is named by a request parameter rather than by a form field.
                criteriaRow.set("USER_ID", request.getParameter("USER_ID"));
                criteria.add(criteriaRow);

                // One flag for each of the seven tables listed below, so the array length and the
                // list size must stay equal when tables are added or removed.
                boolean [] boolArray = { false, false,  false, false,  false, false, false };
                ArrayList tableNames = new ArrayList();
                tableNames.add("AaaUser");
                tableNames.add("AaaLogin");
                tableNames.add("AaaAccount");
                tableNames.add("AaaAccPassword");
                tableNames.add("AaaPassword");
                tableNames.add("AaaUserContactInfo");
                tableNames.add("AaaContactInfo");

                SelectQuery sq = QueryConstructor.get(tableNames, boolArray, QueryConstructor.formCriteria(criteria));
                DataObject userData = DataAccess.get(sq);
                try{
                    // The password change is tried on every edit; a PasswordException is swallowed
                    // only when the new password is null or empty.
                    com.adventnet.authentication.util.AuthenticationUtil.changePassword(name, "System", pwd);
                }catch(PasswordException ex){ex.printStackTrace(); if(pwd != null && pwd.length() > 0) throw ex;} // left empty, the password stays
                // The email is updated on the loaded row and only saved by the final update of
                // userData.
                Row contactRow = userData.getFirstRow("AaaContactInfo");
                contactRow.set("EMAILID",email);
                userData.updateRow(contactRow);

                // With no group chosen, only the password and email change and the role is left as
                // it was.
                if(group != null )
                {
                    contactRow = userData.getFirstRow("AaaUser");
                    contactRow.set("FIRST_NAME",group);
                    userData.updateRow(contactRow);
                    Long accountID = com.adventnet.authentication.util.AuthenticationUtil.getAccountId(name, "System");
                    Long newRoleID = com.adventnet.authentication.util.AuthenticationUtil.getRoleId(group);
                    Table table = new Table("AaaLogin");
                    SelectQuery squery = new SelectQueryImpl(table);
                    squery.addSelectColumn(new Column("AaaLogin", "*"));
                    squery.setCriteria(new Criteria(new Column("AaaLogin", "NAME"), name , QueryConstants.EQUAL));
                    DataAccess.get(squery);
                    // Every authorized-role row of the account is deleted before the single new
                    // role is inserted, so an edit leaves the account with exactly one role.
                    Criteria crit = new Criteria(new Column("AaaAuthorizedRole","ACCOUNT_ID"),accountID,QueryConstants.EQUAL);
                    DataAccess.delete(crit);
                    DataObject dbr = DataAccess.constructDataObject();
                    Row aaauthRow = new Row ("AaaAuthorizedRole");
                    aaauthRow.set("ACCOUNT_ID", accountID);
                    aaauthRow.set("ROLE_ID", new Long(String.valueOf(newRoleID)));
                    dbr.addRow(aaauthRow);
                    DataAccess.update(dbr);
                }
                // Saves the email and first-name changes made on the loaded rows, after any role
                // change has been written.
                DataAccess.update(userData);
            }
        }
        catch(Exception de) {
            // Every failure from either path, including rethrown password and role errors, is
            // reported as the same generic database error.
            Thread.dumpStack();
            de.printStackTrace();
            ActionErrors errors = new ActionErrors();
            ActionError error = new ActionError("error.db.databaseException");
            errors.add("org.apache.struts.action.GLOBAL_ERROR", error );
            saveErrors(request,errors);
            return mapping.findForward("error");
        }
        return mapping.findForward("success");
    }

    /**
     * Returns true when the query for rows whose login NAME equals userName yields a data object
     * with at least one table, which is how a match is detected.
     */
    private boolean checkUserName(String userName) throws Exception
    {
        Table table = new Table("AaaLogin");
        SelectQuery sql = new SelectQueryImpl(table);
        Criteria cri = new Criteria(new Column("AaaLogin", "NAME"),userName,QueryConstants.EQUAL);
        sql.setCriteria(cri);
        sql.addSelectColumn(new Column("AaaLogin", "*"));
        DataObject dataObject = DataAccess.get(sql);
        LOGGER.log(Level.FINER, " DEBUG : DataObject got in UserManagementAction.checkUserName() : {0}", dataObject );
        if(dataObject.getTableNames().size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Maps a group to an account name, "AdminGroup" to "AdminAccount" and any other value, null
     * included, to "TrialAccount", then returns the ACCOUNT_ID of the first account stored under
     * that name.
     */
    private Long getAccountID(String groupName) throws Exception
    {
        String acctName=null;
        if("AdminGroup".equals(groupName))
            acctName="AdminAccount";
        else
            acctName = "TrialAccount";
        Table table = new Table("AaaAccount");

        SelectQueryImpl sql = new SelectQueryImpl(table);
        Column col = new Column("AaaAccount", "ACCOUNT_NAME");
        Criteria cri = new Criteria(col, acctName,0);
        sql.setCriteria(cri);
        sql.addSelectColumn(new Column("AaaAccount","*"));
        DataObject dataObject = DataAccess.get(sql);
        return (Long)dataObject.getFirstValue("AaaAccount","ACCOUNT_ID");
    }
}
