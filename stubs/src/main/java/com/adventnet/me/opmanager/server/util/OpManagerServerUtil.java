/*
 * Stand-in for the host product's server utilities (OpManagerServerUtil): the host's system
 * settings, of which this program sets none, its event store (the host's Event table) and its audit
 * operations (the host's AuditOperation table: an operation's id, registered when first named).
 */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class OpManagerServerUtil {
    public static Properties systemSettingsProps = new Properties();

    public static java.util.Map auditOperations = new java.util.AbstractMap() {
        public Object get(Object name) {
            try {
                com.adventnet.ds.query.Criteria byName = new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("AuditOperation", "NAME"), name, 0);
                com.adventnet.persistence.DataObject d = com.adventnet.persistence.DataAccess.get("AuditOperation", byName);
                if (d.isEmpty()) {
                    com.adventnet.persistence.Row op = new com.adventnet.persistence.Row("AuditOperation");
                    op.set("NAME", name);
                    d.addRow(op);
                    com.adventnet.persistence.DataAccess.add(d);
                }
                return d.getFirstValue("AuditOperation", "ID");
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the audit operation " + name, e);
            }
        }

        public java.util.Set entrySet() {
            return java.util.Collections.emptySet();
        }
    };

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
