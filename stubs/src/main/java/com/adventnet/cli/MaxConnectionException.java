/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: thrown when
 * a session would pass the connection limits of CLIResourceManager.
 */
package com.adventnet.cli;

public class MaxConnectionException extends Exception {

    public MaxConnectionException(String message) {
        super(message);
    }
}
