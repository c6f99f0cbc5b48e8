/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: thrown when
 * a session cannot reach the device.
 */
package com.adventnet.cli.transport;

public class ConnectException extends Exception {

    public ConnectException(String message) {
        super(message);
    }
}
