/*
 * Stand-in for the host product's push notification service, which no registry serves: the web
 * socket sessions of the browsers that listen, and a message sent to one of them.
 */
package com.calvodex.server.pns;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.websocket.Session;

public final class PNSProvider {
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<String, Session>();

    private PNSProvider() {
    }

    public static Map<String, Session> getAllSessions() {
        return SESSIONS;
    }

    public static void sendToSession(Session session, String message) throws IOException {
        session.getBasicRemote().sendText(message);
    }
}
