package com.adventnet.fa.webclient;

import com.adventnet.fa.server.api.handler.FwSettingsApiHandler;
import com.adventnet.nms.util.NmsUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * "Generate report" of the packet-count page (statusInfo.jsp posts genreport.do and shows the
 * answer's text): the report roll-up, as the API's generateCompleteReport runs it, and its message.
 */
public class GenerateReportAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String message = NmsUtil.GetString(FwSettingsApiHandler.startCompleteReport());
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().print(message);
        return null;
    }
}
