/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: thrown when
 * a session cannot log in to the device.
 */
package com.adventnet.cli.transport;

public class LoginException extends Exception {

    public LoginException(String message) {
        super(message);
    }
}
