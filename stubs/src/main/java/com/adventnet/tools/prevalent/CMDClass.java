/*
 * Stand-in for the maker's licence library (its licence-file reader), which no registry serves.
 * It reads no licence format: no file names a user.
 */
package com.adventnet.tools.prevalent;

import java.util.Vector;

public class CMDClass {
    /** The users a licence file names: none (the file's format is the maker's). */
    public Vector getUserList(String licenseFile) {
        return new Vector();
    }
}
