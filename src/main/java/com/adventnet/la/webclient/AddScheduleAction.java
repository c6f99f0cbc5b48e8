/*
 * Struts action whose execute returns no forward. Its other method sets the mail address on
 * ReportConfig rows through the persistence layer's UpdateQuery, selecting the rows by their
 * REPORTID column.
 */
package com.adventnet.la.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.persistence.DataAccess;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddScheduleAction extends Action
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception
    {
        return null;
    }
    
    /**
     * Sets MAILID on the ReportConfig row matching reportId; a failure is printed and rethrown
     * as an unchecked exception, so callers can tell whether it succeeded.
     */
    public void updateMail(String mail, Long reportId)
    {
        try
        {
            UpdateQuery query = new UpdateQueryImpl("ReportConfig");
            query.setUpdateColumn("MAILID",mail);
            // Equality match on REPORTID, so only rows carrying exactly this id are changed.
            Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"),reportId,QueryConstants.EQUAL);
            query.setCriteria(crt);
            DataAccess.update(query);
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
            throw new RuntimeException(ee);
        }
    }
}
