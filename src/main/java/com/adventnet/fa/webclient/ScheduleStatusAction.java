package com.adventnet.fa.webclient;

import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAApiResponse;
import com.adventnet.fa.server.api.handler.FwSettingsApiHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The schedule list's "Delete Schedule" (deleteSchedule.do) and "Enable/Disable Schedule"
 * (enableSchedule.do) links, by TASKNAME: the settings API's work on the schedule, then the list
 * again. The API's JSON reply is not wanted here, so it is dropped.
 */
public final class ScheduleStatusAction extends Action
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FWAApiResponse noReply = new FWAApiResponse() {
			public void sendResponse(HttpServletResponse r, String json) {}
			public void sendResponse(HttpServletResponse r, Object json) {}
			public void sendJSONPResponse(HttpServletResponse r, String json, String f) {}
			public void sendJSONPResponse(HttpServletResponse r, Object json, String f) {}
			public void sendResponse(HttpServletResponse r, Object json, HttpServletRequest q) {}
			public String getErrorResponse(int code, String message) { return message; }
		};
		FWAApiRequestParams params = new FWAApiRequestParams(request, response, noReply);
		if ("/deleteSchedule".equals(mapping.getPath()))
		{
			new FwSettingsApiHandler().deleteFWASchedule(params, request, response);
		}
		else
		{
			new FwSettingsApiHandler().setFWAScheduleStatus(params, request, response);
		}
		return mapping.findForward("success");
	}
}
