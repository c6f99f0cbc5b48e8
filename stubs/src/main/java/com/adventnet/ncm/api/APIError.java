/*
 * Stand-in for the maker's configuration manager API (com.adventnet.ncm.api), which no registry
 * serves: error replies of the API, {"error":{"code":..,"message":..}}.
 */
package com.adventnet.ncm.api;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

public class APIError {
    private static void send(HttpServletResponse res, int code, String message) {
        try {
            res.setStatus(code);
            res.setContentType("application/json; charset=UTF-8");
            res.getWriter().println(new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)));
        } catch (Exception e) {
            // the client has gone
        }
    }

    public static void genError(HttpServletRequest req, HttpServletResponse res) {
        send(res, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "The request could not be processed");
    }

    public static void probeNotReachable(HttpServletRequest req, HttpServletResponse res) {
        send(res, HttpServletResponse.SC_BAD_GATEWAY, "The probe is not reachable");
    }
}
