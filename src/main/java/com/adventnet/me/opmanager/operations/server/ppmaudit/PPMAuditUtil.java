/*
 * Records patch-install audit data in the database, gated by a build-number threshold.
 * addPatchEntry inserts an InstalledPatchDetails row and saves that row's ID and the build number
 * to BuildProps.properties. addPPMAudit then attaches PPMAudit rows to that ID, and
 * updatePatchEntry sets the row's final status and deletes the file. The properties are cached in
 * the single shared instance and reloaded from the file whenever the cache is empty, so the file
 * carries the patch ID between calls. Every public method catches its own exceptions and only logs
 * them, so callers never see a failure.
 */
package com.adventnet.me.opmanager.operations.server.ppmaudit;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PPMAuditUtil {

    private static final Logger LOGGER = Logger.getLogger(PPMAuditUtil.class.getName());
    /**
     * Volatile so that a reference set inside the lock in getInstance is seen by threads that read
     * it without locking.
     */
    private static volatile PPMAuditUtil ppmAuditUtil = null;
    /**
     * Threshold for every write: a build number below it makes all three public methods skip the
     * database and only log.
     */
    public static int ppmAuditReleasedBuildNo = 124056;
    /**
     * In-memory copy of PATCH_ID and BUILD_NUMBER, shared by every caller of the single instance.
     * loadBuildProps and storeBuildProps fill it, and addPatchEntry empties it.
     */
    private Properties buildProps = new Properties();
    private String propFilePath = System.getProperty("server.dir") + File.separator + "Patch" + File.separator + "BuildProps.properties";

    private PPMAuditUtil() {
    }

    public static PPMAuditUtil getInstance() {
        if (ppmAuditUtil == null) {
            synchronized (PPMAuditUtil.class) {
                // Checks again under the lock because two threads can both pass the outer null
                // test; only the first one creates the instance.
                ppmAuditUtil = (ppmAuditUtil == null) ? new PPMAuditUtil() : ppmAuditUtil;
            }
        }
        return ppmAuditUtil;
    }

    public void addPPMAudit(String message) {
        addPPMAudit(message, null);
    }

    public void addPPMAudit(String message, String identifier) {
        try {
            // Messages are cut to their first 500 characters, so a 620-character message keeps
            // characters 0 to 499. A null message throws here and ends in the catch log.
            if (message.length() > 500) {
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Message specified is larger than 500 characters and hence trimming it.. ");
                message = message.substring(0, 500);
            }
            if (buildProps.isEmpty()) {
                loadBuildProps();
            }
            if (buildProps.getProperty("PATCH_ID") == null) {
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: BuildId does not exist in the Properites file. Exiting addPPMAudit with message : "+message);
            } else if (Integer.valueOf(buildProps.getProperty("BUILD_NUMBER")) >= ppmAuditReleasedBuildNo) {
                long patchId = Long.valueOf(buildProps.getProperty("PATCH_ID"));
                DataObject dataObj = DataAccess.constructDataObject();
                Row row = new Row("PPMAudit");
                row.set("PATCH_ID", patchId);
                row.set("MESSAGE", message);
                row.set("IDENTIFIER", identifier);
                row.set("TIME", new Timestamp(System.currentTimeMillis()));
                dataObj.addRow(row);
                DataAccess.add(dataObj);
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: PPM Audit entry added into the DB with message " + message);
            } else {
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: BuildVersion is " + buildProps.getProperty("BUILD_NUMBER") + " which is less than " + ppmAuditReleasedBuildNo + ".Hence, ppmAudit changes will not be captured..");
            }
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Exception while adding PPM audit entry in DB:" + ex.getMessage());
        }
    }

    public void addPatchEntry(long buildNo, long ppmBuildNo, String serverMode, String description, String status) {
        try {
            File propsFile = new File(propFilePath);
            if (propsFile.exists()) {
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: BuildProps.properties exists. Hence deleting it...");
                // Deleting the old file and clearing the cache first means a build under the
                // threshold leaves no patch ID behind. Later addPPMAudit and updatePatchEntry
                // calls then log and skip instead of using a previous patch's ID.
                propsFile.delete();
            }
            buildProps.clear();
            if (buildNo >= ppmAuditReleasedBuildNo) {
                Timestamp appliedDate = new Timestamp(System.currentTimeMillis());
                DataObject dataObj = DataAccess.constructDataObject();
                Row row = new Row("InstalledPatchDetails");
                row.set("BUILD_NUMBER", buildNo);
                row.set("PPM_BUILD_NUMBER", ppmBuildNo);
                row.set("SERVERMODE", serverMode);
                row.set("DESCRIPTION", description);
                row.set("APPLIED_DATE", appliedDate);
                row.set("STATUS", status);
                dataObj.addRow(row);
                DataAccess.add(dataObj);
                // The row's ID is read from the DataObject that was just added, and it is written
                // to the file together with the build number.
                Row buildRow = dataObj.getFirstRow("InstalledPatchDetails");
                long patchId = Long.valueOf(buildRow.get("ID").toString());
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Patch entry added into the DB with buildId " + patchId);
                storeBuildProps(patchId, buildNo);
            } else {
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: BuildVersion is " + buildNo + " which is less than " + ppmAuditReleasedBuildNo + ".Hence, ppmAudit changes will not be captured..");
            }
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Exception while adding patch entry in DB: " + ex.getMessage());
        }
    }

    public void updatePatchEntry(String status) {
        try {
            if (buildProps.isEmpty()) {
                loadBuildProps();
            }
            if (buildProps.getProperty("PATCH_ID") == null) {
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: BuildId does not exist in the Properites file. Exiting updatePatchEntry for status : "+status);
            } else if (Integer.valueOf(buildProps.getProperty("BUILD_NUMBER")) >= ppmAuditReleasedBuildNo) {
                Timestamp appliedDate = new Timestamp(System.currentTimeMillis());
                UpdateQuery uq = new UpdateQueryImpl("InstalledPatchDetails");
                uq.setUpdateColumn("STATUS", status);
                uq.setUpdateColumn("APPLIED_DATE", appliedDate);
                // Matches the row created by addPatchEntry, using the PATCH_ID string straight
                // from the properties.
                Criteria updateCriteria = new Criteria(new Column("InstalledPatchDetails", "ID"), buildProps.getProperty("PATCH_ID"), QueryConstants.EQUAL);
                uq.setCriteria(updateCriteria);
                DataAccess.update(uq);
            } else {
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: BuildVersion is " + buildProps.getProperty("BUILD_NUMBER") + " which is less than " + ppmAuditReleasedBuildNo + ".Hence, ppmAudit changes will not be captured..");
            }
            // Every path that reaches here deletes the file, so a later run starts without a stale
            // patch ID. The in-memory buildProps is not cleared, so this instance keeps its cached
            // values until addPatchEntry clears them.
            File propsFile = new File(propFilePath);
            if(propsFile.exists()) {
                propsFile.delete();
                LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Deleted BuildProps.properties at the end of the upgrade.");
            }
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Exception while updating status in PatchEntry: " + ex.getMessage());
        }
    }

    private void loadBuildProps() {
        FileInputStream fis = null;
        try {
            // If the file is missing, the open throws, buildProps stays empty and callers see a
            // null PATCH_ID; the next call tries to load again.
            File propsFile = new File(propFilePath);
            fis = new FileInputStream(propsFile);
            buildProps.load(fis);
            LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Loaded BuildProps with buildId " + buildProps.getProperty("PATCH_ID") + " and buildNumber " + buildProps.getProperty("BUILD_NUMBER"));
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Exception loading BuildProps with error: " + ex.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void storeBuildProps(long patchId, long buildNo) {
        FileOutputStream out = null;
        try {
            // Both keys are set in the cache before the file is written, so they are usable in
            // memory even if the write fails.
            buildProps.setProperty("PATCH_ID", String.valueOf(patchId));
            buildProps.setProperty("BUILD_NUMBER", String.valueOf(buildNo));
            File propsFile = new File(propFilePath);
            // Opening the stream truncates any existing file, so the file ends up holding only the
            // current cache contents.
            out = new FileOutputStream(propsFile);
            buildProps.store(out, "BuildProperties");
            LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Stored BuildProps with buildId " + buildProps.getProperty("PATCH_ID") + " and buildNumber " + buildProps.getProperty("BUILD_NUMBER"));
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "PPMAuditUtil ::::: Exception storing BuildProps with error: " + ex.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
