/*
 * Stand-in for the network management platform's event API (com.adventnet.nms.eventdb), which no
 * registry serves. An event added passes through the filters named in conf/OpManager/EventFilters.conf
 * (one FilterClient class a line), is stored in the Event table and raises or updates the alert of
 * its entity, which passes through the same filters.
 */
package com.adventnet.nms.eventdb;

import com.adventnet.nms.alertdb.Alert;
import com.adventnet.nms.alertdb.AlertAPI;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class EventAPI {
    private List<FilterClient> filters;

    private synchronized List<FilterClient> filters() {
        if (filters == null) {
            filters = new ArrayList<FilterClient>();
            File f = new File(PureUtils.rootDir + "conf" + File.separator + "OpManager" + File.separator + "EventFilters.conf");
            try {
                if (f.isFile()) {
                    for (String line : Files.readAllLines(f.toPath())) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) continue;
                        FilterClient c = (FilterClient) Class.forName(line).getDeclaredConstructor().newInstance();
                        c.init();
                        filters.add(c);
                    }
                }
            } catch (Exception e) {
                NmsLogMgr.MISCERR.fail("Cannot load the event filters of " + f, e);
            }
        }
        return filters;
    }

    /**
     * Always false in this stub, so callers never hold back events because of a full queue; the
     * platform's EventAPI reports here whether its queue of incoming events has grown past its
     * limit.
     */
    public boolean is_inQ_SizeBeyondLimit() {
        return false;
    }

    public synchronized void addEvent(Event event) throws Exception {
        for (FilterClient c : filters()) {
            event = c.filter(event);
            if (event == null) return;
        }
        if (event.getTime() == 0) event.setTime(System.currentTimeMillis());
        Properties p = event.getProperties();
        StringWriter w = new StringWriter();
        p.store(w, null);
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(
            "insert into Event (ENTITY, SEVERITY, TTIME, CATEGORY, WEBNMS, PROPERTIES) values (?, ?, ?, ?, ?, ?)")) {
            ps.setString(1, event.getEntity());
            ps.setInt(2, event.getSeverity());
            ps.setLong(3, event.getTime());
            ps.setString(4, p.getProperty("category"));
            ps.setString(5, p.getProperty("webNMS"));
            ps.setString(6, w.toString());
            ps.executeUpdate();
        }
        Alert alert = new Alert(event);
        for (FilterClient c : filters()) {
            alert = c.filter(alert);
            if (alert == null) return;
        }
        ((AlertAPI) NmsUtil.getAPI("AlertAPI")).updateAlert(alert, "System", true, false);
    }
}
