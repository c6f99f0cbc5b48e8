/*
 * Stand-in for the host product's service-pack helper, which no registry serves. The progress
 * file is the lock a running upgrade holds (Patch/PPMInProgress.lck); the upgrade files are what
 * the pack ships under its patch folder's "upgrade" folder (the patchDir system property), copied
 * into the product home.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

public class ExePpmCommonUtil {
    private static final ExePpmCommonUtil INSTANCE = new ExePpmCommonUtil();

    public static ExePpmCommonUtil getInstance() { return INSTANCE; }

    public void checkAndDeleteProgressFile() {
        File lock = new File(PureUtils.rootDir + "Patch" + File.separator + "PPMInProgress.lck");
        if (lock.exists() && !lock.delete()) System.err.println("Cannot delete " + lock);
    }

    public void copyUpgradeFiles() throws IOException {
        if (System.getProperty("patchDir") == null) return;
        Path src = new File(System.getProperty("patchDir"), "upgrade").toPath();
        if (!Files.isDirectory(src)) return;
        Path home = new File(PureUtils.rootDir).toPath();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path dest = home.resolve(src.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
