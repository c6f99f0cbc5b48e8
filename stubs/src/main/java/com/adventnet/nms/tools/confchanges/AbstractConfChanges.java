/*
 * Stand-in for the host platform's upgrade framework (conf changes), which no registry serves.
 * A step changes one conf file named by a ConfNode; the default revert puts the file's backup
 * (backupDir/path/name) back in place.
 */
package com.adventnet.nms.tools.confchanges;

import java.io.File;

public abstract class AbstractConfChanges {
    public abstract boolean updateChanges(ConfNode node, File productConfHome, File productHome, File backupDir) throws ConfUpgradeException;

    public abstract boolean isNodeUpdated();

    public void revertChanges(ConfNode node, File productConfHome, File productHome, File backupDir) throws ConfUpgradeException {
        String rel = node.getAttribute("path") + File.separator + node.getName();
        File backup = new File(backupDir, rel);
        if (backup.exists()) {
            ConfUtils.copyFile(backup.getPath(), new File(productConfHome, rel).getPath());
        }
    }
}
