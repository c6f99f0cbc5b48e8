/*
 * Stand-in for the host platform's upgrade framework, which no registry serves: file helpers.
 */
package com.adventnet.nms.tools.confchanges;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ConfUtils {
    public static void copyFile(String src, String dest) throws ConfUpgradeException {
        try {
            File d = new File(dest);
            d.getAbsoluteFile().getParentFile().mkdirs();
            Files.copy(new File(src).toPath(), d.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            throw new ConfUpgradeException("Cannot copy " + src + " to " + dest + ": " + e.getMessage());
        }
    }
}
