/*
 * Stand-in for the network management platform's utilities (com.adventnet.nms.util), which no
 * registry serves: an answer that did not come in time.
 */
package com.adventnet.nms.util;

public class TimeoutException extends Exception {
    public TimeoutException() {
    }

    public TimeoutException(String message) {
        super(message);
    }
}
