/*
 * Stand-in for the maker's flow analyzer API (com.adventnet.netflow.api), which no registry
 * serves: an error reply of the API, {"error":{"code":..,"message":..}}.
 */
package com.adventnet.netflow.api;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

public class APIError {
    public static void sendResponse(HttpServletRequest req, HttpServletResponse res, int code, String message) {
        try {
            res.setContentType("application/json; charset=UTF-8");
            res.getWriter().println(new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)));
        } catch (Exception e) {
            // the client has gone
        }
    }
}
