package com.adventnet.fa.server.api.handler;

import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.opmanager.server.api.APIUtil;

import java.util.ResourceBundle;

/**
 * Base of the API handlers. A handler's operations have the form
 * op(FWAApiRequestParams, HttpServletRequest, HttpServletResponse) and are called by name by
 * FWAApiServlet; these are the helpers they share.
 */
public class DefaultApiHandler {
    protected APIUtil util = APIUtil.getInstance();
    protected FwaApiUtil fwaUtil = FwaApiUtil.getInstance();
    protected FwaApiDBUtil fwaDBUtil = FwaApiDBUtil.getInstance();
    protected ResourceBundle bundle = ProductBundle.getInstance().getBundle();
}
