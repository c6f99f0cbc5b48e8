/*
 * Stand-in for the host's update manager, which no registry serves: packing a folder into a jar.
 */
package com.adventnet.tools.update.installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

public class JarCompressor {

    /** Writes every file under the folder into the jar, named relative to the folder. */
    public static void compress(File dir, File jar) throws IOException {
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            add(out, dir, "");
        }
    }

    private static void add(JarOutputStream out, File f, String name) throws IOException {
        File[] files = f.listFiles();
        if (files == null) {
            out.putNextEntry(new JarEntry(name));
            try (InputStream in = new FileInputStream(f)) {
                in.transferTo(out);
            }
            out.closeEntry();
            return;
        }
        for (File c : files) {
            add(out, c, name + c.getName() + (c.isDirectory() ? "/" : ""));
        }
    }
}
