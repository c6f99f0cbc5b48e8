/*
 * Stores or shows two firewall default choices: whether to add a profile and whether to add
 * alerts. Both are kept as JVM-wide system properties. A request with mode "submit" reads both
 * from the form, saves them through updateStatus and forwards to "initial". Any other request
 * reads the saved properties and forwards to "page". Both paths hand the flags to the view as the
 * strings "true" or "false".
 */
package com.adventnet.fa.webclient;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public final class StoreDefaultConfigurationsAction extends Action{
	
	public ActionForward execute(ActionMapping mapping,
							 ActionForm form,
							 HttpServletRequest request,
							 HttpServletResponse response)
							 throws Exception {
	
		DynaActionForm  dynaForm = (DynaActionForm)form;
		
		// Both branches below overwrite these, so these starting values never reach the view.
		boolean addProfile = true;
		boolean addAlert = false;
		String mode = request.getParameter("mode");
		String toReturn = "page";
		
		if("submit".equals(mode)){
			
			toReturn = "initial";
			String profile = (String)dynaForm.get("firewall");
			String alert = (String)dynaForm.get("alerts");
			// Any form value other than exactly these strings, null included, counts as false.
			addProfile = "addFirewall".equals(profile);
			addAlert = "addAlerts".equals(alert);
			updateStatus(addProfile, addAlert);
		}
		else{
			
			// A property that was never set yields null, which Boolean reads as false, so both
			// flags stay off until a submit stores them.
			addProfile = (new Boolean(System.getProperty("Firewall.addProfile"))).booleanValue();
			addAlert = (new Boolean(System.getProperty("Firewall.addAlert"))).booleanValue();			
		}
		
		request.setAttribute("addProfile", ""+addProfile);
		request.setAttribute("addAlert", ""+addAlert);
		return mapping.findForward(toReturn);
	}
	
	private void updateStatus(boolean addProfile, boolean addAlert){
	
		// System properties are process-wide, so the stored choice is seen by every later request
		// in this JVM.
		System.setProperty("Firewall.addProfile", ""+addProfile);		
		System.setProperty("Firewall.addAlert", ""+addAlert);		
	}	
}
