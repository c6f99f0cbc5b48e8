/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the system settings (SystemSettings table, PROPNAME and PROPVAL),
 * the audited operations, and events raised by the server itself.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.eventdb.EventAPI;
import com.adventnet.nms.eventdb.InputEvent;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class OpManagerServerUtil {
    public static Properties systemSettingsProps = load();
    public static boolean distributed_Console = Boolean.parseBoolean(systemSettingsProps.getProperty("DISTRIBUTED_CONSOLE"));
    /** Operation ids of the audit trail by message key; a key first named is registered in the AuditOperation table. */
    public static Map auditOperations = new HashMap() {
        public Object get(Object name) {
            if (!containsKey(name)) {
                try (PreparedStatement ins = NmsUtil.relapi.getPreparedStatement("insert into AuditOperation (NAME) values (?) on conflict do nothing");
                     PreparedStatement sel = NmsUtil.relapi.getPreparedStatement("select ID from AuditOperation where NAME = ?")) {
                    ins.setString(1, String.valueOf(name));
                    ins.executeUpdate();
                    sel.setString(1, String.valueOf(name));
                    try (ResultSet rs = sel.executeQuery()) {
                        if (rs.next()) put(name, rs.getLong(1));
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read the audit operation " + name, e);
                }
            }
            return super.get(name);
        }
    };

    static {
        auditOperations.put("webclient.audit.adddevice", 1L);
        auditOperations.put("webclient.audit.deletedevice", 2L);
    }

    private static Properties load() {
        Properties p = new Properties();
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select PROPNAME, PROPVAL from SystemSettings");
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) if (rs.getString(2) != null) p.setProperty(rs.getString(1), rs.getString(2));
        } catch (Exception e) {
            // no settings yet
        }
        return p;
    }

    public static void checkAndSaveProp(String name, String value) {
        try (PreparedStatement del = NmsUtil.relapi.getPreparedStatement("delete from SystemSettings where PROPNAME = ?");
             PreparedStatement ins = NmsUtil.relapi.getPreparedStatement("insert into SystemSettings (PROPNAME, PROPVAL) values (?, ?)")) {
            del.setString(1, name);
            del.executeUpdate();
            ins.setString(1, name);
            ins.setString(2, value);
            ins.executeUpdate();
            systemSettingsProps.setProperty(name, value);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot save the setting " + name, e);
        }
    }

    public void updateSystemSettings(Properties p) {
        for (String name : p.stringPropertyNames()) checkAndSaveProp(name, p.getProperty(name));
    }

    public static void generateEvent(String source, int severity, String entity, String category, String message, String alarmCode, String displayName, String eventType) {
        InputEvent e = new InputEvent();
        Properties p = new Properties();
        p.setProperty("source", source);
        p.setProperty("severity", String.valueOf(severity));
        p.setProperty("entity", entity);
        p.setProperty("category", category);
        p.setProperty("text", message);
        p.setProperty("ALARMCODE", alarmCode);
        p.setProperty("displayName", displayName);
        p.setProperty("EVENTTYPE", eventType);
        p.setProperty("time", String.valueOf(System.currentTimeMillis()));
        e.setProperties(p);
        try {
            ((EventAPI) NmsUtil.getAPI("EventAPI")).addEvent(e);
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot raise the event of " + entity, ex);
        }
    }
}
