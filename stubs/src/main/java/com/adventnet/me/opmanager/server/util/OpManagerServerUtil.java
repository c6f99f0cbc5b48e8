/*
 * Stand-in for the host product's server utilities (OpManagerServerUtil): the host's system
 * settings, of which this program sets none, and its event store (the host's Event table).
 */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class OpManagerServerUtil {
    public static Properties systemSettingsProps = new Properties();

    /** Raises an event: one row of the host's Event table. */
    public static void generateEvent(String source, int severity, String entity, String category, String text, String groupName, String name, String eventType) throws Exception {
        com.adventnet.persistence.Row event = new com.adventnet.persistence.Row("Event");
        event.set("SOURCE", source);
        event.set("SEVERITY", severity);
        event.set("ENTITY", entity);
        event.set("CATEGORY", category);
        event.set("TEXT", text);
        event.set("GROUPNAME", groupName);
        event.set("NAME", name);
        event.set("EVENTTYPE", eventType);
        event.set("TTIME", System.currentTimeMillis());
        com.adventnet.persistence.DataObject d = com.adventnet.persistence.DataAccess.constructDataObject();
        d.addRow(event);
        com.adventnet.persistence.DataAccess.add(d);
    }
}
