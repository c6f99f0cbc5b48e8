/*
 * Stand-in for the host's update manager, which no registry serves: asked whether a pack may be
 * installed.
 */
package com.adventnet.tools.update.installer;

import com.adventnet.tools.update.XmlData;

public interface PatchValidator {
    boolean allowPatchUpgrade(XmlData patchData);
}
