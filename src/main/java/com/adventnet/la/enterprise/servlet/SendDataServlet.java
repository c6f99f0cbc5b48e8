/*
 * Serves a collector's data over HTTP by writing one or two DataSync outputs into the response
 * body, but only while the running server's type is DS. GET and POST follow the same path through
 * processRequest. It sets the headers before it opens the stream, so they go out with the first
 * bytes. A failure becomes a 500 only while nothing has been committed.
 */
package com.adventnet.la.enterprise.servlet;

import com.adventnet.la.enterprise.dc.DataHandlerUtil;
import com.adventnet.la.enterprise.dc.DataSync;

import java.io.IOException;
import java.io.OutputStream;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * /servlet/sendData on a collector: the admin server's collection task asks for the collector's
 * data (process=sData, ...; key=true with user= when it has no API key yet) and reads the
 * synchronizer's stream, with the collector's time zone in the collTimeZone header.
 */
public class SendDataServlet extends HttpServlet {
    private static final Logger LOGGER = Logger.getLogger(SendDataServlet.class.getName());

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        processRequest(req, res);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        processRequest(req, res);
    }

    private void processRequest(HttpServletRequest req, HttpServletResponse res) throws IOException {
        // Any other server type, or an unset property, gets a 404 with no body.
        if (!"DS".equals(System.getProperty("server.type"))) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        res.setContentType("text/plain; charset=UTF-8");
        res.setHeader("collTimeZone", TimeZone.getDefault().getID());
        OutputStream out = res.getOutputStream();
        try {
            DataSync sync = DataHandlerUtil.getInstance().getHandlerForDataSyncing();
            String user = req.getParameter("user");
            // With key=true the API key section is written first, and a newline separates it from
            // the requested data in the same stream.
            if ("true".equals(req.getParameter("key"))) {
                sync.sync("apikey", user, out);
                out.write('\n');
            }
            sync.sync(req.getParameter("process"), user, out);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to send the data the admin server asked for", e);
            // Once the body has started, the status can no longer change, so the failure is
            // rethrown as an IOException instead.
            if (!res.isCommitted()) {
                res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                return;
            }
            throw new IOException("Unable to send the data the admin server asked for", e);
        }
        out.flush();
    }
}
