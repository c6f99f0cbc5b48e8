/*
 * Shows and updates archiving settings held in FirewallConstants. perform changes something only
 * when updateData is "true": it switches archiving on or off, and when archiving is on it parses
 * the file and zip intervals as floats, may start an immediate zip, then saves through
 * updateDatabase. Every path calls prepareRequest, which reads the settings back into request
 * attributes, and forwards to success. statusMessage tells the page what happened.
 */
package com.adventnet.fa.webclient;

import com.adventnet.fa.server.FirewallConstants;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ArchiveConfigAction extends Action {

    private static final Logger LOGGER
            = Logger.getLogger(ArchiveConfigAction.class.getName());
    public ActionForward perform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        String update =request.getParameter("updateData");
        if("true".equals(update)){
            
            // Any value other than exactly "true", including a missing parameter, disables
            // archiving and ignores the interval fields.
            String temp = request.getParameter("enableArchiving");
            if("true".equals(temp)){
                FirewallConstants.enableArchiving(true);
                temp = request.getParameter("fileInterval");
                // Float.parseFloat throws on null as well as on text like "2h", so a missing field
                // takes this error path too. Returning here skips the zip step and updateDatabase,
                // although enableArchiving(true) has already been called.
                try{
                    float value = Float.parseFloat(temp);
                    FirewallConstants.setArchiveFileInterval(value);
                }
                catch(Exception ee){
                    ee.printStackTrace();
                    request.setAttribute("statusMessage", new StringBuffer().append("Invalid value for File Creation Interval ::")
                                         .append(temp).toString());
                    prepareRequest(request);
                    return mapping.findForward("success"); 
                }
                temp = request.getParameter("zipInterval");
                try{
                    float value = Float.parseFloat(temp);
                    FirewallConstants.setArchiveZipInterval(value);
                }
                catch(Exception ee){
                    ee.printStackTrace();
                    request.setAttribute("statusMessage", new StringBuffer().append("Invalid value for File Creation Interval ::")
                                         .append(temp).toString());
                    prepareRequest(request);
                    return mapping.findForward("success"); 
                }
                temp = request.getParameter("createZipFile");
                // The zip starts only after both intervals were accepted, and its status message
                // replaces the plain success text.
                if("true".equals(temp)){
                    FirewallConstants.createInstantZipFile();
                    request.setAttribute("statusMessage", "Archiving Compression (Creation of zip file) started. Please see ArchivedFiles list for more details");
                }
                else{
                    request.setAttribute("statusMessage", "Changes are Successfully Updated !!!");
                }
            }
            else{
                FirewallConstants.enableArchiving(false);
                request.setAttribute("statusMessage", "Changes are Successfully Updated !!!");

            }
            // Runs for both the enabled and disabled branches, but never after a parse failure.
            FirewallConstants.updateDatabase();
            prepareRequest(request);
            return mapping.findForward("success");
            
        }
        prepareRequest(request);
        return mapping.findForward("success");
    }

    /**
     * Called after any update, so the form shows the values now held in FirewallConstants.
     * Appending to a StringBuffer turns each value into its text form for the view.
     */
    private void prepareRequest(HttpServletRequest request){
          request.setAttribute("needToArchive", new StringBuffer().append(FirewallConstants.needToArchive()).append("").toString());
            request.setAttribute("fileInterval", new StringBuffer().append(FirewallConstants.getArchiveFileHours()).append("").toString());
            request.setAttribute("zipInterval", new StringBuffer().append(FirewallConstants.getArchiveZipHours()).append("").toString());
    }
}
