/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll).
 */
package com.adventnet.nms.poll;

public class NmsPollException extends Exception {
    public NmsPollException(String message) {
        super(message);
    }
}
