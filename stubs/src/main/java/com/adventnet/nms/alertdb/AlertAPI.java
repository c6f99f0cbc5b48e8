/*
 * Stand-in for the network management platform's alert API (com.adventnet.nms.alertdb), which no
 * registry serves: alerts in the Alert table, one per entity; an alert is checked out (locked)
 * before a change and unlocked after.
 */
package com.adventnet.nms.alertdb;

import com.adventnet.nms.eventdb.Event;
import com.adventnet.nms.util.NmsUtil;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class AlertAPI {
    private final Set<String> locked = new HashSet<String>();

    /** The alert of the entity, locked, or null when there is none or another holds it. */
    public Alert checkOutIfAvailable(String entity) throws Exception {
        synchronized (locked) {
            if (locked.contains(entity)) return null;
        }
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select PROPERTIES, WHO from Alert where ENTITY = ?")) {
            ps.setString(1, entity);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) return null;
                Properties p = new Properties();
                p.load(new StringReader(rs.getString(1)));
                Event e = new Event();
                e.setProperties(p);
                Alert a = new Alert(e);
                a.setWho(rs.getString(2));
                synchronized (locked) {
                    if (!locked.add(entity)) return null;
                }
                return a;
            }
        }
    }

    public void unlock(Alert alert) {
        synchronized (locked) {
            locked.remove(alert.getEntity());
        }
    }

    /** Clears the alert of the entity: it is removed. */
    public void clearAlert(String entity, String user) throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("delete from Alert where ENTITY = ?")) {
            ps.setString(1, entity);
            ps.executeUpdate();
        }
    }

    public synchronized void updateAlert(Alert alert, String user, boolean notify, boolean remove) throws Exception {
        StringWriter w = new StringWriter();
        alert.getEvent().getProperties().store(w, null);
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("delete from Alert where ENTITY = ?")) {
            ps.setString(1, alert.getEntity());
            ps.executeUpdate();
        }
        if (remove) return;
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(
            "insert into Alert (ENTITY, SEVERITY, CATEGORY, WHO, MODTIME, PROPERTIES) values (?, ?, ?, ?, ?, ?)")) {
            ps.setString(1, alert.getEntity());
            ps.setInt(2, alert.getEvent().getSeverity());
            ps.setString(3, alert.getCategory());
            ps.setString(4, alert.getWho());
            ps.setLong(5, System.currentTimeMillis());
            ps.setString(6, w.toString());
            ps.executeUpdate();
        }
    }
}
