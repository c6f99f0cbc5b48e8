/*
 * Stand-in for the maker's smart update manager (com.adventnet.tools.sum.transport), which no
 * registry serves: a failed transfer.
 */
package com.adventnet.tools.sum.transport;

public class SUMTransportException extends Exception {
    public SUMTransportException() {
    }

    public SUMTransportException(String message) {
        super(message);
    }
}
