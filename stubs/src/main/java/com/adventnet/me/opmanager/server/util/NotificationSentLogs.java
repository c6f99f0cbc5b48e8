/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the entities for which a notification was sent, so that an alert
 * is notified once until it clears.
 */
package com.adventnet.me.opmanager.server.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationSentLogs {
    private static final NotificationSentLogs INSTANCE = new NotificationSentLogs();
    private final Set<String> sent = ConcurrentHashMap.newKeySet();

    public static NotificationSentLogs getInstance() {
        return INSTANCE;
    }

    public void removeFromNotificationSentLog(String entity) {
        sent.remove(entity);
    }
}
