/*
 * Stand-in for the persistence framework's failover (FOS) module, which no registry serves:
 * failover is on when its configuration, conf/fos.conf, is present.
 */
package com.adventnet.persistence.fos;

import com.adventnet.nms.util.FileConstants;

import java.io.File;

public class FOS {
    public static boolean isEnabled() {
        return new File(FileConstants.ITOM_FOS_CONF).isFile();
    }
}
