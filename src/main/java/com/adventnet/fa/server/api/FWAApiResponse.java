package com.adventnet.fa.server.api;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * How an API operation writes its reply; FWAJsonResponse writes JSON (or JSONP when a callback
 * function is named).
 */
public abstract class FWAApiResponse {

    public abstract void sendResponse(HttpServletResponse response, String jsonData);

    public abstract void sendResponse(HttpServletResponse response, Object jsonData);

    public abstract void sendJSONPResponse(HttpServletResponse response, String jsonData, String functionName);

    public abstract void sendJSONPResponse(HttpServletResponse response, Object jsonData, String functionName);

    public abstract void sendResponse(HttpServletResponse response, Object jsonData, HttpServletRequest request);

    /** The error reply for the code and message, in the form the client reads. */
    public abstract String getErrorResponse(int errCode, String message);
}
