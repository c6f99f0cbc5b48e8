/*
 * Stand-in for the maker's service framework (host): receives the messages published on a topic.
 */
package com.adventnet.mfw.message;

public interface MessageListener {
    void onMessage(Object msg);
}
