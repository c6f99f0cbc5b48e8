package com.adventnet.la.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The user list's "Delete User" (deleteUser.do?USER_ID=): the AaaUser row goes, and with it (by the
 * schema's keys) the user's login, account, role and contact links; then the list again.
 */
public final class DeleteUserAction extends Action
{
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        DataAccess.delete(new Criteria(new Column("AaaUser", "USER_ID"), new Long(request.getParameter("USER_ID")), QueryConstants.EQUAL));
        return mapping.findForward("success");
    }
}
