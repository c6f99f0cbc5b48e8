/*
 * Struts action that shows or saves two on/off defaults: whether to add a profile and whether to
 * add alerts. Firewall has its own pair; any other module value, including none, uses the SysLog
 * pair. In "submit" mode it reads the form's choices and stores them as JVM system properties, and
 * in any other mode it reads them back from those properties. Either way it sets "true" or "false"
 * request attributes and forwards to "initial".
 */
package com.adventnet.la.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public final class StoreDefaultConfigurationsAction extends Action 
{
    private static final Logger LOGGER = Logger.getLogger(StoreDefaultConfigurationsAction.class.getName());
    
    public StoreDefaultConfigurationsAction() {
    }

    public ActionForward execute(ActionMapping mapping, 
				 ActionForm form,
				 HttpServletRequest request,
				 HttpServletResponse response)
    throws Exception
    {
        DynaActionForm dynaForm = (DynaActionForm)form;
        boolean addProfile = true;
        boolean addAlert = false;
        String mode = request.getParameter("mode");
        String module=request.getParameter("module");
        LOGGER.log(Level.FINER,"StoreDefaultConfigurationsAction: #$%#%%#%%#$#$% Module is --------->  {0}", module);
        LOGGER.log(Level.FINER,"StoreDefaultConfigurationsAction: #$%#%%#%%#$#$% Mode is --------->  {0}", mode);
        String toReturn = "initial";
	if("submit".equals(mode))
        {
            if("Firewall".equals(module)){
                String profile = (String)dynaForm.get("firewall");
                String alert = (String)dynaForm.get("alerts");
                // Only the exact values "addFirewall" and "addAlerts" count as chosen; anything
                // else, including an absent field, stores false.
                addProfile = "addFirewall".equals(profile);
                addAlert = "addAlerts".equals(alert);
                updateStatus("Firewall.addProfile",addProfile,"Firewall.addAlert",addAlert);
            }else{
                String profile = (String)dynaForm.get("syslog");
                String alert = (String)dynaForm.get("syslogAlert");
                LOGGER.log(Level.FINER,"StoreDefaultConfigurationsAction: profile is --> {0} Alert is {1}", new Object[]{profile, alert});
                addProfile ="addSyslogProfile".equals(profile);
                addAlert = "addSyslogAlert".equals(alert);
                updateStatus("SysLog.addProfile",addProfile,"SysLog.addAlert",addAlert);
            }
	}else {
            if("Firewall".equals(module)){
                // new Boolean(String) is true only for "true" in any letter case, so a property
                // that was never set reads as false.
                addProfile = new Boolean(System.getProperty("Firewall.addProfile")).booleanValue();
                addAlert = new Boolean(System.getProperty("Firewall.addAlert")).booleanValue();
            }else{
               addProfile = new Boolean(System.getProperty("SysLog.addProfile")).booleanValue();
               addAlert  = new Boolean(System.getProperty("SysLog.addAlert")).booleanValue();
            }
        }
	request.setAttribute("addProfile",""+addProfile);
        request.setAttribute("addAlert",""+addAlert);
       
        return mapping.findForward(toReturn);
    }
    
    /**
     * System properties are shared by the whole JVM, so a saved choice applies to every user and
     * lasts only until the process exits.
     */
    private void updateStatus(String profilekey,boolean addProfile,String alertKey,boolean addAlert){
        System.setProperty(profilekey,""+addProfile);
        System.setProperty(alertKey,""+addAlert);
    }
	
}
