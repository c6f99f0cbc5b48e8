/*
 * Stand-in for the maker's service framework (host): messages for the console of the person who
 * started the server.
 */
package com.adventnet.mfw;

public final class ConsoleOut {
    private ConsoleOut() {
    }

    public static void println(String s) {
        System.out.println(s);
    }

    public static void print(String s) {
        System.out.print(s);
    }
}
