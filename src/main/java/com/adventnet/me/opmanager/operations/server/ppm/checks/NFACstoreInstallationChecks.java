/*
 * Rejects a patch for installations it does not apply to, running three checks in order and
 * stopping at the first failure. The proType edition must be one of a fixed list, the server must
 * not be a central server of either kind, and a plugin installation under rootDir must be absent.
 * Each failing check stores its own errorMessage, which invoke passes to setExitInfo.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.me.opmanager.operations.server.NFAPatchChangesForPreProcessor;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NFACstoreInstallationChecks extends PPMPreChecks {

    private static final Logger LOGGER = Logger.getLogger(NFACstoreInstallationChecks.class.getName());

    private String errorMessage = null;

    @Override
    protected String getProgressMsg() {
        return "Checking HighPerf compatibility";
    }

    @Override
    protected void preInvoke() {

    }

    @Override
    protected void invoke() throws Exception {

        if (!isCstoreApplicableInstallation()) {
            setExitInfo(errorMessage, true);
            return;
        }

        // Reached only when the edition check has passed.
        if (isCentralInstallation()) {
            setExitInfo(errorMessage, true);
            return;
        }

        if (isAppManagerInstalled()) {
            setExitInfo(errorMessage, true);
            return;
        }
    }

    @Override
    protected void preExit() {

    }

    private boolean isCstoreApplicableInstallation() {

        String edition = System.getProperty("proType");
        LOGGER.log(Level.INFO, "LicenseType ::::{0}", edition);

        // The comparisons are exact and case-sensitive, so enterprise in lower case is rejected
        // here, although isOpmCentral compares case-insensitively.
        if (!(edition.equals("NFADE") || edition.equals("NETFLOW") || edition.equals("Essential") || edition.equals("Professional") || edition.equals("Enterprise") || edition.equals("OPMPLUS") || edition.equals("Standard"))) {
            errorMessage = "HighPerf PPM can be applied to CalvoDex NetFlow Analyzer (or) CalvoDex OpManager installation.";
            LOGGER.info(errorMessage + " Installation LicenseType : " + edition);
            return false;
        }
        return true;
    }

    private boolean isCentralInstallation() {

        // Short-circuit: when the collector-side test already matches, isOpmCentral is not called
        // and the first errorMessage stays.
        return isNetFlowCSInstallation() || isOpmCentral();
    }

    private boolean isNetFlowCSInstallation() {

        // A central server that is also an internal collector is allowed through.
        if (NFAPatchChangesForPreProcessor.getInstance().isNFACentralServer() && !NFAPatchChangesForPreProcessor.getInstance().isInternalCollecor()) {

            errorMessage = "In the  NetFlow Analyzer Enterprise Edition, HighPerf PPM can be applied only to the Collector installation(s).";
            LOGGER.info(errorMessage);
            return true;
        }

        return false;
    }

    private boolean isOpmCentral() {

        String proName = System.getProperty("proType");

        if ("Enterprise".equalsIgnoreCase(proName)) {
            Properties prp = NmsUtil.loadInterfacesList();
            String serverRoleImpl = prp.getProperty("serverRole");

            // A central server is recognised only when the edition is Enterprise and the
            // serverRole entry names the central initializer class exactly.
            if ("com.me.opmanager.extranet.remote.operations.server.noc.InitializeCentral".equals(serverRoleImpl)) {

                errorMessage = "HighPerf PPM can be applied only to the Probe installation(s) of the OpManager Enterprise Edition.";
                LOGGER.info(errorMessage);
                return true;
            }
        }
        return false;
    }

    private boolean isAppManagerInstalled() {

        File pluginFileLoc = new File(PureUtils.rootDir + File.separator + "AppManager"
                + File.separator + "conf" + File.separator + "Plugin.properties");

        File apmInstallLockFile = new File(PureUtils.rootDir + File.separator + "AppManager"
                + File.separator + "working" + File.separator + "installed.lock");

        File apmInstallTxtFile = new File(PureUtils.rootDir + File.separator + "AppManager"
                + File.separator + "conf" + File.separator + "install.txt");

        // The plugin counts as installed only when its Plugin.properties exists together with
        // either the installed.lock file or install.txt; the properties file alone is not enough.
        if (pluginFileLoc.exists() && (apmInstallLockFile.exists() || apmInstallTxtFile.exists())) {

            errorMessage = "HighPerf PPM can not be applied to OpManager installation with Application Manager Plugin.";
            LOGGER.info(errorMessage);
            return true;
        }
        return false;
    }
}
