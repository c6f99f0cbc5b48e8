/*
 * Stand-in for the network management platform's connection check page (com.adventnet.nms.servlets),
 * which no registry serves: tells a caller what answers at this address, "Startup" while the
 * back-end is starting, else which server it reached (OpManagerCentral for a Central Server).
 */
package com.adventnet.nms.servlets;

import com.adventnet.nms.util.NmsUtil;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ConnectionCheckServlet extends HttpServlet {
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        res.setContentType("text/plain");
        if (!NmsUtil.webNMSModulesStarted) {
            res.getWriter().println("Server in Startup");
        } else {
            res.getWriter().println("Connected Successfully to " + (NmsUtil.getServerRole() == 1 ? "OpManagerCentral" : NmsUtil.getServerRole() == 2 ? "OpManagerProbe" : "OpManager"));
        }
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        doGet(req, res);
    }
}
