/*
 * Stand-in for the maker's network monitoring product (com.calvodex.opmanager.server.util), which
 * no registry serves: turns polls on or off as the licence allows (virtual infrastructure polls,
 * PolledData of the VI policies) and hands a licence on to the flow analysis add-on when installed.
 */
package com.calvodex.opmanager.server.util;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class OpManagerLicenseUtil {
    private static final OpManagerLicenseUtil INSTANCE = new OpManagerLicenseUtil();

    public static OpManagerLicenseUtil getInstance() {
        return INSTANCE;
    }

    public void activateVIPolledData(String host, String vm, String policy, boolean active) {
        try {
            NmsUtil.relapi.execute("UPDATE PolledData SET ACTIVE = '" + active + "' WHERE POLICYNAME LIKE 'VI%'");
        } catch (com.adventnet.nms.store.NmsStorageException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean applyLicenseForNetFlow() throws Exception {
        File dir = new File(PureUtils.rootDir, "netflow/conf");
        if (!dir.isDirectory()) return false;
        Files.copy(new File(PureUtils.rootDir, "conf/AdventNetLicense.xml").toPath(), new File(dir, "AdventNetLicense.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}
