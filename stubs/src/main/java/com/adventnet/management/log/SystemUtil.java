/*
 * Stand-in for the management platform's logging library (com.adventnet.management.log): the
 * console of the person who started the server.
 */
package com.adventnet.management.log;

import java.io.PrintStream;

public class SystemUtil {
    public static PrintStream cout = System.out;
}
