/*
 * Stand-in for the host product's REST API layer (APIError): writes an error reply as
 * {"error":{"code":..,"message":..}}.
 */
package com.adventnet.me.opmanager.server.api;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

public class APIError {
    private static final Logger LOGGER = Logger.getLogger(APIError.class.getName());

    public static void sendResponse(HttpServletRequest request, HttpServletResponse response, int code, String message) {
        try {
            response.setContentType("application/json; charset=UTF-8");
            response.getWriter().println(new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)));
            response.getWriter().flush();
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "Cannot send the error reply", e);
        }
    }
}
