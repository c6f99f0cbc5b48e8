/*
 * Stand-in for the network management platform's alert database (com.adventnet.nms.alertdb): the
 * alert of an entity, raised from its latest event; who is the user who picked it up.
 */
package com.adventnet.nms.alertdb;

import com.adventnet.nms.eventdb.Event;

import java.io.Serializable;
import java.util.Properties;

public class Alert implements Serializable {
    private final Event event;
    private String who;

    public Alert(Event event) {
        this.event = event;
    }

    public Event getEvent() { return event; }
    public String getEntity() { return event.getEntity(); }
    public String getCategory() { return event.getProperties().getProperty("category", ""); }
    public String getWho() { return who; }
    public void setWho(String who) { this.who = who; }

    public Properties getProperties() {
        Properties p = event.getProperties();
        if (who != null) p.setProperty("who", who);
        return p;
    }
}
