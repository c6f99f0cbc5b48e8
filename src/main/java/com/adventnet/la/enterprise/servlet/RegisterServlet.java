package com.adventnet.la.enterprise.servlet;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.enterprise.dc.DCManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * /servlet/Register on the admin server (server.type AS), where a collector's start-up
 * (EnterpriseStartUpUtil) registers: action=register with its name (dName), web port, https flag,
 * registration id (regId) and database type. The collector is kept as its Collectors row, found
 * again by name and web port when it registers anew; a new one gets the next block of one billion
 * ids (START_ID). Its collection task is scheduled, and the
 * answer (properties) gives the start id (startIDRange), the admin server's id and the tables the
 * collector sends, each with the column that orders its rows.
 */
public class RegisterServlet extends HttpServlet {
    private static final Logger LOGGER = Logger.getLogger(RegisterServlet.class.getName());
    private static final long ID_BLOCK = 1000000000L;
    private static final String[][] TABLES_TO_SYNC = {{"FirewallRecords", "LRID"}, {"Resources", "RESOURCEID"}};

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        doPost(req, res);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        if (!"AS".equals(System.getProperty("server.type")) || !"register".equals(req.getParameter("action"))) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        Properties reply = new Properties();
        try {
            String dbType = System.getProperty("DBType", "mysql");
            if (!dbType.equals(req.getParameter("dbType"))) {
                reply.setProperty("DBTypeMsg", "The collector's database (" + req.getParameter("dbType") + ") differs from the admin server's (" + dbType + ")");
            } else {
                Row collector = register(req);
                reply.setProperty("startIDRange", String.valueOf(collector.get("START_ID")));
                reply.setProperty("adminserver.id", getAdminServerId());
                for (String[] table : TABLES_TO_SYNC) reply.setProperty(table[0], table[1]);
                DCManager.getInstance().addScheduleForSyncing(collector);
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to register the collector " + req.getParameter("dName"), e);
            res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }
        res.setContentType("text/plain; charset=ISO-8859-1");
        reply.store(res.getOutputStream(), null);
    }

    /** The collector's row, added with the next id block when it is new, else brought up to date. */
    private synchronized Row register(HttpServletRequest req) throws Exception {
        String name = req.getParameter("dName");
        Integer port = Integer.valueOf(req.getParameter("webServerPort"));
        DataObject all = DataAccess.get("Collectors", (Criteria) null);
        Row row = null;
        long nextStart = ID_BLOCK;
        for (Iterator it = all.getRows("Collectors"); it.hasNext(); ) {
            Row r = (Row) it.next();
            if (name.equals(r.get("HOSTNAME")) && port.equals(r.get("WEBSERVERPORT"))) row = r;
            Long start = (Long) r.get("START_ID");
            if (start != null && start + ID_BLOCK > nextStart) nextStart = start + ID_BLOCK;
        }
        boolean isNew = row == null;
        DataObject dobj = isNew ? DataAccess.constructDataObject() : all;
        if (isNew) {
            row = new Row("Collectors");
            row.set("HOSTNAME", name);
            row.set("DISPLAYNAME", name);
            row.set("WEBSERVERPORT", port);
            row.set("USERNAME", "admin");
            row.set("START_ID", nextStart);
            row.set("COLLECTOR_STATUS", false);
        }
        row.set("USEHTTPS", "true".equals(req.getParameter("https")));
        row.set("UID", req.getParameter("regId"));
        if (isNew) {
            dobj.addRow(row);
            DataAccess.add(dobj);
            LOGGER.log(Level.INFO, "Collector {0}:{1} registered with start id {2}", new Object[]{name, String.valueOf(port), String.valueOf(nextStart)});
        } else {
            dobj.updateRow(row);
            DataAccess.update(dobj);
        }
        return row;
    }

    /** This admin server's id, made once and kept in SystemConfigurations. */
    private static synchronized String getAdminServerId() throws Exception {
        Criteria c = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "adminserver.id", 0);
        DataObject dobj = DataAccess.get("SystemConfigurations", c);
        if (!dobj.isEmpty()) return (String) dobj.getFirstValue("SystemConfigurations", "CONF_VALUE");
        Row r = new Row("SystemConfigurations");
        r.set("CONF_NAME", "adminserver.id");
        r.set("CONF_VALUE", UUID.randomUUID().toString());
        dobj.addRow(r);
        DataAccess.add(dobj);
        return (String) r.get("CONF_VALUE");
    }
}
