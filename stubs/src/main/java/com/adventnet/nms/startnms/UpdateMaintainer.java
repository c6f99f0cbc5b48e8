/*
 * Stand-in for the network management platform's client socket server (com.adventnet.nms.startnms):
 * the clients connected.
 */
package com.adventnet.nms.startnms;

import java.util.Vector;

public class UpdateMaintainer {
    private static final Vector SESSIONS = new Vector();

    static void add(MainSocketSessionBE s) {
        SESSIONS.add(s);
    }

    static void remove(MainSocketSessionBE s) {
        SESSIONS.remove(s);
    }

    public static Vector getAllMssbe() {
        return new Vector(SESSIONS);
    }
}
