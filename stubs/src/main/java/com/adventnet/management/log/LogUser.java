/*
 * Stand-in for the management platform's logging library (com.adventnet.management.log), which no
 * registry serves: a named log that takes messages with a level (1 most important) and failures.
 */
package com.adventnet.management.log;

public interface LogUser {
    void log(String message, int level);

    void fail(String message, Throwable cause);
}
