/*
 * Stand-in for the host's update manager (service-pack installer), which no registry serves: a
 * hook it runs before or after it copies a pack's files. install/revert return 1 on success.
 */
package com.adventnet.tools.update;

import java.util.Properties;

public interface PrePostProcessInterface {
    Object[] getFilesToModify();

    int install(Properties patchProps);

    int revert(Properties patchProps);

    String getErrorMsg();

    boolean isFilesToBeBackedUp();
}
