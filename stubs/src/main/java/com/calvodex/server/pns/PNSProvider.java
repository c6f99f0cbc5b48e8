/*
 * Stand-in for the maker's push notification service (com.calvodex.server.pns), which no registry
 * serves: the web sockets of the web client's open pages, to which notices are pushed.
 */
package com.calvodex.server.pns;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.websocket.Session;

public class PNSProvider {
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<String, Session>();

    public static Map<String, Session> getAllSessions() {
        return SESSIONS;
    }

    public static void sendToSession(Session session, String text) {
        try {
            session.getBasicRemote().sendText(text);
        } catch (Exception e) {
            SESSIONS.values().remove(session);
        }
    }

    public static void sendToAllConnectedSessions(String text) {
        for (Session s : SESSIONS.values()) sendToSession(s, text);
    }
}
