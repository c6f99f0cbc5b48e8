/*
 * Stand-in for the persistence framework's failover (FOS) service-pack hook, which no registry
 * serves: a pack may go on only when the failover pair is configured (FOS.isEnabled).
 */
package com.adventnet.persistence;

import com.adventnet.persistence.fos.FOS;
import com.adventnet.tools.update.PrePostProcessInterface;

import java.util.Properties;

public class FOSPreProcessor implements PrePostProcessInterface {
    public int install(Properties requestInfo) {
        return FOS.isEnabled() ? 1 : 9;
    }

    public int revert(Properties requestInfo) {
        return 1;
    }

    public Object[] getFilesToModify() { return null; }

    public String getErrorMsg() { return "The failover configuration (conf/fos.conf) is missing"; }

    public boolean isFilesToBeBackedUp() { return false; }
}
