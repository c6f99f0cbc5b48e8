/*
 * Stand-in for the maker's service framework (host): named topics; a message published on a topic
 * is delivered, in the publisher's thread, to each listener subscribed to it.
 */
package com.adventnet.mfw.message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Messenger {
    private static final Logger LOGGER = Logger.getLogger(Messenger.class.getName());
    private static final Map<String, List<MessageListener>> TOPICS = new ConcurrentHashMap<String, List<MessageListener>>();

    private Messenger() {
    }

    /** The flag and the selector of the maker's API are not needed here: every message is delivered. */
    public static void subscribe(String topic, MessageListener listener, boolean local, String selector) {
        TOPICS.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<MessageListener>()).add(listener);
    }

    public static void unsubscribe(String topic, MessageListener listener) {
        List<MessageListener> l = TOPICS.get(topic);
        if (l != null) l.remove(listener);
    }

    public static void publish(String topic, Object msg) {
        List<MessageListener> l = TOPICS.get(topic);
        if (l == null) return;
        for (MessageListener listener : l) {
            try {
                listener.onMessage(msg);
            } catch (RuntimeException e) {
                LOGGER.log(Level.WARNING, "Listener on " + topic + " failed", e);
            }
        }
    }
}
