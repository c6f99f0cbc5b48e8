/*
 * Saves a schedule for a report from the submitted schedule form: it works out which report the
 * schedule belongs to, stores any mail address and hands the form to ScheduleUtil. A form with no
 * task type is treated as a first visit and forwards to new without touching the database. Where
 * it forwards afterwards depends on how the report id was found.
 */
package com.adventnet.fa.webclient;

import com.adventnet.la.webclient.AddScheduleAction;
import com.adventnet.la.webclient.AddScheduleForm;
import com.adventnet.la.webclient.ScheduleUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

  public final class AddScheduleActionFa extends AddScheduleAction
  {
  
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        AddScheduleForm addSchForm = (AddScheduleForm)form;
        if(addSchForm.getTaskType()==null)
        {
                return mapping.findForward("new");
        }
        
        boolean fwdToProfile = false;
        
        try
        {
            ScheduleUtil util = new ScheduleUtil("FirewallAnalyzer");
            String profileName = addSchForm.getProfileName();
            String pId = request.getParameter("pId")==null?(String)request.getAttribute("reportID"):request.getParameter("pId");
            Long reportId = null;
            // A numeric profile name is the report id itself, so 12 gives report 12 and forward
            // success. Otherwise the id comes from the pId parameter or the reportID attribute, so
            // name Daily with pId 7 gives report 7 and forward profilesList.
            try
            {
                reportId =  new Long(profileName);
            }
            catch(NumberFormatException e)
            {
                fwdToProfile = true;
                // A missing or non-numeric pId throws here, and the outer catch turns that into
                // the error page.
                reportId = new Long(pId);
            }
            String mail = addSchForm.getMail();
            // Blank or whitespace-only addresses are not stored.
            if(mail!=null && !mail.trim().equals(""))
            {
                    updateMail(mail,reportId);
            }
            util.execute(addSchForm,""+reportId);
            if(fwdToProfile)
            {
                    return mapping.findForward("profilesList");
            }
            return mapping.findForward("success");
        }
        catch(Exception de)
        {
            de.printStackTrace();
            // Every failure is shown as a database error, and the task and profile names are kept
            // for the error page.
            ActionErrors errors = new ActionErrors();
            ActionError error = new ActionError("com.adventnet.la.webclient.DatabaseException");
            errors.add("org.apache.struts.action.GLOBAL_ERROR",error);
            saveErrors(request,errors);
            request.setAttribute("taskName",addSchForm.getTaskName());
            request.setAttribute("errorcode","duplicateName");
            request.setAttribute("proName",addSchForm.getProName());
            return mapping.findForward("error");
        }
    }
  }
