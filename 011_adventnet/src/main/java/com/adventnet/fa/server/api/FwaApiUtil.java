package com.adventnet.fa.server.api;

import com.adventnet.me.opmanager.server.api.APIUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * Helpers the API handlers share for reading their requests.
 */
public class FwaApiUtil {
    private static FwaApiUtil fwaApiUtil = null;

    public static synchronized FwaApiUtil getInstance() {
        if (fwaApiUtil == null) {
            fwaApiUtil = new FwaApiUtil();
        }
        return fwaApiUtil;
    }

    /** The id of the user whose API key the request carries. */
    public Long getUserId(HttpServletRequest request) {
        return Long.valueOf(APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
    }
}
