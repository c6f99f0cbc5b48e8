/*
 * Sends the request on to the forward named by the next parameter, and falls back to
 * Firewall_Config when that parameter is absent.
 */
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
    private static final Logger LOGGER = Logger.getLogger(AlertCreationAction.class.getName());

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		LOGGER.log(Level.FINER, "AlertCreationAction **************** execute called ");
        String next = request.getParameter("next");
        // Only a missing parameter falls back; an empty or unknown name is passed to findForward
        // as given.
        if (next == null) return mapping.findForward("Firewall_Config");
        return mapping.findForward(next);
    }
}
