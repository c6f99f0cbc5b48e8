/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.api), which no registry serves:
 * configlets (command templates) in the form this version keeps them: their
 * lines with the line ends of this platform.
 */
package com.adventnet.ncm.api;

public class CLIConfigletUtil {
    private static final CLIConfigletUtil INSTANCE = new CLIConfigletUtil();

    public static CLIConfigletUtil getInstance() {
        return INSTANCE;
    }

    public String upgradeConfiglet(String contents) {
        return contents == null ? null : String.join(System.lineSeparator(), contents.split("\\r?\\n"));
    }
}
