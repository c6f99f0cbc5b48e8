/*
 * Stand-in for the host's update manager, which no registry serves: it runs with a window when
 * the "mode" system property is true.
 */
package com.adventnet.tools.update.installer;

public class UpdateManager {
    public static boolean isGUI() {
        return Boolean.getBoolean("mode");
    }
}
