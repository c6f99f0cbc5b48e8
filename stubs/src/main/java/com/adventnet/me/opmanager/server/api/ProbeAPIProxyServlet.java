/*
 * Stand-in for the maker's network monitoring product's REST API layer
 * (com.adventnet.me.opmanager.server.api), which no registry serves: the Central Server's client
 * API, mapped at /client/api/json/*, hands each call about a probe (eeProbeID) to EERequestHandler,
 * which forwards it to that probe's /api/json/* and relays the probe's answer.
 */
package com.adventnet.me.opmanager.server.api;

import com.me.opmanager.itomee.EERequestHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProbeAPIProxyServlet extends HttpServlet {
    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            EERequestHandler.getInstance().eeProbeRequestHandler(request, response);
        } catch (Exception e) {
            throw new ServletException("The call to the probe failed: " + request.getRequestURI(), e);
        }
    }
}
