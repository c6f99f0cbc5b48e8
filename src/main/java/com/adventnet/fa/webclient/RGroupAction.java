package com.adventnet.fa.webclient;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * url=rgroup (rgroup.do): a block's rows. The raw table's paging and the raw page's search box
 * (RawTag's links, which carry where the log index's result stood: startPoint ...) show the raw
 * page again, over the session's raw search (_RDO); any other link (the Unknown-protocol
 * drill-downs) names a block (RBBNAME or RBBORDERID), whose rows the complete-data page shows.
 */
public class RGroupAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        return mapping.findForward(request.getParameter("startPoint") != null ? "raw" : "completeData");
    }
}
