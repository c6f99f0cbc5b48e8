/*
 * Shows or saves two JVM-wide flags, held as the system properties Firewall.addProfile and
 * Firewall.addAlert. When the request has mode=submit, the form's firewall and alerts fields
 * become the new flag values and the action forwards to "initial". Any other mode just reads the
 * current properties and forwards to "page". Either way both flags go back to the request as
 * "true" or "false" strings for the view.
 */
package com.adventnet.fa.webclient;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public final class StoreDefaultConfigurationsAction
    extends Action{



    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
        DynaActionForm dForm = (DynaActionForm)form;

        boolean addProfile= true;
        boolean addAlert = false;

        String mode= request.getParameter("mode");
        String forward="page";
        if("submit".equals(mode)){
            forward= "initial";
            String firewall = (String) dForm.get("firewall");
            String alerts = (String) dForm.get("alerts");
            addProfile = "addFirewall".equals(firewall);
            addAlert = "addAlerts".equals(alerts);
            updateStatus(addProfile, addAlert);
        }
        else{
            // new Boolean(String) is true only for "true" in any case, so an unset property (null)
            // reads as false.
            addProfile = new Boolean(System.getProperty("Firewall.addProfile"));
            addAlert = new Boolean(System.getProperty("Firewall.addAlert"));
        }
        request.setAttribute("addProfile", ""+addProfile);
        request.setAttribute("addAlert", ""+addAlert);
        return mapping.findForward(forward);
    }

    /**
     * System properties are shared by the whole JVM, so a saved value is seen by every later
     * request and user until changed again or the process restarts.
     */
    private void updateStatus(boolean addProfile, boolean addAlert){
        System.setProperty("Firewall.addProfile", ""+addProfile);
        System.setProperty("Firewall.addAlert", ""+addAlert);
    }

}
