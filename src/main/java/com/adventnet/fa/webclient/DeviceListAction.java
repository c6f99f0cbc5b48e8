/*
 * Sends a device list request to the forward named by its action parameter, using the forward
 * named new when the parameter is absent, and logs each call at INFO level.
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

public final class DeviceListAction extends Action
{
    private static final Logger LOGGER = Logger.getLogger(DeviceListAction.class.getName());
    @Override
    public  ActionForward  execute(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception
    {
	LOGGER.log(Level.INFO,"AlertCreationAction **************** execute called ");
	String action = request.getParameter("action");
	if (action ==  null) {
	    return mapping.findForward("new");
	} else {
	    // The parameter value is passed to findForward unchanged as the forward name.
	    return mapping.findForward(action);
	}
    }
    
}
