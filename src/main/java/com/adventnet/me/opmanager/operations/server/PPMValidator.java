/*
 * Patch validator that copies the current working directory into the server.home system property,
 * then always permits the upgrade.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.tools.update.XmlData;
import com.adventnet.tools.update.installer.PatchValidator;

public class PPMValidator implements PatchValidator {
    public boolean allowPatchUpgrade(XmlData genpatchData) {
      String serverHome = System.getProperty("user.dir");
      System.setProperty("server.home", serverHome);
      return true;
    }
}
