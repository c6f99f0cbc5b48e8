/*
 * Prepares the product for patch install and revert by loading persistence settings, reading build
 * numbers, adjusting the native library path and setting the patch directory before deferring to
 * the DefaultPreProcessor steps. preInstall(Properties) runs the setup and then calls
 * preInstall(Properties, boolean), which refreshes the build number and stops the tray icon.
 * installPatch relies on the static build numbers that preInstall stored, so it must run after it.
 * revertPatch marks the audit entry FAILURE, and checkPostgresVersion blocks PostgreSQL servers
 * older than 10.20 unless a skip file allows 10.10 to 10.19.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.me.opmanager.operations.server.ppmaudit.PPMAuditUtil;
import com.adventnet.me.opmanager.operations.util.OpmPostInvocationUtil;
import com.adventnet.me.opmanager.operations.util.PostInvocationUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.DefaultPreProcessor;
import com.adventnet.persistence.PersistenceInitializer;
import com.adventnet.tools.update.UpdateManagerUtil;
import com.adventnet.tools.update.installer.ConsoleOut;
import com.adventnet.tools.update.installer.UpdateManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class NFACstorePreProcessor extends DefaultPreProcessor {

	private static final Logger LOGGER = Logger.getLogger(NFACstorePreProcessor.class.getName());

	/**
	 * Static state shared between the install hooks: preInstall and preRevert fill these, and
	 * installPatch passes buildNumber and highPerfPPMBuildNumber to the patch audit entry.
	 */
	private static int ppmBuildNumber = 0;
	private static int highPerfPPMBuildNumber = 0;
	private static int buildNumber = 0;
	
	private static String patchDir = null;
	@Override
	public int preInstall(Properties prop) {
		try {
			PersistenceInitializer.loadPersistenceConfigurations();
			PersistenceInitializer.loadDBParams();
			System.setProperty("skipOpmPreProcessor", "true");
			// Integer.parseInt throws if the ppmBuildNumber or NFACstore.HighPerf.version system
			// property is missing or not numeric; the catch below then turns that into status 2.
			ppmBuildNumber = getPPMBuildNumber();
			highPerfPPMBuildNumber = Integer
					.parseInt(System.getProperty("NFACstore.HighPerf.version"));
			LOGGER.log(Level.INFO, "PPMPreProcessor :: ppmBuildNumber :" + ppmBuildNumber
					+ " highPerfPPMBuildNumber:" + highPerfPPMBuildNumber);
			// This About.properties value is logged here, but preInstall(Properties, boolean)
			// replaces it with the number from PostInvocationUtil.
			buildNumber = getBuildNumber(prop);
			LOGGER.info("PPMPreProcessor :: Build Number in file ::  " + buildNumber);
			// Pattern gives a 12-hour clock with an AM/PM marker, for example "05 Mar 2021
			// 03:14:07 PM".
			SimpleDateFormat sf = new SimpleDateFormat("dd MMM yyyy hh:mm:ss aaa");
			String preStartTime = sf.format(new Date());
			LOGGER.log(Level.INFO, "PPMPreProcessor :: PreInstall Started at : " + preStartTime);
			System.setProperty("isMultiPdtSupported", "true");
			String javaPath = System.getProperty("java.library.path");
			LOGGER.log(Level.INFO, "Current system property java path as :: {0}", javaPath);
			setJavaLibPath(javaPath);
			LOGGER.log(Level.INFO, "server.dir :: {0}", System.getProperty("server.dir"));
			LOGGER.log(Level.INFO, "isppm :: {0}", System.getProperty("isPPM"));
			String proName = System.getProperty("proType");
			LOGGER.log(Level.INFO, "PPMPreProcessor LicenseType ::::{0}", proName);
		} catch (Exception ex) {
			ex.printStackTrace();
			return 2;
		}

		// Only reached when every setup step above succeeded; any exception returns 2 without
		// running the base preInstall.
		return preInstall(prop, true);
	}
	
        @Override
	public void postInstall(Properties p, int returnVal) throws Exception {
		SimpleDateFormat sf = new SimpleDateFormat("dd MMM yyyy hh:mm:ss aaa");
		String preEndTime = sf.format(new Date());
		LOGGER.log(Level.INFO, "PPMPreProcessor :: PostInstall Completed at : " + preEndTime);
		super.postInstall(p, returnVal);
	}
	
	public int preInstall(Properties p, boolean runAllTask) {
		try {
			LOGGER.log(Level.INFO, "Entering Into :: PPMPatchPreProcessor :: preInstall");
			PostInvocationUtil invokeUtil = PostInvocationUtil.getInstance();
			buildNumber = invokeUtil.getCurrentBuildNumber();
			LOGGER.log(Level.INFO, "PPMPreProcessor BuildNumber ::::{0}", buildNumber);
			setPatchDir(p);
			// stop the tray icon if it is running
			OpmPostInvocationUtil.getInstance().trayIcon("stop");
			// The base class result is returned unchanged; any exception in the steps above
			// returns 2 instead.
			return super.preInstall(p);
		} catch (Exception ex) {
			ex.printStackTrace();
			String msg = "Error while invoking preInstall .";
			LOGGER.log(Level.INFO, msg);
			return 2;
		}
	}
	
	@Override
        public void installPatch(Properties p) throws Exception {
		if (System.getProperty("ConfigBkpFileName") != null)
			System.setProperty("canRestore", "true");
		// The mode is fixed as PRIMARY, and the entry starts as INPROGRESS; revertPatch later sets
		// it to FAILURE.
		String serverMode = "PRIMARY";
		PPMAuditUtil.getInstance().addPatchEntry(buildNumber, highPerfPPMBuildNumber, serverMode, p.getProperty("patchversion"), "INPROGRESS");
		addAuditMessageForBackup();
		super.installPatch(p);
	}
	
	/**
	 * Returns BUILD_NUMBER from home/html/About.properties, or 0 when the file is absent or any
	 * read or parse step throws.
	 */
	private int getBuildNumber(Properties prop) {
		String home = prop.getProperty("home");
		File f = new File(home + File.separator + "html" + File.separator + "About.properties");
		int buildNumber = 0;
		if (f.exists()) {
			Hashtable hash = new Hashtable();
				FileInputStream fin = null;
				try {
					fin = new FileInputStream(f);
					byte ch[] = new byte[fin.available()];
					fin.read(ch);
					String string = new String(ch);
					StringTokenizer st = new StringTokenizer(string, "\n");
					while (st.hasMoreTokens()) {
						// Each line is split on spaces into key and value pairs, so the line
						// "BUILD_NUMBER 1234" stores key BUILD_NUMBER with value "1234".
						StringTokenizer st1 = new StringTokenizer(st.nextToken().trim(), " ");
						while (st1.hasMoreTokens()) {
							hash.put(st1.nextToken(), st1.nextToken());
						}
					}
					buildNumber = new Integer((String) hash.get("BUILD_NUMBER"));
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (fin != null) {
						try {
							fin.close();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
		}
		return buildNumber;
	}
	
	private void setJavaLibPath(String javaPath) {
		// Appends the relative lib/native directory when the path lacks it, or when it appears
		// only followed by a quote; for example "/usr/lib" on Linux becomes
		// "/usr/lib:./lib/native:".
		if (!javaPath.contains("lib" + File.separator + "native") || javaPath.contains("lib" + File.separator + "native\"")) {
			if(System.getProperty("os.name").toLowerCase().indexOf("win")!=-1)
			{
				javaPath = javaPath + ";." + File.separator + "lib" + File.separator + "native;";
			}
			else
			{
				javaPath = javaPath + ":." + File.separator + "lib" + File.separator + "native:";
			}
			LOGGER.log(Level.INFO, "Updating java path as :: {0}", javaPath);
			System.setProperty("java.library.path", javaPath);
			System.setProperty("jna.library.path", javaPath);
			System.setProperty("jni.library.path", javaPath);
			try {
				// Setting ClassLoader.sys_paths to null makes the JVM rebuild its native search
				// path from java.library.path on the next native library load; without it the new
				// value would be ignored. Failures are only printed.
				Field fieldSysPath = ClassLoader.class.getDeclaredField("sys_paths");
				fieldSysPath.setAccessible(true);
				fieldSysPath.set(null, null);
				LOGGER.log(Level.INFO, "Java library path updated successfully...");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			LOGGER.log(Level.INFO, "Java library path already contains native directory hence skipping...");
		}
	}
	
	/**
	 * Reloads buildNumber from About.properties for the revert and always returns 1.
	 */
	public int preRevert(Properties properties) throws Exception {
		buildNumber = getBuildNumber(properties);
		return 1;
	}
	
        @Override
	public void revertPatch(Properties properties) throws Exception {
		PPMAuditUtil.getInstance().updatePatchEntry("FAILURE");
		super.revertPatch(properties);
	}
	
	private void setPatchDir(Properties prop) {
		// Builds home/Patch/<patchversion>/<context>/ with a trailing separator and publishes it
		// as the patchDir system property.
		patchDir = prop.getProperty("home") + File.separator + "Patch" + File.separator + prop.getProperty("patchversion") + File.separator + prop.getProperty("context") + File.separator;
		System.setProperty("patchDir", patchDir);
	}
	
	protected void checkPostgresVersion() throws SQLException {
		String dbName = PersistenceInitializer.getConfigurationValue("DBName");
		if (dbName.equals("postgres")) {
			Connection con = null;
			try {
				con = RelationalAPI.getInstance().getConnection();
				DatabaseMetaData dbm = con.getMetaData();
				String postgresVersion = dbm.getDatabaseProductVersion();
				LOGGER.log(Level.INFO, "PPMPreProcessor.checkPostgresVersion() :: Postgres version ::: {0}", postgresVersion);
				// Pads the version to at least three parts, so "10" becomes "10.0.0" and "10.15"
				// becomes "10.15.0", which makes version[1] always present.
				String[] version = postgresVersion.split("\\.");
				while (version.length < 3) {
					postgresVersion += ".0";
					version = postgresVersion.split("\\.");
				}
				File skipPgVersionCheck = new File(PureUtils.rootDir + File.separator + "conf" + File.separator + "remote_pgsql_migration.properties");
				// With the skip file allowing it, 10.10 to 10.19 is accepted. Otherwise any major
				// below 10, or 10 with a minor below 20, fails: "10.15" and "9.6" are rejected,
				// while "10.20" and "11.2" pass.
				if (skipPgVersionCheck.exists() && readSkipProps(skipPgVersionCheck) && Integer.valueOf(version[0]) == 10 && ((Integer.valueOf(version[1]) >= 10 && Integer.valueOf(version[1]) <= 19))) {
					LOGGER.log(Level.INFO, "PPMPreProcessor.checkPostgresVersion() :: Remote Postgres version is between 10.10 to 10.19");
				} else if ((Integer.valueOf(version[0]) != 10 || Integer.valueOf(version[1]) < 20) && Integer.valueOf(version[0]) < 11) {
					String errMsg = "Trying to connect to a incompatible PostgreSQL " + dbm.getDatabaseProductVersion() + ". Only PostgreSQL versions 10.20 and above are supported";
					LOGGER.log(Level.INFO, "PPMPreProcessor.checkPostgresVersion() :: {0}", errMsg);
					if (UpdateManager.isGUI()) {
						JOptionPane.showMessageDialog(UpdateManagerUtil.getParent(), errMsg, "Error", JOptionPane.ERROR_MESSAGE);
					} else {
						ConsoleOut.println(errMsg);
					}
					// The message is shown in a dialog or on the console first, then this
					// exception stops the caller. The finally block still closes the connection.
					throw new UnsupportedOperationException(errMsg);
				}
			} finally {
				if (con != null) {
					con.close();
				}
			}
		} else {
			LOGGER.info("DB is not postgres. So, not validating.");
		}
	}
	
	/**
	 * Defaults to true when the key is absent, and also when the file cannot be read, because
	 * props then stays empty.
	 */
	private boolean readSkipProps(File f) {
		FileReader reader = null;
		Properties props = new Properties();
		try {
			reader = new FileReader(f);
			props.load(reader);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		LOGGER.log(Level.INFO, "PPMPreProcessor.readSkipProps() :: property value of allow.remote.pgsql.migration {0}", Boolean.parseBoolean(props.getProperty("allow.remote.pgsql.migration", "true")));
		return Boolean.parseBoolean(props.getProperty("allow.remote.pgsql.migration", "true"));
	}

	private int getPPMBuildNumber(){
		String ppmBuildNumberStr = System.getProperty("ppmBuildNumber");
		return Integer.parseInt(ppmBuildNumberStr);
	}
	
	private void addAuditMessageForBackup() {
		LOGGER.log(Level.INFO, "Entered into PPMPreProcessor.addAuditMessageForBackup()");
		String message;
		// Each line of BackupAudit.txt becomes one audit entry. The finally block deletes the file
		// even when reading failed, so a later install does not add the same lines again.
		File backupAuditFile = new File(PureUtils.rootDir +"Patch" + File.separator + "BackupAudit.txt" );
		if(backupAuditFile.exists()){
			BufferedReader bufferedReader=null;
			try{
				bufferedReader=new BufferedReader(new FileReader(backupAuditFile));
				while((message = bufferedReader.readLine()) != null){
					PPMAuditUtil.getInstance().addPPMAudit(message);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				try {
					if(bufferedReader!=null){
						bufferedReader.close();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				boolean delteFileStatus = backupAuditFile.delete();
				LOGGER.log(Level.INFO, "PPMPreprocessor.installPatch() - BackupAudit.txt file deletion status ::: "+ delteFileStatus);
			}
		}
	}
}
