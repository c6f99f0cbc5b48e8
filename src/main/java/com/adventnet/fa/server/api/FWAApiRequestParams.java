package com.adventnet.fa.server.api;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * What an API operation is handed with its request: the request, the response, and the response
 * helper through which it replies (params.resp.sendResponse(params.response, json)).
 */
public class FWAApiRequestParams {
    public FWAApiResponse resp;
    public HttpServletRequest request;
    public HttpServletResponse response;

    public FWAApiRequestParams(HttpServletRequest request, HttpServletResponse response, FWAApiResponse resp) {
        this.request = request;
        this.response = response;
        this.resp = resp;
    }
}
