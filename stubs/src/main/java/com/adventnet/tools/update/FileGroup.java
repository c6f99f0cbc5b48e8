/*
 * Stand-in for the host's update manager, which no registry serves: a group of files of a pack,
 * either plain files or files going into jars.
 */
package com.adventnet.tools.update;

import java.util.Vector;

public class FileGroup {
    private final Vector fileNames = new Vector();
    private final Vector jarNames = new Vector();

    public Vector getFileNameVector() { return fileNames; }

    public Vector getJarNameVector() { return jarNames; }
}
