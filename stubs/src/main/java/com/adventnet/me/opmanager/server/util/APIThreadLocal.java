/*
 * Stand-in for the host product's REST API layer (APIThreadLocal): what the API layer keeps for
 * the request being served on this thread (the caller's USERID and USERNAME).
 */
package com.adventnet.me.opmanager.server.util;

public class APIThreadLocal {
    private static final ThreadLocal<Object> VALUE = new ThreadLocal<Object>();

    public static Object get() {
        return VALUE.get();
    }

    public static void set(Object value) {
        if (value == null) VALUE.remove();
        else VALUE.set(value);
    }
}
