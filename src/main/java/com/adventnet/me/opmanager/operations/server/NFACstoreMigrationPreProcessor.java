/*
 * Upgrades the PostgreSQL database before a patch installs. install first builds the patch
 * directory from the patch properties and shows progress. It then adds the path of a
 * platform-specific 7z archive to those properties and hands them to NFAPGLauncher.runStandAlone.
 * Only a SUCCESS status counts as success. Any other status, or an exception, writes a ppm.err
 * marker under home/Patch, and install returns 9 instead of 1. patchDir is static and set by
 * setPatchDir, so migratePgsql depends on install having called it first.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.netflow.pgupgrade.NFAPGLauncher;
import com.adventnet.tools.update.PrePostProcessInterface;
import com.adventnet.tools.update.UpdateManagerUtil;
import com.adventnet.tools.update.installer.ConsoleOut;
import com.zoho.postgres.upgrade.PGUpgradeStatus;

import java.io.BufferedWriter;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NFACstoreMigrationPreProcessor implements PrePostProcessInterface {

	private static final Logger LOGGER = Logger.getLogger(NFACstoreMigrationPreProcessor.class.getName());
	/**
	 * Computed once when the class loads; migratePgsql uses it to choose between the Windows and
	 * Linux archive names.
	 */
	private static boolean isWindows = System.getProperty("os.name").trim().toLowerCase(Locale.ENGLISH).indexOf("windows") >= 0;
	private static String patchDir = null;
	protected static final String DEFAULT_PROGRESS_MSG = "Migrating existing data to HighPerf.";
	protected static final String DEFAULT_STATUS_MSG = "This may take a while based on your database size. Please wait...";
	

	public Object[] getFilesToModify() {
		return null;
	}

	public void showProgress(String onGoingProcess, String currentStatus, int percent) {
		currentStatus = (currentStatus == null) ? DEFAULT_STATUS_MSG : currentStatus;
		// Boolean.getBoolean reads the system property "mode" and is true only when it equals
		// "true", ignoring case; that routes progress to the install UI, otherwise to the console.
		if (Boolean.getBoolean("mode")) {
			UpdateManagerUtil.updateInstallUIProgress(percent, currentStatus, onGoingProcess);
		} else {
			ConsoleOut.println("\n");
			UpdateManagerUtil.updateProgress(percent, currentStatus, onGoingProcess);
		}
	}

	public int revert(Properties patchProp) {
		return 1;
	}

	public int install(Properties patchProp) {
		long startTime = System.currentTimeMillis();
		try {
			// Must run before migratePgsql, which builds the archive path by appending to the
			// static patchDir.
			setPatchDir(patchProp);
			LOGGER.log(Level.INFO, "Cstore migration - Going to start data migration");
			showProgress(DEFAULT_PROGRESS_MSG,null,11);
			if (!migratePgsql(patchProp)) {
				addPPMErrorFile(patchProp);
				LOGGER.log(Level.INFO, "Cstore migration - data migration failed, Going to revert. TimeTaken (ms): {0}", System.currentTimeMillis() - startTime);
				// Both failure paths, a false result here and the catch below, return 9 after
				// writing the marker; success returns 1.
				return 9;
			}
			LOGGER.log(Level.INFO, "Cstore migration - data migration completed successfully. TimeTaken (ms): {0}", System.currentTimeMillis() - startTime);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			addPPMErrorFile(patchProp);
			LOGGER.log(Level.INFO, "Exception Occurred. Cstore migration - data migration failed, Going to revert. TimeTaken (ms): {0}", System.currentTimeMillis() - startTime);
			return 9;
		}
	}
	
	private void setPatchDir(Properties patchProp) {
		// With home H, patchversion V and context C this gives H/Patch/V/C/ with a trailing
		// separator, so callers can append names directly.
		patchDir = patchProp.getProperty("home") + File.separator + "Patch" + File.separator + patchProp.getProperty("patchversion") + File.separator + patchProp.getProperty("context") + File.separator;
	}

	private boolean migratePgsql(Properties patchProp) throws Exception {
		// Starts as FAILURE, so an exception before runStandAlone returns still makes the method
		// return false.
		PGUpgradeStatus pgupgradeStatus = PGUpgradeStatus.FAILURE;
		try{
			String newPgsqlZipPath = patchDir + "PreInstall" + File.separator + "pgsql_patch" + File.separator + (isWindows ? "pgsql_64_win.7z" : "pgsql_64_lin.7z");
			// The archive path reaches the launcher only through this property, which changes the
			// caller's Properties object.
			patchProp.setProperty("NFAPGLauncher_NEWPG_ZIP_PATH", newPgsqlZipPath);
			LOGGER.log(Level.INFO, "Starting NFAPGLauncher... with NewPgsqlZipPath {0}", newPgsqlZipPath);
			NFAPGLauncher nfaPGLauncher = new NFAPGLauncher();
			pgupgradeStatus = nfaPGLauncher.runStandAlone(patchProp);
		}catch(Exception e){
			e.printStackTrace();
		}
		LOGGER.log(Level.INFO, "NFAPGLauncher PostgreSQL migration status {0}", pgupgradeStatus);
		return (pgupgradeStatus == PGUpgradeStatus.SUCCESS);
	}

	private void addPPMErrorFile(Properties patchProp){
		try {
			// The marker is home/Patch/ppm.err; newBufferedWriter with no options creates the file
			// or truncates an existing one.
			Path ppmErrFilePath = Paths.get(patchProp.getProperty("home"), "Patch", "ppm.err");
			try(BufferedWriter writer = Files.newBufferedWriter(ppmErrFilePath)){
				writer.write("HighPerf (CStore) ppm failed on "+new Date(System.currentTimeMillis()));
			}
		} catch (Exception e) {
			// Errors are only printed, so a failed write never changes the value install returns.
			e.printStackTrace();
		}
	}

	public String getErrorMsg() {
		return "Error Occured in CstoreMigrationPreProcessor ..";
	}

	public boolean isFilesToBeBackedUp() {
		return true;
	}
}
