/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: an API key as cached, with the user it belongs to.
 */
package com.adventnet.me.opmanager.server.util;

public class OpManagerAPICache {
    private final long userId;

    public OpManagerAPICache(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
