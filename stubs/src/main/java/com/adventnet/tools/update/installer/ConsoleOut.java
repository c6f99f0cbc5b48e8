/*
 * Stand-in for the host's update manager, which no registry serves: its console output.
 */
package com.adventnet.tools.update.installer;

public class ConsoleOut {
    public static void println(String s) {
        System.out.println(s);
    }

    public static void print(String s) {
        System.out.print(s);
        System.out.flush();
    }
}
