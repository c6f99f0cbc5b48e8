/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the issue ids of custom patches applied (conf/CustomPatches.conf,
 * one a line); null when there are none.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.FileConstants;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class PatchVersionChecker {
    private static final PatchVersionChecker INSTANCE = new PatchVersionChecker();

    public static PatchVersionChecker getInstance() {
        return INSTANCE;
    }

    /** A collector needs the admin server's custom patch (QPM) when its service pack version differs; its host and issue ids are not needed here. */
    public boolean checkforCustomPatch(String adminVersion, String collectorVersion, String collector, String issueIds) {
        return adminVersion != null && !adminVersion.equals(collectorVersion);
    }

    public String getCustomPatchIssueIDs() {
        File f = new File(FileConstants.CONF_DIR + "CustomPatches.conf");
        try {
            List<String> ids = Files.readAllLines(f.toPath());
            ids.removeIf(s -> s.trim().isEmpty());
            return ids.isEmpty() ? null : String.join(",", ids);
        } catch (Exception e) {
            return null;
        }
    }
}
