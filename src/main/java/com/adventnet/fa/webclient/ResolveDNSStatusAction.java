package com.adventnet.fa.webclient;

import com.adventnet.la.util.AutoDNSThread;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The "Resolve DNS" layer of the complete-data and raw pages: auto=true starts (or wakes) the
 * automatic resolving of the addresses seen, stopDNS=true (the layer closed) stops it; the answer is
 * the status text the layer's frame shows.
 */
public class ResolveDNSStatusAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		boolean auto = "true".equals(request.getParameter("auto")) && !"true".equals(request.getParameter("stopDNS"));
		AutoDNSThread autoDNS = AutoDNSThread.getInstance();
		autoDNS.setAutoDNSStatus(auto);
		if (auto) {
			autoDNS.resumeAutoDNSThread();
		}
		ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale());
		response.setContentType("text/html; charset=UTF-8");
		response.getWriter().write(bundle.getString(auto ? "ResolveDNS.Started" : "ResolveDNS.Stopped"));
		return null;
	}
}
