/*
 * Stand-in for the persistence framework's service-pack pre-processor, which no registry serves.
 * The update manager calls install/revert; they run the phases in order: preInstall (1 means go
 * on), installPatch, postInstall; preRevert, revertPatch. The default phases have nothing to do
 * before the pack's files are copied.
 */
package com.adventnet.persistence;

import com.adventnet.tools.update.PrePostProcessInterface;

import java.util.Properties;

public class DefaultPreProcessor implements PrePostProcessInterface {
    private String errorMsg;

    public int install(Properties p) {
        try {
            int r = preInstall(p);
            if (r == 1) installPatch(p);
            postInstall(p, r);
            return r;
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = String.valueOf(e);
            return 9;
        }
    }

    public int revert(Properties p) {
        try {
            int r = preRevert(p);
            if (r == 1) revertPatch(p);
            return r;
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = String.valueOf(e);
            return 9;
        }
    }

    public int preInstall(Properties p) throws Exception { return 1; }

    public void installPatch(Properties p) throws Exception {
    }

    public void postInstall(Properties p, int returnVal) throws Exception {
    }

    public int preRevert(Properties p) throws Exception { return 1; }

    public void revertPatch(Properties p) throws Exception {
    }

    public Object[] getFilesToModify() { return null; }

    public String getErrorMsg() { return errorMsg; }

    public boolean isFilesToBeBackedUp() { return true; }
}
