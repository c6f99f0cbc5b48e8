/*
 * Stand-in for the host's update manager (service-pack installer), which no registry serves. It
 * runs without a window: progress goes to the console, and the pack being installed is described
 * by the XmlData the installer sets.
 */
package com.adventnet.tools.update;

import com.adventnet.tools.update.installer.ConsoleOut;

import java.awt.Component;

public class UpdateManagerUtil {
    /** The pack being installed, set by the installer. */
    public static XmlData xmlData;

    public static void updateProgress(int percent, String status, String process) {
        ConsoleOut.println(percent + "% " + process + " - " + status);
    }

    public static void updateInstallUIProgress(int percent, String status, String process) {
        updateProgress(percent, status, process);
    }

    /** The installer's window; none without one. */
    public static Component getParent() { return null; }

    public static XmlData getXmlData() { return xmlData; }
}
