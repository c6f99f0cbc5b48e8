/*
 * Checks that the database side can accept the HighPerf patch. invoke runs three tests in order
 * (pgSQL in use, bundled server, compatible versions), and the first failure sets exit info with
 * errorMessage. The version test reads basePGVersion, pgsql.patch.version, baseHighPerfVersion and
 * NFACstore.HighPerf.version from system properties. It publishes flags for later steps:
 * isHighPerfPgsqlMajorUpdate, isHighPerfPgsqlMinorUpdate, isHighPerfPgsqlSameVersion and
 * isHighPerfCStoreNeedsUpdate. It passes only when the new PostgreSQL version is the same or newer
 * and at least one of PostgreSQL or CStore needs an update.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.zoho.postgres.upgrade.UpgradeType;

import java.util.Arrays;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;

public class NFACstorePgsqlChecks extends PPMPreChecks
{
    private static final Logger LOGGER = Logger.getLogger(NFACstorePgsqlChecks.class.getName());
    
    /**
     * Set by whichever test fails, just before invoke reads it.
     */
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
        if (!this.isPgsqlInstallation()) {
            setExitInfo(this.errorMessage, true);
            return;
        }

        if (!this.isBundledPgsql()) {
            setExitInfo(this.errorMessage, true);
            return;
        }

        if (!this.isCompatiblePgsqlVersion()) {
            setExitInfo(this.errorMessage, true);
            return;
        }
    }

    @Override
    public void preExit() {
    }

    private boolean isPgsqlInstallation() {
        // The decision is delegated to the inherited preCheckHandler.
        if (!preCheckHandler.isPgsql()) {
            this.errorMessage = "This is not a pgSQL database installation. HighPerf PPM cannot be applied.";
            LOGGER.info(this.errorMessage);
            return false;
        }
        return true;
    }

    private boolean isBundledPgsql() {
        // When isStartDBServer is unset, the default "false" is used, so a missing property is
        // treated as a remote database.
        if (!Boolean.parseBoolean(System.getProperty("isStartDBServer", "false"))) {
            this.errorMessage = "This is a Remote pgSQL installation. HighPerf PPM can be applied only to bundled pgSQL.";
            LOGGER.info(this.errorMessage);
            return false;
        }
        return true;
    }

    private boolean isCompatiblePgsqlVersion() {

        String basePGVersion = System.getProperty("basePGVersion");
        if(basePGVersion == null || basePGVersion.isEmpty()){
            errorMessage = "Unable to find the base Pgsql version, Aborting the HighPerf ppm installation.";
            LOGGER.info(this.errorMessage);
            return false;
        }

        String newPGVersion = System.getProperty("pgsql.patch.version");
        if(newPGVersion == null || newPGVersion.isEmpty()){
            errorMessage = "Unable to get HighPerf ppm Pgsql version, Aborting the HighPerf ppm installation.";
            LOGGER.info(this.errorMessage);
            return false;
        }

        String baseHighPerfVersion = System.getProperty("baseHighPerfVersion");
        if(baseHighPerfVersion == null || baseHighPerfVersion.isEmpty()){
            LOGGER.info("HighPerf cstore is not installed");
            // With no installed HighPerf, any new version greater than 0 marks CStore as needing
            // an update.
            baseHighPerfVersion = "0";
        }

        String newHighPerfVersion = System.getProperty("NFACstore.HighPerf.version");
        if(newHighPerfVersion == null || newHighPerfVersion.isEmpty()){
            errorMessage = "Unable to get new HighPerf version, Aborting the HighPerf ppm installation.";
            LOGGER.info(this.errorMessage);
            return false;
        }

        boolean isUpgradeTypeFound = false;
        boolean isPgsqlNeedsUpgrade = false;
        try{
            LOGGER.info("basePGVersion:"+basePGVersion+" newPGVersion:"+newPGVersion);

            // The new version is passed first and the base version second; both are trimmed so
            // surrounding spaces do not break the dot split.
            UpgradeType upgType = this.getUpgradeType(newPGVersion.trim(),basePGVersion.trim());

            switch(upgType){
                case MAJOR:LOGGER.info("This is a Pgsql Major Upgrade");
                    System.setProperty("isHighPerfPgsqlMajorUpdate", "true");
                    isPgsqlNeedsUpgrade = true;
                    isUpgradeTypeFound = true;
                    break;
                case MINOR:LOGGER.info("This is a Pgsql Minor Upgrade");
                    System.setProperty("isHighPerfPgsqlMinorUpdate", "true");
                    isPgsqlNeedsUpgrade = true;
                    isUpgradeTypeFound = true;
                    break;
                case SAME:LOGGER.info("oldPG & newPG version is same");
                    System.setProperty("isHighPerfPgsqlSameVersion", "true");
                    isUpgradeTypeFound = true;
                    break;
                // Reached for LOWER and INVALID; isUpgradeTypeFound stays false, but the HighPerf
                // comparison below still runs before the failure is returned.
                default:LOGGER.info("oldPG & newPG has Lower/Invalid version, Aborting the upgrade.");
                    break;
            }

            LOGGER.info("baseHighPerfVersion:"+baseHighPerfVersion+" newHighPerfVersion:"+newHighPerfVersion);
            // A non-numeric version makes parseInt throw NumberFormatException, which leads to the
            // generic incompatibility message in the catch block. Any flag set by the switch stays
            // set.
            int baseHighPerfVersionInt = Integer.parseInt(baseHighPerfVersion);
            int newHighPerfVersionInt = Integer.parseInt(newHighPerfVersion);

            // For example, base 3 and new 5 sets the flag, while equal versions leave it
            // untouched.
            if(baseHighPerfVersionInt < newHighPerfVersionInt){
                LOGGER.info("CStore needs to be updated");
                System.setProperty("isHighPerfCStoreNeedsUpdate", "true");
            }

            if(!isUpgradeTypeFound){
                errorMessage = "HighPerf PostgreSQL has Lower/Invalid version, Aborting the upgrade. Please contact support@vendor.example";
                LOGGER.info(errorMessage);
                return false;
            }

            // This reads the system property rather than a local, so a true value set earlier in
            // the same JVM also counts. For example, PG 11.4 to 11.9 is MINOR and passes. PG 11.9
            // to 11.9 with HighPerf 5 to 5 is SAME with no CStore update, so it fails as already
            // latest.
            if(isPgsqlNeedsUpgrade || Boolean.parseBoolean(System.getProperty("isHighPerfCStoreNeedsUpdate","false"))){
                return true;
            }else{
                errorMessage = "Your installation is already in the latest version of PostgreSQL & CStore, Aborting the HighPerf ppm installation. Please contact support@vendor.example";
                LOGGER.info(errorMessage);
                return false;
            }

        }catch(Exception e){
            e.printStackTrace();
            errorMessage = "The PostgresSQL version (base "+basePGVersion+" & new "+newPGVersion+") or HighPerf version (base "+baseHighPerfVersion+" & new "+newHighPerfVersion+") is not compatible. HighPerf PPM cannot be installed, Please contact support@vendor.example";
            LOGGER.info(errorMessage);
            return false;
        }

    }
    /**
     * Splits on dots and compares only the first two parts, so "11.4.2" is compared as 11 and 4. A
     * single part such as "12", or a non-numeric part such as "4beta", gives INVALID. The result
     * is narrowed so that LOWER is also reported as INVALID.
     */
    private UpgradeType getUpgradeType(final String newPG, final String oldPG) {
        String[] newPGArr = newPG.split("\\.");
        String[] oldPGArr = oldPG.split("\\.");
        LOGGER.info("Major & Minor version for newPG "+Arrays.toString(newPGArr)+", oldPG "+Arrays.toString(oldPGArr));
        if (newPGArr.length >= 2 && oldPGArr.length >= 2) {
            if(StringUtils.isNumeric(newPGArr[0]) && StringUtils.isNumeric(newPGArr[1]) && StringUtils.isNumeric(oldPGArr[0]) && StringUtils.isNumeric(oldPGArr[1])){
                UpgradeType upgType = getUpgradeType(Integer.parseInt(newPGArr[0]), Integer.parseInt(newPGArr[1]), Integer.parseInt(oldPGArr[0]), Integer.parseInt(oldPGArr[1]));
                return (upgType == UpgradeType.MAJOR || upgType == UpgradeType.MINOR || upgType == UpgradeType.SAME) ? upgType : UpgradeType.INVALID;
            }

            String error = "Unable to get numeric value for oldPG & newPG";
            LOGGER.info(error);
            return UpgradeType.INVALID;
        }

        String error = "Unable to get Major & Minor version for newPG or oldPG ";
        LOGGER.info(error);
        return UpgradeType.INVALID;
    }
    /**
     * Majors are compared first and minors only when the majors are equal. New 12.1 against old
     * 11.9 is MAJOR, 11.2 against 11.4 is LOWER, and 11.4 against 11.4 is SAME.
     */
    private UpgradeType getUpgradeType(final int newPG_major, final int newPG_minor, final int oldPG_major, final int oldPG_minor) {
        if (newPG_major > oldPG_major) {
            return UpgradeType.MAJOR;
        }
        else if(newPG_major == oldPG_major){
            if(newPG_minor > oldPG_minor) {
                return UpgradeType.MINOR;
            }
            else if(newPG_minor == oldPG_minor) {
                return UpgradeType.SAME;
            }
            return UpgradeType.LOWER;
        }
        return UpgradeType.LOWER;
    }
}
