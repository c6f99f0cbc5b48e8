/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll): a named
 * set of polls.
 */
package com.adventnet.nms.poll;

public class PollingObject {
    private final String name;

    public PollingObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
