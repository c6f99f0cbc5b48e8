/*
 * Decides whether a HighPerf patch may be applied by running up to three checks, each of which
 * reads a boolean flag row from the System_Properties table under category DATAMIGRATION. invoke
 * runs the checks in a fixed order and stops at the first one that fails. It passes that check's
 * text from the shared errorMessage field to setExitInfo. The second and third checks pass
 * automatically unless the baseHighPerfVersion JVM property is non-empty. The third also requires
 * START_VW_CSTORE_MIGRATION to be true in conf/system_properties.conf under server.home. A missing
 * row, any value other than "true", or a query exception all count as a migration that has not
 * completed.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NFACstoreTableDOChecks extends PPMPreChecks {

  private static final Logger LOGGER =
      Logger.getLogger(NFACstoreTableDOChecks.class.getName());

  /**
   * Written only by a failing check just before it returns false, so invoke always reports the
   * message of the check that stopped it; it stays null while the checks pass.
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
    // Each failure returns at once, so a later check runs only after the earlier ones pass, and
    // only the first failure's message reaches setExitInfo.
    if (!isNFADynamicRawTableAlterCompleted()) {
      setExitInfo(errorMessage, true);
      return;
    }

    if (!isDataMigrationFromPgsql10to11ForCStoreCompleted()) {
      setExitInfo(errorMessage, true);
      return;
    }

    if (!isRawDataMigrationFromVWtoPgsql11ForCStoreCompleted()) {
      setExitInfo(errorMessage, true);
      return;
    }
  }

  /**
   * Unlike the next two checks, this flag is required on every installation, whether or not
   * HighPerf is already present.
   */
  private boolean isNFADynamicRawTableAlterCompleted() {
    if (!getMigrationStatus("DATAMIGRATION",
        "RAWTABLE_USER_MAC_RESOLVEBY_MIGRATED")) {
      errorMessage = "HighPerf PPM cannot be applied now as the data migration process is still in progress. "
          + "Keep the server running and wait for the completion of the migration process before applying the HighPerf PPM. "
          + "Please contact support if the problem persists.";
      LOGGER.severe("NFACstoreTableDOChecks : " + errorMessage);
      return false;
    }
    return true;
  }

  private boolean isDataMigrationFromPgsql10to11ForCStoreCompleted() {
    // Without the baseHighPerfVersion property this check passes whatever the DATAMIGRATION flag
    // holds.
    if (!isHighPerfInstalledAlready()) {
      LOGGER.info("NFACstoreTableDOChecks : This installation doesn't has HighPerf already. Hence ingoring PostgreSQL "
          + "10 to 11 data migration check.");
      return true;
    }

    LOGGER.info("NFACstoreTableDOChecks : This installation has HighPerf already. Going to verify PostgreSQL 10 to 11 "
        + "data migration.");

    if (!getMigrationStatus("DATAMIGRATION",
        "NFA_CSTORE_MIGRATION_COMPLETED")) {

      errorMessage = "HighPerf PPM cannot be applied as PostgreSQL 10 to 11 data migration is still in progress. "
          + "Keep the service running and wait for the completion of the migration process before applying the "
          + "HighPerf PPM. Please contact support if the problem persists.";

      LOGGER.severe("NFACstoreTableDOChecks : " + errorMessage);

      return false;
    }
    return true;
  }

  private boolean isRawDataMigrationFromVWtoPgsql11ForCStoreCompleted()
      throws FileNotFoundException, IOException {

    // The file is read before the HighPerf test, so a missing or unreadable file throws out of
    // invoke even where the check would otherwise be skipped.
    Properties sysProp = loadSystemProperty();
    String start_VW_CStore_Migration = sysProp.getProperty("START_VW_CSTORE_MIGRATION");

    LOGGER.log(Level.INFO, "NFACstoreTableDOChecks : START_VW_CSTORE_MIGRATION value is {0}",
        start_VW_CStore_Migration);

    if (!isHighPerfInstalledAlready()) {
      LOGGER.info("NFACstoreTableDOChecks : This installation doesn't has HighPerf already. Hence ingoring "
          + "Vectorwise to PostgreSQL 11 data migration check.");
      return true;
    }

    LOGGER.info("NFACstoreTableDOChecks : This installation has HighPerf already. Going to verify Vectorwise to PostgreSQL "
        + "11 data migration.");

    // parseBoolean ignores case and returns false for null, so an absent key skips the check;
    // "TRUE" enables it, while "yes" does not.
    boolean isSytemPropertyAddedForVWtoPgsql11DataMigration = Boolean.parseBoolean(start_VW_CStore_Migration);

    if (!isSytemPropertyAddedForVWtoPgsql11DataMigration) {
      LOGGER.info("NFACstoreTableDOChecks : This installation doesn't has SystemProperty for Vectorwise to PostgeSQL 11 "
              + "data migarion. Hence ingoring the check.");
      return true;
    }

    LOGGER.info("NFACstoreTableDOChecks : This installation has SystemProperty for Vectorwise to PostgeSQL "
        + "11 data migarion. Going to verify Vectorwise to PostgreSQL 11 data migration.");

    if (!getMigrationStatus("DATAMIGRATION",
        "NFA_VW_CSTORE_MIGRATION_COMPLETED")) {

      errorMessage = "HighPerf PPM cannot be applied as Vectorwise to PostgreSQL 11 data migration is still in progress. "
          + "Keep the service running and wait for the completion of the migration process before applying the "
          + "HighPerf PPM. Please contact support if the problem persists.";

      LOGGER.severe("NFACstoreTableDOChecks : " + errorMessage);

      return false;
    }
    return true;
  }

  private boolean isHighPerfInstalledAlready() {
    String baseHighPerfVersion = System.getProperty("baseHighPerfVersion");
    // An unset property and an empty one both mean HighPerf is not installed.
    return baseHighPerfVersion != null && !baseHighPerfVersion.isEmpty();
  }

  private Properties loadSystemProperty() throws FileNotFoundException, IOException {
    // The path is server.home, then conf, then system_properties.conf, joined with the platform
    // separator.
    return loadProperty(System.getProperty("server.home") + File.separator + "conf"
            + File.separator + "system_properties.conf");
  }

  private Properties loadProperty(String fileName) throws FileNotFoundException, IOException {
    Properties props = new Properties();
    FileInputStream fs = null;
    try {
      fs = new FileInputStream(fileName);
      props.load(fs);
    } finally {
      // fs stays null when the constructor throws, hence the guard. A close failure is only
      // logged, so it cannot replace an exception thrown by load.
      if (fs != null) {
        try {
          fs.close();
        } catch (Exception e) {
          LOGGER.log(Level.SEVERE, "Stream close Error occured.", e);
        }
      }
    }
    return props;
  }

  private boolean getMigrationStatus(String category, String parameter) {
    boolean migrationStatus = false;
    try {
      SelectQuery sq = new SelectQueryImpl(new Table("System_Properties"));
      sq.addSelectColumn(new Column("System_Properties", "*"));

      // comparator 0: equality match
      Criteria crit = new Criteria(new Column("System_Properties", "CATEGORY"), category,
          QueryConstants.EQUAL);
      Criteria crit1 = new Criteria(new Column("System_Properties", "PARAMETER"), parameter,
          QueryConstants.EQUAL);
      // The two criteria are ANDed, so only rows that match both the category and the parameter
      // are fetched.
      sq.setCriteria(crit.and(crit1));

      DataObject obj = DataAccess.get(sq);
      if (obj == null || obj.isEmpty()) {
        LOGGER.info("NFACstoreTableDOChecks : " + category
            + " category with parameter " + parameter + " doesn't exist");
        return migrationStatus;
      }
      // When several rows match, only the first one decides the result.
      Row r = obj.getFirstRow("System_Properties");
      // The literal is the receiver, so a null PARAMVALUE simply compares unequal. The comparison
      // ignores case, so "TRUE" counts as completed, while any other value leaves the status
      // false.
      if ("true".equalsIgnoreCase((String) r.get("PARAMVALUE"))) {
        migrationStatus = true;
      }
      LOGGER.info("NFACstoreTableDOChecks : " + category
          + " category with parameter " + parameter + " status " + migrationStatus);
    } catch (Exception e) {
      // Exceptions are logged and swallowed, so a query failure returns false and the caller
      // reports the migration as still in progress instead of propagating the error.
      LOGGER.info("NFACstoreTableDOChecks : Exception occured while getting migration status "
          + category + "\t" + parameter + "\t" + e);
      e.printStackTrace();
    }
    return migrationStatus;
  }

  @Override
  public void preExit() {
  }

}
