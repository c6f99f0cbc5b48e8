package com.adventnet.la.util.nf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the notifiers that take a matched record as its filter and a map of its values
 * (SMSNotifier). The notification engine hands a Notification: its filter is the one this
 * notifier is registered for, its values are the record's attributes.
 */
public abstract class AbstractNotifier implements Notifiable {

    public abstract void notify(NotificationFilter filter, Map nf, List criterias) throws NotifierException;

    public abstract void notify(Map[] s) throws NotifierException;

    public void notify(Notification n, List criterias) throws NotifierException {
        NFConfHandler conf = NFConfHandler.getInstance();
        notify(conf.getNotificationFilter(conf.getFilterId(this)), values(n), criterias);
    }

    public void notify(Notification[] n) throws NotifierException {
        Map[] maps = new Map[n.length];
        for (int i = 0; i < n.length; i++) {
            maps[i] = values(n[i]);
        }
        notify(maps);
    }

    private static Map values(Notification n) {
        Map map = new HashMap();
        for (Iterator i = n.attributeNamesIterator(); i.hasNext();) {
            String name = (String) i.next();
            map.put(name, n.getAttribute(name).stringValue());
        }
        return map;
    }

    /**
     * Writes the filter's conditions into sb ("NAME op value", joined by AND or OR as the
     * criteria matches all or any, criteria joined by AND) and the devices it names (its RESOURCE
     * conditions) into resBuffer, comma separated.
     */
    protected void getConstraints(StringBuffer sb, StringBuffer resBuffer, List criterias, NotificationFilter filter) {
        for (int index = 0; index < criterias.size(); index++) {
            NFCriteria f = (NFCriteria) criterias.get(index);
            String condition = f.matchAll() ? " AND " : " OR ";
            StringBuffer part = new StringBuffer();
            for (Iterator i = f.constraints.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                String name = (String) entry.getKey();
                for (Iterator li = ((Set) entry.getValue()).iterator(); li.hasNext();) {
                    AttributeConstraint cons = (AttributeConstraint) li.next();
                    if ("RESOURCE".equals(name)) {
                        resBuffer.append(resBuffer.length() > 0 ? "," : "").append(cons.value.stringValue());
                    } else {
                        part.append(part.length() > 0 ? condition : "").append(name).append(" ").append(Op.op(cons.op)).append(" ").append(cons.value.stringValue());
                    }
                }
            }
            if (part.length() > 0) {
                sb.append(sb.length() > 0 ? " AND " : "").append("(").append(part).append(")");
            }
        }
    }
}
