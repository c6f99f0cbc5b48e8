/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.dataarchiver.historic):
 * keeps a copy of each probe archive for historic data, under archivedata/historic/<probe> of the
 * state folder.
 */
package com.adventnet.me.opmanager.server.dataarchiver.historic;

import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DumpHistoricCentralData {
    public static void addZipToQueue(String zipFile, String probe) {
        File dir = new File(PureUtils.rootDir + "state/archivedata/historic/" + probe);
        dir.mkdirs();
        try {
            Files.copy(new File(zipFile).toPath(), new File(dir, new File(zipFile).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot keep " + zipFile, e);
        }
    }
}
