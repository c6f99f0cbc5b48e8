package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class AlertCreationAction extends Action {

	/** Constant for Logger */
	private static final Logger LOGGER = Logger.getLogger(AlertCreationAction.class.getName());

	/** Constructor */
	public AlertCreationAction() {
	}
	
	/** Forwards to the page named by the "next" parameter, or to
	*   Firewall_Config when the parameter is absent.
	*/
	public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		
		// Logged at FINER on every call.
		LOGGER.log(Level.FINER,"AlertCreationAction **************** execute called ");		
		
		String next = request.getParameter("next");
		if(next == null){
			return mapping.findForward("Firewall_Config");
		}
		else {
			// The requested name is looked up unchanged, so only forward names known to Struts for
			// this action resolve.
			return mapping.findForward(next);
		}
	}

}
