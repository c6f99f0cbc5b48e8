/*
 * Stand-in for the network management platform's utilities (com.adventnet.nms.util), which no
 * registry serves: a failed platform operation.
 */
package com.adventnet.nms.util;

public class NmsException extends Exception {
    public NmsException() {
    }

    public NmsException(String message) {
        super(message);
    }
}
